package org.bravanor.ext.pa.tributos.logica.managers.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.apache.commons.lang.StringUtils;
import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.bravanor.ext.comunes.utils.FechaUtils;
import org.bravanor.ext.comunes.utils.IBAN;
import org.bravanor.ext.comunes.utils.nifcif.NifCifUtils;
import org.bravanor.ext.pa.comun.logica.manager.ModeloComunException;
import org.bravanor.ext.pa.tributos.logica.ConstantesSeccionesComun;
import org.bravanor.ext.pa.tributos.logica.dto.DeclaracionBaseTributos;
import org.bravanor.ext.pa.tributos.logica.dto.Item;
import org.bravanor.ext.pa.tributos.logica.dto.Mensaje;
import org.bravanor.ext.pa.tributos.logica.managers.LectorItems;
import org.bravanor.ext.pa.tributos.logica.utils.JustificanteUtils;
import org.bravanor.ext.pa.tributos.vista.utils.SwingUtils;

/**
 * Static validators that record their findings as Mensaje entries in a caller-supplied list and
 * return whether validation passed. Every method that takes mensajes returns false with nothing
 * recorded when that list is null. In this class, code "00" marks a missing value, "01" a format
 * or length error, "03" a code not in its list, "04" an inconsistency between fields, "05" an
 * invalid value and "06" a value out of range or not allowed.
 */
public class PAValidacionUtils {

	static Logger log = LogManager.getLogger(PAValidacionUtils.class);

	/**
	 * Campos validados, con el nombre que se usa en los mensajes, su longitud máxima y su formato.
	 */
	public enum Campos {
		NIF("nif", 9, "[0-9A-ZÑ ,.-]+$"),

		NOMBRE("nombre", 75, "[0-9A-ZÑ ,.-]+$"),

		JUSTIFICANTE("justificante", 13, "[0-9]+$"),

		COD_PROVINCIA("codProvincia", 2, "[0-9]+$"),

		COD_MUNICIPIO("codMunicipio", 5, "[0-9]+$"),

		COD_POSTAL("codPostal", 5, "[0-9]+$"),

		FORMA_PAGO("formaPago", 1, "[1-5 ]");

		/** nombre del campo */
		public final String nombre;

		/** longitud máxima del campo (opcional) */
		public final Integer tamano;

		/** formato para las validaciones con "patrones de expresiones regulares" ("matches") */
		public final String formato;

		/**
		 * The shorter constructors leave tamano or formato null. A null tamano passed where an int
		 * length is expected throws NullPointerException on unboxing, and a null formato makes
		 * isCampoValido fail with error 02.
		 */
		Campos(String campo) {
			this(campo, null);
		}

		Campos(String campo, Integer tamano) {
			this(campo, tamano, null);
		}

		Campos(String campo, Integer tamano, String formato) {
			this.nombre = campo;
			this.tamano = tamano;
			this.formato = formato;
		}
	}

	/**
	 * Expresión regular con los códigos de las provincias canarias.
	 */
	public static final String CODIGOS_PROVINCIAS_CANARIAS = "(35|38)";

	/**
	 * Used as identificador and identificadorPadre by the shorter overloads, for fields that are
	 * not part of a repeated group.
	 */
	public static final int IDENTIFICADOR_CERO = 0;

	public static final boolean LIMPIAR_MENSAJES = Boolean.TRUE;

	public static final String MENSAJE_FORMATO_IBAN = "ESXXXXXXXXXXXXXXXXXX";

	public static final String FORMATO_PATRON_FECHA_POR_DEFECTO = "^\\d{2}/\\d{2}/\\d{4}$";

	public static final String FORMATO_PATRON_FECHA_ddMMyyyy_yyyyMMdd = "^\\d{8}$";

	/**
	 * Validación del nif.
	 * 
	 * @param nif
	 *            - nif
	 * @param nombreSeccion
	 *            - nombre de la sección a la que pertenece el campo
	 * @param mensajes
	 *            - listado de mensajes de validación
	 * @return 'false' si el NIF está vacío o la lista de mensajes es nula
	 */
	public static boolean isNifValido(final String nif, final String nombreSeccion, final List<Mensaje> mensajes) {
		return isNifValido(nif, Campos.NIF.nombre, nombreSeccion, IDENTIFICADOR_CERO, IDENTIFICADOR_CERO, mensajes);
	}

	/**
	 * Validación del nif.
	 * 
	 * @param nif
	 *            - nif
	 * @param nombreSeccion
	 *            - nombre de la sección a la que pertenece el campo
	 * @param mensajes
	 *            - listado de mensajes de validación
	 * @return 'false' si el NIF está vacío o la lista de mensajes es nula
	 */
	public static boolean isNifValido(final String nif, final String nombreSeccion, final int identificador,
			final List<Mensaje> mensajes) {
		return isNifValido(nif, Campos.NIF.nombre, nombreSeccion, identificador, IDENTIFICADOR_CERO, mensajes);
	}

	/**
	 * Validación del nif
	 * 
	 * @param nif
	 *            - nif
	 * @param nombreCampo
	 *            - nombre del campo
	 * @param nombreSeccion
	 *            - nombre de la sección a la que pertenece el campo
	 * @param mensajes
	 *            - listado de mensajes de validación
	 * @return 'false' si el NIF está vacío o la lista de mensajes es nula
	 */
	public static boolean isNifValido(final String nif, final String nombreCampo, final String nombreSeccion,
			final int identificador, final List<Mensaje> mensajes) {
		return isNifValido(nif, nombreCampo, nombreSeccion, identificador, IDENTIFICADOR_CERO, mensajes);
	}

	/**
	 * Validación del nif. Un NIF no válido añade un error a los mensajes, pero no hace devolver 'false'.
	 * 
	 * @param nif
	 *            - nif
	 * @param nombreCampo
	 *            - nombre del campo
	 * @param nombreSeccion
	 *            - nombre de la sección a la que pertenece el campo
	 * @param mensajes
	 *            - listado de mensajes de validación
	 * @return 'false' si el NIF está vacío o la lista de mensajes es nula
	 */
	public static boolean isNifValido(final String nif, final String nombreCampo, final String nombreSeccion,
			final int identificador, final int identificadorPadre, final List<Mensaje> mensajes) {
		if (mensajes != null) {
			if (StringUtils.isEmpty(nif)) {
				log.info("error: NIF obligatorio");
				GeneradorMensajes.addError(mensajes, nombreSeccion, nombreCampo, GeneradorMensajes.CODIGO_OBLIGATORIO, identificador, identificadorPadre);
				return false;

			} else if (!NifCifUtils.isValido(nif)) {
				log.info("error: NIF erróneo");
				GeneradorMensajes.addError(mensajes, nombreSeccion, nombreCampo, GeneradorMensajes.CODIGO_ERRONEO_VALIDACION, identificador, identificadorPadre);
			}

			// An invalid NIF only records error 05 here and still returns true, so callers must
			// inspect mensajes to tell a checksum failure from a valid NIF. Only an empty NIF or a
			// null list yields false.
			return true;
		} else {
			log.error("error: la lista de mensajes es nula");
			return false;
		}
	}

	/**
	 * Validación del nif
	 * 
	 * @param nif
	 *            - nif
	 * @param nombreSeccion
	 *            - nombre de la sección a la que pertenece el campo
	 * @param mensajes
	 *            - listado de mensajes de validación
	 * @param tiposDocumento
	 *            - tipos de documento permitidos
	 * @return 'true', en caso de que el NIF sea válido
	 */
	public static boolean isNifTipoDocumentoValido(final String nif, final List<Integer> tiposDocumento, final String nombreSeccion, final int identificador, final List<Mensaje> mensajes) {
		return isNifTipoDocumentoValido(nif, Campos.NIF.nombre, nombreSeccion, identificador, IDENTIFICADOR_CERO, mensajes, tiposDocumento);
	}

