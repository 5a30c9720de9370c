/*
 * Lists property entries in the table inherited from PanelRelacionEntidades, with a ModeloBien as
 * its model. Both the scroll pane and the table use the same 900 by 153 area.
 */
package org.bravanor.ext.pa.mod600.vista.paneles.bien;

import java.awt.Rectangle;

import javax.swing.JTable;

import org.bravanor.ext.pa.tributos.vista.paneles.entidades.PanelRelacionEntidades;

public class PanelRelacionBienes extends PanelRelacionEntidades {
	
	private static final long serialVersionUID = 8297192366763450656L;
	
	private JTable jTable;

	public PanelRelacionBienes(ModeloBien modeloEntidad, String nombreAdquirente, int ancho, int alto) {
		super(modeloEntidad, nombreAdquirente, ancho, alto);
	}

	@Override
	protected JTable getJTable() {
	    // Keeps the table from the parent's getJTable on the first call, so later calls return
	    // that same instance.
	    if (jTable == null) {
	    	jTable = super.getJTable();
	    }
	    return jTable;
	}
	
	@Override
	public Rectangle getJScrollPaneBounds() {
		return new Rectangle(1, 1, 900, 153);
	}
	
	@Override
	public Rectangle getJTableBounds() {
		return new Rectangle(1, 1, 900, 153);
	}

}
