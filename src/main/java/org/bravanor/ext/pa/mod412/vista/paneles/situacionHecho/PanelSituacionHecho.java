/*
 * Stacks two sub-panels, the tax-situation panel above and the taxable-event panel below, in a
 * container with no layout manager. Each sub-panel is built lazily by its public getter and added
 * once by inicializar, and callers reach the inner panels through these getters.
 */
package org.bravanor.ext.pa.mod412.vista.paneles.situacionHecho;

import java.awt.Dimension;

import javax.swing.JPanel;

/**
 * Panel Situación del hecho.
 */
public class PanelSituacionHecho extends JPanel {

    /**
     * Identificador de serialización
     */
    private static final long serialVersionUID = 1L;
    public static final int ANCHO_PANEL    = 844;
    public static final int ALTO_PANEL     = 587;

    private PanelSituacionTributaria panelSituacionTributaria = null;
    private PanelHechoImponible panelHechoImponible = null;

    /**
     * Construye el panel de la situación del hecho.
     */
    public PanelSituacionHecho() {
        super();
        inicializar();
    }

    /**
     * Inicializa y ubica los componentes del panel.
     */
    private void inicializar() {
        this.setLayout(null);
        this.setSize(ANCHO_PANEL, ALTO_PANEL);
        // A preferred height of 342 is enough for the content, which ends at y 324, since the
        // lower panel starts at 172 and is 152 high.
        this.setPreferredSize(new Dimension(ANCHO_PANEL, 342));
        this.add(getPanelSituacionTributaria(), null);
        this.add(getPanelHechoImponible(), null);
    }

    /**
     * This method initializes panelSituacionTributaria
     *
     * @return PanelSituacionTributaria
     */
    public PanelSituacionTributaria getPanelSituacionTributaria() {
        if (panelSituacionTributaria == null) {
        	
            panelSituacionTributaria = new PanelSituacionTributaria();
            // This container sets the size here, so the panel ends at y 164 (6 + 158), 8 pixels
            // above the taxable-event panel at 172. That lower panel keeps the 834 by 152 size it
            // sets on itself.
            panelSituacionTributaria.setSize(834, 158);
            panelSituacionTributaria.setLocation(4, 6);

        }
        return panelSituacionTributaria;
    }

    /**
     * This method initializes panelHechoImponible
     *
     * @return PanelHechoImponible
     */
    public PanelHechoImponible getPanelHechoImponible() {
    	
        if (panelHechoImponible == null) {
        	
            panelHechoImponible = new PanelHechoImponible();
            panelHechoImponible.setLocation(4, 172);
        }
        
        return panelHechoImponible;
    }
}
