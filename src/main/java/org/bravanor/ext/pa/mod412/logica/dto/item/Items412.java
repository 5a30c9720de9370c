package org.bravanor.ext.pa.mod412.logica.dto.item;

import org.bravanor.ext.pa.tributos.logica.dto.item.ItemsTributos;

/**
 * Redefinicion de los tipos de datos de clasificacion mas habituales para una Declaracion del modelo 412
 *
 */
public class Items412 extends ItemsTributos {

	/**
	 * Classification key for late-payment interest, added to the item types inherited from
	 * ItemsTributos.
	 */
	public static final String ITEM_INTERESES_DEMORA = "InteresesDemora";		// INTERESES DE DEMORA (ITEM AUXILIAR PARA LA CLASIFICACION)	
		
}
