/*
 * Holds the accrued IGIC figures as a bindable bean: five BaseCuota parts, two Devengado parts and
 * a BigDecimal total. Every part getter creates its object on first use, so callers never get null
 * and can chain calls freely. Only the total is stored here as a value; its setter normalizes it
 * to two decimals and raises a JGoodies property change keyed by Campos.nombre. clonar, copia,
 * inicializa and existenDatosIgicDevengado each walk all the parts by calling the matching method
 * on each one.
 */
package org.bravanor.ext.pa.tributos.logica.dto;

import com.jgoodies.binding.beans.Model;

import java.math.BigDecimal;
import java.math.RoundingMode;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class IgicDevengado extends Model {
	private static final long serialVersionUID = 1L;
	
	/**
	 * Maps each bean property to the name string used for property change events and log lines;
	 * every constant here uses the one-argument constructor, so tamano and formato stay null.
	 */
	public static enum Campos {
		OPERACIONES_INVERSION_SUJETO_PASIVO("operacionesInversionSujetoPasivo"),
		MODIFICACION_BASES_CUOTAS("modificacionBasesCuotas"),
		MODIFICACION_BASES_CUOTAS_INTRAGRUPO("modificacionBasesCuotasIntragrupo"),
		CUOTAS_DEVUELTAS_REGIMEN_VIAJEROS("cuotasDevueltasRegimenViajeros"),
		COMPENSACION_ARTICULO_87_1("compensacionArticulo871"),
		TOTAL_CUOTAS_DEVENGADAS("totalCuotasDevengadas");
		
    	
    	public final String nombre;
    	public final String formato;
    	public final Integer tamano;
    	
    	/**
    	 * Constructors chain down to the three-argument form, with null filling whatever was not
    	 * given.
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
	}
	
	private static Logger log = LogManager.getLogger(IgicDevengado.class);
	
	
	private BaseCuota operacionesInversionSujetoPasivo;
	private BaseCuota modificacionBasesCuotas;
	private BaseCuota cuotasDevueltasRegimenViajeros;
	private BaseCuota compensacionArticulo871;
	private BaseCuota modificacionBasesCuotasIntragrupo;
	private BigDecimal totalCuotasDevengadas;
	private Devengado devengado;
	private Devengado devengadoIntragrupo;
	/**
	 * Handed to each Devengado created lazily below; the no-argument constructor sets it to 1.
	 */
	private int identificador;
	
	public IgicDevengado() {
		this(1);
	}
	
	public IgicDevengado(final int identificador) {
		this.identificador = identificador;
	}

	/**
	 * Lazy creation: a null field, whether never set or set to null, is replaced by a new
	 * Devengado built with identificador.
	 */
	public Devengado getDevengado() {
		if (devengado == null) {
			devengado = new Devengado(identificador);
		}
		return devengado;
	}

	/**
	 * Plain assignment with no property change event; passing null makes the next getter call
	 * build a fresh instance.
	 */
	public void setDevengado(Devengado devengado) {
		this.devengado = devengado;
	}

	public Devengado getDevengadoIntragrupo() {
		if (devengadoIntragrupo == null) {
			devengadoIntragrupo = new Devengado(identificador);
		}
		return devengadoIntragrupo;
	}

	public void setDevengadoIntragrupo(Devengado devengadoIntragrupo) {
		this.devengadoIntragrupo = devengadoIntragrupo;
	}

	/**
	 * Each BaseCuota getter follows the same lazy pattern, so the parts can be reached without
	 * null checks.
	 */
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
	 * Returns null or a BigDecimal with scale 2, since the setter is the only path that stores
	 * anything other than a copied value or null.
	 */
	public Number getTotalCuotasDevengadas() {
		return totalCuotasDevengadas;
	}

	public void setTotalCuotasDevengadas(Number totalCuotasDevengadas) {
		final BigDecimal totalCuotasDevengadasAnterior = this.totalCuotasDevengadas;
		// A BigDecimal is kept as is; any other Number goes through doubleValue, so its binary
		// value is what gets rounded, e.g. the double 2.675 is just below 2.675 and ends up as
		// 2.67.
		BigDecimal totalCuotasDevengadasNuevo = totalCuotasDevengadas == null ? null : 
			totalCuotasDevengadas instanceof BigDecimal ? (BigDecimal) totalCuotasDevengadas :
			new BigDecimal(totalCuotasDevengadas.doubleValue());
		if (totalCuotasDevengadasNuevo != null) {
			// Scale 2 with HALF_UP makes 10, 10.0 and 10.004 all 10.00, which keeps the equals
			// test below from seeing a scale-only difference as a change.
			totalCuotasDevengadasNuevo = totalCuotasDevengadasNuevo.setScale(2, RoundingMode.HALF_UP);
		}
   		
    	// Null-aware comparison: the field is updated, logged and announced only when the value
    	// goes from null to a number, from a number to null, or between unequal numbers.
    	if((totalCuotasDevengadasAnterior == null && totalCuotasDevengadasNuevo != null) ||
    	   (totalCuotasDevengadasAnterior != null && totalCuotasDevengadasNuevo == null) ||
    	   (totalCuotasDevengadasAnterior != null && totalCuotasDevengadasNuevo != null && 
    	    !totalCuotasDevengadasAnterior.equals(totalCuotasDevengadasNuevo))) {
    		
    		this.totalCuotasDevengadas = totalCuotasDevengadasNuevo;
            log.debug(new StringBuilder()
		                .append("[ref=").append(hashCode())
		                .append(", campo = ").append(Campos.TOTAL_CUOTAS_DEVENGADAS.nombre)
		                .append(", anterior='").append(totalCuotasDevengadasAnterior)
		                .append("', nuevo='").append(totalCuotasDevengadasNuevo).append("']")
		                .toString());
            // Listeners get the old and new rounded values under the name "totalCuotasDevengadas".
            firePropertyChange(Campos.TOTAL_CUOTAS_DEVENGADAS.nombre, 
            		           totalCuotasDevengadasAnterior, totalCuotasDevengadasNuevo);
    	}
	}
	
	/**
	 * The new object always uses identificador 1, whatever this instance holds.
	 */
	public IgicDevengado clonar() {
		final IgicDevengado igicDevengado = new IgicDevengado();
		copia(igicDevengado);
		return igicDevengado;
	}
	
	/**
	 * Direction is from this object into the argument; a null argument does nothing.
	 */
	public void copia(final IgicDevengado id) {
		if (id != null) {
			getDevengado().copia(id.getDevengado());
			getDevengadoIntragrupo().copia(id.getDevengadoIntragrupo());
			getOperacionesInversionSujetoPasivo().copia(id.getOperacionesInversionSujetoPasivo());
			getModificacionBasesCuotasIntragrupo().copia(id.getModificacionBasesCuotasIntragrupo());
			getModificacionBasesCuotas().copia(id.getModificacionBasesCuotas());
			getCuotasDevueltasRegimenViajeros().copia(id.getCuotasDevueltasRegimenViajeros());
			getCompensacionArticulo871().copia(id.getCompensacionArticulo871());
			// Written straight into the argument's field, so no rounding runs and no event fires
			// on the target.
			id.totalCuotasDevengadas = (BigDecimal) getTotalCuotasDevengadas();
		}
	}
	
	/**
	 * Resets every part through its own inicializa and then clears the total.
	 */
	public void inicializa() {
		getDevengado().inicializa();
		getDevengadoIntragrupo().inicializa();
		getOperacionesInversionSujetoPasivo().inicializa();
		getModificacionBasesCuotas().inicializa();
		getCuotasDevueltasRegimenViajeros().inicializa();
		getCompensacionArticulo871().inicializa();
		getModificacionBasesCuotasIntragrupo().inicializa();
		// Assigned directly, so no property change is fired for the cleared total.
		totalCuotasDevengadas = null;
	}
	
	/**
	 * Returns false only when every Devengado and BaseCuota part reports no data and the total is
	 * null; any single part with data makes it true.
	 */
	public boolean existenDatosIgicDevengado() {
		if (!getDevengado().existenDevengados() && !getDevengadoIntragrupo().existenDevengados() &&
			!getOperacionesInversionSujetoPasivo().existeDatosBaseTipoCuota() &&
			!getModificacionBasesCuotas().existeDatosBaseTipoCuota() &&
			!getCuotasDevueltasRegimenViajeros().existeDatosBaseTipoCuota() &&
			!getCompensacionArticulo871().existeDatosBaseTipoCuota() &&
			!getModificacionBasesCuotasIntragrupo().existeDatosBaseTipoCuota() &&
			getTotalCuotasDevengadas() == null) {
			return false;
		} else {
			return true;
		}
	}
	
	@Override
	public String toString() {
		return "Igic Devengado: []";
	}
}
