/*
 * Holds the data shared by every tax declaration: identification, taxpayer, address, payment
 * details, flags and result amounts. It is a JGoodies bindable bean, so views can listen to it.
 * Most setters compare the old and new value, and only on a real change do they assign, stamp
 * fechaUltimaModificacion with the current time, write a debug line and fire an event named after
 * the matching Campos.nombre. Personal and address accessors delegate to lazily created
 * DatosPersonales and Direccion objects. The constructor makes this object listen to those two and
 * to both Iban objects, and propertyChange re-fires their events as its own. The copia/clonar pair
 * and inicializa write fields directly, so they stamp no time and fire no event on the fields they
 * assign.
 */
package org.bravanor.ext.pa.tributos.logica.dto;

import com.jgoodies.binding.beans.Model;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.Date;

import org.apache.commons.lang.StringUtils;
import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.bravanor.ext.pa.tributos.logica.managers.ObjectUtilsComun;
import org.bravanor.ext.pa.tributos.logica.managers.utils.PAModuloUtils;

/**
 * Informaci&oacute;n com&uacute;n a todas las declaraciones
 */
public class DeclaracionBaseTributos extends Model implements PropertyChangeListener {
	private static final long serialVersionUID = 1L;
	// Constantes que corresponden a los posibles resultados de la autoliquidacion
	public static final String TIPO_INGRESO = "I";
	public static final String TIPO_DEVOLVER = "D";
	public static final String TIPO_COMPENSAR = "C";
	public static final String TIPO_SIN_ACTIVIDAD = "S";
	public static final String TIPO_PRES_TELEMATICA = "P";

	// Descripcion del resultado de la autoliquidacion
	public static final String DESCRIPCION_TIPO_INGRESO = "Ingreso";
	public static final String DESCRIPCION_TIPO_DEVOLVER = "Devolucion";
	public static final String DESCRIPCION_TIPO_SAF = "Saf";
	
	//Tipos de direccion. Postal, o electronica
	public static final String TIPO_DIRECCION_POSTAL = "DP";
	public static final String TIPO_DIRECCION_ELECTRONICA = "DE";

    /**
     * Each constant carries the property name that the setters pass to firePropertyChange, plus an
     * optional tamano and formato regex. This class stores the last two but never reads them.
     */
    public enum Campos{
        FECHA_ULTIMA_MODIFICACION("fechaUltimaModificacion"),
        FECHA_IMPRESION("fechaImpresion", 8, "[0-9]+$"),
        MODELO("modelo", 3, "[0-9]+$"),
        EJERCICIO("ejercicio", 4, "[0-9]+$"),
        PERIODO("periodo", 2),
        COD_ADMINISTRACION("codAdministracion",5,"[0-9]+$"),
        JUSTIFICANTE("justificante",13,"[0-9]+$"),
        COMPLEMENTARIA("complementaria",1,"[SN]"),
        SUSTITUTIVA("sustitutiva",1,"[SN]"),
        JUSTIFICANTE_COMPLEMENTARIA_SUSTITUTIVA("justificanteComplementariaSustitutiva",13,"[0-9]"),
        CONCURSO_ACREEDORES("acreedores",1,"[SN]"),
        NIF("nif",9,"[0-9A-ZÑ]+$"),
        NOMBRE("nombre",75,"[0-9A-ZÑ ,.-]+$"),
        COD_SIGLA("codSigla",2,"[A-Z]+$"),
        NOMBRE_VIA("nombreVia",50,"[0-9A-ZÑ ,.-]+$"),
        NUMERO("numero",5,"[0-9]+$"),
        TIPO_NUMERO("tipoNumero",3,"[A-Z]"),
        DESCRIPCION_TIPO_NUMERO("descripcionTipoNumero",20,"[A-Z0-9Ñ]"),
        CALIFICADOR_NUMERO("calificadorNumero",5,"[A-Z]"),
        ESCALERA("escalera",2,"[0-9A-ZÑ ,.-]+$"),
        PISO("piso",2,"[0-9A-ZÑ ,.-]+$"),
        PUERTA("puerta",4,"[0-9A-ZÑ ,.-]+$"),
        COD_PROVINCIA("codProvincia",2,"[0-9]+$"),
        DESC_PROVINCIA("descProvincia",40,"[0-9A-ZÑ ,.-]+$"),
        COD_MUNICIPIO("codMunicipio",5,"[0-9]+$"),
        DESC_MUNICIPIO("descMunicipio",50,"[0-9A-ZÑ ,.-]+$"),
        COD_POSTAL("codPostal",5,"[0-9]+$"),
        FAX("fax",15,"[0-9]+$"),
        EMAIL("email",255,"[A-Z0-9@._-]"),
        TELEFONO("telefono",15,"[0-9]+$"),
        TELEFONO_MOVIL("telefonoMovil",15,"[0-9]+$"),
        BLOQUE("bloque",3,"[0-9A-ZÑ ,.-]+$"),
        FORMA_PAGO("formaPago",1,"[1-5 ]"),
        RESULTADO_AUTOLIQUIDACION("resultadoAutoliquidacion"),
        TIPO_RESULTADO("tipoResultado",1,"[IDCS]"),
        SIN_ACTIVIDAD("sinActividad",1,"[SN]"),
        IMPORTE_INGRESO("importeIngreso"),
        IMPORTE_DEVOLUCION("importeDevolucion"),
        IMPORTE_COMPENSAR("importeCompensar"),
        DATOS_RESUMEN("datosResumen"),
        DECLARACION_CON_MACRODATO("macrodato"),
        COLECTIVA("colectiva"),
        NUMERO_DECLARACIONES("numeroDeclaraciones");

        /**
         * The event name used for this field. PERIODO fires as "periodo" and CONCURSO_ACREEDORES
         * fires as "acreedores".
         */
        public final String nombre;
        public final String formato;
        public final Integer tamano;

