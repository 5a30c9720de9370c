/*
 * Constant settings for model 412, built on ConfiguracionModelos: year, model and version strings,
 * header and cover texts, an XML file name, a minimum date and two Jasper template names.
 */
package org.bravanor.ext.pa.mod412.logica;

import org.bravanor.ext.pa.tributos.logica.ConfiguracionModelos;

public class Configuracion extends ConfiguracionModelos {

    public static final String EJERCICIO = "2026";

    public static final String MODELO = "412";

    public static final String VERSION = "6.7.1";

    public static final String[] ENCABEZADOS = {"IMPUESTO GENERAL INDIRECTO CANARIO", "AUTOLIQUIDACIÓN OCASIONAL"};

    public static final String TEXTO_PORTADA = "Autoliquidación ocasional";

    public static final String FORMATO_FICHERO_MI_MODELO_412 = "Modelo412.xml";

    /**
     * Kept as dd/MM/yyyy text rather than a date object, so any user must parse it.
     */
    public static final String FECHA_MINIMA_INTERESES_DEMORA = "01/01/1993";

    public static final String[] JASPER_MODELO_412 = new String[] {
        "modelo412pagina1.jasper",
        "modelo412pagina2.jasper"
    };
}
