/*
 * Bindable bean holding one DatosDocumento; the setter notifies listeners, while clonar and
 * inicializa delegate to the held document.
 */
package org.bravanor.ext.pa.sucesiones.comun.logica.dto;

import com.jgoodies.binding.beans.Model;

import org.bravanor.ext.pa.tributos.logica.dto.DatosDocumento;

/**
 * Donación anterior acumulable: datos del documento (escritura) en que se formalizó.
 */
public class AcumulacionDonaciones extends Model {

	private static final long serialVersionUID = 1L;

	/**
	 * Each nombre is the property name sent in firePropertyChange and must match the getter/setter
	 * name.
	 */
	public static enum Campos {

		DATOS_ESCRITURA("datosEscritura");

		public final String nombre;

		private Campos(final String nombre) {
			this.nombre = nombre;
		}
	}

	private DatosDocumento datosEscritura;

	public AcumulacionDonaciones() {
		// Starting non-null lets clonar and inicializa call through without a check, until
		// setDatosEscritura(null).
		this.datosEscritura = new DatosDocumento();
	}

	public DatosDocumento getDatosEscritura() {
		return datosEscritura;
	}

	public void setDatosEscritura(final DatosDocumento datosEscritura) {
		final DatosDocumento anterior = this.datosEscritura;
		this.datosEscritura = datosEscritura;
		firePropertyChange(Campos.DATOS_ESCRITURA.nombre, anterior, datosEscritura);
	}

	public AcumulacionDonaciones clonar() {
		final AcumulacionDonaciones acumulacion = new AcumulacionDonaciones();
		// Assigns the field directly, so the new object fires no event.
		acumulacion.datosEscritura = getDatosEscritura().clonar();
		return acumulacion;
	}

	public void inicializa() {
		getDatosEscritura().inicializa();
	}
}
