package org.bravanor.ext.pa.mod653.logica.managers;

import org.bravanor.ext.pa.comun.logica.manager.ModeloComunException;
import org.bravanor.ext.pa.mod653.logica.dto.Declaracion;

/**
 * Completa los objetos de la declaración con los datos necesarios para su correcto manejo. <br />
 * Establece valores para aquellas propiedades que son combos o dependen de otros valores de otras propiedades.
 */
public interface Completar653 {
	
	/**
	 * Establece todos los valores por defecto para todas las propiedades de la declaración.
	 * @param declaracion	A inicializar.
	 * @throws ModeloComunException
	 */
	public abstract void completaDeclaracion(Declaracion declaracion) throws ModeloComunException;
	
	/**
	 * Establece todos los valores por defecto para las propiedades de la declaración relativas a los datos de liquidación (usufructo, datosLiquidacion653, etc).
	 * @param declaracion		A inicializar.
	 * @throws ModeloComunException
	 */
	public abstract void completarDatosLiquidacion653(Declaracion declaracion) throws ModeloComunException;
	
	/**
	 * Establece aquellas propiedades de la declaración que dependen de otros valores.
	 * @param declaracion		A actualizar.
	 * @throws ModeloComunException
	 */
	public abstract void actualizarDatosLiquidacion653(Declaracion declaracion) throws ModeloComunException;
}
