/*
 * Assembles the exempt deliveries tab from two lazily created subpanels: the list of entries,
 * backed by a ModeloEntregasExentas, and the editor form for one entry placed below it. Both take
 * their widths and heights from fixed values here, most of them derived from ALTO_PANEL_RELACION.
 */
package org.bravanor.ext.pa.mod452.vista.paneles.datosEntregasExentas;

import java.awt.Point;

import org.bravanor.ext.pa.tributos.vista.paneles.entidades.PanelEntidades;

public class PanelEntregasExentas extends PanelEntidades {

	public PanelEntregasExentas() {
		super("3 - Identificación de entregas exentas");
	}

	@Override
	public void addPaneles() {
		this.add(getPanelRelacionEntidades(), null);
		this.add(getPanelEdicionEntidad(), null);
	}

	@Override
	public PanelRelacionEntregasExentas getPanelRelacionEntidades() {
		if (panelRelacionOperacionesRegGeneral == null) {
			// Placed at y 22 and given the 235 height, the list ends at y 257, just above the
			// editor at y 268.
			panelRelacionOperacionesRegGeneral = new PanelRelacionEntregasExentas(new ModeloEntregasExentas(), " Relación de identificaciones de entregas exentas", 820, ALTO_PANEL_RELACION);
			panelRelacionOperacionesRegGeneral.setLocation(new Point(10, 22));
		}
		return panelRelacionOperacionesRegGeneral;
	}

	@Override
	public PanelEdicionEntregasExentas getPanelEdicionEntidad() {
		if (panelEdicionOperacionesRegGeneral == null) {
			panelEdicionOperacionesRegGeneral = new PanelEdicionEntregasExentas(" Editor de entregas exentas ", 820, ALTO_PANEL_RELACION - 20);
			// The editor is built with height 215 (235 - 20) and then resized to 820 by 220 (235 -
			// 15), so this setSize, running after the constructor, fixes its size.
			panelEdicionOperacionesRegGeneral.setSize(820, ALTO_PANEL_RELACION - 15);
			panelEdicionOperacionesRegGeneral.setLocation(new Point(10, 268));
		}
		return panelEdicionOperacionesRegGeneral;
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
	public void setEnabled(boolean b) {
		// Only the editor is enabled or disabled; the list and this panel keep their state,
		// because the superclass version is not called.
		getPanelEdicionEntidad().setEnabled(b);
	}

	// CONSTANTES

	private static final long serialVersionUID = 7949768288801808412L;

	public static final int ANCHO_PANEL = 855;
	public static final int ALTO_PANEL = 400;
	public static final int ANCHO_PANEL_RELACION_EDICION = 855;
	public static final int ALTO_PANEL_RELACION = 235;
	public static final int ALTO_PANEL_EDICION = 120;

	// ATRIBUTOS

	private PanelEdicionEntregasExentas panelEdicionOperacionesRegGeneral;
	private PanelRelacionEntregasExentas panelRelacionOperacionesRegGeneral;
}
