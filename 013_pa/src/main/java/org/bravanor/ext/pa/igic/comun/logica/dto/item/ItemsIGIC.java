package org.bravanor.ext.pa.igic.comun.logica.dto.item;

import org.bravanor.ext.pa.comun.logica.dto.item.ItemsGenerales;

/**
 * Elementos dinámicos del formulario.
 *
 */
public class ItemsIGIC extends ItemsGenerales {
	/**
	 * Key of the dynamic form item that holds the IGIC tax rates.
	 */
	public static final String ITEM_TIPOSGRAVAMENIGIC = "TiposGravamenIGIC";
}
