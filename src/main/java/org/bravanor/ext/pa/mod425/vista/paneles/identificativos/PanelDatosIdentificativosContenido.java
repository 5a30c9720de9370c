/*
 * Stacks the declaration block above the shared identification panel inside a fixed 856 by 380
 * pixel container with no layout manager. The constructor adds both through lazy getters, and the
 * getters return the same child instances on later calls.
 */
package org.bravanor.ext.pa.mod425.vista.paneles.identificativos;

import java.awt.Dimension;
import java.awt.Point;

import javax.swing.JPanel;

import org.bravanor.ext.pa.tributos.vista.paneles.identificativos.PanelDatosIdentificativos;

public class PanelDatosIdentificativosContenido extends JPanel {
    private static final long serialVersionUID = 1L;

    public static final int ANCHO_PANEL =856;
    public static final int ALTO_PANEL =380;

    private PanelDatosDeclaracion panelDatosDeclaracion;

 
    private PanelDatosIdentificativos panelDatosIdentificativos;



    public PanelDatosIdentificativosContenido() {
        super();
        inicializar();
    }
    

    /**
     * This method initializes this
     */
    private void inicializar() {
        // Without a layout manager, the vertical position given in each getter alone decides the
        // stacking.
        this.setLayout(null);
        this.setSize(ANCHO_PANEL,ALTO_PANEL);
        this.setPreferredSize(new Dimension(ANCHO_PANEL, ALTO_PANEL));

        this.add(getPanelDatosDeclaracion(), null);
        this.add(getPanelDatosIdentificativos(), null);
    }

    

    /**
     * This method initializes panelDatosDeclaracion 
     *  
     * @return org.bravanor.ext.pa.mod425.vista.paneles.identificativos.PanelDatosDeclaracion   
     */
    public PanelDatosDeclaracion getPanelDatosDeclaracion() {
	// Built once and placed at the top-left; its own size comes from its inicializar (850 by 198).
	if (panelDatosDeclaracion == null) {
	    panelDatosDeclaracion = new PanelDatosDeclaracion();
	    panelDatosDeclaracion.setLocation(0, 0);
	}
	return panelDatosDeclaracion;
    }


    /**
     * This method initializes PanelDatosIdentificativos 
     *  
     * @return org.bravanor.ext.pa.tributos.vista.paneles.identificativos.PanelDatosIdentificativos  
     */
    public PanelDatosIdentificativos getPanelDatosIdentificativos() {
	if (panelDatosIdentificativos == null) {
	    panelDatosIdentificativos = new PanelDatosIdentificativos();
	    // The size must be set here because the null layout gives it no size otherwise.
	    panelDatosIdentificativos.setSize(850, 170);
	    // Placing it at y 206 leaves an 8 pixel gap below the 198-high declaration panel, and 206
	    // + 170 = 376 stays within the 380 height.
	    panelDatosIdentificativos.setLocation(new Point(0, 206));
	}
	return panelDatosIdentificativos;
    }
    
}
