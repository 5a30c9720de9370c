/*
 * Builds the PDF for a 651 declaration with JasperReports. imprimir sets report parameters for the
 * chosen print option and writes item descriptions into the declaration. For the official print it
 * also creates a receipt number, barcodes and point-cloud images. It then renders each page of
 * each copy, merges them into one JasperPrint and exports that to bytes. imprimirBOC follows the
 * same render-and-merge path with a fixed page list. generaPDFDeclaracion picks the data for each
 * page, and the anadirDescripciones overloads resolve codes to text through the item readers; the
 * parameter map and the cloud image list are inherited state that each print sets before
 * rendering.
 */
package org.bravanor.ext.pa.mod651.logica.managers.impl;

import java.io.ByteArrayOutputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.math.BigDecimal;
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
import org.bravanor.ext.pa.comun.configuracion.ConstantesBase;
import org.bravanor.ext.pa.comun.logica.manager.ModeloComunException;
import org.bravanor.ext.pa.mod651.logica.Configuracion;
import org.bravanor.ext.pa.mod651.logica.dto.Bien;
import org.bravanor.ext.pa.mod651.logica.dto.Declaracion;
import org.bravanor.ext.pa.mod651.logica.dto.item.Items651;
import org.bravanor.ext.pa.mod651.logica.managers.GestorDeclaraciones651;
import org.bravanor.ext.pa.mod651.logica.managers.Impresor651;
import org.bravanor.ext.pa.mod651.logica.managers.LectorItems651;
import org.bravanor.ext.pa.mod651.logica.managers.ObjectUtils;
import org.bravanor.ext.pa.mod651.logica.xml.jaxb.DEC651;
import org.bravanor.ext.pa.mod651.utils.nubesmagin.NubePuntosMagin651;
import org.bravanor.ext.pa.sucesiones.comun.logica.ConfiguracionSucesiones;
import org.bravanor.ext.pa.sucesiones.comun.logica.managers.impl.ImpresorImpl;
import org.bravanor.ext.pa.tributos.logica.dto.Fraccionamiento;
import org.bravanor.ext.pa.tributos.logica.managers.ImpresorComun;
import org.bravanor.ext.pa.tributos.logica.managers.utils.PAModuloUtils;
import org.bravanor.ext.pa.tributos.logica.utils.CodigoBarrasUtils;
import org.bravanor.ext.pa.tributos.logica.utils.JustificanteUtils;

/**
 * Printer for the 651 model, built on the inherited succession printer. The declaration manager
 * and the 651 item reader are wired in through setters, and the cloud mode is fixed when the
 * object is constructed.
 */
