/*
 * Holds the figures of one liquidation result: nine values, eight as BigDecimal and one Integer
 * percentage, read and written through plain getters and setters. The object is mutable and
 * carries no checks, so any field may be null. inicializa resets it, copia writes its values into
 * another instance, and clonar combines the two to produce an independent object.
 */
package org.bravanor.ext.pa.mod653.logica.dto;

import java.math.BigDecimal;

public class Liquidacion653 {
	
	private BigDecimal valorTotalBienesConsolidados;
	private BigDecimal baseImponible;
	private BigDecimal biHasta;					//Base imponible hasta.
	private BigDecimal biHastaCuota;			//Base imponible hasta cuota.
	private BigDecimal biResto;					//Base imponible resto.
	private BigDecimal biRestoPorcentaje;		//Base imponible resto porcentaje.
	private BigDecimal coeficienteMultiplicador;//Coeficiente multiplicador.
	private BigDecimal bonificacionGruposParentesco;
	/**
	 * The only field that is not a BigDecimal; like every other field it stays null until a setter
	 * or copia assigns it.
	 */
	private Integer porcentajeUsufructo;
	
	
	public BigDecimal getValorTotalBienesConsolidados() {
		return valorTotalBienesConsolidados;
	}
	public void setValorTotalBienesConsolidados(
			BigDecimal valorTotalBienesConsolidados) {
		this.valorTotalBienesConsolidados = valorTotalBienesConsolidados;
	}
	
	public Integer getPorcentajeUsufructo() {
		return porcentajeUsufructo;
	}
	public void setPorcentajeUsufructo(Integer porcentajeUsufructo) {
		this.porcentajeUsufructo = porcentajeUsufructo;
	}
	
	public BigDecimal getBaseImponible() {
		return baseImponible;
	}
	public void setBaseImponible(BigDecimal baseImponible) {
		this.baseImponible = baseImponible;
	}
	public BigDecimal getBiHasta() {
		return biHasta;
	}
	public void setBiHasta(BigDecimal biHasta) {
		this.biHasta = biHasta;
	}
	public BigDecimal getBiHastaCuota() {
		return biHastaCuota;
	}
	public void setBiHastaCuota(BigDecimal biHastaCuota) {
		this.biHastaCuota = biHastaCuota;
	}
	public BigDecimal getBiResto() {
		return biResto;
	}
	public void setBiResto(BigDecimal biResto) {
		this.biResto = biResto;
	}
	public BigDecimal getBiRestoPorcentaje() {
		return biRestoPorcentaje;
	}
	public void setBiRestoPorcentaje(BigDecimal biRestoPorcentaje) {
		this.biRestoPorcentaje = biRestoPorcentaje;
	}
	public BigDecimal getCoeficienteMultiplicador() {
		return coeficienteMultiplicador;
	}
	public void setCoeficienteMultiplicador(BigDecimal coeficienteMultiplicador) {
		this.coeficienteMultiplicador = coeficienteMultiplicador;
	}
	public BigDecimal getBonificacionGruposParentesco() {
		return bonificacionGruposParentesco;
	}
	public void setBonificacionGruposParentesco(
			BigDecimal bonificacionGruposParentesco) {
		this.bonificacionGruposParentesco = bonificacionGruposParentesco;
	}
	
	/**
	 * Sets all nine fields back to null, so every getter returns null afterwards. A new field has
	 * to be added both here and in copia, or resets and clones will leave it stale.
	 */
	public void inicializa(){
		this.valorTotalBienesConsolidados = null;
		this.baseImponible = null;
		this.biHasta = null;
		this.biHastaCuota = null;
		this.biResto = null;
		this.biRestoPorcentaje = null;
		this.coeficienteMultiplicador = null;
		this.bonificacionGruposParentesco = null;
		this.porcentajeUsufructo = null;
	}
	
	/**
	 * The copy runs from this object into the argument, not the other way round, and a null
	 * argument is ignored without error. References are shared, but BigDecimal and Integer are
	 * immutable, so calling a setter on either object later does not change the other.
	 */
	public void copia(Liquidacion653 liquidacion){
		if(liquidacion != null){
			liquidacion.valorTotalBienesConsolidados = this.getValorTotalBienesConsolidados();
			liquidacion.baseImponible = this.getBaseImponible();
			liquidacion.biHasta = this.getBiHasta();
			liquidacion.biHastaCuota = this.getBiHastaCuota();
			liquidacion.biResto = this.getBiResto();
			liquidacion.biRestoPorcentaje = this.getBiRestoPorcentaje();
			liquidacion.coeficienteMultiplicador = this.getCoeficienteMultiplicador();
			liquidacion.bonificacionGruposParentesco = this.getBonificacionGruposParentesco();
			liquidacion.porcentajeUsufructo = this.getPorcentajeUsufructo();
		}
	}
	
	/**
	 * Returns a new instance that copia has filled with this object's current values.
	 */
	public Liquidacion653 clonar(){
		Liquidacion653 liquidacion = new Liquidacion653();
		this.copia(liquidacion);
		return liquidacion;
	}
	
}
