package org.bravanor.ext.pa.mod415.logica.dto;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * Clase auxiliar para almacenar el importe a declarar con sujetos declarados.
 */
public class ImporteDeclarados {

    private String nif;
    private String clave;
    private int numDeclaracion;
    private int numDeclarado;
    private BigDecimal importeTotal;

    /**
     * Constructor.
     * @param nif NIF del presentador o declarante.
     * @param clave Clave de la operación.
     * @param importeTotal El importe total de las operaciones para una clave.
     * @param numDeclaracion Número de la declaración.
     * @param numDeclarado Número del declarado.
     */
    public ImporteDeclarados(String nif, String clave, BigDecimal importeTotal, int numDeclaracion, int numDeclarado) {
        this.nif = nif;
        this.clave = clave;
        this.numDeclaracion = numDeclaracion;
        this.numDeclarado = numDeclarado;
        // Goes through the setter instead of a direct assignment, so the constructor's amount is
        // rounded in the same way as later updates.
        setImporteTotal(importeTotal);
    }

    /**
     * Permite obtener el nif del declarante o presentador.
     * @return El nif del sujeto.
     */
    public String getNif() {
        return nif;
    }

    /**
     * Permite establecer el nif del declarante o presentador.
     * @param nif El nif del sujeto.
     */
    public void setNif(String nif) {
        this.nif = nif;
    }

    /**
     * Permite obtener la clave de operación.
     * @return La clave de operación.
     */
    public String getClave() {
        return clave;
    }

    /**
     * Permite establecer la clave de operación.
     * @param clave La clave de operación.
     */
    public void setClave(String clave) {
        this.clave = clave;
    }

    /**
     * Permite obtener el número de la declaración.
     * @return El número de la declaración.
     */
    public int getNumDeclaracion() {
        return numDeclaracion;
    }

    /**
     * Permite establecer el número de la declaración.
     * @param numDeclaracion El número de la declaración.
     */
    public void setNumDeclaracion(int numDeclaracion) {
        this.numDeclaracion = numDeclaracion;
    }

    /**
     * Permite obtener el importe total
     * @return El importe total.
     */
    public BigDecimal getImporteTotal() {
        // Either null or a value with exactly two decimals.
        return importeTotal;
    }

    /**
     * Permite establecer el importe total.
     * @param importeTotal El importe total.
     */
    public void setImporteTotal(BigDecimal importeTotal) {
        this.importeTotal = importeTotal;
        // A null amount is accepted and kept as null.
        if(this.importeTotal != null) {
            // Two decimals with half-up rounding: 10.005 becomes 10.01, 10.004 becomes 10.00, 7
            // becomes 7.00, and -10.005 becomes -10.01, because ties round away from zero.
            this.importeTotal = this.importeTotal.setScale(2, RoundingMode.HALF_UP);
        }
    }

    /**
     * Permite obtener el número de sujeto declarado.
     * @return El número de sujeto declarado.
     */
    public int getNumDeclarado() {
        return numDeclarado;
    }

    /**
     * Permite establecer el número de sujeto declarado.
     * @param numDeclarado El número de sujeto declarado.
     */
    public void setNumDeclarado(int numDeclarado) {
        this.numDeclarado = numDeclarado;
    }

}
