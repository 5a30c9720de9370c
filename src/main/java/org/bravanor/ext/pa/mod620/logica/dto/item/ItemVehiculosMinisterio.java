/*
 * Holds one row of vehicle or vessel data as a plain mutable bean: the constructor fills all
 * seventeen fields at once, and each field has a getter and setter that read or replace it without
 * checks or conversion. Sixteen values are kept as text and only valorBaseImponible is a
 * BigDecimal, so any parsing, trimming or range checks fall to the caller.
 * LectorItems620.leerItemsVehiculosMinisterio and getDatosTransporteSeleccionadoORMI both return
 * lists of this type.
 */
package org.bravanor.ext.pa.mod620.logica.dto.item;

import java.math.BigDecimal;

public class ItemVehiculosMinisterio {

	/**
	 * Codes and descriptive fields are stored exactly as given; null and empty strings are
	 * accepted and kept.
	 */
	private String codigoMedioTransporte;
	
	private String codigoTipoEmbarcacion;
	
	private String marcaMedioTransporte;
	
	private String modeloMedioTransporte;
	
	private String periodoComercial;
	
	/**
	 * Counts and measures such as cylinders, displacement and power are strings, so a leading zero
	 * or a decimal comma passes through unchanged, and no numeric comparison is possible without
	 * parsing first.
	 */
	private String numeroCilindros;
	
	private String cilindrada;
	
	private String potenciaFiscal;
	
	private String potenciaCV;
	
	private String potenciaKW;
	
	private String co2;
	
	private String combustible;
	
	private String eslora;
	
	private String manga;
	
	private String vela;
	
	private String numeroMotores;
	
	/**
	 * This is the only numeric field; BigDecimal is immutable, so two objects sharing one instance
	 * cannot change each other's value.
	 */
	private BigDecimal valorBaseImponible;
	
	/**
	 * Arguments map one to one, in order, onto the fields; sixteen of them are String, so passing
	 * two in swapped positions still compiles and silently stores each value in the wrong field.
	 */
	public ItemVehiculosMinisterio(String codigoMedioTransporte,
			String codigoTipoEmbarcacion, String marcaMedioTransporte,
			String modeloMedioTransporte, String periodoComercial,
			String numeroCilindros, String cilindrada, String potenciaFiscal,
			String potenciaCV, String potenciaKW, String co2, String combustible,
			String eslora, String manga, String vela, String numeroMotores,
			BigDecimal valorBaseImponible) {
		super();
		this.codigoMedioTransporte = codigoMedioTransporte;
		this.codigoTipoEmbarcacion = codigoTipoEmbarcacion;
		this.marcaMedioTransporte = marcaMedioTransporte;
		this.modeloMedioTransporte = modeloMedioTransporte;
		this.periodoComercial = periodoComercial;
		this.numeroCilindros = numeroCilindros;
		this.cilindrada = cilindrada;
		this.potenciaFiscal = potenciaFiscal;
		this.potenciaCV = potenciaCV;
		this.potenciaKW = potenciaKW;
		this.co2 = co2;
		this.combustible = combustible;
		this.eslora = eslora;
		this.manga = manga;
		this.vela = vela;
		this.numeroMotores = numeroMotores;
		this.valorBaseImponible = valorBaseImponible;
	}

	public String getCodigoMedioTransporte() {
		return codigoMedioTransporte;
	}

	public void setCodigoMedioTransporte(String codigoMedioTransporte) {
		this.codigoMedioTransporte = codigoMedioTransporte;
	}

	public String getCodigoTipoEmbarcacion() {
		return codigoTipoEmbarcacion;
	}

	public void setCodigoTipoEmbarcacion(String codigoTipoEmbarcacion) {
		this.codigoTipoEmbarcacion = codigoTipoEmbarcacion;
	}

	public String getMarcaMedioTransporte() {
		return marcaMedioTransporte;
	}

	public void setMarcaMedioTransporte(String marcaMedioTransporte) {
		this.marcaMedioTransporte = marcaMedioTransporte;
	}

	public String getModeloMedioTransporte() {
		return modeloMedioTransporte;
	}

	public void setModeloMedioTransporte(String modeloMedioTransporte) {
		this.modeloMedioTransporte = modeloMedioTransporte;
	}

	public String getPeriodoComercial() {
		return periodoComercial;
	}

	public void setPeriodoComercial(String periodoComercial) {
		this.periodoComercial = periodoComercial;
	}

	public String getNumeroCilindros() {
		return numeroCilindros;
	}

	public void setNumeroCilindros(String numeroCilindros) {
		this.numeroCilindros = numeroCilindros;
	}

	public String getCilindrada() {
		return cilindrada;
	}

	public void setCilindrada(String cilindrada) {
		this.cilindrada = cilindrada;
	}

	public String getPotenciaFiscal() {
		return potenciaFiscal;
	}

	public void setPotenciaFiscal(String potenciaFiscal) {
		this.potenciaFiscal = potenciaFiscal;
	}

	public String getPotenciaCV() {
		return potenciaCV;
	}

	public void setPotenciaCV(String potenciaCV) {
		this.potenciaCV = potenciaCV;
	}

	public String getPotenciaKW() {
		return potenciaKW;
	}

	public void setPotenciaKW(String potenciaKW) {
		this.potenciaKW = potenciaKW;
	}

	/**
	 * The accessors for co2 are spelled getCO2 and setCO2, so JavaBeans introspection reports the
	 * property as CO2 rather than co2.
	 */
	public String getCO2() {
		return co2;
	}

	public void setCO2(String co2) {
		this.co2 = co2;
	}

	public String getCombustible() {
		return combustible;
	}

	public void setCombustible(String combustible) {
		this.combustible = combustible;
	}

	public String getEslora() {
		return eslora;
	}

	public void setEslora(String eslora) {
		this.eslora = eslora;
	}

	public String getManga() {
		return manga;
	}

	public void setManga(String manga) {
		this.manga = manga;
	}

	public String getVela() {
		return vela;
	}

	public void setVela(String vela) {
		this.vela = vela;
	}

	public String getNumeroMotores() {
		return numeroMotores;
	}

	public void setNumeroMotores(String numeroMotores) {
		this.numeroMotores = numeroMotores;
	}

	public BigDecimal getValorBaseImponible() {
		return valorBaseImponible;
	}

	/**
	 * Accepts null, after which getValorBaseImponible returns null.
	 */
	public void setValorBaseImponible(BigDecimal valorBaseImponible) {
		this.valorBaseImponible = valorBaseImponible;
	}

}
