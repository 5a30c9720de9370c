/*
 * Holds the seventeen BigDecimal amounts of a computed 652 settlement as plain mutable fields,
 * with no validation or arithmetic of its own. Callers fill it through the setters. In this class
 * only baseImponible, cuotaTributariaAjustada, dobleImposicionInternacional and
 * bonificacionGruposParentesco can be read back through getters. inicializa returns every field to
 * null, and clonar builds a separate holder that shares the same BigDecimal instances, so the copy
 * can be reassigned without touching the source.
 */
package org.bravanor.ext.pa.mod652.logica.dto;

import java.math.BigDecimal;

/**
 * Importes de la liquidación calculada del modelo 652. Todos pueden ser nulos; inicializa los
 * deja a null.
 */
public class Liquidacion652 {

	/**
	 * Every field starts as null and may stay null, since no setter checks sign, scale or range;
	 * any consumer must handle null and whatever scale the caller supplied.
	 */
	private BigDecimal valorTotalPolizas;
	private BigDecimal exenciones;
	private BigDecimal baseImponible;
	private BigDecimal totalReducciones;
	private BigDecimal baseLiquidable;
	private BigDecimal hasta;
	private BigDecimal cuotaHasta;
	private BigDecimal resto;
	private BigDecimal porcentajeResto;
	private BigDecimal cuotaResto;
	private BigDecimal cuotaIntegra;
	private BigDecimal coeficienteMultiplicador;
	private BigDecimal cuotaTributaria;
	private BigDecimal deduccionExcesoCuota;
	private BigDecimal cuotaTributariaAjustada;
	private BigDecimal dobleImposicionInternacional;
	private BigDecimal bonificacionGruposParentesco;

	/**
	 * Setters store the reference exactly as given, null included, and never derive one amount
	 * from another.
	 */
	public void setValorTotalPolizas(BigDecimal valorTotalPolizas) {
		this.valorTotalPolizas = valorTotalPolizas;
	}

	public void setExenciones(BigDecimal exenciones) {
		this.exenciones = exenciones;
	}

	/**
	 * This is one of only four getters; the other thirteen fields are written through setters and
	 * read only by clonar within this class.
	 */
	public BigDecimal getBaseImponible() {
		return baseImponible;
	}
	public void setBaseImponible(BigDecimal baseImponible) {
		this.baseImponible = baseImponible;
	}

	public void setTotalReducciones(BigDecimal totalReducciones) {
		this.totalReducciones = totalReducciones;
	}

	public void setBaseLiquidable(BigDecimal baseLiquidable) {
		this.baseLiquidable = baseLiquidable;
	}

	public void setHasta(BigDecimal hasta) {
		this.hasta = hasta;
	}

	public void setCuotaHasta(BigDecimal cuotaHasta) {
		this.cuotaHasta = cuotaHasta;
	}

	public void setResto(BigDecimal resto) {
		this.resto = resto;
	}

	public void setPorcentajeResto(BigDecimal porcentajeResto) {
		this.porcentajeResto = porcentajeResto;
	}

	public void setCuotaResto(BigDecimal cuotaResto) {
		this.cuotaResto = cuotaResto;
	}

	public void setCuotaIntegra(BigDecimal cuotaIntegra) {
		this.cuotaIntegra = cuotaIntegra;
	}

	public void setCoeficienteMultiplicador(BigDecimal coeficienteMultiplicador) {
		this.coeficienteMultiplicador = coeficienteMultiplicador;
	}

	public void setCuotaTributaria(BigDecimal cuotaTributaria) {
		this.cuotaTributaria = cuotaTributaria;
	}

	public void setDeduccionExcesoCuota(BigDecimal deduccionExcesoCuota) {
		this.deduccionExcesoCuota = deduccionExcesoCuota;
	}

	public BigDecimal getCuotaTributariaAjustada() {
		return cuotaTributariaAjustada;
	}
	public void setCuotaTributariaAjustada(BigDecimal cuotaTributariaAjustada) {
		this.cuotaTributariaAjustada = cuotaTributariaAjustada;
	}

	public BigDecimal getDobleImposicionInternacional() {
		return dobleImposicionInternacional;
	}
	public void setDobleImposicionInternacional(BigDecimal dobleImposicionInternacional) {
		this.dobleImposicionInternacional = dobleImposicionInternacional;
	}

	public BigDecimal getBonificacionGruposParentesco() {
		return bonificacionGruposParentesco;
	}
	public void setBonificacionGruposParentesco(BigDecimal bonificacionGruposParentesco) {
		this.bonificacionGruposParentesco = bonificacionGruposParentesco;
	}

	/**
	 * Assigns null field by field, so a reused holder returns to the same state that
	 * ObjectUtils.nuevaLiquidacion652 produces. A field added to the class must also be added
	 * here, or its value will survive a reset.
	 */
	public void inicializa() {
		this.valorTotalPolizas = null;
		this.exenciones = null;
		this.baseImponible = null;
		this.totalReducciones = null;
		this.baseLiquidable = null;
		this.hasta = null;
		this.cuotaHasta = null;
		this.resto = null;
		this.porcentajeResto = null;
		this.cuotaResto = null;
		this.cuotaIntegra = null;
		this.coeficienteMultiplicador = null;
		this.cuotaTributaria = null;
		this.deduccionExcesoCuota = null;
		this.cuotaTributariaAjustada = null;
		this.dobleImposicionInternacional = null;
		this.bonificacionGruposParentesco = null;
	}

	/**
	 * BigDecimal es inmutable, por lo que la copia puede compartir las referencias.
	 */
	public Liquidacion652 clonar() {
		// Copies each of the seventeen fields directly, nulls included, by reaching the private
		// fields of the new instance. A field left out here would be null in the copy, whatever
		// the source holds.
		Liquidacion652 liquidacion = new Liquidacion652();
		liquidacion.valorTotalPolizas = this.valorTotalPolizas;
		liquidacion.exenciones = this.exenciones;
		liquidacion.baseImponible = this.baseImponible;
		liquidacion.totalReducciones = this.totalReducciones;
		liquidacion.baseLiquidable = this.baseLiquidable;
		liquidacion.hasta = this.hasta;
		liquidacion.cuotaHasta = this.cuotaHasta;
		liquidacion.resto = this.resto;
		liquidacion.porcentajeResto = this.porcentajeResto;
		liquidacion.cuotaResto = this.cuotaResto;
		liquidacion.cuotaIntegra = this.cuotaIntegra;
		liquidacion.coeficienteMultiplicador = this.coeficienteMultiplicador;
		liquidacion.cuotaTributaria = this.cuotaTributaria;
		liquidacion.deduccionExcesoCuota = this.deduccionExcesoCuota;
		liquidacion.cuotaTributariaAjustada = this.cuotaTributariaAjustada;
		liquidacion.dobleImposicionInternacional = this.dobleImposicionInternacional;
		liquidacion.bonificacionGruposParentesco = this.bonificacionGruposParentesco;
		return liquidacion;
	}
}
