/*
 * Shared constants for the tax models: the classpath path of the fractioning table image and the
 * display names of the IGIC and AIEM model families, added to what ConstantesBase provides.
 */
package org.bravanor.ext.pa.tributos.logica;

import org.bravanor.ext.pa.comun.configuracion.ConstantesBase;

/**
 *
 * Configuración para los modelos.
 *
 */
public class ConfiguracionModelos extends ConstantesBase {

    /**
     * Ruta tabla fraccionamiento
     */
    public static final String IMG_FRACCIONAMIENTO = "/org_bravanor_ext_pa/iconos/fraccionamiento.png";

    /**
     * Denominación de los modelos.
     */
    public static final String DENOMINACION_MODELOS_IGIC = "Impuesto General Indirecto Canario";
    public static final String DENOMINACION_MODELOS_AIEM = "Arbitrio sobre importaciones y entregas de mercancías en la Islas Canarias";
}
