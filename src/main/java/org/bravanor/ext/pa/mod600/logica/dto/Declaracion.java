package org.bravanor.ext.pa.mod600.logica.dto;

import java.beans.PropertyChangeEvent;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.apache.log4j.Logger;
import org.bravanor.ext.pa.transmisiones.comun.logica.dto.DatosDocumento;
import org.bravanor.ext.pa.transmisiones.comun.logica.dto.Interviniente;
import org.bravanor.ext.pa.transmisiones.comun.logica.dto.Persona;
import org.bravanor.ext.pa.tributos.logica.dto.DeclaracionBaseTributos;

/** Modelo de datos de la Declaración de la liquidación y transmisiones */
public class Declaracion extends DeclaracionBaseTributos {

	/**
	 * Keep this value fixed. Changing it makes previously serialized declarations fail to
	 * deserialize.
	 */
	private static final long	serialVersionUID				= 5254069585536164841L;

    public static final int    NUM_MAXIMO_BIENES               = 2;
    public static final int    ANNO_LIMITE_INFERIOR            = 1988;

    /** Enumeración con los nombres de los atributos de la clase */
    public enum Campos {

        /**
         * Every constant uses the one-argument constructor, so tamano and formato are null for all
         * of them.
         */
        VERSION( "version" ),
        TOTAL_PORCENTAJE_PARTICIPACION_SUJETO_PASIVO( "totalPorcentajeParticipacionSujetoPasivo" ),
        TOTAL_PORCENTAJE_PARTICIPACION_TRANSMITENTE( "totalPorcentajeParticipacionTransmitente" ),
        EDITOR_SUJETOS_PASIVOS( "editorSujetosPasivos" ),
        EDITOR_TRANSMITENTES( "editorTransmitentes" ),
        EDITOR_BIENES_OPERACIONES_CONTINUADAS( "editorBienOperacionContinuada" ),
        TOTAL_PRECIO_ADQUISICION( "totalPrecioAdquisicion"  );

        /** Nombre del dato */
        public final String nombre;
        /** Tamaño del dato */
        public final Integer tamano;
        /** Formato del dato */
        public final String formato;

        /**
         * Chains to the two-argument constructor, passing null for the missing values.
         */
        Campos( String nombre ){
            this( nombre, null );
        }

        Campos( String nombre, Integer tamano ){
            this( nombre, tamano, null );
        }

        Campos( String nombre, Integer tamano, String formato ){
            this.nombre = nombre;
            this.tamano = tamano;
            this.formato = formato;
        }
    }

    /** Porcentaje máximo con el que puede estar dividida una operación dentro de un documento*/
    public static final BigDecimal PORCENTAJE_TOTAL = new BigDecimal( 100d );

    /** Forma de pago en efectivo en entidad */
    public final static String PAGO_EFECTIVO_ENTIDAD = "01";
    /** Forma de pago con cargo en cuenta */
    public final static String PAGO_CARGO_CUENTA = "02";
    /** Forma de pago telemático */
    public final static String PAGO_TELEMATICO = "03";
    /** Forma de pago fraccionado general */
    public final static String PAGO_FRACC_GENERAL = "04";
    /** Forma de pago fraccionado especial */
    public final static String PAGO_FRACC_ESPECIAL = "05";

    // Naturalezas
    public final static String NATURALEZAS = "(IU|IR|BM)";

    // Operaciones Societarias
    public final static String OPERACIONES_SOCIETARIAS = "OS";

    // Regularización de VPO
    public final static String OPERACIONES_REGULACION_VPO = "(VPA|VPB|VPC)";

    /** Modalidad legal */
    public final static String MODALIDAD_LEGAL = "L";
    /** Modalidad pago por demora */
    public final static String MODALIDAD_DEMORA = "D";

    /** Códigos de sujeto pasivo especiales de La Palma */
    public final static String SUJETO_PASIVO_LA_PALMA = "(TPV|AJH|TPA)";

    /** Tarifa TPA */
    public final static String TARIFA_TPA = "TPA";

    // Accciones que se pueden realizar
    public final static String ACCION_PRESENCIAL = "PRESENCIAL";
    public final static String ACCION_TELEMATICA = "TELEMATICA";

    // Diferentes botones de eliminación
    public final static String BOTON_BIEN = "BIEN";
    public final static String BOTON_BIEN_OPERACION_CONTINUADA = "OPERACION_CONTINUADA";
    public final static String BOTON_TRANSMITENTE_OPERACION_CONTINUADA = "TRANSMITENTE_CONTINUADA";

    /** Logger para la salida */
    private static Logger log = Logger.getLogger( Declaracion.class );

    /** Control de versión de la presentación */
    private String controlVersion;

    /**  Código del departamento de la administración tributaria ( los dos últimos dígitos son DE LA LOCALIDAD )
    *    Grupo Administracion Tributaria */
    private String codigoAdministracionTributaria;

    /** Total porcentaje referente a los sujetos pasivos */
    private BigDecimal totalPorcentajeParticipacionSujetoPasivo;

    /** Total porcentaje referente a los transmitentes */
    private BigDecimal totalPorcentajeParticipacionTransmitente;

