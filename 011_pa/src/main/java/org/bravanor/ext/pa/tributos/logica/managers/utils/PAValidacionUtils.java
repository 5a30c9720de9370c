package org.bravanor.ext.pa.tributos.logica.managers.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.apache.commons.lang.StringUtils;
import org.apache.log4j.Logger;
import org.bravanor.ext.comunes.utils.FechaUtils;
import org.bravanor.ext.comunes.utils.IBAN;
import org.bravanor.ext.comunes.utils.nifcif.NifCifUtils;
import org.bravanor.ext.pa.comun.logica.manager.ModeloComunException;
import org.bravanor.ext.pa.tributos.logica.dto.Item;
import org.bravanor.ext.pa.tributos.logica.dto.Mensaje;
import org.bravanor.ext.pa.tributos.logica.managers.LectorItems;
import org.bravanor.ext.pa.tributos.logica.utils.JustificanteUtils;
import org.bravanor.ext.pa.tributos.vista.utils.SwingUtils;

/**
 * Clase con los métodos para las validaciones comunes de los campos.
 */
public class PAValidacionUtils {

	static Logger log = Logger.getLogger(PAValidacionUtils.class);

	/*
	 * Constantes para los campos generales
	 */
	/*
	 * Códigos de las provincias canarias
	 */
	public static final String CODIGOS_PROVINCIAS_CANARIAS = "(35|38)";

	/**
	 * Identificador por defecto (0) de los mensajes cuando no se establecen
	 * los parámetros <i>identificador</i> ni <i>identificadorPadre</i>.
	 */
	public static final int IDENTIFICADOR_CERO = 0;

	/**
	 * Indica si se borran (<i>true</i>) todos los mensajes en el objeto
	 * 'mensajes' previamente a la validación de los datos, o no (<i>false</i>)
	 */
	public static final boolean LIMPIAR_MENSAJES = Boolean.TRUE;

	/*
	 * Mensajes
	 */
	public static final String MENSAJE_FORMATO_IBAN = "ESXXXXXXXXXXXXXXXXXX";

	/**
	 * Parámetros (<b>nombre, tamaño, formato</b>) referentes a los
	 * <b>campos</b> comunes.<br />
	 * Se usan para gestionar los distintos aspectos relacionados con el mismo,
	 * como el <i>mensaje</i>, <i>longitud</i>, <i>formato</i> ...
	 */
	public enum Campos {
		/*
		 * Documento
		 */
		NIF("nif", 9, "[0-9A-Z\u00d1 ,.-]+$"),
		NOMBRE("nombre", 75, "[0-9A-Z\u00d1 ,.-]+$"),
		JUSTIFICANTE("justificante", 13, "[0-9]+$"),
		
		/*
		 * Domicilio
		 */
		COD_PROVINCIA("codProvincia", 2, "[0-9]+$"),
		COD_MUNICIPIO("codMunicipio", 5, "[0-9]+$"),
		COD_POSTAL("codPostal", 5,  "[0-9]+$"),
		
		/*
		 * Forma de pago
		 */
		FORMA_PAGO("formaPago", 1, "[1-5" + " " + "]"),
		
		/**
		 * The lone semicolon ends the constant list, so new constants can be added above it
		 * without editing the previous line.
		 */
		;
		
		/**
		 * tamano and formato stay null when the shorter constructors are used. Reading tamano into
		 * an int parameter, as the validators do, would then throw NullPointerException, so every
		 * constant used with isCampoValido must set all three values.
		 */
		public final String nombre;
		public final String formato;
		public final Integer tamano;
		private Campos(String nombre) {
			this(nombre, null);
		}
		private Campos(String nombre, Integer tamano) {
			this(nombre, tamano, null);
		}
		private Campos(String nombre, Integer tamano, String formato) {
			this.nombre = nombre;
			this.tamano = tamano;
			this.formato = formato;
		}
	}

	/*
	 * **************************************************************
	 * ************************ NIF *******************************
	 * **************************************************************
	 */
	/**
	 * Valida el <b>nif</b>.<br />
	 * 
	 * @param nif
	 * @param seccion
	 * @param mensajes
	 * @return {@code boolean}
	 * 
	 * @see PAValidacionUtils#isNifValido(String, String, String, int, int, List)
	 */
	public static boolean isNifValido(String nif, String seccion, List<Mensaje> mensajes) {
		return isNifValido(nif, Campos.NIF.nombre, seccion, IDENTIFICADOR_CERO, mensajes);
	}

	/**
	 * Valida el <b>nif</b>.<br />
	 * 
	 * @param nif
	 * @param seccion
	 * @param id
	 * @param mensajes
	 * @return {@code boolean}
	 * 
	 * @see PAValidacionUtils#isNifValido(String, String, String, int, int, List)
	 */
	public static boolean isNifValido(String nif, String seccion, int id, List<Mensaje> mensajes) {
		return isNifValido(nif, Campos.NIF.nombre, seccion, id, mensajes);
	}
	
	/**
	 * Valida el <b>nif</b>.<br />
	 * 
	 * @param nif
	 * @param nombreCampo
	 * @param seccion
	 * @param identificador
	 * @param mensajes
	 * @return {@code boolean}
	 * 
	 * @see PAValidacionUtils#isNifValido(String, String, String, int, int, List)
	 */
	public static boolean isNifValido(String nif, String nombreCampo, String seccion, int identificador, List<Mensaje> mensajes) {
		return isNifValido(nif, nombreCampo, seccion, identificador, IDENTIFICADOR_CERO, mensajes);
	}
	
	/**
	 * Valida el <b>nif</b>.<br />
	 * 
	 * @param nif
	 * @param nombreCampo
	 * @param seccion
	 * @param identificador
	 * @param identificadorPadre
	 * @param mensajes
	 * @return {@code boolean}
	 */
	public static boolean isNifValido(String nif, String nombreCampo, String seccion
		, int identificador, int identificadorPadre, List<Mensaje> mensajes) {
		// Lista de mensajes
		if (mensajes == null) {
			// A null list is logged and returns false with no user message. The same false is
			// returned for a real validation error, so callers cannot tell the two apart from the
			// result.
			log.error("error: la lista de mensajes es nula");
			return false;
		}
		// NIF
		if (StringUtils.isEmpty(nif)) {
			log.info("error: NIF obligatorio");
			GeneradorMensajes.addError(mensajes, seccion, nombreCampo, "00", identificador, identificadorPadre);
			return false;
		}
		// Empty input has already been handled, so "05" here always means a non-empty but invalid
		// NIF.
		if (!NifCifUtils.isValido(nif)) {
			log.info("error: NIF erróneo");
			GeneradorMensajes.addError(mensajes, seccion, nombreCampo, "05", identificador, identificadorPadre);
			return false;
		}
		return true;
	}
	
