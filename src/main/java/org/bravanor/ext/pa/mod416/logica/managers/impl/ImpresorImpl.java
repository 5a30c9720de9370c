/*
 * Builds the PDF printouts of a model 416 declaration with JasperReports. imprimir and imprimirBOC
 * fill the inherited parameter map, render one compiled report each for the presenter, each
 * declarant, declared-item lists and point clouds, and merge them into one JasperPrint that is
 * exported to bytes. Before looping once per copy, imprimir stamps receipt codes (justificantes)
 * on the presenter and declarants and fills description texts through the anadirDescripciones
 * overloads. For printed or media presentations, the administration copy also gets point-cloud
 * images. Those images are built from the declaration marshalled to XML, together with an MD5 of
 * its TER data. Importador and CalculosModelo416 are injected through setters.
 */
package org.bravanor.ext.pa.mod416.logica.managers.impl;

import java.awt.Image;
import java.io.ByteArrayOutputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.imageio.ImageIO;
import javax.xml.bind.JAXBContext;
import javax.xml.bind.JAXBException;
import javax.xml.bind.Marshaller;

import net.sf.jasperreports.engine.JRException;
import net.sf.jasperreports.engine.JRRuntimeException;
import net.sf.jasperreports.engine.JasperExportManager;
import net.sf.jasperreports.engine.JasperPrint;
import net.sf.jasperreports.engine.util.JRFontNotFoundException;

import org.apache.commons.lang.StringUtils;
import org.apache.commons.lang.exception.ExceptionUtils;
import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.apache.xml.serialize.OutputFormat;
import org.apache.xml.serialize.XML11Serializer;
import org.bravanor.ext.comunes.cripto.utils.MD5Utils;
import org.bravanor.ext.comunes.utils.FechaUtils;
import org.bravanor.ext.pa.comun.logica.manager.ModeloComunException;
import org.bravanor.ext.pa.mod416.logica.Configuracion;
import org.bravanor.ext.pa.mod416.logica.dto.Declaracion;
import org.bravanor.ext.pa.mod416.logica.dto.Declarado;
import org.bravanor.ext.pa.mod416.logica.dto.Presentacion;
import org.bravanor.ext.pa.mod416.logica.managers.Importador;
import org.bravanor.ext.pa.mod416.logica.managers.Impresor;
import org.bravanor.ext.pa.mod416.logica.managers.ObjectUtils;
import org.bravanor.ext.pa.mod416.logica.xml.jaxb.DEC;
import org.bravanor.ext.pa.mod416.logica.xml.jaxb.TERType;
import org.bravanor.ext.pa.tributos.logica.dto.item.ItemsTributos;
import org.bravanor.ext.pa.tributos.logica.managers.impl.ImpresorComunImpl;
import org.bravanor.ext.pa.tributos.logica.utils.CodigoBarrasUtils;
import org.bravanor.ext.pa.tributos.logica.utils.JustificanteUtils;
import org.bravanor.ext.pa.tributos.logica.utils.NubePuntosUtils;

/**
 * Print manager for model 416; the parameter map, presentation-mode checks, report helpers and the
 * marshaller field come from ImpresorComunImpl.
 */
public class ImpresorImpl extends ImpresorComunImpl implements Impresor {

	/**
	 * Shared by all instances and created lazily in getLog; generaNubeDePuntos reads the field
	 * directly, so getLog must have run earlier in the same call, as it does at the start of
	 * imprimir.
	 */
	private static Logger log = null;

	/**
	 * Supplies the TER data string for obtenerXML, so it must be set before any copy that needs
	 * point clouds is printed.
	 */
	private Importador importador = null;
	/**
	 * Used only by imprimirDeclaradosPorDeclarante to choose and sort the declarants to list.
	 */
	private CalculosModelo416 calculos = null;

	/**
	 * Key under which the current declarant is handed to the declarant report on each loop pass.
	 */
	private static final String PARAMETRO_DECLARANTE = "declarante";
	/**
	 * Key for the declarant NIF in the simple declared-items list.
	 */
	private static final String PARAMETRO_NIF_DECLARANTE = "nifDeclarante";

