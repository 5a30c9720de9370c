/*
 * Plain holder for one tarifa row in modalidad A: a validity period, a set of text attributes and
 * flags, and a tax rate kept as BigDecimal. It only stores and returns values, and no setter
 * validates or converts its input apart from the cast of the rate.
 */
package org.bravanor.ext.pa.mod600.logica.dto.item;

import java.math.BigDecimal;
import java.util.Date;

public class ItemTarifaModalidadA {

	private Date fechaInicioVigencia;

	private Date fechaFinVigencia;

	private String tarifa;

	private String tipoNIFSP;

	private String tipoNIFTR;

	private String garantiaHipotecaria;

	private String obligatorioTransmitente;

	private String obligatorioFechaNacimiento;

	private String bien;

	private String valorReferencia;

	private String tipoNaturaleza;

	private String obligatorioPrecio;

	private String tipoDocumento;

	private BigDecimal tipoImpositivo;

	public ItemTarifaModalidadA() {
		// In the default row, all eleven text fields become empty strings, while the two dates and
		// the rate stay null.
		this(null, null, "", "", "", "", "", "", "", "", "", "", "", null);
	}

	/**
	 * Fourteen arguments come in field order with the rate last. Because the eleven strings are
	 * positional and share one type, swapping two of them compiles without complaint.
	 */
	public ItemTarifaModalidadA(Date fechaInicioVigencia, Date fechaFinVigencia,
			String tarifa, String tipoNIFSP, String tipoNIFTR,
			String garantiaHipotecaria, String obligatorioTransmitente,
			String obligatorioFechaNacimiento, String bien,
			String valorReferencia, String tipoNaturaleza,
			String obligatorioPrecio, String tipoDocumento,
			Number tipoImpositivo) {

		this.fechaInicioVigencia = fechaInicioVigencia;
		this.fechaFinVigencia = fechaFinVigencia;
		this.tarifa = tarifa;
		this.tipoNIFSP = tipoNIFSP;
		this.tipoNIFTR = tipoNIFTR;
		this.garantiaHipotecaria = garantiaHipotecaria;
		this.obligatorioTransmitente = obligatorioTransmitente;
		this.obligatorioFechaNacimiento = obligatorioFechaNacimiento;
		this.bien = bien;
		this.valorReferencia = valorReferencia;
		this.tipoNaturaleza = tipoNaturaleza;
		this.obligatorioPrecio = obligatorioPrecio;
		this.tipoDocumento = tipoDocumento;
		// The cast accepts null or a BigDecimal, and an Integer or Double rate throws
		// ClassCastException.
		this.tipoImpositivo = (BigDecimal) tipoImpositivo;
	}

	public Date getFechaInicioVigencia() {
		return fechaInicioVigencia;
	}

	/**
	 * Dates are kept by reference, so mutating the passed Date later changes this row too.
	 */
	public void setFechaInicioVigencia(final Date fechaInicioVigencia) {
		this.fechaInicioVigencia = fechaInicioVigencia;
	}

	public Date getFechaFinVigencia() {
		return fechaFinVigencia;
	}

	public void setFechaFinVigencia(final Date fechaFinVigencia) {
		this.fechaFinVigencia = fechaFinVigencia;
	}

	public String getTarifa() {
		return tarifa;
	}

	public void setTarifa(final String tarifa) {
		this.tarifa = tarifa;
	}

	public String getTipoNIFSP() {
		return tipoNIFSP;
	}

	public void setTipoNIFSP(final String tipoNIFSP) {
		this.tipoNIFSP = tipoNIFSP;
	}

	public String getTipoNIFTR() {
		return tipoNIFTR;
	}

	public void setTipoNIFTR(final String tipoNIFTR) {
		this.tipoNIFTR = tipoNIFTR;
	}

	public String getGarantiaHipotecaria() {
		return garantiaHipotecaria;
	}

	public void setGarantiaHipotecaria(final String garantiaHipotecaria) {
		this.garantiaHipotecaria = garantiaHipotecaria;
	}

	public String getObligatorioTransmitente() {
		return obligatorioTransmitente;
	}

	public void setObligatorioTransmitente(final String obligatorioTransmitente) {
		this.obligatorioTransmitente = obligatorioTransmitente;
	}

	public String getObligatorioFechaNacimiento() {
		return obligatorioFechaNacimiento;
	}

	public void setObligatorioFechaNacimiento(
			final String obligatorioFechaNacimiento) {
		this.obligatorioFechaNacimiento = obligatorioFechaNacimiento;
	}

	public String getBien() {
		return bien;
	}

	public void setBien(final String bien) {
		this.bien = bien;
	}

	public String getValorReferencia() {
		return valorReferencia;
	}

	public void setValorReferencia(final String valorReferencia) {
		this.valorReferencia = valorReferencia;
	}

	public String getTipoNaturaleza() {
		return tipoNaturaleza;
	}

	public void setTipoNaturaleza(final String tipoNaturaleza) {
		this.tipoNaturaleza = tipoNaturaleza;
	}

	public String getObligatorioPrecio() {
		return obligatorioPrecio;
	}

	public void setObligatorioPrecio(final String obligatorioPrecio) {
		this.obligatorioPrecio = obligatorioPrecio;
	}

	public String getTipoDocumento() {
		return tipoDocumento;
	}

	public void setTipoDocumento(final String tipoDocumento) {
		this.tipoDocumento = tipoDocumento;
	}

	public Number getTipoImpositivo() {
		return tipoImpositivo;
	}

	/**
	 * This setter applies the same cast as the constructor, so callers must pass a BigDecimal or
	 * null.
	 */
	public void setTipoImpositivo(final Number tipoImpositivo) {
		this.tipoImpositivo = (BigDecimal) tipoImpositivo;
	}

}
