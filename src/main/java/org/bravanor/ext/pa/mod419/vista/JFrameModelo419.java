/*
 * Main window for form 419: it hands the common frame a new PanelHoja, a toolbar, a menu and a
 * fixed size, then exposes that sheet's sub-panels through typed getters. Every getter walks down
 * from getPanelHoja, so all of them read from the single sheet created in the constructor.
 */
package org.bravanor.ext.pa.mod419.vista;

import java.awt.Image;
import java.util.ArrayList;

import javax.swing.JComboBox;

import org.bravanor.ext.pa.mod419.vista.paneles.PanelAdministracion;
import org.bravanor.ext.pa.mod419.vista.paneles.PanelHoja;
import org.bravanor.ext.pa.mod419.vista.paneles.PanelLiquidacion;
import org.bravanor.ext.pa.tributos.vista.JFrameModeloComun;
import org.bravanor.ext.pa.tributos.vista.paneles.PanelPeriodoLiquidacion;
import org.bravanor.ext.pa.tributos.vista.paneles.identificativos.PanelDatosIdentificativos;
import org.bravanor.ext.pa.tributos.vista.paneles.resultado.PanelCompensar;
import org.bravanor.ext.pa.tributos.vista.paneles.resultado.PanelDevolucion;
import org.bravanor.ext.pa.tributos.vista.paneles.resultado.PanelIngreso;
import org.bravanor.ext.pa.tributos.vista.paneles.resultado.PanelResultado;

public class JFrameModelo419 extends JFrameModeloComun {

	private static final long serialVersionUID = 1L;
	/**
	 * Width and height must be static because they are read inside the super call, before any
	 * instance field exists.
	 */
	private static int anchoFormulario = 885;
	private static int altoFormulario = 728;

	/**
	 * Método de creación del formulario
	 */
	public JFrameModelo419(boolean visible, ArrayList<Image> imagen, String modelo) {
		// The toolbar and menu helpers also run before the object exists, so they must be static
		// and can use only the model code.
		super(visible, imagen, modelo, new PanelHoja(), getBarraHerramientasBasicaServicioRecursosIGIC(modelo),
				getMenuBasicoServicioRecursosIGIC(modelo), anchoFormulario, altoFormulario);

	}

	@Override
	public PanelHoja getPanelHoja() {
		// This cast holds only because the constructor passes a PanelHoja to the superclass;
		// passing another panel type would throw ClassCastException here.
		return (PanelHoja) super.getPanelHoja();
	}

	public PanelAdministracion getPanelAdministracion() {
		return getPanelHoja().getPanelAdministracion();
	}

	/**
	 * Income, refund and offset panels all sit under the sheet's result panel.
	 */
	public PanelIngreso getPanelIngreso() {
		return getPanelHoja().getPanelResultado().getPanelIngreso();
	}

	public PanelDevolucion getPanelDevolucion() {
		return getPanelHoja().getPanelResultado().getPanelDevolucion();
	}

	public PanelCompensar getPanelCompensar() {
		return getPanelHoja().getPanelResultado().getPanelCompensar();
	}

	public PanelDatosIdentificativos getPanelDatosIdentificativos() {
		return getPanelHoja().getPanelDatosIdentificativos();
	}

	public PanelPeriodoLiquidacion getPanelPeriodoLiquidacion() {
		return getPanelHoja().getPanelPeriodoLiquidacion();
	}

	public PanelLiquidacion getPanelLiquidacion() {
		return getPanelHoja().getPanelLiquidacion();
	}

	@Override
	public PanelResultado getPanelResultado() {
		return getPanelHoja().getPanelResultado();
	}

	@Override
	public JComboBox getJcmbPeriodo() {
		// The period combo belongs to the settlement-period panel, not to the frame.
		return getPanelPeriodoLiquidacion().getJcmbPeriodo();
	}
}
