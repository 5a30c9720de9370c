package org.bravanor.ext.pa.mod660.logica.dto;

import com.jgoodies.binding.beans.Model;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * BIENES SUCESORIOS
 * Resumen de un bien asignado a un interesado
 */
public class ResumenBienesInteresado extends Model {

	/**
	 * Setters assign directly and fire no property change events, unlike those in
	 * DatosLiquidacion660.
	 */
	private static final long serialVersionUID = 1L;
	private String grupoBien;
	private String descripcionTipoBien;
	private String descripcionBien;
	private String conceptoAdquisicionTitulo;
	private String asignacionTitulo;
	private String conceptoAdquisicionAdjudicacion;
	private String asignacionAdjudicacion;
	private BigDecimal valorGrabado;

	/**
	 * All fields start out null.
	 */
	public ResumenBienesInteresado() {

	}
	/**
	 * @return the grupoBien
	 */
	public String getGrupoBien() {
		return grupoBien;
	}
	/**
	 * @param grupoBien the grupoBien to set
	 */
	public void setGrupoBien(String grupoBien) {
		this.grupoBien = grupoBien;
	}
	/**
	 * @return the descripcionTipoBien
	 */
	public String getDescripcionTipoBien() {
		return descripcionTipoBien;
	}
	/**
	 * @param descripcionTipoBien the descripcionTipoBien to set
	 */
	public void setDescripcionTipoBien(String descripcionTipoBien) {
		this.descripcionTipoBien = descripcionTipoBien;
	}
	/**
	 * @return the descripcionBien
	 */
	public String getDescripcionBien() {
		return descripcionBien;
	}
	/**
	 * @param descripcionBien the descripcionBien to set
	 */
	public void setDescripcionBien(String descripcionBien) {
		this.descripcionBien = descripcionBien;
	}
	/**
	 * @return the asignacionTitulo
	 */
	public String getAsignacionTitulo() {
		return asignacionTitulo;
	}
	/**
	 * @param asignacionTitulo the asignacionTitulo to set
	 */
	public void setAsignacionTitulo(String asignacionTitulo) {
		this.asignacionTitulo = asignacionTitulo;
	}
	/**
	 * @return the asignacionAdjudicacion
	 */
	public String getAsignacionAdjudicacion() {
		return asignacionAdjudicacion;
	}
	/**
	 * @param asignacionAdjudicacion the asignacionAdjudicacion to set
	 */
	public void setAsignacionAdjudicacion(String asignacionAdjudicacion) {
		this.asignacionAdjudicacion = asignacionAdjudicacion;
	}
	/**
	 * @return the valorGrabado
	 */
	public Number getValorGrabado() {
		// Stays null until a non-null value is set. Once set, it can no longer be cleared through
		// the setter.
		return valorGrabado;
	}
	/**
	 * @param valorGrabado the valorGrabado to set; un valor nulo no modifica el actual
	 */
	public void setValorGrabado(Number valorGrabado) {
		// Null is ignored rather than stored. Other values go through doubleValue() and are
		// rounded to 2 decimals with HALF_UP, so 2.675 becomes 2.68.
		BigDecimal nuevo = (valorGrabado == null ? null : BigDecimal.valueOf(valorGrabado.doubleValue()));
		if(nuevo != null) {
			this.valorGrabado = nuevo.setScale(2,RoundingMode.HALF_UP);
		}
	}
	public String getConceptoAdquisicionTitulo() {
		return conceptoAdquisicionTitulo;
	}
	public void setConceptoAdquisicionTitulo(String conceptoAdquisicionTitulo) {
		this.conceptoAdquisicionTitulo = conceptoAdquisicionTitulo;
	}
	public String getConceptoAdquisicionAdjudicacion() {
		return conceptoAdquisicionAdjudicacion;
	}
	public void setConceptoAdquisicionAdjudicacion(String conceptoAdquisicionAdjudicacion) {
		this.conceptoAdquisicionAdjudicacion = conceptoAdquisicionAdjudicacion;
	}
	
	
}
