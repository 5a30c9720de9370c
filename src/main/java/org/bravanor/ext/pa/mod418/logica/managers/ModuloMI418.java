/*
 * Declares a tax name, model generation for a justificante and numeric type, a resource service
 * refresh, and resource lookup by type.
 */
package org.bravanor.ext.pa.mod418.logica.managers;

import java.util.ArrayList;

import org.bravanor.ext.pa.comun.logica.manager.ModeloComunException;

public interface ModuloMI418 {

	String getImpuesto();

	boolean generaModelo(final String justificante, final int tipo)
			throws ModeloComunException;

	void actualizaServicioRecursos();

	ArrayList<String> getRecurso(final int tipo) throws Exception;

}
