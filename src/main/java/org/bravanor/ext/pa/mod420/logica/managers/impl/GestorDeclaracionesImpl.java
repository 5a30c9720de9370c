package org.bravanor.ext.pa.mod420.logica.managers.impl;

import java.io.File;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import org.apache.commons.lang.StringUtils;
import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.bravanor.ext.pa.comun.logica.manager.ModeloComunException;
import org.bravanor.ext.pa.mod420.logica.dto.Declaracion;
import org.bravanor.ext.pa.mod420.logica.managers.GestorDeclaraciones;
import org.bravanor.ext.pa.mod420.logica.managers.ObjectUtils;
import org.bravanor.ext.pa.mod420.logica.xml.jaxb.DEC;
import org.bravanor.ext.pa.tributos.logica.dto.DeclaracionBaseTributos;
import org.bravanor.ext.pa.tributos.logica.dto.DeclaracionResumida;
import org.bravanor.ext.pa.tributos.logica.managers.LectorItems;
import org.bravanor.ext.pa.tributos.logica.managers.impl.GestorDeclaracionesComunImpl;
import org.bravanor.ext.pa.mod420.logica.Configuracion;

public class GestorDeclaracionesImpl extends GestorDeclaracionesComunImpl implements GestorDeclaraciones {

	protected LectorItems lector = null;
	
	/**
	 * Shared by all instances and only created on the first getLog call, so read it through
	 * getLog.
	 */
	protected static Logger log = null;
	
	/* (non-Javadoc)
	 * @see org.bravanor.ext.pa.tributos.logica.managers.impl.GestorDeclaracionesComunImpl#getSchema()
	 */
	public URL getSchema() {
		
		return null;
		
	}

	/**
	 * Obtiene los nombres de paquetes necesarios para la construcción de los contextos JAXB.
	 * @return una cadena con los nombres de los paquetes necesarios para JAXB, separada por ":".
	 * @see org.bravanor.ext.pa.tributos.logica.managers.impl.GestorDeclaracionesComunImpl#getPaquetesJAXB()
	 */
	
	public String getPaquetesJAXB() {
		
		// A single package, so the JAXB context sees only the classes in DEC's package.
		return DEC.class.getPackage().getName();

	}
	
	/**
	 * Borra una declaración identificándola a través de su identificador y parámetros por defecto.
	 * @param identificador el identificador de la declaración que se desea borrar (en este caso, el nombre del fichero).
	 * @throws ModeloComunException si se produce un error al borrar la declaración solicitada.
	 * @see org.bravanor.ext.pa.tributos.logica.managers.impl.GestorDeclaracionesComunImpl#borrar(java.lang.String)
	 */
	
	public void borrar(String identificador) throws ModeloComunException {
		
		super.borrar(identificador);
		
	}
	
	/**
	 * Lee una declaración identificándola a través de su identificador y parámetros por defecto.
	 * @param identificador el identificador de la declaración que se desea leer (en este caso, el nombre del fichero).
	 * @return la declaración solicitada.
	 * @throws ModeloComunException si se produce un error al leer la declaración solicitada.
	 * @see org.bravanor.ext.pa.tributos.logica.managers.impl.GestorDeclaracionesComunImpl#leer(java.lang.String)
	 */
	
	public Declaracion leer(String identificador) throws ModeloComunException {
		
		// Throws ClassCastException if the parent returns anything other than a Declaracion.
		return (Declaracion) super.leer(identificador);
		
	}

	/**
	 * Obtiene un objeto con los datos DEC de una declaración.
	 * @param declaracion el objeto con los datos de la declaración.
	 * @return el objeto con los datos DEC de la declaración.
	 * @see org.bravanor.ext.pa.tributos.logica.managers.impl.GestorDeclaracionesComunImpl#obtenerDEC(java.lang.Object)
	 */
	
	public Object obtenerDEC(Object declaracion) {
		
		return ObjectUtils.crearDEC((Declaracion) declaracion);

	}

	/**
	 * Obtiene un objeto con los datos DEC a partir de un fichero.
	 * @param fichero el fichero.
	 * @return el objeto con los datos DEC.
	 * @throws ModeloComunException si se produce un error al obtener el objeto con los datos DEC.
	 * @see org.bravanor.ext.pa.tributos.logica.managers.impl.GestorDeclaracionesComunImpl#obtenerDEC(java.io.File)
	 */
	
	public DEC obtenerDEC(File fichero) throws ModeloComunException  {
		
		// A null file gives null rather than an exception. leerResumenes reports that case as a
		// lost file.
		if (fichero == null) {
			return null;
		}
		
		return (DEC) unmarshal(fichero);

	}
	
