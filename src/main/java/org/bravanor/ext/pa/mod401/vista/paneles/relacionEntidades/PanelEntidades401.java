/*
 * Container for the form 401 entity section, 1010x955, with the dominant entity box at y=10, the
 * relation table at y=217 and the editor at y=405. Only the dominant box is added here. The
 * relation and editor panels are supplied through overridden getters, so any call through the base
 * type receives the 401 table model and editor, each built once and cached.
 */
package org.bravanor.ext.pa.mod401.vista.paneles.relacionEntidades;

import org.bravanor.ext.pa.tributos.vista.paneles.entidades.PanelEntidades;

public class PanelEntidades401 extends PanelEntidades {

	private static final long serialVersionUID = 6307150577720090760L;
	
	public static final int ANCHO_PANEL = 1010;
	public static final int ALTO_PANEL = 955;

	public static final int ANCHO_PANEL_RELACION_EDICION = 1000;
	public static final int ALTO_PANEL_RELACION = 188;
	public static final int ALTO_PANEL_EDICION = 492;

	private PanelDatosEntidadDominante panelDatosEntidadDominante;
	private PanelRelacionEntidades401 panelRelacionEntidades;
	/**
	 * These fields have no explicit initializers, so a panel created by a getter during the
	 * superclass constructor is not reset to null afterwards.
	 */
	private PanelEdicionEntidad401 panelEdicionEntidad;

	public PanelEntidades401() {
		super(null);
	}

	@Override
	public void addPaneles() {
		add(getPanelDatosEntidadDominante(), null);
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
	public PanelRelacionEntidades401 getPanelRelacionEntidades() {
		if (panelRelacionEntidades == null) {
			// The 188-pixel table spans y=217 to 405, where the editor starts; the 204-pixel
			// dominant box above it ends at 214.
			panelRelacionEntidades = new PanelRelacionEntidades401(new ModeloEntidad401(), " Relación de entidades ", ANCHO_PANEL_RELACION_EDICION, ALTO_PANEL_RELACION);
			// Moves the table's scroll pane to (6,24) within the relation panel.
			panelRelacionEntidades.getJScrollPane().setLocation(6, 24);
			panelRelacionEntidades.setLocation(5, 217);
		}

		return panelRelacionEntidades;
	}

	@Override
	public PanelEdicionEntidad401 getPanelEdicionEntidad() {
		if (panelEdicionEntidad == null) {
			panelEdicionEntidad = new PanelEdicionEntidad401(" Editor de entidades ", ANCHO_PANEL_RELACION_EDICION, ALTO_PANEL_EDICION);
			// The 492-pixel editor ends at y=897, inside the 955-pixel height.
			panelEdicionEntidad.setLocation(5, 405);
		}

		return panelEdicionEntidad;
	}

	public PanelDatosEntidadDominante getPanelDatosEntidadDominante() {
		if (panelDatosEntidadDominante == null) {
			panelDatosEntidadDominante = new PanelDatosEntidadDominante();
			panelDatosEntidadDominante.setLocation(5, 10);
		}

		return panelDatosEntidadDominante;
	}
}
