/*
 * Extends DatosLiquidacion with a partial-settlement flag and four reduction amounts, each a bound
 * property. The String setter fires only when StringUtils.equals reports a change. The amount
 * setters turn any Number into a two-decimal BigDecimal rounded half up and fire only on a real
 * change, so re-entering the same amount raises no event. inicializa and copia run the parent's
 * version first, then write local fields directly without events. clonar builds a new instance and
 * fills it through copia.
 */
package org.bravanor.ext.pa.mod652.logica.dto;

import java.math.BigDecimal;
import java.math.RoundingMode;

import org.apache.commons.lang.StringUtils;
import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.bravanor.ext.pa.sucesiones.comun.logica.dto.DatosLiquidacion;

public class DatosLiquidacion652 extends DatosLiquidacion {
	/**
	 * Property names for logs and events. LIQUIDACION_PARCIAL alone has size 1 and a pattern
	 * allowing S, N or a space; the rest leave size and pattern null.
	 */
	public enum Campos652 {
		LIQUIDACION_PARCIAL      ("liquidacionParcial"      , 1, "[SN ]"    ),
		REDUCCION_PARENTESCO     ("reduccionParentesco"     ),
		REDUCCION_MINUSVALIA_O_EDAD("reduccionMinusvaliaOEdad"),
		REDUCCION_SEGUROS        ("reduccionSeguros"        ),
		REDUCCION_TOTAL          ("reduccionTotal"          ) ;
		public final String nombre;
		public final Integer tamano;
		public final String formato;
		private Campos652(String nombre) {
			this(nombre, null);
		}
		private Campos652(String nombre, Integer tamano) {
			this (nombre, tamano, null);
		}
		private Campos652(String nombre, Integer tamano, String formato) {
			this.nombre = nombre;
			this.tamano = tamano;
			this.formato = formato;
		}
	}
	private static final long serialVersionUID = 1L;
	private static Logger log = LogManager.getLogger(DatosLiquidacion652.class);
	private String     liquidacionParcial      ;
	private BigDecimal reduccionParentesco     ;
	private BigDecimal reduccionMinusvaliaOEdad;
	private BigDecimal reduccionSeguros        ;
	private BigDecimal reduccionTotal          ;

	public DatosLiquidacion652() {
		// Passes 6 to the parent constructor, so instances made by clonar are built the same way.
		super(6);
	}

	public String getLiquidacionParcial() {
		return liquidacionParcial;
	}

	public void setLiquidacionParcial(String liquidacionParcial){
		String anterior = this.liquidacionParcial;
		String nuevo = liquidacionParcial;
		// Null-safe comparison: null over null is skipped, while null against the empty string
		// fires.
		if (StringUtils.equals(anterior, nuevo)){
			return;
		}
		this.liquidacionParcial = liquidacionParcial;
		log.debug(new StringBuilder()
				.append("[ref=").append(this.hashCode())
				.append(", campo = ").append(Campos652.LIQUIDACION_PARCIAL.nombre)
				.append(", anterior='").append(anterior)
				.append("', nuevo='").append(nuevo)
				.append("']").toString());
		firePropertyChange(Campos652.LIQUIDACION_PARCIAL.nombre, anterior, nuevo);
	}

	public boolean isParcial() {
		// Only exactly S counts as partial; N, a space, the empty string and null all give false.
		return "S".equals(getLiquidacionParcial());
	}

	public Number getReduccionParentesco(){
		return this.reduccionParentesco;
	}

	public void setReduccionParentesco(Number reduccionParentesco){
		BigDecimal anterior = this.reduccionParentesco;
		// doubleValue, BigDecimal.valueOf and half-up rounding to two places turn 100.005 into
		// 100.01 and 3 into 3.00, so stored values carry scale 2 and equals compares them
		// correctly.
		BigDecimal nuevo = reduccionParentesco == null ? null : BigDecimal.valueOf(reduccionParentesco.doubleValue());
		if (nuevo != null) {
			nuevo = nuevo.setScale(2, RoundingMode.HALF_UP);
		}
		// Unlike the amount setters in Bien, an unchanged value fires nothing here, and null over
		// null is also a no-op.
		if (anterior == null && nuevo != null
				|| anterior != null && nuevo == null
				|| anterior != null && nuevo != null && !anterior.equals(nuevo)){
			this.reduccionParentesco = nuevo;
			log.debug(new StringBuilder()
					.append("[ref=").append(this.hashCode())
					.append(", campo = ").append(Campos652.REDUCCION_PARENTESCO.nombre)
					.append(", anterior='").append(anterior)
					.append("', nuevo='").append(nuevo)
					.append("']").toString());
			firePropertyChange(Campos652.REDUCCION_PARENTESCO.nombre, anterior, nuevo);
		}
	}

	public Number getReduccionMinusvaliaOEdad() {
		return this.reduccionMinusvaliaOEdad;
	}

