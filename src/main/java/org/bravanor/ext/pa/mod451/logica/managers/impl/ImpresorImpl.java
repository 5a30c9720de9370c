/*
 * Produces the model 451 PDF with JasperReports. It loads headings and flags into the parameter
 * map inherited from ImpresorComunImpl, fills the model's jasper template with the declaration's
 * statistical positions, and exports the resulting JasperPrint to bytes. Before filling, imprimir
 * stamps the version, generates a justificante unless the presentation is a draft, and resolves
 * code descriptions. For the official printed option it also appends a data-clouds page.
 * imprimirBOC skips all of those steps. In both methods every report, runtime or Error failure is
 * logged and rethrown as a ModeloComunException carrying a user-facing message.
 */
package org.bravanor.ext.pa.mod451.logica.managers.impl;

import java.io.FileNotFoundException;

import net.sf.jasperreports.engine.JRException;
import net.sf.jasperreports.engine.JRRuntimeException;
import net.sf.jasperreports.engine.JasperExportManager;
import net.sf.jasperreports.engine.JasperPrint;
import net.sf.jasperreports.engine.util.JRFontNotFoundException;

import org.apache.commons.lang.StringUtils;
import org.apache.commons.lang.exception.ExceptionUtils;
import org.apache.log4j.Logger;
import org.bravanor.ext.pa.comun.configuracion.ConstantesBase;
import org.bravanor.ext.pa.comun.logica.manager.ModeloComunException;
import org.bravanor.ext.pa.mod451.logica.Configuracion;
import org.bravanor.ext.pa.mod451.logica.dto.Declaracion;
import org.bravanor.ext.pa.mod451.logica.managers.Impresor;
import org.bravanor.ext.pa.mod451.logica.managers.ObjectUtils;
import org.bravanor.ext.pa.mod451.logica.xml.jaxb.DEC;
import org.bravanor.ext.pa.tributos.logica.managers.impl.ImpresorComunImpl;
import org.bravanor.ext.pa.tributos.logica.managers.ImpresorComun;
import org.bravanor.ext.pa.tributos.logica.utils.JustificanteUtils;
import org.bravanor.ext.pa.tributos.logica.dto.item.ItemsTributos;

public class ImpresorImpl extends ImpresorComunImpl implements Impresor {
	
	private static Logger log = null;
		
