/*
 * Adds string keys that name item catalogues on top of the keys inherited from ItemsTributos.
 * ModuloPATransmisiones reads inherited keys, such as the province and country keys, through this
 * class.
 */
package org.bravanor.ext.pa.transmisiones.comun.logica.dto.item;

import org.bravanor.ext.pa.tributos.logica.dto.item.ItemsTributos;

public class ItemsTransmisiones extends ItemsTributos {
	/**
	 * Constant names and string values differ, so lookups depend on the value, not on the
	 * identifier.
	 */
	public static final String ITEM_ADMINISTRACIONES 			= "AdministracionesTransmisiones";
	public static final String ITEM_CODIGOS_ADMINISTRACIONES 	= "Administraciones";
	public static final String ITEM_TIPOS_INTERVINIENTE 		= "TiposDeInterviniente";
	public static final String ITEM_TIPOS_FORMA_INGRESO			= "TiposFormaDeIngreso";
	public static final String ITEM_PORCENTAJES_RECARGO			= "PorcentajesRecargo";
	public static final String ITEM_INTERESES_DEMORA			= "InteresesDemora";
	public static final String ITEM_TRATO_INTERVINIENTE			= "TratoInterviniente";
	public static final String ITEM_TIPOS_DOCUMENTO				= "TiposDocumento";
	public static final String ITEM_NOTARIOS					= "Notarios-TP";
	public static final String ITEM_SI_NO						= "SiNo";
	public static final String ITEM_NIF_FICTICIO    			= "NifFicticio";
}
