package org.bravanor.ext.pa.mod412.logica.managers;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.bravanor.ext.pa.comun.logica.manager.ModeloComunException;
import org.bravanor.ext.pa.mod412.logica.dto.Declaracion;
import org.bravanor.ext.pa.tributos.logica.dto.DeclaracionResumida;

/**
 * Storage of model 412 declarations in repositories under a base directory. borrar and
 * borrarLogico differ: the first removes the sensitive data, the second only deletes logically.
 * Methods written without public are still public, as in any interface. exportarDeclaraciones
 * takes its directory as a parameter instead of using getDirBase, so the caller chooses which tree
 * is exported.
 */
public interface GestorDeclaraciones {

	/** Establece el directorio que contendrá los depósitos donde se cargan y se graban las declaraciones */
	public void setDirBase(File directorioBase);	
	/** Devuelve el directorio de base del que cuelgan los depósitos de declaraciones */
	public File getDirBase();
	/** Elimina el depósito de declaraciones actual */
	boolean eliminarDirectorioModeloEjercicioActual();
	/** Borra los datos sensibles de la Declaracion seleccionada */
	public void borrar(String identificacion) throws ModeloComunException;
	/** Borrado logico de la Declaracion seleccionada */
	public void borrarLogico(String identificacion) throws ModeloComunException;
	/** Guarda los datos de la Declaracion seleccionada */
	public void guardar(Declaracion declaracion) throws ModeloComunException;
	/** Lectura de los datos de la declaracion indicada */
	public Declaracion leer(String identificacion) throws ModeloComunException;	
	/** Retorna la lista de resumenes de las declaraciones guardadas */
	public List<DeclaracionResumida> leerResumenes() throws ModeloComunException;
	/** Recuperacion del contenido de datos de pago para su envio telematico */
	public String getContenidoTelematico(Declaracion declaracion) throws ModeloComunException;	
	/** Generación del contenido XML de la declaracion seleccionada */
	public String getContenidoXML(Declaracion declaracion);
	/** Exportacion de todas las declaraciones (todo el directorio base) al archivo indicado */
	boolean exportarDeclaraciones(File destino, File dirBase) throws ModeloComunException;
	/** Devuelve el nombre del directorio sin la barra de separacion */
	String getNombreDir(File directorio);
	/** Importacion de declaraciones indicadas */
	ArrayList<String> importarDeclaraciones(File[] ficheros, List<DeclaracionResumida> declaraciones);

}
