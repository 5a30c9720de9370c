/*
 * Builds the printed PDF for an inheritance declaration: the 660 declaration, plus one 650
 * self-assessment per chosen interesado. Pages are produced one jasper at a time and merged into a
 * single JasperPrint. imprimir and imprimirBOC first write the print-mode flags into the inherited
 * parameter map, which is shared by every page. They then delegate to
 * generaJasperPrintModeloSucesiones or its BOC twin, which stack the copies in a fixed order. Each
 * page loop reads listaImagenesNubes, so the model method must fill that list before the loop. The
 * anadirDescripciones overloads fill description fields on the DTOs in place.
 */
package org.bravanor.ext.pa.mod660.logica.managers.impl;

import java.io.ByteArrayOutputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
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
import org.bravanor.ext.pa.comun.configuracion.ConstantesBase;
import org.bravanor.ext.pa.comun.logica.manager.ModeloComunException;
import org.bravanor.ext.pa.mod660.logica.Configuracion;
import org.bravanor.ext.pa.mod660.logica.dto.Bien;
import org.bravanor.ext.pa.mod660.logica.dto.Declaracion;
import org.bravanor.ext.pa.mod660.logica.dto.Interesado;
import org.bravanor.ext.pa.mod660.logica.dto.Reparto;
import org.bravanor.ext.pa.mod660.logica.dto.item.Items660;
import org.bravanor.ext.pa.mod660.logica.managers.GestorDeclaraciones660;
import org.bravanor.ext.pa.mod660.logica.managers.Impresor660;
import org.bravanor.ext.pa.mod660.logica.managers.LectorItems660;
import org.bravanor.ext.pa.mod660.logica.managers.ObjectUtils;
import org.bravanor.ext.pa.mod660.logica.xml.jaxb.DEC650;
import org.bravanor.ext.pa.mod660.logica.xml.jaxb.DEC660;
import org.bravanor.ext.pa.mod660.utils.nubesmagin.NubePuntosMagin;
import org.bravanor.ext.pa.sucesiones.comun.logica.managers.impl.ImpresorImpl;
import org.bravanor.ext.pa.tributos.logica.dto.Fraccionamiento;
import org.bravanor.ext.pa.tributos.logica.utils.CodigoBarrasUtils;
import org.bravanor.ext.pa.tributos.logica.utils.JustificanteUtils;
import org.bravanor.ext.pa.tributos.logica.managers.ImpresorComun;
import org.bravanor.ext.pa.tributos.logica.managers.utils.PAModuloUtils;

public class Impresor660Impl extends ImpresorImpl implements Impresor660
{
    /**
     * Created on first use by getNubeDePuntosMagin and kept for the life of the instance; only its
     * header identifier changes between calls.
     */
    private NubePuntosMagin nubePuntosMagin = null;
    private LectorItems660 lectorItems660 = null;
    private Completar660Impl completar660Impl = null;
    private Liquidador660Impl liquidadorImpl = null;
    private GestorDeclaraciones660 gestorDeclaraciones = null;
    /**
     * Static and filled lazily by getLog, so every instance of this class shares one logger.
     */
    private static Logger log = null;
    /**
     * Fixed by the constructor. In the official-forms branch of the 660 and 650 methods it chooses
     * the NubePuntosMagin point clouds over the ones built from the marshalled XML.
     */
    private boolean nubeMagin =false;
    /**
     * 650 justificantes keyed by interesado NIF. Entries are written only during an official-forms
     * print and read back for the other options. Other options therefore find a justificante for a
     * NIF only after an official print on this same instance has stored one.
     */
    public HashMap<String, String> justificantes650 = null;

    @Override
    public HashMap<String, String> getJustificantes650() {
        // Creates the map on first access, so callers never receive null even though the field
        // starts as null.
        if(justificantes650==null){
            justificantes650 = new HashMap<String, String>();
        }
        return justificantes650;
    }
    
   

    /**
     * The flag is the only state set here. The gestor de declaraciones and the other collaborators
     * arrive through setters and must be set before printing, since the 650, 660 and point-cloud
     * paths call them.
     */
    public Impresor660Impl(boolean nubeMagin) {
        this.nubeMagin = nubeMagin;
    } 
    
    
    
    @Override
    public byte[] imprimir(Declaracion declaracion, int opcionImpresion, boolean modelo660, boolean modelo650, List<String> interesados650) throws ModeloComunException
    {
        // Resets the shared parameter reference and fills the mode parameters for opcionImpresion.
        // It stamps the print date except on drafts, fills DTO descriptions, assembles the
        // JasperPrint and exports it to PDF bytes. Every failure reaches the caller as
        // ModeloComunException.
        getLog().info("------------------------------------ Generando impreso [ modelo 660-650 ] --------------------------------");

        JasperPrint resultado = null;
        // Clears the reference to the parameter map used by a previous call on this instance
        // before any key of this print is written.
        parametros = null;

        // A null declaration is rejected before any mode parameter is written.
        if (declaracion == null)
        {
            throw new ModeloComunException("no se ha indicado ninguna declaración");
        }
        /* CREAR OBJETOS QUE VAN A PARAMETRIZAR EL CONTENIDO DE LOS JASPERS */
        // ***parametros que se usan en los modelos 660 y 650***
        switch (opcionImpresion)
        {
            case ImpresorComun.OPCION_BORRADOR:
                // parámetros necesarios para la impresión de borradores
                getParametros().put(ImpresorComun.PARAMETRO_INDICADOR, PAModuloUtils.ORIGEN_PRESENTACION_PROGRAMA_AYUDA);
                // Drafts set BORRADOR true and every other mode flag false, with the help-program
                // origin as indicator.
                getParametros().put(ImpresorComun.PARAMETRO_BORRADOR, Boolean.TRUE);
                getParametros().put(ImpresorComun.PARAMETRO_IMPRESO, Boolean.FALSE);
                getParametros().put(ImpresorComun.PARAMETRO_PRESENTACION_TELEMATICA, Boolean.FALSE);
                getParametros().put(ImpresorComun.PARAMETRO_BOC, Boolean.FALSE);
                break;

            case ImpresorComun.OPCION_OFICIAL_IMPRESO:
                // parámetros necesarios para la impresión del documento con formularios impresos figurados
                getParametros().put(ImpresorComun.PARAMETRO_INDICADOR, PAModuloUtils.ORIGEN_PRESENTACION_PROGRAMA_AYUDA);
                // On pre-printed forms IMPRESO is the only true flag. Later methods also use this
                // option to decide copies, barcodes, justificantes and point clouds.
                getParametros().put(ImpresorComun.PARAMETRO_IMPRESO, Boolean.TRUE);
                getParametros().put(ImpresorComun.PARAMETRO_BORRADOR, Boolean.FALSE);
                getParametros().put(ImpresorComun.PARAMETRO_PRESENTACION_TELEMATICA, Boolean.FALSE);
                getParametros().put(ImpresorComun.PARAMETRO_BOC, Boolean.FALSE);
                break;
            case ImpresorComun.OPCION_TELEMATICA:
            case ImpresorComun.OPCION_TELEMATICA_Y_COPIA:
                // The two telematic options share this case by fall-through. They print as a draft
                // flagged PRESENTACION_TELEMATICA, with a fixed copy indicator text.
                getParametros().put(ImpresorComun.PARAMETRO_INDICADOR, "PT-Copia de la Autoliquidación");
                getParametros().put(ImpresorComun.PARAMETRO_BORRADOR, Boolean.TRUE);
                getParametros().put(ImpresorComun.PARAMETRO_IMPRESO, Boolean.FALSE);
                getParametros().put(ImpresorComun.PARAMETRO_PRESENTACION_TELEMATICA, Boolean.TRUE);
                getParametros().put(ImpresorComun.PARAMETRO_BOC, Boolean.FALSE);
                break;
            default:
                // Any other option value stops the print before the print date or descriptions are
                // changed on the declaration.
                throw new ModeloComunException("Opción de impresión no reconocida");
        }

        // Headers come from the first two entries of Configuracion.ENCABEZADOS, upper-cased with
        // the default locale from FechaUtils rather than the JVM locale.
        getParametros().put(ImpresorComun.PARAMETRO_ENCABEZADO_MODELO_1, Configuracion.ENCABEZADOS[0].toUpperCase(FechaUtils.LOCALE_POR_DEFECTO));
        getParametros().put(ImpresorComun.PARAMETRO_ENCABEZADO_MODELO_2, Configuracion.ENCABEZADOS[1].toUpperCase(FechaUtils.LOCALE_POR_DEFECTO));

        // The declaration is passed as a parameter here. It is also used later as the data source
        // of most pages.
        getParametros().put(ImpresorComun.PARAMETRO_DECLARACION, declaracion);
        try
        {
            // The logo is read from the classpath on every print, and a read failure becomes
            // ModeloComunException.
            getParametros().put(ImpresorComun.PARAMETRO_IMAGEN_ADMINISTRACION, ImageIO.read(ImpresorImpl.class.getResourceAsStream(ConstantesBase.IMAGEN_ATC)));
        }
        catch (IOException e)
        {
            throw new ModeloComunException("no se pudo generar el impreso - no existe logo");
        }

        // los borradores no llevan fecha de impresión
        if (opcionImpresion != ImpresorComun.OPCION_BORRADOR)
        {
            // Stamps the current time on the object passed in, so the caller's declaration keeps
            // this print date after the call returns.
            declaracion.setFechaImpresion(new Date(System.currentTimeMillis()));
        }

        // rellenamos las descripciones y parentescos
        try
        {
            // Must run before the reports are built so the jaspers see filled description fields.
            // A missing lookup file aborts the print.
            anadirDescripciones(declaracion);
        }
        catch (FileNotFoundException fnfe)
        {
            getLog().fatal("no se pudo obtener alguna descripción al imprimir: " + ExceptionUtils.getFullStackTrace(fnfe));
            throw new ModeloComunException("Ha sido imposible generar el impreso");
        }

        // Milliseconds since the epoch as decimal text, taken once so every point-cloud page of
        // this print shares the same header identifier.
        String identificadorCabeceraNube = String.valueOf(System.currentTimeMillis());
        resultado = generaJasperPrintModeloSucesiones(declaracion, opcionImpresion, interesados650, identificadorCabeceraNube, modelo660, modelo650);

        /* generación del PDF */
        byte[] pdf = null;
        try
        {
            // Exports the merged report in memory. Each handler below logs the full stack trace
            // and rethrows; only a missing Arial font gets its own message.
            pdf = JasperExportManager.exportReportToPdf(resultado);
        }
        catch (JRException jre)
        {
            getLog().error("Error b: no encuentra jasper " + ExceptionUtils.getFullStackTrace(jre));

            throw new ModeloComunException("no se pudo generar el impreso");
        }
        catch (JRFontNotFoundException jrfnfe)
        {
            getLog().error("Error b: fuente Arial no encontrada " + ExceptionUtils.getFullStackTrace(jrfnfe));
            throw new ModeloComunException("La fuente 'Arial' no está instalada en su sistema");
        }
        catch (JRRuntimeException jrre)
        {
            getLog().error("Error b: jrruntime: " + ExceptionUtils.getFullStackTrace(jrre));
            throw new ModeloComunException("No se pudo generar el impreso");
        }
        catch (RuntimeException re)
        {
            // RuntimeException and Error are caught last, so any other failure from the export
            // also reaches the caller as ModeloComunException.
            getLog().fatal("Error b: runtime jasper: " + ExceptionUtils.getFullStackTrace(re));
            throw new ModeloComunException("No se pudo generar el impreso");
        }
        catch (java.lang.Error error)
        {
            getLog().fatal("Error b: jasper: " + ExceptionUtils.getFullStackTrace(error));
            throw new ModeloComunException("No se pudo generar el impreso");
        }
        getLog().info("------------------------------------ Fin Generando impreso [ modelo 660-650 ] --------------------------------");

        return pdf;
    }
    
    
      /**
     * Trata la generación del documento PDF del impreso.
     * @param declaracion datosForm de la declaracion
     * @param opcionImpresion opcion de impresion: 1 - borrador, 2 con formularios figurados, 3 y 4 copia de presentación telemática
     * @param nifInteresados nifs de los interesados que liquidan 650.
     * @param identificadorCabeceraNube identificador que se aplica a la cabecera de la nube de puntos de todo el impreso.
     * @param modelo660 modelo 660 marcado para imprimir
     * @param modelo650 modelo 650 marcado para imprimir
     * @return JasperPrint resultado.
     * @throws ModeloComunException en caso de fallo.
     */
    private JasperPrint generaJasperPrintModeloSucesiones(Declaracion declaracion, int opcionImpresion, List<String> nifInteresados, String identificadorCabeceraNube, boolean modelo660, boolean modelo650) throws ModeloComunException
    {
        // Order of the merged result: 660 administration copy, then the 660 interesado copy on
        // official forms, then the whole 650 block. With only modelo650 set, the 650 block is the
        // result; with neither flag set, null is returned. Example: official forms, both flags and
        // two NIFs give 2 copies of the 660 and 8 copies of the 650, plus any instalment requests.
        JasperPrint resultado = null;

        if (modelo660)
        {
            getLog().info("Generando ejemplar administracion modelo 660");
                    resultado = generaJasperPrintModelo660(declaracion, opcionImpresion, identificadorCabeceraNube, "Ejemplar para la administración");
                    // si se imprime con formularios-figurados se imprime también el ejemplar del interesado del modelo 660
                    if (ImpresorComun.OPCION_OFICIAL_IMPRESO == opcionImpresion) {
                        //Jasper para  ejemplar del interesado.
                        getLog().info("Generando ejemplar interesado modelo 660");
                        // The interesado copy runs the whole 660 page loop again and regenerates
                        // its clouds with the same header identifier.
                        addJasperReport(resultado, generaJasperPrintModelo660(declaracion, opcionImpresion, identificadorCabeceraNube, "Ejemplar para el interesado"));
                        
                    }
                    if(modelo650){
                        // addJasperReport receives whatever the 650 builder returns, which is null
                        // when the NIF list is null or empty.
                        addJasperReport(resultado, generaJasperPrintModeloSucesiones650(declaracion, opcionImpresion, nifInteresados, identificadorCabeceraNube));
                    }

        } else if(modelo650) {
            resultado = generaJasperPrintModeloSucesiones650(declaracion, opcionImpresion, nifInteresados, identificadorCabeceraNube);
        }
        return resultado;
    }
    
