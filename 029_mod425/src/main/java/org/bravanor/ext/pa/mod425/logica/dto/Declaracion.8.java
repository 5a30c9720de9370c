package org.bravanor.ext.pa.mod425.logica.dto;

import java.math.BigDecimal;
import java.math.RoundingMode;

import org.apache.commons.lang.StringUtils;
import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.bravanor.ext.pa.tributos.logica.dto.DeclaracionBaseTributos;

/**
 * Declaration data object whose setters normalise amounts to two decimals, skip work when nothing
 * changed, and report each change through firePropertyChange under the field's Campos nombre.
 */
public class Declaracion extends DeclaracionBaseTributos {

    private static Logger log = LogManager.getLogger(Declaracion.class);

    private String tipoGravamenRECC17;
    private String tipoGravamenRECC18;
    private String tipoGravamenRECC19;
    private String tipoGravamenRECC20;
    private String tipoGravamenRECC21;
    private String tipoGravamenRECC22;

    /**
     * Epoch milliseconds of the last amount change; only the Number setters update it, and the
     * String setters never touch it.
     */
    private long fechaUltimaModificacion;
    /**
     * Every amount field below holds either null or a BigDecimal of scale 2, because the setters
     * in this class are the only writers and they always call setScale(2) before storing.
     */
    private BigDecimal baseImponibleREAV23;
    private BigDecimal cuotaDevengadaREAV23;
    private String tipoGravamenREAV23;
    private BigDecimal modificacionBasesRepercutidasRegimenGeneral;
    private BigDecimal modificacionCuotasRepercutidasRegimenGeneral;
    private BigDecimal modificacionBasesAcreedoresIncobrables;
    private BigDecimal modificacionCuotasAcreedoresIncobrables;
    private BigDecimal totalBasesIGIC;
    private BigDecimal baseOperacionesInversionSujetoPasivo;

    public String getTipoGravamenRECC17() {
        return tipoGravamenRECC17;
    }

    public void setTipoGravamenRECC17(String tipoGravamenRECC17) {
        String anterior = this.tipoGravamenRECC17;
        String nuevo = tipoGravamenRECC17;

        // StringUtils.equals is null-safe and treats null and "" as different, so switching
        // between them stores the value and fires an event. An identical value neither logs nor
        // fires.
        if (!StringUtils.equals(anterior, nuevo)) {
            this.tipoGravamenRECC17 = tipoGravamenRECC17;

            // The instance hashCode goes into the log so that changes can be traced per
            // declaration object.
            log.debug("[ref=" + this.hashCode() + ", campo = "
                    + Campos.REG_CRITERIO_CAJA_TIPO_GRAVAMEN_17.nombre 
                    + ", anterior='" + anterior + "', nuevo='" + nuevo + "']");
            firePropertyChange(Campos.REG_CRITERIO_CAJA_TIPO_GRAVAMEN_17.nombre, anterior, nuevo);
        }
    }

    public String getTipoGravamenRECC18() {
        return tipoGravamenRECC18;
    }

    public void setTipoGravamenRECC18(String tipoGravamenRECC18) {
        String anterior = this.tipoGravamenRECC18;
        String nuevo = tipoGravamenRECC18;

        if (!StringUtils.equals(anterior, nuevo)) {
            this.tipoGravamenRECC18 = tipoGravamenRECC18;

            log.debug("[ref=" + this.hashCode() + ", campo = "
                    + Campos.REG_CRITERIO_CAJA_TIPO_GRAVAMEN_18.nombre 
                    + ", anterior='" + anterior + "', nuevo='" + nuevo + "']");
            firePropertyChange(Campos.REG_CRITERIO_CAJA_TIPO_GRAVAMEN_18.nombre, anterior, nuevo);
        }
    }

    public String getTipoGravamenRECC19() {
        return tipoGravamenRECC19;
    }

