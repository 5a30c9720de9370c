/*
 * Carries one operation record as five text fields: record type, register book number and date,
 * description and acquisition amount. No field is parsed, validated or converted.
 */
package org.bravanor.ext.pa.transmisiones.comun.logica.dto.item;

public class ItemOcoOperacionContinuada {
	private String tipoRegistro;
	private String numeroLibroRegistro;
	/**
	 * The date stays a raw string, so its format is whatever the producer wrote.
	 */
	private String fechaLibroRegistro;
	private String descripcion;
	/**
	 * The amount is text too, so any arithmetic on it needs a parse by the caller.
	 */
	private String importeAdquisicion;

	public ItemOcoOperacionContinuada() {
		// Starts every field as an empty string rather than null, so the getters of a fresh
		// instance return no null until a setter stores one.
		this("", "", "", "", "");
	}

	public ItemOcoOperacionContinuada(String tipoRegistro, String numeroLibroRegistro, String fechaLibroRegistro, String descripcion, String importeAdquisicion) {
		super();
		this.tipoRegistro = tipoRegistro;
		this.numeroLibroRegistro = numeroLibroRegistro;
		this.fechaLibroRegistro = fechaLibroRegistro;
		this.descripcion = descripcion;
		this.importeAdquisicion = importeAdquisicion;
	}

	public String getTipoRegistro() {
		return tipoRegistro;
	}

	public void setTipoRegistro(String tipoRegistro) {
		this.tipoRegistro = tipoRegistro;
	}

	public String getNumeroLibroRegistro() {
		return numeroLibroRegistro;
	}

	public void setNumeroLibroRegistro(String numeroLibroRegistro) {
		this.numeroLibroRegistro = numeroLibroRegistro;
	}

	public String getFechaLibroRegistro() {
		return fechaLibroRegistro;
	}

	public void setFechaLibroRegistro(String fechaLibroRegistro) {
		this.fechaLibroRegistro = fechaLibroRegistro;
	}

	public String getDescripcion() {
		return descripcion;
	}

	public void setDescripcion(String descripcion) {
		this.descripcion = descripcion;
	}

	public String getImporteAdquisicion() {
		return importeAdquisicion;
	}

	public void setImporteAdquisicion(String importeAdquisicion) {
		this.importeAdquisicion = importeAdquisicion;
	}
}
