/*
 * Read-only holder that pairs a kinship group and code with an optional age limit and a reduction
 * amount. All four values are fixed in the constructor and exposed only through getters.
 */
package org.bravanor.ext.pa.sucesiones.comun.logica.dto.item;

import java.math.BigDecimal;

/**
 * Reducción por parentesco: grupo y código de parentesco, edad límite (puede ser nula) y
 * reducción.
 */
public class ItemReduccionParentesco {

	private String grupoParentesco;
	private String codigoParentesco;
	/**
	 * This is an Integer rather than an int so that a missing age limit can be held as null.
	 * Callers must check for null before unboxing it.
	 */
	private Integer edad;
	private BigDecimal reduccionParentesco;

	public ItemReduccionParentesco(String grupoParentesco, String codigoParentesco, Integer edad,
			BigDecimal reduccionParentesco) {
		this.grupoParentesco = grupoParentesco;
		this.codigoParentesco = codigoParentesco;
		this.edad = edad;
		this.reduccionParentesco = reduccionParentesco;
	}

	public String getGrupoParentesco() {
		return grupoParentesco;
	}

	public String getCodigoParentesco() {
		return codigoParentesco;
	}

	public Integer getEdad() {
		return edad;
	}

	public BigDecimal getReduccionParentesco() {
		return reduccionParentesco;
	}
}
