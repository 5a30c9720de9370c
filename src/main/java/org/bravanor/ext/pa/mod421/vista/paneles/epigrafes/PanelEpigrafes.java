package org.bravanor.ext.pa.mod421.vista.paneles.epigrafes;

import org.bravanor.ext.pa.tributos.vista.paneles.entidades.PanelEntidades;

/**
 * Stacks the relation table above the edit panel. Both are created lazily and placed with fixed
 * coordinates.
 */
public class PanelEpigrafes extends PanelEntidades {

	private static final long serialVersionUID = 1L;

	public static final int ANCHO_PANEL = 856;
	/**
	 * The edit panel at y=185 with ALTO_PANEL_EDICION 540 reaches 725, which is inside this height
	 * of 742.
	 */
	public static final int ALTO_PANEL = 742;

	public static final int ANCHO_PANEL_RELACION_EDICION = 850;
	public static final int ALTO_PANEL_RELACION = 170;
	public static final int ALTO_PANEL_EDICION = 540;

	private PanelRelacionEpigrafes panelRelacionEpigrafes;
	private PanelEdicionEpigrafes panelEdicionEpigrafes;

	/**
	 * Constructor por defecto
	 *
	 */
	public PanelEpigrafes() {
		super(null);
	}

   /**
	 * Devuelve el ancho correspondiente al panel
	 *
	 * @return el ancho correspondiente al panel
	 *
	 */
	@Override
	public int getAnchoPanel() {
		return ANCHO_PANEL;
	}

	/**
	 * Devuelve el alto correspondiente al panel
	 *
	 * @return el alto correspondiente al panel
	 *
	 */
	@Override
	public int getAltoPanel() {
		return ALTO_PANEL;
	}

	/**
	 * No anade paneles adicionales
	 *
	 */
	@Override
	public void addPaneles() {
	}

	/**
	 * Devuelve el panel correspondiente a la relacion de entidades
	 *
	 * @return el panel correspondiente a la relacion de entidades
	 *
	 */
	@Override
	public PanelRelacionEpigrafes getPanelRelacionEntidades() {
		if (this.panelRelacionEpigrafes == null) {
			// Built only on the first call. Later calls return the same panel, so the model and
			// title are fixed from then on.
			this.panelRelacionEpigrafes = new PanelRelacionEpigrafes(
					new ModeloEpigrafe(), "3.- Autoliquidación - relación de epígrafes", ANCHO_PANEL_RELACION_EDICION,
					ALTO_PANEL_RELACION);
			this.panelRelacionEpigrafes.setLocation(5, 10);
		}
		return this.panelRelacionEpigrafes;
	}

	/**
	 * Devuelve el panel correspondiente a la edicion de entidades
	 *
	 * @return el panel correspondiente a la edicion de entidades
	 *
	 */
	@Override
	public PanelEdicionEpigrafes getPanelEdicionEntidad() {
		if (this.panelEdicionEpigrafes == null) {
			this.panelEdicionEpigrafes = new PanelEdicionEpigrafes();
			// 185 = 10 (relation y) + ALTO_PANEL_RELACION 170 + a 5 px gap. Move this if the
			// relation height changes.
			this.panelEdicionEpigrafes.setLocation(5, 185);
		}
		return this.panelEdicionEpigrafes;
	}

}
