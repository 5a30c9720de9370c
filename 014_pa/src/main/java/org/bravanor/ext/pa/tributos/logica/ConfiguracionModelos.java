/*
 * Shared string constants on top of ConstantesBase: the classpath location of the fraccionamiento
 * icon, the IGIC tax name, and the model code held as MODELOS_CON_INTERESES_DEMORA.
 */
package org.bravanor.ext.pa.tributos.logica;

import org.bravanor.ext.pa.comun.configuracion.ConstantesBase;

public class ConfiguracionModelos extends ConstantesBase {

	public static final String IMG_FRACCIONAMIENTO =
			"/org_bravanor_ext_pa/iconos/fraccionamiento.png";

	public static final String DENOMINACION_MODELOS_IGIC =
			"Impuesto General Indirecto Canario";

	public static final String MODELOS_CON_INTERESES_DEMORA = "660";

}
