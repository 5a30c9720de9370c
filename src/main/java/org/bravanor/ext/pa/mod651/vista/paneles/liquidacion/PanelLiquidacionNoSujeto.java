/*
 * Extends the shared not-subject/prescribed panel with one more checkbox, labelled as a donation
 * under a suspensive condition, and gives the panel an empty-titled border. The checkbox is
 * created once and added during construction. PanelLiquidacion relies on that when it later moves
 * and resizes it.
 */
package org.bravanor.ext.pa.mod651.vista.paneles.liquidacion;

import java.awt.Color;
import java.awt.Font;

import javax.swing.BorderFactory;
import javax.swing.JCheckBox;
import javax.swing.border.TitledBorder;

import org.bravanor.ext.pa.sucesiones.comun.vista.paneles.liquidacion.PanelLiquidacionNoSujetaPrescrita;

public class PanelLiquidacionNoSujeto extends
		PanelLiquidacionNoSujetaPrescrita {

	private static final long serialVersionUID = 1L;

	private JCheckBox jchkDonacionSometidaCondicionSuspensiva = null;

	/**
	 * This is the default constructor
	 */
	public PanelLiquidacionNoSujeto() {
		super();
		this.inicializar();
	}

	/**
	 * This method initializes this
	 * 
	 */
	private void inicializar() {

		TitledBorder titledBorder = BorderFactory.createTitledBorder(null, "",
				TitledBorder.DEFAULT_JUSTIFICATION,
				TitledBorder.DEFAULT_POSITION, null, null);

		titledBorder.setTitleFont(new Font("Arial", Font.BOLD, 12));
		titledBorder.setTitleColor(Color.black);
		setBorder(titledBorder);

		add(getJchkDonacionSometidaCondicionSuspensiva(), null);

	}

	public JCheckBox getJchkDonacionSometidaCondicionSuspensiva() {
		if (jchkDonacionSometidaCondicionSuspensiva == null) {
			jchkDonacionSometidaCondicionSuspensiva = new JCheckBox();
			jchkDonacionSometidaCondicionSuspensiva
					.setText("Donaci\u00F3n sometida a condici\u00F3n suspensiva");
			jchkDonacionSometidaCondicionSuspensiva.setFont(new Font("Arial",
					Font.PLAIN, 12));
			// PanelLiquidacion replaces these bounds with location (520,39) and size 310x23.
			jchkDonacionSometidaCondicionSuspensiva.setBounds(419, 39, 270, 23);
		}
		return jchkDonacionSometidaCondicionSuspensiva;
	}

	/**
	 * Only toggles the added checkbox; the inherited checkboxes keep their state because super is
	 * not called. It reads the field directly, which inicializar sets in the constructor, so this
	 * must not run before construction finishes.
	 */
	@Override
	public void setEnabled(boolean esActivo) {
		this.jchkDonacionSometidaCondicionSuspensiva.setEnabled(esActivo);
	}

}
