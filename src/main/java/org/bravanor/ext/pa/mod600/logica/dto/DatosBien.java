/*
 * Stores the general data of an asset as a bound bean. The setters of the observed fields compare
 * the new value with the stored one, and only when it differs do they store it, log it and fire a
 * property change under the name kept in Campos, so bound listeners see each real edit. Both
 * amounts are rounded to two decimals before the comparison, so inputs that round to the same
 * value fire nothing. The descriptions of nature and type and the order number are set silently,
 * without events.
 */
package org.bravanor.ext.pa.mod600.logica.dto;

import com.jgoodies.binding.beans.Model;

import java.math.BigDecimal;
import java.math.RoundingMode;

import org.apache.commons.lang.StringUtils;
import org.apache.log4j.Logger;

/**
 * Encapsula la información de un Bien Transmitido.
 *
 */
public class DatosBien extends Model {

	private static final long serialVersionUID = -2052274275159978012L;

	/**
	 * Each constant pairs the property name used in events with an optional maximum length and
	 * regular expression. The shorter constructors chain to the full one and pass null for
	 * whatever they omit, so tamano and formato are null on the description and amount constants.
	 */
	public static enum Campos {
		NATURALEZA_BIEN("naturaleza",2, "[A-Z]+$"),
		DESC_NATURALEZA_BIEN("descNaturaleza"),
		TIPO_BIEN("tipoBien",2, "[A-Z]+$"),
		DESC_TIPO_BIEN("descTipoBien"),
		DESCRIPCION_BIEN("descripcionBien",50, "[0-9A-ZÑ ,.-]+$"),
		VALOR_TOTAL_DECLARADO("valorTotalDeclarado"),
		VALOR_DECLARADO_PARTE_ADQUIRIDA("valorDeclaradoParteAdquirida");

		public final String nombre;
		public final String formato;
		public final Integer tamano;

		private Campos(String nombre) {
			this(nombre, null);
		}

		private Campos(String nombre, Integer tamano) {
			this(nombre, tamano, null);
		}

		private Campos(String nombre, Integer tamano, String formato) {
			this.nombre = nombre;
			this.tamano = tamano;
			this.formato = formato;
		}
	}

	private static Logger log = Logger.getLogger(DatosBien.class);

	private String naturaleza;
	private String descNaturaleza;
	private String tipoBien;
	private String descTipoBien;
	private String descripcionBien;
	private BigDecimal valorTotalDeclarado;
	private BigDecimal valorDeclaradoParteAdquirida;

	private Integer orden;

	public String getNaturaleza() {
		return naturaleza;
	}

	public void setNaturaleza(String naturaleza) {
		String anterior = this.naturaleza;
		String nuevo = naturaleza;
		// StringUtils.equals treats two nulls as equal and a null against a value as different.
		// Clearing a set value therefore still fires an event, while setting the same text twice
		// does not.
		if (!StringUtils.equals(anterior, nuevo)) {
			this.naturaleza = naturaleza;
			log.debug("[ref=" + hashCode() + ", " +
					"campo = " + Campos.NATURALEZA_BIEN.nombre + ", " +
					"anterior='" + anterior + "', " +
					"nuevo='" + nuevo + "']");
			firePropertyChange(Campos.NATURALEZA_BIEN.nombre, anterior, nuevo);
		}
	}

	public String getDescNaturaleza() {
		return descNaturaleza;
	}

	public void setDescNaturaleza(String descNaturaleza) {
		this.descNaturaleza = descNaturaleza;
	}

	public String getTipoBien() {
		return tipoBien;
	}

	public void setTipoBien(String tipoBien) {
		String anterior = this.tipoBien;
		String nuevo = tipoBien;
		if (!StringUtils.equals(anterior, nuevo)) {
			this.tipoBien = tipoBien;
			log.debug("[ref=" + hashCode() + ", " +
					"campo = " + Campos.TIPO_BIEN.nombre + ", " +
					"anterior='" + anterior + "', " +
					"nuevo='" + nuevo + "']");
			firePropertyChange(Campos.TIPO_BIEN.nombre, anterior, nuevo);
		}
	}

	public String getDescTipoBien() {
		return descTipoBien;
	}

	public void setDescTipoBien(String descTipoBien) {
		this.descTipoBien = descTipoBien;
	}

	public Integer getOrden() {
		return orden;
	}

