/*
 * Holds the figures of one tax return as an observable bean: six rate strings, six taxable bases,
 * accrued and deductible quota lines and their totals, on top of the return data inherited from
 * DeclaracionBaseTributos. Each numeric setter converts the incoming Number to a two-decimal
 * BigDecimal and compares it with the stored value. Only on a real change does it store the value,
 * stamp the inherited fechaUltimaModificacion, log at debug level and call firePropertyChange
 * under the Campos name. Setters differ in how they treat a first zero and a repeated value, which
 * decides whether a field ends up null or 0.00. clonar rebuilds a copy through these same setters.
 */
package org.bravanor.ext.pa.igic.comun.logica.dto;

import java.math.BigDecimal;
import java.math.RoundingMode;

import org.apache.commons.lang.StringUtils;
import org.apache.log4j.Logger;
import org.bravanor.ext.pa.tributos.logica.dto.DeclaracionBaseTributos;

/**
 * Numeric fields here only ever hold null or a BigDecimal with scale 2, because the private fields
 * are written only by the setters below, and getters hand them out typed as Number. There are
 * three numeric setter families. The two totals and diferencia store any change and stay silent on
 * a repeat. The cuotaDevengada lines also store a first 0.00 but re-announce a repeat. The
 * remaining numeric lines leave a field null when its first value rounds to zero. The tipoGravamen
 * fields are plain strings.
 */
public class Declaracion extends DeclaracionBaseTributos {

	private static final long	serialVersionUID	= 1L;

	/**
	 * Catalogue of the property names used as event and log keys. Each constant's nombre equals
	 * the name of the field and getter/setter pair it stands for, so setBaseImponible03, for
	 * instance, passes "baseImponible03" to firePropertyChange.
	 */
	public static enum Campos {

		/**
		 * The six rate constants are the only ones given a tamano, 4; the two-argument constructor
		 * leaves formato null.
		 */
		TIPO_GRAVAMEN_01("tipoGravamen01", 4),
		TIPO_GRAVAMEN_02("tipoGravamen02", 4),
		TIPO_GRAVAMEN_03("tipoGravamen03", 4),
		TIPO_GRAVAMEN_04("tipoGravamen04", 4),
		TIPO_GRAVAMEN_05("tipoGravamen05", 4),
		TIPO_GRAVAMEN_06("tipoGravamen06", 4),
		/**
		 * From here on every constant uses the one-argument constructor, so both tamano and
		 * formato are null.
		 */
		BASE_IMPONIBLE_01("baseImponible01"),
		BASE_IMPONIBLE_02("baseImponible02"),
		BASE_IMPONIBLE_03("baseImponible03"),
		BASE_IMPONIBLE_04("baseImponible04"),
		BASE_IMPONIBLE_05("baseImponible05"),
		BASE_IMPONIBLE_06("baseImponible06"),
		CUOTA_DEVENGADA_07("cuotaDevengada07"),
		CUOTA_DEVENGADA_08("cuotaDevengada08"),
		CUOTA_DEVENGADA_09("cuotaDevengada09"),
		CUOTA_DEVENGADA_10("cuotaDevengada10"),
		CUOTA_DEVENGADA_11("cuotaDevengada11"),
		CUOTA_DEVENGADA_12("cuotaDevengada12"),
		CUOTAS_DEVENGADAS_INVERSION_SUJETO_PASIVO("cuotasDevengadasInversionSujetoPasivo"),
		RECTIFICACION_CUOTAS_IMPOSITIVAS_REPERCUTIDAS("rectificacionCuotasImpositivasRepercutidas"),
		TOTAL_CUOTAS_DEVENGADAS("totalCuotasDevengadas"),
		IGIC_DEDUCIBLE_OPERACIONES_INTERIORES("igicDeducibleOperacionesInteriores"),
		IGIC_DEDUCIBLE_IMPORTACIONES("igicDeducibleImportaciones"),
		COMPENSACIONES_REGIMEN_ESPECIAL_AGR_GAN("compensacionesRegimenEspecialAgrGan"),
		/**
		 * The constant name carries an extra suffix, but nombre is
		 * "regularizacionInversionesCuotasSoportadas", matching the field, its getter and setter,
		 * and the name its setter fires.
		 */
		REGULARIZACION_INVERSIONES_CUOTAS_SOPORTADAS_INICIO_ACTIVIDAD("regularizacionInversionesCuotasSoportadas"),
		CUOTAS_DEVUELTAS_REGIMEN_VIAJEROS("cuotasDevueltasRegimenViajeros"),
		RECTIFICACION_CUOTAS_SOPORTADAS_DEDUCIDAS("rectificacionCuotasSoportadasDeducidas"),
		/**
		 * A_DEDUCIR's nombre is "deducir", not a camel-case form of the constant, so code looking
		 * up a property from a constant has to read nombre rather than name().
		 */
		TOTAL_CUOTAS_DEDUCIBLES("totalCuotasDeducibles"), DIFERENCIA("diferencia"), CUOTAS_IGIC_COMPENSAR_PERIODOS_ANTERIORES(
				"cuotasIgicCompensarPeriodosAnteriores"), A_DEDUCIR("deducir");

		/**
		 * Property name passed to firePropertyChange; the rate, total and deduction setters also
		 * print it in their debug line.
		 */
		public final String	nombre;
		/**
		 * No constant passes a format, so formato is null on every constant.
		 */
		public final String	formato;
		/**
		 * Boxed so that "no size" can be null; only the TIPO_GRAVAMEN constants set it, to 4.
		 */
		public final Integer	tamano;

		/**
		 * Chains through the two-argument constructor with a null size, ending in the
		 * three-argument one that assigns all fields.
		 */
		Campos(String nombre) {
			this(nombre, null);
		}

		Campos(String nombre, Integer tamano) {
			this(nombre, tamano, null);
		}

		/**
		 * Single place where the final fields are assigned; the other two constructors only supply
		 * nulls for the missing arguments.
		 */
		Campos(String nombre, Integer tamano, String formato) {
			this.nombre = nombre;
			this.tamano = tamano;
			this.formato = formato;
		}
	}

	/**
	 * One static logger shared by all instances; setters log through it only when the stored value
	 * really changes, never for a suppressed zero or a repeated value.
	 */
	private static Logger	log	= Logger.getLogger(Declaracion.class);

	/** Tipos Impositivos */
	private String				tipoGravamen01;
	/**
	 * Rates are kept as the strings given, with no parsing, trimming or rounding; their setters
	 * compare with StringUtils.equals, so null and "" count as different values and "7" differs
	 * from "7.00".
	 */
	private String				tipoGravamen02;
	private String				tipoGravamen03;
	private String				tipoGravamen04;
	private String				tipoGravamen05;
	private String				tipoGravamen06;
	/** Bases Imponibles */
	private BigDecimal		baseImponible01;
	/**
	 * Bases belong to the family whose setters keep a field null when its first value rounds to
	 * 0.00; once a non-zero value has been stored, a later zero is stored as 0.00.
	 */
	private BigDecimal		baseImponible02;
	private BigDecimal		baseImponible03;
	private BigDecimal		baseImponible04;
	private BigDecimal		baseImponible05;
	private BigDecimal		baseImponible06;
	/** Cuotas Devengadas */
	private BigDecimal		cuotaDevengada07;
	/**
	 * Unlike the bases, these six lines store a first zero as 0.00, so an unset line (null) and a
	 * line explicitly set to zero stay distinguishable.
	 */
	private BigDecimal		cuotaDevengada08;
	private BigDecimal		cuotaDevengada09;
	private BigDecimal		cuotaDevengada10;
	private BigDecimal		cuotaDevengada11;
	private BigDecimal		cuotaDevengada12;
	/**
	 * From this field through deducir, except totalCuotasDevengadas, totalCuotasDeducibles and
	 * diferencia, the setters suppress a first zero the same way the bases do.
	 */
	private BigDecimal		cuotasDevengadasInversionSujetoPasivo;
	private BigDecimal		rectificacionCuotasImpositivasRepercutidas;
	/**
	 * Stored as given, including a first zero; its setter fires nothing when the same rounded
	 * value is set again.
	 */
	private BigDecimal		totalCuotasDevengadas;
	private BigDecimal		igicDeducibleOperacionesInteriores;
	private BigDecimal		igicDeducibleImportaciones;
	private BigDecimal		compensacionesRegimenEspecialAgrGan;
	private BigDecimal		regularizacionInversionesCuotasSoportadas;
	private BigDecimal		cuotasDevueltasRegimenViajeros;
	private BigDecimal		rectificacionCuotasSoportadasDeducidas;
	private BigDecimal		totalCuotasDeducibles;
	/**
	 * Shares the totals' setter rules: a first 0.00 is stored and a repeated value is silent.
	 */
	private BigDecimal		diferencia;
	private BigDecimal		cuotasIgicCompensarPeriodosAnteriores;
	private BigDecimal		deducir;

	/**
	 * Returns the total cuotas devengadas.
	 *
	 * @return the total cuotas devengadas
	 */
	public Number getTotalCuotasDevengadas() {
		// Returns the stored BigDecimal itself, typed as Number; null means never set or cleared.
		return totalCuotasDevengadas;
	}

