package org.bravanor.ext.pa.mod401.logica.managers;

import org.bravanor.ext.pa.comun.logica.manager.ModeloComunException;

/**
 * Generates model 401 from an import file for a given fiscal year. Success is reported as a
 * boolean and failures as ModeloComunException.
 */
public interface ModuloMI401 {
	
	/**
	 * Método que crea un mensaje de error imprimiendo por consola mensaje y el valor asociado que ha dado problemas.
	 * 
	 * @param mensaje
	 *            Cadena con la información que se desea mostrar.
	 * @param valor
	 *            El valor que ha dado problemas.
	 */
	public abstract void generaMensajeParametrosErroneos(String mensaje, String valor);
	
	/**
	 * Genera el modelo a partir del archivo de importación indicado.
	 * 
	 * @throws ModeloComunException
	 */
	public abstract boolean generaModelo(String ensobrado, String archivoImportar, int ejercicio) throws ModeloComunException;
	
}
