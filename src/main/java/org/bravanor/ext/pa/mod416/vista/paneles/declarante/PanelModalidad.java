/*
 * Builds the modality box on an absolute layout: two checkboxes, complementary and substitutive,
 * plus a label and a receipt-number text field. The text field starts read-only and unfocusable.
 * habilitarJustificanteSustitutiva switches its editability, focus and background together, while
 * setEnabled switches all three input controls at once.
 */
package org.bravanor.ext.pa.mod416.vista.paneles.declarante;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Point;
import java.awt.Rectangle;

import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.SwingConstants;
import javax.swing.UIManager;
import javax.swing.border.TitledBorder;

import org.bravanor.ext.pa.tributos.vista.JFrameModeloComun;

/**
 * Clase que corresponde al panel modalidad y justificante
 * 
 */

public class PanelModalidad extends JPanel {

	private static final long serialVersionUID = 1L;
	private JLabel jlblJustificante = null;
	private JTextField jtxfJustificante = null;
	private JCheckBox jchkComplementaria = null;
	private JCheckBox jchkSustitutiva = null;

	/**
	 * Constructor de la clase principal
	 * 
	 */
	public PanelModalidad() {
		super();
		// The title uses bold 13-point Arial, one point larger than the parent form's border
		// title.
		setBorder(new TitledBorder(UIManager.getBorder("TitledBorder.border"), "Modalidad", TitledBorder.LEADING,TitledBorder.TOP, new Font("Arial", Font.BOLD, 13), Color.BLACK));
		initialize();
	}

	private void initialize() {
		// The parent form overrides this with 336x84. The text field ends at 204 + 130 = 334, so
		// it still fits.
		this.setSize(356, 84);
		this.setPreferredSize(new Dimension(345, 84));
		this.setLayout(null);
		this.add(getJchkComplementaria(), null);
		this.add(getJchkSustitutiva(), null);
		this.add(getJlblJustificante(), null);
		this.add(getJtxfJustificante(), null);
	}

	public JLabel getJlblJustificante() {
		if(jlblJustificante == null){
			jlblJustificante = new JLabel();
			jlblJustificante.setText("Nº Justificante: ");
			jlblJustificante.setSize(new Dimension(88, 15));
			jlblJustificante.setHorizontalTextPosition(SwingConstants.RIGHT);
			jlblJustificante.setHorizontalAlignment(SwingConstants.LEFT);
			// The label spans x = 110 to 198, ending 6 pixels before the text field at 204.
			jlblJustificante.setLocation(new Point(110, 51));
			jlblJustificante.setFont(new Font("Arial", Font.PLAIN, 12));
		}
		return jlblJustificante;
	}

	public JTextField getJtxfJustificante() {
		if(jtxfJustificante == null){
			jtxfJustificante = new JTextField();
			jtxfJustificante.setPreferredSize(new Dimension(40, 20));
			jtxfJustificante.setBounds(new Rectangle(204, 49, 130, 20));
			jtxfJustificante.setHorizontalAlignment(SwingConstants.LEFT);
			// The field stays read-only and unfocusable until
			// habilitarJustificanteSustitutiva(true) is called. Its starting background is a fixed
			// RGB value, not the constant applied when it is disabled later.
			jtxfJustificante.setEditable(false);
			jtxfJustificante.setBackground(new Color(255, 255, 216));
			jtxfJustificante.setFocusable(false);
			jtxfJustificante.setFont(new Font("Arial", Font.PLAIN, 13));
		}
		return jtxfJustificante;
	}

	public JCheckBox getJchkComplementaria() {
		if(jchkComplementaria == null){
			jchkComplementaria = new JCheckBox("Complementaria");
			jchkComplementaria.setBounds(10, 24, 119, 20);
			jchkComplementaria.setFont(new Font("Arial", Font.PLAIN, 12));
		}
		return jchkComplementaria;
	}
	
	public JCheckBox getJchkSustitutiva() {
		if (jchkSustitutiva == null) {
			jchkSustitutiva = new JCheckBox("Sustitutiva");
			jchkSustitutiva.setBounds(10, 48, 100, 20);
			jchkSustitutiva.setFont(new Font("Arial", Font.PLAIN, 12));
		}
		return jchkSustitutiva;
	}
	
	/**
	 * Editable and focusable are switched together, so a locked field also cannot take keyboard
	 * focus. The background follows: white when enabled, otherwise the shared unfocusable color.
	 */
	public void habilitarJustificanteSustitutiva(boolean enabled){
		getJtxfJustificante().setEditable(enabled);
		getJtxfJustificante().setFocusable(enabled);
		if (enabled) {
			getJtxfJustificante().setBackground(Color.WHITE);
		} else {
			getJtxfJustificante().setBackground(JFrameModeloComun.COLOR_RECUADRO_NO_ENFOCABLE);
		}
	}
	
	/**
	 * Passes the value only to the two checkboxes and the text field, leaving the label as it is.
	 * Disabling the field does not change its editable state.
	 */
	public void setEnabled(boolean value) {
		getJchkComplementaria().setEnabled(value);
		getJchkSustitutiva().setEnabled(value);
		getJtxfJustificante().setEnabled(value);
	}

}
