/*
 * Holds one epigrafe record: the code and its texts, seven numbered module slots (definition,
 * description, unit, unit description, cuota and module value), and annual, quarterly and minimum
 * quota figures, built to be bound to a form through JGoodies property change events. Numeric
 * values arrive as any Number, pass through their double value into BigDecimal and are rounded
 * HALF_UP to two decimals before they are stored. Some setters compare old and new values, log the
 * change at debug level and fire an event named by the matching Campos constant; the others only
 * assign. clonar, copia and inicializa write fields directly without events, while
 * inicializaModulosCuotas clears the slots through the setters.
 */
package org.bravanor.ext.pa.tributos.logica.dto;

import com.jgoodies.binding.beans.Model;

import java.math.BigDecimal;
import java.math.RoundingMode;

import org.apache.commons.lang.StringUtils;
import org.apache.log4j.Logger;

/**
 * Extends the JGoodies Model so listeners can watch properties by the names in Campos.nombre. The
 * numeric fields are BigDecimal but most of their getters and setters use Number. Each
 * event-firing setter writes the field before it fires, so a listener that calls the getter during
 * the event already reads the new value.
 */
public class Epigrafe extends Model {

    private static final long serialVersionUID = 1L;

    /**
     * One constant per bindable property. nombre is the JavaBeans property name that setters pass
     * to firePropertyChange and to the debug log, tamano is an optional size and formato an
     * optional regular expression. Constants built with fewer arguments leave the missing ones
     * null. For example CUOTA_01 has nombre "cuota01" with tamano and formato null, while
     * NUMERO_DIAS_EJERCICIO_ANTERIOR has tamano 3 and formato "[0-9]+$".
     */
    public enum Campos {
        SECTOR("sector", 40),
        NUMERO_EPIGRAFE("numeroEpigrafe", 5),
        CODIGO_EPIGRAFE("codigoEpigrafe", 10),
        DESCRIPCION_EPIGRAFE("descripcionEpigrafe", 525),
        ORDEN("orden", 3),
        /**
         * The pattern accepts one or more digits, capital letters including Ñ, spaces, commas,
         * dots or hyphens, and the trailing $ ties that run to the end of the text. How much of
         * the text must match depends on whether a caller uses String.matches, which needs the
         * whole text, or Matcher.find.
         */
        DEFINICION_01("definicion01", 3, "[0-9A-ZÑ ,.-]+$"),
        DESCRIPCION_DEFINICION_01("descripcionDefinicion01", 75),
        UNIDAD_01("unidad01", 3, "[0-9A-ZÑ ,.-]+$"),
        DESCRIPCION_UNIDAD_01("descripcionUnidad01", 25, "[0-9A-ZÑ ,.-]+$"),
        CUOTA_01("cuota01"),
        MODULO_01("modulo01"),
        DEFINICION_02("definicion02", 5, "[0-9A-ZÑ ,.-]+$"),
        DESCRIPCION_DEFINICION_02("descripcionDefinicion02", 75),
        UNIDAD_02("unidad02", 3),
        DESCRIPCION_UNIDAD_02("descripcionUnidad02", 25),
        CUOTA_02("cuota02"),
        MODULO_02("modulo02"),
        DEFINICION_03("definicion03", 3),
        DESCRIPCION_DEFINICION_03("descripcionDefinicion03", 75),
        UNIDAD_03("unidad03", 3),
        DESCRIPCION_UNIDAD_03("descripcionUnidad03", 25),
        CUOTA_03("cuota03"),
        MODULO_03("modulo03"),
        DEFINICION_04("definicion04", 3),
        DESCRIPCION_DEFINICION_04("descripcionDefinicion04", 75),
        UNIDAD_04("unidad04", 3),
        DESCRIPCION_UNIDAD_04("descripcionUnidad04", 25),
        CUOTA_04("cuota04"),
        MODULO_04("modulo04"),
        DEFINICION_05("definicion05", 3),
        DESCRIPCION_DEFINICION_05("descripcionDefinicion05", 75),
        UNIDAD_05("unidad05", 3),
        DESCRIPCION_UNIDAD_05("descripcionUnidad05", 25),
        CUOTA_05("cuota05"),
        MODULO_05("modulo05"),
        DEFINICION_06("definicion06", 3),
        DESCRIPCION_DEFINICION_06("descripcionDefinicion06", 75),
        UNIDAD_06("unidad06", 3),
        DESCRIPCION_UNIDAD_06("descripcionUnidad06", 25),
        CUOTA_06("cuota06"),
        MODULO_06("modulo06"),
        DEFINICION_07("definicion07", 3),
        DESCRIPCION_DEFINICION_07("descripcionDefinicion07", 75),
        UNIDAD_07("unidad07", 3),
        DESCRIPCION_UNIDAD_07("descripcionUnidad07", 25),
        CUOTA_07("cuota07"),
        MODULO_07("modulo07"),
        TOTAL_MODULOS("totalModulos"),
        INDICE_CUOTA("indiceCuota"),
        DEFINICION_MAGNITUD_ESPECIFICA("definicionMagnitudEspecifica", 3),
        DESCRIPCION_MAGNITUD_ESPECIFICA("descripcionMagnitudEspecifica", 25),
        MAGNITUD_ESPECIFICA_FINAL("magnitudEspecificaFinal", 100),
        MAGNITUD_ESPECIFICA("magnitudEspecifica"),
        PORCENTAJE_CUOTA_MINIMA("porcentajeCuotaMinima", 6),
        PORCENTAJE_CUOTA_TRIMESTRAL("porcentajeCuotaTrimestral"),
        PORCENTAJE_CUOTA_TRIMESTRAL_OTRAS_ACTIVIDADES("porcentajeCuotaTrimestralOtrasActividades"),
        CUOTA_TRIMESTRAL_FINAL("cuotaTrimestralFinal", 100),
        CUOTA_MINIMA_FINAL("cuotaMinimaFinal", 100),
        NOTA("nota", 1050),
        CUOTA_ANUAL_DEVENGADA("cuotaAnualDevengada"),
        CUOTAS_SOPORTADAS("cuotasSoportadas"),
        INDICE_CORRECTOR("indiceCorrector", 6),
        DIFERENCIA("diferencia"),
        CUOTA_MINIMA("cuotaMinima"),
        CUOTA_ANUAL_DERIVADA("cuotaAnualDerivada"),
        /**
         * "[0-9]+$" accepts only decimal digits, so "090" fits but "90 " or "9.0" do not when the
         * whole text is tested.
         */
        NUMERO_DIAS_EJERCICIO_ANTERIOR("numeroDiasEjercicioAnterior", 3, "[0-9]+$"),
        NUMERO_DIAS_TRIMESTRE_EN_CURSO("numeroDiasTrimestreEnCurso", 3, "[0-9]+$"),
        CUOTA_RESULTANTE_TRIMESTRE("cuotaResultanteTrimestre"),
        CUOTA_SOPORTADA_ULTIMO_TRIMESTRE("cuotaSoportadaUltimoTrimestre"),
        NUMERO_DIAS_EJERCICIO_EN_CURSO("numeroDiasEjercicioEnCurso", 3, "[0-9]+$"),
        CUOTA_RESULTANTE_ULTIMO_TRIMESTRE("cuotaResultanteUltimoTrimestre");

        /**
         * These are public final fields and are set once by the three-argument constructor. Any
         * code may read them directly, for example SECTOR.nombre gives "sector".
         */
        public final String nombre;
        public final String formato;
        public final Integer tamano;

        /**
         * The constructors chain. One argument leaves tamano and formato null, two arguments leave
         * formato null, and only the three-argument form assigns the final fields.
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

    /**
     * isActividadAgricola compares this value with the first character of codigoEpigrafe, so any
     * code that starts with 0 counts, for example "01234".
     */
    public static final String ACTIVIDAD_AGRICOLA = "0";
    public static final String DEFINICION_ACTIVIDAD_AGRICOLA = "CUOTA DEVENGADA POR OPERACIONES CORRIENTES";
    public static final int TAMANO_ACTIVIDAD = 5;
    public static final int TAMANO_DESCRIPCION_EPIGRAFE = 106;

