/*
 * Carries the summary values of one saved declaration as plain mutable fields: seven strings that
 * are set and read through paired accessors, plus a number that can only be read. Nothing is
 * validated or converted, so each setter stores exactly what it is given, null included.
 */
package org.bravanor.ext.pa.mod620.logica.dto;

/**
 * Resumen de una declaraci&oacute;n 620 guardada, para la lista de declaraciones.
 */
public class DeclaracionResumida {

    private String identificador;
    private String nif;
    private String nombre;
    private String matricula;
    private String operacion;
    /**
     * Both dates are held as text exactly as set, with no format check or parsing here.
     */
    private String fechaDevengo;
    private String fechaImpresionTelematica;
    /**
     * Read-only from outside, because getNumero exists but there is no matching setter.
     */
    private long numero;

    public String getIdentificador() {
        return identificador;
    }

    public void setIdentificador(final String identificador) {
        this.identificador = identificador;
    }

    public String getNif() {
        return nif;
    }

    public void setNif(final String nif) {
        this.nif = nif;
    }

    public String getNombre() {
        return nombre;
    }

    public void setNombre(final String nombre) {
        this.nombre = nombre;
    }

    public String getMatricula() {
        return matricula;
    }

    public void setMatricula(final String matricula) {
        this.matricula = matricula;
    }

    public String getOperacion() {
        return operacion;
    }

    public void setOperacion(final String operacion) {
        this.operacion = operacion;
    }

    public String getFechaDevengo() {
        return fechaDevengo;
    }

    public void setFechaDevengo(final String fechaDevengo) {
        this.fechaDevengo = fechaDevengo;
    }

    public String getFechaImpresionTelematica() {
        return fechaImpresionTelematica;
    }

    public void setFechaImpresionTelematica(final String fechaImpresionTelematica) {
        this.fechaImpresionTelematica = fechaImpresionTelematica;
    }

    public long getNumero() {
        return numero;
    }

    @Override
    public String toString() {
        // Joins the seven text fields in declaration order for debugging, and numero is left out.
        return "DeclaracionResumida [identificador=" + identificador + ", nif=" + nif + ", nombre=" + nombre
                + ", matricula=" + matricula + ", operacion=" + operacion + ", fechaDevengo=" + fechaDevengo
                + ", fechaImpresionTelematica=" + fechaImpresionTelematica + "]";
    }
}
