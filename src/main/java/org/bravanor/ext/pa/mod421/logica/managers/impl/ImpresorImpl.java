package org.bravanor.ext.pa.mod421.logica.managers.impl;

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
import org.bravanor.ext.pa.mod421.logica.Configuracion;
import org.bravanor.ext.pa.mod421.logica.dto.Declaracion;
import org.bravanor.ext.pa.mod421.logica.dto.item.Items421;
import org.bravanor.ext.pa.mod421.logica.managers.Impresor;
import org.bravanor.ext.pa.mod421.logica.managers.LectorItems421;
import org.bravanor.ext.pa.mod421.logica.managers.ObjectUtils;
import org.bravanor.ext.pa.mod421.logica.xml.jaxb.DEC;
import org.bravanor.ext.pa.tributos.logica.dto.Epigrafe;
import org.bravanor.ext.pa.tributos.logica.dto.Fraccionamiento;
import org.bravanor.ext.pa.tributos.logica.managers.ImpresorComun;
import org.bravanor.ext.pa.tributos.logica.managers.impl.ImpresorComunImpl;
import org.bravanor.ext.pa.tributos.logica.managers.utils.PAModuloUtils;
import org.bravanor.ext.pa.tributos.logica.utils.JustificanteUtils;

/**
 * Impresor del modelo 421
 *
 *
 */
public class ImpresorImpl extends ImpresorComunImpl implements Impresor {

    private LectorItems421 lectorItems421 = null;

    private static Logger log = LogManager.getLogger(ImpresorImpl.class);

