/*
 * Builds a fixed 850 by 198 pixel panel with no layout manager. It shows an exercise panel at the
 * left and a title panel at the right. The constructor runs inicializar, which adds both children
 * through their getters. Each getter creates its child on the first call, places it, and returns
 * that same instance afterwards, so outside callers reach the components already on screen.
 */
package org.bravanor.ext.pa.mod425.vista.paneles.identificativos;

import java.awt.Dimension;
import java.awt.Point;

import javax.swing.JPanel;

import org.bravanor.ext.pa.mod425.logica.Configuracion;
import org.bravanor.ext.pa.tributos.vista.paneles.PanelTitulo;

public class PanelDatosDeclaracion extends JPanel {
    private static final long serialVersionUID = 1L;

    /**
     * Both sizes feed setSize and setPreferredSize, and the parent panel places the next block
     * just below this height.
     */
    public static final int ANCHO_PANEL =850;
    public static final int ALTO_PANEL =198;

    private PanelEjercicio panelEjercicio;

    private PanelTitulo panelTitulo;

    public PanelDatosDeclaracion() {
        super();
        inicializar();
    }
    

    /**
     * This method initializes this
     */
    private void inicializar() {
        // With no layout manager each child keeps only the bounds its getter gives it.
        this.setLayout(null);
        this.setSize(ANCHO_PANEL,ALTO_PANEL);
        this.setPreferredSize(new Dimension(ANCHO_PANEL, ALTO_PANEL));

        this.add(getPanelEjercicio(), null);
        this.add(getPanelTitulo(), null);
    }





    /**
     * This method initializes panelEjercicio 
     *  
     * @return PanelEjercicio   
     */
    public PanelEjercicio getPanelEjercicio() {
	// Lazy creation: the first call builds and places the panel, and later calls return the
	// instance added in inicializar.
	if (panelEjercicio == null) {
	    panelEjercicio = new PanelEjercicio();
	    panelEjercicio.setLocation(new Point(4, 0));
	}
	return panelEjercicio;
    }
    /**
     * This method initializes panelTitulo 
     *  
     * @return org.bravanor.ext.pa.tributos.vista.paneles.PanelTitulo   
     */
    public PanelTitulo getPanelTitulo() {
	if (panelTitulo == null) {
	    // The title takes the first two entries of Configuracion.ENCABEZADOS, so that array must
	    // hold at least two items.
	    panelTitulo = new PanelTitulo(Configuracion.MODELO,
		    Configuracion.ENCABEZADOS[0],
		    Configuracion.ENCABEZADOS[1]);
	    // The bounds fit inside this panel: 491 + 357 = 848 of 850 wide, and 6 + 190 = 196 of 198
	    // high.
	    panelTitulo.setSize(357, 190);
	    panelTitulo.setLocation(new Point(491, 6));
	}
	return panelTitulo;
    }
    
}
