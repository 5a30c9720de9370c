/*
 * Builds a small fixed-layout Swing panel that shows one read-only value beside the label
 * "Ejercicio". Both components are built lazily by their getters, which inicializar calls from the
 * constructor, so they exist before any other method runs. situaSoloEjercicio moves the pair to a
 * second position within the same panel.
 */
package org.bravanor.ext.pa.transmisiones.comun.vista.paneles;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Rectangle;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.SwingConstants;
import javax.swing.border.TitledBorder;

import org.bravanor.ext.pa.transmisiones.comun.logica.ConstantesTransmisiones;

public class PanelEjercicio extends JPanel 
{
	private static final long serialVersionUID = 1L;

	private JLabel jlblEjercicio = null;
	private JTextField jtxfEjercicio = null;


	/**
	 * This is the default constructor
	 */
	public PanelEjercicio() {
		inicializar();		
	}

	/**
	 * This method initializes this
	 */
	private void inicializar() 
	{
		this.setLayout(null);
		// Width 470 here but preferred width 475, so a parent layout that uses the preferred size
		// makes the panel 5 pixels wider than this call does.
		this.setSize(470, 122);
		this.setPreferredSize(new Dimension(475, 122));
		
		TitledBorder tb = BorderFactory.createTitledBorder(null, "Datos autoliquidación", TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION, null, null);
		tb.setTitleFont(new Font("Arial", Font.BOLD, 12));
		tb.setTitleColor(Color.black);
		this.setBorder(tb);
		
		this.add(getJLblEjercicio(), null);
		this.add(getJtxfEjercicio(), null);				
	}
	
	/**
	 * This method initializes jlblEjercicio	
	 * 	
	 * @return javax.swing.JLabel	
	 */
	public JLabel getJLblEjercicio() 
	{
		if (jlblEjercicio == null) 
		{
			jlblEjercicio = new JLabel();
			
			jlblEjercicio.setText("Ejercicio");
			jlblEjercicio.setFont(new Font("Arial", Font.PLAIN, 12));
			// This first setBounds is replaced by the one just below, so only x 14, y 30, 56 by 20
			// takes effect.
			jlblEjercicio.setBounds(new Rectangle(200, 27, 43, 20));
			
			jlblEjercicio.setBounds(14, 30, 56, 20);
		}
		
		return jlblEjercicio;
	}
	
	/**
	 * This method initializes jtxfEjercicio
	 * 	
	 * @return javax.swing.JTextField	
	 */
	public JTextField getJtxfEjercicio() 
	{
		if (jtxfEjercicio == null) 
		{			
			jtxfEjercicio = new JTextField();
			
			jtxfEjercicio.setHorizontalAlignment(SwingConstants.CENTER);
			jtxfEjercicio.setPreferredSize(new Dimension(40, 20));
			jtxfEjercicio.setFont(new Font("Arial", Font.PLAIN, 12));
			// Neither focusable nor editable, so its value changes only through code calling
			// setText on this field.
			jtxfEjercicio.setFocusable(false);			
			jtxfEjercicio.setEditable(false);
			// Replaced by the later setBounds, which puts the field at x 84 to 131, y 30.
			jtxfEjercicio.setBounds(new Rectangle(107, 40, 47, 20));
			jtxfEjercicio.setBackground(ConstantesTransmisiones.COLOR_RECUADRO_NO_ENFOCABLE);
			
			jtxfEjercicio.setBounds(84, 30, 47, 20);
		}
		
		return jtxfEjercicio;
	}
	
	/**
	 * Reads the fields directly rather than through the getters, which works because the
	 * constructor has already built both. Moves the label to x 22 and the field to x 94, both at y
	 * 52, and widens the field from 47 to 56 pixels. Nothing in this class moves them back.
	 */
	public void situaSoloEjercicio()
	{
		jlblEjercicio.setBounds(22, 52, 56, 20);
		jtxfEjercicio.setBounds(94, 52, 56, 20);
	}
	
}
