/*
 * Shows exempt deliveries in a table inside a titled panel, built on the shared entity-list panel.
 * It takes the superclass table once, then fixes a renderer and width limits for each of the five
 * columns of ModeloEntregasExentas.
 */
package org.bravanor.ext.pa.mod452.vista.paneles.datosEntregasExentas;

import java.awt.Rectangle;

import javax.swing.JTable;

import org.bravanor.ext.pa.tributos.vista.paneles.entidades.PanelRelacionEntidades;

public class PanelRelacionEntregasExentas extends PanelRelacionEntidades {

	public PanelRelacionEntregasExentas(ModeloEntregasExentas modeloALM) {
		super(modeloALM);
	}

	public PanelRelacionEntregasExentas(ModeloEntregasExentas modeloALM, String titulo, int ancho, int alto) {
		super(modeloALM, titulo, ancho, alto);
	}

	@Override
	public JTable getJTable() {
		// The table is cached in this class's own field, so super.getJTable is called and the
		// columns configured only on the first request; column indexes 0 to 4 must match
		// ModeloEntregasExentas.
		if (jTable == null) {
			jTable = super.getJTable();
			jTable.getColumnModel().getColumn(0).setCellRenderer(getRenderCentrar());
			jTable.getColumnModel().getColumn(0).setMaxWidth(60);
			jTable.getColumnModel().getColumn(1).setCellRenderer(getRenderIzquierda());
			jTable.getColumnModel().getColumn(1).setMinWidth(90);
			jTable.getColumnModel().getColumn(1).setMaxWidth(120);
			jTable.getColumnModel().getColumn(2).setCellRenderer(getRenderIzquierda());
			jTable.getColumnModel().getColumn(2).setMinWidth(200);
			jTable.getColumnModel().getColumn(3).setCellRenderer(getRenderCentrar());
			jTable.getColumnModel().getColumn(3).setMinWidth(180);
			jTable.getColumnModel().getColumn(3).setMaxWidth(220);
			// The amount column gets no width limits, and the name column has only a minimum, so
			// those two share whatever width the capped columns leave.
			jTable.getColumnModel().getColumn(4).setCellRenderer(getRenderDerecha());
		}
		return jTable;
	}

	@Override
	public Rectangle getJScrollPaneBounds() {
		// The scroll pane is 200 high, while the table bounds below are 153 high and 2 pixels
		// wider.
		return new Rectangle(8, 24, 798, 200);
	}

	@Override
	public Rectangle getJTableBounds() {
		return new Rectangle(5, 24, 800, 153);
	}

	// CONSTANTES

	private static final long serialVersionUID = 1L;

	// ATRIBUTOS

	private JTable jTable;
}
