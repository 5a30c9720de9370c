/*
 * Immutable holder for one reduction concept. The constructor stores its four arguments as passed,
 * and the class offers only getters, so the values never change after construction.
 */
package org.bravanor.ext.pa.sucesiones.comun.logica.dto.item;

import java.math.BigDecimal;

/**
 * Concepto de reducción: código, descripción, porcentaje y código equivalente en MAGIN.
 */
public class ItemConceptoReduccion {

	private String concepto;
	private String descripcion;
	/**
	 * The percentage is held as a BigDecimal so it keeps its exact decimal value. It is neither
	 * range-checked nor checked for null.
	 */
	private BigDecimal porcentaje;
	private String codigoMagin;

	public ItemConceptoReduccion(String concepto, String descripcion, BigDecimal porcentaje, String codigoMagin) {
		this.concepto = concepto;
		this.descripcion = descripcion;
		this.porcentaje = porcentaje;
		this.codigoMagin = codigoMagin;
	}

	public String getConcepto() {
		return concepto;
	}

	public String getDescripcion() {
		return descripcion;
	}

	public BigDecimal getPorcentaje() {
		return porcentaje;
	}

	public String getCodigoMagin() {
		return codigoMagin;
	}
}
