/*
 * Defines the two-digit string codes that identify the sections of the IGIC form, added to the
 * constants inherited from the parent class.
 */
package org.bravanor.ext.pa.igic.comun.logica;

import org.bravanor.ext.pa.tributos.logica.ConstantesSeccionesComun;

/**
 * Identificadores de las secciones del modelo del IGIC.
 *
 */
public class ConstantesSeccionesModelo extends ConstantesSeccionesComun {
	/**
	 * Codes are zero-padded two-character strings that run in order from 00 to 04.
	 */
	public static final String SECCION_ADMINISTRACION = "00";
	public static final String SECCION_PERIODO_DECLARACION = "01";
	public static final String SECCION_DATOS_IDENTIFICATIVOS = "02";
	public static final String SECCION_AUTOLIQUIDACION = "03";
	public static final String SECCION_TIPO_RESULTADO = "04";
}
