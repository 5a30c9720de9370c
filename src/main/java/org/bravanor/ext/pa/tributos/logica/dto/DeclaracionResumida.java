/*
 * Holds the summary fields of one saved declaration, with plain getters and setters that check
 * nothing, and a toString that joins the main identifying fields into one display line.
 */
package org.bravanor.ext.pa.tributos.logica.dto;

import java.util.Date;

/**
 * Resumen de una declaraci&oacute;n guardada, tal como se lista para abrirla o borrarla.
 */
public class DeclaracionResumida {

	private String identificador;
	private String nif;
	private String nombre;
	private String ejercicio;
	private String periodo;
	private String tipo;
	/**
	 * Both flags start false until set, and the setters do not keep them exclusive, so a summary
	 * can be complementaria and sustitutiva at once.
	 */
	private boolean complementaria;
	private boolean sustitutiva;
	private Date fechaImpresion;
	private long numeroDeclaracion;

	public String getIdentificador() {
		return identificador;
	}

	public void setIdentificador(String identificador) {
		this.identificador = identificador;
	}

	public String getNif() {
		return nif;
	}

	public void setNif(String nif) {
		this.nif = nif;
	}

	public String getNombre() {
		return nombre;
	}

	public void setNombre(String nombre) {
		this.nombre = nombre;
	}

	public String getEjercicio() {
		return ejercicio;
	}

	public void setEjercicio(String ejercicio) {
		this.ejercicio = ejercicio;
	}

	public String getPeriodo() {
		return periodo;
	}

	public void setPeriodo(String periodo) {
		this.periodo = periodo;
	}

	public String getTipo() {
		return tipo;
	}

	public void setTipo(String tipo) {
		this.tipo = tipo;
	}

	public boolean isComplementaria() {
		return complementaria;
	}

	public void setComplementaria(boolean complementaria) {
		this.complementaria = complementaria;
	}

	public boolean isSustitutiva() {
		return sustitutiva;
	}

	public void setSustitutiva(boolean sustitutiva) {
		this.sustitutiva = sustitutiva;
	}

	public Date getFechaImpresion() {
		return fechaImpresion;
	}

	/**
	 * The caller's Date object is stored as is, so changing it later also changes this summary.
	 */
	public void setFechaImpresion(Date fechaImpresion) {
		this.fechaImpresion = fechaImpresion;
	}

	/**
	 * Starts at 0 until set.
	 */
	public long getNumeroDeclaracion() {
		return numeroDeclaracion;
	}

	public void setNumeroDeclaracion(long numeroDeclaracion) {
		this.numeroDeclaracion = numeroDeclaracion;
	}

	@Override
	public String toString() {
		// Null fields print as the text null, and the two flags, the print date and the number are
		// left out. With identificador "A1", nif "X", nombre "N", ejercicio "E", periodo "P" and
		// tipo "T", the result is "A1 [X N E/P T]".
		return identificador + " [" + nif + " " + nombre + " " + ejercicio + "/" + periodo + " " + tipo + "]";
	}
}