	/**
	 * Validación del nif
	 * 
	 * @param nif
	 *            - nif
	 * @param nombreSeccion
	 *            - nombre de la sección a la que pertenece el campo
	 * @param mensajes
	 *            - listado de mensajes de validación
	 * @param tiposDocumento
	 *            - tipos de documento permitidos
	 * @return 'true', en caso de que el NIF sea válido
	 */
	public static boolean isNifTipoDocumentoValido(final String nif, final String nombreCampo, final String nombreSeccion, final int identificador, final int identificadorPadre, final List<Mensaje> mensajes, final List<Integer> tiposDocumento) {
		// With no document types given, validation falls back to the generic NIF check. That check
		// returns true even for an invalid NIF, so the result is looser than when types are
		// listed.
		if (tiposDocumento == null || tiposDocumento.size() == 0) {
			return isNifValido(nif, nombreCampo, nombreSeccion, identificador, identificadorPadre, mensajes);
		}

		if (mensajes != null) {
			if (StringUtils.isEmpty(nif)) {
				log.info("error: NIF obligatorio");
				GeneradorMensajes.addError(mensajes, nombreSeccion, nombreCampo, GeneradorMensajes.CODIGO_OBLIGATORIO, identificador, identificadorPadre);
				return false;

			} else {				
				// The first document type the NIF validates against ends the check with true and
				// adds no message. Error 05 is recorded only when none of the listed types
				// matches.
				for (Integer idTipoDocumento : tiposDocumento) {
					if (NifCifUtils.isValido(nif, idTipoDocumento.intValue())) {
						return true;
					}
				}
			}

			log.info("error: NIF erróneo para tipos de documento");
			GeneradorMensajes.addError(mensajes, nombreSeccion, nombreCampo, GeneradorMensajes.CODIGO_ERRONEO_VALIDACION, identificador, identificadorPadre);

			return false;
		}

		log.error("error: la lista de mensajes es nula");

		return false;
	}

	/**
	 * Validación del nif
	 * 
	 * @param nif
	 *            - nif
	 * @param tiposEntidad
	 *            - tipos de entidad permitidos
	 * @param nombreSeccion
	 *            - nombre de la sección a la que pertenece el campo
	 * @param mensajes
	 *            - listado de mensajes de validación
	 * @return 'true', en caso de que el NIF sea válido
	 */
	public static boolean isNifTipoEntidadValido(final String nif, final List<Integer> tiposEntidad, final String nombreSeccion, final int identificador, final List<Mensaje> mensajes) {
		return isNifTipoEntidadValido(nif, Campos.NIF.nombre, nombreSeccion, identificador, IDENTIFICADOR_CERO, mensajes, tiposEntidad);
	}

	/**
	 * Validación del nif
	 * 
	 * @param nif
	 *            - nif
	 * @param nombreCampo
	 *            - nombre del campo
	 * @param nombreSeccion
	 *            - nombre de la sección a la que pertenece el campo
	 * @param mensajes
	 *            - listado de mensajes de validación
	 * @param tiposEntidad
	 *            - tipos de entidad permitidos
	 * @return 'true', en caso de que el NIF sea válido
	 */
	public static boolean isNifTipoEntidadValido(final String nif, final String nombreCampo, final String nombreSeccion, final int identificador, final int identificadorPadre, final List<Mensaje> mensajes, final List<Integer> tiposEntidad) {
		if (mensajes != null) {
			// An empty NIF records error 00 but does not return. Processing continues with the
			// empty value, so the type-of-entity checks below still run and may add their own
			// messages.
			if (StringUtils.isEmpty(nif)) {
				log.info("error: NIF obligatorio");
				GeneradorMensajes.addError(mensajes, nombreSeccion, nombreCampo, GeneradorMensajes.CODIGO_OBLIGATORIO, identificador, identificadorPadre);
			}

			// A null or empty list of entity types returns false without adding any message. Only
			// the log shows the cause.
			if (tiposEntidad == null || tiposEntidad.size() == 0) {
				log.error("error: la lista de tipos de entidad es nula o vacía");
				return false;
			}

			int tipoDocumento = NifCifUtils.getTipoDocumento(nif);

			// 0: tipo de documento no reconocido
			if (NifCifUtils.TIPO_INCORRECTO != tipoDocumento) {
				// This overload of NifCifUtils.isValido takes an ArrayList, so the list is cast.
				// The check needs both a recognised document type and a listed entity type to
				// pass.
				if (NifCifUtils.isValido(nif, tipoDocumento, (ArrayList<Integer>) tiposEntidad)) {
					return true;
				}
				
				log.info("error: NIF erróneo para tipos de entidad");
				GeneradorMensajes.addError(mensajes, nombreSeccion, nombreCampo, GeneradorMensajes.CODIGO_ERRONEO_VALIDACION, identificador, identificadorPadre);

			} else {
				log.info("error: NIF con tipo de documento incorrecto");
				GeneradorMensajes.addError(mensajes, nombreSeccion, nombreCampo, GeneradorMensajes.CODIGO_ERRONEO_VALIDACION, identificador, identificadorPadre);
			}

			return false;
		}

		log.error("error: la lista de mensajes es nula");

		return false;
	}

	/**
	 * Validación del código justificante.
	 * 
	 * @param justificante
	 *            - código justificante
	 * @param modelo
	 *            - modelo de la declaración
	 * @param nombreSeccion
	 *            - nombre de la sección a la que pertenece el campo
	 * @param nombreCampo
	 *            - nombre del campo
	 * @param mensajes
	 *            - listado de mensajes de validación
	 */
	public static boolean isJustificanteValido(final String justificante, final String modelo, final String nombreSeccion, final String nombreCampo, final List<Mensaje> mensajes) {
		return isJustificanteValido(justificante, modelo, nombreSeccion, nombreCampo, null, mensajes);
	}

	/**
	 * Validación del código justificante.
	 * 
	 * @param justificante
	 *            - código justificante
	 * @param modelo
	 *            - modelo de la declaración
	 * @param nombreSeccion
	 *            - nombre de la sección a la que pertenece el campo
	 * @param nombreCampo
	 *            - nombre del campo
	 * @param mensajes
	 *            - listado de mensajes de validación
	 */
	public static boolean isJustificanteValido(final String justificante, final String modelo, final String nombreSeccion, final String nombreCampo, final int identificador, final List<Mensaje> mensajes) {
		return isJustificanteValido(justificante, modelo, nombreSeccion, nombreCampo, identificador, IDENTIFICADOR_CERO, null, mensajes);
	}

	/**
	 * Validación del código justificante.
	 * 
	 * @param justificante
	 *            - código justificante
	 * @param modelo
	 *            - modelo de la declaración
	 * @param nombreSeccion
	 *            - nombre de la sección a la que pertenece el campo
	 * @param mensajes
	 *            - listado de mensajes de validación
	 */
	public static boolean isJustificanteValido(final String justificante, final String modelo, final String nombreSeccion, final String nombreCampo, final String mensajeTipoJustificante, final List<Mensaje> mensajes) {
		return isJustificanteValido(justificante, modelo, nombreSeccion, nombreCampo, IDENTIFICADOR_CERO, IDENTIFICADOR_CERO, mensajeTipoJustificante, mensajes);
	}

	/**
	 * Validación del código justificante.
	 * 
	 * @param justificante
	 *            - código justificante
	 * @param modelo
	 *            - modelo de la declaración
	 * @param nombreSeccion
	 *            - nombre de la sección a la que pertenece el campo
	 * @param mensajes
	 *            - listado de mensajes de validación
	 */
	public static boolean isJustificanteValido(final String justificante, final String modelo, final String nombreSeccion, final String nombreCampo, final int identificador, final int identificadorPadre, final String mensajeTipoJustificante, final List<Mensaje> mensajes) {
		if (mensajes != null) {
			if (StringUtils.isEmpty(justificante)) {
				// The optional text is inserted between "justificante" and "obligatorio" with no
				// added spaces. It should carry its own surrounding spaces, and a single space is
				// used when it is empty.
				log.info("error: justificante"+(StringUtils.isEmpty(mensajeTipoJustificante)?" ":mensajeTipoJustificante)+"obligatorio");
				GeneradorMensajes.addError(mensajes, nombreSeccion, nombreCampo, GeneradorMensajes.CODIGO_OBLIGATORIO, identificador, identificadorPadre);
				return false;

			} else if (!JustificanteUtils.validarJustificante(justificante, modelo)) {
				log.info("error: justificante"+(StringUtils.isEmpty(mensajeTipoJustificante)?" ":mensajeTipoJustificante)+"erróneo");
				GeneradorMensajes.addError(mensajes, nombreSeccion, nombreCampo, GeneradorMensajes.CODIGO_ERRONEO_VALIDACION, identificador, identificadorPadre);
				return false;
			}

			return true;
		}

		log.error("error: la lista de mensajes es nula");

		return false;
	}

