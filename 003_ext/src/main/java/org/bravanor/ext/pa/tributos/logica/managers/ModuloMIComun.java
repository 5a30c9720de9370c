/*
 * Abstract base whose one concrete method marks a declaration as coming from the print module by
 * setting its origin to "MI".
 */
package org.bravanor.ext.pa.tributos.logica.managers;

import org.apache.log4j.Logger;
import org.bravanor.ext.pa.tributos.logica.dto.DeclaracionBaseTributos;

/**
 * Módulo común de impresión de tributos
 */
public abstract class ModuloMIComun {

	static Logger log = Logger.getLogger( ModuloMIComun.class);
	
	public void estableceProcedenciaModuloImpresion(DeclaracionBaseTributos declaracionBase) {
		// A null declaration is ignored, so callers need not check first.
		if(declaracionBase != null) {
			declaracionBase.setOrigen("MI");
		}
	}

}
