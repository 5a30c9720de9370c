/*
 * Keeps tax declarations as separate files under a base directory, which defaults to the user's
 * home, with subfolders for active declarations, logically deleted declarations and model
 * reference data, each created when first needed. Subclasses supply the conversion between
 * DeclaracionBaseTributos and the serializable object (obtenerDEC, obtenerDeclaracion). guardar,
 * leer and getContenidoXML pass that object to the inherited marshal and getXML. Every path is
 * built by appending a file name to getNombreDir, which guarantees a trailing separator.
 * getDirDeclaraciones recreates the declarations folder on each call and caches it in
 * dirDeclaraciones, so call setDirBase first when the home directory is not the intended base.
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
import org.bravanor.ext.pa.tributos.utils.PAUtils;
import org.bravanor.ext.pa.tributos.utils.ControlUtils;

/**
 * Gestión de ficheros XML de declaración genéricos.
 * 
 * 
 */
public abstract class GestorDeclaracionesComunImpl extends GestorFicherosXML {
	/**
	 * Passed as the user-facing message of the exception guardar throws when either the NIF or the
	 * name is empty.
	 */
	public static final String MENSAJE_ERROR_SIN_NIF_SIN_NOMBRE = "Introduzca NIF Y Apellidos y nombre/Razón social para guardar la declaración";

	/**
	 * Shared by all instances and created lazily by getLog.
	 */
	private static Logger log = null;

	/**
	 * Root for every folder this class resolves; the constructor sets it to the user's home
	 * directory.
	 */
	private File dirBase = null;

	/**
	 * Last successfully resolved declarations folder; getDirDeclaraciones returns it when
	 * resolution fails, and setDirBase clears it.
	 */
	private File dirDeclaraciones = null;

	public GestorDeclaracionesComunImpl() {
		dirBase = FileUtils.getUserDirectory();
	}
	
	/**
	 * A null argument is ignored. The folder is created before it is assigned, so if creation
	 * fails the previous base stays in use.
	 */
	public void setDirBase(File directorioBase) {
		if (directorioBase != null) {
			try {
				FileUtils.forceMkdir(directorioBase);
				dirBase = directorioBase;
				// Clearing the cache makes a later failure in getDirDeclaraciones return null
				// instead of a folder under the old base.
				dirDeclaraciones = null;
			} catch (IOException ioe) {
				getLog().error("No se pudo cambiar el directorio. Se deja como está [" + directorioBase.getAbsolutePath() + "]");
			}
		}
	}
	
	public File getDirBase() {
		return dirBase;
	}

