package org.bravanor.ext.pa.tributos.vista.componentes;

import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.DocumentFilter;
import javax.swing.text.PlainDocument;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/**
 *<p>
 *Clase para gestionar un <code>PlainDocument</code> con números, con o sin puntos decimales.
 *</p>
 *<p>
 *Para ello se usa una expresión regular basada en las siguientes reglas:
 *</p>
 *<p>
 *<li>Solo pueden introducirse dígitos (0-9)</li>
 *<li>No puede empezar por 0 (salvo para números decimales)</li>
 *<li>El máximo de dígitos de la parte entera es configurable</li>
 *<li>Los números decimales se separan por una coma (,)</li>
 *<li>El máximo de dígitos de la parte decimal es configurable (0 = número no decimal)</li>
 *<li>Si es un número decimal, se puede poner un 0 delante de la coma sin necesidad de insertar ningún otro dígito</li>
 *</p>
 *<p>
 *<i>Ejemplo:</i>
 *<p>
 *0,00 ó 0,0 --> número decimal de un dígito para la parte entera y dos para la parte decimal
 *<p>
 *1 ó 1,0 ó 0,1 --> número decimal de un dígito para la parte entera y uno para la parte decimal
 *<p>
 *1993 --> número no decimal de cuatro dígitos para la parte entera
 */

public class DocumentoNumerico extends PlainDocument {

	private static final long serialVersionUID = 1L;
	
	protected static Logger log = LogManager.getLogger( DocumentoNumerico.class );
	
	/**
	 *<p>
	 *Constructor de un documento numérico, con o sin decimales, y número de dígitos máximo para cada parte (entera/decimal)
	 *</p>
	 * @param negativos -> si es TRUE puede aceptar valores negativos, de lo contrario no.
	 * @param numerosParteEntera -> número de dígitos por cada parte entera.
	 * @param numerosParteDecimal -> número de dígitos por cada parte decimal. Si vale 0 es un número no decimal.
	 * @param mostrarCero -> si es TRUE muestra el 0 de los números decimales, de otro modo no muestra el 0.
	 */
	public DocumentoNumerico( boolean negativos, int numerosParteEntera, int numerosParteDecimal, boolean mostrarCero ){
		// Every replace and remove on this document goes through FiltroInterno.
		setDocumentFilter( new FiltroInterno( negativos, numerosParteEntera, numerosParteDecimal, mostrarCero ) );
	}
	
	class FiltroInterno extends DocumentFilter {

		String regexp = null;
		boolean negativos; 
		boolean decimales; 
		boolean mostrarCero;
		
		public FiltroInterno( boolean negativos, int enteros, int decimales, boolean mostrarCero ){
			this.negativos = negativos;
			this.decimales = decimales>0;
			this.mostrarCero = mostrarCero;
			
			// Example: enteros=3, decimales=2, negativos=false gives
			// "^([1-9][0-9]{0,2}(,[0-9]{1,2})?)|(0(,[0-9]{1,2})?)$". Matched with String.matches,
			// this accepts "125,5" and "0,25".
			if ( enteros>0 ){
				if ( decimales>0 ){
					if ( enteros==1 ){
						regexp = "^("+(negativos?"-?":"")+"[0-9](,[0-9]{1,"+decimales+"})?)|("+(negativos?"-?":"")+"0,[0-9]{1,"+decimales+"})$"; // 1 digito entero + N decimales
					} else {
						regexp = "^("+(negativos?"-?":"")+"[1-9][0-9]{0,"+(enteros-1)+"}(,[0-9]{1,"+decimales+"})?)|("+(negativos?"-?":"")+"0(,[0-9]{1,"+decimales+"})?)$"; // X digitos enteros + N decimales
					}
				} else {
					if ( enteros==1 ){
						regexp = "^"+(negativos?"-?":"")+"[0-9]$"; // 1 digito entero sin decimales
					} else {
						regexp = "^(0)|("+(negativos?"-?":"")+"[1-9][0-9]{0,"+(enteros-1)+"})$";
					}
				}				
			} else {
				// With no integer digits only values like "0,5" fit. decimales must be at least 1
				// here for "{1,N}" to be a valid range.
				regexp = "^"+(negativos?"-?":"")+"0,[0-9]{1,"+decimales+"}$";
			}
			
			log.info( "regexp: "+regexp );
		}
		
