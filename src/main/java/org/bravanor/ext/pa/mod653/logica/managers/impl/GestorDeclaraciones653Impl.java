/*
 * Stores and reads model 653 declarations as XML files in the declarations directory. The DEC653
 * JAXB object sits between a Declaracion and its file: ObjectUtils turns one into the other, and
 * the inherited marshal and unmarshal methods write and read it. importarDeclaraciones checks each
 * .atc file's model and exercise against Configuracion and then hands it to guardar. guardar names
 * new files from the taxpayer's NIF and renames a file when that NIF changes, so leerResumenes and
 * leerDeclaracion find declarations by file name. Each read goes back to disk, and the only shared
 * state is the static logger.
 */
package org.bravanor.ext.pa.mod653.logica.managers.impl;

import java.io.File;
import java.net.URL;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import org.apache.commons.io.FileUtils;
import org.apache.commons.lang.StringUtils;
import org.apache.log4j.Logger;
import org.bravanor.ext.pa.comun.configuracion.ConstantesBase;
import org.bravanor.ext.pa.comun.logica.manager.ModeloComunException;
import org.bravanor.ext.pa.comun.logica.xml.jaxb.SINOType;
import org.bravanor.ext.pa.mod653.logica.Configuracion;
import org.bravanor.ext.pa.mod653.logica.dto.Declaracion;
import org.bravanor.ext.pa.mod653.logica.dto.item.Items653;
import org.bravanor.ext.pa.mod653.logica.managers.GestorDeclaraciones653;
import org.bravanor.ext.pa.mod653.logica.managers.ObjectUtils;
import org.bravanor.ext.pa.mod653.logica.xml.jaxb.DEC653;
import org.bravanor.ext.pa.sucesiones.comun.logica.managers.ObjectUtilsSucesiones;
import org.bravanor.ext.pa.sucesiones.comun.utils.PASucesionesUtils;
import org.bravanor.ext.pa.tributos.logica.dto.DeclaracionBaseTributos;
import org.bravanor.ext.pa.tributos.logica.dto.DeclaracionResumida;
import org.bravanor.ext.pa.tributos.logica.managers.impl.GestorDeclaracionesComunImpl;

public class GestorDeclaraciones653Impl extends GestorDeclaracionesComunImpl implements GestorDeclaraciones653 {
	/**
	 * Shared by all instances and created lazily by getLog on first use, so code in this class
	 * must log through getLog and not read this field directly.
	 */
	private static Logger log = null;

	@Override
	public URL getSchema() {
		// no hay schema en el modelo 653
		return null;
	}

	@Override
	public String getPaquetesJAXB() {
		// Gives the package name of the generated DEC653 class, which tells the JAXB layer which
		// classes belong to this model.
		return DEC653.class.getPackage().getName();
	}

	/**
	 * Importa las declaraciones de los ficheros indicados (extensión .atc) y las guarda
	 * 
	 * @param ficherosAImportar
	 *            ficheros con declaraciones
	 * @param resumenes
	 *            resúmenes de las declaraciones ya existentes
	 * @return mensajes con los ficheros que no se pudieron importar
	 */
	@Override
	public ArrayList<String> importarDeclaraciones(File[] ficherosAImportar, List<DeclaracionResumida> resumenes) {
		// Collects one message per rejected file; files that import correctly add nothing, so an
		// empty list means every file was imported.
		ArrayList<String> infoResultado = new ArrayList<String>();

		for (File fichero : ficherosAImportar) {
			// The extension test is case-sensitive, so "X.ATC" is reported as an incorrect file.
			// Null entries are skipped with no message.
			if (fichero != null && fichero.getName().endsWith(".atc")) {
				// A file whose name matches an existing summary is rejected before it is parsed.
				boolean yaExiste = this.existeDeclaracion(fichero.getName(), resumenes);

				if (!yaExiste) {
					try {
						// The File overload is chosen here and returns null only for a null file.
						// Read errors surface as ModeloComunException instead.
						DEC653 dec = obtenerDEC(fichero);

						if (dec == null) {
							infoResultado.add(fichero.getName() + " - importación errónea - formato incorrecto");
						} else if (!Configuracion.MODELO.equals(dec.getMOD())) {
							infoResultado.add(fichero.getName() + " - importación errónea - modelo " + dec.getMOD()
									+ " incorrecto");
						} else if (!Configuracion.EJERCICIO.equals(dec.getANY())) {
							infoResultado.add(fichero.getName() + " - importación errónea - ejercicio " + dec.getANY()
									+ " incoherente con la versión del programa");
						} else {
							Declaracion declaracion = ObjectUtils.crearDeclaracion653(dec);

							if (declaracion == null) {
								infoResultado
										.add(fichero.getName() + " - importación errónea - formato incorrecto");
							} else {
								// Any ModeloComunException from guardar, for example a missing NIF
								// or name, is caught below and reported as an incorrect format.
								guardar(declaracion);
							}
						}
					} catch (ModeloComunException me652) {
						infoResultado.add(fichero.getName() + " - importación errónea - formato incorrecto");
					}
				} else {
					infoResultado.add(fichero.getName() + " - importación errónea - ya existe ");
				}
			} else if (fichero != null) {
				infoResultado.add(fichero.getName() + " - importación errónea - fichero incorrecto");
			}
		}

		return infoResultado;
	}

