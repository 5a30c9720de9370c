/*
 * Declares one step that completes a 620 declaration's data, with a flag for print data, failing
 * with ModeloComunException.
 */
package org.bravanor.ext.pa.mod620.logica.managers;

import org.bravanor.ext.pa.comun.logica.manager.ModeloComunException;
import org.bravanor.ext.pa.mod620.logica.dto.Declaracion;

public interface Completar620 {

	public void completarDatosAutoliquidacion620(Declaracion declaracion,
			boolean datosImpresion) throws ModeloComunException;
	
}
