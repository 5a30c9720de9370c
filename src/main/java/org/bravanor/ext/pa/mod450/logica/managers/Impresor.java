/*
 * Extends ImpresorComun for Declaracion objects. A declaration is printed to a byte array under a
 * module flag and an integer option, and descriptions can be added to it.
 */
package org.bravanor.ext.pa.mod450.logica.managers;

import org.bravanor.ext.pa.comun.logica.manager.ModeloComunException;
import org.bravanor.ext.pa.mod450.logica.dto.Declaracion;
import org.bravanor.ext.pa.tributos.logica.managers.ImpresorComun;

public interface Impresor extends ImpresorComun{

	public byte[] imprimir(Declaracion declaracion, boolean moduloImpresion, int opcionImpresion) throws ModeloComunException;

	public void anadirDescripciones(Declaracion declaracion) throws ModeloComunException;
}
