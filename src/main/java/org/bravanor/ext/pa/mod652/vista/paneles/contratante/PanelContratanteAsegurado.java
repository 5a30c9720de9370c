/*
 * Wraps a single PanelDatosIdentificativos in a 920x300 area with no layout manager, placing it at
 * (8, 10) under its own titled border; the inner panel is built on the first getter call and
 * cached.
 */
package org.bravanor.ext.pa.mod652.vista.paneles.contratante;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Point;

import javax.swing.BorderFactory;
import javax.swing.JPanel;
import javax.swing.border.TitledBorder;

import org.bravanor.ext.pa.sucesiones.comun.vista.paneles.contribuyente.PanelDatosIdentificativos;

/**
 * Pestaña del contratante o asegurado del seguro de vida: sus datos identificativos y domicilio.
 */
public class PanelContratanteAsegurado extends JPanel {

	private static final long serialVersionUID = 1L;

	private PanelDatosIdentificativos panelDatosContratanteAsegurado = null;

	public PanelContratanteAsegurado() {
		setLayout(null);
		setSize(920, 300);
		setPreferredSize(new Dimension(920, 300));
		add(getPanelDatosContratanteAsegurado());
	}

	public PanelDatosIdentificativos getPanelDatosContratanteAsegurado() {
		if (panelDatosContratanteAsegurado == null) {
			panelDatosContratanteAsegurado = new PanelDatosIdentificativos();
			TitledBorder titledBorder = BorderFactory.createTitledBorder(null, "Datos del contratante / asegurado",
					TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION, null, null);
			titledBorder.setTitleFont(new Font("Arial", Font.BOLD, 12));
			titledBorder.setTitleColor(Color.black);
			// This border replaces any border the inner panel already had, so the title shown is
			// this one.
			panelDatosContratanteAsegurado.setBorder(titledBorder);
			panelDatosContratanteAsegurado.setLocation(new Point(8, 10));
		}
		return panelDatosContratanteAsegurado;
	}

	public void estableceToolTipText() {
		// Delegates to the inner panel, creating it first if the getter has not yet run.
		getPanelDatosContratanteAsegurado().estableceToolTipText();
	}
}
