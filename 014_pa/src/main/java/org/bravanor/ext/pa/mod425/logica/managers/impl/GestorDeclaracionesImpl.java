package org.bravanor.ext.pa.mod425.logica.managers.impl;

import java.io.File;
import java.net.URL;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.List;

import org.apache.commons.io.FileUtils;
import org.apache.commons.lang.StringUtils;
import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.bravanor.ext.codificador.Codificador;
import org.bravanor.ext.pa.comun.configuracion.ConstantesBase;
import org.bravanor.ext.pa.comun.logica.manager.ModeloComunException;
import org.bravanor.ext.pa.mod425.logica.dto.Declaracion;
import org.bravanor.ext.pa.mod425.logica.managers.GestorDeclaraciones;
import org.bravanor.ext.pa.mod425.logica.managers.Importador2017;
import org.bravanor.ext.pa.mod425.logica.managers.ObjectUtils;
import org.bravanor.ext.pa.mod425.logica.xml.jaxb.DEC;
import org.bravanor.ext.pa.tributos.logica.dto.DeclaracionBaseTributos;
import org.bravanor.ext.pa.tributos.logica.dto.DeclaracionResumida;
import org.bravanor.ext.pa.tributos.logica.managers.LectorItems;
import org.bravanor.ext.pa.tributos.logica.managers.impl.GestorDeclaracionesComunImpl;
import org.bravanor.ext.pa.tributos.logica.utils.JustificanteUtils;
import org.bravanor.ext.pa.tributos.logica.xml.jaxb.COLDEC;

/**
 * Funciones de apoyo para la gestión de ficheros de declaraciones.<br>
 */
public class GestorDeclaracionesImpl extends GestorDeclaracionesComunImpl implements GestorDeclaraciones {

	private static Logger log = null;

	// componentes
	private LectorItems lectorItems = null;

	// true mientras se serializa una declaración colectiva (COLDEC)
	private boolean contextoJAXB = false;

	@Override
	public URL getSchema() {
		return null;
	}

	@Override
	public String getPaquetesJAXB() {
		// contextoJAXB is true only while getContenidoTelematicoColectiva marshals the COLDEC, so
		// that window reports the COLDEC package and every other moment reports the DEC package.
		return contextoJAXB ? COLDEC.class.getPackage().getName() : DEC.class.getPackage().getName();
	}

	// ------------------------------ utilidades con ficheros ------------------------------ //

	/**
	 * Salva la declaración en el directorio de declaraciones.<br>
	 * Si la declaración es nueva se genera un identificador de fichero y se devuelve en el objeto
	 * {@link Declaracion} <br>
	 * 
	 * @param declaracion declaración a guardar
	 * @throws ModeloComunException
	 */
	@Override
	public void guardar(Declaracion declaracion) throws ModeloComunException {

		// This holds the directory as a string prefix. Null means the directory of declarations
		// could not be obtained, and nothing is written.
		String dirDeclaraciones = getNombreDir(getDirDeclaraciones());

		if (dirDeclaraciones == null) {
			throw new ModeloComunException("no se pudo obtener el directorio de Declaraciones");
		}

		// VALIDACIONES
		// no se puede guardar si no hay al menos nif y nombre
		if (StringUtils.isEmpty(declaracion.getDeclarante().getDatosPersonales().getNif())
				|| StringUtils.isEmpty(declaracion.getDeclarante().getDatosPersonales().getNombre())) {

			// The empty values are logged before the exception, so that the rejected NIF and name
			// can be traced.
			getLog().info("NIF o nombre vacíos [nif=" + declaracion.getDeclarante().getDatosPersonales().getNif()
					+ ", nombre=" + declaracion.getDeclarante().getDatosPersonales().getNombre() + "]");
			throw new ModeloComunException("No se puede guardar la declaración si no se establece NIF y nombre");
		}

		DEC dec = null;

		if (StringUtils.isEmpty(declaracion.getIdentificador())) {
			// nuevo fichero
			String newId = generaIdFichero(declaracion.getDeclarante().getDatosPersonales().getNif());

			getLog().info("nuevo fichero con identificador " + newId);

			dec = ObjectUtils.crearDECGuardarDeclaracion(declaracion);

			// The identifier is the file name, appended directly to the directory string.
			String nombreFichero = dirDeclaraciones + newId;

			// The identifier is assigned only after a successful write. A failed save leaves the
			// declaration without an identifier, so it is still treated as new.
			if (!marshal(dec, new File(nombreFichero))) {
				getLog().error("no se pudo guardar el fichero con identificador " + newId);
				throw new ModeloComunException("no se pudo guardar el fichero");
			}

			// asignar identificador a la declaración
			declaracion.setIdentificador(newId);

		} else {
			// fichero existente
			dec = ObjectUtils.crearDECGuardarDeclaracion(declaracion);

			// guardo la declaración en su fichero
			String nombreFicheroActual = dirDeclaraciones + declaracion.getIdentificador();

			if (!marshal(dec, new File(nombreFicheroActual))) {
				getLog().error("no se pudo guardar el fichero con identificador " + declaracion.getIdentificador());
				throw new ModeloComunException("no se pudo guardar el fichero");
			}

			// si se cambia NIF cambio id y renombro fichero
			if (!declaracion.getDeclarante().getDatosPersonales().getNif()
					.equals(declaracion.getIdentificador().substring(0, 9))) {

				// Reached when the NIF no longer matches the first nine characters of the
				// identifier. The content was already written under the old name above, so the
				// file is renamed rather than written again.
				String newId = generaIdFichero(declaracion.getDeclarante().getDatosPersonales().getNif());
				// nombre del fichero nuevo
				String nombreFicheroNuevo = dirDeclaraciones + newId;

				File fe = new File(nombreFicheroActual);

				// renameTo reports failure by returning false. In that case the saved content
				// stays under the old name and the declaration keeps its old identifier.
				if (!fe.renameTo(new File(nombreFicheroNuevo))) {
					throw new ModeloComunException("no se pudo actualizar el fichero");
				}

				// asignar identificador a la declaración
				declaracion.setIdentificador(newId);
			}

			getLog().info("fichero guardado con identificador " + declaracion.getIdentificador());
		}
	}

