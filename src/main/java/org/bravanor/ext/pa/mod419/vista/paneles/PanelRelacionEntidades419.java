/*
 * Adapts the shared entity relation panel to this form by right-aligning table column 4, centring
 * column 5, and giving the table and its scroll pane the same 810x153 area.
 */
package org.bravanor.ext.pa.mod419.vista.paneles;

import java.awt.Rectangle;

import javax.swing.JTable;

import org.bravanor.ext.pa.tributos.vista.paneles.entidades.PanelRelacionEntidades;

public class PanelRelacionEntidades419 extends PanelRelacionEntidades {

	private static final long serialVersionUID = 9164024169261346969L;

	private JTable jTable;
	
	public PanelRelacionEntidades419(ModeloEntidad419 modelo) {
		super(modelo);
	}

	public PanelRelacionEntidades419(ModeloEntidad419 modelo, 
			String titulo, 
			int ancho, 
			int alto) {
		super(modelo, titulo, ancho, alto);
	}

	/**
	 * The table from super is adjusted once and then cached, so the renderers are not set again on
	 * later calls; the table model must have at least six columns, or getColumn(5) fails.
	 */
	@Override
	protected JTable getJTable() {
		if (jTable == null) {
			jTable = super.getJTable();

			jTable.getColumnModel().getColumn(4).setCellRenderer(getRenderDerecha());
			jTable.getColumnModel().getColumn(5).setCellRenderer(getRenderCentrar());
		}
		return jTable;
	}

	/**
	 * The scroll pane and the table get identical bounds, (3, 24) with size 810x153.
	 */
	@Override
	public Rectangle getJScrollPaneBounds() {
		return new java.awt.Rectangle(3, 24, 810, 153);
	}

	@Override
	public Rectangle getJTableBounds() {
		return new Rectangle(3, 24, 810, 153);
	}

}
