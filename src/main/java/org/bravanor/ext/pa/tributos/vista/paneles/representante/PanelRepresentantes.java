/*
 * Representative screen, 1010 by 689, with the list panel stacked above the editing panel. Each
 * child panel is created on first request and reused after that. The list panel gets its own new
 * ModeloRepresentante.
 */
package org.bravanor.ext.pa.tributos.vista.paneles.representante;

import org.bravanor.ext.pa.tributos.vista.paneles.entidades.PanelEntidades;

public class PanelRepresentantes extends PanelEntidades {

	private static final long serialVersionUID = 8939226832546213394L;

	public static final int ANCHO_PANEL = 1010;
	public static final int ALTO_PANEL = 689;

	public static final int ANCHO_PANEL_RELACION_EDICION = 1000;
	public static final int ALTO_PANEL_RELACION = 188;
	public static final int ALTO_PANEL_EDICION = 309;

	private PanelRelacionRepresentantes panelRelacionRepresentantes;
	private PanelEdicionRepresentante panelEdicionRepresentante;

	public PanelRepresentantes() {
		super(null);
	}

	@Override
	public void addPaneles() {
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
	public PanelRelacionRepresentantes getPanelRelacionEntidades() {
		if (panelRelacionRepresentantes == null) {
			panelRelacionRepresentantes = new PanelRelacionRepresentantes(new ModeloRepresentante(),
					" Relación de representantes ", ANCHO_PANEL_RELACION_EDICION, ALTO_PANEL_RELACION);
			panelRelacionRepresentantes.setLocation(3, 8);
		}
		return panelRelacionRepresentantes;
	}

	@Override
	public PanelEdicionRepresentante getPanelEdicionEntidad() {
		if (panelEdicionRepresentante == null) {
			panelEdicionRepresentante = new PanelEdicionRepresentante(" Editor de representantes ",
					ANCHO_PANEL_RELACION_EDICION, ALTO_PANEL_EDICION);
			// The editor goes just under the list: 8 + 188 + 6 gives y 202. That leaves a 6-pixel
			// gap below the list's bottom edge at 196.
			panelEdicionRepresentante.setLocation(3, 8 + ALTO_PANEL_RELACION + 6);
		}
		return panelEdicionRepresentante;
	}
}
