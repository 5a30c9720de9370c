/*
 * Holds one model 652 declaration as a JGoodies bindable bean: header fields, the beneficiary,
 * contracting party and representative, a list of Bien items, and settlement, bonus and instalment
 * data. Most sub-objects are created on first get, so callers can chain getters without null
 * checks. The codAdministracion and justificante setters, the add and remove methods for items and
 * propertyChange all refresh fechaUltimaModificacion and fire an event. propertyChange receives
 * the events of each added Bien and its SeguroVida and fires them again from this object.
 * inicializa loads default values, and copia and clonar build a copy by calling clonar on each
 * part.
 */
package org.bravanor.ext.pa.mod652.logica.dto;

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
import org.bravanor.ext.pa.mod652.logica.Configuracion;
import org.bravanor.ext.pa.sucesiones.comun.logica.dto.Bonificacion;
import org.bravanor.ext.pa.sucesiones.comun.logica.dto.Contribuyente;
import org.bravanor.ext.pa.tributos.logica.dto.Fraccionamiento;
import org.bravanor.ext.pa.tributos.logica.dto.Persona;
import org.bravanor.ext.pa.tributos.logica.managers.ObjectUtilsComun;


/**
 * Clase que se corresponde con la declaración del modelo 652.
 *
 */
public class Declaracion  extends Model implements PropertyChangeListener {
	private static final long serialVersionUID = 1L;

    /**
     * Each constant pairs a DTO property name with an optional length and a regular expression for
     * its value; for example EJERCICIO pairs 4 with a digits-only pattern.
     */
    public enum Campos {
		FECHA_ULTIMA_MODIFICACION("fechaUltimaModificacion"),		
		FECHA_IMPRESION("fechaImpresion", 8, "[0-9]+$"),
		MODELO("modelo",3, "[0-9]+$"),
		EJERCICIO("ejercicio", 4, "[0-9]+$"),
		VERSION("version", 8, "[0-9A-ZÑ ,.-]+$"),
		COD_ADMINISTRACION("codAdministracion", 5, "[0-9]+$"),
		JUSTIFICANTE("justificante", 13, "[0-9]+$"),
		CONTRATANTE("Contratante"),
		BENEFICIARIO("Beneficiario"),
		DECLARACION_CON_MACRODATO("macrodato")      // Control de si la declaración es por macrodato
				;   			
		    
		
		/** nombre del campo del DTO */
		public final String nombre;  		
		/**
		 * Regular expression for the field's value, or null when the constant was built without
		 * one.
		 */
		public final String formato;
		/**
		 * Length paired with the field, or null for constants such as CONTRATANTE that give only a
		 * name.
		 */
		public final Integer tamano;		
		
