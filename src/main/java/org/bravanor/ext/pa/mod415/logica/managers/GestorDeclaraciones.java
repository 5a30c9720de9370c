package org.bravanor.ext.pa.mod415.logica.managers;

import java.io.File;
import java.util.List;

import org.bravanor.ext.pa.comun.logica.manager.ModeloComunException;
import org.bravanor.ext.pa.mod415.logica.dto.Declaracion;
import org.bravanor.ext.pa.mod415.logica.dto.DeclaracionResumida;
import org.bravanor.ext.pa.mod415.logica.xml.jaxb.DEC;

/**
 * Componente de gestión dedicado a operaciones de lectura de las Declaraciones.
 *
 *
 */
public interface GestorDeclaraciones {

	/**
	 * Obtiene los resúmenes de las diferentes declaraciones almacenadas en el almacenamiento de
	 * ficheros estructurado (se espera que sean ficheros XML).
	 * @return Resúmenes de las diferentes declaraciones existentes
	 * @throws ModeloComunException
	 */
	List<DeclaracionResumida> leerResumenes() throws ModeloComunException;

	/**
	 * Obtiene la Declaración buscada.
	 * @param id Identificador de la declaración a obtener.
	 * @return Declaración cargada desde el almacén estructurado de ficheros.
	 * @throws ModeloComunException
	 */
	Declaracion leer(String id) throws ModeloComunException;

	/**
	 * Converts a DEC, such as the one returned by obtenerDEC, into a Declaracion. Reading a file
	 * and converting it are therefore two separate calls. Any failure in either step is reported
	 * as ModeloComunException.
	 */
	Declaracion obtenerDeclaracion(DEC declaracion) throws ModeloComunException;

	/**
	 * Obtiene la declaración en formato XML a partir del fichero indicado.
	 * @param fichero El fichero a leer
	 * @throws ModeloComunException En caso de que ocurra un error
	 */

	DEC obtenerDEC(File fichero) throws ModeloComunException;

	/**
	 * Establece el directorio del almacén estructurado de ficheros para la gestión
	 * de las declaraciones.
	 * @param dirBase Directorio.
	 */
	void setDirBase(File dirBase);

	/**
	 * Obtiene la información del directorio base utilizado por el gestor
	 * para el almacenamiento de las declaraciones.
	 */
	File getDirBase();
	
	/**
	 * Guarda una Declaración en el almacén estructurado de ficheros.
	 * @param declaracion Declaración a guardar.
	 * @throws ModeloComunException
	 */
	void guardar(Declaracion declaracion) throws ModeloComunException;

	/**
	 * Borra una Declaración en el almacén estructurado de ficheros.
	 * @param nombre Identificador de la declaración (nombre del fichero).
	 * @throws ModeloComunException
	 */
	void borrar(String nombre) throws ModeloComunException;


	/**
	 * Obtiene el contenido en formato telemático de la declaración.
	 * @param declaracion Declaración a imprimir.
	 * @param conCopia Indica que debe llevar una copia con las imágenes.
	 * @return Cadena de texto con el contenido telemático.
	 * @throws ModeloComunException
	 */
	String getContenidoTelematico(Declaracion declaracion, boolean conCopia) throws ModeloComunException;

	/**
	 * Borra el directorio modelo del ejercicio actual.
	 */
	boolean eliminarDirectorioModeloEjercicioActual();

}
