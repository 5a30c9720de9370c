/*
 * Keeps IGIC declarations as one file each in the declarations directory. The inherited marshal
 * and unmarshal methods move data between files and DEC objects, and especificaIgic converts
 * between those DEC objects and the Declaracion DTO. guardar builds a file name from the NIF, and
 * leer, leerResumenes and obtenerDeclaracion read that data back through the same converter.
 * setEspecificaIGIC must be called before any method that builds or reads a DEC, since
 * especificaIgic starts as null and is dereferenced without a check.
 */
package org.bravanor.ext.pa.igic.comun.logica.managers.impl;

import java.io.File;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import org.apache.commons.io.FileUtils;
import org.apache.commons.lang.StringUtils;
import org.apache.log4j.Logger;
import org.bravanor.ext.pa.comun.configuracion.ConstantesBase;
import org.bravanor.ext.pa.tributos.logica.managers.LectorItems;
import org.bravanor.ext.pa.comun.logica.manager.ModeloComunException;
import org.bravanor.ext.pa.igic.comun.logica.dto.Declaracion;
import org.bravanor.ext.pa.igic.comun.logica.managers.EspecificaIGIC;
import org.bravanor.ext.pa.igic.comun.logica.managers.GestorDeclaraciones;
import org.bravanor.ext.pa.tributos.logica.dto.DeclaracionBaseTributos;
import org.bravanor.ext.pa.tributos.logica.dto.DeclaracionResumida;
import org.bravanor.ext.pa.tributos.logica.dto.Persona;
import org.bravanor.ext.pa.tributos.logica.managers.ObjectUtilsComun;
import org.bravanor.ext.pa.tributos.logica.managers.impl.GestorDeclaracionesComunImpl;

/**
 * Implementación de la funcionalidad recomendada en la interface
 * {@link GestorDeclaraciones}
 * 
 *
 */
