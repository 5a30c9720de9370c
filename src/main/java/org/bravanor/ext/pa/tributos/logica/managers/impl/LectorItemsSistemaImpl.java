package org.bravanor.ext.pa.tributos.logica.managers.impl;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.InputStream;
import java.io.InputStreamReader;

import org.bravanor.ext.pa.comun.configuracion.ConstantesBase;
import org.bravanor.ext.pa.tributos.utils.PAUtils;
import org.springframework.util.StringUtils;

/**
 * Lee los items desde el sistema de ficheros, a partir de un directorio base.
 */
public class LectorItemsSistemaImpl extends LectorItemsImpl {
	
    /**
     * Ruta base a partir de la cual estarán todos los ficheros
     */
    String rutaBase = null;
	/**
	 * @param rutaBase
	 */
	public LectorItemsSistemaImpl(String rutaBase) {
		this(rutaBase, true);
	}
	/**
	 * @param rutaBase
	 * @param itemVacioInicio
	 */
	public LectorItemsSistemaImpl(String rutaBase, boolean itemVacioInicio) {
		super(itemVacioInicio);
		this.rutaBase = rutaBase;
	}
	/**
	 * Devuelve la ruta a partir de la cual buscaremos los ficheros. Si no está establecida la ruta base o no tiene una
	 * estructura válida, devolvería el directorio actual
	 *
	 * @return
	 */
	private String getRutaBase() {
		String rutaBase = this.rutaBase;

		// Empty paths, paths that are not directories, and paths that throw all fall back to "./".
		// A directory such as "/datos/items" becomes its absolute path plus a trailing separator.
		if (StringUtils.isEmpty(rutaBase)) {
			rutaBase =  "." + File.separator;
		} else {
			try {
				File f = new File(rutaBase);
				if (!f.isDirectory()) {
					rutaBase = "." + File.separator;
				} else {
					String ruta = f.getAbsolutePath();
					if (!ruta.endsWith(File.separator))
						rutaBase = ruta + File.separator;
				}
			} catch (Exception e) {
				rutaBase = "." + File.separator;
			}
		}

		return rutaBase;
	}

	@Override
	protected InputStreamReader obtenerFicheroDatos(String codigoListaItems, Class<?> clase) {
		InputStream inputStream = null;
		try {
			// The path is resolved on every call. A missing file falls back to the model's own
			// copy on the class path; without one it returns null, which leeItems reports as a
			// ModeloComunException caused by a FileNotFoundException. Format XML files are still
			// read from the classpath.
			inputStream = new FileInputStream(getRutaBase() + codigoListaItems + ".txt");
		} catch (FileNotFoundException e) {
			inputStream = PAUtils.obtenerFicheroDatosModelo(codigoListaItems, rutaBase);
			if (inputStream == null) {
				return null;
			}
		}
		return new InputStreamReader(inputStream,
				ConstantesBase.JUEGO_CARACTERES_ISO_8859_1);
	}

}
