/*
 * Wraps a PanelCasillas in a fixed-layout panel titled "3 - Autoliquidación", creating the inner
 * panel lazily and placing it at (4, 15) inside the border.
 */
package org.bravanor.ext.pa.mod421.vista.paneles;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Point;

import javax.swing.BorderFactory;
import javax.swing.JPanel;
import javax.swing.border.TitledBorder;

public class PanelLiquidacion extends JPanel {

	private static final long serialVersionUID = 1L;

	private PanelCasillas panelCasillas = null;

	/**
	 * Constructor
	 */
	public PanelLiquidacion() {
		super();
		inicializar();
	}

	/**
	 * Inicialización de la clase
	 */
	private void inicializar() {
		TitledBorder titledBorder = BorderFactory.createTitledBorder(null,
				"3 - Autoliquidación", TitledBorder.DEFAULT_JUSTIFICATION,
				TitledBorder.DEFAULT_POSITION, null, null);

		titledBorder.setTitleFont(new Font("Arial", Font.BOLD, 12));
		titledBorder.setTitleColor(Color.black);

		this.setBorder(titledBorder);
		// With a null layout, the inner panel is placed by the location set in getPanelCasillas
		// rather than by a layout manager.
		this.setLayout(null);
		this.setSize(836, 515);
		// The actual height starts at 515 while the preferred height is 630, so a container that
		// sizes by preference gives it 115 more pixels.
		this.setPreferredSize(new Dimension(836, 630));
		this.add(getPanelCasillas(), null);
	}

	public PanelCasillas getPanelCasillas() {
		if (panelCasillas == null) {
			panelCasillas = new PanelCasillas();
			panelCasillas.setLocation(new Point(4, 15));
		}
		return panelCasillas;
	}

}
