package org.bravanor.ext.pa.comun.utils;

import java.math.BigDecimal;
import java.math.RoundingMode;

import org.apache.commons.lang.StringUtils;

/**
 * Static helpers between numbers and fixed-width amount strings that have no decimal point; the
 * last 'decimales' characters are the fraction.
 */
public class ConversorNumerico {
	
	/**
	 * Convierte una cadena de formato Importe en N.15, con todos los números positivos
	 * H.5.1 (Importes) en un valor numérico.
	 * Se respetan los valores decimales (N.2).
	 * Si la cadena en null se devolverá el valor null.
	 * 
	 * @param impa15ABSType	La cadena de texto en formato H.5.1(Importes). Ejemplo: "01234" 
	 *                         devolverá el valor numérico 12.34
	 * @return El valor numérico del importe con dos decimales con 15 posiciones como máximo.
	 * 
	 * @throws NumberFormatException Lanza una excepción si la cadena no tiene el  tamaño o formato correcto
	 * 
	 */
	public static Number impA15ABSTypeToNumber(String impa15ABSType) throws NumberFormatException {
		// Checks only the length (2 to 15 characters) and the digits; a leading sign is not
		// rejected here.
		return impBSTypeToNumber(impa15ABSType, 15, 2);
	}
	
	/**
	 * Convierte una cadena de formato Importe en N.15, con números positivos o negativos 
	 * H.5.3 (Importes) en un valor numérico.
	 * Se respetan los valores decimales (N.2).
	 * Si la cadena en null se devolverá el valor null.
	 * 
	 * @param impa15Type	La cadena de texto en formato H.5.3(Importes). Ejemplo: "+01234" 
	 *                         devolverá el valor numérico 12.34
	 * @return El valor numérico del importe con dos decimales con 15 posiciones como máximo.
	 * 
	 * @throws NumberFormatException Lanza una excepción si la cadena no tiene el  tamaño o formato correcto del campo
	 * 
	 */
	public static Number impA15TypeToNumber(String impa15Type) throws NumberFormatException {
		return impTypeToNumber(impa15Type, 15, 2);
	}

	/**
	 * Convierte una cadena de formato ImpA15_4 (15 posiciones, 4 decimales) a un numero.
	 */
	public static Number impA15_4TypeToNumber(String impa15_4Type) throws NumberFormatException {
		return impTypeToNumber(impa15_4Type, 15, 4);
	}
	/**
	 * Conversión H.5 y H.5.1 (Importes) 
	 * 
	 * 
	 * @param impa8BSType	 Cadena de texto en formato Importe de 8 posiciones como máximo. Ejemplo: "01234" 
	 *                           devolverá el valor numérico 12.34
     * 
	 * @return El valor numérico con 2 decimales
	 * 
	 * @throws NumberFormatException Si la cadena no tiene el tamaño correcto
	 * 
	 */
	
	public static Number impA8BSTypeToNumber(String impa8BSType) throws NumberFormatException {
		return impBSTypeToNumber(impa8BSType, 8, 2);
	}
	
	public static Number impA5TypeToNumber(String impA5Type) throws NumberFormatException {
		return impBSTypeToNumber(impA5Type, 5, 2);
	}
	
	public static Number impA10TypeToNumber(String impA10Type) throws NumberFormatException {
		return impBSTypeToNumber(impA10Type, 10, 2);
	}
	
	public static Number impA7TypeToNumber(String impA7Type) throws NumberFormatException {
		// Seven positions with four decimals: "1234567" gives 123.4567.
		return impBSTypeToNumber(impA7Type, 7, 4);
	}

	/**
	 * Convierte un valor numérico en una cadena de texto de Importe H.5.1 (Importes)
	 * Sólo para números positivos
	 * 
	 * @param numero  El número a convertir. Este número admite hasta 2 posiciones decimales y 
	 *                si tuviera más, se redondea.
	 * @return Una representación en cadena con formato H.5.1 (15, 2)
	 * @throws NumberFormatException Lanza un excepción si el número es negativo o no cabe en la representación en cadena
	 */
	public static String numberToImpA15BSType(Number numero) throws NumberFormatException {
		
		// A null value skips this check and comes back as "00".
		if (numero!=null && numero.doubleValue()<0) {
			throw new NumberFormatException( "el tipo de conversión no admite valores negativos");
		}
		
		return numberToImpType(numero, 15, 2);
	}
	