    @Override
    public byte[] imprimir(Declaracion declaracion, boolean moduloImpresion, int opcionImpresion) throws ModeloComunException {
        this.getLog().info("------------------------------------ Generando impreso [ modelo 421 ] --------------------------------");
        JasperPrint resultado = null;

        if (null == declaracion) {
            throw new ModeloComunException("no se ha indicado ninguna declaración");
        }

        // Establecemos la opción de impresión
        this.tipoPresentacion = opcionImpresion;

        // The same constant that ModuloMI421Impl.getVersion returns, which is also passed to the
        // validator, so the printout carries the version that was validated.
        declaracion.setVersion(Configuracion.VERSION);

        // Drafts get no new justificante. Official presentations get one before the point clouds
        // and bar codes are built, because both read it from the declaration.
        if (!this.isPresentacionBorrador()) {
            declaracion.setJustificante(JustificanteUtils.generarJustificante(
                    Configuracion.MODELO, Integer.valueOf(Configuracion.EJERCICIO),
                    getProcedenciaDocumento(moduloImpresion, opcionImpresion)));
        }

        // Se añaden a los códigos las descripciones
        this.anadirDescripciones(declaracion);

        // En los parametros del informe ponemos todos los textos que utilizamos
        // en el jasper
        this.iniciaParametrosGenerales(declaracion, moduloImpresion);

        String[] ejemplares = Configuracion.EJEMPLARES;
        // Número de ejemplares a generar; si no es presentación oficial impresa siempre será 1.
        int copias = ejemplares.length;

        // Point clouds and the Code 39 bar code exist only for the official printed presentation.
        // Every other mode prints a single copy.
        if (this.isPresentacionOficialImpreso()) {
            getLog().debug("generando las nubes de puntos :");

            // Se genera la lista de imágenes de nube de puntos, sólo en el caso de presentación oficial
            // impresa.
            Declaracion declaracionClonada = this.getDeclaracionParaImpresionNubePuntos(declaracion);

            // Built from the clone so that the fraccionamiento can be dropped without touching the
            // declaration used for the pages and the payment request.
            this.listaImagenesNubes = this.generaNubePuntos(DEC.class, ObjectUtils.crearDEC(declaracionClonada),
                    declaracionClonada.getEjercicio(), declaracionClonada.getJustificante(),
                    declaracionClonada.getVersion(), declaracionClonada.getNif(), declaracionClonada.getNombre());

            getLog().debug("se han creado " + this.listaImagenesNubes.size() + " nubes de puntos");

            // Obtenemos el código de barras del justificante para la presentación oficial impresa
            this.getParametros().put(ImpresorComun.PARAMETRO_CODIGO_BARRAS, getCodigoBarrasCodigo39(declaracion.getJustificante()));

        } else {
            copias = 1;

        }

        // For one copy, ejemplares[0] is used, so Configuracion.EJEMPLARES must hold at least one
        // entry.
        for (int i = 0; i < copias; i++) {
            for (String pagina : Configuracion.FICHEROS_JASPER_MODELO_421) {
                // The footer names the copy only for official printed presentations. Drafts and
                // telematic copies get an empty string.
                this.getParametros().put(ImpresorComun.PARAMETRO_PIE_DERECHO, (!this.isPresentacionBorrador() && !this.isPresentacionTelematica() ? ejemplares[i] : ""));

                // En el caso de estar cumplimentando el ejemplar para la entidad colaboradora
                // ocultaremos la liquidación
                this.getParametros().put(ImpresorComun.PARAMETRO_OCULTA_LIQUIDACION, false);

                // The flag is reset on every page because getParametros() keeps its values across
                // pages and copies. Without the reset, a hidden liquidation would carry into every
                // later copy.
                if ("Ejemplar para la entidad colaboradora".equals(ejemplares[i]) && this.isPresentacionOficialImpreso()) {

                    // Integer.valueOf on the ejercicio runs outside the try below. A non-numeric
                    // value surfaces as NumberFormatException, not ModeloComunException.
                    this.getParametros().put(ImpresorComun.PARAMETRO_OCULTA_LIQUIDACION, true);

                    // Generamos el código de entidades colaboradoras.
                    String codigoEntidadesColaboradoras = AEBUtilsCanarias.C64AutoliquidacionPA(
                            declaracion.getNif(),
                            declaracion.getModelo(),
                            Integer.valueOf(declaracion.getEjercicio()),
                            declaracion.getPeriodo(),
                            declaracion.getJustificante(),
                            declaracion.getResultadoAutoliquidacion()
                            );

                    this.getParametros().put(ImpresorComun.PARAMETRO_CODIGO_ENTIDADES_COLABORADORAS, codigoEntidadesColaboradoras);
                    this.getParametros().put(ImpresorComun.PARAMETRO_CODIGO_BARRAS_FINANCIERO, this.getCodigoBarrasCodigo128(codigoEntidadesColaboradoras));
                }

                // Every failure becomes ModeloComunException, and only the font case gets its own
                // message. JRFontNotFoundException extends JRRuntimeException, which extends
                // RuntimeException, so these catches must stay in this order to compile.
                try {
                    // Si es la primera generación del PDF
                    if (null == resultado) {
                        // All pages of all copies are collected into one JasperPrint. The first
                        // non-null result becomes the base, and later ones are appended to it.
                        resultado = generaPDFDeclaracion(ConstantesBase.RUTA_JASPERS.concat(pagina), ejemplares[i],
                                declaracion.getEpigrafes());

                        // Si no es la primera generación del PDF concatenamos dicho PDF
                    } else {
                        addJasperReport(resultado, generaPDFDeclaracion(ConstantesBase.RUTA_JASPERS.concat(pagina), ejemplares[i],
                                declaracion.getEpigrafes()));
                    }

                } catch (FileNotFoundException fnfe) {
                    throw new ModeloComunException("No se pudo generar el impreso");
                } catch (net.sf.jasperreports.engine.JRException jre) {
                    throw new ModeloComunException("No se pudo generar el impreso");
                } catch (JRFontNotFoundException jrfnfe) {
                    getLog().error(ExceptionUtils.getFullStackTrace(jrfnfe));
                    throw new ModeloComunException("La fuente 'Arial' no está instalada en su sistema");
                } catch (JRRuntimeException jrre) {
                    getLog().error(ExceptionUtils.getFullStackTrace(jrre));
                    throw new ModeloComunException("No se pudo generar el impreso");
                } catch (java.lang.RuntimeException re) {
                    this.getLog().fatal(ExceptionUtils.getFullStackTrace(re));
                    throw new ModeloComunException("No se pudo generar el impreso");
                } catch (java.lang.Error error) {
                    this.getLog().fatal(ExceptionUtils.getFullStackTrace(error));
                    throw new ModeloComunException("No se pudo generar el impreso");
                }
            }
        }

        // Si la declaración incluye fraccionamiento debemos generar la solicitud de aplazamiento
        if ("3".equals(declaracion.getFormaPago())) {

            // Forma de pago "3" makes the payment request required, and a missing fraccionamiento
            // fails the whole printout. A clone is used so that setting the justificante does not
            // change the declaration's own fraccionamiento.
            Fraccionamiento fraccionamientoImpresion = null != declaracion.getFraccionamiento()
                    ? declaracion.getFraccionamiento().clonar() : null;

            if (null == fraccionamientoImpresion) {
                throw new ModeloComunException("No se pudo generar el impreso de solicitud de aplazamiento");
            }

            // Se añade el justificante de la declaración al fraccionamiento antes de imprimir.
            fraccionamientoImpresion.setJustificanteDeuda(declaracion.getJustificante());

            // Se adjunta la solicitud de aplazamiento al impreso de la declaración.
            this.addJasperReport(resultado, this.generaImpresoSolicitudFraccionamiento(fraccionamientoImpresion, opcionImpresion));

        }

        byte[] pdf = null;
        // pasamos a formato array de bytes
        try {
            // The PDF is exported only after the payment request has been appended, so it always
            // comes after the declaration pages.
            pdf = JasperExportManager.exportReportToPdf(resultado);
        } catch (net.sf.jasperreports.engine.JRException jre) {
            throw new ModeloComunException("no se pudo generar el impreso");
        } catch (JRFontNotFoundException jrfnfe) {
            getLog().error(ExceptionUtils.getFullStackTrace(jrfnfe));
            throw new ModeloComunException("La fuente 'Arial' no está instalada en su sistema");
        } catch (JRRuntimeException jrre) {
            getLog().error(ExceptionUtils.getFullStackTrace(jrre));
            throw new ModeloComunException("No se pudo generar el impreso");
        } catch (java.lang.RuntimeException re) {
            this.getLog().fatal(ExceptionUtils.getFullStackTrace(re));
            throw new ModeloComunException("No se pudo generar el impreso");
        } catch (java.lang.Error error) {
            this.getLog().fatal(ExceptionUtils.getFullStackTrace(error));
            throw new ModeloComunException("No se pudo generar el impreso");
        }

        this.getLog().info("------------------------------------ Fin Generando impreso [ modelo 421 ] --------------------------------");
        return pdf;
    }

