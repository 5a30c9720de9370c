/*
 * Holds the data of one succession-tax declaration and keeps a last-modified timestamp current by
 * raising JavaBeans property events. Simple header fields change through setters that compare old
 * and new values and, only on a real change, store the value, stamp the time, log and fire an
 * event named after the matching Campos entry. Child objects (interesados, bienes, repartos and
 * their nested parts) get this object registered as their listener when added through the add
 * methods, so their events reach propertyChange, which stamps the time and re-fires them to this
 * object's own listeners. The getters for single child objects create them on first access, and
 * the list getters return copies, so the add and remove methods are the only way to change the
 * lists. inicializa resets every field to its defaults, and clonar and copia build deep copies.
 */
package org.bravanor.ext.pa.mod660.logica.dto;

import com.jgoodies.binding.beans.Model;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.apache.commons.lang.StringUtils;
import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.bravanor.ext.comunes.utils.FechaUtils;
import org.bravanor.ext.pa.sucesiones.comun.logica.dto.Carga;
import org.bravanor.ext.pa.tributos.logica.dto.DatosDocumento;
import org.bravanor.ext.pa.tributos.logica.dto.Persona;
import org.bravanor.ext.pa.tributos.logica.utils.OperacionesUtils;
import org.bravanor.ext.pa.tributos.utils.PAUtils;
import org.bravanor.ext.pa.mod660.logica.Configuracion;

/**
 * La declaración es el objeto principal que sera fichero a pdf.
 */
public class Declaracion extends Model implements PropertyChangeListener {
	private static final long serialVersionUID = 1L;

	/**
	 * Log4j
	 */
	private static Logger log = LogManager.getLogger(Declaracion.class);

	/**************************************************
	 * CONSTANTES
	 **************************************************/
	// LISTA de parentescos para bonificación en la Palma
	public static final String PARENTESCO_BONIFICACION_LA_PALMA = "(SPPS|CQQC)";

	/**
	 * Describes the header fields: nombre is the property name used in events and log lines, and
	 * tamano and formato hold an optional length and regular expression for the value.
	 */
	public enum Campos {
		FECHA_ULTIMA_MODIFICACION("fechaUltimaModificacion"),
		MODELO("modelo",3,"[0-9]+$"),
		EJERCICIO("ejercicio",4,"[0-9]+$"),
		VERSION("version",8,"[0-9A-ZÑ ,.-]+$"),
		COD_ADMINISTRACION("codAdministracion",5,"[0-9]+$"),
		JUSTIFICANTE("justificante",13,"[0-9]+$"),
		SUSTITUTIVA("sustitutiva"),
		COMPLEMENTARIA("complementaria"),
		JUSTIFICANTE_ANTERIOR("justificanteAnterior",13,"[0-9]+$"),
		FECHA_DECLARACION_ANTERIOR("fechaDeclaracionAnterior"),
		CONTRIBUYENTE("Contribuyente"),
		INTERESADO("Interesado"),
		OBLIGADO_PRESENTAR_IMPUESTO_PATRIMONIO("obligadoPresentarImpuestoPatrimonio"),
		SUCESION_TESTADA("sucesionTestada",1,"[SN]"),
		NUMERO_INTERESADOS_SUCESION("numeroInteresadosSucesion",3,"[0-9]+$"),
		FECHA_IMPRESION("fechaImpresion",8,"[0-9]+$"),
		DECLARACION_CON_MACRODATO("macrodato");

		/**
		 * This is the only member of the enum read in this class, and each change event fired here
		 * carries it as the property name.
		 */
		public final String nombre;
		public final String formato;
		/**
		 * Entries declared with only a name leave tamano and formato null; the two-argument
		 * constructor leaves only formato null.
		 */
		public final Integer tamano;

		/**
		 * Both shorter constructors chain to the three-argument one, so every entry sets all three
		 * fields.
		 */
		Campos(String nombre) {
			this(nombre,null);
		}

		Campos(String nombre, Integer tamano){
			this(nombre, tamano,null);
		}

		Campos(String nombre, Integer tamano, String formato) {
			this.nombre=nombre;
			this.tamano=tamano;
			this.formato=formato;
		}
	}

	/*
	 * Atributos para la clave
	 */
	// Fecha de creación, última vez que se ha modificado la declaración.
	private long fechaUltimaModificacion;
	// Origen de la declaracion
	private String origen;
	// El identificador es el valor que se le asigna al crear una declaración
	private String identificador;
	// Versión de la declaración
	private String version;

