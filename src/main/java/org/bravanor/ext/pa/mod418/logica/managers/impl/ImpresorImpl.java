/*
 * Renders the declaration for this form as a PDF with JasperReports. imprimir stores the print
 * option and fills the shared report parameters through the inherited setup. Outside draft mode it
 * attaches a receipt, then resolves coded fields to descriptions and calls generaPDFDeclaracion.
 * imprimirBOC fills a smaller parameter set itself and goes straight to generaPDFDeclaracion.
 * generaPDFDeclaracion walks the configured template list, asks generaPaginaPDF for each page,
 * joins the pages into one JasperPrint and exports it; every page reads the same inherited
 * parameter map.
 */
package org.bravanor.ext.pa.mod418.logica.managers.impl;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.ArrayList;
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
import org.bravanor.ext.pa.mod418.logica.Configuracion;
import org.bravanor.ext.pa.mod418.logica.dto.Declaracion;
import org.bravanor.ext.pa.mod418.logica.managers.Impresor;
import org.bravanor.ext.pa.tributos.logica.dto.DatosEstadisticosActividad;
import org.bravanor.ext.pa.tributos.logica.dto.item.ItemsTributos;
import org.bravanor.ext.pa.tributos.logica.managers.impl.ImpresorComunImpl;
import org.bravanor.ext.pa.tributos.logica.utils.JustificanteUtils;
import org.bravanor.ext.pa.mod418.logica.dto.item.Items418;

public class ImpresorImpl extends ImpresorComunImpl implements Impresor {

	/**
	 * Created on first use by getLog and shared by all instances.
	 */
	private static Logger log=null;
	
	/**
	 * Returns the exported PDF bytes; a null declaration is rejected before any field or parameter
	 * is touched.
	 */
	@Override
	public byte[] imprimir(Declaracion declaracion, boolean moduloImpresion, int opcionImpresion) throws ModeloComunException
	{
		getLog().info("------------------------------------ Generando impreso [ modelo 418 ] --------------------------------");
		
		if (declaracion==null)
			throw new ModeloComunException("no se ha indicado ninguna declaración");
		
		// Assigned before the inherited setup and the draft check, so any inherited code that
		// reads it during those steps sees this call's option.
		tipoPresentacion = opcionImpresion;
		
		iniciaParametrosGenerales(declaracion, moduloImpresion);
		if (!isPresentacionBorrador())
		{
			// Drafts get no receipt. EJERCICIO is parsed as an int here, so a non-numeric value
			// fails with NumberFormatException rather than ModeloComunException.
			declaracion.setJustificante(JustificanteUtils.generarJustificante(
				Configuracion.MODELO, 
				Integer.valueOf(Configuracion.EJERCICIO).intValue(), 
				getProcedenciaDocumento(moduloImpresion, opcionImpresion)));
		}
		
		// Descriptions are filled before rendering because the templates receive the declaration
		// object itself.
		anadirDescripciones(declaracion);
		
		byte[] pdf=generaPDFDeclaracion(declaracion, opcionImpresion);
		
		getLog().info("------------------------------------ Fin Generando impreso [ modelo 418 ] --------------------------------");
		return pdf;
	}
	
	/**
	 * Sets only the headers, the declaration, the boc flag and the logo, skipping the inherited
	 * setup, the receipt and the description lookup, then renders through the same page loop.
	 */
	public byte[] imprimirBOC(Declaracion declaracion) throws ModeloComunException
	{
		getLog().info("------------------------------------ Generando impreso [ modelo 418 ] --------------------------------");
		
		if (declaracion==null)
			throw new ModeloComunException("no se ha indicado ninguna declaración");
		
		
		getParametros().put("encabezadoModelo1", 		Configuracion.ENCABEZADOS[0]);
		getParametros().put("encabezadoModelo2", 		Configuracion.ENCABEZADOS[1]);
		getParametros().put("encabezadoModelo3", 		Configuracion.ENCABEZADOS[2]);
				
		getParametros().put("declaracion",				declaracion);
		getParametros().put("boc", Boolean.TRUE);
		
		try {
			// The logo is read from the classpath, and a read failure is reported as a missing
			// logo.
			getParametros().put("imagenAdministracion", ImageIO.read(ImpresorImpl.class.getResourceAsStream(ConstantesBase.IMAGEN_ATC)));
		} catch (IOException ioe) {
			throw new ModeloComunException("no se pudo generar el impreso - no existe logo");
		}
		
		byte[] pdf=generaPDFDeclaracion(declaracion, 99);
		
		getLog().info("------------------------------------ Fin Generando impreso BOC [ modelo 418 ] --------------------------------");
		return pdf;
	}
	
