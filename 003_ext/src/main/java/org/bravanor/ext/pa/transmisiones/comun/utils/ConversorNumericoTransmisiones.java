/*
 * Converts between numeric strings and Number values, mostly the fixed-length form where decimals
 * are implied by position. Most parsing goes through impTypeToNumber, which numberToNumberDecimals
 * and isStringValorCero call. StringImporteRecibidoToNumber returns the -1 and -2 sentinels below
 * as Integer values.
 */
package org.bravanor.ext.pa.transmisiones.comun.utils;

import java.math.BigDecimal;
import java.math.RoundingMode;

import org.apache.commons.lang.StringUtils;
import org.bravanor.ext.pa.comun.utils.ConversorNumerico;

public class ConversorNumericoTransmisiones {
	public static final int CERO = 0;

	public static final BigDecimal NO_NUMERICO = new BigDecimal(-1);
	
	public static final BigDecimal NO_LONGITUD = new BigDecimal(-2);

	
	
	
	/**
	 * Treats the last decimales digits as the fraction when there is no separator, e.g. "12345"
	 * with 2 gives 123.45 and "45" gives 0.45; empty input gives null.
	 */
	public static Number impTypeToNumber(String impType, int decimales) throws NumberFormatException {		
		
		if (StringUtils.isEmpty(impType)) {
			return null;
		}
		
		if (impType.length() < decimales) {
			throw new NumberFormatException("El tamaño de la cadena no es correcto");
		}
		
		if (impType.length() == decimales && (impType.charAt(0)=='+' || impType.charAt(0)=='-') ) { 
			throw new NumberFormatException("El tamaño de la cadena no es correcto");
		}
		
		final String patronNumero = "(\\+|\\-)?([0-9]+)(\\.([0-9]+))?$";
		
		// Only the first comma becomes a dot, so "1,5" parses while "1,000,5" fails the pattern.
		String valor = new String(impType.replaceFirst(",", "."));
	
		if (valor.matches(patronNumero)) {
			int posicionDecimal = valor.indexOf(".");
			if (posicionDecimal == -1) {
				return new BigDecimal(				
							((valor.length()==decimales)?"0":valor.substring(0, valor.length() - decimales)) + 
							((decimales == 0) ? "" : ("." + valor.substring(valor.length() - decimales)))
				);
			}
			int numeroDecimalesValor = (valor.length()) - (posicionDecimal + 1);
			// Extra fraction digits are cut, not rounded: "1,2345" with 2 gives 1.23, and with 0
			// gives 1.
			return new BigDecimal((decimales == 0) ? valor.substring(0, posicionDecimal) : ((decimales >= numeroDecimalesValor) ? valor : valor
					.substring(0, posicionDecimal + decimales + 1)));
		}
		throw new NumberFormatException("El formato de la cadena no es correcto");			  
	}
	
	
	
	/**
	 * Rounds half-up through the double value and drops the dot, e.g. 12.345 with 2 gives "1235";
	 * a minus sign counts toward tamano, and null gives decimales zeros.
	 */
	public static String numberToImpType(Number numero, int tamano, int decimales) throws NumberFormatException {
		
		if (numero == null) {
			return StringUtils.leftPad("",decimales, "0");
		}
		
		BigDecimal bi = ((BigDecimal.valueOf(numero.doubleValue())));		
		bi = bi.setScale(decimales, RoundingMode.HALF_UP);							
		
		String resultado = bi.toString().replaceAll("\\.", "");
		
		if (resultado.length() > tamano) {
			throw new NumberFormatException("El número no cabe en el tamaño indicado");
		}
		
		return resultado;
	}
	
		
		
/**
 * Validates a comma-decimal string against a pattern built from the allowed integer and fraction
 * digits and sign, then parses it; "12,5" with 3 and 2 gives 12.5.
 */
public static Number numberToNumberDecimals(String numero, boolean negativos, int enteros, int decimales, boolean mostrarCero) {
	
	String regexp = null;	
	if (enteros > 0) {
		if (decimales > 0) {
			if (enteros==1) {
				regexp = "^([0-9](,[0-9]{1," + decimales +"})?)|(" + ((negativos)?"-?":"") + "0,[0-9]{1," + decimales +"})$";
			} else {
				regexp = "^(" + ((negativos)?"-?":"") + 
								"[1-9][0-9]{0," + (enteros-1) + "}(,[0-9]{1," + decimales +"})?)|(" + 
								((negativos)?"-?":"") +"0(,[0-9]{1," + decimales +"})?)" +
									"$";
			}
		} else {
			if (enteros==1) {
				regexp = "^[0-9]$";
			} else {
				regexp = "^(0)|([1-9][0-9]{1," + (enteros-1) +"})$";
			}
		}
	} else {
		regexp = "^" + ((negativos)?"-?":"") + "0,[0-9]{1," + decimales +"}$"; 
	}

	// Empty input skips the check and impTypeToNumber returns null.
	if (!StringUtils.isEmpty(numero) && !numero.matches(regexp)) {
		throw new NumberFormatException("El formato de la cadena no es correcto");
	}
	return impTypeToNumber(numero, StringUtils.contains(numero, ",") ? decimales : 0);
}
    