    /**
     * Builds the 650 block NIF by NIF, in list order. The administration copy is always printed.
     * On official forms the interesado, collaborating-entity and payment-letter copies follow,
     * then an instalment request if that interesado pays in instalments. Returns null for a null
     * or empty list. A NIF listed twice is processed twice, and on official forms it gets a second
     * justificante that replaces the first one in the map.
     */
    private JasperPrint generaJasperPrintModeloSucesiones650(Declaracion declaracion, int opcionImpresion, List<String> nifInteresados, String identificadorCabeceraNube) throws ModeloComunException
    {
        JasperPrint resultado = null;
        String justificante650 = "";
        if (nifInteresados != null && nifInteresados.size() > 0)
        {
            Interesado copiaInteresado = null;
            for (String nifInteresado : nifInteresados)
            {
                getLog().info("Generando ejemplar administracion modelo 650, interesado " + nifInteresado);
                if (ImpresorComun.OPCION_OFICIAL_IMPRESO == opcionImpresion)
                {
                    // Official forms mint a fresh justificante for each NIF and store it, so later
                    // non-official prints of the same interesado find the same number.
                    justificante650 = JustificanteUtils.generarJustificante(Configuracion.MODELO_LIQUIDACION, Integer.valueOf(Configuracion.EJERCICIO), getProcedenciaDocumento(ImpresorComun.OPCION_OFICIAL_IMPRESO));
                    getJustificantes650().put(nifInteresado, justificante650);
                }
                else
                {
                    // en otro caso se reutiliza el justificante ya generado para el interesado
                    justificante650 = getJustificante650PorNif(nifInteresado);
                }

                //Jasper para el ejemplar de la administracion.
                if (resultado == null)
                {
                    // The first NIF's administration copy becomes the base report, and every later
                    // copy, for this NIF or the next ones, is appended to it.
                    resultado = generaJasperPrintModelo650(declaracion, opcionImpresion, nifInteresado, identificadorCabeceraNube, justificante650, "Ejemplar para la administración");
                }
                else
                {
                    addJasperReport(resultado, generaJasperPrintModelo650(declaracion, opcionImpresion, nifInteresado, identificadorCabeceraNube, justificante650, "Ejemplar para la administración"));
                }
                // si se imprime con formularios-figurados se imprimen el resto de ejemplares
                if (ImpresorComun.OPCION_OFICIAL_IMPRESO == opcionImpresion)
                {
                    getLog().info("Generando ejemplar interesado modelo 650, interesado " + nifInteresado);
                    //Jasper para el ejemplar del interesado.
                    addJasperReport(resultado, generaJasperPrintModelo650(declaracion, opcionImpresion, nifInteresado, identificadorCabeceraNube, justificante650, "Ejemplar para el interesado"));

                    getLog().info("Generando ejemplar EECC modelo 650, interesado " + nifInteresado);
                    //Jasper para el ejemplar de la entidad colaboradora.
                    addJasperReport(resultado, generaJasperPrintModelo650(declaracion, opcionImpresion, nifInteresado, identificadorCabeceraNube, justificante650, "Ejemplar para la entidad colaboradora"));
                    //Jasper para la carta de pago .
                    getLog().info("Generando ejemplar carta de pago modelo 650, interesado " + nifInteresado);
                    addJasperReport(resultado, generaJasperPrintModelo650(declaracion, opcionImpresion, nifInteresado, identificadorCabeceraNube, justificante650, "Carta de pago"));
                }

                // Si está acogido al fraccionamiento se imprime el documento de Solicitud de Fraccionamiento.
                copiaInteresado = gestorDeclaraciones.obtenerInteresadoPorNif(declaracion.getInteresados(), nifInteresado).clonar();
                // Instalment printing is decided per interesado from its 660 liquidation data. The
                // fraccionamiento is read from the clonar() result of the interesado found by NIF.
                if (copiaInteresado.getDatosLiquidacion660().isFormaPagoFraccionado())
                {
                    // añadimos al fraccionamiento los datos que necesitamos para imprimir el de esta declaracion
                    Fraccionamiento fraccionamientoImpresion = copiaInteresado.getLiquidacion650().getFraccionamiento();
                    // An interesado marked as paying in instalments but without fraccionamiento
                    // data stops the whole print.
                    if (fraccionamientoImpresion == null)
                    {
                        throw new ModeloComunException("No se pudo generar el impreso de solicitud de aplazamiento");
                    }
                    // Ties the request to this NIF's 650 justificante and to the liquidation
                    // model, so it matches the copies printed just above it.
                    fraccionamientoImpresion.setJustificanteDeuda(justificante650);
                    fraccionamientoImpresion.setExpedienteDeuda(Configuracion.MODELO_LIQUIDACION);

                    //Jasper para  Solicitud de Fraccionamiento
                    addJasperReport(resultado, generaImpresoSolicitudFraccionamiento(fraccionamientoImpresion, opcionImpresion));
                }
            }
        }
        return resultado;
    }
    /**
     * Trata la generación del documento PDF del impreso 660.
     *
     * @param declaracion datosForm de la declaración
     * @param identificadorCabeceraNube nº autogenerado por la hora del sistema
     * @return un objeto JasperPrint
     * @throws ModeloComunException en caso de fallo al crear origen de datos.
     */
    private JasperPrint generaJasperPrintModelo660(Declaracion declaracion, int opcionImpresion, String identificadorCabeceraNube, String ejemplar) throws ModeloComunException
    {
        // The copy label decides the footers and which pages carry barcodes and clouds, so an
        // empty label is rejected.
        if (StringUtils.isEmpty(ejemplar))
        {
            throw new ModeloComunException("Tipo de ejemplar nulo/vacío");
        }

        JasperPrint resultado = null;
        
            if (ImpresorComun.OPCION_OFICIAL_IMPRESO == opcionImpresion)
            {
                // On official forms the declaration's version is set from Configuracion before the
                // barcode and clouds are produced from it.
                declaracion.setVersion(Configuracion.VERSION);
                //si se imprime el 660 con figurados se añade el código de barras
                getParametros().put(ImpresorComun.PARAMETRO_CODIGO_BARRAS, getCodigoBarrasCodigo39(declaracion.getJustificante()));
                //se genera las nube de puntos por defecto.
                getLog().debug("creando nubes de puntos :");
                // The clouds go into the inherited listaImagenesNubes field, which
                // generaPDFDeclaracion660 reads on the clouds page, so the list must be filled
                // before the page loop below. The Magin generator works on a clonar() result of
                // the declaration.
                if (nubeMagin) {
                    listaImagenesNubes = getNubeDePuntosMagin(identificadorCabeceraNube).generaNubePuntosMagin660(declaracion.clonar());
                    getLog().info("Se generaron las nubes de puntos del 660 según Magin.");
                } else {

                    // The XSD route builds a declaration without fraccionamiento data and marshals
                    // it to XML. That XML becomes cloud images labelled with the causante's NIF
                    // and name.
                    Declaracion copiaDeclaracion = getDeclaracionParaImpresionNubePuntos(declaracion);
                    obtenerXML(copiaDeclaracion, null, Configuracion.MODELO, declaracion.getJustificante());
                    listaImagenesNubes = generaNubePuntos(obtenerXML(copiaDeclaracion, null, Configuracion.MODELO, declaracion.getJustificante()), Configuracion.EJERCICIO, Configuracion.VERSION, declaracion.getJustificante(),declaracion.getCausante().getDatosPersonales().getNif(),declaracion.getCausante().getDatosPersonales().getNombre());
                    getLog().info("Se generaron las nubes de puntos del 660 según XSD.");
                }
                
                // Assumes the cloud generator returned a list; its size is only logged.
                getLog().debug("se ha creado " + listaImagenesNubes.size() + " nubes de puntos");

            }
            else {
                // Other options still replace the list, so a clouds page never shows images left
                // from an earlier print.
                listaImagenesNubes= new ArrayList<>();
            }
            // pie del impreso por ejemplar
            for (String pagina : Configuracion.JASPERS_DECLARACION_660)
            {
                // The parameter map is shared across pages and copies, so both footer keys are
                // rewritten for each page; on non-official prints they are blanked.
                if (ImpresorComun.OPCION_OFICIAL_IMPRESO == opcionImpresion)
                {
                    getParametros().put("pieEjemplar", ejemplar);
                }
                else
                {
                    getParametros().put("pieEjemplar", "");
                }
                getParametros().put(ImpresorComun.PARAMETRO_PIE_DERECHO, opcionImpresion == ImpresorComun.OPCION_OFICIAL_IMPRESO ? ejemplar : "");

                //estos campos se llenan sólo para el ejemplar de la administración
                if ("Ejemplar para la administración".equals(ejemplar))
                {
                    // Only the administration copy on official forms sets the cloud justificante
                    // and the barcodes. Other copies leave those keys as they are in the shared
                    // map. A java.lang.Error from barcode generation becomes ModeloComunException.
                    if (opcionImpresion == ImpresorComun.OPCION_OFICIAL_IMPRESO)
                    {
                        try {
                        getParametros().put(ImpresorComun.PARAMETRO_CODIGO_BARRAS, getCodigoBarrasCodigo39(declaracion.getJustificante()));
                        getParametros().put("justificanteNube", declaracion.getJustificante());
                        getParametros().put("codigoBarrasNube", getCodigoBarrasCodigo39(declaracion.getJustificante()));
                        }catch (java.lang.Error error)
                        {
                            getLog().fatal(ExceptionUtils.getFullStackTrace(error));
                            throw new ModeloComunException("No se pudo generar el impreso");
                        }

                    }

                }
                try
                {
                    // The first page creates the result and later pages are appended, so page
                    // order follows Configuracion.JASPERS_DECLARACION_660.
                    if (resultado == null)
                    {
                        getLog().info("PRIMERA HOJA JASPER");
                        resultado = generaPDFDeclaracion660(ConstantesBase.RUTA_JASPERS + pagina, ejemplar, declaracion);
                    }
                    else
                    {
                        getLog().info("RESTO DE HOJAS JASPER");
                        addJasperReport(resultado, generaPDFDeclaracion660(ConstantesBase.RUTA_JASPERS + pagina, ejemplar, declaracion));
                    }
                }
                catch (FileNotFoundException fnfe)
                {
                    // Each failure type is logged with its stack trace and rethrown as
                    // ModeloComunException; only the missing-font case carries its own message.
                    getLog().error("No se pudo generar el impreso (fnfe) " + ExceptionUtils.getFullStackTrace(fnfe));
                    throw new ModeloComunException("No se pudo generar el impreso");
                }
                catch (JRException jre)
                {
                    getLog().error("No se pudo generar el impreso (jre) " + ExceptionUtils.getFullStackTrace(jre));
                    throw new ModeloComunException("No se pudo generar el impreso");
                }
                catch (JRFontNotFoundException jrfnfe)
                {
                    getLog().error("No se pudo generar el impreso (jrfnfe) " + ExceptionUtils.getFullStackTrace(jrfnfe));
                    throw new ModeloComunException("La fuente 'Arial' no está instalada en su sistema");
                }
                catch (JRRuntimeException jrre)
                {
                    getLog().error("No se pudo generar el impreso (jrre) " + ExceptionUtils.getFullStackTrace(jrre));
                    throw new ModeloComunException("No se pudo generar el impreso");
                }
                catch (RuntimeException re)
                {
                    getLog().error("No se pudo generar el impreso (re) " + ExceptionUtils.getFullStackTrace(re));
                    throw new ModeloComunException("No se pudo generar el impreso");
                }
                catch (Error error)
                {
                    getLog().fatal("No se pudo generar el impreso (error) " + ExceptionUtils.getFullStackTrace(error));
                    throw new ModeloComunException("No se pudo generar el impreso");
                }
            }
        return resultado;
    }
    
