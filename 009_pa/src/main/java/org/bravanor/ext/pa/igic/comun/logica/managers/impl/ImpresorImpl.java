package org.bravanor.ext.pa.igic.comun.logica.managers.impl;

import java.awt.Image;
import java.io.ByteArrayOutputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import javax.imageio.ImageIO;
import javax.xml.bind.JAXBContext;
import javax.xml.bind.JAXBException;
import javax.xml.bind.Marshaller;

import net.sf.jasperreports.engine.JRException;
import net.sf.jasperreports.engine.JRPrintPage;
import net.sf.jasperreports.engine.JRRuntimeException;
import net.sf.jasperreports.engine.JasperExportManager;
import net.sf.jasperreports.engine.JasperFillManager;
import net.sf.jasperreports.engine.JasperPrint;
import net.sf.jasperreports.engine.data.JRBeanCollectionDataSource;
import net.sf.jasperreports.engine.util.JRFontNotFoundException;

import org.apache.commons.lang.StringUtils;
import org.apache.commons.lang.exception.ExceptionUtils;
import org.apache.log4j.Logger;
import org.apache.xml.serialize.OutputFormat;
import org.apache.xml.serialize.XML11Serializer;
import org.bravanor.ext.comunes.utils.AEBUtilsCanarias;
import org.bravanor.ext.comunes.utils.FechaUtils;
import org.bravanor.ext.pa.tributos.logica.managers.LectorItems;
import org.bravanor.ext.pa.comun.logica.manager.ModeloComunException;
import org.bravanor.ext.pa.igic.comun.logica.ConfiguracionIGIC;
import org.bravanor.ext.pa.igic.comun.logica.dto.Declaracion;
import org.bravanor.ext.pa.igic.comun.logica.managers.EspecificaIGIC;
import org.bravanor.ext.pa.igic.comun.logica.managers.Impresor;
import org.bravanor.ext.pa.igic.comun.logica.managers.ObjectUtils;
import org.bravanor.ext.pa.tributos.logica.dto.Fraccionamiento;
import org.bravanor.ext.pa.tributos.logica.managers.impl.ImpresorComunImpl;
import org.bravanor.ext.pa.tributos.logica.managers.utils.PAModuloUtils;
import org.bravanor.ext.pa.tributos.logica.utils.CodigoBarrasUtils;
import org.bravanor.ext.pa.tributos.logica.utils.JustificanteUtils;
import org.bravanor.ext.pa.tributos.logica.utils.NubePuntosUtils;

/**
 * Implementaci&oacute;n del gestor para la imprimir las declaraciones (y
 * justificantes si procede).
 * 
 */
public class ImpresorImpl extends ImpresorComunImpl implements Impresor {

	/**
	 * Objeto que sirve para convertir los objetos grasycos en objetos XML.
	 */
	private Marshaller marshaller = null;
	/**
	 * Objeto que permite obtener las descripciones de provincias, municipios,
	 * etc.
	 */
	private LectorItems lectorItems = null;
	/**
	 * Los par&aacute;metros que se le pasan al objeto "JasperPrint" que permite
	 * generar el impreso.
	 */
	private HashMap<String, Object> parametros = null;
	/**
	 * La especificaci&oacute;n gen&eacute;rica del tributo IGIC.
	 */
	private EspecificaIGIC especificaIgic = null;

	/**
	 * Logger de la clase.
	 */
	protected static Logger log = null;