	/**
	 * Valida el <b>nif</b> para alguno de los tipos de documento indicados.<br />
	 * 
	 * @param nif
	 * @param tiposDocumento
	 * @param seccion
	 * @param identificador
	 * @param mensajes
	 * @return {@code boolean}
	 * 
	 * @see PAValidacionUtils#isNifTipoDocumentoValido(String, String, String, int, int, List, List)
	 */
	public static boolean isNifTipoDocumentoValido(String nif, List<Integer> tiposDocumento, String seccion, int identificador
		, List<Mensaje> mensajes) {
		return isNifTipoDocumentoValido(nif, Campos.NIF.nombre, seccion, identificador, IDENTIFICADOR_CERO, mensajes, tiposDocumento);
	}
	
	/**
	 * Valida el <b>nif</b> para alguno de los tipos de documento indicados.<br />
	 * Si no se indican tipos de documento, se valida el <b>nif</b> sin más.
	 * 
	 * @param nif
	 * @param nombreCampo
	 * @param seccion
	 * @param identificador
	 * @param identificadorPadre
	 * @param mensajes
	 * @param tiposDocumento
	 * @return {@code boolean}
	 * 
	 * @see PAValidacionUtils#isNifValido(String, String, String, int, int, List)
	 */
	public static boolean isNifTipoDocumentoValido(String nif, String nombreCampo, String seccion, int identificador
		, int identificadorPadre, List<Mensaje> mensajes, List<Integer> tiposDocumento) {
		// With no document types given, the check falls back to plain NIF validation. That happens
		// before the mensajes null check, which the delegated method performs itself.
		if (tiposDocumento == null || tiposDocumento.size() == 0) {
			return isNifValido(nif, nombreCampo, seccion, identificador, identificadorPadre, mensajes);
		}
		// Lista de mensajes
		if (mensajes == null) {
			log.error("error: la lista de mensajes es nula");
			return false;
		}
		// NIF
		if (StringUtils.isEmpty(nif)) {
			log.info("error: NIF obligatorio");
			GeneradorMensajes.addError(mensajes, seccion, nombreCampo, "00", identificador, identificadorPadre);
			return false;
		}
		// It is enough for the NIF to be valid for any one of the types. The first match returns
		// true without trying the rest.
		for (Integer td : tiposDocumento) {
			if (NifCifUtils.isValido(nif, td)) {
				return true;
			}
		}
		log.info("error: NIF erróneo para tipos de documento");
		GeneradorMensajes.addError(mensajes, seccion, nombreCampo, "05", identificador, identificadorPadre);
		return false;
	}
	
	/**
	 * Valida el <b>nif</b> para alguno de los tipos de entidad indicados.<br />
	 * 
	 * @param nif
	 * @param tiposEntidad
	 * @param seccion
	 * @param identificador
	 * @param mensajes
	 * @return {@code boolean}
	 * 
	 * @see PAValidacionUtils#isNifTipoEntidadValido(String, String, String, int, int, List, List)
	 */
	public static boolean isNifTipoEntidadValido(String nif, List<Integer> tiposEntidad, String seccion, int identificador
		, List<Mensaje> mensajes) {
		return isNifTipoEntidadValido(nif, Campos.NIF.nombre, seccion, identificador, IDENTIFICADOR_CERO, mensajes, tiposEntidad);
	}
	
	/**
	 * Valida el <b>nif</b> para alguno de los tipos de entidad indicados.<br />
	 * 
	 * @param nif
	 * @param nombreCampo
	 * @param seccion
	 * @param identificador
	 * @param identificadorPadre
	 * @param mensajes
	 * @param tiposEntidad
	 * @return {@code boolean}
	 */
	public static boolean isNifTipoEntidadValido(String nif, String nombreCampo, String seccion
		, int identificador, int identificadorPadre, List<Mensaje> mensajes, List<Integer> tiposEntidad) {
		// Lista de mensajes
		if (mensajes == null) {
			log.error("error: la lista de mensajes es nula");
			return false;
		}
		// NIF
		if (StringUtils.isEmpty(nif)) {
			log.info("error: NIF obligatorio");
			GeneradorMensajes.addError(mensajes, seccion, nombreCampo, "00", identificador, identificadorPadre);
			return false;
		}
		// An empty list of entity types is treated as a caller error: it is logged, the method
		// returns false, and nothing is added to mensajes.
		if (tiposEntidad == null || tiposEntidad.size() == 0) {
			log.error("error: la lista de tipos de entidad es nula o vacía");
			return false;
		}
		int tipoDocumento = NifCifUtils.getTipoDocumento(nif);
		// Tipo de documento no reconocido
		if (tipoDocumento == 0) {
			log.info("error: NIF con tipo de documento incorrecto");
			GeneradorMensajes.addError(mensajes, seccion, nombreCampo, "05", identificador, identificadorPadre);
			return false;
		}
		// The cast requires tiposEntidad to be an ArrayList at run time. Any other List
		// implementation throws ClassCastException here.
		if (NifCifUtils.isValido(nif, tipoDocumento, (ArrayList<Integer>) tiposEntidad)) {
			return true;
		}
		log.info("error: NIF erróneo para tipos de entidad");
		GeneradorMensajes.addError(mensajes, seccion, nombreCampo, "05", identificador, identificadorPadre);
		return false;
	}

	/*
	 * **************************************************************
	 * ******************** JUSTIFICANTE ****************************
	 * **************************************************************
	 */
	/**
	 * Valida el campo <b>justificante</b> de acuerdo con el <i>tipo de modelo</i>.<br />
	 * 
	 * @param justificante
	 * @param modelo
	 * @param seccion
	 * @param nombre
	 * @param mensajes
	 * @return {@code boolean}
	 * 
	 * @see JustificanteUtils#validarJustificante(String, String)
	 */
	public static boolean isJustificanteValido(String justificante, String modelo, String seccion, String nombre
		, List<Mensaje> mensajes) {
		return isJustificanteValido(justificante, modelo, seccion, nombre, (String) null, mensajes);
	}
	
	/**
	 * Valida el campo <b>justificante</b> de acuerdo con el <i>tipo de modelo</i>.<br />
	 * 
	 * @param justificante
	 * @param modelo
	 * @param seccion
	 * @param nombre
	 * @param identificador
	 * @param mensajes
	 * @return {@code boolean} 
	 * 
	 * @see JustificanteUtils#validarJustificante(String, String)
	 */
	public static boolean isJustificanteValido(String justificante, String modelo, String seccion, String nombre
		, int identificador, List<Mensaje> mensajes) {
		return isJustificanteValido(justificante, modelo, seccion, nombre, identificador, IDENTIFICADOR_CERO, null, mensajes);
	}

	/**
	 * Valida el campo <b>justificante</b> de acuerdo con el <i>tipo de modelo</i>.<br />
	 * 
	 * @param justificante
	 * @param modelo
	 * @param seccion
	 * @param nombre
	 * @param mensajeTipoJustificante
	 * @param mensajes
	 * @return {@code boolean} 
	 * 
	 * @see JustificanteUtils#validarJustificante(String, String)
	 */
	public static boolean isJustificanteValido(String justificante, String modelo, String seccion, String nombre
		, String mensajeTipoJustificante, List<Mensaje> mensajes) {
		return isJustificanteValido(justificante, modelo, seccion, nombre, IDENTIFICADOR_CERO, IDENTIFICADOR_CERO, mensajeTipoJustificante, mensajes);
	}

