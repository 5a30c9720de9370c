package org.bravanor.ext.pa.mod418.logica.managers;

import java.util.List;

import org.bravanor.ext.pa.comun.logica.manager.ModeloComunException;
import org.bravanor.ext.pa.mod418.logica.dto.Declaracion;
import org.bravanor.ext.pa.tributos.logica.dto.Mensaje;

/**
 * The boolean result gives only valid or not. Read getMensajes after validating to get the
 * detailed messages.
 */
public interface Validador {

	/**
	 * Valida la declaraci&oacute;n proporcionada.
	 *
	 * @return <code>true</code> si el contenido es v&aacute;lido y <code>false</code> en caso contrario.
	 */
	public boolean isDeclaracionValida(Declaracion declaracion)
			throws ModeloComunException;

	/**
	 * Devuelve la lista de mensajes resultado de la validaci&oacute;n.
	 */
	List<Mensaje> getMensajes();
}
