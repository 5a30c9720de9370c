/*
 * Builds the general-data tab as a fixed 856 by 594 panel with absolute positioning, holding a
 * title panel, a settlement-period panel and the identification and tax-data panel. The
 * constructor calls inicializar, which fetches each child through its lazy getter and adds it.
 * Each getter creates its child once, places it and caches it, so later calls return the same
 * instance that is on screen.
 */
package org.bravanor.ext.pa.mod417.vista.paneles;

import java.awt.Dimension;

import javax.swing.JPanel;

import org.bravanor.ext.pa.mod417.logica.Configuracion;
import org.bravanor.ext.pa.tributos.vista.paneles.PanelPeriodoLiquidacion;

public class PanelDatosGenerales extends JPanel {

	private static final long serialVersionUID = 1L;

	private PanelPeriodoLiquidacion panelPeriodoLiquidacion;
	private PanelTituloSII panelTituloSII;
	private PanelDatosIdentificativosyTributarios417 panelDatosIdentificativosTributarios417;

	public PanelDatosGenerales() {
		super();
		inicializar();
	}

	/**
	 * Se inicializan los paneles que componen este panel
	 */
	private void inicializar() {
		// With a null layout, every child keeps the location set in its getter and the size it
		// gives itself.
		this.setLayout(null);
		this.setDimension(new Dimension(856, 594));
		this.add(getPanelTituloSII(), null);
		this.add(getPanelPeriodoLiquidacion(), null);
		this.add(getPanelDatosIdentificativosyTributarios417(), null);
	}
	
	/** 
	 * Establece el tamaño del panel
	 * 
	 * @param dimension  Dimension, objeto que contiene los parametros de tamanyo
	 */
	private void setDimension(Dimension dimension) {
		this.setSize(dimension);
		// Setting both size and preferred size keeps 856 by 594 whether or not the parent lays out
		// by preferred size.
		this.setPreferredSize(dimension);
	}
	
	public PanelTituloSII getPanelTituloSII() {
		if (panelTituloSII == null) {
			panelTituloSII = new PanelTituloSII(Configuracion.MODELO);
			panelTituloSII.setLocation(495, 8);
		}
		return panelTituloSII;
	}

	/**
	 * This method initializes panelPeriodoLiquidacion	
	 * 	
	 * @return PanelPeriodoLiquidacion	
	 */
	public PanelPeriodoLiquidacion getPanelPeriodoLiquidacion() {
		if (panelPeriodoLiquidacion == null) {
			// At x 9 and 480 wide, this panel ends at x 489, left of the title panel at x 495.
			panelPeriodoLiquidacion = new PanelPeriodoLiquidacion(480, 130, true, false, false, false,false);
			panelPeriodoLiquidacion.setLocation(9, 2);
		}
		return panelPeriodoLiquidacion;
	}
	
	/**
	 * This method initializes panelDatosIdentificativosyTributarios417	
	 * 	
	 * @return PanelDatosIdentificativosyTributarios417	
	 */
	public PanelDatosIdentificativosyTributarios417 getPanelDatosIdentificativosyTributarios417() {
		if (panelDatosIdentificativosTributarios417 == null) {
			panelDatosIdentificativosTributarios417 = new PanelDatosIdentificativosyTributarios417();
			// Placed at y 130, below the period panel's 130-pixel height that starts near the top.
			panelDatosIdentificativosTributarios417.setLocation(10, 130);
		}
		return panelDatosIdentificativosTributarios417;
	}
}
