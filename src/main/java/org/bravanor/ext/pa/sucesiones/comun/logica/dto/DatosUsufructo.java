/*
 * Holds the data of one usufruct as a bindable bean: string fields plus an enum-backed class code.
 * Each bound property reports changes through the JGoodies Model property change mechanism, so
 * attached views and listeners stay in sync. Most setters compare old and new values null-safely,
 * store the value, log it at debug level and fire an event named after the matching Campos
 * constant; the description setters and setDatosDocumento assign silently. The is… predicates read
 * back through the getters. clonar and copia build detached copies by writing fields directly, and
 * inicializa resets everything to empty strings without firing events.
 */
package org.bravanor.ext.pa.sucesiones.comun.logica.dto;

import com.jgoodies.binding.beans.Model;

import java.math.BigDecimal;

import org.apache.commons.lang.StringUtils;
import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.bravanor.ext.pa.tributos.logica.dto.DatosDocumento;
import org.bravanor.ext.pa.tributos.utils.PAUtils;

public class DatosUsufructo extends Model {

	private static final long serialVersionUID = 1L;

	public static Logger log = LogManager.getLogger(DatosUsufructo.class);

	public static final BigDecimal BONIFICACION_IMPUESTO_SUCESIONES_01_01_2016 = new BigDecimal(99.9);
	
	public static final String FECHA_LIMITE_EXTINCION_BONIFICACION_GRUPOS_I_y_II = "01/01/2008";

	public static final String FECHA_LIMITE_INFERIOR_CONSTITUCION_BONIFICACION_GRUPOS_I_y_II = "01/01/2008"; 
	public static final String FECHA_LIMITE_SUPERIOR_CONSTITUCION_BONIFICACION_GRUPOS_I_y_II_LEY_MEDIDAS_2012 = "01/07/2012"; 
	public static final String FECHA_LIMITE_CONSTITUCION_BONIFICACION_GRUPOS_I_y_II_RESOLUCION_2016 = "01/01/2016";
	
	public static final String FECHA_LIMITE_CONSTITUCION_BONIFICACION_GRUPO_III_LEY_PRESUPUESTOS_2019 = "01/01/2019";  
			
	/**
	 * Class codes as plain strings. All but D have a TipoClaseUsufructo constant of the same name,
	 * so the is… predicates can compare these strings with getClaseUsufructo().
	 */
	public static final String USUFRUCTO_TEMPORAL								= "T";
	public static final String USUFRUCTO_VITALICIO								= "V";
	public static final String USUFRUCTO_DERECHO_USO_Y_DISFRUTE					= "D";
	public static final String USUFRUCTO_VITALICIO_Y_TEMPORAL 					= "VT";
	public static final String USUFRUCTO_CON_FACULTAD_DE_DISPONER				= "UD";
	public static final String USUFRUCTO_USO_O_HABITACION_VITALICIO				= "HV";
	public static final String USUFRUCTO_USO_O_HABITACION_TEMPORAL 				= "HT";
	public static final String USUFRUCTO_USO_O_HABITACION_VITALICIO_TEMPORAL 	= "HVT";

	/**
	 * Cause code that isCausaExtincionFallecimientoUsufructuario looks for.
	 */
	public static final String CAUSA_EXTINCION_FALLECIMIENTO_USUFRUCTUARIO 	= "MU";
	
	/**
	 * Origin codes compared by isOrigenUsufructoSucesion and isOrigenUsufructoDonacion.
	 */
	public static final String ORIGEN_USUFRUCTO_SUCESION 	= "SU";
	public static final String ORIGEN_USUFRUCTO_DONACION 	= "DO";

	/**
	 * Stored as the enum, so only codes that TipoClaseUsufructo.valueOf accepts can be held here;
	 * null means no class and reads back as an empty string.
	 */
	private TipoClaseUsufructo claseUsufructo;
	private String origen;
	private String descripcionOrigen;
	private String numeroExpedienteUsufructo;
	private String descripcionClaseUsufructo;
	private String duracionUsufructo;	
	private String nifCausante;
	private String nombreRazonSocialCausante;
	private String fechaConstitucion;
	private String fechaNacimientoUsufructuario;
	private String fechaExtincion;
	private String causaExtincion;
	private String descripcionCausaExtincion;
	private String computoUsufructo;
	private String computoDerechoUsoHabitacion;
	/**
	 * Created on demand by getDatosDocumento, so it is null only until the first read.
	 */
	private DatosDocumento 	datosDocumento;
	
