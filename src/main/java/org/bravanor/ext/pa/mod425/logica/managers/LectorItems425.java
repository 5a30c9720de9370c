package org.bravanor.ext.pa.mod425.logica.managers;

import java.util.List;

import org.bravanor.ext.pa.comun.logica.manager.ModeloComunException;
import org.bravanor.ext.pa.tributos.logica.dto.Item;
import org.bravanor.ext.pa.tributos.logica.dto.item.ItemResActividades;
import org.bravanor.ext.pa.tributos.logica.dto.item.ItemResActividadesReducciones;
import org.bravanor.ext.pa.tributos.logica.dto.item.ItemResModulos;

/**
 * Interface que define todos los métodos necesarios para la lectura
 * de items para el diseño de la aplicación.
 */
public interface LectorItems425 {
	
	/** 
	 * Devuelve el listado de items de la tabla resumen por módulos.
	 * Esta información procede del recurso.
	 * @return	Listado de los items referentes a la lista resumen de módulos.
	 * @throws ModeloComunException	Si se produce alguna excepción a lo largo del proceso.
	 */
	public List<ItemResModulos> leerItemsResModulos() throws ModeloComunException;

	/**
	 * Devuelve la lista de tipo de personas asociados a representantes.
	 * @param tipoLista	Identificador del tipo de lista a leer.
	 * @return	Listado de tipos de personas para los representantes.
	 * @throws ModeloComunException	Si se produce alguna excepción a lo largo del proceso.
	 */
	public List<Item> leerTipoPersonaRepresentantes(String tipoLista) throws ModeloComunException;
	
	/** 
	 * Devuelve el listado de items de códigos de índices correctores. Esta
	 * información procede del recurso.
	 * @return	Listado de los índices correctores.
	 * @throws ModeloComunException	Si se produce alguna excepción a lo largo del proceso.
	 */
	public List<Item> leerIndicesCorrectores() throws ModeloComunException;

	/**
	 * Devuelve un listado vacío con items, para resetear listas que no
	 * deben seguir mostrando los datos anteriores.
	 * @return Lista vacía de items.
	 */
	public List<Item> getListaVacia();
	
	/** 
	 * Devuelve, ordenado, el listado de items correspondiente a la
	 * clave indicada.
	 * @param nombreLista	Identificador de la lista a salir.
	 * @return	Listado de items con la clave de decodificación.
	 */
	public List<Item> leerListaItemOrdenada(String nombreLista);

	/**
	 * Lee los items referentes a actividades. Esto implica buscar la clave 
	 * y su decodificación.
	 * @return	Listado de las claves junto con sus decodificaciones.
	 * @throws ModeloComunException	Si se produce alguna excepción a lo largo del proceso.
	 */
	public List<ItemResActividades> leerItemsResActividades() throws ModeloComunException;
	
	/**
	 * Lee los items referentes a la hoja de resúmenes de actividades por
	 * reducciones.
	 * @return	Lista con los items de resúmenes de reducciones.
	 * @throws ModeloComunException	Si se produce alguna excepción a lo largo del proceso.
	 */
	public List<ItemResActividadesReducciones> leerItemsResActividadesReducciones() throws ModeloComunException;
	
	
}
