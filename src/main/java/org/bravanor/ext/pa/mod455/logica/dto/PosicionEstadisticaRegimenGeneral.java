/*
 * Holds a code, a description, two two-decimal amounts (baseImponible and cuota), a rate string
 * tipoImpositivo and a lazily created list of DatosAiemRegimenGeneral entries. The setters for
 * code, base, rate and quota fire property-change events named by Campos, and only when the value
 * changes. setDescripcion and the copy and reset methods assign fields directly without events.
 * The rate string may carry a unit after a space; getTipoImpositivoSinUnidad strips it before
 * getBaseCuota packages base, bare rate and quota.
 */
package org.bravanor.ext.pa.mod455.logica.dto;

import com.jgoodies.binding.beans.Model;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.StringUtils;
import org.apache.log4j.Logger;
import org.bravanor.ext.pa.tributos.logica.dto.BaseCuota;
import org.bravanor.ext.pa.tributos.logica.dto.DatosAiemRegimenGeneral;

public class PosicionEstadisticaRegimenGeneral extends Model {
	private static final long serialVersionUID = 1L;

	/**
	 * Supplies the property names used in events and logs; all constants use the one-argument
	 * constructor, so tamano and formato are null.
	 */
	public enum Campos {
		CODIGO_POSICION_ESTADISTICA("codigoPosicionEstadistica"),
		DESCRIPCION("descripcion"),
		BASE_IMPONIBLE("baseImponible"),
		TIPO_IMPOSITIVO("tipoImpositivo"),
		UNIDAD_TIPO_IMPOSITIVO("unidadTipoImpositivo"),
		CUOTA("cuota");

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

	// Para logging
	private static Logger log = Logger
			.getLogger(PosicionEstadisticaRegimenGeneral.class);

	// Datos

	private String codigoPosicionEstadistica;
	
	private String descripcion;
	
	private BigDecimal baseImponible;

	private String tipoImpositivo;

	private BigDecimal cuota;
	
	private List<DatosAiemRegimenGeneral> datosAiemRegimenGeneral;
	

	/**
	 * Sets the code and rate to empty strings and the amounts and list to null without events;
	 * descripcion is left as it was.
	 */
	public void inicializa() {
		this.codigoPosicionEstadistica = "";
		this.baseImponible = null;
		this.tipoImpositivo = "";
		this.cuota = null;
		
		this.datosAiemRegimenGeneral = null;
	}

	public String getCodigoPosicionEstadistica() {
		return codigoPosicionEstadistica;
	}

	public void setCodigoPosicionEstadistica(String codigoPosicionEstadistica) {
		String anterior = this.codigoPosicionEstadistica;
		String nuevo = codigoPosicionEstadistica;

		// StringUtils.equals treats two nulls as equal, so null over null fires nothing, while ""
		// over null does fire.
		if (!StringUtils.equals(anterior, nuevo)) {
			this.codigoPosicionEstadistica = nuevo;
			log.debug(new StringBuilder("[ref=").append(this.hashCode())
					.append(", campo = ").append(Campos.CODIGO_POSICION_ESTADISTICA.nombre)
					.append(", anterior='").append(anterior).append("', nuevo='")
					.append(nuevo).append("']")
					.toString());
			firePropertyChange(Campos.CODIGO_POSICION_ESTADISTICA.nombre, anterior, nuevo);
		}
	}

	public Number getBaseImponible() {
		return baseImponible;
	}

