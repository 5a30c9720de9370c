package org.bravanor.ext.pa.mod455.logica.managers.impl;

import java.io.File;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import org.apache.commons.lang.StringUtils;
import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.bravanor.ext.pa.comun.logica.manager.ModeloComunException;
import org.bravanor.ext.pa.mod455.logica.dto.Declaracion;
import org.bravanor.ext.pa.mod455.logica.managers.GestorDeclaraciones;
import org.bravanor.ext.pa.mod455.logica.managers.ObjectUtils;
import org.bravanor.ext.pa.mod455.logica.xml.jaxb.DEC;
import org.bravanor.ext.pa.tributos.logica.dto.DeclaracionBaseTributos;
import org.bravanor.ext.pa.tributos.logica.dto.DeclaracionResumida;
import org.bravanor.ext.pa.tributos.logica.managers.LectorItems;
import org.bravanor.ext.pa.tributos.logica.managers.impl.GestorDeclaracionesComunImpl;
import org.bravanor.ext.pa.tributos.logica.managers.impl.LectorItemsWrapper;
import org.bravanor.ext.pa.tributos.utils.PAUtils;

/**
 * Especialización del gestor de declaraciones para el modelo 455
 * @see GestorDeclaracionesComunImpl
 */
public class GestorDeclaracionesImpl extends GestorDeclaracionesComunImpl implements GestorDeclaraciones  {

	/** Logger para mostrar mensajes. */
	protected static Logger log = null;

	/**
	 * Created on first use by getLectorItems unless one has been set before through
	 * setLectorItems.
	 */
	protected LectorItems lectorItems = null;

	
	/**
	 * Obtiene el contenido de una declaración para su presentación telemática, permite obtener el string que se debe volcar 
	 * a un fichero para su presentación telemática.
	 * @param declaracion  la declaración de la que se necesita obtener el contenido para su presentación telemática.
	 * @throws ModeloComunException si se produce algún tipo de error. 
	 * @return el string con el contenido de la declaración para su presentación telemática.
	 */
	@Override
	public String getContenidoTelematico(final Declaracion declaracion) throws ModeloComunException {
		// Telematic content is built from the DEC made for telematic presentation, not from the
		// one obtenerDEC uses for storage.
		DEC dec = ObjectUtils.crearDECPresTelematica(declaracion);
		StringBuffer buffer = new StringBuffer();
		// marshal reports failure by returning false, not by throwing. That case becomes a
		// ModeloComunException, so the buffer is returned only when marshal succeeds.
		if (marshal(dec, buffer)) {
			return buffer.toString();
		}
		getLog().error("no se pudo generar el contenido telemático");
		throw new ModeloComunException("no se pudo generar el contenido para presentación telemática");
	}

	@Override
	public Declaracion getDeclaracionDesdeXML(final String xml) {
		// Null or empty input gives null instead of an exception, so callers must check the
		// result.
		if (StringUtils.isEmpty(xml)) {
			return null;
		}
		// The unmarshalled object is cast to DEC. Any other root type fails the cast with
		// ClassCastException.
		return ObjectUtils.crearDeclaracion((DEC)getObject(xml));
	}

	@Override
	public void guardar(Declaracion declaracion) throws ModeloComunException {
		super.guardar(declaracion);
	}

	@Override
	public String getContenidoXML(Declaracion declaracion) throws ModeloComunException {
		return super.getContenidoXML(declaracion);
	}

	@Override
	public Declaracion leer(String intervencion) throws ModeloComunException {
		return (Declaracion)super.leer(intervencion);
	}

	@Override
	public URL getSchema() {
		return null;
	}

	@Override
	public String getPaquetesJAXB() {
		// The JAXB context path is the package of DEC, so only classes from that package are
		// bound.
		return DEC.class.getPackage().getName();
	}

	
	/**
	 * Obtiene la lista de resúmenes de declaraciones que hay en el directorio de intervenciones.
	 * @throws ModeloComunException si se produce algún tipo de error al realizar la lectura
	 * @return una coleción con todos los resúmenes que ha recuperado.
	 */
	@Override
	public List<DeclaracionResumida> leerResumenes() throws ModeloComunException {
		// obtenemos los ficheros de resúmenes y los leemos uno a uno
		Collection<File> ficheros = leerFicherosResumenes();
		// una lista con los resúmenes
		ArrayList<DeclaracionResumida> resultado = new ArrayList<>();
		// A null or empty file collection yields an empty list, never null.
		if ((ficheros != null) && (ficheros.size() > 0)) {
			// el dec que necesitamos
			DEC dec = null;
			// el resumen de la intervención
			DeclaracionResumida declaracionResumida = null;
			for (File fichero : ficheros) {
				// obtenemos el dec que hay en cada fichero
				dec = obtenerDEC(fichero);
				if (dec != null)  {
					// comprobamos que sea para este ejercicio
					if ("2025".equals(dec.getANY())) {
						getLog().info("  "+fichero.getName()+" => OK");
						// a partir del dec podemos obtener los datos principales de la declaración
						declaracionResumida = new DeclaracionResumida();
						// el identificador lo usamos para poder encontrar la declaración con los datos completos
						declaracionResumida.setIdentificador(fichero.getName());
						declaracionResumida.setNif(dec.getOTP().getNIF());
						declaracionResumida.setNombre(dec.getOTP().getNRS());
						declaracionResumida.setEjercicio(dec.getANY());
						declaracionResumida.setPeriodo(dec.getPER());
						// The type is always "-" in these summaries.
						declaracionResumida.setTipo("-");
						// Only an exact "S" marks a substitute declaration. Any other value, null
						// included, gives false.
						declaracionResumida.setSustitutiva("S".equals(dec.getSUS()));
						if (StringUtils.isNotEmpty(dec.getFIM())) {
							// An unparseable print date is logged and left unset, and the summary
							// is still added.
							try {
								declaracionResumida.setFechaImpresion(ObjectUtils.sdf_fim.parse(dec.getFIM()));
							} catch (Exception e) {
								getLog().error("  "+fichero.getName()+" => ERR [analizando fecha impresión: "+dec.getFIM()+" ]");								
							}
						}
						getLog().info("resumen: "+declaracionResumida);
						resultado.add(declaracionResumida);
					} else {
						getLog().error("  "+fichero.getName()+" => ERR [fichero de otro ejercicio]");
					}
				} else {
					getLog().error("  "+fichero.getName()+" => ERR [fichero perdido]");
				}
			}
		} else {
			getLog().info("no hay ficheros");
		}
		return (resultado);
	}