	/**
	 * Devuelve la declaración indicada.<br>
	 * 
	 * @param identificador identificador de la declaración a leer
	 * @return Declaracion declaración solicitada
	 * @throws ModeloComunException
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

		File fdeclaracion = new File(dirDeclaraciones + identificador);

		// A missing file throws, whereas an unreadable one returns null further down.
		if (!fdeclaracion.exists()) {
			getLog().info("el fichero [ " + fdeclaracion.getAbsolutePath() + " ] no existe");
			throw new ModeloComunException("El fichero no existe");
		}

		// If the file exists but cannot be unmarshalled, the DEC is null and the method returns
		// null without throwing.
		DEC dec = getDEC(fdeclaracion);

		if (dec != null) {
			declaracion = ObjectUtils.crearDeclaracion(dec);
			declaracion.setIdentificador(identificador);
		}

		return declaracion;
	}

	/**
	 * Devuelve la relación de declaraciones de un directorio con el resumen de la información de cada una.<br>
	 * Se obvian los ficheros que no son compatibles con la versión.<br>
	 * 
	 * @return ArrayList de DeclaracionResumida
	 * @throws ModeloComunException
	 */
	@Override
	public List<DeclaracionResumida> leerResumenes() throws ModeloComunException {

		String dirDeclaraciones = getNombreDir(getDirDeclaraciones());

		if (dirDeclaraciones == null) {
			getLog().error("No se pudo obtener el directorio de declaraciones [ dirDeclaraciones = null]");
			throw new ModeloComunException("no se pudo obtener el directorio de Declaraciones");
		}

		getLog().info("----- leyendo resúmenes de declaración [ dir = \"" + dirDeclaraciones + "\" ] ------");

		// Only files directly inside the directory are listed, not subdirectories. Which files
		// count is set by ConstantesBase.EXTENSIONES_FICHEROS_PA.
		Collection<File> ficheros = FileUtils
				.listFiles(getDirDeclaraciones(), ConstantesBase.EXTENSIONES_FICHEROS_PA, false);

		// An empty directory yields an empty list, never null.
		ArrayList<DeclaracionResumida> resultado = new ArrayList<>();

		if (ficheros != null && ficheros.size() > 0) {

			for (File fichero : ficheros) {
				// obtengo el DEC
				DEC dec = (DEC) unmarshal(fichero);

				if (dec != null) {

					// Files of another exercise are logged and left out of the result.
					if (!"2023".equals(dec.getANY())) {
						getLog().error("  " + fichero.getName() + " => ERR [fichero de otro ejercicio]");
						continue;
					}

					getLog().info("  " + fichero.getName() + " => OK");

					// relleno los datos del resumen
					DeclaracionResumida declaracionResumida = new DeclaracionResumida();
					// The summary identifier is the file name, which is the value that
					// leerDeclaracion and existeDeclaracion work with.
					declaracionResumida.setIdentificador(fichero.getName());

					declaracionResumida.setNif(dec.getIDE().getOTP().getNIF());
					declaracionResumida.setNombre(dec.getIDE().getOTP().getNRS());
					declaracionResumida.setEjercicio(dec.getANY());
					// Period and type are always "-" for this model.
					declaracionResumida.setPeriodo("-");
					declaracionResumida.setTipo("-");
					// Only the value "X" marks the declaration as sustitutiva. Any other value,
					// including null, gives false.
					declaracionResumida.setSustitutiva("X".equals(dec.getSUS()));

					if (StringUtils.isNotEmpty(dec.getFIM())) {
						try {
							// An unparsable print date is only logged. The summary is still added,
							// without a print date.
							declaracionResumida.setFechaImpresion(ObjectUtils.sdf_fim.parse(dec.getFIM()));
						}
						catch (ParseException pe) {
							getLog().error("  " + fichero.getName() + " => ERR [analizando fecha impresión: "
									+ dec.getFIM() + " ]");
						}
					}

					getLog().info("resumen: " + declaracionResumida);
					resultado.add(declaracionResumida);
				}
				else {
					// A file that cannot be unmarshalled is logged and skipped. It does not stop
					// the listing.
					getLog().error("  " + fichero.getName() + " => ERR [fichero perdido]");
				}
			}
		}
		else {
			getLog().info("no hay ficheros");
		}

		getLog().info("----- fin leyendo resúmenes de declaración [ dir = \"" + dirDeclaraciones + "\" ] ------");

		return resultado;
	}

