package org.bravanor.ext.pa.mod425.logica.dto;

import com.jgoodies.binding.beans.Model;

import org.apache.commons.lang.StringUtils;
import org.apache.log4j.Logger;

/**
 * <p>
 * Dto que encapsula los datos estadísticos de una operación de la declaración
 * </p>
 * 
 * 
 */
public class OperacionDatosEstadisticos extends Model {

	/** serial version */
	private static final long serialVersionUID = 1L;

	/** Tamaño de la actividad. */
	public static final int TAMANO_ACTIVIDAD = 5;

	/** Literal para actividades empresariales */
	public static final String ACTIVIDADES_EMPRESARIALES = "1";

	/** Literal para actividades profesionales */
	public static final String ACTIVIDADES_PROFESIONALES = "2";

	/** Literal para actividades artisticas */
	public static final String ACTIVIDADES_ARTISTICAS = "3";

	/** Literal para actividades agricolas */
	public static final String ACTIVIDADES_AGRICOLAS = "0";

	/** Literal para actividades agrocolas, ganaderas y pesqueras */
	public static final String ACTIVIDADES_AGRICOLAS_GANADERA_PESQUERAS = "6";
	/** Litteral para actividades arrendadoras */
	public static final String ACTIVIDADES_ARRENDADORAS = "5";

	/** Litteral para otras actividades */
	public static final String ACTIVIDADES_OTRAS = "7";

	/** Clave de actividades empresariales. */
	public static final char CLAVE_ACTIVIDADES_EMPRESARIALES = '1';

	/** Clave de actividades profesionales y artísticas. */
	public static final char CLAVE_ACTIVIDADES_PROFESIONALES_Y_ARTÍSTICAS = '2';

	/** Clave actividades arrendadoras. */
	public static final char CLAVE_ACTIVIDADES_ARRENDADORAS = '3';

	/**
	 * Clave actividades agrícolas, ganaderas y pesqueras y actividades
	 * forestales.
	 */
	public static final char CLAVE_ACTIVIDADES_AGRICOLAS_GANADERAS = '4';

	/** Clave actvidades por actividades suejetas no dadas de alta. */
	public static final char CLAVE_ACTVIDADES_SUJETO_NO_ALTA_IAE = '5';

	/** Enumeración de los campos de este dto */
	public enum Campos {

		/**
		 * Each constant's nombre is the bean property name used in change events and log lines, so
		 * it must match the field it stands for. tamano holds the size and formato the expected
		 * pattern. For CODIGO_ACTIVIDAD the size 5 equals TAMANO_ACTIVIDAD.
		 */
		CODIGO_CLAVE("codigoClave", java.lang.Integer.valueOf(1), "[0-9]+$"),

		CODIGO_ACTIVIDAD("codigoActividad", java.lang.Integer.valueOf(5),
				"[0-9]+$"),

		DESCR_ACTIVIDAD("descripcionActividad", java.lang.Integer.valueOf(100),
				"[0-9A-ZÑ ,.-]+$"),

		CODIGO_REGIMEN("codigoRegimen", java.lang.Integer.valueOf(1), "[0-9]+$"),

		PRORRATA_PROVISIONAL("prorrataProvisional", java.lang.Integer
				.valueOf(3), "[0-9]+$"),

		PRORRATA_DEFINITIVA("prorrataDefinitiva", java.lang.Integer.valueOf(3),
				"[0-9]+$"),

		PRORRATA_ESPECIAL("prorrataEspecial", java.lang.Integer.valueOf(1),
				"[SN]");

		public final String nombre;
		public final Integer tamano;
		public final String formato;

		/**
		 * The shorter constructors leave tamano, and also formato, as null.
		 */
		Campos(String _nombre) {
			this(_nombre, null);
		}

		Campos(String _nombre, Integer _tamano) {
			this(_nombre, _tamano, null);
		}

		Campos(String _nombre, Integer _tamano, String _formato) {
			nombre = _nombre;
			tamano = _tamano;
			formato = _formato;
		}
	};

	/** logger */
	private static Logger log = Logger
			.getLogger(OperacionDatosEstadisticos.class);