	/**
	 * Sets the total cuotas devengadas.
	 *
	 * @param totalCuotasDevengadas
	 *          the total cuotas devengadas to set
	 */
	public void setTotalCuotasDevengadas(Number totalCuotasDevengadas) {
		// Capturing the old value before anything else lets the log line and the event report both
		// sides of the change.
		BigDecimal anterior = this.totalCuotasDevengadas;
		// The value goes through doubleValue, so any Number type is accepted but first reduced to
		// a double: Integer 7 becomes 7.00, while a Long such as 9007199254740993, above 2^53,
		// arrives as 9007199254740992. A NaN or infinite double makes the BigDecimal constructor
		// throw NumberFormatException before any state changes.
		BigDecimal nuevo = (totalCuotasDevengadas != null ? new BigDecimal(totalCuotasDevengadas.doubleValue()) : null);
		if (nuevo != null)
			nuevo = nuevo.setScale(2, RoundingMode.HALF_UP);
		// The three clauses together mean "null-ness or value differs". Null to 12.50, 12.50 to
		// null, or 12.50 to 12.51 all pass. Null to null or 12.50 to 12.50 do nothing at all, and
		// no event is fired.
		if ((anterior == null && nuevo != null) || (anterior != null && nuevo == null)
				|| (anterior != null && nuevo != null && !anterior.equals(nuevo))) {
			this.totalCuotasDevengadas = nuevo;
			// Only a real change moves the modification stamp, so reading it shows when a setter
			// here last stored a new value.
			fechaUltimaModificacion = System.currentTimeMillis();
			// The message starts with this.hashCode() as a reference so lines from different
			// instances can be told apart, followed by the property name and both values.
			log.debug(new StringBuilder("[ref=").append(this.hashCode()).append(", campo = ")
					.append(Campos.TOTAL_CUOTAS_DEVENGADAS.nombre).append(", anterior='").append(anterior).append("', nuevo='")
					.append(nuevo).append("']").toString());
			// Fired after the field is updated, so a listener invoked from this call that reads
			// the getter already sees the new value.
			firePropertyChange(Campos.TOTAL_CUOTAS_DEVENGADAS.nombre, anterior, nuevo);
		}
	}

	/**
	 * Returns the total cuotas deducibles.
	 *
	 * @return the total cuotas deducibles
	 */
	public Number getTotalCuotasDeducibles() {
		return totalCuotasDeducibles;
	}

	/**
	 * Sets the total cuotas deducibles.
	 *
	 * @param totalCuotasDeducibles
	 *          the total cuotas deducibles to set
	 */
	public void setTotalCuotasDeducibles(Number totalCuotasDeducibles) {
		// Same contract as setTotalCuotasDevengadas: setting 0 on an unset total stores 0.00, and
		// setting 45.00 twice changes nothing and fires nothing the second time.
		BigDecimal anterior = this.totalCuotasDeducibles;
		BigDecimal nuevo = (totalCuotasDeducibles != null ? new BigDecimal(totalCuotasDeducibles.doubleValue()) : null);
		if (nuevo != null)
			nuevo = nuevo.setScale(2, RoundingMode.HALF_UP);
		if ((anterior == null && nuevo != null) || (anterior != null && nuevo == null)
				|| (anterior != null && nuevo != null && !anterior.equals(nuevo))) {
			this.totalCuotasDeducibles = nuevo;
			fechaUltimaModificacion = System.currentTimeMillis();
			log.debug(new StringBuilder("[ref=").append(this.hashCode()).append(", campo = ")
					.append(Campos.TOTAL_CUOTAS_DEDUCIBLES.nombre).append(", anterior='").append(anterior).append("', nuevo='")
					.append(nuevo).append("']").toString());
			firePropertyChange(Campos.TOTAL_CUOTAS_DEDUCIBLES.nombre, anterior, nuevo);
		}
	}

	/**
	 * Returns the diferencia.
	 *
	 * @return the diferencia
	 */
	public Number getDiferencia() {
		return diferencia;
	}

	/**
	 * Sets the diferencia.
	 *
	 * @param diferencia
	 *          the diferencia to set
	 */
	public void setDiferencia(Number diferencia) {
		// HALF_UP is symmetric around zero, so a negative difference rounds away from zero: -0.125
		// becomes -0.13, while -0.124 becomes -0.12.
		BigDecimal anterior = this.diferencia;
		BigDecimal nuevo = (diferencia != null ? new BigDecimal(diferencia.doubleValue()) : null);
		if (nuevo != null)
			nuevo = nuevo.setScale(2, RoundingMode.HALF_UP);
		if ((anterior == null && nuevo != null) || (anterior != null && nuevo == null)
				|| (anterior != null && nuevo != null && !anterior.equals(nuevo))) {
			this.diferencia = nuevo;
			fechaUltimaModificacion = System.currentTimeMillis();
			log.debug(new StringBuilder("[ref=").append(this.hashCode()).append(", campo = ")
					.append(Campos.DIFERENCIA.nombre).append(", anterior='").append(anterior).append("', nuevo='").append(nuevo)
					.append("']").toString());
			firePropertyChange(Campos.DIFERENCIA.nombre, anterior, nuevo);
		}
	}

	/**
	 * Returns the cuotas devengadas inversion sujeto pasivo.
	 *
	 * @return the cuotas devengadas inversion sujeto pasivo
	 */
	public Number getCuotasDevengadasInversionSujetoPasivo() {
		// May return null even after a value was passed in, when that value was a first zero the
		// setter suppressed.
		return cuotasDevengadasInversionSujetoPasivo;
	}

	/**
	 * Sets the cuotas devengadas inversion sujeto pasivo.
	 *
	 * @param cuotasDevengadasInversionSujetoPasivo
	 *          the cuotas devengadas inversion sujeto pasivo to set
	 */
	public void setCuotasDevengadasInversionSujetoPasivo(Number cuotasDevengadasInversionSujetoPasivo) {
		// Besides the change rules of the totals, this setter treats a first zero specially. With
		// anterior null and a value rounding to 0.00, the field stays null, no stamp or log is
		// written, and only an event with BigDecimal.ZERO as old value is fired. Setting 0.004 on
		// an unset field therefore leaves the getter returning null.
		BigDecimal anterior = this.cuotasDevengadasInversionSujetoPasivo;
		BigDecimal nuevo = (cuotasDevengadasInversionSujetoPasivo != null ? new BigDecimal(
				cuotasDevengadasInversionSujetoPasivo.doubleValue()) : null);
		if (nuevo != null)
			nuevo = nuevo.setScale(2, RoundingMode.HALF_UP);
		// The first clause excludes a rounded zero when nothing was stored, so a first 0 falls
		// through to the else branch; the other two clauses are the usual cleared-or-different
		// tests. Example: null then 0 is not stored; 3.00 then 0 is stored as 0.00, because
		// anterior is no longer null.
		if ((anterior == null && nuevo != null && nuevo.compareTo(BigDecimal.ZERO) != 0) || (anterior != null && nuevo == null)
				|| (anterior != null && nuevo != null && !anterior.equals(nuevo))) {
			this.cuotasDevengadasInversionSujetoPasivo = nuevo;
			fechaUltimaModificacion = System.currentTimeMillis();
			log.debug(new StringBuilder("[ref=").append(this.hashCode()).append(", campo = ")
					.append(Campos.CUOTAS_DEVENGADAS_INVERSION_SUJETO_PASIVO.nombre).append(", anterior='").append(anterior)
					.append("', nuevo='").append(nuevo).append("']").toString());
			firePropertyChange(Campos.CUOTAS_DEVENGADAS_INVERSION_SUJETO_PASIVO.nombre, anterior, nuevo);
		} else if ((anterior != null && nuevo != null && anterior.equals(nuevo))
				|| (anterior == null && nuevo != null && nuevo.compareTo(BigDecimal.ZERO) == 0)) {
			// Reached for a repeated value (5.00 then 5.001, both rounding to 5.00) or a
			// suppressed first zero. The event reports BigDecimal.ZERO, scale 0, as the old value
			// instead of the real one. Since BigDecimal.equals compares scale, ZERO never equals
			// the scale-2 nuevo, even when nuevo is 0.00. Clearing from null to null reaches
			// neither branch.
			firePropertyChange(Campos.CUOTAS_DEVENGADAS_INVERSION_SUJETO_PASIVO.nombre, BigDecimal.ZERO, nuevo);
		}
	}

	/**
	 * Returns the rectificacion cuotas impositivas repercutidas.
	 *
	 * @return the rectificacion cuotas impositivas repercutidas
	 */
	public Number getRectificacionCuotasImpositivasRepercutidas() {
		return rectificacionCuotasImpositivasRepercutidas;
	}

