package org.bravanor.ext.pa.mod660.vista.paneles.cabecera;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Rectangle;

import javax.swing.BorderFactory;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JSeparator;
import javax.swing.JTextField;
import javax.swing.SwingConstants;
import javax.swing.border.TitledBorder;

import org.bravanor.ext.pa.sucesiones.comun.vista.JFrameModeloSucesiones;

/**
 * Componente con elementos para determinar la Administracion Tributaria a la
 * que presentar el modelo.
 */

public class PanelAdministracion extends JPanel {
    private static final long serialVersionUID = 1L;
    /**
     * combo con las Administraciones Tributarios posibles
     */
    private JComboBox jcmbAdministracion = null;
    /** Campo que muestra el numero del modelo, p.e.: "Modelo 0380" */
    private JLabel jlblModelo = null;
    /** Campo con fondo de la cabecera */
    private JLabel jlblFondo = null;
    /**
     * Etiqueta que identifica el campo con el número de personas interesadas
     */
    private JLabel jlblNumeroInteresados = null;
    /**
     * Campo de texto donde se muestra el numero de personas interesadas
     */
    private JTextField jtxfNumeroInteresados = null;
    /** Va a contener el modelo, que es usado en el nombre del modelo. */
    private String modelo = null;

    /**
     * Crea el panel
     *
     * @param modelo
     *            Recibe el número del modelo que se muestra en la cabecera
     */

    public PanelAdministracion(String modelo) {
        // The model number has to be stored before inicializar runs, because getJlblModelo reads
        // it to build the heading text. A null value would make the label read "Modelo null".
        this.modelo = modelo;
        inicializar();
    }

    private void inicializar() {
        this.setLayout(null);
        this.setSize(420, 122);
        this.setPreferredSize(new Dimension(420, 122));
        this.setBorder(BorderFactory.createTitledBorder(
            null, "Administración Tributaria", TitledBorder.DEFAULT_JUSTIFICATION,
            TitledBorder.DEFAULT_POSITION, new Font("Arial", Font.BOLD, 12), Color.black));
        // The layout is null, so each child is placed by its own bounds. Swing paints earlier
        // children on top, so the "Modelo" label added here covers the background label added
        // next. Both stay above the separators added last.
        this.add(getJcmbAdministracion(), null);
        this.add(getJlblNumeroInteresados(), null);
        this.add(getJtxfNumeroInteresados(), null);
        this.add(getJlblModelo(), null);
        this.add(getJLblFondo(), null);
        JSeparator jsepVertical = new JSeparator();
        jsepVertical.setForeground(Color.LIGHT_GRAY);
        jsepVertical.setOrientation(SwingConstants.VERTICAL);
        // The vertical separator spans x 282 to 290 and y 8 to 38, along the left edge of the
        // background block at x 286.
        jsepVertical.setBounds(282, 8, 8, 30);
        this.add(jsepVertical);
        JSeparator jsepHorizontal = new JSeparator();
        jsepHorizontal.setForeground(Color.LIGHT_GRAY);
        // The horizontal separator runs from x 282 to 418, which matches the right edge of the
        // background (286 + 132). It closes the frame under the heading at y 38.
        jsepHorizontal.setBounds(282, 38, 136, 11);
        this.add(jsepHorizontal);

    }

    /**
     * This method initializes jcmbAdministracion
     *
     * @return javax.swing.JComboBox
     */
    public JComboBox getJcmbAdministracion() {
        if (jcmbAdministracion == null) {
            // The combo is editable, so setEnabled casts its editor component to JTextField. An
            // editor whose component is not a JTextField would fail there with a
            // ClassCastException.
            jcmbAdministracion = new JComboBox<Object>();
            jcmbAdministracion.setPreferredSize(new Dimension(150, 20));
            jcmbAdministracion.setEditable(true);
            // Under the null layout these bounds set the real size, 390 x 20. The preferred size
            // set above does not.
            jcmbAdministracion.setBounds(new Rectangle(16, 52, 390, 20));
            jcmbAdministracion.setFont(new Font("Arial", Font.PLAIN, 12));
        }
        return jcmbAdministracion;
    }

