package org.bravanor.ext.pa.tributos.logica;

/**
 * Section codes are two-digit strings, so compare them with equals, not as numbers.
 */
public class ConstantesSeccionesComun {

	/**
	 *  Sección que se muestra por defecto al iniciar el programa.
	 *  
	 */
	public static final String SECCION_INICIO = "00";

	/**
	 *  Sección 98 Formulario-SAF.
	 */
	public static final String SECCION_FORMULARIO_SAF     = "98";
	
	/**
	 *  Sección 99 de miscelánea.
	 *  
	 */
	public static final String SECCION_MISCELANEA = "99";
}
