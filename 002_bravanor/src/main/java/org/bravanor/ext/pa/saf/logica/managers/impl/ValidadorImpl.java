/*
 * Checks a fraccionamiento (payment installment) request form and collects any problems as
 * messages in the inherited mensajes list, each tagged with a section code such as "9001".
 * isFraccionamientoValido clears the list and then checks one form section at a time, in a fixed
 * order, stopping at the first section that leaves errors. Most helpers return whether the whole
 * list holds errors, not only their own, so a failure anywhere also makes later helper calls
 * report false. isDatosIntroducidosMIValidos is a separate pass: it flags fields that the program
 * fills in itself and that the user must leave empty. getMensajesAsString turns the collected
 * messages into text.
 */
package org.bravanor.ext.pa.saf.logica.managers.impl;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.apache.commons.lang.StringUtils;
import org.apache.log4j.Logger;
import org.bravanor.ext.pa.comun.logica.manager.ModeloComunException;
import org.bravanor.ext.pa.comun.logica.manager.util.ModelosUtils;
import org.bravanor.ext.pa.saf.logica.managers.Validador;
import org.bravanor.ext.pa.tributos.logica.dto.DatosPersonales;
import org.bravanor.ext.pa.tributos.logica.dto.Direccion;
import org.bravanor.ext.pa.tributos.logica.dto.Fraccionamiento;
import org.bravanor.ext.pa.tributos.logica.dto.Iban;
import org.bravanor.ext.pa.tributos.logica.dto.Mensaje;
import org.bravanor.ext.pa.tributos.logica.dto.Persona;
import org.bravanor.ext.pa.tributos.logica.managers.impl.ValidadorComunImpl;
import org.bravanor.ext.pa.tributos.logica.managers.utils.GeneradorMensajes;
import org.bravanor.ext.pa.tributos.logica.managers.utils.PAValidacionUtils;

/**
 * Clase validadora del formulario de datos de aplazamiento aportados en la solicitud de fraccionamiento
 *
 */
public class ValidadorImpl extends ValidadorComunImpl implements Validador {

	/**
	 * Static and created lazily by getLog, so all instances share one logger.
	 */
	private static Logger log = null;

	/**
	 * Returns true only when every section passes. The order matters because each helper judges
	 * the shared list as a whole. The last step needs getMensajes() to be completely empty, which
	 * is stricter than contieneErrores: any message at all makes the result false.
	 */
	@Override
	public boolean isFraccionamientoValido(Fraccionamiento fraccionamiento) throws ModeloComunException {
		// A new list for each call, so messages from an earlier validation never change this
		// result.
		mensajes = new ArrayList<Mensaje>();

		getLog().info("--------------- Validando formulario de solicitud fraccionamiento ------------------");
		// A null form returns false without adding a message, so the caller sees false with an
		// empty message list.
		if (fraccionamiento == null) {
			getLog().info("Sin datos que validar [fraccionamiento vacía]");
			return false;
		}

		// Runs first while the list is still empty, so its result reflects only the model check.
		if (!isModeloValido(fraccionamiento.getModelo(), "9000")) {
			getLog().info("--- Tipo de Modelo ---");
			return false;
		}

		// The declarante is always checked as section "9001", which makes isSujetoValido check
		// only the minimal contact fields, not a full address.
		if (!isSujetoValido(fraccionamiento.getDeclarante(), "9001")) {
			getLog().info("--- Datos del interesado ---");
			return false;
		}

		// The representative is checked only if at least one of the six fields read by
		// existenDatosRepresentantes is filled. For example, an email alone triggers the full
		// subject check, including the TipoPersona list lookup.
		if (existenDatosRepresentantes(fraccionamiento.getRepresentante())) {
			if (!isSujetoValido(fraccionamiento.getRepresentante(), "9002")) {
				getLog().info("--- Datos del representante ---");
				return false;
			}
		}

		if (!isMedioNotificacionValido(fraccionamiento.getNotificado())) {
			getLog().info("--- Datos de la direccion de notificacion ---");
			return false;
		}

		// Debt check for section "9004". It is skipped entirely when no amount paid on account is
		// given.
		if (!isIdentificacionDeudaValida(
			(BigDecimal) fraccionamiento.getImporteDeuda(),
			(BigDecimal) fraccionamiento.getImporteIngresadoACuentaDeuda(), "9004")) {
			getLog().info("--- Identificación de Deuda ---");
			return false;
		}

		// The IBAN utility writes any error directly into mensajes. The group-2 field name is the
		// label attached to that error.
		if (!PAValidacionUtils.isCodigoIbanValido(fraccionamiento.getIban().getCodigoIban(),
			Iban.Campos.CODIGO_IBAN_GRUPO_2.nombre, "9005", mensajes)) {
			getLog().info("--- Datos del iban ---");
			return false;
		}

		// An empty text fails only when the otras causas flag is set; text without the flag is not
		// checked here.
		if (!isCausasOtrosTextoValido(fraccionamiento.isCausasOtras(), fraccionamiento.getCausasOtrasTexto(), "9006")) {
			getLog().info("--- Causas de aplazamiento ---");
			return false;
		}

		if (!isSupuestosValidos(fraccionamiento)) {
			getLog().info("--- Supuestos legales requeridos ---");
			return false;
		}

		// Checks the payment proposal against the format and size declared for it in
		// Fraccionamiento.Campos, under section "9008".
		if (!isCampoValido("9008", Fraccionamiento.Campos.PROPUESTA_DE_PAGO.nombre,
			fraccionamiento.getPropuestaDePago(), Fraccionamiento.Campos.PROPUESTA_DE_PAGO.formato,
			Fraccionamiento.Campos.PROPUESTA_DE_PAGO.tamano, false)) {
			getLog().info("--- Propuesta de pago ---");
			return false;
		}

		if (!isDocumentacionRequeridaValida(fraccionamiento)) {
			getLog().info("--- Datos de la documentación requerida ---");
			return false;
		}

		if (getMensajes().size() == 0) {
			return true;
		}
		return false;
	}

