/*
 * Holds the data of an urban property as a bindable bean: cadastral reference, street address
 * parts, municipality, province, country, surface area and four money amounts. Each setter that
 * fires an event compares the old and new value, stores the new one, logs both at debug level and
 * then fires a property change named after the matching Campos entry. Numeric setters first turn
 * any Number into a BigDecimal rounded to two decimals, so stored amounts always have scale 2. The
 * four description setters only assign and fire nothing. propertyChange re-fires an incoming event
 * to this bean's own listeners.
 */
package org.bravanor.ext.pa.mod600.logica.dto;

import com.jgoodies.binding.beans.Model;

import java.beans.PropertyChangeEvent;
import java.math.BigDecimal;
import java.math.RoundingMode;

import org.apache.commons.lang.StringUtils;
import org.apache.log4j.Logger;

/**
 * Datos de un bien inmueble de naturaleza urbana.
 * 
 */
public class DatosBienUrbano extends Model {

	/**
	 * Empleado para poder realizar la comparacion de estos objetos con otros de diferente 
	 * version de la aplicacion. 
	 * 
	 * Si se realiza algun cambio de estructura hay que 
	 * cambiar este valor para evitar errores tipo java.io.InvalidClassException.
	 * 
	 */
	private static final long serialVersionUID = -2052274275159978012L;

	/**
	 * Names each bound property, with an optional maximum length and an optional regular
	 * expression; nothing in this class reads tamano or formato, they are only carried for other
	 * code.
	 */
	public static enum Campos{
		/**
		 * Entries given only a name, such as the money fields, SUPERFICIE and DESC_PAIS, end up
		 * with null tamano and null formato through the constructor chain.
		 */
		VALOR_REFERENCIA_PARTE_ADQUIRIDA("valorReferenciaParteAdquirida"),
		VALOR_REFERENCIA("valorReferencia"),
		PRECIO_PARTE_ADQUIRIDA("precioParteAdquirida"),
		PRECIO("precio"),
		/**
		 * Allows up to 20 characters made of digits, upper-case letters, Ñ and spaces; lower-case
		 * letters are not in the class.
		 */
		REFERENCIA_CATASTRAL("referenciaCatastral", Integer.valueOf(20), "[0-9A-ZÑ ]+$"),
		SUPERFICIE("superficie"),
		COD_SIGLA("codSigla", Integer.valueOf(2), "[A-Z]+$"),
		NOMBRE_VIA("nombreVia", Integer.valueOf(50), "[0-9A-ZÑ ,.-]+$"),
		NUMERO("numero", Integer.valueOf(5), "[0-9]+$"),
		ESCALERA("escalera", Integer.valueOf(2), "[0-9A-ZÑ ,.-]+$"),
		PISO("piso", Integer.valueOf(2), "[0-9A-ZÑ ,.-]+$"),
		PUERTA("puerta", Integer.valueOf(4), "[0-9A-ZÑ ,.-]+$"),
		COD_POSTAL("codPostal", Integer.valueOf(5), "[0-9]+$"),
		DESC_MUNICIPIO("descMunicipio", Integer.valueOf(50), "[0-9A-ZÑ ,.-]+$"),
		COD_PROVINCIA("codProvincia", Integer.valueOf(2), "[0-9]+$"),
		COD_PAIS("codPais", Integer.valueOf(2), "[0-9A-ZÃ‘]+$"),
		DESC_PAIS("descPais"),
		COD_MUNICIPIO("codMunicipio", Integer.valueOf(5), "[0-9]+$"),
		;

		/**
		 * Delegates with a null size, which in turn passes a null format, so every constructor
		 * ends in the three-argument one.
		 */
		private Campos(String nombre){
			this(nombre, null);
		}

		private Campos(String nombre, Integer tamano){
			this(nombre, tamano, null);
		}