    /** Total precio de adquisición */
    private BigDecimal totalPrecioAdquisicion;

    /** Fecha para imprimir telemáticamente */
    private Date fechaImpresionTelematica;

    /** Entidades sujetos pasivos */
    private List< Interviniente > sujetosPasivos;
    /** Entidades transmitentes */
    private List< Interviniente > transmitentes;

    /** Seccion para los datos del representante */
    private Persona representante;

    /** Seccion para los datos de la operación */
    private DatosOperacion datosOperacion;

    /** Seccion para los datos del documento */
    private DatosDocumento datosDocumento;

    /** Entidades bienes */
    private List< Bien > bienes;
    /** Entidades bienes de operaciones continuadas */
    private List< BienContinuada > bienesContinuadas;
    /** Entidades transmitentes de operaciones continuadas*/
    private List< TransmitenteContinuada > transmitentesContinuadas;
    /** Entidades transmitentes de bienes de operaciones continuadas*/
    private List< TransmitenteContinuada > transmitentesBienContinuadas;

    /** Datos de la autoliquidación asociado al modelo 600 */
    private Autoliquidacion600 autoliquidacion600;

    /** Obtiene el campo fechaImpresionTelematica <br/>
    * Fecha para imprimir telemáticamente
    * @return the fechaImpresionTelematica */
    public Date getFechaImpresionTelematica(){
        return fechaImpresionTelematica;
    }

    /** Establece el valor del campo fechaImpresionTelematica <br/>
    * Fecha para imprimir telemáticamente
    * @param fechaImpresionTelematica the fechaImpresionTelematica to set */
    public void setFechaImpresionTelematica( Date fechaImpresionTelematica ){
        this.fechaImpresionTelematica = fechaImpresionTelematica;
    }

    /** Obtiene el campo controlVersion <br/>
    * Control de versión de la presentación
    * @return controlVersion */
    public String getControlVersion(){
        return controlVersion;
    }

    /** Establece el valor del campo controlVersion <br/>
    * Control de versión de la presentación
    * @param controlVersion El control de versión de la presentación */
    public void setControlVersion( String controlVersion ){
        this.controlVersion = controlVersion;
    }

    /** Obtiene el campo codigoAdministracionTributaria <br/>
    * Código del departamento de la administración tributaria ( los dos últimos dígitos son DE LA LOCALIDAD )
    * @return Código de la administración tributaria */
    public String getCodigoAdministracionTributaria(){
        return codigoAdministracionTributaria;
    }

    /** Establece el valor del campo codigoAdministracionTributaria <br/>
    * Código del departamento de la administración tributaria ( los dos últimos dígitos son DE LA LOCALIDAD )
    * @param codigoAdministracionTributaria El código de la administración tributaria */
    public void setCodigoAdministracionTributaria( String codigoAdministracionTributaria ){
        this.codigoAdministracionTributaria = codigoAdministracionTributaria;
    }

    /** Obtiene el total porcentaje referente a los sujetos pasivos
    * @return the totalPorcentajeParticipacionSujetoPasivo
    */
    public Number getTotalPorcentajeParticipacionSujetoPasivo(){
        return totalPorcentajeParticipacionSujetoPasivo;
    }

    /** Establece el total porcentaje referente a los sujetos pasivos, redondeado a dos decimales
    * @param totalPorcentajeParticipacionSujetoPasivo the totalPorcentajeParticipacionSujetoPasivo to set
    */
    public void setTotalPorcentajeParticipacionSujetoPasivo( Number totalPorcentajeParticipacionSujetoPasivo ){
        BigDecimal nuevo = null;
        if ( totalPorcentajeParticipacionSujetoPasivo != null ) {
            // The value passes through doubleValue(), so the rounding below acts on the binary
            // value of the double and not on the decimal the caller wrote. For example, 0.125 is
            // exact in binary and becomes 0.13, but 1.005 is held as 1.00499999… and becomes 1.00.
            // Any digits beyond double precision in a BigDecimal argument are lost at this step.
            nuevo = new BigDecimal( totalPorcentajeParticipacionSujetoPasivo.doubleValue() );
        }
        if ( nuevo != null ) {
            // A null input skips rounding and clears the total. Any other value is kept at scale
            // 2, so 50 is stored as 50.00. Because of that scale, BigDecimal.equals against a
            // scale-0 value such as PORCENTAJE_TOTAL (100) is false; compare with compareTo
            // instead.
            nuevo = nuevo.setScale( 2, RoundingMode.HALF_UP );
        }
        this.totalPorcentajeParticipacionSujetoPasivo = nuevo;
    }

    /** Obtiene el total porcentaje referente a los transmitentes
    * @return the totalPorcentajeParticipacionTransmitente
    */
    public Number getTotalPorcentajeParticipacionTransmitente(){
        return totalPorcentajeParticipacionTransmitente;
    }

