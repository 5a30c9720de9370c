package org.bravanor.ext.pa.mod418.logica.managers.impl;

import java.io.File;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import org.apache.commons.lang.StringUtils;
import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.bravanor.ext.pa.comun.logica.manager.ModeloComunException;
import org.bravanor.ext.pa.mod418.logica.Configuracion;
import org.bravanor.ext.pa.mod418.logica.dto.Declaracion;
import org.bravanor.ext.pa.mod418.logica.managers.GestorDeclaraciones;
import org.bravanor.ext.pa.mod418.logica.managers.ObjectUtils;
import org.bravanor.ext.pa.mod417.logica.xml.jaxb.DEC;
import org.bravanor.ext.pa.tributos.logica.dto.DeclaracionBaseTributos;
import org.bravanor.ext.pa.tributos.logica.dto.DeclaracionResumida;
import org.bravanor.ext.pa.tributos.logica.managers.impl.GestorDeclaracionesComunImpl;
import org.bravanor.ext.pa.tributos.utils.ControlUtils;

public class GestorDeclaracionesImpl extends GestorDeclaracionesComunImpl implements GestorDeclaraciones {

	private static Logger	log = null;
	
	
	@Override
	public URL getSchema() {
		return null;
	}

	@Override
	public String getPaquetesJAXB() {
		// Package of the generated DEC classes. Moving DEC changes this value.
		return DEC.class.getPackage().getName();
	}

	/**
	 * Devuelve un objeto <code>DEC</code> a partir de la <code>Declaracion</code> suministrada.
	 * @param declaracion
	 * @return
	 */
	@Override
	public Object obtenerDEC(Object declaracion) {
		return ObjectUtils.crearDEC((Declaracion)declaracion);
	}
	
	/**
	 * Devuelve un objeto <code>DEC</code> a partir del fichero suministrado.
	 * @param fichero
	 * @return
	 * @throws ModeloComunException
	 */
	@Override
	public DEC obtenerDEC(File fichero) throws ModeloComunException {
		if (fichero == null) return null;
		return (DEC)unmarshal(fichero);
	}
	
	/**
	 * Devuelve un objeto <code>Declaracion</code> a partir del objeto suministrado.
	 * @param dec
	 * @return
	 * @throws ModeloComunException
	 */
	@Override
	public DeclaracionBaseTributos obtenerDeclaracion(Object dec) throws ModeloComunException {
		Declaracion declaracion = null;
		// A null or non-DEC argument yields null instead of an exception.
		if (dec != null && (dec instanceof DEC)) {
			declaracion = ObjectUtils.crearDeclaracion((DEC)dec);
		}
		return declaracion;
	}
	
	/**
	 * Devuelve la lista de resúmenes de las declaraciones almacenadas en el directorio de trabajo.
	 */
	@Override
	public List<DeclaracionResumida> leerResumenes() throws ModeloComunException {
		// Always returns a list, empty when there are no files.
		Collection<File> ficheros = leerFicherosResumenes();
		ArrayList<DeclaracionResumida> resultado = new ArrayList<DeclaracionResumida>();
		// Files are listed only if they parse and their ANY is "2026". Any other file is logged
		// and skipped.
		if (ficheros != null && ficheros.size() > 0) {
			DEC dec = null;
			for (File fichero : ficheros) {
				dec = obtenerDEC(fichero);
				if (dec != null) {
					// Must match the year set in ObjectUtils.nuevaDeclaracion.
					if (Configuracion.EJERCICIO.equals(dec.getANY())) {
						getLog().info("  " + fichero.getName() + " => OK");
						DeclaracionResumida declaracionResumida = new DeclaracionResumida();
						declaracionResumida.setIdentificador(fichero.getName());
						declaracionResumida.setNif(dec.getIDE().getOTP().getNIF());
						declaracionResumida.setNombre(dec.getIDE().getOTP().getNRS());
						declaracionResumida.setEjercicio(dec.getANY());
						declaracionResumida.setPeriodo(dec.getPER());
						declaracionResumida.setTipo(dec.getRES().getTIP());
						declaracionResumida.setComplementaria("X".equals(dec.getCOM()));
						if (StringUtils.isNotEmpty(dec.getFIM())) {
							try {
								declaracionResumida.setFechaImpresion(ObjectUtils.sdf_fim.parse(dec.getFIM()));
							} catch (Exception e) {
								// A bad print date is only logged, and the summary is still added
								// without a date.
								getLog().error("  " + fichero.getName() + " => ERR [analizando fecha impresión: " + dec.getFIM() + " ]");
							}
						}
						getLog().info("resumen: " + declaracionResumida);
						resultado.add(declaracionResumida);
					} else {
						getLog().error("  " + fichero.getName() + " => ERR [fichero de otro ejercicio]");
					}
				} else {
					getLog().error("  " + fichero.getName() + " => ERR [fichero perdido]");					
				}
			}
		} else {
			getLog().info("no hay ficheros");
		}
		return resultado;
	}