	/*
	 * Atributos para R.E.M. (Remesa Electrónica Modelo). Es el campo denominado “Clave
	 * de referencia REM”
	 */
	// Modelo de la declaración
	private String modelo;
	private String ejercicio;
	// Administración donde se liquida
	private String codAdministracion;
	// Número de justificante
	private String justificante;
	// Valor del justificante que se pone en la declaración sustitutiva
	private String justificanteAnterior;
	/**
	 * Written by inicializa and setNumeroInteresadosSucesion, but getNumeroInteresadosSucesion
	 * never reads it and derives the count from the interesados list.
	 */
	private String numeroInteresadosSucesion;
	private String sucesionTestada;
	private Date fechaImpresion;
	// Indica si la declaración es sustitutiva
	private Boolean sustitutiva;
	// Indica si la declaración es complementaria
	private Boolean complementaria;
	// Si la persona física es obligada a presentar impuesto patrimonio.
	private Boolean obligadoPresentarImpuestoPatrimonio;
	// Fecha de la declaración anterior que se va a complementar o sustituir
	private String fechaDeclaracionAnterior;

	/*
	 * Atributos
	 */
	private DatosDocumento datosDocumento;
	/**
	 * representante, causante, datosDocumento, resumenCaudal and documentosAdjuntos may be null in
	 * the field, but their getters create an empty instance on first access, so callers never get
	 * null from them.
	 */
	private Persona representante;

	private Persona causante;
	/**
	 * bienes and interesados stay null until the first add, inicializa sets them back to null, and
	 * their getters return copies.
	 */
	private List<Bien> bienes;
	private List<Interesado> interesados;

	// Resumen del caudal hereditario
	private ResumenCaudal resumenCaudal;
	// Documentos que se trajeron/aportarán en formato papel
	private DocumentosAdjuntos documentosAdjuntos;

	/**
	 * @return the fechaUltimaModificacion
	 */
	public long getFechaUltimaModificacion() {
		return fechaUltimaModificacion;
	}

	/**
	 * @param fechaUltimaModificacion
	 *            the fechaUltimaModificacion to set
	 */
	public void setFechaUltimaModificacion(long fechaUltimaModificacion) {
		// Stores the value directly, with no change check, no log line and no event.
		this.fechaUltimaModificacion=fechaUltimaModificacion;
	}

	public Date getFechaImpresion() {
		return fechaImpresion;
	}

	public void setFechaImpresion(Date fechaImpresion) {
		this.fechaImpresion=fechaImpresion;
	}
	/**
	 * @return the origen
	 */
	public String getOrigen() {
		return origen;
	}

	/**
	 * @param origen
	 *            the origen to set
	 */
	public void setOrigen(String origen) {
		this.origen=origen;
	}

	/**
	 * @return the identificador
	 */
	public String getIdentificador() {
		return identificador;
	}

	public void setIdentificador(String identificador) {
		this.identificador=identificador;
	}

	/**
	 * @return the modelo
	 */
	public String getModelo() {
		return modelo;
	}

	/**
	 * @param modelo
	 *            the modelo to set
	 */
	public void setModelo(String modelo) {
		this.modelo=modelo;
	}

	/**
	 * @return the version
	 */
	public String getVersion() {
		return version;
	}

	/**
	 * @param version
	 *            the version to set
	 */
	public void setVersion(String version) {
		this.version=version;
	}

	/**
	 * @return the ejercicio
	 */
	public String getEjercicio() {
		return ejercicio;
	}

	/**
	 * @param ejercicio
	 *            the ejercicio to set
	 */
	public void setEjercicio(String ejercicio) {
		this.ejercicio=ejercicio;
	}

	/**
	 * @return the codAdministracion
	 */
	public String getCodAdministracion() {
		return codAdministracion;
	}

	/**
	 * @param codAdministracion
	 *            the codAdministracion to set
	 */
	public void setCodAdministracion(String codAdministracion) {
		// Every change-tracked String setter follows these steps: compare with StringUtils.equals
		// (null-safe, so null to null counts as no change), then store, stamp the time, log and
		// fire, so listeners hear only of real changes.
		String anterior=this.codAdministracion;
		String nuevo=codAdministracion;
		if(!StringUtils.equals(anterior, nuevo)) {
			this.codAdministracion=codAdministracion;
			this.fechaUltimaModificacion=System.currentTimeMillis();
			log.debug("[ref="+this.hashCode()+", campo = "+Campos.COD_ADMINISTRACION.nombre+", anterior='"+anterior+"', nuevo='"+nuevo+"']");
			firePropertyChange(Campos.COD_ADMINISTRACION.nombre,anterior,nuevo);
		}
	}

	/**
	 * @return the justificante
	 */
	public String getJustificante() {
		return justificante;
	}

	/**
	 * @param justificante
	 *            the justificante to set
	 */
	public void setJustificante(String justificante) {
		String anterior=this.justificante;
		String nuevo=justificante;
		if(!StringUtils.equals(anterior, nuevo)) {
			this.justificante=justificante;
			this.fechaUltimaModificacion=System.currentTimeMillis();
			log.debug("[ref="+this.hashCode()+", campo = "+Campos.JUSTIFICANTE.nombre+", anterior='"+anterior+"', nuevo='"+nuevo+"']");
			firePropertyChange(Campos.JUSTIFICANTE.nombre,anterior,nuevo);
		}
	}

