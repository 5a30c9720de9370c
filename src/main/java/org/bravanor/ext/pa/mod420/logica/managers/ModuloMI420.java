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
	 * @param entrada
	 * @param opcion
	 * @return
	 * @throws ModeloComunException
	 */
	public abstract boolean generaModelo(String entrada, int opcion) throws ModeloComunException;

	/**
	 * Actualiza el servicio de recursos cada vez que necesita crear el FormularioMI
	 */
	public abstract void actualizaServicioRecursos();


	/**
	 * Obtener los valores de estructura e internacionalización utilizados
	 * en las diferentes secciones.
	 * @param codigoTabla
	 * @return
	 * @throws Exception
	 */
	public abstract ArrayList<String> getRecurso(int codigoTabla) throws Exception;

}
