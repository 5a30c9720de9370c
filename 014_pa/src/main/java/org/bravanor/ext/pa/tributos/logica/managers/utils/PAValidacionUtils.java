/*
 * Validates the fields of a tax declaration (NIFs, justificantes, municipality and postcode codes,
 * free-format fields, amounts, dates, IBANs and payment forms) and records each failure in a
 * caller-supplied List<Mensaje> through GeneradorMensajes. Each validator stops at the first
 * failed check and returns false, so a call appends at most one error. Most validators also return
 * false without any message when the list itself is null. Overloads fill in a zero identificador
 * and identificadorPadre; a zero identificador selects the addError form without position, and any
 * other value selects the form that carries both identifiers. Code lookups go through a
 * LectorItems, and large amounts add warnings, including one declaration-wide warning shared by
 * every call that uses the same list.
 */
package org.bravanor.ext.pa.tributos.logica.managers.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Iterator;
import java.util.List;

import org.apache.commons.lang.StringUtils;
import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.bravanor.ext.comunes.utils.FechaUtils;
import org.bravanor.ext.comunes.utils.IBAN;
import org.bravanor.ext.comunes.utils.nifcif.NifCifUtils;
import org.bravanor.ext.pa.comun.logica.manager.ModeloComunException;
import org.bravanor.ext.pa.tributos.logica.dto.DeclaracionBaseTributos;
import org.bravanor.ext.pa.tributos.logica.dto.Item;
import org.bravanor.ext.pa.tributos.logica.dto.Mensaje;
import org.bravanor.ext.pa.tributos.logica.managers.LectorItems;
import org.bravanor.ext.pa.tributos.logica.utils.JustificanteUtils;
import org.bravanor.ext.pa.tributos.vista.utils.SwingUtils;

/**
 * Holds only static members; the logger and the constants are its only fields, so there is no
 * per-call state beyond the message list each caller passes in.
 */
public class PAValidacionUtils {

	/**
	 * Failed checks on user data are logged at info level; a missing collaborator, such as a null
	 * message list or a null LectorItems, is logged at error level.
	 */
	static Logger log = LogManager.getLogger(PAValidacionUtils.class);

	/**
	 * Used with String.matches, which must match the whole value, so only the exact strings "35"
	 * and "38" pass; "035" or "3" do not.
	 */
	public static final String CODIGOS_PROVINCIAS_CANARIAS = "(35|38)";

	/**
	 * Identifier value meaning no position: every validator below sends a zero identificador to
	 * the addError overload that carries no identifiers.
	 */
	public static final int IDENTIFICADOR_CERO = 0;
	public static final boolean LIMPIAR_MENSAJES = Boolean.TRUE;
	public static final String MENSAJE_FORMATO_IBAN = "ESXXXXXXXXXXXXXXXXXX";

	/************************************************************************/
	/****************************** CAMPOS ESTÁNDAR *************************/
	/************************************************************************/

	public static enum Campos {

		/**
		 * Each constant pairs the field name shown in messages with a maximum length and a regex.
		 * The regex is applied through String.matches, which already anchors both ends, so the
		 * trailing $ adds nothing. NIF and NOMBRE also allow Ñ, space, comma, period and hyphen.
		 */
		NIF("nif", 9, "[0-9A-ZÑ ,.-]+$"), NOMBRE("nombre", 75, "[0-9A-ZÑ ,.-]+$"),
		JUSTIFICANTE("justificante", 13, "[0-9]+$"), COD_PROVINCIA("codProvincia", 2, "[0-9]+$"),
		COD_MUNICIPIO("codMunicipio", 5, "[0-9]+$"), COD_POSTAL("codPostal", 5, "[0-9]+$"),
		/**
		 * FORMA_PAGO accepts a single character: a digit from 1 to 5 or a space.
		 */
		FORMA_PAGO("formaPago", 1, "[1-5 ]");

		/**
		 * Field name passed to GeneradorMensajes as the campo of each message.
		 */
		public final String nombre;
		/**
		 * Maximum length; isCampoValido compares it with the value's length only after the regex
		 * has matched.
		 */
		public final Integer tamano;
		/**
		 * Regex that the whole value must match.
		 */
		public final String formato;

		private Campos( String nombre ) {
			this(nombre, null);
		}

		private Campos( String nombre, Integer tamano ) {
			this(nombre, tamano, null);
		}

		private Campos( String nombre, Integer tamano, String formato ) {
			this.nombre = nombre;
			this.tamano = tamano;
			this.formato = formato;
		}

	}

	/************************************************************************/
	/****************************** VALIDACIÓN ******************************/
	/************************************************************************/

	public static boolean isNifValido( String nif, String seccion, List<Mensaje> mensajes ) {
		// Uses the standard "nif" field name and no identifiers, so any error carries no position.
		return isNifValido(nif, Campos.NIF.nombre, seccion, IDENTIFICADOR_CERO, IDENTIFICADOR_CERO, mensajes);
	}

	public static boolean isNifValido( String nif, String seccion, int identificador, List<Mensaje> mensajes ) {
		return isNifValido(nif, Campos.NIF.nombre, seccion, identificador, IDENTIFICADOR_CERO, mensajes);
	}

	public static boolean isNifValido( String nif, String campo, String seccion, int identificador,
									   List<Mensaje> mensajes ) {
		return isNifValido(nif, campo, seccion, identificador, IDENTIFICADOR_CERO, mensajes);
	}

	/**
	 * Checks in order: the message list is present, the NIF is non-empty (error 00), and
	 * NifCifUtils.isValido accepts it (error 05). Example: "" yields 00, while a non-empty string
	 * that NifCifUtils rejects yields 05.
	 */
	public static boolean isNifValido( String nif, String campo, String seccion, int identificador,
									   int identificadorPadre, List<Mensaje> mensajes ) {

		// Without a list there is nowhere to record an error, so the method only logs and reports
		// failure.
		if ( mensajes == null ) {
			log.error("error: la lista de mensajes es nula");
			return false;

		} else if ( StringUtils.isEmpty(nif) ) {
			log.info("error: NIF obligatorio");

			if ( identificador == 0 ) {
				GeneradorMensajes.addError(mensajes, seccion, campo, "00", "");
			} else {
				GeneradorMensajes.addError(mensajes, seccion, campo, "00", identificador,
						identificadorPadre, "");
			}

			return false;

		} else if ( !NifCifUtils.isValido(nif) ) {
			log.info("error: NIF erróneo");

			if ( identificador == 0 ) {
				GeneradorMensajes.addError(mensajes, seccion, campo, "05", "");
			} else {
				GeneradorMensajes.addError(mensajes, seccion, campo, "05", identificador,
						identificadorPadre, "");
			}

			return false;

		} else {
			return true;
		}

	}

