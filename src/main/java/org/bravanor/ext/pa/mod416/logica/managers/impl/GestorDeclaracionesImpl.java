/*
 * Stores, lists, loads and imports tax declarations as XML files in a declarations directory,
 * converting between the Declaracion model and the JAXB DEC element through ObjectUtils and the
 * inherited marshal and unmarshal helpers. leerResumenes scans that directory for summaries,
 * guardar writes a DEC with an embedded TER block under a NIF-based file name, and leerDeclaracion
 * and importarDeclaraciones read files back through obtenerDeclaracion. obtenerDeclaracion
 * rebuilds the declared persons by re-importing the TER text with the Importador.
 * getContenidoTelematico builds the filing payload as ISO-8859-1 XML with a TER digest, which is
 * then encoded. guardar and getContenidoTelematico call the Importador without a null check, so it
 * must be set before either is used.
 */
package org.bravanor.ext.pa.mod416.logica.managers.impl;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import javax.xml.bind.JAXBException;

import org.apache.commons.io.FileUtils;
import org.apache.commons.lang.StringUtils;
import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.apache.xml.serialize.OutputFormat;
import org.apache.xml.serialize.XML11Serializer;
import org.bravanor.ext.codificador.Codificador;
import org.bravanor.ext.comunes.cripto.utils.MD5Utils;
import org.bravanor.ext.pa.comun.configuracion.ConstantesBase;
import org.bravanor.ext.pa.comun.logica.manager.ModeloComunException;
import org.bravanor.ext.pa.mod416.logica.Configuracion;
import org.bravanor.ext.pa.mod416.logica.dto.Declaracion;
import org.bravanor.ext.pa.mod416.logica.dto.Declarado;
import org.bravanor.ext.pa.mod416.logica.dto.Presentacion;
import org.bravanor.ext.pa.mod416.logica.managers.GestorDeclaraciones;
import org.bravanor.ext.pa.mod416.logica.managers.Importador;
import org.bravanor.ext.pa.mod416.logica.managers.ObjectUtils;
import org.bravanor.ext.pa.mod416.logica.xml.jaxb.DEC;
import org.bravanor.ext.pa.mod416.logica.xml.jaxb.TERType;
import org.bravanor.ext.pa.tributos.logica.dto.DeclaracionBaseTributos;
import org.bravanor.ext.pa.tributos.logica.dto.DeclaracionResumida;
import org.bravanor.ext.pa.tributos.logica.managers.LectorItems;
import org.bravanor.ext.pa.tributos.logica.managers.impl.GestorDeclaracionesComunImpl;

public class GestorDeclaracionesImpl extends GestorDeclaracionesComunImpl implements GestorDeclaraciones {
	
	/**
	 * Shared by all instances and created on first use by getLog.
	 */
	private static Logger log = null;
	
	/**
	 * Produces the TER text on save and parses it back on load; obtenerDeclaracion only logs when
	 * it is null, while guardar and getContenidoTelematico dereference it directly.
	 */
	protected Importador importador = null;

	@Override
	public URL getSchema() {
		return null;
	}

	@Override
	public String getPaquetesJAXB() {
		// The JAXB package is taken from the DEC class itself, so it always matches wherever the
		// generated classes live.
		return DEC.class.getPackage().getName();
	}

