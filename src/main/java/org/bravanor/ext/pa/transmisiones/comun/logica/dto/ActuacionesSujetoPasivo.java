/*
 * Holds the payment and complementary-return data entered for an action as a JGoodies bindable
 * bean, so bound views learn of edits through property change events. Most setters compare the old
 * and new value and fire an event named after the matching Campos constant only when they differ.
 * The subject receipt, payment description, IBAN and amount to pay are stored without any event.
 * Money values are rounded to two decimals, half up. borrarDatosComplementaria clears the
 * complementary fields through the event-firing setters, while setLimpiaDatosActuaciones writes
 * every field directly and fires nothing.
 */
package org.bravanor.ext.pa.transmisiones.comun.logica.dto;

import com.jgoodies.binding.beans.Model;

import java.beans.PropertyChangeEvent;
import java.math.BigDecimal;
import java.math.RoundingMode;

import org.apache.commons.lang.StringUtils;
import org.apache.log4j.Logger;
import org.bravanor.ext.pa.tributos.logica.dto.Iban;

public class ActuacionesSujetoPasivo extends Model {

	private static final long serialVersionUID = 1L;
	/*
	 * Log4j
	 */
	private static Logger log = Logger.getLogger(ActuacionesSujetoPasivo.class);
	private String justificanteSujetoPasivo;
	private String justificanteComplementaria;
	private String fechaComplementaria;
	private String formaPagoActuaciones;
	private String descFormaPago;
	private Iban ibanIngreso;
	private Boolean complementariaActuaciones;
	private BigDecimal cuotaIngresada;
	private BigDecimal importeAIngresar;
	
	/**
	 * Maps each bound field to the property name used in its change events (nombre), with an
	 * optional maximum length (tamano) and regular expression (formato); this class itself reads
	 * only nombre.
	 */
	public enum Campos{
		COMPLEMENTARIA("complementariaActuaciones"),
		JUSTIFICANTE_COMPLEMENTARIA("justificanteComplementaria", 13, "[0-9]+$"),
		FECHA_COMPLEMENTARIA("fechaComplementaria", 10),
		CUOTA_INGRESADA_COMPLEMENTARIA("cuotaIngresada"),
		FORMA_PAGO_ACTUACIONES("formaPagoActuaciones", 2);
		
		public final String nombre;
		public final String formato;
		public final Integer tamano;
		
		private Campos(String numero) {
			this(numero, null);
		}

		private Campos(String numero, Integer tamano) {
			this(numero, tamano, null);
		}

		private Campos(String nombre, Integer tamano, String formato) {
			this.nombre = nombre;
			this.tamano = tamano;
			this.formato = formato;
		}
	}


	/**
	 * @return the justificanteSujetoPasivo
	 */
	public String getJustificanteSujetoPasivo() {
		return justificanteSujetoPasivo;
	}

	/**
	 * @param justificanteSujetoPasivo the justificanteSujetoPasivo to set
	 */
	public void setJustificanteSujetoPasivo(String justificanteSujetoPasivo) {
		this.justificanteSujetoPasivo = justificanteSujetoPasivo;
	}

	/**
	 * @return the justificanteComplementaria
	 */
	public String getJustificanteComplementaria() {
		return justificanteComplementaria;
	}

	/**
	 * @param justificanteComplementaria the justificanteComplementaria to set
	 */
	public void setJustificanteComplementaria(String justificanteComplementaria) {
		String anterior = this.justificanteComplementaria;
		String nuevo = justificanteComplementaria;
		// StringUtils.equals is null-safe, so going from null to an empty string counts as a
		// change and fires, while repeating the same text fires nothing.
		if (!StringUtils.equals(anterior, nuevo)) {
			this.justificanteComplementaria = justificanteComplementaria;
			log.debug("[ref=" + this.hashCode() + ", campo ="+Campos.JUSTIFICANTE_COMPLEMENTARIA.nombre+", anterior ='" + anterior + "', nuevo ='" + nuevo + "']");
			firePropertyChange(Campos.JUSTIFICANTE_COMPLEMENTARIA.nombre, anterior, nuevo);
		}
	}

