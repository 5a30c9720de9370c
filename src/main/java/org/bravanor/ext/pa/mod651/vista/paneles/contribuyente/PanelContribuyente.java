/*
 * Builds the screen section holding the taxpayer data by stacking three sub-panels under a null
 * layout: a header made with Configuracion.MODELO, the taxpayer panel and the document data panel.
 * Each getter creates its panel on first use and places it at x 8, and the constructor calls all
 * three. Outside code therefore always gets the same instances, either directly or through the two
 * delegating methods.
 */
package org.bravanor.ext.pa.mod651.vista.paneles.contribuyente;

import java.awt.Dimension;
import java.awt.Point;
import java.awt.event.ActionListener;

import javax.swing.JPanel;

import org.bravanor.ext.pa.mod651.logica.Configuracion;
import org.bravanor.ext.pa.mod660.vista.paneles.cabecera.PanelCabecera;
import org.bravanor.ext.pa.tributos.vista.paneles.identificativos.PanelDatosDocumento;

public class PanelContribuyente extends JPanel {

	private static final long serialVersionUID = -1;

	private PanelCabecera panelCabecera = null;
	private PanelDatosContribuyente panelDatosContribuyente = null;
	private PanelDatosDocumento panelDatosDocumento = null;

	public PanelContribuyente() {
		super();
		inicializar();
	}

	/**
	 * Positions are absolute, so the gaps are fixed: the taxpayer panel sits at y 106 and is 274
	 * high, so it ends at 380, leaving 8 pixels before the document panel at y 388.
	 */
	private void inicializar() {
		setLayout(null);
		setSize(920, 551);
		setPreferredSize(new Dimension(920, 522));
		this.add(getPanelCabecera(), null);
		this.add(getPanelDatosContribuyente(), null);
		this.add(getPanelDatosDocumento(), null);
	}

	public PanelCabecera getPanelCabecera() {
		if (panelCabecera == null) {
			panelCabecera = new PanelCabecera(Configuracion.MODELO, false);
			panelCabecera.setLocation(new Point(8, 10));
		}
		return panelCabecera;
	}

	public PanelDatosContribuyente getPanelDatosContribuyente() {
		if (panelDatosContribuyente == null) {
			panelDatosContribuyente = new PanelDatosContribuyente();
			panelDatosContribuyente.setLocation(new Point(8, 106));
		}
		return panelDatosContribuyente;
	}

	public PanelDatosDocumento getPanelDatosDocumento() {
		if (panelDatosDocumento == null) {
			panelDatosDocumento = new PanelDatosDocumento();
			panelDatosDocumento.setLocation(new Point(8, 388));
		}
		return panelDatosDocumento;
	}

	/**
	 * Delegates to the taxpayer panel, so the header and document panels are left untouched.
	 */
	public void setEnabledProvinciaMunicipio(boolean enabled) {
		this.getPanelDatosContribuyente().setEnabledProvinciaMunicipioCodPostal(enabled);		
	}

	/**
	 * Only the taxpayer panel's information button gets the listener; that button is named
	 * INFORMACION_TRAMO, which lets a listener shared with other buttons tell it apart.
	 */
	public void addActionListenerBotones(ActionListener listener) {
		this.getPanelDatosContribuyente().getJbtnInformacion().addActionListener(listener);				
	}

}
