/*
 * Test helper that loads text from classpath resources or disk files, writes byte, string or
 * line-list content into an existing directory, logs message lists, and turns a resource file into
 * an argument array. Writers and directory-based readers pass their path through
 * normalizaDirectorio, which rejects an empty path and ensures a trailing slash so the file name
 * can be appended directly. Readers use classpath lookup relative to the given Class when it is
 * not null, and plain filesystem access otherwise. getArgumentosMI builds on
 * leerFicheroConCaracteresFinLinea and splits its line-preserving text into one argument per line.
 * I/O failures are rethrown as ModeloComunException carrying only the original message.
 */
package org.bravanor.ext.pa.tributos.utils;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.List;
import java.util.StringTokenizer;

import org.apache.commons.io.FileUtils;
import org.apache.commons.lang.StringUtils;
import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.bravanor.ext.pa.comun.logica.manager.ModeloComunException;
import org.bravanor.ext.pa.tributos.logica.ConfiguracionModelos;

public class UtilidadesTest {

	/**
	 * Used by mostrarMensajes to print each message at info level.
	 */
	Logger log = LogManager.getLogger(UtilidadesTest.class);

	// /////////////////////////////////////////////////////////
	// CONSTANTES
	// ///////////////////////////////////////////////////////// 
	public static String DIRECTORIO_BASE_PRUEBAS = "C:/Temp/modelo";

	public String DIRECCION_PROXY = "";

	public String PUERTO_PROXY = "";

	public String USUARIO = "";

	public String PASS = "";

	// /////////////////////////////////////////////////////////
	// METODOS PRINCIPALES
	// /////////////////////////////////////////////////////////

	public String getContenido(Class<?> clase, String rutaFichero) throws ModeloComunException {

		if (clase == null) {
			throw new ModeloComunException("La 'clase' NO puede ser nula");
		}
		if (StringUtils.isEmpty(rutaFichero)) {
			throw new ModeloComunException("La 'ruta' al fichero NO puede ser nula/vacia");
		}

		String contenido = null;
		File fichero = null;

		try {
			// The resource is looked up relative to the class's package unless the path starts
			// with a slash, and the URL path is turned into a File, so the resource must be a
			// plain file on disk; a missing resource gives null here and the resulting
			// NullPointerException ends in the generic catch below.
			fichero = new File(clase.getResource(rutaFichero).getFile());
			// The whole file is read in one call, line endings included, with the charset held in
			// ConfiguracionModelos.
			contenido = FileUtils.readFileToString(fichero, ConfiguracionModelos.JUEGO_CARACTERES_ISO_8859_1);
		} catch (IOException ioe) {
			throw new ModeloComunException(ioe.getMessage());
		} catch (Exception e) {
			throw new ModeloComunException(e.getMessage());
		}

		return contenido;
	}

	public void mostrarMensajes(List<?> mensajes) {

		// A null or empty list logs nothing, not even the count.
		if (mensajes != null && mensajes.size() > 0) {
			log.info("Nº mensajes error: " + mensajes.size());
			for (Object obj : mensajes) {
				log.info(obj);
			}
		}
	}

	public void guardarEnFichero(String rutaFichero, String nombreFichero, byte[] contenido)
			throws ModeloComunException {

		if (StringUtils.isEmpty(nombreFichero))
			throw new ModeloComunException("El 'nombre del fichero' NO puede ser nulo/vacio");

		if (contenido == null)
			throw new ModeloComunException("El 'contenido' NO puede ser nulo/vacio");

		String directorio = normalizaDirectorio(rutaFichero);

		// Only the directory is checked; it is never created, and an existing file with the same
		// name is overwritten.
		if (!new File(directorio).exists()) {
			throw new ModeloComunException("La 'ruta al fichero' " + rutaFichero + " NO existe");
		}

		FileOutputStream fos = null;

		try {
			fos = new FileOutputStream(new File(directorio + nombreFichero));
			fos.write(contenido);
			fos.close();
		} catch (IOException ioe) {
			throw new ModeloComunException(ioe.getMessage());
		} finally {
			// Closes the stream if the write failed before the close in the try block was reached.
			if (fos != null) {
				try {
					fos.close();
				} catch (IOException ioe) {
					throw new ModeloComunException(ioe.getMessage());
				}
			}
		}
	}

	public void guardarEnFichero(String rutaFichero, String nombreFichero, String contenido)
			throws ModeloComunException {

		// Uses the platform default charset, and a null contenido throws NullPointerException here
		// rather than the ModeloComunException of the byte overload.
		guardarEnFichero(rutaFichero, nombreFichero, contenido.getBytes());
	}

