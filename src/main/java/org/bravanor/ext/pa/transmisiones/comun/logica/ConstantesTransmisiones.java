package org.bravanor.ext.pa.transmisiones.comun.logica;

import java.awt.Color;

/**
 * Clase <code>ConstantesTransmisiones</code> con los códigos y literales relacionados con 
 * transmisiones patrimoniales onerosas / renuncias / alteraciones
 * 
 *
 */
public class ConstantesTransmisiones {

	/**
	 * Códigos tipo de sujeto
	 */
	public static final String CODIGO_SUJETO_PASIVO = "01";
	/**
	 * Codes are two-digit strings. The leading zero is part of the value, so compare them as text
	 * and not as numbers.
	 */
	public static final String CODIGO_REPRESENTANTE = "02";
	public static final String CODIGO_TRANSMITENTE = "03";
	
	/**
	 * Código de operación continuada
	 */
	public static final String CODIGO_OPERACION_CONTINUADA = "06";
	
	/**
	 * Literales por pantalla
	 */
	public static final String LITERAL_SUJETO_PASIVO = "sujeto pasivo";
	public static final String LITERAL_TRANSMITENTE = "transmitente";
	public static final String LITERAL_REPRESENTANTE = "representante";
	
	/**
	 * Literales para títulos apartados de intervinientes por pantalla
	 */
	public static final String DENOMINACION_SUJETOPASIVO = "(Sujeto pasivo)";
	/**
	 * Parenthesised labels that go after the section titles. DENOMINACION_SUJETOPASIVO above uses
	 * the same form.
	 */
	public static final String DENOMINACION_TRANSMITENTE = "(Transmitente)";
	public static final String DENOMINACION_REPRESENTANTE = "(Representante)";
	public static final String DENOMINACION_BIEN = "(Bien)";
	public static final String DENOMINACION_BIEN_OPERACION_CONTINUADA = "(Bien operacion continuada)";
	
	/**
	 * Códigos formas de Pago
	 */
	public static final String FPAGO_SIN_INGRESO = "00";
	/**
	 * These match the list in Autoliquidacion.setLimpiaFormaPago and the size of 2 on its
	 * FORMA_PAGO field, so a new code must also be two characters.
	 */
	public static final String FPAGO_EFECTIVO_ENTIDAD_COLABORADORA = "01";
	public static final String FPAGO_CARGO_EN_CUENTA = "02";
	public static final String FPAGO_TELEMATICO = "03";
	public static final String FPAGO_FRACCIONADO_GENERAL = "04";
	public static final String FPAGO_FRACCIONADO_ESPECIAL = "05";
	
	/**
	 * Impuesto del modelo
	 */
	public static final String IMPUESTO_TTPP = "TTPP";
	
	/**
	 * Fin de plazo de un mes
	 */
	public static final int FIN_PLAZO_UN_MES = 1;
	
	/**
	 * Identificador a 0
	 */
	public static final int IDENTIFICADOR_CERO = 0;
	
	/**
	 * Color del recuadro no enfocable
	 */
	public static final Color COLOR_RECUADRO_NO_ENFOCABLE = new Color(255, 255, 216);
}
