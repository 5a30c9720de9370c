package org.bravanor.ext.pa.mod412.logica.managers;

import java.util.List;

import org.bravanor.ext.pa.comun.logica.manager.ModeloComunException;
import org.bravanor.ext.pa.mod412.logica.dto.Declaracion;
import org.bravanor.ext.pa.tributos.logica.dto.Mensaje;
import org.bravanor.ext.pa.tributos.logica.managers.ValidadorComun;

/**
 * Validation contract for the declaración. Results are read through getMensajes.
 */
public interface Validador extends ValidadorComun {

	/** Métodos para validar una Declaracion.
	 * @param declaracion la declaración que se quere validar.
	 * @return <b>true</b> si se ha validado con éxito o <b>false</b> en caso contrario.
	 * @throws ModeloComunException 
	 */
	boolean isDeclaracionValida(Declaracion declaracion) throws ModeloComunException;
	
	/**
	 * Checks the pair of intereses de demora dates given as strings. It may throw
	 * ModeloComunException.
	 */
	public boolean isFechasInteresesDemoraValidos(String fechaDesdeString, String fechaHastaString) throws ModeloComunException;
	
	/*
	 * Getters
	 */
	@Override
	public List<Mensaje> getMensajes();
	
}
