/*
 * Stores tax declarations as XML files under a base directory, which defaults to the user's home
 * folder, and keeps subfolders Declaraciones, oldDec and DatosPDF that are created when first
 * needed. Saving turns a declaration into a marshallable object through the subclass's obtenerDEC,
 * writes it with marshal to a file named after the taxpayer's NIF, and records the file name as
 * the declaration's identifier. Reading goes the other way through getFicheroDeclaracion,
 * obtenerDEC(File) and obtenerDeclaracion. Each subclass, one per fiscal year, supplies the
 * schema, the JAXB packages, the object conversions and the summary and import logic. Declarations
 * can be deleted from disk or moved into oldDec.
 */
package org.bravanor.ext.pa.tributos.logica.managers.impl;

import java.io.File;
import java.io.IOException;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import org.apache.commons.io.FileUtils;
import org.apache.commons.lang.StringUtils;
import org.apache.log4j.Logger;
import org.bravanor.ext.pa.comun.configuracion.ConstantesBase;
import org.bravanor.ext.pa.comun.logica.manager.ModeloComunException;
import org.bravanor.ext.pa.tributos.logica.dto.DeclaracionBaseTributos;
import org.bravanor.ext.pa.tributos.logica.dto.DeclaracionResumida;
import org.bravanor.ext.pa.tributos.logica.xml.GestorFicherosXML;

/**
 * Implementación base para las acciones comunes a los gestores de declaraciones de los distintos ejercicios fiscales
 *
 */
public abstract class GestorDeclaracionesComunImpl extends GestorFicherosXML {

	/**
	 * Created on first use by getLog and shared by all instances.
	 */
	private static Logger log = null;

	private File dirBase = null;
	/**
	 * Set by getDirDeclaraciones. setDirBase clears it, so a folder under the previous base is not
	 * returned after a failed creation under the new one.
	 */
	private File dirDeclaraciones = null;
	
	public GestorDeclaracionesComunImpl() {
		this.dirBase = FileUtils.getUserDirectory();
	}
	
	
	/**
	 * A null argument is ignored. The directory, with any missing parents, is created before it is
	 * adopted, so if creation fails the current base and cached folder stay as they were and the
	 * error is only logged.
	 */
	public void setDirBase(File directorioBase) {
		if (directorioBase!=null) {
			try {
				FileUtils.forceMkdir(directorioBase);
				this.dirBase = directorioBase;
				this.dirDeclaraciones = null;
			} catch (IOException ioe) { // no se pudo cambiar de directorio
				getLog().error("No se pudo cambiar el directorio. Se deja como está [" + directorioBase.getAbsolutePath() + "]");
			}
		}
	}

	public File getDirBase() {
		return dirBase;
	}

	public boolean eliminarDirectorioModeloEjercicioActual() {
		String directorioBase = getNombreDir(getDirBase());
		// The default base is the user's home folder and is never deleted. A base equal to it
		// makes the method return false without touching the disk.
		if (FileUtils.getUserDirectory().equals(getDirBase())) {
			getLog().error("no se puede eliminar el directorio base por defecto: " + directorioBase);
			return false;
		}
		try {
			if (directorioBase!=null) {
				File f = new File(directorioBase);
				// deleteDirectory removes the base together with every subfolder, including
				// Declaraciones and oldDec. getDirDeclaraciones recreates Declaraciones on its
				// next call.
				FileUtils.deleteDirectory(f);
				return true;
			} else {
				getLog().error("no se puede eliminar el directorio, es nulo");
				return false;
			}
		} catch (IOException e) {
			getLog().error("no se puede eliminar el directorio: " + directorioBase);
			return false;
		}
	}

	/**
	 * Callers build paths by appending a bare name to this result, so it always ends in the
	 * separator. For example, /home/u/data becomes /home/u/data/. A null argument gives null.
	 */
	public String getNombreDir(File f) {
		if (f == null) {
			return null;
		} else {
			String absolutePath = f.getAbsolutePath();
			if (!absolutePath.endsWith(File.separator)) {
				absolutePath += File.separator;
			}
			return absolutePath;
		}
	}

