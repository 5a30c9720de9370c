/*
 * Extends the shared settlement data with the model 652 fields: a partial-settlement flag and four
 * reduction amounts. Each setter fires a property-change event only when the stored value really
 * changes. Unlike the amounts in Bien, re-entering the same figure fires nothing. inicializa and
 * copia run the superclass step first and then handle these five fields by direct assignment, so
 * neither fires events.
 */
package org.bravanor.ext.pa.mod652.logica.dto;

import java.math.BigDecimal;
import java.math.RoundingMode;

import org.apache.commons.lang.StringUtils;
import org.apache.log4j.Logger;
import org.bravanor.ext.pa.sucesiones.comun.logica.dto.DatosLiquidacion;

public class DatosLiquidacion652 extends DatosLiquidacion {
	/**
	 * nombre names the bean property used in events and logs. Only LIQUIDACION_PARCIAL has a
	 * length (one) and a pattern, which accepts a single S, N or space.
	 */
	public enum Campos652 {

		LIQUIDACION_PARCIAL("liquidacionParcial", 1, "[SN ]"),
		REDUCCION_PARENTESCO("reduccionParentesco"),
		REDUCCION_MINUSVALIA_O_EDAD("reduccionMinusvaliaOEdad"),
		REDUCCION_SEGUROS("reduccionSeguros"),
		REDUCCION_TOTAL("reduccionTotal");

		public final String nombre;
		public final String formato;
		public final Integer tamano;

		Campos652(String nombre) {
			this(nombre, (Integer) null);
		}

		Campos652(String nombre, Integer tamano) {
			this(nombre, tamano, null);
		}

		Campos652(String nombre, Integer tamano, String formato) {
			this.nombre = nombre;
			this.tamano = tamano;
			this.formato = formato;
		}

	}

	private static final long serialVersionUID = 1L;
	private static Logger log = Logger.getLogger(DatosLiquidacion652.class);

	private String liquidacionParcial;
	private BigDecimal reduccionParentesco;
	private BigDecimal reduccionMinusvaliaOEdad;
	private BigDecimal reduccionSeguros;
	private BigDecimal reduccionTotal;

	public DatosLiquidacion652() {
		super(6);
	}

	/**
	 * @return
	 * @uml.property name="liquidacionParcial"
	 */
	public String getLiquidacionParcial() {
		return liquidacionParcial;
	}

	/**
	 * @param liquidacionParcial
	 * @uml.property name="liquidacionParcial"
	 */
	public void setLiquidacionParcial(String liquidacionParcial) {
		String old = this.liquidacionParcial;
		String novo = liquidacionParcial;
		// The comparison is null-safe, so setting the same flag again, or null over null, fires no
		// event.
		if (!StringUtils.equals(old, novo)) {
			this.liquidacionParcial = liquidacionParcial;
			log.debug("[ref=" + hashCode() + ", campo = " + Campos652.LIQUIDACION_PARCIAL.nombre +
					", anterior='" + old + "', nuevo='" + novo + "']");
			firePropertyChange(Campos652.LIQUIDACION_PARCIAL.nombre, old, novo);
		}
	}

	public boolean isParcial() {
		// Only an exact "S" means partial; "N", a space, an empty string or null all give false.
		return "S".equals(getLiquidacionParcial());
	}

	/**
	 * @return
	 * @uml.property name="reduccionParentesco"
	 */
	public Number getReduccionParentesco() {
		return reduccionParentesco;
	}

	/**
	 * @param reduccionParentesco
	 * @uml.property name="reduccionParentesco"
	 */
	public void setReduccionParentesco(Number reduccionParentesco) {
		BigDecimal old = this.reduccionParentesco;
		// Any Number is taken through doubleValue and rounded to two decimals HALF_UP, so
		// 12.345678 becomes 12.35 and 300.4 becomes 300.40. Both values then have scale 2, so
		// equals compares amounts.
		BigDecimal novo = reduccionParentesco == null ? null : new BigDecimal(reduccionParentesco
				.doubleValue());
		if (novo != null) {
			novo = novo.setScale(2, RoundingMode.HALF_UP);
		}
		// An event fires only for null to value, value to null or a different rounded amount.
		// Setting the same amount again, or null over null, does nothing.
		if (((old == null && novo != null) || (old != null && novo == null) || (old != null && novo != null && !old
				.equals(novo)))) {
			this.reduccionParentesco = novo;
			log.debug("[ref=" + hashCode() + ", campo = "
					+ Campos652.REDUCCION_PARENTESCO.nombre
					+ ", anterior='" + old + "', nuevo='" + novo + "']");
			firePropertyChange(Campos652.REDUCCION_PARENTESCO.nombre, old, novo);
		}
	}

	/**
	 * @return
	 * @uml.property name="reduccionMinusvaliaOEdad"
	 */
	public Number getReduccionMinusvaliaOEdad() {
		return reduccionMinusvaliaOEdad;
	}

