package org.bravanor.ext.pa.mod425.logica.managers;

import java.util.List;

import org.bravanor.ext.pa.comun.logica.manager.ModeloComunException;
import org.bravanor.ext.pa.mod425.logica.dto.Declaracion;
import org.bravanor.ext.pa.tributos.logica.dto.Mensaje;

/**
 * <p>
 * Motor ETL para la importación de Modelo 425.
 * </p>
 * 
 * 
 */
public interface Importador {

	/**
	 * Directorio donde se ubican los ficheros de configuración de los formatos
	 * de importación
	 */
	final static String DIR_FICHERO_FORMATO_IMPORTACION = "/org_bravanor_ext_pa/importacion/";

	/**
	 * Obtener la declaracion a partir del nombre del fichero
	 * 
	 * @param nombreCompFichero
	 *            fichero a importar
	 * @return la declaración importada
	 * @throws ModeloComunException
	 *             si se produce algún error inesperado en el proceso
	 */
	public Declaracion importar(String nombreCompFichero)
			throws ModeloComunException;

	/**
	 * Obtener los mensajes.
	 * 
	 * @return los mensajes.
	 */
	public List<Mensaje> getMensajes();
}
