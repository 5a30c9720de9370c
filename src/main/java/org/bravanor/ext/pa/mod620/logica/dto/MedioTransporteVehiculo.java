/*
 * Holds a set of vehicle values as a JGoodies bindable bean. Each setter stores the new value,
 * logs the old and new values at debug level, and fires a property change under the name taken
 * from Campos, but only when the value really changes. Text values use null-safe string equality.
 * The two decimal values are rounded to two places before they are compared, and the Boolean flag
 * is compared by value. Use validity is not stored here; it is looked up from one of two Locator
 * services.
 */
package org.bravanor.ext.pa.mod620.logica.dto;

import com.jgoodies.binding.beans.Model;

import java.math.BigDecimal;
import java.math.RoundingMode;

import org.apache.commons.lang.StringUtils;
import org.apache.log4j.Logger;
import org.bravanor.ext.pa.comun.logica.manager.ModeloComunException;
import org.bravanor.ext.pa.mod620.logica.Locator;

public class MedioTransporteVehiculo extends Model {
	private static final long serialVersionUID = 1L;

	/**
	 * Campos del vehículo con su tamaño y formato de validación
	 */
	public enum Campos {
		/**
		 * Entries built with only a name get a null size and a null pattern, and entries without a
		 * pattern get a null pattern. Code that validates against these entries must therefore
		 * allow for nulls.
		 */
		SUSTITUYE_SINIESTRADO("sustituyeSiniestrado", 1),
		NUMERO_MATRICULA_SINIESTRADO("numeroMatriculaSiniestrado", 15, "[0-9A-Z -]+$"),
		CERTIFICADO_VALORACION_PREVIA("certificadoValoracionPrevia", 1),
		VALORACION_PREVIA("valoracionPrevia"),
		FECHA_VALORACION_PREVIA("fechaValoracionPrevia", 10),
		
		CSV("CSV", 50, "[0-9a-zñA-ZÑ &áÁéÉíÍóÓúÚäëïöü'º()!/ +:._-]+$"),
		
			TIPO_VEHICULO("tipoVehiculo", 2),
			TIPO_USO_VEHICULO("tipoUsoVehiculo", 2),
			PERIODO_COMERCIAL("periodoComercial", 15, "[0-9 -]+$"),
			POTENCIA_FISCAL("potenciaFiscal"),
			POTENCIA_CV("potenciaCV", 8, "[0-9 .]+$"),
			POTENCIA_KW("potenciaKW", 8, "[0-9 -.]+$"),
			CO2("CO2", 4, "[0-9]+$"),
			TIPO_COMBUSTIBLE("tipoCombustible", 5),
			
			NUMERO_BASTIDOR("numeroBastidor", 24, "[0-9A-Z ._/-]+$" ),
			NUMERO_CILINDROS("numeroCilindros", 2, "[0-9]+$" ),
			CILINDRADA("cilindrada", 5, "[0-9]+$" ),
			VEHICULO_HISTORICO("vehiculoHistorico");

		/**
		 * Property name used in every firePropertyChange call, so any binding must use exactly
		 * this string, including the upper-case spellings "CSV" and "CO2".
		 */
		public final String nombre;
		/**
		 * Regular expression for allowed characters, or null when none is given.
		 */
		public final String formato;
		/**
		 * Maximum length in characters, or null when the entry has no size.
		 */
		public final Integer tamano;

		/**
		 * Both shorter constructors delegate to the three-argument one, so missing values become
		 * null rather than a default.
		 */
		private  Campos(final String nombre) {
			this(nombre, null);
		}

		private Campos(final String nombre, final Integer tamano) {
			this(nombre, tamano, null);
		}

		private Campos(final String nombre, final Integer tamano, String formato) {
			this.nombre = nombre;
			this.tamano = tamano;
			this.formato = formato;
		}
	}

	private static Logger log = Logger.getLogger(MedioTransporte.class);

	/**
	 * Text fields keep the value exactly as given. No trimming or format check happens in the
	 * setters, and null and the empty string are stored as different values.
	 */
	private String sustituyeSiniestrado;
	private String numeroMatriculaSiniestrado;
	private String certificadoValoracionPrevia;
	private String fechaValoracionPrevia;
	private String CSV;
	