	/**
	 * Unlike isFraccionamientoValido, this method runs every check and does not stop early, adding
	 * one "06" error per field that must stay empty. When fraccionamiento is null the list is not
	 * reset, so the result comes from whatever messages the previous call left.
	 */
	@Override
	public boolean isDatosIntroducidosMIValidos(Fraccionamiento fraccionamiento) throws ModeloComunException {
		if (fraccionamiento != null) {
			mensajes = new ArrayList<Mensaje>();
			// The declarante, representante and notificado (and their nested data and address
			// objects) are read without null checks, so the form must always carry all three.
			Persona declarante = fraccionamiento.getDeclarante();
			Persona representante = fraccionamiento.getRepresentante();
			Persona notificado = fraccionamiento.getNotificado();

			// DATOS PERSONALES DECLARANTE NO DEBEN ESTAR RELLENOS
			if (StringUtils.isNotEmpty(declarante.getTipoPersona()) &&
				!"SP".equals(declarante.getTipoPersona())) {
				// The declarante's type may be empty or "SP". Any other value, for example "OT",
				// adds a 9001 TIPO_PERSONA error that carries the submitted value as its detail.
				getLog().info(
					"error: no se debe introducir el tipo de persona del declarante en la solicitud aplazamiento");
				GeneradorMensajes.addError(mensajes, "9001", Persona.Campos.TIPO_PERSONA.nombre, "06",
					declarante.getTipoPersona());
			}

			if (StringUtils.isNotEmpty(declarante.getDatosPersonales().getNombre())) {
				getLog().info("error: no se debe introducir el nombre del declarante en el en solicitud aplazamiento");
				GeneradorMensajes.addError(mensajes, "9001", DatosPersonales.Campos.NOMBRE.nombre, "06",
					"establecido por el programa");
			}

			if (StringUtils.isNotEmpty(declarante.getDatosPersonales().getNif())) {
				getLog().info("error: no se debe introducir el nif del declarante en el en solicitud aplazamiento");
				GeneradorMensajes.addError(mensajes, "9001", DatosPersonales.Campos.NIF.nombre, "06",
					"establecido por el programa");
			}

			// DATOS PERSONALES DEL REPRESENTANTE NO DEBEN ESTAR RELLENOS
			if (StringUtils.isNotEmpty(representante.getTipoPersona()) &&
				!"RP".equals(representante.getTipoPersona())) {
				// The same rule applies to the representative, but the only accepted non-empty
				// value is "RP".
				getLog().info(
					"error: no se debe introducir el tipo de persona del representante en la solicitud aplazamiento o no es correcto");
				GeneradorMensajes.addError(mensajes, "9002", Persona.Campos.TIPO_PERSONA.nombre, "06",
					representante.getTipoPersona());
			}

			// What the notificado must leave empty depends on the address type. For "DP" with type
			// "SP", name and NIF must be empty. For "DE", the person type must be empty. For any
			// other or empty address type nothing is checked here.
			if ("DP".equals(notificado.getDireccion().getTipoDireccion())) {
				// DATOS PERSONALES DEL NOTIFICADO NO DEBEN ESTAR RELLENOS

				if ("SP".equals(notificado.getTipoPersona())) {

					if (StringUtils.isNotEmpty(notificado.getDatosPersonales().getNombre())) {
						getLog().info(
							"error: no se debe introducir el nombre del notificado en el en solicitud aplazamiento");
						GeneradorMensajes.addError(mensajes, "9003", DatosPersonales.Campos.NOMBRE.nombre, "06",
							"establecido por el programa");
					}
					if (StringUtils.isNotEmpty(notificado.getDatosPersonales().getNif())) {
						getLog().info("error: no se debe introducir el nif del notificado en el en solicitud aplazamiento");
						GeneradorMensajes.addError(mensajes, "9003", DatosPersonales.Campos.NIF.nombre, "06",
							"establecido por el programa");
					}

				}

			} else if ("DE".equals(notificado.getDireccion().getTipoDireccion())) {
				if (StringUtils.isNotEmpty(notificado.getTipoPersona())) {
					getLog().info(
						"error: no se debe introducir el tipo de persona del notificado en el fraccionamiento para tipo dirección electrónica");
					GeneradorMensajes.addError(mensajes, "9003", Persona.Campos.TIPO_PERSONA.nombre, "06",
						"no requerido por el programa");
				}
			}

			// The remaining fields are checked under section "9000".
			if (StringUtils.isNotEmpty(fraccionamiento.getExpedienteDeuda())) {
				getLog().info("error: no se debe introducir el expediente de la deuda en el en solicitud aplazamiento");
				GeneradorMensajes.addError(mensajes, "9000", Fraccionamiento.Campos.EXPEDIENTE_DEUDA.nombre, "06",
					"establecido por el programa");
			}

			// Any non-null amount counts as entered, including zero.
			if (fraccionamiento.getImporteDeuda() != null) {
				getLog().info("error: no se debe introducir el importe de la deuda en el en solicitud aplazamiento");
				GeneradorMensajes.addError(mensajes, "9000", Fraccionamiento.Campos.IMPORTE_DEUDA.nombre, "06",
					"establecido por el programa");
			}

			// A missing IBAN object is accepted here. The error is labelled with the group-1 field
			// name.
			if (fraccionamiento.getIban() != null && StringUtils.isNotEmpty(fraccionamiento.getIban().getCodigoIban())) {
				getLog().info("error: no se debe introducir el código del IBAN en el en solicitud aplazamiento");
				GeneradorMensajes.addError(mensajes, "9000", Iban.Campos.CODIGO_IBAN_GRUPO_1.nombre, "06",
					"establecido por el programa");
			}

			if (StringUtils.isNotEmpty(fraccionamiento.getDenominacionEntidad())) {
				getLog()
					.info(
						"error: no se debe introducir la denominación de entidad bancaria en solicitud aplazamiento");
				GeneradorMensajes.addError(mensajes, "9000",
					Fraccionamiento.Campos.DENOMINACION_ENTIDAD.nombre, "06", "establecido por el programa");
			}
		}

		// The result is decided by error messages only, not by the size of the list.
		return !GeneradorMensajes.contieneErrores(mensajes);
	}

