package org.bravanor.ext.pa.mod653.vista.paneles.usufructo;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Point;
import java.awt.Rectangle;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.border.TitledBorder;

import org.bravanor.ext.pa.tributos.vista.utils.SwingUtils;

/**
 * Editable NIF/CIF and name of the person who set up the usufruct. It uses a fixed-position layout
 * 902 x 90 px wide.
 */
public class PanelDatosCausante extends JPanel 
{

	private static final long serialVersionUID = 1L;
	
	private JLabel jlblNif = null;
	private JTextField jtxfNif = null;
	private JLabel jlblNombre = null;
	private JTextField jtxfNombre = null;

	
	/**
	 * Constructor por defecto.
	 */
	public PanelDatosCausante() 
	{
		inicializar();
	}

	private void inicializar()
	{
		TitledBorder titledBorder = BorderFactory.createTitledBorder(null, "Datos del causante o donante (que originó la constitución del usufructo)",TitledBorder.DEFAULT_JUSTIFICATION,TitledBorder.DEFAULT_POSITION, null, null );
		titledBorder.setTitleFont( new Font("Arial", Font.BOLD, 12) );
		titledBorder.setTitleColor(Color.black) ;
		
		// Null layout: children appear only at the bounds set in their getters, and the panel size
		// is fixed here.
		setLayout(null) ;
		setSize(902, 90) ;
		setPreferredSize(new Dimension(902, 90)) ;
		setBorder(titledBorder) ;
		
		add( getJlblNif(), null) ;
		add( getJtxfNif(), null) ;
		add( getJtxfNombre(), null) ;
		add( getJlblNombre(), null) ;
	}
	
	
	/**
	 * Obtencion del JLabel con la etiqueta NIF/CIF.
	 * 
	 * @return 	El JLabel con la etiqueta NIF/CIF.
	 */
	public JLabel getJlblNif() 
	{
		if (jlblNif == null) 
		{
			jlblNif = new JLabel() ;
			jlblNif.setFont(new Font("Arial", Font.PLAIN, 12)) ;
			// The label row sits at y = 24 and the field row at y = 43. The NIF field spans x 8–99
			// and the name field x 109–888, inside the 902 px width.
			jlblNif.setBounds(new Rectangle(10,24,45,15)) ;
			jlblNif.setText("NIF/CIF") ;
		}
		
		return jlblNif ;
	}

	
	/**
	 * Obtencion del JTextField con el NIF/CIF.
	 * 
	 * @return El JTextField con el NIF/CIF.
	 */
	public JTextField getJtxfNif() 
	{
		if (jtxfNif == null) 
		{
			jtxfNif = new JTextField() ;
			jtxfNif.setLocation(new Point(8,43)) ;
			jtxfNif.setFont(new Font("Arial", Font.PLAIN, 12)) ;
			jtxfNif.setSize(new Dimension(91,20)) ;
			jtxfNif.setBackground(Color.white) ;
			jtxfNif.setComponentPopupMenu(SwingUtils.getMenuEmergente());
		}
		
		return jtxfNif ;
	}
	
	
	/**
	 * Obtencion del JLabel con la etiqueta Apellidos y nombre / Razon social.
	 * 
	 * @return 	El JLabel con la etiqueta Apellidos y nombre / Razon social.
	 */
	public JLabel getJlblNombre() 
	{
		if (jlblNombre == null) 
		{
			jlblNombre = new JLabel() ;
			jlblNombre.setFont(new Font("Arial", Font.PLAIN, 12)) ;
			jlblNombre.setText("Apellidos y nombre / Razón social") ;
			jlblNombre.setSize(new Dimension(258,15)) ;
			jlblNombre.setLocation(new Point(110,24)) ;
		}
		return jlblNombre ;
	}
	
	
	/**
	 * Obtencion del JTextField con el Apellidos y nombre / Razon social.
	 * 
	 * @return El JTextField con el Apellidos y nombre / Razon social.
	 */
	public JTextField getJtxfNombre() 
	{
		if (jtxfNombre == null) 
		{
			jtxfNombre = new JTextField() ;
			jtxfNombre.setLocation(new Point(109,43)) ;
			jtxfNombre.setFont(new Font("Arial", Font.PLAIN, 12)) ;
			// 779 px wide, so it ends at x = 888, leaving room for the right border.
			jtxfNombre.setSize(new Dimension(779, 20)) ;
			jtxfNombre.setBackground(Color.white) ;
			jtxfNombre.setComponentPopupMenu(SwingUtils.getMenuEmergente());
		}
		
		return jtxfNombre;
	}
	
	
}