	/**
	 * Each constant's name doubles as its stored code and its getter value.
	 */
	public static enum TipoClaseUsufructo {
		T, V, VT, UD, HV, HT, HVT;

		public String value() {
			return name();
		}

		/**
		 * Maps null and empty to null. Any other string must match a constant name exactly, case
		 * included, or valueOf throws IllegalArgumentException; e.g. "V" gives V while "v" throws.
		 */
		public static TipoClaseUsufructo fromValue(String v) {
			return StringUtils.isEmpty(v) ? null : valueOf(v);
		}
		
		/**
		 * Overloads rather than overrides Object.equals, so it is chosen only when the argument's
		 * static type is TipoClaseUsufructo; it compares names and returns false for null.
		 */
		public boolean equals(final TipoClaseUsufructo cu) {
			return cu != null ? value().equals(cu.value()) : false;
		}
		
		/**
		 * Returns false both for null or empty input, where fromValue gives null, and for unknown
		 * codes, where the valueOf exception is caught; e.g. "HVT" gives true and "X" gives false.
		 */
		public static boolean isClaseUsufructo(final String v) {
			try {
				return fromValue(v) != null;
			} catch (Exception e) {
				return false;
			}
		}
	}

	/**
	 * Property names used in events and log lines, with an optional size and pattern; this class
	 * itself only reads nombre.
	 */
	public static enum Campos {

		FECHA_CONSTITUCION	("fechaConstitucion"),
		ORIGEN				("origen"),
		/**
		 * Pattern admits digits, uppercase A-Z, Ñ, slash and hyphen.
		 */
		NUMERO_EXPEDIENTE_USUFRUCTO	("numeroExpedienteUsufructo",		25, "[0-9A-ZÑ/-]+$"),
		CLASE_USUFRUCTO		("claseUsufructo"),
		FECHA_NACIMIENTO_USUFRUCTUARIO	("fechaNacimientoUsufructuario"),
		/**
		 * Pattern admits digits only, paired with size 2.
		 */
		DURACION_USUFRUCTO	("duracionUsufructo",				2, "[0-9]+$"),
		FECHA_EXTINCION		("fechaExtincion"),
		CAUSA_EXTINCION		("causaExtincion"),
		COMPUTO_USUFRUCTO	("computoUsufructo"),
		COMPUTO_DERECHO_USO_HABITACION ("computoDerechoUsoHabitacion"),		
		/**
		 * Pattern admits digits, uppercase letters, Ñ, space, comma, dot and hyphen, the same as
		 * the next constant.
		 */
		NIF_CAUSANTE		("nifCausante",						9, "[0-9A-ZÑ ,.-]+$"),
		NOMBRE_RAZON_SOCIAL_CAUSANTE ("nombreRazonSocialCausante",	125, "[0-9A-ZÑ ,.-]+$")
		;

		/**
		 * Must equal the bean property name, because listeners registered for a named property
		 * only receive events carrying that exact name.
		 */
		public final String nombre;
		public final String formato;
		public final Integer tamano;

		/**
		 * The delegation chain leaves tamano and formato null when they are omitted.
		 */
		private Campos(final String nombre) {
			this(nombre, null);
		}

		private Campos(final String nombre, final Integer tamano) {
			this(nombre, tamano, null);
		}

		private Campos(final String nombre, final Integer tamano,
				final String formato) {
			this.nombre = nombre;
			this.tamano = tamano;
			this.formato = formato;
		}
	}

	public String getOrigen() {
		return origen;
	}

