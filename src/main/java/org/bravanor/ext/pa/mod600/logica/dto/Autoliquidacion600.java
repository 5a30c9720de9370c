/*
 * Holds the money amounts and percentages of a self-assessment, six fixed-width remark lines, a
 * fixed-quota flag and two breakdown objects, on top of the inherited Autoliquidacion state. Each
 * Number setter rounds to two decimals with HALF_UP. All of them except setPorcentajeReduccion
 * store a value and report it through the inherited firePropertyChange only when it differs from
 * the stored one, using the Campos nombre string as the property name. The setTotal and setLimpia
 * methods write the same fields directly, so no event or log follows them. The full remark text is
 * built from the six lines, each padded to its Campos width.
 */
package org.bravanor.ext.pa.mod600.logica.dto;

import java.math.BigDecimal;
import java.math.RoundingMode;

import org.apache.commons.lang.StringUtils;
import org.apache.log4j.Logger;
import org.bravanor.ext.pa.transmisiones.comun.logica.dto.Autoliquidacion;

public class Autoliquidacion600 extends Autoliquidacion {

	/**
	 * Declared explicitly, so Java serialization keeps treating streams of this class as
	 * compatible while the value stays 1, even after fields are added or removed.
	 */
	private static final long serialVersionUID = 1L;

	/**
	 * Each constant pairs the property name used in change events and debug logs with an optional
	 * width. Only the observation constants set tamano. No constant passes a third argument, so
	 * formato is null for every one of them.
	 */
	public enum Campos {
		CUOTA_FIJA("cuotaFija"),
		BASE_IMPONIBLE("baseImponible"),
		PORCENTAJE_REDUCCION("porcentajeReduccion"),
		IMPORTE_REDUCCION("importeReduccion"),
		BASE_LIQUIDABLE("baseLiquidable"),
		CUOTA_SEGUN_MODALIDAD("cuotaSegunModalidad"),
		PORCENTAJE_BONIFICACION("porcentajeBonificacion"),
		IMPORTE_BONIFICACION("importeBonificacion"),
		CUOTA_RESULTANTE("cuotaResultante"),
		PORCENTAJE_RECARGO("porcentajeRecargo"),
		IMPORTE_RECARGO("importeRecargo"),
		INTERESES_DEMORA("interesesDemora"),
		INTERESES_LEGALES("interesesLegales"),
		TOTAL_INGRESAR("totalIngresar"),
		/**
		 * 360 is six lines of 60, which is the length getObservacion builds before it trims.
		 */
		OBSERVACION("observacion", 360),
		OBSERVACION_LINEA_1("observacionLinea1", 60),
		OBSERVACION_LINEA_2("observacionLinea2", 60),
		OBSERVACION_LINEA_3("observacionLinea3", 60),
		OBSERVACION_LINEA_4("observacionLinea4", 60),
		OBSERVACION_LINEA_5("observacionLinea5", 60),
		OBSERVACION_LINEA_6("observacionLinea6", 60);
		
		/**
		 * Used by the numeric and boolean constants, which leaves both tamano and formato null.
		 */
		private Campos(String nombre) {
			this(nombre, null);
		}
		
		private Campos(String nombre, Integer tamano) {
			this(nombre, tamano, null);
		}
		
		private Campos(String nombre, Integer tamano, String formato) {
			this.nombre = nombre;
			this.tamano = tamano;
			this.formato = formato;
		}
		
		/**
		 * Listeners see exactly these strings as property names, so renaming one changes the event
		 * name that other code must match.
		 */
		public final String nombre;
		public final String formato;
		/**
		 * Integer rather than int, so it is null for the constants without a width. Passing such a
		 * null to StringUtils.rightPad would unbox it and throw NullPointerException;
		 * getObservacion reads it only for the six line constants.
		 */
		public final Integer tamano;
	};
	
	/**
	 * Static and shared by all instances; the setters write every accepted change here at debug
	 * level.
	 */
	private static Logger log = Logger.getLogger(Autoliquidacion600.class);
	
	// Constantes
	public static final double BONIFICACION_RECARGO_FUERA_PLAZO = (double)75/(double)100;

	// Datos
	private String observacion;

	/**
	 * Each line is laid out at 60 characters by the Campos width, but the setters accept any
	 * length.
	 */
	private String observacionLinea1;

	private String observacionLinea2;

	private String observacionLinea3;

	private String observacionLinea4;

	private String observacionLinea5;

	private String observacionLinea6;

	/**
	 * Set through the Number setters or setTotal methods, these hold scale 2. After the setLimpia
	 * methods they hold BigDecimal.ZERO, whose scale is 0.
	 */
	private BigDecimal baseImponible;

	private BigDecimal porcentajeReduccion;

	private BigDecimal importeReduccion;

	private BigDecimal baseLiquidable;

	private BigDecimal cuotaSegunModalidad;

	private BigDecimal porcentajeBonificacion;

	private BigDecimal importeBonificacion;

	private BigDecimal cuotaResultante;

	private BigDecimal porcentajeRecargo;

	private BigDecimal importeRecargo;

	private BigDecimal interesesDemora;

