package org.bravanor.ext.pa.mod455.logica.dto;

import com.jgoodies.binding.beans.Model;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.List;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/**
 * Clase gestora de la información de entrada del modelo EPA 455.
 */
public class DatosRegimenGeneral extends Model {

    private static final long serialVersionUID = 1L;

    /**
     * Lista los campos existentes.
     * 
     */
    public enum Campos {

        /**
         * Each nombre must equal the bean property name derived from the getter, because it is the
         * name passed to firePropertyChange. Listeners bound to that name stop receiving events if
         * the two drift apart. No constant here sets tamano or formato, so both are null.
         */
        POSICIONES_ESTADISICAS_REGIMEN_GENERAL("posicionesEstadisticasRegimenGeneral"), RECTIFICACION_CUOTAS_IMPOSITIVAS_REPERCUTIDAS(
                "rectificacionCuotasImpositivasRepercutidas"), RESULTADO_REGIMEN_GENERAL("resultadoRegimenGeneral");

        public final String nombre;
        public final String formato;
        public final Integer tamano;

        Campos(final String nombre) {
            this(nombre, null);
        }

        /**
         * 
         * @param nombre
         * @param tamano
         */
        Campos(final String nombre, final Integer tamano) {
            this(nombre, tamano, null);
        }

        /**
         * 
         * @param nombre
         * @param tamano
         * @param formato
         */
        Campos(final String nombre, final Integer tamano, final String formato) {
            this.nombre = nombre;
            this.tamano = tamano;
            this.formato = formato;
        }
    }

    /**
     * Log para la clase.
     */
    private static Logger log = LogManager.getLogger(DatosRegimenGeneral.class);

    /**
     * Almacena la fecha de la última modificación de este objeto.
     */
    protected long fechaUltimaModificacion;

    /**
     * Rectificación de las cuotas impositivas repercutidas en operaciones no entregadas.
     */
    private BigDecimal rectificacionCuotasImpositivasRepercutidas;

    /**
     * Resultado del Régimen General.
     */
    private BigDecimal resultadoRegimenGeneral;

    /**
     * Posiciones estadisticas asociadas al Régimen General
     */
    private List<PosicionEstadisticaRegimenGeneral> posicionesEstadisticasRegimenGeneral;

    /**
     * Inicializa este objeto.
     */
    public void inicializa() {
        // The list is replaced by a new empty one instead of being cleared. Any list previously
        // obtained through the setter's caller is therefore no longer the one held here.
        this.rectificacionCuotasImpositivasRepercutidas = null;
        this.resultadoRegimenGeneral = null;
        this.posicionesEstadisticasRegimenGeneral = new ArrayList<PosicionEstadisticaRegimenGeneral>();
    }

    /**
     * @return Posiciones estadísticas.
     */
    public List<PosicionEstadisticaRegimenGeneral> getPosicionesEstadisticasRegimenGeneral() {
        // A copy is returned, and a new empty list is returned when the field is null. Changing
        // the returned list has no effect here, so use the add and elimina methods instead.
        return (this.posicionesEstadisticasRegimenGeneral == null) ? new ArrayList<PosicionEstadisticaRegimenGeneral>()
                : new ArrayList<PosicionEstadisticaRegimenGeneral>(this.posicionesEstadisticasRegimenGeneral);
    }

    /**
     * @param posicionesEstadisticas
     *            Las posiciones estadísticas a establecer.
     */
    public void setPosicionesEstadisticasRegimenGeneral(List<PosicionEstadisticaRegimenGeneral> posicionesEstadisticas) {
        // The list is stored without copying, and null is accepted. Later changes the caller makes
        // to the list are seen by this object.
        this.posicionesEstadisticasRegimenGeneral = posicionesEstadisticas;
    }

