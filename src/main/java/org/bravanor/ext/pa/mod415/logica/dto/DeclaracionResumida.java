package org.bravanor.ext.pa.mod415.logica.dto;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * DTO que contiene ciertos datos resumidos de una declaración correspondiente al modelo 415.
 */
public class DeclaracionResumida {

    /** Identificador interno de la declaración */
    private String identificador;

    /** NIF del declarante principal */
    private String nif;

    /** Nombre del declarante principal */
    private String nombre;

    /** Ejercicio de la declaración */
    private String ejercicio;

    /** Indica si se trata de una declaración colectiva */
    private boolean colectiva;

    /** Fecha de la impresión de la declaración*/
    private Date fechaImpresion;

    /** Número de referencia de la declaración (en caso de declaración individual) */
    private long numero;

    /** Lista de declarantes asociados a la declaración (en caso de declaración colectiva) */
    private List<Declarante> declarantes;

    /**
     * Permite obtener el identificador interno de la declaración.
     *
     * @return El identificador interno de la declaración.
     */
    public String getIdentificador() {
        return identificador;
    }

    /**
     * Permite establecer el identificador interno de la declaración.
     *
     * @param identificador El identificador interno de la declaración.
     */
    public void setIdentificador(String identificador) {
        this.identificador = identificador;
    }

    /**
     * Permite obtener el NIF del declarante principal.
     *
     * @return El NIF del declarante principal.
     */
    public String getNif() {
        return nif;
    }

    /**
     * Permite establecer el NIF del declarante principal.
     *
     * @param nif El NIF del declarante principal.
     */
    public void setNif(String nif) {
        this.nif = nif;
    }

    /**
     * Permite obtener el nombre del declarante principal.
     *
     * @return El nombre del declarante principal.
     */
    public String getNombre() {
        return nombre;
    }

    /**
     * Permite establecer el nombre del declarante principal.
     *
     * @param nombre El nombre del declarante principal.
     */
    public void setNombre(String nombre) {
        this.nombre = nombre;
    }

    /**
     * Permite comprobar si la declaración es colectiva.
     *
     * @return {@code true} si la declaración es colectiva; {@code false} en caso
     * contrario.
     */
    public boolean isColectiva() {
        // Reads false until setColectiva is called.
        return colectiva;
    }

    /**
     * Permite fijar si la declaración es colectiva.
     *
     * @param colectiva {@code true} si la declaración es colectiva;
     * {@code false} en caso contrario.
     */
    public void setColectiva(boolean colectiva) {
        this.colectiva = colectiva;
    }

    /**
     * Permite obtener la fecha de impresión de la declaración.
     *
     * @return Fecha de impresión de la declaración.
     */
    public Date getFechaImpresion() {
        // The same Date object passed to the setter is stored and returned, not a copy, so changes
        // made through either reference show here.
        return fechaImpresion;
    }

    /**
     * Permite establecer la fecha de impresión de la declaración.
     *
     * @param fechaImpresion Fecha de impresión de la declaración.
     */
    public void setFechaImpresion(Date fechaImpresion) {
        this.fechaImpresion = fechaImpresion;
    }

   /**
     * Permite obtener el ejercicio de la declaración.
     *
     * @return Ejercicio de la declaración.
     */
    public String getEjercicio() {
        return ejercicio;
    }

    /**
     * Permite establecer el ejercicio de la declaración.
     *
     * @param ejercicio Ejercicio de la declaración.
     */
    public void setEjercicio(String ejercicio) {
        this.ejercicio = ejercicio;
    }

    /**
     * Permite obtener el número de referencia de la declaración.
     *
     * @return El número de referencia de la declaración.
     */
    public long getNumero() {
        // A primitive long, so a number that was never set reads as 0, not null.
        return numero;
    }

    /**
     * Permite establecer el número de referencia de la declaración.
     *
     * @param numero Número de referencia de la declaración.
     */
    public void setNumero(long numero) {
        this.numero = numero;
    }

