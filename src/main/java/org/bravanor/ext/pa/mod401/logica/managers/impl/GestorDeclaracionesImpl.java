/*
 * Specialises the common declaration manager for model 401. It names the JAXB package of the
 * generated TMODELO401 classes and converts between those XML objects and Declaracion through
 * ObjectUtils. leerResumenes unmarshals every file in the declarations directory into a list of
 * summaries. importarDeclaraciones checks each file's name, existing summaries and model code
 * before saving it. Reading, saving, deleting and XML rendering go straight to the superclass.
 */
package org.bravanor.ext.pa.mod401.logica.managers.impl;

import java.io.File;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import org.apache.commons.io.FileUtils;
import org.apache.commons.lang.StringUtils;
import org.apache.log4j.Logger;
import org.bravanor.ext.pa.comun.logica.manager.ModeloComunException;
import org.bravanor.ext.pa.mod401.logica.Configuracion;
import org.bravanor.ext.pa.mod401.logica.dto.Declaracion;
import org.bravanor.ext.pa.mod401.logica.dto.Entidad;
import org.bravanor.ext.pa.mod401.logica.managers.GestorDeclaraciones;
import org.bravanor.ext.pa.mod401.logica.managers.Importador;
import org.bravanor.ext.pa.mod401.logica.managers.ObjectUtils;
import org.bravanor.ext.pa.mod401.logica.xml.jaxb.TMODELO401;
import org.bravanor.ext.pa.tributos.logica.dto.DeclaracionBaseTributos;
import org.bravanor.ext.pa.tributos.logica.dto.DeclaracionResumida;
import org.bravanor.ext.pa.tributos.logica.managers.LectorItems;
import org.bravanor.ext.pa.tributos.logica.managers.impl.GestorDeclaracionesComunImpl;
import org.bravanor.ext.pa.tributos.utils.ControlUtils;

public class GestorDeclaracionesImpl extends GestorDeclaracionesComunImpl implements GestorDeclaraciones {
	
	protected Importador importador = null;
	protected LectorItems lector = null;
	/**
	 * Static, so every instance shares one logger. It starts null, so always reach it through
	 * getLog().
	 */
	protected static Logger log = null;
	
	public GestorDeclaracionesImpl() {
		super();
	}
	
	@Override
	public URL getSchema() {
		return null;
	}
	
	@Override
	public String getPaquetesJAXB() {
		// The JAXB package list is the package that contains the generated TMODELO401 class.
		return TMODELO401.class.getPackage().getName();
	}
	
	@Override
	public Declaracion leer(String identificador) throws ModeloComunException {
		// Narrows the common reader's result to the model 401 type. Any other subtype would raise
		// a ClassCastException here.
		return (Declaracion) super.leer(identificador);
	}
	
	@Override
	public TMODELO401 obtenerDEC(File fichero) throws ModeloComunException {
		TMODELO401 dec = null;
		// A null file gives null without unmarshalling. Otherwise the unmarshalled root is cast to
		// TMODELO401.
		if (fichero == null)
			dec = null;
		else {
			dec = (TMODELO401) unmarshal(fichero);
		}
		
		return dec;
	}
	
	@Override
	public Object obtenerDEC(Object d) {
		// The argument must be a Declaracion, or the cast fails.
		return ObjectUtils.crearDEC((Declaracion) d);
	}
	
	@Override
	public DeclaracionBaseTributos obtenerDeclaracion(Object o) throws ModeloComunException {
		DeclaracionBaseTributos dec = null;
		if (o == null)
			dec = null;
		else {
			// A null or non-TMODELO401 argument leaves dec null, so the caller receives null.
			if (o instanceof TMODELO401) {
				dec = ObjectUtils.crearDeclaracion((TMODELO401) o);
			}
		}
		return dec;
	}
	
	@Override
	public void guardar(Declaracion declaracion) throws ModeloComunException {
		super.guardar(declaracion);
	}
	
	@Override
	public void borrar(String id) throws ModeloComunException {
		super.borrar(id);
	}
	
	@Override
	public List<DeclaracionResumida> leerResumenes() throws ModeloComunException {
		
		// If the directory name cannot be resolved, the method logs an error and throws before any
		// file is listed.
		String dirDeclaraciones = getNombreDir(getDirDeclaraciones());
		if (dirDeclaraciones == null) {
			getLog().error("No se pudo obtener el directorio de declaraciones [ dirDeclaraciones = null]");
			throw new ModeloComunException("no se pudo obtener el directorio de Declaraciones");
		}
		
		getLog().info("----- leyendo resúmenes de declaración [ dir = \"" + dirDeclaraciones + "\" ] ------");
		
		// A null extension filter lists files of every extension, and false limits the listing to
		// the directory itself, without subdirectories.
		Collection<File> ficheros = FileUtils.listFiles(getDirDeclaraciones(), null, false);
		
		ArrayList<DeclaracionResumida> resultado = new ArrayList<DeclaracionResumida>();
		
		// An empty directory yields an empty list, never null.
		if (ficheros != null && ficheros.size() > 0) {
			for (File fichero : ficheros) {
				// A file that unmarshals to null is logged and skipped, so the remaining files are
				// still summarised.
				TMODELO401 dec = (TMODELO401) unmarshal(fichero);
				if (dec != null) {
					getLog().info("  " + fichero.getName() + " => OK");
					
					DeclaracionResumida declaracionResumida = new DeclaracionResumida();
					// The summary identifier is the bare file name. importarDeclaraciones passes
					// this same kind of name to existeDeclaracion when it checks for duplicates.
					declaracionResumida.setIdentificador(fichero.getName());
					declaracionResumida.setNif(dec.getEMPRESARIO().getNIF());
					declaracionResumida.setNombre(dec.getEMPRESARIO().getNOMBREAPELLIDOS());
					declaracionResumida.setSustitutiva(dec.getDATOSGENERALES().isSUSTITUTIVA());
					
					getLog().info("resumen: " + declaracionResumida);
					
					resultado.add(declaracionResumida);
				} else {
					getLog().error("  " + fichero.getName() + " => ERR [fichero perdido]");
				}
			}
		} else {
			getLog().info("no hay ficheros");
		}
		
		getLog().info("----- fin leyendo resúmenes de declaración [ dir = \"" + dirDeclaraciones + "\" ] ------");
		
		return resultado;
	}
	
