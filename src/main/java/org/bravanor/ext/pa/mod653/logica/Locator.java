/*
 * Lazily creates one shared ModuloPA653Impl. setDirectorioTrabajo must run before the first getPA,
 * because later changes do not reach the instance already created.
 */
package org.bravanor.ext.pa.mod653.logica;

import java.io.File;

import org.bravanor.ext.pa.mod653.logica.managers.impl.ModuloPA653Impl;

public class Locator {

	private static ModuloPA653Impl pa = null;
	private static File directorioTrabajo = null;
	 
	
	public static void setDirectorioTrabajo(File dir) {
		directorioTrabajo = dir;
	}
	
	
	public static ModuloPA653Impl getPA() {
		if ( pa == null )
			pa = new ModuloPA653Impl(directorioTrabajo);
		return pa;
	}

}
