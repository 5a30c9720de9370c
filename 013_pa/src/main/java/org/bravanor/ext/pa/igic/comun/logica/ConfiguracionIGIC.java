package org.bravanor.ext.pa.igic.comun.logica;

import org.bravanor.ext.pa.tributos.logica.ConfiguracionModelos;

/**
 * Esta clase contiene las configuraciones de todo el modelo IGIC.
 * 
 * 
 */

@SuppressWarnings("unchecked")
public class ConfiguracionIGIC extends ConfiguracionModelos
{
	/**
	 * File names of the model format, the compiled JasperReports template and the client copy of
	 * the self-assessment.
	 */
	public static final String FICHERO_FORMATO_MI_MODELO_IGIC = "ModeloIGIC.xml";
	public static final String FICHERO_JASPER_MODELO_IGIC = "modeloIGIC.jasper";
	public static final String FICHERO_COPIA_AUTOLIQUIDACION = "copiaPT.pdf"; 
}