    /**
     * This is used with String.matches, which needs the whole string to match. Only the six exact
     * texts 0011 to 0016 qualify, so "00110" or "0011 " with a trailing space give false.
     */
    private static final String EPIGRAFES_DESDE_0011_A_0016 = "(0011|0012|0013|0014|0015|0016)";

    /**
     * The logger is static, so every instance shares it. Debug lines include the instance
     * hashCode() so changes to different objects can be told apart in the log.
     */
    private static Logger log = Logger.getLogger(Epigrafe.class);

    /**
     * These text fields start out null. inicializa resets them to the empty string rather than
     * back to null, and the StringUtils checks in the derived methods treat both null and "" as no
     * value.
     */
    private String numeroEpigrafe;
    private String sector;
    private String codigoEpigrafe;
    private String descripcionEpigrafe;
    private String definicion01;
    private String descripcionDefinicion01;
    private String unidad01;
    private String descripcionUnidad01;
    private String definicion02;
    private String descripcionDefinicion02;
    private String unidad02;
    private String descripcionUnidad02;
    private String definicion03;
    private String descripcionDefinicion03;
    private String unidad03;
    private String descripcionUnidad03;
    private String definicion04;
    private String descripcionDefinicion04;
    private String unidad04;
    private String descripcionUnidad04;
    private String definicion05;
    private String descripcionDefinicion05;
    private String unidad05;
    private String descripcionUnidad05;
    private String definicion06;
    private String descripcionDefinicion06;
    private String unidad06;
    private String descripcionUnidad06;
    private String definicion07;
    private String descripcionDefinicion07;
    private String unidad07;
    private String descripcionUnidad07;
    private String numeroDiasEjercicioAnterior;
    private String numeroDiasTrimestreEnCurso;
    private String numeroDiasEjercicioEnCurso;
    private String definicionMagnitudEspecifica;
    private String descripcionMagnitudEspecifica;
    private String magnitudEspecificaFinal;
    private String cuotaMinimaFinal;
    private String cuotaTrimestralFinal;
    private String nota;
    private String indiceCorrector;

    /**
     * The Number setters keep these values at scale 2. setCuota01 to setCuota07 and
     * setMagnitudEspecifica store whatever BigDecimal they receive, with no rounding.
     */
    private BigDecimal indiceCuota;
    private BigDecimal cuota01;
    private BigDecimal modulo01;
    private BigDecimal cuota02;
    private BigDecimal modulo02;
    private BigDecimal cuota03;
    private BigDecimal modulo03;
    private BigDecimal cuota04;
    private BigDecimal modulo04;
    private BigDecimal cuota05;
    private BigDecimal modulo05;
    private BigDecimal cuota06;
    private BigDecimal modulo06;
    private BigDecimal cuota07;
    private BigDecimal modulo07;
    private BigDecimal totalModulos;
    private BigDecimal magnitudEspecifica;
    private BigDecimal porcentajeCuotaMinima;
    private BigDecimal porcentajeCuotaTrimestral;
    private BigDecimal porcentajeCuotaTrimestralOtrasActividades;
    private BigDecimal cuotaAnualDevengada;
    private BigDecimal cuotasSoportadas;
    private BigDecimal diferencia;
    private BigDecimal cuotaMinima;
    private BigDecimal cuotaAnualDerivada;
    private BigDecimal cuotaResultanteTrimestre;
    private BigDecimal cuotaSoportadaUltimoTrimestre;
    private BigDecimal cuotaResultanteUltimoTrimestre;
    /**
     * orden is a plain Integer. copia copies it, inicializa sets it to null, and its setter fires
     * no event.
     */
    private Integer orden;
    private String porcentajeReduccionLaPalma;

    public String getNumeroEpigrafe() {
        return numeroEpigrafe;
    }

    /**
     * This is a plain assignment with no change event, unlike setSector and setCodigoEpigrafe, so
     * a view bound to numeroEpigrafe is not refreshed by this call.
     */
    public void setNumeroEpigrafe(final String numeroEpigrafe) {
        this.numeroEpigrafe = numeroEpigrafe;
    }

    public String getSector() {
        return sector;
    }

    /**
     * StringUtils.equals treats two nulls as equal and null as different from "". Going from null
     * to "" therefore logs and fires an event, while setting the same text twice does nothing the
     * second time.
     */
    public void setSector(final String sector) {
        final String anterior = this.sector;
        final String nuevo = sector;
        if (!StringUtils.equals(anterior, nuevo)) {
            this.sector = sector;
            log.debug(new StringBuilder("[ref=").append(hashCode()).append(", campo = ").append(Epigrafe.Campos.SECTOR.nombre)
                    .append(", anterior='").append(anterior).append("', nuevo='").append(nuevo).append("']")
                    .toString());
            firePropertyChange(Epigrafe.Campos.SECTOR.nombre, anterior, nuevo);
        }
    }

    public String getCodigoEpigrafe() {
        return codigoEpigrafe;
    }

    /**
     * The event carries the property name "codigoEpigrafe". isActividadAgricola,
     * getEpigrafeFormateado and isEpigrafes0011al0016 all read this field, so their results can
     * change each time this event fires.
     */
    public void setCodigoEpigrafe(final String epigrafe) {
        final String anterior = codigoEpigrafe;
        final String nuevo = epigrafe;
        if (!StringUtils.equals(anterior, nuevo)) {
            this.codigoEpigrafe = epigrafe;
            log.debug(new StringBuilder("[ref=").append(hashCode()).append(", campo = ").append(Epigrafe.Campos.CODIGO_EPIGRAFE.nombre)
                    .append(", anterior='").append(anterior).append("', nuevo='").append(nuevo).append("']")
                    .toString());
            firePropertyChange(Epigrafe.Campos.CODIGO_EPIGRAFE.nombre, anterior, nuevo);
        }
    }

    public String getDescripcionEpigrafe() {
        return descripcionEpigrafe;
    }

    /**
     * Plain assignment with no event. A description of any length is stored as given.
     */
    public void setDescripcionEpigrafe(final String descripcionEpigrafe) {
        this.descripcionEpigrafe = descripcionEpigrafe;
    }

    public Integer getOrden() {
        return orden;
    }

    public void setOrden(final Integer orden) {
        this.orden = orden;
    }

    public String getDefinicion01() {
        return definicion01;
    }

    /**
     * The text setters of slot 01 fire no events. Among the six setters that
     * inicializaModulosCuotas calls for this slot, only setModulo01 can notify listeners.
     */
    public void setDefinicion01(final String definicion01) {
        this.definicion01 = definicion01;
    }

    public String getDescripcionDefinicion01() {
        return descripcionDefinicion01;
    }

    public void setDescripcionDefinicion01(final String descripcionDefinicion01) {
        this.descripcionDefinicion01 = descripcionDefinicion01;
    }

    public String getUnidad01() {
        return unidad01;
    }

    public void setUnidad01(final String unidad01) {
        this.unidad01 = unidad01;
    }

    public String getDescripcionUnidad01() {
        return descripcionUnidad01;
    }

    public void setDescripcionUnidad01(final String descripcionUnidad01) {
        this.descripcionUnidad01 = descripcionUnidad01;
    }

    public Number getIndiceCuota() {
        return indiceCuota;
    }

    /**
     * A null argument is ignored: the old value stays and no event fires. Any other value goes
     * through doubleValue and is rounded HALF_UP to scale 2, so 1.2345 becomes 1.23 and 0.675
     * becomes 0.68, and it is stored silently.
     */
    public void setIndiceCuota(final Number indiceCuota) {
        final BigDecimal nuevo = indiceCuota == null ? null : BigDecimal.valueOf(indiceCuota.doubleValue());
        if (nuevo != null) {
            this.indiceCuota = nuevo.setScale(2, RoundingMode.HALF_UP);
        }
    }

    /**
     * Returns the BigDecimal field as a Number, the same type the setter accepts, so a binding can
     * read and write one type.
     */
    public Number getModulo01() {
        return modulo01;
    }