	/**
	 * Validación del código de municipio.
	 * 
	 * @param codMunicipio
	 *            - código municipio
	 * @param codProvincia
	 *            - código provincia
	 * @param nombreSeccion
	 *            - nombre de la sección a la que pertenece el campo
	 * @param obligatorio
	 *            - 'true' en caso de mantener el carácter obligatorio
	 * @param mensajes
	 *            - listado de mensajes de validación
	 * @param lectorItems
	 *            - lector de las listas de códigos válidos
	 * @return 'true' en caso validación correcta
	 */
	public static boolean isMunicipioValido(final String codMunicipio, final String codProvincia, final String nombreSeccion, final boolean obligatorio, final List<Mensaje> mensajes, final LectorItems lectorItems) throws ModeloComunException {
		return isMunicipioValido(codMunicipio, codProvincia, nombreSeccion, IDENTIFICADOR_CERO, IDENTIFICADOR_CERO, obligatorio, mensajes, lectorItems);
	}

	/**
	 * Validación del código de municipio.
	 * 
	 * @param codMunicipio
	 *            - código municipio
	 * @param codProvincia
	 *            - código provincia
	 * @param nombreSeccion
	 *            - nombre de la sección a la que pertenece el campo
	 * @param obligatorio
	 *            - 'true' en caso de mantener el carácter obligatorio
	 * @param mensajes
	 *            - listado de mensajes de validación
	 * @param lectorItems
	 *            - lector de las listas de códigos válidos
	 * @return 'true' en caso validación correcta
	 */
	public static boolean isMunicipioValido(final String codMunicipio, final String codProvincia, final String nombreSeccion, final int identificador, final int identificadorPadre, final boolean obligatorio, final List<Mensaje> mensajes, final LectorItems lectorItems) throws ModeloComunException {
		if (mensajes != null) {
			// A null lectorItems returns false without adding any message. Callers that only read
			// mensajes will not see why validation failed.
			if (lectorItems == null) {
				log.error("error: el 'lectorItems' es nulo");
				return false;
			}

			// Length and digits are checked before the prefix and list lookups, so those lookups
			// only see a well-formed code. An empty optional one passes without them.
			if (!isCampoValido(nombreSeccion, Campos.COD_MUNICIPIO.nombre, codMunicipio, PAValidacionUtils.Campos.COD_MUNICIPIO.formato, PAValidacionUtils.Campos.COD_MUNICIPIO.tamano, obligatorio, mensajes)) {
				return false;
			}

			if (StringUtils.isEmpty(codMunicipio)) {
				return true;
			}

			// The municipality code must begin with the province code. For example, "35016" passes
			// with province "35" and fails with "38", giving error 04. A null province becomes the
			// empty prefix, which every code passes.
			if (!codMunicipio.startsWith(codProvincia==null?"":codProvincia)) {
				log.info("error: municipio incoherente con la provincia");
				GeneradorMensajes.addError(mensajes, nombreSeccion, Campos.COD_MUNICIPIO.nombre, GeneradorMensajes.CODIGO_ERRONEO_INCOHERENTE, identificador, identificadorPadre, Campos.COD_PROVINCIA.nombre);
				return false;
			}

			if (!lectorItems.existeCodigoMunicipio(codMunicipio)) {
				log.info("error: municipio erróneo");
				GeneradorMensajes.addError(mensajes, nombreSeccion, Campos.COD_MUNICIPIO.nombre, GeneradorMensajes.CODIGO_ERRONEO_LISTA, identificador, identificadorPadre);
				return false;
			}

			return true;
		}

		log.error("error: la lista de mensajes es nula");

		return false;
	}

	/**
	 * Validación del código postal.
	 * 
	 * @param codPostal
	 *            - código postal
	 * @param codMunicipio
	 *            - código municipio
	 * @param nombreSeccion
	 *            - nombre de la sección a la que pertenece el campo
	 * @param obligatorio
	 *            - 'true' en caso de mantener el carácter obligatorio
	 * @param mensajes
	 *            - listado de mensajes de validación
	 * @param lectorItems
	 *            - lector de las listas de códigos válidos
	 * @return 'true' en caso de que el código postal sea válido
	 */
	public static boolean isCodigoPostalValido(final String codPostal, final String codMunicipio, final String nombreSeccion, final boolean obligatorio, final List<Mensaje> mensajes, final LectorItems lectorItems) throws ModeloComunException {
		return isCodigoPostalValido(codPostal, codMunicipio, nombreSeccion, IDENTIFICADOR_CERO, IDENTIFICADOR_CERO, obligatorio, mensajes, lectorItems);
	}

	/**
	 * Validación del código postal.
	 * 
	 * @param codPostal
	 *            - código postal
	 * @param codMunicipio
	 *            - código municipio
	 * @param nombreSeccion
	 *            - nombre de la sección a la que pertenece el campo
	 * @param obligatorio
	 *            - 'true' en caso de mantener el carácter obligatorio
	 * @param mensajes
	 *            - listado de mensajes de validación
	 * @param lectorItems
	 *            - lector de las listas de códigos válidos
	 * @return 'true' en caso de que el código postal sea válido
	 */
	public static boolean isCodigoPostalValido(final String codPostal, final String codMunicipio, final String nombreSeccion, final int identificador, final int identificadorPadre, final boolean obligatorio, final List<Mensaje> mensajes, final LectorItems lectorItems) throws ModeloComunException {
		if (mensajes != null) {
			if (lectorItems == null) {
				log.error("error: el 'lectorItems' es nulo");
				return false;
			}

			if (!isCampoValido(nombreSeccion, PAValidacionUtils.Campos.COD_POSTAL.nombre, codPostal, PAValidacionUtils.Campos.COD_POSTAL.formato, "", PAValidacionUtils.Campos.COD_POSTAL.tamano, identificador, identificadorPadre, obligatorio, mensajes)) {
				return false;
			}

			// This overload checks the postal code against the municipality's own list instead of
			// the province prefix. The error text names the municipality code as the conflicting
			// field.
			if (!lectorItems.isCodigoPostalEnLista(codMunicipio, codPostal)) {
				log.info("error: código postal vacío o no se encuentra en el municipio" + codMunicipio);
				GeneradorMensajes.addError(mensajes, nombreSeccion, PAValidacionUtils.Campos.COD_POSTAL.nombre, GeneradorMensajes.CODIGO_ERRONEO_INCOHERENTE, identificador, identificadorPadre, "código municipio");
				return false;
			}

			return true;
		}

		log.error("error: la lista de mensajes es nula");

		return false;
	}

	/**
	 * Validación del código postal.
	 * 
	 * @param codPostal
	 *            - código postal
	 * @param codProvincia
	 *            - código provincia
	 * @param nombreSeccion
	 *            - nombre de la sección a la que pertenece el campo
	 * @param obligatorio
	 *            - 'true' en caso de mantener el carácter obligatorio
	 * @param mensajes
	 *            - listado de mensajes de validación
	 * @return 'true' en caso de que el código postal sea válido
	 */
	public static boolean isCodigoPostalValido(final String codPostal, final String codProvincia, final String nombreSeccion, final boolean obligatorio, final List<Mensaje> mensajes) {
		return isCodigoPostalValido(codPostal, codProvincia, nombreSeccion, IDENTIFICADOR_CERO, IDENTIFICADOR_CERO, obligatorio, mensajes);
	}