	/**
	 * obtiene la lista de resúmenes de las declaraciones existentes en el sistema, siempre lee de disco
	 * 
	 * @return la lista de las declaraciones
	 * @throws ModeloComunException
	 *             si hay un error
	 * @see ModeloComunException
	 */
	@Override
	public List<DeclaracionResumida> leerResumenes() throws ModeloComunException {
		String dirDeclaraciones = getNombreDir(getDirDeclaraciones());

		if (dirDeclaraciones == null) {
			getLog().error(
					"No se pudo obtener el directorio de declaraciones [ dirDeclaraciones = null]");
			throw new ModeloComunException("no se pudo obtener el directorio de Declaraciones");
		} else {
			getLog().info("----- leyendo resúmenes de declaración [ dir = \"" + dirDeclaraciones + "\" ] ------");
		}

		// The search is not recursive (false), and it takes the directory File again rather than
		// the name checked above.
		Collection<File> ficheros = FileUtils.listFiles(getDirDeclaraciones(),
				ConstantesBase.EXTENSIONES_FICHEROS_PA, false);

		ArrayList<DeclaracionResumida> resultado = new ArrayList<DeclaracionResumida>();

		if (ficheros != null && ficheros.size() > 0) {
			for (File fichero : ficheros) {
				// A null result is logged as a lost file and skipped, so one unreadable file does
				// not stop the listing.
				DEC653 dec = (DEC653) unmarshal(fichero);

				if (dec != null) {
					// Only files from the exercise in Configuracion.EJERCICIO make it into the
					// list. Files from other exercises are only logged.
					if (Configuracion.EJERCICIO.equals(dec.getANY())) {
						getLog().info(
								"  " + fichero.getName() + " => OK");

						DeclaracionResumida declaracionResumida = new DeclaracionResumida();

						declaracionResumida.setIdentificador(fichero.getName());
						declaracionResumida.setNif(dec.getCON().getOTP().getPER().getNIF());
						declaracionResumida.setNombre(dec.getCON().getOTP().getPER().getNRS());
						declaracionResumida.setComplementaria(SINOType.S.equals(dec.getDDE()
								.getCOM()));
						declaracionResumida.setEjercicio(dec.getANY());
						declaracionResumida.setTipo(PASucesionesUtils
								.getDescripcionTipoDocumento(dec.getUSU().getDUS().getDOC()
										.getTIP()));
						// Model 653 has no period, so every summary shows "-".
						declaracionResumida.setPeriodo("-");

						// If the print date fails to parse, only an error is logged. The summary
						// is still added, just without a print date.
						if (StringUtils.isNotEmpty(dec.getFIM())) {
							try {
								declaracionResumida.setFechaImpresion(ObjectUtilsSucesiones.sdf_fim
										.parse(dec.getFIM()));
							} catch (ParseException pe) {
								getLog().error(
										"  " + fichero.getName() + " => ERR [analizando fecha impresión: "
												+ dec.getFIM() + " ]");
							}
						}

						getLog().info("resumen: " + declaracionResumida);

						resultado.add(declaracionResumida);
					} else {
						getLog().error(
								"  " + fichero.getName() + " => ERR [fichero de otro ejercicio]");
					}
				} else {
					getLog().error(
							"  " + fichero.getName() + " => ERR [fichero perdido]");
				}
			}
		} else {
			getLog().info("no hay ficheros");
		}

		getLog().info("----- fin leyendo resúmenes de declaración [ dir = \"" + dirDeclaraciones + "\" ] ------");

		return resultado;
	}

