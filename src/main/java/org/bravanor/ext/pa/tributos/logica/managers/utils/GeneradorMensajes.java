/*
 * Builds `Mensaje` entries for the validation of tabbed form sections, as errors (tipo 1) or
 * warnings (tipo 0), and reports whether a list holds either kind. A static initializer loads the
 * description and field-name bundles listed in a configuration bundle, and also the apartados and
 * elementos_listas bundles. If any of these is missing, `addMensaje` records only a
 * resource-unavailable message. Callers should install the section-to-tab map through
 * `setTabsModelo` before adding messages; a section absent from that map gets a code built from
 * the field name plus a marker. All state is static and shared by every caller.
 */
package org.bravanor.ext.pa.tributos.logica.managers.utils;

import java.text.MessageFormat;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.List;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

import org.apache.commons.lang.StringUtils;
import org.bravanor.ext.pa.tributos.logica.ConstantesSeccionesComun;
import org.bravanor.ext.pa.tributos.logica.dto.ListaResourceBundle;
import org.bravanor.ext.pa.tributos.logica.dto.Mensaje;

public class GeneradorMensajes {
	
	//parámetros
	public static final String CAMPO_LINEA = "tam_linea";
	public static final String CAMPO_PARAMETROS = "parametros";
	public static final String CAMPO_REGISTRO = "registro";
	public static final String CAMPO_RECURSO = "recurso";

	
	//introducción de parámetros
	public static final String PARAMETRO_FICHERO_ENTRADA = "fichero_entrada";
	public static final String PARAMETRO_FICHERO_ERRORES = "fichero_errores";
	public static final String PARAMETRO_FICHERO_ERRORES_SERVICIO = "fichero_errores_servicio";
	public static final String PARAMETRO_FICHERO_CONTROL = "fichero_control";
	public static final String PARAMETRO_FICHERO_SALIDA = "fichero_salida";
	public static final String PARAMETRO_FICHERO_ADICIONAL = "fichero_adicional";
	public static final String PARAMETRO_DIRECTORIO_SALIDA = "directorio_salida"; 
	public static final String PARAMETRO_TIPO_SALIDA = "tipo_salida";
	public static final String PARAMETRO_DIRECTORIO_SERVICIO= "directorio_servicio";
	public static final String PARAMETRO_DIRECTORIO_RESULTADOS= "directorio_resultado";
	public static final String PARAMETRO_NAVEGADOR= "navegador";
	public static final String PARAMETRO_MODELO = "modelo";
	public static final String PARAMETRO_TIPO = "tipo_parametro";
	public static final String PARAMETRO_LONGITUD = "longitud_parametro";
	
	//códigos de los errores
	public static final String CODIGO_OBLIGATORIO = "00";
	public static final String CODIGO_FORMATO_INCORRECTO = "01";
	public static final String CODIGO_ERRONEO = "02";
	public static final String CODIGO_ERRONEO_LISTA = "03";
	public static final String CODIGO_ERRONEO_INCOHERENTE = "04";
	public static final String CODIGO_ERRONEO_VALIDACION = "05";
	public static final String CODIGO_NO_PERMITIDO = "06";
	public static final String CODIGO_REPETIDO = "07";
	public static final String CODIGO_REQUIERE = "13";
	public static final String CODIGO_NUM_PARAMETROS_INCORRECTO = "08";
	public static final String CODIGO_PARAMETRO_ERRONEO = "09";
	public static final String CODIGO_ERROR_CREAR_ABRIR_FICHERO = "10";
	public static final String CODIGO_PARAMETRO_INCOMPATIBLE = "12";
	public static final String CODIGO_ADVERTENCIA = "11";
	
	//nombre de ficheros resource bundle
	public static final String FICHERO_DESCRIPCIONES_ERROR = "descripcionesError";
	public static final String FICHERO_NOMBRES_CAMPOS = "nombresCampos";
	public static final String FICHERO_APARTADOS = "apartados";

	/**
	 * Base name of the bundle whose keys group message bundles and whose values list bundle base
	 * names separated by `CARACTER_SEPARADOR_FICHERO_CONFIGURACION`.
	 */
	public static final String FICHERO_CONFIGURACION_MENSAJES = "org_bravanor_ext_pa.configuracionMensajes.configuracionMensajes";
	public static final String CARACTER_SEPARADOR_FICHERO_CONFIGURACION = ",";
	
