/*
 * Holds fixed settings for model 421: form code, fiscal year, version, period type and refund
 * flag, plus header texts, copy labels, report template and format file names.
 */
package org.bravanor.ext.pa.mod421.logica;

import org.bravanor.ext.pa.tributos.logica.ConfiguracionModelos;

/**
 * Clase de configuración<br>
 * Establece una configuración inicial para el modelo.<br>
 *
 */
public class Configuracion extends ConfiguracionModelos {

    public static final String EJERCICIO = "2026";

    public static final String MODELO = "421";

    public static final String VERSION = "7.3.0";

    /**
     * Passed, with the declaration's period, to the validator's isUltimoPeriodo check.
     */
    public static final int TIPO_PERIODO = 2;

    /**
     * Boolean.FALSE unboxes to false; passed to the JFrameModelo421 constructor.
     */
    public static final boolean DEVOLUCION_CUALQUIER_PERIODO = Boolean.FALSE;

    public static final String[] ENCABEZADOS = new String[]{
            "IMPUESTO GENERAL INDIRECTO CANARIO",
            "RÉGIMEN SIMPLIFICADO",
            "AUTOLIQUIDACIÓN TRIMESTRAL"};

    public static final String[] EJEMPLARES = new String[]{
            "Ejemplar para el sujeto pasivo",
            "Ejemplar para la entidad colaboradora",
            "Ejemplar para el sobre anual"};

    public static final String[] FICHEROS_JASPER_MODELO_421 = new String[]{
            "modelo421Pagina1.jasper",
            "modelo421Nubes.jasper"};

    public static final String FICHERO_FORMATO_MI_MODELO_421 = "Modelo421.xml";

    public static final String TEXTO_PORTADA = "Régimen Simplificado";

}
