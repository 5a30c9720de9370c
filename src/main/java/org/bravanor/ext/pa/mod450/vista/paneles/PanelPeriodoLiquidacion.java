/*
 * Builds a 470 by 122 pixel bordered panel titled as section 1, the settlement period, containing
 * an exercise field, a period combo box, a supplementary self-assessment checkbox and a
 * receipt-number field. Every component is created lazily by its getter and cached, and the
 * constructor adds them all, so each getter returns the instance already on screen. The receipt
 * field starts read-only and grey. habilitaJustificante switches it between that state and an
 * editable white state, and clears its text when switching back.
 */
package org.bravanor.ext.pa.mod450.vista.paneles;

import java.awt.Color;
import java.awt.ComponentOrientation;
import java.awt.Dimension;

import javax.swing.BorderFactory;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JFormattedTextField;
import javax.swing.JLabel;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JTextField;
import javax.swing.SwingConstants;
import javax.swing.border.TitledBorder;
import javax.swing.text.DefaultEditorKit;

import org.bravanor.ext.pa.mod450.vista.JFrameModelo450;
import org.bravanor.ext.pa.tributos.vista.JFrameModeloComun;
import org.bravanor.ext.pa.tributos.vista.utils.ImagenesUtils;

/**
 * 
 * Panel que controla el periodo de liquidación
 * 
 */
public class PanelPeriodoLiquidacion extends JPanel
{
    private static final long serialVersionUID = 1L;

    /** Dimensiones del PanelPeriodoLiquidacion.java */
    public static final int ANCHO_PANEL = 470;
    public static final int ALTO_PANEL = 122;

    private JLabel jlblPeriodo = null;

    private JLabel jlblEjercicio = null;

    private JLabel jlblJustificante = null;

    private JComboBox jcmbPeriodo = null;

    private JCheckBox jchkComplementaria = null;

    private JTextField jtxfJustificante = null;

    private JTextField jtxfEjercicio = null;

    /**
     * Constructor de la clase PanelPeriodoLiquidacion.java
     */
    public PanelPeriodoLiquidacion()
    {
        super();
        inicializar();
    }

    /**
     * Metodo para inicializar los componentes graficos
     */
    private void inicializar()
    {
        // Passing null as the border makes the titled border use the look and feel's default
        // border; the font and colour are applied afterwards to the returned object.
        TitledBorder border = BorderFactory.createTitledBorder(null, "1 - Per\u00edodo de liquidaci\u00f3n", TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION, null, null);
        border.setTitleFont(JFrameModeloComun.FUENTE_ARIAL_NEGRITA_12);
        border.setTitleColor(Color.BLACK);

        this.setBorder(border);
        // With no layout manager, each getter's setBounds fixes where its component appears; the
        // two rows sit at y 30 and y 80.
        this.setLayout(null);
        this.setSize(new Dimension(ANCHO_PANEL, ALTO_PANEL));
        this.setPreferredSize(new Dimension(ANCHO_PANEL, ALTO_PANEL));
        this.add(getJlblPeriodo(), null);
        this.add(getJcmbPeriodo(), null);
        this.add(getJchkComplementaria(), null);
        this.add(getJlblJustificante(), null);
        this.add(getJtxfJustificante(), null);
        this.add(getJlblEjercicio(), null);
        this.add(getJtxfEjercicio(), null);
    }

    public JLabel getJlblJustificante()
    {
        if (this.jlblJustificante == null)
        {
            this.jlblJustificante = new JLabel();
            this.jlblJustificante.setSize(new Dimension(87, 20));
            this.jlblJustificante.setFont(JFrameModeloComun.FUENTE_ARIAL_12);
            this.jlblJustificante.setText("N\u00ba Justificante");
            // This setBounds replaces the size set above; the label spans x 225 to 312, ending
            // where the receipt field starts.
            this.jlblJustificante.setBounds(225, 80, 87, 20);
        }
        return this.jlblJustificante;
    }

    public JTextField getJtxfJustificante()
    {
        if (this.jtxfJustificante == null)
        {
            this.jtxfJustificante = new JFormattedTextField();
            this.jtxfJustificante.setFont(JFrameModeloComun.FUENTE_ARIAL_12);
            this.jtxfJustificante.setBackground(JFrameModeloComun.COLOR_RECUADRO_NO_ENFOCABLE);
            // Spans x 312 to 460, leaving 10 pixels before the panel's 470 pixel right edge.
            this.jtxfJustificante.setBounds(312, 80, 148, 20);
            this.jtxfJustificante.setName("justificanteComplementario");
            this.jtxfJustificante.setHorizontalAlignment(SwingConstants.LEFT);
            // Stays read-only until habilitaJustificante(true) is called.
            this.jtxfJustificante.setEditable(false);
            this.jtxfJustificante.setComponentPopupMenu(getMenuEmergente());
        }

        return this.jtxfJustificante;
    }

    public JLabel getJlblEjercicio()
    {
        if (this.jlblEjercicio == null)
        {
            this.jlblEjercicio = new JLabel();
            this.jlblEjercicio.setText("Ejercicio");
            this.jlblEjercicio.setFont(JFrameModeloComun.FUENTE_ARIAL_12);
            this.jlblEjercicio.setBounds(14, 30, 56, 20);

        }

        return this.jlblEjercicio;
    }

