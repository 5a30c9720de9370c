package org.bravanor.ext.comunes.utils;

import org.apache.commons.lang.StringUtils;

public class ReferenciaCatastralUtils {

	/**
	 * The weighted sum modulo 23 indexes this string, so only positions 0-22 (M through X) can be
	 * returned.
	 */
	private static final String CARACTERES_DIGITO_CONTROL_1 = "MQWERTYUIOPASDFGHJKLBZXCVÑN";
	/**
	 * Letters are numbered by their 1-based position here, with Ñ between N and O: A = 1, N = 14,
	 * Ñ = 15, O = 16, Z = 27.
	 */
	private static final String CARACTERES_DIGITO_CONTROL_2 = "ABCDEFGHIJKLMNÑOPQRSTUVWXYZ";
	private static final int LONGITUD_REFERENCIA_CATASTRAL = 20;

	public static final int REFERENCIA_CATASTRAL_CORRECTA = 0;
	public static final int REFERENCIA_CATASTRAL_VACIA = 1;
	public static final int LONGITUD_REFERENCIA_CATASTRAL_ERRONEA = 2;
	public static final int DIGITO_CONTROL_1_REFERENCIA_CATASTRAL_ERRONEO = 3;
	public static final int DIGITO_CONTROL_2_REFERENCIA_CATASTRAL_ERRONEO = 4;
	public static final int FORMATO_REFERENCIA_CATASTRAL_ERRONEO = 5;

	/**
	 * Permite validar una referencia catastral por sus tres campos componentes y sus dos dígitos de control.
	 * @param rc_parcela Parte de la referencia catastral correspondiente a la parcela<br/>Dígitos 1-7
	 * @param rc_hoja Parte de la referencia catastral correspondiente a la hoja<br/>Dígitos 8-14
	 * @param rc_inmueble Parte de la referencia catastral correspondiente al inmueble (4 dígitos entre 0000 y 9999)<br/>Dígitos 15-18
	 * @param rc_control1 Dígito de control 1 del juego de caracteres "MQWERTYUIOPASDFGHJKLBZXCVÑN" (sin entrecomillado).<br/>Digito 19
	 * @param rc_control2 Dígito de control 2 del juego de caracteres "MQWERTYUIOPASDFGHJKLBZXCVÑN" (sin entrecomillado).<br/>Digito 20
	 * @return <b>REFERENCIA_CATASTRAL_CORRECTA = 0<br/>
	 * REFERENCIA_CATASTRAL_VACIA = 1<br/>
	 * LONGITUD_REFERENCIA_CATASTRAL_ERRONEA = 2<br/>
	 * DIGITO_CONTROL_1_REFERENCIA_CATASTRAL_ERRONEO = 3<br/>
	 * DIGITO_CONTROL_2_REFERENCIA_CATASTRAL_ERRONEO = 4<br/>
	 * FORMATO_REFERENCIA_CATASTRAL_ERRONEO = 5</b>
	 */
	public static int isReferenciaCatastralValida(String rc_parcela, String rc_hoja, String rc_inmueble, String rc_control1, String rc_control2){
		return valida(rc_parcela, rc_hoja, rc_inmueble, rc_control1, rc_control2);
	}

