/*
 * Holds the shared data of a tax declaration (identification, flags, amounts, payment form,
 * address, personal data and two IBANs) as a JGoodies bean that reports its changes to bound
 * listeners as property change events. Most setters compare the old and new values. Only on a real
 * change do they set fechaUltimaModificacion to the current time, log at debug level and fire an
 * event named after the matching Campos entry. The address, personal data and IBAN objects are
 * created on first access, and the constructor subscribes to them; propertyChange re-fires their
 * events, so listeners only need to watch the declaration. copia and clonar copy state field by
 * field without firing events, and inicializa resets the object to a blank no-activity state.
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
	private static final long serialVersionUID = 1L;
	
	/**
	 * Single-letter codes held in tipoResultado. isIngreso, isDevolucion and isAcompensar compare
	 * against the first three, and inicializa sets TIPO_SIN_ACTIVIDAD.
	 */
	public static final String TIPO_INGRESO = "I";
	public static final String TIPO_DEVOLVER = "D";
	public static final String TIPO_COMPENSAR = "C";
	public static final String TIPO_SIN_ACTIVIDAD = "S";
	public static final String TIPO_PRES_TELEMATICA = "P";

	public static final String DESCRIPCION_TIPO_INGRESO = "Ingreso";
	public static final String DESCRIPCION_TIPO_DEVOLVER = "Devolucion";
	public static final String DESCRIPCION_TIPO_SAF = "Saf";

	public static final String TIPO_DIRECCION_POSTAL = "DP";
	public static final String TIPO_DIRECCION_ELECTRONICA = "DE";
	
	private static Logger log = LogManager.getLogger(DeclaracionBaseTributos.class);
	
	public static final String OPCION_SI = "SI";
	
	/**
	 * Each entry's nombre is the property name used in fired events and debug logs, tamano is a
	 * field length and formato is a regular expression; for example "[SN]" accepts a single S or
	 * N.
	 */
	public enum Campos {		
		FECHA_ULTIMA_MODIFICACION("fechaUltimaModificacion"),
		FECHA_IMPRESION("fechaImpresion", 8, "[0-9]+$"),
		MODELO("modelo", 3, "[0-9]+$"),
		EJERCICIO("ejercicio", 4, "[0-9]+$"),
		PERIODO("periodo", 2),
		COD_ADMINISTRACION("codAdministracion", 5, "[0-9]+$"),
		JUSTIFICANTE("justificante", 13, "[0-9]+$"),
		COMPLEMENTARIA("complementaria", 1, "[SN]"),
		SUSTITUTIVA("sustitutiva", 1, "[SN]"),
		JUSTIFICANTE_COMPLEMENTARIA_SUSTITUTIVA("justificanteComplementariaSustitutiva", 13, "[0-9]"),
		CONCURSO_ACREEDORES("acreedores", 1, "[SN]"),
		FORMA_PAGO("formaPago", 1, "[1-5 ]"),
		RESULTADO_AUTOLIQUIDACION("resultadoAutoliquidacion"),
		TIPO_RESULTADO("tipoResultado",1,"[IDCS]"), // 	Ingreso, Devolver, Compensar, o Sin actividad corresponde a un charAt(0) de - I - D - C - S
		SIN_ACTIVIDAD("sinActividad", 1, "[SN]"),
		IMPORTE_INGRESO("importeIngreso"),
		IMPORTE_DEVOLUCION("importeDevolucion"),
		IMPORTE_COMPENSAR("importeCompensar"),
		DATOS_RESUMEN("datosResumen"),
		DECLARACION_CON_MACRODATO("macrodato"),
		COLECTIVA("colectiva"),
		NUMERO_DECLARACIONES("numeroDeclaraciones");
		
		public final String nombre;
		public final String formato;
		public final Integer tamano;
		/**
		 * The constructors chain, so an entry given only a name has null tamano and formato, and
		 * one given a name and size has a null formato.
		 */
		Campos(String nombre) {
			this(nombre, null);
		}
		Campos(String nombre, Integer tamano) {
			this(nombre, tamano, null);
		}
		Campos(String nombre, Integer tamano, String formato) {
			this.nombre=nombre;
			this.tamano=tamano;
			this.formato=formato;
		}
	}	

	/**
	 * Epoch milliseconds of the last real change. Changing setters and propertyChange refresh it;
	 * copia and setFechaUltimaModificacion overwrite it directly.
	 */
	protected long fechaUltimaModificacion;
	protected Date fechaImpresion;
	protected String origen;
	protected String identificador;
	protected String tipoResultado;
	protected String modelo;
	protected String version;
	protected String ejercicio;
	protected String periodo;

	protected String justificante;
	protected String justificanteComplementariaSustitutiva;
	protected String codAdministracion;
	protected String descAdministracion;
	protected String formaPago;
	
	/**
	 * Created on first access by their getters. The constructor subscribes to the instances it
	 * obtains, and copia swaps the target's instances for clones and moves the subscription to
	 * them.
	 */
	private Iban ibanIngreso;
	private Iban ibanDevolucion;

	/**
	 * Null means never set. The getters report null as false, so callers cannot tell an unset flag
	 * from false.
	 */
	protected Boolean acreedores;
	protected Boolean complementaria;
	protected Boolean sustitutiva;
	protected Boolean sinActividad; 
	protected Boolean colectiva;

	/**
	 * Every setter stores these at scale 2, which lets the change test in the setters rely on
	 * BigDecimal.equals.
	 */
	protected BigDecimal resultadoAutoliquidacion; 
	protected BigDecimal importeIngreso;
	protected BigDecimal importeDevolucion;
	protected BigDecimal importeCompensar;
	
	private Fraccionamiento fraccionamiento;
	
	protected Direccion direccion;
	protected DatosPersonales datosPersonales;
	
	/**
	 * Each call below goes through a lazy getter, which creates the empty sub-object before this
	 * declaration subscribes to it. From then on, any change inside those objects reaches
	 * propertyChange.
	 */
	public DeclaracionBaseTributos() {
		getDireccion().addPropertyChangeListener(this);
		getDatosPersonales().addPropertyChangeListener(this);
		getIbanIngreso().addPropertyChangeListener(this);
		getIbanDevolucion().addPropertyChangeListener(this);
	}
	
	public Direccion getDireccion() {
		if (direccion == null) {
			direccion = new Direccion();
		}
		return direccion;
	}

	public void setDireccion(Direccion direccion) {
		this.direccion = direccion;
	}

	public DatosPersonales getDatosPersonales() {
		if (datosPersonales == null) {
			datosPersonales = new DatosPersonales();
		}
		return datosPersonales;
	}

	public void setDatosPersonales(DatosPersonales datosPersonales) {
		this.datosPersonales = datosPersonales;
	}

	/**
	 * Plain accessor with no change test, so setting it fires no event.
	 */
	public long getFechaUltimaModificacion() {
		return fechaUltimaModificacion;
	}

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
	 * StringUtils.equals treats two nulls as equal and null versus "" as different. Setting the
	 * current value therefore leaves the timestamp alone and fires nothing. Setting "" over null
	 * counts as a change.
	 */
	public void setPeriodo(String periodo) {
		String anterior=this.periodo;
		String nuevo=periodo;
		if (!StringUtils.equals(anterior, nuevo)) {
			this.periodo = periodo;
			fechaUltimaModificacion = System.currentTimeMillis();
			log.debug("[ref="+hashCode()+", campo = "+Campos.PERIODO.nombre+", anterior='"+String.valueOf(anterior)+"', nuevo='"+String.valueOf(nuevo)+"']");
			firePropertyChange(Campos.PERIODO.nombre, anterior, nuevo);
		}
	}

	public String getJustificanteComplementariaSustitutiva() {
		return justificanteComplementariaSustitutiva;
	}

	public void setJustificanteComplementariaSustitutiva(String justificanteComplementariaSustitutiva) {
		String anterior=this.justificanteComplementariaSustitutiva;
		String nuevo=justificanteComplementariaSustitutiva;
		if (!StringUtils.equals(anterior, nuevo)) {
			this.justificanteComplementariaSustitutiva = justificanteComplementariaSustitutiva;
			fechaUltimaModificacion = System.currentTimeMillis();
			log.debug("[ref="+hashCode()+", campo = "+Campos.JUSTIFICANTE_COMPLEMENTARIA_SUSTITUTIVA.nombre+", anterior='"+String.valueOf(anterior)+"', nuevo='"+String.valueOf(nuevo)+"']");
			firePropertyChange(Campos.JUSTIFICANTE_COMPLEMENTARIA_SUSTITUTIVA.nombre, anterior, nuevo);
		}
	}

	public String getJustificante() {
		return justificante;
	}

	public void setJustificante(String justificante) {
		String anterior=this.justificante;
		String nuevo=justificante;
		if (!StringUtils.equals(anterior, nuevo)) {
			this.justificante = justificante;
			fechaUltimaModificacion = System.currentTimeMillis();
			log.debug("[ref="+hashCode()+", campo = "+Campos.JUSTIFICANTE.nombre+", anterior='"+String.valueOf(anterior)+"', nuevo='"+String.valueOf(nuevo)+"']");
			firePropertyChange(Campos.JUSTIFICANTE.nombre, anterior, nuevo);
		}
	}

	public String getCodAdministracion() {
		return codAdministracion;
	}

	public void setCodAdministracion(String codAdministracion) {
		String anterior=this.codAdministracion;
		String nuevo=codAdministracion;
		if (!StringUtils.equals(anterior, nuevo)) {
			this.codAdministracion = codAdministracion;
			fechaUltimaModificacion = System.currentTimeMillis();
			log.debug("[ref="+hashCode()+", campo = "+Campos.COD_ADMINISTRACION.nombre+", anterior='"+String.valueOf(anterior)+"', nuevo='"+String.valueOf(nuevo)+"']");
			firePropertyChange(Campos.COD_ADMINISTRACION.nombre, anterior, nuevo);
		}
	}

	public String getDescAdministracion() {
		return descAdministracion;
	}

	/**
	 * Stored without a comparison, timestamp or event, unlike setCodAdministracion.
	 */
	public void setDescAdministracion(String descAdministracion) {
		this.descAdministracion = descAdministracion;
	}

	/**
	 * These delegating accessors go through the lazy getters, so they never meet a null
	 * sub-object. Changes made through them come back to listeners via propertyChange rather than
	 * from this class's own firePropertyChange calls.
	 */
	public String getNif() {
		return getDatosPersonales().getNif();
	}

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
	 * Null is reported as false, so the return value is never null.
	 */
	public Boolean getAcreedores() {
		return acreedores==null?false:acreedores;
	}

	/**
	 * A change is null to value, value to null, or true to false and the reverse. Setting TRUE
	 * over TRUE, or null over null, does nothing.
	 */
	public void setAcreedores(Boolean acreedores) {
		Boolean anterior=this.acreedores;
		Boolean nuevo=acreedores;
		if ((anterior==null && nuevo!=null) ||
			(anterior!=null && nuevo==null) ||
			((anterior!=null && nuevo!=null) && anterior.booleanValue()!=nuevo.booleanValue())) {
			this.acreedores = acreedores;
			fechaUltimaModificacion = System.currentTimeMillis();
			log.debug("[ref="+hashCode()+", campo = "+Campos.CONCURSO_ACREEDORES.nombre+", anterior='"+String.valueOf(anterior)+"', nuevo='"+String.valueOf(nuevo)+"']");
			firePropertyChange(Campos.CONCURSO_ACREEDORES.nombre, anterior, nuevo);
		}
	}

	public Boolean getComplementaria() {
		return complementaria==null?false:complementaria;
	}

	public void setComplementaria(Boolean complementaria) {
		Boolean anterior=this.complementaria;
		Boolean nuevo=complementaria;
		if ((anterior==null && nuevo!=null) ||
			(anterior!=null && nuevo==null) ||
			((anterior!=null && nuevo!=null) && anterior.booleanValue()!=nuevo.booleanValue())) {
			this.complementaria = complementaria;
			fechaUltimaModificacion = System.currentTimeMillis();
			log.debug("[ref="+hashCode()+", campo = "+Campos.COMPLEMENTARIA.nombre+", anterior='"+String.valueOf(anterior)+"', nuevo='"+String.valueOf(nuevo)+"']");
			firePropertyChange(Campos.COMPLEMENTARIA.nombre, anterior, nuevo);
		}
	}

	/**
	 * There is no getColectiva; isColectiva reads this field back and treats null as false.
	 */
	public void setColectiva(Boolean colectiva) {
		Boolean anterior=this.colectiva;
		Boolean nuevo=colectiva;
		if ((anterior==null && nuevo!=null) ||
			(anterior!=null && nuevo==null) ||
			((anterior!=null && nuevo!=null) && anterior.booleanValue()!=nuevo.booleanValue())) {
			this.colectiva = colectiva;
			fechaUltimaModificacion = System.currentTimeMillis();
			log.debug("[ref="+hashCode()+", campo = "+Campos.COLECTIVA.nombre+", anterior='"+String.valueOf(anterior)+"', nuevo='"+String.valueOf(nuevo)+"']");
			firePropertyChange(Campos.COLECTIVA.nombre, anterior, nuevo);
		}
	}
	
	public String getComplemento() {
		return getDireccion().getComplemento();
	}

	public String getLocalidad() {
		return getDireccion().getLocalidad();
	}

	public String getPortal() {
		return getDireccion().getPortal();
	}

	public String getTipoDireccion() {
		return getDireccion().getTipoDireccion();
	}

	public Boolean getSustitutiva() {
		return sustitutiva==null?false:sustitutiva;
	}

	public void setSustitutiva(Boolean sustitutiva) {
		Boolean anterior=this.sustitutiva;
		Boolean nuevo=sustitutiva;
		if ((anterior==null && nuevo!=null) ||
			(anterior!=null && nuevo==null) ||
			((anterior!=null && nuevo!=null) && anterior.booleanValue()!=nuevo.booleanValue())) {
			this.sustitutiva = sustitutiva;
			fechaUltimaModificacion = System.currentTimeMillis();
			log.debug("[ref="+hashCode()+", campo = "+Campos.SUSTITUTIVA.nombre+", anterior='"+String.valueOf(anterior)+"', nuevo='"+String.valueOf(nuevo)+"']");
			firePropertyChange(Campos.SUSTITUTIVA.nombre, anterior, nuevo);
		}
	}

	/**
	 * Returns the stored BigDecimal typed as Number; copia depends on it being a BigDecimal when
	 * it casts.
	 */
	public Number getResultadoAutoliquidacion() {
		return resultadoAutoliquidacion;
	}

	public void setResultadoAutoliquidacion(Number resultadoAutoliquidacion) {
		BigDecimal anterior=this.resultadoAutoliquidacion;
		// The value is converted from its exact decimal form before it is scaled, so 1.005
		// becomes 1.01.
		BigDecimal nuevo=resultadoAutoliquidacion==null?null:aBigDecimal(resultadoAutoliquidacion);
		// HALF_UP rounds ties away from zero, so 12.345 becomes 12.35 and -12.345 becomes -12.35.
		if(nuevo != null)
		 nuevo = nuevo.setScale(2, RoundingMode.HALF_UP);
		// Both sides are at scale 2, so equals (which also compares scale) sees 7 and 7.00 as the
		// same. An Integer 7 becomes 7.00 and does not fire again if 7.00 is already stored.
		if ((anterior==null && nuevo!=null) ||
			(anterior!=null && nuevo==null) ||
			(anterior!=null && nuevo!=null && !anterior.equals(nuevo))) {
			this.resultadoAutoliquidacion = nuevo;
			fechaUltimaModificacion = System.currentTimeMillis();
			log.debug("[ref="+hashCode()+", campo = "+Campos.RESULTADO_AUTOLIQUIDACION.nombre+", anterior='"+String.valueOf(anterior)+"', nuevo='"+String.valueOf(nuevo)+"']");
			firePropertyChange(Campos.RESULTADO_AUTOLIQUIDACION.nombre, anterior, nuevo);
		}
	}

	/**
	 * A BigDecimal is returned as is. Other Number types go through their decimal text, so a
	 * Double 0.1 gives exactly 0.1 rather than its binary expansion.
	 */
	private static BigDecimal aBigDecimal(Number valor) {
		if (valor instanceof BigDecimal) {
			return (BigDecimal) valor;
		}
		try {
			return new BigDecimal(valor.toString());
		} catch (NumberFormatException e) {
			// Used only when the text is not a decimal literal; the double's binary value is then
			// taken, and the caller's rounding to two decimals absorbs the tail.
			return new BigDecimal(valor.doubleValue());
		}
	}

	public Boolean getSinActividad() {
		return sinActividad==null?false:sinActividad;
	}

	public void setSinActividad(Boolean sinActividad) {
		Boolean anterior=this.sinActividad;
		Boolean nuevo=sinActividad;
		if ((anterior==null && nuevo!=null) ||
			(anterior!=null && nuevo==null) ||
			((anterior!=null && nuevo!=null) && anterior.booleanValue()!=nuevo.booleanValue())) {
			this.sinActividad = sinActividad;
			fechaUltimaModificacion = System.currentTimeMillis();
			log.debug("[ref="+hashCode()+", campo = "+Campos.SIN_ACTIVIDAD.nombre+", anterior='"+String.valueOf(anterior)+"', nuevo='"+String.valueOf(nuevo)+"']");
			firePropertyChange(Campos.SIN_ACTIVIDAD.nombre, anterior, nuevo);
		}
	}
	
	public Number getImporteIngreso() {
		return importeIngreso;
	}

	/**
	 * Same pattern as setResultadoAutoliquidacion: convert, round to two decimals, compare, then
	 * stamp, log and fire only on a change. For example, 100.004 becomes 100.00 and fires nothing
	 * if 100.00 is already stored.
	 */
	public void setImporteIngreso(Number importeIngreso) {
		BigDecimal anterior=this.importeIngreso;
		BigDecimal nuevo=importeIngreso==null?null:aBigDecimal(importeIngreso);
		if(nuevo != null)
			nuevo = nuevo.setScale(2, RoundingMode.HALF_UP);
		if ((anterior==null && nuevo!=null) ||
			(anterior!=null && nuevo==null) ||
			(anterior!=null && nuevo!=null && !anterior.equals(nuevo))) {
			this.importeIngreso = nuevo;
			fechaUltimaModificacion = System.currentTimeMillis();
			log.debug("[ref="+hashCode()+", campo = "+Campos.IMPORTE_INGRESO.nombre+", anterior='"+String.valueOf(anterior)+"', nuevo='"+String.valueOf(nuevo)+"']");
			firePropertyChange(Campos.IMPORTE_INGRESO.nombre, anterior, nuevo);
		}
	}

	public Number getImporteDevolucion() {
		return importeDevolucion;
	}

	public void setImporteDevolucion(Number importeDevolucion) {
		BigDecimal anterior=this.importeDevolucion;
		BigDecimal nuevo=importeDevolucion==null?null:aBigDecimal(importeDevolucion);
		if(nuevo != null)
			nuevo = nuevo.setScale(2, RoundingMode.HALF_UP);
		if ((anterior==null && nuevo!=null) ||
			(anterior!=null && nuevo==null) ||
			(anterior!=null && nuevo!=null && !anterior.equals(nuevo))) {
			this.importeDevolucion = nuevo;
			fechaUltimaModificacion = System.currentTimeMillis();
			log.debug("[ref="+hashCode()+", campo = "+Campos.IMPORTE_DEVOLUCION.nombre+", anterior='"+String.valueOf(anterior)+"', nuevo='"+String.valueOf(nuevo)+"']");
			firePropertyChange(Campos.IMPORTE_DEVOLUCION.nombre, anterior, nuevo);
		}

	}

	public Number getImporteCompensar() {
		return importeCompensar;
	}

	public void setImporteCompensar(Number importeCompensar) {
		BigDecimal anterior=this.importeCompensar;
		BigDecimal nuevo=importeCompensar==null?null:aBigDecimal(importeCompensar);
		if(nuevo != null)
			nuevo = nuevo.setScale(2, RoundingMode.HALF_UP);
		if ((anterior==null && nuevo!=null) ||
			(anterior!=null && nuevo==null) ||
			(anterior!=null && nuevo!=null && !anterior.equals(nuevo))) {
			this.importeCompensar = nuevo;
			fechaUltimaModificacion = System.currentTimeMillis();
			log.debug("[ref="+hashCode()+", campo = "+Campos.IMPORTE_COMPENSAR.nombre+", anterior='"+String.valueOf(anterior)+"', nuevo='"+String.valueOf(nuevo)+"']");
			firePropertyChange(Campos.IMPORTE_COMPENSAR.nombre, anterior, nuevo);
		}
	}

	public String getTipoResultado() {
		return tipoResultado;
	}

	/**
	 * Unlike the other setters of declaration data, it neither stamps the modification time nor
	 * fires an event. The is* methods below read this field directly.
	 */
	public void setTipoResultado(String tipoResultado) {
		this.tipoResultado = tipoResultado;
	}

	public String getFormaPago() {
		return formaPago;
	}

	public void setFormaPago(String formaPago) {
		String anterior=this.formaPago;
		String nuevo=formaPago;
		if (!StringUtils.equals(anterior, nuevo)) {
			this.formaPago = formaPago;
			fechaUltimaModificacion = System.currentTimeMillis();
			log.debug("[ref="+hashCode()+", campo = "+Campos.FORMA_PAGO.nombre+", anterior='"+String.valueOf(anterior)+"', nuevo='"+String.valueOf(nuevo)+"']");
			firePropertyChange(Campos.FORMA_PAGO.nombre, anterior, nuevo);
		}
	}
	
	public Iban getIbanIngreso() {
		if (ibanIngreso==null) {
			ibanIngreso = new Iban();
		}
		return ibanIngreso;
	}

	public void setIbanIngreso(Iban ibanIngreso) {
		this.ibanIngreso = ibanIngreso;
	}

	public void setPortal(String portal) {
		getDireccion().setPortal(portal);
	}

	public void setComplemento(String complemento) {
		getDireccion().setComplemento(complemento);
	}

	public void setLocalidad(String localidad) {
		getDireccion().setLocalidad(localidad);

	}

	public Iban getIbanDevolucion() {
		if (ibanDevolucion==null) {
			ibanDevolucion = new Iban();
		}
		return ibanDevolucion;
	}
	
	public void setIbanDevolucion(Iban ibanDevolucion) {
		this.ibanDevolucion = ibanDevolucion;
	}

	/**
	 * True only when tipoResultado is exactly "I"; null or any other code gives false.
	 */
	public  boolean isIngreso(){
		return(tipoResultado != null && TIPO_INGRESO.equals(tipoResultado));
	}
	
	public  boolean isDevolucion(){
		return(tipoResultado != null && TIPO_DEVOLVER.equals(tipoResultado));
	}

	public  boolean isAcompensar(){
		return(tipoResultado != null && TIPO_COMPENSAR.equals(tipoResultado));
	}
	
	/**
	 * Null counts as false.
	 */
	public boolean isColectiva(){
		return colectiva != null && colectiva;
	}
	
	/**
	 * Requires an ingreso result and formaPago equal to the literal "3"; a devolution with
	 * formaPago "3" gives false.
	 */
	public  boolean isFormaPagoFraccionado(){
		return(isIngreso() && "3".equals(formaPago) );
	}
	
	/**
	 * PAModuloUtils decides from formaPago alone, and it is only consulted when the result is an
	 * ingreso.
	 */
	public boolean isFormaPagoRequiereIban(){
		return(isIngreso() && PAModuloUtils.isRequeridoCodigoIban(formaPago) );
	}
	
	/**
	 * These test presence only, so an amount of 0.00 counts as existing, while a null left by
	 * inicializa does not.
	 */
	public boolean existeImporteIngreso(){
		return importeIngreso != null;
	}
	
	public boolean existeImporteDevolucion(){
		return importeDevolucion != null;
	}

	public boolean existeImporteACompensar(){
		return importeCompensar != null;
	}

	
	public Fraccionamiento getFraccionamiento() {
		return fraccionamiento;
	}

	public void setFraccionamiento(Fraccionamiento fraccionamiento) {
		this.fraccionamiento = fraccionamiento;
	}
	
	/**
	 * The new instance's constructor subscribes to its own empty sub-objects before copia fills
	 * them. This keeps the clone's listener wiring in place.
	 */
	public DeclaracionBaseTributos clonar() {
		DeclaracionBaseTributos declaracion=new DeclaracionBaseTributos();
		copia(declaracion);
		return declaracion;
	}

	/**
	 * Fields are assigned directly rather than through setters, so the target fires no events, and
	 * its timestamp becomes this object's. A null target is ignored.
	 */
	public void copia(DeclaracionBaseTributos declaracion) {
		if (declaracion!=null) {
			declaracion.origen = getOrigen();
			declaracion.fechaUltimaModificacion = getFechaUltimaModificacion();
			declaracion.fechaImpresion = getFechaImpresion()==null?null:new Date(getFechaImpresion().getTime());
			declaracion.identificador = getIdentificador();
			declaracion.tipoResultado = getTipoResultado();
			declaracion.modelo = getModelo();
			declaracion.ejercicio = getEjercicio();
			declaracion.version = getVersion();
			declaracion.periodo = getPeriodo();
			// The getters turn null into false, so a flag never set here arrives on the target as
			// FALSE, not null; colectiva gets the same treatment through isColectiva.
			declaracion.acreedores = getAcreedores()==null?null:Boolean.valueOf(getAcreedores().booleanValue());
			declaracion.complementaria = getComplementaria()==null?null:Boolean.valueOf(getComplementaria().booleanValue());
			declaracion.sustitutiva = getSustitutiva()==null?null:Boolean.valueOf(getSustitutiva().booleanValue());
			declaracion.sinActividad = getSinActividad()==null?null:Boolean.valueOf(getSinActividad().booleanValue());
			declaracion.justificanteComplementariaSustitutiva = getJustificanteComplementariaSustitutiva();
			declaracion.justificante = getJustificante();
			declaracion.codAdministracion = getCodAdministracion();
			declaracion.descAdministracion = getDescAdministracion();
			declaracion.colectiva = isColectiva();
			
			// These copy into the target's existing sub-objects instead of replacing them, so the
			// subscriptions made in the target's constructor stay valid.
			getDatosPersonales().copia(declaracion.getDatosPersonales());
			getDireccion().copia(declaracion.getDireccion());
			
			declaracion.formaPago = getFormaPago();
			// The source getters create empty Iban objects if needed, so the target always gets a
			// clone. The clone replaces the Iban the target had subscribed to, and the target
			// subscribes to the clone instead.
			declaracion.getIbanIngreso().removePropertyChangeListener(declaracion);
			declaracion.getIbanDevolucion().removePropertyChangeListener(declaracion);
			declaracion.ibanIngreso = getIbanIngreso().clonar();
			declaracion.ibanDevolucion = getIbanDevolucion().clonar();
			declaracion.ibanIngreso.addPropertyChangeListener(declaracion);
			declaracion.ibanDevolucion.addPropertyChangeListener(declaracion);
			// BigDecimal is immutable, so sharing the same instance with the target is enough. The
			// cast holds because the setters only ever store BigDecimal.
			declaracion.resultadoAutoliquidacion = getResultadoAutoliquidacion()==null?null:(BigDecimal)getResultadoAutoliquidacion();
			
			declaracion.importeIngreso = getImporteIngreso()==null?null:(BigDecimal)getImporteIngreso();
			declaracion.importeDevolucion = getImporteDevolucion()==null?null:(BigDecimal)getImporteDevolucion();
			declaracion.importeCompensar = getImporteCompensar()==null?null:(BigDecimal)getImporteCompensar();
			
			// When this object has no fraccionamiento, the target keeps whatever it had.
			if (getFraccionamiento()!=null) {
				declaracion.setFraccionamiento(getFraccionamiento().clonar());
			}
		}
	}
	
	/**
	 * Unlike copia, the administration code goes through its setter, so a differing value updates
	 * the target's timestamp and fires an event on it; the description is set plainly.
	 */
	public void copiaDatosIdentificativos(DeclaracionBaseTributos declaracion) {
		if (declaracion!=null) {
			declaracion.setCodAdministracion(getCodAdministracion());
			declaracion.setDescAdministracion(getDescAdministracion());
			getDatosPersonales().copia(declaracion.getDatosPersonales());
			getDireccion().copia(declaracion.getDireccion());
		}
	}

	/**
	 * Writes fields directly, so no events fire and fechaUltimaModificacion, fechaImpresion and
	 * identificador keep their values. The sub-objects are reset in place, which keeps this
	 * declaration subscribed to them.
	 */
	public void inicializa() {
		
		origen = "";
		modelo = "";
		version = "";
		ejercicio = "";
		periodo = "";

		acreedores = Boolean.FALSE;
		complementaria = Boolean.FALSE;
		sustitutiva = Boolean.FALSE;
		colectiva = Boolean.FALSE;
		
		justificanteComplementariaSustitutiva = "";
		justificante = "";
		codAdministracion = "";
		descAdministracion = "";
			
		getDatosPersonales().inicializa();
		getDireccion().inicializa();
		formaPago="";
		getIbanIngreso().inicializa();
		getIbanDevolucion().inicializa();

		// Leaves the object marked as having no activity, with the matching result code and no
		// amounts; existeImporteIngreso and the similar checks then return false.
		sinActividad = Boolean.TRUE;
		tipoResultado = TIPO_SIN_ACTIVIDAD;
		resultadoAutoliquidacion = null;
		importeIngreso = null;
		importeDevolucion = null;
		importeCompensar = null;
		
		setFraccionamiento(ObjectUtilsComun.nuevoFraccionamiento());		
	}
	
	@Override
	public String toString() {
      
		// Null amounts print as 0.0 because they are replaced by zero before doubleValue. Personal
		// and address data are read through the lazy getters, so this never fails on missing
		// sub-objects.
		return "Declaracion [fechaUltimaModificacion="+fechaUltimaModificacion+", "+

      		   "identificador="+identificador+", "+
      		   
      		   "modelo="+modelo+", "+
      		   "ejercicio="+ejercicio+", "+

      		   "complementaria="+complementaria+", "+
      		   "sustitutiva="+sustitutiva+", "+
      		   
      		   "colectiva="+colectiva+", "+
      		   
      		   "justificanteComplementariaSustitutiva="+justificanteComplementariaSustitutiva+", "+
      		   "justificante="+justificante+", "+
      		   
      		   "codAdministracion="+codAdministracion+", "+
      		   "descAdministracion="+descAdministracion+", "+

      		   "nif="+ getDatosPersonales().getNif() +", "+
      		   "nombre="+ getDatosPersonales().getNombre() +", "+
      		   
      		   "codSigla="+getCodSigla()+", "+
      		   "descSigla="+getDescSigla()+", "+
      		   
      		   "nombreVia="+getNombreVia()+", "+
      		   "numero="+getNumero()+", "+
      		   
      		   "escalera="+getEscalera()+", "+
      		   "piso="+getPiso()+", "+
      		   "puerta="+getPuerta()+", "+
      		   
      		   "telefono="+getTelefono()+", "+

      		   "codProvincia="+getCodProvincia()+", "+
      		   "descProvincia="+getDescProvincia()+", "+
      		   "codMunicipio="+getCodMunicipio()+", "+
      		   "descMunicipio="+getDescMunicipio()+", "+
      		   "codPostal="+getCodPostal()+", "+
      		   "fax="+getFax()+", "+
      		   
       		   "resultado de la autoliquidacion="+(resultadoAutoliquidacion==null?new BigDecimal(0):resultadoAutoliquidacion).doubleValue()+", "+
      		   "importe ingreso="+(importeIngreso==null?new BigDecimal(0):importeIngreso).doubleValue()+", "+
      		   "importe devolucion="+(importeDevolucion==null?new BigDecimal(0):importeDevolucion).doubleValue()+", "+
      		   "importe compensar="+(importeCompensar==null?new BigDecimal(0):importeCompensar).doubleValue()+", "+
      		   
       		   "sin actividad="+ sinActividad+ "]";
	}

	/**
	 * RECIBE ESE EVENTO SI CAMBIA CUALQUIERA DE LOS CAMPOS DE LAS SUBOPCIONES.
	 */
	@Override
	public void propertyChange(PropertyChangeEvent pce) {
		// Stamps the modification time and re-fires the sub-object's event with its original name
		// and values. Listeners of the declaration cannot tell which sub-object it came from; for
		// example, the two Iban objects report under the same names.
		fechaUltimaModificacion = System.currentTimeMillis();
		firePropertyChange(pce.getPropertyName(), pce.getOldValue(), pce.getNewValue());
	}
}
