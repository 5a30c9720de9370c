/*
 * Holds the sale contract section: treatment and name of buyer and seller, province and
 * municipality codes, sale date and number of copies, as a JGoodies bean. The nested Campos enum
 * pairs each property name with an optional maximum length and pattern. Every event-firing setter
 * uses the enum's nombre as the property name, so anything bound to these properties must use
 * exactly those strings. A bound setter compares old and new values, assigns, logs at debug level
 * and then fires, and it does nothing when the value is unchanged.
 */
package org.bravanor.ext.pa.mod620.logica.dto;

import com.jgoodies.binding.beans.Model;

import org.apache.commons.lang.StringUtils;
import org.apache.log4j.Logger;

public class ContratoCompraVenta extends Model {
	
	private static final long serialVersionUID = 1L;
	
	/**
	 * Constants built with the shorter constructors leave tamano, formato or both null, so readers
	 * must allow null; DESC_TRATAMIENTO_COMPRADOR has neither, and FECHA_COMPRA_VENTA has length
	 * 10 but no pattern.
	 */
	public enum Campos {
		
		/**
		 * With a length of 1, "[01]+$" matched against the whole value admits just "0" or "1".
		 */
		TRATAMIENTO_COMPRADOR( "tratamientoComprador", 1, "[01]+$" ), DESC_TRATAMIENTO_COMPRADOR( "descTratamientoComprador" ),
		/**
		 * The class allows digits, uppercase letters, Ñ, space, comma, dot and hyphen (literal
		 * because it comes last), so "GARCIA, J." fits but "Pérez" does not.
		 */
		NOMBRE_COMPRADOR( "nombreComprador", 50, "[0-9A-ZÑ ,.-]+$" ), TRATAMIENTO_VENDEDOR( "tratamientoVendedor", 1, "[01]+$" ),
		DESC_TRATAMIENTO_VENDEDOR( "descTratamientoVendedor" ), NOMBRE_VENDEDOR( "nombreVendedor", 50, "[0-9A-ZÑ ,.-]+$" ),
		/**
		 * The province code is up to 2 digits and the municipality code up to 5, such as "28" and
		 * "28079".
		 */
		COD_PROVINCIA_CONTRATO( "codProvinciaContrato", 2, "[0-9]+$" ), COD_MUNICIPIO( "codMunicipio", 5, "[0-9]+$" ),
		DESC_MUNICIPIO( "descMunicipio", 50, "[0-9A-ZÑ ,.-]+$" ),
		FECHA_COMPRA_VENTA( "fechaCompraVenta", 10 ),
		NUMERO_COPIAS( "numeroCopias", 1, "[0-9]+$" );
		
		
		public final String nombre;
		public final String formato;
		public final Integer tamano;
		
		
		/**
		 * The shorter constructors chain to the three-argument one, which is the only place the
		 * final fields are set.
		 */
		Campos( String nombre ) {
			this( nombre, null );
		}
		
		Campos( String nombre, Integer tamano ) {
			this( nombre, tamano, null );
		}
		
		Campos( String nombre, Integer tamano, String formato ) {
			this.nombre = nombre;
			this.tamano = tamano;
			this.formato = formato;
		}
	}
	
	/**
	 * The logger is static, so all instances share it; the hashCode in each message tells them
	 * apart.
	 */
	private static Logger log = Logger.getLogger( ContratoCompraVenta.class );
	
	private String tratamientoComprador;
	private String descTratamientoComprador;
	private String nombreComprador;
	private String tratamientoVendedor;
	private String descTratamientoVendedor;
	private String nombreVendedor;
	private String codProvinciaContrato;
	private String codMunicipio;
	private String descMunicipio;
	private String fechaCompraVenta;
	private String numeroCopias;
	
