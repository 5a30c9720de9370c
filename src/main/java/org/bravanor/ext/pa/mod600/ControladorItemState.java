package org.bravanor.ext.pa.mod600;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.io.FileNotFoundException;

import javax.swing.SwingUtilities;

import org.apache.commons.lang.StringUtils;
import org.apache.commons.lang.exception.ExceptionUtils;
import org.apache.log4j.Logger;
import org.bravanor.ext.comunes.utils.FechaUtils;
import org.bravanor.ext.pa.mod600.logica.ConstantesSeccionesModelo;
import org.bravanor.ext.pa.mod600.logica.Locator;
import org.bravanor.ext.pa.mod600.logica.dto.Bien;
import org.bravanor.ext.pa.mod600.logica.dto.BienContinuada;
import org.bravanor.ext.pa.mod600.logica.dto.TransmitenteContinuada;
import org.bravanor.ext.pa.mod600.logica.managers.impl.ModuloPA600Impl;
import org.bravanor.ext.pa.mod600.vista.JFrameModelo600;
import org.bravanor.ext.pa.mod600.vista.paneles.bien.PanelBienBienesMuebles;
import org.bravanor.ext.pa.mod600.vista.paneles.bien.PanelBienInmuebleRustico;
import org.bravanor.ext.pa.mod600.vista.paneles.bien.PanelBienInmuebleUrbano;
import org.bravanor.ext.pa.mod600.vista.paneles.bien.PanelEdicionBien;
import org.bravanor.ext.pa.mod600.vista.paneles.bien.PanelGarantiaHipotecaria;
import org.bravanor.ext.pa.mod600.vista.paneles.operacionContinuada.PanelBienContinuada;
import org.bravanor.ext.pa.mod600.vista.paneles.operacionContinuada.PanelTransmitenteContinuada;
import org.bravanor.ext.pa.transmisiones.comun.logica.dto.Interviniente;
import org.bravanor.ext.pa.transmisiones.comun.vista.paneles.persona.PanelDatosIdentificativosMultiinterviniente;
import org.bravanor.ext.pa.transmisiones.comun.vista.paneles.persona.PanelSujetoPasivoActuaciones;
import org.bravanor.ext.pa.tributos.logica.dto.Mensaje;
import org.bravanor.ext.pa.tributos.vista.utils.SwingUtils;

/**
 * Clase con los métodos necesarios para asociar los controles listeners a los
 * componentes con la lógica o los cambios que deberán realizarse al
 * interactuar con ellos
 */
@SuppressWarnings("all")
public class ControladorItemState implements ItemListener {

	/**
	 * This static logger is shared by all instances and is assigned only by getLog(). Until that
	 * runs it is null, and the try around log.trace keeps the event handling from stopping on it.
	 */
	static Logger log = null;
	private PAModelo600Base paModelo600Base = null;
	private PanelEdicionBien panelEdicionBien;

	@SuppressWarnings("all")
	public ControladorItemState(PAModelo600Base paModelo600Base) {
		this.paModelo600Base = paModelo600Base;
		iniciarControladorItemState();
	}

	/**
	 * One listener instance serves all of these components. itemStateChanged tells them apart by
	 * comparing the event source against the same getter chains.
	 */
	private void iniciarControladorItemState() {
		// ========== item state de los checkbox ========== \\
		getJFrame().getPanelSujetoPasivo().getPanelIntervinienteSujetoPasivo()
				.getPanelEdicionEntidad().getPanelSujetoPasivoActuaciones()
				.getJchkComplementaria().addItemListener(this);
		getJFrame().getPanelAutoliquidacion().getPanelAutoliquidacionComplementaria()
				.getJchkComplementaria().addItemListener(this);
		getJFrame().getPanelAutoliquidacion().getPanelAutoliquidacionFueraPlazo()
				.getJchkFueraPlazo().addItemListener(this);
		getJFrame().getPanelAutoliquidacion().getPanelAutoliquidacionFueraPlazo()
				.getJchkExtemporaneo().addItemListener(this);
		getJFrame().getPanelAutoliquidacion().getPanelMarcoAutoliquidacion()
				.getPanelDatosModalidadC().getJchkCuotaFija().addItemListener(this);
		getJFrame().getPanelBien().getPanelDatosBienes().getPanelEdicionEntidad()
				.getPanelGarantiaHipotecaria().getJchkGarantiaHipotecaria()
				.addItemListener(this);

		// ========== item state de los combos (drop list) ========== \\
		getJFrame().getPanelSujetoPasivo().getPanelIntervinienteSujetoPasivo()
				.getPanelEdicionEntidad().getPanelSujetoPasivoActuaciones().getJcmbFormaPago()
				.addItemListener(this);
		getJFrame().getPanelOperacion().getPanelDatosOperacion().getJcmbConcepto()
				.addItemListener(this);
		getJFrame().getPanelOperacion().getPanelDatosOperacion().getJcmbTipoOperacion()
				.addItemListener(this);
		getJFrame().getPanelBien().getPanelDatosBienes().getPanelEdicionEntidad()
				.getPanelNaturalezaBien().getJcmbNaturalezaBien().addItemListener(this);
		getJFrame().getPanelBien().getPanelDatosBienes().getPanelEdicionEntidad()
				.getPanelBienInmuebleUrbano().getJcmbTipoBien().addItemListener(this);
		getJFrame().getPanelBien().getPanelDatosBienes().getPanelEdicionEntidad()
				.getPanelBienInmuebleRustico().getJcmbTipoBien().addItemListener(this);
		getJFrame().getPanelBien().getPanelDatosBienes().getPanelEdicionEntidad()
				.getPanelBienBienesMuebles().getJcmbTipoBien().addItemListener(this);
		getJFrame().getPanelOperacion().getPanelDatosDocumento().getJcmbTipo()
				.addItemListener(this);
		getJFrame().getPanelOperacion().getPanelDatosDocumento().getJcmbNotario()
				.addItemListener(this);
		getJFrame().getPanelAutoliquidacion().getPanelResultadoIngreso().getJcmbFormaPago()
				.addItemListener(this);
		// ========== item seleccion item en panel mensajes ========== \\
		getJFrame().getPanelMensajes().addItemListener(this);

		// ========== item selection (seleccion en tabla) ========== \\
		// limpiar selección de pestaña Sujeto Pasivo
		getJFrame().getPanelSujetoPasivo().setHabilitarBotoneraSujetoPasivo(false);
		getJFrame().getPanelSujetoPasivo().getPanelIntervinienteSujetoPasivo()
				.addItemListener(this);
		// limpiar selección de pestaña Transmitente
		getJFrame().getPanelTransmitente().setHabilitarBotoneraTransmitente(false);
		getJFrame().getPanelTransmitente().getPanelIntervinienteTransmitente()
				.addItemListener(this);
		// limpiar selección de pestaña Bienes
		getJFrame().getPanelBien().setHabilitarBotoneraBien(false);
		getJFrame().getPanelBien().getPanelDatosBienes().addItemListener(this);
		// limpiar selección de pestaña Bienes en Operación Continuada
		getJFrame().getPanelOperacionContinuada().setHabilitarBotoneraBienContinuada(false);
		getJFrame().getPanelOperacionContinuada().getPanelBienOperacionContinuada()
				.addItemListener(this);
		// limpiar selección de pestaña Transmitentes en Operación Continuada
		getJFrame().getPanelOperacionContinuada()
				.setHabilitarBotoneraTransmitenteContinuada(false);
		getJFrame().getPanelOperacionContinuada().getPanelBienOperacionContinuada()
				.getPanelEdicionEntidad().getPanelBienContinuada()
				.getPanelBienTransmitenteContinuada().getPanelTransmitenteOperacionContinuada()
				.addItemListener(this);

	}

