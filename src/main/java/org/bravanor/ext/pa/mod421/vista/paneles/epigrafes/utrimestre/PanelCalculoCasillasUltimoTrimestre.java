/*
 * Builds the screen for the last-quarter quota calculation as a fixed-size container holding two
 * sub-panels. The relation panel is a table driven by ModeloEpigrafeUltimoTrimestre, and the
 * edition panel sits below it. Each sub-panel is built on its first request, kept in a field and
 * returned again on every later call. This class supplies only sizes, titles and positions, and
 * addPaneles adds nothing here.
 */
package org.bravanor.ext.pa.mod421.vista.paneles.epigrafes.utrimestre;

import org.bravanor.ext.pa.tributos.vista.paneles.entidades.PanelEntidades;

/**
 * Panel que hace de relación y edición de un entidad
 * 
 *
 */
public class PanelCalculoCasillasUltimoTrimestre 
	extends PanelEntidades {
	
	private static final long serialVersionUID = 1L;
	
	// CONSTANTES ENTRE CLASES
	
	/** Ancho estándar panel */
	public static final int ANCHO_PANEL = 856;
	/** Alto estándar panel */
	public static final int ALTO_PANEL = 742;
	/** Ancho estándar panel relación y edición */
	public static final int ANCHO_PANEL_RELACION_EDICION = 850;
	/** Alto estándar panel relación */
	public static final int ALTO_PANEL_RELACION = 170;
	/** Alto estándar panel edición */
	public static final int ALTO_PANEL_EDICION = 240;	

	// ATRIBUTOS
	
	private PanelRelacionCalculoCasillaUltimoTrimestre panelRelacionCalculoCasillaUltimoTrimestre;
	private PanelEdicionCalculoCasillaUltimoTrimestre panelEdicionCalculoCasillaUltimoTrimestre;
	
	/**
	 * Constructor por defecto
	 */
	public PanelCalculoCasillasUltimoTrimestre() {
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
	public PanelRelacionCalculoCasillaUltimoTrimestre getPanelRelacionEntidades() {
		
		if (panelRelacionCalculoCasillaUltimoTrimestre == null) {
		
			// Built only on the first call, so later lookups get the same table and the same model
			// instance. It uses the shared 850 by 170 relation size.
			panelRelacionCalculoCasillaUltimoTrimestre =
				new PanelRelacionCalculoCasillaUltimoTrimestre(
						new ModeloEpigrafeUltimoTrimestre(), 
						"3.- Autoliquidación - Cuotas soportadas o satisfechas en el ejercicio por operaciones corrientes - Casilla 08",
						PanelCalculoCasillasUltimoTrimestre.ANCHO_PANEL_RELACION_EDICION, 
						PanelCalculoCasillasUltimoTrimestre.ALTO_PANEL_RELACION);
			
			// At x 4, the 850-pixel width ends at 854, inside the 856-pixel container.
			panelRelacionCalculoCasillaUltimoTrimestre.setLocation(4, 10);
		}
		
		return panelRelacionCalculoCasillaUltimoTrimestre;
	}
	
	@Override
	public PanelEdicionCalculoCasillaUltimoTrimestre getPanelEdicionEntidad() {
		
		if (panelEdicionCalculoCasillaUltimoTrimestre == null) {
			panelEdicionCalculoCasillaUltimoTrimestre = new PanelEdicionCalculoCasillaUltimoTrimestre();
			// Placed at y 182, just under the relation panel: its top at 10 plus its height of 170
			// gives 180, leaving a 2-pixel gap.
			panelEdicionCalculoCasillaUltimoTrimestre.setLocation(4, 182);
		}
		
		return panelEdicionCalculoCasillaUltimoTrimestre;
	}
}
