/*
 * Mutable holder for one row of data: a count of years, a BigDecimal percentage and a code string,
 * all set through the constructor and each readable or replaceable through its getter and setter.
 */
package org.bravanor.ext.pa.mod660.logica.dto.item;

import java.math.BigDecimal;

public class ItemReduccionDecenal {
	/**
	 * A plain int stored without range checks, so zero or negative counts are kept as given.
	 */
	private int anios;
	private BigDecimal porcentaje;
	private String codigoSobreimposicionDecenalAplicada;
	
	public ItemReduccionDecenal(int anios, BigDecimal porcentaje, String codigoSobreimposicionDecenalAplicada) {
		super();
		this.anios = anios;
		this.porcentaje = porcentaje;
		this.codigoSobreimposicionDecenalAplicada = codigoSobreimposicionDecenalAplicada;
	}
	
	public int getAnios() {
		return anios;
	}
	public void setAnios(int anios) {
		this.anios = anios;
	}
	public BigDecimal getPorcentaje() {
		return porcentaje;
	}
	public void setPorcentaje(BigDecimal porcentaje) {
		this.porcentaje = porcentaje;
	}
	public String getCodigoSobreimposicionDecenalAplicada() {
		return codigoSobreimposicionDecenalAplicada;
	}
	public void setCodigoSobreimposicionDecenalAplicada(String codigoSobreimposicionDecenalAplicada) {
		this.codigoSobreimposicionDecenalAplicada = codigoSobreimposicionDecenalAplicada;
	}
}
