/*
 * Holds one activity entry, the IAE heading code, as a bindable bean whose setter fires a property
 * change event under the name kept in Campos. The two-letter codes exist both as string constants
 * and as TipoActividad constants with the same names. clonar builds a fresh instance and has copia
 * write the field straight into it, so copying sends no events; inicializa sends none either.
 */
package org.bravanor.ext.pa.sucesiones.comun.logica.dto;

import com.jgoodies.binding.beans.Model;

import org.apache.commons.lang.StringUtils;
import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class ActividadEmpresarialProfesional extends Model {

	private static final long serialVersionUID = 1L;

	private Logger log = LogManager
			.getLogger(ActividadEmpresarialProfesional.class);

	public static final String ACTIVIDAD_EMPRESARIAL = "EM";
	public static final String ACTIVIDAD_PROFESIONAL = "PR";
	public static final String ACTIVIDAD_ARTISTICA = "AR";
	public static final String ACTIVIDAD_AGRICOLA = "AG";
	public static final String ACTIVIDAD_GANADERA = "RA";
	public static final String ACTIVIDAD_FORESTAL = "FO";
	public static final String ACTIVIDAD_PESQUERA = "PE";
	public static final String ACTIVIDAD_ARTESANAL = "AT";
	
	/**
	 * Each constant's name is its stored code. fromValue goes through valueOf, so an unknown code
	 * throws IllegalArgumentException and null throws NullPointerException.
	 */
	public enum TipoActividad {
		EM, //Actividad Empresarial
		PR, //Actividad Profesional
		AR, //Actividad Artística
		AG, //Exp. Agrícola
		RA, //Exp. Ganaderas
		FO, //Exp. Forestal
		PE, //Exp. Pesquera
		AT, //Actividad Artesanal
		;
		
	    public String value() {
	        return name();
	    }
	    public static TipoActividad fromValue(String v) {
	        return valueOf(v);
	    }
	    /**
	     * Overloads rather than overrides Object.equals and compares names; a null argument gives
	     * false.
	     */
	    public boolean equals(TipoActividad cr) {
	    	return cr != null ? value().equals(cr.value()) : false;
	    }
	}

	public enum Campos {

		/**
		 * A size of 5 and a pattern of digits and spaces travel with the property name; the setter
		 * below applies neither.
		 */
		EPIGRAFE_IAE ("epigrafeIAE", 5, "[0-9 ]+$");
		
		public final String nombre;
		public final String formato;
		public final Integer tamano;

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
	
	private String epigrafeIAE;
	
	public ActividadEmpresarialProfesional() {
		this(null);
	}

	public ActividadEmpresarialProfesional(String iae) {
		this.epigrafeIAE = iae;
	}

	public String getEpigrafeIAE() {
		return epigrafeIAE;
	}

	public void setEpigrafeIAE(String epigrafeIAE) {
		String anterior = this.epigrafeIAE;
		String nuevo = epigrafeIAE;
		// StringUtils.equals is null-safe, so setting the same text, or null over null, changes
		// nothing and sends no event.
		if (!StringUtils.equals(anterior, nuevo)) {
			this.epigrafeIAE = epigrafeIAE;
			getLog().debug("[ref=" + hashCode() + ", campo = " + Campos.EPIGRAFE_IAE.nombre + ", anterior='" + anterior + "', nuevo='" + nuevo + "']");
			firePropertyChange(Campos.EPIGRAFE_IAE.nombre, anterior, nuevo);
		}
	}
	
	public ActividadEmpresarialProfesional clonar() {
		ActividadEmpresarialProfesional actividad = new ActividadEmpresarialProfesional();
		copia(actividad);
		return actividad;
	}

	public void copia(ActividadEmpresarialProfesional actividad) {
		if (actividad != null) {
			actividad.epigrafeIAE = getEpigrafeIAE();
		}
	}

	public void inicializa() {
		// Sets an empty string, not null, and fires no event.
		epigrafeIAE = "";
	}
	
	@Override
	public String toString() {
		return "";
	}
	
	public Logger getLog() {
		return log;
	}

	public void setLog(Logger log) {
		this.log = log;
	}
	
}
