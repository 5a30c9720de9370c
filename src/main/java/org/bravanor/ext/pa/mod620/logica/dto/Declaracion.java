/*
 * Holds the data of one declaration as a bindable bean: identifying codes, three people, and
 * several sub-objects that are created empty the first time they are read. Setters for
 * justificante, codAdministracion, fechaDevengo and tipoMedioTransporte compare the old and new
 * value. Only on a change do they stamp fechaUltimaModificacion, log the change and fire a
 * property change event. The class also listens for property changes and re-fires each one it
 * receives as its own, so its listeners see those events too. The isMedio* checks and
 * isSustituyeSiniestrado depend on codigoMedioTransporte, which is set without notification.
 */
package org.bravanor.ext.pa.mod620.logica.dto;

import com.jgoodies.binding.beans.Model;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.math.BigDecimal;
import java.util.Date;

import org.apache.commons.lang.StringUtils;
import org.apache.log4j.Logger;
import org.bravanor.ext.pa.mod620.logica.Locator;
import org.bravanor.ext.pa.transmisiones.comun.logica.dto.Persona;
import org.bravanor.ext.pa.tributos.logica.dto.Fraccionamiento;

/**
 * Model supplies firePropertyChange and listener registration. Implementing PropertyChangeListener
 * lets an instance be registered on other beans and forward their events through propertyChange.
 */
public class Declaracion extends Model implements PropertyChangeListener
{
    /**
     * Each constant pairs a bean property name (nombre) with an optional maximum size and an
     * optional regex. The tracked setters use nombre as the event name.
     */
    public static enum Campos {
        FECHA_ULTIMA_MODIFICACION("fechaUltimaModificacion"),
        /**
         * Under String.matches, "[0-9]+$" accepts only all-digit text. Because the pattern has no
         * leading anchor, a find-style search would also accept text that merely ends in digits.
         */
        JUSTIFICANTE("justificante", 13, "[0-9]+$"),
        MODELO("modelo", 3, "[0-9]+$"),
        PERIODO("periodo"),
        EJERCICIO("ejercicio", 4, "[0-9]+$"),
        VERSION("version"),

        COD_ADMINISTRACION("codAdministracion", 5, "[0-9]+$"),
        FECHA_DEVENGO("fechaDevengo", 10),
        CODIGO_MEDIO_TRANSPORTE("codigoMedioTransporte", 1, "[0-9]+$"),
        TIPO_MEDIO_TRANSPORTE("tipoMedioTransporte", 2),

        FECHA_IMPRESION_TELEMATICA ("fechaImpresionTelematica", 10),
        
        // Datos de las personas de la declaracion
        CODIGO_SUJETO_PASIVO("codigoSujetoPasivo"),
        CODIGO_TRANSMITENTE("codigoTransmitente"),
        CODIGO_REPRESENTANTE("codigoRepresentante");

        public final String nombre;
        public final String formato;
        public final Integer tamano;
        
        /**
         * Delegates with tamano null, so both tamano and formato end up null.
         */
        Campos(String nombre) {
            this(nombre, null);
        }
        
        /**
         * Leaves formato null for constants that declare only a size.
         */
        Campos(String nombre, Integer tamano) {
            this(nombre, tamano, null);
        }
        
        Campos(String nombre, Integer tamano, String formato) {
            this.nombre = nombre;
            this.tamano = tamano;
            this.formato = formato;
        }
    };

    private static final long serialVersionUID = 1L;
    /**
     * Static, so one logger is shared by every instance. It receives the debug lines written by
     * the tracked setters.
     */
    private static Logger log = Logger.getLogger(Declaracion.class);

