/*
 * Value holder linking a tariff, an operation type and a legal ground over a date range. The
 * constructor takes all five values and nothing validates them.
 */
package org.bravanor.ext.pa.mod600.logica.dto.item;

import java.util.Date;

/**
 * Legal grounds allowed for a tariff and operation type, in force between its two dates.
 */
public class ItemTarifaOperacionFundamento {

	/**
	 * The start and end dates are kept as given, null included, and their order is not checked.
	 */
	private Date fechaInicioVigencia;
	private Date fechaFinVigencia;
	private String tarifa;
	private String operacion;
	private String fundamento;

	public ItemTarifaOperacionFundamento(Date fechaInicioVigencia, Date fechaFinVigencia, String tarifa, String operacion, String fundamento) {
		this.fechaInicioVigencia = fechaInicioVigencia;
		this.fechaFinVigencia = fechaFinVigencia;
		this.tarifa = tarifa;
		this.operacion = operacion;
		this.fundamento = fundamento;
	}

	public Date getFechaInicioVigencia() {
		return fechaInicioVigencia;
	}

	public Date getFechaFinVigencia() {
		return fechaFinVigencia;
	}

	public String getTarifa() {
		return tarifa;
	}

	public String getOperacion() {
		return operacion;
	}

	public String getFundamento() {
		return fundamento;
	}
}