	@Override
	public byte[] imprimir(final Declaracion declaracion,
			final boolean moduloImpresion, final int opcionImpresion,
			final String[] encabezados) throws ModeloComunException {
		getLog().info(
				new StringBuilder(
						"------------------------------------ Generando impreso [ modelo ")
						.append(getModelo())
						.append(" ] --------------------------------")
						.toString());
		JasperPrint resultado = null;
		// The map is rebuilt on every call because it is a field shared by all fills. Values left
		// from an earlier print, such as "borrador", "codigoBarras" or "ocultaLiquidacion", would
		// otherwise leak into this one.
		parametros = null;
		byte[] pdf;

		if (declaracion == null) {
			throw new ModeloComunException(
					"no se ha indicado ninguna declaraci\u00f3n");
		}

		// 1 is a draft, 2 the normal print, and 3 and 4 both the telematic copy. Any other value
		// is rejected before anything is changed.
		switch (opcionImpresion) {
		case 1:

			getParametros().put("borrador", Boolean.TRUE);
			break;

		case 2:

			getParametros().put("impreso", Boolean.TRUE);
			break;

		case 3:
		case 4:

			getParametros().put("presTelematica", Boolean.TRUE);
			break;

		default:
			throw new ModeloComunException(
					"opci\u00f3n de impresi\u00f3n no reconocida");
		}
		// Headers are optional. A missing or null array, or a shorter one, leaves the header
		// empty, and present values are upper-cased.
		getParametros().put(
				"encabezadoModelo1",
				encabezados != null && encabezados.length > 0 ? encabezados[0]
						.toUpperCase(FechaUtils.LOCALE_POR_DEFECTO) : "");
		getParametros().put(
				"encabezadoModelo2",
				encabezados != null && encabezados.length > 1 ? encabezados[1]
						.toUpperCase(FechaUtils.LOCALE_POR_DEFECTO) : "");
		getParametros().put("declaracion", declaracion);
		getParametros()
				.put("textoFormaDePago",
						PAModuloUtils.getTextoFormaPago(declaracion
								.getFormaPago()));
		// The print date is stamped only outside the printing module.
		if (!moduloImpresion) {
			declaracion.setFechaImpresion(new Date(System.currentTimeMillis()));
		}

		// Options 3 and 4 share one indicator. The others are marked by origin: "MI" for the
		// module and "PA" otherwise.
		if (opcionImpresion == 3
				|| opcionImpresion == 4) {
			getParametros()
					.put("indicador", "PT-Copia de la autoliquidaci\u00f3n");
		} else {
			getParametros().put("indicador",
					moduloImpresion ? "MI" : "PA");
		}

		try {
			getParametros().put(
					"imagenAdministracion",
					ImageIO.read(ImpresorImpl.class
							.getResourceAsStream("/org_bravanor_ext_pa/imgs/agencia_tributaria_canaria.png")));
		} catch (final IOException e) {
			throw new ModeloComunException(
					"no se pudo generar el impreso - no existe logo");
		}

		// Version and justificante are set before the point cloud, the barcodes and the
		// fraccionamiento, which all read them from the declaración. A draft (option 1) gets
		// neither. The ejercicio must be a numeric string, or Integer.valueOf throws
		// NumberFormatException.
		if (opcionImpresion != 1) {
			declaracion.setVersion(getVersion());
			declaracion
					.setJustificante(JustificanteUtils.generarJustificante(
							getModelo(), Integer.valueOf(getEjercicio())
									.intValue(), getProcedenciaDocumento(
									moduloImpresion, opcionImpresion)));
		}

		// Descriptions must be filled before any fill, because the template reads them from the
		// declaración.
		try {
			anadirDescripciones(declaracion);
		} catch (final FileNotFoundException fnfe) {
			getLog().fatal(
					new StringBuilder(
							"no se pudo obtener alguna descripci\u00f3n al imprimir: ")
							.append(ExceptionUtils.getFullStackTrace(fnfe))
							.toString());
			throw new ModeloComunException(
					"Ha sido imposible generar el impreso");
		}

		Image nube = null;
		if (opcionImpresion == 2) {

			getLog().debug("creando nube de puntos :");

			// The point cloud is built from a clone without fraccionamiento, so that data stays
			// out of the encoded XML while the declaración keeps it.
			nube = generaNubePuntos(getDeclaracionParaImpresionNubePuntos(declaracion));
		}

		// The normal print (option 2) produces one copy per ejemplar, in the order of this array.
		String ejemplares[] = especificaIgic.getEjemplares();
		int copias = ejemplares.length;

		// solo el impreso normal genera todos los ejemplares
		if (opcionImpresion != 2) {
			copias = 1;
		}

		for (int i = 0; i < copias; i++) {

			getParametros().put(
					"pieDerecho",
					opcionImpresion == 2 ? ejemplares[i]
							: "");

			// The same map serves every copy, so this flag is reset on each pass. Only the
			// "Ejemplar para la entidad colaboradora" copy turns it back on.
			getParametros().put("ocultaLiquidacion", false);

			// "codigoBarras" and "nube" are put only on the first pass. They stay in the shared
			// map, so every later copy of option 2 reuses them.
			if (i == 0) {
				if (opcionImpresion == 2) {

					try {
						getParametros().put(
								"codigoBarras",
								getCodigoBarrasCodigo39(declaracion
										.getJustificante()));

						getParametros().put("nube", nube);
					} catch (final Error error) {
						getLog().fatal(ExceptionUtils.getFullStackTrace(error));
						throw new ModeloComunException(
								"No se pudo generar el impreso");
					}
				}
			} else {
				// The copy is recognised by its exact text in the ejemplares array. It gets the
				// financial barcode and hides the liquidation.
				if ("Ejemplar para la entidad colaboradora".equals(ejemplares[i])
						&& 2 == opcionImpresion) {

					String codigoEntidadesColaboradoras = getCodigoEntidadesColaboradoras(declaracion);

					getParametros().put("codigoEntidadesColaboradoras",
							codigoEntidadesColaboradoras);

					getParametros().put(
							"codigoBarrasFinanciero",
							getCodigoBarrasCodigo128(codigoEntidadesColaboradoras));

					getParametros().put("ocultaLiquidacion", true);
				}
			}
			try {
				// The first copy becomes the base document, and the pages of each later copy are
				// appended to it in order.
				if (resultado == null) {

					resultado = generaPDFDeclaracion(declaracion);
				} else {

					addJasperReport(resultado,
							generaPDFDeclaracion(declaracion));
				}
			} catch (final FileNotFoundException fnfe) {
				throw new ModeloComunException(
						"No se pudo generar el impreso");
			} catch (final JRException jre) {
				throw new ModeloComunException(
						"No se pudo generar el impreso");
			} catch (final JRFontNotFoundException jrfnfe) {
				getLog().error(ExceptionUtils.getFullStackTrace(jrfnfe));
				throw new ModeloComunException(
						"La fuente 'Arial' no est\u00e1 instalada en su sistema");
			} catch (final JRRuntimeException jrre) {
				getLog().error(ExceptionUtils.getFullStackTrace(jrre));
				throw new ModeloComunException(
						"No se pudo generar el impreso");
			} catch (final RuntimeException re) {
				getLog().fatal(ExceptionUtils.getFullStackTrace(re));
				throw new ModeloComunException(
						"No se pudo generar el impreso");
			} catch (final Error error) {
				getLog().fatal(ExceptionUtils.getFullStackTrace(error));
				throw new ModeloComunException(
						"No se pudo generar el impreso");
			}
		}

		// Payment form "3" appends the fraccionamiento request, except from the printing module.
		// The clonar result, not declaracion.getFraccionamiento() itself, receives the
		// justificante.
		if ("3".equals(declaracion.getFormaPago()) && !moduloImpresion) {

			Fraccionamiento fraccionamientoImpresion = ObjectUtils
					.clonar(declaracion.getFraccionamiento());
			fraccionamientoImpresion.setJustificanteDeuda(declaracion
					.getJustificante());

			addJasperReport(resultado, generaImpresoSolicitudFraccionamiento(
					fraccionamientoImpresion, opcionImpresion));
		}

		try {
			// The PDF is exported once, after all copies and any fraccionamiento pages have been
			// appended.
			pdf = JasperExportManager.exportReportToPdf(resultado);
		} catch (final JRException jre) {
			throw new ModeloComunException("no se pudo generar el impreso");
		} catch (final JRFontNotFoundException jrfnfe) {
			getLog().error(ExceptionUtils.getFullStackTrace(jrfnfe));
			throw new ModeloComunException(
					"La fuente 'Arial' no est\u00e1 instalada en su sistema");
		} catch (final JRRuntimeException jrre) {
			getLog().error(ExceptionUtils.getFullStackTrace(jrre));
			throw new ModeloComunException("No se pudo generar el impreso");
		} catch (final RuntimeException re) {
			getLog().fatal(ExceptionUtils.getFullStackTrace(re));
			throw new ModeloComunException("No se pudo generar el impreso");
		} catch (final Error error) {
			getLog().fatal(ExceptionUtils.getFullStackTrace(error));
			throw new ModeloComunException("No se pudo generar el impreso");
		}

		getLog().info(
				new StringBuilder(
						"------------------------------------ Fin Generando impreso [ modelo ")
						.append(getModelo())
						.append(" ] --------------------------------")
						.toString());

		return pdf;
	}

