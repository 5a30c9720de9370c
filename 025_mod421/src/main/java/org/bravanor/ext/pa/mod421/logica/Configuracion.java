package org.bravanor.ext.pa.mod421.logica;

import org.bravanor.ext.pa.tributos.logica.ConfiguracionModelos;

/**
 * Configuración del 421.
 * 
 */
public class Configuracion extends ConfiguracionModelos {

	/** Ejercicio en el que se usará este jar. */
	public static final String EJERCICIO = "2025";
	
	/** Modelo al que se asocia este jar. */
	public static final String MODELO = "421";				

	/** Versión del modelo. */
	public static final String VERSION = "7.2.1";				
	
	/** Tipo de periodo de este modelo (trimestral). */
	public static final int TIPO_PERIODO	= 2;
	
	/** Indica si este modelo permite devoluciones en cualquier periodo. */
	public static final boolean DEVOLUCION_CUALQUIER_PERIODO	= Boolean.FALSE;	
	
	/**
	 * Header lines of the form, one text per array entry.
	 */
	public static final String [] ENCABEZADOS = {"IMPUESTO GENERAL INDIRECTO CANARIO",
			"RÉGIMEN SIMPLIFICADO",
			"AUTOLIQUIDACIÓN TRIMESTRAL"};	
	
	/**
	 * One label per printed copy; there are three copies.
	 */
	public static final String [] EJEMPLARES   = {"Ejemplar para el sujeto pasivo", 
														"Ejemplar para la entidad colaboradora",
														"Ejemplar para el sobre anual"};	
	
	/**
	 * Two report files for model 421, given by file name.
	 */
	public static final String [] FICHEROS_JASPER_MODELO_421 = { "modelo421Pagina1.jasper", "modelo421Nubes.jasper" };
	
	public static final String[] NOMBRE_ICONOS_ESCUDO_MODELO_421 = { "escudo421_16.gif", "escudo421_32.gif" };
	
	/**
	 * Format file of model 421 for the MI mode.
	 */
	public static final String FICHERO_FORMATO_MI_MODELO_421 = "Modelo421.xml";

	/** Texto de la portada del modelo. */
	public static final String TEXTO_PORTADA = "Régimen Simplificado"; 

}
