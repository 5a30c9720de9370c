/*
 * Builds the PDF of a model 425 declaration with JasperReports. imprimir and imprimirBOC first
 * fill a shared parameter map through iniciaParametrosGenerales. They then run every template in
 * Configuracion.JASPERS_DECLARACIONES once per copy, take the first page as the base report and
 * append each later page to it, and export the whole report to PDF bytes. generaPDFDeclaracion
 * decides whether each page is printed and what data it gets. The list helpers reshape epigraphs
 * and statistics into fixed-size page blocks. For the official printout, imprimir also serialises
 * the declaration to XML and turns it into point-cloud images and a Code 39 barcode.
 */
package org.bravanor.ext.pa.mod425.logica.managers.impl;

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
import org.bravanor.ext.comunes.utils.FechaUtils;
import org.bravanor.ext.pa.comun.logica.manager.ModeloComunException;
import org.bravanor.ext.pa.mod425.logica.Configuracion;
import org.bravanor.ext.pa.mod425.logica.dto.Declaracion;
import org.bravanor.ext.pa.mod425.logica.managers.Impresor;
import org.bravanor.ext.pa.mod425.logica.managers.LectorItems425;
import org.bravanor.ext.pa.mod425.logica.managers.ObjectUtils;
import org.bravanor.ext.pa.mod425.logica.xml.jaxb.DEC;
import org.bravanor.ext.pa.tributos.logica.dto.DatosEstadisticosActividad;
import org.bravanor.ext.pa.tributos.logica.dto.Direccion;
import org.bravanor.ext.pa.tributos.logica.dto.Epigrafe;
import org.bravanor.ext.pa.tributos.logica.dto.Fraccionamiento;
import org.bravanor.ext.pa.tributos.logica.dto.Representante;
import org.bravanor.ext.pa.tributos.logica.managers.impl.ImpresorComunImpl;
import org.bravanor.ext.pa.tributos.logica.utils.JustificanteUtils;
import org.bravanor.ext.pa.tributos.logica.utils.NubePuntosUtils;

/**
 * 
 * Gestor que se encarga de crear un fichero pdf con los datos de una declaración. 
 * El gestor utiliza la librería jasper para crear el documento.
 */
public class ImpresorImpl extends ImpresorComunImpl implements Impresor{

	/**
	 * Kept only for callers through its getter and setter; descriptions in this class are looked
	 * up through the inherited getLectorItems() instead.
	 */
	private LectorItems425 lectorItems425 = null;
	/**
	 * Static, so every instance shares one logger; getLog() creates it on first use.
	 */
	private static Logger log = null;
	
	/**
	 * Parameter map keys: the current page's epigraph block, the prefix for numbered
	 * representative entries, and the epigraph page number.
	 */
	public static final String PARAMETRO_EPIGRAFES = "epigrafes";
	public static final String PARAMETRO_REPRESENTANTE = "representante";
	public static final String PARAMETRO_NUMERO_PAGINA = "numeroPagina";
	
	//NubesPuntos
	private List<Image> listaImagenesNubes = null;
	