	// ---------------------- utilidades para formato telemático (XML) --------------------- //

	/**
	 * Devuelve el contenido preparado para el formato telemático.<br>
	 * 
	 * @param declaracion declaración
	 * @return String contenido preparado para ser enviado o guardado
	 * @throws ModeloComunException
	 */
	@Override
	public String getContenidoTelematico(Declaracion declaracion) throws ModeloComunException {

		DEC dec = ObjectUtils.crearDEC(declaracion);

		StringBuffer sb = new StringBuffer();

		if (!marshal(dec, sb)) {
			getLog().error("no se pudo generar el contenido telemático");
			throw new ModeloComunException(
					"no se pudo generar el contenido para presentación telemática");
		}

		return sb.toString();
	}

	/**
	 * Devuelve el contenido preparado para formato telemático una lista de declaraciones.<br>
	 * Si la opción Modo impresión está a true, no se guarda la información de impresión
	 * 
	 * @param declaraciones declaraciones
	 * @param moduloImpresion true para indicar que no se guarda la declaración
	 * @return String objeto preparado para ser enviado o guardado
	 * @throws ModeloComunException
	 */
	@Override
	public String getContenidoTelematicoColectiva(List<Declaracion> declaraciones, boolean moduloImpresion) throws ModeloComunException {

		List<String> declaracionesXML = new ArrayList<>();
		Declaracion declaracionIndividual = null;
		for (Declaracion declaracion : declaraciones) {

			// se genera el justificante
			declaracion.setJustificante(
					JustificanteUtils.generarJustificante(
					"425",
					Integer.valueOf("2023").intValue(), "5"));

			// The same timestamp goes to the declaration being serialized and to its stored copy.
			Date fecha = new Date(System.currentTimeMillis());
			declaracion.setFechaImpresion(fecha);
			declaracion.setColectiva(Boolean.TRUE);

			if (!moduloImpresion) {
				// The stored copy is reloaded from disk so that only the print date and the
				// collective flag change in the saved file, not other in-memory values of the
				// declaration.
				declaracionIndividual = leerDeclaracion(declaracion.getIdentificador());
				declaracionIndividual.setFechaImpresion(declaracion.getFechaImpresion());
				declaracionIndividual.setColectiva(declaracion.isColectiva());
				this.guardar(declaracionIndividual);
			}
			String declarSerializada;
			// If one declaration fails here, its trace is printed and it is left out of the
			// collective content. The loop goes on with the rest.
			try {
				declarSerializada = getContenidoTelematico(declaracion);
				// The serialized content is passed through Codificador.decodifica before being
				// collected for the COLDEC.
				String base64Decode = Codificador.decodifica(declarSerializada);
				declaracionesXML.add(base64Decode);
			}
			catch (Exception e) {
				e.printStackTrace();
			}
		}

		COLDEC dec = ObjectUtils.crearDECColectiva(declaracionesXML);
		StringBuffer sb = new StringBuffer();

		// This must be set before marshal so that getPaquetesJAXB reports the COLDEC package for
		// this call.
		contextoJAXB = true;
		try {
			if (!marshal(dec, sb)) {
				getLog().error("no se pudo generar el contenido telemático");
				throw new ModeloComunException(
						"no se pudo generar el contenido para presentación telemática");
			}
		}
		finally {
			// Restored so that later single-declaration marshals report the DEC package again.
			contextoJAXB = false;
		}

		return sb.toString();
	}

