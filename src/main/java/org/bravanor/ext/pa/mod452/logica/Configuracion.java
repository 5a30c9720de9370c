/*
 * Fixed identifiers and texts for model 452: the period codes, heading lines and cover text, the
 * report files for its two pages, and two per-page counts.
 */
package org.bravanor.ext.pa.mod452.logica;

import org.bravanor.ext.pa.tributos.logica.ConfiguracionModelos;

public class Configuracion extends ConfiguracionModelos {

	public static final String EJERCICIO 				= "2025";
	public static final String PERIODO 					= "0A";
	public static final String MODELO 					= "452";
	public static final String VERSION 					= "5.4.0";
	public static final String FECHA_PERIODO 			= "01/01/";
	
	public static final String[] ENCABEZADOS		= {
			
			"DECLARACIÓN ENTREGAS DE COMBUSTIBLES",
			"ARBITRIO SOBRE IMPORTACIONES Y ENTREGAS",
			"DE MERCANCÍAS EN LAS ISLAS CANARIAS"
			
													};

	/**
	 * Compiled JasperReports files, listed in page order.
	 */
	public final static String[]	FICHEROS_JASPER_MODELO_452			=	
																	{ 	
																		
																		"modelo452Pagina1.jasper",
																		"modelo452Pagina2.jasper" 
																		
																	};
	
	public static final String			TEXTO_PORTADA 					= "<html><center>A.I.E.M.</center><center>Entregas de combustible</center> </html>";
	public static final String			DENOMINACION_CORTA_MODELOS_AIEM	= "Arbitrio sobre Importaciones y Entregas de Mercancías";
	
	public static final int IDENTIFICACIONES_ENTREGA_EXENTA_PAGINA1			= 13;
	public static final int IDENTIFICACIONES_ENTREGA_EXENTA_PAGINA2			= 21;
	
}
