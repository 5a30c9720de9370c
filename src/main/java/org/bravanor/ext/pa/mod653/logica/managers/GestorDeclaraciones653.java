/*
 * Declares the file operations for 653 declarations: setting a base directory, reading summaries
 * and single declarations, saving, physical and logical deletion, and parsing a file into the
 * DEC653 type. It also covers zip export, import and producing the plain XML or telematic text.
 * Only the signatures are given here, so all behaviour depends on the implementation.
 */
package org.bravanor.ext.pa.mod653.logica.managers;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.bravanor.ext.pa.comun.logica.manager.ModeloComunException;
import org.bravanor.ext.pa.mod653.logica.dto.Declaracion;
import org.bravanor.ext.pa.mod653.logica.xml.jaxb.DEC653;
import org.bravanor.ext.pa.tributos.logica.dto.DeclaracionResumida;

/**
 * Define las operaciones de lectura y escritura de archivos para las declaraciones.  
 */
public interface GestorDeclaraciones653 {	
	public abstract void setDirBase(File dirBase);
	public abstract File getDirBase();
	public abstract void borrar(String id)throws ModeloComunException;
	public abstract void borrarLogico(String id)throws ModeloComunException;
	public abstract List<DeclaracionResumida> leerResumenes()throws ModeloComunException;
	public abstract Declaracion leerDeclaracion(String id) throws ModeloComunException;
	public abstract void guardar(Declaracion declaracion) throws ModeloComunException;
	public abstract DEC653 obtenerDEC(File archivo)throws ModeloComunException;
	public abstract boolean exportarDeclaraciones(File source, File zipFile) throws ModeloComunException;
	/**
	 * Unlike most operations here, import declares no ModeloComunException; it takes the current
	 * summaries along with the candidate files and returns a list of strings.
	 */
	public abstract ArrayList<String> importarDeclaraciones(File[] archivosTotales, List<DeclaracionResumida> resumenesActuales);
	public abstract String getContenidoXMLNoCodificado(Declaracion declaracion);
	public abstract String getContenidoTelematico(Declaracion declaracion)throws ModeloComunException;
	public abstract String getItemFormasPago(Number item);
}
