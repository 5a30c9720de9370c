/*
 * Lays out a fixed-size header strip that always places the administration panel on the right at x
 * 518. Only when the model is "620" does it also add an exercise panel on the left at x 0. Both
 * children are created lazily by public getters, so callers reach the same instances after
 * construction.
 */
package org.bravanor.ext.pa.transmisiones.comun.vista.paneles;

import java.awt.Dimension;
import java.awt.Point;

import javax.swing.JPanel;

public class PanelCabecera extends JPanel {

	private static final long serialVersionUID = 1L;

	private PanelAdministracion panelAdministracion = null;

	private PanelEjercicio panelEjercicio = null;

	private String modelo;

	public PanelCabecera(String modelo) {
		this.modelo = modelo;
		inicializar();
	}

	private void inicializar() {
		this.setLayout(null);
		this.setSize(940, 88);
		this.setPreferredSize(new Dimension(940, 88));
		this.add(getPanelAdministracion(), null);
		// Other models get no exercise panel here, although calling getPanelEjercicio still
		// creates one without adding it.
		if ("620".equals(modelo)) {
			this.add(getPanelEjercicio(), null);
		}
	}

	public PanelAdministracion getPanelAdministracion() {
		if (panelAdministracion == null) {
			panelAdministracion = new PanelAdministracion(modelo);
			// Replaces the 420 by 122 size the panel gives itself with a height of 89 to fit this
			// header.
			panelAdministracion.setSize(420, 89);
			panelAdministracion.setLocation(new Point(518, 0));
		}
		return panelAdministracion;
	}

	public PanelEjercicio getPanelEjercicio() {
		if (panelEjercicio == null) {
			panelEjercicio = new PanelEjercicio();
			panelEjercicio.situaSoloEjercicio();
			panelEjercicio.setSize(470, 89);
			panelEjercicio.setPreferredSize(new Dimension(475, 89));
			panelEjercicio.setLocation(new Point(0, 0));
		}
		return panelEjercicio;
	}
}