	/**
	 * Sets the pattern shared by the bound setters. StringUtils.equals treats two nulls as equal,
	 * so repeating a value fires nothing, but null and "" count as different. The field is stored
	 * before firing, so listeners that read the getter see the new value.
	 */
	public void setOrigen(final String origen) {
		final String anterior = this.origen;
		final String nuevo = origen;
		if (!StringUtils.equals(anterior, nuevo)) {
			this.origen = origen;
			log.debug("[ref=" + hashCode() + ", campo = "
					+ Campos.ORIGEN.nombre + ", anterior='"
					+ anterior + "', nuevo='" + nuevo + "']");
			firePropertyChange(Campos.ORIGEN.nombre, anterior, nuevo);
		}
	}
	
	public String getDescripcionOrigen() {
		return descripcionOrigen;
	}

	/**
	 * Plain assignment with no event, so bound views are not told of this change.
	 */
	public void setDescripcionOrigen(final String descripcionOrigen) {
		this.descripcionOrigen = descripcionOrigen;
	}	

	public String getNumeroExpedienteUsufructo() {
		return numeroExpedienteUsufructo;
	}

	public void setNumeroExpedienteUsufructo(final String numeroExpedienteUsufructo) {
		final String anterior = this.numeroExpedienteUsufructo;
		final String nuevo = numeroExpedienteUsufructo;
		if (!StringUtils.equals(anterior, nuevo)) {
			this.numeroExpedienteUsufructo = numeroExpedienteUsufructo;
			log.debug("[ref=" + hashCode() + ", campo = "
					+ Campos.NUMERO_EXPEDIENTE_USUFRUCTO.nombre + ", anterior='"
					+ anterior + "', nuevo='" + nuevo + "']");
			firePropertyChange(Campos.NUMERO_EXPEDIENTE_USUFRUCTO.nombre, anterior, nuevo);
		}
	}

	/**
	 * Returns "" instead of null, so the is… predicates can compare without a null check, and
	 * fromValue turns that "" back into null.
	 */
	public String getClaseUsufructo() {
		return claseUsufructo != null ? claseUsufructo.value() : "";
	}

	/**
	 * Compares the current code, or null when unset, with the raw argument. E.g. going from V to
	 * "X", valueOf throws inside fromValue and the catch only logs, so the field and listeners are
	 * left unchanged.
	 */
	public void setClaseUsufructo( String claseUsufructo) {
		final String anterior = this.claseUsufructo != null ? this.claseUsufructo.value()	: null;
		final String nuevo = claseUsufructo;
        if (!StringUtils.equals(anterior, nuevo)) {
			try {
				// Null or empty input clears the class; the event carries the argument exactly as
				// given.
				this.claseUsufructo = StringUtils.isEmpty(claseUsufructo) ? null : TipoClaseUsufructo.fromValue(claseUsufructo);
				log.debug("[ref=" + hashCode() + ", campo = " + Campos.CLASE_USUFRUCTO.nombre + ", anterior='" + anterior + "', nuevo='" + nuevo + "']");
				// Reached only after the assignment succeeds, so a rejected code fires no event.
				firePropertyChange(Campos.CLASE_USUFRUCTO.nombre, anterior,	nuevo);
			} catch (Exception e) {
				log.debug("[ref=" + hashCode() + ", campo = " + Campos.CLASE_USUFRUCTO.nombre + ", error al establecer la clase de usufructo -> no definido: " + claseUsufructo);
			}
		}
	}

	public String getDescripcionClaseUsufructo() {
		return descripcionClaseUsufructo;
	}

	public void setDescripcionClaseUsufructo(String descripcionClaseUsufructo) {
		this.descripcionClaseUsufructo = descripcionClaseUsufructo;
	}
	
	public String getDuracionUsufructo() {
		return duracionUsufructo;
	}
	
	public void setDuracionUsufructo(String duracionUsufructo) {
		final String anterior = this.duracionUsufructo;
		final String nuevo = duracionUsufructo;
		if (!StringUtils.equals(anterior, nuevo)) {
			this.duracionUsufructo = duracionUsufructo;
			log.debug("[ref=" + hashCode() + ", campo = "
					+ Campos.DURACION_USUFRUCTO.nombre + ", anterior='"
					+ anterior + "', nuevo='" + nuevo + "']");
			firePropertyChange(Campos.DURACION_USUFRUCTO.nombre, anterior, nuevo);
		}
	}
	
	public String getNifCausante() {
		return nifCausante;
	}