	/** Controlador centralizado del Modelo 600 */
	public void itemStateChanged(ItemEvent e) {
		// Tracing goes through the static field directly. Any exception from it is ignored so the
		// event is still handled.
		try {
			log.trace("itemStateChanged [" + e.getSource() + "]");
		} catch (Exception ex) {
		}

		PanelDatosIdentificativosMultiinterviniente psp = getJFrame()
				.getPanelSujetoPasivo().getPanelIntervinienteSujetoPasivo()
				.getPanelEdicionEntidad().getPanelDatosIdentificativosMultiinterviniente();
		PanelSujetoPasivoActuaciones pspa = getJFrame().getPanelSujetoPasivo()
				.getPanelIntervinienteSujetoPasivo().getPanelEdicionEntidad()
				.getPanelSujetoPasivoActuaciones();

		PanelDatosIdentificativosMultiinterviniente pt = getJFrame().getPanelTransmitente()
				.getPanelIntervinienteTransmitente().getPanelEdicionEntidad()
				.getPanelDatosIdentificativosMultiinterviniente();

		/* operación continuada */
		PanelBienContinuada pboc = getJFrame().getPanelOperacionContinuada()
				.getPanelBienOperacionContinuada().getPanelEdicionEntidad()
				.getPanelBienContinuada();
		PanelTransmitenteContinuada ptoc = getJFrame().getPanelOperacionContinuada()
				.getPanelBienOperacionContinuada().getPanelEdicionEntidad()
				.getPanelBienContinuada().getPanelBienTransmitenteContinuada()
				.getPanelTransmitenteOperacionContinuada().getPanelEdicionEntidad()
				.getPanelTransmitenteContinuada();

		// Messages from the messages panel are handled first: the sheet jumps to the tab for the
		// message's section and focuses the field. Only section "06" messages go on, and they
		// reach the operación continuada branch at the end of the method.
		if (e.getSource() == getJFrame().getPanelMensajes()) {

			// *************************************************
			// ************** PESTAÑA HOJA *********************
			// *************************************************

			Mensaje mensaje = (Mensaje) e.getItem();

			// idPestana valor por defecto à Hoja 1ª página
			int idPestana = 0;

			// establecer foco y seleccionar texto en la solicitud de fraccionamiento del RPA
			if (getJFrame().isMensajeFormularioSAF(mensaje.getSeccion())
					&& getBindings().getDeclaracion().getSujetosPasivos() != null
					&& (getBindings().getDeclaracion().getSujetosPasivos().size()) > 0) {
				// With several taxpayers the message cannot say which one is wrong, so the user is
				// sent to tab 0 to pick one. With a single taxpayer the user goes straight to tab
				// 6.
				if ((getBindings().getDeclaracion().getSujetosPasivos().size()) > 1) {
					getPAModelo600Base();
					idPestana = 0;
					// mensaje para informar al usuario que se debe seleccionar un
					// interviniente RPA
					SwingUtils.mostrarDialogoError(getJFrame(),
							"Seleccione el interviniente y corrija el error de la solicitud de fraccionamiento");
				} else {
					getPAModelo600Base();
					idPestana = 6;
					// mensaje para informar al usuario que hay un error en la solicitud de
					// fraccionamiento del RPA
					SwingUtils.mostrarDialogoError(getJFrame(), "Corrija el error de la solicitud de fraccionamiento");
				}
			}
			// Section "0N" opens tab N-1. For example, "03" opens tab 2 and "07" opens tab 6.
			// Unknown sections keep the earlier value, which is 0 unless the SAF rule above
			// changed it.
			if (ConstantesSeccionesModelo.SECCION_IDENTIFICACION_AUTOLIQUIDACION.equals(mensaje.getSeccion()) || ConstantesSeccionesModelo.SECCION_SUJETO_PASIVO.equals(mensaje.getSeccion())) {
				getPAModelo600Base();
				idPestana = 0;
			}
			else if (ConstantesSeccionesModelo.SECCION_REPRESENTANTE.equals(mensaje.getSeccion())) {
				getPAModelo600Base();
				idPestana = 1;
			}
			else if (ConstantesSeccionesModelo.SECCION_TRANSMITENTE.equals(mensaje.getSeccion())) {
				getPAModelo600Base();
				idPestana = 2;
			}
			else if (ConstantesSeccionesModelo.SECCION_OPERACION.equals(mensaje.getSeccion())) {
				getPAModelo600Base();
				idPestana = 3;
			}
			else if (ConstantesSeccionesModelo.SECCION_BIEN.equals(mensaje.getSeccion())) {
				getPAModelo600Base();
				idPestana = 4;
			}
			else if (ConstantesSeccionesModelo.SECCION_OPERACION_CONTINUADA.equals(mensaje.getSeccion())) {
				getPAModelo600Base();
				idPestana = 5;
			}
			else if (ConstantesSeccionesModelo.SECCION_AUTOLIQUIDACION.equals(mensaje.getSeccion())) {
				getPAModelo600Base();
				idPestana = 6;
			}

			// The date masks are applied before the tab is selected, so they are in place on the
			// tab being shown.
			getPAModelo600Base().aplicarMascaraFechas(idPestana);
			// seleccionar pestaña
			getJFrame().getPanelHoja().getJTabbedPane().setSelectedIndex(idPestana);
			// establecer foco y seleccionar texto
			SwingUtilities.invokeLater(new Runnable() {
				public void run() {
					getPAModelo600Base().setEstablecerToolTipText();
					getJFrame().seleccionaComponenteVisiblePonerFoco(
							getBindings().getComponentes().get(
									mensaje.getSeccion() + ":" + mensaje.getCampo()),
							mensaje.getIterador1());
				}
			});

			// solo los mensajes de operación continuada siguen procesándose
			if (!ConstantesSeccionesModelo.SECCION_OPERACION_CONTINUADA.equals(mensaje.getSeccion()))
				return;
		}

		/**
		 * ===================================================== CHECK (JCHECKBOX)
		 * Sujeto Pasivo >> Actuaciones > Complementaria seleccionado: se habilita el
		 * crud del panel de edición "Sujeto Pasivo" se deselecciona: se encarga de
		 * deshabilitar el crud del panel de edición "Sujeto Pasivo"
		 * ==========================================================
		 */
		if (e.getSource() == getJFrame().getPanelSujetoPasivo()
				.getPanelIntervinienteSujetoPasivo().getPanelEdicionEntidad()
				.getPanelSujetoPasivoActuaciones().getJchkComplementaria()) {
			if (e.getStateChange() == ItemEvent.SELECTED) {
				getJFrame().getPanelSujetoPasivo()
						.setHabilitarComplementariaActuaciones(true);
			} else {
				getJFrame().getPanelSujetoPasivo()
						.setHabilitarComplementariaActuaciones(false);
			}
		}
		/**
		 * ===================================================== CHECK (JCHECKBOX)
		 * Bienes >> Garantía Hipotecaria seleccionado: se habilita el crud del panel
		 * de edición "Garantía Hipotecaria" se deselecciona: se encarga de deshabilitar
		 * el crud del panel de edición "Garantía Hipotecaria"
		 * ==========================================================
		 */
		else if (e.getSource() == getJFrame().getPanelBien().getPanelDatosBienes()
				.getPanelEdicionEntidad().getPanelGarantiaHipotecaria()
				.getJchkGarantiaHipotecaria()) {
			// Mortgage guarantee and the declared value of the acquired part are exclusive.
			// Ticking the check disables the value, and clearing it enables the value again.
			if (e.getStateChange() == ItemEvent.SELECTED) {
				getJFrame().getPanelBien().setHabilitarGarantiaHipotecaria(true);
				getJFrame().getPanelBien().setHabilitarValorDeclaradoParteAdquirida("", false);
			} else {
				getJFrame().getPanelBien().setHabilitarGarantiaHipotecaria(false);
				getJFrame().getPanelBien().setHabilitarValorDeclaradoParteAdquirida("", true);
			}
		}
		/**
		 * ===================================================== CHECK (JCHECKBOX)
		 * Autoliquidación >> Autoliquidación complementaria seleccionado: se habilita
		 * el crud del panel de edición "Autoliquidación complementaria" se deselecciona:
		 * se encarga de deshabilitar el crud del panel de edición "Autoliquidación
		 * complementaria"
		 * ==========================================================
		 */
		else if (e.getSource() == getJFrame().getPanelAutoliquidacion()
				.getPanelAutoliquidacionComplementaria().getJchkComplementaria()) {
			if (e.getStateChange() == ItemEvent.SELECTED) {
				getJFrame().getPanelAutoliquidacion().getPanelAutoliquidacionComplementaria()
						.setHabilitaComplementaria(true);
			} else {
				getJFrame().getPanelAutoliquidacion().getPanelAutoliquidacionComplementaria()
						.setHabilitaComplementaria(false);
			}
		}
		/**
		 * ===================================================== CHECK (JCHECKBOX)
		 * Autoliquidación >> Fuera plazo seleccionado: se habilita el crud del panel
		 * de edición "Fuera Plazo" se deselecciona: se encarga de deshabilitar el crud
		 * del panel de edición "Fuera Plazo"
		 * ==========================================================
		 */
		else if (e.getSource() == getJFrame().getPanelAutoliquidacion()
				.getPanelAutoliquidacionFueraPlazo().getJchkFueraPlazo()) {
			if (e.getStateChange() == ItemEvent.SELECTED) {
				getJFrame().getPanelAutoliquidacion().getPanelAutoliquidacionFueraPlazo()
						.setHabilitaFueraPlazo(true);
			} else {
				getJFrame().getPanelAutoliquidacion().getPanelAutoliquidacionFueraPlazo()
						.setHabilitaFueraPlazo(false);
			}
		}
		/**
		 * ===================================================== CHECK (JCHECKBOX)
		 * Autoliquidación >> Fuera plazo extemporaneo seleccionado: se establece el
		 * indicador extemporaneo a uno
		 * ==========================================================
		 */
		else if (e.getSource() == getJFrame().getPanelAutoliquidacion()
				.getPanelAutoliquidacionFueraPlazo().getJchkExtemporaneo()) {

			// The notice is shown and the flag set only when the box is ticked while tab 6 is
			// selected. This branch never sets the flag back to false.
			getPAModelo600Base();
			// solo al marcarlo estando en la pestaña de autoliquidación
			if ((6 == getJFrame().getPanelHoja().getPestanaSeleccionada())
					&& (e.getStateChange() == ItemEvent.SELECTED)) {
				// mensaje informativo
				SwingUtils.mostrarDialogoAceptar(getJFrame(),
						"<html>El importe de los recargos se reducirá en el 25 % siempre que se realice el ingreso total del importe<br/>"
								+ "de la deuda &nbsp; resultante de la &nbsp; autoliquidación &nbsp; extemporánea &nbsp; al tiempo &nbsp; de su &nbsp; presentación, o<br/>"
								+ "siempre que se realice el ingreso total del importe restante del recargo &nbsp; en el plazo del apartado 2<br/>"
								+ "del artículo 62 de la Ley 58/2003, abierto con la notificación de la liquidación dicho recargo, o en los<br/>"
								+ "plazos fijados &nbsp; en el acuerdo &nbsp; de aplazamiento o fraccionamiento que &nbsp; la Administración &nbsp; hubiese<br/>"
								+ "concedido con garantía, aval o certificado de  seguro  de  caución y que el obligado hubiese solicitado<br/>"
								+ "al tiempo de presentar la autoliquidación extemporánea o con anterioridad a la finalización del plazo<br/>"
								+ "del apartado 2 del artículo 62 antes citado.<br/><br/>"
								+ "El importe de la reducción practicada de acuerdo con lo dispuesto en &nbsp; este apartado &nbsp; se exigirá sin<br/>"
								+ "más requisito que la notificación al interesado, cuando no se hayan realizado &nbsp; los ingresos a que se<br/>"
								+ "refiere el párrafo anterior en los plazos previstos incluidos &nbsp; los &nbsp; correspondientes &nbsp; al &nbsp; acuerdo de<br/>"
								+ "aplazamiento o fraccionamiento.</html>");
				// establecer el indicador de extemporaneo
				getBindings().getDeclaracion().getAutoliquidacion600().setExtemporaneo(Boolean.TRUE);
			}
		}

		/**
		 * ================================================= CMBBOX: es el primer combo
		 * a recorrer tras interactuar con la tabla buscar y hacer click sobre una fila
		 * se procede a copiar el interviniente
		 * ==================================================
		 */
		if (e.getSource() == getJFrame().getPanelSujetoPasivo()
				.getPanelIntervinienteSujetoPasivo()) {
			// The form and the SAF control each get their own clone, so edits in the form do not
			// change the table row or the SAF copy.
			Interviniente intervinienteSujetoPasivo = (Interviniente) e.getItem();
			Interviniente intervinienteSujetoPasivoEdicion = null;
			try {
				intervinienteSujetoPasivoEdicion = intervinienteSujetoPasivo
						.clonar();
				// clonar el interviniente seleccionado de la tabla y cargar el crud
				getBindings().setIntervinienteSujetoPasivo(intervinienteSujetoPasivoEdicion);
				// establecer el interviniente en la página del control SAF
				getModuloPA600Impl().getControlSAF()
						.setIntervinientePA(intervinienteSujetoPasivoEdicion
								.clonar());
				getModuloPA600Impl().cargarDatosFraccionamiento(false, null);
			} catch (Exception ex) {
				log.fatal("No se ha podido copiar el sujeto pasivo al seleccionarlo en la tabla: "
						+ ExceptionUtils.getFullStackTrace(ex));
				SwingUtils.mostrarDialogo(getJFrame(),
						"error grave: no se pudo copiar el sujeto pasivo");
				getJFrame().getPanelSujetoPasivo().limpiarSeleccionSujetoPasivo(false);
				return;
			}

			// The payment form list depends on the number of taxpayers and on whether the
			// operation is urban TPO. It also depends on whether there is an amount to pay, which
			// comes from the self-assessment total.
			getPAModelo600Base().cargaSublistaFormasPago(
					getBindings().getDeclaracion().getSujetosPasivos().size(), StringUtils.EMPTY,
					getModuloPA600Impl().isUrbanaTPO(
							getBindings().getDeclaracion().getBienes(),
							FechaUtils.getFechaDesdeString(getBindings().getDeclaracion()
									.getDatosOperacion().getFechaDevengo()),
							getBindings().getDeclaracion().getDatosOperacion().getTarifa()),
					getModuloPA600Impl().isAIngresar(
							getBindings().getDeclaracion().getAutoliquidacion600().getTotalIngresar(),
							false));

			psp.getJtxfFechaNacimiento().setText(
					intervinienteSujetoPasivoEdicion.getDatosPersonales().getFechaNacimiento());

			// Per-taxpayer actuaciones (IBAN, complementaria, cuota ingresada) are loaded into the
			// form only when there is more than one taxpayer. Otherwise the edit panel is
			// initialised without them.
			if (getBindings().getDeclaracion().getSujetosPasivos().size() > 1) {
				// habilitar iban
				setHabilitarIBAN(intervinienteSujetoPasivoEdicion.getActuaciones()
						.getFormaPagoActuaciones());
				// complementaria
				if (intervinienteSujetoPasivoEdicion.getActuaciones().isIndicadorComplementaria()) {
					getJFrame().getPanelSujetoPasivo().setHabilitarComplementariaActuaciones(true);
					pspa.getJtxfJustificanteComplementaria().setText(
							intervinienteSujetoPasivoEdicion.getActuaciones()
									.getJustificanteComplementaria());
					pspa.getJtxfFechaComplementaria().setText(
							intervinienteSujetoPasivoEdicion.getActuaciones()
									.getFechaComplementaria());
					// cuotaIngresada
					if (intervinienteSujetoPasivoEdicion.getActuaciones().getCuotaIngresada() != null
							&& intervinienteSujetoPasivoEdicion.getActuaciones()
									.getCuotaIngresada().doubleValue() != Double.valueOf(0)) {
						pspa.getJtxfCuotaIngresada()
								.setText(StringUtils
										.replace(intervinienteSujetoPasivoEdicion
												.getActuaciones().getCuotaIngresada().toString(), ".",
												","));
					} else {
						pspa.getJtxfCuotaIngresada().setText(StringUtils.EMPTY);
					}
				} else {
					getJFrame().getPanelSujetoPasivo().setHabilitarComplementariaActuaciones(false);
				}

				getJFrame().getPanelSujetoPasivo().inicializarPanelEdicionSujetoPasivo(true);

			}
			else {
				getJFrame().getPanelSujetoPasivo().inicializarPanelEdicionSujetoPasivo(false);
			}

			getJFrame().getPanelSujetoPasivo().setEstablecerToolTipText();
			// acciones permitidas en cada botonera
			getJFrame().getPanelSujetoPasivo().setHabilitarBotoneraSujetoPasivo(true);
		}
		/**
		 * ================================================= CMBBOX: es el primer combo
		 * a recorrer tras interactuar con la tabla buscar y hacer click sobre una fila
		 * se procede a copiar el transmitente
		 * ==================================================
		 */
		else if (e.getSource() == getJFrame().getPanelTransmitente()
				.getPanelIntervinienteTransmitente()) {
			Interviniente intervinienteTransmitente = (Interviniente) e.getItem();
			Interviniente intervinienteTransmitenteEdicion = null;
			try {
				intervinienteTransmitenteEdicion = intervinienteTransmitente
						.clonar();
				// clonar el interviniente seleccionado de la tabla y cargar el crud
				getBindings()
						.setIntervinienteTransmitente(intervinienteTransmitenteEdicion);
			} catch (Exception ex) {
				log.fatal("No se ha podido copiar el transmitente al seleccionarlo en la tabla: "
						+ ExceptionUtils.getFullStackTrace(ex));
				SwingUtils.mostrarDialogo(getJFrame(),
						"error grave: no se pudo copiar el transmitente");
				getJFrame().getPanelTransmitente().limpiarSeleccionTransmitente(false);
				return;
			}

			// "ES".equals... habilitar deshabilitar municipio y código postal
			getJFrame().getPanelTransmitente()
					.setHabilitarProvinciaMunicipioCodPostal("ES".equals(intervinienteTransmitenteEdicion
							.getDireccion().getCodPais()));

			pt.getJtxfFechaNacimiento().setText(
					intervinienteTransmitenteEdicion.getDatosPersonales().getFechaNacimiento());
			pt.getJtxfMunicipioExtranjero().setText(
					intervinienteTransmitenteEdicion.getDireccion().getMunicipioExtranjero());

			getJFrame().getPanelTransmitente().setEstablecerToolTipText();
			// acciones permitidas en cada botonera
			getJFrame().getPanelTransmitente().setHabilitarBotoneraTransmitente(true);
		}
		/**
		 * ================================================= CMBBOX: es el primer combo
		 * a recorrer tras interactuar con la tabla buscar y hacer click sobre una fila
		 * se procede a copiar el bien
		 * ==================================================
		 */
		else if (e.getSource() == getJFrame().getPanelBien().getPanelDatosBienes()) {
			// The clone is bound to the form, and descriptions are filled on the clone's general,
			// rural and urban data before binding, so the form shows text for the codes.
			Bien bien = (Bien) e.getItem();
			Bien bienEdicion = null;
			// clonar el bien seleccionado de la tabla y cargar el crud
			try {
				bienEdicion = bien.clonar();
				getModuloPA600Impl().getDescripciones(bienEdicion.getDatosBien());
				getModuloPA600Impl().getDescripciones(bienEdicion.getDatosBienRustico());
				getModuloPA600Impl().getDescripciones(bienEdicion.getDatosBienUrbano());

				getBindings().setBien(bienEdicion);
			} catch (Exception ex) {
				log.fatal("No se ha podido copiar el bien al seleccionarlo en la tabla: "
						+ ExceptionUtils.getFullStackTrace(ex));
				SwingUtils.mostrarDialogo(getJFrame(), "error grave: no se pudo copiar el bien");
				getJFrame().getPanelBien().setLimpiarSeleccionBien(false);
				return;
			}

			// valores de referencia
			try {
				// If the reference-value configuration cannot be read, the stack trace is printed
				// and the selection goes on with the current enablement.
				getJFrame()
						.getPanelBien()
						.setHabilitarImportesValorReferencia(
								bienEdicion.getDatosBien().getNaturaleza(),
								getModuloPA600Impl().isValorReferencia(
										FechaUtils.getFechaDesdeString(getBindings().getDeclaracion()
												.getDatosOperacion().getFechaDevengo()),
										getBindings().getDeclaracion().getDatosOperacion().getTarifa()));
			} catch (FileNotFoundException fnfe) {
				fnfe.printStackTrace();
			}

			// Fields are enabled from the asset's nature and from the guarantee option, which is
			// passed as "S" or "N".
			try {
				// habilitar y deshabilitar los campos en funcion del bien y la fecha de
				// devengo
				getJFrame()
						.getPanelBien()
						.getPanelDatosBienes()
						.getPanelEdicionEntidad()
						.inicializar(
								bienEdicion.getDatosBien().getNaturaleza(),
								(getPAModelo600Base().isMostrarGarantiaHipotecaria() ? "S" : "N"));
			} catch (FileNotFoundException fnfe) {
				fnfe.printStackTrace();
			}

			// establecer en el estado bindadp la provincia que afectará a los tipos de
			// naturaleza
			getBindings().setProvinciaBien(
					getBindings().getDeclaracion().getDatosOperacion().getConcepto());
			getPAModelo600Base().cargarSublistaTiposNaturaleza(
					FechaUtils.getFechaDesdeString(getBindings().getDeclaracion()
							.getDatosOperacion().getFechaDevengo()),
					getBindings().getDeclaracion().getDatosOperacion().getTarifa(), true);

			// An existing asset keeps its nature. Only the asset types for that nature are loaded.
			getJFrame().getPanelBien().setHabilitarCambioNaturaleza(false);
			getPAModelo600Base().cargarSublistaTiposBienes(
					bienEdicion.getDatosBien().getNaturaleza());
			// Existe garantía hipotecaria seleccionada
			if (bienEdicion.isIndicadorGarantia()) {
				getJFrame().getPanelBien()
						.setHabilitarValorDeclaradoParteAdquirida(
								bienEdicion.getDatosBien().getNaturaleza(), false);
				try {
					// Option "S" forces the guarantee check on and locks it. Option "O" leaves it
					// editable. Any other value leaves the check as it is. If setSelected(true)
					// changes the check's state, it fires this listener again, and the guarantee
					// branch above runs with nature "".
					if ("S".equals(getModuloPA600Impl().getOpcionGarantiaHipotecaria(
							FechaUtils.getFechaDesdeString(getBindings().getDeclaracion()
									.getDatosOperacion().getFechaDevengo()),
							getBindings().getDeclaracion().getDatosOperacion().getTarifa()))) {
						getJFrame().getPanelBien().getPanelDatosBienes().getPanelEdicionEntidad()
								.getPanelGarantiaHipotecaria().getJchkGarantiaHipotecaria()
								.setSelected(true);
						getJFrame().getPanelBien().setHabilitarCheckGarantia(false);
					}
					else if ("O"
							.equals(getModuloPA600Impl().getOpcionGarantiaHipotecaria(
									FechaUtils.getFechaDesdeString(getBindings().getDeclaracion()
											.getDatosOperacion().getFechaDevengo()),
									getBindings().getDeclaracion().getDatosOperacion()
											.getTarifa()))) {
						getJFrame().getPanelBien().setHabilitarCheckGarantia(true);
					}
				} catch (FileNotFoundException fnfe) {
					fnfe.printStackTrace();
				}
			}
			// No existe garantía hipotecaria seleccionada
			else {
				getJFrame()
						.getPanelBien()
						.setHabilitarValorDeclaradoParteAdquirida(
								bienEdicion.getDatosBien().getNaturaleza(), true);
			}

			// mostrar campos de importe de la garantía hipotecaria para su edición
			mostrarImportesGarantiaHipotecaria(bienEdicion);

			// bien rústico
			if ("IR".equals(bienEdicion.getDatosBien().getNaturaleza())) {
				mostrarCamposBienRustico(bienEdicion);
			}
			// bien urbano
			else if ("IU".equals(bienEdicion.getDatosBien().getNaturaleza())) {
				mostrarCamposBienUrbano(bienEdicion);
			}
			// bien mueble
			else if ("BM".equals(bienEdicion.getDatosBien().getNaturaleza())) {
				mostrarCamposBienMueble(bienEdicion);
			}

			getJFrame().getPanelBien().setEstablecerToolTipText(
					bienEdicion.getDatosBien().getNaturaleza());
			getJFrame().getPanelBien().setHabilitarBotoneraBien(true);

		}
		// item seleccionado en el panel del bien de transmisión continuada. Se debe
		// recargar el panel crud con los datos correspondientes al bien seleccionado
		else if (e.getSource() == getJFrame().getPanelOperacionContinuada()
				.getPanelBienOperacionContinuada()) {
			BienContinuada bienContinuada = (BienContinuada) e.getItem();
			BienContinuada bienContinuadaEdicion = null;
			try {
				// The copy is bound first. Then the temporary transmitter table is cleared and
				// reloaded for this asset, so no transmitters from the previously selected asset
				// remain.
				bienContinuadaEdicion = bienContinuada.clonar();
				// hacer el binding
				getBindings().setBienOperacionContinuada(bienContinuadaEdicion);
				// limpiar la tabla los transmitentes del bien y cargar los correspondientes
				getPAModelo600Base().limpiaTablaTemporaldeTransmitentesDelBien();
				getPAModelo600Base().cargarRelacionTransmitentesDelBienSeleccionado();

				pboc.getJtxfFechaLibroRegistro().setText(
						bienContinuadaEdicion.getDatosBienContinuada().getFechaLibroRegistro());
				// A fresh transmitter is bound, and the transmitter buttons stay disabled until a
				// row of the new list is picked.
				getBindings().setTransmitenteOperacionContinuada(
						getModuloPA600Impl().crearNuevoTransmitenteOperacionContinuada());
				// deshabilitar la botonera de transmitentes de la operación continuada
				getJFrame().getPanelOperacionContinuada()
						.setHabilitarBotoneraTransmitenteContinuada(false);

			} catch (Exception ex) {
				log.fatal("No se ha podido copiar el bien de operación continuada al seleccionarlo en la tabla: "
						+ ExceptionUtils.getFullStackTrace(ex));
				SwingUtils.mostrarDialogo(getJFrame(),
						"error grave: no se pudo copiar el bien de operación continuada");
				getJFrame().getPanelOperacionContinuada()
						.limpiarSeleccionBienContinuada(false);
				return;
			}
			// acciones permitidas en cada botonera
			getJFrame().getPanelOperacionContinuada().setHabilitarBotoneraBienContinuada(true);
		}
		// item seleccionado en el panel de transmitentes de un bien de la operación
		// continuada. Se debe recargar el panel crud con los datos del
		// transmitente correspondientes al que ha sido seleccionado
		else if (e.getSource() == getJFrame().getPanelOperacionContinuada()
				.getPanelBienOperacionContinuada().getPanelEdicionEntidad().getPanelBienContinuada()
				.getPanelBienTransmitenteContinuada()
				.getPanelTransmitenteOperacionContinuada()) {
			TransmitenteContinuada transmitenteContinuada = (TransmitenteContinuada) e
					.getItem();
			TransmitenteContinuada transmitenteContinuadaEdicion = null;

			try {
				transmitenteContinuadaEdicion = transmitenteContinuada
						.clonar();
				getBindings().setTransmitenteOperacionContinuada(transmitenteContinuadaEdicion);
			} catch (Exception ex) {
				log.fatal("No se ha podido copiar el transmitente de un bien de operación continuada al seleccionarlo en la tabla: "
						+ ExceptionUtils.getFullStackTrace(ex));
				SwingUtils.mostrarDialogo(
						getJFrame(),
						"error grave: no se pudo copiar el transmitente de un bien de operación continuada");
				// A failed clone here clears the continuada asset selection and returns.
				getJFrame().getPanelOperacionContinuada()
						.limpiarSeleccionBienContinuada(false);
				return;
			}

			// "ES".equals... habilitar deshabilitar municipio y código postal
			getJFrame()
					.getPanelOperacionContinuada()
					.setHabilitarProvinciaMunicipioCodPostal("ES".equals(transmitenteContinuadaEdicion.getDatosTransmitenteContinuada().getDireccion().getCodPais()));

			ptoc.getJtxfMunicipioExtranjero().setText(
					transmitenteContinuadaEdicion.getDatosTransmitenteContinuada().getDireccion()
							.getMunicipioExtranjero());

			getJFrame().getPanelOperacionContinuada().setEstablecerToolTipText();
			// acciones permitidas en cada botonera
			getJFrame().getPanelOperacionContinuada().setHabilitarBotoneraTransmitenteContinuada(
					true);
		}

		// ***************************************************************
		// ************** PESTAÑA OPERACIÓN CONTINUADA *******************
		// ***************************************************************
		else if (e.getSource() == getJFrame().getPanelMensajes()) {
			Mensaje mensaje = (Mensaje) e.getItem();

			// parsear el id de la operación continuada
			if ("06".equals(mensaje.getSeccion())) {
				String numeroLibro = StringUtils.EMPTY;
				String nifTransmitente = StringUtils.EMPTY;

				// formato de la descripción: ...#numero de libro#...#NIF TRANSMITENTE#...

				// parsear el mensaje
				numeroLibro = StringUtils.substringAfter(mensaje.getDescripcion(), "#");
				// extraer desde el principio
				numeroLibro = StringUtils.mid(numeroLibro, 0, numeroLibro.length());
				// limpiar texto sobrante
				nifTransmitente = StringUtils.substringAfter(numeroLibro,"#");

				// parsear el id de la operación continuada
				numeroLibro = StringUtils.substringBefore(numeroLibro, "#");

				// limpiar texto sobrante del transmitente
				if (StringUtils.contains(nifTransmitente, "#")) {
					// extraer desde el principio
					nifTransmitente = StringUtils.mid(nifTransmitente, 0, nifTransmitente.length());
					nifTransmitente = StringUtils.substringAfter(nifTransmitente, "#");
					// extraer desde el principio
					nifTransmitente = StringUtils.mid(nifTransmitente, 0, nifTransmitente.length());
					nifTransmitente = StringUtils.substringBefore(nifTransmitente, "#");
				} else {
					// no contiene transmitente
					nifTransmitente = StringUtils.EMPTY;
				}

				// seleccionar pestaña y operación continuada
				e.setSource(getJFrame().getPanelOperacionContinuada().getPanelBienOperacionContinuada());

				// recorrer la tabla de los bienes en la operación continuada en búsqueda de
				// nuestro elemento
				BienContinuada bienContinuada = null;
				BienContinuada bienContinuadaEdicion = null;
				// Assets are matched on the book order number. The matching asset is bound and its
				// transmitter list reloaded, exactly as when a row is clicked in the asset table.
				for (int i = 0; i < getBindings().getDeclaracion().getBienesContinuadas().size(); i++) {
					bienContinuada = getBindings().getDeclaracion().getBienesContinuadas().get(i);

					// encontrado el bien de la operación continuada
					if (numeroLibro.equals(bienContinuada.getDatosBienContinuada().getNumeroOrdenLibroRegistro())) {
						try {
							bienContinuadaEdicion = bienContinuada.clonar();
							// hacer el binding
							getBindings().setBienOperacionContinuada(bienContinuadaEdicion);

						} catch (Exception ex) {
							log.fatal("No se ha podido copiar el bien de operación continuada al seleccionarlo en la tabla: "
									+ ExceptionUtils.getFullStackTrace(ex));
							SwingUtils.mostrarDialogo(getJFrame(),
									"error grave: no se pudo copiar el bien de operación continuada");
							getJFrame().getPanelOperacionContinuada()
									.limpiarSeleccionBienContinuada(false);
							return;
						}

						// limpiar la tabla los transmitentes del bien y cargar los correspondientes
						getPAModelo600Base().limpiaTablaTemporaldeTransmitentesDelBien();
						getPAModelo600Base().cargarRelacionTransmitentesDelBienSeleccionado();
						
						pboc.getJtxfFechaLibroRegistro().setText(
								bienContinuadaEdicion.getDatosBienContinuada().getFechaLibroRegistro());
						getBindings().setTransmitenteOperacionContinuada(
								getModuloPA600Impl().crearNuevoTransmitenteOperacionContinuada());

						// deshabilitar la botonera de transmitentes de la operación continuada
						getJFrame().getPanelOperacionContinuada()
								.setHabilitarBotoneraTransmitenteContinuada(false);
						// acciones permitidas en cada botonera
						getJFrame().getPanelOperacionContinuada().setHabilitarBotoneraBienContinuada(true);

						// si se ha seleccionado el transmitente
						if (!StringUtils.isBlank(nifTransmitente)) {
							// recorrer la tabla de los transmitentes en la operación continuada en
							// búsqueda de nuestro elemento
							TransmitenteContinuada transmitenteContinuada = null;
							TransmitenteContinuada transmitenteContinuadaEdicion = null;

							for (int j = 0; j < getBindings().getDeclaracion().getTransmitentesContinuadas().size(); j++) {
								transmitenteContinuada = getBindings().getDeclaracion().getTransmitentesContinuadas()
										.get(j);

								// el número de libro de este bien para la operación continuada es igual que el del bien de
								// este transmitente
								if (bienContinuada.getDatosBienContinuada().getNumeroOrdenLibroRegistro().equals(transmitenteContinuada.getDatosTransmitenteContinuada().getNumeroOrdenLibroRegistro())
										&& nifTransmitente.equals(transmitenteContinuada.getDatosTransmitenteContinuada().getDatosPersonales().getPasaporte())) {

									try {

										transmitenteContinuadaEdicion = transmitenteContinuada.clonar();
										
										getBindings()
												.setTransmitenteOperacionContinuada(
														transmitenteContinuadaEdicion);
									} catch (Exception ex) {
										log.fatal("No se ha podido copiar el transmitente de un bien de operación continuada al seleccionarlo en la tabla: "
												+ ExceptionUtils.getFullStackTrace(ex));
										SwingUtils.mostrarDialogo(getJFrame(),
												"error grave: no se pudo copiar el transmitente de un bien de operación continuada");
										getJFrame().getPanelOperacionContinuada()
												.limpiarSeleccionBienContinuada(false);
										return;
									}

									// "ES".equals... habilitar deshabilitar municipio y código postal
									getJFrame()
											.getPanelOperacionContinuada()
											.setHabilitarProvinciaMunicipioCodPostal(
													"ES".equals(transmitenteContinuadaEdicion.getDatosTransmitenteContinuada()
															.getDireccion().getCodPais()));
									ptoc.getJtxfMunicipioExtranjero().setText(
											transmitenteContinuadaEdicion.getDatosTransmitenteContinuada()
													.getDireccion().getMunicipioExtranjero());

									getJFrame().getPanelOperacionContinuada().setEstablecerToolTipText();

									// tras localizar el transmitente dejar operar
									// acciones permitidas en cada botonera
									getJFrame().getPanelOperacionContinuada().setHabilitarBotoneraTransmitenteContinuada(true);

									// The method stops at the first matching transmitter. If none
									// matches, the outer loop goes on, and a later asset with the
									// same book number is bound again.
									return;

								} // if el NIF del transmitente coincide
							} // for transmitentes de operaciones continuadas
						} // if (!StringUtils.isBlank(nifTransmitente))
					} // if el número de libro de la operación continuada es el mismo que el
						// seleccionado
				} // for bienes de operaciones continuadas
			} // if ("06".equals(mensaje.getSeccion()))
		} // if (e.getSource() == getJFrame().getPanelMensajes()) {
	}// itemStateChanged


