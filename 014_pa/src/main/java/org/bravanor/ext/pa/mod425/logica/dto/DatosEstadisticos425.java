package org.bravanor.ext.pa.mod425.logica.dto;

import com.jgoodies.binding.beans.Model;

import org.apache.commons.lang.StringUtils;
import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.bravanor.ext.pa.tributos.logica.dto.DatosPersonales;

/**
 * Contenedor de información del Modelo 425. Incluye los datos estadísticos.
 */
public class DatosEstadisticos425 extends Model {
	private static final long serialVersionUID = 1L;

	// Referencia estática al log de la aplicación común a todas las instancias
	// de la clase.
	private static Logger log = LogManager.getLogger(DatosEstadisticos425.class);

	/**
	 * Nombre, tamaño y patrón que admiten los campos.
	 */
	public static enum Campos {
		/**
		 * With tamano 1 the pattern admits a single 'S', 'N' or blank.
		 */
		OPERACIONES_TERCERAS_PERSONAS("operacionesTercerasPersonas", 1, "[SN ]+$"), //
		REGIMEN_ESPECIAL_CRITERIO_CAJA("regimenEspecialCriterioCaja", 1, "[SN ]+$");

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

	/** Indicador de operaciones de terceras personas */
	private String operacionesTercerasPersonas;

	/** Indicador de operaciones a las que resulta de aplicación un régimen especial criterio de caja */
	private String regimenEspecialCriterioCaja;

	/** Sujeto pasivo de la declaración conjunta */
	private DatosPersonales sujetoPasivoDeclaracionConjunta;

	public DatosEstadisticos425() {
		super();
	}

	/**
	 * Operaciones de terceras personas
	 *
	 * @return S - N
	 */
	public String getOperacionesTercerasPersonas() {
		return operacionesTercerasPersonas;
	}

	/**
	 * Indicador de operaciones de terceras personas.
	 *
	 * @param operacionesTercerasPersonas El indicador
	 */
	public void setOperacionesTercerasPersonas(String operacionesTercerasPersonas) {
		String anterior = this.operacionesTercerasPersonas;
		String nuevo = operacionesTercerasPersonas;
		// StringUtils.equals treats two nulls as equal, but null and "" as different, so going
		// from null to "" fires an event.
		if (!StringUtils.equals(anterior, nuevo)) {
			this.operacionesTercerasPersonas = operacionesTercerasPersonas;
			log.debug("[ref=" + hashCode() //
					+ ", campo = " + Campos.OPERACIONES_TERCERAS_PERSONAS.nombre //
					+ ", anterior='" + anterior + "'" //
					+ ", nuevo='" + nuevo + "']");
			firePropertyChange(Campos.OPERACIONES_TERCERAS_PERSONAS.nombre, anterior, nuevo);
		}
	}

	/**
	 * Operaciones a las que resulta de aplicación un régimen especial criterio de caja.
	 *
	 * @return S - N
	 */
	public String getRegimenEspecialCriterioCaja() {
		return regimenEspecialCriterioCaja;
	}

	/**
	 * Indicador de régimen especial criterio de caja.
	 *
	 * @param regimenEspecialCriterioCaja El indicador
	 */
	public void setRegimenEspecialCriterioCaja(String regimenEspecialCriterioCaja) {
		String anterior = this.regimenEspecialCriterioCaja;
		String nuevo = regimenEspecialCriterioCaja;
		if (!StringUtils.equals(anterior, nuevo)) {
			this.regimenEspecialCriterioCaja = regimenEspecialCriterioCaja;
			log.debug("[ref=" + hashCode() //
					+ ", campo = " + Campos.REGIMEN_ESPECIAL_CRITERIO_CAJA.nombre//
					+ ", anterior='" + anterior + "'"//
					+ ", nuevo='" + nuevo + "']");
			firePropertyChange(Campos.REGIMEN_ESPECIAL_CRITERIO_CAJA.nombre, anterior, nuevo);
		}
	}

	/**
	 * Created on first access, so this getter never returns null. copia and inicializa rely on
	 * that, and even reading from the source object creates the instance.
	 */
	public DatosPersonales getSujetoPasivoDeclaracionConjunta() {
		if (sujetoPasivoDeclaracionConjunta == null) {
			sujetoPasivoDeclaracionConjunta = new DatosPersonales();
		}
		return sujetoPasivoDeclaracionConjunta;
	}

	/**
	 * Fires no event. A null set here is replaced by a new empty instance on the next get.
	 */
	public void setSujetoPasivoDeclaracionConjunta(DatosPersonales sujetoPasivoDeclaracionConjunta) {
		this.sujetoPasivoDeclaracionConjunta = sujetoPasivoDeclaracionConjunta;
	}

	/**
	 * Método para copiar los datos de este objeto en otro.
	 *
	 * @param datosEstadisticos Objeto destino para copiar los datos.
	 */
	public void copia(DatosEstadisticos425 datosEstadisticos) {
		if (datosEstadisticos != null) {
			datosEstadisticos.operacionesTercerasPersonas = getOperacionesTercerasPersonas();
			datosEstadisticos.regimenEspecialCriterioCaja = getRegimenEspecialCriterioCaja();
			// The target keeps its own DatosPersonales instance; data is copied into it instead of
			// sharing the source reference.
			getSujetoPasivoDeclaracionConjunta().copia(datosEstadisticos.getSujetoPasivoDeclaracionConjunta());
		}
	}

	/**
	 * The clone is filled by direct field assignment, so it fires no events while being built.
	 */
	public DatosEstadisticos425 clonar() {
		DatosEstadisticos425 datosEstadisticos = new DatosEstadisticos425();
		copia(datosEstadisticos);
		return datosEstadisticos;
	}

	public void inicializa() {
		// Indicators are reset to "" rather than null, and no events are fired.
		operacionesTercerasPersonas = "";
		regimenEspecialCriterioCaja = "";
		getSujetoPasivoDeclaracionConjunta().inicializa();
	}
}