    /** Establece el total porcentaje referente a los transmitentes, redondeado a dos decimales
    * @param totalPorcentajeParticipacionTransmitente the totalPorcentajeParticipacionTransmitente to set
    */
    public void setTotalPorcentajeParticipacionTransmitente( Number totalPorcentajeParticipacionTransmitente ){
        BigDecimal nuevo = null;
        if ( totalPorcentajeParticipacionTransmitente != null ) {
            // This uses the same conversion through double as the sujeto pasivo total: 1.005 ends
            // as 1.00 and 0.125 as 0.13.
            nuevo = new BigDecimal( totalPorcentajeParticipacionTransmitente.doubleValue() );
        }
        if ( nuevo != null ) {
            nuevo = nuevo.setScale( 2, RoundingMode.HALF_UP );
        }
        this.totalPorcentajeParticipacionTransmitente = nuevo;
    }

    /** Obtiene el total precio de adquisición
    * @return the totalPrecioAdquisicion
    */
    public Number getTotalPrecioAdquisicion(){
        return totalPrecioAdquisicion;
    }

    /** Establece el total precio de adquisición, redondeado a dos decimales
    * @param totalPrecioAdquisicion the totalPrecioAdquisicion to set
    */
    public void setTotalPrecioAdquisicion( Number totalPrecioAdquisicion ){
        BigDecimal nuevo = null;
        if ( totalPrecioAdquisicion != null ) {
            // This uses the same conversion through double as the percentage totals, so an amount
            // of 1.005 is stored as 1.00.
            nuevo = new BigDecimal( totalPrecioAdquisicion.doubleValue() );
        }
        if ( nuevo != null ) {
            nuevo = nuevo.setScale( 2, RoundingMode.HALF_UP );
        }
        this.totalPrecioAdquisicion = nuevo;
    }

    /** Obtiene el campo sujetosPasivos <br/>
    * Entidades sujetos pasivos
    * @return the sujetosPasivos */
    public List< Interviniente > getSujetosPasivos(){
        // This returns a copy, so adding to or removing from the result leaves the declaration
        // unchanged. Use the add and elimina methods instead, which also attach the listener and
        // fire the change event. An unset list gives a new empty list, never null.
        return sujetosPasivos == null ? new ArrayList< Interviniente >()
                : new ArrayList< Interviniente >( sujetosPasivos );
    }

    /** Establece el valor del campo sujetosPasivos <br/>
    * Entidades sujetos pasivos
    * @param sujetosPasivos the sujetosPasivos to set */
    public void setSujetosPasivos( List< Interviniente > sujetosPasivos ){
        // This stores the given list itself without copying it. Its entries are not registered as
        // listeners, no change event is fired and the timestamp is not updated.
        this.sujetosPasivos = sujetosPasivos;
    }

    /** Obtiene el campo transmitentes <br/>
    * Entidades transmitentes
    * @return the transmitentes */
    public List< Interviniente > getTransmitentes(){
        // This returns a copy; changes to it do not reach the declaration. Use addTransmitente and
        // eliminaTransmitente instead.
        return transmitentes == null ? new ArrayList< Interviniente >()
                : new ArrayList< Interviniente >( transmitentes );
    }

    /** Establece el valor del campo transmitentes <br/>
    * Entidades transmitentes
    * @param transmitentes the transmitentes to set */
    public void setTransmitentes( List< Interviniente > transmitentes ){
        // This stores the list as given. Its entries are not attached as listeners and no event is
        // fired.
        this.transmitentes = transmitentes;
    }

    /** Obtiene el campo representante <br/>
    * Seccion para los datos del representante
    * @return the representante */
    public Persona getRepresentante(){
        return representante;
    }

    /** Establece el valor del campo representante <br/>
    * Seccion para los datos del representante
    * @param representante the representante to set */
    public void setRepresentante( Persona representante ){
        this.representante = representante;
    }

    /** Obtiene el campo datosOperacion <br/>
    * Seccion para los datos de la operación
    * @return the datosOperacion */
    public DatosOperacion getDatosOperacion(){
        return datosOperacion;
    }

    /** Establece el valor del campo datosOperacion <br/>
    * Seccion para los datos de la operación
    * @param datosOperacion the datosOperacion to set */
    public void setDatosOperacion( DatosOperacion datosOperacion ){
        this.datosOperacion = datosOperacion;
    }

    /** Obtiene el campo datosDocumento <br/>
    * Seccion para los datos del documento
    * @return the datosDocumento */
    public DatosDocumento getDatosDocumento(){
        return datosDocumento;
    }

    /** Establece el valor del campo datosDocumento <br/>
    * Seccion para los datos del documento
    * @param datosDocumento the datosDocumento to set */
    public void setDatosDocumento( DatosDocumento datosDocumento ){
        this.datosDocumento = datosDocumento;
    }

    /** Obtiene el campo bienes <br/>
    * Entidades bienes
    * @return the bienes */
    public List< Bien > getBienes(){
        // This returns a copy; use addBien and eliminaBien to change the stored list so that
        // listeners and the timestamp stay in step.
        return bienes == null ? new ArrayList< Bien >() : new ArrayList< Bien >( bienes );
    }

    /** Establece el valor del campo bienes <br/>
    * Entidades bienes
    * @param bienes the bienes to set */
    public void setBienes( List< Bien > bienes ){
        // This stores the list as given, with no listener registration and no event.
        this.bienes = bienes;
    }

