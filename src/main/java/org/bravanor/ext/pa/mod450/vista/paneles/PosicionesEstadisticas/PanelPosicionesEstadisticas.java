/*
 * Top-level panel for statistical positions, with a fixed 856×425 size. Its sub-panels are created
 * on first request and cached: a relation panel, backed by a new ModeloPosicionesEstadisticas, at
 * (4,6) with height 154, and the edit panel below it at (4,164) with height 250. Both are 836
 * wide, and enabling or disabling this panel is passed on to the edit panel only.
 */
package org.bravanor.ext.pa.mod450.vista.paneles.PosicionesEstadisticas;

import org.bravanor.ext.pa.tributos.vista.paneles.entidades.PanelEntidades;

public class PanelPosicionesEstadisticas
	extends PanelEntidades
{
	
	private static final long serialVersionUID = 8529323786347394991L;
	
	public static final int ANCHO_PANEL = 856;
	public static final int ALTO_PANEL = 425;
	
	/**
	 * Layout numbers: the relation panel runs from y 6 to y 160, and 4 px of gap puts the editor
	 * at y 164. The editor ends at y 414, inside the 425 total height.
	 */
	public static final int ANCHO_PANEL_RELACION_EDICION = 836;
	public static final int ALTO_PANEL_RELACION = 154;
	public static final int ALTO_PANEL_EDICION = 250;
	
	private PanelRelacionPosicionesEstadisticas panelRelacionPosicionesEstadisticas;
	private PanelEdicionPosicionesEstadisticas panelEdicionPosicionEstadistica;
	
	public PanelPosicionesEstadisticas()
	{
		super(null);
	}
	
	@Override
	public int getAnchoPanel()
	{
		return ANCHO_PANEL;
	}
	
	@Override
	public int getAltoPanel()
	{
		return ALTO_PANEL;
	}
	
	/**
	 * Adds nothing itself; the two sub-panels are reached through getPanelRelacionEntidades and
	 * getPanelEdicionEntidad.
	 */
	@Override
	public void addPaneles()
	{}
	

	
	@Override
	public PanelRelacionPosicionesEstadisticas getPanelRelacionEntidades()
	{
		if (panelRelacionPosicionesEstadisticas == null)
		{
			// The model is created here, once, together with the relation panel. Later calls
			// return the cached panel with that same model.
			panelRelacionPosicionesEstadisticas = new PanelRelacionPosicionesEstadisticas(new ModeloPosicionesEstadisticas(),
				" Relación de actividades estadística", ANCHO_PANEL_RELACION_EDICION, ALTO_PANEL_RELACION);
			panelRelacionPosicionesEstadisticas.setLocation(4, 6);
		}
		
		return panelRelacionPosicionesEstadisticas;
	}
	
	
	@Override
	public PanelEdicionPosicionesEstadisticas getPanelEdicionEntidad()
	{
		if (panelEdicionPosicionEstadistica == null)
		{
			panelEdicionPosicionEstadistica = new PanelEdicionPosicionesEstadisticas(" Editor de actividades estadísticas ",
				ANCHO_PANEL_RELACION_EDICION, ALTO_PANEL_EDICION);
			panelEdicionPosicionEstadistica.setLocation(4, 164);
		}
		
		return panelEdicionPosicionEstadistica;
	}
	
	@Override
	public void setEnabled(final boolean enabled)
	{
		// The relation panel keeps its state; only the edit panel's inputs are switched.
		getPanelEdicionEntidad().setEnabled(enabled);
	}
}