	@Override
	public boolean existeNifEntidadesDependientes(List<Entidad> eDependientes, String nif) {
		
		// Both guards return false before the loop runs.
		if (eDependientes == null || eDependientes.size() == 0) {
			return false;
		}
		
		if (StringUtils.isEmpty(nif)) {
			return false;
		}
		
		for (Entidad e : eDependientes) {
			// Calling equals on the argument handles a null entity NIF safely. The match is exact
			// and case-sensitive, so "B123" and "b123" do not match.
			if (nif.equals(e.getDatosPersonales().getNif())) {
				return true;
			}
		}
		
		return false;
	}
	
	@Override
	public String getContenidoXML(Declaracion declaracion) throws ModeloComunException {
		return super.getContenidoXML(declaracion);
	}
	
	@Override
	public ArrayList<String> importarDeclaraciones(File[] ficheroFuentes, List<DeclaracionResumida> resumenes) {
		
		ArrayList<String> infoResultado = new ArrayList<String>();
		
		// Every file adds exactly one line to infoResultado.
		for (File fichero : ficheroFuentes) {
			
			// Null entries and files without ControlUtils.EXTENSION_DEFECTO fall to the "fichero
			// incorrecto" branch.
			if (fichero != null && fichero.getName().endsWith(ControlUtils.EXTENSION_DEFECTO)) {
				
				// The duplicate check compares the file name against the summaries passed in,
				// before anything is parsed.
				if (existeDeclaracion(fichero.getName(), resumenes)) {
					infoResultado.add(fichero.getName() + " - importación errónea - ya existe ");
				} else {
					try {
						TMODELO401 dec = (TMODELO401) unmarshal(fichero);
						
						if (dec == null) {
							infoResultado.add(fichero.getName() + " - importación errónea - formato incorrecto");
						} else if (!Configuracion.MODELO.equals(dec.getDATOSGENERALES().getCODIGO())) {
							infoResultado.add(fichero.getName() + " - importación errónea - modelo " + dec.getDATOSGENERALES().getCODIGO() + " incorrecto");
						} else {
							Declaracion declaracion = ObjectUtils.crearDeclaracion(dec);
							
							if (declaracion == null) {
								infoResultado.add(fichero.getName() + " - importación errónea - formato incorrecto");
							} else {
								// A ModeloComunException from parsing or from guardar is caught
								// below and reported as "formato incorrecto". The loop then moves
								// on to the next file.
								guardar(declaracion);
								infoResultado.add(fichero.getName() + " - importada con éxito");
							}
						}
						
					} catch (ModeloComunException mce) {
						infoResultado.add(fichero.getName() + " - importación errónea - formato incorrecto");
					}
				}
			} else {
				infoResultado.add((fichero != null ? fichero.getName() : "null") + " - importación errónea - fichero incorrecto");
			}
		}
		
		return infoResultado;
	}
	
	@Override
	public ArrayList<Entidad> getListaEntidadesDependientesDeclaracion(Declaracion declaracion, Entidad eliminar) throws ModeloComunException {
		if (declaracion == null)
			throw new ModeloComunException("La declaracion es nula");
		
		ArrayList<Entidad> lista = new ArrayList<Entidad>();
		List<Entidad> entidades = declaracion.getEntidadesDependientes();
		
		for (Entidad e : entidades) {
			// When eliminar is null, e.equals(null) is false under the equals contract, so every
			// entity is kept.
			if (!e.equals(eliminar)) {
				// Each kept entity is added as the result of clonar(), not as the declaration's
				// own reference.
				lista.add(e.clonar());
			}
		}
		
		return lista;
	}
	
	public Importador getImportador() {
		return importador;
	}
	
	public void setImportador(Importador importador) {
		this.importador = importador;
	}
	
	/**
	 * Obtiene el objeto que permite realizar lecturas de los items de Java al correspondiente fichero ".properties" que contiene campos descriptivos.
	 * 
	 * @return El lector de items.
	 */
	public LectorItems getLectorItems() {
		return lector;
	}
	
	/**
	 * Fija el objeto que permite realizar lecturas de los items de Java al correspondiente fichero ".properties" que contiene campos descriptivos.
	 * 
	 * @param lector
	 *            El lector de items.
	 */
	public void setLectorItems(LectorItems lector) {
		this.lector = lector;
	}
	
	protected Logger getLog() {
		// The logger is created on the first call and reused after that.
		if (log == null)
			log = Logger.getLogger(GestorDeclaracionesImpl.class);
		
		return log;
	}
}
