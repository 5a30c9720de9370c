package org.bravanor.ext.pa.mod420.logica.managers;

import java.util.ArrayList;

import org.bravanor.ext.pa.comun.logica.manager.ModeloComunException;

/**
 * Interfaz que se usa para la implementación del ModuloMI del modelo 420
 *
 */
public interface ModuloMI420 {

	/**
	 * Obtiene el nombre del impuesto
	 * @return
	 */
	public abstract String getImpuesto();

	/**
	 * Genera el modelo 420
	 * @param fichero
	 * @param comprobacion
	 * @return
	 * @throws ModeloComunException
	 */
	public abstract boolean generaModelo(String fichero, int comprobacion) throws ModeloComunException;

	/**
	 * Actualiza el servicio de recursos cada vez que necesita crear el FormularioMI
	 */
	public abstract void actualizaServicioRecursos();


	/**
	 * Obtener los valores de estructura e internacionalización utilizados
	 * en las diferentes secciones.
	 * @param tipoInicializacionSaf
	 * @return
	 * @throws Exception
	 */
	public abstract ArrayList<String> getRecurso(int tipoInicializacionSaf) throws Exception;

}
