/*
 * Holds one notary as five string values set once by the constructor and read back through
 * getters. No setter exists, so an instance never changes after it is built.
 */
package org.bravanor.ext.pa.transmisiones.comun.logica.dto.item;

/**
 * Notary row of the downloaded notaries table; the dates are kept as the text read (yyyyMMdd).
 */
public class ItemNotarioURL {

	private String municipio;
	private String fechaInicioVigencia;
	private String fechaFinVigencia;
	private String nombre;
	private String codigo;

	/**
	 * Arguments are stored as given, with no trimming, parsing or null check, so an empty or null
	 * end date reaches callers unchanged.
	 */
	public ItemNotarioURL(String municipio, String fechaInicioVigencia, String fechaFinVigencia, String nombre, String codigo) {
		this.municipio = municipio;
		this.fechaInicioVigencia = fechaInicioVigencia;
		this.fechaFinVigencia = fechaFinVigencia;
		this.nombre = nombre;
		this.codigo = codigo;
	}

	public String getMunicipio() {
		return municipio;
	}

	public String getFechaInicioVigencia() {
		return fechaInicioVigencia;
	}

	public String getFechaFinVigencia() {
		return fechaFinVigencia;
	}

	public String getNombre() {
		return nombre;
	}

	public String getCodigo() {
		return codigo;
	}
}
