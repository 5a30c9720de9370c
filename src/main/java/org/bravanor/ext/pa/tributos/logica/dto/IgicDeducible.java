/*
 * Holds the deductible IGIC amounts of a tax return as twelve BaseCuota blocks and one rounded
 * total, inside a JGoodies bean that can notify listeners. Each block is created lazily by its
 * getter, so reading code never sees a null block. Only the total is a bound property: its setter
 * rounds it to two decimals, logs each change and fires a change event under the name held in
 * Campos. The block setters, copia and inicializa all bypass that event. clonar, copia, inicializa
 * and existenDatosIgicDeducible each walk all twelve blocks through their getters, which creates
 * any block still missing.
 */
package org.bravanor.ext.pa.tributos.logica.dto;

import com.jgoodies.binding.beans.Model;

import java.math.BigDecimal;
import java.math.RoundingMode;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/**
 * Extends the JGoodies Model so that firePropertyChange reaches listeners registered on this bean.
 */
public class IgicDeducible extends Model {

    private static final long serialVersionUID = 1L;

    /**
     * Keys the bean properties by name; the nombre strings match the field names and are used as
     * property names in logging and change events.
     */
    public static enum Campos {
        IGIC_DEDUCIBLE_OPERACIONES_INTRAGRUPO_BIENES_CORRIENTES("igicDeducibleOperacionesIntragrupoBienesCorrientes"),
        IGIC_DEDUCIBLE_OPERACIONES_INTRAGRUPO_BIENES_INVERSION("igicDeducibleOperacionesIntragrupoBienesInversion"),
        IGIC_DEDUCIBLE_OPERACIONES_INTERIORES_BIENES_CORRIENTES("igicDeducibleOperacionesInterioresBienesCorrientes"),
        IGIC_DEDUCIBLE_OPERACIONES_INTERIORES_BIENES_INVERSION("igicDeducibleOperacionesInterioresBienesInversion"),
        IGIC_DEDUCIBLE_IMPORTACIONES_BIENES_CORRIENTES("igicDeducibleImportacionesBienesCorrientes"),
        IGIC_DEDUCIBLE_IMPORTACIONES_BIENES_INVERSION("igicDeducibleImportacionesBienesInversion"),
        RECTIFICACION_DEDUCCIONES_OPERACIONES_INTRAGRUPO("rectificacionDeduccionesOperacionesIntragrupo"),
        RECTIFICACION_DEDUCCIONES("rectificacionDeducciones"),
        COMPENSACION_REGIMEN_ESPECIAL_AGRICULTURA_GANADERIA_PESCA("compensacionRegimenEspecialAgriculturaGanaderiaPesca"),
        REGULARIZACION_CUOTAS_SOPORTADAS_BIENES_INVERSION("regularizacionCuotasSoportadasBienesInversion"),
        REGULARIZACION_CUOTAS_SOPORTADAS_ANTES_INICIO_ACTIVIDAD("regularizacionCuotasSoportadasAntesInicioActividad"),
        REGULARIZACION_APLICACION_PORCENTAJE_PRORRATA("regularizacionAplicacionPorcentajeProrrata"),
        TOTAL_CUOTAS_DEDUCIBLES("totalCuotasDeducibles"),
        ACTIVIDADES_REGIMENES_DEDUCCION("actividadesRegimenesDeduccion");

        /**
         * Property name used by firePropertyChange and in the debug log line.
         */
        final public String nombre;
        /**
         * Every constant here is built through the one-argument constructor, so formato and tamano
         * are null for all of them.
         */
        final public String formato;
        final public Integer tamano;

        /**
         * Chains to the three-argument constructor with null size and null format.
         */
        Campos(final String nombre) {
            this(nombre, null);
        }

        Campos(final String nombre, final Integer tamano) {
            this(nombre, tamano, null);
        }

        Campos(final String nombre, final Integer tamano, final String formato) {
            this.nombre = nombre;
            this.tamano = tamano;
            this.formato = formato;
        };
    }
    

    /**
     * Shared by all instances; only the total's setter writes to it, at debug level.
     */
    private static Logger log = LogManager.getLogger(IgicDeducible.class);
    
