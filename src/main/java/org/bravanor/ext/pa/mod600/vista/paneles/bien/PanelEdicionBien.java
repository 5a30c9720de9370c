/*
 * Builds a fixed-layout edit panel for a property entry: a nature selector at the top, one
 * nature-specific detail panel beneath it, and optionally a mortgage guarantee panel below that.
 * inicializar chooses which panels to show from a nature code and a guarantee flag. Each child
 * panel is created by its getter on first use and then reused, so repeated calls swap components
 * rather than rebuild them.
 */
package org.bravanor.ext.pa.mod600.vista.paneles.bien;

import java.awt.Dimension;
import java.awt.Point;

import org.bravanor.ext.pa.tributos.vista.paneles.entidades.PanelEdicionEntidad;

public class PanelEdicionBien extends PanelEdicionEntidad  {

	private static final long serialVersionUID = -7644051673939407012L;
	
	/**
	 * Both fields start empty and the constructor passes them to inicializar, so the first layout
	 * always takes the empty-nature branch and shows the selector above the blank PanelSinBien.
	 */
	String naturaleza = "";
	String garantia = "";
	
	Object seleccion;
	/**
	 * Height given to the constructor; inicializar pairs it with the fixed 912-pixel width.
	 */
	int alto_panel_edicion;
	
	private PanelNaturalezaBien panelNaturalezaBien = null;
	
	private PanelSinBien panelSinBien = null;
	private PanelBienInmuebleUrbano panelBienInmuebleUrbano = null;
	private PanelBienInmuebleRustico panelBienInmuebleRustico = null;
	private PanelBienBienesMuebles panelBienBienesMuebles = null;
	
	private PanelGarantiaHipotecaria panelGarantiaHipotecaria = null;

	
	public PanelEdicionBien(Object seleccion, String nombreEntidad, int ancho, int alto) {
		super (nombreEntidad, ancho, alto);
		this.seleccion = seleccion;
		alto_panel_edicion = alto;
		
		inicializar(naturaleza, garantia); 
	}

	@Override
	public void addPaneles() {
	}

	@Override
	public void limpiar() {
	}

	public void inicializar(String naturaleza, String garantia) {
		
		// With no layout manager, each child keeps the location set in its getter. The selector
		// sits at y 12 and is 40 high, so it ends at 52. Detail panels start at y 54, and the
		// guarantee panel sits at y 306, just under a 250-high detail panel (54 + 250 = 304).
		this.setLayout(null);
		
		this.setSize(912, alto_panel_edicion);
		this.setPreferredSize(new Dimension(912, alto_panel_edicion));
		
		if (naturaleza == "") {
			// All detail panels and the guarantee panel are removed before anything is added.
			// Switching nature therefore replaces whatever occupies the y-54 slot instead of
			// stacking another panel on top of it.
			remove(getPanelBienInmuebleUrbano());
			
			remove(getPanelBienInmuebleRustico());
			
			remove(getPanelBienBienesMuebles());
			
			remove(getPanelGarantiaHipotecaria());
			
			add(getPanelNaturalezaBien(), null);
			this.repaint();
			
			add(getPanelSinBien(), null);
		}
		else {
			remove(getPanelBienInmuebleUrbano());
			
			remove(getPanelBienInmuebleRustico());
			
			remove(getPanelBienBienesMuebles());
			
			remove(getPanelGarantiaHipotecaria());
			
			// PanelSinBien is also removed in this branch, because a recognised code puts its own
			// panel in the same slot. An unrecognised code adds it back below.
			remove(getPanelSinBien());
			
			add(getPanelNaturalezaBien(), null);
			
			// IU: inmueble urbano, IR: inmueble rústico, BM: bienes muebles
			if ("IU".equals(naturaleza)) {
				this.repaint();
				add(getPanelBienInmuebleUrbano(), null);
			}
			else if ("IR".equals(naturaleza)) {
				this.repaint();
				add(getPanelBienInmuebleRustico(), null);
			}
			else if ("BM".equals(naturaleza)) {
				this.repaint();
				add(getPanelBienBienesMuebles(), null);
			}
			else {
				add(getPanelSinBien(), null);
			}
		}
		// The guarantee panel appears only for a non-empty nature with flag "S". An unknown
		// non-empty code still qualifies, so the panel then shows under the blank one. Any other
		// flag leaves it out, since it was removed above.
		if (!"".equals(naturaleza) && "S".equals(garantia)) {
			add(getPanelGarantiaHipotecaria(), null);	
		}
	}
	
	public PanelNaturalezaBien getPanelNaturalezaBien() {
		if (panelNaturalezaBien == null) {
			panelNaturalezaBien = new PanelNaturalezaBien();
			// Each getter below creates its panel once and keeps it. Positions are therefore set
			// only once, and text typed into a panel survives it being removed and added back.
			panelNaturalezaBien.setLocation(new Point(7, 12));
		}
		return panelNaturalezaBien;
	}
	
	public PanelSinBien getPanelSinBien() {
		if (panelSinBien == null) {
			panelSinBien = new PanelSinBien();
			panelSinBien.setLocation(new Point(4, 54));
		}
		return panelSinBien;
	}
	
	public PanelBienInmuebleUrbano getPanelBienInmuebleUrbano() {
		if (panelBienInmuebleUrbano == null) {
			panelBienInmuebleUrbano = new PanelBienInmuebleUrbano();
			panelBienInmuebleUrbano.setLocation(new Point(4, 54));
		}
		return panelBienInmuebleUrbano;
	}
	
	public PanelBienInmuebleRustico getPanelBienInmuebleRustico() {
		if (panelBienInmuebleRustico == null) {
			panelBienInmuebleRustico = new PanelBienInmuebleRustico();
			panelBienInmuebleRustico.setLocation(new Point(4, 54));
		}
		return panelBienInmuebleRustico;
	}
	
	public PanelBienBienesMuebles getPanelBienBienesMuebles() {
		if (panelBienBienesMuebles == null) {
			panelBienBienesMuebles = new PanelBienBienesMuebles();
			panelBienBienesMuebles.setLocation(new Point(4, 54));
		}
		return panelBienBienesMuebles;
	}
	
	public PanelGarantiaHipotecaria getPanelGarantiaHipotecaria() {
		if (panelGarantiaHipotecaria == null) {
			panelGarantiaHipotecaria = new PanelGarantiaHipotecaria();
			panelGarantiaHipotecaria.setLocation(new Point(4, 306));
		}
		return panelGarantiaHipotecaria;
	}

	@Override
	public String getNombreEntidad() {
		// Fixed entity name, independent of the nombreEntidad passed to the constructor.
		return "BIEN";
	}
	
}