		//se ejecuta con cada borrado de caracteres
		@Override
		public void remove(FilterBypass fb, int offset, int numCarsBorrar) throws BadLocationException {
			// Clearing everything is always allowed, so the field can become empty even though ""
			// does not match regexp.
			String actual = fb.getDocument().getText( 0, fb.getDocument().getLength() );
			
			log.info( "remove: [actual='"+actual+"', offset="+offset+", numCarsBorrar ="+numCarsBorrar+"]" );
			
			//hemos querido borrar todos los caracteres
			if ( numCarsBorrar==actual.length() ){
				super.remove( fb, offset, numCarsBorrar );
			} else {
				//estamos borrando un solo caracter
				if ( numCarsBorrar==1 ){
					//se borra el ultimo caracter
					if ( offset==(actual.length()-1) ){
						
						//si el caracter anterior es una ',' se ira tambien, y lo mismo si se esta borrando la unica aparicion del '-'
						if ( actual.substring(offset-1,offset).equals( "," ) ){
							// Deleting the last character also removes a comma left at the end.
							// Example: "12,5" with offset 3 widens to offset 2, count 2, leaving
							// "12".
							offset--;
							numCarsBorrar++;
						}
						
						// Example: "-5" deleting '5' also takes the sign and leaves "". offset is
						// at least 1 here because a one-character document is handled by the
						// full-delete branch.
						if ( actual.subSequence( offset-1, offset ).equals( "-" ) ){
							offset--;
							numCarsBorrar++;
						}
						
						// Deleting at the end is accepted without checking regexp.
						super.remove( fb, offset, numCarsBorrar );
					} else {
						// Deletions in the middle are applied only if the remaining text matches.
						if ( nuevaCadena( actual, offset, numCarsBorrar ).matches( regexp ) ) super.remove(fb, offset, numCarsBorrar);
					}	
				} else {
					//borramos todos los caracteres que sean (en una seleccion por ej) si el resultado es valido
					if ( nuevaCadena( actual, offset, numCarsBorrar ).matches( regexp ) ) super.remove( fb, offset, numCarsBorrar );
				}
			}
		}
		
		@Override
		public void insertString(FilterBypass fb, int offset, String string, AttributeSet attr) throws BadLocationException {
			log.debug( "insert: fb = "+fb+", offset= "+offset+", string = "+string+", attr="+attr );
			// Text inserted through insertString is not validated; only replace and remove apply
			// the rules.
			super.insertString( fb, offset, string, attr );
		}

