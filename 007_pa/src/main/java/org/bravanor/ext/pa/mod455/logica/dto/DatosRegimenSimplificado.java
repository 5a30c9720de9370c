package org.bravanor.ext.pa.mod455.logica.dto;

import com.jgoodies.binding.beans.Model;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.List;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.bravanor.ext.pa.tributos.logica.dto.PosicionEstadistica;

/**
 * Clase gestora de la información de entrada del modelo EPA 455.
 */
public class DatosRegimenSimplificado extends Model {

    private static final long serialVersionUID = 1L;

    /**
     * Lista los campos existentes.
     * 
     */
    public enum Campos {

        /**
         * Each nombre doubles as the property name given to firePropertyChange, so it must match
         * the getter's bean property name for bound listeners.
         * POSICIONES_ESTADISTICAS_REGIMEN_SIMPLIFICADO is never fired by the code here. tamano and
         * formato are null for every constant.
         */
        POSICIONES_ESTADISTICAS_REGIMEN_SIMPLIFICADO("posicionesEstadisticasRegimenSimplificado"), TOTAL_CUOTAS_DEVENGADAS_REGIMEN_SIMPLIFICADO(
                "totalCuotasDevengadasRegimenSimplificado"), CUOTAS_A_COMPENSAR_PERIODOS_ANTERIORES("cuotasACompensarPeriodosAnteriores"), RESULTADO_REGIMEN_SIMPLIFICADO(
                "resultadoRegimenSimplificado");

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
    private static Logger log = LogManager.getLogger(DatosRegimenSimplificado.class);

    /**
     * Almacena la fecha de la última modificación de este objeto.
     */
    protected long fechaUltimaModificacion;

    /**
     * Cuotas del ejercicio a compensar en periodos anteriores.
     */
    private BigDecimal cuotasACompensarPeriodosAnteriores;

    /**
     * Resultado del Régimen Simplificado.
     */
    private BigDecimal resultadoRegimenSimplificado;

    /**
     * Total de las cuotas devengadas al Régimen Simplificado.
     */
    private BigDecimal totalCuotasDevengadasRegimenSimplificado;

    /**
     * Posiciones estadisticas asociadas al Régimen Simplificado
     */
    private List<PosicionEstadistica> posicionesEstadisticasRegimenSimplificado;

    /**
     * Inicializa este objeto.
     */
    public void inicializa() {
        this.cuotasACompensarPeriodosAnteriores = null;
        this.totalCuotasDevengadasRegimenSimplificado = null;
        this.resultadoRegimenSimplificado = null;
        // A new empty list replaces any existing one, and the old reference is dropped rather than
        // cleared.
        this.posicionesEstadisticasRegimenSimplificado = new ArrayList<PosicionEstadistica>();
    }

    /**
     * @return Posiciones estadísticas.
     */
    public List<PosicionEstadistica> getPosicionesEstadisticasRegimenSimplificado() {
        // The caller always receives a copy, or a new empty list when the field is null. Editing
        // the result does not touch the stored positions.
        return (this.posicionesEstadisticasRegimenSimplificado == null) ? new ArrayList<PosicionEstadistica>()
                : new ArrayList<PosicionEstadistica>(this.posicionesEstadisticasRegimenSimplificado);
    }

    /**
     * @param posicionesEstadisticas
     *            Las posiciones estadísticas a establecer.
     */
    public void setPosicionesEstadisticasRegimenSimplificado(List<PosicionEstadistica> posicionesEstadisticas) {
        // The list is stored by reference and is not copied, and null is allowed.
        this.posicionesEstadisticasRegimenSimplificado = posicionesEstadisticas;
    }

    /**
     * @param posicionEstadistica
     *            Posición a añadir.
     */
    public void addPosicionEstadisticaRegimenSimplificado(PosicionEstadistica posicionEstadistica) {

        // A null position is ignored, so the list never gains null elements through this method.
        if (posicionEstadistica == null) {
            return;
        }

        // Crea la lista si la misma no existe
        if (posicionesEstadisticasRegimenSimplificado == null) {
            posicionesEstadisticasRegimenSimplificado = new ArrayList<PosicionEstadistica>();
        }

        posicionesEstadisticasRegimenSimplificado.add(posicionEstadistica);
    }

