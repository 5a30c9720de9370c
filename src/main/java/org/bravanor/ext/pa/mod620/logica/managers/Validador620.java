/*
 * Declares checks on a whole declaration, on one person and on a transport code; the first two may
 * throw ModeloComunException, while the code check declares none.
 */
package org.bravanor.ext.pa.mod620.logica.managers;

import org.bravanor.ext.pa.comun.logica.manager.ModeloComunException;
import org.bravanor.ext.pa.mod620.logica.dto.Declaracion;
import org.bravanor.ext.pa.transmisiones.comun.logica.dto.Persona;

public interface Validador620 {

	public boolean isDeclaracionValida(Declaracion declaracion, boolean modoIsencion)
			throws ModeloComunException;

	public boolean isPersonaValida(Persona persona,
			int indicador, String mensajeAError, boolean entidad) throws ModeloComunException;
	
	public boolean isCodigoMedioTransporteValido(String codigoMedioTransporte);

}