	/**
	 * Recursively deletes the whole base directory, including Declaraciones, oldDec and DatosPDF
	 * beneath it. Returns false without throwing when the base is null or the user's home
	 * directory, or deletion fails.
	 */
	public boolean eliminarDirectorioModeloEjercicioActual() {
		String directorioBase = getNombreDir(getDirBase());
		// Both sides are normalized by getNombreDir, so "/home/u" and "/home/u/" compare equal.
		// Because the constructor's default base is the home directory, this method refuses to
		// delete anything until setDirBase has moved the base.
		if (directorioBase != null && directorioBase.equals(getNombreDir(FileUtils.getUserDirectory()))) {
			getLog().error("no se elimina el directorio de usuario: " + directorioBase);
			return false;
		}
		try {

			if (directorioBase != null) {
				File f = new File(directorioBase);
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
	 * Returns the absolute path with exactly one trailing separator added when missing, so callers
	 * can concatenate file names directly; for example, "/home/u" becomes "/home/u/". A null file
	 * gives null.
	 */
	public String getNombreDir(File f) {
		if (f == null) {
			return null;
		}

		String path = null;
		String absolutePath = f.getAbsolutePath();
		if (absolutePath.endsWith(File.separator)) {
			path = absolutePath;
		} else {
			path = absolutePath + File.separator;
		}

		return path;
	}

	/**
	 * Returns null when the base is null or the folder cannot be created; errors are only logged.
	 */
	protected File getDirDeclaracionesEliminadas() {
		File dirDeclaracionesEliminadas = null;
		String dirBasePath = getNombreDir(getDirBase());

		try {
			if (dirBasePath != null) {
				dirDeclaracionesEliminadas = new File(dirBasePath + PAUtils.NOMBRE_DIRECTORIO_DECLARACIONES_ELIMINADAS);
				FileUtils.forceMkdir(dirDeclaracionesEliminadas);
			} else {
				getLog().error("no se puede obtener el directorio de las declaraciones eliminadas -> la ruta al directorio base es 'nula'");
			}
		} catch (Exception e) {
			getLog().error("no se puede obtener el directorio para las declaraciones eliminadas");
		}

		return dirDeclaracionesEliminadas;
	}

	public File getDirDeclaraciones() {
		String dirBasePath = getNombreDir(getDirBase());

		try {
			if (dirBasePath != null) {
				File f = new File(dirBasePath + PAUtils.NOMBRE_DIRECTORIO_DECLARACIONES);
				FileUtils.forceMkdir(f);
				
				// The cache is updated only after forceMkdir succeeds.
				dirDeclaraciones = f;
				
			} else {
				getLog().error("no se puede obtener el directorio de las declaraciones -> la ruta al directorio base es 'nula'");
			}
		} catch (Exception e) {
			getLog().error("no se puede obtener el directorio de las declaraciones");
		}

		return dirDeclaraciones;
	}

	/**
	 * Reads the whole source file into memory and writes it with the same charset constant; the
	 * declared exception is never thrown here because I/O failures return false.
	 */
	public boolean exportarDeclaraciones(File origen, File destino)
			throws ModeloComunException {

		try {
			String declaracionCodificada = FileUtils.readFileToString(origen,
					ConstantesBase.JUEGO_CARACTERES_ISO_8859_1);
			FileUtils.writeStringToFile(destino, declaracionCodificada,
					ConstantesBase.JUEGO_CARACTERES_ISO_8859_1);

			return true;
		} catch (IOException e) {
			getLog().error("no se pudo exportar el fichero con identificador " + origen.getName());
			return false;
		}
	}

	/**
	 * Método de ayuda que comprueba si un identificador existe en un conjunto
	 * de resúmenes de declaración.<br />
	 * 
	 * @param idFichero
	 *            identificador a comprobar
	 * @param resumenes
	 *            conjunto de resúmenes de declaración.
	 * 
	 * @return true si el identificador existe en uno de los resúmenes( false en
	 *         otro caso)
	 */
	protected boolean existeDeclaracion(String idFichero,
			List<DeclaracionResumida> resumenes) {
		boolean existe = false;

		// A null or empty list yields false; StringUtils.equals is null-safe, so a null idFichero
		// matches a summary whose identifier is also null.
		if ((resumenes != null) && (resumenes.size() > 0)) {
			for (DeclaracionResumida resumen : resumenes) {
				if (StringUtils.equals(idFichero, resumen.getIdentificador())) {
					existe = true;
					break;
				}
			}
		}

		return existe;
	}

	/**
	 * Método de ayuda que genera un identificador de fichero para el NIF. La
	 * estructura del identificador será: NIF-{timestamp}.atc donde "timestamp"
	 * es el momento actual en milisegundos desde la época
	 * 
	 * @param nif
	 * 
	 * @return identificador de fichero único para el NIF
	 * */
	public String generaIdFichero(String nif) {

		String newId;

		do {

			// Names carry the current millisecond, so a clash with an existing file repeats the
			// loop until the clock moves on. For example, NIF "12345678Z" at 5000 ms gives
			// "12345678Z-5000" plus the default extension.
			newId = nuevoNombreFichero(nif);

		} while (existe(newId));

		return newId;

	}

	/*
	 * devuelve un nombre de fichero para una declaración sin importar si existe o no
	 */
	private String nuevoNombreFichero(String nif) {
		return nif + "-" +
		// timestamp
		System.currentTimeMillis() + ControlUtils.EXTENSION_DEFECTO;
	}

	/*
	 * comprueba si existe un fichero con el nombre indicado
	 */
	private boolean existe(String nombreFichero) {

		if (nombreFichero == null) {
			return false;
		}

		// Each check goes through getDirDeclaraciones, which also creates the folder if it is
		// absent.
		File f = new File(getDirDeclaraciones(), nombreFichero);

		return f.exists();
	}

	/**
	 * Creación de un directorio para la información de referencia del modelo.
	 * 
	 * @return File
	 * @throws ModeloComunException
	 *             con la información correspondiente.
	 */
	public File crearDirectorioDatosOAT() throws ModeloComunException {
		String dirBasePath = getNombreDir(getDirBase());
		
		if (!dirBasePath.endsWith(File.separator)) {
			dirBasePath += (File.separator);
		}
		
		File f = new File(dirBasePath + PAUtils.NOMBRE_DIRECTORIO_DATOS_OAT);
		
		if (!f.exists()) {
			try {
				FileUtils.forceMkdir(f);
			} catch (IOException ioe) {
				throw new ModeloComunException(ioe.getMessage());
			}
		}
		
		return f;
	}

	/**
	 * Throws instead of returning null when the file is absent, so leer never gets a missing file.
	 */
	public File getFicheroDeclaracion(String identificador) 
			throws ModeloComunException {
		String dirDeclaraciones = getNombreDir(getDirDeclaraciones());

		if (dirDeclaraciones == null) {
			throw new ModeloComunException("no se pudo crear el directorio de declaraciones");
		}
		
		File ficheroDeclaracion 
				= new File(dirDeclaraciones + identificador);
		
		if (!ficheroDeclaracion.exists()) {
			getLog().info("el fichero [ " + ficheroDeclaracion.getAbsolutePath()+ " ] no existe");
			throw new ModeloComunException("El fichero no existe");
		}
		
		return ficheroDeclaracion;
	} 
	
	/**
	 * Physical removal; forceDelete failures of any kind, including a missing file, become a "does
	 * not exist" exception.
	 */
	public void borrar(String identificador) throws ModeloComunException {
		if (StringUtils.isEmpty(identificador)) {
			throw new ModeloComunException("no se ha indicado la declaración a eliminar");
		}

		String dirDeclaraciones = getNombreDir(getDirDeclaraciones());

		if (dirDeclaraciones == null) {
			throw new ModeloComunException("no se pudo obtener el directorio de Declaraciones");
		}

		String nombreFichero 
				= dirDeclaraciones + identificador;
		
		try {
			FileUtils.forceDelete(new File(nombreFichero));
		} catch (Exception e) {
			throw new ModeloComunException("la declaración indicada no existe");
		}
	}

	public void borrarLogico(String identificador) 
			throws ModeloComunException {
		if (StringUtils.isEmpty(identificador)) {
			throw new ModeloComunException(
					"no se ha indicado la declaración a eliminar");
		}

		String dirDeclaraciones = getNombreDir(getDirDeclaraciones());

		if (dirDeclaraciones == null) {
			throw new ModeloComunException(
					"no se pudo obtener el directorio de Declaraciones");
		}

		// Logical deletion: the file is moved by renaming it into the deleted-declarations folder
		// under the same identifier.
		File ficheroAEliminar = new File(dirDeclaraciones + identificador);

		String dirDeclaracionesEliminadas = getNombreDir(getDirDeclaracionesEliminadas());
		
		if (dirDeclaracionesEliminadas == null) {
			throw new ModeloComunException("no se pudo crear el directorio de declaraciones eliminadas");
		}
		
		String nombreFicheroDeclaracionEliminada = dirDeclaracionesEliminadas + identificador;
		ficheroAEliminar.renameTo(new File(nombreFicheroDeclaracionEliminada));
	}

	public void guardar(DeclaracionBaseTributos declaracion) 
			throws ModeloComunException {
		String dirDeclaraciones = getNombreDir(getDirDeclaraciones());

		if (dirDeclaraciones == null) {
			throw new ModeloComunException("no se pudo obtener el directorio de Declaraciones");
		}

		// Both NIF and name must be non-empty; datosPersonales is dereferenced unchecked, so it
		// must be non-null.
		if (!StringUtils.isEmpty(declaracion.getDatosPersonales().getNif())
				&& !StringUtils.isEmpty(declaracion.getDatosPersonales()
						.getNombre())) {
			Object dec = null;

			if (StringUtils.isEmpty(declaracion.getIdentificador())) {
				// no tiene identificador -> nueva declaración
				String newId = generaIdFichero(
						declaracion.getDatosPersonales().getNif());
				getLog().info("nuevo fichero con identificador " + newId);
				dec = obtenerDEC(declaracion);
				
				String nombreFichero 
						= dirDeclaraciones + newId;
				
				if (!marshal(dec, new File(nombreFichero))) {
					getLog().error("no se pudo guardar el fichero con identificador " 
							+ newId);
					throw new ModeloComunException("no se pudo guardar el fichero");
				}

				// The identifier is set only after marshalling succeeds, so a failed save leaves
				// the declaration marked as new.
				declaracion.setIdentificador(newId);
			} else {
				// ya tiene identificador -> sustituir declaración existente

				dec = obtenerDEC(declaracion);
				
				String nombreFicheroActual 
						= dirDeclaraciones + declaracion.getIdentificador();
				
				if (!marshal(dec, new File(nombreFicheroActual))) {
					getLog().error("no se pudo guardar el fichero con identificador " 
							+ declaracion.getIdentificador());

					throw new ModeloComunException("no se pudo guardar el fichero");
				}
				// si el identificador ya no corresponde con el NIF de la
				// declaración renombrarlo
				if (!declaracion.getDatosPersonales().getNif().equals(declaracion.getIdentificador().substring(0, 9))) {
					String newId = generaIdFichero(declaracion.getDatosPersonales().getNif());
					String nombreFicheroNuevo 
							= dirDeclaraciones + newId;
					
					if (!new File(nombreFicheroActual).renameTo(new File(nombreFicheroNuevo))) {
						throw new ModeloComunException("no se pudo actualizar el fichero");
					}
					
					declaracion.setIdentificador(newId);
				}

				getLog().info("fichero guardado con identificador " +
						declaracion.getIdentificador());
			}
		} else {
			getLog().info("NIF o nombre vacíos [nif=" + declaracion.getDatosPersonales().getNif() 
							+ ", nombre=" 
							+ declaracion.getDatosPersonales().getNombre() + "]");
			throw new ModeloComunException(MENSAJE_ERROR_SIN_NIF_SIN_NOMBRE,
					"No se puede guardar la declaración si no se establece NIF y nombre");
		}
	}

	/**
	 * Setting the identifier on the result makes a later guardar overwrite this same file instead
	 * of creating a new one. A null from obtenerDEC yields a null declaration.
	 */
	public DeclaracionBaseTributos leer(String identificador) 
			throws ModeloComunException {
		File ficheroDeclaracion = getFicheroDeclaracion(identificador);

		DeclaracionBaseTributos declaracion = null;

		Object dec = obtenerDEC(ficheroDeclaracion);

		if (dec != null) {
			declaracion = obtenerDeclaracion(dec);
			declaracion.setIdentificador(identificador);
		}

		return declaracion;
	}
	
	public Collection<File> leerFicherosResumenes() 
			throws ModeloComunException {
		String dirDeclaraciones 
			= getNombreDir(getDirDeclaraciones());

		if (dirDeclaraciones == null) {
			getLog().error("No se pudo obtener el directorio de declaraciones [ dirDeclaraciones = null]");
			throw new ModeloComunException("no se pudo obtener el directorio de Declaraciones");
		}
		
		getLog().info("----- leyendo resúmenes de declaración [ dir = \"" + dirDeclaraciones + "\" ] ------");		

		// Lists every file directly in the folder, whatever its extension, without descending into
		// subfolders.
		return FileUtils.listFiles(getDirDeclaraciones(), null, false);
	}

	public String getContenidoXML(DeclaracionBaseTributos declaracion) 
			throws ModeloComunException {
		if (declaracion == null) {
			throw new ModeloComunException("La declaracion no puede ser nula");
		}
		// Serializes through the same subclass conversion that guardar uses, but returns the XML
		// text instead of writing a file.
		return getXML(obtenerDEC(declaracion));
	}

	// ---- métodos abstractos ----

	@Override
	public abstract URL getSchema();

	@Override
	public abstract String getPaquetesJAXB();

	public abstract List<DeclaracionResumida> leerResumenes() 
			throws ModeloComunException;
	
	public abstract ArrayList<String> importarDeclaraciones(File[] files, 
			List<DeclaracionResumida> declaracionesResumidas);

	/**
	 * Turns a declaration into the object passed to marshal and getXML; obtenerDEC(File) and
	 * obtenerDeclaracion perform the reverse path used by leer.
	 */
	public abstract Object obtenerDEC(Object declaracion);

	public abstract Object obtenerDEC(File file) throws ModeloComunException;

	public abstract DeclaracionBaseTributos obtenerDeclaracion(Object dec) 
			throws ModeloComunException;

	private Logger getLog() {
		if (log == null) {
			log = Logger.getLogger(GestorDeclaracionesComunImpl.class);
		}

		return log;
	}
}
