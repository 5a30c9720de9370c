/*
 * Lays out the simplified-regime page as an 856 by 1200 panel whose sub-panels are stacked top to
 * bottom at fixed positions. The relation table of epigrafes sits at y 20, the editing panel at
 * 194, and the accrued, deductible and result panels at 895, 1052 and 1165. Each sub-panel is
 * built on the first call to its getter and cached in its field, so later calls return the same
 * instance. addPaneles adds only the last three panels; the relation and editing panels are
 * reached through their own getters.
 */
package org.bravanor.ext.pa.mod425.vista.paneles.regimenSimplificado;

import org.bravanor.ext.pa.tributos.vista.paneles.entidades.PanelEntidades;

public class PanelRegimenSimplificado extends PanelEntidades {

	private static final long serialVersionUID = 1L;

	public static final int ANCHO_PANEL = 856;

	public static final int ALTO_PANEL = 1200;

	/**
	 * The width is 856 - 20 = 836, which matches the 836 px width of the deductible panel.
	 */
	public static final int ANCHO_PANEL_RELACION_EDICION = ANCHO_PANEL - 20;
	
	/**
	 * With its top at y 20, the relation panel ends at 190, leaving a 4 px gap above the editing
	 * panel at 194.
	 */
	public static final int ALTO_PANEL_RELACION = 170;

	/**
	 * The editing panel starts at 194, so 194 + 695 = 889, just above the accrued panel at 895.
	 */
	public static final int ALTO_PANEL_EDICION = 695;

	private PanelRelacionEpigrafes panelRelacionEpigrafes;
	
	private PanelEdicionEpigrafes panelEdicionEpigrafes;
	
	private PanelRegimenSimplificadoDevengadas panelRegimenSimplificadoDevengadas;
	
	private PanelRegimenSimplificadoDeducible panelRegimenSimplificadoDeducible;
	
	private PanelRegimenSimplificadoResultado panelRegimenSimplificadoResultado;

	
	public PanelRegimenSimplificado() {
		super(null);
	}
	
	
	public int getAnchoPanel() {
		return ANCHO_PANEL;
	}

	public int getAltoPanel() {
		return ALTO_PANEL;
	}

	@Override
	public void addPaneles() {

		// Each getter creates its panel on first use, so this call also fixes the component's
		// position.
		this.add(getPanelRegimenSimplificadoDevengadas(), null);
		this.add(getPanelRegimenSimplificadoDeducible(), null);
		this.add(getPanelRegimenSimplificadoResultado(), null);
	}
	
	public PanelRelacionEpigrafes getPanelRelacionEntidades() {
		
		if (panelRelacionEpigrafes == null) {

			panelRelacionEpigrafes = new PanelRelacionEpigrafes(
				new ModeloEpigrafe(), "Relación de epígrafes del régimen especial simplificado", 
				ANCHO_PANEL_RELACION_EDICION, ALTO_PANEL_RELACION);
			
			// An x of 4 is the left margin that all sub-panels share.
			panelRelacionEpigrafes.setLocation(4, 20);
		}
		return panelRelacionEpigrafes;
	}

	public PanelEdicionEpigrafes getPanelEdicionEntidad() {
		
		if (panelEdicionEpigrafes == null) {
			panelEdicionEpigrafes = new PanelEdicionEpigrafes();
			panelEdicionEpigrafes.setLocation(4, 194);
		}
		
		return panelEdicionEpigrafes;
	}

	public PanelRegimenSimplificadoDevengadas getPanelRegimenSimplificadoDevengadas() {
		if (panelRegimenSimplificadoDevengadas == null) {
			panelRegimenSimplificadoDevengadas = new PanelRegimenSimplificadoDevengadas();
			// Together with the next two getters this sets the vertical stack. The deductible
			// panel at 1052 is 110 tall and ends at 1162, three pixels above the result panel at
			// 1165.
			panelRegimenSimplificadoDevengadas.setLocation(4, 895);
		}
		return panelRegimenSimplificadoDevengadas;
	}

	public PanelRegimenSimplificadoDeducible getPanelRegimenSimplificadoDeducible() {
		if (panelRegimenSimplificadoDeducible == null) {
			panelRegimenSimplificadoDeducible = new PanelRegimenSimplificadoDeducible();
			panelRegimenSimplificadoDeducible.setLocation(4, 1052);
		}
		return panelRegimenSimplificadoDeducible;
	}

	public PanelRegimenSimplificadoResultado getPanelRegimenSimplificadoResultado() {
		if (panelRegimenSimplificadoResultado == null) {
			panelRegimenSimplificadoResultado = new PanelRegimenSimplificadoResultado();
			panelRegimenSimplificadoResultado = new PanelRegimenSimplificadoResultado();
			panelRegimenSimplificadoResultado.setLocation(4, 1165);
		}
		return panelRegimenSimplificadoResultado;
	}
}