	@Override
	public List<DeclaracionResumida> leerResumenes() throws ModeloComunException {
		String dirDeclaraciones = getNombreDir(getDirDeclaraciones());
		// A null directory name is logged and then reported as an exception, so callers never get
		// an empty list for a missing directory.
		if (dirDeclaraciones == null) {
			getLog().error ("No se pudo obtener el directorio de declaraciones [ dirDeclaraciones = null]");
			throw new ModeloComunException("no se pudo obtener el directorio de Declaraciones");
		}
		
		getLog().info ("----- leyendo resúmenes de declaración [ " + "dir = \"" + dirDeclaraciones + "\" ] ------");
		// The false flag limits the search to the directory itself, and only files with one of the
		// configured extensions are listed.
		Collection <File> ficheros = FileUtils.listFiles(getDirDeclaraciones(), ConstantesBase.EXTENSIONES_FICHEROS_PA, false);
		
		ArrayList <DeclaracionResumida> resultado = new ArrayList<>();
		if (ficheros != null && ficheros.size() > 0) {
			for (File fichero : ficheros) {
				// unmarshal yields null for a file it cannot read, and such a file is logged as
				// lost and left out of the result.
				DEC dec = (DEC) unmarshal(fichero);
				if (dec != null) {
					// Files from any other fiscal year are logged and skipped, so the result only
					// holds declarations for Configuracion.EJERCICIO.
					if (Configuracion.EJERCICIO.equals(dec.getANY())) {
						getLog().info ("  " + fichero.getName() + " => OK");
						DeclaracionResumida declaracionResumida = new DeclaracionResumida();
						// The identifier is the bare file name, which leerDeclaracion later
						// appends to the directory path.
						declaracionResumida.setIdentificador(fichero.getName());
						declaracionResumida.setNif(dec.getOTP().getNIF());
						declaracionResumida.setNombre(dec.getOTP().getNRS());
						declaracionResumida.setEjercicio(dec.getANY());
						declaracionResumida.setPeriodo(dec.getPER());
						// Only the exact value "X" marks a complementary or substitute
						// declaration; null or any other text gives false.
						declaracionResumida.setComplementaria("X".equals(dec.getCOM()));
						declaracionResumida.setSustitutiva("X".equals(dec.getSUS()));
						if (StringUtils.isNotEmpty(dec.getFIM())) {
							try {
								// A date that cannot be parsed leaves the print date unset instead
								// of failing the whole listing.
								declaracionResumida.setFechaImpresion(ObjectUtils.sdf_fim.parse(dec.getFIM()));
							}
							catch (Exception e) {
								// se deja sin fecha de impresión si no se puede interpretar
							}
						}
						getLog().info ("resumen: " + declaracionResumida);
						resultado.add(declaracionResumida);
					}
					else
						getLog().error ("  " + fichero.getName() + " => ERR [fichero de otro ejercicio]");
				}
				else
					getLog().error ("  " + fichero.getName() + " => ERR [fichero perdido]");
			}
		}
		else
			getLog().info ("no hay ficheros");
		
		getLog().info ("----- fin leyendo resúmenes de declaración [ " + "dir = \"" + dirDeclaraciones + "\" ] ------");
		return resultado;
	}

