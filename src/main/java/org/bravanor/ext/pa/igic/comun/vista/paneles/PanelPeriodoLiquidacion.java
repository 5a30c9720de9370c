/*
 * Builds the "1 - Período de liquidación" box, a 470 by 122 panel with an absolute layout. It
 * holds a period combo, complementary-settlement and creditor-proceedings checkboxes, a read-only
 * receipt number field with a copy, cut and paste popup, and a read-only fiscal-year field.
 * initialize calls each getter once and adds what it returns. Most getters cache their component.
 * The period and receipt label getters build a new JLabel on every call and overwrite the field,
 * so only the label from the first call is on screen.
 */
package org.bravanor.ext.pa.igic.comun.vista.paneles;

import java.awt.Color;
import java.awt.ComponentOrientation;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Point;
import java.awt.Rectangle;

import javax.swing.BorderFactory;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JFormattedTextField;
import javax.swing.JLabel;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JTextField;
import javax.swing.border.TitledBorder;
import javax.swing.text.DefaultEditorKit;

import org.bravanor.ext.pa.tributos.vista.utils.ImagenesUtils;

public class PanelPeriodoLiquidacion extends JPanel {

	private static final long serialVersionUID = 1L;
	
	private JLabel jlblPeriodo = null;
	/**
	 * Raw type, hence the unchecked suppression on its getter; the frame's JComboBox<?> override
	 * accepts it.
	 */
	private JComboBox jcmbPeriodo = null;
	private JCheckBox jchkComplementaria = null;
	private JLabel jlblJustificante = null;
	private JTextField jtxfJustificante = null;
	private JCheckBox jchkAcreedores = null;
	private JTextField jtxfEjercicio = null;
	private JLabel jlblEjercicio = null;
	
	
    /**
	 * This is the default constructor
	 */
	public PanelPeriodoLiquidacion() {
		super();
		initialize();
	}

	/**
	 * This method initializes this
	 * 
	 * @return void
	 */
	private void initialize() {
		TitledBorder titledBorder = BorderFactory.createTitledBorder(null, "1 - Período de liquidación", TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION, null, null);
		titledBorder.setTitleFont(new java.awt.Font("Arial",java.awt.Font.BOLD,12));
		titledBorder.setTitleColor(java.awt.Color.black);
		this.setBorder(titledBorder);
		this.setLayout(null);
		this.setSize(470, 122);
		this.setPreferredSize(new Dimension(470, 122));
		// Rows by y: at 30, the fiscal-year label (x 14 to 70), its field (84 to 131), the period
		// label (225 to 268) and the combo (312 to 364). At 60, the complementary checkbox (10 to
		// 225), the receipt label (225 to 312) and its field (312 to 460). At 90, the creditor
		// checkbox (10 to 190).
		this.add(getJlblPeriodo(), null);
		this.add(getJcmbPeriodo(), null);
		this.add(getJchkComplementaria(), null);
		this.add(getJlblJustificante(), null);
		this.add(getJtxfJustificante(), null);
		this.add(getJchkAcreedores(), null);
		this.add(getJlblEjercicio(), null);
		this.add(getJtxfEjercicio(), null);
	}
	
	
	/**
	 * This method initializes jlblJustificante	
	 * 	
	 * @return javax.swing.JLabel	
	 */
	public JLabel getJlblJustificante() {
		// No null check, so each call returns a fresh label that is not the one added by
		// initialize.
		jlblJustificante = new JLabel();
		jlblJustificante.setSize(new Dimension(87, 20));
		jlblJustificante.setLocation(new Point(225, 60));
		jlblJustificante.setFont(new Font("Arial", Font.PLAIN, 12));
		jlblJustificante.setText("Nº Justificante");
		return jlblJustificante;
	}

