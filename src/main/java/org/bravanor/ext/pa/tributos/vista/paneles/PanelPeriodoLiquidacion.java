/*
 * Builds a fixed-size panel with absolute placement that shows a read-only ejercicio field and an
 * editable período combo box. Depending on five boolean options, it also adds a set of check boxes
 * and a justificante label and field. Every component is created lazily by its getter and cached
 * in a field, so the construction code and outside callers share the same instances. The
 * constructors funnel into inicializar, which adds the fixed top row and then moves posicionY
 * through a chain of percentage shifts, so where each optional row lands depends on which earlier
 * options were set. habilitaJustificante later switches the justificante field between editable
 * and locked.
 */
package org.bravanor.ext.pa.tributos.vista.paneles;

import java.awt.Color;
import java.awt.ComponentOrientation;
import java.awt.Dimension;

import javax.swing.BorderFactory;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JFormattedTextField;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.border.TitledBorder;

import org.bravanor.ext.pa.tributos.vista.JFrameModeloComun;

public class PanelPeriodoLiquidacion extends JPanel {

	private static final long serialVersionUID = 1L;
	private JLabel jlblPeriodo = null;
	private JLabel jlblEjercicio = null;
	private JLabel jlblJustificante = null;
	private JComboBox<String> jcmbPeriodo = null;
	
	private JCheckBox jchkComplementaria = null;
	private JCheckBox jchkSustitutiva = null;
	private JCheckBox jchkAcreedores = null;
	private JCheckBox jchkDevolucionSustitutiva = null;
	private JCheckBox jchkReintegroSustitutiva = null;
	
	private JTextField jtxfJustificante = null;
	private JTextField jtxfEjercicio = null;
	
    /**
     * en esta variable almacenaremos la posición en la que estamos 
     * posicionando los elementos para decirle a los elementos en que 
     * posición se tienen que dibujar.
     */
    private int posicionY;
	
	/**
	 * Same as the titled constructor but with width and height first; the arguments are reordered
	 * to match the delegate's signature.
	 */
	public PanelPeriodoLiquidacion(int anchoPanel, int altoPanel, String titulo, boolean complementaria, boolean sustitutiva, boolean cAcreedores, boolean devolucionSustitutiva, boolean reintegroSustitutiva) {
	    this(titulo, anchoPanel, altoPanel, complementaria, sustitutiva, cAcreedores, devolucionSustitutiva, reintegroSustitutiva);
	}
	
	/**
	 * Supplies a fixed default title, so panels built this way always get a titled border.
	 */
	public PanelPeriodoLiquidacion(int anchoPanel, int altoPanel, boolean complementaria, boolean sustitutiva, boolean cAcreedores, boolean devolucionSustitutiva, boolean reintegroSustitutiva) {
		this(" 1 - Período de liquidación ", anchoPanel, altoPanel, complementaria, sustitutiva, cAcreedores, devolucionSustitutiva, reintegroSustitutiva);
	}
	
	/**
	 * All construction goes through here, and inicializar runs once per instance, so posicionY
	 * starts from its default of zero.
	 */
	public PanelPeriodoLiquidacion(String titulo, int ancho, int alto, boolean complementaria, boolean sustitutiva, boolean cAcreedores, boolean devolucionSustitutiva, boolean reintegroSustitutiva) {
		inicializar(titulo, ancho, alto, complementaria, sustitutiva, cAcreedores, devolucionSustitutiva, reintegroSustitutiva);
	}

