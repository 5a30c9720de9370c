/*
 * Holds fixed values for model 417: exercise year, model code, version, page headers, one report
 * file per page, icon file names and cover text.
 */
package org.bravanor.ext.pa.mod417.logica;

import org.bravanor.ext.pa.tributos.logica.ConfiguracionModelos;

public class Configuracion extends ConfiguracionModelos {

	public static final String EJERCICIO = "2023";
	/**
	 * This is the code that ControlModelo417SAF.getModelo returns.
	 */
	public static final String MODELO = "417";
	
	// Versión del modelo
	public static final String VERSION = "2.0.1";

	// Encabezados
	public static final String ENCABEZADOS[] = { "IMPUESTO GENERAL INDIRECTO CANARIO", "SUMINISTRO INMEDIATO DE INFORMACIÓN", "AUTOLIQUIDACIÓN" };

	// Ficheros Jasper
	public static final String[] FICHEROS_JASPER_MODELO_417 = new String[] { "modelo417pagina1.jasper", "modelo417pagina2.jasper",
		"modelo417pagina3.jasper", "modelo417pagina4.jasper", "modelo417pagina5.jasper" };

	public static final String[] NOMBRE_ICONOS_ESCUDO_MODELO_417 = new String[] {"escudo417_16.gif", "escudo417_32.gif"};
	
	/**
	 * The HTML markup centres the two phrases on separate lines.
	 */
	public static final String TEXTO_PORTADA = "<html><center>Suministro Inmediato de Información" + "</center>" + "<center>Autoliquidación</center></html>";

}
