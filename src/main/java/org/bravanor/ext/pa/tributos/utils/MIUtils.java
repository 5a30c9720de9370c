package org.bravanor.ext.pa.tributos.utils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.util.List;

import org.apache.commons.lang.StringUtils;
import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.bravanor.ext.pa.tributos.logica.ConfiguracionModelos;
import org.bravanor.ext.pa.tributos.logica.dto.Mensaje;

/**
 * Inherits the ControlUtils helpers. This log field hides the parent's logger.
 */
public class MIUtils extends ControlUtils {

	static Logger log = LogManager.getLogger(MIUtils.class);

	/**
	 * Parámetros del módulo de Impresión
	 */
	public final static int OPCION_BORRADOR = 1;

	public final static int OPCION_OFICIAL_IMPRESO = 2;

	public final static int OPCION_TELEMATICA = 3;

	public final static int OPCION_TELEMATICA_Y_COPIA = 4;

	public final static String BORRADOR = "B";

	public final static String IMPRESO = "I";

	public final static String PRESENTACION_TELEMATICA = "T";

	public final static String PRESENTACION_TELEMATICA_Y_COPIA = "A";

	/**
	 * The whole string must be exactly one of these letters. The telematic-only set leaves out I.
	 */
	private final static String OPCIONES_MODULO_IMPRESION = "^[ITAB]$";

	private final static String OPCIONES_MODULO_IMPRESION_SOLO_TELEMATICA = "^[TAB]$";

	public static boolean isOpcionMIValida(String opcion) {
		return (StringUtils.isEmpty(opcion)) ? false : opcion.matches(OPCIONES_MODULO_IMPRESION);
	}

	public static boolean isOpcionMISoloTelematicaValida(String opcion) {
		return (StringUtils.isEmpty(opcion)) ? false : opcion.matches(OPCIONES_MODULO_IMPRESION_SOLO_TELEMATICA);
	}

	/**
	 * Función que permite obtener una opción del módulo de impresión pasada como un STRING<br>
	 * Es importante respetar los posibles valores de entrada, pues en caso contrario se devolverá 0<br>
	 * 
	 * @param opt
	 *            opción de entrada, descrita en la cabecera de la función
	 * @return
	 */
	public static int creaOpcion(String opt) {
		// en el empty se devuelve 0
		// en el default se devuelve cualquier otra opción no válida
		if (StringUtils.isEmpty(opt))
			return 0;
		// Case-sensitive. "b" or any unknown text gives 0, which is never a valid OPCION_ value.
		if (BORRADOR.equals(opt))
			return OPCION_BORRADOR;
		else if (IMPRESO.equals(opt))
			return OPCION_OFICIAL_IMPRESO;
		else if (PRESENTACION_TELEMATICA.equals(opt))
			return OPCION_TELEMATICA;
		else if (PRESENTACION_TELEMATICA_Y_COPIA.equals(opt))
			return OPCION_TELEMATICA_Y_COPIA;
		else
			return 0;
	}

	/**
	 * Guarda el impreso
	 * 
	 * @param fimpreso
	 *            fichero
	 * @param impreso
	 *            información en bytes
	 * @throws IOException
	 */
	public static void guardaImpreso(File fimpreso, byte[] impreso) throws IOException {
		// Overwrites the file and writes the bytes as they are.
		FileOutputStream fos = new FileOutputStream(fimpreso);
		fos.write(impreso);
		fos.close();
	}

	/**
	 * Guarda los errores en un fichero
	 * 
	 * @param ferrores
	 *            file donde se escribirán los errores
	 * @param mensajes
	 *            errores a escribir en el fichero
	 * @throws IOException
	 */
	public static void copiaErrores(File ferrores, List<Mensaje> mensajes) throws IOException {
		FileOutputStream fos = new FileOutputStream(ferrores);
		OutputStreamWriter out = new OutputStreamWriter(fos, ConfiguracionModelos.JUEGO_CARACTERES_ISO_8859_1);
		for (Mensaje mensaje : mensajes) {
			// solo los mensajes de tipo 1
			if (1 == mensaje.getTipo()) {
				StringBuffer sb = new StringBuffer(mensaje.getCodigo());
				sb.append(" - ").append(mensaje.getDescripcion());
				// una por línea
				sb.append(System.getProperty("line.separator"));
				out.write(sb.toString());
			}
		}
		out.close();
	}

	/**
	 * Copia un texto de error genérico en un fichero
	 * 
	 * @param ferrores
	 *            fichero donde se volcará el valor
	 * @param textoError
	 *            texto del error
	 * @throws IOException
	 */
	public static void copiaTextoError(File ferrores, String textoError) throws IOException {
		FileOutputStream fos = new FileOutputStream(ferrores);
		OutputStreamWriter out = new OutputStreamWriter(fos, ConfiguracionModelos.JUEGO_CARACTERES_ISO_8859_1);
		// Overwrites the file with the text as it is, with no added line separator.
		StringBuffer sb = new StringBuffer(textoError);
		out.write(sb.toString());
		out.close();
	}

	public static void imprimeErroresConsola(List<Mensaje> mensajes) {
		for (Mensaje mensaje : mensajes) {
			StringBuffer sb = new StringBuffer(mensaje.getCodigo());
			sb.append(" - ").append(mensaje.getDescripcion());
			sb.append(System.getProperty("line.separator"));
			// println adds a line break after the separator already appended, so each message is
			// followed by a blank line. Messages of every type are printed.
			System.err.println(sb.toString());
		}
	}
}
