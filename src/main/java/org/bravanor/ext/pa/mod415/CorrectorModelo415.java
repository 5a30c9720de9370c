/*
 * Sets the inherited static mi415 to a ModuloCorrector415Impl when the class initializes.
 */
package org.bravanor.ext.pa.mod415;

import org.bravanor.ext.pa.mod415.logica.managers.impl.ModuloCorrector415Impl;

public class CorrectorModelo415 extends MIModelo415Operativa {

	static {
		mi415 = new ModuloCorrector415Impl();
	}
	
}