	/**
	 * @see org.bravanor.ext.pa.mod425.logica.managers.Impresor#imprimir(Declaracion, boolean, int)
	 */
	@Override
	public byte[] imprimir(Declaracion declaracion, boolean moduloImpresion, int opcionImpresion) throws ModeloComunException{

		// Flow: validate, set the presentation type, fill the general parameters, stamp the print
		// date and receipt, resolve descriptions, build clouds and barcode for the official
		// printout, render every template per copy, then export. Any failure surfaces as
		// ModeloComunException.
		getLog().info("------------------------------------ Generando impreso [ modelo 425 ] --------------------------------");
        JasperPrint resultado = null;
        
        // Drops the parameter map left by an earlier call on this instance, so no page data or
        // representative entries carry over; every later put goes through getParametros().
        parametros = null;
        
        // Checked before any state is touched, so a null declaration leaves tipoPresentacion and
        // the parameters as they were.
        if(declaracion == null){
        	throw new ModeloComunException("no se ha indicado ninguna declaración");
        }
        
        // Must be set before iniciaParametrosGenerales, whose switch reads tipoPresentacion; an
        // unrecognised value makes that method throw.
        this.tipoPresentacion = opcionImpresion;
        
        //parámetros generales
        iniciaParametrosGenerales(declaracion, moduloImpresion);
        
        // establecemos fecha de la generación del impreso
        // y calculamos justificante, si corresponde
        declaracion.setFechaImpresion(new Date(System.currentTimeMillis()));
        // Drafts get no version and no receipt number. The point clouds and the barcode below read
        // both values from the declaration.
        if(!isPresentacionBorrador()){
        	declaracion.setVersion("6.1.0");
        	// The fiscal year passed to the receipt generator is a fixed constant parsed from a
        	// string here, not read from the declaration.
        	declaracion.setJustificante(JustificanteUtils.generarJustificante("425", Integer.valueOf("2023").intValue(), getProcedenciaDocumento(moduloImpresion, opcionImpresion)));
        }
        
        // cargamos cada descripción en sus respectivos campos de dto
		try {
			// Descriptions must be filled before rendering because the templates read the
			// descriptive fields. The original exception is logged in full and replaced by a
			// generic message.
			anadirDescripciones(declaracion);
        } catch (ModeloComunException mce) {
        	getLog().fatal("no se pudo obtener alguna descripción al imprimir: " + ExceptionUtils.getFullStackTrace(mce));
        	throw new ModeloComunException("Ha sido imposible generar el impreso");
        }

    	//NubesPuntos
        //Las nubes de puntos solo se generan para el impreso oficial; se usan al renderizar la página JASPER_DECLARACIONES[4].
        if (isPresentacionOficialImpreso()) {
        	getLog().debug("creando las nubes de puntos :");
        	// Stored in a field because generaPDFDeclaracion reads it later, when it reaches the
        	// last template for the annual-envelope copy.
        	listaImagenesNubes = generaNubesDePuntos(declaracion);
        	getLog().debug("se han creado " + listaImagenesNubes.size() + " nubes de puntos");
        	
        	try{
        		// Encodes the receipt number as a Code 39 barcode parameter. Errors thrown while
        		// encoding are caught here so they reach the caller as ModeloComunException.
        		getParametros().put("codigoBarras", getCodigoBarrasCodigo39(declaracion.getJustificante())); //CODIGO BARRAS
			} catch(Error error) {
				getLog().fatal(ExceptionUtils.getFullStackTrace(error));
				throw new ModeloComunException("No se pudo generar el impreso");
			}
        }
        
        // The official printout renders one full set of pages per entry in
        // Configuracion.EJEMPLARES. Every other mode renders a single set, using EJEMPLARES[0] as
        // the copy name.
        int indiceEjemplar = Configuracion.EJEMPLARES.length;
        
        if(!isPresentacionOficialImpreso())
        	indiceEjemplar=1;
        
        // Copies form the outer loop, so the PDF holds all pages of copy 1, then all pages of copy
        // 2, and so on. The pages inside each copy follow the order of the template array.
        for(int j = 0; j < indiceEjemplar; j++) {
        	for(String JASPER_DECLARACION : Configuracion.JASPERS_DECLARACIONES) {
            	
            	// Drafts leave the footer empty; all other modes print the current copy's name.
            	// The value is overwritten on each iteration, so each page sees its own copy.
            	getParametros().put("pieDerecho", (isPresentacionBorrador()) ? "" : Configuracion.EJEMPLARES[j]);
            	//en caso de que no exista una página
            	//concreta el método devolverá un objeto nulo
				try {
					// The first template, index 0, always yields a report, so it becomes the base.
					// Every later page, including index 0 of later copies, is appended to it with
					// addJasperReport.
					if (resultado == null)
						resultado = generaPDFDeclaracion("/org_bravanor_ext_pa/jasper/".concat(JASPER_DECLARACION), Configuracion.EJEMPLARES[j],declaracion);
                    else {
	                        // The epigraph template can span several pages, so it goes through
	                        // generaPDFEpigrafes. That method adds its pages to resultado itself
	                        // instead of returning one.
	                        if(Configuracion.JASPERS_DECLARACIONES[2].equals(JASPER_DECLARACION)) {
	                            //para el epígrafe tenemos que ver si hay que generar más de una página.
	                            generaPDFEpigrafes(resultado, "/org_bravanor_ext_pa/jasper/".concat(JASPER_DECLARACION),getEpigrafesImpresion(declaracion.getEpigrafes()), declaracion);
	                        } else addJasperReport(resultado,generaPDFDeclaracion("/org_bravanor_ext_pa/jasper/".concat(JASPER_DECLARACION), Configuracion.EJEMPLARES[j],declaracion));
	                	}
				} catch (FileNotFoundException fnfe) {
					throw new ModeloComunException("No se pudo generar el impeso");
				} catch (JRException jre) {
					jre.printStackTrace();
					throw new ModeloComunException("No se pudo generar el impreso");
				} catch (JRFontNotFoundException jrfnfe) {
					// JRFontNotFoundException is a JRRuntimeException, so it must be caught before
					// the broader clause. This gives it its own message about the missing Arial
					// font.
					getLog().error(ExceptionUtils.getFullStackTrace(jrfnfe));
					throw new ModeloComunException("La fuente 'Arial' no está instalada en su sistema");
				} catch (JRRuntimeException jrre) {
					getLog().error(ExceptionUtils.getFullStackTrace(jrre));
					throw new ModeloComunException("No se pudo generar el impreso");
		        } catch (RuntimeException re) {
		        	getLog().fatal(ExceptionUtils.getFullStackTrace(re));
		            throw new ModeloComunException("No se pudo generar el impreso");
		        }  catch (Error error) {
		        	getLog().fatal(ExceptionUtils.getFullStackTrace(error));
		        	throw new ModeloComunException("No se pudo generar el impreso");
		        }
            }
        }
		
        byte[] pdf = null;
		try {
			// By this point resultado holds every page of every copy; exporting renders them into
			// one PDF byte array.
			pdf = JasperExportManager.exportReportToPdf(resultado);
		} catch (JRException jre) {
			throw new ModeloComunException("no se pudo generar el impreso");
		}catch (JRFontNotFoundException jrfnfe) {
			getLog().error(ExceptionUtils.getFullStackTrace(jrfnfe));
			throw new ModeloComunException("La fuente 'Arial' no está instalada en su sistema");
		} catch (JRRuntimeException jrre) {
			getLog().error(ExceptionUtils.getFullStackTrace(jrre));
			throw new ModeloComunException("No se pudo generar el impreso");
        }catch (RuntimeException re) {
        	getLog().fatal(ExceptionUtils.getFullStackTrace(re));
            throw new ModeloComunException("No se pudo generar el impreso");
        } catch (Error error) {
        	getLog().fatal(ExceptionUtils.getFullStackTrace(error));
        	throw new ModeloComunException("No se pudo generar el impreso");
        }
        
        getLog().info("------------------------------------ Fin Generando impreso [ modelo 425 ] --------------------------------");
        
		return pdf;
	}
	
