/*
 * Holds the one flag a 651 settlement adds to the shared DatosLiquidacion data, plus two rules
 * built on it. The setter changes the field only when the value really differs, logs at debug
 * level and fires a property change under the Campos name, so bound listeners refresh. The getter
 * reads null as false, and the rule methods, copia and clonar all rely on that.
 */
package org.bravanor.ext.pa.mod651.logica.dto;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.bravanor.ext.pa.sucesiones.comun.logica.dto.DatosLiquidacion;

public class DatosLiquidacion651  extends DatosLiquidacion {

	private static final long serialVersionUID = 1L;

	/**
	 * Property names for this class's own fields; tamano and formato stay null when an entry is
	 * built with only a name.
	 */
	public enum Campos {

		DONACION_SOMETIDA_CONDICION_SUSPENSIVA("donacionSometidaCondicionSuspensiva");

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

	private static Logger log = LogManager.getLogger(DatosLiquidacion651.class);

	private Boolean donacionSometidaCondicionSuspensiva;

	/**
	 * Constructor por defecto.
	 */
	public DatosLiquidacion651() {
		super(1);
	}

	public Boolean getDonacionSometidaCondicionSuspensiva() {
		// An unset value (null) reads as FALSE, so callers can unbox the result without a null
		// check.
		return donacionSometidaCondicionSuspensiva == null ? Boolean.FALSE : donacionSometidaCondicionSuspensiva;
	}
	
	public void setDonacionSometidaCondicionSuspensiva(Boolean nuevo) {
		Boolean anterior = donacionSometidaCondicionSuspensiva;
		// True only on a real change: null to a value, a value to null, or a true/false flip.
		// (!anterior) == nuevo holds exactly when the two booleans differ.
		if ((anterior == null && nuevo != null) || (anterior != null && nuevo == null)
				|| (anterior != null && nuevo != null && !anterior.booleanValue() == nuevo.booleanValue()) ) {
			donacionSometidaCondicionSuspensiva = nuevo;
			if (log.isDebugEnabled()) {
				log.debug(new StringBuilder("[ref=").append(hashCode()).append(", campo = ")
						.append(DatosLiquidacion651.Campos.DONACION_SOMETIDA_CONDICION_SUSPENSIVA.nombre).append(", anterior='").append(anterior)
						.append("', nuevo='").append(nuevo).append("']").toString());
			}
			firePropertyChange(DatosLiquidacion651.Campos.DONACION_SOMETIDA_CONDICION_SUSPENSIVA.nombre, anterior, nuevo);
		}	
	}

	public boolean isCondicionPorcentajeRecargo651() {
		// Example: base condition true and flag unset (read as false) gives true; setting the flag
		// to true makes this false.
		if (isCondicionPorcentajeRecargo() && !getDonacionSometidaCondicionSuspensiva()) {
			return true;
		}
		return false;
	}
	
	public boolean isCondicionAutoliquidacionCero651() {
		// Any one of prescription, suspensive condition or non-subject status is enough to return
		// true.
		if (getPrescrito() || getDonacionSometidaCondicionSuspensiva() || getNoSujeto()) {
			return true;
		}
		return false;
	}

	@Override
	public void inicializa() {
		super.inicializa();
		// Assigned directly, so resetting fires no property change.
		donacionSometidaCondicionSuspensiva = Boolean.FALSE;
	}

	/**
	 * Copies this object's state into the given target, not the other way round; a null target is
	 * ignored.
	 */
	public void copia(DatosLiquidacion651 liquidacion) {
		if (liquidacion != null) {
			super.copia(liquidacion);
			// Reading through the getter stores FALSE in the target when this field is null.
			liquidacion.donacionSometidaCondicionSuspensiva = getDonacionSometidaCondicionSuspensiva(); // Boolean. No es necesario clonar porque es inmutable
		}
	}
	
	public DatosLiquidacion651 clonar() {
		DatosLiquidacion651 liquidacion = new DatosLiquidacion651();
		copia(liquidacion);
		return liquidacion;
	}
}
