/*
 * Represents one participant with a role code, a sequence number, personal data and an address, as
 * a bindable bean whose role changes notify listeners. DatosPersonales and Direccion are created
 * on first read, so their getters never return null. The NIF, name and anagram accessors read
 * through those objects. clonar and copia make copies built from the sub-objects' own clonar, and
 * inicializa resets the sequence and both sub-objects in place.
 */
package org.bravanor.ext.pa.tributos.logica.dto;

import com.jgoodies.binding.beans.Model;

import org.apache.commons.lang.StringUtils;
import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class Persona extends Model {

	private static final long serialVersionUID = 1L;
	
	/**
	 * Property names used in change events and log lines. DENOMINACION also carries a maximum
	 * length of 125 and a pattern, while TIPO_PERSONA leaves both null through the chained
	 * constructors.
	 */
	public static enum Campos {
		TIPO_PERSONA("tipoPersona"),
		DENOMINACION("denominacion", 125, "[0-9A-ZÑ ,.-]+$");

		public final String nombre;
		public final String formato;
		public final Integer tamano;

		private Campos(final String nombre) {
			this(nombre, null);
		}

		private Campos(final String nombre, final Integer tamano) {
			this(nombre, tamano, null);
		}

		private Campos(final String nombre, final Integer tamano, final String formato) {
			this.nombre = nombre;
			this.tamano = tamano;
			this.formato = formato;
		}
	}

	private static Logger log = LogManager.getLogger(Persona.class);
		
	public static final String IDENTIFICADOR_INTERESADO = "Interesado";
	
	public static final String IDENTIFICADOR_REPRESENTANTE = "Representante";
	
	public static final String IDENTIFICADOR_NOTIFICACION = "Notificacion";
	
	/**
	 * Role codes stored in tipoPersona; isSujetoPasivo and isRepresentante compare against the
	 * first two.
	 */
	public static final String PERSONA_SUJETO_PASIVO = "SP";
	
	public static final String PERSONA_REPRESENTANTE = "RP";
	
	public static final String PERSONA_CAUSANTE = "CA";
	
	public static final String PERSONA_TRANSMITENTE = "TR";
	
	public static final String PERSONA_OTROS = "OT";
	
	public static final String PERSONA_PRESENTADOR = "PR";
	
	private String tipoPersona;
	
	private int secuencia;

	private DatosPersonales datosPersonales = null;

	private Direccion direccion = null;
	
	public Persona() {
		
	}
	
	public Persona(final String tipoPersona) {
		this.tipoPersona = tipoPersona;
	}
	
	public DatosPersonales getDatosPersonales() {
		if (this.datosPersonales == null) {
			this.datosPersonales = new DatosPersonales();
		}
		return this.datosPersonales;
	}

	public void setDatosPersonales(final DatosPersonales datosPersonales) {
		this.datosPersonales = datosPersonales;
	}
	
	public Direccion getDireccion() {
		if (this.direccion == null) {
			this.direccion = new Direccion();
		}
		return this.direccion;
	}

	public void setDireccion(final Direccion direccion) {
		this.direccion = direccion;
	}

	public String getTipoPersona() {
		return tipoPersona;
	}
	
	/**
	 * StringUtils.equals accepts nulls, so an unchanged value neither logs nor fires. For example,
	 * setting "SP" twice fires once, and null to null fires nothing.
	 */
	public void setTipoPersona(final String tipoPersona) {
		final String anterior = this.tipoPersona;
		final String nuevo = tipoPersona;
		if (!StringUtils.equals(anterior, nuevo)) {
			this.tipoPersona = tipoPersona;
			log.debug("[ref=" + this.hashCode() + ", campo = " + Campos.TIPO_PERSONA.nombre + ", anterior='" + anterior + "', nuevo='" + nuevo + "']"); //$NON-NLS-1$ //$NON-NLS-2$
			firePropertyChange(Campos.TIPO_PERSONA.nombre, anterior, nuevo);
		}
	}
	
	public boolean isSujetoPasivo() {
		return PERSONA_SUJETO_PASIVO.equals(tipoPersona);
	}

	public boolean isRepresentante() {
		return PERSONA_REPRESENTANTE.equals(tipoPersona);
	}

	public String getNif() {
		return getDatosPersonales().getNif();
	}	

	public String getNombre() {
		return getDatosPersonales().getNombre();
	}

	public String getAnagrama() {
		return getDatosPersonales().getAnagrama();
	}

	public int getSecuencia() {
		return secuencia;
	}

	public void setSecuencia(final int secuencia) {
		this.secuencia = secuencia;
	}
	
	public Persona clonar() {
		final Persona persona;
		persona = new Persona();
		copia(persona);
		return persona;
	}
	
	/**
	 * A null target is ignored. Fields are written directly, so the target fires no property
	 * change. Reading through the getters creates any missing sub-object on this source before
	 * cloning it.
	 */
	public void copia(final Persona persona) {
		if (persona != null) {
			persona.tipoPersona = (getTipoPersona() == null ? null : new String(getTipoPersona()));
			persona.secuencia = getSecuencia();
			persona.datosPersonales = getDatosPersonales().clonar();
			persona.direccion = getDireccion().clonar();
		}
	}
	
	/**
	 * tipoPersona is left as it is; only the sequence and the two sub-objects are reset.
	 */
	public void inicializa() {
		setSecuencia(0);
		getDatosPersonales().inicializa();
		getDireccion().inicializa();
	}
}
