/*
 * Holds the three amounts of the operations result as nullable BigDecimal values with two
 * decimals, and announces each change through the bean property events it inherits from Model.
 * Each setter follows the same path: it turns the Number into a BigDecimal rounded to two
 * decimals, compares it with the stored value, stores null instead of zero, logs the change and
 * fires an event named after the matching Campos constant. inicializa and copia write the fields
 * directly, so they fire no events.
 */
package org.bravanor.ext.pa.mod455.logica.dto;

import com.jgoodies.binding.beans.Model;

import java.math.BigDecimal;
import java.math.RoundingMode;

import org.apache.log4j.Logger;

/**
 * DTO para los datos de 'Resultado de las Operaciones', con notificaciones de cambios.
 */

public class ResultadoOperaciones extends Model {

	private static final long serialVersionUID = 1L;

	/**
	 * Campos de la entidad 'ResultadoOperaciones'
	 */
	public static enum Campos {
		/**
		 * The nombre strings serve as the property names of the change events, so they must match
		 * the bean property names. These constants pass no size or format, so tamano and formato
		 * stay null.
		 */
		TOTAL_INGRESOS_REALIZADOS_EJERCICIO("totalIngresosRealizadosEjercicio"),
		IMPORTE_COMPENSAR("importeCompensar"),
		IMPORTE_DEVOLVER("importeDevolver");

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
	 * Logger
	 */
	private static Logger log = Logger.getLogger(ResultadoOperaciones.class);

	/**
	 * Fecha de última modificación.
	 */
	protected long fechaUltimaModificacion;

	private BigDecimal totalIngresosRealizadosEjercicio;
	private BigDecimal importeCompensar;
	private BigDecimal importeDevolver;

	/**
	 * Inicializa el objeto
	 */
	public void inicializa() {
		// Clears the fields directly, so listeners get no change event.
		totalIngresosRealizadosEjercicio = null;
		importeCompensar = null;
		importeDevolver = null;
	}

	/**
	 * Returns the stored BigDecimal typed as Number. Null means empty, and an amount set to zero
	 * also reads as null.
	 */
	public Number getTotalIngresosRealizadosEjercicio() {
		return totalIngresosRealizadosEjercicio;
	}

	/**
	 * Establece el TOTAL INGRESOS REALIZADOS DURANTE EL EJERCICIO.
	 * 
	 * @param totalIngresosRealizadosEjercicio
	 */
	public void setTotalIngresosRealizadosEjercicio(Number totalIngresosRealizadosEjercicio) {
		BigDecimal anterior = this.totalIngresosRealizadosEjercicio;
		// The value passes through doubleValue, so the rounding below works on the binary value of
		// the double. For example, 3.456 becomes 3.46.
		BigDecimal nuevo = totalIngresosRealizadosEjercicio == null ? null : new BigDecimal(totalIngresosRealizadosEjercicio.doubleValue());
		if(nuevo != null) {
			nuevo = nuevo.setScale(2, RoundingMode.HALF_UP);
		}
		// The change test uses the rounded value and runs before zero becomes null.
		// BigDecimal.equals also compares scale, and both sides have scale 2 here. Setting 0 on an
		// empty field still passes the test, so it logs and fires with both values null.
		if (anterior == null && nuevo != null || anterior != null && nuevo == null
				|| anterior != null && nuevo != null && !anterior.equals(nuevo)) {
			// Si vale 0.00 se vacía
			if (nuevo != null && nuevo.doubleValue() == Double.valueOf(0D).doubleValue()) {
				nuevo = null;
			}

			this.totalIngresosRealizadosEjercicio = nuevo;

			log.debug(new StringBuilder("[ref=").append(this.hashCode()).append(", campo = ")
					.append(Campos.TOTAL_INGRESOS_REALIZADOS_EJERCICIO.nombre).append(", anterior='").append(anterior)
					.append("', nuevo='").append(nuevo).append("']").toString());
			// The old value is the previously stored one, and the new value is the rounded amount,
			// or null when the amount is zero.
			firePropertyChange(Campos.TOTAL_INGRESOS_REALIZADOS_EJERCICIO.nombre, anterior, nuevo);
		}
	}

