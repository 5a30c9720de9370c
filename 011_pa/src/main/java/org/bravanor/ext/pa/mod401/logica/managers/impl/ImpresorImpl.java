/*
 * Builds the PDF printouts of a declaration by filling a shared parameter map and several compiled
 * report pages, then exporting the merged result to PDF bytes. imprimir and imprimirBOC each reset
 * the inherited parametros and put into it the headers, list totals, page limits and a logo image.
 * Each then calls generaJasperPrintModelo401 once per copy. That method walks the configured page
 * list, asks generaPDFDeclaracion401 for each page's data, and appends every non-null page to the
 * first one. In a final print the point-cloud images are stored in the nubes field before the
 * pages are built, because the cloud page reads them back through the parameters.
 */
package org.bravanor.ext.pa.mod401.logica.managers.impl;

import java.awt.Image;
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
import org.apache.log4j.Logger;
import org.bravanor.ext.comunes.utils.FechaUtils;
import org.bravanor.ext.pa.comun.logica.manager.ModeloComunException;
import org.bravanor.ext.pa.mod401.logica.Configuracion;
import org.bravanor.ext.pa.mod401.logica.dto.CausaPresentacion;
import org.bravanor.ext.pa.mod401.logica.dto.Declaracion;
import org.bravanor.ext.pa.mod401.logica.dto.Entidad;
import org.bravanor.ext.pa.mod401.logica.managers.Impresor;
import org.bravanor.ext.pa.mod401.logica.managers.ObjectUtils;
import org.bravanor.ext.pa.mod401.logica.xml.jaxb.TMODELO401;
import org.bravanor.ext.pa.tributos.logica.dto.Representante;
import org.bravanor.ext.pa.tributos.logica.managers.ObjectUtilsComun;
import org.bravanor.ext.pa.tributos.logica.managers.impl.ImpresorComunImpl;
import org.bravanor.ext.pa.tributos.logica.managers.utils.PAValidacionUtils;
import org.bravanor.ext.pa.tributos.logica.utils.JustificanteUtils;

/**
 * <p>
 * Esta clase genera los impresos del modelo 401.
 * </p>
 * 
 */
public class ImpresorImpl extends ImpresorComunImpl implements Impresor {

  private static Logger log = Logger.getLogger(ImpresorImpl.class);

  /**
   * Number of rows on the main representatives page. That page is padded to exactly this count,
   * and any further representatives go to the continuation page.
   */
  private static int MAX_NUM_REPRESENANTES_JASPER_REPRESENTANTES = 4;

  /**
   * Number of dependent entities on the main relation page; entities from this index onward go to
   * the continuation page. Both limits are also passed to the reports as parameters.
   */
  private static int MAX_NUM_ENTIDADES_JASPER_RELACION_ENTIDADES = 1;

  /**
   * Images produced by generaNubePuntos during a final print and read back by
   * generaPDFDeclaracion401 for the cloud page. Stays null until a final print runs, and later
   * calls do not clear it.
   */
  private List<Image> nubes = null;

