/*
 * Builds the model 412 printout as PDF bytes from a Declaracion, using the report helpers and the
 * parameter map inherited from ImpresorComunImpl. imprimir first completes the declaration: it
 * looks up descriptions and sets the print date, and for any option except draft it also sets the
 * version and a generated justificante. It then writes the report parameters, fills every page
 * template in Configuracion.JASPER_MODELO_412 in array order into one JasperPrint, appends the
 * instalment request when the payment form is "3", and exports the result. imprimirBOC runs the
 * same parameter, page and export steps on the declaration as it arrives. Both methods set the
 * inherited tipoPresentacion first, because the later steps read it.
 */
package org.bravanor.ext.pa.mod412.logica.managers.impl;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.imageio.ImageIO;

import net.sf.jasperreports.engine.JRException;
import net.sf.jasperreports.engine.JRRuntimeException;
import net.sf.jasperreports.engine.JasperExportManager;
import net.sf.jasperreports.engine.JasperPrint;
import net.sf.jasperreports.engine.util.JRFontNotFoundException;

import org.apache.commons.lang.StringUtils;
import org.apache.commons.lang.exception.ExceptionUtils;
import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.bravanor.ext.comunes.utils.FechaUtils;
import org.bravanor.ext.pa.comun.configuracion.ConstantesBase;
import org.bravanor.ext.pa.comun.logica.manager.ModeloComunException;
import org.bravanor.ext.pa.mod412.logica.Configuracion;
import org.bravanor.ext.pa.mod412.logica.dto.Declaracion;
import org.bravanor.ext.pa.mod412.logica.managers.Impresor;
import org.bravanor.ext.pa.mod412.logica.managers.ObjectUtils;
import org.bravanor.ext.pa.mod412.logica.xml.jaxb.DEC;
import org.bravanor.ext.pa.tributos.logica.dto.Fraccionamiento;
import org.bravanor.ext.pa.tributos.logica.dto.item.ItemsTributos;
import org.bravanor.ext.pa.tributos.logica.managers.impl.ImpresorComunImpl;
import org.bravanor.ext.pa.tributos.logica.utils.JustificanteUtils;
import org.bravanor.ext.pa.tributos.logica.managers.ImpresorComun;

/**
 * Implementacion del interface Impresor
 *
 */
public class ImpresorImpl extends ImpresorComunImpl implements Impresor {

	/**
	 * Static, so every instance shares one logger, created on first use by getLog.
	 */
	private static Logger log = null;

	public ImpresorImpl() {
		super();
	}