	/**
	 * Este método devuelve una página en formato 'JasperPrint' (informe jasper).
	 * Los datos para rellenar la página se obtienen del parámetro 'declaracion'.
	 * Esta página viene determinada por el parámetro 'JASPER_DECLARACION', que corresponde a 'Configuracion.JASPERS_DECLARACIONES[x]', donde 'x' es un número comprendido entre 0 y 4.
	 * @param JASPER_DECLARACION ruta del jasper: '/org_bravanor_ext_pa/jasper/'+(Configuracion.JASPERS_DECLARACIONES[x])
	 * @param ejemplar
	 * @param declaracion
	 * @return un objeto 'JasperPrint' que es un informe jasper, o null si la página no corresponde
	 * @throws JRException 
	 * @throws FileNotFoundException 
	 */
	private JasperPrint generaPDFDeclaracion(String JASPER_DECLARACION, String ejemplar, Declaracion declaracion) throws JRException, FileNotFoundException {
		
		// The general templates get a one-element list holding the declaration as their data
		// source. The declaration is also in the parameter map under "declaracion".
		List<Declaracion> declaraciones = new ArrayList<Declaracion>();
		declaraciones.add(declaracion);
		
		// Compares full resource paths, so callers must pass the same prefix used here,
		// "/org_bravanor_ext_pa/jasper/" plus the template name.
		if(JASPER_DECLARACION.equals("/org_bravanor_ext_pa/jasper/".concat(Configuracion.JASPERS_DECLARACIONES[0])))//Operaciones con datos estadísticos.
		{
			//Se saca el número de páginas
			calculoPaginaPorHoja(declaracion.getOperacionesDatosEstadisticos().size()-1,4);
			// Each call re-adds the representative entries under the same keys, so rendering page
			// 0 again for later copies overwrites them with the same values.
			representantesImpresion(declaracion.getRepresentantes());
			// This page always renders. Its data source holds every statistics entry except the
			// first, padded to a multiple of 4.
			return generaJasperPrint(JASPER_DECLARACION, getOperacionesDatosEstadisticos(declaracion.getOperacionesDatosEstadisticos()));
		}else if(JASPER_DECLARACION.equals("/org_bravanor_ext_pa/jasper/".concat(Configuracion.JASPERS_DECLARACIONES[1]))){//Casillas del régimen general.
			// Renders only when the general-regime boxes hold data or the mode is BOC; otherwise
			// execution falls through to the final return null.
			if(declaracion.existenDatosCasillasRegimenGeneralCompleto() || isImpresionBOC())//que tenga algún dato en esta seccion incluso la efectividad BOC
				return generaJasperPrint(JASPER_DECLARACION,declaraciones);
        }else if(JASPER_DECLARACION.equals("/org_bravanor_ext_pa/jasper/".concat(Configuracion.JASPERS_DECLARACIONES[2]))) {
            // Renders when there is simplified-regime data, settlement or self-assessment data, or
            // a BOC print. getLiquidacion() and getAutoliquidacion() are dereferenced unguarded,
            // so both must be non-null.
            if(declaracion.existenDatosRegimenSimplificado() || declaracion.getLiquidacion().existenDatosLiquidacion() || declaracion.getAutoliquidacion().existenDatosLiquidacion() || isImpresionBOC())
                return generaJasperPrint(JASPER_DECLARACION,declaraciones);
		}else if(JASPER_DECLARACION.equals("/org_bravanor_ext_pa/jasper/".concat(Configuracion.JASPERS_DECLARACIONES[3]))){//Operaciones especificas y opciones tributarias.
			// Renders when the small-business regime flag is set, when it is not set but there are
			// specific operations or RECC-only data, or for BOC.
			if(declaracion.getOpcionesTributarias().getRegimenEspecialPequenoEmpresario() || (!declaracion.getOpcionesTributarias().getRegimenEspecialPequenoEmpresario() && (declaracion.getOperacionesEjercicio().existenDatosOperacionesEspecificas() || declaracion.getOperacionesRECC().existenDatosExclusivamenteRECC())) || isImpresionBOC())
				return generaJasperPrint(JASPER_DECLARACION,declaraciones);
		}else if(JASPER_DECLARACION.equals("/org_bravanor_ext_pa/jasper/".concat(Configuracion.JASPERS_DECLARACIONES[4]))){//Nube de puntos y firma.
			
			// The point-cloud images are bound as the data source only on the annual-envelope copy
			// outside BOC mode. Every other copy, and BOC mode, renders this page with a null data
			// source.
			if("Ejemplar para el sobre anual".equals(ejemplar)){
				if(!isImpresionBOC())
					return generaJasperPrint(JASPER_DECLARACION,generaListaNubes(listaImagenesNubes));
				else return generaJasperPrint(JASPER_DECLARACION,null);
			}else return generaJasperPrint(JASPER_DECLARACION,null);
		}

		// Reached for pages whose conditions fail and for paths matching no template. The caller
		// hands the null on to addJasperReport, or keeps it as resultado if it is the first page.
		return null;
	}
	
