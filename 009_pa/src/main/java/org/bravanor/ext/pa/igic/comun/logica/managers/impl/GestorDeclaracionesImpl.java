package org.bravanor.ext.pa.igic.comun.logica.managers.impl;

import java.io.File;
import java.io.IOException;
import java.net.URL;
import java.util.Collection;
import java.util.List;

import org.apache.commons.io.FileUtils;
import org.apache.commons.lang.StringUtils;
import org.apache.log4j.Logger;
import org.bravanor.ext.pa.tributos.logica.managers.LectorItems;
import org.bravanor.ext.pa.comun.logica.manager.ModeloComunException;
import org.bravanor.ext.pa.comun.logica.xml.GestorFicherosXML;
import org.bravanor.ext.pa.igic.comun.logica.dto.Declaracion;
import org.bravanor.ext.pa.igic.comun.logica.managers.EspecificaIGIC;
import org.bravanor.ext.pa.igic.comun.logica.managers.GestorDeclaraciones;
import org.bravanor.ext.pa.tributos.logica.dto.DeclaracionResumida;
import org.bravanor.ext.pa.tributos.logica.dto.Persona;
import org.bravanor.ext.pa.tributos.logica.managers.ObjectUtilsComun;

/**
 * Gestor de declaraciones. Las declaraciones se guardan en ficheros XML, un fichero por declaración. Cada fichero
 * recibe como nombre el nif de la empresa más una marca de tiempo. Los ficheros se guardan en el subdirectorio "Declaraciones"
 * del directorio base.
 *
 */
public class GestorDeclaracionesImpl extends GestorFicherosXML implements GestorDeclaraciones {


	private File dirBase = null;			// directorio base donde están contenidas las declaraciones
	private LectorItems lectorItems = null;

	private String versionActual = null;
	private EspecificaIGIC especificaIgic = null;


	/**
	 * Constructor de clase
	 */
	public GestorDeclaracionesImpl() {
		// The user home directory is the default base, so declarations land in its "Declaraciones"
		// subdirectory until setDirBase succeeds with another directory.
		dirBase = FileUtils.getUserDirectory();
	}

	/**
	 * No se usa esquema de validación; devuelve null.
	 * @see org.bravanor.ext.pa.comun.logica.xml.GestorFicherosXML#getSchema()
	 */
	@Override
	public URL getSchema() {
		return null;
	}

	/**
	 * Delegates to the IGIC specification, so setEspecificaIGIC must be called before any marshal
	 * or unmarshal.
	 */
	@Override
	public String getPaquetesJAXB() {
		return especificaIgic.getPaquetesJAXB();
	}

	/**
	 * Establece la especificación IGIC que se está ejecutando
	 * @param especificaIgic - establece la especificación IGIC que se está ejecutando
	 */
	@Override
	public void setEspecificaIGIC(EspecificaIGIC especificaIgic) {
		this.especificaIgic = especificaIgic;
	}

	/**
	 * @see org.bravanor.ext.pa.igic.comun.logica.managers.GestorDeclaraciones#getDirBase()
	 */
	@Override
	public File getDirBase() { return dirBase; }
	/**
	 * @see org.bravanor.ext.pa.igic.comun.logica.managers.GestorDeclaraciones#setDirBase(java.io.File)
	 */
	@Override
	public void setDirBase(File directorioBase) {
		// A null argument is ignored. The base changes only if the directory exists or can be
		// created; otherwise the previous base stays and the failure is only logged.
		if (directorioBase != null) {
			try {
				FileUtils.forceMkdir(directorioBase);
				this.dirBase = directorioBase;
				// Drops the cached declarations directory so a later failed lookup cannot hand
				// back a path under the old base.
				dirDeclaraciones = null;
			} catch (IOException ioe) {
				getLog().error("No se pudo cambiar el directorio. Se deja como está ["+directorioBase.getAbsolutePath()+"]");
			}
		}
	}

	/**
	 * Directorio donde se almacenan las declaraciones
	 */
	private File dirDeclaraciones = null;
	/**
	 * Obtiene el directorio donde se almacenan las declaraciones, creándolo si no existe con FileUtils.forceMkdir().
	 * @return - directorio donde se almacenan las declaraciones
	 */
	public File getDirDeclaraciones() {
		// Runs forceMkdir on every call, so a directory deleted in the meantime is recreated
		// before each read or write.
		String dirBase = getNombreDir(getDirBase());
		try {
			File f = new File(dirBase+"Declaraciones");
			FileUtils.forceMkdir(f);
			dirDeclaraciones = f;
		}
		catch (Exception e) {
			getLog().error("no se puede obtener el directorio de las declaraciones");
		}
		// On failure this returns the last directory that was obtained successfully, or null if
		// none was, and callers check for null.
		return dirDeclaraciones;
	}

