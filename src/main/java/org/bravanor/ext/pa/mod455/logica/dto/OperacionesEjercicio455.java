/*
 * Holds six monetary amounts as bindable bean properties that notify listeners through the
 * inherited property-change support. Each setter accepts any Number and converts it to a
 * BigDecimal rounded HALF_UP to two decimals. It stores a zero result as null, logs the old and
 * new value at debug level, and fires an event named after the matching Campos constant.
 * setOperacionesRegimenGeneral converts through BigDecimal.valueOf or the exact types, while the
 * other setters go through new BigDecimal(double). setTotalVolumenOperaciones is the only setter
 * that fires nothing when the same non-null value is set again. copia, clonar and inicializa write
 * the fields directly, so they fire no events.
 */
package org.bravanor.ext.pa.mod455.logica.dto;

import com.jgoodies.binding.beans.Model;

import java.math.BigDecimal;
import java.math.BigInteger;
import java.math.RoundingMode;

import org.apache.log4j.Logger;

public class OperacionesEjercicio455 extends Model {
	private static final long serialVersionUID = 1L;

	/**
	 * Supplies the property names used in change events and log lines; every constant here uses
	 * the one-argument constructor, so tamano and formato are null for all of them.
	 */
	public enum Campos {
		OPERACIONES_REGIMEN_GENERAL("operacionesRegimenGeneral"),
		OPERACIONES_REGIMEN_SIMPLIFICADO("operacionesRegimenSimplificado"),
		EXPORTACIONES_DEFINITIVAS_Y_OPERACIONES_ASIMILADAS_EXPORTACION(
				"exportacionesDefinitivasYOperacionesAsimiladasExportacion"),
		OPERACIONES_RELATIVAS_AREAS_EXENTAS("operacionesRelativasAreasExentas"),
		OPERACIONES_INTERIORES_EXENTAS_ARTICULO_25(
				"operacionesInterioresExentasArticulo25"),
		TOTAL_VOLUMEN_OPERACIONES("totalVolumenOperaciones"),
		OPERACIONES_ESPECIFICAS("operacionesEspecificas");

		/**
		 * Passed to firePropertyChange and spelled like the matching getter and setter, so
		 * listeners registered for that bean property receive the event.
		 */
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

	// Para logging
	private static Logger log = Logger
			.getLogger(OperacionesEjercicio455.class);

	// Datos
	private BigDecimal operacionesRegimenGeneral;

	/**
	 * Like the other amount fields, holds either null or a non-zero value at scale 2 when written
	 * by its setter; zero is never kept.
	 */
	private BigDecimal operacionesInterioresExentasArticulo25;
	
	private BigDecimal exportacionesDefinitivasYOperacionesAsimiladasExportacion;
	
	private BigDecimal operacionesRelativasAreasExentas;

	private BigDecimal operacionesRegimenSimplificado;

	private BigDecimal totalVolumenOperaciones;
	
	/**
	 * All amounts start null, which existenDatosOperacionesEspecificas reports as no data.
	 */
	public OperacionesEjercicio455() {

	}

	/**
	 * Returns the stored BigDecimal typed as Number; null means either never set or set to a value
	 * that rounded to zero.
	 */
	public Number getOperacionesRegimenGeneral() {
		return operacionesRegimenGeneral;
	}

