package org.bravanor.ext.pa.sucesiones.comun.logica.dto.item;

import java.math.BigDecimal;

/**
 * Tramo de la tabla de minusvalía: porcentaje de minusvalía y reducción que le corresponde.
 */
public class ItemMinusvalia {

	private BigDecimal porcentajeMinusvalia;
	private BigDecimal valorMinusvalia;

	public ItemMinusvalia(BigDecimal porcentajeMinusvalia, BigDecimal valorMinusvalia) {
		this.porcentajeMinusvalia = porcentajeMinusvalia;
		this.valorMinusvalia = valorMinusvalia;
	}

	public BigDecimal getPorcentajeMinusvalia() {
		return porcentajeMinusvalia;
	}

	public BigDecimal getValorMinusvalia() {
		return valorMinusvalia;
	}
}
