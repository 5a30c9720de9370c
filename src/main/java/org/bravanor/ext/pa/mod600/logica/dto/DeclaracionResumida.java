package org.bravanor.ext.pa.mod600.logica.dto;

/**
 * Bean que contiene los datos de una declaración resumida.
 * 
 */
public class DeclaracionResumida {

    /**
     * Plain holder for one summarised declaration. Every field except numero is kept as text
     * exactly as set, with no parsing or validation.
     */
    private String identificador;
    private String nif;
    private String nombre;
    private String numeroSujetoPasivo;
    private String justificante;
    private String tarifa;
    private String fechaDevengo;
    private String operacion;
    /**
     * The accessors are getAIngresar/setAIngresar, so bean introspection names this property
     * "AIngresar" rather than "aIngresar", because a name whose first two letters are upper case
     * is not decapitalised.
     */
    private String aIngresar;
    private String fechaImpresionTelematica;
    /**
     * This field is primitive, so it is never null and reads 0 until set.
     */
    private long numero;

    /**
     * @return the identificador
     */
    public String getIdentificador() {
        return identificador;
    }

    /**
     * @param identificador
     *            the identificador to set
     */
    public void setIdentificador(final String identificador) {
        this.identificador = identificador;
    }

    /**
     * @return the nif
     */
    public String getNif() {
        return nif;
    }

    /**
     * @param nif
     *            the nif to set
     */
    public void setNif(final String nif) {
        this.nif = nif;
    }

    /**
     * @return the nombre
     */
    public String getNombre() {
        return nombre;
    }

    /**
     * @param nombre
     *            the nombre to set
     */
    public void setNombre(final String nombre) {
        this.nombre = nombre;
    }

    /**
     * @return the numeroSujetoPasivo
     */
    public String getNumeroSujetoPasivo() {
        return numeroSujetoPasivo;
    }

    /**
     * @param numeroSujetoPasivo
     *            the numeroSujetoPasivo to set
     */
    public void setNumeroSujetoPasivo(final String numeroSujetoPasivo) {
        this.numeroSujetoPasivo = numeroSujetoPasivo;
    }

    /**
     * @return the justificante
     */
    public String getJustificante() {
        return justificante;
    }

    /**
     * @param justificante
     *            the justificante to set
     */
    public void setJustificante(final String justificante) {
        this.justificante = justificante;
    }

    /**
     * @return the tarifa
     */
    public String getTarifa() {
        return tarifa;
    }

    /**
     * @param tarifa
     *            the tarifa to set
     */
    public void setTarifa(final String tarifa) {
        this.tarifa = tarifa;
    }

    /**
     * @return the fechaDevengo
     */
    public String getFechaDevengo() {
        return fechaDevengo;
    }

    /**
     * @param fechaDevengo
     *            the fechaDevengo to set
     */
    public void setFechaDevengo(final String fechaDevengo) {
        this.fechaDevengo = fechaDevengo;
    }

    /**
     * @return the operacion
     */
    public String getOperacion() {
        return operacion;
    }

    /**
     * @param operacion
     *            the operacion to set
     */
    public void setOperacion(final String operacion) {
        this.operacion = operacion;
    }

    /**
     * @return the aIngresar
     */
    public String getAIngresar() {
        return aIngresar;
    }

    /**
     * @param aIngresar
     *            the aIngresar to set
     */
    public void setAIngresar(final String aIngresar) {
        this.aIngresar = aIngresar;
    }

    /**
     * @return the fechaImpresionTelematica
     */
    public String getFechaImpresionTelematica() {
        return fechaImpresionTelematica;
    }

    /**
     * @param fechaImpresionTelematica
     *            the fechaImpresionTelematica to set
     */
    public void setFechaImpresionTelematica(final String fechaImpresionTelematica) {
        this.fechaImpresionTelematica = fechaImpresionTelematica;
    }

    /**
     * @return the numero
     */
    public long getNumero() {
        return numero;
    }

    /**
     * @param numero
     *            the numero to set
     */
    public void setNumero(final long numero) {
        this.numero = numero;
    }

    /*
     * (non-Javadoc)
     * 
     * @see java.lang.Object#toString()
     */
    @Override
    public String toString() {
        // Only the two date fields print as an empty string when null; every other field prints
        // "null". numero is printed before fechaImpresionTelematica, not in declaration order.
        return "DeclaracionResumida [identificador=" + identificador + ", nif=" + nif + ", nombre=" + nombre
                + ", numeroSujetoPasivo=" + numeroSujetoPasivo + ", justificante=" + justificante + ", tarifa="
                + tarifa + ", fechaDevengo=" + (fechaDevengo != null ? fechaDevengo.toString() : "") + ", operacion="
                + operacion + ", aIngresar=" + aIngresar + ", numero=" + numero + ", fechaImpresionTelematica="
                + (fechaImpresionTelematica != null ? fechaImpresionTelematica.toString() : "") + "]";
    }

}
