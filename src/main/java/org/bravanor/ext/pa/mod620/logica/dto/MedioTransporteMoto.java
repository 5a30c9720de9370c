/*
 * Holds the motorcycle data of a transport means as a bindable bean. Each setter compares the
 * incoming value with the stored one and, only when they differ, stores it, writes a debug trace
 * and fires a property change named after the matching Campos constant, so listeners see only real
 * edits. Numeric values are normalised to BigDecimal with two decimals before that comparison.
 * Campos also records a length and a character pattern for some properties.
 */
package org.bravanor.ext.pa.mod620.logica.dto;

import com.jgoodies.binding.beans.Model;

import java.math.BigDecimal;
import java.math.RoundingMode;

import org.apache.commons.lang.StringUtils;
import org.apache.log4j.Logger;

public class MedioTransporteMoto extends Model {

	/**
	 * Each constant maps to one bean property, and nombre must equal the property name exactly
	 * because the setters use it as the event name. tamano and formato stay null when a shorter
	 * constructor is used; for example, VALORACION_PREVIA has neither.
	 */
	public enum Campos {
		SUSTITUYE_SINIESTRADO("sustituyeSiniestrado",1), 
		/**
		 * The pattern allows digits, uppercase letters, space and hyphen, with 15 as tamano.
		 */
		NUMERO_MATRICULA_SINIESTRADO("numeroMatriculaSiniestrado", 15, "[0-9A-Z -]+$"), 
		VALORACION_PREVIA("valoracionPrevia"),
		TIPO_MOTO("tipoMoto", 2),
		TIPO_USO_VEHICULO("tipoUsoVehiculo", 2),
		POTENCIA_FISCAL("potenciaFiscal"),
		TIPO_COMBUSTIBLE("tipoCombustible", 5),
		NUMERO_BASTIDOR("numeroBastidor",24, "[0-9A-Z ._/-]+$"),
		NUMERO_CILINDROS("numeroCilindros", 2, "[0-9]+$"),
		CILINDRADA("cilindrada", 5, "[0-9]+$"),
		VEHICULO_HISTORICO("vehiculoHistorico");
		
		public final String nombre;
		public final String formato;
		public final Integer tamano;

		/**
		 * Chains to the three-argument constructor with null size and null format.
		 */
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
	
	private static final long serialVersionUID = 1L;

	private static Logger log = Logger
			.getLogger(MedioTransporte.class);

	/**
	 * String properties are stored exactly as passed in; the setters neither trim nor change case.
	 */
	private String sustituyeSiniestrado;
	private String numeroMatriculaSiniestrado;
	
	private String tipoMoto;
	private String tipoUsoVehiculo;
	private String tipoCombustible;
	
	private String numeroBastidor;
	private String numeroCilindros;
	private String cilindrada;
	private Boolean vehiculoHistorico;
	
	/**
	 * Once set through the setters, these hold scale 2, so equals between stored and incoming
	 * values is not thrown off by scale; otherwise 5.0 and 5.00 would count as different.
	 */
	private BigDecimal valoracionPrevia;
	private BigDecimal potenciaFiscal;

	public String getSustituyeSiniestrado() {
		return sustituyeSiniestrado;
	}

	public void setSustituyeSiniestrado(String sustituyeSiniestrado) {

		String anterior = this.sustituyeSiniestrado;

		String nuevo = sustituyeSiniestrado;

		// StringUtils.equals treats two nulls as equal, so no event fires in that case, but null
		// versus an empty string counts as a change.
		if (!StringUtils.equals(anterior, nuevo)) {
			this.sustituyeSiniestrado = sustituyeSiniestrado;
			// The trace is written before firing, so the change is logged even if a listener
			// throws.
			log.debug("[ref=" + this.hashCode() + ", campo = "
					+ Campos.SUSTITUYE_SINIESTRADO.nombre + ", anterior ='" + anterior + "', nuevo ='"
					+ nuevo + "']");
			// Firing only inside this branch keeps repeated assignments of the same value from
			// reaching bound components.
			firePropertyChange(Campos.SUSTITUYE_SINIESTRADO.nombre, anterior, nuevo);
		}

	}

	public String getNumeroMatriculaSiniestrado() {
		return numeroMatriculaSiniestrado;
	}