	/**
	 * Obtiene el directorio para guardar las declaraciones eliminadas
	 * @return
	 */
	protected File getDirDeclaracionesEliminadas(){
		File dirDeclaracionesEliminadas = null;
		String dirBasePath = getNombreDir(getDirBase());
		try {
			if (dirBasePath!=null) {
				// forceMkdir creates missing parents. If that fails, the exception is logged and
				// null is returned.
				dirDeclaracionesEliminadas = new File(dirBasePath + "oldDec");
				FileUtils.forceMkdir(dirDeclaracionesEliminadas);
			} else {
				getLog().error("no se puede obtener el directorio de las declaraciones eliminadas -> la ruta al directorio base es 'nula'");
			}
		} catch (Exception e) {
			getLog().error("no se puede obtener el directorio para las declaraciones eliminadas");
		}
		return dirDeclaracionesEliminadas;
	}
	
	/**
	 * Obtiene el directorio para guardar las declaraciones
	 * @return
	 */
	public File getDirDeclaraciones(){
		String dirBasePath = getNombreDir(getDirBase());
		try {
			if (dirBasePath!=null) {
				// The folder is re-resolved against the current base on every call. When creation
				// fails, the previously cached folder, or null, is returned.
				File f = new File(dirBasePath + "Declaraciones");
				FileUtils.forceMkdir(f);
				this.dirDeclaraciones = f;
			} else {
				getLog().error("no se puede obtener el directorio de las declaraciones -> la ruta al directorio base es 'nula'");
			}
		} catch (Exception e) {
			getLog().error("no se puede obtener el directorio de las declaraciones");
		}
		
		return this.dirDeclaraciones;
	}

	public boolean exportarDeclaraciones(File origen, File destino) throws ModeloComunException  {
		try {
			// Read and written as ISO-8859-1.
			String declaracionCodificada = FileUtils.readFileToString(origen, ConstantesBase.JUEGO_CARACTERES_ISO_8859_1 );
			// The whole file is held in memory as one string between the read and the write. An
			// IOException is logged and turned into false rather than thrown.
			FileUtils.writeStringToFile(destino, declaracionCodificada, ConstantesBase.JUEGO_CARACTERES_ISO_8859_1);
			return true;
		} catch (IOException e) {
			getLog().error("no se pudo exportar el fichero con identificador " + origen.getName());
			return false;
		}
	}
	
	/** 
	 * verifica si la declaración a importar existe en el repositorio
	 * @param idFichero
	 * @param resumenes
	 * @return
	 */
	protected boolean existeDeclaracion(String idFichero, List<DeclaracionResumida> resumenes) {
		// A null or empty list means no match. The null-safe StringUtils.equals also treats a null
		// identifier as equal to a null summary identifier.
		if (resumenes!=null && resumenes.size()>0) {
			for (DeclaracionResumida resumen : resumenes) {
				if (StringUtils.equals(idFichero, resumen.getIdentificador())) {
					return true;
				}
			}
		}
		return false;
	}

	/**
	 * Candidate names are derived from the current millisecond, so a name already present in
	 * Declaraciones makes the loop spin until the clock moves on. For example, NIF 12345678A gives
	 * 12345678A-<millis>.atc.
	 */
	public String generaIdFichero(String nif) {
		String newId;
		do {
			newId = nuevoNombreFichero(nif);
		} while ( existe(newId) );
		return newId;
	}
	
	/**
	 * nuevo nombre de fichero
	 */
	private String nuevoNombreFichero(String nif) {
		return nif + "-" + System.currentTimeMillis() + ".atc";
	}
	

	/**
	 * verifica si existe el fichero asociado a nombreFichero
	 * @param nombreFichero
	 * @return
	 */
	private boolean existe(String nombreFichero) {
		if (nombreFichero==null) 
			return false;
		
		// getDirDeclaraciones may create the folder here. If it returns null, the File constructor
		// resolves the name against the working directory.
		File f = new File(getDirDeclaraciones(), nombreFichero);
		return f.exists();
	}

	public File crearDirectorioDatosOAT() throws ModeloComunException {
		String dirBasePath = getNombreDir(getDirBase());
		// getNombreDir already appends the separator, so this step changes nothing for a non-null
		// path.
		if (!dirBasePath.endsWith(File.separator)) {
			dirBasePath += File.separator;
		}
		File f = new File(dirBasePath + "DatosPDF");
		// An existing folder is reused. A creation failure is rethrown as ModeloComunException
		// carrying the IO message.
		if (!f.exists()){
			try {
				FileUtils.forceMkdir(f);
			} catch (IOException ioe) {
				throw new ModeloComunException(ioe.getMessage());
			}
		}
		return f;
	}


