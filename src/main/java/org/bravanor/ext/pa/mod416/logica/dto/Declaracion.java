package org.bravanor.ext.pa.mod416.logica.dto;

import com.jgoodies.binding.beans.Model;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.apache.commons.lang.StringUtils;
import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.bravanor.ext.pa.mod416.logica.managers.ObjectUtils;

/**
 * Bean for one declaration: a presenter plus a list of declarants. It listens to every declarant
 * added through addDeclarante and fires their changes again as its own, stamping
 * fechaUltimaModificacion each time.
 */
public class Declaracion extends Model implements PropertyChangeListener {
	private static final long serialVersionUID = 1L;

	/**
	 * nombre is the property name passed to firePropertyChange. tamano and formato stay null when
	 * a shorter constructor is used.
	 */
	public static enum Campos {
    	
	    FECHA_ULTIMA_MODIFICACION   ("fechaUltimaModificacion"),
    	FECHA_IMPRESION             ("fechaImpresion", 8, "[0-9]+$"),
    	MODELO						("modelo", 3, "[0-9]+$"),
    	EJERCICIO                   ("ejercicio", 4, "[0-9]+$"),
    	PERIODO                     ("periodo", 2),
    	VERSION                     ("version", 8),
    	COD_ADMINISTRACION          ("codAdministracion", 5, "[0-9]+$"),
    	TIPO_DECLARACION            ("tipoDeclaracion", 1, "[IC]+$"),
    	NOMBRE                      ("nombre", 40, "[0-9A-Z\u00d1 ,.-]+$"),
    	NUMERO_TOTAL_DECLARANTES    ("numeroTotalDeclarantes", 5, "[0-9]+$"),
    	NUMERO_TOTAL_DECLARADOS		("numeroTotalDeclarados", 9, "[0-9]+$"),
    	
    	DECLARANTES					("declarantes"),
    	DECLARACION_CON_MACRODATO	("macrodato");

	    
	    public final String nombre;
	    public final Integer tamano;
	    public final String formato;
	        
	    private Campos( String nombre ) {
	    	this( nombre, null );
	    }
	    
	    private Campos( String nombre, Integer tamano ) {
	    	this( nombre, tamano, null );
	    }
	    
	    /**
	     * The shorter constructors chain here, passing null for tamano and formato.
	     */
	    private Campos( String nombre, Integer tamano, String formato ) {
	        this.nombre = nombre;
	        this.tamano = tamano;
	        this.formato = formato;
	    }
    }
        
    /**
     * logging.
     */
    private static Logger log = null;

    /**
     * Constantes.
     */
    public final static String TIPO_DECLARACION_INDIVIDUAL = "I";
    public final static String TIPO_DECLARACION_COLECTIVA = "C";
    
    /** Fecha ultima modificacion. */
    protected long fechaUltimaModificacion;

    /**
     * Identificacion fichero. Modo (Individual|Colectiva). 
     */
    private String tipoDeclaracion;
    
    /**
     * Identificador. Codigo identificador de la Declaracion. 
     */
    private String identificador;

    /**
     * Identificacion fichero. Modelo. 
     */
    private String modelo;

    /**
     * Identificacion fichero. Ejercicio. 
     */
    private String ejercicio;

    /**
     * Identificacion fichero. Version. 
     */
    private String version;

    /**
     * Identificacion fichero. Periodo. 
     */
    private String periodo;
    
    /**
     * Archivo declaracion. Origen. 
     */
    private String origen;
    
    /** 
     * Codigo de la administracion tributaria donde tiene su domicilio
     * fiscal el declarante que va a presentar la declaracion por via telematica. 
     */
    private String codAdministracion;

    /** 
     * Descripcion de la administracion tributaria donde tiene su domicilio
     * fiscal el declarante que va a presentar la declaracion por via telematica. 
     */
    private String descAdministracion;

    /**
     * Numero total de declarantes. 
     */
    private String numeroTotalDeclarantes;

    /**
     * Numero total de declarados. 
     */
    private String numeroTotalDeclarados;
    
    /** Fecha de impresion de la declaracion.*/
    private Date fechaImpresion;
    