	private BigDecimal interesesLegales;

	private BigDecimal totalIngresar;

	/**
	 * May stay null; getCuotaFija turns null into false while isCuotaFija returns it as stored.
	 */
	private Boolean cuotaFija;

	/**
	 * Created on first access by its getter, not at construction.
	 */
	private DesgloseModalidad desgloseModalidad;

	private DesgloseGarantia desgloseGarantia;
	
	public DesgloseModalidad getDesgloseModalidad() {
		// Lazy creation means the getter never returns null. After setDesgloseModalidad(null), the
		// next get creates a new empty object, so the previous contents are no longer reachable
		// from here.
		if ( desgloseModalidad == null ) {
			desgloseModalidad = new DesgloseModalidad();
		}
		return desgloseModalidad;
	}

	public void setDesgloseModalidad(DesgloseModalidad desgloseModalidad) {
		this.desgloseModalidad = desgloseModalidad;
	}

	public DesgloseGarantia getDesgloseGarantia() {
		// Same lazy rule as the modality breakdown: a null set here is replaced by a fresh empty
		// object on the next get.
		if ( desgloseGarantia == null ) {
			desgloseGarantia = new DesgloseGarantia();
		}
		return desgloseGarantia;
	}

	public void setDesgloseGarantia(DesgloseGarantia desgloseGarantia) {
		this.desgloseGarantia = desgloseGarantia;
	}

	/**
	 * @return BASE_IMPONIBLE
	 */
	public Number getBaseImponible() {
		// Returns the stored BigDecimal typed as Number, or null until something sets it.
		return baseImponible;
	}

	/**
	 * @param baseImponible establece BASE_IMPONIBLE
	 */
	public void setBaseImponible(Number baseImponible) {
		// The previous value is captured before any write, so the event can carry both old and
		// new.
		BigDecimal anterior = this.baseImponible;
		// A value other than a BigDecimal passes through double before rounding, so it carries
		// binary error. For example, the double 1.005 is held as 1.00499999... and becomes 1.00,
		// not 1.01. Every Number setter below converts through double for all values.
		BigDecimal nuevo = baseImponible == null ? null : baseImponible instanceof BigDecimal ? (BigDecimal) baseImponible : new BigDecimal(baseImponible.doubleValue());
		// Two decimals with HALF_UP: a BigDecimal built from the text 2.345 becomes 2.35, and
		// 3.14159 becomes 3.14.
		if (nuevo != null)
		    nuevo = nuevo.setScale(2, RoundingMode.HALF_UP);
		// True when exactly one of the two is null, or both are present and unequal.
		// BigDecimal.equals also compares scale, so a stored BigDecimal.ZERO left by
		// setLimpiaBaseImponible differs from a new 0.00 and counts as a change.
		if ( (anterior==null && nuevo!=null) || (anterior!=null && nuevo==null) || (anterior!=null && nuevo!=null && !anterior.equals(nuevo))){
			// The field is written only on a detected change. Setting 10.004 over a stored 10.00
			// rounds to 10.00, and nothing is stored, logged or fired.
			this.baseImponible = nuevo;
    		// The numeric setters concatenate the enum constant, which prints its Java name such
    		// as BASE_IMPONIBLE, not its nombre. The hash code tells apart log lines from
    		// different instances.
    		log.debug("[ref="+this.hashCode()+", campo = "+Campos.BASE_IMPONIBLE+
			", anterior ='"+anterior+
			"', nuevo ='"+nuevo+"']");

			// The old value may be null here, for example on the first assignment.
			firePropertyChange(Campos.BASE_IMPONIBLE.nombre, anterior, nuevo);
		} else if ( (anterior==null && nuevo!=null && nuevo.compareTo(BigDecimal.ZERO)==0) ||
				    (anterior!=null && nuevo!=null && !anterior.equals(nuevo))) {
			firePropertyChange(Campos.BASE_IMPONIBLE.nombre, -1, nuevo);
		}
	}

	/**
	 * @return PORCENTAJE_REDUCCION
	 */
	public Number getPorcentajeReduccion() {
		return porcentajeReduccion;
	}

	/**
	 * @param porcentajeReduccion establece PORCENTAJE_REDUCCION
	 */
	public void setPorcentajeReduccion(Number porcentajeReduccion) {
		// Unlike the other Number setters, this one keeps no old value, logs nothing and fires no
		// event. It always overwrites the field, including with null, so listeners learn nothing
		// of reduction-percentage changes made here.
		BigDecimal nuevo = porcentajeReduccion == null ? null : new BigDecimal(porcentajeReduccion.doubleValue());
		if (nuevo != null)
		    nuevo = nuevo.setScale(2, RoundingMode.HALF_UP);		
		// Percentages keep two decimals as well: 12.5 is stored as 12.50.
		this.porcentajeReduccion = nuevo;
	}

	/**
	 * @return IMPORTE_REDUCCION
	 */
	public Number getImporteReduccion() {
		return importeReduccion;
	}