    public static final String DENOMINACION_SUJETOPASIVO = "(Sujeto pasivo)";
    public static final String DENOMINACION_TRANSMITENTE = "(Transmitente)";
    public static final String DENOMINACION_REPRESENTANTE = "(Representante)";
    /**
     * Short codes for the three roles, alongside the bracketed labels above.
     */
    public static final String TIPO_SUJETOPASIVO = "SP";
    public static final String TIPO_TRANSMITENTE = "TR";
    public static final String TIPO_REPRESENTANTE = "RE";
    /**
     * Two-digit transport codes. They are separate from the one-digit codes below, which the
     * isMedio* methods compare against codigoMedioTransporte.
     */
    public static final String MEDIO_TRANSPORTE_XML_VEHICULOS   = "01";
    public static final String MEDIO_TRANSPORTE_XML_EMBARCACION = "02";
    public static final String MEDIO_TRANSPORTE_XML_AERONAVE    = "03";
    /**
     * One-digit codes matched against codigoMedioTransporte. For example, "3" makes
     * isMedioEmbarcaciones true.
     */
    public static final String MEDIO_VEHICULOS = "1";
    public static final String MEDIO_MOTOS         = "2";
    public static final String MEDIO_EMBARCACIONES = "3";
    public static final String MEDIO_AERONAVES     = "4";
    public final static String COMBUSTIBLE_GASOLINA           = "G";
    public final static String COMBUSTIBLE_DIESEL             = "D";
    public final static String COMBUSTIBLE_ELECTRICO          = "ELC";
    public final static String COMBUSTIBLE_SIN_MOTOR          = "SM";
    // Tipos vehiculos formulario anteriores
    public final static String TIPO_VEHICULO_TURISMO_ANTERIOR          = "AU";
    public final static String TIPO_VEHICULO_TODOTERRENO_ANTERIOR     = "TT";
    public final static String TIPO_VEHICULO_FURGONETA_ANTERIOR        = "FU";
    // Tipos vehiculo formulario actual
    public final static String TIPO_VEHICULO_TURISMO          = "40";
    public final static String TIPO_VEHICULO_FURGONETA        = "20";
    public final static String TIPO_VEHICULO_TODOTERRENO      = "25";
    // Tipos moto formulario anteriores
    public final static String TIPO_VEHICULO_CICLOMOTOR_ANTERIOR       = "CM";
    /**
     * "MO" also appears as TIPO_EMBARCACION_MOTOR_ANTERIOR, so the meaning of an older type code
     * depends on which transport kind it is read with.
     */
    public final static String TIPO_VEHICULO_MOTOCICLETA_ANTERIOR      = "MO";
    public final static String TIPO_VEHICULO_SCOOTER_ANTERIOR          = "SC";
    // Tipos moto formulario actual
    public final static String TIPO_VEHICULO_MOTOCICLETA_SIN_SIDECAR   = "50";
    public final static String TIPO_VEHICULO_MOTOCICLETA_CON_SIDECAR   = "51";
    public final static String TIPO_VEHICULO_MOTOCARRO                 = "52";
    public final static String TIPO_VEHICULO_CUATRICICLO_PESADO        = "54";
    public final static String TIPO_VEHICULO_MOTOCULTOR                = "7H";
    public final static String TIPO_VEHICULO_CICLOMOTOR_2_RUEDAS       = "90";
    public final static String TIPO_VEHICULO_CICLOMOTOR_3_RUEDAS       = "91";
    public final static String TIPO_VEHICULO_CUATRICICLO_LIGERO        = "92";
    // Tipos embarcaciones formulario anteriores
    public final static String TIPO_EMBARCACION_MOTOR_ANTERIOR           = "MO";
    public final static String TIPO_EMBARCACION_VELA_ANTERIOR            ="VL";
    public final static String TIPO_EMBARCACION_CATAMARAN_ANTERIOR       = "CA";
    public final static String TIPO_EMBARCACION_VELERO_ANTERIOR          = "VE";
    // Tipos embarcaciones formulario actual
    public final static String TIPO_EMBARCACION_MOTOR                    = "01";
    public final static String TIPO_EMBARCACION_VELA                     ="02";
    public final static String TIPO_EMBARCACION_CATAMARAN                = "03";
    public final static String TIPO_EMBARCACION_VELERO                   = "04";
    public final static String USO_VEHICULO_PRIVADO           = "PR";
    public final static String USO_VEHICULO_AUTOTAXI          = "TX";
    public final static String USO_VEHICULO_ENSENNANZA        = "EN";
    public final static String USO_VEHICULO_OTROS             = "AL";
    public final static String USO_VEHICULO_ALQUILER          = "AS";

