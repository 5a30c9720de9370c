package org.bravanor.ext.pa.mod401.logica.dto;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.StringUtils;
import org.apache.log4j.Logger;
import org.bravanor.ext.pa.mod401.logica.managers.ObjectUtils;
import org.bravanor.ext.pa.tributos.logica.dto.DatosPersonales;
import org.bravanor.ext.pa.tributos.logica.dto.DeclaracionBaseTributos;
import org.bravanor.ext.pa.tributos.logica.dto.Direccion;
import org.bravanor.ext.pa.tributos.logica.dto.Representante;
import org.bravanor.ext.pa.tributos.utils.PAUtils;

/**
 * Componente Declaracion. Atributos y métodos para la creación y 
 * manipulación de las declaraciones del formulario 401. 
 */
public class Declaracion extends DeclaracionBaseTributos { //NOSONAR
    
    /**
     * Identificador de serialización de la clase
     */
	private static final long serialVersionUID = 1L;

	// Logger
	private static Logger log = Logger.getLogger(Declaracion.class);
	
	 /**
     * Constante para el nombre comercial del apartado de Entidades dependientes
     */
    public static final String NOMBRE_COMERCIAL = "Nombre comercial";

	/**
	 * Tipo enumerado para identificar cada campo del presente componente
	 * 
	 */
	public static enum Campos {
		/**
		 * Entidad de la declaracion
		 */
		ENTIDAD("entidad"),	
		
		/**
		 * Causa de presentacion
		 */
		CAUSA_PRESENTACION("causaPresentacion"),
				
		/**
		 * Declaración sustitutiva de otra anterior
		 */
		SUSTITUTIVA("sustitutiva"),
		
		/**
		 * 	Descripción Tipo de Representación si es Individual, Mancomunada o Solidaria
		 */
		TIPO_REPRESENTACION ("tipoRepresentacion"),
		
		/**
		 * Descripción del  Título de Representación si es Poder Notarial, Documento con Firma,
		 * Documento sin Firma, Comparecencia ante el Organo Administrativo o Otros
		 */
		TITULO_REPRESENTACION( "tituloRepresentacion"),
		
		/**
		 * Descripción del título de Representación Otros <br>
		 * Tamaño máximo = 65
		 */
		DESCRIPCION_OTROS("descripcionOtros", 65, "[0-9A-ZÑ ,.-]+$"),

		/**
		 * Domicilio permanente principal en canarias
		 */
		DOMICILIO_PERMANENTE_PRINCIPAL_EN_CANARIAS("domicilioPermanentePrincipalEnCanarias"),
		
		/**
		 * Dirección de a efecto de notificaciones
		 */
		DOMICILIO_EFECTOS_NOTIFICACIONES_EN_CANARIAS("domicilioEfectosNotificacionesEnCanarias"),		
		
		/**
		 * Dominio internet
		 */
		DOMINIO_INTERNET("dominioInternet"),	
		
		/**
		 * Fecha de efecto
		 */
		FECHA_EFECTO("fechaEfecto");


		/**
		 * Nombre del campo
		 */
		public final String nombre;

		/**
		 * Formato del campo en caso de ser de tipo {@code String}. Se definira
		 * mediante una expresion regular.
		 */
		public final String formato;

		/**
		 * Tamaño maximo de caracteres del campo.
		 */
		public final Integer tamano;

		/**
		 * Constructor por defecto
		 * 
		 * @param nombre
		 *            - nombre del campo
		 */
		Campos(String nombre) {
			// Fields declared only with a name get null as both size and pattern, which means no
			// limit and no format.
			this(nombre, null);
		}

		/**
		 * Construtor. Campo con un tamaño maximo de caracteres definido.
		 * 
		 * @param nombre
		 * @param tamano
		 */
		Campos(String nombre, Integer tamano) {
			this(nombre, tamano, null);
		}

		/**
		 * Construtor. Campo con un tamaño maximo de caracteres definido y un
		 * valor con expresion regular.
		 * 
		 * @param nombre
		 * @param tamano
		 * @param formato
		 */
		Campos(String nombre, Integer tamano, String formato) {
			// Among the constants, only DESCRIPCION_OTROS sets a size (65) and a pattern. Its
			// pattern allows digits, uppercase letters, Ñ, space, comma, period and hyphen.
			this.nombre = nombre;
			this.tamano = tamano;
			this.formato = formato;
		}
	}

