/*
 * Declares a single read of the statistical-position items as a list of Item, failing with
 * ModeloComunException.
 */
package org.bravanor.ext.pa.mod451.logica.managers;

import java.util.List;

import org.bravanor.ext.pa.comun.logica.manager.ModeloComunException;
import org.bravanor.ext.pa.tributos.logica.dto.Item;

public interface LectorItems451
{
	public List<Item> leerPosicionesEstadisticas() throws ModeloComunException;
}
