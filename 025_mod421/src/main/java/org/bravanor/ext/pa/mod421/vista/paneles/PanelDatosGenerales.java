/*
 * First tab of form 421, grouping the administration, settlement-period and identification panels.
 * It uses absolute positioning, so each child is placed by explicit coordinates. Each child is
 * created lazily on its first getter call, and the constructor's inicializar call triggers all
 * three.
 */
package org.bravanor.ext.pa.mod421.vista.paneles;

import java.awt.Dimension;
import java.awt.Point;

import javax.swing.JPanel;

import org.bravanor.ext.pa.tributos.vista.paneles.PanelAdministracion;
import org.bravanor.ext.pa.tributos.vista.paneles.PanelPeriodoLiquidacion;
import org.bravanor.ext.pa.tributos.vista.paneles.identificativos.PanelDatosIdentificativos;

public class PanelDatosGenerales extends JPanel {

	private static final long serialVersionUID = 1;

	private PanelAdministracion panelAdministracion = null;
	private PanelPeriodoLiquidacion panelPeriodoLiquidacion = null;
	private PanelDatosIdentificativos panelDatosIdentificativos = null;

	public PanelDatosGenerales() {
		super();
		inicializar();
	}

	/**
	 * Without a layout manager, each child's setLocation decides where it appears. The fixed size
	 * and preferred size set here are deliberately different.
	 */
	public void inicializar() {
		setLayout(null);
		setSize(856, 640);
		setPreferredSize(new Dimension(856, 325));
		this.add(getPanelAdministracion(), null);
		this.add(getPanelPeriodoLiquidacion(), null);
		this.add(getPanelDatosIdentificativos(), null);
	}

	public PanelAdministracion getPanelAdministracion() {
		if (panelAdministracion == null) {
			// The administration panel is built for form code "421" and sits to the right of the
			// period panel.
			panelAdministracion = new PanelAdministracion("421");
			panelAdministracion.setLocation(new Point(490, 8));
		}
		return panelAdministracion;
	}

	public PanelPeriodoLiquidacion getPanelPeriodoLiquidacion() {
		if (panelPeriodoLiquidacion == null) {
			// The period panel gets a 470x123 area plus five boolean options, whose meaning is
			// defined by that class.
			panelPeriodoLiquidacion = new PanelPeriodoLiquidacion(470, 123, true, false, true, false, false);
			panelPeriodoLiquidacion.setLocation(10, 8);
		}
		return panelPeriodoLiquidacion;
	}

	public PanelDatosIdentificativos getPanelDatosIdentificativos() {
		if (panelDatosIdentificativos == null) {
			panelDatosIdentificativos = new PanelDatosIdentificativos();
			// Placed at y=144, just below the 123-high period panel that starts at y=8.
			panelDatosIdentificativos.setLocation(new Point(10, 144));
		}
		return panelDatosIdentificativos;
	}

}