    /**
     * @param posicionEstadistica
     *            Posición a añadir.
     */
    public void addPosicionEstadisticaRegimenGeneral(PosicionEstadisticaRegimenGeneral posicionEstadistica) {

        if (posicionEstadistica == null) {
            return;
        }

        // Crea la lista si la misma no existe
        if (posicionesEstadisticasRegimenGeneral == null) {
            posicionesEstadisticasRegimenGeneral = new ArrayList<PosicionEstadisticaRegimenGeneral>();
        }

        posicionesEstadisticasRegimenGeneral.add(posicionEstadistica);
    }

    /**
     * @param posicionEstadistica
     *            Posición a eliminar.
     * @return <b>true</b> si la posición fue eliminada.
     */
    public boolean eliminaPosicionEstadisticaRegimenGeneral(PosicionEstadisticaRegimenGeneral posicionEstadistica) {

        if (posicionEstadistica == null) {
            return false;
        }

        // This is also false when the list was never created. remove only takes out the first
        // element that equals the argument.
        if ((posicionesEstadisticasRegimenGeneral == null) || (posicionesEstadisticasRegimenGeneral.size() == 0)) {
            return false;
        }

        return posicionesEstadisticasRegimenGeneral.remove(posicionEstadistica);
    }

    /**
     * @return <b>true</b> en caso de existir posiciones estadísticas.
     */
    public boolean existenPosicionesEstadisticasRegimenGeneral() {
        if (this.getPosicionesEstadisticasRegimenGeneral().size() > 0) {
            return true;
        }

        return false;
    }

    /**
     * Obtiene el número de posiciones estadísticas.
     * 
     * @return Número de posiciones estadísticas.
     */
    public int getNumeroPosicionesEstadisticasRegimenGeneral() {
        // This is 0 when the list is null or empty. Each call builds a fresh copy of the list just
        // to read its size.
        return this.existenPosicionesEstadisticasRegimenGeneral() ? this.getPosicionesEstadisticasRegimenGeneral()
                .size() : 0;
    }

    /**
     * @return Rectificación de las cuotas impositivas repercutidas en operaciones no entregadas.
     */
    public Number getRectificacionCuotasImpositivasRepercutidas() {
        return rectificacionCuotasImpositivasRepercutidas;
    }

    /**
     * @param quotaRepercuted
     *            Rectificación de las cuotas impositivas repercutidas en operaciones no entregadas.
     */
    public void setRectificacionCuotasImpositivasRepercutidas(Number quotaRepercuted) {

        BigDecimal oldValue = this.rectificacionCuotasImpositivasRepercutidas;
        // The value passes through double before scaling. For example, 3.14159 becomes 3.14, and
        // 0.125, which is exact in binary, rounds HALF_UP to 0.13. A stored value is therefore
        // always null or has scale 2, which is what lets equals act as the change test.
        BigDecimal newValue = quotaRepercuted == null ? null : BigDecimal.valueOf(quotaRepercuted.doubleValue());

        if (newValue != null) {
            // Coloca los dos últimos decimales, redondeando al valor más cercano
            newValue = newValue.setScale(2, RoundingMode.HALF_UP);
        }

        // Si son iguales no hay cambio
        if (oldValue == null && newValue != null || oldValue != null && newValue == null || oldValue != null
                && newValue != null && !oldValue.equals(newValue)) {

            // Si el valor es 0, lo coloca como nulo
            if (newValue != null && newValue.doubleValue() == Double.valueOf(0.0).doubleValue()) {
                // Zero is turned into null only after the change test. If the field is already
                // null, setting 0 still reaches the log and firePropertyChange, with null as both
                // the old and the new value.
                newValue = null;
            }

            this.rectificacionCuotasImpositivasRepercutidas = newValue;

            // Traza
            log.debug("[ref=" + this.hashCode() + ", campo = " + Campos.RECTIFICACION_CUOTAS_IMPOSITIVAS_REPERCUTIDAS.nombre
                    + ", anterior='" + oldValue + "', nuevo='" + newValue + "']");

            // Notifica
            this.firePropertyChange(Campos.RECTIFICACION_CUOTAS_IMPOSITIVAS_REPERCUTIDAS.nombre, oldValue, newValue);

        }
        return;
    }

