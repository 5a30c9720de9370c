/*
 * Builds a 425x81 panel titled "Doble imposición" with no layout manager, holding one label and
 * one text field for tax paid abroad. Both are created by lazy getters that the constructor calls,
 * so later methods can use the fields directly. setEnabled, setEditable and limpiar act only on
 * the text field; the label's enabled state is set by the outer panel through
 * getJlblImpuestoSatisfechoExtranjero.
 */
package org.bravanor.ext.pa.mod660.vista.paneles.reparto;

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

import org.bravanor.ext.pa.sucesiones.comun.vista.JFrameModeloSucesiones;
import org.bravanor.ext.pa.tributos.vista.utils.SwingUtils;

public class PanelRepartoDobleImposicion extends JPanel {

    private static final long serialVersionUID = -1L;
    private JLabel jlblImpuestoSatisfechoExtranjero;
    private JTextField jtxfImpuestoSatisfechoExtranjero = null;

    public PanelRepartoDobleImposicion() {
        super();
        this.inicializar();
    }

    private void inicializar() {
        TitledBorder titledBorder = BorderFactory.createTitledBorder(null, " Doble imposici\u00F3n ",
                TitledBorder.DEFAULT_JUSTIFICATION,
                TitledBorder.DEFAULT_POSITION, null, null);
        titledBorder.setTitleFont(new Font("Arial", Font.BOLD, 12));
        titledBorder.setTitleColor(Color.black);
        this.setBorder(titledBorder);
        this.setLayout(null);
        // The containing panel calls setSize(427, 81) afterwards, so the size it places it at is
        // the one that holds there.
        this.setSize(new Dimension(425, 81));
        this.setPreferredSize(new Dimension(425, 81));
        this.add(getJlblImpuestoSatisfechoExtranjero(), null);
        this.add(getJtxfImpuestoSatisfechoExtranjero(), null);
    }

    public JLabel getJlblImpuestoSatisfechoExtranjero() {
        if (jlblImpuestoSatisfechoExtranjero == null) {
            jlblImpuestoSatisfechoExtranjero = new JLabel();
            jlblImpuestoSatisfechoExtranjero.setFont(new Font("Arial", Font.PLAIN, 12));
            // The label spans x 15..221; the field starts at 223 and ends at 407, inside the 425
            // width.
            jlblImpuestoSatisfechoExtranjero.setBounds(new Rectangle(15, 36, 206, 15));
            jlblImpuestoSatisfechoExtranjero
                    .setText("Impuesto satisfecho en el extranjero");
        }
        return jlblImpuestoSatisfechoExtranjero;
    }

    public JTextField getJtxfImpuestoSatisfechoExtranjero() {
        if (jtxfImpuestoSatisfechoExtranjero == null) {
            jtxfImpuestoSatisfechoExtranjero = new JTextField();
            jtxfImpuestoSatisfechoExtranjero.setLocation(new Point(223, 34));
            jtxfImpuestoSatisfechoExtranjero.setFont(new Font("Arial", Font.PLAIN, 12));
            jtxfImpuestoSatisfechoExtranjero.setSize(new Dimension(184, 20));
            jtxfImpuestoSatisfechoExtranjero.setBackground(Color.white);
            jtxfImpuestoSatisfechoExtranjero
                    .setComponentPopupMenu(SwingUtils.getMenuEmergente());
        }
        return jtxfImpuestoSatisfechoExtranjero;
    }

    /**
     * Does not call super.setEnabled and leaves the label alone. Disabling greys the field's
     * background, and enabling restores white.
     */
    @Override
    public void setEnabled(boolean enabled) {
        jtxfImpuestoSatisfechoExtranjero.setEnabled(enabled);
        jtxfImpuestoSatisfechoExtranjero
                .setBackground(enabled ? Color.WHITE
                        : JFrameModeloSucesiones.COLOR_RECUADRO_NO_ENFOCABLE);
    }

    /**
     * Editability is kept apart from enabled: a field that is enabled but not editable still looks
     * white, because only setEnabled changes the background.
     */
    public void setEditable(boolean editable) {
        jtxfImpuestoSatisfechoExtranjero.setEditable(editable);
    }

    /**
     * Only empties the text; the enabled and editable states stay as they were.
     */
    public void limpiar() {
        jtxfImpuestoSatisfechoExtranjero.setText("");
    }

}
