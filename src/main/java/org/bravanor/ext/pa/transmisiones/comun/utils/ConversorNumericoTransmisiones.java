/*
 * Converts between transmission-record amount strings, whose last digits are an implied fraction,
 * and numbers, in both directions. Parsing goes through impTypeToNumber or, for received amounts,
 * through StringImporteRecibidoToNumber. That method screens blanks and zeros with
 * isStringValorCero, checks digits and length, then picks a ConversorNumerico parser by format
 * code. Formatting goes through numberToImpType or the ConversorNumerico formatters, and the
 * boolean overloads add or strip leading zeros. All members are static and hold no state.
 */
package org.bravanor.ext.pa.transmisiones.comun.utils;

import java.math.BigDecimal;
import java.math.RoundingMode;

import org.apache.commons.lang.StringUtils;
import org.bravanor.ext.pa.comun.utils.ConversorNumerico;

public class ConversorNumericoTransmisiones {

	public static final int CERO = 0;
	/**
	 * The values -1 and -2 match the codes StringImporteRecibidoToNumber returns for non-digit and
	 * out-of-range input, though that method returns them as Integer values, not these
	 * BigDecimals.
	 */
	public static final BigDecimal NO_NUMERICO = new BigDecimal(-1);
	public static final BigDecimal NO_LONGITUD = new BigDecimal(-2);

	/**
	 * Returns a BigDecimal for a signed digit string, either with its last decimales digits taken
	 * as the fraction or with an explicit point or comma. Null or empty input gives null.
	 */
	public static Number impTypeToNumber(String impType, int decimales) throws NumberFormatException {
		if (StringUtils.isEmpty(impType)) {
			return null;
		}
		// Too short to hold the fraction: "5" with 2 decimals is rejected, and the next check
		// rejects a sign followed by exactly decimales digits.
		if (impType.length() < decimales) {
			throw new NumberFormatException("El tamaÃ±o de la cadena no es correcto");
		}
		if ((impType.length() == decimales) && ((impType.charAt(0) == '+') || (impType.charAt(0) == '-'))) {
			throw new NumberFormatException("El tamaÃ±o de la cadena no es correcto");
		}
		String patronNumero = "(\\+|\\-)?([0-9]+)(\\.([0-9]+))?$";
		// Only the first comma becomes a point, so "1,5" parses as 1.5 while "1,2,3" fails the
		// pattern.
		String valor = new String(impType.replaceFirst(",", "."));
		if (valor.matches(patronNumero)) {
			int posicionDecimal = valor.indexOf(".");
			// With no point, the last decimales digits become the fraction: "-12345" with 2 gives
			// -123.45, and "45" with 2 gives 0.45.
			if (posicionDecimal == -1) {
				return new BigDecimal((valor.length() == decimales ? "0"
						: valor.substring(0, valor.length() - decimales))
						+ (decimales == CERO ? "" : "." + valor.substring(valor.length() - decimales)));
			} else {
				// With a point, extra fraction digits are cut off, not rounded. "12.3456" with 2
				// gives 12.34 and with 0 gives 12, while "12.3" with 2 stays 12.3.
				int numeroDecimalesValor = valor.length() - (posicionDecimal + 1);
				return new BigDecimal(
						decimales == CERO ? valor.substring(0, posicionDecimal)
								: (decimales >= numeroDecimalesValor ? valor : valor.substring(0, posicionDecimal
										+ decimales + 1)));
			}
		} else {
			throw new NumberFormatException("El formato de la cadena no es correcto");
		}
	}

