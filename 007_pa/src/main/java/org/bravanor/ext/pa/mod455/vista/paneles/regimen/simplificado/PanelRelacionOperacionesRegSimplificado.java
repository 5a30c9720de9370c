/*
 * Sets up the table and number badges of the relation panel for simplified-regime operations. It
 * takes the table built by the parent panel and, once, fixes a renderer and width limits for seven
 * columns. It also creates five black badges numbered 33 to 37 down the left edge. Only the
 * four-argument constructor adds these badges. Column 5 draws its own badge per row through the
 * inner renderer, so both sets of numbers come from CASILLA_DESDE. Scroll pane and table bounds
 * are fixed rectangles.
 */
package org.bravanor.ext.pa.mod455.vista.paneles.regimen.simplificado;

import java.awt.Color;
import java.awt.Component;
import java.awt.Rectangle;

import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.SwingConstants;
import javax.swing.table.DefaultTableCellRenderer;

import org.bravanor.ext.pa.tributos.vista.JFrameModeloComun;
import org.bravanor.ext.pa.tributos.vista.paneles.entidades.PanelRelacionEntidades;

@SuppressWarnings("serial")
public class PanelRelacionOperacionesRegSimplificado extends PanelRelacionEntidades {
	private static final long serialVersionUID = 1L;
	/**
	 * First box number shown. The labels add 0 to 4 to it and the renderer adds the row index, so
	 * rows 0 to 4 read 33 to 37.
	 */
	private static final int CASILLA_DESDE = 33;

	private JTable jTable;

	private JLabel jlblEtiqueta33;
	private JLabel jlblEtiqueta34;
	private JLabel jlblEtiqueta35;
	private JLabel jlblEtiqueta36;
	private JLabel jlblEtiqueta37;

	public PanelRelacionOperacionesRegSimplificado(ModeloOperacionesRegSimplificado modeloOperacionesRegGeneral) {
		super(modeloOperacionesRegGeneral);
	}

	/**
	 * Only this constructor adds the badges; the one-argument constructor leaves them out. Each
	 * badge is positioned absolutely by its own getter.
	 */
	public PanelRelacionOperacionesRegSimplificado(ModeloOperacionesRegSimplificado modeloOperacionesRegGeneral, String titulo, int ancho, int alto) {
		super(modeloOperacionesRegGeneral, titulo, ancho, alto);

		super.add(getJlblEtiqueta33(), null);
		super.add(getJlblEtiqueta34(), null);
		super.add(getJlblEtiqueta35(), null);
		super.add(getJlblEtiqueta36(), null);
		super.add(getJlblEtiqueta37(), null);
	}

	@Override
	public JTable getJTable() {
		// The table is cached on first call, so the column settings are applied once. The table
		// must have at least seven columns, or getColumn fails for the higher indexes.
		if (jTable == null) {
			jTable = super.getJTable();

			jTable.getColumnModel().getColumn(0).setCellRenderer(getRenderCentrar());
			jTable.getColumnModel().getColumn(0).setMaxWidth(60);

			jTable.getColumnModel().getColumn(1).setCellRenderer(getRenderCentrar());
			jTable.getColumnModel().getColumn(1).setMinWidth(120);

			jTable.getColumnModel().getColumn(2).setCellRenderer(getRenderCentrar());
			jTable.getColumnModel().getColumn(3).setCellRenderer(getRenderCentrar());
			jTable.getColumnModel().getColumn(4).setCellRenderer(getRenderCentrar());

			// Equal minimum and maximum widths of 23 pin this column, so the 20-pixel badges never
			// stretch.
			jTable.getColumnModel().getColumn(5).setCellRenderer(new CasillaRenderer());
			jTable.getColumnModel().getColumn(5).setMinWidth(23);
			jTable.getColumnModel().getColumn(5).setMaxWidth(23);

			jTable.getColumnModel().getColumn(6).setCellRenderer(getRenderDerecha());
			jTable.getColumnModel().getColumn(6).setMinWidth(120);

		}
		return jTable;
	}

	public JLabel getJlblEtiqueta33() {
		if (jlblEtiqueta33 == null) {
			// String concatenation turns 33 + 0 into the text "33".
			jlblEtiqueta33 = new JLabel("" + (CASILLA_DESDE + 0));

			jlblEtiqueta33.setOpaque(true);
			jlblEtiqueta33.setHorizontalAlignment(SwingConstants.CENTER);
			jlblEtiqueta33.setForeground(Color.WHITE);
			jlblEtiqueta33.setFont(JFrameModeloComun.FUENTE_ARIAL_NEGRITA_12);
			jlblEtiqueta33.setBackground(Color.BLACK);
			// Badges are 20 pixels tall and each one starts 20 pixels lower than the one before:
			// 57, 77, 97, 117, 137.
			jlblEtiqueta33.setBounds(10, 57, 20, 20);
		}
		return jlblEtiqueta33;
	}

