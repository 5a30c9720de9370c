/*
 * Lazily creates and caches one instance of each module implementation, built with whatever
 * working directory is stored at that moment.
 */
package org.bravanor.ext.pa.mod420.logica;

import java.io.File;

import org.bravanor.ext.pa.mod420.logica.managers.impl.ModuloMI420Impl;
import org.bravanor.ext.pa.mod420.logica.managers.impl.ModuloPA420Impl;

public class Locator {

	private static ModuloPA420Impl pa = null;
	private static ModuloMI420Impl mi = null;
	private static File directorioTrabajo = null;

	/**
	 * Set this before the first getter call, because later changes leave instances that already
	 * exist untouched.
	 */
	public static void setDirectorioTrabajo(File f){
		directorioTrabajo = f;
	}
	
	public static ModuloPA420Impl getPA() {
		if (pa == null)
			pa = new ModuloPA420Impl(directorioTrabajo);
		return pa;
	}

	public static ModuloMI420Impl getMI() {
		if (mi == null)
			mi = new ModuloMI420Impl(directorioTrabajo);
		return mi;
	}
}