	/**
	 * obtiene los datos de la declaración solicitada
	 * 
	 * @param identificador
	 *            identificador de la declaración
	 * @return objeto Declaracion con los datos de la declaración indicada
	 * @throws ModeloComunException
	 *             si hay un error
	 * @see ModeloComunException
	 */
	@Override
	public Declaracion leerDeclaracion(String identificador) throws ModeloComunException {
		Declaracion declaracion = null;

		if (StringUtils.isEmpty(identificador)) {
			throw new ModeloComunException("no se ha indicado la declaración a leer");
		}

		String dirDeclaraciones = getNombreDir(getDirDeclaraciones());

		if (dirDeclaraciones == null) {
			throw new ModeloComunException("no se pudo crear el directorio de declaraciones");
		}

		// The identifier is appended straight after the directory string, and no separator is
		// added here.
		File fdeclaracion = new File(dirDeclaraciones + identificador);

		if (!fdeclaracion.exists()) {
			getLog().info("el fichero [ " + fdeclaracion.getAbsolutePath() + " ] no existe");
			throw new ModeloComunException("El fichero no existe");
		}

		// A null from unmarshal, or a failed conversion, makes this method return null instead of
		// throwing, so callers must check the result.
		DEC653 dec = (DEC653) unmarshal(fdeclaracion);

		if (dec != null) {
			declaracion = ObjectUtils.crearDeclaracion653(dec);

			if (declaracion != null) {
				// The identifier is set from the argument, which is the file name, so a later
				// guardar overwrites this same file.
				declaracion.setIdentificador(identificador);
			}
		}

		return declaracion;
	}

	/**
	 * devuelve un String con el contenido XML de la declaración completo, pero sin codificar para presentación telemática
	 * 
	 * @param declaracion
	 *            declaración a aceptar
	 * @return contenido del fichero XML sin codificar
	 */
	@Override
	public String getContenidoXMLNoCodificado(Declaracion declaracion) {
		DEC653 dec = ObjectUtils.crearDEC653(declaracion, false);

		return getXML(dec);
	}

