package org.bravanor.ext.pa.tributos.logica.dto;

import com.jgoodies.binding.beans.Model;

import java.text.ParseException;
import java.util.ArrayList;

import javax.swing.text.MaskFormatter;

import org.apache.commons.lang.StringUtils;
import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.bravanor.ext.comunes.utils.nifcif.NifCifUtils;
import org.bravanor.ext.pa.tributos.utils.PAUtils;

/**
 * DTO que contiene los datos personales de una persona física o jurídica.
 * 
 */
public class DatosPersonales extends Model {

	private static final long serialVersionUID = 1L;

	/**
	 * Campos de la clase DatosPersonales.
	 * 
	 */
	public enum Campos {
		/**
		 * nombre is the bound property name passed to firePropertyChange, tamano a maximum length
		 * and formato a pattern. NOMBRE and NOMBRE_LONGITUD_LARGA share the property "nombre" and
		 * differ only in length, 75 against 100. The date fields carry a length of 10 and no
		 * pattern.
		 */
		NIF("nif", 9, "[0-9A-Z\u00d1]+$"), NOMBRE("nombre", 75, "[0-9A-Z\u00d1 ,.-]+$"), NOMBRE_LONGITUD_LARGA("nombre", 100,
				"[0-9A-Z\u00d1 ,.-]+$"), ANAGRAMA("anagrama", 25, "[0-9A-Z\u00d1 ,.-]+$"), DENOMINACION("denominacion", 125,
				"[0-9A-Z\u00d1 ,.-]+$"), FECHA_NACIMIENTO("fechaNacimiento", 10), FECHA_FALLECIMIENTO("fechaFallecimiento", 10);

		public final String nombre;
		public final String formato;
		public final Integer tamano;

		Campos(String nombre) {
			this(nombre, (Integer) null);
		}

		Campos(String nombre, Integer tamano) {
			this(nombre, tamano, null);
		}

		Campos(String nombre, Integer tamano, String formato) {
			this.nombre = nombre;
			this.tamano = tamano;
			this.formato = formato;
		}
	}

	private static Logger log = LogManager.getLogger(DatosPersonales.class);

	private String nif;
	private String nombre;
	private String denominacion;
	private String anagrama;
	private String fechaNacimiento;
	private String fechaFallecimiento;
	private boolean isNombreLongitudLarga;

	/**
	 * Starts as "" rather than null. Unlike the other fields, it is never copied or reset by copia
	 * or inicializa.
	 */
	private String identificador = "";

	/**
	 * Inicialización del nif.
	 * 
	 * @param nif
	 *            el nif del obligado tributario
	 */
	public void setNif(String nif) {
		String anterior = this.nif;
		String nuevo = nif;
		// StringUtils.equals treats two nulls as equal, so repeating a value fires nothing. A
		// change between null and "" does count as a change and fires an event.
		if (!StringUtils.equals(anterior, nuevo)) {
			this.nif = nif;
			log.debug("[ref=" + hashCode() + ", campo = " + Campos.NIF.nombre + ", anterior='" + anterior + "', nuevo='" + nuevo + "']");
			firePropertyChange(Campos.NIF.nombre, anterior, nuevo);
		}
	}

	/**
	 * Obtener el nif del obligado tributario.
	 * 
	 * @return nif
	 */
	public String getNif() {
		return nif;
	}

	/**
	 * Inicialización del nombre.
	 * 
	 * @param nombre
	 *            el nombre del obligado tributario
	 */
	public void setNombre(String nombre) {
		String anterior = this.nombre;
		String nuevo = nombre;
		if (!StringUtils.equals(anterior, nuevo)) {
			this.nombre = nombre;
			log.debug("[ref=" + hashCode() + ", campo = " + Campos.NOMBRE.nombre + ", anterior='" + anterior + "', nuevo='" + nuevo + "']");
			firePropertyChange(Campos.NOMBRE.nombre, anterior, nuevo);
		}

	}

