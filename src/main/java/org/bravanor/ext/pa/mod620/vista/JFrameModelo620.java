/*
 * Builds the modelo 620 window on top of the shared transmissions frame and gives typed access to
 * the sections of its sheet. Each section getter goes through getPanelHoja, which narrows the
 * superclass panel to the 620 PanelHoja, and then asks that sheet for the section, so no panel
 * reference is held in this class.
 */
package org.bravanor.ext.pa.mod620.vista;

import java.awt.Image;
import java.util.ArrayList;

import org.bravanor.ext.pa.mod620.vista.paneles.PanelContratoCompraVenta;
import org.bravanor.ext.pa.mod620.vista.paneles.PanelHoja;
import org.bravanor.ext.pa.mod620.vista.paneles.PanelInicio;
import org.bravanor.ext.pa.mod620.vista.paneles.autoliquidacion.PanelAutoliquidacion;
import org.bravanor.ext.pa.mod620.vista.paneles.mediotransporte.PanelMedioTransporte;
import org.bravanor.ext.pa.mod620.vista.paneles.sujetopasivo.PanelSujetoPasivo;
import org.bravanor.ext.pa.transmisiones.comun.vista.JFrameModeloTransmisiones;
import org.bravanor.ext.pa.transmisiones.comun.vista.paneles.representante.PanelRepresentante;
import org.bravanor.ext.pa.transmisiones.comun.vista.paneles.transmitente.PanelTransmitente;
import org.bravanor.ext.pa.mod620.logica.Configuracion;

public class JFrameModelo620 extends JFrameModeloTransmisiones {

    /**
     * Fixed version so Java serialization does not derive a new identifier whenever the class
     * changes.
     */
    private static final long serialVersionUID = 1L;

    /**
     * Inicializa los componentes.
     *
     */
    public JFrameModelo620(boolean modoautonomo, ArrayList<Image> iconImages) {
        // The modelo code "620", a new PanelHoja and the 620 toolbar and menu are fixed here. The panel getters below depend
        // on this PanelHoja.
        super(modoautonomo, iconImages, Configuracion.MODELO, new PanelHoja(), getBarraHerramientasBasicaServicioRecursosTransmisiones(Configuracion.MODELO),
        		getMenuBasicoServicioRecursosTransmisiones(Configuracion.MODELO), 955, 840);
    }

    /**
     * Narrows the inherited return type so the getters below, and callers, reach the 620 sections
     * without casting.
     */
    @Override
    public PanelHoja getPanelHoja () {
    	// The cast relies on the constructor always handing a PanelHoja to the superclass.
    	return (PanelHoja) super.getPanelHoja();
    }
    
	// Cascadas 
    
    public PanelInicio getPanelInicio() {
    	return getPanelHoja().getPanelInicio();
    }

    public PanelSujetoPasivo getPanelSujetoPasivo () {
    	return getPanelHoja().getPanelSujetoPasivo();
    }

    /**
     * Representante and transmitente panels are the shared transmissions types, while the other
     * sections come from the 620 packages.
     */
    public PanelRepresentante getPanelRepresentante () {
    	return getPanelHoja().getPanelRepresentante();
    }

    public PanelTransmitente getPanelTransmitente () {
    	return getPanelHoja().getPanelTransmitente();
    }

    public PanelMedioTransporte getPanelMedioTransporte () {
    	return getPanelHoja().getPanelMedioTransporte();
    }
    
    public PanelAutoliquidacion getPanelAutoliquidacion () {
    	return getPanelHoja().getPanelAutoliquidacion();
    }

    /**
     * Like every getter here, this asks the sheet on each call, so its result is whatever the
     * sheet holds then.
     */
    public PanelContratoCompraVenta getPanelContratoCompraVenta () {
    	return getPanelHoja().getPanelContratoCompraVenta();
    }

    
}
