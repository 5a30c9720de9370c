package org.bravanor.ext.pa.mod420.logica.managers.impl;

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
import org.bravanor.ext.pa.comun.configuracion.ConstantesBase;
import org.bravanor.ext.pa.comun.logica.manager.ModeloComunException;
import org.bravanor.ext.pa.mod420.logica.Configuracion;
import org.bravanor.ext.pa.mod420.logica.dto.Declaracion;
import org.bravanor.ext.pa.mod420.logica.managers.Impresor;
import org.bravanor.ext.pa.mod420.logica.managers.ObjectUtils;
import org.bravanor.ext.pa.mod420.logica.xml.jaxb.DEC;
import org.bravanor.ext.pa.tributos.logica.dto.DatosEstadisticosActividad;
import org.bravanor.ext.pa.tributos.logica.dto.Fraccionamiento;
import org.bravanor.ext.pa.tributos.logica.managers.impl.ImpresorComunImpl;
import org.bravanor.ext.pa.tributos.logica.managers.ImpresorComun;
import org.bravanor.ext.pa.tributos.logica.utils.JustificanteUtils;
import org.bravanor.ext.pa.tributos.logica.dto.item.ItemsTributos;
import org.bravanor.ext.pa.tributos.logica.managers.utils.PAModuloUtils;

/**
 * <p>Clase que implementa la interfaz {@link Impresor} proporcionando su 
 * funcionalidad, que es la generación del "justificante y/o copia de la 
 * autoliquidación" en formato PDF.</p>
 * 
 */
public class ImpresorImpl extends ImpresorComunImpl implements Impresor {
	
	/**
	 * Shared by all instances and created on first use by getLog().
	 */
	private static Logger log = null;

