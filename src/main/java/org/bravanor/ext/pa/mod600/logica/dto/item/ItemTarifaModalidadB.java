/*
 * Holds one tariff entry with validity dates, text codes and flags, two fraction amounts, and a
 * list of brackets that incorporaTramo keeps in ascending order of upper limit. Every numeric
 * input is typed as Number but stored by casting to BigDecimal, so callers must pass BigDecimal or
 * null; any other Number type fails with ClassCastException. The bracket list is created lazily by
 * getTramos, and each insertion goes through it. Brackets are instances of the inner class Tramos,
 * so each one is bound to the item that created it.
 */
package org.bravanor.ext.pa.mod600.logica.dto.item;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public class ItemTarifaModalidadB {

    private java.util.Date fechaInicioVigencia;

    private java.util.Date fechaFinVigencia;

    private String tarifa;

    private String tipoNIF;

    private String garantiaHipotecaria;

    private String obligatorioTransmitente;

    private String obligatorioFechaNacimiento;

    private String bien;

    private String valorReferencia;

    private String tipoNaturaleza;

    private String obligatorioPrecio;

    private String tipoDocumento;

    private BigDecimal importeFraccion;

    private BigDecimal cuotaFraccion;

    /**
     * Stays null until the first getTramos call; setTramos(null) returns it to that state, and the
     * next getTramos then creates a fresh empty list.
     */
    private List<Tramos> tramos = null;

    public ItemTarifaModalidadB() {
        // Dates and the two amounts start as null, while all ten text fields start as "" so their
        // getters never return null on a default-built item.
        this(null, null, "", "", "", "", "", "", "", "", "", "", null, null);
    }

    public ItemTarifaModalidadB(java.util.Date fechaInicioVigencia,
        java.util.Date fechaFinVigencia, String tarifa, String tipoNIF,
        String garantiaHipotecaria, String obligatorioTransmitente,
        String obligatorioFechaNacimiento, String bien,
        String valorReferencia, String tipoNaturaleza,
        String obligatorioPrecio, String tipoDocumento, Number importeFraccion,
        Number cuotaFraccion) {
        super();
        this.fechaInicioVigencia = fechaInicioVigencia;
        this.fechaFinVigencia = fechaFinVigencia;
        this.tarifa = tarifa;
        this.tipoNIF = tipoNIF;
        this.garantiaHipotecaria = garantiaHipotecaria;
        this.obligatorioTransmitente = obligatorioTransmitente;
        this.obligatorioFechaNacimiento = obligatorioFechaNacimiento;
        this.bien = bien;
        this.valorReferencia = valorReferencia;
        this.tipoNaturaleza = tipoNaturaleza;
        this.obligatorioPrecio = obligatorioPrecio;
        this.tipoDocumento = tipoDocumento;
        // This is a cast, not a conversion: null passes through, but an Integer or Double argument
        // throws ClassCastException here.
        this.importeFraccion = (BigDecimal) importeFraccion;
        this.cuotaFraccion = (BigDecimal) cuotaFraccion;
    }

    /**
     * Hands out the live list, not a copy, so a caller that adds or reorders entries directly can
     * break the ascending order incorporaTramo relies on.
     */
    public List<Tramos> getTramos() {
        if (this.tramos == null) {
            this.tramos = new ArrayList<Tramos>();
        }
        return tramos;
    }

    public void setTramos(List<Tramos> tramos) {
        this.tramos = tramos;
    }

    /**
     * Inserts the new bracket before the first stored bracket with a strictly greater upper limit,
     * or appends it if there is none, and returns true; a null limit adds nothing and returns
     * false. Example: with limits 1000 and 5000 stored, adding 3000 lands at index 1, giving 1000,
     * 3000, 5000; adding 5000 again finds no greater limit and is appended after the existing
     * 5000, so ties keep insertion order.
     */
    public boolean incorporaTramo(Number limiteSuperior, Number cuota) {
        if (limiteSuperior == null) {
            return false;
        }
        Tramos t = this.new Tramos(limiteSuperior, cuota);
        for (int i = 0; i < getTramos().size(); i++) {
            // Limits are compared as doubles, so two BigDecimals that differ only beyond double
            // precision count as equal. A stored bracket must have a non-null limit here, which
            // holds for every bracket added through this method.
            if (limiteSuperior.doubleValue() < getTramos().get(i).getLimiteSuperior()
                .doubleValue()) {
                getTramos().add(i, t);
                return true;
            }
        }
        // Reached when the list is empty or no stored limit is greater, so the new bracket becomes
        // the last.
        getTramos().add(t);
        return true;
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
        return bien;
    }

    public void setBien(String bien) {
        this.bien = bien;
    }

    public String getValorReferencia() {
        return valorReferencia;
    }

    public void setValorReferencia(String valorReferencia) {
        this.valorReferencia = valorReferencia;
    }

    public String getTipoNaturaleza() {
        return this.tipoNaturaleza;
    }

    public void setTipoNaturaleza(String tipoNaturaleza) {
        this.tipoNaturaleza = tipoNaturaleza;
    }

    public String getObligatorioPrecio() {
        return this.obligatorioPrecio;
    }

    public void setObligatorioPrecio(String obligatorioPrecio) {
        this.obligatorioPrecio = obligatorioPrecio;
    }

    public String getTipoDocumento() {
        return this.tipoDocumento;
    }

    public void setTipoDocumento(String tipoDocumento) {
        this.tipoDocumento = tipoDocumento;
    }

    /**
     * The stored BigDecimal is returned typed as Number; callers that need BigDecimal arithmetic
     * can cast it back.
     */
    public Number getImporteFraccion() {
        return this.importeFraccion;
    }

    public void setImporteFraccion(Number importeFraccion) {
        this.importeFraccion = (BigDecimal) importeFraccion;
    }

    public Number getCuotaFraccion() {
        return this.cuotaFraccion;
    }

    public void setCuotaFraccion(Number cuotaFraccion) {
        this.cuotaFraccion = (BigDecimal) cuotaFraccion;
    }

    /**
     * One bracket: an upper limit and the cuota that goes with it, both kept as BigDecimal. As a
     * non-static inner class it needs an enclosing item, which is why incorporaTramo builds it
     * with this.new.
     */
    public class Tramos {
        private BigDecimal limiteSuperior;

        private BigDecimal cuota;

        public Tramos(Number limiteSuperior, Number cuota) {
            // Same cast rule as the outer class: only BigDecimal or null are accepted for either
            // value.
            this.limiteSuperior = (BigDecimal) limiteSuperior;
            this.cuota = (BigDecimal) cuota;
        }

        public Number getLimiteSuperior() {
            return this.limiteSuperior;
        }

        public void setLimiteSuperior(Number limiteSuperior) {
            this.limiteSuperior = (BigDecimal) limiteSuperior;
        }

        public Number getCuota() {
            return this.cuota;
        }

        public void setCuota(Number cuota) {
            this.cuota = (BigDecimal) cuota;
        }
    }
}
