/*
 * Converts this model's declarations between the DEC XML binding and Declaracion objects, and
 * reads, summarises and imports stored declaration files. ObjectUtils does the conversions in both
 * directions, while unmarshal, marshal, getObject, leerFicherosResumenes, existeDeclaracion and
 * storage come from the inherited common manager. leerResumenes builds a summary for each stored
 * file of the configured exercise. importarDeclaraciones checks each chosen file against those
 * summaries and against the configured model and exercise before saving it. The static logger is
 * created on first use and shared by every instance.
 */
package org.bravanor.ext.pa.mod450.logica.managers.impl;

import java.io.File;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import org.apache.commons.lang.StringUtils;
import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.bravanor.ext.pa.comun.logica.manager.ModeloComunException;
import org.bravanor.ext.pa.mod450.logica.dto.Declaracion;
import org.bravanor.ext.pa.mod450.logica.managers.GestorDeclaraciones;
import org.bravanor.ext.pa.mod450.logica.managers.ObjectUtils;
import org.bravanor.ext.pa.mod450.logica.xml.jaxb.DEC;
import org.bravanor.ext.pa.tributos.logica.dto.DeclaracionBaseTributos;
import org.bravanor.ext.pa.tributos.logica.dto.DeclaracionResumida;
import org.bravanor.ext.pa.tributos.logica.managers.LectorItems;
import org.bravanor.ext.pa.tributos.logica.managers.impl.GestorDeclaracionesComunImpl;
import org.bravanor.ext.pa.mod450.logica.Configuracion;

public class GestorDeclaracionesImpl extends GestorDeclaracionesComunImpl implements GestorDeclaraciones {

	/*
	 * =====================================================================
	 * Atributos y constantes
	 * =====================================================================
	 */
	protected LectorItems lector = null;
	protected static Logger log = null;

	/*
	 * =====================================================================
	 * Métodos de la interface
	 * =====================================================================
	 */
	
	@Override
	public URL getSchema() {
		return null;
	}

	@Override
	public String getPaquetesJAXB() {
		// Names the package that holds the DEC binding class.
		return DEC.class.getPackage().getName();
	}

	@Override
	public Object obtenerDEC (Object declaracion) {
		// The cast expects a Declaracion, so any other argument type throws ClassCastException.
		return  ObjectUtils.crearDEC( (Declaracion) declaracion);
	}

	@Override
	public DEC obtenerDEC (File fichero) throws ModeloComunException {
		// A null file returns null without unmarshalling, and leerResumenes logs a null result as
		// a lost file.
		if (fichero==null) return null;
		return (DEC) unmarshal(fichero);
	}

	@Override
	public DeclaracionBaseTributos obtenerDeclaracion (Object dec) throws ModeloComunException {
		Declaracion declaracion = null;

		// Any object that is not a DEC, null included, leaves the result null.
		if (dec!=null && dec instanceof DEC) {
			declaracion = ObjectUtils.crearDeclaracion((DEC) dec);
		}

		return declaracion;
	}

	@Override
	public String getContenidoTelematico(Declaracion declaracion) throws ModeloComunException {
		DEC dec = ObjectUtils.crearDECPresTelematica(declaracion);
		StringBuffer sb = new StringBuffer();
		// marshal writes into sb and reports success as a boolean; a failure becomes an exception,
		// so callers never receive partial content.
		boolean resultado = marshal(dec, sb);
		if (! resultado) {
			getLog().error("no se pudo generar el contenido telemático");
			throw new ModeloComunException("no se pudo generar el contenido para presentación telemática");
		}
		return sb.toString();
	}	
	
	@Override
	public Declaracion getDeclaracionDesdeXML(String xml) {
		// A null or empty string returns null before any parsing is attempted.
		if (StringUtils.isEmpty(xml)) return null;
		return ObjectUtils.crearDeclaracion( (DEC) getObject(xml) );
	}


