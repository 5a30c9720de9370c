/*
 * Builds a fixed-size Swing panel with absolutely placed fields for a NIF, a company name and,
 * optionally, an "Anagrama", under a titled border. Each label and text field is created on the
 * first call to its getter. inicializar therefore both builds and adds them. The anagrama field
 * must be set before inicializar runs, because getJtxfNombre reads it to size the name field.
 * setEnabled and limpiar act on all three text fields, and setEnabled clears them when disabling.
 */
package org.bravanor.ext.pa.tributos.vista.paneles.identificativos;

import java.awt.Color;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.border.TitledBorder;

import org.bravanor.ext.pa.tributos.vista.JFrameModeloComun;
import org.bravanor.ext.pa.tributos.vista.utils.SwingUtils;

public class PanelDatosPersonales extends JPanel {

	private static final long serialVersionUID = 1L;
	
	private JLabel jlblNif = null;
	private JTextField jtxfNif = null;
	private JLabel jlblNombre = null;
	private JTextField jtxfNombre = null;
	private JLabel jlblAnagrama = null;
	private JTextField jtxfAnagrama = null;
		
	/**
	 * Package-private flag read only by getJtxfNombre, on the first call, to choose the name field
	 * width; changing it later has no effect on an already built field.
	 */
	boolean anagrama = false;

	/**
	 * This is the default constructor
	 */
	public PanelDatosPersonales() {
		super();
		// Null title and no anagrama field; the anagrama flag keeps its default false.
		inicializar(null, false);
	}
	
	public PanelDatosPersonales(String tituloPanel, boolean anagrama){
		super();		
		// Must come before inicializar, since getJtxfNombre reads this field rather than the
		// parameter.
		this.anagrama = anagrama;
		inicializar(tituloPanel, anagrama);
	}
	
	private void inicializar(String tituloPanel, boolean anagrama){
		TitledBorder bordePanel = BorderFactory.createTitledBorder(null, tituloPanel, TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION, null, null);		
		bordePanel.setTitleFont(JFrameModeloComun.FUENTE_ARIAL_NEGRITA_12);
		bordePanel.setTitleColor(Color.black);

		// With a null layout, each child shows only at the bounds set in its getter, so the panel
		// size and child coordinates must stay consistent.
		setLayout(null);
		this.setSize(990, 74);
		setPreferredSize(new java.awt.Dimension(990, 74));
		setBorder(bordePanel);
		add(getJlblNif(), null);
		add(getJtxfNif(), null);
		add(getJlblNombre(), null);
		add(getJtxfNombre(), null);
		// When false, the anagrama label and field are never added, though setEnabled and limpiar
		// still create the field through its getter.
		if(anagrama){
			add(getJlblAnagrama(), null);
			add(getJtxfAnagrama(), null);
		}		
	}

	/**
	 * This method initializes jlblNif	
	 * 	
	 * @return javax.swing.JLabel	
	 */
	public JLabel getJlblNif() {
		if (jlblNif == null) {
			jlblNif = new JLabel();
			jlblNif.setFont(JFrameModeloComun.FUENTE_ARIAL_12);
			jlblNif.setBounds(new java.awt.Rectangle(12,17,29,15));
			jlblNif.setText("NIF");
		}
		return jlblNif;
	}

	/**
	 * This method initializes jtxfNif	
	 * 	
	 * @return javax.swing.JTextField	
	 */
	public JTextField getJtxfNif() {
		if (jtxfNif == null) {
			jtxfNif = new JTextField();
			jtxfNif.setFont(JFrameModeloComun.FUENTE_ARIAL_12);
			jtxfNif.setLocation(new java.awt.Point(10,36));
			jtxfNif.setSize(new java.awt.Dimension(91,20));						
			jtxfNif.setBackground(Color.white);
			jtxfNif.setComponentPopupMenu(SwingUtils.getMenuEmergente());		
		}
		return jtxfNif;
	}

