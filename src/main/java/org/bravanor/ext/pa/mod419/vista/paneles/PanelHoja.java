/*
 * Assembles the Modelo 419 sheet as an 848x1010 panel with absolute positioning. Five subpanels
 * are stacked on it: period and administration side by side at the top, then identification data,
 * liquidation and result down the left margin. Each subpanel is created lazily by its getter, and
 * the constructor triggers all five through inicializar. Later getter calls therefore return the
 * instances already on screen.
 */
package org.bravanor.ext.pa.mod419.vista.paneles;

import java.awt.Dimension;
import java.awt.Point;

import javax.swing.JPanel;

import org.bravanor.ext.pa.tributos.vista.paneles.PanelPeriodoLiquidacion;
import org.bravanor.ext.pa.tributos.vista.paneles.identificativos.PanelDatosIdentificativos;
import org.bravanor.ext.pa.tributos.vista.paneles.resultado.PanelResultado;

public class PanelHoja extends JPanel {

	public static final int TAB_MODELO_419 = 0;

	public static final String TITULO_INGRESO = "4 - Ingreso";

	public static final String TITULO_DEVOLUCION = "5 - Devolución";

	/**
	 * These three titles, together with the two above, are handed to the result panel when it is
	 * created.
	 */
	public static final String TITULO_COMPENSAR_SIN_ACTIVIDAD = "6 - A compensar / Sin actividad";

	private PanelDatosIdentificativos panelDatosIdentificativos = null;

	private PanelPeriodoLiquidacion panelPeriodoLiquidacion = null;

	private PanelAdministracion panelAdministracion = null;

	private PanelLiquidacion panelLiquidacion = null;

	private PanelResultado panelResultado = null;

	/**
	 * This is the default constructor
	 */
	public PanelHoja() {
		super();
		inicializar();
	}

	/**
	 * This method initializes this
	 * 
	 * @return void
	 */
	private void inicializar() {
		// No layout manager is used, so each subpanel's setLocation is the only thing placing it.
		// The preferred size lets a surrounding scroll pane reserve the full sheet height.
		this.setLayout(null);
		this.setSize(new Dimension(848, 1010));
		this.setPreferredSize(new java.awt.Dimension(848, 1010));
		this.add(getPanelPeriodoLiquidacion(), null);
		this.add(getPanelAdministracion(), null);
		this.add(getPanelDatosIdentificativos(), null);
		this.add(getPanelLiquidacion(), null);
		this.add(getPanelResultado(), null);
	}

	public PanelPeriodoLiquidacion getPanelPeriodoLiquidacion() {
		if (panelPeriodoLiquidacion == null) {
			// The period panel is 475 wide at x=4 and ends at x=479. The administration panel
			// starts at x=481 and, being 357 wide, ends at x=838, within the 848-pixel sheet. Both
			// are 106 high.
			panelPeriodoLiquidacion = new PanelPeriodoLiquidacion(475, 106, true, false, false, false, false);
			panelPeriodoLiquidacion.setLocation(4, 4);
		}
		return panelPeriodoLiquidacion;
	}

	public PanelAdministracion getPanelAdministracion() {
		if (panelAdministracion == null) {
			panelAdministracion = new PanelAdministracion();
			panelAdministracion.setLocation(new Point(481, 4));
		}
		return panelAdministracion;
	}

	public PanelDatosIdentificativos getPanelDatosIdentificativos() {
		if (panelDatosIdentificativos == null) {
			panelDatosIdentificativos = new PanelDatosIdentificativos();
			// y=114 leaves a 4-pixel gap below the 106-high top row that starts at y=4.
			panelDatosIdentificativos.setLocation(new Point(4, 114));
		}
		return panelDatosIdentificativos;
	}

	public PanelLiquidacion getPanelLiquidacion() {
		if (panelLiquidacion == null) {
			panelLiquidacion = new PanelLiquidacion();
			panelLiquidacion.setLocation(new Point(4, 288));
		}
		return panelLiquidacion;
	}

	public PanelResultado getPanelResultado() {
		if (panelResultado == null) {
			panelResultado = new PanelResultado(TITULO_INGRESO, TITULO_DEVOLUCION, TITULO_COMPENSAR_SIN_ACTIVIDAD);
			// The result panel starts at y=738, below the liquidation panel, which starts at
			// y=288.
			panelResultado.setLocation(new Point(4, 738));
		}
		return panelResultado;
	}

}
