/*
 * A table of transmitentes in continued operations, built on a ModeloTransmitenteContinuada, with
 * 599 by 183 bounds for both the scroll pane and the table.
 */
package org.bravanor.ext.pa.mod600.vista.paneles.operacionContinuada;

import java.awt.Rectangle;

import javax.swing.JTable;

import org.bravanor.ext.pa.tributos.vista.paneles.entidades.PanelRelacionEntidades;

public class PanelRelacionTransmitentesContinuada extends PanelRelacionEntidades { 

	private static final long serialVersionUID = 8297192366763450656L;

	private JTable jTable;

	public PanelRelacionTransmitentesContinuada (ModeloTransmitenteContinuada modeloTransmitenteContinuada,
												 String titulo, int ancho, int alto) {
		super (modeloTransmitenteContinuada, titulo, ancho, alto);
	}
	
	@Override
	protected JTable getJTable() {

		// Caches the base class table on the first call; unlike the bienes list, no column
		// renderers are changed here.
		if (jTable == null) {
			
			jTable = super.getJTable();
		}
		
		return jTable;
	}
	
	@Override
	public Rectangle getJScrollPaneBounds () {
		
		return new Rectangle(1, 1, 599, 183);
	}
	
	
	@Override
	public Rectangle getJTableBounds () {
		
		return new Rectangle(1, 1, 599, 183);
	}
}
