package org.bravanor.ext.pa.mod425.util;

import java.math.BigDecimal;

/**
 * Funciones de conversion numericas específicas de 425
 */
public class ConversorNumerico425 {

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
	 * Convierte una cadena de importe sin separador decimal en número; los últimos
	 * caracteres de la cadena forman la parte decimal.
	 */
	private static Number impBSTypeToNumber(String impBsType, int tamano, int decimales) throws NumberFormatException {
		if (impBsType == null) return null;
		if (impBsType.length() >= decimales && impBsType.length() <= tamano) {
			return new BigDecimal(
					(impBsType.length() == decimales ? "0" : impBsType.substring(0, (impBsType.length() - decimales)))
					+ "." + impBsType.substring(impBsType.length() - decimales));
		} else {
			throw new NumberFormatException("El tamaño de la cadena no es correcto");
		}
	}
}
