/*
 * Builds the PDF of a model 422 declaration with JasperReports. Both print methods store the
 * option in the inherited tipoPresentacion, let iniciaParametrosGenerales fill the inherited
 * parameter map, then fill the same template once per copy through generaPDFDeclaracion, appending
 * later copies to the first JasperPrint before a single PDF export. imprimir also stamps the date,
 * version and justificante, adds item descriptions and, for the official printed option, the
 * dot-cloud image and Code 39 bar code; imprimirBOC skips those steps. Failures reach the caller
 * as ModeloComunException with a generic message, the stack trace going only to the log.
 */
package org.bravanor.ext.pa.mod422.logica.managers.impl;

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
import org.bravanor.ext.pa.comun.configuracion.ConstantesBase;
import org.bravanor.ext.pa.comun.logica.manager.ModeloComunException;
import org.bravanor.ext.pa.mod422.logica.Configuracion;
import org.bravanor.ext.pa.mod422.logica.dto.Declaracion;
import org.bravanor.ext.pa.mod422.logica.managers.Impresor;
import org.bravanor.ext.pa.mod422.logica.managers.ObjectUtils;
import org.bravanor.ext.pa.mod422.logica.xml.jaxb.DEC;
import org.bravanor.ext.pa.tributos.logica.managers.impl.ImpresorComunImpl;
import org.bravanor.ext.pa.tributos.logica.managers.ImpresorComun;
import org.bravanor.ext.pa.tributos.logica.utils.CodigoBarrasUtils;
import org.bravanor.ext.pa.tributos.logica.utils.JustificanteUtils;
import org.bravanor.ext.pa.tributos.logica.utils.NubePuntosUtils;
import org.bravanor.ext.pa.tributos.logica.dto.item.ItemsTributos;

public class ImpresorImpl extends ImpresorComunImpl implements Impresor {

  /**
   * Shared by all instances and created lazily by getLog, so code must log through getLog rather
   * than read this field, which starts null.
   */
  private static Logger log = null;

  // INTERFAZ "Impresor"

  /**
   * imprimir
   * 
   * @param declaracion Declaracion
   * @param opcionImpresion int
   * @return byte[]
   * @throws ModeloComunException
   */