	/**
	 * Builds one PDF: every page of every copy that applies, then the deferral request if the
	 * payment method is "3". It changes the declaration it is given (version, receipt number,
	 * descriptions, print date). A null declaration is rejected before anything is changed.
	 */
	@Override
	public byte[] imprimir(Declaracion declaracion, boolean moduloImpresion, int opcionImpresion) throws ModeloComunException 
    {
        getLog().info("------------------------------------ Generando impreso [ modelo 420 ] --------------------------------");

        JasperPrint resultado = null; 
        
        if (declaracion == null) {
            throw new ModeloComunException("no se ha indicado ninguna declaraci\u00f3n");
        }
        
        // indicamos el tipo de presentación:
        tipoPresentacion = opcionImpresion;

        // versión fija del impreso
        declaracion.setVersion(Configuracion.VERSION);
        //generamos el justificante, si la declaracion no es un borrador:
        if (!isPresentacionBorrador()) {
            // Runs only after tipoPresentacion is set, because isPresentacionBorrador() depends on
            // it. Integer.valueOf("2022").intValue() gives the int 2022.
            declaracion.setJustificante(JustificanteUtils.generarJustificante(Configuracion.MODELO, Integer.valueOf(Configuracion.EJERCICIO).intValue(), this.getProcedenciaDocumento(moduloImpresion, opcionImpresion)));
        }

        //añadimos las descripciones de los codigos que necesitemos buscar en el fichero de items:
        anadirDescripciones(declaracion);
    
        // creamos el hashmap de parametros generales
        iniciaParametrosGenerales(declaracion, moduloImpresion);

        // veces que debe realizarse la creación del pdf:
        String[] ejemplares = Configuracion.EJEMPLARES;
        // By default one pass per entry in EJEMPLARES. Only the official printed form keeps that
        // count; every other mode makes a single pass with ejemplares[0].
        int numVeces = ejemplares.length;
        if (this.isPresentacionOficialImpreso()) {
            // generamos las nubes de puntos:
            getLog().debug("creando las nubes de puntos :");
            // Works on a clone without the deferral data, so the point clouds leave that out while
            // the declaration itself keeps it for the form added near the end.
            Declaracion declaracionClonada =  getDeclaracionParaImpresionNubePuntos(declaracion);
            this.listaImagenesNubes = generaNubePuntos(DEC.class, ObjectUtils.crearDEC(declaracionClonada), 
	            declaracionClonada.getEjercicio(),
	            declaracionClonada.getJustificante(), declaracionClonada.getVersion(), declaracionClonada.getNif(),
	            declaracionClonada.getNombre());
            getLog().debug("se han creado " + listaImagenesNubes.size() + " nubes de puntos");
            // Code 39 barcode of the receipt number, set once for all copies.
            this.getParametros().put(ImpresorComun.PARAMETRO_CODIGO_BARRAS, this.getCodigoBarrasCodigo39(declaracion.getJustificante()));
        } else {
        	numVeces = 1;
        }
        
        // generamos cada página para cada ejemplar:
        for (int i = 0; i < numVeces; i++) {
            // The parameter map is shared by every page and copy. That is why the footer and
            // ocultaLiquidacion are set again on each page: otherwise a true value from the
            // collaborating-entity copy would carry over to later copies. The two
            // collaborating-entity codes are not removed, so they stay in the map on later passes.
            for (String pagina : Configuracion.FICHEROS_JASPER_MODELO_420) {
                // parametros que afectan a cada pagina:
                // Metemos el ejemplar en el pie derecho
                this.getParametros().put(ImpresorComun.PARAMETRO_PIE_DERECHO, ((this.isPresentacionBorrador() || this.isPresentacionTelematica()) ? "" : ejemplares[i]));
                // de momento no ocultamos nada del pdf para el ejemplar
                this.getParametros().put(ImpresorComun.PARAMETRO_OCULTA_LIQUIDACION, false);
                // si el ejemplar es el de la entidad colaboradora y la presentación es el impreso oficial,
                // ocultamos la liquidación y mandamos el código para entidades colaboradoras y su código de barras
                if ((("Ejemplar para la entidad colaboradora").equals(ejemplares[i])) && (this.isPresentacionOficialImpreso())) {
                    this.getParametros().put(ImpresorComun.PARAMETRO_OCULTA_LIQUIDACION, true);
                    // The fiscal year must be a numeric string. A NumberFormatException here is
                    // thrown outside the try below, so it is not turned into ModeloComunException.
                    String codigoEntidadesColaboradoras = AEBUtilsCanarias.C64AutoliquidacionPA(declaracion.getNif(), declaracion.getModelo(), Integer.valueOf(declaracion.getEjercicio()).intValue(), declaracion.getPeriodo(), declaracion.getJustificante(), declaracion.getResultadoAutoliquidacion());
                    this.getParametros().put(ImpresorComun.PARAMETRO_CODIGO_ENTIDADES_COLABORADORAS, codigoEntidadesColaboradoras);
                    this.getParametros().put(ImpresorComun.PARAMETRO_CODIGO_BARRAS_FINANCIERO, this.getCodigoBarrasCodigo128(codigoEntidadesColaboradoras));
                }
                
                // generamos los pdf's:
                try
                {
                	//si es el primer reporte generado se crea, sino se le añaden las nuevas paginas al ya existente
                	if ( resultado == null )
                		resultado = generaPDFDeclaracion(ConstantesBase.RUTA_JASPERS + pagina, ejemplares[i], declaracion);
                	else
                		this.addJasperReport(resultado, generaPDFDeclaracion(ConstantesBase.RUTA_JASPERS + pagina, ejemplares[i], declaracion));
                } 
                catch (FileNotFoundException fnfe)
                {
                    // The cause is dropped and nothing is logged; only the generic message reaches
                    // the caller.
                    throw new ModeloComunException("No se pudo generar el impreso");
                } 
                catch (JRException jre)
                {
                    throw new ModeloComunException("No se pudo generar el impreso");
                } 
                catch (JRFontNotFoundException jrfnfe) 
                {
                    getLog().error(ExceptionUtils.getFullStackTrace(jrfnfe));
                    // This catch must stay before the JRRuntimeException catch, which is its
                    // superclass, so that a missing font gets its own message.
                    throw new ModeloComunException("La fuente 'Arial' no est\u00e1 instalada en su sistema");
                }
                catch (JRRuntimeException jrre)
                {
                    getLog().error(ExceptionUtils.getFullStackTrace(jrre));
                    throw new ModeloComunException("No se pudo generar el impreso");
                } 
                catch (RuntimeException re)
                {
                	// Runtime failures and Errors while filling a report are also logged as fatal
                	// and turned into ModeloComunException.
                	getLog().fatal(ExceptionUtils.getFullStackTrace(re));
                	throw new ModeloComunException("No se pudo generar el impreso");
                }
                catch (Error error)
                {
                	getLog().fatal(ExceptionUtils.getFullStackTrace(error));
                	throw new ModeloComunException("No se pudo generar el impreso");
                }
                
            }
        }
        
        // Payment method "3" appends the deferral request once, after all copies. resultado is
        // never null here, because the first page always produces a print.
        if(PAModuloUtils.FORMA_PAGO_FRACCIONADO.equals(declaracion.getFormaPago()) ) {
        	Fraccionamiento fraccionamientoImpresion = declaracion.getFraccionamiento().clonar();

        	// Without a clone there is nothing to print, so the whole print fails.
        	if (fraccionamientoImpresion == null ) {
        		throw new ModeloComunException("No se pudo generar el impreso de solicitud de aplazamiento");
        	}
        	// The request carries the declaration's receipt number as the debt reference.
        	fraccionamientoImpresion.setJustificanteDeuda(declaracion.getJustificante());

        	this.addJasperReport(resultado, generaImpresoSolicitudFraccionamiento(fraccionamientoImpresion, opcionImpresion));                	
        	
        }
        
        // componemos el pdf completo:
        byte[] pdf = null;
        try {
            // Exports the combined JasperPrint with all pages in the order they were added.
            pdf = JasperExportManager.exportReportToPdf(resultado);
        } catch (JRException jre) {
            throw new ModeloComunException("no se pudo generar el impreso");
        }catch (JRFontNotFoundException jrfnfe) {
            getLog().error(ExceptionUtils.getFullStackTrace(jrfnfe));
            throw new ModeloComunException("La fuente 'Arial' no est\u00e1 instalada en su sistema");
        }
        catch (JRRuntimeException jrre){
            getLog().error(ExceptionUtils.getFullStackTrace(jrre));
            throw new ModeloComunException("No se pudo generar el impreso");
        }catch(RuntimeException re){
        	getLog().fatal(ExceptionUtils.getFullStackTrace(re));
        	throw new ModeloComunException("No se pudo generar el impreso");
        }catch(Error error){
        	getLog().fatal(ExceptionUtils.getFullStackTrace(error));
        	throw new ModeloComunException("No se pudo generar el impreso");
        }
        
        getLog().info("------------------------------------ Fin Generando impreso [ modelo 420 ] --------------------------------");
        return pdf;
    }
    
