/*
 * Shows the last-quarter headings in a table fed by ModeloEpigrafeUltimoTrimestre, inside a titled
 * frame with a column of five black numbered tags to its left. The four-argument constructor adds
 * the tags once the parent constructor has run, while the one-argument constructor adds none.
 * getJTable takes the parent's table once, sets its cell renderers and caches it. The two bounds
 * overrides return fixed rectangles for the scroll pane and the table.
 */
package org.bravanor.ext.pa.mod421.vista.paneles.epigrafes.utrimestre;

import java.awt.Color;
import java.awt.Font;
import java.awt.Rectangle;

import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.SwingConstants;

import org.bravanor.ext.pa.tributos.vista.paneles.entidades.PanelRelacionEntidades;

/**
 * Panel que hace de relación de las columnas y casillas de la tabla de edición
 * 
 *
 */
public class PanelRelacionCalculoCasillaUltimoTrimestre 
	extends PanelRelacionEntidades {
	
	private static final long serialVersionUID = 1L;
	
	// ATRIBUTOS

	private JTable jTable;
	
	private JLabel jlblEtiqueta01;
	private JLabel jlblEtiqueta02;
	private JLabel jlblEtiqueta03;
	private JLabel jlblEtiqueta04;
	private JLabel jlblEtiqueta05;
	
	/**
	 * Constructor de panel relación con parámetros
	 * 
	 * @param modeloEpigrafeUltimoTrimestre - Modelo de la tabla (muestra datos apropiadas)
	 */
	public PanelRelacionCalculoCasillaUltimoTrimestre(
			ModeloEpigrafeUltimoTrimestre modeloEpigrafeUltimoTrimestre) {

		super(modeloEpigrafeUltimoTrimestre);
	}

	/**
	 * 
	 * @param modeloEpigrafeUltimoTrimestre - Modelo de la tabla (muestra datos apropiadas)
	 * @param titulo - Título panel
	 * @param ancho - Ancho de panel
	 * @param alto - Alto de panel
	 */
	public PanelRelacionCalculoCasillaUltimoTrimestre(
			ModeloEpigrafeUltimoTrimestre modeloEpigrafeUltimoTrimestre, 
			String titulo,
			int ancho, 
			int alto) {
		
		super(modeloEpigrafeUltimoTrimestre, titulo, ancho, alto);
		
		super.add(getJlblEtiqueta01(), null);
		super.add(getJlblEtiqueta02(), null);	
		super.add(getJlblEtiqueta03(), null);	
		super.add(getJlblEtiqueta04(), null);
		super.add(getJlblEtiqueta05(), null);
	}
	
	@Override
	public JTable getJTable() {

		if (jTable == null) {

			// The parent's table is taken and cached on the first call only, so the renderers are
			// set a single time.
			jTable = super.getJTable();
			
			// Columns 0 to 2 first get the centring renderer, then columns 1 and 3 are given the
			// right-aligning one. The later call wins, so columns 0 and 2 end up centred and
			// columns 1 and 3, the formatted amounts, right aligned.
			for (int i = 0; i < 3; i++) {
				
				jTable.getColumnModel().getColumn(i)
					.setCellRenderer(getRenderCentrar());
			}
			
			jTable.getColumnModel().getColumn(1)
				.setCellRenderer(getRenderDerecha());
			
			jTable.getColumnModel().getColumn(3)
				.setCellRenderer(getRenderDerecha());	
		}

		return jTable;
	}
	
	public JLabel getJlblEtiqueta01() {
		
		if (jlblEtiqueta01 == null) {
			
			jlblEtiqueta01 = new JLabel("01");
			// A JLabel is transparent by default, so without this the black background would not
			// be painted.
			jlblEtiqueta01.setOpaque(true);
			jlblEtiqueta01.setHorizontalAlignment(SwingConstants.CENTER);
			jlblEtiqueta01.setForeground(Color.WHITE);
			jlblEtiqueta01.setFont(new Font("Arial", Font.BOLD, 12));
			jlblEtiqueta01.setBackground(Color.BLACK);
			// At x 10 with width 20 the tag ends at 30, just left of the scroll pane, which starts
			// at x 31.
			jlblEtiqueta01.setBounds(10, 54, 20, 20);
		}
		
		return jlblEtiqueta01;
	}
	
	public JLabel getJlblEtiqueta02() {
		
		if (jlblEtiqueta02 == null) {
			
			jlblEtiqueta02 = new JLabel("02");
			jlblEtiqueta02.setOpaque(true);
			jlblEtiqueta02.setHorizontalAlignment(SwingConstants.CENTER);
			jlblEtiqueta02.setForeground(Color.WHITE);
			jlblEtiqueta02.setFont(new Font("Arial", Font.BOLD, 12));
			jlblEtiqueta02.setBackground(Color.BLACK);
			// Each tag sits 20 pixels below the previous one (54, 74, 94, 114, 134), the same as
			// its height, so the five form an unbroken strip.
			jlblEtiqueta02.setBounds(10, 74, 20, 20);
		}
		
		return jlblEtiqueta02;
	}
	
	public JLabel getJlblEtiqueta03() {
		
		if (jlblEtiqueta03 == null) {
			
			jlblEtiqueta03 = new JLabel("03");
			jlblEtiqueta03.setOpaque(true);
			jlblEtiqueta03.setHorizontalAlignment(SwingConstants.CENTER);
			jlblEtiqueta03.setForeground(Color.WHITE);
			jlblEtiqueta03.setFont(new Font("Arial", Font.BOLD, 12));
			jlblEtiqueta03.setBackground(Color.BLACK);
			jlblEtiqueta03.setBounds(10, 94, 20, 20);
		}
		
		return jlblEtiqueta03;
	}
	
	public JLabel getJlblEtiqueta04() {
		
		if (jlblEtiqueta04 == null) {
			
			jlblEtiqueta04 = new JLabel("04");
			jlblEtiqueta04.setOpaque(true);
			jlblEtiqueta04.setHorizontalAlignment(SwingConstants.CENTER);
			jlblEtiqueta04.setForeground(Color.WHITE);
			jlblEtiqueta04.setFont(new Font("Arial", Font.BOLD, 12));
			jlblEtiqueta04.setBackground(Color.BLACK);
			jlblEtiqueta04.setBounds(10, 114, 20, 20);
		}
		
		return jlblEtiqueta04;
	}
	
	public JLabel getJlblEtiqueta05() {
		
		if (jlblEtiqueta05 == null) {
			
			jlblEtiqueta05 = new JLabel("05");
			jlblEtiqueta05.setOpaque(true);
			jlblEtiqueta05.setHorizontalAlignment(SwingConstants.CENTER);
			jlblEtiqueta05.setForeground(Color.WHITE);
			jlblEtiqueta05.setFont(new Font("Arial", Font.BOLD, 12));
			jlblEtiqueta05.setBackground(Color.BLACK);
			jlblEtiqueta05.setBounds(10, 134, 20, 20);
		}
		
		return jlblEtiqueta05;
	}
	
	@Override
	public Rectangle getJScrollPaneBounds() {
		// The scroll pane runs from x 31 to 841 and from y 31 to 157, within the 850 by 170 size
		// this panel is given by its container.
		return new Rectangle(31, 31, 810, 126);
	}
	
	@Override
	public Rectangle getJTableBounds() {
		return new Rectangle(10, 24, 770, 158);
	}

}
