package org.bravanor.ext.pa.mod412.logica.managers;

import java.util.List;

import org.bravanor.ext.pa.comun.logica.manager.ModeloComunException;
import org.bravanor.ext.pa.mod412.logica.dto.item.ItemInteresesDemora;

/** Gestor con los métodos de acceso a la base de datos para la obtencion de los distintos items genericos propios de la Declaracion */
public interface LectorItems412 {

	/**
	 * Items are selected by both year and accrual month.
	 */
	public List<ItemInteresesDemora> leerItemsInteresesDemora(int anyo, int mesDevengo) throws ModeloComunException;
	/**
	 * The maximum date comes back as text, not as a date type.
	 */
	public String getFechaMaximaInteresesDemora() throws ModeloComunException;
		
}
