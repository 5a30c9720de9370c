/*
 * Builds a DatosDocumento with each of its listed text fields set to an empty string, giving
 * callers a blank record without nulls in those fields.
 */
package org.bravanor.ext.pa.transmisiones.comun.logica.managers;

import org.bravanor.ext.pa.transmisiones.comun.logica.dto.DatosDocumento;

public class ObjectUtilsTransmisiones {
	
	/**
	 * A static factory that returns a new instance on each call, so callers can modify it without
	 * affecting others.
	 */
	public static DatosDocumento nuevosDatosDocumento(){
		DatosDocumento datosDocumento = new DatosDocumento();
		datosDocumento.setFechaDocumento("");
		datosDocumento.setDescTipoDocumento("");
		datosDocumento.setNotarioAutoridad("");
		datosDocumento.setProtocolo("");
		datosDocumento.setReferencia("");
		datosDocumento.setCodPais("");
		datosDocumento.setCodProvinciaDocumento("");
		datosDocumento.setDescProvinciaDocumento("");
		datosDocumento.setCodMunicipioDocumento("");
		datosDocumento.setDescMunicipioDocumento("");
		datosDocumento.setCodNotario("");
		datosDocumento.setDescNotario("");
		return datosDocumento;
	}
}
