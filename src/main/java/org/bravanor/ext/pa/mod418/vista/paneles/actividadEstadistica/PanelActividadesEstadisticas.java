/*
 * Assembles the statistical activities screen from two lazily created sub-panels, both 836 pixels
 * wide: a list table on top and an edit form below it. The list sits at (10,10) with height 194
 * and the editor at (10,212), so changing ALTO_PANEL_RELACION means moving the editor's y as well.
 * Enabling or disabling the screen only switches the edit form, and no extra panels are added.
 */
package org.bravanor.ext.pa.mod418.vista.paneles.actividadEstadistica;

import org.bravanor.ext.pa.tributos.vista.paneles.entidades.PanelEntidades;

/**
 * Panel con el CRUD de las actividades estadísticas.
 * 
 */
public class PanelActividadesEstadisticas extends PanelEntidades {

	private static final long serialVersionUID = 8529323786347394991L;
	public static final int ANCHO_PANEL = 856;
	public static final int ALTO_PANEL = 459;
	
	// Paneles con el CRUD
	public static final int ANCHO_PANEL_RELACION_EDICION = 836;
	public static final int ALTO_PANEL_RELACION = 194;
	public static final int ALTO_PANEL_EDICION = 236;
	
	private PanelRelacionActividadesEstadisticas panelRelacionActividadesEstadisticas;
	private PanelEdicionActividadesEstadisticas panelEdicionActividadEstadistica;

	/**
	 * Constructor de la clase
	 */
	public PanelActividadesEstadisticas() {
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
	 * No se añade ningún panel adicional.
	 */
	@Override
	public void addPaneles() {
		
	}

	@Override
	public PanelRelacionActividadesEstadisticas getPanelRelacionEntidades() {
		
		// Built on first call and cached, so every call returns the same panel, and its
		// ModeloActividadEstadistica is created only once.
		if (panelRelacionActividadesEstadisticas == null) {
			
			panelRelacionActividadesEstadisticas = new PanelRelacionActividadesEstadisticas(new ModeloActividadEstadistica(), " Relación de actividades estadística", ANCHO_PANEL_RELACION_EDICION, ALTO_PANEL_RELACION);
			panelRelacionActividadesEstadisticas.setLocation(10, 10);
			
		}
		
		return panelRelacionActividadesEstadisticas;
		
	}
	
	@Override
	public PanelEdicionActividadesEstadisticas getPanelEdicionEntidad() {
		
		if (panelEdicionActividadEstadistica == null) {
			
			panelEdicionActividadEstadistica = new PanelEdicionActividadesEstadisticas(" Editor de actividades estadísticas ", ANCHO_PANEL_RELACION_EDICION, ALTO_PANEL_EDICION);
			// y = 212 is the list's y of 10 plus its height of 194 plus an 8-pixel gap.
			panelEdicionActividadEstadistica.setLocation(10, 212);
			
		}
		
		return panelEdicionActividadEstadistica;
		
	}

	/**
	 * Habilita o deshabilita el panel para su edición.
	 */
	@Override
	public void setEnabled(boolean edicion) {
		// Only the editor is switched, so the list table stays usable in both states; super is not
		// called, so this panel's own enabled flag is left unchanged.
		getPanelEdicionEntidad().setEnabled(edicion);
	}

}
