/*
 * Builds a fixed-size 875x162 panel with absolute positioning. It holds three editable combos
 * (succession title, acquisition concept, usufruct class), a usufruct duration field, two
 * read-only computation fields with their percent labels, and two nested sub-panels for allocation
 * and double taxation. The constructor calls inicializar, which runs every lazy getter once, so
 * every field is non-null afterwards; the setEnabled*, limpiar* and clear methods read the fields
 * directly and rely on that. Enabling a control paints it white, and disabling paints it
 * COLOR_RECUADRO_NO_ENFOCABLE, so the state shows even on editable combos.
 */
package org.bravanor.ext.pa.mod660.vista.paneles.reparto;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Point;

import javax.swing.BorderFactory;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.border.TitledBorder;

import org.bravanor.ext.pa.sucesiones.comun.vista.JFrameModeloSucesiones;
import org.bravanor.ext.pa.tributos.vista.utils.SwingUtils;

public class PanelRepartoComun extends JPanel {
    private static final long serialVersionUID = -1L;
    /**
     * Each component field starts null and is filled by its getter on first call; the getter also
     * fixes font, bounds and editability.
     */
    private JLabel jlblTitulo = null;
    private JComboBox jcmbTituloSucesorio = null;
    private JLabel jlblConceptoAdquisicion = null;
    private JComboBox jcmbConceptoAdquisicion = null;
    private JLabel jlblClaseUsufructo = null;
    private JComboBox jcmbClaseUsufructo = null;
    private JLabel jlblDuracionUsufructo = null;
    private JTextField jtxfDuracionUsufructo = null;
    private JLabel jlblComputoUsufructo = null;
    /**
     * Read-only like jtxfComputoUsufructo; this class only ever clears its text, and only when
     * limpiarComponentesUsufructo gets true.
     */
    private JTextField jtxfComputoDerechoUsoHabitacion = null;
    private JTextField jtxfComputoUsufructo = null;
    private JLabel jlblPorcentajeUsufructo = null;
    private JLabel jlblPorcentajeDerechoUsufructo = null;
    /**
     * Sub-panels are sized and placed here, not by their own constructors, so these values win
     * over the sizes they set themselves.
     */
    private PanelRepartoAsignacion jpanelRepartoAsignacion = null;
    private PanelRepartoDobleImposicion jpanelRepartoDobleImposicion = null;

    public PanelRepartoComun(String titulo) {
        super();
        this.inicializar(titulo);
    }

    /**
     * Sets a titled border, places every child by absolute bounds and adds each one through its
     * getter, which creates it on this first call.
     */
    private void inicializar(String titulo) {
        TitledBorder titledBorder = BorderFactory.createTitledBorder(null,
                titulo, TitledBorder.DEFAULT_JUSTIFICATION,
                TitledBorder.DEFAULT_POSITION, null, null);
        titledBorder.setTitleFont(new Font("Arial", Font.BOLD, 12));
        titledBorder.setTitleColor(Color.black);
        this.setBorder(titledBorder);
        // With no layout manager, each child is only visible because its getter sets its bounds; a
        // new child without setBounds (or setLocation plus setSize) would have zero size.
        this.setLayout(null);
        // Both sizes are set: setSize matters when the parent has no layout, and setPreferredSize
        // matters when the parent's layout manager asks.
        this.setSize(new Dimension(875, 162));
        this.setPreferredSize(new Dimension(875, 162));
        this.add(getJlblTitulo(), null);
        this.add(getJcmbTituloSucesorio(), null);
        this.add(getJlblConceptoAdquisicion(), null);
        this.add(getJcmbConceptoAdquisicion(), null);
        this.add(getJlblClaseUsufructo(), null);
        this.add(getJcmbClaseUsufructo(), null);
        this.add(getJlblDuracionUsufructo(), null);
        this.add(getJtxfDuracionUsufructo(), null);
        this.add(getJlblComputoUsufructo(), null);
        this.add(getJtxfComputoDerechoUsoHabitacion(), null);
        this.add(getJtxfComputoUsufructo(), null);
        this.add(getJlblPorcentajeUsufructo(), null);
        this.add(getJlblPorcentajeDerechoUsufructo(), null);
        this.add(getPanelRepartoAsignacion(), null);
        this.add(getPanelRepartoDobleImposicion(), null);
    }

