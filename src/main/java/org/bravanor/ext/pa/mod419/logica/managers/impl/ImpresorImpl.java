package org.bravanor.ext.pa.mod419.logica.managers.impl;

import java.awt.Image;
import java.io.ByteArrayOutputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.imageio.ImageIO;
import javax.xml.bind.JAXBException;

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
import org.bravanor.ext.comunes.utils.AEBUtilsCanarias;
import org.bravanor.ext.comunes.utils.FechaUtils;
import org.bravanor.ext.pa.comun.configuracion.ConstantesBase;
import org.bravanor.ext.pa.comun.fraccionamiento.logica.manager.impl.GeneradorImpresoSolicitudAFImpl;
import org.bravanor.ext.pa.comun.logica.manager.ModeloComunException;
import org.bravanor.ext.pa.comun.logica.xml.jaxb.TFRACCIONAMIENTO;
import org.bravanor.ext.pa.mod419.logica.Configuracion;
import org.bravanor.ext.pa.mod419.logica.dto.Declaracion;
import org.bravanor.ext.pa.mod419.logica.dto.Entidad;
import org.bravanor.ext.pa.mod419.logica.managers.Impresor;
import org.bravanor.ext.pa.mod419.logica.managers.ObjectUtils;
import org.bravanor.ext.pa.mod419.logica.xml.jaxb.DEC;
import org.bravanor.ext.pa.tributos.logica.dto.Fraccionamiento;
import org.bravanor.ext.pa.tributos.logica.managers.impl.ImpresorComunImpl;
import org.bravanor.ext.pa.tributos.logica.utils.JustificanteUtils;
import org.bravanor.ext.pa.tributos.logica.utils.NubePuntosUtils;
import org.bravanor.ext.pa.tributos.logica.dto.item.ItemsTributos;
import org.bravanor.ext.pa.tributos.logica.managers.ImpresorComun;
import org.bravanor.ext.pa.tributos.logica.managers.utils.PAModuloUtils;

/**
 * Implementa la impresión de la autoliquidación del modelo 419.
 */
public class ImpresorImpl extends ImpresorComunImpl implements Impresor {
	/**
	 * Log
	 */
	protected static Logger log = null;

