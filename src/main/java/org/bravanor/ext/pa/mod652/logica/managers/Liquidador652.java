package org.bravanor.ext.pa.mod652.logica.managers;

import org.bravanor.ext.pa.comun.logica.manager.ModeloComunException;
import org.bravanor.ext.pa.mod652.logica.dto.Declaracion;

/**
 * Obtiene el resultado del cálculo de la liquidación 652 a partir de los datos de la declaración.
 */
public interface Liquidador652 {

	public abstract void obtenerLiquidacion(Declaracion declaracion) throws ModeloComunException;
}
