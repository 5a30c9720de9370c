/*
 * Accumulates, for one key string, a count of declared parties and two monetary totals. Both
 * constructors start every total at zero rather than null, and both amount setters normalise the
 * value to two decimals with half-up rounding.
 */
package org.bravanor.ext.pa.mod415.logica.dto;

import java.math.BigDecimal;
import java.math.RoundingMode;

public class TotalClave {

    String clave;

    Long totalDeclarados;
    BigDecimal totalImporte;
    BigDecimal totalImporteSegunOperacion;

    /**
     * Amounts go through the setters, so they start as 0.00 with scale 2; clave stays null until
     * setClave is called.
     */
    public TotalClave() {
        totalDeclarados = new Long(0);
        setTotalImporte(new BigDecimal(0));
        setTotalImporteSegunOperacion(new BigDecimal(0));
    }

    public TotalClave(String clave) {
        this.clave = clave;
        totalDeclarados = new Long(0);
        setTotalImporte(new BigDecimal(0));
        setTotalImporteSegunOperacion(new BigDecimal(0));
    }

    public String getClave() {
        return clave;
    }

    public void setClave(String clave) {
        this.clave = clave;
    }

    public Long getTotalDeclarados() {
        return totalDeclarados;
    }

    public void setTotalDeclarados(Long totalDeclarados) {
        this.totalDeclarados = totalDeclarados;
    }

    public BigDecimal getTotalImporte() {
        return totalImporte;
    }

    /**
     * Rounding happens on every set, e.g. 10.005 becomes 10.01 and 7 becomes 7.00; a null argument
     * is stored as null without rounding.
     */
    public void setTotalImporte(BigDecimal totalImporte) {
        this.totalImporte = totalImporte;

        if (this.totalImporte != null) this.totalImporte =
                this.totalImporte.setScale(2, RoundingMode.HALF_UP);
    }

    public BigDecimal getTotalImporteSegunOperacion() {
        return totalImporteSegunOperacion;
    }

    /**
     * Applies the same scale-2 half-up rounding and null pass-through as setTotalImporte.
     */
    public void setTotalImporteSegunOperacion(BigDecimal totalImporteSegunOperacion) {
        this.totalImporteSegunOperacion = totalImporteSegunOperacion;

        if (this.totalImporteSegunOperacion != null) this.totalImporteSegunOperacion =
                this.totalImporteSegunOperacion.setScale(2, RoundingMode.HALF_UP);
    }

    @Override
    public String toString() {
        // Prints only clave, totalDeclarados and totalImporte, so totalImporteSegunOperacion does
        // not appear in the text.
        return "TotalClave [clave=" + clave + ", totalDeclarados=" + totalDeclarados + ", totalImporte=" + totalImporte + "]";
    }

}
