/*
 * Holds one module of a sector as a plain mutable bean: a definition code and a unit code, each
 * with its description text, and the quota per unit. No value is checked or rescaled, so null or
 * any scale is stored as given.
 */
package org.bravanor.ext.pa.tributos.logica.dto;

import java.math.BigDecimal;

/**
 * Módulo de un sector del régimen simplificado: definición, unidad y cuota por unidad.
 */
public class ModuloRES {

	private String definicion;
	private String descripcionDefinicion;
	private String unidad;
	private String descripcionUnidad;
	/**
	 * Stored as given, with no rounding applied, unlike the amounts held in PosicionEstadistica.
	 */
	private BigDecimal cuota;

	public String getDefinicion() {
		return definicion;
	}

	public void setDefinicion(String definicion) {
		this.definicion = definicion;
	}

	public String getDescripcionDefinicion() {
		return descripcionDefinicion;
	}

	public void setDescripcionDefinicion(String descripcionDefinicion) {
		this.descripcionDefinicion = descripcionDefinicion;
	}

	public String getUnidad() {
		return unidad;
	}

	public void setUnidad(String unidad) {
		this.unidad = unidad;
	}

	public String getDescripcionUnidad() {
		return descripcionUnidad;
	}

	public void setDescripcionUnidad(String descripcionUnidad) {
		this.descripcionUnidad = descripcionUnidad;
	}

	public BigDecimal getCuota() {
		return cuota;
	}

	public void setCuota(BigDecimal cuota) {
		this.cuota = cuota;
	}
}
