/*
 * Adds three string constants naming result item lists to those inherited from ItemsGenerales; the
 * class holds no state or behaviour.
 */
package org.bravanor.ext.pa.tributos.logica.dto.item;

import org.bravanor.ext.pa.comun.logica.dto.item.ItemsGenerales;

public class ItemsTributos extends ItemsGenerales {
	
	   public static final  String ITEM_RES_INDICES_CORRECTORES  = "ResIndicesCorrectores";
	   public static final  String ITEM_RES_MODULOS              = "ResModulos";
	   public static final  String ITEM_RES_ACTIVIDADES          = "ResActividades"; 

	    
}
