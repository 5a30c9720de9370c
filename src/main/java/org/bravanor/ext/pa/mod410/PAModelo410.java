package org.bravanor.ext.pa.mod410;

import org.bravanor.ext.pa.igic.comun.PAModeloIGIC;
import org.bravanor.ext.pa.igic.comun.logica.managers.EspecificaIGIC;

public class PAModelo410 {

	public static void main(String[] args) {
		// Each launch builds its own Especifica410, separate from the static one in MIModelo410.
		EspecificaIGIC especificaIGIC = new Especifica410();
		PAModeloIGIC.ejecutaPAIGIC(especificaIGIC, args);
	}

}