	/**
	 * Este método genera varias páginas de epígrafes en función de cuantos epígrafes tenga la declaración.
	 * @param resultado. En este parámetro se añaden las páginas generadas
	 * @param JASPER_DECLARACION ruta del jasper de epígrafes, que se pasa a "generaPDFDeclaracion".
	 * @param epigrafesImpresion
	 * @param declaracion
	 * @throws FileNotFoundException
	 * @throws JRException
	 */
	private void generaPDFEpigrafes(JasperPrint resultado,String JASPER_DECLARACION,List<Epigrafe> epigrafesImpresion,Declaracion declaracion) throws FileNotFoundException, JRException{
		
		// Walks the padded list in blocks of 7, one template render per block; [limInferior,
		// limSuperior) is the current block.
		int limInferior = 0;
		// getEpigrafesImpresion always pads to a multiple of 7 with at least 7 entries, so the
		// first block is normally indices 0 to 7.
		int limSuperior =  (epigrafesImpresion.size() < 7) ? epigrafesImpresion.size() : 7;
		
		int numPagina = 1;
		
		//Se saca el número de páginas
		calculoPaginaPorHoja(epigrafesImpresion.size()-1,7);
		
		// With 14 padded entries the blocks are [0,7) and [7,14). After the second block
		// limInferior becomes 14 and the loop ends.
		while(limInferior < epigrafesImpresion.size()){
			
			limSuperior = (limSuperior > epigrafesImpresion.size()) ? epigrafesImpresion.size()-1 : limSuperior;
			
			// Copies the sublist so the list stored in the parameter map does not depend on the
			// backing list.
			List<Epigrafe> listaPagina = new ArrayList<Epigrafe>(epigrafesImpresion.subList(limInferior, limSuperior));
			
			// The page and its number are passed only through the shared parameter map, so these
			// puts must come before the render call that reads them.
			getParametros().put(PARAMETRO_EPIGRAFES, listaPagina);
			getParametros().put(PARAMETRO_NUMERO_PAGINA, Integer.valueOf(numPagina));

			numPagina++;
			
			// The empty copy name does not affect the epigraph branch of generaPDFDeclaracion.
			// That branch may still return null when its data conditions fail.
			addJasperReport(resultado,generaPDFDeclaracion(JASPER_DECLARACION, "",declaracion));
			
			//Cambios de página
			limInferior += 7;
			// Clamps the upper bound to the list size. With 14 entries and limSuperior 7 this
			// gives 14, and on the next pass it stays 14.
			limSuperior = (limSuperior + 7 > epigrafesImpresion.size()) ? epigrafesImpresion.size() : limSuperior + 7;
		}
		
	}
	
	/**
	 * Este metodo prepara los datos estadisticos para la impresión (excepto el primero) y completa con operaciones vacías hasta múltiplo de 4.
	 * @param operaciones
	 * @return
	 */
	private List<DatosEstadisticosActividad> getOperacionesDatosEstadisticos(List<DatosEstadisticosActividad> operaciones){
		
		// Builds new DTOs instead of reusing the input's, so the nulling of agricultural prorrata
		// values below does not change the declaration.
		ArrayList<DatosEstadisticosActividad> operacionesImpresion = new ArrayList<DatosEstadisticosActividad>();
		int numeroOperacion = 0;
		
		// Only entries after the first are copied; a list with a single entry yields nothing here
		// and is then padded to 4 blanks.
		if(operaciones!=null && operaciones.size()>0){
			if(operaciones!=null && operaciones.size()>1){
				DatosEstadisticosActividad ope = null;
				//Los datos estadisticos se cogen menos el primero para la segunda hoja
				for(int i = 1;i  < operaciones.size();i++){
					numeroOperacion++;
					
					ope = new DatosEstadisticosActividad();
					
					ope.setDescripcionActividad(operaciones.get(i).getDescripcionActividad());
					ope.setCodigoClave(operaciones.get(i).getCodigoClave());
					// Stores the formatted activity code into the code field of the copy, so the
					// page shows the formatted form.
					ope.setCodigoActividad(operaciones.get(i).getCodigoActividadFormateado());
					ope.setCodigoRegimen(operaciones.get(i).getCodigoRegimen());
					// Agricultural activities print with all three prorrata values blank.
					if(operaciones.get(i).isActividadAgricola()){
						ope.setProrrataProvisional(null);
						ope.setProrrataDefinitiva(null);
						ope.setProrrataEspecial(null);
					}else{
						ope.setProrrataProvisional(operaciones.get(i).getProrrataProvisional());
						ope.setProrrataDefinitiva(operaciones.get(i).getProrrataDefinitiva());
						ope.setProrrataEspecial(operaciones.get(i).getProrrataEspecial());
					}
					
					operacionesImpresion.add(i-1, ope);
					
					if(numeroOperacion == 4) numeroOperacion = 0;
				}
			}
		}
		
		//Se generan las operaciones vacías necesarias para completar la página
		int operacionesACompletar = 0;
		int indice = operacionesImpresion.size();
		if(operacionesImpresion!=null && operacionesImpresion.size()>= 1){
			// Pads to the next multiple of 4. With 6 input entries, 5 are copied, 5 % 4 = 1, so 3
			// blanks are added for a total of 8, which fills two blocks of 4.
			operacionesACompletar = (operacionesImpresion.size()%4 == 0) ? 0: 4 -(operacionesImpresion.size()%4);
			indice = operacionesImpresion.size();
		}else{
			// Nothing was copied, whether the input was null, empty or had one entry: one full
			// block of 4 blank entries is produced so the page still renders.
			operacionesACompletar = 4;
			indice = 0;
		}
		
		for(int i = 0;i < operacionesACompletar;i++){			
			numeroOperacion++;
			DatosEstadisticosActividad ope = new DatosEstadisticosActividad();
			operacionesImpresion.add(indice, ope);
			indice++;
		}
		
		operacionesImpresion.trimToSize();
		
		return operacionesImpresion;
	}
	