	public Number getImporteCompensar() {
		return importeCompensar;
	}

	/**
	 * Establece el IMPORTE A COMPENSAR EN OTRAS DECLARACIONES.
	 * 
	 * @param importe
	 */
	public void setImporteCompensar(Number importe) {
		BigDecimal anterior = this.importeCompensar;
		// Uses the same conversion, rounding, change test and zero-to-null rule as
		// setTotalIngresosRealizadosEjercicio. Only the field and the Campos constant differ.
		BigDecimal nuevo = importe == null ? null : new BigDecimal(importe.doubleValue());
		if(nuevo != null) {
			nuevo = nuevo.setScale(2, RoundingMode.HALF_UP);
		}
		if (anterior == null && nuevo != null || anterior != null && nuevo == null
				|| anterior != null && nuevo != null && !anterior.equals(nuevo)) {
			// Si vale 0.00 se vacía
			if (nuevo != null && nuevo.doubleValue() == Double.valueOf(0D).doubleValue()) {
				nuevo = null;
			}

			this.importeCompensar = nuevo;

			log.debug(new StringBuilder("[ref=").append(this.hashCode()).append(", campo = ")
					.append(Campos.IMPORTE_COMPENSAR.nombre).append(", anterior='").append(anterior)
					.append("', nuevo='").append(nuevo).append("']").toString());
			firePropertyChange(Campos.IMPORTE_COMPENSAR.nombre, anterior, nuevo);
		}
	}

	public Number getImporteDevolver() {
		return importeDevolver;
	}

	/**
	 * Establece el IMPORTE A DEVOLVER/INGRESAR.
	 * 
	 * @param importeDevolver
	 */
	public void setImporteDevolver(Number importeDevolver) {
		BigDecimal anterior = this.importeDevolver;
		BigDecimal nuevo = importeDevolver == null ? null : new BigDecimal(importeDevolver.doubleValue());
		if(nuevo != null) {
			nuevo = nuevo.setScale(2, RoundingMode.HALF_UP);
		}
		if (anterior == null && nuevo != null || anterior != null && nuevo == null
				|| anterior != null && nuevo != null && !anterior.equals(nuevo)) {
			// Si vale 0.00 se vacía
			if (nuevo != null && nuevo.doubleValue() == Double.valueOf(0D).doubleValue()) {
				nuevo = null;
			}

			this.importeDevolver = nuevo;

			log.debug(new StringBuilder("[ref=").append(this.hashCode()).append(", campo = ")
					.append(Campos.IMPORTE_DEVOLVER.nombre).append(", anterior='").append(anterior)
					.append("', nuevo='").append(nuevo).append("']").toString());
			firePropertyChange(Campos.IMPORTE_DEVOLVER.nombre, anterior, nuevo);
		}
	}

	/**
	 * Clona el objeto a otro objeto tipo ResultadoOperaciones.
	 */
	public ResultadoOperaciones clonar() {

		// The new instance has no listeners yet and gets its values through copia, so no event is
		// fired.
		ResultadoOperaciones io = new ResultadoOperaciones();

		copia(io);

		return io;
	}

	/**
	 * Copia los datos a otro objeto.
	 * 
	 * @param resultadoOperaciones
	 */
	public void copia(ResultadoOperaciones resultadoOperaciones) {

		// A null target is ignored. The fields are assigned directly without the setters, so the
		// target fires no events. Both objects can share the same BigDecimal instances because
		// BigDecimal is immutable.
		if (resultadoOperaciones != null) {
			resultadoOperaciones.totalIngresosRealizadosEjercicio = totalIngresosRealizadosEjercicio;
			resultadoOperaciones.importeCompensar = importeCompensar;
			resultadoOperaciones.importeDevolver = importeDevolver;
		}
	}

	@Override
	public String toString() {
		StringBuilder sb = new StringBuilder("ResultadoOperacines: ");

		sb.append("[");
		sb.append("]");

		return sb.toString();
	}
}
