package org.bravanor.ext.pa.tributos.utils;

import java.awt.Desktop;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URI;
import java.net.URISyntaxException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JFrame;

import org.apache.commons.io.Charsets;
import org.apache.commons.lang.StringUtils;
import org.apache.commons.lang.exception.ExceptionUtils;
import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.bravanor.ext.pa.tributos.vista.utils.SwingUtils;

/**
 * Static helpers for opening a browser, filling URL templates and reading command-line arguments.
 * URL templates mark their values with #1, #2 and #3.
 */
public class ControlUtils {

	/**
	 * #1 is the modelo and #2 the encoded file path. Both are filled by creaURL(String, String,
	 * String).
	 */
	public static final String URL_PRESENTACION_TELEMATICA = "https://sede.gobiernodecanarias.org/tributos/jsf/seguro/presentacion/carga.jsp?modelo=#1&fichero=#2";

	public static final String URL_PRESENTACION_TELEMATICA_PRE = "https://pre-sede.gobiernodecanarias.org/tributos/jsf/seguro/presentacion/carga.jsp?modelo=#1&fichero=#2";

	/**
	 * #1 modelo, #2 version, #3 error code. They are filled unencoded by the four-argument
	 * creaURL.
	 */
	public static final String URL_PORTAL_INCIDENCIAS = "http://www.gobiernodecanarias.org/tributos/portal/jsf/publico/asistenciaContribuyente/modelos/solucion_incidenciaPA.jsp?modelo=#1&Version=#2&error=#3";

	public static final String URL_PDF_PAGO_FRACCIONADO = "http://www.gobiernodecanarias.org/tributos/portal/estatico/asistencia_contribuyente/formularios/pdf/recaudacion_solicitud_de_aplazamiento_fraccionamiento.pdf";

	public static final String URL_FICHERO_NOTARIOS = "https://www.gobiernodecanarias.org/tributos/atc/estatico/asistencia_contribuyente/modelos/tablas/Notarios-TP.txt";

	public static final String URL_SERVICIO_ACTUALIZACION_RECURSOS = "https://sede.gobiernodecanarias.org/tributos/terceros/dpa";

	public static final String URL_SERVICIO_ACTUALIZACION_RECURSOS_PRE = "https://pre-sede.gobiernodecanarias.org/tributos/terceros/dpa";

	public static final String EXTENSION_DEFECTO = ".atc";

	public static final String EXTENSION_DEFECTO_PRESENTACION_TELEMATICA = ".dec";

	public static final String EXTENSION_DEFECTO_DOCUMENTO_PDF = ".pdf";

	public static final String EXTENSION_DEFECTO_DOCUMENTO_TXT = ".txt";

	public static final String EXTENSION_DEFECTO_FICHERO_ENTRADA_MI_XML = ".xml";

	static Logger log = LogManager.getLogger(ControlUtils.class);

	/**
	 * Abre el navegador en el URL correspondiente
	 * 
	 * @param pantalla
	 *            en caso de error, se utilizará para mostrar un aviso
	 * @param url
	 *            información del URL
	 */
	public static void abrirNavegador(JFrame pantalla, String url) {
		if (pantalla == null || url == null)
			return;
		// abrir navegador
		String osName = System.getProperty("os.name").toLowerCase();
		log.info("Sistema operativo: [ " + osName + " ]");
		try {
			// "win" is checked first. Any os.name matching none of the branches does nothing and
			// shows no dialog.
			if (osName.contains("win")) {
				// Windows
				// es necesario reemplazar el caracter & por ^& en caso de que
				// haya '&' en la url
				url = url.replace("&", "^&");
				// exec(String) splits on whitespace, and cmd treats a bare & as a command
				// separator. That is why & is escaped with ^.
				Runtime.getRuntime().exec("cmd /C start  iexplore -noframemerging -nomerge " + url);
			} else if (osName.contains("mac")) {
				// Mac OS
				Runtime.getRuntime().exec(new String[] { "/usr/bin/open", url });
			} else if (osName.contains("nix") || osName.contains("nux")) {
				// Linux
				// comprobamos si retorna correctamente
				boolean encontrado = Runtime.getRuntime().exec(new String[] { "which", "firefox" }).waitFor() == 0;
				// "which" exits with 0 only when firefox is on the PATH.
				if (encontrado) {
					// Linux
					String[] navegadores = new String[] { "firefox" };
					// The command is 'firefox "$1" '. The extra "sh" argument becomes $0 and url
					// becomes $1, so the shell never parses the URL text.
					StringBuffer cmd = new StringBuffer();
					for (int i = 0; i < navegadores.length; i++)
						cmd.append((i == 0 ? "" : " || ") + navegadores[i] + " \"$1\" ");
					// la URL se pasa como argumento posicional del shell
					Runtime.getRuntime().exec(new String[] { "sh", "-c", cmd.toString(), "sh", url });
				} else {
					SwingUtils.mostrarDialogoError(pantalla, "No se ha podido abrir el URL : " + url);
				}
			}
		} catch (Exception e) {
			log.error("no se ha podido abrir de forma nativa:  " + ExceptionUtils.getFullStackTrace(e));
			SwingUtils.mostrarDialogoError(pantalla, "No se ha podido abrir el URL: " + url);
		}
	}

