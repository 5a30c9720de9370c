package org.bravanor.ext.pa.tributos.logica.managers.impl;

import java.math.BigDecimal;
import java.math.RoundingMode;

import org.apache.commons.lang.StringUtils;
import org.apache.log4j.Logger;
import org.bravanor.ext.pa.tributos.logica.utils.OperacionesUtils;

/**
 * Cálculo de la casilla de Cuota Devengada. 
 * La cuota devengada es el producto de las casillas Base Imponible y Tipo de Gravamen. 
 * 
 *
 */
public class CalculosTributos {

	/** Interfaz de logging */
	private static Logger log = null;    

	/**
	 * Método que recibe por parámetros el valor de la casilla Base Imponible y 
	 * el valor de la casilla Tipo de Gravamen. 
	 * Realiza el cálculo de la Cuota Devengada.
	 *  
	 * @param baseImponibleBigDecimal
	 * @param tipoGravamenCadena
	 * @return Cuota devengada, o null si falta alguno de los valores
	 */
	public BigDecimal getCuotaDevengada( BigDecimal baseImponibleBigDecimal, String tipoGravamenCadena) {

		// The rate may use a comma as decimal separator and is rounded to two decimals, half up,
		// before multiplying: "21,005" becomes 21.01. Text that is not a plain number makes the
		// BigDecimal constructor throw NumberFormatException, for example "21%", or "1.234,5",
		// which turns into "1.234.5".
		BigDecimal tipoGravamenBigDecimal = null;
		
		// Se realizará el cálculo siempre y cuando ambas casillas contengan valor 
		if (( baseImponibleBigDecimal != null) && ( StringUtils.isNotEmpty( tipoGravamenCadena))) {
		   // Convertimos tipogravament de string a BigDecimal.
		   tipoGravamenBigDecimal =  new BigDecimal ( tipoGravamenCadena.replace( ",", ".")).setScale( 2, RoundingMode.HALF_UP);		
           // Cuota es el producto de las casillas Base Imponible y Tipo de Gravamen
           return ( OperacionesUtils.porcentajeMultiplicacion( baseImponibleBigDecimal, tipoGravamenBigDecimal));           	
		}
		
		return ( null);
	}
	
    
	/**
	 * Método que genera una única vez la traza de logging de la clase, sin mensaje
	 * ( para poder identificar la clase de procedencia de los mensajes).   
	 * @return
	 */
	protected Logger getLog() {
		// The logger is static and created on first use with the runtime class. The first subclass
		// to log therefore names it for every instance that follows.
		if( log == null) {
			log = Logger.getLogger( this.getClass());
		}
		return log;
	}

}