	/**
	 * Returns null for blank or all-zero input and Integer -1 for text that is not all digits, a
	 * sign or point included. Returns Integer -2 for a length outside minimo..maximo inclusive,
	 * otherwise the parse chosen by conversor. An unlisted code leaves null, and conversor must be
	 * non-null once the length check passes.
	 */
	public static Number StringImporteRecibidoToNumber(String importeRecibido, int minimo, int maximo, String conversor) {
		Number importe = null;

		if (isStringValorCero(importeRecibido)) {
			return importe;
		}
		if (StringUtils.isNumeric(importeRecibido)) {
			if ((importeRecibido.length() >= minimo) && (importeRecibido.length() <= maximo)) {
				if (conversor.equals("A15")) {
					importe = ConversorNumerico.impA15ABSTypeToNumber(importeRecibido);
				}
				if (conversor.equals("A8")) {
					importe = ConversorNumerico.impA8BSTypeToNumber(importeRecibido);
				}
				if (conversor.equals("A5")) {
					importe = ConversorNumerico.impA5TypeToNumber(importeRecibido);
				}
				if (conversor.equals("A10")) {
					importe = ConversorNumerico.impA10TypeToNumber(importeRecibido);
				}
				if (conversor.equals("A12")) {
					importe = ConversorNumerico.impA15_4TypeToNumber(importeRecibido);
				}
				if (conversor.equals("A7")) {
					importe = ConversorNumerico.impA7TypeToNumber(importeRecibido);
				}
			} else {
				importe = -2;
			}
		} else {
			importe = -1;
		}

		return importe;
	}

	/**
	 * True for null, empty or whitespace-only text and for zero-valued digit strings such as
	 * "000". False for "0,00" or "-0", which are not all digits.
	 */
	public static boolean isStringValorCero(String campoRecibido) {
		BigDecimal numerico = null;
		if (StringUtils.isBlank(campoRecibido)) {
			return true;
		}
		if (StringUtils.isNumeric(campoRecibido)) {
			numerico = (BigDecimal) impTypeToNumber(campoRecibido, 0);
			if (numerico.doubleValue() == Double.valueOf(0d)) {
				return true;
			}
			return false;
		}
		return false;
	}

	public static Number impA15ABSTypeToNumber(String impa15ABSType, boolean cerosIzquierda) throws NumberFormatException {

		// Left-pads to at least two characters, so "5" reaches the parser as "05". Null or empty
		// input passes through unchanged.
		if ((cerosIzquierda) && (StringUtils.isNotEmpty(impa15ABSType))) {
			return ConversorNumerico.impA15ABSTypeToNumber(StringUtils.leftPad(impa15ABSType, 2, "0"));
		} else {
			return ConversorNumerico.impA15ABSTypeToNumber(impa15ABSType);
		}

	}

	public static Number impA5TypeToNumber(String impA5Type, boolean cerosIzquierda) throws NumberFormatException {

		if ((cerosIzquierda) && (StringUtils.isNotEmpty(impA5Type))) {
			return ConversorNumerico.impA5TypeToNumber(StringUtils.leftPad(impA5Type, 2, "0"));
		} else {
			return ConversorNumerico.impA5TypeToNumber(impA5Type);
		}

	}

	public static String numberToImpA15BSType(Number numero, boolean sinCerosIzquierda) throws NumberFormatException {
		String impA15BSType;
		
		// Leading zeros are stripped, then at least two characters are restored: "000000000000005"
		// becomes "05", and an all-zero result becomes "0".
		if (sinCerosIzquierda) {
			impA15BSType = ConversorNumerico.numberToImpA15BSType(numero);
			impA15BSType = StringUtils.stripStart(impA15BSType, "0");

			if (impA15BSType.length() < 2)
				return impA15BSType.isEmpty() ? "0" : "0" + impA15BSType;
			else
				return impA15BSType.isEmpty() ? "0" : impA15BSType;
		} else
			return ConversorNumerico.numberToImpA15BSType(numero);
	}

	public static String numberToImpA15Type(Number numero, boolean sinCerosIzquierda) throws NumberFormatException {
		String impA15Type;
		
		if (sinCerosIzquierda) {
			impA15Type = ConversorNumerico.numberToImpA15Type(numero);
			impA15Type = StringUtils.stripStart(impA15Type, "0");

			if (impA15Type.length() < 2)
				return impA15Type.isEmpty() ? "0" : "0" + impA15Type;
			else
				return impA15Type.isEmpty() ? "0" : impA15Type;
		} else
			return ConversorNumerico.numberToImpA15Type(numero);
	}

	public static String numberToImpA15_4Type(Number numero, boolean sinCerosIzquierda) throws NumberFormatException {
		String impA15_4Type;
		
		// No two-character minimum here, unlike the A15 formatters, so a stripped "5" stays "5".
		if (sinCerosIzquierda) {
			impA15_4Type = numberToImpA15_4Type_comunes(numero);
			impA15_4Type = StringUtils.stripStart(impA15_4Type, "0");
			return impA15_4Type.isEmpty() ? "0" : impA15_4Type;
		} else
			return numberToImpA15_4Type_comunes(numero);
	}

