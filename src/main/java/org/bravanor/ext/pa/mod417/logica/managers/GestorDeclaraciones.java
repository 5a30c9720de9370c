/*
 * Declares the storage contract for model 417 declarations. It covers reading summaries or a full
 * declaration by justificante, saving and deleting, rendering a declaration as XML or telematic
 * text, and rebuilding one from XML. It also covers exporting and importing declaration files
 * between directories, with a base directory held through setDirBase and getDirBase.
 */
package org.bravanor.ext.pa.mod417.logica.managers;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.bravanor.ext.pa.comun.logica.manager.ModeloComunException;
import org.bravanor.ext.pa.mod417.logica.dto.Declaracion;
import org.bravanor.ext.pa.tributos.logica.dto.DeclaracionResumida;

public interface GestorDeclaraciones {

	public List<DeclaracionResumida> leerResumenes() throws ModeloComunException;
	
	public Declaracion leer(String justificante) throws ModeloComunException;
	
	public void setDirBase(File dirBase);
	
	public File getDirBase();
	
	public boolean eliminarDirectorioModeloEjercicioActual();
	
	public void guardar(Declaracion declaracion) throws ModeloComunException;
	
	public void borrar(String justificante) throws ModeloComunException;
	
	public String getContenidoXML(Declaracion declaracion) throws ModeloComunException;
	
	public String getContenidoTelematico(Declaracion declaracion) throws ModeloComunException;
	
	/**
	 * Produces one telematic text from a list of declarations, and the conFirma flag is passed
	 * along with the list.
	 */
	public String getContenidoTelematicoColectiva(List<Declaracion> declaraciones, boolean conFirma) throws ModeloComunException;

	public Declaracion getDeclaracionDesdeXML(String xml);


	/** Operaciones con directorios de declaraciones */

	/**
	 * Exporta a un directorio original todas las declaraciones del modelo y a;o actual
	 */
	public boolean exportarDeclaraciones(File dirOrigen, File dirDestino) throws ModeloComunException;

	public File getDirDeclaraciones() throws ModeloComunException;

	public String getNombreDir(File dir);

	/**
	 * Takes the files to import together with the current summaries and returns an ArrayList of
	 * strings whose content the implementation defines.
	 */
	public ArrayList<String> importarDeclaraciones(File[] ficheros,
			List<DeclaracionResumida> resumenes);

}
