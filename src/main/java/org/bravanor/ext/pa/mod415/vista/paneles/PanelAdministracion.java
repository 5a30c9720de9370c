/*
 * Builds a fixed 335 by 84 pixel panel under a bold titled border that holds, on one row, a
 * read-only text field and an editable combo box. initialize() creates each child through its lazy
 * getter, so both exist once the constructor returns, and outside code reaches them through those
 * same getters. Enabling or disabling the panel passes the state on to the combo box only.
 */
package org.bravanor.ext.pa.mod415.vista.paneles;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Rectangle;

import javax.swing.BorderFactory;
import javax.swing.JComboBox;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.border.TitledBorder;

public class PanelAdministracion extends JPanel {

	private static final long serialVersionUID = 6619960951575080982L;
	private JTextField jtxtAdministracion = null;
	private JComboBox jcmbAdministracion = null;

	/**
	 * This is the default constructor
	 */
	public PanelAdministracion() {
		super();
		initialize();
	}

	/**
	 * This method initializes this
	 * 
	 * @return void
	 */
	private void initialize() {
		// With no layout manager the panel places each child at its own bounds, so the preferred
		// sizes given to the children do not affect placement.
		this.setLayout(null);
		this.setSize(335, 84);
		this.setPreferredSize(new Dimension(335, 84));
		this.setBorder(BorderFactory.createTitledBorder(null, "Administración Tributaria Insular",
				TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION, new Font("Arial", Font.BOLD, 13),
				Color.black));
		this.add(getJtxtAdministracion(), null);
		this.add(getJcmbAdministracion(), null);
	}

	/**
	 * This method initializes jtxtAdministracion
	 * 
	 * @return javax.swing.JTextField
	 */
	public JTextField getJtxtAdministracion() {
		if (jtxtAdministracion == null) {
			jtxtAdministracion = new JTextField();
			jtxtAdministracion.setPreferredSize(new Dimension(50, 20));
			jtxtAdministracion.setEditable(false);
			// The field spans x 21 to 71 and the combo starts at 75, leaving a 4 pixel gap on the
			// shared row at y 40.
			jtxtAdministracion.setBounds(new Rectangle(21, 40, 50, 20));
			jtxtAdministracion.setBackground(new Color(255, 255, 216));
			jtxtAdministracion.setFocusable(false);
			jtxtAdministracion.setFont(new Font("Arial", Font.PLAIN, 13));
		}
		return jtxtAdministracion;
	}

	/**
	 * This method initializes jcmbAdministracion
	 * 
	 * @return javax.swing.JComboBox
	 */
	public JComboBox getJcmbAdministracion() {
		if (jcmbAdministracion == null) {
			jcmbAdministracion = new JComboBox<>();
			jcmbAdministracion.setPreferredSize(new Dimension(150, 20));
			jcmbAdministracion.setEditable(true);
			jcmbAdministracion.setBounds(new Rectangle(75, 40, 237, 20));
			jcmbAdministracion.setFont(new Font("Arial", Font.PLAIN, 13));
		}
		return jcmbAdministracion;
	}

	@Override
	public void setEnabled(boolean enabled) {
		super.setEnabled(enabled);
		// Reads the field directly, so it relies on initialize() having built the combo during
		// construction; the text field keeps its own state.
		jcmbAdministracion.setEnabled(enabled);
	}

}
