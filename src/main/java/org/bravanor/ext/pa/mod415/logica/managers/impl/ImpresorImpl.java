/*
 * Turns a model 415 declaration, or bare lists of declarados or inmuebles, into PDF bytes by
 * filling compiled JasperReports templates and merging their pages into one print. imprimir is the
 * main path: it fills a shared parameter map according to the print option, assigns justificantes,
 * resolves code descriptions, builds dot-cloud images from an XML rendering of the declaration,
 * then fills the presenter, declarant, declarados, inmuebles and cloud reports for one or two
 * copies before exporting. Every report fill reads the same instance-level parametros map, which
 * each public method resets first, so values put into it before a fill are what that report sees.
 * The lectorItems, importador and generadorJustificantes collaborators must be set through their
 * setters before printing.
 */
package org.bravanor.ext.pa.mod415.logica.managers.impl;

import java.awt.Image;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import javax.imageio.ImageIO;
import javax.xml.bind.JAXBContext;
import javax.xml.bind.JAXBException;
import javax.xml.bind.Marshaller;

import net.sf.jasperreports.engine.JRException;
import net.sf.jasperreports.engine.JRParameter;
import net.sf.jasperreports.engine.JRPrintPage;
import net.sf.jasperreports.engine.JRRuntimeException;
import net.sf.jasperreports.engine.JasperExportManager;
import net.sf.jasperreports.engine.JasperFillManager;
import net.sf.jasperreports.engine.JasperPrint;
import net.sf.jasperreports.engine.data.JRBeanArrayDataSource;
import net.sf.jasperreports.engine.data.JRBeanCollectionDataSource;
import net.sf.jasperreports.engine.util.JRFontNotFoundException;

import org.apache.commons.lang.StringUtils;
import org.apache.commons.lang.exception.ExceptionUtils;
import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.apache.xml.serialize.OutputFormat;
import org.apache.xml.serialize.XML11Serializer;
import org.bravanor.ext.comunes.cripto.utils.MD5Utils;
import org.bravanor.ext.comunes.utils.FechaUtils;
import org.bravanor.ext.pa.comun.logica.manager.ModeloComunException;
import org.bravanor.ext.pa.mod415.logica.Configuracion;
import org.bravanor.ext.pa.mod415.logica.dto.Declaracion;
import org.bravanor.ext.pa.mod415.logica.dto.Declarado;
import org.bravanor.ext.pa.mod415.logica.dto.Inmueble;
import org.bravanor.ext.pa.mod415.logica.dto.TotalClave;
import org.bravanor.ext.pa.mod415.logica.dto.item.Items415;
import org.bravanor.ext.pa.mod415.logica.managers.GeneradorJustificantes;
import org.bravanor.ext.pa.mod415.logica.managers.Importador;
import org.bravanor.ext.pa.mod415.logica.managers.Impresor;
import org.bravanor.ext.pa.mod415.logica.managers.ObjectUtils;
import org.bravanor.ext.pa.mod415.logica.xml.jaxb.DEC;
import org.bravanor.ext.pa.mod415.logica.xml.jaxb.TERType;
import org.bravanor.ext.pa.tributos.logica.dto.Item;
import org.bravanor.ext.pa.tributos.logica.dto.item.ItemsTributos;
import org.bravanor.ext.pa.tributos.logica.managers.ImpresorComun;
import org.bravanor.ext.pa.tributos.logica.managers.LectorItems;
import org.bravanor.ext.pa.tributos.logica.utils.CodigoBarrasUtils;
import org.bravanor.ext.pa.tributos.logica.utils.NubePuntosUtils;
import org.bravanor.ext.pa.tributos.vista.utils.NubeWrapper;

/**
 * Each public entry point clears the shared parameter map and rebuilds it, so parameters left over
 * from an earlier call on the same instance never reach the next print.
 */
public class ImpresorImpl implements Impresor {

    /**
     * Classpath locations of the compiled report templates; generaJasperPrint opens each one as a
     * stream on every fill.
     */
    private static final String JASPER_PRESENTADOR = "/org_bravanor_ext_pa/jasper/presentador.jasper";
    private static final String JASPER_DECLARACION = "/org_bravanor_ext_pa/jasper/declarante.jasper";
    private static final String JASPER_DECLARADO = "/org_bravanor_ext_pa/jasper/declarado.jasper";
    private static final String JASPER_INMUEBLE = "/org_bravanor_ext_pa/jasper/inmueble.jasper";
    private static final String JASPER_NUBES = "/org_bravanor_ext_pa/jasper/nubes.jasper";
    /**
     * Parameter map handed to every JasperFillManager.fillReport call. It is created on demand by
     * getParametros with a Spanish locale and nulled at the start of each public print method.
     */
    private HashMap<String, Object> parametros = null;
    private LectorItems lectorItems = null;
    private Importador importador = null;
    private GeneradorJustificantes generadorJustificantes = null;
    /**
     * Built once by getMarshaller and then reused for every later XML rendering on this instance.
     */
    private Marshaller marshaller = null;
    /**
     * Passed as the last argument of every CodigoBarrasUtils.codigo39 call, so every barcode in
     * the print shares this value.
     */
    private final static float ALTO_IMAGEN = 1.0F;
    private static Logger log = LogManager.getLogger(ImpresorImpl.class);

    public LectorItems getLectorItems() {

        return lectorItems;

    }

    public void setLectorItems(LectorItems lectorItems) {

        this.lectorItems = lectorItems;

    }

    public Importador getImportador() {

        return importador;

    }

