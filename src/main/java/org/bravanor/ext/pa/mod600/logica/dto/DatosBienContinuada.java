/*
 * Holds the data of the asset being continued as a JGoodies bean. Each property setter stores the
 * new value and, only when it differs from the stored one, logs both values and fires a property
 * change named after the matching Campos entry, so that listeners stay in step. Campos pairs each
 * property name with an optional maximum length and an optional pattern. The four 60-character
 * description lines are stored separately and are merged into the full description only when
 * setDescripcionBienContinuada is called. Numeric amounts are stored as BigDecimal rounded to two
 * decimals.
 */
package org.bravanor.ext.pa.mod600.logica.dto;

import com.jgoodies.binding.beans.Model;

import java.math.BigDecimal;
import java.math.RoundingMode;

import org.apache.commons.lang.StringUtils;
import org.apache.log4j.Logger;

/**
 * DTO con los datos del bien que se continúa.
 */
public class DatosBienContinuada extends Model {
    private static final long serialVersionUID = -2052274275159978012L;

    /**
     * Each constant carries nombre, which is the bean property name and also the event name, plus
     * tamano, a length limit or null, and formato, a regular expression or null. The 240 of the
     * full description equals the four 60-character lines together.
     */
    public enum Campos {
        NUMERO_ORDEN_LIBRO_REGISTRO("numeroOrdenLibroRegistro", 10, "[0-9A-ZÑ\u0091 ,.-]+$"),
        FECHA_LIBRO_REGISTRO("fechaLibroRegistro", 10),
        DESCRIPCION_BIEN_CONTINUADA("descripcionBienContinuada", 240, "[0-9a-zñA-ZÑ &áÁéÉíÍóÓúÚäëïöü'º()!/+:,.-]+$"),
        DESCRIPCION_BIEN_CONTINUADA_LINEA_1("descripcionBienContinuadaLinea1", 60, "[0-9a-zñA-ZÑ &áÁéÉíÍóÓúÚäëïöü'º()!/+:,.-]+$"),
        DESCRIPCION_BIEN_CONTINUADA_LINEA_2("descripcionBienContinuadaLinea2", 60, "[0-9a-zñA-ZÑ &áÁéÉíÍóÓúÚäëïöü'º()!/+:,.-]+$"),
        DESCRIPCION_BIEN_CONTINUADA_LINEA_3("descripcionBienContinuadaLinea3", 60, "[0-9a-zñA-ZÑ &áÁéÉíÍóÓúÚäëïöü'º()!/+:,.-]+$"),
        DESCRIPCION_BIEN_CONTINUADA_LINEA_4("descripcionBienContinuadaLinea4", 60, "[0-9a-zñA-ZÑ &áÁéÉíÍóÓúÚäëïöü'º()!/+:,.-]+$"),
        TOTAL_TRANSMITENTES_BIEN("totalTransmitentesBien"),
        PRECIO_ADQUISICION("precioAdquisicion");

        public final String nombre;
        public final String formato;
        public final Integer tamano;

        /**
         * The constructors chain, so any size or format that is left out ends up null.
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
    }

    /**
     * Shared by all instances; the debug lines tell instances apart by hashCode.
     */
    private static Logger log = Logger.getLogger(DatosBienContinuada.class);

    private String numeroOrdenLibroRegistro;
    private String fechaLibroRegistro;
    private String descripcionBienContinuada;
    private String descripcionBienContinuadaLinea1;
    private String descripcionBienContinuadaLinea2;
    private String descripcionBienContinuadaLinea3;
    private String descripcionBienContinuadaLinea4;
    /**
     * tipoDeBien has no Campos entry, and its setter fires no event.
     */
    private String tipoDeBien;
    /**
     * Both amounts have scale 2 once a setter stores them, so equals gives the same answer as
     * compareTo when the setters compare old and new values.
     */
    private BigDecimal totalTransmitentesBien;
    private BigDecimal precioAdquisicion;

    public String getTipoDeBien() {
        return tipoDeBien;
    }

    public void setTipoDeBien(String tipoDeBien) {
        this.tipoDeBien = tipoDeBien;
    }

    public String getNumeroOrdenLibroRegistro() {
        return numeroOrdenLibroRegistro;
    }

    /**
     * StringUtils.equals treats two nulls as equal, so setting null over null, or the same text
     * again, neither logs nor fires. The field is assigned before the event fires, so a listener
     * that reads the getter sees the new value.
     */
    public void setNumeroOrdenLibroRegistro(String aNumeroOrdenLibroRegistro) {
        String anterior = this.numeroOrdenLibroRegistro;
        String nuevo = aNumeroOrdenLibroRegistro;

        if (!StringUtils.equals(anterior, nuevo)) {
            this.numeroOrdenLibroRegistro = aNumeroOrdenLibroRegistro;
            log.debug("[ref=" + hashCode() + ", campo = " + Campos.NUMERO_ORDEN_LIBRO_REGISTRO.nombre + ", anterior='" + anterior + "', nuevo='" + nuevo + "']");

            firePropertyChange(Campos.NUMERO_ORDEN_LIBRO_REGISTRO.nombre, anterior, nuevo);
        }
    }