	// Entidad dominante.
	private Entidad entidadDominante;
	// Lista de entidades dependientes.
	private List<Entidad> entidadesDependientes;
	// Nubes de representantes de la declaración.
	private List<Representante> representantes;
	// Causa de presentación.
	private CausaPresentacion causaPresentacion;


	// Dirección permanente en canarias.
	private Direccion domicilioPermanentePrincipalEnCanarias;
	// Dirección de a efecto de notificaciones.
	private Direccion domicilioEfectosNotificacionesEnCanarias;
	// Declaracion sustitutiva de otra anterior
	private Boolean sustitutiva;	
	// Fecha de Efecto
	private String fechaEfecto;
	//	Descripción Tipo de Representación si es Individual, Mancomunada o Solidaria
	private String tipoRepresentacion; // IN (Individual) MA (Mancomunada) SO (Solidaria)	
	//	Descripción del  Título de Representación si es Poder Notarial, Documento con Firma,
	// Documento sin Firma, Comparecencia ante el Organo Administrativo u Otros
	private String tituloRepresentacion;
	//	Descripción del título de Representación Otros
	private String descripcionOtros;

	/**
	 * Método que recupera el objeto de datos personales de la declaración. En
	 * este caso recupera los datos de la entidad dominante ya que los de la
	 * declaración siempre serán los mismos que los de la entidad dominante.
	 * 
	 * @return - Objeto de datos personales de la entidad dominante.
	 */
	@Override
	public DatosPersonales getDatosPersonales() {
		// This never returns null through a missing entity, because getEntidadDominante creates
		// one on demand.
		return getEntidadDominante().getDatosPersonales();
	}
	
	
	/**
	 * Método que determina si existen entidades dependientes dentro de la declaración.
	 * 
	 * @return - true si existe al menos una entidad dependiente, false en caso contrario.
	 */
	public boolean existenEntidadesDependientes() {
		return getEntidadesDependientes().size() > 0;
	}
	
	
	
/********************************************************************************************************
 * 
 * 					--------------------------------------
 * 					------------   ENTIDADES   -----------
 * 					--------------------------------------
 * 
 ********************************************************************************************************/
	
	
	/**
     * Método accesor para acceder a la entidad dominante de la declaración.
     * 
     * @return - La entidad dominante.
     */
    public Entidad getEntidadDominante() {
        if (this.entidadDominante == null) {
            // Setting the dominant entity to null only defers the problem: the next read creates a
            // fresh DM entity through ObjectUtils.
            entidadDominante = ObjectUtils.nuevaEntidad(Entidad.TipoEntidad.DM);
        }
        return entidadDominante;
    }

    
    /**
     * Método modificador para la entidad dominante de la declaración.
     * 
     * @param entidadDominante - La entidad dominante a incluir en la 
     *                           declaración.
     */
    public void setEntidadDominante(Entidad entidadDominante) {
        this.entidadDominante = entidadDominante;
    }    

