/*
 * Table subpanel for the statistical positions; it passes its model and size to
 * PanelRelacionEntidades and overrides the table and bounds getters.
 */
package org.bravanor.ext.pa.mod451.vista.paneles.posicionesEstadisticas;

import java.awt.Rectangle;

import javax.swing.JTable;

import org.bravanor.ext.pa.tributos.vista.paneles.entidades.PanelRelacionEntidades;

public class PanelRelacionPosicionesEstadisticas extends PanelRelacionEntidades {
	
	private static final long	serialVersionUID	= 7679216816654377542L;
	
	private JTable				jTable;
	
	public PanelRelacionPosicionesEstadisticas(ModeloPosicionesEstadisticas modeloEntidadEstadistica, String titulo, int anchoPanelRelacionEntidades, int altoPanelRelacionEntidades) {
		super(modeloEntidadEstadistica, titulo, anchoPanelRelacionEntidades, altoPanelRelacionEntidades);
	}
	
	@Override
	public JTable getJTable() {
		if (this.jTable == null) {
			// The table is taken from the superclass once and cached, so the renderers are set
			// only on the first call. The model must expose at least four columns: the first three
			// are centered and the fourth is right-aligned.
			this.jTable = super.getJTable();
			this.jTable.getColumnModel().getColumn(0).setCellRenderer(this.getRenderCentrar());
			this.jTable.getColumnModel().getColumn(1).setCellRenderer(this.getRenderCentrar());
			this.jTable.getColumnModel().getColumn(2).setCellRenderer(this.getRenderCentrar());
			this.jTable.getColumnModel().getColumn(3).setCellRenderer(this.getRenderDerecha());
		}
		return this.jTable;
	}
	
	@Override
	public Rectangle getJScrollPaneBounds() {
		// Example: 855 - 5 - 80 gives a width of 770 and 154 - 57 a height of 97, placed at
		// (31,31).
		return new Rectangle(31, 31, PanelPosicionesEstadisticas.ANCHO_PANEL - PanelPosicionesEstadisticas.ANCHO_PANEL_RELACION_EDICION - 80,
				PanelPosicionesEstadisticas.ALTO_PANEL_RELACION - 57);
	}
	
	@Override
	public Rectangle getJTableBounds() {
		// Same 770 width as the scroll pane.
		return new Rectangle(10, 24, PanelPosicionesEstadisticas.ANCHO_PANEL - PanelPosicionesEstadisticas.ANCHO_PANEL_RELACION_EDICION - 80,
				1401);
	}
	
}