    /** Obtiene el campo bienesContinuadas <br/>
    * @return the bienesContinuadas */
    public List< BienContinuada > getBienesContinuadas(){
        // This returns a copy; an unset list yields a new empty list.
        return bienesContinuadas == null ? new ArrayList< BienContinuada >()
                : new ArrayList< BienContinuada >( bienesContinuadas );
    }

    /** Establece el valor del campo bienesContinuadas <br/>
    * @param bienesContinuadas the bienesContinuadas to set */
    public void setBienesContinuadas( List< BienContinuada > bienesContinuadas ){
        this.bienesContinuadas = bienesContinuadas;
    }

    /** Obtiene el campo transmitentesContinuadas <br/>
    * @return the transmitentesContinuadas */
    public List< TransmitenteContinuada > getTransmitentesContinuadas(){
        // This returns a copy; an unset list yields a new empty list.
        return transmitentesContinuadas == null ? new ArrayList< TransmitenteContinuada >()
                : new ArrayList< TransmitenteContinuada >( transmitentesContinuadas );
    }

    /** Establece el valor del campo transmitentesContinuadas <br/>
    * @param transmitentesContinuadas the transmitentesContinuadas to set */
    public void setTransmitentesContinuadas( List< TransmitenteContinuada > transmitentesContinuadas ){
        this.transmitentesContinuadas = transmitentesContinuadas;
    }

    /** Obtiene el campo transmitentesBienContinuadas <br/>
    * @return the transmitentesBienContinuadas */
    public List< TransmitenteContinuada > getTransmitentesBienContinuadas(){
        // This returns a copy; an unset list yields a new empty list.
        return transmitentesBienContinuadas == null ? new ArrayList< TransmitenteContinuada >()
                : new ArrayList< TransmitenteContinuada >( transmitentesBienContinuadas );
    }

    /** Establece el valor del campo transmitentesBienContinuadas <br/>
    * @param transmitentesBienContinuadas the transmitentesBienContinuadas to set */
    public void setTransmitentesBienContinuadas( List< TransmitenteContinuada > transmitentesBienContinuadas ){
        this.transmitentesBienContinuadas = transmitentesBienContinuadas;
    }

    /** Obtiene el campo autoliquidacion600 <br/>
    * Datos de la autoliquidación asociado al modelo 600
    * @return the autoliquidacion600 */
    public Autoliquidacion600 getAutoliquidacion600(){
        // This never returns null. A missing autoliquidacion, including one cleared through the
        // setter, is replaced by a new empty one on the first read.
        if ( autoliquidacion600 == null ) {
            autoliquidacion600 = new Autoliquidacion600();
        }
        return autoliquidacion600;
    }

    /** Establece el valor del campo autoliquidacion600 <br/>
    * Datos de la autoliquidación asociado al modelo 600
    * @param autoliquidacion the autoliquidacion600 to set */
    public void setAutoliquidacion600( Autoliquidacion600 autoliquidacion ){
        this.autoliquidacion600 = autoliquidacion;
    }

    /** Añade una entidad a sujetosPasivos
    * @param sujetoPasivo La entidad a añadir
    */
    public void addSujetoPasivo( Interviniente sujetoPasivo ){
        if ( sujetoPasivo != null ) {
            if ( this.sujetosPasivos == null ) {
                this.sujetosPasivos = new ArrayList< Interviniente >();
            }
            // The declaration listens to each added entry so that later edits inside it reach
            // propertyChange. A null entry is ignored with no event. The same entry can be added
            // more than once, since the list does not reject duplicates.
            sujetoPasivo.addPropertyChangeListener( this );
            this.sujetosPasivos.add( sujetoPasivo );
            // The previous timestamp is read before the update so that the event carries both the
            // old and the new value.
            long anteriorFecha = this.fechaUltimaModificacion;
            this.fechaUltimaModificacion = System.currentTimeMillis();
            log.debug( "addSujetoPasivo [ref=" + hashCode() + ", sujetoPasivo= " + sujetoPasivo + "]" );
            firePropertyChange( DeclaracionBaseTributos.Campos.FECHA_ULTIMA_MODIFICACION.nombre, anteriorFecha,
                    this.fechaUltimaModificacion );
        }
    }

    /** Elimina una entidad de sujetosPasivos
    * @param sujetoPasivo La entidad a eliminar
    * @return true si la entidad se ha eliminado de la lista
    */
    public boolean eliminaSujetoPasivo( Interviniente sujetoPasivo ){
        // A null entry, an unset list or an empty list returns false with no event and no
        // timestamp change.
        if ( sujetoPasivo == null || this.sujetosPasivos == null || this.sujetosPasivos.size() == 0 ) {
            return false;
        }
        // List.remove matches by equals and removes only the first match. The listener is detached
        // and the event fired only when something was actually removed.
        if ( this.sujetosPasivos.remove( sujetoPasivo ) ) {
            sujetoPasivo.removePropertyChangeListener( this );
            long anterior = this.fechaUltimaModificacion;
            this.fechaUltimaModificacion = System.currentTimeMillis();
            log.debug( "eliminaSujetoPasivo [ref=" + hashCode() + ", sujetoPasivo= " + sujetoPasivo + "]" );
            firePropertyChange( DeclaracionBaseTributos.Campos.FECHA_ULTIMA_MODIFICACION.nombre, anterior,
                    this.fechaUltimaModificacion );
            return true;

        }
        return false;
    }

