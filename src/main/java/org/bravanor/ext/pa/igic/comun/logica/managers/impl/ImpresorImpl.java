package org.bravanor.ext.pa.igic.comun.logica.managers.impl;

import java.awt.Image;
import java.io.ByteArrayOutputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.imageio.ImageIO;
import javax.xml.bind.JAXBContext;
import javax.xml.bind.JAXBException;
import javax.xml.bind.Marshaller;

import net.sf.jasperreports.engine.JRException;
import net.sf.jasperreports.engine.JRRuntimeException;
import net.sf.jasperreports.engine.JasperExportManager;
import net.sf.jasperreports.engine.JasperPrint;
import net.sf.jasperreports.engine.util.JRFontNotFoundException;

import org.apache.commons.lang.StringUtils;
import org.apache.commons.lang.exception.ExceptionUtils;
import org.apache.log4j.Logger;
import org.apache.xml.serialize.OutputFormat;
import org.apache.xml.serialize.XML11Serializer;
import org.bravanor.ext.comunes.utils.AEBUtilsCanarias;
import org.bravanor.ext.comunes.utils.FechaUtils;
import org.bravanor.ext.pa.comun.configuracion.ConstantesBase;
import org.bravanor.ext.pa.comun.logica.manager.ModeloComunException;
import org.bravanor.ext.pa.igic.comun.logica.ConfiguracionIGIC;
import org.bravanor.ext.pa.igic.comun.logica.dto.Declaracion;
import org.bravanor.ext.pa.igic.comun.logica.managers.EspecificaIGIC;
import org.bravanor.ext.pa.igic.comun.logica.managers.Impresor;
import org.bravanor.ext.pa.tributos.logica.dto.Fraccionamiento;
import org.bravanor.ext.pa.tributos.logica.managers.impl.ImpresorComunImpl;
import org.bravanor.ext.pa.tributos.logica.managers.utils.PAModuloUtils;
import org.bravanor.ext.pa.tributos.logica.utils.JustificanteUtils;
import org.bravanor.ext.pa.tributos.logica.utils.NubePuntosUtils;
import org.bravanor.ext.pa.tributos.logica.dto.item.ItemsTributos;
import org.bravanor.ext.pa.tributos.logica.managers.ImpresorComun;

public class ImpresorImpl extends ImpresorComunImpl implements Impresor {
  private EspecificaIGIC especificaIgic = null;
  private static Logger log = null;  
	