    /** Presentador. */
    private Presentacion presentador;

    /** Lista de declarantes. */
    private List<Presentacion> declarantes;
    
    /** Es presentacion en Soporte. */
    private boolean isPresentacionFichero;
    
    /**
     * Obtiene Tipo de la delcaracion. Individual o Colectiva.
     * @return String Tipo de presentacion, Individual o Colectiva.
     */
    public String getTipoDeclaracion() {
        return this.tipoDeclaracion;
    }

    /**
     * @param tipoPresentacion The tipoPresentacion to set.
     */
	public void setTipoDeclaracion( String tipoPresentacion ) {
		this.tipoDeclaracion = tipoPresentacion;
	}

	/**
	 * Obtiene identificador de la declaracion.
	 * @return String Identificador de la declaracion.
	 */
    public String getIdentificador() {
        return this.identificador;
    }

    /**
     * @param identificador The identificador to set.
     */
	public void setIdentificador( String identificador ) {
		this.identificador = identificador;
	}

	public String getOrigen() {
		return this.origen;
	}

	public void setOrigen( String origen ) {
		this.origen = origen;
	}

    /**
     * Obtiene descripcion de la administracion.
     * @return String Administracion.
     */
    public String getDescAdministracion() {
        return this.descAdministracion;
    }

    /**
     * Establece descripcion de la administracion.
     * @param String Administracion.
     */
    public void setDescAdministracion( String descAdministracion ) {
        this.descAdministracion = descAdministracion;
    }

    /**
     * Obtiene codigo de la administracion.
     * @return String Administracion.
     */
    public String getCodAdministracion() {
        return this.codAdministracion;
    }

    /**
     * Establece codigo de la administracion.
     * @param String Administracion.
     */
    public void setCodAdministracion( String codAdministracion ) {
    	
    	String anterior = this.codAdministracion;
    	String nuevo = codAdministracion;

    	// StringUtils.equals treats two nulls as equal. Setting the same value, null included,
    	// fires nothing and keeps the timestamp.
    	if ( !StringUtils.equals( anterior, nuevo ) ) {
    		this.codAdministracion = codAdministracion;

	        this.fechaUltimaModificacion = System.currentTimeMillis();
	        firePropertyChange( Campos.COD_ADMINISTRACION.nombre, anterior, nuevo );
        }
    }
    
    /**
     * Obtiene el justificante.
     * @return String Justificante.
     */
    public String getJustificante() {
    	// For an individual declaration this reads the first declarant and creates it if it is
    	// missing. Any other tipoDeclaracion, null included, falls back to the presenter, which is
    	// also created on demand.
    	return isIndividual() ? getDeclaranteIndividual().getJustificante() : getPresentador().getJustificante();
    }

    /**
     * Obtiene Modelo.
     * @return String Modelo.
     */
    public String getModelo() {
        return this.modelo;
    }

    /**
     * Establece Modelo.
     * @param String modelo.
     */
    public void setModelo( String modelo ) {
        this.modelo = modelo;
    }
    
    /**
     * Obtiene Ejercicio.
     * @return String Ejercicio.
     */
    public String getEjercicio() {
        return this.ejercicio;
    }

    /**
     * Establece Ejercicio.
     * @param String ejercicio.
     */
    public void setEjercicio( String ejercicio ) {
        this.ejercicio = ejercicio;
    }
    
    /**
     * Obtiene Version.
     * @return String Version.
     */
    public String getVersion() {
        return this.version;
    }

    /**
     * Establece Version.
     * @param String version.
     */
    public void setVersion( String version ) {
        this.version = version;
    }
    
    /**
     * Obtiene Periodo.
     * @return String Periodo.
     */
    public String getPeriodo() {
        return this.periodo;
    }

    /**
     * Establece Periodo.
     * @param String periodo.
     */
    public void setPeriodo( String periodo ) {
        this.periodo = periodo;
    }

    /**
     * Obtiene fecha de impresion de la declaracion.
     * 
     * @return Date fecha de impresion de la declaracion.
     */
    public Date getFechaImpresion() {
        return this.fechaImpresion;
    }