	public void setBaseImponible(Number baseImponible) {
		BigDecimal anterior = this.baseImponible;

		// new BigDecimal(double) keeps the double's binary error, so 1.005 rounds to 1.00; NaN or
		// infinity throws NumberFormatException.
		BigDecimal nuevo = baseImponible == null ? null : new BigDecimal(
				baseImponible.doubleValue());

		if (nuevo != null) {
			nuevo = nuevo.setScale(2, RoundingMode.HALF_UP);
		}

		if (anterior == null && nuevo != null || anterior != null
				&& nuevo == null || anterior != null && nuevo != null
				&& !anterior.equals(nuevo)) {
			// Un valor cero se guarda como vacío
			if (nuevo != null
					&& nuevo.doubleValue() == new Double(0.00).doubleValue()) {
				// Unlike cuota, a base that rounds to 0.00 is stored as null, e.g. 0.004 leaves
				// null. Setting the same value again fires nothing.
				nuevo = null;
			}

			this.baseImponible = nuevo;

			log.debug(new StringBuilder("[ref=").append(this.hashCode())
					.append(", campo = ").append(Campos.BASE_IMPONIBLE.nombre)
					.append(", anterior='").append(anterior).append("', nuevo='")
					.append(nuevo).append("']")
					.toString());

			firePropertyChange(Campos.BASE_IMPONIBLE.nombre, anterior, nuevo);
		}
	}

	public String getTipoImpositivo() {
		return tipoImpositivo;
	}
	
	/**
	 * Returns the text before the first space, e.g. "3.5 %" gives "3.5"; text without spaces comes
	 * back whole, and null or "" is returned unchanged. A leading space gives "", since split
	 * keeps the empty first token.
	 */
	public String getTipoImpositivoSinUnidad() {
		if(StringUtils.isNotEmpty(tipoImpositivo)) {
			String[] cadenasTipoImpositivo = tipoImpositivo.split(" ");
			return cadenasTipoImpositivo[0];
		}
		return tipoImpositivo;
	}

	public void setTipoImpositivo(String tipoImpositivo) {
		String anterior = this.tipoImpositivo;
		String nuevo = tipoImpositivo;

		if (!StringUtils.equals(anterior, nuevo)) {
			this.tipoImpositivo = nuevo;
			log.debug(new StringBuilder("[ref=").append(this.hashCode())
					.append(", campo = ").append(Campos.TIPO_IMPOSITIVO.nombre)
					.append(", anterior='").append(anterior).append("', nuevo='")
					.append(nuevo).append("']")
					.toString());
			firePropertyChange(Campos.TIPO_IMPOSITIVO.nombre, anterior, nuevo);
			
		}
	}

	public Number getCuota() {
		return cuota;
	}

	/**
	 * Rounds like setBaseImponible but keeps zero: setCuota(0) over null stores 0.00 and fires
	 * null to 0.00.
	 */
	public void setCuota(Number cuota) {
		BigDecimal anterior = this.cuota;

		BigDecimal nuevo = cuota == null ? null : new BigDecimal(cuota
				.doubleValue());

		if (nuevo != null) {
			nuevo = nuevo.setScale(2, RoundingMode.HALF_UP);
		}

		if (anterior == null && nuevo != null || anterior != null
				&& nuevo == null || anterior != null && nuevo != null
				&& !anterior.equals(nuevo)) {

			this.cuota = nuevo;
			log.debug(new StringBuilder("[ref=")
					.append(this.hashCode()).append(", campo = ").append(Campos.CUOTA.nombre)
					.append(", anterior='").append(anterior).append("', nuevo='")
					.append(nuevo).append("']")
					.toString());
			firePropertyChange(Campos.CUOTA.nombre, anterior, nuevo);
		}
	}

	public String getDescripcion() {
		return descripcion;
	}

	/**
	 * Plain assignment with no change check, log or property-change event.
	 */
	public void setDescripcion(String descripcion) {
		this.descripcion = descripcion;
	}
	
	/**
	 * True only when the argument is non-null, the list has entries and List.remove finds an equal
	 * element; hayDatosRegimenGeneral runs first and creates the list through the getter, so the
	 * field is non-null when remove is called.
	 */
	public boolean eliminaDatosRegimenGeneral(DatosAiemRegimenGeneral datosRegimenGeneral) {
		if(datosRegimenGeneral != null && hayDatosRegimenGeneral()) {
			if(datosAiemRegimenGeneral.remove(datosRegimenGeneral)) {
				return true;
			}
			return false;
		}
		return false;
	}
	