	@Override
	public byte[] imprimir(final Declaracion declaracion, final boolean moduloImpresion, final int opcionImpresion)
			throws ModeloComunException {

		getLog().info("------------------------------------ Generando impreso [ modelo 419 ] --------------------------------");

		JasperPrint resultado = null;

		// limpia
		parametros = null;

		// The null check comes before any option is processed, so a missing declaración fails
		// before any parameter is built.
		if (declaracion == null) {
			throw new ModeloComunException("no se ha indicado ninguna declaración");
		}

		// opciones: 1 borrador, 2 autoliquidación, 3 y 4 presentación telemática
		switch (opcionImpresion) {
		case ImpresorComun.OPCION_BORRADOR:
			getParametros().put(ImpresorComun.PARAMETRO_BORRADOR, Boolean.TRUE);
			break;
		case ImpresorComun.OPCION_OFICIAL_IMPRESO:
			getParametros().put(ImpresorComun.PARAMETRO_IMPRESO, Boolean.TRUE);
			break;
		case ImpresorComun.OPCION_TELEMATICA:
		case ImpresorComun.OPCION_TELEMATICA_Y_COPIA:
			getParametros().put(ImpresorComun.PARAMETRO_PRESENTACION_TELEMATICA, Boolean.TRUE);
			break;
		default:
			// An unknown option fails before any rendering, so no partial PDF is produced.
			throw new ModeloComunException("opción de impresión no reconocida");
		}

		// encabezados
		parametros.put(ImpresorComun.PARAMETRO_ENCABEZADO_MODELO_1, Configuracion.ENCABEZADOS[0].toUpperCase(FechaUtils.LOCALE_POR_DEFECTO));
		parametros.put(ImpresorComun.PARAMETRO_ENCABEZADO_MODELO_2, Configuracion.ENCABEZADOS[1].toUpperCase(FechaUtils.LOCALE_POR_DEFECTO));
		parametros.put(ImpresorComun.PARAMETRO_ENCABEZADO_MODELO_3, Configuracion.ENCABEZADOS[2].toUpperCase(FechaUtils.LOCALE_POR_DEFECTO));

		// objeto declaración a imprimir
		getParametros().put(ImpresorComun.PARAMETRO_DECLARACION, declaracion);

		// forma de pago
		getParametros().put(ImpresorComun.PARAMETRO_TEXTO_FORMA_DE_PAGO, getLectorItems().obtenerDescripcion(ItemsTributos.ITEM_FORMASPAGO, declaracion.getFormaPago()));

		// imagen de la agencia tributaria de Canarias
		try {
			// The logo is read from the classpath on every call and passed to the report as an
			// Image.
			getParametros().put(
					"imagenAdministracion",
					ImageIO.read(ImpresorImpl.class
							.getResourceAsStream(ConstantesBase.IMAGEN_ATC)));
		} catch (IOException e) {
			throw new ModeloComunException("no se pudo generar el impreso - no existe logo");
		}

		// fecha de impresion
		declaracion.setFechaImpresion(new Date(System.currentTimeMillis()));

		// indicador
		if (ImpresorComun.OPCION_TELEMATICA_Y_COPIA == opcionImpresion || ImpresorComun.OPCION_TELEMATICA == opcionImpresion) {
			// Options 3 and 4 always get the fixed telemática text. For the other options
			// moduloImpresion chooses between MI and PA.
			getParametros().put(ImpresorComun.PARAMETRO_INDICADOR, "PT-Copia de la autoliquidación");

		} else {
			getParametros().put(ImpresorComun.PARAMETRO_INDICADOR, (moduloImpresion ? "MI" : "PA"));
		}

		// Genera un justificante si no se trata de un borrador.
		if (ImpresorComun.OPCION_BORRADOR != opcionImpresion) {

			// versión del manual
			declaracion.setVersion(Configuracion.VERSION);

			// establece el justificante
			declaracion.setJustificante(JustificanteUtils.generarJustificante(Configuracion.MODELO,
					Integer.valueOf(Configuracion.EJERCICIO), getProcedenciaDocumento(moduloImpresion, opcionImpresion)));
		}

		// descripción de los campos tipo.
		this.anadirDescripciones(declaracion);

		// codigos de barras asociados a las nubes de puntos
		List<Image> nubes = null;

		// The nubes and the Code 39 barcode are built only for option 2. This must run after the
		// justificante is set, because both the nubes text and the barcode read it. The nubes use
		// a clone with no fraccionamiento, so the declaracion passed in keeps it for the solicitud
		// at the end.
		if (ImpresorComun.OPCION_OFICIAL_IMPRESO == opcionImpresion) {

			getLog().debug("creando las nubes de puntos :");

			// crea las nubes de puntos
			nubes = this.generaNubesDePuntos(this.getDeclaracionParaImpresionNubePuntos(declaracion));

			getLog().debug("se han creado " + nubes.size() + " nubes de puntos");

			// codigo de barras del justificante.
			getParametros().put(ImpresorComun.PARAMETRO_CODIGO_BARRAS, getCodigoBarrasCodigo39(declaracion.getJustificante()));
		}

		// array donde se identifica a que ejemplar corresponde el documento
		String[] ejemplares = { "Ejemplar para la administración", "Ejemplar para el sujeto pasivo",
				"Ejemplar para la entidad colaboradora", "Ejemplar para el sobre anual" };

		// numero de documentos a generar
		int copias = ejemplares.length;

		// Only option 2 (autoliquidación) produces the four copies. Every other option prints one
		// copy with an empty pieDerecho.
		if (ImpresorComun.OPCION_OFICIAL_IMPRESO != opcionImpresion) {

			copias = 1;
		}

		// genera tantos documentos como elementos haya en el array ejemplares
		for (int i = 0; i < copias; i++) {

			// parametro para diferenciar los documentos impresos de las copias
			getParametros().put(ImpresorComun.PARAMETRO_PIE_DERECHO, opcionImpresion == ImpresorComun.OPCION_OFICIAL_IMPRESO ? ejemplares[i]
					: "");

			// Por defecto se muestran los importes; solo se ocultan en el
			// ejemplar para la entidad colaboradora.
			parametros.put(ImpresorComun.PARAMETRO_OCULTA_LIQUIDACION, false);

			try {
				// The first copy creates resultado and every later copy is appended to it with
				// addJasperReport, so the copies appear in the PDF in the order of ejemplares. For
				// option 2 the administration copy comes first, and its nubes page is appended
				// right after it, before the sujeto pasivo copy.
				if (resultado == null) {
					// generaPDFDeclaracion pads the entity list to a multiple of 10 before
					// rendering, so every copy lists entities in blocks of 10.
					resultado = generaPDFDeclaracion(declaracion.getEntidades());

				} else {
					// añadir las entidades
					if ("Ejemplar para la entidad colaboradora".equals(ejemplares[i])
							&& ImpresorComun.OPCION_OFICIAL_IMPRESO == opcionImpresion) {

						// Añade el código de entidades colaboradoras y el
						// código de barras en el reverso del ejemplar para
						// entidades.
						String codigoEntidadesColaboradoras = getCodigoEntidadesColaboradoras(declaracion);
						// These keys stay in the parameter map for the copies that follow, such as
						// the sobre anual copy. Only pieDerecho and ocultaLiquidacion are set
						// again on each iteration.
						getParametros().put(ImpresorComun.PARAMETRO_CODIGO_ENTIDADES_COLABORADORAS, codigoEntidadesColaboradoras);
						getParametros().put(ImpresorComun.PARAMETRO_CODIGO_BARRAS_FINANCIERO,
								getCodigoBarrasCodigo128(codigoEntidadesColaboradoras));

						// Oculta los importes en el impreso Entidades Colaboradoras
						parametros.put(ImpresorComun.PARAMETRO_OCULTA_LIQUIDACION, true);

						// Lo insertamos vacío.
						List<Entidad> entidades = new ArrayList<Entidad>();
						// The entidad colaboradora copy prints one blank entity in place of the
						// real ones. getEntidadesImpreso then pads it to 10 rows like any other
						// list.
						entidades.add(ObjectUtils.nuevaEntidad());

						addJasperReport(resultado,
								generaPDFDeclaracion(entidades));
					} else {
						addJasperReport(resultado,
								generaPDFDeclaracion(declaracion.getEntidades()));
					}
				}

				// Si estamos generando el impreso para la administración
				// añadimos la última hoja con las nubes de puntos.
				if ("Ejemplar para la administración".equals(ejemplares[i])
						&& ImpresorComun.OPCION_OFICIAL_IMPRESO == opcionImpresion) {

					// nubes de puntos
					getParametros().put("np1", nubes);

					// genera el PDF de las nubes.
					addJasperReport(resultado, generaPDFNubes(declaracion));
				}

			} catch (FileNotFoundException fnfe) {
				// Unlike the other branches, this one does not log the cause before wrapping it.
				throw new ModeloComunException("No se pudo generar el impreso");
			} catch (JRException jre) {
				getLog().error(ExceptionUtils.getFullStackTrace(jre));
				throw new ModeloComunException("No se pudo generar el impreso");
			} catch (JRFontNotFoundException jrfnfe) {
				// The catches run from most specific to least. Java rejects a subclass catch
				// placed after its superclass, so JRFontNotFoundException and JRRuntimeException
				// must stay ahead of RuntimeException.
				getLog().error(ExceptionUtils.getFullStackTrace(jrfnfe));
				throw new ModeloComunException("La fuente 'Arial' no está instalada en su sistema");
			} catch (JRRuntimeException jrre) {
				getLog().error(ExceptionUtils.getFullStackTrace(jrre));
				throw new ModeloComunException("No se pudo generar el impreso");
			} catch (RuntimeException re) {
				getLog().fatal(ExceptionUtils.getFullStackTrace(re));
				throw new ModeloComunException("No se pudo generar el impreso");
			} catch (Error error) {
				getLog().fatal(ExceptionUtils.getFullStackTrace(error));
				throw new ModeloComunException("No se pudo generar el impreso");
			}
		}

		/**
		 * Si la forma de pago es 3 (aplazamiento / fraccionamiento) se imprime
		 * la solicitud.
		 */
		if (PAModuloUtils.FORMA_PAGO_FRACCIONADO.equals(declaracion.getFormaPago())) {
			// clonamos el fraccionamiento
			Fraccionamiento fraccionamientoImpresion = declaracion.getFraccionamiento().clonar();
			// establecemos el justificante de la deuda
			fraccionamientoImpresion.setJustificanteDeuda(declaracion.getJustificante());
			// The solicitud is appended after all the copies. For option 1 this method never sets
			// a justificante, so the solicitud gets whatever justificante the declaracion already
			// holds.
			addJasperReport(resultado, generaImpresoSolicitudFraccionamiento(fraccionamientoImpresion, opcionImpresion));
		}

		byte[] pdf = null;

		try {
			// resultado cannot be null here. The loop runs at least once, and it either assigns
			// resultado or throws.
			pdf = JasperExportManager.exportReportToPdf(resultado);
		} catch (JRException jre) {
			throw new ModeloComunException("no se pudo generar el impreso");
		} catch (JRFontNotFoundException jrfnfe) {
			getLog().error(ExceptionUtils.getFullStackTrace(jrfnfe));
			throw new ModeloComunException("La fuente 'Arial' no está instalada en su sistema");
		} catch (JRRuntimeException jrre) {
			getLog().error(ExceptionUtils.getFullStackTrace(jrre));
			throw new ModeloComunException("No se pudo generar el impreso");
		} catch (RuntimeException re) {
			getLog().fatal(ExceptionUtils.getFullStackTrace(re));
			throw new ModeloComunException("No se pudo generar el impreso");
		} catch (Error error) {
			getLog().fatal(ExceptionUtils.getFullStackTrace(error));
			throw new ModeloComunException("No se pudo generar el impreso");
		}

		getLog().info("------------------------------------ Fin Generando impreso [ modelo 419 ] --------------------------------");

		return pdf;
	}