    public void setImportador(Importador importador) {

        this.importador = importador;

    }

    public GeneradorJustificantes getGeneradorJustificantes() {

        return generadorJustificantes;

    }

    public void setGeneradorJustificantes(GeneradorJustificantes generadorJustificantes) {

        this.generadorJustificantes = generadorJustificantes;

    }

    /**
     * Returns the finished PDF. As a side effect it sets justificantes, versions, descriptions and
     * the print date on the declaration and on its sub-declarations, except where draft mode skips
     * those steps.
     */
    @Override
    public byte[] imprimir(Declaracion declaracion, boolean moduloImpresion, int opcionImpresion) throws ModeloComunException {

        log.info("------------------------------------ Generando impreso [ modelo 415 ] --------------------------------");

        JasperPrint resultado = null;
        // Starts from an empty map, so options and barcodes from an earlier print are not carried
        // over.
        parametros = null;

        if (declaracion == null) {

            throw new ModeloComunException("no se ha indicado ninguna declaración");

        }

        // Every case that does not throw puts at least one entry through getParametros, so the map
        // exists once the switch ends.
        switch (opcionImpresion) {
            // Draft and telematic-with-copy only add the draft flag and then fall through into the
            // official-printed rules below, which is why there is no break here.
            case Impresor.OPCION_BORRADOR:
            case Impresor.OPCION_TELEMATICA_Y_COPIA:
                getParametros().put(ImpresorComun.PARAMETRO_BORRADOR, Boolean.TRUE);
            // A non-collective declaration with at most 25 declarados is printed in full, so 25
            // sets the printed flag while 26 sets the collective flag to false instead. A
            // collective declaration always gets the collective flag set to true.
            case Impresor.OPCION_OFICIAL_IMPRESO:
                if (!declaracion.isColectiva() && (declaracion.getNumDeclarados() <= 25)) {

                    getParametros().put(ImpresorComun.PARAMETRO_IMPRESO, Boolean.TRUE);

                } else {

                    if (declaracion.isColectiva()) {

                        getParametros().put(ImpresorComun.PARAMETRO_COLECTIVA, Boolean.TRUE);

                    } else {

                        getParametros().put(ImpresorComun.PARAMETRO_COLECTIVA, Boolean.FALSE);
                    }

                }
                break;
            case Impresor.OPCION_OFICIAL_SOPORTE:
                if (declaracion.isColectiva()) {

                    getParametros().put(ImpresorComun.PARAMETRO_COLECTIVA, Boolean.TRUE);

                } else {

                    getParametros().put(ImpresorComun.PARAMETRO_COLECTIVA, Boolean.FALSE);
                }
                break;
            // Telematic presentation applies the same 25-declarado rule as the printed options,
            // plus its own telematic flag, but it never sets the draft flag.
            case Impresor.OPCION_TELEMATICA:
                getParametros().put(ImpresorComun.PARAMETRO_PRESENTACION_TELEMATICA, Boolean.TRUE);

                if (!declaracion.isColectiva() && (declaracion.getNumDeclarados() <= 25)) {

                    getParametros().put(ImpresorComun.PARAMETRO_IMPRESO, Boolean.TRUE);

                } else {

                    if (declaracion.isColectiva()) {

                        getParametros().put(ImpresorComun.PARAMETRO_COLECTIVA, Boolean.TRUE);

                    } else {

                        getParametros().put(ImpresorComun.PARAMETRO_COLECTIVA, Boolean.FALSE);
                    }

                }
                break;
            default:
                throw new ModeloComunException("opción de impresión no reconocida");
        }

        // Reads the field directly because the switch has already created the map. The three
        // headings are upper-cased with the default locale from FechaUtils.
        parametros.put(ImpresorComun.PARAMETRO_ENCABEZADO_MODELO_1, Configuracion.ENCABEZADOS[0].toUpperCase(FechaUtils.LOCALE_POR_DEFECTO));
        parametros.put(ImpresorComun.PARAMETRO_ENCABEZADO_MODELO_2, Configuracion.ENCABEZADOS[1].toUpperCase(FechaUtils.LOCALE_POR_DEFECTO));
        parametros.put(ImpresorComun.PARAMETRO_ENCABEZADO_MODELO_3, Configuracion.ENCABEZADOS[2].toUpperCase(FechaUtils.LOCALE_POR_DEFECTO));

        getParametros().put("codAdministracion", declaracion.getCodAdministracion());
        try {

            getParametros().put(ImpresorComun.PARAMETRO_IMAGEN_ADMINISTRACION, ImageIO.read(ImpresorImpl.class.getResourceAsStream("/org_bravanor_ext_pa/imgs/agencia_tributaria_canaria.png")));

        } catch (IOException e) {

            throw new ModeloComunException("no se pudo generar el impreso - no existe logo");
        }

        // The footer of the first copy is only filled for the two official options. The copy loop
        // later replaces it for the second copy.
        getParametros().put("pieEjemplar", (Impresor.OPCION_OFICIAL_IMPRESO == opcionImpresion || Impresor.OPCION_OFICIAL_SOPORTE == opcionImpresion) ? "Ejemplar para la administración" : "");

        // The telematic option gets a fixed indicator text. Every other option gets "MI" or "PA"
        // depending on whether the print module is in use.
        if (opcionImpresion == Impresor.OPCION_TELEMATICA) {

            getParametros().put(ImpresorComun.PARAMETRO_INDICADOR, "PT-Copia de la autoliquidación");

        } else {

            getParametros().put(ImpresorComun.PARAMETRO_INDICADOR, moduloImpresion ? "MI" : "PA");
        }

        // A single timestamp is captured here. The same value is copied onto the declarations
        // after a successful export, so the date printed and the date stored match.
        getParametros().put(ImpresorComun.PARAMETRO_FECHA_IMPRESION, new Date(System.currentTimeMillis()));

        StringBuffer texto = new StringBuffer("Creando justificantes: ");

        // Drafts get no justificante or version. Every other option draws a fresh justificante
        // from the generator, and getProcedenciaDocumento picks the origin code passed to it.
        if (opcionImpresion != Impresor.OPCION_BORRADOR) {
            declaracion.setJustificante(getGeneradorJustificantes().generarJustificante(Integer.valueOf(Configuracion.EJERCICIO), getProcedenciaDocumento(moduloImpresion, opcionImpresion)));
            declaracion.setVersion(Configuracion.VERSION);
        }

        // Collective prints show the presenter's justificante, with an empty string for drafts so
        // the parameter is still present.
        if (declaracion.isColectiva()) {

            if (opcionImpresion != Impresor.OPCION_BORRADOR) {

                getParametros().put("justificantePresentador", declaracion.getJustificante());

            } else {

                getParametros().put("justificantePresentador", "");
            }

        }

        // Descriptions must be resolved before any report is filled, because the templates read
        // the description fields from the beans. Any lookup failure aborts the whole print.
        try {

            anadirDescripciones(declaracion);

        } catch (ModeloComunException mce) {

            log.fatal("no se pudo obtener alguna descripción al imprimir la principal: " + ExceptionUtils.getFullStackTrace(mce));
            throw new ModeloComunException("Ha sido imposible generar el impreso");
        }

        texto.append("  principal : ").append(declaracion.getJustificante()).append("\n");

        // Each sub-declaration of a collective presentation gets its own justificante and version,
        // generated after the principal one, plus its own descriptions.
        for (int i = 0; i < declaracion.getNumDeclaraciones(); i++) {

            if (opcionImpresion != Impresor.OPCION_BORRADOR) {

                declaracion.getDeclaracion(i).setJustificante(getGeneradorJustificantes().generarJustificante(Integer.valueOf(Configuracion.EJERCICIO), getProcedenciaDocumento(moduloImpresion, opcionImpresion)));
                declaracion.getDeclaracion(i).setVersion(Configuracion.VERSION);
            }

            try {

                anadirDescripciones(declaracion.getDeclaracion(i));

            } catch (ModeloComunException mce) {

                log.fatal("no se pudo obtener alguna descripción al imprimir algún declarante: " + ExceptionUtils.getFullStackTrace(mce));
                throw new ModeloComunException("Ha sido imposible generar el impreso");
            }

            texto.append("  dec [").append(i).append("] : ").append(declaracion.getDeclaracion(i).getJustificante()).append("\n");
        }

        texto.append("\n");

        // The justificante summary is only logged when justificantes were actually generated.
        if (opcionImpresion != Impresor.OPCION_BORRADOR) {

            log.debug(texto);
        }

        List<Image> nubes = null;

        // Dot clouds are built only for the official-printed, official-support and
        // telematic-with-copy options. For drafts and telematic prints the list stays null, and it
        // is only used under the same condition later.
        if (opcionImpresion != Impresor.OPCION_BORRADOR && opcionImpresion != Impresor.OPCION_TELEMATICA) {

            log.debug("creando nubes de puntos :");
            nubes = generaNubeDePuntos(declaracion);
            log.debug("se ha creado " + nubes.size() + " nubes de puntos");

        }

        // Two copies are produced for all options except draft and telematic, which produce one.
        int copias = 2;

        if (opcionImpresion == Impresor.OPCION_BORRADOR || opcionImpresion == Impresor.OPCION_TELEMATICA) {

            copias = 1;
        }

        for (int i = 0; i < copias; i++) {

            // Collective branch: the presenter page carries the presenter's barcode, and the
            // declarant pages that follow carry one barcode per sub-declaration.
            if (declaracion.isColectiva()) {

                try {

                    if (opcionImpresion != Impresor.OPCION_BORRADOR && opcionImpresion != Impresor.OPCION_TELEMATICA) {

                        getParametros().put(ImpresorComun.PARAMETRO_CODIGO_BARRAS, CodigoBarrasUtils.codigo39(true, declaracion.getJustificante(), ALTO_IMAGEN));
                    }

                    // On the first copy the presenter print becomes the base document. On later
                    // copies its pages are appended to it.
                    if (resultado == null) {

                        resultado = generaPDFPresentador(declaracion);

                    } else {

                        addJasperReport(resultado, generaPDFPresentador(declaracion));
                    }

                    // The barcode parameter is overwritten with an array built in sub-declaration
                    // order, which is what the declarant report receives after the presenter
                    // report has been filled.
                    if (opcionImpresion != Impresor.OPCION_BORRADOR && opcionImpresion != Impresor.OPCION_TELEMATICA) {

                        Image[] codigoBarras = new Image[declaracion.getNumDeclaraciones()];

                        for (int k = 0; k < codigoBarras.length; k++) {

                            codigoBarras[k] = CodigoBarrasUtils.codigo39(true, declaracion.getDeclaracion(k).getJustificante(), ALTO_IMAGEN);
                        }

                        getParametros().put(ImpresorComun.PARAMETRO_CODIGO_BARRAS, codigoBarras);
                    }

                    // The declarant report is always appended, never used as the base, because the
                    // presenter print already occupies resultado.
                    addJasperReport(resultado, generaPDFDeclarante(declaracion));

                } catch (JRException e) {

                    throw new ModeloComunException("No se pudo generar el impreso");

                } catch (JRFontNotFoundException jrfnfe) {

                    log.error(ExceptionUtils.getFullStackTrace(jrfnfe));
                    throw new ModeloComunException("La fuente 'Arial' no está instalada en su sistema");

                } catch (JRRuntimeException jrrt) {

                    log.error(ExceptionUtils.getFullStackTrace(jrrt));
                    throw new ModeloComunException("No se pudo generar el impreso");

                } catch (RuntimeException rtexception) {

                    log.fatal(ExceptionUtils.getFullStackTrace(rtexception));
                    throw new ModeloComunException("No se pudo generar el impreso");

                } catch (Error error) {

                    log.fatal(ExceptionUtils.getFullStackTrace(error));
                    throw new ModeloComunException("No se pudo generar el impreso");
                }

            } else {

                try {

                    // Individual branch: the declarant print is the base on the first copy. The
                    // barcode array is only built then, and the second copy reuses the one still
                    // in the map.
                    if (resultado == null) {

                        if (opcionImpresion != Impresor.OPCION_BORRADOR && opcionImpresion != Impresor.OPCION_TELEMATICA) {

                            getParametros().put(ImpresorComun.PARAMETRO_CODIGO_BARRAS, new Image[]{CodigoBarrasUtils.codigo39(true, declaracion.getJustificante(), ALTO_IMAGEN)});
                        }

                        resultado = generaPDFDeclarante(declaracion);

                    } else {

                        addJasperReport(resultado, generaPDFDeclarante(declaracion));
                    }

                    // Boolean.TRUE.equals treats an absent flag as false. Detail pages for
                    // declarados and inmuebles are appended only for declarations below the
                    // 25-declarado limit set in the switch.
                    if (Boolean.TRUE.equals((Boolean) getParametros().get(ImpresorComun.PARAMETRO_IMPRESO))) {

                        getParametros().put(ImpresorComun.PARAMETRO_JUSTIFICANTE, declaracion.getJustificante());

                        // Declarados pages come before inmuebles pages because addJasperReport
                        // copies its sources in argument order.
                        addJasperReport(resultado, generaPDFDeclarados(declaracion.getDeclarados()), generaPDFInmuebles(declaracion.getInmuebles()));
                    }

                } catch (JRException e) {

                    throw new ModeloComunException("No se pudo generar el impreso");

                } catch (JRFontNotFoundException jrfnfe) {

                    log.error(ExceptionUtils.getFullStackTrace(jrfnfe));
                    throw new ModeloComunException("La fuente 'Arial' no está instalada en su sistema");

                } catch (JRRuntimeException jrrt) {

                    log.error(ExceptionUtils.getFullStackTrace(jrrt));
                    throw new ModeloComunException("No se pudo generar el impreso");

                } catch (RuntimeException rtexception) {

                    log.fatal(ExceptionUtils.getFullStackTrace(rtexception));
                    throw new ModeloComunException("No se pudo generar el impreso");

                } catch (Error error) {

                    log.fatal(ExceptionUtils.getFullStackTrace(error));
                    throw new ModeloComunException("No se pudo generar el impreso");
                }

            }

            // The cloud pages are appended once, after the first copy only, so in a two-copy print
            // they sit between the two copies. Their header data comes from these dedicated
            // parameters.
            if (i == 0 && (opcionImpresion != Impresor.OPCION_BORRADOR && opcionImpresion != Impresor.OPCION_TELEMATICA)) {

                getParametros().put("modeloNube", declaracion.getModelo());
                getParametros().put("nifNube", declaracion.getNif());
                getParametros().put("nombreNube", declaracion.getNombre());
                getParametros().put("justificanteNube", declaracion.getJustificante());
                getParametros().put("versionNube", declaracion.getVersion());
                getParametros().put("ejercicioNube", declaracion.getEjercicio());
                getParametros().put("indicadorNube", getParametros().get(ImpresorComun.PARAMETRO_INDICADOR));
                getParametros().put("codigoBarrasNube", CodigoBarrasUtils.codigo39(true, declaracion.getJustificante(), ALTO_IMAGEN));

                try {

                    // Relies on nubes having been built under the same option condition.
                    // generaPDFNubes would fail on the null list left by drafts and telematic
                    // prints.
                    addJasperReport(resultado, generaPDFNubes(nubes));

                } catch (JRException jre) {

                    throw new ModeloComunException("No se pudo generar el impreso");

                } catch (JRFontNotFoundException jrfnfe) {

                    log.error(ExceptionUtils.getFullStackTrace(jrfnfe));
                    throw new ModeloComunException("La fuente 'Arial' no está instalada en su sistema");

                } catch (JRRuntimeException jrrt) {

                    log.error(ExceptionUtils.getFullStackTrace(jrrt));
                    throw new ModeloComunException("No se pudo generar el impreso");

                } catch (RuntimeException rtexception) {

                    log.fatal(ExceptionUtils.getFullStackTrace(rtexception));
                    throw new ModeloComunException("No se pudo generar el impreso");

                } catch (Error error) {

                    log.fatal(ExceptionUtils.getFullStackTrace(error));
                    throw new ModeloComunException("No se pudo generar el impreso");
                }
            }

            // Set after every pass, so only the second copy carries this footer. The first copy
            // keeps the footer chosen before the loop.
            getParametros().put("pieEjemplar", "Ejemplar para el sujeto pasivo");
        }

        byte[] pdf = null;

        try {

            // Fonts missing at export time surface as JRFontNotFoundException and are reported as
            // a missing Arial font.
            pdf = JasperExportManager.exportReportToPdf(resultado);

            // The print date is stored only after export succeeded and only for non-drafts.
            // Sub-declarations copy the principal's date rather than reading the map again.
            if (opcionImpresion != Impresor.OPCION_BORRADOR) {

                declaracion.setFechaImpresion((Date) getParametros().get(ImpresorComun.PARAMETRO_FECHA_IMPRESION));

                for (int i = 0; i < declaracion.getNumDeclaraciones(); i++) {

                    declaracion.getDeclaracion(i).setFechaImpresion(declaracion.getFechaImpresion());
                }
            }

        } catch (JRException e) {

            throw new ModeloComunException("no se pudo generar el impreso");

        } catch (JRFontNotFoundException jrfnfe) {

            log.error(ExceptionUtils.getFullStackTrace(jrfnfe));
            throw new ModeloComunException("La fuente 'Arial' no está instalada en su sistema");

        } catch (JRRuntimeException jrrt) {

            log.error(ExceptionUtils.getFullStackTrace(jrrt));
            throw new ModeloComunException("No se pudo generar el impreso");

        } catch (RuntimeException rtexception) {

            log.fatal(ExceptionUtils.getFullStackTrace(rtexception));
            throw new ModeloComunException("No se pudo generar el impreso");

        } catch (Error error) {

            log.fatal(ExceptionUtils.getFullStackTrace(error));
            throw new ModeloComunException("No se pudo generar el impreso");
        }

        log.info("------------------------------------ Fin Generando impreso [ modelo 415 ] --------------------------------");

        return pdf;
    }