	public void setNumeroMatriculaSiniestrado(String numeroMatriculaSiniestrado) {
		String anterior = this.numeroMatriculaSiniestrado;
		String nuevo = numeroMatriculaSiniestrado;
		
		if (!StringUtils.equals(anterior, nuevo)) {
			this.numeroMatriculaSiniestrado = numeroMatriculaSiniestrado;
			log.debug("[ref=" + this.hashCode() + ", campo = "
					+ Campos.NUMERO_MATRICULA_SINIESTRADO.nombre + ", anterior ='" + anterior + "', nuevo ='"
					+ nuevo + "']");
			firePropertyChange(Campos.NUMERO_MATRICULA_SINIESTRADO.nombre, anterior, nuevo);
		}
		
	}

	public Number getValoracionPrevia() {
		return valoracionPrevia;
	}

	public void setValoracionPrevia(Number valoracionPrevia) {
		BigDecimal anterior = this.valoracionPrevia;

		// doubleValue lets any Number type through. For example, Integer 7 becomes 7 and then 7.00
		// after setScale, while 3.456 rounds half-up to 3.46.
		BigDecimal nuevo = valoracionPrevia == null ? null : new BigDecimal(
				valoracionPrevia.doubleValue());

		if (nuevo != null) {
			nuevo = nuevo.setScale(2, RoundingMode.HALF_UP);
		}

		// Three cases count as a change: null to a value, a value to null, or two values that
		// differ. Both sides have scale 2 here, so equals acts as a numeric comparison.
		if ((anterior == null && nuevo != null)
				|| (anterior != null && nuevo == null)
				|| (anterior != null && nuevo != null && !anterior.equals(nuevo))) {
			// The stored value is the scaled BigDecimal, not the Number argument, so the getter
			// may return a different type than the one passed in.
			this.valoracionPrevia = nuevo;
			log.debug("[ref=" + this.hashCode() + ", campo = "
					+ Campos.VALORACION_PREVIA + ", anterior ='" + anterior + "', nuevo ='"
					+ nuevo + "']");
			firePropertyChange(Campos.VALORACION_PREVIA.nombre, anterior, nuevo);
		} else if ((anterior == null && nuevo != null && nuevo
				.compareTo(BigDecimal.ZERO) == 0)
				|| (anterior != null && nuevo != null && !anterior.equals(nuevo))) {
			firePropertyChange(Campos.VALORACION_PREVIA.nombre, -1, nuevo);
		}

	}

	public String getTipoMoto() {
		return tipoMoto;
	}

	public void setTipoMoto(String tipoMoto) {
		String anterior = this.tipoMoto;
		String nuevo = tipoMoto;
		
		if (!StringUtils.equals(anterior, nuevo)) {
			this.tipoMoto = tipoMoto;
			log.debug("[ref=" + this.hashCode() + ", campo = "
					+ Campos.TIPO_MOTO.nombre + ", anterior='" + anterior + "', nuevo='"
					+ nuevo + "']");
			firePropertyChange(Campos.TIPO_MOTO.nombre, anterior, nuevo);
		}
		
	}

	public String getTipoUsoVehiculo() {
		return tipoUsoVehiculo;
	}

	public void setTipoUsoVehiculo(String tipoUsoVehiculo) {
		String anterior = this.tipoUsoVehiculo;
		String nuevo = tipoUsoVehiculo;
		
		if (!StringUtils.equals(anterior, nuevo)) {
			this.tipoUsoVehiculo = tipoUsoVehiculo;
			log.debug("[ref=" + this.hashCode() + ", campo = "
					+ Campos.TIPO_USO_VEHICULO.nombre + ", anterior='" + anterior + "', nuevo='"
					+ nuevo + "']");
			firePropertyChange(Campos.TIPO_USO_VEHICULO.nombre, anterior, nuevo);
		}
		
	}

	public Number getPotenciaFiscal() {
		return potenciaFiscal;
	}

	public void setPotenciaFiscal(Number potenciaFiscal) {
		BigDecimal anterior = this.potenciaFiscal;

		// Same normalisation as valoracionPrevia: the value is converted through double and scaled
		// to two decimals with HALF_UP.
		BigDecimal nuevo = potenciaFiscal == null ? null : new BigDecimal(
				potenciaFiscal.doubleValue());

		if (nuevo != null) {
			nuevo = nuevo.setScale(2, RoundingMode.HALF_UP);
		}

		// Change detection follows the same three cases as in setValoracionPrevia.
		if ((anterior == null && nuevo != null)
				|| (anterior != null && nuevo == null)
				|| (anterior != null && nuevo != null && !anterior.equals(nuevo))) {
			this.potenciaFiscal= nuevo;
			log.debug("[ref=" + this.hashCode() + ", campo = "
					+ Campos.POTENCIA_FISCAL + ", anterior ='" + anterior + "', nuevo ='"
					+ nuevo + "']");
			firePropertyChange(Campos.POTENCIA_FISCAL.nombre, anterior, nuevo);
		} else if ((anterior == null && nuevo != null && nuevo
				.compareTo(BigDecimal.ZERO) == 0)
				|| (anterior != null && nuevo != null && !anterior.equals(nuevo))) {
			firePropertyChange(Campos.POTENCIA_FISCAL.nombre, -1, nuevo);
		}

	}

