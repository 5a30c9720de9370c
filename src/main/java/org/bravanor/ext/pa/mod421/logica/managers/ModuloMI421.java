package org.bravanor.ext.pa.mod421.logica.managers;

import java.util.ArrayList;

import org.bravanor.ext.pa.comun.logica.manager.ModeloComunException;

/**
 * Operations of model 421 in MI mode. generaModelo takes the content as XML text plus an integer
 * tipo.
 */
public interface ModuloMI421 {

	boolean generaModelo(String xml, int tipo) throws ModeloComunException;
	
	void actualizaServicioRecursos();
	
	String getImpuesto();
	
	/** Obtiene una declaración según el número indicado de la tabla de valores y recursos de las declaraciones. */
	ArrayList<String> getRecurso(int iDeclaracion) throws Exception;

}
