/*
 * Validates a Fraccionamiento request for the PA business and records each problem as a Mensaje in
 * the mensajes list inherited from ValidadorComunImpl. isFraccionamientoValido resets that list
 * and checks the sections in a fixed order: model, interesado, representante, notification, debt,
 * IBAN, causes, legal cases, payment proposal and documentation. It returns false at the first
 * section that leaves errors. isDatosIntroducidosMIValidos instead checks that fields the program
 * fills itself arrive empty, and it gathers every offence before answering. Each private check
 * adds its errors and then returns !contieneErrores over the whole shared list, so its answer also
 * reflects errors added earlier in the same run.
 */
package org.bravanor.ext.pa.saf.logica.managers.impl;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.apache.commons.lang.StringUtils;
import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.bravanor.ext.pa.comun.logica.manager.ModeloComunException;
import org.bravanor.ext.pa.comun.logica.manager.util.ModelosUtils;
import org.bravanor.ext.pa.saf.logica.managers.Validador;
import org.bravanor.ext.pa.tributos.logica.ConstantesSeccionesComun;
import org.bravanor.ext.pa.tributos.logica.dto.DatosPersonales;
import org.bravanor.ext.pa.tributos.logica.dto.Direccion;
import org.bravanor.ext.pa.tributos.logica.dto.Fraccionamiento;
import org.bravanor.ext.pa.tributos.logica.dto.Iban;
import org.bravanor.ext.pa.tributos.logica.dto.Mensaje;
import org.bravanor.ext.pa.tributos.logica.dto.Persona;
import org.bravanor.ext.pa.tributos.logica.managers.impl.ValidadorComunImpl;
import org.bravanor.ext.pa.tributos.logica.managers.utils.GeneradorMensajes;
import org.bravanor.ext.pa.tributos.logica.managers.utils.PAValidacionUtils;
import org.bravanor.ext.pa.saf.logica.dto.item.ItemsSAF;

/**
 * Esta clase es el validador de la solicitud de fraccionamiento en todos sus
 * campos para el negocio PA.
 *
 */
public class ValidadorImpl extends ValidadorComunImpl implements Validador {


	/**
	 * Static, so all instances share it; it stays null until getLog first runs and creates it.
	 */
	private static Logger log = null;

