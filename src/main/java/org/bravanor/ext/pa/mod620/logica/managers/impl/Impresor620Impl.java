/*
 * Builds the PDF bytes for a model 620 return (`imprimir`) and for the matching vehicle sale
 * contract (`imprimirContrato`). Each call resets the inherited parameter map and fills it with
 * constants, indicators and justified text lines. It then runs `obtenerDescripciones` to turn
 * stored codes into printable descriptions, and fills one JasperReports template per copy,
 * appending every filled print to the first one before exporting to PDF. For the official
 * printout, the declaration is first turned into an ISO-8859-1 XML document, encoded as
 * point-cloud images and kept in `listaImagenesNubes`. These images must exist before the
 * point-cloud template is filled.
 */
package org.bravanor.ext.pa.mod620.logica.managers.impl;

import java.awt.Image;
import java.io.ByteArrayOutputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.math.BigDecimal;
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
import org.apache.log4j.Logger;
import org.apache.xml.serialize.OutputFormat;
import org.apache.xml.serialize.XML11Serializer;
import org.bravanor.ext.pa.tributos.logica.managers.utils.PAModuloUtils;
import org.bravanor.ext.comunes.utils.FechaUtils;
import org.bravanor.ext.pa.comun.logica.manager.ModeloComunException;
import org.bravanor.ext.pa.mod620.logica.Configuracion;
import org.bravanor.ext.pa.mod620.logica.Locator;
import org.bravanor.ext.pa.mod620.logica.dto.ContratoCompraVenta;
import org.bravanor.ext.pa.mod620.logica.dto.Declaracion;
import org.bravanor.ext.pa.mod620.logica.managers.Impresor620;
import org.bravanor.ext.pa.mod620.logica.managers.LectorItems620;
import org.bravanor.ext.pa.mod620.logica.managers.ObjectUtils;
import org.bravanor.ext.pa.mod620.logica.xml.jaxb.DEC;
import org.bravanor.ext.pa.mod620.logica.xml.jaxb.SINOType;
import org.bravanor.ext.pa.transmisiones.comun.logica.managers.impl.ImpresorImpl;
import org.bravanor.ext.pa.transmisiones.comun.logica.managers.utils.JustificanteTransmisionesUtils;
import org.bravanor.ext.pa.transmisiones.comun.logica.managers.utils.PAModuloUtilsTransmisiones;
import org.bravanor.ext.pa.transmisiones.comun.utils.ConversorNumericoTransmisiones;
import org.bravanor.ext.pa.transmisiones.comun.utils.PATransmisionesUtils;
import org.bravanor.ext.pa.tributos.logica.managers.ImpresorComun;
import org.bravanor.ext.pa.tributos.logica.utils.CodigoBarrasUtils;
import org.bravanor.ext.pa.tributos.logica.utils.NubePuntosUtils;
import org.bravanor.ext.pa.tributos.utils.PAUtils;
import org.bravanor.ext.pa.mod620.logica.dto.item.Items620;
import org.bravanor.ext.pa.transmisiones.comun.logica.managers.Impresor;

/**
 * < PROCESOS > Implementación de la clase reponsable de generar el PDF del
 * modelo 620.
 */

public class Impresor620Impl extends ImpresorImpl implements Impresor620 {

	private static Logger log = Logger.getLogger(Impresor620Impl.class);

	/**
	 * Point-cloud images built by `imprimir` for the official printout, or set to an empty list
	 * for a draft. `generaPDFDeclaracion` reads this field when it fills the point-cloud template,
	 * so it must be assigned before that template is reached in the copy loop.
	 */
	private List<Image> listaImagenesNubes = null;

	/**
	 * Reader used by `obtenerDescripciones` for transport type, usage and fuel descriptions. Code
	 * and municipality lookups go through the separate `lectorItems` instead. Set through
	 * `setLectorItems620`.
	 */
	private LectorItems620 lectorItems620 = null;
	
	private boolean nubeMagin = false;
	
	public Impresor620Impl(boolean nubeMagin) {
		super();
		this.nubeMagin = nubeMagin;
	}

	/**
	 * Pairs two point-cloud images so the cloud template can print them side by side.
	 * `generaPDFNubes` creates each wrapper with only `nube1` and fills `nube2` later; `nube2`
	 * stays null when no partner image exists.
	 */
	public class NubeWrapper {

		private Image nube1 = null;
		private Image nube2 = null;

		public NubeWrapper(Image nube1, Image nube2) {
			super();
			this.nube1 = nube1;
			this.nube2 = nube2;
		}

		public Image getNube1() {
			return nube1;
		}

		public void setNube1(Image nube1) {
			this.nube1 = nube1;
		}

		public Image getNube2() {
			return nube2;
		}

		public void setNube2(Image nube2) {
			this.nube2 = nube2;
		}

	}

