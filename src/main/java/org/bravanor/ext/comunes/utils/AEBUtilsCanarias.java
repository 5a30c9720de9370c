package org.bravanor.ext.comunes.utils;

import java.math.BigDecimal;
import java.math.BigInteger;

import org.apache.commons.lang.StringUtils;

/**
 * Utilidades para los códigos de pago en entidades colaboradoras de las autoliquidaciones.
 */
public class AEBUtilsCanarias {

	/**
	 * Código para entidades colaboradoras de una autoliquidación, impreso en el ejemplar para la
	 * entidad colaboradora y en su código de barras. Campos, de longitud fija y rellenos con ceros
	 * a la izquierda:
	 * modelo (3), ejercicio (4), periodo (2), justificante (13), NIF (9), importe en céntimos (11)
	 * y dos dígitos de control (módulo 97, como el IBAN, con las letras pasadas a números).
	 *
	 * @param nif NIF del sujeto pasivo
	 * @param modelo código del modelo
	 * @param ejercicio ejercicio
	 * @param periodo periodo (vacío si no tiene)
	 * @param justificante número de justificante
	 * @param importe importe a ingresar (null o negativo se codifica como 0)
	 * @return el código
	 */
	public static String C64AutoliquidacionPA(String nif, String modelo, int ejercicio, String periodo,
			String justificante, Number importe) {
		BigDecimal euros = (importe == null) ? BigDecimal.ZERO : new BigDecimal(importe.toString()).max(BigDecimal.ZERO);
		String centimos = euros.movePointRight(2).setScale(0, BigDecimal.ROUND_HALF_UP).toPlainString();

		String codigo = StringUtils.leftPad(StringUtils.defaultString(modelo), 3, '0')
				+ StringUtils.leftPad(Integer.toString(ejercicio), 4, '0')
				+ StringUtils.leftPad(StringUtils.defaultString(periodo), 2, '0')
				+ StringUtils.leftPad(StringUtils.defaultString(justificante), 13, '0')
				+ StringUtils.leftPad(StringUtils.defaultString(nif).trim().toUpperCase(), 9, '0')
				+ StringUtils.leftPad(centimos, 11, '0');

		// Como el IBAN: 98 - (código seguido de "00") mod 97
		BigInteger numero = new BigInteger(IBAN.convierteCadenaConLetrasEnNumeros(codigo) + "00");
		int control = 98 - numero.mod(BigInteger.valueOf(97)).intValue();

		return codigo + StringUtils.leftPad(Integer.toString(control), 2, '0');
	}
}