  /**
   * Returns the PDF for opcionImpresion 1 (draft: administration copy only) or 2 (final: both
   * copies, plus receipt number, point clouds and barcode). Any other option throws before any
   * page is built. When moduloImpresion is false the print date is set to now. The flag also picks
   * the MI or PA prefix of the left footer and is passed to getProcedenciaDocumento.
   */
  @Override
  public byte[] imprimir(Declaracion declaracion, boolean moduloImpresion, int opcionImpresion)
      throws ModeloComunException {

    getLog().info("------------------------------------ Generando impreso [ modelo 401 ] --------------------------------");

    JasperPrint jasperPrintNube = null;
    // Reset before any getParametros call in this method, so this printout does not start from the
    // previous call's map.
    parametros = null;

    if (declaracion == null) {
      throw new ModeloComunException("no se ha indicado ninguna declaración");
    }

    // Draft and final prints set boc to false; imprimirBOC sets it to true.
    getParametros().put("boc", Boolean.FALSE);

    // The flag stored here tells the reports which kind of print they are rendering; only one of
    // borrador or impreso is put.
    switch (opcionImpresion) {
    case 1: // borrador
      getParametros().put("borrador", Boolean.TRUE);
      break;
    case 2: // impreso
      getParametros().put("impreso", Boolean.TRUE);
      break;
    default:
      throw new ModeloComunException("opción de impresión no reconocida");
    }

    // Headers are uppercased with the default locale here, while imprimirBOC passes them
    // unchanged.
    getParametros().put("encabezadoModelo1",
        Configuracion.ENCABEZADOS[0].toUpperCase(FechaUtils.LOCALE_POR_DEFECTO));
    getParametros().put("encabezadoModelo2",
        Configuracion.ENCABEZADOS[1].toUpperCase(FechaUtils.LOCALE_POR_DEFECTO));
    getParametros().put("encabezadoModelo3",
        Configuracion.ENCABEZADOS[2].toUpperCase(FechaUtils.LOCALE_POR_DEFECTO));

    if (!moduloImpresion) {
      declaracion.setFechaImpresion(new Date(System.currentTimeMillis()));
    }

    getParametros().put("declaracion", declaracion);

    getParametros().put("entidadDominante", declaracion.getEntidadDominante());
    // Totals are passed together with the same limits that generaPDFDeclaracion401 uses to split
    // the lists across main and continuation pages.
    getParametros().put("maxNumEntidadesPrimeraHoja", MAX_NUM_ENTIDADES_JASPER_RELACION_ENTIDADES);
    getParametros().put("totalEntidadesDependientes", declaracion.getEntidadesDependientes().size());

    getParametros().put("totalRepresentantes", declaracion.getRepresentantes().size());
    getParametros().put("maxNumRepresentantesPrimeraHoja", MAX_NUM_REPRESENANTES_JASPER_REPRESENTANTES);

    // Logo is read from the classpath; an IOException aborts the whole print.
    try {
      getParametros().put(
          "imagenAdministracion",
          ImageIO.read(ImpresorImpl.class
              .getResourceAsStream("/org_bravanor_ext_pa/imgs/agencia_tributaria_canaria.png")));
    } catch (IOException e) {
      throw new ModeloComunException("no se pudo generar el impreso - no existe logo");
    }

    // Fills descriptions on every address before any page is built. A failure is logged with its
    // full stack trace and rethrown as a generic ModeloComunException.
    try {
      anadirDescripciones(declaracion);
    } catch (ModeloComunException fnfe) {
      getLog().fatal("no se pudo obtener alguna descripción al imprimir: " + ExceptionUtils.getFullStackTrace(fnfe));
      throw new ModeloComunException("Ha sido imposible generar el impreso");
    }

    // en caso de que sea impreso definitivo
    //
    if (2 == opcionImpresion) {

      // actualizar versión
      declaracion.setVersion("3.3.0");

      // generar justificante
      declaracion.setJustificante(JustificanteUtils.generarJustificante(declaracion.getModelo(), Integer
          .valueOf(declaracion.getEjercicio()).intValue(), getProcedenciaDocumento(moduloImpresion)));

      // Generar Nubes de puntos del DEC y del Justificante
      getLog().debug("creando la/s nube/s de puntos :");
      // Order matters here: the version and receipt number are set just above because both are
      // passed into the point-cloud generation along with the DEC built from the declaration.
      this.setNubes(generaNubePuntos(TMODELO401.class, ObjectUtils.crearDEC(declaracion), declaracion.getEjercicio(),
          declaracion.getJustificante(), declaracion.getVersion(), declaracion.getEntidadDominante().getNif(),
          declaracion.getEntidadDominante().getNombre()));
      getLog().debug("se han creado " + nubes.size() + " nubes de puntos");

      // The barcode and the receipt suffix of the left footer exist only for option 2. For
      // example, a final print with moduloImpresion false yields a footer of
      // PA-model-version-NIF-year-receipt, while a draft ends at the year.
      getParametros().put("codigoBarras",
          getCodigoBarrasCodigo39(declaracion.getJustificante()));
    }

    // preparo los parámetros comunes
    getParametros().put(
        "pieIzquierdo",
        (moduloImpresion ? "MI" : "PA") + "-" + declaracion.getModelo() + "-" + declaracion.getVersion() + "-"
        + declaracion.getEntidadDominante().getDatosPersonales().getNif() + "-" + declaracion.getEjercicio()
            + (2 == opcionImpresion ? "-" + declaracion.getJustificante() : ""));

    // Boolean computed from the dominant entity's province code.
    getParametros().put(
        "domicilioEnCanarias",
        PAValidacionUtils.isCodigoProvinciaCanaria(declaracion.getEntidadDominante().getDireccion().getCodProvincia()));

    // preparo el array con los tipos de ejemplar
    //
    final String[] ejemplares = { "Ejemplar para la administración", "Ejemplar para el sujeto pasivo" };

    // generar el ejemplar para la administración
    //
    jasperPrintNube = generaJasperPrintModelo401(declaracion, opcionImpresion, ejemplares[0], false);

    // generar el ejemplar para el sujeto pasivo (salvo en borrador)
    if (opcionImpresion != 1) {
      // Appends the second copy's pages onto the first one, so the export below works on one
      // merged print.
      addJasperReport(jasperPrintNube, generaJasperPrintModelo401(declaracion, opcionImpresion, ejemplares[1], false));
    }

    byte[] pdf = null;
    try {
      // Every failure is rethrown as ModeloComunException, so callers see one exception type.
      // JRException is the only case rethrown without logging; the others log the full stack trace
      // first.
      pdf = JasperExportManager.exportReportToPdf(jasperPrintNube);
    } catch (JRException jre) {
      throw new ModeloComunException("no se pudo generar el impreso");
    } catch (JRFontNotFoundException jrfnfe) {
      getLog().error(ExceptionUtils.getFullStackTrace(jrfnfe));
      throw new ModeloComunException("La fuente 'Arial' no está instalada en su sistema");
    } catch (JRRuntimeException jrre) {
      getLog().error(ExceptionUtils.getFullStackTrace(jrre));
      throw new ModeloComunException("No se pudo generar el impreso");
    } catch (java.lang.RuntimeException re) {
      getLog().fatal(ExceptionUtils.getFullStackTrace(re));
      throw new ModeloComunException("No se pudo generar el impreso");
    } catch (java.lang.Error error) {
      getLog().fatal(ExceptionUtils.getFullStackTrace(error));
      throw new ModeloComunException("No se pudo generar el impreso");
    }

    getLog().info(
        "------------------------------------ FIN Generando impreso [ modelo 401 ] --------------------------------");
    return pdf;
  }