	@Override
	public void guardar(Declaracion declaracion) throws ModeloComunException {
		String dirDeclaraciones = getNombreDir(getDirDeclaraciones());
		String nif;
		String nombre;
		// A collective declaration is filed under the presenter's NIF and name, an individual one
		// under the individual declarant's.
		if (declaracion.isColectiva()) {
			nif = declaracion.getPresentador().getDatosPersonales().getNif();
			nombre = declaracion.getPresentador().getDatosPersonales().getNombre();
		}
		else {
			nif = declaracion.getDeclaranteIndividual().getDatosPersonales().getNif();
			nombre = declaracion.getDeclaranteIndividual().getDatosPersonales().getNombre();
		}
		
		if (dirDeclaraciones == null)
			throw new ModeloComunException("no se pudo obtener el directorio de Declaraciones");
		// Empty NIF or name is rejected before anything is written to disk.
		if (StringUtils.isEmpty(nif) || StringUtils.isEmpty(nombre)) {
			getLog().info ("NIF o nombre vacíos [nif=" + nif + ", nombre=" + nombre + "]");
			throw new ModeloComunException (MENSAJE_ERROR_SIN_NIF_SIN_NOMBRE, "No se puede guardar la declaración si no se establece NIF y nombre");
		}
		
		// An empty identifier marks a declaration never saved before, so a new file name is
		// generated from the NIF.
		if (StringUtils.isEmpty(declaracion.getIdentificador())) {
			// generamos el identificador
			String newId = generaIdFichero(nif);
			getLog().info ("nuevo fichero con identificador " + newId);
			
			DEC dec = (DEC)ObjectUtils.crearDECGuardarDeclaracion(declaracion);
			TERType terType = new TERType();
			terType.setValue(this.getImportador().generaDatosTER(declaracion));
			dec.setTER(terType);
			
			// The file path is the directory string followed directly by the id, with no separator
			// added here.
			String nombreFichero = dirDeclaraciones + newId;
			if (!marshal (dec, new File (nombreFichero))) {
				getLog().error ("no se pudo guardar el fichero con identificador " + newId);
				throw new ModeloComunException("no se pudo guardar el fichero");
			}
			// The identifier is only assigned after a successful write, so a failed save leaves
			// the declaration still unsaved.
			declaracion.setIdentificador(newId);
		}
		else {
			DEC dec = (DEC)ObjectUtils.crearDECGuardarDeclaracion(declaracion);
			TERType terType = new TERType();
			terType.setValue(this.getImportador().generaDatosTER(declaracion));
			dec.setTER(terType);
			
			// An existing declaration is first overwritten in place under its current name.
			String nombreFicheroActual = dirDeclaraciones + declaracion.getIdentificador();
			if (!marshal (dec, new File(nombreFicheroActual))) {
				getLog().error ("no se pudo guardar el fichero con identificador " + declaracion.getIdentificador());
				throw new ModeloComunException("no se pudo guardar el fichero");
			}
			// The first nine characters of the identifier are compared with the NIF. For example,
			// a file whose name starts with 12345678Z, saved after the NIF is changed to
			// 87654321X, is renamed to a freshly generated id.
			if (!nif.equals(declaracion.getIdentificador().substring(0, 9))) {
				String newId = generaIdFichero(nif);
				String nombreFicheroNuevo = dirDeclaraciones + newId;
				// If the rename fails, the new content stays under the old name and the identifier
				// is not changed.
				if (!new File(nombreFicheroActual).renameTo(new File(nombreFicheroNuevo))) {
					throw new ModeloComunException("no se pudo actualizar el fichero");
				}
				declaracion.setIdentificador(newId);
			}
			getLog().info ("fichero guardado con identificador " + declaracion.getIdentificador());
		}
	}

	@Override
	public Declaracion leerDeclaracion(String identificador) throws ModeloComunException {
		Declaracion declaracion = null;
		if (StringUtils.isEmpty(identificador))
			throw new ModeloComunException("no se ha indicado la declaración a leer");
		
		String dirDeclaraciones = getNombreDir(getDirDeclaraciones());
		if (dirDeclaraciones == null)
			throw new ModeloComunException("no se pudo crear el directorio de declaraciones");
		File fdeclaracion = new File (dirDeclaraciones +identificador);
		// A missing file is logged with its absolute path before being reported.
		if (!fdeclaracion.exists()) {
			getLog().info ("el fichero [ " + fdeclaracion.getAbsolutePath() + " ] no existe");
			throw new ModeloComunException("El fichero no existe");
		}
		
		// A file that cannot be unmarshalled makes this method return null rather than throw.
		DEC dec = (DEC)unmarshal(fdeclaracion);
		if (dec != null) {
			declaracion = obtenerDeclaracion(dec);
			// The file name passed in becomes the identifier, so a later guardar writes back to
			// the same file.
			declaracion.setIdentificador(identificador);
		}
		
		return declaracion;
	}
	
