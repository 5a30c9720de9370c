/*
 * Declares one lookup that returns Item entries for a CNAE code, or throws ModeloComunException.
 */
package org.bravanor.ext.pa.mod418.logica.managers;

import java.util.List;

import org.bravanor.ext.pa.comun.logica.manager.ModeloComunException;
import org.bravanor.ext.pa.tributos.logica.dto.Item;

public interface LectorItems418 {

	List<Item> leerActividades(String cnae) throws ModeloComunException;

}
