package org.bravanor.ext.pa.mod425.logica.managers;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.bravanor.ext.pa.comun.logica.manager.ModeloComunException;
import org.bravanor.ext.pa.mod425.logica.dto.Declaracion;
import org.bravanor.ext.pa.mod425.logica.xml.jaxb.DEC;
import org.bravanor.ext.pa.tributos.logica.dto.DeclaracionResumida;

/**
 * Interface que define los métodos que debe implementar un gestor de declaraciones.
 */
public interface GestorDeclaraciones {

	/**
	 * Establece el directorio base para la lectura de declaraciones.
	 * @param dirBase	Directorio base.
	 */
	public void setDirBase(File dirBase);
	
	/**
	 * Devuelve el directorio base asociado a las declaraciones.
	 * @return El directorio base de las declaraciones.
	 */
	public File getDirBase();

	/** 
     * Elimina el directorio del modelo del ejercicio actual (completo con
     * subdirectorios).
     * @return	true si todo ok, false en caso de error. 
     */
    public boolean eliminarDirectorioModeloEjercicioActual();
    
	/** 
	 * Borra una declaración a partir de su identificador. El borrado se realiza
	 * completamente del sistema, de tal forma que no podrán recuperarse sus
	 * datos a menos que se haya hecho una copia de su conjunto de ficheros asociados. 
	 * @param id	Identificador de la declaración a borrar.
	 * @throws ModeloComunException	Si se produce alguna excepción a lo largo del proceso.
	 */
	public void borrar(String id) throws ModeloComunException;
	
	/**
	 * Marca una declaración para su borrado lógico, esto es, deja de aparecer en
	 * los listados, aunque en el sistema sigue guardada.
	 * @param id	Identificador de la declaración que se quiere borrar
	 * 				lógicamente.
	 * @throws ModeloComunException	Si se produce alguna excepción a lo largo del proceso.
	 */
	public void borrarLogico(String id) throws ModeloComunException;
	
	/**
	 * Guarda la información de una declaración en formato XML junto con los
	 * ficheros asociados a ella.
	 * @param declaracion	Declaración a guardar.
	 * @throws ModeloComunException	Si se produce alguna excepción a lo largo del proceso.
	 */
	public void guardar(Declaracion declaracion) throws ModeloComunException;

	/** 
	 * Recupera la información completa de una declaración.
	 * @param id	Identificador de la declaración.
	 * @return	Devuelve la declaración asociada al identificador. 
	 * @throws ModeloComunException	Si se produce alguna excepción a lo largo del proceso.
	 */
	public Declaracion leerDeclaracion(String id) throws ModeloComunException;
	
	/** 
	 * Devuelve la lista de resúmenes de declaraciones para su presentación en
	 * el listado gráfico.
	 * @return	Listado de los resúmenes de declaración.
	 * @throws ModeloComunException	Si se produce alguna excepción a lo largo del proceso.
	 */
	public List<DeclaracionResumida> leerResumenes() throws ModeloComunException;
	
	/**
	 * Devuelve la cadena con el contenido de la declaración, en formato ASCII 
	 * para obtener la presentación telemática. 
	 * @param declaracion	Declaración.
	 * @return La cadena con el formato que corresponde a la presentación 
	 * telemática. 
	 * @throws ModeloComunException	Si se produce alguna excepción a lo largo del proceso.		
	 */
	public String getContenidoTelematico(Declaracion declaracion) throws ModeloComunException;

	/**
	 * Devuelve la cadena con el contenido de varias declaraciones a la vez, en formato ASCII 
	 * para obtener la presentación telemática.
	 * @param datos	Listado de las declaraciones.
	 * @param conCabecera Si se desea o no cabecera en la presentación.
	 * @return La cadena con el formato que corresponde a la presentación 
	 * telemática. 
	 * @throws ModeloComunException	Si se produce alguna excepción a lo largo del proceso. 
	 */
	public String getContenidoTelematicoColectiva(List<Declaracion> datos, boolean conCabecera) throws ModeloComunException;

	/** 
	 * Devuelve la declaración en formato XML en una cadena. 
	 * @param declaracion	Declaración a convertir.
	 * @return				Cadena con el XML.
	 */
	public String getContenidoXML(Declaracion declaracion);

	/** 
	 * Lee un fichero con una declaración y devuelve el objeto JAXB.
	 * @param archivo	Fichero a leer.
	 * @return La declaración recuperada. 
	 */
	public DEC getDEC(File archivo);

	/** 
	 * Lee un fichero de una declaración de años anteriores a 2018 y devuelve el 
	 * objeto JAXB.
	 * @param archivo	Fichero a leer.
	 * @return La declaración recuperada. 
	 */
	public org.bravanor.ext.pa.mod425.logica.xml.importacionAnterior2018.jaxb.DEC getDEC2017(File archivo);

	/** 
	 * Devuelve una Declaración a partir de su definición en formato XML en una cadena. 
	 * @param xml	Cadena xml.
	 * @return	Declaración recuperada.
	 */
	public Declaracion getDeclaracionDesdeXML(String xml);
	
	/** 
	 * Realiza la exportación de las declaraciones existentes de un directorio 
	 * al destino indicado.
	 * @param directorioOrigen	Directorio desde el que se exportan las declaraciones. 
	 * @param directorioDestino	Directorio donde se van a generar los ficheros que quieren exportarse. 
	 * @return	true si todo ok.
	 * @throws ModeloComunException	Si se produce alguna excepción a lo largo del proceso.
	 */
	public boolean exportarDeclaraciones(File directorioOrigen, File directorioDestino) throws ModeloComunException; 

	/**
	 * Devuelve sólo el nombre del directorio, extrayéndolo del path completo.
	 * @param dir	Directorio del que se quiere el nombre.
	 * @return Devuelve sólo el nombre del directorio.
	 */
	public String getNombreDir(File dir); 

	/**
	 * Importa una serie de ficheros pasados como parámetro a la aplicación.
	 * @param ficherosImportar	Ficheros que contienen las declaraciones exportadas.
	 * @param listaResumenes	Listado de los resúmenes de las declaraciones guardadas
	 * 							en el sistema.
	 * @return Listado con los motivos de error de lo que no se ha podido importar.
	 */
	public ArrayList<String> importarDeclaraciones(File[] ficherosImportar, 
			List<DeclaracionResumida> listaResumenes); 

	/**
	 * Importa una serie de ficheros aceptando declaraciones de cualquier año
	 * salvo el actual.
	 * @param ficherosImportar	Ficheros que contienen las declaraciones exportadas.
	 * @param listaResumenes	Listado de los resúmenes de las declaraciones guardadas
	 * 							en el sistema.
	 * @return Listado con los motivos de error de lo que no se ha podido importar.
	 */
	public ArrayList<String> importarDeclaracionesCualquierAnyoMenosActual(File[] ficherosImportar, 
			List<DeclaracionResumida> listaResumenes);

}
