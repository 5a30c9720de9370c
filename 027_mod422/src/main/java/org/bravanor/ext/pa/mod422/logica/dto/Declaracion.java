/*
 * Declaracion holds the data of model 422 on top of the shared declaration base: two input
 * amounts, their total, field 01 (the applicable compensation) and the amount to refund. Each
 * setter normalises its input to a two-decimal BigDecimal and compares it with the stored value.
 * On a change it stores the value, stamps fechaUltimaModificacion, logs it and fires a property
 * change named by Campos.nombre, so listeners key on those names. clonar and inicializa set fields
 * directly and fire no events.
 */
package org.bravanor.ext.pa.mod422.logica.dto;

import java.math.BigDecimal;
import java.math.RoundingMode;

import org.apache.commons.lang.StringUtils;
import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.bravanor.ext.pa.tributos.logica.dto.DeclaracionBaseTributos;

public class Declaracion extends DeclaracionBaseTributos {
    private static final long serialVersionUID = 1L;

    private static Logger log = LogManager.getLogger(Declaracion.class);

    /** Campo [01] */
    private String compensacionAplicable;

    /** Envios o exportaciones definitivas */
    private BigDecimal enviosExportaciones;

    /** Servicios accesorios prestados a destinatarios no establecidos */
    private BigDecimal serviciosAccesorios;

    /** Total */
    private BigDecimal total;

    /** Importe a reintegrar */
    private BigDecimal importeReintegrar;

    /**
     * Enumerado con los datos de la declaración
     * 
     */
    public enum Campos {
        /** envios o exportaciones */
        ENVIOS_EXPORTACIONES("enviosExportaciones"),
        /** servicios accesorios */
        SERVICIOS_ACCESORIOS("serviciosAccesorios"),
        /** envios o exportaciones, o servicios accesorios */
        ENVIOS_O_SERVICIOS("enviosExportacionesOServicios"),
        /** total */
        TOTAL("total"),
        /** campo 01 */
        COMPENSACION_APLICABLE_01("compensacionAplicable", 5),
        /** importe a reintegrar */
        IMPORTE_A_REINTEGRAR("importeReintegrar");

        /**
         * Property name passed to firePropertyChange by each setter, so it must match what
         * listeners register for.
         */
        public final String nombre;

        /**
         * Every constant uses the one- or two-argument constructor, so this is null for each of
         * them.
         */
        public final String formato;

        /**
         * Only COMPENSACION_APLICABLE_01 sets a size (5); it is null for the rest.
         */
        public final Integer tamano;

        Campos(String valor) {
            this(valor, null);
        }

        Campos(String valor, Integer tamanoRequerido) {
            this(valor, tamanoRequerido, null);
        }

        Campos(String valor, Integer tamanoRequerido, String formatoRequerido) {
            nombre = valor;
            tamano = tamanoRequerido;
            formato = formatoRequerido;
        }
    }

    /**
     * @return the enviosExportaciones
     */
    public Number getEnviosExportaciones() {
        return enviosExportaciones;
    }

