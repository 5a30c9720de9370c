package org.bravanor.ext.pa.transmisiones.comun.logica.managers;

import java.io.File;

import org.bravanor.ext.pa.comun.logica.manager.ModeloComunException;

/**
 * Manages the files of saved declarations. getDirBase and getDirDeclaraciones return separate
 * values.
 */
public interface GestorDeclaraciones {

	/**
	 * Sets the base directory that getDirBase returns.
	 */
	public abstract void setDirBase(File dirBase);

	public abstract File getDirBase();

	/**
	 * Elimina el directorio donde se almacenan las declaraciones
	 * correspondientes al modelo y ejercicio seleccionado.
	 */
	public abstract boolean eliminarDirectorioModeloEjercicioActual();

	/**
	 * Elimina el fichero de datos.
	 * 
	 * @param data
	 *            Identifica el DEC que se elimina.
	 * @throws ModeloComunException Si se produce algún error.
	 */
	public abstract void borrar(String data) throws ModeloComunException;

	/**
	 * @return El directorio donde se almacenan las declaraciones.
	 */
	public abstract File getDirDeclaraciones();
}
