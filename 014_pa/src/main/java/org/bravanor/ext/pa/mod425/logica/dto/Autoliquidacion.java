/*
 * Holds the four annual self-assessment amounts as BigDecimal bean properties, whose changes reach
 * bound views through JGoodies Model property-change events. Each setter accepts any Number,
 * converts it through its double value, rounds it to two decimals, turns zero into null and fires
 * an event named after the matching Campos constant. copia and inicializa write the fields
 * directly, so they fire no events. existenDatosLiquidacion reports whether any amount is still
 * set.
 */
package org.bravanor.ext.pa.mod425.logica.dto;

import com.jgoodies.binding.beans.Model;

import java.math.BigDecimal;
import java.math.RoundingMode;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/**
 * Contenedor de información del Modelo 425. Incluye la información de
 * la autoliquidación.
 */
public class Autoliquidacion extends Model {

	private static final long serialVersionUID = 1L;

	// Referencia estática al log de la aplicación común a todas las instancias
	// de la clase.
	private static Logger log = LogManager.getLogger(Autoliquidacion.class);

	/**
	 * Nombre y valores máximos que admiten los campos.
	 */
	public static enum Campos {
		/**
		 * Every constant uses the one-argument constructor, so tamano and formato stay null; only
		 * nombre is set, and the setters use it as the property name of the fired event.
		 */
		TOTAL_INGRESOS_IGIC("totalIngresosIGIC"), //
		TOTAL_DEVOLUCIONES_MENSUALES_IGIC("totalDevolucionesMensualesIGIC"), //
		RESULTADO_ULTIMO_ANYO_A_COMPENSAR("resultadoUltimoAnyoACompensar"), //
		RESULTADO_ULTIMO_ANYO_A_DEVOLVER("resultadoUltimoAnyoADevolver"), //
		RESULTADO_ULTIMO_ANYO("resultadoUltimoAnyo");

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

	/**
	 * After a setter writes one of these fields, it holds either null or a nonzero value with
	 * scale 2, because the setters never store zero.
	 */
	private BigDecimal totalIngresosIGIC;
	private BigDecimal totalDevolucionesMensualesIGIC;
	private BigDecimal resultadoUltimoAnyoACompensar;
	private BigDecimal resultadoUltimoAnyoADevolver;

	public Autoliquidacion() {
		super();
	}

	/**
	 * Returns the stored BigDecimal typed as Number; it is null when the amount is empty or was
	 * set to zero.
	 */
	public Number getTotalIngresosIGIC() {
		return totalIngresosIGIC;
	}

	public void setTotalIngresosIGIC(Number totalIngresosIGIC) {
		BigDecimal anterior = this.totalIngresosIGIC;
		// new BigDecimal(double) takes the exact binary value of the double, so the rounding below
		// acts on that value and not on its decimal text; an Integer 5 becomes 5 here and 5.00
		// after rounding.
		BigDecimal nuevo = (totalIngresosIGIC == null ? null : new BigDecimal(totalIngresosIGIC.doubleValue()));

		// Redondeamos el nuevo dato a 2 decimales
		if (nuevo != null) {
			// HALF_UP rounds ties away from zero: 0.125 becomes 0.13 and -0.125 becomes -0.13.
			nuevo = nuevo.setScale(2, RoundingMode.HALF_UP);
		}

		// Runs when the rounded value differs from the stored one, including a change to or from
		// null. Stored values also have scale 2, so equals compares like with like: 5.00 against
		// 5.00 counts as unchanged.
		if ((anterior == null && nuevo != null) || (anterior != null && nuevo == null)
				|| (anterior != null && nuevo != null && !anterior.equals(nuevo))) {
			// Si el número es cero (0) se limpia.
			if (nuevo != null && nuevo.doubleValue() == Double.valueOf(0.0)) {
				// A value that rounds to 0.00, such as 0.004, is stored as null, so a zero amount
				// and an empty amount look the same to the getter and to existenDatosLiquidacion.
				nuevo = null;
			}
			this.totalIngresosIGIC = nuevo;
			log.debug("[ref=" + hashCode() //
					+ ", campo = " + Campos.TOTAL_INGRESOS_IGIC.nombre //
					+ ", anterior='" + anterior + "'" //
					+ ", nuevo='" + nuevo + "']");
			// Fired after the field is written, so a listener that reads the getter sees the new
			// value; the new value sent is null when a zero was cleared.
			firePropertyChange(Campos.TOTAL_INGRESOS_IGIC.nombre, anterior, nuevo);

		} else if ((anterior != null && nuevo != null && anterior.equals(nuevo))
				|| (anterior == null && (nuevo != null && nuevo.compareTo(BigDecimal.ZERO) == 0))) {
			// When the rounded value equals the stored one, an event is still fired with
			// BigDecimal.ZERO as the old value, so listeners receive the unchanged amount again;
			// ZERO has scale 0, so it is not equal to a nonzero scale-2 value such as 5.00.
			firePropertyChange(Campos.TOTAL_INGRESOS_IGIC.nombre, BigDecimal.ZERO, nuevo);
		}
	}