    public void setTipoGravamenRECC19(String tipoGravamenRECC19) {
        String anterior = this.tipoGravamenRECC19;
        String nuevo = tipoGravamenRECC19;

        if (!StringUtils.equals(anterior, nuevo)) {
            this.tipoGravamenRECC19 = tipoGravamenRECC19;

            log.debug("[ref=" + this.hashCode() + ", campo = "
                    + Campos.REG_CRITERIO_CAJA_TIPO_GRAVAMEN_19.nombre 
                    + ", anterior='" + anterior + "', nuevo='" + nuevo + "']");
            firePropertyChange(Campos.REG_CRITERIO_CAJA_TIPO_GRAVAMEN_19.nombre, anterior, nuevo);
        }
    }

    public String getTipoGravamenRECC20() {
        return tipoGravamenRECC20;
    }

    public void setTipoGravamenRECC20(String tipoGravamenRECC20) {
        String anterior = this.tipoGravamenRECC20;
        String nuevo = tipoGravamenRECC20;

        if (!StringUtils.equals(anterior, nuevo)) {
            this.tipoGravamenRECC20 = tipoGravamenRECC20;

            log.debug("[ref=" + this.hashCode() + ", campo = "
                    + Campos.REG_CRITERIO_CAJA_TIPO_GRAVAMEN_20.nombre 
                    + ", anterior='" + anterior + "', nuevo='" + nuevo + "']");
            firePropertyChange(Campos.REG_CRITERIO_CAJA_TIPO_GRAVAMEN_20.nombre, anterior, nuevo);
        }
    }

    public String getTipoGravamenRECC21() {
        return tipoGravamenRECC21;
    }

    public void setTipoGravamenRECC21(String tipoGravamenRECC21) {
        String anterior = this.tipoGravamenRECC21;
        String nuevo = tipoGravamenRECC21;

        if (!StringUtils.equals(anterior, nuevo)) {
            this.tipoGravamenRECC21 = tipoGravamenRECC21;

            log.debug("[ref=" + this.hashCode() + ", campo = " 
                    + Campos.REG_CRITERIO_CAJA_TIPO_GRAVAMEN_21.nombre 
                    + ", anterior='" + anterior + "', nuevo='" + nuevo + "']");
            firePropertyChange(Campos.REG_CRITERIO_CAJA_TIPO_GRAVAMEN_21.nombre, anterior, nuevo);
        }
    }

    public String getTipoGravamenRECC22() {
        return tipoGravamenRECC22;
    }

    public void setTipoGravamenRECC22(String tipoGravamenRECC22) {
        String anterior = this.tipoGravamenRECC22;
        String nuevo = tipoGravamenRECC22;

        if (!StringUtils.equals(anterior, nuevo)) {
            this.tipoGravamenRECC22 = tipoGravamenRECC22;

            log.debug("[ref=" + this.hashCode() + ", campo = "
                    + Campos.REG_CRITERIO_CAJA_TIPO_GRAVAMEN_22.nombre
                    + ", anterior='" + anterior + "', nuevo='" + nuevo + "']");
            firePropertyChange(Campos.REG_CRITERIO_CAJA_TIPO_GRAVAMEN_22.nombre, anterior, nuevo);
        }
    }

    private String tipoGravamenRECC22Bis;

    public String getTipoGravamenRECC22Bis() {
        return tipoGravamenRECC22Bis;
    }

    public void setTipoGravamenRECC22Bis(String tipoGravamenRECC22Bis) {
        String anterior = this.tipoGravamenRECC22Bis;
        String nuevo = tipoGravamenRECC22Bis;

        if (!StringUtils.equals(anterior, nuevo)) {
            this.tipoGravamenRECC22Bis = tipoGravamenRECC22Bis;

            log.debug("[ref=" + this.hashCode() + ", campo = "
                    + Campos.REG_CRITERIO_CAJA_TIPO_GRAVAMEN_22_BIS.nombre 
                    + ", anterior='" + anterior + "', nuevo='" + nuevo + "']");
            firePropertyChange(Campos.REG_CRITERIO_CAJA_TIPO_GRAVAMEN_22_BIS.nombre, anterior, nuevo);
        }
    }