	/**
	 * Obtener el nombre del obligado tributario.
	 * 
	 * @return nombre
	 */
	public String getNombre() {
		return nombre;
	}

	/**
	 * Obtener la denominación del obligado tributario en caso de naturaleza
	 * jurídica.
	 * 
	 * @return denominación si es naturaleza jurídica.
	 */
	public String getDenominacion() {
		return denominacion;
	}

	/**
	 * Inicialización de la denominación.
	 * 
	 * @param denominacion
	 *            la denominación del obligado tributario
	 */
	public void setDenominacion(String denominacion) {
		String anterior = this.denominacion;
		String nuevo = denominacion;
		if (!StringUtils.equals(anterior, nuevo)) {
			this.denominacion = denominacion;
			log.debug("[ref=" + hashCode() + ", campo = " + Campos.DENOMINACION.nombre + ", anterior='" + anterior + "', nuevo='" + nuevo
					+ "']");
			firePropertyChange(Campos.DENOMINACION.nombre, anterior, nuevo);
		}
	}

	/**
	 * Inicialización del anagrama.
	 * 
	 * @param anagrama
	 *            el anagrama del obligado tributario
	 */
	public void setAnagrama(String anagrama) {
		String anterior = this.anagrama;
		String nuevo = anagrama;
		if (!StringUtils.equals(anterior, nuevo)) {
			this.anagrama = anagrama;
			log.debug("[ref=" + hashCode() + ", campo = " + Campos.ANAGRAMA.nombre + ", anterior='" + anterior + "', nuevo='" + nuevo
					+ "']");
			firePropertyChange(Campos.ANAGRAMA.nombre, anterior, nuevo);
		}
	}

	/**
	 * Obtener el anagrama del obligado tributario.
	 * 
	 * @return anagrama
	 */
	public String getAnagrama() {
		return anagrama;
	}

	/**
	 * Inicialización de la fecha de nacimiento.
	 * 
	 * @param fechaNacimiento
	 *            fecha de nacimiento del obligado tributario
	 */
	public void setFechaNacimiento(String fechaNacimiento) {
		String anterior = this.fechaNacimiento;
		String nuevo = fechaNacimiento;
		if (!StringUtils.equals(anterior, nuevo)) {
			// When PAUtils.isSetMascaraFecha answers true for this pair, the new value is dropped:
			// the field keeps its old value and no event is fired.
			if (!PAUtils.isSetMascaraFecha(anterior, nuevo)) {
				this.fechaNacimiento = fechaNacimiento;
				log.debug("[ref=" + hashCode() + ", campo = " + Campos.FECHA_NACIMIENTO.nombre + ", anterior='" + anterior + "', nuevo='"
						+ nuevo + "']");
				firePropertyChange(Campos.FECHA_NACIMIENTO.nombre, anterior, nuevo);
			}
		}
	}

	/**
	 * Obtener la fecha de nacimiento.
	 * 
	 * @return fechaNacimiento
	 */
	public String getFechaNacimiento() {
		return fechaNacimiento;
	}

	/**
	 * Inicialización de la fecha de fallecimiento.
	 * 
	 * @param fechaFallecimiento
	 *            fecha de fallecimiento del obligado tributario
	 */
	public void setFechaFallecimiento(String fechaFallecimiento) {
		String anterior = this.fechaFallecimiento;
		String nuevo = fechaFallecimiento;
		if (!StringUtils.equals(anterior, nuevo)) {
			if (!PAUtils.isSetMascaraFecha(anterior, nuevo)) {
				this.fechaFallecimiento = fechaFallecimiento;
				log.debug("[ref=" + hashCode() + ", campo = " + Campos.FECHA_FALLECIMIENTO.nombre + ", anterior='" + anterior + "', nuevo='"
						+ nuevo + "']");
				firePropertyChange(Campos.FECHA_FALLECIMIENTO.nombre, anterior, nuevo);
			}
		}
	}

	/**
	 * Obtener la fecha de fallecimiento.
	 * 
	 * @return fechaFallecimiento
	 */
	public String getFechaFallecimiento() {
		return fechaFallecimiento;
	}