	/**
	 * BigDecimal and integer inputs keep their exact digits. Other numbers are converted from
	 * their shortest decimal form, and the value is rounded HALF_UP to two decimals. For example,
	 * 2.5 becomes 2.50 and 1.005 becomes 1.01. NaN or infinite input makes the conversion throw.
	 */
	public void setOperacionesRegimenGeneral(Number operacionesRegimenGeneral) {
		BigDecimal anterior = this.operacionesRegimenGeneral;

		// Short, Byte, Float and other Number types take the double route, e.g. Float 0.1f gives
		// 0.10000000149011612 and then rounds to 0.10.
		BigDecimal nuevo = operacionesRegimenGeneral == null ? null
				: (operacionesRegimenGeneral instanceof BigDecimal) ? (BigDecimal) operacionesRegimenGeneral
				: (operacionesRegimenGeneral instanceof BigInteger) ? new BigDecimal((BigInteger) operacionesRegimenGeneral)
				: (operacionesRegimenGeneral instanceof Long || operacionesRegimenGeneral instanceof Integer) ? BigDecimal.valueOf(operacionesRegimenGeneral.longValue())
				: BigDecimal.valueOf(operacionesRegimenGeneral.doubleValue());

		if (nuevo != null) {
			// Scale 2 on every stored value lets the equals test below compare amounts, because
			// BigDecimal.equals treats 5.0 and 5.00 as different.
			nuevo = nuevo.setScale(2, RoundingMode.HALF_UP);
		}

		// Taken when the rounded value differs from the stored one, including null to value and
		// value to null; e.g. stored 5.00 and input 5.004 both give 5.00 and skip this branch.
		if (anterior == null && nuevo != null || anterior != null
				&& nuevo == null || anterior != null && nuevo != null
				&& !anterior.equals(nuevo)) {
			// Un valor cero se guarda como vacío
			if (nuevo != null
					&& nuevo.doubleValue() == new Double(0.00).doubleValue()) {
				// An input such as 0.004 or -0.004 rounds to 0.00 and is stored as null; if the
				// stored value was already null, the event below carries null as both old and new
				// value.
				nuevo = null;
			}

			this.operacionesRegimenGeneral = nuevo;

			log.debug(new StringBuilder("[ref=").append(this.hashCode())
					.append(", campo = ").append(Campos.OPERACIONES_REGIMEN_GENERAL.nombre)
					.append(", anterior='").append(anterior).append(
							"', nuevo='").append(nuevo).append("']")
					.toString());

			// The new value is the one after the zero-to-null step, so listeners never receive
			// 0.00 from this setter.
			firePropertyChange(Campos.OPERACIONES_REGIMEN_GENERAL.nombre, anterior, nuevo);
		} else if (anterior != null && nuevo != null && anterior.equals(nuevo)
				|| anterior == null && nuevo != null
				&& nuevo.compareTo(BigDecimal.ZERO) == 0) {
			// Reached when the rounded input equals the non-null stored value, e.g. 5 over 5.00;
			// ZERO as old value never equals a stored value, since zeros are kept as null, so
			// listeners are told about the same value again. Setting null over null fires nothing.
			firePropertyChange(Campos.OPERACIONES_REGIMEN_GENERAL.nombre,  BigDecimal.ZERO, nuevo);
		}
	}

	public Number getOperacionesRegimenSimplificado() {
		return operacionesRegimenSimplificado;
	}

	public void setOperacionesRegimenSimplificado(
			Number operacionesRegimenSimplificado) {
		BigDecimal anterior = this.operacionesRegimenSimplificado;

		// Every input goes through doubleValue and new BigDecimal(double), which keeps the
		// double's exact binary expansion: 1.005 becomes 1.00499999999999989... and rounds HALF_UP
		// to 1.00, not 1.01. NaN or infinite input throws NumberFormatException.
		BigDecimal nuevo = operacionesRegimenSimplificado == null ? null
				: new BigDecimal(operacionesRegimenSimplificado.doubleValue());

		if (nuevo != null) {
			nuevo = nuevo.setScale(2, RoundingMode.HALF_UP);
		}

		if (anterior == null && nuevo != null || anterior != null
				&& nuevo == null || anterior != null && nuevo != null
				&& !anterior.equals(nuevo)) {
			// Un valor cero se guarda como vacío
			if (nuevo != null
					&& nuevo.doubleValue() == new Double(0.00).doubleValue()) {
				nuevo = null;
			}

			this.operacionesRegimenSimplificado = nuevo;

			log.debug(new StringBuilder("[ref=").append(this.hashCode())
					.append(", campo = ").append(Campos.OPERACIONES_REGIMEN_SIMPLIFICADO.nombre)
					.append(", anterior='").append(anterior).append(
							"', nuevo='").append(nuevo).append("']")
					.toString());

			firePropertyChange(Campos.OPERACIONES_REGIMEN_SIMPLIFICADO.nombre, anterior, nuevo);
		} else if (anterior != null && nuevo != null && anterior.equals(nuevo)
				|| anterior == null && nuevo != null
				&& nuevo.compareTo(BigDecimal.ZERO) == 0) {
			// Same re-notification as in setOperacionesRegimenGeneral when the rounded input
			// equals the stored value.
			firePropertyChange(Campos.OPERACIONES_REGIMEN_SIMPLIFICADO.nombre,  BigDecimal.ZERO, nuevo);
		}
	}