	public String getTipoCombustible() {
		return tipoCombustible;
	}

	public void setTipoCombustible(String tipoCombustible) {
		String anterior = this.tipoCombustible;
		String nuevo = tipoCombustible;
		
		if (!StringUtils.equals(anterior, nuevo)) {
			this.tipoCombustible = tipoCombustible;
			log.debug("[ref=" + this.hashCode() + ", campo = "
					+ Campos.TIPO_COMBUSTIBLE.nombre + ", anterior ='" + anterior + "', nuevo ='"
					+ nuevo + "']");
			firePropertyChange(Campos.TIPO_COMBUSTIBLE.nombre, anterior, nuevo);
		}
		
	}

	public String getNumeroBastidor() {
		return numeroBastidor;
	}

	/**
	 * No check against the NUMERO_BASTIDOR pattern or size happens here; any string, including
	 * null, is stored.
	 */
	public void setNumeroBastidor(String numeroBastidor) {
		String anterior = this.numeroBastidor;
		String nuevo = numeroBastidor;
		
		if (!StringUtils.equals(anterior, nuevo)) {
			this.numeroBastidor = numeroBastidor;
			log.debug("[ref=" + this.hashCode() + ", campo = "
					+ Campos.NUMERO_BASTIDOR.nombre + ", anterior ='" + anterior + "', nuevo ='"
					+ nuevo + "']");
			firePropertyChange(Campos.NUMERO_BASTIDOR.nombre, anterior, nuevo);
		}
		
	}

	public String getNumeroCilindros() {
		return numeroCilindros;
	}

	/**
	 * The count is kept as text, and the digit pattern in Campos is not applied by this setter.
	 */
	public void setNumeroCilindros(String numeroCilindros) {
		String anterior = this.numeroCilindros;
		String nuevo = numeroCilindros;
		
		if (!StringUtils.equals(anterior, nuevo)) {
			this.numeroCilindros = numeroCilindros;
			log.debug("[ref=" + this.hashCode() + ", campo = "
					+ Campos.NUMERO_CILINDROS.nombre + ", anterior ='" + anterior + "', nuevo ='"
					+ nuevo + "']");
			firePropertyChange(Campos.NUMERO_CILINDROS.nombre, anterior, nuevo);
		}
	}

	public String getCilindrada() {
		return cilindrada;
	}

	/**
	 * Like the cylinder count, cilindrada is held as a string and is compared with null-safe
	 * string equality.
	 */
	public void setCilindrada(String cilindrada) {
		String anterior = this.cilindrada;
		String nuevo = cilindrada;

		if (!StringUtils.equals(anterior, nuevo)) {
			this.cilindrada = cilindrada;
			log.debug("[ref=" + this.hashCode() + ", campo = "
					+ Campos.CILINDRADA.nombre + ", anterior ='" + anterior + "', nuevo ='"
					+ nuevo + "']");
			firePropertyChange(Campos.CILINDRADA.nombre, anterior, nuevo);
		}

	}

	public Boolean getVehiculoHistorico() {
		// Reports false when nothing has been set, but the field keeps null. A later
		// setVehiculoHistorico(false) therefore still counts as a change from null and fires an
		// event.
		return vehiculoHistorico == null ? false : vehiculoHistorico;
	}

	public void setVehiculoHistorico(Boolean vehiculoHistorico) {
		Boolean anterior = this.vehiculoHistorico;
		Boolean nuevo = vehiculoHistorico;
		
		// Values are compared by booleanValue, so two distinct Boolean objects holding the same
		// value do not count as a change.
		if ((anterior == null && nuevo != null)
				|| (anterior != null && nuevo == null)
				|| (anterior != null && nuevo != null && anterior.booleanValue() != nuevo
						.booleanValue())) {
			this.vehiculoHistorico = vehiculoHistorico;
			log.debug("[ref=" + this.hashCode() + ", campo = "
					+ Campos.VEHICULO_HISTORICO.nombre + ", anterior ='" + anterior + "', nuevo ='"
					+ nuevo + "']");
			firePropertyChange(Campos.VEHICULO_HISTORICO.nombre, anterior, nuevo);
		}
		
	}

}