	/**
	 * Produces the full printout as PDF bytes. opcionImpresion selects the presentation mode, and
	 * moduloImpresion marks a call from the printing module: indicator MI instead of PA, and no
	 * print date written on the declaration. A null declaration and every report, font, runtime or
	 * Error failure surface as ModeloComunException, so callers handle only that type.
	 */
	@Override
	public byte[] imprimir(Declaracion declaracion, boolean moduloImpresion, int opcionImpresion) throws ModeloComunException {

		getLog().info(
			"------------------------------------ Generando impresos [ modelo 416 ] --------------------------------");

		JasperPrint resultado = null;
		// Drops the parameters left by any earlier call, so values such as declarante or
		// codigoBarras from a previous printout are not reused.
		parametros = null;

		if (declaracion == null) {
			throw new ModeloComunException("no se ha indicado ninguna declaraci\u00f3n");
		}

		// Stored on the instance ahead of iniciaParametrosGenerales and every presentation-mode
		// check that follows.
		this.tipoPresentacion = opcionImpresion;

		iniciaParametrosGenerales(declaracion, moduloImpresion);

		// Generacion del justificante para el presentador :
		StringBuffer texto = new StringBuffer("Creando justificantes: ");
		// A collective declaration gets its own presenter receipt; in draft mode no receipt is
		// generated, so whatever the objects already hold is printed.
		if (declaracion.isColectiva()) {
			if (!isPresentacionBorrador()) {
				declaracion.getPresentador()
					.setJustificante(
						JustificanteUtils.generarJustificante(
							Configuracion.MODELO,
							Integer.valueOf(Configuracion.EJERCICIO).intValue(),
							getProcedenciaDocumento(moduloImpresion, opcionImpresion)));
			}
		}

		try {
			// Descriptions are resolved after the receipts and before any report is filled; a
			// lookup failure is logged in full and replaced by a generic message.
			anadirDescripciones(declaracion);
		} catch (ModeloComunException mce) {
			getLog().fatal(
				"no se pudo obtener alguna descripci\u00f3n al imprimir la principal: "
					+ ExceptionUtils.getFullStackTrace(mce));
			throw new ModeloComunException("Ha sido imposible generar el impreso");
		}

		texto.append("  principal : ").append(declaracion.getJustificante()).append("\n");

		// Generacion del justificante para cada uno de los declarantes :
		int indice = 0;
		// On a non-draft run each declarant gets a fresh receipt; the log text numbers them from
		// zero, so two declarants appear as dec [0] and dec [1].
		if (declaracion.existenDeclarantes()) {
			for (Presentacion declarante : declaracion.getDeclarantes()) {
				if (!isPresentacionBorrador()) {
					declarante.setJustificante(
						JustificanteUtils.generarJustificante(
							Configuracion.MODELO,
							Integer.valueOf(Configuracion.EJERCICIO).intValue(),
							getProcedenciaDocumento(moduloImpresion, opcionImpresion)));
				}

				texto
					.append("  dec [")
					.append(indice)
					.append("] : ").append(declarante.getJustificante())
					.append("\n");
				indice++;
			}
		}

		texto.append("\n");
		// The receipt summary is logged only when receipts were actually generated.
		if (!isPresentacionBorrador()) {
			getLog().debug(texto);
		}

		// Barrido para generar el ejemplar tantas como necesarias :
		String[] ejemplares =
			new String[] {
				"Ejemplar para la administraci\u00f3n",
				"Ejemplar para el sujeto pasivo" };

		// Drafts and telematic presentations print one copy; any other mode prints two, e.g. a
		// printed official form yields copy 0 for the administration and copy 1 for the taxpayer.
		int copias = (isPresentacionBorrador() || isPresentacionTelematica())
			? 1 : ejemplares.length;

		for (int i = 0; i < copias; i++) {

			try {

				// The copy label goes in the right footer only for printed or media presentations;
				// other modes leave it blank.
				getParametros().put(
					"pieDerecho",
					(isPresentacionOficialImpreso() || isPresentacionSoporte())
						? ejemplares[i] : "");

				// The presenter barcode is put before the presenter report is filled, because the
				// report reads codigoBarras when it is generated.
				if (declaracion.isColectiva()) { // en las colectivas se extrae el presentador
					if (isPresentacionOficialImpreso() || isPresentacionSoporte()) {
						// Code 39 barcode built from the presenter receipt.
						getParametros().put(
							"codigoBarras",
							CodigoBarrasUtils.codigo39(
								true,
								declaracion.getPresentador().getJustificante(),
								1.0F));
					}

					// The first report generated becomes the accumulator and later ones are
					// appended, so page order follows generation order: presenter, then each
					// declarant with its details, then point clouds.
					if (resultado == null) {
						resultado = generaPDFPresentador(declaracion);
					} else {
						addJasperReport(resultado, generaPDFPresentador(declaracion));
					}
				}

				// Resumen de cada declarante
				if (declaracion.existenDeclarantes()) {
					for (Presentacion declarante : declaracion.getDeclarantes()) {

						if (isPresentacionOficialImpreso() || isPresentacionSoporte()) {
							// Overwrites the barcode with this declarant's receipt, so each
							// summary page carries its own code.
							getParametros().put(
								"codigoBarras",
								CodigoBarrasUtils.codigo39(
									true,
									declarante.getJustificante(),
									1.0F));
						}

						// declarante and justificante are replaced on every pass and read by the
						// report generated right after.
						getParametros().put(PARAMETRO_DECLARANTE, declarante);
						getParametros().put("justificante", declarante.getJustificante());

						if (resultado == null) {
							resultado = generaPDFDeclarante(declarante);
						} else {
							addJasperReport(resultado, generaPDFDeclarante(declarante));
						}

						// The detailed list of declared items follows the summary only for
						// individual declarations in official print or draft mode, and only when
						// the individual declarant is not flagged as having more than 25 declared
						// items.
						if ((isPresentacionOficialImpreso() || isPresentacionBorrador()) && declaracion.isIndividual()) {
							if (!declaracion.getDeclaranteIndividual().isDeclaracionMayor25Declarados()) {
								addJasperReport(resultado, generaPDFDeclarados(declarante));
							}
						}

					}
				}

				// La nube de puntos solo va en el ejemplar para la administracion
				if (isPresentacionOficialImpreso() || isPresentacionSoporte()) {

					// Matches the label of copy 0, so point clouds are appended once per printout,
					// to the administration copy only.
					if ("Ejemplar para la administraci\u00f3n".equals(ejemplares[i])) {

						List<Image> nubes = null;

						getLog().debug("creando nubes de puntos :");
						// Images come from the marshalled declaration XML and are rendered through
						// nubes.jasper as the last pages of that copy.
						nubes = generaNubeDePuntos(declaracion);
						getLog().debug("se ha creado " + nubes.size() + " nubes de puntos");

						addJasperReport(resultado, generaPDFNubePuntos(nubes));
					}
				}

			}
			catch (JRException e) {
				// Any failure inside a copy aborts the whole printout; JasperReports and
				// missing-resource errors map to the generic message without logging.
				throw new ModeloComunException("No se pudo generar el impreso");
			}
			catch (FileNotFoundException fnfe) {
				throw new ModeloComunException("No se pudo generar el impreso");
			}
			catch (JRFontNotFoundException jrfnfe) {
				// A missing font gets its own message naming Arial; the other runtime failures
				// below are logged before being wrapped.
				getLog().error(ExceptionUtils.getFullStackTrace(jrfnfe));
				throw new ModeloComunException("La fuente 'Arial' no est\u00e1 instalada en su sistema");
			}
			catch (JRRuntimeException jrrt) {
				getLog().error(ExceptionUtils.getFullStackTrace(jrrt));
				throw new ModeloComunException("No se pudo generar el impreso");
			}
			catch (RuntimeException rtexception) {
				getLog().fatal(ExceptionUtils.getFullStackTrace(rtexception));
				throw new ModeloComunException("No se pudo generar el impreso");
			}
			catch (Error error) {
				getLog().fatal(ExceptionUtils.getFullStackTrace(error));
				throw new ModeloComunException("No se pudo generar el impreso");
			}

		}

		// The merged print is exported once, after every copy has been appended.
		byte[] pdf = null;

		try {
			pdf = JasperExportManager.exportReportToPdf(resultado);
		}
		catch (JRException e) {
			throw new ModeloComunException("no se pudo generar el impreso");
		}
		catch (JRFontNotFoundException jrfnfe) {
			getLog().error(ExceptionUtils.getFullStackTrace(jrfnfe));
			throw new ModeloComunException("La fuente 'Arial' no est\u00e1 instalada en su sistema");
		}
		catch (JRRuntimeException jrrt) {
			getLog().error(ExceptionUtils.getFullStackTrace(jrrt));
			throw new ModeloComunException("No se pudo generar el impreso");
		}
		catch (RuntimeException rtexception) {
			getLog().fatal(ExceptionUtils.getFullStackTrace(rtexception));
			throw new ModeloComunException("No se pudo generar el impreso");
		}
		catch (Error error) {
			getLog().fatal(ExceptionUtils.getFullStackTrace(error));
			throw new ModeloComunException("No se pudo generar el impreso");
		}

		getLog().info(
			"------------------------------------ Fin Generando impreso [ modelo 416 ] --------------------------------");

		return pdf;
	}

