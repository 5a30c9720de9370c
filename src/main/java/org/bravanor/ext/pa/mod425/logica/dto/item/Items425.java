package org.bravanor.ext.pa.mod425.logica.dto.item;

import org.bravanor.ext.pa.tributos.logica.dto.item.ItemsTributos;

/** 
 * Clase con los nombres de los items que se requieren
 * en el modelo 425.
 */
public class Items425 extends ItemsTributos
{
	/** Listado de tipos de persona para representantes. */
	public static final String ITEM_TIPO_PERSONA = "TipoPersona";

	
	/** Listado de SI/NO. */
	public static final String ITEM_SINO = "SiNo";
}
