/*
 * Adds the model's own section code, which PAModelo452 maps to the deliveries tab.
 */
package org.bravanor.ext.pa.mod452.logica;

import org.bravanor.ext.pa.tributos.logica.ConstantesSeccionesComun;

public class ConstantesSeccionesModelo extends ConstantesSeccionesComun {

	public static final String 	SECCION_IDENTIFICACION_ENTREGA_EXENTA 		= "0233";

}
