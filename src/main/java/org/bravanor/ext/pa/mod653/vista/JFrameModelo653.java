package org.bravanor.ext.pa.mod653.vista;

import java.awt.Image;
import java.util.ArrayList;

import org.bravanor.ext.pa.mod653.vista.paneles.PanelHoja;
import org.bravanor.ext.pa.mod653.vista.paneles.bienes.PanelBienes;
import org.bravanor.ext.pa.mod653.vista.paneles.contribuyente.PanelContribuyente;
import org.bravanor.ext.pa.mod653.vista.paneles.liquidacion.PanelLiquidacion;
import org.bravanor.ext.pa.mod653.vista.paneles.usufructo.PanelUsufructo;
import org.bravanor.ext.pa.sucesiones.comun.vista.JFrameModeloSucesiones;
import org.bravanor.ext.pa.sucesiones.comun.vista.paneles.representante.PanelRepresentante;

/**
 * Main window of model 653. Every panel getter goes through the PanelHoja passed to the
 * superclass, and the toolbar and menu are chosen by the model string.
 */
public class JFrameModelo653 extends JFrameModeloSucesiones {

	private static final long serialVersionUID = 1L;

	/**
	 * Constructor
	 * 
	 * @param visible
	 * @param imagen
	 * @param modelo
	 */
	public JFrameModelo653(boolean visible, ArrayList<Image> imagen, String modelo) {
		// A new PanelHoja is created for each window. The toolbar and menu come from static
		// helpers, because instance methods cannot run before super.
		super(visible, imagen, modelo, new PanelHoja(), getJToolBarSucesiones(modelo),
		        getJMenuBarSucesiones(modelo));
	}

	/**
	 * Devuelve el panel de pestañas {@link PanelHoja}
	 * 
	 * @return
	 */
	@Override
	public PanelHoja getPanelHoja() {
		// The cast holds because the constructor always passes a PanelHoja to the superclass.
		return (PanelHoja) super.getPanelHoja();
	}

	/**
	 * Devuelve el panel de datos del contribuyente {@link PanelContribuyente}
	 * 
	 * @return
	 */
	public PanelContribuyente getPanelContribuyente() {
		return getPanelHoja().getPanelContribuyente();
	}

	/**
	 * Devuelve el panel de datos del representante legal {@link PanelRepresentante}
	 * 
	 * @return
	 */
	public PanelRepresentante getPanelRepresentante() {
		return getPanelHoja().getPanelRepresentante();
	}

	/**
	 * Devuelve el panel de datos del usufructo {@link PanelUsufructo}
	 * 
	 * @return
	 */
	public PanelUsufructo getPanelUsufructo() {
		return getPanelHoja().getPanelUsufructo();
	}

	/**
	 * Devuelve el panel de relación y edición de bienes {@link PanelBienes}
	 * 
	 * @return
	 */
	public PanelBienes getPanelBienes() {
		return getPanelHoja().getPanelBienes();
	}

	/**
	 * Devuelve el panel de la liquidación {@link PanelLiquidacion}
	 * 
	 * @return
	 */
	public PanelLiquidacion getPanelLiquidacion() {
		return getPanelHoja().getPanelLiquidacion();
	}

}
