/*
 * Defines three more string item keys on top of the inherited ones: the La Palma special
 * reduction, its modules summary and its activities-with-reductions summary.
 */
package org.bravanor.ext.pa.mod421.logica.dto.item;

import org.bravanor.ext.pa.tributos.logica.dto.item.ItemsTributos;

public class Items421 extends ItemsTributos {

    public static final String ITEM_REDUCCION_ESPECIAL_LA_PALMA = "ReduccionEspecialLaPalma";

    public static final String ITEM_RES_MODULOS_LA_PALMA = "ResModulosLaPalma";

    public static final String ITEM_RES_ACTIVIDADES_REDUCCIONES_LA_PALMA = "ResActividadesReduccionesLaPalma";
}
