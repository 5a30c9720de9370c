package org.bravanor.ext.pa.mod425.logica.dto;
import java.math.BigDecimal;
import java.math.RoundingMode;

import org.apache.commons.lang.StringUtils;
import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.bravanor.ext.pa.tributos.logica.dto.DeclaracionBaseTributos;

/**
 * Tax return data for the REOA 12–16 and RECC 17 boxes. Numeric setters round to 2 decimals,
 * record a change time and fire property changes keyed by the Campos names.
 */
public class Declaracion extends DeclaracionBaseTributos {

	private static Logger log = LogManager.getLogger(Declaracion.class);
	
	//------------------------------------ ATRIBUTOS --------------------------------------------------				
	private String tipoGravamenREOA12;
	private String tipoGravamenREOA13;
	private String tipoGravamenREOA14;
	private String tipoGravamenREOA15;
	private String tipoGravamenREOA16;
	/**
	 * Epoch milliseconds of the last real change to a numeric amount. The tipoGravamen setters
	 * never touch it.
	 */
	private long fechaUltimaModificacion;

	private BigDecimal cuotaDevengadaREOA12;
	private BigDecimal baseImponibleREOA13;
	private BigDecimal cuotaDevengadaREOA13;
	private BigDecimal baseImponibleREOA14;
	private BigDecimal cuotaDevengadaREOA14;
	private BigDecimal baseImponibleREOA15;
	private BigDecimal cuotaDevengadaREOA15;
	private BigDecimal baseImponibleREOA16;
	private BigDecimal cuotaDevengadaREOA16;
	private BigDecimal baseImponibleRECC17;
	private BigDecimal cuotaDevengadaRECC17;

	/**
	 * Sets the box 12 tax due. Unlike the bases, a rounded zero is kept as 0.00 rather than
	 * cleared to null. Null clears the field.
	 */
	public void setCuotaDevengadaREOA12(Number cuotaDevengadaREOA12) {

		final BigDecimal anterior = this.cuotaDevengadaREOA12;
		// Going through doubleValue() limits the input to double precision, and new
		// BigDecimal(double) throws NumberFormatException for NaN or infinity. For example, 1.005
		// becomes 1.00, because the nearest double is slightly below 1.005.
		BigDecimal nuevo = cuotaDevengadaREOA12 == null ? null : new BigDecimal(cuotaDevengadaREOA12.doubleValue());

		if(nuevo != null) {
			// Every stored amount has scale 2, so the equals() checks below work as value
			// comparisons. Input 5 and 5.0 both become 5.00.
			nuevo = nuevo.setScale(2, RoundingMode.HALF_UP);
		}
		
		// Null-safe change test: null to value, value to null, or one 2-decimal value to another.
		if ((anterior == null && nuevo != null)
				|| (anterior != null && nuevo == null)
				|| (anterior != null && nuevo != null && !anterior.equals(nuevo))) {

			// The field is assigned before the event fires, so a listener reading the getter sees
			// the new amount.
			this.cuotaDevengadaREOA12 = nuevo;
			fechaUltimaModificacion = System.currentTimeMillis();
			log.debug("[ref=" + hashCode() + ", campo = " + Campos.REG_OBJETOS_ARTE_CUOTA_DEVENGADA_12 + ", anterior='" + anterior + "', nuevo='" + nuevo + "']");
			firePropertyChange(Campos.REG_OBJETOS_ARTE_CUOTA_DEVENGADA_12.nombre, anterior, nuevo);
		} else if (anterior != null && nuevo != null && anterior.equals(nuevo)) {
			// Re-fires when the value is unchanged, using null as the old value so the pair always
			// differs. fechaUltimaModificacion is not updated on this path.
			firePropertyChange(Campos.REG_OBJETOS_ARTE_CUOTA_DEVENGADA_12.nombre, null, nuevo);
		}
	
	}
	

	/**
	 * Returns the stored BigDecimal with scale 2, or null. Null is also what a zero base becomes.
	 */
	public Number getBaseImponibleREOA13() {
		return baseImponibleREOA13;
	}

