package org.bravanor.ext.pa.mod455.logica.dto.item;

import org.bravanor.ext.pa.tributos.logica.dto.item.ItemsTributos;

/**
 * Clase que define las constantes que identifican los distintos tipos de items
 * que tiene el mod.455.
 * @see ItemsTributos
 */
public class Items455 extends ItemsTributos {
	/**
	 * Keys for the item kinds of model 455. They add to the keys inherited from ItemsTributos.
	 */
	public static final String ITEM_POSICIONES_ESTADISTICAS = "PosicionesEstadisticas";
	public static final String ITEM_DESCRIPCION_POSICIONES_ESTADISTICAS = "DescripcionPosicionesEstadisticas";
}
