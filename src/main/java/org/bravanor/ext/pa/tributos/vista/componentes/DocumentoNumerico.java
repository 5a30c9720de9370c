package org.bravanor.ext.pa.tributos.vista.componentes;

import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.DocumentFilter;
import javax.swing.text.PlainDocument;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/**
 * Contenido de campos de entrada de texto para solo seleccionar números
 * 
 */
public class DocumentoNumerico extends PlainDocument {

	private static final long serialVersionUID = 1L;

	/** Logger de la clase. */
	protected static Logger log = LogManager.getLogger(DocumentoNumerico.class);

	/**
	 * Crea el documento con el filtro de entrada numérica.
	 */
	public DocumentoNumerico(boolean negativos, int numerosParteEntera, int numerosParteDecimal, boolean mostrarCero) {
		// The filter checks every edit made through this document, so the field keeps a number in
		// the configured format.
		this.setDocumentFilter(new FiltroInterno(negativos, numerosParteEntera, numerosParteDecimal, mostrarCero));
	}

	
	/**
	 * Filtro interno del documento. 
	 * 
	 */
	class FiltroInterno extends DocumentFilter {

		String regexp = null;
		boolean negativos;
		boolean decimales;
		boolean mostrarCero; 

		/**
		 * Builds the pattern from the sizes. Example: negativos=true, 3 integer digits and 2
		 * decimals gives "^(-?[1-9][0-9]{0,2}(,[0-9]{1,2})?)|(-?0(,[0-9]{1,2})?)$". That accepts
		 * "12,5" and "-0,75" but rejects "012" and "1234".
		 */
		public FiltroInterno(boolean negativos, int numerosParteEntera, int numerosParteDecimal, boolean mostrarCero) {
			super();
			this.negativos = negativos;
			// Only when decimals are allowed does replace give the comma its special handling.
			this.decimales = numerosParteDecimal > 0; 
			this.mostrarCero = mostrarCero;
			
			if (numerosParteEntera > 0) {
				if (numerosParteDecimal > 0) 
					if (numerosParteEntera == 1) 
						this.regexp = "^(" + (negativos ? "-?" : "") + "[0-9](,[0-9]{1," + numerosParteDecimal + "})?)|(" +
									(negativos ? "-?" : "") + "0,[0-9]{1,"+ numerosParteDecimal +"})$";
					else 
						this.regexp = "^(" +
								(negativos ? "-?" : "") + "[1-9][0-9]{0,"+ (numerosParteEntera-1) +"}(,[0-9]{1," + numerosParteDecimal + "})?)|(" +
								(negativos ? "-?" : "") + "0(,[0-9]{1,"+ numerosParteDecimal +"})?)$";
				else {
					if (numerosParteEntera == 1)
						this.regexp = "^" + (negativos ? "-?" : "") + "[0-9]$";
					else
						this.regexp = "^(0)|(" + (negativos ? "-?" : "") + "[1-9][0-9]{0,"+ (numerosParteEntera-1) +"})$";
				}
			} else {
				// With no integer digits, only values of the form "0,d…" are accepted.
				this.regexp = "^" + (negativos ? "-?" : "") + "0,[0-9]{1,"+ numerosParteDecimal +"}$";
			}
			log.info("regexp: " + this.regexp);
		}

		@Override
		public void remove(DocumentFilter.FilterBypass fb, int offset, int numCarsBorrar)
			throws BadLocationException {
			String actual = fb.getDocument().getText(0, fb.getDocument().getLength());
			log.info("remove: [actual='"+actual+"', offset=" + offset + ", numCarsBorrar =" + numCarsBorrar + "]");
			
			// Deleting the whole text is always allowed, so the field can be emptied.
			if (numCarsBorrar == actual.length()) {
				super.remove(fb, offset, numCarsBorrar);
			} else {
				// si el texto para borrar es exactamente igual a un caracter a eliminar 
				if (numCarsBorrar == 1) {
					// si el caracter de eliminación está en el último
					if (offset == actual.length() - 1) {
						// checar si el caracter previo es una coma para que eliminar dos cars
						if (actual.substring(offset - 1, offset).equals(",")) {
							// Deleting the last digit also removes a comma left before it, so
							// "12,5" becomes "12" rather than "12,".
							offset--;
							numCarsBorrar++;
						}
						
						// A minus sign left alone is removed as well. Example: deleting "5" from
						// "-5" leaves "".
						if (actual.subSequence(offset - 1, offset).equals("-")) {
							offset--;
							numCarsBorrar++;
						}
							
						// Deletions at the end of the text skip the pattern check.
						super.remove(fb, offset, numCarsBorrar);
					} else {
						// generar nueva cadena
						String cadena = nuevaCadena(actual, offset, numCarsBorrar);
						// validar nueva cadena, si valida realizar eliminación
						if (cadena.matches(this.regexp)) {
							// A deletion inside the text must leave a valid value. Example: in
							// "105", deleting "1" would leave "05", so it is refused.
							super.remove(fb, offset, numCarsBorrar);
						}
					}
				} else { 
					// generar nueva cadena
					String cadena = nuevaCadena(actual, offset, numCarsBorrar);
					// validar nueva cadena, si valida realizar eliminación
					if (cadena.matches(this.regexp)) {
						super.remove(fb, offset, numCarsBorrar);
					}
				}
			}
		}

		@Override
		public void insertString(DocumentFilter.FilterBypass fb, int offset, String string, AttributeSet attr) throws BadLocationException {
			log.debug("insert: fb = " + fb + ", offset= " + offset + ", string = " + string + ", attr=" + attr);
			// Only replace applies the pattern. Text that arrives here goes into the document
			// unchecked.
			super.insertString(fb, offset, string, attr);
		}
		
