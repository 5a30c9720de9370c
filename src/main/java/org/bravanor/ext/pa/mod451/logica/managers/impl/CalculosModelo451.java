package org.bravanor.ext.pa.mod451.logica.managers.impl;

import java.math.BigDecimal;
import java.util.List;

import org.apache.log4j.Logger;
import org.bravanor.ext.pa.mod451.logica.dto.PosicionEstadisticaRegimenGeneral;
import org.bravanor.ext.pa.tributos.logica.managers.impl.CalculosTributos;
import org.bravanor.ext.pa.tributos.logica.utils.OperacionesUtils;

public class CalculosModelo451 extends CalculosTributos {

	private static Logger log = null;

	/**
	 * Obtiene el total a devolver sumando las cuotas de cada posición estadística
	 * 
	 * @param posicionesEstadisticasRegimenGeneral
	 * @return
	 */
	public BigDecimal getTotalDevolver(List<PosicionEstadisticaRegimenGeneral> posicionesEstadisticasRegimenGeneral) {
		// A null or empty list gives null, not zero, so callers can tell "no positions" apart from
		// a zero total.
		if ((posicionesEstadisticasRegimenGeneral == null) || (posicionesEstadisticasRegimenGeneral.size() == 0)) {
			return null;
		}
		
		BigDecimal total = null;
		for (PosicionEstadisticaRegimenGeneral pe : posicionesEstadisticasRegimenGeneral) {
			// The running total starts as null, so the first call to suma gets a null accumulator.
			total = OperacionesUtils.suma(total, OperacionesUtils.getBigDecimalDeNumber(pe.getCuotaDevolver()));
		}
		return total;
		
	}

	/**
	 * Realiza el cálculo de la cantidad a devolver de una posición
	 * estadística.
	 * 
	 * cuota a devolver = cuota soportada * porcentaje utilización
	 * 
	 * @param posicionEstadistica
	 * @return
	 */
	public BigDecimal getCalculoDevolver(PosicionEstadisticaRegimenGeneral posicionEstadistica) {
		// Both values go through getBigDecimalDeNumber before porcentajeMultiplicacion applies the
		// utilisation percentage to the supported quota.
		return OperacionesUtils.porcentajeMultiplicacion(OperacionesUtils.getBigDecimalDeNumber(posicionEstadistica.getCuotaSoportada()), OperacionesUtils.getBigDecimalDeNumber(posicionEstadistica.getPorcentajeUtilizacion()));
	}

	private Logger getLog() {
		if (log == null) {
			log = Logger.getLogger(CalculosModelo451.class);
		}

		return log;
	}

}
