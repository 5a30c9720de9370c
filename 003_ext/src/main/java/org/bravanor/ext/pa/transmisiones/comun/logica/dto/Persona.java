/*
 * Holds one party's data for a transfer declaration as a JGoodies bindable bean: a person-type
 * code, a sequence number, personal data and an address. The two nested objects are created on
 * first read, so their getters never return null. Only the person-type setter notifies listeners.
 * The nested enum gives each bindable field its property name and, where set, a maximum length and
 * a regular-expression format.
 */
package org.bravanor.ext.pa.transmisiones.comun.logica.dto;

import com.jgoodies.binding.beans.Model;

import org.apache.commons.lang.StringUtils;
import org.apache.log4j.Logger;
import org.bravanor.ext.pa.tributos.logica.dto.Direccion;

/**
 * Clase base para contener la información de un interesado.
 */

public class Persona extends Model {

	private static final long serialVersionUID = 1L;
	/**
	 * Define el conjunto de campos que contiene la clase.
	 */
	public static enum Campos {

		/**
		 * TIPO_PERSONA has only a name, so its size and format stay null; DENOMINACION allows up
		 * to 125 characters matching the pattern.
		 */
		TIPO_PERSONA("tipoPersona"), DENOMINACION(
				"denominacion", 125, "[0-9A-ZÑ ,.-]+$");

		public final String nombre;
		public final String formato;
		public final Integer tamano;

		/**
		 * Chains through the two-argument constructor to the three-argument one, leaving each
		 * missing value null.
		 */
		Campos(final String nombre) {

			this(nombre, null);
		}

		Campos(final String nombre, final Integer tamano) {

			this(nombre, tamano, null);
		}

		Campos(final String nombre, final Integer tamano, final String formato) {

			this.nombre = nombre;
			this.tamano = tamano;
			this.formato = formato;
		}
	};

	/**
	 * Debug output from this class is logged under the DatosPersonales category.
	 */
	private static Logger log = Logger.getLogger(DatosPersonales.class);

	public static final String IDENTIFICADOR_INTERESADO = "Interesado";
	public static final String IDENTIFICADOR_REPRESENTANTE = "Representante";
	public static final String IDENTIFICADOR_NOTIFICACION = "Notificacion";

	/**
	 * Two-letter person-type codes intended as values of tipoPersona.
	 */
	public static final String PERSONA_SUJETO_PASIVO = "SP";
	public static final String PERSONA_REPRESENTANTE = "RP";
	public static final String PERSONA_CAUSANTE = "CA";
	public static final String PERSONA_TRANSMITENTE = "TR";
	public static final String PERSONA_OTROS = "OT";

	private String tipoPersona;
	private int secuencia;
	private DatosPersonales datosPersonales = null;
	private Direccion direccion = null;

	/**
	 * @return the datosPersonales
	 */
	public DatosPersonales getDatosPersonales() {

		// A null here, including one passed to the setter, is replaced by a new empty object on
		// the next read.
		if (datosPersonales == null) {
			datosPersonales = new DatosPersonales();
		}
		return datosPersonales;
	}

	/**
	 * @param datosPersonales
	 *            the datosPersonales to set
	 */
	public void setDatosPersonales(DatosPersonales datosPersonales) {

		this.datosPersonales = datosPersonales;
	}

	/**
	 * @return the direccion
	 */
	public Direccion getDireccion() {

		if (direccion == null) {
			direccion = new Direccion();
		}
		return direccion;
	}

	/**
	 * @param direccion
	 *            the direccion to set
	 */
	public void setDireccion(Direccion direccion) {

		this.direccion = direccion;
	}

	/**
	 * @return the tipoPersona
	 */
	public String getTipoPersona() {

		return tipoPersona;
	}

	/**
	 * @param tipoPersona
	 *            the tipoPersona to set
	 */
	public void setTipoPersona(final String tipoPersona) {

		// StringUtils.equals is null-safe: setting "SP" over "SP" does nothing, while null to "RP"
		// logs the change and fires one event with old null and new "RP".
		String anterior = this.tipoPersona;
		String nuevo = tipoPersona;
		if (!StringUtils.equals(anterior, nuevo)) {
			this.tipoPersona = tipoPersona;
			log.debug(new StringBuilder("[ref=").append(hashCode())
					.append(", campo = ").append(Campos.TIPO_PERSONA.nombre)
					.append(", anterior='").append(anterior)
					.append("', nuevo='").append(nuevo).append("']").toString());
			firePropertyChange(Campos.TIPO_PERSONA.nombre, anterior, nuevo);
		}
	}

	/**
	 * @return the secuencia
	 */
	public int getSecuencia() {

		return secuencia;
	}

	/**
	 * @param secuencia
	 *            the secuencia to set
	 */
	public void setSecuencia(int secuencia) {

		this.secuencia = secuencia;
	}
}
