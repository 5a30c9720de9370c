/*
 * Reparto is a bindable bean that holds one party's share in two parallel sets of fields: one
 * suffixed Titulo and one suffixed Adjudicacion. Each set has an acquisition concept, usufruct
 * class, duration, computation, assignment string, and percentage/fraction flags. Setters for
 * bound properties notify listeners only on real changes, using the names listed in Campos. The
 * TipoReparto-parameterized accessors read whichever set tipoReparto selects. getValorAsignado and
 * the usufruct helpers turn the stored strings into numbers. copia, clonar, getRepartoSeparado and
 * igualaRepartosTituloAdjudicacion duplicate or align the two sets without firing events.
 */
package org.bravanor.ext.pa.mod660.logica.dto;

import com.jgoodies.binding.beans.Model;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.StringUtils;
import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.bravanor.ext.comunes.utils.nifcif.NifCifUtils;
import org.bravanor.ext.pa.tributos.logica.utils.OperacionesUtils;

/**
 * Extending the JGoodies Model supplies firePropertyChange, so UI bindings keyed by Campos.nombre
 * are notified when the setters below change a value.
 */
public class Reparto extends Model {
    private static final long   serialVersionUID                       = 1L;
    /**
     * Used only at debug level by the change-tracking setters, which log the instance hashCode so
     * entries from different instances can be told apart.
     */
    private static Logger       log                                    = LogManager.getLogger(Reparto.class);

    /**
     * Separator between numerator and denominator of a fraction assignment; getValorAsignado
     * splits on its first occurrence.
     */
    private static final String CARACTER_FRACCION                      = "/";

    public static final String  CONCEPTO_PLENO_DOMINIO                 = "PD";
    public static final String  CONCEPTO_NUDA_PROPIEDAD                = "NP";
    public static final String  CONCEPTO_USUFRUCTO                     = "US";
    public static final String  CONCEPTO_DERECHO_USO_HABITACION        = "UH";

    /**
     * Usufruct class codes; the isUsufructo* helpers compare the claseUsufructo fields against T,
     * V and VT.
     */
    public static final String  DERECHO_USO_Y_DISFRUTE                  = "D";
    public static final String  USUFRUCTO_TEMPORAL                      = "T";
    public static final String  USUFRUCTO_VITALICIO                     = "V";
    public static final String  USUFRUCTO_VITALICIO_Y_TEMPORAL          = "VT";
    public static final String  USUFRUCTO_CON_FACULTAD_DE_DISPONER      = "UD";

    public static final String  TITULO_SUCESORIO_HERENCIA              = "HR";
    public static final String  TITULO_SUCESORIO_LEGADO                = "LG";

    /**
     * Uses a comma as decimal separator, matching the assignment strings that getValorAsignado and
     * getComputo convert by swapping the comma for a dot.
     */
    public static final String  VALOR_PORCENTAJE_TOTAL                 = "100,0000";
    public static final String  VALOR_FRACCION_TOTAL                   = "1/1";
    public static final String  VALOR_FRACCION_PROPORCIONAL            = "1/";

    public static final String  REPARTO_PENDIENTE                      = "PENDIENTE";
    public static final String  REPARTO_COHERENTE                      = "COHERENTE";
    public static final String  REPARTO_INCOHERENTE                    = "INCOHERENTE";

    public static final int     COMPUTO_DERECHO_USO_HABITACION         = 75;
    public static final int     COMPUTO_USUFRUCTO_VITALICIO            = 40;
    public static final int     COMPUTO_USUFRUCTO_TEMPORAL             = 0;
    public static final int     COMPUTO_USUFRUCTO_VITALICIO_TEMPORAL   = 70;

    /**
     * getValorUsufructoVitalicio subtracts the age from EDAD_MAX_CALCULO and uses EDAD_MIN_CALCULO
     * as the floor of the result, not as a bound on the age.
     */
    public static final int     EDAD_MAX_CALCULO                       = 89;
    public static final int     EDAD_MIN_CALCULO                       = 10;

    /**
     * VALOR_MAX_PERSONA_FISICA caps both usufruct calculations; getValorUsufructoTemporal starts
     * from VALOR_MAX_PERSONA_JURIDICA instead when a non-empty NIF is not a natural person.
     */
    public static final int     VALOR_MAX_PERSONA_FISICA               = 70;
    public static final int     VALOR_MAX_PERSONA_JURIDICA             = 60;

    /**
     * Selects which field set the parameterized accessors read; TI picks the Titulo fields and AD
     * picks the Adjudicacion fields.
     */
    public enum TipoReparto {
        AD, TI;

        public String value() {
            return name();
        }

        /**
         * Relies on Enum.valueOf, so an unknown name throws IllegalArgumentException and null
         * throws NullPointerException.
         */
        public static TipoReparto fromValue(String v) {
            return valueOf(v);
        }

        /**
         * Overloads rather than overrides equals(Object); it compares names and returns false for
         * null, so TipoReparto.TI.equals(null) is false.
         */
        public boolean equals(TipoReparto tp) {
            return (tp != null) ? this.value().equals(tp.value()) : false;
        }
    }

