/*
 * Adds two public string constants, for statistical positions and their descriptions, to a
 * subclass of ItemsTributos.
 */
package org.bravanor.ext.pa.mod452.logica.dto.items;

import org.bravanor.ext.pa.tributos.logica.dto.item.ItemsTributos;

public class Items452 extends ItemsTributos {
    
    public static final String ITEM_POSICIONES_ESTADISTICAS = "PosicionesEstadisticas";
    public static final String ITEM_DESCRIPCION_POSICIONES_ESTADISTICAS = "DescripcionPosicionesEstadisticas";
}
