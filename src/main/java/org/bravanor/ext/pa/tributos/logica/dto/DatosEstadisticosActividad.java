/*
 * Holds the statistical data of one declared activity: keys, descriptions, prorrata percentages
 * and two amounts, as a JGoodies bindable bean. Most setters of coded fields compare the old and
 * new value, log the change at debug level and fire a property change named after the matching
 * Campos entry, so bound views stay in step. The amount setters round to two decimals and store
 * zero as null. Helper methods check and format the codes, and copia, clonar and inicializa copy
 * or reset the whole set of fields.
 */
package org.bravanor.ext.pa.tributos.logica.dto;

import com.jgoodies.binding.beans.Model;

import java.math.BigDecimal;
import java.math.RoundingMode;

import org.apache.commons.lang.StringUtils;
import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/**
 * Property change support comes from the JGoodies Model superclass; registered listeners receive
 * the events fired by the setters below, keyed by Campos.nombre.
 */
public class DatosEstadisticosActividad extends Model {

	/**
	 * One entry per bindable field: nombre is the property name used in events and log lines,
	 * tamano the expected length and formato a regular expression; entries built with fewer
	 * arguments leave tamano and formato null.
	 */
	public enum Campos {
		CODIGO_CLAVE("codigoClave", 1, "[0-9]+$"), CODIGO_ACTIVIDAD("codigoActividad", 5, "[0-9]+$"), CODIGO_CNAE(
				"codigoCNAE", 3, "[0-9]+$"), DESCR_ACTIVIDAD("descripcionActividad", 100,
						"[0-9A-ZÑ ,.-]+$"), CODIGO_REGIMEN("codigoRegimen", 1, "[0-9]+$"), PRORRATA_PROVISIONAL(
								"prorrataProvisional", 3, "[0-9]+$"), PRORRATA_DEFINITIVA("prorrataDefinitiva", 3,
										"[0-9]+$"), PRORRATA_ESPECIAL("prorrataEspecial", 1,
												"[SN]"), IMPORTE_TOTAL_OPERACIONES("importeTotalOperaciones"), IMPORTE_OPERACIONES_DERECHO_DEDUCCION(
														"importeOperacionesDerechoDeduccion"), CODIGO_TIPO_PRORRATA(
																"codigoTipoProrrata");

		public final String nombre;
		/**
		 * Read by getCodigoActividadFormateado and getCodigoCNAEFormateado to pick their
		 * full-length format: 5 for the activity code, 3 for CNAE.
		 */
		public final Integer tamano;
		public final String formato;

		/**
		 * Chains to the two-argument constructor with a null size, which in turn passes a null
		 * format, so all three fields are always assigned.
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

	/**
	 * Shared by every instance; each debug line carries hashCode() as ref so changes on different
	 * beans can be told apart.
	 */
	private static Logger log = LogManager.getLogger(DatosEstadisticosActividad.class);

	private String codigoCNAE;

	private String codigoClave;

	/**
	 * Unlike the code fields, this description and the other description fields are set without
	 * logging or firing any event.
	 */
	private String descripcionClave;

	private String codigoActividad;

	private String descripcionActividad;

	private String codigoRegimen;

	private String descripcionRegimen;

	private String prorrataProvisional;

	private String prorrataDefinitiva;

	private String codigoTipoProrrata;

	private String descripcionTipoProrrata;

	/**
	 * Holds either null or a value of scale 2 set by its setter, so the equals comparison in the
	 * setter is not misled by differing scales.
	 */
	private BigDecimal importeTotalOperaciones;

	private BigDecimal importeOperacionesDerechoDeduccion;

	/**
	 * May be null; getProrrataEspecial maps null to false while isObligatorioEstablecerProrratas
	 * treats null as not special.
	 */
	private Boolean prorrataEspecial;

	/**
	 * Constantes para la clave de las actividades
	 */
	public static final String ACTIVIDADES_EMPRESARIALES = "1";

	public static final String ACTIVIDADES_PROFESIONALES = "2";

	public static final String ACTIVIDADES_ARTISTICAS = "3";