	private String tipoVehiculo;
	private String tipoUsoVehiculo;
	private String periodoComercial;
	private String potenciaCV;
	private String potenciaKW;
	private String CO2;
	private String tipoCombustible;
	private String numeroBastidor;
	private String numeroCilindros;
	private String cilindrada;

	/**
	 * Every non-null value here has scale 2, because the setters round before storing. That is why
	 * BigDecimal.equals, which also compares scale, works as a plain value comparison in the
	 * setters.
	 */
	private BigDecimal valoracionPrevia;
	private BigDecimal potenciaFiscal;
	
	/**
	 * Null means never set; the getter reports it as false, but the setter still tells null and
	 * FALSE apart.
	 */
	private Boolean vehiculoHistorico;

	public String getSustituyeSiniestrado() {
		return sustituyeSiniestrado;
	}

	/**
	 * Pattern shared by all the text setters: read the old value, compare it null-safely, then
	 * assign, log and notify. If the same text is set twice, the second call does nothing, so no
	 * event and no log line.
	 */
	public void setSustituyeSiniestrado(final String sustituyeSiniestrado) {
		final String anterior = this.sustituyeSiniestrado;
		final String nuevo = sustituyeSiniestrado;

		if (!StringUtils.equals(anterior, nuevo)) {
			this.sustituyeSiniestrado = sustituyeSiniestrado;

			log.debug("[ref=" + this.hashCode() + ", campo = " + Campos.SUSTITUYE_SINIESTRADO.nombre + ", anterior ='" + anterior + "', nuevo ='" + nuevo + "']");
			// Notifying after the assignment means a listener that calls the getter during the
			// event already sees the new value.
			firePropertyChange(Campos.SUSTITUYE_SINIESTRADO.nombre, anterior, nuevo);
		}
	}

	public String getNumeroMatriculaSiniestrado() {
		return numeroMatriculaSiniestrado;
	}

	public void setNumeroMatriculaSiniestrado(final String numeroMatriculaSiniestrado) {
		final String anterior = this.numeroMatriculaSiniestrado;
		final String nuevo = numeroMatriculaSiniestrado;

		if (!StringUtils.equals(anterior, nuevo)) {
			this.numeroMatriculaSiniestrado = numeroMatriculaSiniestrado;

			log.debug("[ref=" + this.hashCode() + ", campo = " + Campos.NUMERO_MATRICULA_SINIESTRADO.nombre + ", anterior ='" + anterior + "', nuevo ='" + nuevo + "']");
			firePropertyChange(Campos.NUMERO_MATRICULA_SINIESTRADO.nombre, anterior, nuevo);
		}
	}

	public String getCertificadoValoracionPrevia() {
		return certificadoValoracionPrevia;
	}

	public void setCertificadoValoracionPrevia(final String certificadoValoracionPrevia) {
		final String anterior = this.certificadoValoracionPrevia;
		final String nuevo = certificadoValoracionPrevia;

		if (!StringUtils.equals(anterior, nuevo)) {
			this.certificadoValoracionPrevia = certificadoValoracionPrevia;

			log.debug("[ref=" + this.hashCode() + ", campo = " + Campos.CERTIFICADO_VALORACION_PREVIA.nombre + ", anterior ='" + anterior + "', nuevo ='" + nuevo + "']");
			firePropertyChange(Campos.CERTIFICADO_VALORACION_PREVIA.nombre, anterior, nuevo);
		}
	}

	public String getFechaValoracionPrevia() {
		return fechaValoracionPrevia;
	}

	public void setFechaValoracionPrevia(final String fechaValoracionPrevia) {
		final String anterior = this.fechaValoracionPrevia;
		final String nuevo = fechaValoracionPrevia;

		if (!StringUtils.equals(anterior, nuevo)) {
			this.fechaValoracionPrevia = fechaValoracionPrevia;

			log.debug("[ref=" + this.hashCode() + ", campo = " + Campos.FECHA_VALORACION_PREVIA.nombre + ", anterior ='" + anterior + "', nuevo ='" + nuevo + "']");
			firePropertyChange(Campos.FECHA_VALORACION_PREVIA.nombre, anterior, nuevo);
		}
	}

	public Number getValoracionPrevia() {
		return valoracionPrevia;
	}