    public JTextField getJtxfEjercicio()
    {
        if (this.jtxfEjercicio == null)
        {
            this.jtxfEjercicio = new JTextField();
            this.jtxfEjercicio.setPreferredSize(new Dimension(47, 20));
            this.jtxfEjercicio.setFont(JFrameModeloComun.FUENTE_ARIAL_12);
            // Because the field is neither focusable nor editable, the exercise can only be set by
            // code, through setText.
            this.jtxfEjercicio.setFocusable(false);
            this.jtxfEjercicio.setEditable(false);
            this.jtxfEjercicio.setBackground(JFrameModeloComun.COLOR_RECUADRO_NO_ENFOCABLE);
            this.jtxfEjercicio.setBounds(84, 30, 47, 20);
        }

        return this.jtxfEjercicio;
    }

    public JLabel getJlblPeriodo()
    {
        if (this.jlblPeriodo == null)
        {
            this.jlblPeriodo = new JLabel();
            this.jlblPeriodo.setFont(JFrameModeloComun.FUENTE_ARIAL_12);
            this.jlblPeriodo.setText("Per\u00edodo");
            this.jlblPeriodo.setBounds(225, 30, 43, 20);
        }
        return this.jlblPeriodo;
    }

    @SuppressWarnings({ "unchecked", "rawtypes" })
    public JComboBox getJcmbPeriodo()
    {
        if (this.jcmbPeriodo == null)
        {
            this.jcmbPeriodo = new JComboBox();
            jcmbPeriodo.setName("periodo");
            this.jcmbPeriodo.setFont(JFrameModeloComun.FUENTE_ARIAL_12);
            // Up to 20 entries show in the drop-down before it needs a scrollbar.
            this.jcmbPeriodo.setMaximumRowCount(20);
            this.jcmbPeriodo.setComponentOrientation(ComponentOrientation.LEFT_TO_RIGHT);
            // Because the combo is editable, the user can type a value as well as choose a listed
            // entry; getSelectedItem then returns the typed text.
            this.jcmbPeriodo.setEditable(true);
            // Shares x 312 with the receipt field below, so the period and receipt columns line
            // up.
            this.jcmbPeriodo.setBounds(312, 30, 52, 20);
        }
        return this.jcmbPeriodo;
    }

    /**
     * Propiedad 'jchkComplementaria' - private
     *
     * @return JCheckBox
     */
    public JCheckBox getJchkComplementaria()
    {
        if (this.jchkComplementaria == null)
        {
            this.jchkComplementaria = new JCheckBox();
            this.jchkComplementaria.setName("autoLiquidacionComplementaria");
            this.jchkComplementaria.setText("Autoliquidaci\u00f3n complementaria");
            this.jchkComplementaria.setFont(JFrameModeloComun.FUENTE_ARIAL_12);
            // Spans x 10 to 225, reaching the point where the receipt label begins on the same
            // row.
            this.jchkComplementaria.setBounds(10, 80, 215, 20);
        }
        
        return this.jchkComplementaria;
    }

    public void habilitaJustificante(boolean ena)
    {
        // Passing true makes the field editable with a white background. Passing false makes it
        // read-only, empties it and restores the grey it had at creation, so any text typed into
        // it is lost and re-enabling shows an empty field.
        this.getJtxfJustificante().setEditable(ena);
        // Focusability is set to true in both branches, so even while read-only the field can take
        // focus and its text can be selected and copied.
        this.getJtxfJustificante().setFocusable(true);

        if (ena)
        {
            this.getJtxfJustificante().setBackground(Color.WHITE);
        }
        else
        {
            this.getJtxfJustificante().setText("");
            this.getJtxfJustificante().setBackground(JFrameModelo450.COLOR_RECUADRO_NO_ENFOCABLE);
        }
    }

    private JPopupMenu getMenuEmergente()
    {
        // A new menu is built on each call; within this class it is called once, from the lazy
        // getter of the receipt field.
        JPopupMenu menuEmergente = new JPopupMenu();

        // DefaultEditorKit actions act on the text component that has or last had focus, not on
        // this field directly; Cut and Paste leave a read-only field unchanged, while Copy still
        // copies the selected text.
        JMenuItem opciones = new JMenuItem(new DefaultEditorKit.CopyAction());
        opciones.setText("Copiar");
        opciones.setIcon(ImagenesUtils.getIcono(ImagenesUtils.IMG_COPIAR));
        menuEmergente.add(opciones);

        opciones = new JMenuItem(new DefaultEditorKit.CutAction());
        opciones.setText("Cortar");
        opciones.setIcon(ImagenesUtils.getIcono(ImagenesUtils.IMG_CORTAR));
        menuEmergente.add(opciones);

        opciones = new JMenuItem(new DefaultEditorKit.PasteAction());
        opciones.setText("Pegar");
        opciones.setIcon(ImagenesUtils.getIcono(ImagenesUtils.IMG_PEGAR));
        menuEmergente.add(opciones);

        return menuEmergente;
    }

}