    /**
     * Establece fecha de impresion de la declaracion.
     * 
     * @param fechaImpresion la fechaImpresion a establecer.
     */
    public void setFechaImpresion( Date fechaImpresion ) {
        this.fechaImpresion = fechaImpresion;
    }

    /**
     * Obtiene el numero total del declarantes.
     * @return String con el numero total del declarantes.
     */
    public String getNumeroTotalDeclarantes() {
        return this.numeroTotalDeclarantes;
    }

    /**
     * Establece el numero total de declarantes.
     * @param numeroTotalDeclarantes numero total de declarantes.
     */
    public void setNumeroTotalDeclarantes( String numeroTotalDeclarantes ) {
    
        String anterior = this.numeroTotalDeclarantes;
        String nuevo = numeroTotalDeclarantes;

        // Same null-safe check as setCodAdministracion; the debug line and the event happen only
        // on a real change. Unlike setCodAdministracion, this setter does not stamp the time.
        if ( !StringUtils.equals( anterior, nuevo ) ) {
            this.numeroTotalDeclarantes = numeroTotalDeclarantes;

        	getLog().debug( new StringBuilder()
        			.append( "[ref=" ).append( hashCode() )
        			.append( ", campo = " ).append( Campos.NUMERO_TOTAL_DECLARANTES.nombre )
        			.append( ", anterior='" ).append( anterior )
        			.append( "', nuevo='" ).append( nuevo )
        			.append( "']" ).toString() );

            firePropertyChange( Campos.NUMERO_TOTAL_DECLARANTES.nombre, anterior, nuevo );
        }
    }
    
    /**
     * Obtiene el numero total del declarados.
     * @return String con el numero total del declarados.
     */
    public String getNumeroTotalDeclarados() {
        return this.numeroTotalDeclarados;
    }

    /**
     * Establece el numero total de declarados.
     * @param numeroTotalDeclarados numero total de declarados.
     */
    public void setNumeroTotalDeclarados( String numeroTotalDeclarados ) {
    
        String anterior = this.numeroTotalDeclarados;
        String nuevo = numeroTotalDeclarados;

        // Same rule as setNumeroTotalDeclarantes: log and event only on a real change, and no
        // timestamp update.
        if ( !StringUtils.equals( anterior, nuevo ) ) {
            this.numeroTotalDeclarados = numeroTotalDeclarados;

            getLog().debug( new StringBuilder()
            		.append( "[ref=" ).append( hashCode() )
            		.append( ", campo = " ).append( Campos.NUMERO_TOTAL_DECLARADOS.nombre )
            		.append( ", anterior='" ).append( anterior )
            		.append( "', nuevo='" ).append( nuevo )
            		.append( "']" ).toString() );
            
            firePropertyChange( Campos.NUMERO_TOTAL_DECLARADOS.nombre, anterior, nuevo );
        }
    }
    
    /**
     * Obtiene presentador.
     * @return Presentacion Presentador.
     */
    public Presentacion getPresentador() {
    	// The presenter is created on first read, so this never returns null and clonar always
    	// clones a presenter.
    	if ( this.presentador == null ) {
    		this.presentador = new Presentacion();
    	}
    	
        return this.presentador;
    }

    /**
     * Establece presentador.
     * @param Presentacion presentador.
     */
    public void setPresentador( Presentacion presentador ) {
        this.presentador = presentador;
    }

    /**
     * Obtiene la lista de declarantes.
     * @return List<Presentacion> declarantes.
     */
    public List<Presentacion> getDeclarantes() {
        // Returns a copy, so adding to or removing from the result leaves the declaration
        // untouched; use addDeclarante and eliminaDeclarante for that. The elements are the same
        // objects, not copies.
        return this.declarantes == null ? new ArrayList<Presentacion>() : new ArrayList<Presentacion>( this.declarantes );
    }

    /**
     * Establece la lista de declarantes.
     * @param List<Presentacion> declarantes.
     */
    public void setDeclarantes( List<Presentacion> declarantes ) {
    	// Stores the given list itself, not a copy.
    	this.declarantes = declarantes;
    }

