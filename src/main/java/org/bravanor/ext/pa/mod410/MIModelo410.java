/*
 * Ties the shared IGIC model code to Especifica410, both for MIModelo410 instances and for the
 * command-line entry in main.
 */
package org.bravanor.ext.pa.mod410;

import org.bravanor.ext.pa.igic.comun.MIModeloIGIC;
import org.bravanor.ext.pa.igic.comun.MIModeloIGICOperativa;
import org.bravanor.ext.pa.igic.comun.logica.managers.EspecificaIGIC;

public class MIModelo410 extends MIModeloIGIC {

	/**
	 * Static, so all instances and main share one specification object.
	 */
	private static EspecificaIGIC especifica = new Especifica410();
	
	
	public MIModelo410() {
		super(especifica);
	}
	

	
	public static void main(String[] args) {
		MIModeloIGICOperativa operativaMI = new MIModeloIGICOperativa();
		
		operativaMI.ejecutaMIIGIC(especifica, args);
	}
}
