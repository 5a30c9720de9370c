package org.bravanor.ext.pa.mod422.logica;

import org.bravanor.ext.pa.tributos.logica.ConfiguracionModelos;

/**
 * Datos/Informacion de configuracion para el supuesto normativo, y que permiten especificar caracteristicas propias del modelo
 * 
 */
public class Configuracion extends ConfiguracionModelos {

    /**
     * Tax year, model number and application version are held as text, so they are compared and
     * joined as strings rather than numbers.
     */
    public static final String EJERCICIO = "2026";

    public static final String MODELO = "422";

    public static final String VERSION = "5.10.0";

    /**
     * Indicador para permitir devolución en una declaración de cualquier periodo del ejercicio
     */
    public final static boolean DEVOLUCION_CUALQUIER_PERIODO = Boolean.TRUE;

    /**
     * These are the four lines of the model heading, in the order they are listed.
     */
    public static final String[] ENCABEZADOS =
    { "IMPUESTO GENERAL INDIRECTO CANARIO", "SOLICITUD DE REINTEGRO DE COMPENSACIONES",
            "DE SUJETOS PASIVOS ACOGIDOS AL RÉGIMEN", "ESPECIAL DE AGRICULTURA Y GANADERÍA" };

    /**
     * codigo de parametro para el encabezado del modelo
     */
    public static final String PARAMETRO_ENCABEZADO_MODELO_4 = "encabezadoModelo4";

    /**
     * nombre impresion del modelo
     */
    public static final String JASPER_MODELO_422 = "modelo422.jasper";

    /** Texto a mostrar en la portada  */
    public static final String TEXTO_PORTADA = "<html>Solicitud de reintegro de compensaciones"
            + "<br>&nbsp;de sujetos pasivos acogidos al Régimen" + "<br>&nbsp;&nbsp;Especial de la Agricultura y Ganadería</html>";

    /**
     * These are the copy labels, with the taxpayer's copy listed first and the administration's
     * copy second.
     */
    public static final String[] EJEMPLARES =
    { "Ejemplar para el sujeto pasivo", "Ejemplar para la administración" };

}