	/**
	 * Sets the box 13 base. A rounded zero is stored as null, and a repeated equal value fires
	 * again without updating the timestamp.
	 */
	public void setBaseImponibleREOA13(Number baseImponibleREOA13) {

		final BigDecimal anterior = this.baseImponibleREOA13;
		BigDecimal nuevo = baseImponibleREOA13 == null ? null : new BigDecimal(baseImponibleREOA13.doubleValue());

		if(nuevo != null) {
			nuevo = nuevo.setScale(2, RoundingMode.HALF_UP);
		}
		
		if ((anterior == null && nuevo != null)
				|| (anterior != null && nuevo == null)
				|| (anterior != null && nuevo != null && !anterior.equals(nuevo))) {

			// A base that rounds to zero is stored as null, so a stored base is never zero. For
			// example, 0.004 and -0.004 both become 0.00 and are stored as null, firing (old,
			// null).
			if(nuevo != null && nuevo.doubleValue() == Double.valueOf(0).doubleValue()){
				nuevo = null;
			}			
			this.baseImponibleREOA13 = nuevo;

			fechaUltimaModificacion = System.currentTimeMillis();
			log.debug("[ref=" + hashCode() + ", campo = " + Campos.REG_OBJETOS_ARTE_BASE_IMPONIBLE_13 + ", anterior='" + anterior + "', nuevo='" + nuevo + "']");
			firePropertyChange(Campos.REG_OBJETOS_ARTE_BASE_IMPONIBLE_13.nombre, anterior, nuevo);
		} else if ((anterior != null && nuevo != null && anterior.equals(nuevo))
				|| (anterior == null && nuevo != null && nuevo.compareTo(BigDecimal.ZERO) == 0)) {
			// Re-fires when the value is unchanged. The old value ZERO can never equal nuevo here
			// because a stored base is never zero, so the pair always differs.
			// fechaUltimaModificacion is not updated on this path.
			firePropertyChange(Campos.REG_OBJETOS_ARTE_BASE_IMPONIBLE_13.nombre, BigDecimal.ZERO, nuevo);
		}
	}

	public Number getCuotaDevengadaREOA13() {
		return cuotaDevengadaREOA13;
	}

	/**
	 * Same rules as the box 12 tax due: zero kept as 0.00, equal value re-fired with null as the
	 * old value.
	 */
	public void setCuotaDevengadaREOA13(Number cuotaDevengadaREOA13) {
	
		final BigDecimal anterior = this.cuotaDevengadaREOA13;
		BigDecimal nuevo = cuotaDevengadaREOA13 == null ? null : new BigDecimal(cuotaDevengadaREOA13.doubleValue());
		
		if(nuevo != null) {
			nuevo = nuevo.setScale(2, RoundingMode.HALF_UP);
		}
		
		if ((anterior == null && nuevo != null)
				|| (anterior != null && nuevo == null)
				|| (anterior != null && nuevo != null && !anterior.equals(nuevo))) {

			this.cuotaDevengadaREOA13 = nuevo;
			fechaUltimaModificacion = System.currentTimeMillis();
			log.debug("[ref=" + hashCode() + ", campo = " + Campos.REG_OBJETOS_ARTE_CUOTA_DEVENGADA_13 + ", anterior='" + anterior + "', nuevo='" + nuevo + "']");
			firePropertyChange(Campos.REG_OBJETOS_ARTE_CUOTA_DEVENGADA_13.nombre, anterior, nuevo);
		} else if (anterior != null && nuevo != null && anterior.equals(nuevo)) {
			firePropertyChange(Campos.REG_OBJETOS_ARTE_CUOTA_DEVENGADA_13.nombre, null, nuevo);
		}
	}



	public Number getBaseImponibleREOA14() {
		return baseImponibleREOA14;
	}