    /**
     * Returns one of four codes from two choices: the print-module flag, and whether the option is
     * one of the two telematic ones. For example, moduloImpresion true with OPCION_TELEMATICA
     * gives "6", and false with OPCION_OFICIAL_IMPRESO gives "2".
     */
    private String getProcedenciaDocumento(boolean moduloImpresion, int opcion) {

        if (moduloImpresion) {

            return (opcion == Impresor.OPCION_TELEMATICA || opcion == Impresor.OPCION_TELEMATICA_Y_COPIA) ? "6" : "3";

        } else {

            return (opcion == Impresor.OPCION_TELEMATICA || opcion == Impresor.OPCION_TELEMATICA_Y_COPIA) ? "5" : "2";
        }

    }

    /**
     * Prints a standalone draft listing of declarados with an empty justificante and the "PA"
     * indicator. The PDF is only produced when a report was filled, otherwise the method returns
     * null.
     */
    @Override
    public byte[] imprimirDeclarados(List<Declarado> listaDeclarados, String codigoAdministracion) throws ModeloComunException {

        log.info("------------------------------------ Generando impreso declarados [ modelo 415 ] --------------------------------");

        JasperPrint resultado = null;
        // Resetting first keeps flags from an earlier imprimir call, such as the printed or
        // collective flags, out of this listing.
        parametros = null;
        getParametros().put(ImpresorComun.PARAMETRO_BORRADOR, Boolean.TRUE);
        getParametros().put(ImpresorComun.PARAMETRO_JUSTIFICANTE, "");
        getParametros().put(ImpresorComun.PARAMETRO_INDICADOR, "PA");
        getParametros().put("codAdministracion", codigoAdministracion);

        try {

            getParametros().put(ImpresorComun.PARAMETRO_IMAGEN_ADMINISTRACION, ImageIO.read(ImpresorImpl.class.getResourceAsStream("/org_bravanor_ext_pa/imgs/agencia_tributaria_canaria.png")));

        } catch (IOException e) {

            throw new ModeloComunException("no se pudo generar el impreso - no existe logo");
        }

        try {

            // The list is sorted in place by clave inside generaPDFDeclarados, so the caller sees
            // the new order afterwards.
            resultado = generaPDFDeclarados(listaDeclarados);

        } catch (JRException e) {

            log.error(ExceptionUtils.getFullStackTrace(e));
            throw new ModeloComunException("No se pudo generar el impreso");

        } catch (RuntimeException rtexception) {

            log.fatal(ExceptionUtils.getFullStackTrace(rtexception));
            throw new ModeloComunException("No se pudo generar el impreso");

        } catch (Error error) {

            log.fatal(ExceptionUtils.getFullStackTrace(error));
            throw new ModeloComunException("No se pudo generar el impreso");
        }

        byte[] pdf = null;

        if (resultado != null) {
            try {

                pdf = JasperExportManager.exportReportToPdf(resultado);

            } catch (JRException e) {

                throw new ModeloComunException("no se pudo generar el impreso");

            } catch (JRFontNotFoundException jrfnfe) {

                log.error(ExceptionUtils.getFullStackTrace(jrfnfe));
                throw new ModeloComunException("La fuente 'Arial' no está instalada en su sistema");

            } catch (JRRuntimeException jrrt) {

                log.error(ExceptionUtils.getFullStackTrace(jrrt));
                throw new ModeloComunException("No se pudo generar el impreso");

            } catch (RuntimeException rtexception) {

                log.fatal(ExceptionUtils.getFullStackTrace(rtexception));
                throw new ModeloComunException("No se pudo generar el impreso");

            } catch (Error error) {

                log.fatal(ExceptionUtils.getFullStackTrace(error));
                throw new ModeloComunException("No se pudo generar el impreso");
            }

        }

        log.info("------------------------------------ Fin Generando impreso declarados [ modelo 415 ] --------------------------------");

        return pdf;
    }