	/**
	 * Appends a trailing separator so callers can concatenate a file name directly, e.g. "/home/u"
	 * becomes "/home/u/" and then "/home/u/Declaraciones". A null directory gives null.
	 */
	protected String getNombreDir(File f) {
		if (f == null)
			return null;
		String s = f.getAbsolutePath();
		if (!s.endsWith(File.separator))
			s += File.separator;
		return s;
	}


	/* (non-Javadoc)
	 * @see org.bravanor.ext.pa.igic.comun.logica.managers.GestorDeclaraciones#eliminarDirectorioModeloEjercicioActual()
	 */
	@Override
	public boolean eliminarDirectorioModeloEjercicioActual() {
		String directorioBase = getNombreDir(getDirBase());
		if (directorioBase.equals(getNombreDir(FileUtils.getUserDirectory()))) {
			getLog().error("no se elimina el directorio de usuario: "+directorioBase);
			return false;
		}
		try {
			File f = new File(directorioBase);
			// Deletes the whole base directory recursively, including the Declaraciones
			// subdirectory and every saved declaration.
			FileUtils.deleteDirectory(f);
			return true;
		}
		catch (IOException e) {

			getLog().error("no se puede eliminar el directorio: "+directorioBase);
			return false;
		}
	}

	/* (non-Javadoc)
	 * @see org.bravanor.ext.pa.igic.comun.logica.managers.GestorDeclaraciones#guardar(org.bravanor.ext.pa.igic.comun.logica.dto.Declaracion)
	 */
	@Override
	public void guardar(Declaracion declaracion) throws ModeloComunException {
		// NIF and name are required before anything is written, because the NIF forms the start of
		// the file name and so of the identifier.
		String dirDeclaraciones = getNombreDir(getDirDeclaraciones());
		if (dirDeclaraciones == null)
			throw new ModeloComunException("no se pudo obtener el directorio de Declaraciones");
		if (StringUtils.isEmpty(declaracion.getNif()) || StringUtils.isEmpty(declaracion.getNombre())) {
			getLog().info("NIF o nombre vacíos [nif="+declaracion.getNif()+", nombre="+declaracion.getNombre()+"]");
			throw new ModeloComunException("No se puede guardar la declaración si no se establece NIF y nombre");
		}
		Object objetoDEC = null;
		// An empty identifier means the declaration has never been saved. The identifier is set
		// only after the file has been written, so a failed write leaves it empty.
		if (StringUtils.isEmpty(declaracion.getIdentificador())) {
			// nueva declaración
			String newId = generaIdFichero(declaracion.getNif());
			getLog().info("nuevo fichero con identificador "+newId);
			objetoDEC = especificaIgic.crearDECGuardarDeclaracion(declaracion);
			String nombreFichero = dirDeclaraciones+newId;
			if (marshal(objetoDEC, new File(nombreFichero))) {
				declaracion.setIdentificador(newId);
			}
			else {
				getLog().error("no se pudo guardar el fichero con identificador "+newId);
				throw new ModeloComunException("no se pudo guardar el fichero");
			}
		}
		else {
			// actualizar declaración que existe
			objetoDEC = especificaIgic.crearDECGuardarDeclaracion(declaracion);
			String nombreFicheroActual = dirDeclaraciones+declaracion.getIdentificador();
			// The new content is written under the current name first and renamed afterwards. If
			// the rename fails, the file keeps the new content under the old name and the
			// identifier does not change.
			if (marshal(objetoDEC, new File(nombreFicheroActual))) {
				// The identifier starts with the NIF it was generated from. The first nine
				// characters are compared with the current NIF, and any difference gives the file
				// a new name built from the new NIF.
				if (!declaracion.getNif().equals(declaracion.getIdentificador().substring(0, 9))) {
					// el NIF ha cambiado, entonces debemos renombrar el fichero introduciendo el nuevo NIF
					String newId = generaIdFichero(declaracion.getNif());
					String nombreFicheroNuevo = dirDeclaraciones+newId;
					if (new File(nombreFicheroActual).renameTo(new File(nombreFicheroNuevo))) {
						declaracion.setIdentificador(newId);
					}
					else
						throw new ModeloComunException("no se pudo actualizar el fichero");
				}
			}
			else {
				getLog().error("no se pudo guardar el fichero con identificador "+declaracion.getIdentificador());
				throw new ModeloComunException("no se pudo guardar el fichero");
			}
			getLog().info("fichero guardado con identificador "+declaracion.getIdentificador());
		}
	}

