/*
 * Builds a fixed-size Swing panel that holds one identification-data subpanel, titled for the
 * usufructuary. The subpanel is created lazily on first request and then reused, so the
 * constructor and the tooltip method work on the same instance.
 */
package org.bravanor.ext.pa.mod653.vista.paneles.usufructo;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;

import javax.swing.BorderFactory;
import javax.swing.JPanel;
import javax.swing.border.TitledBorder;

import org.bravanor.ext.pa.sucesiones.comun.vista.paneles.contribuyente.PanelDatosIdentificativos;

/**
 * Panel para recoger los datos del usufructuario.
 */
public class PanelUsufructuario extends JPanel {

	private static final long serialVersionUID = 1L;

	/** Datos identificativos del usufructuario. */
	private PanelDatosIdentificativos panelDatosUsufructuario = null;
	
	/**
	 * Constructor.
	 */
	public PanelUsufructuario() {
		super();
		inicializar();
	}
	
	private void inicializar(){
		// With no layout manager, the subpanel is placed by its own bounds.
		this.setLayout(null);
		this.setSize(900, 218);
		// The preferred size matches the fixed size, so parents that use layout managers also
		// reserve 900 by 218.
		this.setPreferredSize(new Dimension(900, 218));
		this.add(getPanelDatosUsufructuario(), null);
	}
	
	/**
	 * @return Panel de los datos identificativos asociados al usufructuario.
	 */
	public PanelDatosIdentificativos getPanelDatosUsufructuario() {
		// The border is built only when the subpanel is first created, so repeated calls never
		// stack or replace it.
		if (panelDatosUsufructuario == null) {
			panelDatosUsufructuario = new PanelDatosIdentificativos();
			// A null border argument makes the look-and-feel default border frame the title.
			TitledBorder titledBorder = BorderFactory.createTitledBorder(null,
					"Datos del usufructuario", TitledBorder.DEFAULT_JUSTIFICATION,
					TitledBorder.DEFAULT_POSITION, null, null);
			titledBorder.setTitleFont(new Font("Arial", Font.BOLD, 12));
			titledBorder.setTitleColor(Color.black);
			panelDatosUsufructuario.setBorder(titledBorder);
		}
		return panelDatosUsufructuario;
	}
	
	/**
	 * Establece el tooltiptext de los elementos del panel.
	 */
	public void estableceToolTipText(){
		// Goes through the getter, so it also works before the subpanel exists.
		getPanelDatosUsufructuario().estableceToolTipText();
	}
}