	/**
	 * The clone, not the original, loses its fraccionamiento. A null clone is returned as is.
	 */
	private Declaracion getDeclaracionParaImpresionNubePuntos(
			final Declaracion declaracion) {

		final Declaracion declaracionClonada = declaracion.clonar();
		if (declaracionClonada != null) {
			declaracionClonada.setFraccionamiento(null);
		}
		return declaracionClonada;
	}

	/**
	 * Devuelve la imagen de la nube de puntos.
	 * 
	 * @param declaracion
	 *            La declaraci&oacute;n necesaria para generar el XML que est&aacute;
	 *            "cifrado" en la nube de puntos.
	 * 
	 * @return la imagen de la nube de puntos.
	 * 
	 * @throws ModeloComunException
	 *             si la nube de puntos no pudo crearse.
	 */
	public Image generaNubePuntos(final Declaracion declaracion)
			throws ModeloComunException {

		String xml = obtenerXML(declaracion);
		getLog().debug(
				new StringBuilder("** XML incorporado en las nubes de puntos: \n")
						.append(xml).append("\n** fin del XML ").toString());
		List<String> nubesPunto = null;
		try {
			nubesPunto = NubePuntosUtils.generarTextoNubes(xml,
					declaracion.getEjercicio(), declaracion.getJustificante(),
					declaracion.getVersion(), declaracion.getNif(),
					declaracion.getNombre());

			if (nubesPunto != null) {
				for (int i = 0; i < nubesPunto.size(); i++) {
					// This uses the static field directly. It is not null here only because
					// getLog() was already called just above.
					log.debug(new StringBuilder("nube [").append(i)
							.append("] =>\n").append(nubesPunto.get(i))
							.toString());
				}
			}
		} catch (final Exception e) {
			getLog().fatal(
					new StringBuilder("error al crear la nube de puntos: ")
							.append(ExceptionUtils.getFullStackTrace(e))
							.toString());
			throw new ModeloComunException("no se pudo generar el impreso");
		}

		try {
			final List<Image> listaNubes = NubePuntosUtils.generaNubes(nubesPunto);
			// Only the first image is used, and a null list gives no image. An empty list throws
			// and ends as ModeloComunException.
			return listaNubes == null ? null : listaNubes.get(0);
		} catch (final Exception e) {
			throw new ModeloComunException("no se pudo generar el impreso");
		}
	}