	/**
	 * Devuelve el contenido XML de la declaración.<br>
	 * 
	 * @param declaracion declaración
	 * @return String objeto preparado para ser enviado o guardado
	 */
	@Override
	public String getContenidoXML(Declaracion declaracion) {

		DEC dec = ObjectUtils.crearDEC(declaracion);

		return getXML(dec);
	}

	/**
	 * Devuelve el objeto Declaracion del XML indicado formato XML de la declaración.<br>
	 * 
	 * @param xml contenido XML del fichero
	 * @return Declaracion objeto preparado para ser enviado o guardado
	 */
	@Override
	public Declaracion getDeclaracionDesdeXML(String xml) {

		if (StringUtils.isEmpty(xml)) {
			// Empty or null XML gives null instead of an exception.
			return null;
		}

		DEC dec = (DEC) getObject(xml);

		return ObjectUtils.crearDeclaracion(dec);
	}

	/**
	 * Importa las declaraciones en el directorio haciendo las comprobaciones que sean necesarias.<br>
	 * 
	 * @param ficherosAImportar ficheros a importar
	 * @param resumenes declaraciones existentes
	 * 
	 * @return ArrayList de String información resultante de cada fichero
	 */
	@Override
	public ArrayList<String> importarDeclaraciones(File[] ficherosAImportar, List<DeclaracionResumida> resumenes) {

		ArrayList<String> infoResultado = new ArrayList<>();

		// recorro los ficheros a importar
		for (File fichero : ficherosAImportar) {

			// por extensión
			if (fichero == null || !fichero.getName().endsWith(".atc")) {
				infoResultado.add(fichero.getName()
						+ " - importación errónea - fichero incorrecto");
				continue;
			}

			// que no exista el fichero
			if (existeDeclaracion(fichero.getName(), resumenes)) {
				// The file name is compared with the existing summaries, whose identifiers are
				// file names.
				infoResultado.add(fichero.getName()
						+ " - importación errónea - ya existe ");
				continue;
			}

			// Comprobación por formato y estructura del fichero
			try {
				DEC dec = (DEC) unmarshal(fichero);

				if (dec == null) {
					infoResultado.add(fichero.getName()
							+ " - importación errónea - formato incorrecto");
					continue;
				}

				// que no sea otro modelo de declaración
				if (!"425".equals(dec.getMOD())) {
					infoResultado.add(fichero.getName()
							+ " - importación errónea - modelo "
							+ dec.getMOD() + " incompatible con el programa");
					continue;
				}

				// que sea el mismo ejercicio
				if (!"2023".equals(dec.getANY())) {
					infoResultado.add(fichero.getName()
							+ " - importación errónea - ejercicio "
							+ dec.getANY() + " incoherente con la versión del programa");
					continue;
				}

				// si no se ha podido recuperar la declaración
				Declaracion declaracion = ObjectUtils.crearDeclaracion(dec);

				if (declaracion == null) {
					infoResultado.add(fichero.getName()
							+ " - importación errónea - formato incorrecto");
					continue;
				}

				// si todo Ok guardar la declaración
				guardar(declaracion);

				{
					infoResultado.add(fichero.getName()
							+ " - importada con éxito");
				}
			}
			catch (ModeloComunException mce) {
				// A ModeloComunException from guardar, for example an empty NIF or name, is also
				// reported as an incorrect format.
				infoResultado.add(fichero.getName()
						+ " - importación errónea - formato incorrecto");
			}
		}

		return infoResultado;
	}