    /**
     * Se añade las descripciones correspondientes a los códigos de la declaración
     *
     * @param declaracion
     * @throws ModeloComunException
     */
    private void anadirDescripciones(Declaracion declaracion) throws ModeloComunException {
        // Empty codes clear the description so that a value left from an earlier print of the same
        // object is not shown.
        if (StringUtils.isNotEmpty(declaracion.getCodSigla())) {
            declaracion.setDescSigla(getLectorItems().obtenerDescripcion(Items421.ITEM_SIGLAS, declaracion.getCodSigla()));
        } else {
            declaracion.setDescSigla(null);
        }

        if (StringUtils.isNotEmpty(declaracion.getCodProvincia())) {
            declaracion.setDescProvincia(getLectorItems().obtenerDescripcion(Items421.ITEM_PROVINCIAS, declaracion.getCodProvincia()));
        } else {
            declaracion.setDescProvincia(null);
        }

        if (StringUtils.isNotEmpty(declaracion.getCodMunicipio())) {
            declaracion.setDescMunicipio(getLectorItems().obtenerDescripcionMunicipio(declaracion.getCodMunicipio()));
        } else {
            declaracion.setDescMunicipio(null);
        }

    }

    private JasperPrint generaPDFDeclaracion(String paginaJasper, String ejemplar,
            List<Epigrafe> epigrafes) throws JRException, FileNotFoundException {
        // The first template carries the epigrafes. The entity copy gets no real ones: the inner
        // call yields five empty epigrafes, so the outer call adds no padding.
        if (paginaJasper.equals(ConstantesBase.RUTA_JASPERS.concat(Configuracion.FICHEROS_JASPER_MODELO_421[0]))) {
            if (!"Ejemplar para la entidad colaboradora".equals(ejemplar)) {
                return generaJasperPrint(paginaJasper, getEpigrafesImpresion(epigrafes));
            } else {
                // en el caso de cumplimentar el ejemplar para la entidad colaboradora
                // no se incluirán los epigrafes.
                return generaJasperPrint(paginaJasper, getEpigrafesImpresion(getEpigrafesImpresion(null)));
            }

        } else if (paginaJasper.equals(ConstantesBase.RUTA_JASPERS.concat(Configuracion.FICHEROS_JASPER_MODELO_421[1]))) {
            // The second template is printed only for the sobre-anual copy of an official printed
            // presentation. In every other case this method returns null.
            if (this.isPresentacionOficialImpreso()) {
                if ("Ejemplar para el sobre anual".equals(ejemplar)) {
                    return generaJasperPrint(paginaJasper, generaListaNubes(listaImagenesNubes));
                }

            }
        }

        return null;
    }