	/**
	 * Convierte un valor numérico en una cadena de texto de Importe H.5.3 (Importes)
	 * 
	 * 
	 * @param numero  El número a convertir. Este número admite hasta 2 posiciones decimales y 
	 *                si tuviera más, se redondea.
	 * @return Una representación en cadena con formato H.5.3,(15, 2), con '-' al inicio si es negativo
	 * @throws NumberFormatException Lanza un excepción si el número no cabe en la representación en cadena
	 */
	public static String numberToImpA15Type(Number numero) throws NumberFormatException {
		return numberToImpType(numero, 15, 2);
	}

	/**
	 * Conversión a importe de 15 posiciones con 4 decimales.
	 */
	public static String numberToImpA15_4Type(Number numero) throws NumberFormatException {
		return numberToImpType(numero, 15, 4);
	}

	/**
	 * Conversión a H.4 (Importes)
	 */
	public static String numberToImpA4BSType(Number numero) {
		
		if (numero!=null && numero.doubleValue()<0) {
			throw new NumberFormatException("el tipo de conversión no admite valores negativos");
		}
		
		return numberToImpType(numero, 4, 2);
	}
	public static String numberToImpA8BSType(Number numero) {
		if (numero!=null && numero.doubleValue()<0) {
			throw new NumberFormatException("el tipo de conversión no admite valores negativos");
		}
		
		return numberToImpType(numero, 8, 2);
	}
	public static String numberToImpA5Type(Number numero) {
		if (numero!=null && numero.doubleValue()<0) {
			throw new NumberFormatException("el tipo de conversión no admite valores negativos");
		}
		
		return numberToImpType(numero, 5, 2);
	}
	public static String numberToImpA7Type(Number numero) {
		if (numero!=null && numero.doubleValue()<0) {
			throw new NumberFormatException("el tipo de conversión no admite valores negativos");
		}
		
		// Four decimals, so 1.5 becomes "15000".
		return numberToImpType(numero, 7, 4);
	}
	
	/**
	 * Convierte una cadena de texto con formato H.5.1(15,2) en una cadena numérica con 2 decimales.
	 * @param impA15BSType	Cadena de texto en formato Importe. Ejemplo: "01234" 
	 *                           devolverá "12,34"
     * 
	 * @return El valor con 2 decimales y coma decimal
	 * @throws NumberFormatException Lanza un excepción si la cadena no cumple las especificaciones
	 */
	public static String impA15BSTypeToString(String impA15BSType) throws NumberFormatException {
		return impBSTypeToString(impA15BSType, 15, 2);
	}

	/**
	 * Convierte una cadena de texto con formato H.5.3(15,2) en una cadena numérica con 2 decimales.
	 * @param impA15BSType	Cadena de texto en formato Importe. Ejemplo: "01234" 
	 *                           devolverá "12,34"
     * 
	 * @return El valor con 2 decimales y coma decimal
	 * @throws NumberFormatException Lanza un excepción si la cadena no cumple las especificaciones
	 */
	public static String impA15TypeToString(String impA15BSType) throws NumberFormatException {
		return impBSTypeToString(impA15BSType, 15, 2);
	}
	
	public static String impA8BSTypeToString(String impA8BSType) throws NumberFormatException {
		return impBSTypeToString(impA8BSType, 8, 2);
	}
	public static String impA5TypeToString(String impA5Type) throws NumberFormatException {
		return impBSTypeToString(impA5Type, 5, 2);
	}
	public static String impA4TypeToString(String impA4Type) throws NumberFormatException {
		return impBSTypeToString(impA4Type, 4, 2);
	}
	
	
	/**
	 * Convierte una cadena de números en una cifra con 2 decimales
	 * 
	 * @param impBsType	Cadena de texto en formato Importe de hasta 100 posiciones. Ejemplo: "01234" 
	 *                           devolverá "12,34"
     * 
	 * @return El valor con 2 decimales y coma decimal
	 * @throws NumberFormatException Lanza un excepción si la cadena no cumple las especificaciones
	 */
	public static String impBsTypeToString(String impBsType) throws NumberFormatException {
		// 100 is just an upper bound on length, so nearly any digit string of at least two
		// characters is accepted.
		return impBSTypeToString(impBsType, 100, 2);
	}
	
