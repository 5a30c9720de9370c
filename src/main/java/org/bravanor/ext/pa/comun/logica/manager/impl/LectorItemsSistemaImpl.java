package org.bravanor.ext.pa.comun.logica.manager.impl;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.InputStream;
import java.io.InputStreamReader;

import org.bravanor.ext.pa.comun.configuracion.ConstantesBase;
import org.bravanor.ext.pa.tributos.logica.managers.impl.LectorItemsImpl;
import org.springframework.util.StringUtils;

public class LectorItemsSistemaImpl extends LectorItemsImpl {
	
	//Ruta base de los fichero de items.
	String rutaBase=null;

	/**
	 * Crea una instancia por defecto
	 */
	public LectorItemsSistemaImpl(String path, boolean itemVacioInicioLista){
		super(itemVacioInicioLista);
	
		
		// A null or empty path, a path that is not an existing directory, or any error while
		// checking it falls back to "./", the current directory.
		if(StringUtils.isEmpty(path)){
			//Si no se especifica la ruta se toma la ruta relativa al directorio actual
			rutaBase = new StringBuilder(".").append(File.separator).toString();			
		} else {
			try{
				File f = new File(path);
				if(!f.isDirectory()){
					//Ruta no existe. Se toma la ruta relativa al directorio actual
					rutaBase = new StringBuilder(".").append(File.separator).toString();
				}else{
					// rutaBase always ends in the separator so the list code can be appended
					// directly, e.g. "/datos" becomes "/datos/" and list "pais" reads
					// "/datos/pais.txt".
					String ruta=f.getAbsolutePath();
					//Añadir el último caracter '/' al final para que la dirección sea correcta.
					if(!ruta.endsWith(File.separator)){
						rutaBase = new StringBuilder(ruta).append(File.separator).toString();
					}else{
						rutaBase = ruta;
					}
				}	
			}catch (Exception ex){
				rutaBase = new StringBuilder(".").append(File.separator).toString();
			}
		}
	
	}
	
	/**
	 * Crea una instancia con el item vacío en la primera posicion por defecto.
	 */
	public LectorItemsSistemaImpl(String path){
		this(path, true);
	}
	
	@Override
	protected InputStreamReader obtenerFicheroDatos(String codigoListaItems, Class<?> clase) {
		//Obtenemos el fichero Items
		InputStream inputStream=null;
		//Obtenemos la ruta del fichero.
		try{
			// A missing file yields null instead of an exception; the caller owns the returned
			// reader and must close it.
			inputStream=new FileInputStream(new StringBuilder(String.valueOf(rutaBase)).append(codigoListaItems).append(".txt").toString());
		}catch (FileNotFoundException ex){
			//No se ha podido obtener el fichero
			return null;
		}
		return new InputStreamReader(inputStream,ConstantesBase.JUEGO_CARACTERES_ISO_8859_1);
	}
}
