package org.bravanor.ext.pa.transmisiones.comun.logica.managers.impl;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.Date;
import java.util.List;

import org.apache.commons.lang.StringUtils;
import org.apache.log4j.Logger;
import org.bravanor.ext.comunes.utils.FechaUtils;
import org.bravanor.ext.pa.comun.logica.manager.ModeloComunException;
import org.bravanor.ext.pa.transmisiones.comun.logica.dto.Autoliquidacion;
import org.bravanor.ext.pa.transmisiones.comun.logica.dto.DatosPersonales;
import org.bravanor.ext.pa.transmisiones.comun.logica.dto.Interviniente;
import org.bravanor.ext.pa.transmisiones.comun.logica.dto.Persona;
import org.bravanor.ext.pa.transmisiones.comun.logica.managers.LectorItemsTransmisiones;
import org.bravanor.ext.pa.transmisiones.comun.logica.managers.Validador;
import org.bravanor.ext.pa.transmisiones.comun.utils.ConversorNumericoTransmisiones;
import org.bravanor.ext.pa.tributos.logica.dto.Direccion;
import org.bravanor.ext.pa.tributos.logica.dto.Iban;
import org.bravanor.ext.pa.tributos.logica.dto.Item;
import org.bravanor.ext.pa.tributos.logica.dto.Mensaje;
import org.bravanor.ext.pa.tributos.logica.managers.LectorItems;
import org.bravanor.ext.pa.tributos.logica.managers.utils.GeneradorMensajes;
import org.bravanor.ext.pa.tributos.logica.managers.utils.PAModuloUtils;
import org.bravanor.ext.pa.tributos.logica.managers.utils.PAValidacionUtils;
import org.bravanor.ext.pa.transmisiones.comun.logica.dto.item.ItemsTransmisiones;

/**
 * Implementación del interfaz Validador para los distintos validadores específicos de
 * cada modelo.
 */

public class ValidadorImpl implements Validador {

	// ********* VARIABLES *********

	private static final BigDecimal LIMITE_IMPORTES = new BigDecimal(9.9999999999E08);
	/**
	 * Negative amounts are written in parentheses: -1234.5 formats as "(1,234.50)", with grouping
	 * and decimal symbols taken from the default locale.
	 */
	public DecimalFormat formateadorNumerico = new DecimalFormat ("#,##0.00;(#,##0.00)");

	public static final int FIN_PLAZO_TRES_MESES = 3;

	/** Lista de mensajes que contiene las alertas y avisos de la validación. */
	public List<Mensaje> mensajes = null;

	/** Lector para obtener los items de las distintas listas. */
	private LectorItems lectorItems = null;

	/** Lector para obtener los items de las listas de transmisiones. */
	private LectorItemsTransmisiones lectorItemsTransmisiones = null;

	/**
	 * Only isFechaFinPlazo and isDatosFueraPlazoValidos use this collaborator, so it must be set
	 * before either one runs.
	 */
	private CalculosModelosTransmisiones calculosModelosTransmisiones = null;

	/** Logger de la clase. */
	protected static Logger log = null;

	// ********* MÉTODOS *********

	//Constructor
	public ValidadorImpl(CalculosModelosTransmisiones calculosModelosTransmisiones ){
		// The message list and both item readers start as null and are set afterwards. Until
		// `mensajes` is assigned, validaNifFicticioEnLista and validarCasilla log an error and
		// return false.
		this.calculosModelosTransmisiones = calculosModelosTransmisiones;
	}


	/**
	 * An empty code gets the required-field error and skips the list lookup. Like most validators
	 * here, the result reflects every error already in the shared list, not only this field.
	 */
	@Override
	public boolean isAdministracionValida(String administracion, String nombreCampo, String seccion) throws ModeloComunException{
		if (StringUtils.isEmpty(administracion)) {
			getLog().info("error: código administración obligatorio");
			GeneradorMensajes.addError(this.mensajes, seccion, nombreCampo, GeneradorMensajes.CODIGO_OBLIGATORIO,"");
		}else{
			validaCampoEnLista(seccion, nombreCampo, administracion, ItemsTransmisiones.ITEM_ADMINISTRACIONES, 0);
		}

		return !GeneradorMensajes.contieneErrores(this.mensajes);
	}


	/**
	 * Método que valida los datos de un posible multiinterviniente.
	 *
	 * @param interviniente El interviniente.
	 * @param numDeclaracion El número de declaración.
	 * @param orden El orden que ocupa en el XML.
	 * @param seccion La sección XML.
	 * @param tipoPersona El tipo de persona.
	 * @param tipoNIFSP Tipo de NIF para el sujeto pasivo.
	 * @param tipoNIFTR Tipo de NIF para el transmitente/tercero.
	 * @param isFechaNacimiento Indica si la fecha de nacimiento es obligatoria.
	 * @param fechaDevengo Fecha de devengo.
	 * @param moduloImpresion Indica si la validación proviene del módulo de impresión.
	 * @return El resultado de la validación.
	 */
	public boolean isDatosMultiintervinienteValido(Interviniente interviniente, int numDeclaracion, int orden, String seccion, String tipoPersona,
			String tipoNIFSP, String tipoNIFTR, boolean isFechaNacimiento, Date fechaDevengo, boolean moduloImpresion) throws ModeloComunException{
		// This delegates unchanged, so the single and multiple intervener paths apply exactly the
		// same rules.
		return isIntervinienteValido(interviniente, numDeclaracion, orden, seccion, tipoPersona, tipoNIFSP, tipoNIFTR, isFechaNacimiento, fechaDevengo, moduloImpresion);
	}


	/**
	 * Comprobar si una persona es válida (datos personales y dirección).
	 *
	 * @param persona La persona a validar.
	 * @param identificador El identificador.
	 * @param seccion La sección del XML.
	 * @param moduloImpresion true si la validación proviene del módulo de impresión.
	 * @return El resultado de la validación.
	 * @throws ModeloComunException
	 */
	@Override
	public boolean isPersonaValida(Persona persona, int identificador, String seccion, boolean moduloImpresion) throws ModeloComunException {

		// Both checks always run, so one call reports errors in the personal data and the address
		// together. The address is reported with declaration and order 0.
		isDatosPersonalesValidos(persona.getDatosPersonales(), identificador, seccion, "");
		isDireccionValida(persona.getDireccion(), 0, 0, seccion, moduloImpresion);

		return (!GeneradorMensajes.contieneErrores(this.mensajes));
	}

	/**
	 * Validación de los datos personales.
	 *
	 * @param datosPersonales El objeto con los datos personales.
	 * @param identificador El identificador.
	 * @param seccion La sección del XML de error.
	 * @param tipoNIF Tipo de NIF (Físico, Jurídico) al que el NIF debe pertenecer obligatoriamente. Valor vacío o nulo para permitir
	 * cualquier tipo de NIF.
	 * @return Los datos personales son correctos.
	 * @throws ModeloComunException
	 */
	public boolean isDatosPersonalesValidos(DatosPersonales datosPersonales, int identificador, String seccion, String tipoNIF) throws ModeloComunException {

		// The NIF type is checked only when the format is valid and the NIF is not in the
		// fictitious list. An invalid NIF therefore yields one message, not two or three.
		if (PAValidacionUtils.isNifValido(datosPersonales.getNif(), seccion, identificador, getMensajes())){
			if (validaNifFicticioEnLista(seccion, DatosPersonales.Campos.NIF.nombre, datosPersonales.getNif(), ItemsTransmisiones.ITEM_NIF_FICTICIO, 0, 0)) {
				// Only "F" and "J" restrict the type. Any other value, including null or empty,
				// accepts both physical and legal NIFs.
				if ("F".equals(tipoNIF) && !datosPersonales.isNifFisica()) {
					getLog().info("error: nif persona jurídica no permitido");
					// An identifier of 0 selects the message form without a position. Any other
					// value ties the message to that identifier with parent 0.
					if (identificador==0){
						GeneradorMensajes.addError(this.mensajes, seccion, DatosPersonales.Campos.NIF.nombre, GeneradorMensajes.CODIGO_NO_PERMITIDO, "persona jurídica ");
					}else{
						GeneradorMensajes.addError(this.mensajes, seccion, DatosPersonales.Campos.NIF.nombre, GeneradorMensajes.CODIGO_NO_PERMITIDO, identificador, 0, "persona jurídica ");
					}
				} else if ("J".equals(tipoNIF) && !datosPersonales.isNifJuridica()) {
					getLog().info("error: nif persona física no permitido");
					if (identificador==0){
						GeneradorMensajes.addError(this.mensajes, seccion, DatosPersonales.Campos.NIF.nombre, GeneradorMensajes.CODIGO_NO_PERMITIDO, "persona física ");
					}else{
						GeneradorMensajes.addError(this.mensajes, seccion, DatosPersonales.Campos.NIF.nombre, GeneradorMensajes.CODIGO_NO_PERMITIDO, identificador, 0, "persona física ");
					}
				}
			}

		}
		// The name is checked whatever the NIF outcome, so every error in the block is collected
		// in one pass.
		isCampoValido(seccion, DatosPersonales.Campos.NOMBRE.nombre, datosPersonales.getNombre(), DatosPersonales.Campos.NOMBRE.formato, DatosPersonales.Campos.NOMBRE.tamano, identificador, true);

		return !GeneradorMensajes.contieneErrores(this.mensajes);
	}

	/**
	 * Validación de los datos personales que piden NIF.
	 *
	 * @param datosPersonales El conjunto de datos personales.
	 * @param identificador El identificador.
	 * @param seccion La sección del XML de error.
	 * @param tipoNIF El tipo de NIF.
	 * @return Los datos personales son correctos.
	 * @throws ModeloComunException
	 */
	public boolean isDatosPersonalesNIFValidos(DatosPersonales datosPersonales, int identificador, String seccion, String tipoNIF) throws ModeloComunException {

		// The document is read from the passport getter but checked against the NIF rules and
		// reported under the NIF field name. The boolean results of these two checks are ignored;
		// only the shared list decides the return value.
		PAValidacionUtils.isNifValido(datosPersonales.getPasaporte(), seccion, identificador, getMensajes());
		validaNifFicticioEnLista(seccion, DatosPersonales.Campos.NIF.nombre, datosPersonales.getPasaporte(), ItemsTransmisiones.ITEM_NIF_FICTICIO, 0, 0);
		isCampoValido(seccion, DatosPersonales.Campos.NOMBRE.nombre, datosPersonales.getNombre(), DatosPersonales.Campos.NOMBRE.formato, DatosPersonales.Campos.NOMBRE.tamano, identificador, true);

		return !GeneradorMensajes.contieneErrores(this.mensajes);
	}

	/**
	 * Validación de los datos personales que piden pasaporte.
	 *
	 * @param datosPersonales El conjunto de datos personales.
	 * @param identificador El identificador.
	 * @param seccion La sección del XML de error.
	 * @param tipoNIF El tipo de NIF.
	 * @return Los datos personales son correctos.
	 * @throws ModeloComunException
	 */
	public boolean isDatosPersonalesPasaporteValidos(DatosPersonales datosPersonales, int identificador, String seccion, String tipoNIF) throws ModeloComunException {

		// Here the passport is validated as a free-format field under its own name. The
		// fictitious-list check then runs on the same value.
		isCampoValido(seccion, DatosPersonales.Campos.PASAPORTE.nombre, datosPersonales.getPasaporte(), DatosPersonales.Campos.PASAPORTE.formato, DatosPersonales.Campos.PASAPORTE.tamano, identificador, true);
		validaNifFicticioEnLista(seccion, DatosPersonales.Campos.PASAPORTE.nombre, datosPersonales.getPasaporte(), ItemsTransmisiones.ITEM_NIF_FICTICIO, 0, 0);
		isCampoValido(seccion, DatosPersonales.Campos.NOMBRE.nombre, datosPersonales.getNombre(), DatosPersonales.Campos.NOMBRE.formato, DatosPersonales.Campos.NOMBRE.tamano, identificador, true);

		return !GeneradorMensajes.contieneErrores(this.mensajes);
	}