	@Override
	public String getContenidoTelematico (Declaracion declaracion, boolean moduloImpresion) throws ModeloComunException {
		// primero generamos el DEC
		DEC dec = ObjectUtils.crearDECPresTelematica(declaracion, moduloImpresion);
		// The TER element carries both the TER text and its MD5 digest.
		TERType terType = new TERType();
		
		// generamos los datos del TER
		String TER = this.getImportador().generaDatosTER(declaracion);
		try {
			// Any failure while computing the digest is reported as a failure to generate the
			// printed form.
			terType.setMD5(MD5Utils.generaDigestMD5(TER));
		}
		catch (Exception e) {
			throw new ModeloComunException ("No se pudo generar el impreso - error generación del TER");
		}
		
		terType.setValue(TER);
		dec.setTER(terType);
		
		// ahora establecemos el formato del XML
		OutputFormat of = new OutputFormat();
		// The named element is emitted as a CDATA section rather than as escaped text.
		of.setCDataElements(new String[] { "^TER" } );
		of.setPreserveSpace(false);
		of.setIndenting(false);
		// The same charset is used to decode the bytes below, so the two must stay in step.
		of.setEncoding(Configuracion.JUEGO_CARACTERES_ISO_8859_1.name());
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		XML11Serializer serializer = new XML11Serializer (of);
		serializer.setOutputByteStream (baos);
		String s = "";
		try {
			// The marshaller feeds SAX events into the serializer, which writes the bytes into
			// baos.
			this.getMarshaller().marshal(dec, serializer.asContentHandler());
			// la cabecera se publica como XML 1.0
			s = new String (baos.toByteArray(), Configuracion.JUEGO_CARACTERES_ISO_8859_1).replaceFirst("xml version=\"1.1\"", "xml version=\"1.0\"");
			s = Codificador.codifica(s);
		}
		catch (JAXBException jaxbe) {
			// JAXB errors and all other failures, including those from the encoder, are reported
			// with different messages.
			throw new ModeloComunException ("error al generar la nube de puntos");
		}
		catch (Exception e) {
			throw new ModeloComunException ("error al generar la codificación del xml");
		}
		
		return s;
	}

	@Override
	public String getContenidoXML(Declaracion declaracion) {
		DEC dec = ObjectUtils.crearDEC(declaracion);
		return getXML(dec);
	}

	@Override
	public Declaracion obtenerDeclaracion(DEC dec) throws ModeloComunException {
		Declaracion declaracion = null;
		if (dec != null) {
			// The declaration is built before the TER check, but a DEC without TER still ends in
			// an exception.
			declaracion = ObjectUtils.crearDeclaracion(dec);
			if (dec.getTER() == null) {
				getLog().error ("La declaración es incorrecta [falta el TER]");
				throw new ModeloComunException("La declaración está incompleta");
			}
			String TER = dec.getTER().getValue();
			// Without an importer, the declaration is returned without the declared persons held
			// in the TER.
			if (this.getImportador() == null)
				this.getLog().error ("No se ha definido el importador (no se puede leer el TER autocontenido");
			else {
				try {
					// An import failure is only logged, so the caller gets the declaration built
					// from the DEC fields alone.
					Declaracion declaracionTer = this.getImportador().importar(TER);
					this.copiaDeclaradosTERADeclaracion(declaracion, declaracionTer);
				} catch (ModeloComunException mce) {
					// no se puede importar el TER
					getLog().error ("No se puedo realizar la importación del TER, " + mce.getMessage());
				}
			}
		}
		
		return declaracion;
	}
	
	/**
	 * Appends the declared persons parsed from the TER onto the declaration built from the DEC
	 * fields.
	 */
	protected void copiaDeclaradosTERADeclaracion (Declaracion declaracion, Declaracion declaracionTer) throws ModeloComunException {
		Presentacion decl;
		
		// For an individual declaration, only the TER's individual declarant contributes declared
		// persons.
		if (declaracion.isIndividual()) {
			// sólo podemos copiar declarados a un declarante individual
			if (declaracionTer.getDeclaranteIndividual().getNumeroDeclarados() > 0) {
				for (Declarado declarado : declaracionTer.getDeclaranteIndividual().getDeclarados())
					declaracion.getDeclaranteIndividual().addDeclarado(declarado);
			}
		}
		else {
			// a un declarante colectivo le podemos copiar todos los declarantes
			if (declaracionTer.getNumeroDeclarantes() > 0) {
				decl = null;
				for (Presentacion declarante : declaracionTer.getDeclarantes()) {
					if (declarante.getNumeroDeclarados() > 0) {
						// Each TER declarant with declared persons is matched to the declaration's
						// declarant by NIF.
						decl = getDeclarantePorNif(declaracion, declarante.getDatosPersonales().getNif());
						for (Declarado declarado : declarante.getDeclarados())
							decl.addDeclarado(declarado);
					}
					
				}
			}
		}

	}
		
