package org.bravanor.ext.pa.mod425.logica.dto;

import java.math.BigDecimal;
import java.math.RoundingMode;
import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.bravanor.ext.pa.tributos.logica.dto.DeclaracionBaseTributos;

/**
 * Setters and getters for the IGIC and regime-related amount fields. Each setter rounds
 * its value to two decimals, logs the change and fires a property change event.
 */
public class Declaracion extends DeclaracionBaseTributos {

	private static Logger log = LogManager.getLogger(Declaracion.class);

	/**
	 * Wall-clock milliseconds of the last call that took the change branch of a setter. This
	 * includes a zero written over a null field, even though the stored value stays null.
	 */
	private long fechaUltimaModificacion;
	
	/**
	 * The cuota setter reads this base to decide whether a zero cuota is kept or cleared.
	 */
	private BigDecimal baseOperacionesInversionSujetoPasivo;
	private BigDecimal cuotaOperacionesInversionSujetoPasivo;
	

	/**
	 * Base cuotas devueltas por aplicación del Régimen especial de devolución de IGIC de viajeros
	 */
	private BigDecimal baseCuotasDevueltasRegimenViajeros;
	/**
	 * Cuotas devueltas por aplicación del Régimen especial de devolución de IGIC de viajeros
	 */
	private BigDecimal cuotaCuotasDevueltasRegimenViajeros;
	/**
	 * Total cuotas IGIC o retenidas, a ingresar o, en su caso, a compensar
	 */
	private java.math.BigDecimal totalCuotasIGIC;
	
	/**
	 * Base del IGIC deducible en las operaciones interiores corrientes
	 */
	private BigDecimal baseIgicDeducibleOperacionesInterioresBienesCorrientes;
	/**
	 * Cuota del IGIC deducible en las operaciones interiores corrientes
	 */
	private BigDecimal cuotaIgicDeducibleOperacionesInterioresBienesCorrientes;

	/**
	 * Base del IGIC deducible en las operaciones interiores de bienes de inversión
	 */
	private BigDecimal baseIgicDeducibleOperacionesInterioresBienesInversion;
	/**
	 * Cuota del IGIC deducible en las operaciones interiores de bienes de inversión
	 */
	private BigDecimal cuotaIgicDeducibleOperacionesInterioresBienesInversion;

	/**
	 * Base del IGIC deducible en las importaciones de bienes corrientes
	 */
	private BigDecimal baseIgicDeducibleImportacionesBienesCorrientes;
	/**
	 * Cuota del IGIC deducible en las importaciones de bienes corrientes
	 */
	private BigDecimal cuotaIgicDeducibleImportacionesBienesCorrientes;	

	
	public Number getCuotaCuotasDevueltasRegimenViajeros() {
		return cuotaCuotasDevueltasRegimenViajeros;
	}

