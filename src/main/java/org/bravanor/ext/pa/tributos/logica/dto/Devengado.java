package org.bravanor.ext.pa.tributos.logica.dto;

import com.jgoodies.binding.beans.Model;

/**
 * DTO que almacena la información de los devengados.
 * 
 */
public class Devengado extends Model {

    private static final long serialVersionUID = 1L;

    /**
     * Campos de la clase Devengado.
     * 
     */
    public enum Campos {
        /**
         * Each nombre is a property name. None of these constants set tamano or formato, so both
         * stay null.
         */
        DEVENGADO_01("devengado01"), DEVENGADO_02("devengado02"), DEVENGADO_03("devengado03"), DEVENGADO_04("devengado04"), DEVENGADO_05(
                "devengado05"), DEVENGADO_06("devengado06"), DEVENGADO_07("devengado07"), DEVENGADO_08("devengado08"), OPERACIONES_INTRAGRUPO(
                "operacionesIntragrupo");

        public final String nombre;
        public final String formato;
        public final Integer tamano;

        Campos(String nombre) {
            this(nombre, (Integer) null);
        }

        Campos(String nombre, Integer tamano) {
            this(nombre, tamano, null);
        }

        Campos(String nombre, Integer tamano, String formato) {
            this.nombre = nombre;
            this.tamano = tamano;
            this.formato = formato;
        }
    }

    private BaseCuota devengado01;
    private BaseCuota devengado02;
    private BaseCuota devengado03;
    private BaseCuota devengado04;
    private BaseCuota devengado05;
    private BaseCuota devengado06;
    private BaseCuota devengado07;
    private BaseCuota devengado08;
    
    /**
     * Base from which the eight cuotas take consecutive identifiers. With the no-argument
     * constructor it stays 0.
     */
    private int identificador;

    /**
     * Inicialización con el identificador base de las cuotas.
     */
    public Devengado(int identificador) {
        this.identificador = identificador;
    }

    public Devengado() {
    }

    /**
     * getter del devengado 1.
     * 
     * @return valor devengado1
     */
    public BaseCuota getDevengado01() {
        // Getters never return null: a missing cuota is created on first access. Its identifier is
        // the base plus the slot offset, from +0 to +7, so a base of 10 gives 10 to 17. Setting
        // null makes the next get build a fresh one.
        if (devengado01 == null) {
            devengado01 = new BaseCuota(identificador);
        }
        return devengado01;
    }

    /**
     * setter del devengado 1.
     * 
     * @param Devengado01
     *            devengado1
     */
    public void setDevengado01(BaseCuota Devengado01) {
        // Setters store the reference as given and fire no property change.
        this.devengado01 = Devengado01;
    }

    /**
     * getter del devengado 2.
     * 
     * @return valor devengado2
     */
    public BaseCuota getDevengado02() {
        if (devengado02 == null) {
            devengado02 = new BaseCuota(identificador + 1);
        }
        return devengado02;
    }

    /**
     * setter del devengado 2.
     * 
     * @param devengado02
     *            devengado2
     */
    public void setDevengado02(BaseCuota devengado02) {
        this.devengado02 = devengado02;
    }

    /**
     * getter del devengado 3.
     * 
     * @return valor devengado3
     */
    public BaseCuota getDevengado03() {
        if (devengado03 == null) {
            devengado03 = new BaseCuota(identificador + 2);
        }
        return devengado03;
    }

    /**
     * setter del devengado 3.
     * 
     * @param devengado03
     *            devengado3
     */
    public void setDevengado03(BaseCuota devengado03) {
        this.devengado03 = devengado03;
    }

    /**
     * getter del devengado 4.
     * 
     * @return valor devengado4
     */
    public BaseCuota getDevengado04() {
        if (devengado04 == null) {
            devengado04 = new BaseCuota(identificador + 3);
        }
        return devengado04;
    }

    /**
     * setter del devengado 4.
     * 
     * @param devengado04
     *            devengado4
     */
    public void setDevengado04(BaseCuota devengado04) {
        this.devengado04 = devengado04;
    }

    /**
     * getter del devengado 5.
     * 
     * @return valor devengado5
     */
    public BaseCuota getDevengado05() {
        if (devengado05 == null) {
            devengado05 = new BaseCuota(identificador + 4);
        }
        return devengado05;
    }