	/**
	 * Este metodo prepara los epigrafes para la impresión, numerándolos y completando con epígrafes vacíos hasta múltiplo de 7.
	 * @param epigrafes
	 * @return
	 */
	public List<Epigrafe> getEpigrafesImpresion(List<Epigrafe> epigrafes){
		
		// Like the statistics helper, this creates new Epigrafe objects, so the nulling of
		// agricultural module values leaves the caller's list intact.
		ArrayList<Epigrafe> Epigrafes = new ArrayList<Epigrafe>();
		int numeroEpigrafe = 0;
		
		if(epigrafes!=null && epigrafes.size()>0){
			Epigrafe epi = null;
			for(int i = 0;i  < epigrafes.size();i++){
				
				numeroEpigrafe++;
				epi = new Epigrafe();
				
				// The number restarts after 7, so positions print as 01 to 07 on each page. With 9
				// epigraphs the entries are 01 to 07, then 01 and 02.
				epi.setNumeroEpigrafe("0"+Integer.toString(numeroEpigrafe));
				epi.setCodigoEpigrafe(epigrafes.get(i).getEpigrafeFormateado());
				// Agricultural epigraphs print the seven module fields blank; the totals and
				// quotas below are copied in every case.
				if(epigrafes.get(i).isActividadAgricola()){
					epi.setModulo01(null);
					epi.setModulo02(null);
					epi.setModulo03(null);
					epi.setModulo04(null);
					epi.setModulo05(null);
					epi.setModulo06(null);
					epi.setModulo07(null);
				}else{
					epi.setModulo01(epigrafes.get(i).getModulo01());
					epi.setModulo02(epigrafes.get(i).getModulo02());
					epi.setModulo03(epigrafes.get(i).getModulo03());
					epi.setModulo04(epigrafes.get(i).getModulo04());
					epi.setModulo05(epigrafes.get(i).getModulo05());
					epi.setModulo06(epigrafes.get(i).getModulo06());
					epi.setModulo07(epigrafes.get(i).getModulo07());
				}
				
				epi.setTotalModulos(epigrafes.get(i).getTotalModulos());
				epi.setCuotaAnualDevengada(epigrafes.get(i).getCuotaAnualDevengada());
				epi.setCuotasSoportadas(epigrafes.get(i).getCuotasSoportadas());
				epi.setIndiceCorrector(epigrafes.get(i).getIndiceCorrector());
				epi.setDiferencia(epigrafes.get(i).getDiferencia());
				epi.setPorcentajeCuotaMinima(epigrafes.get(i).getPorcentajeCuotaMinima());
				epi.setCuotaMinima(epigrafes.get(i).getCuotaMinima());
				epi.setCuotaAnualDerivada(epigrafes.get(i).getCuotaAnualDerivada());
				
				Epigrafes.add(i, epi);
				//Actualización de página
				if(numeroEpigrafe == 7) numeroEpigrafe = 0;
			}
		}
		
		int epigrafesACompletar = 0;
		int indice = 0;
		
		if(epigrafes!=null && epigrafes.size()>0){
			// Pads to a multiple of 7. With 9 epigraphs, 9 % 7 = 2, so 5 blanks are added,
			// numbered 03 to 07 and continuing the counter; the total is 14, which is two pages.
			epigrafesACompletar = (epigrafes.size()%7 == 0) ? 0 : 7 - (epigrafes.size()%7);
			indice = epigrafes.size();
		}else{
			// A null or empty list still produces one page of 7 blank entries numbered 01 to 07.
			epigrafesACompletar = 7;
			indice = 0;
		}
		
		for(int i = 0;i <epigrafesACompletar;i++){
			numeroEpigrafe++;
			Epigrafe epi = new Epigrafe();
			epi.setNumeroEpigrafe("0"+Integer.toString(numeroEpigrafe));
			Epigrafes.add(indice, epi);
			indice++;
		}
		
		Epigrafes.trimToSize();
		
		return Epigrafes;
	}
	
	
	/**
	 * Turns the declaration into text point clouds and then into images. It relies on the receipt
	 * number and version that imprimir sets beforehand for non-draft prints. Any failure in either
	 * step becomes ModeloComunException.
	 */
	private List<Image> generaNubesDePuntos(Declaracion declaracion) throws ModeloComunException {
		
		// The XML is the payload embedded in the clouds; it is logged in full at debug level.
		String xml = obtenerXML(declaracion);
		
		getLog().debug("** XML incorporador en las nubes de puntos: \n" + xml + "\n** fin del XML ");
		
		List<String> nubesPunto = null;
		
		//Obtenemos una lista de cadenas de texto. Cada elemento es una nube
		try{
			// Besides the XML, the clouds carry the fiscal year, receipt number, version, and the
			// declarant's NIF and name; getDeclarante().getDatosPersonales() must be non-null.
			nubesPunto = NubePuntosUtils.generarTextoNubes(xml, 
			declaracion.getEjercicio(), 
			declaracion.getJustificante(), 
			declaracion.getVersion(), 
			declaracion.getDeclarante().getDatosPersonales().getNif(),
			declaracion.getDeclarante().getDatosPersonales().getNombre());
			
			if (nubesPunto != null){
				for(int i=0; i<nubesPunto.size(); i++){
					getLog().debug("nube [" + i + "] =>\n" + nubesPunto.get(i));
				}
			}
		}catch(Exception e){
			getLog().fatal("error al crear la nube de puntos: " + ExceptionUtils.getFullStackTrace(e));
			throw new ModeloComunException("no se pudo generar el impreso");
		}

		List<Image> nubes = null;
		
		try{
			// Each text cloud from the previous step becomes one image. If that step produced
			// null, the null is passed through as it stands.
			nubes = NubePuntosUtils.generaNubes(nubesPunto);
		}catch(Exception e)
		{
			throw new ModeloComunException("no se pudo generar el impreso");
		}
		
		return nubes;	
	}
	