	/**
	 * Cuota setter: it rounds to two decimals, turns zero into null when the base is absent, and
	 * re-announces unchanged values.
	 */
	public void setCuotaCuotasDevueltasRegimenViajeros(Number cuotacuotasDevueltasRegimenViajeros) {
		BigDecimal anterior = this.cuotaCuotasDevueltasRegimenViajeros;
		// The Number passes through doubleValue(), so rounding acts on the exact binary value of
		// the double. For example, 2.675 is held as 2.67499999… and ends as 2.67. NaN or an
		// infinite value makes the BigDecimal constructor throw NumberFormatException.
		BigDecimal nuevo = cuotacuotasDevueltasRegimenViajeros == null ? null : new BigDecimal(cuotacuotasDevueltasRegimenViajeros.doubleValue());
		if (nuevo != null) nuevo = nuevo.setScale(2, RoundingMode.HALF_UP); 
		// Every stored value has scale 2, so equals() here compares amounts only. For example, 1.5
		// and 1.50 both arrive as 1.50 and count as unchanged.
		if ((anterior == null && nuevo != null)|| (anterior != null && nuevo == null) || (anterior != null && nuevo != null && !anterior.equals(nuevo))) {
			// A zero cuota becomes null only while the base field is null, so a zero cuota is kept
			// as 0.00 only if its base was set first. This runs after the change test, so a zero
			// over a null field still takes this branch, stores null and passes null as both old
			// and new value.
			if (baseCuotasDevueltasRegimenViajeros == null && nuevo != null && nuevo.doubleValue() == Double.valueOf(0d)) nuevo = null;
			this.cuotaCuotasDevueltasRegimenViajeros = nuevo;
			this.fechaUltimaModificacion = System.currentTimeMillis();
			// hashCode() tells apart log lines coming from different Declaracion objects.
			log.debug("[ref="+hashCode()+", campo = " + Campos.CUOTA_CUOTAS_DEVUELTAS_REGIMEN_VIAJEROS.nombre + ", anterior='" + anterior + "', nuevo='" + nuevo + "']");
			this.firePropertyChange(Campos.CUOTA_CUOTAS_DEVUELTAS_REGIMEN_VIAJEROS.nombre, anterior, nuevo);
		} else if (anterior != null && nuevo != null && anterior.equals(nuevo) || anterior == null && nuevo != null && nuevo.compareTo(BigDecimal.ZERO) == 0) {
			// For an unchanged value the event is fired again with BigDecimal.ZERO as the old
			// value, so listeners hear of it although nothing is stored. fechaUltimaModificacion
			// is not touched on this path.
			this.firePropertyChange(Campos.CUOTA_CUOTAS_DEVUELTAS_REGIMEN_VIAJEROS.nombre, BigDecimal.ZERO, nuevo);
		}			
	}

	
	public Number getTotalCuotasIGIC() {
		return totalCuotasIGIC;
	}

	/**
	 * Unlike the other setters, this one keeps zero as 0.00 and fires nothing when the rounded
	 * value is unchanged.
	 */
	public void setTotalCuotasIGIC(Number totalCuotasIGIC) {		
		BigDecimal anterior = this.totalCuotasIGIC;
		BigDecimal nuevo = totalCuotasIGIC == null ? null : new BigDecimal(totalCuotasIGIC.doubleValue());
		if (nuevo != null) nuevo = nuevo.setScale(2, RoundingMode.HALF_UP); 
		if ((anterior == null && nuevo != null)|| (anterior != null && nuevo == null) || (anterior != null && nuevo != null && !anterior.equals(nuevo))) {
			this.totalCuotasIGIC = nuevo;
			this.fechaUltimaModificacion = System.currentTimeMillis();
			log.debug("[ref="+hashCode()+", campo = " + Campos.TOTAL_CUOTAS_IGIC.nombre + ", anterior='" + anterior +"', nuevo='" + nuevo + "']");
			this.firePropertyChange(Campos.TOTAL_CUOTAS_IGIC.nombre, anterior, nuevo);		
		}
	}

	
	public Number getBaseIgicDeducibleOperacionesInterioresBienesCorrientes() {
		return baseIgicDeducibleOperacionesInterioresBienesCorrientes;
	}