	/**
	 * Método que devuelve los bytes que componen el PDF para imprimir.
	 * 
	 * @param opcionImpresion -
	 *            tipo de impresión a realizar (1 borrador, 2 impreso, 3 y 4
	 *            copia de la presentación telemática)
	 * 
	 * @return el documento PDF.
	 */
	@Override
	public byte[] imprimir(final Declaracion declaracion,
			final int opcionImpresion, final boolean moduloImpresion)
			throws ModeloComunException {

		// Setting `parametros` to null discards values left by an earlier call on this instance.
		// In this method `parametros` is used directly only after a `getParametros()` call in the
		// same branch.
		log.info("---------------------- Generando impreso [ modelo 620 ] ----------------------");

		JasperPrint resultado = null;
		parametros = null;
		if (declaracion == null) {
			throw new ModeloComunException(
					"no se ha indicado ninguna declaración");
		}
		// establecer los parámetros que el diseño de la declaración necesita
		switch (opcionImpresion) {
		// Each print option sets exactly one mode flag. Any value other than the four known
		// options is rejected before any other work is done.
		case Impresor.OPCION_BORRADOR:
			getParametros().put(ImpresorComun.PARAMETRO_BORRADOR, Boolean.TRUE);
			break;
		case Impresor.OPCION_OFICIAL_IMPRESO: {
			getParametros().put(ImpresorComun.PARAMETRO_IMPRESO, Boolean.TRUE);
			parametros.put("ocultaTelematica", false);
			break;
		}
		// Both telematic options share the telematic flag and hide the telematic section through
		// `ocultaTelematica`.
		case Impresor.OPCION_TELEMATICA:
		case Impresor.OPCION_TELEMATICA_Y_COPIA:
			getParametros().put(ImpresorComun.PARAMETRO_PRESENTACION_TELEMATICA, Boolean.TRUE);
			parametros.put("ocultaTelematica", true);

			break;
		default:
			throw new ModeloComunException(
					"opción de impresión no reconocida");
		}
		// incluir el logotipo de la administración tributaria
		try {
			// The administration logo is loaded from the classpath as an AWT image for every print
			// option. A read failure aborts printing with a "no logo" error.
			getParametros().put(
					ImpresorComun.PARAMETRO_IMAGEN_ADMINISTRACION,
					ImageIO.read(ImpresorImpl.class
							.getResourceAsStream("/org_bravanor_ext_pa/imgs/agencia_tributaria_canaria.png")));
		} catch (IOException IOe) {
			throw new ModeloComunException(
					"no se pudo generar el impreso - no existe logo");
		}
		// The first three header lines are upper-cased with the default locale, the fourth is
		// passed unchanged and the fifth is lower-cased. All five come from
		// `Configuracion.ENCABEZADOS`, so that array needs at least five entries.
		getParametros().put(
				ImpresorComun.PARAMETRO_ENCABEZADO_MODELO_1,
				Configuracion.ENCABEZADOS[0]
						.toUpperCase(FechaUtils.LOCALE_POR_DEFECTO));
		getParametros().put(
				ImpresorComun.PARAMETRO_ENCABEZADO_MODELO_2,
				Configuracion.ENCABEZADOS[1]
						.toUpperCase(FechaUtils.LOCALE_POR_DEFECTO));
		getParametros().put(
				ImpresorComun.PARAMETRO_ENCABEZADO_MODELO_3,
				Configuracion.ENCABEZADOS[2]
						.toUpperCase(FechaUtils.LOCALE_POR_DEFECTO));
		getParametros().put(ImpresorComun.PARAMETRO_ENCABEZADO_MODELO_4,
				Configuracion.ENCABEZADOS[3]);
		getParametros().put(
				"encabezadoModelo5",
				Configuracion.ENCABEZADOS[4]
						.toLowerCase(FechaUtils.LOCALE_POR_DEFECTO));

		getParametros().put(ImpresorComun.PARAMETRO_DECLARACION, declaracion);
		getParametros().put("version", Configuracion.VERSION);
		
		// Telematic copies get a fixed indicator text. The other options get one of two origin
		// codes, chosen by whether the call comes from the print module or from the help program.
		if ((Impresor.OPCION_TELEMATICA == opcionImpresion) || (Impresor.OPCION_TELEMATICA_Y_COPIA == opcionImpresion)) {
			getParametros().put(ImpresorComun.PARAMETRO_INDICADOR, "PT-Copia de la autoliquidación");
		} else {
			getParametros().put(ImpresorComun.PARAMETRO_INDICADOR, moduloImpresion ? PAModuloUtils.ORIGEN_PRESENTACION_MODULO_IMPRESION : PAModuloUtils.ORIGEN_PRESENTACION_PROGRAMA_AYUDA);
		}
		// These constant codes are handed to the templates as parameters so the report designs can
		// compare declaration fields against them rather than hard-coding the values.
		getParametros().put("indicadorVehiculo", "1");
		getParametros().put("indicadorMoto", "2");
		getParametros().put("indicadorEmbarcacion", "3");
		getParametros().put("indicadorAeronave", "4");
		getParametros()
				.put("indicadorGasolina", "G");
		getParametros().put("indicadorDiesel",
				"D");

		// introduce factores adicionales para las plantilla de iReport 
		getParametros().put("indicadorExenta", "EX");
		getParametros().put("indicadorNoSujeta", "NS");

		// introduce el indicador de certificaciones de valoración previa del
		// medio de transporte
		if (declaracion.isMedioVehiculos()) {
			// For vehicles and boats, the prior-valuation certificate flag becomes
			// `indicadorORMI`. The valuation amount itself is only printed when the transport is
			// not in ORMI; otherwise an empty string is used so the template always finds the key.
			// Calling `toString` on a null valuation would throw here.
			getParametros().put(
					"indicadorORMI",
					declaracion.getMedioTransporte()
							.getMedioTransporteVehiculo()
							.getCertificadoValoracionPrevia());
			if (declaracion.getMedioTransporte().isMedioTransporteNOenORMI()) {
				getParametros().put(
						"valoracionPrevia",
						declaracion.getMedioTransporte()
								.getMedioTransporteVehiculo()
								.getValoracionPrevia().toString());
			} else {
				getParametros().put("valoracionPrevia", "");
			}
		} else if (declaracion.isMedioEmbarcaciones()) {
			getParametros().put(
					"indicadorORMI",
					declaracion.getMedioTransporte()
							.getMedioTransporteEmbarcacion()
							.getCertificadoValoracionPrevia());
			if (declaracion.getMedioTransporte().isMedioTransporteNOenORMI()) {
				getParametros().put(
						"valoracionPrevia",
						declaracion.getMedioTransporte()
								.getMedioTransporteEmbarcacion()
								.getValoracionPrevia().toString());
			} else {
				getParametros().put("valoracionPrevia", "");
			}
		} else {
			// Motorcycles and aircraft get empty strings for both keys, so every branch defines
			// the same two parameters.
			getParametros().put("indicadorORMI", "");
			getParametros().put("valoracionPrevia", "");
		}

		// The print date is overwritten on every call. In contrast, `imprimirContrato` only sets
		// it when it is still null.
		declaracion.setFechaImpresionTelematica(new Date(System
				.currentTimeMillis()));

		// genera las descripciones de todos los códigos
		try {
			// Descriptions must be filled before any template is filled, because the templates
			// print the description fields, not the codes. A lookup failure arrives here as
			// `FileNotFoundException` (see `obtenerDescripciones`) and is turned back into a
			// generic `ModeloComunException`.
			obtenerDescripciones(declaracion);
		} catch (FileNotFoundException fnfe) {
			getLog()
					.fatal(
							"no se pudo obtener alguna descripción al imprimir: "
									+ ExceptionUtils.getFullStackTrace(fnfe));
			throw new ModeloComunException(
					"Ha sido imposible generar el impreso");
		}

		String[] ejemplares = new String[0];

		// The list of copies depends on the return being subject and having a non-zero amount due.
		// For example, a subject return with a total of 0.00 compares as 0.0 and uses the exempt
		// list. A null total also falls back to the exempt list.
		if (declaracion.getAutoliquidacion620().isAutoliquidacionSujeta()
				&& declaracion.getAutoliquidacion620().getTotalIngresar() != null
				&& declaracion.getAutoliquidacion620().getTotalIngresar()
						.doubleValue() != Double.valueOf(0d).doubleValue()) {
			ejemplares = ejemplaresSUJETA;
		} else {
			ejemplares = ejemplaresEXENTA;
		}

		// Copy count per option: a draft prints one copy; the official printout prints one per
		// entry in `ejemplares`; both telematic options print one copy. The count is set further
		// down for non-draft options.
		int copias = 0;
		if (opcionImpresion == Impresor.OPCION_BORRADOR) {
			copias = 1;
		}

		// Non-draft printouts carry the configured version and a receipt number. The receipt
		// number is the substring of up to 23 characters starting at index 11 of the generated
		// transmission receipt. For example, a 34-character receipt contributes characters 11 to
		// 33.
		if (opcionImpresion != Impresor.OPCION_BORRADOR) {

			declaracion
					.setVersion(Configuracion.VERSION);

			// genera el justificante
			declaracion
					.setJustificante(StringUtils.mid(JustificanteTransmisionesUtils
							.generarJustificanteTransmisiones(Configuracion.MODELO,
									getProcedenciaDocumento(moduloImpresion, opcionImpresion)), 11, 23));
			// The version and receipt number must be set before this call, because the cloud text
			// is built from `getVersion()` and `getJustificante()`, and the XML origin code is
			// derived from the receipt number.
			if (opcionImpresion == Impresor.OPCION_OFICIAL_IMPRESO) {
				log.debug("creando nubes de puntos :");
				// genera las nubes de puntos con toda la información de datos
				// complementarios
				listaImagenesNubes = generaNubesDePuntos(declaracion);
				log.debug("se han creado " + listaImagenesNubes.size()
						+ " nubes de puntos");
			}
			// genera el código de barras - CODE 39
			getParametros().put(
					ImpresorComun.PARAMETRO_CODIGO_BARRAS,
					getCodigoBarrasCodigo39(declaracion.getJustificante()));
			// Two Code 39 barcodes are built from the same receipt number: one for the main pages
			// and one for the point-cloud page.
			getParametros().put(
					"codigoBarrasNube",
					CodigoBarrasUtils.codigo39(true,
							declaracion.getJustificante(), 1f));
			// Only the official printout produces several copies. Each copy reads its label from
			// `ejemplares[i]`, so `copias` must never exceed the length of that array.
			if (opcionImpresion == Impresor.OPCION_OFICIAL_IMPRESO) {
				copias = ejemplares.length;
			} else if ((Impresor.OPCION_TELEMATICA == opcionImpresion)
					|| (Impresor.OPCION_TELEMATICA_Y_COPIA == opcionImpresion)) {
				copias = 1;
			}
		} else {
			// A draft gets an empty image list, so the field never keeps images from an earlier
			// call.
			listaImagenesNubes = new ArrayList<Image>();
		}

		String paginasDeclaracion = "";
		// The loop sets `ejemplarPara` and chooses a template for each copy before filling it.
		// Parameters live in one shared map, so each fill sees only the values set up to that
		// iteration.
		for (int i = 0; i < copias; i++) {
			if (opcionImpresion == Impresor.OPCION_BORRADOR) {
				paginasDeclaracion = Configuracion.FICHERO_JASPER_MODELO_620;
				getParametros().put("ejemplarPara", "BORRADOR");
			} else if ((Impresor.OPCION_TELEMATICA == opcionImpresion)
					|| (Impresor.OPCION_TELEMATICA_Y_COPIA == opcionImpresion)) {
				paginasDeclaracion = Configuracion.FICHERO_JASPER_MODELO_620;
				getParametros().put("ejemplarPara", "Ejemplar para el interesado");
			} else if (opcionImpresion == Impresor.OPCION_OFICIAL_IMPRESO) {
				// In the official printout, the copy whose label is the collaborating-entity text
				// uses its own template with the payment code. The last copy, unless it is that
				// one, uses the point-cloud template. Every other copy uses the standard template.
				getParametros().put("ejemplarPara", ejemplares[i]);
				if (ejemplares[i].equals("Ejemplar para la entidad colaboradora")) {
					paginasDeclaracion = Configuracion.FICHERO_JASPER_ENTIDAD_COLABORADORA_620;

					// codigo electronico asociado al numero de referencia para las
					// entidades colaboradoras
					final String codigoEntidadesColaboradoras = getCodigoEntidadesColaboradoras(declaracion
							.getSujetoPasivo().getDatosPersonales().getNif(), 
							Configuracion.MODELO, Integer.valueOf(declaracion.getEjercicio()),
							declaracion.getJustificante(),
							declaracion.getAutoliquidacion620().getTotalIngresar());
					// The payment code is built from the taxpayer NIF, model, tax year, receipt
					// number and amount due. The same code is then encoded as a Code 128 financial
					// barcode. `Integer.valueOf` throws if the tax year is not numeric.
					getParametros().put(ImpresorComun.PARAMETRO_CODIGO_ENTIDADES_COLABORADORAS,
							codigoEntidadesColaboradoras);

					// el código de barras financiero incluye el código de barras
					// para el pago en entidades colaboradoras
					getParametros().put(ImpresorComun.PARAMETRO_CODIGO_BARRAS_FINANCIERO,
							getCodigoBarrasCodigo128(codigoEntidadesColaboradoras));
				} else if (i == copias - 1) {
					// incluye las nubes de puntos
					paginasDeclaracion = Configuracion.FICHERO_JASPER_NUBES_PUNTOS_620;
				} else {
					// Middle copies of the official printout use the standard template with their
					// own `ejemplarPara` label.
					paginasDeclaracion = Configuracion.FICHERO_JASPER_MODELO_620;
				}
			}
			try {
				// The first filled print becomes the accumulating document, and later prints are
				// appended to it with `addJasperReport`, so the exported PDF holds all copies in
				// loop order.
				if (resultado == null) {
					resultado = generaPDFDeclaracion(
							"/org_bravanor_ext_pa/jasper/", paginasDeclaracion, ejemplares[i], declaracion);
				} else {
					addJasperReport(resultado, generaPDFDeclaracion(
							"/org_bravanor_ext_pa/jasper/", paginasDeclaracion, ejemplares[i], declaracion));
				}
			} catch (FileNotFoundException fnfe) {
				throw new ModeloComunException(
						"No se pudo generar el impreso autoliquidación");
			} catch (JRException jre) {
				jre.printStackTrace();

				throw new ModeloComunException(
						"No se pudo generar el impreso autoliquidación");
			} catch (JRFontNotFoundException jrfnfe) {
				// The catch clauses go from the most specific to the most general: font errors
				// first, then other Jasper runtime errors, then any runtime exception, then
				// errors. Each becomes a `ModeloComunException` carrying a user-facing message.
				log.error(ExceptionUtils.getFullStackTrace(jrfnfe));
				throw new ModeloComunException(
						"La fuente 'Arial' no está instalada en su sistema");
			} catch (JRRuntimeException jrre) {
				log.error(ExceptionUtils.getFullStackTrace(jrre));
				throw new ModeloComunException(
						"No se pudo generar el impreso autoliquidación");
			} catch (RuntimeException re) {
				log.fatal(ExceptionUtils.getFullStackTrace(re));
				throw new ModeloComunException(
						"No se pudo generar el impreso autoliquidación");
			} catch (Error error) {
				log.fatal(ExceptionUtils.getFullStackTrace(error));
				throw new ModeloComunException(
						"No se pudo generar el impreso autoliquidación");
			}
		}
		byte[] pdf = null;
		try {
			// Export happens once, after all copies have been merged into `resultado`.
			pdf = JasperExportManager.exportReportToPdf(resultado);
		} catch (JRException jre) {
			log.error("Error b: no encuentra jasper "
					+ ExceptionUtils.getFullStackTrace(jre));

			throw new ModeloComunException(
					"no se pudo generar el impreso autoliquidación");
		} catch (JRFontNotFoundException jrfnfe) {
			log.error("Error b: fuente Arial no encontrada "
					+ ExceptionUtils.getFullStackTrace(jrfnfe));
			throw new ModeloComunException(
					"La fuente 'Arial' no está instalada en su sistema");
		} catch (JRRuntimeException jrre) {
			log.error("Error b: jrruntime: "
					+ ExceptionUtils.getFullStackTrace(jrre));
			throw new ModeloComunException(
					"No se pudo generar el impreso autoliquidación");
		} catch (RuntimeException re) {
			log.fatal("Error b: runtime jasper: "
					+ ExceptionUtils.getFullStackTrace(re));
			throw new ModeloComunException(
					"No se pudo generar el impreso autoliquidación");
		} catch (Error error) {
			log.fatal("Error b: jasper: "
					+ ExceptionUtils.getFullStackTrace(error));
			throw new ModeloComunException(
					"No se pudo generar el impreso autoliquidación");
		}
		log
				.info("-------------------- FIN Generando impreso [ modelo 620 ] ----------------------");
		return pdf;
	}

