package org.bravanor.ext.pa.mod415.logica;

import org.bravanor.ext.pa.tributos.logica.ConfiguracionModelos;

/**
 * Constantes y propiedades de configuración de la funcionalidad referente al modelo 415.
 */
public class Configuracion extends ConfiguracionModelos {

    /**
     * Ejercicio de la funcionalidad.
     */
    public static final String EJERCICIO = "2020";

    /**
     * Código del modelo de la funcionalidad.
     */
    public static final String MODELO = "415";

    /**
     * Versión de la aplicación.
     */
    public static final String VERSION = "6.6.0";

    /**
     * Indica el ejercicio anterior a partir del cual se pode realizar la "Importación de ejercicios anteriores".
     */
    public static final int EJERCICIO_ANTERIOR_LIMITE_IMPORTACION = 2014;

    /**
     * Nombre de los iconos del Escudo del Modelo 415.
     */
    public static final String[] NOMBRE_ICONOS_ESCUDO_MODELO_415 = { "escudo415_16.gif", "escudo415_32.gif" };

    /**
     * Encabezamientos principales del modelo
     */
    public static final String[] ENCABEZADOS = { "Impuesto General Indirecto Canario",
            "Declaración Anual de Operaciones", "Económicas con Terceras Personas" };

    /**
     * Formato de datos del fichero corespondiente al fichero de datos de Mi modelo.
     */
    public static final String FORMATO_FICHERO_MI_MODELO_415 = "Modelo415_BOC_2015.xml";

    /**
     * Formato de datos del fichero adicional corespondiente al fichero de datos de Mi modelo.
     */
    public static final String FORMATO_FICHERO_ADICIONAL_MI_MODELO_415 = "Modelo415_BOC_2015_ADICIONAL.xml";

    /**
     * Elementos indicados en el fichero pzMap del Módulo de Impresión
     */
    public static final String ELEMENTOS_FICH_PZMAP_MODULO_IMPRESION = "RECORD";

}