	/**
	 * Base setter: any value that rounds to zero, such as 0.004 or -0.004, is stored as null.
	 * Because of this, a base field set through its setter never holds 0.00.
	 */
	public void setBaseIgicDeducibleOperacionesInterioresBienesCorrientes(Number baseIgicDeducibleOperacionesInterioresBienesCorrientes) {
		BigDecimal anterior = this.baseIgicDeducibleOperacionesInterioresBienesCorrientes;
		BigDecimal nuevo = baseIgicDeducibleOperacionesInterioresBienesCorrientes == null ? null : new BigDecimal(baseIgicDeducibleOperacionesInterioresBienesCorrientes.doubleValue());
		if (nuevo != null) nuevo = nuevo.setScale(2, RoundingMode.HALF_UP); 
		if ((anterior == null && nuevo != null)|| (anterior != null && nuevo == null) || (anterior != null && nuevo != null && !anterior.equals(nuevo))) {
			// Clearing a base to null here does not revisit the matching cuota, which keeps
			// whatever it already holds.
			if (nuevo != null && nuevo.doubleValue() == Double.valueOf(0d)) nuevo = null;
			this.baseIgicDeducibleOperacionesInterioresBienesCorrientes = nuevo;
			this.fechaUltimaModificacion = System.currentTimeMillis();
			log.debug("[ref="+hashCode()+", campo = " + Campos.BASE_IGIC_DEDUCIBLE_OPERACIONES_INTERIORES_BIENES_CORRIENTES.nombre + ", anterior='" + anterior + "', nuevo='" + nuevo + "']");
			this.firePropertyChange(Campos.BASE_IGIC_DEDUCIBLE_OPERACIONES_INTERIORES_BIENES_CORRIENTES.nombre, anterior, nuevo);		
		} else if (anterior != null && nuevo != null && anterior.equals(nuevo) || anterior == null && nuevo != null && nuevo.compareTo(BigDecimal.ZERO) == 0) {
			this.firePropertyChange(Campos.BASE_IGIC_DEDUCIBLE_OPERACIONES_INTERIORES_BIENES_CORRIENTES.nombre, BigDecimal.ZERO, nuevo);
		}					
	}

	public Number getCuotaIgicDeducibleOperacionesInterioresBienesCorrientes() {
		return cuotaIgicDeducibleOperacionesInterioresBienesCorrientes;
	}

	/**
	 * The cuota setter reads the base field as it is at call time. A base set afterwards leaves an
	 * already cleared cuota as null.
	 */
	public void setCuotaIgicDeducibleOperacionesInterioresBienesCorrientes(Number cuotaIgicDeducibleOperacionesInterioresBienesCorrientes) {
		BigDecimal anterior = this.cuotaIgicDeducibleOperacionesInterioresBienesCorrientes;
		BigDecimal nuevo = cuotaIgicDeducibleOperacionesInterioresBienesCorrientes == null ? null : new BigDecimal(cuotaIgicDeducibleOperacionesInterioresBienesCorrientes.doubleValue());
		if (nuevo != null) nuevo = nuevo.setScale(2, RoundingMode.HALF_UP); 
		if ((anterior == null && nuevo != null)|| (anterior != null && nuevo == null) || (anterior != null && nuevo != null && !anterior.equals(nuevo))) {
			// With a base of 100.00 present, a cuota of 0 is stored as 0.00. With no base, it is
			// stored as null.
			if (baseIgicDeducibleOperacionesInterioresBienesCorrientes == null && nuevo != null && nuevo.doubleValue() == Double.valueOf(0d)) nuevo = null;
			this.cuotaIgicDeducibleOperacionesInterioresBienesCorrientes = nuevo;
			this.fechaUltimaModificacion = System.currentTimeMillis();
			log.debug("[ref="+hashCode()+", campo = " + Campos.CUOTA_IGIC_DEDUCIBLE_OPERACIONES_INTERIORES_BIENES_CORRIENTES.nombre + ", anterior='" + anterior + "', nuevo='" + nuevo + "']");
			this.firePropertyChange(Campos.CUOTA_IGIC_DEDUCIBLE_OPERACIONES_INTERIORES_BIENES_CORRIENTES.nombre, anterior, nuevo);		
		} else if (anterior != null && nuevo != null && anterior.equals(nuevo) || anterior == null && nuevo != null && nuevo.compareTo(BigDecimal.ZERO) == 0) {
			this.firePropertyChange(Campos.CUOTA_IGIC_DEDUCIBLE_OPERACIONES_INTERIORES_BIENES_CORRIENTES.nombre, BigDecimal.ZERO, nuevo);
		}					
	}

	public Number getBaseIgicDeducibleOperacionesInterioresBienesInversion() {
		return baseIgicDeducibleOperacionesInterioresBienesInversion;
	}

