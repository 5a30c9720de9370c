package org.bravanor.ext.pa.transmisiones.comun.logica;

/**
 * Clase <code>ConstantesSeccionesSAF.java</code>
 * 
 */
public class ConstantesSeccionesSAF {

	/**
	 * Sección Datos Misceláneos
	 */
	public static final String SECCION_MISCELANEA = "9900";
	
	/**
	 * Sección Inicio
	 */
	public static final String SECCION_INICIO = "0000";
	
	/**
	 * Sección Datos Formulario SAF
	 */
	public static final String SECCION_SAF_FORMULARIO = "9000";
	
	/**
	 * Sección Datos Solicitante
	 */
	public static final String SECCION_SAF_INTERESADO = "9001";
	
	/**
	 * Sección Datos del Representante
	 */
	public static final String SECCION_SAF_REPRESENTANTE = "9002";
	
	/**
	 * Sección Datos del notificado
	 */
	public static final String SECCION_SAF_NOTIFICADO = "9003"; 
	
	/**
	 * Sección Identificación de la deuda
	 */
	public static final String SECCION_SAF_IDENTIFICACION_DEUDA = "9004";
	
	/**
	 * Sección datos bancarios para domiciliar propuesta de pago
	 */
	public static final String SECCION_SAF_DOMICILIACION_BANCARIA = "9005";
	
	/**
	 * Sección Causas aplazamiento / Fraccionamiento
	 */
	public static final String SECCION_SAF_CAUSAS = "9006";
	
	/**
	 * Sección Supuestos de aplazamiento / Fraccionamiento
	 */
	public static final String SECCION_SAF_SUPUESTOS = "9007";
	
	/**
	 * Sección Propuesta de pago
	 */
	public static final String SECCION_SAF_PROPUESTA_PAGO = "9008";
	
	/**
	 * Sección Documentación requerida
	 */
	public static final String SECCION_SAF_DOCUMENTACION_REQUERIDA = "9009";

}