    /**
     * Returns the stored BigDecimal with scale 2, or null when unset or when the last value set
     * was zero.
     */
    public Number getBaseImponibleREAV23() {
        return baseImponibleREAV23;
    }

    /**
     * Setting an equal non-null value stores nothing but still fires the event, with
     * BigDecimal.ZERO as the old value instead of the stored one.
     */
    public void setBaseImponibleREAV23(Number baseImponibleREAV23) {
        BigDecimal anterior = this.baseImponibleREAV23;
        // The value goes through double, so it carries binary error: 10.005 becomes 10.00499999…
        // and rounds to 10.00, not 10.01. BigDecimal inputs with more digits than a double holds
        // also lose precision here.
        BigDecimal nuevo = baseImponibleREAV23 == null ? null
                : new BigDecimal(baseImponibleREAV23.doubleValue());

        if (nuevo != null) {
            // Both sides have scale 2 after this, so the equals() calls below compare values;
            // without it 5 and 5.00 would count as different and trigger an update.
            nuevo = nuevo.setScale(2, RoundingMode.HALF_UP);
        }

        // Null and non-null count as a change in either direction, and two non-null values change
        // only when they differ after rounding.
        if ((anterior == null && nuevo != null) || (anterior != null && nuevo == null)
                || (anterior != null && nuevo != null && !anterior.equals(nuevo))) {

            // un importe cero se guarda como null
            if (nuevo != null && nuevo.doubleValue() == Double.valueOf(0).doubleValue()) {
                // Inputs below 0.005 in absolute value round to 0.00 and end up here, so 0.004 is
                // stored as null.
                nuevo = null;
            }

            this.baseImponibleREAV23 = nuevo;
            // The timestamp moves only on a real change, never when the same value is set again.
            this.fechaUltimaModificacion = System.currentTimeMillis();

            log.debug("[ref=" + this.hashCode() + ", campo = "
                    + Campos.REG_AGENCIAS_VIAJE_BASE_IMPONIBLE_23 
                    + ", anterior='" + anterior + "', nuevo='" + nuevo + "']");
            // The reported new value can be null even though the caller passed a number, when that
            // number was zero.
            firePropertyChange(Campos.REG_AGENCIAS_VIAJE_BASE_IMPONIBLE_23.nombre, anterior, nuevo);
        } else if ((anterior != null && nuevo != null && anterior.equals(nuevo))
                || (anterior == null && nuevo != null && nuevo.compareTo(BigDecimal.ZERO) == 0)) {

            // el valor no ha cambiado, pero se lanza el evento igualmente
            firePropertyChange(Campos.REG_AGENCIAS_VIAJE_BASE_IMPONIBLE_23.nombre, BigDecimal.ZERO, nuevo);

        }

    }

    public Number getCuotaDevengadaREAV23() {
        return cuotaDevengadaREAV23;
    }

