/*
 * Shows the self-assessment section inside a titled border, with a PanelIGICDevengado above and a
 * PanelIGICDeducible below. Each sub-panel is created lazily by its getter and placed at fixed
 * coordinates under a null layout.
 */
package org.bravanor.ext.pa.mod418.vista.paneles;

import java.awt.Color;

import javax.swing.BorderFactory;
import javax.swing.JPanel;
import javax.swing.border.TitledBorder;

/**
 * Capítulo 3: Autoliquidación
 * Datos que figuran estampados en el Impreso 418
 */
public class PanelLiquidacion extends JPanel { 

	
	private static final long serialVersionUID = 1L;
	private PanelIGICDevengado panelIGICDevengado = null;
	private PanelIGICDeducible panelIGICDeducible = null;
	

	/**
	 * Panel de liquidación
	 */
	public PanelLiquidacion() {
		
		this.inicializar();
	}
	
	private void inicializar() {
		
		TitledBorder titledBorder = BorderFactory.createTitledBorder(null, "3 - Autoliquidación",
				TitledBorder.DEFAULT_JUSTIFICATION,
				TitledBorder.DEFAULT_POSITION, null, null);
		titledBorder.setTitleFont(new java.awt.Font("Arial", java.awt.Font.BOLD, 12));
		titledBorder.setTitleColor(Color.black);
		
		this.setBorder(titledBorder);
		this.setLayout(null);
		// Height 640 leaves room for the lower panel, which starts at y 315 and keeps the 320
		// height it sets on itself, ending at 635.
		this.setSize(836, 640);
		this.setPreferredSize(new java.awt.Dimension(836, 640));
		this.add(getPanelIGICDevengado(), null);
		this.add(getPanelIGICDeducible(), null);
	}
	
	/*
	 * Panel IGIC Devengado.
	 */
	
	public PanelIGICDevengado getPanelIGICDevengado() {
		if (panelIGICDevengado == null) {
			panelIGICDevengado = new PanelIGICDevengado();
			panelIGICDevengado.setSize(820, 300);
			panelIGICDevengado.setLocation(new java.awt.Point(4, 24));
		}
		return panelIGICDevengado;
	}

	/**
	 * Panel IGIC Deducible (casillas 16 a 23).
	 */
	public PanelIGICDeducible getPanelIGICDeducible() {
		if (panelIGICDeducible == null) {
			panelIGICDeducible = new PanelIGICDeducible();
			// Unlike the upper panel, no size is set here, so the size comes from
			// PanelIGICDeducible's own setSize.
			panelIGICDeducible.setLocation(new java.awt.Point(4, 315));
		}
		return panelIGICDeducible;
	}
}
