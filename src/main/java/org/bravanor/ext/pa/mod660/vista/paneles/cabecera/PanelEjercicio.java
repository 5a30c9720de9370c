/*
 * Builds the "Datos declaración" panel with a read-only exercise field, the complementary and
 * substitutive checkboxes, and the previous-declaration date and receipt-number fields, all placed
 * at fixed coordinates. The constructor runs inicializar, which calls every getter, so every
 * component field is set before any other method is used. The public getters let callers read and
 * fill the components. setEnabledComplementaria switches the date and receipt fields between
 * editable and cleared. setVisibleElementosComplementarios and situaSoloEjercicio reduce the panel
 * to the exercise alone, as PanelCabecera does for its 89-pixel-high compact header.
 */
package org.bravanor.ext.pa.mod660.vista.paneles.cabecera;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Point;
import java.awt.Rectangle;

import javax.swing.BorderFactory;
import javax.swing.JCheckBox;
import javax.swing.JFormattedTextField;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.border.TitledBorder;

import org.bravanor.ext.pa.sucesiones.comun.vista.JFrameModeloSucesiones;
import org.bravanor.ext.pa.tributos.vista.utils.SwingUtils;

/**
 * Componente con elementos para determinar el periodo a liquidar.
 */

public class PanelEjercicio extends JPanel {

    private static final long serialVersionUID = 1L;
    /** Etiqueta de la fecha de la declaración anterior */
    private JLabel jlblFecha;
    /** Checkbox para determinar si la declaración es complementaria */
    private JCheckBox jchkComplementaria = null;
    /** Etiqueta del numero del justificante en caso de ser compl */
    private JLabel jlblJustificante = null;
    /** Campo para introducir el numero del justificante en caso de ser compl */
    private JTextField jtxfJustificante = null;
    /** Checkbox para determinar si la declaración es sustitutiva */
    private JCheckBox jchkSustitutiva = null;

    /** Campo para muestre el ejercicio que ya se ha presentado en declaración */
    private JTextField jtxfEjercicioPrescrito = null;

    /** Etiqueta que identifica al jtxfEjercicioPrescrito */
    private JLabel jlblEjercicio = null;

    /** Recuadro de la fecha de declaración */
    private JFormattedTextField jtxfFechaDeclaracionAnterior;

    /**
     * When this returns, every component field is non-null, because inicializar calls each getter.
     * The methods at the end of the class use the fields directly and depend on this.
     */
    public PanelEjercicio() {
        inicializar();
    }

    private void inicializar() {

        // The border is created with no font or colour, and both are set on the next lines. The
        // title uses the bold 12-point font from JFrameModeloSucesiones.
        TitledBorder tb2 = BorderFactory.createTitledBorder(null, "Datos declaración",
            TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION,
            null, null);
        tb2.setTitleFont(JFrameModeloSucesiones.FUENTE_ARIAL_NEGRITA_12);
        tb2.setTitleColor(Color.black);
        this.setBorder(tb2);

        // With a null layout nothing is positioned automatically, so each getter gives its
        // component explicit bounds. The 470x122 size fits all rows; PanelCabecera resizes it when
        // only the exercise is shown.
        this.setLayout(null);
        this.setSize(470, 122);
        this.setPreferredSize(new Dimension(475, 122));
        // getJlblPeriodo builds the label stored in jlblFecha, which is the "Fecha declaración
        // anterior" label, not a period label.
        this.add(getJlblPeriodo(), null);
        this.add(getJchkComplementaria(), null);
        this.add(getJlblJustificante(), null);
        this.add(getJtxfJustificante(), null);
        this.add(getJchkSustitutiva(), null);
        this.add(getJlblEjercicio(), null);
        this.add(getJtxfEjercicio(), null);
        add(getJtxfFechaDeclaracionAnterior());
    }

