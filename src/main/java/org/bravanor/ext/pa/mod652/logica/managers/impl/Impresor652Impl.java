/*
 * Builds the PDF bytes for a model 652 declaration with JasperReports. imprimir and imprimirBOC
 * fill the parameter map inherited from the parent printer and generate one JasperPrint per copy
 * and page. Every later print is appended to the first one, and the combined print is exported to
 * PDF once at the end. For an official print, imprimir first stamps a justificante and builds
 * point-cloud images into the inherited listaImagenesNubes. generaPDFDeclaracion later reads that
 * list, so it must be filled before the page loop. The parameter map outlives each call, so any
 * key a branch does not write keeps its earlier value.
 */
package org.bravanor.ext.pa.mod652.logica.managers.impl;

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
import org.bravanor.ext.pa.mod652.logica.Configuracion;
import org.bravanor.ext.pa.mod652.logica.dto.Bien;
import org.bravanor.ext.pa.mod652.logica.dto.Declaracion;
import org.bravanor.ext.pa.mod652.logica.managers.GestorDeclaraciones652;
import org.bravanor.ext.pa.mod652.logica.managers.Impresor652;
import org.bravanor.ext.pa.mod652.logica.managers.LectorItems652;
import org.bravanor.ext.pa.mod652.logica.managers.ObjectUtils;
import org.bravanor.ext.pa.mod652.logica.xml.jaxb.DEC652;
import org.bravanor.ext.pa.mod652.utils.nubesmagin.NubePuntosMagin652;
import org.bravanor.ext.pa.sucesiones.comun.logica.dto.item.ItemsSucesiones;
import org.bravanor.ext.pa.sucesiones.comun.logica.managers.impl.ImpresorImpl;
import org.bravanor.ext.pa.tributos.logica.dto.Fraccionamiento;
import org.bravanor.ext.pa.tributos.logica.managers.ImpresorComun;
import org.bravanor.ext.pa.tributos.logica.managers.utils.PAModuloUtils;
import org.bravanor.ext.pa.tributos.logica.utils.CodigoBarrasUtils;
import org.bravanor.ext.pa.tributos.logica.utils.JustificanteUtils;

/**
 * Clase que concentra la lógica de impresión de declaraciones del modelo 652.
 */
public class Impresor652Impl extends ImpresorImpl implements Impresor652 {

    /**
     * Shared by every instance and created lazily by getLog on first use.
     */
    private static Logger log = null;

    /** Número de bienes por hoja. */
    private static final int NUMERO_BIENES_HOJA = 4;

    /**
     * Reached only through getLectorItems652 and setLectorItems652.
     */
    private LectorItems652 lectorItems652 = null;

    /** Gestor de declaraciones. */
    private GestorDeclaraciones652 gestorDeclaraciones = null;

    /** si se genera nube de extensión M@gin. */
    private boolean nubeMagin = false;

    /** nube de puntos M@gin652. */
    private NubePuntosMagin652 nubeDePuntosMagin652 = null;

    /**
     * Constructor de la clase.
     */
    public Impresor652Impl(boolean nubeMagin) {
        // The flag chooses how an official print builds its point cloud. When true,
        // NubePuntosMagin652 works from a cloned declaration. When false, the XSD path is used: a
        // copy is serialized to XML and passed to generaNubePuntos.
        this.nubeMagin = nubeMagin;
    }

