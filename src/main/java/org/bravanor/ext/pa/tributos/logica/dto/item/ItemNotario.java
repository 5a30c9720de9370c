/*
 * Row of a notary table built on ItemAbstracto. The full constructor passes the code and the name
 * to the base as code and description, and setNombre keeps that description in step with the name.
 * Provincia is filled only by its setter. The vigencia getters return the same Date objects as
 * fechaDesde and fechaHasta.
 */
package org.bravanor.ext.pa.tributos.logica.dto.item;

import java.util.Date;

import org.bravanor.ext.pa.tributos.logica.dto.ItemAbstracto;

/**
 * Fila de la tabla de notarios: c&oacute;digo, nombre, municipio, provincia y vigencia.
 */
public class ItemNotario extends ItemAbstracto {

	private String nombre;
	private String municipio;
	private String provincia;
	private Date fechaDesde;
	private Date fechaHasta;

	public ItemNotario() {
		// Leaves the base code and description null, and every field of this class null.
		super(null, null);
	}

	public ItemNotario(String municipio, Date fechaDesde, Date fechaHasta, String nombre, String codigo) {
		super(codigo, nombre);
		this.municipio = municipio;
		this.fechaDesde = fechaDesde;
		this.fechaHasta = fechaHasta;
		this.nombre = nombre;
	}

	public String getNombre() {
		return nombre;
	}

	public void setNombre(String nombre) {
		this.nombre = nombre;
		// Also updates the base description, so it matches nombre until setDescripcion is called
		// on its own.
		setDescripcion(nombre);
	}

	public String getMunicipio() {
		return municipio;
	}

	public void setMunicipio(String municipio) {
		this.municipio = municipio;
	}

	public String getProvincia() {
		return provincia;
	}

	public void setProvincia(String provincia) {
		this.provincia = provincia;
	}

	public Date getFechaDesde() {
		return fechaDesde;
	}

	public void setFechaDesde(Date fechaDesde) {
		this.fechaDesde = fechaDesde;
	}

	public Date getFechaHasta() {
		return fechaHasta;
	}

	public void setFechaHasta(Date fechaHasta) {
		this.fechaHasta = fechaHasta;
	}

	/**
	 * Alias of getFechaDesde that returns the same Date object, not a copy.
	 */
	public Date getFechaInicioVigencia() {
		return fechaDesde;
	}

	public Date getFechaFinVigencia() {
		return fechaHasta;
	}
}