	/**
	 * Splits an elementos_listas value into the labels for the principal and secondary record
	 * numbers; the code skips exactly two characters past it.
	 */
	public static final String ELEMENTO_SEPARADOR = "99";
	
	/**
	 * Appended to a code or field name whenever a lookup fails, so the missing key stays visible
	 * in the message text.
	 */
	private static String CODIGO_VALOR_NO_ENCONTRADO = " VNE ";
	/**
	 * Tab numbers that `setTabsModelo` assigns to the miscellaneous section and, when requested,
	 * to the SAF sections; they become the first two digits of a message code.
	 */
	private static int TAB_MISCELANEA = 99;
	private static int TAB_SAF = 98;

	/**
	 * Set to false by the static initializer when any bundle cannot be loaded.
	 */
	private static boolean pudoObtenerRecursos = true;

	/**
	 * Minimum argument count handed to `MessageFormat`, so templates using {0}..{2} never receive
	 * too few arguments.
	 */
	private static int LONGITUD_MAXIMA_MODIFICADORES = 3;
	/**
	 * Maps a section key to its tab number, which becomes the prefix of every message code.
	 */
	protected static HashMap<String, Integer> tabsModelo = null;
	protected static HashMap<String, String> apartadosAuxiliaresModelo = null;
	private static ResourceBundle apartados = null;
	private static ResourceBundle elementosListas = null;
	/**
	 * Keyed by configuration key (for example descripcionesError or nombresCampos); each value
	 * holds every bundle listed for that key, in listed order.
	 */
	private static HashMap<String, ListaResourceBundle> hashMapResourceBundle = null;
	
	static {
		// A missing bundle anywhere below, including a required key absent from the configuration
		// bundle, throws `MissingResourceException` and leaves the class in the degraded mode
		// checked by `addMensaje`.
		pudoObtenerRecursos = true;
		try {
			establecerHashMapResourceBundle();

			apartados = ResourceBundle.getBundle("org_bravanor_ext_pa.errores.apartados");
			elementosListas = ResourceBundle.getBundle("org_bravanor_ext_pa.errores.elementos_listas");
		} catch (MissingResourceException mre) {
			pudoObtenerRecursos = false;
		} 
	}

	
	/**
	 * Reads every key of the configuration bundle and loads each comma-separated base name in its
	 * value, trimmed. For example, "descripcionesError = a, b" yields one `ListaResourceBundle`
	 * under descripcionesError holding bundles a then b. The map is recreated on each call.
	 */
	private static void establecerHashMapResourceBundle() {
		hashMapResourceBundle = new HashMap<String, ListaResourceBundle>();
		
		ResourceBundle configuracionMensajes = ResourceBundle.getBundle(FICHERO_CONFIGURACION_MENSAJES);
		ResourceBundle recursos = null;
		
		//cada clave de la configuración agrupa los bundles indicados en su valor
		if (isClavesMensajes(configuracionMensajes)) {

			String clave = null;
			Enumeration<String> clavesConfiguracion = configuracionMensajes.getKeys();

			while(clavesConfiguracion.hasMoreElements()) {
				clave = clavesConfiguracion.nextElement();
				
				String[] nombresBundles = configuracionMensajes.getString(clave).split(CARACTER_SEPARADOR_FICHERO_CONFIGURACION);
				for (int i=0; i<nombresBundles.length; i++) {
			
					recursos = ResourceBundle.getBundle(nombresBundles[i].trim());

					if (!hashMapResourceBundle.containsKey(clave)) {
						hashMapResourceBundle.put(clave, new ListaResourceBundle());						
					} 
					
					hashMapResourceBundle.get(clave).addResourceBundle(recursos);
				}
			}
			
		}

	}
	
	/**
	 * `getString` throws `MissingResourceException` when either key is absent, so this returns
	 * false only when a key exists with an empty value; the exception reaches the static
	 * initializer instead.
	 */
	private static boolean isClavesMensajes(ResourceBundle rb) {
		return rb == null ? false : StringUtils.isNotEmpty(rb.getString(FICHERO_DESCRIPCIONES_ERROR)) && StringUtils.isNotEmpty(rb.getString(FICHERO_NOMBRES_CAMPOS))? true : false;
	}

	/**
	 * Error with no record numbers: both are passed as 0, so no position suffix is appended to the
	 * description.
	 */
	public static void addError(List<Mensaje> mensajes, String seccion, String nombreCampo, String codigo, Object ... adicionales) {
		addMensaje(mensajes, seccion, nombreCampo, codigo, new Integer(0), new Integer(0), 1, adicionales);
	}
	
