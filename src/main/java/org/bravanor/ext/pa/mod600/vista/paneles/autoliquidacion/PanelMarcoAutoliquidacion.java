package org.bravanor.ext.pa.mod600.vista.paneles.autoliquidacion;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Point;

import javax.swing.BorderFactory;
import javax.swing.JPanel;
import javax.swing.border.TitledBorder;

/**
 * Panel base del PA de Autoliquidacion del Mod.600.
 */
public class PanelMarcoAutoliquidacion extends JPanel {

    /** Serial version UID. */
    private static final long serialVersionUID = -1331311027308690537L;

    /** Panel de datos de Modalidad A. */
    private PanelDatosModalidadA panelDatosModalidadA = null;

    /** Panel de datos de Modalidad B. */
    private PanelDatosModalidadB panelDatosModalidadB = null;

    /** Panel de datos de Modalidad C. */
    private PanelDatosModalidadC panelDatosModalidadC = null;

    /** Panel de datos de Base Imponible. */
    private PanelDatosBaseImponible panelDatosBaseImponible = null;

    /** Panel de datos del desglose. */
    private PanelDatosDesgloseGarantias panelDatosDesgloseGarantias = null;

    /** Panel de datos de la autoliquidacion. */
    private PanelDatosAutoliquidacion panelDatosAutoliquidacion = null;

    /**
     * Crea una nueva instancia de la clase.
     */
    public PanelMarcoAutoliquidacion() {
        super();
        // All six sub-panels are created and placed here, before the frame is shown.
        inicializar();
    }

    /**
     * Inicialización de la clase.
     */
    private void inicializar() {
        TitledBorder border;
        // The frame title is 14-pt bold, larger than the 12-pt titles of the inner panels.
        border = BorderFactory.createTitledBorder(null, "Autoliquidación", TitledBorder.DEFAULT_JUSTIFICATION, 0, null, null);
        border.setTitleFont(new Font("Arial", Font.BOLD, 14));
        border.setTitleColor(Color.black);
        // Null layout: each child is only given a location below, so its size must come from its
        // own class. A child with no size set stays 0x0 and is not painted.
        this.setLayout(null);
        // 900 x 386 holds three rows of panels, starting at y=16, y=123 and y=230.
        this.setSize(new Dimension(900, 386));
        this.setPreferredSize(new Dimension(900, 386));
        this.setBorder(border);
        // First row: A at x=4, B at x=196, C at x=744. C is 152 wide and ends at 896, inside the
        // 900-px frame. Second row: base imponible at x=4 and autoliquidación at x=447. Third row:
        // desglose at x=4.
        this.add(getPanelDatosModalidadA(), null);
        this.add(getPanelDatosModalidadB(), null);
        this.add(getPanelDatosModalidadC(), null);
        this.add(getPanelDatosBaseImponible(), null);
        this.add(getPanelDatosDesgloseGarantias(), null);
        this.add(getPanelDatosAutoliquidacion(), null);
    }

    /**
     * Devuelve la referencia a panelDatosModalidadA.
     *
     * @return la referencia al panel datos modalidad A.
     */
    public PanelDatosModalidadA getPanelDatosModalidadA() {
        // Built on the first call and reused afterwards. inicializar calls every getter, so each
        // panel exists after construction.
        if (panelDatosModalidadA == null) {
            panelDatosModalidadA = new PanelDatosModalidadA();
            panelDatosModalidadA.setLocation(new Point(4, 16));
        }
        return panelDatosModalidadA;
    }

    /**
     * Devuelve la referencia a panelDatosModalidadB.
     *
     * @return la referencia al panel datos modalidad B.
     */
    public PanelDatosModalidadB getPanelDatosModalidadB() {
        if (panelDatosModalidadB == null) {
            panelDatosModalidadB = new PanelDatosModalidadB();
            // B and C are 105 high, so from y=16 they end at y=121, two pixels above the second
            // row at y=123.
            panelDatosModalidadB.setLocation(new Point(196, 16));
        }
        return panelDatosModalidadB;
    }

    /**
     * Devuelve la referencia a panelDatosModalidadC.
     *
     * @return la referencia al panel datos modalidad C.
     */
    public PanelDatosModalidadC getPanelDatosModalidadC() {
        if (panelDatosModalidadC == null) {
            panelDatosModalidadC = new PanelDatosModalidadC();
            panelDatosModalidadC.setLocation(new Point(744, 16));
        }
        return panelDatosModalidadC;
    }

    /**
     * Devuelve la referencia a panelDatosBaseImponible.
     *
     * @return la referencia al panel datos base imponible.
     */
    public PanelDatosBaseImponible getPanelDatosBaseImponible() {
        if (panelDatosBaseImponible == null) {
            panelDatosBaseImponible = new PanelDatosBaseImponible();
            panelDatosBaseImponible.setLocation(new Point(4, 123));
        }
        return panelDatosBaseImponible;
    }

    /**
     * Devuelve la referencia a panelDatosDesgloseGarantias.
     *
     * @return la referencia al panel datos desglose garantia.
     */
    public PanelDatosDesgloseGarantias getPanelDatosDesgloseGarantias() {
        if (panelDatosDesgloseGarantias == null) {
            panelDatosDesgloseGarantias = new PanelDatosDesgloseGarantias();
            panelDatosDesgloseGarantias.setLocation(new Point(4, 230));
        }
        return panelDatosDesgloseGarantias;
    }

    /**
     * Devuelve la referencia a panelDatosAutoliquidacion.
     *
     * @return la referencia al panel datos autoliquidacion.
     */
    public PanelDatosAutoliquidacion getPanelDatosAutoliquidacion() {
        if (panelDatosAutoliquidacion == null) {
            panelDatosAutoliquidacion = new PanelDatosAutoliquidacion();
            panelDatosAutoliquidacion.setLocation(new Point(447, 123));
        }
        return panelDatosAutoliquidacion;
    }
}