	/**
	 * @param importeReduccion establece IMPORTE_REDUCCION
	 */
	public void setImporteReduccion(Number importeReduccion) {
		// Same detect-store-log-fire sequence as setBaseImponible, applied to the reduction
		// amount.
		BigDecimal anterior = this.importeReduccion;
		// A BigDecimal argument is also read through doubleValue here. The text value 2.675
		// becomes the double 2.67499..., so it is stored as 2.67, where setBaseImponible would
		// keep 2.68.
		BigDecimal nuevo = importeReduccion == null ? null : new BigDecimal(importeReduccion.doubleValue());
		if (nuevo != null)
		    nuevo = nuevo.setScale(2, RoundingMode.HALF_UP);
		if ( (anterior==null && nuevo!=null) || (anterior!=null && nuevo==null) || (anterior!=null && nuevo!=null && !anterior.equals(nuevo))){
			this.importeReduccion = nuevo;
    		log.debug("[ref="+this.hashCode()+", campo = "+Campos.IMPORTE_REDUCCION+
			", anterior ='"+anterior+
			"', nuevo ='"+nuevo+"']");

			// Reached only after the field already holds the new rounded value, so listeners that
			// read back through the getter see it.
			firePropertyChange(Campos.IMPORTE_REDUCCION.nombre, anterior, nuevo);
		} else if ( (anterior==null && nuevo!=null && nuevo.compareTo(BigDecimal.ZERO)==0) ||
				    (anterior!=null && nuevo!=null && !anterior.equals(nuevo))) {
			firePropertyChange(Campos.IMPORTE_REDUCCION.nombre, -1, nuevo);
		}
	}

	/**
	 * @return BASE_LIQUIDABLE
	 */
	public Number getBaseLiquidable() {
		return baseLiquidable;
	}

	/**
	 * @param baseLiquidable establece BASE_LIQUIDABLE
	 */
	public void setBaseLiquidable(Number baseLiquidable) {
		BigDecimal anterior = this.baseLiquidable;
		// Rounded before comparing, so two inputs that differ only past the second decimal count
		// as equal.
		BigDecimal nuevo = baseLiquidable == null ? null : new BigDecimal(baseLiquidable.doubleValue());
		if (nuevo != null)
		    nuevo = nuevo.setScale(2, RoundingMode.HALF_UP);		
		// Clearing with null over a stored value takes this branch and fires a change from that
		// value to null.
		if ( (anterior==null && nuevo!=null) || (anterior!=null && nuevo==null) || (anterior!=null && nuevo!=null && !anterior.equals(nuevo))){
			this.baseLiquidable = nuevo;
    		log.debug("[ref="+this.hashCode()+", campo = "+Campos.BASE_LIQUIDABLE+
			", anterior ='"+anterior+
			"', nuevo ='"+nuevo+"']");

			firePropertyChange(Campos.BASE_LIQUIDABLE.nombre, anterior, nuevo);
		} else if ( (anterior==null && nuevo!=null && nuevo.compareTo(BigDecimal.ZERO)==0) ||
				    (anterior!=null && nuevo!=null && !anterior.equals(nuevo))) {
			firePropertyChange(Campos.BASE_LIQUIDABLE.nombre, -1, nuevo);
		}
	}

	/**
	 * @return CUOTA_SEGUN_MODALIDAD
	 */
	public Number getCuotaSegunModalidad() {
		return cuotaSegunModalidad;
	}

	/**
	 * @param cuotaSegunModalidad establece CUOTA_SEGUN_MODALIDAD
	 */
	public void setCuotaSegunModalidad(Number cuotaSegunModalidad) {
		BigDecimal anterior = this.cuotaSegunModalidad;
		// Rounding happens before the comparison, so a setter call with 99.996 over a stored
		// 100.00 rounds to 100.00 and makes no change.
		BigDecimal nuevo = cuotaSegunModalidad == null ? null : new BigDecimal(cuotaSegunModalidad.doubleValue());
		if (nuevo != null)
		    nuevo = nuevo.setScale(2, RoundingMode.HALF_UP);		
		if ( (anterior==null && nuevo!=null) || (anterior!=null && nuevo==null) || (anterior!=null && nuevo!=null && !anterior.equals(nuevo))){
			this.cuotaSegunModalidad = nuevo;
    		log.debug("[ref="+this.hashCode()+", campo = "+Campos.CUOTA_SEGUN_MODALIDAD+
			", anterior ='"+anterior+
			"', nuevo ='"+nuevo+"']");

			// Fires under the name cuotaSegunModalidad.
			firePropertyChange(Campos.CUOTA_SEGUN_MODALIDAD.nombre, anterior, nuevo);
		} else if ( (anterior==null && nuevo!=null && nuevo.compareTo(BigDecimal.ZERO)==0) ||
				    (anterior!=null && nuevo!=null && !anterior.equals(nuevo))) {
			firePropertyChange(Campos.CUOTA_SEGUN_MODALIDAD.nombre, -1, nuevo);
		}
	}

	/**
	 * @return PORCENTAJE_BONIFICACION
	 */
	public Number getPorcentajeBonificacion() {
		return porcentajeBonificacion;
	}

