/*
 * Models the exemption and bonus settings of an inheritance-tax return. It holds two regime flags
 * and four amounts: exempt total, base reduction, percentage and reduction amount. All of them are
 * exposed as bindable properties. The flag setters take a primitive boolean and notify only when
 * the flag really changes. The amount setters round through double to two decimals and re-notify
 * even when the value is unchanged. equals(Bonificacion) compares only the two flags, and copia,
 * clonar and inicializa write fields directly without firing events.
 */
package org.bravanor.ext.pa.sucesiones.comun.logica.dto;

import com.jgoodies.binding.beans.Model;

import java.math.BigDecimal;
import java.math.RoundingMode;

import org.apache.log4j.Logger;

/**
 * Clase donde se definen todas las características para los casos de exención y bonificación fiscales que se dan
 * en el impuesto de sucesiones.
 *
 */
public class Bonificacion extends Model {

	private static final long serialVersionUID = 1L;

	/**
	 * These are the property names used in change events and debug logs. Only the one-argument
	 * constructor is used, so tamano and formato stay null. The constant for the transitional
	 * regime differs from its property name; listeners see regimenDisposicionTransitoria.
	 */
	public static enum Campos {
		// Campos
		// nombre, tamaño, formato
        REGIMEN_GENERAL("regimenGeneral"), //$NON-NLS-1$
        REGIMEN_DISPOSICION_TRANSITORIA_4ª_LEY_29_87("regimenDisposicionTransitoria"), //$NON-NLS-1$
        TOTAL_VALOR_EXENTO("totalValorExento"), //$NON-NLS-1$
        REDUCCION_BASE("reduccionBase"), //$NON-NLS-1$
        PORCENTAJE("porcentaje"), //$NON-NLS-1$
        IMPORTE_REDUCCION("importeReduccion"); //$NON-NLS-1$


        public final String nombre;
        public final String formato;
        public final Integer tamano;

        /**
         * Chains to the three-argument constructor with null size and format.
         */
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

	// Log
	private static Logger log = Logger.getLogger(Bonificacion.class);

	// Data
	private Boolean regimenGeneral;
	/**
	 * The flags are Boolean objects and can be null when null is passed to the two-argument
	 * constructor. The is… readers treat null as false. Amounts are null or BigDecimal values with
	 * scale 2.
	 */
	private Boolean regimenDisposicionTransitoria;
	private BigDecimal totalValorExento;
	private BigDecimal reduccionBase;
	private BigDecimal porcentaje;
	private BigDecimal importeReduccion;


	/**
	 * A new instance starts in the general regime with the transitional one off. inicializa sets
	 * both flags to false, so a reset object and a freshly built one differ in regimenGeneral.
	 */
	public Bonificacion() {
		this(Boolean.TRUE, Boolean.FALSE);
	}

	public Bonificacion(Boolean regimenGeneral, Boolean regimenDisposicionTransitoria) {
		this.regimenGeneral = regimenGeneral;
		this.regimenDisposicionTransitoria = regimenDisposicionTransitoria;
	}

	public Boolean getRegimenGeneral() {
		return regimenGeneral;
	}