    public JLabel getJlblTitulo() {
        if (jlblTitulo == null) {
            jlblTitulo = new JLabel();
            jlblTitulo.setText("T\u00EDtulo sucesorio\r\n");
            jlblTitulo.setFont(new Font("Arial", Font.PLAIN, 12));
            jlblTitulo.setBounds(12, 26, 155, 15);
        }
        return jlblTitulo;
    }

    public JComboBox getJcmbTituloSucesorio() {
        if (jcmbTituloSucesorio == null) {
            jcmbTituloSucesorio = new JComboBox();
            jcmbTituloSucesorio.setFont(new Font("Arial", Font.PLAIN, 12));
            // Editable combos are required here, because the enable methods cast the combo's
            // editor component to JTextField to change its opacity.
            jcmbTituloSucesorio.setEditable(true);
            jcmbTituloSucesorio.setBounds(12, 44, 152, 20);
        }
        return jcmbTituloSucesorio;
    }

    public JLabel getJlblConceptoAdquisicion() {
        if (jlblConceptoAdquisicion == null) {
            jlblConceptoAdquisicion = new JLabel();
            jlblConceptoAdquisicion.setText("Concepto de adquisici\u00F3n");
            jlblConceptoAdquisicion.setFont(new Font("Arial", Font.PLAIN, 12));
            jlblConceptoAdquisicion.setBounds(177, 26, 155, 15);
        }
        return jlblConceptoAdquisicion;
    }

    public JComboBox getJcmbConceptoAdquisicion() {
        if (jcmbConceptoAdquisicion == null) {
            jcmbConceptoAdquisicion = new JComboBox();
            jcmbConceptoAdquisicion.setFont(new Font("Arial", Font.PLAIN, 12));
            jcmbConceptoAdquisicion.setEditable(true);
            jcmbConceptoAdquisicion.setBounds(177, 44, 256, 20);
        }
        return jcmbConceptoAdquisicion;
    }

    public JLabel getJlblClaseUsufructo() {
        if (jlblClaseUsufructo == null) {
            jlblClaseUsufructo = new JLabel();
            jlblClaseUsufructo.setText("Clase de usufructo");
            jlblClaseUsufructo.setFont(new Font("Arial", Font.PLAIN, 12));
            jlblClaseUsufructo.setBounds(446, 26, 155, 15);
        }
        return jlblClaseUsufructo;
    }

    public JComboBox getJcmbClaseUsufructo() {
        if (jcmbClaseUsufructo == null) {
            jcmbClaseUsufructo = new JComboBox();
            jcmbClaseUsufructo.setFont(new Font("Arial", Font.PLAIN, 12));
            jcmbClaseUsufructo.setEditable(true);
            jcmbClaseUsufructo.setBounds(446, 44, 202, 20);
        }
        return jcmbClaseUsufructo;
    }

    public JLabel getJlblDuracionUsufructo() {
        if (jlblDuracionUsufructo == null) {
            jlblDuracionUsufructo = new JLabel();
            // The HTML text breaks over two lines, so the label starts higher (y=15) and is taller
            // (25) than the single-line labels at y=26.
            jlblDuracionUsufructo
                    .setText("<html>Duraci\u00F3n <br>\r\n(a\u00F1os)</html>");
            jlblDuracionUsufructo.setFont(new Font("Arial", Font.PLAIN, 12));
            jlblDuracionUsufructo.setBounds(660, 15, 56, 25);
        }
        return jlblDuracionUsufructo;
    }

    public JTextField getJtxfDuracionUsufructo() {
        if (jtxfDuracionUsufructo == null) {
            jtxfDuracionUsufructo = new JTextField();
            jtxfDuracionUsufructo
                    .setHorizontalAlignment(JTextField.CENTER);
            // Location plus size is the same as setBounds(660, 44, 48, 20), which puts it under
            // its label.
            jtxfDuracionUsufructo.setLocation(new Point(660, 44));
            jtxfDuracionUsufructo.setSize(new Dimension(48, 20));
            jtxfDuracionUsufructo.setFont(new Font("Arial", Font.PLAIN, 12));
            jtxfDuracionUsufructo.setBackground(Color.white);
            // Uses the popup menu supplied by SwingUtils, as every text field in these panels
            // does.
            jtxfDuracionUsufructo.setComponentPopupMenu(SwingUtils
                    .getMenuEmergente());
        }
        return jtxfDuracionUsufructo;
    }