		private Campos(String nombre, Integer tamano, String formato){

			this.nombre = nombre;
			this.tamano = tamano;
			this.formato = formato;
		}

		/** Nombre del campo como String */
		public final String nombre;

		/** Tamaño del campo */
		public final Integer tamano;

		/**
		 * The patterns end in $ but have no leading ^, so a find-style match accepts a value whose
		 * tail fits; with String.matches the whole value must fit.
		 */
		public final String formato;
	}

	// Log4J
	private static Logger log = Logger.getLogger(DatosBienUrbano.class);

	/** Referencia catastral en caso de que sea inmueble de naturaleza urbana */
	private String referenciaCatastral;

	/** Codigo de sigla de la via publica. */
	private String codSigla;

	/** Descripcion Sigla */
	private String descSigla;

	/** El nombre de la via publica. */
	private String nombreVia;

	/** Numero que identifica en policia la via publica */
	private String numero;

	/** Nº de la escalera */
	private String escalera;

	/** La Planta */
	private String piso;

	/** Nº de la puerta */
	private String puerta;

	/** Codigo postal */
	private String codPostal;

	/** Nombre del municipio */
	private String descMunicipio;

	/** Codigo de la provincia */
	private String codProvincia;

	/** Descripcion Provincia */
	private String descProvincia;

	/** Codigo del pais */
	private String codPais;

	private String descPais;

	private String codMunicipio;

	/**
	 * Only setSuperficie writes this field, so it is null or a BigDecimal of scale 2.
	 */
	private BigDecimal superficie;

	/**
	 * The same scale-2 rule holds for this and the other three amounts, each written only by its
	 * own setter.
	 */
	private BigDecimal valorReferenciaParteAdquirida;

	private BigDecimal valorReferencia;
	
	private BigDecimal precioParteAdquirida;
	
	private BigDecimal precio;

	/**
	 * Returns the stored BigDecimal typed as Number, or null; callers that need exact decimals can
	 * cast it back.
	 */
	public Number getValorReferenciaParteAdquirida() {
		return valorReferenciaParteAdquirida;
	}
	
	/**
	 * Accepts any Number, stores it rounded to two decimals and fires a change only when the
	 * rounded value differs from the stored one; for example 1234.567 becomes 1234.57, and a
	 * second call with 1234.568 rounds to the same value and fires nothing.
	 */
	public void setValorReferenciaParteAdquirida(Number valorReferenciaParteAdquirida){

		BigDecimal anterior = this.valorReferenciaParteAdquirida;
		// Going through doubleValue loses digits a double cannot hold, such as a Long above 2^53,
		// and a NaN or infinite Double makes the BigDecimal constructor throw
		// NumberFormatException before anything is stored.
		BigDecimal nuevo = valorReferenciaParteAdquirida == null ? null : new BigDecimal( valorReferenciaParteAdquirida.doubleValue() );
		
		if( nuevo != null ) {
			// HALF_UP applies to the exact binary value of the double, so 2.675, held as slightly
			// less than 2.675, is stored as 2.67.
			nuevo = nuevo.setScale(2, RoundingMode.HALF_UP ); 
		}
		
		// Because both values have scale 2, BigDecimal.equals here behaves like compareTo; null to
		// null and equal amounts skip the store, the log and the event.
		if( 
			( anterior == null && nuevo != null ) ||
			( anterior != null && nuevo == null ) ||
			( anterior != null && nuevo != null && !anterior.equals( nuevo ) )
		) {
			this.valorReferenciaParteAdquirida = nuevo;
			
			// Appends the enum constant itself, so the log shows VALOR_REFERENCIA_PARTE_ADQUIRIDA
			// rather than the property name sent in the event.
			log.debug( new StringBuilder()
				.append("[ref=").append( this.hashCode() ).append(", campo = ")
				.append( Campos.VALOR_REFERENCIA_PARTE_ADQUIRIDA )
				.append(", anterior ='").append( anterior )
				.append("', nuevo ='")	.append( nuevo ).append("']").toString() );
			
			// The field is already updated when listeners run, so a listener calling the getter
			// sees the new value.
			firePropertyChange( Campos.VALOR_REFERENCIA_PARTE_ADQUIRIDA.nombre, anterior, nuevo );
		}
		else if( 
			( anterior == null && nuevo != null && nuevo.compareTo( BigDecimal.ZERO ) == 0 ) ||
			( anterior != null && nuevo != null && !anterior.equals( nuevo ) )
		) {
			firePropertyChange( Campos.VALOR_REFERENCIA_PARTE_ADQUIRIDA.nombre, Integer.valueOf( -1 ), nuevo );
		}
	}

