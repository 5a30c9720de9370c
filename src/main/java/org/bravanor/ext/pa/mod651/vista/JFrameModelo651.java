/*
 * Builds the Model 651 window on top of the shared sucesiones frame. It passes in a new PanelHoja
 * as the declaration sheet, along with a toolbar and a menu bar built from the model string. It
 * then exposes the sheet's tabs through shortcut getters, and every one of them goes through
 * getPanelHoja.
 */
package org.bravanor.ext.pa.mod651.vista;

import java.awt.Image;
import java.util.ArrayList;

import org.bravanor.ext.pa.mod651.vista.paneles.PanelHoja;
import org.bravanor.ext.pa.mod651.vista.paneles.bienes.PanelBienes;
import org.bravanor.ext.pa.mod651.vista.paneles.contribuyente.PanelContribuyente;
import org.bravanor.ext.pa.mod651.vista.paneles.donante.PanelDonante;
import org.bravanor.ext.pa.mod651.vista.paneles.liquidacion.PanelLiquidacion;
import org.bravanor.ext.pa.sucesiones.comun.vista.JFrameModeloSucesiones;
import org.bravanor.ext.pa.sucesiones.comun.vista.paneles.representante.PanelRepresentante;

public class JFrameModelo651 extends JFrameModeloSucesiones {

	private static final long serialVersionUID = 1L;

	public JFrameModelo651 (boolean visible, ArrayList<Image> imagen, String modelo) {
		super (visible, imagen, modelo, new PanelHoja(), getJToolBarSucesiones (modelo), getJMenuBarSucesiones (modelo) );
	}

	/**
	 * Getter del componente personalizado PanelHoja 
	 */
	@Override
	public PanelHoja getPanelHoja () {
		// The cast holds only while the parent returns the PanelHoja that was handed to it in the
		// constructor.
		return (PanelHoja) super.getPanelHoja();
	}
	
	/**
	 * These shortcuts delegate to the sheet, whose getters create each panel the first time it is
	 * asked for.
	 */
	public PanelContribuyente getPanelContribuyente () {
		return getPanelHoja().getPanelContribuyente();
	}
	
	public PanelRepresentante getPanelRepresentante () {
		return getPanelHoja().getPanelRepresentante();
	}
	
	public PanelDonante getPanelDonante () {
		return getPanelHoja().getPanelDonante();
	}
	
	public PanelBienes getPanelBienes () {
		return getPanelHoja().getPanelBienes();
	}
	
	public PanelLiquidacion getPanelLiquidacion () {
		return getPanelHoja().getPanelLiquidacion();
	}
	
}