	/**
	 * Función que abre el navegador predeterminado del equipo a un URL<br>
	 * 
	 * <b>Nota: </b> En el caso de que esta función no funcionara correctamente intentar con {@link ControlUtils#abrirNavegador(JFrame, String)}<br>
	 * 
	 * @param pantalla
	 *            en caso de error, se utilizará para mostrar un aviso
	 * @param url
	 *            información del URL
	 */
	public static void abrirNavegadorPredeterminado(JFrame pantalla, String url) {
		if (pantalla == null || url == null)
			return;

		// obtenemos una URI del URL
		URI uri = null;
		try {
			// A malformed URL stops the method here, before anything is launched. The fallback
			// branch below still uses the raw url string.
			uri = new URI(url);
		} catch (URISyntaxException e) {
			log.error("El URL no es válido : " + ExceptionUtils.getFullStackTrace(e));
			SwingUtils.mostrarDialogoError(pantalla, "El URL no es correcto");
			return;
		}

		// There is no native fallback when Desktop.browse fails. The OS branch below runs only
		// when Desktop is unsupported.
		if (Desktop.isDesktopSupported()) {
			try {
				Desktop.getDesktop().browse(uri);
			} catch (IOException | UnsupportedOperationException e) {
				log.error("error al abrir el url: " + ExceptionUtils.getFullStackTrace(e));
				SwingUtils.mostrarDialogoError(pantalla, "No se ha podido abrir el URL: " + url);
			}
		} else {

			// abrir navegador
			String osName = System.getProperty("os.name").toLowerCase();
			log.info("Sistema operativo: [ " + osName + " ]");
			try {
				if (osName.contains("win")) {
					// Windows
					// es necesario reemplazar el caracter & por ^& en caso de que
					// haya '&' en la url
					url = url.replace("&", "^&");
					Runtime.getRuntime().exec("cmd /C start  iexplore -noframemerging -nomerge " + url);
				} else if (osName.contains("mac")) {
					// Mac OS
					Runtime.getRuntime().exec(new String[] { "/usr/bin/open", url });
				} else if (osName.contains("nix") || osName.contains("nux")) {
					// Linux
					String[] navegadores = new String[] { "firefox", "chrome", "epiphany", "iceweasel", "opera", "konqueror", "lynx" };
					// Gives 'firefox "$1"  || chrome "$1"  || ...'. Each browser is tried only if
					// the one before it exits with an error.
					StringBuffer cmd = new StringBuffer();
					for (int i = 0; i < navegadores.length; i++)
						cmd.append((i == 0 ? "" : " || ") + navegadores[i] + " \"$1\" ");
					// la URL se pasa como argumento posicional del shell
					Runtime.getRuntime().exec(new String[] { "sh", "-c", cmd.toString(), "sh", url });
				}
			} catch (Exception e) {
				log.error("no se ha podido abrir de forma nativa:  " + ExceptionUtils.getFullStackTrace(e));
				SwingUtils.mostrarDialogoError(pantalla, "No se ha podido abrir la URL: " + url);
			}
		}
	}

	/**
	 * Crea un URL para el Módulo de Impresión<br>
	 * La URL es de la forma :<br>
	 * https://sede.gobiernodecanarias.org/tributos/jsf/seguro/presentacion/carga.jsp?modelo=MODELO&fichero=FICHERO<br>
	 * 
	 * @param URLTelematica
	 *            información del URL
	 * @param modelo
	 *            ej. 100
	 * @param rutaFichero
	 *            ej. 100.9720020000.18062015619.000.ini
	 * @return el URL de presentación telemática correspondiente al modelo y fichero pasado por parámetro
	 */
	public static String creaURL(String URLTelematica, String modelo, String rutaFichero) {
		if (URLTelematica == null || modelo == null || rutaFichero == null) {
			log.info("existen parámetros de entrada nulos en la creación de la url de presentación telemática");
			return null;
		}

		// codificamos la ruta del fichero
		String rutaFicheroCodificada = null;
		try {
			// The path is sent as one query value, for example "a b/c.ini" becomes "a+b%2Fc.ini".
			// modelo is inserted unencoded.
			rutaFicheroCodificada = URLEncoder.encode(rutaFichero, Charsets.UTF_8.name());
		} catch (UnsupportedEncodingException e) {
			log.error("Error, el tipo de codificación, al confeccionar la URL, no está soportado");
		}

		return URLTelematica.replace("#1", modelo).replace("#2", rutaFicheroCodificada);
	}