	/**
	 * Método que valida los datos de un interviniente.
	 *
	 * @param interviniente El interviniente.
	 * @param numDeclaracion El número de declaración.
	 * @param orden El orden que ocupa en el XML.
	 * @param seccion La sección XML.
	 * @param tipoPersona El tipo de persona.
	 * @param tipoNIFSP Tipo de NIF para el sujeto pasivo.
	 * @param tipoNIFTR Tipo de NIF para el transmitente/tercero.
	 * @param isFechaNacimiento Indica si la fecha de nacimiento es obligatoria.
	 * @param fechaDevengo La fecha de devengo.
	 * @param moduloImpresion Indica al método de donde proviene la llamada.
	 * @return El resultado de la validación.
	 */
	public boolean isIntervinienteValido(Interviniente interviniente, int numDeclaracion, int orden, String seccion, String tipoPersona, String tipoNIFSP, String tipoNIFTR, boolean isFechaNacimiento, Date fechaDevengo, boolean moduloImpresion) throws ModeloComunException{
		// The address is validated even when the personal data failed, so all of the intervener's
		// errors come back together.
		isDatosIntervinienteValidos(interviniente.getDatosPersonales(), numDeclaracion, orden, seccion, tipoNIFSP, tipoNIFTR, tipoPersona, isFechaNacimiento, fechaDevengo);
		isDireccionValida(interviniente.getDireccion(), numDeclaracion, orden, seccion, moduloImpresion);
		return !GeneradorMensajes.contieneErrores(this.mensajes);
	}

	/**
	 * Validación de los datos de un interviniente.
	 *
	 * @param datosPersonales El objeto con los datos personales.
	 * @param numDeclaracion El número de declaración.
	 * @param orden El orden que ocupa el interviniente.
	 * @param seccion La sección a la que pertenecen los datos comprobados, para asociar el mensaje al XML.
	 * @param tipoNIFSP Tipo de NIF que debe tener el sujeto pasivo. Puede ser vacío o nulo si se aceptan todos los tipos.
	 * @param tipoNIFTR Tipo de NIF que debe tener el transmitente. Puede ser vacío o nulo si se aceptan todos los tipos.
	 * @param tipoPersona El tipo de persona que debe ser el interviniente. Puede ser null si se acepta cualquier tipo, tanto SP como TR.
	 * @param isFechaNacimiento indica si la fecha de nacimiento es obligatoria.
	 * @param fechaDevengo La fecha de devengo.
	 * @return Los datos personales son correctos.
	 * @throws ModeloComunException
	 */
	public boolean isDatosIntervinienteValidos(DatosPersonales datosPersonales, int numDeclaracion, int orden, String seccion, String tipoNIFSP, String tipoNIFTR, String tipoPersona, boolean isFechaNacimiento, Date fechaDevengo) throws ModeloComunException {

		// As in isDatosPersonalesValidos, the type rules apply only to a NIF that is well formed
		// and not fictitious.
		if (PAValidacionUtils.isNifValido(datosPersonales.getNif(), DatosPersonales.Campos.NIF.nombre, seccion, numDeclaracion, orden, getMensajes())){
			if (validaNifFicticioEnLista(seccion, DatosPersonales.Campos.NIF.nombre, datosPersonales.getNif(), ItemsTransmisiones.ITEM_NIF_FICTICIO, numDeclaracion, orden)) {

				//comprobación del nif en función del tipo de persona
				if ("SP".equals(tipoPersona)){
					// For "SP" the rule comes from tipoNIFSP and for "TR" from tipoNIFTR. Any
					// other tipoPersona, null included, skips the type check.
					if ("F".equals(tipoNIFSP) && !datosPersonales.isNifFisica()) {
						getLog().info("error: nif persona jurídica no permitido");
						// Here `orden` rather than the declaration number decides between the
						// positionless and the positioned message.
						if (orden==0){
							GeneradorMensajes.addError(this.mensajes, seccion, DatosPersonales.Campos.NIF.nombre, GeneradorMensajes.CODIGO_NO_PERMITIDO, "persona jurídica ");
						}else{
							GeneradorMensajes.addError(this.mensajes, seccion, DatosPersonales.Campos.NIF.nombre, GeneradorMensajes.CODIGO_NO_PERMITIDO, numDeclaracion, orden, "persona jurídica ");
						}
					} else if ("J".equals(tipoNIFSP) && !datosPersonales.isNifJuridica()) {
						getLog().info("error: nif persona física no permitido");
						if (orden==0){
							GeneradorMensajes.addError(this.mensajes, seccion, DatosPersonales.Campos.NIF.nombre, GeneradorMensajes.CODIGO_NO_PERMITIDO, "persona física ");
						}else{
							GeneradorMensajes.addError(this.mensajes, seccion, DatosPersonales.Campos.NIF.nombre, GeneradorMensajes.CODIGO_NO_PERMITIDO, numDeclaracion, orden, "persona física ");
						}
					}
				} else if ("TR".equals(tipoPersona)){
					if ("F".equals(tipoNIFTR) && !datosPersonales.isNifFisica()) {
						getLog().info("error: nif persona jurídica no permitido");
						if (orden==0){
							GeneradorMensajes.addError(this.mensajes, seccion, DatosPersonales.Campos.NIF.nombre, GeneradorMensajes.CODIGO_NO_PERMITIDO, "persona jurídica ");
						}else{
							GeneradorMensajes.addError(this.mensajes, seccion, DatosPersonales.Campos.NIF.nombre, GeneradorMensajes.CODIGO_NO_PERMITIDO, numDeclaracion, orden, "persona jurídica ");
						}
					} else if ("J".equals(tipoNIFTR) && !datosPersonales.isNifJuridica()) {
						getLog().info("error: nif persona física no permitido");
						if (orden==0){
							GeneradorMensajes.addError(this.mensajes, seccion, DatosPersonales.Campos.NIF.nombre, GeneradorMensajes.CODIGO_NO_PERMITIDO, "persona física ");
						}else{
							GeneradorMensajes.addError(this.mensajes, seccion, DatosPersonales.Campos.NIF.nombre, GeneradorMensajes.CODIGO_NO_PERMITIDO, numDeclaracion, orden, "persona física ");
						}
					}
				}

			}
		}

		isCampoValido(seccion, DatosPersonales.Campos.NOMBRE.nombre, datosPersonales.getNombre(), DatosPersonales.Campos.NOMBRE.formato, DatosPersonales.Campos.NOMBRE.tamano, numDeclaracion, orden, true);

		// The birth-date messages are positioned by `orden` alone. numDeclaracion is passed on but
		// not used in those messages.
		isFechaNacimientoValida(datosPersonales.getFechaNacimiento(), fechaDevengo, DatosPersonales.Campos.FECHA_NACIMIENTO.nombre, seccion, numDeclaracion, orden, tipoPersona, isFechaNacimiento);

		/******* Se valida el porcentaje de participación ********/
		validarCasilla(DatosPersonales.Campos.PORCENTAJE_PARTICIPACION.nombre, datosPersonales.getPorcentajeParticipacion(), true, seccion, Double.valueOf(PORCENTAJE_TOTAL.doubleValue()), numDeclaracion, orden, false);

		// Null and zero are treated the same: both fall to the required-field error in the else
		// branch. Only a non-zero value is inspected for the conversion sentinels.
		if (datosPersonales.getPorcentajeParticipacion() != null && (datosPersonales.getPorcentajeParticipacion() != null && datosPersonales.getPorcentajeParticipacion().doubleValue() != Double.valueOf(0).doubleValue())){
			//El porcentaje tiene un valor <> 0 y no está vacío
			if (ConversorNumericoTransmisiones.NO_NUMERICO.floatValue() == datosPersonales.getPorcentajeParticipacion().floatValue()){ //valor numérico
				// NO_NUMERICO is a sentinel written by the numeric converter when the text was not
				// a number. It is a number itself, so the range check above may also report on the
				// same value.
				GeneradorMensajes.addError(this.mensajes, seccion, DatosPersonales.Campos.PORCENTAJE_PARTICIPACION.nombre, GeneradorMensajes.CODIGO_FORMATO_INCORRECTO, numDeclaracion, orden, "[0-9]");
			}
			// NO_LONGITUD is the converter's sentinel for too many digits or decimals. It is
			// compared here without regard to the range check.
			if (ConversorNumericoTransmisiones.NO_LONGITUD.floatValue() == datosPersonales.getPorcentajeParticipacion().doubleValue()){ //nº máximo dígitos/decimales
				GeneradorMensajes.addError(this.mensajes, seccion, DatosPersonales.Campos.PORCENTAJE_PARTICIPACION.nombre, GeneradorMensajes.CODIGO_ERRONEO, numDeclaracion, orden, " compruebe número máximo o mínimo de dígitos");
			}
		}else{
			GeneradorMensajes.addError(this.mensajes, seccion, DatosPersonales.Campos.PORCENTAJE_PARTICIPACION.nombre, GeneradorMensajes.CODIGO_OBLIGATORIO, numDeclaracion, orden, "");
		}

		return !GeneradorMensajes.contieneErrores(this.mensajes);
	}

	/**
	 * Validación de la dirección.
	 *
	 * @param direccion El objeto con la dirección.
	 * @param numDeclaracion El número de declaración.
	 * @param orden El orden que ocupa el interviniente.
	 * @param seccion La sección a la que pertenecen los datos comprobados, para asociar el mensaje al XML.
	 * @param moduloImpresion Indica si la llamada viene desde el asistente de alta o la impresión.
	 * @return resultado de la validación.
	 */
	public boolean isDireccionValida(Direccion direccion, int numDeclaracion, int orden, String seccion, boolean moduloImpresion) throws ModeloComunException{

		// The street type, street name and number-related fields are checked before the country.
		// Their errors appear even when the country is rejected.
		validaCampoEnLista(seccion, Direccion.Campos.COD_SIGLA.nombre, direccion.getCodSigla(), ItemsTransmisiones.ITEM_SIGLAS, numDeclaracion, orden);
		isCampoValido(seccion, Direccion.Campos.NOMBRE_VIA.nombre, direccion.getNombreVia(), Direccion.Campos.NOMBRE_VIA.formato, Direccion.Campos.NOMBRE_VIA.tamano, numDeclaracion, orden, true);
		isCampoValido(seccion, Direccion.Campos.NUMERO.nombre, direccion.getNumero(), Direccion.Campos.NUMERO.formato, Direccion.Campos.NUMERO.tamano, numDeclaracion, orden, false);
		isCampoValido(seccion, Direccion.Campos.ESCALERA.nombre, direccion.getEscalera(), Direccion.Campos.ESCALERA.formato, Direccion.Campos.ESCALERA.tamano, numDeclaracion, orden, false);
		isCampoValido(seccion, Direccion.Campos.PISO.nombre, direccion.getPiso(), Direccion.Campos.PISO.formato, Direccion.Campos.PISO.tamano, numDeclaracion, orden, false);
		isCampoValido(seccion, Direccion.Campos.PUERTA.nombre, direccion.getPuerta(), Direccion.Campos.PUERTA.formato, Direccion.Campos.PUERTA.tamano, numDeclaracion, orden, false);

		// The country-dependent rules run only when the country code exists in the "Pais" list. An
		// unknown country produces just the list error.
		if (validaCampoEnLista(seccion, Direccion.Campos.COD_PAIS.nombre, direccion.getCodPais(), ItemsTransmisiones.ITEM_PAIS, numDeclaracion, orden)) {
			if (seccion != "01" && seccion != "02" && !"ES".equals(direccion.getCodPais())){ //País distinto de España
				//El código de provincia, sólo se rellena si país es españa
				if (StringUtils.isNotEmpty(direccion.getCodProvincia())) {
					// Outside Spain the province, municipality, postal code and municipality
					// description must be empty. The foreign municipality becomes mandatory
					// instead.
					GeneradorMensajes.addError(this.mensajes, seccion, Direccion.Campos.COD_PROVINCIA.nombre, GeneradorMensajes.CODIGO_NO_PERMITIDO, "para países distintos de España");
				}
				//El código de municipio, sólo se rellena si país es españa
				if (StringUtils.isNotEmpty(direccion.getCodMunicipio())) {
					GeneradorMensajes.addError(this.mensajes, seccion, Direccion.Campos.COD_MUNICIPIO.nombre, GeneradorMensajes.CODIGO_NO_PERMITIDO, "para países distintos de España");
				}
				//El municipio extranjero, sólo se rellena si país no es españa
				isCampoValido(seccion, Direccion.Campos.MUNICIPIO_EXTRANJERO.nombre, direccion.getMunicipioExtranjero(), Direccion.Campos.MUNICIPIO_EXTRANJERO.formato,
						Direccion.Campos.MUNICIPIO_EXTRANJERO.tamano, numDeclaracion, orden, true);
				//El código postal, sólo se rellena si país es españa
				if (StringUtils.isNotEmpty(direccion.getCodPostal())) {
					GeneradorMensajes.addError(this.mensajes, seccion, Direccion.Campos.COD_POSTAL.nombre, GeneradorMensajes.CODIGO_NO_PERMITIDO, "para países distintos de España");
				}
				//La descripción del municipio, sólo se rellena si país es españa
				if (StringUtils.isNotEmpty(direccion.getDescMunicipio())) {
					GeneradorMensajes.addError(this.mensajes, seccion, Direccion.Campos.DESC_MUNICIPIO.nombre, GeneradorMensajes.CODIGO_NO_PERMITIDO, "para países distintos de España");
				}
			} else {
				//En las secciones 01 y 02 el país debe ser España
				if (!direccion.getCodPais().equals("ES")) {
					// In this branch any country other than "ES" is an error. The province and
					// municipality checks below still run.
					GeneradorMensajes.addError(this.mensajes, seccion, Direccion.Campos.COD_PAIS.nombre, GeneradorMensajes.CODIGO_NO_PERMITIDO, numDeclaracion, orden, "el "+(seccion == "01" ? "sujeto pasivo" : (seccion == "03" ? "transmitente" : "representante"))+" sólo puede residir en España");
				}
				//El código de provincia solo es válido si existe realmente en la lista Provincias
				if (validaCampoEnLista(seccion, Direccion.Campos.COD_PROVINCIA.nombre, direccion.getCodProvincia(), ItemsTransmisiones.ITEM_PROVINCIAS, numDeclaracion, orden)) {
					//El código municipio sólo es válido si existe realmente en la lista Localidades, además debe pertenecer a la provincia
					if (isMunicipioValido(direccion.getCodMunicipio(), direccion.getCodProvincia(), seccion, numDeclaracion, orden)){
						//El codigo postal sólo es válido si pertenece al municipio
						isCodigoPostalValido(direccion.getCodPostal(), direccion.getCodMunicipio(), seccion, numDeclaracion, orden);
					}
				}
				//Desde impresión la descripción del municipio no se rellena
				if ( moduloImpresion && StringUtils.isNotEmpty(direccion.getDescMunicipio())) {
					// The description must be empty only when called from printing. From the entry
					// wizard a filled description is accepted.
					GeneradorMensajes.addError(this.mensajes, seccion, Direccion.Campos.DESC_MUNICIPIO.nombre, GeneradorMensajes.CODIGO_NO_PERMITIDO, "no rellene este campo");
				}
				//El municipio extranjero, sólo se rellena si país no es españa
				if (StringUtils.isNotEmpty(direccion.getMunicipioExtranjero())){
					// A Spanish address must not carry a foreign municipality.
					GeneradorMensajes.addError(this.mensajes, seccion, Direccion.Campos.MUNICIPIO_EXTRANJERO.nombre, GeneradorMensajes.CODIGO_NO_PERMITIDO, "sólo para países distintos de España");
				}
			}
		}

		//El teléfono no es obligatorio
		isCampoValido(seccion, Direccion.Campos.TELEFONO.nombre, direccion.getTelefono(), Direccion.Campos.TELEFONO.formato, Direccion.Campos.TELEFONO.tamano, numDeclaracion, orden, false);
		//El email no es obligatorio y se valida con una expresión regular
		isCampoValido(seccion, Direccion.Campos.EMAIL.nombre, direccion.getEmail(), "^[_A-Z0-9-\\+]+(\\.[_A-Z0-9-]+)*@[A-Z0-9-]+(\\.[A-Z0-9]+)*(\\.[A-Z]{2,})$","______@____.__", Direccion.Campos.EMAIL.tamano, numDeclaracion, orden, false);

		return !GeneradorMensajes.contieneErrores(this.mensajes);
	}