	/**
	 * Si la forma de pago es "02", "04" o "05" habilitar el campo del código Iban;
	 * con "04" o "05" habilitar también el botón del fraccionamiento. En otro caso
	 * deshabilitarlos
	 */
	public void setHabilitarIBAN(String formaPagoActuaciones) {
		// deshabilitar por defecto IBAN y fraccionamiento
		getJFrame().getPanelSujetoPasivo().setHabilitarCodigoIBAN(false);
		getJFrame().getPanelSujetoPasivo().setHabilitarBotonFraccionamiento(false);

		// ("02", "05", "04") requieren código iban
		if ("02".equals(formaPagoActuaciones) || "05".equals(formaPagoActuaciones)
				|| "04".equals(formaPagoActuaciones)) {
			getJFrame().getPanelSujetoPasivo().setHabilitarCodigoIBAN(true);
			// fraccionamiento
			if ("05".equals(formaPagoActuaciones) || "04".equals(formaPagoActuaciones)) {
				getJFrame().getPanelSujetoPasivo().setHabilitarBotonFraccionamiento(true);
			}
		}// if
	}// setHabilitarIBAN

	/** bien seleccionado, mostrar sus importes de garantía hipotecaria */
	public void mostrarImportesGarantiaHipotecaria(Bien bienEdicion) {

		// Each of the four guarantee amounts is shown blank when null or zero. Otherwise it is
		// shown with a comma decimal separator, so 1000.25 becomes "1000,25".
		PanelGarantiaHipotecaria pgh = getJFrame().getPanelBien().getPanelDatosBienes()
				.getPanelEdicionEntidad().getPanelGarantiaHipotecaria();

		// principal
		if (bienEdicion.getGarantiaHipotecaria().getPrincipal() != null
				&& bienEdicion.getGarantiaHipotecaria().getPrincipal().doubleValue() != Double.valueOf(0)) {
			pgh.getJtxfPrincipal().setText(
					StringUtils.replace(bienEdicion.getGarantiaHipotecaria().getPrincipal()
							.toString(), ".", ","));
		} else {
			pgh.getJtxfPrincipal().setText(StringUtils.EMPTY);
		}
		// intereses
		if (bienEdicion.getGarantiaHipotecaria().getIntereses() != null
				&& bienEdicion.getGarantiaHipotecaria().getIntereses().doubleValue() != Double.valueOf(0)) {
			pgh.getJtxfIntereses().setText(
					StringUtils.replace(bienEdicion.getGarantiaHipotecaria().getIntereses()
							.toString(), ".", ","));
		} else {
			pgh.getJtxfIntereses().setText(StringUtils.EMPTY);
		}
		// costas
		if (bienEdicion.getGarantiaHipotecaria().getCostas() != null
				&& bienEdicion.getGarantiaHipotecaria().getCostas().doubleValue() != Double.valueOf(0)) {
			pgh.getJtxfCostas().setText(
					StringUtils.replace(bienEdicion.getGarantiaHipotecaria().getCostas().toString(),
							".", ","));
		} else {
			pgh.getJtxfCostas().setText(StringUtils.EMPTY);
		}
		// otros
		if (bienEdicion.getGarantiaHipotecaria().getOtros() != null
				&& bienEdicion.getGarantiaHipotecaria().getOtros().doubleValue() != Double.valueOf(0)) {
			pgh.getJtxfOtros().setText(
					StringUtils.replace(bienEdicion.getGarantiaHipotecaria().getOtros().toString(),
							".", ","));
		} else {
			pgh.getJtxfOtros().setText(StringUtils.EMPTY);
		}

	}// ---