	/**
	 * Convierte un valor numérico en una cadena de Importe con formato
	 * en N.15 con 2 decimales.
	 * En la cadena en formato Importe se muestra un espacio al principio ('-' si es negativo)
	 * y se rellena con ceros hasta 15 posiciones.
	 * Ejemplo: 12.44 -> " 00000000001244"
	 * 
	 * 
	 * @param numero  El número a convertir. Este número admite hasta 2 posiciones decimales y 
	 *                si tuviera más, se redondea.
	 * @return Una representación en cadena con el signo al inicio
	 * @throws NumberFormatException Lanza un excepción si el número no cabe en la representación en cadena
	 */
	public static String numberToImpA15CerosType(Number numero) throws NumberFormatException {
		return numberToImpCerosType(true, numero, 15, 2);
	}
	/**
	 * Existen campos numéricos con formato Importe para los cuales se rellena con ceros por delante.
	 * 
	 *  Ejemplo: '004444567801' para un campo con formato 'importe sin signo' N.12 
	 *  
	 * @param signo Indicará si el campo admite signo o no.
	 * @param impBSType Cadena con formato Importe, con ',' o '.' como separador decimal
	 * @param tamano La dimensión del campo que se va a rellenar
	 * @param decimales Número de decimales del importe
	 * @return La cadena convertida con ceros
	 * 
	 */
	public static String stringToImpCerosType( boolean signo,  String impBSType,  int tamano,  int decimales ) throws NumberFormatException {
		
		if (StringUtils.isEmpty(impBSType)) {
			
			if (signo) {
				// A signed field is a leading space plus tamano-1 zeros, so the width is tamano in
				// both branches.
				return new StringBuilder(" ").append(StringUtils.leftPad(StringUtils.EMPTY, tamano-1, StringUtils.trimToEmpty("0"))).toString();
			} else {
				return StringUtils.leftPad(StringUtils.EMPTY, tamano, "0");
			}
			
		}
		
		// Either separator is accepted. A string with both, such as "1.234,56", becomes "1.234.56"
		// and fails the parse below.
		impBSType = impBSType.replace(",", ".");
		
		Double numero;
		try {
			numero = Double.valueOf(impBSType);
		}catch(Exception e) {
			// Any parse failure is rethrown as NumberFormatException, so callers catch a single
			// type.
			throw new NumberFormatException("No es posible convertir la cadena en formato numérico");
		}
		
		return numberToImpCerosType(signo, numero,  tamano,  decimales);
	}
	
	
	/**
	 * Convierte un valor numérico en una cadena de Importe con ceros rellenando hasta la posición indicada con 'tamano'.
	 * Si se indica signo, la primera posición es un espacio o '-' si el número es negativo.
	 * 
	 * @param tamano Indica el tamaño del formato que se va a generar
	 * @return Una cadena de texto con esos ceros.
	 * @throws NumberFormatException Si el número no cabe en el tamaño indicado
	 */
	public static String numberToImpCerosType( boolean signo , Number numero, int tamano,  int decimales ) throws NumberFormatException {
		String impBSType = StringUtils.EMPTY;
		
		// Null gives a field of zeros at full width, unlike numberToImpType, which returns only
		// 'decimales' zeros.
		if (numero==null) {
			
			if (signo) {
				return new StringBuilder(" ").append( StringUtils.leftPad(impBSType, tamano-1, StringUtils.trimToEmpty("0"))).toString();
			} else {
				return StringUtils.leftPad(impBSType, tamano, "0");
			}
			
		}
		
		// This throws if the digits, plus a '-' for negatives, exceed tamano.
		impBSType = numberToImpType(numero, tamano, decimales);
		
		if (signo) {
			
			if (numero.doubleValue()< Double.valueOf(0).doubleValue()) {
				// The '-' is moved to the first position and the zeros go after it: -12.44 with
				// tamano 15 gives "-00000000001244".
				return new StringBuilder("-").append(StringUtils.leftPad(impBSType.replace("-", ""), tamano-1, "0")).toString();
			} else {
				if (impBSType.length() > tamano-1) {
					throw new NumberFormatException("El número no cabe en el tamaño indicado");
				}
				return new StringBuilder(" ").append( StringUtils.leftPad(impBSType, tamano-1, StringUtils.trimToEmpty("0"))).toString();
			}
			
		} else {
			return StringUtils.leftPad(impBSType, tamano, "0");
		}
		
		
	}
	
