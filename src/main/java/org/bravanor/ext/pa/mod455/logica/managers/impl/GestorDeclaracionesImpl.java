/*
 * Supplies the model-specific parts of declaration storage on top of GestorDeclaracionesComunImpl:
 * conversion between Declaracion and the JAXB root DEC, the JAXB package name, and the telematic
 * XML. leerResumenes unmarshals the listed files and builds summaries for those of the current
 * exercise. importarDeclaraciones also checks the model, then converts each valid file and saves
 * it through guardar. anadirDescripciones fills address descriptions from their codes, using a
 * LectorItems created on first use, and the logger is likewise created lazily by getLog.
 */
package org.bravanor.ext.pa.mod455.logica.managers.impl;

import java.io.File;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import org.apache.commons.lang.StringUtils;
import org.apache.log4j.Logger;
import org.bravanor.ext.pa.comun.logica.manager.ModeloComunException;
import org.bravanor.ext.pa.mod455.logica.Configuracion;
import org.bravanor.ext.pa.mod455.logica.dto.Declaracion;
import org.bravanor.ext.pa.mod455.logica.managers.GestorDeclaraciones;
import org.bravanor.ext.pa.mod455.logica.managers.ObjectUtils;
import org.bravanor.ext.pa.mod455.logica.xml.jaxb.DEC;
import org.bravanor.ext.pa.tributos.logica.dto.DeclaracionBaseTributos;
import org.bravanor.ext.pa.tributos.logica.dto.DeclaracionResumida;
import org.bravanor.ext.pa.tributos.logica.dto.Direccion;
import org.bravanor.ext.pa.tributos.logica.dto.item.ItemsTributos;
import org.bravanor.ext.pa.tributos.logica.managers.LectorItems;
import org.bravanor.ext.pa.tributos.logica.managers.impl.GestorDeclaracionesComunImpl;
import org.bravanor.ext.pa.tributos.logica.managers.impl.LectorItemsWrapper;
import org.bravanor.ext.pa.tributos.utils.ControlUtils;
import org.bravanor.ext.pa.tributos.utils.PAUtils;

public class GestorDeclaracionesImpl extends GestorDeclaracionesComunImpl implements GestorDeclaraciones {

	/**
	 * Logger de la clase.
	 */
	protected static Logger log = null;

	/**
	 * LectorItems
	 */
	protected LectorItems lectorItems = null;

	@Override
	public String getContenidoTelematico(Declaracion declaracion) throws ModeloComunException {
		// The DEC is built in its telematic form and marshalled into the buffer. If marshal
		// reports false, the error is logged and a ModeloComunException is thrown, so content from
		// a failed marshal is never returned.
		DEC dec = ObjectUtils.crearDECPresTelematica(declaracion);

		StringBuffer sb = new StringBuffer();

		if (!marshal(dec, sb)) {
			getLog().error("no se pudo generar el contenido telemático");
			throw new ModeloComunException("no se pudo generar el contenido para presentación telemática");
		}

		return sb.toString();
	}

