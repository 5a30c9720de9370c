/*
 * Wraps one identification panel with contact fields in a fixed 920 by 210 tab and gives that
 * panel a titled border. The two public methods forward to the inner panel, so the tab can be
 * driven without reaching into it.
 */
package org.bravanor.ext.pa.sucesiones.comun.vista.paneles.representante;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;

import javax.swing.BorderFactory;
import javax.swing.JPanel;
import javax.swing.border.TitledBorder;

import org.bravanor.ext.pa.sucesiones.comun.vista.paneles.contribuyente.PanelDatosIdentificativos;

/**
 * Pestaña del representante: un bloque de datos identificativos con su título.
 */
public class PanelRepresentante extends JPanel {

	private static final long serialVersionUID = 1L;

	private PanelDatosIdentificativos panelDatosRepresentante = null;

	public PanelRepresentante() {
		super();
		setLayout(null);
		// A size and preferred size of 920 by 210 hold the inner panel at 8,10 with width 900 and
		// height 196, leaving a margin of 12 on the right and 4 at the bottom.
		setSize(920, 210);
		setPreferredSize(new Dimension(920, 210));
		add(getPanelDatosRepresentante(), null);
	}

	public PanelDatosIdentificativos getPanelDatosRepresentante() {
		if (panelDatosRepresentante == null) {
			panelDatosRepresentante = new PanelDatosIdentificativos();
			TitledBorder titulo = BorderFactory.createTitledBorder(null, "Datos del representante",
					TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION, null, null);
			titulo.setTitleFont(new Font("Arial", Font.BOLD, 12));
			titulo.setTitleColor(Color.black);
			panelDatosRepresentante.setBorder(titulo);
			// Height 196 covers the contact row, whose fields end at y 184, plus the border; width
			// 900 holds the postal code column, which ends at x 810.
			panelDatosRepresentante.setBounds(8, 10, 900, 196);
		}
		return panelDatosRepresentante;
	}

	public void setEnabledProvinciaMunicipioCodPostal(boolean enabled) {
		getPanelDatosRepresentante().setEnabledProvinciaMunicipioCodPostal(enabled);
	}

	public void estableceToolTipText() {
		getPanelDatosRepresentante().estableceToolTipText();
	}
}