    /**
     * Each BaseCuota field stays null until its getter first runs or a setter assigns it; a null
     * set later is replaced by a fresh BaseCuota on the next get.
     */
    private BaseCuota igicDeducibleOperacionesIntragrupoBienesCorrientes;
    private BaseCuota igicDeducibleOperacionesIntragrupoBienesInversion;

    private BaseCuota igicDeducibleOperacionesInterioresBienesCorrientes;
    private BaseCuota igicDeducibleOperacionesInterioresBienesInversion;
    private BaseCuota igicDeducibleImportacionesBienesCorrientes;
    private BaseCuota igicDeducibleImportacionesBienesInversion;
    private BaseCuota rectificacionDeduccionesOperacionesIntragrupo;
    private BaseCuota rectificacionDeducciones;
    private BaseCuota compensacionRegimenEspecialAgriculturaGanaderiaPesca;
    private BaseCuota regularizacionCuotasSoportadasBienesInversion;
    private BaseCuota regularizacionCuotasSoportadasAntesInicioActividad;
    private BaseCuota regularizacionAplicacionPorcentajeProrrata;
    /**
     * Kept at scale 2 when set through setTotalCuotasDeducibles; null means no total has been
     * entered.
     */
    private BigDecimal totalCuotasDeducibles;

    public IgicDeducible() {
    }


    /**
     * Lazy creation means the block always exists after this call, so callers can chain calls on
     * it without a null check.
     */
    public BaseCuota getIgicDeducibleOperacionesInterioresBienesCorrientes() {
        if (this.igicDeducibleOperacionesInterioresBienesCorrientes == null) {
            this.igicDeducibleOperacionesInterioresBienesCorrientes = new BaseCuota();
        }
        return igicDeducibleOperacionesInterioresBienesCorrientes;
    }

    /**
     * Plain assignment with no property change event; a null argument is accepted and undone by
     * the next getter call.
     */
    public void setIgicDeducibleOperacionesInterioresBienesCorrientes(final BaseCuota igicDeducibleOperacionesInterioresBienesCorrientes) {
        this.igicDeducibleOperacionesInterioresBienesCorrientes = igicDeducibleOperacionesInterioresBienesCorrientes;
    }

    public BaseCuota getIgicDeducibleOperacionesInterioresBienesInversion() {
        if (this.igicDeducibleOperacionesInterioresBienesInversion == null) {
            this.igicDeducibleOperacionesInterioresBienesInversion = new BaseCuota();
        }
        return igicDeducibleOperacionesInterioresBienesInversion;
    }

    public void setIgicDeducibleOperacionesInterioresBienesInversion(final BaseCuota igicDeducibleOperacionesInterioresBienesInversion) {
        this.igicDeducibleOperacionesInterioresBienesInversion = igicDeducibleOperacionesInterioresBienesInversion;
    }

    public BaseCuota getIgicDeducibleImportacionesBienesCorrientes() {
        if (this.igicDeducibleImportacionesBienesCorrientes == null) {
            this.igicDeducibleImportacionesBienesCorrientes = new BaseCuota();
        }
        return igicDeducibleImportacionesBienesCorrientes;
    }
    public void setIgicDeducibleImportacionesBienesCorrientes(final BaseCuota igicDeducibleImportacionesBienesCorrientes) {
        this.igicDeducibleImportacionesBienesCorrientes = igicDeducibleImportacionesBienesCorrientes;
    }


    public BaseCuota getIgicDeducibleImportacionesBienesInversion() {
        if (this.igicDeducibleImportacionesBienesInversion == null) {
            this.igicDeducibleImportacionesBienesInversion = new BaseCuota();
        }
        return igicDeducibleImportacionesBienesInversion;
    }

    public void setIgicDeducibleImportacionesBienesInversion(BaseCuota igicDeducibleImportacionesBienesInversion) {
        this.igicDeducibleImportacionesBienesInversion = igicDeducibleImportacionesBienesInversion;
    }