	/**
	 * Pads with spaces on the right up to tamano; null or empty gives tamano spaces. A longer
	 * input comes back unchanged, never cut.
	 */
	public static String stringToStringEspaciosBlanco(String casilla, int tamano) {
		
		if (StringUtils.isEmpty(casilla)) {
			casilla = StringUtils.EMPTY;
		}
		
		return StringUtils.rightPad(casilla, tamano);
		
	}

	/**
	 * Como stringToStringEspaciosBlanco, pero corta a tamano una cadena más larga.
	 */
	public static String stringToStringEspaciosBlancoTruncaTamano(String casilla, int tamano) {
		String campo = stringToStringEspaciosBlanco(casilla, tamano);
		if (campo.length() > tamano) {
			campo = campo.substring(0, tamano);
		}
		return campo;
	}
	
	////////////////////////////////////////////////////////////////////////////
	// Métodos de apoyo
	/////////////////////////////////////////////
	
	/**
	 * Convierte una cadena de texto en formato Importe (con signo o sin él) con la cantidad de decimales indicada, en un valor numérico.
	 * Si la cadena en null se devolverá el valor null.
	 * 
	 * @param impBsType	Cadena de texto en formato Importe.  
	 * @param tamano  El tamaño máximo que se espera que tenga la cadena.
	 * @param decimales   Número de decimales que tiene el número
	 * @return El valor numérico con los decimales indicados.
	 * @throws NumberFormatException Lanza un excepción si la cadena no tiene el tamaño indicado
	 */
	private static Number impBSTypeToNumber(String impBsType, int tamano, int decimales) throws NumberFormatException {
		
		if (impBsType == null) {
			return null;
		}
		
		// The length must be from 'decimales' to 'tamano' inclusive, so "" or "5" with two
		// decimals throws. Non-digit content makes the BigDecimal constructor throw
		// NumberFormatException.
		if (impBsType.length() >= decimales && impBsType.length() <= tamano) {
			
			// With exactly 'decimales' characters, the integer part becomes "0": "34" gives 0.34,
			// and "01234" gives "012.34", which is 12.34.
			String parteEntera     = impBsType.length() == decimales ? "0" : impBsType.substring(0, impBsType.length()-decimales);
			String parteDecimal    = impBsType.substring(impBsType.length()-decimales);
			
			// The result always has scale 'decimales', so trailing zeros stay: "01200" gives
			// 12.00.
			return new BigDecimal(new StringBuilder(parteEntera).append(".").append(parteDecimal).toString());
		} else {
			throw new NumberFormatException("El tamaño de la cadena no es correcto");
		}
	}
	