	/**
	 * Devuelve una copia, clonada, de la declaración que se usará para la
	 * impresión de las nubes de puntos.
	 * 
	 * @param declaracion
	 *            Declaración de la que se desea clonar
	 * @return Clon con el fraccionamiento eliminado de la Declaración indicada
	 */
	private Declaracion getDeclaracionParaImpresionNubePuntos(final Declaracion declaracion) {

		// The fraccionamiento is removed only from the clone, so it never reaches the nubes XML
		// while the original keeps it.
		Declaracion declaracionClonada = declaracion.clonar();

		if (declaracionClonada != null) {
			// elementos que no se deben copiar en la nube de puntos
			declaracionClonada.setFraccionamiento(null);
		}

		return declaracionClonada;
	}

	/**
	 * Genera el documento PDF correspondiente para una solicitud de
	 * aplazamiento y fraccionamiento.
	 * 
	 * @param fraccionamiento
	 *            Objeto fraccionamiento con el que tratar.
	 * @param opcionImpresion
	 *            Tipo de impresión deseado para el documento.
	 * @return Un objeto JasperPrint listo para imprimir.
	 * @throws ModeloComunException
	 *             Tiene un mensaje explicativo sobre lo ocurrido.
	 */
	@Override
	public JasperPrint generaImpresoSolicitudFraccionamiento(final Fraccionamiento fraccionamiento,
			final int opcionImpresion) throws ModeloComunException {

		// Any failure while converting to TFRACCIONAMIENTO happens outside the try and propagates
		// unwrapped.
		TFRACCIONAMIENTO tFraccionamiento = ObjectUtils.obtenerFRACCIONAMIENTO(fraccionamiento);

		try {
			switch (opcionImpresion) {
			// BORRADOR
			case ImpresorComun.OPCION_BORRADOR:
				return GeneradorImpresoSolicitudAFImpl.obtenerImpreso(tFraccionamiento, false);

				// DEFINITIVA (AUTOLIQUIDACIÓN)
			case ImpresorComun.OPCION_OFICIAL_IMPRESO:
				// Only option 2 passes true. Draft and telemática options all pass false.
				return GeneradorImpresoSolicitudAFImpl.obtenerImpreso(tFraccionamiento, true);

				// PRESENTACIÓN TELEMÁTICA y su copia
			case ImpresorComun.OPCION_TELEMATICA:
			case ImpresorComun.OPCION_TELEMATICA_Y_COPIA:
				return GeneradorImpresoSolicitudAFImpl.obtenerImpreso(tFraccionamiento, false);

			// This ModeloComunException is caught by the catch (Exception) below. The caller sees
			// the generic solicitud message, not "opción de impresión no reconocida".
			default:
				throw new ModeloComunException("opción de impresión no reconocida");
			}
		} catch (Exception e) {
			throw new ModeloComunException("No se pudo generar el impreso de solicitud de aplazamiento/fraccionamiento");
		}
	}

