/*
 * Adds a Claves item key constant to the inherited ItemsTributos item keys.
 */
package org.bravanor.ext.pa.mod416.logica.dto.item;

import org.bravanor.ext.pa.tributos.logica.dto.item.ItemsTributos;

public class Items416 extends ItemsTributos {
	public static final String ITEM_CLAVES = "Claves";
}