    /**
     * Método que genera la página de la declaración indicada, si corresponde
     * generarla para el ejemplar dado.
     * 
     * @param paginaJasper path del fichero Jasper
     * @param ejemplar ejemplar de la página que se quiere generar
     * @param declaracion Declaración con los datos para la página
     * 
     * @return JasperPrint con la página generada, o null si no corresponde generarla
     * 
     * @throws JRException Si falla la generación Jasper
     * @throws FileNotFoundException Si no se encuentra el fichero Jasper
     */
    private JasperPrint generaPDFDeclaracion(String paginaJasper, String ejemplar, Declaracion declaracion) throws JRException, FileNotFoundException{
        //preparamos la lista con la declaracion, o sea, una pagina
        List<Declaracion> declaraciones = new ArrayList<Declaracion>();

        //añadimos la declaracion a la lista
        declaraciones.add(declaracion);
        
        // The page is identified by comparing its full path, so the prefix here must match the one
        // the callers build. The first page is always generated.
        if (paginaJasper.equals(ConstantesBase.RUTA_JASPERS + Configuracion.FICHEROS_JASPER_MODELO_420[0])) // primera hoja
        {
            return generaJasperPrint(paginaJasper, declaraciones);
        }
        else if ((paginaJasper.equals(ConstantesBase.RUTA_JASPERS + Configuracion.FICHEROS_JASPER_MODELO_420[1]))
        	&& !(("Ejemplar para la entidad colaboradora").equals(ejemplar))) // Segunda hoja si tiene datos, impresión BOC o cuadros IGIC (excepto en ejemplar para entidad colaboradora)
        {
            // The second page is left out of the collaborating-entity copy. Otherwise it is
            // printed for BOC, or when any listed block has data. Each of those blocks must be
            // non-null.
            if (isImpresionBOC()
                || declaracion.getIgicDevengado().existenDatosIgicDevengado()
                || declaracion.getIgicDeducible().existenDatosIgicDeducible()
                || declaracion.getInformacionAdicional().existenDatosInformacionAdicional()
                || declaracion.getOperacionesRECC().existenDatosExclusivamenteRECC()
            ) {
                return generaJasperPrint(paginaJasper, declaraciones); 
            }
        }
        else if ((paginaJasper.equals(ConstantesBase.RUTA_JASPERS + Configuracion.FICHEROS_JASPER_MODELO_420[2]))
        	&& (this.isPresentacionOficialImpreso()) && (("Ejemplar para el sobre anual").equals(ejemplar))) // La hoja de nubes se incluye en el impreso oficial para el ejemplar del sobre anual
        {
        	// The cloud page is filled from the image list rather than the declaration. That list
        	// is built in imprimir only in the same official-print mode that this condition
        	// requires.
        	return generaJasperPrint(paginaJasper, generaListaNubes(this.listaImagenesNubes));
        }
        
        // null means this page does not apply to this copy.
        return null;
    }
    
