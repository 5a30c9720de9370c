/*
 * Declares storage of model 418 declarations. It reads summaries or one declaration by
 * justificante, saves and deletes, manages a base directory, produces XML and telematic content,
 * parses XML back, and exports or imports declarations between folders.
 */
package org.bravanor.ext.pa.mod418.logica.managers;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.bravanor.ext.pa.comun.logica.manager.ModeloComunException;
import org.bravanor.ext.pa.mod418.logica.dto.Declaracion;
import org.bravanor.ext.pa.tributos.logica.dto.DeclaracionResumida;

public interface GestorDeclaraciones {

	List<DeclaracionResumida> leerResumenes() throws ModeloComunException;

	Declaracion leer(String justificante) throws ModeloComunException;

	void setDirBase(File dir);

	File getDirBase();

	boolean eliminarDirectorioModeloEjercicioActual();

	void guardar(Declaracion declaracion) throws ModeloComunException;

	void borrar(String justificante) throws ModeloComunException ;

	String getContenidoXML(Declaracion declaracion) throws ModeloComunException;

	String getContenidoTelematico(Declaracion declaracion) throws ModeloComunException;

	Declaracion getDeclaracionDesdeXML(String contenido);

	boolean exportarDeclaraciones(File desde, File hasta) throws ModeloComunException;

	File getDirDeclaraciones() throws ModeloComunException;

	String getNombreDir(File dir);

	/**
	 * Takes folders to import and the summaries already known, and returns a list of strings.
	 */
	ArrayList<String> importarDeclaraciones(File[] folders,List<DeclaracionResumida> declaracionesResumidas);

}
