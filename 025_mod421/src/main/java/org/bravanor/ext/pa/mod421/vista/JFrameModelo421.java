/*
 * Main window for form 421, built on the shared tax-form frame with a PanelHoja as its content
 * sheet and a fixed 900x800 size. Its accessors reach through the sheet to each tab's panel. The
 * period combo box lives inside the general-data panel. The isPanel checks compare the selected
 * tab index against PanelHoja's tab constants.
 */
package org.bravanor.ext.pa.mod421.vista;

import java.awt.Image;
import java.util.ArrayList;

import javax.swing.JComboBox;

import org.bravanor.ext.pa.mod421.vista.paneles.PanelAutoliquidacion;
import org.bravanor.ext.pa.mod421.vista.paneles.PanelDatosGenerales;
import org.bravanor.ext.pa.mod421.vista.paneles.PanelHoja;
import org.bravanor.ext.pa.mod421.vista.paneles.epigrafes.PanelEpigrafes;
import org.bravanor.ext.pa.mod421.vista.paneles.epigrafes.trimestre.PanelCalculoCasillasTrimestre;
import org.bravanor.ext.pa.mod421.vista.paneles.epigrafes.utrimestre.PanelCalculoCasillasUltimoTrimestre;
import org.bravanor.ext.pa.tributos.vista.JFrameModeloComun;
import org.bravanor.ext.pa.tributos.vista.paneles.resultado.PanelResultado;

public class JFrameModelo421 extends JFrameModeloComun {

	private static final long serialVersionUID = -1;

	private static int anchoFormulario = 900;
	private static int altoFormulario = 800;

	public JFrameModelo421(boolean visible, ArrayList<Image> imagen, String modelo) {
		// The toolbar and menu are the shared basic ones built for this form code, and the sheet
		// is created before the superclass stores it.
		super(visible, imagen, modelo, new PanelHoja(), getBarraHerramientasBasicaServicioRecursosIGIC(modelo),
			getMenuBasicoServicioRecursosIGIC(modelo), anchoFormulario, altoFormulario);
	}


	@Override
	public PanelHoja getPanelHoja() {
		return (PanelHoja) super.getPanelHoja();
	}

	public int getPestanaSeleccionada() {
		return getPanelHoja().getPestanaSeleccionada();
	}

	public PanelDatosGenerales getPanelDatosGenerales() {
		return getPanelHoja().getPanelDatosIdentificativos();
	}

	public PanelAutoliquidacion getPanelAutoliquidacion() {
		return getPanelHoja().getPanelAutoliquidacion();
	}

	@Override
	public PanelResultado getPanelResultado() {
		return getPanelHoja().getPanelResultado();
	}

	public PanelEpigrafes getPanelEpigrafes() {
		return getPanelHoja().getPanelEpigrafes();
	}

	public PanelCalculoCasillasTrimestre getPanelCalculoCasillasTrimestre() {
		return getPanelHoja().getPanelCalculoCasillasTrimestre();
	}

	public PanelCalculoCasillasUltimoTrimestre getPanelCalculoCasillasUltimoTrimestre() {
		return getPanelHoja().getPanelCalculoCasillasUltimoTrimestre();
	}

	/**
	 * Reads the combo through the period-of-settlement panel, so it depends on PanelDatosGenerales
	 * having built that panel.
	 */
	@Override
	public JComboBox getJcmbPeriodo() {
		return getPanelDatosGenerales().getPanelPeriodoLiquidacion().getJcmbPeriodo();
	}


	/**
	 * Each of these checks is true only while that exact tab is selected; any other index,
	 * including -1 when none is selected, gives false.
	 */
	public boolean isPanelModulosEpigrafes() {
		return PanelHoja.TAB_MODULOS_EPIGRAFES == getPestanaSeleccionada();
	}

	public boolean isPanelCantidadACuenta() {
		return PanelHoja.TAB_CANTIDAD_CUENTA == getPestanaSeleccionada();
	}

	public boolean isPanelCuotaSoportadas() {
		return PanelHoja.TAB_CUOTAS_SOPORTADAS == getPestanaSeleccionada();
	}

}