	// generamos el pdf con el detalle de todos los bienes de uno o de varios declarantes
	@Override
	public byte[] imprimirDeclaradosPorDeclarante(Declaracion declaracion, List<String> nifDeclarantes, boolean isListaSimple) throws ModeloComunException {

		// Uses the shared parameters without the copy and receipt logic; isListaSimple picks one
		// compact list per declarant instead of one page per declared item.
		iniciaParametrosGenerales(declaracion, false);

		JasperPrint resultado = null;

		try {

			// The NIF list narrows which declarants are printed; the sort below replaces the
			// declared items on each declarant in the returned list.
			List<Presentacion> declarantes =
				getCalculosModelo416().getListaDeclarantesClonadaPorListaNif(declaracion.getDeclarantes(), nifDeclarantes);

			if (declarantes != null && declarantes.size() > 0) {
				for (Presentacion dte : declarantes) {
					// ordenamos los declarados por clave
					dte.setDeclarados(getCalculosModelo416().ordenarDeclaradosPorClave(dte));

					// Same accumulate-then-append pattern as imprimir, one block per selected
					// declarant.
					if (resultado == null) {
						resultado = generaListaNoOficialDeclarados(declaracion, dte, isListaSimple);
					} else {
						addJasperReport(resultado, generaListaNoOficialDeclarados(declaracion, dte, isListaSimple));
					}
				}
			}

		}
		catch (FileNotFoundException error) {
			getLog().fatal(ExceptionUtils.getFullStackTrace(error));
			throw new ModeloComunException("No se pudo generar el impreso");
		}
		catch (JRException error) {
			getLog().fatal(ExceptionUtils.getFullStackTrace(error));
			throw new ModeloComunException("No se pudo generar el impreso");
		}

		byte[] pdf = null;

		try {
			// Export failures map to the same messages as in imprimir.
			pdf = JasperExportManager.exportReportToPdf(resultado);
		}
		catch (JRException e) {
			throw new ModeloComunException("no se pudo generar el impreso");
		}
		catch (JRFontNotFoundException jrfnfe) {
			getLog().error(ExceptionUtils.getFullStackTrace(jrfnfe));
			throw new ModeloComunException("La fuente 'Arial' no est\u00e1 instalada en su sistema");
		}
		catch (JRRuntimeException jrrt) {
			getLog().error(ExceptionUtils.getFullStackTrace(jrrt));
			throw new ModeloComunException("No se pudo generar el impreso");
		}
		catch (RuntimeException rtexception) {
			getLog().fatal(ExceptionUtils.getFullStackTrace(rtexception));
			throw new ModeloComunException("No se pudo generar el impreso");
		}
		catch (Error error) {
			getLog().fatal(ExceptionUtils.getFullStackTrace(error));
			throw new ModeloComunException("No se pudo generar el impreso");
		}

		return pdf;
	}

