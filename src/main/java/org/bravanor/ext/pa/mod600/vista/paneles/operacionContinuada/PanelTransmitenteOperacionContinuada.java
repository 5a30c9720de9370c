/*
 * Builds an entity screen on PanelEntidades from two sub-panels: a relation panel listing entries
 * and an edit panel placed below it. Each is created lazily on its first getter call and then
 * reused. The size getters return the fixed 944 by 540 constants.
 */
package org.bravanor.ext.pa.mod600.vista.paneles.operacionContinuada;

import org.bravanor.ext.pa.tributos.vista.paneles.entidades.PanelEntidades;

public class PanelTransmitenteOperacionContinuada extends PanelEntidades {

	
	private static final long serialVersionUID = 1938836731208811171L;

	/**
	 * Ancho del panel
	 */
	public static final int ANCHO_PANEL = 944;
	
	/**
	 * Alto de panel
	 */
	public static final int ALTO_PANEL = 540;
	
	/**
	 * Anchura del panel de relación de entidades 
	 */
	public static final int ANCHO_PANEL_RELACION = 612;
	
	/**
	 * Anchura del panel de edición de entidades
	 */
	public static final int ANCHO_PANEL_EDICION = 900;
	
	/**
	 * Altura del panel de relación de entidades
	 */
	public static final int ALTO_PANEL_RELACION = 210;
	
	/**
	 * Altura del panel de edición de entidades
	 */
	public static final int ALTO_PANEL_EDICION = 250;
	

	private PanelRelacionTransmitentesContinuada panelRelacionTransmitentesContinuada;
	private PanelEdicionTransmitenteContinuada panelEdicionTransmitentesContinuada;

	
	
	/**
	 * Constructor por defecto
	 */
	public PanelTransmitenteOperacionContinuada() {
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



	/**
	 * Left empty, so this class adds no sub-panels itself; the two panels are reached through
	 * their getters.
	 */
	@Override
	public void addPaneles() {
	}



	@Override
	public PanelRelacionTransmitentesContinuada getPanelRelacionEntidades() {
		if(panelRelacionTransmitentesContinuada == null){
			panelRelacionTransmitentesContinuada = new PanelRelacionTransmitentesContinuada(new ModeloTransmitenteContinuada(), " Relación de transmitentes de la operación ", ANCHO_PANEL_RELACION, ALTO_PANEL_RELACION);
			// Offsets the scroll pane inside the relation panel; the panel itself sits 310 pixels
			// from the left edge.
			panelRelacionTransmitentesContinuada.getJScrollPane().setLocation(6, 16);
			panelRelacionTransmitentesContinuada.setLocation(310, 1);
		}
		return panelRelacionTransmitentesContinuada;
	}



	@Override
	public PanelEdicionTransmitenteContinuada getPanelEdicionEntidad() {
		
		if(panelEdicionTransmitentesContinuada == null){
			// The edit panel gets whatever entity the relation panel has selected at the moment of
			// its first creation. This call also creates the relation panel if it does not exist
			// yet.
			panelEdicionTransmitentesContinuada  = new PanelEdicionTransmitenteContinuada(this.getPanelRelacionEntidades().getEntidadSeleccionada(),
					  " Editor de transmitentes de la operación ", ANCHO_PANEL_EDICION, ALTO_PANEL_EDICION);
			// Width 922 replaces the 900 passed above. y=215 puts it just under the relation
			// panel, which starts at y=1 and is 210 high, so it ends at 211.
			panelEdicionTransmitentesContinuada.setSize(922, ALTO_PANEL_EDICION);
			panelEdicionTransmitentesContinuada.setLocation(0, 215);
		}

		return panelEdicionTransmitentesContinuada;
	}

}