	/**
	 * An empty address type adds a "00" (mandatory) error. "DP" runs a full subject check, using
	 * section "0110" when the notificado is the representative and "9003" otherwise. Neither code
	 * is 9001 or 9002, so isSujetoValido checks the full address. Other types such as "DE" add
	 * nothing here. The return value of isSujetoValido is ignored because the result is read from
	 * the list.
	 */
	private boolean isMedioNotificacionValido(Persona notificado) throws ModeloComunException {
		if (StringUtils.isEmpty(notificado.getDireccion().getTipoDireccion())) {
			getLog().info("error: tipo de dirección obligatorio");
			GeneradorMensajes.addError(mensajes, "9003", Direccion.Campos.TIPO_DIRECCION.nombre, "00", "");
		} else if ("DP".equals(notificado.getDireccion().getTipoDireccion())) {
			if (notificado.isRepresentante()) {
				isSujetoValido(notificado, "0110");
			} else {
				isSujetoValido(notificado, "9003");
			}
		}
		return !GeneradorMensajes.contieneErrores(mensajes);
	}

	private boolean isSupuestosValidos(Fraccionamiento fraccionamiento) {
		// en transmisiones basta con un supuesto general o uno especial de transmisiones
		if (ModelosUtils.isModeloTransmisiones(fraccionamiento.getModelo())
			&& !isAlgunSupuestoGeneralEstablecido(fraccionamiento)
			&& !isAlgunSupuestoEspecialTransmisionesEstablecido(fraccionamiento)) {
			getLog().info("error: obligatorio seleccionar una opción de supuestos ");
			GeneradorMensajes.addError(mensajes, "9007", Fraccionamiento.Campos.SUPUESTOS_LEGALES.nombre, "00",
				"(seleccionar uno de los supuestos generales/especiales)");
		}

		if (isSupuestosGeneralesValidos(fraccionamiento)) {
			isSupuestosEspecialesValidos(fraccionamiento);
		}

		return !GeneradorMensajes.contieneErrores(mensajes);
	}

