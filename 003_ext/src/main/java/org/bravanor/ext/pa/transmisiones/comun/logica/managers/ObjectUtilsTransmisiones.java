/*
 * Builds a DatosDocumento with its seven document fields set, so new forms start from known
 * values.
 */
package org.bravanor.ext.pa.transmisiones.comun.logica.managers;

import org.apache.commons.lang.StringUtils;
import org.bravanor.ext.pa.transmisiones.comun.logica.dto.DatosDocumento;

public class ObjectUtilsTransmisiones {

	public static DatosDocumento nuevosDatosDocumento() {

		// Each string field is set to an empty string rather than left null, so callers can
		// compare or bind them without null checks.
		DatosDocumento datosDocumento=new DatosDocumento();
		datosDocumento.setCodigoNotario(StringUtils.EMPTY);
		datosDocumento.setNotarioAutoridad(StringUtils.EMPTY);
		datosDocumento.setCodigoMunicipio(StringUtils.EMPTY);
		datosDocumento.setCodigoProvincia(StringUtils.EMPTY);
		datosDocumento.setFechaDocumento(StringUtils.EMPTY);
		datosDocumento.setProtocolo(StringUtils.EMPTY);
		datosDocumento.setReferencia(StringUtils.EMPTY);
		return datosDocumento;
	}
}