	public Number getValorReferencia() {
		return valorReferencia;
	}

	/**
	 * Works like setValorReferenciaParteAdquirida: rounds to two decimals, and only on a real
	 * change stores, logs and fires under valorReferencia.
	 */
	public void setValorReferencia(Number valorReferencia){
		BigDecimal anterior = this.valorReferencia;
		BigDecimal nuevo = valorReferencia == null ? null : new BigDecimal( valorReferencia.doubleValue() );
		
		if( nuevo != null ) {
			nuevo = nuevo.setScale(2, RoundingMode.HALF_UP ); 
		}
		
		if( 
			( anterior == null && nuevo != null ) ||
			( anterior != null && nuevo == null ) ||
			( anterior != null && nuevo != null && !anterior.equals( nuevo ) )
		) {
			this.valorReferencia = nuevo;
			
			log.debug( new StringBuilder()
				.append("[ref=").append( this.hashCode() ).append(", campo = ")
				.append( Campos.VALOR_REFERENCIA )
				.append(", anterior ='").append( anterior )
				.append("', nuevo ='")	.append( nuevo ).append("']").toString() );
			
			firePropertyChange( Campos.VALOR_REFERENCIA.nombre, anterior, nuevo );
		}
		else if( 
			( anterior == null && nuevo != null && nuevo.compareTo( BigDecimal.ZERO ) == 0 ) ||
			( anterior != null && nuevo != null && !anterior.equals( nuevo ) )
		) {
			firePropertyChange( Campos.VALOR_REFERENCIA.nombre, Integer.valueOf( -1 ), nuevo );
		}
	}

	public Number getPrecioParteAdquirida() {
		return precioParteAdquirida;
	}
	
	/**
	 * Same rounding and change test as the other amounts, firing under precioParteAdquirida.
	 */
	public void setPrecioParteAdquirida(Number precioParteAdquirida){

		BigDecimal anterior = this.precioParteAdquirida;
		BigDecimal nuevo = precioParteAdquirida == null ? null : new BigDecimal( precioParteAdquirida.doubleValue() );
		
		if( nuevo != null ) {
			nuevo = nuevo.setScale(2, RoundingMode.HALF_UP ); 
		}
		
		if( 
			( anterior == null && nuevo != null ) ||
			( anterior != null && nuevo == null ) ||
			( anterior != null && nuevo != null && !anterior.equals( nuevo ) )
		) {
			this.precioParteAdquirida = nuevo;
			
			log.debug( new StringBuilder()
				.append("[ref=").append( this.hashCode() ).append(", campo = ")
				.append( Campos.PRECIO_PARTE_ADQUIRIDA )
				.append(", anterior ='").append( anterior )
				.append("', nuevo ='")	.append( nuevo ).append("']").toString() );
			
			firePropertyChange( Campos.PRECIO_PARTE_ADQUIRIDA.nombre, anterior, nuevo );
		}
		else if( 
			( anterior == null && nuevo != null && nuevo.compareTo( BigDecimal.ZERO ) == 0 ) ||
			( anterior != null && nuevo != null && !anterior.equals( nuevo ) )
		) {
			firePropertyChange( Campos.PRECIO_PARTE_ADQUIRIDA.nombre, Integer.valueOf( -1 ), nuevo );
		}
	}