	/**
	 * The type list comes second in this overload but last in the full overload.
	 */
	public static boolean isNifTipoDocumentoValido( String nif, List<Integer> tiposDocumento, String seccion,
											 int identificador, List<Mensaje> mensajes ) {
		return isNifTipoDocumentoValido(nif, Campos.NIF.nombre, seccion, identificador, IDENTIFICADOR_CERO, mensajes, tiposDocumento);
	}

	public static boolean isNifTipoDocumentoValido( String nif, String campo, String seccion,
											 int identificador, int identificadorPadre, List<Mensaje> mensajes, List<Integer> tiposDocumento ) {
		
		// With no type restriction, the check falls back to isNifValido, so a null or empty list
		// accepts any NIF that NifCifUtils.isValido accepts.
		if(tiposDocumento == null || tiposDocumento.size() == 0)
			return isNifValido(nif, campo, seccion, identificador, identificadorPadre, mensajes);
		
		if ( mensajes == null ) {
			log.error("error: la lista de mensajes es nula");
			return false;

		} else if ( StringUtils.isEmpty(nif) ) {
			log.info("error: NIF obligatorio");

			if ( identificador == 0 ) {
				GeneradorMensajes.addError(mensajes, seccion, campo, "00", "");
			} else {
				GeneradorMensajes.addError(mensajes, seccion, campo, "00", identificador,
						identificadorPadre, "");
			}

			return false;

		} else {
			// Accepts on the first document type for which NifCifUtils.isValido(nif, tipo)
			// succeeds. Example: with types [1, 2] and a NIF valid only as type 2, the first check
			// fails and the second returns true.
			for(Integer tipoDocumento : tiposDocumento) {
				if ( NifCifUtils.isValido(nif, tipoDocumento) ) { 
					return true;
				}
			}
			
			// Reached only when no listed type accepted the NIF, so exactly one 05 error is added
			// however many types were tried.
			log.info("error: NIF erróneo para tipos de documento");

			if ( identificador == 0 ) {
				GeneradorMensajes.addError(mensajes, seccion, campo, "05", "");
			} else {
				GeneradorMensajes.addError(mensajes, seccion, campo, "05", identificador,
						identificadorPadre, "");
			}

			return false;
		}

	}
	
	/**
	 * Passes a literal 0 as the parent identifier, which is the same as IDENTIFICADOR_CERO.
	 */
	public static boolean isNifTipoEntidadValido( String nif, List<Integer> tiposEntidad, String seccion,
			 int identificador, List<Mensaje> mensajes ) {
		return isNifTipoEntidadValido(nif, Campos.NIF.nombre, seccion, identificador, 0, mensajes, tiposEntidad);
	}
	
	public static boolean isNifTipoEntidadValido( String nif, String campo, String seccion,
			 int identificador, int identificadorPadre, List<Mensaje> mensajes, List<Integer> tiposEntidad ) {
		
		// Unlike isNifTipoDocumentoValido, an empty type list does not fall back to a plain NIF
		// check.
		if ( mensajes == null ) {
			log.error("error: la lista de mensajes es nula");
			return false;

		} else if ( StringUtils.isEmpty(nif) ) {
			log.info("error: NIF obligatorio");

			if ( identificador == 0 ) {
				GeneradorMensajes.addError(mensajes, seccion, campo, "00", "");
			} else {
				GeneradorMensajes.addError(mensajes, seccion, campo, "00", identificador,
						identificadorPadre, "");
			}

			return false;

		} else {
			// Checked only once the NIF is known to be non-empty. An empty or null list fails with
			// a log entry but adds no message, so the caller gets false with no error in the list.
			if (tiposEntidad == null || tiposEntidad.size() == 0) {
				log.error("error: la lista de tipos de entidad es nula o vacía");
				return false;
			}

			// The document type is derived from the NIF itself and then checked against the
			// allowed entity types; a type of 0 is treated as unrecognised.
			int tipoDocumento = NifCifUtils.getTipoDocumento(nif);

			if (tipoDocumento == 0) {
				log.info("error: NIF con tipo de documento incorrecto");
				if ( identificador == 0 ) {
					GeneradorMensajes.addError(mensajes, seccion, campo, "05", "");
				} else {
					GeneradorMensajes.addError(mensajes, seccion, campo, "05", identificador,
							identificadorPadre, "");
				}
				return false;
			}

			// Both the derived document type and the allowed entity types go to NifCifUtils; a
			// rejection produces the same 05 error as an unrecognised type.
			if ( NifCifUtils.isValido(nif, tipoDocumento, (ArrayList<Integer>) tiposEntidad) ) {
				return true;
			} else {
				log.info("error: NIF erróneo para tipos de entidad");
				if ( identificador == 0 ) {
					GeneradorMensajes.addError(mensajes, seccion, campo, "05", "");
				} else {
					GeneradorMensajes.addError(mensajes, seccion, campo, "05", identificador,
							identificadorPadre, "");
				}
				return false;
			}
		}

	}

	/**
	 * Passes null as the justificante type text, which only affects the log line.
	 */
	public static boolean isJustificanteValido( String justificante, String modelo, String seccion, String nombre,
												List<Mensaje> mensajes ) {
		return isJustificanteValido(justificante, modelo, seccion, nombre, null, mensajes);
	}

	public static boolean isJustificanteValido( String justificante, String modelo, String seccion, String nombre,
												int identificador, List<Mensaje> mensajes ) {
		return isJustificanteValido(justificante, modelo, seccion, nombre, identificador, IDENTIFICADOR_CERO, null,
				mensajes);
	}

	public static boolean isJustificanteValido( String justificante, String modelo, String seccion, String nombre,
												String mensajeTipoJustificante, List<Mensaje> mensajes ) {
		return isJustificanteValido(justificante, modelo, seccion, nombre, IDENTIFICADOR_CERO, IDENTIFICADOR_CERO,
				mensajeTipoJustificante, mensajes);
	}

