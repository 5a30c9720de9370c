/*
 * Adds two item-list keys, for person type and address type, to the shared item keys.
 */
package org.bravanor.ext.pa.saf.logica.dto.item;

import org.bravanor.ext.pa.tributos.logica.dto.item.ItemsTributos;

public class ItemsSAF extends ItemsTributos {
	public static final String ITEM_TIPO_PERSONA = "TipoPersona";
	public static final String ITEM_TIPO_DIRECCION = "TipoDireccion";
}
