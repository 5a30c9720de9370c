/*
 * Adds one dynamic form item key, "TiposGravamenIGIC", to the keys inherited from the parent
 * class.
 */
package org.bravanor.ext.pa.igic.comun.logica.dto.item;

import org.bravanor.ext.pa.tributos.logica.dto.item.ItemsTributos;

/**
 * Elementos dinámicos del formulario.
 *
 */
public class ItemsIGIC extends ItemsTributos {
	public static final String ITEM_TIPOSGRAVAMENIGIC = "TiposGravamenIGIC";
}
