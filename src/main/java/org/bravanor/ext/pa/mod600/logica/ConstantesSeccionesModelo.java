package org.bravanor.ext.pa.mod600.logica;

/** Constantes con las secciones del modelo
 *
 */
public class ConstantesSeccionesModelo {
	//Datos relativos a la Identificaci\u00f3n de la Autoliquidaci\u00f3n.
	public static final String SECCION_IDENTIFICACION_AUTOLIQUIDACION = "01",
								//Datos relativos al Presentador de la Autoliquidaci\u00f3n.
							   SECCION_SUJETO_PASIVO = "01",
							   SECCION_ACTUACIONES_SUJETO_PASIVO = "01",
							   SECCION_REPRESENTANTE = "02", 
							   
							   //Datos relativos a la Adquisici\u00f3n de Bienes.
							   SECCION_TRANSMITENTE = "03",
							   
							   //Datos relativos a la Operaci\u00f3n.
							   SECCION_OPERACION = "04",
	
							   //Datos relativos al Bien adquirido en la operaci\u00f3n.
							   SECCION_BIEN = "05",
							   
							   //Datos relativos a las Operaciones asociadas (Operaciones
							   //Continuadas).
							   SECCION_OPERACION_CONTINUADA ="06",
							   
							   //Autoliquidaci\u00f3n donde se indicar\u00e1n las circunstancias
							   //correspondientes del documento presentado.
							   SECCION_AUTOLIQUIDACION = "07",

							   //Datos de car\u00e1cter general asociados al fichero telem\u00e1tico.
							   SECCION_MISCELANEA ="99";


}