        /**
         * The shorter constructors chain down with nulls. FECHA_ULTIMA_MODIFICACION has a null
         * tamano and formato, and PERIODO has tamano 2 and a null formato.
         */
        Campos(String nombre){
            this(nombre, null);
        }

        Campos(String nombre, Integer tamano){
            this(nombre, tamano, null);
        }

        Campos(String nombre, Integer tamano, String formato){
            this.nombre = nombre;
            this.tamano = tamano;
            this.formato = formato;
        }

    }

	/**
	 * Every use is inside an isDebugEnabled check, so the StringBuilder messages are only built
	 * when debug logging is on.
	 */
	private static Logger log = LogManager.getLogger(DeclaracionBaseTributos.class);

    public static final String OPCION_SI = "SI";

	/**
	 * Milliseconds from System.currentTimeMillis. It stays 0 until a change-detecting setter,
	 * propertyChange or an explicit set writes it.
	 */
	protected long fechaUltimaModificacion;
    protected Date fechaImpresion;
	protected String origen;
    protected String identificador;
    protected String tipoResultado;
    //Identificacion de la declaracion ----------------------
    protected String modelo;
    protected String version;
    protected String ejercicio;
    protected String periodo;

    protected String justificante;
    protected String justificanteComplementariaSustitutiva;
    protected String codAdministracion;
    protected String descAdministracion;
	//----------------- Datos personales (DatosPersonales) ---
	protected String nif;
	protected String nombre;
	protected String codSigla;
	protected String descSigla;
	protected String nombreVia;
	protected String numero;
    protected String tipoNumero;
    protected String calificadorNumero;
	protected String escalera;
	protected String piso;
	protected String puerta;
	protected String codProvincia;
	protected String descProvincia;
	protected String codMunicipio;
	protected String descMunicipio;
	protected String codPostal;
    protected String telefono;
    protected String fax;
	protected String telefonoMovil;
	protected String email;
    protected String bloque;

    //Datos para el pago--------------------------
    protected String formaPago;

	/**
	 * Created on first access by getIbanIngreso. The constructor calls that getter, so the field
	 * is set from construction on.
	 */
	private Iban ibanIngreso;

	private Iban ibanDevolucion;

    //--- Datos informativos
	protected Boolean acreedores;
	protected Boolean complementaria;
	protected Boolean sustitutiva;
	protected Boolean colectiva;

	// Resultado de la autoliquidacion
	protected Boolean sinActividad;
	protected BigDecimal resultadoAutoliquidacion;
	protected BigDecimal importeIngreso;
	protected BigDecimal importeDevolucion;
	protected BigDecimal importeCompensar;
    // Fraccionamiento
    private Fraccionamiento fraccionamiento;

	// Datos de los tercero interesados
	protected Direccion direccion;
	protected DatosPersonales datosPersonales;
	
	
	/**
	 * Calling the getters here forces creation of the four child objects before the listener is
	 * attached. After that, a change event from any of them reaches propertyChange and is re-fired
	 * from this object.
	 */
	public DeclaracionBaseTributos() {
		getDireccion().addPropertyChangeListener(this);
		getDatosPersonales().addPropertyChangeListener(this);
        getIbanIngreso().addPropertyChangeListener(this);
        getIbanDevolucion().addPropertyChangeListener(this);
	}
	
	public Direccion getDireccion() {
		if(direccion==null) {
			direccion=new Direccion();
		}
		return direccion;
	}

	public void setDireccion(Direccion direccion) {
		this.direccion = direccion;
	}

	public DatosPersonales getDatosPersonales() {
		if(datosPersonales==null) {
			datosPersonales=new DatosPersonales();
		}
		return datosPersonales;
	}

	public void setDatosPersonales(DatosPersonales datosPersonales) {
		this.datosPersonales = datosPersonales;
	}

    /**
     * Reads the raw timestamp. A change to a delegated field such as telefono only updates it if
     * the child object fires an event that propertyChange receives.
     */
    public long getFechaUltimaModificacion() {
		return this.fechaUltimaModificacion;
	}


	/**
	 * Plain assignment with no event. copia relies on writing the field the same way, so a copy
	 * keeps the source's time.
	 */
	public void setFechaUltimaModificacion(long newFechaUltimaModificacion) {
        this.fechaUltimaModificacion = newFechaUltimaModificacion;
	}

    public Date getFechaImpresion() {
        return fechaImpresion;
    }

    public void setFechaImpresion(Date fechaImpresion) {
        this.fechaImpresion = fechaImpresion;
    }


	public String getOrigen() {
		return origen;
	}

	public void setOrigen(String newOrigen) {
		this.origen = newOrigen;
	}


	public String getIdentificador() {
		return identificador;
	}

	public void setIdentificador(String newIdentificador) {
		this.identificador = newIdentificador;
	}

	public String getModelo() {
		return this.modelo;
	}

	public void setModelo(String newModelo) {
		this.modelo = newModelo;
	}

	public String getVersion() {
		return this.version;
	}

	public void setVersion(String newVersion) {
		this.version = newVersion;
	}

	public String getEjercicio() {
		return this.ejercicio;
	}

	public void setEjercicio(String newEjercicio) {
		this.ejercicio = newEjercicio;
	}

	public String getPeriodo() {
		return periodo;
	}