	public static final String ACTIVIDADES_AGRICOLAS = "0";

	public static final String ACTIVIDADES_AGRICOLAS_GANADERA_PESQUERAS = "6";

	public static final String ACTIVIDADES_ARRENDADORAS = "5";

	public static final String ACTIVIDADES_OTRAS = "7";

	/**
	 * Keys compared with the first character of codigoClave, unlike the String constants above
	 * which are prefixes of codigoActividad; the same digit means different things in each set,
	 * for example key '3' is leasing while activity prefix "3" is artistic.
	 */
	public static final char CLAVE_ACTIVIDADES_EMPRESARIALES = '1';

	public static final char CLAVE_ACTIVIDADES_PROFESIONALES_Y_ARTÍSTICAS = '2';

	public static final char CLAVE_ACTIVIDADES_ARRENDADORAS = '3';

	public static final char CLAVE_ACTIVIDADES_AGRICOLAS_GANADERAS = '4';

	public static final char CLAVE_ACTVIDADES_SUJETO_NO_ALTA_IAE = '5';

	/**
	 * Constantes para los regímenes del impuesto
	 */
	public static final String CODIGO_REGIMEN_ORDINARIO = "1";

	public static final String CODIGO_REGIMEN_ESPECIAL_BIENES_USADOS = "2";

	public static final String CODIGO_REGIMEN_ESPECIAL_OBJETOS_ARTE = "3";

	public static final String CODIGO_REGIMEN_ESPECIAL_SIMPLIFICADO = "5";

	public static final String CODIGO_REGIMEN_ESPECIAL_AGENCIAS_VIAJE = "7";

	public DatosEstadisticosActividad() {
		super();
	}

	public String getCodigoCNAE() {
		return codigoCNAE;
	}

	/**
	 * StringUtils.equals is null-safe, so null to null or equal text fires nothing, while null to
	 * "" counts as a change and fires.
	 */
	public void setCodigoCNAE(String codigoCNAE) {
		String anterior = this.codigoCNAE;
		String nuevo = codigoCNAE;
		if (!StringUtils.equals(anterior, nuevo)) {
			this.codigoCNAE = codigoCNAE;
			log.debug("[ref=" + this.hashCode() + ", campo = " + Campos.CODIGO_CNAE.nombre + ", anterior='" + anterior
					+ "', nuevo='" + nuevo + "']");
			firePropertyChange(Campos.CODIGO_CNAE.nombre, anterior, nuevo);
		}
	}

	public String getCodigoClave() {
		return codigoClave;
	}

	public void setCodigoClave(String codigoClave) {
		String anterior = this.codigoClave;
		String nuevo = codigoClave;
		if (!StringUtils.equals(anterior, nuevo)) {
			this.codigoClave = codigoClave;
			log.debug("[ref=" + this.hashCode() + ", campo = " + Campos.CODIGO_CLAVE.nombre + ", anterior='" + anterior
					+ "', nuevo='" + nuevo + "']");
			firePropertyChange(Campos.CODIGO_CLAVE.nombre, anterior, nuevo);
		}
	}

	public String getDescripcionClave() {
		return descripcionClave;
	}

	public void setDescripcionClave(String descripcionClave) {
		this.descripcionClave = descripcionClave;
	}

	public String getCodigoActividad() {
		return codigoActividad;
	}

	public void setCodigoActividad(String codigoActividad) {
		String anterior = this.codigoActividad;
		String nuevo = codigoActividad;
		if (!StringUtils.equals(anterior, nuevo)) {
			this.codigoActividad = codigoActividad;
			log.debug("[ref=" + this.hashCode() + ", campo = " + Campos.CODIGO_ACTIVIDAD.nombre + ", anterior='"
					+ anterior + "', nuevo='" + nuevo + "']");
			firePropertyChange(Campos.CODIGO_ACTIVIDAD.nombre, anterior, nuevo);
		}
	}

	public String getDescripcionActividad() {
		return descripcionActividad;
	}

	public void setDescripcionActividad(String descripcionActividad) {
		this.descripcionActividad = descripcionActividad;
	}