	public void setNifCausante(final String nifCausante) {
		final String anterior = this.nifCausante;
		final String nuevo = nifCausante;
		if (!StringUtils.equals(anterior, nuevo)) {
			this.nifCausante = nifCausante;
			log.debug("[ref=" + hashCode() + ", campo = "
					+ Campos.NIF_CAUSANTE.nombre + ", anterior='"
					+ anterior + "', nuevo='" + nuevo + "']");
			firePropertyChange(Campos.NIF_CAUSANTE.nombre, anterior, nuevo);
		}
	}
	
	public String getNombreRazonSocialCausante() {
		return nombreRazonSocialCausante;
	}

	public void setNombreRazonSocialCausante(final String nombreRazonSocialCausante) {
		final String anterior = this.nombreRazonSocialCausante;
		final String nuevo = nombreRazonSocialCausante;
		if (!StringUtils.equals(anterior, nuevo)) {
			this.nombreRazonSocialCausante = nombreRazonSocialCausante;
			log.debug("[ref=" + hashCode() + ", campo = "
					+ Campos.NOMBRE_RAZON_SOCIAL_CAUSANTE.nombre + ", anterior='"
					+ anterior + "', nuevo='" + nuevo + "']");
			firePropertyChange(Campos.NOMBRE_RAZON_SOCIAL_CAUSANTE.nombre, anterior, nuevo);
		}
	}	
	
	public String getFechaConstitucion() {
		return fechaConstitucion;
	}

	/**
	 * The date setters also return early when PAUtils.isSetMascaraFecha is true for the old and
	 * new pair, leaving the field and listeners untouched; otherwise they behave like the other
	 * bound setters.
	 */
	public void setFechaConstitucion(final String fechaConstitucion) {
		final String anterior = this.fechaConstitucion;
		final String nuevo = fechaConstitucion;
		if (StringUtils.equals(anterior, nuevo) || PAUtils.isSetMascaraFecha(anterior, nuevo)) {
            return; 
        }		
		this.fechaConstitucion = fechaConstitucion;
		log.debug("[ref=" + hashCode() + ", campo = " + Campos.FECHA_CONSTITUCION.nombre + ", anterior='" + anterior + "', nuevo='" + nuevo + "']");
		firePropertyChange(Campos.FECHA_CONSTITUCION.nombre, anterior, nuevo);
	}

	public String getFechaNacimientoUsufructuario() {
		return fechaNacimientoUsufructuario;
	}

	public void setFechaNacimientoUsufructuario(final String fechaNacimientoUsufructuario) {
		final String anterior = this.fechaNacimientoUsufructuario;
		final String nuevo = fechaNacimientoUsufructuario;
		if (StringUtils.equals(anterior, nuevo) || PAUtils.isSetMascaraFecha(anterior, nuevo)) {
            return; 
        }		
		this.fechaNacimientoUsufructuario = fechaNacimientoUsufructuario;
		log.debug("[ref=" + hashCode() + ", campo = " + Campos.FECHA_NACIMIENTO_USUFRUCTUARIO.nombre + ", anterior='" + anterior + "', nuevo='" + nuevo + "']");
		firePropertyChange(Campos.FECHA_NACIMIENTO_USUFRUCTUARIO.nombre, anterior, nuevo);
	}	

	public String getFechaExtincion() {
		return fechaExtincion;
	}

	public void setFechaExtincion(final String fechaExtincion) {
		final String anterior = this.fechaExtincion;
		final String nuevo = fechaExtincion;
		if (StringUtils.equals(anterior, nuevo) || PAUtils.isSetMascaraFecha(anterior, nuevo)) {
            return; 
        }		
		this.fechaExtincion = fechaExtincion;
		log.debug("[ref=" + hashCode() + ", campo = " + Campos.FECHA_EXTINCION.nombre + ", anterior='" + anterior + "', nuevo='" + nuevo + "']");
		firePropertyChange(Campos.FECHA_EXTINCION.nombre, anterior, nuevo);
	}
	

	public String getCausaExtincion() {
		return causaExtincion;
	}