    /** Elimina una entidad de sujetosPasivos
    * @param index El índice de la entidad en la lista
    * @return La entidad eliminada de la lista
    */
    public Interviniente eliminaEntidad( int index ){
        Interviniente entidadRet = null;
        // An index at or beyond the list size returns null and changes nothing. Callers must pass
        // an index of zero or more.
        if ( this.sujetosPasivos != null && this.sujetosPasivos.size() > index ) {
            entidadRet = this.sujetosPasivos.remove( index );
            entidadRet.removePropertyChangeListener( this );
            long anterior = this.fechaUltimaModificacion;
            this.fechaUltimaModificacion = System.currentTimeMillis();
            log.debug( "eliminaEntidad [ref=" + hashCode() + ", entidad= " + entidadRet + "]" );
            firePropertyChange( DeclaracionBaseTributos.Campos.FECHA_ULTIMA_MODIFICACION.nombre, anterior,
                    this.fechaUltimaModificacion );
        }
        return entidadRet;
    }

    /** Establece una nueva lista vacía de entidades */
    public void establecerNuevaListaEntidades(){
        // This replaces the list directly: no change event is fired and the modification timestamp
        // keeps its value.
        this.sujetosPasivos = new ArrayList< Interviniente >();
    }

    /** Obtiene una lista con las entidades introducidas */
    public List< Interviniente > getEntidadesSujetoPasivo(){
        // This gives the same copy as getSujetosPasivos(); changes to it do not reach the
        // declaration.
        return this.sujetosPasivos == null ? new ArrayList< Interviniente >()
                : new ArrayList< Interviniente >( this.sujetosPasivos );
    }

    /** Obtiene la entidad introducida en la posición indicada
    *
    * @param indice Posición de la entidad en la lista de entidades
    * @return La entidad introducida o null si no existe entidad en esa posición
    */
    public Interviniente getEntidadSujetoPasivo( int indice ){
        // An unset list or an index at or beyond its size returns null instead of throwing.
        if ( this.sujetosPasivos != null && indice < this.sujetosPasivos.size() ) {
            return this.sujetosPasivos.get( indice );
        }
        return null;
    }

    /** Obtiene el número de entidades introducidas */
    public int getNumEntidadesSujetoPasivo(){
        // An unset list counts as zero entries.
        return this.sujetosPasivos == null ? 0 : this.sujetosPasivos.size();
    }

    /** Añade una entidad a transmitentes
    * @param transmitente La entidad a añadir
    */
    public void addTransmitente( Interviniente transmitente ){
        if ( transmitente != null ) {
            if ( this.transmitentes == null ) {
                this.transmitentes = new ArrayList< Interviniente >();
            }
            // The listener is attached before the entry joins the list, so edits inside it are
            // followed from then on.
            transmitente.addPropertyChangeListener( this );
            this.transmitentes.add( transmitente );
            long anteriorFecha = this.fechaUltimaModificacion;
            this.fechaUltimaModificacion = System.currentTimeMillis();
            log.debug( "addTransmitente [ref=" + hashCode() + ", transmitente= " + transmitente + "]" );
            firePropertyChange( DeclaracionBaseTributos.Campos.FECHA_ULTIMA_MODIFICACION.nombre, anteriorFecha,
                    this.fechaUltimaModificacion );
        }
    }

    /** Elimina una entidad de transmitentes
    * @param transmitente La entidad a eliminar
    * @return true si la entidad se ha eliminado de la lista
    */
    public boolean eliminaTransmitente( Interviniente transmitente ){
        // A null entry, an unset list or an empty list returns false with no event.
        if ( transmitente == null || this.transmitentes == null || this.transmitentes.size() == 0 ) {
            return false;
        }
        // Only the first equal entry is removed, and the listener is detached only after a
        // successful removal.
        if ( this.transmitentes.remove( transmitente ) ) {
            transmitente.removePropertyChangeListener( this );
            long anterior = this.fechaUltimaModificacion;
            this.fechaUltimaModificacion = System.currentTimeMillis();
            log.debug( "eliminaTransmitente [ref=" + hashCode() + ", transmitente= " + transmitente + "]" );
            firePropertyChange( DeclaracionBaseTributos.Campos.FECHA_ULTIMA_MODIFICACION.nombre, anterior,
                    this.fechaUltimaModificacion );
            return true;

        }
        return false;
    }

    /** Obtiene una lista con las entidades introducidas */
    public List< Interviniente > getEntidadesTransmitente(){
        return this.transmitentes == null ? new ArrayList< Interviniente >()
                : new ArrayList< Interviniente >( this.transmitentes );
    }