    public BaseCuota getRectificacionDeducciones() {
        if (this.rectificacionDeducciones == null) {
            this.rectificacionDeducciones = new BaseCuota();
        }
        return rectificacionDeducciones;
    }

    public void setRectificacionDeducciones(BaseCuota rectificacionDeducciones) {
        this.rectificacionDeducciones = rectificacionDeducciones;
    }

    public BaseCuota getCompensacionRegimenEspecialAgriculturaGanaderiaPesca() {
        if (this.compensacionRegimenEspecialAgriculturaGanaderiaPesca == null) {
            this.compensacionRegimenEspecialAgriculturaGanaderiaPesca = new BaseCuota();
        }
        return compensacionRegimenEspecialAgriculturaGanaderiaPesca;
    }

    public void setCompensacionRegimenEspecialAgriculturaGanaderiaPesca(BaseCuota compensacionRegimenEspecialAgriculturaGanaderiaPesca) {
        this.compensacionRegimenEspecialAgriculturaGanaderiaPesca = compensacionRegimenEspecialAgriculturaGanaderiaPesca;
    }

    public BaseCuota getRegularizacionCuotasSoportadasBienesInversion() {
        if (this.regularizacionCuotasSoportadasBienesInversion == null) {
            this.regularizacionCuotasSoportadasBienesInversion = new BaseCuota();
        }
        return regularizacionCuotasSoportadasBienesInversion;
    }

    public void setRegularizacionCuotasSoportadasBienesInversion(BaseCuota regularizacionCuotasSoportadasBienesInversion) {
        this.regularizacionCuotasSoportadasBienesInversion = regularizacionCuotasSoportadasBienesInversion;
    }

    public BaseCuota getRegularizacionCuotasSoportadasAntesInicioActividad() {
        if (this.regularizacionCuotasSoportadasAntesInicioActividad == null) {
            this.regularizacionCuotasSoportadasAntesInicioActividad = new BaseCuota();
        }
        return regularizacionCuotasSoportadasAntesInicioActividad;
    }

    public void setRegularizacionCuotasSoportadasAntesInicioActividad(BaseCuota regularizacionCuotasSoportadasAntesInicioActividad) {
        this.regularizacionCuotasSoportadasAntesInicioActividad = regularizacionCuotasSoportadasAntesInicioActividad;
    }

    public BaseCuota getRegularizacionAplicacionPorcentajeProrrata() {
        if (this.regularizacionAplicacionPorcentajeProrrata == null) {
            this.regularizacionAplicacionPorcentajeProrrata = new BaseCuota();
        }
        return regularizacionAplicacionPorcentajeProrrata;
    }

    public void setRegularizacionAplicacionPorcentajeProrrata(BaseCuota regularizacionAplicacionPorcentajeProrrata) {
        this.regularizacionAplicacionPorcentajeProrrata = regularizacionAplicacionPorcentajeProrrata;
    }

    /**
     * Unlike the block getters, this returns null until a total is set, with no lazy default.
     */
    public Number getTotalCuotasDeducibles() {
        return totalCuotasDeducibles;
    }

    /**
     * Normalises any Number to a two-decimal BigDecimal and only updates, logs and fires an event
     * when the stored value really changes.
     */
    public void setTotalCuotasDeducibles(final Number nuevo) {
        final BigDecimal anterior = this.totalCuotasDeducibles;
        // Goes through doubleValue, so an Integer 5 becomes 5.0 and a BigDecimal with more digits
        // than a double can hold loses them here, before rounding.
        BigDecimal auxNuevo = (nuevo == null) ? null : BigDecimal.valueOf(nuevo.doubleValue());
        if (auxNuevo != null) {
            // Example: 10.005 becomes 10.01 and 3 becomes 3.00, so every stored value has the same
            // scale and equals compares it reliably.
            auxNuevo = auxNuevo.setScale(2, RoundingMode.HALF_UP);
        }
        // Covers null to value, value to null and two different values; setting an equal amount,
        // or null again, leaves the field alone and fires nothing.
        if ((anterior == null && auxNuevo != null) || (anterior != null && auxNuevo == null) || (anterior != null && auxNuevo != null && !anterior.equals(auxNuevo))) {
            this.totalCuotasDeducibles = auxNuevo;
            log.debug(new StringBuilder().
                      append("[ref=").
                      append(hashCode()).
                      append(", campo = ").
                      append(Campos.TOTAL_CUOTAS_DEDUCIBLES.nombre).
                      append(", anterior='").
                      append(anterior).
                      append("', nuevo='").
                      append(auxNuevo).
                      append("']").
                      toString());

            // Listeners receive the rounded value rather than the raw Number passed in.
            firePropertyChange(Campos.TOTAL_CUOTAS_DEDUCIBLES.nombre, anterior, auxNuevo);
        }
    }