	public void setCausaExtincion(final String causaExtincion) {
		final String anterior = this.causaExtincion;
		final String nuevo = causaExtincion;
		if (!StringUtils.equals(anterior, nuevo)) {
			this.causaExtincion = causaExtincion;
			log.debug("[ref=" + hashCode() + ", campo = "
					+ Campos.CAUSA_EXTINCION.nombre + ", anterior='"
					+ anterior + "', nuevo='" + nuevo + "']");
			firePropertyChange(Campos.CAUSA_EXTINCION.nombre, anterior, nuevo);
		}
	}	
		
	public String getDescripcionCausaExtincion() {
		return descripcionCausaExtincion;
	}
	
	public void setDescripcionCausaExtincion( String descripcionCausaExtincion) {
		this.descripcionCausaExtincion = descripcionCausaExtincion;
	}
	
	public String getComputoUsufructo() {
		return computoUsufructo;
	}
	
	public void setComputoUsufructo(String computoUsufructo) {
	    final String anterior = this.computoUsufructo;
	    final String nuevo = computoUsufructo;
		if (!StringUtils.equals(anterior, nuevo)) {
			this.computoUsufructo = computoUsufructo;
			log.debug("[ref=" + hashCode() + ", campo = "
					+ Campos.COMPUTO_USUFRUCTO.nombre + ", anterior='"
					+ anterior + "', nuevo='" + nuevo + "']");
			firePropertyChange(Campos.COMPUTO_USUFRUCTO.nombre, anterior, nuevo);
		}
	}
	
	public String getComputoDerechoUsoHabitacion() {
		return computoDerechoUsoHabitacion;
	}

	public void setComputoDerechoUsoHabitacion(String computoDerechoUsoHabitacion) {
	    final String anterior = this.computoDerechoUsoHabitacion;
	    final String nuevo = computoDerechoUsoHabitacion;
		if (!StringUtils.equals(anterior, nuevo)) {
			this.computoDerechoUsoHabitacion = computoDerechoUsoHabitacion;
			log.debug("[ref=" + hashCode() + ", campo = "
					+ Campos.COMPUTO_DERECHO_USO_HABITACION.nombre + ", anterior='"
					+ anterior + "', nuevo='" + nuevo + "']");
			firePropertyChange(Campos.COMPUTO_DERECHO_USO_HABITACION.nombre, anterior, nuevo);
		}
	}
	
	/**
	 * Lazily creates an empty DatosDocumento so that callers, copia and inicializa never see null;
	 * even a read can therefore modify this object.
	 */
	public DatosDocumento getDatosDocumento() {
		if (datosDocumento == null) {
			datosDocumento = new DatosDocumento();
		}
		return datosDocumento;
	}

	/**
	 * Accepts null, in which case the next get replaces it with a fresh instance; fires no event.
	 */
	public void setDatosDocumento(DatosDocumento datosDocumento) {
		this.datosDocumento = datosDocumento;
	}

	/**
	 * Each class predicate compares a code constant with getClaseUsufructo(), which is never null,
	 * so an unset class yields false.
	 */
	public boolean isUsufructoVitalicio() {
		return USUFRUCTO_VITALICIO.equals(getClaseUsufructo());
	}
	
	public boolean isUsufructoTemporal() {
		return USUFRUCTO_TEMPORAL.equals(getClaseUsufructo());
	}	
	
	public boolean isUsufructoVitalicioTemporal() {
		return USUFRUCTO_VITALICIO_Y_TEMPORAL.equals(getClaseUsufructo());
	}
	
	public boolean isUsufructoUsoYHabitacionTemporal() {
		return USUFRUCTO_USO_O_HABITACION_TEMPORAL.equals(getClaseUsufructo());
	}

	public boolean isUsufructoUsoYHabitacionVitalicioYTemporal() {
		return USUFRUCTO_USO_O_HABITACION_VITALICIO_TEMPORAL.equals(getClaseUsufructo());
	}

	/**
	 * True only when the cause is exactly "MU"; null yields false.
	 */
	public boolean isCausaExtincionFallecimientoUsufructuario() {
		return getCausaExtincion() != null ? 
				CAUSA_EXTINCION_FALLECIMIENTO_USUFRUCTUARIO.equals(getCausaExtincion()) : false;
	}
	