    /**
     * Método accesor para acceder a la lista de entidades dependientes de la 
     * declaración.
     * 
     * @return - La lista de entidades dependientes.
     */
    public List<Entidad> getEntidadesDependientes() {
    	// The caller gets a shallow copy, so adding to or removing from the returned list does not
    	// change the declaration. The Entidad objects inside are still shared, and changes must go
    	// through addEntidadDependiente or eliminaEntidadDependiente.
    	return entidadesDependientes == null ? new ArrayList<>() : new ArrayList<>(entidadesDependientes);       
    }

    
    /**
     * Método modificador para establecer la lista de entidades dependientes de la 
     * declaración.
     * 
     * @param entidadesDependientes - La lista de entidades dependientes.
     */
    public void setEntidadesDependientes(List<Entidad> entidadesDependientes) {
        // The given list is kept by reference, with no copy, no listener registration and no
        // event. Later calls to add or remove change the caller's list too.
        this.entidadesDependientes = entidadesDependientes;
    }
    
    
    /**
     * Método que añade una nueva entidad dependiente a la lista de ellas si
     * la entidad nueva que se le pasa es realmente una entidad dependiente y
     * no una entidad dominante.
     * 
     * @param entidadDependiente - La entidad dependiente a añadir.
     */
    public void addEntidadDependiente(Entidad entidadDependiente) {
        // si se le ha pasado la entidad nula o la instancia que se le ha 
        // pasado no es de tipo entidad dependiente se retorna sin hacer
        // ningún otro proceso.
    	if (entidadDependiente == null || !entidadDependiente.isEntidadDependiente()) {
            // A null entity or a dominant one is ignored silently, so callers get no signal that
            // nothing was added.
            return;
        }
        if (this.entidadesDependientes == null) {
        	this.entidadesDependientes = new ArrayList<>(); 
        }
        // The declaration listens to the entity, its personal data and its address, so an edit in
        // any of them reaches propertyChange. getDatosPersonales and getDireccion must not return
        // null here.
        entidadDependiente.addPropertyChangeListener(this);
        entidadDependiente.getDatosPersonales().addPropertyChangeListener(this);
        entidadDependiente.getDireccion().addPropertyChangeListener(this);
        // There is no duplicate check, so adding the same entity twice leaves it in the list
        // twice.
        this.entidadesDependientes.add(entidadDependiente);
        // The old timestamp is saved before the update so the event carries both the old and the
        // new value.
        long fechaUltimaModificacionAnterior = fechaUltimaModificacion;
        fechaUltimaModificacion = System.currentTimeMillis();
        log.debug("addEntidadDependiente [ref="+hashCode()+", entidadDependiente= "
        		+ entidadesDependientes +"]");
        // The name comes from the base class's Campos, not from this class's enum of the same
        // name.
        firePropertyChange(DeclaracionBaseTributos.Campos.FECHA_ULTIMA_MODIFICACION.nombre, 
        	   fechaUltimaModificacionAnterior, fechaUltimaModificacion);
    }
        
    
    /**
	 * Método que elimina una entidad dependiente de la declaración a través de la misma.
	 * 
	 * @param entidadDependiente
	 * @return - true si la entidad existe y se elimina, false si no se encuenta la entidad.
	 */
    public boolean eliminaEntidadDependiente(Entidad entidadDependiente) {
    	// Only dependent entities are searched. A dominant entity returns false even if it is
    	// somehow in the list.
    	if(entidadDependiente == null || !entidadDependiente.isEntidadDependiente()){
            return false;
        }
    	if(this.entidadesDependientes == null || this.entidadesDependientes.size() == 0){
    		return false;
    	}
        // Removal uses Entidad.equals, so it removes the first element equal to the argument,
        // which need not be the same instance.
        if(this.entidadesDependientes.remove(entidadDependiente)){
            entidadDependiente.removePropertyChangeListener(this);
            long anterior = fechaUltimaModificacion;
            fechaUltimaModificacion = System.currentTimeMillis();
            log.debug("eliminaEntidad [ref="+hashCode()+", entidad= "+
            entidadDependiente +"]");
            firePropertyChange(DeclaracionBaseTributos.Campos.FECHA_ULTIMA_MODIFICACION.nombre, anterior, 
                    fechaUltimaModificacion);
            return true;
        }
        return false;
    }
    
    
    /**
	 * Método que elimina una entidad dependiente de la declaración a través de
	 * su índice en la lista.
	 * 
	 * @param indice - Índice de la entidad a eliminar
	 * @return - la entidad eliminada, o null si no hay entidad en ese índice.
	 */
    public Entidad eliminaEntidadDependiente(int indice) {
        // Only the upper bound is checked. A negative index reaches List.remove, which throws
        // IndexOutOfBoundsException.
        if(this.entidadesDependientes != null && this.entidadesDependientes.size() > indice){
            // The int parameter selects List.remove(int), removing by position rather than by
            // element.
            Entidad removed = this.entidadesDependientes.remove(indice);
            removed.removePropertyChangeListener(this);
            long anterior = fechaUltimaModificacion;
            fechaUltimaModificacion = System.currentTimeMillis();
            log.debug("eliminaEntidad [ref="+hashCode()+", entidad= "+
                    removed +"]");
            firePropertyChange(DeclaracionBaseTributos.Campos.FECHA_ULTIMA_MODIFICACION.nombre, anterior, 
                    fechaUltimaModificacion);
            return removed;
        }
        return null;
    }
    
    
	/********************************************************************************************************
	 * 
	 * 					--------------------------------------
	 * 					--------  REPRESENTANTES  ------------
	 * 					--------------------------------------
	 * 
	 ********************************************************************************************************/
    

