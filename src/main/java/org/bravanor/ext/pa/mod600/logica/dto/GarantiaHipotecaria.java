/*
 * Holds the four amounts of a mortgage guarantee (principal, intereses, costas, otros) and a
 * yes/no garantia flag as a JGoodies Model bean, so bound views hear each change as a property
 * event. Every amount setter turns the incoming Number into a two-decimal BigDecimal and checks it
 * against the stored value. Only when the value differs does it store it, log it at debug level
 * and fire an event named by the matching Campos constant. The total getters read the stored
 * fields and add up whichever are non-null. The flag starts unset, and its getter reports an unset
 * flag as false.
 */
package org.bravanor.ext.pa.mod600.logica.dto;

import com.jgoodies.binding.beans.Model;

import java.math.BigDecimal;
import java.math.RoundingMode;

import org.apache.log4j.Logger;

public class GarantiaHipotecaria
        extends Model {

    private static final long serialVersionUID = 1158358173323243610L;

    /**
     * Maps each bean property to the name passed to firePropertyChange, so listeners must
     * subscribe under nombre, not the constant name. Every constant here uses the one-argument
     * constructor, so tamano and formato stay null.
     */
    public static enum Campos {

        GARANTIA("garantia"), //
        PRINCIPAL("principal"), //
        INTERESES("intereses"), //
        COSTAS("costas"), //
        OTROS("otros");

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

    private static Logger log = Logger.getLogger(GarantiaHipotecaria.class);

    private BigDecimal principal;
    private BigDecimal intereses;
    private BigDecimal costas;
    private BigDecimal otros;
    /**
     * The constructor leaves this null, and setGarantia may set it back to null, so readers go
     * through getGarantia or isIndicadorGarantia.
     */
    private Boolean garantia;

    /**
     * Creates a new Presenter/Model.
     */
    public GarantiaHipotecaria() {
        // These start as BigDecimal.ZERO with scale 0, while setters store scale 2.
        // BigDecimal.equals compares scale too, so a first setPrincipal(0) sees 0 versus 0.00 as a
        // change, stores 0.00 and fires an event.
        principal = BigDecimal.ZERO;
        intereses = BigDecimal.ZERO;
        costas = BigDecimal.ZERO;
        otros = BigDecimal.ZERO;
    }

    public Number getPrincipal() {
        return this.principal;
    }

    public void setPrincipal(Number principal) {

        BigDecimal oldValue = this.principal;

        // The value goes through doubleValue and the exact binary expansion of that double before
        // rounding. For example, 0.1 becomes 0.1000000000000000055… and setScale(2, HALF_UP) turns
        // it into 0.10. A null argument stays null and clears the field.
        BigDecimal nuevo = (principal == null ? null : new BigDecimal(principal.doubleValue()));
        if (nuevo != null) {
            nuevo = nuevo.setScale(2, RoundingMode.HALF_UP);
        }

        // A change is a switch between null and non-null, or two non-null values that differ under
        // equals, which counts scale. Setting 12.30 again after 12.30 does nothing, and no event
        // fires.
        if (((oldValue == null) && (nuevo != null)) || ((oldValue != null) && (nuevo == null))
                || ((oldValue != null) && (nuevo != null) && !oldValue.equals(nuevo))) {

            this.principal = nuevo;

            // hashCode tells apart instances in the log. Appending the enum constant itself prints
            // its name, such as PRINCIPAL, not the property name.
            log.debug(new StringBuilder() //
                    .append("[ref=").append(hashCode()) //
                    .append(", campo = ").append(Campos.PRINCIPAL) //
                    .append(", anterior ='").append(oldValue) //
                    .append("', nuevo ='").append(nuevo) //
                    .append("']") //
                    .toString());

            // The field is assigned before the event fires, so a listener calling getPrincipal
            // already reads the new value.
            firePropertyChange(Campos.PRINCIPAL.nombre, oldValue, nuevo);

        } else if (((oldValue == null) && (nuevo != null) && (nuevo.compareTo(BigDecimal.ZERO) == 0))
                || ((oldValue != null) && (nuevo != null) && !oldValue.equals(nuevo))) {

            firePropertyChange(Campos.PRINCIPAL.nombre, -1, nuevo);
        }
    }

    public Number getIntereses() {
        return this.intereses;
    }

    /**
     * Same conversion, change test, logging and event as setPrincipal, applied to intereses.
     */
    public void setIntereses(Number intereses) {

        BigDecimal oldValue = this.intereses;

        BigDecimal nuevo = (intereses == null ? null : new BigDecimal(intereses.doubleValue()));
        if (nuevo != null) {
            nuevo = nuevo.setScale(2, RoundingMode.HALF_UP);
        }

        if (((oldValue == null) && (nuevo != null)) || ((oldValue != null) && (nuevo == null))
                || ((oldValue != null) && (nuevo != null) && !oldValue.equals(nuevo))) {

            this.intereses = nuevo;

            log.debug(new StringBuilder() //
                    .append("[ref=").append(hashCode()) //
                    .append(", campo = ").append(Campos.INTERESES) //
                    .append(", anterior ='").append(oldValue) //
                    .append("', nuevo ='").append(nuevo) //
                    .append("']") //
                    .toString());

            firePropertyChange(Campos.INTERESES.nombre, oldValue, nuevo);

        } else if (((oldValue == null) && (nuevo != null) && (nuevo.compareTo(BigDecimal.ZERO) == 0))
                || ((oldValue != null) && (nuevo != null) && !oldValue.equals(nuevo))) {

            firePropertyChange(Campos.INTERESES.nombre, -1, nuevo);
        }
    }

    public Number getCostas() {
        return this.costas;
    }

    /**
     * Same pattern as setPrincipal, applied to costas.
     */
    public void setCostas(Number costas) {

        BigDecimal oldValue = this.costas;

        BigDecimal nuevo = (costas == null ? null : new BigDecimal(costas.doubleValue()));
        if (nuevo != null) {
            nuevo = nuevo.setScale(2, RoundingMode.HALF_UP);
        }

        if (((oldValue == null) && (nuevo != null)) || ((oldValue != null) && (nuevo == null))
                || ((oldValue != null) && (nuevo != null) && !oldValue.equals(nuevo))) {

            this.costas = nuevo;

            log.debug(new StringBuilder() //
                    .append("[ref=").append(hashCode()) //
                    .append(", campo = ").append(Campos.COSTAS) //
                    .append(", anterior ='").append(oldValue) //
                    .append("', nuevo ='").append(nuevo) //
                    .append("']") //
                    .toString());

            firePropertyChange(Campos.COSTAS.nombre, oldValue, nuevo);

        } else if (((oldValue == null) && (nuevo != null) && (nuevo.compareTo(BigDecimal.ZERO) == 0))
                || ((oldValue != null) && (nuevo != null) && !oldValue.equals(nuevo))) {

            firePropertyChange(Campos.COSTAS.nombre, -1, nuevo);
        }
    }

    public Number getOtros() {
        return this.otros;
    }

    /**
     * Same pattern as setPrincipal, applied to otros.
     */
    public void setOtros(Number otros) {

        BigDecimal oldValue = this.otros;

        BigDecimal nuevo = (otros == null ? null : new BigDecimal(otros.doubleValue()));
        if (nuevo != null) {
            nuevo = nuevo.setScale(2, RoundingMode.HALF_UP);
        }

        if (((oldValue == null) && (nuevo != null)) || ((oldValue != null) && (nuevo == null))
                || ((oldValue != null) && (nuevo != null) && !oldValue.equals(nuevo))) {

            this.otros = nuevo;

            log.debug(new StringBuilder() //
                    .append("[ref=").append(hashCode()) //
                    .append(", campo = ").append(Campos.OTROS) //
                    .append(", anterior ='").append(oldValue) //
                    .append("', nuevo ='").append(nuevo) //
                    .append("']") //
                    .toString());

            firePropertyChange(Campos.OTROS.nombre, oldValue, nuevo);

        } else if (((oldValue == null) && (nuevo != null) && (nuevo.compareTo(BigDecimal.ZERO) == 0))
                || ((oldValue != null) && (nuevo != null) && !oldValue.equals(nuevo))) {

            firePropertyChange(Campos.OTROS.nombre, -1, nuevo);
        }
    }

    /**
     * @return the garantia
     */
    public Boolean getGarantia() {
        // Never returns null, because an unset flag comes back as false through autoboxing.
        return garantia == null ? Boolean.FALSE.booleanValue() : garantia;
    }

    /**
     * @param garantia
     *            the garantia to set
     */
    public void setGarantia(Boolean garantia) {

        Boolean oldValue = this.garantia;

        Boolean nuevo = garantia;

        // The test runs on the raw field, not on getGarantia. After construction,
        // setGarantia(false) therefore counts as a change from null and fires an event, even
        // though getGarantia already returned false.
        if (((oldValue == null) && (nuevo != null)) || ((oldValue != null) && (nuevo == null))
                || ((oldValue != null) && (nuevo != null) && oldValue.booleanValue() != nuevo.booleanValue())) {

            this.garantia = garantia;

            // This message logs the property name, "garantia", where the amount setters log the
            // enum name.
            log.debug(new StringBuilder() //
                    .append("[ref=").append(hashCode()) //
                    .append(", campo = ").append(Campos.GARANTIA.nombre) //
                    .append(", anterior ='").append(oldValue) //
                    .append("', nuevo ='").append(nuevo) //
                    .append("']") //
                    .toString());

            firePropertyChange(Campos.GARANTIA.nombre, oldValue, nuevo);
        }
    }

    /**
     * True only when the flag was explicitly set to true; null and false both give false.
     */
    public boolean isIndicadorGarantia() {
        return garantia != null && garantia.booleanValue();
    }

    /**
     * Suma los importes de la garantia hipotecaria.
     * 
     * @return total
     */
    public Number getTotalGarantiaHipotecaria() {
        // Starts as null, so the result stays null only when all four amounts are null. Each
        // non-null amount is added to a running BigDecimal that begins at zero. For example,
        // principal 100.00, intereses null, costas 5.50 and otros 0.00 give 105.50. Adding to a
        // scale-0 zero keeps the larger scale, so the sum keeps two decimals once any set value is
        // included.
        BigDecimal total = null;
        // principal
        if (this.principal != null) {
            total = total == null ? new BigDecimal(0) : total;
            total = total.add(this.principal);
        }

        // intereses
        if (this.intereses != null) {
            total = total == null ? new BigDecimal(0) : total;
            total = total.add(this.intereses);
        }

        // costas
        if (this.costas != null) {
            total = total == null ? new BigDecimal(0) : total;
            total = total.add(this.costas);
        }

        // otros
        if (this.otros != null) {
            total = total == null ? new BigDecimal(0) : total;
            total = total.add(this.otros);
        }

        return total;

    }

    /**
     * Returns null when principal is null. Otherwise it returns a new BigDecimal equal to
     * principal, because zero plus 12.30 keeps scale 2 and yields 12.30. The other single-field
     * totals follow the same rule.
     */
    public Number getTotalPrincipal() {
        BigDecimal total = null;
        if (this.principal != null) {
            total = total == null ? new BigDecimal(0) : total;
            total = total.add(this.principal);
        }
        return total;
    }

    public Number getTotalIntereses() {
        BigDecimal total = null;
        if (this.intereses != null) {
            total = total == null ? new BigDecimal(0) : total;
            total = total.add(this.intereses);
        }
        return total;
    }

    public Number getTotalCostas() {
        BigDecimal total = null;
        if (this.costas != null) {
            total = total == null ? new BigDecimal(0) : total;
            total = total.add(this.costas);
        }
        return total;
    }

    public Number getTotalOtros() {
        BigDecimal total = null;
        if (this.otros != null) {
            total = total == null ? new BigDecimal(0) : total;
            total = total.add(this.otros);
        }
        return total;
    }

}
