/*
 * Groups the tax name, a model generation check by exercise and period, a resource refresh and
 * indexed resource lookup behind one interface.
 */
package org.bravanor.ext.pa.mod417.logica.managers;

import java.util.ArrayList;

import org.bravanor.ext.pa.comun.logica.manager.ModeloComunException;

public interface ModuloMI417 {

	/** ModuloPA417 */

	String getImpuesto();

	boolean generaModelo(String ejercicio, int periodo) throws ModeloComunException;


	/** ModuloMI */

	void actualizaServicioRecursos();

	ArrayList<String> getRecurso(int indice) throws Exception;

}
