/*
 * Shows the collective-submission summary as a titled box with a heading label and two label and
 * field pairs for the declarant and declared totals. The constructor calls inicializa, which
 * creates each component through its lazy getter and adds it at fixed bounds. Other code reaches
 * the fields through the public getters to show the totals, because neither field accepts typing
 * or focus.
 */
package org.bravanor.ext.pa.mod416.vista.paneles.presentador;

import java.awt.Color;
import java.awt.Font;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.border.TitledBorder;

/**
 * Panel de resumen presentador.
 * 
 */
public class PanelResumenPresentador extends JPanel {

	private JLabel jlblResumen = null;

	private JLabel jlblTotalDeclarantes = null;

	private JLabel jlblTotalDeclarados = null;

	private JTextField jtxfTotalDeclarantes = null;

	private JTextField jtxfTotalDeclarados = null;


	/**
	 * Constructor de PanelResumenPresentador.
	 */
	public PanelResumenPresentador() {
		super();

		inicializa();
	}

	/**
	 * This method initializes this.
	 */
	private void inicializa() {

		// Font and colour are set on the border after it is built, since the factory call passes
		// null for both.
		TitledBorder titledBorder = BorderFactory.createTitledBorder(null,
				"3. - Presentación Colectiva ",
				TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION,
				null, null);
		titledBorder.setTitleFont(new java.awt.Font("Arial", Font.BOLD, 13));
		titledBorder.setTitleColor(Color.black);
		setLayout(null);
		// The presenter panel resizes this one to 834 by 82 after construction, so the 990 by 120
		// size lasts only until then.
		setSize(990, 120);
		setPreferredSize(new java.awt.Dimension(834,82));
		setBorder(titledBorder);

		setBorder(titledBorder);
        add(getJlblResumen(), null);
        add(getJlblTotalDeclarantes(), null);
        add(getJtxfTotalDeclarantes(), null);
        add(getJlblTotalDeclarados(), null);
        add(getJtxfTotalDeclarados(), null);
	}

	/**
	 * This method initializes jlblResumen
	 *
	 * @return javax.swing.JLabel
	 */
	public JLabel getJlblResumen() {
		if(jlblResumen== null) {
			jlblResumen = new JLabel();
			jlblResumen.setText("Resumen de datos : ");
			// y 38 with height 14 puts the heading's centre at 45, about midway between the two
			// field centres at 29.5 and 59.5.
			jlblResumen.setBounds(new java.awt.Rectangle(230, 38, 127, 14));
			jlblResumen.setFont(new Font("Arial", Font.BOLD, 12));
		}

		return jlblResumen;
	}

	/**
	 * This method initializes jlblTotalDeclarantes
	 *
	 * @return javax.swing.JLabel
	 */
	public JLabel getJlblTotalDeclarantes() {
		if(jlblTotalDeclarantes== null) {
			jlblTotalDeclarantes = new JLabel();
			jlblTotalDeclarantes.setText("Número total de declarantes: ");
			jlblTotalDeclarantes.setFont(new Font("Arial", Font.PLAIN, 12));
			// The label sits 2 pixels below its 19-high field at y 20, so the label's centre at 29
			// lines up with the field's centre at 29.5.
			jlblTotalDeclarantes.setBounds(new java.awt.Rectangle(380, 22, 180, 14));
		}

		return jlblTotalDeclarantes;
	}

	/**
	 * This method initializes jtxfTotalDeclarantes
	 *
	 * @return javax.swing.JTextField
	 */
	public JTextField getJtxfTotalDeclarantes() {
		if(jtxfTotalDeclarantes== null) {
			jtxfTotalDeclarantes = new JTextField();
			// Not editable and not focusable, yet left enabled, so the count shows in normal
			// colours while the user can neither type into nor tab to it; the value has to be set
			// from code.
			jtxfTotalDeclarantes.setEditable(false);
			jtxfTotalDeclarantes.setEnabled(true);
			jtxfTotalDeclarantes.setHorizontalAlignment(javax.swing.JTextField.RIGHT);
			jtxfTotalDeclarantes.setBounds(new java.awt.Rectangle(580, 20, 100, 19));
			jtxfTotalDeclarantes.setBackground(new Color(255,255,216));
			jtxfTotalDeclarantes.setFocusable(false);
		}

		return jtxfTotalDeclarantes;
	}

	/**
	 * This method initializes jlblTotalDeclarados
	 *
	 * @return javax.swing.JLabel
	 */
	public JLabel getJlblTotalDeclarados() {
		if(jlblTotalDeclarados== null) {
			jlblTotalDeclarados = new JLabel();
			jlblTotalDeclarados.setText("Número total de declarados: ");
			jlblTotalDeclarados.setFont(new Font("Arial", Font.PLAIN, 12));
			jlblTotalDeclarados.setBounds(new java.awt.Rectangle(380, 52, 188, 14));
		}

		return jlblTotalDeclarados;
	}

	/**
	 * This method initializes jtxfTotalDeclarados
	 *
	 * @return javax.swing.JTextField
	 */
	public JTextField getJtxfTotalDeclarados() {
		if(jtxfTotalDeclarados== null) {
			jtxfTotalDeclarados = new JTextField();
			jtxfTotalDeclarados.setEditable(false);
			jtxfTotalDeclarados.setForeground(Color.black);
			jtxfTotalDeclarados.setBackground(new Color(255,255,216));
			jtxfTotalDeclarados.setHorizontalAlignment(javax.swing.JTextField.RIGHT);
			jtxfTotalDeclarados.setBounds(new java.awt.Rectangle(580, 50, 100, 19));
			jtxfTotalDeclarados.setEnabled(true);
			jtxfTotalDeclarados.setFocusable(false);
		}

		return jtxfTotalDeclarados;
	}

}
