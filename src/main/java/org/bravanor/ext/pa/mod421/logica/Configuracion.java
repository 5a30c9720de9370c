package org.bravanor.ext.pa.mod421.logica;

import org.bravanor.ext.pa.tributos.logica.ConfiguracionModelos;

/**
 * Constants for the 2022 model 421 form. Other code reads them directly, so changing a value
 * changes which stored declarations are accepted.
 */
public class Configuracion extends ConfiguracionModelos {

    /**
     * Stored or imported declarations whose ANY field differs from this value are skipped on read
     * and rejected on import.
     */
    public static final String EJERCICIO = "2022";

    public static final String MODELO = "421";
    /**
     * adaptaDeclaracion compares this part by part as integers, so it must stay three
     * dot-separated numbers.
     */
    public static final String VERSION = "6.7.2";

    public static final int TIPO_PERIODO = 2;

    /**
     * Boolean.FALSE is unboxed here, so the constant is the primitive false.
     */
    public static final boolean DEVOLUCION_CUALQUIER_PERIODO = Boolean.FALSE;

    public static final String[] ENCABEZADOS = {"IMPUESTO GENERAL INDIRECTO CANARIO", "RÉGIMEN SIMPLIFICADO", "AUTOLIQUIDACIÓN TRIMESTRAL"};

    public static final String[] EJEMPLARES = {"Ejemplar para el sujeto pasivo", "Ejemplar para la entidad colaboradora", "Ejemplar para el sobre anual"};

    /**
     * Nombres de los ficheros jasper que contienen los formatos para
     * generación del PDF del modelo
     */
    public static final String[] FICHEROS_JASPER_MODELO_421 = new String[]{"modelo421Pagina1.jasper", "modelo421Nubes.jasper"};

    /**
     * Nombres de los dos iconos del Escudo del Modelo
     */
    public static final String[] NOMBRE_ICONOS_ESCUDO_MODELO_421 = {"escudo421_16.gif", "escudo421_32.gif"};

    /**
     * Nombre del fichero que contiene los formatos para la pantalla de usuario
     * del modelo
     */
    public static final String FICHERO_FORMATO_MI_MODELO_421 = "Modelo421.xml";

    /**
     * Texto descriptivo que se muestra en el área de la portada cuando se
     * visualiza una declaración o una presentación
     */
    public static final String TEXTO_PORTADA = "Régimen Simplificado";

    public static final String CODIGO_ADMINISTRACION_ISLA_LA_PALMA = "38037";
    /**
     * Written as a regular-expression group of alternatives. Keep the parentheses and pipes when
     * adding codes.
     */
    public static final String MUNICIPIOS_LA_PALMA_AFECTADOS_VOLCAN = "(38024|38027|38045|38014)";
    /**
     * Same pattern form with a single code, so it can be used in the same way as the list above.
     */
    public static final String MUNICIPIO_LA_PALMA_FUENCALIENTE = "(38014)";
}