    /** Obtiene la entidad introducida en la posición indicada
    *
    * @param indice Posición de la entidad en la lista de entidades
    * @return La entidad introducida o null si no existe entidad en esa posición
    */
    public Interviniente getEntidadTransmitente( int indice ){
        // An unset list or an index at or beyond its size returns null.
        if ( this.transmitentes != null && indice < this.transmitentes.size() ) {
            return this.transmitentes.get( indice );
        }
        return null;
    }

    /** Obtiene el número de entidades introducidas */
    public int getNumEntidadesTransmitente(){
        return this.transmitentes == null ? 0 : this.transmitentes.size();
    }

    /** Añade una entidad a bienes
    * @param bien La entidad a añadir
    */
    public void addBien( Bien bien ){
        if ( bien != null ) {
            if ( this.bienes == null ) {
                this.bienes = new ArrayList< Bien >();
            }
            // The listener is attached so that edits inside the bien reach propertyChange.
            bien.addPropertyChangeListener( this );
            this.bienes.add( bien );
            long anteriorFecha = this.fechaUltimaModificacion;
            this.fechaUltimaModificacion = System.currentTimeMillis();
            log.debug( "addBien [ref=" + hashCode() + ", bien= " + bien + "]" );
            firePropertyChange( DeclaracionBaseTributos.Campos.FECHA_ULTIMA_MODIFICACION.nombre, anteriorFecha,
                    this.fechaUltimaModificacion );
        }
    }

    /** Elimina una entidad de bienes
    * @param bien La entidad a eliminar
    * @return true si la entidad se ha eliminado de la lista
    */
    public boolean eliminaBien( Bien bien ){
        // A null bien, an unset list or an empty list returns false with no event.
        if ( bien == null || this.bienes == null || this.bienes.size() == 0 ) {
            return false;
        }
        // Only the first equal bien is removed, and the listener is detached only after a
        // successful removal.
        if ( this.bienes.remove( bien ) ) {
            bien.removePropertyChangeListener( this );
            long anterior = this.fechaUltimaModificacion;
            this.fechaUltimaModificacion = System.currentTimeMillis();
            log.debug( "eliminaBien [ref=" + hashCode() + ", bien= " + bien + "]" );
            firePropertyChange( DeclaracionBaseTributos.Campos.FECHA_ULTIMA_MODIFICACION.nombre, anterior,
                    this.fechaUltimaModificacion );
            return true;

        }
        return false;
    }

    /** Obtiene una lista con las entidades introducidas */
    public List< Bien > getEntidadesBien(){
        return this.bienes == null ? new ArrayList< Bien >() : new ArrayList< Bien >( this.bienes );
    }

    /** Obtiene la entidad introducida en la posición indicada
    *
    * @param indice Posición de la entidad en la lista de entidades
    * @return La entidad introducida o null si no existe entidad en esa posición
    */
    public Bien getEntidadBien( int indice ){
        // An unset list or an index at or beyond its size returns null.
        if ( this.bienes != null && indice < this.bienes.size() ) {
            return this.bienes.get( indice );
        }
        return null;
    }

    /** Obtiene el número de entidades introducidas */
    public int getNumEntidadesBien(){
        return this.bienes == null ? 0 : this.bienes.size();
    }

    /** Añade una entidad a bienesContinuadas
    * @param bienContinuada La entidad a añadir
    */
    public void addBienContinuada( BienContinuada bienContinuada ){
        if ( bienContinuada != null ) {
            if ( this.bienesContinuadas == null ) {
                this.bienesContinuadas = new ArrayList< BienContinuada >();
            }
            // The listener is attached so that edits inside the entry reach propertyChange.
            bienContinuada.addPropertyChangeListener( this );
            this.bienesContinuadas.add( bienContinuada );
            long anteriorFecha = this.fechaUltimaModificacion;
            this.fechaUltimaModificacion = System.currentTimeMillis();
            log.debug( "addBienContinuada [ref=" + hashCode() + ", bienContinuada= " + bienContinuada + "]" );
            firePropertyChange( DeclaracionBaseTributos.Campos.FECHA_ULTIMA_MODIFICACION.nombre, anteriorFecha,
                    this.fechaUltimaModificacion );
        }
    }

    /** Elimina una entidad de bienesContinuadas
    * @param bienContinuada La entidad a eliminar
    * @return true si la entidad se ha eliminado de la lista
    */
    public boolean eliminaBienContinuada( BienContinuada bienContinuada ){
        if ( bienContinuada == null || this.bienesContinuadas == null || this.bienesContinuadas.size() == 0 ) {
            return false;
        }
        // Only the first equal entry is removed, and the event fires only after a successful
        // removal.
        if ( this.bienesContinuadas.remove( bienContinuada ) ) {
            bienContinuada.removePropertyChangeListener( this );
            long anterior = this.fechaUltimaModificacion;
            this.fechaUltimaModificacion = System.currentTimeMillis();
            log.debug( "eliminaBienContinuada [ref=" + hashCode() + ", bienContinuada= " + bienContinuada + "]" );
            firePropertyChange( DeclaracionBaseTributos.Campos.FECHA_ULTIMA_MODIFICACION.nombre, anterior,
                    this.fechaUltimaModificacion );
            return true;

        }
        return false;
    }

