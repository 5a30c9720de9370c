/*
 * Manages model 451 declarations by converting between the Declaracion DTO and the JAXB DEC tree
 * through ObjectUtils, while the inherited GestorDeclaracionesComunImpl handles marshalling,
 * unmarshalling, storing and reading. Telematic content is the marshalled DEC, and XML text or
 * stored files come back as a Declaracion through getObject or unmarshal followed by
 * ObjectUtils.crearDeclaracion. Both the summary listing and the import read DEC files and filter
 * them by Configuracion.EJERCICIO, and the import also filters by MODELO. A file that does not
 * match is skipped with a logged or reported reason instead of an exception.
 */
package org.bravanor.ext.pa.mod451.logica.managers.impl;

import java.io.File;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import org.apache.commons.lang.StringUtils;
import org.apache.log4j.Logger;
import org.bravanor.ext.pa.comun.logica.manager.ModeloComunException;
import org.bravanor.ext.pa.mod451.logica.dto.Declaracion;
import org.bravanor.ext.pa.mod451.logica.managers.GestorDeclaraciones;
import org.bravanor.ext.pa.mod451.logica.managers.ObjectUtils;
import org.bravanor.ext.pa.mod451.logica.xml.jaxb.DEC;
import org.bravanor.ext.pa.tributos.logica.dto.DeclaracionBaseTributos;
import org.bravanor.ext.pa.tributos.logica.dto.DeclaracionResumida;
import org.bravanor.ext.pa.tributos.logica.managers.LectorItems;
import org.bravanor.ext.pa.tributos.logica.managers.impl.GestorDeclaracionesComunImpl;
import org.bravanor.ext.pa.mod451.logica.Configuracion;

public class GestorDeclaracionesImpl extends GestorDeclaracionesComunImpl implements GestorDeclaraciones {

	protected LectorItems lector          = null;
	
	protected static Logger log           = null;
	
	@Override
	public String getContenidoTelematico(Declaracion declaracion)
			throws ModeloComunException {
		// pasamos a formato telemático
		DEC dec = ObjectUtils.crearDEC(declaracion);
		
		StringBuffer sb = new StringBuffer();
		
		// marshal fills sb and reports success; a false result is turned into a
		// ModeloComunException, so a caller never receives a partial string.
		if (!marshal(dec, sb)) {
			getLog().error("no se pudo generar el contenido telemático");
			throw new ModeloComunException(
					"no se pudo generar el contenido para presentación telemática");
		}
		
		return sb.toString();
	}

	@Override
	public Declaracion getDeclaracionDesdeXML(String xml) {
		// crea una declaración a partir del xml
		if (StringUtils.isEmpty(xml)) {
			// Null or empty XML yields null rather than an exception.
			return null;
		}
		// The object parsed from the text is cast to DEC, so a different root type fails with
		// ClassCastException.
		return ObjectUtils.crearDeclaracion((DEC)getObject(xml));
	}

	@Override
	public void guardar(Declaracion declaracion) throws ModeloComunException {
		super.guardar(declaracion);
	}	

	@Override
	public String getContenidoXML(Declaracion declaracion)
			throws ModeloComunException {
		return super.getContenidoXML(declaracion);
	}

	@Override
	public Declaracion leer(String identificador) throws ModeloComunException {
		return (Declaracion) super.leer(identificador);
	}

	@Override
	public List<DeclaracionResumida> leerResumenes() throws ModeloComunException {
		DeclaracionResumida declaracionResumida = null;
		String gestor = "";
		// The result list is created up front, so the method returns an empty list, never null,
		// when there are no files.
		Collection<File> ficheros = leerFicherosResumenes();
		ArrayList<DeclaracionResumida> resultado = new ArrayList<DeclaracionResumida>();
							
		if ((ficheros == null) || (ficheros.size() <= 0)) {
			getLog().info("no hay ficheros");
			return resultado;
		}
		DEC dec = null;
		for (File fichero : ficheros) {
			// A null DEC is logged and skipped, but a ModeloComunException thrown while
			// unmarshalling is not caught here and ends the whole listing.
			dec = obtenerDEC(fichero);
			if (dec == null) {
				getLog().error("  " + fichero.getName() + " => ERR [fichero perdido]");
				continue;				
			}
			// leemos y comprobamos que sea de nuestro ejercicio
			if (!Configuracion.EJERCICIO.equals(dec.getANY())){
				getLog().error("  " + fichero.getName() + " => ERR [fichero de otro ejercicio]");
				continue;
			}
			getLog().info("  " + fichero.getName() + " => OK");	
			
			declaracionResumida = new DeclaracionResumida();
			// The file name serves as the summary's identifier.
			declaracionResumida.setIdentificador(fichero.getName());
			// NIF and name both come from the first OTP entry, a DATOSPERSONALES.
			gestor = dec.getOTP().get(0).getNIF();
			declaracionResumida.setNif(gestor);
			gestor = dec.getOTP().get(0).getNRS();
			declaracionResumida.setNombre(gestor);
			declaracionResumida.setEjercicio(dec.getANY());
			// The declaration is marked sustitutiva only when COM is exactly "X"; null or any
			// other value gives false.
			declaracionResumida.setSustitutiva(("X".equals(dec.getCOM()))? true : false);
						
			if (StringUtils.isNotEmpty(dec.getFIM())) {
				// A date that fails to parse is logged and left unset, and the summary is still
				// added.
				try {
					declaracionResumida.setFechaImpresion(ObjectUtils.sdf_fim.parse(dec.getFIM()));
				} catch (Exception e) {
					log.error("  " + fichero.getName() + " => ERR " + "[analizando fecha impresión: " + dec.getFIM() + " ]");
				}
			}			
			
			getLog().info("resumen: " + declaracionResumida);
			resultado.add(declaracionResumida);				
		}
	
		return resultado;
	}

