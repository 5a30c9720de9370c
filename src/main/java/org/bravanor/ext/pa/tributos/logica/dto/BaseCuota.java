package org.bravanor.ext.pa.tributos.logica.dto;

import com.jgoodies.binding.beans.Model;

import java.math.BigDecimal;
import java.math.BigInteger;
import java.math.RoundingMode;

import org.apache.commons.lang.StringUtils;
import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/**
 * Datos de la base de la cuota gravable.
 *
 */
public class BaseCuota extends Model {

    private static final long serialVersionUID = 1L;
    /** Logger de la clase. */
    private static Logger log = LogManager.getLogger(BaseCuota.class);

    /** La base gravable. */
    private BigDecimal base;
    /** La cuota. */
    private BigDecimal cuota;
    /** El tipo de gravamen. */
    private String tipoGravamen;
    /** El índice en la lista donde esta base y cuota. */
    private int indice;
    
    /** Enum con los campos de BaseCuota. */
    public enum Campos {
    	/**
    	 * Property names below are the ones sent in change events. TIPO_GRAVAMEN admits at most 4
    	 * characters, and no entry sets a formato.
    	 */
    	BASE("base"),
    	TIPO_GRAVAMEN("tipoGravamen", Integer.valueOf(4)),
    	CUOTA("cuota");

    	/** El nombre. */
    	public final String nombre;
    	/** El formato. */
    	public final String formato;
    	/** El tamaño máximo del campo. */
    	public final Integer tamano;

    	/**
    	 * Instancia un enumerado campo.
    	 * 
    	 * @param nombre el nombre
    	 */
    	private Campos(String nombre) {
    		this(nombre, null);
    	}

    	/**
    	 * Instancia un enumerado campo.
    	 * 
    	 * @param nombre el nombre
    	 * @param tamano tamaño máximo que admite
    	 */
    	private Campos(String nombre, Integer tamano) {
    		this(nombre, tamano, null);
    	}

    	/**
    	 * Instancia un enumerado campo.
    	 * 
    	 * @param nombre el nombre
    	 * @param tamano tamaño máximo que admite
    	 * @param formato formato que admite el campo
    	 */
    	private Campos(String nombre, Integer tamano, String formato) {
    		this.nombre = nombre;
    		this.tamano = tamano;
    		this.formato = formato;
    	}
    }

	/** Crea una base cuota con valores nulos. */
    public BaseCuota() {
    	this(null, "", null, 0);
    }
    
	/** Crea una base cuota con valores nulos y el índice de la lista. 
	 *  
	 *  @param indice en la lista 
	 * */
    public BaseCuota(int indice) {
    	this(null, "", null, indice);
    }

	/** 
	 * Crea una base cuota con los valores informados.
	 * 
	 * @param base la base gravable
	 * @param cuota la cuota
	 * */
    public BaseCuota(BigDecimal base, BigDecimal cuota) {
    	this(base, "", cuota, 0);
    }
    
	/** 
	 * Crea una base cuota con los valores informados y el índice de la lista.
	 * 
	 * @param base la base gravable
	 * @param cuota la cuota
	 * @param indice en la lista
	 * */
    public BaseCuota(BigDecimal base, BigDecimal cuota, int indice) {
    	this(base, "", cuota,indice);
    }
    
	/** 
	 * Crea una base cuota con los valores informados.
	 * 
	 * @param base la base gravable
	 * @param tipo el tipo de gravamen
	 * @param cuota la cuota
	 * */
    public BaseCuota(BigDecimal base, String tipo, BigDecimal cuota) {
    	this(base, tipo, cuota, 0);
    }
    
	/** 
	 * Crea una base cuota con los valores informados y el índice de la lista.
	 * 
	 * @param base la base gravable
	 * @param tipo el tipo de gravamen
	 * @param cuota la cuota
	 * @param indice en la lista
	 * */
    public BaseCuota(BigDecimal base, String tipo, BigDecimal cuota, int indice) {
    	// All constructors end here. Values are stored as given, with no rounding, no zero-to-null
    	// rule and no change event.
    	this.base = base;
    	this.tipoGravamen = tipo;
    	this.cuota = cuota;
    	this.indice = indice;
    }
    
    /**
     * Obtiene el valor de la base gravable.
     * @return la base
     */
    public Number getBase() {
        return base;
    }

    /**
     * Establece el valor de la base gravable.
     * @param base el valor a establecer
     */
    public void setBase(Number base) {
    	// A value stored by a constructor keeps its own scale, so a base of 5.0 is not equals() to
    	// 5.00 here and counts as a change.
    	BigDecimal anterior = this.base;
    	// The Number is converted to BigDecimal from its decimal value before rounding to
    	// 2 decimals HALF_UP. For example, 1.005 becomes 1.01.
    	BigDecimal nuevo = aBigDecimal(base);
    	if (nuevo != null)
    		nuevo = nuevo.setScale(2, RoundingMode.HALF_UP);
    	if ((anterior == null && nuevo != null) || (anterior != null && nuevo == null) ||
    			(anterior != null && nuevo != null && ! anterior.equals(nuevo))) {
    		// A zero base is stored and announced as null, so 0 and an empty field look the same
    		// to readers and to existeDatosBaseTipoCuota.
    		if (nuevo != null && nuevo.doubleValue() == Double.valueOf(0d).doubleValue())
    			nuevo = null;
    		this.base = nuevo;
    		log.debug("[ref=" + hashCode() + ", campo = " + Campos.BASE.nombre + 
   				 ", anterior='" + anterior + "', nuevo='" + nuevo + "']");
    		// Only a real change fires here. The branch below re-fires an unchanged value with
    		// BigDecimal.ZERO as the old value, so the old and new values differ and listeners
    		// still receive it.
    		fireIndexedPropertyChange(Campos.BASE.nombre, indice, anterior, nuevo);
    	}
    	else if ((anterior != null && nuevo != null && anterior.equals(nuevo)) ||
    			(anterior == null && nuevo != null && nuevo.compareTo(BigDecimal.ZERO) == 0))
    		fireIndexedPropertyChange(Campos.BASE.nombre, indice, BigDecimal.ZERO, nuevo);
    }

