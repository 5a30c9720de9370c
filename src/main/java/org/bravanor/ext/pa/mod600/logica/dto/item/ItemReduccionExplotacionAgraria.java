/*
 * Value holder for one agricultural-holding reduction row. The constructor sets all five fields,
 * and with no setters they change only through the Date objects the getters hand out.
 */
package org.bravanor.ext.pa.mod600.logica.dto.item;

import java.math.BigDecimal;
import java.util.Date;

/**
 * Reduction for agricultural holdings: code, description and percentage, in force between its two dates.
 */
public class ItemReduccionExplotacionAgraria {

	/**
	 * Neither date is checked here for null or for order.
	 */
	private Date fechaInicioVigencia;
	private Date fechaFinVigencia;
	private String codigo;
	private String descripcion;
	/**
	 * porcentaje keeps the caller's BigDecimal, so null and scale pass through unchanged.
	 */
	private BigDecimal porcentaje;

	public ItemReduccionExplotacionAgraria(Date fechaInicioVigencia, Date fechaFinVigencia, String codigo, String descripcion, BigDecimal porcentaje) {
		this.fechaInicioVigencia = fechaInicioVigencia;
		this.fechaFinVigencia = fechaFinVigencia;
		this.codigo = codigo;
		this.descripcion = descripcion;
		this.porcentaje = porcentaje;
	}

	public Date getFechaInicioVigencia() {
		return fechaInicioVigencia;
	}

	public Date getFechaFinVigencia() {
		return fechaFinVigencia;
	}

	public String getCodigo() {
		return codigo;
	}

	public String getDescripcion() {
		return descripcion;
	}

	public BigDecimal getPorcentaje() {
		return porcentaje;
	}
}
