/*
 * Declares the modelo 450 checks for a whole declaration, the number of statistical positions and
 * a single position, and adds them to the common validator.
 */
package org.bravanor.ext.pa.mod450.logica.managers;

import java.util.Date;

import org.bravanor.ext.pa.comun.logica.manager.ModeloComunException;
import org.bravanor.ext.pa.mod450.logica.dto.Declaracion;
import org.bravanor.ext.pa.tributos.logica.dto.PosicionEstadistica;
import org.bravanor.ext.pa.tributos.logica.managers.ValidadorComun;

/**
 * Validador del modelo 450.
 */
public interface Validador extends ValidadorComun {

	/**
	 * Returns false for a null declaration, or at the first section whose messages contain an
	 * error.
	 */
	public boolean isDeclaracionValida(Declaracion declaracion, boolean moduloImpresion) throws ModeloComunException;

	/**
	 * More than 4 positions fails, and true for limpiarMensajes starts a fresh message list.
	 */
	public boolean isNumeroPosicionesEstadisticasValido(int numeroPosicionesEstadisticas, boolean limpiarMensajes);

	/**
	 * numeroPosicionEstadistica is the 1-based number shown in the messages.
	 */
	public boolean isPosicionEstadisticaValida(PosicionEstadistica posicionEstadistica, int numeroPosicionEstadistica,
			Date fechaPeriodo, String periodo, boolean limpiarMensajes);
}