	/**
	 * El método se encarga de validar la solicitud de fraccionamiento
	 * apartado a apartado, parando en el primero que contenga errores.
	 *
	 * @param fraccionamiento solicitud a validar
	 * @return true si la solicitud es válida
	 * @throws ModeloComunException
	 */
	@Override
	public boolean isFraccionamientoValido(Fraccionamiento fraccionamiento) throws ModeloComunException {
		// Each run starts from an empty list, so messages left by a previous call on the same
		// instance are dropped before any section adds to it.
		mensajes = new ArrayList<Mensaje>();
		getLog().info("--------------- Validando formulario de solicitud fraccionamiento ------------------");

		// A null request yields false without adding any message, so getMensajesAsString then
		// returns an empty list.
		if (fraccionamiento == null){
			getLog().info("Sin datos que validar [fraccionamiento vacía]");
			return false;
		}

		//  1º PASO - DATOS DE IDENTIFICACIÓN
		if(!isModeloValido(fraccionamiento.getModelo(), ConstantesSeccionesComun.SECCION_SAF_FORMULARIO)){
			getLog().info("--- Tipo de Modelo ---");
			return false;
		}

		// Under the interesado section only contact fields of the address are checked, as
		// isSujetoValido chooses by section.
		if(!isSujetoValido(fraccionamiento.getDeclarante(), ConstantesSeccionesComun.SECCION_SAF_INTERESADO)){
			getLog().info("--- Datos del interesado ---");
			return false;
		}

		// The representative is validated only when the request says representative data exist;
		// otherwise its fields are not looked at here.
		if (fraccionamiento.existenDatosRepresentantes() && !isSujetoValido(fraccionamiento.getRepresentante(), ConstantesSeccionesComun.SECCION_SAF_REPRESENTANTE)){
			getLog().info("--- Datos del representante ---");
			return false;
		}

		if(!isMedioNotificacionValido(fraccionamiento.getNotificado())){
			getLog().info("--- Datos de la direccion de notificacion ---");
			return false;
		}

		//  2º PASO - IDENTIFICACIÓN DE DEUDA && CUENTA DE ABONO
		if(!isIdentificacionDeudaValida((BigDecimal) fraccionamiento.getImporteDeuda(), (BigDecimal) fraccionamiento.getImporteIngresadoACuentaDeuda(), ConstantesSeccionesComun.SECCION_SAF_IDENTIFICACION_DEUDA)){
			getLog().info("--- Identificación de Deuda ---");
			return false;
		}

		// The IBAN check is delegated to PAValidacionUtils, which receives the shared list so its
		// errors are gathered with the rest.
		if (!PAValidacionUtils.isCodigoIbanValido(fraccionamiento.getIban().getCodigoIban(), Iban.Campos.CODIGO_IBAN_GRUPO_2.nombre, ConstantesSeccionesComun.SECCION_SAF_DOMICILIACION_BANCARIA, mensajes)){
			getLog().info("--- Datos del iban ---");
			return false;
		}

		//  3º PASO - CAUSAS DE SOLICITUD DE APLAZAMIENTO
		if(!isCausasValidas(fraccionamiento)){
			getLog().info("--- Causas de aplazamiento ---");
			return false;
		}

		//  4º PASO - SUPUESTOS LEGALES
		if(!isSupuestosValidos(fraccionamiento)){
			getLog().info("--- Supuestos legales requeridos ---");
			return false;
		}

		//  5º PASO - PROPUESTA DE PAGO Y DOCUMENTACIÓN
		if (!isCampoValido(ConstantesSeccionesComun.SECCION_SAF_PROPUESTA_PAGO, Fraccionamiento.Campos.PROPUESTA_DE_PAGO.nombre, fraccionamiento.getPropuestaDePago(), Fraccionamiento.Campos.PROPUESTA_DE_PAGO.formato, Fraccionamiento.Campos.PROPUESTA_DE_PAGO.tamano, false)){
			getLog().info("--- Propuesta de pago ---");
			return false;
		}

		if(!isDocumentacionRequeridaValida(fraccionamiento)){
			getLog().info("--- Datos de la documentación requerida ---");
			return false;
		}

		return true;
	}


