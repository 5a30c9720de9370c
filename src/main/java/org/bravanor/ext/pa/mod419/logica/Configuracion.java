/*
 * Holds fixed constants for model 419: year, model and version strings, the related entity model,
 * period, refund flag, header texts and print resource names, extending the shared model
 * configuration, with cover HTML built from the headers.
 */
package org.bravanor.ext.pa.mod419.logica;

import org.bravanor.ext.pa.tributos.logica.ConfiguracionModelos;

/**
 * Configuración del modelo 419
 *
 */
public class Configuracion extends ConfiguracionModelos {

	// Modelo
	public static final String EJERCICIO = "2026";
	public static final String MODELO = "419";
	public static final String VERSION = "4.11.0";
	public static final String MODELO_ENTIDAD = "418";
	public static final int PERIODO = 1;
	public static final boolean DEVOLUCION_CUALQUIER_PERIODO = true;
	/**
	 * Order matters: TEXTO_PORTADA reads indexes 1 and 2, so an array shorter than three entries
	 * fails during class initialization.
	 */
	public static final String[] ENCABEZADOS = { "Impuesto General Indirecto Canario",
			"R\u00e9gimen Especial del Grupo de Entidades", "Autoliquidaci\u00f3n Integrada" };

	// Impresión
	public static final String FORMATO_FICHERO_MI_MODELO_419 = "Modelo419.xml";
	public static final String ELEMENTOS_FICH_PZMAP_MODULO_IMPRESION = "RECORD";
	public static final String FICHERO_JASPER_MODELO_419 = "modelo419.jasper";
	public static final String FICHERO_JASPER_NUBES_MODELO_419 = "nubes419.jasper";

	// Portada
	public static final String TEXTO_PORTADA = "<html><center>" + ENCABEZADOS[1] + "</center>"
			+ "<center>" + ENCABEZADOS[2] + "</center>" + "</html>";

}