    /**
     * 5.5 is exactly representable as a double, so this constructor yields exactly 5.5. A value
     * like 0.1 passed the same way would not be exact.
     */
    public final static BigDecimal TIPO_IMPOSITIVO = new BigDecimal(5.5);
    public final static BigDecimal TIPO_IMPOSITIVO_CERO = new BigDecimal(0.0);

    /**
     * These dates are held as dd/MM/yyyy text and are not parsed in this class.
     */
    public final static String FECHA_INICIO_SINIESTRO_VOLCAN = "01/10/2021";
    public final static String FECHA_FIN_SINIESTRO_VOLCAN = "31/12/2026";

    /**
     * Static and not final, so any assignment changes the value for every instance at once.
     */
    public static String ETIQUETA_VALORACION_PREVIA = "";

    /**
     * Epoch milliseconds. The four tracked setters and propertyChange refresh it from
     * System.currentTimeMillis(). The plain setter overwrites it without firing an event.
     */
    private long fechaUltimaModificacion;
    private String identificador;
    private String justificante;
    private String modelo;
    private String ejercicio;
    private String periodo;
    private String version;
    private String codAdministracion;
    private String descAdministracion;
    private String fechaDevengo;
    private String codigoMedioTransporte;
    private String tipoMedioTransporte;
    private String descripcionVehiculoImpresion;
    private Date fechaImpresionTelematica;

    private Persona sujetoPasivo;
    private Persona transmitente;
    private Persona representante;
    private Autoliquidacion620 autoliquidacion620;
    private MedioTransporte medioTransporte;
    private ContratoCompraVenta contrato;
    private Fraccionamiento fraccionamiento;

    /**
     * Never returns null. The first call stores a new empty Persona, and later callers get that
     * same object. Passing null to the setter makes the next get create a fresh one.
     */
    public Persona getSujetoPasivo() {
        if (sujetoPasivo == null)
        {
            sujetoPasivo = new Persona();
        }
        return sujetoPasivo;
    }

    public void setSujetoPasivo(Persona sujetoPasivo) {
        this.sujetoPasivo = sujetoPasivo;
    }

    /**
     * Same lazy creation as getSujetoPasivo, so callers can chain into the result without a null
     * check.
     */
    public Persona getTransmitente() {
        if (transmitente == null)
        {
            transmitente = new Persona();
        }
        return transmitente;
    }

    public void setTransmitente(Persona transmitente) {
        this.transmitente = transmitente;
    }

    public Persona getRepresentante() {
        if (representante == null)
        {
            representante = new Persona();
        }
        return representante;
    }

    public void setRepresentante(Persona representante) {
        this.representante = representante;
    }

    /**
     * Lazily creates an empty Autoliquidacion620 on first read and keeps it, so it is never null.
     */
    public Autoliquidacion620 getAutoliquidacion620() {
        if (autoliquidacion620 == null)
        {
            autoliquidacion620 = new Autoliquidacion620();
        }
        return autoliquidacion620;
    }

    public void setAutoliquidacion620(Autoliquidacion620 autoliquidacion) {
        autoliquidacion620 = autoliquidacion;
    }

    /**
     * Lazily created. isSustituyeSiniestrado relies on this, and calling that check will itself
     * create a MedioTransporte if none was set.
     */
    public MedioTransporte getMedioTransporte() {
        if (medioTransporte == null)
        {
            medioTransporte = new MedioTransporte();
        }
        return medioTransporte;
    }

    public void setMedioTransporte(MedioTransporte medioTransporte) {
        this.medioTransporte = medioTransporte;
    }

    public ContratoCompraVenta getContrato() {
        if (contrato == null)
        {
            contrato = new ContratoCompraVenta();
        }
        return contrato;
    }

    public void setContrato(ContratoCompraVenta contrato) {
        this.contrato = contrato;
    }

    /**
     * Unlike the other sub-objects, this is not created on demand and returns null until set.
     */
    public Fraccionamiento getFraccionamiento() {
        return fraccionamiento;
    }

    public void setFraccionamiento(Fraccionamiento fraccionamiento) {
        this.fraccionamiento = fraccionamiento;
    }

    public long getFechaUltimaModificacion() {
        return fechaUltimaModificacion;
    }

    public void setFechaUltimaModificacion(long fechaUltimaModificacion) {
        this.fechaUltimaModificacion = fechaUltimaModificacion;
    }