	/**
	 * The declaration is wrapped in a one-element list because the report is filled from a
	 * collection of rows.
	 */
	protected JasperPrint generaPDFPresentador(Declaracion declaracion) throws JRException {

		List<Declaracion> declaraciones = new ArrayList<Declaracion>();
		declaraciones.add(declaracion);

		return generaJasperPrint("/org_bravanor_ext_pa/jasper/presentador.jasper", declaraciones);
	}

	/**
	 * One row, the declarant itself, for the declarant summary report.
	 */
	protected JasperPrint generaPDFDeclarante(Presentacion declarante) throws JRException, FileNotFoundException {
		List<Presentacion> declarantes = new ArrayList<Presentacion>();
		declarantes.add(declarante);

		return generaJasperPrint("/org_bravanor_ext_pa/jasper/declarante.jasper", declarantes);
	}

	protected JasperPrint generaPDFDeclarados(Presentacion declarante) throws JRException, FileNotFoundException {
		// One row per declared item of the declarant.
		return generaJasperPrint("/org_bravanor_ext_pa/jasper/declarado.jasper", declarante.getDeclarados());
	}

	protected JasperPrint generaPDFNubePuntos(List<Image> nubes) throws JRException, FileNotFoundException {
		// generaListaNubes turns the images into the rows that nubes.jasper is filled from.
		return generaJasperPrint("/org_bravanor_ext_pa/jasper/nubes.jasper", generaListaNubes(nubes));
	}

