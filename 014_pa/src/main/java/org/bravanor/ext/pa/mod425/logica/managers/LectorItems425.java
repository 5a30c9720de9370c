package org.bravanor.ext.pa.mod425.logica.managers;

import java.util.List;

import org.bravanor.ext.pa.comun.logica.manager.ModeloComunException;
import org.bravanor.ext.pa.tributos.logica.dto.Item;
import org.bravanor.ext.pa.tributos.logica.dto.item.ItemResActividades;
import org.bravanor.ext.pa.tributos.logica.dto.item.ItemResActividadesReducciones;
import org.bravanor.ext.pa.tributos.logica.dto.item.ItemResModulos;

/**
 * Lector de items del modelo 425.
 *
 */
public interface LectorItems425 {
	/**
	 * Devuelve la lista de indices de codigos de modulos, con su correspondiente descripcion.
	 * 
	 * @return la lista.
	 * @throws ModeloComunException si ocurre un error.
	 */
	List<ItemResModulos> leerItemsResModulos() throws ModeloComunException;
	
	/**
	 * Devuelve la lista de representantes para el tipo de persona dado.
	 * 
	 * @param tipo el tipo de persona.
	 * @return la lista.
	 * @throws ModeloComunException si ocurre un error.
	 */
	List<Item> leerTipoPersonaRepresentantes(String tipo) throws ModeloComunException;
	
	/**
	 * Devuelve la lista de indices corectores.
	 * 
	 * @return la lista.
	 * @throws ModeloComunException si ocurre un error.
	 */
	List<Item> leerIndicesCorrectores() throws ModeloComunException;
	
	/**
	 * Devuelve una lista vacia.
	 * 
	 * @return la lista.
	 */
	List<Item> getListaVacia();
	
	/**
	 * Devuelve la lista de items ordenada.
	 * 
	 * @param ruta la ruta a los items.
	 * @return la lista.
	 */
	List<Item> leerListaItemOrdenada(String ruta);
	
	/**
	 * Devuelve la lista de actividades para los datos estadisticos.
	 * 
	 * @return la lista.
	 * @throws ModeloComunException si ocurre un error.
	 */
	List<ItemResActividades> leerItemsResActividades() throws ModeloComunException;
	
	/**
	 * Devuelve la lista de actividades con reducciones para los datos estadisticos.
	 * 
	 * @return la lista.
	 * @throws ModeloComunException si ocurre un error.
	 */

	
	List<ItemResActividadesReducciones> leerItemsResActividadesReducciones() throws ModeloComunException;
	
	/**
	 * Devuelve la lista de actividades con reducciones para los datos estadisticos de la palma.
	 * 
	 * @return la lista.
	 * @throws ModeloComunException si ocurre un error.
	 */
	List<ItemResActividadesReducciones> leerItemsResActividadesReduccionesLaPalma() throws ModeloComunException;
}
