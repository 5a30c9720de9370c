package org.bravanor.ext.pa.mod451.logica.managers;

import org.bravanor.ext.pa.comun.logica.manager.ModeloComunException;
import org.bravanor.ext.pa.mod451.logica.dto.Declaracion;
import org.bravanor.ext.pa.tributos.logica.managers.ImpresorComun;

public interface Impresor extends ImpresorComun
{
	/**
	 * Returns the printed document as bytes; isBorrador selects the draft form.
	 */
	byte[] imprimir(Declaracion declaracion, boolean isBorrador, int degradado) throws ModeloComunException;
	public void anadirDescripciones(Declaracion declaracion) throws ModeloComunException;
}