    /**
     * Trata la generación del documento PDF del impreso 650.
     *
     * @param declaracion datosForm de la declaración
     * @param identificadorCabeceraNube nº autogenerado por la hora del sistema
     * @return un objeto JasperPrint
     * @throws ModeloComunException en caso de fallo al crear origen de datos.
     */
    private JasperPrint generaJasperPrintModelo650(Declaracion declaracion, int opcionImpresion, String nifInteresado, String identificadorCabeceraNube, String justificante650, String ejemplar) throws ModeloComunException
    {
        // se comprueban los parámetros
        if (StringUtils.isEmpty(nifInteresado))
        {
            // Both the NIF and the copy label are required, so an empty NIF fails before any
            // lookup.
            throw new ModeloComunException("Nif interesado nulo/vacío");
        }
        if (StringUtils.isEmpty(ejemplar))
        {
            throw new ModeloComunException("Tipo de ejemplar nulo/vacío");
        }

        JasperPrint resultado = null;
        // The interesado is found through getInteresadoReparto with this NIF. Its descriptions are
        // refilled on every copy call, since each of the four copies comes through here.
        Interesado interesado = getGestorDeclaraciones().getInteresadoReparto(nifInteresado, declaracion.getInteresados());

        // rellenamos las descripciones y parentescos
        try
        {
            anadirDescripciones(interesado);
        }
        catch (FileNotFoundException fnfe)
        {
            getLog().fatal("no se pudo obtener alguna descripción de un interesado al imprimir: " + ExceptionUtils.getFullStackTrace(fnfe));
            throw new ModeloComunException("Ha sido imposible generar el impreso");
        }

        // On official forms every copy of one interesado gets the same justificante650 and Code 39
        // barcode. The clouds are regenerated for each copy call.
        if (ImpresorComun.OPCION_OFICIAL_IMPRESO == opcionImpresion)
        {
            // el justificante y el codigo de barras son iguales en todos los ejemplares para un interesado determinado
            declaracion.setVersion(Configuracion.VERSION);
            getParametros().put(ImpresorComun.PARAMETRO_JUSTIFICANTE, justificante650);
            getParametros().put(ImpresorComun.PARAMETRO_CODIGO_BARRAS, getCodigoBarrasCodigo39(justificante650));

            //se genera las nube de puntos por defecto.
                getLog().debug("creando nubes de puntos :");
            if (nubeMagin) {
                
                // The Magin route receives the declaration object itself together with the
                // interesado and its justificante.
                listaImagenesNubes = getNubeDePuntosMagin(identificadorCabeceraNube).generaNubePuntosMagin650(declaracion, interesado, justificante650);
                getLog().info("Se generaron las nubes de puntos del 650 según Magin.");
            } else {
                // The XSD route marshals a clonar() result of the interesado without its
                // fraccionamiento, as model 650 with this justificante. The clouds are labelled
                // with that interesado's NIF and name.
                Interesado copiaInteresado = getInteresadoParaImpresionNubePuntos(interesado);
                obtenerXML(declaracion ,copiaInteresado, Configuracion.MODELO_LIQUIDACION, justificante650);
                listaImagenesNubes = generaNubePuntos(obtenerXML(declaracion ,copiaInteresado, Configuracion.MODELO_LIQUIDACION, justificante650), Configuracion.EJERCICIO, Configuracion.VERSION, justificante650,copiaInteresado.getContribuyente().getPersona().getDatosPersonales().getNif(),copiaInteresado.getContribuyente().getPersona().getDatosPersonales().getNombre());
                getLog().info("Se generaron las nubes de puntos del 650 según XSD.");
            }
            getLog().debug("se ha creado " + listaImagenesNubes.size() + " nubes de puntos");
        }
        else {
            // Non-official prints replace the list with an empty one, so the 650 clouds page has
            // no leftover images.
            listaImagenesNubes= new ArrayList<>();
            
        }
        
        //dependiendo del resultado de la autoliquidación, las páginas cambian
        String[] paginasDeclaracion = interesado.getDatosLiquidacion660().isCondicionNoSujetaPrescrita() ? Configuracion.JASPERS_DECLARACION_650_AUTOLIQUIDACION_CERO : Configuracion.JASPERS_DECLARACION_650;
        // pie del impreso por ejemplar
        for (String pagina : paginasDeclaracion)
        {
            if (ImpresorComun.OPCION_OFICIAL_IMPRESO == opcionImpresion)
            {
                getParametros().put("pieEjemplar", ejemplar);
            }
            else
            {
                getParametros().put("pieEjemplar", "");
            }
            getParametros().put(ImpresorComun.PARAMETRO_PIE_DERECHO, opcionImpresion == ImpresorComun.OPCION_OFICIAL_IMPRESO ? ejemplar : "");
            // Every page gets the liquidation model code as the modelo650 parameter.
            getParametros().put("modelo650", Configuracion.MODELO_LIQUIDACION);

            if (ImpresorComun.OPCION_OFICIAL_IMPRESO == opcionImpresion)
            {
                //estos campos se llenan sólo para el ejemplar de la administración
                if ("Ejemplar para la administración".equals(ejemplar))
                {
                    try {
                    // The cloud barcode here is built directly with CodigoBarrasUtils.codigo39
                    // with the arguments true and 1f. PARAMETRO_CODIGO_BARRAS instead goes through
                    // getCodigoBarrasCodigo39.
                    getParametros().put(ImpresorComun.PARAMETRO_CODIGO_BARRAS, getCodigoBarrasCodigo39(justificante650));
                    getParametros().put("justificanteNube", justificante650);
                    getParametros().put("codigoBarrasNube", CodigoBarrasUtils.codigo39(true,justificante650,1f));
                    }catch (java.lang.Error error)
                        {
                            getLog().fatal(ExceptionUtils.getFullStackTrace(error));
                            throw new ModeloComunException("No se pudo generar el impreso");
                        }
                }
                if ("Ejemplar para la entidad colaboradora".equals(ejemplar))
                {
                    // The collaborating-entity copy gets a bank code built from the interesado's
                    // NIF, the liquidation model, the declaration's ejercicio as an integer, the
                    // justificante and the amount to pay. The same code is also printed as a Code
                    // 128 barcode.
                    String codigoEntidadesColaboradoras = getCodigoEntidadesColaboradoras(interesado.getContribuyente().getPersona().getDatosPersonales().getNif(), Configuracion.MODELO_LIQUIDACION, Integer.valueOf(declaracion.getEjercicio()), justificante650, interesado.getDatosLiquidacion660().getImporteIngreso());
                    getParametros().put(ImpresorComun.PARAMETRO_CODIGO_ENTIDADES_COLABORADORAS, codigoEntidadesColaboradoras);
                    getParametros().put(ImpresorComun.PARAMETRO_CODIGO_BARRAS_FINANCIERO, getCodigoBarrasCodigo128(codigoEntidadesColaboradoras));
                        
                    // Only the collaborating-entity copy hides the liquidation; every other
                    // official copy sets the flag back to false, since the map carries it over
                    // from the previous page.
                    parametros.put(ImpresorComun.PARAMETRO_OCULTA_LIQUIDACION, true);
                }else{
                    parametros.put(ImpresorComun.PARAMETRO_OCULTA_LIQUIDACION, false);
                }
            }
            try
            {
                // Same first-page-then-append pattern as the 660 loop, in the order of the chosen
                // page array.
                if (resultado == null)
                {
                    resultado = generaPDFDeclaracion650(ConstantesBase.RUTA_JASPERS + pagina, ejemplar, declaracion, interesado);
                }
                else
                {
                    addJasperReport(resultado, generaPDFDeclaracion650(ConstantesBase.RUTA_JASPERS + pagina, ejemplar, declaracion, interesado));
                }
            }
            catch (FileNotFoundException fnfe)
            {
                getLog().error("Error a: fichero no encontrado " + ExceptionUtils.getFullStackTrace(fnfe));
                throw new ModeloComunException("No se pudo generar el impreso");
            }
            catch (JRException jre)
            {
                getLog().error("Error a: jrexception " + ExceptionUtils.getFullStackTrace(jre));
                throw new ModeloComunException("No se pudo generar el impreso");
            }
            catch (JRFontNotFoundException jrfnfe)
            {
                getLog().error("Error a: fuente Arial no encontrada " + ExceptionUtils.getFullStackTrace(jrfnfe));
                throw new ModeloComunException("La fuente 'Arial' no está instalada en su sistema");
            }
            catch (JRRuntimeException jrre)
            {
                getLog().error("Error a: jrruntime: " + ExceptionUtils.getFullStackTrace(jrre));
                throw new ModeloComunException("No se pudo generar el impreso");
            }
            catch (RuntimeException re)
            {
                getLog().fatal("Error a: runtime jasper: " + ExceptionUtils.getFullStackTrace(re));
                throw new ModeloComunException("No se pudo generar el impreso");
            }
            catch (java.lang.Error error)
            {
                getLog().fatal("Error a: jasper: " + ExceptionUtils.getFullStackTrace(error));
                throw new ModeloComunException("No se pudo generar el impreso");
            }
        }

        return resultado;
    }
    
