/*
 * Composes the statistical activity screen from a relation table and an editor, both built lazily,
 * cached and sized from the constants here. The table sits at (10, 10) with a size of 836 by 194,
 * ending at y 204. The editor sits at (10, 212) with a size of 836 by 236, ending at y 448 inside
 * the 459-high panel. Enabling or disabling the screen is passed to the editor alone.
 */
package org.bravanor.ext.pa.mod417.vista.paneles.actividadEstadistica;

import org.bravanor.ext.pa.tributos.vista.paneles.entidades.PanelEntidades;

public class PanelActividadesEstadisticas extends PanelEntidades {

	private static final long serialVersionUID = 8529323786347394991L;
	public static final int ANCHO_PANEL = 856;
	public static final int ALTO_PANEL = 459;
	public static final int ANCHO_PANEL_RELACION_EDICION = 836;
	public static final int ALTO_PANEL_RELACION = 194;
	public static final int ALTO_PANEL_EDICION = 236;
	private PanelRelacionActividadesEstadisticas panelRelacionActividadesEstadisticas;
	private PanelEdicionActividadesEstadisticas panelEdicionActividadEstadistica;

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

	@Override
	public void addPaneles() {

	}

	@Override
	public PanelRelacionActividadesEstadisticas getPanelRelacionEntidades() {
		if (panelRelacionActividadesEstadisticas == null) {
			panelRelacionActividadesEstadisticas = new PanelRelacionActividadesEstadisticas(new ModeloActividadEstadistica(),
					" Relaci\u00f3n de actividades estad\u00edstica", ANCHO_PANEL_RELACION_EDICION, ALTO_PANEL_RELACION);
			panelRelacionActividadesEstadisticas.setLocation(10, 10);
		}
		return panelRelacionActividadesEstadisticas;
	}

	@Override
	public PanelEdicionActividadesEstadisticas getPanelEdicionEntidad() {
		if (panelEdicionActividadEstadistica == null) {
			panelEdicionActividadEstadistica = new PanelEdicionActividadesEstadisticas(" Editor de actividades estad\u00edsticas ",
					ANCHO_PANEL_RELACION_EDICION, ALTO_PANEL_EDICION);
			panelEdicionActividadEstadistica.setLocation(10, 212);
		}
		return panelEdicionActividadEstadistica;
	}

	/**
	 * Does not call super, so this panel's own enabled flag and the relation table stay unchanged;
	 * the call also builds the editor if it does not exist yet.
	 */
	@Override
	public void setEnabled(boolean activo) {
		getPanelEdicionEntidad().setEnabled(activo);
	}
}