	/**
	 * @return the sustitutiva
	 */
	public Boolean getSustitutiva() {
		// A stored null reads as false, so callers never get null; the primitive result is
		// autoboxed back into a Boolean.
		return sustitutiva==null ? Boolean.FALSE.booleanValue()
				: sustitutiva.booleanValue();
	}

	/**
	 * @param sustitutiva
	 *            the sustitutiva to set
	 */
	public void setSustitutiva(Boolean sustitutiva) {
		Boolean anterior=this.sustitutiva;
		Boolean nuevo=sustitutiva;
		// True when exactly one side is null or both are set and differ, so null to FALSE counts
		// as a change, while TRUE to TRUE or null to null does not.
		if((anterior==null && nuevo!=null)||
		   (anterior!=null && nuevo==null)||
		   (anterior!=null && nuevo!=null &&
		   anterior.booleanValue() != nuevo.booleanValue())) {
			this.sustitutiva=sustitutiva;
			this.fechaUltimaModificacion=System.currentTimeMillis();
			log.debug("[ref="+this.hashCode()+", campo = "+Campos.SUSTITUTIVA.nombre+", anterior='"+anterior+"', nuevo='"+nuevo+"']");
			firePropertyChange(Campos.SUSTITUTIVA.nombre,anterior,nuevo);
		}
	}

	/**
	 * @return the complementaria
	 */
	public Boolean getComplementaria() {
		return complementaria==null ? Boolean.FALSE.booleanValue()
				: complementaria.booleanValue();
	}

	/**
	 * @param complementaria
	 *            the complementaria to set
	 */
	public void setComplementaria(Boolean complementaria) {
		Boolean anterior=this.complementaria;
		Boolean nuevo=complementaria;
		if((anterior==null && nuevo!=null)||
		   (anterior!=null && nuevo==null)||
		   (anterior!=null && nuevo!=null &&
		   anterior.booleanValue() != nuevo.booleanValue())) {
			this.complementaria=complementaria;
			this.fechaUltimaModificacion=System.currentTimeMillis();
			log.debug("[ref="+this.hashCode()+", campo = "+Campos.COMPLEMENTARIA.nombre+", anterior='"+anterior+"', nuevo='"+nuevo+"']");
			firePropertyChange(Campos.COMPLEMENTARIA.nombre,anterior,nuevo);
		}
	}

	/**
	 * @return the sucesionTestada
	 */
	public String getSucesionTestada() {
		return this.sucesionTestada;
	}

	/**
	 * @param sucesionTestada
	 *            the sucesionTestada to set
	 */
	public void setSucesionTestada(String sucesionTestada) {		
		// Same change-tracked pattern as the other String setters; the enum describes this field
		// as a single S or N character.
		String anterior=this.sucesionTestada;
		String nuevo=sucesionTestada;
		if(!StringUtils.equals(anterior, nuevo)) {
			this.sucesionTestada=sucesionTestada;
			this.fechaUltimaModificacion=System.currentTimeMillis();
			log.debug("[ref="+this.hashCode()+", campo = "+Campos.SUCESION_TESTADA.nombre+", anterior='"+anterior+"', nuevo='"+nuevo+"']");
			firePropertyChange(Campos.SUCESION_TESTADA.nombre,anterior,nuevo);
		}
	}

	/**
	 * @return the obligadoPresentarImpuestoPatrimonio
	 */
	public Boolean getObligadoPresentarImpuestoPatrimonio() {
		return this.obligadoPresentarImpuestoPatrimonio==null ?
			Boolean.FALSE.booleanValue() :
			this.obligadoPresentarImpuestoPatrimonio.booleanValue();
	}

	/**
	 * @param obligadoPresentarImpuestoPatrimonio
	 *            the obligadoPresentarImpuestoPatrimonio to set
	 */
	public void setObligadoPresentarImpuestoPatrimonio(Boolean obligadoPresentarImpuestoPatrimonio) {
		// Same null-aware comparison as setSustitutiva, so going from null to FALSE fires an event
		// even though the getter returned false before and after.
		Boolean anterior=this.obligadoPresentarImpuestoPatrimonio;
		Boolean nuevo=obligadoPresentarImpuestoPatrimonio;
		if((anterior==null && nuevo!=null)||
		   (anterior!=null && nuevo==null)||
		   (anterior!=null && nuevo!=null &&
		   anterior.booleanValue() != nuevo.booleanValue())) {
			this.obligadoPresentarImpuestoPatrimonio=obligadoPresentarImpuestoPatrimonio;
			this.fechaUltimaModificacion=System.currentTimeMillis();
			log.debug("[ref="+this.hashCode()+", campo = "+Campos.OBLIGADO_PRESENTAR_IMPUESTO_PATRIMONIO.nombre+", anterior='"+anterior+"', nuevo='"+nuevo+"']");
			firePropertyChange(Campos.OBLIGADO_PRESENTAR_IMPUESTO_PATRIMONIO.nombre,anterior,nuevo);
		}
	}

