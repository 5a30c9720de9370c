package org.bravanor.ext.pa.mod600.logica.dto;

import com.jgoodies.binding.beans.Model;

import java.math.BigDecimal;
import java.math.RoundingMode;

import org.apache.log4j.Logger;

/**
 * Bean of the four guarantee amounts. Its setters round the value but fire no property change, so
 * listeners bound to this Model only see a new value when they read it again.
 */
public class DesgloseGarantia
        extends Model {

    private static final long serialVersionUID = -1720651522006067331L;

    /**
     * Each nombre equals the bean property name of the matching amount; no constant sets tamano or
     * formato.
     */
    public static enum Campos {

        GARANTIA_PRINCIPAL("principal"), //
        GARANTIA_INTERESES("intereses"), //
        GARANTIA_COSTAS("costas"), //
        GARANTIA_OTROS("otros");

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

    private static Logger log = Logger.getLogger(DesgloseGarantia.class);

    private BigDecimal principal;
    private BigDecimal intereses;
    private BigDecimal costas;
    private BigDecimal otros;

    /**
     * Creates a new Presenter/Model.
     */
    public DesgloseGarantia() {
        // The amounts start as BigDecimal.ZERO, which has scale 0, so equals() treats 0 and a
        // rounded 0.00 as different.
        principal = BigDecimal.ZERO;
        intereses = BigDecimal.ZERO;
        costas = BigDecimal.ZERO;
        otros = BigDecimal.ZERO;
    }

    /**
     * Método getter para el campo : Importe Garantia.
     * 
     */
    public Number getPrincipal() {
        return this.principal;
    }

    /**
     * Método setter para el campo : Importe Garantia.
     * 
     */
    public void setPrincipal(Number principal) {


        // The value goes through doubleValue(), so rounding applies to the binary value: 12.5
        // becomes 12.50, but 2.675 is stored in binary just below itself and becomes 2.67.
        BigDecimal nuevo = (principal == null ? null : new BigDecimal(principal.doubleValue()));
        if (nuevo != null) {
            nuevo = nuevo.setScale(2, RoundingMode.HALF_UP);
        }

        // A null argument is stored as null, so the getter can return null even though the
        // constructor set zero.
        this.principal = nuevo;
    }

    /**
     * Método getter para el campo : Importe Interes Garantia.
     * 
     */
    public Number getIntereses() {
        return this.intereses;
    }

    /**
     * Método setter para el campo : Importe Interes Garantia.
     * 
     */
    public void setIntereses(Number intereses) {


        BigDecimal nuevo = (intereses == null ? null : new BigDecimal(intereses.doubleValue()));
        if (nuevo != null) {
            nuevo = nuevo.setScale(2, RoundingMode.HALF_UP);
        }

        this.intereses = nuevo;
    }

    /**
     * Método getter para el campo : Importe Costas Garantia.
     * 
     */
    public Number getCostas() {
        return this.costas;
    }

    /**
     * Método setter para el campo : Importe Costas Garantia.
     * 
     */
    public void setCostas(Number costas) {


        BigDecimal nuevo = (costas == null ? null : new BigDecimal(costas.doubleValue()));
        if (nuevo != null) {
            nuevo = nuevo.setScale(2, RoundingMode.HALF_UP);
        }

        this.costas = nuevo;
    }

    /**
     * Método getter para el campo : Importe Otros Garantia.
     * 
     */
    public Number getOtros() {
        return this.otros;
    }

    /**
     * Método setter para el campo : Importe Otros Garantia.
     * 
     */
    public void setOtros(Number otros) {


        BigDecimal nuevo = (otros == null ? null : new BigDecimal(otros.doubleValue()));
        if (nuevo != null) {
            nuevo = nuevo.setScale(2, RoundingMode.HALF_UP);
        }

        this.otros = nuevo;
    }

    /**
     * Pone a cero todos los importes del desglose.
     */
    public void setLimpiaDesgloseGarantias() {
        // Restores the constructor state, ZERO with scale 0, not 0.00.
        this.principal = BigDecimal.ZERO;
        this.intereses = BigDecimal.ZERO;
        this.costas = BigDecimal.ZERO;
        this.otros = BigDecimal.ZERO;
    }
}
