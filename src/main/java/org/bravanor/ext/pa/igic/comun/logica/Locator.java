/*
 * Keeps one shared IGIC-specific configuration and lazily builds one PA module and one MI module
 * from it, caching each in a static field.
 */
package org.bravanor.ext.pa.igic.comun.logica;

import org.bravanor.ext.pa.igic.comun.logica.managers.EspecificaIGIC;
import org.bravanor.ext.pa.igic.comun.logica.managers.IGICModuloMI;
import org.bravanor.ext.pa.igic.comun.logica.managers.impl.IGICModuloMIImpl;
import org.bravanor.ext.pa.igic.comun.logica.managers.impl.IGICModuloPAImpl;

/**
 * Se unifica desde este punto toda la información local.
 *
 */
public class Locator {
	private static IGICModuloPAImpl pa = null;
	private static IGICModuloMI mi = null;

	private static EspecificaIGIC genericaIgic = null;

	/**
	 * Must be called before the first getPA or getMI, because each module is built once with the
	 * value held at that moment, and a later call here does not reach an existing module.
	 */
	public static void setEspecificaIGIC(EspecificaIGIC g) {
		genericaIgic = g;
	}

	public static EspecificaIGIC getEspecificaIGIC() {
		return (genericaIgic);
	}

	public static IGICModuloPAImpl getPA() {
		if (pa == null)
			pa = new IGICModuloPAImpl(genericaIgic);
		return (pa);
	}

	public static IGICModuloMI getMI() {
		if (mi == null)
			mi = new IGICModuloMIImpl(genericaIgic);
		return (mi);
	}
}