    /**
     * This method initializes jlblJustificante
     *
     * @return javax.swing.JLabel
     */
    public JLabel getJlblJustificante() {
        // Unlike the other getters there is no null check, so each call builds a new label and
        // replaces the field. setVisibleElementosComplementarios acts on whichever label was
        // stored last, which is the one added here unless the getter is called again.
        jlblJustificante = new JLabel();
        jlblJustificante.setSize(new Dimension(87, 20));
        jlblJustificante.setLocation(new Point(228, 80));
        jlblJustificante.setFont(JFrameModeloSucesiones.FUENTE_ARIAL_12);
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
            jtxfJustificante = new JTextField();
            // Starts disabled and grey, like the date field; setEnabledComplementaria changes both
            // together.
            jtxfJustificante.setEnabled(false);
            jtxfJustificante.setFont(JFrameModeloSucesiones.FUENTE_ARIAL_12);
            jtxfJustificante
                .setBackground(JFrameModeloSucesiones.COLOR_RECUADRO_NO_ENFOCABLE);
            jtxfJustificante.setBounds(new Rectangle(322, 80, 138, 20));
            jtxfJustificante.setName("justificanteComplementario");
            jtxfJustificante.setHorizontalAlignment(JTextField.LEFT);
            // Right-click menu shared through SwingUtils.getMenuEmergente.
            jtxfJustificante.setComponentPopupMenu(SwingUtils.getMenuEmergente());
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
            jlblEjercicio.setFont(JFrameModeloSucesiones.FUENTE_ARIAL_12);
            jlblEjercicio.setBounds(new Rectangle(200, 27, 43, 20));
            // This second setBounds replaces the first, so the label ends at x 14 to 70, y 30,
            // directly left of the exercise field at x 70.
            jlblEjercicio.setBounds(14, 30, 56, 20);
        }
        return jlblEjercicio;
    }

    /**
     * Muestra el ejercicio que ya se ha presentado
     *
     * @return componente con el ejercicio prescrito
     */
    public JTextField getJtxfEjercicio() {
        if (jtxfEjercicioPrescrito == null) {
            jtxfEjercicioPrescrito = new JTextField();
            @SuppressWarnings("unused")
            Dimension dim = jtxfEjercicioPrescrito.getPreferredSize();
            jtxfEjercicioPrescrito.setHorizontalAlignment(JTextField.CENTER);
            jtxfEjercicioPrescrito.setPreferredSize(new Dimension(47, 20));
            jtxfEjercicioPrescrito.setFont(JFrameModeloSucesiones.FUENTE_ARIAL_12);
            jtxfEjercicioPrescrito
                .setBackground(JFrameModeloSucesiones.COLOR_RECUADRO_NO_ENFOCABLE);
            // Display only: not focusable and not editable, so its text can only be set through
            // this getter.
            jtxfEjercicioPrescrito.setFocusable(false);
            jtxfEjercicioPrescrito.setEditable(false);
            jtxfEjercicioPrescrito.setBounds(new Rectangle(70, 30, 47, 20));
        }
        return jtxfEjercicioPrescrito;
    }

    /**
     * This method initializes jlblFecha
     *
     * @return javax.swing.JLabel
     */
    public JLabel getJlblPeriodo() {
        // Also rebuilt on every call, like getJlblJustificante. Its bounds end at x 380, just
        // before the date field at x 382.
        jlblFecha = new JLabel();
        jlblFecha.setBounds(new Rectangle(228, 30, 152, 20));
        jlblFecha.setFont(JFrameModeloSucesiones.FUENTE_ARIAL_12);
        jlblFecha.setText("Fecha declaración anterior");
        return jlblFecha;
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
            jchkComplementaria.setText("Declaración complementaria");
            jchkComplementaria.setFont(JFrameModeloSucesiones.FUENTE_ARIAL_12);
            // The two checkboxes sit at y 62 and y 90. In the compact 89-pixel layout they fall
            // near or below the bottom edge, so that layout hides them.
            jchkComplementaria.setBounds(new Rectangle(10, 62, 195, 20));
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
            jchkSustitutiva.setName("acreedores");
            jchkSustitutiva.setText("Declaración sustitutiva");
            jchkSustitutiva.setFont(JFrameModeloSucesiones.FUENTE_ARIAL_12);
            // The name "acreedores" is set on this component, different from its label text.
            jchkSustitutiva.setBounds(new Rectangle(10, 90, 180, 20));
        }
        return jchkSustitutiva;
    }

    /**
     * This method initializes jtxfFechaDeclaracionAnterior
     *
     * @return javax.swing.JFormattedTextField
     */
    public JFormattedTextField getJtxfFechaDeclaracionAnterior() {
        if (jtxfFechaDeclaracionAnterior == null) {
            // Built with the mask formatter from SwingUtils.getFormatoMascaraFecha, so what can be
            // typed is limited by that format.
            jtxfFechaDeclaracionAnterior = new JFormattedTextField(
                SwingUtils.getFormatoMascaraFecha());
            jtxfFechaDeclaracionAnterior.setHorizontalAlignment(JTextField.CENTER);
            jtxfFechaDeclaracionAnterior.setEnabled(false);
            jtxfFechaDeclaracionAnterior.setPreferredSize(new Dimension(40, 20));
            jtxfFechaDeclaracionAnterior.setFont(JFrameModeloSucesiones.FUENTE_ARIAL_12);
            jtxfFechaDeclaracionAnterior
                .setBackground(JFrameModeloSucesiones.COLOR_RECUADRO_NO_ENFOCABLE);
            // Ends at x 460 (382 + 78), lined up with the receipt field on the row below (322 +
            // 138 = 460).
            jtxfFechaDeclaracionAnterior.setBounds(382, 30, 78, 20);
        }
        return jtxfFechaDeclaracionAnterior;
    }

    // ------------------------------------------------------------------------------------
    // ------------ metodos de interes
    // ------------------------------------------------------------------------------------

    public void setEnabledComplementaria(boolean enabled) {

        // Uses the fields directly, so the components must already exist, which the constructor
        // ensures.
        jtxfFechaDeclaracionAnterior.setEnabled(enabled);
        jtxfJustificante.setEnabled(enabled);

        if (enabled) {
            jtxfFechaDeclaracionAnterior.setBackground(Color.WHITE);
            jtxfJustificante.setBackground(Color.WHITE);
        } else {
            jtxfFechaDeclaracionAnterior
                .setBackground(JFrameModeloSucesiones.COLOR_RECUADRO_NO_ENFOCABLE);
            jtxfFechaDeclaracionAnterior.setValue("");
            jtxfJustificante
                .setBackground(JFrameModeloSucesiones.COLOR_RECUADRO_NO_ENFOCABLE);
            jtxfJustificante.setText("");
        }
    }

    /**
     * Leaves the exercise label and field visible. Only the complementary controls are hidden or
     * shown.
     */
    public void setVisibleElementosComplementarios(boolean visible) {
        jlblFecha.setVisible(visible);
        jlblJustificante.setVisible(visible);
        jtxfFechaDeclaracionAnterior.setVisible(visible);
        jtxfJustificante.setVisible(visible);
        jchkComplementaria.setVisible(visible);
        jchkSustitutiva.setVisible(visible);
    }

    /**
     * Moves the exercise row from y 30 to y 52 and widens the field to 56. The label covers x 22
     * to 78 and the field x 94 to 150. This centres the row more in the shorter panel once
     * setVisibleElementosComplementarios(false) has hidden the other controls.
     */
    public void situaSoloEjercicio() {
        jlblEjercicio.setBounds(22, 52, 56, 20);
        jtxfEjercicioPrescrito.setBounds(94, 52, 56, 20);
    }
}
