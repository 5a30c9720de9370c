/*
 * Holds four BaseCuota blocks, two date texts and a decimal total as a bound JGoodies bean. Each
 * block getter creates its block on first use with a fixed box identifier, so the other methods
 * can chain on the getters without null checks. The date and total setters write the field and
 * fire a property change only when the value actually changes, and the total is first rounded to
 * two decimals. copia and clonar carry values from this object to another, inicializa resets
 * everything, and existenDatosSupuestoIncumplimiento reports whether any part holds data.
 */
package org.bravanor.ext.pa.mod412.logica.dto;

import com.jgoodies.binding.beans.Model;

import java.math.BigDecimal;
import java.math.RoundingMode;

import org.apache.commons.lang.StringUtils;
import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.bravanor.ext.pa.tributos.logica.dto.BaseCuota;
import org.bravanor.ext.pa.tributos.logica.managers.utils.PAValidacionUtils;
import org.bravanor.ext.pa.tributos.utils.PAUtils;

/**
 * Extends the JGoodies Model so that the setters can notify PropertyChangeListeners through
 * firePropertyChange.
 */
public class SupuestosIncumplimiento extends Model {

    /**
     * Property names of the bean, used as event names and in debug logs. tamano is 10 for the two
     * date fields and null for the rest, and formato is null for every constant listed here.
     */
    public enum Campos {

        INCUMPLIMIENTO_APLICACION_TIPO_REDUCIDO_VIVIENDA("incumplimientoAplicacionTipoReducidoVivienda"),
        INCUMPLIMIENTO_ARTICULO_25("incumplimientoArticulo25"),
        INCUMPLIMIENTO_TEMPORAL_VEHICULOS("incumplimientoTemporalVehiculos"),
        INCUMPLIMIENTO_EQUIPAMIENTO_COMUNITARIO("incumplimientoEquipamientoComunitario"),
        FECHA_INTERESES_DEMORA_DESDE("fechaInteresesDemoraDesde", 10),
        FECHA_INTERESES_DEMORA_HASTA("fechaInteresesDemoraHasta", 10),
        TOTAL_INTERESES_DEMORA("totalInteresesDemora");

        public final String nombre;

        public final Integer tamano;

        public final String formato;

        /**
         * The shorter constructors chain down to the full one and fill the missing values with
         * null.
         */
        private Campos(final String nombre) {
            this(nombre, null);
        }

        private Campos(final String nombre, final Integer tamano) {
            this(nombre, tamano, null);
        }

        private Campos(final String nombre, final Integer tamano, final String formato) {
            this.nombre = nombre;
            this.tamano = tamano;
            this.formato = formato;
        }
    }

    private static Logger log = LogManager.getLogger(SupuestosIncumplimiento.class);

    private static final long serialVersionUID = 1L;

    /**
     * Box identifiers are handed to BaseCuota when a block is first created and are compared by
     * the isCasillas methods. They are not final, so a change made after a block exists does not
     * reach that block.
     */
    public static int IDENTIFICADOR_CASILLA_INCUMP_TIPO_REDUCIDO_VIVIENDA = 34;

    public static int IDENTIFICADOR_CASILLA_INCUMP_ART25 = 36;

    public static int IDENTIFICADOR_CASILLA_INCUMP_TEMP_VEHICULOS = 38;

    public static int IDENTIFICADOR_CASILLA_INCUMP_EQUIPAMIENTO_COMUNITARIO = 40;

    /**
     * Stays null until first read, when its getter replaces it with a new BaseCuota carrying the
     * matching identifier.
     */
    private BaseCuota incumplimientoAplicacionTipoReducidoVivienda;

    private BaseCuota incumplimientoArticulo25;

    private BaseCuota incumplimientoTemporalVehiculos;

    private BaseCuota incumplimientoEquipamientoComunitario;

    /**
     * Dates are kept as text, and inicializa sets them to an empty string rather than null.
     */
    private String fechaInteresesDemoraDesde;

    private String fechaInteresesDemoraHasta;

    /**
     * When written through setTotalInteresesDemora, this is either null or a value with scale 2.
     */
    private BigDecimal totalInteresesDemora;