	/**
	 * @param porcentajeBonificacion establece PORCENTAJE_BONIFICACION
	 */
	public void setPorcentajeBonificacion(Number porcentajeBonificacion) {
		BigDecimal anterior = this.porcentajeBonificacion;
		// A percentage such as 33.333 is stored as 33.33.
		BigDecimal nuevo = porcentajeBonificacion == null ? null : new BigDecimal(porcentajeBonificacion.doubleValue());
		if (nuevo != null)
		    nuevo = nuevo.setScale(2, RoundingMode.HALF_UP);		
		if ( (anterior==null && nuevo!=null) || (anterior!=null && nuevo==null) || (anterior!=null && nuevo!=null && !anterior.equals(nuevo))){
			this.porcentajeBonificacion = nuevo;
    		log.debug("[ref="+this.hashCode()+", campo = "+Campos.PORCENTAJE_BONIFICACION+
			", anterior ='"+anterior+
			"', nuevo ='"+nuevo+"']");

			// Property name porcentajeBonificacion; the old value is null when no bonus percentage
			// was set before.
			firePropertyChange(Campos.PORCENTAJE_BONIFICACION.nombre, anterior, nuevo);
		} else if ( (anterior==null && nuevo!=null && nuevo.compareTo(BigDecimal.ZERO)==0) ||
				    (anterior!=null && nuevo!=null && !anterior.equals(nuevo))) {
			firePropertyChange(Campos.PORCENTAJE_BONIFICACION.nombre, -1, nuevo);
		}
	}

	/**
	 * @return IMPORTE_BONIFICACION
	 */
	public Number getImporteBonificacion() {
		return importeBonificacion;
	}

	/**
	 * @param importeBonificacion establece IMPORTE_BONIFICACION
	 */
	public void setImporteBonificacion(Number importeBonificacion) {
		BigDecimal anterior = this.importeBonificacion;
		// Stored with two decimals, so 150.129 becomes 150.13.
		BigDecimal nuevo = importeBonificacion == null ? null : new BigDecimal(importeBonificacion.doubleValue());
		if (nuevo != null)
		    nuevo = nuevo.setScale(2, RoundingMode.HALF_UP);		
		if ( (anterior==null && nuevo!=null) || (anterior!=null && nuevo==null) || (anterior!=null && nuevo!=null && !anterior.equals(nuevo))){
			this.importeBonificacion = nuevo;
    		log.debug("[ref="+this.hashCode()+", campo = "+Campos.IMPORTE_BONIFICACION+
			", anterior ='"+anterior+
			"', nuevo ='"+nuevo+"']");

			firePropertyChange(Campos.IMPORTE_BONIFICACION.nombre, anterior, nuevo);
		} else if ( (anterior==null && nuevo!=null && nuevo.compareTo(BigDecimal.ZERO)==0) ||
				    (anterior!=null && nuevo!=null && !anterior.equals(nuevo))) {
			firePropertyChange(Campos.IMPORTE_BONIFICACION.nombre, -1, nuevo);
		}
	}

	/**
	 * @return CUOTA_RESULTANTE
	 */
	public Number getCuotaResultante() {
		return cuotaResultante;
	}

	/**
	 * @param cuotaResultante establece CUOTA_RESULTANTE
	 */
	public void setCuotaResultante(Number cuotaResultante) {
		BigDecimal anterior = this.cuotaResultante;
		// Negative inputs keep their sign; HALF_UP rounds away from zero, so -4.567 becomes -4.57.
		BigDecimal nuevo = cuotaResultante == null ? null : new BigDecimal(cuotaResultante.doubleValue());
		if (nuevo != null)
		    nuevo = nuevo.setScale(2, RoundingMode.HALF_UP);		
		if ( (anterior==null && nuevo!=null) || (anterior!=null && nuevo==null) || (anterior!=null && nuevo!=null && !anterior.equals(nuevo))){
			this.cuotaResultante = nuevo;
    		log.debug("[ref="+this.hashCode()+", campo = "+Campos.CUOTA_RESULTANTE+
			", anterior ='"+anterior+
			"', nuevo ='"+nuevo+"']");

			// Fires under the name cuotaResultante after the field has been updated.
			firePropertyChange(Campos.CUOTA_RESULTANTE.nombre, anterior, nuevo);
		} else if ( (anterior==null && nuevo!=null && nuevo.compareTo(BigDecimal.ZERO)==0) ||
				    (anterior!=null && nuevo!=null && !anterior.equals(nuevo))) {
			firePropertyChange(Campos.CUOTA_RESULTANTE.nombre, -1, nuevo);
		}
	}

	/**
	 * @return PORCENTAJE_RECARGO
	 */
	public Number getPorcentajeRecargo() {
		return porcentajeRecargo;
	}

