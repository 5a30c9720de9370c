package org.bravanor.ext.pa.mod421.logica.managers;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.bravanor.ext.pa.comun.logica.manager.ModeloComunException;
import org.bravanor.ext.pa.mod421.logica.dto.Declaracion;
import org.bravanor.ext.pa.tributos.logica.dto.DeclaracionResumida;

/**
 * Conjunto de servicios relacionados con el recurso "declaraciones guardadas" (gestor de recursos). Incluye el guardado, consulta y recuperación
 * y borrado de en el dispositivo
 */
public interface GestorDeclaraciones {

	void setDirBase(File dirBase);

	File getDirBase();

	List<DeclaracionResumida> leerResumenes() throws ModeloComunException;

	Declaracion leer(String id) throws ModeloComunException;

	/**
	 * Unlike borrarLogico, which only marks the declaration, this removes it.
	 */
	void borrar(String id) throws ModeloComunException;
	
	/** Marca la declaracion (si existe) como borrada (nada mas) . */
	void borrarLogico(String id) throws ModeloComunException;

	void guardar(Declaracion declaracion) throws ModeloComunException;

	String getContenidoTelematico(Declaracion declaracion) throws ModeloComunException;

	/**
	 * Builds one telematic content for several declarations together. modoFirma is passed through
	 * to select the signing mode.
	 */
	String getContenidoTelematicoColectiva(List<Declaracion> declaraciones, boolean modoFirma)
			throws ModeloComunException;

	
	/** Devuelve el contenido XML de una declaración. */
	String getContenidoXML(Declaracion declaracion);

	/**
	 * Success is reported as a boolean instead of a ModeloComunException.
	 */
	boolean eliminarDirectorioModeloEjercicioActual();

	/** Obtiene una declaracion desde un fichero XML. */
	Declaracion getDeclaracionDesdeXML(String nombreFichero);
	
	/**
	 * Returns a boolean and can also throw ModeloComunException.
	 */
	boolean exportarDeclaraciones(File destino, File fichero) throws ModeloComunException;
	
	File getDirDeclaraciones() throws ModeloComunException;

	String getNombreDir(File dir);

	ArrayList<String> importarDeclaraciones(File[] ficheros, List<DeclaracionResumida> listadoOrdenado);
	

}
