/*
 * Holds a continuing transmitter's register order number, personal data and address as a JGoodies
 * bean. Only the order-number setter logs and fires a property change, using the name held in
 * Campos. The personal data and address objects are created on first read, so callers can fill
 * them in without null checks.
 */
package org.bravanor.ext.pa.mod600.logica.dto;

import com.jgoodies.binding.beans.Model;

import org.apache.commons.lang.StringUtils;
import org.apache.log4j.Logger;
import org.bravanor.ext.pa.transmisiones.comun.logica.dto.DatosPersonales;
import org.bravanor.ext.pa.tributos.logica.dto.Direccion;

public class DatosTransmitenteContinuada extends Model {

	private static final long serialVersionUID = 1L;

	// Enum con todos los campos de esta clase
	// Se informan tanto el nombre de la propiedad como el numero maximo de
	// caracteres que admite.
	// Cuando hace falta, se define tambien un formato con los caracteres
	// admitidos, especificado como una expresion regular.
	public static enum Campos {
		/**
		 * This is the only entry. Its nombre is the property that setNumeroOrdenLibroRegistro
		 * fires, and its limit of 10 matches the field's declared length.
		 */
		NUMERO_ORDEN_LIBRO_REGISTRO("numeroOrdenLibroRegistro", 10, "[0-9A-ZÑ\u0091 ,.-]+$");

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

	private static Logger log = Logger.getLogger(DatosTransmitenteContinuada.class);

	private String numeroOrdenLibroRegistro; // LEN 10
	private DatosPersonales datosPersonales;
	private Direccion direccion;

	/**
	 * Never returns null: an empty DatosPersonales is created and kept on the first call, so a
	 * null passed to the setter is replaced on the next read.
	 */
	public DatosPersonales getDatosPersonales() {
		if (this.datosPersonales == null) {
			datosPersonales = new DatosPersonales();
		}
		return this.datosPersonales;
	}

	/**
	 * Replaces the reference without firing an event.
	 */
	public void setDatosPersonales(DatosPersonales datosPersonales) {
		this.datosPersonales = datosPersonales;
	}

	/**
	 * Lazily creates and keeps an empty Direccion in the same way, so the getter never returns
	 * null.
	 */
	public Direccion getDireccion() {
		if (this.direccion == null) {
			direccion = new Direccion();
		}
		return this.direccion;
	}

	public void setDireccion(Direccion direccion) {
		this.direccion = direccion;
	}

	public DatosTransmitenteContinuada() {
		super();
	}

	
	public String getNumeroOrdenLibroRegistro() {
		return this.numeroOrdenLibroRegistro;
	}
	
	/**
	 * The null-safe comparison skips the event when the value is unchanged. The field is assigned
	 * before the event fires, so listeners that read the getter see the new value.
	 */
	public void setNumeroOrdenLibroRegistro(String numeroOrdenLibroRegistro) {
		String anterior = this.numeroOrdenLibroRegistro;
		String nuevo = numeroOrdenLibroRegistro;
		if (!StringUtils.equals(anterior, nuevo)) {
			this.numeroOrdenLibroRegistro = numeroOrdenLibroRegistro;
			log.debug("[ref=" + hashCode() + ", campo = "
					+ Campos.NUMERO_ORDEN_LIBRO_REGISTRO.nombre + ", anterior='" + anterior + "', nuevo='"
					+ nuevo + "']");
			firePropertyChange(Campos.NUMERO_ORDEN_LIBRO_REGISTRO.nombre, anterior, nuevo);
		}
	}

}
