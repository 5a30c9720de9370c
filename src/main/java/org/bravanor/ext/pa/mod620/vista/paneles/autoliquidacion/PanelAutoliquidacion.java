/*
 * Lays out a 920 by 697 panel holding five sub-panels at fixed coordinates: two side by side at
 * the top, then three stacked below. Each sub-panel is created on the first call to its getter,
 * placed once, and cached, and the constructor adds all five through inicializar. addItemListener
 * keeps one ItemListener in a protected field that subclasses can read.
 */
package org.bravanor.ext.pa.mod620.vista.paneles.autoliquidacion;

import java.awt.Dimension;
import java.awt.Point;
import java.awt.event.ItemListener;

import javax.swing.JPanel;

import org.bravanor.ext.pa.transmisiones.comun.vista.paneles.autoliquidacion.PanelAutoliquidacionComplementaria;
import org.bravanor.ext.pa.transmisiones.comun.vista.paneles.autoliquidacion.PanelAutoliquidacionFueraPlazo;
import org.bravanor.ext.pa.transmisiones.comun.vista.paneles.autoliquidacion.PanelDatosAutoliquidacion;
import org.bravanor.ext.pa.transmisiones.comun.vista.paneles.autoliquidacion.PanelResultadoIngreso;
import org.bravanor.ext.pa.transmisiones.comun.vista.paneles.autoliquidacion.PanelTipoOperacion;

public class PanelAutoliquidacion extends JPanel {

	private static final long serialVersionUID = 1L;

	private PanelAutoliquidacionComplementaria panelAutoliquidacionComplementaria = null;
	private PanelAutoliquidacionFueraPlazo panelAutoliquidacionFueraPlazo = null;
	private PanelTipoOperacion panelTipoOperacion = null;
	private PanelDatosAutoliquidacion panelDatosAutoliquidacion = null;
	private PanelResultadoIngreso panelResultadoIngreso = null;

	/**
	 * Holds at most one listener, and is null until addItemListener is called.
	 */
	protected ItemListener itemListener = null;

	/**
	 * This is the default constructor
	 */
	public PanelAutoliquidacion() {
		super();
		inicializar();
	}

	/**
	 * This method initializes this
	 */
	private void inicializar() {
		// Positions come from each getter's setLocation, but no size is set here, so each
		// sub-panel's size must come from its own construction; one left at zero size would not
		// show.
		this.setLayout(null);
		this.setSize(920, 697);
		this.setPreferredSize(new Dimension(920, 697));
		this.add(getPanelAutoliquidacionComplementaria(), null);
		this.add(getPanelAutoliquidacionFueraPlazo(), null);
		this.add(getPanelTipoOperacion(), null);
		this.add(getPanelDatosAutoliquidacion(), null);
		this.add(getPanelResultadoIngreso(), null);
	}

	/**
	 * This method initializes panelAutoliquidacionComplementaria
	 * 
	 * @return panelAutoliquidacionComplementaria
	 */
	public PanelAutoliquidacionComplementaria getPanelAutoliquidacionComplementaria() {
		if (panelAutoliquidacionComplementaria == null) {
			panelAutoliquidacionComplementaria = new PanelAutoliquidacionComplementaria();
			// This is the top-left slot. The next panel starts at x = 455, so this one has 455 - 8
			// = 447 pixels of width before the two overlap.
			panelAutoliquidacionComplementaria.setLocation(new Point(8, 10));
		}
		return panelAutoliquidacionComplementaria;
	}

	/**
	 * This method initializes panelAutoliquidacionFueraPlazo
	 * 
	 * @return panelAutoliquidacionFueraPlazo
	 */
	public PanelAutoliquidacionFueraPlazo getPanelAutoliquidacionFueraPlazo() {
		if (panelAutoliquidacionFueraPlazo == null) {
			panelAutoliquidacionFueraPlazo = new PanelAutoliquidacionFueraPlazo();
			panelAutoliquidacionFueraPlazo.setLocation(new Point(455, 10));
		}
		return panelAutoliquidacionFueraPlazo;
	}

	/**
	 * This method initializes panelTipoOperacion
	 * 
	 * @return PanelTipoOperacion
	 */
	public PanelTipoOperacion getPanelTipoOperacion() {
		if (panelTipoOperacion == null) {
			panelTipoOperacion = new PanelTipoOperacion();
			// The vertical bands start at 10, 175, 263 and 585. This panel gets 263 - 175 = 88
			// pixels before the data panel, and the data panel gets 585 - 263 = 322.
			panelTipoOperacion.setLocation(new Point(8, 175));
		}
		return panelTipoOperacion;
	}

	/**
	 * This method initializes PanelDatosAutoliquidacion
	 * 
	 * @return PanelDatosAutoliquidacion
	 */
	public PanelDatosAutoliquidacion getPanelDatosAutoliquidacion() {
		if (panelDatosAutoliquidacion == null) {
			panelDatosAutoliquidacion = new PanelDatosAutoliquidacion();
			panelDatosAutoliquidacion.setLocation(new Point(8, 263));
		}
		return panelDatosAutoliquidacion;
	}

	/**
	 * This method initializes panelResultadoIngreso
	 * 
	 * @return panelResultadoIngreso
	 */
	public PanelResultadoIngreso getPanelResultadoIngreso() {
		if (panelResultadoIngreso == null) {
			panelResultadoIngreso = new PanelResultadoIngreso();
			// Placed at y = 585, the lowest panel has 697 - 585 = 112 pixels of the preferred
			// height left for it.
			panelResultadoIngreso.setLocation(new Point(8, 585));
		}
		return panelResultadoIngreso;
	}

	/**
	 * Este método guarda el listener indicado, sustituyendo al anterior
	 * 
	 * @param pItemListener
	 */
	public void addItemListener(ItemListener pItemListener) {
		// Replaces rather than adds: a second call drops the first listener, and passing null
		// clears it. The listener is stored here, not attached to any component by this class.
		this.itemListener = pItemListener;
	}

}