	public Number getPrecio() {
		return precio;
	}

	/**
	 * Same rounding and change test, firing under precio; setting null over a stored amount fires
	 * with a null new value.
	 */
	public void setPrecio(Number precio){
		BigDecimal anterior = this.precio;
		BigDecimal nuevo = precio == null ? null : new BigDecimal( precio.doubleValue() );
		
		if( nuevo != null ) {
			nuevo = nuevo.setScale(2, RoundingMode.HALF_UP ); 
		}
		
		if( 
			( anterior == null && nuevo != null ) ||
			( anterior != null && nuevo == null ) ||
			( anterior != null && nuevo != null && !anterior.equals( nuevo ) )
		) {
			this.precio = nuevo;
			
			log.debug( new StringBuilder()
				.append("[ref=").append( this.hashCode() ).append(", campo = ")
				.append( Campos.PRECIO )
				.append(", anterior ='").append( anterior )
				.append("', nuevo ='")	.append( nuevo ).append("']").toString() );
			
			firePropertyChange( Campos.PRECIO.nombre, anterior, nuevo );
		}
		else if( 
			( anterior == null && nuevo != null && nuevo.compareTo( BigDecimal.ZERO ) == 0 ) ||
			( anterior != null && nuevo != null && !anterior.equals( nuevo ) )
		) {
			firePropertyChange( Campos.PRECIO.nombre, Integer.valueOf( -1 ), nuevo );
		}
	}

	/**
	 * @return Returns the referenciaCatastral.
	 */
	public String getReferenciaCatastral() {
		return referenciaCatastral;
	}

	/**
	 * Referencia catastral en caso de que sea inmueble de naturaleza urbana
	 * 
	 * @param referenciaCatastral
	 *            The referenciaCatastral to set.
	 */
	public void setReferenciaCatastral( String referenciaCatastral) {
		String anterior = this.referenciaCatastral ;
		String nuevo = referenciaCatastral;
		// StringUtils.equals treats two nulls as equal and is case-sensitive, so null over null
		// does nothing while "" over null, or "abc" over "ABC", counts as a change.
		if(!StringUtils.equals( anterior , nuevo)) {
			this.referenciaCatastral  = referenciaCatastral;
			log.debug( new StringBuilder()
					.append("[ref=").append( this.hashCode() ).append(", campo = ")
					.append( Campos.REFERENCIA_CATASTRAL.nombre )
					.append(", anterior='").append( anterior )
					.append("', nuevo='")	.append( nuevo ).append("']").toString() );
			
				// Sends the raw string without trimming or upper-casing; the length and pattern in
				// Campos are not checked here.
				firePropertyChange( Campos.REFERENCIA_CATASTRAL.nombre, anterior, nuevo);
		}
	}

	/**
	 * @return Returns the superficie.
	 */
	public Number getSuperficie() {
		return superficie;
	}

	/**
	 * Superficie del inmueble
	 * 
	 * @param superficie
	 *            The superficie to set.
	 */
	public void setSuperficie( Number superficie ) {

		// Surface is handled like the money amounts: rounded to two decimals with HALF_UP, so
		// 85.004 is stored as 85.00.
		BigDecimal anterior = this.superficie;
		BigDecimal nuevo = superficie == null ? null : new BigDecimal( superficie.doubleValue() );
		if( nuevo != null ) {
			nuevo = nuevo.setScale( 2, RoundingMode.HALF_UP );
		}

		if( ( anterior == null && nuevo != null )
				|| (anterior != null && nuevo == null) 
				|| ( anterior != null && nuevo != null && !anterior.equals( nuevo ) ) ) {

			this.superficie = nuevo;
			log.debug( new StringBuilder()
							.append("[ref=").append( this.hashCode() ).append(",")
							.append(" campo = ").append( Campos.SUPERFICIE )
							.append(",").append(" anterior ='").append( anterior )
							.append("', nuevo ='")	.append( nuevo ).append("']").toString());
			
			// Fires under superficie with the previous BigDecimal, possibly null, as the old
			// value.
			firePropertyChange( Campos.SUPERFICIE.nombre, anterior, nuevo );
		}
		else if( 
			( anterior == null && nuevo != null && nuevo.compareTo( BigDecimal.ZERO ) == 0 ) ||
			( anterior != null && nuevo != null && !anterior.equals( nuevo ) )
		) {
			firePropertyChange( Campos.SUPERFICIE.nombre, Integer.valueOf( -1 ), nuevo );
		}
	}