	/**
	 * Same rules as the box 13 base: rounded zero stored as null, equal value re-fired with ZERO
	 * as the old value.
	 */
	public void setBaseImponibleREOA14(Number baseImponibleREOA14) {

		final BigDecimal anterior = this.baseImponibleREOA14;
		BigDecimal nuevo = baseImponibleREOA14 == null ? null : new BigDecimal(baseImponibleREOA14.doubleValue());
		
		if(nuevo != null) {
			nuevo = nuevo.setScale(2, RoundingMode.HALF_UP);
		}
		
		if ((anterior == null && nuevo != null)
				|| (anterior != null && nuevo == null)
				|| (anterior != null && nuevo != null && !anterior.equals(nuevo))) {

			if(nuevo != null && nuevo.doubleValue() == Double.valueOf(0).doubleValue()){
				nuevo = null;
			}			
			this.baseImponibleREOA14 = nuevo;

			fechaUltimaModificacion = System.currentTimeMillis();
			log.debug("[ref=" + hashCode() + ", campo = " + Campos.REG_OBJETOS_ARTE_BASE_IMPONIBLE_14 + ", anterior='" + anterior + "', nuevo='" + nuevo + "']");
			firePropertyChange(Campos.REG_OBJETOS_ARTE_BASE_IMPONIBLE_14.nombre, anterior, nuevo);
		} else if ((anterior != null && nuevo != null && anterior.equals(nuevo))
				|| (anterior == null && nuevo != null && nuevo.compareTo(BigDecimal.ZERO) == 0)) {
			firePropertyChange(Campos.REG_OBJETOS_ARTE_BASE_IMPONIBLE_14.nombre, BigDecimal.ZERO, nuevo);
		}
	}

	public Number getCuotaDevengadaREOA14() {
		return cuotaDevengadaREOA14;
	}

	/**
	 * Same rules as the box 12 tax due: zero kept as 0.00, equal value re-fired with null as the
	 * old value.
	 */
	public void setCuotaDevengadaREOA14(Number cuotaDevengadaREOA14) {

		final BigDecimal anterior = this.cuotaDevengadaREOA14;
		BigDecimal nuevo = cuotaDevengadaREOA14 == null ? null : new BigDecimal(cuotaDevengadaREOA14.doubleValue());
		
		if(nuevo != null) {
			nuevo = nuevo.setScale(2, RoundingMode.HALF_UP);
		}
		
		if ((anterior == null && nuevo != null)
				|| (anterior != null && nuevo == null)
				|| (anterior != null && nuevo != null && !anterior.equals(nuevo))) {

			this.cuotaDevengadaREOA14 = nuevo;
			fechaUltimaModificacion = System.currentTimeMillis();
			log.debug("[ref=" + hashCode() + ", campo = " + Campos.REG_OBJETOS_ARTE_CUOTA_DEVENGADA_14 + ", anterior='" + anterior + "', nuevo='" + nuevo + "']");
			firePropertyChange(Campos.REG_OBJETOS_ARTE_CUOTA_DEVENGADA_14.nombre, anterior, nuevo);
		} else if (anterior != null && nuevo != null && anterior.equals(nuevo)) {
			firePropertyChange(Campos.REG_OBJETOS_ARTE_CUOTA_DEVENGADA_14.nombre, null, nuevo);
		}		
	}

	public Number getBaseImponibleREOA15() {
		return baseImponibleREOA15;
	}

