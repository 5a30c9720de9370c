/*
 * Holds a prior transmission date and an amount of tax paid as a bindable bean. The setters store
 * and announce a value only when it changes, naming the event from Campos, and
 * haySobreimposicionDecenal reports whether either value has been entered. clonar, copia and
 * inicializa write the fields directly and fire no events.
 */
package org.bravanor.ext.pa.sucesiones.comun.logica.dto;

import com.jgoodies.binding.beans.Model;

import java.math.BigDecimal;
import java.math.RoundingMode;

import org.apache.commons.lang.StringUtils;
import org.apache.log4j.Logger;
import org.bravanor.ext.pa.tributos.utils.PAUtils;

public class SobreimposicionDecenal extends Model {
	private static final long serialVersionUID = 1L;

	public static enum Campos {
		FECHA_TRANSMISION_ANTERIOR("fechaTransmisionAnterior", Integer.valueOf(10)),
		IMPUESTO_SATISFECHO("impuestoSatisfecho");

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

	private static Logger log = Logger.getLogger(SobreimposicionDecenal.class);

	private String fechaTransmisionAnterior;
	private BigDecimal impuestoSatisfecho;

	public SobreimposicionDecenal() {
		this(null, null);
	}

	public SobreimposicionDecenal(String fTransAnt, BigDecimal impuesto) {
		this.fechaTransmisionAnterior = fTransAnt;
		this.impuestoSatisfecho = impuesto;
	}

	/**
	 * Because && binds tighter than ||, this is true when the date is non-empty and not the blank
	 * mask __/__/____, or when any amount is set, even zero.
	 */
	public boolean haySobreimposicionDecenal() {
		if (StringUtils.isNotEmpty(this.fechaTransmisionAnterior) && !"__/__/____".equals(this.fechaTransmisionAnterior)
				|| this.getImpuestoSatisfecho() != null) {
			return true;
		}
		return false;
	}

	public String getFechaTransmisionAnterior() {
		return this.fechaTransmisionAnterior;
	}

	public void setFechaTransmisionAnterior(String fechaTransmisionAnterior) {
		String anterior = this.fechaTransmisionAnterior;
		String nuevo = fechaTransmisionAnterior;

		// The change is also ignored when PAUtils.isSetMascaraFecha reports true for the old and
		// new text.
		if (!StringUtils.equals(anterior, nuevo) && !PAUtils.isSetMascaraFecha(anterior, nuevo)) {
			this.fechaTransmisionAnterior = fechaTransmisionAnterior;
			log.debug("[ref=" + this.hashCode() + ", campo = " + Campos.FECHA_TRANSMISION_ANTERIOR.nombre
					+ ", anterior='" + anterior + "', nuevo='" + nuevo + "']");
			firePropertyChange(Campos.FECHA_TRANSMISION_ANTERIOR.nombre, anterior, nuevo);
		}
	}

	public Number getImpuestoSatisfecho() {
		return this.impuestoSatisfecho;
	}

	public void setImpuestoSatisfecho(Number impuestoSatisfecho) {
		BigDecimal anterior = this.impuestoSatisfecho;
		// BigDecimal.valueOf works from the double's decimal text, so 10.005 stays 10.005 and then
		// rounds half up to 10.01.
		BigDecimal nuevo = impuestoSatisfecho == null ? null : BigDecimal.valueOf(impuestoSatisfecho.doubleValue());
		if (nuevo != null) {
			nuevo = nuevo.setScale(2, RoundingMode.HALF_UP);
		}
		if ((anterior == null && nuevo != null) || (anterior != null && nuevo == null)
				|| (anterior != null && nuevo != null && (!anterior.equals(nuevo)))) {
			this.impuestoSatisfecho = nuevo;
			log.debug("[ref=" + this.hashCode() + ", campo = " + Campos.IMPUESTO_SATISFECHO.nombre + ", anterior='"
					+ anterior + "', nuevo='" + nuevo + "']");
			firePropertyChange(Campos.IMPUESTO_SATISFECHO.nombre, anterior, nuevo);
		} else if ((anterior != null && nuevo != null && anterior.equals(nuevo))
				|| (anterior == null && nuevo != null && (nuevo.compareTo(BigDecimal.ZERO) == 0))) {
			firePropertyChange(Campos.IMPUESTO_SATISFECHO.nombre, null, nuevo);
		}
	}

	public SobreimposicionDecenal clonar() {
		SobreimposicionDecenal nuevaSobreimposicion = new SobreimposicionDecenal();
		copia(nuevaSobreimposicion);
		return nuevaSobreimposicion;
	}

	/**
	 * A null target is ignored; the date gets its own String and the BigDecimal is shared.
	 */
	public void copia(SobreimposicionDecenal nueva) {
		if (nueva != null) {
			nueva.fechaTransmisionAnterior = (getFechaTransmisionAnterior() == null) ? null
					: new String(getFechaTransmisionAnterior());

			nueva.impuestoSatisfecho = (BigDecimal) getImpuestoSatisfecho();
		}
	}

	/**
	 * Clears both fields without events, after which haySobreimposicionDecenal returns false.
	 */
	public void inicializa() {

		this.fechaTransmisionAnterior = "";
		this.impuestoSatisfecho = null;
	}

	@Override
	public String toString() {
		// A missing amount prints as 0.0.
		return "SobreimposicionDecenal [fechaTransmisionAnterior= " + this.fechaTransmisionAnterior
				+ ", impuestoSatisfecho= "
				+ (this.impuestoSatisfecho == null ? BigDecimal.ZERO : this.impuestoSatisfecho).doubleValue() + "]";
	}
}