	/**
	 * Se toma el value object de la declaración y se genera un array de bytes
	 * con el resultado en formato PDF
	 *
	 * @param declaracion : Declaracion
	 * @throws ModeloComunException
	 * @return byte[]
	 */
	@Override
	public byte[] imprimir(Declaracion declaracion, int opcionImpresion) throws ModeloComunException {
		getLog().info("------------------------------------ Generando impreso [ modelo 412 ] --------------------------------");

		JasperPrint jasperPrint = null;
		byte[] bytesPDF = null;

		// Checked before anything is written to the instance or the declaration.
		if (declaracion == null) {
			throw new ModeloComunException("no se ha indicado ninguna declaraci\u00f3n");
		}

		// Must be set before isPresentacionBorrador below and before the switch in
		// iniciaParametrosGenerales, which both read this inherited option.
		tipoPresentacion = opcionImpresion;

		// descripciones
		this.anadirDescripciones(declaracion);

		// fecha de impresión
		Date fechaImpresion = new Date(System.currentTimeMillis());
		// Stored on the declaration, which is later passed whole as the "declaracion" report
		// parameter, so the templates read the date from there.
		declaracion.setFechaImpresion(fechaImpresion);

		if ( !isPresentacionBorrador() ) {
			// Runs before iniciaParametrosGenerales because the official-print option encodes the
			// justificante and version in the bar code and point clouds. EJERCICIO is parsed with
			// Integer.valueOf, so a non-numeric value throws NumberFormatException here.
			declaracion.setVersion(Configuracion.VERSION);
			// generar y añadir justificante
			declaracion.setJustificante(JustificanteUtils.generarJustificante(Configuracion.MODELO
					, Integer.valueOf(Configuracion.EJERCICIO).intValue()
					, getProcedenciaDocumento(false, opcionImpresion)));
		}

		// Parameters have to be in the map before the loop, since each page template is filled
		// with them.
		this.iniciaParametrosGenerales(declaracion);

		// genera el impreso de la declaración
		try{
			// The first template becomes the base JasperPrint and each later one is appended to
			// it, so page order in the PDF follows the order of the array.
			for (String pagina : Configuracion.JASPER_MODELO_412) {
				if (jasperPrint == null) {
					jasperPrint = generaPDFDeclaracion(ConstantesBase.RUTA_JASPERS + pagina);
				} else {
					this.addJasperReport(jasperPrint, generaPDFDeclaracion(ConstantesBase.RUTA_JASPERS + pagina));
				}
			}
		}catch(FileNotFoundException fnfe) {
			// Missing-file and JRException cases are wrapped without logging. The font case must
			// be caught before JRRuntimeException, its superclass, and both before
			// RuntimeException, or Java rejects the unreachable catch. Any other runtime failure
			// or Error is logged at fatal level and wrapped the same way.
			throw new ModeloComunException("No se pudo generar el impreso");
		}catch(JRException jre){
			throw new ModeloComunException("No se pudo generar el impreso");
		} catch (JRFontNotFoundException jrfnfe) {
			getLog().error(ExceptionUtils.getFullStackTrace(jrfnfe));
			throw new ModeloComunException("La fuente 'Arial' no est\u00e1 instalada en su sistema");
		} catch (JRRuntimeException jrre) {
			getLog().error(ExceptionUtils.getFullStackTrace(jrre));
			throw new ModeloComunException("No se pudo generar el impreso");
		}
		catch (RuntimeException re){
			getLog().fatal(ExceptionUtils.getFullStackTrace(re));
			throw new ModeloComunException("No se pudo generar el impreso");
		}
		catch (Error e){
			getLog().fatal(ExceptionUtils.getFullStackTrace(e));
			throw new ModeloComunException("No se pudo generar el impreso");
		}

		//genera el impreso de solicitud de aplazamiento
		if ("3".equals(declaracion.getFormaPago())) {
			// Only payment form "3" adds this section. The clone is given the declaration's
			// justificante and its filled report is appended after all declaration pages. A null
			// clone stops the whole printout.
			Fraccionamiento fraccionamientoImpresion = declaracion.getFraccionamiento().clonar();
			if (fraccionamientoImpresion == null) {
				throw new ModeloComunException("No se pudo generar el impreso de solicitud de aplazamiento");
			}
			fraccionamientoImpresion.setJustificanteDeuda(declaracion.getJustificante());
			this.addJasperReport(jasperPrint, generaImpresoSolicitudFraccionamiento(fraccionamientoImpresion, opcionImpresion) );
		}

		try {
			// Se pasa el objeto de jasperPrint a un array de bytes
			bytesPDF = JasperExportManager.exportReportToPdf(jasperPrint);
		} catch (JRException jre) {
			throw new ModeloComunException("no se pudo generar el impreso");
		} catch (JRFontNotFoundException jrfnfe) {
			getLog().error(ExceptionUtils.getFullStackTrace(jrfnfe));
			throw new ModeloComunException("La fuente 'Arial' no est\u00e1 instalada en su sistema");
		} catch (JRRuntimeException jrre) {
			getLog().error(ExceptionUtils.getFullStackTrace(jrre));
			throw new ModeloComunException("No se pudo generar el impreso");
		}
		catch (RuntimeException re){
			getLog().fatal(ExceptionUtils.getFullStackTrace(re));
			throw new ModeloComunException("No se pudo generar el impreso");
		}
		catch (Error e){
			getLog().fatal(ExceptionUtils.getFullStackTrace(e));
			throw new ModeloComunException("No se pudo generar el impreso");
		}

		getLog().info("------------------------------------ Fin Generando impreso [ modelo 412 ] --------------------------------");
		return bytesPDF;
	}

