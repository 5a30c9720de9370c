/*
 * Holds the figures for household goods as six monetary properties. Each setter turns any Number
 * into a two-decimal BigDecimal, stores it only when it differs, and fires a property change event
 * named from Campos. All six setters share one rule for unchanged values, so listeners still hear
 * about a value that is entered again. getValorParticipacionNeto picks between the contributor's
 * estimate and the calculated value. clonar, copia and inicializa copy or clear all six fields
 * directly, without events, and one static logger serves every instance.
 */
package org.bravanor.ext.pa.sucesiones.comun.logica.dto;

import com.jgoodies.binding.beans.Model;

import java.math.BigDecimal;
import java.math.RoundingMode;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class AjuarDomestico extends Model {

	private static final long serialVersionUID = 1L;
	private static Logger log = LogManager.getLogger(AjuarDomestico.class);

	/**
	 * Each constant's nombre is the property name used in events and log lines for its setter;
	 * here tamano and formato are always null.
	 */
	public enum Campos {

		BASE_CALCULO ("baseCalculo"),
		VALORACION ("valoracion"),
		MINORACION ("minoracion"),
		VALOR_CALCULADO ("valorCalculado"),
		VALOR_ESTIMADO_CONTRIBUYENTE ("valorEstimadoContribuyente"),
		VALOR_DECLARADO ("valorDeclarado");
		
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
	
	/**
	 * Setters leave every value null or scaled to 2 decimals, which matters because
	 * BigDecimal.equals treats 5.0 and 5.00 as different.
	 */
	private BigDecimal baseCalculo;
	private BigDecimal valoracion;
	private BigDecimal minoracion;
	private BigDecimal valorCalculado;
	private BigDecimal valorEstimadoContribuyente;
	private BigDecimal valorDeclarado;

	public Number getBaseCalculo() {
		return baseCalculo;
	}

	public void setBaseCalculo(Number baseCalculo) {
		BigDecimal anterior = this.baseCalculo;
		// Conversion goes through doubleValue, so a BigDecimal argument keeps only a double's
		// precision before rounding; 1.125 rounds HALF_UP to 1.13.
		BigDecimal nuevo = (baseCalculo == null ? null : new BigDecimal(baseCalculo.doubleValue()));
		if (nuevo != null)
			nuevo = nuevo.setScale(2, RoundingMode.HALF_UP);
		// The three cases are null to value, value to null, and two different values. In each case
		// the field is updated, the change is logged at debug level, and the event carries the
		// true old value.
		if (((anterior == null && nuevo != null) || (anterior != null && nuevo == null) || (anterior != null && nuevo != null && !anterior.equals(nuevo)))) {
			this.baseCalculo = nuevo;
			log.debug("[ref=" + hashCode() + ", campo = " + Campos.BASE_CALCULO.nombre + ", anterior='" + anterior + "', nuevo='" + nuevo + "']");
			firePropertyChange(Campos.BASE_CALCULO.nombre, anterior, nuevo);
		} else if ((anterior != null && nuevo != null && anterior.equals(nuevo))
				|| (anterior == null && nuevo != null && nuevo.compareTo(BigDecimal.ZERO) == 0)) {
			// Reached when the same non-null amount is set again. Passing null as the old value
			// makes the event go out, because the property change support drops events whose old
			// and new values are equal and non-null. Setting null over null fires nothing.
			firePropertyChange(Campos.BASE_CALCULO.nombre, null, nuevo);
		}
	}

	public Number getValoracion() {
		return valoracion;
	}

	/**
	 * Follows setBaseCalculo step for step, so a rule changed there must be changed in the other
	 * five setters too.
	 */
	public void setValoracion(Number valoracion) {
		BigDecimal anterior = this.valoracion;
		BigDecimal nuevo = (valoracion == null ? null : new BigDecimal(valoracion.doubleValue()));
		if (nuevo != null)
			nuevo = nuevo.setScale(2, RoundingMode.HALF_UP);
		if (((anterior == null && nuevo != null) || (anterior != null && nuevo == null) || (anterior != null && nuevo != null && !anterior.equals(nuevo)))) {
			this.valoracion = nuevo;
			log.debug("[ref=" + hashCode() + ", campo = " + Campos.VALORACION.nombre + ", anterior='" + anterior + "', nuevo='" + nuevo + "']");
			firePropertyChange(Campos.VALORACION.nombre, anterior, nuevo);
		} else if ((anterior != null && nuevo != null && anterior.equals(nuevo))
				|| (anterior == null && nuevo != null && nuevo.compareTo(BigDecimal.ZERO) == 0)) {
			firePropertyChange(Campos.VALORACION.nombre, null, nuevo);
		}
	}

	public Number getMinoracion() {
		return minoracion;
	}

	public void setMinoracion(Number minoracion) {
		BigDecimal anterior = this.minoracion;
		BigDecimal nuevo = (minoracion == null ? null : new BigDecimal(minoracion.doubleValue()));
		if (nuevo != null)
			nuevo = nuevo.setScale(2, RoundingMode.HALF_UP);
		if (((anterior == null && nuevo != null) || (anterior != null && nuevo == null) || (anterior != null && nuevo != null && !anterior.equals(nuevo)))) {
			this.minoracion = nuevo;
			log.debug("[ref=" + hashCode() + ", campo = " + Campos.MINORACION.nombre + ", anterior='" + anterior + "', nuevo='" + nuevo + "']");
			firePropertyChange(Campos.MINORACION.nombre, anterior, nuevo);
		} else if ((anterior != null && nuevo != null && anterior.equals(nuevo))
				|| (anterior == null && nuevo != null && nuevo.compareTo(BigDecimal.ZERO) == 0)) {
			firePropertyChange(Campos.MINORACION.nombre, null, nuevo);
		}
	}

	public Number getValorCalculado() {
		return valorCalculado;
	}

	public void setValorCalculado(Number valorCalculado) {
		BigDecimal anterior = this.valorCalculado;
		BigDecimal nuevo = (valorCalculado == null ? null : new BigDecimal(valorCalculado.doubleValue()));
		if (nuevo != null)
			nuevo = nuevo.setScale(2, RoundingMode.HALF_UP);
		if (((anterior == null && nuevo != null) || (anterior != null && nuevo == null) || (anterior != null && nuevo != null && !anterior.equals(nuevo)))) {
			this.valorCalculado = nuevo;
			log.debug("[ref=" + hashCode() + ", campo = " + Campos.VALOR_CALCULADO.nombre + ", anterior='" + anterior + "', nuevo='" + nuevo + "']");
			firePropertyChange(Campos.VALOR_CALCULADO.nombre, anterior, nuevo);
		} else if ((anterior != null && nuevo != null && anterior.equals(nuevo))
				|| (anterior == null && nuevo != null && nuevo.compareTo(BigDecimal.ZERO) == 0)) {
			firePropertyChange(Campos.VALOR_CALCULADO.nombre, null, nuevo);
		}
	}

	public Number getValorEstimadoContribuyente() {
		return valorEstimadoContribuyente;
	}

	public void setValorEstimadoContribuyente(Number valorEstimadoContribuyente) {
		BigDecimal anterior = this.valorEstimadoContribuyente;
		BigDecimal nuevo = (valorEstimadoContribuyente == null ? null : new BigDecimal(valorEstimadoContribuyente.doubleValue()));
		if (nuevo != null)
			nuevo = nuevo.setScale(2, RoundingMode.HALF_UP);
		if (((anterior == null && nuevo != null) || (anterior != null && nuevo == null) || (anterior != null && nuevo != null && !anterior.equals(nuevo)))) {
			this.valorEstimadoContribuyente = nuevo;
			log.debug("[ref=" + hashCode() + ", campo = " + Campos.VALOR_ESTIMADO_CONTRIBUYENTE.nombre + ", anterior='" + anterior + "', nuevo='" + nuevo + "']");
			firePropertyChange(Campos.VALOR_ESTIMADO_CONTRIBUYENTE.nombre, anterior, nuevo);
		} else if ((anterior != null && nuevo != null && anterior.equals(nuevo))
				|| (anterior == null && nuevo != null && nuevo.compareTo(BigDecimal.ZERO) == 0)) {
			firePropertyChange(Campos.VALOR_ESTIMADO_CONTRIBUYENTE.nombre, null, nuevo);
		}
	}

	public Number getValorDeclarado() {
		return valorDeclarado;
	}

	public void setValorDeclarado(Number valorDeclarado) {
		BigDecimal anterior = this.valorDeclarado;
		BigDecimal nuevo = (valorDeclarado == null ? null : new BigDecimal(valorDeclarado.doubleValue()));
		if (nuevo != null)
			nuevo = nuevo.setScale(2, RoundingMode.HALF_UP);
		if (((anterior == null && nuevo != null) || (anterior != null && nuevo == null) || (anterior != null && nuevo != null && !anterior.equals(nuevo)))) {
			this.valorDeclarado = nuevo;
			log.debug("[ref=" + hashCode() + ", campo = " + Campos.VALOR_DECLARADO.nombre + ", anterior='" + anterior + "', nuevo='" + nuevo + "']");
			firePropertyChange(Campos.VALOR_DECLARADO.nombre, anterior, nuevo);
		} else if ((anterior != null && nuevo != null && anterior.equals(nuevo))
				|| (anterior == null && nuevo != null && nuevo.compareTo(BigDecimal.ZERO) == 0)) {
			firePropertyChange(Campos.VALOR_DECLARADO.nombre, null, nuevo);
		}
	}

	/**
	 * The contributor's estimate wins over the calculated value, and null comes back only when
	 * both are null. With an estimate of 300.00 and a calculated 250.00 the result is 300.00; with
	 * no estimate it is 250.00. valoracion, minoracion, baseCalculo and valorDeclarado take no
	 * part.
	 */
	public Number getValorParticipacionNeto() {
		return (getValorEstimadoContribuyente() != null ? getValorEstimadoContribuyente() :
			(getValorCalculado() != null ? getValorCalculado() : null));
	}

	public AjuarDomestico clonar() {
		AjuarDomestico ajuar = new AjuarDomestico();
		copia(ajuar);
		return ajuar;
	}

	/**
	 * Writes fields straight into the target, bypassing its setters, so the target's listeners get
	 * no events. Both objects then share the same BigDecimal instances, which cannot change
	 * because BigDecimal is immutable. A null target is ignored.
	 */
	public void copia(AjuarDomestico ajuar) {
		if (ajuar != null) {
			ajuar.baseCalculo = (BigDecimal) getBaseCalculo();
			ajuar.minoracion = (BigDecimal) getMinoracion();
			ajuar.valoracion = (BigDecimal) getValoracion();
			ajuar.valorCalculado = (BigDecimal) getValorCalculado();
			ajuar.valorDeclarado = (BigDecimal) getValorDeclarado();
			ajuar.valorEstimadoContribuyente = (BigDecimal) getValorEstimadoContribuyente();
		}
	}

	/**
	 * Clears all six fields to null directly, so no property change events are fired.
	 */
	public void inicializa() {
		baseCalculo = null;
		minoracion = null;
		valoracion = null;
		valorCalculado = null;
		valorDeclarado = null;
		valorEstimadoContribuyente = null;
	}

	@Override
	public String toString() {
		// Returns an empty string, so logging an instance shows none of its values.
		return "";
	}

}
