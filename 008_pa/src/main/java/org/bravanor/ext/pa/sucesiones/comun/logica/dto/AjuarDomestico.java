/*
 * Holds six money amounts for the household-goods valuation as bindable bean properties. Each
 * amount is stored as a BigDecimal rounded to two decimals. Every setter converts the incoming
 * Number through its double value and rounds half-up. It stores the result only when it differs
 * from the current value, then tells listeners under the property name kept in Campos.
 * getValorParticipacionNeto picks one result from two of those amounts. copia, clonar and
 * inicializa write the fields directly, so they raise no change events.
 */
package org.bravanor.ext.pa.sucesiones.comun.logica.dto;

import com.jgoodies.binding.beans.Model;

import java.math.BigDecimal;
import java.math.RoundingMode;

import org.apache.log4j.Logger;

/**
 * Clase donde se definen todas las características relacionadas con los datos que se deben facilitar
 * sobre los otros bienes muebles hasta llegar al ajuar doméstico.
 *
 */
public class AjuarDomestico extends Model {

	private static final long serialVersionUID = 1L;

	/**
	 * Enumerado donde se definen los atributos de la clase para su posterior uso en la clase propiamente dicha
	 * y en las clases donde se use.
	 *
	 */
	public static enum Campos {
		// Campos
		// nombre, tamaño, formato
        BASE_CALCULO("baseCalculo"), //$NON-NLS-1$
        VALORACION("valoracion"), //$NON-NLS-1$
        MINORACION("minoracion"), //$NON-NLS-1$
        VALOR_CALCULADO("valorCalculado"), //$NON-NLS-1$
        VALOR_ESTIMADO_CONTRIBUYENTE("valorEstimadoContribuyente"), //$NON-NLS-1$
        VALOR_DECLARADO("valorDeclarado"); //$NON-NLS-1$


        /**
         * The bean property name that each setter passes to firePropertyChange and to the debug
         * log. It has to stay equal to the name that listeners subscribe to.
         */
        public final String nombre;
        /**
         * Every constant here uses the one-argument constructor, so formato and tamano are null
         * for each of them.
         */
        public final String formato;
        public final Integer tamano;

        /**
         * Chains to the three-argument constructor. The two shorter constructors only fill in null
         * for size and format.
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
	private static Logger log = Logger.getLogger(AjuarDomestico.class);

	// Data
	private BigDecimal baseCalculo;
	/**
	 * Each amount is either null or a BigDecimal of scale 2. That shared scale is what lets the
	 * setters compare with equals: BigDecimal.equals treats 1.5 and 1.50 as different, but both
	 * sides here always carry two decimals.
	 */
	private BigDecimal valoracion;
	private BigDecimal minoracion;
	private BigDecimal valorCalculado;
	private BigDecimal valorEstimadoContribuyente;
	private BigDecimal valorDeclarado;


	/**
	 * Declared as Number, but it returns the stored BigDecimal or null, since only setters, copia
	 * and inicializa assign the field. copia relies on this when it casts back.
	 */
	public Number getBaseCalculo() {
		return baseCalculo;
	}