	/**
	 * Outside transmisiones, one of the two general cases is required. In every model, selecting
	 * both is an error. A transmisiones form with neither selected gets no error here, because
	 * isSupuestosValidos already reported it.
	 */
	private boolean isSupuestosGeneralesValidos(Fraccionamiento fraccionamiento) {
		// fuera de transmisiones los generales son obligatorios; en todo caso, uno sólo
		if (!ModelosUtils.isModeloTransmisiones(fraccionamiento.getModelo())
			&& !fraccionamiento.isSupuestosGeneralesDeudasHastaSinGarantia()
			&& !fraccionamiento.isSupuestosGeneralesDeudasSuperioresConGarantia()) {
			getLog().info("error: obligatorio seleccionar una opción de supuestos generales - importe solicitud");
			GeneradorMensajes.addError(mensajes, "9007", Fraccionamiento.Campos.SUPUESTOS_LEGALES.nombre, "00",
				"(seleccionar uno de los supuestos generales)");
		} else if (fraccionamiento.isSupuestosGeneralesDeudasHastaSinGarantia()
			&& fraccionamiento.isSupuestosGeneralesDeudasSuperioresConGarantia()) {
			getLog()
				.info(
					"error: oligatorio seleccionar SOLO UNA opción de supuestos generales - importe solicitud");
			GeneradorMensajes.addError(mensajes, "9007", Fraccionamiento.Campos.SUPUESTOS_LEGALES.nombre, "00",
				"(seleccionar solo uno de los supuestos generales)");
		}
		return !GeneradorMensajes.contieneErrores(mensajes);
	}

