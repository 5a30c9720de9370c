/*
 * Builds a panel, laid out by absolute coordinates, for entering a settlement period: a read-only
 * year field and an editable period combo on a row at y 30. When the constructor's flag is true, a
 * checkbox and a receipt-number label and field follow on a row at y 80. Each getter creates its
 * component lazily. inicializar() adds only the components the flag calls for, but the public
 * getters for the optional ones still build them on demand even when they are not shown.
 * habilitaJustificante() switches the receipt field between editable on white and read-only,
 * cleared and grey.
 */
package org.bravanor.ext.pa.tributos.vista.paneles;

import java.awt.Color;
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

/**
 * Panel para el ingreso del período de liquidación.
 * <p>
 * Incluye:<br>
 * <table border="0" cellpadding="0" cellspacing="0">
 * <tr><td>1.</td><td>Etiqueta con el texto "Período"</td></tr>
 * <tr><td>2.</td><td>Textfield no editable </td></tr>
 * <tr><td>3.</td><td>ComboBox editable para elegir la periodicidad.</td></tr>
 * <tr><td>4.</td><td>(opcional) CheckBox para seleccionar una autoliquidación complementaria </td></tr>
 * <tr><td>5.</td><td>(opcional) TextField para introducir el número de justificante</td></tr>
 * </table><br>
 */
public class PanelPeriodoLiquidacion extends JPanel {

	private static final long serialVersionUID = 1L;
	/**
	 * Default size for the one-argument constructor. The four-argument constructor accepts any
	 * size, but child bounds are fixed: the receipt field reaches x 460 and the period combo x
	 * 364, so a narrower panel clips them.
	 */
	public static final int ANCHO_PANEL = 470;
	public static final int ALTO_PANEL = 122;
	private JLabel jlblPeriodo = null;
	private JLabel jlblEjercicio = null;
	private JLabel jlblJustificante = null;
	private JComboBox jcmbPeriodo = null;
	private JCheckBox jchkComplementaria = null;
	private JTextField jtxfJustificante = null;
	private JTextField jtxfEjercicio = null;

    public PanelPeriodoLiquidacion(boolean complementaria) {
        // The spaces around the text pad the title inside the border.
        this(" 1 - Período de liquidación ", ANCHO_PANEL, ALTO_PANEL, complementaria);
    }

    public PanelPeriodoLiquidacion(String titulo, int ancho, int alto, boolean complementaria) {
        super();
        inicializar(titulo, ancho, alto, complementaria);
    }

	private void inicializar(String titulo, int ancho, int alto, boolean complementaria) {
		TitledBorder titledBorder = null;
		// A null title leaves the panel with no border at all, because setBorder(null) is then
		// called, rather than an empty titled border.
		if (titulo != null) {
			titledBorder = BorderFactory.createTitledBorder(null, titulo, javax.swing.border.TitledBorder.DEFAULT_JUSTIFICATION, javax.swing.border.TitledBorder.DEFAULT_POSITION, null, null);
			titledBorder.setTitleFont(JFrameModeloComun.FUENTE_ARIAL_NEGRITA_12);
			titledBorder.setTitleColor(Color.BLACK);
		}
		this.setBorder(titledBorder);
		this.setLayout(null);
		// Sets both the size and the preferred size, so the panel keeps this size whether or not
		// its parent uses a layout manager.
		this.setDimension(new java.awt.Dimension(ancho, alto));
		this.add(getJlblEjercicio(), null);
		this.add(getJtxfEjercicio(), null);
		this.add(getJlblPeriodo(), null);
		this.add(getJcmbPeriodo(), null);
		// When the flag is false these three are never added, yet getJchkComplementaria() and
		// getJtxfJustificante() still create them if called, and they return components that are
		// not on screen.
		if (complementaria) {
			this.add(getJchkComplementaria(), null);
			this.add(getJlblJustificante(), null);
			this.add(getJtxfJustificante(), null);
		}
	}

	private void setDimension(Dimension dimension) {
		this.setSize(dimension);
		this.setPreferredSize(dimension);
	}

	private JLabel getJlblJustificante() {
		if (jlblJustificante == null) {
			jlblJustificante = new JLabel();
			jlblJustificante.setSize(new java.awt.Dimension(87, 20));
			jlblJustificante.setFont(JFrameModeloComun.FUENTE_ARIAL_12);
			jlblJustificante.setText("Nº Justificante");
			// Repeats the size above and fixes the position at x 225, lining the label up with
			// "Período" in the row above.
			jlblJustificante.setBounds(225, 80, 87, 20);
		}
		return jlblJustificante;
	}
	
