package org.bravanor.ext.pa.mod455.logica.managers;

import java.util.List;

import org.bravanor.ext.pa.comun.logica.manager.ModeloComunException;
import org.bravanor.ext.pa.mod455.logica.dto.item.ItemPosicionesEstadisticas;

/**
 * Interfaz que define las operaciones necesarias para la lectura de los distintos items que
 * se necesitan en el modelo.
 */
public interface LectorItems455 {

	/**
	 * Obtiene la lista de elementos con la información correspondiente a posiciones estadísticas.
	 * @return la lista de elementos de posiciones estadísticas.
	 * @throws ModeloComunException si se produce alguna excepción al recuperar los datos.
	 * @see ItemPosicionesEstadisticas
	 */
	public List<ItemPosicionesEstadisticas>leerItemsPosicionesEstadisticas() throws ModeloComunException;
}
