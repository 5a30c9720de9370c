/*
 * Converts between Boolean values and one-character flags in two styles, S/N or X/blank, handing
 * out one shared instance per style, created on first request.
 */
package org.bravanor.ext.pa.comun.utils;

import java.text.ParseException;

import org.apache.commons.lang.StringUtils;

public class MiBooleanFormatter {

	public final static int TIPO_S_N = 1;
	public final static int TIPO_X_ = 2;

	int tipo = 1;

	private static MiBooleanFormatter[] instancias = { null, null }; 

	/**
	 * Codes above 2 fall back to TIPO_S_N, so getInstance(5) returns the S/N instance.
	 */
	public static MiBooleanFormatter getInstance(int tipo) {
		tipo = tipo > 2 ? 1 : tipo;
		if (instancias[tipo - 1] == null)
			instancias[tipo - 1] = new MiBooleanFormatter(tipo);
		return instancias[tipo - 1];
	}

	private MiBooleanFormatter(int tipo) {
		this.tipo = tipo > 2 ? 1 : tipo;
	}

	public int getTipo() {
		return tipo;
	}

	/**
	 * For X style, a blank string parses to FALSE, so format(false) gives " ", which parses back
	 * to FALSE. Any other text, such as lowercase "s", throws ParseException.
	 */
	public Boolean parse(String source) throws ParseException {
		if (source==null)
			return null;
		switch (tipo) {
		case TIPO_S_N:
			if (source.equals("S"))
				return Boolean.TRUE;
			if (source.equals("N"))
				return Boolean.FALSE;
			if (StringUtils.defaultString(source).trim().equals(""))
				return null;
			break;
		case TIPO_X_:
			if (source.equals("X"))
				return Boolean.TRUE;
			if (StringUtils.defaultString(source).trim().equals(""))
				return Boolean.FALSE;
			break;
		}
		throw new ParseException("La cadena es incorrecta", 0);
	}

	public String format(boolean value) throws ParseException {
		switch (tipo) {
		case TIPO_S_N:
			return value ? "S" : "N";
		case TIPO_X_:
			return value ? "X" : " ";
		}
		throw new ParseException("imposible validar tipo", 0);
	}
}