	/**
	 * Blank or zero input gives null; all-digit input within the length bounds goes to the
	 * ConversorNumerico method picked by the code "A15", "A8", "A5", "A10" or "A7".
	 */
	public static Number  StringImporteRecibidoToNumber(String importeRecibido, int minimo, int maximo, String conversor){
		Number importe = null;
		
		
		if(isStringValorCero(importeRecibido)){
			return importe;
		}
		
		
	
		if (StringUtils.isNumeric( importeRecibido)) {
			if(importeRecibido.length() >= minimo  && importeRecibido.length() <= maximo){
				if(conversor.equals("A15")){
					importe = ConversorNumerico.impA15ABSTypeToNumber(importeRecibido);
				}
				
				if(conversor.equals("A8")){
					importe = ConversorNumerico.impA8BSTypeToNumber(importeRecibido);
				}
				
				
				if(conversor.equals("A5")){
					importe = ConversorNumerico.impA5TypeToNumber(importeRecibido);
				}
				
				
				if(conversor.equals("A10")){
					importe = ConversorNumerico.impA10TypeToNumber(importeRecibido);
				}
				
				if(conversor.equals("A7")){
					importe = ConversorNumerico.impA7TypeToNumber(importeRecibido);
				}
				
			}else{
				// Out-of-range length gives -2 and non-digit input gives -1; an unmatched
				// conversor code leaves null.
				importe = ConversorNumericoTransmisiones.NO_LONGITUD.intValue();
			}			 
		} else {
			importe = ConversorNumericoTransmisiones.NO_NUMERICO.intValue();
		}
		
				
		return importe;
	}
	
	

	
	/**
	 * Only blank or all-digit strings can be zero, so "0000" is true but "0,00" is false.
	 */
	public static boolean isStringValorCero (String campoRecibido ){
		BigDecimal numerico = null;
		
		if (StringUtils.isBlank(campoRecibido)) {
			return true;
		}
		
		
		if	(StringUtils.isNumeric(campoRecibido)) {
			numerico = (BigDecimal)impTypeToNumber(campoRecibido, 0); 
			if ( numerico.doubleValue() == Double.valueOf(0) ) {
				return true;
			} else {
				return false;
			}
		} else {
			return false;
		}
	}

	
	/**
	 * Unlike numberToImpType, the dot and sign are kept, so 12.345 with 2 gives "12.35", five
	 * characters; a non-BigDecimal argument throws ClassCastException.
	 */
	public static String numberToImpTypeSigno(Number numero, int tamano, int decimales) throws NumberFormatException{
		
		BigDecimal bi = null;
				
		if (numero == null) {
			return StringUtils.leftPad("",decimales, "0");
		}
		
		bi = ((numero == null) ? null : (BigDecimal)numero);
		bi = bi.setScale(decimales, RoundingMode.HALF_UP);							
		
		String resultado = bi.toString();
		
		if (resultado.length() > tamano) {
			throw new NumberFormatException("El número no cabe en el tamaño indicado");
		}
		
		return resultado;
	}
	
      
  /**
   * Rounds to two places, then reads up to decimales digits after the point as an integer: 3.456
   * gives "3.46", so 2 gives 46 and 1 gives 4; null gives 0.
   */
  public static Number numberToSoloDecimales(BigDecimal impNumber,  int decimales){
  	
  	Number impDecimales = 0   ;
		
		if (impNumber == null) {
			return impDecimales;
		}
		
		BigDecimal bi = impNumber.setScale(2, RoundingMode.HALF_UP);							
		String resultado = bi.toString();
		
		if (StringUtils.indexOf(resultado, ".",0) != 0 && StringUtils.indexOf(resultado, ".",0) != -1) {
			resultado = StringUtils.mid(resultado, StringUtils.indexOf(resultado, ".",0)+1, decimales);
			impDecimales = (BigDecimal)ConversorNumericoTransmisiones.impTypeToNumber(resultado,0); 
			return impDecimales;			
		}
		
		return impDecimales;
	}
		
		
	

}