	public JTextField getJtxfJustificante(){
	    if(jtxfJustificante == null){
	        // A JFormattedTextField with no formatter, typed as JTextField for callers.
	        jtxfJustificante = new JFormattedTextField();
	        jtxfJustificante.setFont(JFrameModeloComun.FUENTE_ARIAL_12);
	        jtxfJustificante.setBackground(JFrameModeloComun.COLOR_RECUADRO_NO_ENFOCABLE);
	        jtxfJustificante.setBounds(312, 80, 148, 20);
	        // The name allows the field to be identified through getName(); the checkbox and the
	        // combo are named the same way.
	        jtxfJustificante.setName("justificanteComplementario");
	        jtxfJustificante.setHorizontalAlignment(javax.swing.JTextField.LEFT);
	        // Starts read-only until habilitaJustificante(true) is called. Unlike the year field
	        // it is not made non-focusable.
	        jtxfJustificante.setEditable(false);
	        jtxfJustificante.setComponentPopupMenu(JFrameModeloComun.getMenuEmergente());
	    }
	    return jtxfJustificante;
	}

	private JLabel getJlblEjercicio() {
		if (jlblEjercicio == null) {
			jlblEjercicio = new JLabel();
			jlblEjercicio.setText("Ejercicio");
			jlblEjercicio.setFont(JFrameModeloComun.FUENTE_ARIAL_12);
			// First row: label at x 14–70, year field at x 84–131, period label at x 225–268,
			// combo at x 312–364. The second row reuses the x positions 225 and 312.
			jlblEjercicio.setBounds(14, 30, 56, 20);
		}
		return jlblEjercicio;
	}

	public JTextField getJtxfEjercicio(){
		if (jtxfEjercicio == null) {
			jtxfEjercicio = new JTextField();
			jtxfEjercicio.setPreferredSize(new java.awt.Dimension(47, 20));
			jtxfEjercicio.setFont(JFrameModeloComun.FUENTE_ARIAL_12);
			// Display only: it cannot be focused or edited, so only code sets the year.
			jtxfEjercicio.setFocusable(false);
			jtxfEjercicio.setEditable(false);
			jtxfEjercicio.setBackground(JFrameModeloComun.COLOR_RECUADRO_NO_ENFOCABLE);
			jtxfEjercicio.setBounds(84, 30, 47, 20);
		}
		return jtxfEjercicio;
	}

	private JLabel getJlblPeriodo() {
		if (jlblPeriodo == null) {
			jlblPeriodo = new JLabel();
			jlblPeriodo.setFont(JFrameModeloComun.FUENTE_ARIAL_12);
			jlblPeriodo.setText("Período");
			jlblPeriodo.setBounds(225, 30, 43, 20);
		}
		return jlblPeriodo;
	}

	public JComboBox getJcmbPeriodo() {
		if (jcmbPeriodo == null) {
			jcmbPeriodo = new JComboBox();
			jcmbPeriodo.setName("periodo");
			jcmbPeriodo.setFont(JFrameModeloComun.FUENTE_ARIAL_12);
			// Lists up to 20 entries before the drop-down scrolls.
			jcmbPeriodo.setMaximumRowCount(20);
			jcmbPeriodo.setComponentOrientation(java.awt.ComponentOrientation.LEFT_TO_RIGHT);
			jcmbPeriodo.setEditable(true);
			jcmbPeriodo.setBounds(312, 30, 52, 20);
		}
		return jcmbPeriodo;
	}
	
	public JCheckBox getJchkComplementaria() {
		if(jchkComplementaria == null){
			jchkComplementaria = new JCheckBox();
			jchkComplementaria.setName("autoLiquidacionComplementaria");
			jchkComplementaria.setText("Autoliquidación complementaria");
			jchkComplementaria.setFont(JFrameModeloComun.FUENTE_ARIAL_12);
			// Spans x 10–225, ending where the receipt label begins.
			jchkComplementaria.setBounds(10, 80, 215, 20);
		}
		return jchkComplementaria;
	}

	/**
	 * Permite la edición del campo número de justificante.
	 * @param enabled true para el campo reciba datos
	 */
    public void habilitaJustificante(boolean enabled) {
        // Both this call and the ones below go through the getter, so calling this method creates
        // the field even when the panel was built without the optional row.
        getJtxfJustificante().setEditable(enabled);
        // Set to true in both branches, so after any call the field can take focus even while
        // read-only.
        getJtxfJustificante().setFocusable(true);
        if(enabled)
            getJtxfJustificante().setBackground(java.awt.Color.white);
        else{
            // Disabling erases any typed number, so no value is left over once the field is
            // read-only again.
            getJtxfJustificante().setText("");
            getJtxfJustificante().setBackground(JFrameModeloComun.COLOR_RECUADRO_NO_ENFOCABLE);
        }
    }
}
