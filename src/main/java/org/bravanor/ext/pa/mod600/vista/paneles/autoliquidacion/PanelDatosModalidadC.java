package org.bravanor.ext.pa.mod600.vista.paneles.autoliquidacion;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Rectangle;

import javax.swing.BorderFactory;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;
import javax.swing.border.TitledBorder;

/**
 * Panel base de la modalidad C del PA de Autoliquidacion del Mod.600.
 */
public class PanelDatosModalidadC extends JPanel {

    /** Serial Version UID. */
    private static final long serialVersionUID = -1331311027308690537L;

    /** Etiqueta de texto. */
    private JLabel jlblGrandezas = null;

    /** Etiqueta de texto. */
    private JLabel jlblTitulosNobiliarios = null;

    /** Casilla de verificación. */
    private JCheckBox jchkCuotaFija = null;

    /**
     * Crea una nueva instancia de la clase.
     */
    public PanelDatosModalidadC() {
        super();
        // All three controls are created and added here, so the getters return attached components
        // after construction.
        inicializar();
    }

    /**
     * Inicialización de la clase.
     */
    private void inicializar() {
        TitledBorder border;
        // Same border set-up as the B panel: null inner border and title position 0.
        border = BorderFactory.createTitledBorder(null, "[c] Cuota fija", TitledBorder.DEFAULT_JUSTIFICATION, 0, null, null);
        border.setTitleFont(new Font("Arial", Font.BOLD, 12));
        border.setTitleColor(Color.black);
        this.setLayout(null);
        // 152 x 105 matches the B panel's height so both fill the frame's first row. The size must
        // be set here because the frame has no layout manager.
        this.setSize(new Dimension(152, 105));
        this.setPreferredSize(new Dimension(152, 105));
        this.setBorder(border);
        this.add(getJlblGrandezas(), null);
        this.add(getJlblTitulosNobiliarios(), null);
        this.add(getJchkCuotaFija(), null);
    }

    /**
     * Devuelve la referencia al control de texto jlblGrandezas.
     *
     * @return la referencia al control jlblGrandezas.
     */
    public JLabel getJlblGrandezas() {
        if (jlblGrandezas == null) {
            jlblGrandezas = new JLabel("Grandezas");
            jlblGrandezas.setOpaque(true);
            jlblGrandezas.setHorizontalAlignment(SwingConstants.LEFT);
            jlblGrandezas.setForeground(Color.BLACK);
            jlblGrandezas.setFont(new Font("Arial", Font.BOLD, 12));
            // The two labels form one caption split over y=24 and y=43. The 115-px width fits
            // inside the 152-px panel.
            jlblGrandezas.setBounds(new Rectangle(10, 24, 115, 20));
        }
        return jlblGrandezas;
    }

    /**
     * Devuelve la referencia al control de texto jlblTitulosNobiliarios.
     *
     * @return la referencia al control jlblTitulosNobiliarios.
     */
    public JLabel getJlblTitulosNobiliarios() {
        if (jlblTitulosNobiliarios == null) {
            jlblTitulosNobiliarios = new JLabel("y títulos nobiliarios");
            jlblTitulosNobiliarios.setOpaque(true);
            jlblTitulosNobiliarios.setHorizontalAlignment(SwingConstants.LEFT);
            jlblTitulosNobiliarios.setForeground(Color.BLACK);
            jlblTitulosNobiliarios.setFont(new Font("Arial", Font.BOLD, 12));
            jlblTitulosNobiliarios.setBounds(new Rectangle(10, 43, 115, 20));
        }
        return jlblTitulosNobiliarios;
    }

    /**
     * Devuelve la referencia al control de verificación jchkCuotaFija.
     *
     * @return la referencia al control jchkCuotaFija.
     */
    public JCheckBox getJchkCuotaFija() {
        if (jchkCuotaFija == null) {
            jchkCuotaFija = new JCheckBox();
            jchkCuotaFija.setName("CuotaFija");
            jchkCuotaFija.setText("Cuota fija");
            jchkCuotaFija.setFont(new Font("Arial", Font.PLAIN, 12));
            // Disabled, so the user cannot tick it and only code can change its state. Its row at
            // y=70 matches the Total row in the B panel.
            jchkCuotaFija.setEnabled(false);
            jchkCuotaFija.setBounds(new Rectangle(10, 70, 100, 20));
        }
        return jchkCuotaFija;
    }
}
