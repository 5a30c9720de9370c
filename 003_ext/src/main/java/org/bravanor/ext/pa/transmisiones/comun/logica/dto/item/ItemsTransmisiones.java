/*
 * Adds nine string keys for transfer-tax item lists to the general keys inherited from
 * ItemsGenerales.
 */
package org.bravanor.ext.pa.transmisiones.comun.logica.dto.item;

import org.bravanor.ext.pa.comun.logica.dto.item.ItemsGenerales;

/**
 * Subclasses and callers can refer to both the inherited keys and these through this one type.
 */
public class ItemsTransmisiones extends ItemsGenerales {
	public static final String ITEM_NOTARIOS = "Notarios";
	public static final String ITEM_ADMINISTRACIONES = "AdministracionesTransmisiones";
	public static final String ITEM_CODIGOS_ADMINISTRACIONES = "Administraciones";
	public static final String ITEM_TIPOS_INTERVINIENTE = "TiposDeInterviniente";
	public static final String ITEM_TIPOS_FORMA_INGRESO = "TiposFormaDeIngreso";
	public static final String ITEM_PORCENTAJES_RECARGO = "PorcentajesRecargo";
	public static final String ITEM_TRATO_INTERVINIENTE = "TratoInterviniente";
	public static final String ITEM_PROVINCIAS_CANARIAS = "ProvinciasCanarias";
	public static final String ITEM_SI_NO = "SiNo";
}
