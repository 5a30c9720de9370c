/*
 * Mutable pair that links a reduction concept string to a BigDecimal limit; the constructor sets
 * both fields and the setters can replace either later, with no checks on null or negative values.
 */
package org.bravanor.ext.pa.mod660.logica.dto.item;

import java.math.BigDecimal;

public class ItemLimiteReduccionVivienda {
	private String conceptoReduccion;
	private BigDecimal limiteReduccion;
	
	public ItemLimiteReduccionVivienda(String conceptoReduccion, BigDecimal limiteReduccion) {
		super();
		this.conceptoReduccion = conceptoReduccion;
		this.limiteReduccion = limiteReduccion;
	}
	
	public String getConceptoReduccion() {
		return conceptoReduccion;
	}
	public void setConceptoReduccion(String conceptoReduccion) {
		this.conceptoReduccion = conceptoReduccion;
	}
	public BigDecimal getLimiteReduccion() {
		return limiteReduccion;
	}
	public void setLimiteReduccion(BigDecimal limiteReduccion) {
		this.limiteReduccion = limiteReduccion;
	}
}
