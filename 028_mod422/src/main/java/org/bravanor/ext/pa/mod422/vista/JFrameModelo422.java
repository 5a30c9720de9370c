/*
 * Main window for model 422. It hands JFrameModeloComun a freshly built PanelHoja, the toolbar and
 * menu obtained for "422", and a 900×728 size. Its panel getters all go through getPanelHoja to
 * the sections that PanelHoja creates and lays out. In this way callers reach each section without
 * knowing the sheet's structure.
 */
package org.bravanor.ext.pa.mod422.vista;

import java.awt.Image;
import java.util.ArrayList;

import javax.swing.JComboBox;

import org.bravanor.ext.pa.mod422.vista.paneles.PanelCuantificacionReintegro;
import org.bravanor.ext.pa.mod422.vista.paneles.PanelHoja;
import org.bravanor.ext.pa.mod422.vista.paneles.PanelPeriodoLiquidacion;
import org.bravanor.ext.pa.tributos.vista.JFrameModeloComun;
import org.bravanor.ext.pa.tributos.vista.paneles.PanelAdministracion;
import org.bravanor.ext.pa.tributos.vista.paneles.identificativos.PanelDatosIdentificativos;
import org.bravanor.ext.pa.tributos.vista.paneles.resultado.PanelDevolucion;
import org.bravanor.ext.pa.tributos.vista.paneles.resultado.PanelResultado;

public class JFrameModelo422 extends JFrameModeloComun {
	
	/** Determina el ancho del panel de la declaración. */
	private final static int ANCHO_PANEL = 900;
	
	/** Determina el alto del panel de la declaración. */
	private final static int ALTO_PANEL = 728;
	
	/**
     * Constructor.
     */
	public JFrameModelo422(boolean tieneCertificado, ArrayList<Image> iconos) {
		// The sheet, toolbar and menu are built in the argument list because they must exist
		// before the superclass constructor runs.
		super(tieneCertificado, iconos, "422", new PanelHoja(), getBarraHerramientasBasicaServicioRecursosIGIC("422"), getMenuBasicoServicioRecursosIGIC("422"), ANCHO_PANEL, ALTO_PANEL);
	}
	
	@Override
	public PanelHoja getPanelHoja(){
		// The constructor passes a PanelHoja to the superclass, and this narrowing cast relies on
		// that.
		return (PanelHoja)super.getPanelHoja();
	}
	
	public PanelPeriodoLiquidacion getPanelPeriodoLiquidacion(){
		return getPanelHoja().getPanelPeriodoLiquidacion();
	}
	
	public PanelAdministracion getPanelAdministracion(){
		return getPanelHoja().getPanelAdministracion();
	}
	
	public PanelDatosIdentificativos getPanelDatosIdentificativos(){
		return getPanelHoja().getPanelDatosIdentificativos();
	}
	
	public PanelCuantificacionReintegro getPanelCuantificacionReintegro(){
		return getPanelHoja().getPanelCuantificacionReintegro();
	}
	
	public PanelDevolucion getPanelDevolucion(){
		return getPanelHoja().getPanelDevolucion();
	}
	
	@Override
	public JComboBox getJcmbPeriodo(){
		// The period combo lives inside the settlement-period section, so it is reached through
		// that panel.
		return getPanelPeriodoLiquidacion().getJcmbPeriodo();
	}
	
	@Override
	public PanelResultado getPanelResultado(){
		// This sheet has no PanelResultado; PanelHoja places a PanelDevolucion where a result
		// section would go, so null is returned.
		return null;
	}
}
