package org.bravanor.ext.pa.mod450.logica;

import org.bravanor.ext.pa.tributos.logica.ConfiguracionModelos;

/**
 * Definición de los valores de configuración general del M450.
 */
public class Configuracion extends ConfiguracionModelos {
    /**
     * Código del ejercicio al que hace referencia este modelo.
     */
    public static final String EJERCICIO = "2026";

    /**
     * Código del modelo.
     */
    public static final String MODELO = "450";

    /**
     * Indica la versión de la aplicación.
     */
    public static final String VERSION = "5.6.0";

    /**
     * Tipo de periodo de la declaración.
     */
    public static final int TIPO_PERIODO = 2;

    /**
     * Indica si se pueden hacer devoluciones en cualquier trimestre.
     */
    public static final boolean DEVOLUCION_CUALQUIER_PERIODO = Boolean.FALSE;

    /**
     * Líneas de encabezado de página.
     */
    public static final String[] ENCABEZADOS = { "ARBITRIO SOBRE IMPORTACIONES",
            "Y ENTREGAS DE MERCANÍAS", "EN LAS ISLAS CANARIAS",
            "AUTOLIQUIDACIÓN TRIMESTRAL" };

    /**
     * Textos de los ejemplares del modelo.
     */
    public static final String[] EJEMPLARES = {
            "Ejemplar para el sujeto pasivo", "Ejemplar para la entidad colaboradora",
            "Ejemplar para el sobre anual" };

    /**
     * Ficheros de definición JASPER del modelo 450.
     */
    public static final String[] FICHEROS_JASPER_MODELO_450 = { "modelo450.jasper", "nubes450.jasper" };

    /**
     * Texto de la portada del modelo.
     */
    public static final String TEXTO_PORTADA = "<html><center>A.I.E.M.</center><center>Autoliquidación trimestral</center> </html>";

    /**
     * Número máximo de actividades estadísticas.
     */
    public static final int NUMERO_MAXIMO_ACTIVIDADES_ESTADISTICAS = 4;
}
