/*
 * Composes the deduction screen from a relation table panel and an edit panel, each created on
 * first request and then cached. The table panel gets a fresh ModeloActividadDeduccion and sits at
 * (5, 10) with a size of 842 by 191, so it ends at y 201. That leaves an 11-pixel gap above the
 * edit panel, which is placed at (5, 212).
 */
package org.bravanor.ext.pa.mod417.vista.paneles.actividadDeduccion;

import org.bravanor.ext.pa.tributos.vista.paneles.entidades.PanelEntidades;

public class PanelActividadesDeduccion extends PanelEntidades {

	private static final long serialVersionUID = 8529323786347394991L;
	public static final int ANCHO_PANEL = 856;
	public static final int ALTO_PANEL = 566;
	public static final int ANCHO_PANEL_RELACION_EDICION = 842;
	public static final int ALTO_PANEL_RELACION = 191;
	public static final int ALTO_PANEL_EDICION = 342;
	private PanelRelacionActividadesDeduccion panelRelacionActividadesDeduccion;
	private PanelEdicionActividadesDeduccion panelEdicionActividadDeduccion;

	public PanelActividadesDeduccion() {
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
	public PanelRelacionActividadesDeduccion getPanelRelacionEntidades() {
		// Because the panel is cached, one table model instance backs every later call.
		if (panelRelacionActividadesDeduccion == null) {
			panelRelacionActividadesDeduccion = new PanelRelacionActividadesDeduccion(new ModeloActividadDeduccion(),
					" Relaci\u00f3n de actividades con reg\u00edmenes de deducci\u00f3n ", ANCHO_PANEL_RELACION_EDICION, ALTO_PANEL_RELACION);
			panelRelacionActividadesDeduccion.setLocation(5, 10);
		}
		return panelRelacionActividadesDeduccion;
	}

	@Override
	public PanelEdicionActividadesDeduccion getPanelEdicionEntidad() {
		if (panelEdicionActividadDeduccion == null) {
			panelEdicionActividadDeduccion = new PanelEdicionActividadesDeduccion();
			panelEdicionActividadDeduccion.setLocation(5, 212);
		}
		return panelEdicionActividadDeduccion;
	}

}
