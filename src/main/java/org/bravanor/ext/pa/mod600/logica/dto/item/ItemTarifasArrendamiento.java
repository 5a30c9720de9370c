/*
 * Holds one tariff entry identified by codigo, with validity dates, a fraction amount and fee, and
 * brackets kept in ascending order of upper limit by incorporaTramo. Numeric inputs are cast to
 * BigDecimal, so only BigDecimal or null are accepted. The bracket logic matches
 * ItemTarifaModalidadB, but Tramos here is its own inner class, so brackets from the two entry
 * types are different types and cannot be mixed in one list.
 */
package org.bravanor.ext.pa.mod600.logica.dto.item;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public class ItemTarifasArrendamiento {

    private java.util.Date fechaInicioVigencia;

    private java.util.Date fechaFinVigencia;

    private String codigo;

    private BigDecimal importeFraccion;

    private BigDecimal cuotaFraccion;

    private List<Tramos> tramos = null;

    public ItemTarifasArrendamiento() {
        // Unlike the modality B and C defaults, every field starts as null, including codigo, so
        // getCodigo can return null on a default-built item.
        this(null, null, null, null, null);
    }

    public ItemTarifasArrendamiento(java.util.Date fechaInicioVigencia,
        java.util.Date fechaFinVigencia, String codigo, Number importeFraccion, Number cuotaFraccion) {
        super();
        this.fechaInicioVigencia = fechaInicioVigencia;
        this.fechaFinVigencia = fechaFinVigencia;
        this.codigo = codigo;
        this.importeFraccion = (BigDecimal) importeFraccion;
        this.cuotaFraccion = (BigDecimal) cuotaFraccion;
    }

    /**
     * Creates the list on first use and returns the live list, so direct edits by callers bypass
     * the ordering kept by incorporaTramo.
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
     * Places the bracket before the first stored one with a strictly greater limit, comparing as
     * doubles. For example, limits 200 and 800 plus a new 500 give 200, 500, 800. A null limit is
     * rejected with false.
     */
    public boolean incorporaTramo(Number limiteSuperior, Number cuota) {
        if (limiteSuperior == null) {
            return false;
        }
        Tramos t = this.new Tramos(limiteSuperior, cuota);
        for (int i = 0; i < getTramos().size(); i++) {
            if (limiteSuperior.doubleValue() < getTramos().get(i).getLimiteSuperior()
                .doubleValue()) {
                getTramos().add(i, t);
                return true;
            }
        }
        // Reached when the list is empty or every stored limit is less than or equal to the new
        // one, so equal limits keep their insertion order.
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

    public String getCodigo() {
        return this.codigo;
    }

    public void setCodigo(String codigo) {
        this.codigo = codigo;
    }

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
     * One bracket of upper limit and cuota, both BigDecimal. It must be created through an
     * enclosing ItemTarifasArrendamiento.
     */
    public class Tramos {
        private BigDecimal limiteSuperior;

        private BigDecimal cuota;

        public Tramos(Number limiteSuperior, Number cuota) {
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