    /**
     * Se devuelve un JasperPrint para cada jasper del modelo 660.
     *
     * @param jasper el fichero jasper
     * @param ejemplar uno de los valores "Ejemplar para la administración",
     * "Ejemplar para el interesado", "Ejemplar para la entidad colaboradora",
     * "Carta de pago"
     * @param declaracion datosForm de la declaración
     * @return un objeto JasperPrint
     * @throws JRException
     * @throws FileNotFoundException
     * @throws ModeloComunException
     */
    private JasperPrint generaPDFDeclaracion660(String jasper, String ejemplar, Declaracion declaracion) throws JRException, FileNotFoundException, ModeloComunException {
        // Chooses the data source from the full page path. Group pages get filtered bien lists,
        // the causante page gets the interesados, the clouds page gets images, and any other page
        // gets a one-element list holding the declaration.
        List<Declaracion> declaraciones = new ArrayList<Declaracion>();
        List<Bien> listaBienes = null;
        declaraciones.add(declaracion);

        getLog().info("imprimiendo jasper: " + jasper);

        // Names are compared against the full resource path. That matches only because every
        // caller builds the path with the same "/org_bravanor_ext_pa/jasper/" prefix.
        if (jasper.equals(ConstantesBase.RUTA_JASPERS + Configuracion.JASPER_CAUSANTE_INTERESADOS)) {
            // This page iterates over the interesados rather than the declaration.
            return generaJasperPrint(jasper, declaracion.getInteresados());
        }
        if (jasper.equals(ConstantesBase.RUTA_JASPERS + Configuracion.JASPER_GRUPOA_BIEN_URBANO)) {
            return generaJasperPrint(jasper, getGestorDeclaraciones().getBienesPorGrupo(Bien.GrupoBien.A.value(), declaracion.getBienes()));
        }
        if (jasper.equals(ConstantesBase.RUTA_JASPERS + Configuracion.JASPER_GRUPOB_BIEN_RUSTICO)) {
            return generaJasperPrint(jasper, getGestorDeclaraciones().getBienesPorGrupo(Bien.GrupoBien.B.value(), declaracion.getBienes()));
        }
        if (jasper.equals(ConstantesBase.RUTA_JASPERS + Configuracion.JASPER_GRUPOC1_ACTIVIDADES_EMPRESARIALES)) {
            return generaJasperPrint(jasper, getGestorDeclaraciones().getBienesPorGrupo(Bien.GrupoBien.C1.value(), declaracion.getBienes()));
        }
        if (jasper.equals(ConstantesBase.RUTA_JASPERS + Configuracion.JASPER_GRUPOC2_INMUEBLES_AFECTOS)) {
            // Group C2 merges the urban and then the rural affected properties, in that order,
            // into one data source.
            listaBienes = new ArrayList<Bien>();
            listaBienes.addAll(getGestorDeclaraciones().getBienesPorGrupo(Bien.GrupoBien.C2U.value(), declaracion.getBienes()));
            listaBienes.addAll(getGestorDeclaraciones().getBienesPorGrupo(Bien.GrupoBien.C2R.value(), declaracion.getBienes()));
            return generaJasperPrint(jasper, listaBienes);
        }
        if (jasper.equals(ConstantesBase.RUTA_JASPERS + Configuracion.JASPER_GRUPOD_DEPOSITOS)) {
            return generaJasperPrint(jasper, getGestorDeclaraciones().getBienesPorGrupo(Bien.GrupoBien.D.value(), declaracion.getBienes()));
        }
        if (jasper.equals(ConstantesBase.RUTA_JASPERS + Configuracion.JASPER_GRUPO_EF_OBLIGACIONES_ACCIONES)) {
            // E1, E2, F1 and F2 print on one page, concatenated in that order.
            listaBienes = new ArrayList<Bien>();
            listaBienes.addAll(getGestorDeclaraciones().getBienesPorGrupo(Bien.GrupoBien.E1.value(), declaracion.getBienes()));
            listaBienes.addAll(getGestorDeclaraciones().getBienesPorGrupo(Bien.GrupoBien.E2.value(), declaracion.getBienes()));
            listaBienes.addAll(getGestorDeclaraciones().getBienesPorGrupo(Bien.GrupoBien.F1.value(), declaracion.getBienes()));
            listaBienes.addAll(getGestorDeclaraciones().getBienesPorGrupo(Bien.GrupoBien.F2.value(), declaracion.getBienes()));
            return generaJasperPrint(jasper, listaBienes);
        }
        if (jasper.equals(ConstantesBase.RUTA_JASPERS + Configuracion.JASPER_GRUPOG_VEHICULOS)) {
            return generaJasperPrint(jasper, getGestorDeclaraciones().getBienesPorGrupo(Bien.GrupoBien.G.value(), declaracion.getBienes()));
        }
        if (jasper.equals(ConstantesBase.RUTA_JASPERS + Configuracion.JASPER_GRUPOHKL_OTROS_DEUDAS_GASTOS)) {
            // One list holds group H, then the charges from getCargasComoBienes, then J, K and L.
            // The rows print in that order.
            listaBienes = new ArrayList<Bien>();
            listaBienes.addAll(getGestorDeclaraciones().getBienesPorGrupo(Bien.GrupoBien.H.value(), declaracion.getBienes()));
            listaBienes.addAll(getGestorDeclaraciones().getCargasComoBienes(declaracion.getBienes()));
            listaBienes.addAll(getGestorDeclaraciones().getBienesPorGrupo(Bien.GrupoBien.J.value(), declaracion.getBienes()));
            listaBienes.addAll(getGestorDeclaraciones().getBienesPorGrupo(Bien.GrupoBien.K.value(), declaracion.getBienes()));
            listaBienes.addAll(getGestorDeclaraciones().getBienesPorGrupo(Bien.GrupoBien.L.value(), declaracion.getBienes()));
            return generaJasperPrint(jasper, listaBienes);
        }
        if (jasper.equals(ConstantesBase.RUTA_JASPERS + Configuracion.JASPER_GRUPOM_ADICION_BIENES)) {

            // M1 entries are printed as they are; M2 entries go through ajusteAtributosImpresion
            // to get the interesado name appended.
            listaBienes = new ArrayList<Bien>();
            listaBienes.addAll(getGestorDeclaraciones().getBienesPorGrupo(Bien.GrupoBien.M1.value(), declaracion.getBienes()));
            // a la atribución se le añade el nombre del interesado
            listaBienes.addAll(ajusteAtributosImpresion(getGestorDeclaraciones().getBienesPorGrupo(Bien.GrupoBien.M2.value(), declaracion.getBienes()), declaracion.getInteresados()));
            return generaJasperPrint(jasper, listaBienes);
        }
        if (jasper.equals(ConstantesBase.RUTA_JASPERS + Configuracion.JASPER_GRUPON_SEGUROS_VIDA)) {
            // al beneficiario se le añade el nombre del interesado
            return generaJasperPrint(jasper, ajusteAtributosImpresion(getGestorDeclaraciones().getBienesPorGrupo(Bien.GrupoBien.N.value(), declaracion.getBienes()), declaracion.getInteresados()));
        }
        if (jasper.equals(ConstantesBase.RUTA_JASPERS + Configuracion.JASPER_GRUPOO_ACUMULACION_DONACIONES)) {
            return generaJasperPrint(jasper, getGestorDeclaraciones().getBienesPorGrupo(Bien.GrupoBien.O.value(), declaracion.getBienes()));
        }

        // NUBES DE PUNTOS
        if (jasper.equals(ConstantesBase.RUTA_JASPERS + Configuracion.JASPER_NUBES_660)) {
            // Only the administration copy prints the cloud images; other copies run the same page
            // with a null data source.
            if ("Ejemplar para la administración".equals(ejemplar)) {
                return generaJasperPrint(jasper, generaListaNubes(listaImagenesNubes));
            }
            return generaJasperPrint(jasper, null);
        }

        // el resto de jaspers usan la declaración como origen de datos
        return generaJasperPrint(jasper, declaraciones);
    }

    
    