	/**
	 * Método que devuelve los bytes que componen el PDF para imprimir el
	 * contrato de compraventa.<br>
	 * 
	 * @param declaracion -
	 *            la declaración de la que se extraerán los datos del contrato
	 * 
	 * @return el documento PDF.
	 */
	@Override
	public byte[] imprimirContrato(final Declaracion declaracion,
			final int opcionImpresion) throws ModeloComunException {

		log.info("---------------------- Generando impreso del contrato de compra-venta [ modelo 620 ] ----------------------");

		JasperPrint resultado = null;
		// As in `imprimir`, the parameter map is reset so no return-printing values leak into the
		// contract. The `contrato` flag marks the map for the contract design.
		parametros = null;
		if (declaracion == null) {
			throw new ModeloComunException(
					"no se ha indicado ninguna declaración");
		}
		// establecer los parámetros que el diseño de la declaración necesita
		getParametros().put("contrato", Boolean.TRUE);
		getParametros().put("version", Configuracion.VERSION);
		try {
			// incluir el logotipo de la administración tributaria
			getParametros().put(
					ImpresorComun.PARAMETRO_IMAGEN_ADMINISTRACION,
					ImageIO.read(ImpresorImpl.class
							.getResourceAsStream("/org_bravanor_ext_pa/imgs/agencia_tributaria_canaria.png")));
		} catch (IOException e) {
			throw new ModeloComunException(
					"no se pudo generar el impreso - no existe logo");
		}
		// genera las descripciones de todos los códigos
		try {
			// Declaration descriptions are filled first: the paragraphs use the transmitter and
			// buyer address descriptions and the transport type description. Contract descriptions
			// are filled after that, for the party titles and the municipality.
			obtenerDescripciones(declaracion);
			obtenerDescripcionesContrato(declaracion.getContrato());
		} catch (FileNotFoundException fnfe) {
			getLog()
					.fatal(
							"no se pudo obtener alguna descripción al imprimir: "
									+ ExceptionUtils.getFullStackTrace(fnfe));
			throw new ModeloComunException(
					"Ha sido imposible generar el impreso");
		}
		getParametros().put(ImpresorComun.PARAMETRO_DECLARACION, declaracion);
		// generación de los párrafos del contrato
		int j = 0;
		// Paragraph 1 line keys 1 to 4 are pre-set to empty strings, so a shorter paragraph still
		// leaves every key the template reads defined. Longer text adds keys with higher numbers.
		getParametros().put("parrafo1linea1", "");
		getParametros().put("parrafo1linea2", "");
		getParametros().put("parrafo1linea3", "");
		getParametros().put("parrafo1linea4", "");
		String[] lineasEntradaJustificada = { "", "" };
		try {
			// If building paragraph 1 throws, the entry stays empty and the loop below adds no
			// lines, so the four blank keys remain.
			lineasEntradaJustificada[0] = getParrafo1(declaracion);
			lineasEntradaJustificada[1] = "";
		} catch (FileNotFoundException fnfe) {
			fnfe.printStackTrace();
		}
		j = 0;
		// Paragraph 1 is split into justified lines of width 89. The loop treats element 0 as the
		// text still to place and element 1 as the line just produced, storing each produced line
		// under the next numbered key. It stops once nothing remains.
		while (!StringUtils.isBlank(lineasEntradaJustificada[0])) {
			lineasEntradaJustificada = PATransmisionesUtils.justificarLinea(
					lineasEntradaJustificada, 89);
			j++;
			getParametros()
					.put("parrafo1linea" + j, lineasEntradaJustificada[1]);
			if (lineasEntradaJustificada[0].length() == 0) {
				break;
			}
		}
		getParametros().put("parrafo2linea1", "");
		getParametros().put("parrafo2linea2", "");
		// Paragraph 2, the buyer, is split the same way into keys starting at `parrafo2linea1`.
		// Two keys are pre-cleared.
		lineasEntradaJustificada[0] = getParrafo2(declaracion);
		lineasEntradaJustificada[1] = "";
		j = 0;
		while (!StringUtils.isBlank(lineasEntradaJustificada[0])) {
			lineasEntradaJustificada = PATransmisionesUtils.justificarLinea(
					lineasEntradaJustificada, 89);
			j++;
			getParametros()
					.put("parrafo2linea" + j, lineasEntradaJustificada[1]);
			if (lineasEntradaJustificada[0].length() == 0) {
				break;
			}
		}

		// Paragraphs 3 to 5 repeat the same split, with three, eight and three pre-cleared keys
		// respectively.
		getParametros().put("parrafo3linea1", "");
		getParametros().put("parrafo3linea2", "");
		getParametros().put("parrafo3linea3", "");
		lineasEntradaJustificada[0] = getParrafo3();
		lineasEntradaJustificada[1] = "";
		j = 0;
		while (!StringUtils.isBlank(lineasEntradaJustificada[0])) {
			lineasEntradaJustificada = PATransmisionesUtils.justificarLinea(
					lineasEntradaJustificada, 89);
			j++;
			getParametros()
					.put("parrafo3linea" + j, lineasEntradaJustificada[1]);
			if (lineasEntradaJustificada[0].length() == 0) {
				break;
			}
		}

		getParametros().put("parrafo4linea1", "");
		getParametros().put("parrafo4linea2", "");
		getParametros().put("parrafo4linea3", "");
		getParametros().put("parrafo4linea4", "");
		getParametros().put("parrafo4linea5", "");
		getParametros().put("parrafo4linea6", "");
		getParametros().put("parrafo4linea7", "");
		getParametros().put("parrafo4linea8", "");
		lineasEntradaJustificada[0] = getParrafo4(declaracion);
		lineasEntradaJustificada[1] = "";
		j = 0;
		while (!StringUtils.isBlank(lineasEntradaJustificada[0])) {
			lineasEntradaJustificada = PATransmisionesUtils.justificarLinea(
					lineasEntradaJustificada, 89);
			j++;
			getParametros()
					.put("parrafo4linea" + j, lineasEntradaJustificada[1]);
			if (lineasEntradaJustificada[0].length() == 0) {
				break;
			}
		}

		getParametros().put("parrafo5linea1", "");
		getParametros().put("parrafo5linea2", "");
		getParametros().put("parrafo5linea3", "");
		lineasEntradaJustificada[0] = getParrafo5();
		lineasEntradaJustificada[1] = "";
		j = 0;
		while (!StringUtils.isBlank(lineasEntradaJustificada[0])) {
			lineasEntradaJustificada = PATransmisionesUtils.justificarLinea(
					lineasEntradaJustificada, 89);
			j++;
			getParametros()
					.put("parrafo5linea" + j, lineasEntradaJustificada[1]);
			if (lineasEntradaJustificada[0].length() == 0) {
				break;
			}
		}

		// The place and date line relies on the contract municipality description filled by
		// `obtenerDescripcionesContrato`.
		getParametros().put("lugarFecha", getLugarFecha(declaracion));

		// The print date is kept if already set, for example by an earlier `imprimir` call on the
		// same declaration.
		if (declaracion.getFechaImpresionTelematica() == null) {
			declaracion.setFechaImpresionTelematica(new Date(System
					.currentTimeMillis()));
		}

		// The number of contract copies comes from the contract's copy count, converted to a
		// number. Every copy uses the same contract template and the inherited `ejemplar` label.
		Number copias = ConversorNumericoTransmisiones.impTypeToNumber(
				declaracion.getContrato().getNumeroCopias(), 0);

		String paginasDeclaracion = "";
		paginasDeclaracion = Configuracion.FICHERO_JASPER_CONTRATO_620;
		for (int i = 0; i < copias.intValue(); i++) {
			try {
				// The first fill starts the document and later fills are appended, as in
				// `imprimir`.
				if (resultado == null) {
					resultado = generaPDFDeclaracion(
							"/org_bravanor_ext_pa/jasper/", paginasDeclaracion, ejemplar, declaracion);
				} else {
					addJasperReport(resultado, generaPDFDeclaracion(
							"/org_bravanor_ext_pa/jasper/", paginasDeclaracion, ejemplar, declaracion));
				}
			} catch (FileNotFoundException fnfe) {
				throw new ModeloComunException(
						"No se pudo generar el impreso contrato");
			} catch (JRException jre) {
				jre.printStackTrace();

				throw new ModeloComunException(
						"No se pudo generar el impreso contrato");
			} catch (JRFontNotFoundException jrfnfe) {
				log.error(ExceptionUtils.getFullStackTrace(jrfnfe));
				throw new ModeloComunException(
						"La fuente 'Arial' no está instalada en su sistema");
			} catch (JRRuntimeException jrre) {
				log.error(ExceptionUtils.getFullStackTrace(jrre));
				throw new ModeloComunException(
						"No se pudo generar el impreso contrato");
			} catch (RuntimeException re) {
				log.fatal(ExceptionUtils.getFullStackTrace(re));
				throw new ModeloComunException(
						"No se pudo generar el impreso contrato");
			} catch (Error error) {
				log.fatal(ExceptionUtils.getFullStackTrace(error));
				throw new ModeloComunException(
						"No se pudo generar el impreso contrato");
			}
		}
		byte[] pdf = null;
		try {
			// All contract copies are exported together as one PDF.
			pdf = JasperExportManager.exportReportToPdf(resultado);
		} catch (JRException jre) {
			log.error("Error b: no encuentra jasper "
					+ ExceptionUtils.getFullStackTrace(jre));

			throw new ModeloComunException(
					"no se pudo generar el impreso contrato");
		} catch (JRFontNotFoundException jrfnfe) {
			log.error("Error b: fuente Arial no encontrada "
					+ ExceptionUtils.getFullStackTrace(jrfnfe));
			throw new ModeloComunException(
					"La fuente 'Arial' no está instalada en su sistema");
		} catch (JRRuntimeException jrre) {
			log.error("Error b: jrruntime: "
					+ ExceptionUtils.getFullStackTrace(jrre));
			throw new ModeloComunException(
					"No se pudo generar el impreso contrato");
		} catch (RuntimeException re) {
			log.fatal("Error b: runtime jasper: "
					+ ExceptionUtils.getFullStackTrace(re));
			throw new ModeloComunException(
					"No se pudo generar el impreso contrato");
		} catch (Error error) {
			log.fatal("Error b: jasper: "
					+ ExceptionUtils.getFullStackTrace(error));
			throw new ModeloComunException(
					"No se pudo generar el impreso contrato");
		}
		log
				.info("-------------------- FIN Generando impreso del contrato de compra-venta [ modelo 620 ] ----------------------");
		return pdf;
	}

