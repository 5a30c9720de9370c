package org.bravanor.ext.pa.mod421.logica.managers;

import java.util.List;

import org.bravanor.ext.pa.comun.logica.manager.ModeloComunException;
import org.bravanor.ext.pa.tributos.logica.dto.item.ItemResActividades;
import org.bravanor.ext.pa.tributos.logica.dto.item.ItemResActividadesReducciones;
import org.bravanor.ext.pa.tributos.logica.dto.item.ItemResIndicesCorrectores;
import org.bravanor.ext.pa.tributos.logica.dto.item.ItemResModulos;

/**
 * Reads the 421 summary lists for activities, modules, correcting indices and reductions. Each
 * read can fail with ModeloComunException.
 */
public interface LectorItems421 {
	/** Devuelve la lista de actividades de resumen. */
	List<ItemResActividades> leerItemsResActividades() throws ModeloComunException;
	
	/** Devuelve la lista de actividades con su asociación a los modulos. */
	List<ItemResModulos> leerItemsResModulos() throws ModeloComunException;

	/** Devuelve la lista de actividades con sus índices correctores. */
	List<ItemResIndicesCorrectores> leerItemsResIndicesCorrectores() throws ModeloComunException;
	
	/** Devuelve la lista de actividades con su asociación a los sectores, para el cálculo de las reducciones en resumen. */
	List<ItemResActividadesReducciones> leerItemsResActividadesReducciones() throws ModeloComunException;
	
}
