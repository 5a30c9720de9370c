/*
 * Builds the PDF for a model 653 declaration using JasperReports. imprimir fills the parameter map
 * inherited from ImpresorImpl according to the print option and resolves code descriptions through
 * the anadirDescripciones overloads. For the official printout it also creates the receipt number,
 * its barcode and the point-cloud images. It then walks every copy and every report page, asks
 * generaPDFDeclaracion for each one and merges the results into a single JasperPrint, which it
 * exports to bytes. The parameter map and listaImagenesNubes are instance state that each imprimir
 * call overwrites, so concurrent calls on one instance would share them.
 */
package org.bravanor.ext.pa.mod653.logica.managers.impl;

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
import org.apache.log4j.Logger;
import org.apache.xml.serialize.OutputFormat;
import org.apache.xml.serialize.XML11Serializer;
import org.bravanor.ext.comunes.utils.FechaUtils;
import org.bravanor.ext.pa.comun.configuracion.ConstantesBase;
import org.bravanor.ext.pa.comun.logica.manager.ModeloComunException;
import org.bravanor.ext.pa.mod653.logica.Configuracion;
import org.bravanor.ext.pa.mod653.logica.dto.Bien;
import org.bravanor.ext.pa.mod653.logica.dto.DatosLiquidacion653;
import org.bravanor.ext.pa.mod653.logica.dto.DatosNudoPropietario;
import org.bravanor.ext.pa.mod653.logica.dto.Declaracion;
import org.bravanor.ext.pa.mod653.logica.dto.Usufructo;
import org.bravanor.ext.pa.mod653.logica.dto.item.Items653;
import org.bravanor.ext.pa.mod653.logica.managers.Impresor653;
import org.bravanor.ext.pa.mod653.logica.managers.ObjectUtils;
import org.bravanor.ext.pa.mod653.logica.xml.jaxb.DEC653;
import org.bravanor.ext.pa.mod653.utils.nubesmagin.NubePuntosMagin653;
import org.bravanor.ext.pa.sucesiones.comun.logica.ConfiguracionSucesiones;
import org.bravanor.ext.pa.sucesiones.comun.logica.managers.impl.ImpresorImpl;
import org.bravanor.ext.pa.tributos.logica.managers.ImpresorComun;
import org.bravanor.ext.pa.tributos.logica.managers.utils.PAModuloUtils;
import org.bravanor.ext.pa.tributos.logica.utils.JustificanteUtils;

