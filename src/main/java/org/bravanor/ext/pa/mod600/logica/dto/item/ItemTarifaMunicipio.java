/*
 * Value holder for one municipality row with code, entity and description plus start and end
 * dates. The constructor sets every field once and afterwards they are only read.
 */
package org.bravanor.ext.pa.mod600.logica.dto.item;

import java.util.Date;

/**
 * Municipality code with its entity and description, in force between its two dates.
 */
public class ItemTarifaMunicipio {

	private Date fechaInicioVigencia;
	private Date fechaFinVigencia;
	private String codigo;
	private String entidad;
	private String descripcion;

	public ItemTarifaMunicipio(Date fechaInicioVigencia, Date fechaFinVigencia, String codigo, String entidad, String descripcion) {
		this.fechaInicioVigencia = fechaInicioVigencia;
		this.fechaFinVigencia = fechaFinVigencia;
		this.codigo = codigo;
		this.entidad = entidad;
		this.descripcion = descripcion;
	}

	/**
	 * Returns the stored Date itself, so a caller that mutates it changes this row.
	 */
	public Date getFechaInicioVigencia() {
		return fechaInicioVigencia;
	}

	public Date getFechaFinVigencia() {
		return fechaFinVigencia;
	}

	public String getCodigo() {
		return codigo;
	}

	public String getEntidad() {
		return entidad;
	}

	public String getDescripcion() {
		return descripcion;
	}
}
