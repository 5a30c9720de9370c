/*
 * Read-only holder for one kinship entry. The constructor stores its arguments without any check,
 * and only getters expose them, so the values never change after construction.
 */
package org.bravanor.ext.pa.sucesiones.comun.logica.dto.item;

import java.math.BigDecimal;

/**
 * Parentesco: código, descripción, grupo de parentesco y porcentaje de reducción de los seguros
 * del régimen anterior.
 */
public class ItemParentesco {

	private String codigo;
	private String descripcion;
	/**
	 * The group is kept as a String, so callers compare it as text, for example with equals, and
	 * never as a number.
	 */
	private String grupo;
	private BigDecimal porcentajeReduccionSeguroRegimenAnterior;

	public ItemParentesco(String codigo, String descripcion, String grupo,
			BigDecimal porcentajeReduccionSeguroRegimenAnterior) {
		this.codigo = codigo;
		this.descripcion = descripcion;
		this.grupo = grupo;
		this.porcentajeReduccionSeguroRegimenAnterior = porcentajeReduccionSeguroRegimenAnterior;
	}

	public String getCodigo() {
		return codigo;
	}

	public String getDescripcion() {
		return descripcion;
	}

	public String getGrupo() {
		return grupo;
	}

	public BigDecimal getPorcentajeReduccionSeguroRegimenAnterior() {
		return porcentajeReduccionSeguroRegimenAnterior;
	}
}