	/**
	 * @return the justificanteAnterior
	 */
	public String getJustificanteAnterior() {
		return justificanteAnterior;
	}

	/**
	 * @param justificanteAnterior
	 *            the justificanteAnterior to set
	 */
	public void setJustificanteAnterior(String justificanteAnterior) {
		String anterior=this.justificanteAnterior;
		String nuevo=justificanteAnterior;
		if(!StringUtils.equals(anterior, nuevo)) {
			this.justificanteAnterior=justificanteAnterior;
			this.fechaUltimaModificacion=System.currentTimeMillis();
			log.debug("[ref="+this.hashCode()+", campo = "+Campos.JUSTIFICANTE_ANTERIOR.nombre+", anterior='"+anterior+"', nuevo='"+nuevo+"']");
			firePropertyChange(Campos.JUSTIFICANTE_ANTERIOR.nombre,anterior,nuevo);
		}
	}

	public String getNumeroInteresadosSucesion() {
		// The count comes from the size of the interesados list, not from the stored field; for
		// example, three added interesados give "3", and a null list gives "0".
		return this.interesados != null ? Integer.toString(this.interesados.size()) : "0";
	}

	public void setNumeroInteresadosSucesion(String numeroInteresadosSucesion) {
		// Fires an event with the new value, but the getter keeps reporting the list size whatever
		// is stored here.
		String anterior=this.numeroInteresadosSucesion;
		String nuevo=numeroInteresadosSucesion;
		if(!StringUtils.equals(anterior, nuevo)) {
			this.numeroInteresadosSucesion=numeroInteresadosSucesion;
			this.fechaUltimaModificacion=System.currentTimeMillis();
			log.debug("[ref="+this.hashCode()+", campo = "+Campos.NUMERO_INTERESADOS_SUCESION.nombre+", anterior='"+anterior+"', nuevo='"+nuevo+"']");
			firePropertyChange(Campos.NUMERO_INTERESADOS_SUCESION.nombre,
					anterior, nuevo);
		}
	}

	public boolean hayInteresados() {
		return interesados != null && interesados.size()>0;
	}

	public String getFechaDevengoDocumento() {
		// Keeps a running date string, starting empty, so the result is empty when there are no
		// interesados.
		String fechaDevengo = "";
		if (this.interesados != null && this.interesados.size()>0) {
			for (Interesado i : this.interesados) {
				// Both dates are parsed as dd/MM/yyyy, and the candidate replaces the running
				// value whenever FechaUtils.isFechaEnOrden returns false for the pair, so after
				// the loop the value is the last candidate that won that comparison.
				if (!FechaUtils.isFechaEnOrden(FechaUtils
						.getFechaDesdeString(fechaDevengo,
								"dd/MM/yyyy"), FechaUtils
						.getFechaDesdeString(i
								.getContribuyente()
								.getFechaDevengo(),
								"dd/MM/yyyy"),
						false)) {
					fechaDevengo = i.getContribuyente()
							.getFechaDevengo();
				}
			}
		}
		return fechaDevengo;

	}

	/**
	 * @return the causante
	 */
	public Persona getCausante() {
		// Lazily creates the causante, so after setCausante(null) the next call returns a fresh
		// empty Persona instead of null.
		if (causante == null) {
			causante = new Persona();
		}
		return causante;
	}

	/**
	 * @param causante
	 *            the causante to set
	 */
	public void setCausante(Persona causante) {
		this.causante=causante;
	}

	/**
	 * @return the interesados
	 */

	public List<Interesado> getInteresados() {
		// Returns a new list each time: adding to or removing from it leaves the declaration
		// unchanged, but its elements are the same Interesado objects held here.
		return this.interesados == null ? new ArrayList<Interesado>()
				: new ArrayList<Interesado>(
						this.interesados);
	}

	/**
	 * @param interesados
	 *            the interesados to set
	 */

	public void setInteresados(List<Interesado> interesados) {
		// Replaces the list reference as given, without registering this object as listener on its
		// elements as addInteresado does.
		this.interesados=interesados;
	}

	public Persona getRepresentante() {
		if(this.representante == null) {
			this.representante = new Persona();
		}
		return representante;
	}

	/**
	 * @param representante
	 */
	public void setRepresentante(Persona representante) {
		this.representante=representante;
	}

	/**
	 * @return the bienes
	 */
	public List<Bien> getBienes() {
		// Same copy-on-read rule as getInteresados, which is why getValorParticipacionTotalCargas
		// and copia can iterate freely while the list changes elsewhere.
		return this.bienes == null ? new ArrayList<Bien>()
				: new ArrayList<Bien>(this.bienes);
	}

	/**
	 * @param bienes
	 *            the bienes to set
	 */
	public void setBienes(List<Bien> bienes) {
		// Like setInteresados, this sets the reference without attaching listeners to the bienes.
		this.bienes=bienes;
	}

