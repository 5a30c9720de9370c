/*
 * Holds the data of one property, urban or rural, as a bindable bean. Each property setter other
 * than setDireccion and setLog compares the new value with the stored one. On a change it writes a
 * debug line and fires a property change event named after the matching Campos entry.
 * setSuperficie also rounds the area to four decimals before comparing, and re-fires an event when
 * the value is unchanged. getDireccion creates an empty Direccion on first read, which copia and
 * inicializa both rely on, while clonar and copia write fields straight into another instance, so
 * the target raises no events.
 */
package org.bravanor.ext.pa.sucesiones.comun.logica.dto;

import com.jgoodies.binding.beans.Model;

import java.math.BigDecimal;
import java.math.RoundingMode;

import org.apache.commons.lang.StringUtils;
import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.bravanor.ext.pa.tributos.logica.dto.Direccion;

/**
 * VO que recoge todos los datos relativos a un inmueble de las liquidaciones por donación o sucesiones.
 */
public class Inmueble extends Model 
{	
	private static final long serialVersionUID = 1L;

	//-------------------------------------------------------------------
	// Logger
	//-------------------------------------------------------------------
	private Logger log = LogManager.getLogger(Inmueble.class);

	//-------------------------------------------------------------------
	// Propiedades basicas
	//-------------------------------------------------------------------
	private Direccion direccion;
	private String poligono;
	private String parcela;
	private String nombreParaje;
	private String actividadAfecto;
	/**
	 * Set only by the constructors and by copia on a target instance; there is no setter, so the
	 * type does not change through the bean properties.
	 */
	private TipoInmueble tipoInmueble;
	private BigDecimal superficie;

	
	//-------------------------------------------------------------------
	// Tipos de inmueble (U=Urbano, R=Rustico)
	//-------------------------------------------------------------------
	public static enum TipoInmueble 
	{ 
		U, R;
		
		public String value() 
		{ 
			return name(); 
		}
		public static TipoInmueble fromValue(String v) 
		{ 
			// Null or empty text maps to null; any other text goes to valueOf, which throws
			// IllegalArgumentException for a name other than U or R, e.g. "u" or "X".
			return StringUtils.isEmpty(v) ? null : valueOf(v); 
		}
		/**
		 * Overload chosen at compile time when the argument is typed as TipoInmueble; it compares
		 * names and gives false for null.
		 */
		public boolean equals(TipoInmueble ti)
		{
			return ti != null ? value().equals(ti.value()) : false;  
		}	
	}
	
	//-------------------------------------------------------------------
	// Enumerado de nombres y formatos de campos
	//-------------------------------------------------------------------

	public static enum Campos 
	{ 
		DIRECCION ("direccion"), 
		SUPERFICIE ("superficie"), 
		POLIGONO ("poligono", 3, "[0-9]+$"),
		PARCELA ("parcela", 5, "[0-9]+$"),
		NOMBRE_PARAJE ("nombreParaje", 20, "[0-9A-ZÑ ,.-]+$"),
		ACTIVIDAD_AFECTO ("actividadAfecto");
				
		/**
		 * nombre is the property name used in events and log lines; tamano and formato hold the
		 * size and regular expression given for the field, and both stay null for entries built
		 * through the shorter constructors, e.g. DIRECCION, SUPERFICIE and ACTIVIDAD_AFECTO.
		 */
		public final String nombre;
		public final String formato;
		public final Integer tamano;

		Campos(String nombre) 
		{ 
			this(nombre, null); 
		}		
		Campos(String nombre, Integer tamano) 
		{ 
			this(nombre, tamano, null); 
		}		
		Campos(String nombre, Integer tamano, String formato)
		{ 
			this.nombre = nombre;
			this.tamano = tamano;
			this.formato = formato;
		};
	}

	//-------------------------------------------------------------------
	// Constructor
	//-------------------------------------------------------------------
	/**
	* Inicializa el inmueble en función del tipo que especifiquemos
	*/
	public Inmueble(TipoInmueble tipoInmueble) 
	{		
		// Delegates with every other field null, so a new instance has no area and no text values
		// until the setters or inicializa fill them; the address is created later by getDireccion.
		this(tipoInmueble, null, null, null, null, null, null);		
	}	
	public Inmueble(TipoInmueble tipoInmueble, Direccion direccion, String poligono, String parcela, String nombreParaje, BigDecimal superficie, String actividadAfecto) 
	{	
		this.tipoInmueble = tipoInmueble;
		this.direccion = direccion;
		this.poligono = poligono;
		this.parcela = parcela;
		this.nombreParaje = nombreParaje;
		this.superficie = superficie;
		this.actividadAfecto = actividadAfecto;
	}
	
	
	public boolean isInmuebleUrbano()
	{
		// Gives false when the type is null, because the overloaded equals handles a null
		// argument.
		return TipoInmueble.U.equals(this.tipoInmueble);
	}
	public boolean isInmuebleRustico()
	{
		return TipoInmueble.R.equals(this.tipoInmueble);
	}
	