	/**
	 * Checks fields the program sets itself: the interesado name and NIF, debt file and amount,
	 * IBAN code, bank name, and some notified-person data must arrive empty. A person type may
	 * only carry the value fixed for its role. Unlike isFraccionamientoValido it never stops
	 * early, so every disallowed field is reported together, each with CODIGO_NO_PERMITIDO. The
	 * result is true only when the list ends with no errors.
	 */
	@Override
	public boolean isDatosIntroducidosMIValidos(Fraccionamiento fraccionamiento) throws ModeloComunException {
		Persona declarante, representante, notificado;

		if (fraccionamiento != null){
			mensajes = new ArrayList<Mensaje>();
			declarante = fraccionamiento.getDeclarante();
			representante = fraccionamiento.getRepresentante();
			notificado = fraccionamiento.getNotificado();

			// Datos del interesado.
			if (StringUtils.isNotEmpty(declarante.getTipoPersona())  && !Persona.PERSONA_SUJETO_PASIVO.equals(declarante.getTipoPersona())){
				getLog().info("error: no se debe introducir el tipo de persona del declarante en la solicitud aplazamiento");
				GeneradorMensajes.addError(mensajes, ConstantesSeccionesComun.SECCION_SAF_INTERESADO, Persona.Campos.TIPO_PERSONA.nombre, GeneradorMensajes.CODIGO_NO_PERMITIDO, declarante.getTipoPersona());
			}
			if (StringUtils.isNotEmpty(declarante.getDatosPersonales().getNombre())){
				getLog().info("error: no se debe introducir el nombre del declarante en el en solicitud aplazamiento");
				GeneradorMensajes.addError(mensajes, ConstantesSeccionesComun.SECCION_SAF_INTERESADO, DatosPersonales.Campos.NOMBRE.nombre, GeneradorMensajes.CODIGO_NO_PERMITIDO, "establecido por el programa");
			}
			if (StringUtils.isNotEmpty(declarante.getDatosPersonales().getNif())){
				getLog().info("error: no se debe introducir el nif del declarante en el en solicitud aplazamiento");
				GeneradorMensajes.addError(mensajes, ConstantesSeccionesComun.SECCION_SAF_INTERESADO, DatosPersonales.Campos.NIF.nombre, GeneradorMensajes.CODIGO_NO_PERMITIDO, "establecido por el programa");
			}

			// Datos del representante.
			if (StringUtils.isNotEmpty(representante.getTipoPersona()) && !Persona.PERSONA_REPRESENTANTE.equals(representante.getTipoPersona())){
				getLog().info("error: no se debe introducir el tipo de persona del representante en la solicitud aplazamiento o no es correcto");
				GeneradorMensajes.addError(mensajes, ConstantesSeccionesComun.SECCION_SAF_REPRESENTANTE, Persona.Campos.TIPO_PERSONA.nombre, GeneradorMensajes.CODIGO_NO_PERMITIDO, representante.getTipoPersona());
			}

			// Medio de notificación.
			if (Direccion.TIPO_DIRECCION_POSTAL.equals(notificado.getDireccion().getTipoDireccion())){
				if (Persona.PERSONA_SUJETO_PASIVO.equals(notificado.getTipoPersona())) {
					if (StringUtils.isNotEmpty(notificado.getDatosPersonales().getNombre())){
						getLog().info("error: no se debe introducir el nombre del notificado en el en solicitud aplazamiento");
						GeneradorMensajes.addError(mensajes, ConstantesSeccionesComun.SECCION_SAF_NOTIFICADO, DatosPersonales.Campos.NOMBRE.nombre, GeneradorMensajes.CODIGO_NO_PERMITIDO, "establecido por el programa");
					}
					if (StringUtils.isNotEmpty(notificado.getDatosPersonales().getNif())){
						getLog().info("error: no se debe introducir el nif del notificado en el en solicitud aplazamiento");
						GeneradorMensajes.addError(mensajes, ConstantesSeccionesComun.SECCION_SAF_NOTIFICADO, DatosPersonales.Campos.NIF.nombre, GeneradorMensajes.CODIGO_NO_PERMITIDO, "establecido por el programa");
					}
				}
			} else if (Direccion.TIPO_DIRECCION_ELECTRONICA.equals(notificado.getDireccion().getTipoDireccion())){
				if (StringUtils.isNotEmpty(notificado.getTipoPersona())){
					getLog().info("error: no se debe introducir el tipo de persona del notificado en el fraccionamiento para tipo dirección electrónica");
					GeneradorMensajes.addError(mensajes, ConstantesSeccionesComun.SECCION_SAF_NOTIFICADO, Persona.Campos.TIPO_PERSONA.nombre, GeneradorMensajes.CODIGO_NO_PERMITIDO, "no requerido por el programa");
				}
			}

			// Identificación de deuda.
			if (StringUtils.isNotEmpty(fraccionamiento.getExpedienteDeuda())){
				getLog().info("error: no se debe introducir el expediente de la deuda en el en solicitud aplazamiento");
				GeneradorMensajes.addError(mensajes, ConstantesSeccionesComun.SECCION_SAF_FORMULARIO, Fraccionamiento.Campos.EXPEDIENTE_DEUDA.nombre, GeneradorMensajes.CODIGO_NO_PERMITIDO, "establecido por el programa");
			}
			// Any non-null amount is rejected, zero included, because only the presence of a value
			// is tested.
			if (fraccionamiento.getImporteDeuda() != null){
				getLog().info("error: no se debe introducir el importe de la deuda en el en solicitud aplazamiento");
				GeneradorMensajes.addError(mensajes, ConstantesSeccionesComun.SECCION_SAF_FORMULARIO, Fraccionamiento.Campos.IMPORTE_DEUDA.nombre, GeneradorMensajes.CODIGO_NO_PERMITIDO, "establecido por el programa");
			}

			// Cuenta de abono.
			if (fraccionamiento.getIban()!=null && StringUtils.isNotEmpty(fraccionamiento.getIban().getCodigoIban())){
				getLog().info("error: no se debe introducir el código del IBAN en el en solicitud aplazamiento");
				GeneradorMensajes.addError(mensajes, ConstantesSeccionesComun.SECCION_SAF_FORMULARIO, Iban.Campos.CODIGO_IBAN_GRUPO_1.nombre, GeneradorMensajes.CODIGO_NO_PERMITIDO, "establecido por el programa");
			}

			if (fraccionamiento.getIban()!=null && StringUtils.isNotEmpty(fraccionamiento.getIban().getDenominacionEntidad())){
				getLog().info("error: no se debe introducir la denominación de entidad bancaria en solicitud aplazamiento");
				GeneradorMensajes.addError(mensajes, ConstantesSeccionesComun.SECCION_SAF_FORMULARIO, Iban.Campos.DENOMINACION_ENTIDAD.nombre, GeneradorMensajes.CODIGO_NO_PERMITIDO, "establecido por el programa");
			}
		}

		return !GeneradorMensajes.contieneErrores(mensajes);
	}