	public void setPeriodo(String newPeriodo) {
        // The old value is captured before assignment, because firePropertyChange needs both
        // values.
        String oldPeriodo = this.periodo;
        String aux = newPeriodo;

        // StringUtils.equals is null-safe: null against null counts as equal, but "" against null
        // does not. So setPeriodo("") over a null periodo stamps the time and fires an event.
        if(!StringUtils.equals(oldPeriodo, aux)){
            this.periodo = newPeriodo;
            this.fechaUltimaModificacion = System.currentTimeMillis();

            if(log.isDebugEnabled()){
                StringBuilder sb = new StringBuilder("[ref=");
                sb.append(this.hashCode());
                sb.append(", campo = ").append(Campos.PERIODO.nombre);
                sb.append(", anterior='").append(oldPeriodo);
                sb.append("', nuevo='").append(aux).append("']");
                log.debug(sb.toString());
            }
            // Fired after the field is assigned, so a listener that calls getPeriodo sees the new
            // value.
            this.firePropertyChange(Campos.PERIODO.nombre, oldPeriodo, aux);
        }
	}

	public String getJustificanteComplementariaSustitutiva() {
		return this.justificanteComplementariaSustitutiva;
	}

	/**
	 * Same change-detect, stamp, log and fire pattern as setPeriodo.
	 */
	public void setJustificanteComplementariaSustitutiva(String newJustificanteComplementariaSustitutiva) {
        String oldJustificanteComplementariaSustitutiva = this.justificanteComplementariaSustitutiva;
        String aux = newJustificanteComplementariaSustitutiva;

        if(!StringUtils.equals(oldJustificanteComplementariaSustitutiva, aux)){
            this.justificanteComplementariaSustitutiva =  newJustificanteComplementariaSustitutiva;
            this.fechaUltimaModificacion = System.currentTimeMillis();
            if(log.isDebugEnabled()){
                StringBuilder sb = new StringBuilder("[ref=");
                sb.append(this.hashCode());
                sb.append(", campo = ").append(Campos.JUSTIFICANTE_COMPLEMENTARIA_SUSTITUTIVA.nombre);
                sb.append(", anterior='").append(oldJustificanteComplementariaSustitutiva);
                sb.append("', nuevo='").append(aux).append("']");
                log.debug(sb.toString());
            }
            this.firePropertyChange(Campos.JUSTIFICANTE_COMPLEMENTARIA_SUSTITUTIVA.nombre, oldJustificanteComplementariaSustitutiva, aux);
        }
	}
	
	public String getJustificante() {
		return this.justificante;
	}

	/**
	 * The comparison order differs from the other string setters, but the null-safe equality and
	 * the event carry the same old and new values.
	 */
	public void setJustificante(String newJustificante) {
        String aux = newJustificante;
        String oldJustificante = this.justificante;

        if(!StringUtils.equals(oldJustificante, aux)){
            this.justificante = newJustificante;
            this.fechaUltimaModificacion = System.currentTimeMillis();
            if(log.isDebugEnabled()){
                StringBuilder sb = new StringBuilder("[ref=");
                sb.append(this.hashCode());
                sb.append(", campo = ").append(Campos.JUSTIFICANTE.nombre);
                sb.append(", anterior='").append(oldJustificante);
                sb.append("', nuevo='").append(aux).append("']");

                log.debug(sb.toString());
            }
            this.firePropertyChange(Campos.JUSTIFICANTE.nombre, oldJustificante, aux);
        }
	}
	
	public String getCodAdministracion() {
		return this.codAdministracion;
	}

	/**
	 * The event fires after the debug log and only on a real change. Writing the same code twice
	 * gives one event.
	 */
	public void setCodAdministracion(String newCodAdministracion) {
        String oldCodAdministracion = this.codAdministracion;
        String aux = newCodAdministracion;

        if(!StringUtils.equals(oldCodAdministracion, aux)){
            this.codAdministracion = newCodAdministracion;
            this.fechaUltimaModificacion = System.currentTimeMillis();
            if(log.isDebugEnabled()){
                StringBuilder logDebug = new StringBuilder("[ref=");
                logDebug.append(this.hashCode());
                logDebug.append(", campo = ").append(Campos.COD_ADMINISTRACION.nombre);
                logDebug.append(", anterior='").append(oldCodAdministracion);
                logDebug.append("', nuevo='").append(aux).append("']");
                log.debug(logDebug.toString());
            }

            this.firePropertyChange(Campos.COD_ADMINISTRACION.nombre, oldCodAdministracion, aux);
        }
	}

	public String getDescAdministracion() {
		return this.descAdministracion;
	}

	/**
	 * Plain assignment, unlike setCodAdministracion: no timestamp and no event.
	 */
	public void setDescAdministracion(String newDescAdministracion) {
		this.descAdministracion = newDescAdministracion;
	}

	/**
	 * Reads and writes go to the DatosPersonales object. Any event it fires comes back through
	 * propertyChange under the child's own property name.
	 */
	public String getNif() {
		return getDatosPersonales().getNif();
	}

	public void setNif(String newNif) {
		this.getDatosPersonales().setNif(newNif);
	}

	public String getNombre() {
		return getDatosPersonales().getNombre();
	}

	public void setNombre(String newNombre) {
		this.getDatosPersonales().setNombre(newNombre);
	}
	
	public String getAnagrama() {
		return getDatosPersonales().getAnagrama();
	}
	
	public void setAnagrama(String newValue) {
		getDatosPersonales().setAnagrama(newValue);
	}

	/**
	 * Address and contact accessors from here on delegate to the Direccion object created by
	 * getDireccion.
	 */
	public String getTelefono() {
		return this.getDireccion().getTelefono();
	}

	public void setTelefono(String newTelefono) {
		this.getDireccion().setTelefono(newTelefono);
	}


	public String getCodSigla() {
		return this.getDireccion().getCodSigla();
	}

	public void setCodSigla(String newCodSigla) {
		this.getDireccion().setCodSigla(newCodSigla);
	}

	public String getDescSigla() {
		return this.getDireccion().getDescSigla();
	}

	public void setDescSigla(String newDescSigla) {
		this.getDireccion().setDescSigla(newDescSigla);
	}

	public String getNombreVia() {
		return this.getDireccion().getNombreVia();
	}

