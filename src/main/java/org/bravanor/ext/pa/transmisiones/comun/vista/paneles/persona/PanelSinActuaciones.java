/*
 * Empty, fixed 900 by 118 panel with a null layout and an untitled border. The editing panels show
 * it as the placeholder when the actuaciones subpanel is not displayed.
 */
package org.bravanor.ext.pa.transmisiones.comun.vista.paneles.persona;

import javax.swing.BorderFactory;
import javax.swing.JPanel;
import javax.swing.border.TitledBorder;

public class PanelSinActuaciones extends JPanel
{
	private static final long serialVersionUID = 1L;
	/**
	 * This is the default constructor
	 */
	public PanelSinActuaciones()
	{
		inicializar();
	}
	
	private void inicializar()
	{
		setLayout(null);
		/*TODO Medida al 100%*/
		setSize(900,118);
		setPreferredSize(new java.awt.Dimension(900,118));
		TitledBorder titledBorder = BorderFactory.createTitledBorder(null,
					null, javax.swing.border.TitledBorder.DEFAULT_JUSTIFICATION, javax.swing.border.TitledBorder.DEFAULT_POSITION, null, null);
		// Font and colour only show once a title is set on the border, since it is created without
		// one.
		titledBorder.setTitleFont(new java.awt.Font("Arial",java.awt.Font.BOLD,12));
		titledBorder.setTitleColor(java.awt.Color.black);
		setBorder(titledBorder);
	}
}
