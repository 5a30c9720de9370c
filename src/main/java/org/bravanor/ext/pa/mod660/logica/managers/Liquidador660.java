/*
 * Single-method contract that computes the liquidation of a declaration for one interesado. It
 * returns nothing, so its result lands on the passed objects or it fails with
 * ModeloComunException.
 */
package org.bravanor.ext.pa.mod660.logica.managers;

import org.bravanor.ext.pa.comun.logica.manager.ModeloComunException;
import org.bravanor.ext.pa.mod660.logica.dto.Declaracion;
import org.bravanor.ext.pa.mod660.logica.dto.Interesado;

public interface Liquidador660 {
	void obtenerLiquidacion(Declaracion declaracion, Interesado interesado) throws ModeloComunException;
}