	/**
	 * Genera el código de entidades colaboradoras para la declaración dada
	 * 
	 * @param declaracion
	 *            Declaración correspondiente.
	 * @return Código entidades colaboradoras listo para introducir en el
	 *         ejemplar para entidades colaboradoras.
	 */
	private String getCodigoEntidadesColaboradoras(final Declaracion declaracion) {
		// Integer.valueOf throws NumberFormatException when the ejercicio is not numeric. In
		// imprimir that exception is caught as a RuntimeException and rethrown as
		// ModeloComunException.
		return AEBUtilsCanarias.C64AutoliquidacionPA(declaracion.getNif(), declaracion.getModelo(),
				Integer.valueOf(declaracion.getEjercicio()), declaracion.getPeriodo(),
				declaracion.getJustificante(), declaracion.getResultadoAutoliquidacion());

	}

	/**
	 * Carga las descripciones de los valores de los campos tipo.
	 * 
	 * @param declaracion
	 *            La declaración con la información.
	 * @throws ModeloComunException
	 *             En caso de error.
	 */
	private void anadirDescripciones(final Declaracion declaracion) throws ModeloComunException {

		// descripción de la administración
		if (StringUtils.isNotEmpty(declaracion.getCodAdministracion())) {

			declaracion.setDescAdministracion(getLectorItems().obtenerDescripcion(ItemsTributos.ITEM_ADMINISTRACIONES, declaracion.getCodAdministracion()));
		} else {

			declaracion.setDescAdministracion(null);
		}

		// descripción de la sigla
		if (StringUtils.isNotEmpty(declaracion.getCodSigla())) {

			// When a code is empty, the matching description is set to null, so a description left
			// over from an earlier call is not printed.
			declaracion.setDescSigla(getLectorItems().obtenerDescripcion(ItemsTributos.ITEM_SIGLAS, declaracion.getCodSigla()));
		} else {

			declaracion.setDescSigla(null);
		}

		// descripción de la provincia
		if (StringUtils.isNotEmpty(declaracion.getCodProvincia())) {

			declaracion.setDescProvincia(getLectorItems().obtenerDescripcion(ItemsTributos.ITEM_PROVINCIAS, declaracion.getCodProvincia()));
		} else {

			declaracion.setDescProvincia(null);
		}

		// descripción del municipio
		if (StringUtils.isNotEmpty(declaracion.getCodMunicipio())) {

			declaracion.setDescMunicipio(getLectorItems().obtenerDescripcionMunicipio(declaracion.getCodMunicipio()));
		} else {

			declaracion.setDescMunicipio(null);
		}

	}