	/**
	 * Valida el campo <b>justificante</b> de acuerdo con el <i>tipo de modelo</i>.<br />
	 * 
	 * @param justificante
	 * @param modelo
	 * @param seccion
	 * @param nombre
	 * @param identificadorSeccion
	 * @param identificadorPadre
	 * @param mensajeTipoJustificante
	 * @param mensajes
	 * @return {@code boolean}
	 * 
	 * @see JustificanteUtils#validarJustificante(String, String)
	 */
	public static boolean isJustificanteValido(String justificante, String modelo, String seccion, String nombre
		, int identificadorSeccion, int identificadorPadre, String mensajeTipoJustificante, List<Mensaje> mensajes) {
		if (mensajes == null) {
			log.error("error: la lista de mensajes es nula");
			return false;
		}
		if (StringUtils.isEmpty(justificante)) {
			// mensajeTipoJustificante only changes this log text. The user message gets the same
			// "00" or "05" code either way.
			log.info(new StringBuilder("error: justificante").append(StringUtils.isEmpty(mensajeTipoJustificante) ? " " : mensajeTipoJustificante).append("obligatorio").toString());
			GeneradorMensajes.addError(mensajes, seccion, nombre, "00", identificadorSeccion, identificadorPadre);
			return false;
		}
		// The check depends on the model, so the same number can be valid for one modelo and
		// rejected for another.
		if (!JustificanteUtils.validarJustificante(justificante, modelo)) {
			log.info(new StringBuilder("error: justificante").append(StringUtils.isEmpty(mensajeTipoJustificante) ? " " : mensajeTipoJustificante).append("erróneo").toString());
			GeneradorMensajes.addError(mensajes, seccion, nombre, "05", identificadorSeccion, identificadorPadre);
			return false;
		}
		return true;
	}
	
	/*
	 * **************************************************************
	 * ******************* DOMICILIO FISCAL *************************
	 * **************************************************************
	 */
	public static boolean isMunicipioValido(String codMunicipio, String codProvincia, String seccion
		, boolean isCampoObligatorio, List<Mensaje> mensajes, LectorItems lectorItems) throws ModeloComunException {
		return isMunicipioValido(codMunicipio, codProvincia, seccion, IDENTIFICADOR_CERO, IDENTIFICADOR_CERO, isCampoObligatorio, mensajes, lectorItems);
	}

	/**
	 * Valida la casilla que contiene el <b>municipio</b>.<br />
	 * 
	 * @param codMunicipio
	 * @param codProvincia
	 * @param seccion
	 * @param identificador
	 * @param identificadorPadre
	 * @param isCampoObligatorio
	 * @param mensajes
	 * @param lectorItems
	 * @return {@code boolean}
	 * @throws ModeloComunException 
	 * 
	 * @see LectorItems#existeCodigoMunicipio(String)
	 */
	public static boolean isMunicipioValido(String codMunicipio, String codProvincia
		, String seccion, int identificador, int identificadorPadre, boolean isCampoObligatorio, List<Mensaje> mensajes, LectorItems lectorItems) throws ModeloComunException {
		// Lista de mensajes
		if (mensajes == null) {
			log.error("error: la lista de mensajes es nula");
			return false;
		}
		// 'lectorItems'
		if (lectorItems == null) {
			log.error("error: el 'lectorItems' es nulo");
			return false;
		}
		// Campo 'codMunicipio'
		if (!isCampoValido(seccion, Campos.COD_MUNICIPIO.nombre, codMunicipio, Campos.COD_MUNICIPIO.formato, Campos.COD_MUNICIPIO.tamano, isCampoObligatorio, mensajes)) {
			return false;
		}
		if (StringUtils.isEmpty(codMunicipio)) {
			return true;
		}
		// Municipality codes must begin with the province code, for example "35016" under province
		// "35". codProvincia must not be null here.
		if (!codMunicipio.startsWith(codProvincia)) {
			log.info("error: municipio incoherente con la provincia");
			GeneradorMensajes.addError(mensajes, seccion, Campos.COD_MUNICIPIO.nombre, "04", identificador, identificadorPadre
				, new Object[] {Campos.COD_PROVINCIA.nombre});
			return false;
		}
		if (!lectorItems.existeCodigoMunicipio(codMunicipio)) {
			log.info("error: municipio erróneo");
			GeneradorMensajes.addError(mensajes, seccion, Campos.COD_MUNICIPIO.nombre
				, "03", identificador, identificadorPadre);
			return false;
		}
		return true;
	}

	public static boolean isCodigoPostalValido(String codPostal, String codMunicipio, String seccion
		, boolean isCampoObligatorio, List<Mensaje> mensajes, LectorItems lectorItems) throws ModeloComunException {
		return isCodigoPostalValido(codPostal, codMunicipio, seccion, IDENTIFICADOR_CERO, IDENTIFICADOR_CERO, isCampoObligatorio, mensajes, lectorItems);
	}

	/**
	 * Valida la casilla que contiene el <b>código postal</b>.<br />
	 * 
	 * @param codPostal
	 * @param codMunicipio
	 * @param seccion
	 * @param identificador
	 * @param identificadorPadre
	 * @param isCampoObligatorio
	 * @param mensajes
	 * @param lectorItems
	 * @return {@code boolean}
	 * @throws ModeloComunException 
	 * 
	 * @see LectorItems#isCodigoPostalEnLista(String, String)
	 */
	public static boolean isCodigoPostalValido(String codPostal, String codMunicipio
		, String seccion, int identificador, int identificadorPadre, boolean isCampoObligatorio, List<Mensaje> mensajes, LectorItems lectorItems) throws ModeloComunException {
		// Lista de mensajes
		if (mensajes == null) {
			log.error("error: la lista de mensajes es nula");
			return false;
		}
		// 'lectorItems'
		if (lectorItems == null) {
			log.error("error: el 'lectorItems' es nulo");
			return false;
		}
		// Campo 'codPostal'
		if (!isCampoValido(seccion, Campos.COD_POSTAL.nombre, codPostal, Campos.COD_POSTAL.formato
			, "", Campos.COD_POSTAL.tamano, identificador, identificadorPadre, isCampoObligatorio, mensajes)) {
			return false;
		}
		// The postal code is looked up in the list belonging to the municipality, not checked only
		// by its prefix. The message parameter names the municipality field as the one it
		// conflicts with.
		if (!lectorItems.isCodigoPostalEnLista(codMunicipio, codPostal)) {
			log.info("error: código postal vacío o no se encuentra en el municipio" + codMunicipio);
			GeneradorMensajes.addError(mensajes, seccion, Campos.COD_POSTAL.nombre, "04", identificador, identificadorPadre
				, "código municipio");
			return false;
		}
		return true;
	}

