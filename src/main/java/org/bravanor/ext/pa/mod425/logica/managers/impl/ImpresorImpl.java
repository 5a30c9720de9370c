/*
 * Builds the PDF form for tax model 425 with JasperReports. imprimir sets report parameters for
 * the chosen print option and stamps the declaration with a print date, and outside drafts with a
 * version and receipt number. It then fills in code descriptions, and for official printed copies
 * it also renders point-cloud images and a barcode. It walks each configured copy and each report
 * template, appends every filled page to the first JasperPrint, and exports the result as PDF
 * bytes. imprimirBOC runs the same page loop without stamping, descriptions or clouds. The
 * parameter map, the presentation type and the cloud images are instance state that each call
 * overwrites.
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
import org.bravanor.ext.pa.mod425.logica.dto.item.Items425;
import org.bravanor.ext.pa.mod425.logica.managers.Impresor;
import org.bravanor.ext.pa.mod425.logica.managers.LectorItems425;
import org.bravanor.ext.pa.mod425.logica.managers.ObjectUtils;
import org.bravanor.ext.pa.mod425.logica.xml.jaxb.DEC;
import org.bravanor.ext.pa.tributos.logica.dto.DatosEstadisticosActividad;
import org.bravanor.ext.pa.tributos.logica.dto.Direccion;
import org.bravanor.ext.pa.tributos.logica.dto.Epigrafe;
import org.bravanor.ext.pa.tributos.logica.dto.Fraccionamiento;
import org.bravanor.ext.pa.tributos.logica.dto.Representante;
import org.bravanor.ext.pa.tributos.logica.dto.item.ItemsTributos;
import org.bravanor.ext.pa.tributos.logica.managers.impl.ImpresorComunImpl;
import org.bravanor.ext.pa.tributos.logica.utils.JustificanteUtils;
import org.bravanor.ext.pa.tributos.logica.utils.NubePuntosUtils;

/**
 * Imprime los impresos del modelo 425.
 */
public class ImpresorImpl extends ImpresorComunImpl implements Impresor {

    private LectorItems425 lectorItems425 = null;
    
    /**
     * Created on the first getLog() call and shared by every instance of the class.
     */
    private static Logger log = null;

    /**
     * Parameter key under which generaPDFEpigrafes puts the slice of up to seven epigraphs for the
     * sheet being filled.
     */
    public static final String PARAMETRO_EPIGRAFES = "epigrafes";

    /**
     * Prefix for per-representative parameters; representantesImpresion appends a 1-based index,
     * giving representante1, representante2 and so on.
     */
    public static final String PARAMETRO_REPRESENTANTE = "representante";

    /**
     * Parameter key for the 1-based number of the epigraph sheet being filled.
     */
    public static final String PARAMETRO_NUMERO_PAGINA = "numeroPagina";


    /**
     * Images built by imprimir for official printed copies; generaPDFDeclaracion uses them as the
     * data of the last template for the annual envelope copy.
     */
    private List<java.awt.Image> listaImagenesNubes = null;

