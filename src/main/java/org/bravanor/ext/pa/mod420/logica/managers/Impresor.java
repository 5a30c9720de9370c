package org.bravanor.ext.pa.mod420.logica.managers;

import org.bravanor.ext.pa.comun.logica.manager.ModeloComunException;
import org.bravanor.ext.pa.mod420.logica.dto.Declaracion;
import org.bravanor.ext.pa.tributos.logica.dto.DatosEstadisticosActividad;
import org.bravanor.ext.pa.tributos.logica.managers.ImpresorComun;

/**
 * Interfaz del módulo de generación de la presentación de la declaración.
 * 
 *
 */
public interface Impresor extends ImpresorComun {
	
	/**
	 * Imprimir la declaración en PDF.
	 * @param declaracion
	 * @param moduloImpresion
	 * @param opcionImpresion
	 * @return
	 * @throws ModeloComunException
	 */
	public byte[] imprimir(
			Declaracion declaracion, 
			boolean moduloImpresion, 
			int opcionImpresion) 
	throws ModeloComunException;
	
	/**
	 * Añadir las descripciones del presentador (y otros elementos)
	 * @param declaracion
	 * @throws ModeloComunException
	 */
	public void anadirDescripciones(Declaracion declaracion) 
	throws ModeloComunException;
	
	/**
	 * Adaptar los datos estadísticos con descripciones y otros datos.
	 * @param datosEstadisticosActividad
	 * @throws ModeloComunException
	 */
	public void anadirDescripciones(DatosEstadisticosActividad datosEstadisticosActividad)
	throws ModeloComunException;

}