    public BaseCuota getIgicDeducibleOperacionesIntragrupoBienesCorrientes() { 
        if (this.igicDeducibleOperacionesIntragrupoBienesCorrientes==null) {
            this.igicDeducibleOperacionesIntragrupoBienesCorrientes = new BaseCuota();
        }
        return igicDeducibleOperacionesIntragrupoBienesCorrientes;
    }

    public void setIgicDeducibleOperacionesIntragrupoBienesCorrientes(final BaseCuota igicDeducibleOperacionesIntragrupoBienesCorrientes) {
        this.igicDeducibleOperacionesIntragrupoBienesCorrientes = igicDeducibleOperacionesIntragrupoBienesCorrientes;
    }

    public BaseCuota getIgicDeducibleOperacionesIntragrupoBienesInversion() {
        if (this.igicDeducibleOperacionesIntragrupoBienesInversion == null) {
            this.igicDeducibleOperacionesIntragrupoBienesInversion = new BaseCuota();
        }
        return igicDeducibleOperacionesIntragrupoBienesInversion;
    }

    public void setIgicDeducibleOperacionesIntragrupoBienesInversion(final BaseCuota igicDeducibleOperacionesIntragrupoBienesInversion) {
        this.igicDeducibleOperacionesIntragrupoBienesInversion = igicDeducibleOperacionesIntragrupoBienesInversion;
    }

    public BaseCuota getRectificacionDeduccionesOperacionesIntragrupo() {
        if (this.rectificacionDeduccionesOperacionesIntragrupo == null) {
            this.rectificacionDeduccionesOperacionesIntragrupo = new BaseCuota();
        }
        return rectificacionDeduccionesOperacionesIntragrupo;
    }

    public void setRectificacionDeduccionesOperacionesIntragrupo(BaseCuota rectificacionDeduccionesOperacionesIntragrupo) {
        this.rectificacionDeduccionesOperacionesIntragrupo = rectificacionDeduccionesOperacionesIntragrupo;
    }

    /**
     * Returns a new instance that copia has filled from this one; the result owns fresh BaseCuota
     * blocks created by its own getters.
     */
    public IgicDeducible clonar() {
        IgicDeducible igicDeducible = new IgicDeducible();
        copia(igicDeducible);
        return igicDeducible;
    }

    /**
     * Pairs each block of this object with the matching block of id through BaseCuota.copia, then
     * writes this object's total into id. A null id is ignored.
     */
    public void copia(final IgicDeducible id) {
        if (id != null) {
            getIgicDeducibleOperacionesInterioresBienesInversion().copia(id.getIgicDeducibleOperacionesInterioresBienesInversion());
            getIgicDeducibleOperacionesInterioresBienesCorrientes().copia(id.getIgicDeducibleOperacionesInterioresBienesCorrientes());
            getIgicDeducibleImportacionesBienesCorrientes().copia(id.getIgicDeducibleImportacionesBienesCorrientes());
            getIgicDeducibleImportacionesBienesInversion().copia(id.getIgicDeducibleImportacionesBienesInversion());
            getRectificacionDeducciones().copia(id.getRectificacionDeducciones());
            getCompensacionRegimenEspecialAgriculturaGanaderiaPesca().copia(id.getCompensacionRegimenEspecialAgriculturaGanaderiaPesca());
            getRegularizacionCuotasSoportadasBienesInversion().copia(id.getRegularizacionCuotasSoportadasBienesInversion());
            getRegularizacionCuotasSoportadasAntesInicioActividad().copia(id.getRegularizacionCuotasSoportadasAntesInicioActividad());
            getRegularizacionAplicacionPorcentajeProrrata().copia(id.getRegularizacionAplicacionPorcentajeProrrata());
            getIgicDeducibleOperacionesIntragrupoBienesCorrientes().copia(id.getIgicDeducibleOperacionesIntragrupoBienesCorrientes());
            getIgicDeducibleOperacionesIntragrupoBienesInversion().copia(id.getIgicDeducibleOperacionesIntragrupoBienesInversion());
            getRectificacionDeduccionesOperacionesIntragrupo().copia(id.getRectificacionDeduccionesOperacionesIntragrupo());
            // Writes the field directly, so id fires no property change and logs nothing; the cast
            // holds because the getter returns the BigDecimal field.
            id.totalCuotasDeducibles = (BigDecimal) getTotalCuotasDeducibles();
        }
    }

