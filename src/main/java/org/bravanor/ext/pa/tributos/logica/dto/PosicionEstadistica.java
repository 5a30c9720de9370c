/*
 * Bindable model of one statistical position, with property change support supplied by the
 * JGoodies Model base. Each setter writes a debug trace and fires an event named after its Campos
 * entry, but only when the value really changes. Numeric setters accept any Number and pass it
 * through importe, so a stored amount is either null or a BigDecimal of scale 2. The module data
 * list is created lazily by its getter, and copia and clonar deep-copy it through each element's
 * clonar. inicializa resets the fields silently, while limpiaDatosRegimenSimplificado resets them
 * through the setters.
 */
package org.bravanor.ext.pa.tributos.logica.dto;

import com.jgoodies.binding.beans.Model;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.StringUtils;
import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/**
 * Posición estadística del AIEM en régimen simplificado: código, descripción, las cantidades de
 * los tres módulos, el total anual/trimestral y los datos de los módulos (unidad y cuota).
 */
public class PosicionEstadistica extends Model {

	private static final long serialVersionUID = 1L;

	@SuppressWarnings("javadoc")
	public enum Campos {
		CODIGO_POSICION_ESTADISTICA("codigoPosicionEstadistica"),
		DESCRIPCION("descripcion"),
		MODULO_01("modulo01"),
		MODULO_02("modulo02"),
		MODULO_03("modulo03"),
		TOTAL_ANUAL_TRIMESTRAL("totalAnualTrimestral");

		/** Nombre de la propiedad */
		public final String nombre;

		private Campos(final String nombre) {
			this.nombre = nombre;
		}
	}

	/** Log */
	private static Logger log = LogManager.getLogger(PosicionEstadistica.class);

	private String codigoPosicionEstadistica;

	private String descripcion;

	private BigDecimal modulo01;

	private BigDecimal modulo02;

	private BigDecimal modulo03;

	private BigDecimal totalAnualTrimestral;

	/** Datos de los módulos (unidad y cuota) de la posición */
	private List<DatosAiemRegimenSimplificado> modulosRegimenSimplificado;

	/**
	 * Inicializa los campos del objeto.
	 */
	public void inicializa() {
		// Fields are assigned directly, so unlike the setters no event fires and no trace is
		// written. Strings become "", and the amounts and the module list become null.
		codigoPosicionEstadistica = "";
		descripcion = "";
		modulo01 = null;
		modulo02 = null;
		modulo03 = null;
		totalAnualTrimestral = null;
		modulosRegimenSimplificado = null;
	}

	public String getCodigoPosicionEstadistica() {
		return codigoPosicionEstadistica;
	}

	public void setCodigoPosicionEstadistica(String codigoPosicionEstadistica) {
		String anterior = this.codigoPosicionEstadistica;
		// StringUtils.equals treats two nulls as equal, so setting null over null fires nothing.
		if (!StringUtils.equals(anterior, codigoPosicionEstadistica)) {
			this.codigoPosicionEstadistica = codigoPosicionEstadistica;
			traza(Campos.CODIGO_POSICION_ESTADISTICA, anterior, codigoPosicionEstadistica);
			firePropertyChange(Campos.CODIGO_POSICION_ESTADISTICA.nombre, anterior, codigoPosicionEstadistica);
		}
	}

	public String getDescripcion() {
		return descripcion;
	}

	public void setDescripcion(String descripcion) {
		String anterior = this.descripcion;
		if (!StringUtils.equals(anterior, descripcion)) {
			this.descripcion = descripcion;
			traza(Campos.DESCRIPCION, anterior, descripcion);
			firePropertyChange(Campos.DESCRIPCION.nombre, anterior, descripcion);
		}
	}

	/**
	 * Declared as Number, but the value returned is always null or a BigDecimal of scale 2.
	 */
	public Number getModulo01() {
		return modulo01;
	}

	public void setModulo01(Number modulo01) {
		BigDecimal anterior = this.modulo01;
		// The old value is read before importe rescales the new one, so cambio compares two values
		// of scale 2. For example, passing Integer 5 when 5.00 is stored fires nothing.
		this.modulo01 = importe(modulo01);
		cambio(Campos.MODULO_01, anterior, this.modulo01);
	}

	public Number getModulo02() {
		return modulo02;
	}

	public void setModulo02(Number modulo02) {
		BigDecimal anterior = this.modulo02;
		this.modulo02 = importe(modulo02);
		cambio(Campos.MODULO_02, anterior, this.modulo02);
	}

	public Number getModulo03() {
		return modulo03;
	}

	public void setModulo03(Number modulo03) {
		BigDecimal anterior = this.modulo03;
		this.modulo03 = importe(modulo03);
		cambio(Campos.MODULO_03, anterior, this.modulo03);
	}