	private void inicializar(String titulo, int ancho, int alto, boolean complementaria, boolean sustitutiva, boolean cAcreedores, boolean devolucionSustitutiva, boolean reintegroSustitutiva) {
		// A null title leaves titledBorder null, and setBorder(null) then gives the panel no
		// border at all instead of an untitled one.
		TitledBorder titledBorder = null;
		if (titulo != null) {
			titledBorder = BorderFactory.createTitledBorder(
					  null,
					  titulo, 
					  TitledBorder.DEFAULT_JUSTIFICATION,
					  TitledBorder.DEFAULT_POSITION,
					  null, 
					  null);
			titledBorder.setTitleFont(JFrameModeloComun.FUENTE_ARIAL_NEGRITA_12);
			titledBorder.setTitleColor(Color.BLACK);
		}
		this.setBorder(titledBorder);
		// With a null layout every child needs explicit bounds, supplied either by its getter or
		// by the code below; a child left without bounds has zero size and does not show.
		this.setLayout(null);
		// Setting both size and preferred size lets the panel keep these dimensions whether its
		// parent places it absolutely or through a layout manager.
		setDimension(new Dimension(ancho, alto));
		// The top row's bounds are fixed inside each getter, all at y = 30.
		this.add(getJlblEjercicio(), null);
		this.add(getJtxfEjercicio(), null);
		this.add(getJlblPeriodo(), null);
		this.add(getJcmbPeriodo(), null);
		
		// los campos restantes se añaden y colocan según las opciones indicadas
		
		posicionY += alto;
		// posicionY starts at zero, so after the addition and this subtraction it equals alto
		// minus 30 percent of alto, truncated; for alto = 100 that is 70, the y of the first
		// optional row.
		posicionY -= (int)(alto * 0.3);
		// The sustitutiva row puts the check box at x = 10 and the justificante label and field at
		// x = 225 and 312, the same columns as the período label and combo in the top row.
		if (sustitutiva) {
			getJchkSustitutiva().setBounds(10, posicionY, 215, 20);
			add(getJchkSustitutiva(), null);
			
			getJlblJustificante().setBounds(225, posicionY, 87, 20);
			getJtxfJustificante().setBounds(312, posicionY, 148, 20);
			
			add(getJlblJustificante(), null);
			add(getJtxfJustificante(), null);
		}
		
		if (complementaria) {
			if (sustitutiva) {
				// With both options, the complementaria box moves up by 30 percent of the current
				// y; from 70 it lands at 49, above the sustitutiva row, while the justificante
				// pair stays on the sustitutiva row.
				posicionY -= (int)(posicionY * 0.3);
				getJchkComplementaria().setBounds(10, posicionY, 215, 20);
				add(getJchkComplementaria(), null);
			} else {
				// Without sustitutiva the justificante pair takes this row instead; when
				// devolucionSustitutiva is also set, the row first moves up 15 percent, for
				// example from 70 to 60.
				if (devolucionSustitutiva) posicionY -= (int)(posicionY * 0.15);
				getJlblJustificante().setBounds(225, posicionY, 87, 20);
				getJtxfJustificante().setBounds(312, posicionY, 148, 20);
				
				add(getJlblJustificante(), null);
				add(getJtxfJustificante(), null);
				
				// With devolucionSustitutiva the complementaria box rises a further 20 percent,
				// for example from 60 to 48, so it sits above the justificante pair rather than
				// beside it.
				if (devolucionSustitutiva) posicionY -= (int)(posicionY * 0.2);
				getJchkComplementaria().setBounds(10, posicionY, 215, 20);
				add(getJchkComplementaria(), null);
			}
		}
		
		if (cAcreedores) {
			// Each shift is a fraction of the current posicionY, not of alto, so the result
			// depends on the earlier options: with alto = 100 and no other option, 70 becomes 49;
			// after the sustitutiva and complementaria shift, 49 becomes 35.
			posicionY -= (int)(posicionY * 0.3);
			getJchkAcreedores().setBounds(10, posicionY, 215, 20);
			add(getJchkAcreedores(), null);
		}
		
		if (devolucionSustitutiva) {
			// This row moves down by 60 percent of the current y, below the rows stacked upward
			// before it; from 49 it goes to 78, since 0.6 × 49 truncates to 29.
			posicionY += (int)(posicionY * 0.6);
			getJchkDevolucionSustitutiva().setBounds(10, posicionY, 215, 20);
			add(getJchkDevolucionSustitutiva(), null);
		}
		
		if (reintegroSustitutiva) {
			// The reintegro row reuses the current y without a shift. The justificante label and
			// field are the same cached instances used above, so when several options place them,
			// the last setBounds call decides where they appear; adding a component that is
			// already in this container moves it rather than duplicating it.
			getJchkReintegroSustitutiva().setBounds(10, posicionY, 215, 20);
			add(getJchkReintegroSustitutiva(), null);
			
			getJlblJustificante().setBounds(225, posicionY, 87, 20);
			getJtxfJustificante().setBounds(312, posicionY, 148, 20);
			
			add(getJlblJustificante(), null);
			add(getJtxfJustificante(), null);
		}
	}

