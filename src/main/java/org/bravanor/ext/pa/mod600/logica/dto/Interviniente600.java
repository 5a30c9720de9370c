/*
 * Keeps the NIF, name and percentage of one participant as a bindable bean built on JGoodies
 * Model. Each setter compares the stored and incoming value, and only on a real change stores it,
 * writes a debug line and fires a property change named after the matching Campos constant, so
 * bound views and listeners see the new value. The percentage is first normalised to two decimals,
 * so equal amounts given with different precision do not count as changes. clonar builds a copy
 * through the same setters, while the constructor with arguments assigns fields directly, with no
 * rounding and no events.
 */
package org.bravanor.ext.pa.mod600.logica.dto;

import com.jgoodies.binding.beans.Model;

import java.math.BigDecimal;
import java.math.RoundingMode;

import org.apache.commons.lang.StringUtils;
import org.apache.log4j.Logger;

public class Interviniente600 extends Model {

    private static final long serialVersionUID = -3727033692466987648L;

    private static Logger log = Logger.getLogger(Interviniente600.class);

    /**
     * Each constant carries the property name used in change events, an optional maximum length
     * and an optional pattern. The pattern shown accepts digits, upper-case letters including Ñ,
     * spaces, commas, dots and hyphens. PORCENTAJE_INTERVINIENTE leaves both length and pattern
     * null.
     */
    public static enum Campos {

        NIF_INTERVINIENTE("nifInterviniente", Integer.valueOf(9), "[0-9A-ZÑ ,.-]+$"), //
        NOMBRE_INTERVINIENTE("nombreInterviniente", Integer.valueOf(75), "[0-9A-ZÑ ,.-]+$"), //
        PORCENTAJE_INTERVINIENTE("porcentajeInterviniente");

        public final String nombre;

        public final String formato;

        public final Integer tamano;

        /**
         * Shorter constructors chain to the three-argument one, filling the missing length or
         * pattern with null.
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

    /* NIF del interviniente */
    private String nifInterviniente;

    /* Nombre del interviniente */
    private String nombreInterviniente;
    /* Porcentaje del interviniente */
    private BigDecimal porcentajeInterviniente;

    /**
     * Constructor
     */
    public Interviniente600() {
    }

    /**
     * Constructor
     * 
     * @param nifInterviniente
     * @param nombreInterviniente
     * @param porcentajeInterviniente
     */
    public Interviniente600(String nifInterviniente, String nombreInterviniente, BigDecimal porcentajeInterviniente) {

        super();

        this.nifInterviniente = nifInterviniente;
        this.nombreInterviniente = nombreInterviniente;
        this.porcentajeInterviniente = porcentajeInterviniente;
    }

    /**
     * @return the nifInterviniente
     */
    public String getNifInterviniente() {
        return this.nifInterviniente;
    }

    /**
     * @param nifInterviniente the nifInterviniente to set
     */
    public void setNifInterviniente(String nifInterviniente) {
        final String anterior = this.nifInterviniente;
        final String nuevo = nifInterviniente;
        // StringUtils.equals treats two nulls as equal and null as different from any string, so
        // setting null over null fires nothing. The field is updated before firing, so a listener
        // that reads the getter already sees the new value.
        if (!StringUtils.equals(anterior, nuevo)) {
            this.nifInterviniente = nifInterviniente;
            log.debug("[ref=" + this.hashCode() + ", campo = " + Campos.NIF_INTERVINIENTE.nombre + ", anterior='"
                    + anterior + "', nuevo='" + nuevo + "']");
            firePropertyChange(Campos.NIF_INTERVINIENTE.nombre, anterior, nuevo);
        }
    }

    /**
     * @return the nombreInterviniente
     */
    public String getNombreInterviniente() {
        return this.nombreInterviniente;
    }

    /**
     * @param nombreInterviniente the nombreInterviniente to set
     */
    public void setNombreInterviniente(String nombreInterviniente) {
        final String anterior = this.nombreInterviniente;
        final String nuevo = nombreInterviniente;
        if (!StringUtils.equals(anterior, nuevo)) {
            this.nombreInterviniente = nombreInterviniente;
            log.debug("[ref=" + this.hashCode() + ", campo = " + Campos.NOMBRE_INTERVINIENTE.nombre + ", anterior='"
                    + anterior + "', nuevo='" + nuevo + "']");
            firePropertyChange(Campos.NOMBRE_INTERVINIENTE.nombre, anterior, nuevo);
        }
    }

    /**
     * @return the porcentaje
     */
    public Number getPorcentajeInterviniente() {
        return this.porcentajeInterviniente;
    }

    /**
     * @param porcentaje the porcentaje to set
     */
    public void setPorcentajeInterviniente(Number porcentaje) {
        final BigDecimal anterior = this.porcentajeInterviniente;
        // Conversion goes through double, so the exact binary value is kept until rounding: 0.1
        // becomes 0.1000000000000000055511..., then setScale(2, HALF_UP) turns it into 0.10, and
        // an Integer 25 becomes 25.00.
        BigDecimal nuevo = porcentaje == null ? null : new BigDecimal(porcentaje.doubleValue());
        if (nuevo != null) {
            nuevo = nuevo.setScale(2, RoundingMode.HALF_UP);
        }
        // BigDecimal.equals also compares scale, so a value stored by the constructor as 25 (scale
        // 0) is not equal to the normalised 25.00 and counts as a change.
        if (anterior == null && nuevo != null || anterior != null && nuevo == null || anterior != null && nuevo != null
                && !anterior.equals(nuevo)) {
            this.porcentajeInterviniente = nuevo;
            // Here the constant itself is concatenated, so the log shows its enum name
            // PORCENTAJE_INTERVINIENTE rather than the property name.
            log.debug("[ref=" + this.hashCode() + "," + " campo = " + Campos.PORCENTAJE_INTERVINIENTE + ","
                    + " anterior ='" + anterior + "', nuevo ='" + nuevo + "']");
            firePropertyChange(Campos.PORCENTAJE_INTERVINIENTE.nombre, anterior, nuevo);
        } else if ((anterior == null && nuevo != null && nuevo.compareTo(BigDecimal.ZERO) == 0) || (anterior != null && nuevo != null && !anterior.equals(nuevo))) {
            firePropertyChange(Campos.PORCENTAJE_INTERVINIENTE.nombre, -1, nuevo);
        }
    }

    /**
     * Método para hacer una copia del interviniente
     * 
     * @return Interviniente600
     */
    public Interviniente600 clonar() {

        // The copy is filled through the setters, so its percentage is rounded to two decimals
        // even if this instance holds an unrounded value from the constructor. The copy starts
        // with no listeners.
        final Interviniente600 interviniente600 = new Interviniente600();
        interviniente600.setNifInterviniente(this.nifInterviniente);
        interviniente600.setNombreInterviniente(this.nombreInterviniente);
        interviniente600.setPorcentajeInterviniente(this.porcentajeInterviniente);
        return interviniente600;
    }

    /**
     * Método que convierte el objeto a string
     */
    @Override
    public String toString() {
        // A null percentage prints as 0.0, the same as a zero percentage.
        return "Entidad [nifInterviniente= " + this.nifInterviniente + ", nombreInterviniente="
                + this.nombreInterviniente + ", porcentajeInterviniente= "
                + (this.porcentajeInterviniente == null ? BigDecimal.ZERO.doubleValue() : this.porcentajeInterviniente.doubleValue()) + "]";
    }

}
