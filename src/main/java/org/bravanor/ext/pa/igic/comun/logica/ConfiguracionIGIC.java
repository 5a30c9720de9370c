package org.bravanor.ext.pa.igic.comun.logica;

import org.bravanor.ext.pa.tributos.logica.ConfiguracionModelos;

/**
 * Resource file names for the IGIC jasper report and the presentation format.
 */
public class ConfiguracionIGIC extends ConfiguracionModelos{

	/**
	 * El fichero jasper
	 */
	public static final String FICHERO_JASPER_MODELO_IGIC = "modeloIGIC.jasper"; 

	/**
	 * El fichero que describe el formato del modelo de presentación
	 */
	public static final String FICHERO_FORMATO_MI_MODELO_IGIC = "ModeloIGIC.xml";

}