	/**
	 * Rellena todas las descripciones disponibles en la declaración. Se asume
	 * que tanto los objetos como los campos están previamente inicializados.
	 * 
	 * @param declaracion
	 *            declaración base a la que se le rellenarán las descipciones.
	 * @throws FileNotFoundException
	 */
	@Override
	public void obtenerDescripciones(final Declaracion declaracion)
			throws FileNotFoundException {
		// las descripciones se leen de las tablas; un fallo de lectura se notifica como fichero no encontrado
		try {
		// A null declaration leaves everything untouched. Otherwise every sub-object read below
		// (taxpayer, transmitter, representative, transport, return data) must be non-null.
		if (declaracion != null) {
			// Descripciones procedentes del código de administración de la
			// declaración autoliquidación. Como sólo tenemos los códigos las
			// descripciones serán nulas si no se obtienen.
			declaracion.setDescAdministracion((StringUtils.isEmpty(declaracion
					.getCodAdministracion()) ? null : lectorItems
					.obtenerDescripcion(Items620.ITEM_CODIGOS_ADMINISTRACIONES, declaracion
							.getCodAdministracion())));
			// Descripción de la dirección.
			getDescripcionesDireccion(declaracion.getSujetoPasivo().getDireccion());
			// Address descriptions are filled for the taxpayer, the transmitter and the
			// representative, whether or not the representative is used.
			getDescripcionesDireccion(declaracion.getTransmitente().getDireccion());
			getDescripcionesDireccion(declaracion.getRepresentante().getDireccion());

			// Vehículos
			if (declaracion.isMedioVehiculos()) {
				// The transport type description comes from a lookup keyed on the transport medium
				// code plus the type code of the matching sub-object. Boats use a separate lookup
				// that takes only the boat type.
				declaracion.getMedioTransporte().setDescTipoVehiculo(
						this.getLectorItems620()
								.getDescripcionTipoTransporte(
										declaracion.getCodigoMedioTransporte(),
										declaracion.getMedioTransporte()
												.getMedioTransporteVehiculo()
												.getTipoVehiculo()));
				// Motos
			} else if (declaracion.isMedioMotos()) {
				declaracion.getMedioTransporte().setDescTipoVehiculo(
						this.getLectorItems620()
								.getDescripcionTipoTransporte(
										declaracion.getCodigoMedioTransporte(),
										declaracion.getMedioTransporte()
												.getMedioTransporteMoto()
												.getTipoMoto()));
				// Embarcaciones
			} else if (declaracion.isMedioEmbarcaciones()) {
				declaracion.getMedioTransporte().setDescTipoVehiculo(
						this.getLectorItems620().getDescripcionTipoEmbarcacion(
								declaracion.getMedioTransporte()
										.getMedioTransporteEmbarcacion()
										.getTipoEmbarcacion()));
				// Aeronaves
			} else if (declaracion.isMedioAeronaves()) {
				// Aircraft have no type lookup; the description is set to an empty string.
				declaracion.getMedioTransporte().setDescTipoVehiculo("");
			}

			// Brand and model descriptions: motorcycles, aircraft and vehicles or boats not in
			// ORMI copy the entered text unchanged. Vehicles and boats in ORMI reformat their
			// catalogue values below.
			if (!declaracion.isMedioVehiculos()
					&& !declaracion.isMedioEmbarcaciones()) {
				if (declaracion.isMedioMotos()
						|| declaracion.isMedioAeronaves()) {
					declaracion.getMedioTransporte().setDescMarcaMedioTransporte(declaracion.getMedioTransporte().getMarcaMedioTransporte());
					declaracion.getMedioTransporte().setDescModeloMedioTransporte(declaracion.getMedioTransporte().getModeloMedioTransporte());
				}
			} else if (declaracion.getMedioTransporte()
					.isMedioTransporteNOenORMI()) {
				declaracion.getMedioTransporte().setDescMarcaMedioTransporte(declaracion.getMedioTransporte().getMarcaMedioTransporte());
				declaracion.getMedioTransporte().setDescModeloMedioTransporte(declaracion.getMedioTransporte().getModeloMedioTransporte());
			} else {
				if (StringUtils.isNotBlank(declaracion.getMedioTransporte()
						.getMarcaMedioTransporte())) {
					// Underscores become spaces, so a brand stored as "MARCA_X" prints as "MARCA
					// X".
					declaracion
							.getMedioTransporte()
							.setDescMarcaMedioTransporte(
									StringUtils
											.replace(declaracion
													.getMedioTransporte()
													.getMarcaMedioTransporte(),
													"_", " "));
				}
				if (StringUtils.isNotBlank(declaracion.getMedioTransporte()
						.getModeloMedioTransporte())) {
					// The model value may carry extra data after " * ". Only the first piece is
					// kept and upper-cased; for example, "modelo a * 123" becomes "MODELO A".
					String[] identificaSeleccion = StringUtils
							.splitByWholeSeparator(declaracion
									.getMedioTransporte()
									.getModeloMedioTransporte(), " * ");
					declaracion.getMedioTransporte()
							.setDescModeloMedioTransporte(
									identificaSeleccion[0].toUpperCase());
				}
			}

			// Uso del vehículo
			if (!declaracion.isMedioVehiculos()
					&& !declaracion.isMedioMotos()) {
				// Usage is blank for boats and aircraft, and for vehicles not in ORMI. ORMI
				// vehicles and all motorcycles get a lookup.
				declaracion.getMedioTransporte().setDescUsoDelVehiculo("");
			} else if (declaracion.isMedioVehiculos()
					&& declaracion.getMedioTransporte()
							.isMedioTransporteNOenORMI()) {
				declaracion.getMedioTransporte().setDescUsoDelVehiculo("");
			} else {
				if (declaracion.isMedioVehiculos()) {
					declaracion.getMedioTransporte().setDescUsoDelVehiculo(
							this.getLectorItems620()
									.getDescripcionUsoDelVehiculo(
											declaracion
													.getCodigoMedioTransporte(),
											declaracion
													.getMedioTransporte()
													.getMedioTransporteVehiculo()
													.getTipoUsoVehiculo()));
					// para motos
				} else if (declaracion.isMedioMotos()) {
					declaracion.getMedioTransporte().setDescUsoDelVehiculo(
							this.getLectorItems620()
									.getDescripcionUsoDelVehiculo(
											declaracion
													.getCodigoMedioTransporte(),
											declaracion
													.getMedioTransporte()
													.getMedioTransporteMoto()
													.getTipoUsoVehiculo()));
				}
			}

			// Tipo de combustible
			if (declaracion.isMedioVehiculos()) {
				// procesamiento para vehículos
				declaracion.getMedioTransporte().setDescCombustible(
						this.getLectorItems620().getDescripcionTipoCombustible(
								declaracion.getCodigoMedioTransporte(),
								declaracion.getMedioTransporte()
										.getMedioTransporteVehiculo()
										.getTipoCombustible()));
				// procesamiento para motos
			} else if (declaracion.isMedioMotos()) {
				declaracion.getMedioTransporte().setDescCombustible(
						this.getLectorItems620().getDescripcionTipoCombustible(
								declaracion.getCodigoMedioTransporte(),
								declaracion.getMedioTransporte()
										.getMedioTransporteMoto()
										.getTipoCombustible()));
				// procesamiento para embarcaciones
			} else if (declaracion.isMedioEmbarcaciones()) {
				// Boats use the same fuel lookup as cars and motorcycles. Aircraft are skipped, so
				// their fuel description keeps whatever value it already had.
				declaracion.getMedioTransporte().setDescCombustible(
						this.getLectorItems620().getDescripcionTipoCombustible(
								declaracion.getCodigoMedioTransporte(),
								declaracion.getMedioTransporte()
										.getMedioTransporteEmbarcacion()
										.getTipoCombustible()));
			}

			// Motivo de exención
			declaracion.getAutoliquidacion620().setCodigoExencionImpresion(
					(StringUtils.isEmpty(declaracion.getAutoliquidacion620()
							.getMotivoExencion()) ? null : lectorItems
							.obtenerDescripcion(Items620.ITEM_CODIGOS_EXENCION_IMPRESION,
									declaracion.getAutoliquidacion620()
											.getMotivoExencion())));

			// campos con motivos de exención
			if (declaracion.getAutoliquidacion620().isAutoliquidacionSujeta()) {

				// A subject return shows no exemption text, so all three exemption lines are
				// cleared.
				declaracion.getAutoliquidacion620().setDescMotivoExencion1("");
				declaracion.getAutoliquidacion620().setDescMotivoExencion2("");
				declaracion.getAutoliquidacion620().setDescMotivoExencion3("");
			} else if (StringUtils.isNotEmpty(declaracion
					.getAutoliquidacion620().getDescripcionExencion())) {

				// For an exempt return with a free-text exemption description, the three lines are
				// cleared first. Each justified piece then goes into the first line that is still
				// empty.
				declaracion.getAutoliquidacion620().setDescMotivoExencion1("");
				declaracion.getAutoliquidacion620().setDescMotivoExencion2("");
				declaracion.getAutoliquidacion620().setDescMotivoExencion3("");

				String[] lineasEntradaJustificada = { "", "" };
				lineasEntradaJustificada[0] = declaracion
						.getAutoliquidacion620().getDescripcionExencion();
				lineasEntradaJustificada[1] = "";
				// Width 30 fits the exemption box. Once all three lines are filled, any further
				// pieces are not stored.
				while (!StringUtils.isBlank(lineasEntradaJustificada[0])) {
					lineasEntradaJustificada = PATransmisionesUtils
							.justificarLinea(lineasEntradaJustificada, 30);

					if (declaracion.getAutoliquidacion620()
							.getDescMotivoExencion1().isEmpty()) {
						declaracion.getAutoliquidacion620()
								.setDescMotivoExencion1(
										lineasEntradaJustificada[1]);
					} else if (declaracion.getAutoliquidacion620()
							.getDescMotivoExencion2().isEmpty()) {
						declaracion.getAutoliquidacion620()
								.setDescMotivoExencion2(
										lineasEntradaJustificada[1]);
					} else if (declaracion.getAutoliquidacion620()
							.getDescMotivoExencion3().isEmpty()) {
						declaracion.getAutoliquidacion620()
								.setDescMotivoExencion3(
										lineasEntradaJustificada[1]);
					}
					if (lineasEntradaJustificada[0].length() == 0) {
						break;
					}
				}
			}

			// descripción de la forma de pago según el código entregado por el
			// cliente.
			obtenerDescripcionFormaPago(declaracion.getAutoliquidacion620());
		}
		} catch (ModeloComunException mce) {
			// Lookup failures are rethrown as `FileNotFoundException` so this method keeps the
			// checked exception declared by the interface. Only the message is carried over.
			throw new FileNotFoundException(mce.getMessage());
		}
	}

