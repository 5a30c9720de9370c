package org.bravanor.ext.pa.mod421.logica.managers;

import org.bravanor.ext.pa.comun.logica.manager.ModeloComunException;
import org.bravanor.ext.pa.mod421.logica.dto.Declaracion;
import org.bravanor.ext.pa.tributos.logica.managers.ImpresorComun;

/**
 * Conjunto de servicios relacionados con el recurso "imprimir".
 * 
 */
public interface Impresor extends ImpresorComun {

	/**
	 * Fields of an interface are implicitly public, static and final, so this fixes five epigrafes
	 * per sheet for every implementation.
	 */
	final int EPIGRAFES_HOJA = 5;
	
	/** Imprime una declaración. */
	byte[] imprimir(Declaracion declaracion, boolean sobreAnual, int ejemplar) throws ModeloComunException;

}
