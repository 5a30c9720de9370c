/*
 * Builds the succession window around a PanelHoja sheet and gives callers one-line getters for
 * each of the sheet's eight sub-panels, so other code reaches causante, representante,
 * interesados, bienes, reparto, liquidaciones, resumen and documentación without casting. Every
 * getter goes through getPanelHoja, so they all depend on the sheet passed to the superclass here.
 */
package org.bravanor.ext.pa.mod660.vista;

import java.awt.Image;
import java.util.ArrayList;

import org.bravanor.ext.pa.mod660.vista.paneles.PanelHoja;
import org.bravanor.ext.pa.mod660.vista.paneles.bienes.PanelBienes;
import org.bravanor.ext.pa.mod660.vista.paneles.causante.PanelCausante;
import org.bravanor.ext.pa.mod660.vista.paneles.documentos.PanelDocumentacion;
import org.bravanor.ext.pa.mod660.vista.paneles.interesados.PanelInteresados;
import org.bravanor.ext.pa.mod660.vista.paneles.liquidaciones.PanelLiquidaciones;
import org.bravanor.ext.pa.mod660.vista.paneles.reparto.PanelReparto;
import org.bravanor.ext.pa.mod660.vista.paneles.resumen.PanelResumen;
import org.bravanor.ext.pa.sucesiones.comun.vista.JFrameModeloSucesiones;
import org.bravanor.ext.pa.sucesiones.comun.vista.paneles.representante.PanelRepresentante;

public class JFrameModelo660 extends JFrameModeloSucesiones {

	private static final long serialVersionUID = 1L;

	public JFrameModelo660(boolean visible, ArrayList<Image> imagen, String modelo) {
		// The sheet, tool bar and menu bar are all built while the superclass arguments are
		// evaluated, before this instance exists; the bars come from builders keyed by the same
		// model name.
		super(visible, imagen, modelo, new PanelHoja(), getJToolBarSucesiones(modelo), getJMenuBarSucesiones(modelo));
	}

	@Override
	public PanelHoja getPanelHoja() {
		// The cast holds as long as the superclass hands back the panel given in the constructor;
		// any other panel type would throw ClassCastException here and in every getter below.
		return (PanelHoja) super.getPanelHoja();
	}

	public PanelCausante getPanelCausante() {
		return getPanelHoja().getPanelCausante();
	}

	public PanelRepresentante getPanelRepresentante() {
		return getPanelHoja().getPanelRepresentante();
	}

	public PanelInteresados getPanelInteresados() {
		return getPanelHoja().getPanelInteresados();
	}

	public PanelBienes getPanelBienes() {
		return getPanelHoja().getPanelBienes();
	}

	public PanelReparto getPanelReparto() {
		return getPanelHoja().getPanelReparto();
	}

	public PanelLiquidaciones getPanelLiquidaciones() {
		return getPanelHoja().getPanelLiquidaciones();
	}

	public PanelResumen getPanelResumen() {
		return getPanelHoja().getPanelResumen();
	}

	public PanelDocumentacion getPanelDocumentacion() {
		return getPanelHoja().getPanelDocumentacion();
	}

}
