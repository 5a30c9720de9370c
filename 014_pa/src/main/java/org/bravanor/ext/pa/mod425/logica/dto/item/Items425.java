/*
 * Holds string constants naming the item types of model 425, alongside the names inherited from
 * ItemsTributos.
 */
package org.bravanor.ext.pa.mod425.logica.dto.item;

import org.bravanor.ext.pa.tributos.logica.dto.item.ItemsTributos;

/**
 * Nombres de los tipos de items del modelo 425.
 * 
 */

public class Items425 extends ItemsTributos {
	public static final String ITEM_SINO = "SiNo";
	public static final String ITEM_TIPO_PERSONA = "TipoPersona";
	/**
	 * Each constant's value matches its name without the ITEM_ prefix, written in camel case.
	 */
	public static final String ITEM_RES_ACTIVIDADES_REDUCCIONES_LA_PALMA = "ResActividadesReduccionesLaPalma";
	public static final String ITEM_REDUCCION_ESPECIAL_LA_PALMA = "ReduccionEspecialLaPalma";
}