    /**
     * Stores the rounded value and fires (anterior, nuevo) when it differs from the stored one.
     * When the rounded value equals a non-null stored value, the event fires again with -1 as the
     * old value. When both are null nothing happens. Scaling first makes BigDecimal.equals, which
     * also compares scale, work as a numeric test, since 12.5 and 12.50 both end as 12.50.
     */
    public void setModulo01(final Number modulo01) {
        final BigDecimal anterior = this.modulo01;
        // The Number is read as a double and taken by its shortest decimal text, so 1.005 becomes
        // 1.01 and 0.125 becomes 0.13 with HALF_UP at scale 2.
        BigDecimal nuevo = modulo01 == null ? null : BigDecimal.valueOf(modulo01.doubleValue());
        if (nuevo != null) {
            nuevo = nuevo.setScale(2, RoundingMode.HALF_UP);
        }
        // This is a null-aware inequality: it is true for null to value, value to null, or two
        // values that still differ after rounding. For example, with 3.00 stored, an incoming
        // Integer 3 becomes 3.0 through valueOf and then 3.00, so the test is false.
        if ((anterior == null && nuevo != null) || (anterior != null && nuevo == null) || (anterior != null && nuevo != null && !anterior.equals(nuevo))) {
            this.modulo01 = nuevo;
            // This line appends the Campos constant itself, whose toString is the enum name
            // MODULO_01, not the property name modulo01. The same holds for the other module
            // setters.
            log.debug(new StringBuilder("[ref=").append(hashCode()).append(", campo = ").append(Epigrafe.Campos.MODULO_01)
                    .append(", anterior='").append(anterior).append("', nuevo='").append(nuevo).append("']")
                    .toString());
            // The field is already assigned at this point, so a listener that calls getModulo01
            // sees the new value.
            firePropertyChange(Epigrafe.Campos.MODULO_01.nombre, anterior, nuevo);
        }
        else if ((anterior != null && nuevo != null && anterior.equals(nuevo))
                || (anterior == null && nuevo != null && nuevo.compareTo(BigDecimal.ZERO) == 0)) {
            // This is reached when the rounded value equals the stored one. The Integer -1 old
            // value never equals the BigDecimal new value, so the change support does not drop the
            // event as a no-op. Listeners are told again about a value that did not change, which
            // lets a bound view refresh.
            firePropertyChange(Epigrafe.Campos.MODULO_01.nombre, -1, nuevo);
        }
    }

    public String getDefinicion02() {
        return definicion02;
    }

    public void setDefinicion02(final String definicion02) {
        this.definicion02 = definicion02;
    }

    public String getDescripcionDefinicion02() {
        return descripcionDefinicion02;
    }

    public void setDescripcionDefinicion02(final String descripcionDefinicion02) {
        this.descripcionDefinicion02 = descripcionDefinicion02;
    }

    public String getUnidad02() {
        return unidad02;
    }

    public void setUnidad02(final String unidad02) {
        this.unidad02 = unidad02;
    }

    public String getDescripcionUnidad02() {
        return descripcionUnidad02;
    }

    public void setDescripcionUnidad02(final String descripcionUnidad02) {
        this.descripcionUnidad02 = descripcionUnidad02;
    }

    public Number getModulo02() {
        return modulo02;
    }

    /**
     * Slot 02 follows the same rules as slot 01. With null stored and an argument of 0, nuevo is
     * 0.00, which takes the first branch and fires (null, 0.00).
     */
    public void setModulo02(final Number modulo02) {
        final BigDecimal anterior = this.modulo02;
        BigDecimal nuevo = modulo02 == null ? null : BigDecimal.valueOf(modulo02.doubleValue());
        if (nuevo != null) {
            nuevo = nuevo.setScale(2, RoundingMode.HALF_UP);
        }
        if ((anterior == null && nuevo != null) || (anterior != null && nuevo == null) || (anterior != null && nuevo != null && !anterior.equals(nuevo))) {
            this.modulo02 = nuevo;
            log.debug(new StringBuilder("[ref=").append(hashCode()).append(", campo = ").append(Epigrafe.Campos.MODULO_02)
                    .append(", anterior='").append(anterior).append("', nuevo='").append(nuevo).append("']")
                    .toString());
            firePropertyChange(Epigrafe.Campos.MODULO_02.nombre, anterior, nuevo);
        }
        else if ((anterior != null && nuevo != null && anterior.equals(nuevo))
                || (anterior == null && nuevo != null && nuevo.compareTo(BigDecimal.ZERO) == 0)) {
            // With 7.25 stored and an argument of 7.249999, the rounded value 7.25 equals the
            // stored one, so this branch fires again with -1 as the old value.
            firePropertyChange(Epigrafe.Campos.MODULO_02.nombre, -1, nuevo);
        }
    }

    public String getDefinicion03() {
        return definicion03;
    }

    public void setDefinicion03(final String definicion03) {
        this.definicion03 = definicion03;
    }

    public String getDescripcionDefinicion03() {
        return descripcionDefinicion03;
    }

    public void setDescripcionDefinicion03(final String descripcionDefinicion03) {
        this.descripcionDefinicion03 = descripcionDefinicion03;
    }

    public String getUnidad03() {
        return unidad03;
    }

    public void setUnidad03(final String unidad03) {
        this.unidad03 = unidad03;
    }

    public String getDescripcionUnidad03() {
        return descripcionUnidad03;
    }

    public void setDescripcionUnidad03(final String descripcionUnidad03) {
        this.descripcionUnidad03 = descripcionUnidad03;
    }

    public Number getModulo03() {
        return modulo03;
    }

    /**
     * Slot 03 version. A null argument over a stored value clears the field and fires (old, null).
     * A null argument over null fires nothing.
     */
    public void setModulo03(final Number modulo03) {
        final BigDecimal anterior = this.modulo03;
        BigDecimal nuevo = modulo03 == null ? null : BigDecimal.valueOf(modulo03.doubleValue());
        if (nuevo != null) {
            nuevo = nuevo.setScale(2, RoundingMode.HALF_UP);
        }
        if ((anterior == null && nuevo != null) || (anterior != null && nuevo == null) || (anterior != null && nuevo != null && !anterior.equals(nuevo))) {
            this.modulo03 = nuevo;
            log.debug(new StringBuilder("[ref=").append(hashCode()).append(", campo = ").append(Epigrafe.Campos.MODULO_03)
                    .append(", anterior='").append(anterior).append("', nuevo='").append(nuevo).append("']")
                    .toString());
            firePropertyChange(Epigrafe.Campos.MODULO_03.nombre, anterior, nuevo);
        }
        else if ((anterior != null && nuevo != null) || (anterior == null && nuevo != null && nuevo.compareTo(BigDecimal.ZERO) == 0)) {
            // The else branch is reached only when both values are null or both are non-null and
            // equal. The null/null case fails both clauses, so this fires exactly when the rounded
            // value equals the stored one.
            firePropertyChange(Epigrafe.Campos.MODULO_03.nombre, -1, nuevo);
        }
    }

    public String getDefinicion04() {
        return definicion04;
    }

    public void setDefinicion04(final String definicion04) {
        this.definicion04 = definicion04;
    }

    public String getDescripcionDefinicion04() {
        return descripcionDefinicion04;
    }

    public void setDescripcionDefinicion04(final String descripcionDefinicion04) {
        this.descripcionDefinicion04 = descripcionDefinicion04;
    }

    public String getUnidad04() {
        return unidad04;
    }

    public void setUnidad04(final String unidad04) {
        this.unidad04 = unidad04;
    }

    public String getDescripcionUnidad04() {
        return descripcionUnidad04;
    }

    public void setDescripcionUnidad04(final String descripcionUnidad04) {
        this.descripcionUnidad04 = descripcionUnidad04;
    }

    public Number getModulo04() {
        return modulo04;
    }