    /**
     * Método accesor para acceder a la lista de representantes que forman 
     * parte de la declaración.
     * 
     * @return - La lista de representantes de la declaración.
     */
    public List<Representante> getRepresentantes() {
    	// This is a shallow copy, like the dependent-entity list: changes to the returned list do
    	// not reach the declaration.
    	return representantes == null ? new ArrayList<>() : new ArrayList<>(representantes);
    }

    
    /**
     * Método modificador para establecer la lista de representantes de la 
     * declaración.
     * 
     * @param representantes - La lista de representantes de la declaración.
     */
    public void setRepresentantes(List<Representante> representantes) {
        // The list is stored by reference, and its representatives get no listener from this
        // declaration.
        this.representantes = representantes;
    }
    
    
    
    /**
     * Método que añade un nuevo representante de la declaración.
     * 
     * @param nuevoRepresentante - El representante a añadir.
     */
    public void addRepresentante(Representante nuevoRepresentante) {
        // Unlike entities, a representative has no type check, only a null check.
        if (nuevoRepresentante == null) {
            return;
        }
        if (this.representantes == null) {
        	this.representantes = new ArrayList<>(); 
        }
        // The same three registrations as for dependent entities: the representative, its personal
        // data and its address.
        nuevoRepresentante.addPropertyChangeListener(this);
        nuevoRepresentante.getDatosPersonales().addPropertyChangeListener(this);
        nuevoRepresentante.getDireccion().addPropertyChangeListener(this);
        this.representantes.add(nuevoRepresentante);
        long fechaUltimaModificacionAnterior = fechaUltimaModificacion;
        fechaUltimaModificacion = System.currentTimeMillis();
        log.debug("addRepresentante [ref="+hashCode()+", representantes= "
                + representantes +"]");
        firePropertyChange(DeclaracionBaseTributos.Campos.FECHA_ULTIMA_MODIFICACION.nombre, 
        		fechaUltimaModificacionAnterior, fechaUltimaModificacion);
    }
    
    
    /**
	 * Método que elimina un representante de la declaración a través del
	 * mismo.
	 * 
	 * @param representante - El representante a eliminar
	 * @return - true si el representante existe y se elimina, false si no se encuenta el representante.
	 */
    public boolean eliminaRepresentante(Representante representante) {
        // The size check avoids calling remove on an empty list, which would return false anyway.
        if(representante == null || this.representantes == null || this.representantes.size() == 0){
            return false;
        }
        if(this.representantes.remove(representante)){
            representante.removePropertyChangeListener(this);
            long anterior = fechaUltimaModificacion;
            fechaUltimaModificacion = System.currentTimeMillis();
            log.debug("eliminaRepresentante [ref="+hashCode()+", representante= "+
                    representante +"]");
            firePropertyChange(DeclaracionBaseTributos.Campos.FECHA_ULTIMA_MODIFICACION.nombre, 
            		anterior, fechaUltimaModificacion);
            return true;
        }
        return false;
    }
    
    
    /**
	 * Método que elimina un representante de la declaración a través de
	 * su índice en la lista.
	 * 
	 * @param indice - Índice del representante a eliminar
	 * @return - el representante eliminado, o null si no hay representante en ese índice.
	 */
    public Representante eliminaRepresentante(int indice) {
        // As with entities, a negative index is not caught here.
        if(this.representantes != null && this.representantes.size() > indice){
            Representante removed = this.representantes.remove(indice);
            removed.removePropertyChangeListener(this);
            long anterior = fechaUltimaModificacion;
            fechaUltimaModificacion = System.currentTimeMillis();
            log.debug("eliminaRepresentante [ref="+hashCode()+", representante= "+ removed +"]");
            firePropertyChange(DeclaracionBaseTributos.Campos.FECHA_ULTIMA_MODIFICACION.nombre, 
        		anterior, fechaUltimaModificacion);
            return removed;
        }
        return null;
    }
    
	/********************************************************************************************************
	 * 
	 * 					--------------------------------------
	 * 					--------------  OTROS  ---------------
	 * 					--------------------------------------
	 * 
	 ********************************************************************************************************/
    