    public Date getFechaImpresionTelematica() {
        return this.fechaImpresionTelematica;
    }

    public void setFechaImpresionTelematica(Date fechaImpresion) {
        this.fechaImpresionTelematica = fechaImpresion;
    }

    public String getIdentificador() {
        return identificador;
    }

    public void setIdentificador(String identificador) {
        this.identificador = identificador;
    }

    public String getJustificante() {
        return justificante;
    }

    /**
     * StringUtils.equals treats two nulls as equal. Setting "123" twice fires one event only, and
     * null to null fires none. Only a real change updates the field, timestamp, log and listeners.
     */
    public void setJustificante(String justificante) {
        String campo = Campos.JUSTIFICANTE.nombre;
        String anterior = this.justificante;
        String nuevo = justificante;

        if (!StringUtils.equals(anterior,nuevo)) {
            this.justificante = justificante;
            this.fechaUltimaModificacion = System.currentTimeMillis();
            // The message text is assembled before log.debug is called, whatever the logger level.
            log.debug(new StringBuilder().append("[ref=").append(hashCode()).append(", campo = ").append(Campos.JUSTIFICANTE.nombre).append(", anterior ='").append(anterior).append("', nuevo ='").append(nuevo).append("']").toString());
            // Fires under the name "justificante", so listeners bound to that property name
            // receive the old and new values.
            firePropertyChange(campo, anterior, nuevo);
        }
    }

    public String getModelo() {
        return modelo;
    }

    /**
     * Plain setter: no comparison, no timestamp and no event, unlike setJustificante.
     */
    public void setModelo(String modelo) {
        this.modelo = modelo;
    }

    public String getEjercicio() {
        return ejercicio;
    }

    public void setEjercicio(String ejercicio) {
        this.ejercicio = ejercicio;
    }

    public String getPeriodo() {
        return periodo;
    }

    public void setPeriodo(String periodo) {
        this.periodo = periodo;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }
    
    public String getCodAdministracion() {
        return codAdministracion;
    }

    /**
     * Same change-detect, stamp, log and fire sequence as setJustificante, under
     * "codAdministracion".
     */
    public void setCodAdministracion(String codAdministracion) {
        String campo = Campos.COD_ADMINISTRACION.nombre;
        String anterior = this.codAdministracion;
        String nuevo = codAdministracion;

        if (!StringUtils.equals(anterior,nuevo)) {
            this.codAdministracion = codAdministracion;
            this.fechaUltimaModificacion = System.currentTimeMillis();
            log.debug(new StringBuilder().append("[ref=").append(hashCode()).append(", campo = ").append(Campos.COD_ADMINISTRACION.nombre).append(", anterior ='").append(anterior).append("', nuevo ='").append(nuevo).append("']").toString());
            firePropertyChange(campo, anterior, nuevo);
        }
    }

    public String getDescAdministracion() {
        return descAdministracion;
    }

    public void setDescAdministracion(String descAdministracion) {
        this.descAdministracion = descAdministracion;
    }

    public String getFechaDevengo() {
        return fechaDevengo;
    }

    /**
     * Tracked like setJustificante. The value is held as text and is only checked when
     * isFechaDevengo is called.
     */
    public void setFechaDevengo(String fechaDevengo) {
        String campo = Campos.FECHA_DEVENGO.nombre;
        String anterior = this.fechaDevengo;
        String nuevo = fechaDevengo;
        if (!StringUtils.equals(anterior,nuevo)) {
            this.fechaDevengo = fechaDevengo;
            this.fechaUltimaModificacion = System.currentTimeMillis();
            log.debug(new StringBuilder().append("[ref=").append(hashCode()).append(", campo = ").append(Campos.FECHA_DEVENGO.nombre).append(", anterior='").append(anterior).append("', nuevo='").append(nuevo).append("']").toString());
            firePropertyChange(campo, anterior, nuevo);
        }
    }

    public String getCodigoMedioTransporte() {
        return codigoMedioTransporte;
    }

    /**
     * Not tracked: changing the transport code fires no event and leaves fechaUltimaModificacion
     * unchanged, though the isMedio* results change with it.
     */
    public void setCodigoMedioTransporte(String codigoMedio) {
        this.codigoMedioTransporte = codigoMedio;
    }

