/*
 * Static helpers for the transmissions code, added on top of MIUtils: one writes an error text to
 * a file in a fixed charset, the other checks a print-module option against a one-letter pattern.
 */
package org.bravanor.ext.pa.transmisiones.comun.utils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;

import org.apache.commons.lang.StringUtils;
import org.apache.log4j.Logger;
import org.bravanor.ext.pa.tributos.logica.ConfiguracionModelos;
import org.bravanor.ext.pa.tributos.utils.MIUtils;

public class MIUtilsTransmisiones extends MIUtils{
		
	static Logger log = Logger.getLogger(MIUtilsTransmisiones.class);
	
	public static final String BORRADOR = "B";
	
	/**
	 * The anchors make the whole string match one character, so "TA" and "t" fail.
	 */
	private static final String OPCIONES_MODULO_IMPRESION_SOLO_TELEMATICA = "^[TAB]$";
	
	/**
	 * Overwrites the file and writes it in ISO-8859-1.
	 */
	public static void copiaTextoError(File ferrores, String textoError) throws IOException {
		// FileOutputStream truncates an existing file or creates a new one.
		OutputStreamWriter  out = new OutputStreamWriter (new FileOutputStream (ferrores), ConfiguracionModelos.JUEGO_CARACTERES_ISO_8859_1); 
		StringBuffer sb = new StringBuffer(textoError);
		out.write(sb.toString());
		out.close();
	}
	
	/**
	 * Only the single letters T, A or B pass. Null or empty gives false.
	 */
	public static boolean isOpcionMISoloTelematicaValida (String opcion) {
		
		// The empty check runs first because matches would throw on null; for example, "A" gives
		// true and "AB" gives false.
		return StringUtils.isEmpty(opcion) ? false : opcion.matches(OPCIONES_MODULO_IMPRESION_SOLO_TELEMATICA);
	
	}
	
}
