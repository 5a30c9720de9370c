package org.bravanor.ext.pa.mod419.util;

import org.apache.commons.lang.StringUtils;
import org.bravanor.ext.pa.comun.utils.ConversorNumerico;

public class ConversorNumerico419 {

	private static final String CERO_UN_DECIMAL = "0";
	private static final String CERO_DOS_DECIMALES = "00";

	// Formatea el importe con un caracter de signo ('-' si es negativo,
	// espacio en otro caso) seguido de 14 caracteres rellenos con ceros
	public static String numberToImpA15CerosType(Number numero) throws NumberFormatException {

		boolean isNegativo = false;

		// A null input skips the sign step and goes to the converter unchanged.
		if (numero != null && numero.doubleValue() < Double.valueOf(0)) {
			// Only the absolute value is formatted. The sign is carried by the first character
			// alone.
			numero = numero.doubleValue() * -1;
			isNegativo = true;

		}

		String impA15BSType = ConversorNumerico.numberToImpA15BSType(numero);
		// An empty result still yields a space plus 14 zeros, without a minus sign.
		if (impA15BSType.isEmpty()) {
			// formato impA15Ceros
			return " " + StringUtils.leftPad(impA15BSType, 14, "0");
		} else {
			// ponemos un '-' en negativo o un espacio en positivo

			if (isNegativo) {
				return "-" + StringUtils.leftPad(impA15BSType, 14, "0");
			} else {
				return " " + StringUtils.leftPad(impA15BSType, 14, "0");
			}
		}
	}

	// En casillas ampliamos si es necesario
	public static String formatoCasillaRegistro(String casilla, int tamano) {

		if (StringUtils.isEmpty(casilla)) {
			casilla = "";
		}
		// Null or empty becomes all spaces. Longer text is kept whole, e.g. "AB",5 -> "AB   ".
		return StringUtils.rightPad(casilla, tamano);
	}

	// Se pasan a un tipo de 2 enteros y 2 decimales
	public static String formatoTipoRegistro(String tipo, int tamano) {

		if (StringUtils.isEmpty(tipo)) {
			// Si es vacio el tipo devolvemos 0000
			return StringUtils.rightPad(tipo, 4, "0");
		} else {

			// With a comma, "7,5" -> "07" + "50" = "0750".
			String entero = StringUtils.leftPad(StringUtils.substringBefore(tipo, ","), 2, "0");
			String decimal = StringUtils.rightPad(StringUtils.substringAfter(tipo, ","), 2, "0");
			return entero + decimal;
		}
	}

	// Formateo para obtener un tipo con dos decmales
	public static String formatoTipoDec(String tipo) {

		if (StringUtils.isEmpty(tipo)) {
			return tipo;
		} else if ("0,0".equals(tipo)) {
			// La salida ha de ser 00
			return "00";
		} else {
			// "7,5" -> "750". The integer part is not padded. Without the "0,0" case above, "0,0"
			// would give "000".
			String decimal = StringUtils.substringAfter(tipo, ",");
			decimal = StringUtils.rightPad(decimal, 2, "0");
			return StringUtils.substringBefore(tipo, ",") + decimal;

		}
	}

	// Formateo para obtener el tipo de declaración de un determinado tipo
	public static String formatoTipoDeclaracion(String tipo) {

		if (StringUtils.isEmpty(tipo)) {
			return tipo;
		} else if ("00".equals(tipo)) {
			// La salida ha de ser 0,0
			return "0,0";
		} else {
			// This is the inverse of formatoTipoDec: "750" -> "7,5", "725" -> "7,25". Without the
			// "00" case, "00" would give ",0".
			String decimal = tipo.substring(tipo.length() - 2);
			// "0" is used as a regex against the last digit, so it matches only when that digit is
			// 0.
			if (CERO_UN_DECIMAL.matches(decimal.substring(decimal.length() - 1))) {
				decimal = decimal.substring(0, decimal.length() - 1);
			}
			return tipo.substring(0, tipo.length() - 2) + "," + decimal;

		}
	}

}