	/**
	 * This overload has the same leading argument types as the one that takes LectorItems, but it
	 * reads the second argument as a province code, not a municipality code. Picking the wrong
	 * overload changes the meaning of the check.
	 */
	public static boolean isCodigoPostalValido(String codPostal, String codProvincia, String seccion
		, boolean isCampoObligatorio, List<Mensaje> mensajes) {
		return isCodigoPostalValido(codPostal, codProvincia, seccion, IDENTIFICADOR_CERO, IDENTIFICADOR_CERO, isCampoObligatorio, mensajes);
	}
	
	/**
	 * Valida la casilla que contiene el <b>código postal</b> respecto a la provincia.<br />
	 * 
	 * @param codPostal
	 * @param codProvincia
	 * @param seccion
	 * @param identificador
	 * @param identificadorPadre
	 * @param isCampoObligatorio
	 * @param mensajes
	 * @return {@code boolean}
	 */
	public static boolean isCodigoPostalValido(String codPostal, String codProvincia, String seccion
		, int identificador, int identificadorPadre, boolean isCampoObligatorio, List<Mensaje> mensajes) {
		// Lista de mensajes
		if (mensajes == null) {
			log.error("error: la lista de mensajes es nula");
			return false;
		}
		// Campo 'codPostal'
		if (!isCampoValido(seccion, Campos.COD_POSTAL.nombre, codPostal, Campos.COD_POSTAL.formato
				, "", Campos.COD_POSTAL.tamano, identificador, identificadorPadre, isCampoObligatorio, mensajes)) {
			return false;
		}
		if (StringUtils.isEmpty(codPostal)) {
			return true;
		}
		// Postal codes must begin with the province code, for example "35004" under province "35".
		if (!codPostal.startsWith(codProvincia)) {
			log.info("error: código postal incoherente con la provincia");
			GeneradorMensajes.addError(mensajes, seccion, Campos.COD_POSTAL.nombre, "04"
				,  identificador, identificadorPadre, Campos.COD_PROVINCIA.nombre);
			return false;
		}
		return true;
	}
	
	/*
	 * **************************************************************
	 * ***************** FORMATO DE LA CASILLA **********************
	 * **************************************************************
	 */
	/**
	 * Valida los <b>formatos</b> (obligatorio, patrón, longitud) de los
	 * <em>campos de texto</em>.
	 * 
	 * @param seccion
	 * @param nombre
	 *            Nombre del campo
	 * @param campo
	 *            Valor del campo
	 * @param patron
	 *            Patrón que debe cumplir el valor
	 * @param length
	 *            Longitud máxima del campo
	 * @param isCampoObligatorio
	 *            Indica si el campo es obligatorio
	 * @param mensajes
	 * @return {@code boolean}
	 * 
	 * @see PAValidacionUtils#isCampoValido(String, String, String, String, String, int, int, int, boolean, List)
	 */
	public static boolean isCampoValido(String seccion, String nombre, String campo
		, String patron, int length, boolean isCampoObligatorio, List<Mensaje> mensajes) {
		return isCampoValido( seccion, nombre, campo, patron, "", length, IDENTIFICADOR_CERO, IDENTIFICADOR_CERO
			, isCampoObligatorio, mensajes);
	}
	
	/**
	 * @param seccion
	 * @param nombre
	 * @param campo
	 * @param patron
	 * @param mensajePatron
	 * @param length
	 * @param isCampoObligatorio
	 * @param mensajes
	 * @return {@code boolean}
	 * 
	 * @see PAValidacionUtils#isCampoValido(String, String, String, String, String, int, int, int, boolean, List)
	 */
	public static boolean isCampoValido(String seccion, String nombre, String campo
		, String patron, String mensajePatron, int length, boolean isCampoObligatorio, List<Mensaje> mensajes) {
		return isCampoValido( seccion, nombre, campo, patron, mensajePatron, length, IDENTIFICADOR_CERO, IDENTIFICADOR_CERO
			, isCampoObligatorio, mensajes);
	}

	/**
	 * @param seccion
	 * @param nombre
	 * @param campo
	 * @param patron
	 * @param mensajePatron
	 * @param length
	 * @param identificador
	 * @param identificadorPadre
	 * @param campoObligatorio
	 * @param mensajes
	 * @return {@code boolean}
	 * 
	 * @see PAValidacionUtils#validaCampoConFormato(String, String, String, String, String, List)
	 */
	public static boolean isCampoValido(String seccion, String nombre, String campo
		, String patron, String mensajePatron, int length
		, int identificador, int identificadorPadre, boolean campoObligatorio, List<Mensaje> mensajes) {
		// Lista de mensajes
		if (mensajes == null) {
			log.error("error: la lista de mensajes es nula");
			return false;
		}
		// Campo obligatorio
		if (campoObligatorio && StringUtils.isEmpty(campo)) {
			log.info("error: " + nombre + " obligatorio");
			GeneradorMensajes.addError(mensajes, seccion, nombre, "00", identificador, identificadorPadre);
			return false;
		}
		// The pattern is checked even when an optional field is empty, so a null pattern fails the
		// validation in every case.
		if (patron == null) {
			log.info("error: el valor del \"patrón\" del formato es nulo.");
			GeneradorMensajes.addError(mensajes, seccion, "patrón de formato", "02", identificador, identificadorPadre);
			return false;
		}
		// Empty optional fields skip both the format and the length checks.
		if (StringUtils.isNotEmpty(campo)) {
			if (!validaCampoConFormato(seccion, nombre, campo, patron, identificador, identificadorPadre
				, mensajePatron, mensajes)) {
				return false;
			}
			// Campo 'longitud'
			if (campo.length() > length) {
				log.info("error: casilla " + nombre + " supera la longitud establecida");
				GeneradorMensajes.addError(mensajes, seccion, nombre, "01", identificador, identificadorPadre, length + " (máxima longitud)");
				return false;
			}
		}
		return true;
	}
	
	/**
	 * @param seccion
	 * @param nombreCampo
	 * @param valorCampo
	 * @param patron
	 * @param mensajePatron
	 * @param mensajes
	 * @return {@code boolean}
	 */
	public static boolean validaCampoConFormato(String seccion, String nombreCampo, String valorCampo, String patron, String mensajePatron, List<Mensaje> mensajes) {
		return validaCampoConFormato(seccion, nombreCampo, valorCampo, patron, IDENTIFICADOR_CERO, IDENTIFICADOR_CERO, mensajePatron, mensajes);
	}
	
	/**
	 * @param seccion
	 * @param nombreCampo
	 * @param valorCampo
	 * @param patron
	 * @param identificador
	 * @param mensajePatron
	 * @param mensajes
	 * @return {@code boolean}
	 */
	public static boolean validaCampoConFormato(String seccion, String nombreCampo, String valorCampo, String patron
		, int identificador, String mensajePatron, List<Mensaje> mensajes) {
		return validaCampoConFormato(seccion, nombreCampo, valorCampo, patron, identificador, IDENTIFICADOR_CERO, mensajePatron, mensajes);
	}
	
