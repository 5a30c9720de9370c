package org.bravanor.ext.pa.mod415.logica;

import org.bravanor.ext.pa.tributos.logica.ConfiguracionModelos;

/**
 * Clase con la configuración relacionada con la gestión específica del Modelo 415.
 */
public class Configuracion extends ConfiguracionModelos {

    /**
     * Kept as text: together with MODELO it names the data directory from which Mod347To415 builds
     * its item reader.
     */
    public static final String EJERCICIO = "2024";

    public static final String MODELO = "415";

    public static final String VERSION = "6.10.1";

    /**
     * An int, unlike EJERCICIO, so it can be compared with other years as a number.
     */
    public static final int EJERCICIO_ANTERIOR_LIMITE_IMPORTACION = 2014;
    
	/** Iconos del escudo del modelo 415 */
	public static final String[] NOMBRE_ICONOS_ESCUDO_MODELO_415 = {"escudo415_16.gif", "escudo415_32.gif"};
	

	/** Cadena del encabezado */
	public static final String[] ENCABEZADOS = {"Impuesto General Indirecto Canario", "Declaración Anual de Operaciones", "Económicas con Terceras Personas"};	

    /** Nombre del fichero XML con el formato Mi Modelo 415 */
    public static final String FORMATO_FICHERO_MI_MODELO_415 = "Modelo415_BOC_2015.xml";
    
    /** Nombre del fichero XML con el formato adicional de Mi Modelo 415 */
    public static final String FORMATO_FICHERO_ADICIONAL_MI_MODELO_415 = "Modelo415_BOC_2015_ADICIONAL.xml";

    /** Cadena utilizada en el fichero map de impresión */
    public static final String ELEMENTOS_FICH_PZMAP_MODULO_IMPRESION = "RECORD";

    /** Códigos de los entes sin personalidad jurídica */
    public static final Integer[] ENTES_SIN_PERSONALIDAD_JURIDICA = {1105, 1111, 1108, 1109, 1110};
}