	/** bien seleccionado, mostrar campos del bien rustico */
	public void mostrarCamposBienRustico(Bien bienEdicion) {
		// Text fields are copied as they are. Surface and declared values follow the same rule:
		// blank when null or zero, comma as the decimal separator.
		PanelBienInmuebleRustico pir = getJFrame().getPanelBien().getPanelDatosBienes()
				.getPanelEdicionEntidad().getPanelBienInmuebleRustico();

		pir.getJtxfDescripcionBien().setText(bienEdicion.getDatosBien().getDescripcionBien());

		pir.getJtxfPoligono().setText(bienEdicion.getDatosBienRustico().getPoligono());
		pir.getJtxfParcela().setText(bienEdicion.getDatosBienRustico().getParcela());
		pir.getJtxfParaje().setText(bienEdicion.getDatosBienRustico().getParaje());
		pir.getJtxfReferenciaCatastral().setText(
				bienEdicion.getDatosBienRustico().getReferenciaCatastral());
		if (bienEdicion.getDatosBienRustico().getSuperficie() != null
				&& bienEdicion.getDatosBienRustico().getSuperficie().doubleValue() != Double.valueOf(0)) {
			pir.getJtxfSuperficie().setText(
					StringUtils.replace(bienEdicion.getDatosBienRustico().getSuperficie().toString(),
							".", ","));
		} else {
			pir.getJtxfSuperficie().setText(StringUtils.EMPTY);
		}

		// valor declarado
		if (bienEdicion.getDatosBien().getValorTotalDeclarado() != null
				&& bienEdicion.getDatosBien().getValorTotalDeclarado().doubleValue() != Double.valueOf(0)) {
			pir.getJtxfValorTotalDeclaradoBien().setText(
					StringUtils.replace(bienEdicion.getDatosBien().getValorTotalDeclarado()
							.toString(), ".", ","));
		} else {
			pir.getJtxfValorTotalDeclaradoBien().setText(StringUtils.EMPTY);
		}
		if (bienEdicion.getDatosBien().getValorDeclaradoParteAdquirida() != null
				&& bienEdicion.getDatosBien().getValorDeclaradoParteAdquirida().doubleValue() != Double.valueOf(0)) {
			pir.getJtxfValorDeclaradoParteAdquirida().setText(
					StringUtils.replace(bienEdicion.getDatosBien().getValorDeclaradoParteAdquirida()
							.toString(), ".", ","));
		} else {
			pir.getJtxfValorDeclaradoParteAdquirida().setText(StringUtils.EMPTY);
		}
	}// mostrarCamposBienRustico