    /**
     * Se prepara la lista para que al pasarla por el jasper correspondiente se impriman los números de atribución al interesado.
     *
     * @param bienes bienes a imprimir
     * @param interesados interesados de la declaracion
     * @return copias de los bienes con el nombre del interesado añadido
     */
    private List<Bien> ajusteAtributosImpresion(List<Bien> bienes, List<Interesado> interesados) {
        // Returns an empty list when either input is null or empty, so with no interesados even
        // unmodified bienes are left off the page.
        List<Bien> listaBienes = new ArrayList<Bien>();
        Bien bien = null;
        Interesado interesado = null;

        if (bienes != null && bienes.size() > 0 && interesados != null && interesados.size() > 0) {
            for (Bien b : bienes) {
                bien = b.clonar();
                // The NIF looked up is the atribución for an individual addition and the
                // beneficiary for a life insurance. Any other bien passes null to the lookup.
                interesado = gestorDeclaraciones.obtenerInteresadoPorNif(interesados, b.isBienAdicionBienesIndividual() ? b.getAtribucionInteresado() : (b.isBienSeguroVida() ? b.getSeguroVida().getBeneficiario() : null));

                // Example: an atribución text X whose interesado is named N becomes "X - N" on the
                // clonar() result, built from b's own text. When no interesado matches, the bien
                // is added without a suffix.
                if (interesado != null) {
                    if (bien.isBienAdicionBienesIndividual()) {
                        bien.setAtribucionInteresado(b.getAtribucionInteresado() + " - " + interesado.getContribuyente().getPersona().getDatosPersonales().getNombre());
                    } else if (bien.isBienSeguroVida()) {
                    	bien.getSeguroVida().setBeneficiario(b.getSeguroVida().getBeneficiario() + " - " + interesado.getContribuyente().getPersona().getDatosPersonales().getNombre());
                    }
                }

                // Every bien is added, matched or not, so the output keeps the input order and
                // size.
                listaBienes.add(bien);
            }
        }

        return listaBienes;
    }
    
    /**
     * Se devuelve un JasperPrint para cada jasper del modelo 650.
     *
     * @param jasper el fichero jasper
     * @param ejemplar uno de los valores "Ejemplar para la administración",
     * "Ejemplar para el interesado", "Ejemplar para la entidad colaboradora",
     * "Carta de pago"
     * @param declaracion datosForm de la declaración
     * @param interesado datos del interesado al que se hace el impreso segun su ejemplar y a que presenta la declaración
     * @return un objeto JasperPrint
     * @throws JRException
     * @throws FileNotFoundException
     * @throws ModeloComunException
     */
    private JasperPrint generaPDFDeclaracion650(String jasper, String ejemplar, Declaracion declaracion, Interesado interesado) throws JRException, FileNotFoundException, ModeloComunException
    {
        List<Declaracion> declaraciones = new ArrayList<Declaracion>();
        declaraciones.add(declaracion);

        // Publishes the interesado as the "interesado" parameter before choosing the data source,
        // so every 650 page reads this interesado's data.
        getParametros().put("interesado", interesado);

        if (jasper.equals(ConstantesBase.RUTA_JASPERS + Configuracion.JASPER_NUBES_650))
        {
            if ("Ejemplar para la administración".equals(ejemplar))
            {
                return generaJasperPrint(jasper, generaListaNubes(listaImagenesNubes));
            }
            return generaJasperPrint(jasper, null);
        }
        if (jasper.equals(ConstantesBase.RUTA_JASPERS + Configuracion.JASPER_AUTOLIQUIDACION_650))
        {
            // The self-assessment page has data only for the administration and interesado copies.
            // The collaborating-entity copy and the payment letter run it with a null data source.
            if ("Ejemplar para la administración".equals(ejemplar) || "Ejemplar para el interesado".equals(ejemplar))
            {
                return generaJasperPrint(jasper, declaraciones);
            }
            return generaJasperPrint(jasper, null);
        }

        // el resto de jaspers usan la declaración como origen de datos
        return generaJasperPrint(jasper, declaraciones);
    }
    
    /**
     * Serialises data to XML for the XSD cloud route. Model Configuracion.MODELO builds a DEC660
     * for the whole declaration; any other model builds a DEC650 for one interesado and
     * justificante. The result is the marshalled document as ISO-8859-1 text.
     */
    private String obtenerXML(Declaracion declaracion, Interesado interesado, String modelo, String justificante) throws ModeloComunException {

        // creando el objeto DEC660 para la declaración
        DEC660 dec660 = null;
        // creando el objeto DEC650 para la declaración
        DEC650 dec650 = null;

        if (Configuracion.MODELO.equals(modelo)) {
            dec660 = ObjectUtils.crearDEC660(declaracion, true);

            // a los parentescos de más de dos caracteres se les quitan los dos primeros
            for (int j = 0; j < dec660.getHRD().size(); j++) {

                // Example: a three-character parentesco ABC becomes C, while a two-character one
                // stays as it is.
                if (dec660.getHRD().get(j).getINT().getPAR().length() > 2) {
                    dec660.getHRD().get(j).getINT().setPAR(dec660.getHRD().get(j).getINT().getPAR().substring(2));
                }

            }
        } else {
            dec650 = ObjectUtils.crearDEC650(declaracion, interesado, justificante, true);

            // al parentesco de más de dos caracteres se le quitan los dos primeros
            if (dec650.getINT().getPAR().length() > 2) {
                // Same trimming as the 660 branch, applied to the single interesado of the DEC650.
                dec650.getINT().setPAR(dec650.getINT().getPAR().substring(2));
            }

        
        }

        // generando el XML con marshaller
        OutputFormat of = new OutputFormat();
        // Compact output, with no indentation and no preserved whitespace, encoded in ISO-8859-1,
        // the same charset used below to turn the bytes back into text.
        of.setPreserveSpace(false);
        of.setIndenting(false);
        of.setEncoding(Configuracion.JUEGO_CARACTERES_ISO_8859_1.name());

        ByteArrayOutputStream baos = new ByteArrayOutputStream();

        XML11Serializer serializer = new XML11Serializer(of);
        serializer.setOutputByteStream(baos);

        try {

            if (Configuracion.MODELO.equals(modelo)) {
                // The marshaller writes SAX events into the serializer's content handler, which
                // streams the bytes into baos; the model string picks the same class as in the
                // branch above.
                getMarshaller(DEC660.class).marshal(dec660, serializer.asContentHandler());
            } else {
                getMarshaller(DEC650.class).marshal(dec650, serializer.asContentHandler());
            }

        } catch (JAXBException jaxbe) {
            // A JAXB failure is reported as a point-cloud failure, since this XML only feeds the
            // clouds.
            throw new ModeloComunException("error al generar la nube de puntos");
        } catch (IOException ioe) {

        }

        // XML11Serializer writes an XML 1.1 declaration. Only its first occurrence is rewritten to
        // version 1.0 in the returned text.
        return new String(baos.toByteArray(), Configuracion.JUEGO_CARACTERES_ISO_8859_1).replaceFirst("xml version=\"1.1\"", "xml version=\"1.0\"");
    }
    
    

