/*
 * Builds a 240x190 panel titled "Deducción por doble imposición" with one label and one
 * right-aligned text field for the tax paid abroad, both at absolute coordinates. The constructor
 * creates both through the lazy getters, and setEnabled and limpiarPanel then act only on the text
 * field.
 */
package org.bravanor.ext.pa.mod651.vista.paneles.bienes;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.border.TitledBorder;

public class PanelDobleImposicion extends JPanel {

	private JLabel jlblImpuestoExtranjero = null;
	private JTextField jtxfImpuestoExtranjero = null;

	public PanelDobleImposicion() {
		super();
		inicializar();
	}

	private void inicializar() {
		TitledBorder thisTitledBorder = BorderFactory.createTitledBorder(
				null, "Deducción por doble imposición",
				TitledBorder.DEFAULT_JUSTIFICATION,
				TitledBorder.DEFAULT_POSITION, null, null);
		thisTitledBorder.setTitleFont(new Font("Arial", Font.BOLD, 12));
		thisTitledBorder.setTitleColor(Color.black);
		this.setBorder(thisTitledBorder);
		this.setLayout(null);
		// Null layout: the label sits at y 22 to 37 and the field at y 39 to 59, inside the titled
		// border.
		this.setSize(240, 190);
		this.setPreferredSize(new Dimension(240, 190));
		this.add(getJlblImpuestoExtranjero(), null);
		this.add(getJtxfImpuestoExtranjero(), null);
	}

	public JLabel getJlblImpuestoExtranjero() {
		if (jlblImpuestoExtranjero == null) {
			jlblImpuestoExtranjero = new JLabel();
			jlblImpuestoExtranjero.setText("Impuesto satisfecho en el extranjero");
			jlblImpuestoExtranjero.setFont(new Font("Arial", Font.PLAIN, 12));
			jlblImpuestoExtranjero.setSize(207, 15);
			jlblImpuestoExtranjero.setPreferredSize(new Dimension(207, 15));
			jlblImpuestoExtranjero.setLocation(10, 22);
		}
		return jlblImpuestoExtranjero;
	}

	public JTextField getJtxfImpuestoExtranjero() {
		if (jtxfImpuestoExtranjero == null) {
			jtxfImpuestoExtranjero = new JTextField();
			jtxfImpuestoExtranjero.setHorizontalAlignment(JTextField.RIGHT);
			jtxfImpuestoExtranjero.setBackground(Color.WHITE);
			jtxfImpuestoExtranjero.setLocation(10, 39);
			jtxfImpuestoExtranjero.setSize(155, 20);
			jtxfImpuestoExtranjero.setFont(new Font("Arial", Font.PLAIN, 13));
		}
		return jtxfImpuestoExtranjero;
	}

	/**
	 * Overrides JComponent.setEnabled without calling super, so only the text field is switched:
	 * white when enabled and a fixed pale yellow (255, 255, 216) when locked.
	 */
	public void setEnabled(boolean estado) {
		getJtxfImpuestoExtranjero().setEnabled(estado);
		if (estado) {
			getJtxfImpuestoExtranjero().setBackground(Color.WHITE);
		} else {
			getJtxfImpuestoExtranjero()
					.setBackground(new Color(255, 255, 216));
		}
	}
	
	/**
	 * Empties the field's text and leaves its enabled state and background as they are.
	 */
	public void limpiarPanel() {
		getJtxfImpuestoExtranjero().setText("");
	}
	
}
