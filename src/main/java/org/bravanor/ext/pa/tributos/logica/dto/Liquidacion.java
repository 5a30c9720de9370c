/*
 * A bindable model holding six money amounts, each kept as a BigDecimal rounded to two decimals
 * with HALF_UP. Every setter accepts any Number, normalises it and fires a property change named
 * by the matching Campos constant when the stored value changes. Three setters also store zero as
 * null and fire again when the same value is set. copia and inicializa write the fields directly,
 * so neither of them notifies listeners, and existenDatosLiquidacion tells whether any amount is
 * set.
 */
package org.bravanor.ext.pa.tributos.logica.dto;

import com.jgoodies.binding.beans.Model;

import java.math.BigDecimal;
import java.math.RoundingMode;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class Liquidacion extends Model {
	private static final long serialVersionUID = 1L;

	/**
	 * Maps each amount to the bean property name used in its change events and log lines; every
	 * constant uses the one-argument constructor, so tamano and formato stay null for all six.
	 */
	public enum Campos {
		DIFERENCIA("diferencia"),
		REGULARIZACION_CUOTAS_ARTICULO_22_8_5("regularizacionCuotasArticulo2285"),
		CUOTAS_IGIC_A_COMPENSAR_PERIODOS_ANTERIORES("cuotasIgicACompensarPeriodosAnteriores"),
		A_DEDUCIR_AUTOLIQUIDACION_COMPLEMENTARIA("adeducirAutoliquidacionComplementaria"),
		SUMA_TOTALES_O_RESULTADOS("sumaTotalesOResultados"),
		RESULTADO_LIQUIDACION("resultadoLiquidacion");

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
			this.nombre = nombre;
			this.tamano = tamano;
			this.formato = formato;
		}

	}
	
	private static Logger log = LogManager.getLogger(Liquidacion.class);
	
	
	private BigDecimal diferencia;
	private BigDecimal regularizacionCuotasArticulo2285;
	private BigDecimal cuotasIgicACompensarPeriodosAnteriores;
	private BigDecimal adeducirAutoliquidacionComplementaria;
	private BigDecimal sumaTotalesOResultados;
	private BigDecimal resultadoLiquidacion;
	

	/**
	 * Returns the stored BigDecimal typed as Number, which is why copia can cast it back.
	 */
	public Number getDiferencia() {
		return diferencia;
	}

	public void setDiferencia(Number diferencia) {
		BigDecimal old = this.diferencia;
		// A BigDecimal is used as it is. Any other Number goes through the shortest decimal form
		// of its double value before rounding. NaN or infinite input throws NumberFormatException.
		BigDecimal 	nueva = diferencia == null ? null:(diferencia instanceof BigDecimal ? (BigDecimal) diferencia : BigDecimal.valueOf(diferencia.doubleValue()));
		if (nueva != null) {
			 nueva = nueva.setScale(2, RoundingMode.HALF_UP);
		}
		// Null against non-null counts as a change; equals is enough for two non-null values
		// because both went through setScale(2), so 1.5 and 1.50 cannot both occur. For example,
		// Double 2.675 becomes 2.675 through valueOf and 2.68 after rounding.
		if ((old == null && nueva != null) || (old != null && nueva == null) ||
			    (old != null && nueva != null && !old.equals(nueva))) {			
			this.diferencia = nueva;
			// hashCode tells apart the instances that share this static logger.
			log.debug("[ref=" + this.hashCode() +
    				", campo = " + Campos.DIFERENCIA.nombre + ", anterior='" + old + 
	    			"', nuevo='" + nueva + "']");
			firePropertyChange(Campos.DIFERENCIA.nombre, old, nueva);
		}	    
	}
	
	public Number getRegularizacionCuotasArticulo2285() {
		return regularizacionCuotasArticulo2285;
	}

	/**
	 * Same normalisation and change test as setDiferencia, but a zero result is kept as null and
	 * an unchanged value still raises an event.
	 */
	public void setRegularizacionCuotasArticulo2285(Number regularizacionCuotasArticulo2285) {
		BigDecimal old = this.regularizacionCuotasArticulo2285;
		BigDecimal 	nueva = regularizacionCuotasArticulo2285 == null ? null:(regularizacionCuotasArticulo2285 instanceof BigDecimal ? (BigDecimal) regularizacionCuotasArticulo2285 : BigDecimal.valueOf(regularizacionCuotasArticulo2285.doubleValue()));
		if (nueva != null) {
			 nueva = nueva.setScale(2, RoundingMode.HALF_UP);
		}
		if ((old == null && nueva != null) || (old != null && nueva == null) ||
			    (old != null && nueva != null && !old.equals(nueva))) {
			// Runs after the change test, so the field never holds zero: stored 5.00 and input
			// 0.004 round to 0.00, are stored as null, and fire (5.00, null). A null field given 0
			// also enters here and fires with both values null.
			if (nueva != null && nueva.doubleValue() == Double.valueOf(0.0)) {
				nueva = null;
			}
			this.regularizacionCuotasArticulo2285 = nueva;
			log.debug("[ref=" + this.hashCode() +
    				", campo = " + Campos.REGULARIZACION_CUOTAS_ARTICULO_22_8_5.nombre + ", anterior='" + old + 
	    			"', nuevo='" + nueva + "']");
			firePropertyChange(Campos.REGULARIZACION_CUOTAS_ARTICULO_22_8_5.nombre, old, nueva);
		} else if ((old != null && nueva != null && old.equals(nueva)) || (old == null && nueva != null && nueva.compareTo(BigDecimal.ZERO) == 0)) {
			firePropertyChange(Campos.REGULARIZACION_CUOTAS_ARTICULO_22_8_5.nombre, BigDecimal.ZERO, nueva);
		}
	}

	public Number getCuotasIgicACompensarPeriodosAnteriores() {
		return cuotasIgicACompensarPeriodosAnteriores;
	}

	/**
	 * Follows the same rules as setRegularizacionCuotasArticulo2285: zero is stored as null and a
	 * repeated value fires from BigDecimal.ZERO.
	 */
	public void setCuotasIgicACompensarPeriodosAnteriores(Number cuotaIgicACompensarPeriodosAnteriores) {
		BigDecimal old = this.cuotasIgicACompensarPeriodosAnteriores;
		BigDecimal 	nueva = cuotaIgicACompensarPeriodosAnteriores == null ? null:(cuotaIgicACompensarPeriodosAnteriores instanceof BigDecimal ? (BigDecimal) cuotaIgicACompensarPeriodosAnteriores : BigDecimal.valueOf(cuotaIgicACompensarPeriodosAnteriores.doubleValue()));
		if (nueva != null) {
			 nueva = nueva.setScale(2, RoundingMode.HALF_UP);
		}
		if ((old == null && nueva != null) || (old != null && nueva == null) ||
			    (old != null && nueva != null && !old.equals(nueva))) {
			// Zero is cleared only after the change test, so stored 3.00 and input 0 give the
			// event (3.00, null).
			if (nueva != null && nueva.doubleValue() == Double.valueOf(0.0)) {
				nueva = null;
			}
			this.cuotasIgicACompensarPeriodosAnteriores = nueva;
			log.debug("[ref=" + this.hashCode() +
    				", campo = " + Campos.CUOTAS_IGIC_A_COMPENSAR_PERIODOS_ANTERIORES.nombre + ", anterior='" + old + 
	    			"', nuevo='" + nueva + "']");
			firePropertyChange(Campos.CUOTAS_IGIC_A_COMPENSAR_PERIODOS_ANTERIORES.nombre, old, nueva);
		} else if ((old != null && nueva != null && old.equals(nueva)) || (old == null && nueva != null && nueva.compareTo(BigDecimal.ZERO) == 0)) {
			firePropertyChange(Campos.CUOTAS_IGIC_A_COMPENSAR_PERIODOS_ANTERIORES.nombre, BigDecimal.ZERO, nueva);
		}
	}

	public Number getAdeducirAutoliquidacionComplementaria() {
		return adeducirAutoliquidacionComplementaria;
	}

	/**
	 * Follows the same zero-as-null and repeat-event rules as the two setters above.
	 */
	public void setAdeducirAutoliquidacionComplementaria(Number aDeducirAutoliquidacionComplementaria) {
		BigDecimal old = this.adeducirAutoliquidacionComplementaria;
		BigDecimal 	nueva = aDeducirAutoliquidacionComplementaria == null ? null:(aDeducirAutoliquidacionComplementaria instanceof BigDecimal ? (BigDecimal) aDeducirAutoliquidacionComplementaria : BigDecimal.valueOf(aDeducirAutoliquidacionComplementaria.doubleValue()));
		if (nueva != null) {
			 nueva = nueva.setScale(2, RoundingMode.HALF_UP);
		}
		if ((old == null && nueva != null) || (old != null && nueva == null) ||
			    (old != null && nueva != null && !old.equals(nueva))) {
			if (nueva != null && nueva.doubleValue() == Double.valueOf(0.0)) {
				nueva = null;
			}
			this.adeducirAutoliquidacionComplementaria = nueva;
			log.debug("[ref=" + this.hashCode() +
    				", campo = " + Campos.A_DEDUCIR_AUTOLIQUIDACION_COMPLEMENTARIA.nombre + ", anterior='" + old + 
	    			"', nuevo='" + nueva + "']");
			firePropertyChange(Campos.A_DEDUCIR_AUTOLIQUIDACION_COMPLEMENTARIA.nombre, old, nueva);
		} else if ((old != null && nueva != null && old.equals(nueva)) || (old == null && nueva != null && nueva.compareTo(BigDecimal.ZERO) == 0)) {
			firePropertyChange(Campos.A_DEDUCIR_AUTOLIQUIDACION_COMPLEMENTARIA.nombre, BigDecimal.ZERO, nueva);
		}
	}

	public Number getSumaTotalesOResultados() {
		return sumaTotalesOResultados;
	}

	/**
	 * Unlike the three setters above, zero is stored as 0.00 here and setting the same value fires
	 * nothing.
	 */
	public void setSumaTotalesOResultados(Number sumaTotalesOResultados) {
		BigDecimal old = this.sumaTotalesOResultados;
		BigDecimal 	nueva = sumaTotalesOResultados == null ? null:(sumaTotalesOResultados instanceof BigDecimal ? (BigDecimal) sumaTotalesOResultados : BigDecimal.valueOf(sumaTotalesOResultados.doubleValue()));
		if (nueva != null) {
			 nueva = nueva.setScale(2, RoundingMode.HALF_UP);
		}
		if ((old == null && nueva != null) || (old != null && nueva == null) ||
			    (old != null && nueva != null && !old.equals(nueva))) {			
			this.sumaTotalesOResultados = nueva;
			log.debug("[ref=" + this.hashCode() +
    				", campo = " + Campos.SUMA_TOTALES_O_RESULTADOS.nombre + ", anterior='" + old + 
	    			"', nuevo='" + nueva + "']");
			firePropertyChange(Campos.SUMA_TOTALES_O_RESULTADOS.nombre, old, nueva);
		}
	}

	public Number getResultadoLiquidacion() {
		return resultadoLiquidacion;
	}

	/**
	 * Same behaviour as setSumaTotalesOResultados: zero is kept and only a real change fires an
	 * event.
	 */
	public void setResultadoLiquidacion(Number resultadoLiquidacion) {
		BigDecimal old = this.resultadoLiquidacion;
		BigDecimal 	nueva = resultadoLiquidacion == null ? null:(resultadoLiquidacion instanceof BigDecimal ? (BigDecimal) resultadoLiquidacion : BigDecimal.valueOf(resultadoLiquidacion.doubleValue()));
		if (nueva != null) {
			 nueva = nueva.setScale(2, RoundingMode.HALF_UP);
		}
		if ((old == null && nueva != null) || (old != null && nueva == null) ||
			    (old != null && nueva != null && !old.equals(nueva))) {			
			this.resultadoLiquidacion = nueva;
			log.debug("[ref=" + this.hashCode() +
    				", campo = " + Campos.RESULTADO_LIQUIDACION.nombre + ", anterior='" + old + 
	    			"', nuevo='" + nueva + "']");
			firePropertyChange(Campos.RESULTADO_LIQUIDACION.nombre, old, nueva);
		}
	}
	

	/**
	 * Copia los datos de esta liquidacion en "liquidacion" si no es null, sin notificar cambios.
	 * @param liquidacion
	 */
	public void copia(Liquidacion liquidacion) {
		// A null target is ignored. The target's fields are assigned directly, so it fires no
		// events, and both instances share the same BigDecimal objects, which are immutable.
		if (liquidacion != null) {
			// The casts cannot fail, since every getter returns a BigDecimal field or null.
			liquidacion.sumaTotalesOResultados = (BigDecimal) getSumaTotalesOResultados();
			liquidacion.diferencia = (BigDecimal) getDiferencia();
			liquidacion.regularizacionCuotasArticulo2285 = (BigDecimal) getRegularizacionCuotasArticulo2285();
			liquidacion.cuotasIgicACompensarPeriodosAnteriores = (BigDecimal) getCuotasIgicACompensarPeriodosAnteriores();
			liquidacion.adeducirAutoliquidacionComplementaria = (BigDecimal) getAdeducirAutoliquidacionComplementaria();
			liquidacion.resultadoLiquidacion = (BigDecimal) getResultadoLiquidacion();
		}
	}
		
	/**
	 * Clears every amount without going through the setters, so no property change events are
	 * fired, unlike calling each setter with null.
	 */
	public void inicializa() {
		this.diferencia = null;
		this.sumaTotalesOResultados = null;
		this.regularizacionCuotasArticulo2285 = null;
		this.cuotasIgicACompensarPeriodosAnteriores = null;
		this.adeducirAutoliquidacionComplementaria = null;
		this.resultadoLiquidacion = null;
	}
	
	/**
	 * True as soon as any one of the six fields is non-null. Zero entered through the three
	 * zero-as-null setters does not count, while zero in diferencia, sumaTotalesOResultados or
	 * resultadoLiquidacion does.
	 */
	public boolean existenDatosLiquidacion() {
		if(this.diferencia == null && this.sumaTotalesOResultados == null && this.regularizacionCuotasArticulo2285 == null && this.cuotasIgicACompensarPeriodosAnteriores == null && this.adeducirAutoliquidacionComplementaria == null && this.resultadoLiquidacion == null) {
			return false;
		}
		return true;
	}
	
	@Override
	public String toString() {
		return "";
	}
}