	/**
	 * An address type is required. A postal address triggers the full person check under
	 * SECCION_SAF_NOTIFICADO, which is neither the interesado nor the representante section, so
	 * isSujetoValido validates the whole address. An electronic address gets no further check
	 * here. The return value of isSujetoValido is ignored because the answer is read from the
	 * shared list.
	 */
	private boolean isMedioNotificacionValido(Persona notificado) throws ModeloComunException {
		if (StringUtils.isEmpty(notificado.getDireccion().getTipoDireccion())){
			getLog().info("error: tipo de dirección obligatorio");
			GeneradorMensajes.addError(mensajes, ConstantesSeccionesComun.SECCION_SAF_NOTIFICADO, Direccion.Campos.TIPO_DIRECCION.nombre, GeneradorMensajes.CODIGO_OBLIGATORIO, "");
		}
		else {
			if (Direccion.TIPO_DIRECCION_POSTAL.equals(notificado.getDireccion().getTipoDireccion())){
				isSujetoValido(notificado, ConstantesSeccionesComun.SECCION_SAF_NOTIFICADO);
			}
		}

		return !GeneradorMensajes.contieneErrores(mensajes);
	}


	/**
	 * Treats the two cause options as a pair: at least one must be marked, not both, and the
	 * other-causes text must be present exactly when CausasOtras is marked. The checks are
	 * independent, so one request can collect several errors. For example, both options marked
	 * with empty text adds the both-marked error and also the missing-text error.
	 */
	private boolean isCausasValidas(Fraccionamiento fraccionamiento) {

		if (!fraccionamiento.existeCausaEstablecida()){
			getLog().info("error: No se ha marcado ninguna causa");
			GeneradorMensajes.addError(mensajes, ConstantesSeccionesComun.SECCION_SAF_CAUSAS, Fraccionamiento.Campos.CAUSAS_DIFICULTADES_ECONOMICAS_TRANSITORIAS.nombre, GeneradorMensajes.CODIGO_ERRONEO, "No se ha seleccionado ninguna causa.");
		}

		if (fraccionamiento.isCausasDificultadesEconomicasTransitorias() && fraccionamiento.isCausasOtras()){
			getLog().info("error: Se han marcado ambas causas");
			GeneradorMensajes.addError(mensajes, ConstantesSeccionesComun.SECCION_SAF_CAUSAS, Fraccionamiento.Campos.CAUSAS_DIFICULTADES_ECONOMICAS_TRANSITORIAS.nombre, GeneradorMensajes.CODIGO_ERRONEO, "Se han marcado ambas causas.");
		}

		if (fraccionamiento.isCausasOtras() && StringUtils.isEmpty(fraccionamiento.getCausasOtrasTexto())){
			getLog().info("error: No se han descrito las otras causas");
			GeneradorMensajes.addError(mensajes, ConstantesSeccionesComun.SECCION_SAF_CAUSAS, Fraccionamiento.Campos.CAUSAS_OTRAS.nombre, GeneradorMensajes.CODIGO_ERRONEO, "No se han descrito otras causas de aplazamiento");
		}

		if (!fraccionamiento.isCausasOtras() && !StringUtils.isEmpty(fraccionamiento.getCausasOtrasTexto())){
			getLog().info("error: No se ha marcado otras causas pero hay texto descrito");
			GeneradorMensajes.addError(mensajes, ConstantesSeccionesComun.SECCION_SAF_CAUSAS, Fraccionamiento.Campos.CAUSAS_OTRAS.nombre, GeneradorMensajes.CODIGO_ERRONEO, "No se ha marcado otras causas pero hay texto");
		}

		return !GeneradorMensajes.contieneErrores(mensajes);
	}

