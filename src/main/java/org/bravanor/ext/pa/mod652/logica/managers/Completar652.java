package org.bravanor.ext.pa.mod652.logica.managers;

import org.bravanor.ext.pa.comun.logica.manager.ModeloComunException;
import org.bravanor.ext.pa.mod652.logica.dto.Declaracion;

/**
 * Completa los datos de liquidación de la declaración del modelo 652.
 */
public interface Completar652 {

	/**
	 * Obtiene la liquidación y actualiza con ella los datos de liquidación.
	 */
	public abstract void completarDatosLiquidacion652(Declaracion declaracion) throws ModeloComunException;

	/**
	 * Establece las propiedades de los datos de liquidación que dependen de otros valores.
	 */
	public abstract void actualizarDatosLiquidacion(Declaracion declaracion) throws ModeloComunException;
}