    /**
     * @param enviosExportaciones the enviosExportaciones to set
     */
    public void setEnviosExportaciones(Number enviosExportaciones) {
        BigDecimal valorAnterior = this.enviosExportaciones;
        // The Number goes through doubleValue, so new BigDecimal gets the exact binary expansion
        // (0.1 becomes 0.1000000000000000055…), and setScale(2, HALF_UP) brings it back to 0.10.
        // Values beyond double precision lose digits here.
        BigDecimal valorNuevo = enviosExportaciones == null ? null : new BigDecimal(enviosExportaciones.doubleValue());
        if (valorNuevo != null) {
            valorNuevo = valorNuevo.setScale(2, RoundingMode.HALF_UP);
        }
        // A change means exactly one side is null, or both are set but differ. Values coming
        // through this setter all have scale 2, so equals agrees with numeric equality here.
        if ((valorAnterior == null && valorNuevo != null) || (valorAnterior != null && valorNuevo == null)
                || (valorAnterior != null && valorNuevo != null && !valorAnterior.equals(valorNuevo))) {
            // Zero is stored as null, so a zero amount looks the same as an empty one. For
            // example, setting 0 when 5.00 is stored keeps null and fires (5.00, null).
            valorNuevo = valorNuevo != null && valorNuevo.doubleValue() == Double.valueOf(0.0d).doubleValue() ? null : valorNuevo;
            this.enviosExportaciones = valorNuevo;
            // Timestamp in milliseconds on the inherited field; it is set only when the value
            // actually changes.
            fechaUltimaModificacion = System.currentTimeMillis();
            log.debug("[ref=" + hashCode() + ", campo = " + Campos.ENVIOS_EXPORTACIONES + ", anterior='" + valorAnterior + "', nuevo='"
                    + valorNuevo + "']");
            firePropertyChange(Campos.ENVIOS_EXPORTACIONES.nombre, valorAnterior, valorNuevo);
        } else if ((valorAnterior != null && valorNuevo != null && valorAnterior.equals(valorNuevo)) ||
                (valorAnterior == null && valorNuevo != null && valorNuevo.compareTo(BigDecimal.ZERO) == 0)) {
            // Reached only when the same non-null value is set again. The event is sent with ZERO
            // as the old value rather than the equal stored value. Setting 5 twice gives (5.00,
            // 5.00) on the first call's stored value and then fires (0, 5.00).
            firePropertyChange(Campos.ENVIOS_EXPORTACIONES.nombre, BigDecimal.ZERO, valorNuevo);
        }
    }

    /**
     * @return the serviciosAccesorios
     */
    public Number getServiciosAccesorios() {
        return serviciosAccesorios;
    }

    /**
     * @param serviciosAccesorios the serviciosAccesorios to set
     */
    public void setServiciosAccesorios(Number serviciosAccesorios) {
        BigDecimal valorAnterior = this.serviciosAccesorios;
        // Same conversion as setEnviosExportaciones: double, then two decimals rounded half up.
        BigDecimal valorNuevo = serviciosAccesorios == null ? null : new BigDecimal(serviciosAccesorios.doubleValue());
        if (valorNuevo != null) {
            valorNuevo = valorNuevo.setScale(2, RoundingMode.HALF_UP);
        }
        if ((valorAnterior == null && valorNuevo != null) || (valorAnterior != null && valorNuevo == null)
                || (valorAnterior != null && valorNuevo != null && !valorAnterior.equals(valorNuevo))) {
            // As in setEnviosExportaciones, a zero amount is stored as null.
            valorNuevo = valorNuevo != null && valorNuevo.doubleValue() == Double.valueOf(0.0d).doubleValue() ? null : valorNuevo;
            this.serviciosAccesorios = valorNuevo;
            fechaUltimaModificacion = System.currentTimeMillis();
            log.debug("[ref=" + hashCode() + ", campo = " + Campos.SERVICIOS_ACCESORIOS + ", anterior='" + valorAnterior + "', nuevo='"
                    + valorNuevo + "']");
            firePropertyChange(Campos.SERVICIOS_ACCESORIOS.nombre, valorAnterior, valorNuevo);
        } else if ((valorAnterior != null && valorNuevo != null && valorAnterior.equals(valorNuevo)) ||
                (valorAnterior == null && valorNuevo != null && valorNuevo.compareTo(BigDecimal.ZERO) == 0)) {
            // Same repeated-value event as setEnviosExportaciones, with ZERO as the old value.
            firePropertyChange(Campos.SERVICIOS_ACCESORIOS.nombre, BigDecimal.ZERO, valorNuevo);
        }
    }

    /**
     * @return the total
     */
    public Number getTotal() {
        return total;
    }

