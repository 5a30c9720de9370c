/*
 * Declares printing on top of ImpresorComun: imprimir renders a declaration to bytes given a
 * module flag and a print option, and anadirDescripciones fills in descriptions on the passed
 * declaration.
 */
package org.bravanor.ext.pa.mod452.logica.managers;

import org.bravanor.ext.pa.comun.logica.manager.ModeloComunException;
import org.bravanor.ext.pa.mod452.logica.dto.Declaracion;
import org.bravanor.ext.pa.tributos.logica.managers.ImpresorComun;

public interface Impresor extends ImpresorComun 
{	
	/**
	 * Output comes back as a byte array.
	 */
	byte[] imprimir(Declaracion declaracion, boolean moduloImpresion, int opcionImpresion) throws ModeloComunException;

	void anadirDescripciones(Declaracion declaracionParam) throws ModeloComunException;
}