    /**
     * Slot 04 version. A Float such as 2.675f reaches BigDecimal through doubleValue, which widens
     * it to about 2.67499995, so it rounds to 2.67 rather than 2.68.
     */
    public void setModulo04(final Number modulo04) {
        final BigDecimal anterior = this.modulo04;
        BigDecimal nuevo = modulo04 == null ? null : BigDecimal.valueOf(modulo04.doubleValue());
        if (nuevo != null) {
            nuevo = nuevo.setScale(2, RoundingMode.HALF_UP);
        }
        if ((anterior == null && nuevo != null) || (anterior != null && nuevo == null) || (anterior != null && nuevo != null && !anterior.equals(nuevo))) {
            this.modulo04 = nuevo;
            log.debug(new StringBuilder("[ref=").append(hashCode()).append(", campo = ").append(Epigrafe.Campos.MODULO_04)
                    .append(", anterior='").append(anterior).append("', nuevo='").append(nuevo).append("']")
                    .toString());
            firePropertyChange(Epigrafe.Campos.MODULO_04.nombre, anterior, nuevo);
        }
        else if ((anterior != null && nuevo != null) || (anterior == null && nuevo != null && nuevo.compareTo(BigDecimal.ZERO) == 0)) {
            // As in slot 03, this fires only for a rounded value equal to the stored one, with -1
            // as the old value.
            firePropertyChange(Epigrafe.Campos.MODULO_04.nombre, -1, nuevo);
        }
    }

    public String getDefinicion05() {
        return definicion05;
    }

    public void setDefinicion05(final String definicion05) {
        this.definicion05 = definicion05;
    }

    public String getDescripcionDefinicion05() {
        return descripcionDefinicion05;
    }

    public void setDescripcionDefinicion05(final String descripcionDefinicion05) {
        this.descripcionDefinicion05 = descripcionDefinicion05;
    }

    public String getUnidad05() {
        return unidad05;
    }

    public void setUnidad05(final String unidad05) {
        this.unidad05 = unidad05;
    }

    public String getDescripcionUnidad05() {
        return descripcionUnidad05;
    }

    public void setDescripcionUnidad05(final String descripcionUnidad05) {
        this.descripcionUnidad05 = descripcionUnidad05;
    }

    public Number getModulo05() {
        return modulo05;
    }

    /**
     * Slot 05 version. Double.NaN or an infinite value makes BigDecimal.valueOf throw
     * NumberFormatException before the field or any listener is touched.
     */
    public void setModulo05(final Number modulo05) {
        final BigDecimal anterior = this.modulo05;
        BigDecimal nuevo = modulo05 == null ? null : BigDecimal.valueOf(modulo05.doubleValue());
        if (nuevo != null) {
            nuevo = nuevo.setScale(2, RoundingMode.HALF_UP);
        }
        if ((anterior == null && nuevo != null) || (anterior != null && nuevo == null) || (anterior != null && nuevo != null && !anterior.equals(nuevo))) {
            this.modulo05 = nuevo;
            log.debug(new StringBuilder("[ref=").append(hashCode()).append(", campo = ").append(Epigrafe.Campos.MODULO_05)
                    .append(", anterior='").append(anterior).append("', nuevo='").append(nuevo).append("']")
                    .toString());
            firePropertyChange(Epigrafe.Campos.MODULO_05.nombre, anterior, nuevo);
        }
        else if ((anterior != null && nuevo != null) || (anterior == null && nuevo != null && nuevo.compareTo(BigDecimal.ZERO) == 0)) {
            firePropertyChange(Epigrafe.Campos.MODULO_05.nombre, -1, nuevo);
        }
    }

    public String getDefinicion06() {
        return definicion06;
    }

    public void setDefinicion06(final String definicion06) {
        this.definicion06 = definicion06;
    }

    public String getDescripcionDefinicion06() {
        return descripcionDefinicion06;
    }

    public void setDescripcionDefinicion06(final String descripcionDefinicion06) {
        this.descripcionDefinicion06 = descripcionDefinicion06;
    }

    public String getUnidad06() {
        return unidad06;
    }

    public void setUnidad06(final String unidad06) {
        this.unidad06 = unidad06;
    }

    public String getDescripcionUnidad06() {
        return descripcionUnidad06;
    }

    public void setDescripcionUnidad06(final String descripcionUnidad06) {
        this.descripcionUnidad06 = descripcionUnidad06;
    }

    public Number getModulo06() {
        return modulo06;
    }

    /**
     * Slot 06 version. Negative values are kept, and HALF_UP rounds away from zero, so -1.005
     * becomes -1.01.
     */
    public void setModulo06(final Number modulo06) {
        final BigDecimal anterior = this.modulo06;
        BigDecimal nuevo = modulo06 == null ? null : BigDecimal.valueOf(modulo06.doubleValue());
        if (nuevo != null) {
            nuevo = nuevo.setScale(2, RoundingMode.HALF_UP);
        }
        if ((anterior == null && nuevo != null) || (anterior != null && nuevo == null) || (anterior != null && nuevo != null && !anterior.equals(nuevo))) {
            this.modulo06 = nuevo;
            log.debug(new StringBuilder("[ref=").append(hashCode()).append(", campo = ").append(Epigrafe.Campos.MODULO_06)
                    .append(", anterior='").append(anterior).append("', nuevo='").append(nuevo).append("']")
                    .toString());
            firePropertyChange(Epigrafe.Campos.MODULO_06.nombre, anterior, nuevo);
        }
        else if ((anterior != null && nuevo != null) || (anterior == null && nuevo != null && nuevo.compareTo(BigDecimal.ZERO) == 0)) {
            firePropertyChange(Epigrafe.Campos.MODULO_06.nombre, -1, nuevo);
        }
    }

    public String getDefinicion07() {
        return definicion07;
    }

    public void setDefinicion07(final String definicion07) {
        this.definicion07 = definicion07;
    }

    public String getDescripcionDefinicion07() {
        return descripcionDefinicion07;
    }

    public void setDescripcionDefinicion07(final String descripcionDefinicion07) {
        this.descripcionDefinicion07 = descripcionDefinicion07;
    }

    public String getUnidad07() {
        return unidad07;
    }

    public void setUnidad07(final String unidad07) {
        this.unidad07 = unidad07;
    }

    public String getDescripcionUnidad07() {
        return descripcionUnidad07;
    }

    public void setDescripcionUnidad07(final String descripcionUnidad07) {
        this.descripcionUnidad07 = descripcionUnidad07;
    }

    public Number getModulo07() {
        return modulo07;
    }

    /**
     * Slot 07 version, with the same re-fire on equal values as slot 01. A Long 1500 becomes
     * 1500.0 through doubleValue and is then stored as 1500.00.
     */
    public void setModulo07(final Number modulo07) {
        final BigDecimal anterior = this.modulo07;
        BigDecimal nuevo = modulo07 == null ? null : BigDecimal.valueOf(modulo07.doubleValue());
        if (nuevo != null) {
            nuevo = nuevo.setScale(2, RoundingMode.HALF_UP);
        }
        if ((anterior == null && nuevo != null) || (anterior != null && nuevo == null) || (anterior != null && nuevo != null && !anterior.equals(nuevo))) {
            this.modulo07 = nuevo;
            log.debug(new StringBuilder("[ref=").append(hashCode()).append(", campo = ").append(Epigrafe.Campos.MODULO_07)
                    .append(", anterior='").append(anterior).append("', nuevo='").append(nuevo).append("']")
                    .toString());
            firePropertyChange(Epigrafe.Campos.MODULO_07.nombre, anterior, nuevo);
        }
        else if ((anterior != null && nuevo != null && anterior.equals(nuevo))
                || (anterior == null && nuevo != null && nuevo.compareTo(BigDecimal.ZERO) == 0)) {
            firePropertyChange(Epigrafe.Campos.MODULO_07.nombre, -1, nuevo);
        }
    }

    public Number getTotalModulos() {
        return totalModulos;
    }

    /**
     * This uses the same conversion as the module setters but does not fire again on equal values.
     * Setting the same total twice notifies listeners only the first time.
     */
    public void setTotalModulos(final Number totalModulos) {
        final BigDecimal anterior = this.totalModulos;
        BigDecimal nuevo = totalModulos == null ? null : BigDecimal.valueOf(totalModulos.doubleValue());
        if (nuevo != null) {
            nuevo = nuevo.setScale(2, RoundingMode.HALF_UP);
        }
        if ((anterior == null && nuevo != null) || ((anterior != null && nuevo == null) || (anterior != null && nuevo != null && !anterior.equals(nuevo)))) {
            this.totalModulos = nuevo;
            log.debug(new StringBuilder("[ref=").append(hashCode()).append(", campo = ").append(Epigrafe.Campos.TOTAL_MODULOS.nombre)
                    .append(", anterior='").append(anterior).append("', nuevo='").append(nuevo).append("']")
                    .toString());
            firePropertyChange(Epigrafe.Campos.TOTAL_MODULOS.nombre, anterior, nuevo);
        }
    }

