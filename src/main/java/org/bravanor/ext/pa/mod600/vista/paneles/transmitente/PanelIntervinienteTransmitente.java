/*
 * Provides the relation list and "TR" editor for transmitentes u otros intervinientes. Each
 * subpanel is created on first request and cached in its field. The superclass receives null and
 * gets the 940 by 510 outer size from the overridden getters. The editor's constructor pulls the
 * current selection from the relation list, so the list is always built before the editor.
 */
package org.bravanor.ext.pa.mod600.vista.paneles.transmitente;

import org.bravanor.ext.pa.transmisiones.comun.vista.paneles.persona.ModeloInterviniente;
import org.bravanor.ext.pa.transmisiones.comun.vista.paneles.persona.PanelEdicionTransmitente;
import org.bravanor.ext.pa.transmisiones.comun.vista.paneles.persona.PanelRelacionIntervinientes;
import org.bravanor.ext.pa.tributos.vista.paneles.entidades.PanelEntidades;
import org.bravanor.ext.pa.mod600.logica.Configuracion;

public class PanelIntervinienteTransmitente extends PanelEntidades {

	private static final long serialVersionUID = 1938836731208811171L;
	public static final int ANCHO_PANEL = 940;
	public static final int ALTO_PANEL = 510;
	public static final int ANCHO_PANEL_RELACION_EDICION = 940;
	public static final int ALTO_PANEL_RELACION = 184;
	/**
	 * Worked layout: the relation panel runs from y 7 to 191 and the editor from 218 to 508, just
	 * under ALTO_PANEL of 510.
	 */
	public static final int ALTO_PANEL_EDICION = 290;
	
	private PanelRelacionIntervinientes panelRelacionTransmitentes;
	private PanelEdicionTransmitente panelEdicionTransmitentes;

	public PanelIntervinienteTransmitente() {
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
        if (panelRelacionTransmitentes == null) {
        	panelRelacionTransmitentes = new PanelRelacionIntervinientes(
        			new ModeloInterviniente(), " Relación de transmitentes u otros intervinientes ", ANCHO_PANEL_RELACION_EDICION, ALTO_PANEL_RELACION);
        	// The scroll pane is offset 6,24 within the relation panel; the relation panel itself
        	// is placed at 2,7.
        	panelRelacionTransmitentes.getJScrollPane().setLocation(6, 24);
        	panelRelacionTransmitentes.setLocation(2, 7);
            
        }
        return panelRelacionTransmitentes;
    }

	@Override
	public PanelEdicionTransmitente getPanelEdicionEntidad() {
        if (panelEdicionTransmitentes == null) {
        	// The selection captured here is the one at the moment of first creation, because the
        	// cached editor is returned unchanged afterwards.
        	panelEdicionTransmitentes = new PanelEdicionTransmitente(
        			getPanelRelacionEntidades().getEntidadSeleccionada(), 
    				Configuracion.MODELO,
    				"TR", " Editor de transmitentes u otros intervinientes ", 
    				ANCHO_PANEL_RELACION_EDICION, ALTO_PANEL_EDICION);
        	panelEdicionTransmitentes.setLocation(2, 218);
        	
        }
        return panelEdicionTransmitentes;
    }
}
