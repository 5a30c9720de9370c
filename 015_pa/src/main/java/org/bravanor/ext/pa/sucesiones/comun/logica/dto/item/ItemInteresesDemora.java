package org.bravanor.ext.pa.sucesiones.comun.logica.dto.item;

import java.math.BigDecimal;
import java.util.Date;

import org.bravanor.ext.pa.tributos.logica.dto.ItemAbstracto;

/**
 * Fila de la tabla de intereses de demora (se lee con el lector de items por sus setters):
 * ejercicio, tipo de interés, fecha de inicio de su aplicación y días del año.
 */
public class ItemInteresesDemora extends ItemAbstracto {

	private String ejercicio;
	private BigDecimal interes;
	private Date fechaInicio;
	private Integer dias;

	public ItemInteresesDemora() {
		super(null, null);
	}

	public String getEjercicio() {
		return ejercicio;
	}

	public void setEjercicio(String ejercicio) {
		this.ejercicio = ejercicio;
	}

	public BigDecimal getInteres() {
		return interes;
	}

	public void setInteres(BigDecimal interes) {
		this.interes = interes;
	}

	public Date getFechaInicio() {
		return fechaInicio;
	}

	public void setFechaInicio(Date fechaInicio) {
		this.fechaInicio = fechaInicio;
	}

	public Integer getDias() {
		return dias;
	}

	public void setDias(Integer dias) {
		this.dias = dias;
	}
}
