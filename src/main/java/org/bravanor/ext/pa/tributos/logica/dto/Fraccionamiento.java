/*
 * Holds the data of one request form as a JGoodies bound bean: debt identifiers and amounts, three
 * Persona records, groups of boolean flags with free-text companions, and an Iban. The amount,
 * identifier, free-text and flag setters store a value and fire a property-change event only when
 * it differs from the stored one, except that the amount setters also re-notify an unchanged
 * amount. The other setters (modelo, version, the Persona fields and iban) assign without events.
 * The existe and isToda methods turn flag groups into yes/no answers. inicializa() fills the three
 * Persona fields, which copia(), clonar() and inicializaDatosNoPermitidosMI() dereference, so a
 * new instance needs inicializa() or the Persona setters before those calls.
 */
package org.bravanor.ext.pa.tributos.logica.dto;

import com.jgoodies.binding.beans.Model;

import java.math.BigDecimal;
import java.math.RoundingMode;

import org.apache.commons.lang.StringUtils;
import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.bravanor.ext.pa.tributos.logica.managers.ObjectUtilsComun;

/**
 * Form bean whose setters publish property-change events through the JGoodies Model base. The
 * event names are the nombre values of Campos, so a binding must use those same strings.
 */
public class Fraccionamiento extends Model {

    /**
     * Pins the serialized version id of this bean; the static logger and the static constants are
     * not part of the serialized state of an instance.
     */
    private static final long serialVersionUID = 1L;

    /**
     * One entry per form field. nombre is the property name passed to firePropertyChange. tamano
     * and formato are null for entries built with the one-argument constructor.
     */
    public static enum Campos {

        MODELO("modelo"),
        /**
         * tamano is a maximum length and formato a regular expression. The expression is anchored
         * only at the end, so a caller that uses find() instead of matches() accepts text with
         * extra leading characters.
         */
        JUSTIFICANTE_DEUDA("justificanteDeuda", 13, "[0-9]+$"),
        /**
         * The character class accepts digits, the uppercase letters A to Z, the letter Ñ, space,
         * comma, period and hyphen; the hyphen is literal because it closes the class. For example
         * "EXP 12-A" passes under matches(), while "exp 12" fails because lowercase letters are
         * outside the class. The limit for this entry is 25 characters.
         */
        EXPEDIENTE_DEUDA("expedienteDeuda", 25, "[0-9A-Z\u00D1 ,.-]+$"),
        /**
         * The amount entries carry no length or pattern; the bean keeps these values as BigDecimal
         * with two decimals, not as text.
         */
        IMPORTE_DEUDA("importeDeuda"),
        IMPORTE_INGRESADO_A_CUENTA_DEUDA("importeIngresadoACuentaDeuda"),
        CAUSAS_DIFICULTADES_ECONOMICAS_TRANSITORIAS("causasDificultadesEconomicasTransitorias"),
        CAUSAS_OTRAS("causasOtras"),
        CAUSAS_OTRAS_TEXTO("causasOtrasTexto", 350, "[0-9A-Z\u00D1 ,.-]+$"),
        SECCION_SUPUESTOS_GENERALES_DEUDAS("supuestosGeneralesDeudas"),
        SUPUESTOS_GENERALES_DEUDAS_HASTA_SIN_GARANTIA("supuestosGeneralesDeudasHastaSinGarantia"),
        SUPUESTOS_GENERALES_DEUDAS_SUPERIORES_CON_GARANTIA("supuestosGeneralesDeudasSuperioresConGarantia"),
        SECCION_SUPUESTOS_ESPECIALES_SUCESIONES_TRANSMISIONES("seccionSupuestosEspecialesSucesionesTransmisiones"),
        SUPUESTOS_ESPECIALES_SUCESIONES_ARTICULO82_SIN_GARANTIA("supuestosEspecialesSucesionesArticulo82SinGarantia"),
        SUPUESTOS_ESPECIALES_SUCESIONES_ARTICULO83_CON_GARANTIA("supuestosEspecialesSucesionesArticulo83ConGarantia"),
        SUPUESTOS_ESPECIALES_SUCESIONES_ARTICULO39_SIN_GARANTIA("supuestosEspecialesSucesionesArticulo39SinGarantia"),
        SUPUESTOS_ESPECIALES_SUCESIONES_ARTICULO39_CON_GARANTIA("supuestosEspecialesSucesionesArticulo39ConGarantia"),
        SUPUESTOS_ESPECIALES_TRANSMISIONES_ARTICULO113_SIN_GARANTIA("supuestosEspecialesTransmisionesArticulo113SinGarantia"),
        SUPUESTOS_ESPECIALES_TRANSMISIONES_OTROS("supuestosEspecialesTransmisionesOtros"),
        SUPUESTOS_ESPECIALES_TRANSMISIONES_OTROS_TEXTO("supuestosEspecialesTransmisionesOtrosTexto", 350,  "[0-9A-Z\u00D1 ,.-]+$"),
        /**
         * Shares the 350-character limit and the pattern of the other free-text entries, so text
         * containing a line break fails the pattern: a newline is not in the character class.
         */
        PROPUESTA_DE_PAGO("propuestaDePago", 350,  "[0-9A-Z\u00D1 ,.-]+$"),
        DOCUMENTACION_MODELO_OFICIAL("documentacionModeloOficial"),
        DOCUMENTACION_COMPROMISO_AVAL_SOLIDARIO("documentacionCompromisoAvalSolidario"),
        DOCUMENTACION_CERTIFICADO_SEGURO_CAUCION("documentacionCertificadoSeguroCaucion"),
        DOCUMENTACION_OTRAS_HIPOTECA_PRENDA("documentacionOtrasHipotecaPrenda"),
        DOCUMENTACION_OTROS("documentacionOtros"),
        DOCUMENTACION_OTROS_TEXTO("documentacionOtrosTexto", 350,  "[0-9A-Z\u00D1 ,.-]+$"),
        SECCION_DOCUMENTACION_FACTURAS_IGIC("documentacionFacturasIgic"),
        DOCUMENTACION_FACTURAS_EMITIDAS_NO_COBRADAS("documentacionFacturasEmitidasNoCobradas"),
        DOCUMENTACION_JUSTIFICACION_DOCUMENTAL_DEUDAS_NO_SATISFECHAS("documentacionJustificacionDocumentalDeudasNoSatisfechas"),
        DOCUMENTACION_FACTURAS_RECIBIDAS_CON_IDENTIFICACION("documentacionFacturasRecibidasConIdentificacion"),
        DOCUMENTACION_COPIA_REQUERIMIENTOS_ACTUACIONES("documentacionCopiaRequerimientosActuaciones"),
        SUPUESTOS_LEGALES("supuestosLegales"),
        OTRA_DOCUMENTACION_DEUDAS_SUPERIORES_30000("otraDocumentacionDeudasSuperiores30000");

        /**
         * Used as the event name by every firing setter. All firing setters except the two amount
         * setters also write it into their debug log line.
         */
        public final String nombre;
        /**
         * A regular-expression source string, not a compiled Pattern, so any consumer compiles it
         * itself; it is null for entries built without a pattern.
         */
        public final String formato;

        /**
         * Integer rather than int so that entries without a limit can hold null; auto-unboxing
         * such a null into an int throws NullPointerException.
         */
        public final Integer tamano;

        /**
         * Chains to the three-argument constructor with a null length and a null pattern.
         */
        Campos(final String nombre) {
            this(nombre, null);
        }

        /**
         * No constant in this enum calls this two-argument form directly; it only serves as the
         * middle step of the one-argument chain, passing a null formato on.
         */
        Campos(final String nombre, final Integer tamano) {
            this(nombre, tamano, null);
        }

        /**
         * Every constant ends up here, and the three fields are final, so an entry's name, limit
         * and pattern cannot change after the enum is initialized.
         */
        Campos(final String nombre, final Integer tamano, final String formato) {
            this.nombre = nombre;
            this.tamano = tamano;
            this.formato = formato;
        }

    }