    public JLabel getJlblComputoUsufructo() {
        if (jlblComputoUsufructo == null) {
            jlblComputoUsufructo = new JLabel();
            jlblComputoUsufructo.setText("C\u00F3mputo");
            jlblComputoUsufructo.setFont(new Font("Arial", Font.PLAIN, 12));
            jlblComputoUsufructo.setBounds(721, 26, 58, 15);
        }
        return jlblComputoUsufructo;
    }

    public JTextField getJtxfComputoDerechoUsoHabitacion() {
        if (jtxfComputoDerechoUsoHabitacion == null) {
            jtxfComputoDerechoUsoHabitacion = new JTextField();
            // Not editable and painted in the non-focusable colour; the setEnabled methods never
            // touch it, so it stays read-only in every state.
            jtxfComputoDerechoUsoHabitacion.setEditable(false);
            jtxfComputoDerechoUsoHabitacion
                    .setHorizontalAlignment(JTextField.CENTER);
            // Sits at x=782, to the right of the usufruct computation field (721..759) and its "%"
            // label (762..778); the "% (DRUH)" label follows at 812.
            jtxfComputoDerechoUsoHabitacion.setLocation(new Point(782, 44));
            jtxfComputoDerechoUsoHabitacion.setSize(new Dimension(27, 20));
            jtxfComputoDerechoUsoHabitacion
                    .setFont(new Font("Arial", Font.BOLD, 12));
            jtxfComputoDerechoUsoHabitacion
                    .setBackground(JFrameModeloSucesiones.COLOR_RECUADRO_NO_ENFOCABLE);
            jtxfComputoDerechoUsoHabitacion.setComponentPopupMenu(SwingUtils
                    .getMenuEmergente());
        }
        return jtxfComputoDerechoUsoHabitacion;
    }

    public JTextField getJtxfComputoUsufructo() {
        if (jtxfComputoUsufructo == null) {
            jtxfComputoUsufructo = new JTextField();
            jtxfComputoUsufructo
                    .setHorizontalAlignment(JTextField.CENTER);
            jtxfComputoUsufructo.setEditable(false);
            // Occupies x 721..759, under the "Cómputo" label, with the "%" label directly after it
            // at 762.
            jtxfComputoUsufructo.setLocation(new Point(721, 44));
            jtxfComputoUsufructo.setSize(new Dimension(38, 20));
            jtxfComputoUsufructo.setFont(new Font("Arial", Font.PLAIN, 12));
            jtxfComputoUsufructo
                    .setBackground(JFrameModeloSucesiones.COLOR_RECUADRO_NO_ENFOCABLE);
            jtxfComputoUsufructo.setComponentPopupMenu(SwingUtils
                    .getMenuEmergente());
        }
        return jtxfComputoUsufructo;
    }

    public JLabel getJlblPorcentajeUsufructo() {
        if (jlblPorcentajeUsufructo == null) {
            jlblPorcentajeUsufructo = new JLabel();
            jlblPorcentajeUsufructo.setText("%");
            jlblPorcentajeUsufructo.setFont(new Font("Arial", Font.PLAIN, 11));
            jlblPorcentajeUsufructo.setBounds(762, 47, 16, 15);
        }
        return jlblPorcentajeUsufructo;
    }

    public JLabel getJlblPorcentajeDerechoUsufructo() {
        if (jlblPorcentajeDerechoUsufructo == null) {
            jlblPorcentajeDerechoUsufructo = new JLabel();
            jlblPorcentajeDerechoUsufructo.setText("% (DRUH)");
            jlblPorcentajeDerechoUsufructo
                    .setFont(new Font("Arial", Font.PLAIN, 11));
            jlblPorcentajeDerechoUsufructo.setBounds(812, 47, 56, 15);
        }
        return jlblPorcentajeDerechoUsufructo;
    }

