package org.bravanor.ext.pa.igic.comun.logica;

import java.io.File;

import org.bravanor.ext.pa.igic.comun.logica.managers.EspecificaIGIC;
import org.bravanor.ext.pa.igic.comun.logica.managers.impl.IGICModuloMIImpl;
import org.bravanor.ext.pa.igic.comun.logica.managers.impl.IGICModuloPAImpl;

/**
 * Static holder of the IGIC modules. The modules are created lazily without synchronisation.
 */
public class Locator {
	
	private static IGICModuloPAImpl pa = null;
	
	private static IGICModuloMIImpl mi = null;
	
	private static EspecificaIGIC genericaIgic = null;
	
	private static File directorioTrabajo = null;

	/**
	 * Establece la implementación de la clase genérica
	 * de la asociadas al aspecto de cada impuesto
	 * @param g
	 */
	public static void setEspecificaIGIC(EspecificaIGIC g){
		genericaIgic = g;
	}

	/**
	 * Recupera la implementación de la clase genérica
	 * de la asociadas al aspecto de cada impuesto
	 */
	public static EspecificaIGIC getEspecificaIGIC(){
		return genericaIgic;
	}

	public static void setDirectorioTrabajo(File f){
		directorioTrabajo = f;
	}
	
	public static IGICModuloPAImpl getPA(){
		if(pa == null){
			// Built once with the EspecificaIGIC current at the first call. Setting another one
			// later has no effect on it.
			pa = new IGICModuloPAImpl(genericaIgic);
		}
		return pa;
	}
	
	public static IGICModuloMIImpl getMI(){
		if(mi == null){
			// Built once with the EspecificaIGIC and working directory set at the first call.
			// Later setters do not reach it.
			mi = new IGICModuloMIImpl(genericaIgic, directorioTrabajo);
		}
		return mi;
	}
	
}
