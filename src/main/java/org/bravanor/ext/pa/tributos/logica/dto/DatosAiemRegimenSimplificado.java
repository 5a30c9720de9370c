package org.bravanor.ext.pa.tributos.logica.dto;

import java.math.BigDecimal;

/** Clase para el AIEM en regimen simplificado. */
public class DatosAiemRegimenSimplificado {

	/** La descripción de la unidad. */
	private String descripcionUnidad;
	/** La unidad. */
	private String unidad;
	/** La cuota. */
	private BigDecimal cuota;

	/**
	 * Obtiene la descripción de la unidad.
	 * @return la descripción de la unidad.
	 */
	public String getDescripcionUnidad() {
		return descripcionUnidad;
	}

	/**
	 * Establece la descripción de la unidad.
	 * @param descripcionUnidad la descripción de la unidad a establecer.
	 */
	public void setDescripcionUnidad(String descripcionUnidad) {
		this.descripcionUnidad = descripcionUnidad;
	}

	/**
	 * Obtiene la unidad de medida.
	 * @return la unidad de medida.
	 */
	public String getUnidad() {
		return unidad;
	}

	/**
	 * Establece la unidad de medida.
	 * @param unidad la unidad de medida a establecer.
	 */
	public void setUnidad(String unidad) {
		this.unidad = unidad;
	}

	/**
	 * Obtiene la cuota.
	 * @return la cuota.
	 */
	public Number getCuota() {
		return cuota;
	}

	/**
	 * Establece la cuota.
	 * @param cuota la cuota a establecer.
	 */
	public void setCuota(Number cuota) {
		// No scale or rounding is applied. A BigDecimal is stored as is; other numbers take the
		// decimal representation of their double value, so 0.1 is stored as 0.1.
		this.cuota = cuota == null ? null
				: cuota instanceof BigDecimal ? (BigDecimal) cuota : BigDecimal.valueOf(cuota.doubleValue());
	}

	/**
	 * Copia todos los datos en otro objeto del mismo tipo.
	 * @param drs el objeto destino de la copia
	 */
	public void copia(DatosAiemRegimenSimplificado drs) {
		if (drs != null) {
			// Goes through setCuota, so the copy holds the same BigDecimal value.
			drs.setCuota(this.cuota);
			drs.setUnidad(this.unidad);
			drs.setDescripcionUnidad(this.descripcionUnidad);
		}
	}

	/**
	 * Devuelve un clon de esta datos.
	 * @return el objeto clon
	 */
	public DatosAiemRegimenSimplificado clonar() {
		DatosAiemRegimenSimplificado drs = new DatosAiemRegimenSimplificado();
		copia(drs);
		return drs;
	}

	/**
	 * Inicializa todos los campos al valor por defecto.
	 */
	public void inicializa() {
		// cuota goes to null while the strings go to "".
		this.cuota = null;
		this.unidad = "";
		this.descripcionUnidad = "";
	}

}