	public boolean isOrigenUsufructoDonacion() {
		return ORIGEN_USUFRUCTO_DONACION.equals(getOrigen());
	}

	public boolean isOrigenUsufructoSucesion() {
		return ORIGEN_USUFRUCTO_SUCESION.equals(getOrigen());
	}
	
	/**
	 * Builds the copy through copia, so the new bean starts with no listeners and receives its
	 * values without events.
	 */
	public DatosUsufructo clonar() {
		final DatosUsufructo datosUsufructo = new DatosUsufructo();
		copia(datosUsufructo);
		return datosUsufructo;
	}

	/**
	 * Writes the target's fields directly instead of calling its setters, so the target fires no
	 * events; a null target is ignored. new String gives distinct instances with equal content,
	 * and the document is cloned rather than shared. Reading getDatosDocumento here creates an
	 * empty document on the source if it had none.
	 */
	public void copia(final DatosUsufructo datosUsufructo) {
		if (datosUsufructo != null) {
			// Round-trips the enum through its name, so the "" of an unset class comes back as
			// null.
			datosUsufructo.claseUsufructo 					= TipoClaseUsufructo.fromValue(getClaseUsufructo());
			datosUsufructo.origen 							= getOrigen() == null ? null : new String(getOrigen());
			datosUsufructo.descripcionOrigen				= getDescripcionOrigen() == null ? null : new String(getDescripcionOrigen());
			datosUsufructo.numeroExpedienteUsufructo 		= getNumeroExpedienteUsufructo() == null ? null : new String(getNumeroExpedienteUsufructo());
			datosUsufructo.descripcionClaseUsufructo 		= getDescripcionClaseUsufructo() == null ? null : new String(getDescripcionClaseUsufructo());
			datosUsufructo.duracionUsufructo 				= getDuracionUsufructo() == null ? null : new String(getDuracionUsufructo());
			datosUsufructo.nifCausante 						= getNifCausante() == null ? null : new String(getNifCausante());
			datosUsufructo.nombreRazonSocialCausante 		= getNombreRazonSocialCausante() == null ? null : new String(getNombreRazonSocialCausante());
			datosUsufructo.fechaConstitucion 				= getFechaConstitucion() == null ? null : new String(getFechaConstitucion());
			datosUsufructo.fechaNacimientoUsufructuario 	= getFechaNacimientoUsufructuario() == null ? null : new String(getFechaNacimientoUsufructuario());
			datosUsufructo.fechaExtincion 					= getFechaExtincion() == null ? null : new String(getFechaExtincion());
			datosUsufructo.causaExtincion 					= getCausaExtincion() == null ? null : new String(getCausaExtincion());
			datosUsufructo.descripcionCausaExtincion 		= getDescripcionCausaExtincion() == null ? null : new String(getDescripcionCausaExtincion());
			datosUsufructo.computoUsufructo 				= getComputoUsufructo() == null ? null : new String(getComputoUsufructo());
			datosUsufructo.computoDerechoUsoHabitacion 		= getComputoDerechoUsoHabitacion() == null ? null : new String(getComputoDerechoUsoHabitacion());
			datosUsufructo.datosDocumento 					= getDatosDocumento().clonar();
		}
	}

	/**
	 * Resets by direct assignment, so listeners are not notified. Strings become "" rather than
	 * null, which means a later call to a bound setter with null does fire a change. The document
	 * is reset in place, and is created first if absent.
	 */
	public void inicializa() {
		nifCausante							= "";	
		nombreRazonSocialCausante 			= "";	
		origen 			 					= "";
		numeroExpedienteUsufructo			= "";
		claseUsufructo 						= null;
		descripcionClaseUsufructo 			= "";
		fechaConstitucion			 		= "";
		fechaNacimientoUsufructuario 		= "";
		fechaExtincion				 		= "";
		causaExtincion				 		= "";
		descripcionCausaExtincion 			= "";
		computoUsufructo   					= ""; 
		computoDerechoUsoHabitacion   		= ""; 
		duracionUsufructo 					= ""; 
		getDatosDocumento().inicializa();
	}	
}