	/**
	 * Sets the rectificacion cuotas impositivas repercutidas.
	 *
	 * @param rectificacionCuotasImpositivasRepercutidas
	 *          the rectificacion cuotas impositivas repercutidas to
	 *          set
	 */
	public void setRectificacionCuotasImpositivasRepercutidas(Number rectificacionCuotasImpositivasRepercutidas) {
		// An unset field set to -0.001 rounds to 0.00 and is suppressed like any other first zero;
		// the sign disappears, since a BigDecimal zero carries none.
		BigDecimal anterior = this.rectificacionCuotasImpositivasRepercutidas;
		BigDecimal nuevo = (rectificacionCuotasImpositivasRepercutidas != null ? new BigDecimal(
				rectificacionCuotasImpositivasRepercutidas.doubleValue()) : null);
		if (nuevo != null)
			nuevo = nuevo.setScale(2, RoundingMode.HALF_UP);
		if ((anterior == null && nuevo != null && nuevo.compareTo(BigDecimal.ZERO) != 0) || (anterior != null && nuevo == null)
				|| (anterior != null && nuevo != null && !anterior.equals(nuevo))) {
			this.rectificacionCuotasImpositivasRepercutidas = nuevo;
			fechaUltimaModificacion = System.currentTimeMillis();
			log.debug(new StringBuilder("[ref=").append(this.hashCode()).append(", campo = ")
					.append(Campos.RECTIFICACION_CUOTAS_IMPOSITIVAS_REPERCUTIDAS.nombre).append(", anterior='").append(anterior)
					.append("', nuevo='").append(nuevo).append("']").toString());
			firePropertyChange(Campos.RECTIFICACION_CUOTAS_IMPOSITIVAS_REPERCUTIDAS.nombre, anterior, nuevo);
		} else if ((anterior != null && nuevo != null && anterior.equals(nuevo))
				|| (anterior == null && nuevo != null && nuevo.compareTo(BigDecimal.ZERO) == 0)) {
			// A repeated correction is re-announced too: -12.00 set twice fires (0, -12.00) the
			// second time while the field keeps -12.00 and the stamp does not move.
			firePropertyChange(Campos.RECTIFICACION_CUOTAS_IMPOSITIVAS_REPERCUTIDAS.nombre, BigDecimal.ZERO, nuevo);
		}
	}

	/**
	 * Returns the igic deducible operaciones interiores.
	 *
	 * @return the igic deducible operaciones interiores
	 */
	public Number getIgicDeducibleOperacionesInteriores() {
		return igicDeducibleOperacionesInteriores;
	}

	/**
	 * Sets the igic deducible operaciones interiores.
	 *
	 * @param igicDeducibleOperacionesInteriores
	 *          the igic deducible operaciones interiores to set
	 */
	public void setIgicDeducibleOperacionesInteriores(Number igicDeducibleOperacionesInteriores) {
		// With 100.00 stored, passing 100.004 rounds to 100.00 and only re-announces, while
		// passing 100.01 stores the new value and fires (100.00, 100.01).
		BigDecimal anterior = this.igicDeducibleOperacionesInteriores;
		BigDecimal nuevo = (igicDeducibleOperacionesInteriores != null ? new BigDecimal(igicDeducibleOperacionesInteriores
				.doubleValue()) : null);
		if (nuevo != null)
			nuevo = nuevo.setScale(2, RoundingMode.HALF_UP);
		if ((anterior == null && nuevo != null && nuevo.compareTo(BigDecimal.ZERO) != 0) || (anterior != null && nuevo == null)
				|| (anterior != null && nuevo != null && !anterior.equals(nuevo))) {
			this.igicDeducibleOperacionesInteriores = nuevo;
			fechaUltimaModificacion = System.currentTimeMillis();
			log.debug(new StringBuilder("[ref=").append(this.hashCode()).append(", campo = ")
					.append(Campos.IGIC_DEDUCIBLE_OPERACIONES_INTERIORES.nombre).append(", anterior='").append(anterior)
					.append("', nuevo='").append(nuevo).append("']").toString());
			firePropertyChange(Campos.IGIC_DEDUCIBLE_OPERACIONES_INTERIORES.nombre, anterior, nuevo);
		} else if ((anterior != null && nuevo != null && anterior.equals(nuevo))
				|| (anterior == null && nuevo != null && nuevo.compareTo(BigDecimal.ZERO) == 0)) {
			firePropertyChange(Campos.IGIC_DEDUCIBLE_OPERACIONES_INTERIORES.nombre, BigDecimal.ZERO, nuevo);
		}
	}

	/**
	 * Returns the igic deducible importaciones.
	 *
	 * @return the igic deducible importaciones
	 */
	public Number getIgicDeducibleImportaciones() {
		return igicDeducibleImportaciones;
	}

	/**
	 * Sets the igic deducible importaciones.
	 *
	 * @param igicDeducibleImportaciones
	 *          the igic deducible importaciones to set
	 */
	public void setIgicDeducibleImportaciones(Number igicDeducibleImportaciones) {
		// From null, 250 stores 250.00 and fires (null, 250.00); a second 250 stores nothing and
		// fires (0, 250.00).
		BigDecimal anterior = this.igicDeducibleImportaciones;
		BigDecimal nuevo = (igicDeducibleImportaciones != null ? new BigDecimal(igicDeducibleImportaciones.doubleValue()) : null);
		if (nuevo != null)
			nuevo = nuevo.setScale(2, RoundingMode.HALF_UP);
		if ((anterior == null && nuevo != null && nuevo.compareTo(BigDecimal.ZERO) != 0) || (anterior != null && nuevo == null)
				|| (anterior != null && nuevo != null && !anterior.equals(nuevo))) {
			this.igicDeducibleImportaciones = nuevo;
			fechaUltimaModificacion = System.currentTimeMillis();
			log.debug(new StringBuilder("[ref=").append(this.hashCode()).append(", campo = ")
					.append(Campos.IGIC_DEDUCIBLE_IMPORTACIONES.nombre).append(", anterior='").append(anterior)
					.append("', nuevo='").append(nuevo).append("']").toString());
			firePropertyChange(Campos.IGIC_DEDUCIBLE_IMPORTACIONES.nombre, anterior, nuevo);
		} else if ((anterior != null && nuevo != null && anterior.equals(nuevo))
				|| (anterior == null && nuevo != null && nuevo.compareTo(BigDecimal.ZERO) == 0)) {
			firePropertyChange(Campos.IGIC_DEDUCIBLE_IMPORTACIONES.nombre, BigDecimal.ZERO, nuevo);
		}
	}

	/**
	 * Returns the compensaciones regimen especial agr gan.
	 *
	 * @return the compensaciones regimen especial agr gan
	 */
	public Number getCompensacionesRegimenEspecialAgrGan() {
		return compensacionesRegimenEspecialAgrGan;
	}

	/**
	 * Sets the compensaciones regimen especial agr gan.
	 *
	 * @param compensacionesRegimenEspecialAgrGan
	 *          the compensaciones regimen especial agr gan to set
	 */
	public void setCompensacionesRegimenEspecialAgrGan(Number compensacionesRegimenEspecialAgrGan) {
		// From 80.00, passing null takes the cleared branch: the field becomes null, the stamp
		// moves, and the event carries (80.00, null); passing null again does nothing.
		BigDecimal anterior = this.compensacionesRegimenEspecialAgrGan;
		BigDecimal nuevo = (compensacionesRegimenEspecialAgrGan != null ? new BigDecimal(
				compensacionesRegimenEspecialAgrGan.doubleValue()) : null);
		if (nuevo != null)
			nuevo = nuevo.setScale(2, RoundingMode.HALF_UP);
		if ((anterior == null && nuevo != null && nuevo.compareTo(BigDecimal.ZERO) != 0) || (anterior != null && nuevo == null)
				|| (anterior != null && nuevo != null && !anterior.equals(nuevo))) {
			this.compensacionesRegimenEspecialAgrGan = nuevo;
			fechaUltimaModificacion = System.currentTimeMillis();
			log.debug(new StringBuilder("[ref=").append(this.hashCode()).append(", campo = ")
					.append(Campos.COMPENSACIONES_REGIMEN_ESPECIAL_AGR_GAN.nombre).append(", anterior='").append(anterior)
					.append("', nuevo='").append(nuevo).append("']").toString());
			firePropertyChange(Campos.COMPENSACIONES_REGIMEN_ESPECIAL_AGR_GAN.nombre, anterior, nuevo);
		} else if ((anterior != null && nuevo != null && anterior.equals(nuevo))
				|| (anterior == null && nuevo != null && nuevo.compareTo(BigDecimal.ZERO) == 0)) {
			firePropertyChange(Campos.COMPENSACIONES_REGIMEN_ESPECIAL_AGR_GAN.nombre, BigDecimal.ZERO, nuevo);
		}
	}

	/**
	 * Returns the regularizacion inversiones cuotas soportadas.
	 *
	 * @return the regularizacion inversiones cuotas soportadas
	 */
	public Number getRegularizacionInversionesCuotasSoportadas() {
		return regularizacionInversionesCuotasSoportadas;
	}