	public Number getExportacionesDefinitivasYOperacionesAsimiladasExportacion() {
		return exportacionesDefinitivasYOperacionesAsimiladasExportacion;
	}

	public void setExportacionesDefinitivasYOperacionesAsimiladasExportacion(
			Number exportacionesDefinitivasYOperacionesAsimiladasExportacion) {
		BigDecimal anterior = this.exportacionesDefinitivasYOperacionesAsimiladasExportacion;

		// Same double conversion as setOperacionesRegimenSimplificado, so 1.005 ends as 1.00 here.
		BigDecimal nuevo = exportacionesDefinitivasYOperacionesAsimiladasExportacion == null ? null
				: new BigDecimal(exportacionesDefinitivasYOperacionesAsimiladasExportacion
						.doubleValue());

		if (nuevo != null) {
			nuevo = nuevo.setScale(2, RoundingMode.HALF_UP);
		}

		if (anterior == null && nuevo != null || anterior != null
				&& nuevo == null || anterior != null && nuevo != null
				&& !anterior.equals(nuevo)) {
			// Un valor cero se guarda como vacío
			if (nuevo != null
					&& nuevo.doubleValue() == new Double(0.00).doubleValue()) {
				nuevo = null;
			}

			this.exportacionesDefinitivasYOperacionesAsimiladasExportacion = nuevo;

			log.debug(new StringBuilder("[ref=").append(this.hashCode())
					.append(", campo = ").append(Campos.EXPORTACIONES_DEFINITIVAS_Y_OPERACIONES_ASIMILADAS_EXPORTACION.nombre)
					.append(", anterior='").append(anterior)
					.append("', nuevo='").append(nuevo).append("']")
					.toString());

			firePropertyChange(Campos.EXPORTACIONES_DEFINITIVAS_Y_OPERACIONES_ASIMILADAS_EXPORTACION.nombre, anterior, nuevo);
		} else if (anterior != null && nuevo != null && anterior.equals(nuevo)
				|| anterior == null && nuevo != null
				&& nuevo.compareTo(BigDecimal.ZERO) == 0) {
			// Re-fires with ZERO as old value when the same amount is set again.
			firePropertyChange(Campos.EXPORTACIONES_DEFINITIVAS_Y_OPERACIONES_ASIMILADAS_EXPORTACION.nombre,  BigDecimal.ZERO, nuevo);
		}
	}

	public Number getOperacionesRelativasAreasExentas() {
		return operacionesRelativasAreasExentas;
	}

