package org.bravanor.ext.pa.tributos.logica.dto;

/**
 * Clase con el tipo, unidad y la descripción de la unidad para el AIEM en regimen general.
 */
public class DatosAiemRegimenGeneral {

	/** El tipo. */
	private String tipo;
	/** La unidad. */
	private String unidad;
	/** La descripción de la unidad. */
	private String descripcionUnidad;

	/**
	 * Obtiene el tipo.
	 * @return el tipo
	 */
	public String getTipo() {
		return tipo;
	}

	/**
	 * Establece el tipo.
	 * @param tipo el tipo a establecer
	 */
	public void setTipo(String tipo) {
		this.tipo = tipo;
	}

	/**
	 * Obtiene la unidad de medida.
	 * @return la unidad
	 */
	public String getUnidad() {
		return unidad;
	}

	/**
	 * Establece la unidad de medida.
	 * @param unidad el unidad a establecer
	 */
	public void setUnidad(String unidad) {
		this.unidad = unidad;
	}

	/**
	 * Obtiene la descripción de la unidad.
	 * @return la descripción de la unidad
	 */
	public String getDescripcionUnidad() {
		return descripcionUnidad;
	}

	/**
	 * Establece la descripción de la unidad.
	 * @param descripcionUnidad la descripción a establecer
	 */
	public void setDescripcionUnidad(String descripcionUnidad) {
		this.descripcionUnidad = descripcionUnidad;
	}

	/**
	 * Copia los datos completos en el objeto informado.
	 * @param drg el objeto de datos regimen general
	 */
	public void copia(DatosAiemRegimenGeneral drg) {
		if (drg != null) {
			// Copies through the public setters, sharing the three Strings with the target.
			drg.setTipo(this.tipo);
			drg.setUnidad(this.unidad);
			drg.setDescripcionUnidad(this.descripcionUnidad);
		}		
	}

	/**
	 * Crea una copia de esta instancia.
	 * @return el clon
	 */
	public DatosAiemRegimenGeneral clonar() {
		// A fresh instance holds nulls until copia fills it, so null fields stay null in the
		// clone.
		DatosAiemRegimenGeneral drg = new DatosAiemRegimenGeneral();
		copia(drg);
		return drg;
	}

	/**
	 * Inicializa todos los campos al valor por defecto.
	 */
	public void inicializa() {
		// Sets "" rather than null, unlike a newly built instance.
		this.tipo = "";
		this.unidad = "";
		this.descripcionUnidad = "";
	}
}