	/**
	 * Comprobación de que la fecha de devengo es correcta.
	 *
	 * @param fechaDevengo La fecha en formato "dd/MM/yyyy".
	 * @param ejercicio El año del ejercicio.
	 * @param nombreCampo El nombre a asociar al campo, para mostrar en los mensajes.
	 * @param seccion La sección con el contexto del campo para asociar al mensaje.
	 * @param identificador El identificador del campo, para asociar al mensaje.
	 * @return Resultado de la validación.
	 */
	public boolean isFechaDevengoValida(String fechaDevengo, String ejercicio, String nombreCampo, String seccion, int identificador) {

		// The date must parse as dd/MM/yyyy and end with the exercise year before the future-date
		// test runs. A format or year failure returns the list state with that error already in
		// it.
		if (isFormatoFechaValido(seccion, fechaDevengo, nombreCampo, identificador, 0, true)) {
			if (isFechaDentroEjercicio(fechaDevengo, ejercicio, nombreCampo, seccion, identificador)) {
				// A future date is only a warning. Since warnings do not count as errors, the
				// return depends only on errors already in the list.
				if (FechaUtils.isFechaFutura(FechaUtils.getFechaDesdeString(fechaDevengo))) {
					getLog().info("aviso: "+nombreCampo+" recuerde: no puede ser posterior a la fecha de hoy");
					if (identificador==0){
						GeneradorMensajes.addAdvertencia(this.mensajes, seccion, nombreCampo, GeneradorMensajes.CODIGO_ADVERTENCIA, "recuerde: (no puede ser posterior a la fecha de presentación de la autoliquidación)");
					}else{
						GeneradorMensajes.addAdvertencia(this.mensajes, seccion, nombreCampo, GeneradorMensajes.CODIGO_ADVERTENCIA, identificador, 0, "recuerde: (no puede ser posterior a la fecha de presentación de la autoliquidación)");
					}
					return !GeneradorMensajes.contieneErrores(this.mensajes);
				} else {
					// A date that is not future returns true without consulting the list, so
					// earlier errors do not make this branch fail.
					return true;
				}
			}
		}

		return !GeneradorMensajes.contieneErrores(this.mensajes);
	}


	/**
	 * Comprobación de que la fecha de devengo está en el ejercicio particular.
	 *
	 * @param fecha la fecha en formato "dd/MM/yyyy".
	 * @param ejercicio el año del ejercicio.
	 * @param nombreCampo el nombre a asociar al campo.
	 * @param seccion la sección con el contexto del campo.
	 * @param identificador el identificador del campo.
	 * @return si la fecha es válida.
	 */
	public boolean isFechaDentroEjercicio(String fecha, String ejercicio, String nombreCampo, String seccion, int identificador) {
		// This is a plain suffix test: "15/03/2024" with exercise "2024" passes, and "15/03/2023"
		// does not. fecha must not be null here.
		if (!fecha.endsWith(ejercicio)){
			getLog().info("error: "+nombreCampo+" incompatible con el ejercicio de esta versión del programa");
			if (identificador==0){
				GeneradorMensajes.addError(this.mensajes, seccion, nombreCampo, GeneradorMensajes.CODIGO_ERRONEO, "incompatible con el ejercicio de esta versión del programa");
			}else{
				GeneradorMensajes.addError(this.mensajes, seccion, nombreCampo, GeneradorMensajes.CODIGO_ERRONEO, identificador, 0, "incompatible con el ejercicio de esta versión del programa");
			}
		}else{
			// A match returns true without consulting the list. A mismatch returns false once its
			// own error has been added.
			return true;
		}
		return !GeneradorMensajes.contieneErrores(this.mensajes);
	}

	/**
	 * Comprobación de que la fecha del devengo es correcta para el MODELO 600.
	 *
	 * @param fechaDevengo La fecha de devengo a validar.
	 * @param nombreCampo El campo de la fecha de devengo que se  a asociar a los mensajes.
	 * @param seccion La sección con el contexto del campo.
	 * @param identificador El identificador del campo.
	 * @return Si la fecha es válida.
	 */
	public boolean isFechaDevengo600Valida(String fechaDevengo, String nombreCampo, String seccion, int identificador) {

		// Same as isFechaDevengoValida but without the exercise-year test, so any well-formed date
		// of any year is accepted.
		if (isFormatoFechaValido(seccion, fechaDevengo, nombreCampo, identificador, 0, true)) {
			if (FechaUtils.isFechaFutura(FechaUtils.getFechaDesdeString(fechaDevengo))) {
				getLog().info("aviso: "+nombreCampo+" recuerde: no puede ser posterior a la fecha de hoy");
				if (identificador==0){
					GeneradorMensajes.addAdvertencia(this.mensajes, seccion, nombreCampo, GeneradorMensajes.CODIGO_ADVERTENCIA, "recuerde: (no puede ser posterior a la fecha de presentación de la autoliquidación)");
				}else{
					GeneradorMensajes.addAdvertencia(this.mensajes, seccion, nombreCampo, GeneradorMensajes.CODIGO_ADVERTENCIA, identificador, 0, "recuerde: (no puede ser posterior a la fecha de presentación de la autoliquidación)");
				}
				return !GeneradorMensajes.contieneErrores(this.mensajes);
			} else {
				return true;
			}
		}

		return !GeneradorMensajes.contieneErrores(this.mensajes);

	}

	/**
	 * Comprobar que la fecha de nacimiento es correcta.
	 *
	 * @param fechaNacimiento la fecha en formato "dd/MM/yyyy".
	 * @param fechaDevengo Fecha de devengo.
	 * @param nombreCampo el nombre a asociar al campo.
	 * @param seccion la sección con el contexto del campo.
	 * @param numDeclaracion El número de declaración.
	 * @param orden El identificador del interviniente sobre el que se comprueba la fecha.
	 * @param tipoPersona El tipo de persona que debe ser el interviniente. Puede ser null si se acepta cualquier tipo, tanto SP como TR.
	 * @param obligatoria true si la fecha es obligatoria.
	 * @return Si la fecha es válida.
	 */
	public boolean isFechaNacimientoValida(String fechaNacimiento,  Date fechaDevengo, String nombreCampo, String seccion, int numDeclaracion, int orden, String tipoPersona, boolean obligatoria) {

		// The mask "__/__/____" counts as empty, as do null and blank text.
		if (StringUtils.isNotBlank(fechaNacimiento) && !"__/__/____".equals(fechaNacimiento))  {
			if (isFormatoFechaValido(seccion, fechaNacimiento, nombreCampo, numDeclaracion, orden, obligatoria)) {
				if (FechaUtils.isFechaFutura(FechaUtils.getFechaDesdeString(fechaNacimiento))){
					getLog().info("error: la fecha de nacimiento debe ser anterior a la fecha de hoy");
					// Birth-date messages use `orden` as the identifier and 0 as the parent.
					GeneradorMensajes.addError(this.mensajes, seccion, nombreCampo, GeneradorMensajes.CODIGO_ERRONEO, orden, 0, "debe ser anterior a la fecha de hoy");
					return false;
				}
				else if (fechaDevengo!= null && !FechaUtils.isFechaEnOrden(FechaUtils.getFechaDesdeString(fechaNacimiento), fechaDevengo, false)){
					// The comparison with the accrual date is skipped when fechaDevengo is null.
					// In that case only the future-date rule applies.
					getLog().info("error: la fecha de nacimiento debe ser anterior a la fecha de devengo");
					GeneradorMensajes.addError(this.mensajes, seccion, nombreCampo, GeneradorMensajes.CODIGO_ERRONEO, orden, 0, "debe ser anterior a la fecha de devengo");
					return false;
				}
			}
		} else {
			//El campo está vacío
			if ("SP".equals(tipoPersona) && obligatoria){ //Fecha obligatoria
				// An empty date is an error only for the taxpayer ("SP") and only when obligatoria
				// is true. A transmitter or any other type with an empty date passes.
				getLog().info("error: la fecha de nacimiento es obligatoria");
				GeneradorMensajes.addError(this.mensajes, seccion, nombreCampo, GeneradorMensajes.CODIGO_OBLIGATORIO, orden, 0, "");
				return false;
			}
		}
		return true;
	}