	public DocumentosAdjuntos getDocumentosAdjuntos() {
		if(this.documentosAdjuntos == null) {
			this.documentosAdjuntos = new DocumentosAdjuntos();
		}
		return documentosAdjuntos;
	}

	public void setDocumentosAdjuntos(DocumentosAdjuntos documentos) {
		this.documentosAdjuntos = documentos;
	}

	/**
	 * @return the fechaDeclaracionAnterior
	 */
	public String getFechaDeclaracionAnterior() {
		return this.fechaDeclaracionAnterior;
	}

	/**
	 * @param fechaDeclaracionAnterior
	 *            the fechaDeclaracionAnterior to set
	 */
	public void setFechaDeclaracionAnterior(String fechaDeclaracionAnterior) {
		String anterior=this.fechaDeclaracionAnterior;
		String nuevo=fechaDeclaracionAnterior;
		// A change is applied only when the strings differ and PAUtils.isSetMascaraFecha returns
		// false for the old and new values; otherwise the call is ignored and no event fires.
		if(!StringUtils.equals(anterior, nuevo) && !PAUtils.isSetMascaraFecha(anterior, nuevo)) {
			this.fechaDeclaracionAnterior=fechaDeclaracionAnterior;
			this.fechaUltimaModificacion=System.currentTimeMillis();
			log.debug("[ref="+this.hashCode()+", campo = "+Campos.FECHA_DECLARACION_ANTERIOR.nombre+", anterior='"+anterior+"', nuevo='"+nuevo+"']");
			firePropertyChange(Campos.FECHA_DECLARACION_ANTERIOR.nombre,anterior,nuevo);
		}
	}

	/**
	 * @return datosDocumento
	 */
	public DatosDocumento getDatosDocumento() {
		if(this.datosDocumento==null) {
			this.datosDocumento = new DatosDocumento();
		}
		return datosDocumento;
	}

	/**
	 * @param datosDocumento
	 */
	public void setDatosDocumento(DatosDocumento datosDocumento) {
		this.datosDocumento = datosDocumento;
	}

	/**
	 * @return the resumenCaudal
	 */
	public ResumenCaudal getResumenCaudal() {
		if(this.resumenCaudal==null) {
			this.resumenCaudal = new ResumenCaudal();
		}
		return resumenCaudal;
	}

	/**
	 * @param resumenCaudal
	 *            the resumenCaudal to set
	 */
	public void setResumenCaudal(ResumenCaudal resumenCaudal) {
		this.resumenCaudal=resumenCaudal;
	}

	/**
	 * 
	 * @param interesado
	 */
	public void addInteresado(Interesado interesado) {
		// A null interesado is ignored, and the list is created on the first add.
		if(interesado == null) {
			return;
		}
		if(this.interesados == null) {
			this.interesados = new ArrayList<Interesado>();
		}

		// The listener goes on the interesado and on its contribuyente's personal data and
		// address, so edits at any of these three levels reach propertyChange and are re-fired
		// from the declaration.
		interesado.addPropertyChangeListener(this);
		// Añadir el listener a la persona física del interesado
		interesado.getContribuyente().getPersona().getDatosPersonales()
				.addPropertyChangeListener(
						this);
		// Añadir el listener a la dirección de la persona física del
		// interesado
		interesado.getContribuyente().getPersona().getDireccion()
				.addPropertyChangeListener(
						this);
		// Duplicates are not checked, so adding the same interesado twice stores it twice and
		// registers the listener again on each call.
		this.interesados.add(interesado);

		log.debug("addInteresado [ref="+this.hashCode()+", interesados= "+this.interesados+"]");
		// Fires the fechaUltimaModificacion event, because adding to the list does not go through
		// a property setter.
		actualizaFechaUltimaModificacion();
	}

	/**
	 * 
	 * @param interesado
	 */
	public boolean eliminaInteresado(Interesado interesado) {
		// Returns false for a null argument or an empty or missing list, and also when the object
		// is not found, since remove matches by equals.
		if (interesado != null && this.interesados != null && this.interesados.size()!=0) {
			if (this.interesados.remove(interesado)) {
				// Only after a successful removal is the listener detached from the interesado and
				// the timestamp updated.
				interesado.removePropertyChangeListener(this);
				log.debug("eliminaInteresado [ref="+this.hashCode()+", interesado= "+interesado+"]");
				actualizaFechaUltimaModificacion();
				return true;
			}
			return false;
		}
		return false;
	}

	public Interesado eliminaInteresado(int indice) {
		// Only the upper bound is checked; for example, with three interesados, index 3 returns
		// null and index 1 removes and returns the second one.
		if (this.interesados != null && this.interesados.size() > indice) {
			Interesado interesado = this.interesados.remove(indice);
			interesado.removePropertyChangeListener(this);
			log.debug("eliminaInteresado [ref="+this.hashCode()+", entidad= "+interesado+"]");
			actualizaFechaUltimaModificacion();
			return interesado;
		}
		return null;
	}

