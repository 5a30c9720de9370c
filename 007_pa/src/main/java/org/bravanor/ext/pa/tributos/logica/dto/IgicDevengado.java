/*
 * Bundles two Devengado groups, five standalone BaseCuota amounts and one rounded total into a
 * JGoodies bindable bean. Every part is created on first read through its getter. Only the total
 * fires a property change, from its setter, after rounding it to two decimals and checking that it
 * really changed. Copy, reset and the presence check walk all parts through the getters, so they
 * also build any that are still missing.
 */
package org.bravanor.ext.pa.tributos.logica.dto;

import com.jgoodies.binding.beans.Model;

import java.math.BigDecimal;
import java.math.RoundingMode;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/**
 * Datos IGIC devengado.
 */
public class IgicDevengado extends Model {
	private static final long serialVersionUID = 1L;

	/**
	 * Shared by all instances and used only by setTotalCuotasDevengadas to trace value changes at
	 * debug level.
	 */
	private static Logger log = LogManager.getLogger(IgicDevengado.class);

	/** Enumeración de campos. */
	public enum Campos {
		OPERACIONES_INVERSION_SUJETO_PASIVO("operacionesInversionSujetoPasivo"),
		MODIFICACION_BASES_CUOTAS("modificacionBasesCuotas"),
		MODIFICACION_BASES_CUOTAS_INTRAGRUPO("modificacionBasesCuotasIntragrupo"),
		CUOTAS_DEVUELTAS_REGIMEN_VIAJEROS("cuotasDevueltasRegimenViajeros"),
		COMPENSACION_ARTICULO_87_1("compensacionArticulo871"),
		/**
		 * The nombre of this constant is the property name that setTotalCuotasDevengadas uses for
		 * its change event and log line. It matches the getter/setter pair, so renaming it changes
		 * what bound listeners are told.
		 */
		TOTAL_CUOTAS_DEVENGADAS("totalCuotasDevengadas");

		/** Nombre del campo. */
		public final String nombre;
		/** Formato del campo. */
		public final String formato;
		/** Tamaño del campo. */
		public final Integer tamano;

		/**
		 * Constructor.
		 *
		 * @param nombre nombre del campo.
		 */
		Campos(String nombre) {
			// Chains through the two-argument constructor, so constants declared with only a name
			// keep null size and null format.
			this(nombre, null);
		}

		/**
		 * Constructor.
		 * @param nombre nombre del campo.
		 * @param tamano tamaño del campo.
		 */
		Campos(String nombre, Integer tamano) {
			this(nombre, tamano, null);
		}

		/**
		 * Constructor.
		 * @param nombre nombre del campo.
		 * @param tamano tamaño del campo.
		 * @param formato formato del campo.
		 */
		Campos(String nombre, Integer tamano, String formato) {
			this.nombre = nombre;
			this.tamano = tamano;
			this.formato = formato;
		}

	}

	// Devengados
	private BaseCuota operacionesInversionSujetoPasivo;

	private BaseCuota modificacionBasesCuotas;
	private BaseCuota cuotasDevueltasRegimenViajeros;

	private BaseCuota compensacionArticulo871;
	private BaseCuota modificacionBasesCuotasIntragrupo;

	/**
	 * Stored with scale 2 whenever it is set through setTotalCuotasDevengadas; null means no total
	 * has been given.
	 */
	private BigDecimal totalCuotasDevengadas;

	/**
	 * Both groups are built with the same identificador, so their parts get the same numbers, from
	 * identificador to identificador + 5.
	 */
	private Devengado devengado;
	private Devengado devengadoIntragrupo;
	/**
	 * Defaults to 1 through the no-argument constructor and is passed on only to the two Devengado
	 * groups. The five standalone parts use BaseCuota's no-argument constructor.
	 */
	private int identificador;

	public IgicDevengado() {
		this(1);
	}

	public IgicDevengado(int identificador) {
		this.identificador = identificador;
	}

	public Devengado getDevengado() {
		if (devengado == null) {
			devengado = new Devengado(identificador);
		}
		return devengado;
	}

	public void setDevengado(Devengado devengado) {
		this.devengado = devengado;
	}

	public Devengado getDevengadoIntragrupo() {
		if (devengadoIntragrupo == null)
			devengadoIntragrupo = new Devengado(identificador);
		return devengadoIntragrupo;
	}

	public void setDevengadoIntragrupo(Devengado devengadoIntragrupo) {
		this.devengadoIntragrupo = devengadoIntragrupo;
	}

	public BaseCuota getOperacionesInversionSujetoPasivo() {
		if (operacionesInversionSujetoPasivo == null) {
			operacionesInversionSujetoPasivo = new BaseCuota();
		}
		return operacionesInversionSujetoPasivo;
	}

	public void setOperacionesInversionSujetoPasivo(BaseCuota operacionesInversionSujetoPasivo) {
		this.operacionesInversionSujetoPasivo = operacionesInversionSujetoPasivo;
	}

	public BaseCuota getModificacionBasesCuotas() {
		if (modificacionBasesCuotas == null) {
			modificacionBasesCuotas = new BaseCuota();
		}
		return modificacionBasesCuotas;
	}

	public void setModificacionBasesCuotas(BaseCuota modificacionBasesCuotas) {
		this.modificacionBasesCuotas = modificacionBasesCuotas;
	}

	public BaseCuota getCuotasDevueltasRegimenViajeros() {
		if (cuotasDevueltasRegimenViajeros == null) {
			cuotasDevueltasRegimenViajeros = new BaseCuota();
		}
		return cuotasDevueltasRegimenViajeros;
	}