	/**
	 * Devuelve el XML que est&aacute; asociado a la declaraci&oacute;n indicada
	 * como par&aacute;metro.
	 * 
	 * @param declaracion
	 *            La declaraci&oacute;n para la que se desea obtener el XML.
	 * 
	 * @return el XML que est&aacute; asociado a la declaraci&oacute;n indicada
	 *         como par&aacute;metro.
	 * 
	 * @throws ModeloComunException
	 *             si hubo alg&uacute;n error cr&iacute;tico al crear el XML.
	 */
	public String obtenerXML(final Declaracion declaracion)
			throws ModeloComunException {

		Object objetoDEC = especificaIgic.crearDEC(declaracion);

		// outputformat para evitar espacios innecesarios en el xml
		final OutputFormat of = new OutputFormat();
		of.setPreserveSpace(false);
		of.setIndenting(false);

		// The serializer and the marshaller both use the same ISO-8859-1 charset name.
		of.setEncoding(ConfiguracionIGIC.JUEGO_CARACTERES_ISO_8859_1.name());
		final ByteArrayOutputStream baos = new ByteArrayOutputStream();
		final XML11Serializer serializer = new XML11Serializer(of);
		serializer.setOutputByteStream(baos);

		try {
			// An IOException from the serializer is dropped, and whatever was already written to
			// the buffer is returned.
			getMarshaller().marshal(objetoDEC, serializer.asContentHandler());
		} catch (final JAXBException jaxbe) {
			throw new ModeloComunException(
					"error al generar la nube de puntos");
		} catch (final IOException e) {
			// se ignora
		}

		// XML11Serializer writes an XML 1.1 declaration. Only its first occurrence is rewritten to
		// 1.0.
		String s = new String(baos.toByteArray(),
				ConfiguracionIGIC.JUEGO_CARACTERES_ISO_8859_1).replaceFirst(
				"xml version=\"1.1\"",
				"xml version=\"1.0\"");

		return s;
	}

