/*
 * Holds a property record (type U or R, address, polygon, parcel, place name, area and activity)
 * as a JGoodies bean whose setters fire property-change events. Each setter compares the old and
 * new values, writes a debug log line and notifies listeners. The event name comes from the
 * matching Campos constant. The area is rounded to four decimals and is re-announced even when it
 * is unchanged. clonar, copia and inicializa write fields directly, so they raise no events.
 */
package org.bravanor.ext.pa.sucesiones.comun.logica.dto;

import com.jgoodies.binding.beans.Model;

import java.math.BigDecimal;
import java.math.RoundingMode;

import org.apache.commons.lang.StringUtils;
import org.apache.log4j.Logger;
import org.bravanor.ext.pa.tributos.logica.dto.Direccion;

public class Inmueble extends Model {

	private static final long serialVersionUID = 1L;

	/**
	 * Each constant's nombre is the property name passed to firePropertyChange. tamano and formato
	 * are set only for POLIGONO, PARCELA and NOMBRE_PARAJE; for the others they are null.
	 */
	public enum Campos {
		DIRECCION("direccion"),
		SUPERFICIE("superficie"),
		POLIGONO("poligono", 3, "[0-9]+$"),
		PARCELA("parcela", 5, "[0-9]+$"),
		NOMBRE_PARAJE("nombreParaje", 20,"[0-9A-ZÑ ,.-]+$"),	
		ACTIVIDAD_AFECTO("actividadAfecto");
		
		public final String nombre;
		public final String formato;
		public final Integer tamano;
		
		/**
		 * Delegates down the chain, leaving size and format null.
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
	
	public enum TipoInmueble {
		U, // Urbano
		R; // Rústico

		public String value() {
			return name();
		}

		/**
		 * Null or empty text yields null. Any other text goes to valueOf, which accepts only "U"
		 * or "R" (case-sensitive) and otherwise throws IllegalArgumentException.
		 */
		public static TipoInmueble fromValue(final String v) {
			return StringUtils.isEmpty(v) ? null : valueOf(v);
		}

		/**
		 * This overloads rather than overrides Object.equals. It compares constant names and
		 * returns false for null.
		 */
		public boolean equals(final TipoInmueble ti) {
			return ti != null ? value().equals(ti.value()) : false;
		}
	}
	
	/**
	 * Debug lines include hashCode so that messages from different instances can be told apart.
	 */
	private static Logger log = Logger.getLogger(Inmueble.class);
	
	private Direccion direccion;
	private String poligono;
	private String parcela;
	private String nombreParaje;
	private String actividadAfecto;
	private TipoInmueble tipoInmueble;
	private BigDecimal superficie;
	
	/**
	 * Leaves every field but the type null; the address is created lazily by getDireccion.
	 */
	public Inmueble(final TipoInmueble tipoInmueble) {
		this(tipoInmueble, null, null, null, null, null, null);
	}
	
	public Inmueble(final TipoInmueble tipoInmueble, final Direccion direccion, 
			final String poligono, final String parcela, final String nombreParaje,
			final BigDecimal superficie, final String actividadAfecto) {
		
		this.tipoInmueble = tipoInmueble;
	    this.direccion = direccion;
	    this.poligono = poligono;
	    this.parcela = parcela;
	    this.nombreParaje = nombreParaje;
	    this.superficie = superficie;
	    this.actividadAfecto = actividadAfecto;
	    
	}
	
	/**
	 * Retorna si este inmueble es urbano.
	 * 
	 * @return true si este inmueble es urbano, false en caso contrario.
	 */
	public boolean isInmuebleUrbano() {
		// Calling on the constant with the field as argument selects the null-tolerant overload,
		// so an unset type gives false instead of throwing.
		return TipoInmueble.U.equals(this.tipoInmueble);
	}

	/**
	 * Retorna si este inmueble es rústico.
	 * 
	 * @return true si este inmueble es rústico, false en caso contrario.
	 */	
	public boolean isInmuebleRustico() {
		return TipoInmueble.R.equals(this.tipoInmueble);
	}

	public TipoInmueble getTipoInmueble() {
		return tipoInmueble;
	}

	/**
	 * Creates an empty Direccion on first access, so callers, copia and inicializa never receive
	 * null.
	 */
	public Direccion getDireccion() {
		if (this.direccion == null) {
			this.direccion = new Direccion();
		}	
		return direccion;
	}

	public void setDireccion(final Direccion direccion) {
		this.direccion = direccion;
	}

	public String getPoligono() {
		return poligono;
	}

	public void setPoligono(final String poligono) {
		final String anterior = this.poligono;
		final String nuevo = poligono;
		// StringUtils.equals is null-safe, so null-to-null or identical text fires no event.
		if (!StringUtils.equals(anterior, nuevo)) {
			this.poligono = poligono;
			log.debug("[ref=" + this.hashCode() 
					+ ", campo = " + Campos.POLIGONO.nombre 
					+ ", anterior='" + anterior 
					+ "', nuevo='" + nuevo + "']");
			firePropertyChange(Campos.POLIGONO.nombre, anterior, nuevo);
		}
	}

	public String getParcela() {
		return parcela;
	}