	/**
	 * Carga las descripciones de los conceptos principales: sigla,
	 * provincia y municipio
	 *
	 * @param declaracion
	 *            : Declaracion
	 */
	private void anadirDescripciones(Declaracion declaracion) throws ModeloComunException {
		// StringUtils.isNotEmpty is false for null and for "", so a missing code clears the
		// description and no text from an earlier lookup stays on the declaration.
		if (StringUtils.isNotEmpty(declaracion.getCodSigla())) {
			declaracion.setDescSigla(getLectorItems().obtenerDescripcion(ItemsTributos.ITEM_SIGLAS, declaracion.getCodSigla()));
		} else {
			declaracion.setDescSigla(null);
		}

		if (StringUtils.isNotEmpty(declaracion.getCodProvincia())) {
			declaracion.setDescProvincia(getLectorItems().obtenerDescripcion(ItemsTributos.ITEM_PROVINCIAS, declaracion.getCodProvincia()));
		} else {
			declaracion.setDescProvincia(null);
		}

		if (StringUtils.isNotEmpty(declaracion.getCodMunicipio())) {
			// Municipalities use their own lookup, which takes only the code and no item list id.
			declaracion.setDescMunicipio(getLectorItems().obtenerDescripcionMunicipio(declaracion.getCodMunicipio()));
		} else {
			declaracion.setDescMunicipio(null);
		}

	}

	/**
	 * Genera el JasperReport del impreso de la declaración
	 *
	 * @param jasper
	 * @return jasperPrint
	 * @throws JRException
	 * @throws FileNotFoundException
	 */
	private JasperPrint generaPDFDeclaracion(String jasper) throws JRException, FileNotFoundException{
		// Passes a single-element list holding an empty string, so generaJasperPrint never
		// receives an empty list.
		List<String> listaVacia = new ArrayList<>();
		listaVacia.add("");
		return generaJasperPrint(jasper, listaVacia);
	}

	/**
	 * Same page, parameter and export steps as imprimir, but without descriptions, print date,
	 * version, justificante or the instalment section. Whatever those fields already hold on the
	 * declaration is what gets printed. The switch accepts every known option here, not only BOC.
	 */
	public byte[] imprimirBOC(Declaracion declaracion, int opcionImpresion) throws ModeloComunException {
		getLog().info("------------------------------------ Generando impreso [ modelo 412 ] --------------------------------");

		JasperPrint jasperPrint = null;
		byte[] bytesPDF = null;

		if (declaracion == null) {
			throw new ModeloComunException("no se ha indicado ninguna declaraci\u00f3n");
		}

		tipoPresentacion = opcionImpresion;

		this.iniciaParametrosGenerales(declaracion);

		// genera el impreso de la declaración
		try{
			for (String pagina : Configuracion.JASPER_MODELO_412) {
				if (jasperPrint == null) {
					jasperPrint = generaPDFDeclaracion(ConstantesBase.RUTA_JASPERS + pagina);
				} else {
					this.addJasperReport(jasperPrint, generaPDFDeclaracion(ConstantesBase.RUTA_JASPERS+pagina));
				}
			}
		}catch(FileNotFoundException fnfe) {
			throw new ModeloComunException("No se pudo generar el impreso");
		}catch(JRException jre){
			throw new ModeloComunException("No se pudo generar el impreso");
		} catch (JRFontNotFoundException jrfnfe) {
			getLog().error(ExceptionUtils.getFullStackTrace(jrfnfe));
			throw new ModeloComunException("La fuente 'Arial' no est\u00e1 instalada en su sistema");
		} catch (JRRuntimeException jrre) {
			getLog().error(ExceptionUtils.getFullStackTrace(jrre));
			throw new ModeloComunException("No se pudo generar el impreso");
		}
		catch (RuntimeException re){
			re.printStackTrace();
			getLog().fatal(ExceptionUtils.getFullStackTrace(re));
			throw new ModeloComunException("No se pudo generar el impreso");
		}
		catch (Error e){
			getLog().fatal(ExceptionUtils.getFullStackTrace(e));
			throw new ModeloComunException("No se pudo generar el impreso");
		}

		try {
			// Se pasa el objeto de jasperPrint a un array de bytes
			bytesPDF = JasperExportManager.exportReportToPdf(jasperPrint);
		} catch (JRException jre) {
			throw new ModeloComunException("no se pudo generar el impreso");
		} catch (JRFontNotFoundException jrfnfe) {
			getLog().error(ExceptionUtils.getFullStackTrace(jrfnfe));
			throw new ModeloComunException("La fuente 'Arial' no est\u00e1 instalada en su sistema");
		} catch (JRRuntimeException jrre) {
			getLog().error(ExceptionUtils.getFullStackTrace(jrre));
			throw new ModeloComunException("No se pudo generar el impreso");
		}
		catch (RuntimeException re){
			getLog().fatal(ExceptionUtils.getFullStackTrace(re));
			throw new ModeloComunException("No se pudo generar el impreso");
		}
		catch (Error e){
			getLog().fatal(ExceptionUtils.getFullStackTrace(e));
			throw new ModeloComunException("No se pudo generar el impreso");
		}
		getLog().info("------------------------------------ Fin Generando impreso BOC [ modelo 412 ] --------------------------------");
		return bytesPDF;
	}