	/**
	 * Genera el documento PDF con un array de entidades de la declaración.
	 * 
	 * @param entidades
	 *            Array con las entidades de la declaración.
	 * @return El objeto que contiene las impresiones generadas, listo para
	 *         imprimir.
	 * @throws JRException
	 *             En caso de error generado por JasperReports.
	 * @throws FileNotFoundException
	 *             En caso de no encontrar el fichero.
	 */
	private JasperPrint generaPDFDeclaracion(final List<Entidad> entidades) throws JRException, FileNotFoundException {
		// A null entity list makes getEntidadesImpreso throw on size(). Inside imprimir that ends
		// up as ModeloComunException.
		return generaJasperPrint(ConstantesBase.RUTA_JASPERS + Configuracion.FICHERO_JASPER_MODELO_419, getEntidadesImpreso(entidades));
	}

	/**
	 * Realiza el ajuste de las entidades para el impreso.
	 * 
	 * @param entidadesDeclaracion
	 *            Lista con las entidades que se desea imprimir.
	 * @return Objeto con las entidades ya ampliadas y listas para imprimir.
	 */
	private List<Entidad> getEntidadesImpreso(final List<Entidad> entidadesDeclaracion) {

		// This is a new list, so the caller's list is never changed and the cast to ArrayList
		// before trimToSize always holds. The Entidad objects themselves are shared with the
		// caller, not copied.
		List<Entidad> entidadesImpreso = new ArrayList<Entidad>();
		Entidad entidad = null;

		/*
		 * Se añaden las entidades de la declaración a la lista de entidades
		 * del impreso.
		 */

		// número de entidades de la declaración que se usan al generar el impreso. Además copia cada una de las entidades al nuevo array
		int numeroEntidadesDeclaracion = entidadesDeclaracion.size();

		for (int i = 0; i < numeroEntidadesDeclaracion; i++) {
			entidad = entidadesDeclaracion.get(i);

			// Las añade a la lista
			entidadesImpreso.add(i, entidad);
		}

		// entidades vacías hasta completar un múltiplo de 10
		int relleno = (numeroEntidadesDeclaracion % 10) == 0 ? 0 : (10 - (numeroEntidadesDeclaracion % 10));
		// Padding brings the rows up to a multiple of 10. For example, 23 entities give 23 % 10 =
		// 3, so relleno is 7 and the list has 30 rows. Exactly 20 entities give relleno 0. An
		// empty list also gives 0, so nothing is padded and the list stays empty.
		int indice = numeroEntidadesDeclaracion;
		entidad = null;

		// añade las entidades vacias
		for (int k = 0; k < relleno; k++) {

			// entidad vacia
			entidad = ObjectUtils.nuevaEntidad();

			// Every padding entity has sinActividadEntidad set to FALSE explicitly, whatever value
			// nuevaEntidad leaves in it.
			entidad.setSinActividadEntidad(Boolean.FALSE);

			// Las entidades vacías son el último elemento de la lista
			entidadesImpreso.add(indice, entidad);

			// siguiente posición a rellenar en la lista
			indice++;
		}

		/*
		 * Libera la capacidad reservada del ArrayList que no se haya usado.
		 */

		((ArrayList<Entidad>) entidadesImpreso).trimToSize();

		return entidadesImpreso;
	}

