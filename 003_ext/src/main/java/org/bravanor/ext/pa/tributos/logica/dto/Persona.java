package org.bravanor.ext.pa.tributos.logica.dto;

import com.jgoodies.binding.beans.Model;

import org.apache.commons.lang.StringUtils;
import org.apache.log4j.Logger;

/**
 * Bindable model of a person. Only tipoPersona fires property-change events; the other setters
 * assign silently.
 */
public class Persona extends Model {

	private static final long serialVersionUID = 1L;

	private static Logger log = Logger.getLogger(DatosPersonales.class); /*!< Log */

	/* Campo para identificar de qué tipo es el encabezado */
	public static final String IDENTIFICADOR_INTERESADO = "Interesado"; /*!< Es un Interesado (personal)*/
	public static final String IDENTIFICADOR_REPRESENTANTE = "Representante"; /*!< Es un Representante*/
	public static final String IDENTIFICADOR_NOTIFICACION = "Notificacion"; /*!< Es una Notificacion*/

	public static final String PERSONA_SUJETO_PASIVO = "SP";
	public static final String PERSONA_REPRESENTANTE = "RP";
	public static final String PERSONA_CAUSANTE = "CA";
	public static final String PERSONA_TRANSMITENTE = "TR";
	public static final String PERSONA_OTROS = "OT";

	/**
	 * Campos del modelo de Persona
	 */
	public static enum Campos {

		/**
		 * tamano and formato stay null for this field.
		 */
		TIPO_PERSONA("tipoPersona"), 
		/**
		 * Up to 125 characters: upper-case letters, Ñ, digits, space, comma, period and hyphen.
		 */
		DENOMINACION("denominacion", 125, "[0-9A-ZÑ ,.-]+$");
		
		public final String nombre;/*!< Campo en el modelo */
		public final String formato;/*!< Formato del campo */
		public final Integer tamano;/*!< Tamaño del campo */
		
		Campos(String nombre) {
			this(nombre, null);
		}
		
		Campos(String nombre, Integer tamano) {
			this(nombre, tamano, null);
		}
		
		Campos(String nombre, Integer tamano, String formato) {
			this.nombre = nombre;
			this.tamano = tamano;
			this.formato = formato;
		}
	}

	private DatosPersonales datosPersonales = null; /*!< Objeto DatosPersonales */
	private Direccion direccion = null; /*!< Objeto Direccion */
	private String tipoPersona; /*!< TipoPersona */
	private int secuencia; /*!< Secuencia */

	/**
	 * Obtiene el objeto Datos Personales.
	 *
	 * @return el objeto Datos Personales.
	 */
	public DatosPersonales getDatosPersonales() {
		// Created on first access, so this getter never returns null. After
		// setDatosPersonales(null), the next call builds a fresh empty object.
		if (datosPersonales == null) {
			datosPersonales = new DatosPersonales();
		}
		return datosPersonales;
	}

	/**
	 * Establece el objeto Datos Personales.
	 *
	 * @param pDatosPersonales el objeto Datos Personales.
	 */
	public void setDatosPersonales(DatosPersonales pDatosPersonales) {
		this.datosPersonales = pDatosPersonales;
	}

	/**
	 * Obtiene el objeto Direccion.
	 *
	 * @return el objeto Direccion.
	 */
	public Direccion getDireccion() {
		// Same lazy creation as getDatosPersonales: never null, and a fresh object after
		// setDireccion(null).
		if (direccion == null) {
			direccion = new Direccion();
		}
		return direccion;
	}

	/**
	 * Establece el objeto Direccion.
	 *
	 * @param pDireccion el objeto Direccion.
	 */
	public void setDireccion(Direccion pDireccion) {
		this.direccion = pDireccion;
	}

	/**
	 * Obtiene el Tipo Persona.
	 *
	 * @return el Tipo Persona.
	 */
	public String getTipoPersona() {
		return tipoPersona;
	}
	/**
	 * Establece el Tipo Persona.
	 *
	 * @param pTipoPersona el Tipo Persona.
	 */
	public void setTipoPersona(String pTipoPersona) {
        String anterior = this.tipoPersona;
        String nuevo = pTipoPersona;
        // Null-safe comparison; no event fires when the value is unchanged.
        if(!StringUtils.equals(anterior, nuevo)) {
            this.tipoPersona = pTipoPersona;
            log.debug("[ref=" + hashCode() + ", campo = " + Campos.TIPO_PERSONA.nombre + ", anterior='" + anterior + "', nuevo='" + nuevo + "']");
            firePropertyChange(Campos.TIPO_PERSONA.nombre, anterior, nuevo);        
        }
	}

	/**
	 * Obtiene el número de secuencia del objeto.
	 *
	 * @return el número de secuencia del objeto.
	 */
	public int getSecuencia() {
		return secuencia;
	}

	/**
	 * Establece el número de secuencia del objeto.
	 *
	 * @param pSecuencia El número de secuencia del objeto.
	 */
	public void setSecuencia(int pSecuencia) {
		// No property-change event, so bound listeners are not told of sequence changes.
		this.secuencia = pSecuencia;
	}

}