	private byte[] generaPDFDeclaracion(Declaracion declaracion, int opcionImpresion) throws ModeloComunException
	{		
		// One entry, so the outer loop runs once; pieDerecho is blanked at the start of each copy.
		final String ejemplares[]={"Ejemplar para el sujeto pasivo"};

		int copias=ejemplares.length;
		JasperPrint resultado=null;
		
		
		for(int i=0; i<copias; i++)
		{
			getParametros().put("pieDerecho",				"");

			for (String pagina : Configuracion.FICHEROS_JASPER_MODELO_418)
			{
				try {
					// A skipped page comes back as null, and while resultado is still null that
					// leaves it null, so the next page produced becomes the base that later pages
					// are appended to.
					if (resultado==null)
						resultado=generaPaginaPDF(ConstantesBase.RUTA_JASPERS + pagina, declaracion);
					else {
						addJasperReport(resultado, generaPaginaPDF(ConstantesBase.RUTA_JASPERS + pagina, declaracion));
					}
				} catch (FileNotFoundException fnfe) {
					throw new ModeloComunException("No se pudo generar el impreso");
				} catch (JRException jre) {
					jre.printStackTrace();
					throw new ModeloComunException("No se pudo generar el impreso");
				}
				catch(JRFontNotFoundException jrfnfe) {
					getLog().error(ExceptionUtils.getFullStackTrace(jrfnfe));
	        		throw new ModeloComunException("La fuente 'Arial' no está instalada en su sistema");
	        	}
	        	catch (JRRuntimeException jrre) {
	        		getLog().error(ExceptionUtils.getFullStackTrace(jrre));
	        		throw new ModeloComunException("No se pudo generar el impreso");
				}
				catch (RuntimeException re) {
	        		getLog().fatal(ExceptionUtils.getFullStackTrace(re));
	        		throw new ModeloComunException("No se pudo generar el impreso");
				}
				catch (Error error) {
					getLog().fatal(ExceptionUtils.getFullStackTrace(error));
	    			throw new ModeloComunException("No se pudo generar el impreso");
				}
			}
		}
		
		return exportarReportPDF(resultado);

	}
	
	/**
	 * Picks the data source and per-page parameters by comparing the full path with template
	 * entries 1 to 5; entry 0 and any other path fall to the last branch, a one-element list
	 * holding the declaration. A null return means the page is left out.
	 */
	@SuppressWarnings("unchecked")
	private JasperPrint generaPaginaPDF(String jasper, Declaracion declaracion) throws JRException, FileNotFoundException
	{		
		List<Declaracion> declaraciones = new ArrayList<Declaracion>();
		declaraciones.add(declaracion);
		
		if ((jasper.equals(ConstantesBase.RUTA_JASPERS +  Configuracion.FICHEROS_JASPER_MODELO_418[1])) || (jasper.equals(ConstantesBase.RUTA_JASPERS + Configuracion.FICHEROS_JASPER_MODELO_418[2])))
		{
			// Entries 1 and 2 print when the declaration has activity, or when it is flagged
			// without activity but still has additional information or RECC operations;
			// getSinActividad is unboxed, so it must not be null.
			if (!declaracion.getSinActividad().booleanValue() || declaracion.existeInformacionAdicional() || declaracion.existeOperacionesRECC())
				return generaJasperPrint(jasper, declaraciones);
			else
				return null;
		}
		else if (jasper.equals(ConstantesBase.RUTA_JASPERS + Configuracion.FICHEROS_JASPER_MODELO_418[3])) {
			// Entry 3 is skipped only when there are neither statistical activities nor specific
			// operations. Otherwise calculoPaginaPorHoja gets the list size minus one, for example
			// -1 for an empty list.
			if (!declaracion.existenActividadesEstadisticas() && !declaracion.getOperacionesEjercicio().existenDatosOperacionesEspecificas())
				return null;
			else {
				calculoPaginaPorHoja(declaracion.getActividadesEstadisticas().size() - 1 , 31);	
		
				return generaJasperPrint(jasper, getDatosEstadisticosActividad(declaracion.getActividadesEstadisticas()));
			}
		}
		else if (jasper.equals(ConstantesBase.RUTA_JASPERS + Configuracion.FICHEROS_JASPER_MODELO_418[4])){
			// Entries 4 and 5 always render, with the prorrata and deduction lists as data.
			// casillaInicial stays in the shared map, so 100 remains set until entry 5 overwrites
			// it with 200.
			getParametros().put("casillaInicial", 100);	
			calculoPaginaPorHoja(declaracion.getActividadesProrrata().size() , 25);	
			return generaJasperPrint(jasper, declaracion.getActividadesProrrata());
		}
		else if (jasper.equals(ConstantesBase.RUTA_JASPERS + Configuracion.FICHEROS_JASPER_MODELO_418[5])){
			getParametros().put("casillaInicial", 200);	
			calculoPaginaPorHoja(declaracion.getActividadesDeduccion().size() , 5);	
			return generaJasperPrint(jasper,declaracion.getActividadesDeduccion());
		}
		
		else
			return generaJasperPrint(jasper, declaraciones);
	}	
		