	/* (non-Javadoc)
	 * @see org.bravanor.ext.pa.igic.comun.logica.managers.GestorDeclaraciones#borrar(java.lang.String)
	 */
	@Override
	public void borrar(String identificador) throws ModeloComunException {
		if (StringUtils.isEmpty(identificador))
			throw new ModeloComunException("no se ha indicado la declaración a eliminar");
		String dirDeclaraciones = getNombreDir(getDirDeclaraciones());
		if (dirDeclaraciones == null)
			throw new ModeloComunException("no se pudo obtener el directorio de Declaraciones");
		String nombreFichero = dirDeclaraciones+identificador;
		try {
			// Any deletion failure, whatever its cause, is reported as a declaration that does not
			// exist.
			FileUtils.forceDelete(new File(nombreFichero));
		}
		catch (Exception e) {
			throw new ModeloComunException("la declaración indicada no existe");
		}

	}

	/* (non-Javadoc)
	 * @see org.bravanor.ext.pa.igic.comun.logica.managers.GestorDeclaraciones#leer(java.lang.String)
	 */
	@Override
	public Declaracion leer(String identificador) throws ModeloComunException {
		if (StringUtils.isEmpty(identificador))
			throw new ModeloComunException("no se ha indicado la declaración a leer");
		String dirDeclaraciones = getNombreDir(getDirDeclaraciones());
		if (dirDeclaraciones == null)
			throw new ModeloComunException("no se pudo crear el directorio de declaraciones");
		File fdeclaracion = new File(dirDeclaraciones+identificador);
		if (!fdeclaracion.exists()) {
			getLog().info("el fichero [ "+fdeclaracion.getAbsolutePath()+" ] no existe");
			throw new ModeloComunException("El fichero no existe");
		}
		// The IGIC specification builds the Declaracion from the unmarshalled object and stamps it
		// with the identifier it was read from.
		return especificaIgic.crearDeclaracion(unmarshal(fdeclaracion), identificador);
	}

	/**
	 * Actualiza la versión de la declaración a la versión actual si es anterior a ésta.
	 * @param declaracion
	 * 		declaración
	 * @throws ModeloComunException
	 * 		si la versión de la declaración no es anterior a la actual
	 */
	private void adaptaDeclaracion (Declaracion declaracion) throws ModeloComunException {
		if(declaracion != null && versionActual != null){
			if(!versionActual.equals(declaracion.getVersion())){
				String[] actual = versionActual.split("\\.");
				String[] decVersion = declaracion.getVersion().split("\\.");
				if (Integer.valueOf(actual[0]) <= Integer.valueOf(decVersion[0])) {
					//NO SE ADMITEN VERSIONES SUPERIORES
					if (Integer.valueOf(actual[0]) < Integer.valueOf(decVersion[0]))
						throw new ModeloComunException("");
					if(Integer.valueOf(actual[1]) > Integer.valueOf(decVersion[1])){
						declaracion.setVersion(versionActual);
					}else if(Integer.valueOf(actual[1]) < Integer.valueOf(decVersion[1]))
						throw new ModeloComunException("");
					else if (Integer.valueOf(actual[2]) > Integer.valueOf(decVersion[2])){
						declaracion.setVersion(versionActual);
					}
					else 
						throw new ModeloComunException("");
				}
			}
		}
	}

	/* (non-Javadoc)
	 * @see org.bravanor.ext.pa.igic.comun.logica.managers.GestorDeclaraciones#leerResumenes()
	 */
	@Override
	public List<DeclaracionResumida> leerResumenes() throws ModeloComunException {
		String dirDeclaraciones = getNombreDir(getDirDeclaraciones());
		if (dirDeclaraciones == null) {
			getLog().error("No se pudo obtener el directorio de declaraciones [ dirDeclaraciones = null]");
			throw new ModeloComunException("no se pudo obtener el directorio de Declaraciones");
		}
		getLog().info("----- leyendo resúmenes de declaración [ dir = \""+dirDeclaraciones+"\" ] ------");

		// leemos los nombres de los ficheros
		Collection<File> ficheros = FileUtils.listFiles(getDirDeclaraciones(), null, false);

		return especificaIgic.obtenerResumenes(ficheros);
	}

