/*
 * Holds four reduction values for one activity code, one per quarter, all set only in the
 * constructor. The code is passed to the base Item as both code and description.
 */
package org.bravanor.ext.pa.tributos.logica.dto.item;

import java.math.BigDecimal;

import org.bravanor.ext.pa.tributos.logica.dto.Item;

/**
 * Porcentajes de reducción por trimestre de un epígrafe (fichero ResActividadesReducciones).
 */
public class ItemResActividadesReducciones extends Item {

	private BigDecimal reduccion1T;
	private BigDecimal reduccion2T;
	private BigDecimal reduccion3T;
	private BigDecimal reduccion4T;

	public ItemResActividadesReducciones(String codigoEpigrafe, BigDecimal reduccion1T, BigDecimal reduccion2T,
			BigDecimal reduccion3T, BigDecimal reduccion4T) {
		// With no separate description, getDescripcion returns the code itself, so a code "A1"
		// also reads as description "A1".
		super(codigoEpigrafe, codigoEpigrafe);
		this.reduccion1T = reduccion1T;
		this.reduccion2T = reduccion2T;
		this.reduccion3T = reduccion3T;
		this.reduccion4T = reduccion4T;
	}

	public String getCodigoEpigrafe() {
		return getCodigo();
	}

	public BigDecimal getReduccion1T() {
		return reduccion1T;
	}

	public BigDecimal getReduccion2T() {
		return reduccion2T;
	}

	public BigDecimal getReduccion3T() {
		return reduccion3T;
	}

	public BigDecimal getReduccion4T() {
		return reduccion4T;
	}
}