    /**
     * Unlike the base amount, a zero quota is kept as 0.00, and re-setting an equal value fires
     * the event with null as the old value.
     */
    public void setCuotaDevengadaREAV23(Number cuotaDevengadaREAV23) {
        BigDecimal anterior = this.cuotaDevengadaREAV23;
        BigDecimal nuevo = cuotaDevengadaREAV23 == null ? null
                : new BigDecimal(cuotaDevengadaREAV23.doubleValue());

        if (nuevo != null) {
            nuevo = nuevo.setScale(2, RoundingMode.HALF_UP);
        }

        if ((anterior == null && nuevo != null) || (anterior != null && nuevo == null)
                || (anterior != null && nuevo != null && !anterior.equals(nuevo))) {

            this.cuotaDevengadaREAV23 = nuevo;
            this.fechaUltimaModificacion = System.currentTimeMillis();

            log.debug("[ref=" + this.hashCode() + ", campo = "
                    + Campos.REG_AGENCIAS_VIAJE_CUOTA_DEVENGADA_23 
                    + ", anterior='" + anterior + "', nuevo='" + nuevo + "']");
            firePropertyChange(Campos.REG_AGENCIAS_VIAJE_CUOTA_DEVENGADA_23.nombre, anterior, nuevo);
        } else if (anterior != null && nuevo != null && anterior.equals(nuevo)) {
            // el valor no ha cambiado, pero se lanza el evento igualmente
            firePropertyChange(Campos.REG_AGENCIAS_VIAJE_CUOTA_DEVENGADA_23.nombre, null, nuevo);
        }

    }

    public String getTipoGravamenREAV23() {
        return tipoGravamenREAV23;
    }

    public void setTipoGravamenREAV23(String tipoGravamenREAV23) {
        String anterior = this.tipoGravamenREAV23;
        String nuevo = tipoGravamenREAV23;

        if (!StringUtils.equals(anterior, nuevo)) {
            this.tipoGravamenREAV23 = tipoGravamenREAV23;

            log.debug("[ref=" + this.hashCode() + ", campo = "
                    + Campos.REG_AGENCIAS_VIAJE_TIPO_GRAVAMEN_23.nombre
                    + ", anterior='" + anterior + "', nuevo='" + nuevo + "']");
            firePropertyChange(Campos.REG_AGENCIAS_VIAJE_TIPO_GRAVAMEN_23.nombre, anterior, nuevo);
        }
    }

    public Number getModificacionBasesRepercutidasRegimenGeneral() {
        return modificacionBasesRepercutidasRegimenGeneral;
    }

    public void setModificacionBasesRepercutidasRegimenGeneral(Number modificacionBasesRepercutidasRegimenGeneral) {
        BigDecimal anterior = this.modificacionBasesRepercutidasRegimenGeneral;
        BigDecimal nuevo = modificacionBasesRepercutidasRegimenGeneral == null ? null
                : new BigDecimal(modificacionBasesRepercutidasRegimenGeneral.doubleValue());

        if (nuevo != null) {
            nuevo = nuevo.setScale(2, RoundingMode.HALF_UP);
        }

        if ((anterior == null && nuevo != null) || (anterior != null && nuevo == null)
                || (anterior != null && nuevo != null && !anterior.equals(nuevo))) {

            // un importe cero se guarda como null
            if (nuevo != null && nuevo.doubleValue() == Double.valueOf(0).doubleValue()) {
                nuevo = null;
            }

            this.modificacionBasesRepercutidasRegimenGeneral = nuevo;
            this.fechaUltimaModificacion = System.currentTimeMillis();

            log.debug("[ref=" + this.hashCode() + ", campo = "
                    + Campos.MODIFICACION_BASES_REPERCUTIDAS_REGIMEN_GENERAL.nombre
                    + ", anterior='" + anterior + "', nuevo='" + nuevo + "']");
            firePropertyChange(Campos.MODIFICACION_BASES_REPERCUTIDAS_REGIMEN_GENERAL.nombre, anterior, nuevo);
        } else if ((anterior != null && nuevo != null && anterior.equals(nuevo))
                || (anterior == null && nuevo != null && nuevo.compareTo(BigDecimal.ZERO) == 0)) {

            // el valor no ha cambiado, pero se lanza el evento igualmente
            firePropertyChange(Campos.MODIFICACION_BASES_REPERCUTIDAS_REGIMEN_GENERAL.nombre,
                    BigDecimal.ZERO, nuevo);

        }
    }

    public Number getModificacionCuotasRepercutidasRegimenGeneral() {
        return modificacionCuotasRepercutidasRegimenGeneral;
    }

