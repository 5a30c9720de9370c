/*
 * Wraps a single address panel at (0, 0) in a fixed 820 by 110 panel for a natural-person
 * representative. Enabling and clearing are forwarded to it, so callers can treat the block as one
 * control.
 */
package org.bravanor.ext.pa.mod425.vista.paneles.representante;

import java.awt.Dimension;
import java.awt.Point;

import javax.swing.JPanel;

import org.bravanor.ext.pa.mod425.vista.paneles.identificativos.PanelDireccion;

/**
 * Datos del representante persona física: su domicilio.
 */
public class PanelRepresentantePersonasFisicas extends JPanel {

	private static final long serialVersionUID = 1L;

	private PanelDireccion panelDireccionRepresentante = null;

	public PanelRepresentantePersonasFisicas() {
		super();
		this.setLayout(null);
		this.setSize(820, 110);
		this.setPreferredSize(new Dimension(820, 110));
		this.add(getPanelDireccionRepresentante(), null);
	}

	public PanelDireccion getPanelDireccionRepresentante() {
		if (panelDireccionRepresentante == null) {
			panelDireccionRepresentante = new PanelDireccion();
			panelDireccionRepresentante.setLocation(new Point(0, 0));
		}
		return panelDireccionRepresentante;
	}

	@Override
	public void setEnabled(boolean enabled) {
		// JPanel.setEnabled does not reach child components, so the address panel gets the flag
		// explicitly.
		super.setEnabled(enabled);
		getPanelDireccionRepresentante().setEnabled(enabled);
	}

	public void limpiarPanel() {
		getPanelDireccionRepresentante().limpiarPanel();
	}
}
