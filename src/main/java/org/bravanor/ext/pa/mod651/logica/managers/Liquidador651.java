/*
 * Single void operation, obtenerLiquidacion, that takes a Declaracion and may throw
 * ModeloComunException.
 */
package org.bravanor.ext.pa.mod651.logica.managers;

import org.bravanor.ext.pa.comun.logica.manager.ModeloComunException;
import org.bravanor.ext.pa.mod651.logica.dto.Declaracion;

public interface Liquidador651 {

	public void obtenerLiquidacion(Declaracion declaracion) throws ModeloComunException;

}
