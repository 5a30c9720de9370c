package org.bravanor.ext.pa.mod600.vista;

import java.awt.Image;
import java.util.ArrayList;

import org.bravanor.ext.pa.mod600.vista.paneles.PanelHoja;
import org.bravanor.ext.pa.mod600.vista.paneles.autoliquidacion.PanelAutoliquidacion;
import org.bravanor.ext.pa.mod600.vista.paneles.bien.PanelBien;
import org.bravanor.ext.pa.mod600.vista.paneles.operacion.PanelOperacion;
import org.bravanor.ext.pa.mod600.vista.paneles.operacionContinuada.PanelOperacionContinuada;
import org.bravanor.ext.pa.mod600.vista.paneles.sujetopasivo.PanelSujetoPasivo;
import org.bravanor.ext.pa.mod600.vista.paneles.transmitente.PanelTransmitente;
import org.bravanor.ext.pa.transmisiones.comun.vista.JFrameModeloTransmisiones;
import org.bravanor.ext.pa.transmisiones.comun.vista.paneles.representante.PanelRepresentante;

/**
 * Ventana del Modelo 600.
 */
public class JFrameModelo600 extends JFrameModeloTransmisiones {
	/**
	 * Constante para la serialización de la clase.
	 */
	private static final long	serialVersionUID	= 1L;

	/**
	 * Ancho del formulario.
	 */
	private static int			anchoFormulario		= 1000;

	/**
	 * Alto del formulario.
	 */
	private static int			altoFormulario		= 960;

	/**
	 * Constructor de la ventana de aplicación de PIDEN/AEAT para el modelo 600.
	 * 
	 * @param visible Si se marca como true el formulario se muestra. Si se marca como false el formulario no se muestra.
	 * @param listaIconos
	 *            Lista de iconos con tamaños distintos para la ventana.
	 * @param titulo
	 *            Cadena titulo para el modelo del formulario.
	 */
	public JFrameModelo600(boolean visible, ArrayList<Image> listaIconos, String titulo) {
		// The width and height are static and not final, so changing them affects only windows
		// built afterwards. Each window gets its own new PanelHoja, plus the basic toolbar and
		// menu built from the title.
		super(visible, listaIconos, titulo, new PanelHoja(), JFrameModeloTransmisiones.getBarraHerramientasBasicaServicioRecursosTransmisiones(titulo),
				getMenuBasicoServicioRecursosTransmisiones(titulo), anchoFormulario, altoFormulario);
	}

	/**
	 * Devuelve el panel hoja principal
	 * 
	 * @return Devuelve el panel hoja
	 */
	@Override
	public PanelHoja getPanelHoja() {
		// The cast relies on the PanelHoja handed to super in the constructor. Passing a different
		// panel type there would make this throw ClassCastException.
		return (PanelHoja) super.getPanelHoja();
	}

	/**
	 * Devuelve el panel de soporte para el sujeto pasivo
	 *
	 * @return Devuelve el panel del sujeto pasivo
	 */
	public PanelSujetoPasivo getPanelSujetoPasivo() {
		// This accessor and those below look up the sheet panel on every call, so the frame keeps
		// no copy of any sub-panel.
		return getPanelHoja().getPanelSujetoPasivo();
	}

	/**
	 * Devuelve el panel de soporte para el representante
	 *
	 * @return Devuelve el panel del representante
	 */
	public PanelRepresentante getPanelRepresentante() {
		return getPanelHoja().getPanelRepresentante();
	}

	/**
	 * Devuelve el panel de soporte para el transmitente
	 *
	 * @return Devuelve el panel del transmitente
	 */
	public PanelTransmitente getPanelTransmitente() {
		return getPanelHoja().getPanelTransmitente();
	}

	/**
	 * Devuelve el panel de la operaci&oacute;n
	 *
	 * @return Devuelve el panel de la operaci&oacute;n
	 */
	public PanelOperacion getPanelOperacion() {
		return getPanelHoja().getPanelOperacion();
	}

	/**
	 * Devuelve el panel del bien
	 *
	 * @return Devuelve el panel del bien
	 */
	public PanelBien getPanelBien() {
		return getPanelHoja().getPanelBien();
	}

	/**
	 * Devuelve el panel de la operaci&oacute;n continuada
	 *
	 * @return Devuelve el panel de la operaci&oacute;n continuada
	 */
	public PanelOperacionContinuada getPanelOperacionContinuada() {
		return getPanelHoja().getPanelOperacionContinuada();
	}

	/**
	 * Devuelve el panel de la autoliquidaci&oacute;n
	 *
	 * @return Devuelve el panel de la autoliquidaci&oacute;n
	 */
	public PanelAutoliquidacion getPanelAutoliquidacion() {
		return getPanelHoja().getPanelAutoliquidacion();
	}
}