	public void setNombreVia(String newNombreVia) {
		this.getDireccion().setNombreVia(newNombreVia);
	}

	public String getNumero() {
		return this.getDireccion().getNumero();
	}

	public void setNumero(String newNumero) {
		this.getDireccion().setNumero(newNumero);
	}
    public String getTipoNumero() {
        return this.getDireccion().getTipoNumero();
    }

    public void setTipoNumero(String newTipoNumero) {
        this.getDireccion().setTipoNumero(newTipoNumero);
    }
    public String getCalificadorNumero() {
        return this.getDireccion().getCalificadorNumero();
    }

    public void setCalificadorNumero(String newCalificadorNumero) {
        this.getDireccion().setCalificadorNumero(newCalificadorNumero);
    }

	public String getEscalera() {
		return this.getDireccion().getEscalera();
	}

	public void setEscalera(String newEscalera) {
		this.getDireccion().setEscalera(newEscalera);
	}

	public String getPiso() {
		return this.getDireccion().getPiso();
	}

	public void setPiso(String newPiso) {
		this.getDireccion().setPiso(newPiso);
	}

	public String getPuerta() {
		return this.getDireccion().getPuerta();
	}

	public void setPuerta(String newPuerta) {
		this.getDireccion().setPuerta(newPuerta);
	}

	public String getCodProvincia() {
		return this.getDireccion().getCodProvincia();
	}

	public void setCodProvincia(String newCodProvincia) {
		this.getDireccion().setCodProvincia(newCodProvincia);
	}

	public String getDescProvincia() {
		return this.getDireccion().getDescProvincia();
	}

	public void setDescProvincia(String newDescProvincia) {
		this.getDireccion().setDescProvincia(newDescProvincia);
	}

	public String getCodMunicipio() {
		return this.getDireccion().getCodMunicipio();
	}

	public void setCodMunicipio(String newCodMunicipio) {
		this.getDireccion().setCodMunicipio(newCodMunicipio);
	}

	public String getDescMunicipio() {
		return this.getDireccion().getDescMunicipio();
	}

	public void setDescMunicipio(String newDescMunicipio) {
		this.getDireccion().setDescMunicipio(newDescMunicipio);
	}
	public String getCodPostal() {
		return this.getDireccion().getCodPostal();
	}

	public void setCodPostal(String newCodPostal) {
		this.getDireccion().setCodPostal(newCodPostal);
	}

    public String getFax() {
        return this.getDireccion().getFax();
    }

    public void setFax(String newFax) {
        this.getDireccion().setFax(newFax);
    }

	public String getTelefonoMovil() {
		return this.getDireccion().getTelefonoMovil();
	}
	
	public void setTelefonoMovil(String newTelefonoMovil) {
		this.getDireccion().setTelefonoMovil(newTelefonoMovil);
	}
	
	public String getEmail() {
		return this.getDireccion().getEmail();
	}
	
	public void setEmail(String newEmail) {
		this.getDireccion().setEmail(newEmail);
	}
	

	public String getBloque() {
		return this.getDireccion().getBloque();
	}

	public void setBloque(String newBloque) {
		this.getDireccion().setBloque(newBloque);
	}

	/**
	 * A null field reads as false, so this getter never returns null. After setAcreedores(null) it
	 * reports false even though the stored value is null.
	 */
	public Boolean getAcreedores() {
		return (acreedores == null ? false : acreedores.booleanValue());
	}

	public void setAcreedores(Boolean newAcreedores) {
		Boolean oldAcreedores = this.acreedores;
		Boolean aux = newAcreedores;

        // A three-way null-aware comparison. null to FALSE counts as a change and fires, TRUE to
        // null fires, and TRUE to TRUE does nothing, not even the timestamp.
        if((oldAcreedores==null && aux!=null) ||
                (oldAcreedores!=null   && aux==null) ||
                (oldAcreedores!=null && aux!=null && oldAcreedores.booleanValue() != aux.booleanValue())){
            this.acreedores = newAcreedores;
            this.fechaUltimaModificacion = System.currentTimeMillis();

            if(log.isDebugEnabled()){
                StringBuilder sb = new StringBuilder("[ref=");
                sb.append(this.hashCode());
                sb.append(", campo = ").append(Campos.CONCURSO_ACREEDORES.nombre);
                sb.append(", anterior='").append(oldAcreedores);
                sb.append("', nuevo='").append(aux).append("']");

                log.debug(sb.toString());
            }
            this.firePropertyChange(Campos.CONCURSO_ACREEDORES.nombre, oldAcreedores, aux);
        }
	}

	/**
	 * Same null-as-false rule as getAcreedores.
	 */
	public Boolean getComplementaria() {
		return (complementaria == null ? false : complementaria.booleanValue());
	}

	public void setComplementaria(Boolean complementaria) {
        Boolean oldComplementaria = this.complementaria;
        Boolean aux = complementaria;

        // Same three-way comparison as setAcreedores. Null and FALSE count as different even
        // though the getter reports both as false.
        if((oldComplementaria==null && aux!=null) ||
                (oldComplementaria!=null && aux==null) ||
                (oldComplementaria!=null && aux!=null && oldComplementaria.booleanValue() != aux.booleanValue())){

            this.complementaria = complementaria;
            this.fechaUltimaModificacion = System.currentTimeMillis();

            if(log.isDebugEnabled()){
                StringBuilder sb = new StringBuilder("[ref=");
                sb.append(this.hashCode());
                sb.append(", campo = ").append(Campos.COMPLEMENTARIA.nombre);
                sb.append(", anterior='").append(oldComplementaria);
                sb.append("', nuevo='").append(aux).append("']");

                log.debug(sb.toString());
            }
            this.firePropertyChange(Campos.COMPLEMENTARIA.nombre, oldComplementaria, aux);
        }
	}