    /**
     * Inicia los parámetros generales de la declaración.
     * 
     * @param declaracion Declaración utilizada para extraer los parámetros;
     * parte de estos parámetros se añaden al conjunto de parámetros de
     * impresión.
     */
    private void iniciaParametrosGenerales(Declaracion declaracion, boolean moduloImpresion) throws ModeloComunException {
        // ENCABEZADOS must hold at least three entries.
        getParametros().put(ImpresorComun.PARAMETRO_ENCABEZADO_MODELO_1, Configuracion.ENCABEZADOS[0]);
        getParametros().put(ImpresorComun.PARAMETRO_ENCABEZADO_MODELO_2, Configuracion.ENCABEZADOS[1]);
        getParametros().put(ImpresorComun.PARAMETRO_ENCABEZADO_MODELO_3, Configuracion.ENCABEZADOS[2]);
        
        //indicamos unos u otros parámetros dependiendo del tipo de impresion solicitada:
        switch (tipoPresentacion) {
        // 1 means draft, 2 official printed form, 3 and 4 electronic copy, 99 BOC. Any other value
        // fails here, before any page is built.
        case ImpresorComun.OPCION_BORRADOR: {
                this.getParametros().put(ImpresorComun.PARAMETRO_BORRADOR, Boolean.TRUE);
                this.getParametros().put(ImpresorComun.PARAMETRO_IMPRESO, Boolean.FALSE);
                this.getParametros().put(ImpresorComun.PARAMETRO_PRESENTACION_TELEMATICA, Boolean.FALSE);
                this.getParametros().put(ImpresorComun.PARAMETRO_BOC, Boolean.FALSE);
                //indicador
                this.getParametros().put(ImpresorComun.PARAMETRO_INDICADOR, (moduloImpresion) ? "MI" : "PA");
                break;
            }
            case ImpresorComun.OPCION_OFICIAL_IMPRESO:{
                this.getParametros().put(ImpresorComun.PARAMETRO_BORRADOR, Boolean.FALSE);
                this.getParametros().put(ImpresorComun.PARAMETRO_IMPRESO, Boolean.TRUE);
                this.getParametros().put(ImpresorComun.PARAMETRO_PRESENTACION_TELEMATICA, Boolean.FALSE);
                this.getParametros().put(ImpresorComun.PARAMETRO_BOC, Boolean.FALSE);
                //indicador
                this.getParametros().put(ImpresorComun.PARAMETRO_INDICADOR, (moduloImpresion) ? "MI" : "PA");
                break;
            }
            case ImpresorComun.OPCION_TELEMATICA:
            case ImpresorComun.OPCION_TELEMATICA_Y_COPIA:
            {
                this.getParametros().put(ImpresorComun.PARAMETRO_BORRADOR, Boolean.FALSE);
                this.getParametros().put(ImpresorComun.PARAMETRO_IMPRESO, Boolean.FALSE);
                this.getParametros().put(ImpresorComun.PARAMETRO_PRESENTACION_TELEMATICA, Boolean.TRUE);
                this.getParametros().put(ImpresorComun.PARAMETRO_BOC, Boolean.FALSE);
                //indicador
                this.getParametros().put(ImpresorComun.PARAMETRO_INDICADOR, "PT-Copia de la autoliquidaci\u00f3n");
                break;
            }
			/*Para que no lance la excepción al indicar la opción de imprimir BOC */
            case ImpresorComun.OPCION_BOC: {
                this.getParametros().put(ImpresorComun.PARAMETRO_BORRADOR, Boolean.FALSE);
                this.getParametros().put(ImpresorComun.PARAMETRO_IMPRESO, Boolean.FALSE);
                this.getParametros().put(ImpresorComun.PARAMETRO_PRESENTACION_TELEMATICA, Boolean.FALSE);
                this.getParametros().put(ImpresorComun.PARAMETRO_BOC, Boolean.TRUE);
                break;
            }
            default: throw new ModeloComunException("opci\u00f3n de impresi\u00f3n no reconocida");
        }
        // de momento no ocultamos parte de la pagina
        getParametros().put(ImpresorComun.PARAMETRO_OCULTA_LIQUIDACION, false);

        try {
            // The logo is read from the classpath. A read error stops the print.
            getParametros().put(ImpresorComun.PARAMETRO_IMAGEN_ADMINISTRACION, ImageIO.read(ImpresorImpl.class.getResourceAsStream(ConstantesBase.IMAGEN_ATC)));
        } catch (IOException e) {
            throw new ModeloComunException("no se pudo generar el impreso - no existe logo");
        }
        
        // The payment method is shown by its description from the items file.
        this.getParametros().put(ImpresorComun.PARAMETRO_TEXTO_FORMA_DE_PAGO, this.getLectorItems().obtenerDescripcion(ItemsTributos.ITEM_FORMASPAGO, declaracion.getFormaPago()));
        // seteo la fecha de impresión, como no viene en la declaracion, la metemos aqui
        
        if (!isImpresionBOC()) {
            // For BOC the date already in the declaration is kept. Every other mode stamps the
            // current time.
            declaracion.setFechaImpresion(new java.util.Date(System.currentTimeMillis()));
        } 
 

        //declaracion:
        this.getParametros().put(ImpresorComun.PARAMETRO_DECLARACION, declaracion);

    }


