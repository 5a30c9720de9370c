package org.bravanor.ext.pa.sucesiones.comun.logica.dto.item;

import java.math.BigDecimal;

/**
 * Recargo por presentación fuera de plazo: meses de retraso desde los que se aplica y su
 * porcentaje.
 */
public class ItemRecargo {

	private int mes;
	private BigDecimal porcentaje;

	public ItemRecargo(int mes, BigDecimal porcentaje) {
		this.mes = mes;
		this.porcentaje = porcentaje;
	}

	public int getMes() {
		return mes;
	}

	public BigDecimal getPorcentaje() {
		return porcentaje;
	}
}