	@Override
    public List<org.bravanor.ext.pa.tributos.logica.dto.DeclaracionResumida> leerResumenes() throws ModeloComunException {
    	Collection<File> ficheros = leerFicherosResumenes();
    	ArrayList<org.bravanor.ext.pa.tributos.logica.dto.DeclaracionResumida> resultado = new ArrayList<org.bravanor.ext.pa.tributos.logica.dto.DeclaracionResumida>();
    	// With no files the method still returns an empty list, not null.
    	if (ficheros!=null && ficheros.size()>0) {
    		DEC dec = null;
    		for (File fichero : ficheros) {
    			dec = obtenerDEC(fichero);
    			if (dec!=null) {
    				// Only files whose exercise equals Configuracion.EJERCICIO are summarised;
    				// files of other exercises are logged and skipped.
    				if (Configuracion.EJERCICIO.equals(dec.getANY())) {
    					getLog().info("  " + fichero.getName() + " => OK");
    		        	org.bravanor.ext.pa.tributos.logica.dto.DeclaracionResumida declaracionResumida = new org.bravanor.ext.pa.tributos.logica.dto.DeclaracionResumida();
    					// The file name serves as the identifier, and importarDeclaraciones passes
    					// the same name to existeDeclaracion when it looks for duplicates.
    					declaracionResumida.setIdentificador(fichero.getName());
    					declaracionResumida.setNif(dec.getOTP().getNIF());
    		        	declaracionResumida.setNombre(dec.getOTP().getNRS());

    					declaracionResumida.setEjercicio(dec.getANY());
    					declaracionResumida.setPeriodo(dec.getPER());
    					
    					declaracionResumida.setTipo(dec.getRESULTADOLIQUIDACION().getTIP());
    					// Complementary is true only when COM is exactly "X"; null or any other
    					// value gives false.
    					declaracionResumida.setComplementaria("X".equals(dec.getCOM()));

    					if (StringUtils.isNotEmpty(dec.getFIM()) ) {
	    					// An unparseable print date is logged and left unset, but the summary
	    					// is still added to the result.
	    					try {
								declaracionResumida.setFechaImpresion( ObjectUtils.sdf_fim.parse(dec.getFIM()) );
							} catch (Exception e) {
								getLog().error("  " + fichero.getName() + " => ERR [analizando fecha impresión: " + dec.getFIM() + " ]");
							}
    					}

    					getLog().info("resumen: " + declaracionResumida );
    					resultado.add(declaracionResumida);
    				} else {
    					getLog().error("  " + fichero.getName() + " => ERR [fichero de otro ejercicio]" );
    				}
    			} else {
    				getLog().error("  " + fichero.getName() + " => ERR [fichero perdido]" );
    			}
	    	}
    	} else {
    		getLog().info("no hay ficheros");
    	}

    	return resultado;
    }

	/**
	 * Para importar declaraciones
	 * 
	 * @param ficherosAImportar
	 * @param resumenes
	 * @return información resultado de la importación
	 */
	@Override
	public ArrayList<String> importarDeclaraciones(File[] ficherosAImportar, List<org.bravanor.ext.pa.tributos.logica.dto.DeclaracionResumida> resumenes) {
    	ArrayList<String> infoResultado = new ArrayList<String>();
    	// Every entry adds exactly one message to infoResultado, whichever branch it takes, so the
    	// result has one line per input file.
    	for (File fichero : ficherosAImportar) {
    		// The extension test is case-sensitive, so a name ending in ".ATC" is rejected as an
    		// incorrect file.
    		if (fichero!=null && fichero.getName().endsWith(".atc") ) {
    			if (existeDeclaracion(fichero.getName(), resumenes)) {
        			infoResultado.add( fichero.getName() + " - importación errónea - ya existe " );
    			} else {
    				try {
    					// The checks run in a fixed order: parse, then model, then exercise, then
    					// conversion, and only the first failure is reported.
    					DEC dec = (DEC) unmarshal(fichero);
    					if (dec==null) {
    						infoResultado.add( fichero.getName() + " - importación errónea - formato incorrecto" );
    					} else if (! Configuracion.MODELO.equals(dec.getMOD()) ) {
    						infoResultado.add( fichero.getName() + " - importación errónea - modelo " + dec.getMOD()  + " incorrecto" );
    					} else if (! Configuracion.EJERCICIO.equals(dec.getANY())) {
        					infoResultado.add( fichero.getName() + " - importación errónea - ejercicio " + dec.getANY() + " incoherente con la versión del programa" );
    					} else {
    						// creamos la declaración
    						Declaracion declaracion = ObjectUtils.crearDeclaracion(dec);
    						if (declaracion==null) {
        						infoResultado.add( fichero.getName() + " - importación errónea - formato incorrecto" );
    						} else {
        						// If guardar throws, the catch below reports the file as incorrect
        						// format and the success message is never added.
        						guardar(declaracion);
        						infoResultado.add( fichero.getName() + " - importada con éxito" );
    						}
    					}
    				} catch (ModeloComunException me420e) {
    					infoResultado.add( fichero.getName() + " - importación errónea - formato incorrecto" );
    				}
    			}
    		} else {
    			// A null entry is reported with an empty name in place of the file name.
    			infoResultado.add( (fichero != null ? fichero.getName() : "") + " - importación errónea - fichero incorrecto" );
    		}
    	}
    	
    	return infoResultado;
	}

	
	/*
	 * =====================================================================
	 * Getters/Setters de atributos
	 * =====================================================================
	 */

	public LectorItems getLectorItems() {
		return lector;
	}

	public void setLectorItems(LectorItems lector) {
		this.lector = lector;
	}
	
	protected Logger getLog() {
		if (log==null) {
			// The static field means one logger is created lazily and shared by all instances.
			log = LogManager.getLogger(GestorDeclaracionesImpl.class);
		}
		return log;
	}
	
	/*
	 * ============================================================================================
	 * Override porque son del interface
	 * ============================================================================================
	 */
	
	@Override
	public void guardar(Declaracion declaracion) throws ModeloComunException {
		super.guardar(declaracion);
	}
	
	@Override
	public String getContenidoXML(Declaracion declaracion) throws ModeloComunException {
		return super.getContenidoXML(declaracion);
	}

	@Override
	public Declaracion leer(String identificador) throws ModeloComunException {
		// The cast assumes the common reader returns a Declaracion for this model.
		return (Declaracion) super.leer(identificador);
	}

}