  /* (non-Javadoc)
   * @see org.bravanor.ext.pa.igic.comun.logica.managers.Impresor#imprimir(org.bravanor.ext.pa.igic.comun.logica.dto.Declaracion, boolean, int, java.lang.String[])
   */
  @Override
  public byte[] imprimir(Declaracion declaracion, boolean moduloImpresion, int opcionImpresion, String[] encabezados)
      throws ModeloComunException {
    getLog().info(new StringBuilder("------------------------------------ Generando impreso [ modelo ")
        .append(getModelo()).append(" ] --------------------------------").toString());
        
    JasperPrint resultado = null;
    // Discards the parameters of an earlier call, so keys such as "borrador" or
    // "codigoBarrasFinanciero" are not reused.
    parametros = null;

    // Checked before the declaration is used. The parameters have already been reset by this
    // point.
    if (declaracion == null) {

      throw new ModeloComunException("no se ha indicado ninguna declaraci\u00f3n");
    }

    // 1: borrador, 2: impreso, 3 y 4: presentaci\u00f3n telem\u00e1tica
    switch (opcionImpresion) {
      case ImpresorComun.OPCION_BORRADOR:
        getParametros().put(ImpresorComun.PARAMETRO_BORRADOR, Boolean.TRUE);
        break;
      case ImpresorComun.OPCION_OFICIAL_IMPRESO:
        getParametros().put(ImpresorComun.PARAMETRO_IMPRESO, Boolean.TRUE);
        break;
      case ImpresorComun.OPCION_TELEMATICA:
      case ImpresorComun.OPCION_TELEMATICA_Y_COPIA:
        getParametros().put(ImpresorComun.PARAMETRO_PRESENTACION_TELEMATICA, Boolean.TRUE);
        break;
      default:
        throw new ModeloComunException("opci\u00f3n de impresi\u00f3n no reconocida");
    }

    // Headers are uppercased with the default locale. Missing entries become empty strings; a
    // one-element array leaves encabezadoModelo2 as "".
    getParametros()
        .put(
            "encabezadoModelo1",
            encabezados != null && encabezados.length > 0 ? encabezados[0].toUpperCase(FechaUtils.LOCALE_POR_DEFECTO)
                : "");
    getParametros()
        .put(
            "encabezadoModelo2",
            encabezados != null && encabezados.length > 1 ? encabezados[1].toUpperCase(FechaUtils.LOCALE_POR_DEFECTO)
                : "");
    getParametros().put(ImpresorComun.PARAMETRO_DECLARACION, declaracion);
    getParametros().put(ImpresorComun.PARAMETRO_TEXTO_FORMA_DE_PAGO, getLectorItems().obtenerDescripcion(ItemsTributos.ITEM_FORMASPAGO, declaracion.getFormaPago()));

    // The print date is set before the cloud and PDF are built, so both show the same date.
    if (!moduloImpresion) {

      // es una autoliquidaci\u00f3n online
      declaracion.setFechaImpresion(new Date(System.currentTimeMillis()));
    }

    // Options 3 and 4 are marked as a telematic copy. Otherwise "MI" means printed from the print
    // module and "PA" means online.
    if (opcionImpresion == ImpresorComun.OPCION_TELEMATICA
        || opcionImpresion == ImpresorComun.OPCION_TELEMATICA_Y_COPIA) {
      getParametros().put(ImpresorComun.PARAMETRO_INDICADOR, "PT-Copia de la autoliquidaci\u00f3n");
    } else {
      getParametros().put(ImpresorComun.PARAMETRO_INDICADOR, moduloImpresion ? "MI" : "PA");
    }

    try {
      // The logo is read from the classpath on every print. A read failure stops the print.
      getParametros().put(ImpresorComun.PARAMETRO_IMAGEN_ADMINISTRACION,
          ImageIO.read(ImpresorImpl.class.getResourceAsStream(ConstantesBase.IMAGEN_ATC)));
    } catch (IOException e) {
      throw new ModeloComunException("no se pudo generar el impreso - no existe logo");
    }

    // The receipt number must exist before the point cloud and barcodes are made, because both
    // read declaracion.getJustificante(). Drafts (option 1) get none.
    if (opcionImpresion != ImpresorComun.OPCION_BORRADOR) {

      // es el impreso de la autoliquidaci\u00f3n
      declaracion.setJustificante(JustificanteUtils.generarJustificante(getModelo(),
          Integer.valueOf(getEjercicio()).intValue(), getProcedenciaDocumento(moduloImpresion, opcionImpresion)));
    }

    // Descriptions are filled in before the cloud clone and the PDF are made, so both include
    // them.
    try {
      anadirDescripciones(declaracion);
    } catch (ModeloComunException fnfe) {
      getLog().fatal(
          new StringBuilder("no se pudo obtener alguna descripci\u00f3n al imprimir: ").append(
              ExceptionUtils.getFullStackTrace(fnfe)).toString());
      throw new ModeloComunException("Ha sido imposible generar el impreso");
    }

    Image nube = null;

    // si es una impresion de autoliquidacion se creara el codigo de nubes de una version de
    // autoliquidacion sin fraccionamiento, ya que para eso lo quitamos de la clonacion
    if (opcionImpresion == ImpresorComun.OPCION_OFICIAL_IMPRESO) {
      getLog().debug("creando nube de puntos :");
      nube = generaNubePuntos(getDeclaracionParaImpresionNubePuntos(declaracion));
    }

    String[] ejemplares = especificaIgic.getEjemplares();

    int copias = ejemplares.length;
    // Drafts and telematic copies print once, whatever the number of copies.
    if (opcionImpresion != ImpresorComun.OPCION_OFICIAL_IMPRESO) {
      copias = 1;
    }

    // Only the printed form (option 2) produces one page set per copy. For example, three copies
    // give three runs, all appended into one JasperPrint. Every other option prints once.
    for (int i = 0; i < copias; i++) {

      getParametros().put(ImpresorComun.PARAMETRO_PIE_DERECHO,
          opcionImpresion == ImpresorComun.OPCION_OFICIAL_IMPRESO ? ejemplares[i] : StringUtils.EMPTY);
      // Parameters stay set from one copy to the next. This resets the flag each time, so only the
      // copy for the collaborating entity hides the amounts, not the copies after it.
      getParametros().put(ImpresorComun.PARAMETRO_OCULTA_LIQUIDACION, false);

      // The barcode and point cloud are put in only on the first copy. Nothing removes them
      // afterwards, so later copies keep the same values.
      if (i == 0) {

        if (opcionImpresion == ImpresorComun.OPCION_OFICIAL_IMPRESO) {

          // Errors raised while building the barcode or the cloud are logged and turned into the
          // module's exception.
          try {
            getParametros().put(ImpresorComun.PARAMETRO_CODIGO_BARRAS, getCodigoBarrasCodigo39(declaracion.getJustificante()));
            getParametros().put("nube", nube);
          } catch (Error error) {
            getLog().fatal(ExceptionUtils.getFullStackTrace(error));
            throw new ModeloComunException("No se pudo generar el impreso");
          }
        }
      } else {

        // en el caso de que el ejemplar sea para la entidad que haga de intermediario
        // se a\u00f1ade el c\u00f3digo de barras para ello
        if ("Ejemplar para la entidad colaboradora".equals(ejemplares[i])
            && ImpresorComun.OPCION_OFICIAL_IMPRESO == opcionImpresion) {
          String codigoEntidadesColaboradoras = getCodigoEntidadesColaboradoras(declaracion);
          getParametros().put(ImpresorComun.PARAMETRO_CODIGO_ENTIDADES_COLABORADORAS, codigoEntidadesColaboradoras);
          getParametros().put(ImpresorComun.PARAMETRO_CODIGO_BARRAS_FINANCIERO, getCodigoBarrasCodigo128(codigoEntidadesColaboradoras));

          // no debe mostrarse importe alguno
          getParametros().put(ImpresorComun.PARAMETRO_OCULTA_LIQUIDACION, true);
        }
      }

      try {

        // The first generated report becomes the base, and each later copy is appended to it.
        if (resultado == null) {
          resultado = generaPDFDeclaracion(declaracion);
        } else {

          addJasperReport(resultado, generaPDFDeclaracion(declaracion));
        }
      } catch (FileNotFoundException fnfe) {
        throw new ModeloComunException("No se pudo generar el impreso");
      } catch (JRException jre) {
        throw new ModeloComunException("No se pudo generar el impreso");
      } catch (JRFontNotFoundException jrfnfe) {
        getLog().error(ExceptionUtils.getFullStackTrace(jrfnfe));
        throw new ModeloComunException("La fuente 'Arial' no est\u00e1 instalada en su sistema");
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

    // Payment method "3" on an online return adds the instalment request after all copies. It is
    // built from the result of clonar(), with this print's receipt number as the debt reference.
    if (PAModuloUtils.FORMA_PAGO_FRACCIONADO.equals(declaracion.getFormaPago()) && !moduloImpresion) {

      Fraccionamiento fraccionamientoImpresion = declaracion.getFraccionamiento().clonar();
      fraccionamientoImpresion.setJustificanteDeuda(declaracion.getJustificante());
      addJasperReport(resultado, generaImpresoSolicitudFraccionamiento(fraccionamientoImpresion, opcionImpresion));
    }

    byte[] pdf = null;

    try {

      pdf = JasperExportManager.exportReportToPdf(resultado);
    } catch (JRException jre) {
      throw new ModeloComunException("no se pudo generar el impreso");
    } catch (JRFontNotFoundException jrfnfe) {
      getLog().error(ExceptionUtils.getFullStackTrace(jrfnfe));
      throw new ModeloComunException("La fuente 'Arial' no est\u00e1 instalada en su sistema");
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

    getLog().info(new StringBuilder("------------------------------------ Fin Generando impreso [ modelo ")
        .append(getModelo()).append(" ] --------------------------------").toString());

    return pdf;
  }

  /*
   * Return una clonacion de la declaracion para la generacion de la imagen de la nube de puntos el
   * fin que se persigue es que en la nube no aparezca la info del fraccionamiento
   */
  private Declaracion getDeclaracionParaImpresionNubePuntos(Declaracion declaracion) {
    // Returns null if clonar() does. The fraccionamiento is cleared only on the clone, so the
    // declaration being printed keeps it.
    Declaracion declaracionClonada = declaracion.clonar();
    if (declaracionClonada != null) {
      declaracionClonada.setFraccionamiento(null);
    }

    return declaracionClonada;
  }

  /**
   * M\u00e9todo que genera una nube de puntos a partir del DEC correspondiente a la declaraci\u00f3n
   * que recibe por par\u00e1metro.
   * 
   * @param declaracion DTO invocado.
   * @return Imagen que contiene la nube de puntos correspondiente al DEC generado a partir de la
   *         declaraci\u00f3n invocada.
   */
  public Image generaNubePuntos(Declaracion declaracion) throws ModeloComunException {

    String xml = obtenerXML(declaracion);
    getLog().debug(new StringBuilder("** XML incorporado en las nubes de puntos: \n").append(xml).append("\n** fin del XML ").toString());    
    List<String> nubesPunto = null;

    // se crea la nube bidimensional con la info del xml
    try {

      nubesPunto =
          NubePuntosUtils.generarTextoNubes(xml, declaracion.getEjercicio(), declaracion.getJustificante(),
              declaracion.getVersion(), declaracion.getNif(), declaracion.getNombre());

      if (nubesPunto != null) {

        for (int i = 0; i < nubesPunto.size(); i++) {
          getLog().debug(new StringBuilder("nube [").append(i).append("] =>\n").append(nubesPunto.get(i)).toString());
        }
      }

    } catch (Exception e) {
      getLog().fatal(
          new StringBuilder("error al crear la nube de puntos: ").append(ExceptionUtils.getFullStackTrace(e))
              .toString());
      throw new ModeloComunException("no se pudo generar el impreso");
    }

    // se crea la imagen para cada nube de puntos previamente creada
    try {

      List<Image> listaNubes = NubePuntosUtils.generaNubes(nubesPunto);

      // Only the first generated image is used. A null list gives a null cloud.
      return listaNubes == null ? null : listaNubes.get(0);

    } catch (Exception e) {
      throw new ModeloComunException("no se pudo generar el impreso");
    }
  }

  /**
   * Genera el XML asociado al DEC incorporado en la declaraci\u00f3n DTO recibida por par\u00e1metro.
   * Si se produce alg\u00fan error al crear el XML se lanza una excepci\u00f3n.
   * 
   * @param declaracion DTO invocado.
   * @return XML asociado al DEC creado a partir de la declaraci\u00f3n invocada.
   * @throws ModeloComunException
   */
  public String obtenerXML(Declaracion declaracion) throws ModeloComunException {

    Object objetoDEC = especificaIgic.crearDEC(declaracion);

    OutputFormat of = new OutputFormat();
    of.setPreserveSpace(false);
    of.setIndenting(false);
    of.setEncoding(ConfiguracionIGIC.JUEGO_CARACTERES_ISO_8859_1.name());

    ByteArrayOutputStream baos = new ByteArrayOutputStream();
    XML11Serializer serializer = new XML11Serializer(of);
    serializer.setOutputByteStream(baos);

    try {
      getMarshaller().marshal(objetoDEC, serializer.asContentHandler());
    } catch (JAXBException jaxbe) {
      throw new ModeloComunException("error al generar la nube de puntos");
    } catch (IOException ioe) {
      // es imposible que ocurra este error
    }

    // The serializer writes an XML 1.1 declaration. Only its first occurrence is rewritten to 1.0.
    // The bytes are decoded with the same charset the OutputFormat encoded them in.
    String s =
        new String(baos.toByteArray(), Charset.forName(ConfiguracionIGIC.JUEGO_CARACTERES_ISO_8859_1.name()))
            .replaceFirst("xml version=\"1.1\"", "xml version=\"1.0\"");
    return s;
  }

  /**
   * Obtiene un m\u00e1rshaller para convertir el DEC a XML. Lanza una excepci\u00f3n si se produce
   * alg\u00fan error.
   * 
   * @throws ModeloComunException
   */
  private Marshaller getMarshaller() throws ModeloComunException {

    // The marshaller is built once and reused, set to ISO-8859-1 to match obtenerXML. If the JAXB
    // context is null, nothing is built and the field stays null.
    if (marshaller == null) {

      try {

        // se configura el marshaller para hacer ISO 8859-1
        if (getJAXBContext() != null) {
          marshaller = getJAXBContext().createMarshaller();
          marshaller.setProperty("jaxb.encoding", ConfiguracionIGIC.JUEGO_CARACTERES_ISO_8859_1.name());
        } else {

          getLog().error("el contexto de JAXB es nulo");
        }
      } catch (JAXBException e) {
        throw new ModeloComunException("no se pudo generar el impreso");
      }
    }

    return marshaller;
  }

  /**
   * M\u00e9todo que genera un C\u00f3digo de Barras de las Entidades Colaboradoras a partir de la
   * informaci\u00f3n de la declaraci\u00f3n que recibe por par\u00e1metro. 
   * @param declaracion Declaraci\u00f3n invocada.
   * @return C\u00f3digo de Barras de las Entidades Colaboradoras generado.
   */
  private String getCodigoEntidadesColaboradoras(Declaracion declaracion){	  	  
	  // The exercise is parsed as an integer; a non-numeric value throws NumberFormatException.
	  return AEBUtilsCanarias.C64AutoliquidacionPA(declaracion.getNif(), declaracion.getModelo(), Integer.valueOf(declaracion.getEjercicio()).intValue(), declaracion.getPeriodo(), declaracion.getJustificante(), declaracion.getResultadoAutoliquidacion());
  }
  
  // -------------------------------------------------------------------------
  /**
   * M\u00e9todo auxiliar que a\u00f1ade las descripciones de sigla, provincia y municipio.
   * 
   * @param declaracion
   * @throws ModeloComunException
   */
  private void anadirDescripciones(Declaracion declaracion) throws ModeloComunException {

    // An empty code clears the description, so one left by an earlier print is not shown.
    if (StringUtils.isNotEmpty(declaracion.getCodSigla())) {
      declaracion.setDescSigla(getLectorItems().obtenerDescripcion(ItemsTributos.ITEM_SIGLAS, declaracion.getCodSigla()));
    } else {
      declaracion.setDescSigla(null);
    }

    if (StringUtils.isNotEmpty(declaracion.getCodProvincia())) {
      declaracion.setDescProvincia(getLectorItems().obtenerDescripcion(ItemsTributos.ITEM_PROVINCIAS, declaracion.getCodProvincia()));
    } else {
      declaracion.setDescProvincia(null);
    }

    if (StringUtils.isNotEmpty(declaracion.getCodMunicipio())) {
      declaracion.setDescMunicipio(getLectorItems().obtenerDescripcionMunicipio(declaracion.getCodMunicipio()));
    } else {
      declaracion.setDescMunicipio(null);
    }
  }

  // -------------------------------------------------------------------------
  /**
   * M\u00e9todo auxiliar que construye el impreso de la autoliquidaci\u00f3n
   * 
   * @param declaracion
   * @return Pdf en forma de JasperPrint
   * @throws JRException
   * @throws FileNotFoundException
   */
  private JasperPrint generaPDFDeclaracion(Declaracion declaracion) throws JRException, FileNotFoundException {

    List<Declaracion> declaraciones = new ArrayList<Declaracion>();
    declaraciones.add(declaracion);

    // The report is filled from a one-element list holding this declaration.
    return generaJasperPrint(ConstantesBase.RUTA_JASPERS + ConfiguracionIGIC.FICHERO_JASPER_MODELO_IGIC, declaraciones);
  }

  // -------------------------------------------------------------------------
  /*
   * (non-Javadoc)
   * @see org.bravanor.ext.pa.igic.comun.logica.managers.Impresor#setGenericaIGIC(org.bravanor.ext.pa.igic.comun.logica.managers.EspecificaIGIC)
   */
  @Override
  public void setGenericaIGIC(EspecificaIGIC genericaIgic) {
    // Must be set before imprimir is called. The model, exercise, copies, DEC and JAXB context all
    // come from it.
    this.especificaIgic = genericaIgic;
  }

  /**
   * M\u00e9todo para la obtenci\u00f3n de log de la aplicaci\u00f3n.
   * 
   * @return Log de la aplicaci\u00f3n.
   */
  private Logger getLog() {

    // The logger is created on first use and shared by all instances.
    if (log == null) {

      log = Logger.getLogger(ImpresorImpl.class);
    }

    return log;
  }

  /**
   * Obtiene el contexto JAXB configurado para las clases del DEC del modelo IGIC.
   * 
   * @return Contexto JAXB configurado para el DEC del modelo IGIC.
   */
  private JAXBContext getJAXBContext() {
    return this.especificaIgic.getJAXBContext();
  }

  
  private String getModelo() {
    return this.especificaIgic.getModelo();
  }
  
  private String getEjercicio() {
    return this.especificaIgic.getEjercicio();
  }



}
