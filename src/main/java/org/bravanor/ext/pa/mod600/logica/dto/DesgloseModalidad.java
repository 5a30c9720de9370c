package org.bravanor.ext.pa.mod600.logica.dto;

import com.jgoodies.binding.beans.Model;

import java.math.BigDecimal;
import java.math.RoundingMode;

import org.apache.log4j.Logger;

/**
 * Bean of the rate and scale amounts. Its setters round the value but fire no property change, so
 * bound listeners only see new values when they read them again.
 */
public class DesgloseModalidad
        extends Model {

    private static final long serialVersionUID = 7399585323709985602L;

    /**
     * Each nombre equals the bean property name of the matching amount; no constant sets tamano or
     * formato.
     */
    public static enum Campos {

        TIPO_IMPOSITIVO("tipoImpositivo"), //
        ESCALA_IMPORTE_DE("escalaImporteDe"), //
        ESCALA_IMPORTE_HASTA("escalaImporteHasta"), //
        ESCALA_IMPORTE_401("escalaImporte401"), //
        ESCALA_IMPORTE_RESTO("escalaImporteResto"), //
        ESCALA_IMPORTE_A("escalaImporteA"), //
        ESCALA_IMPORTE_POR_CADA("escalaImportePorCada"), //
        ESCALA_IMPORTE_402("escalaImporte402"), //
        ESCALA_IMPORTE_TOTAL("escalaImporteTotal"), //
        CUOTA_FIJA("cuotaFija");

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

    private static Logger log = Logger.getLogger(DesgloseModalidad.class);

    public static final double CONSTANTE_ARRENDAMIENTO_VALORES = (1 / 100d); // 0.01 

    private BigDecimal tipoImpositivo;
    private BigDecimal escalaImporteDe;
    private BigDecimal escalaImporteHasta;
    private BigDecimal escalaImporte401;
    private BigDecimal escalaImporteResto;
    private BigDecimal escalaImporteA;
    private BigDecimal escalaImportePorCada;
    private BigDecimal escalaImporte402;
    private BigDecimal escalaImporteTotal;
    private BigDecimal cuotaFija;

    /**
     * Creates a new Presenter/Model.
     */
    public DesgloseModalidad() {
        // Every amount starts as BigDecimal.ZERO with scale 0, so equals() treats it as different
        // from 0.00 produced by a setter.
        tipoImpositivo = BigDecimal.ZERO;
        escalaImporteDe = BigDecimal.ZERO;
        escalaImporteHasta = BigDecimal.ZERO;
        escalaImporte401 = BigDecimal.ZERO;
        escalaImporteResto = BigDecimal.ZERO;
        escalaImporteA = BigDecimal.ZERO;
        escalaImportePorCada = BigDecimal.ZERO;
        escalaImporte402 = BigDecimal.ZERO;
        escalaImporteTotal = BigDecimal.ZERO;
        cuotaFija = BigDecimal.ZERO;

    }

    /**
     * Método getter para el campo : Tipo Impositivo.
     * 
     */
    public Number getTipoImpositivo() {
        return this.tipoImpositivo;
    }

    /**
     * Método setter para el campo : Tipo Impositivo.
     * 
     */
    public void setTipoImpositivo(Number tipoImpositivo) {


        // Converted through doubleValue() and rounded HALF_UP to two decimals, e.g. 7.125 becomes
        // 7.13. A null argument is stored as null.
        BigDecimal nuevo = (tipoImpositivo == null ? null : new BigDecimal(tipoImpositivo.doubleValue()));
        if (nuevo != null) {
            nuevo = nuevo.setScale(2, RoundingMode.HALF_UP);
        }

        this.tipoImpositivo = nuevo;
    }

    /**
     * Método getter para el campo : Escala Importe De.
     * 
     */
    public Number getEscalaImporteDe() {
        return this.escalaImporteDe;
    }

    /**
     * Método setter para el campo : Escala Importe De.
     * 
     */
    public void setEscalaImporteDe(Number escalaImporteDe) {


        BigDecimal nuevo = (escalaImporteDe == null ? null : new BigDecimal(escalaImporteDe.doubleValue()));
        if (nuevo != null) {
            nuevo = nuevo.setScale(2, RoundingMode.HALF_UP);
        }

        this.escalaImporteDe = nuevo;
    }

    /**
     * Método getter para el campo : Escala Importe Hasta.
     * 
     */
    public Number getEscalaImporteHasta() {
        return this.escalaImporteHasta;
    }

    /**
     * Método setter para el campo : Escala Importe Hasta.
     * 
     */
    public void setEscalaImporteHasta(Number escalaImporteHasta) {


        BigDecimal nuevo = (escalaImporteHasta == null ? null : new BigDecimal(escalaImporteHasta.doubleValue()));
        if (nuevo != null) {
            nuevo = nuevo.setScale(2, RoundingMode.HALF_UP);
        }

        this.escalaImporteHasta = nuevo;
    }

    /**
     * Método getter para el campo : Escala Importe 401.
     * 
     */
    public Number getEscalaImporte401() {
        return this.escalaImporte401;
    }

    /**
     * Método setter para el campo : Escala Importe 401.
     * 
     */
    public void setEscalaImporte401(Number escalaImporte401) {


        BigDecimal nuevo = (escalaImporte401 == null ? null : new BigDecimal(escalaImporte401.doubleValue()));
        if (nuevo != null) {
            nuevo = nuevo.setScale(2, RoundingMode.HALF_UP);
        }

        this.escalaImporte401 = nuevo;
    }

    /**
     * Método getter para el campo : Escala Importe Resto.
     * 
     */
    public Number getEscalaImporteResto() {
        return this.escalaImporteResto;
    }

    /**
     * Método setter para el campo : Escala Importe Resto.
     * 
     */
    public void setEscalaImporteResto(Number escalaImporteResto) {


        BigDecimal nuevo = (escalaImporteResto == null ? null : new BigDecimal(escalaImporteResto.doubleValue()));
        if (nuevo != null) {
            nuevo = nuevo.setScale(2, RoundingMode.HALF_UP);
        }

        this.escalaImporteResto = nuevo;
    }

    /**
     * Método getter para el campo : Escala Importe A.
     * 
     */
    public Number getEscalaImporteA() {
        return this.escalaImporteA;
    }

    /**
     * Método setter para el campo : Escala Importe A.
     * 
     */
    public void setEscalaImporteA(Number escalaImporteA) {


        // This is the only amount kept to six decimals: 0.0125 becomes 0.012500, where two
        // decimals would give 0.01.
        BigDecimal nuevo = (escalaImporteA == null ? null : new BigDecimal(escalaImporteA.doubleValue()));
        if (nuevo != null) {
            nuevo = nuevo.setScale(6, RoundingMode.HALF_UP);
        }

        this.escalaImporteA = nuevo;
    }

    /**
     * Método getter para el campo : Escala Importe Por Cada.
     * 
     */
    public Number getEscalaImportePorCada() {
        return this.escalaImportePorCada;
    }

    /**
     * Método setter para el campo : Escala Importe Por Cada.
     * 
     */
    public void setEscalaImportePorCada(Number escalaImportePorCada) {


        BigDecimal nuevo = (escalaImportePorCada == null ? null : new BigDecimal(escalaImportePorCada.doubleValue()));
        if (nuevo != null) {
            nuevo = nuevo.setScale(2, RoundingMode.HALF_UP);
        }

        this.escalaImportePorCada = nuevo;
    }

    /**
     * Método getter para el campo : Escala Importe 402.
     * 
     */
    public Number getEscalaImporte402() {
        return this.escalaImporte402;
    }

    /**
     * Método setter para el campo : Escala Importe 402.
     * 
     */
    public void setEscalaImporte402(Number escalaImporte402) {


        BigDecimal nuevo = (escalaImporte402 == null ? null : new BigDecimal(escalaImporte402.doubleValue()));
        if (nuevo != null) {
            nuevo = nuevo.setScale(2, RoundingMode.HALF_UP);
        }

        this.escalaImporte402 = nuevo;

    }

    /**
     * Método getter para el campo : Escala Importe Total.
     * 
     */
    public Number getEscalaImporteTotal() {
        return this.escalaImporteTotal;
    }

    /**
     * Método setter para el campo : Escala Importe Total.
     * 
     */
    public void setEscalaImporteTotal(Number escalaImporteTotal) {


        BigDecimal nuevo = (escalaImporteTotal == null ? null : new BigDecimal(escalaImporteTotal.doubleValue()));
        if (nuevo != null) {
            nuevo = nuevo.setScale(2, RoundingMode.HALF_UP);
        }

        this.escalaImporteTotal = nuevo;
    }

    /**
     * Método getter para el campo : Importe Cuota Fija.
     * 
     */
    public Number getCuotaFija() {
        return this.cuotaFija;
    }

    /**
     * Método setter para el campo : Importe Cuota Fija.
     * 
     */
    public void setCuotaFija(Number cuotaFija) {


        BigDecimal nuevo = (cuotaFija == null ? null : new BigDecimal(cuotaFija.doubleValue()));
        if (nuevo != null) {
            nuevo = nuevo.setScale(2, RoundingMode.HALF_UP);
        }

        this.cuotaFija = nuevo;
    }

    /**
     * Pone a cero todos los importes del desglose.
     */
    public void setLimpiarDesgloseModalidad() {
        // Resets every amount, including tipoImpositivo and cuotaFija, to ZERO with scale 0.
        this.tipoImpositivo = BigDecimal.ZERO;
        this.escalaImporteDe = BigDecimal.ZERO;
        this.escalaImporteHasta = BigDecimal.ZERO;
        this.escalaImporte401 = BigDecimal.ZERO;
        this.escalaImporteResto = BigDecimal.ZERO;
        this.escalaImporteA = BigDecimal.ZERO;
        this.escalaImportePorCada = BigDecimal.ZERO;
        this.escalaImporte402 = BigDecimal.ZERO;
        this.escalaImporteTotal = BigDecimal.ZERO;
        this.cuotaFija = BigDecimal.ZERO;
    }

    /**
     * No conversion or rounding is done here. The argument must be a BigDecimal or null, otherwise
     * the cast throws ClassCastException. Its scale is kept as given, so 21.5 stays 21.5 rather
     * than 21.50.
     */
    public void setTotalTipoImpositivo(Number importe) {
        this.tipoImpositivo = (BigDecimal) importe;
    }

}
