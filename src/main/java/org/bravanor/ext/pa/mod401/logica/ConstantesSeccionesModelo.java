/*
 * Adds one section code, for other census data, to the inherited common constants.
 */
package org.bravanor.ext.pa.mod401.logica;

import org.bravanor.ext.pa.tributos.logica.ConstantesSeccionesComun;

public class ConstantesSeccionesModelo extends ConstantesSeccionesComun{
	public static final String SECCION_OTROS_DATOS_CENSALES = "0110";
}