    /**
     * @param posicionEstadistica
     *            Posición a eliminar.
     * @return <b>true</b> si la posición fue eliminada.
     */
    public boolean eliminaPosicionEstadisticaRegimenSimplificado(PosicionEstadistica posicionEstadistica) {

        if (posicionEstadistica == null) {
            return false;
        }

        // remove relies on the equals of PosicionEstadistica and drops only the first match.
        if ((posicionesEstadisticasRegimenSimplificado == null) || (posicionesEstadisticasRegimenSimplificado.size() == 0)) {
            return false;
        }

        return posicionesEstadisticasRegimenSimplificado.remove(posicionEstadistica);
    }

    /**
     * @return <b>true</b> en caso de existir posiciones estadísticas.
     */
    public boolean existenPosicionesEstadisticasRegimenSimplificado() {
        if (this.getPosicionesEstadisticasRegimenSimplificado().size() > 0) {
            return true;
        }

        return false;
    }

    /**
     * Obtiene el número de posiciones estadísticas.
     * 
     * @return Número de posiciones estadísticas.
     */
    public int getNumeroPosicionesEstadisticasRegimenSimplificado() {
        // This is 0 for a null or empty list.
        return this.existenPosicionesEstadisticasRegimenSimplificado() ? this.getPosicionesEstadisticasRegimenSimplificado().size()
                : 0;
    }

    /**
     * @return Cuotas del ejercicio a compensar en periodos anteriores.
     */
    public Number getCuotasACompensarPeriodosAnteriores() {
        return cuotasACompensarPeriodosAnteriores;
    }

    /**
     * @param quotaCompensate
     *            Cuotas del ejercicio a compensar en periodos anteriores.
     */
    public void setCuotasACompensarPeriodosAnteriores(Number quotaCompensate) {

        BigDecimal oldValue = this.cuotasACompensarPeriodosAnteriores;
        // The value passes through double and is then rounded to scale 2 with HALF_UP. For
        // example, 7.456 becomes 7.46. Stored values are always null or scale 2, so equals works
        // as the change test.
        BigDecimal newValue = quotaCompensate == null ? null : BigDecimal.valueOf(quotaCompensate.doubleValue());

        if (newValue != null) {
            // Coloca los dos últimos decimales, redondeando al valor más cercano
            newValue = newValue.setScale(2, RoundingMode.HALF_UP);
        }

        // Si son iguales no hay cambio
        if (oldValue == null && newValue != null || oldValue != null && newValue == null || oldValue != null
                && newValue != null && !oldValue.equals(newValue)) {

            // Si el valor es 0, lo coloca como nulo
            if (newValue != null && newValue.doubleValue() == Double.valueOf(0.0).doubleValue()) {
                // Zero becomes null only after the change test. Setting 0 on a field that is
                // already null still logs and calls firePropertyChange with null on both sides.
                newValue = null;
            }

            this.cuotasACompensarPeriodosAnteriores = newValue;

            // Traza
            log.debug("[ref=" + this.hashCode() + ", campo = " + Campos.CUOTAS_A_COMPENSAR_PERIODOS_ANTERIORES.nombre + ", anterior='"
                    + oldValue + "', nuevo='" + newValue + "']");

            // Notifica
            this.firePropertyChange(Campos.CUOTAS_A_COMPENSAR_PERIODOS_ANTERIORES.nombre, oldValue, newValue);

        }
    }

    /**
     * @return Total de las cuotas devengadas al Régimen Simplificado.
     */
    public Number getTotalCuotasDevengadasRegimenSimplificado() {
        return totalCuotasDevengadasRegimenSimplificado;
    }

    /**
     * @param result
     *            Total de las cuotas devengadas al Régimen Simplificado.
     */
    public void setTotalCuotasDevengadasRegimenSimplificado(Number result) {

        BigDecimal oldValue = this.totalCuotasDevengadasRegimenSimplificado;
        // Unlike setCuotasACompensarPeriodosAnteriores, this setter has no zero-to-null step. A
        // value of 0 is stored as 0.00, and null appears only when null is passed.
        BigDecimal newValue = result == null ? null : BigDecimal.valueOf(result.doubleValue());

        if (newValue != null) {
            // Coloca los dos últimos decimales, redondeando al valor más cercano
            newValue = newValue.setScale(2, RoundingMode.HALF_UP);
        }

        // Si son iguales no hay cambio
        if (oldValue == null && newValue != null || oldValue != null && newValue == null || oldValue != null
                && newValue != null && !oldValue.equals(newValue)) {

            this.totalCuotasDevengadasRegimenSimplificado = newValue;

            // Traza
            log.debug("[ref=" + this.hashCode() + ", campo = " + Campos.TOTAL_CUOTAS_DEVENGADAS_REGIMEN_SIMPLIFICADO.nombre
                    + ", anterior='" + oldValue + "', nuevo='" + newValue + "']");

            // Notifica
            this.firePropertyChange(Campos.TOTAL_CUOTAS_DEVENGADAS_REGIMEN_SIMPLIFICADO.nombre, oldValue, newValue);

        }
    }

