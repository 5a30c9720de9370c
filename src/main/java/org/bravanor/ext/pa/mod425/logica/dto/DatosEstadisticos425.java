package org.bravanor.ext.pa.mod425.logica.dto;

import com.jgoodies.binding.beans.Model;

import org.apache.commons.lang.StringUtils;
import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.bravanor.ext.pa.tributos.logica.dto.DatosPersonales;

/**
 * Clase que representa los datos estadisticos del contribuyente
 * 
 */
public class DatosEstadisticos425 extends Model {

	/** Versionado de la clase */
	private static final long serialVersionUID = 1L;

	/** Logger de la clase */
	private static Logger log = LogManager
			.getLogger(DatosEstadisticos425.class);

	/** Campos y atributos de la clase */
	public enum Campos {

		/* Campos */
		OPERACIONES_TERCERAS_PERSONAS("operacionesTercerasPersonas", Integer.valueOf(1), "[SN ]+$"),
		/**
		 * Both flags are one character long. The formato is a regular expression that accepts only
		 * S, N or a blank.
		 */
		REGIMEN_ESPECIAL_CRITERIO_CAJA("regimenEspecialCriterioCaja", Integer.valueOf(1), "[SN ]+$");

		/** Nombre del Campo */
		public final String nombre;

		/** Formato del campo */
		public final String formato;

		/** Tamaño del campo */
		public final Integer tamano;

		/**
		 * Constructor.
		 * 
		 * @param nombre Nombre del campo
		 */
		Campos(String nombre) {
			this(nombre, null);
		}

		/**
		 * Constructor.
		 * 
		 * @param nombre Nombre del campo
		 * @param tamano Tamaño del campo
		 */
		Campos(String nombre, Integer tamano) {
			this(nombre, tamano, null);
		}

		/**
		 * Constructor.
		 * 
		 * @param nombre  Nombre del campo
		 * @param tamano  Tamaño del campo
		 * @param formato Formato del campo
		 */
		Campos(String nombre, Integer tamano, String formato) {
			this.nombre = nombre;
			this.tamano = tamano;
			this.formato = formato;
		}
	};

	/* Variables de la clase */
	private String operacionesTercerasPersonas;
	private String regimenEspecialCriterioCaja;
	private DatosPersonales sujetoPasivoDeclaracionConjunta;

	/* Getter & Setters */
	public String getOperacionesTercerasPersonas() {
		return operacionesTercerasPersonas;
	}

	public void setOperacionesTercerasPersonas(String operacionesTercerasPersonas) {
		String anterior = this.operacionesTercerasPersonas;
		String nuevo = operacionesTercerasPersonas;

		// StringUtils.equals is null-safe. An unchanged value fires no event, while null and the
		// empty string count as different values.
		if (!StringUtils.equals(anterior, nuevo)) {
			this.operacionesTercerasPersonas = operacionesTercerasPersonas;

			log.debug("[ref=" + this.hashCode() + ", campo = "
					+ Campos.OPERACIONES_TERCERAS_PERSONAS.nombre + ", anterior='" + anterior + "', nuevo='"
					+ nuevo + "']");

			firePropertyChange(Campos.OPERACIONES_TERCERAS_PERSONAS.nombre, anterior,
					nuevo);
		}
	}
	
	public String getRegimenEspecialCriterioCaja() {
		return regimenEspecialCriterioCaja;
	}

	public void setRegimenEspecialCriterioCaja(String regimenEspecialCriterioCaja) {
		String anterior = this.regimenEspecialCriterioCaja;
		String nuevo = regimenEspecialCriterioCaja;

		// Same comparison rule as setOperacionesTercerasPersonas.
		if (!StringUtils.equals(anterior, nuevo)) {
			this.regimenEspecialCriterioCaja = regimenEspecialCriterioCaja;

			log.debug("[ref=" + this.hashCode() + ", campo = "
					+ Campos.REGIMEN_ESPECIAL_CRITERIO_CAJA.nombre + ", anterior='" + anterior + "', nuevo='"
					+ nuevo + "']");

			firePropertyChange(Campos.REGIMEN_ESPECIAL_CRITERIO_CAJA.nombre, anterior,
					nuevo);
		}
	}

	/**
	 * The instance is created lazily, so this getter never returns null, even after the setter
	 * received null.
	 */
	public DatosPersonales getSujetoPasivoDeclaracionConjunta() {
		if (sujetoPasivoDeclaracionConjunta == null)
			sujetoPasivoDeclaracionConjunta = new DatosPersonales();
		return sujetoPasivoDeclaracionConjunta;
	}

	/**
	 * Replaces the instance without firing an event. A null argument is accepted and replaced by a
	 * new instance on the next get.
	 */
	public void setSujetoPasivoDeclaracionConjunta(DatosPersonales sujetoPasivoDeclaracionConjunta) {
		this.sujetoPasivoDeclaracionConjunta = sujetoPasivoDeclaracionConjunta;
	}

	/* Copia arbol de objetos */
	public void copia(DatosEstadisticos425 datosEstadisticos) {
		// A null target is ignored. The two flags are assigned directly without events. The
		// personal data goes into the target's own instance, which the target's getter creates if
		// it is missing.
		if (datosEstadisticos != null) {
			datosEstadisticos.operacionesTercerasPersonas = this.getOperacionesTercerasPersonas();
			datosEstadisticos.regimenEspecialCriterioCaja = this.getRegimenEspecialCriterioCaja();
			this.getSujetoPasivoDeclaracionConjunta()
					.copia((datosEstadisticos.getSujetoPasivoDeclaracionConjunta()));
		}
	}

	/* Clonar objeto */
	public DatosEstadisticos425 clonar() {
		// The clone gets its own DatosPersonales instance, created by its getter, instead of
		// sharing this one's.
		DatosEstadisticos425 datosEstadisticos = new DatosEstadisticos425();
		copia(datosEstadisticos);
		return datosEstadisticos;
	}

	/* Inicializar todas las variables de clase */
	public void inicializa() {
		// Resets both flags to the empty string rather than null, without firing events.
		this.operacionesTercerasPersonas = StringUtils.EMPTY;
		this.regimenEspecialCriterioCaja = StringUtils.EMPTY;
		// The getter creates the personal data if it is absent, so this call never fails on null.
		this.getSujetoPasivoDeclaracionConjunta().inicializa();
	}

}