	/**
	 * Función que genera las nubes de puntos con toda la información suplementaria que se ha ido informando en el 620. 
	 * Para poder generar las nubes de puntos es necesario convertir la declaración en XML conteniendo la información suplementaria. 
	 * @param declaracion 
	 * @return List<Image>
	 * @throws ModeloComunException
	 */
	private List<Image> generaNubesDePuntos(Declaracion declaracion)
			throws ModeloComunException {
		// The declaration is serialized to XML first; that text, plus tax year, receipt number,
		// version, and taxpayer NIF and name, is split into cloud texts.
		String xml = obtenerXML(declaracion);
		getLog().debug(
				"** XML incorporado en las nubes de puntos: \n" + xml
						+ "\n** fin del XML ");

		List<String> nubesPunto = null;
		try {
			// Any failure while building the cloud texts is logged with its full trace and
			// reported as a generic print error.
			nubesPunto = NubePuntosUtils.generarTextoNubes(xml, declaracion
					.getEjercicio(), declaracion.getJustificante(),
					declaracion.getVersion(), declaracion.getSujetoPasivo()
							.getDatosPersonales().getNif(), declaracion
							.getSujetoPasivo().getDatosPersonales().getNombre());
			// imprime la nube
			if (nubesPunto != null) {
				for (int i = 0; i < nubesPunto.size(); i++) {
					getLog().debug(
							"nube [" + i + "] =>\n" + nubesPunto.get(i));
				}
			}
		} catch (Exception e) {
			getLog().fatal(
					"error al crear la nube de puntos: "
							+ ExceptionUtils.getFullStackTrace(e));
			throw new ModeloComunException(
					"no se pudo generar el impreso");
		}
		
		
		try {
			// Each cloud text is rendered into an image; failures here are reported with the same
			// generic message.
			return NubePuntosUtils.generaNubes(nubesPunto);
		} catch (Exception e) {
			throw new ModeloComunException(
					"no se pudo generar el impreso");
		}
	}