	/**
	 * Checks in order: the list is present, the value is non-empty (00), and
	 * JustificanteUtils.validarJustificante accepts it for the given modelo (05). The modelo
	 * decides which numbers are accepted; this method adds no length or digit check of its own.
	 */
	public static boolean isJustificanteValido( String justificante, String modelo, String seccion, String nombre,
												int identificador, int identificadorPadre,
												String mensajeTipoJustificante, List<Mensaje> mensajes ) {

		if ( mensajes == null ) {
			log.error("error: la lista de mensajes es nula");
			return false;
		}

		if ( StringUtils.isEmpty(justificante) ) {
			// The optional type text goes into the log only: when it is empty a single space is
			// inserted, otherwise the text is inserted as given.
			log.info("error: justificante" + (StringUtils.isEmpty(mensajeTipoJustificante) ? " " : mensajeTipoJustificante)
					+ "obligatorio");

			if ( identificador == 0 ) {
				GeneradorMensajes.addError(mensajes, seccion, nombre, "00", "");
			} else {
				GeneradorMensajes.addError(mensajes, seccion, nombre, "00", identificador,
						identificadorPadre, "");
			}

			return false;

		} else if ( !JustificanteUtils.validarJustificante(justificante, modelo) ) {
			log.info("error: justificante" + (StringUtils.isEmpty(mensajeTipoJustificante) ? " " : mensajeTipoJustificante)
					+ "erróneo");

			if ( identificador == 0 ) {
				GeneradorMensajes.addError(mensajes, seccion, nombre, "05", "");
			} else {
				GeneradorMensajes.addError(mensajes, seccion, nombre, "05", identificador,
						identificadorPadre, "");
			}

			return false;

		} else {
			return true;
		}

	}

	/**
	 * Runs the same checks with no identifiers; a ModeloComunException can only come from the
	 * LectorItems lookup, and it is passed on to the caller.
	 */
	public static boolean isMunicipioValido( String codMunicipio, String codProvincia, String seccion, boolean obligatorio,
											 List<Mensaje> mensajes, LectorItems lectorItems ) throws ModeloComunException {
		return isMunicipioValido(codMunicipio, codProvincia, seccion, IDENTIFICADOR_CERO, IDENTIFICADOR_CERO, obligatorio,
				mensajes, lectorItems);
	}

	public static boolean isMunicipioValido( String codMunicipio, String codProvincia, String seccion, int identificador,
											 int identificadorPadre, boolean obligatorio, List<Mensaje> mensajes,
											 LectorItems lectorItems )
		throws ModeloComunException {

		if ( mensajes == null ) {
			log.error("error: la lista de mensajes es nula");
			return false;
		}

		if ( lectorItems == null ) {
			log.error("error: el 'lectorItems' es nulo");
			return false;
		}

		// Format and length are checked first against the COD_MUNICIPIO regex (digits only) and a
		// length of 5, through the isCampoValido overload without identifiers.
		if ( !isCampoValido(seccion, Campos.COD_MUNICIPIO.nombre, codMunicipio, Campos.COD_MUNICIPIO.formato,
				Campos.COD_MUNICIPIO.tamano, obligatorio,
				mensajes) ) {
			return false;
		}

		// An empty code gets here only when it is not obligatorio, because isCampoValido already
		// rejected the empty obligatorio case; it is accepted without a lookup.
		if ( StringUtils.isEmpty(codMunicipio) ) {
			return true;
		}

		// The municipality code must begin with the province code. Example: with province "28",
		// municipality "28079" passes, while "08019" fails with error 04 naming the province
		// field.
		if ( !codMunicipio.startsWith(codProvincia) ) {
			log.info("error: municipio incoherente con la provincia");

			if ( identificador == 0 ) {
				GeneradorMensajes.addError(mensajes, seccion, Campos.COD_MUNICIPIO.nombre, "04",
						Campos.COD_PROVINCIA.nombre);
			} else {
				GeneradorMensajes.addError(mensajes, seccion, Campos.COD_MUNICIPIO.nombre, "04",
						identificador, identificadorPadre, Campos.COD_PROVINCIA.nombre);
			}

			return false;

		} else if ( !lectorItems.existeCodigoMunicipio(codMunicipio) ) {
			// Reached only when the prefix matches; the code must also exist in the municipality
			// list that LectorItems holds, otherwise error 03 is added with no detail text.
			log.info("error: municipio erróneo");

			if ( identificador == 0 ) {
				GeneradorMensajes.addError(mensajes, seccion, Campos.COD_MUNICIPIO.nombre, "03");
			} else {
				GeneradorMensajes.addError(mensajes, seccion, Campos.COD_MUNICIPIO.nombre, "03",
						identificador, identificadorPadre);
			}

			return false;

		} else {
			return true;
		}

	}

	/**
	 * Municipality-based overload: the postcode is checked against the postcodes listed for
	 * codMunicipio.
	 */
	public static boolean isCodigoPostalValido( String codPostal, String codMunicipio, String seccion, boolean obligatorio,
												List<Mensaje> mensajes, LectorItems lectorItems )
		throws ModeloComunException {
		return isCodigoPostalValido(codPostal, codMunicipio, seccion, IDENTIFICADOR_CERO, IDENTIFICADOR_CERO, obligatorio,
				mensajes, lectorItems);
	}

	public static boolean isCodigoPostalValido( String codPostal, String codMunicipio, String seccion, int identificador,
												int identificadorPadre, boolean obligatorio,
												List<Mensaje> mensajes, LectorItems lectorItems )
		throws ModeloComunException {

		if ( mensajes == null ) {
			log.error("error: la lista de mensajes es nula");
			return false;
		}

		if ( lectorItems == null ) {
			log.error("error: el 'lectorItems' es nulo");
			return false;
		}

		// The regex allows digits only and at most 5 characters; this check is reported without
		// identifiers.
		if ( !isCampoValido(seccion, Campos.COD_POSTAL.nombre, codPostal, Campos.COD_POSTAL.formato,
				Campos.COD_POSTAL.tamano, obligatorio,
				mensajes) ) {
			return false;
		}

		// There is no early return for an empty postcode here, so an empty optional value still
		// goes to isCodigoPostalEnLista and passes only if that lookup accepts it. On failure, the
		// detail text includes the position when an identificador is given.
		if ( !lectorItems.isCodigoPostalEnLista(codMunicipio, codPostal) ) {
			log.info("error: código postal vacío o no se encuentra en el municipio" + codMunicipio);

			if ( identificador == 0 ) {
				GeneradorMensajes.addError(mensajes, seccion, Campos.COD_POSTAL.nombre, "04",
						"código municipio");
			} else {
				GeneradorMensajes.addError(mensajes, seccion, Campos.COD_POSTAL.nombre, "04",
						identificador, identificadorPadre,
						"código municipio  [Posición: " + identificador + "]");
			}

			return false;

		} else {
			return true;
		}

	}

