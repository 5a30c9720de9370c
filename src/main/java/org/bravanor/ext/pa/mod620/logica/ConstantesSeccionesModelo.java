/*
 * Gives each section of the form a two-digit code held as a String, so codes compare with equals
 * rather than numerically.
 */
package org.bravanor.ext.pa.mod620.logica;

public class ConstantesSeccionesModelo {
	
	public static final String SECCION_INICIO = "00";
	public static final String SECCION_IDENTIFICACION_AUTOLIQUIDACION = "01";
	/**
	 * SECCION_IDENTIFICACION_AUTOLIQUIDACION and SECCION_SUJETO_PASIVO share "01", so a code alone
	 * does not tell those two sections apart.
	 */
	public static final String SECCION_SUJETO_PASIVO = "01";
	public static final String SECCION_REPRESENTANTE = "02";
	public static final String SECCION_TRANSMITENTE = "03";
	public static final String SECCION_MEDIO_TRANSPORTE = "04";
	public static final String SECCION_AUTOLIQUIDACION_COMPLEMENTARIA = "08";
	public static final String SECCION_AUTOLIQUIDACION_FUERA_PLAZO = "09";
	public static final String SECCION_AUTOLIQUIDACION_TIPO_OPERACION = "10";
	public static final String SECCION_AUTOLIQUIDACION = "11";
	public static final String SECCION_AUTOLIQUIDACION_FORMA_PAGO = "12";
	public static final String SECCION_CONTRATO_COMPRA_VENTA = "13";
	public static final String SECCION_MISCELANEA = "99";
	public static final String SECCION_OPERACIONES_INTERNAS = "77";
	
}
