/*
 * Holds one shared PA module and one shared MI module, each built on first request with the stored
 * working directory.
 */
package org.bravanor.ext.pa.mod600.logica;

import java.io.File;

import org.bravanor.ext.pa.mod600.logica.managers.impl.ModuloMI600Impl;
import org.bravanor.ext.pa.mod600.logica.managers.impl.ModuloPA600Impl;


public class Locator{
	private static ModuloPA600Impl pa = null;
	private static ModuloMI600Impl mi = null;
	
	private static File directorioTrabajo = null;
	
	
	/**
	 * Must be called before the first getPA or getMI; once a module exists, changing the directory
	 * does not affect it.
	 */
	public static void setDirectorioTrabajo(File f){
		directorioTrabajo = f;
	}
	
	public static ModuloPA600Impl getPA(){
		if(pa == null)
			pa = new ModuloPA600Impl (directorioTrabajo);
		return pa;
	}
	
	public static ModuloMI600Impl getMI(){
		if(mi == null)
			mi = new ModuloMI600Impl (directorioTrabajo);
		return mi;
	}
}