	public Number getTotalDevolucionesMensualesIGIC() {
		return totalDevolucionesMensualesIGIC;
	}

	/**
	 * Same rounding, zero-clearing and event steps as setTotalIngresosIGIC.
	 */
	public void setTotalDevolucionesMensualesIGIC(Number totalDevolucionesMensualesIGIC) {
		BigDecimal anterior = this.totalDevolucionesMensualesIGIC;
		BigDecimal nuevo = (totalDevolucionesMensualesIGIC == null ? null : new BigDecimal(totalDevolucionesMensualesIGIC.doubleValue()));

		// Redondeamos el nuevo dato a 2 decimales
		if (nuevo != null) {
			nuevo = nuevo.setScale(2, RoundingMode.HALF_UP);
		}

		if ((anterior == null && nuevo != null) || (anterior != null && nuevo == null)
				|| (anterior != null && nuevo != null && !anterior.equals(nuevo))) {
			// Si el número es cero (0) se limpia.
			if (nuevo != null && nuevo.doubleValue() == Double.valueOf(0.0)) {
				nuevo = null;
			}
			this.totalDevolucionesMensualesIGIC = nuevo;
			log.debug("[ref=" + hashCode() //
					+ ", campo = " + Campos.TOTAL_DEVOLUCIONES_MENSUALES_IGIC.nombre //
					+ ", anterior='" + anterior + "'" //
					+ ", nuevo='" + nuevo + "']");
			firePropertyChange(Campos.TOTAL_DEVOLUCIONES_MENSUALES_IGIC.nombre, anterior, nuevo);

		} else if ((anterior != null && nuevo != null && anterior.equals(nuevo))
				|| (anterior == null && (nuevo != null && nuevo.compareTo(BigDecimal.ZERO) == 0))) {
			firePropertyChange(Campos.TOTAL_DEVOLUCIONES_MENSUALES_IGIC.nombre, BigDecimal.ZERO, nuevo);
		}
	}

	public Number getResultadoUltimoAnyoACompensar() {
		return resultadoUltimoAnyoACompensar;
	}

	/**
	 * Same rounding, zero-clearing and event steps as setTotalIngresosIGIC.
	 */
	public void setResultadoUltimoAnyoACompensar(Number resultadoUltimoAnyoACompensar) {
		BigDecimal anterior = this.resultadoUltimoAnyoACompensar;
		BigDecimal nuevo = (resultadoUltimoAnyoACompensar == null ? null : new BigDecimal(resultadoUltimoAnyoACompensar.doubleValue()));

		// Redondeamos el nuevo dato a 2 decimales
		if (nuevo != null) {
			nuevo = nuevo.setScale(2, RoundingMode.HALF_UP);
		}

		if ((anterior == null && nuevo != null) || (anterior != null && nuevo == null)
				|| (anterior != null && nuevo != null && !anterior.equals(nuevo))) {
			// Si el número es cero (0) se limpia.
			if (nuevo != null && nuevo.doubleValue() == Double.valueOf(0.0)) {
				nuevo = null;
			}
			this.resultadoUltimoAnyoACompensar = nuevo;
			log.debug("[ref=" + hashCode() //
					+ ", campo = " + Campos.RESULTADO_ULTIMO_ANYO_A_COMPENSAR.nombre //
					+ ", anterior='" + anterior + "'" //
					+ ", nuevo='" + nuevo + "']");
			firePropertyChange(Campos.RESULTADO_ULTIMO_ANYO_A_COMPENSAR.nombre, anterior, nuevo);

		} else if ((anterior != null && nuevo != null && anterior.equals(nuevo))
				|| (anterior == null && (nuevo != null && nuevo.compareTo(BigDecimal.ZERO) == 0))) {
			firePropertyChange(Campos.RESULTADO_ULTIMO_ANYO_A_COMPENSAR.nombre, BigDecimal.ZERO, nuevo);
		}
	}