  /**
   * Builds one copy. The first non-null page becomes the base print and each later non-null page
   * is appended to it. With boc true the walk stops at the cloud page, so that page and any after
   * it are left out. Returns null if every page yields null. pieDerecho is overwritten on each
   * call, so it always holds the copy currently being built.
   */
  private JasperPrint generaJasperPrintModelo401(Declaracion declaracion, int opcionImpresion, String ejemplar, boolean boc)
      throws ModeloComunException {

    if (StringUtils.isEmpty(ejemplar)) {
      throw new ModeloComunException("Tipo de ejemplar nulo/vacío");
    }

    JasperPrint jasperPrintNube = null;
    JasperPrint jasperPrintTemp = null;

    // preparar pie de página
    getParametros().put("pieDerecho",
        2 == opcionImpresion ? ejemplar : "");

    // recorrer todos los jaspers que hacen PDF de la declaración 401
    for (String pagina : Configuracion.JASPERS_DECLARACION_401) {

      // en el BOC se termina al llegar a la página de nubes
      if (boc && (pagina.equals("modelo401Nubes.jasper"))) {
        break;
      }

      try {
        // If the first configured page yields null, jasperPrintNube stays null and the next page
        // that yields a print becomes the base instead.
        if (jasperPrintNube == null) { // primera página del documento
          jasperPrintNube = generaPDFDeclaracion401(declaracion, pagina, opcionImpresion, ejemplar);
        } else {
          jasperPrintTemp = generaPDFDeclaracion401(declaracion, pagina, opcionImpresion, ejemplar);
          if (jasperPrintTemp != null) {
            addJasperReport(jasperPrintNube, jasperPrintTemp);
          }
        }
      } catch (java.io.FileNotFoundException fnfe) {
        // Missing report files are rethrown without logging; the other cases log the stack trace
        // first.
        throw new ModeloComunException("No se pudo generar el impreso");
      } catch (JRException jre) {
        getLog().error(ExceptionUtils.getFullStackTrace(jre));
        throw new ModeloComunException("No se pudo generar el impreso");
      } catch (JRFontNotFoundException jrfnfe) {
        getLog().error(ExceptionUtils.getFullStackTrace(jrfnfe));
        throw new ModeloComunException("La fuente 'Arial' no está instalada en su sistema");
      } catch (JRRuntimeException jrre) {
        getLog().error(ExceptionUtils.getFullStackTrace(jrre));
        throw new ModeloComunException("No se pudo generar el impreso");
      } catch (java.lang.RuntimeException re) {
        re.printStackTrace();
        getLog().fatal(ExceptionUtils.getFullStackTrace(re));
        throw new ModeloComunException("No se pudo generar el impreso");
      } catch (java.lang.Error error) {
        getLog().fatal(ExceptionUtils.getFullStackTrace(error));
        throw new ModeloComunException("No se pudo generar el impreso");
      }
    }

    return jasperPrintNube;
  }

