/*
 * Builds the window for an IGIC model: the constructor creates a PanelHoja from the model string
 * and hands it to JFrameModeloComun. Every other method reaches the sheet's sub-panels through
 * getPanelHoja, so they all depend on the superclass returning that same sheet.
 */
package org.bravanor.ext.pa.igic.comun.vista;

import java.awt.Image;
import java.util.ArrayList;

import org.bravanor.ext.pa.igic.comun.vista.paneles.PanelHoja;
import org.bravanor.ext.pa.igic.comun.vista.paneles.PanelIGICDeducible;
import org.bravanor.ext.pa.igic.comun.vista.paneles.PanelIGICDevengado;
import org.bravanor.ext.pa.igic.comun.vista.paneles.PanelLiquidacion;
import org.bravanor.ext.pa.igic.comun.vista.paneles.PanelPeriodoLiquidacion;
import org.bravanor.ext.pa.tributos.vista.JFrameModeloComun;
import org.bravanor.ext.pa.tributos.vista.paneles.PanelAdministracion;
import org.bravanor.ext.pa.tributos.vista.paneles.identificativos.PanelDatosIdentificativos;
import org.bravanor.ext.pa.tributos.vista.paneles.resultado.PanelCompensar;
import org.bravanor.ext.pa.tributos.vista.paneles.resultado.PanelDevolucion;
import org.bravanor.ext.pa.tributos.vista.paneles.resultado.PanelIngreso;
import org.bravanor.ext.pa.tributos.vista.paneles.resultado.PanelResultado;

public class JFrameModeloIGIC extends JFrameModeloComun {

	private static final long serialVersionUID = 1L;

	public JFrameModeloIGIC(boolean visible, ArrayList<Image> imagen, String modelo) {
		// The same modelo string is passed both to the superclass and to the new PanelHoja, while
		// visible and imagen go to the superclass unchanged.
		super(visible, imagen, modelo, new PanelHoja(modelo));
	}

	/**
	 * Narrows the return type by casting. The cast holds only while the superclass returns the
	 * PanelHoja given in the constructor; any other panel type would raise ClassCastException here
	 * and in every getter below.
	 */
	@Override
	public PanelHoja getPanelHoja() {
		return (PanelHoja) super.getPanelHoja();
	}

	/**
	 * These getters keep no state of their own. Each one reads the sheet again on every call, so
	 * it returns whatever sub-panel the sheet holds at that moment.
	 */
	public PanelAdministracion getPanelAdministracion() {
		return (getPanelHoja().getPanelAdministracion());
	}

	public PanelIngreso getPanelIngreso() {
		return (getPanelHoja().getPanelIngreso());
	}

	public PanelDevolucion getPanelDevolucion() {
		return (getPanelHoja().getPanelDevolucion());
	}

	public PanelCompensar getPanelCompensar() {
		return (getPanelHoja().getPanelCompensar());
	}

	public PanelDatosIdentificativos getPanelDatosIdentificativos() {
		return(getPanelHoja().getPanelDatosIdentificativos());
	}
	
	public PanelIGICDeducible getPanelIGICDeducible() {
		return(getPanelHoja().getPanelIGICDeducible());
	}

	public PanelIGICDevengado getPanelIGICDevengado() {
		return(getPanelHoja().getPanelIGICDevengado());
	}
	
	public PanelPeriodoLiquidacion getPanelPeriodoLiquidacion() {
		return(getPanelHoja().getPanelPeriodoLiquidacion());
	}
	
	public PanelLiquidacion getPanelLiquidacion() {
		return(getPanelHoja().getPanelLiquidacion());
	}
	
	public PanelResultado getPanelResultado() {
		return(getPanelHoja().getPanelResultado());
	}

	

}