    /**
     * Método accesor para acceder a la causa de la presentación de la 
     * declaración.
     * 
     * @return - Causa de presentación de la declaración.
     */
    public CausaPresentacion getCausaPresentacion() {
        // The cause is created lazily so callers can always bind to a non-null object.
        if (causaPresentacion == null) {
            causaPresentacion = new CausaPresentacion();
        }
        return causaPresentacion;
    }

    
    /**
     * Método modificador para establecer la causa de la presentación de la 
     * declaración.
     * 
     * @param causaPresentacion - Causa de presentación de la declaración.
     */
    public void setCausaPresentacion(CausaPresentacion causaPresentacion) {
        this.causaPresentacion = causaPresentacion;
    }
    
    /**
     * Método accesor para acceder al domicilio permanente principal en Canarias de la declaración.
     * 
     * @return - Domicilio permanente principal en Canarias de la declaración.
     */
    public Direccion getDomicilioPermanentePrincipalEnCanarias() {
    	// The instance created here is the one that isOrigenEventoDireccionPermanenteNotifiaciones
    	// compares by identity.
    	if (domicilioPermanentePrincipalEnCanarias == null) {
    		domicilioPermanentePrincipalEnCanarias = new Direccion();
        }
        return domicilioPermanentePrincipalEnCanarias;
    }
    
    /**
     * Método modificador para establecer el domicilio permanente principal en Canarias de la declaración.
     * 
     * @param domicilioPermanentePrincipalEnCanarias - El nuevo domicilio permanente principal en Canarias.
     */
    public void setDomicilioPermanentePrincipalEnCanarias(Direccion domicilioPermanentePrincipalEnCanarias) {	
    	this.domicilioPermanentePrincipalEnCanarias = domicilioPermanentePrincipalEnCanarias;
    }
    
    /**
     * Método accesor para acceder a la dirección a efecto de notificaciones de la declaración.
     * 
     * @return - Dirección a efecto de notificaciones de la declaración.
     */
    public Direccion getDomicilioEfectosNotificacionesEnCanarias() {
    	if (domicilioEfectosNotificacionesEnCanarias == null) {
    		domicilioEfectosNotificacionesEnCanarias = new Direccion();
        }
        return domicilioEfectosNotificacionesEnCanarias;
    }
    
    /**
     * Método modificador para establecer la dirección a efecto de notificaciones de la declaración.
     * 
     * @param domicilioEfectosNotificacionesEnCanarias - La nueva dirección a efecto de notificaciones de la declaración.
     */
    public void setDomicilioEfectosNotificacionesEnCanarias(Direccion domicilioEfectosNotificacionesEnCanarias) {
    	this.domicilioEfectosNotificacionesEnCanarias = domicilioEfectosNotificacionesEnCanarias;
	}
    
    /**
     * Método accesor para acceder al campo Fecha Efecto de la declaración.
     * 
     * @return - La fecha de efecto de la declaración.
     */
    public String getFechaEfecto() {
        return fechaEfecto;
    }
    /**
     * Método modificador para establecer la fecha de efecto de la declaración.
     * 
     * @param fechaEfecto - La fecha de efecto de la declaración.
     */
    public void setFechaEfecto(String fechaEfecto) {
        String anterior = this.fechaEfecto;
        String nuevo = fechaEfecto;
        // StringUtils.equals is null-safe, so two nulls count as equal and fire no event.
        if (!StringUtils.equals(anterior, nuevo)) {
        	// When PAUtils.isSetMascaraFecha returns true for this old and new pair, the value is
        	// not stored and no event fires.
        	if (!PAUtils.isSetMascaraFecha(anterior, nuevo)){
        		this.fechaEfecto = fechaEfecto;
        		// The last-modification time changes without its own event. Only the fechaEfecto
        		// event fires.
        		fechaUltimaModificacion = System.currentTimeMillis();
                log.debug("[ref="+hashCode()+
                		", campo = "+Campos.FECHA_EFECTO.nombre + 
                		", anterior='"+anterior+"'"+
                		", nuevo='"+nuevo+"']");
                firePropertyChange(Campos.FECHA_EFECTO.nombre, anterior, nuevo);
        	}
        }
    }
    
    /**
     * Método accesor para acceder al campo Tipo de Representación de la declaración.
     * 
     * @return - El Tipo de Representación de la declaración.
     */
	public String getTipoRepresentacion() {
		return tipoRepresentacion;
	}

