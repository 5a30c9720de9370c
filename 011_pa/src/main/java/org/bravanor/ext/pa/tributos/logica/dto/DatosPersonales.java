/*
 * Holds a person's identity data as a JGoodies bound bean: the NIF, name, denominacion, anagrama,
 * and birth and death dates. Each String setter stores its value and fires a property change named
 * by the matching Campos constant, but only when the value really differs. The Campos enum also
 * gives callers each field's maximum length and allowed-character pattern. The copia, clonar and
 * inicializa methods write the fields directly, so listeners are not told about those changes.
 */
package org.bravanor.ext.pa.tributos.logica.dto;

import com.jgoodies.binding.beans.Model;

import java.text.ParseException;

import javax.swing.text.MaskFormatter;

import org.apache.commons.lang.StringUtils;
import org.apache.log4j.Logger;
import org.bravanor.ext.comunes.utils.nifcif.NifCifUtils;
import org.bravanor.ext.pa.tributos.utils.PAUtils;

/**
 * Clase que representa los datos principales  de la persona
 *
 */
public class DatosPersonales extends Model {

	private static final long serialVersionUID = 1L;

	/**
	 * Campos de los datos personales con su nombre de propiedad, tamaño y formato
	 */
	public enum Campos {
		/**
		 * Each constant pairs the property name used in change events with a maximum length. Text
		 * fields also get a regex allowing uppercase letters, Ñ and digits, plus space, comma, dot
		 * and hyphen for the name-like fields; the date constants leave formato null.
		 */
		NIF("nif", 9, "[0-9A-ZÑ]+$"),
		NOMBRE("nombre", 75, "[0-9A-ZÑ ,.-]+$"), 
		/**
		 * Shares the property name "nombre" with NOMBRE, so both describe the same bean property
		 * and differ only in the limit, 125 instead of 75.
		 */
		NOMBRE_LONGITUD_LARGA("nombre", 125, "[0-9A-ZÑ ,.-]+$"),
		ANAGRAMA("anagrama", 25, "[0-9A-ZÑ ,.-]+$"),
		DENOMINACION("denominacion", 125, "[0-9A-ZÑ ,.-]+$"),
		FECHA_NACIMIENTO("fechaNacimiento", 10),
		FECHA_FALLECIMIENTO("fechaFallecimiento", 10);
		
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
	
	/**
	 * Shared by all instances; the debug lines include hashCode() so entries from different
	 * objects can be told apart.
	 */
	private static Logger log = Logger.getLogger(DatosPersonales.class);

	private String nif;
	private String nombre;
	private String denominacion;
	private String anagrama;
	private String fechaNacimiento;
	private String fechaFallecimiento;
	/**
	 * Unlike the String fields, this flag never fires a property change when set.
	 */
	private boolean isNombreLongitudLarga;

	/**
	 * Identificador de la intelista
	 */
	private String identificador = "";
 	
	// nif
	public void setNif( String nif ) {
		String ant = this.nif;
		String nvo = nif;
		// StringUtils.equals is null-safe: going from null to null fires nothing, while going from
		// null to "" counts as a change and fires.
		if ( !StringUtils.equals( ant, nvo ) ) {
			// The field is assigned before firing, so a listener that calls getNif() sees the new
			// value.
			this.nif = nif;
			// log
			log.debug( "[ref=" + this.hashCode() + ", campo = " + Campos.NIF.nombre + ", anterior='" + ant + "', nuevo='" + nvo + "']" );
			this.firePropertyChange( Campos.NIF.nombre, ant, nvo );
		}
	}

	public String getNif() {
		return this.nif;
	}

	// nombre
	public void setNombre( String nombre ) {
		String ant = this.nombre;
		String nvo = nombre;
		if ( !StringUtils.equals( ant, nvo ) ) {
			this.nombre = nombre;
			// log
			log.debug( "[ref=" + this.hashCode() + ", campo = " + Campos.NOMBRE.nombre + ", anterior='" + ant + "', nuevo='" + nvo + "']" );
			this.firePropertyChange( Campos.NOMBRE.nombre, ant, nvo );
		}
	}

	public String getNombre() {
		return this.nombre;
	}

	public String getDenominacion() {
		return this.denominacion;
	}

	// denominacion
	public void setDenominacion( String denominacion ) {
		String ant = this.denominacion;
		String nvo = denominacion;
		if ( !StringUtils.equals( ant, nvo ) ) {
			this.denominacion = denominacion;
			// log
			log.debug( "[ref=" + this.hashCode() + ", campo = " + Campos.DENOMINACION.nombre + ", anterior='" + ant + "', nuevo='" + nvo + "']" );
			this.firePropertyChange( Campos.DENOMINACION.nombre, ant, nvo );
		}
	}

	// anagrama
	public void setAnagrama( String anagrama ) {
		String ant = this.anagrama;
		String nvo = anagrama;
		if ( !StringUtils.equals( ant, nvo ) ) {
			this.anagrama = anagrama;
			// log
			log.debug( "[ref=" + this.hashCode() + ", campo = " + Campos.ANAGRAMA.nombre + ", anterior='" + ant + "', nuevo='" + nvo + "']" );
			this.firePropertyChange( Campos.ANAGRAMA.nombre, ant, nvo );
		}
	}