	/**
	 * Comprueba si la fecha de matriculación es válida.
	 *
	 * @param fechaMatriculacion La fecha de matriculación en formato "dd/MM/yyyy".
	 * @param ejercicio El ejercicio de la autoliquidación.
	 * @param fechaDevengo La fecha de devengo.
	 * @param periodoComercial El periodo comercial.
	 * @param indicadorORMI Indica si es ORMI.
	 * @param nombreCampo El nombre del campo de fecha de matrícula.
	 * @param seccion La sección con el contexto del campo.
	 * @param identificador El identificador del campo.
	 * @return Si la fecha es válida.
	 */
	public boolean isFechaMatriculacionValida(String fechaMatriculacion, String ejercicio, String fechaDevengo, String periodoComercial, boolean indicadorORMI, String nombreCampo, String seccion, int identificador) {

		// The checks stop at the first failure, so at most one message is added for this field.
		if (isFormatoFechaValido(seccion, fechaMatriculacion, nombreCampo, identificador, 0, true)) {

			// The year is the last four characters: "15/03/2024" gives 2024. The year is compared
			// numerically with `ejercicio`, which must be numeric or Integer.valueOf throws
			// NumberFormatException.
			if (Integer.valueOf(StringUtils.right(fechaMatriculacion, 4)).intValue() < Integer.valueOf(ejercicio).intValue()) {
				getLog().info("error: " +nombreCampo+ " no puede ser anterior a la del a\u00c3\u00b1o de fabricación");
				if (identificador==0){
					GeneradorMensajes.addError(this.mensajes, seccion, nombreCampo, GeneradorMensajes.CODIGO_ERRONEO, "no puede ser anterior a la del a\u00c3\u00b1o de fabricación");
				}else{
					GeneradorMensajes.addError(this.mensajes, seccion, nombreCampo, GeneradorMensajes.CODIGO_ERRONEO, identificador, 0, "no puede ser anterior a la del a\u00c3\u00b1o de fabricación");
				}
				return false;
			}
			// fechaDevengo is parsed here without its own format check, so it must already be a
			// valid dd/MM/yyyy date.
			if (FechaUtils.isFechaEnOrden(FechaUtils.getFechaDesdeString(fechaDevengo), FechaUtils.getFechaDesdeString(fechaMatriculacion), false)) {
				getLog().info("error: " +nombreCampo+ " debe ser anterior a la fecha del devengo");
				if (identificador==0){
					GeneradorMensajes.addError(this.mensajes, seccion, nombreCampo, GeneradorMensajes.CODIGO_ERRONEO, "debe ser anterior a la fecha del devengo");
				}else{
					GeneradorMensajes.addError(this.mensajes, seccion, nombreCampo, GeneradorMensajes.CODIGO_ERRONEO, identificador, 0, "debe ser anterior a la fecha del devengo");
				}
				return false;
			}

			// The commercial period is checked only when the ORMI flag is off and a period is
			// given.
			if (! indicadorORMI && StringUtils.isNotEmpty(periodoComercial)) {
				// A period longer than 8 characters is read as a start and end year, from the
				// first four and the last four characters: "2019-2023" allows 2019 to 2023
				// inclusive. A shorter period gives only a lower bound from its first four
				// characters.
				if (periodoComercial.length()>8) {
					if (Integer.valueOf(StringUtils.right(fechaMatriculacion, 4)).intValue() < Integer.valueOf(StringUtils.left(periodoComercial, 4)).intValue() ||
						Integer.valueOf(StringUtils.right(fechaMatriculacion, 4)).intValue() > Integer.valueOf(StringUtils.right(periodoComercial, 4)).intValue()) {
						getLog().info("error: " +nombreCampo+ " debe estar dentro del periodo comercial");
						if (identificador==0){
							GeneradorMensajes.addError(this.mensajes, seccion, nombreCampo, GeneradorMensajes.CODIGO_ERRONEO, "debe estar dentro del periodo comercial");
						}else{
							GeneradorMensajes.addError(this.mensajes, seccion, nombreCampo, GeneradorMensajes.CODIGO_ERRONEO, identificador, 0, "debe estar dentro del periodo comercial");
						}
						return false;
					}
				}else{
					if(Integer.valueOf(StringUtils.right(fechaMatriculacion, 4)).intValue()<Integer.valueOf(StringUtils.left(periodoComercial, 4)).intValue()){
						//El año es anterior al periodo comercial
						getLog().info("error: " +nombreCampo+ " no puede ser anterior al periodo comercial");
						if (identificador==0){
							GeneradorMensajes.addError(this.mensajes, seccion, nombreCampo, GeneradorMensajes.CODIGO_ERRONEO, "no puede ser anterior al periodo comercial");
						}else{
							GeneradorMensajes.addError(this.mensajes, seccion, nombreCampo, GeneradorMensajes.CODIGO_ERRONEO, identificador, 0, "no puede ser anterior al periodo comercial");
						}
						return false;
					}
				}
			}
			return true;
		}else{
			return false;
		}
	}

	/**
	 * Comprobar si la fecha de valoración previa es correcta.
	 *
	 * @param nombreCampo El nombre del campo al que se asocia el error.
	 * @param fechaValoracionPrevia Fecha de valoración previa.
	 * @param seccion XML errores.
	 * @param moduloImpresion Indica si se utiliza desde impresión.
	 * @param identificador El identificador objetivo del error.
	 * @return El resultado de la validación.
	 */
	public boolean isFechaValoracionPreviaValida(String nombreCampo, String fechaValoracionPrevia, String seccion, boolean moduloImpresion, int identificador) {

		// A badly formed date returns false with the format error already added. A well-formed
		// date fails only if it is later than today.
		if (isFormatoFechaValido(seccion, fechaValoracionPrevia, nombreCampo, identificador, 0, true)) {
			if ( FechaUtils.isFechaFutura(FechaUtils.getFechaDesdeString(fechaValoracionPrevia)) ) {
				getLog().info("error: " +nombreCampo+ " no puede ser posterior a la fecha de hoy");
				if (identificador==0){
					GeneradorMensajes.addError(this.mensajes, seccion, nombreCampo, GeneradorMensajes.CODIGO_ERRONEO, "no puede ser posterior a la fecha de hoy");
				}else{
					GeneradorMensajes.addError(this.mensajes, seccion, nombreCampo, GeneradorMensajes.CODIGO_ERRONEO, identificador, 0, "no puede ser posterior a la fecha de hoy");
				}
				return false;
			}
			return true;
		}else{
			return false;
		}
	}

	/**
	 * Comprueba si la fecha de fabricación del motor es válida.
	 *
	 * @param fechaFabricacionMotor - La fecha de fabricación del motor en formato "dd/MM/yyyy".
	 * @param fechaDevengo - La fecha de devengo.
	 * @param nombreCampo -El nombre a asociar al campo.
	 * @param seccion - La sección con el contexto del campo.
	 * @param identificador - El identificador del campo.
	 * @return Si la fecha es válida.
	 */
	public boolean isFechaFabricacionMotorValida(String fechaFabricacionMotor, String fechaDevengo, String nombreCampo, String seccion, int identificador, Boolean isNumeroMotores, Boolean isPotenciaFiscal) {

		// The date is mandatory only when one of the two flags is true. Both Boolean arguments
		// must be non-null, because `||` unboxes them.
		if (isFormatoFechaValido(seccion, fechaFabricacionMotor, nombreCampo, identificador, 0, isNumeroMotores || isPotenciaFiscal)) {
			//si la fecha introducida puede ser null o no tener fecha hay que validar que la fecha introducida existe
			if (PAValidacionUtils.existeFecha(fechaFabricacionMotor)){
				// When the date is optional and was left empty, existeFecha is false and both
				// range checks are skipped. The method then returns true.
				if (FechaUtils.isFechaInferiorAFechaMinima(FechaUtils.getFechaDesdeString(fechaFabricacionMotor))){
					if (identificador==0){
						GeneradorMensajes.addError(this.mensajes, seccion, nombreCampo, GeneradorMensajes.CODIGO_ERRONEO, "no puede ser inferior a 01/01/1800");
					}else{
						GeneradorMensajes.addError(this.mensajes, seccion, nombreCampo, GeneradorMensajes.CODIGO_ERRONEO, identificador, 0, "no puede ser inferior a 01/01/1800");
					}
					return false;
				}
				// fechaDevengo is parsed without a format check and must already be a valid date.
				if (FechaUtils.isFechaEnOrden(FechaUtils.getFechaDesdeString(fechaDevengo), FechaUtils.getFechaDesdeString(fechaFabricacionMotor), false)) {
					getLog().info("error: " +nombreCampo+ " debe ser anterior a la fecha del devengo");
					if (identificador==0){
						GeneradorMensajes.addError(this.mensajes, seccion, nombreCampo, GeneradorMensajes.CODIGO_ERRONEO, "debe ser anterior a la fecha del devengo");
					}else{
						GeneradorMensajes.addError(this.mensajes, seccion, nombreCampo, GeneradorMensajes.CODIGO_ERRONEO, identificador, 0, "debe ser anterior a la fecha del devengo");
					}
					return false;
				}
			}
			return true;
		}
		return false;
	}