	/**
     * Método modificador para establecer Tipo Representación de la declaración.
     * 
     * @param tipoRepresentacion - Tipo Representación de la declaración.
     */
	public void setTipoRepresentacion( String tipoRepresentacion) {
		String anterior = this.tipoRepresentacion;
        String nuevo = tipoRepresentacion;
        // The same pattern applies: nothing is stored and no event fires when the value is
        // unchanged, null included.
        if (!StringUtils.equals(anterior, nuevo)) {
            this.tipoRepresentacion = tipoRepresentacion;
            fechaUltimaModificacion = System.currentTimeMillis();
            log.debug("[ref="+hashCode()+
            		", campo = "+Campos.TIPO_REPRESENTACION.nombre + 
            		", anterior='"+anterior+"'"+
            		", nuevo='"+nuevo+"']");
            firePropertyChange(Campos.TIPO_REPRESENTACION.nombre, anterior, nuevo);
        }
	}
	
	/**
     * Método que determina si el tipo de la representacion es Individual.
     * 
     * @return - true si el tipo de representación es Individual, false en caso contrario.
     */
    public boolean isTipoRepresentacionIndividual() {
        // The accepted codes are IN, MA and SO. Any other value, including lowercase or null,
        // yields false.
        return getTipoRepresentacion() != null ? "IN".equals(getTipoRepresentacion()) : false;
    }
    
    /**
     * Método que determina si el tipo de la representacion es Mancomunada.
     * 
     * @return - true si el tipo de representación es Mancomunada, false en caso contrario.
     */
    public boolean isTipoRepresentacionMancomunada() {
        return getTipoRepresentacion() != null ? "MA".equals(getTipoRepresentacion()) : false;
    }
    
    /**
     * Método que determina si el tipo de la representacion es Solidaria.
     * 
     * @return - true si el tipo de representación es Solidaria, false en caso contrario.
     */
    public boolean isTipoRepresentacionSolidaria() {
        return getTipoRepresentacion() != null ? "SO".equals(getTipoRepresentacion()) : false;
    }
    
    /**
     * Método accesor para acceder al campo Título de Representación de la declaración.
     * 
     * @return - El Título de la representación de la declaración.
     */
	public String getTituloRepresentacion() {
		return tituloRepresentacion;
	}

	
	/**
     * Método modificador para establecer el Título Representación de la declaración.
     * 
     * @param tituloRepresentacion - Título Representación de la declaración.
     */
	public void setTituloRepresentacion( String tituloRepresentacion) {
		String anterior = this.tituloRepresentacion;
		String nuevo = tituloRepresentacion;
	   if (!StringUtils.equals(anterior, nuevo)) {
			this.tituloRepresentacion = tituloRepresentacion;
			fechaUltimaModificacion = System.currentTimeMillis();
			log.debug("[ref="+hashCode()+
					", campo = "+Campos.TITULO_REPRESENTACION.nombre + 
					", anterior='"+anterior+"'"+
					", nuevo='"+nuevo+"']");
			firePropertyChange(Campos.TITULO_REPRESENTACION.nombre, anterior, nuevo);
	   }
	}
		
	/**
     * Método que determina si el título de la representacion es Poder Notarial.
     * 
     * @return - true si el título es Poder Notarial, false en caso contrario.
     */
    public boolean isTituloRepresentacionPoderNotarial() {
        // The title codes are PNO, DCF, DSF, COA and OTR, compared exactly and case-sensitively.
        return getTituloRepresentacion() != null ? "PNO".equals(getTituloRepresentacion()) : false;
    }
	
    /**
     * Método que determina si el título de la representacion es Documento con Firma.
     * 
     * @return - true si el título es Documento con Firma, false en caso contrario.
     */
    public boolean isTituloRepresentacionDocumentoConFirma() {
        return getTituloRepresentacion() != null ? "DCF".equals(getTituloRepresentacion()) : false;
    }
    
    /**
     * Método que determina si el título de la representacion es Documento sin Firma.
     * 
     * @return - true si el título es Documento sin Firma, false en caso contrario.
     */
    public boolean isTituloRepresentacionDocumentoSinFirma() {
        return getTituloRepresentacion() != null ? "DSF".equals(getTituloRepresentacion()) : false;
    }
    