    /**
     * @param total the total to set
     */
    public void setTotal(Number total) {
        BigDecimal valorAnterior = this.total;
        BigDecimal valorNuevo = total == null ? null : new BigDecimal(total.doubleValue());
        if (valorNuevo != null) {
            valorNuevo = valorNuevo.setScale(2, RoundingMode.HALF_UP);
        }
        if ((valorAnterior == null && valorNuevo != null) || (valorAnterior != null && valorNuevo == null)
                || (valorAnterior != null && valorNuevo != null && !valorAnterior.equals(valorNuevo))) {
            // Unlike the two input amounts, zero is kept as 0.00 rather than null, and setting an
            // unchanged value fires nothing.
            this.total = valorNuevo;
            fechaUltimaModificacion = System.currentTimeMillis();
            log.debug("[ref=" + hashCode() + ", campo = " + Campos.TOTAL + ", anterior='" + valorAnterior + "', nuevo='" + valorNuevo + "']");
            firePropertyChange(Campos.TOTAL.nombre, valorAnterior, valorNuevo);
        }
    }

    /**
     * @return the compensacionAplicable
     */
    public String getCompensacionAplicable() {
        return compensacionAplicable;
    }

    /**
     * @param compensacionAplicable the compensacionAplicable to set
     */
    public void setCompensacionAplicable(String compensacionAplicable) {
        String valorAnterior = this.compensacionAplicable;
        String valorNuevo = compensacionAplicable;
        // StringUtils.equals handles null, but null and "" count as different. Moving from the ""
        // left by inicializa to null is therefore a change and fires an event.
        if (!StringUtils.equals(valorAnterior, valorNuevo)) {
            this.compensacionAplicable = compensacionAplicable;
            fechaUltimaModificacion = System.currentTimeMillis();
            log.debug("[ref=" + hashCode() + ", campo = " + Campos.COMPENSACION_APLICABLE_01 + ", anterior='" + valorAnterior
                    + "', nuevo='" + valorNuevo + "']");
            firePropertyChange(Campos.COMPENSACION_APLICABLE_01.nombre, valorAnterior, valorNuevo);
        }
    }

    /**
     * @return the importeReintegrar
     */
    public Number getImporteReintegrar() {
        return importeReintegrar;
    }

    /**
     * @param importeReintegrar the importeReintegrar to set
     */
    public void setImporteReintegrar(Number importeReintegrar) {
        BigDecimal valorAnterior = this.importeReintegrar;
        BigDecimal valorNuevo = importeReintegrar == null ? null : new BigDecimal(importeReintegrar.doubleValue());
        if (valorNuevo != null) {
            valorNuevo = valorNuevo.setScale(2, RoundingMode.HALF_UP);
        }
        if ((valorAnterior == null && valorNuevo != null) || (valorAnterior != null && valorNuevo == null)
                || (valorAnterior != null && valorNuevo != null && !valorAnterior.equals(valorNuevo))) {
            // Follows setTotal's rules: zero is kept and no event fires for an unchanged value.
            this.importeReintegrar = valorNuevo;
            fechaUltimaModificacion = System.currentTimeMillis();
            log.debug("[ref=" + hashCode() + ", campo = " + Campos.IMPORTE_A_REINTEGRAR + ", anterior='" + valorAnterior + "', nuevo='"
                    + valorNuevo + "']");
            firePropertyChange(Campos.IMPORTE_A_REINTEGRAR.nombre, valorAnterior, valorNuevo);
        }
    }

    /**
     * Indica si existe algún dato introducido en algún campo de la cuantificación del reintegro
     * @return true si existen, false en caso contrario
     */
    public boolean existenDatosCuantificacionReintegro() {
        // Total and importeReintegrar are not checked. The two input setters turn zero into null,
        // so an amount set to 0 does not count as entered data.
        return (getEnviosExportaciones() != null || getServiciosAccesorios() != null || StringUtils.isNotEmpty(getCompensacionAplicable()));
    }