    /**
     * @return Resultado del Régimen General.
     */
    public Number getResultadoRegimenGeneral() {
        return resultadoRegimenGeneral;
    }

    /**
     * @param result
     *            Resultado del Régimen General.
     */
    public void setResultadoRegimenGeneral(Number result) {

        BigDecimal oldValue = this.resultadoRegimenGeneral;
        // This follows the same rules as setRectificacionCuotasImpositivasRepercutidas: conversion
        // through double, scale 2 with HALF_UP, and zero stored as null after the change test.
        BigDecimal newValue = result == null ? null : BigDecimal.valueOf(result.doubleValue());

        if (newValue != null) {
            // Coloca los dos últimos decimales, redondeando al valor más cercano
            newValue = newValue.setScale(2, RoundingMode.HALF_UP);
        }

        // Si son iguales no hay cambio
        if (oldValue == null && newValue != null || oldValue != null && newValue == null || oldValue != null
                && newValue != null && !oldValue.equals(newValue)) {

            // Si el valor es 0, lo coloca como nulo
            if (newValue != null && newValue.doubleValue() == Double.valueOf(0.0).doubleValue()) {
                newValue = null;
            }

            this.resultadoRegimenGeneral = newValue;

            // Traza
            log.debug("[ref=" + this.hashCode() + ", campo = " + Campos.RESULTADO_REGIMEN_GENERAL.nombre + ", anterior='" + oldValue
                    + "', nuevo='" + newValue + "']");

            // Notifica
            this.firePropertyChange(Campos.RESULTADO_REGIMEN_GENERAL.nombre, oldValue, newValue);

        }
        return;
    }

    /**
     * Clona esta información relativa a los datos asociados al Régimen General del impuesto.
     * 
     * @return Instancia clonada de esta información relativa a los datos asociados al Régimen General del impuesto.
     */
    public DatosRegimenGeneral clonar() {
        DatosRegimenGeneral modelo = new DatosRegimenGeneral();
        this.copia(modelo);
        return modelo;
    }

    /**
     * Copia esta información relativa a los datos asociados al Régimen General del impuesto al destino especificado.
     * 
     * @param destino
     *            Objeto donde será copiada esta información relativa a los datos asociados al Régimen General del impuesto
     */
    public void copia(DatosRegimenGeneral destino) {

        if (destino != null) {

            // Posiciones Estadísticas del Régimen General
            if (this.posicionesEstadisticasRegimenGeneral != null) {

                List<PosicionEstadisticaRegimenGeneral> _posicionesEstadistica = new ArrayList<PosicionEstadisticaRegimenGeneral>();
                // Each position is cloned, so editing a destination position never changes the
                // source. A null element in the list would throw here.
                for (PosicionEstadisticaRegimenGeneral pe : this.posicionesEstadisticasRegimenGeneral) {
                    _posicionesEstadistica.add(pe.clonar());
                }

                // When the source list is null, this step is skipped and the destination keeps its
                // own list.
                destino.setPosicionesEstadisticasRegimenGeneral(_posicionesEstadistica);
            }

            // The fields are written directly, which bypasses the setter. Nothing is logged, no
            // property change is fired, and values are copied as they are, including null.
            destino.rectificacionCuotasImpositivasRepercutidas = this.rectificacionCuotasImpositivasRepercutidas;
            destino.resultadoRegimenGeneral = this.resultadoRegimenGeneral;
        }
    }

    @Override
    public String toString() {

        StringBuilder buffer = new StringBuilder();

        buffer.append("DatosRegimenGeneral: ");
        buffer.append("[");

        buffer.append("]");

        return buffer.toString();
    }
    
}