	public void setOperacionesRelativasAreasExentas(Number operacionesRelativasAreasExentas) {
		BigDecimal anterior = this.operacionesRelativasAreasExentas;

		// Same double conversion as setOperacionesRegimenSimplificado, so 1.005 ends as 1.00 here.
		BigDecimal nuevo = operacionesRelativasAreasExentas == null ? null
				: new BigDecimal(operacionesRelativasAreasExentas.doubleValue());

		if (nuevo != null) {
			nuevo = nuevo.setScale(2, RoundingMode.HALF_UP);
		}

		if (anterior == null && nuevo != null || anterior != null
				&& nuevo == null || anterior != null && nuevo != null
				&& !anterior.equals(nuevo)) {
			// Un valor cero se guarda como vacío
			if (nuevo != null
					&& nuevo.doubleValue() == new Double(0.00).doubleValue()) {
				nuevo = null;
			}

			this.operacionesRelativasAreasExentas = nuevo;

			log.debug(new StringBuilder("[ref=").append(this.hashCode())
					.append(", campo = ").append(Campos.OPERACIONES_RELATIVAS_AREAS_EXENTAS.nombre)
					.append(", anterior='").append(anterior).append(
							"', nuevo='").append(nuevo).append("']")
					.toString());

			firePropertyChange(Campos.OPERACIONES_RELATIVAS_AREAS_EXENTAS.nombre, anterior, nuevo);
		} else if (anterior != null && nuevo != null && anterior.equals(nuevo)
				|| anterior == null && nuevo != null
				&& nuevo.compareTo(BigDecimal.ZERO) == 0) {
			firePropertyChange(Campos.OPERACIONES_RELATIVAS_AREAS_EXENTAS.nombre,  BigDecimal.ZERO, nuevo);
		}
	}

	public Number getOperacionesInterioresExentasArticulo25() {
		return operacionesInterioresExentasArticulo25;
	}

	public void setOperacionesInterioresExentasArticulo25(
			Number operacionesInterioresExentasArticulo25) {
		BigDecimal anterior = this.operacionesInterioresExentasArticulo25;

		// Same double conversion as setOperacionesRegimenSimplificado, so 1.005 ends as 1.00 here.
		BigDecimal nuevo = operacionesInterioresExentasArticulo25 == null ? null
				: new BigDecimal(operacionesInterioresExentasArticulo25
						.doubleValue());

		if (nuevo != null) {
			nuevo = nuevo.setScale(2, RoundingMode.HALF_UP);
		}

		if (anterior == null && nuevo != null || anterior != null
				&& nuevo == null || anterior != null && nuevo != null
				&& !anterior.equals(nuevo)) {
			// Un valor cero se guarda como vacío
			if (nuevo != null
					&& nuevo.doubleValue() == new Double(0.00).doubleValue()) {
				nuevo = null;
			}

			this.operacionesInterioresExentasArticulo25 = nuevo;

			log.debug(new StringBuilder("[ref=").append(this.hashCode())
					.append(", campo = ").append(Campos.OPERACIONES_INTERIORES_EXENTAS_ARTICULO_25.nombre)
					.append(", anterior='").append(anterior).append(
							"', nuevo='").append(nuevo).append("']")
					.toString());

			firePropertyChange(Campos.OPERACIONES_INTERIORES_EXENTAS_ARTICULO_25.nombre, anterior, nuevo);
		} else if (anterior != null && nuevo != null && anterior.equals(nuevo)
				|| anterior == null && nuevo != null
				&& nuevo.compareTo(BigDecimal.ZERO) == 0) {
			firePropertyChange(Campos.OPERACIONES_INTERIORES_EXENTAS_ARTICULO_25.nombre,  BigDecimal.ZERO, nuevo);
		}
	}

	public Number getTotalVolumenOperaciones() {
		return totalVolumenOperaciones;
	}

	/**
	 * Has no re-notification branch: setting the same rounded value again, e.g. 12.5 over 12.50,
	 * fires no event. Conversion uses the double route.
	 */
	public void setTotalVolumenOperaciones(Number totalVolumenOperaciones) {
		BigDecimal anterior = this.totalVolumenOperaciones;

		BigDecimal nuevo = totalVolumenOperaciones == null ? null
				: new BigDecimal(totalVolumenOperaciones.doubleValue());

		if (nuevo != null) {
			nuevo = nuevo.setScale(2, RoundingMode.HALF_UP);
		}

		if (anterior == null && nuevo != null || anterior != null
				&& nuevo == null || anterior != null && nuevo != null
				&& !anterior.equals(nuevo)) {
			// Un valor cero se guarda como vacío
			if (nuevo != null
					&& nuevo.doubleValue() == new Double(0.00).doubleValue()) {
				nuevo = null;
			}

			this.totalVolumenOperaciones = nuevo;

			log.debug(new StringBuilder("[ref=")
					.append(this.hashCode()).append(", campo = ").append(Campos.TOTAL_VOLUMEN_OPERACIONES.nombre)
					.append(", anterior='").append(anterior).append(
							"', nuevo='").append(nuevo).append("']")
					.toString());

			firePropertyChange(Campos.TOTAL_VOLUMEN_OPERACIONES.nombre, anterior, nuevo);
		}
	}
	/*
	 * COPIA
	 */