    /**
     * This method initializes jlblNumeroInteresados
     *
     * @return javax.swing.JLabel
     */
    private JLabel getJlblNumeroInteresados() {
        if (jlblNumeroInteresados == null) {
            jlblNumeroInteresados = new JLabel(
                "Número de personas interesadas en la sucesión");
            jlblNumeroInteresados.setFont(new Font("Arial", Font.PLAIN, 12));
            jlblNumeroInteresados.setBounds(16, 90, 299, 14);
        }
        return jlblNumeroInteresados;
    }

    /**
     * This method initializes jtxfNumeroInteresados
     *
     * @return javax.swing.JTextField
     */
    public JTextField getJtxfNumeroInteresados() {
        if (jtxfNumeroInteresados == null) {
            jtxfNumeroInteresados = new JTextField();
            jtxfNumeroInteresados.setSize(62, 20);
            jtxfNumeroInteresados.setLocation(344, 87);
            jtxfNumeroInteresados.setHorizontalAlignment(JTextField.CENTER);
            jtxfNumeroInteresados.setPreferredSize(new Dimension(50, 20));
            jtxfNumeroInteresados.setFont(new Font("Arial", Font.PLAIN, 12));
            // The count field is display only. It takes no focus and no typing, and its text is
            // set through the public getter.
            jtxfNumeroInteresados.setFocusable(false);
            jtxfNumeroInteresados.setEditable(false);
            jtxfNumeroInteresados
                .setBackground(JFrameModeloSucesiones.COLOR_RECUADRO_NO_ENFOCABLE);
        }
        return jtxfNumeroInteresados;
    }

    /**
     * Método sobrescrito para poder inhabilitar elementos del componente.
     *
     * El componente editable del combo se marca como opaco y se le asigna un
     * color de fondo según el estado, para que se vea el estado en que está
     */
    @Override
    public void setEnabled(boolean enabled) {
        // This relies on the combo already existing, which the constructor guarantees. The
        // interested-persons field is not affected by this call.
        super.setEnabled(enabled);
        jcmbAdministracion.setEnabled(enabled);
        if (enabled) {
            // The editor must be opaque or the background colour would not be painted. Enabled
            // shows white, disabled shows the non-focusable box colour.
            jcmbAdministracion.getEditor().getEditorComponent()
                .setBackground(Color.WHITE);
            ((JTextField) jcmbAdministracion.getEditor().getEditorComponent())
                .setOpaque(true);
        } else {
            jcmbAdministracion.getEditor().getEditorComponent()
                .setBackground(JFrameModeloSucesiones.COLOR_RECUADRO_NO_ENFOCABLE);
            ((JTextField) jcmbAdministracion.getEditor().getEditorComponent())
                .setOpaque(true);
        }
    }

    /**
     * This method initializes jlblModelo
     *
     * @return javax.swing.JLabel
     */
    private JLabel getJlblModelo() {
        if (jlblModelo == null) {
            jlblModelo = new JLabel("Modelo " + modelo);
            jlblModelo.setOpaque(true);
            jlblModelo.setHorizontalAlignment(SwingConstants.CENTER);
            jlblModelo.setForeground(Color.WHITE);
            jlblModelo.setFont(new Font("Arial", Font.BOLD, 15));
            jlblModelo.setBackground(Color.BLACK);
            // The black heading sits inside the background area: x 287 to 414 lies within 286 to
            // 418, and y 8 to 35 lies within 0 to 38.
            jlblModelo.setBounds(287, 8, 127, 27);
        }
        return jlblModelo;
    }

    /**
     * This method initializes jlblFondo
     *
     * @return javax.swing.JLabel
     */
    private JLabel getJLblFondo() {
        if (jlblFondo == null) {
            jlblFondo = new JLabel("");
            jlblFondo.setOpaque(true);
            jlblFondo.setHorizontalAlignment(SwingConstants.CENTER);
            jlblFondo.setBounds(286, 0, 132, 38);
            jlblFondo.setPreferredSize(new Dimension(103, 38));
        }
        return jlblFondo;
    }

    /**
     * Hidden components keep their place under the null layout. PanelCabecera also shrinks this
     * panel to 89 px high, which cuts off the row at y 87 to 107.
     */
    public void setVisibleElementosComplementarios(boolean visible) {
        jlblNumeroInteresados.setVisible(visible);
        jtxfNumeroInteresados.setVisible(visible);
    }
}