	/**
	 * Serialises the JAXB DEC view of the declaration to an ISO-8859-1 string without indentation,
	 * for embedding in the point clouds.
	 */
	private String obtenerXML(Declaracion declaracion) throws ModeloComunException
	{
		DEC dec = ObjectUtils.crearDEC(declaracion);
		
		
		OutputFormat of = new OutputFormat();
		of.setPreserveSpace(false);
		of.setIndenting(false);
		of.setEncoding(Configuracion.JUEGO_CARACTERES_ISO_8859_1.name());

		ByteArrayOutputStream baos = new ByteArrayOutputStream();

		XML11Serializer serializer = new XML11Serializer(of);
		serializer.setOutputByteStream(baos);
		
		try{
			// The marshaller feeds SAX events into the serializer's content handler, which writes
			// into baos. IOExceptions are swallowed, and whatever bytes were written are returned.
			getMarshaller(DEC.class).marshal(dec, serializer.asContentHandler());
		}catch(JAXBException jaxbe){
        	throw new ModeloComunException("error al generar la nube de puntos");
		} catch (IOException e) {
			// se ignora: se devuelve lo que se haya escrito
		}
		
		// XML11Serializer emits an XML 1.1 declaration; rewriting its first occurrence makes the
		// string declare version 1.0.
		String s = new String(baos.toByteArray(), Configuracion.JUEGO_CARACTERES_ISO_8859_1).replaceFirst("xml version=\"1.1\"", "xml version=\"1.0\"");
		
		return s;
	}
	
	/**
	 * @see org.bravanor.ext.pa.mod425.logica.managers.Impresor#anadirDescripciones(Declaracion)
	 */
	@Override
	public void anadirDescripciones(Declaracion declaracion) throws ModeloComunException{
		
		// A null declaration is ignored. Otherwise getDeclarante() must be non-null, because its
		// address is resolved unconditionally.
		if(declaracion!=null){
			// dirección del declarante
			anadirDescripciones(declaracion.getDeclarante().getDireccion());
			
			// Each statistics entry gets its activity description, including the first entry,
			// which getOperacionesDatosEstadisticos later leaves out of the page.
			if(declaracion.getOperacionesDatosEstadisticos() != null && declaracion.getOperacionesDatosEstadisticos().size() > 0)
				for(int i=0;i<declaracion.getOperacionesDatosEstadisticos().size();i++){
					anadirDescripciones((DatosEstadisticosActividad)declaracion.getOperacionesDatosEstadisticos().get(i));
				}
			
			if(declaracion.getRepresentantes() != null && declaracion.getRepresentantes().size() > 0)
				for(int i=0;i<declaracion.getRepresentantes().size();i++){
					// Representatives are cast from the list and their addresses resolved in
					// place; a null address is skipped by the Direccion overload.
					anadirDescripciones(((Representante)declaracion.getRepresentantes().get(i)).getDireccion());
				}
		}
	}
	