	/**
	 * @param porcentajeRecargo establece PORCENTAJE_RECARGO
	 */
	public void setPorcentajeRecargo(Number porcentajeRecargo) {
		BigDecimal anterior = this.porcentajeRecargo;
		// borrarPorcentajeRecargo calls this with null, which takes the change branch only when a
		// value was stored.
		BigDecimal nuevo = porcentajeRecargo == null ? null : new BigDecimal(porcentajeRecargo.doubleValue());
		if (nuevo != null)
		    nuevo = nuevo.setScale(2, RoundingMode.HALF_UP);		
		if ( (anterior==null && nuevo!=null) || (anterior!=null && nuevo==null) || (anterior!=null && nuevo!=null && !anterior.equals(nuevo))){
			this.porcentajeRecargo = nuevo;
    		log.debug("[ref="+this.hashCode()+", campo = "+Campos.PORCENTAJE_RECARGO+
			", anterior ='"+anterior+
			"', nuevo ='"+nuevo+"']");

			// Property name porcentajeRecargo.
			firePropertyChange(Campos.PORCENTAJE_RECARGO.nombre, anterior, nuevo);
		} else if ( (anterior==null && nuevo!=null && nuevo.compareTo(BigDecimal.ZERO)==0) ||
				    (anterior!=null && nuevo!=null && !anterior.equals(nuevo))) {
			firePropertyChange(Campos.PORCENTAJE_RECARGO.nombre, -1, nuevo);
		}
	}

	/**
	 * @return IMPORTE_RECARGO
	 */
	public Number getImporteRecargo() {
		return importeRecargo;
	}

	/**
	 * @param importeRecargo establece IMPORTE_RECARGO
	 */
	public void setImporteRecargo(Number importeRecargo) {
		BigDecimal anterior = this.importeRecargo;
		// Converted through double and rounded to two decimals before comparing with the stored
		// surcharge amount.
		BigDecimal nuevo = importeRecargo == null ? null : new BigDecimal(importeRecargo.doubleValue());
		if (nuevo != null)
		    nuevo = nuevo.setScale(2, RoundingMode.HALF_UP);		
		if ( (anterior==null && nuevo!=null) || (anterior!=null && nuevo==null) || (anterior!=null && nuevo!=null && !anterior.equals(nuevo))){
			this.importeRecargo = nuevo;
    		log.debug("[ref="+this.hashCode()+", campo = "+Campos.IMPORTE_RECARGO+
			", anterior ='"+anterior+
			"', nuevo ='"+nuevo+"']");

			// Fires under the name importeRecargo.
			firePropertyChange(Campos.IMPORTE_RECARGO.nombre, anterior, nuevo);
		} else if ( (anterior==null && nuevo!=null && nuevo.compareTo(BigDecimal.ZERO)==0) ||
				    (anterior!=null && nuevo!=null && !anterior.equals(nuevo))) {
			firePropertyChange(Campos.IMPORTE_RECARGO.nombre, -1, nuevo);
		}
	}

	/**
	 * @return INTERESES_DEMORA
	 */
	public Number getInteresesDemora() {
		return interesesDemora;
	}

	/**
	 * @param interesesDemora establece INTERESES_DEMORA
	 */
	public void setInteresesDemora(Number interesesDemora) {
		BigDecimal anterior = this.interesesDemora;
		// A change from a stored value to null is reported like any other change.
		BigDecimal nuevo = interesesDemora == null ? null : new BigDecimal(interesesDemora.doubleValue());
		if (nuevo != null)
		    nuevo = nuevo.setScale(2, RoundingMode.HALF_UP);		
		if ( (anterior==null && nuevo!=null) || (anterior!=null && nuevo==null) || (anterior!=null && nuevo!=null && !anterior.equals(nuevo))){
			this.interesesDemora = nuevo;
    		log.debug("[ref="+this.hashCode()+", campo = "+Campos.INTERESES_DEMORA+
			", anterior ='"+anterior+
			"', nuevo ='"+nuevo+"']");

			// Property name interesesDemora.
			firePropertyChange(Campos.INTERESES_DEMORA.nombre, anterior, nuevo);
		} else if ( (anterior==null && nuevo!=null && nuevo.compareTo(BigDecimal.ZERO)==0) ||
				    (anterior!=null && nuevo!=null && !anterior.equals(nuevo))) {
			firePropertyChange(Campos.INTERESES_DEMORA.nombre, -1, nuevo);
		}
	}

	/**
	 * @return INTERESES_LEGALES
	 */
	public Number getInteresesLegales() {
		return interesesLegales;
	}

	/**
	 * @param interesesLegales establece INTERESES_LEGALES
	 */
	public void setInteresesLegales(Number interesesLegales) {
		BigDecimal anterior = this.interesesLegales;
		// Same normalisation as the other amounts: double conversion, then two decimals with
		// HALF_UP.
		BigDecimal nuevo = interesesLegales == null ? null : new BigDecimal(interesesLegales.doubleValue());
		if (nuevo != null)
		    nuevo = nuevo.setScale(2, RoundingMode.HALF_UP);		
		if ( (anterior==null && nuevo!=null) || (anterior!=null && nuevo==null) || (anterior!=null && nuevo!=null && !anterior.equals(nuevo))){
			this.interesesLegales = nuevo;
    		log.debug("[ref="+this.hashCode()+", campo = "+Campos.INTERESES_LEGALES+
			", anterior ='"+anterior+
			"', nuevo ='"+nuevo+"']");

			// Property name interesesLegales.
			firePropertyChange(Campos.INTERESES_LEGALES.nombre, anterior, nuevo);
		} else if ( (anterior==null && nuevo!=null && nuevo.compareTo(BigDecimal.ZERO)==0) ||
				    (anterior!=null && nuevo!=null && !anterior.equals(nuevo))) {
			firePropertyChange(Campos.INTERESES_LEGALES.nombre, -1, nuevo);
		}
	}