    @Override
    public void anadirDescripciones(Declaracion declaracion) throws FileNotFoundException, ModeloComunException {
        // Fills descriptions in place on the causante and representante addresses, the document
        // data, every interesado and every bien. A null declaration is ignored.
        if (declaracion != null) {
            anadirDescripciones(declaracion.getCausante().getDireccion());
            anadirDescripciones(declaracion.getDatosDocumento());
            anadirDescripciones(declaracion.getRepresentante().getDireccion());

            for (Interesado interesado : declaracion.getInteresados()) {
                anadirDescripciones(interesado);
            }

            for (Bien bien : declaracion.getBienes()) {
                anadirDescripciones(bien);
            }
        }
    }

    @Override
    public void anadirDescripciones(Interesado interesado) throws FileNotFoundException, ModeloComunException {
        if (interesado != null) {
            anadirDescripciones(interesado.getContribuyente().getPersona().getDireccion());
            // Each description is null when its code is empty, otherwise it is looked up.
            interesado.getContribuyente().setDescripcionParentesco(StringUtils.isEmpty(interesado.getContribuyente().getParentesco()) ? null : getLectorItemsSucesiones().getDescripcionParentesco(interesado.getContribuyente().getParentesco()));
            interesado.getContribuyente().setDescripcionTituloSucesorio(StringUtils.isEmpty(interesado.getContribuyente().getTituloSucesorio()) ? null : getLectorItems().obtenerDescripcion(Items660.ITEM_TITULOS_SUCESORIOS, interesado.getContribuyente().getTituloSucesorio()));
            // The forma de pago item list is chosen by the gestor from the amount to pay, and the
            // found text is upper-cased.
            interesado.getDatosLiquidacion660().setDescripcionFormaPago(StringUtils.isEmpty(interesado.getDatosLiquidacion660().getFormaPago()) ? null : getLectorItems().obtenerDescripcion(getGestorDeclaraciones().getItemFormasPago(interesado.getDatosLiquidacion660().getImporteIngreso()), interesado.getDatosLiquidacion660().getFormaPago()).toUpperCase());
        }
    }

    @Override
    public void anadirDescripciones(Bien bien) throws FileNotFoundException, ModeloComunException {
        if (bien != null) {
            // Chooses the lookup list by the bien's group. Every case that has a description
            // lookup except O returns straight after it. O, M1, M2 and any group without a case,
            // such as K, continue to the agrarian reduction code after the switch.
            switch (Bien.GrupoBien.fromValue(bien.getGrupoBien())) {
            
                case A:
                    bien.setDescripcionTipoBien(StringUtils.isEmpty(bien.getTipoBien()) ? null : getLectorItems().obtenerDescripcion(Items660.ITEM_GA_INMUEBLES_URBANOS, bien.getTipoBien()));
                    anadirDescripciones(bien.getInmuebleUrbano().getDireccion());
                    return;
                case B:
                    bien.setDescripcionTipoBien(StringUtils.isEmpty(bien.getTipoBien()) ? null : getLectorItems().obtenerDescripcion(Items660.ITEM_GB_INMUEBLES_RUSTICOS, bien.getTipoBien()));
                    anadirDescripciones(bien.getInmuebleRustico().getDireccion());
                    return;
                case C1:
                    bien.setDescripcionTipoBien(StringUtils.isEmpty(bien.getTipoBien()) ? null : getLectorItems().obtenerDescripcion(Items660.ITEM_GC_ACTIVIDADES_EMPRESARIALES, bien.getTipoBien()));
                    // C1 also gets a bien description from its IAE heading; a missing description
                    // becomes an empty string rather than null.
                    String descripcion = getLectorItems().obtenerDescripcion(Items660.ITEM_EPIGRAFES_REGIMEN_GENERAL, bien.getActividadEmpresarialProfesional().getEpigrafeIAE());
                    bien.setDescripcionBien(descripcion == null ? "" : descripcion);
                    return;
                case C2U:
                    // Affected properties reuse the urban and rural lists of groups A and B, and
                    // their addresses are described the same way.
                    bien.setDescripcionTipoBien(StringUtils.isEmpty(bien.getTipoBien()) ? null : getLectorItems().obtenerDescripcion(Items660.ITEM_GA_INMUEBLES_URBANOS, bien.getTipoBien()));
                    anadirDescripciones(bien.getInmuebleUrbano().getDireccion());
                    return;
                case C2R:
                    bien.setDescripcionTipoBien(StringUtils.isEmpty(bien.getTipoBien()) ? null : getLectorItems().obtenerDescripcion(Items660.ITEM_GB_INMUEBLES_RUSTICOS, bien.getTipoBien()));
                    anadirDescripciones(bien.getInmuebleRustico().getDireccion());
                    return;
                case D:
                    bien.setDescripcionTipoBien(StringUtils.isEmpty(bien.getTipoBien()) ? null : getLectorItems().obtenerDescripcion(Items660.ITEM_GD_CUENTAS, bien.getTipoBien()));
                    return;
                case E1:
                    bien.setDescripcionTipoBien(StringUtils.isEmpty(bien.getTipoBien()) ? null : getLectorItems().obtenerDescripcion(Items660.ITEM_GE1_DEUDAS, bien.getTipoBien()));
                    return;
                case E2:
                    bien.setDescripcionTipoBien(StringUtils.isEmpty(bien.getTipoBien()) ? null : getLectorItems().obtenerDescripcion(Items660.ITEM_GE2_DEUDAS, bien.getTipoBien()));
                    return;
                case F1:
                    bien.setDescripcionTipoBien(StringUtils.isEmpty(bien.getTipoBien()) ? null : getLectorItems().obtenerDescripcion(Items660.ITEM_GF_ACCIONES, bien.getTipoBien()));
                    return;
                case F2:
                    bien.setDescripcionTipoBien(StringUtils.isEmpty(bien.getTipoBien()) ? null : getLectorItems().obtenerDescripcion(Items660.ITEM_GF_ACCIONES, bien.getTipoBien()));
                    return;
                case G:
                    bien.setDescripcionTipoBien(StringUtils.isEmpty(bien.getTipoBien()) ? null : getLectorItems().obtenerDescripcion(Items660.ITEM_GG_VEHICULOS, bien.getTipoBien()));
                    return;
                case H:
                    bien.setDescripcionTipoBien(StringUtils.isEmpty(bien.getTipoBien()) ? null : getLectorItems().obtenerDescripcion(Items660.ITEM_GH_OTROS_BIENES, bien.getTipoBien()));
                    return;
                case J:
                    // Household goods always get a fixed description, with no lookup.
                    bien.setDescripcionTipoBien("AJUAR");
                    return;
                case L:
                    bien.setDescripcionTipoBien(StringUtils.isEmpty(bien.getTipoBien()) ? null : getLectorItems().obtenerDescripcion(Items660.ITEM_GL_GASTOS_DEDUCIBLES, bien.getTipoBien()));
                    return;
                case N:
                    bien.setDescripcionTipoBien(StringUtils.isEmpty(bien.getTipoBien()) ? null : getLectorItems().obtenerDescripcion(Items660.ITEM_GN_SEGUROS, bien.getTipoBien()));
                    // Life insurance also gets a description of its benefit type, which is null
                    // when that type is empty.
                    bien.getSeguroVida().setDescTipoPrestacion(StringUtils.isEmpty(bien.getSeguroVida().getTipoPrestacion()) ? null : getLectorItems().obtenerDescripcion(Items660.ITEM_TIPO_PRESTACION,bien.getSeguroVida().getTipoPrestacion()));
                    
                    return;
                case O:
                    bien.setDescripcionTipoBien(StringUtils.isEmpty(bien.getTipoBien()) ? null : getLectorItems().obtenerDescripcion(Items660.ITEM_GO_ACUMULACION_DONACIONES, bien.getTipoBien()));
                    // O also describes its deed data and then continues past the switch.
                    anadirDescripciones(bien.getAcumulacionDonaciones().getDatosEscritura());
                    break;
                case M1:
                    break;
                case M2:
                    break;
                default:
            }

            // código Magin de la reducción por explotación agraria, sólo para los grupos que llegan hasta aquí
            bien.getReduccion().setCodigoReduccionMagin(bien.getReduccion().isReduccionExplotacionAgraria() ? getLectorItemsSucesiones().getCodigoReduccionAgrariaMagin(bien.getReduccion().getSubconceptoReduccion()) : null);
        }
    }
    @Override
    public void anadirDescripciones(Reparto reparto, List<Interesado> interesados) throws FileNotFoundException  {
        // Copies the name of the interesado whose NIF matches the reparto. With duplicate NIFs the
        // last match wins; with no match the existing name stays; an empty NIF sets the name to an
        // empty string.
        if (reparto != null) {
            if(!StringUtils.isEmpty(reparto.getNifInteresado())){
                if(interesados != null && interesados.size()>0){
                    for(Interesado i: interesados){
                        if(reparto.getNifInteresado().equals(i.getContribuyente().getPersona().getDatosPersonales().getNif())){
                            reparto.setNombreInteresado(i.getContribuyente().getPersona().getDatosPersonales().getNombre());
                        }
                    } 
                }
            }else{
                reparto.setNombreInteresado("");
            }       
        }
    }
    
    
    /**
     * Se genera una copia del interesado sin los datos del fraccionamiento,
     * que no se usan en la nube de puntos.
     *
     * @param interesado interesado del que se hace la copia.
     * @return un interesado sin datos para el fraccionamiento del pago del impuesto. 
     */
    private Interesado getInteresadoParaImpresionNubePuntos(Interesado interesado) {
        Interesado interesadoClonado = interesado.clonar();

        // A null clonar() result skips the change and is returned as is.
        if (interesadoClonado != null) {
            interesadoClonado.getLiquidacion650().setFraccionamiento(null);
        }
        return interesadoClonado;
    }
    
    private NubePuntosMagin getNubeDePuntosMagin(String identificadorCabeceraNube){
        // The collaborators are wired only when the generator is created. The identifier is set on
        // every call, so each print labels its clouds with its own identifier.
        if(nubePuntosMagin == null){
            nubePuntosMagin = new NubePuntosMagin();
            nubePuntosMagin.setGestorDeclaraciones660(getGestorDeclaraciones());
            nubePuntosMagin.setLectorItems(getLectorItems());
            nubePuntosMagin.setLectorItemsSucesiones(getLectorItemsSucesiones());
         
        }
        nubePuntosMagin.setIdentificadorCabeceraNube(identificadorCabeceraNube);
        return nubePuntosMagin;
    }
    
