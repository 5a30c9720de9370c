/*
 * Adds a factory for a Declaracion already holding a fresh Fraccionamiento.
 */
package org.bravanor.ext.pa.saf.logica.managers;

import org.bravanor.ext.pa.saf.logica.dto.Declaracion;
import org.bravanor.ext.pa.tributos.logica.managers.ObjectUtilsComun;

public class ObjectUtils extends ObjectUtilsComun {

	/**
	 * Without inicializa the Declaracion would only get an empty Fraccionamiento lazily, on its
	 * first getFraccionamiento.
	 */
	public static Declaracion nuevaDeclaracion() {
		Declaracion declaracion = new Declaracion();
		declaracion.inicializa();
		return declaracion;
	}
}