	private void iniciaParametrosGenerales(Declaracion declaracion) throws ModeloComunException {
		// 1 is a draft with watermark, 2 the official printout with bar code and data clouds, 3 and 4
		// are telematic and 99 is BOC; anything else throws.
		// Each case writes all three flags, so none keeps a value from an earlier call.
		switch (tipoPresentacion) {
		case ImpresorComun.OPCION_BORRADOR:
			// parametros para que salga la marca de agua del borrador
			getParametros().put("borrador", Boolean.TRUE);
			getParametros().put("presTelematica", Boolean.FALSE);
			getParametros().put("boc", Boolean.FALSE);
			break;

		case ImpresorComun.OPCION_OFICIAL_IMPRESO:
			getParametros().put("borrador", Boolean.FALSE);
			getParametros().put("presTelematica", Boolean.FALSE);
			getParametros().put("boc", Boolean.FALSE);
			// The bar code and point clouds are built only for the official printout. The clouds
			// come from a DEC object made by ObjectUtils.crearDEC, together with exercise,
			// justificante, version, NIF and name.
			getParametros().put("codigoBarras", getCodigoBarrasCodigo39(declaracion.getJustificante()));
			getParametros().put("nubes", generaNubePuntos(DEC.class, ObjectUtils.crearDEC(declaracion), declaracion.getEjercicio(),
					declaracion.getJustificante(), declaracion.getVersion(), declaracion.getNif(), declaracion.getNombre()));
			break;

		case ImpresorComun.OPCION_TELEMATICA: case ImpresorComun.OPCION_TELEMATICA_Y_COPIA:
			getParametros().put("borrador", Boolean.FALSE);
			getParametros().put("presTelematica", Boolean.TRUE);
			getParametros().put("boc", Boolean.FALSE);
			break;

		case ImpresorComun.OPCION_BOC:
			getParametros().put("borrador", Boolean.FALSE);
			getParametros().put("presTelematica", Boolean.FALSE);
			getParametros().put("boc", Boolean.TRUE);
			break;

		default:
			throw new ModeloComunException("opci\u00f3n de impresi\u00f3n no reconocida");
		}

		// parametros que van dentro del jasper report
		getParametros().put("encabezadoModelo1",
				Configuracion.ENCABEZADOS[0].toUpperCase(FechaUtils.LOCALE_POR_DEFECTO));
		getParametros().put("encabezadoModelo2",
				Configuracion.ENCABEZADOS[1].toUpperCase(FechaUtils.LOCALE_POR_DEFECTO));
		// Looked up for every option, using the payment-form code as stored on the declaration.
		getParametros().put("textoFormaDePago",
				getLectorItems().obtenerDescripcion(ItemsTributos.ITEM_FORMASPAGO, declaracion.getFormaPago()));

		// parametros que pueden llegar a ser nulos
		try {
			// The logo is read from the classpath on every call. An IOException while reading it
			// aborts the printout.
			getParametros().put(
					"imagenAdministracion",
					ImageIO.read(ImpresorImpl.class
							.getResourceAsStream(ConstantesBase.IMAGEN_ATC)));
		} catch (IOException ioe) {
			throw new ModeloComunException("no se pudo generar el impreso - no existe logo");
		}

		// Telematic options get the "PT-Copia" marker; draft, official and BOC all get "PA".
		if (isPresentacionTelematica()) {
			getParametros().put("indicador", "PT-Copia de la autoliquidaci\u00f3n");
		} else {
			getParametros().put("indicador", "PA");
		}

		// añadir la declaracion como parametro
		getParametros().put("declaracion", declaracion);
	}

	private Logger getLog() {
		if (log == null) {
			log = LogManager.getLogger(ImpresorImpl.class);
		}
		return log;
	}
}