	public BigDecimal getTotalAnualTrimestral() {
		return totalAnualTrimestral;
	}

	public void setTotalAnualTrimestral(Number totalAnualTrimestral) {
		BigDecimal anterior = this.totalAnualTrimestral;
		this.totalAnualTrimestral = importe(totalAnualTrimestral);
		cambio(Campos.TOTAL_ANUAL_TRIMESTRAL, anterior, this.totalAnualTrimestral);
	}

	/**
	 * Devuelve la lista de datos de los módulos (la propia lista, creada si no existe).
	 */
	public List<DatosAiemRegimenSimplificado> getModulosRegimenSimplificado() {
		// Lazy creation means callers always receive a non-null list they can add to directly.
		// Changes to the list fire no event.
		if (modulosRegimenSimplificado == null) {
			modulosRegimenSimplificado = new ArrayList<DatosAiemRegimenSimplificado>();
		}
		return modulosRegimenSimplificado;
	}

	/**
	 * Copia los datos de los módulos de régimen simplificado en la posición dada.
	 * @param posicionEstadistica la posición destino.
	 */
	public void copiaDatosRegimenSimplificado(PosicionEstadistica posicionEstadistica) {
		// A null target is skipped. Each element is cloned into a fresh list, which replaces the
		// target's list by a direct field write, so no event fires for it.
		if (posicionEstadistica != null) {
			List<DatosAiemRegimenSimplificado> modulos = new ArrayList<DatosAiemRegimenSimplificado>();
			for (DatosAiemRegimenSimplificado drs : getModulosRegimenSimplificado()) {
				modulos.add(drs.clonar());
			}
			posicionEstadistica.modulosRegimenSimplificado = modulos;
		}
	}

	/**
	 * Deja sin datos los módulos de régimen simplificado y sus cantidades.
	 */
	public void limpiaDatosRegimenSimplificado() {
		// The list is dropped first. The four setters then fire an event for each amount that was
		// not already null.
		modulosRegimenSimplificado = null;
		setModulo01(null);
		setModulo02(null);
		setModulo03(null);
		setTotalAnualTrimestral(null);
	}

	/**
	 * Copia el contenido del objeto en el parámetro.
	 * @param posicionEstadistica el objeto a rellenar.
	 */
	public void copia(PosicionEstadistica posicionEstadistica) {
		if (posicionEstadistica != null) {
			// The target's setters run, so the target fires an event for each field that differs.
			// The amounts already have scale 2, so importe leaves them unchanged.
			posicionEstadistica.setCodigoPosicionEstadistica(this.codigoPosicionEstadistica);
			posicionEstadistica.setDescripcion(this.descripcion);
			posicionEstadistica.setModulo01(this.modulo01);
			posicionEstadistica.setModulo02(this.modulo02);
			posicionEstadistica.setModulo03(this.modulo03);
			posicionEstadistica.setTotalAnualTrimestral(this.totalAnualTrimestral);
			copiaDatosRegimenSimplificado(posicionEstadistica);
		}
	}

	/**
	 * Clona el objeto.
	 * @return el objeto clonado.
	 */
	public PosicionEstadistica clonar() {
		// A new instance starts with every field null, so copia sets each non-null field of this
		// one. No listener is attached to the new object yet.
		PosicionEstadistica posicionEstadistica = new PosicionEstadistica();
		copia(posicionEstadistica);
		return posicionEstadistica;
	}

	private static BigDecimal importe(Number valor) {
		if (valor == null) {
			return null;
		}
		// A BigDecimal keeps its exact value, and any other Number goes through doubleValue first.
		// For example, Integer 7 becomes 7.0 and then 7.00, and BigDecimal 2.345 becomes 2.35 with
		// HALF_UP.
		BigDecimal decimal = valor instanceof BigDecimal ? (BigDecimal) valor : BigDecimal.valueOf(valor.doubleValue());
		return decimal.setScale(2, RoundingMode.HALF_UP);
	}

	private void cambio(Campos campo, BigDecimal anterior, BigDecimal nuevo) {
		// BigDecimal.equals also compares scale, but both sides come from importe with scale 2, so
		// only the value decides.
		if (anterior == null ? nuevo != null : !anterior.equals(nuevo)) {
			traza(campo, anterior, nuevo);
			firePropertyChange(campo.nombre, anterior, nuevo);
		}
	}

	private void traza(Campos campo, Object anterior, Object nuevo) {
		log.debug(new StringBuilder().append("[ref=").append(this.hashCode()).append(", campo = ").append(campo.nombre)
				.append(", anterior='").append(anterior).append("', nuevo='").append(nuevo).append("']").toString());
	}

	@Override
	public String toString() {
		// Returns "" for a null code, which is the state right after construction.
		return codigoPosicionEstadistica == null ? "" : codigoPosicionEstadistica;
	}
}
