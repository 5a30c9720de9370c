/*
 * Printing contract for this module, extending Impresor. imprimir turns a declaration into a byte
 * array given a language id, two code-byte flags and a list of exception strings. The
 * anadirDescripciones overloads fill in descriptions for each kind of object, and the last two
 * methods expose justificante strings keyed by NIF.
 */
package org.bravanor.ext.pa.mod660.logica.managers;

import java.io.FileNotFoundException;
import java.util.HashMap;
import java.util.List;

import org.bravanor.ext.pa.comun.logica.manager.ModeloComunException;
import org.bravanor.ext.pa.mod660.logica.dto.Bien;
import org.bravanor.ext.pa.mod660.logica.dto.Declaracion;
import org.bravanor.ext.pa.mod660.logica.dto.Interesado;
import org.bravanor.ext.pa.mod660.logica.dto.Reparto;
import org.bravanor.ext.pa.sucesiones.comun.logica.managers.Impresor;
import org.bravanor.ext.pa.tributos.logica.dto.Direccion;

public interface Impresor660 extends Impresor {
	
	/**
	 * opcionesCodeByte and codeByte are separate booleans passed through as given. excepciones is
	 * a list of strings supplied by the caller.
	 */
	byte[] imprimir(Declaracion declaracion, int idIdioma, boolean opcionesCodeByte, boolean codeByte, List<String> excepciones)
		throws ModeloComunException;
	void anadirDescripciones(Declaracion declaracion) throws FileNotFoundException, ModeloComunException;
	void anadirDescripciones(Interesado interesado) throws FileNotFoundException, ModeloComunException;
	void anadirDescripciones(Bien bien) throws FileNotFoundException, ModeloComunException;
	
	/**
	 * Redeclares the inherited Direccion overload. Unlike its siblings it declares only
	 * ModeloComunException, not FileNotFoundException.
	 */
	@Override
	void anadirDescripciones(Direccion direccion) throws ModeloComunException; 
	/**
	 * This overload also receives the interesado list and declares only FileNotFoundException, not
	 * ModeloComunException.
	 */
	void anadirDescripciones(Reparto reparto, List<Interesado> interesados) throws FileNotFoundException;
	
	String getJustificante650PorNif(String nif);
	
	/**
	 * Returns a String-to-String map, while the method above takes a single NIF.
	 */
	HashMap<String, String> getJustificantes650();
}