	/**
	 * Método para comprobar los campos relativos a la autoliquidación complementaria.
	 *
	 * @param autoliquidacion Los datos generales de la autoliquidación.
	 * @param modelo (modelo tributario).
	 * @param fechaDevengo fecha (de devengo).
	 * @param seccion (XML errores).
	 * @param identificador (objetivo del error).
	 * @param moduloImpresion (el código XML procede de impresión y tiene más o menos restricciones.
	 * @return El resultado de la comprobación de la validez de los valores.
	 */
	public boolean isDatosComplementariaValidos(Autoliquidacion autoliquidacion, String modelo, String fechaDevengo, String seccion, int identificador, boolean moduloImpresion) throws ModeloComunException{

		// When the complementary flag is set, its fields are validated. When it is not set, those
		// fields must be empty, or zero for the amount.
		if (autoliquidacion.isIndicadorComplementaria()){

			// The receipt number is checked first, and its errors do not stop the date and amount
			// checks below.
			isJustificanteValido(autoliquidacion.getJustificanteComplementaria(), modelo, seccion, Autoliquidacion.Campos.JUSTIFICANTE_COMPLEMENTARIA.nombre);

			// The date is optional here. An empty date yields only a reminder warning, and a
			// present date is tested for order and then for the future.
			if (isFormatoFechaValido(seccion, autoliquidacion.getFechaComplementaria(), Autoliquidacion.Campos.FECHA_COMPLEMENTARIA.nombre, identificador, 0, false)) {
				if (!PAValidacionUtils.existeFecha(autoliquidacion.getFechaComplementaria())){
					getLog().info("aviso: "+Autoliquidacion.Campos.FECHA_COMPLEMENTARIA.nombre+" recuerde cumplimentar la fecha de presentación");
					if (identificador==0){
						GeneradorMensajes.addAdvertencia(this.mensajes, seccion, Autoliquidacion.Campos.FECHA_COMPLEMENTARIA.nombre, GeneradorMensajes.CODIGO_ADVERTENCIA, " recuerde cumplimentar la fecha de presentación");
					}else{
						GeneradorMensajes.addAdvertencia(this.mensajes, seccion, Autoliquidacion.Campos.FECHA_COMPLEMENTARIA.nombre, GeneradorMensajes.CODIGO_ADVERTENCIA, identificador, 0, " recuerde cumplimentar la fecha de presentación");
					}

				} else {
					// Both order and future failures are errors, but at most one of them is
					// reported, because of the else-if.
					if (FechaUtils.isFechaEnOrden(FechaUtils.getFechaDesdeString(autoliquidacion.getFechaComplementaria()),  FechaUtils.getFechaDesdeString(fechaDevengo), false)) {
						getLog().info("error: "+Autoliquidacion.Campos.FECHA_COMPLEMENTARIA.nombre+" debe ser posterior a la fecha del devengo");
						if (identificador==0){
							GeneradorMensajes.addError(this.mensajes, seccion, Autoliquidacion.Campos.FECHA_COMPLEMENTARIA.nombre, GeneradorMensajes.CODIGO_ERRONEO, "debe ser posterior a la fecha del devengo");
						}else{
							GeneradorMensajes.addError(this.mensajes, seccion, Autoliquidacion.Campos.FECHA_COMPLEMENTARIA.nombre, GeneradorMensajes.CODIGO_ERRONEO, identificador, 0, "debe ser posterior a la fecha del devengo");
						}
					} else if (FechaUtils.isFechaFutura( FechaUtils.getFechaDesdeString(autoliquidacion.getFechaComplementaria()) )){
						getLog().info("error: "+Autoliquidacion.Campos.FECHA_COMPLEMENTARIA.nombre+" no puede ser posterior a la fecha de hoy");
						if (identificador==0){
							GeneradorMensajes.addError(this.mensajes, seccion, Autoliquidacion.Campos.FECHA_COMPLEMENTARIA.nombre, GeneradorMensajes.CODIGO_ERRONEO, "no puede ser posterior a la fecha de hoy");
						}else{
							GeneradorMensajes.addError(this.mensajes, seccion, Autoliquidacion.Campos.FECHA_COMPLEMENTARIA.nombre, GeneradorMensajes.CODIGO_ERRONEO, identificador, 0, "no puede ser posterior a la fecha de hoy");
						}
					}
				}
			}

			/******* Se valida la cuota ingresada ********/
			validarCasilla(Autoliquidacion.Campos.CUOTA_INGRESADA_COMPLEMENTARIA.nombre, autoliquidacion.getCuotaIngresada(), true, seccion, identificador, identificador, false);

			// From printing, only the converter sentinels on a present amount are reported. From
			// the wizard, a null or zero amount gives only a warning.
			if (moduloImpresion){
				if (autoliquidacion.getCuotaIngresada() != null ){
					if (ConversorNumericoTransmisiones.NO_NUMERICO.floatValue() == autoliquidacion.getCuotaIngresada().floatValue()){ //valor numérico
						GeneradorMensajes.addError(this.mensajes, seccion, Autoliquidacion.Campos.CUOTA_INGRESADA_COMPLEMENTARIA.nombre, GeneradorMensajes.CODIGO_FORMATO_INCORRECTO, "[0-9]");
					}
					if (ConversorNumericoTransmisiones.NO_LONGITUD.floatValue() == autoliquidacion.getCuotaIngresada().doubleValue()){ //nº máximo dígitos/decimales
						GeneradorMensajes.addError(this.mensajes, seccion, Autoliquidacion.Campos.CUOTA_INGRESADA_COMPLEMENTARIA.nombre, GeneradorMensajes.CODIGO_ERRONEO, " compruebe número máximo o mínimo de dígitos");
					}
				}
			}else{
				// A zero amount is treated as an empty one and produces a warning, not an error.
				if  (autoliquidacion.getCuotaIngresada() == null ||
					(autoliquidacion.getCuotaIngresada() != null && autoliquidacion.getCuotaIngresada().doubleValue() == Double.valueOf(0).doubleValue())){
					//La cuota ingresada está vacía o es 0
					if (identificador==0){
						GeneradorMensajes.addAdvertencia(this.mensajes, seccion, Autoliquidacion.Campos.CUOTA_INGRESADA_COMPLEMENTARIA.nombre, GeneradorMensajes.CODIGO_ADVERTENCIA, " recuerde cumplimentar la cuota ingresada");
					}else{
						GeneradorMensajes.addAdvertencia(this.mensajes, seccion, Autoliquidacion.Campos.CUOTA_INGRESADA_COMPLEMENTARIA.nombre, GeneradorMensajes.CODIGO_ADVERTENCIA, identificador, 0, " recuerde cumplimentar la cuota ingresada");
					}
				}
			}

		}else{ //se marca en el XML que NO ES COMPLEMENTARIA
			//Se comprueba si se han rellenado el resto de campos que dependen de complementaria
			if (StringUtils.isNotEmpty(autoliquidacion.getJustificanteComplementaria()) ){
				getLog().info("error: "+Autoliquidacion.Campos.JUSTIFICANTE_COMPLEMENTARIA.nombre+" establezca previamente marca de autoliquidación complementaria");
				GeneradorMensajes.addError(this.mensajes, seccion, Autoliquidacion.Campos.JUSTIFICANTE_COMPLEMENTARIA.nombre, GeneradorMensajes.CODIGO_NO_PERMITIDO, identificador, 0, "establezca previamente marca de autoliquidación complementaria");
			}
			// The date test uses existeFecha rather than emptiness, so a masked empty date does
			// not count as filled.
			if (PAValidacionUtils.existeFecha(autoliquidacion.getFechaComplementaria())){
				getLog().info("error: "+Autoliquidacion.Campos.FECHA_COMPLEMENTARIA.nombre+" establezca previamente marca de autoliquidación complementaria");
				GeneradorMensajes.addError(this.mensajes, seccion, Autoliquidacion.Campos.FECHA_COMPLEMENTARIA.nombre, GeneradorMensajes.CODIGO_NO_PERMITIDO, identificador, 0, "establezca previamente marca de autoliquidación complementaria");
			}
			// A zero amount counts as not filled, so it is accepted without the complementary
			// flag.
			if (autoliquidacion.getCuotaIngresada() != null && autoliquidacion.getCuotaIngresada().doubleValue() != Double.valueOf(0).doubleValue()){
				getLog().info("error: "+Autoliquidacion.Campos.CUOTA_INGRESADA_COMPLEMENTARIA.nombre+" establezca previamente marca de autoliquidación complementaria");
				GeneradorMensajes.addError(this.mensajes, seccion, Autoliquidacion.Campos.CUOTA_INGRESADA_COMPLEMENTARIA.nombre, GeneradorMensajes.CODIGO_NO_PERMITIDO, identificador, 0, "establezca previamente marca de autoliquidación complementaria");
			}
		}

		return !GeneradorMensajes.contieneErrores(this.mensajes);
	}

	/**
	 * Comprueba si la fecha de fin de plazo es correcta.
	 *
	 * @param seccion El xml de errores.
	 * @param fechaFinPlazo La fecha de fin de plazo.
	 * @param fechaDevengo La fecha de devengo.
	 * @param identificador El identificador objetivo del error.
	 * @return El resultado de la validación.
	 */
	public boolean isFechaFinPlazo(String seccion, String fechaFinPlazo, String fechaDevengo, int identificador) {

		// The end date is mandatory when this runs. A format error returns false.
		if (isFormatoFechaValido(seccion, fechaFinPlazo, Autoliquidacion.Campos.FECHA_FIN_PLAZO.nombre, identificador, 0, true)) {
			// The accrual date is parsed without a format check and must already be valid.
			if (FechaUtils.isFechaEnOrden(FechaUtils.getFechaDesdeString(fechaFinPlazo), FechaUtils.getFechaDesdeString(fechaDevengo), false)) {

				getLog().info("error: "+Autoliquidacion.Campos.FECHA_FIN_PLAZO.nombre+" debe ser posterior a la fecha del devengo");
				if (identificador==0){
					GeneradorMensajes.addError(this.mensajes, seccion, Autoliquidacion.Campos.FECHA_FIN_PLAZO.nombre, GeneradorMensajes.CODIGO_ERRONEO, "debe ser posterior a la fecha del devengo");
				}else{
					GeneradorMensajes.addError(this.mensajes, seccion, Autoliquidacion.Campos.FECHA_FIN_PLAZO.nombre, GeneradorMensajes.CODIGO_ERRONEO, identificador, 0, "debe ser posterior a la fecha del devengo");
				}
				return false;
			}
			else if (!fechaFinPlazo.equals( getCalculosModelosTransmisiones().getFechaFinPlazoPredeterminada(fechaDevengo, 1) )){
				// The date must match, as text, the value produced by
				// getFechaFinPlazoPredeterminada(fechaDevengo, 1). Any other well-formed date
				// later than the accrual date gets only a warning and still returns true.
				getLog().info("aviso: "+Autoliquidacion.Campos.FECHA_FIN_PLAZO.nombre+" compruebe que la fecha no sea sábado o festivo y que transcurra un mes desde la fecha de devengo");
				if (identificador==0){
					GeneradorMensajes.addAdvertencia(this.mensajes, seccion, Autoliquidacion.Campos.FECHA_FIN_PLAZO.nombre, GeneradorMensajes.CODIGO_ADVERTENCIA, " compruebe que la fecha no sea sábado o festivo y que transcurra un mes desde la fecha de devengo");
				}else{
					GeneradorMensajes.addAdvertencia(this.mensajes, seccion, Autoliquidacion.Campos.FECHA_FIN_PLAZO.nombre, GeneradorMensajes.CODIGO_ADVERTENCIA, identificador, 0, " compruebe que la fecha no sea sábado o festivo y que transcurra un mes desde la fecha de devengo");
				}
			}
		}
		else {
			return false;
		}
		return true;
	}


	/**
	 * Comprueba si la fecha prevista de presentación es correcta.
	 *
	 * @param seccion El xml de errores.
	 * @param fechaPrevistaPresentacion La fecha prevista de presentación.
	 * @param fechaDevengo La fecha de devengo.
	 * @param identificador El identificador objetivo del error.
	 * @return El resultado de la validación.
	 */
	public boolean isFechaPrevistaPresentacion(String seccion, String fechaPrevistaPresentacion, String fechaDevengo, int identificador) {

		if (isFormatoFechaValido(seccion, fechaPrevistaPresentacion, Autoliquidacion.Campos.FECHA_PREVISTA_PRESENTACION.nombre, identificador, 0, true)) {
			// The planned date must not be earlier than today. A valid planned date returns true
			// regardless of earlier errors in the list.
			if (FechaUtils.isFechaPasada(FechaUtils.getFechaDesdeString(fechaPrevistaPresentacion), false)) {
				getLog().info("error: "+Autoliquidacion.Campos.FECHA_PREVISTA_PRESENTACION.nombre+" no puede ser anterior a la fecha de día");
				if (identificador==0){
					GeneradorMensajes.addError(this.mensajes, seccion, Autoliquidacion.Campos.FECHA_PREVISTA_PRESENTACION.nombre, GeneradorMensajes.CODIGO_ERRONEO, "no puede ser anterior a la fecha de hoy");
				}else{
					GeneradorMensajes.addError(this.mensajes, seccion, Autoliquidacion.Campos.FECHA_PREVISTA_PRESENTACION.nombre, GeneradorMensajes.CODIGO_ERRONEO, identificador, 0, "no puede ser anterior a la fecha de hoy");
				}
				return false;
			}
		}else{
			return false;
		}
		return true;
	}

   /**
	* Método para las comprobaciones de los campos relacionados con la autoliquidación fuera de plazo y extemporánea.
	*
	* @param autoliquidacion La autoliquidación con los datos generales.
	* @param fechaDevengo La fecha de devengo.
	* @param seccion El XML de errores.
	* @param identificador El identificador objetivo del error
	* @param moduloImpresion Indica si la comprobación proviene de impresión.
	* @return El resultado de la validación.
	*/
	public boolean isDatosFueraPlazoValidos ( Autoliquidacion autoliquidacion, String fechaDevengo, String seccion, int identificador, boolean moduloImpresion ) {

		//Caso de que la autoliquidación esté fuera de plazo
		if (autoliquidacion.isIndicadorFueraPlazo()){

			// The `&&` chain short-circuits. The planned date is validated only when the end date
			// passed, and the flag error is added only when both dates passed, the order test
			// between them is false, and the extemporaneous flag is set.
			if (isFechaFinPlazo(seccion, autoliquidacion.getFechaFinPlazo(), fechaDevengo, identificador )
					&& isFechaPrevistaPresentacion(seccion, autoliquidacion.getFechaPrevistaPresentacion(), fechaDevengo, identificador )
					&& !FechaUtils.isFechaEnOrden( FechaUtils.getFechaDesdeString(autoliquidacion.getFechaFinPlazo()),
					FechaUtils.getFechaDesdeString(autoliquidacion.getFechaPrevistaPresentacion()), false ) && autoliquidacion.isIndicadorExtemporaneo()){
				//Error: la autoliquidación marca el extemporáneo
				GeneradorMensajes.addError(this.mensajes, seccion, Autoliquidacion.Campos.EXTEMPORANEO.nombre, GeneradorMensajes.CODIGO_NO_PERMITIDO, "la fecha prevista de presentación no está fuera de plazo");
			}

		}else{ //Caso de que la autoliquidación no esté marcada como fuera de plazo

			//Se comprueba si por la fecha de devengo se debe marcar la autoliquidación como fuera de plazo
			if (getCalculosModelosTransmisiones().isFechaFueraPlazo(FechaUtils.getFechaDesdeString(fechaDevengo))){
				// Unflagged returns whose accrual date already falls outside the period, according
				// to the calculator, get a warning and not an error.
				getLog().info("aviso: "+ Autoliquidacion.Campos.FUERA_PLAZO.nombre + " la autoliquidación está fuera"
						+ "\tde plazo, debería establecer previamente la marca de fuera de plazo");
				if (identificador == 0){
					GeneradorMensajes.addAdvertencia(this.mensajes, seccion, Autoliquidacion.Campos.FUERA_PLAZO.nombre, GeneradorMensajes.CODIGO_ADVERTENCIA, " la autoliquidación está fuera de plazo, debería establecer previamente la marca");
				}else{
					GeneradorMensajes.addAdvertencia(this.mensajes, seccion, Autoliquidacion.Campos.FUERA_PLAZO.nombre, GeneradorMensajes.CODIGO_ADVERTENCIA, identificador, 0, " la autoliquidación está fuera de plazo, debería establecer previamente la marca");
				}
			}

			//Se comprueba si se introdujo previamente la marca de autoliquidación fuera de plazo
			if (StringUtils.isNotEmpty(autoliquidacion.getFechaFinPlazo()) && !"__/__/____".equals(autoliquidacion.getFechaFinPlazo())){
				//Error: no está marcado el indicador de autoliquidación fuera de plazo
				GeneradorMensajes.addError(this.mensajes, seccion, Autoliquidacion.Campos.FECHA_FIN_PLAZO.nombre, GeneradorMensajes.CODIGO_NO_PERMITIDO, "establezca previamente marca de autoliquidación fuera de plazo");
			}
			// As for the end date, the "__/__/____" mask counts as empty.
			if (StringUtils.isNotEmpty(autoliquidacion.getFechaPrevistaPresentacion()) && !"__/__/____".equals(autoliquidacion.getFechaPrevistaPresentacion())){
				GeneradorMensajes.addError(this.mensajes, seccion, Autoliquidacion.Campos.FECHA_PREVISTA_PRESENTACION.nombre, GeneradorMensajes.CODIGO_NO_PERMITIDO, "establezca previamente marca de autoliquidación fuera de plazo");
			}
			// From printing, an extemporaneous mark without the late-filing flag is accepted.
			if (!moduloImpresion && autoliquidacion.getExtemporaneo()){
				//Error: no está marcado el indicador de autoliquidación fuera de plazo
				GeneradorMensajes.addError(this.mensajes, seccion, Autoliquidacion.Campos.EXTEMPORANEO.nombre, GeneradorMensajes.CODIGO_NO_PERMITIDO, "establezca previamente marca de autoliquidación fuera de plazo");
			}
		}

		return !GeneradorMensajes.contieneErrores(this.mensajes);
	}