	public Boolean getSustitutiva() {
		return (sustitutiva == null ? false : sustitutiva.booleanValue());
	}

	/**
	 * Mirrors setComplementaria for the sustitutiva flag, and fires under "sustitutiva".
	 */
	public void setSustitutiva(Boolean sustitutiva) {
        Boolean oldSustitutiva = this.sustitutiva;
        Boolean aux = sustitutiva;

        if((oldSustitutiva==null && aux!=null) ||(oldSustitutiva!=null && aux==null) ||
                (oldSustitutiva!=null && aux!=null && oldSustitutiva.booleanValue() != aux.booleanValue())){
            this.sustitutiva = sustitutiva;
            this.fechaUltimaModificacion = System.currentTimeMillis();

            if(log.isDebugEnabled()){
                StringBuilder sb = new StringBuilder("[ref=");
                sb.append(this.hashCode());
                sb.append(", campo = ").append(Campos.SUSTITUTIVA.nombre);
                sb.append(", anterior='").append(oldSustitutiva);
                sb.append("', nuevo='").append(aux).append("']");

                log.debug(sb.toString());
            }
            this.firePropertyChange(Campos.SUSTITUTIVA.nombre, oldSustitutiva, aux);
        }
	}

	/**
	 * Returns the stored BigDecimal, already at scale 2 when it was written through the setter. It
	 * is typed as Number so callers can pass any numeric type back in.
	 */
	public Number getResultadoAutoliquidacion() {
		return this.resultadoAutoliquidacion;
	}

	/**
	 * The input is taken in its exact decimal form, then is rounded to two decimals, half up. For
	 * example, 1.005 becomes 1.01, 7 becomes 7.00 and 12.3 becomes 12.30. Because both sides then
	 * have scale 2, equals treats 12.3 and 12.30 as the same value, and no event fires. Null stays
	 * null.
	 */
	public void setResultadoAutoliquidacion(Number resultadoAutoliquidacion) {
        BigDecimal oldResultadoAutoliquidacion = this.resultadoAutoliquidacion;
        // aBigDecimal converts through the decimal text of the input, so a Double 0.1 becomes
        // exactly 0.1 rather than its binary expansion.
        BigDecimal aux = (resultadoAutoliquidacion==null? null: aBigDecimal(resultadoAutoliquidacion));

        // Null skips rounding, so passing null clears the amount and fires an event if one was
        // set.
        if(aux!=null){
            aux = aux.setScale(2, RoundingMode.HALF_UP);
        }

        // Example: the stored value is 5.00 and the input is 5.004, which rounds to 5.00. equals
        // matches, so there is no event and no timestamp. An input of 5.005 rounds to 5.01 and
        // fires with old 5.00 and new 5.01.
        if((oldResultadoAutoliquidacion==null && aux!=null) ||
                (oldResultadoAutoliquidacion!=null && aux==null) ||
                (oldResultadoAutoliquidacion!=null && aux!=null && !oldResultadoAutoliquidacion.equals(aux))){
            this.resultadoAutoliquidacion = aux;
            this.fechaUltimaModificacion = System.currentTimeMillis();

            if(log.isDebugEnabled()){
                StringBuilder sb = new StringBuilder("[ref=");
                sb.append(this.hashCode());
                sb.append(", campo = ").append(Campos.RESULTADO_AUTOLIQUIDACION.nombre);
                sb.append(", anterior='").append(oldResultadoAutoliquidacion);
                sb.append("', nuevo='").append(aux).append("']");
                log.debug(sb.toString());
            }
            this.firePropertyChange(Campos.RESULTADO_AUTOLIQUIDACION.nombre, oldResultadoAutoliquidacion, aux);
        }
	}

	/**
	 * Example: Double 1.005 has toString "1.005", which rounds half up to 1.01. Going through
	 * doubleValue instead would give 1.00499999..., which rounds to 1.00.
	 */
	private static BigDecimal aBigDecimal(Number valor) {
		// A BigDecimal is immutable, so returning the same instance is enough.
		if (valor instanceof BigDecimal) {
			return (BigDecimal) valor;
		}
		try {
			return new BigDecimal(valor.toString());
		} catch (NumberFormatException e) {
			// Used only when toString is not a decimal literal. The result is then the exact
			// binary value of the double, which rounding may move by one cent.
			return new BigDecimal(valor.doubleValue());
		}
	}

	/**
	 * Null reads as false. inicializa sets this flag to TRUE, so a freshly initialised declaration
	 * reports true here.
	 */
	public Boolean getSinActividad() {
		return (sinActividad == null ? false : sinActividad.booleanValue());
	}

	public void setSinActividad(Boolean sinActividad) {
        Boolean oldSinActividad = this.sinActividad;
        Boolean aux = sinActividad;

        if((oldSinActividad==null && aux!=null) ||
                (oldSinActividad!=null   && aux==null) ||
                (oldSinActividad!=null && aux!=null && oldSinActividad.booleanValue() != aux.booleanValue())){
            this.sinActividad = sinActividad;
            this.fechaUltimaModificacion = System.currentTimeMillis();

            if(log.isDebugEnabled()){
                StringBuilder sb = new StringBuilder("[ref=");
                sb.append(this.hashCode());
                sb.append(", campo = ").append(Campos.SIN_ACTIVIDAD.nombre);
                sb.append(", anterior='").append(oldSinActividad);
                sb.append("', nuevo='").append(aux).append("']");
                log.debug(sb.toString());
            }
            this.firePropertyChange(Campos.SIN_ACTIVIDAD.nombre, oldSinActividad, aux);
        }
	}

	public Number getImporteIngreso() {
		return importeIngreso;
	}