	public String getTratamientoComprador() {
		return tratamientoComprador;
	}
	public void setTratamientoComprador( String tratamientoComprador ) {
		// The old value is captured before assignment so the log and the event both carry the
		// value being replaced.
		String anterior = this.tratamientoComprador;
		String nuevo = tratamientoComprador;
		// StringUtils.equals treats two nulls as equal and null as different from "", so changing
		// "" to null still fires.
		if( !StringUtils.equals( anterior, nuevo ) ) {
			this.tratamientoComprador = tratamientoComprador;
			log.debug( "[ref=" + this.hashCode() + ", campo = " + Campos.TRATAMIENTO_COMPRADOR.nombre + ", anterior ='" + anterior + "', nuevo ='" + nuevo + "']" );
			// The event fires after the field is set, so a listener that calls the getter sees the
			// new value.
			this.firePropertyChange( Campos.TRATAMIENTO_COMPRADOR.nombre, anterior, nuevo );
		}
	}
	public String getDescTratamientoComprador() {
		return descTratamientoComprador;
	}
	/**
	 * This setter neither compares, logs nor fires, so anything bound to descTratamientoComprador
	 * is not told of changes.
	 */
	public void setDescTratamientoComprador( String descTratamientoComprador ) {
		this.descTratamientoComprador = descTratamientoComprador;
	}
	public String getNombreComprador() {
		return nombreComprador;
	}
	public void setNombreComprador( String nombreComprador ) {
		String anterior = this.nombreComprador;
		String nuevo = nombreComprador;
		if( !StringUtils.equals( anterior, nuevo ) ) {
			this.nombreComprador = nombreComprador;
			log.debug( "[ref=" + this.hashCode() + ", campo = " + Campos.NOMBRE_COMPRADOR.nombre + ", anterior ='" + anterior + "', nuevo ='" + nuevo + "']" );
			this.firePropertyChange( Campos.NOMBRE_COMPRADOR.nombre, anterior, nuevo );
		}
	}
	public String getTratamientoVendedor() {
		return tratamientoVendedor;
	}
	public void setTratamientoVendedor( String tratamientoVendedor ) {
		String anterior = this.tratamientoVendedor;
		String nuevo = tratamientoVendedor;
		if( !StringUtils.equals( anterior, nuevo ) ) {
			this.tratamientoVendedor = tratamientoVendedor;
			log.debug( "[ref=" + this.hashCode() + ", campo = " + Campos.TRATAMIENTO_VENDEDOR.nombre + ", anterior ='" + anterior + "', nuevo ='" + nuevo + "']" );
			this.firePropertyChange( Campos.TRATAMIENTO_VENDEDOR.nombre, anterior, nuevo );
		}
	}
	public String getDescTratamientoVendedor() {
		return descTratamientoVendedor;
	}
	/**
	 * Like the buyer's description, this one fires no event.
	 */
	public void setDescTratamientoVendedor( String descTratamientoVendedor ) {
		this.descTratamientoVendedor = descTratamientoVendedor;
	}
	public String getNombreVendedor() {
		return nombreVendedor;
	}
	public void setNombreVendedor( String nombreVendedor ) {
		String anterior = this.nombreVendedor;
		String nuevo = nombreVendedor;
		if( !StringUtils.equals( anterior, nuevo ) ) {
			this.nombreVendedor = nombreVendedor;
			log.debug( "[ref=" + this.hashCode() + ", campo = " + Campos.NOMBRE_VENDEDOR.nombre + ", anterior ='" + anterior + "', nuevo ='" + nuevo + "']" );
			this.firePropertyChange( Campos.NOMBRE_VENDEDOR.nombre, anterior, nuevo );
		}
	}
	public String getCodProvinciaContrato() {
		return codProvinciaContrato;
	}
	public void setCodProvinciaContrato( String codProvinciaContrato ) {
		String anterior = this.codProvinciaContrato;
		String nuevo = codProvinciaContrato;
		if( !StringUtils.equals( anterior, nuevo ) ) {
			this.codProvinciaContrato = codProvinciaContrato;
			log.debug( "[ref=" + this.hashCode() + ", campo = " + Campos.COD_PROVINCIA_CONTRATO.nombre + ", anterior='" + anterior + "', nuevo='" + nuevo + "']" );
			this.firePropertyChange( Campos.COD_PROVINCIA_CONTRATO.nombre, anterior, nuevo );
		}
	}
	public String getCodMunicipio() {
		return codMunicipio;
	}
	public void setCodMunicipio( String codMunicipio ) {
		String anterior = this.codMunicipio;
		String nuevo = codMunicipio;
		if( !StringUtils.equals( anterior, nuevo ) ) {
			this.codMunicipio = codMunicipio;
			log.debug( "[ref=" + this.hashCode() + ", campo = " + Campos.COD_MUNICIPIO.nombre + ", anterior='" + anterior + "', nuevo='" + nuevo + "']" );	
			this.firePropertyChange( Campos.COD_MUNICIPIO.nombre, anterior, nuevo );
		}
	}
	public String getDescMunicipio() {
		return descMunicipio;
	}
	/**
	 * The municipality description is set silently too, unlike codMunicipio just above.
	 */
	public void setDescMunicipio( String descMunicipio ) {
		this.descMunicipio = descMunicipio;
	}
	public String getFechaCompraVenta() {
		return fechaCompraVenta;
	}
	public void setFechaCompraVenta( String fechaCompraVenta ) {
		String anterior = this.fechaCompraVenta;
		String nuevo = fechaCompraVenta;
		if( !StringUtils.equals( anterior, nuevo ) ) {
			// The date is kept as text; nothing here parses it or checks the length of 10 set in
			// Campos.
			this.fechaCompraVenta = fechaCompraVenta;
			log.debug( "[ref=" + this.hashCode() + ", campo = " + Campos.FECHA_COMPRA_VENTA.nombre + ", anterior='" + anterior + "', nuevo='" + nuevo + "']" );
			this.firePropertyChange( Campos.FECHA_COMPRA_VENTA.nombre, anterior, nuevo );
		}
	}
	public String getNumeroCopias() {
		return numeroCopias;
	}
	public void setNumeroCopias( String numeroCopias ) {
		// With length 1 and "[0-9]+$", the valid counts run from "0" to "9".
		String anterior = this.numeroCopias;
		String nuevo = numeroCopias;
		if( !StringUtils.equals( anterior, nuevo ) ) {
			this.numeroCopias = numeroCopias;
			log.debug( "[ref=" + this.hashCode() + ", campo = " + Campos.NUMERO_COPIAS.nombre + ", anterior ='" + anterior + "', nuevo ='" + nuevo + "']" );
			this.firePropertyChange( Campos.NUMERO_COPIAS.nombre, anterior, nuevo );
		}
	}

}
