/*
 * Holds one fixed-fee tariff entry: validity dates, text codes and flags, and a single cuotaFija
 * amount. It keeps the same text fields as ItemTarifaModalidadB except valorReferencia and
 * obligatorioPrecio, and it has no fraction amounts and no brackets. Apart from the BigDecimal
 * cast on the fee, it has no logic.
 */
package org.bravanor.ext.pa.mod600.logica.dto.item;

import java.math.BigDecimal;
import java.util.Date;

public class ItemTarifaModalidadC {

    private java.util.Date fechaInicioVigencia;

    private java.util.Date fechaFinVigencia;

    private String tarifa;

    private String tipoNIF;

    private String garantiaHipotecaria;

    private String obligatorioTransmitente;

    private String obligatorioFechaNacimiento;

    private String bien;

    private String tipoNaturaleza;

    private String tipoDocumento;

    private BigDecimal cuotaFija;

    public ItemTarifaModalidadC() {
        // Passes 11 arguments: both dates and cuotaFija are null, and all eight text fields are
        // "", so their getters return an empty string rather than null.
        this(null, null, "", "", "", "", "", "", "", "", null);
    }

    /**
     * The parameters fchInicioVigencia, fchFinVigencia and codigoTarifa fill the fields
     * fechaInicioVigencia, fechaFinVigencia and tarifa; the other parameters match their field
     * names.
     */
    public ItemTarifaModalidadC(Date fchInicioVigencia, Date fchFinVigencia,
        String codigoTarifa, String tipoNIF, String garantiaHipotecaria,
        String obligatorioTransmitente, String obligatorioFechaNacimiento,
        String bien, String tipoNaturaleza, String tipoDocumento,
        Number cuotaFija) {
        super();
        this.fechaInicioVigencia = fchInicioVigencia;
        this.fechaFinVigencia = fchFinVigencia;
        this.tarifa = codigoTarifa;
        this.tipoNIF = tipoNIF;
        this.garantiaHipotecaria = garantiaHipotecaria;
        this.obligatorioTransmitente = obligatorioTransmitente;
        this.obligatorioFechaNacimiento = obligatorioFechaNacimiento;
        this.bien = bien;
        this.tipoNaturaleza = tipoNaturaleza;
        this.tipoDocumento = tipoDocumento;
        // A cast, not a conversion: the fee must be a BigDecimal or null, and any other Number
        // type throws ClassCastException.
        this.cuotaFija = (BigDecimal) cuotaFija;
    }

    public java.util.Date getFechaInicioVigencia() {
        return this.fechaInicioVigencia;
    }

    public void setFechaInicioVigencia(java.util.Date fechaInicioVigencia) {
        this.fechaInicioVigencia = fechaInicioVigencia;
    }

    public java.util.Date getFechaFinVigencia() {
        return this.fechaFinVigencia;
    }

    public void setFechaFinVigencia(java.util.Date fechaFinVigencia) {
        this.fechaFinVigencia = fechaFinVigencia;
    }

    public String getTarifa() {
        return this.tarifa;
    }

    public void setTarifa(String tarifa) {
        this.tarifa = tarifa;
    }

    public String getTipoNIF() {
        return this.tipoNIF;
    }

    public void setTipoNIF(String tipoNIF) {
        this.tipoNIF = tipoNIF;
    }

    public String getGarantiaHipotecaria() {
        return this.garantiaHipotecaria;
    }

    public void setGarantiaHipotecaria(String garantiaHipotecaria) {
        this.garantiaHipotecaria = garantiaHipotecaria;
    }

    public String getObligatorioTransmitente() {
        return this.obligatorioTransmitente;
    }

    public void setObligatorioTransmitente(String obligatorioTransmitente) {
        this.obligatorioTransmitente = obligatorioTransmitente;
    }

    public String getObligatorioFechaNacimiento() {
        return this.obligatorioFechaNacimiento;
    }

    public void setObligatorioFechaNacimiento(String obligatorioFechaNacimiento) {
        this.obligatorioFechaNacimiento = obligatorioFechaNacimiento;
    }

    public String getBien() {
        return this.bien;
    }

    public void setBien(String bien) {
        this.bien = bien;
    }

    public String getTipoNaturaleza() {
        return this.tipoNaturaleza;
    }

    public void setTipoNaturaleza(String tipoNaturaleza) {
        this.tipoNaturaleza = tipoNaturaleza;
    }

    public String getTipoDocumento() {
        return this.tipoDocumento;
    }

    public void setTipoDocumento(String tipoDocumento) {
        this.tipoDocumento = tipoDocumento;
    }

    /**
     * Returns the stored BigDecimal typed as Number, or null when no fee was set.
     */
    public Number getCuotaFija() {
        return this.cuotaFija;
    }

    /**
     * Same cast rule as the constructor, so a setter call with an Integer fails instead of
     * converting the value.
     */
    public void setCuotaFija(Number cuotaFija) {
        this.cuotaFija = (BigDecimal) cuotaFija;
    }
}