	// genera lista de declarados
	private JasperPrint generaListaNoOficialDeclarados(Declaracion declaracion, Presentacion declarante, boolean isListaSimple) throws JRException, FileNotFoundException {

		getLog().info(
			"------------------------ Generando listado no oficial declarados [ modelo 416 ] ------------------------");

		// Returns null for a declarant with no declared items, so no list is generated for it.
		if (!declarante.existenDeclarados()) {
			return null;
		}

		try {
			// Description lookups here are best effort: a failure is printed and the list is still
			// generated, possibly with some descriptions missing.
			anadirDescripciones(declarante);
		} catch (ModeloComunException mce) {
			mce.printStackTrace();
		}

		JasperPrint resultado = null;

		// imprimimos pagina por declarante
		if (isListaSimple) {
			// The simple list gets the NIF under nifDeclarante; the detailed branch puts it under
			// nif instead, overwriting the header NIF set by iniciaParametrosGenerales.
			getParametros().put(PARAMETRO_NIF_DECLARANTE, declarante.getDatosPersonales().getNif());
			resultado = generaJasperPrint("/org_bravanor_ext_pa/jasper/listadeclarados.jasper", declarante.getDeclarados());

			// imprimimos detalle de cada declarado del declarante en paginas independientes
		} else {
			getParametros().put("nif", declarante.getDatosPersonales().getNif());
			resultado = generaJasperPrint("/org_bravanor_ext_pa/jasper/declarado.jasper", declarante.getDeclarados());
		}

		return resultado;
	}

	/**
	 * Fills the parameters shared by every report: upper-cased headings, the declaration, mode
	 * flags, logo, print date and header identity. The logo is read from the classpath, and
	 * failing to read it fails the whole printout.
	 */
	@SuppressWarnings("boxing")
	private void iniciaParametrosGenerales(Declaracion declaracion, boolean moduloImpresion) throws ModeloComunException {
		// Obtenemos parametros necesarios para montar los pdfs:

		getParametros().put(
			"encabezadoModelo1",
			Configuracion.ENCABEZADOS[0].toUpperCase(FechaUtils.LOCALE_POR_DEFECTO));
		getParametros().put(
			"encabezadoModelo2",
			Configuracion.ENCABEZADOS[1].toUpperCase(FechaUtils.LOCALE_POR_DEFECTO));
		getParametros().put(
			"encabezadoModelo3",
			Configuracion.ENCABEZADOS[2].toUpperCase(FechaUtils.LOCALE_POR_DEFECTO));

		getParametros().put("declaracion", declaracion);

		// Telematic copies share the borrador flag with drafts.
		if (isPresentacionBorrador() || isPresentacionTelematica()) {
			getParametros().put("borrador", Boolean.TRUE);
		} else {
			getParametros().put("borrador", Boolean.FALSE);
		}
		if (isPresentacionOficialImpreso()) {
			getParametros().put("impreso", Boolean.TRUE);
		} else {
			getParametros().put("impreso", Boolean.FALSE);
		}
		// colectiva is put only for media or telematic presentations; in other modes the key is
		// left out.
		if (isPresentacionSoporte()) {
			if (declaracion.isColectiva()) {
				getParametros().put("colectiva", Boolean.TRUE);
			} else {
				getParametros().put("colectiva", Boolean.FALSE);
			}
		}
		// Telematic copies carry the fixed indicator text and presTelematica true; other modes get
		// MI from the printing module or PA otherwise.
		if (isPresentacionTelematica()) {
			getParametros().put("indicador", "PT-Copia de la autoliquidaci\u00f3n");
			getParametros().put("presTelematica", Boolean.TRUE);
			if (declaracion.isColectiva()) {
				getParametros().put("colectiva", Boolean.TRUE);
			} else {
				getParametros().put("colectiva", Boolean.FALSE);
			}
		} else {
			getParametros().put("indicador", (moduloImpresion) ? "MI" : "PA");
			getParametros().put("presTelematica", Boolean.FALSE);
		}
		// Always false here; imprimirBOC sets it true.
		getParametros().put("boc", Boolean.FALSE);

		try {
			getParametros().put("imagenAdministracion",
				ImageIO.read(ImpresorImpl.class
					.getResourceAsStream("/org_bravanor_ext_pa/imgs/agencia_tributaria_canaria.png")));
		}
		catch (IOException e) {
			throw new ModeloComunException("no se pudo generar el impreso - no existe logo");
		}

		// The declaration records its print date only outside the printing module, while the
		// report parameter always takes the current time.
		if (!moduloImpresion) { // solo fuera del modulo de impresion
			declaracion.setFechaImpresion(new Date(System.currentTimeMillis()));
		}

		getParametros().put("fechaImpresion", new Date(System.currentTimeMillis()));

		// The header identity comes from the presenter for collective declarations and from the
		// individual declarant otherwise.
		if (declaracion.isColectiva()) {
			getParametros().put("nif", declaracion.getPresentador().getNif());
			getParametros().put("nombre", declaracion.getPresentador().getNombre());
		} else {
			getParametros().put("nif", declaracion.getDeclaranteIndividual().getNif());
			getParametros().put("nombre", declaracion.getDeclaranteIndividual().getNombre());
		}

		// The right footer starts blank; imprimir sets it again for each copy.
		getParametros().put("pieDerecho", "");
	}