	/**
	 * @return the fechaComplementaria
	 */
	public String getFechaComplementaria() {
		return fechaComplementaria;
	}

	/**
	 * @param fechaComplementaria the fechaComplementaria to set
	 */
	public void setFechaComplementaria(String fechaComplementaria) {
		String anterior = this.fechaComplementaria;
		String nuevo = fechaComplementaria;
		if (!StringUtils.equals(anterior, nuevo)) {
			this.fechaComplementaria = fechaComplementaria;
			log.debug("[ref=" + this.hashCode() + ", campo = "+Campos.FECHA_COMPLEMENTARIA.nombre+", anterior ='" + anterior + "', nuevo ='" + nuevo + "']");
			firePropertyChange(Campos.FECHA_COMPLEMENTARIA.nombre, anterior, nuevo);
		}
	}

	/**
	 * @return the formaPagoActuaciones
	 */
	public String getFormaPagoActuaciones() {
		return formaPagoActuaciones;
	}

	/**
	 * @param formaPagoActuaciones the formaPagoActuaciones to set
	 */
	public void setFormaPagoActuaciones(String formaPagoActuaciones) {
		String anterior = this.formaPagoActuaciones;
		String nuevo = formaPagoActuaciones;
		if (!StringUtils.equals(anterior, nuevo)) {
			this.formaPagoActuaciones = formaPagoActuaciones;
			log.debug("[ref=" + this.hashCode() + ", campo = "+Campos.FORMA_PAGO_ACTUACIONES.nombre+", anterior ='" + anterior + "', nuevo ='" + nuevo + "']");
			firePropertyChange(Campos.FORMA_PAGO_ACTUACIONES.nombre, anterior, nuevo);
		}
	}

	/**
	 * @return the ibanIngreso
	 */
	public Iban getIbanIngreso() {
		// Created lazily, so callers always get a non-null Iban; after setIbanIngreso(null) or
		// setLimpiaDatosActuaciones the next call hands back a new empty one.
		if (this.ibanIngreso == null) {
			this.ibanIngreso = new Iban();
		}
		return this.ibanIngreso;
	}

	/**
	 * @param ibanIngreso the ibanIngreso to set
	 */
	public void setIbanIngreso(Iban ibanIngreso) {
		this.ibanIngreso = ibanIngreso;
	}

	public Boolean getComplementariaActuaciones() {
		// A flag that was never set reads as false, and the boolean result is boxed back to
		// Boolean.
		return this.complementariaActuaciones == null ? Boolean.FALSE.booleanValue() : this.complementariaActuaciones.booleanValue();
	}
	
	public void setComplementariaActuaciones(Boolean complementariaActuaciones) {
		Boolean anterior = this.complementariaActuaciones;
		Boolean nuevo = complementariaActuaciones;
		// && binds tighter than ||, so this fires when exactly one side is null, or when both are
		// set and differ; going from null to false therefore fires, even though the getter
		// returned false before and after.
		if ((anterior == null && nuevo != null) || (anterior != null && nuevo == null) || (anterior != null && nuevo != null) && anterior.booleanValue() != nuevo.booleanValue()) {
			this.complementariaActuaciones = complementariaActuaciones;
			log.debug("[ref=" + this.hashCode() + ", campo = "+Campos.COMPLEMENTARIA.nombre+", anterior ='" + anterior + "', nuevo ='" + nuevo + "']");
			firePropertyChange(Campos.COMPLEMENTARIA.nombre, anterior, nuevo);
		}
	}

	/**
	 * @return the cuotaIngresada
	 */
	public Number getCuotaIngresada() {
		return cuotaIngresada;
	}