		@Override
		public void replace(DocumentFilter.FilterBypass fb, int offset, int numCarsReemplazar, String aInsertar, AttributeSet attrs) throws BadLocationException {
			String actual = fb.getDocument().getText(0, fb.getDocument().getLength());
			log.info("replace: [actual='"+actual+"', aInsertar='"+aInsertar+"', offset=" + offset + ", numCarsReemplazar =" + numCarsReemplazar + "]");
			
			// The point key is taken as the decimal comma.
			if (aInsertar.equals(".")) {
				aInsertar = ",";
			}
			// A minus sign is accepted only as the first character, only once, and only when
			// nothing is selected.
			if (this.negativos && aInsertar.equals("-")) {
				// si no se eliminan caracteres y no existe en la actual cadena: '-' y la posición offset es cero; entonces podemos agregar
				if (numCarsReemplazar == 0 && ! actual.contains("-") && offset == 0) {
					super.replace(fb, offset, numCarsReemplazar, aInsertar, attrs);
				}
			} else if (this.decimales && aInsertar.equals(",")){
				if (actual.contains(",")) {
					// si el offset es cero y la longitud de la cadena a reemplazar es igual a la cadena actual
					if ((offset == 0 && actual.length() == numCarsReemplazar)) {
						aInsertar = "0,";
						super.replace(fb, offset, numCarsReemplazar, aInsertar, attrs);
					} else if (nuevaCadena(actual, aInsertar, offset, numCarsReemplazar).matches(this.regexp)) {
						super.replace(fb, offset, numCarsReemplazar, aInsertar, attrs);
					} else if (offset == 0 && actual.substring(0, numCarsReemplazar).contains(",")) {
						aInsertar = "0,";
						super.replace(fb, offset, numCarsReemplazar, aInsertar, attrs);
					} else {		
						// If a selection runs to the end and holds the comma, it is replaced by a
						// comma. Example: "12,5" with ",5" selected gives "12,".
						if ((offset + numCarsReemplazar) == actual.length() && 
							actual.substring(offset, offset + numCarsReemplazar).contains(",")) {
							super.replace(fb, offset, numCarsReemplazar, aInsertar, attrs);
						}
					}
				} else  {
					// si la cadena actual es "" y offset es cero se genera un cero, una coma y no se reemplaza nada
					// se usa para colocar un cero al dar punto en un campo vacío
					if (offset == 0 && actual.length() == 0) {
						// A comma typed into an empty field becomes "0,".
						aInsertar = "0,";
						super.replace(fb, offset, numCarsReemplazar, aInsertar, attrs);
					} else if (offset == actual.length()) {
						// tras un '-' solo, crear un cero y la coma
						if (offset == 1 && "-".equals(actual)) {
							// After a lone "-", the comma becomes "-0,".
							aInsertar = "0,";
						}
						super.replace(fb, offset, numCarsReemplazar, aInsertar, attrs);
					} else if (offset == 0 && numCarsReemplazar == actual.length()) {
						// crear el cero y la coma y reemplazar toda la cadena
						aInsertar = "0,";
						super.replace(fb, offset, numCarsReemplazar, aInsertar, attrs);
					} else {
						if (nuevaCadena(actual, aInsertar, offset, numCarsReemplazar).matches(this.regexp)) {
							super.replace(fb, offset, numCarsReemplazar, aInsertar, attrs);
						}
					}
				}
			} else if (aInsertar.matches("[0-9]+")) {
				if (numCarsReemplazar == 0) {
					// The first text typed into an empty field, and text that replaces everything,
					// must match the pattern on their own.
					if (actual.length() == 0 && aInsertar.matches(this.regexp)) {
						super.replace(fb, offset, numCarsReemplazar, aInsertar, attrs);
					} else if (nuevaCadena(actual, aInsertar, offset, numCarsReemplazar).matches(this.regexp)) {
						super.replace(fb, offset, numCarsReemplazar, aInsertar, attrs);
					} 
				} else if (numCarsReemplazar == actual.length() && aInsertar.matches(this.regexp)) {
					super.replace(fb, offset, numCarsReemplazar, aInsertar, attrs);
				} else if (nuevaCadena(actual, aInsertar, offset, numCarsReemplazar).matches(this.regexp)) {
					super.replace(fb, offset, numCarsReemplazar, aInsertar, attrs);
				}
			} else if (aInsertar.equals("")) {
				if (offset == 0 && numCarsReemplazar == actual.length()) {
					super.replace(fb, offset, numCarsReemplazar, aInsertar, attrs);
				}
			} else {
				// Any other text, such as letters or a "-" when negatives are off, is accepted
				// only if the result matches. These never match.
				if (nuevaCadena(actual, aInsertar, offset, numCarsReemplazar).matches(this.regexp)) {
					super.replace(fb, offset, numCarsReemplazar, aInsertar, attrs);
				}
			}			
			
		}

		/**
		 * Builds the text as it would look after the edit, without touching the document, so it
		 * can be checked first.
		 */
		private String nuevaCadena(String actual, String aInsertar, int offset, int numCarsReemplazar) {
			StringBuffer sb = new StringBuffer(actual);
			sb.replace(offset, offset + numCarsReemplazar, aInsertar);
			return sb.toString();
		}
		
		private String nuevaCadena(String actual, int offset, int numCarsEliminar) {
			StringBuffer sb = new StringBuffer(actual);
			sb.delete(offset, offset + numCarsEliminar);
			return sb.toString();
		}
	}

}