	/**
	 * Same rules as the box 13 base: rounded zero stored as null, equal value re-fired with ZERO
	 * as the old value.
	 */
	public void setBaseImponibleREOA15(Number baseImponibleREOA15) {
		
		final BigDecimal anterior = this.baseImponibleREOA15;
		BigDecimal nuevo = baseImponibleREOA15 == null ? null : new BigDecimal(baseImponibleREOA15.doubleValue());
		
		if(nuevo != null) {
			nuevo = nuevo.setScale(2, RoundingMode.HALF_UP);
		}
		
		if ((anterior == null && nuevo != null)
				|| (anterior != null && nuevo == null)
				|| (anterior != null && nuevo != null && !anterior.equals(nuevo))) {

			if(nuevo != null && nuevo.doubleValue() == Double.valueOf(0).doubleValue()){
				nuevo = null;
			}			
			this.baseImponibleREOA15 = nuevo;

			fechaUltimaModificacion = System.currentTimeMillis();
			log.debug("[ref=" + hashCode() + ", campo = " + Campos.REG_OBJETOS_ARTE_BASE_IMPONIBLE_15 + ", anterior='" + anterior + "', nuevo='" + nuevo + "']");
			firePropertyChange(Campos.REG_OBJETOS_ARTE_BASE_IMPONIBLE_15.nombre, anterior, nuevo);
		} else if ((anterior != null && nuevo != null && anterior.equals(nuevo))
				|| (anterior == null && nuevo != null && nuevo.compareTo(BigDecimal.ZERO) == 0)) {
			firePropertyChange(Campos.REG_OBJETOS_ARTE_BASE_IMPONIBLE_15.nombre, BigDecimal.ZERO, nuevo);
		}
	}

	public Number getCuotaDevengadaREOA15() {
		return cuotaDevengadaREOA15;
	}

	/**
	 * Same rules as the box 12 tax due: zero kept as 0.00, equal value re-fired with null as the
	 * old value.
	 */
	public void setCuotaDevengadaREOA15(Number cuotaDevengadaREOA15) {

		final BigDecimal anterior = this.cuotaDevengadaREOA15;
		BigDecimal nuevo = cuotaDevengadaREOA15 == null ? null : new BigDecimal(cuotaDevengadaREOA15.doubleValue());
	
		if(nuevo != null) {
			nuevo = nuevo.setScale(2, RoundingMode.HALF_UP);
		}		
	
		if ((anterior == null && nuevo != null)
				|| (anterior != null && nuevo == null)
				|| (anterior != null && nuevo != null && !anterior.equals(nuevo))) {

			this.cuotaDevengadaREOA15 = nuevo;
			fechaUltimaModificacion = System.currentTimeMillis();
			log.debug("[ref=" + hashCode() + ", campo = " + Campos.REG_OBJETOS_ARTE_CUOTA_DEVENGADA_15 + ", anterior='" + anterior + "', nuevo='" + nuevo + "']");
			firePropertyChange(Campos.REG_OBJETOS_ARTE_CUOTA_DEVENGADA_15.nombre, anterior, nuevo);
		} else if (anterior != null && nuevo != null && anterior.equals(nuevo)) {
			firePropertyChange(Campos.REG_OBJETOS_ARTE_CUOTA_DEVENGADA_15.nombre, null, nuevo);
		}
	}

	public Number getBaseImponibleREOA16() {
		return baseImponibleREOA16;
	}

	/**
	 * Same rules as the box 13 base: rounded zero stored as null, equal value re-fired with ZERO
	 * as the old value.
	 */
	public void setBaseImponibleREOA16(Number baseImponibleREOA16) {
		
		final BigDecimal anterior = this.baseImponibleREOA16;
		BigDecimal nuevo = baseImponibleREOA16 == null ? null : new BigDecimal(baseImponibleREOA16.doubleValue());
		
		if(nuevo != null) {
			nuevo = nuevo.setScale(2, RoundingMode.HALF_UP);
		}
		
		if ((anterior == null && nuevo != null)
				|| (anterior != null && nuevo == null)
				|| (anterior != null && nuevo != null && !anterior.equals(nuevo))) {

			if(nuevo != null && nuevo.doubleValue() == Double.valueOf(0).doubleValue()){
				nuevo = null;
			}			
			this.baseImponibleREOA16 = nuevo;

			fechaUltimaModificacion = System.currentTimeMillis();
			log.debug("[ref=" + hashCode() + ", campo = " + Campos.REG_OBJETOS_ARTE_BASE_IMPONIBLE_16 + ", anterior='" + anterior + "', nuevo='" + nuevo + "']");
			firePropertyChange(Campos.REG_OBJETOS_ARTE_BASE_IMPONIBLE_16.nombre, anterior, nuevo);
		} else if ((anterior != null && nuevo != null && anterior.equals(nuevo))
				|| (anterior == null && nuevo != null && nuevo.compareTo(BigDecimal.ZERO) == 0)) {
			firePropertyChange(Campos.REG_OBJETOS_ARTE_BASE_IMPONIBLE_16.nombre, BigDecimal.ZERO, nuevo);
		}
	}

