/*
 * Declares the storage contract for model 416 declarations: a base directory, reading summaries or
 * whole declarations by file name, the two deletion calls borrar and borrarLogico, and saving. It
 * also produces telematic and XML content, and converts a JAXB DEC root into a Declaracion.
 * Further calls manage directories and export or import declaration files between them.
 */
package org.bravanor.ext.pa.mod416.logica.managers;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.bravanor.ext.pa.comun.logica.manager.ModeloComunException;
import org.bravanor.ext.pa.mod416.logica.dto.Declaracion;
import org.bravanor.ext.pa.mod416.logica.xml.jaxb.DEC;
import org.bravanor.ext.pa.tributos.logica.dto.DeclaracionResumida;

public interface GestorDeclaraciones {
	public abstract void setDirBase(File dirBase);
	
	public abstract File getDirBase();
	
    public abstract List<DeclaracionResumida> leerResumenes() throws ModeloComunException;
        
    public abstract Declaracion leerDeclaracion(String nombreFichero) throws ModeloComunException;
    
    public abstract void borrar(String nombreFichero) throws ModeloComunException;
	
	public abstract void borrarLogico(String nombreFichero) throws ModeloComunException;
    
    public abstract void guardar(Declaracion declaracion) throws ModeloComunException;
    
    /**
     * Takes the same JAXB DEC root type that ObjectUtils reads and writes.
     */
    public abstract Declaracion obtenerDeclaracion(DEC dec) throws ModeloComunException;

    public abstract String getContenidoTelematico(Declaracion declaracion, boolean modImpresion) throws ModeloComunException;

    public abstract String getContenidoXML(Declaracion declaracion);

	public abstract boolean eliminarDirectorioModeloEjercicioActual();
	
	public abstract File crearDirectorioDatosOAT() throws ModeloComunException;

	/**
	 * Takes explicit source and destination directories and reports the outcome as a boolean.
	 */
	public abstract boolean exportarDeclaraciones(File dirOrigen, File dirDestino) throws ModeloComunException;
	
	public abstract File getDirDeclaraciones() throws ModeloComunException;

    public abstract String getNombreDir(File dirDelaraciones);

    public abstract ArrayList<String> importarDeclaraciones(File[] listaFicherosDeclaraciones, List<DeclaracionResumida> listaResumenes);
}
