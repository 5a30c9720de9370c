package org.bravanor.ext.pa.mod401.logica.managers;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.bravanor.ext.pa.comun.logica.manager.ModeloComunException;
import org.bravanor.ext.pa.mod401.logica.dto.Declaracion;
import org.bravanor.ext.pa.mod401.logica.dto.Entidad;
import org.bravanor.ext.pa.tributos.logica.dto.DeclaracionResumida;
import org.bravanor.ext.pa.tributos.logica.dto.Representante;

/**
 * Facade over one year's model 401 declarations: working directory, validation, creation, reading,
 * descriptions, presentation, and import and export of files.
 */
public interface ModuloPA401 {
	
	/**
	 * Fija el directorio base donde se almacenan y se salvan las declaraciones de un ejercicio.
	 * 
	 * @param dirBaseEjercicio
	 *            Directorio raiz de trabajo de las declaraciones.
	 */
	public void setDirBase(File dirBaseEjercicio);
	
	/**
	 * Devuelve el directorio base de las declaraciones del ejercicio.
	 * 
	 * @return File con el directorio base de las declaraciones.
	 */
	public File getDirBase();
	
	/**
	 * Borra la estructura de directorios del ejercicio del modelo actual almacenada en el disco, con todos los ficheros que contenga
	 * 
	 * @return true en caso de haberse eliminado correctamente, false en caso contrario.
	 */
	public boolean eliminarDirectorioModelo();
	
	/**
	 * Valida la declaracion del libro PA
	 * 
	 * @param declaracion
	 *            La declaración a validar.
	 * @return un booleano con el resultado de la validación, true si todo es correcto, false, en caso contrario.
	 */
	public boolean isDeclaracionValida(Declaracion declaracion, boolean verificarRepresentado) throws ModeloComunException;
	
	public boolean isRepresentanteValido(Representante representante, Declaracion declaracion) throws ModeloComunException;
	
	public boolean isEntidadValida(Declaracion declaracion, Entidad entidad, Entidad entidadBuscar, int tipoOperacionXVliq) throws ModeloComunException;
	
	public Declaracion crearNuevaDeclaracion();
	
	public Entidad crearNuevaEntidadDependiente();
	
	public Representante crearNuevoRepresentante();
	
	public Declaracion leer(String nombreFichero) throws ModeloComunException;
	
	public List<DeclaracionResumida> leerResumenes() throws ModeloComunException;
	
	/**
	 * Añade descripciones a partir de los valores recibidos por parámetro (objeto modelo definido a partir del XML).
	 * 
	 * @param declaracion
	 *            La declaración para la cual se deberán añadir descripciones.
	 * @throws ModeloComunException
	 *             En caso de que algún valor no se haya podido obtener correctamente.
	 */
	public void anadirDescripciones(Declaracion declaracion) throws ModeloComunException;
	
	/**
	 * Añade descripciones a partir de los valores recibidos por parámetro (objeto modelo definido a partir del XML).
	 * 
	 * @param representante
	 *            El representante para el cual se deberán añadir descripciones.
	 * @throws ModeloComunException
	 *             En caso de que algún valor no se haya podido obtener correctamente.
	 */
	
	public void anadirDescripciones(Representante representante) throws ModeloComunException;
	
	/**
	 * Añade descripciones a partir de los valores recibidos por parámetro (objeto modelo definido a partir del XML).
	 * 
	 * @param entidad
	 *            La entidad para la cual se deberán añadir descripciones.
	 * @throws ModeloComunException
	 *             En caso de que algún valor no se haya podido obtener correctamente.
	 */
	public void anadirDescripciones(Entidad entidad) throws ModeloComunException;
	
	/**
	 * Borra una declaración existente
	 * 
	 * @param id
	 *            El identificador de la declaración a borrar.
	 */
	public void borrar(String id) throws ModeloComunException;
	
	public boolean generaPresentacion(Declaracion declaracion, boolean firmar, int modoImpresion) throws ModeloComunException;
	
	/**
	 * The entity type is part of the check, so pass the type of the entity the NIF belongs to.
	 */
	public boolean isNifValido(String nifEntidad, Entidad.TipoEntidad tipoEntidad);
	
	/**
	 * Returns true when the NIF is already in the list, which means a duplicate, not a valid
	 * value.
	 */
	public boolean isNifCifEntidadDominanteEnListaEntidadesDependientes(String nif, List<Entidad> listaEntidades);
	
	public String generaXML(Declaracion declaracion) throws ModeloComunException;
	
	public void guardarDeclaracionClonada(Declaracion declaracion) throws ModeloComunException;
	
	public String getNombreDir(File dir);
	
	/**
	 * Returns one text line per source file instead of throwing.
	 */
	public ArrayList<String> importarDeclaraciones(File[] ficheros, List<DeclaracionResumida> resumenes);
	
	/**
	 * Unlike importarDeclaraciones, failures here show up as ModeloComunException or as a false
	 * result.
	 */
	public boolean exportarDeclaraciones(File dirOrigen, File dirDestino) throws ModeloComunException;
}