    /**
     * Coge la lista de epígrafes y la completa con epígrafes vacíos hasta
     * un múltiplo de 5.
     *
     * @param epigrafes
     * @return List<Epigrafe>
     */
    public List<Epigrafe> getEpigrafesImpresion(List<Epigrafe> epigrafes) {
        // The rows are clones, so formatting the code and clearing the modules do not alter the
        // declaration's list.
        ArrayList<Epigrafe> epigrafes_ = new ArrayList<Epigrafe>();

        // Miramos los epigrafes que tenemos para completar la lista.
        if (null != epigrafes && epigrafes.size() > 0) {
            for (int i = 0; i < epigrafes.size(); i++) {
                // Añadimos el epigrafe.
                Epigrafe epi = epigrafes.get(i).clonar();

                // Formateamos el código del epígrafe.
                epi.setCodigoEpigrafe(epigrafes.get(i).getEpigrafeFormateado());

                // Borramos los importes de los módulos en el caso de tener actividad agrícola.
                if (epigrafes.get(i).isActividadAgricola()) {
                    // Agricultural activities print no module amounts, so modules 01 to 07 are
                    // cleared on the copy.
                    epi.setModulo01(null);
                    epi.setModulo02(null);
                    epi.setModulo03(null);
                    epi.setModulo04(null);
                    epi.setModulo05(null);
                    epi.setModulo06(null);
                    epi.setModulo07(null);
                }

                epigrafes_.add(epi);
            }
        }

        // según los epigrafes que vengan, calculamos cuantos epígrafes vacíos hay que añadir
        // para llegar a un múltiplo de 5.
        int numeroEpigrafesACompletar = 0;
        // Padding fills the template in blocks of five. With 7 epigrafes, 7 % 5 = 2, so 3 empty
        // ones are added and 10 rows result. With 10 rows nothing is added. With null or an empty
        // list, 5 blank rows are added.
        if (null == epigrafes || 0 == epigrafes.size()) {
            numeroEpigrafesACompletar = 5;
        } else if (0 == epigrafes.size() % 5) {
            numeroEpigrafesACompletar = 0;
        } else {
            numeroEpigrafesACompletar = 5 - (epigrafes.size() % 5);
        }

        // Metemos epígrafes vacíos para completar la plantilla del impreso.
        for (int i = 0; i < numeroEpigrafesACompletar; i++) {
            epigrafes_.add(new Epigrafe());
        }
        epigrafes_.trimToSize();
        return epigrafes_;
    }

