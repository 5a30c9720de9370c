package org.bravanor.ext.pa.mod412.vista.paneles.liquidacion;

import java.awt.Dimension;

import javax.swing.JPanel;

/**
 * Panel que contendra los paneles de las casillas de datos de las operaciones del Modelo-412
 * (Autoliquidacion y Devolucion solicitada y resto de elementos).
 * 
 */
public class PanelAutoliquidacionYDevolucion extends JPanel {

    private static final long serialVersionUID = 1L;

    /** Ancho y alto del panel */
    public static final int ANCHO_PANEL = PanelAutoliquidacion.ANCHO_PANEL;
    /**
     * 723 - 207 - 40 = 476 pixels, which is taller than the 350-pixel continuation panel it holds.
     */
    public static final int ALTO_PANEL = 723 - 207 - 40;

    private PanelAutoliquidacionCont panelAutoliquidacionCont = null;

    /**
     * Constructor
     */
    public PanelAutoliquidacionYDevolucion() {
        inicializar();
    }

    /**
     * Only the preferred size is set here. The actual size comes from the enclosing container.
     */
    private void inicializar() {

        /* Dejamos configuracion libre */
        this.setLayout(null);

        /* Ponemos tamano para la ventana */
        this.setPreferredSize(new Dimension(ANCHO_PANEL, ALTO_PANEL));

        /* Anadimos componentes */
        this.add(getPanelAutoliquidacionCont(), null);

    }

    public PanelAutoliquidacionCont getPanelAutoliquidacionCont() {
        if (panelAutoliquidacionCont == null) {
            panelAutoliquidacionCont = new PanelAutoliquidacionCont();

            /* Situamos el panel de autoliquidacion continuacion */
            panelAutoliquidacionCont.setLocation(4, 0);

        }
        return panelAutoliquidacionCont;
    }

    /**
     * Limpia los paneles
     */
    public void limpiar() {
        // Clearing from here reaches only the supuestos de incumplimiento panel.
        getPanelAutoliquidacionCont().limpiarSupuestosIncumplimiento();
    }

}