	/**
	 * Validación del código postal.
	 * 
	 * @param codPostal
	 *            - código postal
	 * @param codProvincia
	 *            - código provincia
	 * @param nombreSeccion
	 *            - nombre de la sección a la que pertenece el campo
	 * @param obligatorio
	 *            - 'true' en caso de mantener el carácter obligatorio
	 * @param mensajes
	 *            - listado de mensajes de validación
	 * @return 'true' en caso de que el código postal sea válido
	 */
	public static boolean isCodigoPostalValido(final String codPostal, final String codProvincia, final String nombreSeccion, final int identificador, final int identificadorPadre, final boolean obligatorio, final List<Mensaje> mensajes) {
		if (mensajes != null) {
			if (!isCampoValido(nombreSeccion, PAValidacionUtils.Campos.COD_POSTAL.nombre, codPostal, PAValidacionUtils.Campos.COD_POSTAL.formato, "", PAValidacionUtils.Campos.COD_POSTAL.tamano, identificador, identificadorPadre, obligatorio, mensajes)) {
				return false;
			}

			if (StringUtils.isEmpty(codPostal)) {
				return true;
			}

			// The postal code must begin with the province code. For example, "35001" passes with
			// province "35" and "38001" fails with error 04.
			if (!codPostal.startsWith(codProvincia==null?"":codProvincia)) {
				log.info("error: código postal incoherente con la provincia");
				GeneradorMensajes.addError(mensajes, nombreSeccion, PAValidacionUtils.Campos.COD_POSTAL.nombre, GeneradorMensajes.CODIGO_ERRONEO_INCOHERENTE, identificador, identificadorPadre, Campos.COD_PROVINCIA.nombre);
				return false;
			}

			return true;
		}

		log.error("error: la lista de mensajes es nula");

		return false;
	}

	/**
	 * Validación de campo tipo carácter.
	 * 
	 * @param seccion
	 *            - secciòn a la que pertenece el campo
	 * @param nombreCampo
	 *            - nombre del campo
	 * @param valorCampo
	 *            - valor del campo
	 * @param patron
	 *            - patron o formato de validación del campo
	 * @param longitud
	 *            - longitud máxima del campo
	 * @param obligatorio
	 *            - 'true' si el campo es obligatorio
	 * @param mensajes
	 *            - mensajes de validaciòn
	 * @return 'true' si el campo es válido
	 */
	public static boolean isCampoValido(final String seccion, final String nombreCampo, final String valorCampo, final String patron, final int longitud, final boolean obligatorio, final List<Mensaje> mensajes) {
		return isCampoValido(seccion, nombreCampo, valorCampo, patron, "", longitud, IDENTIFICADOR_CERO, IDENTIFICADOR_CERO, obligatorio, mensajes);
	}

	public static boolean isCampoValido(final String seccion, final String nombreCampo, final String valorCampo, final String patron, final String mensajePatron, final int longitud, final boolean obligatorio, final List<Mensaje> mensajes) {
		return isCampoValido(seccion, nombreCampo, valorCampo, patron, mensajePatron, longitud, IDENTIFICADOR_CERO, IDENTIFICADOR_CERO, obligatorio, mensajes);
	}

	/**
	 * Validación de campo tipo carácter/alfanumérico.
	 * 
	 * @param seccion
	 *            - sección a la que pertenece el campo
	 * @param nombreCampo
	 *            - nombre del campo
	 * @param valorCampo
	 *            - valor del campo
	 * @param formato
	 *            - patron o formato de validación del campo
	 * @param mensajeFormato
	 *            - texto que describe el formato en el mensaje de error
	 * @param longitud
	 *            - longitud máxima del campo
	 * @param obligatorio
	 *            - 'true' si el campo es obligatorio
	 * @param mensajes
	 *            - mensajes de validaciòn
	 * @return 'true' si el campo es válido
	 */
	public static boolean isCampoValido(final String seccion, final String nombreCampo, final String valorCampo, final String formato, final String mensajeFormato, final int longitud, final int identificador, final int identificadorPadre, final boolean obligatorio, final List<Mensaje> mensajes) {
		if (mensajes != null) {
			// The mandatory check runs before the null-format check. An empty optional value still
			// fails with error 02 when no format is given, so every caller must pass a format.
			if (obligatorio && StringUtils.isEmpty(valorCampo)) {
				log.info("error: " + nombreCampo + " obligatorio");
				GeneradorMensajes.addError(mensajes, seccion, nombreCampo, GeneradorMensajes.CODIGO_OBLIGATORIO, identificador, identificadorPadre);
				return false;

			} else if (formato == null) {
				log.info("error: el valor del \"patrón\" del formato es nulo.");
				GeneradorMensajes.addError(mensajes, seccion, "patrón de formato", GeneradorMensajes.CODIGO_ERRONEO, identificador, identificadorPadre);
				return false;

			} else if (StringUtils.isNotEmpty(valorCampo)) {
				if (!validaCampoConFormato(seccion, nombreCampo, valorCampo, formato, identificador, identificadorPadre, mensajeFormato, mensajes)) {
					return false;
				}

				// Length is checked only after the format passes, so an over-long value with bad
				// characters reports only the format error. For example, COD_POSTAL "350011"
				// matches the digits format but exceeds 5 characters, giving error 01 with "5
				// (máxima longitud)".
				if (valorCampo.length() > longitud) {
					log.info("error: casilla " + nombreCampo + " supera la longitud establecida");
					GeneradorMensajes.addError(mensajes, seccion, nombreCampo, GeneradorMensajes.CODIGO_FORMATO_INCORRECTO, identificador, identificadorPadre, longitud + " (máxima longitud)");
					return false;
				}
			}

			return true;
		}

		log.error("error: la lista de mensajes es nula");

		return false;
	}

	public static boolean validaCampoConFormato(final String seccion, final String nombreCampo, final String valorCampo, final String formato, final String mensajeFormato, final List<Mensaje> mensajes) {
		return validaCampoConFormato(seccion, nombreCampo, valorCampo, formato, IDENTIFICADOR_CERO, IDENTIFICADOR_CERO, mensajeFormato, mensajes);
	}

	public static boolean validaCampoConFormato(final String seccion, final String nombreCampo, final String valorCampo, final String formato, final int identificador, final String mensajeFormato, final List<Mensaje> mensajes) {
		return validaCampoConFormato(seccion, nombreCampo, valorCampo, formato, identificador, IDENTIFICADOR_CERO, mensajeFormato, mensajes);
	}

	private static boolean validaCampoConFormato(final String seccion, final String nombreCampo, final String valorCampo, final String formato, final int identificador, final int identificadorPadre, final String mensajeFormato, final List<Mensaje> mensajes) {
		// This check reports an empty value as mandatory whether or not the field is optional.
		// isCampoValido calls it only for non-empty values, so optional fields are not flagged
		// through that path.
		if (StringUtils.isEmpty(valorCampo)) {
			log.info("error: " + nombreCampo + " obligatorio");
			GeneradorMensajes.addError(mensajes, seccion, nombreCampo, GeneradorMensajes.CODIGO_OBLIGATORIO, identificador, identificadorPadre);
			return false;

		} else if (!valorCampo.matches(formato)) {
			log.info("error: valor de " + nombreCampo + " <" + valorCampo + "> . Formato erróneo");
			GeneradorMensajes.addError(mensajes, seccion, nombreCampo, GeneradorMensajes.CODIGO_FORMATO_INCORRECTO, identificador, identificadorPadre, (StringUtils.isEmpty(mensajeFormato) ? formato : mensajeFormato) + " - valor introducido: " + valorCampo);
			return false;

		}

		return true;
	}

	/**
	 * Comprobamos que el código es válido comprobando que existe en la lista correspondiente.
	 * 
	 * @param nombreCampo
	 *            - nombre del campo
	 * @param nombreSeccion
	 *            - nombre de la sección a la que pertenece el campo
	 * @param codigo
	 *            - código de campo (p.ej., código de actividad, tipo de bien, etc)
	 * @param mensajes
	 *            - listado de mensajes de validación
	 * @return 'true' en caso de que el código sea válido
	 */
	public static boolean validaCampoEnLista(final String nombreSeccion, final String nombreCampo, final String codigo, final String codigoLista, final List<Mensaje> mensajes, final LectorItems lectorItems) throws ModeloComunException {
		return validaCampoEnLista(nombreSeccion, nombreCampo, codigo, codigoLista, IDENTIFICADOR_CERO, IDENTIFICADOR_CERO, mensajes, lectorItems);
	}