	/**
	 * Transmisiones and sucesiones models need either a general case or a special case of their
	 * own kind. The general checks run next, and the special checks run only if those return true.
	 * Because that result reads the whole list, an error from the first two checks also skips the
	 * special checks.
	 */
	private boolean isSupuestosValidos(Fraccionamiento fraccionamiento) {

		if (ModelosUtils.isModeloTransmisiones(fraccionamiento.getModelo()) && !fraccionamiento.existeSupuestoGeneralEstablecido() && !fraccionamiento.existeSupuestoEspecialTransmisionesEstablecido()){
			getLog().info("error: obligatorio seleccionar una opción de supuestos ");
			GeneradorMensajes.addError(mensajes, ConstantesSeccionesComun.SECCION_SAF_SUPUESTOS, Fraccionamiento.Campos.SUPUESTOS_LEGALES.nombre, GeneradorMensajes.CODIGO_OBLIGATORIO, "(seleccione uno de los supuestos generales/especiales)");
		}

		if (ModelosUtils.isModeloSucesiones(fraccionamiento.getModelo()) && !fraccionamiento.existeSupuestoGeneralEstablecido() && !fraccionamiento.existeSupuestoEspecialSucesionesEstablecido()){
			getLog().info("error: obligatorio seleccionar una opción de supuestos ");
			GeneradorMensajes.addError(mensajes, ConstantesSeccionesComun.SECCION_SAF_SUPUESTOS, Fraccionamiento.Campos.SUPUESTOS_LEGALES.nombre, GeneradorMensajes.CODIGO_OBLIGATORIO, "(seleccione uno de los supuestos generales/especiales)");
		}

		if (isSupuestosGeneralesValidos(fraccionamiento)){
			isSupuestosEspecialesValidos(fraccionamiento);
		}

		return !GeneradorMensajes.contieneErrores(mensajes);
	}

	/**
	 * Models other than transmisiones and sucesiones must mark a general case. Otherwise, for any
	 * model, marking both the debts-up-to-without-guarantee and the higher-debts-with-guarantee
	 * options is an error. Because of the else, a missing general case is reported alone.
	 */
	private boolean isSupuestosGeneralesValidos(Fraccionamiento fraccionamiento) {

		if (!ModelosUtils.isModeloTransmisiones(fraccionamiento.getModelo()) && !ModelosUtils.isModeloSucesiones(fraccionamiento.getModelo()) && !fraccionamiento.existeSupuestoGeneralEstablecido()){
			getLog().info("error: obligatorio seleccionar una opción de supuestos generales");
			GeneradorMensajes.addError(mensajes, ConstantesSeccionesComun.SECCION_SAF_SUPUESTOS, Fraccionamiento.Campos.SUPUESTOS_LEGALES.nombre, GeneradorMensajes.CODIGO_OBLIGATORIO, "(seleccione uno de los supuestos generales)");
		}
		else if (fraccionamiento.isSupuestosGeneralesDeudasHastaSinGarantia() && fraccionamiento.isSupuestosGeneralesDeudasSuperioresConGarantia()){
			getLog().info("error: oligatorio seleccionar SOLO UNA opción de supuestos generales - importe solicitud");
			GeneradorMensajes.addError(mensajes, ConstantesSeccionesComun.SECCION_SAF_SUPUESTOS, Fraccionamiento.Campos.SUPUESTOS_LEGALES.nombre, GeneradorMensajes.CODIGO_ERRONEO, "(seleccione solo uno de los supuestos generales)");
		}

		return !GeneradorMensajes.contieneErrores(mensajes);
	}

