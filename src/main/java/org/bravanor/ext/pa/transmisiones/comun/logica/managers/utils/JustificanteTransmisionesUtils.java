package org.bravanor.ext.pa.transmisiones.comun.logica.managers.utils;

import java.util.Random;

import org.apache.commons.lang.StringUtils;

public class JustificanteTransmisionesUtils {
	private static final int LONGITUD_JUSTIFICANTE = 13;//long del justificante
	private static final String PARTE_OCULTA_JUSTIFICANTE = "90017650060";
	private static final String DIGITO_15 = "0"; 
	
	private static Random rnd = new Random(System.currentTimeMillis());
	
	/**
	 * Genera un nº de justificante.
	 * Composición:
	 * "XXX"	// modelo
	 * "0"	//dígito 15
	 * "X" //opción
	 * "SSSSSSS" // secuencial aleatorio de 7 cifras
	 * "C"	// dígito de control generado sobre "XXX"+"0"+"X"+"SSSSSSS"
	 * Al resultado se le antepone la parte oculta del justificante.
	 * @param numModelo Nº 3 dígitos de posiciones 1,2,3 del nº de justificante
	 * @param opcion opción (debe ser numérica)
	 * @return el número de justificante o null si el modelo 
	 * no tiene 3 dígitos
	 */
	public static String generarJustificanteTransmisiones(
			String numModelo, String opcion) {
		String justificante = null;
		if (StringUtils.defaultString(numModelo).length() != 3) {
				return justificante;
		}
		// The remainder lies between -9999999 and 9999999, so abs cannot overflow. The padded
		// sequence is always seven digits.
		int secuencial = Math.abs(rnd.nextInt()%10000000);
		justificante = numModelo + DIGITO_15 + opcion + 
			StringUtils.leftPad(secuencial+"",7,'0');
		// This throws NumberFormatException unless opcion is numeric. With a one-digit option the
		// body has 12 digits, and the control digit makes 13.
		int digCtrl = generaDigitoCtrl(Long.parseLong(justificante));
		justificante = justificante + digCtrl;
		justificante = PARTE_OCULTA_JUSTIFICANTE + justificante;
		return justificante;
	}
	
	/**
	 * Genera dígito de control sobre un número entero basado 
	 * en el complemento a 7 del resto módulo 7.
	 */
	private static int generaDigitoCtrl(long justLong) {
		// The digit is what brings the number up to a multiple of 7. For example, 100 leaves
		// remainder 2, so the digit is 5, and 105 = 15 × 7. It is always between 0 and 6.
		int digCtrl = (int)(justLong - ((justLong/7) * 7));
		digCtrl = (digCtrl != 0) ? (7 - digCtrl) : digCtrl;
		return digCtrl;
	}
}