	public String getCodigoRegimen() {
		return codigoRegimen;
	}

	public void setCodigoRegimen(String codigoRegimen) {
		String anterior = this.codigoRegimen;
		String nuevo = codigoRegimen;
		if (!StringUtils.equals(anterior, nuevo)) {
			this.codigoRegimen = codigoRegimen;
			log.debug("[ref=" + this.hashCode() + ", campo = " + Campos.CODIGO_REGIMEN.nombre + ", anterior='"
					+ anterior + "', nuevo='" + nuevo + "']");
			firePropertyChange(Campos.CODIGO_REGIMEN.nombre, anterior, nuevo);
		}
	}

	public String getDescripcionRegimen() {
		return descripcionRegimen;
	}

	public void setDescripcionRegimen(String descripcionRegimen) {
		this.descripcionRegimen = descripcionRegimen;
	}

	public String getProrrataProvisional() {
		return prorrataProvisional;
	}

	/**
	 * On a real change, including to or from null, the field is updated and the event carries both
	 * values; when the same non-null value is set again, an event with a null old value is fired
	 * so listeners redraw even though nothing changed.
	 */
	public void setProrrataProvisional(String prorrataProvisional) {
		String anterior = this.prorrataProvisional;
		String nuevo = prorrataProvisional;
		if (((anterior == null) && (nuevo != null)) || ((anterior != null) && (nuevo == null))
				|| ((anterior != null) && (nuevo != null) && !anterior.equals(nuevo))) {

			this.prorrataProvisional = nuevo;
			log.debug("[ref=" + this.hashCode() + ", campo = " + Campos.PRORRATA_PROVISIONAL.nombre + ", anterior='"
					+ anterior + "', nuevo='" + nuevo + "']");
			firePropertyChange(Campos.PRORRATA_PROVISIONAL.nombre, anterior, nuevo);
		} else if (((anterior != null) && (nuevo != null) && anterior.equals(nuevo))
				|| ((anterior == null) && (nuevo != null))) {
			// para que refresque
			firePropertyChange(Campos.PRORRATA_PROVISIONAL.nombre, null, nuevo);
		}
	}

	public String getProrrataDefinitiva() {
		return prorrataDefinitiva;
	}

	/**
	 * Same change and refresh rules as setProrrataProvisional, applied to the final percentage.
	 */
	public void setProrrataDefinitiva(String prorrataDefinitiva) {
		String anterior = this.prorrataDefinitiva;
		String nuevo = prorrataDefinitiva;
		if (((anterior == null) && (nuevo != null)) || ((anterior != null) && (nuevo == null))
				|| ((anterior != null) && (nuevo != null) && !anterior.equals(nuevo))) {
			this.prorrataDefinitiva = nuevo;
			log.debug("[ref=" + this.hashCode() + ", campo = " + Campos.PRORRATA_DEFINITIVA.nombre + ", anterior='"
					+ anterior + "', nuevo='" + nuevo + "']");
			firePropertyChange(Campos.PRORRATA_DEFINITIVA.nombre, anterior, nuevo);
		} else if (((anterior != null) && (nuevo != null) && anterior.equals(nuevo))
				|| ((anterior == null) && (nuevo != null))) {
			// para que refresque
			firePropertyChange(Campos.PRORRATA_DEFINITIVA.nombre, null, nuevo);
		}
	}

	public Boolean getProrrataEspecial() {
		// A null flag is reported as false, so callers never unbox null.
		return (prorrataEspecial == null) ? false : prorrataEspecial;
	}

	/**
	 * Compares by booleanValue after handling null on either side; setting the same value again
	 * fires nothing, unlike the prorrata percentage setters.
	 */
	public void setProrrataEspecial(Boolean prorrataEspecial) {
		Boolean anterior = this.prorrataEspecial;
		Boolean nuevo = prorrataEspecial;
		if (((anterior == null) && (nuevo != null)) || ((anterior != null) && (nuevo == null))
				|| ((anterior != null) && (nuevo != null) && (anterior.booleanValue() != nuevo.booleanValue()))) {
			this.prorrataEspecial = prorrataEspecial;
			log.debug("[ref=" + this.hashCode() + ", campo = " + Campos.PRORRATA_ESPECIAL.nombre + ", anterior='"
					+ anterior + "', nuevo='" + nuevo + "']");
			firePropertyChange(Campos.PRORRATA_ESPECIAL.nombre, anterior, nuevo);
		}
	}