	/**
	 * Special cases must match the model: IGIC and AIEM models allow none, sucesiones models allow
	 * no transmisiones ones, and transmisiones models allow no sucesiones ones. For transmisiones,
	 * the otros option requires its text. For every model, that text without the option marked is
	 * an error.
	 */
	private boolean isSupuestosEspecialesValidos(Fraccionamiento fraccionamiento) {

		if ( (ModelosUtils.isModeloIgic(fraccionamiento.getModelo()) || ModelosUtils.isModeloAiem(fraccionamiento.getModelo())) && fraccionamiento.existeSupuestoEspecialEstablecido()){
			getLog().info("error: datos en supuestos especiales de suceciones y transmisiones no requeridos en el modelo");
			GeneradorMensajes.addError(mensajes, ConstantesSeccionesComun.SECCION_SAF_SUPUESTOS, Fraccionamiento.Campos.SECCION_SUPUESTOS_ESPECIALES_SUCESIONES_TRANSMISIONES.nombre, GeneradorMensajes.CODIGO_NO_PERMITIDO, "Datos Sucesiones y/o Transmisiones no requeridos en el modelo");
		}
		if (ModelosUtils.isModeloSucesiones(fraccionamiento.getModelo()) && fraccionamiento.existeSupuestoEspecialTransmisionesEstablecido()){
			getLog().info("error: datos en supuestos especiales de transmisiones no requeridos en el modelo");
			GeneradorMensajes.addError(mensajes, ConstantesSeccionesComun.SECCION_SAF_SUPUESTOS, Fraccionamiento.Campos.SECCION_SUPUESTOS_ESPECIALES_SUCESIONES_TRANSMISIONES.nombre, GeneradorMensajes.CODIGO_NO_PERMITIDO, "Datos Transmisiones no requeridos en el modelo");
		}
		if (ModelosUtils.isModeloTransmisiones(fraccionamiento.getModelo())){
			if (fraccionamiento.existeSupuestoEspecialSucesionesEstablecido()){
				getLog().info("error: datos en supuestos especiales de sucesiones no requeridos en el modelo");
				GeneradorMensajes.addError(mensajes, ConstantesSeccionesComun.SECCION_SAF_SUPUESTOS, Fraccionamiento.Campos.SECCION_SUPUESTOS_ESPECIALES_SUCESIONES_TRANSMISIONES.nombre, GeneradorMensajes.CODIGO_NO_PERMITIDO, "Datos Sucesiones no requeridos en el modelo");
			}
			if (fraccionamiento.isSupuestosEspecialesTransmisionesOtros() && StringUtils.isEmpty(fraccionamiento.getSupuestosEspecialesTransmisionesOtrosTexto())){
				getLog().info("error: No se han descrito los otras supuestos especiales para transmisiones");
				GeneradorMensajes.addError(mensajes, ConstantesSeccionesComun.SECCION_SAF_SUPUESTOS, Fraccionamiento.Campos.SUPUESTOS_ESPECIALES_TRANSMISIONES_OTROS_TEXTO.nombre, GeneradorMensajes.CODIGO_ERRONEO, "No se han descrito otros supuestos especiales para transmisiones");
			}
		}
		if (!fraccionamiento.isSupuestosEspecialesTransmisionesOtros() && StringUtils.isNotEmpty(fraccionamiento.getSupuestosEspecialesTransmisionesOtrosTexto())){
			getLog().info("error: Otros supuestos especiales transmisiones desactivado pero hay texto");
			GeneradorMensajes.addError(mensajes, ConstantesSeccionesComun.SECCION_SAF_SUPUESTOS, Fraccionamiento.Campos.SUPUESTOS_ESPECIALES_TRANSMISIONES_OTROS_TEXTO.nombre, GeneradorMensajes.CODIGO_ERRONEO, "Establecidos otros supuestos especiales para transmisiones sin marca su opción");
		}

		return !GeneradorMensajes.contieneErrores(mensajes);
	}

