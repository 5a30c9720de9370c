/*
 * Adds two model 451 operations to the shared printer contract. Both take a Declaracion and both
 * can fail with ModeloComunException.
 */
package org.bravanor.ext.pa.mod451.logica.managers;

import org.bravanor.ext.pa.comun.logica.manager.ModeloComunException;
import org.bravanor.ext.pa.mod451.logica.dto.Declaracion;
import org.bravanor.ext.pa.tributos.logica.managers.ImpresorComun;

public interface Impresor extends ImpresorComun
{
	/**
	 * Returns the printed document as bytes.
	 */
	byte[] imprimir(Declaracion declaracion, boolean moduloImpresion, int opcionImpresion) throws ModeloComunException;
	public void anadirDescripciones(Declaracion declaracion) throws ModeloComunException;
}