    /**
     * Método que añade la descripción de aquellos códigos que vienen en la
     * declaración pero no tienen la suya propia, primero obtiene su descripción
     * del item correspondiente, y luego la añade a la declaración
     * 
     * @param declaracion
     *            Declaración a la que se le añadirán las descripciones y que
     *            será usada para buscar los registros cuyas descripciones se
     *            necesitan
     * @throws ModeloComunException
     *             Si sucede algún error al obtener las descripciones
     * 
     * 
     */
    @Override
    public void anadirDescripciones(Declaracion declaracion) throws ModeloComunException {
        // A null declaration is left as is, without error.
        if (declaracion != null) {
            
            // obtenemos y añadimos la descripcion de la sigla:
            if (StringUtils.isNotEmpty(declaracion.getCodSigla())) {
            	// An empty or null code clears its description, so none is left over from an
            	// earlier call.
            	declaracion.setDescSigla(this.getLectorItems().obtenerDescripcion(ItemsTributos.ITEM_SIGLAS, declaracion.getCodSigla()));
            } else {
            	declaracion.setDescSigla((null));
            }
            
            // obtenemos y añadimos la descripcion de la provincia:
            if (StringUtils.isNotEmpty(declaracion.getCodProvincia())) {
            	declaracion.setDescProvincia(this.getLectorItems().obtenerDescripcion(ItemsTributos.ITEM_PROVINCIAS, declaracion.getCodProvincia()));
            } else {
            	declaracion.setDescProvincia(null);
            }
            
            // obtenemos y añadimos la descripcion del municipio:
            if (StringUtils.isNotEmpty(declaracion.getCodMunicipio())) {
            	// Municipalities use their own lookup, not the generic one by item name.
            	declaracion.setDescMunicipio(this.getLectorItems().obtenerDescripcionMunicipio(declaracion.getCodMunicipio()));
            } else {
            	declaracion.setDescMunicipio((null));
            }
            // Assumes getOpcionesTributarias() is never null.
            if (StringUtils.isNotEmpty(declaracion.getOpcionesTributarias().getCodigoTipoAutoliquidacionConcursoAcreedores())) {
            	declaracion.getOpcionesTributarias().setDescripcionTipoAutoliquidacionConcursoAcreedores(
					this.getLectorItems().obtenerDescripcion(ItemsTributos.ITEM_TIPO_CONCURSO_ACREEDORES, declaracion.getOpcionesTributarias().getCodigoTipoAutoliquidacionConcursoAcreedores())
				);
            } else {
            	declaracion.getOpcionesTributarias().setDescripcionTipoAutoliquidacionConcursoAcreedores(null);
            }


        }
    }