    /**
     * Obtenel el valor de fechaUltimaModificacion.
     * @return Returns the fechaUltimaModificacion.
     */
    public long getFechaUltimaModificacion() {
        return this.fechaUltimaModificacion;
    }

    /**
     * Establece el valor de fechaUltimaModificacion.
     * @param fechaUltimaModificacion The fechaUltimaModificacion to set.
     */
    public void setFechaUltimaModificacion( long fechaUltimaModificacion ) {
        this.fechaUltimaModificacion = fechaUltimaModificacion;
    }

    /**
     * Obtiene si es presentacion en soporte.
     * 
     * @return boolean true si es presentacion en fichero.
     */
    public boolean isPresentacionSoporte() {
        return this.isPresentacionFichero;
    }

    /**
     * Establece si es presentacion en soporte.
     * 
     * @param isPresentacionFichero true si es presentacion en fichero.
     */
    public void setPresentacionSoporte( boolean isPresentacionFichero ) {
        this.isPresentacionFichero = isPresentacionFichero;
    }

	/**
	 * Metodo que valida si la delcaracion es Individual o no.
	 * @return boolean Resulta dependiendo del tipo de presentacion.
	 */
	public boolean isIndividual() {
		// The constant is on the left, so a null tipoDeclaracion gives false instead of an
		// exception. In that case isIndividual and isColectiva are both false.
		return TIPO_DECLARACION_INDIVIDUAL.equals( this.tipoDeclaracion );
	}
	
	/**
	 * Metodo que valida si la delcaracion es Colectiva o no.
	 * @return boolean Resulta dependiendo del tipo de presentacion.
	 */
	public boolean isColectiva() {
		return TIPO_DECLARACION_COLECTIVA.equals( this.tipoDeclaracion );
	}
	
	/**
	 * Devuelve el declarante asociado al indice.
	 * 
	 * @param indice Indice del declarante.
	 * @return Presentador Declarante.
	 */
	public Presentacion getDeclarante( int indice ) {
		// Out-of-range indexes give null instead of an exception. For example, index 2 with two
		// declarants, or any negative index, returns null.
		if ( existenDeclarantes() && indice >= 0 && indice < getDeclarantes().size() ) {
			return this.declarantes.get( indice );
		} 
		
		return null;
	}
    
	/**
	 * Devuelve el declarante de una declaracion individual, creandolo si no existe.
	 * 
	 * @return Presentador Declarante de la declaracion individual, o null si no es individual.
	 */
	public Presentacion getDeclaranteIndividual() {
		if ( isIndividual() ) {
			if ( !existenDeclarantes() ) {
				// Reading the individual declarant can change the declaration. When the list is
				// empty, a new declarant is added through addDeclarante, which stamps the time and
				// fires an event.
				addDeclarante( ObjectUtils.nuevaPresentacion( "SP" ) );
			}
			
			return this.declarantes.get( 0 );
		}
		
		return null;
	}

	/**
	 * Obtiene el numero de declarantes.
	 * 
	 * @return int Numero de declarantes.
	 */
	public int getNumeroDeclarantes() {
		return this.declarantes == null 
					? 0
					: this.declarantes.size();
	}
	
	/**
	 * Obtiene si hay declarantes en la lista.
	 * 
	 * @return boolean true si hay algun declarante.
	 */
	public boolean existenDeclarantes() {
		
		if ( getNumeroDeclarantes() > 0 ) return true;
		return false;
	}
	
	/**
	 * Obtiene si hay mas de un declarante en la lista.
	 * 
	 * @return boolean true si hay mas de un declarante.
	 */
	public boolean existeMasDeUnDeclarante() {
		
		if ( getNumeroDeclarantes() > 1 ) return true;
		return false;
	}
	
