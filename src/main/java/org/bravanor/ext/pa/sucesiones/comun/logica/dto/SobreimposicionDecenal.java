/*
 * Holds the date of an earlier transmission as text and an amount as a JGoodies bound bean. Its
 * setters follow a change-check, debug-log and property-change pattern, using the Campos names as
 * event names. haySobreimposicionDecenal decides whether either field was entered. clonar, copia
 * and inicializa write fields directly and fire no events.
 */
package org.bravanor.ext.pa.sucesiones.comun.logica.dto;

import com.jgoodies.binding.beans.Model;

import java.math.BigDecimal;
import java.math.RoundingMode;

import org.apache.commons.lang.StringUtils;
import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.bravanor.ext.pa.tributos.utils.PAUtils;

public class SobreimposicionDecenal extends Model {

	private static final long serialVersionUID = 1L;

	/**
	 * A static logger shared by all instances, so it cannot be replaced per object.
	 */
	private static Logger log = LogManager.getLogger( SobreimposicionDecenal.class );

	public enum Campos {

		/**
		 * Only FECHA_TRANSMISION_ANTERIOR carries a tamano, 10, the length of a DD/MM/YYYY date;
		 * formato stays null for both constants.
		 */
		FECHA_TRANSMISION_ANTERIOR( "fechaTransmisionAnterior", 10 ),
		IMPUESTO_SATISFECHO( "impuestoSatisfecho" );

		public final String nombre;

		public final String formato;

		public final Integer tamano;

		Campos(final String nombre) {
			this( nombre, null );
		}

		Campos(final String nombre, final Integer tamano) {
			this( nombre, tamano, null );
		}

		Campos(final String nombre, final Integer tamano, final String formato) {
			this.nombre = nombre;
			this.tamano = tamano;
			this.formato = formato;
		}

	}

	private String fechaTransmisionAnterior; // DD/MM/YYYY

	private BigDecimal impuestoSatisfecho;

	public SobreimposicionDecenal() {
		this( null, null );
	}

	/**
	 * Assigns directly, so an amount passed here keeps the caller's scale instead of being rounded
	 * to 2 as setImpuestoSatisfecho does.
	 */
	public SobreimposicionDecenal(String fechaTransmisionAnterior, BigDecimal impuestoSatisfecho) {
		this.fechaTransmisionAnterior = fechaTransmisionAnterior;
		this.impuestoSatisfecho = impuestoSatisfecho;
	}

	/**
	 * Devuelve true si hay al menos un campo relleno.
	 */
	public boolean haySobreimposicionDecenal() {
		// An empty or null date, or the literal __/__/____, counts as not entered, while any
		// non-null amount, zero included, gives true: date "" with 0.00 gives true, and date ""
		// with null gives false.
		return StringUtils.isNotEmpty( fechaTransmisionAnterior ) && !"__/__/____".equals( fechaTransmisionAnterior )
				|| getImpuestoSatisfecho() != null;
	}

	/**
	 * @return the fechaTransmisionAnterior
	 */
	public String getFechaTransmisionAnterior() {
		return fechaTransmisionAnterior;
	}

	/**
	 * @param fechaTransmisionAnterior the fechaTransmisionAnterior to set
	 */
	public void setFechaTransmisionAnterior(final String fechaTransmisionAnterior) {
		final String anterior = this.fechaTransmisionAnterior;
		final String nuevo = fechaTransmisionAnterior;

		// The change is also dropped when PAUtils.isSetMascaraFecha returns true for the old/new
		// pair, so neither the field nor the listeners see it.
		if (!StringUtils.equals( anterior, nuevo ) && !PAUtils.isSetMascaraFecha( anterior, nuevo )) {
			this.fechaTransmisionAnterior = fechaTransmisionAnterior;
			log.debug(
					"[ref=" + hashCode() + ", campo = " + Campos.FECHA_TRANSMISION_ANTERIOR.nombre + ", anterior='"
							+ anterior + "', nuevo='" + nuevo + "']" );
			firePropertyChange( Campos.FECHA_TRANSMISION_ANTERIOR.nombre, anterior, nuevo );
		}
	}

	/**
	 * @return the impuestoSatisfecho
	 */
	public Number getImpuestoSatisfecho() {
		return impuestoSatisfecho;
	}

	/**
	 * @param impuestoSatisfecho the impuestoSatisfecho to set
	 */
	public void setImpuestoSatisfecho(final Number impuestoSatisfecho) {
		BigDecimal anterior = this.impuestoSatisfecho;
		// The amount is taken in the decimal form of its double and is rounded to scale 2, HALF_UP.
		// For example, 100 is stored as 100.00 and 1.005 as 1.01.
		BigDecimal nuevo = impuestoSatisfecho == null ? null : BigDecimal.valueOf( impuestoSatisfecho.doubleValue() );

		if (nuevo != null) {
			nuevo = nuevo.setScale( 2, RoundingMode.HALF_UP );
		}

		// Actualizamos el valor si ha cambiado
		if (anterior == null && nuevo != null || anterior != null && nuevo == null
				|| anterior != null && nuevo != null && !anterior.equals( nuevo )) {

			this.impuestoSatisfecho = nuevo;
			log.debug(
					"[ref=" + hashCode() + ", campo = " + Campos.IMPUESTO_SATISFECHO.nombre + ", anterior='" + anterior
							+ "', nuevo='" + nuevo + "']" );
			firePropertyChange( Campos.IMPUESTO_SATISFECHO.nombre, anterior, nuevo );

		} else // Forzamos el evento aunque el valor no haya cambiado
			if (anterior != null && nuevo != null && anterior.equals( nuevo ) || anterior == null && nuevo != null
					&& nuevo.compareTo( BigDecimal.ZERO ) == 0) {
				// An equal amount set again still fires, with null as the old value, so the event
				// is not discarded as a no-change.
				firePropertyChange( Campos.IMPUESTO_SATISFECHO.nombre, null, nuevo );
			}
	}

	public SobreimposicionDecenal clonar() {
		SobreimposicionDecenal nuevaSobreimposicion = new SobreimposicionDecenal();
		copia( nuevaSobreimposicion );
		return nuevaSobreimposicion;
	}

	public void copia(final SobreimposicionDecenal nueva) {
		if (nueva != null) {
			// The date gets a new String and the BigDecimal reference is shared; the target's
			// setters are bypassed, so none of its listeners hear the change.
			nueva.fechaTransmisionAnterior = getFechaTransmisionAnterior() == null ? null
					: new String( getFechaTransmisionAnterior() );
			nueva.impuestoSatisfecho = (BigDecimal) getImpuestoSatisfecho();
		}
	}

	public void inicializa() {
		// Resets without events; the empty date then counts as not entered in
		// haySobreimposicionDecenal.
		fechaTransmisionAnterior = "";
		impuestoSatisfecho = null;
	}

	/**
	 * @see java.lang.Object#toString()
	 */
	@Override
	public String toString() {
		// A null amount prints as 0.0, so this output does not tell null apart from zero.
		return "SobreimposicionDecenal [" + "fechaTransmisionAnterior= "
				+ fechaTransmisionAnterior
				+ ", impuestoSatisfecho= "
				+ (impuestoSatisfecho == null ? BigDecimal.ZERO : impuestoSatisfecho).doubleValue()
				+ "]";
	}
}