	/**
	 * @param seccion
	 * @param nombreCampo
	 * @param valorCampo
	 * @param patron
	 * @param identificador
	 * @param identificadorPadre
	 * @param mensajePatron
	 * @param mensajes
	 * @return {@code boolean}
	 */
	private static boolean validaCampoConFormato(String seccion, String nombreCampo, String valorCampo, String patron
		, int identificador, int identificadorPadre, String mensajePatron, List<Mensaje> mensajes) {
		// Campo obligatorio
		if (StringUtils.isEmpty(valorCampo)) {
			log.info("error: " + nombreCampo + " obligatorio");
			GeneradorMensajes.addError(mensajes, seccion, nombreCampo, "00", identificador, identificadorPadre);
			return false;
		}
		// Campo 'formato'
		if (!valorCampo.matches(patron)) {
			log.info("error: valor de " + nombreCampo + " <" + valorCampo + ">" + " . Formato erróneo");
			// If mensajePatron is given, it replaces the raw regular expression in the user
			// message, and the value entered is appended after it.
			GeneradorMensajes.addError(mensajes, seccion, nombreCampo, "01", identificador, identificadorPadre
				, (StringUtils.isEmpty(mensajePatron) ? patron : mensajePatron) + " - valor introducido: " + valorCampo);
			return false;
		}
		return true;
	}

	/*
	 * **************************************************************
	 * ************************** LISTAS ****************************
	 * **************************************************************
	 */
	/**
	 * Valida que el valor del campo de texto se ajuste a alguno de los
	 * <em>códigos</em> de la lista concreta.
	 * 
	 * @param seccion
	 * @param nombre
	 *            Nombre del campo que se va a informar
	 * @param valor
	 *            Valor del campo
	 * @param codigoLista
	 *            Código de la lista que debe contener el item
	 * @param mensajes
	 * @param lectorItems
	 *            Objeto que contiene las listas que se pueden utilizar en los
	 *            campos de texto (casillas)
	 * @return {@code boolean}
	 * @throws ModeloComunException 
	 * @see PAValidacionUtils#validaCampoEnLista(String, String, String, String, int, int, List, LectorItems)
	 * @see LectorItems#existeCodigo(String, String)
	 */
	public static boolean validaCampoEnLista(String seccion, String nombre, String valor
		, String codigoLista, List<Mensaje> mensajes, LectorItems lectorItems) throws ModeloComunException {
		return validaCampoEnLista(seccion, nombre, valor, codigoLista, IDENTIFICADOR_CERO, IDENTIFICADOR_CERO, mensajes, lectorItems);
	}
	
	/**
	 * Valida que el valor del campo de texto se ajuste a alguno de los
	 * <em>códigos</em> de la lista concreta.
	 * 
	 * @param seccion
	 * @param nombre
	 *            Nombre del campo que se va a informar
	 * @param valor
	 *            Valor del campo
	 * @param codigoLista
	 *            Código de la lista que debe contener el item
	 * @param identificador
	 * @param identificadorPadre
	 * @param mensajes
	 * @param lectorItems
	 *            Objeto que contiene las listas que se pueden utilizar en los
	 *            campos de texto (casillas)
	 * @return {@code boolean}
	 * @throws ModeloComunException 
	 * @see LectorItems#existeCodigo(String, String)
	 */
	public static boolean validaCampoEnLista(String seccion, String nombre, String valor
		, String codigoLista, int identificador, int identificadorPadre, List<Mensaje> mensajes, LectorItems lectorItems) throws ModeloComunException {
		// Lista de mensajes
		if (mensajes == null) {
			log.error("error: la lista de mensajes es nula");
			return false;
		}
		// LectorItems
		if (lectorItems == null) {
			log.error("error: el 'lectorItems' es nulo");
			return false;
		}
		// In the list validators the value is always required: empty input produces "00", and
		// there is no flag to make it optional.
		if (StringUtils.isEmpty(valor)) {
			log.info("error: " + nombre + " obligatorio");
			GeneradorMensajes.addError(mensajes, seccion, nombre, "00", identificador, identificadorPadre);
			return false;
		}
		// The list is looked up by its code in lectorItems. A value outside the list is reported
		// as "03", the same code used for an unknown municipality.
		if (!lectorItems.existeCodigo(codigoLista, valor)) {
			log.info("error: " + nombre + " <" + valor + ">" + " erróneo");
			GeneradorMensajes.addError(mensajes, seccion, nombre
				, "03", identificador, identificadorPadre);
			return false;
		}
		return true;
	}

	/**
	 * Valida que el valor del campo de texto se ajuste a alguno de los
	 * <em>códigos</em> de la lista indicada.
	 * 
	 * @param seccion
	 * @param nombre
	 *            Nombre del campo que se va a informar
	 * @param valor
	 *            Valor del campo
	 * @param listaItem
	 *            Lista en la que debe estar incluido el item con el valor
	 *            incluido en el campo
	 * @param identificador
	 * @param identificadorPadre
	 * @param mensajes
	 * @param lectorItems
	 *            Objeto que contiene las listas que se pueden utilizar en los
	 *            campos de texto (casillas)
	 * @return {@code boolean}
	 */
	public static boolean validaCampoEnLista(String seccion, String nombre, String valor
		, List<Item> listaItem, int identificador, int identificadorPadre, List<Mensaje> mensajes, LectorItems lectorItems) {
		// Lista de mensajes
		if (mensajes == null) {
			log.error("error: la lista de mensajes es nula");
			return false;
		}
		// LectorItems
		if (lectorItems == null) {
			log.error("error: el 'lectorItems' es nulo");
			return false;
		}
		if (StringUtils.isEmpty(valor)) {
			log.info("error: " + nombre + " obligatorio");
			GeneradorMensajes.addError(mensajes, seccion, nombre, "00", identificador, identificadorPadre);
			return false;
		}
		if (!lectorItems.existeCodigo(listaItem, valor)) {
			log.info("error: " + nombre + " <" + valor + ">" + " erróneo");
			GeneradorMensajes.addError(mensajes, seccion, nombre
				, "03", identificador, identificadorPadre);
			return false;
		}
		return true;
	}

	/*
	 * **************************************************************
	 * ************************ IMPORTES ****************************
	 * **************************************************************
	 */
	/**
	 * @param nombre
	 * @param valor
	 * @param permiteNegativo
	 * @param seccion
	 * @param valorMaximo
	 * @param mensajes
	 * @return {@code boolean}
	 * 
	 * @see PAValidacionUtils#validarCasilla(String, Number, boolean, String, Double, boolean, List)
	 */
	public static boolean validarCasilla(String nombre, Number valor, boolean permiteNegativo
		, String seccion, Double valorMaximo, List<Mensaje> mensajes) {
		return validarCasilla(nombre, valor, permiteNegativo, seccion, valorMaximo, false, mensajes);
	}