    /**
     * Static and shared by every instance; each firing setter logs an accepted change at debug
     * level, tagged with the instance's hashCode() as ref.
     */
    private static Logger log = LogManager.getLogger(Fraccionamiento.class);

    public static final String IDENTIFICACION_SOLICITUD_APLAZAMIENTO = "Saf";

    /**
     * modelo and version have plain setters further down that fire no events, even though Campos
     * has a MODELO entry with a matching property name.
     */
    private String modelo;
    private String version;
    private String justificanteDeuda;
    private String expedienteDeuda;
    /**
     * Kept as BigDecimal although the getters and setters use Number, so a binding can hand in an
     * Integer, Long, Double or any other Number subclass.
     */
    private BigDecimal importeDeuda;
    private BigDecimal importeIngresadoACuentaDeuda;
    /**
     * The three Persona fields are null on a new instance until inicializa() or the setters fill
     * them; the setters replace the reference, they never merge into an existing Persona.
     */
    private Persona declarante;
    /**
     * SECUENCIA_DECLARANTE and SECUENCIA_REPRESENTANTE have the same value, 1.
     * SECUENCIA_NOTIFICADO is 0.
     */
    public static final int SECUENCIA_DECLARANTE = 1;
    private Persona representante;
    public static final int SECUENCIA_REPRESENTANTE = 1;
    private Persona notificado;
    public static final int SECUENCIA_NOTIFICADO = 0;

    /**
     * The primitive flags start false on a new instance. inicializa() writes the same defaults
     * except documentacionModeloOficial, which it sets true, so the flags of new Fraccionamiento()
     * and of a freshly initialized one differ in that one flag.
     */
    private boolean causasDificultadesEconomicasTransitorias;
    private boolean causasOtras;
    /**
     * causasOtrasTexto is independent of causasOtras in this class: no setter clears or checks one
     * when the other changes.
     */
    private String causasOtrasTexto;

    private boolean supuestosGeneralesDeudasHastaSinGarantia;
    private boolean supuestosGeneralesDeudasSuperioresConGarantia;

    private boolean supuestosEspecialesSucesionesArticulo82SinGarantia;
    private boolean supuestosEspecialesSucesionesArticulo83ConGarantia;
    private boolean supuestosEspecialesSucesionesArticulo39SinGarantia;
    private boolean supuestosEspecialesSucesionesArticulo39ConGarantia;
    private boolean supuestosEspecialesTransmisionesArticulo113SinGarantia;
    private boolean supuestosEspecialesTransmisionesOtros;
    private String supuestosEspecialesTransmisionesOtrosTexto; // 350

    private String propuestaDePago; // 350

    private boolean documentacionModeloOficial;
    private boolean documentacionCompromisoAvalSolidario;
    private boolean documentacionCertificadoSeguroCaucion;
    private boolean documentacionOtrasHipotecaPrenda;
    private String documentacionOtrosTexto; // 350

    private boolean documentacionFacturasEmitidasNoCobradas;
    private boolean documentacionJustificacionDocumentalDeudasNoSatisfechas;
    private boolean documentacionFacturasRecibidasConIdentificacion;
    private boolean documentacionCopiaRequerimientosActuaciones;

    //Datos del IBAN
    private Iban iban;

    /**
     * Creates an empty Iban on first access, so this getter never returns null. This also applies
     * after inicializaDatosNoPermitidosMI() sets the field to null; the data cleared there does
     * not come back.
     */
    public Iban getIban() {
        if(iban == null){
               iban = new Iban();
        }
        return iban;
    }

    /**
     * Takes the reference as given, null included, and fires no event, unlike the text and flag
     * setters.
     */
    public void setIban(Iban iban) {
        this.iban = iban;
    }

    public String getModelo() {
        return modelo;
    }