    /**
     * Same flow as imprimirDeclarados but for inmuebles, and without any sorting, so rows keep the
     * caller's list order.
     */
    @Override
    public byte[] imprimirInmuebles(List<Inmueble> listaInmueble, String codigoAdministracion) throws ModeloComunException {

        log.info("------------------------------------ Generando impreso inmuebles [ modelo 415 ] --------------------------------");

        JasperPrint resultado = null;
        parametros = null;
        getParametros().put(ImpresorComun.PARAMETRO_BORRADOR, Boolean.TRUE);
        getParametros().put(ImpresorComun.PARAMETRO_JUSTIFICANTE, "");
        getParametros().put(ImpresorComun.PARAMETRO_INDICADOR, "PA");
        getParametros().put("codAdministracion", codigoAdministracion);

        try {

            getParametros().put(ImpresorComun.PARAMETRO_IMAGEN_ADMINISTRACION, ImageIO.read(ImpresorImpl.class.getResourceAsStream("/org_bravanor_ext_pa/imgs/agencia_tributaria_canaria.png")));

        } catch (IOException e) {

            throw new ModeloComunException("no se pudo generar el impreso - no existe logo");
        }

        try {

            resultado = generaPDFInmuebles(listaInmueble);

        } catch (JRException e) {

            log.error(ExceptionUtils.getFullStackTrace(e));
            throw new ModeloComunException("No se pudo generar el impreso");

        } catch (RuntimeException rtexception) {

            log.fatal(ExceptionUtils.getFullStackTrace(rtexception));
            throw new ModeloComunException("No se pudo generar el impreso");

        } catch (Error error) {

            log.fatal(ExceptionUtils.getFullStackTrace(error));
            throw new ModeloComunException("No se pudo generar el impreso");
        }

        byte[] pdf = null;

        if (resultado != null) {
            try {

                pdf = JasperExportManager.exportReportToPdf(resultado);

            } catch (JRException jre) {

                throw new ModeloComunException("no se pudo generar el impreso");

            } catch (JRFontNotFoundException jrfnfe) {

                log.error(ExceptionUtils.getFullStackTrace(jrfnfe));
                throw new ModeloComunException("La fuente 'Arial' no está instalada en su sistema");

            } catch (JRRuntimeException jrrt) {

                log.error(ExceptionUtils.getFullStackTrace(jrrt));
                throw new ModeloComunException("No se pudo generar el impreso");

            } catch (RuntimeException rtexception) {

                log.fatal(ExceptionUtils.getFullStackTrace(rtexception));
                throw new ModeloComunException("No se pudo generar el impreso");

            } catch (Error error) {

                log.fatal(ExceptionUtils.getFullStackTrace(error));
                throw new ModeloComunException("No se pudo generar el impreso");
            }

        }

        log.info("------------------------------------ Fin Generando impreso inmuebles [ modelo 415 ] --------------------------------");


        return pdf;
    }

