/*
 * Shared constants for party roles, payment forms, a zero identifier and a colour for boxes that
 * cannot take focus.
 */
package org.bravanor.ext.pa.transmisiones.comun.logica;

import java.awt.Color;

public class ConstantesTransmisiones
{
    // ROLES
    public static final String CODIGO_SUJETO_PASIVO = "01";
    public static final String CODIGO_REPRESENTANTE = "02";
    public static final String CODIGO_TRANSMITENTE = "03";
    public static final String LITERAL_SUJETO_PASIVO = "sujeto pasivo";
    public static final String LITERAL_TRANSMITENTE = "transmitente";
    public static final String LITERAL_REPRESENTANTE = "representante";
    // FORMAS DE PAGO
    public static final String FPAGO_SIN_INGRESO = "00";
    public static final String FPAGO_EFECTIVO_ENTIDAD_COLABORADORA = "01";
    public static final String FPAGO_CARGO_EN_CUENTA = "02";
    public static final String FPAGO_TELEMATICO = "03";   
    public static final String FPAGO_FRACCIONADO_GENERAL = "04";    
	//GENERICOS
	public static final int IDENTIFICADOR_CERO = 0;
	public static final Color COLOR_RECUADRO_NO_ENFOCABLE = new Color(255,255,216);

   
    

	
}
