/*
 * Static holder for the module's single ModuloFormularioSAF. getPA builds it lazily, passing in
 * whatever LectorItemsWrapper is stored at that moment, so setLectorItemsWrapper must be called
 * before the first getPA. A later setLectorItemsWrapper does not change the reader of an instance
 * that already exists.
 */
package org.bravanor.ext.pa.saf.logica;

import org.bravanor.ext.pa.saf.logica.managers.ModuloFormularioSAF;
import org.bravanor.ext.pa.saf.logica.managers.impl.ModuloFormularioSAFImpl;
import org.bravanor.ext.pa.tributos.logica.managers.impl.LectorItemsWrapper;

public class Locator {

	private static ModuloFormularioSAF pa = null;
	private static LectorItemsWrapper lectorItemsWrapper = null;

	public static LectorItemsWrapper getLectorItemsWrapper() {
		return lectorItemsWrapper;
	}

	public static void setLectorItemsWrapper(LectorItemsWrapper lectorItemsWrapperOrigen) {
		lectorItemsWrapper = lectorItemsWrapperOrigen;
	}

	/**
	 * Builds the instance on the first call and returns that same instance on every later call.
	 */
	public static ModuloFormularioSAF getPA() {
		if (pa == null) {
			pa = new ModuloFormularioSAFImpl(lectorItemsWrapper);
		}

		return pa;
	}
}
