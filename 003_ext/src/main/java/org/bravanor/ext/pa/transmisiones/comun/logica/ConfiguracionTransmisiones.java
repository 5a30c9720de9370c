/*
 * Holds resource paths, a help-manual name prefix, model codes, a tax code and a submission URL as
 * static constants, added to those inherited from ConfiguracionModelos.
 */
package org.bravanor.ext.pa.transmisiones.comun.logica;

import org.bravanor.ext.pa.tributos.logica.ConfiguracionModelos;

public class ConfiguracionTransmisiones extends ConfiguracionModelos
{
    // RUTAS
    public static final String RUTA_JASPERS = "/org_bravanor_ext_pa/jasper/";
    public static final String RUTA_ICONOS = "/org_bravanor_ext_pa/iconos/";
    public static final String RUTA_FORMATOS = "/org_bravanor_ext_pa/items/formato/";
    public static final String MANUAL_AYUDA = "Manual_Modelo_";
    public static final String RUTA_RECURSO_FICHERO_NOTARIOS = "/org_bravanor_ext_pa_items/Notarios.txt";

    /**
     * Written as a regular-expression alternation, so it matches either code only when used as a
     * pattern, not when compared as a literal string.
     */
    public static final String PROCEDENCIA_MODELO_TRANSMISIONES  = "(600|620)";
    public static final String IMPUESTO_TRANSMISIONES_PATRIMONIALES = "TTPP";

    /**
     * The address is a template: callers must replace the #1 and #2 markers before it can be used.
     */
    public static final String URL_PRE_PRESENTACION_TELEMATICA  = "https://pre-sede.gobcan.es/tributos/jsf/seguro/presentacion/carga.jsp?modelo=#1&fichero=#2";
}
