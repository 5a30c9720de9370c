/*
 * Command-line entry that passes a new Especifica410 and the arguments to PAModeloIGIC.
 */
package org.bravanor.ext.pa.mod410;

import org.bravanor.ext.pa.igic.comun.PAModeloIGIC;

public class PAModelo410 {

	public static void main(String[] args) {
		PAModeloIGIC.ejecutaPAIGIC(new Especifica410(), args);
	}

}