	@Override
	public Declaracion getDeclaracionDesdeXML(String textoXML) {

		// Null or empty text gives null without parsing. Otherwise the parsed root is taken as a
		// DEC and converted into a Declaracion.
		if (StringUtils.isEmpty(textoXML)) {
			return null;
		}
		return ObjectUtils.crearDeclaracion((DEC) getObject(textoXML));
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
	public Declaracion leer(String idDeclaracion) throws ModeloComunException {
		return (Declaracion)super.leer(idDeclaracion);
	}

	@Override
	public URL getSchema() {
		return null;
	}

	@Override
	public String getPaquetesJAXB() {
		// The JAXB context path is the package that holds DEC.
		return DEC.class.getPackage().getName();
	}
	
	@Override
	public List<DeclaracionResumida> leerResumenes() throws ModeloComunException {
		// The inherited code decides which files are listed. Each file is unmarshalled, and a
		// ModeloComunException from that step propagates and ends the whole listing.
		Collection<File> ficheros = leerFicherosResumenes();
		ArrayList<DeclaracionResumida> resultado = new ArrayList<DeclaracionResumida>();

		// A null or empty collection only logs, and the method returns the empty list, so callers
		// never get null.
		if (ficheros != null && ficheros.size() > 0) {
			DEC dec = null;

			for (File fichero : ficheros) {
				dec = obtenerDEC(fichero);

				if (dec != null) {
					if (Configuracion.EJERCICIO.equals(dec.getANY())) {
						getLog().info(new StringBuilder("  ").append(fichero.getName()).append(" => OK")
								.toString());
						DeclaracionResumida declaracionResumida = new DeclaracionResumida();

						// The file name is the summary's identifier, and importarDeclaraciones
						// passes file names together with these summaries to existeDeclaracion.
						declaracionResumida.setIdentificador(fichero.getName());

						declaracionResumida.setNif(dec.getOTP().getNIF());
						declaracionResumida.setNombre(dec.getOTP().getNRS());
						declaracionResumida.setEjercicio(dec.getANY());
						declaracionResumida.setPeriodo(dec.getPER());
						declaracionResumida.setTipo("-");
						// Only the exact text "S" marks the declaration as substitute. Null or any
						// other value gives false.
						declaracionResumida.setSustitutiva("S".equals(dec.getSUS()));

						if (StringUtils.isNotEmpty(dec.getFIM())) {
							try {
								// A print date that fails to parse is only logged, and the summary
								// is still added without it. The static log is used directly here;
								// it is already set because getLog() ran earlier in this same
								// iteration.
								declaracionResumida.setFechaImpresion(ObjectUtils.sdf_fim.parse(dec.getFIM()));
							} catch (Exception e) {
								log.error(new StringBuilder("  ").append(fichero.getName())
										.append(" => ERR [analizando fecha impresión: ").append(dec.getFIM())
										.append(" ]").toString());
							}
						}

						getLog().info(new StringBuilder("resumen: ").append(declaracionResumida).toString());

						resultado.add(declaracionResumida);
					} else {
						getLog().error(new StringBuilder("  ").append(fichero.getName())
								.append(" => ERR [fichero de otro ejercicio]").toString());
					}
				} else {
					getLog().error(new StringBuilder("  ").append(fichero.getName()).append(" => ERR [fichero perdido]")
							.toString());
				}
			}
		} else {
			getLog().info("no hay ficheros");
		}

		return resultado;
	}

	@Override
	public ArrayList<String> importarDeclaraciones(File[] ficherosAImportar,
			List<DeclaracionResumida> resumenes) {

		// Produces one message for each non-null file and continues after failures; null entries
		// add nothing. The checks run in this order: extension, existeDeclaracion, readable DEC,
		// model, exercise, conversion, and finally the save.
		ArrayList<String> infoResultado = new ArrayList<String>();

		for (File fichero : ficherosAImportar) {
			if (fichero != null && fichero.getName().endsWith(ControlUtils.EXTENSION_DEFECTO)) {
				// When existeDeclaracion returns true, the file is refused without being read.
				if (existeDeclaracion(fichero.getName(), resumenes)) {
					infoResultado.add(fichero.getName() + " - importación errónea - ya existe ");
				} else {
					try {
						DEC dec = (DEC) unmarshal(fichero);
						if (dec == null) {
							infoResultado.add(fichero.getName() + " - importación errónea - formato incorrecto");
						} else if (!Configuracion.MODELO.equals(dec.getMOD())) {
							infoResultado.add(fichero.getName() + " - importación errónea - modelo " + dec.getMOD() + " incorrecto");
						} else if (!Configuracion.EJERCICIO.equals(dec.getANY())) {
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
					} catch (ModeloComunException me420e) {
						infoResultado.add(fichero.getName() + " - importación errónea - formato incorrecto");
					}
				}
			} else if (fichero != null) {
				infoResultado.add(fichero.getName() + " - importación errónea - fichero incorrecto");
			}
		}

		return infoResultado;
	}

	@Override
	public DEC obtenerDEC(Object declaracion) {
		// The argument must be a Declaracion, or the cast fails.
		return ObjectUtils.crearDEC((Declaracion)declaracion);
	}
	
	@Override
	public DEC obtenerDEC(File fichero) throws ModeloComunException {
		// A null file gives null, which leerResumenes logs as a lost file.
		if (fichero == null) {
			return null;
		}
		
		return (DEC) unmarshal(fichero);
	}

	@Override
	public DeclaracionBaseTributos obtenerDeclaracion(Object dec) throws ModeloComunException {
		Declaracion declaracion = null;
		
		// Anything that is not a DEC, including null, yields null.
		if (dec != null && dec instanceof DEC) {
			declaracion = ObjectUtils.crearDeclaracion((DEC)dec);
		}
		return declaracion;
	}
	
	
	@Override
	public void anadirDescripciones(Declaracion declaracion) throws ModeloComunException {
		
		// Null is ignored. Each address is handled only when its Direccion exists and is not
		// empty, so an empty address keeps whatever descriptions it already had.
		if (declaracion != null) {
			
			if (declaracion.getDireccion() != null && !declaracion.getDireccion().isDireccionVacia()) {
				anadirDescripcionesDeclarante(declaracion);
			}
			if (declaracion.getRepresentante() != null && declaracion.getRepresentante().getDireccion() != null
					&& !declaracion.getRepresentante().getDireccion().isDireccionVacia()) {
				
				anadirDescripcionesRepresentante(declaracion);
			}
		}
	}
	
	private void anadirDescripcionesDeclarante(Declaracion declaracion) throws ModeloComunException {
		// Each present code is looked up in the item tables. An empty code clears its description,
		// so no description is left over from an earlier code.
		if (StringUtils.isNotEmpty(declaracion.getCodSigla())) {
			declaracion.setDescSigla(getLectorItems().obtenerDescripcion(ItemsTributos.ITEM_SIGLAS, declaracion.getCodSigla()));
		} else {
			declaracion.setDescSigla(null);
		}

		if (StringUtils.isNotEmpty(declaracion.getCodProvincia())) {
			declaracion
			.setDescProvincia(
					getLectorItems().obtenerDescripcion(ItemsTributos.ITEM_PROVINCIAS, declaracion.getCodProvincia()));
		} else {
			declaracion.setDescProvincia(null);
		}

		if (StringUtils.isNotEmpty(declaracion.getCodMunicipio())) {
			declaracion
			.setDescMunicipio(getLectorItems().obtenerDescripcionMunicipio(declaracion.getCodMunicipio()));
		} else {
			declaracion.setDescMunicipio(null);
		}
	}

	private void anadirDescripcionesRepresentante(Declaracion declaracion) throws ModeloComunException {

		// Uses the same lookups as for the declarant, but writes the descriptions into the
		// representative's Direccion.
		Direccion direccion = declaracion.getRepresentante().getDireccion(); 
		
		if (StringUtils.isNotEmpty(direccion.getCodSigla())) {
			direccion.setDescSigla(getLectorItems().obtenerDescripcion(ItemsTributos.ITEM_SIGLAS, direccion.getCodSigla()));
		} else {
			direccion.setDescSigla(null);
		}

		if (StringUtils.isNotEmpty(direccion.getCodProvincia())) {
			direccion.setDescProvincia(getLectorItems().obtenerDescripcion(ItemsTributos.ITEM_PROVINCIAS, direccion.getCodProvincia()));
		} else {
			direccion.setDescProvincia(null);
		}

		if (StringUtils.isNotEmpty(direccion.getCodMunicipio())) {
			direccion.setDescMunicipio(getLectorItems().obtenerDescripcionMunicipio(direccion.getCodMunicipio()));
		} else {
			direccion.setDescMunicipio(null);
		}
	}

	public LectorItems getLectorItems() {
		// Created on first use over the data directory of this model and exercise. A reader set
		// through setLectorItems beforehand is used instead.
		if (lectorItems == null) {
			lectorItems = new LectorItemsWrapper(PAUtils.getNombreDirectorioDatos(Configuracion.MODELO, Configuracion.EJERCICIO), true);
		}
		return lectorItems;
	}

	public void setLectorItems(LectorItems lectorItems) {
		this.lectorItems = lectorItems;
	}
	
	protected Logger getLog() {
		// The static logger is created on the first call and shared by all instances.
		if (log == null) {
			log = Logger.getLogger(GestorDeclaracionesImpl.class);
		}
		return log;
	}
}