	/**
	 * Accepts any Number, such as Integer, Long or Double, converts it through doubleValue and
	 * rounds it to two decimals. Null clears the value, and an event fires only if something was
	 * stored before.
	 */
	public void setValoracionPrevia(final Number valoracionPrevia) {
		BigDecimal anterior = this.valoracionPrevia;
		// Going through doubleValue means the BigDecimal takes on the binary value of the double.
		// Rounding to scale 2 then gives, for example, 7.456 → 7.46 and 3 → 3.00.
		BigDecimal nuevo = valoracionPrevia == null ? null : new BigDecimal(valoracionPrevia.doubleValue());

		if (nuevo != null) {
			// Rounding HALF_UP to scale 2 makes 3, 3.0 and 3.001 all store as 3.00. Setting any of
			// these over a stored 3.00 fires no event.
			nuevo = nuevo.setScale(2, RoundingMode.HALF_UP);
		}

		// The change test is written out null by null. Null over a value, a value over null, or
		// two different rounded values all count as a change.
		if ((anterior == null && nuevo != null) || (anterior != null && nuevo == null) || (anterior != null && nuevo != null && !anterior.equals(nuevo))) {
			this.valoracionPrevia = nuevo;
			log.debug("[ref=" + this.hashCode() + ", campo = " + Campos.VALORACION_PREVIA + ", anterior ='" + anterior + "', nuevo ='" + nuevo + "']");
			firePropertyChange(Campos.VALORACION_PREVIA.nombre, anterior, nuevo);
		} else if ((anterior == null && nuevo != null && BigDecimal.ZERO.compareTo(nuevo) == 0) || (anterior != null && nuevo != null && !anterior.equals(nuevo))) {
			// Fuerza la notificación usando un valor anterior ficticio
			firePropertyChange(Campos.VALORACION_PREVIA.nombre, -1, nuevo);
		}
	}

	public String getCSV() {
		return CSV;
	}

	/**
	 * Same as the other text setters, but the parameter name differs from the field name, so the
	 * field is assigned through this.CSV.
	 */
	public void setCSV(String codigoSeguroVerificacion) {
		final String anterior = this.CSV;
		final String nuevo = codigoSeguroVerificacion;
		if (!StringUtils.equals(anterior, nuevo)) {
			this.CSV = codigoSeguroVerificacion;

			log.debug("[ref=" + this.hashCode() + ", campo = " + Campos.CSV.nombre + ", anterior ='" + anterior
					+ "', nuevo ='" + nuevo + "']");
			firePropertyChange(Campos.CSV.nombre, anterior, nuevo);
		}
	}	
	
	public String getTipoVehiculo() {
		return tipoVehiculo;
	}

	public void setTipoVehiculo(final String tipoVehiculo) {
		final String anterior = this.tipoVehiculo;
		final String nuevo = tipoVehiculo;

		if (!StringUtils.equals(anterior, nuevo)) {
			this.tipoVehiculo = tipoVehiculo;

			log.debug("[ref=" + this.hashCode() + ", campo = " + Campos.TIPO_VEHICULO.nombre + ", anterior='" + anterior
					+ "', nuevo='" + nuevo + "']");
			firePropertyChange(Campos.TIPO_VEHICULO.nombre, anterior, nuevo);
		}
	}	
	
	
	public String getTipoUsoVehiculo() {
		return tipoUsoVehiculo;
	}

	public void setTipoUsoVehiculo(final String tipoUsoVehiculo) {
		final String anterior = this.tipoUsoVehiculo;
		final String nuevo = tipoUsoVehiculo;

		if (!StringUtils.equals(anterior, nuevo)) {
			this.tipoUsoVehiculo = tipoUsoVehiculo;

			log.debug("[ref=" + this.hashCode() + ", campo = " + Campos.TIPO_USO_VEHICULO.nombre + ", anterior='" + anterior
					+ "', nuevo='" + nuevo + "']");
			firePropertyChange(Campos.TIPO_USO_VEHICULO.nombre, anterior, nuevo);
		}
	}	
	
	
	public String getPeriodoComercial() {
		return periodoComercial;
	}

	public void setPeriodoComercial(final String periodoComercial) {
		final String anterior = this.periodoComercial;
		final String nuevo = periodoComercial;

		if (!StringUtils.equals(anterior, nuevo)) {
			this.periodoComercial = periodoComercial;

			log.debug("[ref=" + this.hashCode() + ", campo = " + Campos.PERIODO_COMERCIAL.nombre + ", anterior ='" + anterior + "', nuevo ='" + nuevo + "']");
			firePropertyChange(Campos.PERIODO_COMERCIAL.nombre, anterior, nuevo);
		}
	}