	/**
	 * IGIC and AIEM models accept no special case at all. Sucesiones models reject transmisiones
	 * cases, and transmisiones models reject sucesiones cases and require text when "otros" is
	 * ticked. The final check applies to every model.
	 */
	private boolean isSupuestosEspecialesValidos(Fraccionamiento fraccionamiento) {
		if (ModelosUtils.isModeloIgic(fraccionamiento.getModelo())
			|| ModelosUtils.isModeloAiem(fraccionamiento.getModelo())) {
			if (isAlgunSupuestoEspecialEstablecido(fraccionamiento)) {
				getLog()
					.info(
					"error: datos en supuestos especiales de suceciones y transmisiones no requeridos en el modelo");
				GeneradorMensajes.addError(mensajes, "9007",
					Fraccionamiento.Campos.SECCION_SUPUESTOS_ESPECIALES_SUCESIONES_TRANSMISIONES.nombre, "06",
					"Datos Sucesiones y/o Transmisiones no requeridos en el modelo");
			}

		}

		if (ModelosUtils.isModeloSucesiones(fraccionamiento.getModelo())) {
			if (isAlgunSupuestoEspecialTransmisionesEstablecido(fraccionamiento)) {
				getLog().info("error: datos en supuestos especiales de transmisiones no requeridos en el modelo");
				GeneradorMensajes.addError(mensajes, "9007",
					Fraccionamiento.Campos.SECCION_SUPUESTOS_ESPECIALES_SUCESIONES_TRANSMISIONES.nombre, "06",
					"Datos Transmisiones no requeridos en el modelo");
			}

		}

		if (ModelosUtils.isModeloTransmisiones(fraccionamiento.getModelo())) {
			if (isAlgunSupuestoEspecialSucesionesEstablecido(fraccionamiento)) {
				getLog().info("error: datos en supuestos especiales de sucesiones no requeridos en el modelo");
				GeneradorMensajes.addError(mensajes, "9007",
					Fraccionamiento.Campos.SECCION_SUPUESTOS_ESPECIALES_SUCESIONES_TRANSMISIONES.nombre, "06",
					"Datos Sucesiones no requeridos en el modelo");
			}

			// Only reached for transmisiones models, so the "02" error for missing text applies
			// only there.
			if (fraccionamiento.isSupuestosEspecialesTransmisionesOtros()
				&& StringUtils.isEmpty(fraccionamiento.getSupuestosEspecialesTransmisionesOtrosTexto())) {
				getLog().info("error: No se han descrito los otras supuestos especiales para transmisiones");
				GeneradorMensajes.addError(mensajes, "9007",
					Fraccionamiento.Campos.SUPUESTOS_ESPECIALES_TRANSMISIONES_OTROS_TEXTO.nombre, "02",
					"No se han descrito los otros supuestos especiales para transmisiones");
			}
		}

		if (!fraccionamiento.isSupuestosEspecialesTransmisionesOtros()
			&& !StringUtils.isEmpty(fraccionamiento.getSupuestosEspecialesTransmisionesOtrosTexto())) {
			getLog().info("error: Otros supuestos especiales transmisiones desactivado pero hay texto");
			GeneradorMensajes.addError(mensajes, "9007",
				Fraccionamiento.Campos.SUPUESTOS_ESPECIALES_TRANSMISIONES_OTROS_TEXTO.nombre, "02",
				"No se ha marcado la opción de otros supuestos especiales para transmisiones");
		}
		return !GeneradorMensajes.contieneErrores(mensajes);
	}