	/**
	 * Created once for the DEC root class and cached in the inherited field. Its ISO-8859-1
	 * encoding matches the serializer and the decoding in obtenerXML. Any setup failure becomes
	 * the generic print error.
	 */
	private Marshaller getMarshaller() throws ModeloComunException {
		if (marshaller == null) {
			// Parametros comunes a todas las llamadas a Marhsall :
			try {
				marshaller = JAXBContext.newInstance(DEC.class).createMarshaller();
				marshaller.setProperty(Marshaller.JAXB_ENCODING, Configuracion.JUEGO_CARACTERES_ISO_8859_1.name());
			}
			catch (Exception e) {
				throw new ModeloComunException("no se pudo generar el impreso");
			}
		}

		return marshaller;
	}

	/**
	 * Runs in two steps. The declaration XML, together with the year, receipt, version, NIF and
	 * name, becomes a list of text blocks, and each block becomes an image. A failure in either
	 * step ends the printout.
	 */
	private List<Image> generaNubeDePuntos(Declaracion declaracion) throws ModeloComunException {

		// se obtiene el xml de la declaracion :
		String xml = obtenerXML(declaracion);

		log.debug("** XML incorporador en las nubes de puntos: \n" + xml + "\n** fin del XML ");

		List<String> nubesPunto = null;

		String nif, nombre, justificante;
		// Identity is chosen as in iniciaParametrosGenerales, and the receipt also comes from the
		// presenter for collective declarations.
		if (declaracion.isColectiva()) {
			nif = declaracion.getPresentador().getNif();
			nombre = declaracion.getPresentador().getNombre();
			justificante = declaracion.getPresentador().getJustificante();
		} else {
			nif = declaracion.getDeclaranteIndividual().getNif();
			nombre = declaracion.getDeclaranteIndividual().getNombre();
			justificante = declaracion.getDeclaranteIndividual().getJustificante();
		}

		try {
			nubesPunto =
				NubePuntosUtils.generarTextoNubes(xml, declaracion.getEjercicio(), justificante,
					declaracion.getVersion(), nif, nombre);

			if (nubesPunto != null) {
				for (int i = 0; i < nubesPunto.size(); i++) {
					log.debug("nube [" + i + "] =>\n" + nubesPunto.get(i));
				}
			}
		} catch (Exception e) {
			log.fatal("error al crear la nube de puntos: " + ExceptionUtils.getFullStackTrace(e));
			throw new ModeloComunException("no se pudo generar el impreso");
		}

		try {
			return NubePuntosUtils.generaNubes(nubesPunto);
		} catch (Exception e) {
			throw new ModeloComunException("no se pudo generar el impreso");
		}

	}

