/*
 * Supplies the entity editor form that the parent PanelEdicionEntidad is titled and sized for. It
 * has a row of labels over text fields for NIF, company name, justificante and result, plus a "Sin
 * actividad" checkbox. Each component is built lazily by its getter, and addPaneles places them
 * all. limpiar resets the form to its empty state.
 */
package org.bravanor.ext.pa.mod419.vista.paneles;

import java.awt.Color;

import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JTextField;
import javax.swing.SwingConstants;

import org.bravanor.ext.pa.tributos.vista.JFrameModeloComun;
import org.bravanor.ext.pa.tributos.vista.paneles.entidades.PanelEdicionEntidad;

public class PanelEdicionEntidad419 extends PanelEdicionEntidad {

    private static final long serialVersionUID = 3666311400972732443L;

    private JLabel jlblNif;

    private JLabel jlblNombre;

    private JLabel jlblJustificante;

    private JLabel jlblResultado;

    private JLabel jlblSinActividad;

    private JTextField jtxfNif;

    private JTextField jtxfNombre;

    private JTextField jtxfJustificante;

    private JTextField jtxfResultado;

    private JCheckBox jchkSinActividad;

    /**
     * This is the default constructor
     */
    public PanelEdicionEntidad419() {
        // Uses the shared panel sizes from PanelEntidades419: width 828 - 4 = 824 and height 115.
        this(" Editor de entidades ", PanelEntidades419.ANCHO_PANEL_RELACION_EDICION, PanelEntidades419.ALTO_PANEL_EDICION);
    }

    public PanelEdicionEntidad419(String titulo, int ancho, int alto) {
        super(titulo, ancho, alto);
    }

    /**
     * This method adds the components to this panel
     */
    public void addPaneles() {
        // Each label is added right before its field. Calling a getter here is what creates the
        // component the first time.
        this.add(getJlblNif(), null);
        this.add(getJtxfNif(), null);
        this.add(getJlblNombre(), null);
        this.add(getJtxfNombre(), null);
        this.add(getJlblJustificante(), null);
        this.add(getJtxfJustificante(), null);
        this.add(getJlblResultado(), null);
        this.add(getJtxfResultado(), null);
        this.add(getJlblSinActividad(), null);
        this.add(getJChkSinActividad(), null);
    }

    /**
     * Text fields are emptied, but the checkbox is reset to selected rather than cleared, and kept
     * disabled so the user cannot change it.
     */
    public void limpiar() {
        this.getJtxfNif().setText("");
        this.getJtxfNombre().setText("");
        this.getJtxfJustificante().setText("");
        this.getJtxfResultado().setText("");
        // Boolean.TRUE and Boolean.FALSE are auto-unboxed to the primitive boolean these setters
        // take.
        this.getJChkSinActividad().setSelected(Boolean.TRUE);
        this.getJChkSinActividad().setEnabled(Boolean.FALSE);
    }

    public String getNombreEntidad() {
        // Always returns null; no name is taken from the form fields.
        return null;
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
            jlblNif.setText("NIF");
            // Labels sit at y=21 with height 16, just above the fields at y=39 with height 20.
            jlblNif.setBounds(new java.awt.Rectangle(21, 21, 28, 16));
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
            jtxfNif.setBackground(Color.white);
            // Fields are placed left to right with 5-pixel gaps: NIF 10–113, name 118–449,
            // justificante 454–595 and result 600–741, leaving the checkbox at 774–794 inside the
            // 824-wide panel.
            jtxfNif.setBounds(new java.awt.Rectangle(10, 39, 103, 20));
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
            jlblNombre.setBounds(new java.awt.Rectangle(129, 21, 72, 16));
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
            jtxfNombre.setBackground(Color.white);
            jtxfNombre.setBounds(new java.awt.Rectangle(118, 39, 331, 20));
        }
        return jtxfNombre;
    }

    /**
     * This method initializes jlblJustificante
     * 
     * @return javax.swing.JLabel
     */
    public JLabel getJlblJustificante() {
        if (jlblJustificante == null) {
            jlblJustificante = new JLabel();
            jlblJustificante.setFont(JFrameModeloComun.FUENTE_ARIAL_12);
            jlblJustificante.setText("Justificante");
            jlblJustificante.setBounds(new java.awt.Rectangle(465, 21, 72, 16));
        }
        return jlblJustificante;
    }

    /**
     * This method initializes jtxfJustificante
     * 
     * @return javax.swing.JTextField
     */
    public JTextField getJtxfJustificante() {
        if (jtxfJustificante == null) {
            jtxfJustificante = new JTextField();
            jtxfJustificante.setFont(JFrameModeloComun.FUENTE_ARIAL_12);
            jtxfJustificante.setBackground(Color.white);
            jtxfJustificante.setBounds(new java.awt.Rectangle(454, 39, 141, 20));
        }
        return jtxfJustificante;
    }

    /**
     * This method initializes jlblResultado
     * 
     * @return javax.swing.JLabel
     */
    public JLabel getJlblResultado() {
        if (jlblResultado == null) {
            jlblResultado = new JLabel();
            jlblResultado.setFont(JFrameModeloComun.FUENTE_ARIAL_12);
            jlblResultado.setText("Resultado");
            jlblResultado.setBounds(new java.awt.Rectangle(611, 21, 72, 16));
        }
        return jlblResultado;
    }

    /**
     * This method initializes jtxfResultado
     * 
     * @return javax.swing.JTextField
     */
    public JTextField getJtxfResultado() {
        if (jtxfResultado == null) {
            jtxfResultado = new JTextField();
            jtxfResultado.setFont(JFrameModeloComun.FUENTE_ARIAL_12);
            // Right alignment keeps numeric results lined up like amounts.
            jtxfResultado.setHorizontalAlignment(SwingConstants.RIGHT);
            jtxfResultado.setBackground(Color.white);
            jtxfResultado.setBounds(new java.awt.Rectangle(600, 39, 141, 20));
        }
        return jtxfResultado;
    }

    /**
     * This method initializes jlblSinActividad
     * 
     * @return javax.swing.JLabel
     */
    public JLabel getJlblSinActividad() {
        if (jlblSinActividad == null) {
            jlblSinActividad = new JLabel();
            jlblSinActividad.setFont(JFrameModeloComun.FUENTE_ARIAL_12);
            jlblSinActividad.setText("Sin actividad");
            jlblSinActividad.setBounds(new java.awt.Rectangle(748, 21, 72, 16));
        }
        return jlblSinActividad;
    }

    /**
     * This method initializes jchkSinActividad
     * 
     * @return javax.swing.JCheckBox
     */
    public JCheckBox getJChkSinActividad() {
        if (jchkSinActividad == null) {
            jchkSinActividad = new JCheckBox();
            jchkSinActividad.setFont(JFrameModeloComun.FUENTE_ARIAL_12);
            jchkSinActividad.setBounds(new java.awt.Rectangle(774, 38, 20, 20));
            // The checkbox starts disabled, and limpiar keeps it that way, so it only reflects
            // state set by code.
            jchkSinActividad.setEnabled(Boolean.FALSE);
        }
        return jchkSinActividad;
    }

}