	public File getFicheroDeclaracion(String identificador) throws ModeloComunException {
		String dirDeclaraciones = getNombreDir(getDirDeclaraciones());
		if (dirDeclaraciones==null) {
			throw new ModeloComunException("no se pudo crear el directorio de declaraciones");
		} else {
			// The identifier is used directly as the file name inside Declaraciones. A missing
			// file is logged at info level and reported as an exception.
			File ficheroDeclaracion = new File(dirDeclaraciones + identificador);
			if (!ficheroDeclaracion.exists()) {
				getLog().info("el fichero [ " + ficheroDeclaracion.getAbsolutePath() + " ] no existe");
				throw new ModeloComunException("El fichero no existe");
			}
			return ficheroDeclaracion;
		}
	}

	
	
	public void borrar(String identificador) throws ModeloComunException {
		if (StringUtils.isEmpty(identificador)) {
			throw new ModeloComunException("no se ha indicado la declaración a eliminar");			
		}
		String dirDeclaraciones = getNombreDir(getDirDeclaraciones());
		if (dirDeclaraciones==null) {
			throw new ModeloComunException("no se pudo obtener el directorio de Declaraciones");
		} else {
			String nombreFichero = dirDeclaraciones + identificador;
			try {
				// Any failure, including a missing file or an I/O error, is reported as a
				// declaration that does not exist.
				FileUtils.forceDelete(new File(nombreFichero));
			} catch (Exception e) {
				throw new ModeloComunException("la declaración indicada no existe");
			}
		}
	}
	
	public void borrarLogico(String identificador) throws ModeloComunException{
		if (StringUtils.isEmpty(identificador)) {
			throw new ModeloComunException("no se ha indicado la declaración a eliminar");			
		}

		String dirDeclaraciones = getNombreDir(getDirDeclaraciones());
		if (dirDeclaraciones==null) {
			throw new ModeloComunException("no se pudo obtener el directorio de Declaraciones");
		} else {

			File ficheroAEliminar = new File(dirDeclaraciones + identificador);

			String dirDeclaracionesEliminadas = getNombreDir(getDirDeclaracionesEliminadas());
			if (dirDeclaracionesEliminadas==null) {
				throw new ModeloComunException("no se pudo crear el directorio de declaraciones eliminadas");
			}
			// The file is moved under the same name into oldDec, a sibling of Declaraciones, so it
			// no longer appears in leerFicherosResumenes.
			String nombreFicheroDeclaracionEliminada = dirDeclaracionesEliminadas + identificador;
			
			// mover el fichero al directorio de declaraciones eliminadas 
			ficheroAEliminar.renameTo(new File(nombreFicheroDeclaracionEliminada));
		}
	}

	
	/**
	 * The declarant's NIF and name must both be non-empty. An empty identifier means a new file is
	 * created. Otherwise the existing file is overwritten and then renamed if the NIF has changed.
	 */
	public void guardar(DeclaracionBaseTributos declaracion) throws ModeloComunException{
		// obtener el directorio de Declaraciones
		String dirDeclaraciones = getNombreDir(getDirDeclaraciones());
		if (dirDeclaraciones==null) {
			throw new ModeloComunException("no se pudo obtener el directorio de Declaraciones");
		}
		// Comprobar que el declarante tenga informado NIF y nombre
		if ( StringUtils.isEmpty(declaracion.getDatosPersonales().getNif()) || StringUtils.isEmpty(declaracion.getDatosPersonales().getNombre())) {
			getLog().info("NIF o nombre vacíos [nif="+declaracion.getDatosPersonales().getNif() +", nombre="+declaracion.getDatosPersonales().getNombre()+"]");
			throw new ModeloComunException("No se puede guardar la declaración si no se establece NIF y nombre");
		} else {
			Object dec = null;
			if (StringUtils.isEmpty(declaracion.getIdentificador())) {
				// generar el identificador de la nueva Declaración
				String newId = generaIdFichero(declaracion.getDatosPersonales().getNif());
				getLog().info("nuevo fichero con identificador " + newId);
				dec = obtenerDEC (declaracion);
				String nombreFichero = dirDeclaraciones + newId;
				// The identifier is set only after marshal reports success, so a failed save
				// leaves the declaration still marked as new.
				if (marshal(dec, new File(nombreFichero))) {
					declaracion.setIdentificador(newId);
				} else {
					getLog().error("no se pudo guardar el fichero con identificador " + newId);
					throw new ModeloComunException("no se pudo guardar el fichero");
				}
			} else {
				dec = obtenerDEC(declaracion);
				String nombreFicheroActual = dirDeclaraciones + declaracion.getIdentificador();
				// The content is written under the current name first. If the later rename fails,
				// the new content stays in the old file and an exception is thrown.
				if ( marshal(dec, new File(nombreFicheroActual)) ) {
					// Si ha cambiado el NIF del declarante cambiar el Identificador para que comience con el nuevo NIF
					if (!declaracion.getDatosPersonales().getNif().equals(declaracion.getIdentificador().substring(0, 9))) {
						String newId = generaIdFichero(declaracion.getDatosPersonales().getNif());
						String nombreFicheroNuevo = dirDeclaraciones + newId;
						if ( new File(nombreFicheroActual).renameTo(new File(nombreFicheroNuevo)) ) {
							declaracion.setIdentificador(newId);
						} else {
							throw new ModeloComunException("no se pudo actualizar el fichero");
						}
					}
				} else {
					getLog().error("no se pudo guardar el fichero con identificador " + declaracion.getIdentificador());
					throw new ModeloComunException("no se pudo guardar el fichero");
				}
				getLog().info("fichero guardado con identificador " + declaracion.getIdentificador());
			} 
		}
	}
	