	/**
	 * Permite validar una referencia catastral por sus tres campos componentes y sus dos dígitos de control.
	 * @param rc_parcela Parte de la referencia catastral correspondiente a la parcela<br/>Dígitos 1-7
	 * @param rc_hoja Parte de la referencia catastral correspondiente a la hoja<br/>Dígitos 8-14
	 * @param rc_inmueble Parte de la referencia catastral correspondiente al inmueble (4 dígitos entre 0000 y 9999)<br/>Dígitos 15-18
	 * @param rc_control1 Dígito de control 1 del juego de caracteres "MQWERTYUIOPASDFGHJKLBZXCVÑN" (sin entrecomillado).<br/>Digito 19
	 * @param rc_control2 Dígito de control 2 del juego de caracteres "MQWERTYUIOPASDFGHJKLBZXCVÑN" (sin entrecomillado).<br/>Digito 20
	 * @return <b>REFERENCIA_CATASTRAL_CORRECTA = 0<br/>
	 * REFERENCIA_CATASTRAL_VACIA = 1<br/>
	 * LONGITUD_REFERENCIA_CATASTRAL_ERRONEA = 2<br/>
	 * DIGITO_CONTROL_1_REFERENCIA_CATASTRAL_ERRONEO = 3<br/>
	 * DIGITO_CONTROL_2_REFERENCIA_CATASTRAL_ERRONEO = 4<br/>
	 * FORMATO_REFERENCIA_CATASTRAL_ERRONEO = 5</b>
	 */
	public static int isReferenciaCatastralValida(String rc_parcela, String rc_hoja, String rc_inmueble, char rc_control1, char 
			rc_control2){
		return valida(rc_parcela, rc_hoja, rc_inmueble, Character.toString(rc_control1), Character.toString(rc_control2));
	}

	/**
	 * Permite validar una referencia catastral completa.
	 * @param referenciaCatastral Combinación de 20 dígitos alfanuméricos que corresponden a la referencia catastral <br/><br/><b>
	 * El formato de la cadena de caracteres es: </b>
	 * <ol>
	 * <li><b>Parcela (7 dígitos)</b></li>
	 * <li><b>Hoja (7 dígitos)</b></li>
	 * <li><b>Inmueble (4 dígitos numéricos)</b></li>
	 * <li><b>Dígitos de control (2 dígitos alfanuméricos)</b></li>
	 * </ol>
	 * @return <b>REFERENCIA_CATASTRAL_CORRECTA = 0<br/>
	 * REFERENCIA_CATASTRAL_VACIA = 1<br/>
	 * LONGITUD_REFERENCIA_CATASTRAL_ERRONEA = 2<br/>
	 * DIGITO_CONTROL_1_REFERENCIA_CATASTRAL_ERRONEO = 3<br/>
	 * DIGITO_CONTROL_2_REFERENCIA_CATASTRAL_ERRONEO = 4<br/>
	 * FORMATO_REFERENCIA_CATASTRAL_ERRONEO = 5</b>
	 */
	public static int isReferenciaCatastralValida(String referenciaCatastral){
		if (StringUtils.isEmpty(referenciaCatastral))
			return REFERENCIA_CATASTRAL_VACIA;
		if (referenciaCatastral.length() != LONGITUD_REFERENCIA_CATASTRAL)
			return LONGITUD_REFERENCIA_CATASTRAL_ERRONEA;

		String rc_parcela = referenciaCatastral.substring(0, 7);
		String rc_hoja = referenciaCatastral.substring(7, 14);
		String rc_inmueble = referenciaCatastral.substring(14, 18);
		String rc_control1 = referenciaCatastral.substring(18, 19);
		String rc_control2 = referenciaCatastral.substring(19, 20);

		return valida(rc_parcela, rc_hoja, rc_inmueble, rc_control1, rc_control2);
	}

