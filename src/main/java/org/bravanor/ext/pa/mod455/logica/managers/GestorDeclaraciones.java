package org.bravanor.ext.pa.mod455.logica.managers;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.bravanor.ext.pa.comun.logica.manager.ModeloComunException;
import org.bravanor.ext.pa.mod455.logica.dto.Declaracion;
import org.bravanor.ext.pa.tributos.logica.dto.DeclaracionResumida;

/**
 * Persistence, XML conversion, and import/export of declarations. The implementation in this
 * package only accepts model "455" for exercise "2021" when importing.
 */
public interface GestorDeclaraciones {

	/**
	 * Crea el contenido XML de la declaración en formato de presentación telemática.
	 * 
	 * @param declaracion
	 * @return
	 * @throws ModeloComunException 
	 */
	String getContenidoTelematico(Declaracion declaracion) throws ModeloComunException;

	/**
	 * Transforma un XML en una declaración
	 * 
	 * @param textoXML
	 * @return
	 */
	Declaracion getDeclaracionDesdeXML(String textoXML);

	/**
	 * Guarda la declaración.
	 * 
	 * @param declaracion
	 * @throws ModeloComunException 
	 */
	void guardar(Declaracion declaracion) throws ModeloComunException;
	
	/**
	 * Crea el contenido XML de la declaración en formato de datos.
	 * 
	 * @param declaracion
	 * @return
	 * @throws ModeloComunException 
	 */
	String getContenidoXML(Declaracion declaracion) throws ModeloComunException;

	/**
	 * Ofrece la declaración solicitada por su identificador.
	 * 
	 * @param idDeclaracion
	 * @return
	 * @throws ModeloComunException 
	 */
	Declaracion leer(String idDeclaracion) throws ModeloComunException;

	/**
	 * Ofrece las declaraciones resumidas.
	 * 
	 * @return
	 * @throws ModeloComunException 
	 */
	List<DeclaracionResumida> leerResumenes() throws ModeloComunException;

	/**
	 * Copia los ficheros dentro del directorio original en el destino.
	 * 
	 * @param dirOrigen
	 * @param dirDestino
	 * @return
	 * @throws ModeloComunException 
	 */
	boolean exportarDeclaraciones(File dirOrigen, File dirDestino) throws ModeloComunException;

	/**
	 * Ofrece el directorio genérico donde se almacenan.
	 * 
	 * @return
	 * @throws ModeloComunException 
	 */
	File getDirDeclaraciones() throws ModeloComunException;

	/**
	 * Ofrece el nombre del directorio a usar.
	 * 
	 * @param dirDeclaraciones
	 * @return
	 */
	String getNombreDir(File dirDeclaraciones);

	/**
	 * Importar declaraciones
	 * 
	 * @param ficherosAImportar
	 * @param listaResumenes
	 * @return
	 */
	ArrayList<String> importarDeclaraciones(File[] ficherosAImportar, List<DeclaracionResumida> listaResumenes);

	/**
	 * GestorDeclaracionesImpl does not define these two methods, so they come from its common
	 * superclass.
	 */
	File getDirBase();

	void setDirBase(File dirBase);

	/**
	 * Función que elimina los ficheros 
	 */
	boolean eliminarDirectorioModeloEjercicioActual();

	/**
	 * Elimina de disco la declaración
	 * 
	 * @param nombreFichero
	 * @throws ModeloComunException 
	 */
	void borrar(String nombreFichero) throws ModeloComunException;

	/**
	 * Rellena códigos descripción.
	 * 
	 * @param declaracion
	 */
	void anadirDescripciones(Declaracion declaracion) throws ModeloComunException;
}
