/*
 * Holds an asset addition of one TipoAdicionBienes kind together with an ITP/AJD amount, stored at
 * two decimals and announced through property change events. The kind is set by the constructor
 * and otherwise written only by copia. The amount setter converts any Number to BigDecimal before
 * comparing. clonar passes the kind to a new instance, and copia then copies both fields directly,
 * without events.
 */
package org.bravanor.ext.pa.sucesiones.comun.logica.dto;

import com.jgoodies.binding.beans.Model;

import java.math.BigDecimal;
import java.math.RoundingMode;

import org.apache.cxf.common.util.StringUtils;
import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class AdicionBienes extends Model {

	private Logger log = LogManager.getLogger(AdicionBienes.class);
	
	public enum TipoAdicionBienes {
		CAUDAL_HEREDITARIO,
		INDIVIDUAL,
		;
		
	    public String value() {
	        return name();
	    }
	    public static TipoAdicionBienes fromValue(String v) {
	    	// Null or empty text yields null instead of an exception; any other unknown name still
	    	// makes valueOf throw IllegalArgumentException.
	    	return (StringUtils.isEmpty(v) ? null : valueOf(v));
	    }
	}

	public enum Campos {

		IMPORTE_ITP_AJD ("importeITPyAJD"),
		;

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
	
	private TipoAdicionBienes tipoAdicionBienes;
	private BigDecimal importeITPyAJD;
	
	public AdicionBienes(TipoAdicionBienes tipoAdicionBienes) {
		this.tipoAdicionBienes = tipoAdicionBienes;
	}

	public TipoAdicionBienes getTipoAdicionBienes() {
		return tipoAdicionBienes;
	}

	/**
	 * A null kind makes both this check and isAdicionBienesCaudalHereditario return false.
	 */
	public boolean isAdicionBienesIndividual() {
		return (tipoAdicionBienes != null ? TipoAdicionBienes.INDIVIDUAL.value().equals(tipoAdicionBienes.value()) : false);
	}

	public boolean isAdicionBienesCaudalHereditario() {
		return (tipoAdicionBienes != null ? TipoAdicionBienes.CAUDAL_HEREDITARIO.value().equals(tipoAdicionBienes.value()) : false);
	}

	public Number getImporteITPyAJD() {
		return importeITPyAJD;
	}

	public void setImporteITPyAJD(Number importeITPyAJD) {
		BigDecimal anterior = this.importeITPyAJD;
		// Going through doubleValue gives the double's binary value; scaling to 2 with HALF_UP
		// then rounds it, so 1.125 becomes 1.13.
		BigDecimal nuevo = (importeITPyAJD == null ? null : new BigDecimal(importeITPyAJD.doubleValue()));
		if (nuevo != null)
			nuevo = nuevo.setScale(2, RoundingMode.HALF_UP);
		if (((anterior == null && nuevo != null) || (anterior != null && nuevo == null)
				|| (anterior != null && nuevo != null && !anterior.equals(nuevo)))) {
			this.importeITPyAJD = nuevo;
			getLog().debug("[ref=" + hashCode() + ", campo = " + Campos.IMPORTE_ITP_AJD.nombre + ", anterior='" + anterior + "', nuevo='" + nuevo + "']");
			firePropertyChange(Campos.IMPORTE_ITP_AJD.nombre, anterior, nuevo);
		} else if ((anterior != null && nuevo != null && anterior.equals(nuevo))
				|| (anterior == null && nuevo != null && nuevo.compareTo(BigDecimal.ZERO) == 0)) {
			// Reached when the same non-null amount is set again. The event is re-sent with null
			// as the old value, because the property change support drops events whose old and new
			// values are equal and non-null. Null over null fires nothing.
			firePropertyChange(Campos.IMPORTE_ITP_AJD.nombre, null, nuevo);
		}
	}

	public AdicionBienes clonar() {
		AdicionBienes adicionBienes = new AdicionBienes(getTipoAdicionBienes());
		copia(adicionBienes);
		return adicionBienes;
	}

	public void copia(AdicionBienes adicionBienes) {
		if (adicionBienes != null) {
			adicionBienes.tipoAdicionBienes = getTipoAdicionBienes();
			adicionBienes.importeITPyAJD = (BigDecimal) getImporteITPyAJD();
		}
	}

	/**
	 * Clears only the amount, keeps the kind, and fires no event.
	 */
	public void inicializa() {
		importeITPyAJD = null;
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