	public Number getCuotaDevengadaREOA16() {
		return cuotaDevengadaREOA16;
	}

	/**
	 * Same rules as the box 12 tax due: zero kept as 0.00, equal value re-fired with null as the
	 * old value.
	 */
	public void setCuotaDevengadaREOA16(Number cuotaDevengadaREOA16) {

		final BigDecimal anterior = this.cuotaDevengadaREOA16;
		BigDecimal nuevo = cuotaDevengadaREOA16 == null ? null : new BigDecimal(cuotaDevengadaREOA16.doubleValue());
		
		if(nuevo != null) {
			nuevo = nuevo.setScale(2, RoundingMode.HALF_UP);
		}
		
		if ((anterior == null && nuevo != null)
				|| (anterior != null && nuevo == null)
				|| (anterior != null && nuevo != null && !anterior.equals(nuevo))) {

			this.cuotaDevengadaREOA16 = nuevo;
			fechaUltimaModificacion = System.currentTimeMillis();
			log.debug("[ref=" + hashCode() + ", campo = " + Campos.REG_OBJETOS_ARTE_CUOTA_DEVENGADA_16 + ", anterior='" + anterior + "', nuevo='" + nuevo + "']");
			firePropertyChange(Campos.REG_OBJETOS_ARTE_CUOTA_DEVENGADA_16.nombre, anterior, nuevo);
		} else if (anterior != null && nuevo != null && anterior.equals(nuevo)) {
			firePropertyChange(Campos.REG_OBJETOS_ARTE_CUOTA_DEVENGADA_16.nombre, null, nuevo);
		}		
	}

	
	public String getTipoGravamenREOA12() {
		return tipoGravamenREOA12;
	}

	/**
	 * The rate is stored as given, with no trimming or format check.
	 */
	public void setTipoGravamenREOA12(String tipoGravamenREOA12) {

		final String anterior = this.tipoGravamenREOA12;
		final String nuevo = tipoGravamenREOA12;

		// StringUtils.equals is null-safe, and null and "" count as different. An equal value
		// fires no event and no setter here updates fechaUltimaModificacion.
		if (!StringUtils.equals(anterior, nuevo)) {
			this.tipoGravamenREOA12 = tipoGravamenREOA12;
			log.debug("[ref=" + hashCode() + ", campo = " + Campos.REG_OBJETOS_ARTE_TIPO_GRAVAMEN_12.nombre + ", anterior='" + anterior + "', nuevo='" + nuevo + "']");
			firePropertyChange(Campos.REG_OBJETOS_ARTE_TIPO_GRAVAMEN_12.nombre, anterior, nuevo);
		}
	}

	public String getTipoGravamenREOA13() {
		return tipoGravamenREOA13;
	}

	public void setTipoGravamenREOA13(String tipoGravamenREOA13) {

		final String anterior = this.tipoGravamenREOA13;
		final String nuevo = tipoGravamenREOA13;

		if (!StringUtils.equals(anterior, nuevo)) {
			this.tipoGravamenREOA13 = tipoGravamenREOA13;
			log.debug("[ref=" + hashCode() + ", campo = " + Campos.REG_OBJETOS_ARTE_TIPO_GRAVAMEN_13.nombre + ", anterior='" + anterior + "', nuevo='" + nuevo + "']");
			firePropertyChange(Campos.REG_OBJETOS_ARTE_TIPO_GRAVAMEN_13.nombre, anterior, nuevo);
		}		
	}

	public String getTipoGravamenREOA14() {
		return tipoGravamenREOA14;
	}

