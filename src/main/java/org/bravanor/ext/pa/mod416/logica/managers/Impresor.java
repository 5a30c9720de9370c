/*
 * Declares model 416 printing on top of the shared ImpresorComun contract. It covers full
 * declarations with copies and optional detail, declared persons by declarant for a given list of
 * representative CIFs, and a BOC print, each returned as bytes. The three anadirDescripciones
 * overloads take a whole declaration, one Presentacion or one Declarado.
 */
package org.bravanor.ext.pa.mod416.logica.managers;

import java.util.List;

import org.bravanor.ext.pa.comun.logica.manager.ModeloComunException;
import org.bravanor.ext.pa.mod416.logica.dto.Declaracion;
import org.bravanor.ext.pa.mod416.logica.dto.Declarado;
import org.bravanor.ext.pa.mod416.logica.dto.Presentacion;
import org.bravanor.ext.pa.tributos.logica.managers.ImpresorComun;

public interface Impresor extends ImpresorComun {
	public abstract byte[] imprimir(Declaracion declaracion, boolean conDetalle, int numCopias) throws ModeloComunException;
	
	public abstract byte[] imprimirDeclaradosPorDeclarante(Declaracion declaracion, List<String> cifsDeRepresentantes, boolean conDetalle)  throws ModeloComunException;
	
	public abstract void anadirDescripciones(Declaracion declaracion) throws ModeloComunException;
	
	public abstract void anadirDescripciones(Presentacion persona) throws ModeloComunException;
	
	public abstract void anadirDescripciones(Declarado declarado) throws ModeloComunException;

	public abstract byte[] imprimirBOC(Declaracion declaracion) throws ModeloComunException;

}