public class Impresor651Impl extends ImpresorImpl
    implements Impresor651
{

    /** El logger para esta clase. */
    private static Logger log = null;

    /** El lector de items para declaración 651 */
    private LectorItems651 lectorItems651 = null;

    /** El gestor de declaraciones. */
    private GestorDeclaraciones651 gestorDeclaraciones = null;

    /** Indica si la nube de puntos se genera con el modelo M@gin o a partir del XSD */
    private boolean nubeMagin = false;

    /**
     * Built on first use by getNubePuntosMagin651, then reused by every official print while
     * nubeMagin is true.
     */
    private NubePuntosMagin651 nubePuntosMagin651 = null;

    /**
     * nubeMagin has no setter, so this value decides the cloud path for the whole life of the
     * instance.
     */
    public Impresor651Impl(boolean nubeMagin)
    {
        this.nubeMagin = nubeMagin;
    }

    /** @see org.bravanor.ext.pa.mod651.logica.managers.Impresor651#imprimir(org.bravanor.ext.pa.mod651.logica.dto.Declaracion, int) */
    @Override
    public byte[] imprimir(Declaracion declaracion, int opcionImpresion) throws ModeloComunException
    {
        // The first page rendered becomes the container and every later page is appended to it, so
        // the final PDF follows copy order and, inside each copy, page order.
        JasperPrint resultado = null;
        int copias = 0;
        // Copy labels, indexed by the copy loop below. The same literal texts are compared again
        // further down and in generaPDFDeclaracion, so changing a wording means changing every
        // comparison too.
        String[] ejemplares =
        {
            "Ejemplar para la administración",
            "Ejemplar para el interesado",
            "Ejemplar para la entidad colaboradora",
            "Carta de pago"
        };

        getLog().info("------------------------------------ Generando impreso [ modelo 651 ] --------------------------------");
        // borrado de parámetros:
        parametros = null;
        // Comprobación de los parámetros de impresión
        if (declaracion == null)
        {
            throw new ModeloComunException("no se ha indicado ninguna declaración");
        }
        // creación de los parámetros que recibirán al generar el impreso
        switch (opcionImpresion)
        {
            case ImpresorComun.OPCION_BORRADOR:
                getParametros().put(ImpresorComun.PARAMETRO_INDICADOR, PAModuloUtils.ORIGEN_PRESENTACION_PROGRAMA_AYUDA);
                getParametros().put(ImpresorComun.PARAMETRO_BORRADOR, Boolean.TRUE);
                getParametros().put(ImpresorComun.PARAMETRO_IMPRESO, Boolean.FALSE);
                getParametros().put(ImpresorComun.PARAMETRO_PRESENTACION_TELEMATICA, Boolean.FALSE);
                getParametros().put(ImpresorComun.PARAMETRO_BOC, Boolean.FALSE);
            break;

            case ImpresorComun.OPCION_OFICIAL_IMPRESO:
                getParametros().put(ImpresorComun.PARAMETRO_INDICADOR, PAModuloUtils.ORIGEN_PRESENTACION_PROGRAMA_AYUDA);
                getParametros().put(ImpresorComun.PARAMETRO_IMPRESO, Boolean.TRUE);
                getParametros().put(ImpresorComun.PARAMETRO_BORRADOR, Boolean.FALSE);
                getParametros().put(ImpresorComun.PARAMETRO_PRESENTACION_TELEMATICA, Boolean.FALSE);
                getParametros().put(ImpresorComun.PARAMETRO_BOC, Boolean.FALSE);
            break;

            case ImpresorComun.OPCION_TELEMATICA:
            case ImpresorComun.OPCION_TELEMATICA_Y_COPIA:
                getParametros().put(ImpresorComun.PARAMETRO_INDICADOR, "PT-Copia de la Autoliquidación");
                getParametros().put(ImpresorComun.PARAMETRO_BORRADOR, Boolean.TRUE);
                getParametros().put(ImpresorComun.PARAMETRO_IMPRESO, Boolean.FALSE);
                getParametros().put(ImpresorComun.PARAMETRO_PRESENTACION_TELEMATICA, Boolean.TRUE);
                getParametros().put(ImpresorComun.PARAMETRO_BOC, Boolean.FALSE);
            break;

            default:
                throw new ModeloComunException("opción de impresión no reconocida");
        }

        // Both model headings are upper-cased with the application's default locale, not the JVM
        // one.
        getParametros().put(ImpresorComun.PARAMETRO_ENCABEZADO_MODELO_1, Configuracion.ENCABEZADOS[0].toUpperCase(FechaUtils.LOCALE_POR_DEFECTO));
        getParametros().put(ImpresorComun.PARAMETRO_ENCABEZADO_MODELO_2, Configuracion.ENCABEZADOS[1].toUpperCase(FechaUtils.LOCALE_POR_DEFECTO));
        getParametros().put(ImpresorComun.PARAMETRO_DECLARACION, declaracion);
        getParametros().put("contribuyente", declaracion.getContribuyente());

        try
        {
            // The administration logo is read from the classpath on every print, and a read
            // failure aborts the whole print.
            getParametros().put(ImpresorComun.PARAMETRO_IMAGEN_ADMINISTRACION,
                ImageIO.read(ImpresorImpl.class
                    .getResourceAsStream(ConstantesBase.IMAGEN_ATC)));
        }
        catch (IOException e)
        {
            throw new ModeloComunException("no se pudo generar el impreso - no existe logo");
        }

        // A draft keeps whatever print date the declaration already had. Every other option stamps
        // the current time, before descriptions and pages are built, so the reports can show it.
        if (opcionImpresion != ImpresorComun.OPCION_BORRADOR)
        {
            declaracion.setFechaImpresion(new Date(System.currentTimeMillis()));
        }

        try
        {
            // Descriptions go into the declaration and its goods before any page is rendered,
            // since the reports read those fields. A missing item file is logged with its stack
            // trace and turned into a generic error.
            anadirDescripciones(declaracion);
        }
        catch (FileNotFoundException fnfe)
        {
            getLog().fatal(new StringBuilder("no se pudo obtener alguna descripción al imprimir: ")
                .append(ExceptionUtils.getFullStackTrace(fnfe)).toString());
            throw new ModeloComunException("Ha sido imposible generar el impreso");
        }
        // creación del jasper adecuado y los parámetros que reciba:
        if (ImpresorComun.OPCION_OFICIAL_IMPRESO == opcionImpresion)
        {
            // Only the official and telematic options get a receipt number, each built with the
            // procedencia of its own option; a draft keeps none.
            declaracion.setJustificante(JustificanteUtils.generarJustificante(Configuracion.MODELO, Integer.valueOf(Configuracion.EJERCICIO).intValue(),
                getProcedenciaDocumento(ImpresorComun.OPCION_OFICIAL_IMPRESO)));

            // The receipt barcode is set once here and set again inside the copy loop when the
            // administration copy is rendered.
            getParametros().put(ImpresorComun.PARAMETRO_CODIGO_BARRAS, getCodigoBarrasCodigo39(declaracion.getJustificante()));
            getLog().debug("creando nubes de puntos :");
            if (nubeMagin)
            {
                // The M@gin generator receives declaracion.clonar() rather than the declaration
                // being printed.
                listaImagenesNubes = getNubePuntosMagin651().generaNubePuntosMagin(declaracion.clonar());
                getLog().debug(new StringBuilder("se ha creado ").append(listaImagenesNubes.size())
                    .append(" nubes de puntos - modelo M@gin").toString());
            }
            else
            {
                // The XSD path works on a copy without its fraccionamiento. It serializes that
                // copy with obtenerXML and hands exercise, version, receipt, NIF and name to
                // generaNubePuntos. The resulting images are printed only on the administration
                // copy.
                Declaracion copiaDeclaracion = getDeclaracionParaImpresionNubePuntos(declaracion);
                listaImagenesNubes = generaNubePuntos(
                    obtenerXML(copiaDeclaracion),
                    Configuracion.EJERCICIO,
                    Configuracion.VERSION,
                    copiaDeclaracion.getJustificante(),
                    copiaDeclaracion.getContribuyente().getPersona().getDatosPersonales().getNif(),
                    copiaDeclaracion.getContribuyente().getPersona().getDatosPersonales().getNombre());

                getLog().debug(new StringBuilder("se ha creado ").append(listaImagenesNubes.size())
                    .append(" nubes de puntos - modelo XSD").toString());
            }
            // Official prints render the whole page list four times, once per label in ejemplares,
            // in that order.
            copias = ejemplares.length;// se genera una hoja por cada ejemplar.
        }
        else
        {
            // Other options render a single pass with ejemplares[0], so generaPDFDeclaracion
            // treats it as the administration copy and fills every page. The cloud list is reset
            // to empty here so images from an earlier official print on this instance are not
            // reused.
            copias = 1;
            listaImagenesNubes = new ArrayList<>();
            if (ImpresorComun.OPCION_TELEMATICA == opcionImpresion || ImpresorComun.OPCION_TELEMATICA_Y_COPIA == opcionImpresion)
            {
                declaracion.setJustificante(JustificanteUtils.generarJustificante(Configuracion.MODELO,
                    Integer.valueOf(Configuracion.EJERCICIO).intValue(), getProcedenciaDocumento(opcionImpresion)));
            }

        }
        // A zero-result declaration uses its own page list. Each entry of either list is appended
        // to RUTA_JASPERS to form the report path.
        String[] paginasDeclaracion =
            (declaracion.getDatosLiquidacion651().isCondicionAutoliquidacionCero651()) ? Configuracion.JASPERS_DECLARACION_651_AUTOLIQUIDACION_CERO
                : Configuracion.JASPERS_DECLARACION_651;

        // Example: with a page list of n entries, an official print produces 4 × n rendered
        // reports, while a draft or telematic print produces n.
        for (int i = 0; i < copias; i++)
        {
            for (String pagina : paginasDeclaracion)
            {

                // pieEjemplar carries the copy label for every non-draft option, including the
                // single telematic pass. PARAMETRO_PIE_DERECHO below carries it only for the
                // official print.
                if (opcionImpresion != ImpresorComun.OPCION_BORRADOR)
                {
                    getParametros().put("pieEjemplar", ejemplares[i]);
                }
                else
                {
                    getParametros().put("pieEjemplar", "");
                }

                // este valor solo se muestra en la impresión presencial:
                getParametros().put(ImpresorComun.PARAMETRO_PIE_DERECHO, (opcionImpresion == ImpresorComun.OPCION_OFICIAL_IMPRESO ? ejemplares[i] : ""));

                // Parameters set for one copy stay in the map for the next, so each copy sets what
                // it needs. The administration copy refreshes the receipt barcode and adds the
                // cloud receipt and its barcode, and the collaborating-entity copy computes the
                // payment code.
                if (ImpresorComun.OPCION_OFICIAL_IMPRESO == opcionImpresion)
                {
                    if ("Ejemplar para la administración".equals(ejemplares[i]))
                    {
                        try
                        {
                            getParametros().put(ImpresorComun.PARAMETRO_CODIGO_BARRAS,
                                getCodigoBarrasCodigo39(declaracion.getJustificante()));
                            getParametros().put("justificanteNube", declaracion.getJustificante());
                            getParametros().put("codigoBarrasNube",
                                CodigoBarrasUtils.codigo39(true, declaracion.getJustificante(),
                                    1.0F));
                        }
                        catch (Error error)
                        {
                            getLog().fatal(ExceptionUtils.getFullStackTrace(error));
                            throw new ModeloComunException("No se pudo generar el impreso");
                        }
                    }

                    if ("Ejemplar para la entidad colaboradora".equals(ejemplares[i]))
                    {
                        // calculamos el código de barras del pago:
                        String codigoEntidadesColaboradoras = getCodigoEntidadesColaboradoras(declaracion
                            .getContribuyente().getPersona().getDatosPersonales().getNif(), Configuracion.MODELO, Integer
                            .valueOf(declaracion.getEjercicio()), declaracion.getJustificante(),
                            declaracion.getDatosLiquidacion651().getImporteIngreso());
                        getParametros().put(ImpresorComun.PARAMETRO_CODIGO_ENTIDADES_COLABORADORAS, codigoEntidadesColaboradoras);

                        getParametros().put(ImpresorComun.PARAMETRO_CODIGO_BARRAS_FINANCIERO,
                            getCodigoBarrasCodigo128(codigoEntidadesColaboradoras));
                        // Liquidation is hidden only on the collaborating-entity copy. The other
                        // official copies set false explicitly; without that, the true value from
                        // copy index 2 would still be in the map when the carta de pago renders.
                        parametros.put(ImpresorComun.PARAMETRO_OCULTA_LIQUIDACION, true);
                    }
                    else
                    {
                        parametros.put(ImpresorComun.PARAMETRO_OCULTA_LIQUIDACION, false);
                    }

                }
                try
                {
                    if (resultado == null)
                    {
                        resultado = generaPDFDeclaracion(new StringBuilder(ConstantesBase.RUTA_JASPERS).append(pagina)
                            .toString(), ejemplares[i], declaracion);
                    }
                    else
                    {
                        addJasperReport(
                            resultado,
                            generaPDFDeclaracion(new StringBuilder(ConstantesBase.RUTA_JASPERS).append(pagina)
                                .toString(), ejemplares[i], declaracion));
                    }
                }
                catch (FileNotFoundException fnfe)
                {
                    // Each rendering failure becomes a ModeloComunException, and all but the
                    // missing-file case are logged first. A missing font gets its own message
                    // naming Arial; the others share a generic one.
                    throw new ModeloComunException("No se pudo generar el impeso");
                }
                catch (JRException jre)
                {
                    jre.printStackTrace();
                    throw new ModeloComunException("No se pudo generar el impreso");
                }
                catch (JRFontNotFoundException jrfnfe)
                {
                    getLog().error(ExceptionUtils.getFullStackTrace(jrfnfe));
                    throw new ModeloComunException("La fuente 'Arial' no está instalada en su sistema");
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
        // A split payment adds the fraccionamiento request after all declaration copies. The
        // request is built from the value clonar() returns, which gets the declaration's receipt
        // as its debt receipt; for a draft that is whatever receipt the declaration already held.
        if (declaracion.getDatosLiquidacion651().isFormaPagoFraccionado())
        {
            Fraccionamiento fraccionamientoImpresion = declaracion.getFraccionamiento().clonar();
            if (fraccionamientoImpresion == null)
            {
                // WARNING: Error, aunque no debería darse nunca
                throw new ModeloComunException("No se pudo generar el impreso de solicitud de aplazamiento");
            }
            fraccionamientoImpresion.setJustificanteDeuda(declaracion.getJustificante());

            addJasperReport(resultado, generaImpresoSolicitudFraccionamiento(fraccionamientoImpresion, opcionImpresion));
        }
        // guarda el resultado:
        byte[] pdf = null;
        try
        {
            // The merged print is exported once, at the end. Failures are mapped as in page
            // rendering, with an "Error b" prefix in the log.
            pdf = JasperExportManager.exportReportToPdf(resultado);
        }
        catch (JRException jre)
        {
            getLog().error(
                new StringBuilder("Error b: no encuentra jasper ").append(ExceptionUtils.getFullStackTrace(jre))
                    .toString());
            throw new ModeloComunException("no se pudo generar el impreso");
        }
        catch (JRFontNotFoundException jrfnfe)
        {
            getLog().error(
                new StringBuilder("Error b: fuente Arial no encontrada ").append(
                    ExceptionUtils.getFullStackTrace(jrfnfe)).toString());
            throw new ModeloComunException("La fuente 'Arial' no está instalada en su sistema");
        }
        catch (JRRuntimeException jrre)
        {
            getLog().error(
                new StringBuilder("Error b: jrruntime: ").append(ExceptionUtils.getFullStackTrace(jrre)).toString());
            throw new ModeloComunException("No se pudo generar el impreso");
        }
        catch (RuntimeException re)
        {
            getLog().fatal(
                new StringBuilder("Error b: runtime jasper: ").append(ExceptionUtils.getFullStackTrace(re)).toString());
            throw new ModeloComunException("No se pudo generar el impreso");
        }
        catch (Error error)
        {
            getLog().fatal(
                new StringBuilder("Error b: jasper: ").append(ExceptionUtils.getFullStackTrace(error)).toString());
            throw new ModeloComunException("No se pudo generar el impreso");
        }
        getLog().info("------------------------------------ Fin Generando impreso [ modelo 651 ] --------------------------------");
        return pdf;
    }

    /**
     * genera un impreso concreto.
     * 
     * @param jasper
     *            url del jasper a imprimir.
     * @param ejemplar
     *            a que ejemplar pertenece el jasper.
     * @param declaracion
     *            los datos de la declaración.
     * @return el jasper impreso.
     * @throws JRException
     *             en caso de no poder generar el jasper.
     * @throws FileNotFoundException
     *             en caso de no encontrar el jasper.
     */
    private JasperPrint generaPDFDeclaracion(String jasper, String ejemplar, Declaracion declaracion)
        throws JRException, FileNotFoundException, ModeloComunException
    {
        // Pages that show the declaration itself receive it as a one-element list.
        List<Declaracion> declaraciones = new ArrayList<Declaracion>();
        declaraciones.add(declaracion);
        // Administration and interested-party copies get full data on each page. On the other two
        // copies only the interested-party page gets the declaration, and every other page renders
        // with a null data source.
        if ("Ejemplar para la administración".equals(ejemplar)
            || "Ejemplar para el interesado".equals(ejemplar))
        {
            if (jasper.equals(ConstantesBase.RUTA_JASPERS + Configuracion.JASPER_INTERESADO))
            {
                return generaJasperPrint(jasper, declaraciones);
            }
            else if (jasper.equals(ConstantesBase.RUTA_JASPERS + Configuracion.JASPER_GRUPOA_BIEN_URBANO))
            {
                // Each goods page receives only the goods of its group, filtered by the
                // declaration manager from declaracion.getBienes().
                return generaJasperPrint(jasper,
                    getGestorDeclaraciones().getBienesPorGrupo(Bien.GrupoBien.A.value(), declaracion.getBienes()));
            }
            else if (jasper.equals(ConstantesBase.RUTA_JASPERS + Configuracion.JASPER_GRUPOB_BIEN_RUSTICO))
            {
                return generaJasperPrint(jasper,
                    getGestorDeclaraciones().getBienesPorGrupo(Bien.GrupoBien.B.value(), declaracion.getBienes()));
            }
            else if (jasper.equals(ConstantesBase.RUTA_JASPERS + Configuracion.JASPER_GRUPOC_PARTICIPACION_FONDOS))
            {
                return generaJasperPrint(jasper,
                    getGestorDeclaraciones().getBienesPorGrupo(Bien.GrupoBien.C.value(), declaracion.getBienes()));
            }
            else if (jasper.equals(ConstantesBase.RUTA_JASPERS + Configuracion.JASPER_GRUPOD_OTROS_BIENES))
            {
                return generaJasperPrint(jasper,
                    getGestorDeclaraciones().getBienesPorGrupo(Bien.GrupoBien.D.value(), declaracion.getBienes()));
            }
            else if (jasper.equals(ConstantesBase.RUTA_JASPERS + Configuracion.JASPER_GRUPOG_ACUMULACION_DONACIONES))
            {
                return generaJasperPrint(jasper,
                    getGestorDeclaraciones().getBienesPorGrupo(Bien.GrupoBien.G.value(), declaracion.getBienes()));
            }
            else if (jasper.equals(ConstantesBase.RUTA_JASPERS + Configuracion.JASPER_GRUPOH_FUERA_CANARIAS))
            {
                // Group H is filtered with the literal "H", not with a GrupoBien value.
                return generaJasperPrint(jasper,
                    getGestorDeclaraciones().getBienesPorGrupo("H", declaracion.getBienes()));
            }
            else if (jasper.equals(ConstantesBase.RUTA_JASPERS + Configuracion.JASPER_BIEN_CARGAS_DEUDAS))
            {
                // The debts page gets the list returned by getCargasDeudasConDescripción, which is
                // built from all goods.
                return generaJasperPrint(jasper,
                    getGestorDeclaraciones().getCargasDeudasConDescripción(declaracion.getBienes()));
            }
            else if (jasper.equals(ConstantesBase.RUTA_JASPERS + Configuracion.JASPER_AUTOLIQUIDACION))
            {
                return generaJasperPrint(jasper, declaraciones);
            }
            else if (jasper.equals(ConstantesBase.RUTA_JASPERS + Configuracion.JASPER_NUBES)
                && "Ejemplar para la administración".equals(ejemplar)
                && "Ejemplar para la administración".equals(ejemplar))
            {
                return generaJasperPrint(jasper, generaListaNubes(listaImagenesNubes));
            }
        }
        else if (jasper.equals(ConstantesBase.RUTA_JASPERS + Configuracion.JASPER_INTERESADO))
        {
            return generaJasperPrint(jasper, declaraciones);
        }
        // Reached by every page not matched above, unknown page names included; the report then
        // renders with a null data source.
        return generaJasperPrint(jasper, null);
    }

    /**
     * Serializes a declaration to the ISO-8859-1 XML string that the XSD cloud generator takes as
     * input.
     */
    private String obtenerXML(Declaracion declaracion)
        throws ModeloComunException
    {
        // crearDEC builds the JAXB tree with its second flag set to true. The CON PAR field is
        // trimmed so surrounding spaces are not written into the XML.
        DEC651 dec = ObjectUtils.crearDEC(declaracion, true);
        dec.getCON().setPAR(dec.getCON().getPAR().trim());

        // With no indentation and no preserved whitespace the XML stays compact. The encoding
        // named in the header is the same charset used to decode the bytes on return.
        OutputFormat of = new OutputFormat();
        of.setPreserveSpace(false);
        of.setIndenting(false);
        of.setEncoding(ConfiguracionSucesiones.JUEGO_CARACTERES_ISO_8859_1.name());

        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        XML11Serializer serializer = new XML11Serializer(of);
        serializer.setOutputByteStream(baos);
        try
        {
            // The marshaller writes through the serializer's SAX content handler into the byte
            // buffer. A JAXB failure aborts cloud generation.
            getMarshaller(DEC651.class).marshal(dec, serializer.asContentHandler());
        }
        catch (JAXBException jaxbe)
        {
            throw new ModeloComunException("error al generar la nube de puntos");
        }
        catch (IOException e)
        {
            // se ignora
        }

        // la cabecera se deja como XML 1.0
        return new String(baos.toByteArray(), ConfiguracionSucesiones.JUEGO_CARACTERES_ISO_8859_1).replaceFirst("xml version=\"1.1\"", "xml version=\"1.0\"");
    }

    /** @see org.bravanor.ext.pa.mod651.logica.managers.Impresor651#anadirDescripciones(org.bravanor.ext.pa.mod651.logica.dto.Declaracion) */
    @Override
    public void anadirDescripciones(Declaracion declaracion)
        throws ModeloComunException, FileNotFoundException
    {
        // A null declaration is ignored. Contribuyente, donante, representative address and
        // document data are filled through the other overloads, then each good through
        // anadirDescripciones(Bien).
        if (declaracion != null)
        {
            // agrega las descripciones del contribuyente:
            anadirDescripciones(declaracion.getContribuyente());
            // agrega las descripciones del donante:
            anadirDescripciones(declaracion.getDonante());

            // agregamos las descripciones de la dirección del representante:
            anadirDescripciones(declaracion.getRepresentante().getDireccion());

            // añadimos las descripciones de los datos del documento y de los bienes:
            anadirDescripciones(declaracion.getDatosDocumento());
            // Both a null and an empty goods list skip the loop.
            if (declaracion.getBienes() != null && declaracion.getBienes().size() > 0)
            {
                for (Bien b : declaracion.getBienes())
                {
                    anadirDescripciones(b);
                }
            }

            // The payment-method description is stored back on the liquidation data, from the
            // list the window offers for the amount (a null amount counts as zero, as there).
            Number importeIngreso = declaracion.getDatosLiquidacion651().getImporteIngreso();
            declaracion.getDatosLiquidacion651().setDescripcionFormaPago(
                anadirDescripciones(getGestorDeclaraciones().getItemFormasPago(importeIngreso == null ? BigDecimal.ZERO : importeIngreso),
                    declaracion.getDatosLiquidacion651().getFormaPago()));
        }

    }

    /** @see org.bravanor.ext.pa.mod651.logica.managers.Impresor651#anadirDescripciones(org.bravanor.ext.pa.mod651.logica.dto.Bien) */
    @Override
    public void anadirDescripciones(Bien bien)
        throws ModeloComunException, FileNotFoundException
    {
        // A null bien is ignored, and each group reads its own item table. An empty tipo leaves
        // the description null instead of calling the lookup. A group that matches no branch still
        // gets its derecho description: "NN" for bare ownership held by the donor, otherwise the
        // text of derechoDonado in DerechoDonado1.
        if (bien != null)
        {
            // Groups A and B resolve the tipo in the urban and rustic tables, then fill the
            // address of the matching property object.
            if (Bien.GrupoBien.A.value().equals(bien.getGrupoBien()))
            {
                // Inmueble urbano
                bien.setDescripcionTipoBien((StringUtils.isEmpty(bien.getTipoBien()) ? null : getLectorItems()
                    .obtenerDescripcion(Items651.ITEM_GA_INMUEBLES_URBANOS, bien.getTipoBien())));
                anadirDescripciones(bien.getInmuebleUrbano().getDireccion());
            }
            else if (Bien.GrupoBien.B.value().equals(bien.getGrupoBien()))
            {
                // Inmueble rústico
                bien.setDescripcionTipoBien((StringUtils.isEmpty(bien.getTipoBien()) ? null : getLectorItems()
                    .obtenerDescripcion(Items651.ITEM_GB_INMUEBLES_RUSTICOS, bien.getTipoBien())));
                anadirDescripciones(bien.getInmuebleRustico().getDireccion());
            }
            else if (Bien.GrupoBien.C.value().equals(bien.getGrupoBien()))
            {
                // Valores y participaciones
                bien.setDescripcionTipoBien((StringUtils.isEmpty(bien.getTipoBien()) ? null : getLectorItems()
                    .obtenerDescripcion(Items651.ITEM_GC_VALORES_PARTICIPACION, bien.getTipoBien())));
            }
            else if (Bien.GrupoBien.D.value().equals(bien.getGrupoBien()))
            {
                // Otros bienes
                bien.setDescripcionTipoBien((StringUtils.isEmpty(bien.getTipoBien()) ? null : getLectorItems()
                    .obtenerDescripcion(Items651.ITEM_GD_OTROS_BIENES, bien.getTipoBien())));
                // Group D also resolves the subtype, in the table that the 651 item reader returns
                // for this good's tipo. The subtype lookup therefore depends on the tipo code as
                // well as on its own.
                bien.setDescripcionSubtipoBien((StringUtils.isEmpty(bien.getSubtipoBien()) ? null : getLectorItems()
                    .obtenerDescripcion(getLectorItems651().getItemsSubtiposGrupoD(bien.getTipoBien()),
                        bien.getSubtipoBien())));

            }
            else if (Bien.GrupoBien.G.value().equals(bien.getGrupoBien()))
            {
                // Acumulación
                bien.setDescripcionTipoBien((StringUtils.isEmpty(bien.getTipoBien()) ? null : getLectorItems()
                    .obtenerDescripcion(Items651.ITEM_GG_ACUMULACION, bien.getTipoBien())));
                // Group G also fills the descriptions of its deed data.
                anadirDescripciones(bien.getAcumulacionDonaciones().getDatosEscritura());

            }
            else if (Bien.GrupoBien.HU.value().equals(bien.getGrupoBien()))
            {
                // Inmueble fuera urbano
                bien.setDescripcionTipoBien((StringUtils.isEmpty(bien.getTipoBien()) ? null : getLectorItems()
                    .obtenerDescripcion(Items651.ITEM_GA_INMUEBLES_URBANOS, bien.getTipoBien())));
                // HU and HR reuse the group A and B tables, and both take their address from the
                // out-of-Canarias property.
                anadirDescripciones(bien.getInmuebleFueraCanarias().getDireccion());
            }
            else if (Bien.GrupoBien.HR.value().equals(bien.getGrupoBien()))
            {
                // Inmueble fuera rustico
                bien.setDescripcionTipoBien((StringUtils.isEmpty(bien.getTipoBien()) ? null : getLectorItems()
                    .obtenerDescripcion(Items651.ITEM_GB_INMUEBLES_RUSTICOS, bien.getTipoBien())));
                anadirDescripciones(bien.getInmuebleFueraCanarias().getDireccion());
            }
            // añadimos la descripcion del derecho donado
            bien.setDescripcionDerecho((bien.isDerechoDonadoNudaPropiedadDonanteNudoPropietario() ? "NN" : getLectorItems()
                .obtenerDescripcion(Items651.ITEM_DERECHO_DONADO_1, bien.getDerechoDonado())));
        }
    }

    /**
     * Copy for the XSD clouds: the fraccionamiento is removed from the clone before serialization,
     * and a null clone is returned as is.
     */
    private Declaracion getDeclaracionParaImpresionNubePuntos(Declaracion declaracion)
    {
        Declaracion declaracionClonada = declaracion.clonar();
        if (declaracionClonada != null)
        {
            declaracionClonada.setFraccionamiento(null);
        }
        return declaracionClonada;
    }

    /** Genera el impreso de la declaración para el BOC. */
    public byte[] imprimirBOC(Declaracion declaracion, int opcionImpresion)
        throws ModeloComunException
    {
        // Follows the same render-and-merge path as imprimir with BOC set: no receipt, no clouds,
        // no description filling and no fraccionamiento request, and four copies for every option.
        JasperPrint resultado = null;
        int copias = 0;
        String[] ejemplares =
        {
            "Ejemplar para la administración",
            "Ejemplar para el interesado",
            "Ejemplar para la entidad colaboradora",
            "Carta de pago"
        };

        getLog().info("------------------------------------ Generando impreso [ modelo 651 ] --------------------------------");
        // Nine fixed pages, the same goods and summary pages generaPDFDeclaracion handles, but no
        // clouds page, so no cloud images are ever rendered here.
        final String JASPERS_DECLARACION_651_BOC[] =
        {
            Configuracion.JASPER_INTERESADO,
            Configuracion.JASPER_GRUPOA_BIEN_URBANO,
            Configuracion.JASPER_GRUPOB_BIEN_RUSTICO,
            Configuracion.JASPER_GRUPOC_PARTICIPACION_FONDOS,
            Configuracion.JASPER_GRUPOD_OTROS_BIENES,
            Configuracion.JASPER_GRUPOG_ACUMULACION_DONACIONES,
            Configuracion.JASPER_GRUPOH_FUERA_CANARIAS,
            Configuracion.JASPER_BIEN_CARGAS_DEUDAS,
            Configuracion.JASPER_AUTOLIQUIDACION
        };

        // Comprobación de los parámetros de impresión
        if (declaracion == null)
        {
            throw new ModeloComunException("no se ha indicado ninguna declaración");
        }
        // creación de los parámetros que recibirán al generar el impreso
        getParametros().put(ImpresorComun.PARAMETRO_DECLARACION, declaracion);
        getParametros().put("contribuyente", declaracion.getContribuyente());
        getParametros().put(ImpresorComun.PARAMETRO_BORRADOR, Boolean.FALSE);
        getParametros().put(ImpresorComun.PARAMETRO_IMPRESO, Boolean.FALSE);
        getParametros().put(ImpresorComun.PARAMETRO_PRESENTACION_TELEMATICA, Boolean.FALSE);
        // BOC is the only true flag, and the left footer is switched off as well.
        getParametros().put(ImpresorComun.PARAMETRO_BOC, Boolean.TRUE);
        getParametros().put(ImpresorComun.PARAMETRO_ENCABEZADO_MODELO_1, Configuracion.ENCABEZADOS[0].toUpperCase(FechaUtils.LOCALE_POR_DEFECTO));
        getParametros().put(ImpresorComun.PARAMETRO_ENCABEZADO_MODELO_2, Configuracion.ENCABEZADOS[1].toUpperCase(FechaUtils.LOCALE_POR_DEFECTO));
        getParametros().put(ImpresorComun.PARAMETRO_PIE_IZQUIERDO, Boolean.FALSE);

        try
        {
            getParametros().put(ImpresorComun.PARAMETRO_IMAGEN_ADMINISTRACION,
                ImageIO.read(ImpresorImpl.class
                    .getResourceAsStream(ConstantesBase.IMAGEN_ATC)));
        }
        catch (IOException e)
        {
            throw new ModeloComunException("no se pudo generar el impreso - no existe logo");
        }

        // The payment-method text comes from the ceded-taxes payment table. A null or empty code
        // gives an empty text instead of a lookup.
        if (StringUtils.isNotEmpty(declaracion.getFormaPago()))
        {
            getParametros().put(ImpresorComun.PARAMETRO_TEXTO_FORMA_DE_PAGO,
                getLectorItems().obtenerDescripcion(Items651.ITEM_FORMAS_PAGO_CEDIDOS, declaracion.getFormaPago()));
        }
        else
        {
            getParametros().put(ImpresorComun.PARAMETRO_TEXTO_FORMA_DE_PAGO, "");
        }

        // The option changes only the print date here and the pieEjemplar footer inside the loop;
        // the draft check works as in imprimir.
        if (opcionImpresion != ImpresorComun.OPCION_BORRADOR)
        {
            declaracion.setFechaImpresion(new Date(System.currentTimeMillis()));
        }

        // creación del jasper adecuado y los parámetros que reciba:
        copias = ejemplares.length;
        // Example: four copies times nine pages gives 36 rendered reports in the merged print.
        String[] paginasDeclaracion = JASPERS_DECLARACION_651_BOC;

        for (int i = 0; i < copias; i++)
        {
            for (String pagina : paginasDeclaracion)
            {
                if (opcionImpresion != ImpresorComun.OPCION_BORRADOR)
                {
                    getParametros().put("pieEjemplar", ejemplares[i]);
                }
                else
                {
                    getParametros().put("pieEjemplar", "");
                }
                // Here the right footer carries the copy label on every option. The liquidation
                // flag is recomputed for each page and is true only on the collaborating-entity
                // copy.
                getParametros().put(ImpresorComun.PARAMETRO_PIE_DERECHO, ejemplares[i]);
                getParametros().put(ImpresorComun.PARAMETRO_OCULTA_LIQUIDACION,
                    "Ejemplar para la entidad colaboradora".equals(ejemplares[i]));

                try
                {
                    if (resultado == null)
                    {
                        resultado = generaPDFDeclaracion(new StringBuilder(ConstantesBase.RUTA_JASPERS).append(pagina)
                            .toString(), ejemplares[i], declaracion);
                    }
                    else
                    {
                        addJasperReport(
                            resultado,
                            generaPDFDeclaracion(new StringBuilder(ConstantesBase.RUTA_JASPERS).append(pagina)
                                .toString(), ejemplares[i], declaracion));
                    }
                }
                catch (FileNotFoundException fnfe)
                {
                    throw new ModeloComunException("No se pudo generar el impeso");
                }
                catch (JRException jre)
                {
                    jre.printStackTrace();
                    throw new ModeloComunException("No se pudo generar el impreso");
                }
                catch (JRFontNotFoundException jrfnfe)
                {
                    getLog().error(ExceptionUtils.getFullStackTrace(jrfnfe));
                    throw new ModeloComunException("La fuente 'Arial' no está instalada en su sistema");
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
        // guarda el resultado:
        byte[] pdf = null;
        try
        {
            // Exported once after all copies, with the same failure mapping and log prefixes as
            // imprimir.
            pdf = JasperExportManager.exportReportToPdf(resultado);
        }
        catch (JRException jre)
        {
            getLog().error(
                new StringBuilder("Error b: no encuentra jasper ").append(ExceptionUtils.getFullStackTrace(jre))
                    .toString());
            throw new ModeloComunException("no se pudo generar el impreso");
        }
        catch (JRFontNotFoundException jrfnfe)
        {
            getLog().error(
                new StringBuilder("Error b: fuente Arial no encontrada ").append(
                    ExceptionUtils.getFullStackTrace(jrfnfe)).toString());
            throw new ModeloComunException("La fuente 'Arial' no está instalada en su sistema");
        }
        catch (JRRuntimeException jrre)
        {
            getLog().error(
                new StringBuilder("Error b: jrruntime: ").append(ExceptionUtils.getFullStackTrace(jrre)).toString());
            throw new ModeloComunException("No se pudo generar el impreso");
        }
        catch (RuntimeException re)
        {
            getLog().fatal(
                new StringBuilder("Error b: runtime jasper: ").append(ExceptionUtils.getFullStackTrace(re)).toString());
            throw new ModeloComunException("No se pudo generar el impreso");
        }
        catch (Error error)
        {
            getLog().fatal(
                new StringBuilder("Error b: jasper: ").append(ExceptionUtils.getFullStackTrace(error)).toString());
            throw new ModeloComunException("No se pudo generar el impreso");
        }
        getLog().info("------------------------------------ Fin Generando impreso [ modelo 651 ] --------------------------------");
        return pdf;

    }

    /**
     * @return el componente encargado de crear la nube de puntos.
     */
    private NubePuntosMagin651 getNubePuntosMagin651()
    {
        // Created and wired with both item readers on the first call; later calls return the same
        // instance.
        if (nubePuntosMagin651 == null)
        {
            nubePuntosMagin651 = new NubePuntosMagin651();
            nubePuntosMagin651.setLectorItems(getLectorItems());
            nubePuntosMagin651.setLectorItemsSucesiones(getLectorItemsSucesiones());
        }
        return nubePuntosMagin651;
    }

    /**
     * @return el gestor de declaraciones.
     */
    public GestorDeclaraciones651 getGestorDeclaraciones()
    {
        return gestorDeclaraciones;
    }

    /**
     * @param gestorDeclaraciones
     *            el nuevo gestor de declaraciones.
     */
    public void setGestorDeclaraciones651(GestorDeclaraciones651 gestorDeclaraciones)
    {
        this.gestorDeclaraciones = gestorDeclaraciones;
    }

    /**
     * @return the lectorItems651
     */
    public LectorItems651 getLectorItems651()
    {
        return lectorItems651;
    }

    /**
     * @param lectorItems651
     *            the lectorItems651 to set
     */
    public void setLectorItems651(LectorItems651 lectorItems651)
    {
        this.lectorItems651 = lectorItems651;
    }

    /**
     * @return the log
     */
    private Logger getLog()
    {
        // Created on the first call and stored in the static field, so every instance shares the
        // same logger.
        if (log == null)
        {
            log = LogManager.getLogger(Impresor651Impl.class);
        }
        return log;
    }

}