	/**
	 * @param reduccionMinusvaliaOEdad
	 * @uml.property name="reduccionMinusvaliaOEdad"
	 */
	public void setReduccionMinusvaliaOEdad(Number reduccionMinusvaliaOEdad) {
		BigDecimal old = this.reduccionMinusvaliaOEdad;
		// Same rounding and change rules as the kinship reduction: 99.999 is stored as 100.00.
		BigDecimal novo = reduccionMinusvaliaOEdad == null ? null : new BigDecimal(
				reduccionMinusvaliaOEdad.doubleValue());
		if (novo != null) {
			novo = novo.setScale(2, RoundingMode.HALF_UP);
		}
		if (((old == null && novo != null) || (old != null && novo == null) || (old != null && novo != null && !old
				.equals(novo)))) {
			this.reduccionMinusvaliaOEdad = novo;
			log.debug("[ref=" + hashCode() + ", campo = "
					+ Campos652.REDUCCION_MINUSVALIA_O_EDAD.nombre + ", anterior='" + old
					+ "', nuevo='" + novo + "']");
			firePropertyChange(Campos652.REDUCCION_MINUSVALIA_O_EDAD.nombre, old, novo);
		}
	}

	/**
	 * @return
	 * @uml.property name="reduccionSeguros"
	 */
	public Number getReduccionSeguros() {
		return reduccionSeguros;
	}

	/**
	 * @param reduccionSeguros
	 * @uml.property name="reduccionSeguros"
	 */
	public void setReduccionSeguros(Number reduccionSeguros) {
		BigDecimal old = this.reduccionSeguros;
		BigDecimal novo = reduccionSeguros == null ? null : new BigDecimal(reduccionSeguros
				.doubleValue());
		if (novo != null) {
			novo = novo.setScale(2, RoundingMode.HALF_UP);
		}
		if (((old == null && novo != null) || (old != null && novo == null) || (old != null && novo != null && !old
				.equals(novo)))) {
			this.reduccionSeguros = novo;
			log.debug("[ref=" + hashCode() + ", campo = "
					+ Campos652.REDUCCION_SEGUROS.nombre
					+ ", anterior='" + old + "', nuevo='" + novo + "']");
			firePropertyChange(Campos652.REDUCCION_SEGUROS.nombre, old, novo);
		}
	}

	/**
	 * @return
	 * @uml.property name="reduccionTotal"
	 */
	public Number getReduccionTotal() {
		return reduccionTotal;
	}

	/**
	 * @param reduccionTotal
	 * @uml.property name="reduccionTotal"
	 */
	public void setReduccionTotal(Number reduccionTotal) {
		BigDecimal old = this.reduccionTotal;
		// The value is stored as given after rounding to cents. Nothing in this class derives it
		// from the other three reductions.
		BigDecimal novo = reduccionTotal == null ? null : new BigDecimal(reduccionTotal.doubleValue());
		if (novo != null) {
			novo = novo.setScale(2, RoundingMode.HALF_UP);
		}
		if (((old == null && novo != null) || (old != null && novo == null) || (old != null && novo != null && !old
				.equals(novo)))) {
			this.reduccionTotal = novo;
			log.debug("[ref=" + hashCode() + ", campo = " + Campos652.REDUCCION_TOTAL.nombre +
					", anterior='" + old
					+ "', nuevo='" + novo + "']");
			firePropertyChange(Campos652.REDUCCION_TOTAL.nombre, old, novo);
		}
	}

	/**
	 * Inicializa los datos de liquidación a sus valores iniciales
	 */
	@Override
	public void inicializa() {
		// Superclass fields are reset first. The flag becomes an empty string, which isParcial
		// reads as not partial, and the four reductions become null.
		super.inicializa();
		liquidacionParcial = "";
		reduccionParentesco = null;
		reduccionMinusvaliaOEdad = null;
		reduccionSeguros = null;
		reduccionTotal = null;
	}

	/**
	 * Builds a fresh instance and fills it through copia, so the copy carries the superclass state
	 * plus these five fields.
	 */
	public DatosLiquidacion652 clonar() {
		DatosLiquidacion652 liquidacion = new DatosLiquidacion652();
		copia(liquidacion);
		return liquidacion;
	}

	public void copia(DatosLiquidacion652 datosLiquidacion) {
		if (datosLiquidacion != null) {
			// Superclass fields are copied before these, and a null target is skipped entirely.
			super.copia(datosLiquidacion);
			datosLiquidacion.liquidacionParcial = getLiquidacionParcial();
			// The casts hold because each getter returns its stored BigDecimal field. The
			// immutable amounts are shared with the target, not duplicated.
			datosLiquidacion.reduccionParentesco = (BigDecimal) getReduccionParentesco();
			datosLiquidacion.reduccionMinusvaliaOEdad = (BigDecimal) getReduccionMinusvaliaOEdad();
			datosLiquidacion.reduccionSeguros = (BigDecimal) getReduccionSeguros();
			datosLiquidacion.reduccionTotal = (BigDecimal) getReduccionTotal();
		}
	}

}
