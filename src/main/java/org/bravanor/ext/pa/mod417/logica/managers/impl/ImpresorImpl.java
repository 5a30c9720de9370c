/*
 * Builds the PDF for model 417. It fills a declaration, loads shared report parameters and joins
 * one JasperPrint per configured Jasper file. imprimir stamps the version and, outside draft mode,
 * a receipt. It then fills code descriptions, sets the general parameters and calls
 * generaPDFDeclaracion. imprimirBOC sets a smaller parameter set with boc true and reuses the same
 * page builder with option 99. Every page reads the map returned by getParametros, so a value
 * placed there, such as casillaInicial, stays visible to later pages unless overwritten.
 */
package org.bravanor.ext.pa.mod417.logica.managers.impl;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.imageio.ImageIO;

import net.sf.jasperreports.engine.JRException;
import net.sf.jasperreports.engine.JRRuntimeException;
import net.sf.jasperreports.engine.JasperPrint;
import net.sf.jasperreports.engine.util.JRFontNotFoundException;

import org.apache.commons.lang.StringUtils;
import org.apache.commons.lang.exception.ExceptionUtils;
import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.bravanor.ext.pa.comun.configuracion.ConstantesBase;
import org.bravanor.ext.pa.comun.logica.manager.ModeloComunException;
import org.bravanor.ext.pa.mod417.logica.Configuracion;
import org.bravanor.ext.pa.mod417.logica.dto.Declaracion;
import org.bravanor.ext.pa.mod417.logica.managers.Impresor;
import org.bravanor.ext.pa.tributos.logica.dto.DatosEstadisticosActividad;
import org.bravanor.ext.pa.tributos.logica.dto.Fraccionamiento;
import org.bravanor.ext.pa.tributos.logica.dto.item.ItemsTributos;
import org.bravanor.ext.pa.tributos.logica.managers.impl.ImpresorComunImpl;
import org.bravanor.ext.pa.tributos.logica.utils.JustificanteUtils;

/*
 * Implementación de la generación del impreso [ modelo 417 ]
 */
public class ImpresorImpl extends ImpresorComunImpl implements Impresor {

	/**
	 * Created by getLog on first use and then shared by all instances.
	 */
	private static Logger log = null;

	/**
	 * Order matters: descriptions and parameters must be in place before generaPDFDeclaracion
	 * renders pages that read them.
	 */
	@Override
	public byte[] imprimir(Declaracion declaracion, boolean moduloImpresion, int opcionImpresion) throws ModeloComunException {
		getLog().info("------------------------------------ Generando impreso [ modelo 417 ] --------------------------------");

		if (declaracion == null) {
			throw new ModeloComunException("no se ha indicado ninguna declaración");
		}

		// Stored on the instance before the presentation checks below run.
		this.tipoPresentacion = opcionImpresion;

		// The declaration is modified in place, so the caller's object keeps the version, receipt,
		// descriptions and print date set during this call.
		declaracion.setVersion(Configuracion.VERSION);

		if (!this.isPresentacionBorrador()) {
			// Integer.valueOf throws NumberFormatException if Configuracion.EJERCICIO is not a
			// decimal integer. The receipt's origin is derived from both the module flag and the
			// print option.
			declaracion.setJustificante(JustificanteUtils.generarJustificante(Configuracion.MODELO, Integer.valueOf(Configuracion.EJERCICIO).intValue(),
					this.getProcedenciaDocumento(moduloImpresion, opcionImpresion)));
		}

		this.anadirDescripciones(declaracion);
		this.iniciaParametrosGenerales(declaracion, moduloImpresion);
		byte[] pdf = this.generaPDFDeclaracion(declaracion, opcionImpresion);

		getLog().info("------------------------------------ Fin Generando impreso [ modelo 417 ] --------------------------------");
		return pdf;
	}

