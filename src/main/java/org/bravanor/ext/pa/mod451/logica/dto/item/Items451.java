/*
 * Extends the inherited item constants with one more key string, for statistical-position
 * descriptions.
 */
package org.bravanor.ext.pa.mod451.logica.dto.item;

import org.bravanor.ext.pa.tributos.logica.dto.item.ItemsTributos;

public class Items451 extends ItemsTributos
{
	public static final String ITEM_DESCRIPCION_POSICIONES_ESTADISTICAS = "DescripcionPosicionesEstadisticas";
}
