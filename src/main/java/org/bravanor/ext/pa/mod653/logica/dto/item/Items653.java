package org.bravanor.ext.pa.mod653.logica.dto.item;

import org.bravanor.ext.pa.sucesiones.comun.logica.dto.item.ItemsSucesiones;

/**
 * Adds the item-list names for model 653 to those inherited from ItemsSucesiones. The string
 * values are compared by content, so changing a value changes the name used.
 */
public class Items653 extends ItemsSucesiones {

	/**
	 * Lista de tarifas de consolidación.
	 */
	public static final String ITEM_TABLA_TARIFAS_CONSOLIDACION = "TarifasConsolidacion";
	
	/**
	 * Tipo de origen del bien.
	 */
	public static final String ITEM_ORIGEN = "Origen";
	
	
	/**
	 * Causa de extinción.
	 */
	public static final String ITEM_CAUSA_EXTINCION = "CausaExtincion";
	
	
	/**
	 * Etiquetas a mostrar para identificar y denominar a cada bien según su tipo.
	 */
	public static final String ITEM_DENOMINACION_IDENTIFICACION_SEGUN_GRUPOBIEN= "DenominacionIdentificacionSegunGrupoBien";
	
	/**
	 * Tipos de título de adquisición.
	 */
	public static final String ITEM_TITULO_ADQUISICION = "TituloAdquisicion";
	
	/**
	 * Etiquetas a mostrar para identificar cada bien según su tipo.
	 */
	public static final String ITEM_ETIQUETAS_IDENTIFICACION_BIEN = "EtiquetasIdentificacionBien";
}