	/**
	 * Same zero-to-null rule as the other base setters. The matching cuota setter depends on the
	 * result.
	 */
	public void setBaseIgicDeducibleOperacionesInterioresBienesInversion(Number baseIgicDeducibleOperacionesInterioresBienesInversion) {
		BigDecimal anterior = this.baseIgicDeducibleOperacionesInterioresBienesInversion;
		BigDecimal nuevo = baseIgicDeducibleOperacionesInterioresBienesInversion == null ? null : new BigDecimal(baseIgicDeducibleOperacionesInterioresBienesInversion.doubleValue());
		if (nuevo != null) nuevo = nuevo.setScale(2, RoundingMode.HALF_UP); 
		if ((anterior == null && nuevo != null)|| (anterior != null && nuevo == null) || (anterior != null && nuevo != null && !anterior.equals(nuevo))) {
			if (nuevo != null && nuevo.doubleValue() == Double.valueOf(0d)) nuevo = null;
			this.baseIgicDeducibleOperacionesInterioresBienesInversion = nuevo;
			this.fechaUltimaModificacion = System.currentTimeMillis();
			log.debug("[ref="+hashCode()+", campo = " + Campos.BASE_IGIC_DEDUCIBLE_OPERACIONES_INTERIORES_BIENES_INVERSION.nombre + ", anterior='" + anterior + "', nuevo='" + nuevo + "']");
			this.firePropertyChange(Campos.BASE_IGIC_DEDUCIBLE_OPERACIONES_INTERIORES_BIENES_INVERSION.nombre, anterior, nuevo);		
		} else if (anterior != null && nuevo != null && anterior.equals(nuevo) || anterior == null && nuevo != null && nuevo.compareTo(BigDecimal.ZERO) == 0) {
			this.firePropertyChange(Campos.BASE_IGIC_DEDUCIBLE_OPERACIONES_INTERIORES_BIENES_INVERSION.nombre, BigDecimal.ZERO, nuevo);
		}					
	}

	public Number getCuotaIgicDeducibleOperacionesInterioresBienesInversion() {
		return cuotaIgicDeducibleOperacionesInterioresBienesInversion;
	}
	
	/**
	 * A zero cuota is kept only if baseIgicDeducibleOperacionesInterioresBienesInversion is
	 * already non-null.
	 */
	public void setCuotaIgicDeducibleOperacionesInterioresBienesInversion(Number cuotaIgicDeducibleOperacionesInterioresBienesInversion) {
		BigDecimal anterior = this.cuotaIgicDeducibleOperacionesInterioresBienesInversion;
		BigDecimal nuevo = cuotaIgicDeducibleOperacionesInterioresBienesInversion == null ? null : new BigDecimal(cuotaIgicDeducibleOperacionesInterioresBienesInversion.doubleValue());
		if (nuevo != null) nuevo = nuevo.setScale(2, RoundingMode.HALF_UP); 
		if ((anterior == null && nuevo != null)|| (anterior != null && nuevo == null) || (anterior != null && nuevo != null && !anterior.equals(nuevo))) {
			if (baseIgicDeducibleOperacionesInterioresBienesInversion == null && nuevo != null && nuevo.doubleValue() == Double.valueOf(0d)) nuevo = null;
			this.cuotaIgicDeducibleOperacionesInterioresBienesInversion = nuevo;
			this.fechaUltimaModificacion = System.currentTimeMillis();
			log.debug("[ref="+hashCode()+", campo = " + Campos.CUOTA_IGIC_DEDUCIBLE_OPERACIONES_INTERIORES_BIENES_INVERSION.nombre + ", anterior='" + anterior + "', nuevo='" + nuevo + "']");
			this.firePropertyChange(Campos.CUOTA_IGIC_DEDUCIBLE_OPERACIONES_INTERIORES_BIENES_INVERSION.nombre, anterior, nuevo);		
		} else if (anterior != null && nuevo != null && anterior.equals(nuevo) || anterior == null && nuevo != null && nuevo.compareTo(BigDecimal.ZERO) == 0) {
			this.firePropertyChange(Campos.CUOTA_IGIC_DEDUCIBLE_OPERACIONES_INTERIORES_BIENES_INVERSION.nombre, BigDecimal.ZERO, nuevo);
		}					
	}