	public void setOrden(Integer orden) {
		this.orden = orden;
	}

	public String getDescripcionBien() {
		return descripcionBien;
	}

	public void setDescripcionBien(String descripcionBien) {
		String anterior = this.descripcionBien;
		String nuevo = descripcionBien;
		if (!StringUtils.equals(anterior, nuevo)) {
			this.descripcionBien = descripcionBien;
			log.debug("[ref=" + hashCode() + ", " +
					"campo = " + Campos.DESCRIPCION_BIEN.nombre + ", " +
					"anterior='" + anterior + "', " +
					"nuevo='" + nuevo + "']");
			firePropertyChange(Campos.DESCRIPCION_BIEN.nombre, anterior, nuevo);
		}
	}

	public Number getValorTotalDeclarado() {
		return valorTotalDeclarado;
	}

	public void setValorTotalDeclarado(Number valorTotalDeclarado) {
		BigDecimal anterior = this.valorTotalDeclarado;
		// The amount goes through doubleValue and BigDecimal.valueOf, which uses the double's
		// shortest decimal text. For example, 12.345 yields 12.345, and half-up rounding then
		// stores 12.35; an input of 7 becomes 7.0 and then 7.00.
		BigDecimal nuevo = valorTotalDeclarado == null ? null : BigDecimal.valueOf(valorTotalDeclarado.doubleValue());
		if (nuevo != null) {
	        nuevo = nuevo.setScale(2, RoundingMode.HALF_UP);
	    }
		// The stored value is written only here and always with scale 2, so equals, which also
		// compares scale, gives the same result as a numeric comparison with the rounded input.
		// The three cases cover null to value, value to null and a changed value.
		if ((anterior == null && nuevo != null) ||
			(anterior != null && nuevo == null) ||
			(anterior != null && nuevo != null && !anterior.equals(nuevo))) {
			this.valorTotalDeclarado = nuevo;
			// The log line prints the enum constant's name, not the property name passed to the
			// event.
			log.debug("[ref=" + hashCode() + "," +
					" campo = " + Campos.VALOR_TOTAL_DECLARADO + "," +
					" anterior ='" + anterior + "', nuevo ='" + nuevo + "']");
			firePropertyChange(Campos.VALOR_TOTAL_DECLARADO.nombre, anterior, nuevo);
		} else if ((anterior == null && nuevo != null && nuevo.compareTo(BigDecimal.ZERO) == 0) ||
					(anterior != null && nuevo != null && !anterior.equals(nuevo))) {
			firePropertyChange(Campos.VALOR_TOTAL_DECLARADO.nombre, -1, nuevo);
		}
	}

	public Number getValorDeclaradoParteAdquirida() {
		return valorDeclaradoParteAdquirida;
	}

	public void setValorDeclaradoParteAdquirida(Number valorDeclaradoParteAdquirida) {
		BigDecimal anterior = this.valorDeclaradoParteAdquirida;
		// Uses the same normalisation as the total, so 0.125 is stored as 0.13 and a non-null
		// amount always holds two decimals.
		BigDecimal nuevo = valorDeclaradoParteAdquirida == null ? null : BigDecimal.valueOf(valorDeclaradoParteAdquirida.doubleValue());
		if (nuevo != null) {
	        nuevo = nuevo.setScale(2, RoundingMode.HALF_UP);
	    }
		if ((anterior == null && nuevo != null) ||
			(anterior != null && nuevo == null) ||
			(anterior != null && nuevo != null && !anterior.equals(nuevo))) {
			this.valorDeclaradoParteAdquirida = nuevo;
			log.debug("[ref=" + hashCode() + "," +
					" campo = " + Campos.VALOR_DECLARADO_PARTE_ADQUIRIDA + "," +
					" anterior ='" + anterior + "', nuevo ='" + nuevo + "']");
			firePropertyChange(Campos.VALOR_DECLARADO_PARTE_ADQUIRIDA.nombre, anterior, nuevo);
		} else if ((anterior == null && nuevo != null && nuevo.compareTo(BigDecimal.ZERO) == 0) ||
					(anterior != null && nuevo != null && !anterior.equals(nuevo))) {
			firePropertyChange(Campos.VALOR_DECLARADO_PARTE_ADQUIRIDA.nombre, -1, nuevo);
		}
	}
}