		// campos formateables		
		Campos(String nombre) {
			// Chains through the two-argument constructor, so both tamano and formato end up null.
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
		

    private static Logger log = LogManager.getLogger(Declaracion.class);	

    		/**
    		 * Single-letter yes and no values; inicializa writes the same "S" literal directly
    		 * into liquidacionParcial.
    		 */
    		public static final String OPCION_SI="S";
    		public static final String OPCION_NO="N";
    
    
    
    private String identificador; 
    private String modelo;                       	
    private String ejercicio;                       
    private String version; 						
    private String codAdministracion;                      		
    private String justificante; 					
    // instante de la ultima modificación del objeto
    private long fechaUltimaModificacion;
    private Date fechaImpresion; 					

    /**
     * The parts below, except bienes and fraccionamiento, are created by their getters when first
     * read.
     */
    private Contribuyente beneficiario;
    private Persona contratante;

    private Persona representante;   					
    private List<Bien> bienes; 							
    private Bonificacion bonificacion;
    private DatosLiquidacion652 datosLiquidacion652;
    private Liquidacion652 liquidacion652;
    private Fraccionamiento fraccionamiento;   
    
    
    
    // [3.1] ** GETTERS & SETTERS **
    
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
    public String getEjercicio() {
        return ejercicio;
    }
    public void setEjercicio(String ejercicio) {
        this.ejercicio = ejercicio;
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
    public void setCodAdministracion(String codAdministracion) {
    	String anterior = this.codAdministracion;
    	String nuevo = codAdministracion; 
		// StringUtils.equals is null-safe, so setting the current value again, including null over
		// null, changes nothing and fires no event.
		if (!StringUtils.equals(anterior, nuevo)) {			
			this.codAdministracion = codAdministracion;
			// The timestamp is updated before the event is fired, so listeners that read it see
			// the new time.
			fechaUltimaModificacion = System
					.currentTimeMillis();
			// trazar		
			log.debug("[ref=" + hashCode() + ", campo = "
					+ Campos.COD_ADMINISTRACION.nombre + ", anterior='"
					+ anterior + "', nuevo='" + nuevo + "']");
			// notificar al listener
			this.firePropertyChange(Campos.COD_ADMINISTRACION.nombre, anterior,
					nuevo);
		}
    }

    public String getJustificante() {
        return justificante;
    }
    /**
     * Follows the same compare, stamp, log and fire steps as setCodAdministracion.
     */
    public void setJustificante(String justificante) {
    	String anterior = this.justificante;
    	String nuevo = justificante; 
		if (!StringUtils.equals(anterior, nuevo)) {			
			this.justificante = justificante;
			fechaUltimaModificacion = System
					.currentTimeMillis();
			// trazar		
			log.debug("[ref=" + hashCode() + ", campo = "
					+ Campos.JUSTIFICANTE.nombre + ", anterior='"
					+ anterior + "', nuevo='" + nuevo + "']");
			// notificar al listener
			this.firePropertyChange(Campos.JUSTIFICANTE.nombre, anterior,
					nuevo);
		}
    }
    /**
     * The new object is stored in the field, so later changes made through the returned reference
     * are kept.
     */
    public Contribuyente getBeneficiario() {
        if ( beneficiario == null ) {
            beneficiario = new Contribuyente() ;
        }
        return beneficiario;
    }
    public void setBeneficiario(Contribuyente beneficiario) {
        this.beneficiario = beneficiario;
    }


    public Persona getContratante() {
		if (contratante == null){
			contratante = new Persona();		
		}			
	    return contratante;
	}
	public void setContratante(Persona contratante) {
		this.contratante = contratante;
	}


	public Persona getRepresentante() {
        if ( representante == null ) {
            representante = new Persona();
        }	
        return representante;
    }
    public void setRepresentante(Persona representante) {
        this.representante = representante;
    }

    /**
     * Returns a new list each call, so adding to or removing from the result does not change the
     * declaration; use addBien and eliminaBien instead.
     */
    public List<Bien> getBienes() {
        return bienes ==null?new ArrayList<Bien>(): new ArrayList<Bien>(bienes);
        
    }
    /**
     * Stores the given list as it is and registers no listeners on its items; only addBien
     * registers them.
     */
    public void setBienes(List<Bien> interesados) {
        this.bienes = interesados;
    }

    public Bonificacion getBonificacion() {
    	if (bonificacion == null){
    		bonificacion = new Bonificacion();
    	}
        return bonificacion;
    }
    public void setBonificacion(Bonificacion bonificacion) {
        this.bonificacion = bonificacion;
    }

    public DatosLiquidacion652 getDatosLiquidacion652() {
    	if (datosLiquidacion652 == null){
    		datosLiquidacion652 = new DatosLiquidacion652();
    	}
        return datosLiquidacion652;
    }
    public void setDatosLiquidacion652(DatosLiquidacion652 datosLiquidacion652) {
        this.datosLiquidacion652 = datosLiquidacion652;
    }

    public Liquidacion652 getLiquidacion652() {
		if(liquidacion652 == null){
			liquidacion652 = new Liquidacion652();
		}
		return liquidacion652;
	}
	public void setLiquidacion652(Liquidacion652 liquidacion652) {
		this.liquidacion652 = liquidacion652;
	}

    
    /**
     * Not created on demand, so this can return null until inicializa or the setter assigns a
     * value.
     */
    public Fraccionamiento getFraccionamiento() {	
		return fraccionamiento;
	}
	public void setFraccionamiento(Fraccionamiento fraccionamiento) {
		this.fraccionamiento = fraccionamiento;
	}


	// [3.2] ** MÉTODOS PROPIOS Y DE LISTENERS **


    public int getNumeroBienes() {
        return bienes == null ? 0 : bienes.size();
    }

    
    /**
     * Returns null when the index is past the end; with two items, index 2 gives null.
     */
    public Bien getBien(int indice) {
        return indice < getNumeroBienes() ? bienes.get(indice) : null;
    }

    /**
     * Añade el bien a la declaración y notifica el cambio en su lista y en su
     * propia fecha de modificación.
     * 
     * @param bien
     */
    public void addBien(Bien bien) {
        // A null item is ignored and fires no event.
        if (bien == null) {
            return;
        }
        if (bienes == null) {
            bienes = new ArrayList<Bien>();
        }
        // Listening to both the item and its SeguroVida routes their changes into propertyChange;
        // getSeguroVida must return an object here.
        bien.addPropertyChangeListener(this); // [ini] listener
        bien.getSeguroVida().addPropertyChangeListener(this);
        bienes.add(bien);
        // notifica el cambio en la lista bienes
        long fechaUltimaModificacionAnterior = fechaUltimaModificacion;
        fechaUltimaModificacion = System.currentTimeMillis();
        log.debug("addBien [ref=" + hashCode() + ", interesados= " + bienes
                        + "]");
        // The list change is reported as a change of fechaUltimaModificacion, from the previous to
        // the new time, not under a list property name.
        firePropertyChange(Campos.FECHA_ULTIMA_MODIFICACION.nombre,
        		fechaUltimaModificacionAnterior, fechaUltimaModificacion);

    }

    public boolean eliminaBien(Bien bien) {
    	// Returns false without searching when there is nothing to remove.
    	if(bien == null || bienes == null || bienes.size() == 0) {return false;}
    	if (bienes.remove(bien)) {
            // Listeners are detached only when the item was found, and the list's remove drops
            // only its first equal entry.
            bien.removePropertyChangeListener(this); // listener		
            bien.getSeguroVida().removePropertyChangeListener(this);
    		// notifica el cambio en la lista bienes
    		long fechaUltimaModificacionAnterior = fechaUltimaModificacion;
    		fechaUltimaModificacion = System.currentTimeMillis();
    		log.debug("eliminaBien [ref=" + hashCode() + ", bien= "+ bien	+ "]");
    		firePropertyChange(Campos.FECHA_ULTIMA_MODIFICACION.nombre,	fechaUltimaModificacionAnterior, fechaUltimaModificacion);   		
			return true; 
        }			
		return false;		
    }
       
    
    public Bien eliminaBien(int indice) {
    	// With three items, index 3 fails this check and the method returns null with no event.
    	if (bienes != null && bienes.size() > indice) {
			Bien bien = bienes.remove(indice);
			bien.removePropertyChangeListener(this); // listener		
			bien.getSeguroVida().removePropertyChangeListener(this);

			// notifica el cambio en la lista bienes
			long fechaUltimaModificacionAnterior = fechaUltimaModificacion;
			fechaUltimaModificacion = System.currentTimeMillis();
			log.debug("eliminaBien [ref=" + hashCode() + ", bien= "+ bien	+ "]");
			firePropertyChange(Campos.FECHA_ULTIMA_MODIFICACION.nombre,	fechaUltimaModificacionAnterior, fechaUltimaModificacion);
   		
			return bien;
		}			
		return null;		
    }
    

	/**
	 * Checks the list passed in, not this declaration's field, and stops at the first item whose
	 * SeguroVida answers true.
	 */
	public boolean existeSeguroVidaFechaDisposicionTransitoria(List<Bien> bienes) {
		if(bienes == null) {return false;}
		for (Bien b :bienes) {			
			if(b.getSeguroVida().isFechaRDT4()) {
				return true;
			}
		}
		return false;
	}	
	
	/**
	 * Same scan as above, using the humanitarian missions and terrorism indicator of each
	 * SeguroVida.
	 */
	public boolean existeSeguroVidaMarcaTerrorismoMisionesHumanitarias(List<Bien> bienes) {
		if(bienes == null) {return false;}
		for (Bien b :bienes) {			
			if(b.getSeguroVida().getIndicadorCausaActosTerrorismoMisionesHumanitarias()) {
				return true;
			}
		}
		return false;
	}	

    @Override
    public String toString() {
        // Only the timestamp, identifier, model and receipt number appear in the text.
        return "Declaracion [fechaUltimaModificacion=" + fechaUltimaModificacion
                + ", identificador=" + identificador + ", modelo="
                + modelo + ", justificante=" + justificante;
    }

    /**
     * Takes model, exercise year and version from Configuracion and sets the remaining defaults;
     * the getters below create any missing part before it is initialised.
     */
    public void inicializa() {

    	modelo=Configuracion.MODELO; 					// constante
    	ejercicio=Configuracion.EJERCICIO;    	
    	version=Configuracion.VERSION; 
    	codAdministracion="";   	
    	justificante="";

    	
    	getBeneficiario().inicializa();  
    	getBeneficiario().getPersona().setTipoPersona("SP");
    	getBeneficiario().getPersona().getDireccion().setCodPais("ES");  // constante
    	getBeneficiario().setTramo("1");  // constante
    	
    	getContratante().inicializa();  
    	getContratante().getDireccion().setCodPais("ES");  // constante
    	
    	getRepresentante().inicializa();
    	getRepresentante().getDireccion().setCodPais("ES");  // constante
    	
    	// Drops the item list, so getNumeroBienes returns 0 afterwards.
    	bienes = null;
    	
    	getBonificacion().inicializa(); 
    	getBonificacion().setRegimenGeneral(true); // campo constante  
    	
    	
    	getDatosLiquidacion652().inicializa();  	
    	getDatosLiquidacion652().setLiquidacionParcial("S");  // constante
    	
    	getLiquidacion652().inicializa();

    	// Replaces any existing instalment data with a fresh object from ObjectUtilsComun.
    	setFraccionamiento(ObjectUtilsComun.nuevoFraccionamiento());

    }


    /**
     * Fills a new instance through copia, so the clone's timestamp equals this object's.
     */
    public Declaracion clonar(){
    	Declaracion declaracion = new Declaracion();
    	this.copia(declaracion);
    	return declaracion;
    }
    
    public void copia(Declaracion declaracion){

 	   // A null target is ignored.
 	   if (declaracion == null) return;
 	   
 	   // Each non-null string is copied into a new String object, and null stays null.
 	   declaracion.identificador  = getIdentificador()	  					==null?null:new String(getIdentificador());
 	   declaracion.modelo         = getModelo()	  					==null?null:new String(getModelo());
 	   declaracion.ejercicio      = getEjercicio()	  					==null?null:new String(getEjercicio());
 	   declaracion.version        = getVersion()	  					==null?null:new String(getVersion());
 	   declaracion.codAdministracion        = getCodAdministracion()	  	==null?null:new String(getCodAdministracion());
	   declaracion.justificante             = getJustificante()	  		==null?null:new String(getJustificante());
	   declaracion.fechaUltimaModificacion  = getFechaUltimaModificacion();
 	   // The print date is copied as a new Date with the same millisecond value.
 	   declaracion.fechaImpresion   = getFechaImpresion()	==null?null:new Date(getFechaImpresion().getTime());
 				   
       // Calling the getter first creates a missing part on this object, so the copy always has a
       // beneficiary, contracting party and representative.
       declaracion.beneficiario = getBeneficiario().clonar();

	   declaracion.contratante = getContratante().clonar();	  

       declaracion.representante = getRepresentante().clonar();
       
       // Iterates over the copy from getBienes, which is empty when the field is null, so the
       // target always gets a non-null list of cloned items.
       ArrayList<Bien> bientes=new ArrayList<Bien>();
       for(Bien b:this.getBienes()){
    	   bientes.add(b.clonar());
       }
       declaracion.setBienes(bientes);
    		   
       declaracion.bonificacion = getBonificacion().clonar();

       declaracion.datosLiquidacion652 = getDatosLiquidacion652().clonar();
       
       declaracion.liquidacion652 = getLiquidacion652().clonar();
       // Unlike the parts above, fraccionamiento stays null in the copy when it is null here.
       declaracion.fraccionamiento = getFraccionamiento()==null?null:getFraccionamiento().clonar();

    } 

	/**
	 * True when the amount is zero or positive; an amount of 0 gives signum 0 and counts as a
	 * payment, while -5 gives false, and so does a null amount.
	 */
	public boolean isIngreso(){
		BigDecimal numero = (BigDecimal) getDatosLiquidacion652().getImporteIngreso();
		return numero!=null && numero.signum()>=0;
	}
	
	
	// conveniencia
	public String getFormaPago(){
	   return getDatosLiquidacion652().getFormaPago();
	}

	
	/**
	 * Receives the events of each Bien and its SeguroVida added through addBien, stamps the
	 * current time and fires the same name and values again, so listeners on the declaration see
	 * changes in its items.
	 */
	@Override
	public void propertyChange(PropertyChangeEvent evt) {
		fechaUltimaModificacion = System.currentTimeMillis();
        firePropertyChange(evt.getPropertyName(), evt.getOldValue(), evt.getNewValue());		
	}	    

}