    /** Obtiene una lista con las entidades introducidas */
    public List< BienContinuada > getEntidadesBienContinuada(){
        return this.bienesContinuadas == null ? new ArrayList< BienContinuada >()
                : new ArrayList< BienContinuada >( this.bienesContinuadas );
    }

    /** Obtiene la entidad introducida en la posición indicada
    *
    * @param indice Posición de la entidad en la lista de entidades
    * @return La entidad introducida o null si no existe entidad en esa posición
    */
    public BienContinuada getEntidadBienContinuada( int indice ){
        if ( this.bienesContinuadas != null && indice < this.bienesContinuadas.size() ) {
            return this.bienesContinuadas.get( indice );
        }
        return null;
    }

    /** Obtiene el número de entidades introducidas */
    public int getNumEntidadesBienContinuada(){
        return this.bienesContinuadas == null ? 0 : this.bienesContinuadas.size();
    }

    /** Añade una entidad a transmitentesContinuadas
    * @param transmitenteContinuada La entidad a añadir
    */
    public void addTransmitenteContinuada( TransmitenteContinuada transmitenteContinuada ){
        if ( transmitenteContinuada != null ) {
            if ( this.transmitentesContinuadas == null ) {
                this.transmitentesContinuadas = new ArrayList< TransmitenteContinuada >();
            }
            // The listener is attached so that edits inside the entry reach propertyChange.
            transmitenteContinuada.addPropertyChangeListener( this );
            this.transmitentesContinuadas.add( transmitenteContinuada );
            long anteriorFecha = this.fechaUltimaModificacion;
            this.fechaUltimaModificacion = System.currentTimeMillis();
            log.debug( "addTransmitenteContinuada [ref=" + hashCode() + ", transmitenteContinuada= "
                    + transmitenteContinuada + "]" );
            firePropertyChange( DeclaracionBaseTributos.Campos.FECHA_ULTIMA_MODIFICACION.nombre, anteriorFecha,
                    this.fechaUltimaModificacion );
        }
    }

    /** Elimina una entidad de transmitentesContinuadas
    * @param transmitenteContinuada La entidad a eliminar
    * @return true si la entidad se ha eliminado de la lista
    */
    public boolean eliminaTransmitenteContinuada( TransmitenteContinuada transmitenteContinuada ){
        if ( transmitenteContinuada == null || this.transmitentesContinuadas == null
                || this.transmitentesContinuadas.size() == 0 ) {
            return false;
        }
        // Only the first equal entry is removed, and the event fires only after a successful
        // removal.
        if ( this.transmitentesContinuadas.remove( transmitenteContinuada ) ) {
            transmitenteContinuada.removePropertyChangeListener( this );
            long anterior = this.fechaUltimaModificacion;
            this.fechaUltimaModificacion = System.currentTimeMillis();
            log.debug( "eliminaTransmitenteContinuada [ref=" + hashCode() + ", transmitenteContinuada= "
                    + transmitenteContinuada + "]" );
            firePropertyChange( DeclaracionBaseTributos.Campos.FECHA_ULTIMA_MODIFICACION.nombre, anterior,
                    this.fechaUltimaModificacion );
            return true;

        }
        return false;
    }

    /** Obtiene una lista con las entidades introducidas */
    public List< TransmitenteContinuada > getEntidadesTransmitenteContinuada(){
        return this.transmitentesContinuadas == null ? new ArrayList< TransmitenteContinuada >()
                : new ArrayList< TransmitenteContinuada >( this.transmitentesContinuadas );
    }

    /** Obtiene una lista vacía de transmitentes de operaciones continuadas */
    public List< TransmitenteContinuada > getEntidadesTransmitenteContinuadaLimpia(){
        // This always returns a new empty list, independent of the stored
        // transmitentesContinuadas.
        return new ArrayList< TransmitenteContinuada >();
    }

    /** Obtiene la entidad introducida en la posición indicada
    *
    * @param indice Posición de la entidad en la lista de entidades
    * @return La entidad introducida o null si no existe entidad en esa posición
    */
    public TransmitenteContinuada getEntidadTransmitenteContinuada( int indice ){
        if ( this.transmitentesContinuadas != null && indice < this.transmitentesContinuadas.size() ) {
            return this.transmitentesContinuadas.get( indice );
        }
        return null;
    }

    /** Obtiene el número de entidades introducidas */
    public int getNumEntidadesTransmitenteContinuada(){
        return this.transmitentesContinuadas == null ? 0 : this.transmitentesContinuadas.size();
    }

    /** Añade una entidad a transmitentesBienContinuadas
    * @param transmitenteBienContinuada La entidad a añadir
    */
    public void addTransmitenteBienContinuada( TransmitenteContinuada transmitenteBienContinuada ){
        if ( transmitenteBienContinuada != null ) {
            if ( this.transmitentesBienContinuadas == null ) {
                this.transmitentesBienContinuadas = new ArrayList< TransmitenteContinuada >();
            }
            // The listener is attached so that edits inside the entry reach propertyChange. This
            // list is kept separate from transmitentesContinuadas, although both hold
            // TransmitenteContinuada.
            transmitenteBienContinuada.addPropertyChangeListener( this );
            this.transmitentesBienContinuadas.add( transmitenteBienContinuada );
            long anteriorFecha = this.fechaUltimaModificacion;
            this.fechaUltimaModificacion = System.currentTimeMillis();
            log.debug( "addTransmitenteBienContinuada [ref=" + hashCode() + ", transmitenteBienContinuada= "
                    + transmitenteBienContinuada + "]" );
            firePropertyChange( DeclaracionBaseTributos.Campos.FECHA_ULTIMA_MODIFICACION.nombre, anteriorFecha,
                    this.fechaUltimaModificacion );
        }
    }

