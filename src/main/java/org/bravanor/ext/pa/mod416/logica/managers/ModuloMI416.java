package org.bravanor.ext.pa.mod416.logica.managers;

import java.util.ArrayList;

import org.bravanor.ext.pa.comun.logica.manager.ModeloComunException;

/**
 * Interfaz que define los accesos al módulo de impresion
 * 
 */
public interface ModuloMI416 {
	/**
	 * tipoArchivo selects the kind of file generated from the input file.
	 */
	public boolean generaModelo(String nombreFicheroEntrada, String nombreFicheroDestino, int tipoArchivo) throws ModeloComunException;
	
	/**
	 * Resource list for the given type; any exception may be thrown.
	 */
	public ArrayList<String> getRecurso(int tipoRecurso) throws Exception;
}
