/*
 * Holds one shared ModuloPA660Impl, created on the first getPA call from whatever working
 * directory was set before that call.
 */
package org.bravanor.ext.pa.mod660.logica;

import java.io.File;

import org.bravanor.ext.pa.mod660.logica.managers.impl.ModuloPA660Impl;

public class Locator
{
	private static ModuloPA660Impl pa=null;
	private static File directorioTrabajo=null;

	
	public static void setDirectorioTrabajo(File f){
		directorioTrabajo=f;
	}
	
	/**
	 *  obtiene la Impl del modulo PA
	 *
	 */
	public static ModuloPA660Impl getPA()
	{
		if (pa==null)
		{
			pa = new ModuloPA660Impl(directorioTrabajo) ;
		}
		return pa;
	}
}