	private static int valida(String rc_parcela, String rc_hoja, String rc_inmueble, String rc_control1, String rc_control2){

		// The reference is reported as empty only when all five parts are empty. If some but not
		// all are empty, that is a length error.
		if (StringUtils.isEmpty(rc_parcela + rc_hoja + rc_inmueble + rc_control1 + rc_control2))
			return REFERENCIA_CATASTRAL_VACIA;

		if (StringUtils.isEmpty(rc_parcela) || 
				StringUtils.isEmpty(rc_hoja) || 
				StringUtils.isEmpty(rc_inmueble) ||
				StringUtils.isEmpty(rc_control1) || 
				StringUtils.isEmpty(rc_control2))
			return LONGITUD_REFERENCIA_CATASTRAL_ERRONEA;

		int i = 0;

		try {
			// Parsed before the length checks, so a non-numeric property part is reported as a
			// format error rather than a length error.
			i = Integer.valueOf(rc_inmueble);
		}
		catch (NumberFormatException nfe) {
			return FORMATO_REFERENCIA_CATASTRAL_ERRONEO;
		}

		if (!(rc_parcela.length() == 7) || 
				!(rc_hoja.length() == 7) || 
				!(i <= 9999 && i >= 0) || 
				!(rc_inmueble.length() == 4))
			return LONGITUD_REFERENCIA_CATASTRAL_ERRONEA;

		try {
			// The first control character is computed from parcel + property (11 characters), the
			// second from sheet + property. The comparison ignores case.
			if(! (obtenerDigitoControl(rc_parcela.toUpperCase() + rc_inmueble) == rc_control1.toUpperCase().charAt(0)))
				return DIGITO_CONTROL_1_REFERENCIA_CATASTRAL_ERRONEO;
			if (! (obtenerDigitoControl(rc_hoja.toUpperCase() + rc_inmueble) == rc_control2.toUpperCase().charAt(0)))
				return DIGITO_CONTROL_2_REFERENCIA_CATASTRAL_ERRONEO;
		}
		catch (Exception e){
			return FORMATO_REFERENCIA_CATASTRAL_ERRONEO;
		}

		return REFERENCIA_CATASTRAL_CORRECTA;
	}

	// resto de la división entera
	private static int SuperMod (double x, int y) {
		// x mod y by truncation. The sum is never negative, so the result is 0..y-1.
		double division = x/y ;
		long truncamiento = ( long ) division ;
		double resto = x - (y * truncamiento) ;
		return (int) resto ;
	}

	//obtiene la posición (empezando en 1) de un carácter en una cadena
	private static int posicionCaracter (char c, String cadena) {
		int i = 0;
		if (c == (char) 0 ) return -1; //Si no trae ningún carácter
		// Walks the string until c matches and returns its 1-based position. The caller passes
		// only letters present in the table.
		do {
			if (cadena.charAt(i) == (char) 0 ) return 0; // si la cadena trae un carácter especial o nulo
		} while (c != cadena.charAt(i++));
		return i; 
	}

	//devuelve i elevado a j
	private static long potencia (int i, int j) {
		// Weights reach at most 7^10 = 282475249, which still fits in an int.
		int k = 1;
		for (int l = 0;   l < j;   l++){
			k = (k * i);
		}
		return k;
	}

	private static char obtenerDigitoControl (String sc) {
		double arrastre = 0;
		int posicionsc = 0;
		int numero = 0;
		for (int i = 0; i < sc.length(); i++) 
		{
			posicionsc = i+1;
			char caracter = sc.charAt(i);
			// 'Ñ' lies outside 'A'..'Z' in Unicode, so it needs its own test.
			if (( caracter >= 'A' && caracter <= 'Z') || caracter == 'Ñ')
			{
				//Si es una letra se toma su posición en el alfabeto
				numero = ReferenciaCatastralUtils.posicionCaracter (caracter, CARACTERES_DIGITO_CONTROL_2);
			} else if (caracter > '/' && caracter < ':') { //Está entre 0 y 9
				numero = (caracter - 48);
			} else {
				numero = 0;
			}
			// The weight is 7^(11 - position), so the first character gets 7^10 and the eleventh
			// 7^0. Example: "0000000" + "0001" gives a sum of 1 and remainder 1, so the control
			// character is 'Q'.
			arrastre += numero * potencia ( 7, (11 - posicionsc ));

		}
		return CARACTERES_DIGITO_CONTROL_1.charAt ( SuperMod ( arrastre , 23 ));
	}

	public boolean isValida(String referenciaCatastral) {		
		return (isReferenciaCatastralValida(referenciaCatastral)==0) ?true :false;
	}

}