	/**
	 * The official-model mark is always required. This method runs only after the case checks
	 * passed, so at most one general case is set at this point.
	 */
	private boolean isDocumentacionRequeridaValida(Fraccionamiento fraccionamiento) {
		if (!fraccionamiento.isDocumentacionModeloOficial()) {
			getLog().info("error: marca de modelo oficial original debidamente cumplimentado obligatoria");
			GeneradorMensajes.addError(mensajes, "9009",
				Fraccionamiento.Campos.DOCUMENTACION_MODELO_OFICIAL.nombre, "00");
		}

		// For IGIC and AIEM, "superiores con garantía" requires all four invoice documents and
		// "hasta sin garantía" allows none. Other models may not mark any of the four.
		if (ModelosUtils.isModeloIgic(fraccionamiento.getModelo())
			|| ModelosUtils.isModeloAiem(fraccionamiento.getModelo())) {
			if (fraccionamiento.isSupuestosGeneralesDeudasSuperioresConGarantia()) {
				if (!isDocumentacionIGICObligatoriaEstablecida(fraccionamiento)) {
					getLog()
						.info(
							"error: opciones de supuestos generales deudas superiores, sin marcar documentación obligatoria de igic");
					GeneradorMensajes.addError(mensajes, "9009",
						Fraccionamiento.Campos.SUPUESTOS_GENERALES_DEUDAS_SUPERIORES_CON_GARANTIA.nombre, "13", "",
						"establecer todas las opciones de <Otra documentación para deudas superiores a 30.000 euros> ");
				}
			}

			if (fraccionamiento.isSupuestosGeneralesDeudasHastaSinGarantia()) {
				if ((isAlgunaDocumentacionIGICObligatoriaEstablecida(fraccionamiento))) {
					getLog()
						.info(
						"error: opciones de supuestos generales deudas hasta, no debe seleccionarse ninguna documentación obligatoria de igic");
					GeneradorMensajes.addError(mensajes, "9009",
						Fraccionamiento.Campos.SECCION_DOCUMENTACION_FACTURAS_IGIC.nombre, "06",
						"opciones indicadas en <Otra documentación para deudas superiores a 30.000 euros>");
				}
			}
		} else {
			// no igic/aiem, no puede haber documentacion requerida para ningun supuesto
			if (isAlgunaDocumentacionIGICObligatoriaEstablecida(fraccionamiento)) {
				getLog().info("error: el modelo no requiere documentación obligatoria de igic");
				GeneradorMensajes.addError(mensajes, "9009",
					Fraccionamiento.Campos.SECCION_DOCUMENTACION_FACTURAS_IGIC.nombre, "06",
					"el modelo no requiere documentación obligatoria de igic");
			}

		}

		// The free-text documentation field is checked last. If it fails, the method returns false
		// at once.
		if (!isCampoValido("9009", Fraccionamiento.Campos.DOCUMENTACION_OTROS_TEXTO.nombre,
			fraccionamiento.getDocumentacionOtrosTexto(),
			Fraccionamiento.Campos.DOCUMENTACION_OTROS_TEXTO.formato,
			Fraccionamiento.Campos.DOCUMENTACION_OTROS_TEXTO.tamano, false)) {
			getLog().info("--- Propuesta de pago ---");
			return false;
		}

		return !GeneradorMensajes.contieneErrores(mensajes);
	}

	/**
	 * An unsupported model adds an "02" error that names the model in its detail, under the given
	 * section.
	 */
	private boolean isModeloValido(String modelo, String seccion) throws ModeloComunException {

		if (!ModelosUtils.isModeloConSolicitudFraccionamiento(modelo)) {
			getLog().info(
				"error: el modelo " + Fraccionamiento.Campos.MODELO.nombre
					+ " no está contemplado para el fraccionamiento");
			GeneradorMensajes.addError(mensajes, seccion, Fraccionamiento.Campos.MODELO.nombre, "02", "El modelo "
				+ modelo + " no está soportado");
		}
		return !GeneradorMensajes.contieneErrores(mensajes);
	}

	/**
	 * Returns true at once, without reading the list, when no amount paid on account is given. An
	 * error is added only when the debt is strictly smaller, since BigDecimal.compareTo returns
	 * -1, 0 or 1. For example, debt 100 and paid 150 give -1 and an error, while 100 and 100 give
	 * 0 and pass.
	 */
	private boolean isIdentificacionDeudaValida(BigDecimal importeDeuda, BigDecimal importeACuenta, String seccion) {
		if (importeACuenta == null) {
			return true;
		}
		if (importeDeuda.compareTo(importeACuenta) == -1) {
			getLog().info("error: Importe deuda es menor que ingresado a cuenta");
			GeneradorMensajes.addError(mensajes, seccion,
				Fraccionamiento.Campos.IMPORTE_INGRESADO_A_CUENTA_DEUDA.nombre, "02",
				"Importe deuda es menor que ingresado a cuenta");

		}
		return !GeneradorMensajes.contieneErrores(mensajes);
	}

	/**
	 * Only the combination "flag set, text empty" is reported. The error is recorded under the
	 * CAUSAS_OTRAS field name.
	 */
	private boolean isCausasOtrosTextoValido(boolean otrasCausas, String textoOtrasCausas, String seccion) {
		if (otrasCausas && StringUtils.isEmpty(textoOtrasCausas)) {
			getLog().info("error: No se han descrito las otras causas");
			GeneradorMensajes.addError(mensajes, seccion, Fraccionamiento.Campos.CAUSAS_OTRAS.nombre, "02",
				"No se han descrito las otras causas");
		}
		return !GeneradorMensajes.contieneErrores(mensajes);
	}

