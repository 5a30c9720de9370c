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
import org.bravanor.ext.pa.tributos.logica.xml.GestorFicherosXML;

/**
 * Keeps declaration files in a "Declaraciones" subdirectory of a configurable base directory. The
 * given package names the JAXB classes used for unmarshalling.
 */
public class GestorDeclaracionesImpl extends GestorFicherosXML implements GestorDeclaraciones {
	
	private static Logger log = Logger.getLogger(GestorDeclaracionesImpl.class);
	private File dirBase = null;
	private File dirDeclaraciones = null;
	
	/**
	 * Identificador del paquete donde se guardan los objetos
	 * serializables de las declaraciones para hacer el unmarshalling
	 */
	private Package paqueteDEC;
	
	public static SimpleDateFormat sdf = new SimpleDateFormat("ddMMyyyy");
	
	/**
	 * Constructor
	 * @param paquete Identificador del paquete donde se guardan los objetos 
	 * serializables de las declaraciones para hacer el unmarshalling
	 */
	public GestorDeclaracionesImpl(Package paquete){
		this.paqueteDEC = paquete;
	}
	
	@Override
	public URL getSchema() {
		return null;
	}
	
	@Override
	public String getPaquetesJAXB() {		
		// With no package there is no JAXB package name, and null is returned.
		return paqueteDEC==null ? null : paqueteDEC.getName();
	}
	
	@Override
	public File getDirBase() {
		return dirBase;
	}
	
	@Override
	public void setDirBase(File directorioBase) {
        // A null directory is ignored. The base only changes if the directory exists or can be
        // created. Otherwise the previous base stays in place.
        if (directorioBase != null) {
        	try{
        		FileUtils.forceMkdir(directorioBase);
        		this.dirBase = directorioBase;
        		// Clearing this prevents a declarations directory from the old base being returned
        		// before it is recomputed.
        		this.dirDeclaraciones = null;
        	}catch(IOException ioe){
        		//El directorio no se ha podido crear por problemas de seguridad o porque existe un fichero con ese nombre, 
        		//en este caso no se realiza ninguna operación y se deja el directorio como está
        		log.error("No se pudo cambiar el directorio. Se deja como está [" + directorioBase.getAbsolutePath() + "]");
        	}
        }		
	}
	
	/**
	 * Obtiene el nombre de un directorio: a partir del objeto de tipo File que lo representa.
	 * La ruta del directorio que devuelve acaba en el separador de ficheros
	 * @param f Directorio
	 * @return Nombre del directorio
	 */
	protected String getNombreDir(final File f){
		if (f==null) return null;

		String dir = f.getAbsolutePath();
		// The trailing separator lets callers append file names by plain concatenation.
		if (!dir.endsWith(File.separator)) dir += File.separator;
		
		return dir;
	}
	
	@Override
	public File getDirDeclaraciones() {		
		// The directory is recomputed and created on every call. If this fails, the last directory
		// obtained is returned, or null if none has been obtained yet.
		String directorio = this.getNombreDir(this.getDirBase());
	
		try{
			if(directorio != null){
				File f = new File(directorio + "Declaraciones");
				FileUtils.forceMkdir(f);
				dirDeclaraciones = f;
			// Si no se puede obtener el nombre del directorio base de las declaraciones se 
	        // genera un error a través de los log de sistema
			}else{
				log.error("no se puede obtener el directorio de las autoliquidaciones -> la ruta al directorio base es 'nula'");
			}			
		}catch(Exception e){
			//Se genera un error a través de los log de sistema
			log.error("no se puede obtener el directorio de las autoliquidaciones");
		}
		
		return dirDeclaraciones;
	}
	
	@Override
	public boolean eliminarDirectorioModeloEjercicioActual(){
		String directorio = this.getNombreDir(this.getDirBase());
		
		try{
			if(directorio != null){
				// Deletes the whole base directory, including Declaraciones. Commons IO returns
				// without error when the directory does not exist, so that case also yields true.
				FileUtils.deleteDirectory(new File(directorio));
				return true;
			}else{
				log.error("no se puede eliminar el directorio, es nulo");
			}			
		}catch(IOException ioe){
			log.error("no se puede eliminar el directorio: " + directorio);
		}			
		return false;
	}
	
	/**
	 * Elimina la autoliquidación indicada.
	 * @param identificador Identificador de la autoliquidación que se quiere eliminar
	 * @throws ModeloComunException si identificador es nulo, o esta vacío o da error al borrarlo.
	 */
	@Override
	public void borrar(final String identificador) throws ModeloComunException {
		// The identifier is appended directly as a file name inside the declarations directory.
		// Any deletion failure is reported as the declaration not existing.
		if (StringUtils.isEmpty(identificador)) throw new ModeloComunException("no se ha indicado la autoliquidación a eliminar");
		String nombreDirDeclaraciones = this.getNombreDir(this.getDirDeclaraciones());
		if (nombreDirDeclaraciones==null) throw new ModeloComunException("no se pudo obtener el directorio de Autoliquidaciones");
		String nombreFichero = nombreDirDeclaraciones + identificador;
		try{
			FileUtils.forceDelete(new File(nombreFichero));
		}catch(Exception e){
			throw new ModeloComunException("la autoliquidación indicada no existe");
		}
	}
	
	private boolean existe(String nombreFichero){
		if (nombreFichero == null) return false;
		File f = new File(getDirDeclaraciones(), nombreFichero);
		
		return f.exists();
	}
	
	/**
	 * Genera el nombre de fichero para una nueva Autoliquidación
	 * @param nif NIF del usuario al que pertenece la Autoliquidación
	 * @return Nombre de fichero
	 */
	private String nuevoNombreFichero(String nif){
		// Names take the form nif-millis.atc, where millis is the current time in milliseconds.
		return nif + "-" + System.currentTimeMillis() + ".atc";
	}
	
	public String generarIdFichero(String nif){
		String newId = null;
		// A name is regenerated until existe no longer finds it. Because the timestamp changes, a
		// clash is retried until the next millisecond.
		do{
			newId = nuevoNombreFichero(nif);
		}
		while (existe(newId));
		
		return newId;
	}
}