    private Logger getLog(){
        if(log == null){
            log = LogManager.getLogger(Impresor660Impl.class);
        }
        return log;
    }

    

    public LectorItems660 getLectorItems660() {
        return lectorItems660;
    }

    public void setLectorItems660(LectorItems660 lectorItems660) {
        this.lectorItems660 = lectorItems660;
    }

    /**
     * Used by the 650 lookups, the 660 group filters, descriptions and the Magin generator; it is
     * set only through setGestorDeclaraciones.
     */
    public GestorDeclaraciones660 getGestorDeclaraciones() {
        return gestorDeclaraciones;
    }

    public void setGestorDeclaraciones(GestorDeclaraciones660 gestorDeclaraciones) {
        this.gestorDeclaraciones = gestorDeclaraciones;
    }

    public Completar660Impl getCompletar660() {
        return completar660Impl;
    }

    public void setCompletar660(Completar660Impl completar660Impl) {
        this.completar660Impl = completar660Impl;
    }

    public Liquidador660Impl getLiquidadorImpl() {
        return liquidadorImpl;
    }

    public void setLiquidadorImpl(Liquidador660Impl liquidadorImpl) {
        this.liquidadorImpl = liquidadorImpl;
    }

    
    @Override
    public String getJustificante650PorNif(String nif) {
        // Returns an empty string when no justificante has been stored at all, and null when the
        // map has entries but none for this NIF, as HashMap.get does. Example: after an official
        // print for NIF A only, asking for B gives null, while on a fresh instance it gives an
        // empty string.
        if (getJustificantes650() != null && !getJustificantes650().isEmpty()) {
            return getJustificantes650().get(nif);
        }
        return "";
    }
    
     private Declaracion getDeclaracionParaImpresionNubePuntos(Declaracion declaracion) {
        Declaracion copiaDeclaracion = declaracion.clonar();
        // Removes each interesado's fraccionamiento on the clonar() result, which is what the 660
        // cloud XML is built from.
        if(copiaDeclaracion != null){
            for(Interesado interesado: copiaDeclaracion.getInteresados()){
                interesado.getLiquidacion650().setFraccionamiento(null);
            }
        }
        
        return copiaDeclaracion;
    }
    
    
    /**
     * Prints the boletín version in the same order of steps as imprimir. The mode flags are fixed
     * whatever opcionImpresion is, and descriptions are not filled first. opcionImpresion still
     * decides the print date and is passed on to the builders.
     */
    public byte[] imprimirBOC(Declaracion declaracion, int opcionImpresion, boolean modelo660, boolean modelo650, List<String> interesados650) throws ModeloComunException{
        getLog().info("------------------------------------ Generando impreso [ modelo 660-650 ] --------------------------------");

        JasperPrint resultado = null;
        parametros = null;

        if (declaracion == null)
        {
            throw new ModeloComunException("no se ha indicado ninguna declaración");
        }
        /* CREAR OBJETOS QUE VAN A PARAMETRIZAR EL CONTENIDO DE LOS JASPERS */
        // ***parametros que se usan en los modelos 660 y 650***
      
                // parámetros necesarios para la impresión del boletín
                getParametros().put(ImpresorComun.PARAMETRO_INDICADOR, PAModuloUtils.ORIGEN_PRESENTACION_PROGRAMA_AYUDA);
                // BORRADOR, IMPRESO and PRESENTACION_TELEMATICA are all false and BOC is true. The
                // templates can therefore tell this output from every imprimir mode, where BOC is
                // always false.
                getParametros().put(ImpresorComun.PARAMETRO_BORRADOR, Boolean.FALSE);
                getParametros().put(ImpresorComun.PARAMETRO_IMPRESO, Boolean.FALSE);
                getParametros().put(ImpresorComun.PARAMETRO_PRESENTACION_TELEMATICA, Boolean.FALSE);
                getParametros().put(ImpresorComun.PARAMETRO_BOC, Boolean.TRUE);

        getParametros().put(ImpresorComun.PARAMETRO_ENCABEZADO_MODELO_1, Configuracion.ENCABEZADOS[0].toUpperCase(FechaUtils.LOCALE_POR_DEFECTO));
        getParametros().put(ImpresorComun.PARAMETRO_ENCABEZADO_MODELO_2, Configuracion.ENCABEZADOS[1].toUpperCase(FechaUtils.LOCALE_POR_DEFECTO));

        getParametros().put(ImpresorComun.PARAMETRO_DECLARACION, declaracion);
        try
        {
            getParametros().put(ImpresorComun.PARAMETRO_IMAGEN_ADMINISTRACION, ImageIO.read(ImpresorImpl.class.getResourceAsStream(ConstantesBase.IMAGEN_ATC)));
        }
        catch (IOException e)
        {
            throw new ModeloComunException("no se pudo generar el impreso - no existe logo");
        }

        // los borradores no llevan fecha de impresión
        if (opcionImpresion != ImpresorComun.OPCION_BORRADOR)
        {
            declaracion.setFechaImpresion(new Date(System.currentTimeMillis()));
        }

        String identificadorCabeceraNube = String.valueOf(System.currentTimeMillis());
        resultado = generaJasperPrintModeloSucesionesBOC(declaracion, opcionImpresion, interesados650, identificadorCabeceraNube, modelo660, modelo650);
    
        /* generación del PDF */
        byte[] pdf = null;
        try
        {
            // Same export step and error mapping as in imprimir.
            pdf = JasperExportManager.exportReportToPdf(resultado);
        }
        catch (JRException jre)
        {
            getLog().error("Error b: no encuentra jasper " + ExceptionUtils.getFullStackTrace(jre));

            throw new ModeloComunException("no se pudo generar el impreso");
        }
        catch (JRFontNotFoundException jrfnfe)
        {
            getLog().error("Error b: fuente Arial no encontrada " + ExceptionUtils.getFullStackTrace(jrfnfe));
            throw new ModeloComunException("La fuente 'Arial' no está instalada en su sistema");
        }
        catch (JRRuntimeException jrre)
        {
            getLog().error("Error b: jrruntime: " + ExceptionUtils.getFullStackTrace(jrre));
            throw new ModeloComunException("No se pudo generar el impreso");
        }
        catch (RuntimeException re)
        {
            getLog().fatal("Error b: runtime jasper: " + ExceptionUtils.getFullStackTrace(re));
            throw new ModeloComunException("No se pudo generar el impreso");
        }
        catch (java.lang.Error error)
        {
            getLog().fatal("Error b: jasper: " + ExceptionUtils.getFullStackTrace(error));
            throw new ModeloComunException("No se pudo generar el impreso");
        }
        getLog().info("------------------------------------ Fin Generando impreso [ modelo 660-650 ] --------------------------------");

        return pdf;
    }
    
    /**
     * Trata la generación del documento PDF del impreso 650 para el boletín.
     *
     * @param declaracion datosForm de la declaracion
     * @param opcionImpresion opcion de impresion
     * @param nifInteresados nifs de los interesados que liquidan 650.
     * @param identificadorCabeceraNube identificador que se aplica a la cabecera de la nube de puntos de todo el impreso.
     * @return JasperPrint resultado.
     * @throws ModeloComunException en caso de fallo.
     */
    private JasperPrint generaJasperPrintModeloSucesiones650BOC(Declaracion declaracion, int opcionImpresion, List<String> nifInteresados, String identificadorCabeceraNube) throws ModeloComunException
    {
        // For each NIF in order it appends four copies unconditionally: administration,
        // interesado, collaborating entity and payment letter. No justificante is generated or
        // stored and no instalment request is printed. Returns null for a null or empty NIF list.
        JasperPrint resultado = null;
        String justificante650 = "";
        if (nifInteresados != null && nifInteresados.size() > 0)
        {
            
            for (String nifInteresado : nifInteresados)
            {
                getLog().info("Generando ejemplar administracion modelo 650, interesado " + nifInteresado);

                //Jasper para el ejemplar de la administracion.
                if (resultado == null)
                {
                    resultado = generaJasperPrintModelo650BOC(declaracion, opcionImpresion, nifInteresado, identificadorCabeceraNube, justificante650, "Ejemplar para la administración");
                }
                else
                {
                    addJasperReport(resultado, generaJasperPrintModelo650BOC(declaracion, opcionImpresion, nifInteresado, identificadorCabeceraNube, justificante650, "Ejemplar para la administración"));
                }

                    getLog().info("Generando ejemplar interesado modelo 650, interesado " + nifInteresado);
                    //Jasper para el ejemplar del interesado.
                    addJasperReport(resultado, generaJasperPrintModelo650BOC(declaracion, opcionImpresion, nifInteresado, identificadorCabeceraNube, justificante650, "Ejemplar para el interesado"));

                    getLog().info("Generando ejemplar EECC modelo 650, interesado " + nifInteresado);
                    
                    //Jasper para el ejemplar de la entidad colaboradora.
                    addJasperReport(resultado, generaJasperPrintModelo650BOC(declaracion, opcionImpresion, nifInteresado, identificadorCabeceraNube, justificante650, "Ejemplar para la entidad colaboradora"));
                    //Jasper para la carta de pago .
                    getLog().info("Generando ejemplar carta de pago modelo 650, interesado " + nifInteresado);
                    addJasperReport(resultado, generaJasperPrintModelo650BOC(declaracion, opcionImpresion, nifInteresado, identificadorCabeceraNube, justificante650, "Carta de pago"));
            }
        }
        return resultado;
    }