    public PanelRepartoAsignacion getPanelRepartoAsignacion() {
        if (jpanelRepartoAsignacion == null) {
            jpanelRepartoAsignacion = new PanelRepartoAsignacion();
            // The two sub-panels share row y=72..153, which fits inside the 162-pixel height:
            // allocation spans x 10..430 and double taxation spans x 438..865, within the 875
            // width.
            jpanelRepartoAsignacion.setSize(420, 81);
            jpanelRepartoAsignacion.setLocation(10, 72);
        }
        return jpanelRepartoAsignacion;
    }

    public PanelRepartoDobleImposicion getPanelRepartoDobleImposicion() {
        if (jpanelRepartoDobleImposicion == null) {
            jpanelRepartoDobleImposicion = new PanelRepartoDobleImposicion();
            jpanelRepartoDobleImposicion.setSize(427, 81);
            jpanelRepartoDobleImposicion.setLocation(438, 72);
        }
        return jpanelRepartoDobleImposicion;
    }

    /**
     * Does not call super.setEnabled, so the panel's own enabled flag never changes. It acts only
     * on the concept and usufruct-class combos, the duration field and the allocation sub-panel.
     * The title combo and the double-taxation panel are left as they are and are set through
     * setEnabledTitulo and setEnabledDobleImposicion.
     */
    @Override
    public void setEnabled(boolean enabled) {
        this.jcmbClaseUsufructo.setEnabled(enabled);
        this.jcmbConceptoAdquisicion.setEnabled(enabled);
        this.jtxfDuracionUsufructo.setEnabled(enabled);
        // When enabled, the editor text field is made non-opaque, so it paints no background of
        // its own. When disabled, it is made opaque so the non-focusable colour actually fills it;
        // if only the colour changed, a non-opaque editor would not show it.
        if (enabled) {
            this.jcmbClaseUsufructo.getEditor().getEditorComponent()
                    .setBackground(Color.WHITE);
            ((JTextField) this.jcmbClaseUsufructo.getEditor()
                    .getEditorComponent()).setOpaque(false);
            this.jcmbConceptoAdquisicion.getEditor().getEditorComponent()
                    .setBackground(Color.WHITE);
            ((JTextField) this.jcmbConceptoAdquisicion.getEditor()
                    .getEditorComponent()).setOpaque(false);
            this.jtxfDuracionUsufructo.setBackground(Color.WHITE);
        } else {
            this.jcmbClaseUsufructo.getEditor().getEditorComponent()
                    .setBackground(
                            JFrameModeloSucesiones.COLOR_RECUADRO_NO_ENFOCABLE);
            ((JTextField) this.jcmbClaseUsufructo.getEditor()
                    .getEditorComponent()).setOpaque(true);
            this.jcmbConceptoAdquisicion.getEditor().getEditorComponent()
                    .setBackground(
                            JFrameModeloSucesiones.COLOR_RECUADRO_NO_ENFOCABLE);
            ((JTextField) this.jcmbConceptoAdquisicion.getEditor()
                    .getEditorComponent()).setOpaque(true);
            this.jtxfDuracionUsufructo
                    .setBackground(JFrameModeloSucesiones.COLOR_RECUADRO_NO_ENFOCABLE);
        }
        // The allocation sub-panel follows the same flag, but the double-taxation sub-panel does
        // not.
        this.jpanelRepartoAsignacion.setEnabled(enabled);
    }

    /**
     * Keeps the label enabled whatever the combo state; it is the same as
     * setEnabledTitulo(enabled, true).
     */
    public void setEnabledTitulo(boolean enabled) {
    	this.setEnabledTitulo(enabled, true);
    }

