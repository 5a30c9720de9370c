/*
 * Declares one call that computes the settlement of a 620 declaration, with a print-data flag.
 */
package org.bravanor.ext.pa.mod620.logica.managers;

import org.bravanor.ext.pa.comun.logica.manager.ModeloComunException;
import org.bravanor.ext.pa.mod620.logica.dto.Declaracion;

public interface Liquidador620 {

	public abstract void obtenerLiquidacion(Declaracion autoLiquidacion, boolean datosImpresion)
		throws ModeloComunException;

}
