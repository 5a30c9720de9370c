package org.bravanor.ext.pa.mod401.logica;

import java.io.File;

import org.bravanor.ext.pa.mod401.logica.managers.impl.ModuloPA401Impl;

/**
 * Servicio para obtener la instancia del componente de negocio para la logica de
 * la aplicacion.
 * 
 */
public class Locator {

	/*
	 * Objeto para la logica de negocio de las aplicaciones
	 */
	private static ModuloPA401Impl pa = null;

	private static File directorioTrabajo = null;

	public Locator() {
	}

	/**
	 * Only takes effect if called before the first getPA(); the instance already created keeps its
	 * directory.
	 */
	public static void setDirectorioTrabajo(File dir) {
		directorioTrabajo = dir;
	}

	/**
	 * Creates the instance lazily on first call, using whatever working directory is set at that
	 * moment (possibly null). Not synchronized.
	 */
	public static ModuloPA401Impl getPA() {
		if (pa == null) {
			pa = new ModuloPA401Impl(directorioTrabajo);
		}
		return pa;
	}
}