	/** Campo */
	private String codigoClave;

	/** Campo */
	private String codigoActividad;

	/** Campo */
	private String descripcionActividad;

	/** Campo */
	private String codigoRegimen;

	/** Campo */
	private String prorrataProvisional;

	/** Campo */
	private String prorrataDefinitiva;

	/** Campo */
	private Boolean prorrataEspecial;

	/**
	 * Obtener el valor del campo Código de clave.
	 * 
	 * @return campo Código de clave.
	 */
	public String getCodigoClave() {
		return codigoClave;
	}

	/**
	 * Establecer el valor del campo Código de clave.
	 * 
	 * @param _codigoClave
	 *            el valor del campo Código de clave.
	 */
	public void setCodigoClave(String _codigoClave) {
		// StringUtils.equals counts two nulls as equal, so setting the same value, or null over
		// null, neither logs nor fires an event. hashCode in the log line tells instances apart.
		String vAnterior = codigoClave;
		String vNuevo = _codigoClave;
		if (!StringUtils.equals(vAnterior, vNuevo)) {
			codigoClave = _codigoClave;
			log
					.debug("[ref="
							+ hashCode()
							+ ", campo = "
							+ Campos.CODIGO_CLAVE.nombre
							+ ", anterior='"
							+ vAnterior
							+ "', nuevo='" + vNuevo + "']");
			firePropertyChange(Campos.CODIGO_CLAVE.nombre, vAnterior, vNuevo);
		}
	}

	/**
	 * Obtener el valor del campo Código.
	 * 
	 * @return campo Código.
	 */
	public String getCodigoActividad() {
		return codigoActividad;
	}

	/**
	 * Establecer el valor del campo Código.
	 * 
	 * @param _codigoActividad
	 *            el valor del campo Código.
	 */
	public void setCodigoActividad(String _codigoActividad) {
		String vAnterior = codigoActividad;
		String vNuevo = _codigoActividad;
		if (!StringUtils.equals(vAnterior, vNuevo)) {
			codigoActividad = _codigoActividad;
			log
					.debug("[ref="
							+ hashCode()
							+ ", campo = "
							+ Campos.CODIGO_ACTIVIDAD.nombre
							+ ", anterior='"
							+ vAnterior
							+ "', nuevo='" + vNuevo + "']");
			firePropertyChange(Campos.CODIGO_ACTIVIDAD.nombre, vAnterior,
					vNuevo);
		}
	}

	/**
	 * Obtener el valor del campo Descripción de la actividad económica.
	 * 
	 * @return campo Descripción de la actividad económica.
	 */
	public String getDescripcionActividad() {
		return descripcionActividad;
	}

	/**
	 * Establecer el valor del campo Descripción de la actividad económica.
	 * 
	 * @param _descripcionActividad
	 *            el valor del campo Descripción de la actividad económica.
	 */
	public void setDescripcionActividad(String _descripcionActividad) {
		String vAnterior = descripcionActividad;
		String vNuevo = _descripcionActividad;
		if (!StringUtils.equals(vAnterior, vNuevo)) {
			descripcionActividad = _descripcionActividad;
			log
					.debug("[ref="
							+ hashCode()
							+ ", campo = "
							+ Campos.DESCR_ACTIVIDAD.nombre
							+ ", anterior='"
							+ vAnterior
							+ "', nuevo='" + vNuevo + "']");
			firePropertyChange(Campos.DESCR_ACTIVIDAD.nombre, vAnterior,
					vNuevo);
		}
	}

	/**
	 * Obtener el valor del campo Código de régimen aplicable a la actividad
	 * anterior.
	 * 
	 * @return campo Código de régimen aplicable a la actividad anterior.
	 */
	public String getCodigoRegimen() {
		return codigoRegimen;
	}

