/*
 * Converts fixed-width digit strings with implied decimals into BigDecimal values, and formats
 * numbers into a 15-position field with two implied decimals. The three public parsers differ only
 * in the maximum width and decimal count they pass to one shared private routine.
 */
package org.bravanor.ext.pa.mod421.util;

import java.math.BigDecimal;

import org.bravanor.ext.pa.comun.utils.ConversorNumerico;

public class ConversorNumerico421 {

	public static Number impA3TypeToNumber(String impA3Type) throws NumberFormatException {

		return impBSTypeToNumber(impA3Type, 3, 0);
	}

	public static Number impA5TypeToNumber(String impA5Type) throws NumberFormatException {

		return impBSTypeToNumber(impA5Type, 5, 3);
	}

	public static Number impA10TypeToNumber(String impA10Type) throws NumberFormatException {

		return impBSTypeToNumber(impA10Type, 10, 4);
	}

	/**
	 * Returns null for null input and rejects strings shorter than the decimal count or longer
	 * than the width. Otherwise it inserts a point before the last decimales characters: "12345"
	 * with 3 decimals gives "12.345", and "345" gives "0.345". With 0 decimals, "123" becomes
	 * "123.", which BigDecimal reads as 123.
	 */
	private static Number impBSTypeToNumber(String impBsType, int tamano, int decimales) throws NumberFormatException {

		if (impBsType == null) {
			return null;
		} else {
			if (impBsType.length() < decimales || impBsType.length() > tamano) {
				throw new NumberFormatException("El tamaño de la cadena no es correcto");
			}
			String resultado = impBsType.length() == decimales ? "0" : impBsType.substring(0, impBsType.length() - decimales);
			resultado += "." + impBsType.substring(impBsType.length() - decimales);
			return new BigDecimal(resultado);
		}
	}

	/**
	 * A null number yields an empty string passed to the shared blank-padding helper with the
	 * given width. A non-null number ignores tamano and always uses width 15 with 2 decimals.
	 */
	public static String numberToImpABS15CerosType(Number numero, int tamano) throws NumberFormatException {

		if (numero == null) {
			String casilla = "";
			return ConversorNumerico.stringToStringEspaciosBlanco(casilla, tamano);
		} else {
			return ConversorNumerico.numberToImpCerosType(Boolean.FALSE, numero, 15, 2);
		}
	}
}