	public Number getPotenciaFiscal() {
		return potenciaFiscal;
	}

	/**
	 * Works the same way as setValoracionPrevia. The value goes through doubleValue, is rounded
	 * HALF_UP to two decimals, and an event fires only when the rounded result differs from the
	 * stored one.
	 */
	public void setPotenciaFiscal(final Number potenciaFiscal) {
		BigDecimal anterior = this.potenciaFiscal;
		BigDecimal nuevo = potenciaFiscal == null ? null : new BigDecimal(potenciaFiscal.doubleValue());

		if (nuevo != null) {
			nuevo = nuevo.setScale(2, RoundingMode.HALF_UP);
		}

		if ((anterior == null && nuevo != null) || (anterior != null && nuevo == null) || (anterior != null && nuevo != null && !anterior.equals(nuevo))) {
			this.potenciaFiscal = nuevo;
			log.debug("[ref=" + this.hashCode() + ", campo = " + Campos.POTENCIA_FISCAL + ", anterior ='" + anterior + "', nuevo ='" + nuevo + "']");
			firePropertyChange(Campos.POTENCIA_FISCAL.nombre, anterior, nuevo);
		} else if ((anterior == null && nuevo != null && BigDecimal.ZERO.compareTo(nuevo) == 0) || (anterior != null && nuevo != null && !anterior.equals(nuevo))) {
			// Fuerza la notificación usando un valor anterior ficticio
			firePropertyChange(Campos.POTENCIA_FISCAL.nombre, -1, nuevo);
		}
	}
	
	
	public String getPotenciaCV() {
		return potenciaCV;
	}

	/**
	 * Power values are kept as text, so "90" and "90.0" count as different values and each change
	 * between them fires an event.
	 */
	public void setPotenciaCV(final String potenciaCV) {
		final String anterior = this.potenciaCV;
		final String nuevo = potenciaCV;

		if (!StringUtils.equals(anterior, nuevo)) {
			this.potenciaCV = potenciaCV;

			log.debug("[ref=" + this.hashCode() + ", campo = " + Campos.POTENCIA_CV.nombre + ", anterior ='" + anterior + "', nuevo ='" + nuevo + "']");
			firePropertyChange(Campos.POTENCIA_CV.nombre, anterior, nuevo);
		}
	}
	
	public String getPotenciaKW() {
		return potenciaKW;
	}

	public void setPotenciaKW(final String potenciaKW) {
		final String anterior = this.potenciaKW;
		final String nuevo = potenciaKW;

		if (!StringUtils.equals(anterior, nuevo)) {
			this.potenciaKW = potenciaKW;

			log.debug("[ref=" + this.hashCode() + ", campo = " + Campos.POTENCIA_KW.nombre + ", anterior ='" + anterior + "', nuevo ='" + nuevo + "']");
			firePropertyChange(Campos.POTENCIA_KW.nombre, anterior, nuevo);
		}
	}	
	
	
	public String getCO2() {
		return CO2;
	}

	/**
	 * The field is assigned without this because the parameter is spelled cO2 and does not shadow
	 * it.
	 */
	public void setCO2(String cO2) {
		final String anterior = this.CO2;
		final String nuevo = cO2;

		if (!StringUtils.equals(anterior, nuevo)) {
			CO2 = cO2;

			log.debug("[ref=" + this.hashCode() + ", campo = " + Campos.CO2.nombre + ", anterior ='" + anterior + "', nuevo ='" + nuevo + "']");
			firePropertyChange(Campos.CO2.nombre, anterior, nuevo);
		}
	}
	
	
	
	public String getTipoCombustible() {
		return tipoCombustible;
	}

	public void setTipoCombustible(final String tipoCombustible) {
		final String anterior = this.tipoCombustible;
		final String nuevo = tipoCombustible;

		if (!StringUtils.equals(anterior, nuevo)) {
			this.tipoCombustible = tipoCombustible;

			log.debug("[ref=" + this.hashCode() + ", campo = " + Campos.TIPO_COMBUSTIBLE.nombre + ", anterior ='" + anterior + "', nuevo ='" + nuevo + "']");
			firePropertyChange(Campos.TIPO_COMBUSTIBLE.nombre, anterior, nuevo);
		}
	}
	
