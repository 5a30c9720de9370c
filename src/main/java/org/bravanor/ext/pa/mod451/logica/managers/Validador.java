/*
 * Declares validation for this model on top of ValidadorComun. It checks a whole declaration, with
 * a flag for the printing module, and a single statistical position against the list it belongs to
 * and a second position from the table. Problems are collected as Mensaje objects and read back
 * through getMensajes.
 */
package org.bravanor.ext.pa.mod451.logica.managers;

import java.util.List;

import org.bravanor.ext.pa.comun.logica.manager.ModeloComunException;
import org.bravanor.ext.pa.mod451.logica.dto.Declaracion;
import org.bravanor.ext.pa.mod451.logica.dto.PosicionEstadisticaRegimenGeneral;
import org.bravanor.ext.pa.tributos.logica.dto.Mensaje;
import org.bravanor.ext.pa.tributos.logica.managers.ValidadorComun;

public interface Validador extends ValidadorComun
{
	/**
	 * The boolean says whether the check runs for the printing module; failures other than invalid
	 * data surface as ModeloComunException.
	 */
	public boolean isDeclaracionValida(Declaracion declaracion, boolean moduloImpresion)
		throws ModeloComunException;

	/**
	 * numeroPosicion gives the candidate's position within listaPosicionesEstadisticas, and
	 * limpiarMensajes starts a fresh message list.
	 */
	public boolean isPosicionEstadisticaValida(
			List<PosicionEstadisticaRegimenGeneral> listaPosicionesEstadisticas,
			PosicionEstadisticaRegimenGeneral posicionEstadistica,
			PosicionEstadisticaRegimenGeneral posicionEstadisticaTabla,
			int numeroPosicion, boolean limpiarMensajes);
	
	/**
	 * Redeclared from ValidadorComun; it returns the messages gathered by the checks above, which
	 * limpiarMensajes resets.
	 */
	@Override
	public List<Mensaje> getMensajes();
}