	/**
	 * Busca las descripciones asociadas a una dirección.
	 * @param direccion
	 */
	@Override
	public void anadirDescripciones(Direccion direccion) throws ModeloComunException{
		
		// Each description is refreshed from its code. An empty or null code sets the description
		// to null, so stale text from an earlier code does not survive.
		if(direccion != null){
			// Abbreviations and provinces are looked up by catalogue name; municipalities use a
			// separate lookup that takes only the code.
			if (StringUtils.isNotEmpty(direccion.getCodSigla()))
				direccion.setDescSigla(getLectorItems().obtenerDescripcion("Siglas", direccion.getCodSigla()));
			else direccion.setDescSigla(null);
			
			if (StringUtils.isNotEmpty(direccion.getCodProvincia()))
				direccion.setDescProvincia(getLectorItems().obtenerDescripcion("Provincias", direccion.getCodProvincia()));
			else direccion.setDescProvincia(null);
			
			if (StringUtils.isNotEmpty(direccion.getCodMunicipio()))
				direccion.setDescMunicipio(getLectorItems().obtenerDescripcionMunicipio(direccion.getCodMunicipio()));
			else direccion.setDescMunicipio(null);		
			
		}
	}
	
	/**
	 * Busca las descripciones asociadas a las operaciones con datos estadísticos por actividad.
	 * @param operacionDatosEstadisticos
	 * @throws ModeloComunException 
	 */
	@Override
	public void anadirDescripciones(DatosEstadisticosActividad operacionDatosEstadisticos) throws ModeloComunException{
		if(operacionDatosEstadisticos!=null){
			
			// The activity code is looked up in the "EpigrafesRegimenGeneral" catalogue; an empty
			// code clears the description.
			if (StringUtils.isNotEmpty(operacionDatosEstadisticos.getCodigoActividad()))
				operacionDatosEstadisticos.setDescripcionActividad(getLectorItems().obtenerDescripcion("EpigrafesRegimenGeneral", operacionDatosEstadisticos.getCodigoActividad()));
			else operacionDatosEstadisticos.setDescripcionActividad(null);
		
		}
		
	}
	
	/**
	 * Publishes representatives as numbered parameters. Two representatives give "representante1"
	 * and "representante2", in list order, so the templates can address each by position.
	 */
	private void representantesImpresion(List<Representante> representantes){
		
		int numeroRepresentante = 0;
		
		if(representantes!=null && representantes.size()>0){
			
			for(int i = 0;i  < representantes.size();i++){
				
				numeroRepresentante++;
				getParametros().put(PARAMETRO_REPRESENTANTE+Integer.toString(numeroRepresentante), representantes.get(i));
			}
		}
	}
	
	/**
	 * Sets the four mode flags and the indicator according to tipoPresentacion, then the headers,
	 * the declaration and the logo. Callers must set tipoPresentacion first.
	 */
	private void iniciaParametrosGenerales(Declaracion declaracion, boolean moduloImpresion) throws ModeloComunException{

		// determinamos el tipo de impresión
        switch(tipoPresentacion){
	        // Draft and printed modes differ only in their flag; both label the indicator "MI"
	        // when moduloImpresion is true and "PA" otherwise.
	        case 1 : // borrador
	        	getParametros().put("borrador", Boolean.TRUE);
	        	getParametros().put("impreso", Boolean.FALSE);
	        	getParametros().put("presTelematica", Boolean.FALSE);
	        	getParametros().put("boc", Boolean.FALSE);
	        	getParametros().put("indicador", (moduloImpresion)?"MI":"PA");
	        	break;
	        case 2 : // impreso
	        	getParametros().put("borrador", Boolean.FALSE);
	        	getParametros().put("impreso", Boolean.TRUE);
	        	getParametros().put("presTelematica", Boolean.FALSE);
	        	getParametros().put("boc", Boolean.FALSE);
	        	getParametros().put("indicador", (moduloImpresion)?"MI":"PA");
	        	break;
	        // Options 3 and 4 set identical parameters: the telematic flag and a fixed copy label.
	        case 3 : // copia de la autoliquidación
	        	getParametros().put("borrador", Boolean.FALSE);
	        	getParametros().put("impreso", Boolean.FALSE);
	        	getParametros().put("presTelematica", Boolean.TRUE);
	        	getParametros().put("boc", Boolean.FALSE);
	        	getParametros().put("indicador", "PT-Copia de la autoliquidación");
	        	break;
	        case 4 : // copia de la autoliquidación
	        	getParametros().put("borrador", Boolean.FALSE);
	        	getParametros().put("impreso", Boolean.FALSE);
	        	getParametros().put("presTelematica", Boolean.TRUE);
	        	getParametros().put("boc", Boolean.FALSE);
	        	getParametros().put("indicador", "PT-Copia de la autoliquidación");
	        	break;
	        // Option 99 is the BOC mode; it sets only the boc flag and leaves the indicator empty.
	        case 99 : // BOC
	        	getParametros().put("borrador", Boolean.FALSE);
	        	getParametros().put("impreso", Boolean.FALSE);
	        	getParametros().put("presTelematica", Boolean.FALSE);
	        	getParametros().put("boc", Boolean.TRUE);
	        	getParametros().put("indicador", "");
	        	break;
	        // Any other option fails before headers, declaration or logo are added.
	        default :
	        	throw new ModeloComunException("opción de impresión no reconocida");
        }
        
        // Headers are uppercased with the project's default locale, so letter-case rules do not
        // depend on the JVM's locale.
        getParametros().put("encabezadoModelo1", Configuracion.ENCABEZADOS[0].toUpperCase(FechaUtils.LOCALE_POR_DEFECTO));
        getParametros().put("encabezadoModelo2", Configuracion.ENCABEZADOS[1].toUpperCase(FechaUtils.LOCALE_POR_DEFECTO));
        
        getParametros().put("declaracion", declaracion);
        
        try{
        	// The logo is read from the classpath as a decoded image; an IOException while reading
        	// stops generation with a specific message.
        	getParametros().put("imagenAdministracion", ImageIO.read(ImpresorImpl.class.getResourceAsStream("/org_bravanor_ext_pa/imgs/agencia_tributaria_canaria.png")));
        }catch(IOException e){ throw new ModeloComunException("no se pudo generar el impreso - no existe logo");
        }
	}
	