	/**
	 * @return Returns the codSigla.
	 */
	public String getCodSigla() {
		return codSigla;
	}

	/**
	 * Código de sigla de la vía pública.
	 * 
	 * @param codSigla
	 *            The codSigla to set.
	 */
	public void setCodSigla(String codSigla) {
		String anterior = this.codSigla ;
		String nuevo = codSigla;
		// Compares before storing so listeners are not told about repeated values, such as the
		// same code set twice from a form.
		if(!StringUtils.equals( anterior , nuevo)) {
			
			this.codSigla  = codSigla;
		
			log.debug( new StringBuilder()
				.append("[ref=").append( this.hashCode() ).append(", campo = ")
				.append( Campos.COD_SIGLA.nombre )
				.append(", anterior='").append( anterior )
				.append("', nuevo='")	.append( nuevo ).append("']").toString() );
			
			firePropertyChange( Campos.COD_SIGLA.nombre, anterior, nuevo);
		}
	}

	/**
	 * @return Returns the descSigla.
	 */
	public String getDescSigla() {
		return descSigla;
	}

	/**
	 * Descripcion de la sigla.
	 * 
	 * @param descSigla
	 *            The descSigla to set.
	 */
	public void setDescSigla( String  descSigla) {
		// Assigns without logging or firing, so listeners never learn that the description
		// changed.
		this.descSigla = descSigla;
	}

	/**
	 * @return Returns the nombreVia.
	 */
	public String getNombreVia() {
		return nombreVia;
	}

	/**
	 * Nombre de la vía pública.
	 * 
	 * @param nombreVia
	 *            The nombreVia to set.
	 */
	public void setNombreVia(String nombreVia) {
		String anterior = this.nombreVia ;
		String nuevo = nombreVia;
		// The log for string fields prints the property name, unlike the numeric setters, which
		// print the enum constant.
		if(!StringUtils.equals( anterior , nuevo)) {
			
			this.nombreVia  = nombreVia;
			
			log.debug( new StringBuilder()
				.append("[ref=").append( this.hashCode() ).append(", campo = ")
				.append( Campos.NOMBRE_VIA.nombre )
				.append(", anterior='").append( anterior )
				.append("', nuevo='")	.append( nuevo ).append("']").toString() );

			firePropertyChange( Campos.NOMBRE_VIA.nombre, anterior, nuevo);
			}
	}

	/**
	 * @return Returns the numero.
	 */
	public String getNumero() {
		return numero;
	}

	/**
	 * Número que identifica en Policia la vía pública.
	 * 
	 * @param numero
	 *            The numero to set.
	 */
	public void setNumero( String numero) {
		String anterior = this.numero ;
		String nuevo = numero;
		// The number is kept as a String, so leading zeros such as 007 survive and differ from 7.
		if(!StringUtils.equals( anterior , nuevo)) {
			
			this.numero  = numero;
			
			log.debug( new StringBuilder()
				.append("[ref=").append( this.hashCode() ).append(", campo = ")
				.append( Campos.NUMERO.nombre )
				.append(", anterior='").append( anterior )
				.append("', nuevo='")	.append( nuevo ).append("']").toString() );
			
			firePropertyChange( Campos.NUMERO.nombre, anterior, nuevo);
		}
	}

