package org.bravanor.ext.pa.igic.comun.logica.managers;

import java.util.List;

import org.bravanor.ext.pa.comun.logica.manager.ModeloComunException;
import org.bravanor.ext.pa.igic.comun.logica.dto.Declaracion;
import org.bravanor.ext.pa.tributos.logica.dto.Mensaje;
import org.bravanor.ext.pa.tributos.logica.managers.ValidadorComun;

/**
 * Se encarga de validar la declaración especificando su estado en la misma
 * (validada o erroneos).
 * 
 * 
 */
public interface Validador extends ValidadorComun {
	/**
	 * Procesa las declaraciones y valida cada una de ellas a través del
	 * validador.
	 * 
	 * 
	 * @return true si el estado es válido, false si el estado es erróneo.
	 */
	public boolean isDeclaracionValida(Declaracion declaracion,boolean moduloImpresion) throws ModeloComunException;
	
		/**
		 * Messages explaining why isDeclaracionValida returned false.
		 */
		public List<Mensaje> getMensajes();

}