    /**
     * setter del devengado 5.
     * 
     * @param devengado05
     *            devengado5
     */
    public void setDevengado05(BaseCuota devengado05) {
        this.devengado05 = devengado05;
    }

    /**
     * getter del devengado 6.
     * 
     * @return valor devengado6
     */
    public BaseCuota getDevengado06() {
        if (devengado06 == null) {
            devengado06 = new BaseCuota(identificador + 5);
        }
        return devengado06;
    }

    /**
     * setter del devengado 6.
     * 
     * @param devengado06
     *            devengado6
     */
    public void setDevengado06(BaseCuota devengado06) {
        this.devengado06 = devengado06;
    }

    /**
     * getter del devengado 7.
     * 
     * @return valor devengado7
     */
    public BaseCuota getDevengado07() {
        if (devengado07 == null) {
            devengado07 = new BaseCuota(identificador + 6);
        }
        return devengado07;
    }

    /**
     * setter del devengado 7.
     * 
     * @param devengado07
     *            devengado7
     */
    public void setDevengado07(BaseCuota devengado07) {
        this.devengado07 = devengado07;
    }

    /**
     * getter del devengado 8.
     * 
     * @return valor devengado8
     */
    public BaseCuota getDevengado08() {
        if (devengado08 == null) {
            devengado08 = new BaseCuota(identificador + 7);
        }
        return devengado08;
    }

    /**
     * setter del devengado 8.
     * 
     * @param devengado08
     *            devengado8
     */
    public void setDevengado08(BaseCuota devengado08) {
        this.devengado08 = devengado08;
    }

    /**
     * Clonación del objeto Devengado.
     * 
     * @return objeto clonado.
     */
    public Devengado clonar() {
        // The copy is built with the no-argument constructor, so its own base is 0. Any cuota it
        // later creates lazily gets identifiers 0 to 7, whatever the source's base.
        Devengado devengado = new Devengado();
        copia(devengado);
        return devengado;
    }

    /**
     * Método que realiza una copia del objeto.
     * 
     * @param id
     *            objeto destino de la copia.
     */
    public void copia(Devengado id) {
        // A null argument is ignored. Because both sides go through the getters, every slot is
        // created on this object and on the argument before BaseCuota.copia runs.
        if (id != null) {
            this.getDevengado01().copia(id.getDevengado01());
            this.getDevengado02().copia(id.getDevengado02());
            this.getDevengado03().copia(id.getDevengado03());
            this.getDevengado04().copia(id.getDevengado04());
            this.getDevengado05().copia(id.getDevengado05());
            this.getDevengado06().copia(id.getDevengado06());
            this.getDevengado07().copia(id.getDevengado07());
            this.getDevengado08().copia(id.getDevengado08());
        }
    }

    /**
     * Inicializar los datos.
     */
    public void inicializa() {
        // Calling through the getters creates all eight cuotas if they are still missing, then
        // resets each one.
        this.getDevengado01().inicializa();
        this.getDevengado02().inicializa();
        this.getDevengado03().inicializa();
        this.getDevengado04().inicializa();
        this.getDevengado05().inicializa();
        this.getDevengado06().inicializa();
        this.getDevengado07().inicializa();
        this.getDevengado08().inicializa();
    }

    /**
     * Determina si existe alguna cuota en devengado.
     * 
     * @return true si existe alguna cuota en devengado / false en caso
     *         contrario.
     */
    public boolean existenDevengados() {
        // Evaluation stops at the first slot with data, but every slot checked is created by its
        // getter if still missing.
        return this.getDevengado01().existeDatosBaseTipoCuota() || this.getDevengado02().existeDatosBaseTipoCuota()
                || this.getDevengado03().existeDatosBaseTipoCuota() || this.getDevengado04().existeDatosBaseTipoCuota()
                || this.getDevengado05().existeDatosBaseTipoCuota() || this.getDevengado06().existeDatosBaseTipoCuota()
                || this.getDevengado07().existeDatosBaseTipoCuota() || this.getDevengado08().existeDatosBaseTipoCuota();
    }

    @Override
    public String toString() {
        // Fixed text that does not reflect the contents of the cuotas.
        return "Devengados: []";
    }
}
