package org.bravanor.ext.pa.mod455.logica.managers;

import org.bravanor.ext.pa.comun.logica.manager.ModeloComunException;
import org.bravanor.ext.pa.mod455.logica.dto.Declaracion;
import org.bravanor.ext.pa.tributos.logica.managers.ImpresorComun;

/**
 * Crea la impresión del documento específica para el modelo.
 */
public interface Impresor extends ImpresorComun {
	
	/**
	 * Crea la impresión del documento.
	 * 
	 * @param declaracion
	 * @param esDuplicado
	 * @param numeroRallas
	 * @return
	 * @throws ModeloComunException
	 */
	byte[] imprimir(Declaracion declaracion, boolean esDuplicado, int numeroRallas) throws ModeloComunException;
}