	/**
	 * Convierte una cadena de texto en formato Importe H.5.3 (importes) con la cantidad de decimales indicada, en un valor numérico.
	 * Si la cadena en null se devolverá el valor null.
	 * 
	 * @param impType	Cadena de texto en formato Importe, con signo opcional
	 * @param tamano  El tamaño máximo que se espera que tenga la cadena.
	 * @param decimales   Número de decimales que tiene el número
	 * @return El valor numérico con los decimales indicados.
	 * @throws NumberFormatException Lanza un excepción si la cadena no tiene el tamaño indicado
	 */
	private static Number impTypeToNumber(String impType, int tamano, int decimales) throws NumberFormatException {
		
		if (impType == null) {
			return null;
		}
		
		// The sign counts toward tamano. A string of exactly 'decimales' characters has no room
		// for a sign before the fraction, so "+5" or "-5" is rejected. "+01234" is parsed as
		// "+012.34", which is 12.34.
		if (   impType.length() > tamano ||
				impType.length() < decimales ||
				(   impType.length()==decimales
				&& (impType.charAt(0)=='+' ||
					impType.charAt(0)=='-')
				)) {
			throw new NumberFormatException("El tamaño de la cadena no es correcto");
		}
		
		String parteEntera     = impType.length() == decimales ? "0" : impType.substring(0, impType.length()-decimales);
		String parteDecimal    = impType.substring(impType.length()-decimales);
		
		return new BigDecimal(new StringBuilder(parteEntera).append(".").append(parteDecimal).toString());
	}

	/**
	 * Convierte un valor numérico en una cadena de texto en formato Importe con las posiciones y decimales indicados.
	 * 
	 * @param numero  El número a convertir. Este número admite hasta un número determinado de posiciones decimales y 
	 *                si tuviera más, se redondea.
	 * @param tamano  El tamaño máximo del formato
	 * @param decimales Las posiciones decimales
	 * 
	 * @return Una representación en cadena del número redondeado a 'decimales' posiciones y sin el punto decimal,
	 *            con '-' al inicio si es negativo. Si el número es null se devuelven tantos ceros como decimales.
	 * @throws NumberFormatException Lanza un excepción si el número no cabe en el formato indicado
	 */
	private static String numberToImpType(Number numero, int tamano, int decimales) throws NumberFormatException {

		if (numero == null) {
			// Null gives only 'decimales' zeros ("00"), not a full-width field.
			return StringUtils.leftPad("", decimales, "0");
		}
		
		// Every input goes through double, so a BigDecimal with more significant digits than a
		// double holds is rounded first. valueOf uses the double's shortest decimal form, so
		// 12.345 stays 12.345 and HALF_UP makes it 12.35.
		BigDecimal bi = BigDecimal.valueOf(numero.doubleValue());
		bi = bi.setScale(decimales, RoundingMode.HALF_UP);
		
		// With a non-negative scale the text is always plain, never exponent form. Dropping the
		// point leaves the digits: 12.34 gives "1234", 0.05 gives "005", -12.34 gives "-1234".
		String resultado = bi.toString().replaceAll("\\.", "");
		
		// The '-' of a negative number counts toward tamano.
		if (resultado.length() > tamano) {
			throw new NumberFormatException("El número no cabe en el tamaño indicado");
		}
		
		return resultado;
	}
	
	/**
	 * Convierte una cadena de texto con formato H.5.1 de tamaño máximo 'enteros' en una cadena numérica con coma decimal.
	 * @param impBsType	Cadena de texto en formato Importe.
	 * 
	 * @return El valor con los decimales indicados y coma decimal; cadena vacía si la entrada es null
	 * @throws NumberFormatException Lanza un excepción si la cadena no cumple las especificaciones
	 */
	private static String impBSTypeToString(String impBsType, int enteros, int decimales) throws NumberFormatException {
		
		if (impBsType == null) {
			return StringUtils.EMPTY;
		}
		
		// The cast holds because impBSTypeToNumber returns a BigDecimal for any non-null input.
		// "01234" gives "12.34" and then "12,34".
		BigDecimal bd = (BigDecimal) impBSTypeToNumber(impBsType, enteros, decimales);
		return bd.toString().replace(".", ",");
	}

	/**
	 * Convierte un número en formato String con 2 decimales separados por coma (ejemplo 1234567,89)
	 */
	public static String convierteNumeroCadena(Number numero) throws NumberFormatException {
		if (numero == null)
			return "0,00";
		BigDecimal bi = BigDecimal.valueOf(numero.doubleValue());
		bi = bi.setScale(2, RoundingMode.HALF_UP);
		String resultado = bi.toString().replaceAll("\\.", ",");
		if (resultado.length() > 15)
			throw new NumberFormatException("El número no cabe en el tamaño indicado");
		return resultado;
	}
}