	/**
	 * Marshals the declaration as a DEC document, attaches the TER data and its MD5 digest, and
	 * returns the XML decoded as ISO-8859-1.
	 */
	private String obtenerXML(Declaracion declaracion) throws ModeloComunException {

		DEC dec = ObjectUtils.crearDEC(declaracion);

		// TER data is always fetched and hashed, but its text is embedded only for official
		// printed presentations; other modes carry only the MD5.
		String TER = getImportador().generaDatosTER(declaracion);
		dec.setTER(new TERType());

		if (isPresentacionOficialImpreso()) {
			dec.getTER().setValue(TER);
		}

		try {
			dec.getTER().setMD5(MD5Utils.generaDigestMD5(TER));
		}
		catch (Exception e) {
			throw new ModeloComunException("No se pudo generar el impreso - error generaci\u00f3n del TER");
		}

		OutputFormat of = new OutputFormat();

		// Handed to the serializer as its CDATA element list, which governs how the TER content is
		// written.
		String CDATA[] = new String[1];
		CDATA[0] = "^TER";
		of.setCDataElements(CDATA);

		// Compact output, with no indentation and no preserved whitespace.
		of.setPreserveSpace(false);
		of.setIndenting(false);
		of.setEncoding(Configuracion.JUEGO_CARACTERES_ISO_8859_1.name());

		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		XML11Serializer serializer = new XML11Serializer(of);
		serializer.setOutputByteStream(baos);
		try {
			// The marshaller writes through the serializer's SAX content handler into the byte
			// buffer.
			getMarshaller().marshal(dec, serializer.asContentHandler());
		} catch (JAXBException jaxbe) {
			throw new ModeloComunException("error al generar la nube de puntos");
		} catch (IOException e) {}

		// The XML 1.1 serializer writes a 1.1 declaration; the first occurrence is rewritten, e.g.
		// <?xml version="1.1" ... becomes <?xml version="1.0" ...
		return new String(baos.toByteArray(), Configuracion.JUEGO_CARACTERES_ISO_8859_1).replaceFirst("xml version=\"1.1\"", "xml version=\"1.0\"");
	}

	/**
	 * Builds a single-copy variant with boc true. Headings keep their original case, and no
	 * receipts, barcodes or point clouds are added. colectiva is always set. Every declarant of an
	 * individual declaration is followed by its declared-items list, with no 25-item check.
	 * Failures map to the same messages as imprimir.
	 */
	@SuppressWarnings("boxing")
	@Override
	public byte[] imprimirBOC(Declaracion declaracion) throws ModeloComunException {
		getLog().info(
			"------------------------------------ Generando impreso BOC [ modelo 416 ] --------------------------------");

		JasperPrint resultado = null;
		// Drops parameters from earlier calls, as in imprimir.
		parametros = null;

		if (declaracion == null) {
			throw new ModeloComunException("no se ha indicado ninguna declaraci\u00f3n");
		}

		// Obtenemos parametros necesarios para montar los pdfs:
		getParametros().put("encabezadoModelo1", Configuracion.ENCABEZADOS[0]);
		getParametros().put("encabezadoModelo2", Configuracion.ENCABEZADOS[1]);
		getParametros().put("encabezadoModelo3", Configuracion.ENCABEZADOS[2]);

		getParametros().put("declaracion", declaracion);
		getParametros().put("boc", Boolean.TRUE);

		try {
			getParametros().put(
				"imagenAdministracion",
				ImageIO.read(ImpresorImpl.class.getResourceAsStream("/org_bravanor_ext_pa/imgs/agencia_tributaria_canaria.png")));
		}
		catch (IOException e) {
			throw new ModeloComunException("no se pudo generar el impreso - no existe logo");
		}

		getParametros().put("colectiva", (declaracion.isColectiva()) ? Boolean.TRUE : Boolean.FALSE);

		String[] ejemplares =
			new String[] {
				"Ejemplar para la administraci\u00f3n",
				"Ejemplar para el sujeto pasivo" };

		try {
			if (declaracion.isColectiva()) {
				if (resultado == null) {
					resultado = generaPDFPresentador(declaracion);
				} else {
					addJasperReport(resultado, generaPDFPresentador(declaracion));
				}
			}

			// Resumen de cada declarante
			if (declaracion.existenDeclarantes()) {
				for (Presentacion declarante : declaracion.getDeclarantes()) {
					if (resultado == null) {
						resultado = generaPDFDeclarante(declarante);
					} else {
						addJasperReport(resultado, generaPDFDeclarante(declarante));
					}

					// solo en individual
					if (declaracion.isIndividual()) {
						addJasperReport(resultado, generaPDFDeclarados(declarante));
					}

				}
			}

		}
		catch (JRException e) {
			throw new ModeloComunException("No se pudo generar el impreso");
		}
		catch (FileNotFoundException fnfe) {
			throw new ModeloComunException("No se pudo generar el impreso");
		}
		catch (JRFontNotFoundException jrfnfe) {
			getLog().error(ExceptionUtils.getFullStackTrace(jrfnfe));
			throw new ModeloComunException("La fuente 'Arial' no est\u00e1 instalada en su sistema");
		}
		catch (JRRuntimeException jrrt) {
			getLog().error(ExceptionUtils.getFullStackTrace(jrrt));
			throw new ModeloComunException("No se pudo generar el impreso");
		}
		catch (RuntimeException rtexception) {
			getLog().fatal(ExceptionUtils.getFullStackTrace(rtexception));
			throw new ModeloComunException("No se pudo generar el impreso");
		}
		catch (Error error) {
			getLog().fatal(ExceptionUtils.getFullStackTrace(error));
			throw new ModeloComunException("No se pudo generar el impreso");
		}
		getLog().info(
			"------------------------------------ Fin Generando impreso BOC [ modelo 416 ] --------------------------------");

		// Export goes through the inherited exportarReportPDF helper.
		return exportarReportPDF(resultado);
	}

