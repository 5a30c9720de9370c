/*
 * Provides the blank 904 by 250 bordered panel shown in the detail slot when no recognised nature
 * is chosen. It has no children, and its border has no title text, so the title font and colour
 * settings show nothing.
 */
package org.bravanor.ext.pa.mod600.vista.paneles.bien;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;

import javax.swing.BorderFactory;
import javax.swing.JPanel;
import javax.swing.border.TitledBorder;

public class PanelSinBien extends JPanel {

	private static final long serialVersionUID = 1L;
	
	public PanelSinBien() {
		inicializar();
	}
	
	private void inicializar() {
		this.setLayout(null);
		this.setSize(904, 250);
		this.setPreferredSize(new Dimension(904, 250));
		TitledBorder brdBordePrincipal = BorderFactory.createTitledBorder(null, null, TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION, null, null);
		brdBordePrincipal.setTitleFont(new Font("Arial", Font.BOLD, 12));
		brdBordePrincipal.setTitleColor(Color.black);
		this.setBorder(brdBordePrincipal);
			
	}

}
