/*
 * Builds a transmission receipt number: the three-character model code, a "0", the option, a
 * random seven-digit sequence and a mod-7 check digit computed over those digits, all behind a
 * fixed digit prefix.
 */
package org.bravanor.ext.pa.transmisiones.comun.logica.managers.utils;

import java.util.Random;

import org.apache.commons.lang.StringUtils;

public class JustificanteTransmisionesUtils {

	private static final int LONGITUD_JUSTIFICANTE = 13;
	
	private static final String PARTE_OCULTA_JUSTIFICANTE = "90017650060";
	
	private static final String DIGITO_15 = "0";
	
	/**
	 * Seeded once per class load and shared by every call.
	 */
	private static Random rnd = new Random(System.currentTimeMillis());
	
	
	public static String generarJustificanteTransmisiones(String numModelo, String opcion){
		String justificante = null;
		
		// A null or non-three-character model returns null before any digits are built.
		if ( (StringUtils.defaultString(numModelo).length()) != 3 ) return justificante;

		// The remainder stays below 10000000 in magnitude, so abs gives 0 to 9999999, later
		// left-padded to seven digits.
		int secuencial		= Math.abs(rnd.nextInt() % 10000000);
		justificante 		= new StringBuilder(numModelo).append(DIGITO_15).append(opcion).append(StringUtils.leftPad(""+secuencial, 7, '0')).toString();
		// Throws NumberFormatException if the model or option holds a non-digit.
		long 	justLong	= Long.parseLong( justificante );
		int 	digCtrl		= generaDigitoCtrl( justLong );
		
		justificante		= new StringBuilder(justificante).append(digCtrl).toString();
		justificante		= new StringBuilder(PARTE_OCULTA_JUSTIFICANTE).append(justificante).toString();
		
		return justificante;
	}

	private static int generaDigitoCtrl( long justLong ){
		// Computes the remainder mod 7; the check digit is 7 minus it, or 0 when it is 0, e.g.
		// remainder 3 gives 4.
		int digCtrl = (int)(justLong - (justLong / 7) * 7);
		
		digCtrl = (digCtrl != 0? ( 7 - digCtrl ) : digCtrl);
		
		return digCtrl;
	}
	
}