	/**
	 * Obtiene un objeto con los datos de una declaración a partir de un objeto DEC.
	 * @param dec el objeto que contiene los datos DEC.
	 * @return el objeto con los datos de una declaración.
	 * @see org.bravanor.ext.pa.tributos.logica.managers.impl.GestorDeclaracionesComunImpl#obtenerDeclaracion(java.lang.Object)
	 */
	
	public DeclaracionBaseTributos obtenerDeclaracion(Object dec) throws ModeloComunException {
		
		Declaracion declaracion = null;
		
		// Any argument that is not a DEC, including null, gives null.
		if (dec != null && dec instanceof DEC) {
			declaracion = ObjectUtils.crearDeclaracion((DEC) dec);
		}
		
		return declaracion;
		
	}

	/**
	 * Guarda una declaración con parámetros por defecto.
	 * @param declaracion el objeto con los datos de la declaración.
	 * @throws ModeloComunException si se produce un error al guardar la declaración.
	 * @see org.bravanor.ext.pa.tributos.logica.managers.impl.GestorDeclaracionesComunImpl#guardar(org.bravanor.ext.pa.tributos.logica.dto.Declaracion)
	 */
	
	public void guardar(Declaracion declaracion) throws ModeloComunException {
		
		super.guardar(declaracion);
		
	}
	
	/**
	 * Obtiene el contenido XML de una declaración.
	 * @param declaracion el objeto con los datos de la declaración.
	 * @return una cadena con el contenido XML de la declaración.
	 * @throws ModeloComunException si se produce un error al obtener el contenido XML de la declaración.
	 */

	public String getContenidoXML(Declaracion declaracion) throws ModeloComunException {
		
		return super.getContenidoXML(declaracion);
		
	}
	
	/**
	 * Obtiene el contenido telemático de una declaración.
	 * @param declaracion el objeto con los datos de la declaración.
	 * @return una cadena con el contenido telemático de la declaración.
	 * @throws ModeloComunException si se produce un error al obtener el contenido telemático de la declaración.
	 */
	
	public String getContenidoTelematico(Declaracion declaracion) throws ModeloComunException {
		
		// DEC para presentación telematica (lo metemos en el XML)
		DEC dec = ObjectUtils.crearDECPresTelematica(declaracion);
		
		// marshal
		StringBuffer sb = new StringBuffer();
		// marshal reports failure through its return value. Turning that into an exception means
		// callers never receive partial content.
		if (!marshal(dec, sb)) {
			getLog().error("no se pudo generar el contenido telemático");
			throw new ModeloComunException("no se pudo generar el contenido para presentación telemática");
		}
		
		return sb.toString();
		
	}
	
	/**
	 * Obtiene los datos de una declaración desde un fichero XML.
	 * @param xml el contenido del fichero XML con datos de una declaración.
	 * @return los datos de la declaración.
	 * @see org.bravanor.ext.pa.tributos.logica.managers.impl.GestorDeclaracionesComunImpl#getDeclaracionDesdeXML(java.lang.String)
	 */  
	
	public Declaracion getDeclaracionDesdeXML(final String xml) {
		
		// Null or empty input returns null without parsing.
		if (StringUtils.isEmpty(xml)) {
			return null;
		}
		
		return ObjectUtils.crearDeclaracion((DEC) getObject(xml));
		
	}
	
	/**
	 * Lee todas las declaraciones que hay almacenadas.
	 * @return una colección con todos los resúmenes de las declaraciones leídas.
	 * @see org.bravanor.ext.pa.tributos.logica.managers.GestorDeclaraciones#leerResumenes()
	 */
	
