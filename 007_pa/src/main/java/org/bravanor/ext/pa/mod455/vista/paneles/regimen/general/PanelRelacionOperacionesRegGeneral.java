/*
 * Lists general-regime operations in a table whose columns are configured once, on first access,
 * for alignment, width and rendering. The fifth column (index 4) ignores its cell values and draws
 * the row's own number as a white-on-black badge, counted from CASILLA_DESDE. The scroll pane and
 * table bounds are fixed pixel rectangles.
 */
package org.bravanor.ext.pa.mod455.vista.paneles.regimen.general;

import java.awt.Color;
import java.awt.Component;
import java.awt.Rectangle;

import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.table.DefaultTableCellRenderer;

import org.bravanor.ext.pa.tributos.vista.JFrameModeloComun;
import org.bravanor.ext.pa.tributos.vista.paneles.entidades.PanelRelacionEntidades;

public class PanelRelacionOperacionesRegGeneral extends PanelRelacionEntidades
{
	private static final long serialVersionUID = 1L;

	/**
	 * Offset added to the zero-based row index for the badge, so row 0 shows "1" and row 4 shows
	 * "5".
	 */
	private static final int CASILLA_DESDE = 1;

	private JTable jTable;

	public PanelRelacionOperacionesRegGeneral(ModeloOperacionesRegGeneral modeloOperacionesRegGeneral)
	{
		super(modeloOperacionesRegGeneral);
	}

	public PanelRelacionOperacionesRegGeneral(ModeloOperacionesRegGeneral modeloOperacionesRegGeneral, String titulo, int ancho, int alto)
	{
		super(modeloOperacionesRegGeneral, titulo, ancho, alto);
	}

	@Override
	public JTable getJTable()
	{
		// The table is configured only on the first call and cached afterwards. The model must
		// have at least six columns, or getColumn fails for indexes 0 to 5.
		if (jTable == null)
		{
			jTable = super.getJTable();
			jTable.getColumnModel().getColumn(0).setCellRenderer(this.getRenderCentrar());
			jTable.getColumnModel().getColumn(0).setMaxWidth(60);
			jTable.getColumnModel().getColumn(1).setCellRenderer(this.getRenderCentrar());
			jTable.getColumnModel().getColumn(1).setMinWidth(110);
			jTable.getColumnModel().getColumn(2).setCellRenderer(this.getRenderDerecha());
			jTable.getColumnModel().getColumn(3).setCellRenderer(this.getRenderDerecha());
			jTable.getColumnModel().getColumn(3).setMinWidth(140);
			jTable.getColumnModel().getColumn(3).setMaxWidth(160);
			// A 23-pixel fixed width fits the short row badge.
			jTable.getColumnModel().getColumn(4).setCellRenderer(new CasillaRenderer());
			jTable.getColumnModel().getColumn(4).setMinWidth(23);
			jTable.getColumnModel().getColumn(4).setMaxWidth(23);
			jTable.getColumnModel().getColumn(5).setCellRenderer(this.getRenderDerecha());
		}
		return jTable;
	}

	@Override
	public Rectangle getJScrollPaneBounds()
	{
		return new Rectangle(8, 24, 818, 200);
	}

	@Override
	public Rectangle getJTableBounds()
	{
		return new Rectangle(5, 24, 820, 153);
	}

	class CasillaRenderer extends DefaultTableCellRenderer
	{
		JLabel jlblCasilla;

		@Override
		public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column)
		{
			// The value is ignored and a new label is built on every paint, so only the row
			// position decides the text.
			jlblCasilla = new JLabel(String.valueOf(row + CASILLA_DESDE));
			jlblCasilla.setOpaque(true);
			jlblCasilla.setHorizontalAlignment(JLabel.CENTER);
			jlblCasilla.setForeground(Color.WHITE);
			jlblCasilla.setFont(JFrameModeloComun.FUENTE_ARIAL_NEGRITA_12);
			jlblCasilla.setBackground(Color.BLACK);
			return jlblCasilla;
		}
	}
}