    @Override
    public Declaracion clonar() {
        // The base class data is copied first with super.copia, then copia adds the model's own
        // fields.
        Declaracion declaracionNueva = new Declaracion();
        super.copia(declaracionNueva);
        copia(declaracionNueva);
        return declaracionNueva;
    }

    /**
     * Copia los datos propios del modelo en la declaración indicada
     */
    @SuppressWarnings("boxing")
    public void copia(Declaracion declaracion) {
        // A null target is ignored without error.
        if (declaracion != null) {
            // Fields are assigned directly, bypassing the setters, so the copy gets no timestamp
            // change and no events. The casts hold because the fields are declared BigDecimal.
            // BigDecimal is immutable, so sharing the instances is harmless.
            declaracion.enviosExportaciones = (BigDecimal) getEnviosExportaciones();
            declaracion.serviciosAccesorios = (BigDecimal) getServiciosAccesorios();
            declaracion.total = (BigDecimal) getTotal();
            declaracion.compensacionAplicable = getCompensacionAplicable();
            declaracion.importeReintegrar = (BigDecimal) getImporteReintegrar();
            // tipoResultado belongs to the base class but is copied here as well, next to the
            // model fields.
            declaracion.tipoResultado = getTipoResultado();
        }
    }

    @Override
    public void inicializa() {
        // The base fields are reset first, then this model's fields are cleared directly, without
        // events or a timestamp.
        super.inicializa();
        this.enviosExportaciones = null;
        this.serviciosAccesorios = null;
        this.total = null;
        // Field 01 starts as "" rather than null, which the setter treats as a distinct value.
        this.compensacionAplicable = "";
        this.importeReintegrar = null;
        // Result type is reset to "D" on every initialisation.
        this.tipoResultado = "D";
    }

    @Override
    public String toString() {
        // Null amounts are printed as 0.0 through doubleValue, so the output cannot tell an empty
        // amount from zero. The inherited importeDevolucion is included next to this model's
        // amounts.
        return "Declaracion [fechaUltimaModificacion=" + fechaUltimaModificacion + ", identificador=" + identificador + ", modelo="
                + modelo + ", ejercicio=" + ejercicio + ", sustitutiva=" + sustitutiva + ", justificanteSustitutiva="
                + justificanteComplementariaSustitutiva + ", justificante=" + justificante + ", codAdministracion=" + codAdministracion
                + ", descAdministracion=" + descAdministracion + ", nif=" + getNif() + ", nombre=" + getNombre() + ", codSigla="
                + getCodSigla() + ", descSigla=" + getDescSigla() + ", nombreVia=" + getNombreVia() + ", numero=" + getNumero()
                + ", escalera=" + getEscalera() + ", piso=" + getPiso() + ", puerta=" + getPuerta() + ", telefono=" + getTelefono()
                + ", codProvincia=" + getCodProvincia() + ", descProvincia=" + getDescProvincia() + ", codMunicipio=" + getCodMunicipio()
                + ", descMunicipio=" + getDescMunicipio() + ", codPostal=" + getCodPostal() + ", fax=" + getFax()
                + ", envios o exportaciones definitivas =" + (enviosExportaciones == null ? new BigDecimal(0) : enviosExportaciones).doubleValue()
                + ", servicios accesorios prestados a destinatarios no establecidos="
                + (serviciosAccesorios == null ? new BigDecimal(0) : serviciosAccesorios).doubleValue() + ", total(1+2)="
                + (total == null ? new BigDecimal(0) : total).doubleValue() + ", compensacion aplicable=" + compensacionAplicable
                + ", importe a reintegrar="
                + (importeReintegrar == null ? new BigDecimal(0) : importeReintegrar).doubleValue() + ", importe devolucion="
                + (importeDevolucion == null ? new BigDecimal(0) : importeDevolucion).doubleValue() + "]";
    }
}