	public Number getImporteTotalOperaciones() {
		return importeTotalOperaciones;
	}

	/**
	 * Any Number is taken through doubleValue into a BigDecimal and rounded HALF_UP to scale 2,
	 * for example 2.125 becomes 2.13 and 7.5 becomes 7.50. If the rounded value matches the stored
	 * one, an event with old value BigDecimal.ZERO is fired instead so listeners refresh.
	 */
	public void setImporteTotalOperaciones(Number importeTotalOperaciones) {
		BigDecimal anterior = this.importeTotalOperaciones;
		BigDecimal nuevo = (importeTotalOperaciones == null) ? null
				: new BigDecimal(importeTotalOperaciones.doubleValue());
		if (nuevo != null) {
			nuevo = nuevo.setScale(2, RoundingMode.HALF_UP);
		}
		if (((anterior == null) && (nuevo != null)) || ((anterior != null) && (nuevo == null))
				|| ((anterior != null) && (nuevo != null) && !anterior.equals(nuevo))) {
			// Checked after the change test, so for example 0.004 rounds to 0.00, counts as a
			// change from any other value, and ends up stored and announced as null.
			if ((nuevo != null) && nuevo.doubleValue() == new Double(0)) {
				// un importe cero se guarda como nulo
				nuevo = null;
			}
			this.importeTotalOperaciones = nuevo;
			log.debug("[ref=" + this.hashCode() + ", campo = " + Campos.IMPORTE_TOTAL_OPERACIONES.nombre
					+ ", anterior='" + anterior + "', nuevo='" + nuevo + "']");
			firePropertyChange(Campos.IMPORTE_TOTAL_OPERACIONES.nombre, anterior, nuevo);
		} else if (((anterior != null) && (nuevo != null) && anterior.equals(nuevo))
				|| ((anterior == null) && (nuevo != null) && nuevo.compareTo(BigDecimal.ZERO) == 0)) {
			// para que refresque
			firePropertyChange(Campos.IMPORTE_TOTAL_OPERACIONES.nombre, BigDecimal.ZERO, nuevo);
		}
	}

	public Number getImporteOperacionesDerechoDeduccion() {
		return importeOperacionesDerechoDeduccion;
	}

	/**
	 * Same conversion, rounding, zero-to-null and refresh rules as setImporteTotalOperaciones.
	 */
	public void setImporteOperacionesDerechoDeduccion(Number importeOperacionesDerechoDeduccion) {
		BigDecimal anterior = this.importeOperacionesDerechoDeduccion;
		BigDecimal nuevo = (importeOperacionesDerechoDeduccion == null) ? null
				: new BigDecimal(importeOperacionesDerechoDeduccion.doubleValue());
		if (nuevo != null) {
			nuevo = nuevo.setScale(2, RoundingMode.HALF_UP);
		}
		if (((anterior == null) && (nuevo != null)) || ((anterior != null) && (nuevo == null))
				|| ((anterior != null) && (nuevo != null) && !anterior.equals(nuevo))) {
			if ((nuevo != null) && nuevo.doubleValue() == new Double(0)) {
				// un importe cero se guarda como nulo
				nuevo = null;
			}
			this.importeOperacionesDerechoDeduccion = nuevo;
			log.debug("[ref=" + this.hashCode() + ", campo = " + Campos.IMPORTE_OPERACIONES_DERECHO_DEDUCCION.nombre
					+ ", anterior='" + anterior + "', nuevo='" + nuevo + "']");
			firePropertyChange(Campos.IMPORTE_OPERACIONES_DERECHO_DEDUCCION.nombre, anterior, nuevo);
		} else if (((anterior != null) && (nuevo != null) && anterior.equals(nuevo))
				|| ((anterior == null) && (nuevo != null) && nuevo.compareTo(BigDecimal.ZERO) == 0)) {
			// para que refresque
			firePropertyChange(Campos.IMPORTE_OPERACIONES_DERECHO_DEDUCCION.nombre, BigDecimal.ZERO, nuevo);
		}
	}