	// ====================================================================
	// Métodos privados.
	// ====================================================================

	/**
	 * Devuelve el objeto "Marshaller" que permite generar el XML asociado a la
	 * declaraci&oacute;n.
	 * 
	 * @return el objeto "Marshaller" que permite generar el XML asociado a la
	 *         declaraci&oacute;n.
	 * 
	 * @throws ModeloComunException
	 *             si hubo alg&uacute;n error al crear el &quot;Marshaller&quot;.
	 */
	private Marshaller getMarshaller() throws ModeloComunException {

		// The marshaller is created once and cached. If the JAXB context is null, it stays null
		// and creation is tried again on the next call.
		if (marshaller == null) {
			try {
				if (getJAXBContext() != null) {

					marshaller = getJAXBContext().createMarshaller();

					marshaller.setProperty("jaxb.encoding",
							ConfiguracionIGIC.JUEGO_CARACTERES_ISO_8859_1.name());
				} else {
					getLog().error("el contexto de JAXB es nulo");
				}
			} catch (final JAXBException e) {
				throw new ModeloComunException(
						"no se pudo generar el impreso");
			}
		}
		return marshaller;
	}

	/**
	 * The locale for the report is fixed to es_ES whenever the map is recreated.
	 */
	private HashMap<String, Object> getParametros() {
		if (parametros == null) {
			parametros = new HashMap<String, Object>();
			parametros.put("REPORT_LOCALE", new Locale(
					"es", "ES"));
		}

		return parametros;
	}

	protected Image getCodigoBarrasCodigo128(
			String codigoEntidadesColaboradoras) {
		// Code 128 of the collaborating entities code, used only on the copy for the collaborating
		// entity.
		return CodigoBarrasUtils.codigo128(true, codigoEntidadesColaboradoras,
				null);
	}

	protected Image getCodigoBarrasCodigo39(String justificante) {

		// Code 39 of the justificante, printed on the first copy of option 2.
		return CodigoBarrasUtils.codigo39(true, justificante, 1.0f);
	}

	private String getCodigoEntidadesColaboradoras(final Declaracion declaracion) {
		// The ejercicio must be numeric, as in imprimir.
		return AEBUtilsCanarias.C64AutoliquidacionPA(
				declaracion.getNif(),
				declaracion.getModelo(),
				Integer.valueOf(declaracion.getEjercicio()).intValue(),
				declaracion.getPeriodo(),
				declaracion.getJustificante(),
				declaracion.getResultadoAutoliquidacion());
	}

	/**
	 * Devuelve la procedencia del documento seg&uacute;n si se genera desde el
	 * m&oacute;dulo de impresi&oacute;n y la opci&oacute;n de impresi&oacute;n.
	 * 
	 * @param origen
	 *            si el documento se genera desde el m&oacute;dulo de
	 *            impresi&oacute;n.
	 * @param opcionImpresion
	 *            la opci&oacute;n de impresi&oacute;n.
	 * 
	 * @return la procedencia del documento.
	 */
	private String getProcedenciaDocumento(final boolean origen,
			final int opcionImpresion) {

		// The module uses "6" for options 3 and 4 and "3" for the others. Outside the module the
		// codes are "5" and "2".
		if (origen) {
			return opcionImpresion == 3
					|| opcionImpresion == 4 ? "6"
					: "3";
		}

		return opcionImpresion == 3
				|| opcionImpresion == 4 ? "5"
				: "2";
	}