	/**
	 * Valida el importe de una casilla.
	 * 
	 * @param nombre
	 *            Nombre de la casilla
	 * @param valor
	 *            Valor de la casilla
	 * @param permiteNegativo
	 *            Indica si admite valores negativos
	 * @param seccion
	 *            Nombre de la sección en la que se encuentra la casilla con
	 *            valor
	 * @param valorMaximo
	 *            Valor a partir del cual el importe no es válido
	 * @param obligatorio
	 *            Indica si el campo es obligatorio
	 * @param mensajes
	 * @return {@code boolean}
	 * 
	 * @see PAValidacionUtils#validarCasilla(String, Number, boolean, String, Double, int, int, boolean, List)
	 */
	public static boolean validarCasilla(String nombre, Number valor, boolean permiteNegativo
		, String seccion, Double valorMaximo, boolean obligatorio, List<Mensaje> mensajes) {
		return validarCasilla(nombre, valor, permiteNegativo, seccion, valorMaximo
			, IDENTIFICADOR_CERO, IDENTIFICADOR_CERO, obligatorio, mensajes);
	}
	
	/**
	 * @param nombre
	 * @param valor
	 * @param permiteNegativo
	 * @param seccion
	 * @param valorMaximo
	 * @param identificador
	 * @param identificadorPadre
	 * @param obligatorio
	 * @param mensajes
	 * @return {@code boolean}
	 */
	public static boolean validarCasilla(String nombre, Number valor, boolean permiteNegativo
		, String seccion, Double valorMaximo
		, int identificador, int identificadorPadre, boolean obligatorio, List<Mensaje> mensajes) {
		// Lista de mensajes
		if (mensajes == null) {
			log.error("error: la lista de mensajes es nula");
			return false;
		}
		// Valor máximo de casilla
		if (valorMaximo == null) {
			log.error("error: el valor máximo de casilla es nulo");
			return false;
		}
		// Casilla obligatoria
		if (obligatorio && valor == null) {
			log.info("error: " + nombre + " obligatorio");
			GeneradorMensajes.addError(mensajes, seccion, nombre, "00", identificador, identificadorPadre);
			return false;
		}
		// An absent value in an optional field is accepted without any sign or range check.
		if (valor == null) {
			return true;
		}
		// The sign is checked before the maximum, so a negative value in a field that forbids
		// negatives is reported as "06" for negatives, even if it would also fail other limits.
		if (!permiteNegativo && valor.doubleValue() < 0) {
			log.info("error: casilla " + nombre + " no admite valor negativo");
			GeneradorMensajes.addError(mensajes, seccion, nombre, "06", identificador, identificadorPadre
				, "valores negativos");
			return false;
		}
		// The maximum is exclusive: with valorMaximo 1000.0, a value of 1000 is rejected and
		// 999.99 passes.
		if (valor.doubleValue() >= valorMaximo) {
			log.info("error: el importe de la casilla " + nombre + " supera el valor máximo permitido");
			GeneradorMensajes.addError(mensajes, seccion, nombre, "06", identificador, identificadorPadre
				, ". El valor debe ser menor de " + valorMaximo);
			return false;
		}
		// Importe elevado: se añade una advertencia, no un error
		if (valor.doubleValue() > PAModuloUtils.VALOR_AVISO_IMPORTE_ELEVADO) {
			GeneradorMensajes.addAdvertencia(mensajes, seccion, nombre, "11"
				, identificador, identificadorPadre, "supera la cantidad de 100.000.000,00 €");
		}
		return true;
	}

	public static boolean isPatronFechaValida(String fecha, String patron) {
		// The pattern counts as valid only when FechaUtils returns a date for it.
		return FechaUtils.getFechaDesdeString(fecha, patron) != null;
	}
	
	/**
	 * Valida la fecha de acuerdo con el formato <em>dd/MM/yyyy</em>
	 * 
	 * @param seccion
	 * @param fecha
	 * @param nombreCampo
	 * @param obligatorio
	 * @param mensajes
	 * @return {@code boolean}
	 * 
	 * @see PAValidacionUtils#isFormatoFechaValido(String, String, String, boolean, List, String)
	 */
	public static boolean isFormatoFechaValido(String seccion, String fecha, String nombreCampo, boolean obligatorio, List<Mensaje> mensajes) {
		return isFormatoFechaValido(seccion, fecha, nombreCampo, obligatorio, mensajes, "dd/MM/yyyy");
	}

	/**
	 * Valida la fecha de acuerdo con el formato <em>dd/MM/yyyy</em>
	 * 
	 * @param seccion
	 * @param fecha
	 * @param nombreCampo
	 * @param identificador
	 * @param obligatorio
	 * @param mensajes
	 * @return {@code boolean}
	 * 
	 * @see PAValidacionUtils#isFormatoFechaValido(String, String, String, int, int, boolean, List, String)
	 */
	public static boolean isFormatoFechaValido(String seccion, String fecha, String nombreCampo, int identificador, boolean obligatorio, List<Mensaje> mensajes) {
		return isFormatoFechaValido(seccion, fecha, nombreCampo, identificador, IDENTIFICADOR_CERO, obligatorio, mensajes, "dd/MM/yyyy");
	}
	
	/**
	 * Valida la fecha de acuerdo con el patrón.
	 * 
	 * @param seccion
	 * @param fecha
	 * @param nombreCampo
	 * @param obligatorio
	 * @param mensajes
	 * @param patron
	 * @return {@code boolean}
	 * 
	 * @see PAValidacionUtils#isFormatoFechaValido(String, String, String, int, int, boolean, List, String)
	 */
	public static boolean isFormatoFechaValido(String seccion, String fecha, String nombreCampo, boolean obligatorio, List<Mensaje> mensajes, String patron) {
		return isFormatoFechaValido(seccion, fecha, nombreCampo, IDENTIFICADOR_CERO, IDENTIFICADOR_CERO, obligatorio, mensajes, patron);
	}

	/**
	 * @param seccion
	 * @param fecha
	 * @param nombreCampo
	 * @param identificador
	 * @param identificadorPadre
	 * @param obligatorio
	 * @param mensajes
	 * @return {@code boolean}
	 * 
	 * @see PAValidacionUtils#isFormatoFechaValido(String, String, String, int, int, boolean, List, String)
	 */
	public static boolean isFormatoFechaValido(String seccion, String fecha, String nombreCampo, int identificador, int identificadorPadre, boolean obligatorio, List<Mensaje> mensajes) {
		return isFormatoFechaValido(seccion, fecha, nombreCampo, identificador, identificadorPadre, obligatorio, mensajes, "dd/MM/yyyy");
	}
	