    /**
     * The label and the combo are enabled on their own: etiqueta drives the label and enabled
     * drives the combo, so a call such as (false, true) greys only the combo.
     */
    public void setEnabledTitulo(boolean enabled, boolean etiqueta) {
        jlblTitulo.setEnabled(etiqueta);
        jcmbTituloSucesorio.setEnabled(enabled);
        if (enabled) {
            this.jcmbTituloSucesorio.getEditor().getEditorComponent()
                    .setBackground(Color.WHITE);
            ((JTextField) jcmbTituloSucesorio.getEditor()
                    .getEditorComponent()).setOpaque(false);
        } else {
            this.jcmbTituloSucesorio.getEditor().getEditorComponent()
                    .setBackground(
                            JFrameModeloSucesiones.COLOR_RECUADRO_NO_ENFOCABLE);
            ((JTextField) jcmbTituloSucesorio.getEditor()
                    .getEditorComponent()).setOpaque(true);
            // Disabling also drops the current selection, and enabling again does not bring it
            // back; the caller must reselect.
            jcmbTituloSucesorio.setSelectedIndex(-1);
        }
    }

    public void setEnabledDobleImposicion(boolean enabled) {
    	this.setEnabledDobleImposicion(enabled, true);
    }

    /**
     * enabled goes to the sub-panel's setEnabled, which handles its text field and background.
     * etiqueta only drives the sub-panel's label, which that setEnabled leaves alone.
     */
    public void setEnabledDobleImposicion(boolean enabled, boolean etiqueta) {
        jpanelRepartoDobleImposicion.setEnabled(enabled);
        jpanelRepartoDobleImposicion.getJlblImpuestoSatisfechoExtranjero()
                .setEnabled(etiqueta);
    }

    /**
     * Does the same as calling setEnabledClaseUsufructo and then setEnabledComponentesUsufructo
     * with one flag; callers that need them apart call each one directly.
     */
    public void setEnabledUsufructo(boolean enabled) {
        setEnabledClaseUsufructo(enabled);
        setEnabledComponentesUsufructo(enabled);
    }

    /**
     * Uses the same colour and opacity switch as setEnabled, but only for the usufruct-class
     * combo.
     */
    public void setEnabledClaseUsufructo(boolean enabled) {
        jcmbClaseUsufructo.setEnabled(enabled);
        if (enabled) {
            this.jcmbClaseUsufructo.getEditor().getEditorComponent()
                    .setBackground(Color.WHITE);
            ((JTextField) jcmbClaseUsufructo.getEditor()
                    .getEditorComponent()).setOpaque(false);
        } else {
            this.jcmbClaseUsufructo.getEditor().getEditorComponent()
                    .setBackground(
                            JFrameModeloSucesiones.COLOR_RECUADRO_NO_ENFOCABLE);
            ((JTextField) jcmbClaseUsufructo.getEditor()
                    .getEditorComponent()).setOpaque(true);
        }
    }

    /**
     * Only the duration field is switched; the two computation fields are never editable, so they
     * are not touched.
     */
    public void setEnabledComponentesUsufructo(boolean enabled) {
        jtxfDuracionUsufructo.setEnabled(enabled);
        jtxfDuracionUsufructo
                .setBackground(enabled ? Color.WHITE
                        : JFrameModeloSucesiones.COLOR_RECUADRO_NO_ENFOCABLE);
    }

    /**
     * An index of -1 means no item is selected.
     */
    public void limpiarClaseUsufructo() {
        jcmbClaseUsufructo.setSelectedIndex(-1);
    }

    /**
     * Duration and usufruct computation are always cleared. The right-of-use-and-habitation
     * computation is cleared only when usoHabitacion is true, so a call with false keeps the value
     * it had.
     */
    public void limpiarComponentesUsufructo(boolean usoHabitacion) {
        jtxfDuracionUsufructo.setText("");
        jtxfComputoUsufructo.setText("");
        if (usoHabitacion) {
            jtxfComputoDerechoUsoHabitacion.setText("");
        }
    }

    /**
     * Resets the three combos, clears all three text fields by passing true, and then clears both
     * sub-panels. Enabled states are left as they are.
     */
    public void limpiar() {
        getJcmbClaseUsufructo().setSelectedIndex(-1);
        getJcmbConceptoAdquisicion().setSelectedIndex(-1);
        getJcmbTituloSucesorio().setSelectedIndex(-1);
        limpiarComponentesUsufructo(true);
        getPanelRepartoAsignacion().limpiar();
        getPanelRepartoDobleImposicion().limpiar();
    }

}
