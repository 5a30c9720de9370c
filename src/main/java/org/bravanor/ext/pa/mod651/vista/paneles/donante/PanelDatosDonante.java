/*
 * Panel for the "Datos del donante" section. It reuses the identification components built by
 * PanelDatosIdentificativos, hides the fax label and field, and moves the email pair. It then adds
 * a birth-date field and an editable disability-type combo on the same row as the email. The
 * constructor must call super() first so the inherited components exist before they are hidden or
 * moved. Each added component is built once by its lazy getter and then reused.
 */
package org.bravanor.ext.pa.mod651.vista.paneles.donante;

import java.awt.Color;
import java.awt.Font;

import javax.swing.BorderFactory;
import javax.swing.JComboBox;
import javax.swing.JFormattedTextField;
import javax.swing.JLabel;
import javax.swing.JTextField;
import javax.swing.border.TitledBorder;

import org.bravanor.ext.pa.sucesiones.comun.vista.paneles.contribuyente.PanelDatosIdentificativos;
import org.bravanor.ext.pa.tributos.vista.utils.SwingUtils;

public class PanelDatosDonante extends PanelDatosIdentificativos {

	private static final long serialVersionUID = -1L;
	// mantengo las componentes de la clase padre, ocultando las que no son
	// necesarias para el modelo 651: jlblFax y jtxfFax
	private JLabel jlblTipoMinusvalia;
	/**
	 * Each of these four components stays null until its getter first runs; after that the getter
	 * returns the same cached instance.
	 */
	private JComboBox jcmbTipoMinusvalia = null;
	private JLabel jlblFechaNacimiento;
	private JFormattedTextField jtxfFechaNacimiento = null;

	/**
	 * This is the default constructor
	 */
	public PanelDatosDonante() {
		super();
		// que no muestre las componentes de la clase padre que no voy a
		// utilizar en el modelo 651
		this.getJlblFax().setVisible(false);
		this.getJtxfFax().setVisible(false);
		
		// Email label and field sit on the row at y 161/180. Together with the date at x 540
		// (width 90) and the combo at x 653 (width 235), the row runs email 148–528, date 540–630,
		// combo 653–888, inside the 900-pixel preferred width.
		this.getJlblEmail().setBounds(148, 161, 352, 15);
		this.getJtxfEmail().setBounds(148, 180, 380, 20);
		
		this.inicializar();
	}

	/**
	 * This method initializes layout
	 * 
	 */
	private void inicializar() {
		TitledBorder titledBorder = BorderFactory.createTitledBorder(null,
				"Datos del donante", TitledBorder.DEFAULT_JUSTIFICATION,
				TitledBorder.DEFAULT_POSITION, null, null);
		titledBorder.setTitleFont(new java.awt.Font("Arial", Font.BOLD, 12));
		titledBorder.setTitleColor(Color.black);

		// With no layout manager, every child keeps the bounds its getter set, so any position
		// change has to be made by hand in those getters.
		this.setLayout(null);
		// PanelDonante resizes this panel to 900x218 right after construction, so that size
		// replaces 834x170 there; the preferred size set below already matches it.
		this.setSize(834, 170);
		this.setPreferredSize(new java.awt.Dimension(900, 218));
		
		this.setBorder(titledBorder);

		this.add(getJlblTipoMinusvalia(), null);
		this.add(getJcmbTipoMinusvalia(), null);
		this.add(this.getJlblFechaNacimiento(), null);
		this.add(this.getJtxfFechaNacimiento(), null);
	}

	private JLabel getJlblTipoMinusvalia() {
		if (jlblTipoMinusvalia == null) {
			jlblTipoMinusvalia = new JLabel();
			jlblTipoMinusvalia.setText("Tipo de incapacidad");
			jlblTipoMinusvalia.setSize(new java.awt.Dimension(89, 15));
			jlblTipoMinusvalia.setLocation(new java.awt.Point(142, 116));
			jlblTipoMinusvalia.setFont(new java.awt.Font("Arial", Font.PLAIN,
					12));
			// setBounds runs last, so it replaces the size and location set above; the label ends
			// up aligned over the combo at x 653.
			jlblTipoMinusvalia.setBounds(653, 161, 162, 15);
		}
		return jlblTipoMinusvalia;
	}

	/**
	 * This method initializes jcmbTipoMinusvalia
	 * 
	 * @return JComboBox
	 */
	public JComboBox getJcmbTipoMinusvalia() {
		if (jcmbTipoMinusvalia == null) {
			jcmbTipoMinusvalia = new JComboBox();
			jcmbTipoMinusvalia.setSize(new java.awt.Dimension(360, 20));
			jcmbTipoMinusvalia.setLocation(new java.awt.Point(432, 183));
			jcmbTipoMinusvalia.setFont(new java.awt.Font("Arial", Font.PLAIN,
					12));
			// Editable, so a value can be typed as well as picked; this getter adds no items.
			jcmbTipoMinusvalia.setEditable(true);
			// As with the label, these bounds replace the earlier size and location.
			jcmbTipoMinusvalia.setBounds(653, 180, 235, 20);
			
		}
		return jcmbTipoMinusvalia;
	}

	public JLabel getJlblFechaNacimiento() {
		if (jlblFechaNacimiento == null) {
			jlblFechaNacimiento = new JLabel();
			jlblFechaNacimiento.setFont(new java.awt.Font("Arial", Font.PLAIN,
					12));
			jlblFechaNacimiento.setBounds(540, 161, 126, 15);
			jlblFechaNacimiento.setText("<html>Fecha  nacimiento</html>");
		}
		return jlblFechaNacimiento;
	}

	/**
	 * This method initializes jtxfFechaNacimiento
	 * 
	 * @return JFormattedTextField
	 */
	public JFormattedTextField getJtxfFechaNacimiento() {
		if (jtxfFechaNacimiento == null) {
			// No formatter is installed; the underscore text below is only plain initial text, not
			// a committed value.
			jtxfFechaNacimiento = new JFormattedTextField((JFormattedTextField.AbstractFormatter) null);
			jtxfFechaNacimiento.setText("__/__/____");
			jtxfFechaNacimiento.setHorizontalAlignment(JTextField.CENTER);
			jtxfFechaNacimiento.setFont(new java.awt.Font("Arial", Font.PLAIN,
					12));
			// REVERT makes the field go back to its current value when focus leaves without a
			// commit.
			jtxfFechaNacimiento
					.setFocusLostBehavior(JFormattedTextField.REVERT);
			jtxfFechaNacimiento.setBackground(Color.WHITE);
			jtxfFechaNacimiento.setBounds(540, 180, 90, 20);
			// Right-click menu supplied by SwingUtils.
			jtxfFechaNacimiento.setComponentPopupMenu(SwingUtils
					.getMenuEmergente());

		}
		return jtxfFechaNacimiento;
	}

}
