/*
 * Lays out the general-data panel at a fixed 850 by 350 size with three sub-panels: a period
 * panel, an administration panel for the configured model, and an identification panel. Each
 * getter creates its sub-panel on first call and caches it, so addPaneles and later callers share
 * the same instances.
 */
package org.bravanor.ext.pa.mod452.vista.paneles.datosIdentificativos;

import java.awt.Point;

import org.bravanor.ext.pa.tributos.vista.paneles.PanelAdministracion;
import org.bravanor.ext.pa.tributos.vista.paneles.PanelDatosBase;
import org.bravanor.ext.pa.tributos.vista.paneles.PanelPeriodoLiquidacion;
import org.bravanor.ext.pa.tributos.vista.paneles.identificativos.PanelDatosIdentificativos;
import org.bravanor.ext.pa.mod452.logica.Configuracion;

public class PanelDatosGenerales extends PanelDatosBase {

	private static final long serialVersionUID = 1L;

	private static final int ANCHO_PANEL = 850;
	private static final int ALTO_PANEL = 350;

	private PanelAdministracion panelAdministracion;
	private PanelPeriodoLiquidacion panelPeriodoLiquidacion;
	private PanelDatosIdentificativos panelDatosIdentificativos;
	
	/**
	 * This is the default constructor
	 */
	public PanelDatosGenerales() {
		super(ANCHO_PANEL, ALTO_PANEL);
		addPaneles();
	}

	public PanelPeriodoLiquidacion getPanelPeriodoLiquidacion() {
		if (panelPeriodoLiquidacion == null) {
			// After creation, the period label and combo are hidden and the complementary check
			// box gets its own text.
			panelPeriodoLiquidacion = new PanelPeriodoLiquidacion("1 - Ejericicio",
					470, 122, true, true, false, false, false);
			panelPeriodoLiquidacion.setLocation(7, 10);
			panelPeriodoLiquidacion.getJlblPeriodo().setVisible(false);
			panelPeriodoLiquidacion.getJcmbPeriodo().setVisible(false);
			panelPeriodoLiquidacion.getJchkComplementaria().setText("Declaracion complementaria");
		}
		return panelPeriodoLiquidacion;
	}


	public PanelAdministracion getPanelAdministracion() {
		if (panelAdministracion == null) {
			panelAdministracion = new PanelAdministracion( Configuracion.MODELO);
			// The period panel spans x 7 to 477 (7 + 470), so x 482 leaves a 5-pixel gap to its
			// right.
			panelAdministracion.setLocation(new Point(482, 10));
		}
		return panelAdministracion;
	}
	

	public PanelDatosIdentificativos getPanelDatosIdentificativos() {
		if (panelDatosIdentificativos == null) {
			panelDatosIdentificativos = new PanelDatosIdentificativos();
			// The period panel ends at y 132 (10 + 122), so y 143 places this panel below it.
			panelDatosIdentificativos.setLocation(new Point(5, 143));
		}
		return panelDatosIdentificativos;
	}
	
	
	@Override
	public void addPaneles() {
		this.add(getPanelPeriodoLiquidacion(), null);
		this.add(getPanelAdministracion(), null);
		this.add(getPanelDatosIdentificativos(), null);
	}


	@Override
	public void limpiarPaneles() {
		// Only these two sub-panels are cleared; the period panel keeps its values.
		getPanelAdministracion().limpiar();
		getPanelDatosIdentificativos().limpiar();
		
	}

}