    /**
     * This lazy getter never returns null, so copia, inicializa and the data check can call
     * straight into the block.
     */
    public BaseCuota getIncumplimientoAplicacionTipoReducidoVivienda() {
        if (incumplimientoAplicacionTipoReducidoVivienda == null) {
            this.incumplimientoAplicacionTipoReducidoVivienda = new BaseCuota(IDENTIFICADOR_CASILLA_INCUMP_TIPO_REDUCIDO_VIVIENDA);
        }
        return incumplimientoAplicacionTipoReducidoVivienda;
    }

    /**
     * Stores the block without firing any event. Passing null makes the next getter call build a
     * fresh block with the default identifier.
     */
    public void setIncumplimientoAplicacionTipoReducidoVivienda(BaseCuota incumplimientoAplicacionTipoReducidoVivienda) {
        this.incumplimientoAplicacionTipoReducidoVivienda = incumplimientoAplicacionTipoReducidoVivienda;
    }

    public BaseCuota getIncumplimientoArticulo25() {
        if (incumplimientoArticulo25 == null) {
            this.incumplimientoArticulo25 = new BaseCuota(IDENTIFICADOR_CASILLA_INCUMP_ART25);
        }
        return incumplimientoArticulo25;
    }

    public void setIncumplimientoArticulo25(BaseCuota incumplimientoArticulo25) {
        this.incumplimientoArticulo25 = incumplimientoArticulo25;
    }

    public BaseCuota getIncumplimientoTemporalVehiculos() {
        if (incumplimientoTemporalVehiculos == null) {
            this.incumplimientoTemporalVehiculos = new BaseCuota(IDENTIFICADOR_CASILLA_INCUMP_TEMP_VEHICULOS);
        }
        return incumplimientoTemporalVehiculos;
    }

    public void setIncumplimientoTemporalVehiculos(BaseCuota incumplimientoTemporalVehiculos) {
        this.incumplimientoTemporalVehiculos = incumplimientoTemporalVehiculos;
    }

    public BaseCuota getIncumplimientoEquipamientoComunitario() {
        if (incumplimientoEquipamientoComunitario == null) {
            this.incumplimientoEquipamientoComunitario = new BaseCuota(IDENTIFICADOR_CASILLA_INCUMP_EQUIPAMIENTO_COMUNITARIO);
        }
        return incumplimientoEquipamientoComunitario;
    }

    public void setIncumplimientoEquipamientoComunitario(BaseCuota incumplimientoEquipamientoComunitario) {
        this.incumplimientoEquipamientoComunitario = incumplimientoEquipamientoComunitario;
    }

    public String getFechaInteresesDemoraDesde() {
        return fechaInteresesDemoraDesde;
    }

    /**
     * The field is updated only when the text differs, with StringUtils.equals treating two nulls
     * as equal, and when PAUtils.isSetMascaraFecha returns false for the old and new pair.
     * Otherwise the old value stays and no log or event is produced. setFechaInteresesDemoraHasta
     * follows the same steps.
     */
    public void setFechaInteresesDemoraDesde(String fechaInteresesDemoraDesde) {
        final String anteriorFechaInteresesDemoraDesde = this.fechaInteresesDemoraDesde;
        final String nuevoFechaInteresesDemoraDesde = fechaInteresesDemoraDesde;

        if (!StringUtils.equals(anteriorFechaInteresesDemoraDesde, nuevoFechaInteresesDemoraDesde)
                && !PAUtils.isSetMascaraFecha(anteriorFechaInteresesDemoraDesde, nuevoFechaInteresesDemoraDesde)) {
            this.fechaInteresesDemoraDesde = fechaInteresesDemoraDesde;
            log.debug(new StringBuilder("[ref=").append(hashCode()).append(", campo = ").append(Campos.FECHA_INTERESES_DEMORA_DESDE.nombre).append(", anterior='").append(anteriorFechaInteresesDemoraDesde)
                    .append("', nuevo='").append(nuevoFechaInteresesDemoraDesde).append("']").toString());

            // The event fires after the field is written, so a listener that calls the getter sees
            // the new date.
            firePropertyChange(Campos.FECHA_INTERESES_DEMORA_DESDE.nombre, anteriorFechaInteresesDemoraDesde, nuevoFechaInteresesDemoraDesde);
        }
    }