    /**
     * The presenter report is filled from a single-element bean array holding the whole
     * presentation.
     */
    protected JasperPrint generaPDFPresentador(Declaracion presentacion) throws JRException {

        return generaJasperPrint(JASPER_PRESENTADOR, new Object[]{presentacion});

    }

    /**
     * Fills the declarant report with one bean per declaration, and with a parallel list of
     * per-key totals in the same order under the "totalesClave" parameter.
     */
    protected JasperPrint generaPDFDeclarante(Declaracion presentacion) throws JRException, ModeloComunException {

        // la declaración individual se trata como colectiva

        List<Declaracion> declaraciones = null;

        if (presentacion.isColectiva()) {

            declaraciones = presentacion.getDeclaraciones();

        } else {

            declaraciones = new ArrayList<Declaracion>();
            declaraciones.add(presentacion);
        }

        // The list is put into the map before it is filled. Because the map holds the same
        // reference, the report sees every entry added in the loop below.
        List<List<TotalClave>> totales = new ArrayList<List<TotalClave>>(declaraciones.size());
        getParametros().put("totalesClave", totales);

        for (Declaracion declaracion : declaraciones) {

            // Totals per key are computed from the key catalogue read through lectorItems, once
            // for each declaration.
            List<TotalClave> total = ObjectUtils.totalesClave(lectorItems.leeItems(Items415.ITEM_CLAVES), declaracion);

            for (TotalClave tc : total) {

                // A key with zero declarados gets null count and amount, so the report receives
                // null rather than a zero for keys with no entries.
                if (tc.getTotalDeclarados() == 0l) {
                    tc.setTotalDeclarados(null);
                    tc.setTotalImporteSegunOperacion(null);
                }
            }
            totales.add(total);
        }

        return generaJasperPrint(JASPER_DECLARACION, declaraciones);
    }