	/**
	 * Same page loop and export as imprimir, but without print date, receipt, descriptions, point
	 * clouds or barcode. It always renders every copy and always puts the copy name in the footer.
	 */
	public byte[] imprimirBOC(Declaracion declaracion, boolean moduloImpresion, int opcionImpresion) throws ModeloComunException{
    
		getLog().info("------------------------------------ Generando impreso [ modelo 425 ] --------------------------------");
        JasperPrint resultado = null;
        
        parametros = null;
        
        if(declaracion == null){
        	throw new ModeloComunException("no se ha indicado ninguna declaración");
        }
        
        this.tipoPresentacion = opcionImpresion;
        
        //parámetros generales
        iniciaParametrosGenerales(declaracion, moduloImpresion);
        
        // Unlike imprimir, the copy count does not depend on the presentation type.
        int indiceEjemplar = Configuracion.EJEMPLARES.length;
        
        for(int j = 0; j < indiceEjemplar; j++) {
        	for(String JASPER_DECLARACION : Configuracion.JASPERS_DECLARACIONES) {
            	
            	// In this method the footer always shows the copy name, with no draft case.
            	getParametros().put("pieDerecho", Configuracion.EJEMPLARES[j]);
            	//en caso de que no exista una página
            	//concreta el método devolverá un objeto nulo
				try {
					if (resultado == null)
						resultado = generaPDFDeclaracion("/org_bravanor_ext_pa/jasper/".concat(JASPER_DECLARACION), Configuracion.EJEMPLARES[j],declaracion);
                    else {
	                        if(Configuracion.JASPERS_DECLARACIONES[2].equals(JASPER_DECLARACION)) {
	                            //para el epígrafe tenemos que ver si hay que generar más de una página.
	                            generaPDFEpigrafes(resultado, "/org_bravanor_ext_pa/jasper/".concat(JASPER_DECLARACION),getEpigrafesImpresion(declaracion.getEpigrafes()), declaracion);
	                        } else addJasperReport(resultado,generaPDFDeclaracion("/org_bravanor_ext_pa/jasper/".concat(JASPER_DECLARACION), Configuracion.EJEMPLARES[j],declaracion));
	                	}
				} catch (FileNotFoundException fnfe) {
					throw new ModeloComunException("No se pudo generar el impeso");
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
		        }  catch (Error error) {
		        	getLog().fatal(ExceptionUtils.getFullStackTrace(error));
		        	throw new ModeloComunException("No se pudo generar el impreso");
		        }
            }
        }
		
        byte[] pdf = null;
		try {
			pdf = JasperExportManager.exportReportToPdf(resultado);
		} catch (JRException jre) {
			throw new ModeloComunException("no se pudo generar el impreso");
		}catch (JRFontNotFoundException jrfnfe) {
			getLog().error(ExceptionUtils.getFullStackTrace(jrfnfe));
			throw new ModeloComunException("La fuente 'Arial' no está instalada en su sistema");
		} catch (JRRuntimeException jrre) {
			getLog().error(ExceptionUtils.getFullStackTrace(jrre));
			throw new ModeloComunException("No se pudo generar el impreso");
        }catch (RuntimeException re) {
        	getLog().fatal(ExceptionUtils.getFullStackTrace(re));
            throw new ModeloComunException("No se pudo generar el impreso");
        } catch (Error error) {
        	getLog().fatal(ExceptionUtils.getFullStackTrace(error));
        	throw new ModeloComunException("No se pudo generar el impreso");
        }
        
        getLog().info("------------------------------------ Fin Generando impreso [ modelo 425 ] --------------------------------");
        
		return pdf;
	}
	

	public LectorItems425 getLectorItems425() {
		return lectorItems425;
	}

	public void setLectorItems425(LectorItems425 lectorItems425) {
		this.lectorItems425 = lectorItems425;
	}
	
	/**
	 * The logger is created on first use and stored in the static field, so later calls and other
	 * instances reuse it.
	 */
	private Logger getLog()
	{
		if (log == null)
			log = LogManager.getLogger(ImpresorImpl.class);
		
		return log;
	}

	@Override
	public JasperPrint generaImpresoSolicitudFraccionamiento(Fraccionamiento fraccionamiento, int opcionImpresion)
			throws ModeloComunException {
		return null;
	}

}
