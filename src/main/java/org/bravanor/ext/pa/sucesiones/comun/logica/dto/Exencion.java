/*
 * Bindable pair of an exemption type code and a base amount; hayExencion requires both a non-empty
 * type and a base. Type changes follow a compare, store, log and fire sequence. Base changes are
 * rounded to two decimals before comparison and notify listeners even when unchanged. clonar and
 * copia pass the type string and amount references to the target, and inicializa returns to the
 * state of the no-argument constructor.
 */
package org.bravanor.ext.pa.sucesiones.comun.logica.dto;

import com.jgoodies.binding.beans.Model;

import java.math.BigDecimal;
import java.math.RoundingMode;

import org.apache.commons.lang.StringUtils;
import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class Exencion extends Model {

	private static final long serialVersionUID = 1L;

	private static Logger log = LogManager.getLogger(Exencion.class);

	public static final String TIPO_EXENCION_EXPLOTACIONES_AGRARIAS 	= "EE";
	public static final String TIPO_EXENCION_BONOS_CAJA_BANCOS_INDUSTRIALES = "BE";
	public static final String TIPO_EXENCION_APLICACION_CONVENIOS_EVITAR_DOBLE_IMPOSICION = "CE";
	
	private String tipoExencion;
	private BigDecimal baseExencion;
	
	/**
	 * Only the property names are set; tamano and formato stay null.
	 */
	public static enum Campos {

		TIPO_EXENCION("tipoExencion"),
		BASE_EXENCION("baseExencion");

		public final String nombre;
		public final String formato;
		public final Integer tamano;

		private Campos(final String nombre) {
			this(nombre, null);
		}

		private Campos(final String nombre, final Integer tamano) {
			this(nombre, tamano, null);
		}

		private Campos(final String nombre, final Integer tamano,
				final String formato) {
			this.nombre = nombre;
			this.tamano = tamano;
			this.formato = formato;
		}
	}
	
	/**
	 * Starts with an empty type and a null base, so hayExencion is false.
	 */
	public Exencion() {
		this("", null);
	}

	public Exencion(String tipoExencion, BigDecimal baseExencion) {
		this.tipoExencion = tipoExencion;
		this.baseExencion = baseExencion;
	}
	
	public boolean hayExencion() {
		return StringUtils.isNotEmpty(getTipoExencion()) && getBaseExencion() != null;
	}
	
	public String getTipoExencion() {
		return tipoExencion;
	}

	public void setTipoExencion(final String tipoExencion) {
		final String anterior = this.tipoExencion;
		final String nuevo = tipoExencion;
		if (!StringUtils.equals(anterior, nuevo)) {
			this.tipoExencion = tipoExencion;
			log.debug("[ref=" + hashCode() + ", campo = "
					+ Campos.TIPO_EXENCION.nombre + ", anterior='"
					+ anterior + "', nuevo='" + nuevo + "']");
			firePropertyChange(Campos.TIPO_EXENCION.nombre, anterior, nuevo);
		}
	}

	public Number getBaseExencion() {
		return baseExencion; 
	}

	/**
	 * Converts through doubleValue and then rounds to scale 2 with HALF_UP; e.g. 1.236 becomes
	 * 1.24 and 7.5 becomes 7.50.
	 */
	public void setBaseExencion(final Number baseExencion) {
		BigDecimal 	anterior = this.baseExencion; 
		BigDecimal	nuevo = baseExencion == null ? null : new BigDecimal(baseExencion.doubleValue());

		if (nuevo != null) {
			nuevo = nuevo.setScale(2, RoundingMode.HALF_UP);
		}

		// BigDecimal.equals also compares scale, so a base of 5 stored by the constructor and a
		// new 5 rounded to 5.00 count as a change. When the rounded value matches, the else branch
		// fires with a null old value, which keeps the change support from suppressing the event,
		// so listeners are refreshed. Two nulls fire nothing.
		if ((anterior == null && nuevo != null) || (anterior != null && nuevo == null) || (anterior != null && nuevo != null && !anterior.equals(nuevo))) {
			this.baseExencion = nuevo;
			log.debug("[ref=" + hashCode() + ", campo = " + Campos.BASE_EXENCION.nombre + ", anterior='" + anterior + "', nuevo='" + nuevo + "']");
			firePropertyChange(Campos.BASE_EXENCION.nombre, anterior, nuevo);
		} else if ((anterior != null && nuevo != null && anterior.equals(nuevo)) || (anterior == null && nuevo != null && nuevo.compareTo(BigDecimal.ZERO) == 0)) {
			// notifica el valor aunque no haya cambiado
			firePropertyChange(Campos.BASE_EXENCION.nombre, null, nuevo);
		}
	}

	public Exencion clonar() {
		final Exencion exencion = new Exencion();
		copia(exencion);
		return exencion;
	}

	/**
	 * Copies references directly, bypassing the setters so that no events fire. String and
	 * BigDecimal are immutable, so the two objects cannot alter each other through them.
	 */
	public void copia(final Exencion exencion) {
		if (exencion != null) {
			exencion.tipoExencion	= getTipoExencion();
			exencion.baseExencion 	= (BigDecimal) getBaseExencion();
		}
	}

	public void inicializa() {
		tipoExencion = "";
		baseExencion = null;
	}
	
	@Override
	public String toString() {
		// Always returns an empty string.
		return "";
	}
}
