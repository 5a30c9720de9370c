package org.bravanor.ext.pa.mod422.logica.managers.impl;

import java.math.BigDecimal;

import org.apache.commons.lang.StringUtils;
import org.bravanor.ext.pa.mod422.logica.dto.Declaracion;
import org.bravanor.ext.pa.tributos.logica.managers.impl.CalculosTributos;
import org.bravanor.ext.pa.tributos.logica.utils.OperacionesUtils;

/**
 * Cálculos de la cuantificación del reintegro del modelo 422.
 */
public class CalculosModelo422 extends CalculosTributos {

	/**
	 * Casilla 03: envíos o exportaciones (01) más servicios accesorios (02); null si faltan ambas.
	 */
	public BigDecimal calcularTotal(Declaracion declaracion) {
		return OperacionesUtils.suma(declaracion.getEnviosExportaciones(), declaracion.getServiciosAccesorios());
	}

	/**
	 * Casilla 05: (03 x 04) / 100, con la compensación aplicable escrita con coma decimal ("12,00").
	 */
	public BigDecimal calcularImporteReintegrar(Declaracion declaracion) {
		if (StringUtils.isEmpty(declaracion.getCompensacionAplicable()) || declaracion.getTotal() == null) {
			return null;
		}
		BigDecimal compensacion = new BigDecimal(declaracion.getCompensacionAplicable().trim().replace(",", "."));
		return OperacionesUtils.porcentajeMultiplicacion(OperacionesUtils.getBigDecimalDeNumber(declaracion.getTotal()), compensacion);
	}
}
