/*
 * Manages model 417 declarations kept as XML files: it converts between the Declaracion object and
 * its JAXB DEC form, builds telematic submission content for one or several declarations, lists
 * summaries of stored files and imports external ones. Reading, saving, deleting and marshalling
 * come from the inherited common manager, while this class supplies the DEC/Declaracion
 * conversions through ObjectUtils and chooses the JAXB package. The contextoJAXB flag is the
 * shared state between getContenidoTelematicoColectiva and getPaquetesJAXB: it selects the COLDEC
 * package only while a collective is being marshalled, and the DEC package otherwise.
 */
package org.bravanor.ext.pa.mod417.logica.managers.impl;

import java.io.File;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.List;

import org.apache.commons.lang.StringUtils;
import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.bravanor.ext.codificador.Codificador;
import org.bravanor.ext.pa.comun.logica.manager.ModeloComunException;
import org.bravanor.ext.pa.mod417.logica.Configuracion;
import org.bravanor.ext.pa.mod417.logica.dto.Declaracion;
import org.bravanor.ext.pa.mod417.logica.managers.GestorDeclaraciones;
import org.bravanor.ext.pa.mod417.logica.managers.ObjectUtils;
import org.bravanor.ext.pa.mod417.logica.xml.jaxb.DEC;
import org.bravanor.ext.pa.tributos.logica.dto.DeclaracionBaseTributos;
import org.bravanor.ext.pa.tributos.logica.dto.DeclaracionResumida;
import org.bravanor.ext.pa.tributos.logica.managers.LectorItems;
import org.bravanor.ext.pa.tributos.logica.managers.impl.GestorDeclaracionesComunImpl;
import org.bravanor.ext.pa.tributos.logica.utils.JustificanteUtils;
import org.bravanor.ext.pa.tributos.logica.xml.jaxb.COLDEC;
import org.bravanor.ext.pa.tributos.utils.ControlUtils;

public class GestorDeclaracionesImpl extends GestorDeclaracionesComunImpl implements GestorDeclaraciones {
	
	
	/**
	 * Lectura de items que provienen de fuente externa (ficheros, bases de datos, etc...)
	 */
	protected LectorItems lector = null;
	
	/** 
	 * Log de la clase
	 */
	protected static Logger log=null;
	
	/**
	 * Only true inside the marshalling step of getContenidoTelematicoColectiva, and it is a plain
	 * instance field with no synchronization.
	 */
	private boolean contextoJAXB = false;
	
	public URL getSchema() {
		return null;
	}
	
	public String getPaquetesJAXB() {
		return contextoJAXB ? COLDEC.class.getPackage().getName() : DEC.class.getPackage().getName();
	}	
	
	public void borrar(String identificador) throws ModeloComunException {
		super.borrar(identificador);
	}
	
	public Declaracion leer(String identificador) throws ModeloComunException {
		return (Declaracion)super.leer(identificador);
	}

	/**
	 * The argument must really be a Declaracion, otherwise the cast throws ClassCastException.
	 */
	public Object obtenerDEC(Object declaracion) {
		return ObjectUtils.crearDEC((Declaracion)declaracion);
	}

	/**
	 * A null file gives null instead of an exception, and the cast assumes unmarshal produced a
	 * DEC.
	 */
	public DEC obtenerDEC(File fichero) throws ModeloComunException {
		if (fichero == null)
			return null;
		return (DEC)unmarshal(fichero);
	}

	/**
	 * Anything that is not a DEC, including null, yields a null declaration.
	 */
	public DeclaracionBaseTributos obtenerDeclaracion(Object dec) throws ModeloComunException {
		Declaracion declaracion = null;
		if (dec != null && dec instanceof DEC){
			declaracion = ObjectUtils.crearDeclaracion((DEC)dec); 
		}
		return declaracion;
	}
	
	public void guardar(Declaracion declaracion) throws ModeloComunException {
		super.guardar(declaracion);
	}

	public String getContenidoXML(Declaracion declaracion) throws ModeloComunException {
		return super.getContenidoXML(declaracion);
	}