	public List<DeclaracionResumida> leerResumenes() throws ModeloComunException {
		
		Collection<File> ficheros = leerFicherosResumenes();
		
		DEC dec = null;
		ArrayList<DeclaracionResumida> resultado = new ArrayList<DeclaracionResumida>();
		
		// Returns an empty list, never null, when there are no files.
		if (ficheros != null && ficheros.size()>0) {
			File fichero = null;
			for (Iterator<File> it=ficheros.iterator(); it.hasNext();) {
				fichero = it.next();
				 
				dec = obtenerDEC(fichero);
				if (dec != null) {
					// Only exercise 2022 files are summarized. Files from other exercises or
					// unreadable files are logged and skipped.
					if ( Configuracion.EJERCICIO.equals(dec.getANY()) ) {
						getLog().info("  " + fichero.getName() + " => OK");
					} else {
						getLog().error("  " + fichero.getName() + " => ERR [fichero de otro ejercicio]");
						continue;
					}
				} else {
					getLog().error("  " + fichero.getName() + " => ERR [fichero perdido]");
					continue;
				}
				
				DeclaracionResumida declaracionResumida = new DeclaracionResumida();
				declaracionResumida.setIdentificador(fichero.getName());
				// Assumes IDE, OTP and RES are present. A null there throws and ends the whole
				// listing, not just this file.
				declaracionResumida.setNif(dec.getIDE().getOTP().getNIF());
				declaracionResumida.setNombre(dec.getIDE().getOTP().getNRS());
				declaracionResumida.setEjercicio(dec.getANY());
				declaracionResumida.setPeriodo(dec.getPER());
				declaracionResumida.setTipo(dec.getRES().getTIP());
				// Marked complementary only when COM is exactly "X".
				declaracionResumida.setComplementaria("X".equals(dec.getCOM()));
				if (StringUtils.isNotEmpty(dec.getFIM())) {
					// A bad print date is only logged. The summary is still added, without a print
					// date.
					try {
						declaracionResumida.setFechaImpresion( ObjectUtils.sdf_fim.parse(dec.getFIM()) );
					} catch (Exception e) {
						getLog().error("  " + fichero.getName() + " => ERR [analizando fecha impresión: " + dec.getFIM() + " ]");
					}
				}
				getLog().info("resumen: "+declaracionResumida);
				
				resultado.add(declaracionResumida);
				
			} // for files
		} else {
			getLog().info("no hay ficheros");
		}
		
		return resultado;
		
	}
	
	
	/**
	* Importa el conjunto de declaraciones escogidas.
	* @param ficherosAImportar el array de ficheros para importar.
	* @param resumenes listado de resumenes para verificar si existen previamente.
	* @return la lista con el resultado de la importaci&oacute;n de cada fichero.
	* @see org.bravanor.ext.pa.tributos.logica.managers.impl.GestorDeclaracionesComunImpl#importarDeclaraciones(java.io.File[], java.util.List)
	*/

	public ArrayList<String> importarDeclaraciones(File ficherosAImportar[], List<DeclaracionResumida> resumenes) {
		
		ArrayList<String> infoResultado = new ArrayList<String>();
		Declaracion declaracion         = null;
		DEC dec						    = null;
		
		
		// A null array throws. Otherwise every element adds exactly one message, in array order.
		for (File fichero: ficherosAImportar) {
			// Si existe alguna declaración con el mismo nombre en los resumenes a importar.
			if (fichero != null && fichero.getName().endsWith(".atc")) {
				// Names already in the summaries are rejected rather than overwritten.
				if (existeDeclaracion(fichero.getName(), resumenes)) {
					infoResultado.add(fichero.getName() + " - importación errónea - ya existe ");
				} else {
					// Realizamos el unmarshal uno a uno.
					try {
						// Checks run in order: readable DEC, model 420, exercise 2022, then
						// conversion. The first failure decides the message.
						dec = (DEC) unmarshal(fichero);
						if (dec == null) {
							infoResultado.add(fichero.getName() + " - importación errónea - formato incorrecto");
						} else if (!Configuracion.MODELO.equals(dec.getMOD())) {
							infoResultado.add(fichero.getName() + " - importación errónea - modelo " + dec.getMOD() + " incorrecto");
						} else if (!Configuracion.EJERCICIO.equals(dec.getANY())) {
							infoResultado.add(fichero.getName() + " - importación errónea - ejercicio " + dec.getANY() + " incoherente con la versión del programa");
						} else {
				
							declaracion = ObjectUtils.crearDeclaracion(dec);
							
							if (declaracion == null) {
								infoResultado.add(fichero.getName() + " - importación errónea - formato incorrecto");
							} else {
								// Nada de calcular impresos.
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
	
	/* (non-Javadoc)
	 * @see org.bravanor.ext.pa.tributos.logica.managers.impl.GestorDeclaracionesComunImpl#getLectorItems()
	 */
	
	public LectorItems getLectorItems() {
			
		// Null until setLectorItems is called.
		return lector;
		
	}
	
	/* (non-Javadoc)
	 * @see org.bravanor.ext.pa.tributos.logica.managers.impl.GestorDeclaracionesComunImpl#setLectorItems(org.bravanor.ext.pa.tributos.logica.managers.LectorItems)
	 */
	
	public void setLectorItems(LectorItems lector) {
		
		this.lector = lector;
		
	}

	protected Logger getLog() {
		
		if (log == null) {
			log = LogManager.getLogger(GestorDeclaracionesImpl.class);
		}
		return log;
		
	}
	
}
