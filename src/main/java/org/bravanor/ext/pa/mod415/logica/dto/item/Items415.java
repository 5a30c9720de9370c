/*
 * Extends the inherited item key constants with two more string keys for this module.
 */
package org.bravanor.ext.pa.mod415.logica.dto.item;

import org.bravanor.ext.pa.tributos.logica.dto.item.ItemsTributos;

public class Items415 extends ItemsTributos {

    public static final String ITEM_CLAVES = "Claves";
    public static final String SIGLA347_SIGLA415 = "Siglas347-Siglas415";

}