	public static void addError(List<Mensaje> mensajes, String seccion, String nombreCampo, String codigo, Integer numeroRegistroPrincipal, Integer numeroRegistroSecundario, Object ... adicionales) {
		addMensaje(mensajes, seccion, nombreCampo, codigo, numeroRegistroPrincipal, numeroRegistroSecundario, 1, adicionales);
	}
	
	/**
	 * A single `Integer` after the code selects this overload over the plain varargs one and fills
	 * only the principal record number.
	 */
	public static void addError(List<Mensaje> mensajes, String seccion, String nombreCampo, String codigo, Integer numDeclaracion, Object ... adicionales) {
		addMensaje(mensajes, seccion, nombreCampo, codigo, numDeclaracion,  0, 1, adicionales);
	}
	
	/**
	 * Warning overloads mirror the error ones but pass tipo 0, which `contieneAdvertencias` looks
	 * for.
	 */
	public static void addAdvertencia(List<Mensaje> mensajes, String seccion, String nombreCampo, String codigo, Integer numeroRegistroPrincipal, Integer numeroRegistroSecundario) {
		addMensaje(mensajes, seccion, nombreCampo, codigo, numeroRegistroPrincipal, numeroRegistroSecundario, 0);
	}
	
	public static void addAdvertencia(List<Mensaje> mensajes, String seccion, String nombreCampo, String codigo, Integer numeroRegistroPrincipal) {
		addMensaje(mensajes, seccion, nombreCampo, codigo, numeroRegistroPrincipal, 0, 0);
	}
	
	public static void addAdvertencia(List<Mensaje> mensajes, String seccion, String nombreCampo, String codigo, Integer numeroRegistroPrincipal, Object... adicionales) {
		addMensaje(mensajes, seccion, nombreCampo, codigo, numeroRegistroPrincipal, 0, 0, adicionales);
	}
	
	public static void addAdvertencia(List<Mensaje> mensajes, String seccion, String nombreCampo, String codigo, Object... adicionales) {
		addMensaje(mensajes, seccion, nombreCampo, codigo, 0, 0, 0, adicionales);
	}
	
