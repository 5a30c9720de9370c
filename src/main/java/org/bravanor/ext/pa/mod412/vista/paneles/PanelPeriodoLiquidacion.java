/*
 * Builds a fixed-size Swing panel, titled as section 1 "Período de liquidación", that holds the
 * Ejercicio display, a Período combo box, two check boxes and a Justificante field. The
 * constructor calls initialize, which sets the titled border, turns off the layout manager and
 * adds each component obtained from its getter, so every child is placed only by the bounds set in
 * that getter. Most getters create their component once and cache it in a field, and other code
 * reaches the components through these public getters. The Justificante field starts read-only,
 * and habilitaJustificanteComplementariaSustitutiva switches its editability, focus and background
 * together.
 */
package org.bravanor.ext.pa.mod412.vista.paneles;

import java.awt.Color;
import java.awt.ComponentOrientation;
import java.awt.Dimension;
import java.awt.Point;
import java.awt.Rectangle;

import javax.swing.BorderFactory;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JFormattedTextField;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.border.TitledBorder;

import org.bravanor.ext.pa.tributos.vista.JFrameModeloComun;

/**
 * Clase que modela el panel de periodo de liquidación
 */
public class PanelPeriodoLiquidacion extends JPanel {
	/* Constante: serialVersionUID */
	private static final long serialVersionUID = 1L;

	/**
	 * Each component field starts null and is filled by its getter; most getters reuse the stored
	 * instance on later calls.
	 */
	private JTextField jtxfEjercicio = null;
	
	private JLabel jlblEjercicio = null;
	
	private JLabel jlblPeriodo = null;
	
	private JComboBox jcmbPeriodo = null;
	
	private JCheckBox jchkComplementaria = null;

	private JCheckBox jchkSustitutiva = null;
	
	private JLabel jlblJustificante = null;
		
	private JTextField jtxfJustificante = null;
	
	/**
	 * Constructor por defecto
	 */
	public PanelPeriodoLiquidacion() {
		super();
		// Runs after super() so that the border, layout and every child are set up during
		// construction, before any caller can use the getters.
		initialize();
	}
	
	/**
	 * This method initializes this
	 * 
	 */
	private void initialize() {
		TitledBorder titledBorder = BorderFactory.createTitledBorder(null, "1 - Período de liquidación", TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION, null, null);
		titledBorder.setTitleFont(JFrameModeloComun.FUENTE_ARIAL_NEGRITA_12);
		titledBorder.setTitleColor(Color.black); 
		this.setBorder(titledBorder); 
		// With no layout manager, positions come only from the bounds in each getter, so moving a
		// component means editing those numbers; the 470 by 134 size must still enclose the lowest
		// check box, which spans y 100 to 120.
		this.setLayout(null);
		this.setSize(470, 134);
		this.setPreferredSize(new Dimension(470, 134));
	   		
		this.add(getJlblEjercicio(), null);
		this.add(getJtxfEjercicio(), null);
		this.add(getJlblPeriodo(), null);
		this.add(getJcmbPeriodo(), null);
		this.add(getJchkComplementaria(), null);
		this.add(getJchkSustitutiva(), null);
		this.add(getJlblJustificante(), null);
		this.add(getJtxfJustificante(), null);
	}

	/**
	 * This method initializes jlblEjercicio	
	 * 	
	 * @return javax.swing.JLabel	
	 */
	public JLabel getJlblEjercicio() {
		if (jlblEjercicio == null) {
			jlblEjercicio = new JLabel();
			jlblEjercicio.setText("Ejercicio");
			jlblEjercicio.setFont(JFrameModeloComun.FUENTE_ARIAL_12);
			jlblEjercicio.setBounds(new Rectangle(200, 27, 43, 20));
			
			// This second call replaces the Rectangle bounds set just above, so the label ends at
			// x 14, y 20, 56 wide and 20 high.
			jlblEjercicio.setBounds(14, 20, 56, 20);
		}
		return jlblEjercicio;
	}

	/**
	 * This method initializes jtxfEjercicio	
	 * 	
	 * @return javax.swing.JTextField	
	 */
	public JTextField getJtxfEjercicio() {
		if (jtxfEjercicio == null) {
			jtxfEjercicio = new JTextField();
			jtxfEjercicio.setHorizontalAlignment(JTextField.CENTER);
			jtxfEjercicio.setPreferredSize(new Dimension(40, 20));
			jtxfEjercicio.setFont(JFrameModeloComun.FUENTE_ARIAL_12);
			// Being neither focusable nor editable, the field is display-only and its text can
			// change only from code.
			jtxfEjercicio.setFocusable(false);
			jtxfEjercicio.setEditable(false);
			jtxfEjercicio.setBounds(new Rectangle(107, 40, 47, 20));
			jtxfEjercicio.setBackground(JFrameModeloComun.COLOR_RECUADRO_NO_ENFOCABLE);
			
			// Replaces the earlier bounds and places the field at x 84 to 131, just right of the
			// label, which ends at x 70.
			jtxfEjercicio.setBounds(84, 20, 47, 20);
		}
		return jtxfEjercicio;
	}