	/**
	 * Same conversion as setResultadoAutoliquidacion: the exact decimal value goes to scale 2,
	 * rounding half up.
	 */
	public void setImporteIngreso(Number importeIngreso) {
        // Same flow as setResultadoAutoliquidacion: convert, round to two decimals, compare with
        // equals, then stamp and fire "importeIngreso".
        BigDecimal oldImporteIngreso = this.importeIngreso;
        BigDecimal aux = (importeIngreso==null? null: aBigDecimal(importeIngreso));

        if(aux!=null){
            aux = aux.setScale(2, RoundingMode.HALF_UP);
        }

        if((oldImporteIngreso==null && aux!=null) ||
                (oldImporteIngreso!=null   && aux==null) ||
                (oldImporteIngreso!=null && aux!=null && !oldImporteIngreso.equals(aux))){

            this.importeIngreso = aux;
            this.fechaUltimaModificacion = System.currentTimeMillis();

            if(log.isDebugEnabled()){
                StringBuilder sb = new StringBuilder("[ref=");
                sb.append(this.hashCode());
                sb.append(", campo = ").append(Campos.IMPORTE_INGRESO.nombre);
                sb.append(", anterior='").append(oldImporteIngreso);
                sb.append("', nuevo='").append(aux).append("']");

                log.debug(sb.toString());
            }
            this.firePropertyChange(Campos.IMPORTE_INGRESO.nombre, oldImporteIngreso, aux);
        }
	}

	public Number getImporteDevolucion() {
		return importeDevolucion;
	}

	/**
	 * Same conversion as setResultadoAutoliquidacion: the exact decimal value goes to scale 2,
	 * rounding half up.
	 */
	public void setImporteDevolucion(Number importeDevolucion) {
        // Same flow, firing "importeDevolucion". existeImporteDevolucion later reads the rounded
        // value, so 0.004 is stored as 0.00 and counts as no amount.
        BigDecimal oldImporteDevolucion = this.importeDevolucion;
        BigDecimal aux =(importeDevolucion==null? null: aBigDecimal(importeDevolucion));

        if(aux!=null){
            aux = aux.setScale(2, RoundingMode.HALF_UP);
        }

        if((oldImporteDevolucion==null && aux!=null) ||
                (oldImporteDevolucion!=null   && aux==null) ||
                (oldImporteDevolucion!=null && aux!=null && !oldImporteDevolucion.equals(aux))){
            this.importeDevolucion = aux;
            this.fechaUltimaModificacion = System.currentTimeMillis();

            if(log.isDebugEnabled()){
                StringBuilder sb = new StringBuilder("[ref=");
                sb.append(this.hashCode());
                sb.append(", campo = ").append(Campos.IMPORTE_DEVOLUCION.nombre);
                sb.append(", anterior='").append(oldImporteDevolucion);
                sb.append("', nuevo='").append(aux).append("']");

                log.debug(sb.toString());
            }
            this.firePropertyChange(Campos.IMPORTE_DEVOLUCION.nombre, oldImporteDevolucion, aux);
        }
	}

	public Number getImporteCompensar() {
		return importeCompensar;
	}

	/**
	 * Same conversion as setResultadoAutoliquidacion: the exact decimal value goes to scale 2,
	 * rounding half up.
	 */
	public void setImporteCompensar(Number importeCompensar) {
        // Same flow, firing "importeCompensar".
        BigDecimal oldImporteCompensar = this.importeCompensar;
        BigDecimal aux = (importeCompensar==null? null: aBigDecimal(importeCompensar));

        if(aux!=null){
            aux = aux.setScale(2, RoundingMode.HALF_UP);
        }

        if((oldImporteCompensar==null && aux!=null) ||
                (oldImporteCompensar!=null   && aux==null) ||
                (oldImporteCompensar!=null && aux!=null   && !oldImporteCompensar.equals(aux))){
            this.importeCompensar = aux;
            this.fechaUltimaModificacion = System.currentTimeMillis();

            if(log.isDebugEnabled()){
                StringBuilder sb = new StringBuilder("[ref=");
                sb.append(this.hashCode());
                sb.append(", campo = ").append(Campos.IMPORTE_COMPENSAR.nombre);
                sb.append(", anterior='").append(oldImporteCompensar);
                sb.append("', nuevo='").append(aux).append("']");

                log.debug(sb.toString());
            }
            this.firePropertyChange(Campos.IMPORTE_COMPENSAR.nombre, oldImporteCompensar, aux);
        }
	}

	public String getTipoResultado() {
		return tipoResultado;
	}

	/**
	 * Plain assignment with no timestamp and no event. isIngreso, isDevolucion, isAcompensar and
	 * isFormaPagoFraccionado read it.
	 */
	public void setTipoResultado(String tipoResultado) {
		this.tipoResultado = tipoResultado;
	}

	public void setColectiva(Boolean colectiva) {
		Boolean anterior=this.colectiva;
		Boolean nuevo=colectiva;
		// Same three-way comparison as the other Boolean setters, but with no debug log.
		if ((anterior==null && nuevo!=null) ||
			(anterior!=null && nuevo==null) ||
			((anterior!=null && nuevo!=null) && anterior.booleanValue()!=nuevo.booleanValue())) {
			this.colectiva = colectiva;
			fechaUltimaModificacion = System.currentTimeMillis();
			firePropertyChange(Campos.COLECTIVA.nombre, anterior, nuevo);
		}
	}

	/**
	 * Auto-unboxing runs only after the null check, so a null colectiva returns false without
	 * throwing.
	 */
	public boolean isColectiva(){
		return colectiva != null && colectiva;
	}

	/**
	 * Both conditions must hold. With tipoResultado "D", any formaPago gives false.
	 */
	public boolean isFormaPagoFraccionado() {
		return (isIngreso() && PAModuloUtils.FORMA_PAGO_FRACCIONADO.equals(formaPago));
	}

	public String getFormaPago() {
		return formaPago;
	}