	@Override
	public byte[] imprimir(Declaracion declaracion, boolean moduloImpresion, int opcionImpresion) throws ModeloComunException {
		getLog().info("------------------------------------ Generando impreso [ modelo 451 ] --------------------------------");
		JasperPrint resultado = null;		
		
		if (declaracion == null) {
			throw new ModeloComunException("no se ha indicado ninguna declaración");
		}
		
		// The option is stored in the inherited tipoPresentacion field before any presentation
		// check below runs, and it stays on the instance after the call returns.
		tipoPresentacion = opcionImpresion;		
			
		// The version is written onto the caller's declaration object itself.
		declaracion.setVersion(Configuracion.VERSION);		
		if (!isPresentacionBorrador()) {
			// This must precede iniciaParametrosGenerales, because the barcode parameter and the
			// data clouds read getJustificante. Integer.valueOf requires EJERCICIO to be a decimal
			// string.
			declaracion.setJustificante(JustificanteUtils.generarJustificante(Configuracion.MODELO, Integer.valueOf(Configuracion.EJERCICIO).intValue(), getProcedenciaDocumento(moduloImpresion, opcionImpresion)));			
		}
		
		// Descriptions are resolved before the parameters are loaded, because the declaration is
		// handed to the inherited parameter setup next.
		anadirDescripciones(declaracion);
		
		// --- cargamos parametros generales ---
		iniciaParametrosGenerales(declaracion);

		// --- obtenemos el pdf ---
		try {
			if (resultado == null)
				resultado = generaPDFDeclaracion(declaracion);
			// The official printed form ends with the page of data clouds.
			if (isPresentacionOficialImpreso()) {
				// The DEC is rebuilt here, after the version and justificante have been set, and
				// those values are also passed explicitly to the cloud generator.
				listaImagenesNubes = generaNubePuntos(DEC.class, ObjectUtils.crearDEC(declaracion), declaracion.getEjercicio(),
						declaracion.getJustificante(), declaracion.getVersion(), declaracion.getNif(), declaracion.getNombre());
				// A second print is filled from nubes.jasper with the cloud images and then added
				// to resultado.
				addJasperReport(resultado, generaJasperPrint(ConstantesBase.RUTA_JASPERS + "nubes.jasper", generaListaNubes(listaImagenesNubes)));
			}
		} 
		catch (FileNotFoundException fnfe) {
			getLog().error(ExceptionUtils.getFullStackTrace(fnfe));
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
		
		// generamos array de bytes con el resultado
		byte[] pdf = null;
		try {
		  // Export happens in a separate try block, so fill failures and export failures are
		  // logged independently but produce the same messages.
		  pdf = JasperExportManager.exportReportToPdf(resultado);
		} catch (JRException jre) {
			throw new ModeloComunException("no se pudo generar el impreso");
		}  catch (JRFontNotFoundException jrfnfe) {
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

		getLog().info("------------------------------------ Fin Generando impreso [ modelo 451 ] --------------------------------");
		
		return pdf;
	}	
	
	/**
	 * Unlike imprimir, this does not set the version, the justificante or the descriptions.
	 */
	public byte[] imprimirBOC(Declaracion declaracion, int opcionImpresion) throws ModeloComunException {
		getLog().info("------------------------------------ Generando impreso [ modelo 451 ] --------------------------------");
		JasperPrint resultado = null;		
		
		if (declaracion == null) {
			throw new ModeloComunException("no se ha indicado ninguna declaración");
		}
				
		// No justificante is generated here. For the official option, the barcode therefore uses
		// whatever justificante the declaration already carries.
		tipoPresentacion = opcionImpresion;
		
		// --- cargamos parametros generales ---
		iniciaParametrosGenerales(declaracion);
					
		// --- obtenemos el pdf ---
		try {
			// Only the model template is filled; no data-clouds page is added, even for the
			// official option.
			if (resultado == null)
				resultado = generaPDFDeclaracion(declaracion);
		} 
		catch (FileNotFoundException fnfe) {
			getLog().error(ExceptionUtils.getFullStackTrace(fnfe));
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
		
		// generamos array de bytes con el resultado
		byte[] pdf = null;
		try {
		  pdf = JasperExportManager.exportReportToPdf(resultado);
		} catch (JRException jre) {
			getLog().error(ExceptionUtils.getFullStackTrace(jre));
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

		getLog().info("------------------------------------ Fin Generando impreso BOC [ modelo 451 ] --------------------------------");
		
		return pdf;
	}	

	private JasperPrint generaPDFDeclaracion(Declaracion declaracion) throws JRException, FileNotFoundException {
		// The declaration's list of statistical positions is passed as the report data for the
		// model template.
		return generaJasperPrint(ConstantesBase.RUTA_JASPERS + Configuracion.JASPER_MODELO_451, declaracion.getPosicionesEstadisticas());
	}		
	
	/**
	 * Prepara los datos generales que se mostrarán en informes
	 * */
	private void iniciaParametrosGenerales(Declaracion declaracion) throws ModeloComunException {
		// ENCABEZADOS is read by index 0 to 3, so it needs at least four entries or this throws
		// ArrayIndexOutOfBoundsException.
		getParametros().put(ImpresorComun.PARAMETRO_ENCABEZADO_MODELO_1, Configuracion.ENCABEZADOS[0]);
		getParametros().put(ImpresorComun.PARAMETRO_ENCABEZADO_MODELO_2, Configuracion.ENCABEZADOS[1]);
		getParametros().put(ImpresorComun.PARAMETRO_ENCABEZADO_MODELO_3, Configuracion.ENCABEZADOS[2]);
		getParametros().put(ImpresorComun.PARAMETRO_ENCABEZADO_MODELO_4, Configuracion.ENCABEZADOS[3]);
		
		// The model headings are put in before the inherited parameter setup runs, followed by the
		// telematic flag.
		super.iniciaParametrosGenerales(declaracion.getClass(), declaracion, false);
		
		getParametros().put(ImpresorComun.PARAMETRO_PRESENTACION_TELEMATICA, (isPresentacionTelematica()?Boolean.TRUE:Boolean.FALSE));
		// The official printed form (option 2) is no draft and carries the justificante's barcode;
		// imprimir adds its data clouds.
		if (isPresentacionOficialImpreso()) {
			getParametros().put(ImpresorComun.PARAMETRO_BORRADOR, Boolean.FALSE);
			// The justificante must already be set. imprimir guarantees this when the presentation
			// is not a draft, but imprimirBOC relies on the caller.
			getParametros().put(ImpresorComun.PARAMETRO_CODIGO_BARRAS, getCodigoBarrasCodigo39(declaracion.getJustificante()));
		}
	}	
	
	@Override
	public void anadirDescripciones(Declaracion declaracion) throws ModeloComunException {
		// A null declaration is left untouched and no error is raised.
		if (declaracion != null) {
			// An empty code clears the description to null, so a description resolved earlier
			// cannot survive a code that was later removed.
			if (StringUtils.isNotEmpty(declaracion.getCodSigla())) {
				declaracion.setDescSigla(getLectorItems().obtenerDescripcion(ItemsTributos.ITEM_SIGLAS, declaracion.getCodSigla()));
			}
			else {
				declaracion.setDescSigla(null);
			}
			
			if (StringUtils.isNotEmpty(declaracion.getCodProvincia())) {
				declaracion.setDescProvincia(getLectorItems().obtenerDescripcion(ItemsTributos.ITEM_PROVINCIAS, declaracion.getCodProvincia()));
			}
			else {
				declaracion.setDescProvincia(null);
			}	
			
			if (StringUtils.isNotEmpty(declaracion.getCodMunicipio())) {
				// Municipalities use a dedicated lookup instead of the generic item list used for
				// siglas and provincias.
				declaracion.setDescMunicipio(getLectorItems().obtenerDescripcionMunicipio(declaracion.getCodMunicipio()));
			}
			else {
				declaracion.setDescMunicipio(null);
			}				
		}		
	}	
		
	private Logger getLog() {
		if (log == null) {
			log = Logger.getLogger(ImpresorImpl.class);
		}
		
		return log;
	}		
}
