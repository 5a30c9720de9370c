package org.bravanor.ext.pa.mod415.vista.paneles;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Point;
import java.awt.Rectangle;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.border.TitledBorder;

public class PanelEjercicio extends JPanel {

	private static final long serialVersionUID = 4667734080697040395L;
	private JLabel jlblEjercicio = null;
	private JTextField jtxfEjercicio = null;

	/**
	 * This is the default constructor
	 */
	public PanelEjercicio() {
		super();
		initialize();
	}

	/*
	 * Este método inicializa esta clase. Y se especifica el comportamiento del
	 * panel. 
	 */
	private void initialize() {
		// Creación del borde con título
		TitledBorder tb = BorderFactory.createTitledBorder(null, "1. - Ejercicio", 
				TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION, 
				null,	null);
		tb.setTitleFont(new java.awt.Font("Arial", java.awt.Font.BOLD, 13));  
		tb.setTitleColor(Color.black);
		// Creación de la etiqueta, con sus propiedades
		jlblEjercicio = new JLabel();
		jlblEjercicio.setText("Ejercicio: ");
		jlblEjercicio.setLocation(new Point(36, 43));
		jlblEjercicio.setSize(new Dimension(68, 15));
    jlblEjercicio.setFont(new java.awt.Font("Arial", java.awt.Font.PLAIN, 12));  
		// With the null layout set here, the label and the text field keep the location, size and
		// bounds given to them; a layout manager would recompute those values.
		setLayout(null);
		setSize(220, 84);
		setPreferredSize(new Dimension(220, 84));
		setBorder(tb);
		
		// Añadir los componentes
		this.add(jlblEjercicio, null);
		this.add(getJtxfEjercicio(), null);
		
	}
	

	/*
	 * Método para establecer la propiedades del cuadro de texto, 
	 * que almancena el valor del ejercicio de la declaración. 
	 */
	public JTextField getJtxfEjercicio() {
		// The field is created on first call and reused after that. It is read-only and not
		// focusable, so its value can only be set from code.
		if (jtxfEjercicio == null) {
			jtxfEjercicio = new JTextField();
			jtxfEjercicio.setPreferredSize(new Dimension(40, 20));
			jtxfEjercicio.setBounds(new Rectangle(107, 40, 47, 20));
			jtxfEjercicio.setEditable(false);
			jtxfEjercicio.setBackground(new Color(255, 255, 216));
			jtxfEjercicio.setFocusable(false);
    	jtxfEjercicio.setFont(new java.awt.Font("Arial", java.awt.Font.PLAIN, 13));  
		}
		return jtxfEjercicio;
	}
	
	/**
	 * Goes through the getter so the field exists even if this runs before initialize.
	 */
	public void setTextFieldBackground(Color color) { getJtxfEjercicio().setBackground(color); }
	public Color getTextFieldBackground() { return getJtxfEjercicio().getBackground(); }

}