    public String getDefinicionMagnitudEspecifica() {
        return definicionMagnitudEspecifica;
    }

    public void setDefinicionMagnitudEspecifica(final String definicionMagnitudEspecifica) {
        this.definicionMagnitudEspecifica = definicionMagnitudEspecifica;
    }

    public BigDecimal getMagnitudEspecifica() {
        return magnitudEspecifica;
    }

    /**
     * Stored exactly as given, with no rounding and no event, so the scale is whatever the caller
     * passed, for example 3 or 3.000.
     */
    public void setMagnitudEspecifica(final BigDecimal magnitudEspecifica) {
        this.magnitudEspecifica = magnitudEspecifica;
    }

    public String getDescripcionMagnitudEspecifica() {
        return descripcionMagnitudEspecifica;
    }

    public void setDescripcionMagnitudEspecifica(final String descripcionMagnitudEspecifica) {
        this.descripcionMagnitudEspecifica = descripcionMagnitudEspecifica;
    }

    public String getMagnitudEspecificaFinal() {
        return magnitudEspecificaFinal;
    }

    public void setMagnitudEspecificaFinal(final String magnitudEspecificaFinal) {
        this.magnitudEspecificaFinal = magnitudEspecificaFinal;
    }

    public Number getPorcentajeCuotaMinima() {
        return porcentajeCuotaMinima;
    }

    /**
     * Works like setIndiceCuota: null is ignored and the rounded value is stored without an event,
     * so 7.125 becomes 7.13.
     */
    public void setPorcentajeCuotaMinima(final Number porcentajeCuotaMinima) {
        final BigDecimal nuevo = porcentajeCuotaMinima == null ? null : BigDecimal.valueOf(porcentajeCuotaMinima.doubleValue());
        if (nuevo != null) {
            this.porcentajeCuotaMinima = nuevo.setScale(2, RoundingMode.HALF_UP);
        }
    }

    public String getCuotaMinimaFinal() {
        return cuotaMinimaFinal;
    }

    public void setCuotaMinimaFinal(final String cuotaMinimaFinal) {
        this.cuotaMinimaFinal = cuotaMinimaFinal;
    }

    public Number getPorcentajeCuotaTrimestral() {
        return porcentajeCuotaTrimestral;
    }

    /**
     * Same null-ignoring, event-free rounding. An argument of 4 is stored as 4.00.
     */
    public void setPorcentajeCuotaTrimestral(final Number porcentajeCuotaTrimestral) {
        final BigDecimal nuevo = porcentajeCuotaTrimestral == null ? null : BigDecimal.valueOf(porcentajeCuotaTrimestral.doubleValue());
        if (nuevo != null) {
            this.porcentajeCuotaTrimestral = nuevo.setScale(2, RoundingMode.HALF_UP);
        }
    }

    public Number getPorcentajeCuotaTrimestralOtrasActividades() {
        return porcentajeCuotaTrimestralOtrasActividades;
    }

    /**
     * Same rule again. Because null is ignored, once this value is set it can only be cleared by
     * inicializa.
     */
    public void setPorcentajeCuotaTrimestralOtrasActividades(final Number porcentajeCuotaTrimestralOtrasActividades) {
        final BigDecimal nuevo = porcentajeCuotaTrimestralOtrasActividades == null ? null : BigDecimal.valueOf(
                porcentajeCuotaTrimestralOtrasActividades.doubleValue());
        if (nuevo != null) {
            this.porcentajeCuotaTrimestralOtrasActividades = nuevo.setScale(2, RoundingMode.HALF_UP);
        }
    }

    public String getCuotaTrimestralFinal() {
        return cuotaTrimestralFinal;
    }

    public void setCuotaTrimestralFinal(final String cuotaTrimestralFinal) {
        this.cuotaTrimestralFinal = cuotaTrimestralFinal;
    }

    public String getNota() {
        return nota;
    }

    public void setNota(final String nota) {
        this.nota = nota;
    }

    public Number getCuotaAnualDevengada() {
        return cuotaAnualDevengada;
    }

    /**
     * Fires only on a real change after rounding, with no re-fire branch, so setting 100 while
     * 100.00 is stored is silent.
     */
    public void setCuotaAnualDevengada(final Number cuotaAnualDevengada) {
        final BigDecimal anterior = this.cuotaAnualDevengada;
        BigDecimal nuevo = cuotaAnualDevengada == null ? null : BigDecimal.valueOf(cuotaAnualDevengada.doubleValue());
        if (nuevo != null) {
            nuevo = nuevo.setScale(2, RoundingMode.HALF_UP);
        }
        if ((anterior == null && nuevo != null) || (anterior != null && nuevo == null) || (anterior != null && nuevo != null && !anterior.equals(nuevo))) {
            this.cuotaAnualDevengada = nuevo;
            log.debug(new StringBuilder("[ref=").append(hashCode()).append(", campo = ")
                    .append(Epigrafe.Campos.CUOTA_ANUAL_DEVENGADA.nombre).append(", anterior='").append(anterior)
                    .append("', nuevo='").append(nuevo).append("']").toString());
            firePropertyChange(Epigrafe.Campos.CUOTA_ANUAL_DEVENGADA.nombre, anterior, nuevo);
        }
    }

    public Number getCuotasSoportadas() {
        return cuotasSoportadas;
    }

    /**
     * Same pattern. 250.555 rounds to 250.56 and fires (old, 250.56) unless 250.56 is already
     * stored.
     */
    public void setCuotasSoportadas(final Number cuotasSoportadas) {
        final BigDecimal anterior = this.cuotasSoportadas;
        BigDecimal nuevo = cuotasSoportadas == null ? null : BigDecimal.valueOf(cuotasSoportadas.doubleValue());
        if (nuevo != null) {
            nuevo = nuevo.setScale(2, RoundingMode.HALF_UP);
        }
        if ((anterior == null && nuevo != null) || (anterior != null && nuevo == null) || (anterior != null && nuevo != null && !anterior.equals(nuevo))) {
            this.cuotasSoportadas = nuevo;
            log.debug(new StringBuilder("[ref=").append(hashCode()).append(", campo = ")
                    .append(Epigrafe.Campos.CUOTAS_SOPORTADAS.nombre).append(", anterior='").append(anterior)
                    .append("', nuevo='").append(nuevo).append("']").toString());
            firePropertyChange(Epigrafe.Campos.CUOTAS_SOPORTADAS.nombre, anterior, nuevo);
        }
    }

    public String getIndiceCorrector() {
        return indiceCorrector;
    }

    /**
     * Kept as text rather than a number and compared with StringUtils.equals, so "1" and "1.0"
     * count as different values and switching between them fires an event.
     */
    public void setIndiceCorrector(final String indiceCorrector) {
        final String anterior = this.indiceCorrector;
        final String nuevo = indiceCorrector;
        if (!StringUtils.equals(anterior, nuevo)) {
            this.indiceCorrector = indiceCorrector;
            log.debug(new StringBuilder("[ref=").append(hashCode()).append(", campo = ").append(Epigrafe.Campos.INDICE_CORRECTOR.nombre)
                    .append(", anterior='").append(anterior).append("', nuevo='").append(nuevo).append("']")
                    .toString());
            firePropertyChange(Epigrafe.Campos.INDICE_CORRECTOR.nombre, anterior, nuevo);
        }
    }

    public Number getDiferencia() {
        return diferencia;
    }