	/**
	 * Province-based overload: compares the postcode's prefix with a province code, with no list
	 * lookup and no LectorItems.
	 */
	public static boolean isCodigoPostalValido( String codPostal, String codProvincia, String seccion, boolean obligatorio,
												List<Mensaje> mensajes ) {
		return isCodigoPostalValido(codPostal, codProvincia, seccion, IDENTIFICADOR_CERO, IDENTIFICADOR_CERO, obligatorio,
				mensajes);
	}

	public static boolean isCodigoPostalValido( String codPostal, String codProvincia, String seccion, int identificador,
												int identificadorPadre, boolean obligatorio, List<Mensaje> mensajes ) {

		if ( mensajes == null ) {
			log.error("error: la lista de mensajes es nula");
			return false;
		}

		// Unlike the municipality overload, format errors here carry identificador and
		// identificadorPadre.
		if ( !isCampoValido(seccion, Campos.COD_POSTAL.nombre, codPostal, Campos.COD_POSTAL.formato, "",
				Campos.COD_POSTAL.tamano, identificador, identificadorPadre,
				obligatorio, mensajes) ) {
			return false;
		}

		// An empty value got past isCampoValido only because it was not obligatorio, so it is
		// accepted.
		if ( StringUtils.isEmpty(codPostal) ) {
			return true;
		}

		// Example: with province "35", postcode "35001" passes, while "38001" fails with error 04
		// naming the province field.
		if ( !codPostal.startsWith(codProvincia) ) {
			log.info("error: código postal incoherente con la provincia");

			if ( identificador == 0 ) {
				GeneradorMensajes.addError(mensajes, seccion, Campos.COD_POSTAL.nombre, "04",
						Campos.COD_PROVINCIA.nombre);
			} else {
				GeneradorMensajes.addError(mensajes, seccion, Campos.COD_POSTAL.nombre, "04",
						identificador, identificadorPadre,
						Campos.COD_PROVINCIA.nombre);
			}

			return false;

		} else {
			return true;
		}

	}

	/**
	 * Shortcut for fields with no position and no custom format text; an empty mensajeFormato
	 * makes format errors show the regex itself.
	 */
	public static boolean isCampoValido( String seccion, String nombre, String campo, String formato, int longitud,
										 boolean obligatorio, List<Mensaje> mensajes ) {
		return isCampoValido(seccion, nombre, campo, formato, "", longitud, IDENTIFICADOR_CERO, IDENTIFICADOR_CERO, obligatorio, mensajes);
	}

	public static boolean isCampoValido( String seccion, String nombre, String campo, String formato,
										 String mensajeFormato, int longitud, boolean obligatorio, List<Mensaje> mensajes ) {
		return isCampoValido(seccion, nombre, campo, formato, mensajeFormato, longitud, IDENTIFICADOR_CERO,
				IDENTIFICADOR_CERO, obligatorio, mensajes);
	}

	/**
	 * Checks in order: the list is present, an obligatorio value is not empty (00), the regex is
	 * not null (02, named "patrón de formato"), and then for a non-empty value the regex and the
	 * length (01). A null regex is reported even when the value is empty and optional. An empty
	 * optional value with a regex passes without any format check.
	 */
	public static boolean isCampoValido( String seccion, String nombre, String campo, String formato,
										 String mensajeFormato, int longitud, int identificador, int identificadorPadre, boolean obligatorio, List<Mensaje> mensajes ) {

		if ( mensajes == null ) {
			log.error("error: la lista de mensajes es nula");
			return false;
		}

		if ( obligatorio && StringUtils.isEmpty(campo) ) {
			log.info("error: " + nombre + " obligatorio");

			if ( identificador == 0 ) {
				GeneradorMensajes.addError(mensajes, seccion, nombre, "00", "");
			} else {
				GeneradorMensajes.addError(mensajes, seccion, nombre, "00", identificador,
						identificadorPadre, "");
			}

			return false;
		} else if ( formato == null ) {
			log.info("error: el valor del \"patrón\" del formato es nulo.");
			if ( identificador == 0 ) {
				GeneradorMensajes.addError(mensajes, seccion, "patrón de formato", "02");
			} else {
				GeneradorMensajes.addError(mensajes, seccion, "patrón de formato", "02", identificador, identificadorPadre);
			}
			return false;
		} else if ( StringUtils.isNotEmpty(campo) ) {

			// The regex is checked before the length. Example for a postcode: "3500A" fails the
			// digit pattern with error 01 showing the pattern, while "350011" passes the pattern
			// and fails the length of 5 with error 01 and "5 (máx. longitud)".
			if ( !validaCampoConFormato(seccion, nombre, campo, formato, identificador, identificadorPadre, mensajeFormato,
					mensajes) ) {
				return false;

			} else if ( campo.length() > longitud ) {
				log.info("error: casilla " + nombre + " supera la longitud establecida");

				if ( identificador == 0 ) {
					GeneradorMensajes.addError(mensajes, seccion, nombre, "01",
							longitud + " (máx. longitud)");
				} else {
					GeneradorMensajes.addError(mensajes, seccion, nombre, "01", identificador,
							identificadorPadre,
							longitud + " (máx. longitud)");
				}

				return false;

			} else {
				return true;
			}

		} else {
			return true;
		}

	}
	
	/**
	 * Public entry points that carry no parent identifier; the version that takes one is private.
	 */
	public static boolean validaCampoConFormato(String seccion, String nombreCampo, String valorCampo,
			String formato, String mensajeFormato, List<Mensaje> mensajes) {
		return validaCampoConFormato(seccion, nombreCampo, valorCampo, formato, IDENTIFICADOR_CERO, IDENTIFICADOR_CERO, mensajeFormato, mensajes);
	}
	
	public static boolean validaCampoConFormato(String seccion, String nombreCampo, String valorCampo,
			String formato, int identificador, String mensajeFormato, List<Mensaje> mensajes) {
		return validaCampoConFormato(seccion, nombreCampo, valorCampo, formato, identificador, IDENTIFICADOR_CERO, mensajeFormato, mensajes);
	}
	