	public boolean existenBienes() {
		return this.bienes!=null && bienes.size()>0;
	}

	/**
	 * 
	 * @param bien
	 */
	public void addBien(Bien bien) {
		if (bien != null) {
			if (this.bienes == null) {
				this.bienes = new ArrayList<Bien>();
			}
			// Registers this object on the bien and on each of its nested parts listed below, so
			// any of them changing stamps the declaration and re-fires the event; each getter
			// called here must return a non-null object.
			bien.addPropertyChangeListener(this);
			// Añadir el listener a la acumulación de donaciones
			bien.getAcumulacionDonaciones().getDatosEscritura()
					.addPropertyChangeListener(this);
			bien.getAcumulacionDonaciones().addPropertyChangeListener(this);

			// Añadir el listener a la bonificación y al seguro de vida
			bien.getSeguroVida().getBonificacion().addPropertyChangeListener(this);
			bien.getSeguroVida().addPropertyChangeListener(this);

			// Añadir el listener a el modelo de datosAdicionBienes
			bien.getAdicionBienes().addPropertyChangeListener(this);

			bien.getAjuarDomestico().addPropertyChangeListener(this);
			bien.getVehiculoEmbarcacionAeronave().addPropertyChangeListener(this);
			bien.getDeudaAccionesParticipaciones().addPropertyChangeListener(this);
			bien.getDeposito().addPropertyChangeListener(this);
			bien.getActividadEmpresarialProfesional().addPropertyChangeListener(this);

			// Añadir el listener a los bienes rusticos
			bien.getInmuebleRustico().getDireccion().addPropertyChangeListener(this);
			bien.getInmuebleRustico().addPropertyChangeListener(this);

			// Añadir el listener a los bienes urbanos
			bien.getInmuebleUrbano().getDireccion().addPropertyChangeListener(this);
			bien.getInmuebleUrbano().addPropertyChangeListener(this);

			// Añadir el listener a las reducciones
			bien.getReduccion().addPropertyChangeListener(this);

			// Añadir el listener a las exencion
			bien.getExencion().addPropertyChangeListener(this);

			// Añadir el listener a la sobreimposicion decenal
			bien.getSobreimposicionDecenal().addPropertyChangeListener(this);

			// As with interesados, the same bien can be added twice, and nothing is checked on the
			// list itself.
			this.bienes.add(bien);

			log.debug("addEntidad [ref="+this.hashCode()+", bien= "+bien+"]");
			actualizaFechaUltimaModificacion();
		}
	}

	/**
	 * 
	 * @param bien
	 */
	public boolean eliminaBien(Bien bien) {
		if (bien != null && this.bienes != null && this.bienes.size()!=0) {
			if (this.bienes.remove(bien)) {
				// Detaching is delegated to the Bien itself through eliminaPropertyChangeListener.
				bien.eliminaPropertyChangeListener(this);
				log.debug("eliminaEntidad [ref="+this.hashCode()+", entidad= "+bien+"]");
				actualizaFechaUltimaModificacion();
				return true;
			}
			return false;
		}
		return false;
	}

	/**
	 * 
	 * @param index
	 */
	public Bien eliminaBien(int index) {		
		// Same index rule as eliminaInteresado(int): an index at or past the size returns null and
		// changes nothing.
		if(this.bienes!=null && this.bienes.size()>index) {
			Bien bien=this.bienes.remove(index);
			bien.eliminaPropertyChangeListener(this);
			log.debug("eliminaEntidad [ref="+this.hashCode()+", entidad= "+bien+"]");
			actualizaFechaUltimaModificacion();
			return bien;
		}
		return null;
	}
	
	public Bien getBienAjuarDeclaracion() {
		if(this.bienes != null && this.bienes.size()>0) {
			// Returns the first bien in list order for which isBienAjuarDomestico holds, or null
			// if there is none.
			for (Bien b : this.bienes) {
				if(b.isBienAjuarDomestico())
					return b;
			}
		}
		return null;
	}

	// Codigo para el recuadro C.1 de la declaracion.
	public boolean existeBienGrupoC1() {
		if(this.bienes != null && this.bienes.size()>0) {
			for (Bien bien : this.bienes) {
				// Stops at the first bien with an activity, so the result only says whether at
				// least one exists.
				if (bien.isBienActividadEmpresarialProfesional()) {
					return true;
				}
			}
		}
		return false;
	}

	public void addRepartoIndividual(Bien bien, Reparto reparto) {
		if(bien==null || reparto==null) {
			return;
		}
		// The listener is registered before the reparto is handed to the bien, so its later
		// changes are relayed; a null bien or reparto makes the call a no-op.
		reparto.addPropertyChangeListener(this);
		bien.addRepartoIndividual(reparto);
		log.debug("addRepartoIndividualBien [ref="+this.hashCode()+", reparto = "+reparto+"]");
		actualizaFechaUltimaModificacion();
	}

