/*
 * Declares read access to statistical-position items: a full list, a separate fuel-regime list,
 * fuel-regime items for a given period as generic Item values, and exempt-delivery data looked up
 * by one position code.
 */
package org.bravanor.ext.pa.mod452.logica.managers;

import java.util.Date;
import java.util.List;

import org.bravanor.ext.pa.comun.logica.manager.ModeloComunException;
import org.bravanor.ext.pa.mod452.logica.dto.EntregaExenta;
import org.bravanor.ext.pa.mod452.logica.dto.items.ItemPosicionesEstadisticas;
import org.bravanor.ext.pa.tributos.logica.dto.Item;

public interface LectorItems452
{				
	List<ItemPosicionesEstadisticas> leerItemsPosicionesEstadisticas() throws ModeloComunException;
	List<ItemPosicionesEstadisticas> leerItemsPosicionesEstadisticasRegimenCombustible() throws ModeloComunException;

	
	List<Item> getItemsPosicionesEstadisticasRegimenCombustible(Date periodo) throws ModeloComunException;

	EntregaExenta getDatosPosicionEstadistica(String posicionEstadistica);

}
