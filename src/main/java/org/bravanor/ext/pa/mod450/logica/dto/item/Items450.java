/*
 * Adds the item keys for model 450 statistical positions and their descriptions to those inherited
 * from ItemsTributos.
 */
package org.bravanor.ext.pa.mod450.logica.dto.item;

import org.bravanor.ext.pa.tributos.logica.dto.item.ItemsTributos;

public class Items450 extends ItemsTributos
{
   public static final String ITEM_POSICIONES_ESTADISTICAS = "PosicionesEstadisticas";
   public static final String ITEM_DESCRIPCION_POSICIONES_ESTADISTICAS = "DescripcionPosicionesEstadisticas";
}