    /**
     * Método que inicia los parámetros generales del informe.
     *
     * @param declaracion
     * @param moduloImpresion
     * @throws ModeloComunException
     */
    private void iniciaParametrosGenerales(Declaracion declaracion, boolean moduloImpresion) throws ModeloComunException {

        // Establecemos los encabezados.
        this.getParametros().put(ImpresorComun.PARAMETRO_ENCABEZADO_MODELO_1, Configuracion.ENCABEZADOS[0]);
        this.getParametros().put(ImpresorComun.PARAMETRO_ENCABEZADO_MODELO_2, Configuracion.ENCABEZADOS[1]);
        this.getParametros().put(ImpresorComun.PARAMETRO_ENCABEZADO_MODELO_3, Configuracion.ENCABEZADOS[2]);

        // Option 1 is a draft, 2 is printed, 3 and 4 are telematic and 99 is BOC. Any other value
        // aborts before any page is generated. Option 99 sets no indicador.
        switch (this.tipoPresentacion) {
            case ImpresorComun.OPCION_BORRADOR:
                this.getParametros().put(ImpresorComun.PARAMETRO_BORRADOR, Boolean.TRUE);
                this.getParametros().put(ImpresorComun.PARAMETRO_IMPRESO, Boolean.FALSE);
                this.getParametros().put(ImpresorComun.PARAMETRO_PRESENTACION_TELEMATICA, Boolean.FALSE);
                this.getParametros().put(ImpresorComun.PARAMETRO_BOC, Boolean.FALSE);

                this.getParametros().put(ImpresorComun.PARAMETRO_INDICADOR, moduloImpresion ? PAModuloUtils.ORIGEN_PRESENTACION_MODULO_IMPRESION : PAModuloUtils.ORIGEN_PRESENTACION_PROGRAMA_AYUDA);
                break;

            case ImpresorComun.OPCION_OFICIAL_IMPRESO:
                this.getParametros().put(ImpresorComun.PARAMETRO_BORRADOR, Boolean.FALSE);
                this.getParametros().put(ImpresorComun.PARAMETRO_IMPRESO, Boolean.TRUE);
                this.getParametros().put(ImpresorComun.PARAMETRO_PRESENTACION_TELEMATICA, Boolean.FALSE);
                this.getParametros().put(ImpresorComun.PARAMETRO_BOC, Boolean.FALSE);
                this.getParametros().put(ImpresorComun.PARAMETRO_INDICADOR, moduloImpresion ? PAModuloUtils.ORIGEN_PRESENTACION_MODULO_IMPRESION : PAModuloUtils.ORIGEN_PRESENTACION_PROGRAMA_AYUDA);
                break;

            case ImpresorComun.OPCION_TELEMATICA:
            case ImpresorComun.OPCION_TELEMATICA_Y_COPIA:
                this.getParametros().put(ImpresorComun.PARAMETRO_BORRADOR, Boolean.FALSE);
                this.getParametros().put(ImpresorComun.PARAMETRO_IMPRESO, Boolean.FALSE);
                this.getParametros().put(ImpresorComun.PARAMETRO_PRESENTACION_TELEMATICA, Boolean.TRUE);
                this.getParametros().put(ImpresorComun.PARAMETRO_BOC, Boolean.FALSE);
                this.getParametros().put(ImpresorComun.PARAMETRO_INDICADOR, "PT-Copia de la autoliquidación");

                break;

            case ImpresorComun.OPCION_BOC:
                this.getParametros().put(ImpresorComun.PARAMETRO_BORRADOR, Boolean.FALSE);
                this.getParametros().put(ImpresorComun.PARAMETRO_IMPRESO, Boolean.FALSE);
                this.getParametros().put(ImpresorComun.PARAMETRO_PRESENTACION_TELEMATICA, Boolean.FALSE);
                this.getParametros().put(ImpresorComun.PARAMETRO_BOC, Boolean.TRUE);

                break;

            default:
                throw new ModeloComunException("opción de impresión no reconocida");
        }

        // Starts every printout with the liquidation visible. The page loop resets this flag again
        // per page.
        this.getParametros().put(ImpresorComun.PARAMETRO_OCULTA_LIQUIDACION, false);

        try {
            this.getParametros().put(ImpresorComun.PARAMETRO_IMAGEN_ADMINISTRACION, ImageIO.read(ImpresorImpl.class.getResourceAsStream(ConstantesBase.IMAGEN_ATC)));
        } catch (IOException e) {
            throw new ModeloComunException("no se pudo generar el impreso - no existe logo");
        }

        this.getParametros().put(ImpresorComun.PARAMETRO_TEXTO_FORMA_DE_PAGO, getLectorItems().obtenerDescripcion(Items421.ITEM_FORMASPAGO, declaracion.getFormaPago()));

        // BOC printouts keep the date already on the declaration. Every other mode stamps the
        // current time.
        if (!this.isImpresionBOC()) {
            declaracion.setFechaImpresion(new Date(System.currentTimeMillis()));
        }

        // Añadimos la propia declaración a los parámetros para tener acceso a los datos dentro del informe.
        this.getParametros().put(ImpresorComun.PARAMETRO_DECLARACION, declaracion);
    }

    /**
     * Devuelve un clon de la declaración con el objetivo de generar la nube de puntos.
     *
     * Se crea un clon para no modificar la declaración original con los cambios necesarios para
     * obtener la nube de puntos. Esto se usa sólo en el caso de presentación oficial impresa.
     *
     * @param declaracion
     * @return
     */
    private Declaracion getDeclaracionParaImpresionNubePuntos(Declaracion declaracion) {
        // The fraccionamiento is removed only from the clone, so the point cloud never encodes it
        // while the payment request still can.
        Declaracion declaracionClonada = declaracion.clonar();

        if (null != declaracionClonada) {
            // El fraccionamiento no se incluye en la nube de puntos
            declaracionClonada.setFraccionamiento(null);

        }

        return declaracionClonada;
    }

    public LectorItems421 getLectorItems421() {
        return lectorItems421;
    }

    public void setLectorItems421(LectorItems421 lectorItems421) {
        this.lectorItems421 = lectorItems421;
    }

    /**
     * En caso de que el atributo log sea vacío lo crea sino lo devuelve.
     *
     * @return Log log
     */
    private Logger getLog() {
        // The field is already set at class load. This only covers the case where it has been
        // cleared.
        if (log == null) {
            log = LogManager.getLogger(ImpresorImpl.class);
        }
        return log;
    }

}