	/** bien seleccionado, mostrar campos del bien urbano */
	public void mostrarCamposBienUrbano(Bien bienEdicion) {
		// Urban address parts are copied as they are. Surface and the two declared values are
		// blank when null or zero.
		PanelBienInmuebleUrbano piu = getJFrame().getPanelBien().getPanelDatosBienes()
				.getPanelEdicionEntidad().getPanelBienInmuebleUrbano();

		piu.getJtxfDescripcionBien().setText(bienEdicion.getDatosBien().getDescripcionBien());

		piu.getJtxfNombreVia().setText(bienEdicion.getDatosBienUrbano().getNombreVia());
		piu.getJtxfNumero().setText(bienEdicion.getDatosBienUrbano().getNumero());
		piu.getJtxfEscalera().setText(bienEdicion.getDatosBienUrbano().getEscalera());
		piu.getJtxfPiso().setText(bienEdicion.getDatosBienUrbano().getPiso());
		piu.getJtxfPuerta().setText(bienEdicion.getDatosBienUrbano().getPuerta());
		piu.getJtxfReferenciaCatastral().setText(
				bienEdicion.getDatosBienUrbano().getReferenciaCatastral());
		if (bienEdicion.getDatosBienUrbano().getSuperficie() != null
				&& bienEdicion.getDatosBienUrbano().getSuperficie().doubleValue() != Double.valueOf(0)) {
			piu.getJtxfSuperficie().setText(
					StringUtils.replace(bienEdicion.getDatosBienUrbano().getSuperficie().toString(),
							".", ","));
		} else {
			piu.getJtxfSuperficie().setText(StringUtils.EMPTY);
		}

		// valor declarado
		if (bienEdicion.getDatosBien().getValorTotalDeclarado() != null
				&& bienEdicion.getDatosBien().getValorTotalDeclarado().doubleValue() != Double.valueOf(0)) {
			piu.getJtxfValorTotalDeclaradoBien().setText(
					StringUtils.replace(bienEdicion.getDatosBien().getValorTotalDeclarado()
							.toString(), ".", ","));
		} else {
			piu.getJtxfValorTotalDeclaradoBien().setText(StringUtils.EMPTY);
		}
		// incluir el valor declarado del bien para la parte adquirida
		if (bienEdicion.getDatosBien().getValorDeclaradoParteAdquirida() != null
				&& bienEdicion.getDatosBien().getValorDeclaradoParteAdquirida().doubleValue() != Double.valueOf(0)) {
			piu.getJtxfValorDeclaradoParteAdquirida().setText(
					StringUtils.replace(bienEdicion.getDatosBien().getValorDeclaradoParteAdquirida()
							.toString(), ".", ","));
		} else {
			piu.getJtxfValorDeclaradoParteAdquirida().setText(StringUtils.EMPTY);
		}
	}// mostrarCamposBienUrbano