	private void setDimension(Dimension dimension) {
		this.setSize(dimension);
		this.setPreferredSize(dimension);
	}

	/**
	 * Devuelve el campo jlblJustificante
	 *
	 * @return campo jlblJustificante
	 */
	private JLabel getJlblJustificante() {
		// inicializar may call this several times, and each call returns the same label, so every
		// setBounds and add acts on one component.
		if (jlblJustificante == null) {
			jlblJustificante = new JLabel();
			jlblJustificante.setSize(new Dimension(87, 20));
			jlblJustificante.setFont(JFrameModeloComun.FUENTE_ARIAL_12);
			jlblJustificante.setText("Nº Justificante");
		}
		return jlblJustificante;
	}

	/**
	 * Devuelve el campo jtxfJustificante
	 *
	 * @return campo jtxfJustificante
	 */
	public JTextField getJtxfJustificante() {
		if (jtxfJustificante == null) {
			// Created as a JFormattedTextField with no formatter and exposed through the
			// JTextField type. It starts non-editable with the non-focusable background colour,
			// and habilitaJustificante is what unlocks it.
			jtxfJustificante = new JFormattedTextField();
			jtxfJustificante.setFont(JFrameModeloComun.FUENTE_ARIAL_12);
			jtxfJustificante.setBackground(JFrameModeloComun.COLOR_RECUADRO_NO_ENFOCABLE);
			jtxfJustificante.setName("justificanteComplementario");
			jtxfJustificante.setHorizontalAlignment(JTextField.LEFT);
			jtxfJustificante.setEditable(false);
			jtxfJustificante.setComponentPopupMenu(JFrameModeloComun.getMenuEmergente());
		}
		return jtxfJustificante;
	}

	/**
	 * Devuelve el campo jlblEjercicio
	 *
	 * @return campo jlblEjercicio
	 */
	private JLabel getJlblEjercicio() {
		if (jlblEjercicio == null) {
			jlblEjercicio = new JLabel();
			jlblEjercicio.setText("Ejercicio");
			jlblEjercicio.setFont(JFrameModeloComun.FUENTE_ARIAL_12);
			jlblEjercicio.setBounds(14, 30, 56, 20);
		}
		return jlblEjercicio;
	}

	/**
	 * Devuelve el campo jtxfEjercicio
	 *
	 * @return campo jtxfEjercicio
	 */
	public JTextField getJtxfEjercicio() {
		// Display only: it can neither take focus nor be edited, so the user cannot type into it,
		// and any value reaches it through code that holds this getter's result.
		if (jtxfEjercicio == null) {
			jtxfEjercicio = new JTextField();
			jtxfEjercicio.setHorizontalAlignment(JTextField.CENTER);
			jtxfEjercicio.setPreferredSize(new Dimension(47, 20));
			jtxfEjercicio.setFont(JFrameModeloComun.FUENTE_ARIAL_12);
			jtxfEjercicio.setFocusable(false);
			jtxfEjercicio.setEditable(false);
			jtxfEjercicio.setBackground(JFrameModeloComun.COLOR_RECUADRO_NO_ENFOCABLE);
			jtxfEjercicio.setBounds(84, 30, 47, 20);
		}
		return jtxfEjercicio;
	}

	/**
	 * Devuelve el campo jlblPeriodo
	 *
	 * @return campo jlblPeriodo
	 */
	public JLabel getJlblPeriodo() {
		if (jlblPeriodo == null) {
			jlblPeriodo = new JLabel();
			jlblPeriodo.setFont(JFrameModeloComun.FUENTE_ARIAL_12);
			jlblPeriodo.setText("Período");
			jlblPeriodo.setBounds(225, 30, 43, 20);
		}
		return jlblPeriodo;
	}