		@Override
		public void replace( DocumentFilter.FilterBypass fb, int offset, int numCarsReemplazar, String aInsertar, AttributeSet attrs ) throws BadLocationException {
			String actual = fb.getDocument().getText( 0, fb.getDocument().getLength() );
			log.info( "replace: [actual='"+actual+"', aInsertar='"+aInsertar+"', offset="+offset+", numCarsReemplazar ="+numCarsReemplazar+"]" );
			
			//el punto se trata como separador decimal ','
			if ( aInsertar.equals( "." ) ) aInsertar = ",";
			
			//se aceptan numeros negativos y quiere poner el signo
			if ( negativos && aInsertar.equals( "-" ) ){
				//solo se le dejará ponerlo como primer caracter y si no hay ya otro signo
				if ( numCarsReemplazar==0 && !actual.contains( "-" ) && offset==0 ){
					super.replace( fb, offset, numCarsReemplazar, aInsertar, attrs );
				}
				// A '-' that breaks the position-0, no-selection, single-sign rule is silently
				// dropped.
				return;

			} else if ( decimales && aInsertar.equals( "," ) ){
				//ya hay una ',' insertada
				if ( actual.contains( "," ) ){
					// Replacing the whole text with ',' yields "0," so a decimal part always has a
					// leading digit.
					if ( offset==0 && actual.length()==numCarsReemplazar ){ //se reemplaza todo el texto, se antepone un 0
						aInsertar = "0,";
						super.replace( fb, offset, numCarsReemplazar, aInsertar, attrs ); 
					} else if ( nuevaCadena( actual, aInsertar, offset, numCarsReemplazar ).matches( regexp ) ) {
						super.replace( fb, offset, numCarsReemplazar, aInsertar, attrs );
					} else if ( offset==0 && actual.substring( 0, numCarsReemplazar ).contains( "," ) ) {
						//En caso de que insertemos antes de la coma y estemos en el extremo izquierdo, si se contiene coma
						//se le pone un 0 ya que se puede seleccionar el texto de la derecha
						aInsertar = "0,";
						super.replace( fb, offset, numCarsReemplazar, aInsertar, attrs );
					} else if ( offset+numCarsReemplazar==actual.length() && actual.substring( offset, offset+numCarsReemplazar ).contains( "," ) ){
						//En caso de que insertemos justo despues de la coma y estemos en el extremo derecho, si se contiene coma
						//se deja porque se puede seleccionar el texto de la izquierda
						super.replace( fb, offset, numCarsReemplazar, aInsertar, attrs );
					}
				} else { 
					//no hay comas insertadas
					if ( offset==0 && actual.length()==0 ){
						// "0," does not match regexp by itself, which is why these intermediate
						// states are written without the regexp check.
						aInsertar = "0,";
						super.replace( fb, offset, numCarsReemplazar, aInsertar, attrs );
					} else if ( offset==actual.length() ) {
						//si esta al final
						//en caso de haber un '-' sera la unica aparicion y habra que poner el 0
						if ( offset==1 && "-".equals( actual ) ) aInsertar = "0,";
						
						// A comma appended at the end is accepted unchecked, e.g. "12" becomes
						// "12,".
						super.replace( fb, offset, numCarsReemplazar, aInsertar, attrs );
					} else if ( offset==0 && numCarsReemplazar==actual.length() ){
						//podria estar seleccionado en completo (ctrl+a) y por lo tanto hay que añadir un 0 por delante
						aInsertar = "0,";						
						super.replace( fb, offset, numCarsReemplazar, aInsertar, attrs );
					} else if ( nuevaCadena( actual, aInsertar, offset, numCarsReemplazar ).matches( regexp ) ) {
						//en otro caso se acepta si el resultado es valido
						super.replace( fb, offset, numCarsReemplazar, aInsertar, attrs );
					}
				}
				
				return;
			} else if ( aInsertar.matches( "[0-9]+" ) ){
				if ( numCarsReemplazar==0 ){ //no hay caracteres seleccionados
					//documento vacio, se acepta directamente
					if ( actual.length()==0 ) { 
						// An empty document accepts any digit string unchecked, e.g. a pasted
						// "0123".
						super.replace( fb, offset, numCarsReemplazar, aInsertar, attrs );
					} else {
						if ( nuevaCadena( actual, aInsertar, offset, numCarsReemplazar ).matches( regexp ) )
							super.replace( fb, offset, numCarsReemplazar, aInsertar, attrs );
					}
				} else {
					//en el caso de que se hayan seleccionado todos sea una insercion de texto pura y dura 
					if ( numCarsReemplazar==actual.length() ){
						// Replacing a full selection with digits is also unchecked.
						super.replace( fb, offset, numCarsReemplazar, aInsertar, attrs );
					} else {
						if ( nuevaCadena( actual, aInsertar, offset, numCarsReemplazar ).matches( regexp ) ) 
							super.replace( fb, offset, numCarsReemplazar, aInsertar, attrs );
					}
				}
				return;
			} else if ( aInsertar.equals( "" ) ) { 
				/* Caso especial en el que se borra todo, se puede deber a:
					- a una manipulacion externa
					- no haya sido eliminado por el metodo remove()
				 */
				if ( offset==0 && numCarsReemplazar == actual.length() ) 
					super.replace( fb, offset, numCarsReemplazar, aInsertar, attrs );
				return;
				
			} else {
				//si se cumple la regexp se acepta cualquier cosa
				 if ( nuevaCadena( actual, aInsertar, offset, numCarsReemplazar ).matches( regexp ) ){
					super.replace( fb, offset, numCarsReemplazar, aInsertar, attrs );
				 }	
			}
		}
	
		
		/*
			se toma el valor actual, se elimina cierta cantidad de caracteres y lugar y se inserta el resto en dicho espacio 
		 */
		private String nuevaCadena( String actual, String aInsertar, int offset, int numCarsReemplazar ){
			// Builds the would-be text without touching the document, so regexp can be tested
			// before the real change.
			StringBuffer sb = new StringBuffer( actual );
			sb.replace( offset, offset+numCarsReemplazar,aInsertar );
			return sb.toString();
		}
		
		/*
			se toma el valor actual y se elimina cierta cantidad de caracteres en lugar
		 */
		private String nuevaCadena( String actual, int offset, int numCarsEliminar ){
			StringBuffer sb = new StringBuffer( actual );
			sb.delete( offset, offset+numCarsEliminar );
			return sb.toString();
		}
	}
}