	/**
	 * Establecer el valor del campo Código de régimen aplicable a la actividad
	 * anterior.
	 * 
	 * @param _codigoRegimen
	 *            el valor del campo Código de régimen aplicable a la actividad
	 *            anterior.
	 */
	public void setCodigoRegimen(String _codigoRegimen) {
		String vAnterior = codigoRegimen;
		String vNuevo = _codigoRegimen;
		if (!StringUtils.equals(vAnterior, vNuevo)) {
			codigoRegimen = _codigoRegimen;
			log
					.debug("[ref="
							+ hashCode()
							+ ", campo = "
							+ Campos.CODIGO_REGIMEN.nombre
							+ ", anterior='"
							+ vAnterior
							+ "', nuevo='" + vNuevo + "']");
			firePropertyChange(Campos.CODIGO_REGIMEN.nombre, vAnterior, vNuevo);
		}
	}

	/**
	 * Obtener el valor del campo Prorrata provisional.
	 * 
	 * @return campo Prorrata provisional.
	 */
	public String getProrrataProvisional() {
		return prorrataProvisional;
	}

	/**
	 * Establecer el valor del campo Prorrata provisional.
	 * 
	 * @param _prorrataProvisional
	 *            el valor del campo Prorrata provisional.
	 */
	public void setProrrataProvisional(String _prorrataProvisional) {
		String vAnterior = prorrataProvisional;
		String vNuevo = _prorrataProvisional;
		// Taken together, the three tests mean the old and new values differ, with null counted as
		// a value of its own.
		if (((vAnterior == null) && (vNuevo != null))
				|| ((vAnterior != null) && (vNuevo == null))
				|| ((vAnterior != null) && (vNuevo != null) && !vAnterior
						.equals(vNuevo))) {
			prorrataProvisional = _prorrataProvisional;
			log
					.debug("[ref="
							+ hashCode()
							+ ", campo = "
							+ Campos.PRORRATA_PROVISIONAL.nombre
							+ ", anterior='"
							+ vAnterior
							+ "', nuevo='" + vNuevo + "']");
			firePropertyChange(Campos.PRORRATA_PROVISIONAL.nombre, vAnterior,
					vNuevo);
		} else if (((vAnterior != null) && (vNuevo != null) && (vAnterior
				.equals(vNuevo)))
				|| ((vAnterior == null) && (vNuevo != null))) {

			// When the value is unchanged and not null, an event is still fired with null as the
			// old value. Listeners get the current value again, and the null old value keeps the
			// event from being dropped as a no-change. Setting null over null fires nothing.
			firePropertyChange(Campos.PRORRATA_PROVISIONAL.nombre, null,
					vNuevo);
		}
	}

	/**
	 * Obtener el valor del campo Prorrata definitiva.
	 * 
	 * @return campo Prorrata definitiva.
	 */
	public String getProrrataDefinitiva() {
		return prorrataDefinitiva;
	}

	/**
	 * Establecer el valor del campo Prorrata definitiva.
	 * 
	 * @param _prorrataDefinitiva
	 *            el valor del campo Prorrata definitiva.
	 */
	public void setProrrataDefinitiva(String _prorrataDefinitiva) {
		String vAnterior = prorrataDefinitiva;
		String vNuevo = _prorrataDefinitiva;
		if (((vAnterior == null) && (vNuevo != null))
				|| ((vAnterior != null) && (vNuevo == null))
				|| ((vAnterior != null) && (vNuevo != null) && !vAnterior
						.equals(vNuevo))) {
			prorrataDefinitiva = _prorrataDefinitiva;
			log
					.debug("[ref="
							+ hashCode()
							+ ", campo = "
							+ Campos.PRORRATA_DEFINITIVA.nombre
							+ ", anterior='"
							+ vAnterior
							+ "', nuevo='" + vNuevo + "']");
			firePropertyChange(Campos.PRORRATA_DEFINITIVA.nombre, vAnterior,
					vNuevo);
		} else if (((vAnterior != null) && (vNuevo != null) && (vAnterior
				.equals(vNuevo)))
				|| ((vAnterior == null) && (vNuevo != null))) {

			// Same refire rule as the provisional prorrata: an unchanged non-null value is
			// announced again with null as the old value.
			firePropertyChange(Campos.PRORRATA_DEFINITIVA.nombre, null, vNuevo);
		}
	}