	/**
	 * Genera el XML conteniendo la información suplementaria de la declaración
	 * con objeto de incorporarla en la nube de puntos disponible en las
	 * autoliquidaciones al pagar
	 * 
	 * @param declaracion
	 * @return String con el XML conteniendo todos los datos informados en la
	 *         declaración incluyendo la información complementaria disponible
	 *         en la autoliquidación en tributos propios.
	 * @throws ModeloComunException 
	 */
	public String obtenerXML(Declaracion declaracion) throws ModeloComunException {
		// The DEC object is built with the adjustments in `crearDECparaMagin` and then marshalled
		// through a Xerces XML 1.1 serializer without indentation.
		DEC dec = null;
	     dec = crearDECparaMagin(declaracion); 
		// serializa el resultado
		OutputFormat of = new OutputFormat();
		of.setPreserveSpace(false);
		of.setIndenting(false);
		// The serializer writes ISO-8859-1, and the bytes are decoded with the same charset below,
		// so accented characters survive the round trip.
		of.setEncoding(Configuracion.JUEGO_CARACTERES_ISO_8859_1.name());
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		XML11Serializer serializer = new XML11Serializer(of);
		serializer.setOutputByteStream(baos);
		try {
			// JAXB writes into the serializer's SAX content handler rather than directly to a
			// stream, so the serializer's output format controls the final text.
			getMarshaller().marshal(dec, serializer.asContentHandler());
		} catch (JAXBException jaxbe) {
			throw new ModeloComunException(
					"error al generar la nube de puntos");
		} catch (IOException e) {
		}
		// The XML 1.1 serializer declares version 1.1; only the first occurrence is rewritten to
		// 1.0, which is the declaration at the start of the document.
		return new String(baos.toByteArray(), Configuracion.JUEGO_CARACTERES_ISO_8859_1).replaceFirst(
				"xml version=\"1.1\"", "xml version=\"1.0\"");
	}

	/**
	 * Crea un objeto tipo DEC a partir de los datos de la declaración para
	 * incluirlo en la nube de puntos
	 * 
	 * @param declaracion
	 * @return Objeto DEC
	 */
	public static DEC crearDECparaMagin(Declaracion declaracion) {

		// construye el resto de información del XML
		DEC dec = ObjectUtils.crearDEC(declaracion);
		// The AUX block records the operating system code and the presentation origin. The origin
		// is derived from the receipt number and model, so the receipt number must already be set.
		dec.getAUX().setSIS(Integer.toString(PAUtils.getSistemaOperativo()));
		dec.getAUX().setORG(
				PAModuloUtilsTransmisiones
						.getOrigenPresentacion(declaracion.getJustificante(),
								declaracion.getModelo()));

		// elimina el representante en caso de que no exista
		if (StringUtils.isBlank(declaracion.getRepresentante()
				.getDatosPersonales().getNif())
				|| StringUtils.isBlank(declaracion.getRepresentante()
						.getDatosPersonales().getNombre())) {
			// When the representative has no NIF or no name, the element at index 2 of the OTP
			// list is removed, so the list must hold at least three entries.
			dec.getOTP().remove(2);
		}
		
		// elimina datos de vehículo o atribuya valores correctos
        // campos ORM y VPR
        if (!declaracion.isMedioVehiculos() && !declaracion.isMedioEmbarcaciones()) {
            // Motorcycles and aircraft always send trimmed free-text brand and model, ORM set to N
            // and an empty VPR.
            if ((declaracion.isMedioMotos()) || (declaracion.isMedioAeronaves())){
                dec.getDAL().getCMT().setMAR(
                        StringUtils.trim(declaracion.getMedioTransporte().getMarcaMedioTransporte()));
                dec.getDAL().getCMT().setMMT(
                        StringUtils.trim(declaracion.getMedioTransporte().getModeloMedioTransporte()));
                dec.getDAL().getCMT().setORM(SINOType.N);
                dec.getDAL().getCMT().setVPR("");
            }
        } else {
	        // Vehicles and boats not in ORMI send trimmed free text. Those in ORMI get the same
	        // underscore and " * " reformatting that `obtenerDescripciones` applies to the printed
	        // descriptions.
	        if (declaracion.getMedioTransporte().isMedioTransporteNOenORMI()) {
	            dec.getDAL().getCMT().setMAR(
	                    StringUtils.trim(declaracion.getMedioTransporte().getMarcaMedioTransporte()));
	            dec.getDAL().getCMT().setMMT(
	                    StringUtils.trim(declaracion.getMedioTransporte().getModeloMedioTransporte()));
	        } else {
	            if (StringUtils.isNotBlank(declaracion.getMedioTransporte().getMarcaMedioTransporte())){
	                dec.getDAL().getCMT().setMAR(
	                        StringUtils.replace(StringUtils.trim(
	                                    declaracion.getMedioTransporte().getMarcaMedioTransporte()),
	                                "_", " "));                
	            }
	            if (StringUtils.isNotBlank(declaracion.getMedioTransporte().getModeloMedioTransporte())){
	                String[] identificaSeleccion=StringUtils.splitByWholeSeparator(
	                        declaracion.getMedioTransporte().getModeloMedioTransporte(), " * ");
	                dec.getDAL().getCMT().setMMT(identificaSeleccion[0].toUpperCase());
	            }
	        }

	        // ORM is N when the transport is not in ORMI and S otherwise. VPR is only kept in the
	        // not-in-ORMI case.
	        dec.getDAL().getCMT().setORM(declaracion.getMedioTransporte().isMedioTransporteNOenORMI()?SINOType.N:SINOType.S);
	        // si está dado de alta pero el ORMI no contiene el valor se elimina
            if (!declaracion.getMedioTransporte().isMedioTransporteNOenORMI()) {
                dec.getDAL().getCMT().setVPR("");
            }
			// si el combustible es ELC o SM introduce cilindrada como 00
			if (declaracion.isMedioVehiculos() && 
					("ELC".equals(declaracion.getMedioTransporte().getMedioTransporteVehiculo()
							.getTipoCombustible()) || 
							"SM".equals(declaracion.getMedioTransporte().getMedioTransporteVehiculo()
							.getTipoCombustible()))) {
				// For vehicles with fuel code "ELC" or "SM", displacement is forced to two digits:
				// blank or "0" becomes "00", and any other value, such as "1598", is left as is.
				if (StringUtils.isBlank(dec.getDAL().getCMT().getCIL())) {
					dec.getDAL().getCMT().setCIL("00");
				} else {
					dec.getDAL().getCMT().setCIL(
							dec.getDAL().getCMT().getCIL().equals("0") ? "00" : dec.getDAL().getCMT().getCIL());
				}
			}
		}
		
		// sustituye el código de combustible por el código MAGIN según el
		// origen de la presentación
		if (PAModuloUtils.ORIGEN_PRESENTACION_PROGRAMA_AYUDA.equals(dec.getAUX().getORG())) {
			// The fuel code is replaced by its MAGIN equivalent using the locator that matches the
			// origin. Any other origin keeps the original code.
			dec.getDAL().getCGE().setCOM(
					Locator.getPA().getCombustibleMAGIN(
							dec.getDAL().getCGE().getCOM()));
		} else if (PAModuloUtils.ORIGEN_PRESENTACION_MODULO_IMPRESION.equals(dec.getAUX().getORG())) {
			dec.getDAL().getCGE().setCOM(
					Locator.getMI().getCombustibleMAGIN(
							dec.getDAL().getCGE().getCOM()));
		}

		// Si no existe la información complementaria oculta los campos no
		// rellenados
		dec.getDAL()
				.getCMT()
				.setVPR(
						StringUtils.isBlank(dec.getDAL().getCMT().getVPR()) ? "0"
								: dec.getDAL().getCMT().getVPR());
		// Blank VPR, CBA and NUC become "0" so every one of these elements carries a value. The
		// VPR emptied earlier therefore ends up as "0".
		dec.getDAL()
				.getFIM()
				.setCBA(
						StringUtils.isBlank(dec.getDAL().getFIM().getCBA()) ? "0"
								: dec.getDAL().getFIM().getCBA());
		dec.getCCV().setNUC(
				StringUtils.isBlank(dec.getCCV().getNUC()) ? "0" : dec.getCCV()
						.getNUC());
		return dec;
	}

	/**
	 * Permite reutilizar el CTX al ser singleton
	 * 
	 * @return Objeto Marshaller
	 * @throws ModeloComunException
	 */
	private Marshaller getMarshaller() throws ModeloComunException {
		// The marshaller is created on first use and then cached. `JAXBContext` creation is
		// costly, so later XML builds reuse the same instance.
		if (marshaller == null) {
			try {
				JAXBContext jaxbContext = JAXBContext.newInstance(DEC.class);
				marshaller = jaxbContext.createMarshaller();
				// The marshaller encoding matches the serializer's charset, so both sides agree on
				// ISO-8859-1.
				marshaller.setProperty(Marshaller.JAXB_ENCODING,
						Configuracion.JUEGO_CARACTERES_ISO_8859_1.name());
			} catch (Exception e) {
				throw new ModeloComunException(
						"no se pudo generar el impreso");
			}
		}
		return marshaller;
	}

