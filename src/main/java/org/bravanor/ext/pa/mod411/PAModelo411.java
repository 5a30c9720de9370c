package org.bravanor.ext.pa.mod411;

import org.bravanor.ext.pa.igic.comun.PAModeloIGIC;

public class PAModelo411 {

	/**
	 * Entrada del programa para uso por la lÃ­nea de comandos.
	 */
	public static void main(String[] args) {
		
		// Unlike MIModelo411, this builds a fresh Especifica411 on each call instead of reusing a
		// static one.
		PAModeloIGIC.ejecutaPAIGIC(new Especifica411(), args);
	
	}
	

}