	public boolean hayDatosRegimenGeneral() {
		if(getDatosAiemRegimenGeneral() != null && getDatosAiemRegimenGeneral().size() > 0) {
			return true;
		}
		return false;
	}

	/**
	 * Returns the live list, so callers that add or remove entries change this object directly.
	 */
	public List<DatosAiemRegimenGeneral> getDatosAiemRegimenGeneral() {
		if(datosAiemRegimenGeneral == null) {
			datosAiemRegimenGeneral = new ArrayList<DatosAiemRegimenGeneral>();
		} 
		return datosAiemRegimenGeneral;
	}
	
	/*
	 * COPIA
	 */

	public void copia(PosicionEstadisticaRegimenGeneral posicionEstadistica) {
		// Strings and BigDecimals are immutable, so sharing them between the two objects suffices;
		// only the list gets per-entry copies.
		if (posicionEstadistica != null) {
			posicionEstadistica.codigoPosicionEstadistica = this.codigoPosicionEstadistica;
			posicionEstadistica.descripcion = this.descripcion;
			posicionEstadistica.baseImponible = this.baseImponible;
			posicionEstadistica.tipoImpositivo = this.tipoImpositivo;
			posicionEstadistica.cuota = this.cuota;
			
			copiaDatosRegimenGeneral(posicionEstadistica);
		}
	}
	
	public void copiaDatosRegimenGeneral(PosicionEstadisticaRegimenGeneral posicionEstadistica) {
		// When this list is null the target's list is left untouched, so copying into an object
		// that already has entries keeps them. A null entry here makes rg.clonar() throw
		// NullPointerException.
		if(this.datosAiemRegimenGeneral != null) {
			posicionEstadistica.datosAiemRegimenGeneral = new ArrayList<DatosAiemRegimenGeneral>();
			for(DatosAiemRegimenGeneral rg : datosAiemRegimenGeneral) {
				posicionEstadistica.datosAiemRegimenGeneral.add(rg.clonar());
			}
		} else {
			return;
		}	
	}

	public PosicionEstadisticaRegimenGeneral clonar() {
		PosicionEstadisticaRegimenGeneral posicionEstadistica = new PosicionEstadisticaRegimenGeneral();
		copia(posicionEstadistica);
		return posicionEstadistica;
	}

	/*
	 * OTROS
	 */
	public void limpiaDatosRegimenGeneral() {
		// Delegates to inicializa, so descripcion survives and no events fire.
		inicializa();
	}

	public BaseCuota getBaseCuota() {
		// Passes the rate without its unit, so "3.5 %" reaches BaseCuota as "3.5".
		return new BaseCuota(baseImponible, getTipoImpositivoSinUnidad(), cuota);
	}

	@Override
	public String toString() {
		String nombre = "";

		if (codigoPosicionEstadistica == null) {
			nombre = "";
		} else {
			nombre = codigoPosicionEstadistica;
		}

		return nombre;
	}
	
	public boolean isTipoImpositivoPorcentaje() {
		// Looks only at the first entry; an empty list makes get(0) throw
		// IndexOutOfBoundsException, so callers should first check hayDatosRegimenGeneral.
		return StringUtils.equals("%", getDatosAiemRegimenGeneral().get(0).getDescripcionUnidad());
	}

	public int getNumeroTiposDiferentes() {
		int i = 0;
		// Reads through the getter, so a missing list is created empty and gives 0.
		// Entries with a null tipo are counted.
		for(DatosAiemRegimenGeneral darg : getDatosAiemRegimenGeneral()) {
			// Each entry whose tipo is not "00000" adds one, even when tipos repeat, so tipos
			// "00000", "7", "7" give 2.
			if(!StringUtils.equals(darg.getTipo(), "00000")) {
				i++;
			}
		}
		return i;
	}
}