	public static void addAdvertencia(List<Mensaje> mensajes, String seccion, String nombreCampo, String codigo, Integer numeroRegistroPrincipal, Integer numeroRegistroSecundario, Object ... adicionales) {
		addMensaje(mensajes, seccion, nombreCampo, codigo, numeroRegistroPrincipal, numeroRegistroSecundario, 0, adicionales);
	}

	
	/**
	 * Appends one `Mensaje` to `mensajes`; nothing is added when the list is null. The code is the
	 * two-digit tab number, then the section, then tipo: tab 7, section "A" and tipo 1 give
	 * "07A1". The description is the descripcionesError template for `codigoError`, filled with
	 * the looked-up field name and the extra arguments. It then gets " [label: n]" suffixes for
	 * positive record numbers and a section description from apartados, or else from the auxiliary
	 * map.
	 */
	public static void addMensaje(List<Mensaje> mensajes, String seccion, String nombreCampo, String codigoError, Integer numeroRegistroPrincipal, Integer numeroRegistroSecundario, int tipoMensaje, Object ... adicionales) {
		
		if (mensajes == null){
			return;
		}
		
		// In degraded mode one fixed `Mensaje` with `CODIGO_REQUIERE` is added, whatever was
		// requested.
		if (!pudoObtenerRecursos) {
			mensajes.add(new Mensaje(1, CODIGO_REQUIERE, "recurso no disponible", null, null));
			return;
		} 
		
		if (StringUtils.isEmpty(nombreCampo)) {
			mensajes.add(new Mensaje(1, CODIGO_REQUIERE, "'nombre campo' está vacío", null, null));
			return;
		}

		Object[] secciones = new Object[3];
		
		if (StringUtils.isNotEmpty(seccion)) secciones[0] = seccion;
		
		if (numeroRegistroPrincipal != null) 
			secciones[1] = StringUtils.leftPad(numeroRegistroPrincipal.toString(), 3, "0");
		
		if (numeroRegistroSecundario != null) 
			secciones[2] = StringUtils.leftPad(numeroRegistroSecundario.toString(), 5, "0");

		
		//mensaje de error
		String codigoErrorCompleto = null;
		Mensaje mensaje = new Mensaje();
		
		try {
			// A section missing from the map makes `get` return null, and the resulting exception
			// selects the field-name fallback below.
			codigoErrorCompleto = getTabsModelo().get(seccion).intValue() < 10 ? "0"+getTabsModelo().get(seccion).toString() : getTabsModelo().get(seccion).toString();
			codigoErrorCompleto += seccion + tipoMensaje; 
		} catch (Exception e) {
			codigoErrorCompleto =  nombreCampo + CODIGO_VALOR_NO_ENCONTRADO;
		}
		mensaje.setCodigo(codigoErrorCompleto);
		mensaje.setTipo(tipoMensaje);

		//descripción del error
		String descripcion = null;
		try {
			String bundleName = FICHERO_DESCRIPCIONES_ERROR;
			// A missing template, or a missing descripcionesError entry in the map, both produce
			// the code followed by the marker, and `MessageFormat` then shows that text as is.
			descripcion = hashMapResourceBundle.get(bundleName).handleGetObject(codigoError);			
			if (descripcion == null) {
				descripcion = codigoError + CODIGO_VALOR_NO_ENCONTRADO;
			}
		} catch (Exception e ) {
			descripcion = codigoError + CODIGO_VALOR_NO_ENCONTRADO;
		}
		
		//recuperamos los nombres de los campos y los formateamos
		Object[] modificadores = new Object[1 + (adicionales == null ? 0 : adicionales.length )];
		
		try {
			String bundleName = FICHERO_NOMBRES_CAMPOS;
			// If the name is not found, null is stored here and later becomes "" in
			// `completaModificadores`; only an exception gives the marker text.
			modificadores[0] = hashMapResourceBundle.get(bundleName).handleGetObject(nombreCampo);
		} catch (Exception e) {
			modificadores[0] = nombreCampo + CODIGO_VALOR_NO_ENCONTRADO;
		}

		//si no es un nombre de campo conocido se usa el valor pasado en adicionales
		String _modificador = null;
		for (int i=1; i<modificadores.length; i++ ) {
			// String arguments that match a field name are replaced by its display name; other
			// strings and non-String values pass through unchanged.
			if (adicionales[i-1] instanceof String) {
				try {
					_modificador = hashMapResourceBundle.get(FICHERO_NOMBRES_CAMPOS).handleGetObject((String)adicionales[i-1]);
					modificadores[i] = _modificador == null ? (adicionales[i-1]==null ? "" : adicionales[i-1]) : _modificador;					
				} catch (Exception e) {
					modificadores[i] = adicionales[i-1];
				}

			} else {
				modificadores[i] = adicionales[i-1];
			}
			
		}

		//si el error es "valor no válido" construimos el mensaje 
		if (CODIGO_ERRONEO.equals(codigoError)) {
			// With exactly three arguments this turns field, "5", "3" into field, "actual='5", "',
			// esperado='3'", so adjacent {1}{2} placeholders read actual='5', esperado='3'.
			modificadores = construyeMensajeCodigoErroneo(modificadores);
		}
		
		modificadores = completaModificadores(modificadores);
		
		mensaje.setDescripcion(MessageFormat.format(descripcion, modificadores));
		
		// Removes empty parentheses left when a placeholder written inside "()" was filled with
		// "".
		mensaje.setDescripcion(mensaje.getDescripcion().replace("()", ""));
		
		String elemento;
		try {
			// A missing or empty entry for the section falls back to the label "posición" for both
			// record numbers' first part.
			elemento = elementosListas.getString(seccion);
		} catch (Exception e) {
			elemento = "";
		}
		if (StringUtils.isEmpty(elemento))
			elemento = "posición";
		
		String elem01, elem02;
		// For example "fila99columna" gives elem01 "fila" and elem02 "columna"; with no separator
		// the secondary label is empty.
		if (elemento.contains(ELEMENTO_SEPARADOR)) {
			elem01 = elemento.substring(0,elemento.indexOf(ELEMENTO_SEPARADOR));
			elem02 = elemento.substring(elemento.indexOf(ELEMENTO_SEPARADOR)+2, elemento.length());
		} else {
			elem01 = elemento;
			elem02 = "";
		}
		
		// Zero or negative record numbers add nothing, which is how the overloads without numbers
		// avoid a position suffix.
		if (numeroRegistroPrincipal != null  && numeroRegistroPrincipal > 0)
			mensaje.setDescripcion(mensaje.getDescripcion() + " [" + elem01 + ": " + numeroRegistroPrincipal + "]");
		if (numeroRegistroSecundario != null  && numeroRegistroSecundario > 0)
			mensaje.setDescripcion(mensaje.getDescripcion() + " [" + elem02 + ": " + numeroRegistroSecundario + "]");
	
		mensaje.setSeccion(seccion);
		mensaje.setCampo(nombreCampo);
		mensaje.setIterador1(numeroRegistroPrincipal);
		mensaje.setIterador2(numeroRegistroSecundario);
				
		//descripción apartado de la tabla
		String apartado;
		try {
			apartado = apartados.getString(seccion);
		} catch (Exception e) {
			apartado = "";
		}
		// The apartados bundle wins; `getApartadoAuxiliar` returns "" when neither source has the
		// section.
		mensaje.setDescripcionSeccion(StringUtils.isNotEmpty(apartado) ? apartado : getApartadoAuxiliar(seccion));

		mensajes.add(mensaje);
		
	}

