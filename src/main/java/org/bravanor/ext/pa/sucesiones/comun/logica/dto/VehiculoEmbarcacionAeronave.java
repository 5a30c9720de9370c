/*
 * Holds the make, model, registration and first-registration date of a vehicle, boat or aircraft
 * as a bindable bean. Each setter stores and announces a value only when it differs from the
 * current one, logging the old and new values at debug level and firing a property change named by
 * the matching Campos entry. The date setter also asks PAUtils.isSetMascaraFecha whether the
 * change should be skipped. clonar and copia duplicate the four fields and inicializa blanks them,
 * and none of these fire events.
 */
package org.bravanor.ext.pa.sucesiones.comun.logica.dto;

import com.jgoodies.binding.beans.Model;

import org.apache.commons.lang.StringUtils;
import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.bravanor.ext.pa.tributos.utils.PAUtils;

public class VehiculoEmbarcacionAeronave extends Model {

	private static final long serialVersionUID = 1L;
	
	private Logger log = LogManager.getLogger(VehiculoEmbarcacionAeronave.class);

	private String marca;
	private String modelo;
	private String matricula;
	private String fechaPrimeraMatriculacion;
	
	/**
	 * nombre is the property name used in events and log lines, tamano is a maximum length and
	 * formato is a pattern; neither of the last two is read in this class. The date entry has a
	 * length of 10 but no pattern, so its formato is null.
	 */
	public enum Campos {
		MARCA("marca", 20, "[0-9A-ZÑ ,.-]+$"),
		MODELO("modelo", 20, "[0-9A-ZÑ ,.-]+$"),
		MATRICULA("matricula", 16, "[0-9A-ZÑ ,.-]+$"),
		FECHA_PRIMERA_MATRICULACION("fechaPrimeraMatriculacion", 10);
		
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

	public String getMarca() {
		return marca;
	}
	public void setMarca(String valor) {
		final String valorPre = this.marca;
		final String valorPos = valor;
		// Two nulls count as equal, so repeating a value does nothing, while null versus an empty
		// string is a change.
		if (! StringUtils.equals(valorPre, valorPos)) {
			this.marca = valor;
			getLog().debug("[ref=" + this.hashCode() + ", campo = " + Campos.MARCA.nombre + ", anterior='" + valorPre + "', nuevo='" + valorPos + "']");
			// The event fires after the field is assigned, so listeners read the new value through
			// the getter.
			firePropertyChange(Campos.MARCA.nombre, valorPre, valorPos);
		}
	}

	public String getModelo() {
		return modelo;
	}
	public void setModelo(String valor) {
		final String valorPre = this.modelo;
		final String valorPos = valor;
		if (! StringUtils.equals(valorPre, valorPos)) {
			this.modelo = valor;
			getLog().debug("[ref=" + this.hashCode() + ", campo = " + Campos.MODELO.nombre + ", anterior='" + valorPre + "', nuevo='" + valorPos + "']");
			firePropertyChange(Campos.MODELO.nombre, valorPre, valorPos);
		}
	}

	public String getMatricula() {
		return matricula;
	}
	public void setMatricula(String valor) {
		final String valorPre = this.matricula;
		final String valorPos = valor;
		if (! StringUtils.equals(valorPre, valorPos)) {
			this.matricula = valor;
			getLog().debug("[ref=" + this.hashCode() + ", campo = " + Campos.MATRICULA.nombre + ", anterior='" + valorPre + "', nuevo='" + valorPos + "']");
			firePropertyChange(Campos.MATRICULA.nombre, valorPre, valorPos);
		}
	}

	public String getFechaPrimeraMatriculacion() {
		return fechaPrimeraMatriculacion;
	}
	public void setFechaPrimeraMatriculacion(String valor) {
		final String valorPre = this.fechaPrimeraMatriculacion;
		final String valorPos = valor;
		if (! StringUtils.equals(valorPre, valorPos)) {
			// When PAUtils.isSetMascaraFecha returns true for this old/new pair, the value is
			// dropped: it is not stored, logged or announced, even though the text differs.
			if (!PAUtils.isSetMascaraFecha(valorPre, valorPos)){
				this.fechaPrimeraMatriculacion = valor;
				getLog().debug("[ref=" + this.hashCode() + ", campo = " + Campos.FECHA_PRIMERA_MATRICULACION.nombre + ", anterior='" + valorPre + "', nuevo='" + valorPos + "']");
				firePropertyChange(Campos.FECHA_PRIMERA_MATRICULACION.nombre, valorPre, valorPos);
			}
		}
	}
	
	/**
	 * Builds a new instance and fills it through copia; the copy starts with no listeners.
	 */
	public VehiculoEmbarcacionAeronave clonar() {
		VehiculoEmbarcacionAeronave nuevoVehiculoEmbarcacionAeronave = new VehiculoEmbarcacionAeronave();
		this.copia(nuevoVehiculoEmbarcacionAeronave);
		return nuevoVehiculoEmbarcacionAeronave;
	}
	
	/**
	 * Writes nuevo's fields directly instead of through its setters, so its listeners see no event
	 * and the date check is skipped; a null argument is ignored.
	 */
	public void copia(VehiculoEmbarcacionAeronave nuevo) {
		if (nuevo != null) {
			nuevo.fechaPrimeraMatriculacion = ((this.getFechaPrimeraMatriculacion() == null) ? null : new String(this.getFechaPrimeraMatriculacion()));
			nuevo.marca = ((this.getMarca() == null) ? null : new String(this.getMarca()));
			nuevo.matricula = ((this.getMatricula() == null) ? null : new String(this.getMatricula()));
			nuevo.modelo = ((this.getModelo() == null) ? null : new String(this.getModelo()));
		}
	}
	
	/**
	 * Sets all four fields to empty strings, not null, writing them directly so no change event
	 * fires; afterwards a setter call with null counts as a change.
	 */
	public void inicializa() {
		this.fechaPrimeraMatriculacion = "";
		this.marca = "";
		this.matricula = "";
		this.modelo = "";
	}

	/**
	 * Every setter logs through this accessor, so a logger set with setLog applies to later
	 * changes.
	 */
	public Logger getLog() {
		return log;
	}

	public void setLog(Logger log) {
		this.log = log;
	}
}
