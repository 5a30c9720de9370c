/*
 * Specialises the shared entity-list panel for ModeloEntidad401: both constructors pass their
 * arguments straight to the superclass, and the two overrides supply fixed bounds, a scroll pane
 * at (14, 20) sized 986 by 153 and a table at (10, 40) 827 wide and 0 high.
 */
package org.bravanor.ext.pa.mod401.vista.paneles.relacionEntidades;

import java.awt.Rectangle;

import org.bravanor.ext.pa.tributos.vista.paneles.entidades.PanelRelacionEntidades;

public class PanelRelacionEntidades401 extends PanelRelacionEntidades {

	private static final long serialVersionUID = -4470278481255907922L;

	public PanelRelacionEntidades401(final ModeloEntidad401 modeloEntidad){
		
		super(modeloEntidad);
	}
	
	public PanelRelacionEntidades401(final ModeloEntidad401 modeloEntidad, final String titulo, final int ancho, final int alto){
	
		super(modeloEntidad, titulo, ancho, alto);
	}

	@Override
	public Rectangle getJScrollPaneBounds() {

		return new Rectangle(14, 20, 986, 153);
	}
	
	@Override
	public Rectangle getJTableBounds() {

		return new Rectangle(10, 40, 827, 0);
	}
}