     /**
	 * Genera la declaración para imprimir como nube de puntos
	 */
    private Declaracion getDeclaracionParaImpresionNubePuntos(Declaracion declaracion) {
    	// Clones so that removing the deferral does not touch the original. A null clone is
    	// returned as null.
    	Declaracion declaracionClonada = declaracion.clonar();
    	if(declaracionClonada != null) {
    		// no incluimos los datos del fraccionamiento:
    		declaracionClonada.setFraccionamiento(null);
    	}
    	return declaracionClonada;
    }

    /**
     * Genera el pdf correspondiente para la declaración
     * incluido en el BOC
     * 
     * @param declaracion Objeto que contiene los datos para la declaracion
     * @param opcionImpresion tipo de impresion (usada para determinar tipo de indicador)
     * 
     * @return byte[] con el pdf generado
     * 
     * @throws ModeloComunException Si se produce alguna excepción
     */
    public byte[] imprimirBOC(Declaracion declaracion, int opcionImpresion) throws ModeloComunException {
        // BOC variant. It does not set the version, receipt number or descriptions, always prints
        // every copy with its name in the footer, adds no collaborating-entity codes and no
        // deferral request.
        getLog().info("------------------------------------ Generando impreso [ modelo 420 ] --------------------------------");
        
        JasperPrint resultado = null;

        if (declaracion == null) {
            throw new ModeloComunException("no se ha indicado ninguna declaraci\u00f3n");
        }

        // indicamos el tipo de presentación:
        tipoPresentacion = opcionImpresion;

        // creamos el hashmap de parametros generales
        iniciaParametrosGenerales(declaracion, false);

        // veces que debe realizarse la creación del pdf:
        String[] ejemplares = Configuracion.EJEMPLARES;
        // Unlike imprimir, the copy count is never reduced to one.
        int numVeces = ejemplares.length;

        // generamos cada página para cada ejemplar:
        for (int i = 0; i < numVeces; i++) {
            for (String pagina : Configuracion.FICHEROS_JASPER_MODELO_420) {
                // parametros que afectan a cada pagina:
                // Metemos el ejemplar en el pie derecho
                this.getParametros().put(ImpresorComun.PARAMETRO_PIE_DERECHO, ejemplares[i]);
                // de momento no ocultamos nada del pdf para el ejemplar
                this.getParametros().put(ImpresorComun.PARAMETRO_OCULTA_LIQUIDACION, false);
                // en el ejemplar para la entidad colaboradora ocultamos la liquidación
                if (("Ejemplar para la entidad colaboradora").equals(ejemplares[i])) {
                    // Only the settlement is hidden. No payment codes or financial barcode are
                    // added.
                    this.getParametros().put(ImpresorComun.PARAMETRO_OCULTA_LIQUIDACION, true);
                }

                // generamos los pdf's:
                try
                {
                	//si es el primer reporte generado se crea, sino se le añaden las nuevas paginas al ya existente
                	if ( resultado == null )
                		resultado = generaPDFDeclaracion(ConstantesBase.RUTA_JASPERS + pagina, ejemplares[i], declaracion);
                	else
                		this.addJasperReport(resultado, generaPDFDeclaracion(ConstantesBase.RUTA_JASPERS + pagina, ejemplares[i], declaracion));
                } 
                catch (FileNotFoundException fnfe)
                {
                	throw new ModeloComunException("No se pudo generar el impreso");
                } 
                catch (JRException jre)
                {
                	throw new ModeloComunException("No se pudo generar el impreso");
                } 
                catch (JRFontNotFoundException jrfnfe) 
                {
                    getLog().error(ExceptionUtils.getFullStackTrace(jrfnfe));
                    throw new ModeloComunException("La fuente 'Arial' no est\u00e1 instalada en su sistema");
                }
                catch (JRRuntimeException jrre)
                {
                    getLog().error(ExceptionUtils.getFullStackTrace(jrre));
                    throw new ModeloComunException("No se pudo generar el impreso");
                } 
                catch (RuntimeException re)
                {
                	getLog().fatal(ExceptionUtils.getFullStackTrace(re));
                	throw new ModeloComunException("No se pudo generar el impreso");
                }
                catch (Error error)
                {
                	getLog().fatal(ExceptionUtils.getFullStackTrace(error));
                	throw new ModeloComunException("No se pudo generar el impreso");
                }
            }
        }
        
        // componemos el pdf completo:
        byte[] pdf = null;
        try {
            pdf = JasperExportManager.exportReportToPdf(resultado);
        } catch (JRException jre) {
        	throw new ModeloComunException("no se pudo generar el impreso");
        } catch (JRFontNotFoundException jrfnfe) {
            getLog().error(ExceptionUtils.getFullStackTrace(jrfnfe));
            throw new ModeloComunException("La fuente 'Arial' no est\u00e1 instalada en su sistema");
        } catch (JRRuntimeException jrre){
            getLog().error(ExceptionUtils.getFullStackTrace(jrre));
            throw new ModeloComunException("No se pudo generar el impreso");
        } catch (RuntimeException re){
        	getLog().fatal(ExceptionUtils.getFullStackTrace(re));
        	throw new ModeloComunException("No se pudo generar el impreso");
        } catch (Error error){
        	getLog().fatal(ExceptionUtils.getFullStackTrace(error));
        	throw new ModeloComunException("No se pudo generar el impreso");
        }
  
        getLog().info("------------------------------------ Fin Generando impreso BOC [ modelo 420 ] --------------------------------");
        return pdf;
    }

    /**
     * The activity statistics in this model get no descriptions.
     */
    @Override
    public void anadirDescripciones(DatosEstadisticosActividad actividad) throws ModeloComunException {
    }

    private Logger getLog()
    {
    	if (log == null)
    		log = LogManager.getLogger(ImpresorImpl.class);
    	return log;
    }

}