	/**
	 * The person type must appear in the "TipoPersona" list, otherwise the method returns false at
	 * once. Type "OT" also requires a denominación. The address is checked only when the personal
	 * data pass. Sections 9001 and 9002 get the minimal contact check, and every other section
	 * gets the full address check.
	 */
	private boolean isSujetoValido(Persona persona, String seccion) throws ModeloComunException {

		if (!validaCampoEnLista(seccion, Persona.Campos.TIPO_PERSONA.nombre, persona.getTipoPersona(), "TipoPersona")) {
			return false;
		}

		if ("OT".equals(persona.getTipoPersona())) {
			if (!isCampoValido(seccion, DatosPersonales.Campos.DENOMINACION.nombre,
				persona.getDatosPersonales().getDenominacion(), DatosPersonales.Campos.DENOMINACION.formato,
				DatosPersonales.Campos.DENOMINACION.tamano, true)) {
				return false;
			}
		}
		if (isDatosPersonalesValidos(persona.getDatosPersonales(), 0, seccion)) {
			if ("9001".equals(seccion) || "9002".equals(seccion)) {
				isDireccionMinima(persona, seccion);
			} else {
				isDireccionValida(persona.getDireccion(), 0, seccion);
			}
		}

		return !GeneradorMensajes.contieneErrores(mensajes);
	}

	private boolean isDireccionMinima(Persona persona, String seccion) {
		isCampoValido(seccion, Direccion.Campos.TELEFONO.nombre, persona.getDireccion().getTelefono(),
			Direccion.Campos.TELEFONO.formato, Direccion.Campos.TELEFONO.tamano, 0, false);
		isCampoValido(seccion, Direccion.Campos.TELEFONO_MOVIL.nombre, persona.getDireccion().getTelefonoMovil(),
			Direccion.Campos.TELEFONO_MOVIL.formato, Direccion.Campos.TELEFONO_MOVIL.tamano, 0, false);
		isCampoValido(seccion, Direccion.Campos.EMAIL.nombre, persona.getDireccion().getEmail(),
			"^[_A-Z0-9-\\+]+(\\.[_A-Z0-9-]+)*@[A-Z0-9-]+(\\.[A-Z0-9]+)*(\\.[A-Z]{2,})$",
			"Ejemplo: DIRECCIONCORREO@DOMINIO.COM", Direccion.Campos.EMAIL.tamano, 0, false);
		isCampoValido(seccion, Direccion.Campos.FAX.nombre, persona.getDireccion().getFax(),
			Direccion.Campos.FAX.formato, Direccion.Campos.FAX.tamano, 0, false);
		return !GeneradorMensajes.contieneErrores(mensajes);
	}

	/**
	 * Returns false for a null person or when all six fields (NIF, name, email, fax, phone,
	 * mobile) are empty. Any one filled field gives true. The personal data and address objects
	 * must not be null.
	 */
	private boolean existenDatosRepresentantes(Persona representante) {

		if (representante == null) {
			return false;
		} else if (!StringUtils.isNotEmpty(representante.getDatosPersonales().getNif())
			&& !StringUtils.isNotEmpty(representante.getDatosPersonales().getNombre())
			&& !StringUtils.isNotEmpty(representante.getDireccion().getEmail())
			&& !StringUtils.isNotEmpty(representante.getDireccion().getFax())
			&& !StringUtils.isNotEmpty(representante.getDireccion().getTelefono())
			&& !StringUtils.isNotEmpty(representante.getDireccion().getTelefonoMovil())) {
			return false;
		}
		return true;
	}

	/**
	 * True only when all four IGIC documentation marks are set. It is used to enforce the complete
	 * set of documents for "superiores con garantía".
	 */
	private boolean isDocumentacionIGICObligatoriaEstablecida(Fraccionamiento fraccionamiento) {
		if (fraccionamiento.isDocumentacionFacturasEmitidasNoCobradas()
			&& fraccionamiento.isDocumentacionJustificacionDocumentalDeudasNoSatisfechas()
			&& fraccionamiento.isDocumentacionFacturasRecibidasConIdentificacion()
			&& fraccionamiento.isDocumentacionCopiaRequerimientosActuaciones()) {
			return true;
		}
		return false;
	}

