/*
 * Entity editor for form 401, 1000x492 by default, stacking personal data, the form 400 obligation
 * choice, an address, the participation share and the regimes at vertical offsets 17, 87, 134, 307
 * and 350. Each sub-panel is created once by its getter and placed by addPaneles. limpiar resets
 * four of the five sub-panels and leaves the form 400 choice as it is.
 */
package org.bravanor.ext.pa.mod401.vista.paneles.relacionEntidades;

import org.bravanor.ext.pa.mod401.vista.paneles.PanelPresentarModelo400;
import org.bravanor.ext.pa.tributos.vista.paneles.entidades.PanelEdicionEntidad;
import org.bravanor.ext.pa.tributos.vista.paneles.identificativos.PanelDatosPersonales;
import org.bravanor.ext.pa.tributos.vista.paneles.identificativos.PanelDireccion;

public class PanelEdicionEntidad401 extends PanelEdicionEntidad {

	private static final long serialVersionUID = 3581237106302327026L;

	/**
	 * These fields have no explicit initializers, so an instance a getter creates while the
	 * superclass constructor is still running is not reset to null afterwards.
	 */
	private PanelDatosPersonales panelDatosPersonales;
	private PanelPresentarModelo400 panelPresentarModelo400;
	private PanelDireccion panelDireccion;
	private PanelCuotaParticipacion panelCuotaParticipacion;
	private PanelRegimenesEntidad panelRegimenesEntidad;

	public PanelEdicionEntidad401() {
		// Same title and size that PanelEntidades401 uses when it builds this editor.
		this(" Editor de entidades ", 1000, 492);
	}

	public PanelEdicionEntidad401(String titulo, int ancho, int alto) {
		super(titulo, ancho, alto);
	}

	@Override
	public void addPaneles() {
		add(getPanelDatosPersonales(), null);
		add(getPanelPresentarModelo400(), null);
		add(getPanelDireccion(), null);
		add(getPanelCuotaParticipacion(), null);
		add(getPanelRegimenesEntidad(), null);
	}

	@Override
	public void limpiar() {
		getPanelDatosPersonales().limpiar();
		getPanelDireccion().limpiar();
		getPanelCuotaParticipacion().limpiar();
		getPanelRegimenesEntidad().limpiar();
	}

	@Override
	public String getNombreEntidad() {
		return null;
	}

	public PanelDatosPersonales getPanelDatosPersonales() {
		if (panelDatosPersonales == null) {
			panelDatosPersonales = new PanelDatosPersonales(null, false);
			panelDatosPersonales.setLocation(5, 17);
		}
		return panelDatosPersonales;
	}

	public PanelPresentarModelo400 getPanelPresentarModelo400() {
		if (panelPresentarModelo400 == null) {
			panelPresentarModelo400 = new PanelPresentarModelo400();
			// The default is no obligation: NO is selected and SI is explicitly deselected.
			panelPresentarModelo400.getJrbtnObligacionPresentar400_NO().setSelected(Boolean.TRUE);
			panelPresentarModelo400.getJrbtnObligacionPresentar400_SI().setSelected(Boolean.FALSE);
			panelPresentarModelo400.setLocation(5, 87);
		}
		return panelPresentarModelo400;
	}

	public PanelDireccion getPanelDireccion() {
		if (panelDireccion == null) {
			panelDireccion = new PanelDireccion(null, true, true, true);
			panelDireccion.setLocation(5, 134);
		}
		return panelDireccion;
	}

	public PanelCuotaParticipacion getPanelCuotaParticipacion() {
		if (panelCuotaParticipacion == null) {
			panelCuotaParticipacion = new PanelCuotaParticipacion(null);
			// The acquisition date starts locked and empty, because disabling it also clears its
			// text.
			panelCuotaParticipacion.setEnabledFechaAdquisicion(false);
			// The share row is 43 pixels tall, so placed at y=307 it ends at 350, exactly where
			// the regimes panel begins.
			panelCuotaParticipacion.setLocation(5, 307);
		}
		return panelCuotaParticipacion;
	}

	public PanelRegimenesEntidad getPanelRegimenesEntidad() {
		if (panelRegimenesEntidad == null) {
			panelRegimenesEntidad = new PanelRegimenesEntidad();
			panelRegimenesEntidad.setEnabledFechaRegimenEspecial(false);
			panelRegimenesEntidad.setEnabledFechaOpcionArt98(false);
			panelRegimenesEntidad.setEnabledFechaRegistroDevolucionMensual(false);
			panelRegimenesEntidad.setLocation(5, 350);
		}
		return panelRegimenesEntidad;
	}
}