	@Override
    public ArrayList<String> importarDeclaraciones(File[] ficherosAImportar, List<DeclaracionResumida> resumenes) {
		ArrayList<String> infoResultado = new ArrayList<>();
    	for (File fichero : ficherosAImportar) {
    		// Only non-null files whose name ends in ".atc" are processed. The match is
    		// case-sensitive, since String.endsWith is.
    		if ((fichero != null)&&(fichero.getName().endsWith(".atc"))) {
    			// comprobamos si ya existen con el mismo nombre
    			if(existeDeclaracion(fichero.getName(), resumenes)) {
    				// The name clash is checked before the file is read, so an existing name is
    				// rejected without opening the file.
    				infoResultado.add(fichero.getName()+" - importación errónea - ya existe ");
    				continue;
    			}
    			// Each file is handled on its own. A ModeloComunException while reading or saving
    			// becomes a message, and the loop goes on with the next file.
    			try {
    				// leemos el fichero
    				DEC dec = (DEC)unmarshal(fichero);
    				if (dec == null) {
    					infoResultado.add(fichero.getName()+" - importación errónea - formato incorrecto");
    					continue;
    				}
    				// comprobamos que es el modelo correcto
    				if (!"455".equals(dec.getMOD())) {
    					infoResultado.add(fichero.getName()+" - importación errónea - modelo "+dec.getMOD()+" incorrecto");
    					continue;
    				}
    				// comprobamos que corresponde con el ejercicio del programa
    				if (!"2025".equals(dec.getANY())) {
    					infoResultado.add(fichero.getName()+" - importación errónea - ejercicio "+dec.getANY()+" incoherente con la versión del programa");
    					continue;
    				}
    				// a partir del formato comprobado, obtenemos la declaración
    				Declaracion declaracion = ObjectUtils.crearDeclaracion(dec);
    				if (declaracion == null) {
    					infoResultado.add(fichero.getName()+" - importación errónea - formato incorrecto");
    					continue;
    				}
    				// pudimos cargar el dec, no hay problema, lo guardamos sin más
    				guardar(declaracion);
        			infoResultado.add(fichero.getName()+" - importada con éxito");
    			} catch (ModeloComunException me) {
    				// hubo un error en la importación
    				infoResultado.add(fichero.getName()+" - importación errónea - formato incorrecto");
    			}
    		} else {
    			// no valia el nombre del fichero
				infoResultado.add(fichero.getName()+" - importación errónea - fichero incorrecto");
    		}
    	}
    	
    	return infoResultado;
    }

	@Override
	public DEC obtenerDEC(Object declaracion) {
		// The argument is cast to this model's Declaracion. Any other type fails with
		// ClassCastException.
		return ObjectUtils.crearDEC((Declaracion)declaracion);
	}

	@Override
	public DEC obtenerDEC(File fichero) throws ModeloComunException {
		// A null file gives a null DEC, which leerResumenes logs as a lost file.
		if (fichero == null) return null;
		return (DEC)unmarshal(fichero);
	}
	
	@Override
	public DeclaracionBaseTributos obtenerDeclaracion(Object dec) throws ModeloComunException {
		Declaracion declaracion = null;
		// Anything that is not a DEC, null included, gives null rather than an exception.
		if ((dec != null)&&(dec instanceof DEC)){
			declaracion = ObjectUtils.crearDeclaracion((DEC)dec);
		}
		return declaracion;
	}

	/** Obtiene el lector de ficheros de items. */
	public LectorItems getLectorItems() {
		if (lectorItems == null) {
			// Items are read from the data directory for model "455" and exercise "2025". This
			// year must match the checks in leerResumenes and importarDeclaraciones.
			lectorItems = new LectorItemsWrapper(PAUtils.getNombreDirectorioDatos("455", "2025"), true);
		}
		return lectorItems;
	}

	public void setLectorItems(LectorItems lectorItems) {
		this.lectorItems = lectorItems;
	}

	/** Obtiene el objeto logger, lo crea si es necesario. */
	protected Logger getLog() {
		// The logger is static, created on first use and shared by all instances.
		if (log == null) {
			log = LogManager.getLogger(GestorDeclaracionesImpl.class);
		}
		return log;
	}


}