    /**
     * Each constant pairs a bean property name with an optional length (tamano) and regular
     * expression (formato). The setters pass nombre to firePropertyChange, so it must match the
     * property names listeners bind to.
     */
    public enum Campos {
        NIF_INTERESADO("nifInteresado"), TIPO_REPARTO("tipoReparto"),
        // Repartos de titulo
        TITULO_SUCESORIO_TITULO("tituloSucesorioTitulo"), CONCEPTO_ADQUISICION_TITULO("conceptoAdquisicionTitulo", 2, "[0-9A-ZÑ ,.-]+$"),
        CLASE_USUFRUCTO_TITULO("claseUsufructoTitulo"), DURACION_TITULO("duracionTitulo", 2, "[0-9]+$"), COMPUTO_TITULO("computoTitulo"), COMPUTO_DERECHO_USO_HABITACION_TITULO("computoDerechoUsoHabitacionTitulo"),
        PORCENTAJE_TITULO("porcentajeTitulo", 8), FRACCION_TITULO("fraccionTitulo"), ASIGNACION_TITULO("asignacionTitulo", 8, "[0-9,/]+$"),
        IMPUESTO_SATISFECHO_EXTRANJERO_TITULO("impuestoSatisfechoExtranjeroTitulo"),
        // Repartos de adjudicacion
        CONCEPTO_ADQUISICION_ADJUDICACION("conceptoAdquisicionAdjudicacion", 2, "[0-9A-ZÑ ,.-]+$"),
        CLASE_USUFRUCTO_ADJUDICACION("claseUsufructoAdjudicacion"), DURACION_ADJUDICACION("duracionAdjudicacion", 2, "[0-9]+$"), COMPUTO_ADJUDICACION("computoAdjudicacion"), COMPUTO_DERECHO_USO_HABITACION_ADJUDICACION("computoDerechoUsoHabitacionAdjudicacion"),
        PORCENTAJE_ADJUDICACION("porcentajeAdjudicacion", 8), FRACCION_ADJUDICACION("fraccionAdjudicacion"), ASIGNACION_ADJUDICACION("asignacionAdjudicacion", 8, "[0-9,/]+$"),
        // REPARTOS IGUALADOS
        REPARTOS_IGUALADOS("repartosIgualados"),
/**
 * The lone semicolon closes the constant list so the fields and constructors can follow; the comma
 * before it is legal in Java.
 */
;

        public final String  nombre;
        public final String  formato;
        public final Integer tamano;

