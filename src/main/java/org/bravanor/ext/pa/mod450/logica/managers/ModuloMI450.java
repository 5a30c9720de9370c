/*
 * Declares access to a tax identifier, model generation from content and an option, a
 * resource-service refresh, and resource lookup by table code.
 */
package org.bravanor.ext.pa.mod450.logica.managers;

import java.util.ArrayList;

import org.bravanor.ext.pa.comun.logica.manager.ModeloComunException;

public interface ModuloMI450 {

	public abstract String getImpuesto();
	
	public abstract boolean generaModelo(String contenido, int opcion) throws ModeloComunException;
	
	public abstract void actualizaServicioRecursos();
	
	public ArrayList<String> getRecurso(int codigoTabla) throws Exception;
	
}