	/**
	 * Prepara el conenido de la declaración para su presentación telemática.
	 * @param declaracion - declaración a convertir al formato de presentación telemática
	 * @return obtiene el contenido telemático
	 * @throws ModeloComunException - en caso de error
	 */
	@Override
	public String getContenidoTelematico(Declaracion declaracion, boolean moduloImpresion) throws ModeloComunException {
		Object dec = especificaIgic.crearDECPresTelematica(declaracion);
		StringBuffer sb = new StringBuffer();
		// A failed marshal raises an exception rather than returning partial or empty text.
		if (marshal(dec, sb))
			return sb.toString();
		else {
			getLog().error("no se pudo generar el contenido telemático");
			throw new ModeloComunException("no se pudo generar el contenido para presentación telemática");
		}
	}


	/**
	 * Convierte la declaración al formato XML de los ficheros de la Agencia Tributaria de Canarias (DEC).
	 * @param declaracion - declaración a convertir al formato DEC.
	 * @return devuelve el contenido en formato DEC
	 */
	@Override
	public String getContenidoXML(Declaracion declaracion) {
		Object dec = especificaIgic.crearDEC(declaracion);
		return getXML(dec);
	}

	/**
	 * Permite devolver un objeto Persona (datos identificación y dirección) de una declaración. Esto se puede utilizar cuando, por ejemplo, se abre una declaración
	 * y se quiere mostrar en la parte superior de la ventana la tabla de personas incluyendo en ésta el interesado con los datos obtenidos del DEC.
	 * @param declaracion - declaración de la que se extraen los datos del interesado
	 * @return devuelve el interesado a partir el cual se pueden obtener datos identificación y dirección de una declaración.
	 */
	@Override
	public Persona obtenerDatosPersonalesInteresado(Declaracion declaracion) {
		Persona interesado = null;
		// A null declaration gives a null Persona. Otherwise only the identification and address
		// fields are copied.
		if (declaracion != null) {
			interesado = ObjectUtilsComun.nuevaPersona("SP");
			interesado.getDatosPersonales().setNif(declaracion.getNif());
			interesado.getDatosPersonales().setNombre(declaracion.getNombre());
			interesado.getDireccion().setCodSigla(declaracion.getCodSigla());
			interesado.getDireccion().setNombreVia(declaracion.getNombreVia());
			interesado.getDireccion().setNumero(declaracion.getNumero());
			interesado.getDireccion().setEscalera(declaracion.getEscalera());
			interesado.getDireccion().setPiso(declaracion.getPiso());
			interesado.getDireccion().setPuerta(declaracion.getPuerta());
			interesado.getDireccion().setCodPostal(declaracion.getCodPostal());
			interesado.getDireccion().setCodProvincia(declaracion.getCodProvincia());
			interesado.getDireccion().setCodMunicipio(declaracion.getCodMunicipio());
			interesado.getDireccion().setTelefono(declaracion.getTelefono());
			interesado.getDireccion().setFax(declaracion.getFax());
		}
		return interesado;
	}

	/**
	 * @param versionActual the versionActual to set
	 */
	public void setVersionActual(String versionActual) {
		this.versionActual = versionActual;
	}

	/**
	 * @return el lectorItems
	 */
	public LectorItems getLectorItems() {
		return lectorItems;
	}

	/**
	 * @param lectorItems el lectorItems a establecer
	 */
	public void setLectorItems(LectorItems lectorItems) {
		this.lectorItems = lectorItems;
	}

	private boolean existe(String nombreFichero) {
		if (nombreFichero == null)
			return false;
		File f = new File(nombreFichero);
		return f.exists();
	}

	/**
	 * Genera y devuelve el nombre del fichero que albergará la declaración. Su formato es "nif_empresa-fecha.atc", donde "nif_empresa"
	 * es el NIF de empresa que ha hecho la declaración y "fecha" la fecha que se medirá en milisegundos desde 01/01/1970.
	 * @param nif - nif de la empresa
	 * @return devuelve el nombre de fichero que se asignará para la declaración.
	 */
	private String nuevoNombreFichero(String nif) {
		// Example: NIF "X" at time 123 gives "X-123.atc". The NIF comes first so the identifier
		// can be compared by its leading characters.
		return nif + "-"+System.currentTimeMillis()+".atc";
	}

	/**
	 * Genera y devuelve el nombre que tendrá el fichero que contendrá la declaración.
	 * @param nif -nif de la declaración
	 * @return - devuelve el nombre de fichero generado
	 */
	private String generaIdFichero(String nif) {
		String newId;
		// Keeps drawing timestamped names while existe() reports the name as taken, so two saves
		// within the same millisecond get different names.
		do {
			newId = nuevoNombreFichero(nif);
		} while (existe(newId));
		return newId;
	}

	@Override
	protected Logger getLog() {
		// The logger is created lazily and named after the runtime class, so subclasses log under
		// their own name.
		if (log == null)
			log = Logger.getLogger(getClass());
		return log;
	}
}