	/**
	 * @return Returns the escalera.
	 */
	public String getEscalera() {
		return escalera;
	}

	/**
	 * Nº de la escalera.
	 * 
	 * @param escalera
	 *            The escalera to set.
	 */
	public void setEscalera( String  escalera) {
		String anterior = this.escalera ;
		String  nuevo = escalera;
		if(!StringUtils.equals( anterior , nuevo)) {
			
			this.escalera  = escalera;
			
			log.debug( new StringBuilder()
				.append("[ref=").append( this.hashCode() ).append(", campo = ")
				.append( Campos.ESCALERA.nombre )
				.append(", anterior='").append( anterior )
				.append("', nuevo='")	.append( nuevo ).append("']").toString() );
			
			firePropertyChange( Campos.ESCALERA.nombre, anterior, nuevo);
		}
	}

	/**
	 * @return Returns the piso.
	 */
	public String getPiso() {
		return piso;
	}

	/**
	 * Planta.
	 * 
	 * @param piso
	 *            The piso to set.
	 */
	public void setPiso( String  piso){
		String anterior = this.piso ;
		String  nuevo = piso;
		if(!StringUtils.equals( anterior , nuevo)) {
			
			this.piso  = piso;
			
			log.debug( new StringBuilder()
				.append("[ref=").append( this.hashCode() ).append(", campo = ")
				.append( Campos.PISO.nombre )
				.append(", anterior='").append( anterior )
				.append("', nuevo='")	.append( nuevo ).append("']").toString() );
			
			firePropertyChange( Campos.PISO.nombre, anterior, nuevo);
		}
	}

	/**
	 * @return Returns the puerta.
	 */
	public String getPuerta() {
		return puerta;
	}

	/**
	 * Nº de la puerta.
	 * 
	 * @param puerta
	 *            The puerta to set.
	 */
	public void setPuerta(String puerta) {
		String anterior = this.puerta ;
		String nuevo = puerta;
		if(!StringUtils.equals( anterior , nuevo)) {
			
			this.puerta  = puerta;
			
			log.debug( new StringBuilder()
				.append("[ref=").append( this.hashCode() ).append(", campo = ")
				.append( Campos.PUERTA.nombre )
				.append(", anterior='").append( anterior )
				.append("', nuevo='")	.append( nuevo ).append("']").toString() );
			
			firePropertyChange( Campos.PUERTA.nombre, anterior, nuevo);
		}
	}

	/**
	 * @return Returns the codPostal.
	 */
	public String getCodPostal() {
		return codPostal;
	}

	/**
	 * Codigo postal.
	 * 
	 * @param codPostal
	 *            The codPostal to set.
	 */
	public void setCodPostal(String codPostal) {
		String anterior = this.codPostal;
		String nuevo = codPostal;
		// Same null-safe comparison: a postal code moving from null to a value fires with a null
		// old value.
		if(!StringUtils.equals(anterior, nuevo)){
			
			this.codPostal  = codPostal;
			
			log.debug( new StringBuilder()
				.append("[ref=").append( this.hashCode() ).append(", campo = ")
				.append( Campos.COD_POSTAL.nombre )
				.append(", anterior='").append( anterior )
				.append("', nuevo='")	.append( nuevo ).append("']").toString() );
			
			firePropertyChange( Campos.COD_POSTAL.nombre, anterior, nuevo);
		}
	}

	/**
	 * @return Returns the descMunicipio.
	 */
	public String getDescMunicipio() {
		return descMunicipio;
	}

	/**
	 * Descripción del municipio.
	 * 
	 * @param descMunicipio
	 *            The descMunicipio to set.
	 */
	public void setDescMunicipio( String  descMunicipio) {
		// Although Campos lists descMunicipio with a size and pattern, this setter only assigns
		// and fires no event.
		this.descMunicipio = descMunicipio;
	}

