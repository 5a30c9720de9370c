package org.bravanor.ext.pa.sucesiones.comun.logica.dto.item;

import java.math.BigDecimal;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.apache.commons.lang.StringUtils;
import org.bravanor.ext.pa.tributos.logica.dto.ItemAbstracto;

/**
 * Fila de la tabla de intereses de demora (se lee con el lector de items por sus setters, que
 * reciben el texto de la tabla):
 * ejercicio, tipo de interés, vigencia y días del año.
 */
public class ItemInteresesDemora extends ItemAbstracto {

	private String ejercicio;
	private BigDecimal interes;
	private Date fechaInicio;
	private Date fechaFin;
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

	/**
	 * La tabla trae el tipo con coma decimal ("3,75").
	 */
	public void setInteres(String interes) {
		this.interes = StringUtils.isEmpty(interes) ? null : new BigDecimal(interes.trim().replace(',', '.'));
	}

	public Date getFechaInicio() {
		return fechaInicio;
	}

	public void setFechaInicio(String fechaInicio) {
		this.fechaInicio = fecha(fechaInicio);
	}

	public void setFechaFin(String fechaFin) {
		this.fechaFin = fecha(fechaFin);
	}

	// la tabla trae las fechas como dd/MM/yyyy
	private static Date fecha(String fecha) {
		try {
			return StringUtils.isEmpty(fecha) ? null : new SimpleDateFormat("dd/MM/yyyy").parse(fecha.trim());
		} catch (ParseException pe) {
			throw new IllegalArgumentException("fecha no válida: " + fecha, pe);
		}
	}

	public Integer getDias() {
		return dias;
	}

	public void setDias(Integer dias) {
		this.dias = dias;
	}
}
