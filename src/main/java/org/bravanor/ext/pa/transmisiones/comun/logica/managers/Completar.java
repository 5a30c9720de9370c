/*
 * Declares two methods that return nothing, so any descriptions they produce must be written into
 * the Direccion or DatosDocumento passed in.
 */
package org.bravanor.ext.pa.transmisiones.comun.logica.managers;

import org.bravanor.ext.pa.transmisiones.comun.logica.dto.DatosDocumento;
import org.bravanor.ext.pa.tributos.logica.dto.Direccion;

public interface Completar {
	public void getDescripcionesDireccion(Direccion direccion);
	public void getDescripcionesDatosDocumento(DatosDocumento datosDocumento);
	
}