    public String getFechaLibroRegistro() {
        return fechaLibroRegistro;
    }

    /**
     * This follows the same change-only pattern; the date is kept as text and is not parsed here.
     */
    public void setFechaLibroRegistro(String aFechaLibroRegistro) {
        String anterior = this.fechaLibroRegistro;
        String nuevo = aFechaLibroRegistro;

        if (!StringUtils.equals(anterior, nuevo)) {
            this.fechaLibroRegistro = aFechaLibroRegistro;
            log.debug("[ref=" + hashCode() + ", campo = " + Campos.FECHA_LIBRO_REGISTRO.nombre + ", anterior='" + anterior + "', nuevo='" + nuevo + "']");

            firePropertyChange(Campos.FECHA_LIBRO_REGISTRO.nombre, anterior, nuevo);
        }
    }

    public String getDescripcionBienContinuadaLinea1() {
        return descripcionBienContinuadaLinea1;
    }

    /**
     * Setting a line does not refresh descripcionBienContinuada; call setDescripcionBienContinuada
     * afterwards so the merged text reflects it.
     */
    public void setDescripcionBienContinuadaLinea1(String aDescripcionBienContinuadaLinea1) {
        String anterior = this.descripcionBienContinuadaLinea1;
        String nuevo = aDescripcionBienContinuadaLinea1;

        if (!StringUtils.equals(anterior, nuevo)) {
            this.descripcionBienContinuadaLinea1 = aDescripcionBienContinuadaLinea1;

            log.debug("[ref=" + hashCode() + ", campo = " + Campos.DESCRIPCION_BIEN_CONTINUADA_LINEA_1.nombre + ", anterior ='" + anterior + "', nuevo ='" + nuevo + "']");

            firePropertyChange(Campos.DESCRIPCION_BIEN_CONTINUADA_LINEA_1.nombre, anterior, nuevo);
        }
    }

    public String getDescripcionBienContinuadaLinea2() {
        return descripcionBienContinuadaLinea2;
    }

    public void setDescripcionBienContinuadaLinea2(String aDescripcionBienContinuadaLinea2) {
        String anterior = this.descripcionBienContinuadaLinea2;
        String nuevo = aDescripcionBienContinuadaLinea2;

        if (!StringUtils.equals(anterior, nuevo)) {
            this.descripcionBienContinuadaLinea2 = aDescripcionBienContinuadaLinea2;

            log.debug("[ref=" + hashCode() + ", campo = " + Campos.DESCRIPCION_BIEN_CONTINUADA_LINEA_2.nombre + ", anterior ='" + anterior + "', nuevo ='" + nuevo + "']");

            firePropertyChange(Campos.DESCRIPCION_BIEN_CONTINUADA_LINEA_2.nombre, anterior, nuevo);
        }
    }

    public String getDescripcionBienContinuadaLinea3() {
        return descripcionBienContinuadaLinea3;
    }

    public void setDescripcionBienContinuadaLinea3(String aDescripcionBienContinuadaLinea3) {
        String anterior = this.descripcionBienContinuadaLinea3;
        String nuevo = aDescripcionBienContinuadaLinea3;

        if (!StringUtils.equals(anterior, nuevo)) {
            this.descripcionBienContinuadaLinea3 = aDescripcionBienContinuadaLinea3;

            log.debug("[ref=" + hashCode() + ", campo = " + Campos.DESCRIPCION_BIEN_CONTINUADA_LINEA_3.nombre + ", anterior ='" + anterior + "', nuevo ='" + nuevo + "']");

            firePropertyChange(Campos.DESCRIPCION_BIEN_CONTINUADA_LINEA_3.nombre, anterior, nuevo);
        }
    }

    public String getDescripcionBienContinuadaLinea4() {
        return descripcionBienContinuadaLinea4;
    }

    public void setDescripcionBienContinuadaLinea4(String aDescripcionBienContinuadaLinea4) {
        String anterior = this.descripcionBienContinuadaLinea4;
        String nuevo = aDescripcionBienContinuadaLinea4;

        if (!StringUtils.equals(anterior, nuevo)) {
            this.descripcionBienContinuadaLinea4 = aDescripcionBienContinuadaLinea4;

            log.debug("[ref=" + hashCode() + ", campo = " + Campos.DESCRIPCION_BIEN_CONTINUADA_LINEA_4.nombre + ", anterior ='" + anterior + "', nuevo ='" + nuevo + "']");

            firePropertyChange(Campos.DESCRIPCION_BIEN_CONTINUADA_LINEA_4.nombre, anterior, nuevo);
        }
    }