public class Impresor653Impl
extends ImpresorImpl
implements Impresor653 {
	/**
	 * Static and created lazily by getLog, so every instance writes to the same logger.
	 */
	private static Logger log = null;

	/**
	 * Built on first use by getNubeDePuntosMagin653 and reused by later official printouts from
	 * this instance.
	 */
	private NubePuntosMagin653 nubeDePuntosMagin653 = null;
	/**
	 * Picks the point-cloud source for official printouts. True sends a plain clone to
	 * NubePuntosMagin653. False serializes a clone without installment data to XML and passes it
	 * to the inherited generaNubePuntos.
	 */
	private boolean nubeMagin = false;

	public Impresor653Impl(boolean nubeMagin){
		this.nubeMagin = nubeMagin;
	}

	@Override
	public byte[] imprimir(Declaracion declaracion, int opcionImpresion)
	throws ModeloComunException {
		getLog().info("------------------------------------ Generando impreso [ modelo 653 ] --------------------------------");
		JasperPrint resultado = null;
		// Clearing the inherited map before refilling it through getParametros keeps keys from an
		// earlier call out of this document. Examples are the collaborating-entity code and the
		// financial barcode.
		parametros = null;

		// Checked before any parameter is set, so a null declaration fails with no side effects.
		if (declaracion == null) {
			throw new ModeloComunException("no se ha indicado ninguna declaración");
		}

		// Only the official option sets IMPRESO to true. Draft and both telematic options mark the
		// document as a draft. Both telematic options share one branch and use the copy indicator
		// text. Any other value throws before the headers are added.
		switch (opcionImpresion) {
			case ImpresorComun.OPCION_BORRADOR:
				getParametros().put(ImpresorComun.PARAMETRO_INDICADOR, PAModuloUtils.ORIGEN_PRESENTACION_PROGRAMA_AYUDA);
				getParametros().put(ImpresorComun.PARAMETRO_BORRADOR, Boolean.TRUE);
				getParametros().put(ImpresorComun.PARAMETRO_IMPRESO, Boolean.FALSE);
				getParametros().put(ImpresorComun.PARAMETRO_PRESENTACION_TELEMATICA, Boolean.FALSE);
			break;

			case ImpresorComun.OPCION_OFICIAL_IMPRESO:
				getParametros().put(ImpresorComun.PARAMETRO_INDICADOR, PAModuloUtils.ORIGEN_PRESENTACION_PROGRAMA_AYUDA);
				getParametros().put(ImpresorComun.PARAMETRO_IMPRESO, Boolean.TRUE);
				getParametros().put(ImpresorComun.PARAMETRO_BORRADOR, Boolean.FALSE);
				getParametros().put(ImpresorComun.PARAMETRO_PRESENTACION_TELEMATICA, Boolean.FALSE);
			break;

			case ImpresorComun.OPCION_TELEMATICA:
			case ImpresorComun.OPCION_TELEMATICA_Y_COPIA:
				getParametros().put(ImpresorComun.PARAMETRO_INDICADOR, "PT-Copia de la Autoliquidación");
				getParametros().put(ImpresorComun.PARAMETRO_BORRADOR, Boolean.TRUE);
				getParametros().put(ImpresorComun.PARAMETRO_IMPRESO, Boolean.FALSE);
				getParametros().put(ImpresorComun.PARAMETRO_PRESENTACION_TELEMATICA, Boolean.TRUE);
			break;

			default:
				throw new ModeloComunException("opción de impresión no reconocida");
		}

		getParametros().put(ImpresorComun.PARAMETRO_ENCABEZADO_MODELO_1, Configuracion.ENCABEZADOS[0].toUpperCase(FechaUtils.LOCALE_POR_DEFECTO));
		getParametros().put(ImpresorComun.PARAMETRO_ENCABEZADO_MODELO_2, Configuracion.ENCABEZADOS[1].toUpperCase(FechaUtils.LOCALE_POR_DEFECTO));
		getParametros().put(ImpresorComun.PARAMETRO_DECLARACION, declaracion);

		getParametros().put("contribuyente", declaracion.getContribuyente());
		getParametros().put("usufructo", declaracion.getUsufructo());

		getParametros().put("datosLiquidacion653", declaracion.getDatosLiquidacion653());
		getParametros().put("datosUsufructo", declaracion.getUsufructo().getDatosUsufructo());
		getParametros().put("existeUlteriorNudoPropietario", declaracion.existeUlteriorNudoPropietarior());

		try {
			// The logo is read from the classpath relative to ImpresorImpl. A read failure becomes
			// a ModeloComunException, so no PDF is produced without it.
			getParametros().put(ImpresorComun.PARAMETRO_IMAGEN_ADMINISTRACION, ImageIO.read(ImpresorImpl.class.getResourceAsStream(ConstantesBase.IMAGEN_ATC)));
		}
		catch (IOException e) {
			throw new ModeloComunException("no se pudo generar el impreso - no existe logo");
		}

		// The print date is stamped on the declaration itself for every option except the draft,
		// so drafts keep whatever date they already had.
		if (opcionImpresion != ImpresorComun.OPCION_BORRADOR)
			declaracion.setFechaImpresion(new Date(System.currentTimeMillis() ));

		try {
			// Descriptions must be filled before any page is generated, because the reports read
			// them from the declaration objects stored in the parameters.
			anadirDescripciones(declaracion);
		}
		catch (FileNotFoundException fnfe) {
			getLog().fatal("no se pudo obtener alguna descripción al imprimir: "+ExceptionUtils.getFullStackTrace(fnfe));
			throw new ModeloComunException("Ha sido imposible generar el impreso");
		}

		int copias = 0;
		// Order matters: the copy loop indexes this array from zero. When only one copy is
		// printed, the administration label is the one used.
		String [] ejemplares = { "Ejemplar para la administración", "Ejemplar para el interesado", "Ejemplar para la entidad colaboradora", "Carta de pago" };

		if (ImpresorComun.OPCION_OFICIAL_IMPRESO == opcionImpresion) {
			// The receipt number is generated before the point clouds, because the XSD branch
			// reads it from the clone. The Code 39 barcode is built from the same number.
			declaracion.setJustificante(JustificanteUtils.generarJustificante(Configuracion.MODELO, Integer.valueOf(Configuracion.EJERCICIO).intValue(), getProcedenciaDocumento(ImpresorComun.OPCION_OFICIAL_IMPRESO)));
			getParametros().put(ImpresorComun.PARAMETRO_CODIGO_BARRAS, getCodigoBarrasCodigo39(declaracion.getJustificante()));
			getLog().debug("creando nubes de puntos :");
			// The M@gin branch clones the declaration as is, while the XSD branch goes through
			// getDeclaracionParaImpresionNubePuntos, which also clears the installment data.
			if (nubeMagin){
				listaImagenesNubes =
					getNubeDePuntosMagin653().generaNubePuntosMagin(declaracion.clonar());
				getLog().debug("se ha creado "+listaImagenesNubes.size()+" nubes de puntos - modelo M@gin");
			} else {
				Declaracion copiaDeclaracion = getDeclaracionParaImpresionNubePuntos(declaracion);

				listaImagenesNubes =
					generaNubePuntos(
						obtenerXML(copiaDeclaracion),
						Configuracion.EJERCICIO,
						Configuracion.VERSION,
						copiaDeclaracion.getJustificante(),
						copiaDeclaracion
							.getContribuyente()
							.getPersona()
							.getDatosPersonales()
							.getNif(),
						copiaDeclaracion
							.getContribuyente()
							.getPersona()
							.getDatosPersonales()
							.getNombre());
				getLog().debug("se ha creado "+listaImagenesNubes.size()+" nubes de puntos - modelo XSD");
			}

			// An official printout produces all four copies.
			copias = ejemplares.length;
		} else {
			// Non-official prints use one copy and an empty cloud list. Telematic options still
			// get a receipt number, but the draft gets none.
			copias = 1;
			listaImagenesNubes = new ArrayList<>();

			if (ImpresorComun.OPCION_TELEMATICA == opcionImpresion || ImpresorComun.OPCION_TELEMATICA_Y_COPIA == opcionImpresion)
				declaracion.setJustificante(JustificanteUtils.generarJustificante(Configuracion.MODELO, Integer.valueOf(Configuracion.EJERCICIO).intValue(), getProcedenciaDocumento(opcionImpresion)));
		}

		// Every page except the goods page receives this one-element list instead of the declared
		// goods.
		List<Bien> _bienes = new ArrayList<Bien>();
		_bienes.add(ObjectUtils.nuevoBien());

		for (int i = 0; i < copias; i++) {
			// Only the collaborating-entity copy builds its payment code, from the NIF, model, tax
			// year, receipt and amount. It renders that code as a Code 128 barcode and hides the
			// liquidation section. Every other copy sets the hide flag back to false, so the value
			// never carries over to the next copy.
			if (ejemplares[i].equals("Ejemplar para la entidad colaboradora")) {
				String codigoEntidadesColaboradoras = getCodigoEntidadesColaboradoras(
					declaracion
						.getContribuyente()
						.getPersona()
						.getDatosPersonales()
						.getNif(),
					Configuracion.MODELO,
					Integer.valueOf(declaracion.getEjercicio()),
					declaracion.getJustificante(),
					declaracion.getDatosLiquidacion653().getImporteIngreso());

				getParametros().put(ImpresorComun.PARAMETRO_CODIGO_ENTIDADES_COLABORADORAS, codigoEntidadesColaboradoras);
				getParametros().put(ImpresorComun.PARAMETRO_CODIGO_BARRAS_FINANCIERO, getCodigoBarrasCodigo128(codigoEntidadesColaboradoras));
				parametros.put(ImpresorComun.PARAMETRO_OCULTA_LIQUIDACION,true);
			}
			else {
				parametros.put(ImpresorComun.PARAMETRO_OCULTA_LIQUIDACION,false);
			}

			// The page list comes from the prescribed or non-taxable condition, and the same test
			// inside the loop picks from that same array. This keeps the index j within the
			// array's bounds.
			for (int j = 0, length = (declaracion.getDatosLiquidacion653().isCondicionNoSujetaPrescrita()
				? Configuracion.JASPERS_DECLARACION_653_NO_SUJETA_PRESCRITA.length : Configuracion.JASPERS_DECLARACION_653.length); j < length; j++) {
				String pagina = "";

				if (declaracion.getDatosLiquidacion653().isCondicionNoSujetaPrescrita())
					pagina = Configuracion.JASPERS_DECLARACION_653_NO_SUJETA_PRESCRITA[j];
				else
					pagina = Configuracion.JASPERS_DECLARACION_653[j];

				try {
					// generaPDFDeclaracion returns null for pages a copy skips. While resultado is
					// still null, the next produced page becomes the base document, and later
					// pages are appended through addJasperReport. Only the goods page receives the
					// declared goods.
					if (resultado == null)
						resultado = generaPDFDeclaracion(pagina, ejemplares[i], opcionImpresion, (Configuracion.JASPER_BIENES_DECLARACION_653.equals(pagina))?declaracion.getBienes():_bienes);
					else
						addJasperReport(resultado, generaPDFDeclaracion(pagina, ejemplares[i], opcionImpresion, (Configuracion.JASPER_BIENES_DECLARACION_653.equals(pagina))?declaracion.getBienes():_bienes));
				}
				catch (FileNotFoundException fnfe) {
					throw new ModeloComunException("Error a: no se pudo generar el impeso");
				}
				catch (JRException jre) {
					jre.printStackTrace();

					throw new ModeloComunException("Error a: no se pudo generar el impreso");
				}
				catch (JRFontNotFoundException jrfnfe) {
					getLog().error(ExceptionUtils.getFullStackTrace(jrfnfe));
					throw new ModeloComunException("Error a: la fuente 'Arial' no está instalada en su sistema");
				}
				catch (JRRuntimeException jrre) {
					getLog().error(ExceptionUtils.getFullStackTrace(jrre));
					throw new ModeloComunException("Error a: no se pudo generar el impreso");
				}
				catch (RuntimeException re) {
					getLog().fatal(ExceptionUtils.getFullStackTrace(re));
					throw new ModeloComunException("Error a: no se pudo generar el impreso");
				}
				catch (Error error) {
					getLog().fatal(ExceptionUtils.getFullStackTrace(error));
					throw new ModeloComunException("Error a: no se pudo generar el impreso");
				}
			}
		}

		byte[] pdf = null;

		try {
			// Every page of every copy has already been merged into resultado, so one export
			// yields the whole document.
			pdf = JasperExportManager.exportReportToPdf(resultado);
		}
		catch (JRException jre) {
			getLog().error("Error b: no encuentra jasper "+ExceptionUtils.getFullStackTrace(jre));
			throw new ModeloComunException("no se pudo generar el impreso");
		}
		catch (JRFontNotFoundException jrfnfe) {
			getLog().error("Error b: fuente Arial no encontrada "+ExceptionUtils.getFullStackTrace(jrfnfe));
			throw new ModeloComunException("La fuente 'Arial' no está instalada en su sistema");
		}
		catch (JRRuntimeException jrre) {
			getLog().error("Error b: jrruntime: "+ExceptionUtils.getFullStackTrace(jrre));
			throw new ModeloComunException("No se pudo generar el impreso");
		}
		catch (RuntimeException re) {
			getLog().fatal("Error b: runtime jasper: "+ExceptionUtils.getFullStackTrace(re));
			throw new ModeloComunException("No se pudo generar el impreso");
		}
		catch (Error error) {
			getLog().fatal("Error b: jasper: "+ExceptionUtils.getFullStackTrace(error));
			throw new ModeloComunException("No se pudo generar el impreso");
		}

		getLog().info("------------------------------------ Fin Generando impreso [ modelo 653 ] --------------------------------");
		return pdf;
	}

	/**
	 * Decides whether a given page is printed for a given copy. For an official printout, the
	 * administration copy gets every page, with the cloud page fed from generaListaNubes. The
	 * interested-party copy gets every page except the cloud page. The remaining two copies get
	 * only the taxpayer and usufruct page. For example, the payment letter yields exactly one
	 * page. Non-official prints get every page except the cloud page, with an empty footer. Any
	 * other combination returns null.
	 */
	private JasperPrint generaPDFDeclaracion(String pagina, String ejemplar, int opcionImpresion, List<Bien> bienes)
	throws JRException, FileNotFoundException, ModeloComunException {
		getLog().info("pagina: "+pagina+"\tejemplar: "+ejemplar);

		if (ImpresorComun.OPCION_OFICIAL_IMPRESO == opcionImpresion) {
			// The right-hand footer shows the copy label, and it is set again before each page
			// because the map is shared across copies.
			getParametros().put(ImpresorComun.PARAMETRO_PIE_DERECHO, ejemplar);

			if (ejemplar.equals("Ejemplar para la administración"))
				return (Configuracion.JASPER_NUBES_DECLARACION_653.equals(pagina))
					? generaJasperPrint(ConstantesBase.RUTA_JASPERS + pagina, generaListaNubes(listaImagenesNubes))
					: generaJasperPrint(ConstantesBase.RUTA_JASPERS + pagina, bienes);
			else if (ejemplar.equals("Ejemplar para el interesado")) {
				if (!Configuracion.JASPER_NUBES_DECLARACION_653.equals(pagina))
					return generaJasperPrint(ConstantesBase.RUTA_JASPERS + pagina, bienes);
			} else {
				if (Configuracion.JASPER_CONTRIBUYENTE_USUFRUCTO_DECLARACION_653.equals(pagina))
					return generaJasperPrint(ConstantesBase.RUTA_JASPERS + pagina, bienes);
			}
		}
		else {
			if (!Configuracion.JASPER_NUBES_DECLARACION_653.equals(pagina)) {
				getParametros().put(ImpresorComun.PARAMETRO_PIE_DERECHO, "");
				return generaJasperPrint(ConstantesBase.RUTA_JASPERS + pagina, bienes);
			}
		}

		return null;
	}

	/**
	 * Converts the declaration to its DEC653 JAXB form and marshals it through an XML 1.1
	 * serializer with ISO-8859-1 encoding and no indenting or space preservation. Any failure is
	 * wrapped as a point-cloud error, because this XML is used to build the clouds.
	 */
	protected String obtenerXML(Declaracion declaracion)
	throws ModeloComunException {
		DEC653 dec = ObjectUtils.crearDEC653(declaracion, true);

		OutputFormat of = new OutputFormat();
		of.setPreserveSpace(false);
		of.setIndenting(false);
		of.setEncoding(ConfiguracionSucesiones.JUEGO_CARACTERES_ISO_8859_1.name());

		ByteArrayOutputStream baos = new ByteArrayOutputStream();

		XML11Serializer serializer = new XML11Serializer(of);
		serializer.setOutputByteStream(baos);

		try {
			getMarshaller(DEC653.class).marshal(dec, serializer.asContentHandler());
		}
		catch (JAXBException jaxbe){
			throw new ModeloComunException("error al generar la nube de puntos, "+jaxbe.getMessage());
		}
		catch (IOException ioe){
			throw new ModeloComunException("error al generar la nube de puntos, "+ioe.getMessage());
		}
		catch (IllegalArgumentException iae){
			throw new ModeloComunException("error al generar la nube de puntos, "+iae.getMessage());
		}

		// The bytes are decoded with the same charset the serializer wrote them in. Only the first
		// match is replaced, which is the version in the XML declaration, so data values that
		// contain that text stay untouched.
		return new String(baos.toByteArray(), ConfiguracionSucesiones.JUEGO_CARACTERES_ISO_8859_1).replaceFirst("xml version=\"1.1\"", "xml version=\"1.0\"");
	}

	/**
	 * A null declaration does nothing. Otherwise it fills the contributor, the later bare owner,
	 * the representative's address, the usufruct, each good and the liquidation data, in that
	 * order, through the matching overloads.
	 */
	@Override
	public void anadirDescripciones(Declaracion declaracion)
	throws ModeloComunException, FileNotFoundException {
		if (declaracion != null) {
			anadirDescripciones(declaracion.getContribuyente());
			anadirDescripciones(declaracion.getUlteriorNudoPropietario());
			anadirDescripciones(declaracion.getRepresentante().getDireccion());
			anadirDescripciones(declaracion.getUsufructo());

			for (Bien bien: declaracion.getBienes())
				anadirDescripciones(bien);

			anadirDescripciones(declaracion.getDatosLiquidacion653());
		}
	}

	@Override
	public void anadirDescripciones(DatosNudoPropietario datosNudoPropietario)
	throws FileNotFoundException, ModeloComunException {
		// A null or empty acquisition-title code gives a null description. Any other code is
		// looked up in the acquisition-title item table.
		if (datosNudoPropietario != null)
			datosNudoPropietario.setDescripcionTituloAdquisicion((StringUtils.isEmpty(datosNudoPropietario.getTituloAdquisicion()))?
				null
				:getLectorItems().obtenerDescripcion(Items653.ITEM_TITULO_ADQUISICION,datosNudoPropietario.getTituloAdquisicion()));
	}

	@Override
	public void anadirDescripciones(Usufructo usufructo)
	throws ModeloComunException, FileNotFoundException {
		// Fills the usufructuary's address and then the origin, usufruct class and
		// extinction-cause descriptions. Each description is null when its code is empty. Finally
		// it fills the document data.
		if (usufructo != null) {
			anadirDescripciones(usufructo.getUsufructuario().getDireccion());

			usufructo.getDatosUsufructo().setDescripcionOrigen(
				(StringUtils.isEmpty(usufructo.getDatosUsufructo().getOrigen()))?
					null
					:getLectorItems().obtenerDescripcion(Items653.ITEM_ORIGEN,usufructo.getDatosUsufructo().getOrigen()));
				usufructo.getDatosUsufructo().setDescripcionClaseUsufructo(
					(StringUtils.isEmpty(usufructo.getDatosUsufructo().getClaseUsufructo()))?
						null
						:getLectorItems().obtenerDescripcion(Items653.ITEM_CLASES_USUFRUCTO,usufructo.getDatosUsufructo().getClaseUsufructo()));
				usufructo.getDatosUsufructo().setDescripcionCausaExtincion(
					(StringUtils.isEmpty(usufructo.getDatosUsufructo().getCausaExtincion()))?
						null
						:getLectorItems().obtenerDescripcion(Items653.ITEM_CAUSA_EXTINCION,usufructo.getDatosUsufructo().getCausaExtincion()));
				anadirDescripciones(usufructo.getDatosUsufructo().getDatosDocumento());
		}
	}

	/**
	 * Goods need no descriptions, so the loop over the declared goods in
	 * anadirDescripciones(Declaracion) adds nothing.
	 */
	public void anadirDescripciones(Bien bien)
	throws FileNotFoundException {}

	/**
	 * Unlike the other descriptions in this class, the payment-method text is upper-cased after
	 * the lookup.
	 */
	@Override
	public void anadirDescripciones(DatosLiquidacion653 datosLiquidacion653)
	throws FileNotFoundException, ModeloComunException {
		// El 653 toma sus formas de pago de la tabla FormasPago (la de su desplegable).
		if (datosLiquidacion653 != null)
			datosLiquidacion653.setDescripcionFormaPago(StringUtils.isEmpty(datosLiquidacion653.getFormaPago()) ? null
				: getLectorItems().obtenerDescripcion(Items653.ITEM_FORMASPAGO, datosLiquidacion653.getFormaPago()).toUpperCase());
	}

	/**
	 * Método que se usa para obtener una copia clonada de la declaración original para que se use exclusivamente en la impresión de la nube
	 * de puntos. Se encarga de que se elimine los datos del fraccionamiento. Si necesita realizar algún proceso más sobre la declaración
	 * cuya información se usará para crear la nube de puntos, debe realizar algún override de este método.
	 * 
	 * @param declaracion con todos los datos posibles de la declaración
	 * 
	 * @return una instancia de declaración cuya información se usará para imprimir la nube de puntos
	 */
	protected Declaracion getDeclaracionParaImpresionNubePuntos(Declaracion declaracion) {
		// Only the clone loses its installment data. The original declaration, which the printed
		// pages use, keeps it.
		Declaracion declaracionClonada = declaracion.clonar();

		if (declaracionClonada != null)
			declaracionClonada.setFraccionamiento(null);

		return declaracionClonada;
	}

	/**
	 * Creates the class logger on the first call and returns the same instance afterwards.
	 */
	protected Logger getLog() {
		if (log == null)
			log = Logger.getLogger(Impresor653Impl.class);

		return log;
	}

	/**
	 * Built once from the two inherited item readers and then reused by every later M@gin cloud
	 * generation on this instance.
	 */
	private NubePuntosMagin653 getNubeDePuntosMagin653() {
		if (nubeDePuntosMagin653 == null)
			nubeDePuntosMagin653 = new NubePuntosMagin653(getLectorItems(), getLectorItemsSucesiones());

		return nubeDePuntosMagin653;
	}
}