	/**
	 * The official-model mark is always required. IGIC documentation is forbidden for models that
	 * are neither IGIC nor AIEM. For those two models it depends on the general case: higher debts
	 * with guarantee require every IGIC document, and debts up to the limit without guarantee
	 * allow none.
	 */
	private boolean isDocumentacionRequeridaValida(Fraccionamiento fraccionamiento) {

		if (!fraccionamiento.isDocumentacionModeloOficial()){
			getLog().info("error: marca de modelo oficial original debidamente cumplimentado obligatoria");
			GeneradorMensajes.addError(mensajes, ConstantesSeccionesComun.SECCION_SAF_DOCUMENTACION_REQUERIDA, Fraccionamiento.Campos.DOCUMENTACION_MODELO_OFICIAL.nombre, GeneradorMensajes.CODIGO_OBLIGATORIO);
		}

		if ( !ModelosUtils.isModeloIgic(fraccionamiento.getModelo()) && !ModelosUtils.isModeloAiem(fraccionamiento.getModelo()) ){
			if (fraccionamiento.existeDocumentacionIGICObligatoriaEstablecida()){
				getLog().info("error: el modelo no requiere documentación obligatoria de igic");
				GeneradorMensajes.addError(mensajes, ConstantesSeccionesComun.SECCION_SAF_DOCUMENTACION_REQUERIDA, Fraccionamiento.Campos.SECCION_DOCUMENTACION_FACTURAS_IGIC.nombre, GeneradorMensajes.CODIGO_NO_PERMITIDO, "el modelo no requiere documentación obligatoria de igic");
			}
		}
		else {
			if (fraccionamiento.isSupuestosGeneralesDeudasSuperioresConGarantia() && !fraccionamiento.isTodaDocumentacionIGICObligatoriaEstablecida()) {
				getLog().info("error: opciones de supuestos generales deudas superiores, sin marcar documentación obligatoria de igic");
				GeneradorMensajes.addError(mensajes, ConstantesSeccionesComun.SECCION_SAF_DOCUMENTACION_REQUERIDA, Fraccionamiento.Campos.SUPUESTOS_GENERALES_DEUDAS_SUPERIORES_CON_GARANTIA.nombre, GeneradorMensajes.CODIGO_REQUIERE, "", "establecer todas las opciones de <Otra documentación para deudas superiores a 30.000 euros> ");
			}
			if (fraccionamiento.isSupuestosGeneralesDeudasHastaSinGarantia() && fraccionamiento.existeDocumentacionIGICObligatoriaEstablecida()){
				getLog().info("error: opciones de supuestos generales deudas hasta, no debe seleccionarse ninguna documentación obligatoria de igic");
				GeneradorMensajes.addError(mensajes, ConstantesSeccionesComun.SECCION_SAF_DOCUMENTACION_REQUERIDA, Fraccionamiento.Campos.SECCION_DOCUMENTACION_FACTURAS_IGIC.nombre, GeneradorMensajes.CODIGO_NO_PERMITIDO, "opciones indicadas en <Otra documentación para deudas superiores a 30.000 euros>");
			}
		}

		// The free-text documentation field is checked last; a failure returns false directly
		// instead of reading the list as the other exits do.
		if (!isCampoValido(ConstantesSeccionesComun.SECCION_SAF_DOCUMENTACION_REQUERIDA, Fraccionamiento.Campos.DOCUMENTACION_OTROS_TEXTO.nombre, fraccionamiento.getDocumentacionOtrosTexto(), Fraccionamiento.Campos.DOCUMENTACION_OTROS_TEXTO.formato, Fraccionamiento.Campos.DOCUMENTACION_OTROS_TEXTO.tamano, false)){
			getLog().info("--- Propuesta de pago ---");
			return false;
		}

		return !GeneradorMensajes.contieneErrores(mensajes);
	}

	/**
	 * Rejects any model that ModelosUtils.isModeloConSolicitudFraccionamiento does not accept, and
	 * puts the given value into the message so the refused model is named.
	 */
	private boolean isModeloValido(String modelo, String seccion) throws ModeloComunException{

		if (!ModelosUtils.isModeloConSolicitudFraccionamiento(modelo)){
			getLog().info("error: el modelo "+Fraccionamiento.Campos.MODELO.nombre+" no está contemplado para el fraccionamiento");
			GeneradorMensajes.addError(mensajes, seccion, Fraccionamiento.Campos.MODELO.nombre, GeneradorMensajes.CODIGO_ERRONEO, "El modelo "+modelo+" no está soportado");
		}

		return !GeneradorMensajes.contieneErrores(mensajes);
	}

	/**
	 * A null amount paid on account skips the check and returns true without reading the list.
	 * Otherwise the debt must not be smaller than that amount. A debt of 100 with 150 on account
	 * adds an error, while 150 with 150 passes because BigDecimal.compareTo returns 0.
	 */
	private boolean isIdentificacionDeudaValida(BigDecimal importeDeuda, BigDecimal importeACuenta, String seccion) {

		if (importeACuenta == null) {
			return true;
		}

		if (importeDeuda.compareTo(importeACuenta) == -1){
			getLog().info("error: Importe deuda es menor que ingresado a cuenta");
			GeneradorMensajes.addError(mensajes, seccion, Fraccionamiento.Campos.IMPORTE_INGRESADO_A_CUENTA_DEUDA.nombre, GeneradorMensajes.CODIGO_ERRONEO, "Importe deuda es menor que ingresado a cuenta");
		}

		return !GeneradorMensajes.contieneErrores(mensajes);
	}