    /*
     * (non-Javadoc)
     * @see
     * org.bravanor.ext.pa.mod652.logica.managers.Impresor652#imprimir(org.bravanor
     * .ext.pa.mod652.logica.dto.Declaracion, int)
     */
    @Override
    public byte[] imprimir(Declaracion declaracion, int opcionImpresion)
        throws ModeloComunException {
        // Produces the PDF for one print option, or throws ModeloComunException. Every Jasper,
        // font, runtime or Error failure is logged and rethrown as ModeloComunException.
        getLog()
            .info("------------------------------------ Generando impreso [ modelo 652 ] --------------------------------");

        // Holds the first generated page, which becomes the container that all later pages and the
        // optional installment request are appended to.
        JasperPrint resultado = null;

        if (declaracion == null) {
            // Sin declaración no se puede generar el impreso
            throw new ModeloComunException("no se ha indicado ninguna declaraci\u00f3n");
        } else {
            // Each recognised option writes the same five flags: indicator, draft, printed,
            // telematic and BOC. This stops a value left by an earlier call on the same instance
            // from carrying over. An unknown option throws before any of these keys are written.
            switch (opcionImpresion) {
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
            // Both telematic options share one configuration. The indicator is a fixed copy label,
            // and the page is marked as a draft as well as telematic.
            case ImpresorComun.OPCION_TELEMATICA_Y_COPIA:
                getParametros().put(ImpresorComun.PARAMETRO_INDICADOR, "PT-Copia de la Autoliquidaci\u00f3n");
                getParametros().put(ImpresorComun.PARAMETRO_BORRADOR, Boolean.TRUE);
                getParametros().put(ImpresorComun.PARAMETRO_IMPRESO, Boolean.FALSE);
                getParametros().put(ImpresorComun.PARAMETRO_PRESENTACION_TELEMATICA, Boolean.TRUE);
                getParametros().put(ImpresorComun.PARAMETRO_BOC, Boolean.FALSE);
                break;
            default:
                throw new ModeloComunException("opci\u00f3n de impresi\u00f3n no reconocida");
            }
            // The headers are upper-cased with the locale from FechaUtils rather than the JVM
            // default, because String.toUpperCase output depends on the locale.
            getParametros()
                .put(
                    "encabezadoModelo1",
                    Configuracion.ENCABEZADOS[0]
                        .toUpperCase(FechaUtils.LOCALE_POR_DEFECTO));
            getParametros()
                .put(
                    "encabezadoModelo2",
                    Configuracion.ENCABEZADOS[1]
                        .toUpperCase(FechaUtils.LOCALE_POR_DEFECTO));
            getParametros().put(ImpresorComun.PARAMETRO_DECLARACION, declaracion);
            try {
                // The administration logo is read from the classpath relative to ImpresorImpl. An
                // IOException while reading it aborts the print.
                getParametros().put(
                    ImpresorComun.PARAMETRO_IMAGEN_ADMINISTRACION,
                    ImageIO.read(ImpresorImpl.class
                        .getResourceAsStream(ConstantesBase.IMAGEN_ATC)));
            } catch (IOException e) {

                throw new ModeloComunException("no se pudo generar el impreso - no existe logo");
            }

            // Drafts keep whatever print date the declaration already had; every other option is
            // stamped with the current time.
            if (opcionImpresion != ImpresorComun.OPCION_BORRADOR) {
                declaracion.setFechaImpresion(new Date(System.currentTimeMillis()));
            }
            try {
                // Descriptions must be filled in before any page is rendered, because the
                // declaration goes to the reports as a parameter. A missing descriptions resource
                // is logged as fatal and the print is aborted.
                anadirDescripciones(declaracion);
            } catch (FileNotFoundException fnfe) {

                getLog().fatal(
                    "no se pudo obtener alguna descripci\u00f3n al imprimir: "
                        + ExceptionUtils.getFullStackTrace(fnfe));

                throw new ModeloComunException("Ha sido imposible generar el impreso");
            }

            // For an official print, copias becomes the length of ejemplares, which is 4. For
            // every other option it becomes 1.
            int i, copias = 0;
            // The order of this array fixes the right-hand footer and the per-copy logic below,
            // because the loop index selects the label. The checks compare against these exact
            // literals, so a text changed here must also change in those checks.
            String[] ejemplares = {
                "Ejemplar para la administraci\u00f3n", "Ejemplar para el interesado",
                "Ejemplar para la entidad colaboradora", "Carta de pago" };

            // The justificante is generated first. The cloud code below and the barcodes in the
            // page loop read it from the declaration.
            if (ImpresorComun.OPCION_OFICIAL_IMPRESO == opcionImpresion) {
                copias = ejemplares.length;
                declaracion.setJustificante(JustificanteUtils.generarJustificante(Configuracion.MODELO,
                    Integer.valueOf(Configuracion.EJERCICIO).intValue(),
                    getProcedenciaDocumento(ImpresorComun.OPCION_OFICIAL_IMPRESO)));

                // Generamos la nueva nube de puntos
                getLog().debug("creando nubes de puntos :");

                // The M@gin generator receives a clone, so the declaration being printed is not
                // the object it is handed.
                if (nubeMagin) {
                    Declaracion declaracionClonada = declaracion.clonar();

                    listaImagenesNubes =
                        getNubeDePuntosMagin652().generaNubePuntosMagin(declaracionClonada);

                    getLog().debug(
                        "se ha creado " + listaImagenesNubes.size()
                            + " nubes de puntos - modelo M@gin");
                } else {
                    // This copy is taken after setJustificante, so it carries the new
                    // justificante. It has no installment data. Its XML, the exercise, the
                    // version, and the beneficiary's NIF and name feed generaNubePuntos.
                    Declaracion copiaDeclaracion =
                        getDeclaracionParaImpresionNubePuntos(declaracion);
                    listaImagenesNubes =
                        generaNubePuntos(
                            obtenerXML(copiaDeclaracion),
                            Configuracion.EJERCICIO,
                            Configuracion.VERSION,
                            copiaDeclaracion.getJustificante(),
                            copiaDeclaracion.getBeneficiario().getPersona()
                                .getDatosPersonales().getNif(),
                            copiaDeclaracion.getBeneficiario().getPersona()
                                .getDatosPersonales().getNombre());

                    getLog().debug(
                        "se ha creado " + listaImagenesNubes.size()
                            + " nubes de puntos - modelo XSD");

                }

            } else {

                // The cloud list is reset to empty for every option other than official. With one
                // copy, ejemplares[0] is the administration copy. As a result,
                // generaPDFDeclaracion still builds the second page's data source from this list,
                // and resetting it keeps images from an earlier official print off the page.
                copias = 1;
                listaImagenesNubes = new ArrayList<>();

                // En las presentaciones telemáticas se genera el justificante
                if (ImpresorComun.OPCION_TELEMATICA == opcionImpresion
                    || ImpresorComun.OPCION_TELEMATICA_Y_COPIA == opcionImpresion) {
                    // Telematic options get a justificante whose origin matches the option. A
                    // draft gets none here and keeps whatever the declaration already holds.
                    declaracion.setJustificante(JustificanteUtils.generarJustificante(Configuracion.MODELO,
                        Integer.valueOf(Configuracion.EJERCICIO).intValue(),
                        getProcedenciaDocumento(opcionImpresion)));
                }

            }

            // Pages are emitted copy by copy. With 4 copies and N configured pages, the output
            // holds 4×N page prints in that order, before any installment request.
            for (i = 0; i < copias; i++) {
                // Obtenemos cada una de las páginas que tenemos que imprimir
                for (String pagina : Configuracion.JASPERS_DECLARACIONES) {
                    // The right-hand footer and the Code 39 barcode appear only on the official
                    // print. Every other option gets empty strings.
                    getParametros().put(
                        ImpresorComun.PARAMETRO_PIE_DERECHO,
                        (ImpresorComun.OPCION_OFICIAL_IMPRESO == opcionImpresion) ? ejemplares[i] : "");
                    getParametros().put(
                        ImpresorComun.PARAMETRO_CODIGO_BARRAS,
                        (ImpresorComun.OPCION_OFICIAL_IMPRESO == opcionImpresion) ? getCodigoBarrasCodigo39(declaracion
                            .getJustificante()) : "");

                    // These keys are written only for the official print. For the other options
                    // they keep whatever the map already holds.
                    if (opcionImpresion == ImpresorComun.OPCION_OFICIAL_IMPRESO) {

                        // Si es el ejemplar para la administración, tenemos que
                        // meter los datos de la nube
                        if ("Ejemplar para la administraci\u00f3n".equals(ejemplares[i])) {
                            // Informamos la línea con el justificante y el
                            // código de barras de la nube.
                            getParametros().put("justificanteNube", declaracion.getJustificante());
                            // The administration copy carries the justificante and its Code 39
                            // barcode for the cloud line. These two keys are never cleared, so
                            // they stay set for the copies that follow.
                            getParametros().put(
                                "codigoBarrasNube",
                                CodigoBarrasUtils.codigo39(true, declaracion.getJustificante(), 1F));
                        }
                        // Si es el ejemplar de la entidad colaboradora,
                        // hacemos q salga la línea de debajo
                        // también
                        if ("Ejemplar para la entidad colaboradora".equals(ejemplares[i])) {
                            // The entity copy builds its collection code from the beneficiary NIF,
                            // the model, the exercise, the justificante and the amount to pay.
                            // That code is printed and also rendered as a Code 128 barcode.
                            String codigoEntidadesColaboradoras =
                                getCodigoEntidadesColaboradoras(declaracion.getBeneficiario()
                                    .getPersona().getDatosPersonales().getNif(), Configuracion.MODELO,
                                    Integer.valueOf(declaracion.getEjercicio()),
                                    declaracion.getJustificante(), declaracion
                                        .getDatosLiquidacion652().getImporteIngreso());
                            getParametros().put(ImpresorComun.PARAMETRO_CODIGO_ENTIDADES_COLABORADORAS,
                                codigoEntidadesColaboradoras);
                            getParametros().put(ImpresorComun.PARAMETRO_CODIGO_BARRAS_FINANCIERO,
                                getCodigoBarrasCodigo128(codigoEntidadesColaboradoras));
                            // Only the entity copy hides the liquidation. Every other official
                            // copy sets the flag back to false, so the entity copy's value does
                            // not carry into the next copy.
                            this.parametros.put(ImpresorComun.PARAMETRO_OCULTA_LIQUIDACION, true);

                        } else {
                            this.parametros.put(ImpresorComun.PARAMETRO_OCULTA_LIQUIDACION, false);
                        }
                    }
                    // Si ya tenemos el reporte jasper creado se le concatena
                    // la página, en caso contrario lo generamos.
                    try {
                        // The first page of the first copy starts the print, and each later page
                        // is appended to it with addJasperReport.
                        if (resultado == null) {
                            resultado =
                                generaPDFDeclaracion(
                                    new StringBuilder().append(ConstantesBase.RUTA_JASPERS).append(pagina)
                                        .toString(), ejemplares[i], declaracion);
                        } else {
                            addJasperReport(
                                resultado,
                                generaPDFDeclaracion(
                                    new StringBuilder().append(ConstantesBase.RUTA_JASPERS).append(pagina)
                                        .toString(), ejemplares[i], declaracion));
                        }
                    } catch (FileNotFoundException fnfe) {
                        throw new ModeloComunException("No se pudo generar el impreso");
                    } catch (JRException jre) {
                        throw new ModeloComunException("No se pudo generar el impreso");
                    } catch (JRFontNotFoundException jrfnfe) {
                        // This catch must come before JRRuntimeException and RuntimeException,
                        // each of which is broader than the one before it. The font error gets its
                        // own message.
                        getLog().error(ExceptionUtils.getFullStackTrace(jrfnfe));

                        throw new ModeloComunException(
                            "La fuente 'Arial' no est\u00e1 instalada en su sistema");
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

            // Generamos la solicitud de aplazamiento si es necesario
            if (declaracion.getDatosLiquidacion652().isFormaPagoFraccionado()) {
                // The installment request is printed from a clone. A null clone aborts with its
                // own message.
                Fraccionamiento fraccionamientoImpresion = declaracion.getFraccionamiento().clonar();

                if (fraccionamientoImpresion == null) {
                    throw new ModeloComunException(
                        "No se pudo generar el impreso de solicitud de aplazamiento");
                } else {
                    // The request is tied to the declaration's justificante and appended after
                    // every copy of the declaration.
                    fraccionamientoImpresion.setJustificanteDeuda(declaracion.getJustificante());
                    addJasperReport(resultado,
                        generaImpresoSolicitudFraccionamiento(fraccionamientoImpresion, opcionImpresion));
                }
            }
        }
        byte[] pdf = null;
        try {
            // The combined print, with every appended page, is exported in a single PDF pass.
            // Export failures are mapped the same way as generation failures.
            pdf = JasperExportManager.exportReportToPdf(resultado);
        } catch (JRException jre) {
            throw new ModeloComunException("no se pudo generar el impreso");
        } catch (JRFontNotFoundException jrfnfe) {
            getLog().error(ExceptionUtils.getFullStackTrace(jrfnfe));

            throw new ModeloComunException(
                "La fuente 'Arial' no est\u00e1 instalada en su sistema");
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
        getLog()
            .info("------------------------------------ Fin Generando impreso [ modelo 652 ] --------------------------------");

        return pdf;
    }

    @Override
    public void anadirDescripciones(Declaracion declaracion)
        throws FileNotFoundException, ModeloComunException {

        // A null declaration is skipped without error. Otherwise the texts are filled for the
        // beneficiary, the contracting party's address and the representative's address.
        if (declaracion != null) {

            // Añadimos la descripción al beneficiario
            anadirDescripciones(declaracion.getBeneficiario());
            // Contratante
            anadirDescripciones(declaracion.getContratante().getDireccion());
            // Representante
            anadirDescripciones(declaracion.getRepresentante().getDireccion());
            // La forma de pago, de la lista que la ventana ofrece para el importe (nulo cuenta como cero, como allí)
            Number importeIngreso = declaracion.getDatosLiquidacion652().getImporteIngreso();
            // The list of payment methods depends on the amount to pay. The stored payment code is
            // looked up in that list, and the resulting text is written back into the liquidation
            // data.
            declaracion
                .getDatosLiquidacion652()
                .setDescripcionFormaPago(
                    anadirDescripciones(getGestorDeclaraciones().getItemFormasPago(importeIngreso == null ? BigDecimal.ZERO : importeIngreso),
                        declaracion.getDatosLiquidacion652().getFormaPago()));
        }
    }

    /**
     * Obtiene el XML correspondiente a una declaración en formato String.
     * 
     * @param declaracion
     *            declaración a exportar.
     * @return la declaración en formato XML.
     * @throws ModeloComunException
     *             en caso de error.
     */
    private String obtenerXML(Declaracion declaracion)
        throws ModeloComunException {

        DEC652 dec = null;
        // The JAXB root is built from the declaration by ObjectUtils.crearDEC, called with true,
        // and then serialized without indentation or preserved whitespace.
        dec = ObjectUtils.crearDEC(declaracion, true);

        // Se crea el formato de salida
        OutputFormat formato = new OutputFormat();

        formato.setPreserveSpace(false);
        formato.setIndenting(false);
        // The same ISO-8859-1 charset encodes the bytes here and decodes them into a String below.
        // If the two differed, non-ASCII characters would be garbled.
        formato.setEncoding(Configuracion.JUEGO_CARACTERES_ISO_8859_1.name());

        // Iniciamos el buffer de escritura
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        // The JAXB marshaller writes into the serializer's content handler, and the serializer
        // writes the bytes into baos.
        XML11Serializer serializer = new XML11Serializer(formato);
        serializer.setOutputByteStream(baos);

        try {
            // Convertimos los objetos Java en el XML esperado
            getMarshaller(DEC652.class).marshal(dec, serializer.asContentHandler());
        } catch (JAXBException jaxbe) {
            // The message mentions the point cloud because this XML only feeds generaNubePuntos.
            throw new ModeloComunException("error al generar la nube de puntos");
        } catch (IOException ie) {
            // Se ignora el error de E/S
        }

        // XML11Serializer writes an XML 1.1 declaration, which replaceFirst rewrites to 1.0. Only
        // the first occurrence changes, so element text is untouched.
        String xml = new String(baos.toByteArray(), Configuracion.JUEGO_CARACTERES_ISO_8859_1).replaceFirst("xml version=\"1.1\"",
            "xml version=\"1.0\"");

        // Devolvemos el resultado como String
        return xml;
    }

    /**
     * Genera el informe de la página indicada para la declaración, con los
     * datos que corresponden a esa página.
     * 
     * @param jasper
     *            el jasper que necesita el convertidor para generar el
     *            informe que se requiere.
     * @param ejemplar
     *            el tipo de ejemplar para el que se requiere el reporte.
     * @param declaracion
     *            la declaración sobre la que se va a generar el informe.
     * @return el jasper con el informe generado.
     * @throws JRException
     *             si no se ha podido generar el informe por cualquier motivo.
     * @throws FileNotFoundException
     *             si no se ha podido generar un informe por no encontrar un
     *             jasper.
     */
    private JasperPrint generaPDFDeclaracion(String jasper, String ejemplar,
        Declaracion declaracion) throws JRException, FileNotFoundException {

        List<Declaracion> declaraciones = new ArrayList<Declaracion>();
        declaraciones.add(declaracion);

        // The report is chosen by comparing the full path, RUTA_JASPERS plus the file name,
        // against the configured pages. The first page gets the padded list of goods as its data
        // source. The second page gets the cloud images, but only on the administration copy.
        // Every other page gets a null data source.
        if (jasper.equals(new StringBuilder().append(ConstantesBase.RUTA_JASPERS).append(
            Configuracion.JASPERS_DECLARACIONES[0]).toString())) {
            return generaJasperPrint(jasper, getBienesImpresion(declaracion.getBienes()));
        } else if ((jasper.equals(new StringBuilder().append(ConstantesBase.RUTA_JASPERS).append(
            Configuracion.JASPERS_DECLARACIONES[1]).toString()))
            && "Ejemplar para la administraci\u00f3n".equals(ejemplar)) {
            return generaJasperPrint(jasper, generaListaNubes(listaImagenesNubes));
        } else {
            return generaJasperPrint(jasper, null);
        }
    }

    /**
     * Método que devuelve la lista de bienes que se deben insertar en la
     * declaración completando aquellos espacios vacíos con celdas vacías.
     * 
     * @param bienes
     *            los bienes de la declaración.
     * @return la lista de bienes completada.
     */
    private List<Bien> getBienesImpresion(List<Bien> bienes) {
        // Returns new Bien objects holding copies of the policy number, the insurer, the contract
        // date, the total value, the number of beneficiaries and the per-beneficiary value. The
        // caller's list is never modified.
        ArrayList<Bien> bienesImpresion = new ArrayList<Bien>();
        Bien bien;

        int bienesACompletar;
        int indice;
        int numeroBien = 0;

        // Si existen bienes para copiar...
        if (bienes != null && bienes.size() > 0) {
            for (int i = 0; i < bienes.size(); i++) {
                numeroBien++;
                bien = new Bien();

                // ... se copian al listado para imprimir

                bien.getSeguroVida().setNumeroPoliza(
                    bienes.get(i).getSeguroVida().getNumeroPoliza());
                bien.getSeguroVida().setEntidadAseguradora(
                    bienes.get(i).getSeguroVida().getEntidadAseguradora());
                bien.getSeguroVida().setFechaContratacion(
                    bienes.get(i).getSeguroVida().getFechaContratacion());
                bien.setValorTotal(bienes.get(i).getValorTotal());
                bien.setNumeroBeneficiarios(bienes.get(i).getNumeroBeneficiarios());
                bien.getSeguroVida().setValorBeneficiario(
                    bienes.get(i).getSeguroVida().getValorBeneficiario());

                // Inserting at index i is the same as appending, because the list holds exactly i
                // items at this point.
                bienesImpresion.add(i, bien);

                // Si hemos completado una hoja nos situamos al inicio
                if (numeroBien == NUMERO_BIENES_HOJA) {
                    numeroBien = 0;
                }
            }
        }

        // Si tenemos al menos un bien, hay que completar el número de espacios
        // para acabar con todas las filas de la tabla de bienes de la
        // declaración
        if (bienes != null && bienes.size() >= 1) {
            indice = bienes.size();
            // The list is padded up to the next multiple of 4, so the last sheet of the goods
            // table is full. For example, 6 goods give 6 % 4 = 2, which needs 4 − 2 = 2 blanks,
            // for a total of 8. Exactly 8 goods need 0 blanks.
            bienesACompletar = (bienes.size() % NUMERO_BIENES_HOJA == 0) ? 0 : 
                    (NUMERO_BIENES_HOJA - bienes.size() % NUMERO_BIENES_HOJA);

        } else {
            // With no goods, one empty sheet of 4 blank rows is still printed.
            bienesACompletar = NUMERO_BIENES_HOJA;
            indice = 0;

        }

        // Rellenamos los hueco libres bien a bien y después pasamos un trim al
        // vector para optimizar el espacio a ocupar
        for (int i = 0; i < bienesACompletar; i++) {
            numeroBien++;
            bien = new Bien();
            // The blank rows are added after the copied goods, starting at the index where the
            // copies end.
            bienesImpresion.add(indice, bien);
            indice++;
        }
        bienesImpresion.trimToSize();
        return bienesImpresion;
    }

    /**
     * The BOC print always produces four copies of a single modelo652.jasper report. It sets no
     * justificante, builds no point cloud, skips anadirDescripciones and appends no installment
     * request.
     */
    public byte[] imprimirBOC(Declaracion declaracion, int opcionImpresion)
        throws ModeloComunException {
        getLog()
            .info("------------------------------------ Generando impreso [ modelo 652 ] --------------------------------");

        JasperPrint resultado = null;

        if (declaracion == null) {
            // Sin declaración no se puede generar el impreso
            throw new ModeloComunException("no se ha indicado ninguna declaraci\u00f3n");
        } else {
            // The option is stored in the inherited tipoPresentacion field rather than chosen by a
            // switch, so no option is rejected here.
            tipoPresentacion = opcionImpresion;
            getParametros().put(ImpresorComun.PARAMETRO_DECLARACION, declaracion);
            getParametros().put(ImpresorComun.PARAMETRO_BORRADOR, Boolean.FALSE);
            getParametros().put(ImpresorComun.PARAMETRO_IMPRESO, Boolean.FALSE);
            getParametros().put(ImpresorComun.PARAMETRO_PRESENTACION_TELEMATICA, Boolean.FALSE);
            // BOC is the only flag set to true; draft, printed and telematic are all false. The
            // left footer is disabled as well.
            getParametros().put(ImpresorComun.PARAMETRO_BOC, Boolean.TRUE);
            getParametros()
                .put(
                    "encabezadoModelo1",
                    Configuracion.ENCABEZADOS[0]
                        .toUpperCase(FechaUtils.LOCALE_POR_DEFECTO));
            getParametros()
                .put(
                    "encabezadoModelo2",
                    Configuracion.ENCABEZADOS[1]
                        .toUpperCase(FechaUtils.LOCALE_POR_DEFECTO));
            getParametros().put(ImpresorComun.PARAMETRO_PIE_IZQUIERDO, Boolean.FALSE);
            try {
                getParametros().put(
                    ImpresorComun.PARAMETRO_IMAGEN_ADMINISTRACION,
                    ImageIO.read(ImpresorImpl.class
                        .getResourceAsStream(ConstantesBase.IMAGEN_ATC)));
            } catch (IOException e) {

                throw new ModeloComunException("no se pudo generar el impreso - no existe logo");
            }
            // The payment text comes from the cedidos payment-method items. A null or empty
            // payment code prints an empty text instead of attempting a lookup.
            if (StringUtils.isNotEmpty(declaracion.getFormaPago())) {
                getParametros().put(
                    ImpresorComun.PARAMETRO_TEXTO_FORMA_DE_PAGO,
                    getLectorItems().obtenerDescripcion(ItemsSucesiones.ITEM_FORMAS_PAGO_CEDIDOS,
                        declaracion.getFormaPago()));
            } else {
                getParametros().put(ImpresorComun.PARAMETRO_TEXTO_FORMA_DE_PAGO, "");
            }

            // As in imprimir, every option except draft stamps the current print date.
            if (opcionImpresion != ImpresorComun.OPCION_BORRADOR) {
                declaracion.setFechaImpresion(new Date(System.currentTimeMillis()));
            }

            int i, copias = 0;
            String[] ejemplares = {
                "Ejemplar para la administraci\u00f3n", "Ejemplar para el interesado",
                "Ejemplar para la entidad colaboradora", "Carta de pago" };

            copias = ejemplares.length;

            for (i = 0; i < copias; i++) {
                getParametros().put(ImpresorComun.PARAMETRO_PIE_DERECHO, ejemplares[i]);
                // The hide-liquidation flag is rewritten on every copy. It is true only for the
                // entity copy, so it never carries over from one copy to the next.
                getParametros().put(ImpresorComun.PARAMETRO_OCULTA_LIQUIDACION,
                    "Ejemplar para la entidad colaboradora".equals(ejemplares[i]));
                // Si ya tenemos el reporte jasper creado se le concatena la
                // página, en caso contrario lo generamos.
                try {

                    // Each copy contributes exactly one report, generated with the same path and
                    // appended to the first one.
                    if (resultado == null) {
                        resultado =
                            generaPDFDeclaracion(ConstantesBase.RUTA_JASPERS + "modelo652.jasper",
                                ejemplares[i], declaracion);
                    } else {
                        addJasperReport(
                            resultado,
                            generaPDFDeclaracion(ConstantesBase.RUTA_JASPERS + "modelo652.jasper",
                                ejemplares[i], declaracion));
                    }
                } catch (FileNotFoundException fnfe) {
                    throw new ModeloComunException("No se pudo generar el impreso");
                } catch (JRException jre) {
                    throw new ModeloComunException("No se pudo generar el impreso");
                } catch (JRFontNotFoundException jrfnfe) {
                    getLog().error(ExceptionUtils.getFullStackTrace(jrfnfe));

                    throw new ModeloComunException(
                        "La fuente 'Arial' no est\u00e1 instalada en su sistema");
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
        byte[] pdf = null;
        try {
            // All four copies are exported together as a single PDF.
            pdf = JasperExportManager.exportReportToPdf(resultado);
        } catch (JRException jre) {
            throw new ModeloComunException("no se pudo generar el impreso");
        } catch (JRFontNotFoundException jrfnfe) {
            getLog().error(ExceptionUtils.getFullStackTrace(jrfnfe));

            throw new ModeloComunException(
                "La fuente 'Arial' no est\u00e1 instalada en su sistema");
        } catch (JRRuntimeException jrre) {
            getLog().error(ExceptionUtils.getFullStackTrace(jrre));
            throw new ModeloComunException(
                "No se pudo generar el impreso");
        } catch (RuntimeException re) {
            getLog().fatal(ExceptionUtils.getFullStackTrace(re));
            throw new ModeloComunException(
                "No se pudo generar el impreso");
        } catch (Error error) {
            getLog().fatal(ExceptionUtils.getFullStackTrace(error));
            throw new ModeloComunException(
                "No se pudo generar el impreso");

        }
        getLog()
            .info("------------------------------------ Fin Generando impreso BOC [ modelo 652 ] --------------------------------");

        return pdf;
    }

    /**
     * Devuelve la declaración para utilizarla en la generación de la Nube de
     * puntos.
     * 
     * @param declaracion
     *            de la que obtenemos la copia
     * @return la copia.
     */
    private Declaracion getDeclaracionParaImpresionNubePuntos(Declaracion declaracion) {
        // The copy drops the installment data, so the XSD point cloud encodes the declaration
        // alone. If clonar returns null, null is returned unchanged.
        Declaracion declaracionClonada = declaracion.clonar();

        if (declaracionClonada != null) {
            // La copia se genera sin la información del fraccionamiento
            declaracionClonada.setFraccionamiento(null);
        }

        return declaracionClonada;
    }

    /**
     * @return la nubeDePuntosMagin652
     */
    private NubePuntosMagin652 getNubeDePuntosMagin652() {
        // The generator is built once per instance, and the item readers are wired in at that
        // moment. Later calls reuse the same generator.
        if (nubeDePuntosMagin652 == null) {
            nubeDePuntosMagin652 = new NubePuntosMagin652();
            nubeDePuntosMagin652.setLectorItems(getLectorItems());
            nubeDePuntosMagin652.setLectorItemsSucesiones(getLectorItemsSucesiones());
        }

        return nubeDePuntosMagin652;
    }

    /**
     * @return Devuelve gestorDeclaraciones.
     */
    public GestorDeclaraciones652 getGestorDeclaraciones() {
        // The gestor must be set through setGestorDeclaraciones652 before printing, because
        // anadirDescripciones uses it to fetch the payment methods.
        return gestorDeclaraciones;
    }

    /**
     * @param gestorDeclaraciones
     *            Establece gestorDeclaraciones.
     */
    public void setGestorDeclaraciones652(GestorDeclaraciones652 gestorDeclaraciones) {
        this.gestorDeclaraciones = gestorDeclaraciones;
    }

    public LectorItems652 getLectorItems652() {
        return lectorItems652;
    }

    public void setLectorItems652(LectorItems652 lectorItems652) {
        this.lectorItems652 = lectorItems652;
    }

    protected Logger getLog() {
        // The logger is created on first use and then shared, because the field is static.
        if (log == null) {
            log = LogManager.getLogger(Impresor652Impl.class);
        }
        return log;
    }

}