	//-------------------------------------------------------------------
	// Metodos GET / SET
	//-------------------------------------------------------------------

	/**
	 * Devuelve el tipo de inmueble (Rustico/Urbano)
	 */
	public TipoInmueble getTipoInmueble() 
	{
		return tipoInmueble;
	}

	/**
	 * Dirección del inmueble.
	 * @return La dirección del inmueble.
	 */
	public Direccion getDireccion() 
	{
		// Lazy creation stores the new Direccion, so this getter does not return null and callers
		// may edit the returned object in place.
		if (direccion == null) 
			direccion = new Direccion();
		return direccion;
	}

	public void setDireccion(Direccion direccion) 
	{
		this.direccion = direccion;
	}
	
	// Polígono
	public String getPoligono() 
	{
		return poligono;
	}
	public void setPoligono(String poligono) 
	{
		final String anterior = this.poligono;
		final String nuevo = poligono;
		// StringUtils.equals treats two nulls as equal, so setting null over null, or the same
		// text again, neither logs nor fires an event; switching between null and empty text does
		// fire.
		if (!StringUtils.equals(anterior,nuevo))
		{
			this.poligono = poligono;
			getLog().debug("[ref=" + this.hashCode() + ", " +
							"campo = " + Inmueble.Campos.POLIGONO.nombre + ", " +
							"anterior='" + anterior + "', " +
							"nuevo='" + nuevo + "'" +
							"]");
			// Fired after the field is written, so listeners reading the getter see the new value.
			firePropertyChange(Inmueble.Campos.POLIGONO.nombre, anterior, nuevo);
		}
	}

	// Parcela
	public String getParcela() 
	{
		return parcela;
	}
	public void setParcela(String parcela) 
	{
		final String anterior = this.parcela;
		final String nuevo = parcela;
		if (!StringUtils.equals(anterior,nuevo))
		{
			this.parcela = parcela;
			getLog().debug("[ref=" + this.hashCode() + ", " +
							"campo = " + Inmueble.Campos.PARCELA.nombre + ", " +
							"anterior='" + anterior + "', " +
							"nuevo='" + nuevo + "'" +
							"]");
			firePropertyChange(Inmueble.Campos.PARCELA.nombre, anterior, nuevo);
		}
	}

	//Nombre del paraje
	public String getNombreParaje() 
	{
		return nombreParaje;
	}
	public void setNombreParaje(String nombreParaje) 
	{
		final String anterior = this.nombreParaje;
		final String nuevo = nombreParaje;
		if (!StringUtils.equals(anterior,nuevo))
		{
			this.nombreParaje = nombreParaje;
			getLog().debug("[ref=" + this.hashCode() + ", " +
							"campo = " + Inmueble.Campos.NOMBRE_PARAJE.nombre + ", " +
							"anterior='" + anterior + "', " +
							"nuevo='" + nuevo + "'" +
							"]");
			firePropertyChange(Inmueble.Campos.NOMBRE_PARAJE.nombre, anterior, nuevo);
		}
	}

