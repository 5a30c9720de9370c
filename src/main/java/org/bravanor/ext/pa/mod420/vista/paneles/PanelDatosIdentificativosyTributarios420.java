/*
 * Extends the shared identificative and tributary panel, passing its section title, width 844 and
 * height 454, and adds the model's own PanelDatosTributarios420. Clearing is delegated to that
 * tributary panel.
 */
package org.bravanor.ext.pa.mod420.vista.paneles;

import org.bravanor.ext.pa.tributos.vista.paneles.identificativos.PanelDatosIdentificativosyTributarios;

public class PanelDatosIdentificativosyTributarios420 extends PanelDatosIdentificativosyTributarios {
	
	private static final long serialVersionUID = -1L;

	private static final int ALTO_PANEL = 454;
	
	private PanelDatosTributarios420 panelDatosTributarios;

	public PanelDatosIdentificativosyTributarios420() {
		super(" 2 - Datos identificativos ", 844, ALTO_PANEL);
	}
	
	@Override
	public void addPaneles() {
		// Only the model-specific tributary panel is added here, created once by its getter and
		// placed at (50, 200).
		add(getPanelDatosTributarios(), null);

	}	
	
	@Override
	public void limpiarPaneles() {
		getPanelDatosTributarios().limpiarPaneles();
	}
	
	public PanelDatosTributarios420 getPanelDatosTributarios() {
		if (panelDatosTributarios == null) {
			panelDatosTributarios = new PanelDatosTributarios420();
			panelDatosTributarios.setLocation(50, 200);
		}
		return panelDatosTributarios;
	}


}
