/*
 * Builds model 450's general-data tab as a fixed 856 by 325 pixel panel holding three child
 * panels: an administration panel, a settlement-period panel and an identification-data panel.
 * Each child is created lazily by its getter on first call and then cached, so the constructor's
 * add calls and any later caller share the same instance.
 */
package org.bravanor.ext.pa.mod450.vista.paneles;

import java.awt.Dimension;
import java.awt.Point;

import javax.swing.JPanel;

import org.bravanor.ext.pa.tributos.vista.paneles.PanelAdministracion;
import org.bravanor.ext.pa.tributos.vista.paneles.identificativos.PanelDatosIdentificativos;

/**
 * PanelDatosGenerales
 * 
 */
public class PanelDatosGenerales extends JPanel
{

    private static final long serialVersionUID = 1L;

    private PanelAdministracion panelAdministracion = null;

    private org.bravanor.ext.pa.tributos.vista.paneles.PanelPeriodoLiquidacion panelPeriodoLiquidacion = null;

    private PanelDatosIdentificativos panelDatosIdentificativos = null;

    /**
     * Constructor de la clase PanelDatosGenerales.java
     */
    public PanelDatosGenerales()
    {
        super();
        inicializar();
    }

    /**
     * Metodo para inicializar los componentes graficos
     */
    private void inicializar()
    {
        // With a null layout the panel never moves or resizes its children; each one appears only
        // at the location its getter sets.
        setLayout(null);
        setSize(new Dimension(856, 325));
        setPreferredSize(new Dimension(856, 325));
        add(getPanelAdministracion(), null);
        add(getPanelPeriodoLiquidacion(), null);
        add(getPanelDatosIdentificativos(), null);
    }


    /**
     * Propiedad panelAdministracion
     * 
     * @return el valor de panelAdministracion
     */
    public PanelAdministracion getPanelAdministracion()
    {
        if (this.panelAdministracion == null)
        {
            // This is the same "450" code that the model 450 frame passes to its common
            // superclass.
            this.panelAdministracion = new PanelAdministracion("450");
            // Placed at x 490 on the top row, to the right of the period panel at x 10.
            this.panelAdministracion.setLocation(new Point(490, 8));
        }

        return this.panelAdministracion;
    }


    /**
     * Propiedad panelPeriodoLiquidacion
     * 
     * @return el valor de panelPeriodoLiquidacion
     */
    public org.bravanor.ext.pa.tributos.vista.paneles.PanelPeriodoLiquidacion getPanelPeriodoLiquidacion()
    {
        if (this.panelPeriodoLiquidacion == null)
        {
            // The period panel is the class from the shared tributos package, built with true, not
            // the PanelPeriodoLiquidacion declared in this package.
            this.panelPeriodoLiquidacion = new org.bravanor.ext.pa.tributos.vista.paneles.PanelPeriodoLiquidacion(true);
            this.panelPeriodoLiquidacion.setLocation(10, 8);
        }

        return this.panelPeriodoLiquidacion;
    }


    /**
     * Propiedad panelDatosIdentificativos
     *
     * @return el valor de panelDatosIdentificativos
     */
    public PanelDatosIdentificativos getPanelDatosIdentificativos()
    {
        if (this.panelDatosIdentificativos == null)
        {
            this.panelDatosIdentificativos = new PanelDatosIdentificativos();
            // At y 144 it sits below the two panels whose top edge is at y 8.
            this.panelDatosIdentificativos.setLocation(new Point(10, 144));
        }
        
        return this.panelDatosIdentificativos;
    }

}