	public Number getResultadoUltimoAnyoADevolver() {
		return resultadoUltimoAnyoADevolver;
	}

	/**
	 * Same rounding, zero-clearing and event steps as setTotalIngresosIGIC.
	 */
	public void setResultadoUltimoAnyoADevolver(Number resultadoUltimoAnyoADevolver) {
		BigDecimal anterior = this.resultadoUltimoAnyoADevolver;
		BigDecimal nuevo = (resultadoUltimoAnyoADevolver == null ? null : new BigDecimal(resultadoUltimoAnyoADevolver.doubleValue()));

		// Redondeamos el nuevo dato a 2 decimales
		if (nuevo != null) {
			nuevo = nuevo.setScale(2, RoundingMode.HALF_UP);
		}

		if ((anterior == null && nuevo != null) || (anterior != null && nuevo == null)
				|| (anterior != null && nuevo != null && !anterior.equals(nuevo))) {
			// Si el número es cero (0) se limpia.
			if (nuevo != null && nuevo.doubleValue() == Double.valueOf(0.0)) {
				nuevo = null;
			}
			this.resultadoUltimoAnyoADevolver = nuevo;
			log.debug("[ref=" + hashCode() //
					+ ", campo = " + Campos.RESULTADO_ULTIMO_ANYO_A_DEVOLVER.nombre //
					+ ", anterior='" + anterior + "'" //
					+ ", nuevo='" + nuevo + "']");
			firePropertyChange(Campos.RESULTADO_ULTIMO_ANYO_A_DEVOLVER.nombre, anterior, nuevo);

		} else if ((anterior != null && nuevo != null && anterior.equals(nuevo))
				|| (anterior == null && (nuevo != null && nuevo.compareTo(BigDecimal.ZERO) == 0))) {
			firePropertyChange(Campos.RESULTADO_ULTIMO_ANYO_A_DEVOLVER.nombre, BigDecimal.ZERO, nuevo);
		}
	}

	/**
	 * Método para copiar los datos de este objeto en otro.
	 * 
	 * @param autoliquidacion Objeto destino para copiar los datos.
	 */
	public void copia(Autoliquidacion autoliquidacion) {
		if (autoliquidacion != null) {
			// Assigns the target's fields directly, so the target fires no property-change events;
			// both objects then share the same BigDecimal instances.
			autoliquidacion.totalIngresosIGIC = (BigDecimal) getTotalIngresosIGIC();
			autoliquidacion.totalDevolucionesMensualesIGIC = (BigDecimal) getTotalDevolucionesMensualesIGIC();
			autoliquidacion.resultadoUltimoAnyoACompensar = (BigDecimal) getResultadoUltimoAnyoACompensar();
			autoliquidacion.resultadoUltimoAnyoADevolver = (BigDecimal) getResultadoUltimoAnyoADevolver();
		}
	}

	/**
	 * Inicializa los datos. Pone a null los números para inicializar el formulario.
	 */
	public void inicializa() {
		// Clears the amounts without firing events, so listeners are not notified of the reset.
		totalIngresosIGIC = null;
		totalDevolucionesMensualesIGIC = null;
		resultadoUltimoAnyoACompensar = null;
		resultadoUltimoAnyoADevolver = null;
	}

	/**
	 * Verifica si existen datos de los números de la autoliquidación en este DTO.
	 * 
	 * @return true si existen datos en el DTO.
	 */
	public boolean existenDatosLiquidacion() {
		// Returns false only when all four amounts are null; since the setters turn zero into
		// null, a form where every amount was entered as zero also counts as having no data.
		if (totalIngresosIGIC == null && totalDevolucionesMensualesIGIC == null && resultadoUltimoAnyoACompensar == null && resultadoUltimoAnyoADevolver == null) {
			return false;
		}

		return true;
	}

	/**
	 * Devuelve la cadena para mostrar toda la información del objeto.
	 */
	@Override
	public String toString() {
		// No hay plantilla establecida.
		return "";
	}
}