    /**
     * Resets every block through BaseCuota.inicializa and clears the total, creating any block
     * that did not yet exist.
     */
    public void inicializa() {
        getIgicDeducibleOperacionesInterioresBienesCorrientes().inicializa();
        getIgicDeducibleOperacionesInterioresBienesInversion().inicializa();
        getIgicDeducibleImportacionesBienesCorrientes().inicializa();
        getIgicDeducibleImportacionesBienesInversion().inicializa();
        getRectificacionDeducciones().inicializa();
        getCompensacionRegimenEspecialAgriculturaGanaderiaPesca().inicializa();
        getRegularizacionCuotasSoportadasBienesInversion().inicializa();
        getRegularizacionCuotasSoportadasAntesInicioActividad().inicializa();
        getRegularizacionAplicacionPorcentajeProrrata().inicializa();
        getIgicDeducibleOperacionesIntragrupoBienesCorrientes().inicializa();
        getIgicDeducibleOperacionesIntragrupoBienesInversion().inicializa();
        getRectificacionDeduccionesOperacionesIntragrupo().inicializa();
        // Cleared directly rather than through the setter, so listeners are not told that the
        // total became null.
        totalCuotasDeducibles = null;

    }

    /**
     * Reports whether any block reports data, or a total is set; the || chain stops at the first
     * block that answers true.
     */
    public boolean existenDatosIgicDeducible() {

        if(!(getIgicDeducibleOperacionesInterioresBienesCorrientes().existeDatosBaseTipoCuota() ||
             getIgicDeducibleOperacionesInterioresBienesInversion().existeDatosBaseTipoCuota() ||
             getIgicDeducibleImportacionesBienesCorrientes().existeDatosBaseTipoCuota() ||
             getIgicDeducibleImportacionesBienesInversion().existeDatosBaseTipoCuota() ||
             getRectificacionDeducciones().existeDatosBaseTipoCuota() ||
             getCompensacionRegimenEspecialAgriculturaGanaderiaPesca().existeDatosBaseTipoCuota() ||
             getRegularizacionCuotasSoportadasBienesInversion().existeDatosBaseTipoCuota() ||
             getRegularizacionCuotasSoportadasAntesInicioActividad().existeDatosBaseTipoCuota() ||
             getRegularizacionAplicacionPorcentajeProrrata().existeDatosBaseTipoCuota() ||
             getIgicDeducibleOperacionesIntragrupoBienesCorrientes().existeDatosBaseTipoCuota() ||
             getIgicDeducibleOperacionesIntragrupoBienesInversion().existeDatosBaseTipoCuota() ||
             getRectificacionDeduccionesOperacionesIntragrupo().existeDatosBaseTipoCuota() ||
             (getTotalCuotasDeducibles() != null))) {
            // Reached only when all twelve blocks report no data and the total is null, for
            // example right after inicializa.
            return false;
        } else {
            return true;
        }
    }

    @Override
    public String toString() {
        // Returns fixed text, with none of the amounts, so log output does not show the values.
        return "Igic Deducible: []";
    };
}