    /**
     * Trata la generación del documento PDF del impreso 650 para el boletín,
     * usando el interesado del NIF indicado.
     *
     * @param declaracion datosForm de la declaración
     * @param identificadorCabeceraNube nº autogenerado por la hora del sistema
     * @return un objeto JasperPrint
     * @throws ModeloComunException en caso de fallo al crear origen de datos.
     */
    private JasperPrint generaJasperPrintModelo650BOC(Declaracion declaracion, int opcionImpresion, String nifInteresado, String identificadorCabeceraNube, String justificante650, String ejemplar) throws ModeloComunException
    {
        JasperPrint resultado = null;
        // Each copy has two pages, the interesado page and then the self-assessment page. Neither
        // is the clouds page, so generaPDFDeclaracion650 never reads listaImagenesNubes for them.
        String [] JASPERS_DECLARACION_650_BOC = {Configuracion.JASPER_INTERESADO_650,Configuracion.JASPER_AUTOLIQUIDACION_650};
        // The data comes from the interesado whose NIF is passed in, looked up among the
        // declaración's interesados.
        Interesado interesado = getGestorDeclaraciones().getInteresadoReparto(nifInteresado, declaracion.getInteresados());

        // On official forms the list left by an earlier step is only logged; other options replace
        // it with an empty one.
        if (ImpresorComun.OPCION_OFICIAL_IMPRESO == opcionImpresion)
        {
            getLog().debug("se ha creado " + listaImagenesNubes.size() + " nubes de puntos");
        }
        else {
            listaImagenesNubes= new ArrayList<>();
            
        }
        
        String[] paginasDeclaracion = JASPERS_DECLARACION_650_BOC ;
        // pie del impreso por ejemplar
        for (String pagina : paginasDeclaracion)
        {
           
                // Unlike the normal 650 path, both footers always show the copy label, regardless
                // of the print option.
                getParametros().put("pieEjemplar", ejemplar);
                getParametros().put(ImpresorComun.PARAMETRO_PIE_DERECHO, ejemplar);
                getParametros().put("modelo650", Configuracion.MODELO_LIQUIDACION);


                // The collaborating-entity copy hides the liquidation; the flag is reset to false
                // on every other copy because the map is shared.
                if ("Ejemplar para la entidad colaboradora".equals(ejemplar))
                {
                    parametros.put(ImpresorComun.PARAMETRO_OCULTA_LIQUIDACION, true);
                }else{
                    parametros.put(ImpresorComun.PARAMETRO_OCULTA_LIQUIDACION, false);
                }
            
            try
            {
                if (resultado == null)
                {
                    resultado = generaPDFDeclaracion650(ConstantesBase.RUTA_JASPERS + pagina, ejemplar, declaracion, interesado);
                }
                else
                {
                    addJasperReport(resultado, generaPDFDeclaracion650(ConstantesBase.RUTA_JASPERS + pagina, ejemplar, declaracion, interesado));
                }
            }
            catch (FileNotFoundException fnfe)
            {
                getLog().error("Error a: fichero no encontrado " + ExceptionUtils.getFullStackTrace(fnfe));
                throw new ModeloComunException("No se pudo generar el impreso");
            }
            catch (JRException jre)
            {
                getLog().error("Error a: jrexception " + ExceptionUtils.getFullStackTrace(jre));
                throw new ModeloComunException("No se pudo generar el impreso");
            }
            catch (JRFontNotFoundException jrfnfe)
            {
                getLog().error("Error a: fuente Arial no encontrada " + ExceptionUtils.getFullStackTrace(jrfnfe));
                throw new ModeloComunException("La fuente 'Arial' no está instalada en su sistema");
            }
            catch (JRRuntimeException jrre)
            {
                getLog().error("Error a: jrruntime: " + ExceptionUtils.getFullStackTrace(jrre));
                throw new ModeloComunException("No se pudo generar el impreso");
            }
            catch (RuntimeException re)
            {
                getLog().fatal("Error a: runtime jasper: " + ExceptionUtils.getFullStackTrace(re));
                throw new ModeloComunException("No se pudo generar el impreso");
            }
            catch (java.lang.Error error)
            {
                getLog().fatal("Error a: jasper: " + ExceptionUtils.getFullStackTrace(error));
                throw new ModeloComunException("No se pudo generar el impreso");
            }
        }

        return resultado;
    }
    
    
    /**
     * Trata la generación del documento PDF del impreso para el boletín.
     * @param declaracion datosForm de la declaracion
     * @param opcionImpresion opcion de impresion
     * @param nifInteresados nifs de los interesados que liquidan 650.
     * @param identificadorCabeceraNube identificador que se aplica a la cabecera de la nube de puntos de todo el impreso.
     * @param modelo660 modelo 660 marcado para imprimir
     * @param modelo650 modelo 650 marcado para imprimir
     * @return JasperPrint resultado.
     * @throws ModeloComunException en caso de fallo.
     */
    private JasperPrint generaJasperPrintModeloSucesionesBOC(Declaracion declaracion, int opcionImpresion, List<String> nifInteresados, String identificadorCabeceraNube, boolean modelo660, boolean modelo650) throws ModeloComunException
    {
        // Unlike the normal path, both 660 copies are printed whatever the option, followed by the
        // 650 block when modelo650 is set. With only modelo650 that block is the result, and with
        // neither flag null is returned.
        JasperPrint resultado = null;

        if (modelo660)
        {
            
            resultado = generaJasperPrintModelo660BOC(declaracion, opcionImpresion, identificadorCabeceraNube, "Ejemplar para la administración");

                            //Jasper para  ejemplar del interesado.
                            getLog().info("Generando ejemplar interesado modelo 660");
                            addJasperReport(resultado, generaJasperPrintModelo660BOC(declaracion, opcionImpresion, identificadorCabeceraNube, "Ejemplar para el interesado"));
                            
                    if(modelo650){
                            addJasperReport(resultado, generaJasperPrintModeloSucesiones650BOC(declaracion, opcionImpresion, nifInteresados, identificadorCabeceraNube));
                        }

        } else if(modelo650) {
            resultado = generaJasperPrintModeloSucesiones650BOC(declaracion, opcionImpresion, nifInteresados, identificadorCabeceraNube);
        }
        return resultado;
    }
    
    /**
     * Trata la generación del documento PDF del impreso 660 para el boletín.
     *
     * @param declaracion datosForm de la declaración
     * @param identificadorCabeceraNube nº autogenerado por la hora del sistema
     * @return un objeto JasperPrint
     * @throws ModeloComunException en caso de fallo al crear origen de datos.
     */
    private JasperPrint generaJasperPrintModelo660BOC(Declaracion declaracion, int opcionImpresion, String identificadorCabeceraNube, String ejemplar) throws ModeloComunException
    {
        if (StringUtils.isEmpty(ejemplar))
        {
            throw new ModeloComunException("Tipo de ejemplar nulo/vacío");
        }

        JasperPrint resultado = null;
        
        // A fixed list of fourteen pages without the clouds page. The summary and
        // attached-documents pages reach the declaration data source at the end of
        // generaPDFDeclaracion660.
        String [] JASPERS_DECLARACION_660_BOC = {Configuracion.JASPER_CAUSANTE_INTERESADOS, Configuracion.JASPER_RESUMEN_CAUDAL, Configuracion.JASPER_GRUPOA_BIEN_URBANO, Configuracion.JASPER_GRUPOB_BIEN_RUSTICO, Configuracion.JASPER_GRUPOC1_ACTIVIDADES_EMPRESARIALES, Configuracion.JASPER_GRUPOC2_INMUEBLES_AFECTOS, Configuracion.JASPER_GRUPOD_DEPOSITOS, Configuracion.JASPER_GRUPO_EF_OBLIGACIONES_ACCIONES, Configuracion.JASPER_GRUPOG_VEHICULOS, Configuracion.JASPER_GRUPOHKL_OTROS_DEUDAS_GASTOS, Configuracion.JASPER_GRUPOM_ADICION_BIENES, Configuracion.JASPER_GRUPON_SEGUROS_VIDA, Configuracion.JASPER_GRUPOO_ACUMULACION_DONACIONES, Configuracion.JASPER_DOCUMENTOS_ADJUNTOS} ;
        
            // pie del impreso por ejemplar
            for (String pagina :  JASPERS_DECLARACION_660_BOC)
            {

                    // Footers always carry the copy label, and no barcode, justificante or cloud
                    // keys are set in this path.
                    getParametros().put("pieEjemplar", ejemplar);
                
                    getParametros().put(ImpresorComun.PARAMETRO_PIE_DERECHO, ejemplar);

                try
                {
                    // Pages are merged in array order, the first one creating the result and the
                    // rest appended.
                    if (resultado == null)
                    {
                        resultado = generaPDFDeclaracion660(ConstantesBase.RUTA_JASPERS + pagina, ejemplar, declaracion);
                    }
                    else
                    {
                        addJasperReport(resultado, generaPDFDeclaracion660(ConstantesBase.RUTA_JASPERS + pagina, ejemplar, declaracion));
                    }
                }
                catch (FileNotFoundException fnfe)
                {
                    getLog().error("No se pudo generar el impreso (fnfe) " + ExceptionUtils.getFullStackTrace(fnfe));
                    throw new ModeloComunException("No se pudo generar el impreso");
                }
                catch (JRException jre)
                {
                    getLog().error("No se pudo generar el impreso (jre) " + ExceptionUtils.getFullStackTrace(jre));
                    throw new ModeloComunException("No se pudo generar el impreso");
                }
                catch (JRFontNotFoundException jrfnfe)
                {
                    getLog().error("No se pudo generar el impreso (jrfnfe) " + ExceptionUtils.getFullStackTrace(jrfnfe));
                    throw new ModeloComunException("La fuente 'Arial' no está instalada en su sistema");
                }
                catch (JRRuntimeException jrre)
                {
                    getLog().error("No se pudo generar el impreso (jrre) " + ExceptionUtils.getFullStackTrace(jrre));
                    throw new ModeloComunException("No se pudo generar el impreso");
                }
                catch (RuntimeException re)
                {
                    getLog().error("No se pudo generar el impreso (re) " + ExceptionUtils.getFullStackTrace(re));
                    throw new ModeloComunException("No se pudo generar el impreso");
                }
                catch (java.lang.Error error)
                {
                    getLog().fatal("No se pudo generar el impreso (error) " + ExceptionUtils.getFullStackTrace(error));
                    throw new ModeloComunException("No se pudo generar el impreso");
                }
            }
        return resultado;
    }
    
}
