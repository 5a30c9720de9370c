/*
 * Holds the common header, taxpayer, address, payment and amount data of a tax return as a
 * bindable bean that reports changes to its tracked fields as property change events. Each tracked
 * setter compares the old and new values. Only on a real change does it store the value, stamp
 * fechaUltimaModificacion with the current time, log at debug level and fire an event named after
 * the matching Campos entry. The constructor subscribes the declaration to its Direccion,
 * DatosPersonales and two Iban objects, so propertyChange re-fires their events under the same
 * names and also refreshes the timestamp. Amounts are kept as BigDecimal with two decimals, and
 * boolean flags read as false when unset. clonar, copia and inicializa write most fields directly,
 * bypassing the setters' events.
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

public class DeclaracionBaseTributos extends Model implements PropertyChangeListener {

	/**
	 * Describes each tracked field: nombre is the bean property name used in the setters' log
	 * lines and events, tamano is a field width and formato is a regular expression for its value.
	 * Both are null where a shorter constructor was used. For example, PERIODO has width 2 and no
	 * pattern, while FECHA_ULTIMA_MODIFICACION has neither.
	 */
	public enum Campos {
		
		FECHA_ULTIMA_MODIFICACION("fechaUltimaModificacion"),
		FECHA_IMPRESION("fechaImpresion", 8, "[0-9]+$"),
		MODELO("modelo", 3, "[0-9]+$"),
		EJERCICIO("ejercicio", 4, "[0-9]+$"),
		PERIODO("periodo", 2),
		COD_ADMINISTRACION("codAdministracion", 5, "[0-9]+$"),
		JUSTIFICANTE("justificante", 13, "[0-9]+$"),
		/**
		 * Single-character S or N pattern, although the field it names is held as a Boolean.
		 */
		COMPLEMENTARIA("complementaria", 1, "[SN]"),
		SUSTITUTIVA("sustitutiva", 1, "[SN]"),
		JUSTIFICANTE_COMPLEMENTARIA_SUSTITUTIVA("justificanteComplementariaSustitutiva", 13, "[0-9]+$"),
		/**
		 * The property name here is acreedores, matching the field and its setter, not the name of
		 * the constant.
		 */
		CONCURSO_ACREEDORES("acreedores", 1, "[SN]"),
		/**
		 * The pattern admits one digit from 1 to 5 or a single space; isFormaPagoFraccionado tests
		 * for the value 3.
		 */
		FORMA_PAGO("formaPago", 1, "[1-5 ]"),
		RESULTADO_AUTOLIQUIDACION("resultadoAutoliquidacion"),
		/**
		 * The four letters match TIPO_INGRESO, TIPO_DEVOLVER, TIPO_COMPENSAR and
		 * TIPO_SIN_ACTIVIDAD below.
		 */
		TIPO_RESULTADO("tipoResultado", 1, "[IDCS]"),
		SIN_ACTIVIDAD("sinActividad", 1, "[SN]"),
		IMPORTE_INGRESO("importeIngreso"),
		IMPORTE_DEVOLUCION("importeDevolucion"),
		IMPORTE_COMPENSAR("importeCompensar"),
		DATOS_RESUMEN("datosResumen");
		
		public final String nombre;
		public final String formato;
		public final Integer tamano;
		
		/**
		 * Chains to the three-argument constructor, so both width and pattern end up null.
		 */
		private Campos(String nombre) {
			this(nombre, null);			
		}

		private Campos(String nombre, Integer tamano) {
			this(nombre, tamano, null);			
		}

		private Campos(String nombre, Integer tamano, String formato) {
			this.nombre = nombre;
			this.tamano = tamano;
			this.formato = formato;			
		}
		
	}
	
	private static final long serialVersionUID = 1L;
	
	/**
	 * Shared by all instances; each change line includes the instance hashCode so that changes to
	 * different declarations can be told apart.
	 */
	private static Logger log = LogManager.getLogger(DeclaracionBaseTributos.class);

	/**
	 * Codes held in tipoResultado and tested by isIngreso, isDevolucion and isAcompensar;
	 * inicializa sets TIPO_SIN_ACTIVIDAD.
	 */
	public static final String TIPO_INGRESO = "I";
	public static final String TIPO_DEVOLVER = "D";
	public static final String TIPO_COMPENSAR = "C";
	public static final String TIPO_SIN_ACTIVIDAD = "S";
	
	public static final String TIPO_PRES_TELEMATICA = "P";
	
	public static final String OPCION_SI = "SI";
	
	
	public static final String DESCRIPCION_TIPO_INGRESO = "Ingreso";
	public static final String DESCRIPCION_TIPO_DEVOLVER = "Devolucion";
	public static final String DESCRIPCION_TIPO_SAF = "Saf";
	
	
	/* Tipo Direccion: DP (Direccion Postal) */
	public final static String TIPO_DIRECCION_POSTAL = "DP";
	/* Tipo Direccion: DE (Direccion Electronica) */
	public final static String TIPO_DIRECCION_ELECTRONICA = "DE"; 

	/**
	 * Milliseconds since the epoch of the last recorded change, written by the change-detecting
	 * setters and by propertyChange; zero until the first change or copy.
	 */
	protected long fechaUltimaModificacion;
	protected Date fechaImpresion;
	protected String origen;
	protected String identificador; // Identificador de la declaracion
	protected String tipoResultado; // Resultado
	protected String modelo; // Modelo
	protected String version;
	protected String ejercicio; // Año
	protected String periodo;
	protected String justificante; // Justificante
	protected String justificanteComplementariaSustitutiva;
	protected String codAdministracion;
	protected String descAdministracion;
	protected String formaPago; // 1-5
	/**
	 * Created lazily by its getter, which the constructor calls, so it exists from construction
	 * unless replaced through the setter.
	 */
	private Iban ibanIngreso;
	private Iban ibanDevolucion;

	/**
	 * Flags may be null internally; their getters read null as false.
	 */
	protected Boolean acreedores;

	protected Boolean complementaria; // Complementaria
	protected Boolean sustitutiva; // Sustitutiva
	protected Boolean sinActividad;
	
	/**
	 * Stored with scale 2 when set through the setters; null means no value.
	 */
	protected BigDecimal resultadoAutoliquidacion;

	// Importes
	protected BigDecimal importeIngreso;
	protected BigDecimal importeDevolucion;
	protected BigDecimal importeCompensar;

	//Fraccionamiento
	private Fraccionamiento fraccionamiento;
	
	//Separo entre Datos personales y Direccion
	
	protected Direccion direccion;
	protected DatosPersonales datosPersonales;	

	/**
	 * Creates the address on first call, so callers and the delegating accessors never see null.
	 * The constructor's call to it is what registers the listener.
	 */
	public Direccion getDireccion() {
		if(direccion==null)
			direccion = new Direccion();
		return direccion;
	}

	/**
	 * Only stores the reference; the declaration subscribes to a Direccion in its constructor, to
	 * the instance it held then.
	 */
	public void setDireccion(Direccion direccion) {
		this.direccion = direccion;
	}

	public DatosPersonales getDatosPersonales() {
		if(datosPersonales==null)
			datosPersonales= new DatosPersonales();
		return datosPersonales;
	}

	public void setDatosPersonales(DatosPersonales datosPersonales) {
		this.datosPersonales = datosPersonales;
	}

	/**
	 * Each getter creates its nested bean, which is then subscribed so that its events flow to
	 * propertyChange.
	 */
	public DeclaracionBaseTributos() {
		super();
		getDireccion().addPropertyChangeListener(this);
		getDatosPersonales().addPropertyChangeListener(this);
		getIbanIngreso().addPropertyChangeListener(this);
		getIbanDevolucion().addPropertyChangeListener(this);
	}

	public long getFechaUltimaModificacion() {
		return fechaUltimaModificacion;
	}

	/**
	 * Plain setter with no event; copia copies the timestamp in the same direct way.
	 */
	public void setFechaUltimaModificacion(long fechaUltimaModificacion) {
		this.fechaUltimaModificacion = fechaUltimaModificacion;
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

	public void setOrigen(String origen) {
		this.origen = origen;
	}

	public String getIdentificador() {
		return identificador;
	}

	public void setIdentificador(String identificador) {
		this.identificador = identificador;
	}

	public String getModelo() {
		return modelo;
	}

	public void setModelo(String modelo) {
		this.modelo = modelo;
	}

	public String getVersion() {
		return version;
	}

	public void setVersion(String version) {
		this.version = version;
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

	/**
	 * Null-safe comparison: setting the same text again, or null over null, leaves the timestamp
	 * untouched and fires nothing. Any other change stores the value, stamps the time, logs, and
	 * fires periodo with the old and new values.
	 */
	public void setPeriodo(String periodo) {
		String anterior = this.periodo;
		String nuevo = periodo;
		
		if (!StringUtils.equals(anterior, nuevo)) {
			this.periodo = periodo;
			fechaUltimaModificacion = System.currentTimeMillis();
						
			log.debug("[ref=" + hashCode() + ", campo = " + Campos.PERIODO.nombre + ", anterior='" + anterior + "', nuevo='" + nuevo + "']");
			
			firePropertyChange(Campos.PERIODO.nombre, anterior, nuevo);						
		}
	}

	public String getJustificanteComplementariaSustitutiva() {
		return justificanteComplementariaSustitutiva;
	}

	/**
	 * Same change-detection pattern as setPeriodo, under the Campos name
	 * justificanteComplementariaSustitutiva.
	 */
	public void setJustificanteComplementariaSustitutiva(
			String justificanteComplementariaSustitutiva) {
		String anterior = this.justificanteComplementariaSustitutiva;
		String nuevo = justificanteComplementariaSustitutiva;
		
		if (!StringUtils.equals(anterior, nuevo)) {
			this.justificanteComplementariaSustitutiva = justificanteComplementariaSustitutiva;
			fechaUltimaModificacion = System.currentTimeMillis();
						
			log.debug("[ref=" + hashCode() + ", campo = " + Campos.JUSTIFICANTE_COMPLEMENTARIA_SUSTITUTIVA.nombre 
					+ ", anterior='" + anterior + "', nuevo='" + nuevo + "']");
			
			firePropertyChange(Campos.JUSTIFICANTE_COMPLEMENTARIA_SUSTITUTIVA.nombre, anterior, nuevo);						
		}
	}

	public String getJustificante() {
		return justificante;
	}

	/**
	 * Same change-detection pattern as setPeriodo, reported as justificante.
	 */
	public void setJustificante(String justificante) {
		String anterior = this.justificante;
		String nuevo = justificante;
		
		if (!StringUtils.equals(anterior, nuevo)) {
			this.justificante = justificante;
			fechaUltimaModificacion = System.currentTimeMillis();
						
			log.debug("[ref=" + hashCode() + ", campo = " + Campos.JUSTIFICANTE.nombre + ", anterior='" + anterior + "', nuevo='" + nuevo + "']");
			
			firePropertyChange(Campos.JUSTIFICANTE.nombre, anterior, nuevo);						
		}
	}

	public String getCodAdministracion() {
		return codAdministracion;
	}

	/**
	 * Same change-detection pattern, reported as codAdministracion; copiaDatosIdentificativos
	 * relies on it.
	 */
	public void setCodAdministracion(String codAdministracion) {
		String anterior = this.codAdministracion;
		String nuevo = codAdministracion;
		
		if (!StringUtils.equals(anterior, nuevo)) {
			this.codAdministracion = codAdministracion;
			fechaUltimaModificacion = System.currentTimeMillis();
						
			log.debug("[ref=" + hashCode() + ", campo = " + Campos.COD_ADMINISTRACION.nombre + ", anterior='" + anterior + "', nuevo='" + nuevo + "']");
			
			firePropertyChange(Campos.COD_ADMINISTRACION.nombre, anterior, nuevo);						
		}
	}

	public String getDescAdministracion() {
		return descAdministracion;
	}

	/**
	 * Plain setter with no event or timestamp, unlike setCodAdministracion.
	 */
	public void setDescAdministracion(String descAdministracion) {
		this.descAdministracion = descAdministracion;
	}

	/**
	 * Reads from the nested DatosPersonales, created if missing; the declaration holds no nif
	 * field of its own.
	 */
	public String getNif() {
		return getDatosPersonales().getNif();
	}

	/**
	 * Any event that DatosPersonales fires for this change reaches this declaration's listeners
	 * through propertyChange.
	 */
	public void setNif(String nif) {		
		getDatosPersonales().setNif(nif);
	}

	public String getNombre() {
		return getDatosPersonales().getNombre();
	}

	public void setNombre(String nombre) {
		getDatosPersonales().setNombre(nombre);
	}

	public String getAnagrama() {
		return getDatosPersonales().getAnagrama();
	}

	public void setAnagrama(String anagrama) {
		getDatosPersonales().setAnagrama(anagrama);
	}

	/**
	 * The address accessors from here on delegate to the nested Direccion in the same way.
	 */
	public String getTelefono() {
		return getDireccion().getTelefono();
	}

	public void setTelefono(String telefono) {
		getDireccion().setTelefono(telefono);
	}
	
	public String getCodSigla() {
		return getDireccion().getCodSigla();
	}

	public void setCodSigla(String codSigla) {
		getDireccion().setCodSigla(codSigla);
	}

	public String getDescSigla() {
		return getDireccion().getDescSigla();
	}

	public void setDescSigla(String descSigla) {
		getDireccion().setDescSigla(descSigla);
	}

	public String getNombreVia() {
		return getDireccion().getNombreVia();
	}

	public void setNombreVia(String nombreVia) {
		getDireccion().setNombreVia(nombreVia);
	}

	public String getNumero() {
		return getDireccion().getNumero();
	}

	public void setNumero(String numero) {
		getDireccion().setNumero(numero);
	}
	
	public String getTipoNumero() {
		return getDireccion().getTipoNumero();
	}

	public void setTipoNumero(String tipoNumero) {
		getDireccion().setTipoNumero(tipoNumero);
	}

	public String getCalificadorNumero() {
		return getDireccion().getCalificadorNumero();
	}

	public void setCalificadorNumero(String calificadorNumero) {
		getDireccion().setCalificadorNumero(calificadorNumero);
	}

	public String getEscalera() {
		return getDireccion().getEscalera();
	}

	public void setEscalera(String escalera) {
		getDireccion().setEscalera(escalera);
	}

	public String getPiso() {
		return getDireccion().getPiso();
	}

	public void setPiso(String piso) {
		getDireccion().setPiso(piso);
	}

	public String getPuerta() {
		return getDireccion().getPuerta();
	}

	public void setPuerta(String puerta) {
		getDireccion().setPuerta(puerta);
	}

	public String getCodProvincia() {
		return getDireccion().getCodProvincia();
	}

	public void setCodProvincia(String codProvincia) {
		getDireccion().setCodProvincia(codProvincia);
	}

	public String getDescProvincia() {
		return getDireccion().getDescProvincia();
	}

	public void setDescProvincia(String descProvincia) {
		getDireccion().setDescProvincia(descProvincia);
	}

	public String getCodMunicipio() {
		return getDireccion().getCodMunicipio();
	}

	public void setCodMunicipio(String codMunicipio) {
		getDireccion().setCodMunicipio(codMunicipio);
	}

	public String getDescMunicipio() {
		return getDireccion().getDescMunicipio();
	}

	public void setDescMunicipio(String descMunicipio) {
		getDireccion().setDescMunicipio(descMunicipio);
	}
	
	public String getCodPostal() {
		return getDireccion().getCodPostal();
	}

	public void setCodPostal(String codPostal) {
		getDireccion().setCodPostal(codPostal);
	}

	public String getFax() {
		return getDireccion().getFax();
	}

	public void setFax(String fax) {
		getDireccion().setFax(fax);
	}

	public String getTelefonoMovil() {
		return getDireccion().getTelefonoMovil();
	}

	public void setTelefonoMovil(String telefonoMovil) {
		getDireccion().setTelefonoMovil(telefonoMovil);
	}

	public String getEmail() {
		return getDireccion().getEmail();
	}

	public void setEmail(String email) {
		getDireccion().setEmail(email);
	}
	
	public String getBloque() {
		return getDireccion().getBloque();
	}

	public void setBloque(String bloque) {
		getDireccion().setBloque(bloque);
	}

	/**
	 * Declared as Boolean but built from a primitive, so it never returns null: an unset flag
	 * reads as FALSE.
	 */
	public Boolean getAcreedores() {		
		return acreedores == null ? Boolean.FALSE.booleanValue() : acreedores.booleanValue(); 
	}

	/**
	 * The three branches detect a change between nullable Booleans. Null to FALSE counts as a
	 * change and fires with old value null, while FALSE to FALSE or null to null does nothing.
	 */
	public void setAcreedores(Boolean acreedores) {
		Boolean anterior = this.acreedores;
		Boolean nuevo = acreedores;

		if ((anterior == null && nuevo != null) ||
			(anterior != null && nuevo == null) ||
			(anterior != null && nuevo != null && anterior.booleanValue() != nuevo.booleanValue())) {
			
			this.acreedores = acreedores;
			fechaUltimaModificacion = System.currentTimeMillis();
						
			log.debug("[ref=" + hashCode() + ", campo = " + Campos.CONCURSO_ACREEDORES.nombre + ", anterior='" + anterior + "', nuevo='" + nuevo + "']");
			
			firePropertyChange(Campos.CONCURSO_ACREEDORES.nombre, anterior, nuevo);			
		}
	}
	
	/**
	 * Same null-as-false rule as getAcreedores.
	 */
	public Boolean getComplementaria() {
		return complementaria == null ? Boolean.FALSE.booleanValue() : complementaria.booleanValue();
	}

	public void setComplementaria(Boolean complementaria) {
		Boolean anterior = this.complementaria;
		Boolean nuevo = complementaria;

		if ((anterior == null && nuevo != null) ||
			(anterior != null && nuevo == null) ||
			(anterior != null && nuevo != null && anterior.booleanValue() != nuevo.booleanValue())) {
			
			this.complementaria = complementaria;
			fechaUltimaModificacion = System.currentTimeMillis();
						
			log.debug("[ref=" + hashCode() + ", campo = " + Campos.COMPLEMENTARIA.nombre + ", anterior='" + anterior + "', nuevo='" + nuevo + "']");
			
			firePropertyChange(Campos.COMPLEMENTARIA.nombre, anterior, nuevo);			
		}
	}

	public Boolean getSustitutiva() {
		return sustitutiva == null ? Boolean.FALSE.booleanValue() : sustitutiva.booleanValue(); 
	}

	public void setSustitutiva(Boolean sustitutiva) {
		Boolean anterior = this.sustitutiva;
		Boolean nuevo = sustitutiva;

		if ((anterior == null && nuevo != null) ||
			(anterior != null && nuevo == null) ||
			(anterior != null && nuevo != null && anterior.booleanValue() != nuevo.booleanValue())) {
			
			this.sustitutiva = sustitutiva;
			fechaUltimaModificacion = System.currentTimeMillis();
						
			log.debug("[ref=" + hashCode() + ", campo = " + Campos.SUSTITUTIVA.nombre + ", anterior='" + anterior + "', nuevo='" + nuevo + "']");
			
			firePropertyChange(Campos.SUSTITUTIVA.nombre, anterior, nuevo);			
		}
	}

	/**
	 * Typed as Number, but the value is the stored BigDecimal or null.
	 */
	public Number getResultadoAutoliquidacion() {
		return resultadoAutoliquidacion;
	}

	/**
	 * Converts through doubleValue into an exact BigDecimal, then rounds half up to two decimals
	 * before comparing, so equality is judged on the rounded value. Example: 1.125 becomes 1.13.
	 * Setting 1.13 afterwards rounds to 1.13 again, equals the stored value and fires nothing.
	 */
	public void setResultadoAutoliquidacion(Number resultadoAutoliquidacion) {
		BigDecimal anterior = this.resultadoAutoliquidacion;
		BigDecimal nuevo = resultadoAutoliquidacion == null ? null : new BigDecimal(resultadoAutoliquidacion.doubleValue());

		if (nuevo != null) {
			// Ajuste a 2 digitos
			nuevo = nuevo.setScale(2, RoundingMode.HALF_UP);
		}

		// equals also compares scale; both sides have scale 2 when the stored value came from this
		// setter, so this acts as a numeric comparison.
		if ((anterior == null && nuevo != null) ||
			(anterior != null && nuevo == null) ||
			(anterior != null && nuevo != null && !anterior.equals(nuevo))) {
			
			this.resultadoAutoliquidacion = nuevo;
			fechaUltimaModificacion = System.currentTimeMillis();
						
			log.debug("[ref=" + hashCode() + ", campo = " + Campos.RESULTADO_AUTOLIQUIDACION.nombre + ", anterior='" + anterior + "', nuevo='" + nuevo + "']");
			
			firePropertyChange(Campos.RESULTADO_AUTOLIQUIDACION.nombre, anterior, nuevo);			
		}
	}

	public Boolean getSinActividad(){
		return sinActividad == null ? Boolean.FALSE.booleanValue() : sinActividad.booleanValue();
	}

	/**
	 * Same change rule as setAcreedores; inicializa sets this flag to TRUE directly.
	 */
	public void setSinActividad(Boolean sinActividad) {
		Boolean anterior = this.sinActividad;
		Boolean nuevo = sinActividad;

		if ((anterior == null && nuevo != null) ||
			(anterior != null && nuevo == null) ||
			(anterior != null && nuevo != null && anterior.booleanValue() != nuevo.booleanValue())) {
			
			this.sinActividad = sinActividad;
			fechaUltimaModificacion = System.currentTimeMillis();
						
			log.debug("[ref=" + hashCode() + ", campo = " + Campos.SIN_ACTIVIDAD.nombre + ", anterior='" + anterior + "', nuevo='" + nuevo + "']");
			
			firePropertyChange(Campos.SIN_ACTIVIDAD.nombre, anterior, nuevo);			
		}
	}

	public Number getImporteIngreso() {
		return importeIngreso;
	}

	/**
	 * Same conversion and rounding as setResultadoAutoliquidacion; null clears the amount and
	 * fires a change if one was set.
	 */
	public void setImporteIngreso(Number importeIngreso) {
		BigDecimal anterior = this.importeIngreso;
		BigDecimal nuevo = importeIngreso == null ? null : new BigDecimal(importeIngreso.doubleValue());

		if (nuevo != null) {
			// Ajuste a 2 digitos
			nuevo = nuevo.setScale(2, RoundingMode.HALF_UP);
		}

		if ((anterior == null && nuevo != null) ||
			(anterior != null && nuevo == null) ||
			(anterior != null && nuevo != null && !anterior.equals(nuevo))) {
			
			this.importeIngreso = nuevo;
			fechaUltimaModificacion = System.currentTimeMillis();
						
			log.debug("[ref=" + hashCode() + ", campo = " + Campos.IMPORTE_INGRESO.nombre + ", anterior='" + anterior + "', nuevo='" + nuevo + "']");
			
			firePropertyChange(Campos.IMPORTE_INGRESO.nombre, anterior, nuevo);			
		}
	}

	public Number getImporteDevolucion() {
		return importeDevolucion;
	}

	/**
	 * Same conversion, rounding and change rule, reported as importeDevolucion.
	 */
	public void setImporteDevolucion(Number importeDevolucion) {
		BigDecimal anterior = this.importeDevolucion;
		BigDecimal nuevo = importeDevolucion == null ? null : new BigDecimal(importeDevolucion.doubleValue());

		if (nuevo != null) {
			// Ajuste a 2 digitos
			nuevo = nuevo.setScale(2, RoundingMode.HALF_UP);
		}

		if ((anterior == null && nuevo != null) ||
			(anterior != null && nuevo == null) ||
			(anterior != null && nuevo != null && !anterior.equals(nuevo))) {
			
			this.importeDevolucion = nuevo;
			fechaUltimaModificacion = System.currentTimeMillis();
						
			log.debug("[ref=" + hashCode() + ", campo = " + Campos.IMPORTE_DEVOLUCION.nombre + ", anterior='" + anterior + "', nuevo='" + nuevo + "']");
			
			firePropertyChange(Campos.IMPORTE_DEVOLUCION.nombre, anterior, nuevo);			
		}
	}

	public Number getImporteCompensar() {
		return importeCompensar;
	}

	/**
	 * Same conversion, rounding and change rule, reported as importeCompensar.
	 */
	public void setImporteCompensar(Number importeCompensar) {
		BigDecimal anterior = this.importeCompensar;
		BigDecimal nuevo = importeCompensar == null ? null : new BigDecimal(importeCompensar.doubleValue());

		if (nuevo != null) {
			// Ajuste a 2 digitos
			nuevo = nuevo.setScale(2, RoundingMode.HALF_UP);
		}

		if ((anterior == null && nuevo != null) ||
			(anterior != null && nuevo == null) ||
			(anterior != null && nuevo != null && !anterior.equals(nuevo))) {
			
			this.importeCompensar = nuevo;
			fechaUltimaModificacion = System.currentTimeMillis();
						
			log.debug("[ref=" + hashCode() + ", campo = " + Campos.IMPORTE_COMPENSAR.nombre + ", anterior='" + anterior + "', nuevo='" + nuevo + "']");
			
			firePropertyChange(Campos.IMPORTE_COMPENSAR.nombre, anterior, nuevo);			
		}
	}

	public String getTipoResultado() {
		return tipoResultado;
	}

	/**
	 * Plain setter with no event or timestamp. Its value drives isIngreso, isDevolucion,
	 * isAcompensar and, through isIngreso, the two payment-form checks.
	 */
	public void setTipoResultado(String tipoResultado) {
		this.tipoResultado = tipoResultado;
	}

	public String getFormaPago() {
		return formaPago;
	}

	/**
	 * Same change-detection pattern as setPeriodo, reported as formaPago.
	 */
	public void setFormaPago(String formaPago) {
		String anterior = this.formaPago;
		String nuevo = formaPago;
		
		if (!StringUtils.equals(anterior, nuevo)) {
			this.formaPago = formaPago;
			fechaUltimaModificacion = System.currentTimeMillis();
						
			log.debug("[ref=" + hashCode() + ", campo = " + Campos.FORMA_PAGO.nombre + ", anterior='" + anterior + "', nuevo='" + nuevo + "']");
			
			firePropertyChange(Campos.FORMA_PAGO.nombre, anterior, nuevo);			
		}
	}

	public Iban getIbanIngreso() {
		if(ibanIngreso==null)
			ibanIngreso = new Iban();
		return ibanIngreso;
	}

	public void setIbanIngreso(Iban ibanIngreso) {
		this.ibanIngreso = ibanIngreso;
	}

	public Iban getIbanDevolucion() {
		if(ibanDevolucion==null)
			ibanDevolucion = new Iban();
		return ibanDevolucion;
	}

	public void setIbanDevolucion(Iban ibanDevolucion) {
		this.ibanDevolucion = ibanDevolucion;
	}

	/**
	 * True only for the exact code I; null or any other code gives false.
	 */
	public boolean isIngreso() {
		if(tipoResultado!=null && DeclaracionBaseTributos.TIPO_INGRESO.equals(tipoResultado))
			return true;
		return false;
	}

	public boolean isDevolucion() {
		if(tipoResultado!=null && DeclaracionBaseTributos.TIPO_DEVOLVER.equals(tipoResultado))
			return true;
		return false;
	}

	public boolean isAcompensar() {
		if(tipoResultado!=null && DeclaracionBaseTributos.TIPO_COMPENSAR.equals(tipoResultado))
			return true;
		return false;
	}

	/**
	 * Requires both an income result and payment form code 3; for example, tipoResultado D with
	 * formaPago 3 returns false.
	 */
	public boolean isFormaPagoFraccionado() {
		if(isIngreso() && "3".equals(formaPago))
			return true;
		return false;
	}
	
	/**
	 * Whether the payment form needs an IBAN is decided by PAModuloUtils, which is consulted only
	 * for an income result.
	 */
	public boolean isFormaPagoRequiereIban() {
		if(isIngreso() && PAModuloUtils.isRequeridoCodigoIban(formaPago))
			return true;
		return false;
	}

	/**
	 * Tests presence only; a stored zero still counts as existing.
	 */
	public boolean existeImporteIngreso() {
		if(importeIngreso!=null)
			return true;
		return false;
	}

	public boolean existeImporteDevolucion() {
		if(importeDevolucion!=null)
			return true;
		return false;
	}

	public boolean existeImporteACompensar() {
		if(importeCompensar!=null)
			return true;
		return false;
	}

	
	public Fraccionamiento getFraccionamiento() {
		return fraccionamiento;
	}

	public void setFraccionamiento(Fraccionamiento fraccionamiento) {
		this.fraccionamiento = fraccionamiento;
	}
	
	/**
	 * The new instance runs the constructor, so its own nested beans are created and subscribed
	 * before copia overwrites its fields.
	 */
	public DeclaracionBaseTributos clonar(){
		DeclaracionBaseTributos declaracion = new DeclaracionBaseTributos();
		
		copia(declaracion);
		
		return declaracion;
	}

	/**
	 * Does nothing for a null target. Fields are written directly, so these assignments fire no
	 * events on the target, and the target takes the source's timestamp.
	 */
	public void copia(DeclaracionBaseTributos declaracion) {
		if(declaracion != null){
			declaracion.origen = getOrigen();
			declaracion.fechaUltimaModificacion = getFechaUltimaModificacion();
			// Date is mutable, so a new instance keeps the two declarations from sharing it.
			declaracion.fechaImpresion = getFechaImpresion() == null ? null : new Date(getFechaImpresion().getTime());
			declaracion.identificador = getIdentificador();
			declaracion.tipoResultado = getTipoResultado();
			declaracion.modelo = getModelo();
			declaracion.ejercicio = getEjercicio();
			declaracion.version = getVersion();
			declaracion.periodo = getPeriodo();
			// The getters never return null, so a null flag in the source arrives as FALSE in the
			// copy.
			declaracion.acreedores = getAcreedores() == null ? null : Boolean.valueOf(getAcreedores().booleanValue());
			declaracion.complementaria = getComplementaria() == null ? null : Boolean.valueOf(getComplementaria().booleanValue());
			declaracion.sustitutiva = getSustitutiva() == null ? null : Boolean.valueOf(getSustitutiva().booleanValue());
			declaracion.sinActividad = getSinActividad() == null ? null : Boolean.valueOf(getSinActividad().booleanValue());
			declaracion.justificanteComplementariaSustitutiva = getJustificanteComplementariaSustitutiva();
			declaracion.justificante = getJustificante();
			declaracion.codAdministracion = getCodAdministracion();
			declaracion.descAdministracion = getDescAdministracion();
			
			// Copied into the target's existing objects, which keeps the target's subscription to
			// them.
			getDatosPersonales().copia(declaracion.getDatosPersonales());
			getDireccion().copia(declaracion.getDireccion());
				
			declaracion.formaPago = getFormaPago();
			
			// The target receives new Iban objects from clonar instead of copies into the ones its
			// constructor subscribed to.
			declaracion.ibanIngreso = getIbanIngreso().clonar();
			declaracion.ibanDevolucion = getIbanDevolucion().clonar();
			
			// BigDecimal is immutable, so sharing the instance is enough; the cast holds because
			// the setters only store BigDecimal.
			declaracion.resultadoAutoliquidacion = getResultadoAutoliquidacion() == null ? null : (BigDecimal) getResultadoAutoliquidacion();
			declaracion.importeIngreso = getImporteIngreso() == null ? null : (BigDecimal) getImporteIngreso();
			declaracion.importeDevolucion = getImporteDevolucion() == null ? null : (BigDecimal) getImporteDevolucion();
			declaracion.importeCompensar = getImporteCompensar() == null ? null : (BigDecimal) getImporteCompensar();

			// When the source has no fraccionamiento the target keeps its own, which for a fresh
			// clonar target is null.
			if (getFraccionamiento() != null) {				
				declaracion.setFraccionamiento(getFraccionamiento().clonar());
			}			
		}
	}

	/**
	 * Copies only administration, personal data and address. setCodAdministracion may fire an
	 * event on the target and stamp it, while setDescAdministracion does not.
	 */
	public void copiaDatosIdentificativos(DeclaracionBaseTributos declaracion) {
		if (declaracion != null) {
			declaracion.setCodAdministracion(getCodAdministracion());
			declaracion.setDescAdministracion(getDescAdministracion());

			getDatosPersonales().copia(declaracion.getDatosPersonales());
			getDireccion().copia(declaracion.getDireccion());
		}
	}

	
	/**
	 * Resets to an empty new-declaration state: empty strings, flags false, no activity with
	 * tipoResultado S, no amounts and a fresh fraccionamiento. The direct field writes fire no
	 * events and leave fechaUltimaModificacion, fechaImpresion and identificador as they were.
	 */
	public void inicializa(){
		origen = "";
		modelo = "";
		version = "";
		ejercicio = "";
		periodo = "";

		acreedores = Boolean.FALSE;
		complementaria = Boolean.FALSE;
		sustitutiva = Boolean.FALSE;

		justificanteComplementariaSustitutiva = "";
		justificante = "";

		codAdministracion = "";
		descAdministracion = "";
		
		getDatosPersonales().inicializa();
		getDireccion().inicializa();		
		
		formaPago = "";
		getIbanIngreso().inicializa();
		getIbanDevolucion().inicializa();
		
		// sinActividad TRUE and tipoResultado S are set together, so isIngreso, isDevolucion and
		// isAcompensar all read false after a reset.
		sinActividad = Boolean.TRUE;
		tipoResultado = DeclaracionBaseTributos.TIPO_SIN_ACTIVIDAD;
		resultadoAutoliquidacion = null;
		importeIngreso = null;
		importeDevolucion = null;
		importeCompensar = null;
		
		setFraccionamiento(ObjectUtilsComun.nuevoFraccionamiento());
	}

	@Override
	public String toString() {
		// Unset amounts print as 0.0 rather than null; nested values come through the delegating
		// getters.
		return "Declaracion [fechaUltimaModificacion="
				+ fechaUltimaModificacion + ", identificador=" + identificador
				+ ", modelo=" + modelo + ", ejercicio=" + ejercicio
				+ ", complementaria=" + complementaria + ", sustitutiva="
				+ sustitutiva + ", justificanteComplementariaSustitutiva="
				+ justificanteComplementariaSustitutiva + ", justificante="
				+ justificante + ", codAdministracion=" + codAdministracion
				+ ", descAdministracion=" + descAdministracion
				+ ", nif=" + getDatosPersonales().getNif()
				+ ", nombre=" + getDatosPersonales().getNombre()
				+ ", codSigla=" + getCodSigla()
				+ ", descSigla=" + getDescSigla()
				+ ", nombreVia=" + getNombreVia()
				+ ", numero=" + getNumero()
				+ ", escalera=" + getEscalera()
				+ ", piso=" + getPiso()
				+ ", puerta=" + getPuerta()
				+ ", telefono=" + getTelefono()
				+ ", codProvincia=" + getCodProvincia()
				+ ", descProvincia=" + getDescProvincia()
				+ ", codMunicipio=" + getCodMunicipio()
				+ ", descMunicipio=" + getDescMunicipio()
				+ ", codPostal=" + getCodPostal()
				+ ", fax=" + getFax()
				+ ", resultado de la autoliquidacion=" + (resultadoAutoliquidacion == null ? new BigDecimal(0 ) : resultadoAutoliquidacion).doubleValue() 
				+ ", importe ingreso=" + (importeIngreso == null ? new BigDecimal(0) : importeIngreso).doubleValue()
				+ ", importe devolucion=" + (importeDevolucion == null ? new BigDecimal(0) : importeDevolucion).doubleValue()
				+ ", importe compensar=" + (importeCompensar == null ? new BigDecimal(0) : importeCompensar).doubleValue()
				+ ", sin actividad=" + sinActividad
				+ "]";
	}

	/**
	 * Called by the nested beans subscribed in the constructor. It stamps the modification time
	 * and re-fires the event with the same name and values, so an event from the address reaches
	 * this declaration's listeners under the name the address used.
	 */
	@Override
	public void propertyChange(PropertyChangeEvent pce) {
		fechaUltimaModificacion = System.currentTimeMillis();
		firePropertyChange(pce.getPropertyName(), pce.getOldValue(),pce.getNewValue());
	}
}
