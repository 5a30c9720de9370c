/*
 * Plain holder for one tarifa-to-action row with a validity period, goods types, an age limit and
 * an amount range. Numbers are accepted as Number but kept as BigDecimal, and nothing beyond
 * storage happens.
 */
package org.bravanor.ext.pa.mod600.logica.dto.item;

import java.math.BigDecimal;
import java.util.Date;

public class ItemTarifaAccion {

	private Date fechaInicioVigencia;

	private Date fechaFinVigencia;

	private String tarifa;

	private String tiposBien;

	private String accion;

	private BigDecimal limiteEdad;

	private BigDecimal importeDesde;

	private BigDecimal importeHasta;

	public ItemTarifaAccion() {
		// In the default row, tarifa, tiposBien and accion become empty strings, while dates and
		// numbers stay null.
		this(null, null, "", null, null, null, "", "");
	}

	public ItemTarifaAccion(Date fechaInicioVigencia, Date fechaFinVigencia,
			String tarifa, Number limiteEdad, Number importeDesde,
			Number importeHasta, String tiposBien, String accion) {

		this.fechaInicioVigencia = fechaInicioVigencia;
		this.fechaFinVigencia = fechaFinVigencia;
		this.tarifa = tarifa;
		// The casts accept null or BigDecimal, and any other Number type throws
		// ClassCastException.
		this.limiteEdad = (BigDecimal) limiteEdad;
		this.importeDesde = (BigDecimal) importeDesde;
		this.importeHasta = (BigDecimal) importeHasta;
		this.tiposBien = tiposBien;
		this.accion = accion;
	}

	public Date getFechaInicioVigencia() {
		return fechaInicioVigencia;
	}

	public void setFechaInicioVigencia(final Date fechaInicioVigencia) {
		this.fechaInicioVigencia = fechaInicioVigencia;
	}

	public Date getFechaFinVigencia() {
		return fechaFinVigencia;
	}

	public void setFechaFinVigencia(final Date fechaFinVigencia) {
		this.fechaFinVigencia = fechaFinVigencia;
	}

	public String getTarifa() {
		return tarifa;
	}

	public void setTarifa(final String tarifa) {
		this.tarifa = tarifa;
	}

	public Number getLimiteEdad() {
		return limiteEdad;
	}

	/**
	 * Each numeric setter follows the same cast rule as the constructor.
	 */
	public void setLimiteEdad(final Number limiteEdad) {
		this.limiteEdad = (BigDecimal) limiteEdad;
	}

	public Number getImporteDesde() {
		return importeDesde;
	}

	public void setImporteDesde(final Number importeDesde) {
		this.importeDesde = (BigDecimal) importeDesde;
	}

	public Number getImporteHasta() {
		return importeHasta;
	}

	public void setImporteHasta(final Number importeHasta) {
		this.importeHasta = (BigDecimal) importeHasta;
	}

	public String getTiposBien() {
		return tiposBien;
	}

	public void setTiposBien(final String tiposBien) {
		this.tiposBien = tiposBien;
	}

	public String getAccion() {
		return accion;
	}

	public void setAccion(final String accion) {
		this.accion = accion;
	}

}
