/*
 * Specialises the shared identification and tax-data panel for this model. It passes a fixed title
 * and an 844 by 454 size to the superclass, and supplies the nested tax-data panel through the
 * addPaneles and limpiarPaneles overrides.
 */
package org.bravanor.ext.pa.mod417.vista.paneles;

import org.bravanor.ext.pa.tributos.vista.paneles.identificativos.PanelDatosIdentificativosyTributarios;

public class PanelDatosIdentificativosyTributarios417 extends PanelDatosIdentificativosyTributarios {

	private static final long serialVersionUID = -1L;

	/** Alto del panel */
	private static final int ALTO_PANEL = 454;

	/** Datos Tributarios */
	private PanelDatosTributarios417 panelDatosTributarios;

	public PanelDatosIdentificativosyTributarios417() {
		super(" 2 - Datos identificativos ", 844, ALTO_PANEL);
	}

	/** 
	 * Añade los paneles secundarios
	 */
	@Override
	public void addPaneles() {
		this.add(getPanelDatosTributarios(), null);
		
	}
	
	/** 
	 * Limpia todos los paneles
	 */
	@Override
	public void limpiarPaneles() {
		// Only the tax-data panel is reset here; the superclass version of this method is not
		// called.
		getPanelDatosTributarios().limpiarPaneles();		
	}
	
	/**
	 * This method initializes panelDatosTributarios417	
	 * 	
	 * @return panelDatosTributarios417	
	 */
	public PanelDatosTributarios417 getPanelDatosTributarios() {
		if (panelDatosTributarios == null) {
			panelDatosTributarios = new PanelDatosTributarios417();
			// At 50,200 and 744 by 240, this panel ends at 794,440, inside the 844 by 454 parent.
			panelDatosTributarios.setLocation(50, 200);
		}
		return panelDatosTributarios;
	}
}
