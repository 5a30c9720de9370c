/*
 * A 940 by 30 strip with absolute layout that shows a bold label and a read-only field for the
 * total purchase price of continued operations in the same calendar month; both use one tooltip
 * text. The constructor calls inicializar, which adds the two components through their lazy
 * getters. The getters are public, so callers can also reach the field to set its value.
 */
package org.bravanor.ext.pa.mod600.vista.paneles.operacionContinuada;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Rectangle;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

public class PanelTotalPrecioAdquisicion extends JPanel {
	
	private static final long serialVersionUID = 6304896505782232539L;
	
	/**
	 * Used as the tooltip for both the label and the field, so both show the same explanation on
	 * hover.
	 */
	private String tooltotalPrecio = "Suma de los precios de adquisición de todas las operaciones continuadas del mismo mes natural.";
	
	private JLabel jlblTotalPrecioAdquisicion = null;
	private JTextField jtxfTotalPrecioAdquisicion = null;

	/**
	 * This is the default constructor
	 */
	public PanelTotalPrecioAdquisicion() {
		
		inicializar();		
	}

	/**
	 * Metodo que inicializa el panel
	 */
	private  void inicializar() {
		this .setLayout(null);
		this.setSize(940, 30);
		this.setPreferredSize(new Dimension(940, 30));
		this.add(getJlblTotalPrecioAdquisicion(), null);
		this.add(getJtxfTotalPrecioAdquisicion(), null);

	}

	/**
	 * This method initializes jlblTotalPrecioAdquisicion	
	 * 	
	 * @return javax.swing.JLabel	
	 */
	public JLabel getJlblTotalPrecioAdquisicion() {
		if (jlblTotalPrecioAdquisicion == null) {
			jlblTotalPrecioAdquisicion = new JLabel();
			jlblTotalPrecioAdquisicion.setFont(new Font("Arial", Font.BOLD, 12));
			jlblTotalPrecioAdquisicion.setText("Total precio de adquisición ............ :");
			jlblTotalPrecioAdquisicion.setToolTipText(tooltotalPrecio);
			// With a width of 250 starting at x 555, the label box reaches x 805, which is past x
			// 753 where the field begins.
			jlblTotalPrecioAdquisicion.setBounds(new Rectangle(555, 14, 250, 15));
		}
		return jlblTotalPrecioAdquisicion;
	}

	/**
	 * This method initializes jtxfTotalPrecioAdquisicion	
	 * 	
	 * @return javax.swing.JTextField	
	 */
	public JTextField getJtxfTotalPrecioAdquisicion() {
		if (jtxfTotalPrecioAdquisicion == null) {
			jtxfTotalPrecioAdquisicion = new JTextField();
			jtxfTotalPrecioAdquisicion.setFont(new Font("Arial", Font.PLAIN, 12));
			// The field cannot take focus or be edited, so its value changes only through setText
			// in code; right alignment keeps the amount flush with the field's edge.
			jtxfTotalPrecioAdquisicion.setFocusable(false);
			jtxfTotalPrecioAdquisicion.setEditable(false);
			jtxfTotalPrecioAdquisicion.setHorizontalAlignment(JTextField.RIGHT);
			jtxfTotalPrecioAdquisicion.setToolTipText(tooltotalPrecio);
			jtxfTotalPrecioAdquisicion.setPreferredSize(new Dimension(180, 20));
			jtxfTotalPrecioAdquisicion.setBounds(new Rectangle(753, 9, 180, 20));
			jtxfTotalPrecioAdquisicion.setBackground(new Color(255, 255, 216));
		}
		return jtxfTotalPrecioAdquisicion;
	}
}
