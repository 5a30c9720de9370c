package org.bravanor.ext.pa.mod422.logica.dto.item;

import org.bravanor.ext.pa.tributos.logica.dto.item.ItemsTributos;

/**
 * Clase contenedora de las constantes para posibles ítems del modelo
 * 
 */
public class Items422 extends ItemsTributos {

    /** item de compensacion aplicable */
    public static final String ITEM_COMPENSACION_APLICABLE = "TiposCompensacionAplicable";

}