    /**
     * Permite obtener la lista de declarantes asociados a la declaración (en caso de declaración colectiva).
     *
     * @return La lista de declarantes asociados a la declaración (en caso de declaración colectiva).
     */
    public List<Declarante> getDeclarantes() {
        // Created on first access so callers never get null. The returned list is the internal
        // one, so adding to or removing from it changes this summary.
        if (declarantes == null) {
            declarantes = new ArrayList<Declarante>();
        }
        return declarantes;
    }

    /**
     * Permite añadir un declarante asociado a la declaración.
     *
     * @param nif NIF del declarante.
     * @param nombre Nombre del declarante.
     * @param complementaria Indica si la declaración es complementaria.
     * @param sustitutiva Indica si la declaración es sustitutiva.
     * @param justificanteSustituido Justificante anterior de la declaración sustituida.
     */
    public void addDeclarante(String nif, String nombre, boolean complementaria, boolean sustitutiva, String justificanteSustituido) {
        // Each call appends a new entry. Nothing checks for an existing NIF, so the same declarant
        // can be added twice.
        Declarante decl = new Declarante();
        decl.setNif(nif);
        decl.setNombre(nombre);
        decl.setComplementaria(complementaria);
        decl.setSustitutiva(sustitutiva);
        decl.setJustificanteSustituido(justificanteSustituido);

        // Uses getDeclarantes so the list exists even when this is the first declarant added.
        getDeclarantes().add(decl);
    }

    /**
     * A non-static inner class, so every instance is tied to an enclosing DeclaracionResumida.
     * Outside code must write outer.new Declarante(); addDeclarante creates and attaches one in a
     * single step.
     */
    public class Declarante {
        private String nif;
        private String nombre;
        private String justificanteSustituido;
        private boolean complementaria;
        private boolean sustitutiva;

        /**
         * Permite obtener el NIF del declarante resumido.
         *
         * @return El NIF del declarante resumido.
         */
        public String getNif() {
            return nif;
        }

        /**
         * Permite establecer el NIF del declarante resumido.
         *
         * @param nif El NIF del declarante resumido.
         */
        public void setNif(String nif) {
            this.nif = nif;
        }

        /**
         * Permite obtener el nombre del declarante resumido.
         *
         * @return El nombre del declarante resumido.
         */
        public String getNombre() {
            return nombre;
        }

        /**
         * Permite establecer el nombre del declarante resumido.
         *
         * @param nombre El nombre del declarante resumido.
         */
        public void setNombre(String nombre) {
            this.nombre = nombre;
        }

        /**
         * Una declaración será complementaria cuando aumente o disminuya una ya previamente presentada.
         *
         * @return Indicador de declaración complementaria.
         */
        public boolean isComplementaria() {
            return complementaria;
        }

        /**
         * Indica que la declaración es complementaria.
         *
         * @param complementaria Indicador de declaración complementaria.
         */
        public void setComplementaria(boolean complementaria) {
            this.complementaria = complementaria;
        }

        /**
         * Una declaración será sustitutiva si sustituye a una anterior con el mismo formato o a otra
         * presentada mediante algún programa de ayuda que no genere esta declaración.
         *
         * @return Indicador de declaración sustitutiva.
         */
        public boolean isSustitutiva() {
            return sustitutiva;
        }

        /**
         * Indica que la declaración es sustitutiva.
         *
         * @param sustitutiva Indicador de declaración sustitutiva.
         */
        public void setSustitutiva(boolean sustitutiva) {
            this.sustitutiva = sustitutiva;
        }

        /**
         * Permite obtener el justificante de la declaración sustituida.
         *
         * @return Código del justificante de la declaración sustituida.
         */
        public String getJustificanteSustituido() {
            return justificanteSustituido;
        }

        /**
         * Permite establecer el justificante de la declaración sustituida.
         *
         * @param justificanteSustituido Código del justificante de la declaración sustituida.
         */
        public void setJustificanteSustituido(String justificanteSustituido) {
            this.justificanteSustituido = justificanteSustituido;
        }
    }

    @Override
    public String toString() {
        // Leaves out ejercicio, fechaImpresion and the declarant list, so summaries that differ
        // only in those fields print the same.
        return "DeclaracionResumida [identificador=" + identificador + ", nif=" + nif + ", nombre=" + nombre + ", colectiva=" + colectiva + ", numero=" + numero + "]";
    }
}
