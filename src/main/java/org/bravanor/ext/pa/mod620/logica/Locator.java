package org.bravanor.ext.pa.mod620.logica;

import java.io.File;

import org.bravanor.ext.pa.mod620.logica.managers.impl.ModuloMI620Impl;
import org.bravanor.ext.pa.mod620.logica.managers.impl.ModuloPA620Impl;

/**
 * Este es un pequeño Service Locator que permite acceder a las instancias únicas
 * de los gestores desde el resto de clases del modelo. Las instancias se crean
 * la primera vez que se solicitan.
 * 
 */
public class Locator {
	
	private static ModuloPA620Impl pa = null;
	private static ModuloMI620Impl mi = null;
	private static File directorioTrabajo = null;
	
	
	/**
	 * Forzar el directorio actual de trabajo
	 * @param directorioTrabajo El directorio de trabajo a forzar
	 */
	public static void setDirectorioTrabajo( File directorioTrabajo ) {
		// Read only when a manager is first created. Instances already built keep the directory
		// they were given.
		Locator.directorioTrabajo = directorioTrabajo;
	}
	
	/**
	 * Obtener la referencia al gestor del programa anual para operar
	 * sobre el formulario
	 * @return La referencia al gestor del programa anual
	 */
	public static ModuloPA620Impl getPA() {
		// Built on first call with the directory set at that moment, which is null if the setter
		// was never called.
		if( pa == null )
			pa = new ModuloPA620Impl( directorioTrabajo );
		return pa;
	}
	
	/**
	 * Obtener la referencia al gestor del modelo interno para operar
	 * sobre el formulario
	 * @return La referencia al gestor del modelo interno
	 */
	public static ModuloMI620Impl getMI() {
		// Same rule as getPA: call setDirectorioTrabajo before the first call.
		if( mi == null )
			mi = new ModuloMI620Impl( directorioTrabajo );
		return mi;
	}
}