	/**
	 * Valida la fecha de acuerdo con el patrón.
	 * 
	 * @param seccion
	 * @param fecha
	 * @param nombreCampo
	 * @param identificador
	 * @param identificadorPadre
	 * @param obligatorio
	 * @param mensajes
	 * @param patron
	 * @return {@code boolean}
	 * 
	 * @see PAValidacionUtils#existeFecha(String, String)
	 */
	public static boolean isFormatoFechaValido(String seccion, String fecha, String nombreCampo, int identificador, int identificadorPadre, boolean obligatorio, List<Mensaje> mensajes, String patron) {
		// Lista de mensajes
		if (mensajes == null) {
			log.error("error: la lista de mensajes es nula");
			return false;
		}
		// Campo obligatorio
		if (obligatorio && !existeFecha(fecha, patron)) {
			log.info("error: " + nombreCampo + " obligatorio");
			GeneradorMensajes.addError(mensajes, seccion, nombreCampo, "00", identificador, identificadorPadre);
			return false;
		}
		// When the date is absent and not obligatory, no check runs and the method returns true.
		if (existeFecha(fecha, patron)) {
			// The check strips "_" because the date may arrive as a partly filled input mask. The
			// fixed minimum of 10 characters is applied whatever the pattern is: "1/1/2020" (8
			// characters) fails here with "04", and "__/__/2020" trims to "//2020" and fails too.
			if (fecha.replace("_", "").trim().length() < 10) {
				log.info("error: fecha erronea, número de dígitos incorrecto");
				GeneradorMensajes.addError(mensajes, seccion, nombreCampo, "04"
					, identificador, identificadorPadre, "el formato: dd/mm/aaaa");
				return false;
			}
			SimpleDateFormat sdf = new SimpleDateFormat(patron);
			// Non-lenient parsing rejects dates that do not exist, such as "31/02/2020", instead
			// of rolling them over into the next month.
			sdf.setLenient(false);
			try {
				sdf.parse(fecha);
			} catch (ParseException e) {
				log.info("error: fecha erronea");
				GeneradorMensajes.addError(mensajes, seccion, nombreCampo, "05", identificador, identificadorPadre);
				return false;
			}
		}
		return true;
	}
	
	/**
	 * Comprueba si existe el <i>CAMPO</i> <b>fecha</b> en el formato
	 * <em>dd/MM/yyyy</em>.<br />
	 * 
	 * @param fecha
	 * @return {@code boolean}
	 * 
	 * @see PAValidacionUtils#existeFecha(String, String)
	 */
	public static boolean existeFecha(String fecha) {
		return existeFecha(fecha, "dd/MM/yyyy");
	}


	/**
	 * Comprueba si existe el <i>CAMPO</i> <b>fecha</b> de acuerdo con el patrón,
	 * es decir, que no esté vacío ni sea la máscara vacía del patrón.<br />
	 * 
	 * @param fecha
	 * @param patron
	 * @return {@code boolean}
	 * 
	 * @see SwingUtils#getMascaraFecha(String)
	 * @see StringUtils#isNotEmpty(String)
	 */
	public static boolean existeFecha(String fecha, String patron) {
		// With no pattern there is no mask to compare against, so any non-empty text counts as
		// present.
		if (StringUtils.isEmpty(patron)) {
			return StringUtils.isNotEmpty(fecha);
		}
		// A field that still equals the input mask for the pattern counts as not filled in, even
		// though the string itself is not empty.
		if (StringUtils.isNotEmpty(fecha) && !SwingUtils.getMascaraFecha(patron).equals(fecha)) {
			return true;
		}
		return false;
	}

	/**
	 * Obtiene el <b>año</b> establecido en la fecha que se pasa por parámetro.<br />
	 * 
	 * @param fecha
	 *            Formato: <em>dd/MM/yyyy</em>
	 * @return {@code String}
	 * 
	 * @see PAValidacionUtils#getEjercicio(String, String)
	 */
	public static String getEjercicio(String fecha) {
		return getEjercicio(fecha, "dd/MM/yyyy");
	}
	
	/**
	 * Obtiene el <b>año</b> de la fecha en función del patrón que se pasa por parámetro.<br />
	 * 
	 * @param fecha
	 * @param patron
	 * @return {@code String}
	 * 
	 * @see PAValidacionUtils#getEjercicio(String)
	 * @see PAValidacionUtils#existeFecha(String, String)
	 */
	public static String getEjercicio(String fecha, String patron) {
		// Returns null both when there is no date (empty or still the mask) and when it cannot be
		// parsed, so callers must handle null.
		if (existeFecha(fecha, patron)) {
			// Obtiene el año formateado en función del patrón
			SimpleDateFormat sdf = new SimpleDateFormat(patron);
			sdf.setLenient(false);
			try {
				// The year is read in the default time zone and locale set in FechaUtils, not the
				// JVM defaults, so that it matches how the rest of the application handles dates.
				Calendar calendario = Calendar.getInstance(FechaUtils.TIME_ZONE_POR_DEFECTO, FechaUtils.LOCALE_POR_DEFECTO);
				calendario.setTime(sdf.parse(fecha));
				// The year comes back as plain digits, for example "2023" from "15/06/2023".
				return Integer.toString(calendario.get(Calendar.YEAR));
			} catch (ParseException e) {
				log.info("error: fecha/patron erroneos");
				return null;
			}
		}
		return null;
	}

	public static boolean isCodigoIbanValido(String codigoIban
		, String nombreCampo, String seccion, List<Mensaje> mensajes) {
		return isCodigoIbanValido(codigoIban, nombreCampo, IDENTIFICADOR_CERO, IDENTIFICADOR_CERO, seccion, mensajes);
	}
	
	public static boolean isCodigoIbanValido(String codigoIban, String nombreCampo, int identificador
		, String seccion, List<Mensaje> mensajes) {
		return isCodigoIbanValido(codigoIban, nombreCampo, identificador, IDENTIFICADOR_CERO, seccion, mensajes);
	}
	
	/**
	 * Valida el <b>código IBAN</b>.
	 * 
	 * @param codigoIban
	 * @param nombreCampo
	 * @param identificador
	 * @param identificadorPadre
	 * @param seccion
	 * @param mensajes
	 * @return {@code boolean}
	 * 
	 * @see IBAN#validarIBAN(String)
	 */
	public static boolean isCodigoIbanValido(String codigoIban, String nombreCampo, int identificador, int identificadorPadre
		, String seccion, List<Mensaje> mensajes) {
		// Al usar la clase "IBAN", no se compara con el patrón definido en "Campos" y el formato viene dado por la librería
		switch (IBAN.validarIBAN(codigoIban)) {
			case 1:
				log.info("error: código del país no establecido");
				GeneradorMensajes.addError(mensajes, seccion, nombreCampo, "02"
					, identificador, identificadorPadre, "código del país no establecido");
				return false;
	
			case 2:
				log.info("error: código del país no es español");
				GeneradorMensajes.addError(mensajes, seccion, nombreCampo, "02"
					, identificador, identificadorPadre, "código del país no es español");
				return false;
	
			case 3:
				log.info("error: dígito de control no establecido");
				GeneradorMensajes.addError(mensajes, seccion, nombreCampo, "02"
					, identificador, identificadorPadre, "dígito de control no establecido");
				return false;
	
			case 4:
				log.info("error: dígito de control erróneo");
				GeneradorMensajes.addError(mensajes, seccion, nombreCampo, "02"
					, identificador, identificadorPadre, "dígito de control erróneo");
				return false;
	
			case 5:
				log.info("error: código IBAN erróneo");
				GeneradorMensajes.addError(mensajes, seccion, nombreCampo, "05", identificador, identificadorPadre);
				return false;
	
			// This code is reported as a missing value ("00"), the same code the other validators
			// use for empty obligatory fields.
			case 6:
				log.info("error: código IBAN obligatorio");
				GeneradorMensajes.addError(mensajes, seccion, nombreCampo, "00", identificador, identificadorPadre);
				return false;
	
			case 7:
				log.info("error: código IBAN erróneo");
				GeneradorMensajes.addError(mensajes, seccion, nombreCampo, "02"
					, identificador, identificadorPadre, "incompleto");
				return false;

			default:
				return true;
		}
	}