	/**
	 * Resolves description texts top-down: administration, the presenter address for collective
	 * declarations, then each declarant with its address and declared items. A blank code clears
	 * the description, so stale text is not printed. Lookup failures propagate to the caller.
	 */
	@Override
	public void anadirDescripciones(Declaracion declaracion) throws ModeloComunException {
		// descripción de la administración
		if (StringUtils.isNotEmpty(declaracion.getCodAdministracion())) {
			declaracion.setDescAdministracion(getLectorItems().obtenerDescripcion(ItemsTributos.ITEM_ADMINISTRACIONES, declaracion.getCodAdministracion()));
		} else {
			declaracion.setDescAdministracion(null);
		}
		if (declaracion.isColectiva()) {
			anadirDescripciones(declaracion.getPresentador().getDireccion());
		}
		if (declaracion.existenDeclarantes()) {
			for (Presentacion declarante : declaracion.getDeclarantes()) {
				anadirDescripciones(declarante);
			}
		}
	}

	/**
	 * Address first, then every declared item of the declarant.
	 */
	@Override
	public void anadirDescripciones(Presentacion declarante) throws ModeloComunException {
		anadirDescripciones(declarante.getDireccion());
		if (declarante.existenDeclarados()) {
			for (Declarado declarado : declarante.getDeclarados()) {
				anadirDescripciones(declarado);
			}
		}
	}

	/**
	 * Fills the asset-type and document-type descriptions from their item catalogues;
	 * getDatosDocumento must return a non-null object.
	 */
	@Override
	public void anadirDescripciones(Declarado declarado) throws ModeloComunException {
		if (StringUtils.isNotEmpty(declarado.getTipoBien())) {
			declarado.setDescripcionTipoBien(getLectorItems().obtenerDescripcion(
				ItemsTributos.ITEM_TIPO_BIEN_416,
				declarado.getTipoBien()));
		} else {
			declarado.setDescripcionTipoBien(null);
		}
		if (StringUtils.isNotEmpty(declarado.getDatosDocumento().getTipoDocumento())) {
			declarado.getDatosDocumento().setDescripcionTipoDocumento(
				getLectorItems().obtenerDescripcion(
					"TipoDocumento416",
					declarado.getDatosDocumento().getTipoDocumento()));
		} else {
			declarado.getDatosDocumento().setDescripcionTipoDocumento(null);
		}
	}

	/* Métodos acceso */

	public Importador getImportador() {
		return importador;
	}

	public void setImportador(Importador importador) {
		this.importador = importador;
	}

	public CalculosModelo416 getCalculosModelo416() {
		return calculos;
	}

	public void setCalculosModelo416(CalculosModelo416 calculos) {
		this.calculos = calculos;
	}

	private Logger getLog() {
		if (log == null) {
			// The shared static logger is created on first use and reused afterwards.
			log = LogManager.getLogger(ImpresorImpl.class);
		}

		return log;
	}

}