	/**
	 * Null-safe change detection as in setPeriodo. A change here can flip isFormaPagoFraccionado,
	 * but no event is fired for that derived value.
	 */
	public void setFormaPago(String formaPago) {
        String oldFormaPago = this.formaPago;
        String aux = formaPago;

        if(!StringUtils.equals(oldFormaPago, aux)){
            this.formaPago = formaPago;
            this.fechaUltimaModificacion = System.currentTimeMillis();

            if(log.isDebugEnabled()){
                StringBuilder sb = new StringBuilder("[ref=");
                sb.append(this.hashCode());
                sb.append(", campo = ").append(Campos.FORMA_PAGO.nombre);
                sb.append(", anterior='").append(oldFormaPago);
                sb.append("', nuevo='").append(aux).append("']");

                log.debug(sb.toString());
            }
            this.firePropertyChange(Campos.FORMA_PAGO.nombre, oldFormaPago, aux);
        }
	}

	/**
	 * Lazily created. The constructor calls this getter so the listener attaches to this instance,
	 * and copia swaps it for a clone.
	 */
	public Iban getIbanIngreso() {
		if(ibanIngreso==null) {
			ibanIngreso=new Iban();
		}
		return ibanIngreso;
	}

	public void setIbanIngreso(Iban ibanIngreso) {
		this.ibanIngreso = ibanIngreso;
	}
	
	public Iban getIbanDevolucion() {
		if(ibanDevolucion==null) {
			ibanDevolucion=new Iban();
		}
		return ibanDevolucion;
	}
	
	public void setIbanDevolucion(Iban ibanDevolucion) {
		this.ibanDevolucion = ibanDevolucion;
	}

	/**
	 * TIPO_INGRESO.equals(null) is false anyway, so true comes only from the exact string "I".
	 */
	public boolean isIngreso() {
		if(tipoResultado != null && TIPO_INGRESO.equals(tipoResultado)) {
			return true;
		}else {
			return false;
		}
	}
	
	public boolean isDevolucion() {
		if(tipoResultado != null && TIPO_DEVOLVER.equals(tipoResultado)) {
			return true;
		}else {
			return false;
		}
	}
	
	public boolean isAcompensar() {
		if(tipoResultado != null && TIPO_COMPENSAR.equals(tipoResultado)) {
			return true;
		}else {
			return false;
		}
	}
	
	/**
	 * compareTo ignores scale, so 0.00 and 0 both count as no amount. Null and negative amounts
	 * also give false; only a value above zero gives true.
	 */
	public boolean existeImporteIngreso() {
		if(importeIngreso != null && importeIngreso.compareTo(BigDecimal.ZERO) > 0) {
			return true;
		}else {
			return false;
		}
	}
	
	public boolean existeImporteDevolucion() {
		if(importeDevolucion != null && importeDevolucion.compareTo(BigDecimal.ZERO) > 0) {
			return true;
		}else {
			return false;
		}
	}
	
	public boolean existeImporteACompensarMayorCero() {
		if(importeCompensar != null && importeCompensar.compareTo(BigDecimal.ZERO) > 0) {
			return true;
		}else {
			return false;
		}
	}

	public Fraccionamiento getFraccionamiento() {
		return fraccionamiento;
	}

	public void setFraccionamiento(Fraccionamiento fraccionamiento) {
		this.fraccionamiento = fraccionamiento;
	}

	/**
	 * Always builds a plain DeclaracionBaseTributos, so the copy carries only what copia writes,
	 * whatever the runtime class of this object.
	 */
	public DeclaracionBaseTributos clonar() {
		DeclaracionBaseTributos declaracion=new DeclaracionBaseTributos();
		copia(declaracion);
		return declaracion;
	}
	
	/**
	 * Assigns fields directly, so the target fires no events and keeps the source's
	 * fechaUltimaModificacion. fechaImpresion gets a new Date because Date is mutable. BigDecimal
	 * and Boolean values can be shared because they are immutable.
	 */
	public void copia(DeclaracionBaseTributos declaracion) {
		if(declaracion!=null) {
			declaracion.origen=getOrigen();
            declaracion.fechaUltimaModificacion=getFechaUltimaModificacion();
            declaracion.fechaImpresion =getFechaImpresion()==null?null:new Date(getFechaImpresion().getTime());
			declaracion.identificador=getIdentificador();
			declaracion.tipoResultado=getTipoResultado();
			declaracion.modelo=getModelo();
			declaracion.ejercicio=getEjercicio();
			declaracion.version=getVersion();
			declaracion.periodo=getPeriodo();
			// The getters map a null flag to false, so a null source flag arrives in the target as
			// FALSE.
			declaracion.acreedores=getAcreedores()==null?null:Boolean.valueOf(getAcreedores().booleanValue());
			declaracion.complementaria=getComplementaria()==null?null:Boolean.valueOf(getComplementaria().booleanValue());
			declaracion.sustitutiva=getSustitutiva()==null?null:Boolean.valueOf(getSustitutiva().booleanValue());
			declaracion.sinActividad=getSinActividad()==null?null:Boolean.valueOf(getSinActividad().booleanValue());
			// Read from the field rather than through isColectiva, so null stays null in the
			// target.
			declaracion.colectiva=colectiva;
			declaracion.justificanteComplementariaSustitutiva=getJustificanteComplementariaSustitutiva();
			declaracion.justificante=getJustificante();
			declaracion.codAdministracion=getCodAdministracion();
			declaracion.descAdministracion=getDescAdministracion();
			// Copies into the target's existing child objects instead of replacing them, so the
			// listener attached in the target's constructor stays in place.
			getDatosPersonales().copia(declaracion.getDatosPersonales());
			getDireccion().copia(declaracion.getDireccion());
			declaracion.formaPago=getFormaPago();
			// New Iban objects replace the target's. The target stops listening to the Iban objects
			// it had and listens to the new ones instead.
			declaracion.getIbanIngreso().removePropertyChangeListener(declaracion);
			declaracion.getIbanDevolucion().removePropertyChangeListener(declaracion);
			declaracion.ibanIngreso=getIbanIngreso().clonar();
			declaracion.ibanDevolucion=getIbanDevolucion().clonar();
			declaracion.ibanIngreso.addPropertyChangeListener(declaracion);
			declaracion.ibanDevolucion.addPropertyChangeListener(declaracion);
			declaracion.resultadoAutoliquidacion=getResultadoAutoliquidacion()==null?null:(BigDecimal) getResultadoAutoliquidacion();
			declaracion.importeIngreso=getImporteIngreso()==null?null:(BigDecimal) getImporteIngreso();
			declaracion.importeDevolucion=getImporteDevolucion()==null?null:(BigDecimal) getImporteDevolucion();
			declaracion.importeCompensar=getImporteCompensar()==null?null:(BigDecimal) getImporteCompensar();
			// A null source leaves the target's own Fraccionamiento as it was.
			if(getFraccionamiento()!=null) {
				declaracion.setFraccionamiento(getFraccionamiento().clonar());
			}
		}
	}
	