	/**
	 * @return TOTAL_INGRESAR
	 */
	public Number getTotalIngresar() {
		return totalIngresar;
	}

	/**
	 * @param totalIngresar establece TOTAL_INGRESAR
	 */
	public void setTotalIngresar(Number totalIngresar) {
		BigDecimal anterior = this.totalIngresar;
		// A total of 1234.5 is stored as 1234.50, and a later call with 1234.50 fires nothing.
		BigDecimal nuevo = totalIngresar == null ? null : new BigDecimal(totalIngresar.doubleValue());
		if (nuevo != null)
		    nuevo = nuevo.setScale(2, RoundingMode.HALF_UP);		
		if ( (anterior==null && nuevo!=null) || (anterior!=null && nuevo==null) || (anterior!=null && nuevo!=null && !anterior.equals(nuevo))){
			this.totalIngresar = nuevo;
    		log.debug("[ref="+this.hashCode()+", campo = "+Campos.TOTAL_INGRESAR+
			", anterior ='"+anterior+
			"', nuevo ='"+nuevo+"']");

			// Fires under the name totalIngresar; the old value is null on the first assignment.
			firePropertyChange(Campos.TOTAL_INGRESAR.nombre, anterior, nuevo);
		} else if ( (anterior==null && nuevo!=null && nuevo.compareTo(BigDecimal.ZERO)==0) ||
				    (anterior!=null && nuevo!=null && !anterior.equals(nuevo))) {
			firePropertyChange(Campos.TOTAL_INGRESAR.nombre, -1, nuevo);
		}
	}

	/**
	 * @return CUOTA_FIJA
	 */
	public Boolean getCuotaFija() {
		// Never returns null: an unset flag reads as false.
		return cuotaFija == null ? Boolean.FALSE : cuotaFija;
	}

	/**
	 * @param cuotaFija establece CUOTA_FIJA
	 */
	public void setCuotaFija(Boolean cuotaFija) {
		// Stores null as given and fires no event; getCuotaFija then reports false, while
		// isCuotaFija reports null.
		this.cuotaFija = cuotaFija;
	}

	/**
	 * @return OBSERVACION_LINEA_1
	 */
	public String getObservacionLinea1() {
		return observacionLinea1;
	}

	/**
	 * @param observacionLinea1 establece OBSERVACION_LINEA_1
	 */
	public void setObservacionLinea1(String observacionLinea1) {
		// StringUtils.equals handles nulls, and null and the empty string are different values
		// here, so changing one to the other fires an event.
		String anterior = this.observacionLinea1;
		String nuevo = observacionLinea1;
		if ( !StringUtils.equals(anterior, nuevo) ){
			// Stored as given, with no trimming or length check. A line longer than 60 characters
			// shifts every later line in getObservacion.
			this.observacionLinea1 = observacionLinea1;
    		// The string setters log the nombre, such as observacionLinea1, unlike the numeric
    		// setters, which print the enum name.
    		log.debug("[ref="+this.hashCode()+", campo = "+Campos.OBSERVACION_LINEA_1.nombre+
			", anterior ='"+anterior+
			"', nuevo ='"+nuevo+"']");

			firePropertyChange(Campos.OBSERVACION_LINEA_1.nombre, anterior, nuevo);
		}
		
	}

	/**
	 * @return OBSERVACION_LINEA_2
	 */
	public String getObservacionLinea2() {
		return observacionLinea2;
	}

	/**
	 * @param observacionLinea2 establece OBSERVACION_LINEA_2
	 */
	public void setObservacionLinea2(String observacionLinea2) {
		String anterior = this.observacionLinea2;
		String nuevo = observacionLinea2;
		// Equal strings, or null over null, leave the field unchanged and fire nothing.
		if ( !StringUtils.equals(anterior, nuevo) ){
			this.observacionLinea2 = observacionLinea2;
    		log.debug("[ref="+this.hashCode()+", campo = "+Campos.OBSERVACION_LINEA_2.nombre+
			", anterior ='"+anterior+
			"', nuevo ='"+nuevo+"']");
    		
			// Property name observacionLinea2.
			firePropertyChange(Campos.OBSERVACION_LINEA_2.nombre, anterior, nuevo);
		}
	}

	/**
	 * @return OBSERVACION_LINEA_3
	 */
	public String getObservacionLinea3() {
		return observacionLinea3;
	}

	/**
	 * @param observacionLinea3 establece OBSERVACION_LINEA_3
	 */
	public void setObservacionLinea3(String observacionLinea3) {
		String anterior = this.observacionLinea3;
		String nuevo = observacionLinea3;
		// Same null-aware comparison as the other line setters; the old value may be null.
		if ( !StringUtils.equals(anterior, nuevo) ){
			this.observacionLinea3 = observacionLinea3;
    		log.debug("[ref="+this.hashCode()+", campo = "+Campos.OBSERVACION_LINEA_3.nombre+
			", anterior ='"+anterior+
			"', nuevo ='"+nuevo+"']");

			firePropertyChange(Campos.OBSERVACION_LINEA_3.nombre, anterior, nuevo);
		}
		
	}

