package org.bravanor.ext.pa.mod653.logica.managers;

import org.bravanor.ext.pa.comun.logica.manager.ModeloComunException;
import org.bravanor.ext.pa.mod653.logica.dto.Declaracion;

/**
 * Aplica las reglas de negocio de la modelo 653.<br/> 
 * A partir de los datos de la declaración obtiene el resultado del cálculo de la liquidación 653.
 */
public interface Liquidador653{
	/**
	 * Returns nothing; the result must be written into the declaration that is passed in.
	 */
	public abstract void obtenerLiquidacion(Declaracion declaracion)throws ModeloComunException;
}
