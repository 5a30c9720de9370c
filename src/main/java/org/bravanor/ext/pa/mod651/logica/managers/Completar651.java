/*
 * Two operations that take a Declaracion, return nothing and may throw ModeloComunException; only
 * the first carries the 651 suffix.
 */
package org.bravanor.ext.pa.mod651.logica.managers;

import org.bravanor.ext.pa.comun.logica.manager.ModeloComunException;
import org.bravanor.ext.pa.mod651.logica.dto.Declaracion;

public interface Completar651 {

	public void completarDatosLiquidacion651(Declaracion declaracion) throws ModeloComunException;

	public void actualizarDatosLiquidacion(Declaracion declaracion) throws ModeloComunException;

}
