/*
 * Activity heading entry whose code and description live in the base Item; the Epigrafe accessors
 * only give them other names. The two validity dates have no setters, so they stay as the
 * constructor set them.
 */
package org.bravanor.ext.pa.tributos.logica.dto.item;

import java.util.Date;

import org.bravanor.ext.pa.tributos.logica.dto.Item;

/**
 * Epígrafe de actividad del régimen simplificado (fichero ResActividades) con sus fechas de vigencia.
 */
public class ItemResActividades extends Item {

	private Date fechaVigenciaInicial;
	private Date fechaVigenciaFinal;

	public ItemResActividades(String codigoEpigrafe, Date fechaVigenciaInicial, Date fechaVigenciaFinal, String descripcion) {
		super(codigoEpigrafe, descripcion);
		this.fechaVigenciaInicial = fechaVigenciaInicial;
		this.fechaVigenciaFinal = fechaVigenciaFinal;
	}

	public String getCodigoEpigrafe() {
		return getCodigo();
	}

	/**
	 * Writes through to the base code, so getCodigo and getCodigoEpigrafe always agree.
	 */
	public void setCodigoEpigrafe(String codigoEpigrafe) {
		setCodigo(codigoEpigrafe);
	}

	public String getDescripcionEpigrafe() {
		return getDescripcion();
	}

	public Date getFechaVigenciaInicialEpigrafe() {
		return fechaVigenciaInicial;
	}

	public Date getFechaVigenciaFinalEpigrafe() {
		return fechaVigenciaFinal;
	}
}