	/**
	 * Comprobamos que el código es válido comprobando que existe en la lista correspondiente.
	 * 
	 * @param nombreCampo
	 *            - nombre del campo
	 * @param nombreSeccion
	 *            - nombre de la sección a la que pertenece el campo
	 * @param codigo
	 *            - código de campo (p.ej., código de actividad, tipo de bien, etc)
	 * @param mensajes
	 *            - listado de mensajes de validación
	 * @return 'true' en caso de que el código sea válido
	 */
	public static boolean validaCampoEnLista(final String nombreSeccion, final String nombreCampo, final String codigo, final String codigoLista, final int identificador, final int identificadorPadre, final List<Mensaje> mensajes, final LectorItems lectorItems) throws ModeloComunException {
		if (mensajes != null) {
			// A null lectorItems fails without a message. An empty code fails with error 00 before
			// the list is consulted, so the lookup never receives an empty code.
			if (lectorItems == null) {
				log.error("error: el 'lectorItems' es nulo");
				return false;
			}

			if (StringUtils.isEmpty(codigo)) {
				log.info("error: " + nombreCampo + " obligatorio");
				GeneradorMensajes.addError(mensajes, nombreSeccion, nombreCampo, GeneradorMensajes.CODIGO_OBLIGATORIO, identificador, identificadorPadre);
				return false;
			}
			if (!lectorItems.existeCodigo(codigoLista, codigo)) {
				log.info("error: " + nombreCampo + " <" + codigo + "> erróneo");
				GeneradorMensajes.addError(mensajes, nombreSeccion, nombreCampo, GeneradorMensajes.CODIGO_ERRONEO_LISTA, identificador, identificadorPadre);
				return false;
			}
			return true;
		}

		log.error("error: la lista de mensajes es nula");

		return false;
	}
	
	/**
	 * Comprobamos que el código es válido comprobando que existe en la lista correspondiente.
	 * 
	 * @param nombreCampo
	 *            - nombre del campo
	 * @param nombreSeccion
	 *            - nombre de la sección a la que pertenece el campo
	 * @param codigo
	 *            - código de campo (p.ej., código de actividad, tipo de bien, etc)
	 * @param mensajes
	 *            - listado de mensajes de validación
	 * @return 'true' en caso de que el código sea válido
	 */
	public static boolean validaCampoEnLista(final String nombreSeccion, final String nombreCampo, final String codigo, final List<Item> lista, final int identificador, final int identificadorPadre, final List<Mensaje> mensajes, final LectorItems lectorItems) {
		if (mensajes != null) {
			if (lectorItems == null) {
				log.error("error: el 'lectorItems' es nulo");
				return false;
			}

			if (StringUtils.isEmpty(codigo)) {
				log.info("error: " + nombreCampo + " obligatorio");
				GeneradorMensajes.addError(mensajes, nombreSeccion, nombreCampo, GeneradorMensajes.CODIGO_OBLIGATORIO, identificador, identificadorPadre);
				return false;
			}
			// This overload looks the code up in the given item list rather than in a list
			// identified by code. It does not declare ModeloComunException.
			if (!lectorItems.existeCodigo(lista, codigo)) {
				log.info("error: " + nombreCampo + " <" + codigo + "> erróneo");
				GeneradorMensajes.addError(mensajes, nombreSeccion, nombreCampo, GeneradorMensajes.CODIGO_ERRONEO_LISTA, identificador, identificadorPadre);
				return false;
			}
			return true;
		}

		log.error("error: la lista de mensajes es nula");

		return false;
	}

	/**
	 * Validación de una casilla.
	 * 
	 * @param nombreCampo
	 *            - nombre del campo
	 * @param valorCampo
	 *            - valor del campo
	 * @param negativo
	 *            - 'true' si se admiten valores negativos
	 * @param valorMaximo
	 *            - valor a partir del cual la casilla no es válida
	 * @return 'true' en caso de que la casilla se valide sin problemas
	 */
	public static boolean validarCasilla(final String nombreCampo, final Number valorCampo, final boolean negativo, final String nombreSeccion, final Double valorMaximo, final List<Mensaje> mensajes) {
		return validarCasilla(nombreCampo, valorCampo, negativo, nombreSeccion, valorMaximo, false, mensajes);
	}

	/**
	 * Validación de una casilla.
	 * 
	 * @param nombreCampo
	 *            - nombre del campo
	 * @param valorCampo
	 *            - valor del campo
	 * @param negativo
	 *            - 'true' si se admiten valores negativos
	 * @param valorMaximo
	 *            - valor a partir del cual la casilla no es válida
	 * @return 'true' en caso de que la casilla se valide sin problemas
	 */
	public static boolean validarCasilla(final String nombreCampo, final Number valorCampo, final boolean negativo, final String nombreSeccion, final Double valorMaximo, final boolean obligatorio, final List<Mensaje> mensajes) {
		return validarCasilla(nombreCampo, valorCampo, negativo, nombreSeccion, valorMaximo, IDENTIFICADOR_CERO, IDENTIFICADOR_CERO, obligatorio, mensajes);
	}

	/**
	 * Validación de una casilla.
	 * 
	 * @param nombreCampo
	 *            - nombre del campo
	 * @param valorCampo
	 *            - valor del campo
	 * @param negativo
	 *            - 'true' si se admiten valores negativos
	 * @param valorMaximo
	 *            - valor a partir del cual la casilla no es válida
	 * @return 'true' en caso de que la casilla se valide sin problemas
	 */
	public static boolean validarCasilla(final String nombreCampo, final Number valorCampo, final boolean negativo, final String nombreSeccion, final Double valorMaximo, final int identificador, final int identificadorPadre, final boolean obligatorio, final List<Mensaje> mensajes) {
		if (mensajes != null) {
			// A null maximum returns false without adding a message, even when valorCampo is
			// absent and the field is optional.
			if (valorMaximo == null) {
				log.error("error: el valor máximo de casilla es nulo");
				return false;
			}

			if (obligatorio && valorCampo == null) {
				log.info("error: " + nombreCampo + " obligatorio");
				GeneradorMensajes.addError(mensajes, nombreSeccion, nombreCampo, GeneradorMensajes.CODIGO_OBLIGATORIO, identificador, identificadorPadre);
				return false;
			}

			if (valorCampo != null) {
				// The negative check runs before the maximum check. A negative value where
				// negatives are not allowed reports only the negative error, never the maximum.
				if (!negativo && valorCampo.doubleValue() < 0) {
					log.info("error: casilla " + nombreCampo + " no admite valor negativo");
					GeneradorMensajes.addError(mensajes, nombreSeccion, nombreCampo, GeneradorMensajes.CODIGO_NO_PERMITIDO, identificador, identificadorPadre, "valores negativos");
					return false;

				} else if (valorCampo.doubleValue() >= valorMaximo) {
					log.info("error: el importe de la casilla " + nombreCampo + " supera el valor máximo permitido");
					// The maximum is exclusive. With valorMaximo 1000.0, an entry of 1000 fails
					// with error 06 and 999.99 passes. Comparison goes through doubleValue, so any
					// Number subtype is reduced to double precision first.
					GeneradorMensajes.addError(mensajes, nombreSeccion, nombreCampo, GeneradorMensajes.CODIGO_NO_PERMITIDO, identificador, identificadorPadre, ". El valor debe ser menor de " + valorMaximo);
					return false;
				}

				// Large amounts add a warning on the field but do not fail validation. The method
				// still returns true once the warnings are added.
				if (valorCampo.doubleValue() >= PAModuloUtils.VALOR_AVISO_IMPORTE_ELEVADO) {
					GeneradorMensajes.addAdvertencia(mensajes, nombreSeccion, nombreCampo, GeneradorMensajes.CODIGO_ADVERTENCIA, identificador, identificadorPadre, "es igual o superior a la cantidad de 100.000.000,00 €");

					// The declaration-level macrodato warning goes under section "0000" only once
					// per message list. It is found by field name, so several large fields in one
					// declaration produce one such warning. If that field name is used for any
					// other message, this warning is suppressed.
					if (!isDeclaracionConMacrodato(mensajes)) {
						GeneradorMensajes.addAdvertencia(mensajes, ConstantesSeccionesComun.SECCION_INICIO,
								DeclaracionBaseTributos.Campos.DECLARACION_CON_MACRODATO.nombre,
								GeneradorMensajes.CODIGO_ADVERTENCIA,
								"la declaración contiene macrodato (supera 100.000.000,00 €)");
					}
				}
			}

			return true;
		}

		log.error("error: la lista de mensajes es nula");
		return false;
	}