	public String getNumeroBastidor() {
		return numeroBastidor;
	}

	/**
	 * The chassis number is stored as given. Its allowed characters and length of 24 are described
	 * only in Campos.NUMERO_BASTIDOR and are not checked here.
	 */
	public void setNumeroBastidor(final String numeroBastidor) {
		final String anterior = this.numeroBastidor;
		final String nuevo = numeroBastidor;
		
		if (!StringUtils.equals(anterior, nuevo)) {
			this.numeroBastidor= numeroBastidor;

			log.debug("[ref=" + this.hashCode() + ", campo = " + Campos.NUMERO_BASTIDOR.nombre + ", anterior ='" + anterior + "', nuevo ='" + nuevo + "']");
			firePropertyChange(Campos.NUMERO_BASTIDOR.nombre, anterior, nuevo);
			
		}
	}
	
	
	public String getNumeroCilindros() {
		return numeroCilindros;
	}

	public void setNumeroCilindros(final String numeroCilindros) {
		final String anterior = this.numeroCilindros;
		final String nuevo = numeroCilindros;

		if (!StringUtils.equals(anterior, nuevo)) {
			this.numeroCilindros = numeroCilindros;

			log.debug("[ref=" + this.hashCode() + ", campo = " + Campos.NUMERO_CILINDROS.nombre + ", anterior ='" + anterior + "', nuevo ='" + nuevo + "']");
			firePropertyChange(Campos.NUMERO_CILINDROS.nombre, anterior, nuevo);
		}
	}
	
	public String getCilindrada() {
		return cilindrada;
	}

	public void setCilindrada(final String cilindrada) {
		final String anterior = this.cilindrada;
		final String nuevo = cilindrada;

		if (!StringUtils.equals(anterior, nuevo)) {
			this.cilindrada = cilindrada;

			log.debug("[ref=" + this.hashCode() + ", campo = " + Campos.CILINDRADA.nombre + ", anterior ='" + anterior + "', nuevo ='" + nuevo + "']");
			firePropertyChange(Campos.CILINDRADA.nombre, anterior, nuevo);
		}
	}	
	
	/**
	 * Does not read or change this object. The tipoUsoVehiculo parameter shadows the field, so the
	 * caller's argument is checked and not the stored value. The moduloImpresion flag picks
	 * Locator.getMI() when true and Locator.getPA() otherwise. Any ModeloComunException from the
	 * lookup reaches the caller unchanged.
	 */
	public Boolean isUsoVehiculoValido(final String seccion, final String tipoUsoVehiculo, boolean moduloImpresion) throws ModeloComunException {

		if(moduloImpresion) {
			return Locator.getMI().isUsoVehiculoValido(seccion, tipoUsoVehiculo);
		} else {
			return Locator.getPA().isUsoVehiculoValido(seccion, tipoUsoVehiculo);
		}
	}

	/**
	 * The return type is the wrapper Boolean, so JavaBeans introspection does not treat this as
	 * the property's read method. getVehiculoHistorico is the getter that bindings find.
	 */
	public Boolean isVehiculoHistorico() {
		return getVehiculoHistorico();
	}

	/**
	 * Maps an unset flag to false, so callers never get null from this getter.
	 */
	public Boolean getVehiculoHistorico() {
		return vehiculoHistorico == null ? Boolean.FALSE : vehiculoHistorico;
	}

	/**
	 * The comparison uses the raw field, not the getter. Setting FALSE when the field is null
	 * still fires an event with old value null, even though the getter returned false both before
	 * and after.
	 */
	public void setVehiculoHistorico(final Boolean vehiculoHistorico) {
		final Boolean anterior = this.vehiculoHistorico;
		final Boolean nuevo = vehiculoHistorico;

		// booleanValue is compared only when both sides are non-null, which avoids unboxing a
		// null.
		if ((anterior == null && nuevo != null) || (anterior != null && nuevo == null) || (anterior != null && nuevo != null && anterior.booleanValue() != nuevo.booleanValue())) {
			this.vehiculoHistorico = vehiculoHistorico;
			log.debug("[ref=" + this.hashCode() + ", campo = " + Campos.VEHICULO_HISTORICO.nombre + ", anterior ='" + anterior + "', nuevo ='" + nuevo + "']");
			firePropertyChange(Campos.VEHICULO_HISTORICO.nombre, anterior, nuevo);
		}
	}
	
	
}