	/**
	 * Any empty value is an error 00 here, whatever the caller's obligatorio flag; isCampoValido
	 * only calls it with non-empty values.
	 */
	private static boolean validaCampoConFormato(String seccion, String nombreCampo, String valorCampo,
			String formato, int identificador, int identificadorPadre, String mensajeFormato, List<Mensaje> mensajes) {
		if ( StringUtils.isEmpty(valorCampo) ) {
			log.info("error: " + nombreCampo + " obligatorio");

			if ( identificador == 0 ) {
				GeneradorMensajes.addError(mensajes, seccion, nombreCampo, "00", "");
			} else {
				GeneradorMensajes.addError(mensajes, seccion, nombreCampo, "00", identificador,
						identificadorPadre, "");
			}

			return false;
		} else if ( !valorCampo.matches(formato) ) {
			// The error detail is mensajeFormato when one is given, otherwise the raw regex, so a
			// caller can show a readable template instead of a pattern.
			log.info("error: valor de " + nombreCampo + " <" + valorCampo + "> . Formato erróneo");

			if ( identificador == 0 ) {
				GeneradorMensajes.addError(mensajes, seccion, nombreCampo, "01",
						StringUtils.isEmpty(mensajeFormato) ? formato : mensajeFormato);
			} else {
				GeneradorMensajes.addError(mensajes, seccion, nombreCampo, "01", identificador,
						identificadorPadre,
						StringUtils.isEmpty(mensajeFormato) ? formato : mensajeFormato);
			}

			return false;
		} else {
			return true;
		}
	}

	/**
	 * The list is named by codigoLista and resolved by LectorItems.existeCodigo, which can throw
	 * ModeloComunException.
	 */
	public static boolean validaCampoEnLista( String seccion, String nombre, String valor, String codigoLista,
											  List<Mensaje> mensajes, LectorItems lectorItems )
		throws ModeloComunException {
		return validaCampoEnLista(seccion, nombre, valor, codigoLista, IDENTIFICADOR_CERO, IDENTIFICADOR_CERO, mensajes, lectorItems);
	}

	/**
	 * An empty value always fails with 00, so this check cannot express an optional field; an
	 * unknown code fails with 03 and an empty detail.
	 */
	public static boolean validaCampoEnLista( String seccion, String nombre, String valor, String codigoLista,
											  int identificador, int identificadorPadre,
											  List<Mensaje> mensajes, LectorItems lectorItems )
		throws ModeloComunException {

		if ( mensajes == null ) {
			log.error("error: la lista de mensajes es nula");
			return false;
		}

		if ( lectorItems == null ) {
			log.error("error: el 'lectorItems' es nulo");
			return false;
		}

		if ( StringUtils.isEmpty(valor) ) {
			log.info("error: " + nombre + " obligatorio");

			if ( identificador == 0 ) {
				GeneradorMensajes.addError(mensajes, seccion, nombre, "00", "");
			} else {
				GeneradorMensajes.addError(mensajes, seccion, nombre, "00", identificador,
						identificadorPadre, "");
			}

			return false;
		} else if ( !lectorItems.existeCodigo(codigoLista, valor) ) {
			log.info("error: " + nombre + " <" + valor + "> erróneo");

			if ( identificador == 0 ) {
				GeneradorMensajes.addError(mensajes, seccion, nombre, "03", "");
			} else {
				GeneradorMensajes.addError(mensajes, seccion, nombre, "03", identificador,
						identificadorPadre, "");
			}

			return false;

		} else {
			return true;
		}

	}
	
	
	/**
	 * Valida el valor contra una lista de items que no tiene por qué pertenecer al {@link LectorItems}.
	 */
	public static boolean validaCampoEnLista( String seccion, String nombre, String valor, List<Item> lista,
											  int identificador, int identificadorPadre,
											  List<Mensaje> mensajes, LectorItems lectorItems )
		 {

		// A LectorItems is still required because the membership test runs through its
		// existeCodigo(List, String), even though the items come from the caller.
		if ( mensajes == null ) {
			log.error("error: la lista de mensajes es nula");
			return false;
		}

		if ( lectorItems == null ) {
			log.error("error: el 'lectorItems' es nulo");
			return false;
		}

		if ( StringUtils.isEmpty(valor) ) {
			log.info("error: " + nombre + " obligatorio");

			if ( identificador == 0 ) {
				GeneradorMensajes.addError(mensajes, seccion, nombre, "00", "");
			} else {
				GeneradorMensajes.addError(mensajes, seccion, nombre, "00", identificador,
						identificadorPadre, "");
			}

			return false;
		} else if ( !lectorItems.existeCodigo(lista, valor) ) {
			// The value is not among the caller's items, so error 03 is added with an empty
			// detail.
			log.info("error: " + nombre + " <" + valor + "> erróneo");

			if ( identificador == 0 ) {
				GeneradorMensajes.addError(mensajes, seccion, nombre, "03", "");
			} else {
				GeneradorMensajes.addError(mensajes, seccion, nombre, "03", identificador,
						identificadorPadre, "");
			}

			return false;

		} else {
			return true;
		}

	}

	/************************************************************************/
	/******************************* CASILLAS *******************************/
	/************************************************************************/

	public static boolean validarCasilla( String nombre, Number valor, boolean negativo, String seccion,
										  Double valorMaximo, List<Mensaje> mensajes ) {
		// Not obligatorio: a null value passes as long as the list and the maximum are present.
		return validarCasilla(nombre, valor, negativo, seccion, valorMaximo, false, mensajes);
	}

	public static boolean validarCasilla( String nombre, Number valor, boolean negativo, String seccion,
										  Double valorMaximo, boolean obligatorio, List<Mensaje> mensajes ) {
		return validarCasilla(nombre, valor, negativo, seccion, valorMaximo, IDENTIFICADOR_CERO, IDENTIFICADOR_CERO,
				obligatorio, mensajes);
	}