	public Reparto eliminaRepartoIndividual(Bien bien, int indice) {
		// bien must not be null; an index at or past the number of repartos returns null.
		if(bien.getRepartos() != null&& bien.getRepartos().size() > indice) {
			Reparto reparto = bien.eliminaRepartoIndividual(indice);
			reparto.removePropertyChangeListener(this);
			log.debug("eliminaRepartoIndividual [ref="+this.hashCode()+", eliminaRepartoIndividual = "+reparto+"]");
			actualizaFechaUltimaModificacion();
			return reparto;
		}
		return null;
	}

	public boolean eliminaRepartoIndividual(Bien bien, Reparto reparto) {
		// A null bien is not guarded here, while a null reparto or an empty or missing list
		// returns false before any removal is tried.
		if(reparto == null || bien.getRepartos()== null || bien.getRepartos().size()<=0) {
			return false;
		}
		if(bien.eliminaRepartoIndividual(reparto)) {
			reparto.removePropertyChangeListener(this);
			log.debug("eliminaRepartoIndividual [ref="+this.hashCode()+", eliminaRepartoIndividual= "+reparto+"]");
			actualizaFechaUltimaModificacion();
			return true;
		}
		return false;
	}
	
	public void eliminaRepartosIndividuales(Bien bien) {
		
		// bien.getRepartos() must not be null here; with no repartos the method does nothing.
		if(bien.getRepartos().size() > 0) {
			for (Reparto r : bien.getRepartos()) {
				r.removePropertyChangeListener(this);
			}
			// Every reparto is detached first, then the list is swapped for a new empty one, so
			// the old objects no longer relay events to this declaration.
			bien.setRepartos(new ArrayList<Reparto>());
		}
	}

	public BigDecimal getValorParticipacionTotalCargas() {
		// With no bienes at all the result is null, not zero.
		if (this.getBienes().isEmpty()) {
			return null;
		}
		// The sum starts as null and is folded through OperacionesUtils.suma, so it stays null
		// when bienes exist but none has cargas.
		BigDecimal sumaCargas = null;
		for (Bien b : this.getBienes()) {
			if (b.hayCargas()) {
				for (Carga c : b.getCargas()) {
					// Each carga's participation value is cast to BigDecimal before it is added.
					sumaCargas = OperacionesUtils.suma(sumaCargas, (BigDecimal) c.getValorParticipacionCarga());
				}
			}
		}
		return sumaCargas;
	}

	public void addIdentificadoresBienes() {
		if (this.bienes != null && this.bienes.size() > 0) {
			// Numbers the bienes from 1 in list order; for example, three bienes get 1, 2 and 3,
			// and after a removal the next call renumbers them without gaps.
			for (int i = 0; i<bienes.size(); i++) {
				bienes.get(i).setIdentificadorNumerico(i + 1);
			}
		}
	}

	public void removeIdentificadoresBienes() {
		if (this.bienes != null && this.bienes.size() > 0) {
			for (Bien b : this.bienes) {
				// Resets every identifier to 0, which getIdentificadorMaximoBien then reports as a
				// maximum of 0.
				b.setIdentificadorNumerico(0);
			}
		}

	}
	
	public int getIdentificadorMaximoBien() {
		int max = 0;
		
		if (this.bienes != null && this.bienes.size() > 0) {
			for (Bien b : this.bienes) {
				
				// Null identifiers are skipped, and the result starts at 0; for example,
				// identifiers 1, null and 3 give 3, and an empty list gives 0.
				if(b.getIdentificadorNumerico() != null 
						&& b.getIdentificadorNumerico() > max) {
					max = b.getIdentificadorNumerico();
				}
			}
			
		}
		
		return max;
	}

	public void inicializa() {
		// Fields are assigned directly rather than through the setters, so no change events fire
		// and no timestamps are written during the reset.
		this.origen="";
		this.identificador="";
		this.version=Configuracion.VERSION;
		this.modelo=Configuracion.MODELO;
		this.ejercicio=Configuracion.EJERCICIO;
		this.codAdministracion="";
		this.justificante="";
		this.justificanteAnterior="";
		this.fechaDeclaracionAnterior="";
		this.numeroInteresadosSucesion="";
		this.sucesionTestada="";
		// -1 marks a declaration that has not been modified yet, since every later change stores
		// System.currentTimeMillis().
		this.fechaUltimaModificacion=-1;
		this.fechaImpresion=null;
		this.sustitutiva=Boolean.FALSE;
		this.complementaria=Boolean.FALSE;
		this.obligadoPresentarImpuestoPatrimonio=Boolean.FALSE;
		// The getters create each nested object when it is missing, so every one of them exists
		// and has been reset after this call.
		this.getDatosDocumento().inicializa();
		this.getCausante().inicializa();
		// The causante and representante get the type codes CA and RP, and both addresses default
		// to country ES.
		this.getCausante().setTipoPersona("CA");
		this.getCausante().getDireccion().setCodPais("ES");
		this.getRepresentante().inicializa();
		this.getRepresentante().setTipoPersona("RP");
		this.getRepresentante().getDireccion().setCodPais("ES");
		// Dropping the lists also drops the only references to the old children, and their
		// listeners are not detached one by one.
		this.bienes=null;
		this.interesados=null;
		this.getResumenCaudal().inicializa();
		this.getDocumentosAdjuntos().inicializa();
	}

