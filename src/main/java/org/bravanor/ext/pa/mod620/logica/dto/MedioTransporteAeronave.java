/*
 * Holds the data kept in MedioTransporte's aeronave sub-object as a JGoodies bindable bean, in the
 * same style as MedioTransporte. Setters store a value, log it and fire a property change named by
 * Campos only when it differs from the stored one. The two numeric properties accept any Number
 * and turn it into a BigDecimal with scale 2 (HALF_UP) before comparing, so inputs that round to
 * the same hundredths count as unchanged.
 */
package org.bravanor.ext.pa.mod620.logica.dto;

import com.jgoodies.binding.beans.Model;

import java.math.BigDecimal;
import java.math.RoundingMode;

import org.apache.commons.lang.StringUtils;
import org.apache.log4j.Logger;

public class MedioTransporteAeronave extends Model {

	private static final long serialVersionUID = 1L;

	/**
	 * nombre is the property name each setter fires. tamano and formato, a length and a regex
	 * string, are null for the two numeric properties.
	 */
	@SuppressWarnings("hiding")
	public static enum Campos {
	    POTENCIA_FISCAL ("potenciaFiscal"),
        NUMERO_MOTORES ("numeroMotores", Integer.valueOf(2), "[0-9]+$"),
	    PESO_MAXIMO_DESPEGUE ("pesoMaximoDespegue"),
        MARCA_DEL_MOTOR ("marcaDelMotor", Integer.valueOf(40), "[0-9A-ZÑ ,.-]+$"),
		;
		
		public final String nombre;
		public final String formato;
		public final Integer tamano;
		
		Campos(String nombre) {
			this(nombre, null);
		}
		Campos(String  nombre, Integer tamano) {
			this(nombre, tamano, null);
		}
		Campos(String  nombre, Integer tamano, String formato) {
			this.nombre = nombre;
			this.tamano = tamano;
			this.formato = formato;
		}
	}
	
    private static Logger log = Logger.getLogger(MedioTransporte.class);

    // Número de motores.
    private String numeroMotores;
    // Marca del motor.
    private String marcaDelMotor;
    // Potencia fiscal.
    private BigDecimal potenciaFiscal;
    // Peso maximo de despegue.
    private BigDecimal pesoMaximoDespegue;
    
    public String getNumeroMotores() {
        return numeroMotores;
    }
    /**
     * Null-safe, exact string comparison: equal strings or two nulls leave the field untouched and
     * fire nothing.
     */
    public void setNumeroMotores(String numeroMotores) {
    	String anterior = this.numeroMotores;
    	String nuevo = numeroMotores;
    	boolean se_lanza_evento = !StringUtils.equals(anterior,nuevo);
    	if ( se_lanza_evento ) { 
	        this.numeroMotores = numeroMotores;
    		log.debug(
	        		"[ref=" + hashCode() + ", " + "campo = " + Campos.NUMERO_MOTORES.nombre +
						", " + "anterior ='" + anterior + "', " + "nuevo ='" + nuevo + "']");
	        firePropertyChange(Campos.NUMERO_MOTORES.nombre, anterior, nuevo);
    	}
    }
    public String getMarcaDelMotor() {
        return marcaDelMotor;
    }
    public void setMarcaDelMotor(String marcaDelMotor) {
    	String anterior = this.marcaDelMotor;
    	String nuevo = marcaDelMotor;
    	boolean se_lanza_evento = !StringUtils.equals(anterior, nuevo);
    	if ( se_lanza_evento ) { 
	        this.marcaDelMotor = marcaDelMotor;
	    	log.debug(
	        		"[ref=" + hashCode() + ", " + "campo = " + Campos.MARCA_DEL_MOTOR.nombre + 
					", " + "anterior ='" + anterior + "', " + "nuevo ='" + nuevo + "']");
	        firePropertyChange(Campos.MARCA_DEL_MOTOR.nombre, anterior, nuevo);
    	}
    }
    public Number getPotenciaFiscal() {
        return potenciaFiscal;
    }
    /**
     * Accepts any Number but goes through doubleValue(), so an Integer 3 and a Double 3.0 both
     * become 3.00. new BigDecimal(double) keeps the exact binary value, which setScale then
     * rounds, so an input of 7.504 becomes 7.50.
     */
    public void setPotenciaFiscal(Number  potenciaFiscal) {
    	BigDecimal anterior = this.potenciaFiscal;
    	BigDecimal nuevo = potenciaFiscal == null? null : new BigDecimal(potenciaFiscal.doubleValue());
        if (nuevo != null) {
        	nuevo = nuevo.setScale(2 , RoundingMode.HALF_UP);
        }
        // Both sides carry scale 2, so equals acts as a value comparison here. For example, a
        // stored 7.50 and a new input of 7.5 are equal and fire no event. A null input on a stored
        // value clears the field and fires with new value null.
        if ((anterior == null && nuevo != null) || (anterior != null && nuevo == null) ||
    		(anterior != null && nuevo != null && !anterior.equals(nuevo))) {
	        // The rounded value, not the caller's Number, is stored, so getPotenciaFiscal returns
	        // a BigDecimal with scale 2 even when an Integer was passed.
	        this.potenciaFiscal = nuevo;
    		log.debug(
	        		"[ref=" + hashCode() + ", " + "campo = " + Campos.POTENCIA_FISCAL +  
						", " + "anterior ='" + anterior + "', " + "nuevo ='" + nuevo + "']");
	        firePropertyChange(Campos.POTENCIA_FISCAL.nombre, anterior, nuevo);	// lanzar evento.
        } else {
        	if ((anterior == null && nuevo != null && nuevo.compareTo(BigDecimal.ZERO) == 0) ||
    			(anterior != null && nuevo != null && !anterior.equals(nuevo))) {
		        firePropertyChange(Campos.POTENCIA_FISCAL.nombre, Integer.valueOf(-1), nuevo);	// lanzar evento.
        	}
        }
    }
    public Number getPesoMaximoDespegue() {
        return pesoMaximoDespegue;
    }
    /**
     * Uses the same conversion and change test as setPotenciaFiscal: the input is rounded to two
     * decimals HALF_UP, stored only when it differs, and fired under "pesoMaximoDespegue".
     */
    public void setPesoMaximoDespegue(Number pesoMaximoDespegue) {
    	BigDecimal anterior = this.pesoMaximoDespegue;
    	BigDecimal nuevo = pesoMaximoDespegue == null? null : new BigDecimal(pesoMaximoDespegue.doubleValue());
    	if (nuevo != null) {
        	nuevo = nuevo.setScale(2 , RoundingMode.HALF_UP);
        }
    	if ( (anterior == null && nuevo != null) || (anterior != null && nuevo == null) || 
    			(anterior != null && nuevo != null && !anterior.equals(nuevo)) ) {
	        this.pesoMaximoDespegue = nuevo;
    		log.debug(
	        		"[ref=" + hashCode() + ", " + "campo = " + Campos.PESO_MAXIMO_DESPEGUE + 
						", " + "anterior ='" + anterior + "', " + "nuevo ='" + nuevo + "']");
	        firePropertyChange(Campos.PESO_MAXIMO_DESPEGUE.nombre, anterior, nuevo);	// lanzar evento.
        } else {
        	if ( (anterior == null && nuevo != null && nuevo.compareTo(BigDecimal.ZERO) == 0) ||
        			(anterior != null && nuevo != null && !anterior.equals(nuevo))) {
		        firePropertyChange(Campos.PESO_MAXIMO_DESPEGUE.nombre, Integer.valueOf(-1), nuevo);	// lanzar evento.
        	}
        }
    }

}
