/*
 * Adapts the inherited entity-relation table panel to the legal-person representative model. The
 * table is taken once from the superclass, its columns 1 to 3 get the renderer from
 * getRenderCentrar, and the scroll pane and table both report the same fixed rectangle.
 */
package org.bravanor.ext.pa.mod455.vista.paneles.datosRepresentantes;

import java.awt.Rectangle;

import javax.swing.JTable;

import org.bravanor.ext.pa.tributos.vista.paneles.entidades.PanelRelacionEntidades;

public class PanelRelacionEntidadesPersonaJuridica extends PanelRelacionEntidades {

	private static final long serialVersionUID = 5558327157337009865L;

	private JTable jTable;

	public PanelRelacionEntidadesPersonaJuridica(ModeloEntidadPersonaJuridica modeloEntidad) {
		super(modeloEntidad);
	}

	public PanelRelacionEntidadesPersonaJuridica(ModeloEntidadPersonaJuridica modeloEntidad, String titulo, int ancho, int alto) {
		super(modeloEntidad, titulo, ancho, alto);
	}

	/**
	 * Obtiene el objeto tabla y centra sus columnas 1, 2 y 3
	 * @return tabla
	 */
	@Override
	protected JTable getJTable() {
		// The jTable cache means renderers are installed only on the first call. The table must
		// have at least four columns, or getColumn(3) fails.
		if (jTable == null) {
			jTable = super.getJTable();
			
			// columnas centradas
			jTable.getColumnModel().getColumn(1).setCellRenderer(getRenderCentrar());
			jTable.getColumnModel().getColumn(2).setCellRenderer(getRenderCentrar());
			jTable.getColumnModel().getColumn(3).setCellRenderer(getRenderCentrar());
		}
	    
		return jTable;
	}

	@Override
	public Rectangle getJScrollPaneBounds() {
		// Identical to getJTableBounds: an 800 by 80 area at offset (5, 24).
		return new Rectangle(5, 24, 800, 80);
	}

	@Override
	public Rectangle getJTableBounds() {
		return new Rectangle(5, 24, 800, 80);
	}

}