	public String getCodigoTipoProrrata() {
		return codigoTipoProrrata;
	}

	public void setCodigoTipoProrrata(String codigoTipoProrrata) {
		String anterior = this.codigoTipoProrrata;
		String nuevo = codigoTipoProrrata;
		if (!StringUtils.equals(anterior, nuevo)) {
			this.codigoTipoProrrata = codigoTipoProrrata;
			log.debug("[ref=" + this.hashCode() + ", campo = " + Campos.CODIGO_TIPO_PRORRATA.nombre + ", anterior='"
					+ anterior + "', nuevo='" + nuevo + "']");
			firePropertyChange(Campos.CODIGO_TIPO_PRORRATA.nombre, anterior, nuevo);
		}
	}

	public String getDescripcionTipoProrrata() {
		return descripcionTipoProrrata;
	}

	public void setDescripcionTipoProrrata(String descripcionTipoProrrata) {
		this.descripcionTipoProrrata = descripcionTipoProrrata;
	}

	public boolean isActividadAgricola() {
		// True only when the activity code starts with "0"; an empty or null code gives false.
		return (StringUtils.isEmpty(codigoActividad)) ? false : codigoActividad.startsWith("0");
	}

	/**
	 * Los porcentajes de prorrata son obligatorios cuando la actividad aplica prorrata especial.
	 */
	public boolean isObligatorioEstablecerProrratas() {
		// Reads the raw field, so a null flag counts as false just as through the getter.
		return Boolean.TRUE.equals(prorrataEspecial);
	}

	public boolean isClaveActividadesAgricolas() {
		// Only the first character of the key is checked against '4'; null or empty gives false.
		return (StringUtils.isEmpty(codigoClave)) ? false
				: CLAVE_ACTIVIDADES_AGRICOLAS_GANADERAS == codigoClave.charAt(0);
	}

	/**
	 * Retorna el código de actividad formateado de forma coherente con el dominio
	 * correspondiente.
	 * 
	 * @return El código de actividad formateado
	 */
	public String getCodigoActividadFormateado() {
		if (StringUtils.isEmpty(codigoActividad)) {
			return "";
		}
		String codigoTratado = "";
		// A code of exactly 5 characters after trimming, such as "12345", splits as 1, 234 and 5
		// into "1.234.5".
		if (codigoActividad.trim().length() == Campos.CODIGO_ACTIVIDAD.tamano) {
			codigoTratado = codigoActividad.substring(0, 1) + "." + codigoActividad.substring(1, 4) + "."
					+ codigoActividad.substring(4);
		} else if (codigoActividad.trim().length() == 1) {
			// A single-character code is returned as it is, with no separator.
			return codigoActividad.substring(0, 1);
		} else {
			// Any other length gets a dot after the first character and the trimmed rest, for
			// example "123" gives "1.23".
			codigoTratado = codigoActividad.substring(0, 1) + "." + codigoActividad.trim().substring(1);
		}
		return codigoTratado;
	}

	/**
	 * Retorna el código CNAE formateado de forma coherente con el dominio
	 * correspondiente.
	 * 
	 * @return El código CNAE formateado
	 */
	public String getCodigoCNAEFormateado() {
		if (StringUtils.isEmpty(codigoCNAE)) {
			return "";
		}
		String codigoTratado = "";
		if (codigoCNAE.trim().length() == Campos.CODIGO_CNAE.tamano) {
			// A 3-character code such as "123" becomes "12.3"; codes of any other length are
			// returned unchanged.
			codigoTratado = codigoCNAE.substring(0, 2) + "." + codigoCNAE.substring(2, 3);
		} else {
			codigoTratado = codigoCNAE;
		}
		return codigoTratado;
	}