	/**
	 * Indica si el nombre es de longitud larga.
	 * 
	 * @return isNombreLongitudLarga
	 */
	public boolean isNombreLongitudLarga() {
		return isNombreLongitudLarga;
	}

	/**
	 * Inicialización del indicador de nombre de longitud larga.
	 * 
	 * @param isNombreLongitudLarga
	 *            nombre de longitud larga
	 */
	public void setNombreLongitudLarga(boolean isNombreLongitudLarga) {
		// Unlike the other setters, this fires no property change, so bound listeners are not told
		// of the new value.
		this.isNombreLongitudLarga = isNombreLongitudLarga;

	}

	/**
	 * Determina si el NIF es de persona física.
	 * 
	 * @return true si es de una persona física / false en caso contrario.
	 */
	public boolean isNifFisica() {
		// The cast needs NifCifUtils to return an ArrayList; any other List type throws
		// ClassCastException here.
		return NifCifUtils.isValido(nif, NifCifUtils.getTipoDocumento(nif), (ArrayList<String>) NifCifUtils.getArrayEntidadesPersonasFisicas());
	}

	/**
	 * Determina si el NIF es de persona jurídica.
	 * 
	 * @return true si es de una persona jurídica / false en caso contrario.
	 */
	public boolean isNifJuridica() {
		return NifCifUtils.isValido(nif, NifCifUtils.getTipoDocumento(nif), (ArrayList<String>) NifCifUtils.getArrayEntidadesPersonasJuridicas());
	}

	/**
	 * Formatear una cadena.
	 * 
	 * @param string
	 *            cadena de texto
	 * @param mask
	 *            mascara
	 * @return cadena formateada
	 * @throws ParseException
	 *             excepcion
	 */
	public static String formatString(String string, String mask) throws ParseException {
		// A new formatter is built on each call. A mask that MaskFormatter rejects, or a value
		// that does not fit it, surfaces as ParseException.
		MaskFormatter mf = new MaskFormatter(mask);
		// The input holds only the placeholder characters and the mask's literals are inserted.
		// For example, mask "##/##/####" with "01022000" gives "01/02/2000".
		mf.setValueContainsLiteralCharacters(false);
		return mf.valueToString(string);
	}

	/**
	 * Clona los atributos de este DTO.
	 * 
	 * @return copia clonada
	 */
	public DatosPersonales clonar() {
		DatosPersonales datosPersonales = new DatosPersonales();
		copia(datosPersonales);
		return datosPersonales;
	}

	/**
	 * Copia los atributos de este DTO en el indicado.
	 * 
	 * @param datosPersonales
	 *            DTO destino de la copia
	 */
	public void copia(DatosPersonales datosPersonales) {
		// A null target is ignored. Fields are assigned directly, bypassing the setters, so the
		// target fires no property changes and the date filter is not applied.
		if (datosPersonales != null) {
			datosPersonales.nif = this.getNif();
			datosPersonales.nombre = this.getNombre();
			datosPersonales.denominacion = this.getDenominacion();
			datosPersonales.fechaFallecimiento = this.getFechaFallecimiento();
			datosPersonales.fechaNacimiento = this.getFechaNacimiento();
			datosPersonales.anagrama = this.getAnagrama();
			datosPersonales.isNombreLongitudLarga = this.isNombreLongitudLarga();
		}
	}

	/**
	 * Inicializa los atributos.
	 */
	public void inicializa() {
		// Direct assignment again, so listeners see no change events when the DTO is cleared.
		this.nif = "";
		this.nombre = "";
		this.denominacion = "";
		this.anagrama = "";
		this.fechaNacimiento = "";
		this.fechaFallecimiento = "";
		this.setNombreLongitudLarga(Boolean.FALSE);
	}

	public void setIdentificador(String identificador) {
		this.identificador = identificador;
	}

	public String getIdentificador() {
		return identificador;
	}
}
