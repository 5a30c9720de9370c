package org.bravanor.ext.pa.mod455.logica.managers;

import org.bravanor.ext.pa.comun.logica.manager.ModeloComunException;
import org.bravanor.ext.pa.mod455.logica.dto.Declaracion;
import org.bravanor.ext.pa.tributos.logica.managers.ImpresorComun;

/**
 * Interfaz que define el impresor asociado al modelo 455.
**/

public interface Impresor extends ImpresorComun  {
	/**
	 * Método que realiza la impresión de una declaración.
	 * @param declaracion la declaración a imprimir
	 * @param generarFichero indica si se genera el fichero
	 * @param tipoPlantilla el tipo de plantilla a usar
	 * @return el contenido impreso
	 * @throws ModeloComunException si se produce algún error.
	 */
	public byte[] imprimir(Declaracion declaracion, boolean generarFichero, int tipoPlantilla) throws ModeloComunException;
	
	
	/**
	 * Returns nothing, so any effect lands on the given declaration or outside it. Errors are
	 * reported as ModeloComunException.
	 */
	public void anadirDescripciones(Declaracion declaracion) throws ModeloComunException;
}