	/**
	 * Validates a person under the given section. It returns false at once when the person type is
	 * not in ItemsSAF.ITEM_TIPO_PERSONA or when the PERSONA_OTROS denominación check fails. Any
	 * other outcome is read from the shared list.
	 */
	private boolean isSujetoValido(Persona persona, String seccion) throws ModeloComunException{


		if (!validaCampoEnLista(seccion, Persona.Campos.TIPO_PERSONA.nombre, persona.getTipoPersona(), ItemsSAF.ITEM_TIPO_PERSONA)){
			return false;
		}

		// Para el tipo de persona "OT" la denominación es obligatoria
		if (Persona.PERSONA_OTROS.equals(persona.getTipoPersona()) && !isCampoValido(seccion, DatosPersonales.Campos.DENOMINACION.nombre, persona.getDatosPersonales().getDenominacion(), DatosPersonales.Campos.DENOMINACION.formato, DatosPersonales.Campos.DENOMINACION.tamano, true)){
			return false;
		}

		// Personal data are checked with index 0. Address checks run only when those pass, so a
		// person with bad personal data reports no address errors.
		if (isDatosPersonalesValidos(persona.getDatosPersonales(), 0, seccion)){

			// Sections other than interesado and representante get the full address check; those
			// two get only the contact fields.
			if (!ConstantesSeccionesComun.SECCION_SAF_INTERESADO.equals(seccion) && !ConstantesSeccionesComun.SECCION_SAF_REPRESENTANTE.equals(seccion)){
				isDireccionValida(persona.getDireccion(), 0, seccion);
			}
			else {
				isDireccionMinima(persona, seccion); // persona = interesado o representante
			}
		}

		return !GeneradorMensajes.contieneErrores(mensajes);
	}

	/**
	 * Valida los medios de contacto de la persona: teléfono, teléfono móvil,
	 * email y fax.
	 */
	private boolean isDireccionMinima(Persona persona, String seccion) {

		// Each result is ignored; errors stay in the shared list and the final line reads them.
		// All four calls pass 0 as the index and false as the last flag.
		isCampoValido (seccion, Direccion.Campos.TELEFONO.nombre, persona.getDireccion().getTelefono(), Direccion.Campos.TELEFONO.formato, Direccion.Campos.TELEFONO.tamano, 0, false);
		isCampoValido (seccion, Direccion.Campos.TELEFONO_MOVIL.nombre, persona.getDireccion().getTelefonoMovil(), Direccion.Campos.TELEFONO_MOVIL.formato, Direccion.Campos.TELEFONO_MOVIL.tamano, 0, false);
		isCampoValido (seccion, Direccion.Campos.EMAIL.nombre, persona.getDireccion().getEmail(), "^[_A-Z0-9-\\+]+(\\.[_A-Z0-9-]+)*@[A-Z0-9-]+(\\.[A-Z0-9]+)*(\\.[A-Z]{2,})$", "Ejemplo: DIRECCIONCORREO@DOMINIO.COM", Direccion.Campos.EMAIL.tamano, 0, false);
		isCampoValido (seccion, Direccion.Campos.FAX.nombre, persona.getDireccion().getFax(), Direccion.Campos.FAX.formato, Direccion.Campos.FAX.tamano, 0, false);

		return !GeneradorMensajes.contieneErrores(mensajes);
	}

	/*****************************************HELPERS**********************************************/
	private Logger getLog(){
		// Created on the first call and reused after that through the static field.
		if (log == null){
			log = LogManager.getLogger(ValidadorImpl.class);
		}
		return log;
	}

	/**
	 * Formats every message read through getMensajes as code, colon and description, in list
	 * order. A message with code C and description D becomes "C:D".
	 */
	@Override
	public List<String> getMensajesAsString(){
		List<Mensaje> mensajeList = this.getMensajes();
		List<String> mensajeStringList = new ArrayList<String>();
		Mensaje mensaje;
		Iterator<Mensaje> iterator = mensajeList.iterator();
		while (iterator.hasNext()) {
			mensaje = iterator.next();
			mensajeStringList.add(mensaje.getCodigo()+":"+mensaje.getDescripcion());
		}
		return mensajeStringList;
	}

}
