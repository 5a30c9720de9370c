/*
 * Editing form for a representative: a personal-data subpanel sits above an address subpanel. Each
 * getter creates its subpanel on first call and keeps it, so addPaneles and limpiar work on the
 * same instances. Clearing the form clears both subpanels.
 */
package org.bravanor.ext.pa.tributos.vista.paneles.representante;

import org.bravanor.ext.pa.tributos.vista.paneles.entidades.PanelEdicionEntidad;
import org.bravanor.ext.pa.tributos.vista.paneles.identificativos.PanelDatosPersonales;
import org.bravanor.ext.pa.tributos.vista.paneles.identificativos.PanelDireccion;

public class PanelEdicionRepresentante extends PanelEdicionEntidad {

	private static final long serialVersionUID = 947773672403518127L;

	private PanelDatosPersonales panelDatosPersonalesRepresentante;
	private PanelDireccion panelDireccionRepresentante;

	public PanelEdicionRepresentante() {
		// The default title and size match what PanelRepresentantes passes, 1000 by 309.
		this(" Editor de representantes ", 1000, 309);
	}

	public PanelEdicionRepresentante(String titulo, int ancho, int alto) {
		super(titulo, ancho, alto);
	}

	@Override
	public void limpiar() {
		getPanelDatosPersonalesRepresentante().limpiar();
		getPanelDireccionRepresentante().limpiar();
	}

	@Override
	public void addPaneles() {
		this.add(getPanelDatosPersonalesRepresentante(), null);
		this.add(getPanelDireccionRepresentante(), null);
	}

	@Override
	public String getNombreEntidad() {
		return "REPRESENTANTE";
	}

	public PanelDatosPersonales getPanelDatosPersonalesRepresentante() {
		if (panelDatosPersonalesRepresentante == null) {
			panelDatosPersonalesRepresentante = new PanelDatosPersonales(null, true);
			// The shared personal-data panel's trade-name label is moved and retitled after it is
			// built, to fit this form's layout.
			panelDatosPersonalesRepresentante.getJlblAnagrama().setBounds(746, 17, 180, 15);
			panelDatosPersonalesRepresentante.getJlblAnagrama().setText("Anagrama / Nombre comercial");
			panelDatosPersonalesRepresentante.setLocation(5, 17);
		}
		return panelDatosPersonalesRepresentante;
	}

	public PanelDireccion getPanelDireccionRepresentante() {
		if (panelDireccionRepresentante == null) {
			panelDireccionRepresentante = new PanelDireccion(null, true, true, true);
			// Placed at y 90, below the personal-data block at y 17.
			panelDireccionRepresentante.setLocation(5, 90);
		}
		return panelDireccionRepresentante;
	}
}