	public String getAnagrama() {
		return this.anagrama;
	}

	// fechaNacimiento
	public void setFechaNacimiento( String fechaNacimiento ) {
		String ant = this.fechaNacimiento;
		String nvo = fechaNacimiento;
		// Besides the equality test, the change is dropped whenever PAUtils.isSetMascaraFecha(ant,
		// nvo) returns true; the old value is kept and no event fires.
		if ( !StringUtils.equals( ant, nvo ) && !PAUtils.isSetMascaraFecha (ant,nvo)) {
			this.fechaNacimiento = fechaNacimiento;
			// log
			log.debug( "[ref=" + this.hashCode() + ", campo = " + Campos.FECHA_NACIMIENTO.nombre + ", anterior='" + ant + "', nuevo='" + nvo + "']" );
			this.firePropertyChange( Campos.FECHA_NACIMIENTO.nombre, ant, nvo );
		}
	}

	public String getFechaNacimiento() {
		return this.fechaNacimiento;
	}

	// fechaFallecimiento
	public void setFechaFallecimiento( String fechaFallecimiento ) {
		String ant = this.fechaFallecimiento;
		String nvo = fechaFallecimiento;
		if ( !StringUtils.equals( ant, nvo ) && !PAUtils.isSetMascaraFecha (ant,nvo)) {
			this.fechaFallecimiento = fechaFallecimiento;
			// log
			log.debug( "[ref=" + this.hashCode() + ", campo = " + Campos.FECHA_FALLECIMIENTO.nombre + ", anterior='" + ant + "', nuevo='" + nvo + "']" );
			this.firePropertyChange( Campos.FECHA_FALLECIMIENTO.nombre, ant, nvo );
		}
	}

	public String getFechaFallecimiento() {
		return this.fechaFallecimiento;
	}
	
	
	public boolean isNombreLongitudLarga(){
		return isNombreLongitudLarga;
	}
	
	public void setNombreLongitudLarga(boolean isNombreLongitudLarga) {
		// Plain assignment with no event, so bound components do not learn about the change.
		this.isNombreLongitudLarga=isNombreLongitudLarga;
	}
	
	
	/**
	 * Retorna si el NIF se corresponde con una persona fisica 
	 * 
	 * */
	
	public boolean isNifFisica(){
		return NifCifUtils.isPersonaFisica(nif);
	}
	
	/**
	 * Retorna si el NIF se corresponde con una persona juridica 
	 * */
	public boolean isNifJuridica(){
		// Returns true as soon as any of the three NifCifUtils checks accepts the current nif;
		// otherwise it returns false.
		if ((NifCifUtils.isPersonaJuridica(nif)) || (NifCifUtils.isEntidadJuridica(nif)) || (NifCifUtils.isOtroTipoJuridico(nif))){
			return true;
		}else {
			return false;
		}
	}
	
	
	/**
	 * Because the value carries no literal characters, MaskFormatter inserts them from the mask;
	 * for example, "01022000" with mask "##/##/####" becomes "01/02/2000". A value that does not
	 * fit the mask raises ParseException.
	 */
	public static String formatString(String string, String mask) throws ParseException {
		MaskFormatter mf = new MaskFormatter(mask);
		mf.setValueContainsLiteralCharacters(false);	
		return ( mf.valueToString(string));
	}
	
	/** 
	 * Crea una copia de estos datos personales
	 */
	public DatosPersonales clonar(){
		// The new instance has no listeners, and copia fills it without firing events.
		DatosPersonales datosPersonales = new DatosPersonales();
		copia(datosPersonales);
		return datosPersonales;
	}
	
	/** 
	 * Copia estos datos en el objeto indicado, sin notificar cambios
	 */
	public void copia(DatosPersonales datosPersonales){
		if (datosPersonales != null) {
			// Assigns the target's private fields directly, so the target fires no property
			// changes. identificador is not copied.
			datosPersonales.nif = getNif(); 
			datosPersonales.nombre = getNombre();
			datosPersonales.denominacion = getDenominacion(); 
			datosPersonales.fechaFallecimiento = getFechaFallecimiento();
			datosPersonales.fechaNacimiento = getFechaNacimiento();
			datosPersonales.anagrama = getAnagrama();
			datosPersonales.isNombreLongitudLarga= isNombreLongitudLarga();
		}
	}
	/**
	 * Deja los campos vacíos sin notificar cambios
	 */
	public void inicializa(){
		nif = "";
		nombre = "";
		denominacion = "";
		anagrama = "";
		fechaNacimiento = "";
		fechaFallecimiento = "";
		// Boolean.FALSE is unboxed to false for the primitive setter.
		setNombreLongitudLarga(Boolean.FALSE);
	}
	/**
	 * Setea el identificador de la intelista
	 */
	public void setIdentificador(String identificador){
		this.identificador = identificador;
	}
	/**
	 * Recupera el identificador
	 */
	public String getIdentificador(){
		return this.identificador;
	}
}