	/**
	 * Devuelve el objeto <code>Declaracion</code> leído del directorio de trabajo.
	 * @param identificador nombre del fichero con la declaración.
	 */
	@Override
	public Declaracion leer(String identificador) throws ModeloComunException {
		return (Declaracion) super.leer(identificador);
	}

	/**
	 * Guarda en el directorio de trabajo el fichero xml correspondiente a la declaración.
	 * @param declaracion objeto con la declaración.
	 */
	@Override
	public void guardar(Declaracion declaracion) throws ModeloComunException {
		super.guardar(declaracion);
	}

	/**
	 * Borra del directorio de trabajo el fichero xml correspondiente al identificador especificado.
	 * @param identificador
	 */	
	@Override
	public void borrar(String identificador) throws ModeloComunException {
		super.borrar(identificador);
	}

	/**
	 * Devuelve el contenido xml correspondiente al objeto con la declaración suministrado.
	 * @param declaracion
	 * @return
	 */
	@Override
	public String getContenidoXML(Declaracion declaracion) throws ModeloComunException {
		return super.getContenidoXML(declaracion);
	}
	
	/**
	 * Devuelve el contenido telemático correspondiente al objeto con la declaración suministrado.
	 * @param declaracion
	 * @return
	 */
	@Override
	public String getContenidoTelematico(Declaracion declaracion) throws ModeloComunException {
		// obtenemos el DEC correspondiente al objeto declaración
		DEC dec = ObjectUtils.crearDECPresTelematica(declaracion);
		StringBuffer sb = new StringBuffer();
		// marshal signals failure with false, which is turned into an exception so callers never
		// receive partial content.
		if (!marshal(dec, sb)) {
			getLog().error("no se pudo generar el contenido telemático");			
			throw new ModeloComunException("no se pudo generar el contenido para presentación telemática");			
		}
		return sb.toString();
	}
	
	/**
	 * Devuelve la declaración correspondiente al fichero en xml suministrado.
	 * @param xml
	 * @return
	 */
	@Override
	public Declaracion getDeclaracionDesdeXML(String xml) {
		// Null or empty input returns null before any parsing.
		if (StringUtils.isEmpty(xml)) return null;
		return ObjectUtils.crearDeclaracion((DEC)getObject(xml));
	}

	/**
	 * Importa en el directorio las declaraciones provenientes de los ficheros especificados,
	 * devolviendo un array con la información de la importación realizada de cada uno.
	 * @param ficherosAImportar
	 * @return
	 */
	@Override
	public ArrayList<String> importarDeclaraciones(File[] ficherosAImportar, List<DeclaracionResumida> resumenes) {
		// Produces one message per input file, in input order.
		ArrayList<String> infoResultado = new ArrayList<String>();
		for (File fichero : ficherosAImportar) {
			// Only names ending in ".atc" are imported, and the match is case-sensitive.
			if (fichero != null && fichero.getName().endsWith(ControlUtils.EXTENSION_DEFECTO)) {
				// A duplicate is detected by file name against the given summaries, and the
				// existing declaration is left untouched.
				if (existeDeclaracion(fichero.getName(), resumenes)) {
					infoResultado.add(fichero.getName() + " - importación errónea - ya existe ");
				} else {
					try {
						DEC dec = (DEC)unmarshal(fichero);
						if (dec == null) {
							infoResultado.add(fichero.getName() + " - importación errónea - formato incorrecto");
						} else {
							// The model is checked before the year. Both values must match
							// ObjectUtils.nuevaDeclaracion.
							if ( !Configuracion.MODELO.equals(dec.getMOD())) {
								infoResultado.add(fichero.getName() + " - importación errónea - modelo " + dec.getMOD() + " incorrecto");
							} else if ( !Configuracion.EJERCICIO.equals(dec.getANY())) {
								infoResultado.add(fichero.getName() + " - importación errónea - ejercicio " + dec.getANY() + " incoherente con la versión del programa");
							} else {
								Declaracion declaracion = ObjectUtils.crearDeclaracion(dec);
								if (declaracion == null) {
									infoResultado.add(fichero.getName() + " - importación errónea - formato incorrecto");									
								} else {
									guardar(declaracion);
									infoResultado.add(fichero.getName() + " - importada con éxito");
								}
							}
						}
					} catch (ModeloComunException mce) {
						infoResultado.add(fichero.getName() + " - importación errónea - formato incorrecto");					
					}
				}
			} else {
				infoResultado.add((fichero != null ? fichero.getName() : "") + " - importación errónea - fichero incorrecto");
			}
		}
		return infoResultado;
	}
	
	protected Logger getLog() {
		if (log == null) {
			log = LogManager.getLogger(GestorDeclaracionesImpl.class);
		}
		return log;
	}
}