    /**
     * Rounding can turn a small negative into zero: -0.004 becomes 0.00, which equals a stored
     * 0.00, so nothing fires.
     */
    public void setDiferencia(final Number diferencia) {
        final BigDecimal anterior = this.diferencia;
        BigDecimal nuevo = diferencia == null ? null : BigDecimal.valueOf(diferencia.doubleValue());
        if (nuevo != null) {
            nuevo = nuevo.setScale(2, RoundingMode.HALF_UP);
        }
        if ((anterior == null && nuevo != null) || (anterior != null && nuevo == null) || (anterior != null && nuevo != null && !anterior.equals(nuevo))) {
            this.diferencia = nuevo;
            log.debug(new StringBuilder("[ref=").append(hashCode()).append(", campo = ").append(Epigrafe.Campos.DIFERENCIA.nombre)
                    .append(", anterior='").append(anterior).append("', nuevo='").append(nuevo).append("']")
                    .toString());
            firePropertyChange(Epigrafe.Campos.DIFERENCIA.nombre, anterior, nuevo);
        }
    }

    public Number getCuotaMinima() {
        return cuotaMinima;
    }

    /**
     * A null argument over a stored value clears it and fires (old, null). A null argument over
     * null is silent.
     */
    public void setCuotaMinima(final Number cuotaMinima) {
        final BigDecimal anterior = this.cuotaMinima;
        BigDecimal nuevo = cuotaMinima == null ? null : BigDecimal.valueOf(cuotaMinima.doubleValue());
        if (nuevo != null) {
            nuevo = nuevo.setScale(2, RoundingMode.HALF_UP);
        }
        if ((anterior == null && nuevo != null) || (anterior != null && nuevo == null) || (anterior != null && nuevo != null && !anterior.equals(nuevo))) {
            this.cuotaMinima = nuevo;
            log.debug(new StringBuilder("[ref=").append(hashCode()).append(", campo = ").append(Epigrafe.Campos.CUOTA_MINIMA.nombre)
                    .append(", anterior='").append(anterior).append("', nuevo='").append(nuevo).append("']")
                    .toString());
            firePropertyChange(Epigrafe.Campos.CUOTA_MINIMA.nombre, anterior, nuevo);
        }
    }

    public Number getCuotaAnualDerivada() {
        return cuotaAnualDerivada;
    }

    /**
     * Same compare-then-fire pattern under the name cuotaAnualDerivada. 99.994 rounds to 99.99
     * before the comparison.
     */
    public void setCuotaAnualDerivada(final Number cuotaAnualDerivada) {
        final BigDecimal anterior = this.cuotaAnualDerivada;
        BigDecimal nuevo = cuotaAnualDerivada == null ? null : BigDecimal.valueOf(cuotaAnualDerivada.doubleValue());
        if (nuevo != null) {
            nuevo = nuevo.setScale(2, RoundingMode.HALF_UP);
        }
        if ((anterior == null && nuevo != null) || (anterior != null && nuevo == null) || (anterior != null && nuevo != null && !anterior.equals(nuevo))) {
            this.cuotaAnualDerivada = nuevo;
            log.debug(new StringBuilder("[ref=").append(hashCode()).append(", campo = ")
                    .append(Epigrafe.Campos.CUOTA_ANUAL_DERIVADA.nombre).append(", anterior='").append(anterior)
                    .append("', nuevo='").append(nuevo).append("']").toString());
            firePropertyChange(Epigrafe.Campos.CUOTA_ANUAL_DERIVADA.nombre, anterior, nuevo);
        }
    }

    public Number getCuotaResultanteTrimestre() {
        return cuotaResultanteTrimestre;
    }

    /**
     * Fires under cuotaResultanteTrimestre. With 10.00 stored, an argument of 10.004 rounds to
     * 10.00 and fires nothing.
     */
    public void setCuotaResultanteTrimestre(final Number cuotaResultanteTrimestre) {
        final BigDecimal anterior = this.cuotaResultanteTrimestre;
        BigDecimal nuevo = cuotaResultanteTrimestre == null ? null : BigDecimal.valueOf(cuotaResultanteTrimestre.doubleValue());
        if (nuevo != null) {
            nuevo = nuevo.setScale(2, RoundingMode.HALF_UP);
        }
        if ((anterior == null && nuevo != null) || (anterior != null && nuevo == null) || (anterior != null && nuevo != null && !anterior.equals(nuevo))) {
            this.cuotaResultanteTrimestre = nuevo;
            log.debug(new StringBuilder("[ref=").append(hashCode()).append(", campo = ")
                    .append(Epigrafe.Campos.CUOTA_RESULTANTE_TRIMESTRE.nombre).append(", anterior='")
                    .append(anterior).append("', nuevo='").append(nuevo).append("']").toString());
            firePropertyChange(Epigrafe.Campos.CUOTA_RESULTANTE_TRIMESTRE.nombre, anterior, nuevo);
        }
    }

    public Number getCuotaSoportadaUltimoTrimestre() {
        return cuotaSoportadaUltimoTrimestre;
    }

    /**
     * Same pattern. An argument of 0 over null stores 0.00 and fires (null, 0.00).
     */
    public void setCuotaSoportadaUltimoTrimestre(final Number cuotaSoportadaUltimoTrimestre) {
        final BigDecimal anterior = this.cuotaSoportadaUltimoTrimestre;
        BigDecimal nuevo = cuotaSoportadaUltimoTrimestre == null ? null : BigDecimal.valueOf(cuotaSoportadaUltimoTrimestre.doubleValue());
        if (nuevo != null) {
            nuevo = nuevo.setScale(2, RoundingMode.HALF_UP);
        }
        if ((anterior == null && nuevo != null) || (anterior != null && nuevo == null) || (anterior != null && nuevo != null && !anterior.equals(nuevo))) {
            this.cuotaSoportadaUltimoTrimestre = nuevo;
            log.debug(new StringBuilder("[ref=").append(hashCode()).append(", campo = ")
                    .append(Epigrafe.Campos.CUOTA_SOPORTADA_ULTIMO_TRIMESTRE.nombre).append(", anterior='")
                    .append(anterior).append("', nuevo='").append(nuevo).append("']").toString());
            firePropertyChange(Epigrafe.Campos.CUOTA_SOPORTADA_ULTIMO_TRIMESTRE.nombre, anterior, nuevo);
        }
    }

    public Number getCuotaResultanteUltimoTrimestre() {
        return cuotaResultanteUltimoTrimestre;
    }

    /**
     * Same pattern under cuotaResultanteUltimoTrimestre. Any integer argument gains two decimals,
     * so 42 is stored as 42.00.
     */
    public void setCuotaResultanteUltimoTrimestre(final Number cuotaResultanteUltimoTrimestre) {
        final BigDecimal anterior = this.cuotaResultanteUltimoTrimestre;
        BigDecimal nuevo = cuotaResultanteUltimoTrimestre == null ? null : BigDecimal.valueOf(cuotaResultanteUltimoTrimestre.doubleValue());
        if (nuevo != null) {
            nuevo = nuevo.setScale(2, RoundingMode.HALF_UP);
        }
        if ((anterior == null && nuevo != null) || (anterior != null && nuevo == null) || (anterior != null && nuevo != null && !anterior.equals(nuevo))) {
            this.cuotaResultanteUltimoTrimestre = nuevo;
            log.debug(new StringBuilder("[ref=").append(hashCode()).append(", campo = ")
                    .append(Epigrafe.Campos.CUOTA_RESULTANTE_ULTIMO_TRIMESTRE.nombre).append(", anterior='")
                    .append(anterior).append("', nuevo='").append(nuevo).append("']").toString());
            firePropertyChange(Epigrafe.Campos.CUOTA_RESULTANTE_ULTIMO_TRIMESTRE.nombre, anterior, nuevo);
        }
    }

    /**
     * null or "" gives false without calling substring. Otherwise only the first character counts,
     * so "0" and "01234" give true, while "1000" and " 0123" with a leading space give false.
     */
    public boolean isActividadAgricola() {
        return StringUtils.isEmpty(codigoEpigrafe) ? false : ACTIVIDAD_AGRICOLA.equals(codigoEpigrafe
                .substring(0, 1));
    }

    /**
     * An empty code gives "". A code of five characters after trimming is split 1-3-1 with dots,
     * so "01234" becomes "0.123.4". Any other length gets one dot after the first character, so
     * "0123" becomes "0.123".
     */
    public String getEpigrafeFormateado() {
        if (StringUtils.isEmpty(codigoEpigrafe)) {
            return "";
        }
        else if (codigoEpigrafe.trim().length() == 5) {
            return new StringBuilder(codigoEpigrafe.substring(0, 1)).append(".").append(codigoEpigrafe.substring(1, 4)).append(".")
                    .append(codigoEpigrafe.substring(4)).toString();
        }
        else {
            return new StringBuilder(codigoEpigrafe.substring(0, 1)).append(".").append(codigoEpigrafe.trim().substring(1)).toString();
        }
    }

