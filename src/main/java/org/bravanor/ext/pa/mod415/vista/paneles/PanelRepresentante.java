/*
 * Builds the fixed-layout block that shows the representative's surname and name, NIF and post
 * (cargo) as three labelled text fields under a titled border. The constructor runs initialize,
 * which creates the labels and, through the lazy getters, the text fields. Every field therefore
 * exists once construction ends, and callers read and fill the fields through those getters.
 */
package org.bravanor.ext.pa.mod415.vista.paneles;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Point;
import java.awt.Rectangle;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JTextField;
import javax.swing.border.TitledBorder;

/**
 * Panel que representa los datos del representante del declarante
 * 
 */
public class PanelRepresentante extends javax.swing.JPanel  {
	
	/** Serial version UID */
	private static final long serialVersionUID = -4222247668867735232L;  
	
	private JLabel jlblNombre = null;

	private JTextField JtxfNombre = null;  
	
	private JLabel jlblNif = null;

	private JTextField jtxfNif = null;  

	private JLabel jlblCargo = null;

	private JTextField jtxfCargo = null;  

	public PanelRepresentante() {
		super();
		initialize();
	}  
	
	/**
	 * With a null layout every child is placed by its own bounds, so the coordinates below fix the
	 * visual order. NIF is at x 10 to 106, name runs from x 110 to 604, and post from x 608 to
	 * 980. Each label sits at y 20, 16 pixels above its field at y 36.
	 */
	private void initialize() {
		
		TitledBorder titledBorder = BorderFactory.createTitledBorder(
				null, "4. - Representante", TitledBorder.DEFAULT_JUSTIFICATION, 
				TitledBorder.DEFAULT_POSITION, null, null);
		titledBorder.setTitleFont(new java.awt.Font("Arial", java.awt.Font.BOLD, 13));
		titledBorder.setTitleColor(Color.black);
		
		jlblCargo = new JLabel();
		jlblCargo.setText("Cargo o empleo");
		jlblCargo.setSize(new Dimension(348, 15));
		jlblCargo.setLocation(new Point(614, 20));
		jlblCargo.setFont(new java.awt.Font("Arial", java.awt.Font.PLAIN, 12));
		
		jlblNif = new JLabel();
		jlblNif.setBounds(new Rectangle(19, 20, 105, 15));
		jlblNif.setPreferredSize(new java.awt.Dimension(21, 16));
		jlblNif.setText("NIF");
		jlblNif.setFont(new java.awt.Font("Arial", java.awt.Font.PLAIN, 12));
		
		jlblNombre = new JLabel();
		jlblNombre.setText("Apellidos y nombre");
		jlblNombre.setSize(new Dimension(241, 15));
		jlblNombre.setLocation(new Point(120, 20));
		jlblNombre.setFont(new java.awt.Font("Arial", java.awt.Font.PLAIN, 12));
		
		this.setLayout(null);
		this.setPreferredSize(new Dimension(990, 70));
		this.setSize(990, 70);
		this.setBorder(titledBorder);
		this.add(jlblNombre, null);
		this.add(getJtxfNombre(), null);
		this.add(jlblNif, null);
		this.add(getJtxfNif(), null);
		this.add(jlblCargo, null);
		this.add(getJtxfCargo(), null);
	}
	
	/**
	 * Creates the field on the first call and returns the same instance afterwards; initialize
	 * makes that first call, so later callers always get the field already added to the panel.
	 */
	public JTextField getJtxfNombre() {
		if (JtxfNombre == null) {
			JtxfNombre = new JTextField();
			JtxfNombre.setBounds(new Rectangle(110, 36, 494, 20));
			JtxfNombre.setFont(new java.awt.Font("Arial", java.awt.Font.PLAIN, 13));
			JtxfNombre.setBackground(Color.white);
		}
		return JtxfNombre;
	}
	
	public JTextField getJtxfNif() {
		if (jtxfNif == null) {
			jtxfNif = new JTextField();
			// The null layout does not read the preferred size, so only the size set on the next
			// line takes effect and the field is 96 pixels wide.
			jtxfNif.setPreferredSize(new Dimension(114, 20));
			jtxfNif.setSize(new Dimension(96, 20));
			jtxfNif.setLocation(new Point(10, 36));
			jtxfNif.setFont(new java.awt.Font("Arial", java.awt.Font.PLAIN, 13));
			jtxfNif.setBackground(Color.white);
		} 
		return jtxfNif;
	}
	
	public JTextField getJtxfCargo() {
		if (jtxfCargo == null) {
			jtxfCargo = new JTextField();
			// As with the NIF field, the null layout places this field with the 372-pixel size set
			// next, not the 595-pixel preferred size.
			jtxfCargo.setPreferredSize(new Dimension(595, 20));
			jtxfCargo.setSize(new Dimension(372, 20));
			jtxfCargo.setLocation(new Point(608, 36));
			jtxfCargo.setFont(new java.awt.Font("Arial", java.awt.Font.PLAIN, 13));
			jtxfCargo.setBackground(Color.white);
		} 
		return jtxfCargo;
	}
	
	/**
	 * The cast holds as long as the border is the TitledBorder set in initialize; replacing it
	 * with another border type makes this method and setTitulo throw ClassCastException.
	 */
	public String getTitulo() {
		return ((TitledBorder)this.getBorder()).getTitle();
	}
	
	public void setTitulo(String titulo) {
		((TitledBorder)this.getBorder()).setTitle(titulo);
	}

	/**
	 * Indica si el contenedor permitirá editar los datos que contiene
	 */
	public void setEnabled(boolean enabled) {
		// Uses the fields directly rather than the getters, which works only because the
		// constructor has already created them; super.setEnabled is not called, so the panel's own
		// enabled state stays as it was.
		JtxfNombre.setEnabled(enabled);
		jtxfNif.setEnabled(enabled);
		jtxfCargo.setEnabled(enabled);
	}
}