    public String getDescripcionBienContinuada() {
        return descripcionBienContinuada;
    }

    public void setDescripcionBienContinuada() {
        descripcionBienContinuada = new StringBuilder(String.valueOf(StringUtils.rightPad(StringUtils.defaultString(getDescripcionBienContinuadaLinea1()), Campos.DESCRIPCION_BIEN_CONTINUADA_LINEA_1.tamano)))
                                            .append(StringUtils.rightPad(StringUtils.defaultString(getDescripcionBienContinuadaLinea2()), Campos.DESCRIPCION_BIEN_CONTINUADA_LINEA_2.tamano))
                                            .append(StringUtils.rightPad(StringUtils.defaultString(getDescripcionBienContinuadaLinea3()), Campos.DESCRIPCION_BIEN_CONTINUADA_LINEA_3.tamano))
                                            .append(StringUtils.rightPad(StringUtils.defaultString(getDescripcionBienContinuadaLinea4()), Campos.DESCRIPCION_BIEN_CONTINUADA_LINEA_4.tamano))
                                            .toString().trim();
    }

    public Number getTotalTransmitentesBien() {
        return totalTransmitentesBien;
    }

    public void setTotalTransmitentesBien(Number aTotalTransmitentesBien) {
        BigDecimal anterior = this.totalTransmitentesBien;
        // new BigDecimal(double) takes the exact binary value of the double, and the rounding
        // below works on that value. For example, 2 becomes 2.00, and 0.1 becomes
        // 0.1000000000000000055… and then rounds to 0.10.
        BigDecimal nuevo = aTotalTransmitentesBien == null ? null : new BigDecimal(aTotalTransmitentesBien.doubleValue());

        if (nuevo != null) {
            nuevo = nuevo.setScale(2, RoundingMode.HALF_UP);
        }

        // This fires when exactly one side is null or when both values differ. Example: stored
        // 5.00, and a new 5 rounds to 5.00, so nothing is stored, logged or fired.
        if ((anterior == null && nuevo != null) || (anterior != null && nuevo == null) || (anterior != null && nuevo != null && !anterior.equals(nuevo))) {
            this.totalTransmitentesBien = nuevo;

            // Concatenating the constant logs its enum name, not nombre.
            log.debug("[ref=" + hashCode() + "," + " campo = " + Campos.TOTAL_TRANSMITENTES_BIEN + "," + " anterior ='" + anterior + "', nuevo ='" + nuevo + "']");

            firePropertyChange(Campos.TOTAL_TRANSMITENTES_BIEN.nombre, anterior, nuevo);
        } else if ((anterior == null && nuevo != null && nuevo.compareTo(BigDecimal.ZERO) == 0)
                   || (anterior != null && nuevo != null && !anterior.equals(nuevo))) {
            //Se notifica el valor con -1 como anterior aunque no haya cambiado.
            firePropertyChange(Campos.TOTAL_TRANSMITENTES_BIEN.nombre, -1, nuevo);
        }
    }

    public Number getPrecioAdquisicion() {
        return precioAdquisicion;
    }

    public void setPrecioAdquisicion(Number aPrecioAdquisicion) {
        BigDecimal anterior = this.precioAdquisicion;
        // The value is converted and rounded as for the transmitters total. A Long above 2^53 can
        // lose precision through doubleValue before the rounding.
        BigDecimal nuevo = aPrecioAdquisicion == null ? null : new BigDecimal(aPrecioAdquisicion.doubleValue());

        if (nuevo != null) {
            nuevo = nuevo.setScale(2, RoundingMode.HALF_UP);
        }

        if ((anterior == null && nuevo != null) || (anterior != null && nuevo == null) || (anterior != null && nuevo != null && !anterior.equals(nuevo))) {
            this.precioAdquisicion = nuevo;

            log.debug("[ref=" + hashCode() + "," + " campo = " + Campos.PRECIO_ADQUISICION + "," + " anterior ='" + anterior + "', nuevo ='" + nuevo + "']");

            firePropertyChange(Campos.PRECIO_ADQUISICION.nombre, anterior, nuevo);
        } else if ((anterior == null && nuevo != null && nuevo.compareTo(BigDecimal.ZERO) == 0)
                   || (anterior != null && nuevo != null && !anterior.equals(nuevo))) {
            //Se notifica el valor con -1 como anterior aunque no haya cambiado.
            firePropertyChange(Campos.PRECIO_ADQUISICION.nombre, -1, nuevo);
        }
    }

    /**
     * Stores the rounded amount without comparing, logging or firing a change, so bound listeners
     * keep showing the old value. A null argument throws NullPointerException at setScale.
     */
    public void setValorPrecioAdquisicion(BigDecimal importe) {
        this.precioAdquisicion = importe.setScale(2, RoundingMode.HALF_UP);
    }
}
