/*
 * Holds the donor data panel at fixed coordinates with no layout manager and forwards two calls to
 * it: enabling the province, municipality and postal-code fields, and setting tool tips. The inner
 * panel is built on first request and reused.
 */
package org.bravanor.ext.pa.mod651.vista.paneles.donante;

import javax.swing.JPanel;

public class PanelDonante extends JPanel {

	private static final long serialVersionUID = 1L;

	private PanelDatosDonante panelDatosDonante=null;
	
	/**
	 * This is the default constructor
	 */
	public PanelDonante() {
		super();
		this.inicializar();
	}

	/**
	 * This method initializes this
	 * 
	 */
	private void inicializar() {

		this.setLayout(null);
		this.setSize(920, 242);
		this.setPreferredSize(new java.awt.Dimension(920, 238));

		this.add(this.getPanelDatosDonante(), null);
	}

	public PanelDatosDonante getPanelDatosDonante() {
		if (panelDatosDonante == null) {
			panelDatosDonante = new PanelDatosDonante();
						
			// 900x218 at (8,10) leaves 12 pixels free on the right of the 920-wide container.
			panelDatosDonante.setSize(900, 218);
			panelDatosDonante.setLocation(new java.awt.Point(8, 10));
		}
		return panelDatosDonante;
	}
	
	public void setEnabledProvinciaMunicipio(boolean esActivo) {
		
		this.getPanelDatosDonante().setEnabledProvinciaMunicipioCodPostal(esActivo);
		
	}
	
	public void estableceToolTipText() {
		this.getPanelDatosDonante().estableceToolTipText();
	}
}