	/**
	 * Uses the DEC variant built for telematic submission and marshals it into the buffer; a false
	 * result from marshal becomes a ModeloComunException.
	 */
	public String getContenidoTelematico(Declaracion declaracion) throws ModeloComunException{
		DEC dec = ObjectUtils.crearDECPresTelematica(declaracion);
		StringBuffer sb = new StringBuffer();
		if(!marshal(dec,sb)){
			getLog().error("no se pudo generar el contenido telemático");
			throw new ModeloComunException("no se pudo generar el contenido para presentación telemática");
		}
		return sb.toString();
	}
	
	/**
	 * Null or empty XML returns null; if getObject yields anything other than a DEC the cast
	 * throws.
	 */
	public Declaracion getDeclaracionDesdeXML(String xml) {
		if (StringUtils.isEmpty(xml))
			return null;
		return ObjectUtils.crearDeclaracion((DEC)getObject(xml));
    }
    
	public List<DeclaracionResumida> leerResumenes() throws ModeloComunException {
		
		// One summary is built per stored file whose exercise equals Configuracion.EJERCICIO.
		// Files that fail to load or belong to another exercise are only logged and skipped, so
		// the result may be shorter than the file set, and it is empty when there are no files.
		Collection<File> ficheros = leerFicherosResumenes();
		
		ArrayList<DeclaracionResumida> resultado = new ArrayList<DeclaracionResumida>();
		
		if (ficheros != null && ficheros.size() > 0) {
			DEC dec = null;
			for (File fichero : ficheros) {
				dec = obtenerDEC(fichero);
				if (dec != null){
					if (Configuracion.EJERCICIO.equals(dec.getANY())){
						getLog().info("  "+fichero.getName() + " => OK");
						DeclaracionResumida declaracionResumida = new DeclaracionResumida();
						// The file name serves as the identifier, which is what
						// importarDeclaraciones later compares against to detect duplicates.
						declaracionResumida.setIdentificador(fichero.getName());
						declaracionResumida.setNif(dec.getIDE().getOTP().getNIF());
						declaracionResumida.setNombre(dec.getIDE().getOTP().getNRS());
						
						declaracionResumida.setEjercicio(dec.getANY());
						declaracionResumida.setPeriodo(dec.getPER());
						declaracionResumida.setTipo(dec.getRES().getTIP());
						// Only the exact value "X" marks a complementary declaration; null or any
						// other value gives false.
						declaracionResumida.setComplementaria("X".equals(dec.getCOM()));
						
						// recuperamos si se ha imprimido o no y la fecha de impresión
						if (StringUtils.isNotEmpty(dec.getFIM())){
							try {
								// A print date that cannot be parsed is logged and left unset, and
								// the summary is still added.
								declaracionResumida.setFechaImpresion(ObjectUtils.sdf_fim.parse(dec.getFIM()));
							}catch (Exception e){
								// The static log is already initialized here because getLog was
								// called earlier in this same branch.
								log.error("  " + fichero.getName() + " => ERR [analizando fecha impresión: " + dec.getFIM() + " ]");
							}
						}
						
						getLog().info("resumen: "+declaracionResumida);
						
						resultado.add(declaracionResumida);
					} else {
						getLog().error("  "+fichero.getName() + " => ERR [fichero de otro ejercicio]");
					}
				} else {
					getLog().error("  "+fichero.getName() + " => ERR [fichero perdido]");
				}
			}
		} else {
			getLog().info("no hay ficheros");
		}
		return resultado;
	}	
	