   /**
	* Método para la comprobación de los campos relativos a los resultados y a la forma de pago.
	*
	* @param autoliquidacion Los datos generales de la autoliquidación.
	* @param SUJETA si es sujeta.
	* @param seccion El XML de destino de errores.
	* @param identificador El identificador objetivo del error.
	* @param moduloImpresion Proviene del módulo de impresión.
	* @return El resultado de la validación.
	*/
	public boolean isResultadoFormaPagoValidos (Autoliquidacion autoliquidacion, boolean SUJETA, String seccion, int identificador, boolean moduloImpresion) throws ModeloComunException{

		// For taxable operations the payment rules depend on whether a non-zero amount was paid.
		// For non-taxable ones only "00" or an empty payment method is allowed, and no IBAN.
		if (SUJETA){

			//Caso de que el ingreso sea distinto de 0
			if (autoliquidacion.getImporteIngresado() != null &&
				autoliquidacion.getImporteIngresado().doubleValue() != Double.valueOf(0).doubleValue()){

				//Validación de la forma de pago con la lista TiposFormaDeIngreso
				if (validaCampoEnLista(seccion, Autoliquidacion.Campos.FORMA_PAGO.nombre, autoliquidacion.getFormaPago(), ItemsTransmisiones.ITEM_TIPOS_FORMA_INGRESO, 0 )){
					// Payment method "02" requires a valid IBAN, "04" checks the IBAN only if one
					// is given, and any other listed method must have none. getIbanIngreso() must
					// never return null on any path that reaches this line or the IBAN checks
					// below.
					if ("02".equals(autoliquidacion.getFormaPago())){ //Forma de pago 02: se valida el IBAN
						PAValidacionUtils.isCodigoIbanValido(autoliquidacion.getIbanIngreso().getCodigoIban(), Iban.Campos.CODIGO_IBAN.nombre, seccion, this.mensajes);
					}else{
						if ("04".equals(autoliquidacion.getFormaPago())){ //Forma de pago 04: el IBAN es opcional
							//Se comprueba el ibanIngreso
							if (StringUtils.isNotEmpty(autoliquidacion.getIbanIngreso().getCodigoIban())){
								PAValidacionUtils.isCodigoIbanValido(autoliquidacion.getIbanIngreso().getCodigoIban(), Iban.Campos.CODIGO_IBAN.nombre, seccion, this.mensajes);
							}
						}else{ //Otra forma de pago no acepta un IBAN de ingreso
							if (StringUtils.isNotEmpty(autoliquidacion.getIbanIngreso().getCodigoIban())){
								//Mensaje con el error
								getLog().info("error: "+Iban.Campos.CODIGO_IBAN.nombre+" la forma de pago no permite el código de identificación bancaria");
								GeneradorMensajes.addError(this.mensajes, seccion, Iban.Campos.CODIGO_IBAN.nombre, GeneradorMensajes.CODIGO_NO_PERMITIDO, "la forma de pago no permite el código de identificación bancaria");
							}
						}
					}
				}
			}else{ //Caso de que el ingreso sea nulo o 0
				//Sin importe sólo se admite la forma de pago 00 o vacía
				if (!moduloImpresion){
					// With no amount paid, only "00" or an empty payment method is accepted. The
					// printing module skips these checks entirely.
					if  (StringUtils.isNotEmpty( autoliquidacion.getFormaPago() ) && !"00".equals(autoliquidacion.getFormaPago())){
						getLog().info("error: "+ Autoliquidacion.Campos.FORMA_PAGO.nombre +" sin importe ingresado no se permite forma de pago");
						GeneradorMensajes.addError(this.mensajes, seccion, Autoliquidacion.Campos.FORMA_PAGO.nombre, GeneradorMensajes.CODIGO_NO_PERMITIDO, " sin importe ingresado no se permite forma de pago");
					}
					if  (StringUtils.isNotEmpty(autoliquidacion.getIbanIngreso().getCodigoIban())){
						getLog().info("error: "+Iban.Campos.CODIGO_IBAN.nombre+" sin importe ingresado no se permite el código de identificación bancaria");
						GeneradorMensajes.addError(this.mensajes, seccion, Iban.Campos.CODIGO_IBAN.nombre, GeneradorMensajes.CODIGO_NO_PERMITIDO, " sin importe ingresado no se permite el código de identificación bancaria");
					}
				}
			}
		}else{ //el tipo de operación es NO_SUJETA
			if  (StringUtils.isNotEmpty( autoliquidacion.getFormaPago()) && !"00".equals(autoliquidacion.getFormaPago() )){
				getLog().info("error: "+ Autoliquidacion.Campos.FORMA_PAGO.nombre +" el tipo de operación de la autoliquidación no permite forma de pago");
				GeneradorMensajes.addError(this.mensajes, seccion, Autoliquidacion.Campos.FORMA_PAGO.nombre, GeneradorMensajes.CODIGO_NO_PERMITIDO, "el tipo de operación de la autoliquidación no permite forma de pago");
			}
			if  (StringUtils.isNotEmpty(autoliquidacion.getIbanIngreso().getCodigoIban())){
				getLog().info("error: "+Iban.Campos.CODIGO_IBAN.nombre+" el tipo de operación de la autoliquidación no permite el código de identificación bancaria");
				GeneradorMensajes.addError(this.mensajes, seccion, Iban.Campos.CODIGO_IBAN.nombre, GeneradorMensajes.CODIGO_NO_PERMITIDO, " el tipo de operación de la autoliquidación no permite el código de identificación bancaria");
			}
		}

		return !GeneradorMensajes.contieneErrores(this.mensajes);
	}

	/**
	 * Método para comprobar la forma de pago en función del tipo de presentación seleccionada.
	 *
	 * @param formaPago La forma del pago.
	 * @param opcion El índice de la opción seleccionada para la forma de presentación.
	 * @return True si la forma de pago está permitida en función de la opción de la forma de presentación.
	 */
	public boolean isTipoPresentacionSegunFormaPagoValida(String formaPago, int opcion){

		// An empty payment method is always accepted, whatever the option.
		if (StringUtils.isEmpty(formaPago)){
			return true;
		}

		// Methods "03", "04" and "05" are allowed with options 3 and 4. Otherwise "03" is rejected
		// with any option, and options 3 and 4 are rejected with any other method. For example,
		// ("04", 3) gives true, ("03", 1) gives false, ("01", 4) gives false and ("01", 1) gives
		// true.
		if (("03".equals(formaPago) || "04".equals(formaPago) || "05".equals(formaPago)) && (3 == opcion || 4 == opcion)) {
			return true; //Formas de pago 03, 04 o 05 con las opciones 3 o 4
		}
		else{ if ( "03".equals(formaPago) || 3 == opcion || 4 == opcion) {
			return false; //Forma de pago 03 con otra opción, o las opciones 3 o 4 con otra forma de pago
		}
		}

		return true;
	}

	/**
	 * Método que valida el valor de un campo con las opciones de un item de una lista.
	 * <p>
	 * Una validación es válida cuando se encuentra en la lista alguna opción,
	 * descripción o código, con el valor del campo.
	 * <p>
	 * Genera un mensaje de error si no contiene ninguna opción.
	 *
	 * @param seccion El nombre de la sección para el error.
	 * @param nombreOpcion El nombre de la opción para el error.
	 * @param valor El valor que se desea comprobar está en la lista.
	 * @param lista El código de la lista.
	 * @param identificador El identificador en la sección.
	 * @return si la validación con la lista es correcta.
	 */
	@Override
	public boolean validaCampoEnLista(String seccion, String nombreOpcion, String valor, String lista, int identificador ) throws ModeloComunException{
		// Messages carry the given identifier with parent 0. The list is read through
		// getLectorItems(), which must be set before this is called.
		return PAValidacionUtils.validaCampoEnLista( seccion, nombreOpcion, valor, lista, identificador, 0, getMensajes(), getLectorItems() );
	}
	/**
	 * Método que valida el valor de un campo con las opciones de un item de una lista.
	 * <p>
	 * Una validación es válida cuando se encuentra en la lista alguna opción,
	 * descripción o código, con el valor del campo.
	 * <p>
	 * Genera un mensaje de error si no contiene ninguna opción.
	 *
	 * @param seccion El nombre de la sección para el error.
	 * @param nombreOpcion El nombre de la opción para el error.
	 * @param valor El valor que se desea comprobar está en la lista.
	 * @param lista El código de la lista.
	 * @param identificador El identificador en la sección.
	 * @param identificadorPadre El identificador del padre.
	 * @return si la validación con la lista es correcta.
	 */
	public boolean validaCampoEnLista(String seccion, String nombreOpcion, String valor, String lista, int identificador, int identificadorPadre) throws ModeloComunException{
		return PAValidacionUtils.validaCampoEnLista( seccion, nombreOpcion, valor, lista, identificador, identificadorPadre, getMensajes(), getLectorItems() );
	}

	/**
	 * Método que valida el valor de un campo con las opciones de una lista.
	 * <p>
	 * Una validación es válida cuando se encuentra en la lista alguna opción,
	 * descripción o código, con el valor del campo.
	 * <p>
	 * Genera un mensaje de error si no contiene ninguna opción.
	 *
	 * @param seccion El nombre de la sección para el error.
	 * @param nombreOpcion El nombre de la opción para el error.
	 * @param valor El valor que se desea comprobar está en la lista.
	 * @param lista La lista con el listado de los valores.
	 * @param identificador El identificador en la sección.
	 * @return si la validación con la lista es correcta.
	 */
	public boolean validaCampoEnLista(String seccion, String nombreOpcion, String valor, List<Item> lista, int identificador ) throws ModeloComunException{
		return PAValidacionUtils.validaCampoEnLista( seccion, nombreOpcion, valor, lista, identificador, 0, getMensajes(), getLectorItems() );
	}
	/**
	 * Método que valida el valor de un campo con las opciones de una lista.
	 * <p>
	 * Una validación es válida cuando se encuentra en la lista alguna opción,
	 * descripción o código, con el valor del campo.
	 * <p>
	 * Genera un mensaje de error si no contiene ninguna opción.
	 *
	 * @param seccion El nombre de la sección para el error.
	 * @param nombreOpcion El nombre de la opción para el error.
	 * @param valor El valor que se desea comprobar está en la lista.
	 * @param lista La lista con el listado de los valores
	 * @param identificador El identificador en la sección.
	 * @param identificadorPadre El identificador del interviniente.
	 * @return si la validación con la lista es correcta.
	 */
	public boolean validaCampoEnLista(String seccion, String nombreOpcion, String valor, List<Item> lista, int identificador, int identificadorPadre) throws ModeloComunException{
		// This takes the list of items directly instead of a list code, but still passes the item
		// reader.
		return PAValidacionUtils.validaCampoEnLista( seccion, nombreOpcion, valor, lista, identificador, identificadorPadre, getMensajes(), getLectorItems() );
	}

