package org.bravanor.ext.pa.mod421.util;

import java.math.BigDecimal;

import org.bravanor.ext.pa.comun.utils.ConversorNumerico;

/**
 * Funciones de conversion numericas específicas de 421
 * 
 *
 */
public class ConversorNumerico421 {

	public static Number impA3TypeToNumber(String impA3Type) throws NumberFormatException {
		// Three characters with no decimals: "123" gives 123.
		return impBSTypeToNumber(impA3Type, 3, 0);
	}
	
	public static Number impA5TypeToNumber(String impA5Type) throws NumberFormatException {
		// Up to five characters, the last three are decimals: "12345" gives 12.345.
		return impBSTypeToNumber(impA5Type, 5, 3);
	}
	
	public static Number impA10TypeToNumber(String impA10Type) throws NumberFormatException {
		// Up to ten characters, the last four are decimals: "1234567890" gives 123456.7890.
		return impBSTypeToNumber(impA10Type, 10, 4);
	}
	
	/**
	 * Convierte una cadena de importe sin separador decimal en número; los últimos
	 * caracteres de la cadena forman la parte decimal.
	 * @param impBsType cadena a convertir
	 * @param tamano longitud máxima de la cadena
	 * @param decimales número de decimales incluidos al final de la cadena
	 * @return el número, o null si la cadena es null
	 * @throws NumberFormatException si la longitud de la cadena no es correcta
	 */
	private static Number impBSTypeToNumber(String impBsType, int tamano, int decimales) throws NumberFormatException {
		if (impBsType == null) return null;
		
		// Length must lie between decimales and tamano inclusive. At exactly decimales the integer
		// part becomes "0", so "123" with three decimals gives 0.123. Non-digit characters also
		// make BigDecimal throw NumberFormatException.
		if (impBsType.length() >= decimales && impBsType.length() <= tamano) {
			//TODO: añadir signo
			return new BigDecimal(
					(impBsType.length() == decimales? "0": impBsType.substring(0, (impBsType.length()-decimales)))
					+"." + impBsType.substring(impBsType.length()-decimales)
					);
		} else {
			throw new NumberFormatException("El tamaño de la cadena no es correcto");
		}		
	}
	/**
	 * Imp string con ceros
	 * @param numero número a convertir
	 * @param tamanoCasilla tamaño de la casilla en blanco cuando el número es null
	 * @return la cadena resultante
	 * @throws NumberFormatException
	 */
	public static String numberToImpABS15CerosType(Number numero, int tamanoCasilla) throws NumberFormatException {
		// tamanoCasilla only matters for null; any other number always uses width 15 with 2
		// decimals.
		if (numero == null) {
			return ConversorNumerico.stringToStringEspaciosBlanco("", tamanoCasilla);		
		} else {
			return ConversorNumerico.numberToImpCerosType(Boolean.FALSE, numero, 15, 2);
		}
	}
}