	/**
	 * Each code is translated through its own item list. An empty or null code clears the matching
	 * description instead of keeping an older one, and a null activity is ignored.
	 */
	@Override
	public void anadirDescripciones(DatosEstadisticosActividad actividad) throws ModeloComunException 
	{
		if (actividad!=null)
		{
			if (StringUtils.isNotEmpty(actividad.getCodigoClave())) {
				actividad.setDescripcionClave(getLectorItems().obtenerDescripcion(ItemsTributos.ITEM_CLAVES_DATOS_ESTADISTICOS, actividad.getCodigoClave()));	
			}
			else
				actividad.setDescripcionClave(null);
			
			if (StringUtils.isNotEmpty(actividad.getCodigoActividad())) {
				actividad.setDescripcionActividad				(getLectorItems().obtenerDescripcion(ItemsTributos.ITEM_EPIGRAFES_REGIMEN_GENERAL, actividad.getCodigoActividad()));
			}
			else
				actividad.setDescripcionActividad(null);
			
			if (StringUtils.isNotEmpty(actividad.getCodigoRegimen())) {
				actividad.setDescripcionRegimen						(getLectorItems().obtenerDescripcion(ItemsTributos.ITEM_REGIMENES_DATOS_ESTADISTICOS, actividad.getCodigoRegimen()));
			}
			else
				actividad.setDescripcionRegimen(null);
			
			if (StringUtils.isNotEmpty(actividad.getCodigoTipoProrrata())) {
				actividad.setDescripcionTipoProrrata				(getLectorItems().obtenerDescripcion(ItemsTributos.ITEM_TIPO_PRORRATA, actividad.getCodigoTipoProrrata()));
			}	
			else
				actividad.setDescripcionTipoProrrata(null);
		}
	}

	/**
	 * Applies the same clear-on-empty rule to the address and entity codes, then to the
	 * statistical and prorrata activities; deduction activities are not processed here, and
	 * getEntidad must not be null.
	 */
	private void anadirDescripciones(Declaracion declaracion) throws ModeloComunException 
	{
		if (StringUtils.isNotEmpty(declaracion.getCodSigla())) {
			declaracion.setDescSigla(getLectorItems().obtenerDescripcion(ItemsTributos.ITEM_SIGLAS, declaracion.getCodSigla()));
		}
		else
			declaracion.setDescSigla(null);
		
		if (StringUtils.isNotEmpty(declaracion.getCodProvincia())) {
			declaracion.setDescProvincia(getLectorItems().obtenerDescripcion(ItemsTributos.ITEM_PROVINCIAS, declaracion.getCodProvincia()));	
		}
		else
			declaracion.setDescProvincia(null);
		
		if (StringUtils.isNotEmpty(declaracion.getCodMunicipio())) {
			// Municipalities use their own lookup rather than an item-list code.
			declaracion.setDescMunicipio(getLectorItems().obtenerDescripcionMunicipio(declaracion.getCodMunicipio()));
		}
		else
			declaracion.setDescMunicipio(null);
		
		if (StringUtils.isNotEmpty(declaracion.getEntidad().getTipoEntidad())) {
			declaracion.getEntidad().setDescripcionTipoEntidad(getLectorItems().obtenerDescripcion(Items418.ITEM_TIPOS_ENTIDAD, declaracion.getEntidad().getTipoEntidad()));
		}
		else
			declaracion.getEntidad().setDescripcionTipoEntidad(null);
		
		if ((declaracion.getActividadesEstadisticas()!=null) && (declaracion.getActividadesEstadisticas().size()>0)) {
			for(DatosEstadisticosActividad actividadEstadistica : declaracion.getActividadesEstadisticas()) {
				anadirDescripciones(actividadEstadistica);
			}
		}	
		
		if ((declaracion.getActividadesProrrata()!=null) && (declaracion.getActividadesProrrata().size()>0)) {
			for(DatosEstadisticosActividad actividadProrrata : declaracion.getActividadesProrrata()) {
				anadirDescripciones(actividadProrrata);
			}
		}
		
	}

	/**
	 * Adds the three model headers, then delegates to the inherited setup with the declaration's
	 * runtime class.
	 */
	public void iniciaParametrosGenerales(Declaracion declaracion, boolean moduloImpresion)  throws ModeloComunException
	{
		getParametros().put("encabezadoModelo1", Configuracion.ENCABEZADOS[0]);
		getParametros().put("encabezadoModelo2", Configuracion.ENCABEZADOS[1]);
		getParametros().put("encabezadoModelo3", Configuracion.ENCABEZADOS[2]);
		
		super.iniciaParametrosGenerales(declaracion.getClass(), declaracion, moduloImpresion);
	}
	
	private Logger getLog()
	{
		if (log==null)
			log=LogManager.getLogger(ImpresorImpl.class);
		return log;			
	}
	
}
