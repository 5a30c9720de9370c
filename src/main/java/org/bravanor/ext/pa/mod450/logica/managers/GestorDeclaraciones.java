/*
 * Declares the storage contract for Declaracion objects. A declaration can be rendered as
 * telematic content or as XML, rebuilt from XML, saved, read or deleted by name, and listed as
 * DeclaracionResumida summaries. Declarations can also be exported or imported between directories
 * under a base directory that callers can read and set. Most operations may throw
 * ModeloComunException, but XML parsing, directory naming, import and the base-directory accessors
 * declare no checked exception.
 */
package org.bravanor.ext.pa.mod450.logica.managers;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.bravanor.ext.pa.comun.logica.manager.ModeloComunException;
import org.bravanor.ext.pa.mod450.logica.dto.Declaracion;
import org.bravanor.ext.pa.tributos.logica.dto.DeclaracionResumida;

public interface GestorDeclaraciones {


	public String getContenidoTelematico(Declaracion declaracion) throws ModeloComunException;

	public Declaracion getDeclaracionDesdeXML(String contenido);

	public void guardar(Declaracion declaracion) throws ModeloComunException;

	public String getContenidoXML(Declaracion declaracion) throws ModeloComunException;

	public Declaracion leer(String nombre) throws ModeloComunException;
	
	public List<DeclaracionResumida> leerResumenes() throws ModeloComunException;

	public boolean exportarDeclaraciones(File dirLocal, File dir) throws ModeloComunException;

	public File getDirDeclaraciones() throws ModeloComunException ;

	public String getNombreDir(File dir);
	
	/**
	 * The existing summaries are passed in with the files, so an implementation can compare the
	 * incoming files against declarations already held.
	 */
	public ArrayList<String> importarDeclaraciones(File[] declaracionesImportar, List<DeclaracionResumida> existentes);

	public File getDirBase();

	public void setDirBase(File file);
	
	public boolean eliminarDirectorioModeloEjercicioActual();

	public void borrar(String nombre) throws ModeloComunException;	
}