    /**
     * Método que determina si el título de la representacion es Comparecencia ante el Organo Administrativo.
     * 
     * @return - true si el título es Comparecencia ante el Organo Administrativo, false en caso contrario.
     */
    public boolean isTituloRepresentacionComparecenciaOrganoAdministrativo() {
        return getTituloRepresentacion() != null ? "COA".equals(getTituloRepresentacion()) : false;
    }
    
    /**
     * Método que determina si el título de la representacion es Otros.
     * 
     * @return - true si el título es Otros, false en caso contrario.
     */
    public boolean isTituloRepresentacionOtros() {
        return getTituloRepresentacion() != null ? "OTR".equals(getTituloRepresentacion()) : false;
    }
    
    
	/** Método accesor para acceder al campo <strong>Descripcion Otros</strong>
     * de la declaración.<br>Tamaño máximo = 65</br>
     * 
     * @return - El campo <strong>Descripcion Otros</strong> de la declaración.
     */
    public String getDescripcionOtros() {
        return descripcionOtros;
    }
    /**
     * Método modificador para establecer el campo <strong>Descripcion Otros</strong>
     * de la declaración.<br>Tamaño máximo = 65</br>
     * 
     * @param descripcionOtros - El nuevo valor del campo <strong>Descripcion Otros</strong>
     * de la declaración.
     */
    public void setDescripcionOtros(String descripcionOtros) {
        String anterior = this.descripcionOtros;
        String nuevo = descripcionOtros;
        if (!StringUtils.equals(anterior, nuevo)) {
        	// The 65-character limit and the pattern declared in Campos.DESCRIPCION_OTROS are not
        	// applied here. The value is stored as given.
        	this.descripcionOtros = descripcionOtros;
            fechaUltimaModificacion = System.currentTimeMillis();
            log.debug("[ref="+hashCode()+
            		", campo = "+Campos.DESCRIPCION_OTROS.nombre + 
            		", anterior='"+anterior+"'"+
            		", nuevo='"+nuevo+"']");
            firePropertyChange(Campos.DESCRIPCION_OTROS.nombre, anterior, nuevo);
        }
    }
    
    /**
     * Método para obtener si la declaración es sustitutiva.
     * 
     * @return - true si la declaración es sustitutiva de otra anterior, y false en caso contrario.
     */
    @Override
    public Boolean getSustitutiva() {
		// A null field reads as FALSE, but the field itself stays null.
		return sustitutiva == null ? Boolean.FALSE : sustitutiva;
	}
    
    /**
     * Método que establece la declaración sustitutiva de otra anterior.
     * 
     * @param sustitutiva : La declaración sustitutiva.
     */	
	@Override
	public void setSustitutiva(Boolean sustitutiva) {
		Boolean anterior = this.sustitutiva;
		Boolean nuevo = sustitutiva;		
        // The comparison is null-aware, so going from null to FALSE counts as a change and fires
        // an event, even though getSustitutiva returned FALSE both before and after.
        if (anterior == null && nuevo != null ||  anterior != null && nuevo == null || 
        		anterior != null && nuevo != null && anterior.booleanValue() != nuevo.booleanValue()) {
            this.sustitutiva = sustitutiva;
            fechaUltimaModificacion = System.currentTimeMillis();
            log.debug("[ref="+hashCode()+
            		", campo = "+Campos.SUSTITUTIVA.nombre + 
            		", anterior='"+anterior+"'"+
            		", nuevo='"+nuevo+"']");
            // The event carries the raw values, so listeners can receive null as the old or new
            // value.
            firePropertyChange(Campos.SUSTITUTIVA.nombre, anterior, nuevo);
        }
		
	}    
    
    /********************************************************************************************************
	 * 
	 * 					--------------------------------------
	 * 					----- MÉTODOS OVERRIDE COMPONENTE -----
	 * 					--------------------------------------
	 * 
	 ********************************************************************************************************/
	
	
    /**
     * Método que devuelve una cadena con los datos más importantes de la 
     * declaración.
     * 
     * @return - Una cadena con los datos más importantes de la declaración.
     */
    @Override
    public String toString()
    {
        // Because these getters create missing objects lazily, calling toString creates the
        // dominant entity and the presentation cause if they do not exist yet.
        return "Declaracion: ["+getEntidadDominante() + 
                    ", "+getCausaPresentacion() +    
                    ", Fecha efecto="+ getFechaEfecto() +                 
                    ", Nº Ent. dependientes="+ getEntidadesDependientes().size() +
                "]";
    }
    
    
//////////////////////////////////////////////////////////////////////////////////////////////    
//
//          Listeners aplicación  
//      
//////////////////////////////////////////////////////////////////////////////////////////////