  /**
   * Chooses the data for one page by its file name and returns null when the page has nothing to
   * show or the name is not matched; the caller treats null as a skipped page. List entries are
   * cloned before being handed to the report.
   */
  private JasperPrint generaPDFDeclaracion401(Declaracion declaracion, String paginaJasper, int opcionImpresion,
      String ejemplar) throws JRException, FileNotFoundException, ModeloComunException {

    getLog().trace("imprimiendo jasper: " + paginaJasper + "\tejemplar: " + ejemplar + "\topcionImpresion: " + opcionImpresion);

    if (paginaJasper.equals("modelo401DatosIdentificativos.jasper")) {
      List<org.bravanor.ext.pa.mod401.logica.dto.Declaracion> _datosDeclaracion = new ArrayList<org.bravanor.ext.pa.mod401.logica.dto.Declaracion>();
      _datosDeclaracion.add(declaracion);

      return generaJasperPrint("/org_bravanor_ext_pa/jasper/" + paginaJasper, _datosDeclaracion);

    } else if (paginaJasper.equals("modelo401CausaPresentacion.jasper")) {

      List<CausaPresentacion> _causa = new ArrayList<CausaPresentacion>();
      _causa.add(declaracion.getCausaPresentacion());

      return generaJasperPrint("/org_bravanor_ext_pa/jasper/" + paginaJasper, _causa);

    } else if (paginaJasper.equals("modelo401Representantes.jasper")) {

      // Page shown only when at least one representative exists, always with exactly MAX rows,
      // padded with empty representatives. Example: 2 representatives give 2 clones plus 2 blank
      // rows; 6 give the first 4, and the other 2 go to the Bis page.
      if (!declaracion.getRepresentantes().isEmpty()) {
        List<Representante> _representantes = new ArrayList<Representante>();

        for (int i = 0; i < MAX_NUM_REPRESENANTES_JASPER_REPRESENTANTES; ++i) {
          if (i < declaracion.getRepresentantes().size()) {
            _representantes.add(((Representante) declaracion.getRepresentantes().get(i)).clonar());
          } else {
            _representantes.add(ObjectUtilsComun.nuevoRepresentante());
          }
        }
        return generaJasperPrint("/org_bravanor_ext_pa/jasper/" + paginaJasper, _representantes);
      }

    } else if (paginaJasper.equals("modelo401RepresentantesBis.jasper")) {

      // Continuation page only when the list exceeds the main page's rows. Example: 6
      // representatives put indices 4 and 5 here; 4 or fewer return null.
      if (declaracion.getRepresentantes().size() > MAX_NUM_REPRESENANTES_JASPER_REPRESENTANTES) {
        List<Representante> _representantes = new ArrayList<Representante>();

        for (int i = MAX_NUM_REPRESENANTES_JASPER_REPRESENTANTES; i < declaracion.getRepresentantes().size(); ++i) {
          _representantes.add(((Representante) declaracion.getRepresentantes().get(i)).clonar());
        }
        return generaJasperPrint("/org_bravanor_ext_pa/jasper/" + paginaJasper, _representantes);
      }

    } else if (paginaJasper.equals("modelo401RelacionEntidades.jasper")) {

      // Main relation page carries only the first dependent entity, matching the limit of 1.
      if (declaracion.getEntidadesDependientes().size() > 0) {
        List<Entidad> _entidades = new ArrayList<Entidad>();
        _entidades.add(((Entidad) declaracion.getEntidadesDependientes().get(0)).clonar());
        return generaJasperPrint("/org_bravanor_ext_pa/jasper/" + paginaJasper, _entidades);
      }

    } else if (paginaJasper.equals("modelo401RelacionEntidadesBis.jasper")) {

      // Example: 3 dependent entities put indices 1 and 2 here; a single entity returns null.
      if (declaracion.getEntidadesDependientes().size() > MAX_NUM_ENTIDADES_JASPER_RELACION_ENTIDADES) {
        List<Entidad> _entidades = new ArrayList<Entidad>();
        for (int i = MAX_NUM_ENTIDADES_JASPER_RELACION_ENTIDADES; i < declaracion
            .getEntidadesDependientes().size(); ++i) {
          _entidades.add(((Entidad) declaracion.getEntidadesDependientes().get(i)).clonar());
        }
        return generaJasperPrint("/org_bravanor_ext_pa/jasper/" + paginaJasper, _entidades);
      }

    } else if (paginaJasper.equals("modelo401Nubes.jasper")) {
      // la colección no tiene datos; las nubes se recuperan mediante parámetros
      if ("Ejemplar para la administración".equals(ejemplar) && 2 == opcionImpresion) {
        // Cloud page appears only in the administration copy of a final print; the ejemplar text
        // must match exactly the string imprimir uses. A one-item placeholder list is passed so
        // the report has a row to render.
        getParametros().put("nubes", getNubes());
        List<Object> coleccion = new ArrayList<Object>();
        coleccion.add(new Object());
        return generaJasperPrint("/org_bravanor_ext_pa/jasper/" + paginaJasper, coleccion);
      }

    }

    return null;
  }