    public BigDecimal getCuota01() {
        return cuota01;
    }

    /**
     * The cuota setters store the BigDecimal as passed, with no rounding and no event, unlike the
     * module setter of the same slot.
     */
    public void setCuota01(final BigDecimal cuota01) {
        this.cuota01 = cuota01;
    }

    public BigDecimal getCuota02() {
        return cuota02;
    }

    public void setCuota02(final BigDecimal cuota02) {
        this.cuota02 = cuota02;
    }

    public BigDecimal getCuota03() {
        return cuota03;
    }

    public void setCuota03(final BigDecimal cuota03) {
        this.cuota03 = cuota03;
    }

    public BigDecimal getCuota04() {
        return cuota04;
    }

    public void setCuota04(final BigDecimal cuota04) {
        this.cuota04 = cuota04;
    }

    public BigDecimal getCuota05() {
        return cuota05;
    }

    public void setCuota05(final BigDecimal cuota05) {
        this.cuota05 = cuota05;
    }

    public BigDecimal getCuota06() {
        return cuota06;
    }

    public void setCuota06(final BigDecimal cuota06) {
        this.cuota06 = cuota06;
    }

    public BigDecimal getCuota07() {
        return cuota07;
    }

    public void setCuota07(final BigDecimal cuota07) {
        this.cuota07 = cuota07;
    }

    public String getNumeroDiasEjercicioAnterior() {
        return numeroDiasEjercicioAnterior;
    }

    /**
     * Day counts are kept as text. Any change of text fires, so "90" to "090" fires even though
     * the number is the same.
     */
    public void setNumeroDiasEjercicioAnterior(final String numeroDiasEjercicioAnterior) {
        final String anterior = this.numeroDiasEjercicioAnterior;
        final String nuevo = numeroDiasEjercicioAnterior;
        if (!StringUtils.equals(anterior, nuevo)) {
            this.numeroDiasEjercicioAnterior = numeroDiasEjercicioAnterior;
            log.debug(new StringBuilder("[ref=").append(hashCode()).append(", campo = ")
                    .append(Epigrafe.Campos.NUMERO_DIAS_EJERCICIO_ANTERIOR.nombre).append(", anterior='")
                    .append(anterior).append("', nuevo='").append(nuevo).append("']").toString());
            firePropertyChange(Epigrafe.Campos.NUMERO_DIAS_EJERCICIO_ANTERIOR.nombre, anterior, nuevo);
        }
    }

    public String getNumeroDiasTrimestreEnCurso() {
        return numeroDiasTrimestreEnCurso;
    }

    /**
     * Same text compare-and-fire as the previous day count. null to "" fires, and "" to "" does
     * not.
     */
    public void setNumeroDiasTrimestreEnCurso(final String numeroDiasTrimestreEnCurso) {
        final String anterior = this.numeroDiasTrimestreEnCurso;
        final String nuevo = numeroDiasTrimestreEnCurso;
        if (!StringUtils.equals(anterior, nuevo)) {
            this.numeroDiasTrimestreEnCurso = numeroDiasTrimestreEnCurso;
            log.debug(new StringBuilder("[ref=").append(hashCode()).append(", campo = ")
                    .append(Epigrafe.Campos.NUMERO_DIAS_TRIMESTRE_EN_CURSO.nombre).append(", anterior='")
                    .append(anterior).append("', nuevo='").append(nuevo).append("']").toString());
            firePropertyChange(Epigrafe.Campos.NUMERO_DIAS_TRIMESTRE_EN_CURSO.nombre, anterior, nuevo);
        }
    }

    public String getNumeroDiasEjercicioEnCurso() {
        return numeroDiasEjercicioEnCurso;
    }

    /**
     * Same rule under numeroDiasEjercicioEnCurso.
     */
    public void setNumeroDiasEjercicioEnCurso(final String numeroDiasEjercicioEnCurso) {
        final String anterior = this.numeroDiasEjercicioEnCurso;
        final String nuevo = numeroDiasEjercicioEnCurso;
        if (!StringUtils.equals(anterior, nuevo)) {
            this.numeroDiasEjercicioEnCurso = numeroDiasEjercicioEnCurso;
            log.debug(new StringBuilder("[ref=").append(hashCode()).append(", campo = ")
                    .append(Epigrafe.Campos.NUMERO_DIAS_EJERCICIO_EN_CURSO.nombre).append(", anterior='")
                    .append(anterior).append("', nuevo='").append(nuevo).append("']").toString());
            firePropertyChange(Epigrafe.Campos.NUMERO_DIAS_EJERCICIO_EN_CURSO.nombre, anterior, nuevo);
        }
    }

    /**
     * Builds a new instance and fills it through copia. The copy starts without the listeners of
     * this object, and no events fire while it is filled.
     */
    public Epigrafe clonar() {
        final Epigrafe epigrafe = new Epigrafe();
        copia(epigrafe);
        return epigrafe;
    }

    /**
     * Writes the target's fields directly, bypassing the setters, so the target's listeners get no
     * change events and bound views are not refreshed. Values are shared by reference; String,
     * Integer and BigDecimal are immutable, so a later setter call on either object does not
     * affect the other. A null target is ignored.
     */
    public void copia(final Epigrafe epigrafe) {
        if (epigrafe != null) {
            epigrafe.numeroEpigrafe = numeroEpigrafe;
            epigrafe.codigoEpigrafe = codigoEpigrafe;
            epigrafe.descripcionEpigrafe = descripcionEpigrafe;
            epigrafe.sector = sector;
            epigrafe.orden = orden;
            epigrafe.magnitudEspecifica = magnitudEspecifica;
            epigrafe.magnitudEspecificaFinal = magnitudEspecificaFinal;
            epigrafe.descripcionMagnitudEspecifica = descripcionMagnitudEspecifica;
            epigrafe.definicionMagnitudEspecifica = definicionMagnitudEspecifica;
            epigrafe.nota = nota;
            epigrafe.porcentajeCuotaTrimestral = porcentajeCuotaTrimestral;
            epigrafe.porcentajeCuotaMinima = porcentajeCuotaMinima;
            epigrafe.porcentajeCuotaTrimestralOtrasActividades = porcentajeCuotaTrimestralOtrasActividades;
            epigrafe.definicion01 = definicion01;
            epigrafe.descripcionDefinicion01 = descripcionDefinicion01;
            epigrafe.unidad01 = unidad01;
            epigrafe.descripcionUnidad01 = descripcionUnidad01;
            epigrafe.cuota01 = cuota01;
            epigrafe.modulo01 = modulo01;
            epigrafe.definicion02 = definicion02;
            epigrafe.descripcionDefinicion02 = descripcionDefinicion02;
            epigrafe.unidad02 = unidad02;
            epigrafe.descripcionUnidad02 = descripcionUnidad02;
            epigrafe.cuota02 = cuota02;
            epigrafe.modulo02 = modulo02;
            epigrafe.definicion03 = definicion03;
            epigrafe.descripcionDefinicion03 = descripcionDefinicion03;
            epigrafe.unidad03 = unidad03;
            epigrafe.descripcionUnidad03 = descripcionUnidad03;
            epigrafe.cuota03 = cuota03;
            epigrafe.modulo03 = modulo03;
            epigrafe.definicion04 = definicion04;
            epigrafe.descripcionDefinicion04 = descripcionDefinicion04;
            epigrafe.unidad04 = unidad04;
            epigrafe.descripcionUnidad04 = descripcionUnidad04;
            epigrafe.cuota04 = cuota04;
            epigrafe.modulo04 = modulo04;
            epigrafe.definicion05 = definicion05;
            epigrafe.descripcionDefinicion05 = descripcionDefinicion05;
            epigrafe.unidad05 = unidad05;
            epigrafe.descripcionUnidad05 = descripcionUnidad05;
            epigrafe.cuota05 = cuota05;
            epigrafe.modulo05 = modulo05;
            epigrafe.definicion06 = definicion06;
            epigrafe.descripcionDefinicion06 = descripcionDefinicion06;
            epigrafe.unidad06 = unidad06;
            epigrafe.descripcionUnidad06 = descripcionUnidad06;
            epigrafe.cuota06 = cuota06;
            epigrafe.modulo06 = modulo06;
            epigrafe.definicion07 = definicion07;
            epigrafe.descripcionDefinicion07 = descripcionDefinicion07;
            epigrafe.unidad07 = unidad07;
            epigrafe.descripcionUnidad07 = descripcionUnidad07;
            epigrafe.cuota07 = cuota07;
            epigrafe.modulo07 = modulo07;
            epigrafe.totalModulos = totalModulos;
            epigrafe.indiceCuota = indiceCuota;
            epigrafe.indiceCorrector = indiceCorrector;
            epigrafe.cuotaAnualDevengada = cuotaAnualDevengada;
            epigrafe.cuotasSoportadas = cuotasSoportadas;
            epigrafe.diferencia = diferencia;
            epigrafe.cuotaMinima = cuotaMinima;
            epigrafe.cuotaAnualDerivada = cuotaAnualDerivada;
            epigrafe.cuotaResultanteTrimestre = cuotaResultanteTrimestre;
            epigrafe.cuotaResultanteUltimoTrimestre = cuotaResultanteUltimoTrimestre;
            epigrafe.cuotaSoportadaUltimoTrimestre = cuotaSoportadaUltimoTrimestre;
            epigrafe.cuotaTrimestralFinal = cuotaTrimestralFinal;
            epigrafe.cuotaMinimaFinal = cuotaMinimaFinal;
            epigrafe.numeroDiasEjercicioAnterior = numeroDiasEjercicioAnterior;
            epigrafe.numeroDiasEjercicioEnCurso = numeroDiasEjercicioEnCurso;
            epigrafe.numeroDiasTrimestreEnCurso = numeroDiasTrimestreEnCurso;
            epigrafe.porcentajeReduccionLaPalma = porcentajeReduccionLaPalma;
        }
    }

