/*
 * Relation panel that lists statistical positions in a table. Its columns are aligned per index,
 * and four small black labels "07" to "10" sit in a strip left of the scroll pane. Both
 * constructors run the base constructor first and then add the labels. The scroll pane and table
 * bounds are supplied to the base class through the two getBounds overrides.
 */
package org.bravanor.ext.pa.mod450.vista.paneles.PosicionesEstadisticas;

import java.awt.Color;
import java.awt.Font;
import java.awt.Rectangle;

import javax.swing.JLabel;
import javax.swing.JTable;

import org.bravanor.ext.pa.tributos.vista.paneles.entidades.PanelRelacionEntidades;

public class PanelRelacionPosicionesEstadisticas
	extends PanelRelacionEntidades
{
	
	private static final long serialVersionUID = 7679216816654377542L;
	/**
	 * Caches the table obtained from the base class, so the column renderers are set only on the
	 * first call.
	 */
	private JTable jTable;
	
	private JLabel jlblEtiqueta07;
	private JLabel jlblEtiqueta08;
	private JLabel jlblEtiqueta09;
	private JLabel jlblEtiqueta10;
	
	/**
	 * Constructor parametrizado.
	 * @param modeloEntidadEstadistica ModeloEntidadEstadisitica.
	 */
	public PanelRelacionPosicionesEstadisticas(final ModeloPosicionesEstadisticas modeloEntidadEstadistica)
	{
		super(modeloEntidadEstadistica);
		// The labels are added only after the base constructor has finished building the panel.
		anadirEtiquetasCasillas();
	}
	
	/**
	 * Constructor parametrizado.
	 * @param modeloEntidadEstadistica ModeloEntidadEstadistica.
	 * @param titulo T&iacute;tulo del panel.
	 * @param ancho Ancho del panel.
	 * @param alto Alto del panel.
	 */
	public PanelRelacionPosicionesEstadisticas(final ModeloPosicionesEstadisticas modeloEntidadEstadistica,
		final String titulo, final int ancho, final int alto)
	{
		super(modeloEntidadEstadistica, titulo, ancho, alto);
		anadirEtiquetasCasillas();
	}
	
	/** Añade las etiquetas 07 a 10, en las casillas de la 7 a la 10. */
	private void anadirEtiquetasCasillas()
	{
		super.add(getJlblEtiqueta07(), null);
		super.add(getJlblEtiqueta08(), null);
		super.add(getJlblEtiqueta09(), null);
		super.add(getJlblEtiqueta10(), null);
	}
	
	@Override
	public JTable getJTable()
	{
		if (jTable == null)
		{
			// The base class builds the table. Indexes 0–4 must exist in its column model, which
			// matches the five columns of ModeloPosicionesEstadisticas.
			jTable = super.getJTable();
			
			// Se establece el alineamiento para cada columna.
			jTable.getColumnModel().getColumn(0).setCellRenderer(getRenderCentrar());
			jTable.getColumnModel().getColumn(1).setCellRenderer(getRenderCentrar());
			jTable.getColumnModel().getColumn(2).setCellRenderer(getRenderCentrar());
			jTable.getColumnModel().getColumn(3).setCellRenderer(getRenderCentrar());
			// Only the total column is right-aligned; the code and module columns are centred.
			jTable.getColumnModel().getColumn(4).setCellRenderer(getRenderDerecha());
		}
		
		return jTable;
	}
	
	public JLabel getJlblEtiqueta07()
	{
		if (jlblEtiqueta07 == null)
		{
			// Each label is 16×16 at x 12, just left of the scroll pane at x 31. The labels step
			// down 17 px: y 56, 73, 90 and 107.
			jlblEtiqueta07 = new JLabel("07");
			jlblEtiqueta07.setOpaque(true);
			jlblEtiqueta07.setHorizontalAlignment(JLabel.CENTER);
			jlblEtiqueta07.setForeground(Color.WHITE);
			jlblEtiqueta07.setBackground(Color.BLACK);
			jlblEtiqueta07.setFont(new Font("Arial", Font.BOLD, 11));
			jlblEtiqueta07.setBounds(12, 56, 16, 16);
		}
		
		return jlblEtiqueta07;
	}
	
	public JLabel getJlblEtiqueta08()
	{
		if (jlblEtiqueta08 == null)
		{
			jlblEtiqueta08 = new JLabel("08");
			jlblEtiqueta08.setOpaque(true);
			jlblEtiqueta08.setHorizontalAlignment(JLabel.CENTER);
			jlblEtiqueta08.setForeground(Color.WHITE);
			jlblEtiqueta08.setBackground(Color.BLACK);
			jlblEtiqueta08.setFont(new Font("Arial", Font.BOLD, 11));
			jlblEtiqueta08.setBounds(12, 73, 16, 16);
		}
		
		return jlblEtiqueta08;
	}
	
	public JLabel getJlblEtiqueta09()
	{
		if (jlblEtiqueta09 == null)
		{
			jlblEtiqueta09 = new JLabel("09");
			jlblEtiqueta09.setOpaque(true);
			jlblEtiqueta09.setHorizontalAlignment(JLabel.CENTER);
			jlblEtiqueta09.setForeground(Color.WHITE);
			jlblEtiqueta09.setBackground(Color.BLACK);
			jlblEtiqueta09.setFont(new Font("Arial", Font.BOLD, 11));
			jlblEtiqueta09.setBounds(12, 90, 16, 16);
		}
		
		return jlblEtiqueta09;
	}
	
	public JLabel getJlblEtiqueta10()
	{
		if (jlblEtiqueta10 == null)
		{
			jlblEtiqueta10 = new JLabel("10");
			jlblEtiqueta10.setOpaque(true);
			jlblEtiqueta10.setHorizontalAlignment(JLabel.CENTER);
			jlblEtiqueta10.setForeground(Color.WHITE);
			jlblEtiqueta10.setBackground(Color.BLACK);
			jlblEtiqueta10.setFont(new Font("Arial", Font.BOLD, 11));
			jlblEtiqueta10.setBounds(12, 107, 16, 16);
		}
		
		return jlblEtiqueta10;
	}
	
	@Override
	public Rectangle getJScrollPaneBounds()
	{
		// The scroll pane starts at x 31, which leaves the strip from x 12 to 28 free for the
		// labels. It is 770 px wide and 97 px tall.
		return new Rectangle(31, 31, 770, 97);
	}
	
	@Override
	public Rectangle getJTableBounds()
	{
		// These table bounds have the same 770 px width as the scroll pane.
		return new Rectangle(10, 24, 770, 1401);
	}
	
}
