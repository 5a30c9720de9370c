/*
 * Holds one statistical position as a plain bean: its code, the validity date range, three regime
 * flags and the AIEM data lists for the general and simplified regimes. The list getters hand out
 * fresh copies while the list setters keep the caller's list, so the stored lists change only
 * through a setter or through the list that was passed in.
 */
package org.bravanor.ext.pa.mod455.logica.dto.item;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.bravanor.ext.pa.tributos.logica.dto.DatosAiemRegimenGeneral;
import org.bravanor.ext.pa.tributos.logica.dto.DatosAiemRegimenSimplificado;

/**
 * Clase que contiene el bean con los datos de un elemento de posición estadística y su relación con los aiems relacionados.
 */
public class ItemPosicionesEstadisticas {
	private Date fechaVigenciaInicial;
	private Date fechaVigenciaFinal;
	private String posicionEstadistica;
	/**
	 * The flags are Boolean wrappers. After the no-argument constructor they stay null until set,
	 * so callers that unbox them must set them first. The full constructor autoboxes its primitive
	 * arguments and so never leaves them null.
	 */
	private Boolean indicadorRegimenGeneral;
	private Boolean indicadorRegimenSimplificado;
	private Boolean indicadorRegimenCombustible;
	private List<DatosAiemRegimenGeneral> datosRegimenGeneral;
	private List<DatosAiemRegimenSimplificado> datosRegimenSimplificado;

	public ItemPosicionesEstadisticas() {
		super();
	}

	/**
	 * Arguments come in a different order from the fields: the position code first, then the two
	 * dates. Positional calls must follow this signature.
	 */
	public ItemPosicionesEstadisticas(String posicionEstadistica,
			Date fechaVigenciaInicial, Date fechaVigenciaFinal,
			boolean indicadorRegimenGeneral, boolean indicadorRegimenSimplificado, boolean indicadorRegimenCombustible,
			List<DatosAiemRegimenGeneral> datosRegimenGeneral,
			List<DatosAiemRegimenSimplificado> datosRegimenSimplificado) {
		super();
		this.posicionEstadistica = posicionEstadistica;
		this.fechaVigenciaInicial = fechaVigenciaInicial;
		this.fechaVigenciaFinal = fechaVigenciaFinal;
		this.indicadorRegimenGeneral = indicadorRegimenGeneral;
		this.indicadorRegimenSimplificado = indicadorRegimenSimplificado;
		this.indicadorRegimenCombustible = indicadorRegimenCombustible;
		this.datosRegimenGeneral = datosRegimenGeneral;
		this.datosRegimenSimplificado = datosRegimenSimplificado;
	}

	public String getPosicionEstadistica() {
		return posicionEstadistica;
	}

	public void setPosicionEstadistica(String posicionEstadistica) {
		this.posicionEstadistica = posicionEstadistica;
	}

	public Date getFechaVigenciaInicial() {
		return fechaVigenciaInicial;
	}

	public void setFechaVigenciaInicial(Date fechaInicialVigencia) {
		this.fechaVigenciaInicial = fechaInicialVigencia;
	}

	public Date getFechaVigenciaFinal() {
		return fechaVigenciaFinal;
	}

	public void setFechaVigenciaFinal(Date fechaFinalVigencia) {
		this.fechaVigenciaFinal = fechaFinalVigencia;
	}

	public List<DatosAiemRegimenGeneral> getDatosRegimenGeneral() {
		// Returns a shallow copy. A null field yields a new empty list, and adding or removing
		// entries in the result leaves the bean untouched, though the entries themselves are the
		// same objects.
		return datosRegimenGeneral == null ? new ArrayList<>() : new ArrayList<>(datosRegimenGeneral);
	}

	public void setDatosRegimenGeneral(List<DatosAiemRegimenGeneral> datosRegimenGeneral) {
		// Keeps the given list itself, not a copy, so later changes the caller makes to it appear
		// in the next getter copy. Null is accepted and reads back as an empty list.
		this.datosRegimenGeneral = datosRegimenGeneral;
	}

	public List<DatosAiemRegimenSimplificado> getDatosRegimenSimplificado() {
		return datosRegimenSimplificado == null ? new ArrayList<>() : new ArrayList<>(datosRegimenSimplificado);
	}

	public void setDatosRegimenSimplificado(List<DatosAiemRegimenSimplificado> datosRegimenSimplificado) {
		this.datosRegimenSimplificado = datosRegimenSimplificado;
	}

	public Boolean getIndicadorRegimenGeneral() {
		return indicadorRegimenGeneral;
	}

	public void setIndicadorRegimenGeneral(Boolean indicadorRegimenGeneral) {
		this.indicadorRegimenGeneral = indicadorRegimenGeneral;
	}

	public Boolean getIndicadorRegimenSimplificado() {
		return indicadorRegimenSimplificado;
	}

	public void setIndicadorRegimenSimplificado(Boolean indicadorRegimenSimplificado) {
		this.indicadorRegimenSimplificado = indicadorRegimenSimplificado;
	}

	public Boolean getIndicadorRegimenCombustible() {
		return indicadorRegimenCombustible;
	}

	public void setIndicadorRegimenCombustible(Boolean indicadorRegimenCombustible) {
		this.indicadorRegimenCombustible = indicadorRegimenCombustible;
	}
}