    public String getFechaInteresesDemoraHasta() {
        return fechaInteresesDemoraHasta;
    }

    public void setFechaInteresesDemoraHasta(String fechaInteresesDemoraHasta) {
        final String anteriorFechaInteresesDemoraHasta = this.fechaInteresesDemoraHasta;
        final String nuevoFechaInteresesDemoraHasta = fechaInteresesDemoraHasta;

        if (!StringUtils.equals(anteriorFechaInteresesDemoraHasta, nuevoFechaInteresesDemoraHasta)
                && !PAUtils.isSetMascaraFecha(anteriorFechaInteresesDemoraHasta, nuevoFechaInteresesDemoraHasta)) {
            this.fechaInteresesDemoraHasta = fechaInteresesDemoraHasta;
            log.debug(new StringBuilder("[ref=").append(hashCode()).append(", campo = ").append(Campos.FECHA_INTERESES_DEMORA_HASTA.nombre).append(", anterior='").append(anteriorFechaInteresesDemoraHasta)
                    .append("', nuevo='").append(nuevoFechaInteresesDemoraHasta).append("']").toString());

            firePropertyChange(Campos.FECHA_INTERESES_DEMORA_HASTA.nombre, anteriorFechaInteresesDemoraHasta, nuevoFechaInteresesDemoraHasta);
        }
    }

    public Number getTotalInteresesDemora() {
        return this.totalInteresesDemora;
    }

    /**
     * Example: a Double 12.345 becomes 12.345, then 12.35 after HALF_UP rounding. If 12.35 is
     * already stored, equals finds the two equal and nothing fires. Rounding both values to scale
     * 2 keeps equals from being tripped by scale alone: 5 and 5.00 both become 5.00.
     */
    public void setTotalInteresesDemora(Number totalInteresesDemora) {
        final BigDecimal anteriorTotalInteresesDemora = this.totalInteresesDemora;
        // A BigDecimal is used as is. Other numbers are converted through the decimal text of
        // doubleValue, so rounding starts from the decimal value rather than the binary double.
        BigDecimal nuevoTotalInteresesDemora = (totalInteresesDemora == null) ? null
                : (totalInteresesDemora instanceof BigDecimal) ? (BigDecimal) totalInteresesDemora : BigDecimal.valueOf(totalInteresesDemora.doubleValue());

        if (nuevoTotalInteresesDemora != null) {
            nuevoTotalInteresesDemora = nuevoTotalInteresesDemora.setScale(2, RoundingMode.HALF_UP);
        }

        // This is a null-aware change check covering null to value, value to null, or two
        // different values. Two nulls or two equal values leave the field, the log and the
        // listeners untouched.
        if ((anteriorTotalInteresesDemora == null && nuevoTotalInteresesDemora != null)
                || (anteriorTotalInteresesDemora != null && nuevoTotalInteresesDemora == null)
                || ((anteriorTotalInteresesDemora != null && nuevoTotalInteresesDemora != null) && !anteriorTotalInteresesDemora.equals(nuevoTotalInteresesDemora))) {
            this.totalInteresesDemora = nuevoTotalInteresesDemora;

            log.debug(new StringBuilder("[ref=").append(hashCode()).append(", campo = ").append(Campos.TOTAL_INTERESES_DEMORA.nombre).append(", anterior='").append(anteriorTotalInteresesDemora)
                    .append("', nuevo='").append(nuevoTotalInteresesDemora).append("']").toString());

            firePropertyChange(Campos.TOTAL_INTERESES_DEMORA.nombre, anteriorTotalInteresesDemora, nuevoTotalInteresesDemora);
        }
    }

    /**
     * Builds a new instance and lets copia fill it from this one, so the clone receives this
     * object's values.
     */
    public SupuestosIncumplimiento clonar() {
        final SupuestosIncumplimiento supuestosIncumplimiento = new SupuestosIncumplimiento();
        copia(supuestosIncumplimiento);

        return supuestosIncumplimiento;
    }

