/*
 * Arranges a PanelBienes at the top-left corner and a PanelBonificaciones at (5, 420) inside a
 * fixed 920x540 area with no layout manager. Each child is created on its first getter call and
 * then cached, so the constructor's add calls and any later caller share the same two instances.
 */
package org.bravanor.ext.pa.mod652.vista.paneles.bienes;

import java.awt.Dimension;

import javax.swing.JPanel;

/**
 * Pestaña de los seguros de vida: la relación y edición de seguros y, debajo, la bonificación.
 */
public class PanelBienesBonificaciones extends JPanel {

	private static final long serialVersionUID = 1L;

	private PanelBienes panelBienes = null;
	private PanelBonificaciones panelBonificaciones = null;

	public PanelBienesBonificaciones() {
		setLayout(null);
		setSize(920, 540);
		setPreferredSize(new Dimension(920, 540));
		add(getPanelBienes());
		add(getPanelBonificaciones());
	}

	public PanelBienes getPanelBienes() {
		if (panelBienes == null) {
			panelBienes = new PanelBienes();
			panelBienes.setLocation(0, 0);
		}
		return panelBienes;
	}

	public PanelBonificaciones getPanelBonificaciones() {
		if (panelBonificaciones == null) {
			panelBonificaciones = new PanelBonificaciones();
			panelBonificaciones.setLocation(5, 420);
		}
		return panelBonificaciones;
	}
}