	/**
	 * Aniade un declarante a la lista de declarantes.
	 * 
	 * @param declarante declarante a añadir.
	 */
	public void addDeclarante( Presentacion declarante ) {

		// A null declarant is ignored: nothing is added, stamped or fired.
		if ( declarante == null ) return;

		if ( this.declarantes == null ) {
			this.declarantes = new ArrayList<Presentacion>();
		}

		// The listener is attached before the item is listed. Nothing checks for duplicates, so
		// adding the same instance twice lists it twice.
		declarante.addPropertyChangeListener( this );
		this.declarantes.add( declarante );

		long anterior = this.fechaUltimaModificacion;
		this.fechaUltimaModificacion = System.currentTimeMillis();

        getLog().debug( new StringBuilder()
            		.append( "addDeclarante [ref=" ).append( hashCode() )
            		.append( ", declarante= " ).append( declarante.getNif() )
            		.toString() );
		
		// Old and new timestamps are sent as the values of the event, not the declarant itself.
		firePropertyChange( Campos.FECHA_ULTIMA_MODIFICACION.nombre, anterior, this.fechaUltimaModificacion );
    }

	/**
	 * Elimina declarante de la lista.
	 * 
	 * @param declarante declarante que se quiere eliminar.
	 * 
	 * @return boolean true si elimina el declarante de la lista.
	 */
	public boolean eliminaDeclarante( Presentacion declarante ) {

		if ( !existenDeclarantes() ) return false;
		
		// List.remove matches by equals and drops only the first match.
		if ( this.declarantes.remove( declarante ) ) {

			declarante.removePropertyChangeListener( this );

			long anterior = this.fechaUltimaModificacion;
			this.fechaUltimaModificacion = System.currentTimeMillis();

	        getLog().debug( new StringBuilder()
	        		.append( "eliminaDeclarante [ref=" ).append( hashCode() )
	        		.append( ", declarante= " ).append( declarante )
	        		.append( "]" )
	        		.toString() );

	        firePropertyChange( Campos.FECHA_ULTIMA_MODIFICACION.nombre, anterior, this.fechaUltimaModificacion );
	        
	        return true;
		}
		
		return false;
	}

	/**
	 * Elimina el declarante de la posicion especificada en la lista.
	 * 
	 * @param index indice de la posicion del declarante.
	 * 
	 * @return Presentacion declarante eliminado.
	 */
	public Presentacion eliminaDeclarante( int index ) {
        
		if ( !existenDeclarantes() ) return null;

		// An empty list has already returned null. With a non-empty list, an index out of range
		// throws IndexOutOfBoundsException from List.remove.
		Presentacion declarante = this.declarantes.remove( index );
		declarante.removePropertyChangeListener( this );

		long anterior = this.fechaUltimaModificacion;
		this.fechaUltimaModificacion = System.currentTimeMillis();

        getLog().debug( new StringBuilder()
        		.append( "removeDeclarante [ref=" ).append( hashCode() )
        		.append( ", declarante = " ).append( declarante )
        		.append( "]" )
        		.toString() );

        firePropertyChange( Campos.FECHA_ULTIMA_MODIFICACION.nombre, anterior, this.fechaUltimaModificacion );

		return declarante;
	}
	
	/**
	 * Elimina todos los declarantes de la lista.
	 */
	public void eliminaDeclarantes() {
		if ( !existenDeclarantes() ) return;
		
		for ( Presentacion declarante : this.declarantes ) {
			declarante.removePropertyChangeListener( this );
		}

		// A new list is assigned instead of clearing the old one, so a list handed to
		// setDeclarantes is not emptied. Unlike the single removals, this neither updates the
		// timestamp nor fires an event.
		this.declarantes = new ArrayList<Presentacion>();
	}
	
	/**
	 * Devuelve el numero de declarados de todos los declarantes.
	 * 
	 * @return int numero de declarados de todos los declarantes.
	 */
	public int getNumeroDeclarados() {
		// Sums each declarant's own count; for example, 3 and 5 give 8. This value is computed on
		// each call and is separate from the numeroTotalDeclarados string, which nothing here
		// updates.
		int num = 0;

		if ( !existenDeclarantes() ) return num;
		
		for ( Presentacion declarante : this.declarantes ) {
			num += declarante.getNumeroDeclarados();
		}
		
		return num;
	}
	
