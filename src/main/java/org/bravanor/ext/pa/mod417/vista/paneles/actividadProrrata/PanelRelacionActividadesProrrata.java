/*
 * Adjusts the table of a PanelRelacionEntidades panel built on a ModeloActividadProrrata. On the
 * first call, getJTable takes the table the superclass returns and sets preferred widths and
 * renderers on six columns: it centres columns 0, 1, 4 and 5 and right-aligns columns 2 and 3. The
 * two bounds methods return fixed rectangles, one for the scroll pane and one for the table.
 */
package org.bravanor.ext.pa.mod417.vista.paneles.actividadProrrata;

import java.awt.Rectangle;

import javax.swing.JTable;
import javax.swing.SwingConstants;
import javax.swing.table.DefaultTableCellRenderer;

import org.bravanor.ext.pa.tributos.vista.paneles.entidades.PanelRelacionEntidades;

public class PanelRelacionActividadesProrrata extends
		PanelRelacionEntidades {

	private static final long serialVersionUID = 7679216816654377542L;
	/**
	 * Cached table, null until the first getJTable call; after that, every call returns this same
	 * configured instance.
	 */
	private JTable jTable;

	public PanelRelacionActividadesProrrata(
			ModeloActividadProrrata modeloActividadProrrata) {
		super(modeloActividadProrrata);
	}

	public PanelRelacionActividadesProrrata(
			ModeloActividadProrrata modeloActividadProrrata, String titulo,
			int ancho, int alto) {
		super(modeloActividadProrrata, titulo, ancho, alto);
	}

	/**
	 * This method initializes jTable
	 * 
	 * @return JTable
	 */
	@Override
	protected JTable getJTable() {
		// The configuration runs only once. The model must expose at least six columns, because
		// getColumn throws for an index past the last column.
		if (jTable == null) {
			jTable = super.getJTable();

			// Centrar contenidos de las celdas del JTable
			DefaultTableCellRenderer centerRenderer = new DefaultTableCellRenderer();
			DefaultTableCellRenderer rightRenderer = new DefaultTableCellRenderer();
			centerRenderer.setHorizontalAlignment(SwingConstants.CENTER);
			jTable.getColumnModel().getColumn(0)
					.setPreferredWidth(20);
			jTable.getColumnModel().getColumn(0)
					.setCellRenderer(centerRenderer);
			jTable.getColumnModel().getColumn(1)
					.setPreferredWidth(20);
			jTable.getColumnModel().getColumn(1)
					.setCellRenderer(centerRenderer);
			// TableColumn clamps a preferred width of 0 to the column's minimum width (15 by
			// default), so the column stays visible unless its minimum is lowered.
			jTable.getColumnModel().getColumn(4)
					.setPreferredWidth(0);
			jTable.getColumnModel().getColumn(4)
					.setCellRenderer(centerRenderer);
			jTable.getColumnModel().getColumn(5)
					.setPreferredWidth(20);
			jTable.getColumnModel().getColumn(5)
					.setCellRenderer(centerRenderer);

			// Alinear a la derecha los contenidos de las columnas 2 y 3
			rightRenderer.setHorizontalAlignment(SwingConstants.RIGHT);
			jTable.getColumnModel().getColumn(2)
					.setPreferredWidth(70);
			jTable.getColumnModel().getColumn(2)
					.setCellRenderer(rightRenderer);
			jTable.getColumnModel().getColumn(3)
					.setPreferredWidth(70);
			jTable.getColumnModel().getColumn(3)
					.setCellRenderer(rightRenderer);

		}
		return jTable;
	}

	@Override
	public Rectangle getJScrollPaneBounds() {
		// Each call returns a new Rectangle, so a caller that changes it does not alter later
		// results.
		return new Rectangle( 10, 22, 822, 153 );
	}

	@Override
	public Rectangle getJTableBounds() {
		return new Rectangle( 8, 50, 829, 0 );
	}

}