	/**
	 * Genera un PDF para el <i>Jasper</i> especificado.
	 * 
	 * @param ruta
	 *            subdirectorio con la información para generar el PDF
	 * @param jasper
	 *            plantilla a utilizar
	 * @param ejemplar
	 *            ejemplar que se imprime.
	 * @param declaracion
	 *            declaración para la que se está imprimiendo.
	 */
	private JasperPrint generaPDFDeclaracion(final String ruta,
			final String jasper, final String ejemplar,
			final Declaracion declaracion) throws JRException,
			FileNotFoundException {
		// Normal templates are filled from a one-element list holding the declaration.
		List<Declaracion> declaraciones = new ArrayList<Declaracion>();
		declaraciones.add(declaracion);
		// The point-cloud template is filled from the `NubeWrapper` list instead of the
		// declaration, using the images stored by `imprimir`.
		if (Configuracion.FICHERO_JASPER_NUBES_PUNTOS_620.equals(jasper)) {
			return generaJasperPrint(ruta + jasper, generaPDFNubes(listaImagenesNubes));
		}
		return generaJasperPrint(ruta + jasper,
				declaraciones);
	}

	/**
	 * Método auxiliar que devuelve las nubes de puntos organizadas en grupos de
	 * 6 nubes por cada imagen [ i ] nubes organizadas en una lista de objetos
	 * NubeWrapper, cada uno de los cuales almacena dos nubes ( nube 1 y nube 2
	 * ) en caso de que exista la segunda la cual estará a NULL cuando no exista
	 * segunda nube de puntos.
	 * 
	 * @return List\<NubeWrapper\>
	 */
	protected List<NubeWrapper> generaPDFNubes(List<Image> nubes)
			throws JRException {
		List<NubeWrapper> listaNubes = new ArrayList<NubeWrapper>();

		// Images are processed in blocks of up to 12, rounding up; for example, 14 images give 2
		// blocks and 0 images give an empty list. In each block, the first 6 images start wrappers
		// and the next 6 fill the second slot. For 14 images: wrappers 0–5 hold images 0–5 with
		// partners 6–11, and wrappers 6–7 hold images 12–13 with no partner.
		int numRepeticiones = (nubes.size() / 12)
				+ (nubes.size() % 12 == 0 ? 0 : 1);

		for (int repeticion = 0; repeticion < numRepeticiones; repeticion++) {
			int inicio = repeticion * 12;
			int fin = (nubes.size() > inicio + 6) ? inicio
					+ 6
					: nubes.size();
			// `fin2` is the end of the current block or the end of the list. Any image between
			// `fin` and `fin2` becomes a second image in the same order.
			int fin2 = (nubes.size() > (repeticion + 1)
					* 12) ? (repeticion + 1)
					* 12 : nubes.size();

			List<NubeWrapper> listaAux = new ArrayList<NubeWrapper>();
			// rellena la primera nube
			for (int i = inicio; i < fin; i++) {
				NubeWrapper nw = new NubeWrapper(nubes.get(i), null);
				listaNubes.add(nw);
				listaAux.add(nw);
			}
			// rellene la segunda nube (cuando exista)
			int j = 0;
			// `listaAux` holds only this block's wrappers, so partners are assigned by position
			// within the block, while `listaNubes` collects all wrappers across blocks.
			for (int i = fin; i < fin2; i++) {
				listaAux.get(j).setNube2(nubes.get(i));
				j++;
			}
		}

		return listaNubes;
	}

	/**
	 * Rellena todas las descripciones disponibles en el contratoCompraVenta. Se
	 * asume que tanto los objetos como los campos están previamente
	 * inicializados.
	 * 
	 * @param contratoCompraVenta
	 *            contrato a rellenar
	 */
	@Override
	public void obtenerDescripcionesContrato(
			final ContratoCompraVenta contratoCompraVenta)
			throws FileNotFoundException {
		// las descripciones se leen de las tablas; un fallo de lectura se notifica como fichero no encontrado
		try {

		// Tratamiento vendedor
		if (!StringUtils.isBlank(contratoCompraVenta.getTratamientoVendedor())) {
			// Seller and buyer titles are looked up only when a title code is present; otherwise
			// the description fields are left untouched.
			contratoCompraVenta
					.setDescTratamientoVendedor((StringUtils
							.isEmpty(contratoCompraVenta
									.getTratamientoVendedor()) ? null
							: lectorItems.obtenerDescripcion(Items620.ITEM_TRATO_INTERVINIENTE,
									contratoCompraVenta
											.getTratamientoVendedor())));
		}

		// Tratamiento comprador
		if (!StringUtils.isBlank(contratoCompraVenta.getTratamientoComprador())) {
			contratoCompraVenta
					.setDescTratamientoComprador((StringUtils
							.isEmpty(contratoCompraVenta
									.getTratamientoComprador()) ? null
							: lectorItems.obtenerDescripcion(Items620.ITEM_TRATO_INTERVINIENTE,
									contratoCompraVenta
											.getTratamientoComprador())));
		}

		// Descripción municipio
		if (!StringUtils.isBlank(contratoCompraVenta
				.getCodProvinciaContrato())) {
			// The municipality description is only filled when a province code is set, but the
			// lookup itself uses the municipality code alone.
			contratoCompraVenta
					.setDescMunicipio((StringUtils
							.isEmpty(contratoCompraVenta.getCodMunicipio()) ? null
							: lectorItems
									.obtenerDescripcionMunicipio(contratoCompraVenta
											.getCodMunicipio())));
		}
		} catch (ModeloComunException mce) {
			throw new FileNotFoundException(mce.getMessage());
		}
	}