	/**
	 * Returns the first declarant whose NIF matches; a null declaration, no declarants, an empty
	 * NIF or no match all give null.
	 */
	private Presentacion getDeclarantePorNif (Declaracion declaracion, String nif) {
		if (declaracion != null && declaracion.getNumeroDeclarantes() != 0 && !StringUtils.isEmpty(nif)) {
			for (Presentacion decl : declaracion.getDeclarantes()) {
				if (nif.equals(decl.getDatosPersonales().getNif()))
					return decl;
			}
		}
		
		return null;
	}

	@Override
	public ArrayList<String> importarDeclaraciones(File[] ficherosAImportar, List<DeclaracionResumida> resumenes) {
		ArrayList <String> infoResultado = new ArrayList<>();
		
		// Each input file adds exactly one line to the result, in the order the files are given.
		for (File fichero : ficherosAImportar) {
			// The extension test is case-sensitive, and a null entry is reported with an empty
			// name.
			if (fichero != null && fichero.getName().endsWith(".atc")) {
				// The file name is checked against the given summaries, so a file already in the
				// list is never imported twice.
				if (existeDeclaracion(fichero.getName(), resumenes)) {
					// la declaración ya existe
					infoResultado.add(fichero.getName() + " - importación errónea - ya existe ");
				}
				else {
					Declaracion declaracion = null;
					try {
						DEC dec = (DEC)unmarshal(fichero);
						if (dec == null) {
							// formato incorrecto
							infoResultado.add(fichero.getName() + " - importación errónea - formato incorrecto");
						}
						else {
							// The model is checked before the fiscal year, so a file wrong on both
							// counts is reported as a wrong model.
							if (!Configuracion.MODELO.equals(dec.getMOD())) {
								// modelo incorrecto
								infoResultado.add(fichero.getName() + " - importación errónea - modelo " + dec.getMOD() + " incorrecto");
							}
							else {
								if (!(Configuracion.EJERCICIO.equals(dec.getANY()))) {
									// ejercicio incorrecto
									infoResultado.add(fichero.getName() + " - importación errónea - ejercicio " + dec.getANY() + " incoherente con la versión del programa");
								}
								else {
									// intentamos crear la declaración
									declaracion = obtenerDeclaracion(dec);
		
									if (declaracion == null) {
										// formato incorrecto
										infoResultado.add(fichero.getName() + " - importación errónea - formato incorrecto");
									}
									else {
										// guardamos la declaración
										guardar(declaracion);
										// A ModeloComunException from obtenerDeclaracion or
										// guardar ends in the catch below and is reported as an
										// incorrect format.
										infoResultado.add(fichero.getName() + " - importada con éxito");
									}
								}
							}
						}
					}
					catch (ModeloComunException me416) {
						// sería formato incorrecto
						infoResultado.add(fichero.getName() + " - importación errónea - formato incorrecto");
					}
				}
			}
			else
				infoResultado.add((fichero != null ? fichero.getName() : "") + " - importación errónea - fichero incorrecto");
		}
		return infoResultado;
	}
	
	@Override
	public Object obtenerDEC (Object declaracion) {
		// Anything other than a Declaracion makes the cast throw a ClassCastException.
		return ObjectUtils.crearDEC((Declaracion)declaracion);
	}
	
	@Override
	public Object obtenerDEC (File fichero) throws ModeloComunException {
		if (fichero == null)
			return null;
		else
			return (DEC)this.unmarshal(fichero);
	}
	
	@Override
	public DeclaracionBaseTributos obtenerDeclaracion (Object dec) throws ModeloComunException {
		// Always returns null, whatever is passed.
		return null;
	}
	
	private LectorItems lectorItems = null;
	
	public LectorItems getLectorItems() {
		return lectorItems;
	}

	public void setLectorItems(LectorItems lectorItems) {
		this.lectorItems = lectorItems;
	}

	public Importador getImportador() {
		return importador;
	}

	public void setImportador(Importador importador) {
		this.importador = importador;
	}

	private Logger getLog() {
		// The logger is created on the first call and reused afterwards.
		if (log == null)
			log = LogManager.getLogger(GestorDeclaracionesImpl.class);
		return log;
	}
	
}