	private static Object[] construyeMensajeCodigoErroneo(Object[] modificadores) {
		if (modificadores == null) return null;

		// Any other length is returned untouched, so templates for this code expect exactly the
		// field plus actual and expected values.
		if (modificadores.length == 3) {
			modificadores[1] = "actual='" + (modificadores[1] == null ? " " : modificadores[1]);
			modificadores[2] = "', esperado='" + (modificadores[2] == null ? " " : modificadores[2]) + "'";
		}
		
		return modificadores;
	}

	/**
	 * Returns at least three entries with nulls turned into "". Example: {"x"} becomes {"x","",""}.
	 */
	private static Object[] completaModificadores(Object[] modificadores) {
		if (modificadores==null) return null;
		
		// `MessageFormat` would leave an unmatched {2} literally in the text, so short arrays are
		// padded with "" up to three entries.
		Object[] m = new Object[Math.max(LONGITUD_MAXIMA_MODIFICADORES, modificadores.length)];
		for (int i=0; i<modificadores.length; i++) {
			m[i] = modificadores[i] == null ? "" : modificadores[i];
		}
		
		if (LONGITUD_MAXIMA_MODIFICADORES > modificadores.length) {
			for (int i=modificadores.length; i<LONGITUD_MAXIMA_MODIFICADORES; i++) {
				m[i] = "";
			}
		}
		
		return m;
	}
	
	
	/**
	 * Converts the number with `toString` and swaps the decimal point for a comma: 12.5 becomes
	 * "12,5" and null becomes "".
	 */
	public static String formatoImporteToString(Number valor) {
		try {
			return valor == null ? "" : valor.toString().replace(".", ",");
		} catch (NumberFormatException ne) {
			return "";
		}
	}
	
	/**
	 * True as soon as one message has tipo 1, the value the `addError` overloads use.
	 */
	public static boolean contieneErrores(List<Mensaje> mensajes) {
		if (mensajes == null || mensajes.size() == 0) return false;

		for (Mensaje mensaje : mensajes) {
			if (1 == (mensaje.getTipo()))
				return true;
		}
		
		return false;
	}
	
	/**
	 * True as soon as one message has tipo 0, the value the `addAdvertencia` overloads use.
	 */
	public static boolean contieneAdvertencias(List<Mensaje> mensajes) {
		if (mensajes == null || mensajes.size() == 0) return false;

		for (Mensaje mensaje : mensajes) {
			if (0 == (mensaje.getTipo()))
				return true;
		}
		
		return false;
	}


	/**
	 * Created lazily, so `addMensaje` always gets a map, even an empty one that sends every code
	 * to the fallback.
	 */
	public static HashMap<String, Integer> getTabsModelo() {
		if (tabsModelo == null)
			tabsModelo = new HashMap<String, Integer>();
		
		return tabsModelo;
	}


