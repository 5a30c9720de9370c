package org.bravanor.ext.pa.mod600.logica.managers.impl;

import net.sf.jasperreports.engine.JRException;

import org.bravanor.ext.pa.comun.logica.manager.ModeloComunException;
import org.bravanor.ext.pa.mod600.logica.Configuracion;
import org.bravanor.ext.pa.mod600.logica.dto.Declaracion;
import org.bravanor.ext.pa.mod600.logica.managers.ImpresorOperacionContinuada600;
import org.bravanor.ext.pa.transmisiones.comun.logica.dto.Interviniente;
import org.bravanor.ext.pa.transmisiones.comun.logica.managers.impl.ImpresorImpl;

/**
 * Imprime la relaci&oacute;n de bienes de las operaciones continuadas de una declaraci&oacute;n:
 * un registro por bien, con el sujeto pasivo y el total del precio de adquisici&oacute;n como
 * par&aacute;metros.
 */
public class ImpresorOperacionContinuada600Impl extends ImpresorImpl implements ImpresorOperacionContinuada600 {

	/**
	 * La relaci&oacute;n se imprime una vez, sea cual sea el n&uacute;mero recibido.
	 */
	@Override
	public byte[] imprimirOperacionContinuada(Declaracion dto, int copias) throws ModeloComunException {
		getDescripciones(dto);
		if (!dto.getSujetosPasivos().isEmpty()) {
			Interviniente sujetoPasivo = dto.getSujetosPasivos().get(0);
			getParametros().put("nifSujetoPasivo", sujetoPasivo.getDatosPersonales().getNif());
			getParametros().put("nombreSujetoPasivo", sujetoPasivo.getDatosPersonales().getNombre());
		}
		getParametros().put("totalPrecioAdquisicion", dto.getTotalPrecioAdquisicion());
		try {
			return exportarReportPDF(generaJasperPrint("/org_bravanor_ext_pa/jasper/"
					+ Configuracion.FICHERO_JASPER_OPERACIONES_CONTINUADAS_600, dto.getBienesContinuadas()));
		} catch (JRException jre) {
			getLog().error("no se pudo generar la relacion de operaciones continuadas", jre);
			throw new ModeloComunException("No se pudo generar la relaci\u00f3n de operaciones continuadas");
		}
	}

	@Override
	public void getDescripciones(Declaracion dto) throws ModeloComunException {
		for (Interviniente sujetoPasivo : dto.getSujetosPasivos()) {
			getDescripcionesDireccion(sujetoPasivo.getDireccion());
		}
	}
}
