package org.bravanor.ext.pa.mod421.logica.managers.impl;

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
import org.bravanor.ext.comunes.utils.AEBUtilsCanarias;
import org.bravanor.ext.pa.comun.logica.manager.ModeloComunException;
import org.bravanor.ext.pa.mod421.logica.Configuracion;
import org.bravanor.ext.pa.mod421.logica.dto.Declaracion;
import org.bravanor.ext.pa.mod421.logica.managers.Impresor;
import org.bravanor.ext.pa.mod421.logica.managers.LectorItems421;
import org.bravanor.ext.pa.mod421.logica.managers.ObjectUtils;
import org.bravanor.ext.pa.mod421.logica.xml.jaxb.DEC;
import org.bravanor.ext.pa.tributos.logica.dto.Epigrafe;
import org.bravanor.ext.pa.tributos.logica.dto.Fraccionamiento;
import org.bravanor.ext.pa.tributos.logica.managers.impl.ImpresorComunImpl;
import org.bravanor.ext.pa.tributos.logica.utils.JustificanteUtils;

public class ImpresorImpl extends ImpresorComunImpl implements Impresor {

	private LectorItems421 lectorItems421 = null;
	private static Logger log = LogManager.getLogger(ImpresorImpl.class);

	public ImpresorImpl() {

	}