	/**
	 * @return OBSERVACION_LINEA_4
	 */
	public String getObservacionLinea4() {
		return observacionLinea4;
	}

	/**
	 * @param observacionLinea4 establece OBSERVACION_LINEA_4
	 */
	public void setObservacionLinea4(String observacionLinea4) {
		String anterior = this.observacionLinea4;
		String nuevo = observacionLinea4;
		// Only a real change is stored, logged and reported.
		if ( !StringUtils.equals(anterior, nuevo) ){
			this.observacionLinea4 = observacionLinea4;
    		log.debug("[ref="+this.hashCode()+", campo = "+Campos.OBSERVACION_LINEA_4.nombre+
			", anterior ='"+anterior+
			"', nuevo ='"+nuevo+"']");

			firePropertyChange(Campos.OBSERVACION_LINEA_4.nombre, anterior, nuevo);
		}
	}

	/**
	 * @return OBSERVACION_LINEA_5
	 */
	public String getObservacionLinea5() {
		return observacionLinea5;
	}

	/**
	 * @param observacionLinea5 establece OBSERVACION_LINEA_5
	 */
	public void setObservacionLinea5(String observacionLinea5) {
		String anterior = this.observacionLinea5;
		String nuevo = observacionLinea5;
		// A change from text to null is reported with null as the new value.
		if ( !StringUtils.equals(anterior, nuevo) ){
			this.observacionLinea5 = observacionLinea5;
    		log.debug("[ref="+this.hashCode()+", campo = "+Campos.OBSERVACION_LINEA_5.nombre+
			", anterior ='"+anterior+
			"', nuevo ='"+nuevo+"']");

			firePropertyChange(Campos.OBSERVACION_LINEA_5.nombre, anterior, nuevo);
		}
	}

	/**
	 * @return OBSERVACION_LINEA_6
	 */
	public String getObservacionLinea6() {
		return observacionLinea6;
	}

	/**
	 * @param observacionLinea6 establece OBSERVACION_LINEA_6
	 */
	public void setObservacionLinea6(String observacionLinea6) {
		String anterior = this.observacionLinea6;
		String nuevo = observacionLinea6;
		// Last of the six lines; getObservacion places it from character 300 onward when the
		// earlier lines fit their 60.
		if ( !StringUtils.equals(anterior, nuevo) ){
			this.observacionLinea6 = observacionLinea6;
    		log.debug("[ref="+this.hashCode()+", campo = "+Campos.OBSERVACION_LINEA_6.nombre+
			", anterior ='"+anterior+
			"', nuevo ='"+nuevo+"']");

			firePropertyChange(Campos.OBSERVACION_LINEA_6.nombre, anterior, nuevo);
		}
		
	}
	
	
	// Funcionalidad

	public String getObservacion() {
		// Null or empty lines become 60 spaces, so each line starts at a multiple of 60. rightPad
		// pads but never cuts, so a longer line shifts the following ones.
		String obs = StringUtils.rightPad(StringUtils.isEmpty(getObservacionLinea1()) ? "" : getObservacionLinea1(), Campos.OBSERVACION_LINEA_1.tamano);
		obs += StringUtils.rightPad(StringUtils.isEmpty(getObservacionLinea2()) ? "" : getObservacionLinea2(), Campos.OBSERVACION_LINEA_2.tamano);
		obs += StringUtils.rightPad(StringUtils.isEmpty(getObservacionLinea3()) ? "" : getObservacionLinea3(), Campos.OBSERVACION_LINEA_3.tamano);
		obs += StringUtils.rightPad(StringUtils.isEmpty(getObservacionLinea4()) ? "" : getObservacionLinea4(), Campos.OBSERVACION_LINEA_4.tamano);
		obs += StringUtils.rightPad(StringUtils.isEmpty(getObservacionLinea5()) ? "" : getObservacionLinea5(), Campos.OBSERVACION_LINEA_5.tamano);
		obs += StringUtils.rightPad(StringUtils.isEmpty(getObservacionLinea6()) ? "" : getObservacionLinea6(), Campos.OBSERVACION_LINEA_6.tamano);
		return obs.trim();
	}
	
	/**
	 * Builds the same padded layout as getObservacion and keeps the trimmed result in the
	 * observacion field instead of returning it.
	 */
	public void setObservacion() {
		observacion = StringUtils.rightPad(getObservacionLinea1(), Campos.OBSERVACION_LINEA_1.tamano);
		observacion += StringUtils.rightPad(getObservacionLinea2(), Campos.OBSERVACION_LINEA_2.tamano);
		observacion += StringUtils.rightPad(getObservacionLinea3(), Campos.OBSERVACION_LINEA_3.tamano);
		observacion += StringUtils.rightPad(getObservacionLinea4(), Campos.OBSERVACION_LINEA_4.tamano);
		observacion += StringUtils.rightPad(getObservacionLinea5(), Campos.OBSERVACION_LINEA_5.tamano);
		observacion += StringUtils.rightPad(getObservacionLinea6(), Campos.OBSERVACION_LINEA_6.tamano);
		this.observacion = observacion.trim();
	}
	