	/**
	 * @return Returns the codProvincia.
	 */
	public String getCodProvincia() {
		return codProvincia;
	}

	/**
	 * Código de la provincia.
	 * 
	 * @param codProvincia
	 *            The codProvincia to set.
	 */
	public void setCodProvincia( String  codProvincia) {
		String anterior = this.codProvincia;
		String nuevo = codProvincia;
		if(!StringUtils.equals(anterior, nuevo)){
			
			this.codProvincia  = codProvincia;
			
			log.debug( new StringBuilder()
				.append("[ref=").append( this.hashCode() ).append(", campo = ")
				.append( Campos.COD_PROVINCIA.nombre )
				.append(", anterior='").append( anterior )
				.append("', nuevo='")	.append( nuevo ).append("']").toString() );
			
			firePropertyChange( Campos.COD_PROVINCIA.nombre, anterior, nuevo);
		}
	}

	/**
	 * @return Returns the descProvincia.
	 */
	public String getDescProvincia() {
		return descProvincia;
	}

	/**
	 * Descripcion de la provincia.
	 * 
	 * @param descProvincia
	 *            The descProvincia to set.
	 */
	public void setDescProvincia(String descProvincia) {
		// Plain assignment with no event, like the other description setters.
		this.descProvincia = descProvincia;
	}

	/**
	 * @return Returns the codPais.
	 */
	public String getCodPais() {
		return codPais;
	}

	/**
	 * Codigo del pais.
	 * 
	 * @param codPais
	 *            The codPais to set.
	 */
	public void setCodPais(String codPais) {
		String anterior = this.codPais;
		String nuevo = codPais;
		// The new code is stored before logging and firing, so the event reports the old value
		// from the local copy.
		if(!StringUtils.equals(anterior, nuevo)){
			this.codPais  = codPais;
			log.debug( new StringBuilder()
				.append("[ref=").append( this.hashCode() ).append(", campo = ")
				.append( Campos.COD_PAIS.nombre )
				.append(", anterior='").append( anterior )
				.append("', nuevo='")	.append( nuevo ).append("']").toString() );
			firePropertyChange( Campos.COD_PAIS.nombre, anterior, nuevo);
		}
	}

	/**
	 * @return Returns the descPais.
	 */
	public String getDescPais() {
		return descPais;
	}

	/**
	 * Descripcion del pais.
	 * 
	 * @param descPais
	 *            The descPais to set.
	 */
	public void setDescPais( String  descPais) {
		// Assigns without an event, although DESC_PAIS exists in Campos.
		this.descPais = descPais;
	}

	public String getCodMunicipio() {
		return codMunicipio;
	}

	/**
	 * Fires under codMunicipio only when the code really changes, using the same null-safe string
	 * comparison.
	 */
	public void setCodMunicipio( String  codMunicipio) {
		
		String anterior = this.codMunicipio;
		String nuevo = codMunicipio;
		if(!StringUtils.equals(anterior, nuevo)){
			this.codMunicipio  = codMunicipio;
			log.debug( new StringBuilder()
				.append("[ref=").append( this.hashCode() ).append(", campo = ")
				.append( Campos.COD_MUNICIPIO.nombre )
				.append(", anterior='").append( anterior )
				.append("', nuevo='")	.append( nuevo ).append("']").toString() );
			
			firePropertyChange( Campos.COD_MUNICIPIO.nombre, anterior, nuevo);
		}
	}

	/**
	 * Re-fires another bean's event under the same property name with its old and new values, so
	 * this object's listeners hear changes made elsewhere; the event's source becomes this object.
	 */
	public void propertyChange( PropertyChangeEvent evt ) {
		// Reenvia el evento recibido a los oyentes de este objeto
		firePropertyChange( evt.getPropertyName(), evt.getOldValue(), evt.getNewValue() );
	}
}