	public Declaracion clonar() {
		// A fresh Declaracion is filled by copia, so the clone shares no mutable state with this
		// one.
		Declaracion nueva = new Declaracion();
		this.copia(nueva);
		return nueva;
	}

	public void copia(Declaracion declaracion) {
		if(declaracion!=null) {
			// The target's fields are written directly, so no events fire on it and its own values
			// are overwritten without a change check.
			declaracion.identificador = (getIdentificador() == null) ? null : new String(getIdentificador());
			declaracion.version = (getVersion() == null) ? null : new String(getVersion());
			declaracion.modelo = (getModelo() == null) ? null : new String(getModelo());
			declaracion.ejercicio = (getEjercicio() == null) ? null : new String(getEjercicio());
			declaracion.codAdministracion = (getCodAdministracion() == null) ? null
					: new String(getCodAdministracion());
			declaracion.justificante = (getJustificante() == null) ? null : new String(getJustificante());
			declaracion.justificanteAnterior = (getJustificanteAnterior() == null) ? null
					: new String(getJustificanteAnterior());
			declaracion.fechaDeclaracionAnterior = (getFechaDeclaracionAnterior() == null) ? null
					: new String(getFechaDeclaracionAnterior());
			// Goes through the getter, so the copy gets the interesados count of the source, not
			// its stored field.
			declaracion.numeroInteresadosSucesion = (getNumeroInteresadosSucesion() == null) ? null
					: new String(this.getNumeroInteresadosSucesion());
			declaracion.sucesionTestada = (getSucesionTestada() == null) ? null : new String(getSucesionTestada());
			declaracion.fechaUltimaModificacion = getFechaUltimaModificacion();
			// The Date is copied by its time value, so changing one declaration's date does not
			// change the other's.
			declaracion.fechaImpresion = (this.getFechaImpresion() == null) ? null
					: new Date(this.getFechaImpresion().getTime());
			// Goes through the getter, so a null flag in the source becomes FALSE in the copy.
			declaracion.sustitutiva = getSustitutiva();
			declaracion.complementaria = getComplementaria();
			declaracion.obligadoPresentarImpuestoPatrimonio = this.getObligadoPresentarImpuestoPatrimonio();
			// Nested objects are copied with their own clonar; the getters create them in the
			// source first if they are missing.
			declaracion.setDatosDocumento(this.getDatosDocumento().clonar());
			declaracion.setCausante(this.getCausante().clonar());
			declaracion.setRepresentante(this.getRepresentante().clonar());
			// Each bien and interesado is cloned into a new list, which is set with setBienes and
			// setInteresados and not added with addBien or addInteresado.
			List<Bien> bienes = new ArrayList<Bien>();
			for (Bien b : this.getBienes()) {
				bienes.add(b.clonar());
			}
			declaracion.setBienes(bienes);
			List<Interesado> interesados = new ArrayList<Interesado>();
			for (Interesado i : this.getInteresados()) {
				interesados.add(i.clonar());
			}
			declaracion.setInteresados(interesados);
			declaracion.setResumenCaudal(this.getResumenCaudal().clonar());
			declaracion.setDocumentosAdjuntos(this.getDocumentosAdjuntos()
					.clonar());
		}
	}

	public void actualizaFechaUltimaModificacion() {
		// The old value is kept so that the event carries both the previous and the new timestamp,
		// autoboxed to Long.
		long fechaUltimaModificacionAnterior=this.fechaUltimaModificacion;
		this.fechaUltimaModificacion=System.currentTimeMillis();
		// The add and remove methods call this, while the setters stamp the time directly and fire
		// their own field event instead.
		firePropertyChange(Campos.FECHA_ULTIMA_MODIFICACION.nombre,
				fechaUltimaModificacionAnterior, this.fechaUltimaModificacion);
	}

	@Override
	public String toString() {
		return "Declaracion [fechaUltimaModificacion="+fechaUltimaModificacion+", identificador="+identificador+", modelo="+modelo+", sustitutiva="+sustitutiva+", complementaria="+complementaria+", justificanteAnterior="+justificanteAnterior+", justificante="+justificante;
	}

	@Override
	public void propertyChange(PropertyChangeEvent evt) {
		// Any event from a registered child marks the whole declaration as modified.
		this.fechaUltimaModificacion=System.currentTimeMillis();
		// The child's property name and values are re-fired unchanged, so listeners on the
		// declaration see nested changes as if this object's own properties had changed.
		this.firePropertyChange(evt.getPropertyName(),evt.getOldValue(),evt.getNewValue());
	}
}