        /**
         * The shorter constructors chain to the three-argument one and leave tamano and formato
         * null.
         */
        Campos(String nombre) {
            this(nombre, null);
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

    // Metodos que son ciertos si el tipo de reparto se corresponde a las adjudicaciones o titulo respectivamente
    public boolean isRepartoAdjudicacion() {
        // Returns false while tipoReparto is null, because the overloaded equals treats null as no
        // match.
        return TipoReparto.AD.equals(tipoReparto);
    }

    public boolean isRepartoTitulo() {
        return TipoReparto.TI.equals(tipoReparto);
    }
    // Metodos que devuelve si existen respectivamente datos de reparto de adjudicaciones o de titulo
    public boolean existeRepartoAdjudicacion() {
        // Presence of adjudication data is judged only by a non-empty assignment string;
        // getRepartoSeparado uses this to decide whether to emit an AD copy.
        return StringUtils.isNotEmpty(asignacionAdjudicacion);
    }

    public boolean existeRepartoTitulo() {
        return StringUtils.isNotEmpty(asignacionTitulo);
    }

    // Tipo reparto
    TipoReparto tipoReparto; /** TIPO REPARTO: AD / TI */
    // Datos comunes de los repartos
    private String        nifInteresado;
    private String        nombreInteresado;

    // Datos de repartos de titulo
    private String        tituloSucesorioTitulo;
    private String        conceptoAdquisicionTitulo;
    private String        claseUsufructoTitulo;
    private String        duracionTitulo;
    private String        computoTitulo;
    private String        computoDerechoUsoHabitacionTitulo;
    /**
     * Holds either a percentage with a comma decimal ("25,5") or a fraction ("1/3"), read
     * according to porcentajeTitulo and fraccionTitulo.
     */
    private String        asignacionTitulo;
    
    // Datos de repartos de adjudicacion
    private String        conceptoAdquisicionAdjudicacion;
    private String        claseUsufructoAdjudicacion;
    private String        duracionAdjudicacion;
    private String        computoAdjudicacion;
    private String        computoDerechoUsoHabitacionAdjudicacion;
    private String        asignacionAdjudicacion;

    // Indicadores de los repartos
    private Boolean       porcentajeTitulo;
    private Boolean       fraccionTitulo;
    private Boolean       repartosIgualados;
    private Boolean       porcentajeAdjudicacion;
    private Boolean       fraccionAdjudicacion;
    
    /**
     * Kept at scale 2 by its setter, so equals between stored and incoming values is not disturbed
     * by differing scales.
     */
    private BigDecimal    impuestoSatisfechoExtranjeroTitulo;
    
 // Valores de asignaciones de titulo y adjudicacion
    private BigDecimal    valorRepartoTitulo;
    /**
     * Neither value field has change notification, and copia does not copy them, so clones and
     * split copies start with them null.
     */
    private BigDecimal    valorRepartoAdjudicacion;

    /**
     * Assigns without firing a property change, so bindings are not told when the distribution
     * type switches.
     */
    public void setTipoReparto(TipoReparto tipoReparto) {
        this.tipoReparto = tipoReparto;
    }

    public TipoReparto getTipoReparto() {
        return tipoReparto;
    }

    public String getNifInteresado() {
        return nifInteresado;
    }

    /**
     * Compares with null-safe StringUtils.equals and only assigns, logs and fires when the value
     * actually changes, so setting "X" twice yields one event. The other String setters here
     * follow the same pattern.
     */
    public void setNifInteresado(String nifInteresado) {
        String anterior = this.nifInteresado;
        String nuevo = nifInteresado;
        if (!StringUtils.equals(anterior, nuevo)) {
            this.nifInteresado = nifInteresado;
            log.debug("[ref=" + hashCode() + ", campo = " + Campos.NIF_INTERESADO.nombre + ", anterior='" + anterior + "', nuevo='" + nuevo + "']");
            firePropertyChange(Campos.NIF_INTERESADO.nombre, anterior, nuevo);
        }
    }

    public String getNombreInteresado() {
        return nombreInteresado;
    }

    /**
     * Unlike the other setters, this neither logs nor fires an event, so listeners never see name
     * changes.
     */
    public void setNombreInteresado(String nombreInteresado) {
        this.nombreInteresado = nombreInteresado;
    }

    public String getTituloSucesorioTitulo() {
        return tituloSucesorioTitulo;
    }

    public void setTituloSucesorioTitulo(String tituloSucesorioTitulo) {
        String anterior = this.tituloSucesorioTitulo;
        String nuevo = tituloSucesorioTitulo;
        if (!StringUtils.equals(anterior, nuevo)) {
            this.tituloSucesorioTitulo = tituloSucesorioTitulo;
            log.debug("[ref=" + hashCode() + ", campo = " + Campos.TITULO_SUCESORIO_TITULO.nombre + ", anterior='" + anterior + "', nuevo='" + nuevo + "']");
            firePropertyChange(Campos.TITULO_SUCESORIO_TITULO.nombre, anterior, nuevo);
        }
    }

    public String getConceptoAdquisicionTitulo() {
        return conceptoAdquisicionTitulo;
    }

    public void setConceptoAdquisicionTitulo(String conceptoAdquisicionTitulo) {
        String anterior = this.conceptoAdquisicionTitulo;
        String nuevo = conceptoAdquisicionTitulo;
        if (!StringUtils.equals(anterior, nuevo)) {
            this.conceptoAdquisicionTitulo = conceptoAdquisicionTitulo;
            log.debug("[ref=" + hashCode() + ", campo = " + Campos.CONCEPTO_ADQUISICION_TITULO.nombre + ", anterior='" + anterior + "', nuevo='" + nuevo + "']");
            firePropertyChange(Campos.CONCEPTO_ADQUISICION_TITULO.nombre, anterior, nuevo);
        }
    }

    public String getClaseUsufructoTitulo() {
        return claseUsufructoTitulo;
    }

    public void setClaseUsufructoTitulo(String claseUsufructoTitulo) {
        String anterior = this.claseUsufructoTitulo;
        String nuevo = claseUsufructoTitulo;
        if (!StringUtils.equals(anterior, nuevo)) {
            this.claseUsufructoTitulo = claseUsufructoTitulo;
            log.debug("[ref=" + hashCode() + ", campo = " + Campos.CLASE_USUFRUCTO_TITULO.nombre + ", anterior='" + anterior + "', nuevo='" + nuevo + "']");
            firePropertyChange(Campos.CLASE_USUFRUCTO_TITULO.nombre, anterior, nuevo);
        }
    }

    public String getDuracionTitulo() {
        return duracionTitulo;
    }

    public void setDuracionTitulo(String duracionTitulo) {
        String anterior = this.duracionTitulo;
        String nuevo = duracionTitulo;
        if (!StringUtils.equals(anterior, nuevo)) {
            this.duracionTitulo = duracionTitulo;
            log.debug("[ref=" + hashCode() + ", campo = " + Campos.DURACION_TITULO.nombre + ", anterior='" + anterior + "', nuevo='" + nuevo + "']");
            firePropertyChange(Campos.DURACION_TITULO.nombre, anterior, nuevo);
        }
    }

    public String getComputoTitulo() {
        return computoTitulo;
    }

    public void setComputoTitulo(String computoTitulo) {
        String anterior = this.computoTitulo;
        String nuevo = computoTitulo;
        if (!StringUtils.equals(anterior, nuevo)) {
            this.computoTitulo = computoTitulo;
            log.debug("[ref=" + hashCode() + ", campo = " + Campos.COMPUTO_TITULO.nombre + ", anterior='" + anterior + "', nuevo='" + nuevo + "']");
            firePropertyChange(Campos.COMPUTO_TITULO.nombre, anterior, nuevo);
        }
    }

    public String getComputoDerechoUsoHabitacionTitulo() {
        return computoDerechoUsoHabitacionTitulo;
    }

    public void setComputoDerechoUsoHabitacionTitulo(String computoDerechoUsoHabitacionTitulo) {
        String anterior = this.computoDerechoUsoHabitacionTitulo;
        String nuevo = computoDerechoUsoHabitacionTitulo;
        if (!StringUtils.equals(anterior, nuevo)) {
            this.computoDerechoUsoHabitacionTitulo = computoDerechoUsoHabitacionTitulo;
            log.debug("[ref=" + hashCode() + ", campo = " + Campos.COMPUTO_DERECHO_USO_HABITACION_TITULO.nombre + ", anterior='" + anterior + "', nuevo='" + nuevo + "']");
            firePropertyChange(Campos.COMPUTO_DERECHO_USO_HABITACION_TITULO.nombre, anterior, nuevo);
        }
    }

    public Boolean getPorcentajeTitulo() {
        // Maps an unset flag to false; the field itself stays null until a setter or inicializa
        // assigns it.
        return porcentajeTitulo == null ? false : porcentajeTitulo;
    }

    public void setPorcentajeTitulo(Boolean porcentajeTitulo) {
        Boolean anterior = this.porcentajeTitulo;
        Boolean nuevo = porcentajeTitulo;

        // Treats any move between null, TRUE and FALSE as a change, so null to FALSE also fires;
        // an equal non-null value is ignored.
        if ((anterior == null && nuevo != null) || (anterior != null && nuevo == null) || (anterior != null && nuevo != null && anterior.booleanValue() != nuevo.booleanValue())) {
            this.porcentajeTitulo = porcentajeTitulo;
            log.debug("[ref=" + hashCode() + ", campo = " + Campos.PORCENTAJE_TITULO.nombre + ", anterior='" + anterior + "', nuevo='" + nuevo + "']");
            firePropertyChange(Campos.PORCENTAJE_TITULO.nombre, anterior, nuevo);
        }
    }

    public String getAsignacionTitulo() {
        return asignacionTitulo;
    }

    public void setAsignacionTitulo(String asignacionTitulo) {
        String anterior = this.asignacionTitulo;
        String nuevo = asignacionTitulo;
        if (!StringUtils.equals(anterior, nuevo)) {
            this.asignacionTitulo = asignacionTitulo;
            log.debug("[ref=" + hashCode() + ", campo = " + Campos.ASIGNACION_TITULO.nombre + ", anterior='" + anterior + "', nuevo='" + nuevo + "']");
            firePropertyChange(Campos.ASIGNACION_TITULO.nombre, anterior, nuevo);
        }
    }

    public Boolean getFraccionTitulo() {
        return fraccionTitulo == null ? false : fraccionTitulo;
    }

    public void setFraccionTitulo(Boolean fraccionTitulo) {
        Boolean anterior = this.fraccionTitulo;
        Boolean nuevo = fraccionTitulo;
        if ((anterior == null && nuevo != null) || (anterior != null && nuevo == null) || (anterior != null && nuevo != null && anterior.booleanValue() != nuevo.booleanValue())) {
            this.fraccionTitulo = fraccionTitulo;
            log.debug("[ref=" + hashCode() + ", campo = " + Campos.FRACCION_TITULO.nombre + ", anterior='" + anterior + "', nuevo='" + nuevo + "']");
            firePropertyChange(Campos.FRACCION_TITULO.nombre, anterior, nuevo);
        }
    }

    /**
     * Exposed as Number so bindings can pass any numeric type; the stored value is a BigDecimal of
     * scale 2 or null.
     */
    public Number getImpuestoSatisfechoExtranjeroTitulo() {
        return impuestoSatisfechoExtranjeroTitulo;
    }

    public void setImpuestoSatisfechoExtranjeroTitulo(Number impuestoSatisfechoExtranjero) {
        BigDecimal anterior = this.impuestoSatisfechoExtranjeroTitulo;
        // The incoming Number goes through its double value and is then rounded half-up to 2
        // decimals. For example, 12.3 becomes a long binary expansion of 12.3 and then 12.30.
        BigDecimal nuevo = impuestoSatisfechoExtranjero == null ? null : new BigDecimal(impuestoSatisfechoExtranjero.doubleValue());
        if (nuevo != null)
            nuevo = nuevo.setScale(2, RoundingMode.HALF_UP);
        // A real change stores, logs and fires as usual. When the value is unchanged and non-null,
        // an event is still fired with a null old value; PropertyChangeSupport does not suppress
        // events whose old value is null, so listeners are re-notified.
        if ((anterior == null && nuevo != null) || (anterior != null && nuevo == null) || (anterior != null && nuevo != null && !anterior.equals(nuevo))) {
            this.impuestoSatisfechoExtranjeroTitulo = nuevo;
            log.debug("[ref=" + hashCode() + ", campo = " + Campos.IMPUESTO_SATISFECHO_EXTRANJERO_TITULO.nombre + ", anterior='" + anterior + "', nuevo='" + nuevo + "']");
            firePropertyChange(Campos.IMPUESTO_SATISFECHO_EXTRANJERO_TITULO.nombre, anterior, nuevo);
        } else if ((anterior != null && nuevo != null && anterior.equals(nuevo)) || (anterior == null && nuevo != null && nuevo.compareTo(BigDecimal.ZERO) == 0))
            firePropertyChange(Campos.IMPUESTO_SATISFECHO_EXTRANJERO_TITULO.nombre, null, nuevo);
    }

    public Number getValorRepartoTitulo() {
        return valorRepartoTitulo;
    }

    public void setValorRepartoTitulo(Number valorRepartoTitulo) {
        // The cast means only a BigDecimal or null may be passed; any other Number type throws
        // ClassCastException.
        this.valorRepartoTitulo = (BigDecimal) valorRepartoTitulo;
    }

    public Number getValorRepartoAdjudicacion() {
        return valorRepartoAdjudicacion;
    }

    public void setValorRepartoAdjudicacion(Number valorRepartoAdjudicacion) {
        this.valorRepartoAdjudicacion = (BigDecimal) valorRepartoAdjudicacion;
    }

    public String getConceptoAdquisicionAdjudicacion() {
        return conceptoAdquisicionAdjudicacion;
    }

    public void setConceptoAdquisicionAdjudicacion(String conceptoAdquisicionAdjudicacion) {
        String anterior = this.conceptoAdquisicionAdjudicacion;
        String nuevo = conceptoAdquisicionAdjudicacion;
        if (!StringUtils.equals(anterior, nuevo)) {
            this.conceptoAdquisicionAdjudicacion = conceptoAdquisicionAdjudicacion;
            log.debug("[ref=" + hashCode() + ", campo = " + Campos.CONCEPTO_ADQUISICION_ADJUDICACION.nombre + ", anterior='" + anterior + "', nuevo='" + nuevo + "']");
            firePropertyChange(Campos.CONCEPTO_ADQUISICION_ADJUDICACION.nombre, anterior, nuevo);
        }
    }

    public String getClaseUsufructoAdjudicacion() {
        return claseUsufructoAdjudicacion;
    }

    public void setClaseUsufructoAdjudicacion(String claseUsufructoAdjudicacion) {
        String anterior = this.claseUsufructoAdjudicacion;
        String nuevo = claseUsufructoAdjudicacion;
        if (!StringUtils.equals(anterior, nuevo)) {
            this.claseUsufructoAdjudicacion = claseUsufructoAdjudicacion;
            log.debug("[ref=" + hashCode() + ", campo = " + Campos.CLASE_USUFRUCTO_ADJUDICACION.nombre + ", anterior='" + anterior + "', nuevo='" + nuevo + "']");
            firePropertyChange(Campos.CLASE_USUFRUCTO_ADJUDICACION.nombre, anterior, nuevo);
        }
    }

    public String getDuracionAdjudicacion() {
        return duracionAdjudicacion;
    }

    public void setDuracionAdjudicacion(String duracionAdjudicacion) {
        String anterior = this.duracionAdjudicacion;
        String nuevo = duracionAdjudicacion;
        if (!StringUtils.equals(anterior, nuevo)) {
            this.duracionAdjudicacion = duracionAdjudicacion;
            log.debug("[ref=" + hashCode() + ", campo = " + Campos.DURACION_ADJUDICACION.nombre + ", anterior='" + anterior + "', nuevo='" + nuevo + "']");
            firePropertyChange(Campos.DURACION_ADJUDICACION.nombre, anterior, nuevo);
        }
    }

    public String getComputoAdjudicacion() {
        return computoAdjudicacion;
    }

    public void setComputoAdjudicacion(String computoAdjudicacion) {
        String anterior = this.computoAdjudicacion;
        String nuevo = computoAdjudicacion;
        if (!StringUtils.equals(anterior, nuevo)) {
            this.computoAdjudicacion = computoAdjudicacion;
            log.debug("[ref=" + hashCode() + ", campo = " + Campos.COMPUTO_ADJUDICACION.nombre + ", anterior='" + anterior + "', nuevo='" + nuevo + "']");
            firePropertyChange(Campos.COMPUTO_ADJUDICACION.nombre, anterior, nuevo);
        }
    }

    public String getComputoDerechoUsoHabitacionAdjudicacion() {
        return computoDerechoUsoHabitacionAdjudicacion;
    }

    public void setComputoDerechoUsoHabitacionAdjudicacion(String computoDerechoUsoHabitacionAdjudicacion) {
        String anterior = this.computoDerechoUsoHabitacionAdjudicacion;
        String nuevo = computoDerechoUsoHabitacionAdjudicacion;
        if (!StringUtils.equals(anterior, nuevo)) {
            this.computoDerechoUsoHabitacionAdjudicacion = computoDerechoUsoHabitacionAdjudicacion;
            log.debug("[ref=" + hashCode() + ", campo = " + Campos.COMPUTO_DERECHO_USO_HABITACION_ADJUDICACION.nombre + ", anterior='" + anterior + "', nuevo='" + nuevo + "']");
            firePropertyChange(Campos.COMPUTO_DERECHO_USO_HABITACION_ADJUDICACION.nombre, anterior, nuevo);
        }
    }

    public Boolean getPorcentajeAdjudicacion() {
        return porcentajeAdjudicacion == null ? false : porcentajeAdjudicacion;
    }

    public void setPorcentajeAdjudicacion(Boolean porcentajeAdjudicacion) {
        Boolean anterior = this.porcentajeAdjudicacion;
        Boolean nuevo = porcentajeAdjudicacion;

        if ((anterior == null && nuevo != null) || (anterior != null && nuevo == null) || (anterior != null && nuevo != null && anterior.booleanValue() != nuevo.booleanValue())) {
            this.porcentajeAdjudicacion = porcentajeAdjudicacion;
            log.debug("[ref=" + hashCode() + ", campo = " + Campos.PORCENTAJE_ADJUDICACION.nombre + ", anterior='" + anterior + "', nuevo='" + nuevo + "']");
            firePropertyChange(Campos.PORCENTAJE_ADJUDICACION.nombre, anterior, nuevo);
        }
    }

    public String getAsignacionAdjudicacion() {
        return asignacionAdjudicacion;
    }

    public void setAsignacionAdjudicacion(String asignacionAdjudicacion) {
        String anterior = this.asignacionAdjudicacion;
        String nuevo = asignacionAdjudicacion;
        if (!StringUtils.equals(anterior, nuevo)) {
            this.asignacionAdjudicacion = asignacionAdjudicacion;
            log.debug("[ref=" + hashCode() + ", campo = " + Campos.ASIGNACION_ADJUDICACION.nombre + ", anterior='" + anterior + "', nuevo='" + nuevo + "']");
            firePropertyChange(Campos.ASIGNACION_ADJUDICACION.nombre, anterior, nuevo);
        }
    }

    public Boolean getFraccionAdjudicacion() {
        return fraccionAdjudicacion == null ? false : fraccionAdjudicacion;
    }

    public void setFraccionAdjudicacion(Boolean fraccionAdjudicacion) {
        Boolean anterior = this.fraccionAdjudicacion;
        Boolean nuevo = fraccionAdjudicacion;
        if ((anterior == null && nuevo != null) || (anterior != null && nuevo == null) || (anterior != null && nuevo != null && anterior.booleanValue() != nuevo.booleanValue())) {
            this.fraccionAdjudicacion = fraccionAdjudicacion;
            log.debug("[ref=" + hashCode() + ", campo = " + Campos.FRACCION_ADJUDICACION.nombre + ", anterior='" + anterior + "', nuevo='" + nuevo + "']");
            firePropertyChange(Campos.FRACCION_ADJUDICACION.nombre, anterior, nuevo);
        }
    }

    public Boolean getRepartosIgualados() {
        // Reports null as false, like the other flag getters.
        return (this.repartosIgualados == null) ? false : this.repartosIgualados;
    }

    /**
     * Same null-aware change test as the other Boolean setters; igualaRepartosTituloAdjudicacion
     * does not set this flag itself.
     */
    public void setRepartosIgualados(Boolean igualarRepartos) {
        Boolean anterior = this.repartosIgualados;
        Boolean nuevo = igualarRepartos;
        if ((anterior == null && nuevo != null) || (anterior != null && nuevo == null) || (anterior != null && nuevo != null && anterior.booleanValue() != nuevo.booleanValue())) {
            this.repartosIgualados = igualarRepartos;
            log.debug("[ref=" + hashCode() + ", campo = " + Campos.REPARTOS_IGUALADOS.nombre + ", anterior='" + anterior + "', nuevo='" + nuevo + "']");
            firePropertyChange(Campos.REPARTOS_IGUALADOS.nombre, anterior, nuevo);
        }
    }

    /**
     * Calls equals on the constant, so a null class simply yields false.
     */
    public boolean isUsufructoTituloTemporal() {
        return USUFRUCTO_TEMPORAL.equals(claseUsufructoTitulo);
    }

    public boolean isUsufructoTituloVitalicio() {
        return USUFRUCTO_VITALICIO.equals(claseUsufructoTitulo);
    }

    public boolean isUsufructoTituloVitalicioYTemporal() {
        return USUFRUCTO_VITALICIO_Y_TEMPORAL.equals(claseUsufructoTitulo);
    }

    public boolean isUsufructoAdjudicacionTemporal() {
        return USUFRUCTO_TEMPORAL.equals(claseUsufructoAdjudicacion);
    }

    public boolean isUsufructoAdjudicacionVitalicio() {
        return USUFRUCTO_VITALICIO.equals(claseUsufructoAdjudicacion);
    }

    public boolean isUsufructoAdjudicacionVitalicioYTemporal() {
        return USUFRUCTO_VITALICIO_Y_TEMPORAL.equals(claseUsufructoAdjudicacion);
    }
    
    /**
     * Only the Titulo set has a succession title, so AD and null both return null.
     */
    public String getTituloSucesorio(TipoReparto tipo) {
        return (tipo == null) ? null : TipoReparto.TI.equals(tipo) ? getTituloSucesorioTitulo() : null;
    }

    /**
     * Like the accessors that follow, this returns null for a null type, the Titulo value for TI
     * and the Adjudicacion value for any other type.
     */
    public String getConceptoAdquisicion(TipoReparto tipo) {
        return (tipo == null) ? null : TipoReparto.TI.equals(tipo) ? getConceptoAdquisicionTitulo() : getConceptoAdquisicionAdjudicacion();
    }
    
    public String getClaseUsufructo(TipoReparto tipo) {
        return (tipo == null) ? null : TipoReparto.TI.equals(tipo) ? getClaseUsufructoTitulo() : getClaseUsufructoAdjudicacion();
    }

    public String getDuracion(TipoReparto tipo) {
        return (tipo == null) ? null : TipoReparto.TI.equals(tipo) ? getDuracionTitulo() : getDuracionAdjudicacion();
    }

    /**
     * Converts the stored computation text to a number. It returns null for a null type, an empty
     * string or text that fails to parse.
     */
    public BigDecimal getComputo(TipoReparto tipoReparto) {
        if (tipoReparto == null)
            return null;

        String computo = TipoReparto.TI.equals(tipoReparto) ? getComputoTitulo() : getComputoAdjudicacion();
        if (StringUtils.isEmpty(computo))
            return null;
        try {
            // Only the first comma becomes a dot: "12,5" gives 12.5, while "1,2,3" becomes
            // "1.2,3", throws, and yields null.
            return new BigDecimal(computo.replaceFirst(",", "."));
        } catch (NumberFormatException ex) {
            return null;
        }
    }
    
    public String getComputoDerechoUsoHabitacion(TipoReparto tipo) {
        return (tipo == null) ? null : TipoReparto.TI.equals(tipo) ? getComputoDerechoUsoHabitacionTitulo() : getComputoDerechoUsoHabitacionAdjudicacion();
    }
    
    public String getAsignacion(TipoReparto tipo) {
        return (tipo == null) ? null : TipoReparto.TI.equals(tipo) ? getAsignacionTitulo() : getAsignacionAdjudicacion();
    }
    
    /**
     * Returns a Boolean that is null for a null type. getValorAsignado unboxes it only after its
     * empty-assignment check, which already returns zero for a null type.
     */
    public Boolean isAsignacionPorcentaje(TipoReparto tipo) {
        return (tipo == null) ? null : TipoReparto.TI.equals(tipo) ? getPorcentajeTitulo() : getPorcentajeAdjudicacion();
    }

    public Boolean isAsignacionFraccion(TipoReparto tipo) {
        return (tipo == null) ? null : TipoReparto.TI.equals(tipo) ? getFraccionTitulo() : getFraccionAdjudicacion();
    }
    
    /**
     * Foreign tax is recorded only for the Titulo set; AD yields null.
     */
    public Number getImpuestoSatisfechoExtranjero(TipoReparto tipo) {
        return (tipo == null) ? null : TipoReparto.TI.equals(tipo) ? getImpuestoSatisfechoExtranjeroTitulo() : null;
    }
    
    public Number getValorReparto(TipoReparto tipo) {
        return (tipo == null) ? null : TipoReparto.TI.equals(tipo) ? getValorRepartoTitulo() : getValorRepartoAdjudicacion();
    }
    
    /**
     * Computes EDAD_MAX_CALCULO minus the age, treating a negative age as 60, then clamps the
     * result to the range 10..70. For example, age 30 gives 59, age 10 gives 79 capped to 70, age
     * 85 gives 4 raised to 10, and age -1 gives 29.
     */
    public static int getValorUsufructoVitalicio(int edad) {
        int valor = EDAD_MAX_CALCULO - (edad < 0 ? 60 : edad);
        if (valor > VALOR_MAX_PERSONA_FISICA)
            valor = VALOR_MAX_PERSONA_FISICA;
        else if (valor < EDAD_MIN_CALCULO)
            valor = EDAD_MIN_CALCULO;
        return valor;
    }

    /**
     * Starts from 70 when the NIF is empty or belongs to a natural person, and from 60 otherwise.
     * It then caps the value at twice the duration of the chosen set: duration 10 gives 20, while
     * duration 40 leaves 70. An empty duration counts as 0 and returns 0. A non-numeric duration
     * is swallowed and leaves the base value.
     */
    public int getValorUsufructoTemporal(TipoReparto tipoReparto, String nif) {
        int valor = (StringUtils.isEmpty(nif) || NifCifUtils.isPersonaFisica(nif)) ? VALOR_MAX_PERSONA_FISICA : VALOR_MAX_PERSONA_JURIDICA;
        try {
            int duracion = StringUtils.isEmpty(getDuracion(tipoReparto)) ? 0 : Integer.valueOf(getDuracion(tipoReparto));
            if (valor > (2 * duracion))
                valor = 2 * duracion;
        } catch (NumberFormatException ex) {
            // no hacemos nada
        }
        return valor;
    }
    
    /**
     * Turns the assignment string of the chosen set into a share, rounded half-up to 12 decimals.
     * Empty assignments, parse failures and assignments with neither flag set all give zero.
     */
    public BigDecimal getValorAsignado(TipoReparto tipoReparto) {
        if (StringUtils.isEmpty(getAsignacion(tipoReparto)))
            return BigDecimal.ZERO;

        BigDecimal valorAsignado = BigDecimal.ZERO;

        // Percentage wins when both flags are set. Every comma becomes a dot before dividing by
        // 100, so "25,5" gives 0.255 and then 0.255000000000.
        if (isAsignacionPorcentaje(tipoReparto)) {
            try {
                valorAsignado = OperacionesUtils.divide(new BigDecimal(getAsignacion(tipoReparto).replace(",", ".")), new BigDecimal(100), -1);
            } catch (Exception ex) {
                valorAsignado = BigDecimal.ZERO;
            }
        } else if (isAsignacionFraccion(tipoReparto)) {
            // The numerator is the text before the first slash and the denominator the text after
            // it, so "1/3" divides 1 by 3. Text without a slash makes substring throw, and the
            // catch turns that into zero.
            String fraccion = getAsignacion(tipoReparto);
            try {
                valorAsignado = OperacionesUtils.divide(new BigDecimal(fraccion.substring(0, fraccion.indexOf(CARACTER_FRACCION))), new BigDecimal(fraccion.substring(fraccion.indexOf(CARACTER_FRACCION) + 1)), -1);
            } catch (Exception ex) {
                valorAsignado = BigDecimal.ZERO;
            }
        }
        return valorAsignado.setScale(12, BigDecimal.ROUND_HALF_UP);
    }

    /**
     * Always returns a TI copy first, then an AD copy only when an adjudication assignment exists.
     * Both copies carry every field of both sets and differ only in tipoReparto.
     */
    public List<Reparto> getRepartoSeparado() {
        List<Reparto> repartoSeparado = new ArrayList<Reparto>();
        Reparto _reparto = new Reparto();
        copia(_reparto);
        _reparto.setTipoReparto(TipoReparto.TI);
        repartoSeparado.add(_reparto);
        if (existeRepartoAdjudicacion()) {
            _reparto = new Reparto();
            copia(_reparto);
            _reparto.setTipoReparto(TipoReparto.AD);
            repartoSeparado.add(_reparto);
        }
        return repartoSeparado;
    }

    /**
     * Copies the Titulo values onto the Adjudicacion set by direct field writes, so no events fire
     * and bound views are not refreshed. Null flags become FALSE, empty strings become "", and a
     * null assignment stays null. repartosIgualados and the value fields are left untouched.
     */
    public void igualaRepartosTituloAdjudicacion() {
        this.porcentajeAdjudicacion = porcentajeTitulo == null ? Boolean.FALSE : new Boolean(porcentajeTitulo.booleanValue());
        this.fraccionAdjudicacion = fraccionTitulo == null ? Boolean.FALSE : new Boolean(fraccionTitulo.booleanValue());
        this.asignacionAdjudicacion = asignacionTitulo == null ? null : new String(asignacionTitulo);
        this.conceptoAdquisicionAdjudicacion = StringUtils.isEmpty(conceptoAdquisicionTitulo) ? "" : conceptoAdquisicionTitulo;
        this.claseUsufructoAdjudicacion = StringUtils.isEmpty(claseUsufructoTitulo) ? "" : claseUsufructoTitulo;
        this.duracionAdjudicacion = StringUtils.isEmpty(duracionTitulo) ? "" : duracionTitulo;
        this.computoAdjudicacion = StringUtils.isEmpty(computoTitulo) ? "" : computoTitulo;
        this.computoDerechoUsoHabitacionAdjudicacion = StringUtils.isEmpty(computoDerechoUsoHabitacionTitulo) ? "" : computoDerechoUsoHabitacionTitulo;
    }

    /**
     * A TI type clears the Titulo usufruct fields; any other type, including null, clears the
     * Adjudicacion ones. The fields are written directly, so no events fire.
     */
    public void inicializaUsufructo(TipoReparto tipo) {
        if (TipoReparto.TI.equals(tipo)) {
            this.claseUsufructoTitulo = "";
            this.duracionTitulo = "";
            this.computoTitulo = "";
            this.computoDerechoUsoHabitacionTitulo = "";
        } else {
            this.claseUsufructoAdjudicacion = "";
            this.duracionAdjudicacion = "";
            this.computoAdjudicacion = "";
            this.computoDerechoUsoHabitacionAdjudicacion = "";
        }
    }

    /**
     * Resets every field to "", FALSE or null without firing events. tipoReparto is left as it
     * was.
     */
    public void inicializa() {
        this.nifInteresado = "";
        this.nombreInteresado = "";

        this.tituloSucesorioTitulo = "";
        this.asignacionTitulo = "";
        this.fraccionTitulo = Boolean.FALSE;
        this.porcentajeTitulo = Boolean.FALSE;
        this.valorRepartoTitulo = null;
        this.repartosIgualados = Boolean.FALSE;
        this.conceptoAdquisicionTitulo = "";
        this.claseUsufructoTitulo = "";
        this.duracionTitulo = "";
        this.computoTitulo = "";
        this.computoDerechoUsoHabitacionTitulo = "";
        this.impuestoSatisfechoExtranjeroTitulo = null;
        
        this.asignacionAdjudicacion = "";
        this.fraccionAdjudicacion = Boolean.FALSE;
        this.porcentajeAdjudicacion = Boolean.FALSE;
        this.valorRepartoAdjudicacion = null;
        this.conceptoAdquisicionAdjudicacion = "";
        this.claseUsufructoAdjudicacion = "";
        this.duracionAdjudicacion = "";
        this.computoAdjudicacion = "";
        this.computoDerechoUsoHabitacionAdjudicacion = "";
    }

    /**
     * Builds a new instance through copia, so it shares copia's rules: the value fields are not
     * carried over.
     */
    public Reparto clonar() {
        Reparto reparto = new Reparto();
        copia(reparto);
        return reparto;
    }

    /**
     * Writes this object's state into the given target and ignores a null target.
     */
    public void copia(Reparto reparto) {
        if (reparto != null) {

            // Datos comunes de los repartos
            reparto.tipoReparto = getTipoReparto() == null ? null : isRepartoTitulo() ? TipoReparto.TI : TipoReparto.AD;
            // Each non-null String is copied into a new instance, while null stays null.
            reparto.nifInteresado = getNifInteresado() == null ? null : new String(getNifInteresado());
            reparto.nombreInteresado = getNombreInteresado() == null ? null : new String(getNombreInteresado());
            reparto.asignacionTitulo = getAsignacionTitulo() == null ? null : new String(getAsignacionTitulo());
            // Copied through the getters, so a null flag arrives in the copy as FALSE.
            reparto.porcentajeTitulo = getPorcentajeTitulo();
            reparto.fraccionTitulo = getFraccionTitulo();
            reparto.repartosIgualados = getRepartosIgualados();

            // Repartos de titulo
            reparto.tituloSucesorioTitulo = getTituloSucesorioTitulo() == null ? null : new String(getTituloSucesorioTitulo());
            reparto.conceptoAdquisicionTitulo = getConceptoAdquisicionTitulo() == null ? null : new String(getConceptoAdquisicionTitulo());
            reparto.claseUsufructoTitulo = getClaseUsufructoTitulo() == null ? null : new String(getClaseUsufructoTitulo());
            reparto.duracionTitulo = getDuracionTitulo() == null ? null : new String(getDuracionTitulo());
            reparto.computoTitulo = getComputoTitulo() == null ? null : new String(getComputoTitulo());
            reparto.computoDerechoUsoHabitacionTitulo = getComputoDerechoUsoHabitacionTitulo() == null ? null : new String(getComputoDerechoUsoHabitacionTitulo());
            // The BigDecimal reference is shared; BigDecimal is immutable, so sharing it does not
            // let one copy alter the other.
            reparto.impuestoSatisfechoExtranjeroTitulo = (BigDecimal) getImpuestoSatisfechoExtranjeroTitulo();

            // Repartos de adjudicacion
            reparto.porcentajeAdjudicacion = getPorcentajeAdjudicacion();
            reparto.fraccionAdjudicacion = getFraccionAdjudicacion();
            reparto.asignacionAdjudicacion = getAsignacionAdjudicacion() == null ? null : new String(getAsignacionAdjudicacion());
            reparto.conceptoAdquisicionAdjudicacion = getConceptoAdquisicionAdjudicacion() == null ? null : new String(getConceptoAdquisicionAdjudicacion());
            reparto.claseUsufructoAdjudicacion = getClaseUsufructoAdjudicacion() == null ? null : new String(getClaseUsufructoAdjudicacion());
            reparto.duracionAdjudicacion = getDuracionAdjudicacion() == null ? null : new String(getDuracionAdjudicacion());
            reparto.computoAdjudicacion = getComputoAdjudicacion() == null ? null : new String(getComputoAdjudicacion());
            reparto.computoDerechoUsoHabitacionAdjudicacion = getComputoDerechoUsoHabitacionAdjudicacion() == null ? null : new String(getComputoDerechoUsoHabitacionAdjudicacion());
        }
    }

    @Override
    public String toString() {
        // Lists only the field set matching tipoReparto, so a null type prints just the type. The
        // NIF and the assignment strings are never shown.
        return "Reparto [" + "Tipo reparto= " + tipoReparto +
                ((isRepartoTitulo()) ?
                                ", Titulo sucesorio= " + tituloSucesorioTitulo +
                                ", Concepto adquisicion= " + conceptoAdquisicionTitulo +
                                ", Clase usufructo= " + claseUsufructoTitulo +
                                ", Duracion= " + duracionTitulo +
                                ", Computo= " + computoTitulo +
                                ", Computo dcho. uso habitacion= " + computoDerechoUsoHabitacionTitulo +
                                ", Porcentaje= " + porcentajeTitulo +
                                ", Fraccion= " + fraccionTitulo +
                                ", Impuesto satisfecho extranjero= " + impuestoSatisfechoExtranjeroTitulo :
                        (isRepartoAdjudicacion()) ?
                                        ", Concepto adquisicion= " + conceptoAdquisicionAdjudicacion +
                                        ", Clase usufructo= " + claseUsufructoAdjudicacion +
                                        ", Duracion= " + duracionAdjudicacion +
                                        ", Computo= " + computoAdjudicacion +
                                        ", Computo dcho. uso habitacion= " + computoDerechoUsoHabitacionAdjudicacion +
                                        ", Porcentaje= " + porcentajeAdjudicacion +
                                        ", Fraccion= " + fraccionAdjudicacion
                                        :
                                        ""
                ) +
                "]";
    }
}