	public void guardarEnFichero(String rutaFichero, String nombreFichero, byte[] contenido, Charset charset)
			throws ModeloComunException {

		if (StringUtils.isEmpty(nombreFichero))
			throw new ModeloComunException("El 'nombre del fichero' NO puede ser nulo/vacio");

		if (contenido == null)
			throw new ModeloComunException("El 'contenido' NO puede ser nulo");

		if (charset == null)
			throw new ModeloComunException("El conjunto de caracteres NO puede ser nulo");

		String directorio = normalizaDirectorio(rutaFichero);

		if (!new File(directorio).exists()) {
			throw new ModeloComunException("La 'ruta al fichero' " + rutaFichero + " NO existe");
		}

		BufferedWriter bw = null;

		try {
			bw = new BufferedWriter(new OutputStreamWriter(
					new FileOutputStream(new File(directorio + nombreFichero)), charset));
			// The bytes are decoded with charset and re-encoded by the writer with the same
			// charset, so text written this way keeps the characters that charset can represent.
			bw.write(new String(contenido, charset));
		} catch (IOException ioe) {
			throw new ModeloComunException(ioe.getMessage());
		} finally {
			if (bw != null) {
				try {
					bw.close();
				} catch (IOException ioe) {
					throw new ModeloComunException(ioe.getMessage());
				}
			}
		}
	}

	public void guardarEnFichero(String rutaFichero, String nombreFichero, String contenido, Charset charset)
			throws ModeloComunException {

		// Unlike the byte[] overload, empty text is rejected, so an empty file cannot be written
		// through this method.
		if (StringUtils.isEmpty(contenido))
			throw new ModeloComunException("El 'contenido' del fichero NO puede ser nulo/vacio");

		if (charset == null)
			throw new ModeloComunException("El conjunto de caracteres NO puede ser nulo");

		guardarEnFichero(rutaFichero, nombreFichero, contenido.getBytes(charset), charset);
	}

	public void guardarEnFichero(String rutaFichero, String nombreFichero, ArrayList<String> contenido)
			throws ModeloComunException {

		if (StringUtils.isEmpty(nombreFichero))
			throw new ModeloComunException("El 'nombre del fichero' NO puede ser nulo/vacio");

		if (contenido == null || contenido.size() == 0)
			throw new ModeloComunException("El 'contenido' NO puede ser nulo/vacio");

		String directorio = normalizaDirectorio(rutaFichero);

		if (!new File(directorio).exists()) {
			throw new ModeloComunException("La 'ruta al fichero' " + rutaFichero + " NO existe");
		}

		BufferedWriter bw = null;

		try {

			// No charset is given, so the writer uses the platform default.
			bw = new BufferedWriter(new OutputStreamWriter(new FileOutputStream(new File(directorio + nombreFichero))));

			for (String str : contenido) {
				// Each entry gets a '\n' and then the system line separator, so on Windows the
				// list ["a", "b"] is written as "a\n\r\nb\n\r\n".
				bw.write(str + '\n');
				bw.newLine();
			}

			bw.close();
		} catch (IOException ioe) {
			throw new ModeloComunException(ioe.getMessage());
		} finally {
			if (bw != null) {
				try {
					bw.close();
				} catch (IOException ioe) {
					throw new ModeloComunException(ioe.getMessage());
				}
			}
		}
	}

	public String leerFichero(String rutaFichero, String nombreFichero) throws ModeloComunException {

		return leerFichero(null, rutaFichero, nombreFichero);
	}

	public String leerFichero(Class<?> clase, String rutaFichero, String nombreFichero) throws ModeloComunException {

		if (StringUtils.isEmpty(nombreFichero)) {
			throw new ModeloComunException("El 'nombre del fichero' NO puede ser nulo/vacio");
		}

		String directorio = normalizaDirectorio(rutaFichero);

		File f = null;

		// Existence checks are made only for disk files; for classpath reads a missing resource
		// surfaces as an exception when the reader is built.
		if (clase == null) {
			f = new File(directorio);
			if (!f.exists()) {
				throw new ModeloComunException("La 'ruta al fichero' " + rutaFichero + " NO existe");
			}

			f = new File(directorio + nombreFichero);
			if (!f.exists()) {
				throw new ModeloComunException("El 'fichero' " + nombreFichero + " NO existe");
			}
		}

		String linea = null;
		StringBuilder sb = new StringBuilder();
		BufferedReader br = null;

		try {
			// With a class, the normalized directory plus name is resolved as a resource path, for
			// example "recursos" and "p.txt" become "recursos/p.txt"; both sources are decoded
			// with the platform default charset.
			br = new BufferedReader(
					new InputStreamReader(clase != null ? clase.getResourceAsStream(directorio + nombreFichero)
							: new DataInputStream(new FileInputStream(directorio + nombreFichero))));
			// readLine drops line terminators and nothing is added back, so "a\r\nb" comes back as
			// "ab"; use leerFicheroConCaracteresFinLinea when line breaks matter.
			while ((linea = br.readLine()) != null) {
				sb.append(linea);
			}
		} catch (IOException ioe) {
			throw new ModeloComunException(ioe.getMessage() + "\nError en la lectura del fichero: '"
					+ directorio + nombreFichero + "'");
		} catch (Exception e) {
			throw new ModeloComunException(e.getMessage());
		} finally {
			if (br != null) {
				try {
					br.close();
				} catch (IOException ioe) {
					throw new ModeloComunException(ioe.getMessage());
				}
			}
		}

		return sb.toString();
	}