	public void setParcela(final String parcela) {
		final String anterior = this.parcela;
		final String nuevo = parcela;
		if (!StringUtils.equals(anterior, nuevo)) {
			this.parcela = parcela;
			log.debug("[ref=" + this.hashCode() 
					+ ", campo = " + Campos.PARCELA.nombre 
					+ ", anterior='" + anterior 
					+ "', nuevo='" + nuevo + "']");
			firePropertyChange(Campos.PARCELA.nombre, anterior, nuevo);
		}
	}

	public String getNombreParaje() {
		return nombreParaje;
	}

	public void setNombreParaje(final String nombreParaje) {
		final String anterior = this.nombreParaje;
		final String nuevo = nombreParaje;
		if (!StringUtils.equals(anterior, nuevo)) {
			this.nombreParaje = nombreParaje;
			log.debug("[ref=" + this.hashCode() 
					+ ", campo = " + Campos.NOMBRE_PARAJE.nombre 
					+ ", anterior='" + anterior 
					+ "', nuevo='" + nuevo + "']");
			firePropertyChange(Campos.NOMBRE_PARAJE.nombre, anterior, nuevo);
		}
	}

	public Number getSuperficie() {
		return superficie;
	}

	public void setSuperficie(final Number superficie) {
		final BigDecimal anterior = this.superficie;
		// new BigDecimal(double) keeps the full binary expansion, so 0.1 becomes
		// 0.1000000000000000055…; setScale(4, HALF_UP) reduces it to 0.1000. Likewise 12.34567
		// becomes 12.3457.
		BigDecimal nuevo = superficie == null ? null : new BigDecimal(superficie.doubleValue());
		if (nuevo != null) {
			nuevo = nuevo.setScale(4, RoundingMode.HALF_UP);
		}
		// BigDecimal.equals also compares scale. A value given unscaled through the constructor,
		// such as 2.5, therefore differs from 2.5000 here and fires an event.
		if (anterior == null && nuevo != null || 
				anterior != null && nuevo == null || 
					(anterior != null && nuevo != null && !anterior.equals(nuevo))) {
			this.superficie = nuevo;
			log.debug("[ref=" + this.hashCode() 
					+ ", campo = " + Campos.SUPERFICIE.nombre 
					+ ", anterior='" + anterior 
					+ "', nuevo='" + nuevo + "']");
			firePropertyChange(Campos.SUPERFICIE.nombre, anterior, nuevo);			
		}
		else if ((anterior != null && nuevo != null && anterior.equals(nuevo))
				||(anterior == null && nuevo != null && nuevo.compareTo(BigDecimal.ZERO) == 0)){
			 // Se notifica de nuevo aunque el valor no haya cambiado
			firePropertyChange(Campos.SUPERFICIE.nombre, null, nuevo);
		}
	}

	public String getActividadAfecto() {
		return actividadAfecto;
	}

	public void setActividadAfecto(final String actividadAfecto) {
		final String anterior = this.actividadAfecto;
		final String nuevo = actividadAfecto;
		if (!StringUtils.equals(anterior, nuevo)) {
			this.actividadAfecto = actividadAfecto;
			log.debug("[ref=" + this.hashCode() 
					+ ", campo = " + Campos.ACTIVIDAD_AFECTO.nombre 
					+ ", anterior='" + anterior 
					+ "', nuevo='" + nuevo + "']");
			firePropertyChange(Campos.ACTIVIDAD_AFECTO.nombre, anterior, nuevo);
		}
	}

	/**
	 * The constructor fixes the type, and copia then overwrites every field.
	 */
	public Inmueble clonar() {
		final Inmueble inmueble = new Inmueble(this.getTipoInmueble());
		copia(inmueble);
		return inmueble;
	}	
	
	/**
	 * Writes straight into the target's fields, so the target's listeners get no events. The area
	 * BigDecimal is shared, while the address is cloned. A null source address is first replaced
	 * by an empty one through getDireccion. A null target is ignored.
	 */
	public void copia(final Inmueble inmueble) {
		if (inmueble != null) {
			inmueble.tipoInmueble = this.getTipoInmueble();
			inmueble.poligono = this.getPoligono();
			inmueble.parcela = this.getParcela();
			inmueble.nombreParaje = this.getNombreParaje();
			inmueble.actividadAfecto = this.getActividadAfecto();
			inmueble.superficie = (BigDecimal) this.getSuperficie();
			inmueble.direccion = this.getDireccion().clonar();
		}
	}
	
	/**
	 * Keeps tipoInmueble. Strings become empty rather than null, and the area becomes null, all
	 * without events.
	 */
	public void inicializa() {
		this.getDireccion().inicializa();
		this.nombreParaje = "";
		this.parcela = "";
		this.poligono = "";
		this.superficie = null;
		this.actividadAfecto = "";
	}
	
	/**
	 * Includes only the type, activity and area; the address and cadastral fields are left out.
	 */
	@Override
	public String toString() {
		final StringBuffer buffer = new StringBuffer();
		buffer.append("Inmueble [");
		buffer.append("tipoInmueble= ");
		buffer.append(this.getTipoInmueble() == null ? null : this.getTipoInmueble().value());
		buffer.append(", actividadAfecto= ");
		buffer.append(this.getActividadAfecto());
		buffer.append(", superficie= ");
		buffer.append(this.getSuperficie());
		buffer.append("]");
		return buffer.toString();
	}
}
