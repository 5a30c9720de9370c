/*
 * Implements GeneradorJustificantes by passing both overloads to JustificanteUtils with
 * Configuracion.MODELO as the model, so callers supply only the year and, optionally, a type.
 */
package org.bravanor.ext.pa.mod415.logica.managers.impl;

import org.bravanor.ext.pa.mod415.logica.Configuracion;
import org.bravanor.ext.pa.mod415.logica.managers.GeneradorJustificantes;
import org.bravanor.ext.pa.tributos.logica.utils.JustificanteUtils;

public class GeneradorJustificantesImpl implements GeneradorJustificantes {
	
	
	@Override
	public String generarJustificante(int ejercicio) {
		return JustificanteUtils.generarJustificante(Configuracion.MODELO, ejercicio);
	}
	
	@Override
	public String generarJustificante(int ejercicio, String tipo) {
		return JustificanteUtils.generarJustificante(Configuracion.MODELO, ejercicio, tipo);
	}
	
}
