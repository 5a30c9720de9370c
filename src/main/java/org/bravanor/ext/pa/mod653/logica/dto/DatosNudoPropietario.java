/*
 * Holds the nudo propietario acquisition data as string bean properties on a JGoodies Model, so
 * bound views and listeners can follow them. Most setters compare the old and new values with
 * StringUtils.equals. Only on a change do they store the value, write a debug line and fire a
 * property-change event keyed by the matching Campos.nombre. inicializa, copia and clonar write
 * the public fields directly, so they fire no events. clonar is a new instance followed by copia.
 */
package org.bravanor.ext.pa.mod653.logica.dto;

import com.jgoodies.binding.beans.Model;

import org.apache.commons.lang.StringUtils;
import org.apache.log4j.Logger;
import org.bravanor.ext.pa.tributos.utils.PAUtils;

public class DatosNudoPropietario extends Model
{
	private static final long serialVersionUID = 1L;

	/**
	 * Each constant ties a property name, which the setters use as the event key, to an optional
	 * tamano and a regular-expression formato. Constants built with one argument, such as
	 * TITULO_ADQUISICION, leave both null.
	 */
	public enum Campos
	{
		   TITULO_ADQUISICION("tituloAdquisicion"),
		   FECHA_ADQUISICION("fechaAdquisicion"),
		   NUMERO_EXPEDIENTE("numeroExpedienteAdquisicion", 25, "[0-9A-ZÑ/-]+$"),
		   NIF_TRANSMITENTE_NUDA_PROPIEDAD("nifTransmitenteNudaPropiedad", 9, "[0-9A-ZÑ ,.-]+$"),
		   NOMBRE_RAZON_SOCIAL_TRANSMITENTE_NUDA_PROPIEDAD("nombreRazonSocialTransmitenteNudaPropiedad", 125, "[0-9A-ZÑ ,.-]+$");
		
		public final String nombre;
		public final String formato;
		public final Integer tamano;
		
		/**
		 * Chains through the two-argument constructor to the three-argument one, so every constant
		 * ends with all three fields assigned.
		 */
		private Campos(String nombre)
		{
			this(nombre, (Integer)null);
		}
		
		private Campos(String nombre, Integer tamano)
		{
			this(nombre, tamano, null);
		}
		
		private Campos(String nombre, Integer tamano, String formato)
		{
			this.nombre = nombre;
			this.tamano = tamano;
			this.formato = formato;
		}
	};
	/**
	 * Shared by all instances. Each setter logs the instance hashCode with the old and new values,
	 * so changes to different objects can be told apart in the debug log.
	 */
	public static Logger log = Logger.getLogger(DatosNudoPropietario.class);
	/**
	 * These fields are public. Code that writes them directly skips the change check, the debug
	 * line and the event that the setters provide.
	 */
	public String tituloAdquisicion;
	public String descripcionTituloAdquisicion;
	public String numeroExpedienteAdquisicion;
	public String nifTransmitenteNudaPropiedad;
	public String nombreRazonSocialTransmitenteNudaPropiedad;
	public String fechaAdquisicion;
	
	public String getTituloAdquisicion()
	{
		return tituloAdquisicion;
	}

	/**
	 * StringUtils.equals treats null and "" as different, so going from null to "" counts as a
	 * change and fires. Setting the same value again does nothing.
	 */
	public void setTituloAdquisicion(String tituloAdquisicion)
	{
		String anterior = this.tituloAdquisicion;
		String nuevo = tituloAdquisicion;
		if (!StringUtils.equals(anterior, nuevo))
		{
			this.tituloAdquisicion = tituloAdquisicion;
			log.debug("[ref=" + hashCode() + ", campo = " + DatosNudoPropietario.Campos.TITULO_ADQUISICION.nombre + ", anterior='" + anterior + "', nuevo='" + nuevo + "']");
	        firePropertyChange(DatosNudoPropietario.Campos.TITULO_ADQUISICION.nombre, anterior, nuevo);
		}
	}
	
	public String getDescripcionTituloAdquisicion()
	{
		return descripcionTituloAdquisicion;
	}

	/**
	 * Unlike the other setters, this stores the value with no comparison, log or event, so
	 * listeners are not told of description changes.
	 */
	public void setDescripcionTituloAdquisicion(String descripcionTituloAdquisicion)
	{
		this.descripcionTituloAdquisicion = descripcionTituloAdquisicion;
	}

	public String getNumeroExpedienteAdquisicion()
	{
		return numeroExpedienteAdquisicion;
	}

	public void setNumeroExpedienteAdquisicion(String numeroExpedienteAdquisicion)
	{
		String anterior = this.numeroExpedienteAdquisicion;
		String nuevo = numeroExpedienteAdquisicion;
		if (!StringUtils.equals(anterior, nuevo))
		{
			this.numeroExpedienteAdquisicion = numeroExpedienteAdquisicion;
			log.debug("[ref=" + hashCode() + ", campo = " + DatosNudoPropietario.Campos.NUMERO_EXPEDIENTE.nombre + ", anterior='" + anterior + "', nuevo='" + nuevo + "']");
	        firePropertyChange(DatosNudoPropietario.Campos.NUMERO_EXPEDIENTE.nombre, anterior, nuevo);
		}
	}