	/**
	 * Returns the raw Boolean, which may be null. Unboxing it into a boolean would throw
	 * NullPointerException, unlike getCuotaFija.
	 */
	public Boolean isCuotaFija() {
		return cuotaFija;
	}

	/**
	 * Goes through the setter, so listeners receive a change to null when a surcharge percentage
	 * was stored.
	 */
	public void borrarPorcentajeRecargo() {
		setPorcentajeRecargo(null);
	}

	/**
	 * Direct field writes: no log and no events for the base imponible, reduction percentage,
	 * reduction amount and base liquidable. The zeros have scale 0, so a later setter call with 0
	 * counts as a change, because equals sees 0 and 0.00 as different.
	 */
	public void setLimpiaBaseImponible() {
		this.baseImponible = BigDecimal.ZERO;
		this.porcentajeReduccion = BigDecimal.ZERO;
		this.importeReduccion = BigDecimal.ZERO;
		this.baseLiquidable = BigDecimal.ZERO;
	}

	/**
	 * Zeros the nine amounts from cuota según modalidad through total a ingresar the same direct
	 * way, with no events; the base group is left as it was.
	 */
	public void setLimpiarValoresAutoliquidacion() {
		this.cuotaSegunModalidad = BigDecimal.ZERO;
		this.porcentajeBonificacion = BigDecimal.ZERO;
		this.importeBonificacion = BigDecimal.ZERO;
		this.cuotaResultante = BigDecimal.ZERO;
		this.porcentajeRecargo = BigDecimal.ZERO;
		this.importeRecargo = BigDecimal.ZERO;
		this.interesesDemora = BigDecimal.ZERO;
		this.interesesLegales = BigDecimal.ZERO;
		this.totalIngresar = BigDecimal.ZERO;
	}

	public void setTotalBaseImponible(BigDecimal importe) {
		// Direct assignment with no change check, log or event. importe must not be null, or
		// setScale throws NullPointerException. Since it stays a BigDecimal, the text value 2.675
		// becomes 2.68.
		this.baseImponible = importe.setScale(2, RoundingMode.HALF_UP);
	}

	public void setTotalPorcentajeReduccion(BigDecimal importe) {
		// Same direct write: the reduction percentage gets two decimals and no event.
		this.porcentajeReduccion = importe.setScale(2, RoundingMode.HALF_UP);
	}

	public void setTotalImporteReduccion(BigDecimal importe) {
		// Rounds and stores the reduction amount directly; listeners are not told.
		this.importeReduccion = importe.setScale(2, RoundingMode.HALF_UP);
	}

	public void setTotalBaseLiquidable(BigDecimal importe) {
		// Stores the base liquidable at scale 2 without going through setBaseLiquidable.
		this.baseLiquidable = importe.setScale(2, RoundingMode.HALF_UP);
	}

	public void setTotalCuotaSegunModalidad(BigDecimal importe) {
		// Writes the cuota según modalidad directly, so listeners see no change.
		this.cuotaSegunModalidad = importe.setScale(2, RoundingMode.HALF_UP);
	}

	public void setTotalPorcentajeBonificacion(BigDecimal importe) {
		// Stores the bonus percentage at two decimals directly.
		this.porcentajeBonificacion = importe.setScale(2, RoundingMode.HALF_UP);
	}

	public void setTotalImporteBonificacion(BigDecimal importe) {
		// Stores the bonus amount without the change check of setImporteBonificacion.
		this.importeBonificacion = importe.setScale(2, RoundingMode.HALF_UP);
	}

	public void setTotalCuotaResultante(BigDecimal importe) {
		// Writes the cuota resultante directly; no log line.
		this.cuotaResultante = importe.setScale(2, RoundingMode.HALF_UP);
	}

	public void setTotalPorcentajeRecargo(BigDecimal importe) {
		// Sets the surcharge percentage with no event, unlike borrarPorcentajeRecargo.
		this.porcentajeRecargo = importe.setScale(2, RoundingMode.HALF_UP);
	}

	public void setTotalImporteRecargo(BigDecimal importe) {
		// Stores the surcharge amount at scale 2 directly.
		this.importeRecargo = importe.setScale(2, RoundingMode.HALF_UP);
	}

	public void setTotalInteresesDemora(BigDecimal importe) {
		// Stores the late-payment interest directly, rounded to two decimals.
		this.interesesDemora = importe.setScale(2, RoundingMode.HALF_UP);
	}

	public void setTotalInteresesLegales(BigDecimal importe) {
		// Stores the legal interest directly, rounded to two decimals.
		this.interesesLegales = importe.setScale(2, RoundingMode.HALF_UP);
	}

	public void setTotalTotalIngresar(BigDecimal importe) {
		// Stores the amount to pay at scale 2. A later setTotalIngresar call with the same value
		// fires nothing, because the scales match.
		this.totalIngresar = importe.setScale(2, RoundingMode.HALF_UP);
	}
}