	/**
	 * Sets the regularizacion inversiones cuotas soportadas.
	 *
	 * @param regularizacionInversionesCuotasSoportadas
	 *          the regularizacion inversiones cuotas soportadas to
	 *          set
	 */
	public void setRegularizacionInversionesCuotasSoportadas(Number regularizacionInversionesCuotasSoportadas) {
		// The name fired and logged here is the shortened
		// "regularizacionInversionesCuotasSoportadas", because both read nombre rather than the
		// constant.
		BigDecimal anterior = this.regularizacionInversionesCuotasSoportadas;
		BigDecimal nuevo = (regularizacionInversionesCuotasSoportadas != null ? new BigDecimal(regularizacionInversionesCuotasSoportadas
				.doubleValue()) : null);
		if (nuevo != null)
			nuevo = nuevo.setScale(2, RoundingMode.HALF_UP);
		if ((anterior == null && nuevo != null && nuevo.compareTo(BigDecimal.ZERO) != 0) || (anterior != null && nuevo == null)
				|| (anterior != null && nuevo != null && !anterior.equals(nuevo))) {
			this.regularizacionInversionesCuotasSoportadas = nuevo;
			fechaUltimaModificacion = System.currentTimeMillis();
			log.debug(new StringBuilder("[ref=").append(this.hashCode()).append(", campo = ")
					.append(Campos.REGULARIZACION_INVERSIONES_CUOTAS_SOPORTADAS_INICIO_ACTIVIDAD.nombre).append(", anterior='")
					.append(anterior).append("', nuevo='").append(nuevo).append("']").toString());
			firePropertyChange(Campos.REGULARIZACION_INVERSIONES_CUOTAS_SOPORTADAS_INICIO_ACTIVIDAD.nombre, anterior, nuevo);
		} else if ((anterior != null && nuevo != null && anterior.equals(nuevo))
				|| (anterior == null && nuevo != null && nuevo.compareTo(BigDecimal.ZERO) == 0)) {
			firePropertyChange(Campos.REGULARIZACION_INVERSIONES_CUOTAS_SOPORTADAS_INICIO_ACTIVIDAD.nombre, BigDecimal.ZERO, nuevo);
		}
	}

	/**
	 * Returns the cuotas devueltas regimen viajeros.
	 *
	 * @return the cuotas devueltas regimen viajeros
	 */
	public Number getCuotasDevueltasRegimenViajeros() {
		return cuotasDevueltasRegimenViajeros;
	}

	/**
	 * Sets the cuotas devueltas regimen viajeros.
	 *
	 * @param cuotasDevueltasRegimenViajeros
	 *          the cuotas devueltas regimen viajeros to set
	 */
	public void setCuotasDevueltasRegimenViajeros(Number cuotasDevueltasRegimenViajeros) {
		// Any Number subtype works: a Float 1.1f has the binary value 1.10000002384…, which still
		// rounds to 1.10.
		BigDecimal anterior = this.cuotasDevueltasRegimenViajeros;
		BigDecimal nuevo = (cuotasDevueltasRegimenViajeros != null ? new BigDecimal(cuotasDevueltasRegimenViajeros.doubleValue())
				: null);
		if (nuevo != null)
			nuevo = nuevo.setScale(2, RoundingMode.HALF_UP);
		if ((anterior == null && nuevo != null && nuevo.compareTo(BigDecimal.ZERO) != 0) || (anterior != null && nuevo == null)
				|| (anterior != null && nuevo != null && !anterior.equals(nuevo))) {
			this.cuotasDevueltasRegimenViajeros = nuevo;
			fechaUltimaModificacion = System.currentTimeMillis();
			log.debug(new StringBuilder("[ref=").append(this.hashCode()).append(", campo = ")
					.append(Campos.CUOTAS_DEVUELTAS_REGIMEN_VIAJEROS.nombre).append(", anterior='").append(anterior)
					.append("', nuevo='").append(nuevo).append("']").toString());
			firePropertyChange(Campos.CUOTAS_DEVUELTAS_REGIMEN_VIAJEROS.nombre, anterior, nuevo);
		} else if ((anterior != null && nuevo != null && anterior.equals(nuevo))
				|| (anterior == null && nuevo != null && nuevo.compareTo(BigDecimal.ZERO) == 0)) {
			firePropertyChange(Campos.CUOTAS_DEVUELTAS_REGIMEN_VIAJEROS.nombre, BigDecimal.ZERO, nuevo);
		}
	}

	/**
	 * Returns the rectificacion cuotas soportadas deducidas.
	 *
	 * @return the rectificacion cuotas soportadas deducidas
	 */
	public Number getRectificacionCuotasSoportadasDeducidas() {
		return rectificacionCuotasSoportadasDeducidas;
	}

	/**
	 * Sets the rectificacion cuotas soportadas deducidas.
	 *
	 * @param rectificacionCuotasSoportadasDeducidas
	 *          the rectificacion cuotas soportadas deducidas to set
	 */
	public void setRectificacionCuotasSoportadasDeducidas(Number rectificacionCuotasSoportadasDeducidas) {
		// A first value of 0.009 rounds up to 0.01, which is non-zero, so it is stored rather than
		// suppressed; 0.004 would round to 0.00 and be suppressed.
		BigDecimal anterior = this.rectificacionCuotasSoportadasDeducidas;
		BigDecimal nuevo = (rectificacionCuotasSoportadasDeducidas != null ? new BigDecimal(
				rectificacionCuotasSoportadasDeducidas.doubleValue()) : null);
		if (nuevo != null)
			nuevo = nuevo.setScale(2, RoundingMode.HALF_UP);
		if ((anterior == null && nuevo != null && nuevo.compareTo(BigDecimal.ZERO) != 0) || (anterior != null && nuevo == null)
				|| (anterior != null && nuevo != null && !anterior.equals(nuevo))) {
			this.rectificacionCuotasSoportadasDeducidas = nuevo;
			fechaUltimaModificacion = System.currentTimeMillis();
			log.debug(new StringBuilder("[ref=").append(this.hashCode()).append(", campo = ")
					.append(Campos.RECTIFICACION_CUOTAS_SOPORTADAS_DEDUCIDAS.nombre).append(", anterior='").append(anterior)
					.append("', nuevo='").append(nuevo).append("']").toString());
			firePropertyChange(Campos.RECTIFICACION_CUOTAS_SOPORTADAS_DEDUCIDAS.nombre, anterior, nuevo);
		} else if ((anterior != null && nuevo != null && anterior.equals(nuevo))
				|| (anterior == null && nuevo != null && nuevo.compareTo(BigDecimal.ZERO) == 0)) {
			firePropertyChange(Campos.RECTIFICACION_CUOTAS_SOPORTADAS_DEDUCIDAS.nombre, BigDecimal.ZERO, nuevo);
		}
	}

	/**
	 * Returns the cuotas igic compensar periodos anteriores.
	 *
	 * @return the cuotas igic compensar periodos anteriores
	 */
	public Number getCuotasIgicCompensarPeriodosAnteriores() {
		return cuotasIgicCompensarPeriodosAnteriores;
	}

	/**
	 * Sets the cuotas igic compensar periodos anteriores.
	 *
	 * @param cuotasIgicCompensarPeriodosAnteriores
	 *          the cuotas igic compensar periodos anteriores to set
	 */
	public void setCuotasIgicCompensarPeriodosAnteriores(Number cuotasIgicCompensarPeriodosAnteriores) {
		// Same zero handling, so a return given 0 here reads back null until some non-zero amount
		// has been stored once.
		BigDecimal anterior = this.cuotasIgicCompensarPeriodosAnteriores;
		BigDecimal nuevo = (cuotasIgicCompensarPeriodosAnteriores != null ? new BigDecimal(
				cuotasIgicCompensarPeriodosAnteriores.doubleValue()) : null);
		if (nuevo != null)
			nuevo = nuevo.setScale(2, RoundingMode.HALF_UP);
		if ((anterior == null && nuevo != null && nuevo.compareTo(BigDecimal.ZERO) != 0) || (anterior != null && nuevo == null)
				|| (anterior != null && nuevo != null && !anterior.equals(nuevo))) {
			this.cuotasIgicCompensarPeriodosAnteriores = nuevo;
			fechaUltimaModificacion = System.currentTimeMillis();
			log.debug(new StringBuilder("[ref=").append(this.hashCode()).append(", campo = ")
					.append(Campos.CUOTAS_IGIC_COMPENSAR_PERIODOS_ANTERIORES.nombre).append(", anterior='").append(anterior)
					.append("', nuevo='").append(nuevo).append("']").toString());
			firePropertyChange(Campos.CUOTAS_IGIC_COMPENSAR_PERIODOS_ANTERIORES.nombre, anterior, nuevo);
		} else if ((anterior != null && nuevo != null && anterior.equals(nuevo))
				|| (anterior == null && nuevo != null && nuevo.compareTo(BigDecimal.ZERO) == 0)) {
			firePropertyChange(Campos.CUOTAS_IGIC_COMPENSAR_PERIODOS_ANTERIORES.nombre, BigDecimal.ZERO, nuevo);
		}
	}

	/**
	 * Returns the deducir.
	 *
	 * @return the deducir
	 */
	public Number getDeducir() {
		return deducir;
	}