    /**
     * Order matters here: tipoPresentacion must be stored before iniciaParametrosGenerales, whose
     * switch reads it. The version and receipt must be on the declaration before the clouds and
     * barcode are built, because both take them from it. An unrecognised option code throws before
     * the declaration is stamped. Each Jasper failure, runtime exception or Error raised while
     * building pages is turned into a ModeloComunException with a short message for the user.
     */
    @Override
    public byte[] imprimir(Declaracion declaracion, boolean moduloImpresion, 
            int opcionImpresion) throws ModeloComunException {
        getLog().info("------------------------------------ Generando impreso [ modelo 425 ] --------------------------------");
        JasperPrint resultado = null;
        // Drops the inherited parameter map reference before iniciaParametrosGenerales refills the
        // parameters through getParametros().
        parametros = null; 
        if (declaracion == null) throw new ModeloComunException("no se ha indicado ninguna declaración");
        tipoPresentacion = opcionImpresion;
        iniciaParametrosGenerales(declaracion, moduloImpresion);
        // The print date is stamped on every call, drafts included.
        declaracion.setFechaImpresion(new Date(System.currentTimeMillis()));
        // Drafts get no version or receipt number. The receipt is built from the model code, the
        // exercise parsed as an int, and a document origin derived from both print arguments.
        if(!isPresentacionBorrador()) {
            declaracion.setVersion(Configuracion.VERSION);
            declaracion.setJustificante(JustificanteUtils.generarJustificante(
                Configuracion.MODELO, Integer.valueOf(Configuracion.EJERCICIO).intValue(), 
                getProcedenciaDocumento(moduloImpresion, opcionImpresion)));
        }
        // The full stack trace of a failed lookup goes to the log, but the caller only sees a
        // generic message.
        try {
            anadirDescripciones(declaracion);
        } catch (ModeloComunException mce) {
            getLog().fatal("no se pudo obtener alguna descripción al imprimir: " + ExceptionUtils.getFullStackTrace(mce));
            throw new ModeloComunException("Ha sido imposible generar el impreso");
        }

        // Clouds and barcode exist only for official printed copies. The images are kept in
        // listaImagenesNubes until the last template is filled.
        if (isPresentacionOficialImpreso()) {
            /*creando la imagen de las nubes*/
            getLog().debug("creando las nubes de puntos :");
            listaImagenesNubes = generaNubesDePuntos(declaracion);
            getLog().debug("se han creado " + listaImagenesNubes.size() + " nubes de puntos");
            // The barcode encodes the receipt number stored above. Only Error is caught here, so
            // an exception from the barcode helper propagates as it is.
            try {
                getParametros().put("codigoBarras", getCodigoBarrasCodigo39(declaracion.getJustificante()));
            } catch (Error e) {
                getLog().fatal(ExceptionUtils.getFullStackTrace(e));
                throw new ModeloComunException("No se pudo generar el impreso");
            }
        }
        // An official printed copy produces one full set of pages per configured copy label; every
        // other mode prints a single set using the first label. With three labels, for example, an
        // official print yields three sets and a draft yields one.
        String [] ejemplares = Configuracion.EJEMPLARES;
        int copias = ejemplares.length;
        if (!isPresentacionOficialImpreso()) {
            copias = 1;
        }
        /*generamos el informe*/
        for (int i=0; i<copias; i++) {
            for (String pagina : Configuracion.JASPERS_DECLARACIONES) {
                // The right-hand footer shows the copy label, except in drafts where it is blank.
                getParametros().put("pieDerecho", (isPresentacionBorrador())? "": ejemplares[i]);
                try{
                    // The first template of the first set becomes the container. Every later page,
                    // including the pages of later sets, is appended to it, so the export yields
                    // one document.
                    if (resultado == null) {
                        resultado = generaPDFDeclaracion("/org_bravanor_ext_pa/jasper/" + pagina, ejemplares[i], declaracion);
                    } else{
                        // The third configured template holds the epigraphs and may need several
                        // sheets, so generaPDFEpigrafes appends it sheet by sheet instead of as
                        // one print.
                        if (Configuracion.JASPERS_DECLARACIONES[2].equals(pagina)){
                            generaPDFEpigrafes(resultado, "/org_bravanor_ext_pa/jasper/" + pagina,
                                getEpigrafesImpresion(declaracion.getEpigrafes()), 
                                declaracion);
                        } else{
                            addJasperReport(resultado, generaPDFDeclaracion("/org_bravanor_ext_pa/jasper/" + pagina,
                                ejemplares[i], declaracion));
                        }
                    }
                } catch (FileNotFoundException fnfe) {
                    throw new ModeloComunException("No se pudo generar el impeso");
                } catch (JRException jre) {
                    jre.printStackTrace();
                    throw new ModeloComunException("No se pudo generar el impreso");
                } catch (JRFontNotFoundException jrfnfe) {
                    // A missing font gets its own message. This clause and the JRRuntimeException
                    // clause come before the RuntimeException clause because both are subclasses
                    // of RuntimeException.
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

        /*exportamos al documento PDF*/
        byte[] pdf = null;
        try {
            // Exports every appended page as a single PDF byte array.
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
        getLog().info("------------------------------------ Fin Generando impreso [ modelo 425 ] --------------------------------"); 
        return pdf;
    }

    /**
     * Fills one template. Which of the templates at positions 0 to 4 of the configured list was
     * given decides both the data source and whether anything is printed. Conditional pages return
     * null when they have nothing to show. Most templates get a one-element list holding the
     * declaration, so the report reads its fields as a single record.
     */
    private JasperPrint generaPDFDeclaracion(String jasper, String ejemplar, 
            Declaracion declaracion) throws JRException, FileNotFoundException {
        List<Declaracion> declaraciones = new ArrayList<Declaracion>();
        declaraciones.add(declaracion);
        if (jasper.equals("/org_bravanor_ext_pa/jasper/" + Configuracion.JASPERS_DECLARACIONES[0])) {
            /*generamos el informe para las operaciones*/
            calculoPaginaPorHoja(declaracion.getOperacionesDatosEstadisticos().size()-1, 4);
            // Representatives are passed as separate parameters rather than as part of the data
            // source.
            representantesImpresion(declaracion.getRepresentantes());
            return generaJasperPrint(jasper, getOperacionesDatosEstadisticos(
                declaracion.getOperacionesDatosEstadisticos()));
        } else if (jasper.equals("/org_bravanor_ext_pa/jasper/" + Configuracion.JASPERS_DECLARACIONES[1]) &&
                (declaracion.existenDatosCasillasRegimenGeneralCompleto() 
                    || isImpresionBOC())) {
            // Second template: filled only when the general-regime boxes hold data or
            // isImpresionBOC() is true; otherwise control falls through to return null.
            return generaJasperPrint(jasper, declaraciones);

        } else if (jasper.equals("/org_bravanor_ext_pa/jasper/" + Configuracion.JASPERS_DECLARACIONES[2]) &&
                (declaracion.existenDatosRegimenSimplificado() || 
                    declaracion.getLiquidacion().existenDatosLiquidacion() ||
                    declaracion.getAutoliquidacion().existenDatosLiquidacion()
                || isImpresionBOC())) {
            // Third template: filled when there is simplified-regime data, liquidation data or
            // self-assessment data, or when isImpresionBOC() is true.
            return generaJasperPrint(jasper, declaraciones);

        } else if (jasper.equals("/org_bravanor_ext_pa/jasper/" + Configuracion.JASPERS_DECLARACIONES[3])) {
               // The first clause already covers the special small-business regime. The whole test
               // is therefore equivalent to: that regime, or specific-operations data, or
               // RECC-only data, or isImpresionBOC().
               if (declaracion.getOpcionesTributarias().getRegimenEspecialPequenoEmpresario()
                   || (!declaracion.getOpcionesTributarias().getRegimenEspecialPequenoEmpresario() &&
                        (declaracion.getOperacionesEjercicio().existenDatosOperacionesEspecificas() 
                            || declaracion.getOperacionesRECC().existenDatosExclusivamenteRECC()))
                   || isImpresionBOC()) {
                   return generaJasperPrint(jasper, declaraciones);
               }
        } else if (jasper.equals("/org_bravanor_ext_pa/jasper/" + Configuracion.JASPERS_DECLARACIONES[4])) {
               // Only the copy labelled for the annual envelope, outside isImpresionBOC(), gets
               // the cloud images as its data. Every other copy fills this template with null
               // passed as the data.
               if ("Ejemplar para el sobre anual".equals(ejemplar) 
                      && !isImpresionBOC()) {
                   return generaJasperPrint(jasper, generaListaNubes(listaImagenesNubes));
               } else {
                   return generaJasperPrint(jasper, null);
               }
        }
        // Reached when the second, third or fourth template's condition fails, and for a path that
        // matches none of the five.
        return null;
    }

    /**
     * Fills the epigraph template once per slice of seven rows and appends each filled sheet to
     * resultado. The slice and its 1-based sheet number go in as parameters. getEpigrafesImpresion
     * always returns at least seven rows and a multiple of seven, so every slice is full. For
     * example, 9 epigraphs padded to 14 give the slices [0,7) and [7,14) on sheets 1 and 2.
     */
    private void generaPDFEpigrafes(JasperPrint resultado, String JASPER_DECLARACION, 
            List<Epigrafe> epigrafesImpresion, Declaracion declaracion) throws FileNotFoundException, JRException {

        int limInferior = 0;
        int limSuperior = ((epigrafesImpresion.size() < 7) ? epigrafesImpresion.size() : 7);
        int numPagina = 1;
        // Passes the last index of the padded list with seven rows per sheet, e.g. 13 for 14 rows.
        calculoPaginaPorHoja(epigrafesImpresion.size()-1, 7);
        while(limInferior < epigrafesImpresion.size()){
            limSuperior = (limSuperior > epigrafesImpresion.size()) ? epigrafesImpresion.size() -1 : limSuperior;
            List<Epigrafe> listaPagina = new ArrayList<Epigrafe>(
                epigrafesImpresion.subList(limInferior, limSuperior));
            // Both parameters are overwritten on each pass, so each sheet has to be filled before
            // the next pass replaces them.
            getParametros().put(PARAMETRO_EPIGRAFES, listaPagina);
            getParametros().put(PARAMETRO_NUMERO_PAGINA, numPagina);

            numPagina++;
            // Passes an empty copy label, which the epigraph branch of generaPDFDeclaracion does
            // not read.
            addJasperReport(resultado, 
                generaPDFDeclaracion(JASPER_DECLARACION, "", declaracion));

            limInferior = limInferior + 7;
            // Moves both bounds forward by seven and caps the upper bound at the list size, so the
            // last subList stays in range.
            limSuperior = (limSuperior + 7 > epigrafesImpresion.size()) ? epigrafesImpresion.size() : limSuperior + 7;
        }
    }

    /**
    * Método para completar la lista de operaciones a imprimir de modo que la lista tenga una longitud múltiplo de cuatro,
    * para poder generar correctamente las hojas del informe.
    * Además, si se considera necesario se puede añadir un parametro al informe con la lista de operaciones dividida por
    * páginas dentro del informe 
    *
    * @param operaciones
    * @return operacionesImpresion
    */
    private List<DatosEstadisticosActividad> getOperacionesDatosEstadisticos(List<DatosEstadisticosActividad> operaciones) {

        // Builds new row objects holding only the fields the sheet prints, so clearing fields for
        // agricultural activities leaves the declaration's own operations unchanged.
        ArrayList<DatosEstadisticosActividad> operacionesImpresion = 
            new ArrayList<DatosEstadisticosActividad>();
        int numeroOperacion = 0;

        /*se rellena la lista con las operaciones*/
        if (operaciones!=null && operaciones.size()>0){
            // The first operation is left out. Input index i goes to output index i-1, so 6
            // operations give 5 rows.
            if (operaciones!=null && operaciones.size() > 1){
                /*no incluye el primer elemento*/
                for(int i=1; i<operaciones.size(); i++){
                    numeroOperacion++;
                    DatosEstadisticosActividad ope = new DatosEstadisticosActividad();
                    ope.setDescripcionActividad(operaciones.get(i).getDescripcionActividad());
                    ope.setCodigoClave(operaciones.get(i).getCodigoClave());
                    // The formatted activity code is stored in the code field, so the sheet prints
                    // it already formatted.
                    ope.setCodigoActividad(operaciones.get(i).getCodigoActividadFormateado());
                    ope.setCodigoRegimen(operaciones.get(i).getCodigoRegimen());
                    // Agricultural activities print no prorrata percentages, so all three are left
                    // null.
                    if (operaciones.get(i).isActividadAgricola()) {
                        ope.setProrrataProvisional(null);
                        ope.setProrrataDefinitiva(null);
                        ope.setProrrataEspecial(null);
                    } else {
                        ope.setProrrataProvisional(operaciones.get(i).getProrrataProvisional());
                        ope.setProrrataDefinitiva(operaciones.get(i).getProrrataDefinitiva());
                        ope.setProrrataEspecial(operaciones.get(i).getProrrataEspecial());
                    }
                    operacionesImpresion.add(i-1, ope);
                    if (numeroOperacion==4){
                        numeroOperacion=0;
                    }
                }
            }
        }

        int operacionesACompletar;
        int indice;

        // With no rows, one blank sheet of four is produced. Otherwise the list is padded to the
        // next multiple of four: 5 rows need 4 - 5 % 4 = 3 blanks, giving 8; 8 rows need none.
        if (operacionesImpresion==null || operacionesImpresion.size()<1){
            operacionesACompletar = 4;
            indice= 0;
        } else{
            indice = operacionesImpresion.size();
            operacionesACompletar = (
                operacionesImpresion.size() % 4 == 0) ? 0 : 
                    4 - operacionesImpresion.size() % 4;
        }
        
        for (int i = 0; i < operacionesACompletar; i++){
            numeroOperacion++;
            DatosEstadisticosActividad ope = new DatosEstadisticosActividad();
            // Blank rows are default DatosEstadisticosActividad objects placed after the real
            // rows.
            operacionesImpresion.add(indice, ope);
            indice++;
        }
        operacionesImpresion.trimToSize();
        return operacionesImpresion;
    }
    

    /**
     * Método para completar la lista de epigrafes a imprimir de modo que la lista tenga una longitud 
     * múltiplo de siete, para poder generar correctamente las hojas del informe. Si se considera necesario,
     * se puede añadir un parametro al informe con la lista de epigrafes dividida por páginas dentro del informe 
     *
     * @param epigrafes : epígrafes de la declaración
     * @return : lista de epígrafes completada hasta formar hojas completas
     */
    public List<Epigrafe> getEpigrafesImpresion(List<Epigrafe> epigrafes){

        // Builds new Epigrafe rows from the input, so clearing module values for agricultural
        // entries does not alter the declaration's epigraphs.
        ArrayList<Epigrafe> Epigrafes =  new ArrayList<Epigrafe>();
        int numeroEpigrafe = 0 ;

        /*se rellena la lista con los epigrafes*/
        if (epigrafes != null && epigrafes.size() > 0) {
            for(int i=0; i < epigrafes.size(); i++){
                numeroEpigrafe++;
                Epigrafe epi = new Epigrafe();
                // Row numbers run from 01 to 07 and start again after seven, one cycle per sheet.
                // Nine epigraphs, for example, are numbered 01 to 07, then 01, 02.
                epi.setNumeroEpigrafe("0" + Integer.toString(numeroEpigrafe));
                epi.setCodigoEpigrafe(epigrafes.get(i).getEpigrafeFormateado());
                epi.setSector(epigrafes.get(i).getSector());
                // Agricultural epigraphs print no module values; their totals, quotas and
                // corrector index below are still copied.
                if (epigrafes.get(i).isActividadAgricola()) {
                    epi.setModulo01(null);
                    epi.setModulo02(null);
                    epi.setModulo03(null);
                    epi.setModulo04(null);
                    epi.setModulo05(null);
                    epi.setModulo06(null);
                    epi.setModulo07(null);
                } else {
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
                if (numeroEpigrafe==7){
                    numeroEpigrafe=0;
                }
                
            }
        }
        int epigrafesACompletar;
        int indice;

        // Pads to a multiple of seven, or to one blank sheet of seven when the input is null or
        // empty. For example, 9 entries need 7 - 9 % 7 = 5 blanks, giving 14.
        if (epigrafes != null && epigrafes.size() > 0) {
            indice = epigrafes.size();
            epigrafesACompletar = (epigrafes.size() % 7 == 0) ? 0 : 7 - epigrafes.size() % 7;
        } else {
            epigrafesACompletar = 7;
            indice = 0;
        }

        /*se completan los epigrafes hasta formar hoja completa*/
        for (int i=0; i< epigrafesACompletar; i++){
            // The counter carries on from the last real row, so the five blanks after rows 01 and
            // 02 are numbered 03 to 07. Padding always ends on a multiple of seven, so the number
            // never passes 07 and stays two characters.
            numeroEpigrafe++;
            Epigrafe epi = new Epigrafe();
            epi.setNumeroEpigrafe("0" + Integer.toString(numeroEpigrafe));

            Epigrafes.add(indice, epi);
            indice++;
        }
        Epigrafes.trimToSize();
        return Epigrafes;
    }


    /**
     * Turns the declaration into point-cloud images in two steps. First its XML, together with the
     * exercise, receipt, version, and the declarant's NIF and name, becomes a list of cloud texts;
     * then those texts are rendered as images. An exception in either step becomes a
     * ModeloComunException, and only a failure in the first step is logged.
     */
    private List<java.awt.Image> generaNubesDePuntos(Declaracion declaracion) throws ModeloComunException {
        String xml = obtenerXML(declaracion);
        getLog().debug("** XML incorporador en las nubes de puntos: \n" + xml + "\n** fin del XML ");
        List<String> nubesPunto = null;
        try {
            // The receipt and version passed here are the values imprimir stored on the
            // declaration shortly before this call.
            nubesPunto = NubePuntosUtils.generarTextoNubes(
                xml, declaracion.getEjercicio(), declaracion.getJustificante(),
                declaracion.getVersion(), 
                declaracion.getDeclarante().getDatosPersonales().getNif(),
                declaracion.getDeclarante().getDatosPersonales().getNombre());
            // Each cloud text is logged at debug level with its index.
            if (nubesPunto != null) {
                for (int i = 0; i<nubesPunto.size(); i++) {
                    getLog().debug("nube [" + i + "] =>\n" + nubesPunto.get(i));
                }
            }
        } catch (Exception e) {
            getLog().fatal("error al crear la nube de puntos: " + ExceptionUtils.getFullStackTrace(e));
            throw new ModeloComunException ("no se pudo generar el impreso");
        }
        try {
            return NubePuntosUtils.generaNubes(nubesPunto);
        } catch (Exception e) {
            throw new ModeloComunException ("no se pudo generar el impreso");
        }
    }

    /**
     * Returns the declaration as compact XML text. It maps the declaration to the JAXB type DEC,
     * then marshals it through an XML 1.1 serializer into an in-memory buffer, with no indentation
     * and no preserved whitespace.
     */
    private String obtenerXML(Declaracion declaracion) throws ModeloComunException {
        DEC dec = ObjectUtils.crearDEC(declaracion);
        OutputFormat of = new OutputFormat();
        of.setPreserveSpace(false);
        of.setIndenting(false);
        of.setEncoding(Configuracion.JUEGO_CARACTERES_ISO_8859_1.name());
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        XML11Serializer serializer = new XML11Serializer(of);
        serializer.setOutputByteStream(baos);
        try {
            // The marshaller sends SAX events to the serializer's content handler, which writes
            // the encoded bytes into baos.
            getMarshaller(DEC.class).marshal(dec, serializer.asContentHandler());
        } catch (JAXBException jaxbe) {
            throw new ModeloComunException ("error al generar la nube de puntos");
        } catch (IOException e) {
        }

        // Only the first occurrence of the 1.1 version string is rewritten to 1.0; that is the one
        // in the XML declaration, which the serializer writes first.
        return new String(baos.toByteArray(), Configuracion.JUEGO_CARACTERES_ISO_8859_1).replaceFirst("xml version=\"1.1\"",
            "xml version=\"1.0\"");
    }


    /**
     * Fills display descriptions in place: the declarant's address, every statistical operation,
     * and every representative's address. It also looks up each representative's
     * representation-type text from its code. A null declaration is ignored, and a lookup failure
     * propagates as ModeloComunException.
     */
    @Override
    public void anadirDescripciones(Declaracion declaracion) throws ModeloComunException {
        if (declaracion != null) {
            anadirDescripciones(declaracion.getDeclarante().getDireccion());
            if (declaracion.getOperacionesDatosEstadisticos() != null && 
                      declaracion.getOperacionesDatosEstadisticos().size() > 0) {
                for (int i = 0; i < declaracion.getOperacionesDatosEstadisticos().size(); i++) {
                    anadirDescripciones(
                        declaracion.getOperacionesDatosEstadisticos().get(i));
                }
            }
            if (declaracion.getRepresentantes() != null && declaracion.getRepresentantes().size() > 0) {
                for (int i = 0; i < declaracion.getRepresentantes().size(); i++) {
                    anadirDescripciones((
                        declaracion.getRepresentantes().get(i)).getDireccion());
                    declaracion.getRepresentantes().get(i).setDescripcionTipoRepresentacion(getLectorItems().obtenerDescripcion(
                        Items425.ITEM_TIPO_PERSONA, declaracion.getRepresentantes().get(i).getTipoRepresentacion()));
                }
            }
        }
    }
    /**
     * Turns the street-type, province and municipality codes of one address into descriptions. An
     * empty or null code sets the matching description to null, so no earlier text remains. The
     * municipality is looked up by its code alone through a separate method.
     */
    @Override
    public void anadirDescripciones(Direccion direccion) throws ModeloComunException {
        if (direccion != null) {
            if (StringUtils.isNotEmpty(direccion.getCodSigla())) {
                direccion.setDescSigla(getLectorItems().obtenerDescripcion(
                    ItemsTributos.ITEM_SIGLAS, direccion.getCodSigla()));
            } else {
                direccion.setDescSigla(null);
            }
            if (StringUtils.isNotEmpty(direccion.getCodProvincia())) {
                direccion.setDescProvincia(getLectorItems().obtenerDescripcion(
                    ItemsTributos.ITEM_PROVINCIAS, direccion.getCodProvincia()));
            } else {
                direccion.setDescProvincia(null);
            }
            if (StringUtils.isNotEmpty(direccion.getCodMunicipio())) {
                direccion.setDescMunicipio(getLectorItems().obtenerDescripcionMunicipio(
                    direccion.getCodMunicipio()));
            } else {
                direccion.setDescMunicipio(null);
            }
        }
    }
    /**
     * Sets the activity description from the general-regime epigraph catalogue using the activity
     * code, or sets it to null when the code is empty or null.
     */
    @Override
    public void anadirDescripciones(DatosEstadisticosActividad operacionDatosEstadisticos)
    throws ModeloComunException {
        if (operacionDatosEstadisticos != null) {
            if (StringUtils.isNotEmpty(operacionDatosEstadisticos.getCodigoActividad())) {
                operacionDatosEstadisticos.setDescripcionActividad(getLectorItems().obtenerDescripcion(
                    ItemsTributos.ITEM_EPIGRAFES_REGIMEN_GENERAL, 
                    operacionDatosEstadisticos.getCodigoActividad()));
            } else {
                operacionDatosEstadisticos.setDescripcionActividad(null);
            }
        }
    }
    /**
     * Puts each representative in the parameters under its own key, representante1, representante2
     * and so on in list order. It runs once per copy, rewriting the same keys with the same
     * objects.
     */
    private void representantesImpresion(List<Representante> representantes){
        int numeroRepresentante = 0 ;
        if(representantes != null && representantes.size() > 0){
            for (int i=0; i < representantes.size();i++){
                numeroRepresentante++;
                getParametros().put(PARAMETRO_REPRESENTANTE + Integer.toString(numeroRepresentante), 
                                    representantes.get(i));
            }
        }
    }

    /**
     * Sets the flags the templates read. Option 1 is draft, 2 is printed form, 3 and 4 set
     * presTelematica with identical values, 99 sets boc, and any other value throws. The indicator
     * is MI or PA depending on moduloImpresion for options 1 and 2, a fixed copy text for 3 and 4,
     * and empty for 99. The method then adds the headings, the declaration and the logo.
     */
    private void iniciaParametrosGenerales(Declaracion declaracion, boolean moduloImpresion) 
    throws ModeloComunException{
        switch (tipoPresentacion) {
            case 1:
                getParametros().put("borrador", Boolean.TRUE);
                getParametros().put("impreso", Boolean.FALSE);
                getParametros().put("presTelematica", Boolean.FALSE);
                getParametros().put("boc", Boolean.FALSE);
                getParametros().put("indicador", (moduloImpresion)?"MI":"PA");
                break;

            case 2:
                getParametros().put("borrador", Boolean.FALSE);
                getParametros().put("impreso", Boolean.TRUE);
                getParametros().put("presTelematica", Boolean.FALSE);
                getParametros().put("boc", Boolean.FALSE);
                getParametros().put("indicador", (moduloImpresion)?"MI":"PA");
                break;

            case 3:
                getParametros().put("borrador", Boolean.FALSE);
                getParametros().put("impreso", Boolean.FALSE);
                getParametros().put("presTelematica", Boolean.TRUE);
                getParametros().put("boc", Boolean.FALSE);
                getParametros().put("indicador", "PT-Copia de la autoliquidación");
                break;

            case 4:
                getParametros().put("borrador", Boolean.FALSE);
                getParametros().put("impreso", Boolean.FALSE);
                getParametros().put("presTelematica", Boolean.TRUE);
                getParametros().put("boc", Boolean.FALSE);
                getParametros().put("indicador","PT-Copia de la autoliquidación");
                break;

            case 99:
                getParametros().put("borrador", Boolean.FALSE);
                getParametros().put("impreso", Boolean.FALSE);
                getParametros().put("presTelematica", Boolean.FALSE);
                getParametros().put("boc", Boolean.TRUE);
                getParametros().put("indicador", "");
                break;
                
            default:
                throw new ModeloComunException("opción de impresión no reconocida");
        }
        // Upper-cases with an explicit locale constant, so the headings do not depend on the JVM
        // default locale.
        getParametros().put("encabezadoModelo1", Configuracion.ENCABEZADOS[0].toUpperCase(
            FechaUtils.LOCALE_POR_DEFECTO));
        getParametros().put("encabezadoModelo2", Configuracion.ENCABEZADOS[1].toUpperCase(
            FechaUtils.LOCALE_POR_DEFECTO));
        getParametros().put("declaracion", declaracion);
        try {
            // The logo is decoded from the classpath into an image on every call, and a read
            // failure stops the print.
            getParametros().put("imagenAdministracion", ImageIO.read(
                ImpresorImpl.class.getResourceAsStream("/org_bravanor_ext_pa/imgs/agencia_tributaria_canaria.png")
            ));
        } catch (IOException e) {
            throw new ModeloComunException("no se pudo generar el impreso - no existe logo");
        }
    }
    
    /**
     * Builds every configured copy of every template. Unlike imprimir, it sets no print date,
     * version or receipt, fills no descriptions and builds no clouds or barcode, so the templates
     * print whatever the declaration already holds. The copy count never drops to one.
     */
    public byte[] imprimirBOC(Declaracion declaracion, boolean moduloImpresion, int opcionImpresion) throws ModeloComunException {
        getLog().info("------------------------------------ Generando impreso [ modelo 425 ] --------------------------------");
        JasperPrint resultado = null;
        parametros = null;
        if (declaracion == null) {
            throw new ModeloComunException("no se ha indicado ninguna declaración");
        }
        tipoPresentacion = opcionImpresion;
        iniciaParametrosGenerales(declaracion, moduloImpresion);
        String[] ejemplares = Configuracion.EJEMPLARES;
        int copias = ejemplares.length;
        /*generamos el informe*/
        for (int i = 0; i < copias; i++) {
            for (String pagina : Configuracion.JASPERS_DECLARACIONES) {
                // Here the footer always carries the copy label, whatever the print option.
                getParametros().put("pieDerecho", ejemplares[i]);
                try {
                    // Pages are assembled as in imprimir: the first filled template is the
                    // container, the epigraph template is split into sheets of seven, and every
                    // other template is appended.
                    if (resultado == null) {
                        resultado = generaPDFDeclaracion("/org_bravanor_ext_pa/jasper/" + pagina, ejemplares[i], declaracion);
                    } else {
                        if (Configuracion.JASPERS_DECLARACIONES[2].equals(pagina)) {
                            generaPDFEpigrafes(resultado, "/org_bravanor_ext_pa/jasper/" + pagina,
                                getEpigrafesImpresion(declaracion.getEpigrafes()),
                                declaracion);
                        } else {
                            addJasperReport(resultado, generaPDFDeclaracion("/org_bravanor_ext_pa/jasper/" + pagina,
                                ejemplares[i], declaracion));
                        }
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
                } catch (Error error) {
                    getLog().fatal(ExceptionUtils.getFullStackTrace(error));
                    throw new ModeloComunException("No se pudo generar el impreso");
                }
            }
        }
        /*exportamos al documento PDF*/
        byte[] pdf = null;
        try {
            // Exports the merged print; failures map to the same messages as in imprimir.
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
        getLog().info("------------------------------------ Fin Generando impreso [ modelo 425 ] --------------------------------");
        return pdf;
    }
    

    @Override
    public JasperPrint generaImpresoSolicitudFraccionamiento(Fraccionamiento fraccionamiento, int opcionImpresion) throws ModeloComunException {
        return null;
    }


    /**
     * Devuelve el valor del campo 'lectorItems425'
     *
     * @return Valor del campo 'lectorItems425'.
     */
    public LectorItems425 getLectorItems425() {
        return lectorItems425;
    }

    /**
     * Actualiza el valor del campo 'lectorItems425'
     *
     * @param lectorItems425 : Valor del campo 'lectorItems425'.
     */
    public void setLectorItems425(LectorItems425 lectorItems425) {
        this.lectorItems425 = lectorItems425;
    }

    /**
     * Creates the shared logger on the first call and returns the same one afterwards.
     */
    private Logger getLog() {
        if (log == null) {
            log = LogManager.getLogger(ImpresorImpl.class);
        }
        return log;
    }
}