	/**
	 * Importa las declaraciones en el directorio haciendo las comprobaciones que sean necesarias.<br>
	 * Importar declaraciones con cualquier año MENOS del actual
	 * 
	 * @param ficherosAImportar ficheros a importar
	 * @param resumenes declaraciones existentes
	 * @return ArrayList de String información resultante de cada fichero
	 */
	@Override
	public ArrayList<String> importarDeclaracionesCualquierAnyoMenosActual(File[] ficherosAImportar, List<DeclaracionResumida> resumenes) {

		ArrayList<String> infoResultado = new ArrayList<>();

		// recorro los ficheros a importar
		for (File fichero : ficherosAImportar) {

			// por extensión
			if (fichero == null || !fichero.getName().endsWith(".atc")) {
				infoResultado.add(fichero.getName() + " - importación errónea - fichero incorrecto");
				continue;
			}

			// que no exista el fichero
			if (existeDeclaracion(fichero.getName(), resumenes)) {
				infoResultado.add(fichero.getName() + " - importación errónea - ya existe ");
				continue;
			}

			// Comprobación por formato y estructura del fichero
			try {
				DEC dec = (DEC) unmarshal(fichero);

				if (dec == null) {
					infoResultado.add(fichero.getName() + " - importación errónea - formato incorrecto");
					continue;
				}

				// que no sea otro modelo de declaración
				if (!"425".equals(dec.getMOD())) {
					infoResultado.add(fichero.getName()
							+ " - importación errónea - modelo " + dec.getMOD() + " incorrecto");
					continue;
				}

				// que sea el otro ejercicio
				if ("2023".equals(dec.getANY())) {
					infoResultado.add(fichero.getName()
							+ " - importación errónea - ejercicio "
							+ dec.getANY() + " es de la versión actual");
					continue;
				}

				// si todo Ok guardar la declaración
				Declaracion declaracion = ObjectUtils.crearDeclaracion(dec);

				// Imported declarations of other exercises are stamped with the current exercise
				// and version before saving, so they pass the exercise check in leerResumenes.
				declaracion.setEjercicio("2023");
				declaracion.setVersion("6.1.0");

				guardar(declaracion);
			}
			catch (ModeloComunException mce) {
				infoResultado.add(fichero.getName() + " - importación errónea - formato incorrecto");
			}
		}

		return infoResultado;
	}

	/**
	 * Devuelve el {@link DEC} del fichero indicado.
	 * 
	 * @param fdeclaracionDEC
	 * @return {@link DEC}
	 */
	@Override
	public DEC getDEC(File fdeclaracionDEC) {
		return (DEC) unmarshal(fdeclaracionDEC);
	}

	/**
	 * Devuelve el {@link org.bravanor.ext.pa.mod425.logica.xml.importacionAnterior2018.jaxb.DEC} del fichero indicado.<br>
	 * 
	 * @param fdeclaracionDEC
	 * @return {@link DEC} 2017
	 */
	@Override
	public org.bravanor.ext.pa.mod425.logica.xml.importacionAnterior2018.jaxb.DEC getDEC2017(File fdeclaracionDEC) {
		return (org.bravanor.ext.pa.mod425.logica.xml.importacionAnterior2018.jaxb.DEC) Importador2017
				.unmarshal2017(fdeclaracionDEC);
	}

	// ---------------------------------- utilidades de interés --------------------------------- //

	/**
	 * recibe un objeto como parámetro y lo castea a {@link Declaracion} para realizar las operaciones<br>
	 */
	@Override
	public Object obtenerDEC(Object declaracion) {
		return ObjectUtils.crearDEC((Declaracion) declaracion);
	}

	/**
	 * recibe un fichero y devuelve el {@link DEC} asociado.<br>
	 */
	@Override
	public DEC obtenerDEC(File fichero) throws ModeloComunException {
		// A null file gives null rather than an exception.
		if (fichero == null) {
			return null;
		}
		return (DEC) unmarshal(fichero);
	}

	@Override
	public DeclaracionBaseTributos obtenerDeclaracion(Object dec) throws ModeloComunException {
		return null;
	}

	// ------------------------------------ getters & setters ----------------------------------- //

	public LectorItems getLectorItems() {
		return lectorItems;
	}

	public void setLectorItems(LectorItems lectorItems) {
		this.lectorItems = lectorItems;
	}

	// ----------------------------------- utilidades internas ---------------------------------- //

	private Logger getLog() {
		if (log == null) {
			// The logger is created on first use. LogManager returns the same logger for the same
			// class, so creating it twice does no harm.
			log = LogManager.getLogger(GestorDeclaracionesImpl.class);
		}
		return log;
	}
}
