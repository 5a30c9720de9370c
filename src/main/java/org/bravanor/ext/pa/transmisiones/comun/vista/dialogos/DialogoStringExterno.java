/*
 * Shows a small modal window that asks for a taxpayer NIF used to search self-assessments. The NIF
 * field and the Aceptar button share the command "Aceptar", so both Enter and the button store the
 * upper-cased field text in NifSP and set opcion to OK. Any action then hides the window, which
 * lets the blocked setVisible(true) of the caller return. Components are built lazily by their
 * getters and placed with absolute bounds.
 */
package org.bravanor.ext.pa.transmisiones.comun.vista.dialogos;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.Image;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.border.EmptyBorder;
import javax.swing.border.TitledBorder;

import org.bravanor.ext.pa.tributos.vista.utils.SwingUtils;

/** 
 * Clase de selección de un String para buscar las autoliquidaciones de un SP
 */
public class DialogoStringExterno extends JDialog implements ActionListener
{
	
	private static final long serialVersionUID = 1L;

	private final JPanel contentPanel = new JPanel();
	private JLabel jlblNifSP = null;
	private JTextField jtxfNifSP = null;
	/**
	 * Stays CANCEL_OPTION unless an "Aceptar" action arrives; closing the window through its frame
	 * leaves it unchanged.
	 */
	private int opcion = JOptionPane.CANCEL_OPTION;
	private JButton jbtnAceptar = null;
	/**
	 * Holds the constructor argument until an "Aceptar" action replaces it with the upper-cased
	 * field text.
	 */
	private String NifSP = ""; 
		
	public DialogoStringExterno()
	{
		this(null, null, null);
	}
		
	/**
	 * The no-argument constructor passes nulls here, so that dialog has no owner and is not
	 * centred.
	 */
	public DialogoStringExterno(JFrame owner, String NifSP, ArrayList<Image> imagen)
	{	
		// Modal with the given owner, so the caller waits in setVisible(true) until
		// actionPerformed hides the dialog.
		super(owner, true);
		this.NifSP = NifSP;
		
		initialize(imagen);
		
		JPanel buttonPane = new JPanel();
		buttonPane.setLayout(new FlowLayout(FlowLayout.RIGHT));
		getContentPane().add(buttonPane, BorderLayout.SOUTH);
		
		// Centring needs an owner; without one the dialog keeps the position set in initialize.
		if (owner != null)
		{
			SwingUtils.centrar(owner, this);
		}   
	}
	
		
	private void initialize(ArrayList<Image> imagen) 
	{
		setIconImages(imagen);		
		setBounds(100, 100, 300, 100);
		setResizable(false);
		setTitle("Búsqueda autoliquidaciones");
		getContentPane().setLayout(new BorderLayout());
		contentPanel.setBorder(new EmptyBorder(5, 5, 5, 5));
		getContentPane().add(contentPanel, BorderLayout.CENTER);
		contentPanel.add(new JTextField(), BorderLayout.CENTER);
		
		// From here on, the NIF panel and its children are placed only by their own bounds.
		contentPanel.setLayout(null);
		
		TitledBorder titledBorder = BorderFactory.createTitledBorder(null, "", TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION, null, null);		
		titledBorder.setTitleFont(new Font("Arial", Font.BOLD, 12));
		titledBorder.setTitleColor(Color.black);
		JPanel	panelNifSP = new JPanel();	
		panelNifSP.setBounds(10,10, 280, 50);
		titledBorder = BorderFactory.createTitledBorder(null, "Autoliquidaciones del sujeto pasivo", TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION, null, null);		
		titledBorder.setTitleFont(new Font("Arial", Font.BOLD, 12));
		titledBorder.setTitleColor(Color.black);
		panelNifSP.setBorder(titledBorder);	
		contentPanel.add(panelNifSP);
		panelNifSP.setLayout(null);
		panelNifSP.add(getJlblNifSP(), null);
		panelNifSP.add(getJtxfNifSP(), null);
		panelNifSP.add(getJbtnAceptar(), null);
		
	}
		

	public JLabel getJlblNifSP() 
	{
		if (jlblNifSP == null) 
		{
			jlblNifSP = new JLabel();
			jlblNifSP.setFont(new Font("Arial", Font.PLAIN, 12));
			jlblNifSP.setBounds(new Rectangle(10, 24, 27, 15));
			jlblNifSP.setText("NIF");
		}
		return jlblNifSP;
	}

	
	public JTextField getJtxfNifSP() 
	{
		if (jtxfNifSP == null) 
		{
			jtxfNifSP = new JTextField();
			jtxfNifSP.setLocation(new Point(50, 20));
			jtxfNifSP.setFont(new Font("Arial", Font.PLAIN, 12));
			jtxfNifSP.setSize(new Dimension(91, 20));
			jtxfNifSP.setBackground(Color.white);
			// Pressing Enter in the field sends the same "Aceptar" command as the button, so both
			// take the same path in actionPerformed.
			jtxfNifSP.setActionCommand("Aceptar");
			jtxfNifSP.addActionListener(this);
			jtxfNifSP.setComponentPopupMenu(SwingUtils.getMenuEmergente());
		}
		return jtxfNifSP;
	}
	
	
	private JButton getJbtnAceptar() 
	{
		if (jbtnAceptar == null) 
		{
			jbtnAceptar = new JButton();
			jbtnAceptar.setFont(new Font("Arial", Font.PLAIN, 12));
			jbtnAceptar.setText("Aceptar");
			jbtnAceptar.setActionCommand("Aceptar");
			jbtnAceptar.setBounds(new Rectangle(170,19,80,22));
			jbtnAceptar.setVisible(true);
			jbtnAceptar.addActionListener(this);
		}  
		return jbtnAceptar;
	}
	

	 /**
	  * Reads the field on each call and stores it upper-cased, for example "x1234567l" becomes
	  * "X1234567L", then returns the stored value.
	  */
	 public String setNifSP()
	   {
			NifSP = getJtxfNifSP().getText().toUpperCase();
			return NifSP; 
	    }
	
	 
	 public void actionPerformed(ActionEvent e)
	 {
		
		 if ("Aceptar".equals(e.getActionCommand()))
		 {
			setNifSP();
			opcion = JOptionPane.OK_OPTION;
		 }
		// Runs for every action, so the dialog closes whichever component fired the event.
		setVisible(false);
	 }

	
}
