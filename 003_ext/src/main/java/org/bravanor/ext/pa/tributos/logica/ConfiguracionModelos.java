/*
 * Holds two string constants, a classpath icon path and a PDF file name, next to those inherited
 * from ConstantesBase.
 */
package org.bravanor.ext.pa.tributos.logica;

import org.bravanor.ext.pa.comun.configuracion.ConstantesBase;

public class ConfiguracionModelos extends ConstantesBase{

	public static final String IMG_FRACCIONAMIENTO = "/org_bravanor_ext_pa/iconos/fraccionamiento.png";
	
	public static final String FICHERO_COPIA_AUTOLIQUIDACION = "copiaPT.pdf";

}