	public void setTipoGravamenREOA14(String tipoGravamenREOA14) {
		
		final String anterior = this.tipoGravamenREOA14;
		final String nuevo = tipoGravamenREOA14;

		if (!StringUtils.equals(anterior, nuevo)) {
			this.tipoGravamenREOA14 = tipoGravamenREOA14;
			log.debug("[ref=" + hashCode() + ", campo = " + Campos.REG_OBJETOS_ARTE_TIPO_GRAVAMEN_14.nombre + ", anterior='" + anterior + "', nuevo='" + nuevo + "']");
			firePropertyChange(Campos.REG_OBJETOS_ARTE_TIPO_GRAVAMEN_14.nombre, anterior, nuevo);
		}
	}

	public String getTipoGravamenREOA15() {
		return tipoGravamenREOA15;
	}

	public void setTipoGravamenREOA15(String tipoGravamenREOA15) {
		
		final String anterior = this.tipoGravamenREOA15;
		final String nuevo = tipoGravamenREOA15;

		if (!StringUtils.equals(anterior, nuevo)) {
			this.tipoGravamenREOA15 = tipoGravamenREOA15;
			log.debug("[ref=" + hashCode() + ", campo = " + Campos.REG_OBJETOS_ARTE_TIPO_GRAVAMEN_15.nombre + ", anterior='" + anterior + "', nuevo='" + nuevo + "']");
			firePropertyChange(Campos.REG_OBJETOS_ARTE_TIPO_GRAVAMEN_15.nombre, anterior, nuevo);
		}		
	}

	public String getTipoGravamenREOA16() {
		return tipoGravamenREOA16;
	}

	public void setTipoGravamenREOA16(String tipoGravamenREOA16) {
		
		final String anterior = this.tipoGravamenREOA16;
		final String nuevo = tipoGravamenREOA16;

		if (!StringUtils.equals(anterior, nuevo)) {
			this.tipoGravamenREOA16 = tipoGravamenREOA16;
			log.debug("[ref=" + hashCode() + ", campo = " + Campos.REG_OBJETOS_ARTE_TIPO_GRAVAMEN_16.nombre + ", anterior='" + anterior + "', nuevo='" + nuevo + "']");
			firePropertyChange(Campos.REG_OBJETOS_ARTE_TIPO_GRAVAMEN_16.nombre, anterior, nuevo);
		}
	}

	public Number getBaseImponibleRECC17() {
		return baseImponibleRECC17;
	}

	/**
	 * Same rules as the REOA bases: rounded zero stored as null, equal value re-fired with ZERO as
	 * the old value.
	 */
	public void setBaseImponibleRECC17(Number baseImponibleRECC17) {

		final BigDecimal anterior = this.baseImponibleRECC17;
		BigDecimal nuevo = baseImponibleRECC17 == null ? null : new BigDecimal(baseImponibleRECC17.doubleValue());
		
		if(nuevo != null) {
			nuevo = nuevo.setScale(2, RoundingMode.HALF_UP);
		}
		
		if ((anterior == null && nuevo != null)
				|| (anterior != null && nuevo == null)
				|| (anterior != null && nuevo != null && !anterior.equals(nuevo))) {

			if(nuevo != null && nuevo.doubleValue() == Double.valueOf(0).doubleValue()){
				nuevo = null;
			}
			this.baseImponibleRECC17 = nuevo;
			fechaUltimaModificacion = System.currentTimeMillis();
			log.debug("[ref=" + hashCode() + ", campo = " + Campos.REG_CRITERIO_CAJA_BASE_IMPONIBLE_17 + ", anterior='" + anterior + "', nuevo='" + nuevo + "']");
			firePropertyChange(Campos.REG_CRITERIO_CAJA_BASE_IMPONIBLE_17.nombre, anterior, nuevo);
		} else if ((anterior != null && nuevo != null && anterior.equals(nuevo))
				|| (anterior == null && nuevo != null && nuevo.compareTo(BigDecimal.ZERO) == 0)) {
			firePropertyChange(Campos.REG_CRITERIO_CAJA_BASE_IMPONIBLE_17.nombre, BigDecimal.ZERO, nuevo);
		}
	}

	public Number getCuotaDevengadaRECC17() {
		return cuotaDevengadaRECC17;
	}

}