public class GestorDeclaracionesImpl extends
		GestorDeclaracionesComunImpl implements GestorDeclaraciones {
	

	private LectorItems lectorItems = null;
	private String versionActual = null;
	
	/**
	 * Injected through setEspecificaIGIC and used by every method that builds a DEC from a
	 * declaration or a declaration from a DEC.
	 */
	private EspecificaIGIC especificaIgic = null;
	
	/**
	 * Shared by all instances and created lazily by getLog on first use.
	 */
	private static Logger log = null;
		
	@Override
	public URL getSchema() {
		return null;
	}
	
	
	
	@Override
	public ArrayList<String> importarDeclaraciones(File[] ficherosAImportar, List<DeclaracionResumida> resumenes) {

		return null;
	}
	
	@Override
	public void setEspecificaIGIC (EspecificaIGIC especificaIgic ){
		this.especificaIgic =especificaIgic;
	}
	

	/**
	 * Validates the directory and the holder's identity first, so nothing is written when the NIF
	 * or the name is empty.
	 */
	@Override
	public void guardar(org.bravanor.ext.pa.igic.comun.logica.dto.Declaracion declaracion) throws ModeloComunException {

		// Validación de la existencia del directorio de declaraciones
		String dirDeclaraciones = getNombreDir(getDirDeclaraciones());
		// getNombreDir gives null when the declarations directory can't be resolved; the save
		// stops here before any DEC is built.
		if (dirDeclaraciones == null){
			throw new ModeloComunException("no se pudo obtener el directorio de Declaraciones");
		}
		
		// Validación de la existencia del interesado
		if ((StringUtils.isEmpty(declaracion.getNif())) || (StringUtils.isEmpty(declaracion.getNombre()))){
			// Logs the actual values so the missing field shows up in the log before the exception
			// is raised.
			getLog().info("NIF o nombre vacíos [" + "nif=" + declaracion.getNif() + ", nombre=" 
					+ declaracion.getNombre() + "]");
			throw new ModeloComunException("No se puede guardar la declaración si no se establece NIF y nombre");
		}
		
		Object objetoDEC = null;
		
		// An empty identifier means the declaration has never been stored, so a new file id is
		// generated from the NIF.
		if (StringUtils.isEmpty(declaracion.getIdentificador())) {
			// Nueva Declaración
			String newId = generaIdFichero(declaracion.getNif());
			
			getLog().info("nuevo fichero con identificador " + newId);
			objetoDEC = especificaIgic.crearDECGuardarDeclaracion(declaracion);
			String nombreFichero = dirDeclaraciones + newId;
			// marshal reports failure by returning false. The identifier is only assigned after a
			// successful write, so after a failure the declaration still looks new and a retry
			// generates a fresh id.
			if (!marshal(objetoDEC, new File(nombreFichero))) {
				getLog().error("no se pudo guardar el fichero con identificador " + newId);
				throw new ModeloComunException("no se pudo guardar el fichero");
			}
			declaracion.setIdentificador(newId);

		} else {
			// Actualización
			objetoDEC = especificaIgic.crearDECGuardarDeclaracion(declaracion);
			// The existing file is overwritten under its current identifier before any rename is
			// considered.
			String nombreFicheroActual = dirDeclaraciones + declaracion.getIdentificador();
			if (!marshal(objetoDEC, new File(nombreFicheroActual))) {
				getLog().error("no se pudo guardar el fichero con identificador " + declaracion.getIdentificador());
				throw new ModeloComunException("no se pudo guardar el fichero");
			}
			
			// Si ha cambiado el NIF se renombra el fichero con un nuevo identificador
			if (!declaracion.getNif().equals(declaracion.getIdentificador().substring(0, 9))) {
				// Reached when the NIF no longer matches the first nine characters of the
				// identifier (substring throws if the identifier is shorter than nine). The file
				// just written is renamed, not rewritten, so its new content moves to the new id.
				String newId = generaIdFichero(declaracion.getNif());
				String nombreFicheroNuevo = dirDeclaraciones + newId;
				File fDec = new File(nombreFicheroActual);
				// renameTo returns false on failure. In that case the updated content stays under
				// the old name and the declaration keeps its old identifier.
				if (!fDec.renameTo(new File(nombreFicheroNuevo))) {
					throw new ModeloComunException("no se pudo actualizar el fichero");
				}
				declaracion.setIdentificador(newId);
			}
			getLog().info("fichero guardado con identificador " + declaracion.getIdentificador());
		}
	}

	/**
	 * Reverses guardar by checking the identifier, the directory and the file, then unmarshalling
	 * the file and converting it.
	 */
	@Override
	public org.bravanor.ext.pa.igic.comun.logica.dto.Declaracion leer(String identificador)
			throws ModeloComunException {

		if (StringUtils.isEmpty(identificador)){
			throw new ModeloComunException("no se ha indicado la declaración a leer");
		}
		
		String dirDeclaraciones = getNombreDir(getDirDeclaraciones());
		if (dirDeclaraciones == null){
			throw new ModeloComunException("no se pudo crear el directorio de declaraciones");
		}
		// The path is the directory string from getNombreDir joined directly with the identifier,
		// the same way guardar builds it.
		File fdeclaracion = new File(dirDeclaraciones + identificador);

		if (!fdeclaracion.exists()) {
			getLog().info("el fichero [ " + fdeclaracion.getAbsolutePath() + " ] no existe");
			throw new ModeloComunException("El fichero no existe");
		}
		// The identifier is passed along so the returned declaration stays linked to its file, and
		// a later guardar takes the update branch.
		return especificaIgic.crearDeclaracion( unmarshal(fdeclaracion), identificador);
	}

	/**
	 * Actualiza, si es necesario, el número de versión de la declaración a la
	 * versión actual
	 * 
	 * @param declaracion
	 * @throws ModeloComunException
	 */
	private void adaptaDeclaracion(
			org.bravanor.ext.pa.igic.comun.logica.dto.Declaracion declaracion)
			throws ModeloComunException {
		// Validamos si se requiere actualizar a una versión más actual
		if ((declaracion != null) && (versionActual != null)) {
			if (!versionActual.equals(declaracion.getVersion())) {
				
				// Determinamos que versión de versionActual desconcatenando
				// mediante "."
				String[] actual = versionActual.split("\\.");
				// Determinamos que versión del DEC desconcatenando mediante "."
				String[] decVersion = declaracion.getVersion().split("\\.");
				// Recorremos la concatenación de versiones para determinar cual
				// es más actual, siendo como primer elemento el más importante
				// y como último el menos importante
				if (Integer.valueOf(actual[0]) > Integer.valueOf(decVersion[0])) {

					// de momento no hay implementada ninguna regla de
					// conversión

				} else if (Integer.valueOf(actual[0]) < Integer.valueOf(decVersion[0])) {
					// la declaración es de una versión posterior
					throw new ModeloComunException("");
				} else {
					// comprobamos el nº 1 de la versión
					if (Integer.valueOf(actual[1]) > Integer.valueOf(decVersion[1])) {
						
						// Fijamos la nueva versión como versión de la declaración.
						declaracion.setVersion(versionActual);
	
						
	
					} else if (Integer.valueOf(actual[1]) < Integer.valueOf(decVersion[1])) {
						// la declaración es de una versión posterior
						throw new ModeloComunException("");
					} else {
						// comprobamos el nº 2 de la versión
						if (Integer.valueOf(actual[2]) > Integer.valueOf(decVersion[2])) {
							// cambio de versión sin conversión de la
							// declaración
							// Fijamos la nueva versión como versión de la declaración.
							declaracion.setVersion(versionActual);
							
						} else {
							// la declaración no es de una versión anterior
							throw new ModeloComunException("");
						}
					}

				}

			}
		}
	}

	/**
	 * The directory check uses getNombreDir, but the listing below uses the File from
	 * getDirDeclaraciones directly.
	 */
	@Override
	public List<DeclaracionResumida> leerResumenes() throws ModeloComunException {

		List<DeclaracionResumida> resumenes;

		String dirDeclaraciones = getNombreDir(getDirDeclaraciones());
		if (dirDeclaraciones == null){
			getLog().error("No se pudo obtener el directorio de declaraciones [ dirDeclaraciones = null]");
			throw new ModeloComunException("no se pudo obtener el directorio de Declaraciones");
		}

		getLog().info("----- leyendo resúmenes de declaración [ dir = \"" + dirDeclaraciones + "\" ] ------");

		// Lists only the top-level files with the extensions in
		// ConstantesBase.EXTENSIONES_FICHEROS_PA, because the recursive flag is false.
		// Subdirectories are not scanned.
		Collection<File> ficheros = FileUtils.listFiles(
				getDirDeclaraciones(),
				ConstantesBase.EXTENSIONES_FICHEROS_PA, false);

		// Building each summary from the listed files is left entirely to especificaIgic.
		resumenes = especificaIgic.obtenerResumenes(ficheros);
		
		return resumenes;
	}

	@Override
	public String getPaquetesJAXB() {
		return especificaIgic.getPaquetesJAXB();
	}	
	
	/**
	 * Uses the DEC built for telematic presentation, which is a different builder from the one
	 * guardar uses for files. The XML is written into a StringBuffer instead of a file.
	 */
	@Override
	public String getContenidoTelematico(org.bravanor.ext.pa.igic.comun.logica.dto.Declaracion declaracion, boolean moduloImpresion) throws ModeloComunException {
		
		Object dec = especificaIgic.crearDECPresTelematica( declaracion );
		
		StringBuffer sb = new StringBuffer();
		if (!marshal(dec, sb)) {
			getLog().error("no se pudo generar el contenido telemático");
			throw new ModeloComunException("no se pudo generar el contenido para presentación telemática");
		}

		return sb.toString();
		
	}
	
	/**
	 * Uses a third builder, crearDEC, and turns it into text with the inherited getXML rather than
	 * marshal.
	 */
	@Override
	public String getContenidoXML(org.bravanor.ext.pa.igic.comun.logica.dto.Declaracion declaracion) {
		Object dec = especificaIgic.crearDEC(declaracion);
		return getXML(dec);
	}


	/**
	 * A null declaration gives a null Persona. Otherwise the holder's identity, address, phone and
	 * fax fields are copied one by one into a Persona created with the code "SP".
	 */
	@Override
	public Persona obtenerDatosPersonalesInteresado(
			Declaracion declaracion) {
		Persona interesado = null;
		if (declaracion != null){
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

	public void setVersionActual(String versionActual) {
		this.versionActual = versionActual;
	}


	public LectorItems getLectorItems() {
		return lectorItems;
	}


	public void setLectorItems(LectorItems lectorItems) {
		this.lectorItems = lectorItems;
	}

	/**
	 * The argument is cast to the IGIC Declaracion, so any other type throws ClassCastException.
	 * It uses the same builder as guardar, so the result matches what would be stored on disk.
	 */
	@Override
	public Object obtenerDEC(Object declaracion) {
		return especificaIgic.crearDECGuardarDeclaracion((org.bravanor.ext.pa.igic.comun.logica.dto.Declaracion) declaracion);
	}

	/**
	 * Unmarshals the file as it is, with no check that the file exists.
	 */
	@Override
	public Object obtenerDEC(File file) throws ModeloComunException {
		return unmarshal(file);
	}

	/**
	 * A null identifier is passed because this DEC doesn't come from a stored file, so the
	 * resulting declaration is treated as new by guardar.
	 */
	@Override
	public DeclaracionBaseTributos obtenerDeclaracion(Object dec) throws ModeloComunException {
		return especificaIgic.crearDeclaracion(dec, null);
	}
	
	
	/**
	 * Creates the shared logger on first call, so the static field can start out null.
	 */
	private Logger getLog() {
		if (log == null){
			log = Logger.getLogger(GestorDeclaracionesImpl.class);
		}
		return log;
	}



}