    /**
     * Sorts the given list itself, not a copy, ascending by the natural order of getClave, before
     * filling the declarados report.
     */
    protected JasperPrint generaPDFDeclarados(List<Declarado> declarados) throws JRException {

        Collections.sort(declarados, new Comparator<Declarado>() {

            @Override
            public int compare(Declarado o1, Declarado o2) {

                return o1.getClave().compareTo(o2.getClave());
            }

        });

        return generaJasperPrint(JASPER_DECLARADO, declarados);
    }

    protected JasperPrint generaPDFInmuebles(List<Inmueble> inmuebles) throws JRException {

        return generaJasperPrint(JASPER_INMUEBLE, inmuebles);
    }

    /**
     * Packs cloud images into wrappers that each hold up to two images. Each block of 12 images
     * gives its first six as first images, and pairs the next six as second images with those
     * wrappers in order.
     */
    protected JasperPrint generaPDFNubes(List<Image> nubes) throws JRException {

        List<NubeWrapper> lista = new ArrayList<NubeWrapper>();
        // This is a ceiling division by 12. For 14 images it gives 1 + 1 = 2 blocks, and for 12
        // images exactly 1.
        int numRepeticiones = (nubes.size() / 12) + ((nubes.size() % 12) == 0 ? 0 : 1);

        for (int repeticion = 0; repeticion < numRepeticiones; repeticion++) {

            int inicio = repeticion * 12;
            // fin ends the first-image run at six images or at the end of the list. fin2 ends the
            // block at twelve images or at the end of the list.
            int fin = nubes.size() > (inicio + 6) ? (inicio + 6) : nubes.size();
            int fin2 = nubes.size() > (repeticion + 1) * 12 ? (repeticion + 1) * 12 : nubes.size();

            List<NubeWrapper> listaAux = new ArrayList<NubeWrapper>();

            for (int i = inicio; i < fin; i++) {

                NubeWrapper nw = new NubeWrapper(nubes.get(i), null);
                lista.add(nw);
                listaAux.add(nw);
            }

            // Worked example with 9 images: wrappers are made for images 0 to 5, and images 6, 7
            // and 8 become the second images of wrappers 0, 1 and 2. With 14 images the second
            // block yields two single-image wrappers for images 12 and 13, giving 8 wrappers in
            // total.
            for (int i = fin, j = 0; i < fin2; i++, j++) {

                listaAux.get(j).setNube2(nubes.get(i));
            }
        }

        return generaJasperPrint(JASPER_NUBES, lista);
    }

