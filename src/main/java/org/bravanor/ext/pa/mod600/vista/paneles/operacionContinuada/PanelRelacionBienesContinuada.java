/*
 * A table of the bienes in continued operations, built on PanelRelacionEntidades with a
 * ModeloBienContinuada; it gives the same fixed 928 by 153 bounds to both the scroll pane and the
 * table.
 */
package org.bravanor.ext.pa.mod600.vista.paneles.operacionContinuada;

import java.awt.Rectangle;

import javax.swing.JTable;

import org.bravanor.ext.pa.tributos.vista.paneles.entidades.PanelRelacionEntidades;

public class PanelRelacionBienesContinuada extends PanelRelacionEntidades { 

	private static final long serialVersionUID = 8297192366763450656L;

	private JTable jTable;
	
	public PanelRelacionBienesContinuada (ModeloBienContinuada modeloBienContinuada,
										  String titulo, int ancho, int alto)  {
		super (modeloBienContinuada, titulo, ancho, alto);
	}
	
	@Override
	protected JTable getJTable() {

		// Caches the base table on the first call, so the right-aligned renderers for columns 3
		// and 4 are installed only once; the model needs at least five columns, or getColumn
		// throws.
		if (jTable == null) {
			
			jTable = super.getJTable();
			jTable.getColumnModel().getColumn(3).setCellRenderer(getRenderDerecha());
			jTable.getColumnModel().getColumn(4).setCellRenderer(getRenderDerecha());
		}
		
		return jTable;
	}
	
	@Override
	public Rectangle getJScrollPaneBounds () {
		
		return new Rectangle(1, 1, 928, 153);
	}
	
	@Override
	public Rectangle getJTableBounds () {
		
		return new Rectangle(1, 1, 928, 153);
	}
}