	/**
	 * True when at least one of the four marks is set. It is used to forbid these documents where
	 * they do not apply.
	 */
	private boolean isAlgunaDocumentacionIGICObligatoriaEstablecida(Fraccionamiento fraccionamiento) {
		if (fraccionamiento.isDocumentacionFacturasEmitidasNoCobradas()
			|| fraccionamiento.isDocumentacionJustificacionDocumentalDeudasNoSatisfechas()
			|| fraccionamiento.isDocumentacionFacturasRecibidasConIdentificacion()
			|| fraccionamiento.isDocumentacionCopiaRequerimientosActuaciones()) {
			return true;
		}
		return false;
	}

	/**
	 * True when either general case is selected. It does not check that only one is selected.
	 */
	public boolean isAlgunSupuestoGeneralEstablecido(Fraccionamiento fraccionamiento) {
		if (!fraccionamiento.isSupuestosGeneralesDeudasHastaSinGarantia()
			&& !fraccionamiento.isSupuestosGeneralesDeudasSuperioresConGarantia()) {
			return false;
		}
		return true;
	}

	/**
	 * Covers every sucesiones and transmisiones special case. A non-empty "otros" text counts even
	 * when its flag is not set.
	 */
	private boolean isAlgunSupuestoEspecialEstablecido(Fraccionamiento fraccionamiento) {
		if (!fraccionamiento.isSupuestosEspecialesSucesionesArticulo39ConGarantia()
			&& !fraccionamiento.isSupuestosEspecialesSucesionesArticulo39SinGarantia()
			&& !fraccionamiento.isSupuestosEspecialesSucesionesArticulo82SinGarantia()
			&& !fraccionamiento.isSupuestosEspecialesSucesionesArticulo83ConGarantia()
			&& !fraccionamiento.isSupuestosEspecialesTransmisionesArticulo113SinGarantia()
			&& !fraccionamiento.isSupuestosEspecialesTransmisionesOtros()
			&& !StringUtils.isNotEmpty(fraccionamiento.getSupuestosEspecialesTransmisionesOtrosTexto())) {
			return false;
		}
		return true;
	}

	/**
	 * True when any of the four sucesiones article cases is selected.
	 */
	private boolean isAlgunSupuestoEspecialSucesionesEstablecido(Fraccionamiento fraccionamiento) {
		if (!fraccionamiento.isSupuestosEspecialesSucesionesArticulo39ConGarantia()
			&& !fraccionamiento.isSupuestosEspecialesSucesionesArticulo39SinGarantia()
			&& !fraccionamiento.isSupuestosEspecialesSucesionesArticulo82SinGarantia()
			&& !fraccionamiento.isSupuestosEspecialesSucesionesArticulo83ConGarantia()) {
			return false;
		}
		return true;
	}

	/**
	 * True for article 113, the "otros" flag, or a non-empty "otros" text.
	 */
	private boolean isAlgunSupuestoEspecialTransmisionesEstablecido(Fraccionamiento fraccionamiento) {
		if (!fraccionamiento.isSupuestosEspecialesTransmisionesArticulo113SinGarantia()
			&& !fraccionamiento.isSupuestosEspecialesTransmisionesOtros()
			&& !StringUtils.isNotEmpty(fraccionamiento.getSupuestosEspecialesTransmisionesOtrosTexto())) {
			return false;
		}
		return true;
	}

	/**
	 * The logger is created lazily without synchronization. log4j's Logger.getLogger returns the
	 * same logger for the same class, so a double creation yields the same object.
	 */
	private Logger getLog() {
		if (log == null) {
			log = Logger.getLogger(ValidadorImpl.class);
		}
		return log;
	}

	/**
	 * Builds one string per message, in list order, as the code, a colon and the description. An
	 * empty message list gives an empty result.
	 */
	@Override
	public List<String> getMensajesAsString() {
		List<Mensaje> mensajeList = getMensajes();
		List<String> mensajeStringList = new ArrayList<String>();
		for (Iterator<Mensaje> iterator = mensajeList.iterator(); iterator.hasNext();) {
			Mensaje mensaje = (Mensaje) iterator.next();
			mensajeStringList.add(String.valueOf(mensaje.getCodigo()) + ":" + mensaje.getDescripcion());
		}
		return mensajeStringList;
	}

}