	/**
	 * Devuelve el campo jcmbPeriodo
	 *
	 * @return campo jcmbPeriodo
	 */
	public JComboBox<String> getJcmbPeriodo() {
		// Editable, so the user can type a period as well as pick one; it starts with no items,
		// and up to 20 rows show in the drop-down before it scrolls.
		if (jcmbPeriodo == null) {
			jcmbPeriodo = new JComboBox<String>();
			jcmbPeriodo.setName("periodo");
			jcmbPeriodo.setFont(JFrameModeloComun.FUENTE_ARIAL_12);
			jcmbPeriodo.setMaximumRowCount(20);
			jcmbPeriodo.setComponentOrientation(ComponentOrientation.LEFT_TO_RIGHT);
			jcmbPeriodo.setEditable(true);
			jcmbPeriodo.setBounds(312, 30, 52, 20);
		}
		return jcmbPeriodo;
	}

	/**
	 * Devuelve el campo jchkComplementaria
	 *
	 * @return campo jchkComplementaria
	 */
	public JCheckBox getJchkComplementaria() {
		// Unlike the top-row getters, the check box getters set no bounds; inicializar positions
		// each one before adding it, and a check box whose option is false is never added to the
		// panel.
		if (jchkComplementaria == null) {
			jchkComplementaria = new JCheckBox();
			jchkComplementaria.setName("autoLiquidacionComplementaria");
			jchkComplementaria.setText("Autoliquidación complementaria");
			jchkComplementaria.setFont(JFrameModeloComun.FUENTE_ARIAL_12);
		}
		return jchkComplementaria;
	}

	/**
	 * Devuelve el campo jchkSustitutiva
	 *
	 * @return campo jchkSustitutiva
	 */
	public JCheckBox getJchkSustitutiva() {
		if (jchkSustitutiva == null) {
			jchkSustitutiva = new JCheckBox();
			jchkSustitutiva.setName("sustitutiva");
			jchkSustitutiva.setText("Declaración sustitutiva");
			jchkSustitutiva.setFont(JFrameModeloComun.FUENTE_ARIAL_12);
		}
		return jchkSustitutiva;
	}

	/**
	 * Devuelve el campo jchkAcreedores
	 *
	 * @return campo jchkAcreedores
	 */
	public JCheckBox getJchkAcreedores() {
		if (jchkAcreedores == null) {
			jchkAcreedores = new JCheckBox();
			jchkAcreedores.setName("acreedores");
			jchkAcreedores.setText("Concurso de acreedores");
			jchkAcreedores.setFont(JFrameModeloComun.FUENTE_ARIAL_12);
		}
		return jchkAcreedores;
	}

	/**
	 * Devuelve el campo jchkDevolucionSustitutiva
	 *
	 * @return campo jchkDevolucionSustitutiva
	 */
	public JCheckBox getJchkDevolucionSustitutiva() {
		if (jchkDevolucionSustitutiva == null) {
			jchkDevolucionSustitutiva = new JCheckBox();
			jchkDevolucionSustitutiva.setName("devolucionSustitutiva");
			jchkDevolucionSustitutiva.setText("Solicitud de devolución sustitutiva");
			jchkDevolucionSustitutiva.setFont(JFrameModeloComun.FUENTE_ARIAL_12);
		}
		return jchkDevolucionSustitutiva;
	}

	/**
	 * Devuelve el campo jchkReintegroSustitutiva
	 *
	 * @return campo jchkReintegroSustitutiva
	 */
	public JCheckBox getJchkReintegroSustitutiva() {
		if (jchkReintegroSustitutiva == null) {
			jchkReintegroSustitutiva = new JCheckBox();
			jchkReintegroSustitutiva.setName("solicitudSustitutiva");
			jchkReintegroSustitutiva.setText("Solicitud de reintegro sustitutiva");
			jchkReintegroSustitutiva.setFont(JFrameModeloComun.FUENTE_ARIAL_12);
		}
		return jchkReintegroSustitutiva;
	}
	
	/**
	 * Enabling makes the justificante field editable and focusable with a white background;
	 * disabling also clears its text, so anything typed earlier is lost when the field is locked
	 * again.
	 */
	public void habilitaJustificante(boolean enabled) {
		getJtxfJustificante().setEditable(enabled);
		getJtxfJustificante().setFocusable(enabled);
		if (enabled) getJtxfJustificante().setBackground(Color.WHITE);
		else {
			getJtxfJustificante().setText("");
			getJtxfJustificante().setBackground(JFrameModeloComun.COLOR_RECUADRO_NO_ENFOCABLE);
		}
	}
}