	/**
	 * Takes a primitive, so this setter can never store null. The flag changes and an event fires
	 * only when the value actually differs; setting the same value is silent, unlike the amount
	 * setters below.
	 */
	public void setRegimenGeneral(boolean regimenGeneral) {
		Boolean oldValue = this.regimenGeneral;
	    Boolean newValue = regimenGeneral;
	    // When the field is null, autoboxing makes newValue non-null. The first case then applies,
	    // so going from null to true or false counts as a change.
	    if((oldValue == null && newValue != null) || (oldValue != null && newValue == null) || (oldValue != null && newValue != null && oldValue.booleanValue() != newValue.booleanValue())) {
	        this.regimenGeneral = regimenGeneral;
	        log.debug("[ref=" + hashCode() + ", campo = " + Campos.REGIMEN_GENERAL.nombre + ", anterior='" +  oldValue + "', nuevo='" + newValue + "']"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
	        this.firePropertyChange(Campos.REGIMEN_GENERAL.nombre, oldValue, newValue);
	    }
	}

	public Boolean getRegimenDisposicionTransitoria() {
		return regimenDisposicionTransitoria;
	}

	/**
	 * Same rules as setRegimenGeneral, but the event carries the name
	 * regimenDisposicionTransitoria, taken from the enum constant whose identifier differs.
	 */
	public void setRegimenDisposicionTransitoria(boolean regimenDisposicionTransitoria) {
		Boolean oldValue = this.regimenDisposicionTransitoria;
	    Boolean newValue = regimenDisposicionTransitoria;
	    if((oldValue == null && newValue != null) || (oldValue != null && newValue == null) || (oldValue != null && newValue != null && oldValue.booleanValue() != newValue.booleanValue())) {
	        this.regimenDisposicionTransitoria = regimenDisposicionTransitoria;
	        log.debug("[ref=" + hashCode() + ", campo = " + Campos.REGIMEN_DISPOSICION_TRANSITORIA_4ª_LEY_29_87.nombre + ", anterior='" +  oldValue + "', nuevo='" + newValue + "']"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
	        this.firePropertyChange(Campos.REGIMEN_DISPOSICION_TRANSITORIA_4ª_LEY_29_87.nombre, oldValue, newValue);
	    }
	}

	/**
	 * Null-tolerant reading for callers that need a primitive. After new Bonificacion(null, null),
	 * both is… methods return false while the getters return null.
	 */
	public boolean isRegimenGeneral() {
		return regimenGeneral != null ? regimenGeneral : false;
	}

	public boolean isRegimenDisposicionTransitoria() {
		return regimenDisposicionTransitoria != null ? regimenDisposicionTransitoria : false;
	}

	public Number getTotalValorExento() {
		return totalValorExento;
	}

	/**
	 * Converts through the argument's double value and rounds half-up to two decimals, then stores
	 * and notifies only on null-to-value, value-to-null or a different amount.
	 */
	public void setTotalValorExento(Number totalValorExento) {
		BigDecimal oldValue = this.totalValorExento;
		BigDecimal newValue = totalValorExento == null ? null : new BigDecimal(totalValorExento.doubleValue());
		if(null != newValue) {
        	newValue = newValue.setScale(2, RoundingMode.HALF_UP);
    	}
		if( (oldValue == null && newValue != null) || (oldValue != null && newValue == null) || (oldValue != null && newValue != null && !oldValue.equals(newValue))) {
			this.totalValorExento = newValue;
			log.debug("[ref=" + hashCode() + ", campo = " + Campos.TOTAL_VALOR_EXENTO.nombre + ", anterior='" +  oldValue + "', nuevo='" + newValue + "']"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
			this.firePropertyChange(Campos.TOTAL_VALOR_EXENTO.nombre, oldValue, newValue);
		} else if((oldValue != null && newValue != null && oldValue.equals(newValue))
				|| (oldValue == null && newValue != null && newValue.compareTo(BigDecimal.ZERO) == 0)) {

			// An unchanged amount still notifies, with null as the old value so the change support
			// does not suppress the event; listeners get the rounded value back.
			this.firePropertyChange(Campos.TOTAL_VALOR_EXENTO.nombre, null, newValue);
		}
	}

	public Number getReduccionBase() {
		return reduccionBase;
	}

	/**
	 * Same conversion, rounding and notification rules as setTotalValorExento, under the
	 * reduccionBase property name.
	 */
	public void setReduccionBase(Number reduccionBase) {
		BigDecimal oldValue = this.reduccionBase;
		BigDecimal newValue = reduccionBase == null ? null : new BigDecimal(reduccionBase.doubleValue());
		if(null != newValue) {
        	newValue = newValue.setScale(2, RoundingMode.HALF_UP);
    	}
		if( (oldValue == null && newValue != null) || (oldValue != null && newValue == null) || (oldValue != null && newValue != null && !oldValue.equals(newValue))) {
			this.reduccionBase = newValue;
			log.debug("[ref=" + hashCode() + ", campo = " + Campos.REDUCCION_BASE.nombre + ", anterior='" +  oldValue + "', nuevo='" + newValue + "']"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
			this.firePropertyChange(Campos.REDUCCION_BASE.nombre, oldValue, newValue);
		} else if((oldValue != null && newValue != null && oldValue.equals(newValue))
				|| (oldValue == null && newValue != null && newValue.compareTo(BigDecimal.ZERO) == 0)) {

			this.firePropertyChange(Campos.REDUCCION_BASE.nombre, null, newValue);
		}
	}

	public Number getPorcentaje() {
		return porcentaje;
	}

	/**
	 * The percentage is also held to two decimals. 0.125 is exact as a double and rounds half-up
	 * to 0.13, while 33.333 becomes 33.33.
	 */
	public void setPorcentaje(Number porcentaje) {
		BigDecimal oldValue = this.porcentaje;
		BigDecimal newValue = porcentaje == null ? null : new BigDecimal(porcentaje.doubleValue());
		if(null != newValue) {
        	newValue = newValue.setScale(2, RoundingMode.HALF_UP);
    	}
		if( (oldValue == null && newValue != null) || (oldValue != null && newValue == null) || (oldValue != null && newValue != null && !oldValue.equals(newValue))) {
			this.porcentaje = newValue;
			log.debug("[ref=" + hashCode() + ", campo = " + Campos.PORCENTAJE.nombre + ", anterior='" +  oldValue + "', nuevo='" + newValue + "']"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
			this.firePropertyChange(Campos.PORCENTAJE.nombre, oldValue, newValue);
		}  else if((oldValue != null && newValue != null && oldValue.equals(newValue))
				|| (oldValue == null && newValue != null && newValue.compareTo(BigDecimal.ZERO) == 0)) {

			this.firePropertyChange(Campos.PORCENTAJE.nombre, null, newValue);
		}
	}

	public Number getImporteReduccion() {
		return importeReduccion;
	}

	/**
	 * Same rules as setTotalValorExento, under the importeReduccion property name.
	 */
	public void setImporteReduccion(Number importeReduccion) {
		BigDecimal oldValue = this.importeReduccion;
		BigDecimal newValue = importeReduccion == null ? null : new BigDecimal(importeReduccion.doubleValue());
		if(null != newValue) {
        	newValue = newValue.setScale(2, RoundingMode.HALF_UP);
    	}
		if( (oldValue == null && newValue != null) || (oldValue != null && newValue == null) || (oldValue != null && newValue != null && !oldValue.equals(newValue))) {
			this.importeReduccion = newValue;
			log.debug("[ref=" + hashCode() + ", campo = " + Campos.IMPORTE_REDUCCION.nombre + ", anterior='" +  oldValue + "', nuevo='" + newValue + "']"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
			this.firePropertyChange(Campos.IMPORTE_REDUCCION.nombre, oldValue, newValue);
		} else if((oldValue != null && newValue != null && oldValue.equals(newValue))
				|| (oldValue == null && newValue != null && newValue.compareTo(BigDecimal.ZERO) == 0)) {

			this.firePropertyChange(Campos.IMPORTE_REDUCCION.nombre, null, newValue);
		}
	}

    /**
     * Devuelve verdadero si esta bonificación es igual a la bonificación pasada por parámetro
     *
     * @param bonificacion La bonificación con la que comparar.
     * @return boolean
     */
	public boolean equals(Bonificacion bonificacion){

		// Compares only the two regime flags, never the four amounts; a null argument gives false.
		// Because this overload takes Bonificacion rather than Object, Java picks it only when the
		// argument's static type is Bonificacion. Calls through Object, such as those made by
		// collections, use the inherited equals.
		if(null == bonificacion || ((this.regimenGeneral != null || bonificacion.getRegimenGeneral() != null)
				&& this.regimenGeneral != bonificacion.getRegimenGeneral())
				|| ((this.regimenDisposicionTransitoria != null || bonificacion.getRegimenDisposicionTransitoria() != null)
						&& this.regimenDisposicionTransitoria != bonificacion.getRegimenDisposicionTransitoria())){

			return false;
		} else{

			return true;
		}
	}

    /**
	 * Clona un nuevo objeto copia de este.
	 * @return La bonificación clonada.
	 */
	public Bonificacion clonar(){
		// The default constructor sets the flags to true and false first, but copia then
		// overwrites all six fields, including null flags. The clone therefore carries this
		// object's values.
		Bonificacion bonificacion = new Bonificacion();
		copia(bonificacion);
		return bonificacion;
	}

	/**
	 * Realiza una copia de este objeto Bonificacion en el otro
	 * @param bonificacion Bonificacion donde insertar esta copia.
	 */
	public void copia(Bonificacion bonificacion){

		if(null != bonificacion){

			// Direct field assignment bypasses the setters, so the target's listeners get no
			// events. The amount casts hold because the getters return the stored BigDecimal.
			bonificacion.regimenGeneral = this.getRegimenGeneral();
			bonificacion.regimenDisposicionTransitoria = this.getRegimenDisposicionTransitoria();
			bonificacion.totalValorExento = (BigDecimal)this.getTotalValorExento();
			bonificacion.reduccionBase = (BigDecimal)this.getReduccionBase();
			bonificacion.porcentaje = (BigDecimal)this.getPorcentaje();
			bonificacion.importeReduccion = (BigDecimal)this.getImporteReduccion();
		}
	}


	public void inicializa() {
		// Resets both flags to false rather than to the constructor's defaults, and clears all
		// amounts. Nothing is announced to listeners.
		regimenGeneral = Boolean.FALSE;
		regimenDisposicionTransitoria = Boolean.FALSE;
		totalValorExento = null;
		reduccionBase = null;
		porcentaje = null;
		importeReduccion = null;
	}

	@Override
	public String toString() {
		// Null amounts print as 0.0 via BigDecimal.ZERO, so this text cannot tell an unset amount
		// from zero. Amounts print through doubleValue, so a stored 1234.50 shows as 1234.5.
		return "Bonificacion [regimenGeneral= " + regimenGeneral + ", regimenDisposicionTransitoria= " + regimenDisposicionTransitoria //$NON-NLS-1$ //$NON-NLS-2$
				+ ", totalValorExento= " + (totalValorExento==null?BigDecimal.ZERO:totalValorExento).doubleValue() //$NON-NLS-1$
				+ ", reduccionBase= " + (reduccionBase==null?BigDecimal.ZERO:reduccionBase).doubleValue() //$NON-NLS-1$
				+ ", porcentaje= " + (porcentaje==null?BigDecimal.ZERO:porcentaje).doubleValue() //$NON-NLS-1$
				+ ", importeReduccion= " + (importeReduccion==null?BigDecimal.ZERO:importeReduccion).doubleValue() //$NON-NLS-1$
				+ "]"; //$NON-NLS-1$
	}
}