	// método que genera el primer párrafo del contrato de compra-venta
	public String getParrafo1(Declaracion declaracion)
			throws FileNotFoundException {
		// Builds the transmitter and vehicle paragraph. Every description and field it
		// concatenates must be non-null, because `toLowerCase` is called on several of them. A
		// medium that matches none of the four branches yields an empty string.
		String parrafo1 = "";
		// For vehicles, type code "20" switches the article and adjective to their feminine forms
		// ("una", "usada"). For motorcycles, codes "50" and "51" do the same.
		if (declaracion.isMedioVehiculos()) {
			// para vehículos
			parrafo1 = "con NIF "
					+ declaracion.getTransmitente().getDatosPersonales()
							.getNif()
					+ " y domicilio en "
					+ declaracion.getTransmitente().getDireccion()
							.getDescSigla().toLowerCase()
					+ " "
					+ declaracion.getTransmitente().getDireccion()
							.getNombreVia()
					+ " - "
					+ declaracion.getTransmitente().getDireccion()
							.getDescMunicipio()
					+ " titular de "
					+ ("20".equals(declaracion.getMedioTransporte()
							.getMedioTransporteVehiculo().getTipoVehiculo()) ? "una "
							: "un ")
					+ declaracion.getMedioTransporte().getDescTipoVehiculo()
							.toLowerCase()
					+ ("20".equals(declaracion.getMedioTransporte()
							.getMedioTransporteVehiculo().getTipoVehiculo()) ? " usada marca "
							: " usado marca ")
					+ declaracion.getMedioTransporte()
							.getMarcaMedioTransporte()
					+ ", modelo "
					+ declaracion.getMedioTransporte()
							.getDescModeloMedioTransporte()
					+ ", matrícula "
					+ declaracion.getMedioTransporte().getNumeroMatricula()
					+ ", con serie y número de bastidor "
					+ declaracion.getMedioTransporte()
							.getMedioTransporteVehiculo().getNumeroBastidor()
					+ ", de "
					+ declaracion.getMedioTransporte()
							.getMedioTransporteVehiculo().getPotenciaFiscal()
					+ " C.V.F.";
		} else if (declaracion.isMedioMotos()) {
			// para motos
			parrafo1 = "con NIF "
					+ declaracion.getTransmitente().getDatosPersonales()
							.getNif()
					+ " y domicilio en "
					+ declaracion.getTransmitente().getDireccion()
							.getDescSigla().toLowerCase()
					+ " "
					+ declaracion.getTransmitente().getDireccion()
							.getNombreVia()
					+ " - "
					+ declaracion.getTransmitente().getDireccion()
							.getDescMunicipio()
					+ " titular de "
					+ ("50".equals(declaracion.getMedioTransporte()
							.getMedioTransporteMoto().getTipoMoto()) ? "una "
							: ("51".equals(declaracion.getMedioTransporte()
									.getMedioTransporteMoto().getTipoMoto()) ? "una "
									: "un "))
					+ declaracion.getMedioTransporte().getDescTipoVehiculo()
							.toLowerCase()
					+ ("50".equals(declaracion.getMedioTransporte()
							.getMedioTransporteMoto().getTipoMoto()) ? " usada marca "
							: ("51".equals(declaracion.getMedioTransporte()
									.getMedioTransporteMoto().getTipoMoto()) ? " usada marca "
									: " usado marca "))
					+ declaracion.getMedioTransporte()
							.getMarcaMedioTransporte()
					+ ", modelo "
					+ declaracion.getMedioTransporte()
							.getDescModeloMedioTransporte()
					+ ", matrícula "
					+ declaracion.getMedioTransporte().getNumeroMatricula()
					+ ", con serie y número de bastidor "
					+ declaracion.getMedioTransporte().getMedioTransporteMoto()
							.getNumeroBastidor()
					+ ", de "
					+ declaracion.getMedioTransporte().getMedioTransporteMoto()
							.getCilindrada() + " C.C.";
		} else if (declaracion.isMedioEmbarcaciones()) {
			// para embarcaciones
			parrafo1 = "con NIF "
					+ declaracion.getTransmitente().getDatosPersonales()
							.getNif()
					+ " y domicilio en "
					+ declaracion.getTransmitente().getDireccion()
							.getDescSigla().toLowerCase()
					+ " "
					+ declaracion.getTransmitente().getDireccion()
							.getNombreVia()
					+ " - "
					+ declaracion.getTransmitente().getDireccion()
							.getDescMunicipio()
					+ " titular de "
					+ (!"01".equals(declaracion.getMedioTransporte()
							.getMedioTransporteEmbarcacion()
							.getTipoEmbarcacion())
							&& !"02".equals(declaracion.getMedioTransporte()
									.getMedioTransporteEmbarcacion()
									.getTipoEmbarcacion()) ? "un "
							: "una ")
					+ declaracion.getMedioTransporte().getDescTipoVehiculo()
							.toLowerCase()
					+ (!"01".equals(declaracion.getMedioTransporte()
							.getMedioTransporteEmbarcacion()
							.getTipoEmbarcacion())
							&& !"02".equals(declaracion.getMedioTransporte()
									.getMedioTransporteEmbarcacion()
									.getTipoEmbarcacion()) ? " usado marca "
							: " usada marca ")
					+ declaracion.getMedioTransporte()
							.getMarcaMedioTransporte()
					+ ", modelo "
					+ declaracion.getMedioTransporte()
							.getDescModeloMedioTransporte()
					+ ", matrícula "
					+ declaracion.getMedioTransporte().getNumeroMatricula()
					+ ", de ";
			// For boats, the final measurements depend on the type code: "02" gives length only,
			// "01" adds beam, and "03" or "04" also add sail area. Any other code leaves the
			// sentence ending at "de ".
			if ("02".equals(declaracion.getMedioTransporte()
					.getMedioTransporteEmbarcacion().getTipoEmbarcacion())) {
				parrafo1 += declaracion.getMedioTransporte()
						.getMedioTransporteEmbarcacion().getEslora()
						+ " metros de eslora.";
			} else if ("01".equals(declaracion.getMedioTransporte()
					.getMedioTransporteEmbarcacion().getTipoEmbarcacion())) {
				parrafo1 += declaracion.getMedioTransporte()
						.getMedioTransporteEmbarcacion().getEslora()
						+ " metros de eslora, "
						+ declaracion.getMedioTransporte()
								.getMedioTransporteEmbarcacion().getManga()
						+ " metros de manga.";
			} else if ("03".equals(declaracion.getMedioTransporte()
					.getMedioTransporteEmbarcacion().getTipoEmbarcacion())
					|| "04".equals(declaracion.getMedioTransporte()
							.getMedioTransporteEmbarcacion()
							.getTipoEmbarcacion())) {
				parrafo1 += declaracion.getMedioTransporte()
						.getMedioTransporteEmbarcacion().getEslora()
						+ " metros de eslora, "
						+ declaracion.getMedioTransporte()
								.getMedioTransporteEmbarcacion().getManga()
						+ " metros de manga y con "
						+ declaracion.getMedioTransporte()
								.getMedioTransporteEmbarcacion().getVela()
						+ " metros cuadrados de vela.";
			}
		} else if (declaracion.isMedioAeronaves()) {
			// para aeronaves
			parrafo1 = "con NIF "
					+ declaracion.getTransmitente().getDatosPersonales()
							.getNif()
					+ " y domicilio en "
					+ declaracion.getTransmitente().getDireccion()
							.getDescSigla().toLowerCase()
					+ " "
					+ declaracion.getTransmitente().getDireccion()
							.getNombreVia()
					+ " - "
					+ declaracion.getTransmitente().getDireccion()
							.getDescMunicipio()
					+ " titular de una aeronave usada marca "
					+ declaracion.getMedioTransporte()
							.getMarcaMedioTransporte()
					+ ", modelo "
					+ declaracion.getMedioTransporte()
							.getDescModeloMedioTransporte()
					+ ", matrícula "
					+ declaracion.getMedioTransporte().getNumeroMatricula()
					+ ".";
		}
		return parrafo1;
	}

	// método que genera el segundo párrafo del contrato de compra-venta
	public String getParrafo2(Declaracion declaracion) {
		// Builds the buyer paragraph from the taxpayer's NIF and address descriptions, ending with
		// a period.
		return "con NIF "
				+ declaracion.getSujetoPasivo().getDatosPersonales().getNif()
				+ " y domicilio en "
				+ declaracion.getSujetoPasivo().getDireccion().getDescSigla()
						.toLowerCase() + " "
				+ declaracion.getSujetoPasivo().getDireccion().getNombreVia()
				+ " - "
				+ declaracion.getSujetoPasivo().getDireccion()
						.getDescMunicipio() + ".";
	}

	// método que genera el tercer párrafo del contrato de compra-venta
	public String getParrafo3() {
		// Fixed text; the justification loop in `imprimirContrato` splits it into up to three
		// template lines.
		String parrafo3 = "Que el transmitente es el actual titular del vehículo referenciado, y que éste se ";
		parrafo3 += "encuentra libre de cargas y gravámenes que pudieran impedir la formalización de la ";
		parrafo3 += "transferencia, por el adquiriente, ante la Jefatura Provincial de Tráfico.";
		return parrafo3;
	}

	// método que genera el cuarto párrafo del contrato de compra-venta
	public String getParrafo4(Declaracion declaracion) {

		// The decimal part of the agreed price is extracted to two places. A zero result drops the
		// "CON ... CÉNTIMOS" clause. The cast requires the price to be a `BigDecimal` at runtime.
		Number impDecimales = ConversorNumericoTransmisiones
				.numberToSoloDecimales((BigDecimal) declaracion
						.getAutoliquidacion620().getPrecioConvenido(), 2);

		String parrafo4 = "La compraventa del mencionado vehículo con cuantos derechos, usos y servicios le corresponden y sean inherentes ";
		parrafo4 += "a dicho vehículo, fijándose el precio de venta del mismo en la cantidad de";
		// The integer part of the price is spelled out in words. `intValue` truncates, so the
		// cents are printed only by the separate decimal clause and the numeric figure in
		// brackets.
		parrafo4 += PATransmisionesUtils
				.traducirImporteALetras(Integer.valueOf(declaracion.getAutoliquidacion620()
						.getPrecioConvenido().intValue()), "M");
		parrafo4 += " EUROS";
		parrafo4 += (impDecimales.intValue() == 0) ? ""
				: (" CON" + PATransmisionesUtils.traducirImporteALetras(
						Double.valueOf(impDecimales.doubleValue()), "M") + " CÉNTIMOS ");
		// The full price is also shown in figures, using the inherited number formatter, followed
		// by the euro sign.
		parrafo4 += "(" + formateadorNumerico.format(declaracion
				.getAutoliquidacion620().getPrecioConvenido()) + "€); ";
		parrafo4 += "pactándose la CONDICIÓN RESOLUTORIA expresa de que si existiera el impedimento ante algún ";
		parrafo4 += "Organismo Oficial, no imputable al comprador, consistente bien en una limitación de la ";
		parrafo4 += "disposición del vehículo como es una reserva de dominio o un leasing, o bien en una ";
		parrafo4 += "anotación de embargo del mismo, para realizar la transferencia de la propiedad a favor del ";
		parrafo4 += "adquiriente, automáticamente quedará RESUELTO el presente contrato de compraventa.";
		return parrafo4;
	}

	// método que genera el quinto párrafo del contrato de compra-venta
	public String getParrafo5() {
		// Fixed closing text, justified into up to three template lines like paragraph 3.
		String parrafo5 = "Ambas partes, de conformidad con lo que antecede, se someten a los Tribunales de término ";
		parrafo5 += "con renuncia del fuero propio y firma por duplicado y a un solo efecto este contrato de ";
		parrafo5 += "compraventa, compuesto de un folio, en";
		return parrafo5;
	}

	// método que devuelve el lugar y la fecha de realización del contrato
	public String getLugarFecha(Declaracion declaracion) {
		// The contract date is formatted with the month name. The municipality description is
		// upper-cased, giving a line of the form "MUNICIPIO, A <fecha>". A null municipality
		// description would throw.
		String fechaLiteral = PATransmisionesUtils.getFechaConMesLiteral(
				declaracion.getContrato().getFechaCompraVenta(), "dd/MM/yyyy");
		return declaracion.getContrato().getDescMunicipio()
				.toUpperCase()
				+ ", A " + fechaLiteral;
	}

	public LectorItems620 getLectorItems620() {
		return lectorItems620;
	}

	/**
	 * Must be called before `obtenerDescripciones` runs for vehicles, motorcycles or boats,
	 * because those branches call the reader without a null check.
	 */
	public void setLectorItems620(LectorItems620 lectorItems620) {
		this.lectorItems620 = lectorItems620;
	}
}
