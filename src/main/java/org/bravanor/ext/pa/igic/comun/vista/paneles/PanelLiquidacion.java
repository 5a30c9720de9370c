/*
 * Builds the "3 - Autoliquidación" titled box, an 836 by 640 panel with an absolute layout. It
 * holds the accrued IGIC panel above the deductible one. Both are created lazily and cached, so
 * the getters return the same instances that are on screen.
 */
package org.bravanor.ext.pa.igic.comun.vista.paneles;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Point;

import javax.swing.BorderFactory;
import javax.swing.JPanel;
import javax.swing.border.TitledBorder;

import org.bravanor.ext.pa.mod418.vista.paneles.PanelIGICDevengado;

public class PanelLiquidacion extends JPanel {

	private static final long serialVersionUID = 1L;
	
	private PanelIGICDevengado panelIGICDevengado = null;
	private PanelIGICDeducible panelIGICDeducible = null;
	
	/**
	 * This is the default constructor.
	 */
	public PanelLiquidacion() {
		super();
		inicializar();
	}
	
	/**
	 * This method initializes this.
	 */
	private void inicializar() {
		TitledBorder titledBorder = BorderFactory.createTitledBorder(null, "3 - Autoliquidación", TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION, null, null);
		titledBorder.setTitleFont(new Font("Arial", Font.BOLD, 12));
		titledBorder.setTitleColor(Color.black);
		this.setBorder(titledBorder);
		this.setLayout(null);
		// Placed at x 4 on the 848-wide sheet, the box ends at x 840.
		this.setSize(836, 640);
		this.setPreferredSize(new Dimension(836, 640));
		this.add(getPanelIGICDevengado(), null);
		this.add(getPanelIGICDeducible(), null);
		
	}

	/**
	 * This method initializes panelIGICDevengado	
	 * 	
	 * @return PanelIGICDevengado	
	 */
	public PanelIGICDevengado getPanelIGICDevengado() {
		if (panelIGICDevengado == null) {
			panelIGICDevengado = new PanelIGICDevengado();
			// Sized 820 wide so that, from x 4, it ends at x 824, inside the 836-wide box.
			panelIGICDevengado.setSize(820, 300);
			panelIGICDevengado.setLocation(new Point(4, 24));
		}
		return panelIGICDevengado;
	}

	public PanelIGICDeducible getPanelIGICDeducible() {
		if (panelIGICDeducible == null) {
			panelIGICDeducible = new PanelIGICDeducible();
			// Only the location is set, so the deductible panel must size itself in its own
			// constructor, or it would not show under the null layout.
			panelIGICDeducible.setLocation(new Point(4, 315));
		}
		return panelIGICDeducible;
	}
	
	
	
}