	/* (non-Javadoc)
	 * @see org.bravanor.ext.pa.mod421.logica.managers.Impresor#imprimir(org.bravanor.ext.pa.mod421.logica.dto.Declaracion, boolean, int)
	 */
	@Override
	public byte[] imprimir(Declaracion declaracion, boolean moduloImpresion, int opcionImpresion) throws ModeloComunException {

		getLog().info("------------------------------------ Generando impreso [ modelo 421 ] --------------------------------");

		JasperPrint resultado = null;

		if (declaracion == null) {
			throw new ModeloComunException("no se ha indicado ninguna declaración");
		}
		// Inicializar variable tipoPresentacion
		tipoPresentacion = opcionImpresion;

		declaracion.setVersion("7.3.0");

		// Drafts get no justificante; the point clouds and both barcodes below read it, and they
		// are only built for official printed presentations.
		if (!isPresentacionBorrador()) {
			declaracion.setJustificante(JustificanteUtils.generarJustificante("421", Integer.valueOf("2026").intValue(),
					getProcedenciaDocumento(moduloImpresion, opcionImpresion)));
		}

		// se añaden las descripciones al objeto
		anadirDescripciones(declaracion);

		// preparar parámetros generales del impreso
		iniciaParametrosGenerales(declaracion, moduloImpresion);

		// generar impreso
		String[] ejemplares = Configuracion.EJEMPLARES;
		int copias = ejemplares.length;
		// Si es presentacion telematica o un borrador no aparece el pdf417

		if (isPresentacionOficialImpreso()) {// imprescindible que estén las
			// nubes, si no, excepción en el
			// jasper
			Declaracion declaracionParaImpresionNubePuntos = null;

			getLog().debug("generando las nubes de puntos :");

			// The point clouds are built from a clone with the fraccionamiento removed, so the
			// declaration itself keeps its fraccionamiento for the S1 pages.
			declaracionParaImpresionNubePuntos = getDeclaracionParaImpresionNubePuntos(declaracion);
			listaImagenesNubes = generaNubePuntos(DEC.class, ObjectUtils.crearDEC(declaracionParaImpresionNubePuntos),//
					declaracionParaImpresionNubePuntos.getEjercicio(),//
					declaracionParaImpresionNubePuntos.getJustificante(),//
					declaracionParaImpresionNubePuntos.getVersion(),//
					declaracionParaImpresionNubePuntos.getNif(), declaracionParaImpresionNubePuntos.getNombre());//
			getLog().debug("se han creado " + listaImagenesNubes.size() + " nubes de puntos");

			getParametros().put("codigoBarras", getCodigoBarrasCodigo39(declaracion.getJustificante()));

		} else {
			// Only ejemplares[0] is printed in this case, since the loop below stops after one
			// pass.
			copias = 1;// si es borrador solo se muestra un único ejemplar ya
			// que no sale código de barras y liquidación
		}

		for (int i = 0; i < copias; i++) {

			for (String pagina : Configuracion.FICHEROS_JASPER_MODELO_421) {

				getParametros().put("pieDerecho", isPresentacionBorrador() || isPresentacionTelematica() ? "" : ejemplares[i]);

				// El comprobante no debe incluir el recuadro para la liquidación ni código de barras
				getParametros().put("ocultaLiquidacion", false);
				if ("Ejemplar para la entidad colaboradora".equals(ejemplares[i]) && isPresentacionOficialImpreso()) {
					getParametros().put("ocultaLiquidacion", true);
					String codigoEntidadesColaboradoras = AEBUtilsCanarias.C64AutoliquidacionPA(declaracion.getNif(), declaracion.getModelo(),//
							Integer.valueOf(declaracion.getEjercicio()).intValue(), declaracion.getPeriodo(),//
							declaracion.getJustificante(),//
							declaracion.getResultadoAutoliquidacion());
					getParametros().put("codigoEntidadesColaboradoras", codigoEntidadesColaboradoras);
					// The same C64 string is printed as text and encoded as the Code 128 barcode,
					// so both always match.
					getParametros().put("codigoBarrasFinanciero", getCodigoBarrasCodigo128(codigoEntidadesColaboradoras));
				}

				// crear imagenes jasper
				try {
					// The first generated print becomes the document, and every later page, copy
					// and S1 page is appended to it in loop order.
					if (resultado == null) {
						resultado = generaPDFDeclaracion("/org_bravanor_ext_pa/jasper/" + pagina, ejemplares[i], declaracion.getEpigrafes());
					} else {
						addJasperReport(resultado, generaPDFDeclaracion("/org_bravanor_ext_pa/jasper/" + pagina, ejemplares[i], declaracion.getEpigrafes()));
					}

				} catch (FileNotFoundException fnfe) {
					throw new ModeloComunException("No se pudo generar el impreso");

				} catch (JRException jre) {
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
			}
		}
		// si la forma de pago es por aplazamiento se añaden las páginas de
		// generación del impreso S1 con JasperReports
		if ("3".equals(declaracion.getFormaPago())) {
			Fraccionamiento fraccionamientoImpresion = declaracion.getFraccionamiento().clonar();

			if (fraccionamientoImpresion == null) {
				throw new ModeloComunException("No se pudo generar el impreso de solicitud de aplazamiento");
			} else {
				fraccionamientoImpresion.setJustificanteDeuda(declaracion.getJustificante());
				addJasperReport(resultado, generaImpresoSolicitudFraccionamiento(fraccionamientoImpresion, opcionImpresion));
			}
		}

		// fin contenido del pdf

		// exportación de las imágenes a pdf
		byte[] pdf = null;
		try {
			// The whole accumulated print is exported once, so a failure here returns no partial
			// PDF.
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

		getLog().info("------------------------------------ Fin Generando impreso [ modelo 421 ] --------------------------------");
		return pdf;
	}

	/**
	 * @param declaracion
	 * @throws ModeloComunException
	 */
	private void anadirDescripciones(Declaracion declaracion) throws ModeloComunException {
		// siglas
		if (StringUtils.isNotEmpty(declaracion.getCodSigla())) {
			// Empty codes clear the description, so a description left from an earlier call is not
			// printed.
			declaracion.setDescSigla(getLectorItems().obtenerDescripcion("Siglas", declaracion.getCodSigla()));
		} else {
			declaracion.setDescSigla(null);
		}

		// provincia
		if (StringUtils.isNotEmpty(declaracion.getCodProvincia())) {
			declaracion.setDescProvincia(getLectorItems().obtenerDescripcion("Provincias", declaracion.getCodProvincia()));
		} else {
			declaracion.setDescProvincia(null);
		}

		// municipio
		if (StringUtils.isNotEmpty(declaracion.getCodMunicipio())) {
			declaracion.setDescMunicipio(getLectorItems().obtenerDescripcionMunicipio(declaracion.getCodMunicipio()));
		} else {
			declaracion.setDescMunicipio(null);
		}
	}

	/**
	 * Genera una JasperPrint dada la página del jasper y el ejemplar, y en el caso de la primera página, genera una página nueva del impreso por cada grupo
	 * de epígrafes que haya que imprimir (partiendo de una lista general con todos los epígrafes a imprimir).
	 * 
	 * @param paginaJasper página del jasper a imprimir.
	 * @param ejemplar nombre del ejemplar a imprimir.
	 * @param epigrafes lista general con todos los epígrafes a imprimir de la declaración.
	 * @return uno o varios JasperPrint generados a partir de la página del jasper con el código de barras y las partes de la declaración
	 * @throws JRException
	 * @throws FileNotFoundException
	 */
	private JasperPrint generaPDFDeclaracion(String paginaJasper, String ejemplar, List<Epigrafe> epigrafes) throws JRException, FileNotFoundException {

		// The page is identified by comparing the full resource path, so the prefix here must
		// match the one built by the caller.
		if (paginaJasper.equals("/org_bravanor_ext_pa/jasper/" + Configuracion.FICHEROS_JASPER_MODELO_421[0])) {
			if (!"Ejemplar para la entidad colaboradora".equals(ejemplar)) {
				return generaJasperPrint(paginaJasper, getEpigrafesImpresion(epigrafes));
			} else { // es el ejemplar para la entidad colaboradora
				// The inner call on null returns 5 blank epígrafes, and the outer call adds none
				// because 5 % 5 == 0, so this copy prints one page of empty epígrafe boxes instead
				// of the declared ones.
				return generaJasperPrint(paginaJasper, getEpigrafesImpresion(getEpigrafesImpresion(null)));
			}
		} else if (paginaJasper.equals("/org_bravanor_ext_pa/jasper/" + Configuracion.FICHEROS_JASPER_MODELO_421[1])) {
			if (isPresentacionOficialImpreso()) { // sólo habrá nubes de puntos
				// cuando sea una presentación
				// oficial
				if ("Ejemplar para el sobre anual".equals(ejemplar)) {
					return generaJasperPrint(paginaJasper, generaListaNubes(listaImagenesNubes));
				}

			}
		}
		// Null means this page produces nothing for this copy; the second page only prints the
		// point clouds, and only on the sobre anual copy of an official printed presentation.
		return null;
	}

	/**
	 * Genera la lista de epígrafes a imprimir, completándola hasta un múltiplo de 5 (número de epígrafes que caben en cada página). Si hay epígrafes de la
	 * lista de epígrafes pasada por parámetros que sean actividades agrícolas, vacía sus módulos.
	 * 
	 * @param epigrafes lista de todos los epígrafes relativos a una declaración.
	 * @return lista de epígrafes para la impresión.
	 */
	public List<Epigrafe> getEpigrafesImpresion(List<Epigrafe> epigrafes) {
		ArrayList<Epigrafe> epigrafes_ = new ArrayList<Epigrafe>();
		if (epigrafes != null && epigrafes.size() > 0) {
			for (int i = 0; i < epigrafes.size(); i++) {
				Epigrafe epi = epigrafes.get(i).clonar();
				epi.setCodigoEpigrafe(epigrafes.get(i).getEpigrafeFormateado());
				// Si el epígrafe es agrícola, se vacían los módulos
				if (epigrafes.get(i).isActividadAgricola()) {
					epi.setModulo01(null);
					epi.setModulo02(null);
					epi.setModulo03(null);
					epi.setModulo04(null);
					epi.setModulo05(null);
					epi.setModulo06(null);
					epi.setModulo07(null);
				}
				epigrafes_.add(epi);
			}
		}
		int numeroEpigrafesACompletar = 0;
		if (epigrafes == null || epigrafes.size() == 0) {
			numeroEpigrafesACompletar = 5;
		} else {
			// Pads the list to a multiple of 5, the number of epígrafes per page: 7 epígrafes give
			// 7 % 5 = 2, so 3 blanks are added for 10 entries (two pages). An exact multiple gets
			// no padding, and a null or empty list gets 5 blanks so one empty page still prints.
			numeroEpigrafesACompletar = epigrafes.size() % 5 == 0 ? 0 : 5
					- epigrafes.size() % 5;
		}
		for (int i = 0; i < numeroEpigrafesACompletar; i++) {
			epigrafes_.add(new Epigrafe());
		}

		epigrafes_.trimToSize();
		return epigrafes_;
	}

	/**
	 * inicia parámetros en el mapa utilizado para generar los jasper.
	 * 
	 * @param declaracion
	 * @param moduloImpresion true si se indicó el módulo de impresión.
	 * @throws ModeloComunException
	 */
	private void iniciaParametrosGenerales(Declaracion declaracion, boolean moduloImpresion) throws ModeloComunException {
		getParametros().put("encabezadoModelo1", Configuracion.ENCABEZADOS[0]);
		getParametros().put("encabezadoModelo2", Configuracion.ENCABEZADOS[1]);
		getParametros().put("encabezadoModelo3", Configuracion.ENCABEZADOS[2]);

		// Accepted options are 1, 2, 3, 4 and 99; any other value stops printing with an
		// exception. Option 99 sets no "indicador".
		switch (tipoPresentacion) {
			case 1:
				getParametros().put("borrador", Boolean.TRUE);
				getParametros().put("impreso", Boolean.FALSE);
				getParametros().put("presTelematica", Boolean.FALSE);
				getParametros().put("boc", Boolean.FALSE);
				getParametros().put("indicador", moduloImpresion ? "MI" : "PA");
				break;
			case 2:
				getParametros().put("borrador", Boolean.FALSE);
				getParametros().put("impreso", Boolean.TRUE);
				getParametros().put("presTelematica", Boolean.FALSE);
				getParametros().put("boc", Boolean.FALSE);
				getParametros().put("indicador", moduloImpresion ? "MI" : "PA");
				break;
			case 3:
			case 4:
				getParametros().put("borrador", Boolean.FALSE);
				getParametros().put("impreso", Boolean.FALSE);
				getParametros().put("presTelematica", Boolean.TRUE);
				getParametros().put("boc", Boolean.FALSE);
				getParametros().put("indicador", "PT-Copia de la autoliquidación");
				break;
			case 99:
				getParametros().put("borrador", Boolean.FALSE);
				getParametros().put("impreso", Boolean.FALSE);
				getParametros().put("presTelematica", Boolean.FALSE);
				getParametros().put("boc", Boolean.TRUE);
				break;
			default:
				throw new ModeloComunException("opción de impresión no reconocida");
		}

		getParametros().put("ocultaLiquidacion", false);
		// More than 5 epígrafes needs a second page of the first form, so page numbering is shown
		// only then.
		if (declaracion.getEpigrafes().size() > 5) {
			getParametros().put("ocultaPaginado", false);
		} else {
			getParametros().put("ocultaPaginado", true);
		}

		try {
			getParametros().put("imagenAdministracion", ImageIO.read(ImpresorImpl.class.getResourceAsStream("/org_bravanor_ext_pa/imgs/agencia_tributaria_canaria.png")));
		} catch (IOException e) {
			throw new ModeloComunException("no se pudo generar el impreso - no existe logo");
		}

		getParametros().put("textoFormaDePago", getLectorItems().obtenerDescripcion("FormasPago", declaracion.getFormaPago()));
		// On BOC printing the declaration keeps whatever print date it already holds.
		if (!isImpresionBOC()) {
			declaracion.setFechaImpresion(new Date(System.currentTimeMillis()));
		}
		getParametros().put("declaracion", declaracion);
	}

	private Declaracion getDeclaracionParaImpresionNubePuntos(final Declaracion declaracion) {

		Declaracion declaracionClonada = declaracion.clonar();
		if (declaracionClonada != null) {
			declaracionClonada.setFraccionamiento(null);
		}
		return declaracionClonada;
	}

	/**
	 * @return the lectorItems421
	 */
	public LectorItems421 getLectorItems421() {
		return lectorItems421;
	}

	/**
	 * @param lectorItems421 the lectorItems421 to set
	 */
	public void setLectorItems421(LectorItems421 lectorItems421) {
		this.lectorItems421 = lectorItems421;
	}

	/**
	 * @return the log
	 */
	private Logger getLog() {
		// The static logger is created again if it has been cleared, so getLog() never returns
		// null.
		if (log == null) {
			log = LogManager.getLogger(ImpresorImpl.class);
		}
		return log;
	}
}
