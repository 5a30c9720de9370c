package org.bravanor.ext.pa.mod652.vista.paneles.beneficiario;

import java.awt.Dimension;
import java.awt.Point;
import java.awt.event.ActionListener;

import javax.swing.JPanel;

import org.bravanor.ext.pa.mod651.vista.paneles.contribuyente.PanelDatosContribuyente;
import org.bravanor.ext.pa.mod652.logica.Configuracion;
import org.bravanor.ext.pa.mod660.vista.paneles.cabecera.PanelCabecera;

/**
 * Pestaña del beneficiario (contribuyente): la cabecera con administración y ejercicio y sus datos
 * identificativos, de parentesco, devengo, patrimonio, tramo y minusvalía.
 */
public class PanelBeneficiario extends JPanel {

	private static final long serialVersionUID = 1L;

	private PanelCabecera panelCabecera = null;
	private PanelDatosContribuyente panelDatosBeneficiario = null;

	public PanelBeneficiario() {
		setLayout(null);
		setSize(920, 400);
		setPreferredSize(new Dimension(920, 400));
		add(getPanelCabecera());
		add(getPanelDatosBeneficiario());
	}

	public PanelCabecera getPanelCabecera() {
		if (panelCabecera == null) {
			panelCabecera = new PanelCabecera(Configuracion.MODELO, false);
			panelCabecera.setLocation(new Point(8, 10));
		}
		return panelCabecera;
	}

	public PanelDatosContribuyente getPanelDatosBeneficiario() {
		if (panelDatosBeneficiario == null) {
			panelDatosBeneficiario = new PanelDatosContribuyente();
			panelDatosBeneficiario.setLocation(new Point(8, 106));
		}
		return panelDatosBeneficiario;
	}

	/**
	 * El botón de información del tramo lleva el nombre INFORMACION_TRAMO.
	 */
	public void addActionListenerBotones(ActionListener listener) {
		getPanelDatosBeneficiario().getJbtnInformacion().addActionListener(listener);
	}
}