	public JLabel getJlblEtiqueta34() {
		if (jlblEtiqueta34 == null) {
			jlblEtiqueta34 = new JLabel("" + (CASILLA_DESDE + 1));

			jlblEtiqueta34.setOpaque(true);
			jlblEtiqueta34.setHorizontalAlignment(SwingConstants.CENTER);
			jlblEtiqueta34.setForeground(Color.WHITE);
			jlblEtiqueta34.setFont(JFrameModeloComun.FUENTE_ARIAL_NEGRITA_12);
			jlblEtiqueta34.setBackground(Color.BLACK);
			jlblEtiqueta34.setBounds(10, 77, 20, 20);
		}
		return jlblEtiqueta34;
	}

	public JLabel getJlblEtiqueta35() {
		if (jlblEtiqueta35 == null) {
			jlblEtiqueta35 = new JLabel("" + (CASILLA_DESDE + 2));

			jlblEtiqueta35.setOpaque(true);
			jlblEtiqueta35.setHorizontalAlignment(SwingConstants.CENTER);
			jlblEtiqueta35.setForeground(Color.WHITE);
			jlblEtiqueta35.setFont(JFrameModeloComun.FUENTE_ARIAL_NEGRITA_12);
			jlblEtiqueta35.setBackground(Color.BLACK);
			jlblEtiqueta35.setBounds(10, 97, 20, 20);
		}
		return jlblEtiqueta35;
	}

	public JLabel getJlblEtiqueta36() {
		if (jlblEtiqueta36 == null) {
			jlblEtiqueta36 = new JLabel("" + (CASILLA_DESDE + 3));

			jlblEtiqueta36.setOpaque(true);
			jlblEtiqueta36.setHorizontalAlignment(SwingConstants.CENTER);
			jlblEtiqueta36.setForeground(Color.WHITE);
			jlblEtiqueta36.setFont(JFrameModeloComun.FUENTE_ARIAL_NEGRITA_12);
			jlblEtiqueta36.setBackground(Color.BLACK);
			jlblEtiqueta36.setBounds(10, 117, 20, 20);
		}
		return jlblEtiqueta36;
	}

	public JLabel getJlblEtiqueta37() {
		if (jlblEtiqueta37 == null) {
			jlblEtiqueta37 = new JLabel("" + (CASILLA_DESDE + 4));

			jlblEtiqueta37.setOpaque(true);
			jlblEtiqueta37.setHorizontalAlignment(SwingConstants.CENTER);
			jlblEtiqueta37.setForeground(Color.WHITE);
			jlblEtiqueta37.setFont(JFrameModeloComun.FUENTE_ARIAL_NEGRITA_12);
			jlblEtiqueta37.setBackground(Color.BLACK);
			jlblEtiqueta37.setBounds(10, 137, 20, 20);
		}
		return jlblEtiqueta37;
	}

	@Override
	public Rectangle getJScrollPaneBounds() {
		// Fixed area, 818 by 160 at (8, 24), independent of the width and height passed to the
		// constructor.
		return new Rectangle(8, 24, 818, 160);
	}

	@Override
	public Rectangle getJTableBounds() {
		return new Rectangle(5, 24, 820, 160);
	}

	/**
	 * Draws every cell of its column as a number badge chosen by the row, not by the cell value.
	 * isSelected and hasFocus are ignored, so selection never recolours it.
	 */
	class CasillaRenderer extends DefaultTableCellRenderer {

		JLabel jlblCasilla;

		@Override
		public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column) {

			// A new label is built on every paint call, and the field is overwritten each time.
			// Row 2, for example, gives 33 + 2 and shows "35".
			jlblCasilla = new JLabel("" + (CASILLA_DESDE + row));
			jlblCasilla.setOpaque(true);
			jlblCasilla.setHorizontalAlignment(SwingConstants.CENTER);
			jlblCasilla.setForeground(Color.WHITE);
			jlblCasilla.setFont(JFrameModeloComun.FUENTE_ARIAL_NEGRITA_12);
			jlblCasilla.setBackground(Color.BLACK);

			return jlblCasilla;
		}
	}
}