	/**
	 * Stores the caller's map object itself and then adds entries to it, so the caller sees the
	 * added sections. The miscellaneous section always maps to tab 99. With `saf` true, every SAF
	 * section maps to 98, so its codes start with "98".
	 */
	public static void setTabsModelo(HashMap<String, Integer> tabsModelo, boolean saf) {
		GeneradorMensajes.tabsModelo = tabsModelo;
		if (GeneradorMensajes.tabsModelo == null)
			GeneradorMensajes.tabsModelo = new HashMap<String, Integer>();
		
		if (saf) {
			GeneradorMensajes.tabsModelo.put(ConstantesSeccionesComun.SECCION_SAF_FORMULARIO, TAB_SAF);
			GeneradorMensajes.tabsModelo.put(ConstantesSeccionesComun.SECCION_SAF_INTERESADO, TAB_SAF);
			GeneradorMensajes.tabsModelo.put(ConstantesSeccionesComun.SECCION_SAF_REPRESENTANTE, TAB_SAF);
			GeneradorMensajes.tabsModelo.put(ConstantesSeccionesComun.SECCION_SAF_NOTIFICADO, TAB_SAF);
			GeneradorMensajes.tabsModelo.put(ConstantesSeccionesComun.SECCION_SAF_IDENTIFICACION_DEUDA, TAB_SAF);
			GeneradorMensajes.tabsModelo.put(ConstantesSeccionesComun.SECCION_SAF_DOMICILIACION_BANCARIA, TAB_SAF);
			GeneradorMensajes.tabsModelo.put(ConstantesSeccionesComun.SECCION_SAF_CAUSAS, TAB_SAF);
			GeneradorMensajes.tabsModelo.put(ConstantesSeccionesComun.SECCION_SAF_SUPUESTOS, TAB_SAF);
			GeneradorMensajes.tabsModelo.put(ConstantesSeccionesComun.SECCION_SAF_PROPUESTA_PAGO, TAB_SAF);
			GeneradorMensajes.tabsModelo.put(ConstantesSeccionesComun.SECCION_SAF_DOCUMENTACION_REQUERIDA, TAB_SAF);			
		}

		
		GeneradorMensajes.tabsModelo.put(ConstantesSeccionesComun.SECCION_MISCELANEA, TAB_MISCELANEA);
	}


	public static HashMap<String, String> getApartadosAuxiliaresModelo() {
		if (apartadosAuxiliaresModelo == null)
			apartadosAuxiliaresModelo = new HashMap<String, String>();
		
		return apartadosAuxiliaresModelo;
	}


	/**
	 * A null argument is allowed; `getApartadosAuxiliaresModelo` replaces it with an empty map on
	 * the next use.
	 */
	public static void setApartadosAuxiliaresModelo(
			HashMap<String, String> apartadosAuxiliaresModelo) {
		GeneradorMensajes.apartadosAuxiliaresModelo = apartadosAuxiliaresModelo;
	}
	
	private static String getApartadoAuxiliar(String seccion) {
		return StringUtils.isNotEmpty(getApartadosAuxiliaresModelo().get(seccion)) ? getApartadosAuxiliaresModelo().get(seccion) : "";
	}
	

    /**
     * Applies the text to every message, using `iterador1` as the number.
     */
    public static void completaMensajes(String texto, List<Mensaje> mensajes) {
        completaMensajes (texto,"",false,mensajes);
    }

    /**
     * Adds " (texto)" to the description when `iterador1` is 0, and " (texto n)" otherwise, where
     * n is `iterador2` if the flag is set, else `iterador1`: texto "Hoja" and `iterador1` 3 give "
     * (Hoja 3)". An empty section targets all messages; otherwise only messages whose section
     * equals it are changed.
     */
    public static void completaMensajes(String texto, String seccion, boolean iterador2, List<Mensaje> mensajes) {
        if (mensajes == null || mensajes.size() <= 0) {
            return;
        }
        if (StringUtils.isEmpty(seccion)) {
          for (Mensaje mensaje : mensajes) {
            if (mensaje.getIterador1() == 0) {
              mensaje.setDescripcion(mensaje.getDescripcion() + " (" + texto + ")");
            } else {
              mensaje.setDescripcion(mensaje.getDescripcion() + " (" + texto + " " +
                                     (iterador2 ?
                                      mensaje.getIterador2() : mensaje.getIterador1()) +
                                     ")");
            }
          }
        } else {
        for (Mensaje mensaje : mensajes) {
            if ((seccion.equals(mensaje.getSeccion()))) {
              if (mensaje.getIterador1() == 0) {
                mensaje.setDescripcion(mensaje.getDescripcion() +
                                       " (" + texto + ")");
              } else {
                mensaje.setDescripcion(mensaje.getDescripcion() +
                                       " (" + texto + " " +
                                       (iterador2 ?
                                        mensaje.getIterador2() : mensaje.getIterador1()) +
                                       ")");
              }
            }
          }
        }
    }

}
