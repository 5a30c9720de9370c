/*
 * Main window for this tax model. The constructor hands a new PanelHoja, plus a toolbar and menu
 * built for Configuracion.MODELO, to the common frame superclass. The getters reach the sub-panels
 * through that sheet. The tab checks compare the sheet's selected tab index with the PanelHoja
 * constants. The message checks compare a numeric section string with the common section
 * constants.
 */
package org.bravanor.ext.pa.mod451.vista;

import java.awt.Image;
import java.util.ArrayList;

import javax.swing.JComboBox;

import org.apache.commons.lang.StringUtils;
import org.bravanor.ext.pa.mod451.vista.paneles.PanelDatosGenerales;
import org.bravanor.ext.pa.mod451.vista.paneles.PanelHoja;
import org.bravanor.ext.pa.mod451.vista.paneles.PanelResultados;
import org.bravanor.ext.pa.mod451.vista.paneles.posicionesEstadisticas.PanelPosicionesEstadisticas;
import org.bravanor.ext.pa.tributos.vista.JFrameModeloComun;
import org.bravanor.ext.pa.tributos.vista.paneles.resultado.PanelResultado;
import org.bravanor.ext.pa.tributos.logica.ConstantesSeccionesComun;
import org.bravanor.ext.pa.mod451.logica.Configuracion;

/**
 * JFrame principal de la ventana principal
 * 
 */
public class JFrameModelo451 extends JFrameModeloComun{

	// --------------
	// Constantes
	// --------------
	private static final long serialVersionUID = -204150748056016859L;
	/**
	 * Outer frame size in pixels, passed to the superclass constructor.
	 */
	private static final int ANCHO_PANEL = 895;
	private static final int ALTO_PANEL = 823;

	/**
	 * Modelo de impresos normalizados
	 * @param visible
	 * @param imagen
	 */
	public JFrameModelo451(boolean visible, ArrayList<Image> imagen) {
		// This PanelHoja instance is the one getPanelHoja later casts back to PanelHoja.
		super(visible, imagen, Configuracion.MODELO, new PanelHoja(),
				getBarraHerramientasBasicaServicioRecursosIGIC(Configuracion.MODELO),
				getMenuBasicoServicioRecursosIGIC(Configuracion.MODELO), ANCHO_PANEL,
				ALTO_PANEL);
	}

	@Override
	public PanelHoja getPanelHoja() {
		// Assumes the superclass returns the PanelHoja given to its constructor; any other type
		// would throw ClassCastException here.
		return (PanelHoja) super.getPanelHoja();
	}

	@Override
	public PanelResultado getPanelResultado() {
		// Always null in this frame, so callers of the common method must handle null. This
		// model's results come from getPanelResultados instead.
		return null;
	}

	/**
	 * Obtener el panelDatosGenerales
	 * @return panelDatosGenerales
	 */
	public PanelDatosGenerales getPanelDatosGenerales() {
		return getPanelHoja().getPanelDatosGenerales();
	}
	
	/**
	 * PanelResultados
	 * @return panelResultados
	 */
	public PanelResultados getPanelResultados(){
		return getPanelHoja().getPanelResultados();
	}

	/**
	 * Obtener el panelPosicionesEstadisticas
	 * @return panelPosicionesEstadisticas
	 */
	public PanelPosicionesEstadisticas getPanelPosicionesEstadisticas() {
		// The statistical positions panel sits inside the results tab, so it is reached through
		// PanelResultados rather than directly from the sheet.
		return getPanelHoja().getPanelResultados().getPanelPosicionesEstadistica();
	}

	public int getPestanaSeleccionada() {
		return getPanelHoja().getPestanaSeleccionada();
	}

	public boolean isPanelDatosGenerales() {
		// True only when tab index 0, the identification tab, is selected.
		if (getPestanaSeleccionada() == PanelHoja.TAB_DATOS_IDENTIFICATIVOS) {
			return true;
		} else {
			return false;
		}
	}

	public boolean isPanelResultados() {
		if (PanelHoja.TAB_DATOS_RESULTADOS == getPestanaSeleccionada()) {
			return true;
		} else {
			return false;
		}
	}

	public boolean isMensajePanelDatosGenerales(String seccion){
		
		// StringUtils.isEmpty covers both null and "", so either returns false before any parsing.
		if (StringUtils.isEmpty(seccion)) {
			return false;
		}
	
		// Both sides are parsed as integers, so "07" and "7" compare equal. A non-numeric section
		// string throws NumberFormatException.
		if (Integer.parseInt(ConstantesSeccionesComun.SECCION_DATOS_IDENTIFICATIVOS) == Integer
				.parseInt(seccion)) {
			return true;
		} else {
			return false;
		}
		
	}
	
	public boolean isMensajePanelResultado(String seccion){
		
		if (StringUtils.isEmpty(seccion)) {
			return false;
		}
	
		// Same integer comparison as above, against the self-assessment result section.
		if (Integer.parseInt(ConstantesSeccionesComun.SECCION_RESULTADO_AUTOLIQUIDACION) == Integer
				.parseInt(seccion)) {
			return true;
		} else {
			return false;
		}
		
	}
	
	public boolean isMensajePanelPosicionEstadisticas(String seccion){
		
		if (StringUtils.isEmpty(seccion)) {
			return false;
		}
	
		// Same integer comparison, against the statistical positions section.
		if (Integer.parseInt(ConstantesSeccionesComun.SECCION_POSICIONES_ESTADISTICAS) == Integer
				.parseInt(seccion)) {
			return true;
		} else {
			return false;
		}
		
	}
	
	public boolean isPanelPosicionesEstadisticas() {
		// Statistical positions live in the results tab, so this checks the same index as
		// isPanelResultados and both return true together.
		if (PanelHoja.TAB_DATOS_RESULTADOS == getPestanaSeleccionada()) {
			return true;
		} else {
			return false;
		}
	}

	@Override
	public JComboBox<?> getJcmbPeriodo() {
		// Returns null. PanelDatosGenerales hides its period combo, and this frame exposes none.
		return null;
	}

}