    /**
     * A zero quota is stored as null only while the matching base field is null. Because a zero
     * base is itself stored as null, setting the base before the quota matters.
     */
    public void setModificacionCuotasRepercutidasRegimenGeneral(Number modificacionCuotasRepercutidasRegimenGeneral) {
        BigDecimal anterior = this.modificacionCuotasRepercutidasRegimenGeneral;
        BigDecimal nuevo = modificacionCuotasRepercutidasRegimenGeneral == null ? null
                : new BigDecimal(modificacionCuotasRepercutidasRegimenGeneral.doubleValue());

        if (nuevo != null) {
            nuevo = nuevo.setScale(2, RoundingMode.HALF_UP);
        }

        if ((anterior == null && nuevo != null) || (anterior != null && nuevo == null)
                || (anterior != null && nuevo != null && !anterior.equals(nuevo))) {

            // un importe cero se guarda como null si no hay base
            if (modificacionBasesRepercutidasRegimenGeneral == null 
                    && nuevo != null
                    && nuevo.doubleValue() == Double.valueOf(0).doubleValue()) {
                // Here the decision reads the base field as it is now. With the base at null, a
                // quota of 0 is stored as null. With the base at 100.00, the same quota is stored
                // as 0.00.
                nuevo = null;
            }

            this.modificacionCuotasRepercutidasRegimenGeneral = nuevo;
            this.fechaUltimaModificacion = System.currentTimeMillis();

            log.debug("[ref=" + this.hashCode() + ", campo = "
                    + Campos.MODIFICACION_CUOTAS_REPERCUTIDAS_REGIMEN_GENERAL.nombre
                    + ", anterior='" + anterior + "', nuevo='" + nuevo + "']");
            firePropertyChange(Campos.MODIFICACION_CUOTAS_REPERCUTIDAS_REGIMEN_GENERAL.nombre, anterior, nuevo);
        } else if ((anterior != null && nuevo != null && anterior.equals(nuevo))
                || (anterior == null && nuevo != null && nuevo.compareTo(BigDecimal.ZERO) == 0)) {

            // el valor no ha cambiado, pero se lanza el evento igualmente
            firePropertyChange(Campos.MODIFICACION_CUOTAS_REPERCUTIDAS_REGIMEN_GENERAL.nombre,
                    BigDecimal.ZERO, nuevo);

        }
    }

    public Number getModificacionBasesAcreedoresIncobrables() {
        return modificacionBasesAcreedoresIncobrables;
    }

    public void setModificacionBasesAcreedoresIncobrables(Number modificacionBasesAcreedoresIncobrables) {
        BigDecimal anterior = this.modificacionBasesAcreedoresIncobrables;
        BigDecimal nuevo = modificacionBasesAcreedoresIncobrables == null ? null
                : new BigDecimal(modificacionBasesAcreedoresIncobrables.doubleValue());

        if (nuevo != null) {
            nuevo = nuevo.setScale(2, RoundingMode.HALF_UP);
        }

        if ((anterior == null && nuevo != null) || (anterior != null && nuevo == null)
                || (anterior != null && nuevo != null && !anterior.equals(nuevo))) {

            // un importe cero se guarda como null
            if (nuevo != null && nuevo.doubleValue() == Double.valueOf(0).doubleValue()) {
                nuevo = null;
            }

            this.modificacionBasesAcreedoresIncobrables = nuevo;
            this.fechaUltimaModificacion = System.currentTimeMillis();

            log.debug("[ref=" + this.hashCode() + ", campo = "
                    + Campos.MODIFICACION_BASES_ACREEDORES_INCOBRABLES.nombre
                    + ", anterior='" + anterior + "', nuevo='" + nuevo + "']");
            firePropertyChange(Campos.MODIFICACION_BASES_ACREEDORES_INCOBRABLES.nombre, anterior, nuevo);
        } else if ((anterior != null && nuevo != null && anterior.equals(nuevo))
                || (anterior == null && nuevo != null && nuevo.compareTo(BigDecimal.ZERO) == 0)) {

            // el valor no ha cambiado, pero se lanza el evento igualmente
            firePropertyChange(Campos.MODIFICACION_BASES_ACREEDORES_INCOBRABLES.nombre,
                    BigDecimal.ZERO, nuevo);

        }
    }