    public void setBaseCalculo(Number baseCalculo) {
		BigDecimal oldValue = this.baseCalculo;
		// Going through doubleValue keeps the binary value of the double before rounding. Passing
		// 2.675 gives 2.67499999…, which then rounds to 2.67, not 2.68. Any precision the argument
		// had beyond a double is lost here.
		BigDecimal newValue = baseCalculo == null ? null : new BigDecimal(baseCalculo.doubleValue());
		if(null != newValue) {
        	// Fixing the scale makes, for example, 1.5 become 1.50, so the equals test below
        	// compares amounts rather than scales.
        	newValue = newValue.setScale(2, RoundingMode.HALF_UP);
    	}
		// Three cases count as a change: null to a value, a value to null, or two different
		// rounded values. Null to null falls through both branches and fires nothing.
		if( (oldValue == null && newValue != null) || (oldValue != null && newValue == null) || (oldValue != null && newValue != null && !oldValue.equals(newValue))) {
			this.baseCalculo = newValue;
			log.debug("[ref=" + hashCode() + ", campo = " + Campos.BASE_CALCULO.nombre + ", anterior='" +  oldValue + "', nuevo='" + newValue + "']"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
			// Listeners receive the rounded value, so a field bound to this property gets 2.67
			// even when 2.675 was entered.
			this.firePropertyChange(Campos.BASE_CALCULO.nombre, oldValue, newValue);
		} else if((oldValue != null && newValue != null && oldValue.equals(newValue))
				|| (oldValue == null && newValue != null && newValue.compareTo(BigDecimal.ZERO) == 0)) {
			// Re-setting the same rounded value still notifies. Passing null as the old value
			// keeps the change support's equal-value check from suppressing the event. For
			// example, entering 3.001 over a stored 3.00 sends 3.00 back to listeners.
			this.firePropertyChange(Campos.BASE_CALCULO.nombre, null, newValue);
		}
	}

	public Number getValoracion() {
		return valoracion;
	}

    /**
     * Same conversion, rounding and notification rules as setBaseCalculo, under the valoracion
     * property name.
     */
    public void setValoracion(Number valoracion) {
        BigDecimal oldValue = this.valoracion;
        BigDecimal newValue = valoracion == null ? null : new BigDecimal(valoracion.doubleValue());
        if(null != newValue) {
        	newValue = newValue.setScale(2, RoundingMode.HALF_UP);
    	}
        if( (oldValue == null && newValue != null) || (oldValue != null && newValue == null) || (oldValue != null && newValue != null && !oldValue.equals(newValue))) {
            this.valoracion = newValue;
            log.debug("[ref=" + hashCode() + ", campo = " + Campos.VALORACION.nombre + ", anterior='" +  oldValue + "', nuevo='" + newValue + "']"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
            this.firePropertyChange(Campos.VALORACION.nombre, oldValue, newValue);
        } else if((oldValue != null && newValue != null && oldValue.equals(newValue))
        		|| (oldValue == null && newValue != null && newValue.compareTo(BigDecimal.ZERO) == 0)) {

            this.firePropertyChange(Campos.VALORACION.nombre, null, newValue);
        }
    }

	public Number getMinoracion() {
		return minoracion;
	}

    /**
     * Same rules as setBaseCalculo, under the minoracion property name.
     */
    public void setMinoracion(Number minoracion) {
        BigDecimal oldValue = this.minoracion;
        BigDecimal newValue = minoracion == null ? null : new BigDecimal(minoracion.doubleValue());
        if(null != newValue) {
        	newValue = newValue.setScale(2, RoundingMode.HALF_UP);
    	}
        if( (oldValue == null && newValue != null) || (oldValue != null && newValue == null) || (oldValue != null && newValue != null && !oldValue.equals(newValue))) {
            this.minoracion = newValue;
            log.debug("[ref=" + hashCode() + ", campo = " + Campos.MINORACION.nombre + ", anterior='" +  oldValue + "', nuevo='" + newValue + "']"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
            this.firePropertyChange(Campos.MINORACION.nombre, oldValue, newValue);
        } else if((oldValue != null && newValue != null && oldValue.equals(newValue))
        		|| (oldValue == null && newValue != null && newValue.compareTo(BigDecimal.ZERO) == 0)) {

            this.firePropertyChange(Campos.MINORACION.nombre, null, newValue);
        }
    }

	public Number getValorCalculado() {
		return valorCalculado;
	}

    /**
     * Same rules as setBaseCalculo, under the valorCalculado property name.
     */
    public void setValorCalculado(Number valorCalculado) {
        BigDecimal oldValue = this.valorCalculado;
        BigDecimal newValue = valorCalculado == null ? null : new BigDecimal(valorCalculado.doubleValue());
        if(null != newValue) {
        	newValue = newValue.setScale(2, RoundingMode.HALF_UP);
    	}
        if( (oldValue == null && newValue != null) || (oldValue != null && newValue == null) || (oldValue != null && newValue != null && !oldValue.equals(newValue))) {
            this.valorCalculado = newValue;
            log.debug("[ref=" + hashCode() + ", campo = " + Campos.VALOR_CALCULADO.nombre + ", anterior='" +  oldValue + "', nuevo='" + newValue + "']"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
            this.firePropertyChange(Campos.VALOR_CALCULADO.nombre, oldValue, newValue);
        } else if((oldValue != null && newValue != null && oldValue.equals(newValue))
        		|| (oldValue == null && newValue != null && newValue.compareTo(BigDecimal.ZERO) == 0)) {

            this.firePropertyChange(Campos.VALOR_CALCULADO.nombre, null, newValue);
        }
    }

	public Number getValorEstimadoContribuyente() {
		return valorEstimadoContribuyente;
	}

    /**
     * Same rules as setBaseCalculo, under the valorEstimadoContribuyente property name;
     * getValorParticipacionNeto prefers this value when it is set.
     */
    public void setValorEstimadoContribuyente(Number valorEstimadoContribuyente) {
        BigDecimal oldValue = this.valorEstimadoContribuyente;
        BigDecimal newValue = valorEstimadoContribuyente == null ? null : new BigDecimal(valorEstimadoContribuyente.doubleValue());
        if(null != newValue) {
        	newValue = newValue.setScale(2, RoundingMode.HALF_UP);
    	}
        if( (oldValue == null && newValue != null) || (oldValue != null && newValue == null) || (oldValue != null && newValue != null && !oldValue.equals(newValue))) {
            this.valorEstimadoContribuyente = newValue;
            log.debug("[ref=" + hashCode() + ", campo = " + Campos.VALOR_ESTIMADO_CONTRIBUYENTE.nombre + ", anterior='" +  oldValue + "', nuevo='" + newValue + "']"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
            this.firePropertyChange(Campos.VALOR_ESTIMADO_CONTRIBUYENTE.nombre, oldValue, newValue);
        } else if((oldValue != null && newValue != null && oldValue.equals(newValue))
        		|| (oldValue == null && newValue != null && newValue.compareTo(BigDecimal.ZERO) == 0)) {

            this.firePropertyChange(Campos.VALOR_ESTIMADO_CONTRIBUYENTE.nombre, null, newValue);
        }
    }

	public Number getValorDeclarado() {
		return valorDeclarado;
	}

    /**
     * Same rules as setBaseCalculo, under the valorDeclarado property name.
     */
    public void setValorDeclarado(Number valorDeclarado) {
        BigDecimal oldValue = this.valorDeclarado;
        BigDecimal newValue = valorDeclarado == null ? null : new BigDecimal(valorDeclarado.doubleValue());
        if(null != newValue) {
        	newValue = newValue.setScale(2, RoundingMode.HALF_UP);
    	}
        if( (oldValue == null && newValue != null) || (oldValue != null && newValue == null) || (oldValue != null && newValue != null && !oldValue.equals(newValue))) {
            this.valorDeclarado = newValue;
            log.debug("[ref=" + hashCode() + ", campo = " + Campos.VALOR_DECLARADO.nombre + ", anterior='" +  oldValue + "', nuevo='" + newValue + "']"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
            this.firePropertyChange(Campos.VALOR_DECLARADO.nombre, oldValue, newValue);
        } else if((oldValue != null && newValue != null && oldValue.equals(newValue))
        		|| (oldValue == null && newValue != null && newValue.compareTo(BigDecimal.ZERO) == 0)) {

            this.firePropertyChange(Campos.VALOR_DECLARADO.nombre, null, newValue);
        }
    }

    /**
     * Devuelve el importe total del ajuar doméstico
     *
     * @return Number
     */
    public Number getValorParticipacionNeto() {
    	// Prefers the taxpayer's estimate and falls back to the calculated value, returning null
    	// only when both are null. With an estimate of 1500.00 and a calculated 1200.00 it returns
    	// 1500.00. With no estimate it returns 1200.00.
    	return (getValorEstimadoContribuyente() != null ? getValorEstimadoContribuyente() :
			(getValorCalculado() != null ? getValorCalculado() : null));
    }

    /**
	 * Clona un nuevo objeto copia de este.
	 * @return El objeto ajuar doméstico clonado.
	 */
	public AjuarDomestico clonar(){
		// Starts from a new instance whose amounts are all null; copia then overwrites every one,
		// so the clone matches this object field for field. No events fire on either object.
		AjuarDomestico ajuar = new AjuarDomestico();
		copia(ajuar);
		return ajuar;
	}

	/**
	 * Realiza una copia de este objeto AjuarDomestico en el otro
	 * @param ajuar El objeto ajuar doméstico donde insertar esta copia.
	 */
	public void copia(AjuarDomestico ajuar){

		// A null target is ignored without error.
		if(null != ajuar){

			// Assigning the fields directly skips the setters, so no property change reaches the
			// target's listeners. The casts hold because the getters return the stored BigDecimal.
			ajuar.baseCalculo = (BigDecimal)this.getBaseCalculo();
			ajuar.minoracion = (BigDecimal)this.getMinoracion();
			ajuar.valoracion = (BigDecimal)this.getValoracion();
			ajuar.valorCalculado = (BigDecimal)this.getValorCalculado();
			ajuar.valorDeclarado = (BigDecimal)this.getValorDeclarado();
			ajuar.valorEstimadoContribuyente = (BigDecimal)this.getValorEstimadoContribuyente();

		}
	}

	/**
	 * Clears every amount directly on the fields, so listeners bound to this bean receive no event
	 * about the reset.
	 */
	public void inicializa() {
		baseCalculo = null;
		minoracion = null;
		valoracion = null;
		valorCalculado = null;
		valorDeclarado = null;
		valorEstimadoContribuyente = null;
	}

	@Override
	public String toString(){

		// Every instance renders as an empty string, so anything that shows this object through
		// toString displays nothing.
		return ""; //$NON-NLS-1$
	}
}
