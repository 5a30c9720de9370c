/*
 * Contract for storing, reading and moving Declaracion objects under a settable base directory. It
 * adds helpers that filter Bien lists into groups or cargas and that render a declaration as XML
 * or telematic text.
 */
package org.bravanor.ext.pa.mod651.logica.managers;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.bravanor.ext.pa.comun.logica.manager.ModeloComunException;
import org.bravanor.ext.pa.mod651.logica.dto.Bien;
import org.bravanor.ext.pa.mod651.logica.dto.Declaracion;
import org.bravanor.ext.pa.mod651.logica.xml.jaxb.DEC651;
import org.bravanor.ext.pa.sucesiones.comun.logica.dto.Carga;
import org.bravanor.ext.pa.tributos.logica.dto.DeclaracionResumida;

public interface GestorDeclaraciones651 {

	public void setDirBase(File dirBase);

	public File getDirBase();

	/**
	 * Both deletions take only the identifier, and neither reports whether anything was removed;
	 * borrarLogico is a separate operation from borrar.
	 */
	public void borrar(String idDeclaracion) throws ModeloComunException;

	public void borrarLogico(String idDeclaracion) throws ModeloComunException;

	public void guardar(Declaracion declaracionActual) throws ModeloComunException;

	public Declaracion leerDeclaracion(String idDeclaracion) throws ModeloComunException;

	public List<DeclaracionResumida> leerResumenes() throws ModeloComunException;

	public String getContenidoXMLNoCodificado(Declaracion declaracionActual);

	public DEC651 obtenerDEC(File fichero) throws ModeloComunException;

	/**
	 * Export reports its outcome as a boolean and may throw ModeloComunException.
	 */
	public boolean exportarDeclaraciones(File carpetaDestino, File carpetaOrigen) throws ModeloComunException;

	/**
	 * Declares no checked exception, so whatever it reports comes back through the returned
	 * ArrayList of strings; the resumenes list is passed in with the files.
	 */
	public ArrayList<String> importarDeclaraciones(File[] ficheros, List<DeclaracionResumida> resumenes);

	public List<Bien> getBienesPorGrupo(String grupo, List<Bien> bienes) throws ModeloComunException;

	public List<Carga> getCargasDeudas(List<Bien> bienes) throws ModeloComunException;

	/**
	 * Same input and result types as getCargasDeudas; the name marks it as the variant that
	 * carries descriptions.
	 */
	public List<Carga> getCargasDeudasConDescripción(List<Bien> bienes) throws ModeloComunException;

	public String getContenidoTelematico(Declaracion declaracion) throws ModeloComunException;

	public String getItemFormasPago(Number codigo);

}
