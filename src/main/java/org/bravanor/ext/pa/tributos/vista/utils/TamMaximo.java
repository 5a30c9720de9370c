package org.bravanor.ext.pa.tributos.vista.utils;

import java.util.regex.Pattern;

import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.PlainDocument;

/**
 * Documento para campos de texto que limita la longitud del texto, lo pasa a may&uacute;sculas y
 * descarta los caracteres que no admite el formato del campo (una clase de caracteres como
 * "[0-9A-Z]+$").
 */
public class TamMaximo extends PlainDocument {

	private static final long serialVersionUID = 1L;

	private Integer tamano = null;
	private boolean mayusculas;
	private Pattern formato = null;

	/**
	 * @param tamano n&uacute;mero m&aacute;ximo de caracteres (null: sin l&iacute;mite)
	 * @param mayusculas si el texto se pasa a may&uacute;sculas
	 * @param formato expresi&oacute;n que debe cumplir cada car&aacute;cter (null: cualquiera)
	 */
	public TamMaximo(Integer tamano, boolean mayusculas, String formato) {
		this.tamano = tamano;
		this.mayusculas = mayusculas;
		this.formato = formato == null ? null : Pattern.compile(formato);
	}

	@Override
	public void insertString(int offset, String texto, AttributeSet atributos) throws BadLocationException {
		if (texto == null) {
			return;
		}
		if (mayusculas) {
			texto = texto.toUpperCase();
		}
		if (formato != null) {
			StringBuilder admitido = new StringBuilder();
			for (int i = 0; i < texto.length(); i++) {
				String caracter = texto.substring(i, i + 1);
				if (formato.matcher(caracter).matches()) {
					admitido.append(caracter);
				}
			}
			texto = admitido.toString();
		}
		if (tamano != null && getLength() + texto.length() > tamano) {
			texto = texto.substring(0, Math.max(0, tamano - getLength()));
		}
		super.insertString(offset, texto, atributos);
	}
}