	/**
	 * This method initializes jlblNombre	
	 * 	
	 * @return javax.swing.JLabel	
	 */
	public JLabel getJlblNombre() {
		if (jlblNombre == null) {
			jlblNombre = new JLabel();
			jlblNombre.setFont(JFrameModeloComun.FUENTE_ARIAL_12);
			jlblNombre.setText("Razón social");
			jlblNombre.setSize(new java.awt.Dimension(130,15));
			jlblNombre.setLocation(new java.awt.Point(111,17));
		}
		return jlblNombre;
	}

	/**
	 * This method initializes jtxfNombre	
	 * 	
	 * @return javax.swing.JTextField	
	 */
	public JTextField getJtxfNombre() {
		if (jtxfNombre == null) {
			jtxfNombre = new JTextField();
			jtxfNombre.setFont(JFrameModeloComun.FUENTE_ARIAL_12);			
			// With anagrama, 618 wide ends at x=729, leaving a gap before the anagrama field at
			// x=739, which is 241 wide and ends at 980; without it, 869 wide ends at 980, inside
			// the 990-wide panel.
			jtxfNombre.setSize(new java.awt.Dimension(anagrama ? 618 : 869, 20));
			jtxfNombre.setLocation(new java.awt.Point(111,36));						
			jtxfNombre.setBackground(Color.white);
			jtxfNombre.setComponentPopupMenu(SwingUtils.getMenuEmergente());		
		}
		return jtxfNombre;
	}

	/**
	 * This method initializes jlblAnagrama	
	 * 	
	 * @return javax.swing.JLabel	
	 */
	public JLabel getJlblAnagrama() {
		if (jlblAnagrama == null) {
			jlblAnagrama = new JLabel();
			jlblAnagrama.setFont(JFrameModeloComun.FUENTE_ARIAL_12);
			jlblAnagrama.setText("Anagrama");
			jlblAnagrama.setSize(new java.awt.Dimension(67,15));
			jlblAnagrama.setLocation(new java.awt.Point(746,17));
		}
		return jlblAnagrama;
	}

	/**
	 * This method initializes jtxfAnagrama	
	 * 	
	 * @return javax.swing.JTextField	
	 */
	public JTextField getJtxfAnagrama() {
		if (jtxfAnagrama == null) {
			jtxfAnagrama = new JTextField();
			jtxfAnagrama.setFont(JFrameModeloComun.FUENTE_ARIAL_12);			
			jtxfAnagrama.setSize(new java.awt.Dimension(241,20));
			jtxfAnagrama.setLocation(new java.awt.Point(739,36));						
			jtxfAnagrama.setBackground(Color.white);
			jtxfAnagrama.setComponentPopupMenu(SwingUtils.getMenuEmergente());		
		}
		return jtxfAnagrama;
	}

	@Override
	public void setEnabled(boolean habilitado) {
		// Covers the anagrama field even when it is not displayed; super.setEnabled is not called,
		// so the panel's own enabled state is unchanged.
		getJtxfNif().setEditable(habilitado);		
		getJtxfNombre().setEditable(habilitado);
		getJtxfAnagrama().setEditable(habilitado);
		
		getJtxfNif().setEnabled(habilitado);		
		getJtxfNombre().setEnabled(habilitado);
		getJtxfAnagrama().setEnabled(habilitado);
		
		if(habilitado){
			getJtxfNif().setBackground(Color.white);
			getJtxfNombre().setBackground(Color.white);
			getJtxfAnagrama().setBackground(Color.white);
		
		}else{
			// Disabling discards any typed text before greying the fields, so re-enabling shows
			// them empty.
			limpiar();
			getJtxfNif().setBackground(JFrameModeloComun.COLOR_RECUADRO_NO_ENFOCABLE);
			getJtxfNombre().setBackground(JFrameModeloComun.COLOR_RECUADRO_NO_ENFOCABLE);
			getJtxfAnagrama().setBackground(JFrameModeloComun.COLOR_RECUADRO_NO_ENFOCABLE);			
		}
	}
	
	public void limpiar()
	{
		// Empties all three fields, creating the anagrama field if no earlier call has.
		getJtxfNif().setText("");
		getJtxfNombre().setText("");
		getJtxfAnagrama().setText("");
		
	}
}