	/**
	 * Genera el documento que contiene las nubes de puntos incorporado al
	 * impreso como último ejemplar para la administración.
	 * 
	 * @param declaracion
	 *            La declaración con toda la información.
	 * @return El objeto listo para ser impreso.
	 * @throws JRException
	 *             En caso de error generado por JasperReports.
	 */
	private JasperPrint generaPDFNubes(final Declaracion declaracion) throws JRException {
		// añade el objeto declaracion para las nubes de puntos
		List<Declaracion> lista = new ArrayList<Declaracion>();

		lista.add(declaracion);

		return generaJasperPrint(ConstantesBase.RUTA_JASPERS + Configuracion.FICHERO_JASPER_NUBES_MODELO_419, lista);
	}

	/**
	 * Genera las nubes de puntos de la autoliquidación en forma de imagen.
	 * 
	 * @param declaracion
	 *            La declaración con toda la información.
	 * @return Listado con las nubes en forma de imagen listas para insertar en
	 *         el impreso.
	 * @throws ModeloComunException
	 *             En caso de error.
	 */
	public List<Image> generaNubesDePuntos(final Declaracion declaracion) throws ModeloComunException {

		// recupera el XML
		String xml = obtenerXML(declaracion);

		getLog().debug("** XML incorporado en las nubes de puntos: \n" + xml + "\n** fin del XML ");

		List<String> nubesPunto = null;

		/*
		 * Convierte el documento XML en una lista con el texto de las nubes
		 * de puntos que codifican la información del documento.
		 */

		try {
			// If this returns null, the loop below does no logging and generaNubes receives null.
			nubesPunto = NubePuntosUtils.generarTextoNubes(xml, declaracion.getEjercicio(),
					declaracion.getJustificante(), declaracion.getVersion(), declaracion.getNif(),
					declaracion.getNombre());

			if (nubesPunto != null) {

				for (int i = 0; i < nubesPunto.size(); i++) {

					getLog().debug("nube " + "[" + i + "" + "] =>\n" + nubesPunto.get(i));
				}
			}

		} catch (Exception e) {
			getLog().fatal("error al crear la nube de puntos: " + ExceptionUtils.getFullStackTrace(e));
			throw new ModeloComunException("no se pudo generar el impreso");
		}

		// generando nubes

		try {
			return NubePuntosUtils.generaNubes(nubesPunto);

		} catch (Exception e) {
			throw new ModeloComunException("no se pudo generar el impreso");
		}
	}

