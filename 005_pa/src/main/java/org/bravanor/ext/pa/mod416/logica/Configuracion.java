/*
 * Constants for the model 416 declaration: the year, model, version and period that identify it,
 * report header texts, the report files printed together, the file names used when saving, and the
 * shield icon names. Extends ConfiguracionModelos.
 */
package org.bravanor.ext.pa.mod416.logica;

import org.bravanor.ext.pa.tributos.logica.ConfiguracionModelos;

public class Configuracion extends ConfiguracionModelos {
	
    /** Datos configuracion Modelo 416 Declaraci\u00f3n. */
    public static final String EJERCICIO = "2022";
    /**
     * Three digits, fitting the size 3 and digits-only pattern of Declaracion.Campos.MODELO.
     */
    public static final String MODELO = "416";
    /**
     * Five characters, within the eight that Declaracion.Campos.VERSION allows.
     */
    public static final String VERSION = "4.5.0";
    public static final String PERIODO = "0A";

    /** Cadenas de recursos. */
    public static final String[] ENCABEZADOS = {
    	"Impuesto General Indirecto Canario",
		"Declaraci\u00f3n Anual de Operaciones",
    	"Exentas del I.G.I.C."
    };
    
    /** Ficheros de Informe. */
    public static final String JASPER_PRESENTADOR = "presentador.jasper";
    /**
     * Every JASPER_ name is also listed in JASPERS_DECLARACION_416 below, so a new report file
     * must be added there too to be printed.
     */
    public static final String JASPER_DECLARANTE = "declarante.jasper";
    public static final String JASPER_DECLARADO = "declarado.jasper";
    public static final String JASPER_LISTA_DECLARADOS = "listadeclarados.jasper";
    public static final String JASPER_NUBES = "nubes.jasper";

    /** Colecciones para el evento imprimir. */
    public static final String[] JASPERS_DECLARACION_416 = { JASPER_PRESENTADOR,
    														 JASPER_DECLARANTE,
    														 JASPER_DECLARADO, 
    														 JASPER_LISTA_DECLARADOS,
    														 JASPER_NUBES };
	
    /** Formatos para guardar. */
    public static final String FORMATO_FICHERO_MI_MODELO_416 = "Modelo416.xml";
    public static final String FORMATO_FICHERO_ADICIONAL_MI_MODELO_416 = "Modelo416Adicional.xml";

    /** Escudo. */
    public static final String[] NOMBRE_ICONOS_ESCUDO_MODELO_416 = {
	    "escudo416_16.gif",
	    "escudo416_32.gif"
	};         
	
}
