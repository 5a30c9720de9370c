/*
 * Main window of the model. It builds a new PanelHoja and hands it to the superclass with the
 * sucesiones toolbar and menu bar for this modelo. It then exposes that sheet's tab panels through
 * typed getters.
 */
package org.bravanor.ext.pa.mod652.vista;

import java.awt.Image;
import java.util.ArrayList;

import org.bravanor.ext.pa.mod652.vista.paneles.PanelHoja;
import org.bravanor.ext.pa.mod652.vista.paneles.beneficiario.PanelBeneficiario;
import org.bravanor.ext.pa.mod652.vista.paneles.bienes.PanelBienesBonificaciones;
import org.bravanor.ext.pa.mod652.vista.paneles.contratante.PanelContratanteAsegurado;
import org.bravanor.ext.pa.mod652.vista.paneles.liquidacion.PanelLiquidacion;
import org.bravanor.ext.pa.sucesiones.comun.vista.JFrameModeloSucesiones;
import org.bravanor.ext.pa.sucesiones.comun.vista.paneles.representante.PanelRepresentante;

/**
 * Ventana principal del modelo 652. Los paneles se obtienen del PanelHoja pasado a la superclase.
 */
public class JFrameModelo652 extends JFrameModeloSucesiones {

	private static final long serialVersionUID = 1L;

	public JFrameModelo652(boolean visible, ArrayList<Image> imagen, String modelo) {
		super(visible, imagen, modelo, new PanelHoja(), getJToolBarSucesiones(modelo), getJMenuBarSucesiones(modelo));
	}

	@Override
	public PanelHoja getPanelHoja() {
		// The cast holds because the constructor passes a PanelHoja to the superclass.
		return (PanelHoja) super.getPanelHoja();
	}

	/**
	 * Each of these getters returns the same lazily created instance that PanelHoja put into its
	 * tabs, so changes made through the window show in the visible tab.
	 */
	public PanelBeneficiario getPanelBeneficiario() {
		return getPanelHoja().getPanelBeneficiario();
	}

	public PanelRepresentante getPanelRepresentante() {
		return getPanelHoja().getPanelRepresentante();
	}

	public PanelContratanteAsegurado getPanelContratanteAsegurado() {
		return getPanelHoja().getPanelContratanteAsegurado();
	}

	public PanelBienesBonificaciones getPanelBienesBonificaciones() {
		return getPanelHoja().getPanelBienesBonificaciones();
	}

	public PanelLiquidacion getPanelDatosLiquidacion() {
		return getPanelHoja().getPanelDatosLiquidacion();
	}
}