	/**
	 * Obtener el valor del campo Prorrata especial.
	 * 
	 * @return campo Prorrata especial.
	 */
	public java.lang.Boolean getProrrataEspecial() {
		// A flag that was never set, or was set to null, reads as FALSE, so callers never receive
		// null.
		return (prorrataEspecial == null) ? Boolean.FALSE : prorrataEspecial;
	}

	/**
	 * Establecer el valor del campo Prorrata especial.
	 * 
	 * @param _prorrataEspecial
	 *            el valor del campo Prorrata especial.
	 */
	public void setProrrataEspecial(java.lang.Boolean _prorrataEspecial) {
		java.lang.Boolean vAnterior = prorrataEspecial;
		java.lang.Boolean vNuevo = _prorrataEspecial;
		if (((vAnterior == null) && (vNuevo != null))
				|| ((vAnterior != null) && (vNuevo == null))
				|| ((vAnterior != null) && (vNuevo != null) && !vAnterior
						.booleanValue() == vNuevo.booleanValue())) {
			prorrataEspecial = _prorrataEspecial;
			log
					.debug("[ref="
							+ hashCode()
							+ ", campo = "
							+ Campos.PRORRATA_ESPECIAL.nombre
							+ ", anterior='"
							+ vAnterior
							+ "', nuevo='" + vNuevo + "']");
			firePropertyChange(Campos.PRORRATA_ESPECIAL.nombre, vAnterior,
					vNuevo);
		}
	}

	/**
	 * Determina si es una operación de actividad agrícola;
	 * 
	 * @return true si es actividad agrícola, false en caso contrario.
	 */
	public boolean isActividadAgricola() {
		// Activity codes starting with "0" count as agricultural. A null or empty code gives
		// false.
		return (StringUtils.isEmpty(codigoActividad) ? false : codigoActividad
				.startsWith(ACTIVIDADES_AGRICOLAS));
	}

	/**
	 * 
	 * @return true si la clave es CLAVE_ACTIVIDADES_AGRICOLAS_GANADERAS
	 */
	public boolean isClaveActividadesAgricolas() {
		// Only the first character of the key is compared, so "4" and "45" both match. A null or
		// empty key gives false.
		if (!StringUtils.isEmpty(codigoClave)) {
			char cod = codigoClave.charAt(0);
			return (cod == CLAVE_ACTIVIDADES_AGRICOLAS_GANADERAS);
		}
		return false;
	}

	/**
	 * 
	 * @return Código de la actividad formateado
	 */
	public String getCodigoActividadFormateado() {
		// Examples: "12345" becomes "1.234.5", "7" stays "7" and "123" becomes "1.23". Null or
		// empty gives "", never null. The length checks use the trimmed value.
		if (StringUtils.isEmpty(codigoActividad)) {
			return "";
		} else if (codigoActividad.trim().length() == 5) {
			return codigoActividad.substring(0, 1) + "."
					+ codigoActividad.substring(1, 4) + "."
					+ codigoActividad.substring(4);
		} else if (codigoActividad.trim().length() == 1) {
			return codigoActividad.substring(0, 1);
		} else {
			return codigoActividad.substring(0, 1) + "."
					+ codigoActividad.trim().substring(1);
		}
	}

	/**
	 * Copia la operación de parámetro
	 * 
	 * @param ope
	 *            operación origen.
	 */
	public void copia(OperacionDatosEstadisticos ope) {
		// Each field goes through its setter, so every changed field fires its own event. The
		// prorrata setters also refire when a value is unchanged. prorrataEspecial is read through
		// its getter, so a null in the source arrives here as FALSE. A null ope throws
		// NullPointerException.
		this.setCodigoClave(ope.getCodigoClave());
		this.setCodigoActividad(ope.getCodigoActividad());
		this.setDescripcionActividad(ope.getDescripcionActividad());
		this.setCodigoRegimen(ope.getCodigoRegimen());
		this.setProrrataProvisional(ope.getProrrataProvisional());
		this.setProrrataDefinitiva(ope.getProrrataDefinitiva());
		this.setProrrataEspecial(ope.getProrrataEspecial());
	}
}
