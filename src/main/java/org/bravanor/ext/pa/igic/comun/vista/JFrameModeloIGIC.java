/*
 * Builds the IGIC form window by handing the common frame base a PanelHoja sheet made for the
 * given model, the IGIC toolbar and menu, and a fixed 900 by 728 size. Callers reach the sheet's
 * sub-panels through the getters here. Most getters delegate straight to the sheet. The accrued
 * and deductible IGIC getters go one level further, through the settlement panel. The period combo
 * override links the base frame to the combo in the period panel.
 */
package org.bravanor.ext.pa.igic.comun.vista;

import java.awt.Image;
import java.util.ArrayList;

import javax.swing.JComboBox;

import org.bravanor.ext.pa.igic.comun.vista.paneles.PanelHoja;
import org.bravanor.ext.pa.igic.comun.vista.paneles.PanelIGICDeducible;
import org.bravanor.ext.pa.mod418.vista.paneles.PanelIGICDevengado;
import org.bravanor.ext.pa.igic.comun.vista.paneles.PanelLiquidacion;
import org.bravanor.ext.pa.igic.comun.vista.paneles.PanelPeriodoLiquidacion;
import org.bravanor.ext.pa.tributos.vista.JFrameModeloComun;
import org.bravanor.ext.pa.tributos.vista.paneles.PanelAdministracion;
import org.bravanor.ext.pa.tributos.vista.paneles.identificativos.PanelDatosIdentificativos;
import org.bravanor.ext.pa.tributos.vista.paneles.resultado.PanelResultado;

/**
 * Clase base de formularios de IGIC.
 */
public class JFrameModeloIGIC extends JFrameModeloComun {

	private static final long serialVersionUID = 1L;
	
	/**
	 * Static because these values are passed inside the super(...) call, where Java allows no
	 * instance field to be read.
	 */
	private static int anchoFormulario = 900;
	private static int altoFormulario = 728;
	
	public JFrameModeloIGIC(boolean visible, ArrayList<Image> imagen, String modelo) {
		// The toolbar and menu builders are called inside the explicit super(...) invocation, so
		// the language requires them to be static.
		super(visible,
			  imagen,
			  modelo,
			  new PanelHoja(modelo),
			  getBarraHerramientasBasicaIGIC(modelo),
			  getMenuBasicoIGIC(modelo),
			  anchoFormulario,
			  altoFormulario);		
	}

	@Override
	public PanelHoja getPanelHoja() {
		// The cast holds for the PanelHoja this constructor passes to the base; any other panel
		// type there would raise ClassCastException.
		return (PanelHoja) super.getPanelHoja();
	}	
	
	/**
	 * The panel getters below pass through to the sheet, which creates each panel on its first
	 * request. The accrued and deductible IGIC panels are the ones its settlement panel shows.
	 */
	public PanelAdministracion getPanelAdministracion() {
		return getPanelHoja().getPanelAdministracion();
	}

	public PanelDatosIdentificativos getPanelDatosIdentificativos() {
		return getPanelHoja().getPanelDatosIdentificativos();
	}

	/**
	 * Reads through PanelLiquidacion rather than PanelHoja.getPanelIGICDeducible, so it returns
	 * the instance that is actually added to the settlement box.
	 */
	public PanelIGICDeducible getPanelIGICDeducible() {
		return getPanelLiquidacion().getPanelIGICDeducible();
	}

	public PanelIGICDevengado getPanelIGICDevengado() {
		return getPanelLiquidacion().getPanelIGICDevengado();
	}
	
	public PanelPeriodoLiquidacion getPanelPeriodoLiquidacion() {
		return getPanelHoja().getPanelPeriodoLiquidacion();		
	}
	
	public PanelLiquidacion getPanelLiquidacion() {
		return getPanelHoja().getPanelLiquidacion();
	}

	public PanelResultado getPanelResultado() {
		return getPanelHoja().getPanelResultado();
	}

	@Override
	public JComboBox<?> getJcmbPeriodo() {
		return getPanelPeriodoLiquidacion().getJcmbPeriodo();
	}

}