	public Number getBaseIgicDeducibleImportacionesBienesCorrientes() {
		return baseIgicDeducibleImportacionesBienesCorrientes;
	}

	/**
	 * Base of imported current goods. Zero is stored as null here as well.
	 */
	public void setBaseIgicDeducibleImportacionesBienesCorrientes(Number baseIgicDeducibleImportacionesBienesCorrientes) {
		BigDecimal anterior = this.baseIgicDeducibleImportacionesBienesCorrientes;
		BigDecimal nuevo = baseIgicDeducibleImportacionesBienesCorrientes == null ? null : new BigDecimal(baseIgicDeducibleImportacionesBienesCorrientes.doubleValue());
		if (nuevo != null) nuevo = nuevo.setScale(2, RoundingMode.HALF_UP); 
		if ((anterior == null && nuevo != null)|| (anterior != null && nuevo == null) || (anterior != null && nuevo != null && !anterior.equals(nuevo))) {
			if (nuevo != null && nuevo.doubleValue() == Double.valueOf(0d)) nuevo = null;
			this.baseIgicDeducibleImportacionesBienesCorrientes = nuevo;
			this.fechaUltimaModificacion = System.currentTimeMillis();
			log.debug("[ref="+hashCode()+", campo = " + Campos.BASE_IGIC_DEDUCIBLE_IMPORTACIONES_BIENES_CORRIENTES.nombre + ", anterior='" + anterior + "', nuevo='" + nuevo + "']");
			this.firePropertyChange(Campos.BASE_IGIC_DEDUCIBLE_IMPORTACIONES_BIENES_CORRIENTES.nombre, anterior, nuevo);
		} else if (anterior != null && nuevo != null && anterior.equals(nuevo) || anterior == null && nuevo != null && nuevo.compareTo(BigDecimal.ZERO) == 0) {
			this.firePropertyChange(Campos.BASE_IGIC_DEDUCIBLE_IMPORTACIONES_BIENES_CORRIENTES.nombre, BigDecimal.ZERO, nuevo);
		}					
	}

	public Number getCuotaIgicDeducibleImportacionesBienesCorrientes() {
		return cuotaIgicDeducibleImportacionesBienesCorrientes;
	}

	
	/**
	 * Zero is stored as null, and cuotaOperacionesInversionSujetoPasivo checks this field for
	 * null.
	 */
	public void setBaseOperacionesInversionSujetoPasivo(Number baseOperacionesInversionSujetoPasivo) {
		BigDecimal anterior = this.baseOperacionesInversionSujetoPasivo;
		BigDecimal nuevo = baseOperacionesInversionSujetoPasivo == null ? null : new BigDecimal(baseOperacionesInversionSujetoPasivo.doubleValue());
		if (nuevo != null) nuevo = nuevo.setScale(2, RoundingMode.HALF_UP); 
		if ((anterior == null && nuevo != null)|| (anterior != null && nuevo == null) || (anterior != null && nuevo != null && !anterior.equals(nuevo))) {

			if (nuevo != null && nuevo.doubleValue() == Double.valueOf(0d)) nuevo = null;
			
			this.baseOperacionesInversionSujetoPasivo = nuevo;
			this.fechaUltimaModificacion = System.currentTimeMillis();
			log.debug("[ref="+hashCode()+", campo = " + Campos.BASE_OPERACIONES_INVERSION_SUJETO_PASIVO.nombre + ", anterior='" + anterior + "', nuevo='" + nuevo + "']");
			this.firePropertyChange(Campos.BASE_OPERACIONES_INVERSION_SUJETO_PASIVO.nombre, anterior, nuevo);		
		} else if (anterior != null && nuevo != null && anterior.equals(nuevo) || anterior == null && nuevo != null && nuevo.compareTo(BigDecimal.ZERO) == 0) {
			this.firePropertyChange(Campos.BASE_OPERACIONES_INVERSION_SUJETO_PASIVO.nombre, BigDecimal.ZERO, nuevo);
		}					
	}