	/**
	 * Sets the deducir.
	 *
	 * @param deducir
	 *          the deducir to set
	 */
	public void setDeducir(Number deducir) {
		// Follows the same rules; its events and log use the name "deducir" from A_DEDUCIR.
		BigDecimal anterior = this.deducir;
		BigDecimal nuevo = (deducir != null ? new BigDecimal(deducir.doubleValue()) : null);
		if (nuevo != null)
			nuevo = nuevo.setScale(2, RoundingMode.HALF_UP);
		if ((anterior == null && nuevo != null && nuevo.compareTo(BigDecimal.ZERO) != 0) || (anterior != null && nuevo == null)
				|| (anterior != null && nuevo != null && !anterior.equals(nuevo))) {
			this.deducir = nuevo;
			fechaUltimaModificacion = System.currentTimeMillis();
			log.debug(new StringBuilder("[ref=").append(this.hashCode()).append(", campo = ").append(Campos.A_DEDUCIR.nombre)
					.append(", anterior='").append(anterior).append("', nuevo='").append(nuevo).append("']").toString());
			firePropertyChange(Campos.A_DEDUCIR.nombre, anterior, nuevo);
		} else if ((anterior != null && nuevo != null && anterior.equals(nuevo))
				|| (anterior == null && nuevo != null && nuevo.compareTo(BigDecimal.ZERO) == 0)) {
			firePropertyChange(Campos.A_DEDUCIR.nombre, BigDecimal.ZERO, nuevo);
		}
	}

	/**
	 * Returns the baseImponible01.
	 *
	 * @return the baseImponible01
	 */
	public Number getBaseImponible01() {
		// Null means never set, cleared, or only ever given values that rounded to zero.
		return baseImponible01;
	}

	/**
	 * Sets the baseImponible01.
	 *
	 * @param baseImponible01
	 *          the baseImponible01 to set
	 */
	public void setBaseImponible01(Number baseImponible01) {
		// The debug line appends the Campos constant itself, whose default toString prints
		// BASE_IMPONIBLE_01, while the event uses the nombre "baseImponible01"; the other bases
		// and the cuotaDevengada lines log the same way.
		BigDecimal anterior = this.baseImponible01;
		BigDecimal nuevo = (baseImponible01 != null ? new BigDecimal(baseImponible01.doubleValue()) : null);
		if (nuevo != null)
			nuevo = nuevo.setScale(2, RoundingMode.HALF_UP);
		if ((anterior == null && nuevo != null && nuevo.compareTo(BigDecimal.ZERO) != 0) || (anterior != null && nuevo == null)
				|| (anterior != null && nuevo != null && !anterior.equals(nuevo))) {
			this.baseImponible01 = nuevo;
			fechaUltimaModificacion = System.currentTimeMillis();
			log.debug(new StringBuilder("[ref=").append(this.hashCode()).append(", campo = ")
					.append(Campos.BASE_IMPONIBLE_01).append(", anterior='").append(anterior).append("', nuevo='").append(nuevo)
					.append("']").toString());
			firePropertyChange(Campos.BASE_IMPONIBLE_01.nombre, anterior, nuevo);
		} else if ((anterior != null && nuevo != null && anterior.equals(nuevo))
				|| (anterior == null && nuevo != null && nuevo.compareTo(BigDecimal.ZERO) == 0)) {
			firePropertyChange(Campos.BASE_IMPONIBLE_01.nombre, BigDecimal.ZERO, nuevo);
		}
	}

	/**
	 * Returns the baseImponible02.
	 *
	 * @return the baseImponible02
	 */
	public Number getBaseImponible02() {
		return baseImponible02;
	}

	/**
	 * Sets the baseImponible02.
	 *
	 * @param baseImponible02
	 *          the baseImponible02 to set
	 */
	public void setBaseImponible02(Number baseImponible02) {
		// Setting 1000, then 1000.001: the second value rounds to 1000.00, equal to the stored
		// one, so field, stamp and log stay untouched and only (0, 1000.00) is fired.
		BigDecimal anterior = this.baseImponible02;
		BigDecimal nuevo = (baseImponible02 != null ? new BigDecimal(baseImponible02.doubleValue()) : null);
		if (nuevo != null)
			nuevo = nuevo.setScale(2, RoundingMode.HALF_UP);
		if ((anterior == null && nuevo != null && nuevo.compareTo(BigDecimal.ZERO) != 0) || (anterior != null && nuevo == null)
				|| (anterior != null && nuevo != null && !anterior.equals(nuevo))) {
			this.baseImponible02 = nuevo;
			fechaUltimaModificacion = System.currentTimeMillis();
			log.debug(new StringBuilder("[ref=").append(this.hashCode()).append(", campo = ")
					.append(Campos.BASE_IMPONIBLE_02).append(", anterior='").append(anterior).append("', nuevo='").append(nuevo)
					.append("']").toString());
			firePropertyChange(Campos.BASE_IMPONIBLE_02.nombre, anterior, nuevo);
		} else if ((anterior != null && nuevo != null && anterior.equals(nuevo))
				|| (anterior == null && nuevo != null && nuevo.compareTo(BigDecimal.ZERO) == 0)) {
			firePropertyChange(Campos.BASE_IMPONIBLE_02.nombre, BigDecimal.ZERO, nuevo);
		}
	}

	/**
	 * Returns the baseImponible03.
	 *
	 * @return the baseImponible03
	 */
	public Number getBaseImponible03() {
		return baseImponible03;
	}

	/**
	 * Sets the baseImponible03.
	 *
	 * @param baseImponible03
	 *          the baseImponible03 to set
	 */
	public void setBaseImponible03(Number baseImponible03) {
		// Passing Integer 0 to an unset base twice: the first call is suppressed and leaves null,
		// so the second also sees anterior null and is suppressed again, each firing (0, 0.00).
		BigDecimal anterior = this.baseImponible03;
		BigDecimal nuevo = (baseImponible03 != null ? new BigDecimal(baseImponible03.doubleValue()) : null);
		if (nuevo != null)
			nuevo = nuevo.setScale(2, RoundingMode.HALF_UP);
		if ((anterior == null && nuevo != null && nuevo.compareTo(BigDecimal.ZERO) != 0) || (anterior != null && nuevo == null)
				|| (anterior != null && nuevo != null && !anterior.equals(nuevo))) {
			this.baseImponible03 = nuevo;
			fechaUltimaModificacion = System.currentTimeMillis();
			log.debug(new StringBuilder("[ref=").append(this.hashCode()).append(", campo = ")
					.append(Campos.BASE_IMPONIBLE_03).append(", anterior='").append(anterior).append("', nuevo='").append(nuevo)
					.append("']").toString());
			firePropertyChange(Campos.BASE_IMPONIBLE_03.nombre, anterior, nuevo);
		} else if ((anterior != null && nuevo != null && anterior.equals(nuevo))
				|| (anterior == null && nuevo != null && nuevo.compareTo(BigDecimal.ZERO) == 0)) {
			firePropertyChange(Campos.BASE_IMPONIBLE_03.nombre, BigDecimal.ZERO, nuevo);
		}
	}

	/**
	 * Returns the baseImponible04.
	 *
	 * @return the baseImponible04
	 */
	public Number getBaseImponible04() {
		return baseImponible04;
	}

	/**
	 * Sets the baseImponible04.
	 *
	 * @param baseImponible04
	 *          the baseImponible04 to set
	 */
	public void setBaseImponible04(Number baseImponible04) {
		// Clearing a base that holds 20.00 and then setting 0 gives null, then null again: the
		// zero arrives with anterior null, so it is suppressed rather than stored.
		BigDecimal anterior = this.baseImponible04;
		BigDecimal nuevo = (baseImponible04 != null ? new BigDecimal(baseImponible04.doubleValue()) : null);
		if (nuevo != null)
			nuevo = nuevo.setScale(2, RoundingMode.HALF_UP);
		if ((anterior == null && nuevo != null && nuevo.compareTo(BigDecimal.ZERO) != 0) || (anterior != null && nuevo == null)
				|| (anterior != null && nuevo != null && !anterior.equals(nuevo))) {
			this.baseImponible04 = nuevo;
			fechaUltimaModificacion = System.currentTimeMillis();
			log.debug(new StringBuilder("[ref=").append(this.hashCode()).append(", campo = ")
					.append(Campos.BASE_IMPONIBLE_04).append(", anterior='").append(anterior).append("', nuevo='").append(nuevo)
					.append("']").toString());
			firePropertyChange(Campos.BASE_IMPONIBLE_04.nombre, anterior, nuevo);
		} else if ((anterior != null && nuevo != null && anterior.equals(nuevo))
				|| (anterior == null && nuevo != null && nuevo.compareTo(BigDecimal.ZERO) == 0)) {
			firePropertyChange(Campos.BASE_IMPONIBLE_04.nombre, BigDecimal.ZERO, nuevo);
		}
	}

	/**
	 * Returns the baseImponible05.
	 *
	 * @return the baseImponible05
	 */
	public Number getBaseImponible05() {
		return baseImponible05;
	}

