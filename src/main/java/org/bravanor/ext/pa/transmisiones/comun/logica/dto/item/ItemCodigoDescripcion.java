package org.bravanor.ext.pa.transmisiones.comun.logica.dto.item;

import java.util.Date;

/**
 * Code and description of a table row, in force between its two dates (a null end date means still in force).
 */
public class ItemCodigoDescripcion {

	private Date fechaInicioVigencia;
	private Date fechaFinVigencia;
	private String codigo;
	private String descripcion;

	public ItemCodigoDescripcion(Date fechaInicioVigencia, Date fechaFinVigencia, String codigo, String descripcion) {
		this.fechaInicioVigencia = fechaInicioVigencia;
		this.fechaFinVigencia = fechaFinVigencia;
		this.codigo = codigo;
		this.descripcion = descripcion;
	}

	public Date getFechaInicioVigencia() {
		return fechaInicioVigencia;
	}

	public Date getFechaFinVigencia() {
		return fechaFinVigencia;
	}

	public String getCodigo() {
		return codigo;
	}

	public String getDescripcion() {
		return descripcion;
	}
}