	/**
	 * Devuelve una lista con todos los declarantes clonados.
	 * 
	 * @return List<Presentacion> lista de declarantes clonados.
	 */
	public List<Presentacion> clonarDeclarantes() {
		List<Presentacion> nuevosDeclarantes = new ArrayList<Presentacion>();
		
		if( !existenDeclarantes() ) return nuevosDeclarantes;
		
		for ( Presentacion dte : this.declarantes ) {
			nuevosDeclarantes.add( dte.clonar() );
		}
		
		return nuevosDeclarantes;
	}
	
	/**
	 * Clona la declaracion actual.
	 * 
	 * @return Declaracion declaracion clonada.
	 */
	public Declaracion clonar() {
		// Fields are copied through the setters, so setCodAdministracion may stamp the clone's
		// time. fechaUltimaModificacion, origen and the soporte flag are not copied.
		// fechaImpresion is the same Date instance.
		Declaracion declaracion = ObjectUtils.nuevaDeclaracion( getTipoDeclaracion() );
		declaracion.setIdentificador( getIdentificador() );
    	declaracion.setModelo( getModelo() );
    	declaracion.setEjercicio( getEjercicio() );
    	declaracion.setVersion( getVersion() );
    	declaracion.setPeriodo( getPeriodo() );
		declaracion.setCodAdministracion( getCodAdministracion() );
		declaracion.setDescAdministracion( getDescAdministracion() );
		declaracion.setFechaImpresion( getFechaImpresion() );
		declaracion.setNumeroTotalDeclarantes( getNumeroTotalDeclarantes() );
		declaracion.setNumeroTotalDeclarados( getNumeroTotalDeclarados() );
		declaracion.setPresentador( getPresentador().clonar() );

		if ( !existenDeclarantes() ) return declaracion;
		
		for ( Presentacion dte : getDeclarantes() ) {
			// Going through addDeclarante registers the clone as listener of each cloned
			// declarant.
			declaracion.addDeclarante( dte.clonar() );
		}

		return declaracion;
	}
	
    /**
     * Inicializa los datos de la declaracion.
     */
    public void inicializa() {
    	// Fields are set directly, so no events fire and the timestamp is kept. The presenter is
    	// reset in place and is created first if it is missing.
    	this.identificador = "";
    	this.modelo = "";
    	this.ejercicio = "";
    	this.version = "";
    	this.periodo = "";
        setPresentacionSoporte( Boolean.FALSE );
        this.codAdministracion = "";
        this.descAdministracion = "";
        this.fechaImpresion = null;
    	this.numeroTotalDeclarados = "";
    	this.numeroTotalDeclarantes = "";
    	getPresentador().inicializa();
    	setDeclarantes( new ArrayList<Presentacion>() );
    }

    /* (non-Javadoc)
     * @see java.lang.Object#toString()
     */
    @Override
	public String toString() {
        return new StringBuilder()
        		.append( "Declaracion [" )
        		.append( "fechaUltimaModificacion=" ).append( this.fechaUltimaModificacion )
        		.append( ", identificador=" ).append( getIdentificador() )
        		.append( ", modelo=" ).append( getModelo() )
        		.append( ", ejercicio=" ).append( getEjercicio() )
        		.append( ", codAdministracion=" ).append( getCodAdministracion() )
        		.append( ", descAdministracion=" ).append( getDescAdministracion() )
        		.append( ", numeroTotalDeclarantes=" ).append( getNumeroTotalDeclarantes() )
        		.append( ", numeroTotalDeclarados=" ).append( getNumeroTotalDeclarados() )
        		.append( "]" )
        		.toString();
    }
    
    /**
     * Obtiene logger.
     * @return Logger logger.
     */
    private Logger getLog() {
        // The logger is created on first use and shared by all instances through the static field.
        if ( log == null ) {
            log = LogManager.getLogger( Declaracion.class );
        }
        return log;
    }

	@Override
	public void propertyChange( PropertyChangeEvent evt ) {
		this.fechaUltimaModificacion = System.currentTimeMillis();
		// The declarant's event is fired again under the same property name, with this declaration
		// as source. Listeners on the declaration therefore also see changes inside any declarant
		// added with addDeclarante. The timestamp is set first, so handlers already read the new
		// value.
		firePropertyChange( evt.getPropertyName(), evt.getOldValue(), evt.getNewValue() );
	}
}
