/*
 * Stores modelo 422 declarations as files under a base directory and turns them into XML and
 * telematic content. In the implementation shown, leerResumenes uses each file name as the
 * identifier that leer takes, and guardar gives a declaration with no identifier a new one only
 * after its file is written.
 */
package org.bravanor.ext.pa.mod422.logica.managers;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.bravanor.ext.pa.comun.logica.manager.ModeloComunException;
import org.bravanor.ext.pa.mod422.logica.dto.Declaracion;
import org.bravanor.ext.pa.tributos.logica.dto.DeclaracionResumida;

/**
 * Almacenamiento de las declaraciones del modelo 422 y sus contenidos XML y telemático.
 */
public interface GestorDeclaraciones {

	public void setDirBase(File dir);

	public File getDirBase();

	public boolean eliminarDirectorioModeloEjercicioActual();

	public List<DeclaracionResumida> leerResumenes() throws ModeloComunException;

	public Declaracion leer(String identificador) throws ModeloComunException;

	public void borrar(String identificador) throws ModeloComunException;

	public void guardar(Declaracion declaracion) throws ModeloComunException;

	public String getContenidoTelematico(Declaracion declaracion) throws ModeloComunException;

	public String getContenidoXML(Declaracion declaracion);

	boolean exportarDeclaraciones(File origen, File destino) throws ModeloComunException;

	String getNombreDir(File dir);

	/**
	 * The implementation returns one message per file, in the order given, and checks listed names
	 * against resumenes.
	 */
	ArrayList<String> importarDeclaraciones(File[] files, List<DeclaracionResumida> resumenes);
}