	/**
	 * Checks in order: the list and valorMaximo are present (failures here are only logged), an
	 * obligatorio value is not null (00), a negative value is allowed (06), and the value is below
	 * the maximum (06). Warnings for large amounts come last. Values are compared as doubles, so
	 * any Number subclass works.
	 */
	public static boolean validarCasilla( String nombre, Number valor, boolean negativo, String seccion,
										  Double valorMaximo, int identificador, int identificadorPadre,
										  boolean obligatorio, List<Mensaje> mensajes ) {

		if ( mensajes == null ) {
			log.error("error: la lista de mensajes es nula");
			return false;
		}
		// Without a maximum no range check is possible, so the call fails without adding a
		// message.
		if ( valorMaximo == null ) {
			log.error("error: el valor máximo de casilla es nulo");
			return false;
		}

		if ( obligatorio && valor == null ) {
			log.info("error: " + nombre + " obligatorio");

			if ( identificador == 0 ) {
				GeneradorMensajes.addError(mensajes, seccion, nombre, "00", "");
			} else {
				GeneradorMensajes.addError(mensajes, seccion, nombre, "00", identificador,
						identificadorPadre, "");
			}

			return false;

		} else if ( valor != null ) {
			// The sign check uses doubleValue, and zero is allowed. Example: with negativo false
			// and valor -0.01, error 06 "valores negativos" is added.
			if ( !negativo && valor.doubleValue() < 0d ) {
				log.info("error: casilla " + nombre + " no admite valor negativo");

				if ( identificador == 0 ) {
					GeneradorMensajes.addError(mensajes, seccion, nombre, "06",
							"valores negativos");
				} else {
					GeneradorMensajes.addError(mensajes, seccion, nombre, "06", identificador,
							identificadorPadre,
							"valores negativos");
				}

				return false;

			} else if ( valor.doubleValue() >= valorMaximo ) {
				// The maximum is exclusive: with valorMaximo 1000.0, a value of 999.99 passes and
				// 1000.0 fails with error 06.
				log.info("error: el importe de la casilla " + nombre + " supera el valor máximo permitido");

				if ( identificador == 0 ) {
					GeneradorMensajes.addError(mensajes, seccion, nombre, "06",
							". El valor debe ser menor de " + valorMaximo);
				} else {
					GeneradorMensajes.addError(mensajes, seccion, nombre, "06", identificador,
							identificadorPadre, ". El valor debe ser menor de " + valorMaximo);
				}

				return false;
			}

			// aviso de importe elevado (macrodato)
			if (valor.doubleValue() >= PAModuloUtils.VALOR_AVISO_IMPORTE_ELEVADO) {
				// The high-amount warning does not make the box invalid; the method still returns
				// true after adding it.
				GeneradorMensajes.addAdvertencia(mensajes, seccion, nombre, "11", identificador, identificadorPadre,
						"es igual o superior a la cantidad de 100.000.000,00 €");
				
				// en el caso de que no exista un aviso de macrodato en la declaración
				if ( !isDeclaracionConMacrodato(mensajes) ) {
					// Added only once per message list, because isDeclaracionConMacrodato scans
					// for a message whose campo is DECLARACION_CON_MACRODATO. Three large boxes
					// therefore yield three field warnings but a single declaration warning in
					// section "00".
					GeneradorMensajes.addAdvertencia(mensajes, "00", DeclaracionBaseTributos.Campos.DECLARACION_CON_MACRODATO.nombre,
							"11", "la declaración contiene macrodato (supera 100.000.000,00 €)");
				}
			}

			// Every non-null value that passed the sign and range checks ends here, with or
			// without warnings.
			return true;
		} else {
			return true;
		}

	}

	/************************************************************************/
	/*************************** VALIDACIÓN FECHA ***************************/
	/************************************************************************/

	public static boolean isPatronFechaValida( String fecha, String patron ) {
		// True when FechaUtils can turn the text into a date with the given pattern; no message is
		// recorded.
		return FechaUtils.getFechaDesdeString(fecha, patron) != null;
	}

	public static boolean isFormatoFechaValido( String seccion, String fecha, String nombreCampo, boolean obligatorio,
												List<Mensaje> mensajes ) {
		// Defaults to the pattern dd/MM/yyyy.
		return isFormatoFechaValido(seccion, fecha, nombreCampo, obligatorio, mensajes, "dd/MM/yyyy");
	}

	public static boolean isFormatoFechaValido( String seccion, String fecha, String nombreCampo, boolean obligatorio,
												List<Mensaje> mensajes, String patron ) {
		return isFormatoFechaValido(seccion, fecha, nombreCampo, IDENTIFICADOR_CERO, IDENTIFICADOR_CERO, obligatorio,
				mensajes, patron);
	}

	public static boolean isFormatoFechaValido( String seccion, String fecha, String nombreCampo, int identificador,
												int identificadorPadre, boolean obligatorio, List<Mensaje> mensajes ) {
		return isFormatoFechaValido(seccion, fecha, nombreCampo, identificador, identificadorPadre, obligatorio, mensajes,
				"dd/MM/yyyy");
	}

	/**
	 * Checks in order: the list is present, an obligatorio field has a date (00), a present date
	 * has at least 10 characters once underscores are removed and the text is trimmed (04), and
	 * strict parsing succeeds (05). A missing date that is not obligatorio returns true.
	 */
	public static boolean isFormatoFechaValido( String seccion, String fecha, String nombreCampo, int identificador,
												int identificadorPadre, boolean obligatorio, List<Mensaje> mensajes,
												String patron ) {

		if ( mensajes == null ) {
			log.error("error: la lista de mensajes es nula");
			return false;
		}

		// existeFecha treats the blank input mask of the pattern as no date, so an untouched
		// masked field counts as missing.
		if ( obligatorio && !existeFecha(fecha, patron) ) {
			log.info("error: " + fecha + " obligatorio");

			if ( identificador == 0 ) {
				GeneradorMensajes.addError(mensajes, seccion, nombreCampo, "00", "");
			} else {
				GeneradorMensajes.addError(mensajes, seccion, nombreCampo, "00", identificador,
						identificadorPadre, "");
			}

			return false;
		}

		if ( existeFecha(fecha, patron) ) {
			// Underscores are dropped before counting. Example: "12/0_/____" becomes "12/0//",
			// which has length 6, so error 04 is added; 10 is the length of a full dd/MM/yyyy
			// value.
			if ( fecha.replace("_", "").trim().length() < 10 ) {
				log.info("error: fecha erronea, número de dígitos incorrecto");

				if ( identificador == 0 ) {
					GeneradorMensajes.addError(mensajes, seccion, nombreCampo, "04",
							"el formato: dd/mm/aaaa");
				} else {
					GeneradorMensajes.addError(mensajes, seccion, nombreCampo, "04", identificador,
							identificadorPadre,
							"el formato: dd/mm/aaaa");
				}

				return false;

			} else {
				SimpleDateFormat sdf = new SimpleDateFormat(patron);
				// Strict parsing rejects out-of-range parts, such as month 13 or day 31 in a
				// 30-day month, which lenient mode would roll over into a later date.
				sdf.setLenient(false);

				try {
					sdf.parse(fecha);

				} catch ( ParseException e ) {
					log.info("error: fecha erronea");

					if ( identificador == 0 ) {
						GeneradorMensajes.addError(mensajes, seccion, nombreCampo, "05", "");
					} else {
						GeneradorMensajes.addError(mensajes, seccion, nombreCampo, "05", identificador,
								identificadorPadre, "");
					}

					return false;
				}

			}

		}

		return true;
	}