	/**
	 * Code goes through setCodAdministracion, so the target stamps its time and fires an event if
	 * the code differs. Description, personal data and address are written without events from the
	 * target itself.
	 */
	public void copiaDatosIdentificativos(DeclaracionBaseTributos declaracion) {
		if(declaracion!=null) {
			declaracion.setCodAdministracion(getCodAdministracion());
			declaracion.setDescAdministracion(getDescAdministracion());
			getDatosPersonales().copia(declaracion.getDatosPersonales());
			getDireccion().copia(declaracion.getDireccion());
		}
	}
	
	/**
	 * Resets fields directly, so no events fire. Strings become "", flags FALSE except
	 * sinActividad TRUE, tipoResultado becomes "S", amounts become null and a new Fraccionamiento
	 * comes from ObjectUtilsComun. identificador, fechaImpresion, colectiva and the timestamp are
	 * left as they were.
	 */
	public void inicializa() {
        origen="";
		modelo="";
		version="";
		ejercicio="";
		periodo="";
		acreedores=Boolean.FALSE;
		complementaria=Boolean.FALSE;
		sustitutiva=Boolean.FALSE;
		justificanteComplementariaSustitutiva="";
		justificante="";
		codAdministracion="";
		descAdministracion="";
		getDatosPersonales().inicializa();
		getDireccion().inicializa();
		formaPago="";
		getIbanIngreso().inicializa();
		getIbanDevolucion().inicializa();
		sinActividad=Boolean.TRUE;
		tipoResultado=TIPO_SIN_ACTIVIDAD;
		resultadoAutoliquidacion=null;
		importeIngreso=null;
		importeDevolucion=null;
		importeCompensar=null;
        setFraccionamiento(ObjectUtilsComun.nuevoFraccionamiento());
	}

	/**
	 * Flags print their raw value, so a null complementaria shows as "null" even though
	 * getComplementaria returns false.
	 */
	@Override
	public String toString() {
		final StringBuilder sb = new StringBuilder();
		sb.append("Declaracion [fechaUltimaModificacion=").append(fechaUltimaModificacion);
		sb.append(", identificador=").append(identificador);
		sb.append(", modelo=").append(modelo);
		sb.append(", ejercicio=").append(ejercicio);
		sb.append(", complementaria=").append(complementaria);
		sb.append(", sustitutiva=").append(sustitutiva);
		sb.append(", justificanteComplementariaSustitutiva=").append(justificanteComplementariaSustitutiva);
		sb.append(", justificante=").append(justificante);
		sb.append(", codAdministracion=").append(codAdministracion);
		sb.append(", descAdministracion=").append(descAdministracion);
		sb.append(", nif=").append(nif);
		sb.append(", nombre=").append(nombre);
		sb.append(", codSigla=").append(codSigla);
		sb.append(", descSigla=").append(descSigla);
		sb.append(", nombreVia=").append(nombreVia);
		sb.append(", numero=").append(numero);
		sb.append(", escalera=").append(escalera);
		sb.append(", piso=").append(piso);
		sb.append(", puerta=").append(puerta);
		sb.append(", telefono=").append(telefono);
		sb.append(", codProvincia=").append(codProvincia);
		sb.append(", descProvincia=").append(descProvincia);
		sb.append(", codMunicipio=").append(codMunicipio);
		sb.append(", descMunicipio=").append(descMunicipio);
		sb.append(", codPostal=").append(codPostal);
		sb.append(", fax=").append(fax);
        // A null amount prints as 0.0. doubleValue drops the scale, so 12.30 prints as 12.3.
        sb.append(", resultado de la autoliquidacion=").append((resultadoAutoliquidacion==null?new BigDecimal(0):resultadoAutoliquidacion).doubleValue());
        sb.append(", importe ingreso=").append((importeIngreso==null?new BigDecimal(0):importeIngreso).doubleValue());
        sb.append(", importe devolucion=").append((importeDevolucion==null?new BigDecimal(0):importeDevolucion).doubleValue());
        sb.append(", importe compensar=").append((importeCompensar==null?new BigDecimal(0):importeCompensar).doubleValue());
		sb.append(", sin actividad=").append(sinActividad);
		sb.append("]");
		return sb.toString();
	}

    /**
     * Relays each child event under its original name, old value and new value. The timestamp is
     * stamped before firing, so listeners see the updated time.
     */
    @Override
    public void propertyChange(PropertyChangeEvent evt) {
        this.fechaUltimaModificacion = System.currentTimeMillis();
        firePropertyChange(evt.getPropertyName(), evt.getOldValue(),evt.getNewValue());
    }
}
