/*
 * Builds the window for this form by passing the shared base frame a new PanelHoja, the model's
 * toolbar and menu, and a fixed 900 by 728 size. Every section getter then reaches its panel
 * through getPanelHoja, so each one returns the single instance that the sheet built and placed.
 */
package org.bravanor.ext.pa.mod422.vista;

import java.awt.Image;
import java.util.ArrayList;

import javax.swing.JComboBox;

import org.bravanor.ext.pa.mod422.vista.paneles.PanelCuantificacionReintegro;
import org.bravanor.ext.pa.mod422.vista.paneles.PanelHoja;
import org.bravanor.ext.pa.tributos.vista.JFrameModeloComun;
import org.bravanor.ext.pa.tributos.vista.paneles.PanelAdministracion;
import org.bravanor.ext.pa.tributos.vista.paneles.PanelPeriodoLiquidacion;
import org.bravanor.ext.pa.tributos.vista.paneles.identificativos.PanelDatosIdentificativos;
import org.bravanor.ext.pa.tributos.vista.paneles.resultado.PanelDevolucion;
import org.bravanor.ext.pa.tributos.vista.paneles.resultado.PanelResultado;
import org.bravanor.ext.pa.mod422.logica.Configuracion;

public class JFrameModelo422 extends JFrameModeloComun {


/**
 * These are the content dimensions passed to the base constructor along with the sheet panel.
 */
private static final int ANCHO_PANEL = 900;
	
	private static final int ALTO_PANEL = 728;
	
	public JFrameModelo422( boolean bMostrarBotonAtras, ArrayList<Image> listaImagenes ) {

		super(bMostrarBotonAtras, listaImagenes, Configuracion.MODELO, new PanelHoja(), getBarraHerramientasBasicaServicioRecursosIGIC(Configuracion.MODELO), getMenuBasicoServicioRecursosIGIC(Configuracion.MODELO), ANCHO_PANEL, ALTO_PANEL );
	}
	
	public PanelHoja getPanelHoja() {

		// The cast depends on the constructor passing a PanelHoja as the form panel. If another
		// panel type were passed, this call would throw ClassCastException.
		return (PanelHoja)super.getPanelHoja();
	}

	public PanelPeriodoLiquidacion getPanelPeriodoLiquidacion() {

		return this.getPanelHoja().getPanelPeriodoLiquidacion();
	}

	public PanelAdministracion getPanelAdministracion() {

		return this.getPanelHoja().getPanelAdministracion();
	}

	public PanelDatosIdentificativos getPanelDatosIdentificativos() {

		return this.getPanelHoja().getPanelDatosIdentificativos();
	}

	public PanelCuantificacionReintegro getPanelCuantificacionReintegro() {

		return this.getPanelHoja().getPanelCuantificacionReintegro();
	}

	public PanelDevolucion getPanelDevolucion() {

		return this.getPanelHoja().getPanelDevolucion();
	}

	public PanelResultado getPanelResultado() {

		return null;
	}

	public JComboBox getJcmbPeriodo() {

		// The call goes two levels down, from frame to sheet to period section. It cannot return
		// null, because the sheet's constructor already created the period panel.
		return this.getPanelPeriodoLiquidacion().getJcmbPeriodo();
	}
}
