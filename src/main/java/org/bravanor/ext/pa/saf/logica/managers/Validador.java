/*
 * Validation contract for a Fraccionamiento. The validator needs an item reader for its code
 * checks; ModuloFormularioSAFImpl sets that reader right after construction, before any
 * validation.
 */
package org.bravanor.ext.pa.saf.logica.managers;

import java.util.List;

import org.bravanor.ext.pa.comun.logica.manager.ModeloComunException;
import org.bravanor.ext.pa.tributos.logica.dto.Fraccionamiento;
import org.bravanor.ext.pa.tributos.logica.managers.LectorItems;
import org.bravanor.ext.pa.tributos.logica.managers.ValidadorComun;

public interface Validador extends ValidadorComun {
	public boolean isFraccionamientoValido(Fraccionamiento fraccionamiento) throws ModeloComunException;
	
	public boolean isDatosIntroducidosMIValidos(Fraccionamiento fraccionamiento) throws ModeloComunException;

	/**
	 * Gives the messages of the last validation as strings instead of Mensaje objects.
	 */
	public List<String> getMensajesAsString();
	
	public void setLectorItems(LectorItems lectorItems);
}