	public String getNifTransmitenteNudaPropiedad()
	{
		return nifTransmitenteNudaPropiedad;
	}

	public void setNifTransmitenteNudaPropiedad(String nifTransmitenteNudaPropiedad)
	{
		String anterior = this.nifTransmitenteNudaPropiedad;
		String nuevo = nifTransmitenteNudaPropiedad;
		if (!StringUtils.equals(anterior, nuevo))
		{
			this.nifTransmitenteNudaPropiedad = nifTransmitenteNudaPropiedad;
			log.debug("[ref=" + hashCode() + ", campo = " + DatosNudoPropietario.Campos.NIF_TRANSMITENTE_NUDA_PROPIEDAD.nombre + ", anterior='" + anterior + "', nuevo='" + nuevo + "']");
	        firePropertyChange(DatosNudoPropietario.Campos.NIF_TRANSMITENTE_NUDA_PROPIEDAD.nombre, anterior, nuevo);
		}
	}

	public String getNombreRazonSocialTransmitenteNudaPropiedad()
	{
		return nombreRazonSocialTransmitenteNudaPropiedad;
	}

	public void setNombreRazonSocialTransmitenteNudaPropiedad(String nombreRazonSocialTransmitenteNudaPropiedad)
	{
		String anterior = this.nombreRazonSocialTransmitenteNudaPropiedad;
		String nuevo = nombreRazonSocialTransmitenteNudaPropiedad;
		if (!StringUtils.equals(anterior, nuevo))
		{
			this.nombreRazonSocialTransmitenteNudaPropiedad = nombreRazonSocialTransmitenteNudaPropiedad;
			log.debug("[ref=" + hashCode() + ", campo = " + DatosNudoPropietario.Campos.NOMBRE_RAZON_SOCIAL_TRANSMITENTE_NUDA_PROPIEDAD.nombre + ", anterior='" + anterior + "', nuevo='" + nuevo + "']");
	        firePropertyChange(DatosNudoPropietario.Campos.NOMBRE_RAZON_SOCIAL_TRANSMITENTE_NUDA_PROPIEDAD.nombre, anterior, nuevo);
		}
	}

	public String getFechaAdquisicion()
	{
		return fechaAdquisicion;
	}

	public void setFechaAdquisicion(String fechaAdquisicion)
	{
		String anterior = this.fechaAdquisicion;
		String nuevo = fechaAdquisicion;
		// Besides the equality test, the update is skipped whenever
		// PAUtils.isSetMascaraFecha(anterior, nuevo) returns true. In that case the field keeps
		// its old value and no event fires.
		if (!StringUtils.equals(anterior, nuevo) && !PAUtils.isSetMascaraFecha(anterior, nuevo))
		{
			this.fechaAdquisicion = fechaAdquisicion;
			log.debug("[ref=" + hashCode() + ", campo = " + Campos.FECHA_ADQUISICION.nombre + ", anterior='" + anterior + "', nuevo='" + nuevo + "']");
	        firePropertyChange(Campos.FECHA_ADQUISICION.nombre, anterior, nuevo);
		}
	}
	
	
	/**
	 * Assigns "" to every field directly, so no change events fire. Afterwards, a setter called
	 * with "" sees no change and stays silent.
	 */
	public void inicializa()
	{
		tituloAdquisicion = "";
		descripcionTituloAdquisicion = "";
		numeroExpedienteAdquisicion = "";
		nifTransmitenteNudaPropiedad = "";
		nombreRazonSocialTransmitenteNudaPropiedad = "";
		fechaAdquisicion = "";
	}

	/**
	 * The clone is a fresh instance with no listeners of its own, and copia then fills its fields.
	 */
	public DatosNudoPropietario clonar()
	{
		DatosNudoPropietario clon = new DatosNudoPropietario();
		
		copia(clon);
		
		return clon;
	}
	
	public void copia(DatosNudoPropietario datosNudoPropiedario)
	{
		// A null target is ignored. Each non-null field is copied as a new String instance and
		// null stays null, including descripcionTituloAdquisicion. The target's fields are written
		// directly, so its listeners receive no events.
		if (datosNudoPropiedario != null)
		{
			datosNudoPropiedario.tituloAdquisicion = getTituloAdquisicion() == null?null:new String(getTituloAdquisicion());
			datosNudoPropiedario.descripcionTituloAdquisicion = getDescripcionTituloAdquisicion() == null?null:new String(getDescripcionTituloAdquisicion());
			datosNudoPropiedario.numeroExpedienteAdquisicion = getNumeroExpedienteAdquisicion() == null?null:new String(getNumeroExpedienteAdquisicion());
			datosNudoPropiedario.nifTransmitenteNudaPropiedad = getNifTransmitenteNudaPropiedad() == null?null:new String(getNifTransmitenteNudaPropiedad());
			datosNudoPropiedario.nombreRazonSocialTransmitenteNudaPropiedad = getNombreRazonSocialTransmitenteNudaPropiedad() == null?null:new String(getNombreRazonSocialTransmitenteNudaPropiedad());
			datosNudoPropiedario.fechaAdquisicion = getFechaAdquisicion() == null?null:new String(getFechaAdquisicion());
		}
	}
}