    /**
     * Array variant, reached only from generaPDFPresentador after imprimir has built the map, so
     * it reads the field directly.
     */
    private JasperPrint generaJasperPrint(String jasper, Object[] beans) throws JRException {

        InputStream is = getClass().getResourceAsStream(jasper);

        return JasperFillManager.fillReport(is, parametros, new JRBeanArrayDataSource(beans));
    }

    /**
     * Collection variant. It calls getParametros first so the field is never null when it is
     * passed to the fill, even if no parameters were set.
     */
    private JasperPrint generaJasperPrint(String jasper, Collection<?> beans) throws JRException {

        InputStream is = getClass().getResourceAsStream(jasper);
        getParametros();

        return JasperFillManager.fillReport(is, parametros, new JRBeanCollectionDataSource(beans));
    }

    /**
     * Appends every page of each source print to the end of destino, in argument order. Calling it
     * with no sources leaves destino unchanged.
     */
    protected void addJasperReport(JasperPrint destino, JasperPrint... origenes) {

        if (origenes == null || origenes.length <= 0) {

            return;
        }

        for (JasperPrint origen : origenes) {

            List<?> paginas = origen.getPages();

            for (int p = 0; p < paginas.size(); p++) {

                destino.addPage((JRPrintPage) paginas.get(p));
            }
        }
    }

    /**
     * Lazily creates the shared map, seeded with a Spanish locale under REPORT_LOCALE so the
     * report locale is fixed regardless of the JVM default.
     */
    private HashMap<String, Object> getParametros() {

        if (parametros == null) {

            parametros = new HashMap<String, Object>();
            parametros.put(JRParameter.REPORT_LOCALE, new Locale("es", "ES"));
        }

        return parametros;
    }

    /**
     * Creates the JAXB marshaller for DEC once and caches it. It encodes output in ISO-8859-1, and
     * any setup failure becomes a ModeloComunException.
     */
    private Marshaller getMarshaller() throws ModeloComunException {

        if (marshaller == null) {

            try {

                marshaller = JAXBContext.newInstance(DEC.class).createMarshaller();
                marshaller.setProperty(Marshaller.JAXB_ENCODING, Configuracion.JUEGO_CARACTERES_ISO_8859_1.name());

            } catch (Exception e) {

                throw new ModeloComunException("no se pudo generar el impreso");
            }

        }

        return marshaller;
    }

    /**
     * First renders the declaration as XML, then has NubePuntosUtils split that text into cloud
     * texts, which it finally turns into images. Any exception from either step is turned into
     * ModeloComunException.
     */
    private List<Image> generaNubeDePuntos(Declaracion declaracion) throws ModeloComunException {

        // genera el XML a partir de la declaración
        String xml = obtenerXML(declaracion);
        log.debug("** XML incorporador en las nubes de puntos: \n" + xml + "\n** fin del XML ");
        List<String> nubesPunto = null;

        try {

            // The cloud texts combine the XML with the ejercicio, justificante, version, NIF and
            // name, so justificantes must already be assigned when this runs.
            nubesPunto = NubePuntosUtils.generarTextoNubes(xml, declaracion.getEjercicio(), declaracion.getJustificante(), declaracion.getVersion(), declaracion.getNif(), declaracion.getNombre());

            if (nubesPunto != null) {

                for (int i = 0; i < nubesPunto.size(); i++) {

                    log.debug("nube [" + i + "] =>\n" + nubesPunto.get(i));
                }

            }

        } catch (Exception e) {

            log.fatal("error al crear la nube de puntos: " + ExceptionUtils.getFullStackTrace(e));
            throw new ModeloComunException("no se pudo generar el impreso");
        }

        try {

            return NubePuntosUtils.generaNubes(nubesPunto);

        } catch (Exception e) {

            throw new ModeloComunException("no se pudo generar el impreso");
        }

    }