	/**
	 * Comprueba si la fecha se puede obtener con el patrón indicado.
	 * 
	 * @param fecha
	 *            - fecha
	 * @param patron
	 *            - patron de fecha. Ej: dd/MM/yyyy
	 * @return 'true' si la fecha se ajusta al patrón
	 */
	public static boolean isPatronFechaValida(final String fecha, final String patron) {
		return FechaUtils.getFechaDesdeString(fecha, patron) != null;
	}

	/**
	 * Validación del formato de una fecha (<b>dd/MM/yyyy</b>).
	 * 
	 * @param seccion
	 *            - seccion a la que pertenece el campo
	 * @param fecha
	 *            - fecha con datos introducidos por el usuario
	 * @param nombreCampo
	 *            - nombre del campo que indica la fecha
	 * @param obligatorio
	 *            - 'true' en caso de mantener el carácter obligatorio
	 * @param mensajes
	 *            - listado de mensajes de validación
	 * @return 'true' en caso de que el formato de la fecha sea correcto
	 */
	public static boolean isFormatoFechaValido(final String seccion, final String fecha, final String nombreCampo, final boolean obligatorio, final List<Mensaje> mensajes) {
		return isFormatoFechaValido(seccion, fecha, nombreCampo, obligatorio, mensajes, "dd/MM/yyyy");
	}

	/**
	 * Validación del formato de una fecha (<b>dd/MM/yyyy</b>)
	 * 
	 * @param seccion
	 *            - seccion a la que pertenece el campo
	 * @param fecha
	 *            - fecha con datos introducidos por el usuario
	 * @param nombreCampo
	 *            - nombre del campo que indica la fecha
	 * @param obligatorio
	 *            - 'true' en caso de mantener el carácter obligatorio
	 * @param mensajes
	 *            - listado de mensajes de validación
	 * @return 'true' en caso de que el formato de la fecha sea correcto
	 */
	public static boolean isFormatoFechaValido(final String seccion, final String fecha, final String nombreCampo, final int identificador, final boolean obligatorio, final List<Mensaje> mensajes) {
		return isFormatoFechaValido(seccion, fecha, nombreCampo, identificador, IDENTIFICADOR_CERO, obligatorio, mensajes, "dd/MM/yyyy");
	}

	/**
	 * Validación del formato de una fecha.
	 * 
	 * @param seccion
	 *            - seccion a la que pertenece el campo
	 * @param fecha
	 *            - fecha con datos introducidos por el usuario
	 * @param nombreCampo
	 *            - nombre del campo que indica la fecha
	 * @param obligatorio
	 *            - 'true' en caso de mantener el carácter obligatorio
	 * @param mensajes
	 *            - listado de mensajes de validación
	 * @param patron
	 *            - patron del formato de fecha
	 * @return 'true' en caso de que el formato de la fecha sea correcto
	 */
	public static boolean isFormatoFechaValido(final String seccion, final String fecha, final String nombreCampo, final boolean obligatorio, final List<Mensaje> mensajes, final String patron) {
		return isFormatoFechaValido(seccion, fecha, nombreCampo, IDENTIFICADOR_CERO, IDENTIFICADOR_CERO, obligatorio, mensajes, patron);
	}

	/**
	 * Validación del formato de una fecha.
	 * 
	 * @param seccion
	 *            - seccion a la que pertenece el campo
	 * @param fecha
	 *            - fecha con datos introducidos por el usuario
	 * @param nombreCampo
	 *            - nombre del campo que indica la fecha
	 * @param obligatorio
	 *            - 'true' en caso de mantener el carácter obligatorio
	 * @param mensajes
	 *            - listado de mensajes de validación
	 * @return 'true' en caso de que el formato de la fecha sea correcto
	 */
	public static boolean isFormatoFechaValido(final String seccion, final String fecha, final String nombreCampo, final int identificador, final int identificadorPadre, final boolean obligatorio, final List<Mensaje> mensajes) {
		return isFormatoFechaValido(seccion, fecha, nombreCampo, identificador, identificadorPadre, obligatorio, mensajes,	"dd/MM/yyyy");
	}

	/**
	 * Validación del formato de una fecha.
	 * 
	 * @param seccion
	 *            - seccion a la que pertenece el campo
	 * @param fecha
	 *            - fecha con datos introducidos por el usuario
	 * @param nombreCampo
	 *            - nombre del campo que indica la fecha
	 * @param obligatorio
	 *            - 'true' en caso de mantener el carácter obligatorio
	 * @param mensajes
	 *            - listado de mensajes de validación
	 * @param patron
	 *            - patron del formato de fecha
	 * @return 'true' en caso de que el formato de la fecha sea correcto
	 */
	public static boolean isFormatoFechaValido(final String seccion, final String fecha, final String nombreCampo, final int identificador, final int identificadorPadre, final boolean obligatorio, final List<Mensaje> mensajes, final String patron) {
		if (mensajes != null) {
			String formatoFecha = patron;

			// existeFecha treats the bare input mask as no date. A field showing only the mask
			// therefore fails with error 00 when mandatory and passes silently when optional.
			if (obligatorio && !existeFecha(fecha, formatoFecha)) {
				log.info("error: " + fecha + " obligatorio");
				GeneradorMensajes.addError(mensajes, seccion, nombreCampo, GeneradorMensajes.CODIGO_OBLIGATORIO, identificador, identificadorPadre);
				return false;
			}

			if (existeFecha(fecha, formatoFecha)) {
				String regexp = getFormatoPatronFecha(patron);
				// The regular expression is matched against the text with '_' removed and trimmed,
				// while the parse below uses the raw text. A pattern without a known expression
				// skips this step and relies on parsing alone.
				if (StringUtils.isNotEmpty(regexp) && !fecha.replace("_", "").trim().matches(regexp)) {
					log.info("error: formato fecha erróneo");
					GeneradorMensajes.addError(mensajes, seccion, nombreCampo, GeneradorMensajes.CODIGO_ERRONEO_INCOHERENTE, identificador, identificadorPadre);
					return false;
				}

				// SimpleDateFormat keeps parse state, so a new instance is built per call rather
				// than shared between threads.
				SimpleDateFormat df = new SimpleDateFormat(formatoFecha);
				// Strict parsing rejects impossible dates such as 31/02/2024 instead of rolling
				// them into March. SimpleDateFormat.parse still stops at the end of the pattern,
				// which is why the expression check above guards against trailing characters.
				df.setLenient(false);
				try {
					// Only success or failure of parsing matters here. The parsed date is
					// discarded.
					df.parse(fecha);

				} catch (ParseException e1) {
					log.info("error: fecha erronea");
					GeneradorMensajes.addError(mensajes, seccion, nombreCampo, GeneradorMensajes.CODIGO_ERRONEO_VALIDACION, identificador, identificadorPadre);
					return false;
				}
			}
			return true;
		}

		log.error("error: la lista de mensajes es nula");
		return false;
	}

	/**
	 * Obtiene la expresión regular que corresponde al patrón de fecha
	 * 
	 * @param patronFecha
	 *            - patron fecha recibido. Ej: dd/MM/yyyy
	 * @return expresión regular, o null si el patrón no se reconoce
	 */
	private static String getFormatoPatronFecha(final String patronFecha) {

		// These expressions must stay in step with FORMATO_PATRON_FECHA_POR_DEFECTO and
		// FORMATO_PATRON_FECHA_ddMMyyyy_yyyyMMdd. ddMMyyyy and yyyyMMdd share one expression
		// because both are eight digits, and the later parse tells them apart.
		if ("dd/MM/yyyy".equals(patronFecha)) {
			return "^\\d{2}/\\d{2}/\\d{4}$";

		} else if ("ddMMyyyy".equals(patronFecha) || "yyyyMMdd".equals(patronFecha)) {
			return "^\\d{8}$";
		}

		return null;
	}