	/** bien seleccionado, mostrar campos del bien mueble */
	public void mostrarCamposBienMueble(Bien bienEdicion) {
		// Movable goods have only a description and the two declared values. The values are blank
		// when null or zero.
		PanelBienBienesMuebles pbm = getJFrame().getPanelBien().getPanelDatosBienes()
				.getPanelEdicionEntidad().getPanelBienBienesMuebles();

		pbm.getJtxfDescripcionBien().setText(bienEdicion.getDatosBien().getDescripcionBien());

		if (bienEdicion.getDatosBien().getValorTotalDeclarado() != null
				&& bienEdicion.getDatosBien().getValorTotalDeclarado().doubleValue() != Double.valueOf(0)) {
			pbm.getJtxfValorTotalDeclaradoBien().setText(
					StringUtils.replace(bienEdicion.getDatosBien().getValorTotalDeclarado()
							.toString(), ".", ","));
		} else {
			pbm.getJtxfValorTotalDeclaradoBien().setText(StringUtils.EMPTY);
		}
		// incluir el valor declarado del bien para la parte adquirida
		if (bienEdicion.getDatosBien().getValorDeclaradoParteAdquirida() != null
				&& bienEdicion.getDatosBien().getValorDeclaradoParteAdquirida().doubleValue() != Double.valueOf(0)) {
			pbm.getJtxfValorDeclaradoParteAdquirida().setText(
					StringUtils.replace(bienEdicion.getDatosBien().getValorDeclaradoParteAdquirida()
							.toString(), ".", ","));
		} else {
			pbm.getJtxfValorDeclaradoParteAdquirida().setText(StringUtils.EMPTY);
		}

	}// mostrarCamposBienMueble

	public PAModelo600Base getPAModelo600Base() {
		return this.paModelo600Base;
	}

	/**
	 * The module is looked up through Locator on every call and is not cached here.
	 */
	public ModuloPA600Impl getModuloPA600Impl() {
		return Locator.getPA();
	}

	public JFrameModelo600 getJFrame() {
		return getPAModelo600Base().getJFrame();
	}

	public Bindings600 getBindings() {
		return getPAModelo600Base().getBindings();
	}

	/**
	 * The logger is created on the first call and reused afterwards.
	 */
	Logger getLog() {
		if (log == null) {
			log = Logger.getLogger(ControladorItemState.class);
		}
		return log;
	}
}
