/*
 * Declares the storage contract for this model's declarations. It covers converting a declaration
 * to telematic text or XML and back from XML, saving it, reading or deleting it by receipt number,
 * and listing summaries. It also covers export and import of declaration files between
 * directories, alongside accessors for a base directory and the declarations directory.
 */
package org.bravanor.ext.pa.mod451.logica.managers;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.bravanor.ext.pa.comun.logica.manager.ModeloComunException;
import org.bravanor.ext.pa.mod451.logica.dto.Declaracion;
import org.bravanor.ext.pa.tributos.logica.dto.DeclaracionResumida;

public interface GestorDeclaraciones
{
	//### BEGIN ### METODOS COMUNES ###
	public String getContenidoTelematico(Declaracion declaracion) throws ModeloComunException;
	/**
	 * Unlike most methods here it declares no checked exception, so a parsing problem cannot reach
	 * callers as ModeloComunException.
	 */
	public Declaracion getDeclaracionDesdeXML(String xml);
    public void guardar(Declaracion declaracion) throws ModeloComunException;
    public String getContenidoXML(Declaracion declaracion) throws ModeloComunException;
    public Declaracion leer(String justificante) throws ModeloComunException;
    public List<DeclaracionResumida> leerResumenes() throws ModeloComunException;
    public boolean exportarDeclaraciones(File dirOrigen, File dirDestino) throws ModeloComunException; 
    public File getDirDeclaraciones() throws ModeloComunException; 
    public String getNombreDir(File file);
	/**
	 * Takes the existing summaries together with the files to import and returns a list of
	 * strings; it declares no checked exception.
	 */
	public ArrayList<String> importarDeclaraciones(File[] ficherosAImportar, List<DeclaracionResumida> resumenes);
	public File getDirBase();
	public void setDirBase(File dir);
	public boolean eliminarDirectorioModeloEjercicioActual();
	/** Borra una declaracion del almacen desde su numero de justificante. */
	public void borrar(String justificante) throws ModeloComunException;
	//### END ### METODOS COMUNES ###
}