	public DeclaracionBaseTributos leer(String identificador) throws ModeloComunException{
		// Se obtiene el fichero que contiene la declaración indicada
		File ficheroDeclaracion = getFicheroDeclaracion(identificador);
		// Se desmarshaliza el fichero obteniendo el objeto DeclaracionBaseTributos
		DeclaracionBaseTributos declaracion = null;
		// A null result from obtenerDEC yields a null declaration rather than an exception. The
		// identifier comes from the argument, not from the file content.
		Object dec = obtenerDEC(ficheroDeclaracion);
		if (dec!=null) { // no nulo si se ha leido desmarshalizado correctamente
			declaracion = obtenerDeclaracion(dec);
			declaracion.setIdentificador(identificador);
		}
		return declaracion;
	}
	
	public Collection<File> leerFicherosResumenes() throws ModeloComunException{
		// obtener el directorio de Declaraciones
		File dirDeclaraciones = getDirDeclaraciones();
		if (dirDeclaraciones==null){
			getLog().error("No se pudo obtener el directorio de declaraciones [ dirDeclaraciones = null]");
			throw new ModeloComunException("no se pudo obtener el directorio de Declaraciones");
		} else {
			getLog().info("----- leyendo resúmenes de declaración [ dir = \"" + getNombreDir(dirDeclaraciones) + "\" ] ------");
			// Passing null extensions and false for recursion lists every file directly inside
			// Declaraciones, whatever its extension.
			return FileUtils.listFiles(getDirDeclaraciones(), null, false);
		}
	}
	

	public String getContenidoXML(DeclaracionBaseTributos declaracion) throws ModeloComunException{
		if (declaracion == null){
			throw new ModeloComunException("La declaracion no puede ser nula");
		} else {
			// Builds the same object that guardar marshals, so the string matches what would be
			// written to disk.
			return getXML(obtenerDEC(declaracion));
		}
	}

////////////////////////////////// Métodos para ser sobreescritos en las clases para cada ejercicio ///////////////////
	
	@Override
	public abstract URL getSchema();

	/**
	 * The two overrides above complete the XML handling inherited from GestorFicherosXML for each
	 * fiscal year.
	 */
	@Override
	public abstract String getPaquetesJAXB();
	
	
	/**
	 * Obtiene el resumen de las Declaración para cada fichero XML leido.
	 */
	public abstract List<DeclaracionResumida> leerResumenes() throws ModeloComunException;

	/**
	 * Subclasses can pass the summaries to existeDeclaracion to detect files already in the
	 * repository.
	 */
	public abstract ArrayList<String> importarDeclaraciones(File[] ficheros, List<DeclaracionResumida> resumenes);

	/**
	 * Converts a declaration into the object that marshal and getXML accept. guardar and
	 * getContenidoXML depend on it.
	 */
	public abstract Object obtenerDEC(Object declaracion);

	/**
	 * Used by leer to unmarshal a file. leer treats a null return as "not read".
	 */
	public abstract Object obtenerDEC(File fichero) throws ModeloComunException;
	
	public abstract DeclaracionBaseTributos obtenerDeclaracion(Object dec) throws ModeloComunException;
	
	/************************************** Metodos de log ********************************************/
	private Logger getLog(){  
		// The logger is created on the first call and reused on every later one.
		if (GestorDeclaracionesComunImpl.log == null){
			GestorDeclaracionesComunImpl.log = Logger.getLogger(GestorDeclaracionesComunImpl.class);
		}
		return GestorDeclaracionesComunImpl.log;
	}

}
