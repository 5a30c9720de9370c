package org.bravanor.ext.pa.mod425.logica;

import org.bravanor.ext.pa.tributos.logica.ConstantesSeccionesComun;

public class ConstantesSeccionesModelo extends ConstantesSeccionesComun {

	/**
	 * Convierte la sección recibida en Integer
	 * 
	 * @param seccion
	 *            Sección a transformar
	 * @return Entero correspondiente a la sección
	 */
	public static int convierteInteger(String seccion) {
		// Throws NumberFormatException when the section is null, empty, not a decimal integer or
		// outside the int range.
		return Integer.parseInt(seccion);
	}

}