  /**
   * Descriptions are always added to the dominant entity's address. The two domicile addresses are
   * included only when not empty, and every dependent entity and representative is handled through
   * the overloads below. A null declaration does nothing.
   */
  @Override
  public void anadirDescripciones(Declaracion declaracion) throws ModeloComunException {

    if (declaracion != null) {

      anadirDescripciones(declaracion.getEntidadDominante().getDireccion());

      if (!declaracion.getDomicilioPermanentePrincipalEnCanarias().isDireccionVacia()) {
        anadirDescripciones(declaracion.getDomicilioPermanentePrincipalEnCanarias());
      }

      if (!declaracion.getDomicilioEfectosNotificacionesEnCanarias().isDireccionVacia()) {
        anadirDescripciones(declaracion.getDomicilioEfectosNotificacionesEnCanarias());
      }

      for (Entidad e : declaracion.getEntidadesDependientes()) {
        anadirDescripciones(e);
      }

      for (Representante r : declaracion.getRepresentantes()) {
        anadirDescripciones(r);
      }

    }

  }

  /**
   * Always produces both copies as option 2 but with boc true, so each copy stops before the cloud
   * page. No receipt number, barcode, left footer, print date or description step is done here,
   * and headers are used without uppercasing.
   */
  public byte[] imprimirBOC(Declaracion declaracion) throws ModeloComunException {

    getLog().info("------------------------------------ Generando impreso [ modelo 417 ] --------------------------------");

    JasperPrint jasperPrintNube = null;
    parametros = null;

    if (declaracion == null) {
      throw new ModeloComunException("no se ha indicado ninguna declaración");
    }

    getParametros().put("encabezadoModelo1", Configuracion.ENCABEZADOS[0]);
    getParametros().put("encabezadoModelo2", Configuracion.ENCABEZADOS[1]);
    getParametros().put("encabezadoModelo3", Configuracion.ENCABEZADOS[2]);

    getParametros().put("declaracion", declaracion);

    getParametros().put("boc", Boolean.TRUE);

    getParametros().put("entidadDominante", declaracion.getEntidadDominante());
    getParametros().put("maxNumEntidadesPrimeraHoja", MAX_NUM_ENTIDADES_JASPER_RELACION_ENTIDADES);
    getParametros().put("totalEntidadesDependientes", declaracion.getEntidadesDependientes().size());

    getParametros().put("totalRepresentantes", declaracion.getRepresentantes().size());
    getParametros().put("maxNumRepresentantesPrimeraHoja", MAX_NUM_REPRESENANTES_JASPER_REPRESENTANTES);

    try {
      getParametros().put(
          "imagenAdministracion",
          ImageIO.read(ImpresorImpl.class
              .getResourceAsStream("/org_bravanor_ext_pa/imgs/agencia_tributaria_canaria.png")));
    } catch (IOException e) {
      throw new ModeloComunException("no se pudo generar el impreso - no existe logo");
    }

    // preparo el array con los tipos de ejemplar
    //
    final String[] ejemplares = { "Ejemplar para la administración", "Ejemplar para el sujeto pasivo" };

    // generar el ejemplar para la administración
    //
    jasperPrintNube = generaJasperPrintModelo401(declaracion, 2, ejemplares[0], true);

    // generar el ejemplar para el sujeto pasivo
    //
    addJasperReport(jasperPrintNube, generaJasperPrintModelo401(declaracion, 2, ejemplares[1], true));

    byte[] pdf = null;
    try {
      // Same failure mapping as in imprimir: every error becomes ModeloComunException, and all
      // except JRException are logged first.
      pdf = JasperExportManager.exportReportToPdf(jasperPrintNube);
    } catch (JRException jre) {
      throw new ModeloComunException("no se pudo generar el impreso");
    } catch (JRFontNotFoundException jrfnfe) {
      getLog().error(ExceptionUtils.getFullStackTrace(jrfnfe));
      throw new ModeloComunException("La fuente 'Arial' no está instalada en su sistema");
    } catch (JRRuntimeException jrre) {
      getLog().error(ExceptionUtils.getFullStackTrace(jrre));
      throw new ModeloComunException("No se pudo generar el impreso");
    } catch (java.lang.RuntimeException re) {
      getLog().fatal(ExceptionUtils.getFullStackTrace(re));
      throw new ModeloComunException("No se pudo generar el impreso");
    } catch (java.lang.Error error) {
      getLog().fatal(ExceptionUtils.getFullStackTrace(error));
      throw new ModeloComunException("No se pudo generar el impreso");
    }

    getLog().info(
        "------------------------------------ Fin Generando impreso BOC [ modelo 401 ] --------------------------------");
    return pdf;
  }

  /**
   * 
   * @param entidad
   */
  @Override
  public void anadirDescripciones(Entidad entidad) throws ModeloComunException {
    // Null entities are skipped; only the address is described.
    if (entidad != null) {
      anadirDescripciones(entidad.getDireccion());
    }
  }

  /**
   * 
   * @param representante
   */
  @Override
  public void anadirDescripciones(Representante representante) throws ModeloComunException {
    // Null representatives are skipped; only the address is described.
    if (representante != null) {
      anadirDescripciones(representante.getDireccion());
    }
  }

  /**
   * @return the nubes
   */
  private List<Image> getNubes() {
    return nubes;
  }

  /**
   * @param _nubes
   *          the nubes to set
   */
  private void setNubes(List<Image> _nubes) {
    this.nubes = _nubes;
  }

  /**
   * Returns the static logger, recreating it if the field is null.
   */
  protected Logger getLog() {
    if (log == null) {
      log = Logger.getLogger(ImpresorImpl.class);
    }
    return log;
  }

}
