/*
 * Contract for managing model 401 declarations kept under a base directory. It covers reading
 * summaries and single declarations, saving, deleting, rendering as XML, importing and exporting
 * files, and querying a declaration's dependent entities. The base directory is set through
 * setDirBase and returned by getDirBase.
 */
package org.bravanor.ext.pa.mod401.logica.managers;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.bravanor.ext.pa.comun.logica.manager.ModeloComunException;
import org.bravanor.ext.pa.mod401.logica.dto.Declaracion;
import org.bravanor.ext.pa.mod401.logica.dto.Entidad;
import org.bravanor.ext.pa.tributos.logica.dto.DeclaracionResumida;

public interface GestorDeclaraciones {
	/**
	 * In GestorDeclaracionesImpl this returns false for a null or empty list or an empty NIF, and
	 * otherwise compares the NIF exactly against each entity's personal data.
	 */
	public boolean existeNifEntidadesDependientes(List<Entidad> eDependientes, String nif);
	public List<DeclaracionResumida> leerResumenes() throws ModeloComunException;
	public Declaracion leer(String identificador) throws ModeloComunException;
	public void setDirBase(File dirBase);
	public File getDirBase();
	public boolean eliminarDirectorioModeloEjercicioActual();
	public void guardar(Declaracion declaracion) throws ModeloComunException;
	public void borrar(String id) throws ModeloComunException;
	public String getContenidoXML(Declaracion declaracion) throws ModeloComunException;
	/**
	 * GestorDeclaracionesImpl throws for a null declaration and returns copies, made through
	 * clonar(), of every dependent entity that does not equal eliminar.
	 */
	public ArrayList<Entidad> getListaEntidadesDependientesDeclaracion(Declaracion declaracion, Entidad eliminar) throws ModeloComunException;
	/**
	 * The result holds one status line per input file, in input order.
	 */
	public ArrayList<String> importarDeclaraciones(File[] ficheros, List<DeclaracionResumida> resumenes);
	public boolean exportarDeclaraciones(File dirOrigen, File dirDestino) throws ModeloComunException;
	public String getNombreDir(File dir);
	
}