	/**
	 * Muestra por consola los listeners registrados en la declaración.
	 */
	public void mostrarListenersDeLaDeclaracion() {
		// This writes to standard output, not to the logger.
		PropertyChangeListener[] pcl = getPropertyChangeListeners();
		if (pcl != null && pcl.length > 0) {
			for (int i = 0; i < pcl.length; i++) {
				System.out.println(" " + i + ": " + pcl[i].toString());
			}
		}
	}

	/**
	 * Muestra por consola los listeners registrados para un atributo.
	 * 
	 * @param atributo - nombre del atributo
	 */
	public void mostrarListenersDelAtributo(String atributo) {
		if (StringUtils.isNotEmpty(atributo)) {
			// This prints the array's own toString, not each listener in it.
			System.out.println(" listener(" + atributo + "): " + getPropertyChangeListeners(atributo).toString());
		}
	}
	
	/**
	 * Un helper para reconocer el objeto origen.
	 * 
	 * Tipo Entidad Dominante, 'DM', o Dependiente 'DP'
	 * 
	 * @param pce
	 * @return - el tipo de la entidad origen, o cadena vacía si el origen no es una entidad.
	 */
	private String getTipoEntidadOrigen(PropertyChangeEvent pce) {
		// Any source that is not an Entidad yields an empty suffix, which leaves the property name
		// unchanged.
		if(pce.getSource() instanceof Entidad){
			return ((Entidad)pce.getSource()).isEntidadDominante() 
					?	Entidad.TipoEntidad.DM.value() 
					:	Entidad.TipoEntidad.DP.value() ;
		}
		return "";
	}
	
	/**
	 * Reconoce si el evento de propiedades viene del domicilio permanente principal
	 * o del domicilio a efecto de notificaciones de la declaración.
	 * 
	 * @param pce
	 * @return - true si el origen es uno de esos domicilios.
	 */
	private boolean isOrigenEventoDireccionPermanenteNotifiaciones(PropertyChangeEvent pce) {
		// The match is by identity (==), not equals, so an address with the same content but a
		// different instance takes the other branch. Calling the getters here may also create the
		// empty addresses as a side effect.
		if(pce.getSource() instanceof Direccion){
			Direccion _direccion = (Direccion)pce.getSource();
			return 	getDomicilioPermanentePrincipalEnCanarias() == _direccion 
					|| 
					getDomicilioEfectosNotificacionesEnCanarias() == _direccion;
		}		
		return false;
	}
	
	/**
	 * Listener para eventos de los componentes de la declaración. Actualiza la
	 * fecha de última modificación y reenvía el evento; si procede de una entidad,
	 * el nombre de la propiedad se completa con el tipo de entidad.
	 * 
	 */
	@Override
	public void propertyChange(PropertyChangeEvent pce) { //NOSONAR
		// Any event from a component moves the last-modification time forward, but no
		// FECHA_ULTIMA_MODIFICACION event is fired for it here.
		fechaUltimaModificacion = System.currentTimeMillis(); 
		
		// los domicilios de la declaración reenvían el evento tal cual
		if(isOrigenEventoDireccionPermanenteNotifiaciones(pce)){
			// The event object is forwarded unchanged, so its name, values and source stay those
			// set by the address.
			firePropertyChange( pce);
		}
		else {
			// Events from entities get the entity type appended to the property name. For a change
			// of "nombre" on a dependent entity, the name becomes "nombre" followed by the value
			// of Entidad.TipoEntidad.DP. Sources that are not an Entidad, such as a Representante
			// or an entity's DatosPersonales or Direccion, keep their name unchanged because the
			// suffix is empty.
			firePropertyChange(
					pce.getPropertyName()
					+ getTipoEntidadOrigen(pce),
					pce.getOldValue(),
					pce.getNewValue());
		}
	}
    
}
