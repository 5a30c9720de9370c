/*
 * Adds model-level constants to ConstantesBase: an icon path, the tax names used in titles, and
 * the logo file names.
 */
package org.bravanor.ext.pa.tributos.logica;

import org.bravanor.ext.pa.comun.configuracion.ConstantesBase;

public class ConfiguracionModelos extends ConstantesBase {

	public static final String IMG_FRACCIONAMIENTO = "/org_bravanor_ext_pa/iconos/fraccionamiento.png";

	// MODELOS COMUNES A IGIC Y AIEM
	public static final String DENOMINACION_MODELOS_IGIC = "Impuesto General Indirecto Canario";
	/**
	 * Full and short forms of the same name; the short one keeps only the text before the place.
	 */
	public static final String DENOMINACION_MODELOS_AIEM = "Arbitrio sobre Importaciones y Entregas de Mercancías en la Islas Canarias";
	public static final String DENOMINACION_CORTA_MODELOS_AIEM = "Arbitrio sobre Importaciones y Entregas de Mercancías";
	
	/**
	 * Read in this order by getImagenEscudo from /org_bravanor_ext_pa/iconos/.
	 */
	public static final String[] NOMBRE_ICONOS_LOGO_ATC = {"logoATC-16x16.png","logoATC-32x32.png"};
}