    /**
     * The dates and total go from this object into the argument and are written straight to its
     * fields, so the argument fires no change events. Dates become new String objects, while the
     * total shares the same BigDecimal reference. Each block is passed to BaseCuota.copia, with
     * this object's block as receiver and the argument's block as parameter. A null argument does
     * nothing.
     */
    public void copia(SupuestosIncumplimiento supuestosIncumplimiento) {
        if (supuestosIncumplimiento != null) {
            this.getIncumplimientoAplicacionTipoReducidoVivienda().copia(supuestosIncumplimiento.getIncumplimientoAplicacionTipoReducidoVivienda());
            this.getIncumplimientoArticulo25().copia(supuestosIncumplimiento.getIncumplimientoArticulo25());
            this.getIncumplimientoTemporalVehiculos().copia(supuestosIncumplimiento.getIncumplimientoTemporalVehiculos());
            this.getIncumplimientoEquipamientoComunitario().copia(supuestosIncumplimiento.getIncumplimientoEquipamientoComunitario());

            supuestosIncumplimiento.fechaInteresesDemoraDesde = (getFechaInteresesDemoraDesde() == null) ? null : new String(getFechaInteresesDemoraDesde());
            supuestosIncumplimiento.fechaInteresesDemoraHasta = (getFechaInteresesDemoraHasta() == null) ? null : new String(getFechaInteresesDemoraHasta());
            // The cast holds because the getter only ever returns the BigDecimal field.
            supuestosIncumplimiento.totalInteresesDemora = (BigDecimal) this.getTotalInteresesDemora();
        }
    }

    /**
     * Resets each block through BaseCuota.inicializa, then clears the dates and total by direct
     * field writes, which fire no change events, so listeners are not told of the reset.
     */
    public void inicializa() {
        this.getIncumplimientoAplicacionTipoReducidoVivienda().inicializa();
        this.getIncumplimientoArticulo25().inicializa();
        this.getIncumplimientoTemporalVehiculos().inicializa();
        this.getIncumplimientoEquipamientoComunitario().inicializa();

        this.fechaInteresesDemoraDesde = "";
        this.fechaInteresesDemoraHasta = "";
        this.totalInteresesDemora = null;
    }

    /**
     * Returns true at the first part that holds data: a block whose existeDatosBaseTipoCuota is
     * true, a date accepted by PAValidacionUtils.existeFecha, or a non-null total. The checks stop
     * at the first hit, so later blocks may not be created by their getters.
     */
    public boolean existenDatosSupuestoIncumplimiento() {
        if (this.getIncumplimientoAplicacionTipoReducidoVivienda().existeDatosBaseTipoCuota()
                || this.getIncumplimientoArticulo25().existeDatosBaseTipoCuota()
                || this.getIncumplimientoTemporalVehiculos().existeDatosBaseTipoCuota()
                || this.getIncumplimientoEquipamientoComunitario().existeDatosBaseTipoCuota()
                || PAValidacionUtils.existeFecha(this.getFechaInteresesDemoraDesde())
                || PAValidacionUtils.existeFecha(this.getFechaInteresesDemoraHasta())
                || this.getTotalInteresesDemora() != null) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Each isCasillas method tells whether an identifier matches one block, reading the current
     * static value.
     */
    public boolean isCasillasIncumplimientoAplicacionTipoReducidoVivienda(int id) {
        return (IDENTIFICADOR_CASILLA_INCUMP_TIPO_REDUCIDO_VIVIENDA == id);
    }

    public boolean isCasillasIncumplimientoArticulo25(int id) {
        return (IDENTIFICADOR_CASILLA_INCUMP_ART25 == id);
    }

    public boolean isCasillasIncumplimientoTemporalVehiculos(int id) {
        return (IDENTIFICADOR_CASILLA_INCUMP_TEMP_VEHICULOS == id);
    }

    public boolean isCasillasIncumplimientoEquipamientoComunitario(int id) {
        return (IDENTIFICADOR_CASILLA_INCUMP_EQUIPAMIENTO_COMUNITARIO == id);
    }

    /**
     * Returns empty text for every instance, whatever the field values are.
     */
    @Override
    public String toString() {
        return "";
    }
}
