/*
 * Relation panel for the deduction table. It takes the table built by the superclass, sets each
 * column's width and alignment, and supplies fixed bounds for the scroll pane and the table.
 */
package org.bravanor.ext.pa.mod417.vista.paneles.actividadDeduccion;

import java.awt.Rectangle;

import javax.swing.JTable;
import javax.swing.table.DefaultTableCellRenderer;

import org.bravanor.ext.pa.tributos.vista.paneles.entidades.PanelRelacionEntidades;

public class PanelRelacionActividadesDeduccion extends PanelRelacionEntidades {

	private static final long serialVersionUID = 7679216816654377542L;
	private JTable jTable;

	public PanelRelacionActividadesDeduccion(ModeloActividadDeduccion modeloActividadDeduccion) {
		super(modeloActividadDeduccion);
	}

	public PanelRelacionActividadesDeduccion(ModeloActividadDeduccion modeloActividadDeduccion, String titulo, int ancho, int alto) {
		super(modeloActividadDeduccion, titulo, ancho, alto);
	}

	@Override
	protected JTable getJTable() {
		if (jTable == null) {
			// The superclass table is adjusted only once, and later calls return the cached
			// instance without calling super again. Columns 0 to 2 are read here, so the model
			// must expose at least three columns, as ModeloActividadDeduccion does.
			jTable = super.getJTable();
			// Alinear las columnas en la tabla
			DefaultTableCellRenderer centerRenderer = new DefaultTableCellRenderer();
			DefaultTableCellRenderer rightRenderer = new DefaultTableCellRenderer();
			centerRenderer.setHorizontalAlignment(DefaultTableCellRenderer.CENTER);
			// Preferred widths of 20, 20 and 70 give the amount column the most room. One centre
			// renderer is shared by the position and name columns, while amounts are right
			// aligned.
			jTable.getColumnModel().getColumn(0).setPreferredWidth(20);
			jTable.getColumnModel().getColumn(0).setCellRenderer(centerRenderer);
			jTable.getColumnModel().getColumn(1).setPreferredWidth(20);
			jTable.getColumnModel().getColumn(1).setCellRenderer(centerRenderer);
			rightRenderer.setHorizontalAlignment(DefaultTableCellRenderer.RIGHT);
			jTable.getColumnModel().getColumn(2).setPreferredWidth(70);
			jTable.getColumnModel().getColumn(2).setCellRenderer(rightRenderer);
		}
		return jTable;
	}

	@Override
	public Rectangle getJScrollPaneBounds() {
		// The width evaluates to 822, so the scroll pane spans x 10 to 832.
		return new Rectangle(10, 22, 823 - 1, 153);
	}

	@Override
	public Rectangle getJTableBounds() {
		return new Rectangle(8, 50, 830 - 1, 0);
	}
}