	public static String numberToImpA15_4Type_comunes(Number numero) throws NumberFormatException {
		return ConversorNumericoTransmisiones.numberToImpType(numero, 15, 4);
	}

	public static String numberToImpA5Type(Number numero, boolean sinCerosIzquierda) {
		String impA5Type;
		
		if (sinCerosIzquierda) {
			impA5Type = ConversorNumerico.numberToImpA5Type(numero);
			impA5Type = StringUtils.stripStart(impA5Type, "0");
			return impA5Type.isEmpty() ? "0" : impA5Type;
		} else
			return ConversorNumerico.numberToImpA5Type(numero);
	}

	public static String numberToImpA7Type(Number numero, boolean sinCerosIzquierda) {
		String impA7Type;
		
		if (sinCerosIzquierda) {
			impA7Type = ConversorNumerico.numberToImpA7Type(numero);
			impA7Type = StringUtils.stripStart(impA7Type, "0");
			return impA7Type.isEmpty() ? "0" : impA7Type;
		} else {
			return ConversorNumerico.numberToImpA7Type(numero);
		}
	}

	public static Number impA15TypeToNumber(String impa15Type) throws NumberFormatException {

		return ConversorNumerico.impA15TypeToNumber(impa15Type);

	}

	// numberToImpA5_0
	public static String numberToImpA5_0Type(Number numero, int tamano, int decimales) throws NumberFormatException {
		// Width and decimals come from the caller; the method name does not fix them.
		return ConversorNumericoTransmisiones.numberToImpType(numero, tamano, decimales);
	}

	// numberToImpA2_0
	public static String numberToImpA2_0Type(Number numero, int tamano, int decimales) throws NumberFormatException {
		return ConversorNumericoTransmisiones.numberToImpType(numero, tamano, decimales);
	}

	// numberToImpA3_0
	public static String numberToImpA3_0Type(Number numero, int tamano, int decimales) throws NumberFormatException {
		return ConversorNumericoTransmisiones.numberToImpType(numero, tamano, decimales);
	}

	// numberToImpA12_2
	public static String numberToImpA12_2Type(Number numero, int tamano, int decimales) throws NumberFormatException {
		return ConversorNumericoTransmisiones.numberToImpType(numero, tamano, decimales);
	}

	// numberToImpA12_0
	public static String numberToImpA12_0Type(Number numero, int tamano, int decimales) throws NumberFormatException {
		return ConversorNumericoTransmisiones.numberToImpType(numero, tamano, decimales);
	}

	/**
	 * Rounds half up to decimales places and removes the point without padding: 12.345 with 2
	 * gives "1235", and -1.5 with 1 gives "-15", whose minus sign counts against tamano. A null
	 * number gives decimales zeros, such as "0000" for 4.
	 */
	public static String numberToImpType(Number numero, int tamano, int decimales) throws NumberFormatException {

		if (numero == null) {
			return StringUtils.leftPad("", decimales, "0");
		}

		// The value passes through double, so digits beyond double precision are lost before
		// rounding.
		BigDecimal bi = BigDecimal.valueOf(numero.doubleValue());
		bi = bi.setScale(decimales, RoundingMode.HALF_UP);
		String resultado = bi.toString().replaceAll("\\.", "");

		if (resultado.length() > tamano) {
			throw new NumberFormatException("El nÃºmero no cabe en el tamaÃ±o indicado");
		}

		return resultado;
	}

	/**
	 * Devuelve la parte decimal del importe (redondeado a dos decimales) como n&uacute;mero de tantas cifras como se indique.
	 */
  public static Number numberToSoloDecimales(BigDecimal impNumber,  int decimales){
  	
  	Number impDecimales = 0   ;
		
		if (impNumber == null) {
			return impDecimales;
		}
		
		// For example, 12.345 with decimales 2 rounds to "12.35" and yields 35, or 3 with
		// decimales 1. The sign is lost, so -12.345 also yields 35. Decimales above 2 still gives
		// at most two digits, and decimales 0 yields null because the empty fraction parses to
		// null.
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
