package org.bravanor.ext.pa.sucesiones.comun.utils;

import java.math.BigDecimal;
import java.math.RoundingMode;

import org.apache.commons.lang.StringUtils;

/**
 * Conversiones numéricas propias de Sucesiones: importes de 15 posiciones con 4 decimales
 * (superficies y porcentajes) y valores con un número de decimales dado.
 */
public class ConversorNumericoSucesiones {

	/**
	 * Importe sin signo de hasta 15 posiciones cuyas 4 últimas son decimales: "12345" da 1.2345.
	 */
	public static Number impA15_4ABSTypeToNumber(String impA15_4ABSType) throws NumberFormatException {
		if (impA15_4ABSType == null) {
			return null;
		}
		if (impA15_4ABSType.length() < 4 || impA15_4ABSType.length() > 15 || !impA15_4ABSType.matches("[0-9]+")) {
			throw new NumberFormatException("El tamaño de la cadena no es correcto");
		}
		return new BigDecimal(impA15_4ABSType).movePointLeft(4);
	}

	/**
	 * Número redondeado a 4 decimales y sin separador decimal: 1.5 da "15000".
	 */
	public static String numberToImpA15_4Type(Number numero) throws NumberFormatException {
		if (numero == null) {
			return "0000";
		}
		String resultado = BigDecimal.valueOf(numero.doubleValue()).setScale(4, RoundingMode.HALF_UP).toPlainString()
				.replace(".", "");
		if (resultado.length() > 15) {
			throw new NumberFormatException("El número no cabe en el tamaño indicado");
		}
		return resultado;
	}

	/**
	 * Texto numérico, con o sin separador decimal (coma o punto), con los decimales indicados; sin
	 * separador las últimas 'decimales' cifras son la parte decimal. Vacío da null.
	 */
	public static Number impTypeToNumber(String impType, int decimales) throws NumberFormatException {
		if (StringUtils.isEmpty(impType)) {
			return null;
		}
		String valor = impType.trim().replaceFirst(",", ".");
		if (!valor.matches("(\\+|\\-)?[0-9]+(\\.[0-9]+)?")) {
			throw new NumberFormatException("El formato de la cadena no es correcto");
		}
		BigDecimal numero = new BigDecimal(valor);
		if (valor.indexOf('.') == -1) {
			numero = numero.movePointLeft(decimales);
		}
		return numero.setScale(decimales, RoundingMode.DOWN);
	}

	/**
	 * Valor con coma decimal y exactamente 'decimales' decimales: "50" con 3 enteros y 4 decimales
	 * da "50,0000".
	 */
	public static String impToDecimalesAdaptados(String valor, int enteros, int decimales) throws NumberFormatException {
		BigDecimal numero = new BigDecimal(valor.trim().replaceFirst(",", "."));
		String resultado = numero.setScale(decimales, RoundingMode.HALF_UP).toPlainString();
		if (resultado.indexOf('.') > enteros) {
			throw new NumberFormatException("El número no cabe en el tamaño indicado");
		}
		return resultado.replace(".", ",");
	}

	/**
	 * Entero con ceros a la izquierda hasta 4 posiciones: 7 da "0007".
	 */
	public static String numberToImpA4CerosSinDecimalesType(Integer numero) {
		return StringUtils.leftPad(numero == null ? "0" : numero.toString(), 4, "0");
	}
}
