/*
 * Holds one row of late-payment interest data: a year, a modality, a validity window and two
 * BigDecimal amounts, exposed through Number-typed accessors. Constructors and setters narrow each
 * Number argument to BigDecimal by casting it.
 */
package org.bravanor.ext.pa.transmisiones.comun.logica.dto.item;

import java.math.BigDecimal;
import java.util.Date;

public class ItemInteresesDemora {
	private String anno;
	private String modalidadInteres;
	private Date fechaInicioVigencia;
	private Date fechaFinVigencia;
	private BigDecimal tipoInteres;
	private BigDecimal diasAnno;

	public ItemInteresesDemora() {
		// Sets both text fields to empty strings and both dates and both numbers to null.
		this("", null, null, null, "", null);
	}

	public ItemInteresesDemora(String anno, Number tipoInteres,
			Date fechaInicioVigencia, Date fechaFinVigencia,
			String modalidadInteres, Number diasAnno) {
		super();
		this.anno = anno;
		// The argument must be a BigDecimal or null; any other Number subclass, such as an
		// Integer, fails the cast with ClassCastException. The same rule holds for diasAnno and
		// for both numeric setters.
		this.tipoInteres = (BigDecimal) tipoInteres;
		this.fechaInicioVigencia = fechaInicioVigencia;
		this.fechaFinVigencia = fechaFinVigencia;
		this.modalidadInteres = modalidadInteres;
		this.diasAnno = (BigDecimal) diasAnno;
	}

	public String getAnno() {
		return anno;
	}

	public void setAnno(String anno) {
		this.anno = anno;
	}

	public Number getTipoInteres() {
		return tipoInteres;
	}

	public void setTipoInteres(Number tipoInteres) {
		this.tipoInteres = (BigDecimal) tipoInteres;
	}

	public Date getFechaInicioVigencia() {
		return fechaInicioVigencia;
	}

	public void setFechaInicioVigencia(Date fechaInicioVigencia) {
		this.fechaInicioVigencia = fechaInicioVigencia;
	}

	public Date getFechaFinVigencia() {
		return fechaFinVigencia;
	}

	public void setFechaFinVigencia(Date fechaFinVigencia) {
		this.fechaFinVigencia = fechaFinVigencia;
	}

	public String getModalidadInteres() {
		return modalidadInteres;
	}

	public void setModalidadInteres(String modalidadInteres) {
		this.modalidadInteres = modalidadInteres;
	}

	public Number getDiasAnno() {
		return diasAnno;
	}

	public void setDiasAnno(Number diasAnno) {
		this.diasAnno = (BigDecimal) diasAnno;
	}
}
