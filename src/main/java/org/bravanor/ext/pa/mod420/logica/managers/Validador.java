package org.bravanor.ext.pa.mod420.logica.managers;

import java.util.List;

import org.bravanor.ext.pa.comun.logica.manager.ModeloComunException;
import org.bravanor.ext.pa.mod420.logica.dto.Declaracion;
import org.bravanor.ext.pa.tributos.logica.dto.Mensaje;
import org.bravanor.ext.pa.tributos.logica.managers.ValidadorComun;

/**
 * Interfaz del módulo de generación de la presentación de la declaración.
 * 
 *
 */
public interface Validador extends ValidadorComun {

	/**
	 * Verificar que sea una declaración válida desde el punto de vista formal.
	 * Por ejemplo, que no esté corrompida. 
	 * @param declaracion
	 * @return
	 * @throws ModeloComunException
	 */
	public boolean isDeclaracionValida(Declaracion declaracion)
	throws ModeloComunException;

	/**
	 * Obtener los errores generados en la última validación.
	 * @return
	 */
	@Override
	public List<Mensaje> getMensajes();
	
}