	/**
	 * Comprobar que la actividad y clave que componen el dominio son coherentes
	 * 
	 * @return <code>true</code> si la actividad y la clave son coherentes
	 */
	public boolean isActividadClaveCoherente() {
		if (StringUtils.isEmpty(codigoClave) || StringUtils.isEmpty(codigoActividad)) {
			return false;
		}

		// Only the first character of the key selects the case, and it is compared with the char
		// constants, while the activity is tested by prefix against the String constants.
		char clave = codigoClave.charAt(0);

		switch (clave) {
		case CLAVE_ACTIVIDADES_EMPRESARIALES:
			return codigoActividad.startsWith(ACTIVIDADES_EMPRESARIALES);

		// For example key "2" accepts activities starting with "2" or "3", and rejects one
		// starting with "1".
		case CLAVE_ACTIVIDADES_PROFESIONALES_Y_ARTÍSTICAS:
			return (codigoActividad.startsWith(ACTIVIDADES_PROFESIONALES)
					|| codigoActividad.startsWith(ACTIVIDADES_ARTISTICAS));

		case CLAVE_ACTIVIDADES_ARRENDADORAS:
			return codigoActividad.startsWith(ACTIVIDADES_ARRENDADORAS);

		case CLAVE_ACTIVIDADES_AGRICOLAS_GANADERAS:
			return (codigoActividad.startsWith(ACTIVIDADES_AGRICOLAS)
					|| codigoActividad.startsWith(ACTIVIDADES_AGRICOLAS_GANADERA_PESQUERAS));

		// Key '5' accepts only activities whose code starts with "7".
		case CLAVE_ACTVIDADES_SUJETO_NO_ALTA_IAE:
			return codigoActividad.startsWith(ACTIVIDADES_OTRAS);

		default:
			// Any other key character, including '0' or a letter, is never coherent.
			return false;
		}

	}

	/**
	 * Writes this bean's values into ope through its setters, so ope fires its own change events
	 * and its amounts pass through the same rounding; descripcionClave and descripcionRegimen of
	 * ope are left as they were. A null ope makes the call do nothing.
	 */
	public void copia(DatosEstadisticosActividad ope) {
		if (ope != null) {
			ope.setCodigoClave(this.codigoClave);
			ope.setCodigoCNAE(this.codigoCNAE);
			ope.setCodigoActividad(this.codigoActividad);
			ope.setDescripcionActividad(this.descripcionActividad);
			ope.setCodigoRegimen(this.codigoRegimen);
			ope.setProrrataProvisional(this.prorrataProvisional);
			ope.setProrrataDefinitiva(this.prorrataDefinitiva);
			ope.setProrrataEspecial(this.prorrataEspecial);
			ope.setCodigoTipoProrrata(this.codigoTipoProrrata);
			ope.setDescripcionTipoProrrata(this.descripcionTipoProrrata);
			ope.setImporteTotalOperaciones(this.importeTotalOperaciones);
			ope.setImporteOperacionesDerechoDeduccion(this.importeOperacionesDerechoDeduccion);
		}
	}

	/**
	 * The copy is new, so no listeners are registered on it yet when copia sets its fields.
	 */
	public DatosEstadisticosActividad clonar() {
		DatosEstadisticosActividad operacionDatosEstadisticos = new DatosEstadisticosActividad();
		this.copia(operacionDatosEstadisticos);
		return operacionDatosEstadisticos;
	}

	/**
	 * Assigns the fields directly instead of through the setters, so no events are fired and bound
	 * views are not told of the reset; text fields become "", the flag false and both amounts
	 * null.
	 */
	public void inicializa() {
		this.codigoCNAE = "";
		this.codigoClave = "";
		this.codigoActividad = "";
		this.descripcionActividad = "";
		this.codigoRegimen = "";
		this.prorrataDefinitiva = "";
		this.prorrataEspecial = false;
		this.prorrataProvisional = "";
		this.codigoTipoProrrata = "";
		this.descripcionTipoProrrata = "";
		this.importeOperacionesDerechoDeduccion = null;
		this.importeTotalOperaciones = null;
	}

}
