package org.bravanor.ext.comunes.utils;

/**
 * Validaci&oacute;n del C&oacute;digo Cuenta Cliente (CCC) espa&ntilde;ol: entidad (4), oficina (4),
 * d&iacute;gitos de control (2) y cuenta (10).
 */
public class CCCUtils {

	private static final int[] PESOS = { 1, 2, 4, 8, 5, 10, 9, 7, 3, 6 };

	/**
	 * @return 0 si el CCC es correcto; 1 si alg&uacute;n campo no tiene su longitud o no es num&eacute;rico;
	 *         2 si los d&iacute;gitos de control no corresponden.
	 */
	public static int validarCCC(String entidad, String oficina, String digitoControl, String cuenta) {
		if (!esNumerico(entidad, 4) || !esNumerico(oficina, 4) || !esNumerico(digitoControl, 2) || !esNumerico(cuenta, 10))
			return 1;
		String calculado = "" + digito("00" + entidad + oficina) + digito(cuenta);
		return calculado.equals(digitoControl) ? 0 : 2;
	}

	private static boolean esNumerico(String valor, int longitud) {
		return valor != null && valor.length() == longitud && valor.matches("[0-9]+");
	}

	private static int digito(String diezDigitos) {
		int suma = 0;
		for (int i = 0; i < 10; i++)
			suma += (diezDigitos.charAt(i) - '0') * PESOS[i];
		int resto = 11 - (suma % 11);
		return resto == 11 ? 0 : (resto == 10 ? 1 : resto);
	}
}