    /**
     * @return Resultado del Régimen Simplificado.
     */
    public Number getResultadoRegimenSimplificado() {
        return resultadoRegimenSimplificado;
    }

    /**
     * @param result
     *            Resultado del Régimen Simplificado.
     */
    public void setResultadoRegimenSimplificado(Number result) {

        BigDecimal oldValue = this.resultadoRegimenSimplificado;
        // This also keeps zero as 0.00 and is otherwise the same as
        // setTotalCuotasDevengadasRegimenSimplificado. Setting 0 over null counts as a change, and
        // so does setting null over 0.00.
        BigDecimal newValue = result == null ? null : BigDecimal.valueOf(result.doubleValue());

        if (newValue != null) {
            // Coloca los dos últimos decimales, redondeando al valor más cercano
            newValue = newValue.setScale(2, RoundingMode.HALF_UP);
        }

        // Si son iguales no hay cambio
        if (oldValue == null && newValue != null || oldValue != null && newValue == null || oldValue != null
                && newValue != null && !oldValue.equals(newValue)) {

            this.resultadoRegimenSimplificado = newValue;

            // Traza
            log.debug("[ref=" + this.hashCode() + ", campo = " + Campos.RESULTADO_REGIMEN_SIMPLIFICADO.nombre + ", anterior='"
                    + oldValue + "', nuevo='" + newValue + "']");

            // Notifica
            this.firePropertyChange(Campos.RESULTADO_REGIMEN_SIMPLIFICADO.nombre, oldValue, newValue);

        }
    }

    /**
     * Clona esta información relativa a los datos asociados al Régimen Simplificado del impuesto.
     * 
     * @return Instancia clonada de esta información relativa a los datos asociados al Régimen Simplificado del impuesto.
     */
    public DatosRegimenSimplificado clonar() {
        DatosRegimenSimplificado modelo = new DatosRegimenSimplificado();
        this.copia(modelo);
        return modelo;
    }

    /**
     * Copia esta información relativa a los datos asociados al Régimen Simplificado del impuesto al destino especificado.
     * 
     * @param destino
     *            Objeto donde será copiada esta información relativa a los datos asociados al Régimen Simplificado del impuesto
     */
    public void copia(DatosRegimenSimplificado destino) {

        // A null destination means nothing is done. The destination's list is replaced only when
        // the source list exists.
        if (destino != null) {

            // Posiciones Estadísticas del Régimen Simplificado
            if (this.posicionesEstadisticasRegimenSimplificado != null) {

                List<PosicionEstadistica> _posicionesEstadistica = new ArrayList<PosicionEstadistica>();
                for (PosicionEstadistica pe : this.posicionesEstadisticasRegimenSimplificado) {
                    // The clones keep the destination independent of the source positions. A null
                    // element would throw here.
                    _posicionesEstadistica.add(pe.clonar());
                }

                destino.setPosicionesEstadisticasRegimenSimplificado(_posicionesEstadistica);
            }

            // These are direct field writes, so the setter rules are skipped. There is no
            // rounding, no zero-to-null step, no logging and no property change event on the
            // destination.
            destino.cuotasACompensarPeriodosAnteriores = this.cuotasACompensarPeriodosAnteriores;
            destino.resultadoRegimenSimplificado = this.resultadoRegimenSimplificado;
            destino.totalCuotasDevengadasRegimenSimplificado = this.totalCuotasDevengadasRegimenSimplificado;
        }
    }

    @Override
    public String toString() {

        StringBuilder buffer = new StringBuilder();

        buffer.append("DatosRegimenSimplificado: ");
        buffer.append("[");

        buffer.append("]");

        return buffer.toString();
    }
    
}