	/**
	 * Completa la descripci&oacute;n de algunos elementos &iacute;tems de la
	 * tabla de c&oacute;digos como son: las siglas de la v&iacute;a de la
	 * direcci&oacute;n del declarante, la provincia donde est&aacute;
	 * ubicado...
	 * 
	 * @param declaracion
	 *            La declaraci&oacute;n para la que se desean completar las
	 *            descripciones.
	 * @throws FileNotFoundException
	 *             si el fichero no se encuentra (o est&aacute; corrupto).
	 */
	private void anadirDescripciones(final Declaracion declaracion)
			throws FileNotFoundException {

		// An empty code clears the description, so a value from an earlier print of the same
		// declaración is not kept.
		if (StringUtils.isNotEmpty(declaracion.getCodSigla())) {
			declaracion.setDescSigla(getLectorItems().getDescripcion(
					"Siglas", declaracion.getCodSigla()));
		} else {
			declaracion.setDescSigla(null);
		}
		if (StringUtils.isNotEmpty(declaracion.getCodProvincia())) {
			declaracion.setDescProvincia(getLectorItems().getDescripcion(
					"Provincias", declaracion.getCodProvincia()));
		} else {
			declaracion.setDescProvincia(null);
		}

		if (StringUtils.isNotEmpty(declaracion.getCodMunicipio())) {
			declaracion.setDescMunicipio(getLectorItems().getDescripcionMunicipio(
					declaracion.getCodMunicipio()));
		} else {
			declaracion.setDescMunicipio(null);
		}
	}

	/**
	 * A&ntilde;ade las p&aacute;ginas de los documentos indicados como
	 * par&aacute;metro al documento resultado.
	 * 
	 * @param destino
	 *            El documento al que se desean a&ntilde;adir los documentos
	 *            indicados como par&aacute;metros.
	 * @param origenes
	 *            Los documentos que se desean a&ntilde;adir al primer
	 *            par&aacute;metro.
	 */
	@SuppressWarnings("unchecked")
	private void addJasperReport(final JasperPrint destino,
			final JasperPrint... origenes) {
		// Pages are appended in the order of the sources. Null or empty input changes nothing.
		if (origenes != null && origenes.length > 0) {

			for (final JasperPrint origen : origenes) {

				final List<JRPrintPage> paginas = origen.getPages();
				for (int i = 0; i < paginas.size(); i++) {
					destino.addPage(paginas.get(i));
				}
			}
		}
	}

	// ====================================================================
	// Métodos privados de generación el impreso.
	// ====================================================================

	/**
	 * Genera el impreso de la declaraci&oacute;n a partir de la plantilla del
	 * modelo IGIC.
	 * 
	 * @param declaracion
	 *            La declaraci&oacute;n para la se desea generar el impreso.
	 * 
	 * @return el impreso generado para la declaraci&oacute;n.
	 * 
	 * @throws JRException
	 *             si hubo error al generar el impreso.
	 * @throws FileNotFoundException
	 *             si el fichero "*.jasper" no existe.
	 */
	private JasperPrint generaPDFDeclaracion(Declaracion declaracion)
			throws JRException, FileNotFoundException {
		// The template is filled with a one-bean data source, so each fill yields one copy of the
		// declaración.
		List<Declaracion> declaraciones = new ArrayList<Declaracion>();
		declaraciones.add(declaracion);
		return generaJasperPrint("/org_bravanor_ext_pa/jasper/modeloIGIC.jasper", declaraciones);
	}

	private JasperPrint generaJasperPrint(String jasper, Collection<?> beans)
			throws JRException {
		// Each fill reads the current state of the shared map, so parameters changed between fills
		// affect only later copies.
		InputStream is = getClass().getResourceAsStream(jasper);
		return JasperFillManager.fillReport(is, getParametros(),
				new JRBeanCollectionDataSource(beans));
	}

	// ====================================================================
	// Otros métodos.
	// ====================================================================

	@Override
	public void setGenericaIGIC(EspecificaIGIC genericaIgic) {
		this.especificaIgic = genericaIgic;
	}

	public LectorItems getLectorItems() {
		return lectorItems;
	}

	public void setLectorItems(LectorItems lectorItems) {
		this.lectorItems = lectorItems;
	}

	/**
	 * The logger is static and set once from the class of the first instance that asks for it.
	 * Later instances, including subclasses, share it.
	 */
	protected Logger getLog() {
		if (log == null) {
			log = Logger.getLogger(getClass());
		}
		return log;
	}

	private JAXBContext getJAXBContext() {
		return especificaIgic.getJAXBContext();
	}

	private String getModelo() {
		return especificaIgic.getModelo();
	}

	private String getEjercicio() {
		return especificaIgic.getEjercicio();
	}

	private String getVersion() {
		return especificaIgic.getVersion();
	}

}