    public String getPorcentajeReduccionLaPalma() {
        return porcentajeReduccionLaPalma;
    }

    public void setPorcentajeReduccionLaPalma(final String porcentajeReduccionLaPalma) {
        this.porcentajeReduccionLaPalma = porcentajeReduccionLaPalma;
    }

    /**
     * Vacía, a través de los setters, los siete módulos y su total, para el epígrafe recién elegido.
     */
    public void inicializaModulosCuotas() {
        // In this sequence the module setters fire for slots that held a value, and slots already
        // null stay silent. The text and cuota setters fire nothing. setTotalModulos(null) runs
        // last, so listeners on the total see it cleared after all the slots.
        setDefinicion01(""); setDescripcionDefinicion01(""); setUnidad01(""); setDescripcionUnidad01(""); setCuota01(null); setModulo01(null);
        setDefinicion02(""); setDescripcionDefinicion02(""); setUnidad02(""); setDescripcionUnidad02(""); setCuota02(null); setModulo02(null);
        setDefinicion03(""); setDescripcionDefinicion03(""); setUnidad03(""); setDescripcionUnidad03(""); setCuota03(null); setModulo03(null);
        setDefinicion04(""); setDescripcionDefinicion04(""); setUnidad04(""); setDescripcionUnidad04(""); setCuota04(null); setModulo04(null);
        setDefinicion05(""); setDescripcionDefinicion05(""); setUnidad05(""); setDescripcionUnidad05(""); setCuota05(null); setModulo05(null);
        setDefinicion06(""); setDescripcionDefinicion06(""); setUnidad06(""); setDescripcionUnidad06(""); setCuota06(null); setModulo06(null);
        setDefinicion07(""); setDescripcionDefinicion07(""); setUnidad07(""); setDescripcionUnidad07(""); setCuota07(null); setModulo07(null);
        setTotalModulos(null);
    }

    /**
     * Resets by direct assignment, so no events fire, unlike inicializaModulosCuotas. Texts become
     * "" and numbers null, and isActividadAgricola then returns false while getEpigrafeFormateado
     * returns "".
     */
    public void inicializa() {
        numeroEpigrafe = "";
        codigoEpigrafe = "";
        descripcionEpigrafe = "";
        sector = "";
        orden = null;
        magnitudEspecifica = null;
        magnitudEspecificaFinal = "";
        descripcionMagnitudEspecifica = "";
        definicionMagnitudEspecifica = "";
        nota = "";
        porcentajeCuotaMinima = null;
        porcentajeCuotaTrimestral = null;
        porcentajeCuotaTrimestralOtrasActividades = null;
        definicion01 = "";
        descripcionDefinicion01 = "";
        unidad01 = "";
        descripcionUnidad01 = "";
        cuota01 = null;
        modulo01 = null;
        definicion02 = "";
        descripcionDefinicion02 = "";
        unidad02 = "";
        descripcionUnidad02 = "";
        cuota02 = null;
        modulo02 = null;
        definicion03 = "";
        descripcionDefinicion03 = "";
        unidad03 = "";
        descripcionUnidad03 = "";
        cuota03 = null;
        modulo03 = null;
        definicion04 = "";
        descripcionDefinicion04 = "";
        unidad04 = "";
        descripcionUnidad04 = "";
        cuota04 = null;
        modulo04 = null;
        definicion05 = "";
        descripcionDefinicion05 = "";
        unidad05 = "";
        descripcionUnidad05 = "";
        cuota05 = null;
        modulo05 = null;
        definicion06 = "";
        descripcionDefinicion06 = "";
        unidad06 = "";
        descripcionUnidad06 = "";
        cuota06 = null;
        modulo06 = null;
        definicion07 = "";
        descripcionDefinicion07 = "";
        unidad07 = "";
        descripcionUnidad07 = "";
        cuota07 = null;
        modulo07 = null;
        totalModulos = null;
        indiceCuota = null;
        indiceCorrector = "";
        cuotaAnualDevengada = null;
        cuotasSoportadas = null;
        diferencia = null;
        cuotaMinima = null;
        cuotaAnualDerivada = null;
        cuotaResultanteTrimestre = null;
        cuotaResultanteUltimoTrimestre = null;
        cuotaSoportadaUltimoTrimestre = null;
        cuotaTrimestralFinal = "";
        cuotaMinimaFinal = "";
        numeroDiasEjercicioAnterior = "";
        numeroDiasEjercicioEnCurso = "";
        numeroDiasTrimestreEnCurso = "";
    }

    @Override
    public String toString() {
        // Null numbers print as 0.0, and the rest print through doubleValue, so a stored 12.50
        // prints as 12.5. codigoEpigrafe is appended as is, so null prints as "null".
        return new StringBuilder("Modulo [epigrafe=").append(codigoEpigrafe).append(", modulo01=")
                .append((modulo01 == null ? new BigDecimal(0) : modulo01).doubleValue()).append(", modulo02=")
                .append((modulo02 == null ? new BigDecimal(0) : modulo02).doubleValue()).append(", modulo03=")
                .append((modulo03 == null ? new BigDecimal(0) : modulo03).doubleValue()).append(", modulo04=")
                .append((modulo04 == null ? new BigDecimal(0) : modulo04).doubleValue()).append(", modulo05=")
                .append((modulo05 == null ? new BigDecimal(0) : modulo05).doubleValue()).append(", modulo06=")
                .append((modulo06 == null ? new BigDecimal(0) : modulo06).doubleValue()).append(", modulo07=")
                .append((modulo07 == null ? new BigDecimal(0) : modulo07).doubleValue())
                .append(", totalAnualModulos=")
                .append((totalModulos == null ? new BigDecimal(0) : totalModulos).doubleValue()).append("]")
                .toString();
    }

    public boolean isEpigrafes0011al0016() {
        // null and "" return false before matches is called, so a null code never reaches
        // String.matches.
        if (StringUtils.isEmpty(codigoEpigrafe)) {
            return false;
        }
        return codigoEpigrafe.matches(EPIGRAFES_DESDE_0011_A_0016);
    }
}
