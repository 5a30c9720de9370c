/*
 * Builds a container for the transport-means form whose contents depend on a code passed to
 * inicializar. Each call empties the panel, then adds the make/model and registration panels, plus
 * one type-specific panel chosen by the code. The sub-panels are created lazily and kept in
 * fields, so later calls reuse the same instances and keep what they hold. The panel has no
 * children until inicializar runs, and estableceToolTipText needs it to have run first.
 */
package org.bravanor.ext.pa.mod620.vista.paneles.mediotransporte;

import java.awt.event.ItemListener;

import javax.swing.JPanel;

public class PanelMedioTransporte extends JPanel {

	private static final long serialVersionUID = -1L;

	private PanelMarcaModelo panelMarcaModelo = null;

	private PanelMatriculacion panelMatriculacion = null;

	private PanelVehiculos panelVehiculos = null;

	private PanelMotos panelMotos = null;

	private PanelEmbarcaciones panelEmbarcaciones = null;

	private PanelAeronaves panelAeronaves = null;
	
	
	protected ItemListener itemListener = null;
	
	
	/**
	 * Calling inicializar again is allowed: removeAll drops the previous children first, so
	 * switching codes swaps the type-specific panel instead of stacking panels. A code outside "1"
	 * to "4", or null, leaves only the two common panels.
	 */
	public void inicializar(String codigoMedioTransporte) {

		this.setLayout(null);
		this.setSize(920, 500);
		// The preferred height (410) is smaller than the 500 given to setSize, so a parent with a
		// layout manager may give it less space than its current size.
		this.setPreferredSize(new java.awt.Dimension(920, 410));

		this.removeAll();
		this.add(getPanelMarcaModelo(), null);
		this.add(getPanelMatriculacion(), null);

		// Panel específico según el código del medio de transporte
		if ("1".equals(codigoMedioTransporte)) {
			this.add(getPanelVehiculos(), null);
		} else if ("2".equals(codigoMedioTransporte)) {
			this.add(getPanelMotos(), null);
		} else if ("3".equals(codigoMedioTransporte)) {
			this.add(getPanelEmbarcaciones(), null);
		} else if ("4".equals(codigoMedioTransporte)) {
			this.add(getPanelAeronaves(), null);
		}

	}

	public PanelMarcaModelo getPanelMarcaModelo() {

		if (panelMarcaModelo == null) {
			panelMarcaModelo = new PanelMarcaModelo();
			panelMarcaModelo.setLocation(new java.awt.Point(8, 10));
		}
		return panelMarcaModelo;
	}

	public PanelMatriculacion getPanelMatriculacion() {

		if (panelMatriculacion == null) {
			panelMatriculacion = new PanelMatriculacion();
			// At y=138, the 68-pixel-high registration panel ends at y=206, just above the y=208
			// slot where the type-specific panels go.
			panelMatriculacion.setLocation(new java.awt.Point(10, 138));
		}
		return panelMatriculacion;
	}

	public PanelVehiculos getPanelVehiculos() {

		if (panelVehiculos == null) {
			panelVehiculos = new PanelVehiculos();
			// All four type-specific panels share the position (8,208), which works because
			// inicializar adds only one of them at a time.
			panelVehiculos.setLocation(new java.awt.Point(8, 208));
		}
		return panelVehiculos;
	}

	public PanelMotos getPanelMotos() {

		if (panelMotos == null) {
			panelMotos = new PanelMotos();
			panelMotos.setLocation(new java.awt.Point(8, 208));
		}
		return panelMotos;
	}

	public PanelEmbarcaciones getPanelEmbarcaciones() {

		if (panelEmbarcaciones == null) {
			panelEmbarcaciones = new PanelEmbarcaciones();
			panelEmbarcaciones.setLocation(new java.awt.Point(8, 208));
		}
		return panelEmbarcaciones;
	}

	public PanelAeronaves getPanelAeronaves() {

		if (panelAeronaves == null) {
			panelAeronaves = new PanelAeronaves();
			panelAeronaves.setLocation(new java.awt.Point(8, 208));
		}
		return panelAeronaves;
	}
	
	
	
	public void estableceToolTipText() {
		
		// Reads the field directly, so it throws a NullPointerException unless inicializar (or
		// getPanelMarcaModelo) has created the panel first.
		panelMarcaModelo.estableceToolTipText();
	}
	

	/**
	 * Keeps one listener only: each call replaces the listener stored before.
	 */
	public void addItemListener(ItemListener item) {
		this.itemListener = item;
	}

}
