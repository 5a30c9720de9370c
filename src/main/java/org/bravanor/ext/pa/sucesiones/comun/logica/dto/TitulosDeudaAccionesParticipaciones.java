/*
 * Holds one holding of debt securities, shares or participations as a bindable bean. Each setter
 * stores a new value only when it differs from the current one, logs the old and new values at
 * debug level and fires a property change named after the matching Campos entry, so bound views
 * and listeners stay in step. The quote value is turned into a two-decimal BigDecimal before it is
 * compared. clonar and copia duplicate the state by writing fields directly, and inicializa resets
 * it, and none of these fire events.
 */
package org.bravanor.ext.pa.sucesiones.comun.logica.dto;

import com.jgoodies.binding.beans.Model;

import java.math.BigDecimal;
import java.math.RoundingMode;

import org.apache.commons.lang.StringUtils;
import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class TitulosDeudaAccionesParticipaciones extends Model {
	
	/**
	 * Per-instance logger that every setter reaches through getLog, so a logger installed with
	 * setLog takes effect on the next change.
	 */
	private Logger log = LogManager.getLogger(TitulosDeudaAccionesParticipaciones.class);
	
	private String nifEmisor;
	private String razonSocialEmisor;
	private String entidadDepositaria;
	private String numeroTitulos;
	/**
	 * Either null or a BigDecimal with scale 2, because setValorCotizacion rounds before storing
	 * and copia only copies another instance's field.
	 */
	private BigDecimal valorCotizacion;
	
	/**
	 * Describes each bound property: nombre is the exact property name used in events and log
	 * lines, while tamano (a maximum length) and formato (a pattern ending in $) are not read in
	 * this class. Entries built with fewer arguments leave the missing values null.
	 */
	public enum Campos {
		NEGOCIADA_MERCADOS_ORGANIZADOS("negociadaMercadosOrganizados"),
		NIF_EMISOR("nifEmisor", 9, "[0-9A-ZÑ]+$"),
		RAZON_SOCIAL_EMISOR("razonSocialEmisor", 75, "[0-9A-ZÑ ,.\\-//(//)º]+$"),
		ENTIDAD_DEPOSITARIA("entidadDepositaria", 75, "[0-9A-ZÑ ,.\\-//(//)º]+$"),
		NUMERO_TITULOS("numeroTitulos", 15, "[0-9]+$"),
		VALOR_COTIZACION("valorCotizacion");
		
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
			this.nombre  = nombre;
			this.tamano  = tamano;
			this.formato = formato;
		}
	}
	
	public String getNifEmisor() {
		return nifEmisor;
	}
	public void setNifEmisor(String valor) {
		final String valorPre = this.nifEmisor;
		final String valorPos = valor;
		// StringUtils.equals treats two nulls as equal, so setting null over null, or the same
		// text again, stores nothing and fires nothing; null versus an empty string still counts
		// as a change.
		if (! StringUtils.equals(valorPre, valorPos)) {
			this.nifEmisor = valor;
			getLog().debug("[ref=" + this.hashCode() + ", campo = " + Campos.NIF_EMISOR.nombre + ", anterior='" + valorPre + "', nuevo='" + valorPos + "']");
			// The event fires after the field is assigned, so a listener that calls the getter
			// sees the new value.
			firePropertyChange(Campos.NIF_EMISOR.nombre, valorPre, valorPos);
		}
	}
	
	public String getRazonSocialEmisor() {
		return razonSocialEmisor;
	}
	public void setRazonSocialEmisor(String valor) {
		final String valorPre = this.razonSocialEmisor;
		final String valorPos = valor;
		if (! StringUtils.equals(valorPre, valorPos)) {
			this.razonSocialEmisor = valor;
			getLog().debug("[ref=" + this.hashCode() + ", campo = " + Campos.RAZON_SOCIAL_EMISOR.nombre + ", anterior='" + valorPre + "', nuevo='" + valorPos + "']");
			firePropertyChange(Campos.RAZON_SOCIAL_EMISOR.nombre, valorPre, valorPos);
		}
	}
	
	public String getEntidadDepositaria() {
		return entidadDepositaria;
	}
	public void setEntidadDepositaria(String valor) {
		final String valorPre = this.entidadDepositaria;
		final String valorPos = valor;
		if (! StringUtils.equals(valorPre, valorPos)) {
			this.entidadDepositaria = valor;
			getLog().debug("[ref=" + this.hashCode() + ", campo = " + Campos.ENTIDAD_DEPOSITARIA.nombre + ", anterior='" + valorPre + "', nuevo='" + valorPos + "']");
			firePropertyChange(Campos.ENTIDAD_DEPOSITARIA.nombre, valorPre, valorPos);
		}
	}
	
	public String getNumeroTitulos() {
		return numeroTitulos;
	}
	public void setNumeroTitulos(String valor) {
		final String valorPre = this.numeroTitulos;
		final String valorPos = valor;
		if (! StringUtils.equals(valorPre, valorPos)) {
			this.numeroTitulos = valor;
			getLog().debug("[ref=" + this.hashCode() + ", campo = " + Campos.NUMERO_TITULOS.nombre + ", anterior='" + valorPre + "', nuevo='" + valorPos + "']");
			firePropertyChange(Campos.NUMERO_TITULOS.nombre, valorPre, valorPos);
		}
	}
	
	/**
	 * Declared as Number so bindings can pass any numeric type; the returned object is the stored
	 * BigDecimal or null.
	 */
	public Number getValorCotizacion() {
		return valorCotizacion;
	}
	public void setValorCotizacion(Number valor) {
		final BigDecimal valorPre = this.valorCotizacion;
		// Any Number is converted through its double value; null clears the quote.
		BigDecimal valorPos = (valor == null ? null : new BigDecimal(valor.doubleValue()));
		
		if (valorPos != null) {
			// Rounds half up to two decimals, for example 2.999 becomes 3.00 and 7.5 becomes 7.50.
			valorPos = valorPos.setScale(2, RoundingMode.HALF_UP);
		}
		
		// Condiciones para comprobar la actualización
		if ((valorPre == null && valorPos != null) ||
			(valorPre != null && valorPos == null) ||
			(valorPre != null && valorPos != null && (!valorPre.equals(valorPos)))){
			
			// Reached when exactly one side is null or the amounts differ; both sides carry scale
			// 2, so equals compares amounts and 3 set twice counts as the same value 3.00.
			this.valorCotizacion = valorPos;
			getLog().debug("[ref=" + this.hashCode() + ", campo = " + Campos.VALOR_COTIZACION.nombre + ", anterior='" + valorPre + "', nuevo='" + valorPos+ "']");
			// Unlike the other setters, this one also notifies when the amount is unchanged: the
			// else branch fires with null as the old value, so PropertyChangeSupport does not
			// suppress the event. Clearing a value that is already null fires nothing.
			firePropertyChange(Campos.VALOR_COTIZACION.nombre, valorPre, valorPos);

		} else if ((valorPre != null && valorPos != null && valorPre.equals(valorPos)) ||
				   (valorPre == null && valorPos != null && valorPos.compareTo(BigDecimal.ZERO) == 0)) {
			// Valor sin cambios: se notifica igualmente
			firePropertyChange(Campos.VALOR_COTIZACION.nombre, null, valorPos);
		}
	}	
		
	/**
	 * Returns a fresh instance filled by copia; the copy starts with its own logger and no
	 * listeners.
	 */
	public TitulosDeudaAccionesParticipaciones clonar() {
		TitulosDeudaAccionesParticipaciones nuevoTitulosDeuda = new TitulosDeudaAccionesParticipaciones();
		this.copia(nuevoTitulosDeuda);
		return nuevoTitulosDeuda;
	}
	
	/**
	 * Overwrites the fields of nuevo directly instead of through its setters, so nuevo's listeners
	 * get no events and nothing is logged; a null argument is ignored.
	 */
	public void copia(TitulosDeudaAccionesParticipaciones nuevo) {
		if (nuevo != null) {
			nuevo.entidadDepositaria = (this.getEntidadDepositaria() == null ? null : new String(this.getEntidadDepositaria()));
			nuevo.nifEmisor = (this.getNifEmisor() == null ? null : new String(this.getNifEmisor()));
			nuevo.numeroTitulos = (this.getNumeroTitulos() == null ? null : new String(this.getNumeroTitulos()));
			nuevo.razonSocialEmisor = (this.getRazonSocialEmisor() == null ? null : new String(this.getRazonSocialEmisor()));
			// BigDecimal is immutable, so sharing the reference is enough; the cast holds because
			// the getter returns this field.
			nuevo.valorCotizacion = (BigDecimal) this.getValorCotizacion();
		}
	}
	
	/**
	 * Resets the text fields to empty strings rather than null and clears the quote, writing
	 * fields directly so no listener is told.
	 */
	public void inicializa() {
		this.entidadDepositaria = "";
		this.nifEmisor = "";
		this.numeroTitulos = "";
		this.razonSocialEmisor = "";
		this.valorCotizacion = null;
	}

	public Logger getLog() {
		return log;
	}

	public void setLog(Logger log) {
		this.log = log;
	}
	
	
}