	/*
	 * **************************************************************
	 * ******************** FORMA DE PAGO ***************************
	 * **************************************************************
	 */

	/**
	 * Valida la casilla relativa a la selección de la <b>forma de pago</b>.<br />
	 * Esta casilla sólo es requerida si la autoliquidación ha dado un
	 * <em>resultado a ingresar</em>.
	 * 
	 * @param formaPago
	 * @param isIngreso
	 * @param seccion
	 * @param mensajes
	 * @return {@code boolean}
	 * 
	 * @see PAValidacionUtils#isFormaPagoValida(String, String, boolean, String, List)
	 */
	public static boolean isFormaPagoValida(String formaPago, boolean isIngreso
		, String seccion, List<Mensaje> mensajes) {
		// This overload passes presentation type "3", so the payment form is checked against the
		// general list of values 1 to 5.
		return isFormaPagoValida(formaPago, "3", isIngreso, seccion, mensajes);
	}
	
	/**
	 * Valida la casilla relativa a la selección de la <b>forma de pago</b>.<br />
	 * Esta casilla sólo es requerida si la autoliquidación ha dado un
	 * <em>resultado a ingresar</em>.
	 * 
	 * @param formaPago
	 * @param tipoPresentacion
	 * @param isIngreso
	 * @param seccion
	 * @param mensajes
	 * @return {@code boolean}
	 * 
	 * @see PAValidacionUtils#isTipoPagoValido(String)
	 * @see PAValidacionUtils#isTipoPagoPresencialValido(String)
	 * @see PAValidacionUtils#isTipoPagoTelematicoValido(String)
	 */
	public static boolean isFormaPagoValida(String formaPago, String tipoPresentacion, boolean isIngreso
		, String seccion, List<Mensaje> mensajes) {
		// When the result is not an amount to pay, this always adds an error and returns false,
		// whatever formaPago holds. Callers should only call it when a payment form applies.
		if (!isIngreso) {
			log.info("error: no es necesario establecer la forma de pago para este tipo de resultado");
			GeneradorMensajes.addError(mensajes, seccion, PAValidacionUtils.Campos.FORMA_PAGO.nombre, "06",
					"para el tipo de resultado de la liquidación");
			return false;
		}
		if (StringUtils.isEmpty(formaPago)) {
			log.info("error: forma de pago obligatoria");
			GeneradorMensajes.addError(mensajes, seccion, PAValidacionUtils.Campos.FORMA_PAGO.nombre, "00", "");
			return false;
		}
		// The general list of valid payment forms is enforced for presentation type "3"; types "1"
		// and "2" are checked against their own lists below. For any other tipoPresentacion, a
		// non-empty formaPago passes unchecked.
		if ("3".equals(tipoPresentacion)) {
			// Cualquier tipo de presentación (presencial/telemática) tiene tipos de formas de pago válidas
			if (!isTipoPagoValido(formaPago)) {
				log.info("error: forma de pago telemático/presencial errónea");
				GeneradorMensajes.addError(mensajes, seccion, PAValidacionUtils.Campos.FORMA_PAGO.nombre, "05", "");
				return false;
			}
		}
		/*
		 * Validaciones concretas por tipo de presentación
		 */
		if ("1".equals(tipoPresentacion)) {
			/*
			 * Presentación: PRESENCIAL
			 */
			if (!isTipoPagoPresencialValido(formaPago)) {
				log.info("error: forma de pago presencial errónea");
				GeneradorMensajes.addError(mensajes, seccion, PAValidacionUtils.Campos.FORMA_PAGO.nombre, "05", "");
				return false;
			}
		}
		/*
		 * Presentación: TELEMÁTICA
		 */
		if ("2".equals(tipoPresentacion) && !isTipoPagoTelematicoValido(formaPago)) {
			log.info("error: forma de pago telemático errónea");
			GeneradorMensajes.addError(mensajes, seccion, PAValidacionUtils.Campos.FORMA_PAGO.nombre, "05", "");
			return false;
		}
		return true;
	}
	
	public static boolean isTipoPagoValido(String formaPago) {
		// Only the single characters "1" to "5" are accepted. "01" and " 1" are rejected because
		// equals needs an exact match.
		return StringUtils.isEmpty(formaPago) ? false :
			"1".equals(formaPago)
			|| "2".equals(formaPago)
			|| "3".equals(formaPago)
			|| "4".equals(formaPago)
			|| "5".equals(formaPago);
	}
	
	public static boolean isTipoPagoPresencialValido(String formaPago) {
		return PAModuloUtils.isFormaPagoPresencial(formaPago);
	}
	
	public static boolean isTipoPagoTelematicoValido(String formaPago) {
		return PAModuloUtils.isFormaPagoPresTelematica(formaPago);
	}
	
	/**
	 * @param formaPago
	 * @param tipoPresentacion
	 * @return {@code boolean}
	 * 
	 * @see PAModuloUtils#isFormaPagoPresTelematica(String)
	 * @see PAModuloUtils#isFormaPagoPresencial(String)
	 */
	public static boolean isTipoPresentacionSegunFormaPagoValida(String formaPago, String tipoPresentacion) {
		if (StringUtils.isEmpty(formaPago)
				|| StringUtils.isEmpty(tipoPresentacion)) {
			return false;
		}
		// Only presentation types "1" and "2" have a set of payment forms. Any other type returns
		// false.
		if ("1".equals(tipoPresentacion)) {
			return PAModuloUtils.isFormaPagoPresencial(formaPago);
		}
		if ("2".equals(tipoPresentacion)) {
			return PAModuloUtils.isFormaPagoPresTelematica(formaPago);
		}
		return false;
	}
	
	/**
	 * Returns false when either the NIF or the presentation type is empty.
	 */
	public static boolean isTipoPresentacionSegunEntidadValida(String nif, String tipoPresentacion) {
		if (StringUtils.isEmpty(nif)
				|| StringUtils.isEmpty(tipoPresentacion)) {
			return false;
		}
		// Only presentation type "1" can be refused, and only for entities that must present
		// telematically. Any other non-empty type is accepted.
		if ("1".equals(tipoPresentacion) && PAModuloUtils.isEntidadPresentacionTelematicaObligatoria(nif)) {
			return false;
		}
		return true;
	}

	public static boolean isCodigoProvinciaCanaria(String codigoProvincia) {
		if (StringUtils.isEmpty(codigoProvincia)) {
			return false;
		}
		// String.matches must match the whole string, so only "35" and "38" pass; "350" and " 35"
		// do not.
		return codigoProvincia.matches(CODIGOS_PROVINCIAS_CANARIAS);
	}

}