    /**
     * Obtiene la cuota.
     * @return la cuota
     */
    public Number getCuota() {
        return cuota;
    }

    /**
     * Establece el valor de la cuota.
     * @param cuota el valor de la cuota
     */
    public void setCuota(Number cuota) {
    	// Same conversion as setBase: to BigDecimal, then 2 decimals HALF_UP.
    	BigDecimal anterior = this.cuota;
    	BigDecimal nuevo = aBigDecimal(cuota);
    	if (nuevo != null)
    		nuevo = nuevo.setScale(2, RoundingMode.HALF_UP);
    	if ((anterior == null && nuevo != null) || (anterior != null && nuevo == null) ||
    			(anterior != null && nuevo != null && ! anterior.equals(nuevo))) {
    		// Zero becomes null only while base is null. With a base set, a 0.00 cuota is kept, so
    		// setting base before or after cuota gives different results.
    		if (base == null && nuevo != null && nuevo.doubleValue() == Double.valueOf(0d).doubleValue())
    			nuevo = null;
    		this.cuota = nuevo;
    		log.debug("[ref=" + hashCode() + ", campo = " + Campos.CUOTA.nombre + 
    				 ", anterior='" + anterior + "', nuevo='" + nuevo + "']");
    		fireIndexedPropertyChange(Campos.CUOTA.nombre, indice, anterior, nuevo);
    	}
    	else if ((anterior != null && nuevo != null && anterior.equals(nuevo)) ||
    			(anterior == null && nuevo != null && nuevo.compareTo(BigDecimal.ZERO) == 0))
    		fireIndexedPropertyChange(Campos.CUOTA.nombre, indice, BigDecimal.ZERO, nuevo);
    }

    /**
     * Obtiene el tipo de gravamen.
     * @return el tipo de gravamen
     */
	public String getTipoGravamen() {
		return tipoGravamen;
	}

    /**
     * Establece el tipo de gravamen.
     * @param tipoGravamen el tipo de gravamen a establecer
     */
	public void setTipoGravamen(String tipoGravamen) {
		String anterior = this.tipoGravamen;
		String nuevo = tipoGravamen;
		// StringUtils.equals treats two nulls as equal, but null and "" differ, so switching
		// between them fires an event.
		if (! StringUtils.equals(anterior, nuevo)) {
			this.tipoGravamen = nuevo;
	        log.debug("[ref=" + hashCode() + ", campo = " + Campos.TIPO_GRAVAMEN.nombre + 
	        		 ", anterior='" + anterior  + "', nuevo='" + nuevo + "']");
			fireIndexedPropertyChange(Campos.TIPO_GRAVAMEN.nombre, indice, anterior, nuevo);
		}
	}

	/**
	 * Obtiene el índice de la lista donde esta este objeto.
	 * @return el índice
	 */
	public int getIndice() {
		return indice;
	}

	/**
	 * Establece el índice de la lista donde esta este objeto.
	 * @param indice
	 */
	public void setIndice(int indice) {
		// Only changes the index sent with later events. No event fires.
		this.indice = indice;
	}

	/**
	 * Completa y devuelve un clon de esta base y cuota.
	 * @return la base y cuota clonado
	 */
	public BaseCuota clonar() {
		BaseCuota baseCuota = new BaseCuota();
		copia(baseCuota);        
		return baseCuota;
	}

	/**
     * Completa el clon con los valores de esta entidad.
	 * @param baseCuota objeto con el clon base a completar
	 */
	public void copia(BaseCuota baseCuota) {
		if (baseCuota != null) {
			// Fields are assigned directly, so the target fires no change events. The BigDecimal
			// values are shared, and the type string is copied with new String.
			baseCuota.base = (BigDecimal) this.getBase();
			baseCuota.cuota = (BigDecimal) this.getCuota();
			baseCuota.tipoGravamen = this.getTipoGravamen() == null ? null : new String(this.getTipoGravamen());
			baseCuota.indice = this.getIndice();
		}
	}

	/**
	 * Inicializa base y cuota (valor nulo y cadenas vacías).
	 */
	public void inicializa() {
		// indice is kept and no event fires. tipoGravamen becomes "", so existeDatosBaseTipoCuota
		// then returns false.
		this.base = null;
		this.cuota = null;
		this.tipoGravamen = "";
	}

	/**
	 * Indica si existen datos en la base, el tipo de gravamen o la cuota.
	 * @return <tt>true</tt> si hay algún dato informado
	 */
	public boolean existeDatosBaseTipoCuota() {
		// An empty tipoGravamen counts as no data, the same as null.
		return base != null || cuota != null || StringUtils.isNotEmpty(tipoGravamen);
	}

	/**
	 * Convierte un número a BigDecimal conservando su valor decimal.
	 * @param n el número
	 * @return el BigDecimal, o null si n es null
	 */
	private static BigDecimal aBigDecimal(Number n) {
		if (n == null)
			return null;
		if (n instanceof BigDecimal)
			return (BigDecimal) n;
		if (n instanceof Long || n instanceof Integer || n instanceof Short || n instanceof Byte)
			return BigDecimal.valueOf(n.longValue());
		if (n instanceof BigInteger)
			return new BigDecimal((BigInteger) n);
		if (n instanceof Float)
			return new BigDecimal(n.toString());
		return BigDecimal.valueOf(n.doubleValue());
	}

}