	public OperacionesEjercicio455 clonar() {
		// A fresh instance starts with every field null, so copia sets all six from this object.
		OperacionesEjercicio455 operacionesEjercicio = new OperacionesEjercicio455();
		copia(operacionesEjercicio);
		return operacionesEjercicio;
	}

	/**
	 * Copies the six amounts by reference into nuevo without calling its setters, so nuevo's
	 * listeners get no events; BigDecimal is immutable, so the two objects cannot affect each
	 * other through these values. A null argument does nothing.
	 */
	public void copia(OperacionesEjercicio455 nuevo) {
		if (nuevo != null) {
			// The getters return the BigDecimal fields typed as Number, so these casts always
			// match.
			nuevo.operacionesRegimenGeneral = (BigDecimal) getOperacionesRegimenGeneral();
			nuevo.operacionesRegimenSimplificado = (BigDecimal) getOperacionesRegimenSimplificado();
			nuevo.exportacionesDefinitivasYOperacionesAsimiladasExportacion = (BigDecimal) getExportacionesDefinitivasYOperacionesAsimiladasExportacion();
			nuevo.operacionesRelativasAreasExentas = (BigDecimal) getOperacionesRelativasAreasExentas();
			nuevo.operacionesInterioresExentasArticulo25 = (BigDecimal) getOperacionesInterioresExentasArticulo25();
			nuevo.totalVolumenOperaciones = (BigDecimal) getTotalVolumenOperaciones();
		}
	}

	/*
	 * OTROS
	 */
	public void inicializa() {
		// Clears every amount directly, so no property-change event is fired for the reset.
		operacionesRegimenGeneral = null;
		operacionesRegimenSimplificado = null;
		exportacionesDefinitivasYOperacionesAsimiladasExportacion = null;
		operacionesRelativasAreasExentas = null;
		operacionesInterioresExentasArticulo25 = null;
		totalVolumenOperaciones = null;
	}
	
	/**
	 * True when any of the six amounts holds a value; because the setters store zero as null, an
	 * object whose amounts were all set to 0 reports false.
	 */
	public boolean existenDatosOperacionesEspecificas(){
		if(operacionesRegimenGeneral != null ||
				operacionesRegimenSimplificado != null ||
				exportacionesDefinitivasYOperacionesAsimiladasExportacion != null ||
				operacionesRelativasAreasExentas != null ||
				operacionesInterioresExentasArticulo25 != null ||
				totalVolumenOperaciones != null){
			return true;
		}
		return false;
	}

	@Override
	public String toString() {
		// Labels and values are appended without separators and null fields print as null, e.g.
		// operacionesRegimenGeneral12.50OperacionesRegimenSimplificadonull.
		return new StringBuilder()
				.append("Operaciones en el ejercicio: [")
				.append("operacionesRegimenGeneral")
				.append(operacionesRegimenGeneral)
				.append("OperacionesRegimenSimplificado")
				.append(operacionesRegimenSimplificado)
				.append("exportacionesDefinitivasYOperacionesAsimiladasExportacion")
				.append(exportacionesDefinitivasYOperacionesAsimiladasExportacion)
				.append("operacionesRelativasAreasExentas")
				.append(operacionesRelativasAreasExentas)
				.append("operacionesInterioresExentasArticulo25")
				.append(operacionesInterioresExentasArticulo25)
				.append("totalVolumenOperaciones")
				.append(totalVolumenOperaciones)
				.append("]")
				.toString();
	}
}
