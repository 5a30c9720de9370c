package org.bravanor.ext.pa.transmisiones.comun.utils;

import java.io.File;

import org.apache.log4j.Logger;
import org.bravanor.ext.pa.tributos.utils.PAUtils;

/**
 * Clase que hereda de PAUtils con los parametros comunes a transmisiones
 * 
 */
public class PAUtilsTransmisiones extends PAUtils{

	static Logger log = Logger.getLogger(PAUtilsTransmisiones.class);
	
	/**
	 * Returns the absolute path always ending in the separator, or null for a null file.
	 */
	public static String getNombreDir(File f) {
    	if (f == null) return null;
    	String rut = f.getAbsolutePath();
    	if (!rut.endsWith(File.separator)) rut+=File.separator;
    	return rut;
    }
	
	
}
