package org.bravanor.ext.pa.mod412.logica;

import java.io.File;

import org.bravanor.ext.pa.mod412.logica.managers.impl.ModuloPA412Impl;

/**
 * Localizador central de todas las implementaciones para los Managers.
 * 
 */
public class Locator {

	private static ModuloPA412Impl pa = null;
	private static File directorioTrabajo = null;

	/**
	 * Permite establecer el directorio de trabajo que se asignará por defecto al
	 * campo {@link #directorioTrabajo} de los ficheros a generar.
	 * 
	 * @param dir
	 */
	public static void setDirectorioTrabajo(File dir) {
		directorioTrabajo = dir;
	}

	/**
	 * Manager del Modulo Principal de Autoliquidación del Modelo 412, creado
	 * la primera vez que se solicita
	 */
	public static ModuloPA412Impl getPA() {
		if (pa == null) {
			// The working directory is read only here. Calling setDirectorioTrabajo after the
			// first getPA leaves the existing manager unchanged.
			pa = new ModuloPA412Impl(directorioTrabajo);
		}
		return pa;
	}

}