	public void setReduccionMinusvaliaOEdad(Number reduccionMinusvaliaOEdad){
		BigDecimal anterior = this.reduccionMinusvaliaOEdad;
		// Same normalisation and change test as setReduccionParentesco.
		BigDecimal nuevo = reduccionMinusvaliaOEdad == null ? null : BigDecimal.valueOf(reduccionMinusvaliaOEdad.doubleValue());
		if (nuevo != null) {
			nuevo = nuevo.setScale(2, RoundingMode.HALF_UP);
		}
		if (anterior == null && nuevo != null
				|| anterior != null && nuevo == null
				|| anterior != null && nuevo != null && !anterior.equals(nuevo)){
			this.reduccionMinusvaliaOEdad = nuevo;
			log.debug(new StringBuilder()
					.append("[ref=").append(this.hashCode())
					.append(", campo = ").append(Campos652.REDUCCION_MINUSVALIA_O_EDAD.nombre)
					.append(", anterior='").append(anterior)
					.append("', nuevo='").append(nuevo)
					.append("']").toString());
			firePropertyChange(Campos652.REDUCCION_MINUSVALIA_O_EDAD.nombre, anterior, nuevo);
		}
	}

	public Number getReduccionSeguros() {
		return this.reduccionSeguros;
	}

	public void setReduccionSeguros(Number reduccionSeguros){
		BigDecimal anterior = this.reduccionSeguros;
		// Same normalisation and change test as setReduccionParentesco.
		BigDecimal nuevo = reduccionSeguros == null ? null : BigDecimal.valueOf(reduccionSeguros.doubleValue());
		if (nuevo != null) {
			nuevo = nuevo.setScale(2, RoundingMode.HALF_UP);
		}
		if (anterior == null && nuevo != null
				|| anterior != null && nuevo == null
				|| anterior != null && nuevo != null && !anterior.equals(nuevo)){
			this.reduccionSeguros = nuevo;
			log.debug(new StringBuilder()
					.append("[ref=").append(this.hashCode())
					.append(", campo = ").append(Campos652.REDUCCION_SEGUROS.nombre)
					.append(", anterior='").append(anterior)
					.append("', nuevo='").append(nuevo)
					.append("']").toString());
			firePropertyChange(Campos652.REDUCCION_SEGUROS.nombre, anterior, nuevo);
		}
	}

	public Number getReduccionTotal() {
		return this.reduccionTotal;
	}

	public void setReduccionTotal(Number reduccionTotal){
		BigDecimal anterior = this.reduccionTotal;
		// Same normalisation and change test as setReduccionParentesco.
		BigDecimal nuevo = (reduccionTotal == null) ? null : BigDecimal.valueOf(reduccionTotal.doubleValue());
		if (nuevo != null) {
			nuevo = nuevo.setScale(2, RoundingMode.HALF_UP);
		}
		if (anterior == null && nuevo != null
				|| anterior != null && nuevo == null
				|| anterior != null && nuevo != null && !anterior.equals(nuevo)){
			this.reduccionTotal = nuevo;
			log.debug(new StringBuilder()
					.append("[ref=").append(this.hashCode())
					.append(", campo = ").append(Campos652.REDUCCION_TOTAL.nombre)
					.append(", anterior='").append(anterior)
					.append("', nuevo='").append(nuevo)
					.append("']").toString());
			firePropertyChange(Campos652.REDUCCION_TOTAL.nombre, anterior, nuevo);
		}
	}

	@Override
	public void inicializa() {
		// Parent fields are reset first, then the local ones. The flag becomes the empty string,
		// not null, so isParcial reads false, and no events fire.
		super.inicializa();
		liquidacionParcial      = "";
		reduccionParentesco     = null;
		reduccionMinusvaliaOEdad= null;
		reduccionSeguros        = null;
		reduccionTotal          = null;
	}

	public DatosLiquidacion652 clonar() {
		// The new instance runs the same parent constructor before copia fills it.
		DatosLiquidacion652 liquidacion = new DatosLiquidacion652();
		copia(liquidacion);
		return liquidacion;
	}

	public void copia(DatosLiquidacion652 datosLiquidacion) {
		// A null target is ignored.
		if (datosLiquidacion != null) {
			// Parent state is copied first, then the local fields. The casts hold because each
			// getter returns its BigDecimal field, and immutable references can be shared.
			super.copia(datosLiquidacion);
			datosLiquidacion.liquidacionParcial            = getLiquidacionParcial();
			datosLiquidacion.reduccionParentesco		= (BigDecimal) getReduccionParentesco();
			datosLiquidacion.reduccionMinusvaliaOEdad	= (BigDecimal) getReduccionMinusvaliaOEdad();
			datosLiquidacion.reduccionSeguros			= (BigDecimal) getReduccionSeguros();
			datosLiquidacion.reduccionTotal				= (BigDecimal) getReduccionTotal();
		}
	}
}
