/*
 * Builds the representatives tab as a fixed-layout 870 by 700 panel holding one
 * PanelRepresentantes at offset (5, 5). The child is created lazily, so the constructor and later
 * callers of the getter share the same instance.
 */
package org.bravanor.ext.pa.mod425.vista.paneles.representante;

import java.awt.Dimension;
import java.awt.Point;

import javax.swing.JPanel;

/**
 * Pestaña de representantes: contiene el panel de representantes y firma.
 */
public class PanelDatosRepresentantes extends JPanel {

	private static final long serialVersionUID = 1L;

	private PanelRepresentantes panelRepresentantes = null;

	public PanelDatosRepresentantes() {
		super();
		this.setLayout(null);
		this.setPreferredSize(new Dimension(870, 700));
		this.add(getPanelRepresentantes(), null);
	}

	public PanelRepresentantes getPanelRepresentantes() {
		if (panelRepresentantes == null) {
			panelRepresentantes = new PanelRepresentantes();
			panelRepresentantes.setLocation(new Point(5, 5));
		}
		return panelRepresentantes;
	}
}
