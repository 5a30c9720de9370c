/*
 * Builds and checks 13-character receipt numbers laid out as three model characters, the last
 * digit of the year, a type character, a seven-digit zero-padded random sequence and a check
 * digit. Generation and validation both derive the check digit from the first twelve characters
 * read as a long, via generaDigitoCtrl. The isJustificante checks validate the whole number first
 * and only then read the type character.
 */
package org.bravanor.ext.pa.tributos.logica.utils;

import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.Random;

import org.apache.commons.lang.StringUtils;

public class JustificanteUtils {
	@Deprecated
	public static String NUM_JUST_FIJO = "6";
	public static final String NUM_JUST_FIJO_PA_OFICIAL="2";
	public static final String NUM_JUST_FIJO_MI_OFICIAL="3";
	public static final String NUM_JUST_FIJO_PA_PRES_TELEMATICA="5";
	public static final String NUM_JUST_FIJO_MI_PRES_TELEMATICA="6";	private static Random rnd = new Random(System.currentTimeMillis());
	private static final int LONGITUD_JUSTIFICANTE = 13; 

	public static boolean validarJustificante(String justificante, String numModeloChk) {
		if (StringUtils.defaultString(justificante).length() != LONGITUD_JUSTIFICANTE) {
			return false;
		}
		int digCtrl = 0;
		int digCtrlChk = 0;
		// The model is taken from the first three characters; it is compared only when
		// numModeloChk is not null.
		String numModelo = justificante.substring(0 , 3);
		long justLong = 0;
		
		try {
			digCtrl = Integer.parseInt(justificante.substring(12));
		} catch (NumberFormatException nfe) {
			return false;
		}

		try {
			justLong = Long.parseLong(justificante.substring(0,12));
		} catch (NumberFormatException nfe) {
			return false;
		}
		
		digCtrlChk = generaDigitoCtrl(justLong);
		if ((digCtrlChk == digCtrl) && ((numModeloChk == null) || (numModelo.equals(numModeloChk)))) {
			return true;
		} else {
			return false;
		}
	}

	public static boolean validarJustificante(String justificante) {
		return validarJustificante(justificante, null);
	}
	
	private static int generaDigitoCtrl(long justLong) {
		// Computes the remainder modulo 7 by subtraction, and a non-zero remainder r becomes 7 -
		// r. Example: 123 gives 123 - 17*7 = 4, so the check digit is 3. A remainder of 0 stays 0.
		int digCtrl = (int)(justLong - justLong / 7 * 7);
		digCtrl = digCtrl != 0 ? 7 - digCtrl : digCtrl;
		return digCtrl;
	}
	
	@Deprecated
	public static String generarJustificante(String numModelo, int anyo) {
		return generarJustificante(numModelo, anyo, NUM_JUST_FIJO_PA_OFICIAL);
	}

	public static String generarJustificante(String numModelo, int anyo, String tipo) {
		String justificante = null;
		// Returns null when the model is not exactly three characters or the year is before 1990.
		if (StringUtils.defaultString(numModelo).length() != 3 || (anyo < 1990)) {
			return justificante;
		}

		int ultDigitoAnyo = anyo % 10;
		// The remainder of nextInt lies between -9999999 and 9999999, so abs keeps it within seven
		// digits for the left padding.
		int secuencial = Math.abs(rnd.nextInt() % 10000000);

		justificante = new StringBuilder(numModelo).append(ultDigitoAnyo).append(tipo)
			.append(StringUtils.leftPad(new StringBuilder("").append(secuencial).toString(), 7, '0')).toString();
		long justLong = Long.parseLong(justificante);
		int digCtrl = generaDigitoCtrl(justLong);
		justificante = new StringBuilder(justificante).append(digCtrl).toString();
		return justificante;
	}

	@Deprecated
	public static String generarJustificante(String numModelo) {
		GregorianCalendar gc = new GregorianCalendar();
		return generarJustificante(numModelo, gc.get(Calendar.YEAR));
	}
	
	public static String generarJustificante(String numModelo, String tipo) {
		GregorianCalendar gc = new GregorianCalendar();
		return generarJustificante(numModelo, gc.get(Calendar.YEAR), tipo);
	}
	
	public static boolean isJustificanteProgramaAyuda(String justificante, String numModelo) {
		// Index 4 holds the type character written after the model and year digit. The regex
		// accepts only the two values defined for this check.
		return (validarJustificante(justificante,numModelo)) ? justificante.substring(4, 5).matches("("+NUM_JUST_FIJO_PA_OFICIAL+"|"+NUM_JUST_FIJO_PA_PRES_TELEMATICA+")$") : false;
		
	}
	
	public static boolean isJustificanteModuloImpresion(String justificante, String numModelo) {
		return (validarJustificante(justificante,numModelo)) ? justificante.substring(4, 5).matches("("+NUM_JUST_FIJO_MI_OFICIAL+"|"+NUM_JUST_FIJO_MI_PRES_TELEMATICA+")$") : false;
	}
}
