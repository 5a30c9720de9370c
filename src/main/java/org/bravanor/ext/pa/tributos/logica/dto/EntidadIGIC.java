/*
 * Holds an IGIC entity's type (dominant DM or dependent DP) and its NIF as a bindable bean. The
 * type is stored as an enum but read and written as its name string. Setters log and fire a
 * property change only when the value really changes. Copying and reset assign fields directly, so
 * they fire no events.
 */
package org.bravanor.ext.pa.tributos.logica.dto;

import com.jgoodies.binding.beans.Model;

import org.apache.commons.lang.StringUtils;
import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/**
 * Entidad (dominante o dependiente) de IGIC, identificada por su tipo y su NIF.
 */
public class EntidadIGIC extends Model {

	private static final long serialVersionUID = 5903455132901315268L;

	public enum Campos {
		
		TIPO_ENTIDAD("tipoEntidad"),
		/**
		 * The type entry has no size or format; the NIF entry allows up to 9 characters matching
		 * the pattern.
		 */
		NIF_ENTIDAD("nifEntidad", 9, "[0-9A-ZÑ]+$");
		
		public final String nombre;
		public final String formato;
		public final Integer tamano;
		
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

	/**
	 * Tipo de entidad
	 */
	public enum TipoEntidad {
		/**
		 * dominante
		 */
		DM,
		/**
		 * dependiente
		 */
		DP;
		
	    public String value() {
	        return name();
	    }

	    /**
	     * valueOf is case-sensitive and throws on unknown or null names; both cases are caught and
	     * give null, so "DM" gives DM while "dm" or "" gives null.
	     */
	    public static TipoEntidad fromValue(String v) {
	    	try {
	    		return valueOf(v);
	    	} catch (Exception e) {
	    		return null;
	    	}
	    }
	    
	    /**
	     * This overloads rather than overrides Object.equals, comparing names, and a null argument
	     * gives false.
	     */
	    public boolean equals(TipoEntidad td) {
	    	return td != null ? value().equals(td.value()) : false;
	    }
	    
	    public static boolean isTipoEntidad(String v) {
	    	try {
	    		if (fromValue(v) != null) {
	    			return true;
	    		}
	    		return false;
	    	} catch (Exception e) {
	    		return false;
	    	}
	    }
	}
	
	private static Logger log = LogManager.getLogger(EntidadIGIC.class);
	
	/**
	 * Tipo de entidad.
	 */
	private TipoEntidad tipoEntidad;
	
	/**
	 * NIF de entidad.
	 */
	private String nifEntidad;

	/**
	 * Descripción del tipo de entidad.
	 */
	private String descripcionTipoEntidad;

	public EntidadIGIC() {
		this(null);
	}
	
	/**
	 * @param tipoEntidad tipo de entidad
	 */
	public EntidadIGIC(TipoEntidad tipoEntidad) {
		super();
		this.tipoEntidad = tipoEntidad;
	}

	public boolean isEntidadDominante() {
		// With no type set, getTipoEntidad returns "", so both checks are false.
		return TipoEntidad.DM.value().equals(getTipoEntidad());
	}
	
	public boolean isEntidadDependiente() {
		return TipoEntidad.DP.value().equals(getTipoEntidad());
	}

	public String getTipoEntidad() {
		return tipoEntidad != null ? tipoEntidad.value() : "";
	}

	public void setTipoEntidad(String tEntidad) { 
		TipoEntidad anterior = tipoEntidad;
		TipoEntidad nueva = EntidadIGIC.TipoEntidad.fromValue(tEntidad);
		// An unknown string becomes null, so it clears a set type and fires an event, while null
		// to null fires nothing. The event carries enum values, not strings.
		if (anterior == null && nueva != null || anterior != null && !anterior.equals(nueva)) {
			tipoEntidad = nueva;
			log.debug("[ref=" + hashCode() + ", campo = " + Campos.TIPO_ENTIDAD.nombre + ", anterior='" + anterior + "', nuevo='" + nueva + "']");
			firePropertyChange(Campos.TIPO_ENTIDAD.nombre, anterior, nueva);	
		}
	}

	public String getNifEntidad() {
		return nifEntidad;
	}

	public void setNifEntidad(String nifEntidad) {
		String anterior = this.nifEntidad;
		String nuevo = nifEntidad;
		// StringUtils.equals is null-safe; null to "" counts as a change and fires.
		if (!StringUtils.equals(anterior, nuevo)) {
			this.nifEntidad = nifEntidad;
			log.debug("[ref=" + hashCode() + ", campo = " + Campos.NIF_ENTIDAD.nombre + ", anterior='" + anterior + "', nuevo='" + nuevo + "']");
			firePropertyChange(Campos.NIF_ENTIDAD.nombre, anterior, nuevo);	
		}
	}

	public String getDescripcionTipoEntidad() {
		return descripcionTipoEntidad;
	}

	public void setDescripcionTipoEntidad(String descripcionTipoEntidad) {
		// The description fires no event and is not copied by copia.
		this.descripcionTipoEntidad = descripcionTipoEntidad;
	}
	
    public EntidadIGIC clonar() {
		EntidadIGIC entidad = new EntidadIGIC();
		copia(entidad);
		return entidad;
	}

	public void copia(EntidadIGIC entidad) {
		if (entidad != null) {
			// With no type, getTipoEntidad gives "" and fromValue("") gives null, so the target's
			// type is cleared.
			entidad.tipoEntidad	= getTipoEntidad() == null ? null : TipoEntidad.fromValue(getTipoEntidad());
			entidad.nifEntidad	= getNifEntidad();
		}
	}
	
	public void inicializa() {
		// The NIF becomes "" rather than null, and no events fire.
		tipoEntidad	= null;
		nifEntidad	= "";
	}

	@Override
	public String toString() {
		return "EntidadIGIC: []";
	}
	
}