	/**
	 * Guarda la declaración en disco, si no tiene identificador, asigna uno nuevo
	 * 
	 * @param declaracion
	 *            declaración a guardar
	 * @throws ModeloComunException
	 *             si hay un error
	 * @see ModeloComunException
	 */
	@Override
	public void guardar(Declaracion declaracion) throws ModeloComunException {
		String dirDeclaraciones = getNombreDir(getDirDeclaraciones());

		if (dirDeclaraciones == null) {
			throw new ModeloComunException("no se pudo obtener el directorio de Declaraciones");
		}

		// Both NIF and name are required, because the NIF is what new file identifiers are built
		// from.
		if (StringUtils.isEmpty(declaracion.getContribuyente().getPersona().getDatosPersonales().getNif())
				|| StringUtils.isEmpty(declaracion.getContribuyente().getPersona().getDatosPersonales().getNombre())) {
			getLog()
					.info(
							"NIF o nombre vacíos [nif=" + declaracion.getContribuyente().getPersona().getDatosPersonales().getNif() + ", nombre="
									+ declaracion.getContribuyente().getPersona().getDatosPersonales().getNombre() + "]");

			throw new ModeloComunException(MENSAJE_ERROR_SIN_NIF_SIN_NOMBRE, "No se puede guardar la declaración si no se establece NIF y nombre");
		}

		// generamos el objeto y el fichero
		DEC653 dec = null;

		// Each save clears the justificante before the DEC653 is built.
		declaracion.setJustificante("");

		String nombreFichero = "";
		// An empty identifier means the declaration has never been saved.
		if (StringUtils.isEmpty(declaracion.getIdentificador())) {
			// nueva declaración, generamos el identificador
			String newId = generaIdFichero(declaracion.getContribuyente().getPersona().getDatosPersonales().getNif());

			getLog().info("nuevo fichero con identificador " + newId);

			dec = ObjectUtils.crearDEC653GuardarDeclaracion(declaracion, false);
			nombreFichero = dirDeclaraciones + newId;
			if (!marshal(dec, new File(nombreFichero))) {
				getLog().error(
						"no se pudo guardar el fichero con identificador " + newId);

				throw new ModeloComunException("no se pudo guardar el fichero");
			}

			// The identifier is assigned only after the write succeeds, so a failed save leaves
			// the declaration still counting as new.
			declaracion.setIdentificador(newId);
		} else {
			// declaración existente

			dec = ObjectUtils.crearDEC653GuardarDeclaracion(declaracion, false);
			String nombreFicheroActual = dirDeclaraciones + declaracion.getIdentificador();
			// Overwrites the current file in place.
			if (!marshal(dec, new File(nombreFicheroActual))) {
				getLog().error(
						"no se pudo guardar el fichero con identificador " + declaracion.getIdentificador());

				throw new ModeloComunException("no se pudo guardar el fichero");
			}

			// ¿hay que cambiar el identificador?
			if (!declaracion.getContribuyente().getPersona().getDatosPersonales().getNif().equals(declaracion.getIdentificador().substring(0, 9))) {
				// renombramos el fichero, es decir hay que generar otro identificador

				String newId = generaIdFichero(declaracion.getContribuyente().getPersona().getDatosPersonales().getNif());

				String nombreFicheroNuevo = dirDeclaraciones + newId;
				// The new content is already written under the old name. If the rename fails, that
				// file stays and the identifier is not changed.
				if (new File(nombreFicheroActual).renameTo(new File(nombreFicheroNuevo))) {
					declaracion.setIdentificador(newId);
				} else {
					throw new ModeloComunException("no se pudo actualizar el fichero");
				}
			}

			getLog().info("fichero guardado con identificador " + declaracion.getIdentificador());
		}
	}

	@Override
	public Object obtenerDEC(Object declaracion) {
		// The generic overload casts without checking, so any argument that is not a Declaracion
		// throws ClassCastException.
		return ObjectUtils.crearDEC653((Declaracion) declaracion, false);
	}

	/**
	 * lee el fichero de la declaración y devuelve el objeto.
	 * 
	 * @param fichero
	 *            Fichero de la declaración
	 * @return el objeto leído, o null si no se indica fichero
	 * @throws ModeloComunException
	 *             si se produce algún error
	 */
	public DEC653 obtenerDEC(File fichero) throws ModeloComunException {
		if (fichero == null) {
			return null;
		}

		return (DEC653) unmarshal(fichero);
	}

	private Logger getLog() {
		if (log == null) {
			log = Logger.getLogger(GestorDeclaraciones653Impl.class);
		}

		return log;
	}

	@Override
	public DeclaracionBaseTributos obtenerDeclaracion(Object dec) throws ModeloComunException {
		// Model 653 returns no DeclaracionBaseTributos; null is the result for any input.
		return null;
	}

	@Override
	public String getContenidoTelematico(Declaracion declaracion) throws ModeloComunException {
		// Builds the XML for electronic filing in memory instead of on disk. A failed marshal
		// becomes a ModeloComunException, so a partial result is never returned.
		DEC653 dec = ObjectUtils.crearDECPresTelematica(declaracion);
		StringBuffer sb = new StringBuffer();

		if (!marshal(dec, sb)) {
			getLog().error("no se pudo generar el contenido telemático");
			throw new ModeloComunException("no se pudo generar el contenido para presentación telemática");
		}

		return sb.toString();
	}

	@Override
	public String getItemFormasPago(Number importeIngreso) {
		// Only an amount of exactly zero (0 or -0.0) selects "FormasPagoSinIBAN"; for example 0
		// gives that item and 12.5 gives Items653.ITEM_FORMASPAGO. A null amount throws
		// NullPointerException.
		return (importeIngreso.doubleValue() == Double.valueOf(0.0d).doubleValue() ? "FormasPagoSinIBAN" : Items653.ITEM_FORMASPAGO);
	}
}
