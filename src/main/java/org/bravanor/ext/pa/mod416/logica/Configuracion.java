/*
 * Holds the fixed values for the 416 declaration: the exercise year, model number, version and
 * period codes, three header texts, the report template file names and the XML file names.
 * Declarado reads EJERCICIO as the year it appends to operation dates.
 */
package org.bravanor.ext.pa.mod416.logica;

import org.bravanor.ext.pa.tributos.logica.ConfiguracionModelos;

public class Configuracion extends ConfiguracionModelos {	
	public static final String EJERCICIO = "2025";
	public static final String MODELO = "416";
	public static final String VERSION = "4.8.0";
	public static final String PERIODO = "0A";

	public static final String[] ENCABEZADOS = {
		"Impuesto General Indirecto Canario", "Declaración Anual de Operaciones", "Exentas del I.G.I.C."
	};

	/////////////////////// DECLARACION 416
	public static final String JASPER_PRESENTADOR = "presentador.jasper";
	public static final String JASPER_DECLARANTE = "declarante.jasper";
	public static final String JASPER_DECLARADO = "declarado.jasper";
	public static final String JASPER_LISTA_DECLARADOS = "listadeclarados.jasper";
	public static final String JASPER_NUBES = "nubes.jasper";	

	/**
	 * Groups the five template names in a fixed order: presenter, declarant, declared, declared
	 * list, then nubes.
	 */
	public static final String[] JASPERS_DECLARACION_416 = { JASPER_PRESENTADOR, JASPER_DECLARANTE, JASPER_DECLARADO, JASPER_LISTA_DECLARADOS, JASPER_NUBES }; 

	/////////////// MIMODELO
	public static final String FORMATO_FICHERO_MI_MODELO_416 = "Modelo416.xml";
	public static final String FORMATO_FICHERO_ADICIONAL_MI_MODELO_416 = "Modelo416Adicional.xml";
}
