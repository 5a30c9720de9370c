/*
 * Shows, inside a titled border, an instruction label with an editable combo for choosing a La
 * Palma reduction, followed by three HTML labels describing the 30%, 60% and 100% cases.
 * Components are created lazily by their getters and cached. The constructor's inicializar call
 * adds all five once, and limpiar resets the selection to the first entry.
 */
package org.bravanor.ext.pa.mod421.vista.paneles;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Rectangle;

import javax.swing.BorderFactory;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.border.TitledBorder;

import org.bravanor.ext.pa.tributos.vista.JFrameModeloComun;

public class PanelReduccionesLaPalma extends JPanel {

    private static final long serialVersionUID = 1L;
    
    private JLabel jlblReduccion30 = null;
    private JLabel jlblReduccion60 = null;
    private JLabel jlblReduccion100 = null;

    private JLabel jlblReduccion = null;
    private JComboBox jcmbReduccionesLaPalma = null;

	public PanelReduccionesLaPalma() {
		inicializar();
	}
	private void inicializar() {
		//Borde
		TitledBorder tb = BorderFactory.createTitledBorder(null, "Reducciones La Palma",
				TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION, null, null);
		tb.setTitleFont(JFrameModeloComun.FUENTE_ARIAL_NEGRITA_12);
		tb.setTitleColor(Color.black);
		
		this.setSize(834,255);//Tamano por defecto
		this.setPreferredSize(new Dimension(834,255));
		this.setBorder(tb);
		// Null layout: each component is placed only by the bounds its getter sets.
		this.setLayout(null);
		this.add(getJlblReduccion(), null);
		this.add(getJcmbReduccionesLaPalma(), null);
		this.add(getJlblReduccion30(), null);
		this.add(getJlblReduccion60(), null);
		this.add(getJlblReduccion100(), null);
	}

	public JLabel getJlblReduccion() {
		if (jlblReduccion == null) {
			jlblReduccion = new JLabel();
			jlblReduccion.setText("<html>Seleccione la reducci\u00f3n a la que se adhieren sus condiciones en el siguiente desplegable.........</html>");
			jlblReduccion.setBounds(new Rectangle(80, 30, 570, 20));
			jlblReduccion.setFont(JFrameModeloComun.FUENTE_ARIAL_12);
		}
		return jlblReduccion;
	}	
	
	public JComboBox getJcmbReduccionesLaPalma() {
		if (jcmbReduccionesLaPalma == null) {
			// Created empty and editable, so the user may type a value instead of picking one; no
			// items are added anywhere in this class.
			jcmbReduccionesLaPalma = new JComboBox<>();
			jcmbReduccionesLaPalma.setBounds(new Rectangle(610, 25, 80, 20));
			jcmbReduccionesLaPalma.setEditable(true);
			jcmbReduccionesLaPalma.setFont(JFrameModeloComun.FUENTE_ARIAL_12);
		}
		return jcmbReduccionesLaPalma;
	}

	public JLabel getJlblReduccion30() {
		if (jlblReduccion30 == null) {
			jlblReduccion30 = new JLabel();
			jlblReduccion30.setFont(JFrameModeloComun.FUENTE_ARIAL_12);
			// The three description labels share x 50 and width 720 and are stacked without gaps.
			// This one spans y 65 to 115, the 60% label 115 to 175 and the 100% label 175 to 255,
			// which ends exactly at the panel's height of 255.
			jlblReduccion30.setBounds(new Rectangle(50, 65, 720, 50));
			jlblReduccion30.setText("<html>- <b>30%</b> sujetos pasivos con domicilio fiscal o establecimiento permanente principal en los t\u00e9rminos municipales de Los Llanos de Aridane, El Paso, Tazacorte y Fuencaliente.</html>");
		}
		return jlblReduccion30;
	}
	
	public JLabel getJlblReduccion60() {
		if (jlblReduccion60 == null) {
			jlblReduccion60 = new JLabel();
			jlblReduccion60.setText("<html>- <b>60%</b> sujetos pasivos con domicilio fiscal o establecimiento permanente principal en los t\u00e9rminos municipales de Los Llanos de Aridane, El Paso y Tazacorte que hayan reducido en un 100 por cien los porcentajes de determinaci\u00f3n del importe del ingreso a cuenta correspondiente al segundo y tercer trimestre.</html>");
			jlblReduccion60.setFont(JFrameModeloComun.FUENTE_ARIAL_12);
			jlblReduccion60.setBounds(new Rectangle(50, 115, 720, 60));
		}
		return jlblReduccion60;
	}

	public JLabel getJlblReduccion100() {
		if (jlblReduccion100 == null) {
			jlblReduccion100 = new JLabel();
			jlblReduccion100.setText("<html>- <b>100%</b> sujetos pasivos con domicilio fiscal o establecimiento permanente principal en los t\u00e9rminos municipales de Los Llanos de Aridane, El Paso y Tazacorte, y que hayan reducido en un 100 por cien los porcentajes de determinaci\u00f3n del importe del ingreso a cuenta correspondiente al segundo y tercer trimestre del a\u00f1o 2022 y que no haya reanudado la actividad econ\u00f3mica antes del d\u00eda 31 de diciembre de 2022.</html>");
			jlblReduccion100.setBounds(new Rectangle(50, 175, 720, 80));
			jlblReduccion100.setFont(JFrameModeloComun.FUENTE_ARIAL_12);
		}
		return jlblReduccion100;
	}
	
	/**
	 * setSelectedIndex(0) needs the combo to hold at least one item, since JComboBox throws
	 * IllegalArgumentException for an index outside its list, and the combo starts empty here.
	 */
	public void limpiar() {
		getJcmbReduccionesLaPalma().setSelectedIndex(0);
	}
}
