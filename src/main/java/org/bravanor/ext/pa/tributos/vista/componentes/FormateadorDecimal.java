package org.bravanor.ext.pa.tributos.vista.componentes;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.FieldPosition;
import java.text.Format;
import java.text.ParseException;
import java.text.ParsePosition;

import org.apache.commons.lang.StringUtils;

/**
 * Formateador de números. 
 * Parser und formater for numbers
 */
public class FormateadorDecimal extends Format {

	private static final long serialVersionUID = 1L;
	private static final String PREFIJO_NEGATIVO = "-";
	DecimalFormat decimalFormat = null;

	/** 
	 * Formateador de número decimal
	 * @param parteEntera cantidad de números en la parte entera
	 * @param parteDecimal cantidad de números en la parte decimal
	 * 
	 */
	public FormateadorDecimal(int parteEntera, int parteDecimal) {
		this.decimalFormat = new DecimalFormat();

		// No grouping, so output has no thousands separator. Example: 1234.5 becomes "1234,5", not
		// "1.234,5".
		this.decimalFormat.setGroupingUsed(false);
		// Parsing returns BigDecimal, which avoids double rounding.
		this.decimalFormat.setParseBigDecimal(true);
		// Integer digits beyond this limit are dropped from the left when formatting. With 3
		// digits, 12345 formats as "345".
		this.decimalFormat.setMaximumIntegerDigits(parteEntera);
		// Example: with 2 decimals, 5 formats as "5,00".
		this.decimalFormat.setMinimumFractionDigits(parteDecimal);
		// getDecimalFormatSymbols devuelve una copia, hay que volver a asignarla
		DecimalFormatSymbols simbolos = this.decimalFormat.getDecimalFormatSymbols();
		// The comma is used whatever the default locale, matching the comma that DocumentoNumerico
		// accepts.
		simbolos.setDecimalSeparator(',');
		this.decimalFormat.setDecimalFormatSymbols(simbolos);
		
		// para agregar signo a números negativos
		decimalFormat.setNegativePrefix(PREFIJO_NEGATIVO);
	}
	
	@Override
	public StringBuffer format(Object obj, StringBuffer toAppendTo, FieldPosition pos) {
		// toAppendTo is not appended to. A new buffer is returned, and it is empty for null.
		if (obj == null) {
			// retornar un StringBuffet vacío
			return new StringBuffer();
		} else {
			// retornar un StringBuffet con el valor formateado
			return new StringBuffer(this.decimalFormat.format(obj));
		}
	}

	@Override
	public Object parseObject(String source, ParsePosition pos) {
		try {
			// Calls the one-argument overload below, not the inherited one. A parse failure gives
			// null and leaves pos unchanged.
			return parseObject(source);
		} catch (ParseException e) {
			// devolver nulo en caso de error
			return null;
		}
	}
	
	@Override
	public Object parseObject(String source) throws ParseException {
		// An empty or null text means no value.
		if (StringUtils.isEmpty(source)) {
			return null;
		} else {
			return this.decimalFormat.parseObject(source);
		}
	}

}
