/*
 * Builds a fixed-size panel with absolute positioning and places three sub-panels on it: a title
 * panel built from Configuracion values, a liquidation period panel and the 418 identification and
 * tax data panel. The constructor runs inicializar once, which sizes the panel and adds each
 * sub-panel through its getter. Each getter creates its panel on the first call and keeps it in a
 * field, so later calls return the same instance that is shown on screen.
 */
package org.bravanor.ext.pa.mod418.vista.paneles;

import java.awt.Dimension;

import javax.swing.JPanel;

import org.bravanor.ext.pa.mod418.logica.Configuracion;
import org.bravanor.ext.pa.tributos.vista.paneles.PanelPeriodoLiquidacion;
import org.bravanor.ext.pa.tributos.vista.paneles.PanelTitulo;

/**
 * Panel principal que aglutina a todos los demas paneles generales.
 * 
 */
public class PanelDatosGenerales extends JPanel { 

    private static final long serialVersionUID = 1L;
    
    /**
     * Used as both size and preferred size, so a parent layout that asks for the preferred size
     * gets 862 by 517.
     */
    private static final int ANCHO_PANEL = 862;
    private static final int ALTO_PANEL = 517;
    
    private PanelPeriodoLiquidacion panelPeriodoLiquidacion;
    private PanelTitulo panelTitulo;
    private PanelDatosIdentificativosyTributarios418 panelDatosIdentificativosTributarios;

    public PanelDatosGenerales() {
        super();
        inicializar();
    }
    
    private void inicializar() {
        // With a null layout each child keeps the bounds it is given. The title panel gets a
        // location and a size here, while the other two get only a location, so their size must
        // come from their own constructors.
        setLayout(null);
        setDimension(new Dimension(ANCHO_PANEL, ALTO_PANEL));
        add(getPanelTitulo(), null);
        add(getPanelPeriodoLiquidacion(), null);        
        add(getPanelDatosIdentificativosyTributarios418(), null);// Crea los componentes
    }
    
    private void setDimension(Dimension dimension) {
    	setSize(dimension);
    	setPreferredSize(dimension);
    }
    
    public PanelTitulo getPanelTitulo() {
        if (panelTitulo == null) {
        	// Reads ENCABEZADOS indices 1 and 2, so the array needs at least three entries or the
        	// first call throws ArrayIndexOutOfBoundsException.
        	panelTitulo = new PanelTitulo(Configuracion.MODELO,
        			Configuracion.ENCABEZADOS[1],
        			Configuracion.ENCABEZADOS[2]);
        	// Spans x 495 to 852 (495 + 357), inside the 862 width, and y 8 to 130.
        	panelTitulo.setLocation(495, 8);
        	panelTitulo.setSize(357, 122);
        }
        return panelTitulo;
    }
    
    public PanelPeriodoLiquidacion getPanelPeriodoLiquidacion() {
        if (panelPeriodoLiquidacion == null) {        	
        	panelPeriodoLiquidacion = new PanelPeriodoLiquidacion(480, 130, true, false, false, false, false);				
        	panelPeriodoLiquidacion.setLocation(9, 2);				
        }
        return panelPeriodoLiquidacion;
    }
    
    public PanelDatosIdentificativosyTributarios418 getPanelDatosIdentificativosyTributarios418() {
    	if (panelDatosIdentificativosTributarios == null) {
    		panelDatosIdentificativosTributarios = new PanelDatosIdentificativosyTributarios418();
    		// Starts at y 130, where the title panel ends (8 + 122).
    		panelDatosIdentificativosTributarios.setLocation(10,130);
    	}
    	return panelDatosIdentificativosTributarios;
    }
}
