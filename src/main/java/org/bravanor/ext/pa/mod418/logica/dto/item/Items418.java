package org.bravanor.ext.pa.mod418.logica.dto.item;

import org.bravanor.ext.pa.tributos.logica.dto.item.ItemsTributos;

/**
 * Pequeña clase que agrupa en forma de constantes los nombres de las propiedades de los diferentes items
 * utilizados por el mod. 418
 *
 */
public class Items418 extends ItemsTributos {


	/**
	 * Name of the property for entity-type items, added to the shared tax item names.
	 */
	public static final String ITEM_TIPOS_ENTIDAD = "TiposEntidad";


}