	public void setCuotasDevueltasRegimenViajeros(BaseCuota cuotasDevueltasRegimenViajeros) {
		this.cuotasDevueltasRegimenViajeros = cuotasDevueltasRegimenViajeros;
	}

	public BaseCuota getCompensacionArticulo871() {
		if (compensacionArticulo871 == null) {
			compensacionArticulo871 = new BaseCuota();
		}
		return compensacionArticulo871;
	}

	public void setCompensacionArticulo871(BaseCuota compensacionArticulo871) {
		this.compensacionArticulo871 = compensacionArticulo871;
	}

	public BaseCuota getModificacionBasesCuotasIntragrupo() {
		if (modificacionBasesCuotasIntragrupo == null) {
			modificacionBasesCuotasIntragrupo = new BaseCuota();
		}
		return modificacionBasesCuotasIntragrupo;
	}

	public void setModificacionBasesCuotasIntragrupo(BaseCuota modificacionBasesCuotasIntragrupo) {
		this.modificacionBasesCuotasIntragrupo = modificacionBasesCuotasIntragrupo;
	}

	/**
	 * Returns the stored BigDecimal typed as Number, or null when unset.
	 */
	public Number getTotalCuotasDevengadas() {
		return totalCuotasDevengadas;
	}

	public void setTotalCuotasDevengadas(Number totalCuotasDevengadas) {
		BigDecimal valorAnterior = this.totalCuotasDevengadas;
		// Any Number is first turned into a double, then into a BigDecimal from that double's
		// decimal string. For example, Integer 5 becomes 5.0 and then 5.00, and 3.456 becomes 3.46
		// after HALF_UP rounding to two places.
		BigDecimal valorNuevo = totalCuotasDevengadas == null ? null : BigDecimal.valueOf(totalCuotasDevengadas.doubleValue());
		if (valorNuevo != null) {
			valorNuevo = valorNuevo.setScale(2, RoundingMode.HALF_UP);
		}

		// Acts only on a real change: null to a value, a value to null, or two different values.
		// Setting null over null, or the same amount twice, does nothing. BigDecimal.equals also
		// compares scale, and the scaling above keeps 5 and 5.00 from counting as different.
		if ((valorAnterior == null && valorNuevo != null) ||
				(valorAnterior != null && valorNuevo == null) ||
				(valorAnterior != null && valorNuevo != null && !valorAnterior.equals(valorNuevo))) {
			// The field is updated before the event fires, so listeners that read the getter see
			// the new value.
			this.totalCuotasDevengadas = valorNuevo;
			log.debug("[ref=" + this.hashCode() + ", campo = " + Campos.TOTAL_CUOTAS_DEVENGADAS.nombre + ", anterior='" + valorAnterior + "', nuevo='" + valorNuevo + "']");
			firePropertyChange(Campos.TOTAL_CUOTAS_DEVENGADAS.nombre, valorAnterior, valorNuevo);
		}
	}

	public IgicDevengado clonar() {
		// The copy is built with identificador 1, whatever this object's number is.
		IgicDevengado igicDevengado = new IgicDevengado();
		copia(igicDevengado);
		return igicDevengado;
	}

	public void copia(IgicDevengado id) {
		if (id != null) {
			// A null argument is ignored. Each part pair is reached through the getters on both
			// objects, so missing parts on either side are created before the part-level copia
			// runs.
			getDevengado().copia(id.getDevengado());
			getDevengadoIntragrupo().copia(id.getDevengadoIntragrupo());
			getOperacionesInversionSujetoPasivo().copia(id.getOperacionesInversionSujetoPasivo());
			getModificacionBasesCuotasIntragrupo().copia(id.getModificacionBasesCuotasIntragrupo());
			getModificacionBasesCuotas().copia(id.getModificacionBasesCuotas());
			getCuotasDevueltasRegimenViajeros().copia(id.getCuotasDevueltasRegimenViajeros());
			getCompensacionArticulo871().copia(id.getCompensacionArticulo871());
			// Unlike the parts above, the total is written from this object into id, straight to
			// the field and bypassing the setter, so id fires no property change for it.
			id.totalCuotasDevengadas = (BigDecimal) getTotalCuotasDevengadas();
		}
	}

	public void inicializa() {
		getDevengado().inicializa();
		getDevengadoIntragrupo().inicializa();
		getOperacionesInversionSujetoPasivo().inicializa();
		getModificacionBasesCuotas().inicializa();
		getCuotasDevueltasRegimenViajeros().inicializa();
		getCompensacionArticulo871().inicializa();
		getModificacionBasesCuotasIntragrupo().inicializa();
		// Cleared by direct assignment, so no change event is fired for the total.
		totalCuotasDevengadas = null;
	}

	public boolean existenDatosIgicDevengado() {
		// Short-circuits at the first group or part that reports data, and the total counts once
		// it is non-null. Getters reached before that point create any missing part.
		return getDevengado().existenDevengados() || getDevengadoIntragrupo().existenDevengados() || getOperacionesInversionSujetoPasivo().existeDatosBaseTipoCuota()
				|| getModificacionBasesCuotas().existeDatosBaseTipoCuota()
				|| getCuotasDevueltasRegimenViajeros().existeDatosBaseTipoCuota()
				|| getCompensacionArticulo871().existeDatosBaseTipoCuota()
				|| getModificacionBasesCuotasIntragrupo().existeDatosBaseTipoCuota()
				|| getTotalCuotasDevengadas() != null;
	}

	@Override
	public String toString() {
		return "Igic Devengado: [" + "]";
	}
}