	@Override
	public ArrayList<String> importarDeclaraciones(File[] ficherosAImportar,
			List<DeclaracionResumida> resumenes) {
		
		ArrayList<String> infoResultado = new ArrayList<String>();
		
		// Every branch below adds exactly one message before moving on, so the result has one line
		// per entry in ficherosAImportar.
		for (File fichero : ficherosAImportar) {
			// Only names ending in ".atc" are accepted, and the check is case-sensitive; a null
			// entry is reported with an empty name.
			if (fichero == null || !fichero.getName().endsWith(".atc")) {
				infoResultado.add((fichero != null ? fichero.getName() : "") + " - importación errónea - fichero incorrecto");
				continue;
			}
			// Duplicates are detected by file name against the summaries passed in by the caller.
			if (existeDeclaracion(fichero.getName(), resumenes)) {
				infoResultado.add(fichero.getName() + " - importación errónea - ya existe ");
				continue;
			}
			// The checks run in this order: readable format, model, exercise, conversion, then
			// storage. A ModeloComunException from unmarshal or guardar is reported as a format
			// error, and the loop continues with the next file.
			try {
				DEC dec = (DEC)unmarshal(fichero);
				if (dec == null) {
					infoResultado.add(fichero.getName() + " - importación errónea - formato incorrecto");
					continue;					
				}
				if (!Configuracion.MODELO.equals(dec.getMOD())) {
					infoResultado.add(fichero.getName() + " - importación errónea - modelo " + dec.getMOD() + " incorrecto");
					continue;									
				}
				if (!Configuracion.EJERCICIO.equals(dec.getANY())) {
					infoResultado.add(fichero.getName() + " - importación errónea - ejercicio " + dec.getANY() + " incoherente con la versión del programa");
					continue;									
				}
				
				Declaracion declaracion = ObjectUtils.crearDeclaracion(dec);				
				if (declaracion == null) {
					infoResultado.add(fichero.getName() + " - importación errónea - formato incorrecto");
					continue;					
				}
				
				guardar(declaracion);
				infoResultado.add(fichero.getName() + " - importada con éxito");
				
			}
			catch(ModeloComunException me){
				infoResultado.add(fichero.getName() + " - importación errónea - formato incorrecto");
				continue;				
			}
		}
		
		return infoResultado;
	}
	
	@Override
	public URL getSchema() {
		return null;
	}

	@Override
	public String getPaquetesJAXB() {
		return DEC.class.getPackage().getName();
	}

	@Override
	public Object obtenerDEC(Object declaracion) {
		return ObjectUtils.crearDEC((Declaracion)declaracion);
	}

	@Override
	public DeclaracionBaseTributos obtenerDeclaracion(Object dec) throws ModeloComunException {
		Declaracion declaracion = null;
		// A null or non-DEC argument yields null.
		if (dec != null && dec instanceof DEC) {
			declaracion = ObjectUtils.crearDeclaracion((DEC)dec);
		}
		return declaracion;
	}

	@Override
	public DEC obtenerDEC(File fichero) throws ModeloComunException {
		if (fichero == null) {
			return null;
		}
		return (DEC)unmarshal(fichero);
	}
	
	public void setLectorItems(LectorItems lector) {
		this.lector = lector;
	}
		
	protected Logger getLog() {
		if (log == null) {
			log = Logger.getLogger(GestorDeclaracionesImpl.class);
		}
		
		return log;
	}
	

}