	/**
	 * Sets the baseImponible05.
	 *
	 * @param baseImponible05
	 *          the baseImponible05 to set
	 */
	public void setBaseImponible05(Number baseImponible05) {
		// A negative base such as -50 is stored as -50.00; nothing in this setter limits sign or
		// size.
		BigDecimal anterior = this.baseImponible05;
		BigDecimal nuevo = (baseImponible05 != null ? new BigDecimal(baseImponible05.doubleValue()) : null);
		if (nuevo != null)
			nuevo = nuevo.setScale(2, RoundingMode.HALF_UP);
		if ((anterior == null && nuevo != null && nuevo.compareTo(BigDecimal.ZERO) != 0) || (anterior != null && nuevo == null)
				|| (anterior != null && nuevo != null && !anterior.equals(nuevo))) {
			this.baseImponible05 = nuevo;
			fechaUltimaModificacion = System.currentTimeMillis();
			log.debug(new StringBuilder("[ref=").append(this.hashCode()).append(", campo = ")
					.append(Campos.BASE_IMPONIBLE_05).append(", anterior='").append(anterior).append("', nuevo='").append(nuevo)
					.append("']").toString());
			firePropertyChange(Campos.BASE_IMPONIBLE_05.nombre, anterior, nuevo);
		} else if ((anterior != null && nuevo != null && anterior.equals(nuevo))
				|| (anterior == null && nuevo != null && nuevo.compareTo(BigDecimal.ZERO) == 0)) {
			firePropertyChange(Campos.BASE_IMPONIBLE_05.nombre, BigDecimal.ZERO, nuevo);
		}
	}

	/**
	 * Returns the baseImponible06.
	 *
	 * @return the baseImponible06
	 */
	public Number getBaseImponible06() {
		return baseImponible06;
	}

	/**
	 * Sets the baseImponible06.
	 *
	 * @param baseImponible06
	 *          the baseImponible06 to set
	 */
	public void setBaseImponible06(Number baseImponible06) {
		// The six base setters are identical apart from the field and constant they name, so a
		// change to the rule takes effect only in the setters it is made in.
		BigDecimal anterior = this.baseImponible06;
		BigDecimal nuevo = (baseImponible06 != null ? new BigDecimal(baseImponible06.doubleValue()) : null);
		if (nuevo != null)
			nuevo = nuevo.setScale(2, RoundingMode.HALF_UP);
		if ((anterior == null && nuevo != null && nuevo.compareTo(BigDecimal.ZERO) != 0) || (anterior != null && nuevo == null)
				|| (anterior != null && nuevo != null && !anterior.equals(nuevo))) {
			this.baseImponible06 = nuevo;
			fechaUltimaModificacion = System.currentTimeMillis();
			log.debug(new StringBuilder("[ref=").append(this.hashCode()).append(", campo = ")
					.append(Campos.BASE_IMPONIBLE_06).append(", anterior='").append(anterior).append("', nuevo='").append(nuevo)
					.append("']").toString());
			firePropertyChange(Campos.BASE_IMPONIBLE_06.nombre, anterior, nuevo);
		} else if ((anterior != null && nuevo != null && anterior.equals(nuevo))
				|| (anterior == null && nuevo != null && nuevo.compareTo(BigDecimal.ZERO) == 0)) {
			firePropertyChange(Campos.BASE_IMPONIBLE_06.nombre, BigDecimal.ZERO, nuevo);
		}
	}

	/**
	 * Returns the tipoGravamen01.
	 *
	 * @return the tipoGravamen01
	 */
	public String getTipoGravamen01() {
		return tipoGravamen01;
	}

	/**
	 * Sets the tipoGravamen01.
	 *
	 * @param tipoGravamen01
	 *          the tipoGravamen01 to set
	 */
	public void setTipoGravamen01(String tipoGravamen01) {
		// No conversion happens: the caller's String is stored as is, so whitespace and formats
		// such as "7" versus "7,0" are kept and compared as they are.
		String anterior = this.tipoGravamen01;
		String nuevo = tipoGravamen01;
		// StringUtils.equals is null-safe: null to null does nothing, null to "" or "" to null
		// counts as a change, and, unlike the numeric setters, no event is fired for a repeated
		// value.
		if (!StringUtils.equals(anterior, nuevo)) {
			this.tipoGravamen01 = tipoGravamen01;
			fechaUltimaModificacion = System.currentTimeMillis();
			log.debug(new StringBuilder("[ref=").append(this.hashCode()).append(", campo = ")
					.append(Campos.TIPO_GRAVAMEN_01.nombre).append(", anterior='").append(anterior).append("', nuevo='")
					.append(nuevo).append("']").toString());
			firePropertyChange(Campos.TIPO_GRAVAMEN_01.nombre, anterior, nuevo);
		}
	}

	/**
	 * Returns the tipoGravamen02.
	 *
	 * @return the tipoGravamen02
	 */
	public String getTipoGravamen02() {
		return tipoGravamen02;
	}

	/**
	 * Sets the tipoGravamen02.
	 *
	 * @param tipoGravamen02
	 *          the tipoGravamen02 to set
	 */
	public void setTipoGravamen02(String tipoGravamen02) {
		String anterior = this.tipoGravamen02;
		String nuevo = tipoGravamen02;
		// Two distinct String objects with the same content, such as "3" and "3", are not a
		// change, since the comparison is by content.
		if (!StringUtils.equals(anterior, nuevo)) {
			this.tipoGravamen02 = tipoGravamen02;
			fechaUltimaModificacion = System.currentTimeMillis();
			log.debug(new StringBuilder("[ref=").append(this.hashCode()).append(", campo = ")
					.append(Campos.TIPO_GRAVAMEN_02.nombre).append(", anterior='").append(anterior).append("', nuevo='")
					.append(nuevo).append("']").toString());
			firePropertyChange(Campos.TIPO_GRAVAMEN_02.nombre, anterior, nuevo);
		}
	}

	/**
	 * Returns the tipoGravamen03.
	 *
	 * @return the tipoGravamen03
	 */
	public String getTipoGravamen03() {
		return tipoGravamen03;
	}

	/**
	 * Sets the tipoGravamen03.
	 *
	 * @param tipoGravamen03
	 *          the tipoGravamen03 to set
	 */
	public void setTipoGravamen03(String tipoGravamen03) {
		String anterior = this.tipoGravamen03;
		String nuevo = tipoGravamen03;
		// No field is derived from another in this class: changing a rate leaves the bases, quotas
		// and totals as they are.
		if (!StringUtils.equals(anterior, nuevo)) {
			this.tipoGravamen03 = tipoGravamen03;
			fechaUltimaModificacion = System.currentTimeMillis();
			log.debug(new StringBuilder("[ref=").append(this.hashCode()).append(", campo = ")
					.append(Campos.TIPO_GRAVAMEN_03.nombre).append(", anterior='").append(anterior).append("', nuevo='")
					.append(nuevo).append("']").toString());
			firePropertyChange(Campos.TIPO_GRAVAMEN_03.nombre, anterior, nuevo);
		}
	}

	/**
	 * Returns the tipoGravamen04.
	 *
	 * @return the tipoGravamen04
	 */
	public String getTipoGravamen04() {
		return tipoGravamen04;
	}

	/**
	 * Sets the tipoGravamen04.
	 *
	 * @param tipoGravamen04
	 *          the tipoGravamen04 to set
	 */
	public void setTipoGravamen04(String tipoGravamen04) {
		String anterior = this.tipoGravamen04;
		String nuevo = tipoGravamen04;
		if (!StringUtils.equals(anterior, nuevo)) {
			this.tipoGravamen04 = tipoGravamen04;
			fechaUltimaModificacion = System.currentTimeMillis();
			log.debug(new StringBuilder("[ref=").append(this.hashCode()).append(", campo = ")
					.append(Campos.TIPO_GRAVAMEN_04.nombre).append(", anterior='").append(anterior).append("', nuevo='")
					.append(nuevo).append("']").toString());
			firePropertyChange(Campos.TIPO_GRAVAMEN_04.nombre, anterior, nuevo);
		}
	}

	/**
	 * Returns the tipoGravamen05.
	 *
	 * @return the tipoGravamen05
	 */
	public String getTipoGravamen05() {
		return tipoGravamen05;
	}

	/**
	 * Sets the tipoGravamen05.
	 *
	 * @param tipoGravamen05
	 *          the tipoGravamen05 to set
	 */
	public void setTipoGravamen05(String tipoGravamen05) {
		String anterior = this.tipoGravamen05;
		String nuevo = tipoGravamen05;
		if (!StringUtils.equals(anterior, nuevo)) {
			this.tipoGravamen05 = tipoGravamen05;
			fechaUltimaModificacion = System.currentTimeMillis();
			log.debug(new StringBuilder("[ref=").append(this.hashCode()).append(", campo = ")
					.append(Campos.TIPO_GRAVAMEN_05.nombre).append(", anterior='").append(anterior).append("', nuevo='")
					.append(nuevo).append("']").toString());
			firePropertyChange(Campos.TIPO_GRAVAMEN_05.nombre, anterior, nuevo);
		}
	}

