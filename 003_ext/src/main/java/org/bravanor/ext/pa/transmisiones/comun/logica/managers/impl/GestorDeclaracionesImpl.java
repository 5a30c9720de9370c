/*
 * Keeps declaration files under a configurable base directory and maps them to and from JAXB
 * objects of the package given to the constructor, through the inherited GestorFicherosXML.
 * setDirBase must succeed before the directory methods return anything but null, false or an
 * exception. getDirDeclaraciones creates and caches a Declaraciones subfolder on each call. borrar
 * deletes one file inside that subfolder, and eliminarDirectorioModeloEjercicioActual removes the
 * whole base tree.
 */
package org.bravanor.ext.pa.transmisiones.comun.logica.managers.impl;

import java.io.File;
import java.io.IOException;
import java.net.URL;
import java.text.SimpleDateFormat;

import org.apache.commons.io.FileUtils;
import org.apache.commons.lang.StringUtils;
import org.apache.log4j.Logger;
import org.bravanor.ext.pa.comun.logica.manager.ModeloComunException;
import org.bravanor.ext.pa.transmisiones.comun.logica.managers.GestorDeclaraciones;

public class GestorDeclaracionesImpl extends GestorFicherosXML implements GestorDeclaraciones {

	private static Logger log = Logger.getLogger(GestorDeclaracionesImpl.class);

	private File dirBase	= null;
	private File dirDeclaraciones	= null;

	private Package paqueteDEC = null;

	public static SimpleDateFormat sdf = new SimpleDateFormat("ddMMyyyy");
	
	public GestorDeclaracionesImpl(Package paqueteDEC){
		this.paqueteDEC = paqueteDEC;
	}
	
	@Override
	public URL getSchema() {
		// With no schema, GestorFicherosXML builds the marshaller and unmarshaller without
		// validation.
		return null;
	}

	@Override
	public String getPaquetesJAXB() {
		// The package name serves as the JAXB context path; a null package makes GestorFicherosXML
		// throw RuntimeException on the first marshal or unmarshal.
		return paqueteDEC == null ? null : paqueteDEC.getName();
	}

	// ------------------------------------------------------------------------
	// gestion del directorio base
	// ------------------------------------------------------------------------
	@Override
	public File getDirBase(){
		return dirBase;
	}

	@Override
	public void setDirBase(File directorioBase){
		// A null argument is ignored. The directory is created first and adopted only if that
		// works, and the cached Declaraciones folder is cleared so it is rebuilt under the new
		// base.
		if (directorioBase != null){
			try {
				FileUtils.forceMkdir(directorioBase);
				this.dirBase = directorioBase;
				dirDeclaraciones = null;
			} catch (IOException ioe){
				log.error("No se pudo cambiar el directorio. Se deja como está ["+directorioBase.getAbsolutePath()+"]");
			}
		}
	}

	/**
	 * Gives the absolute path with a trailing separator, so callers can append a child name
	 * directly; a null file gives null.
	 */
	protected String getNombreDir(File f){
		if (f == null){
			return null;
		}

		String absolutePath = f.getAbsolutePath();
		if (!absolutePath.endsWith(File.separator)){
			absolutePath += File.separator;
		}

		return absolutePath;
	}
	
	/**
	 * ask if exists the directory. if no exists create it
	 * @return the directory to store the declaraciones
	 */
	@Override
	public File getDirDeclaraciones() {
		String dirBasePath = getNombreDir(getDirBase());

		try {
			if (dirBasePath != null){

				// The folder is created on every call, so one deleted in the meantime comes back.
				// On failure the previously cached value, possibly null, is returned.
				File f = new File(dirBasePath+"Declaraciones");
				FileUtils.forceMkdir(f);
				dirDeclaraciones = f;

			} else {
				log.error("no se puede obtener el directorio de las autoliquidaciones -> la ruta al directorio base es 'nula'");
			}
		} catch (Exception e){
			log.error("no se puede obtener el directorio de las autoliquidaciones");
		}

		return dirDeclaraciones;
	}

	@Override
	public boolean eliminarDirectorioModeloEjercicioActual()
	{
		String directorioBase = getNombreDir(getDirBase());
		try {
			if (directorioBase != null){
				File f = new File(directorioBase);
				// Deletes the base directory recursively, Declaraciones included.
				FileUtils.deleteDirectory(f);
				return true;
			}
			log.error("no se puede eliminar el directorio, es nulo");

		} catch (IOException e) {
			log.error("no se puede eliminar el directorio: "+directorioBase);
		}
		return false;
	}

	@Override
	public void borrar(String identificador) throws ModeloComunException
	{
		if (StringUtils.isEmpty(identificador)) {
			throw new ModeloComunException("no se ha indicado la autoliquidación a eliminar");
		}

		// Going through getDirDeclaraciones ensures the folder exists; identificador is then
		// appended as a plain file name.
		String dirDeclaraciones = getNombreDir(getDirDeclaraciones());
		if (dirDeclaraciones == null) {
			throw new ModeloComunException("no se pudo obtener el directorio de Autoliquidaciones");
		}

		//formar el nombre del fichero
		String nombreFichero = dirDeclaraciones+identificador;

		try {
			// Any failure, not only a missing file, is reported as a nonexistent declaration.
			FileUtils.forceDelete(new File(nombreFichero));

		} catch (Exception e){
			throw new ModeloComunException("la autoliquidación indicada no existe");
		}
	}

}