	//Superficie
	public Number getSuperficie() 
	{
		return superficie;
	}
	public void setSuperficie(Number superficie) 
	{
		final BigDecimal anterior = this.superficie;
		// The Number passes through its double value and is then cut to four decimals with half-up
		// rounding: 0.1 becomes its exact binary value 0.1000000000000000055... and then 0.1000,
		// and 12.5 becomes 12.5000.
		BigDecimal nuevo = (superficie == null ? null : new BigDecimal(superficie.doubleValue()));
		if (nuevo != null)
			nuevo = nuevo.setScale(4, RoundingMode.HALF_UP);
		
		// Null checks are written out because either side may be null. BigDecimal.equals also
		// compares scale, and the constructors store the area unscaled. An area of 12.5 given to
		// the constructor and later set again to 12.5 therefore counts as a change from 12.5 to
		// 12.5000.
		if ((anterior == null && nuevo != null)
			|| (anterior != null && nuevo == null)
			|| (anterior != null && nuevo != null && !anterior.equals(nuevo)))
		{
			this.superficie = nuevo;
			getLog().debug("[ref=" + this.hashCode() + ", " +
							"campo = " + Inmueble.Campos.SUPERFICIE.nombre + ", " +
							"anterior='" + anterior + "', " +
							"nuevo='" + nuevo + "'" +
							"]");							
			firePropertyChange(Inmueble.Campos.SUPERFICIE.nombre, anterior, nuevo);
		}
		else
		{
			//Disparamos el evento aunque el valor no haya cambiado
			if ((anterior != null && nuevo != null && anterior.equals(nuevo)) ||
					(anterior == null && nuevo != null && nuevo.compareTo(BigDecimal.ZERO) == 0))
				firePropertyChange(Inmueble.Campos.SUPERFICIE.nombre, null, nuevo);
		}
	}

	//Actividad Afecto
	public String getActividadAfecto() 
	{
		return actividadAfecto;
	}
	public void setActividadAfecto(String actividadAfecto) 
	{
		final String anterior = this.actividadAfecto;
		final String nuevo = actividadAfecto;
		if (!StringUtils.equals(anterior,nuevo))
		{
			this.actividadAfecto = actividadAfecto;
			getLog().debug("[ref=" + this.hashCode() + ", " +
							"campo = " + Inmueble.Campos.ACTIVIDAD_AFECTO.nombre + ", " +
							"anterior='" + anterior + "', " +
							"nuevo='" + nuevo + "'" +
							"]");
			firePropertyChange(Inmueble.Campos.ACTIVIDAD_AFECTO.nombre, anterior, nuevo);
		}
	}
	
	
	//-------------------------------------------------------------------
	// Clonación / Inicialización / Copia
	//-------------------------------------------------------------------

	/**
	 * Crea una copia del inmueble
	 */
	public Inmueble clonar() 
	{
		Inmueble inmueble = new Inmueble(this.getTipoInmueble());
		this.copia(inmueble);
		return inmueble;
	}

	/**
	 * Copia los valores en el inmueble indicado
	 * @param inmueble
	 */
	public void copia(Inmueble inmueble) 
	{
		// A null target is ignored without error.
		if (inmueble == null)
			return;
		
		// Fields are written directly rather than through the setters, so the target fires no
		// property change events for the copied values.
		inmueble.tipoInmueble = this.getTipoInmueble();
		
		// Los datos del inmueble
		inmueble.poligono = this.getPoligono();
		inmueble.parcela = this.getParcela();
		inmueble.nombreParaje = this.getNombreParaje();
		inmueble.actividadAfecto = this.getActividadAfecto();
		// The cast holds because getSuperficie returns the BigDecimal field; sharing the instance
		// is harmless since BigDecimal is immutable.
		inmueble.superficie = (BigDecimal) this.getSuperficie();
		// getDireccion creates an empty address on this source when it has none, so clonar is
		// called on a non-null Direccion and the copy gets its own address object.
		inmueble.direccion = this.getDireccion().clonar();
	}
	
	/**
	 * Inicializa los campos de un inmueble con los valores por defecto.
	 */
	public void inicializa()
	{
		// Creates the address first when missing, then resets it; the other fields are reset
		// directly, so no events fire, with text fields becoming empty strings and the area
		// becoming null.
		this.getDireccion().inicializa();
		
		this.nombreParaje = "";
		this.parcela = "";
		this.poligono = "";
		this.superficie = null;
		this.actividadAfecto = "";				
	}

	//-------------------------------------------------------------------
	// toString
	//-------------------------------------------------------------------

	@Override
	public String toString() 
	{
		// Only type, activity and area are printed; the address and the plot fields are left out,
		// and a null type prints as null.
		return "Inmueble " +
				"[tipoInmueble= " + (this.getTipoInmueble() == null ? null : this.getTipoInmueble().value()) + ", " +
				"actividadAfecto= " + this.getActividadAfecto() + ", " +
				"superficie= " + this.getSuperficie() +
				"]";
	}

	// -------------------------------------------------
	// Getters/Setters de propiedades
	// -------------------------------------------------

	public Logger getLog() 
	{
		return log;
	}	
	public void setLog(Logger log) 
	{
		this.log = log;
	}
}