    /** Elimina una entidad de transmitentesBienContinuadas
    * @param transmitenteBienContinuada La entidad a eliminar
    * @return true si la entidad se ha eliminado de la lista
    */
    public boolean eliminaTransmitenteBienContinuada( TransmitenteContinuada transmitenteBienContinuada ){
        if ( transmitenteBienContinuada == null || this.transmitentesBienContinuadas == null
                || this.transmitentesBienContinuadas.size() == 0 ) {
            return false;
        }
        // Only the first equal entry is removed, and the event fires only after a successful
        // removal.
        if ( this.transmitentesBienContinuadas.remove( transmitenteBienContinuada ) ) {
            transmitenteBienContinuada.removePropertyChangeListener( this );
            long anterior = this.fechaUltimaModificacion;
            this.fechaUltimaModificacion = System.currentTimeMillis();
            log.debug( "eliminaTransmitenteBienContinuada [ref=" + hashCode() + ", transmitenteBienContinuada= "
                    + transmitenteBienContinuada + "]" );
            firePropertyChange( DeclaracionBaseTributos.Campos.FECHA_ULTIMA_MODIFICACION.nombre, anterior,
                    this.fechaUltimaModificacion );
            return true;

        }
        return false;
    }

    /** Obtiene una lista con las entidades introducidas */
    public List< TransmitenteContinuada > getEntidadesTransmitenteBienContinuada(){
        return this.transmitentesBienContinuadas == null ? new ArrayList< TransmitenteContinuada >()
                : new ArrayList< TransmitenteContinuada >( this.transmitentesBienContinuadas );
    }

    /** Obtiene la entidad introducida en la posición indicada
    *
    * @param indice Posición de la entidad en la lista de entidades
    * @return La entidad introducida o null si no existe entidad en esa posición
    */
    public TransmitenteContinuada getEntidadTransmitenteBienContinuada( int indice ){
        // An unset list or an index at or beyond its size returns null.
        if ( this.transmitentesBienContinuadas != null && indice < this.transmitentesBienContinuadas.size() ) {
            return this.transmitentesBienContinuadas.get( indice );
        }
        return null;
    }

    /** Obtiene el número de entidades introducidas */
    public int getNumEntidadesTransmitenteBienContinuada(){
        return this.transmitentesBienContinuadas == null ? 0 : this.transmitentesBienContinuadas.size();
    }

    /** Obtiene si el modelo 600 contiene autoliquidaciones de tipo fraccionado
    * @return true si la forma de pago corresponde con tipo fraccionado general o especial
    */
    public boolean isFormaPagoFraccionado(){
        // With more than one sujeto pasivo, only each one's own forma de pago counts and
        // autoliquidacion600 is not consulted. With zero or one sujeto pasivo, only
        // autoliquidacion600 counts.
        if ( this.getSujetosPasivos().size() > 1 ) {
            Interviniente interviniente = null;
            // Each call to getSujetosPasivos() builds a new copy of the list. The index stays
            // valid because nothing in the loop changes the stored list.
            for ( int i = 0 ; i < this.getSujetosPasivos().size() ; i++ ) {
                interviniente = this.getSujetosPasivos().get( i );
                // The constant is the receiver of equals, so a null forma de pago counts as not
                // fractioned instead of throwing.
                if ( PAGO_FRACC_GENERAL.equals( interviniente.getActuaciones().getFormaPagoActuaciones() )
                        || PAGO_FRACC_ESPECIAL.equals( interviniente.getActuaciones().getFormaPagoActuaciones() ) ) {
                    return true;
                }
            }
            return false;
        }
        // getAutoliquidacion600() creates an empty autoliquidacion when none is set, so this check
        // can leave a new object in the declaration.
        if ( PAGO_FRACC_GENERAL.equals( this.getAutoliquidacion600().getFormaPago() )
                || PAGO_FRACC_ESPECIAL.equals( this.getAutoliquidacion600().getFormaPago() ) ) {
            return true;
        }
        return false;
    }

    /** @see DeclaracionBaseTributos#propertyChange(java.beans.PropertyChangeEvent) */
    @Override
    public void propertyChange( PropertyChangeEvent evt ){
        // Any change in a registered child marks the whole declaration as modified. The event is
        // passed on under the child's own property name and values, so listeners of the
        // declaration also see edits made inside sujetos, transmitentes and bienes.
        this.fechaUltimaModificacion = System.currentTimeMillis();
        firePropertyChange( evt.getPropertyName(), evt.getOldValue(), evt.getNewValue() );
    }

}
