/*
 * Supplies the two subpanels for a sujetos pasivos entity screen: a titled relation list on top
 * and a "SP" editor below it. Each subpanel is built lazily on first request and then reused. The
 * superclass is constructed with null and learns the fixed 940 by 599 outer size through the two
 * size getters. The editor is seeded with the list's selection when it is built, so asking for the
 * editor always creates the relation panel first.
 */
package org.bravanor.ext.pa.mod600.vista.paneles.sujetopasivo;

import org.bravanor.ext.pa.transmisiones.comun.vista.paneles.persona.ModeloInterviniente;
import org.bravanor.ext.pa.transmisiones.comun.vista.paneles.persona.PanelEdicionSujetoPasivo;
import org.bravanor.ext.pa.transmisiones.comun.vista.paneles.persona.PanelRelacionIntervinientes;
import org.bravanor.ext.pa.tributos.vista.paneles.entidades.PanelEntidades;
import org.bravanor.ext.pa.mod600.logica.Configuracion;

public class PanelIntervinienteSujetoPasivo extends PanelEntidades {

	private static final long serialVersionUID = 1938836731208811171L;
	public static final int ANCHO_PANEL = 940;
	public static final int ALTO_PANEL = 599;
	public static final int ANCHO_PANEL_RELACION_EDICION = 940;
	public static final int ALTO_PANEL_RELACION = 184;
	/**
	 * The relation panel spans y 7 to 191 and the editor y 218 to 593, so both fit inside
	 * ALTO_PANEL of 599.
	 */
	public static final int ALTO_PANEL_EDICION = 375;
	
	private PanelRelacionIntervinientes panelRelacionSujetosPasivos;
	private PanelEdicionSujetoPasivo panelEdicionSujetosPasivos;

	public PanelIntervinienteSujetoPasivo() {
		super(null);
	}

	@Override
	public int getAnchoPanel() {
		return ANCHO_PANEL;
	}

	@Override
	public int getAltoPanel() {
		return ALTO_PANEL;
	}

	@Override
	public void addPaneles() {
		
	}

	@Override
	public PanelRelacionIntervinientes getPanelRelacionEntidades() {
        if (panelRelacionSujetosPasivos == null) {
        	panelRelacionSujetosPasivos = new PanelRelacionIntervinientes(
        			new ModeloInterviniente(), " Relación de sujetos pasivos ", ANCHO_PANEL_RELACION_EDICION, ALTO_PANEL_RELACION);
        	// The scroll pane sits at 6,24 inside the titled relation panel, which sits at 2,7 in
        	// this container.
        	panelRelacionSujetosPasivos.getJScrollPane().setLocation(6, 24);
        	panelRelacionSujetosPasivos.setLocation(2, 7);
            
        }
        return panelRelacionSujetosPasivos;
    }

	@Override
	public PanelEdicionSujetoPasivo getPanelEdicionEntidad() {
        if (panelEdicionSujetosPasivos == null) {
        	// Built only once, so the entity passed here is whatever the list had selected at the
        	// first call; later selection changes do not rebuild the editor.
        	panelEdicionSujetosPasivos = new PanelEdicionSujetoPasivo(
        			getPanelRelacionEntidades().getEntidadSeleccionada(), 
    				Configuracion.MODELO,
    				"SP", " Editor de sujetos pasivos ", 
    				ANCHO_PANEL_RELACION_EDICION, ALTO_PANEL_EDICION);
        	panelEdicionSujetosPasivos.setLocation(2, 218);        	
        }
        return panelEdicionSujetosPasivos;
    }
}
