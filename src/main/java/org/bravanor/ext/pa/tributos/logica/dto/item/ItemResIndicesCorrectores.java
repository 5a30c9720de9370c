/*
 * Corrective index entry keyed by its index code, with a day range and a validity period. Every
 * value comes from the constructor, and no setter is declared here.
 */
package org.bravanor.ext.pa.tributos.logica.dto.item;

import java.math.BigDecimal;
import java.util.Date;

import org.bravanor.ext.pa.tributos.logica.dto.Item;

/**
 * Índice corrector del régimen simplificado según los días de actividad (fichero ResIndicesCorrectores).
 */
public class ItemResIndicesCorrectores extends Item {

	/**
	 * The day bounds are BigDecimal, and nothing checks that the minimum is below the maximum or
	 * that either is non-null.
	 */
	private BigDecimal minimoDias;
	private BigDecimal maximoDias;
	private Date fechaVigenciaInicial;
	private Date fechaVigenciaFinal;

	public ItemResIndicesCorrectores(BigDecimal minimoDias, BigDecimal maximoDias, Date fechaVigenciaInicial,
			Date fechaVigenciaFinal, String indiceCorrector, String descripcion) {
		// The index code becomes the base code, which getIndiceCorrector reads back.
		super(indiceCorrector, descripcion);
		this.minimoDias = minimoDias;
		this.maximoDias = maximoDias;
		this.fechaVigenciaInicial = fechaVigenciaInicial;
		this.fechaVigenciaFinal = fechaVigenciaFinal;
	}

	public String getIndiceCorrector() {
		return getCodigo();
	}

	public BigDecimal getMinimoDias() {
		return minimoDias;
	}

	public BigDecimal getMaximoDias() {
		return maximoDias;
	}

	public Date getFechaVigenciaInicial() {
		return fechaVigenciaInicial;
	}

	public Date getFechaVigenciaFinal() {
		return fechaVigenciaFinal;
	}
}