	/**
	 * Genera el PDF resultante de las dfiferentes páginas Jasper
	 * 
	 * @param declaracion
	 * @return
	 * @throws ModeloComunException
	 */
	private byte[] generaPDFDeclaracion(Declaracion declaracion, int opcionImpresion) throws ModeloComunException {
		// Stays null until the first page is built; every later page is appended to this first
		// print.
		JasperPrint resultado = null;

		// Each failure is wrapped in ModeloComunException and leaves the loop, so a partly built
		// document is not exported. The font handler sits ahead of the broader runtime handlers so
		// that a missing font gives its own message.
		for (String pagina : Configuracion.FICHEROS_JASPER_MODELO_417) {
			try {
				if (resultado == null) {
					resultado = this.generaPaginaPDF(ConstantesBase.RUTA_JASPERS + pagina, declaracion);
				} else {
					this.addJasperReport(resultado, this.generaPaginaPDF(ConstantesBase.RUTA_JASPERS + pagina, declaracion));
				}
			} catch (FileNotFoundException fnfe) {
				throw new ModeloComunException("No se pudo generar el impreso");
			} catch (JRException jre) {
				jre.printStackTrace();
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

		// Option 99 is the value imprimirBOC passes. The deferral request form is therefore added
		// only for other options whose payment code is "3".
		if ((99 != opcionImpresion) && ("3".equals(declaracion.getFormaPago()))) {
			// añadir imprso de solicitud de aplazamiento
			Fraccionamiento fraccionamientoImpresion = declaracion.getFraccionamiento().clonar();
			// A null clone aborts the whole document rather than exporting it without the request
			// form.
			if (fraccionamientoImpresion == null) {
				throw new ModeloComunException("No se pudo generar el impreso de solicitud de aplazamiento");
			}

			// The copy, not the declaration's own fraccionamiento, receives the declaration's
			// receipt, which links the extra form to this declaration.
			fraccionamientoImpresion.setJustificanteDeuda(declaracion.getJustificante());
			this.addJasperReport(resultado, this.generaImpresoSolicitudFraccionamiento(fraccionamientoImpresion, opcionImpresion));
		}

		return this.exportarReportPDF(resultado);
	}

	/**
	 * Genera la página PDF de Jasper
	 * 
	 * @param jasper
	 * @param declaracion
	 * @return
	 * @throws JRException
	 * @throws FileNotFoundException
	 */
	private JasperPrint generaPaginaPDF(String jasper, Declaracion declaracion) throws JRException, FileNotFoundException {
		// This single-element list is the data source for pages that print the declaration itself.
		List<Declaracion> declaraciones = new ArrayList<Declaracion>();
		declaraciones.add(declaracion);

		// Pages are recognised by comparing the full path with the configured file at a fixed
		// index. Index 0, and any index past 4, falls through to the default branch.
		if (jasper.equals(ConstantesBase.RUTA_JASPERS + Configuracion.FICHEROS_JASPER_MODELO_417[1])) {
			// The second page is skipped (null) only when there is no activity and there is
			// neither additional information nor RECC-only data. Any one of these keeps the page.
			if (declaracion.getSinActividad() && !declaracion.getInformacionAdicional().existenDatosInformacionAdicional() && !declaracion.getOperacionesRECC().existenDatosExclusivamenteRECC())
				return null;
			return this.generaJasperPrint(jasper, declaraciones);

		} else if (jasper.equals(ConstantesBase.RUTA_JASPERS + Configuracion.FICHEROS_JASPER_MODELO_417[2])) {
			// The third page uses the statistics list as its data source even when only specific
			// operations exist.
			if (!declaracion.existenActividadesEstadisticas() && !declaracion.getOperacionesEjercicio().existenDatosOperacionesEspecificas())
				// no hay datos de actividades estadísticas ni operaciones de ejercicio -> no hay página 3
				return null;
			// Unlike the prorrata and deduction pages, this passes one less than the list size.
			// For example, 3 activities pass 2 together with 31.
			this.calculoPaginaPorHoja((declaracion.getActividadesEstadisticas().size() - 1), 31);
			return this.generaJasperPrint(jasper, this.getDatosEstadisticosActividad(declaracion.getActividadesEstadisticas()));

		} else if (jasper.equals(ConstantesBase.RUTA_JASPERS + Configuracion.FICHEROS_JASPER_MODELO_417[3])) {
			// casillaInicial stays in the shared map after this page. The fourth-index page
			// overwrites it with 200, and the default branch leaves it as it was.
			this.getParametros().put("casillaInicial", Integer.valueOf(100));
			this.calculoPaginaPorHoja(declaracion.getActividadesProrrata().size(), 25);
			return this.generaJasperPrint(jasper, declaracion.getActividadesProrrata());

		} else if (jasper.equals(ConstantesBase.RUTA_JASPERS + Configuracion.FICHEROS_JASPER_MODELO_417[4])) {
			this.getParametros().put("casillaInicial", Integer.valueOf(200));
			this.calculoPaginaPorHoja(declaracion.getActividadesDeduccion().size(), 5);
			return this.generaJasperPrint(jasper, declaracion.getActividadesDeduccion());
		}

		return this.generaJasperPrint(jasper, declaraciones);
	}

	/**
	 * Inicia los parametros generales
	 * 
	 * @param declaracion
	 * @param moduloImpresion
	 * @throws ModeloComunException
	 */
	private void iniciaParametrosGenerales(Declaracion declaracion, boolean moduloImpresion) throws ModeloComunException {
		// Header texts come from the first three entries of Configuracion.ENCABEZADOS; imprimirBOC
		// sets the same three.
		this.getParametros().put("encabezadoModelo1", Configuracion.ENCABEZADOS[0]);
		this.getParametros().put("encabezadoModelo2", Configuracion.ENCABEZADOS[1]);
		this.getParametros().put("encabezadoModelo3", Configuracion.ENCABEZADOS[2]);

		// Telematic output is marked as a copy and not a draft. Otherwise indicador is "MI" when
		// the module flag is set and "PA" without it, and borrador is true.
		if (this.isPresentacionTelematica()) {
			this.getParametros().put("indicador", "PT-Copia de la autoliquidación");
			this.getParametros().put("borrador", Boolean.FALSE);
		} else {
			this.getParametros().put("indicador", ((moduloImpresion) ? "MI" : "PA"));
			this.getParametros().put("borrador", Boolean.TRUE);
		}

		// imprimirBOC is the only shown path that sets this parameter to true.
		this.getParametros().put("boc", Boolean.FALSE);

		try {
			// The logo is decoded from the classpath resource on every call, and an IOException
			// becomes ModeloComunException.
			this.getParametros().put("imagenAdministracion", ImageIO.read(ImpresorImpl.class.getResourceAsStream(ConstantesBase.IMAGEN_ATC)));
		} catch (IOException e) {
			throw new ModeloComunException("no se pudo generar el impreso - no existe logo");
		}

		this.getParametros().put("textoFormaDePago", this.getLectorItems().obtenerDescripcion(ItemsTributos.ITEM_FORMASPAGO, declaracion.getFormaPago()));
		// The declaration gets a print date only when not printed from the module. The
		// fechaImpresion parameter below is always the current time, taken by a separate call.
		if (!moduloImpresion) {
			declaracion.setFechaImpresion(new Date(System.currentTimeMillis()));
		}

		this.getParametros().put("fechaImpresion", new Date(System.currentTimeMillis()));
		// The whole declaration is exposed to the templates under this key.
		this.getParametros().put("declaracion", declaracion);
	}

	@Override
	public void anadirDescripciones(Declaracion declaracion) throws ModeloComunException {
		// A null declaration is ignored silently here, whereas imprimir rejects it before reaching
		// this call.
		if (declaracion != null) {
			// Every code follows the same rule. A non-empty code is looked up, and an empty or
			// null code clears its description so no text is left from an earlier fill.
			if (StringUtils.isNotEmpty(declaracion.getCodSigla())) {
				declaracion.setDescSigla(this.getLectorItems().obtenerDescripcion(ItemsTributos.ITEM_SIGLAS, declaracion.getCodSigla()));
			} else {
				declaracion.setDescSigla(null);
			}

			if (StringUtils.isNotEmpty(declaracion.getCodProvincia())) {
				declaracion.setDescProvincia(this.getLectorItems().obtenerDescripcion(ItemsTributos.ITEM_PROVINCIAS, declaracion.getCodProvincia()));
			} else {
				declaracion.setDescProvincia(null);
			}

			if (StringUtils.isNotEmpty(declaracion.getCodMunicipio())) {
				declaracion.setDescMunicipio(this.getLectorItems().obtenerDescripcionMunicipio(declaracion.getCodMunicipio()));
			} else {
				declaracion.setDescMunicipio(null);
			}

			// getOpcionesTributarias is dereferenced without a null check, so it must be set
			// before this call.
			if (StringUtils.isNotEmpty(declaracion.getOpcionesTributarias().getCodigoTipoAutoliquidacionConcursoAcreedores())) {
				declaracion.getOpcionesTributarias().setDescripcionTipoAutoliquidacionConcursoAcreedores(
						this.getLectorItems().obtenerDescripcion(ItemsTributos.ITEM_TIPO_CONCURSO_ACREEDORES, declaracion.getOpcionesTributarias().getCodigoTipoAutoliquidacionConcursoAcreedores()));
			} else {
				declaracion.getOpcionesTributarias().setDescripcionTipoAutoliquidacionConcursoAcreedores(null);
			}

			// Only statistics and prorrata activities get descriptions; the deduction list used by
			// the fourth-index page is left as it is.
			if (declaracion.getActividadesEstadisticas() != null && declaracion.getActividadesEstadisticas().size() > 0) {
				for (DatosEstadisticosActividad actividadEstadistica : declaracion.getActividadesEstadisticas()) {
					this.anadirDescripciones(actividadEstadistica);
				}
			}

			if (declaracion.getActividadesProrrata() != null && declaracion.getActividadesProrrata().size() > 0) {
				for (DatosEstadisticosActividad actividadProrrata : declaracion.getActividadesProrrata()) {
					this.anadirDescripciones(actividadProrrata);
				}
			}
		}
	}

	@Override
	public void anadirDescripciones(DatosEstadisticosActividad actividad) throws ModeloComunException {
		// Null activities are skipped. The four codes are handled like the declaration's codes, so
		// each empty code clears its description.
		if (actividad != null) {
			if (StringUtils.isNotEmpty(actividad.getCodigoClave())) {
				actividad.setDescripcionClave(this.getLectorItems().obtenerDescripcion(ItemsTributos.ITEM_CLAVES_DATOS_ESTADISTICOS, actividad.getCodigoClave()));
			} else {
				actividad.setDescripcionClave(null);
			}

			if (StringUtils.isNotEmpty(actividad.getCodigoActividad())) {
				actividad.setDescripcionActividad(this.getLectorItems().obtenerDescripcion(ItemsTributos.ITEM_EPIGRAFES_REGIMEN_GENERAL, actividad.getCodigoActividad()));
			} else {
				actividad.setDescripcionActividad(null);
			}

			if (StringUtils.isNotEmpty(actividad.getCodigoRegimen())) {
				actividad.setDescripcionRegimen(this.getLectorItems().obtenerDescripcion(ItemsTributos.ITEM_REGIMENES_DATOS_ESTADISTICOS, actividad.getCodigoRegimen()));
			} else {
				actividad.setDescripcionRegimen(null);
			}

			if (StringUtils.isNotEmpty(actividad.getCodigoTipoProrrata())) {
				actividad.setDescripcionTipoProrrata(this.getLectorItems().obtenerDescripcion(ItemsTributos.ITEM_TIPO_PRORRATA, actividad.getCodigoTipoProrrata()));
			} else {
				actividad.setDescripcionTipoProrrata(null);
			}
		}
	}

	/**
	 * Sets only the headers, the declaration, boc and the logo. It does not set the version,
	 * receipt, descriptions or print option, and option 99 suppresses the deferral request form.
	 */
	public byte[] imprimirBOC(Declaracion declaracion) throws ModeloComunException {
		getLog().info("------------------------------------ Generando impreso [ modelo 417 ] --------------------------------");
		if (declaracion == null) {
			throw new ModeloComunException("no se ha indicado ninguna declaración");
		}

		this.getParametros().put("encabezadoModelo1", Configuracion.ENCABEZADOS[0]);
		this.getParametros().put("encabezadoModelo2", Configuracion.ENCABEZADOS[1]);
		this.getParametros().put("encabezadoModelo3", Configuracion.ENCABEZADOS[2]);
		
		this.getParametros().put("declaracion", declaracion);
		this.getParametros().put("boc", Boolean.TRUE);

		try {
			this.getParametros().put("imagenAdministracion", ImageIO.read(ImpresorImpl.class.getResourceAsStream(ConstantesBase.IMAGEN_ATC)));
		} catch (IOException e) {
			throw new ModeloComunException("no se pudo generar el impreso - no existe logo");
		}

		byte[] pdf = this.generaPDFDeclaracion(declaracion, 99);

		getLog().info("------------------------------------ Fin Generando impreso BOC [ modelo 417 ] --------------------------------");
		return pdf;
	}

	/**
	 * @return el log
	 */
	private Logger getLog() {
		// The logger is looked up on first use and cached in the static field.
		if (ImpresorImpl.log == null) {
			ImpresorImpl.log = LogManager.getLogger(ImpresorImpl.class);
		}

		return ImpresorImpl.log;
	}
}