	public Number getCuotaOperacionesInversionSujetoPasivo() {
		return cuotaOperacionesInversionSujetoPasivo;
	}

	public void setCuotaOperacionesInversionSujetoPasivo(Number cuotaOperacionesInversionSujetoPasivo) {
		BigDecimal anterior = this.cuotaOperacionesInversionSujetoPasivo;
		BigDecimal nuevo = cuotaOperacionesInversionSujetoPasivo == null ? null : new BigDecimal(cuotaOperacionesInversionSujetoPasivo.doubleValue());
		if (nuevo != null) nuevo = nuevo.setScale(2, RoundingMode.HALF_UP); 
		if ((anterior == null && nuevo != null)|| (anterior != null && nuevo == null) || (anterior != null && nuevo != null && !anterior.equals(nuevo))) {
		
			// A zero cuota survives only once baseOperacionesInversionSujetoPasivo holds a
			// non-zero amount.
			if (baseOperacionesInversionSujetoPasivo == null && nuevo != null && nuevo.doubleValue() == Double.valueOf(0d)) nuevo = null;

			this.cuotaOperacionesInversionSujetoPasivo = nuevo;
			this.fechaUltimaModificacion = System.currentTimeMillis();
			log.debug("[ref="+hashCode()+", campo = " + Campos.CUOTA_OPERACIONES_INVERSION_SUJETO_PASIVO.nombre + ", anterior='" + anterior + "', nuevo='" + nuevo + "']");
			this.firePropertyChange(Campos.CUOTA_OPERACIONES_INVERSION_SUJETO_PASIVO.nombre, anterior, nuevo);
		} else if (anterior != null && nuevo != null && anterior.equals(nuevo) || anterior == null && nuevo != null && nuevo.compareTo(BigDecimal.ZERO) == 0) {
			this.firePropertyChange(Campos.CUOTA_OPERACIONES_INVERSION_SUJETO_PASIVO.nombre, BigDecimal.ZERO, nuevo);
		}					
	}

	public Number getBaseCuotasDevueltasRegimenViajeros() {
		return this.baseCuotasDevueltasRegimenViajeros;
	}
	
	/**
	 * Its result decides whether setCuotaCuotasDevueltasRegimenViajeros keeps a zero or clears it.
	 */
	public void setBaseCuotasDevueltasRegimenViajeros(Number baseCuotasDevueltasRegimenViajeros) {
		BigDecimal anterior = this.baseCuotasDevueltasRegimenViajeros;
		BigDecimal nuevo = baseCuotasDevueltasRegimenViajeros == null ? null : new BigDecimal(baseCuotasDevueltasRegimenViajeros.doubleValue());
		if (nuevo != null) nuevo = nuevo.setScale(2, RoundingMode.HALF_UP); 
		if ((anterior == null && nuevo != null)|| (anterior != null && nuevo == null) || (anterior != null && nuevo != null && !anterior.equals(nuevo))) {
			if (nuevo != null && nuevo.doubleValue() == Double.valueOf(0d)) nuevo = null;
			this.baseCuotasDevueltasRegimenViajeros = nuevo;
			this.fechaUltimaModificacion = System.currentTimeMillis();
			log.debug("[ref="+hashCode()+", campo = " + Campos.BASE_CUOTAS_DEVUELTAS_REGIMEN_VIAJEROS.nombre + ", anterior='" + anterior + "', nuevo='" + nuevo + "']");
			this.firePropertyChange(Campos.BASE_CUOTAS_DEVUELTAS_REGIMEN_VIAJEROS.nombre, anterior, nuevo);
		} else if (anterior != null && nuevo != null && anterior.equals(nuevo) || anterior == null && nuevo != null && nuevo.compareTo(BigDecimal.ZERO) == 0) {
			this.firePropertyChange(Campos.BASE_CUOTAS_DEVUELTAS_REGIMEN_VIAJEROS.nombre, BigDecimal.ZERO, nuevo);
		}			
	}
	
}