	/**
	 * @param clase
	 * @param rutaFichero
	 * @param nombreFichero
	 * @return el contenido del fichero pasado, conservando las caracteres de final de linea
	 * @throws ModeloComunException
	 */
	public String leerFicheroConCaracteresFinLinea(Class<?> clase, String rutaFichero, String nombreFichero)
			throws ModeloComunException {

		if (StringUtils.isEmpty(nombreFichero)) {
			throw new ModeloComunException("El 'nombre del fichero' NO puede ser nulo/vacio");
		}

		String directorio = normalizaDirectorio(rutaFichero);

		File f = null;

		if (clase == null) {
			f = new File(directorio);
			if (!f.exists()) {
				throw new ModeloComunException("La 'ruta al fichero' " + rutaFichero + " NO existe");
			}

			f = new File(directorio + nombreFichero);
			if (!f.exists()) {
				throw new ModeloComunException("El 'fichero' " + nombreFichero + " NO existe");
			}
		} else {
			try {
				// Same resource-to-File conversion as getContenido, so a missing resource raises
				// NullPointerException, which is rethrown with its message.
				f = new File(clase.getResource(directorio + nombreFichero).getFile());
			} catch (Exception e) {
				throw new ModeloComunException(e.getMessage());
			}
		}

		try {
			return FileUtils.readFileToString(f, ConfiguracionModelos.JUEGO_CARACTERES_ISO_8859_1);
		} catch (IOException ioe) {
			throw new ModeloComunException(ioe.getMessage());
		} catch (Exception e) {
			throw new ModeloComunException(e.getMessage());
		}
	}

	private String normalizaDirectorio(String rutaFichero) throws ModeloComunException {

		if (StringUtils.isEmpty(rutaFichero))
			throw new ModeloComunException("La 'ruta al fichero' NO puede ser nula/vacia");

		rutaFichero.replaceAll("\\+", "/");
		// Appends a slash only when the last character is not one, for example "C:/Temp/modelo"
		// becomes "C:/Temp/modelo/" while "recursos/" is returned unchanged.
		return (rutaFichero.substring(rutaFichero.length() - 1).equals("/") ? rutaFichero : rutaFichero + "/");
	}

	public String[] getArgumentosMI(Class<?> clase, String directorioRecursos, String nombreFichero)
			throws ModeloComunException {

		if (clase == null)
			throw new ModeloComunException("La clase no puede ser nula");

		if (StringUtils.isEmpty(directorioRecursos))
			throw new ModeloComunException("El directorio de recursos no puede ser nulo/vacío");

		if (StringUtils.isEmpty(nombreFichero))
			throw new ModeloComunException("El nombre del fichero no puede ser nulo/vacío");

		// Lectura de los parametros de ejecucion a partir de fichero
		final String parametros = leerFicheroConCaracteresFinLinea(clase, directorioRecursos, nombreFichero);
		// Both '\r' and '\n' act as separators and runs of them produce no empty tokens, so
		// "a\r\nb\r\n\r\nc" yields exactly "a", "b" and "c".
		StringTokenizer st = new StringTokenizer(parametros, "\r\n", false);

		// countTokens is zero when the file is empty or holds only line breaks, which is reported
		// as an error instead of returning an empty array.
		if (st == null || st.countTokens() <= 0)
			throw new ModeloComunException("Conjunto de parámetros erróneo, no puede ser nulo/vacío");

		int i = 0;
		// The array is sized before any token is consumed, since countTokens only counts the
		// tokens still remaining.
		String[] args = new String[st.countTokens()];

		while (st.hasMoreElements()) {
			args[i] = (String) st.nextElement();
			i++;
		}

		return args;
	}
}
