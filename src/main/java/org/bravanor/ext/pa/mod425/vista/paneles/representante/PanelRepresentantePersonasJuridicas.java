/*
 * Holds a notary text field and a formatted power-of-attorney date field, each with its label, in
 * one 820 by 30 row for a legal-person representative. Fields are created lazily by their getters,
 * while labels are built directly in the constructor. setEnabled cascades to both fields and swaps
 * their background as well. limpiarPanel empties both fields.
 */
package org.bravanor.ext.pa.mod425.vista.paneles.representante;

import java.awt.Color;
import java.awt.Dimension;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JFormattedTextField;
import javax.swing.JTextField;

import org.bravanor.ext.pa.mod425.vista.JFrameModelo425;

/**
 * Datos del representante de una persona jurídica: notaría y fecha del poder.
 */
public class PanelRepresentantePersonasJuridicas extends JPanel {

	private static final long serialVersionUID = 1L;

	private JLabel jlblNotaria = null;
	private JTextField jtxfNotaria = null;
	private JLabel jlblFechaPoder = null;
	private JFormattedTextField jtxfFechaPoder = null;

	public PanelRepresentantePersonasJuridicas() {
		super();
		this.setLayout(null);
		this.setSize(820, 30);
		this.setPreferredSize(new Dimension(820, 30));
		jlblNotaria = new JLabel("Notaría:");
		jlblNotaria.setFont(JFrameModelo425.FUENTE_ARIAL_12);
		// Row positions run left to right without overlap: notary label 5–65, its field 70–540,
		// date label 560–670 and date field 675–775, all inside the 820 width.
		jlblNotaria.setBounds(5, 5, 60, 20);
		jlblFechaPoder = new JLabel("Fecha del poder:");
		jlblFechaPoder.setFont(JFrameModelo425.FUENTE_ARIAL_12);
		jlblFechaPoder.setBounds(560, 5, 110, 20);
		this.add(jlblNotaria, null);
		this.add(getJtxfNotaria(), null);
		this.add(jlblFechaPoder, null);
		this.add(getJtxfFechaPoder(), null);
	}

	public JTextField getJtxfNotaria() {
		if (jtxfNotaria == null) {
			jtxfNotaria = new JTextField();
			jtxfNotaria.setFont(JFrameModelo425.FUENTE_ARIAL_12);
			jtxfNotaria.setBounds(70, 5, 470, 20);
		}
		return jtxfNotaria;
	}

	public JFormattedTextField getJtxfFechaPoder() {
		if (jtxfFechaPoder == null) {
			// Built without a formatter, so the field takes any typed text.
			jtxfFechaPoder = new JFormattedTextField();
			jtxfFechaPoder.setFont(JFrameModelo425.FUENTE_ARIAL_12);
			jtxfFechaPoder.setBounds(675, 5, 100, 20);
		}
		return jtxfFechaPoder;
	}

	@Override
	public void setEnabled(boolean enabled) {
		super.setEnabled(enabled);
		// JPanel.setEnabled does not cascade, so each field is switched by hand.
		getJtxfNotaria().setEnabled(enabled);
		getJtxfFechaPoder().setEnabled(enabled);
		// The background changes with the state: white when editable, the application's
		// non-focusable colour when disabled.
		getJtxfNotaria().setBackground(enabled ? Color.WHITE : JFrameModelo425.COLOR_RECUADRO_NO_ENFOCABLE);
		getJtxfFechaPoder().setBackground(enabled ? Color.WHITE : JFrameModelo425.COLOR_RECUADRO_NO_ENFOCABLE);
	}

	public void limpiarPanel() {
		// Clears only the text; enabled state and colours stay as they are.
		getJtxfNotaria().setText("");
		getJtxfFechaPoder().setText("");
	}
}