    /**
     * Builds the DEC object from the declaration and its key catalogue, attaches the importador's
     * generated content as TER, then serialises the result to an ISO-8859-1 string.
     */
    private String obtenerXML(Declaracion declaracion) throws ModeloComunException {

        List<Item> claves = null;

        try {

            // A failure to read the key catalogue is only logged, so crearDEC can receive null
            // claves here.
            claves = lectorItems.leeItems(Items415.ITEM_CLAVES);

        } catch (ModeloComunException mce) {

            log.error("no se ha podido generar la nube de puntos");
        }

        DEC dec = ObjectUtils.crearDEC(declaracion, claves);
        // The TER text is embedded only when the printed flag set by imprimir is true. Its MD5
        // digest is set in both cases, so the digest is always present even when the content is
        // left out.
        Boolean impreso = (Boolean) getParametros().get(ImpresorComun.PARAMETRO_IMPRESO);
        String TER = getImportador().generarContenido(declaracion);
        dec.setTER(new TERType());

        if (Boolean.TRUE.equals(impreso)) {

            dec.getTER().setValue(TER);
        }

        try {

            dec.getTER().setMD5(MD5Utils.generaDigestMD5(TER));

        } catch (Exception e) {

            throw new ModeloComunException("No se pudo generar el impreso");
        }

        OutputFormat of = new OutputFormat();
        // TER content is written as a CDATA section, and whitespace is neither preserved nor
        // indented, so the XML stays compact for the clouds.
        of.setCDataElements(new String[]{"^TER"});
        of.setPreserveSpace(false);
        of.setIndenting(false);
        of.setEncoding(Configuracion.JUEGO_CARACTERES_ISO_8859_1.name());
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        XML11Serializer serializer = new XML11Serializer(of);
        serializer.setOutputByteStream(baos);

        try {

            getMarshaller().marshal(dec, serializer.asContentHandler());

        } catch (JAXBException jaxbe) {

            throw new ModeloComunException("error al generar la nube de puntos");

        } catch (IOException ioe) {
        }

        // The bytes are decoded with the same ISO-8859-1 charset they were encoded with. Only the
        // first version declaration is rewritten from 1.1 to 1.0.
        return new String(baos.toByteArray(), Configuracion.JUEGO_CARACTERES_ISO_8859_1).replaceFirst("xml version=\"1.1\"", "xml version=\"1.0\"");
    }

    /**
     * For each code field, a non-empty code is replaced by its catalogue description. A null or
     * empty code sets the description to null, so stale descriptions from an earlier print do not
     * survive.
     */
    protected void anadirDescripciones(Declaracion declaracion) throws ModeloComunException {

        // códigos (principal):
        if (StringUtils.isNotEmpty(declaracion.getCodSigla())) {

            declaracion.setDescSigla(lectorItems.obtenerDescripcion(ItemsTributos.ITEM_SIGLAS, declaracion.getCodSigla()));

        } else {

            declaracion.setDescSigla(null);
        }

        if (StringUtils.isNotEmpty(declaracion.getCodProvincia())) {

            declaracion.setDescProvincia(lectorItems.obtenerDescripcion(ItemsTributos.ITEM_PROVINCIAS, declaracion.getCodProvincia()));

        } else {

            declaracion.setDescProvincia(null);
        }

        if (StringUtils.isNotEmpty(declaracion.getCodMunicipio())) {

            declaracion.setDescMunicipio(lectorItems.obtenerDescripcionMunicipio(declaracion.getCodMunicipio()));

        } else {

            declaracion.setDescMunicipio(null);
        }

        // The overloads below resolve the declarados' countries and the inmuebles' street types,
        // provinces and municipalities, so one call covers a declaration and all its detail rows.
        for (int i = 0; i < declaracion.getNumDeclarados(); i++) {

            anadirDescripciones(declaracion.getDeclarado(i));
        }

        for (int i = 0; i < declaracion.getNumInmuebles(); i++) {

            anadirDescripciones(declaracion.getInmueble(i));
        }

    }

    /**
     * Only the country description is resolved for a declarado, and it is cleared when the country
     * code is empty.
     */
    protected void anadirDescripciones(Declarado ddo) throws ModeloComunException {

        if (StringUtils.isNotEmpty(ddo.getCodPais())) {

            ddo.setDescPais(lectorItems.obtenerDescripcion(ItemsTributos.ITEM_PAIS, ddo.getCodPais()));

        } else {

            ddo.setDescPais(null);
        }

    }

    /**
     * Mirrors the declaration's own address lookups, so a property's street type, province and
     * municipality descriptions are resolved in the same way.
     */
    protected void anadirDescripciones(Inmueble inmueble) throws ModeloComunException {

        if (StringUtils.isNotEmpty(inmueble.getCodSigla())) {

            inmueble.setDescSigla(lectorItems.obtenerDescripcion(ItemsTributos.ITEM_SIGLAS, inmueble.getCodSigla()));

        } else {

            inmueble.setDescSigla(null);
        }

        if (StringUtils.isNotEmpty(inmueble.getCodProvincia())) {

            inmueble.setDescProvincia(lectorItems.obtenerDescripcion(ItemsTributos.ITEM_PROVINCIAS, inmueble.getCodProvincia()));

        } else {

            inmueble.setDescProvincia(null);
        }

        if (StringUtils.isNotEmpty(inmueble.getCodMunicipio())) {

            inmueble.setDescMunicipio(lectorItems.obtenerDescripcionMunicipio(inmueble.getCodMunicipio()));

        } else {

            inmueble.setDescMunicipio(null);
        }

    }

}