    public Number getModificacionCuotasAcreedoresIncobrables() {
        return modificacionCuotasAcreedoresIncobrables;
    }

    /**
     * Same rules as the general-regime quota setter, but tied to
     * modificacionBasesAcreedoresIncobrables.
     */
    public void setModificacionCuotasAcreedoresIncobrables(Number modificacionCuotasAcreedoresIncobrables) {
        BigDecimal anterior = this.modificacionCuotasAcreedoresIncobrables;
        BigDecimal nuevo = modificacionCuotasAcreedoresIncobrables == null ? null
                : new BigDecimal(modificacionCuotasAcreedoresIncobrables.doubleValue());

        if (nuevo != null) {
            nuevo = nuevo.setScale(2, RoundingMode.HALF_UP);
        }

        if ((anterior == null && nuevo != null) || (anterior != null && nuevo == null)
                || (anterior != null && nuevo != null && !anterior.equals(nuevo))) {

            // un importe cero se guarda como null si no hay base
            if (modificacionBasesAcreedoresIncobrables == null 
                    && nuevo != null
                    && nuevo.doubleValue() == Double.valueOf(0).doubleValue()) {
                nuevo = null;
            }

            this.modificacionCuotasAcreedoresIncobrables = nuevo;
            this.fechaUltimaModificacion = System.currentTimeMillis();

            log.debug("[ref=" + this.hashCode() + ", campo = "
                    + Campos.MODIFICACION_CUOTAS_ACREEDORES_INCOBRABLES.nombre
                    + ", anterior='" + anterior + "', nuevo='" + nuevo + "']");
            firePropertyChange(Campos.MODIFICACION_CUOTAS_ACREEDORES_INCOBRABLES.nombre, anterior, nuevo);
        } else if ((anterior != null && nuevo != null && anterior.equals(nuevo))
                || (anterior == null && nuevo != null && nuevo.compareTo(BigDecimal.ZERO) == 0)) {

            // el valor no ha cambiado, pero se lanza el evento igualmente
            firePropertyChange(Campos.MODIFICACION_CUOTAS_ACREEDORES_INCOBRABLES.nombre,
                    BigDecimal.ZERO, nuevo);

        }
    }

    public Number getTotalBasesIGIC() {
        return totalBasesIGIC;
    }

    /**
     * This amount keeps zero as 0.00 and fires nothing when the rounded value is unchanged.
     */
    public void setTotalBasesIGIC(Number totalBasesIGIC) {
        BigDecimal anterior = this.totalBasesIGIC;
        BigDecimal nuevo = totalBasesIGIC == null ? null
                : new BigDecimal(totalBasesIGIC.doubleValue());

        if (nuevo != null) {
            nuevo = nuevo.setScale(2, RoundingMode.HALF_UP);
        }

        if ((anterior == null && nuevo != null) || (anterior != null && nuevo == null)
                || (anterior != null && nuevo != null && !anterior.equals(nuevo))) {
            this.totalBasesIGIC = nuevo;
            this.fechaUltimaModificacion = System.currentTimeMillis();

            log.debug("[ref=" + this.hashCode() + ", campo = "
                    + Campos.TOTAL_BASES_IGIC.nombre 
                    + ", anterior='" + anterior + "', nuevo='" + nuevo + "']");
            firePropertyChange(Campos.TOTAL_BASES_IGIC.nombre, anterior, nuevo);
        }

    }

    public Number getBaseOperacionesInversionSujetoPasivo() {
        return baseOperacionesInversionSujetoPasivo;
    }

}