	/**
	 * This method initializes jlblPeriodo	
	 * 	
	 * @return javax.swing.JLabel	
	 */
	public JLabel getJlblPeriodo() {
		// Unlike the cached getters, this builds a new label on every call and overwrites the
		// field; initialize adds the label made on its own call.
		jlblPeriodo = new JLabel();
		jlblPeriodo.setBounds(new Rectangle(225, 20, 43, 20));
		jlblPeriodo.setFont(JFrameModeloComun.FUENTE_ARIAL_12);
		jlblPeriodo.setText("Período");
		return jlblPeriodo;
	}

	/**
	 * This method initializes jcmbPeriodo	
	 * 	
	 * @return javax.swing.JComboBox	
	 */
	public JComboBox getJcmbPeriodo() {
		if (jcmbPeriodo == null) {
			jcmbPeriodo = new JComboBox();
			jcmbPeriodo.setName("periodo");
			jcmbPeriodo.setBounds(new Rectangle(290, 20, 52, 20));
			jcmbPeriodo.setFont(JFrameModeloComun.FUENTE_ARIAL_12);
			// The list shows up to 20 entries before it scrolls, and since the box is editable,
			// the user may also type a value that is not in the list.
			jcmbPeriodo.setMaximumRowCount(20);
			jcmbPeriodo.setComponentOrientation(ComponentOrientation.LEFT_TO_RIGHT);
			jcmbPeriodo.setEditable(true);
			
		}
		return jcmbPeriodo;
	}

	/**
	 * This method initializes jchkComplementaria	
	 * 	
	 * @return javax.swing.JCheckBox	
	 */
	public JCheckBox getJchkComplementaria() {
		if (jchkComplementaria == null) {
			jchkComplementaria = new JCheckBox();
			jchkComplementaria.setName("complementaria");
			jchkComplementaria.setText("Autoliquidación complementaria");
			jchkComplementaria.setFont(JFrameModeloComun.FUENTE_ARIAL_12);
			jchkComplementaria.setBounds(new Rectangle(10, 60, 215, 20));
		}
		return jchkComplementaria;
	}

	/**
	 * This method initializes jchkSustitutiva	
	 * 	
	 * @return javax.swing.JCheckBox	
	 */
	public JCheckBox getJchkSustitutiva() {
		if (jchkSustitutiva == null) {
			jchkSustitutiva = new JCheckBox();
			jchkSustitutiva.setName("sustitutiva");
			jchkSustitutiva.setText("Solicitud de devolución sustitutiva");
			jchkSustitutiva.setFont(JFrameModeloComun.FUENTE_ARIAL_12);
			jchkSustitutiva.setBounds(new Rectangle(10, 100, 215, 20));
		}
		return jchkSustitutiva;
	}
	
	/**
	 * This method initializes jlblJustificante	
	 * 	
	 * @return javax.swing.JLabel	
	 */
	public JLabel getJlblJustificante() {
		// Like getJlblPeriodo, this makes a fresh label on each call rather than reusing the
		// stored one.
		jlblJustificante = new JLabel();
		jlblJustificante.setSize(new Dimension(87, 20));
		jlblJustificante.setLocation(new Point(225, 80));
		jlblJustificante.setFont(JFrameModeloComun.FUENTE_ARIAL_12);
		jlblJustificante.setText("N.º Justificante");
		return jlblJustificante;
	}
	
	/**
	 * This method initializes jtxfJustificante	
	 * 	
	 * @return javax.swing.JTextField	
	 */
	public JTextField getJtxfJustificante() {
		if (jtxfJustificante == null) {
			// Created as a JFormattedTextField but returned as a JTextField; it stays read-only
			// with the non-focusable colour until habilitaJustificanteComplementariaSustitutiva
			// enables it.
			jtxfJustificante = new JFormattedTextField();
			jtxfJustificante.setFont(JFrameModeloComun.FUENTE_ARIAL_12);
			jtxfJustificante.setBackground(JFrameModeloComun.COLOR_RECUADRO_NO_ENFOCABLE);
			jtxfJustificante.setBounds(new Rectangle(312, 80, 148, 20));
			jtxfJustificante.setName("justificanteComplementariaSustitutiva");
			jtxfJustificante.setHorizontalAlignment(JFormattedTextField.LEFT);
			jtxfJustificante.setEditable(false);
			jtxfJustificante.setComponentPopupMenu(JFrameModeloComun.getMenuEmergente());
		}
		return jtxfJustificante;
	}
	
	/**
	 * Habilita o deshabilita la edición del justificante de la complementaria o sustitutiva
	 */
	public void habilitaJustificanteComplementariaSustitutiva(boolean accion){
		// Reads the field directly, so getJtxfJustificante must already have run, which the
		// constructor ensures through initialize. With true the field becomes editable, white and
		// focusable; with false it goes back to read-only and unfocusable with the shared
		// non-focusable colour.
		jtxfJustificante.setEditable(accion);
		if(accion){
			jtxfJustificante.setBackground(Color.WHITE);
			jtxfJustificante.setFocusable(accion);
		}else {
			jtxfJustificante.setBackground(JFrameModeloComun.COLOR_RECUADRO_NO_ENFOCABLE);
			jtxfJustificante.setFocusable(accion);
		}
	}

}