	/**
	 * Returns the tipoGravamen06.
	 *
	 * @return the tipoGravamen06
	 */
	public String getTipoGravamen06() {
		return tipoGravamen06;
	}

	/**
	 * Sets the tipoGravamen06.
	 *
	 * @param tipoGravamen06
	 *          the tipoGravamen06 to set
	 */
	public void setTipoGravamen06(String tipoGravamen06) {
		String anterior = this.tipoGravamen06;
		String nuevo = tipoGravamen06;
		// An empty string is stored as empty, not turned into null.
		if (!StringUtils.equals(anterior, nuevo)) {
			this.tipoGravamen06 = tipoGravamen06;
			fechaUltimaModificacion = System.currentTimeMillis();
			log.debug(new StringBuilder("[ref=").append(this.hashCode()).append(", campo = ")
					.append(Campos.TIPO_GRAVAMEN_06.nombre).append(", anterior='").append(anterior).append("', nuevo='")
					.append(nuevo).append("']").toString());
			firePropertyChange(Campos.TIPO_GRAVAMEN_06.nombre, anterior, nuevo);
		}
	}

	/**
	 * Returns the cuotaDevengada07.
	 *
	 * @return the cuotaDevengada07
	 */
	public Number getCuotaDevengada07() {
		return cuotaDevengada07;
	}

	/**
	 * Sets the cuotaDevengada07.
	 *
	 * @param cuotaDevengada07
	 *          the cuotaDevengada07 to set
	 */
	public void setCuotaDevengada07(Number cuotaDevengada07) {
		// Accrued quota lines keep every change, including a first zero: null then 0 stores 0.00,
		// stamps, logs and fires (null, 0.00). Only an exact repeat takes the else branch.
		BigDecimal anterior = this.cuotaDevengada07;
		BigDecimal nuevo = (cuotaDevengada07 != null ? new BigDecimal(cuotaDevengada07.doubleValue()) : null);
		if (nuevo != null)
			nuevo = nuevo.setScale(2, RoundingMode.HALF_UP);
		// There is no zero exception here, unlike the bases, so the first clause accepts any
		// non-null value against an empty field.
		if ((anterior == null && nuevo != null) || (anterior != null && nuevo == null)
				|| (anterior != null && nuevo != null && !anterior.equals(nuevo))) {
			this.cuotaDevengada07 = nuevo;
			fechaUltimaModificacion = System.currentTimeMillis();
			log.debug(new StringBuilder("[ref=").append(this.hashCode()).append(", campo = ")
					.append(Campos.CUOTA_DEVENGADA_07).append(", anterior='").append(anterior).append("', nuevo='").append(nuevo)
					.append("']").toString());
			firePropertyChange(Campos.CUOTA_DEVENGADA_07.nombre, anterior, nuevo);
		} else if ((anterior != null && nuevo != null && anterior.equals(nuevo))) {
			// Repeat of the current value, for example 21.00 then 21: nothing is stored and the
			// event reports (0, 21.00). Since the else branch tests only equality, null to null
			// still fires nothing.
			firePropertyChange(Campos.CUOTA_DEVENGADA_07.nombre, BigDecimal.ZERO, nuevo);
		}
	}

	/**
	 * Returns the cuotaDevengada08.
	 *
	 * @return the cuotaDevengada08
	 */
	public Number getCuotaDevengada08() {
		return cuotaDevengada08;
	}

	/**
	 * Sets the cuotaDevengada08.
	 *
	 * @param cuotaDevengada08
	 *          the cuotaDevengada08 to set
	 */
	public void setCuotaDevengada08(Number cuotaDevengada08) {
		// Traced: 7 stores 7.00; 7.004 rounds to 7.00, a repeat, firing (0, 7.00); null clears and
		// fires (7.00, null); null again is silent.
		BigDecimal anterior = this.cuotaDevengada08;
		BigDecimal nuevo = (cuotaDevengada08 != null ? new BigDecimal(cuotaDevengada08.doubleValue()) : null);
		if (nuevo != null)
			nuevo = nuevo.setScale(2, RoundingMode.HALF_UP);
		if ((anterior == null && nuevo != null) || (anterior != null && nuevo == null)
				|| (anterior != null && nuevo != null && !anterior.equals(nuevo))) {
			this.cuotaDevengada08 = nuevo;
			fechaUltimaModificacion = System.currentTimeMillis();
			log.debug(new StringBuilder("[ref=").append(this.hashCode()).append(", campo = ")
					.append(Campos.CUOTA_DEVENGADA_08).append(", anterior='").append(anterior).append("', nuevo='").append(nuevo)
					.append("']").toString());
			firePropertyChange(Campos.CUOTA_DEVENGADA_08.nombre, anterior, nuevo);
		} else if ((anterior != null && nuevo != null && anterior.equals(nuevo))) {
			firePropertyChange(Campos.CUOTA_DEVENGADA_08.nombre, BigDecimal.ZERO, nuevo);
		}
	}

	/**
	 * Returns the cuotaDevengada09.
	 *
	 * @return the cuotaDevengada09
	 */
	public Number getCuotaDevengada09() {
		return cuotaDevengada09;
	}

	/**
	 * Sets the cuotaDevengada09.
	 *
	 * @param cuotaDevengada09
	 *          the cuotaDevengada09 to set
	 */
	public void setCuotaDevengada09(Number cuotaDevengada09) {
		// The quota is taken as passed, rounded to cents; nothing here multiplies a base by a
		// rate.
		BigDecimal anterior = this.cuotaDevengada09;
		BigDecimal nuevo = (cuotaDevengada09 != null ? new BigDecimal(cuotaDevengada09.doubleValue()) : null);
		if (nuevo != null)
			nuevo = nuevo.setScale(2, RoundingMode.HALF_UP);
		if ((anterior == null && nuevo != null) || (anterior != null && nuevo == null)
				|| (anterior != null && nuevo != null && !anterior.equals(nuevo))) {
			this.cuotaDevengada09 = nuevo;
			fechaUltimaModificacion = System.currentTimeMillis();
			log.debug(new StringBuilder("[ref=").append(this.hashCode()).append(", campo = ")
					.append(Campos.CUOTA_DEVENGADA_09).append(", anterior='").append(anterior).append("', nuevo='").append(nuevo)
					.append("']").toString());
			firePropertyChange(Campos.CUOTA_DEVENGADA_09.nombre, anterior, nuevo);
		} else if ((anterior != null && nuevo != null && anterior.equals(nuevo))) {
			firePropertyChange(Campos.CUOTA_DEVENGADA_09.nombre, BigDecimal.ZERO, nuevo);
		}
	}

	/**
	 * Returns the cuotaDevengada10.
	 *
	 * @return the cuotaDevengada10
	 */
	public Number getCuotaDevengada10() {
		return cuotaDevengada10;
	}

	/**
	 * Sets the cuotaDevengada10.
	 *
	 * @param cuotaDevengada10
	 *          the cuotaDevengada10 to set
	 */
	public void setCuotaDevengada10(Number cuotaDevengada10) {
		BigDecimal anterior = this.cuotaDevengada10;
		BigDecimal nuevo = (cuotaDevengada10 != null ? new BigDecimal(cuotaDevengada10.doubleValue()) : null);
		if (nuevo != null)
			nuevo = nuevo.setScale(2, RoundingMode.HALF_UP);
		// A negative quota such as -3.10 is stored like any other non-null value.
		if ((anterior == null && nuevo != null) || (anterior != null && nuevo == null)
				|| (anterior != null && nuevo != null && !anterior.equals(nuevo))) {
			this.cuotaDevengada10 = nuevo;
			fechaUltimaModificacion = System.currentTimeMillis();
			log.debug(new StringBuilder("[ref=").append(this.hashCode()).append(", campo = ")
					.append(Campos.CUOTA_DEVENGADA_10).append(", anterior='").append(anterior).append("', nuevo='").append(nuevo)
					.append("']").toString());
			firePropertyChange(Campos.CUOTA_DEVENGADA_10.nombre, anterior, nuevo);
		} else if ((anterior != null && nuevo != null && anterior.equals(nuevo))) {
			firePropertyChange(Campos.CUOTA_DEVENGADA_10.nombre, BigDecimal.ZERO, nuevo);
		}
	}

	/**
	 * Returns the cuotaDevengada11.
	 *
	 * @return the cuotaDevengada11
	 */
	public Number getCuotaDevengada11() {
		return cuotaDevengada11;
	}

