package org.bravanor.ext.pa.mod455.logica.managers;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.bravanor.ext.pa.comun.logica.manager.ModeloComunException;
import org.bravanor.ext.pa.mod455.logica.dto.Declaracion;
import org.bravanor.ext.pa.tributos.logica.dto.DeclaracionResumida;

/**
 * Define la interfaz del gestor de declaraciones, permite gestionar las diferentes declaraciones de un
 * determinado modelo y obtener información sobre las mismas.
 */
public interface GestorDeclaraciones {
	

	/**
	 * Obtiene el contenido de una declaración para su presentación telemática, permite obtener el string que se debe volcar 
	 * a un fichero para su presentación telemática.
	 * @param declaracion  la declaración de la que se necesita obtener el contenido para su presentación telemática.
	 * @throws ModeloComunException si se produce algún tipo de error. 
	 * @return el string con el contenido de la declaración para su presentación telemática.
	 */
	public String getContenidoTelematico(Declaracion declaracion) throws ModeloComunException;

	
	/**
	 * Obtiene la declaración a partir de su xml externo.
	 * @param xml el xml externo
	 * @return la declaración obtenida.
	 */
	public Declaracion getDeclaracionDesdeXML(final String xml);

	
	/**
	 * Guarda en disco la declaración indicada.
	 * @param declaracion la declaración a guardar.
	 * @throws ModeloComunException si se produce algún tipo de error. 
	 */
	public void guardar(Declaracion declaracion) throws ModeloComunException;

	/**
	 * Obtiene el contenido xml de la declaración indicada, permite obtener el string que contiene el xml de la declaración.
	 * @param declaracion la declaración de la que obtener su contenido xml.
	 * @throws ModeloComunException si se produce algún tipo de error al realizar la lectura de la declaración.
	 * @return el string con el contenido xml de la declaración indicada.
	 */
	public String getContenidoXML(Declaracion declaracion) throws ModeloComunException;

	/**
	 * Obtiene la declaración identificada por el identificador indicado.
	 * @param identificador el identificador de la declaración a obtener.
	 * @throws ModeloComunException si se produce algún tipo de error al realizar la lectura
	 * @return la declaración obtenida.
	 */
	public Declaracion leer(String identificador) throws ModeloComunException;

	/**
	 * Obtiene la lista de resúmenes de declaraciones que hay en el directorio de intervenciones.
	 * @throws ModeloComunException si se produce algún tipo de error al realizar la lectura
	 * @return una coleción con todos los resúmenes que ha recuperado.
	 */
	public List<DeclaracionResumida> leerResumenes() throws ModeloComunException;

	/**
	 * Exporta las declaraciones existentes en el directorio origen al directorio destino.
	 * @param dirOrigen el directorio origen
	 * @param dirDestino el directorio destino
	 * @return el resultado de la exportación
	 * @throws ModeloComunException si no se pudieran exportar las declaraciones.
	 */
	public boolean exportarDeclaraciones(File dirOrigen, File dirDestino) throws ModeloComunException;
	
	
	/**
	 * Obtiene el directorio donde están las declaraciones.
	 * @throws ModeloComunException si se produce algún tipo de error al realizar la lectura
	 * @return el directorio donde están las declaraciones
	 */
	public File getDirDeclaraciones() throws ModeloComunException;

	/**
	 * Gives a name for the given intervention directory. Unlike getDirDeclaraciones, it declares
	 * no ModeloComunException, so it has no checked way to report failures.
	 */
	public String getNombreDir(File dirIntervenciones);


	/**
	 * Importa las declaraciones correspondientes a los ficheros indicados.
	 * En la importación se realizan todas las comprobaciones necesarias antes
	 * de copiar los fichero al directorio de trabajo, si no se pueden copiar,
	 * se informa en modo texto en el resultado de la operación, para que el usuario
	 * sepa cual es el motivo del error.
	 * @param ficherosAImportar los ficheros con las declaraciones a importar
	 * @param resumenes los resumenes correspondientes a las declaraciones que hay en el directorio al que se van a copiar
	 * @return la lista de mensajes con el resultado de la operación para cada fichero
	 */
	public ArrayList<String> importarDeclaraciones(File[] ficherosAImportar, List<DeclaracionResumida> resumenes);

	/**
	 * Obtiene el dirBase donde se alojarán todas las declaraciones
	 * @return un File con el dir donde se alojaran las declaraciones
	 */
	public File getDirBase();

	/**
	 * Establece el nombre del dirBase donde se alojarán todas las declaraciones
	 * 
	 * @param dirBase File con nombre del directorio de las declaraciones
	 */
	public void setDirBase(File dirBase);

	/**
	 * Borra el directorio de persistencia actual donde se graban las declaraciones.
	 * 
	 * @return boolean con resultado del borrado
	 */
	public boolean eliminarDirectorioModeloEjercicioActual();
	
	/**
	 * Borra la declaración con los datos indicados.
	 * @param intervencion el identificador de la declaración a borrar.
	 * @throws ModeloComunException si se produce algún tipo de error al realizar el borrado
	 */
	public void borrar(String intervencion) throws ModeloComunException;

}