	/**
	 * Uses the dd/MM/yyyy mask.
	 */
	public static boolean existeFecha( String fecha ) {
		return existeFecha(fecha, "dd/MM/yyyy");
	}

	/**
	 * With no pattern, any non-empty text counts as a date; with a pattern, the text must also
	 * differ from the blank mask that SwingUtils builds for that pattern.
	 */
	public static boolean existeFecha( String fecha, String patron ) {
		if ( StringUtils.isEmpty(patron) ) {
			return StringUtils.isNotEmpty(fecha);
		} else {
			if ( StringUtils.isNotEmpty(fecha) && !SwingUtils.getMascaraFecha(patron).equals(fecha) ) {
				return true;
			} else {
				return false;
			}
		}
	}

	public static String getEjercicio( String fecha ) {
		return getEjercicio(fecha, "dd/MM/yyyy");
	}

	/**
	 * Returns the year of the parsed date as text, or null when there is no date or the text does
	 * not parse; no message is recorded.
	 */
	public static String getEjercicio( String fecha, String patron ) {
		if ( existeFecha(fecha, patron) ) {
			SimpleDateFormat sdf = new SimpleDateFormat(patron);
			sdf.setLenient(false);

			try {
				// The Calendar uses the default time zone and locale from FechaUtils, so the year
				// is read in that zone.
				Calendar c = Calendar.getInstance(FechaUtils.TIME_ZONE_POR_DEFECTO, FechaUtils.LOCALE_POR_DEFECTO);
				c.setTime(sdf.parse(fecha));
				return Integer.toString(c.get(Calendar.YEAR));

			} catch ( ParseException e ) {
				log.info("error: fecha/patron erroneos");
				return null;
			}

		} else {
			return null;
		}

	}

	/************************************************************************/
	/****************************** VALIDACIÓN IBAN *************************/
	/************************************************************************/

	public static boolean isCodigoIbanValido( String codigoIban, String nombreCampo, String seccion,
											  List<Mensaje> mensajes ) {
		return isCodigoIbanValido(codigoIban, nombreCampo, IDENTIFICADOR_CERO, IDENTIFICADOR_CERO, seccion, mensajes);
	}

	public static boolean isCodigoIbanValido( String codigoIban, String nombreCampo, int identificador, String seccion,
											  List<Mensaje> mensajes ) {
		return isCodigoIbanValido(codigoIban, nombreCampo, identificador, IDENTIFICADOR_CERO, seccion, mensajes);
	}

	/**
	 * Maps result codes 1 to 7 of IBAN.validarIBAN to one error each, with the meaning given by
	 * each log line; any other result is taken as valid.
	 */
	public static boolean isCodigoIbanValido( String codigoIban, String nombreCampo, int identificador,
											  int identificadorPadre, String seccion, List<Mensaje> mensajes ) {
		switch ( IBAN.validarIBAN(codigoIban) ) {
			case 1: {
				log.info("error: código del país no establecido");

				if ( identificador == 0 ) {
					GeneradorMensajes.addError(mensajes, seccion, nombreCampo, "02",
							"código del país no establecido");
				} else {
					GeneradorMensajes.addError(mensajes, seccion, nombreCampo, "02", identificador,
							identificadorPadre, "código del país no establecido");
				}

				return false;
			}

			case 2: {
				log.info("error: código del país no es español");

				if ( identificador == 0 ) {
					GeneradorMensajes.addError(mensajes, seccion, nombreCampo, "02",
							"código del país no es español");
				} else {
					GeneradorMensajes.addError(mensajes, seccion, nombreCampo, "02", identificador,
							identificadorPadre, "código del país no es español");
				}

				return false;
			}

			case 3: {
				log.info("error: dígito de control no establecido");

				if ( identificador == 0 ) {
					GeneradorMensajes.addError(mensajes, seccion, nombreCampo, "02",
							"dígito de control no establecido");
				} else {
					GeneradorMensajes.addError(mensajes, seccion, nombreCampo, "02", identificador,
							identificadorPadre, "dígito de control no establecido");
				}

				return false;
			}

			case 4: {
				log.info("error: dígito de control erróneo");

				if ( identificador == 0 ) {
					GeneradorMensajes.addError(mensajes, seccion, nombreCampo, "02",
							"dígito de control erróneo");
				} else {
					GeneradorMensajes.addError(mensajes, seccion, nombreCampo, "02", identificador,
							identificadorPadre, "dígito de control erróneo");
				}

				return false;
			}

			// Codes 5 and 6 use the generic 05 and 00 errors with an empty detail, while the other
			// codes use 02 with a descriptive detail.
			case 5: {
				log.info("error: código IBAN erróneo");

				if ( identificador == 0 ) {
					GeneradorMensajes.addError(mensajes, seccion, nombreCampo, "05", "");
				} else {
					GeneradorMensajes.addError(mensajes, seccion, nombreCampo, "05", identificador,
							identificadorPadre, "");
				}

				return false;
			}

			case 6: {
				log.info("error: código IBAN obligatorio");

				if ( identificador == 0 ) {
					GeneradorMensajes.addError(mensajes, seccion, nombreCampo, "00", "");
				} else {
					GeneradorMensajes.addError(mensajes, seccion, nombreCampo, "00", identificador,
							identificadorPadre, "");
				}

				return false;
			}

			case 7: {
				log.info("error: código IBAN erróneo");

				if ( identificador == 0 ) {
					GeneradorMensajes.addError(mensajes, seccion, nombreCampo, "02", "incompleto");
				} else {
					GeneradorMensajes.addError(mensajes, seccion, nombreCampo, "02", identificador,
							identificadorPadre,
							"incompleto");
				}

				return false;
			}

			// Every result outside 1 to 7 ends here, so there is no separate success code to
			// check.
			default:
				return true;
		}
	}

