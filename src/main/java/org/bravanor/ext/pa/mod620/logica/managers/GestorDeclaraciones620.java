/*
 * Declares storage of 620 declarations under a base directory: listing summaries, reading by id,
 * saving, and converting between a Declaracion, its XML text and the DEC type read from a file.
 */
package org.bravanor.ext.pa.mod620.logica.managers;

import java.io.File;
import java.util.List;

import org.bravanor.ext.pa.comun.logica.manager.ModeloComunException;
import org.bravanor.ext.pa.mod620.logica.dto.Declaracion;
import org.bravanor.ext.pa.mod620.logica.dto.DeclaracionResumida;
import org.bravanor.ext.pa.mod620.logica.xml.jaxb.DEC;

public interface GestorDeclaraciones620 {
	
	public List<DeclaracionResumida> leerResumenes() throws ModeloComunException;
	
	public Declaracion leer(String id) throws ModeloComunException;
	
	public void guardar(Declaracion declaracion) throws ModeloComunException;
	
	/**
	 * getContenidoXML and getDeclaracionDesdeXML declare no checked exception, unlike the read and
	 * save methods.
	 */
	public String getContenidoXML(Declaracion declaracion);
	
	public File getDirBase();
	
	public void setDirBase(File dirBase);
	
	public DEC obtenerDEC(File file) throws ModeloComunException;
	
	public Declaracion getDeclaracionDesdeXML(String contenidoXML);
	
}