    /**
     * Plain assignment: no change test, no log line and no event, so a view bound to the modelo
     * property name is not told of changes made here.
     */
    public void setModelo(String modelo) {
        this.modelo = modelo;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public Persona getDeclarante() {
        return declarante;
    }

    /**
     * Replaces the reference without copying and without an event; a caller that keeps the passed
     * Persona and edits it later is editing this bean's declarante as well.
     */
    public void setDeclarante(Persona declarante) {
        this.declarante = declarante;
    }

    public Persona getRepresentante() {
        return representante;
    }

    public void setRepresentante(Persona representante) {
        this.representante = representante;
    }

    public Persona getNotificado() {
        return notificado;
    }

    public void setNotificado(Persona notificado) {
        this.notificado = notificado;
    }

    /**
     * Returns null or a BigDecimal with scale 2, never another Number type. copia() relies on this
     * when it casts to BigDecimal.
     */
    public Number getImporteDeuda() {
        return importeDeuda;
    }

    /**
     * Accepts any Number, so a formatted field can hand in a Long or a Double; the stored value is
     * always a freshly built BigDecimal, even when the argument already is one.
     */
    public void setImporteDeuda(Number importeDeuda) {
        // Read before any write so that both the log line and the event carry the value being
        // replaced.
        final BigDecimal anterior = this.importeDeuda;
        // The amount goes through doubleValue() before it becomes a BigDecimal, so the exact
        // binary value of the double is what gets rounded. For example, 1.005 is stored as
        // 1.00499999... and becomes 1.00, not 1.01. A long above 2^53, such as 9007199254740993,
        // arrives as 9007199254740992. NaN or an infinite value makes the BigDecimal constructor
        // throw NumberFormatException.
        BigDecimal nuevo = importeDeuda == null ? null : new BigDecimal(importeDeuda.doubleValue());
        // Every stored amount has scale 2, so equals() below compares like with like. Without
        // this, 5.0 and 5.00 would differ under BigDecimal.equals and would count as a change.
        if (nuevo != null)
            nuevo = nuevo.setScale(2, RoundingMode.HALF_UP);

        // A null-safe inequality test. Worked example: stored 10.00 and argument Integer 10 give
        // nuevo 10.00, which is equal, so the else branch runs; argument Double 10.5 gives 10.50,
        // which differs, so it is stored and the event carries 10.00 as old value and 10.50 as
        // new.
        if ((anterior == null && nuevo != null) || (anterior != null && nuevo == null)
                || (anterior != null && nuevo != null && !anterior.equals(nuevo))) {
            // The field is assigned before the event fires, so a listener that calls
            // getImporteDeuda() sees the new value.
            this.importeDeuda = nuevo;
            // The log line names the field by the enum constant, so it reads IMPORTE_DEUDA,
            // whereas the event below uses the property name from nombre.
            log.debug(new StringBuilder("[ref=").append(hashCode()).append(", campo = ").append(Campos.IMPORTE_DEUDA)
                    .append(", anterior=").append('\'').append(anterior).append('\'').append(", nuevo=").append('\'')
                    .append(nuevo).append('\'').append(']').toString());
            firePropertyChange(Campos.IMPORTE_DEUDA.nombre, anterior, nuevo);
        } else {
            if (anterior != null && nuevo != null && anterior.equals(nuevo)) {
                // When the rounded value equals the stored one, nothing is stored, but an event
                // still fires with BigDecimal.ZERO as the old value. Passing the real old value
                // would let the property-change support drop the event as unchanged. This also
                // works for zero itself: the stored 0.00 has scale 2 and ZERO has scale 0, so they
                // are not equal and the event still goes out. When both the old and the new value
                // are null, no event fires at all.
                firePropertyChange(Campos.IMPORTE_DEUDA.nombre, BigDecimal.ZERO, nuevo);
            }
        }
    }

    /**
     * Same contract as getImporteDeuda(): null or a BigDecimal at scale 2, which copia() casts
     * without a check.
     */
    public Number getImporteIngresadoACuentaDeuda() {
        return importeIngresadoACuentaDeuda;
    }

    public void setImporteIngresadoACuentaDeuda(Number importeIngresadoACuentaDeuda) {
        // Captured before any write, as in setImporteDeuda(), so the log and the event report the
        // replaced amount.
        final BigDecimal anterior = this.importeIngresadoACuentaDeuda;
        // Same conversion and rounding as setImporteDeuda(): the double value is rounded half-up
        // to 2 decimals.
        BigDecimal nuevo = importeIngresadoACuentaDeuda == null ? null : new BigDecimal(importeIngresadoACuentaDeuda.doubleValue());
        // Worked example: Integer 250 becomes 250 and then 250.00; 0.125 is exact in binary, so
        // HALF_UP rounds that tie upward and it is stored as 0.13.
        if (nuevo != null)
            nuevo = nuevo.setScale(2, RoundingMode.HALF_UP);

        // Clearing example: stored 5.00 with a null argument makes the second clause true, so the
        // field becomes null and listeners receive 5.00 as old value and null as new.
        if ((anterior == null && nuevo != null) || (anterior != null && nuevo == null)
                || (anterior != null && nuevo != null && !anterior.equals(nuevo))) {
            this.importeIngresadoACuentaDeuda = nuevo;
            // Like setImporteDeuda(), this logs the enum constant name
            // IMPORTE_INGRESADO_A_CUENTA_DEUDA rather than the property name used in the event.
            log.debug(new StringBuilder("[ref=").append(hashCode()).append(", campo = ")
                    .append(Campos.IMPORTE_INGRESADO_A_CUENTA_DEUDA).append(", anterior=").append('\'')
                    .append(anterior).append('\'').append(", nuevo=").append('\'').append(nuevo).append('\'')
                    .append(']').toString());
            firePropertyChange(Campos.IMPORTE_INGRESADO_A_CUENTA_DEUDA.nombre, anterior, nuevo);
        } else {
            if (anterior != null && nuevo != null && anterior.equals(nuevo)) {
                // Same forced re-notification as setImporteDeuda(): ZERO stands in as the old
                // value so listeners hear about a value that did not change. If both values are
                // null, no event is sent.
                firePropertyChange(Campos.IMPORTE_INGRESADO_A_CUENTA_DEUDA.nombre, BigDecimal.ZERO, nuevo);
            }
        }
    }

    public String getCausasOtrasTexto() {
        return causasOtrasTexto;
    }

    /**
     * Stores the string exactly as given: no trimming, no case change and no check against the 350
     * limit or the pattern of Campos.CAUSAS_OTRAS_TEXTO.
     */
    public void setCausasOtrasTexto(String causasOtrasTexto) {
        final String anterior = this.causasOtrasTexto;
        final String nuevo = causasOtrasTexto;
        // StringUtils.equals treats two nulls as equal, but null against "" counts as a change and
        // fires an event.
        if (!StringUtils.equals(anterior, nuevo)) {
            this.causasOtrasTexto = causasOtrasTexto;
            log.debug(new StringBuilder("[ref=").append(hashCode()).append(", campo = ")
                    .append(Campos.CAUSAS_OTRAS_TEXTO.nombre).append(", anterior=").append('\'').append(anterior)
                    .append('\'').append(", nuevo=").append('\'').append(nuevo).append('\'').append(']').toString());
            // The field was written just above, so a listener that reads getCausasOtrasTexto()
            // during the event already sees the new text.
            firePropertyChange(Campos.CAUSAS_OTRAS_TEXTO.nombre, anterior, nuevo);
        }
    }

    public String getSupuestosEspecialesTransmisionesOtrosTexto() {
        return supuestosEspecialesTransmisionesOtrosTexto;
    }

    /**
     * Same change test as setCausasOtrasTexto(): setting "abc" twice fires once, and a move from
     * null to "" fires as well.
     */
    public void setSupuestosEspecialesTransmisionesOtrosTexto(String supuestosEspecialesTransmisionesOtrosTexto) {
        final String anterior = this.supuestosEspecialesTransmisionesOtrosTexto;
        final String nuevo = supuestosEspecialesTransmisionesOtrosTexto;
        if (!StringUtils.equals(anterior, nuevo)) {
            this.supuestosEspecialesTransmisionesOtrosTexto = supuestosEspecialesTransmisionesOtrosTexto;
            log.debug(new StringBuilder("[ref=").append(hashCode()).append(", campo = ")
                    .append(Campos.SUPUESTOS_ESPECIALES_TRANSMISIONES_OTROS_TEXTO.nombre).append(", anterior=")
                    .append('\'').append(anterior).append('\'').append(", nuevo=").append('\'')
                    .append(nuevo).append('\'').append(']').toString());
            firePropertyChange(Campos.SUPUESTOS_ESPECIALES_TRANSMISIONES_OTROS_TEXTO.nombre, anterior, nuevo);
        }
    }

    public String getDocumentacionOtrosTexto() {
        return documentacionOtrosTexto;
    }

    /**
     * No length check here either; a text longer than the 350 characters of
     * Campos.DOCUMENTACION_OTROS_TEXTO is stored in full.
     */
    public void setDocumentacionOtrosTexto(String documentacionOtrosTexto) {
        final String anterior = this.documentacionOtrosTexto;
        final String nuevo = documentacionOtrosTexto;
        if (!StringUtils.equals(anterior, nuevo)) {
            this.documentacionOtrosTexto = documentacionOtrosTexto;
            log.debug(new StringBuilder("[ref=").append(hashCode()).append(", campo = ")
                    .append(Campos.DOCUMENTACION_OTROS_TEXTO.nombre).append(", anterior=").append('\'')
                    .append(anterior).append('\'').append(", nuevo=").append('\'').append(nuevo).append('\'')
                    .append(']').toString());
            firePropertyChange(Campos.DOCUMENTACION_OTROS_TEXTO.nombre, anterior, nuevo);
        }
    }

    /**
     * The field is a primitive, so this autoboxes and returns the stored flag as it is.
     */
    public boolean isCausasDificultadesEconomicasTransitorias() {
        return Boolean.TRUE.equals(causasDificultadesEconomicasTransitorias);
    }

    public void setCausasDificultadesEconomicasTransitorias(boolean causasDificultadesEconomicasTransitorias) {
        // Both values are autoboxed from primitive booleans, so neither is ever null and the null
        // branches never hold. An event fires only when the flag flips. Setting the same value
        // again is silent.
        final Boolean anterior = this.causasDificultadesEconomicasTransitorias;
        final Boolean nuevo = causasDificultadesEconomicasTransitorias;
        if ((anterior == null && nuevo != null) || (anterior != null && nuevo == null)
                || (anterior != null && nuevo != null && anterior.booleanValue() != nuevo.booleanValue())) {
            this.causasDificultadesEconomicasTransitorias = causasDificultadesEconomicasTransitorias;
            log.debug(new StringBuilder("[ref=").append(hashCode()).append(", campo = ")
                    .append(Campos.CAUSAS_DIFICULTADES_ECONOMICAS_TRANSITORIAS.nombre).append(", anterior=")
                    .append('\'').append(anterior).append('\'').append(", nuevo=").append('\'')
                    .append(nuevo).append('\'').append(']').toString());
            // Inside this branch the flag has just flipped, so the old and new Boolean always
            // differ and no equality check in the property-change support can drop the event.
            firePropertyChange(Campos.CAUSAS_DIFICULTADES_ECONOMICAS_TRANSITORIAS.nombre, anterior, nuevo);
        }
    }

    public boolean isSupuestosGeneralesDeudasHastaSinGarantia() {
        return Boolean.TRUE.equals(supuestosGeneralesDeudasHastaSinGarantia);
    }

    /**
     * Worked example for this and every other flag setter: true then true again fires one event; a
     * following false fires a second one with old true and new false.
     */
    public void setSupuestosGeneralesDeudasHastaSinGarantia(boolean supuestosGeneralesDeudasHastaSinGarantia) {
        final Boolean anterior = this.supuestosGeneralesDeudasHastaSinGarantia;
        final Boolean nuevo = supuestosGeneralesDeudasHastaSinGarantia;
        if ((anterior == null && nuevo != null) || (anterior != null && nuevo == null)
                || (anterior != null && nuevo != null && anterior.booleanValue() != nuevo.booleanValue())) {
            this.supuestosGeneralesDeudasHastaSinGarantia = supuestosGeneralesDeudasHastaSinGarantia;
            log.debug(new StringBuilder("[ref=").append(hashCode()).append(", campo = ")
                    .append(Campos.SUPUESTOS_GENERALES_DEUDAS_HASTA_SIN_GARANTIA.nombre).append(", anterior=")
                    .append('\'').append(anterior).append('\'').append(", nuevo=").append('\'')
                    .append(nuevo).append('\'').append(']').toString());
            firePropertyChange(Campos.SUPUESTOS_GENERALES_DEUDAS_HASTA_SIN_GARANTIA.nombre, anterior, nuevo);
        }
    }

    public boolean isSupuestosGeneralesDeudasSuperioresConGarantia() {
        return Boolean.TRUE.equals(supuestosGeneralesDeudasSuperioresConGarantia);
    }

    /**
     * This flag and the one above are independent: setting one does not clear the other, and
     * existeSupuestoGeneralEstablecido() is true when either or both are set.
     */
    public void setSupuestosGeneralesDeudasSuperioresConGarantia(boolean supuestosGeneralesDeudasSuperioresConGarantia) {
        final Boolean anterior = this.supuestosGeneralesDeudasSuperioresConGarantia;
        final Boolean nuevo = supuestosGeneralesDeudasSuperioresConGarantia;
        if ((anterior == null && nuevo != null) || (anterior != null && nuevo == null)
                || (anterior != null && nuevo != null && anterior.booleanValue() != nuevo.booleanValue())) {
            this.supuestosGeneralesDeudasSuperioresConGarantia = supuestosGeneralesDeudasSuperioresConGarantia;
            log.debug(new StringBuilder("[ref=").append(hashCode()).append(", campo = ")
                    .append(Campos.SUPUESTOS_GENERALES_DEUDAS_SUPERIORES_CON_GARANTIA.nombre).append(", anterior=")
                    .append('\'').append(anterior).append('\'').append(", nuevo=").append('\'')
                    .append(nuevo).append('\'').append(']').toString());
            firePropertyChange(Campos.SUPUESTOS_GENERALES_DEUDAS_SUPERIORES_CON_GARANTIA.nombre, anterior, nuevo);
        }
    }

    public boolean isSupuestosEspecialesSucesionesArticulo82SinGarantia() {
        return Boolean.TRUE.equals(supuestosEspecialesSucesionesArticulo82SinGarantia);
    }

    /**
     * This flag and the next three sucesiones flags feed
     * existeSupuestoEspecialSucesionesEstablecido(), which is true as soon as any one of them is
     * set.
     */
    public void setSupuestosEspecialesSucesionesArticulo82SinGarantia(boolean supuestosEspecialesSucesionesArticulo82SinGarantia) {
        final Boolean anterior = this.supuestosEspecialesSucesionesArticulo82SinGarantia;
        final Boolean nuevo = supuestosEspecialesSucesionesArticulo82SinGarantia;
        if ((anterior == null && nuevo != null) || (anterior != null && nuevo == null)
                || (anterior != null && nuevo != null && anterior.booleanValue() != nuevo.booleanValue())) {
            this.supuestosEspecialesSucesionesArticulo82SinGarantia = supuestosEspecialesSucesionesArticulo82SinGarantia;
            log.debug(new StringBuilder("[ref=").append(hashCode()).append(", campo = ")
                    .append(Campos.SUPUESTOS_ESPECIALES_SUCESIONES_ARTICULO82_SIN_GARANTIA.nombre).append(", anterior=")
                    .append('\'').append(anterior).append('\'').append(", nuevo=").append('\'')
                    .append(nuevo).append('\'').append(']').toString());
            firePropertyChange(Campos.SUPUESTOS_ESPECIALES_SUCESIONES_ARTICULO82_SIN_GARANTIA.nombre, anterior, nuevo);
        }
    }

    public boolean isSupuestosEspecialesSucesionesArticulo83ConGarantia() {
        return Boolean.TRUE.equals(supuestosEspecialesSucesionesArticulo83ConGarantia);
    }

    public void setSupuestosEspecialesSucesionesArticulo83ConGarantia(boolean supuestosEspecialesSucesionesArticulo83ConGarantia) {
        final Boolean anterior = this.supuestosEspecialesSucesionesArticulo83ConGarantia;
        final Boolean nuevo = supuestosEspecialesSucesionesArticulo83ConGarantia;
        if ((anterior == null && nuevo != null) || (anterior != null && nuevo == null)
                || (anterior != null && nuevo != null && anterior.booleanValue() != nuevo.booleanValue())) {
            this.supuestosEspecialesSucesionesArticulo83ConGarantia = supuestosEspecialesSucesionesArticulo83ConGarantia;
            log.debug(new StringBuilder("[ref=").append(hashCode()).append(", campo = ")
                    .append(Campos.SUPUESTOS_ESPECIALES_SUCESIONES_ARTICULO83_CON_GARANTIA.nombre).append(", anterior=")
                    .append('\'').append(anterior).append('\'').append(", nuevo=").append('\'')
                    .append(nuevo).append('\'').append(']').toString());
            firePropertyChange(Campos.SUPUESTOS_ESPECIALES_SUCESIONES_ARTICULO83_CON_GARANTIA.nombre, anterior, nuevo);
        }
    }

    public boolean isSupuestosEspecialesSucesionesArticulo39SinGarantia() {
        return Boolean.TRUE.equals(supuestosEspecialesSucesionesArticulo39SinGarantia);
    }

    public void setSupuestosEspecialesSucesionesArticulo39SinGarantia(boolean supuestosEspecialesSucesionesArticulo39SinGarantia) {
        final Boolean anterior = this.supuestosEspecialesSucesionesArticulo39SinGarantia;
        final Boolean nuevo = supuestosEspecialesSucesionesArticulo39SinGarantia;
        if ((anterior == null && nuevo != null) || (anterior != null && nuevo == null)
                || (anterior != null && nuevo != null && anterior.booleanValue() != nuevo.booleanValue())) {
            this.supuestosEspecialesSucesionesArticulo39SinGarantia = supuestosEspecialesSucesionesArticulo39SinGarantia;
            log.debug(new StringBuilder("[ref=").append(hashCode()).append(", campo = ")
                    .append(Campos.SUPUESTOS_ESPECIALES_SUCESIONES_ARTICULO39_SIN_GARANTIA.nombre).append(", anterior=")
                    .append('\'').append(anterior).append('\'').append(", nuevo=").append('\'')
                    .append(nuevo).append('\'').append(']').toString());
            firePropertyChange(Campos.SUPUESTOS_ESPECIALES_SUCESIONES_ARTICULO39_SIN_GARANTIA.nombre, anterior, nuevo);
        }
    }

    /**
     * The two article-39 flags are stored separately; no setter here keeps them exclusive, so both
     * can be true at the same time.
     */
    public boolean isSupuestosEspecialesSucesionesArticulo39ConGarantia() {
        return Boolean.TRUE.equals(supuestosEspecialesSucesionesArticulo39ConGarantia);
    }

    public void setSupuestosEspecialesSucesionesArticulo39ConGarantia(boolean supuestosEspecialesSucesionesArticulo39ConGarantia) {
        final Boolean anterior = this.supuestosEspecialesSucesionesArticulo39ConGarantia;
        final Boolean nuevo = supuestosEspecialesSucesionesArticulo39ConGarantia;
        if ((anterior == null && nuevo != null) || (anterior != null && nuevo == null)
                || (anterior != null && nuevo != null && anterior.booleanValue() != nuevo.booleanValue())) {
            this.supuestosEspecialesSucesionesArticulo39ConGarantia = supuestosEspecialesSucesionesArticulo39ConGarantia;
            log.debug(new StringBuilder("[ref=").append(hashCode()).append(", campo = ")
                    .append(Campos.SUPUESTOS_ESPECIALES_SUCESIONES_ARTICULO39_CON_GARANTIA.nombre).append(", anterior=")
                    .append('\'').append(anterior).append('\'').append(", nuevo=").append('\'')
                    .append(nuevo).append('\'').append(']').toString());
            firePropertyChange(Campos.SUPUESTOS_ESPECIALES_SUCESIONES_ARTICULO39_CON_GARANTIA.nombre, anterior, nuevo);
        }
    }

    public boolean isSupuestosEspecialesTransmisionesArticulo113SinGarantia() {
        return Boolean.TRUE.equals(supuestosEspecialesTransmisionesArticulo113SinGarantia);
    }

    /**
     * This flag, supuestosEspecialesTransmisionesOtros and the matching free text together feed
     * existeSupuestoEspecialTransmisionesEstablecido().
     */
    public void setSupuestosEspecialesTransmisionesArticulo113SinGarantia(boolean supuestosEspecialesTransmisionesArticulo113SinGarantia) {
        final Boolean anterior = this.supuestosEspecialesTransmisionesArticulo113SinGarantia;
        final Boolean nuevo = supuestosEspecialesTransmisionesArticulo113SinGarantia;
        if ((anterior == null && nuevo != null) || (anterior != null && nuevo == null)
                || (anterior != null && nuevo != null && anterior.booleanValue() != nuevo.booleanValue())) {
            this.supuestosEspecialesTransmisionesArticulo113SinGarantia = supuestosEspecialesTransmisionesArticulo113SinGarantia;
            log.debug(new StringBuilder("[ref=").append(hashCode()).append(", campo = ")
                    .append(Campos.SUPUESTOS_ESPECIALES_TRANSMISIONES_ARTICULO113_SIN_GARANTIA.nombre).append(", anterior=")
                    .append('\'').append(anterior).append('\'').append(", nuevo=").append('\'')
                    .append(nuevo).append('\'').append(']').toString());
            firePropertyChange(Campos.SUPUESTOS_ESPECIALES_TRANSMISIONES_ARTICULO113_SIN_GARANTIA.nombre, anterior, nuevo);
        }
    }

    public boolean isSupuestosEspecialesTransmisionesOtros() {
        return Boolean.TRUE.equals(supuestosEspecialesTransmisionesOtros);
    }

    /**
     * Switching this flag off does not clear supuestosEspecialesTransmisionesOtrosTexto, so
     * existeSupuestoEspecialTransmisionesEstablecido() stays true while that text is non-empty.
     */
    public void setSupuestosEspecialesTransmisionesOtros(boolean supuestosEspecialesTransmisionesOtros) {
        final Boolean anterior = this.supuestosEspecialesTransmisionesOtros;
        final Boolean nuevo = supuestosEspecialesTransmisionesOtros;
        if ((anterior == null && nuevo != null) || (anterior != null && nuevo == null)
                || (anterior != null && nuevo != null && anterior.booleanValue() != nuevo.booleanValue())) {
            this.supuestosEspecialesTransmisionesOtros = supuestosEspecialesTransmisionesOtros;
            log.debug(new StringBuilder("[ref=").append(hashCode()).append(", campo = ")
                    .append(Campos.SUPUESTOS_ESPECIALES_TRANSMISIONES_OTROS.nombre).append(", anterior=")
                    .append('\'').append(anterior).append('\'').append(", nuevo=").append('\'')
                    .append(nuevo).append('\'').append(']').toString());
            firePropertyChange(Campos.SUPUESTOS_ESPECIALES_TRANSMISIONES_OTROS.nombre, anterior, nuevo);
        }
    }

    public boolean isDocumentacionModeloOficial() {
        return Boolean.TRUE.equals(documentacionModeloOficial);
    }

    /**
     * inicializa() sets this flag true by direct write, so a later
     * setDocumentacionModeloOficial(true) fires nothing, while
     * setDocumentacionModeloOficial(false) fires one event.
     */
    public void setDocumentacionModeloOficial(boolean documentacionModeloOficial) {
        final Boolean anterior = this.documentacionModeloOficial;
        final Boolean nuevo = documentacionModeloOficial;
        if ((anterior == null && nuevo != null) || (anterior != null && nuevo == null)
                || (anterior != null && nuevo != null && anterior.booleanValue() != nuevo.booleanValue())) {
            this.documentacionModeloOficial = documentacionModeloOficial;
            log.debug(new StringBuilder("[ref=").append(hashCode()).append(", campo = ")
                    .append(Campos.DOCUMENTACION_MODELO_OFICIAL.nombre).append(", anterior=")
                    .append('\'').append(anterior).append('\'').append(", nuevo=").append('\'')
                    .append(nuevo).append('\'').append(']').toString());
            firePropertyChange(Campos.DOCUMENTACION_MODELO_OFICIAL.nombre, anterior, nuevo);
        }
    }

    public boolean isDocumentacionCompromisoAvalSolidario() {
        return Boolean.TRUE.equals(documentacionCompromisoAvalSolidario);
    }

    public void setDocumentacionCompromisoAvalSolidario(boolean documentacionCompromisoAvalSolidario) {
        final Boolean anterior = this.documentacionCompromisoAvalSolidario;
        final Boolean nuevo = documentacionCompromisoAvalSolidario;
        if ((anterior == null && nuevo != null) || (anterior != null && nuevo == null)
                || (anterior != null && nuevo != null && anterior.booleanValue() != nuevo.booleanValue())) {
            this.documentacionCompromisoAvalSolidario = documentacionCompromisoAvalSolidario;
            log.debug(new StringBuilder("[ref=").append(hashCode()).append(", campo = ")
                    .append(Campos.DOCUMENTACION_COMPROMISO_AVAL_SOLIDARIO.nombre).append(", anterior=").append('\'')
                    .append(anterior).append('\'').append(", nuevo=").append('\'').append(nuevo).append('\'')
                    .append(']').toString());
            firePropertyChange(Campos.DOCUMENTACION_COMPROMISO_AVAL_SOLIDARIO.nombre, anterior, nuevo);
        }
    }

    public boolean isDocumentacionCertificadoSeguroCaucion() {
        return Boolean.TRUE.equals(documentacionCertificadoSeguroCaucion);
    }

    public void setDocumentacionCertificadoSeguroCaucion(boolean documentacionCertificadoSeguroCaucion) {
        final Boolean anterior = this.documentacionCertificadoSeguroCaucion;
        final Boolean nuevo = documentacionCertificadoSeguroCaucion;
        if ((anterior == null && nuevo != null) || (anterior != null && nuevo == null)
                || (anterior != null && nuevo != null && anterior.booleanValue() != nuevo.booleanValue())) {
            this.documentacionCertificadoSeguroCaucion = documentacionCertificadoSeguroCaucion;
            log.debug(new StringBuilder("[ref=").append(hashCode()).append(", campo = ")
                    .append(Campos.DOCUMENTACION_CERTIFICADO_SEGURO_CAUCION.nombre).append(", anterior=").append('\'')
                    .append(anterior).append('\'').append(", nuevo=").append('\'').append(nuevo).append('\'')
                    .append(']').toString());
            firePropertyChange(Campos.DOCUMENTACION_CERTIFICADO_SEGURO_CAUCION.nombre, anterior, nuevo);
        }
    }

    public boolean isDocumentacionOtrasHipotecaPrenda() {
        return Boolean.TRUE.equals(documentacionOtrasHipotecaPrenda);
    }

    /**
     * The parameter name differs from the property, but the write, the log line and the event all
     * target documentacionOtrasHipotecaPrenda.
     */
    public void setDocumentacionOtrasHipotecaPrenda(boolean documentacionHipoteca) {
        final Boolean anterior = this.documentacionOtrasHipotecaPrenda;
        final Boolean nuevo = documentacionHipoteca;
        if ((anterior == null && nuevo != null) || (anterior != null && nuevo == null)
                || (anterior != null && nuevo != null && anterior.booleanValue() != nuevo.booleanValue())) {
            this.documentacionOtrasHipotecaPrenda = documentacionHipoteca;
            log.debug(new StringBuilder("[ref=").append(hashCode()).append(", campo = ")
                    .append(Campos.DOCUMENTACION_OTRAS_HIPOTECA_PRENDA.nombre).append(", anterior=").append('\'')
                    .append(anterior).append('\'').append(", nuevo=").append('\'').append(nuevo).append('\'')
                    .append(']').toString());
            firePropertyChange(Campos.DOCUMENTACION_OTRAS_HIPOTECA_PRENDA.nombre, anterior, nuevo);
        }
    }

    public boolean isDocumentacionFacturasEmitidasNoCobradas() {
        return Boolean.TRUE.equals(documentacionFacturasEmitidasNoCobradas);
    }

    /**
     * This flag and the next three are the four IGIC document flags read by
     * isTodaDocumentacionIGICObligatoriaEstablecida() and
     * existeDocumentacionIGICObligatoriaEstablecida().
     */
    public void setDocumentacionFacturasEmitidasNoCobradas(boolean documentacionFacturasEmitidasNoCobradas) {
        final Boolean anterior = this.documentacionFacturasEmitidasNoCobradas;
        final Boolean nuevo = documentacionFacturasEmitidasNoCobradas;
        if ((anterior == null && nuevo != null) || (anterior != null && nuevo == null)
                || (anterior != null && nuevo != null && anterior.booleanValue() != nuevo.booleanValue())) {
            this.documentacionFacturasEmitidasNoCobradas = documentacionFacturasEmitidasNoCobradas;
            log.debug(new StringBuilder("[ref=").append(hashCode()).append(", campo = ")
                    .append(Campos.DOCUMENTACION_FACTURAS_EMITIDAS_NO_COBRADAS.nombre).append(", anterior=")
                    .append('\'').append(anterior).append('\'').append(", nuevo=").append('\'')
                    .append(nuevo).append('\'').append(']').toString());
            firePropertyChange(Campos.DOCUMENTACION_FACTURAS_EMITIDAS_NO_COBRADAS.nombre, anterior, nuevo);
        }
    }

    public boolean isDocumentacionJustificacionDocumentalDeudasNoSatisfechas() {
        return Boolean.TRUE.equals(documentacionJustificacionDocumentalDeudasNoSatisfechas);
    }

    public void setDocumentacionJustificacionDocumentalDeudasNoSatisfechas(boolean documentacionJustificacionDocumentalDeudasNoSatisfechas) {
        final Boolean anterior = this.documentacionJustificacionDocumentalDeudasNoSatisfechas;
        final Boolean nuevo = documentacionJustificacionDocumentalDeudasNoSatisfechas;
        if ((anterior == null && nuevo != null) || (anterior != null && nuevo == null)
                || (anterior != null && nuevo != null && anterior.booleanValue() != nuevo.booleanValue())) {
            this.documentacionJustificacionDocumentalDeudasNoSatisfechas = documentacionJustificacionDocumentalDeudasNoSatisfechas;
            log.debug(new StringBuilder("[ref=").append(hashCode()).append(", campo = ")
                    .append(Campos.DOCUMENTACION_JUSTIFICACION_DOCUMENTAL_DEUDAS_NO_SATISFECHAS.nombre).append(", anterior=")
                    .append('\'').append(anterior).append('\'').append(", nuevo=").append('\'')
                    .append(nuevo).append('\'').append(']').toString());
            firePropertyChange(Campos.DOCUMENTACION_JUSTIFICACION_DOCUMENTAL_DEUDAS_NO_SATISFECHAS.nombre, anterior, nuevo);
        }
    }

    public boolean isDocumentacionFacturasRecibidasConIdentificacion() {
        return Boolean.TRUE.equals(documentacionFacturasRecibidasConIdentificacion);
    }

    public void setDocumentacionFacturasRecibidasConIdentificacion(boolean documentacionFacturasRecibidasConIdentificacion) {
        final Boolean anterior = this.documentacionFacturasRecibidasConIdentificacion;
        final Boolean nuevo = documentacionFacturasRecibidasConIdentificacion;
        if ((anterior == null && nuevo != null) || (anterior != null && nuevo == null)
                || (anterior != null && nuevo != null && anterior.booleanValue() != nuevo.booleanValue())) {
            this.documentacionFacturasRecibidasConIdentificacion = documentacionFacturasRecibidasConIdentificacion;
            log.debug(new StringBuilder("[ref=").append(hashCode()).append(", campo = ")
                    .append(Campos.DOCUMENTACION_FACTURAS_RECIBIDAS_CON_IDENTIFICACION.nombre).append(", anterior=")
                    .append('\'').append(anterior).append('\'').append(", nuevo=").append('\'')
                    .append(nuevo).append('\'').append(']').toString());
            firePropertyChange(Campos.DOCUMENTACION_FACTURAS_RECIBIDAS_CON_IDENTIFICACION.nombre, anterior, nuevo);
        }
    }

    public boolean isDocumentacionCopiaRequerimientosActuaciones() {
        return Boolean.TRUE.equals(documentacionCopiaRequerimientosActuaciones);
    }

    public void setDocumentacionCopiaRequerimientosActuaciones(boolean documentacionCopiaRequerimientosActuaciones) {
        final Boolean anterior = this.documentacionCopiaRequerimientosActuaciones;
        final Boolean nuevo = documentacionCopiaRequerimientosActuaciones;
        if ((anterior == null && nuevo != null) || (anterior != null && nuevo == null)
                || (anterior != null && nuevo != null && anterior.booleanValue() != nuevo.booleanValue())) {
            this.documentacionCopiaRequerimientosActuaciones = documentacionCopiaRequerimientosActuaciones;
            log.debug(new StringBuilder("[ref=").append(hashCode()).append(", campo = ")
                    .append(Campos.DOCUMENTACION_COPIA_REQUERIMIENTOS_ACTUACIONES.nombre).append(", anterior=")
                    .append('\'').append(anterior).append('\'').append(", nuevo=").append('\'')
                    .append(nuevo).append('\'').append(']').toString());
            firePropertyChange(Campos.DOCUMENTACION_COPIA_REQUERIMIENTOS_ACTUACIONES.nombre, anterior, nuevo);
        }
    }

    public boolean isCausasOtras() {
        return Boolean.TRUE.equals(causasOtras);
    }

    /**
     * Same flip-only rule as the other boolean setters: repeating the current value fires nothing.
     */
    public void setCausasOtras(boolean causasOtras) {
        final Boolean anterior = this.causasOtras;
        final Boolean nuevo = causasOtras;
        if ((anterior == null && nuevo != null) || (anterior != null && nuevo == null)
                || (anterior != null && nuevo != null && anterior.booleanValue() != nuevo.booleanValue())) {
            this.causasOtras = causasOtras;
            log.debug(new StringBuilder("[ref=").append(hashCode()).append(", campo = ")
                    .append(Campos.CAUSAS_OTRAS.nombre).append(", anterior=").append('\'').append(anterior)
                    .append('\'').append(", nuevo=").append('\'').append(nuevo).append('\'').append(']').toString());
            firePropertyChange(Campos.CAUSAS_OTRAS.nombre, anterior, nuevo);
        }
    }

    public String getPropuestaDePago() {
        return propuestaDePago;
    }

    /**
     * Stores the text whether or not it fits the 350 limit and the pattern of
     * Campos.PROPUESTA_DE_PAGO; only the change test decides whether an event fires.
     */
    public void setPropuestaDePago(String propuestaDePago) {
        final String anterior = this.propuestaDePago;
        final String nuevo = propuestaDePago;
        // Null and "" are different here, so clearing the text from null to "" notifies listeners.
        if (!StringUtils.equals(anterior, nuevo)) {
            this.propuestaDePago = propuestaDePago;
            log.debug(new StringBuilder("[ref=").append(hashCode()).append(", campo = ")
                    .append(Campos.PROPUESTA_DE_PAGO.nombre).append(", anterior=").append('\'')
                    .append(anterior).append('\'').append(", nuevo=").append('\'').append(nuevo).append('\'')
                    .append(']').toString());
            firePropertyChange(Campos.PROPUESTA_DE_PAGO.nombre, anterior, nuevo);
        }
    }

    public String getJustificanteDeuda() {
        return justificanteDeuda;
    }

    public void setJustificanteDeuda(String justificanteDeuda) {
        final String anterior = this.justificanteDeuda;
        final String nuevo = justificanteDeuda;
        // The value is stored as given. The length and pattern in Campos.JUSTIFICANTE_DEUDA are
        // not applied by this setter.
        if (!StringUtils.equals(anterior, nuevo)) {
            this.justificanteDeuda = justificanteDeuda;
            log.debug(new StringBuilder("[ref=").append(hashCode()).append(", campo = ")
                    .append(Campos.JUSTIFICANTE_DEUDA.nombre).append(", anterior=").append('\'')
                    .append(anterior).append('\'').append(", nuevo=").append('\'').append(nuevo).append('\'')
                    .append(']').toString());
            firePropertyChange(Campos.JUSTIFICANTE_DEUDA.nombre, anterior, nuevo);
        }
    }

    public String getExpedienteDeuda() {
        return expedienteDeuda;
    }

    public void setExpedienteDeuda(String expedienteDeuda) {
        final String anterior = this.expedienteDeuda;
        final String nuevo = expedienteDeuda;
        // The value is stored as given. The length and pattern in Campos.EXPEDIENTE_DEUDA are not
        // applied by this setter.
        if (!StringUtils.equals(anterior, nuevo)) {
            this.expedienteDeuda = expedienteDeuda;
            log.debug(new StringBuilder("[ref=").append(hashCode()).append(", campo = ")
                    .append(Campos.EXPEDIENTE_DEUDA.nombre).append(", anterior=").append('\'').append(anterior)
                    .append('\'').append(", nuevo=").append('\'').append(nuevo).append('\'').append(']').toString());
            firePropertyChange(Campos.EXPEDIENTE_DEUDA.nombre, anterior, nuevo);
        }
    }

    /**
     * Returns true when a representante exists and at least one of six fields is non-empty: nif,
     * nombre, email, fax, telefono or telefonoMovil. getDatosPersonales() and getDireccion() are
     * dereferenced without checks, so both must be non-null whenever representante is set.
     */
    public boolean existenDatosRepresentantes() {
        // A null representante returns here, before any of the nested getters below is reached.
        if (representante == null) {
            return false;
        } else {
            // Each !isNotEmpty term is an emptiness test, true for null or "". Example: nif "" and
            // nombre "X" make the second term false, so the whole test fails and the method
            // returns true; with all six values null or empty it returns false.
            if (!StringUtils.isNotEmpty(representante.getDatosPersonales().getNif()) &&
                    !StringUtils.isNotEmpty(representante.getDatosPersonales().getNombre()) &&
                    !StringUtils.isNotEmpty(representante.getDireccion().getEmail()) &&
                    !StringUtils.isNotEmpty(representante.getDireccion().getFax()) &&
                    !StringUtils.isNotEmpty(representante.getDireccion().getTelefono()) &&
                    !StringUtils.isNotEmpty(representante.getDireccion().getTelefonoMovil())) {
                return false;
            }
        }

        return true;
    }

    /**
     * True when either cause flag is set. The text in causasOtrasTexto plays no part.
     */
    public boolean existeCausaEstablecida() {
        // Example: causasOtras true with causasOtrasTexto "" still counts as an established cause.
        if (!isCausasDificultadesEconomicasTransitorias() && !isCausasOtras()) {
            return false;
        }

        return true;
    }

    /**
     * Either of the two general flags is enough; both set together also return true.
     */
    public boolean existeSupuestoGeneralEstablecido() {
        if (!isSupuestosGeneralesDeudasHastaSinGarantia() && !isSupuestosGeneralesDeudasSuperioresConGarantia()) {
            return false;
        }

        return true;
    }

    /**
     * True when any of the four sucesiones flags or any transmisiones condition holds.
     */
    public boolean existeSupuestoEspecialEstablecido() {
        if (!existeSupuestoEspecialSucesionesEstablecido() && !existeSupuestoEspecialTransmisionesEstablecido()) {
            return false;
        }

        return true;

    }

    /**
     * Each getter only reads a field, so the order of the four checks does not change the result;
     * the first flag found true ends the test early.
     */
    public boolean existeSupuestoEspecialSucesionesEstablecido() {
        if (!isSupuestosEspecialesSucesionesArticulo39ConGarantia() &&
                !isSupuestosEspecialesSucesionesArticulo39SinGarantia() &&
                !isSupuestosEspecialesSucesionesArticulo82SinGarantia() &&
                !isSupuestosEspecialesSucesionesArticulo83ConGarantia()) {
            return false;
        }

        return true;

    }

    /**
     * The free text alone is enough: a non-empty supuestosEspecialesTransmisionesOtrosTexto
     * returns true even when both flags are false.
     */
    public boolean existeSupuestoEspecialTransmisionesEstablecido() {
        // Example: both flags false and a text of one space returns true, because isNotEmpty
        // counts whitespace as content; with both flags false and the text "" or null it returns
        // false.
        if (!isSupuestosEspecialesTransmisionesArticulo113SinGarantia() &&
                !isSupuestosEspecialesTransmisionesOtros() &&
                !StringUtils.isNotEmpty(supuestosEspecialesTransmisionesOtrosTexto)) {
            return false;
        }

        return true;
    }

    /**
     * True only when all four IGIC document flags are set. Compare
     * existeDocumentacionIGICObligatoriaEstablecida(), which needs just one.
     */
    public boolean isTodaDocumentacionIGICObligatoriaEstablecida() {

        // Example: with three of the four flags set this returns false, while
        // existeDocumentacionIGICObligatoriaEstablecida() returns true for the same state.
        if (isDocumentacionFacturasEmitidasNoCobradas() &&
                isDocumentacionJustificacionDocumentalDeudasNoSatisfechas() &&
                isDocumentacionFacturasRecibidasConIdentificacion() &&
                isDocumentacionCopiaRequerimientosActuaciones()) {
            return true;
        }

        return false;
    }

    /**
     * True when at least one of the four IGIC document flags is set.
     */
    public boolean existeDocumentacionIGICObligatoriaEstablecida() {

        // With all four flags false both IGIC methods return false; with all four true both return
        // true.
        if (isDocumentacionFacturasEmitidasNoCobradas() ||
                isDocumentacionJustificacionDocumentalDeudasNoSatisfechas() ||
                isDocumentacionFacturasRecibidasConIdentificacion() ||
                isDocumentacionCopiaRequerimientosActuaciones()) {
            return true;
        }

        return false;
    }

    /**
     * Returns a new instance filled by copia().
     */
    public Fraccionamiento clonar() {
        // The new bean has no listeners yet, so the direct writes made by copia() reach nobody
        // either way.
        final Fraccionamiento fraccionamientoNuevo = new Fraccionamiento();
        // Throws NullPointerException when declarante, representante or notificado is null on this
        // bean, and creates an Iban on this bean if it had none, because copia() reads through
        // getIban().
        copia(fraccionamientoNuevo);
        return fraccionamientoNuevo;
    }

    /**
     * Writes straight into the target's fields, so the target fires no property-change events and
     * its listeners are not told. A null target is ignored.
     */
    public void copia(Fraccionamiento fraccionamiento) {
        if (fraccionamiento != null) {
            // new String gives the copy its own String object with equal content; later setter
            // calls on either bean replace only that bean's reference.
            fraccionamiento.modelo = getModelo() == null ? null : new String(getModelo());
            fraccionamiento.version = getVersion() == null ? null : new String(getVersion());
            fraccionamiento.expedienteDeuda = getExpedienteDeuda() == null ? null : new String(getExpedienteDeuda());
            fraccionamiento.justificanteDeuda = getJustificanteDeuda() == null ? null : new String(getJustificanteDeuda());
            // BigDecimal is immutable, so sharing the reference between both instances is enough.
            // The cast holds because every write path stores a BigDecimal or null.
            fraccionamiento.importeDeuda = (BigDecimal) getImporteDeuda();
            fraccionamiento.importeIngresadoACuentaDeuda = (BigDecimal) getImporteIngresadoACuentaDeuda();
            // declarante, representante and notificado are dereferenced without checks. All three
            // must be set, for example by inicializa(), or this throws NullPointerException.
            fraccionamiento.declarante = getDeclarante().clonar();
            // Each Persona goes through its own clonar(), so how deep the Persona copy goes is
            // decided by Persona.clonar().
            fraccionamiento.representante = getRepresentante().clonar();
            fraccionamiento.notificado = getNotificado().clonar();
            // The flags are read through the is getters, which return the stored primitive, so the
            // copy gets exactly the source's flags.
            fraccionamiento.causasDificultadesEconomicasTransitorias = isCausasDificultadesEconomicasTransitorias();
            fraccionamiento.causasOtras = isCausasOtras();
            fraccionamiento.causasOtrasTexto = getCausasOtrasTexto() == null ? null : new String(getCausasOtrasTexto());
            fraccionamiento.supuestosGeneralesDeudasHastaSinGarantia = isSupuestosGeneralesDeudasHastaSinGarantia();
            fraccionamiento.supuestosGeneralesDeudasSuperioresConGarantia = isSupuestosGeneralesDeudasSuperioresConGarantia();
            fraccionamiento.supuestosEspecialesSucesionesArticulo82SinGarantia = isSupuestosEspecialesSucesionesArticulo82SinGarantia();
            fraccionamiento.supuestosEspecialesSucesionesArticulo83ConGarantia = isSupuestosEspecialesSucesionesArticulo83ConGarantia();
            fraccionamiento.supuestosEspecialesSucesionesArticulo39SinGarantia = isSupuestosEspecialesSucesionesArticulo39SinGarantia();
            fraccionamiento.supuestosEspecialesSucesionesArticulo39ConGarantia = isSupuestosEspecialesSucesionesArticulo39ConGarantia();
            fraccionamiento.supuestosEspecialesTransmisionesArticulo113SinGarantia = isSupuestosEspecialesTransmisionesArticulo113SinGarantia();
            fraccionamiento.supuestosEspecialesTransmisionesOtros = isSupuestosEspecialesTransmisionesOtros();
            fraccionamiento.supuestosEspecialesTransmisionesOtrosTexto = getSupuestosEspecialesTransmisionesOtrosTexto() == null ? null : new String(getSupuestosEspecialesTransmisionesOtrosTexto());
            fraccionamiento.propuestaDePago = getPropuestaDePago() == null ? null : new String(getPropuestaDePago());
            fraccionamiento.documentacionModeloOficial = isDocumentacionModeloOficial();
            fraccionamiento.documentacionCompromisoAvalSolidario = isDocumentacionCompromisoAvalSolidario();
            fraccionamiento.documentacionCertificadoSeguroCaucion = isDocumentacionCertificadoSeguroCaucion();
            fraccionamiento.documentacionOtrasHipotecaPrenda = isDocumentacionOtrasHipotecaPrenda();
            fraccionamiento.documentacionOtrosTexto = getDocumentacionOtrosTexto() == null ? null : new String(getDocumentacionOtrosTexto());
            fraccionamiento.documentacionFacturasEmitidasNoCobradas = isDocumentacionFacturasEmitidasNoCobradas();
            fraccionamiento.documentacionJustificacionDocumentalDeudasNoSatisfechas = isDocumentacionJustificacionDocumentalDeudasNoSatisfechas();
            fraccionamiento.documentacionFacturasRecibidasConIdentificacion = isDocumentacionFacturasRecibidasConIdentificacion();
            fraccionamiento.documentacionCopiaRequerimientosActuaciones = isDocumentacionCopiaRequerimientosActuaciones();
            // getIban() creates an Iban if none exists, so the copy always receives an Iban, even
            // when the source had none.
            fraccionamiento.iban = getIban().clonar();
        }
    }

    /**
     * Resets every field directly, with no property-change events, so bound views do not update
     * from this call. Text fields become "" rather than null, and the two amounts become null.
     */
    public void inicializa() {
        // modelo is not reset by this method, so it keeps whatever value it had before.
        version = "";
        // Because the texts start as "", a later setExpedienteDeuda("") fires nothing, while
        // setExpedienteDeuda(null) fires an event from "" to null.
        expedienteDeuda = "";
        justificanteDeuda = "";
        // The amounts become null, unlike the text fields, so getImporteDeuda() and
        // getImporteIngresadoACuentaDeuda() return null right after this call.
        importeDeuda = null;
        importeIngresadoACuentaDeuda = null;
        // The declarante and representante receive different type codes. The notificado is created
        // without one, and its tipoPersona is then set to "".
        setDeclarante(ObjectUtilsComun.nuevaPersona(Persona.PERSONA_SUJETO_PASIVO));
        // The Persona objects are replaced, not cleared in place, so anything still holding a
        // previous declarante, representante or notificado keeps the old object.
        setRepresentante(ObjectUtilsComun.nuevaPersona(Persona.PERSONA_REPRESENTANTE));
        setNotificado(ObjectUtilsComun.nuevaPersona());
        getNotificado().setTipoPersona("");
        // Boolean.FALSE unboxes into the primitive field, so this has the same effect as writing
        // false.
        causasDificultadesEconomicasTransitorias = Boolean.FALSE;
        causasOtras = Boolean.FALSE;
        causasOtrasTexto = "";
        supuestosGeneralesDeudasHastaSinGarantia = Boolean.FALSE;
        supuestosGeneralesDeudasSuperioresConGarantia = Boolean.FALSE;
        supuestosEspecialesSucesionesArticulo82SinGarantia = Boolean.FALSE;
        supuestosEspecialesSucesionesArticulo83ConGarantia = Boolean.FALSE;
        supuestosEspecialesSucesionesArticulo39SinGarantia = Boolean.FALSE;
        supuestosEspecialesSucesionesArticulo39ConGarantia = Boolean.FALSE;
        supuestosEspecialesTransmisionesArticulo113SinGarantia = Boolean.FALSE;
        supuestosEspecialesTransmisionesOtros = Boolean.FALSE;
        supuestosEspecialesTransmisionesOtrosTexto = "";
        // documentacionModeloOficial is the only document flag that starts true.
        documentacionModeloOficial = Boolean.TRUE;
        documentacionCompromisoAvalSolidario = Boolean.FALSE;
        documentacionCertificadoSeguroCaucion = Boolean.FALSE;
        documentacionOtrasHipotecaPrenda = Boolean.FALSE;
        documentacionOtrosTexto = "";
        documentacionFacturasEmitidasNoCobradas = Boolean.FALSE;
        documentacionJustificacionDocumentalDeudasNoSatisfechas = Boolean.FALSE;
        documentacionFacturasRecibidasConIdentificacion = Boolean.FALSE;
        documentacionCopiaRequerimientosActuaciones = Boolean.FALSE;
        // Goes through getIban(), so an Iban is created first if the field is null.
        getIban().inicializa();
    }

    /**
     * Clears fields by direct assignment or through the nested objects, without events on this
     * bean. declarante and notificado must be non-null.
     */
    public void inicializaDatosNoPermitidosMI() {
        // Datos del declarante no permitidos
        getDeclarante().getDatosPersonales().setNif("");
        // representante and importeIngresadoACuentaDeuda are left as they are by this method, so
        // existenDatosRepresentantes() gives the same answer before and after the call.
        getDeclarante().getDatosPersonales().setNombre("");
        // Only telefono and fax of the declarante's address are cleared; email and telefonoMovil
        // keep their values.
        getDeclarante().getDireccion().setTelefono("");
        getDeclarante().getDireccion().setFax("");

        // Datos del notificado no permitidos
        if (Persona.PERSONA_SUJETO_PASIVO.equals(getNotificado().getTipoPersona())) {
            // Only nif and nombre of such a notificado are cleared; its address data are not
            // touched by this method.
            getNotificado().getDatosPersonales().setNif("");
            getNotificado().getDatosPersonales().setNombre("");
        }

        // Datos del declarante no permitidos
        declarante.getDatosPersonales().setNif("");

        // Datos de la deuda no permitidos. Expediente
        expedienteDeuda = "";

        // Datos de la deuda no permitidos. Justificante
        justificanteDeuda = "";

        // Importes de la deuda no permitidos
        importeDeuda = null;

        //IBAN
        iban = null;

    }

}
