/*
 * Extends the shared no-sujeta/prescrita liquidation panel with a bold black titled border and a
 * labelled combo box for partial liquidation, both placed at fixed pixel bounds. The combo box is
 * built lazily by its getter, so the constructor and every caller get the same instance.
 */
package org.bravanor.ext.pa.mod652.vista.paneles.liquidacion;

import java.awt.Color;
import java.awt.Font;

import javax.swing.BorderFactory;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.border.TitledBorder;

import org.bravanor.ext.pa.sucesiones.comun.vista.paneles.liquidacion.PanelLiquidacionNoSujetaPrescrita;

/**
 * Fecha de devengo, liquidación no sujeta o prescrita y, en el modelo 652, si la liquidación es
 * parcial (S o N).
 */
public class PanelNoSujetaPrescrita extends PanelLiquidacionNoSujetaPrescrita {

	private static final long serialVersionUID = 1L;

	private JComboBox<String> jcmbLiquidacionParcial = null;

	public PanelNoSujetaPrescrita() {
		TitledBorder titledBorder = BorderFactory.createTitledBorder(null, "Liquidación  No Sujeta/Prescrita",
				TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION, null, null);
		titledBorder.setTitleFont(new Font("Arial", Font.BOLD, 12));
		titledBorder.setTitleColor(Color.black);
		setBorder(titledBorder);
		JLabel etiqueta = new JLabel("Liquidación parcial");
		etiqueta.setFont(new Font("Arial", Font.PLAIN, 12));
		etiqueta.setBounds(430, 23, 120, 15);
		add(etiqueta);
		add(getJcmbLiquidacionParcial());
	}

	/**
	 * Creates the combo box on the first call only and returns that one afterwards. It starts with
	 * no items, because none are added here.
	 */
	public JComboBox<String> getJcmbLiquidacionParcial() {
		if (jcmbLiquidacionParcial == null) {
			jcmbLiquidacionParcial = new JComboBox<String>();
			jcmbLiquidacionParcial.setFont(new Font("Arial", Font.PLAIN, 12));
			jcmbLiquidacionParcial.setBounds(430, 42, 60, 20);
		}
		return jcmbLiquidacionParcial;
	}
}