	/**
	 * Returns one message per input entry, in input order. The checks run in this order and the
	 * first failure decides the message: non-null with the default extension, name not among the
	 * given summaries, unmarshals to a DEC, matching model, matching exercise, successful
	 * conversion. Only the last path saves the declaration.
	 */
	public ArrayList<String> importarDeclaraciones(File[] ficherosAImportar, List<DeclaracionResumida> resumenes) {
		
		ArrayList<String> infoResultado = new ArrayList<String>();
	
		for (File fichero : ficherosAImportar) {
			if (fichero != null && fichero.getName().endsWith(ControlUtils.EXTENSION_DEFECTO)){
				// Duplicates are detected by file name against the supplied summaries, not by
				// content.
				if (!existeDeclaracion(fichero.getName(), resumenes)) {
					try {
						DEC dec = (DEC)unmarshal(fichero);
						if (dec == null){
							infoResultado.add(fichero.getName() + " - importación errónea - formato incorrecto");
						} else {
							if (!Configuracion.MODELO.equals(dec.getMOD())){
								infoResultado.add(fichero.getName() + " - importación errónea - modelo " + dec.getMOD() + " incorrecto");
							} else if (!Configuracion.EJERCICIO.equals(dec.getANY())) {
								infoResultado.add(fichero.getName() + " - importación errónea - ejercicio " + dec.getANY() + " incoherente con la versión del programa");
							} else {
								Declaracion declaracion = ObjectUtils.crearDeclaracion(dec);
								if (declaracion == null) {
									infoResultado.add(fichero.getName() + " - importación errónea - formato incorrecto");
								}else{
									guardar(declaracion);
									infoResultado.add(fichero.getName() + " - importada con éxito");
								}
							}
						}
					} catch (ModeloComunException me416) {
						// Also catches a failing guardar, which is reported as a format error too.
						infoResultado.add(fichero.getName() + " - importación errónea - formato incorrecto");
					}
				} else {
					infoResultado.add(fichero.getName() + " - importación errónea - ya existe ");
				}
			} else {
				infoResultado.add((fichero != null ? fichero.getName() : "") + " - importación errónea - fichero incorrecto");
			}
		}
		return infoResultado;
	}
	
	/**
	 * Mutates every input declaration, giving it a fresh justificante of kind "5" for this model
	 * and exercise, the current print date and the collective flag.
	 */
	public String getContenidoTelematicoColectiva(List<Declaracion> declaraciones, boolean moduloImpresion) throws ModeloComunException{
		List<String> declaracionesXML = new ArrayList<String>();
		Declaracion declaracionIndividual = null;
		for (Declaracion declaracion : declaraciones){
			declaracion.setJustificante(JustificanteUtils.generarJustificante(Configuracion.MODELO,Integer.valueOf(Configuracion.EJERCICIO).intValue(),"5"));
			declaracion.setFechaImpresion(new Date(System.currentTimeMillis()));
			declaracion.setColectiva(Boolean.TRUE);
			// Outside print mode, the stored copy is reloaded and saved with the same print date
			// and collective flag. It does not receive the new justificante.
			if (!moduloImpresion){
				declaracionIndividual = leer(declaracion.getIdentificador());
				declaracionIndividual.setFechaImpresion(declaracion.getFechaImpresion());
				declaracionIndividual.setColectiva(declaracion.isColectiva());
				guardar(declaracionIndividual);
			}
			try{
				// A declaration whose content cannot be produced or decoded stops the collective
				// with an error.
				declaracionesXML.add(Codificador.decodifica(getContenidoTelematico(declaracion)));
			}catch (Exception e){
				getLog().error("no se pudo generar el contenido telemático de la declaración "+declaracion.getIdentificador(), e);
				throw new ModeloComunException("no se pudo generar el contenido para presentación telemática");
			}
		}
		// The decoded individual XML strings are wrapped in the same order as the input list.
		COLDEC dec = ObjectUtils.crearDECColectiva(declaracionesXML);
		StringBuffer sb = new StringBuffer();
		// This must be set before marshalling so COLDEC is bound. It is reset afterwards, whatever
		// the outcome, so individual DEC marshalling uses its own package.
		contextoJAXB = true;
		try {
			if(!marshal(dec,sb)){
				getLog().error("no se pudo generar el contenido telemático");
				throw new ModeloComunException("no se pudo generar el contenido para presentación telemática");
			}
		} finally {
			contextoJAXB = false;
		}
		return sb.toString();
	}	
	
	
	public LectorItems getLectorItems() {
		// Stays null until setLectorItems injects a reader.
		return lector;
	}

	public void setLectorItems(LectorItems lector) {
		this.lector = lector;
	}
	
	/**
     * Inicializa el logger de la clase
     * @return Log de la clase
     */
    protected Logger getLog() {
    	// Lazy initialization of the shared static logger without synchronization; at worst two
    	// threads each fetch it, and LogManager returns the same logger for the same class.
    	if (log==null){
    		log = LogManager.getLogger(GestorDeclaracionesImpl.class);
    	}
		return log;
	}
	
}
