/*
 * Printing contract that extends the shared Impresor. It returns output as a byte array and adds
 * description overloads for a whole Declaracion or a single Bien.
 */
package org.bravanor.ext.pa.mod651.logica.managers;

import java.io.FileNotFoundException;

import org.bravanor.ext.pa.comun.logica.manager.ModeloComunException;
import org.bravanor.ext.pa.mod651.logica.dto.Bien;
import org.bravanor.ext.pa.mod651.logica.dto.Declaracion;
import org.bravanor.ext.pa.sucesiones.comun.logica.managers.Impresor;

public interface Impresor651 extends Impresor {

	/**
	 * modoImpresion is a plain int, so its valid values are fixed by the implementation.
	 */
	public byte[] imprimir(Declaracion declaracionActual, int modoImpresion) throws ModeloComunException, FileNotFoundException;
	
	
	public void anadirDescripciones(Declaracion declaracion) throws ModeloComunException, FileNotFoundException ;

	public void anadirDescripciones(Bien bien) throws FileNotFoundException, ModeloComunException;

}
