/*
 * Declares the storage contract for declarations. Its methods turn a Declaracion into telematic or
 * XML text and back from XML, and save, read and delete declarations by file name. They also list
 * summaries and copy declaration files in and out of a base directory that callers can get and
 * set. Eight of its methods declare ModeloComunException.
 */
package org.bravanor.ext.pa.mod452.logica.managers;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.bravanor.ext.pa.comun.logica.manager.ModeloComunException;
import org.bravanor.ext.pa.mod452.logica.dto.Declaracion;
import org.bravanor.ext.pa.tributos.logica.dto.DeclaracionResumida;

public interface GestorDeclaraciones
{
	public String getContenidoTelematico(Declaracion declaracion) throws ModeloComunException;

	public Declaracion getDeclaracionDesdeXML(String contenido);
	
	public void guardar(Declaracion declaracionGlobal) throws ModeloComunException;

	public String getContenidoXML(Declaracion declaracion) throws ModeloComunException;

	public Declaracion leer(String nombreFichero) throws ModeloComunException;

	public List<DeclaracionResumida> leerResumenes() throws ModeloComunException;

	public boolean exportarDeclaraciones(File origen, File destino) throws ModeloComunException;

	public File getDirDeclaraciones() throws ModeloComunException;

	public String getNombreDir(File directorio);

	public ArrayList<String> importarDeclaraciones(File[] ficherosS, List<DeclaracionResumida> listadoResumenes);

	public File getDirBase();

	public void setDirBase(File dirBase);

	public boolean eliminarDirectorioModeloEjercicioActual();

	public void borrar(String nombreDec)  throws ModeloComunException;
}