	/**
	 * Crea el XML correspondiente al modelo a partir de la información de la
	 * declaración suministrada.
	 * 
	 * @param declaracion
	 *            La declaración con la información de la autoliquidación.
	 * @return Documento XML correspondiente a la declaración.
	 * @throws ModeloComunException
	 *             En caso de error.
	 */
	private String obtenerXML(final Declaracion declaracion) throws ModeloComunException {

		// crea el DEC a partir de la declaración
		DEC dec = ObjectUtils.crearDEC(declaracion);

		// formato de salida del serializador
		OutputFormat formato = new OutputFormat();

		// Without whitespace preservation or indenting, the XML has no formatting characters
		// added, which keeps the text put into the nubes short.
		formato.setPreserveSpace(false);
		formato.setIndenting(false);

		// ISO-8859-1 juego de caracteres.
		formato.setEncoding(Configuracion.JUEGO_CARACTERES_ISO_8859_1.name());

		// preparar una salida (se genera una salida en binario)
		ByteArrayOutputStream baos = new ByteArrayOutputStream();

		XML11Serializer serializer = new XML11Serializer(formato);

		// la salida del serializador se escribe en el buffer
		serializer.setOutputByteStream(baos);

		// conversión del objeto a XML usando el Marshaller.
		try {
			// JAXB writes its events straight into the serializer, which encodes them into baos
			// using the configured format.
			getMarshaller(DEC.class).marshal(dec, serializer.asContentHandler());
		} catch (JAXBException jaxbe) {
			throw new ModeloComunException("error al generar la nube de puntos");
		} catch (IOException e) {
			/*
			 * No tiene por qué ocurrir, pero en caso de que diese error no
			 * tendríamos el XML y no tendría sentido mostrar nada.
			 */
		}

		String resultadoXml = new String(baos.toByteArray(), Configuracion.JUEGO_CARACTERES_ISO_8859_1);
		/*
		 * el serializer declara la versión 1.1 de XML; se sustituye por la
		 * versión 1.0.
		 */

		return resultadoXml.replaceFirst("xml version=\"1.1\"", "xml version=\"1.0\"");
	}