  @Override
  public byte[] imprimir(Declaracion declaracion, int opcionImpresion) throws ModeloComunException {
    getLog().info("------------------------------------ Generando impreso [ modelo 422 ] --------------------------------");

    JasperPrint resultado = null;
    byte[] pdf = null;

    // A null declaration is rejected before any shared state is touched, so tipoPresentacion and
    // the parameter map keep their earlier values.
    if (declaracion == null) {
      throw new ModeloComunException("no se ha indicado ninguna declaración");
    }

    // Must be set before iniciaParametrosGenerales, whose switch reads it; an option value
    // matching none of its cases makes that call throw.
    tipoPresentacion = opcionImpresion;

    iniciaParametrosGenerales(declaracion);

    // no hay que calcular la fecha de impresión cuando se llama desde el BOC
    if (!isImpresionBOC()) {
      // In BOC printing the date is not stamped, so the declaration keeps whatever print date it
      // already carries.
      declaracion.setFechaImpresion(new Date(System.currentTimeMillis()));
    }

    // para el borrador no hay que obtener un justificante nuevo
    if (!isPresentacionBorrador()) {
      // se debe poner a la declaración la versión, que será también
      // la versión del la aplicación
      declaracion.setVersion(Configuracion.VERSION);
      // Version and justificante are set here, ahead of the dot cloud and bar code below, because
      // both read them from the declaration; Configuracion.EJERCICIO must be a numeric string for
      // Integer.valueOf, and a draft keeps its existing justificante.
      declaracion.setJustificante(JustificanteUtils.generarJustificante(Configuracion.MODELO,
          Integer.valueOf(Configuracion.EJERCICIO).intValue(),
          getProcedenciaDocumento(false, opcionImpresion)));
    }

    // Runs before the report is filled so the template sees the resolved sigla, province and
    // municipality texts.
    anadirDescripciones(declaracion);

    Image nube = null;
    // creamos y colocamos el código de barras y las nubes de puntos en la
    // presentación oficial impresa
    if (isPresentacionOficialImpreso()) {
      getLog().debug("creando nube de puntos :");

      // generaNubePuntos returns only the first rendered cloud image, and null if the library
      // returns no list, so the parameter may hold null.
      nube = generaNubePuntos(declaracion);
      getParametros().put(ImpresorComun.PARAMETRO_NUBES, nube);
      getParametros().put(ImpresorComun.PARAMETRO_CODIGO_BARRAS, getCodigoBarrasCodigo39(declaracion.getJustificante()));
    }

    String[] ejemplares = Configuracion.EJEMPLARES;
    int copias = ejemplares.length;

    // Only the official printed option produces one copy per EJEMPLARES entry; every other option
    // produces a single copy.
    if (!isPresentacionOficialImpreso()) {
      copias = 1;
    }
    
    // The footer is rewritten before each fill, so with three entries the official print gets
    // three copies, each showing its own ejemplares[i]; a single non-official copy shows
    // ejemplares[0], and a draft gets an empty footer.
    for (int i = 0; i < copias; i++) {
      // no apareceran datos sobre el impreso en caso de borrador
      getParametros().put(ImpresorComun.PARAMETRO_PIE_DERECHO, !isPresentacionBorrador() ? ejemplares[i] : "");

      try {
        // The first fill becomes the result and later fills are appended to it with the inherited
        // addJasperReport, so the export below yields one PDF holding all copies in loop order.
        if (resultado == null) {
          resultado = generaPDFDeclaracion(declaracion);

        } else {
          addJasperReport(resultado, generaPDFDeclaracion(declaracion));
        }
      } catch (FileNotFoundException fnfe) {
        getLog().error(ExceptionUtils.getFullStackTrace(fnfe));
        throw new ModeloComunException("No se pudo generar el impreso");
      } catch (JRException jre) {
        getLog().error(ExceptionUtils.getFullStackTrace(jre));
        throw new ModeloComunException("No se pudo generar el impreso");
      } catch (JRFontNotFoundException jrfnfe) {
        getLog().error(ExceptionUtils.getFullStackTrace(jrfnfe));
        // This handler must stay ahead of the broader JRRuntimeException and RuntimeException
        // handlers so a missing font reports its own message.
        throw new ModeloComunException("La fuente \'Arial\' no está instalada en su sistema");
      } catch (JRRuntimeException jrre) {
        getLog().error(ExceptionUtils.getFullStackTrace(jrre));
        throw new ModeloComunException("No se pudo generar el impreso");
      } catch (RuntimeException re) {
        // RuntimeException and Error are logged at fatal level and, like the other cases, rethrown
        // without the original as cause, so only the log keeps the details.
        getLog().fatal(ExceptionUtils.getFullStackTrace(re));
        throw new ModeloComunException("No se pudo generar el impreso");
      } catch (Error error) {
        getLog().fatal(ExceptionUtils.getFullStackTrace(error));
        throw new ModeloComunException("No se pudo generar el impreso");
      }
    }

    try {
      // Exports the combined JasperPrint once; failures map to ModeloComunException the same way
      // as in the fill loop.
      pdf = JasperExportManager.exportReportToPdf(resultado);
    } catch (JRException jre) {
      getLog().error(ExceptionUtils.getFullStackTrace(jre));
      throw new ModeloComunException("no se pudo generar el impreso");
    } catch (JRFontNotFoundException jrfnfe) {
      getLog().error(ExceptionUtils.getFullStackTrace(jrfnfe));
      throw new ModeloComunException("La fuente \'Arial\' no está instalada en su sistema");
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
    getLog().info("------------------------------------ Fin Generando impreso [ modelo 422 ] --------------------------------");

    return pdf;
  }

  /**
   * imprimir
   * 
   * @param declaracion Declaracion
   * @param opcionImpresion int
   * @return byte[]
   * @throws ModeloComunException
   */
  public byte[] imprimirBOC(Declaracion declaracion, int opcionImpresion)
      throws ModeloComunException {
    // Unlike imprimir, it sets no print date, version or justificante, resolves no descriptions
    // and adds no dot cloud or bar code, so the template shows whatever those fields already hold.
    getLog().info("------------------------------------ Generando impreso [ modelo 422 ] --------------------------------");

    JasperPrint resultado = null;
    byte[] pdf = null;

    if (declaracion == null) {
      throw new ModeloComunException("no se ha indicado ninguna declaración");
    }

    // The option comes from the caller, so the flags set by iniciaParametrosGenerales follow it
    // rather than being forced to BOC.
    tipoPresentacion = opcionImpresion;

    iniciaParametrosGenerales(declaracion);

    String[] ejemplares = Configuracion.EJEMPLARES;
    int copias = ejemplares.length;

    // Always one fill per EJEMPLARES entry, each footer taken from its entry, because this loop
    // does not check the presentation type.
    for (int i = 0; i < copias; i++) {
      getParametros().put(ImpresorComun.PARAMETRO_PIE_DERECHO, ejemplares[i]);

      try {
        if (resultado == null) {
          resultado = generaPDFDeclaracion(declaracion);

        } else {
          addJasperReport(resultado, generaPDFDeclaracion(declaracion));
        }
      } catch (FileNotFoundException fnfe) {
        getLog().error(ExceptionUtils.getFullStackTrace(fnfe));
        throw new ModeloComunException("No se pudo generar el impreso");
      } catch (JRException jre) {
        getLog().error(ExceptionUtils.getFullStackTrace(jre));
        throw new ModeloComunException("No se pudo generar el impreso");
      } catch (JRFontNotFoundException jrfnfe) {
        getLog().error(ExceptionUtils.getFullStackTrace(jrfnfe));
        throw new ModeloComunException("La fuente \'Arial\' no está instalada en su sistema");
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

    try {
      // obtiene el pdf
      pdf = JasperExportManager.exportReportToPdf(resultado);

    } catch (JRException jre) {
      getLog().error(ExceptionUtils.getFullStackTrace(jre));
      throw new ModeloComunException("no se pudo generar el impreso");
    } catch (JRFontNotFoundException jrfnfe) {
      getLog().error(ExceptionUtils.getFullStackTrace(jrfnfe));
      throw new ModeloComunException("La fuente \'Arial\' no está instalada en su sistema");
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
    getLog().info("------------------------------------ Fin Generando impreso BOC [ modelo 422 ] --------------------------------");
    return pdf;
  }

  // METODOS PRIVADOS

  /**
   * iniciaParametrosGenerales
   * 
   * @param declaracion Declaracion
   * @throws ModeloComunException
   */
  private void iniciaParametrosGenerales(Declaracion declaracion) throws ModeloComunException {
    /*
     * marcadores para el tipo de impresión
     */
    switch (tipoPresentacion) {
    // Exactly one of the four flags is TRUE per case, both telematic options share the telematic
    // flag, and any other value throws before the headers, logo or declaration are put.
    case ImpresorComun.OPCION_BORRADOR:
      getParametros().put(ImpresorComun.PARAMETRO_BORRADOR, Boolean.TRUE);
      getParametros().put(ImpresorComun.PARAMETRO_IMPRESO, Boolean.FALSE);
      getParametros().put(ImpresorComun.PARAMETRO_PRESENTACION_TELEMATICA, Boolean.FALSE);
      getParametros().put(ImpresorComun.PARAMETRO_BOC, Boolean.FALSE);
      break;

    case ImpresorComun.OPCION_OFICIAL_IMPRESO:
      getParametros().put(ImpresorComun.PARAMETRO_BORRADOR, Boolean.FALSE);
      getParametros().put(ImpresorComun.PARAMETRO_IMPRESO, Boolean.TRUE);
      getParametros().put(ImpresorComun.PARAMETRO_PRESENTACION_TELEMATICA, Boolean.FALSE);
      getParametros().put(ImpresorComun.PARAMETRO_BOC, Boolean.FALSE);
      break;

    case ImpresorComun.OPCION_TELEMATICA:
    case ImpresorComun.OPCION_TELEMATICA_Y_COPIA:
      getParametros().put(ImpresorComun.PARAMETRO_BORRADOR, Boolean.FALSE);
      getParametros().put(ImpresorComun.PARAMETRO_IMPRESO, Boolean.FALSE);
      getParametros().put(ImpresorComun.PARAMETRO_PRESENTACION_TELEMATICA, Boolean.TRUE);
      getParametros().put(ImpresorComun.PARAMETRO_BOC, Boolean.FALSE);
      break;

    case ImpresorComun.OPCION_BOC:
      getParametros().put(ImpresorComun.PARAMETRO_BORRADOR, Boolean.FALSE);
      getParametros().put(ImpresorComun.PARAMETRO_IMPRESO, Boolean.FALSE);
      getParametros().put(ImpresorComun.PARAMETRO_PRESENTACION_TELEMATICA, Boolean.FALSE);
      getParametros().put(ImpresorComun.PARAMETRO_BOC, Boolean.TRUE);
      break;

    default:
      throw new ModeloComunException("opción de impresión no reconocida");
    }

    // ENCABEZADOS needs at least four entries; each is upper-cased with the locale from FechaUtils
    // so the result does not depend on the JVM default locale.
    getParametros().put(ImpresorComun.PARAMETRO_ENCABEZADO_MODELO_1, Configuracion.ENCABEZADOS[0].toUpperCase(FechaUtils.LOCALE_POR_DEFECTO));
    getParametros().put(ImpresorComun.PARAMETRO_ENCABEZADO_MODELO_2, Configuracion.ENCABEZADOS[1].toUpperCase(FechaUtils.LOCALE_POR_DEFECTO));
    getParametros().put(ImpresorComun.PARAMETRO_ENCABEZADO_MODELO_3, Configuracion.ENCABEZADOS[2].toUpperCase(FechaUtils.LOCALE_POR_DEFECTO));
    getParametros().put(ImpresorComun.PARAMETRO_ENCABEZADO_MODELO_4, Configuracion.ENCABEZADOS[3].toUpperCase(FechaUtils.LOCALE_POR_DEFECTO));

    try {
      // The logo is read again on every call, and an IOException while decoding it becomes
      // ModeloComunException.
      getParametros().put(
          "imagenAdministracion",
          ImageIO.read(ImpresorImpl.class
              .getResourceAsStream(ConstantesBase.IMAGEN_ATC)));
    } catch (IOException ioe) {
      throw new ModeloComunException("no se pudo generar el impreso - no existe logo");
    }

    // para distinguir visualmente en impreso de presentación telemática el
    // indicador situado a la izquierda del código de barras
    if (isPresentacionTelematica()) {
      // The inherited telematic check picks the label: telematic copies get the long text, every
      // other option gets PA.
      getParametros().put(ImpresorComun.PARAMETRO_INDICADOR, "PT-Copia de la autoliquidación");
    } else {
      getParametros().put(ImpresorComun.PARAMETRO_INDICADOR, "PA");
    }

    /*
     * declaración
     */
    getParametros().put(ImpresorComun.PARAMETRO_DECLARACION, declaracion);
  }

  /**
   * @return Image
   * @see org.bravanor.ext.pa.tributos.logica.managers.impl.ImpresorComunImpl#getCodigoBarrasCodigo39
   */
  @Override
  protected Image getCodigoBarrasCodigo39(String justificante) {
    // Overrides the inherited bar code builder with the fixed arguments true and 1.0F; the
    // justificante is the encoded text, so it must be set before this is called.
    return CodigoBarrasUtils.codigo39(true, justificante, 1.0F);
  }

  /**
   * anadirDescripciones
   * 
   * @param declaracion {@link Declaracion} recibida en imprimir
   * @throws ModeloComunException
   */
  private void anadirDescripciones(Declaracion declaracion) throws ModeloComunException {

    // Each description is looked up only when its code is non-empty; an empty or null code clears
    // the description so text left from an earlier print does not survive.
    if (StringUtils.isNotEmpty(declaracion.getCodSigla())) {
      declaracion.setDescSigla(getLectorItems().obtenerDescripcion(ItemsTributos.ITEM_SIGLAS, declaracion.getCodSigla()));
    } else {
      declaracion.setDescSigla(null);
    }

    if (StringUtils.isNotEmpty(declaracion.getCodProvincia())) {
      declaracion.setDescProvincia(getLectorItems().obtenerDescripcion(ItemsTributos.ITEM_PROVINCIAS,
          declaracion.getCodProvincia()));
    } else {
      declaracion.setDescProvincia(null);
    }

    if (StringUtils.isNotEmpty(declaracion.getCodMunicipio())) {
      // Municipalities use their own lookup method rather than the item-list lookup used for
      // siglas and provinces.
      declaracion.setDescMunicipio(getLectorItems()
          .obtenerDescripcionMunicipio(declaracion.getCodMunicipio()));
    } else {
      declaracion.setDescMunicipio(null);
    }
  }

  /**
   * @param declaracion
   * @return JasperPrint
   * @throws JRException
   * @throws FileNotFoundException
   */
  private JasperPrint generaPDFDeclaracion(Declaracion declaracion) throws JRException,
      FileNotFoundException {
    /*
     * metemos la declaración en una lista
     */
    List<Declaracion> declaraciones = new ArrayList<Declaracion>();
    // The template's data source is a one-element list, so each fill renders exactly one
    // declaration.
    declaraciones.add(declaracion);

    // The template path is the jasper directory constant joined directly to the model 422 file
    // name, with no separator added here.
    return generaJasperPrint(ConstantesBase.RUTA_JASPERS + Configuracion.JASPER_MODELO_422, declaraciones);
  }

  /**
   * generaNubePuntos
   * 
   * @param declaracion Declaracion
   * @return Image
   * @throws ModeloComunException
   */
  public Image generaNubePuntos(Declaracion declaracion) throws ModeloComunException {
    /**
     * Son dos partes: 1. Obtener la lista de nubes de texto que demanda la librería 2. Representar la primera nube
     * obtenida en la primera fase PASO 1
     */
    List<String> nubesPunto = null;
    // se obtiene el XML de la declaración
    String xml = obtenerXML(declaracion);

    // The full XML is logged at debug level, so the declaration's data appears in the log whenever
    // debug is enabled.
    getLog().debug(new StringBuilder("** XML incorporador en las nubes de puntos: \n").append(xml).append("\n** fin del XML ").toString());

    // se obtienen todas las nubes de la declaración
    try {
      // The cloud text combines the XML with ejercicio, justificante, version, NIF and name, so
      // imprimir must set justificante and version before calling this; any exception is logged as
      // fatal and replaced by ModeloComunException.
      nubesPunto = NubePuntosUtils.generarTextoNubes(xml, declaracion.getEjercicio(),
          declaracion.getJustificante(), declaracion.getVersion(), declaracion.getNif(),
          declaracion.getNombre());
      if (nubesPunto != null) {
        for (int i = 0; i < nubesPunto.size(); i++) {
          getLog().debug(new StringBuilder("nube [").append(i).append("] =>\n").append(nubesPunto.get(i)).toString());
        }
      }
    } catch (Exception e) {
      getLog().fatal(new StringBuilder("error al crear la nube de puntos: ").append(ExceptionUtils.getFullStackTrace(e)).toString());
      throw new ModeloComunException("no se pudo generar el impreso");
    }

    // PASO 2
    try {
      // Only the first rendered image is kept; a null list gives null, while an empty list makes
      // get(0) throw, which the catch turns into ModeloComunException without logging.
      List<Image> listaNubes = NubePuntosUtils.generaNubes(nubesPunto);
      return listaNubes == null ? null : listaNubes.get(0);
    } catch (Exception e) {
      throw new ModeloComunException("no se pudo generar el impreso");
    }

  }

  /**
   * obtenerXML
   * 
   * Obtiene el XML de la declaración que se incorpora a las nubes de puntos.
   * 
   * @param declaracion Declaracion
   * @return String
   * @throws ModeloComunException
   */
  private String obtenerXML(Declaracion declaracion) throws ModeloComunException {
    // The declaration is converted to the JAXB DEC object, and that object is what gets serialized
    // for the cloud.
    DEC dec = ObjectUtils.crearDEC(declaracion);

    // Compact output with no indentation and no preserved space, encoded in ISO-8859-1; the bytes
    // are decoded with the same charset below so characters round-trip.
    OutputFormat of = new OutputFormat();
    of.setPreserveSpace(false);
    of.setIndenting(false);
    of.setEncoding(Configuracion.JUEGO_CARACTERES_ISO_8859_1.name());

    ByteArrayOutputStream baos = new ByteArrayOutputStream();

    XML11Serializer serializer = new XML11Serializer(of);
    serializer.setOutputByteStream(baos);

    try {
      // Marshals through the serializer's SAX handler into the byte buffer, so the format settings
      // above govern the output.
      getMarshaller(DEC.class).marshal(dec, serializer.asContentHandler());
    } catch (JAXBException jaxbe) {
      throw new ModeloComunException("error al generar la nube de puntos");
    } catch (IOException ioe) {
    }

    // XML11Serializer writes a version 1.1 declaration; replaceFirst rewrites only its first
    // occurrence to 1.0, leaving any later matching text unchanged.
    String s = new String(baos.toByteArray(), Configuracion.JUEGO_CARACTERES_ISO_8859_1).replaceFirst("xml version=\"1.1\"", "xml version=\"1.0\"");

    return s;
  }

  /**
   * getLog
   * 
   * @return Logger
   */
  private Logger getLog() {
    // The first caller stores the logger in the static field, and every later call and instance
    // reuses it.
    if (log == null) {
      log = LogManager.getLogger(ImpresorImpl.class);
    }
    return log;
  }
}