	/**
	 * Validación de la existencia en la lista de un NIF ficticio.
	 *
	 * @param seccion La sección para el error.
	 * @param nombreOpcion El nombre del campo.
	 * @param valor El NIF a comprobar.
	 * @param lista El código de la lista de NIF ficticios.
	 * @param identificador El identificador.
	 * @param identificadorPadre El identificador del padre.
	 * @return false si el NIF está vacío o es ficticio.
	 * @throws ModeloComunException
	 */
	public boolean validaNifFicticioEnLista(String seccion, String nombreOpcion, String valor, String lista, int identificador, int identificadorPadre) throws ModeloComunException{
		// This delegates with the instance's message list and reader. The overload below can
		// target another list.
		return validaNifFicticioEnLista( seccion, nombreOpcion, valor, lista, identificador, identificadorPadre, getMensajes(), getLectorItems() );
	}

	/**
	 * Validación de la existencia en la lista de un NIF ficticio.
	 *
	 * @param seccion La sección para el error.
	 * @param nombre El nombre del campo.
	 * @param valor El NIF a comprobar.
	 * @param lista El código de la lista de NIF ficticios.
	 * @param identificador El identificador.
	 * @param identificadorPadre El identificador del padre.
	 * @param mensajes La lista de mensajes.
	 * @param lectorItems El lector de las listas.
	 * @return false si el NIF está vacío o es ficticio.
	 * @throws ModeloComunException
	 */
	public boolean validaNifFicticioEnLista(String seccion, String nombre, String valor, String lista, int identificador, int identificadorPadre, List<Mensaje> mensajes, LectorItems lectorItems) throws ModeloComunException{
		// The `mensajes` and `lectorItems` parameters shadow the fields. All messages go to the
		// list passed in, and a null list or reader returns false without adding any message.
		if (mensajes==null){
			getLog().error("error: la lista de mensajes es nula");
			return false;
		}
		if (lectorItems==null){
			getLog().error("error: el 'lectorItems' es nulo");
			return false;
		}

		// An empty value is both a required-field error and a false result. Callers use the false
		// result to skip the NIF type checks.
		if (StringUtils.isEmpty(valor)){
			getLog().info("error: " + nombre + " obligatorio");

			if (identificador==0){
				GeneradorMensajes.addError(mensajes, seccion, nombre, GeneradorMensajes.CODIGO_OBLIGATORIO, "");
			}else{
				GeneradorMensajes.addError(mensajes, seccion, nombre, GeneradorMensajes.CODIGO_OBLIGATORIO, identificador, identificadorPadre, "");
			}
			return false;
		}else{
			// A value found as a code in the list is treated as a fictitious NIF and rejected.
			if (lectorItems.existeCodigo(lista, valor)){
				getLog().info("error: " + nombre + " <" + valor + "> no permitido");
				if (identificador==0){
					GeneradorMensajes.addError(mensajes, seccion, nombre,  GeneradorMensajes.CODIGO_NO_PERMITIDO, "nif ficticio ");
				}else{
					GeneradorMensajes.addError(mensajes, seccion, nombre,  GeneradorMensajes.CODIGO_NO_PERMITIDO, identificador, identificadorPadre, "nif ficticio ");
				}
				return false;
			}
		}
		return true;
	}

	/**
	 * Método que valida el campo utilizando una determinada expresión regular
	 * y una longitud máxima.
	 *
	 * @param nombreCampo El nombre del campo para incluir en los errores.
	 * @param campo El campo o contenido en el XML a validar.
	 * @param formato La expresión regular de la validación, especificado en la constante del
	 * campo correspondiente.
	 * @param longitud La longitud máxima del contenido.
	 * @param identificador El identificador en la sección.
	 * @param obligatorio Si el campo es obligatorio.
	 * @return el resultado de la validación.
	 */
	public boolean isCampoValido(String seccion, String nombreCampo, String campo, String formato, int longitud, int identificador, boolean obligatorio ) {
		// The short overloads fill the format message with "" and the parent identifier with 0
		// before delegating.
		return isCampoValido(seccion, nombreCampo, campo, formato, "", longitud, identificador, 0, obligatorio);
	}
	/**
	 * Método que valida el campo utilizando una determinada expresión regular
	 * y una longitud máxima.
	 *
	 * @param nombreCampo El nombre del campo para incluir en los errores.
	 * @param campo El campo o contenido en el XML a validar.
	 * @param formato La expresión regular de la validación, especificado en la constante del
	 * campo correspondiente.
	 * @param mensajeFormato El mensaje del formato de la cadena.
	 * @param longitud La longitud máxima del contenido.
	 * @param identificador El identificador en la sección.
	 * @param identificadorPadre El identificador del interviniente.
	 * @param obligatorio Si el campo es obligatorio.
	 * @return el resultado de la validación.
	 */
	public boolean isCampoValido(String seccion, String nombreCampo, String campo, String formato, String mensajeFormato, int longitud, int identificador, int identificadorPadre, boolean obligatorio ) {
		// This is the only overload that reaches the shared utility. Every other isCampoValido
		// variant ends here or passes the same arguments.
		return PAValidacionUtils.isCampoValido(seccion, nombreCampo, campo, formato, mensajeFormato, longitud, identificador, identificadorPadre, obligatorio, getMensajes());
	}

	/**
	 * Método que valida el campo utilizando una determinada expresión regular
	 * y una longitud máxima.
	 *
	 * @param nombreCampo El nombre del campo para incluir en los errores.
	 * @param campo El campo o contenido en el XML a validar.
	 * @param formato La expresión regular de la validación, especificado en la constante del
	 * campo correspondiente.
	 * @param longitud La longitud máxima del contenido.
	 * @param identificador El identificador en la sección.
	 * @param identificadorPadre El identificador del interviniente.
	 * @param obligatorio Si el campo es obligatorio.
	 * @return el resultado de la validación.
	 */
	public boolean isCampoValido(String seccion, String nombreCampo, String campo, String formato, int longitud, int identificador, int identificadorPadre, boolean obligatorio ) {
		return isCampoValido(seccion, nombreCampo, campo, formato, "", longitud, identificador, identificadorPadre, obligatorio);
	}

	/**
	 * Método que valida el campo utilizando una determinada expresión regular
	 * y una longitud máxima.
	 *
	 * @param nombreCampo El nombre del campo para incluir en los errores.
	 * @param campo El campo o contenido en el XML a validar.
	 * @param formato La expresión regular de la validación, especificado en la constante del
	 * campo correspondiente.
	 * @param mensajeFormato El mensaje del formato de la cadena.
	 * @param longitud La longitud máxima del contenido.
	 * @param identificador El identificador en la sección.
	 * @param obligatorio Si el campo es obligatorio.
	 * @return el resultado de la validación.
	 */
	public boolean isCampoValido(String seccion, String nombreCampo, String campo, String formato, String mensajeFormato, int longitud, int identificador, boolean obligatorio ) {
		return PAValidacionUtils.isCampoValido(seccion, nombreCampo, campo, formato, mensajeFormato, longitud, identificador, 0, obligatorio, getMensajes());
	}

	/**
	 * Método que valida el campo utilizando una determinada expresión regular
	 * y una longitud máxima.
	 *
	 * @param nombreCampo El nombre del campo para incluir en los errores.
	 * @param campo El campo o contenido en el XML a validar.
	 * @param formato La expresión regular de la validación, especificado en la constante del
	 * campo correspondiente.
	 * @param longitud La longitud máxima del contenido.
	 * @param obligatorio Si el campo es obligatorio.
	 * @return el resultado de la validación.
	 */
	public boolean isCampoValido(String seccion, String nombreCampo, String campo, String formato, int longitud, boolean obligatorio ) {
		return isCampoValido(seccion, nombreCampo, campo, formato, "", longitud, 0, 0, obligatorio);
	}
	/**
	 * This sets the given nif on datosPersonales before validating it, so the DTO is changed even
	 * when validation fails. A blank nif returns false without adding a message or touching the
	 * DTO.
	 */
	public boolean isPersonaFisica(String nif, DatosPersonales datosPersonales, int identificador, String seccion, boolean nifPersonaFisica ) throws ModeloComunException{
		if (StringUtils.isBlank(nif)){
			return false;
		}
		datosPersonales.setNif(nif);
		if (isCampoValido(seccion, DatosPersonales.Campos.NIF.nombre, datosPersonales.getNif(), DatosPersonales.Campos.NIF.formato, DatosPersonales.Campos.NIF.tamano, identificador,  true)) {
			// When a physical NIF is required and this one is not physical, the method returns
			// false and leaves the shared message list as it is.
			if (nifPersonaFisica && !datosPersonales.isNifFisica()) {
				return false;
			}
		}
		return !GeneradorMensajes.contieneErrores(this.mensajes);
	}

	/**
	 * Método que valida el valor de una casilla con el valor máximo por defecto.
	 *
	 * @param nombreCasilla El nombre de la casilla.
	 * @param valorCasilla El valor contenido en el XML a validar.
	 * @param negativo Indica si se permiten valores negativos.
	 * @param seccion La sección donde figura el error.
	 * @param identificador El identificador que figura en el error.
	 * @param identificadorPadre El identificador del padre que figura en el error.
	 * @param obligatorio true si la validación es obligatoria.
	 * @return El resultado de la validación.
	 */
	public boolean validarCasilla(String nombreCasilla, Number valorCasilla, boolean negativo, String seccion, int identificador, int identificadorPadre, boolean obligatorio) {
		// The ceiling is PAModuloUtils.VALOR_MAXIMO_CASILLA. Use the overloads that take
		// valorMaximo for a different limit.
		return PAValidacionUtils.validarCasilla(nombreCasilla, valorCasilla, negativo, seccion, PAModuloUtils.VALOR_MAXIMO_CASILLA, identificador, identificadorPadre, obligatorio, getMensajes() );
	}

	/**
	 * Método que valida el valor de una casilla.
	 *
	 * @param nombreCasilla El nombre de la casilla.
	 * @param valorCasilla El valor contenido en el XML a validar.
	 * @param negativo Indica si se permiten valores negativos.
	 * @param seccion La sección donde figura el error.
	 * @param valorMaximo El valor máximo a validar.
	 * @param identificador El identificador que figura en el error.
	 * @param obligatorio true si la validación es obligatoria.
	 * @return El resultado de la validación.
	 */
	public boolean validarCasilla(String nombreCasilla, Number valorCasilla, boolean negativo, String seccion, Double valorMaximo, int identificador, boolean obligatorio) {
		return PAValidacionUtils.validarCasilla(nombreCasilla, valorCasilla, negativo, seccion, valorMaximo, identificador, 0, obligatorio, getMensajes() );
	}

	/**
	 * Método que valida el valor de una casilla.
	 *
	 * @param nombreCasilla El nombre de la casilla.
	 * @param valorCasilla El valor contenido en el XML a validar.
	 * @param negativo Indica si se permiten valores negativos.
	 * @param seccion La sección donde figura el error.
	 * @param identificador El identificador que figura en el error.
	 * @param obligatorio true si la validación es obligatoria.
	 * @return El resultado de la validación.
	 */
	public boolean validarCasilla(String nombreCasilla, Number valorCasilla, boolean negativo, String seccion, int identificador,boolean obligatorio) {
		return validarCasilla(nombreCasilla, valorCasilla, negativo, seccion, identificador, 0, obligatorio);
	}

