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
	 * mostrarMsg controls whether validation messages are shown.
	 */
	public boolean isDeclaracionValida(Declaracion declaracion, boolean mostrarMsg)
		throws ModeloComunException;

	/**
	 * indice gives the candidate's position within lista, and isEspecial selects a separate
	 * validation path.
	 */
	public boolean isPosicionEstadisticaValida(
			List<PosicionEstadisticaRegimenGeneral> lista,
			PosicionEstadisticaRegimenGeneral posicionEstadistica,
			PosicionEstadisticaRegimenGeneral posicionEstadisticaAplicada,
			int indice, boolean isEspecial);
	
	/**
	 * Messages gathered by validation, as declared in ValidadorComun.
	 */
	@Override
	public List<Mensaje> getMensajes();
}
