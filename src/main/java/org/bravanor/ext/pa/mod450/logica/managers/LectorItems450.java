/*
 * Declares one read of ItemPosicionesEstadisticas items as a list, which may fail with
 * ModeloComunException.
 */
package org.bravanor.ext.pa.mod450.logica.managers;

import java.util.List;

import org.bravanor.ext.pa.comun.logica.manager.ModeloComunException;
import org.bravanor.ext.pa.mod450.logica.dto.item.ItemPosicionesEstadisticas;

public interface LectorItems450 {

	public List<ItemPosicionesEstadisticas> leerItemsPosicionesEstadisticas() throws ModeloComunException;
}