	/**
	 * Método que valida el valor de una casilla.
	 *
	 * @param nombre El nombre del campo para incluir en los errores.
	 * @param valor El valor de la casilla.
	 * @param negativo Indica si se permiten valores negativos.
	 * @param seccion La sección donde figura el error.
	 * @param valorMaximo El valor máximo a validar.
	 * @param identificador El identificador que figura en el error.
	 * @param identificadorPadre El identificador del padre que figura en el error.
	 * @param obligatorio true si la casilla es obligatoria.
	 * @return El resultado de la validación.
	 */
	public boolean validarCasilla(String nombre, Number valor, boolean negativo, String seccion, Double valorMaximo, int identificador,  int identificadorPadre, boolean obligatorio) {

		// A null message list or a null ceiling returns false and only logs an error, with no
		// message for the user.
		if (mensajes==null){
			getLog().error("error: la lista de mensajes es nula");
			return false;
		}
		if (valorMaximo==null){
			getLog().error("error: el valor mÃ¡ximo de casilla es nulo");
			return false;
		}

		// A null value is an error only when obligatorio is true. An optional null returns true.
		if (obligatorio && valor==null){
			getLog().info("error: " + nombre + " obligatorio");

			if (identificador==0){
				GeneradorMensajes.addError(mensajes, seccion, nombre, GeneradorMensajes.CODIGO_OBLIGATORIO, "");
			}else{
				GeneradorMensajes.addError(mensajes, seccion, nombre, GeneradorMensajes.CODIGO_OBLIGATORIO, identificador, identificadorPadre, "");
			}
			return false;
		}

		if (valor!=null) {
			// With negativo true, negatives are allowed. The negative check comes first, so a
			// value that is both negative and too large reports only the negative error.
			if (!negativo && valor.doubleValue() < Double.valueOf(0)) {
				getLog().info("error: casilla " + nombre + " no admite valor negativo");
				if (identificador==0){
					GeneradorMensajes.addError(mensajes, seccion, nombre,  GeneradorMensajes.CODIGO_NO_PERMITIDO, "valores negativos");
				}else{
					GeneradorMensajes.addError(mensajes, seccion, nombre,  GeneradorMensajes.CODIGO_NO_PERMITIDO, identificador, identificadorPadre, "valores negativos");
				}

				return false;
			}else if (valor.doubleValue() > valorMaximo){
				// The ceiling itself is accepted: only values strictly greater than valorMaximo
				// fail.
				getLog().info("error: el importe de la casilla " + nombre + " supera el valor mÃ¡ximo permitido");
				if (identificador==0){
					GeneradorMensajes.addError(mensajes, seccion, nombre,  GeneradorMensajes.CODIGO_NO_PERMITIDO, ". El valor debe ser como máximo " + valorMaximo);
				}else{
					GeneradorMensajes.addError(mensajes, seccion, nombre,  GeneradorMensajes.CODIGO_NO_PERMITIDO, identificador, identificadorPadre, ". El valor debe ser como máximo " + valorMaximo);
				}
				return false;
			}
		}
		return true;
	}

	/**
	 * Comprobación de la validez del formato de la fecha.
	 *
	 * @param fecha La fecha en formato "dd/MM/yyyy"
	 * @param nombreCampo El nombre a asociar a la fecha, que se incluye en los errores.
	 * @param obligatorio true si es obligatorio.
	 * @return Si la fecha es válida.
	 */
	public boolean isFormatoFechaValido(String seccion, String fecha, String nombreCampo, boolean obligatorio) {
		// This overload passes no identifiers, so its messages carry no position.
		return PAValidacionUtils.isFormatoFechaValido(seccion, fecha, nombreCampo, obligatorio, mensajes);
	}

	/**
	 * Version sobrecargada para forzar identificadores asociados.
	 *
	 * @param seccion La sección del error.
	 * @param fecha La fecha en formato dd/MM/yyyy.
	 * @param nombreCampo El nombre a asociar a la fecha, que se incluye en los errores.
	 * @param identificador El identificador del componente.
	 * @param identificadorPadre El id del padre del componente.
	 * @param obligatorio Indicador de obligatoriedad.
	 * @return Si la fecha es válida.
	 */
	public boolean isFormatoFechaValido(String seccion, String fecha, String nombreCampo, int identificador, int identificadorPadre, boolean obligatorio) {
		StringUtils.mid(fecha, 0, 2);
		StringUtils.mid(fecha, 2, 2);

		// This validates against the field list, not a local copy. The two StringUtils.mid calls
		// above discard their results and have no effect on the outcome.
		return PAValidacionUtils.isFormatoFechaValido(seccion, fecha, nombreCampo, identificador, identificadorPadre, obligatorio, mensajes);
	}

	/**
	 * Método que comprueba que existe en la lista de Localidades el codigo municipio pasado y además
	 * que pertenece a la provincia pasada.
	 *
	 * @param codMunicipio El código del municipio.
	 * @param codProvincia El código de la provincia.
	 * @param seccion La sección del modelo donde aparece el municipio.
	 * @param identificador El identificador del municipio.
	 * @return Si el municipio es válido.
	 * @throws ModeloComunException En caso de error al acceder a las listas.
	 */
	@Override
	public boolean isMunicipioValido(String codMunicipio, String codProvincia, String seccion, int identificador) throws ModeloComunException {
		// The shorter overloads of isMunicipioValido and isCodigoPostalValido use parent
		// identifier 0. All four read from getLectorItems().
		return PAValidacionUtils.isMunicipioValido(codMunicipio, codProvincia, seccion, identificador, 0, true, getMensajes(), getLectorItems());
	}

	/**
	 * Método que comprueba que existe en la lista de Localidades el codigo municipio pasado y además
	 * que pertenece a la provincia pasada.
	 *
	 * @param codMunicipio El código del municipio.
	 * @param codProvincia El código de la provincia.
	 * @param seccion La sección del modelo donde aparece el municipio.
	 * @param identificador El identificador del municipio.
	 * @param identificadorPadre El identificador de la casilla asociada al campo para los mensajes.
	 * @return Si el municipio es válido.
	 * @throws ModeloComunException En caso de error al acceder a las listas.
	 */
	public boolean isMunicipioValido(String codMunicipio, String codProvincia, String seccion, int identificador, int identificadorPadre) throws ModeloComunException {
		return PAValidacionUtils.isMunicipioValido(codMunicipio, codProvincia, seccion, identificador, identificadorPadre, true, getMensajes(), getLectorItems());
	}




	/**
	 * Método que comprueba que existe en la lista de Codigos Postales el codigo postal
	 * y además que pertenece al municipio pasado.
	 *
	 * @param codPostal El código postal.
	 * @param codMunicipio El código del municipio.
	 * @param seccion La sección del modelo donde se localiza el error.
	 * @param identificador Identificador de la casilla asociada al campo para los mensajes.
	 * @return Si el código postal es válido.
	 * @throws ModeloComunException En caso de error al acceder a las listas.
	 */
	@Override
	public boolean isCodigoPostalValido(String codPostal, String codMunicipio, String seccion, int identificador) throws ModeloComunException{
		return PAValidacionUtils.isCodigoPostalValido(codPostal, codMunicipio, seccion, identificador, 0,  true, getMensajes(), getLectorItems());
	}

	/**
	 * Método que comprueba que existe en la lista de Codigos Postales el codigo postal
	 * y además que pertenece al municipio pasado.
	 *
	 * @param codPostal El código postal.
	 * @param codMunicipio El código del municipio.
	 * @param seccion La sección del modelo donde se localiza el error.
	 * @param identificador Identificador del campo.
	 * @param identificadorPadre Identificador del componente al cual se asocia el error.
	 * @return Si el código postal es válido.
	 * @throws ModeloComunException En caso de error al acceder a las listas.
	 */
	public boolean isCodigoPostalValido(String codPostal, String codMunicipio, String seccion, int identificador, int identificadorPadre) throws ModeloComunException{
		return PAValidacionUtils.isCodigoPostalValido(codPostal, codMunicipio, seccion, identificador, identificadorPadre, true, getMensajes(), getLectorItems());
	}

	/**
	 * Método que comprueba que el dato esperado, si existe se rellena así.
	 *
	 * @param seccion La sección del XML.
	 * @param campo El campo del XML.
	 * @param nombreCampo El nombre del campo.
	 * @param datoEsperado El dato esperado, si existe.
	 * @param mensajes La lista de mensajes.
	 * @return Si el valor es el esperado.
	 */
	public boolean isDatoEsperado(String seccion, String campo, String nombreCampo,  String datoEsperado, List<Mensaje> mensajes){
		// If either the field or the expected value is blank, the field is accepted. Only two
		// non-blank values that differ produce an error.
		if (!StringUtils.isBlank(campo) && !StringUtils.isBlank(datoEsperado)){
			if (!datoEsperado.equals(campo)) {
				GeneradorMensajes.addError(mensajes, seccion, nombreCampo, GeneradorMensajes.CODIGO_ERRONEO, campo, datoEsperado);
				return false;
			}
		}

		return true;
	}


	/**
	 * Método que comprueba que un campo booleano del XML vale "S" o "N".
	 *
	 * @param seccion La sección del XML.
	 * @param campo El campo del XML.
	 * @param nombreCampo El nombre del campo.
	 * @param mensajes La lista de mensajes.
	 * @return Si el valor es correcto.
	 */
	public boolean isBooleanXMLrelleno(String seccion, String campo, String nombreCampo,  List<Mensaje> mensajes){
		// Only uppercase "S" or "N" is accepted. Null, empty and lowercase values are errors.
		if (!"S".equals( campo) && !"N".equals( campo)){
			GeneradorMensajes.addError(mensajes, seccion, nombreCampo, GeneradorMensajes.CODIGO_ERRONEO, campo, "S / N");
			return false;
		}

		return true;
	}

	/**
	 * Método que obtiene la descripcion del tipo de inteviniente
	 *
	 * @param seccion La sección del tipo de interviniente.
	 * @return La descripción del interviniente.
	 * @throws ModeloComunException En caso de error al acceder a las listas.
	 */
	public String getDescripcionInterviniente(String seccion) throws ModeloComunException {
		// The section code is used as the key in the "TiposDeInterviniente" list.
		return getLectorItems().obtenerDescripcion(ItemsTransmisiones.ITEM_TIPOS_INTERVINIENTE, seccion);
	}

	/**
	 * Método que valida un número de justificante obligatorio
	 *
	 * @param justificante El número de justificante.
	 * @param modelo El modelo tributario de la autoliquidación.
	 * @param seccion El XML de errores.
	 * @param nombreCampo El nombre del campo.
	 * @return Si el código se ha introducido bien.
	 */
	@Override
	public boolean isJustificanteValido(String justificante, String modelo, String seccion, String nombreCampo){
		return PAValidacionUtils.isJustificanteValido( justificante, modelo, seccion, nombreCampo, getMensajes() );
	}

	/**
	 * Método que valida un número de justificante obligatorio
	 *
	 * @param justificante El número de justificante.
	 * @param modelo El modelo tributario de la autoliquidación.
	 * @param seccion El XML de errores.
	 * @param nombreCampo El nombre del campo.
	 * @param identificador Identificador del componente asociado.
	 * @param identificadorPadre Identificador del componente padre.
	 * @return Si el código se ha introducido bien.
	 */
	public boolean isJustificanteValido(String justificante, String modelo, String seccion, String nombreCampo, int identificador, int identificadorPadre){
		// This passes "" as the extra message text. The four-argument overload leaves the
		// identifiers to the utility.
		return PAValidacionUtils.isJustificanteValido( justificante, modelo, seccion, nombreCampo, identificador, identificadorPadre, "", getMensajes() );
	}

	/**
	 * This returns the live shared list, not a copy, so callers see and can change the accumulated
	 * messages.
	 */
	@Override
	public List<Mensaje> getMensajes(){
		return this.mensajes;
	}


	public LectorItems getLectorItems() {
		return lectorItems;
	}

	public void setLectorItems(LectorItems lectorItems) {
		this.lectorItems = lectorItems;
	}

	public LectorItemsTransmisiones getLectorItemsTransmisiones() {
		return lectorItemsTransmisiones;
	}

	public void setLectorItemsTransmisiones(LectorItemsTransmisiones lectorItemsTransmisiones) {
		this.lectorItemsTransmisiones = lectorItemsTransmisiones;
	}

	private CalculosModelosTransmisiones getCalculosModelosTransmisiones() {
		return calculosModelosTransmisiones;
	}

	public void setCalculosModelosTransmisiones(
			CalculosModelosTransmisiones calculosModelosTransmisiones) {
		this.calculosModelosTransmisiones = calculosModelosTransmisiones;
	}

	/** Permite obtener y registrar el log de la clase. */
	protected Logger getLog() {
		// The logger is static and is created on the first call from this.getClass(). Every later
		// instance, of this class or a subclass, logs through that same logger.
		if (log == null) {
			log = Logger.getLogger(this.getClass());
		}
		return log;
	}



}