    public String getTipoMedioTransporte() {
        return tipoMedioTransporte;
    }

    /**
     * Tracked setter; the event name comes from Campos.TIPO_MEDIO_TRANSPORTE.nombre.
     */
    public void setTipoMedioTransporte(String tipoMedio) {
        String campo = Campos.TIPO_MEDIO_TRANSPORTE.nombre;
        String anterior = this.tipoMedioTransporte;
        String nuevo = tipoMedio;
        if ( ! StringUtils.equals(anterior,nuevo)  ) {
            this.tipoMedioTransporte = tipoMedio;
            this.fechaUltimaModificacion = System.currentTimeMillis();
            log.debug(new StringBuilder().append("[ref=").append(hashCode()).append(", campo = ").append(Campos.TIPO_MEDIO_TRANSPORTE.nombre).append(", anterior='").append(anterior).append("', nuevo='").append(nuevo).append("']").toString());
            firePropertyChange(campo, anterior, nuevo);
        }
    }

    public String getDescripcionVehiculoImpresion() {
        return descripcionVehiculoImpresion;
    }

    public void setDescripcionVehiculoImpresion(String descripcionVehiculoImpresion) {
        this.descripcionVehiculoImpresion = descripcionVehiculoImpresion;
    }

        
    /**
     * The constant is the receiver of equals, so a null code gives false rather than an exception.
     */
    public boolean isMedioVehiculos() {
        return MEDIO_VEHICULOS.equals(this.codigoMedioTransporte);
    }

    public boolean isMedioMotos() {
        return MEDIO_MOTOS.equals(this.codigoMedioTransporte);
    }

    public boolean isMedioEmbarcaciones() {
        return MEDIO_EMBARCACIONES.equals(this.codigoMedioTransporte);
    }

    public boolean isMedioAeronaves() {
        return MEDIO_AERONAVES.equals(this.codigoMedioTransporte);
    }

    /**
     * Returns true only for the current codes "40" or "25". Null, blank, other codes and the older
     * "AU"/"TT" all give false. The method reads no instance state.
     */
    public boolean isVehiculoORMI(String tipoVehiculo) {
        boolean resultado = false;
        if( StringUtils.isBlank(tipoVehiculo)) {
            return resultado;
        }
        if( ! TIPO_VEHICULO_TURISMO.equals(tipoVehiculo) &&
                ! TIPO_VEHICULO_TODOTERRENO.equals(tipoVehiculo) ) {
            return resultado;
        }
        resultado = true;
        return resultado;
    }


    /**
     * Checks the vehicle sub-object when the code is "1" and the moto sub-object when it is "2".
     * Only an exact "S" counts. Any other transport code returns false without looking at either
     * sub-object.
     */
    public boolean isSustituyeSiniestrado() {
        if( isMedioVehiculos() && "S".equals(this.getMedioTransporte().getMedioTransporteVehiculo()
                .getSustituyeSiniestrado())) {
            return true;
        }
        if( isMedioMotos() && "S".equals(this.getMedioTransporte().getMedioTransporteMoto()
                .getSustituyeSiniestrado())) {
            return true;
        }
            
        return false;
    }


    /**
     * Delegates to the object from Locator.getPA(). It passes the current fechaDevengo and
     * ejercicio, the property name "fechaDevengo", the given pattern and datoXML, and returns that
     * object's answer.
     */
    public boolean isFechaDevengo(String VALIDATION_FECHA_DEVENGO, int datoXML, boolean isXML) {
        return Locator.getPA().isFechaDevengo(fechaDevengo, ejercicio, Campos.FECHA_DEVENGO.nombre, VALIDATION_FECHA_DEVENGO, datoXML);
    }


    /**
     * Stamps the modification time on every event received, then re-fires it under the same
     * property name with the same old and new values. Listeners on this bean therefore see changes
     * made inside the beans it listens to.
     */
    @Override
    public void propertyChange(PropertyChangeEvent evt) {
        this.fechaUltimaModificacion = System.currentTimeMillis();
        firePropertyChange(evt.getPropertyName(), evt.getOldValue(), evt.getNewValue());
    }
}
