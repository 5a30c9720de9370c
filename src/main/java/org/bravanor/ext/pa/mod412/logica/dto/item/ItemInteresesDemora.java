package org.bravanor.ext.pa.mod412.logica.dto.item;

import java.math.BigDecimal;
import java.util.Date;

/**
 * Fila de la tabla de intereses de demora: ejercicio, tipo de inter&eacute;s, vigencia y d&iacute;as del a&ntilde;o.
 */
public class ItemInteresesDemora {

	private String ejercicio;
	private BigDecimal interes;
	private Date fechaInicio;
	private Date fechaFin;
	private Integer dias;

	public ItemInteresesDemora(String ejercicio, BigDecimal interes, Date fechaInicio, Date fechaFin, Integer dias) {
		this.ejercicio = ejercicio;
		this.interes = interes;
		this.fechaInicio = fechaInicio;
		this.fechaFin = fechaFin;
		this.dias = dias;
	}

	public String getEjercicio() {
		return ejercicio;
	}

	public BigDecimal getInteres() {
		return interes;
	}

	public Date getFechaInicio() {
		return fechaInicio;
	}

	public Date getFechaFin() {
		return fechaFin;
	}

	public Integer getDias() {
		return dias;
	}
}