	public static boolean existeFecha(final String fecha) {
		return existeFecha(fecha, "dd/MM/yyyy");
	}

	public static boolean existeFecha(final String fecha, final String patronFecha) {
		// Without a pattern there is no mask to compare against, so any non-empty text counts as a
		// date.
		if (StringUtils.isEmpty(patronFecha)) {
			return StringUtils.isNotEmpty(fecha);
		}

		// A value equal to the mask that SwingUtils produces for the pattern counts as empty. This
		// lets an untouched masked text field be handled like a missing date.
		return StringUtils.isNotEmpty(fecha) && !SwingUtils.getMascaraFecha(patronFecha).equals(fecha);
	}

	/**
	 * Obtiene el ejercicio establecido en la fecha.
	 * 
	 * @param fecha
	 *            - fecha con formato dd/MM/yyyy
	 * @return null en caso de que la fecha no sea correcta, e.caso contrario, el año/ejercicio
	 */
	public static String getEjercicio(final String fecha) {
		return getEjercicio(fecha, "dd/MM/yyyy");
	}

	/**
	 * Obtiene el ejercicio establecido en la fecha.
	 * 
	 * @param fecha
	 *            - fecha
	 * @param formato
	 *            - patron del formato de fecha
	 * @return null en caso de que la fecha no sea correcta, e.caso contrario, el año/ejercicio
	 */
	public static String getEjercicio(final String fecha, final String formato) {
		if (existeFecha(fecha, formato)) {
			SimpleDateFormat df = new SimpleDateFormat(formato);
			df.setLenient(false);
			try {
				// The year is read in FechaUtils' default zone and locale, so "15/03/2023" with
				// dd/MM/yyyy gives "2023". A missing or unparseable date gives null rather than an
				// exception.
				Calendar calendar = Calendar.getInstance(FechaUtils.TIME_ZONE_POR_DEFECTO, FechaUtils.LOCALE_POR_DEFECTO);
				calendar.setTime(df.parse(fecha));

				// The year is returned as text, for example "2023", ready to compare with string
				// fields.
				return Integer.toString(calendar.get(Calendar.YEAR));

			} catch (ParseException e) {
				log.info("error: fecha/patron erroneos");
			}
		}
		return null;
	}

	/**
	 * Comprueba el formato de un código IBAN.
	 * 
	 * @param iban
	 *            - código iban
	 * @param nCampo
	 *            - nombre del campo
	 * @param nombreSeccion
	 *            - nombre de la sección a la que pertenece el campo
	 * @param mensajes
	 *            - listado de mensajes de validación
	 * @return 'true' en caso de validación correcta
	 */
	public static boolean isCodigoIbanValido(final String iban, final String nCampo, final String nombreSeccion, final List<Mensaje> mensajes) {
		return isCodigoIbanValido(iban, nCampo, IDENTIFICADOR_CERO, IDENTIFICADOR_CERO, nombreSeccion, mensajes);
	}

	/**
	 * Comprueba el formato de un código IBAN.
	 * 
	 * @param iban
	 *            - código iban
	 * @param nCampo
	 *            - nombre del campo
	 * @param nombreSeccion
	 *            - nombre de la sección a la que pertenece el campo
	 * @param mensajes
	 *            - listado de mensajes de validación
	 * @return 'true' en caso de validación correcta
	 */
	public static boolean isCodigoIbanValido(final String iban, final String nCampo, final int identificador, final String nombreSeccion, final List<Mensaje> mensajes) {
		return isCodigoIbanValido(iban, nCampo, identificador, IDENTIFICADOR_CERO, nombreSeccion, mensajes);
	}

	/**
	 * Comprueba el formato de un código IBAN.
	 * 
	 * @param iban
	 *            - código iban
	 * @param nCampo
	 *            - nombre del campo
	 * @param nombreSeccion
	 *            - nombre de la sección a la que pertenece el campo
	 * @param mensajes
	 *            - listado de mensajes de validación
	 * @return 'true' en caso de validación correcta
	 */
	public static boolean isCodigoIbanValido(final String iban, final String nCampo, final int identificador, final int identificadorPadre, final String nombreSeccion, final List<Mensaje> mensajes) {
		// Only the return values 1 to 7 are turned into messages. Any other value is treated as a
		// valid IBAN. Unlike the other validators, this one has no null check on mensajes.
		switch (IBAN.validarIBAN(iban)) {

		case IBAN.COD_PAIS_VACIO:
			log.info("error: código del país no establecido");
			GeneradorMensajes.addError(mensajes, nombreSeccion, nCampo, GeneradorMensajes.CODIGO_ERRONEO, identificador, identificadorPadre, "código del país no establecido");
			return false;

		case IBAN.COD_PAIS_EXTRANJERO:
			log.info("error: código del país no es español");
			GeneradorMensajes.addError(mensajes, nombreSeccion, nCampo, GeneradorMensajes.CODIGO_ERRONEO, identificador, identificadorPadre, "código del país no es español");
			return false;

		case IBAN.COD_DIGITO_CONTROL_VACIO:
			log.info("error: dígito de control no establecido");
			GeneradorMensajes.addError(mensajes, nombreSeccion, nCampo, GeneradorMensajes.CODIGO_ERRONEO, identificador, identificadorPadre, "dígito de control no establecido");
			return false;

		case IBAN.COD_DIGITO_CONTROL_INCORRECTO:
			log.info("error: dígito de control erróneo");
			GeneradorMensajes.addError(mensajes, nombreSeccion, nCampo, GeneradorMensajes.CODIGO_ERRONEO, identificador, identificadorPadre, "dígito de control erróneo");
			return false;

		case IBAN.COD_CUENTA_CORRIENTE_INCORRECTA:
			log.info("error: código IBAN erróneo");
			GeneradorMensajes.addError(mensajes, nombreSeccion, nCampo, GeneradorMensajes.CODIGO_ERRONEO_VALIDACION, identificador, identificadorPadre);
			return false;

		case IBAN.COD_IBAN_VACIO:
			log.info("error: código IBAN obligatorio");
			GeneradorMensajes.addError(mensajes, nombreSeccion, nCampo, GeneradorMensajes.CODIGO_OBLIGATORIO, identificador, identificadorPadre);
			return false;

		case IBAN.COD_IBAN_INCORRECTO:
			log.info("error: código IBAN erróneo");
			GeneradorMensajes.addError(mensajes, nombreSeccion, nCampo, GeneradorMensajes.CODIGO_ERRONEO, identificador, identificadorPadre, "incompleto");
			return false;
		}
		return true;
	}

	/**
	 * Validación de la forma de pago.
	 * 
	 * @param formaPago
	 *            - forma de pago ('1' a '5')
	 * @param a_ingresar
	 *            - 'true' si el resultado de la liquidación es a ingresar
	 * @param nombreSeccion
	 *            - nombre de la sección
	 * @param mensajes
	 *            - mensajes de validación parcial de capítulos
	 * @return 'true' si la forma de pago es válida
	 */
	public static boolean isFormaPagoValida(String formaPago, boolean a_ingresar, final String nombreSeccion, final List<Mensaje> mensajes) {
		// The short overload assumes presentation type '3', so the payment form is checked against
		// the full set '1' to '5'.
		return isFormaPagoValida(formaPago, PAModuloUtils.PRESENTACION_TELEMATICA_PRESENCIAL, a_ingresar, nombreSeccion, mensajes);
	}

