package org.bravanor.ext.pa.mod415.logica;

import org.bravanor.ext.pa.tributos.logica.ConstantesSeccionesComun;

/**
 * Clase con las constantes con los valores de las secciones para el Modelo 415
 *
 */
public class ConstantesSeccionesModelo extends ConstantesSeccionesComun {
	
	/** Sección del presentador */
	public static final String SECCION_PRESENTADOR = "00";
	
	/** Sección de declaración */
	public static final String SECCION_DECLARACION = "01";
	
	/** Sección de declarado */
	public static final String SECCION_DECLARADO = "02";
	
	/** Sección de inmueble */
	public static final String SECCION_INMUEBLE = "03";
}
