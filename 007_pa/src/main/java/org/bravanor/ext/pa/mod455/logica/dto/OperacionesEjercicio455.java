/*
 * Holds six amounts for the operations of a fiscal year as BigDecimal properties on a JGoodies
 * Model bean. Each setter accepts any Number, rounds it to two decimals with HALF_UP and stores
 * zero as null. When the stored value changes, the setter logs the change at debug level and fires
 * a property change event named by the matching Campos entry. Getters return the stored BigDecimal
 * typed as Number, and copia casts it back when it copies fields directly. clonar builds a new
 * instance through copia, and neither copia nor inicializa fires any event.
 */
package org.bravanor.ext.pa.mod455.logica.dto;

import com.jgoodies.binding.beans.Model;

import java.math.BigDecimal;
import java.math.BigInteger;
import java.math.RoundingMode;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class OperacionesEjercicio455 extends Model {

	private static final long serialVersionUID = 1L;
	
	/** Enumeración de los campos que integran un Operaciones en el Ejercicio 455 */
    public enum Campos {
    	
    	/**
    	 * Each entry's nombre is the property name passed to firePropertyChange and written in the
    	 * debug log; every entry here uses the one-argument constructor, so tamano and formato
    	 * stay null.
    	 */
    	OPERACIONES_REGIMEN_GENERAL("operacionesRegimenGeneral"),
    	OPERACIONES_REGIMEN_SIMPLIFICADO("operacionesRegimenSimplificado"),
    	EXPORTACIONES_DEFINITIVAS_Y_OPERACIONES_ASIMILADAS_EXPORTACION("exportacionesDefinitivasYOperacionesAsimiladasExportacion"),
    	OPERACIONES_RELATIVAS_AREAS_EXENTAS("operacionesRelativasAreasExentas"),
    	OPERACIONES_INTERIORES_EXENTAS_ARTICULO_25("operacionesInterioresExentasArticulo25"),
    	TOTAL_VOLUMEN_OPERACIONES("totalVolumenOperaciones"),
    	OPERACIONES_ESPECIFICAS("operacionesEspecificas");
    
        
        public final String nombre;
    	public final String formato;
    	public final Integer tamano;
        
        
    	/**
    	 * Chains down to the three-argument constructor, filling the missing size and format with
    	 * null.
    	 */
    	Campos(String nombre) {
    		this(nombre,null);
    	}
    	
    	Campos(String nombre, Integer tamano ) {
    		this(nombre, tamano, null);
    	}
    	
    	Campos(String nombre, Integer tamano, String formato ) {
    		this.nombre = nombre;
    		this.tamano = tamano;
    		this.formato = formato;
    	}
    	
    }
    /**
     * Shared by all instances; each setter's debug line includes hashCode so lines from different
     * instances can be told apart.
     */
    private static Logger log = LogManager.getLogger(OperacionesEjercicio455.class);
    
    
    /**
     * A field written by its setter is either null or a non-zero BigDecimal of scale 2, because
     * zero is turned into null, so null stands for both no value and zero.
     */
    private BigDecimal operacionesRegimenGeneral;
    private BigDecimal operacionesInterioresExentasArticulo25;
    private BigDecimal exportacionesDefinitivasYOperacionesAsimiladasExportacion;
    private BigDecimal operacionesRelativasAreasExentas;
    private BigDecimal operacionesRegimenSimplificado;
    private BigDecimal totalVolumenOperaciones;
    /**
     * Obtiene los operacionesRegimenGeneral de las operaciones realizadas durante el ejercicio.
     * 
     * @return operacionesRegimenGeneral
     */
    public Number getOperacionesRegimenGeneral() {
    	return this.operacionesRegimenGeneral;	    
    }

    /**
     * Rounds the input, compares it with the stored value and then takes one of two paths. If the
     * value differs, it stores and announces it; if it is equal, it announces it again with ZERO
     * as the old value. For example, stored null and input 12.345 gives 12.35 and fires (null,
     * 12.35). Stored 12.35 and input 0 stores null and fires (12.35, null). Stored null and input
     * null does nothing.
     */
    public void setOperacionesRegimenGeneral(Number operacionesRegimenGeneral) {  
    	BigDecimal anterior = this.operacionesRegimenGeneral;
    	// BigDecimal and integer inputs keep their exact digits. Other numbers are converted from
    	// their shortest decimal form, so 2.675 rounds HALF_UP at scale 2 to 2.68.
    	BigDecimal nuevo = (operacionesRegimenGeneral ==null ) ? null
    			: (operacionesRegimenGeneral instanceof BigDecimal) ? (BigDecimal) operacionesRegimenGeneral
    			: (operacionesRegimenGeneral instanceof BigInteger) ? new BigDecimal((BigInteger) operacionesRegimenGeneral)
    			: (operacionesRegimenGeneral instanceof Long || operacionesRegimenGeneral instanceof Integer) ? BigDecimal.valueOf(operacionesRegimenGeneral.longValue())
    			: BigDecimal.valueOf(operacionesRegimenGeneral.doubleValue());
    	if ( nuevo != null ) {
    		// Fixing the scale at 2 makes equals a numeric comparison here: without it, 5 and 5.00
    		// differ in scale and would count as a change.
    		nuevo = nuevo.setScale(2, RoundingMode.HALF_UP );
    	}
    	// Covers a real change, including a change from null or to null.
    	if  ( 	   ( anterior == null && nuevo != null ) 
    			|| ( anterior != null && nuevo == null )
    			|| ( anterior != null &&   nuevo != null && !anterior.equals( nuevo )) ) {
    		
    		// A value that rounds to zero, such as 0.004 to 0.00, is stored as null. If the stored
    		// value was already null, the event then carries null as both old and new value.
    		if ( nuevo != null && nuevo.doubleValue() == Double.valueOf(0.0) ) {
    			nuevo = null;
    		}
    		this.operacionesRegimenGeneral = nuevo;
    		// Runs after the assignment, so 'nuevo' in the log shows what was actually stored,
    		// null for a zero amount.
    		log.debug(new StringBuilder("[").append("ref=").append(this.hashCode()).append(", campo = "). append(Campos.OPERACIONES_REGIMEN_GENERAL.nombre).append(", anterior='").append(anterior).append("', nuevo='").append(nuevo).append("']").toString());
    		firePropertyChange(Campos.OPERACIONES_REGIMEN_GENERAL.nombre, anterior, nuevo );
    	} else if( ( anterior != null && nuevo != null && anterior.equals(nuevo) ) 
    			|| ( anterior == null && nuevo != null && nuevo.compareTo(BigDecimal.ZERO) ==0 )) {
    		// Reached when the same amount is set again: listeners still get an event, with
    		// BigDecimal.ZERO as the old value so old and new differ. For example, stored 7.50 and
    		// input 7.5 fires (0, 7.50) and leaves the field unchanged.
    		firePropertyChange(Campos.OPERACIONES_REGIMEN_GENERAL.nombre, BigDecimal.ZERO, nuevo );
    	}
    }
    
    /**
     * Obtiene los operacionesRegimenSimplificado de las operaciones realizadas durante el ejercicio.
     * 
     * @return operacionesRegimenSimplificado
     */
    public Number getOperacionesRegimenSimplificado() {
    	return this.operacionesRegimenSimplificado;	    
    }

    /**
     * Same change detection and events as setOperacionesRegimenGeneral, but the conversion
     * differs.
     */
    public void setOperacionesRegimenSimplificado(Number operacionesRegimenSimplificado) {  
    	BigDecimal anterior = this.operacionesRegimenSimplificado;
    	// new BigDecimal(double) keeps the exact binary value of the double, so an input of 2.675
    	// becomes 2.67499... and rounds HALF_UP to 2.67. setOperacionesRegimenGeneral gives 2.68
    	// for the same input.
    	BigDecimal nuevo = (operacionesRegimenSimplificado ==null ) ? null : new BigDecimal(operacionesRegimenSimplificado.doubleValue());
    	if ( nuevo != null ) {
    		nuevo = nuevo.setScale(2, RoundingMode.HALF_UP );
    	}
    	if  ( 	   ( anterior == null && nuevo != null ) 
    			|| ( anterior != null && nuevo == null )
    			|| ( anterior != null &&   nuevo != null && !anterior.equals( nuevo )) ) {
    		
    		if ( nuevo != null && nuevo.doubleValue() == Double.valueOf(0.0) ) {
    			nuevo = null;
    		}
    		this.operacionesRegimenSimplificado = nuevo;
    		log.debug(new StringBuilder("[").append("ref=").append(this.hashCode()).append(", campo = "). append(Campos.OPERACIONES_REGIMEN_SIMPLIFICADO.nombre).append(", anterior='").append(anterior).append("', nuevo='").append(nuevo).append("']").toString());
    		firePropertyChange(Campos.OPERACIONES_REGIMEN_SIMPLIFICADO.nombre, anterior, nuevo );
    	} else if( ( anterior != null && nuevo != null && anterior.equals(nuevo) ) 
    			|| ( anterior == null && nuevo != null && nuevo.compareTo(BigDecimal.ZERO) ==0 )) {
    		// Re-setting an equal amount still notifies, with ZERO as the old value.
    		firePropertyChange(Campos.OPERACIONES_REGIMEN_SIMPLIFICADO.nombre, BigDecimal.ZERO, nuevo );
    	}
    }
    
    /**
     * Obtiene los exportacionesDefinitivasYOperacionesAsimiladasExportacion de las operaciones realizadas durante el ejercicio.
     * 
     * @return exportacionesDefinitivasYOperacionesAsimiladasExportacion
     */
    public Number getExportacionesDefinitivasYOperacionesAsimiladasExportacion() {
    	return this.exportacionesDefinitivasYOperacionesAsimiladasExportacion;
    }

    
    /**
     * Same conversion through doubleValue, rounding, zero-to-null rule and events as
     * setOperacionesRegimenSimplificado.
     */
    public void setExportacionesDefinitivasYOperacionesAsimiladasExportacion(Number exportacionesDefinitivasYOperacionesAsimiladasExportacion) {  
    	BigDecimal anterior = this.exportacionesDefinitivasYOperacionesAsimiladasExportacion;
    	BigDecimal nuevo = (exportacionesDefinitivasYOperacionesAsimiladasExportacion ==null ) ? null : new BigDecimal(exportacionesDefinitivasYOperacionesAsimiladasExportacion.doubleValue());
    	if ( nuevo != null ) {
    		nuevo = nuevo.setScale(2, RoundingMode.HALF_UP );
    	}
    	if  ( 	   ( anterior == null && nuevo != null ) 
    			|| ( anterior != null && nuevo == null )
    			|| ( anterior != null &&   nuevo != null && !anterior.equals(nuevo)) ) {
    		
    		if ( nuevo != null && nuevo.doubleValue() == Double.valueOf(0.0) ) {
    			nuevo = null;
    		}
    		this.exportacionesDefinitivasYOperacionesAsimiladasExportacion = nuevo;
    		log.debug(new StringBuilder("[").append("ref=").append(this.hashCode()).append(", campo = "). append(Campos.EXPORTACIONES_DEFINITIVAS_Y_OPERACIONES_ASIMILADAS_EXPORTACION.nombre).append(", anterior='").append(anterior).append("', nuevo='").append(nuevo).append("']").toString());
    		firePropertyChange(Campos.EXPORTACIONES_DEFINITIVAS_Y_OPERACIONES_ASIMILADAS_EXPORTACION.nombre, anterior, nuevo );
    		
    	} else if( ( anterior != null && nuevo != null && anterior.equals(nuevo) ) 
    			|| ( anterior == null && nuevo != null && nuevo.compareTo(BigDecimal.ZERO) ==0 )) {
    		firePropertyChange(Campos.EXPORTACIONES_DEFINITIVAS_Y_OPERACIONES_ASIMILADAS_EXPORTACION.nombre, BigDecimal.ZERO, nuevo );
    	}
    }
    
    
    /**
     * Obtiene los operacionesRelativasAreasExentas de las operaciones realizadas durante el ejercicio.
     * 
     * @return operacionesRelativasAreasExentas
     */
    public Number getOperacionesRelativasAreasExentas() {
    	return this.operacionesRelativasAreasExentas;
    }
    
    /**
     * Follows the same rules as setOperacionesRegimenSimplificado: converts through double, rounds
     * to scale 2, stores zero as null and fires again when an equal amount is set.
     */
    public void setOperacionesRelativasAreasExentas(Number operacionesRelativasAreasExentas) {  
    	BigDecimal anterior = this.operacionesRelativasAreasExentas;
    	BigDecimal nuevo = (operacionesRelativasAreasExentas ==null ) ? null : new BigDecimal(operacionesRelativasAreasExentas.doubleValue());
    	if ( nuevo != null ) {
    		nuevo = nuevo.setScale(2, RoundingMode.HALF_UP );
    	}
    	if  ( 	   ( anterior == null && nuevo != null ) 
    			|| ( anterior != null && nuevo == null )
    			|| ( anterior != null &&   nuevo != null && !anterior.equals(nuevo)) ) {
    		
    		if ( nuevo != null && nuevo.doubleValue() == Double.valueOf(0.0) ) {
    			nuevo = null;
    		}
    		this.operacionesRelativasAreasExentas = nuevo;
    		log.debug(new StringBuilder("[").append("ref=").append(this.hashCode()).append(", campo = "). append(Campos.OPERACIONES_RELATIVAS_AREAS_EXENTAS.nombre).append(", anterior='").append(anterior).append("', nuevo='").append(nuevo).append("']").toString());
    		firePropertyChange(Campos.OPERACIONES_RELATIVAS_AREAS_EXENTAS.nombre, anterior, nuevo );
    	} else if( ( anterior != null && nuevo != null && anterior.equals(nuevo) ) 
    			|| ( anterior == null && nuevo != null && nuevo.compareTo(BigDecimal.ZERO) ==0 )) {
    		firePropertyChange(Campos.OPERACIONES_RELATIVAS_AREAS_EXENTAS.nombre, BigDecimal.ZERO, nuevo );
    	}
    }
    
    /**
     * Obtiene los operacionesInterioresExentasArticulo25 de las operaciones realizadas durante el ejercicio.
     * 
     * @return operacionesInterioresExentasArticulo25
     */
    public Number getOperacionesInterioresExentasArticulo25() {
    	return this.operacionesInterioresExentasArticulo25;
    }
    
    /**
     * Uses the same flow as setOperacionesRegimenSimplificado, including the extra event with ZERO
     * as the old value when the amount is unchanged.
     */
    public void setOperacionesInterioresExentasArticulo25(Number operacionesInterioresExentasArticulo25) {  
    	BigDecimal anterior = this.operacionesInterioresExentasArticulo25;
    	BigDecimal nuevo = (operacionesInterioresExentasArticulo25 ==null ) ? null : new BigDecimal(operacionesInterioresExentasArticulo25.doubleValue());
    	if ( nuevo != null ) {
    		nuevo = nuevo.setScale(2, RoundingMode.HALF_UP );
    	}
    	if  ( 	   ( anterior == null && nuevo != null ) 
    			|| ( anterior != null && nuevo == null )
    			|| ( anterior != null &&   nuevo != null && !anterior.equals(nuevo)) ) {
    		
    		if ( nuevo != null && nuevo.doubleValue() == Double.valueOf(0.0) ) {
    			nuevo = null;
    		}
    		this.operacionesInterioresExentasArticulo25 = nuevo;
    		log.debug(new StringBuilder("[").append("ref=").append(this.hashCode()).append(", campo = "). append(Campos.OPERACIONES_INTERIORES_EXENTAS_ARTICULO_25.nombre).append(", anterior='").append(anterior).append("', nuevo='").append(nuevo).append("']").toString());
    		firePropertyChange(Campos.OPERACIONES_INTERIORES_EXENTAS_ARTICULO_25.nombre, anterior, nuevo );
    	} else if ( ( anterior != null && nuevo != null && anterior.equals(nuevo) ) 
    			|| ( anterior == null && nuevo != null && nuevo.compareTo(BigDecimal.ZERO) ==0 )) {
    		firePropertyChange(Campos.OPERACIONES_INTERIORES_EXENTAS_ARTICULO_25.nombre, BigDecimal.ZERO, nuevo );
    	}
    }
    
    /**
     * Obtiene el totalVolumenOperaciones de las operaciones realizadas durante el ejercicio.
     * 
     * @return totalVolumenOperaciones
     */
    public Number getTotalVolumenOperaciones() {
    	return this.totalVolumenOperaciones;
    }
    
    /**
     * Unlike the other setters there is no branch for an unchanged value, so setting the same
     * amount again fires no event.
     */
    public void setTotalVolumenOperaciones(Number totalVolumenOperaciones) {  
    	BigDecimal anterior = this.totalVolumenOperaciones;
    	BigDecimal nuevo = (totalVolumenOperaciones ==null ) ? null : new BigDecimal(totalVolumenOperaciones.doubleValue());
    	if ( nuevo != null ) {
    		nuevo = nuevo.setScale(2, RoundingMode.HALF_UP );
    	}
    	if  ( 	   ( anterior == null && nuevo != null ) 
    			|| ( anterior != null && nuevo == null )
    			|| ( anterior != null &&   nuevo != null && !anterior.equals(nuevo)) ) {
    		
    		if ( nuevo != null && nuevo.doubleValue() == Double.valueOf(0.0) ) {
    			nuevo = null;
    		}
    		this.totalVolumenOperaciones = nuevo;
    		log.debug(new StringBuilder("[").append("ref=").append(this.hashCode()).append(", campo = "). append(Campos.TOTAL_VOLUMEN_OPERACIONES.nombre).append(", anterior='").append(anterior).append("', nuevo='").append(nuevo).append("']").toString());
    		firePropertyChange(Campos.TOTAL_VOLUMEN_OPERACIONES.nombre, anterior, nuevo );
    	}
    }
    
    
    /**
     * The new instance has no listeners of its own registered, and it holds the same BigDecimal
     * references as this one.
     */
    public OperacionesEjercicio455 clonar(){
		OperacionesEjercicio455 operacionesEjercicio = new OperacionesEjercicio455();
	    copia(operacionesEjercicio);
	    return operacionesEjercicio;
	}

    /**
     * Realiza una copia del elemento <code>this</code> al objeto destino pasado por par&aacute;metro
     * @param nuevo
     */
    public void copia(OperacionesEjercicio455 nuevo) {
    	// A null destination is ignored.
    	if( nuevo != null ) {
    		// Fields are assigned directly rather than through setters, so the destination fires
    		// no events and keeps the scale-2, non-zero form the values have here. The casts hold
    		// because each getter returns the stored BigDecimal.
    		nuevo.operacionesRegimenGeneral = ( BigDecimal) this.getOperacionesRegimenGeneral();
    		nuevo.operacionesRegimenSimplificado = ( BigDecimal ) this.getOperacionesRegimenSimplificado();
    		nuevo.exportacionesDefinitivasYOperacionesAsimiladasExportacion = ( BigDecimal ) this.getExportacionesDefinitivasYOperacionesAsimiladasExportacion();
    		nuevo.operacionesRelativasAreasExentas = ( BigDecimal ) this.getOperacionesRelativasAreasExentas();
    		nuevo.operacionesInterioresExentasArticulo25 = ( BigDecimal ) this.getOperacionesInterioresExentasArticulo25();
    		nuevo.totalVolumenOperaciones = ( BigDecimal )  this.getTotalVolumenOperaciones();
    	} 
	}
    /**
     * Reinicializa los atributos de este objeto
     */
    public void inicializa(){
    	// Direct assignment: listeners are not told about the reset.
    	operacionesRegimenGeneral = null;
    	operacionesRegimenSimplificado = null;
    	exportacionesDefinitivasYOperacionesAsimiladasExportacion = null;
    	operacionesRelativasAreasExentas = null;
    	operacionesInterioresExentasArticulo25 = null;
    	totalVolumenOperaciones = null;
    }
    
    
    /**
     * Returns true as soon as any of the six amounts is non-null; since zero is stored as null, an
     * instance whose amounts were all set to 0 reports false.
     */
    public boolean existenDatosOperacionesEspecificas(){
        if( operacionesRegimenGeneral       == null &&
            operacionesRegimenSimplificado  == null &&
            exportacionesDefinitivasYOperacionesAsimiladasExportacion == null &&
        	operacionesRelativasAreasExentas        == null &&
            operacionesInterioresExentasArticulo25  == null &&
            totalVolumenOperaciones       == null){
           
        	return false;
        }
        return true;
    }

    
    @Override
    public String toString(){
        // Labels and values are joined with no separator, e.g.
        // "operacionesRegimenGeneral12.50OperacionesRegimenSimplificadonull...".
        return new StringBuilder("Operaciones en el ejercicio: [" )
        .append("operacionesRegimenGeneral").append(operacionesRegimenGeneral)
        .append("OperacionesRegimenSimplificado").append(operacionesRegimenSimplificado)
        .append("exportacionesDefinitivasYOperacionesAsimiladasExportacion").append(exportacionesDefinitivasYOperacionesAsimiladasExportacion)
        .append("operacionesRelativasAreasExentas").append(operacionesRelativasAreasExentas)
        .append("operacionesInterioresExentasArticulo25").append(operacionesInterioresExentasArticulo25)
        .append("totalVolumenOperaciones").append(totalVolumenOperaciones)
        
        .append("]").toString();
    }

  
}