	/**
	 * Sets the cuotaDevengada11.
	 *
	 * @param cuotaDevengada11
	 *          the cuotaDevengada11 to set
	 */
	public void setCuotaDevengada11(Number cuotaDevengada11) {
		BigDecimal anterior = this.cuotaDevengada11;
		BigDecimal nuevo = (cuotaDevengada11 != null ? new BigDecimal(cuotaDevengada11.doubleValue()) : null);
		if (nuevo != null)
			nuevo = nuevo.setScale(2, RoundingMode.HALF_UP);
		// From 0.00, passing 0.004 rounds to 0.00, a repeat, so the field is unchanged and (0,
		// 0.00) is fired.
		if ((anterior == null && nuevo != null) || (anterior != null && nuevo == null)
				|| (anterior != null && nuevo != null && !anterior.equals(nuevo))) {
			this.cuotaDevengada11 = nuevo;
			fechaUltimaModificacion = System.currentTimeMillis();
			log.debug(new StringBuilder("[ref=").append(this.hashCode()).append(", campo = ")
					.append(Campos.CUOTA_DEVENGADA_11).append(", anterior='").append(anterior).append("', nuevo='").append(nuevo)
					.append("']").toString());
			firePropertyChange(Campos.CUOTA_DEVENGADA_11.nombre, anterior, nuevo);
		} else if ((anterior != null && nuevo != null && anterior.equals(nuevo))) {
			firePropertyChange(Campos.CUOTA_DEVENGADA_11.nombre, BigDecimal.ZERO, nuevo);
		}
	}

	/**
	 * Returns the cuotaDevengada12.
	 *
	 * @return the cuotaDevengada12
	 */
	public Number getCuotaDevengada12() {
		return cuotaDevengada12;
	}

	/**
	 * Sets the cuotaDevengada12.
	 *
	 * @param cuotaDevengada12
	 *          the cuotaDevengada12 to set
	 */
	public void setCuotaDevengada12(Number cuotaDevengada12) {
		BigDecimal anterior = this.cuotaDevengada12;
		BigDecimal nuevo = (cuotaDevengada12 != null ? new BigDecimal(cuotaDevengada12.doubleValue()) : null);
		if (nuevo != null)
			nuevo = nuevo.setScale(2, RoundingMode.HALF_UP);
		// Same rules as the other five accrued quota setters; a change to one of them affects only
		// that line.
		if ((anterior == null && nuevo != null) || (anterior != null && nuevo == null)
				|| (anterior != null && nuevo != null && !anterior.equals(nuevo))) {
			this.cuotaDevengada12 = nuevo;
			fechaUltimaModificacion = System.currentTimeMillis();
			log.debug(new StringBuilder("[ref=").append(this.hashCode()).append(", campo = ")
					.append(Campos.CUOTA_DEVENGADA_12).append(", anterior='").append(anterior).append("', nuevo='").append(nuevo)
					.append("']").toString());
			firePropertyChange(Campos.CUOTA_DEVENGADA_12.nombre, anterior, nuevo);
		} else if ((anterior != null && nuevo != null && anterior.equals(nuevo))) {
			firePropertyChange(Campos.CUOTA_DEVENGADA_12.nombre, BigDecimal.ZERO, nuevo);
		}
	}

	/**
	 * Returns a new Declaracion built from this one; the source is only read through its getters.
	 */
	@Override
	public Declaracion clonar() {
		// The copy starts with every specific field null, which is what makes the setter rules
		// below matter.
		Declaracion d = new Declaracion();
		// Inherited data is copied first by copia; the specific fields follow through the public
		// setters rather than by direct assignment, so conversion, change tests and events all run
		// on d.
		copia(d);
		// especificos
		d.setBaseImponible01(getBaseImponible01());
		d.setBaseImponible02(getBaseImponible02());
		d.setBaseImponible03(getBaseImponible03());
		d.setBaseImponible04(getBaseImponible04());
		d.setBaseImponible05(getBaseImponible05());
		d.setBaseImponible06(getBaseImponible06());
		// Rates are copied by reference; with d starting null, any non-null rate, even "", counts
		// as a change.
		d.setTipoGravamen01(getTipoGravamen01());
		d.setTipoGravamen02(getTipoGravamen02());
		d.setTipoGravamen03(getTipoGravamen03());
		d.setTipoGravamen04(getTipoGravamen04());
		d.setTipoGravamen05(getTipoGravamen05());
		d.setTipoGravamen06(getTipoGravamen06());
		// Accrued quotas copy a 0.00 faithfully, since their setter stores a first zero.
		d.setCuotaDevengada07(getCuotaDevengada07());
		d.setCuotaDevengada08(getCuotaDevengada08());
		d.setCuotaDevengada09(getCuotaDevengada09());
		d.setCuotaDevengada10(getCuotaDevengada10());
		d.setCuotaDevengada11(getCuotaDevengada11());
		d.setCuotaDevengada12(getCuotaDevengada12());
		d.setCuotasDevengadasInversionSujetoPasivo(getCuotasDevengadasInversionSujetoPasivo());
		d.setRectificacionCuotasImpositivasRepercutidas(getRectificacionCuotasImpositivasRepercutidas());
		// Totals and diferencia also copy 0.00 as 0.00.
		d.setTotalCuotasDevengadas(getTotalCuotasDevengadas());
		d.setIgicDeducibleOperacionesInteriores(getIgicDeducibleOperacionesInteriores());
		d.setIgicDeducibleImportaciones(getIgicDeducibleImportaciones());
		d.setCompensacionesRegimenEspecialAgrGan(getCompensacionesRegimenEspecialAgrGan());
		d.setRegularizacionInversionesCuotasSoportadas(getRegularizacionInversionesCuotasSoportadas());
		d.setCuotasDevueltasRegimenViajeros(getCuotasDevueltasRegimenViajeros());
		d.setRectificacionCuotasSoportadasDeducidas(getRectificacionCuotasSoportadasDeducidas());
		d.setTotalCuotasDeducibles(getTotalCuotasDeducibles());
		d.setDiferencia(getDiferencia());
		d.setCuotasIgicCompensarPeriodosAnteriores(getCuotasIgicCompensarPeriodosAnteriores());
		// Each value actually stored moves d's fechaUltimaModificacion to the current time, so
		// once any specific value is stored the copy's stamp is the cloning time, whatever copia
		// set.
		d.setDeducir(getDeducir());
		return d;
	}

	/**
	 * Summarises header, contact and result data on one line; none of the rate, base or individual
	 * quota fields appear.
	 */
	@Override
	public String toString() {
		StringBuilder b = new StringBuilder(1024);
		b.append("Declaracion [");
		// Inherited fields are read directly here; only six amounts are printed, the two totals
		// and four inherited result amounts.
		b.append("fechaUltimaModificacion=").append(fechaUltimaModificacion);
		b.append(", identificador=").append(identificador);
		b.append(", modelo=").append(modelo);
		b.append(", ejercicio=").append(ejercicio);
		b.append(", complementaria=").append(complementaria);
		// The label printed is "justificanteComplementaria" while the value comes from
		// justificanteComplementariaSustitutiva.
		b.append(", justificanteComplementaria=").append(justificanteComplementariaSustitutiva);
		b.append(", justificante=").append(justificante);
		b.append(", codAdministracion=").append(codAdministracion);
		b.append(", descAdministracion=").append(descAdministracion);
		// Contact and address values come through the inherited getters rather than fields, so any
		// logic in those getters applies to the output.
		b.append(", nif=").append(getNif());
		b.append(", nombre=").append(getNombre());
		b.append(", codSigla=").append(getCodSigla());
		b.append(", descSigla=").append(getDescSigla());
		b.append(", nombreVia=").append(getNombreVia());
		b.append(", numero=").append(getNumero());
		b.append(", escalera=").append(getEscalera());
		b.append(", piso=").append(getPiso());
		b.append(", puerta=").append(getPuerta());
		b.append(", telefono=").append(getTelefono());
		b.append(", codProvincia=").append(getCodProvincia());
		b.append(", descProvincia=").append(getDescProvincia());
		b.append(", codMunicipio=").append(getCodMunicipio());
		b.append(", descMunicipio=").append(getDescMunicipio());
		b.append(", codPostal=").append(getCodPostal());
		b.append(", fax=").append(getFax());
		// A null amount prints as 0.0 because the fallback BigDecimal(0) is printed through
		// doubleValue, so an unset total and a zero total look the same; 12.30 prints as 12.3 and
		// 12345678.90 as 1.23456789E7, per Double.toString.
		b.append(", total cuotas devengadas=").append((totalCuotasDevengadas == null ? new BigDecimal(0) : totalCuotasDevengadas).doubleValue());
		b.append(", total cuotas deducibles=").append((totalCuotasDeducibles == null ? new BigDecimal(0) : totalCuotasDeducibles).doubleValue());
		// resultadoAutoliquidacion and the three importe amounts are inherited fields, formatted
		// the same way with the same null fallback.
		b.append(", resultado de la autoliquidacion=").append((resultadoAutoliquidacion == null ? new BigDecimal(0) : resultadoAutoliquidacion).doubleValue());
		b.append(", importe ingreso=").append((importeIngreso == null ? new BigDecimal(0) : importeIngreso).doubleValue());
		b.append(", importe devolucion=").append((importeDevolucion == null ? new BigDecimal(0) : importeDevolucion).doubleValue());
		b.append(", importe compensar=").append((importeCompensar == null ? new BigDecimal(0) : importeCompensar).doubleValue());
		b.append(", sin actividad=").append(sinActividad);
		b.append("]");
		return b.toString();
	}
}