	/************************************************************************/
	/*************************** VALIDACIÓN FORMA PAGO **********************/
	/************************************************************************/

	public static boolean isFormaPagoValida( String formaPago, boolean isIngreso, String seccion,
											 List<Mensaje> mensajes ) {
		// Presentation type "3" is used by default, which accepts any payment form from 1 to 5.
		return isFormaPagoValida(formaPago, "3", isIngreso, seccion, mensajes);
	}

	public static boolean isFormaPagoValida( String formaPago, String tipoPresentacion, boolean isIngreso,
											 String seccion, List<Mensaje> mensajes ) {

		// When isIngreso is false, the call fails with error 06 whatever formaPago holds, because
		// this check runs before the empty check.
		if ( !isIngreso ) {
			log.info("error: no es necesario establecer la forma de pago para este tipo de resultado");
			GeneradorMensajes.addError(mensajes, seccion, Campos.FORMA_PAGO.nombre, "06",
					"para el tipo de resultado de la liquidación");
			return false;

		} else if ( StringUtils.isEmpty(formaPago) ) {
			// The messages in this method never carry identifiers.
			log.info("error: forma de pago obligatoria");
			GeneradorMensajes.addError(mensajes, seccion, Campos.FORMA_PAGO.nombre, "00", "");
			return false;

		} else {

			// Type "3" accepts any form from 1 to 5, "1" accepts only presential forms and "2"
			// only telematic ones, as PAModuloUtils decides. Any other presentation type skips the
			// type check, so a non-empty formaPago is enough.
			if ( "3".equals(tipoPresentacion) ) {

				if ( !isTipoPagoValido(formaPago) ) {
					log.info("error: forma de pago telemático/presencial errónea");
					GeneradorMensajes.addError(mensajes, seccion, Campos.FORMA_PAGO.nombre, "05", "");
					return false;
				}

			} else if ( "1".equals(tipoPresentacion) ) {

				if ( !isTipoPagoPresencialValido(formaPago) ) {
					log.info("error: forma de pago presencial errónea");
					GeneradorMensajes.addError(mensajes, seccion, Campos.FORMA_PAGO.nombre, "05", "");
					return false;
				}

			} else if ( "2".equals(tipoPresentacion) ) {

				if ( !isTipoPagoTelematicoValido(formaPago) ) {
					log.info("error: forma de pago telemático errónea");
					GeneradorMensajes.addError(mensajes, seccion, Campos.FORMA_PAGO.nombre, "05", "");
					return false;
				}

			}

			// Reached for every presentation type once its branch check, if there is one, has
			// passed.
			return true;
		}

	}

	/**
	 * Compares exact strings, so "01" or " 1" fail; the value is never parsed as a number.
	 */
	public static boolean isTipoPagoValido( String formaPago ) {
		if ( StringUtils.isEmpty(formaPago) ) {
			return false;
		} else {
			return "1".equals(formaPago) || "2".equals(formaPago) || "3".equals(formaPago) || "4".equals(formaPago)
					|| "5".equals(formaPago);
		}
	}

	/**
	 * Delegates to PAModuloUtils without extra checks.
	 */
	public static boolean isTipoPagoPresencialValido( String formaPago ) {
		return PAModuloUtils.isFormaPagoPresencial(formaPago);
	}

	public static boolean isTipoPagoTelematicoValido( String formaPago ) {
		return PAModuloUtils.isFormaPagoPresTelematica(formaPago);
	}

	/**
	 * Only presentation types "1" and "2" are known here: "3", which isFormaPagoValida accepts,
	 * returns false, as do empty arguments.
	 */
	public static boolean isTipoPresentacionSegunFormaPagoValida( String formaPago, String tipoPresentacion ) {
		if ( StringUtils.isEmpty(formaPago) || StringUtils.isEmpty(tipoPresentacion) ) {
			return false;
		} else {
			if ( "1".equals(tipoPresentacion) ) {
				return PAModuloUtils.isFormaPagoPresencial(formaPago);
			} else if ( "2".equals(tipoPresentacion) ) {
				return PAModuloUtils.isFormaPagoPresTelematica(formaPago);
			} else {
				return false;
			}
		}

	}

	/**
	 * Fails only for presentation type "1" with an entity that PAModuloUtils marks as obliged to
	 * present telematically; every other pair of non-empty values passes.
	 */
	public static boolean isTipoPresentacionSegunEntidadValida( String nif, String tipoPresentacion ) {
		if ( StringUtils.isEmpty(nif) || StringUtils.isEmpty(tipoPresentacion) ) {
			return false;
		} else {
			if ( "1".equals(tipoPresentacion) && PAModuloUtils.isEntidadPresentacionTelematicaObligatoria(nif) ) {
				return false;
			} else {
				return true;
			}
		}

	}

	/*********************************************************************************************/
	/*********************************** COMPROBAR CANARIAS **************************************/
	/*********************************************************************************************/

	public static boolean isCodigoProvinciaCanaria( String codigoProvincia ) {
		// An empty or null code returns false and never reaches the regex.
		if ( StringUtils.isEmpty(codigoProvincia) ) {
			return false;
		} else {
			return codigoProvincia.matches(CODIGOS_PROVINCIAS_CANARIAS);
		}
	}

	/*********************************************************************************************/
	/********************************** COMPROBAR MENSAJES ***************************************/
	/*********************************************************************************************/

	public static boolean existenMensajesError( List<Mensaje> mensajes ) {
		// cualquier mensaje de tipo distinto de 0 cuenta como error
		for ( Mensaje msj : mensajes ) {
			// Returns at the first such message; an empty list yields false.
			if ( msj.getTipo() != 0 ) {
				return true;
			}
		}

		return false;
	}

	/**
	 * A null list returns false rather than throwing.
	 */
	public static boolean isDeclaracionConMacrodato( List<Mensaje> mensajes ) {
		if ( mensajes != null ) {
			for ( Mensaje mensaje : mensajes ) {
				// Matches on the campo name alone, whatever the section or type, which lets
				// validarCasilla add the declaration warning only once.
				if ( DeclaracionBaseTributos.Campos.DECLARACION_CON_MACRODATO.nombre.equals(mensaje.getCampo()) ) {
					return true;
				}
			}
		}

		return false;
	}

}
