/*
 * Model constants and helpers for transmissions: one method tells a receipt's origin through
 * JustificanteUtils checks, the other tests whether a model must be filed online.
 */
package org.bravanor.ext.pa.transmisiones.comun.logica.managers.utils;

import org.apache.commons.lang.StringUtils;
import org.bravanor.ext.pa.tributos.logica.managers.utils.PAModuloUtils;
import org.bravanor.ext.pa.tributos.logica.utils.JustificanteUtils;

public class PAModuloUtilsTransmisiones extends PAModuloUtils{
    public static final String MODELO_600 = "600"; 
    
    public static final String MODELO_620 = "620"; 
    
    public static final String DESCRIPCION_PRESENTACION_PRESENCIAL = "presentación presencial"; 
    
    public static final String DESCRIPCION_PRESENTACION_TELEMATICA = "presentación telemática"; 
    
    public static final String MODELOS_PRESENTACION_TELEMATICA_OBLIGATORIA = "(410|411|418|419)";
	public static String getOrigenPresentacion(String justificante, String numModelo){
		// The "PA" check runs first, so a receipt passing both checks is "PA"; one passing neither
		// gives null.
		return JustificanteUtils.isJustificanteProgramaAyuda(justificante, numModelo) ?
				"PA" :
					JustificanteUtils.isJustificanteModuloImpresion(justificante, numModelo) ?
							"MI" : null; 
	}
	
	public static boolean isModeloSoloPresentacionTelematica (String modelo) {
		
		if (StringUtils.isEmpty(modelo)) {
			return false;
		} 
			
		// The whole string must equal 410, 411, 418 or 419; null or empty has already returned
		// false.
		return modelo.matches(MODELOS_PRESENTACION_TELEMATICA_OBLIGATORIA);
		
	}
}