	/**
	 * Validación de la forma de pago.
	 * 
	 * @param formaPago
	 *            - forma de pago ('1' a '5')
	 * @param tipoPresentacion
	 *            - tipo de presentación:<br/>
	 *            '1' presencial<br/>
	 *            '2' telemática<br/>
	 *            '3' indistinta
	 * @param a_ingresar
	 *            - 'true' si el resultado de la liquidación es a ingresar
	 * @param nombreSeccion
	 *            - nombre de la sección
	 * @param mensajes
	 *            - mensajes de validación parcial de capítulos
	 * @return 'true' si la forma de pago es válida
	 */
	public static boolean isFormaPagoValida(String formaPago, String tipoPresentacion, boolean a_ingresar, final String nombreSeccion, final List<Mensaje> mensajes) {
		// When the result is not to be paid, the method fails with error 06 even if formaPago is
		// empty. A payment form is only accepted together with a payable result.
		if (!a_ingresar) {
			log.info("error: no es necesario establecer la forma de pago para este tipo de resultado");
			GeneradorMensajes.addError(mensajes, nombreSeccion, Campos.FORMA_PAGO.nombre, GeneradorMensajes.CODIGO_NO_PERMITIDO,
					"para el tipo de resultado de la liquidación");
			return false;

		} else if (StringUtils.isEmpty(formaPago)) {
			log.info("error: forma de pago obligatoria");
			GeneradorMensajes.addError(mensajes, nombreSeccion, Campos.FORMA_PAGO.nombre, GeneradorMensajes.CODIGO_OBLIGATORIO, "");
			return false;

		} else if (PAModuloUtils.PRESENTACION_TELEMATICA_PRESENCIAL.equals(tipoPresentacion)) {
			// indistinta - comprobación en base a la forma de pago
			if (!isTipoPagoValido(formaPago)) {
				log.info("error: forma de pago telemático/presencial errónea");
				GeneradorMensajes.addError(mensajes, nombreSeccion, Campos.FORMA_PAGO.nombre, GeneradorMensajes.CODIGO_ERRONEO_VALIDACION, "");
				return false;
			}

		} else if (PAModuloUtils.PRESENTACION_PRESENCIAL.equals(tipoPresentacion)) {
			if (!isTipoPagoPresencialValido(formaPago)) {
				log.info("error: forma de pago presencial errónea");
				GeneradorMensajes.addError(mensajes, nombreSeccion, Campos.FORMA_PAGO.nombre, GeneradorMensajes.CODIGO_ERRONEO_VALIDACION, "");
				return false;
			}

		} else if (PAModuloUtils.PRESENTACION_TELEMATICA.equals(tipoPresentacion) && !isTipoPagoTelematicoValido(formaPago)) {
			log.info("error: forma de pago telemático errónea");
			GeneradorMensajes.addError(mensajes, nombreSeccion, Campos.FORMA_PAGO.nombre, GeneradorMensajes.CODIGO_ERRONEO_VALIDACION, "");
			return false;
		}

		return true;
	}

	/**
	 * Validación de la forma de pago.
	 * 
	 * @param formaPago
	 *            - forma de pago ('1' a '5')
	 * @return 'true' si la forma de pago es válida
	 */
	public static boolean isTipoPagoValido(final String formaPago) {
		if (StringUtils.isEmpty(formaPago)) {
			return false;
		}

		// Exactly one of the characters '1' to '5' is accepted. A blank, which the FORMA_PAGO
		// format admits, is rejected here.
		return PAModuloUtils.FORMA_PAGO_EN_EFECTIVO.equals(formaPago) || PAModuloUtils.FORMA_PAGO_ADEUDO_EN_CUENTA.equals(formaPago) || PAModuloUtils.FORMA_PAGO_FRACCIONADO.equals(formaPago) || PAModuloUtils.FORMA_PAGO_DOMICILIACION_BANCARIA.equals(formaPago) || PAModuloUtils.FORMA_PAGO_PRES_TELEMATICA.equals(formaPago);
	}

	/**
	 * Validación de la forma de pago presencial.
	 * 
	 * @param formaPago
	 *            - forma de pago
	 * @return 'true' si la forma de pago presencial es válida
	 */
	public static boolean isTipoPagoPresencialValido(final String formaPago) {
		return PAModuloUtils.isFormaPagoPresencial(formaPago);
	}

	/**
	 * Validación de la forma de pago telemática.
	 * 
	 * @param formaPago
	 *            - forma de pago
	 * @return 'true' si la forma de pago telemática es válida
	 */
	public static boolean isTipoPagoTelematicoValido(final String formaPago) {
		return PAModuloUtils.isFormaPagoPresTelematica(formaPago);
	}

	/**
	 * Método que comprueba la relación entre la forma de pago (representación telemática/presencial)
	 * seleccionada y el tipo de presentación de la declaración:
	 * 
	 * @param formaPago
	 *            - forma de pago
	 * @param tipoPresentacion
	 *            - tipo de presentación:<br/>
	 *            '1' presencial<br/>
	 *            '2' telemática
	 * @return 'true' si la combinación "forma de pago / tipo de presentación" es correcta
	 */
	public static boolean isTipoPresentacionSegunFormaPagoValida(final String formaPago, final String tipoPresentacion) {
		if (StringUtils.isEmpty(formaPago) || StringUtils.isEmpty(tipoPresentacion)) {
			return false;

		} else if (PAModuloUtils.PRESENTACION_PRESENCIAL.equals(tipoPresentacion)) {
			return PAModuloUtils.isFormaPagoPresencial(formaPago);

		} else if (PAModuloUtils.PRESENTACION_TELEMATICA.equals(tipoPresentacion)) {
			return PAModuloUtils.isFormaPagoPresTelematica(formaPago);
		}

		// Only presentation types '1' and '2' can pass. '3' or any other value returns false,
		// because this check needs a concrete channel.
		return false;
	}

	/**
	 * Método que comprueba si el tipo de presentación es admisible para la entidad del NIF: la presentación
	 * '1' no lo es para las entidades obligadas a la presentación telemática.
	 * 
	 * @param nif
	 *            - nif de la entidad
	 * @param tipoPresentacion
	 *            - tipo de presentación
	 * @return 'true' si la combinación "entidad / tipo de presentación" es correcta
	 */
	public static boolean isTipoPresentacionSegunEntidadValida(final String nif, final String tipoPresentacion) {
		if (StringUtils.isEmpty(nif) || StringUtils.isEmpty(tipoPresentacion)) {
			return false;

		} else if (PAModuloUtils.PRESENTACION_PRESENCIAL.equals(tipoPresentacion) && PAModuloUtils.isEntidadPresentacionTelematicaObligatoria(nif)) {
			return false;
		}

		return true;
	}

	/**
	 * Método auxiliar que comprueba si el código de la provincia es el de una las provincias canarias.
	 * 
	 * @param codigoProvincia
	 *            - código de la provincia
	 * @return 'true' si codigoProvincia es igual a una provincia canaria
	 */
	public static boolean isCodigoProvinciaCanaria(final String codigoProvincia) {
		if (StringUtils.isEmpty(codigoProvincia)) {
			return false;
		}

		// String.matches must cover the whole text, so only exactly "35" or "38" qualifies. "350"
		// or " 35" return false.
		return codigoProvincia.matches(CODIGOS_PROVINCIAS_CANARIAS);
	}

	/**
	 * Comprueba si la declaración contiene macrodato a partir del listado de mensajes de validación.
	 * 
	 * @param mensajes
	 *            - mensajes de validación
	 * @return 'true' en caso de que haya algún mensaje con información acerca del macrodato.
	 */
	public static boolean isDeclaracionConMacrodato(final List<Mensaje> mensajes) {
		if (mensajes != null) {
			for (Mensaje mensaje : mensajes) {
				// Detection relies only on a message whose field is the macrodato field name.
				// Removing or renaming that message changes whether validarCasilla adds it again.
				if (DeclaracionBaseTributos.Campos.DECLARACION_CON_MACRODATO.nombre.equals(mensaje.getCampo())) {
					return true;
				}
			}
		}
		return false;
	}

	public static boolean existenMensajesError( List<Mensaje> mensajes ) {
		// cualquier mensaje de tipo distinto de 0 cuenta como error
		for ( Mensaje msj : mensajes ) {
			// The list is iterated without a null check, so a null list throws
			// NullPointerException.
			if ( msj.getTipo() != 0 ) {
				return true;
			}
		}

		return false;
	}

}