	/**
	 * <p>
	 * Genera la versión impresa de la declaración en formato BOC.
	 * </p>
	 * 
	 * @param declaracion
	 *            La declaración con la información de la autoliquidación.
	 * @return Documento PDF correspondiente a la declaración.
	 * @throws ModeloComunException
	 *             En caso de error.
	 */
	public byte[] imprimirBOC(final Declaracion declaracion) throws ModeloComunException {

		getLog().info("------------------------------------ Generando impreso [ modelo 419 ] --------------------------------");

		JasperPrint resultado = null;

		// limpia
		parametros = null;

		if (declaracion == null) {
			throw new ModeloComunException("no se ha indicado ninguna declaración");
		}

		// The BOC version prints a single copy with amounts shown. It has no forma de pago text,
		// justificante, nubes or solicitud.
		getParametros().put(ImpresorComun.PARAMETRO_BOC, Boolean.TRUE);

		// encabezados
		parametros.put(ImpresorComun.PARAMETRO_ENCABEZADO_MODELO_1, Configuracion.ENCABEZADOS[0].toUpperCase(FechaUtils.LOCALE_POR_DEFECTO));
		parametros.put(ImpresorComun.PARAMETRO_ENCABEZADO_MODELO_2, Configuracion.ENCABEZADOS[1].toUpperCase(FechaUtils.LOCALE_POR_DEFECTO));
		parametros.put(ImpresorComun.PARAMETRO_ENCABEZADO_MODELO_3, Configuracion.ENCABEZADOS[2].toUpperCase(FechaUtils.LOCALE_POR_DEFECTO));

		// objeto declaración a imprimir
		getParametros().put(ImpresorComun.PARAMETRO_DECLARACION, declaracion);

		// imagen de la agencia tributaria de Canarias
		try {
			getParametros().put(
					"imagenAdministracion",
					ImageIO.read(ImpresorImpl.class
							.getResourceAsStream(ConstantesBase.IMAGEN_ATC)));
		} catch (IOException e) {
			throw new ModeloComunException("no se pudo generar el impreso - no existe logo");
		}

		// se muestran los importes
		parametros.put(ImpresorComun.PARAMETRO_OCULTA_LIQUIDACION, false);

		try {
			// resultado is always null at this point, so the first branch always runs.
			if (resultado == null) {
				resultado = generaPDFDeclaracion(declaracion.getEntidades());

			} else {
				addJasperReport(resultado,
						generaPDFDeclaracion(declaracion.getEntidades()));
			}

		} catch (FileNotFoundException fnfe) {
			throw new ModeloComunException("No se pudo generar el impreso");
		} catch (JRException jre) {
			getLog().error(ExceptionUtils.getFullStackTrace(jre));
			throw new ModeloComunException("No se pudo generar el impreso");
		} catch (JRFontNotFoundException jrfnfe) {
			getLog().error(ExceptionUtils.getFullStackTrace(jrfnfe));
			throw new ModeloComunException("La fuente 'Arial' no está instalada en su sistema");
		} catch (JRRuntimeException jrre) {
			getLog().error(ExceptionUtils.getFullStackTrace(jrre));
			throw new ModeloComunException("No se pudo generar el impreso");
		} catch (RuntimeException re) {
			getLog().fatal(ExceptionUtils.getFullStackTrace(re));
			throw new ModeloComunException("No se pudo generar el impreso");
		} catch (Error error) {
			getLog().fatal(ExceptionUtils.getFullStackTrace(error));
			throw new ModeloComunException("No se pudo generar el impreso");
		}

		byte[] pdf = null;

		try {
			pdf = JasperExportManager.exportReportToPdf(resultado);
		} catch (JRException jre) {
			throw new ModeloComunException("no se pudo generar el impreso");
		} catch (JRFontNotFoundException jrfnfe) {
			getLog().error(ExceptionUtils.getFullStackTrace(jrfnfe));
			throw new ModeloComunException("La fuente 'Arial' no está instalada en su sistema");
		} catch (JRRuntimeException jrre) {
			getLog().error(ExceptionUtils.getFullStackTrace(jrre));
			throw new ModeloComunException("No se pudo generar el impreso");
		} catch (RuntimeException re) {
			getLog().fatal(ExceptionUtils.getFullStackTrace(re));
			throw new ModeloComunException("No se pudo generar el impreso");
		} catch (Error error) {
			getLog().fatal(ExceptionUtils.getFullStackTrace(error));
			throw new ModeloComunException("No se pudo generar el impreso");
		}

		getLog().info("------------------------------------ Fin Generando impreso [ modelo 419 ] --------------------------------");

		return pdf;
	}

	/**
	 * Recupera el logger, creándolo la primera vez.
	 * 
	 * @return Instancia de Logger, de la clase, lista para usar.
	 */
	protected Logger getLog() {

		// log is static, so one logger serves every instance. It is created on the first call.
		if (log == null) {

			log = LogManager.getLogger(ImpresorImpl.class);
		}

		return log;
	}
}