	/**
	 * This method initializes jtxfJustificante	
	 * 	
	 * @return javax.swing.JTextField	
	 */
	public JTextField getJtxfJustificante() {
		if (jtxfJustificante == null) {
			// Declared as JTextField, so callers see only the JTextField API.
			jtxfJustificante = new JFormattedTextField();
			jtxfJustificante.setFont(new Font("Arial", Font.PLAIN, 12));
			jtxfJustificante.setBackground(new Color(255, 255, 216));
			jtxfJustificante.setBounds(new Rectangle(312, 60, 148, 20));
			jtxfJustificante.setName("justificanteComplementario");
			jtxfJustificante.setHorizontalAlignment(JTextField.LEFT);
			// On a non-editable text component, Swing's cut and paste do nothing, so only the
			// popup's Copy has an effect on this field.
			jtxfJustificante.setEditable(false);
			// getMenuEmergente builds a new popup on each call; this field gets its own popup
			// once, because the field is cached.
			jtxfJustificante.setComponentPopupMenu(getMenuEmergente());
		}
		return jtxfJustificante;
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
			jlblEjercicio.setFont(new Font("Arial", Font.PLAIN, 12));
			jlblEjercicio.setBounds(new Rectangle(200, 27, 43, 20));
			// This later setBounds call sets the final bounds to (14, 30, 56, 20), replacing the
			// rectangle set just above.
			jlblEjercicio.setBounds(14, 30, 56, 20);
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
			jtxfEjercicio.setPreferredSize(new Dimension(40, 20));
			jtxfEjercicio.setFont(new Font("Arial", Font.PLAIN, 12));
			// Neither focusable nor editable, so the user cannot tab into the field or type in it;
			// only code can change its text.
			jtxfEjercicio.setFocusable(false);
			jtxfEjercicio.setEditable(false);
			jtxfEjercicio.setBounds(new Rectangle(107, 40, 47, 20));
			jtxfEjercicio.setBackground(new Color(255, 255, 216));
			// The final bounds are (84, 30, 47, 20); under the null layout the 40 by 20 preferred
			// size does not affect placement.
			jtxfEjercicio.setBounds(84, 30, 47, 20);
		}
		return jtxfEjercicio;
	}

	/**
	 * This method initializes jlblPeriodo	
	 * 	
	 * @return javax.swing.JLabel	
	 */
	public JLabel getJlblPeriodo() {
		// Rebuilt on every call, like the receipt label.
		jlblPeriodo = new JLabel();
		jlblPeriodo.setBounds(new Rectangle(225, 30, 43, 20));
		jlblPeriodo.setFont(new Font("Arial", Font.PLAIN, 12));
		jlblPeriodo.setText("Período");
		return jlblPeriodo;
	}

	/**
	 * This method initializes jcmbPeriodo	
	 * 	
	 * @return javax.swing.JComboBox	
	 */
	@SuppressWarnings("unchecked")
	public JComboBox getJcmbPeriodo() {
		if (jcmbPeriodo == null) {
			jcmbPeriodo = new JComboBox();
			jcmbPeriodo.setName("periodo");
			jcmbPeriodo.setBounds(new Rectangle(312, 30, 52, 20));
			jcmbPeriodo.setFont(new Font("Arial", Font.PLAIN, 12));
			// The combo starts with no items, since none are added in this class; up to 20 rows
			// show before the list scrolls.
			jcmbPeriodo.setMaximumRowCount(20);
			jcmbPeriodo.setComponentOrientation(ComponentOrientation.LEFT_TO_RIGHT);
			// Being editable, it lets the user type a value that is not in the list, so the
			// selected item can be that typed text.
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
			jchkComplementaria.setName("autoLiquidacionComplementaria");
			jchkComplementaria.setText("Autoliquidación complementaria");
			jchkComplementaria.setFont(new Font("Arial", Font.PLAIN, 12));
			jchkComplementaria.setBounds(new Rectangle(10, 60, 215, 20));
		}
		return jchkComplementaria;
	}
	
	/**
	 * This method initializes jchkAcreedores	
	 * 	
	 * @return javax.swing.JCheckBox	
	 */
	public JCheckBox getJchkAcreedores() {
		if (jchkAcreedores == null) {
			jchkAcreedores = new JCheckBox();
			jchkAcreedores.setName("acreedores");
			jchkAcreedores.setText("Concurso de acreedores");
			jchkAcreedores.setFont(new Font("Arial", Font.PLAIN, 12));
			jchkAcreedores.setBounds(new Rectangle(10, 90, 180, 20));
		}
		return jchkAcreedores;
	}
	
	/**
	 * Devuelve el menú emergente para el formulario.
	 * @return el menú a mostrar.
	 */
	private JPopupMenu getMenuEmergente() {

		JPopupMenu contextual = new JPopupMenu();
		JMenuItem opcion;
		
		
		// DefaultEditorKit actions work on the text component that last had focus, not on a fixed
		// field, so the same actions behave correctly when the popup opens over this field.
		opcion = new JMenuItem(new DefaultEditorKit.CopyAction());
		opcion.setText("Copiar");
		opcion.setIcon(ImagenesUtils.getIcono(ImagenesUtils.IMG_COPIAR));
		contextual.add(opcion);
		
		opcion = new JMenuItem(new DefaultEditorKit.CutAction());
		opcion.setText("Cortar");
		opcion.setIcon(ImagenesUtils.getIcono(ImagenesUtils.IMG_CORTAR));
		contextual.add(opcion);
		
		opcion = new JMenuItem(new DefaultEditorKit.PasteAction());
		opcion.setText("Pegar");
		opcion.setIcon(ImagenesUtils.getIcono(ImagenesUtils.IMG_PEGAR));
		contextual.add(opcion);

		return contextual;
		
	}

}
