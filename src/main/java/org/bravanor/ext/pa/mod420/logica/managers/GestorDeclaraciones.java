package org.bravanor.ext.pa.mod420.logica.managers;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.bravanor.ext.pa.comun.logica.manager.ModeloComunException;
import org.bravanor.ext.pa.mod420.logica.dto.Declaracion;
import org.bravanor.ext.pa.tributos.logica.dto.DeclaracionResumida;

/**
 * Define las operaciones de acceso a las declaraciones localizadas en las bases de datos.
 *   
 *
 */
public interface GestorDeclaraciones {
	
	/**
	 * LLeer el resumen de las declaraciones gestionadas.
	 * @return
	 * @throws ModeloComunException
	 */
	public abstract List<DeclaracionResumida> leerResumenes() throws ModeloComunException;

	/**
	 * Leer una declaración mediante identificador.
	 * @param identificador
	 * @return
	 * @throws ModeloComunException
	 */
	public abstract Declaracion leer(String identificador) throws ModeloComunException;
	
	/**
	 * Cambiar la ubicación de trabajo, definida por su directorio raiz.
	 * @param dir
	 */
	public void setDirBase(File dir);
	
	/**
	 * Obtener el directorio raiz donde se almacenan las con soporte en
	 * los ficheros.
	 * @return
	 */
	public File getDirBase();
	
	/**
	 * Eliminar las declaraciones del directorio correspondiente al año en curso.
	 * @return Indica éxito de la operación.
	 */
	public abstract boolean eliminarDirectorioModeloEjercicioActual();
	
	/**
	 * Guardar todos los datos relativos a la declaración.
	 * @param declaracion
	 * @throws ModeloComunException
	 */
	public abstract void guardar(Declaracion declaracion) throws ModeloComunException;
	
	/**
	 * Borrar el registro correspondiente a la declaración.
	 * @param identificador
	 * @throws ModeloComunException
	 */
	public abstract void borrar(String identificador) throws ModeloComunException;

	/**
	 * Obtener el texto XML correspondiente a la declaración.
	 * @param declaracion
	 * @return
	 * @throws ModeloComunException
	 */
	public abstract String getContenidoXML(Declaracion declaracion) throws ModeloComunException;
	
	/**
	 * Obtener el contenido telemático correspondiente a la declaración.
	 * @param declaracion
	 * @return
	 * @throws ModeloComunException
	 */
	public abstract String getContenidoTelematico(Declaracion declaracion) throws ModeloComunException;

	/**
	 * Genera la declaración a partir del texto XML dado.
	 * @param contenidoXML
	 * @return
	 */
	public abstract Declaracion getDeclaracionDesdeXML(String contenidoXML);

	/**
	 * Exportación de las declaraciones al directorio especificado
	 * @param dirOrigen
	 * @param dirDestino
	 * @return <tt>true</tt> en caso de éxito
	 * @throws ModeloComunException
	 */
	public abstract boolean exportarDeclaraciones(File dirOrigen, File dirDestino)
			throws ModeloComunException;
	
	/**
	 * Devolver el directorio donde se almacenan las declaraciones.
	 * @return
	 */
	public File getDirDeclaraciones() throws ModeloComunException;
	
	/**
	 * 
	 * @param file
	 * @return
	 */
	public String getNombreDir(File file);

	/**
	 * 
	 * @param files
	 * @param resumenes
	 * @return
	 */
	public abstract ArrayList<String> importarDeclaraciones(File[] files, List<DeclaracionResumida> resumenes);	
	
}
