/*
 * Plain holder for one rule row: a validity period, operation, fundamento, tarifa, goods types and
 * action, plus a percentage, an age limit and an amount range. It does nothing beyond storing
 * values. The numeric setters and the constructor accept Number but keep BigDecimal, and the
 * getters hand it back typed as Number.
 */
package org.bravanor.ext.pa.mod600.logica.dto.item;

import java.math.BigDecimal;
import java.util.Date;

public class ItemFundamentoAccion {

    private Date fechaInicioVigencia;

    private Date fechaFinVigencia;

    private String operacion;

    private String fundamento;

    private String tarifa;

    private String tiposBien;

    private String accion;

    private BigDecimal porcentaje;

    private BigDecimal limiteEdad;

    private BigDecimal importeDesde;

    private BigDecimal importeHasta;

    public ItemFundamentoAccion() {
        // In the default row, text fields start as empty strings, while dates and numbers start as
        // null.
        this(null, null, "", "", "", null, null, null, null, "", "");
    }

    /**
     * Parameter order differs from the field order, because the four numbers come before tiposBien
     * and accion. Each Number is cast to BigDecimal, so null is accepted but an Integer or Double
     * throws ClassCastException.
     */
    public ItemFundamentoAccion(Date fechaInicioVigencia, Date fechaFinVigencia, String operacion, String fundamento, String tarifa, Number porcentaje, Number limiteEdad, Number importeDesde, Number importeHasta, String tiposBien, String accion) {

        this.fechaInicioVigencia = fechaInicioVigencia;
        this.fechaFinVigencia = fechaFinVigencia;
        this.operacion = operacion;
        this.fundamento = fundamento;
        this.tarifa = tarifa;
        this.porcentaje = (BigDecimal) porcentaje;
        this.limiteEdad = (BigDecimal) limiteEdad;
        this.importeDesde = (BigDecimal) importeDesde;
        this.importeHasta = (BigDecimal) importeHasta;
        this.tiposBien = tiposBien;
        this.accion = accion;
    }

    public Date getFechaInicioVigencia() {
        return fechaInicioVigencia;
    }

    /**
     * Dates are stored by reference, so changing the passed Date afterwards also changes this
     * row's validity date.
     */
    public void setFechaInicioVigencia(final Date fechaInicioVigencia) {
        this.fechaInicioVigencia = fechaInicioVigencia;
    }

    public Date getFechaFinVigencia() {
        return fechaFinVigencia;
    }

    public void setFechaFinVigencia(final Date fechaFinVigencia) {
        this.fechaFinVigencia = fechaFinVigencia;
    }

    public String getOperacion() {
        return operacion;
    }

    public void setOperacion(final String operacion) {
        this.operacion = operacion;
    }

    public String getFundamento() {
        return fundamento;
    }

    public void setFundamento(final String fundamento) {
        this.fundamento = fundamento;
    }

    public String getTarifa() {
        return tarifa;
    }

    public void setTarifa(final String tarifa) {
        this.tarifa = tarifa;
    }

    public Number getPorcentaje() {
        return porcentaje;
    }

    /**
     * This setter applies the same cast as the constructor, as do the other numeric setters, so
     * only BigDecimal or null may be passed.
     */
    public void setPorcentaje(final Number porcentaje) {
        this.porcentaje = (BigDecimal) porcentaje;
    }

    public Number getLimiteEdad() {
        return limiteEdad;
    }

    public void setLimiteEdad(final Number limiteEdad) {
        this.limiteEdad = (BigDecimal) limiteEdad;
    }

    public Number getImporteDesde() {
        return importeDesde;
    }

    public void setImporteDesde(final Number importeDesde) {
        this.importeDesde = (BigDecimal) importeDesde;
    }

    public Number getImporteHasta() {
        return importeHasta;
    }

    public void setImporteHasta(final Number importeHasta) {
        this.importeHasta = (BigDecimal) importeHasta;
    }

    public String getTiposBien() {
        return tiposBien;
    }

    public void setTiposBien(final String tiposBien) {
        this.tiposBien = tiposBien;
    }

    public String getAccion() {
        return accion;
    }

    public void setAccion(final String accion) {
        this.accion = accion;
    }

}