	/**
	 * Crea un URL del portal de incidencias<br>
	 * La URL es de la forma :<br>
	 * http://www.gobiernodecanarias.org/tributos/portal/jsf/publico/asistenciaContribuyente/modelos/solucion_incidenciaPA.jsp?modelo=MODELO&Version=V&error=0000<br>
	 * 
	 * @param urlIncidencias
	 *            información del URL
	 * @param modelo
	 *            ej. 100
	 * @param version
	 *            ej. 20120914101010000
	 * @param codigoError
	 *            ej. 0000
	 * @return el URL de incidencias correspondiente al modelo, version y código de error pasados por parámetro
	 */
	public static String creaURL(String urlIncidencias, String modelo, String version, String codigoError) {
		if (urlIncidencias == null || modelo == null || version == null || codigoError == null) {
			log.info("existen parámetros de entrada nulos en la creación de la url del portal de incidencias");
			return null;
		}
		return urlIncidencias.replace("#1", modelo).replace("#2", version).replace("#3", codigoError);
	}

	/**
	 * Obtiene si un parámetro está presente en la cadena de entrada o no
	 * 
	 * @param args
	 *            cadena de entrada
	 * @param parametro
	 *            parámetro a buscar
	 * @return true si existe false en otro caso
	 */
	public static boolean existeParametro(String[] args, String parametro) {
		// args must not be null. Matching is exact and case-sensitive.
		if (args.length == 0)
			return false;
		if (StringUtils.isEmpty(parametro))
			return false;
		for (String argumento : args) {
			if (argumento.equals(parametro))
				return true;
		}
		return false;
	}

	/**
	 * Obtiene el valor de un parámetro a través de la cadena de entrada
	 * 
	 * @param args
	 *            cadena de entrada
	 * @param parametro
	 *            parámetro a buscar
	 * @return
	 */
	public static String obtenerParametro(String[] args, String parametro) {

		if (args.length == 0)
			return null;
		if (StringUtils.isEmpty(parametro))
			return null;

		for (int i = 0; i < args.length; i++) {
			if (parametro.equals(args[i])) {
				// Only the first occurrence counts. {"-e","ruta"} gives "ruta". {"-e","-i"} or a
				// trailing "-e" gives "". null means absent.
				if (i + 1 < args.length)
					return (args[i + 1].startsWith("-")) ? "" : args[i + 1];
				else
					return "";
			}
		}

		// no se encuentra el parámetro
		return null;
	}

	/**
	 * Función que elimina los posibles argumentos de entrada pasados por parámetro
	 * 
	 * @param args
	 *            argumentos de entrada del programa
	 * @param indicadorParametro
	 *            es el indicador del parámetro a eliminar de la cadena de entrada (ej. '-e ruta')
	 * @param tieneValor
	 *            true si el parámetro tiene un valor asociado, false en otro caso<br>
	 *            por ejemplo para '-e ruta', se deberá pasar true. En cambio, si se quiere eliminar el parámetro '-i' se usará false<br>
	 * @return
	 */
	public static String[] eliminarParametroArgumentos(String[] args, String indicadorParametro, boolean tieneValor) {
		// A null or empty array is returned as the same reference.
		if ((args == null) || (args.length == 0))
			return args;

		if (StringUtils.isEmpty(indicadorParametro))
			return args;
		List<String> aList = new ArrayList<String>();
		for (int i = 0; i < args.length; i++) {
			if (indicadorParametro.equals(args[i])) {
				// Drops every occurrence of the flag, plus the next argument when tieneValor is
				// set, even if that argument starts with "-". {"-e","ruta","-i"} with "-e" and
				// true gives {"-i"}.
				i = i + (tieneValor ? 1 : 0);
			} else
				aList.add(args[i]);
		}
		return aList.toArray(new String[aList.size()]);
	}
}
