/*
 * Carries one validation message as a plain mutable bean: type, code, text, section and field,
 * plus a section description and two index values. The five-argument constructor leaves the
 * description and both indexes null, so only their setters fill them.
 */
package org.bravanor.ext.pa.tributos.logica.dto;

/**
 * Mensaje de validaci&oacute;n: error (tipo 1) o advertencia (tipo 0) sobre un campo de una secci&oacute;n.
 */
public class Mensaje {

	private int tipo;
	private String codigo;
	private String descripcion;
	private String seccion;
	private String campo;
	private String descripcionSeccion;
	/**
	 * Both indexes are boxed Integer, so a message can carry no index at all. Each stays null
	 * until its setter is called.
	 */
	private Integer iterador1;
	private Integer iterador2;

	public Mensaje() {
	}

	public Mensaje(int tipo, String codigo, String descripcion, String seccion, String campo) {
		this.tipo = tipo;
		this.codigo = codigo;
		this.descripcion = descripcion;
		this.seccion = seccion;
		this.campo = campo;
	}

	public int getTipo() {
		return tipo;
	}

	public void setTipo(int tipo) {
		this.tipo = tipo;
	}

	public String getCodigo() {
		return codigo;
	}

	public void setCodigo(String codigo) {
		this.codigo = codigo;
	}

	public String getDescripcion() {
		return descripcion;
	}

	public void setDescripcion(String descripcion) {
		this.descripcion = descripcion;
	}

	public String getSeccion() {
		return seccion;
	}

	public void setSeccion(String seccion) {
		this.seccion = seccion;
	}

	public String getCampo() {
		return campo;
	}

	public void setCampo(String campo) {
		this.campo = campo;
	}

	public String getDescripcionSeccion() {
		return descripcionSeccion;
	}

	public void setDescripcionSeccion(String descripcionSeccion) {
		this.descripcionSeccion = descripcionSeccion;
	}

	public Integer getIterador1() {
		return iterador1;
	}

	public void setIterador1(Integer iterador1) {
		this.iterador1 = iterador1;
	}

	public Integer getIterador2() {
		return iterador2;
	}

	public void setIterador2(Integer iterador2) {
		this.iterador2 = iterador2;
	}

	/**
	 * Joins the code and the description with one space. A null field prints as "null", so a null
	 * code with text "X" gives "null X".
	 */
	@Override
	public String toString() {
		return codigo + " " + descripcion;
	}
}