	/**
	 * @param cuotaIngresada the cuotaIngresada to set
	 */
	public void setCuotaIngresada(Number cuotaIngresada) {
		BigDecimal anterior = this.cuotaIngresada;
		// Going through double can shift a decimal: 1.005 as a double lies slightly below 1.005,
		// so half-up rounding to scale 2 yields 1.00, not 1.01.
		BigDecimal nuevo = cuotaIngresada == null ? null : new BigDecimal(cuotaIngresada.doubleValue());
		if (nuevo != null) {
			nuevo = nuevo.setScale(2, RoundingMode.HALF_UP);
		}
		// Both sides normally have scale 2, so equals, which also compares scale, acts as a value
		// check. After setLimpiaDatosActuaciones the stored ZERO has scale 0, so setting 0
		// afterwards stores 0.00 and fires.
		if ((anterior == null && nuevo != null) || (anterior != null && nuevo == null) || (anterior != null && nuevo != null) && !anterior.equals(nuevo)) {
			this.cuotaIngresada = nuevo;
			log.debug("[ref=" + this.hashCode() + ", campo = "+Campos.CUOTA_INGRESADA_COMPLEMENTARIA+", anterior ='" + anterior + "', nuevo ='" + nuevo + "']");
			firePropertyChange(Campos.CUOTA_INGRESADA_COMPLEMENTARIA.nombre, anterior, nuevo);
		}
		else if((anterior == null && nuevo != null && nuevo.compareTo(BigDecimal.ZERO) == 0) || (anterior != null && nuevo != null && !anterior.equals(nuevo))){
			firePropertyChange(Campos.CUOTA_INGRESADA_COMPLEMENTARIA.nombre, -1, nuevo);
		}
	}
	
	/**
	 * @return the importeAIngresar
	 */
	public Number getImporteAIngresar() {
		return importeAIngresar;
	}

	/**
	 * @param importeAIngresar the importeAIngresar to set
	 */
	public void setImporteAIngresar(Number importeAIngresar) {
		// Rounded the same way as cuotaIngresada, but stored without any comparison or event.
		BigDecimal nuevo = importeAIngresar == null ? null : new BigDecimal(importeAIngresar.doubleValue());
		if (nuevo != null) {
			nuevo = nuevo.setScale(2, RoundingMode.HALF_UP);
		}
		this.importeAIngresar = nuevo;
	}

	/**
	 * @return the descFormaPago
	 */
	public String getDescFormaPago() {
		return this.descFormaPago;
	}
	
	/**
	 * @param descFormaPago the descFormaPago to set
	 */
	public void setDescFormaPago(String descFormaPago) {
		this.descFormaPago = descFormaPago;
	}
	
	public boolean isIndicadorComplementaria(){
		return this.getComplementariaActuaciones();
	}
	
	public void borrarDatosComplementaria(){
		// Uses the setters, so each cleared field fires its own event when it held another value;
		// the text fields become empty strings, but the amount becomes null.
		this.setJustificanteComplementaria("");
		this.setFechaComplementaria("");
		this.setCuotaIngresada(null);
	}
	
	/**
	 * Writes the fields directly, so bound listeners are not told. The amounts become zero instead
	 * of null, and the IBAN is dropped so the getter recreates it.
	 */
	public void setLimpiaDatosActuaciones(){
		this.complementariaActuaciones = false;
		this.cuotaIngresada = BigDecimal.ZERO;
		this.descFormaPago = "";
		this.fechaComplementaria = "";
		this.formaPagoActuaciones = "";
		this.ibanIngreso = null;
		this.importeAIngresar = BigDecimal.ZERO;
		this.justificanteComplementaria = "";
		this.justificanteSujetoPasivo = ""; 		
	}
	
	public void propertyChange(PropertyChangeEvent evt) {
		// Re-fires a received event with its property name and values, so listeners of this bean
		// see it as a change of this bean.
		this.firePropertyChange(evt.getPropertyName(), evt.getOldValue(), evt.getNewValue());
	}

}
