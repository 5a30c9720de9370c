package org.bravanor.ext.pa.mod425.logica.managers.impl;

import java.awt.Image;
import java.io.File;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.apache.commons.lang.StringUtils;
import org.bravanor.ext.comunes.utils.FechaUtils;
import org.bravanor.ext.comunes.utils.nifcif.NifCifUtils;
import org.bravanor.ext.pa.comun.logica.manager.ModeloComunException;
import org.bravanor.ext.pa.mod425.logica.Configuracion;
import org.bravanor.ext.pa.mod425.logica.dto.Declaracion;
import org.bravanor.ext.pa.mod425.logica.managers.GestorDeclaraciones;
import org.bravanor.ext.pa.mod425.logica.managers.Importador2017;
import org.bravanor.ext.pa.mod425.logica.managers.Impresor;
import org.bravanor.ext.pa.mod425.logica.managers.LectorItems425;
import org.bravanor.ext.pa.mod425.logica.managers.ModuloPA425;
import org.bravanor.ext.pa.mod425.logica.managers.ObjectUtils;
import org.bravanor.ext.pa.mod425.logica.managers.Validador;
import org.bravanor.ext.pa.mod425.logica.xml.jaxb.DEC;
import org.bravanor.ext.pa.tributos.logica.dto.DatosEstadisticosActividad;
import org.bravanor.ext.pa.tributos.logica.dto.DeclaracionBaseTributos;
import org.bravanor.ext.pa.tributos.logica.dto.DeclaracionResumida;
import org.bravanor.ext.pa.tributos.logica.dto.Direccion;
import org.bravanor.ext.pa.tributos.logica.dto.Epigrafe;
import org.bravanor.ext.pa.tributos.logica.dto.Fraccionamiento;
import org.bravanor.ext.pa.tributos.logica.dto.Item;
import org.bravanor.ext.pa.tributos.logica.dto.Mensaje;
import org.bravanor.ext.pa.tributos.logica.dto.OperacionesEjercicio;
import org.bravanor.ext.pa.tributos.logica.dto.OperacionesREPEP;
import org.bravanor.ext.pa.tributos.logica.dto.Persona;
import org.bravanor.ext.pa.tributos.logica.dto.Representante;
import org.bravanor.ext.pa.tributos.logica.dto.item.ItemResModulos;
import org.bravanor.ext.pa.tributos.logica.dto.item.ItemsTributos;
import org.bravanor.ext.pa.tributos.logica.managers.ModuloPAComun;
import org.bravanor.ext.pa.tributos.logica.managers.utils.PAValidacionUtils;
import org.bravanor.ext.pa.tributos.utils.PAUtils;

public class ModuloPA425Impl extends ModuloPAComun implements ModuloPA425 {

  private LectorItems425 lectorItems425      = null;
  private CalculosModelo425  calculosModelo425  = null;
  private Validador      validador          = null;
  private Impresor       impresor           = null;
  private GestorDeclaraciones         gestorDeclaraciones = null;
  
  
  
  
  /** Expresión regular para los epígrafes del 0011 al 0016 */
  private static final String   EPIGRAFES_DESDE_0011_A_0016 = "(0011|0012|0013|0014|0015|0016)";

  protected ArrayList<Integer> listaEntidadesPresentacionOficialPermitida;
  
  
  /**
   * Constructor por defecto
   */
  public ModuloPA425Impl() {
    // With no directory, the declarations manager keeps its own default base directory.
    this(null);
  }
  
  /**
   * The collaborators must be created in this order. The item reader is needed by the
   * calculations, and both the reader and the calculations are injected into the validator. The
   * model, exercise and version given to the validator and the data directory are the constants
   * returned by getModelo, getEjercicio and getVersion.
   */
  public ModuloPA425Impl(File directorioTrabajo) {
    // Creación del lector de items
    setLectorItems425(new LectorItems425Impl(PAUtils.getNombreDirectorioDatos(getModelo(), getEjercicio())));
    
    // Creación de la instancia de CalculosModelo425
    CalculosModelo425 calculosModelo425 = new CalculosModelo425();
    calculosModelo425.setLectorItems(getLectorItemsWrapper());
    calculosModelo425.setLectorItems425(getLectorItems425());
    setCalculosModelo425(calculosModelo425);
    
    // Creación del validador
    ValidadorImpl validador = new ValidadorImpl();
    validador.setLectorItems(getLectorItemsWrapper());
    validador.setLectorItems425(getLectorItems425());
    validador.setCalculosModelo(getCalculosModelo425());
    validador.setModelo(getModelo());
    validador.setEjercicio(getEjercicio());
    validador.setVersion(getVersion());
    setValidador(validador);
    
    // Creación del impresor
    ImpresorImpl impresor = new ImpresorImpl();
    impresor.setLectorItems(getLectorItemsWrapper());
    setImpresor(impresor);
    
    // Creación del gestor de declaraciones
    GestorDeclaracionesImpl gestorDeclaraciones = new GestorDeclaracionesImpl();
    gestorDeclaraciones.setLectorItems(getLectorItemsWrapper());
    // A null directory leaves the manager's base directory unchanged instead of clearing it.
    if (directorioTrabajo!=null) {
      gestorDeclaraciones.setDirBase(directorioTrabajo);
    }
    setGestorDeclaraciones(gestorDeclaraciones);
  }
  
  
  
  
  
  
  
  
  
  
  
  /* MÉTODOS PÚBLICOS */

  @Override
  public void estableceProcedenciaProgramaAyuda(Declaracion declaracion) {
    // Si existe la declaración, se marca que proviene del programa de ayuda.
    if (declaracion!=null) declaracion.setOrigen("PA");
  }  
  
  /**
   * Permite leer una declaración a partir de un identificador de forma que el
   * programa de ayuda pueda obtener una instancia de ésta a partir de su
   * representación en disco.
   * 
   * @param identificador
   *            Identificador de la declaración.
   * 
   * @return Objeto con la información de la declaración.
   * 
   * @throws ModeloComunException
   * 
   * @see #getDirBase()
   */
  @Override
  public Declaracion leer(String identificador) throws ModeloComunException {
    return getGestorDeclaraciones().leerDeclaracion(identificador);    
  }
  
  /**
   * Permite leer un conjunto de resúmenes de las declaraciones existentes.
   */
  @Override
  public List<DeclaracionResumida> leerResumenes() throws ModeloComunException {
    return getGestorDeclaraciones().leerResumenes();
  }
   
  /**
   * Permite obtener un conjunto de valores para un item ordenador por el
   * identificativo del código de item proporcionado.
   * 
   * @param codigoItem
   * 
   * @return Retorna una lista de items ordenados.
   */
  @Override
  public List<Item> leerListaItemOrdenada(String codigoItem) {
    return getLectorItems425().leerListaItemOrdenada(codigoItem);
  }
  
  /**
   * Permite obtener una lista de cuántas actividades, sus epígrafes y sectores
   * asociados para el mismo, a partir de la clave de actividad proporcionada.
   * 
   * @param codClave
   * 
   * @return Retorna la información como Item.
   */
  @Override
  public List<Item> getActividadesSegunClave(String codClave) {
    return getCalculosModelo425().getActividadesSegunClave(codClave);
  }
   
  /**
   * Permite obtener una lista de aquellos roles que admite un tipo de persona,
   * cuya codificación coincide con la proporcionada como parámetro para el
   * código de tipo de persona.
   * 
   * @param codTipoPersona
   * 
   * @return Retorna la información como Item.
   */
  @Override
  public List<Item> leerTipoPersonaRepresentantes(String codTipoPersona)
      throws ModeloComunException {
    return getLectorItems425().leerTipoPersonaRepresentantes(codTipoPersona);
  }
  

  /**
   * Permite adicionar a un epígrafe proporcionado una serie de artículos que
   * representan la información de los bloques, agrupaciones, letras e incisos
   * que posee, con la finalidad de crear en la aplicación una representación
   * más sencilla.
   * 
   * @param epigrafe
   * 
   * @param orden
   * 
   * @param fechaPeriodo
   * 
   * @return Retorna el módulo como Epigrafe.
   */
  @Override
  public Epigrafe getModulo(Epigrafe epigrafe, int orden, Date fechaPeriodo)
      throws ModeloComunException {
    return getCalculosModelo425().getModulo(epigrafe, orden, fechaPeriodo);
  }
  
  
  /**
   * Permite obtener el conjunto de las diferentes actividades acompañadas de
   * su epígrafe y sector para el periodo indicado.
   * 
   * @return Retorna una lista de elementos Item
   */
  @Override
  public List<Item> leerEpigrafes(Date fechaPeriodo)
      throws ModeloComunException {
    return getCalculosModelo425().leerEpigrafes(fechaPeriodo);
  }

  /**
   * Permite obtener los epígrafes de una agrupación y conjunto o epígrafe con
   * su sector de actividades particular.
   * 
   * @param codigoEpigrafe
   * 
   * @param fechaActividades
   * 
   * @return Retorna un mapa de información como un Item.
   */
  @Override
  public List<Item> leerSectorDelEpigrafe(
      String codigoEpigrafe,
      Date fechaActividades) throws ModeloComunException {
    return getCalculosModelo425().leerSectorDelEpigrafe(
        codigoEpigrafe, fechaActividades);
  }

  /**
   * Permite obtener el listado de elementos para el item ResModulos.
   * 
   * @return Retorna los elementos del item como una lista de Item
   */
  @Override
  public List<ItemResModulos> leerItemsResModulos()
      throws ModeloComunException {
    return getLectorItems425().leerItemsResModulos();
  }
  
  /**
   * Permite obtener el listado de elementos para el item IndicesCorrectores.
   * 
   * @return Retorna los elementos como una lista de Item.
   */
  @Override
  public List<Item> leerIndicesCorrectores()
      throws ModeloComunException {
    return getLectorItems425().leerIndicesCorrectores();
  }
  
  
  /**
   * Permite crear una nueva declaración que puede ser editada por el usuario.
   */
  @Override
  public Declaracion crearNuevaDeclaracion() throws ModeloComunException {
    // The tax rates are loaded right after creation, so a new declaration already carries the
    // current rates before the user edits it.
    Declaracion d = ObjectUtils.nuevaDeclaracion();
    getCalculosModelo425().cargarTiposGravamenDeclaracion(d);
    return d;
  }
  
  
  /**
   * Permite crear una nueva persona con la información básica exigible.
   */
  @Override
  public Persona crearNuevaPersona() {
    return ObjectUtils.nuevaPersona();
  }
  
  /**
   * Permite crear una nueva operación de datos estadísticos por actividad con
   * la información básica exigible.
   */
  @Override
  public DatosEstadisticosActividad crearNuevoDatosEstadisticosActividad() {
    return ObjectUtils.nuevoDatosEstadisticosActividad();
  }
  
  /**
   * Permite crear un nuevo representante con la información básica exigible.
   */
  @Override
  public Representante crearNuevoRepresentante() {
    return ObjectUtils.nuevoRepresentante();
  }
  
  /**
   * Permite crear un nuevo epígrafe con la información básica exigible.
   */
  @Override
  public Epigrafe crearNuevoEpigrafe() {
    return ObjectUtils.nuevoEpigrafe();
  }
  
  
  /**
   * Permite crear una declaración desde la información importada desde un XML.
   * 
   * @param dec
   *            Declaración proporcionada en formato DEC con el modelo 425.
   * 
   * @return Declaración del modelo autonómico.
   */
  @Override
  public Declaracion crearDeclaracionImportada(DEC dec) {
    return ObjectUtils.crearDeclaracionImportada(dec);
  }
  
  /**
   * Permite crear una declaración desde la información importada desde un XML antiguo de importación.
   * 
   * @param dec2017
   *            Declaración proporcionada en formato DEC con el modelo 425.
   * 
   * @return Declaración del modelo autonómico.
   */
  @Override
  public Declaracion crearDeclaracionImportada2017(org.bravanor.ext.pa.mod425.logica.xml.importacionAnterior2018.jaxb.DEC dec2017) {
    return Importador2017.crearDeclaracionImportada(dec2017);
  }
  

  /**
   * Permite generar el XML asociado a la declaración indicada como parámetro.
   * 
   * @param declaracion Declaración a representar como XML
   * @param tipo Si es true se genera el contenido telemático como representación XML, si es false genera el contenido XML
   * @return Cadena con la representación del mismo
   */
  @Override
  public String generaXML(Declaracion declaracion, boolean tipo) throws ModeloComunException {
    // true asks for the telematic content and false for the plain XML content. Both are produced
    // by the declarations manager from the same declaration.
    return (tipo == true) ? getGestorDeclaraciones().getContenidoTelematico(declaracion) : 
                             getGestorDeclaraciones().getContenidoXML(declaracion);
  }
  
  
  /**
   * Permite generar la información asociada a la presentación de la declaración
   * proporcionada como parámetro.
   * <p>
   * Salvo en la impresión sin guardar, la declaración se valida previamente.
   * La declaración se marca como procedente del programa de ayuda y se genera
   * su impreso. Salvo en la impresión sin guardar, la declaración se guarda y,
   * en la presentación telemática, se genera además su contenido telemático.
   * 
   * @param declaracion Declaración a presentar
   * @param opcionImpresion 1 = IMPRESION_SIN_GUARDAR, 2 = IMPRESION_PARCIAL, 3 = PRESENTACION_TELEMATICA 
   * @return true si la operación se efectúa con éxito.
   */
  @Override
  public boolean generaPresentacion(Declaracion declaracion, int opcionImpresion)
      throws ModeloComunException {
    // On option 1 the dec field is left as it was. Only options 2 and 3 assign it, and option 2
    // assigns it null.
    String DEC = null;
    // Si es una impresión sin guardar, no se valida la declaración
    if (1 == opcionImpresion || isDeclaracionValida(declaracion)) {
      estableceProcedenciaProgramaAyuda(declaracion);
      byte[] impreso = getImpresor().imprimir(declaracion, false, opcionImpresion);
      if(1 == opcionImpresion) {
        this.impreso = impreso;
        return true;
      } else {
        if(3 == opcionImpresion) {
          // The telematic content is generated before saving. If generating it throws, the
          // declaration is not saved and impreso and dec keep their previous values.
          DEC = getGestorDeclaraciones().getContenidoTelematico(declaracion);
        }
        // Option 2 and any option other than 1 or 3 that passes validation reach this point and
        // save without telematic content.
        getGestorDeclaraciones().guardar(declaracion);
        this.impreso   = impreso;
        this.dec = DEC;
        return true;
      }
     
    } else {
      return false;
    }
  }
  
  
  /**
   * This replaces dec with the content for the whole list and leaves impreso unchanged. No
   * validation or saving happens here.
   */
  public void generaPresentacioncolectiva(List<Declaracion> declaraciones) throws ModeloComunException {
    this.dec = getGestorDeclaraciones().getContenidoTelematicoColectiva(declaraciones, Boolean.FALSE);
  }
  
  
  @Override
  public void actualizarCalculosDeclaracionImportada(Declaracion declaracionImportada) throws ModeloComunException {
    
    // The steps below depend on their order. Code padding comes before any lookup by code. Tax
    // rates are brought to current values before the general regime totals are calculated.
    // Epígrafes are recalculated before the simplified regime totals, and both regimes come before
    // the annual settlement. A null declaration is ignored.
    if (declaracionImportada!=null) {
      
      // Adaptar los códigos de actividad de datos estadísticos (se han anadido 0 a izquierda)
      // Corregir campo código actividad
      if (declaracionImportada.getOperacionesDatosEstadisticos()!=null && declaracionImportada.getOperacionesDatosEstadisticos().size()>0) {
        // The padding runs before actualizarDatosEstadisticosImportado, because that step removes
        // every operation whose activity code is not found in "EpigrafesRegimenGeneral". An
        // unpadded 0011 to 0016 code would be removed there. For example, "0012" becomes "00012".
        for (int i = 0; i < declaracionImportada.getOperacionesDatosEstadisticos().size(); i++) {    
          if (isEpigrafes0011al0016(declaracionImportada.getOperacionesDatosEstadisticos().get(i).getCodigoActividad())) {
            // The padded code is written back into the same operation, so later steps see only the
            // five-digit form.
            declaracionImportada.getOperacionesDatosEstadisticos().get(i).setCodigoActividad(StringUtils.leftPad(declaracionImportada.getOperacionesDatosEstadisticos().get(i).getCodigoActividad(), 5, "0"));
          }
        }
      }
      
      
      // Actualizar datos estadisticos por si hubiera sectores eliminados.
      actualizarDatosEstadisticosImportado(declaracionImportada);
      
      // Actualizar tipos de gravamen segun la base imponible         
      actualizarRGImportado(declaracionImportada);
      actualizarREBUSImportado(declaracionImportada);
      actualizarREOAImportado(declaracionImportada);
      actualizarRECCImportado(declaracionImportada);
      actualizarREAVImportado(declaracionImportada);
      
      // Valores calculados del regimen general
      declaracionImportada.setTotalBasesIGIC(getCalculosModelo425().getTotalBasesIGICCalculada(declaracionImportada));
      declaracionImportada.setTotalCuotasIGIC(getCalculosModelo425().getTotalCuotasIGICCalculada(declaracionImportada));
      declaracionImportada.setTotalCuotasDeducibles(getCalculosModelo425().getTotalCuotasDeduciblesCalculada(declaracionImportada));
      declaracionImportada.setResultadoRegimenGeneral(getCalculosModelo425().getResultadoRegimenGeneralCalculado(declaracionImportada));
      
      // Adaptar los códigos de epigrafes y sector (se han anadido 0 a izquierda)
      // Corregir campo código epígrafe y sector
      if (declaracionImportada.getEpigrafes()!=null && declaracionImportada.getEpigrafes().size()>0) {
        // The epígrafe code and its sector must be padded before
        // actualizarEpigrafesRegimenSimplificadoImportado runs, because getModulo looks them up by
        // these codes. Only the codes from 0011 to 0016 are padded, to five digits: for example,
        // "0014" becomes "00014".
        for (int i = 0; i < declaracionImportada.getEpigrafes().size(); i++) {   
           if (isEpigrafes0011al0016(declaracionImportada.getEpigrafes().get(i).getCodigoEpigrafe())) {
            declaracionImportada.getEpigrafes().get(i).setCodigoEpigrafe(StringUtils.leftPad(declaracionImportada.getEpigrafes().get(i).getCodigoEpigrafe(), 5, "0"));
            // The sector is padded together with the code because orden in
            // actualizarEpigrafesRegimenSimplificadoImportado is derived from the sector's length.
            declaracionImportada.getEpigrafes().get(i).setSector(StringUtils.leftPad(declaracionImportada.getEpigrafes().get(i).getSector(), 5, "0"));
           }
        }
      }
      
      // Actualizar tipos de gravamen epigrafes del regimen simplificado 
      actualizarEpigrafesRegimenSimplificadoImportado(declaracionImportada);

      //Valores calculados del regimen simplificado (IMPORTANTE SIEMPRE DESPUES DE NUEVOS CALCULOS GENERALES)
      actualizaCalculosRegimenSimplificado(declaracionImportada);
      
      //Valores calculados del resultado de la liquidacion anual (IMPORTANTE SIEMPRE DESPUES DE NUEVOS CALCULOS DE REGIMENES Y RES)
      actualizaCalculosResultadoLiquidacionAnual(declaracionImportada);
      
      // Valores calculados de otras operaciones
      actualizaCalculosOperacionesEspecificas(declaracionImportada.getOperacionesEjercicio());
      actualizaCalculosOperacionesREPEP(declaracionImportada.getOperacionesREPEP());      
      
    }

  }
  
  
  private void actualizarDatosEstadisticosImportado(Declaracion declaracionImportada) throws ModeloComunException {
    // CUANDO SE IMPORTA UNA DECLARACION CON DATOS ESTADISTICOS DE EPIGRAFES O SECTORES QUE YA NO EXISTEN
    // HAY QUE ELIMINARLOS DE DATOS ESTADISTICOS
    if (declaracionImportada.getOperacionesDatosEstadisticos()!=null && declaracionImportada.getOperacionesDatosEstadisticos().size()>0) {
      for (int i = 0; i < declaracionImportada.getOperacionesDatosEstadisticos().size(); i++) {
        // The activity code is trimmed before the lookup, so each operation reaching this point
        // must have a non-null code.
        if ( !getLectorItemsWrapper().existeCodigo( ItemsTributos.ITEM_EPIGRAFES_REGIMEN_GENERAL , declaracionImportada.getOperacionesDatosEstadisticos().get(i).getCodigoActividad().trim()) ) {
          // Si el item no existe -> eliminarlo de datos estadisticos
          declaracionImportada.eliminaOperacionDatosEstadisticos(i);
          i--;
        }
      } 
    }
  }
    
  /**
   * Rates are read for the regime given by null. Positions 1 to 6 of the list correspond to rows
   * RG01 to RG06, and position 0 is not used by these rows, so the list needs at least seven
   * entries. A row whose imported rate, trimmed, equals the current description keeps its base and
   * only gets its quota calculated when the quota is missing. Any other row, including one with a
   * null rate, loses its base and quota and takes the current rate.
   */
  private void actualizarRGImportado(Declaracion declaracionImportada) throws ModeloComunException {
    List<Item> tiposGravamen = new ArrayList<Item>();
    tiposGravamen = getCalculosModelo425().leerTiposGravamenSegunRegimen(null);
    // RG01
    if ( declaracionImportada.getTipoGravamenRG01()!=null && declaracionImportada.getTipoGravamenRG01().trim().equals(tiposGravamen.get(1).getDescripcion().trim()) ) {
      if (declaracionImportada.getCuotaDevengadaRG01()==null) {
        declaracionImportada.setCuotaDevengadaRG01(getCalculosModelo425().getCuotaDevengada(declaracionImportada.getBaseImponibleRG01(), declaracionImportada.getTipoGravamenRG01()));
      }
    } else {
      declaracionImportada.setBaseImponibleRG01(null);
      declaracionImportada.setTipoGravamenRG01(tiposGravamen.get(1).getDescripcion());
      declaracionImportada.setCuotaDevengadaRG01(null);
    }
    // RG02
    if ( declaracionImportada.getTipoGravamenRG02()!=null && declaracionImportada.getTipoGravamenRG02().trim().equals(tiposGravamen.get(2).getDescripcion().trim()) ) {
      if (declaracionImportada.getCuotaDevengadaRG02()==null) {
        declaracionImportada.setCuotaDevengadaRG02(getCalculosModelo425().getCuotaDevengada(declaracionImportada.getBaseImponibleRG02(), declaracionImportada.getTipoGravamenRG02()));
      }
    } else {
      declaracionImportada.setBaseImponibleRG02(null);
      declaracionImportada.setTipoGravamenRG02(tiposGravamen.get(2).getDescripcion());
      declaracionImportada.setCuotaDevengadaRG02(null);
    }
    // RG03
    if ( declaracionImportada.getTipoGravamenRG03()!=null && declaracionImportada.getTipoGravamenRG03().trim().equals(tiposGravamen.get(3).getDescripcion().trim()) ) {
      if (declaracionImportada.getCuotaDevengadaRG03()==null) {
        declaracionImportada.setCuotaDevengadaRG03(getCalculosModelo425().getCuotaDevengada(declaracionImportada.getBaseImponibleRG03(), declaracionImportada.getTipoGravamenRG03()));
      }
    } else {
      declaracionImportada.setBaseImponibleRG03(null);
      declaracionImportada.setTipoGravamenRG03(tiposGravamen.get(3).getDescripcion());
      declaracionImportada.setCuotaDevengadaRG03(null);
    }
    // RG04
    if ( declaracionImportada.getTipoGravamenRG04()!=null && declaracionImportada.getTipoGravamenRG04().trim().equals(tiposGravamen.get(4).getDescripcion().trim()) ) {
      if (declaracionImportada.getCuotaDevengadaRG04()==null) {
        declaracionImportada.setCuotaDevengadaRG04(getCalculosModelo425().getCuotaDevengada(declaracionImportada.getBaseImponibleRG04(), declaracionImportada.getTipoGravamenRG04()));
      }
    } else {
      declaracionImportada.setBaseImponibleRG04(null);
      declaracionImportada.setTipoGravamenRG04(tiposGravamen.get(4).getDescripcion());
      declaracionImportada.setCuotaDevengadaRG04(null);
    }
    // RG05
    if ( declaracionImportada.getTipoGravamenRG05()!=null && declaracionImportada.getTipoGravamenRG05().trim().equals(tiposGravamen.get(5).getDescripcion().trim()) ) {
      if (declaracionImportada.getCuotaDevengadaRG05()==null) {
        declaracionImportada.setCuotaDevengadaRG05(getCalculosModelo425().getCuotaDevengada(declaracionImportada.getBaseImponibleRG05(), declaracionImportada.getTipoGravamenRG05()));
      }
    } else {
      declaracionImportada.setBaseImponibleRG05(null);
      declaracionImportada.setTipoGravamenRG05(tiposGravamen.get(5).getDescripcion());
      declaracionImportada.setCuotaDevengadaRG05(null);
    }
    // RG06
    if ( declaracionImportada.getTipoGravamenRG06()!=null && declaracionImportada.getTipoGravamenRG06().trim().equals(tiposGravamen.get(6).getDescripcion().trim()) ) {
      if (declaracionImportada.getCuotaDevengadaRG06()==null) {
        declaracionImportada.setCuotaDevengadaRG06(getCalculosModelo425().getCuotaDevengada(declaracionImportada.getBaseImponibleRG06(), declaracionImportada.getTipoGravamenRG06()));
      }
    } else {
      declaracionImportada.setBaseImponibleRG06(null);
      declaracionImportada.setTipoGravamenRG06(tiposGravamen.get(6).getDescripcion());
      declaracionImportada.setCuotaDevengadaRG06(null);
    }
  }
   
  /**
   * This follows the same rule as actualizarRGImportado, with positions 1 to 5 of the REBUS list
   * mapping to rows 07 to 11. The list must have at least six entries.
   */
  private void actualizarREBUSImportado(Declaracion declaracionImportada) throws ModeloComunException {
    List<Item> tiposGravamen = new ArrayList<Item>();
    tiposGravamen = getCalculosModelo425().leerTiposGravamenSegunRegimen("REBUS");
    // REBUS07
    if ( declaracionImportada.getTipoGravamenREBUS07()!=null && declaracionImportada.getTipoGravamenREBUS07().trim().equals(tiposGravamen.get(1).getDescripcion().trim()) ) {
      if (declaracionImportada.getCuotaDevengadaREBUS07()==null) {
        declaracionImportada.setCuotaDevengadaREBUS07(getCalculosModelo425().getCuotaDevengada(declaracionImportada.getBaseImponibleREBUS07(), declaracionImportada.getTipoGravamenREBUS07()));
      }
    } else {
      declaracionImportada.setBaseImponibleREBUS07(null);
      declaracionImportada.setTipoGravamenREBUS07(tiposGravamen.get(1).getDescripcion());
      declaracionImportada.setCuotaDevengadaREBUS07(null);
    }
    // REBUS08
    if ( declaracionImportada.getTipoGravamenREBUS08()!=null && declaracionImportada.getTipoGravamenREBUS08().trim().equals(tiposGravamen.get(2).getDescripcion().trim()) ) {
      if (declaracionImportada.getCuotaDevengadaREBUS08()==null) {
        declaracionImportada.setCuotaDevengadaREBUS08(getCalculosModelo425().getCuotaDevengada(declaracionImportada.getBaseImponibleREBUS08(), declaracionImportada.getTipoGravamenREBUS08()));
      }
    } else {
      declaracionImportada.setBaseImponibleREBUS08(null);
      declaracionImportada.setTipoGravamenREBUS08(tiposGravamen.get(2).getDescripcion());
      declaracionImportada.setCuotaDevengadaREBUS08(null);
    }
    // REBUS09
    if ( declaracionImportada.getTipoGravamenREBUS09()!=null && declaracionImportada.getTipoGravamenREBUS09().trim().equals(tiposGravamen.get(3).getDescripcion().trim()) ) {
      if (declaracionImportada.getCuotaDevengadaREBUS09()==null) {
        declaracionImportada.setCuotaDevengadaREBUS09(getCalculosModelo425().getCuotaDevengada(declaracionImportada.getBaseImponibleREBUS09(), declaracionImportada.getTipoGravamenREBUS09()));
      }
    } else {
      declaracionImportada.setBaseImponibleREBUS09(null);
      declaracionImportada.setTipoGravamenREBUS09(tiposGravamen.get(3).getDescripcion());
      declaracionImportada.setCuotaDevengadaREBUS09(null);
    }
    // REBUS10
    if ( declaracionImportada.getTipoGravamenREBUS10()!=null && declaracionImportada.getTipoGravamenREBUS10().trim().equals(tiposGravamen.get(4).getDescripcion().trim()) ) {
      if (declaracionImportada.getCuotaDevengadaREBUS10()==null) {
        declaracionImportada.setCuotaDevengadaREBUS10(getCalculosModelo425().getCuotaDevengada(declaracionImportada.getBaseImponibleREBUS10(), declaracionImportada.getTipoGravamenREBUS10()));
      }
    } else {
      declaracionImportada.setBaseImponibleREBUS10(null);
      declaracionImportada.setTipoGravamenREBUS10(tiposGravamen.get(4).getDescripcion());
      declaracionImportada.setCuotaDevengadaREBUS10(null);
    }
    // REBUS11
    if ( declaracionImportada.getTipoGravamenREBUS11()!=null && declaracionImportada.getTipoGravamenREBUS11().trim().equals(tiposGravamen.get(5).getDescripcion().trim()) ) {
      if (declaracionImportada.getCuotaDevengadaREBUS11()==null) {
        declaracionImportada.setCuotaDevengadaREBUS11(getCalculosModelo425().getCuotaDevengada(declaracionImportada.getBaseImponibleREBUS11(), declaracionImportada.getTipoGravamenREBUS11()));
      }
    } else {
      declaracionImportada.setBaseImponibleREBUS11(null);
      declaracionImportada.setTipoGravamenREBUS11(tiposGravamen.get(5).getDescripcion());
      declaracionImportada.setCuotaDevengadaREBUS11(null);
    }
  }

  /**
   * This follows the same rule as actualizarRGImportado, with positions 1 to 5 of the REOA list
   * mapping to rows 12 to 16. The list must have at least six entries.
   */
  private void actualizarREOAImportado(Declaracion declaracionImportada) throws ModeloComunException {
    List<Item> tiposGravamen = new ArrayList<Item>();
    tiposGravamen = getCalculosModelo425().leerTiposGravamenSegunRegimen("REOA");
    // REOA12
    if ( declaracionImportada.getTipoGravamenREOA12()!=null && declaracionImportada.getTipoGravamenREOA12().trim().equals(tiposGravamen.get(1).getDescripcion().trim()) ) {
      if (declaracionImportada.getCuotaDevengadaREOA12()==null) {
        declaracionImportada.setCuotaDevengadaREOA12(getCalculosModelo425().getCuotaDevengada(declaracionImportada.getBaseImponibleREOA12(), declaracionImportada.getTipoGravamenREOA12()));
      }
    } else {
      declaracionImportada.setBaseImponibleREOA12(null);
      declaracionImportada.setTipoGravamenREOA12(tiposGravamen.get(1).getDescripcion());
      declaracionImportada.setCuotaDevengadaREOA12(null);
    }
    // REOA13
    if ( declaracionImportada.getTipoGravamenREOA13()!=null && declaracionImportada.getTipoGravamenREOA13().trim().equals(tiposGravamen.get(2).getDescripcion().trim()) ) {
      if (declaracionImportada.getCuotaDevengadaREOA13()==null) {
        declaracionImportada.setCuotaDevengadaREOA13(getCalculosModelo425().getCuotaDevengada(declaracionImportada.getBaseImponibleREOA13(), declaracionImportada.getTipoGravamenREOA13()));
      }    
    } else {
      declaracionImportada.setBaseImponibleREOA13(null);
      declaracionImportada.setTipoGravamenREOA13(tiposGravamen.get(2).getDescripcion());
      declaracionImportada.setCuotaDevengadaREOA13(null);
    }
    // REOA14
    if ( declaracionImportada.getTipoGravamenREOA14()!=null && declaracionImportada.getTipoGravamenREOA14().trim().equals(tiposGravamen.get(3).getDescripcion().trim()) ) {
      if (declaracionImportada.getCuotaDevengadaREOA14()==null) {
        declaracionImportada.setCuotaDevengadaREOA14(getCalculosModelo425().getCuotaDevengada(declaracionImportada.getBaseImponibleREOA14(), declaracionImportada.getTipoGravamenREOA14()));
      }
    } else {
      declaracionImportada.setBaseImponibleREOA14(null);
      declaracionImportada.setTipoGravamenREOA14(tiposGravamen.get(3).getDescripcion());
      declaracionImportada.setCuotaDevengadaREOA14(null);
    }
    // REOA15
    if ( declaracionImportada.getTipoGravamenREOA15()!=null && declaracionImportada.getTipoGravamenREOA15().trim().equals(tiposGravamen.get(4).getDescripcion().trim()) ) {
      if (declaracionImportada.getCuotaDevengadaREOA15()==null) {
        declaracionImportada.setCuotaDevengadaREOA15(getCalculosModelo425().getCuotaDevengada(declaracionImportada.getBaseImponibleREOA15(), declaracionImportada.getTipoGravamenREOA15()));
      }
    } else {
      declaracionImportada.setBaseImponibleREOA15(null);
      declaracionImportada.setTipoGravamenREOA15(tiposGravamen.get(4).getDescripcion());
      declaracionImportada.setCuotaDevengadaREOA15(null);
    }
    // REOA16
    if ( declaracionImportada.getTipoGravamenREOA16()!=null && declaracionImportada.getTipoGravamenREOA16().trim().equals(tiposGravamen.get(5).getDescripcion().trim()) ) {
      if (declaracionImportada.getCuotaDevengadaREOA16()==null) {
        declaracionImportada.setCuotaDevengadaREOA16(getCalculosModelo425().getCuotaDevengada(declaracionImportada.getBaseImponibleREOA16(), declaracionImportada.getTipoGravamenREOA16()));
      }
    } else {
      declaracionImportada.setBaseImponibleREOA16(null);
      declaracionImportada.setTipoGravamenREOA16(tiposGravamen.get(5).getDescripcion());
      declaracionImportada.setCuotaDevengadaREOA16(null);
    }
  }

  /**
   * Unlike the general, REBUS and REOA rows, a RECC row whose rate matches keeps its imported
   * quota exactly as it is, even when that quota is null. Only rows whose rate does not match are
   * reset. Positions 1 to 6 map to rows 17 to 22, and the RECC22Bis row is not touched here.
   */
  private void actualizarRECCImportado(Declaracion declaracionImportada) throws ModeloComunException {
    List<Item> tiposGravamen = new ArrayList<Item>();
    tiposGravamen = getCalculosModelo425().leerTiposGravamenSegunRegimen("RECC");
    // RECC17
    if ( declaracionImportada.getTipoGravamenRECC17()==null || !declaracionImportada.getTipoGravamenRECC17().trim().equals(tiposGravamen.get(1).getDescripcion().trim()) ) {
      declaracionImportada.setBaseImponibleRECC17(null);
      declaracionImportada.setTipoGravamenRECC17(tiposGravamen.get(1).getDescripcion());
      declaracionImportada.setCuotaDevengadaRECC17(null);
    }
    // RECC18
    if ( declaracionImportada.getTipoGravamenRECC18()==null || !declaracionImportada.getTipoGravamenRECC18().trim().equals(tiposGravamen.get(2).getDescripcion().trim()) ) {
      declaracionImportada.setBaseImponibleRECC18(null);
      declaracionImportada.setTipoGravamenRECC18(tiposGravamen.get(2).getDescripcion());
      declaracionImportada.setCuotaDevengadaRECC18(null);
    }
    // RECC19
    if ( declaracionImportada.getTipoGravamenRECC19()==null || !declaracionImportada.getTipoGravamenRECC19().trim().equals(tiposGravamen.get(3).getDescripcion().trim()) ) {
      declaracionImportada.setBaseImponibleRECC19(null);
      declaracionImportada.setTipoGravamenRECC19(tiposGravamen.get(3).getDescripcion());
      declaracionImportada.setCuotaDevengadaRECC19(null);
    }
    // RECC20
    if ( declaracionImportada.getTipoGravamenRECC20()==null || !declaracionImportada.getTipoGravamenRECC20().trim().equals(tiposGravamen.get(4).getDescripcion().trim()) ) {
      declaracionImportada.setBaseImponibleRECC20(null);
      declaracionImportada.setTipoGravamenRECC20(tiposGravamen.get(4).getDescripcion());
      declaracionImportada.setCuotaDevengadaRECC20(null);
    }
    // RECC21
    if ( declaracionImportada.getTipoGravamenRECC21()==null || !declaracionImportada.getTipoGravamenRECC21().trim().equals(tiposGravamen.get(5).getDescripcion().trim()) ) {
      declaracionImportada.setBaseImponibleRECC21(null);
      declaracionImportada.setTipoGravamenRECC21(tiposGravamen.get(5).getDescripcion());
      declaracionImportada.setCuotaDevengadaRECC21(null);
    }
    // RECC22
    if ( declaracionImportada.getTipoGravamenRECC22()==null || !declaracionImportada.getTipoGravamenRECC22().trim().equals(tiposGravamen.get(6).getDescripcion().trim()) ) {
      declaracionImportada.setBaseImponibleRECC22(null);
      declaracionImportada.setTipoGravamenRECC22(tiposGravamen.get(6).getDescripcion());
      declaracionImportada.setCuotaDevengadaRECC22(null);
    }
  }

  /**
   * This follows the same rule as actualizarRECCImportado for the single row 23. A matching row
   * keeps its imported quota, and any other row is reset to position 1 of the REAV list.
   */
  private void actualizarREAVImportado(Declaracion declaracionImportada) throws ModeloComunException {
    List<Item> tiposGravamen = new ArrayList<Item>();
    tiposGravamen = getCalculosModelo425().leerTiposGravamenSegunRegimen("REAV");
    // REAV23
    if ( declaracionImportada.getTipoGravamenREAV23()==null || !declaracionImportada.getTipoGravamenREAV23().trim().equals(tiposGravamen.get(1).getDescripcion().trim()) ) {
      declaracionImportada.setBaseImponibleREAV23(null);
      declaracionImportada.setTipoGravamenREAV23(tiposGravamen.get(1).getDescripcion());
      declaracionImportada.setCuotaDevengadaREAV23(null);
    }
  }
  
  private void actualizarEpigrafesRegimenSimplificadoImportado(Declaracion declaracionImportada) throws ModeloComunException {
    if (declaracionImportada.getEpigrafes()!=null && declaracionImportada.getEpigrafes().size()>0) {
      for (int i = 0; i < declaracionImportada.getEpigrafes().size(); i++) {
        // Recalcular el módulo del epígrafe importado para actualizar sus tipos de gravamen
        Epigrafe epi = new Epigrafe();
        // The order passed to getModulo is the count of blank characters around the sector code
        // plus one, since trimming removes them. For example, a sector of "01  " has length 4 and
        // trimmed length 2, giving orden 3; a sector with no surrounding spaces always gives 1.
        // The sector must be non-null here, so the padding loop in the caller has to leave it set.
        int orden = declaracionImportada.getEpigrafes().get(i).getSector().length()-declaracionImportada.getEpigrafes().get(i).getSector().trim().length()+1;
        // The modules are looked up as of the last day of the exercise year returned by
        // getEjercicio. If the exercise changes, this date has to change with it, or imported
        // epígrafes are checked against another year's modules.
        epi = getModulo(declaracionImportada.getEpigrafes().get(i), orden, FechaUtils.getFechaDesdeString(Configuracion.FECHA_PERIODO_VIGENCIA, "dd/MM/yyyy"));
        // A null module means the epígrafe has no module for that date, so it is taken out of the
        // declaration rather than recalculated.
        if (epi==null) {
          // QUITAR EL EPIGRAFE
          declaracionImportada.eliminaEpigrafe(i);
          i--;
        }
        // The recalculated totals are stored on epi before copia is called with the declaration's
        // epígrafe, so whatever copia transfers already holds the new figures.
        if (epi!=null) {
          actualizaCalculosEpigrafeRegimenSimplificado(epi);
          epi.copia(declaracionImportada.getEpigrafes().get(i));
        }
      }
    }    
  }

  /**
   * The pattern has to match the whole string, so a code that is already padded, such as "00011",
   * or one with surrounding spaces does not match. This makes the padding in
   * actualizarCalculosDeclaracionImportada safe to run twice on the same declaration. An empty or
   * null code returns false.
   */
  public static boolean isEpigrafes0011al0016( String codEpigrafe) {
    if (StringUtils.isEmpty(codEpigrafe)) {
      return false;
    }
    return codEpigrafe.matches(EPIGRAFES_DESDE_0011_A_0016);    
  }
  
  /**
   * Permite comprobar la validez de una declaración.
   * 
   * @param declaracion
   * 
   * @return true si la declaración es válida, false si hay algún error.
   */
  @Override
  public boolean isDeclaracionValida(Declaracion declaracion)
      throws ModeloComunException {
    // The validator's messages are copied into mensajes after each check, so callers read the
    // messages from the latest validation.
    boolean resultado = getValidador().isDeclaracionValida(declaracion, false);
    mensajes = getValidador().getMensajes();
    return resultado;
  }
  
  /**
   * Permite comprobar la validez de la clave de actividad que puede introducirse
   * en una operación de datos estadísticos con actividad.
   *
   * @param codClave
   * 
   * @return boolean resultante de la validación.
   */
  @Override
  public boolean isClaveValida( String codClave ) {
    return getValidador().isClaveValida( codClave );
  }
  
  /**
   * Permite comprobar la validez de una operación contenida en los datos
   * estadísticos.
   * 
   * @param operacionDatosEstadisticos
   * 
   * @return boolean resultante de la validación.
   */
  @Override
  public boolean isOperacionDatosEstadisticosValido(
      DatosEstadisticosActividad operacionDatosEstadisticos,
      Declaracion declaracion) throws ModeloComunException {
    boolean resultado = getValidador().isActividadDatosEstadisticosValida(
        operacionDatosEstadisticos,
        declaracion,
        0,
        PAValidacionUtils.LIMPIAR_MENSAJES);
    // As in isDeclaracionValida, mensajes is overwritten with the validator's messages from this
    // check.
    mensajes = getValidador().getMensajes();
    return resultado;
  }
  
  /**
   * Permite comprobar la validez de un representante a través de sus datos personales.
   */
  @Override
  public boolean isRepresentanteValido(
      Declaracion declaracion,
      Representante representante,
      Representante representanteTabla,
      int tamanoRepresentantes) throws ModeloComunException {
    boolean resultado = getValidador().isRepresentanteValido(
        declaracion,
        representante,
        representanteTabla,
        tamanoRepresentantes,
        0,
        PAValidacionUtils.LIMPIAR_MENSAJES);
    // mensajes is overwritten with the messages from this representative check.
    mensajes = getValidador().getMensajes();
    return resultado;
  }
  
  @Override
  public boolean isEpigrafeValido(
      Epigrafe epigrafe,
      Date fechaPeriodo,
      List<DatosEstadisticosActividad> operacionesDEST,
      boolean moduloImpresion) {
    boolean resultado = getValidador().isEpigrafeValido(
        epigrafe, 0, fechaPeriodo, operacionesDEST, PAValidacionUtils.LIMPIAR_MENSAJES, false);
    // mensajes is overwritten with the messages from this epígrafe check. The moduloImpresion
    // parameter is not passed on, and the validator always receives false.
    mensajes = getValidador().getMensajes();
    return resultado;
  }
  
  /**
   * Si se cumplen las condiciones para que un epígrafe tenga un módulo
   * seleccionado el cual sea visible en el mismo, se procede a completar los
   * cambios para que la información coincida.
   * 
   * @param declaracion
   */
  @Override
  public void completarModulosEpigrafes(Declaracion declaracion) {
    getCalculosModelo425().completarModulosEpigrafes(declaracion);
  }
  
  /**
   * Obtiene la posibilidad de reducción en función del código de epígrafe
   * proporcionado.
   * 
   * @param codigoEpigrafe
   * 
   * @return true si el epígrafe tiene posibilidad de reducción en el módulo
   */
  @Override
  public boolean isEpigrafeConPosibilidadReduccion( String codigoEpigrafe ) {
    return getCalculosModelo425().isEpigrafeConPosibilidadReduccion( codigoEpigrafe );
  }
  
  /**
   * Permite añadir las descripciones correspondientes a los diferentes campos
   * de la declaración proporcionada como parámetro.
   * 
   * @param declaracion
   */
  @Override
  public void anadirDescripciones(Declaracion declaracion)
      throws ModeloComunException {
    getImpresor().anadirDescripciones(declaracion);
  }
  
  @Override
  public void anadirDescripciones(DatosEstadisticosActividad operacionDatosEstadisticos) throws ModeloComunException {
    getImpresor().anadirDescripciones(operacionDatosEstadisticos);
  }
  
  @Override
  public void anadirDescripciones(Direccion direccion) throws ModeloComunException {
    getImpresor().anadirDescripciones(direccion);
  }
  
  /**
   * Comprueba que el identificador correspondiente al tipo de domicilio sea válido.
   */
  @Override
  public boolean isTipoDomicilioValido(String tipoDomicilio)
      throws ModeloComunException {
    return false;
  }
  
  /**
   * Permite obtener el tipo de representante en el caso de ser requerido en
   * función del código identificador del tipo de persona.
   * 
   * @param persona
   * 
   * @return String con el código del tipo de representante permitido
   */
  @Override
  public String getTipoRepresentanteRequerido( Persona persona ) {
    return getCalculosModelo425().getTipoRepresentanteRequerido( persona ); 
  }
  
  
  @Override
  public void eliminarDatosREBUS(Declaracion declaracion) {
    // Only bases and quotas are cleared. The REBUS tax rates stay on the declaration.
    declaracion.setBaseImponibleREBUS07(null);
    declaracion.setBaseImponibleREBUS08(null);
    declaracion.setBaseImponibleREBUS09(null);
    declaracion.setBaseImponibleREBUS10(null);
    declaracion.setBaseImponibleREBUS11(null);

    declaracion.setCuotaDevengadaREBUS07(null);
    declaracion.setCuotaDevengadaREBUS08(null);
    declaracion.setCuotaDevengadaREBUS09(null);
    declaracion.setCuotaDevengadaREBUS10(null);
    declaracion.setCuotaDevengadaREBUS11(null);
  }
  
  @Override
  public void eliminarDatosREOA(Declaracion declaracion) {
    // Only bases and quotas are cleared. The REOA tax rates stay on the declaration.
    declaracion.setBaseImponibleREOA12(null);
    declaracion.setBaseImponibleREOA13(null);
    declaracion.setBaseImponibleREOA14(null);
    declaracion.setBaseImponibleREOA15(null);
    declaracion.setBaseImponibleREOA16(null);

    declaracion.setCuotaDevengadaREOA12(null);
    declaracion.setCuotaDevengadaREOA13(null);
    declaracion.setCuotaDevengadaREOA14(null);
    declaracion.setCuotaDevengadaREOA15(null);
    declaracion.setCuotaDevengadaREOA16(null);
  }
  
  
  @Override
  public void actualizaCalculosEpigrafeRegimenSimplificado( Epigrafe epigrafe ) {
    // The total of the modules is stored first because the annual quota due is copied from it. The
    // difference, the minimum quota and the derived annual quota are then computed with both
    // fields already set on the epígrafe.
    epigrafe.setTotalModulos( getCalculosModelo425().getTotalCuotasDevengadasEpigrafe( epigrafe ) );
    // El total asociado a estos módulos coincide con el valor de la cuota anual devengada 
    epigrafe.setCuotaAnualDevengada(epigrafe.getTotalModulos());
    // Calculamos la diferencia del epígrafe
    epigrafe.setDiferencia(getDiferenciaCalculada(epigrafe)); 
    // Valor de la cuota mínima del epígrafe
    epigrafe.setCuotaMinima(getCuotaMinimaCalculada(epigrafe));  
    // Valor de la cuota anual derivada del epígrafe
    epigrafe.setCuotaAnualDerivada(getCuotaAnualDerivadaCalculada(epigrafe)); 
  }
  
  /**
   * Permite obtener la diferencia calculada para el epígrafe proporcionado.
   * 
   * @param epigrafe
   *        Epìgrafe de partida.
   * @return Diferencia calculada para el epígrafe como un elemento BigDecimal.
   */
  public BigDecimal getDiferenciaCalculada(Epigrafe epigrafe) {
    return getCalculosModelo425().getDiferenciaCalculada(epigrafe);
  }
  
  /**
   * Permite obtener la cuota mínima calculada para el epígrafe proporcionado.
   * 
   * @param epigrafe
   *        Epígrafe de partida.
   * @return Valor calculado como parámetro del epígrafe BigDecimal.
   */
  public BigDecimal getCuotaMinimaCalculada(Epigrafe epigrafe) {
    return getCalculosModelo425().getCuotaMinimaCalculada(epigrafe);
  }
  
  /**
   * Permite obtener la cuota anual derivada de un epígrafe del régimen
   * simplificado.
   * 
   * @param epigrafe
   * @return Cuota anual derivada calculada como <tt>BigDecimal</tt>
   */
  public BigDecimal getCuotaAnualDerivadaCalculada(Epigrafe epigrafe){
    return getCalculosModelo425().getCuotaAnualDerivadaCalculada(epigrafe);
  }
  

  /**
   * The order matches the import process. General regime results and simplified regime results
   * must be stored before the annual settlement, which adds them up.
   */
  @Override
  public void actualizaCalculosDeclaracion(Declaracion declaracion) {
    // Realizar los cálculos del régimen general
    actualizaCalculosRegimenGeneral(declaracion); 
    // Actualizar las bases y cuotas del régimen simplificado leído
    actualizaCalculosRegimenSimplificado(declaracion);
    // Actualizar las cifras globalizadas del resultado de la liquidación anual
    actualizaCalculosResultadoLiquidacionAnual(declaracion);
  }


  public void actualizaCalculosOperacionesEspecificas(OperacionesEjercicio operaciones) {
    operaciones.setTotalVolumenOperaciones( getCalculosModelo425().getTotalVolumenOperacionesEspecificasCalculado( operaciones ) );
  }
  
  public void actualizaCalculosOperacionesREPEP(OperacionesREPEP operaciones) {
    operaciones.setTotalVolumenOperacionesREPEP( getCalculosModelo425().getTotalVolumenOperacionesREPEPCalculado( operaciones ) );
  }
  
  /**
   * The quotas due must be filled in before the totals, because the totals are computed from the
   * declaration after those quotas are stored.
   */
  public void actualizaCalculosRegimenGeneral(Declaracion declaracion) {
    // Actualizar las cuotas devengadas de cada operación según corresponde
    actualizaCuotasDevengadasOperacionesRegimenGeneral(declaracion);
    // Actualizar totales del régimen general y su resultado
    declaracion.setTotalBasesIGIC( getCalculosModelo425().getTotalBasesIGICCalculada( declaracion ) );
    declaracion.setTotalCuotasIGIC( getCalculosModelo425().getTotalCuotasIGICCalculada( declaracion ) );
    declaracion.setTotalCuotasDeducibles( getCalculosModelo425().getTotalCuotasDeduciblesCalculada( declaracion ) );
    declaracion.setResultadoRegimenGeneral( getCalculosModelo425().getResultadoRegimenGeneralCalculado( declaracion ) );    
  }
  
  public void actualizaCuotasDevengadasOperacionesRegimenGeneral(Declaracion declaracion) {
    //  Realizar las actualizaciones de las cuotas devengadas de los regímenes afectados
    actualizaCuotasDevengadasRegimenOrdinario(declaracion);       
    actualizaCuotasDevengadasRegimenEspecialBienesUsados(declaracion);
    actualizaCuotasDevengadasRegimenEspecialObjetosArte(declaracion);
    actualizaCuotasDevengadasRegimenEspecialCriterioCaja(declaracion);
    actualizaCuotasDevengadasRegimenEspecialAgenciasViaje(declaracion);
  }
  
  /**
   * Only quotas that are null are calculated, so a quota already present on the declaration is
   * never overwritten here. Unlike the import reset, this also covers the RG06Bis row.
   */
  public void actualizaCuotasDevengadasRegimenOrdinario(Declaracion declaracion) {
    // Realizar las actualizaciones de las cuotas devengadas de cada operación del régimen ordinario
    if ( declaracion.getCuotaDevengadaRG01()==null ) {
      declaracion.setCuotaDevengadaRG01( getCalculosModelo425().getCuotaDevengada( declaracion.getBaseImponibleRG01(), declaracion.getTipoGravamenRG01()) );
    }
    if ( declaracion.getCuotaDevengadaRG02()==null ) {
      declaracion.setCuotaDevengadaRG02( getCalculosModelo425().getCuotaDevengada( declaracion.getBaseImponibleRG02(), declaracion.getTipoGravamenRG02()) );
    }
    if ( declaracion.getCuotaDevengadaRG03()==null ) {
      declaracion.setCuotaDevengadaRG03( getCalculosModelo425().getCuotaDevengada( declaracion.getBaseImponibleRG03(), declaracion.getTipoGravamenRG03()) );
    }
    if ( declaracion.getCuotaDevengadaRG04()==null ) {
      declaracion.setCuotaDevengadaRG04( getCalculosModelo425().getCuotaDevengada( declaracion.getBaseImponibleRG04(), declaracion.getTipoGravamenRG04()) );
    }
    if ( declaracion.getCuotaDevengadaRG05()==null ) {
      declaracion.setCuotaDevengadaRG05( getCalculosModelo425().getCuotaDevengada( declaracion.getBaseImponibleRG05(), declaracion.getTipoGravamenRG05()) );
    }
    if ( declaracion.getCuotaDevengadaRG06()==null ) {
      declaracion.setCuotaDevengadaRG06( getCalculosModelo425().getCuotaDevengada( declaracion.getBaseImponibleRG06(), declaracion.getTipoGravamenRG06()) );
    }
    if ( declaracion.getCuotaDevengadaRG06Bis()==null ) {
      declaracion.setCuotaDevengadaRG06Bis( getCalculosModelo425().getCuotaDevengada( declaracion.getBaseImponibleRG06Bis(), declaracion.getTipoGravamenRG06Bis()) );
    }
  }
  
  public void actualizaCuotasDevengadasRegimenEspecialBienesUsados(Declaracion declaracion) {
    // Realizar las actualizaciones de las cuotas devengadas de cada operación del régimen especial de bienes usados
    if ( declaracion.getCuotaDevengadaREBUS07()==null ) {
      declaracion.setCuotaDevengadaREBUS07( getCalculosModelo425().getCuotaDevengada( declaracion.getBaseImponibleREBUS07(), declaracion.getTipoGravamenREBUS07()) );
    }
    if ( declaracion.getCuotaDevengadaREBUS08()==null ) {
      declaracion.setCuotaDevengadaREBUS08( getCalculosModelo425().getCuotaDevengada( declaracion.getBaseImponibleREBUS08(), declaracion.getTipoGravamenREBUS08()) );
    }
    if ( declaracion.getCuotaDevengadaREBUS09()==null ) {
      declaracion.setCuotaDevengadaREBUS09( getCalculosModelo425().getCuotaDevengada( declaracion.getBaseImponibleREBUS09(), declaracion.getTipoGravamenREBUS09()) );
    }
    if ( declaracion.getCuotaDevengadaREBUS10()==null ) {
      declaracion.setCuotaDevengadaREBUS10( getCalculosModelo425().getCuotaDevengada( declaracion.getBaseImponibleREBUS10(), declaracion.getTipoGravamenREBUS10()) );
    }
    if ( declaracion.getCuotaDevengadaREBUS11()==null ) {
      declaracion.setCuotaDevengadaREBUS11( getCalculosModelo425().getCuotaDevengada( declaracion.getBaseImponibleREBUS11(), declaracion.getTipoGravamenREBUS11()) );
    }
  }
  
  public void actualizaCuotasDevengadasRegimenEspecialObjetosArte(Declaracion declaracion) {
    // Realizar las actualizaciones de las cuotas devengadas de cada operación del régimen especial de objetos de arte
    if ( declaracion.getCuotaDevengadaREOA12()==null ) {
      declaracion.setCuotaDevengadaREOA12( getCalculosModelo425().getCuotaDevengada( declaracion.getBaseImponibleREOA12(), declaracion.getTipoGravamenREOA12()) );
    }
    if ( declaracion.getCuotaDevengadaREOA13()==null ) {
      declaracion.setCuotaDevengadaREOA13( getCalculosModelo425().getCuotaDevengada( declaracion.getBaseImponibleREOA13(), declaracion.getTipoGravamenREOA13()) );
    }
    if ( declaracion.getCuotaDevengadaREOA14()==null ) {
      declaracion.setCuotaDevengadaREOA14( getCalculosModelo425().getCuotaDevengada( declaracion.getBaseImponibleREOA14(), declaracion.getTipoGravamenREOA14()) );
    }
    if ( declaracion.getCuotaDevengadaREOA15()==null ) {
      declaracion.setCuotaDevengadaREOA15( getCalculosModelo425().getCuotaDevengada( declaracion.getBaseImponibleREOA15(), declaracion.getTipoGravamenREOA15()) );
    }
    if ( declaracion.getCuotaDevengadaREOA16()==null ) {
      declaracion.setCuotaDevengadaREOA16( getCalculosModelo425().getCuotaDevengada( declaracion.getBaseImponibleREOA16(), declaracion.getTipoGravamenREOA16()) );
    }
  }
  
  /**
   * Only null quotas are calculated. This includes the RECC22Bis row, which the import reset does
   * not touch.
   */
  public void actualizaCuotasDevengadasRegimenEspecialCriterioCaja(Declaracion declaracion) {
    // Realizar las actualizaciones de las cuotas devengadas de cada operación del régimen especial criterio de caja
    if ( declaracion.getCuotaDevengadaRECC17()==null ) {
      declaracion.setCuotaDevengadaRECC17( getCalculosModelo425().getCuotaDevengada( declaracion.getBaseImponibleRECC17(), declaracion.getTipoGravamenRECC17()) );
    }
    if ( declaracion.getCuotaDevengadaRECC18()==null ) {
      declaracion.setCuotaDevengadaRECC18( getCalculosModelo425().getCuotaDevengada( declaracion.getBaseImponibleRECC18(), declaracion.getTipoGravamenRECC18()) );
    }
    if ( declaracion.getCuotaDevengadaRECC19()==null ) {
      declaracion.setCuotaDevengadaRECC19( getCalculosModelo425().getCuotaDevengada( declaracion.getBaseImponibleRECC19(), declaracion.getTipoGravamenRECC19()) );
    }
    if ( declaracion.getCuotaDevengadaRECC20()==null ) {
      declaracion.setCuotaDevengadaRECC20( getCalculosModelo425().getCuotaDevengada( declaracion.getBaseImponibleRECC20(), declaracion.getTipoGravamenRECC20()) );
    }
    if ( declaracion.getCuotaDevengadaRECC21()==null ) {
      declaracion.setCuotaDevengadaRECC21( getCalculosModelo425().getCuotaDevengada( declaracion.getBaseImponibleRECC21(), declaracion.getTipoGravamenRECC21()) );
    }
    if ( declaracion.getCuotaDevengadaRECC22()==null ) {
      declaracion.setCuotaDevengadaRECC22( getCalculosModelo425().getCuotaDevengada( declaracion.getBaseImponibleRECC22(), declaracion.getTipoGravamenRECC22()) );
    }
    if ( declaracion.getCuotaDevengadaRECC22Bis()==null ) {
      declaracion.setCuotaDevengadaRECC22Bis( getCalculosModelo425().getCuotaDevengada( declaracion.getBaseImponibleRECC22Bis(), declaracion.getTipoGravamenRECC22Bis()) );
    }
  }
  
  public void actualizaCuotasDevengadasRegimenEspecialAgenciasViaje(Declaracion declaracion) {
    // Realizar las actualizaciones de las cuotas devengadas de cada operación del régimen especial de agencias de viaje
    if ( declaracion.getCuotaDevengadaREAV23()==null ) {
      declaracion.setCuotaDevengadaREAV23( getCalculosModelo425().getCuotaDevengada( declaracion.getBaseImponibleREAV23(), declaracion.getTipoGravamenREAV23()) );
    }
  }

  /**
   * The total annual quota of the simplified regime is computed from the epígrafes alone, so they
   * must already be recalculated. The regime result is set last, after the totals it is computed
   * from.
   */
  private void actualizaCalculosRegimenSimplificado(Declaracion declaracion) {
    // Actualizar los cálculos globales
    declaracion.setTotalCuotaAnualRegimenSimplificado( getCalculosModelo425().getTotalCuotaAnualDerivadaRegimenSimplificadoCalculado( declaracion.getEpigrafes() ) );
    declaracion.setTotalCuotasRegimenSimplificado( getCalculosModelo425().getTotalCuotasRegimenSimplificadoCalculado( declaracion ) );
    declaracion.setTotalCuotasDeduciblesRES( getCalculosModelo425().getTotalCuotasDeduciblesOtrasOperacionesRESCalculado( declaracion ) );
    declaracion.setResultadoRegimenSimplificado( getCalculosModelo425().getResultadoRegimenSimplificadoCalculado( declaracion ) );
  }
  
  /**
   * The settlement result is computed from the settlement object after its sum is stored, so these
   * two lines must stay in this order. getLiquidacion must be non-null.
   */
  private void actualizaCalculosResultadoLiquidacionAnual(Declaracion declaracion) {
    // Actualizar los cálculos globales
    declaracion.getLiquidacion().setSumaTotalesOResultados( getCalculosModelo425().getSumaResultadosLiquidacionAnualCalculado( declaracion ) );
    declaracion.getLiquidacion().setResultadoLiquidacion( getCalculosModelo425().getResultadoLiquidacionAnualCalculado( declaracion.getLiquidacion() ) );
  }
  
  /**
   * Actualiza la cifra total globalizada de volumen de operaciones a partir de
   * los conceptos informados para los tipos de operaciones anteriores.
   * 
   * @param operacionesEjercicio
   *          Operaciones específicas del ejercicio.
   */
  @Override
  public void actualizaTotalVolumenOperacionesEspecificas(OperacionesEjercicio operacionesEjercicio) {
    operacionesEjercicio.setTotalVolumenOperaciones( getCalculosModelo425().getTotalVolumenOperacionesEspecificasCalculado( operacionesEjercicio ) );
  }
  
  @Override
  public void actualizaTotalVolumenOperacionesREPEP(OperacionesREPEP operacionesREPEP) {
    operacionesREPEP.setTotalVolumenOperacionesREPEP( getCalculosModelo425().getTotalVolumenOperacionesREPEPCalculado( operacionesREPEP ) );
  }
  
  public void limpiarDatosRepresentante(Declaracion declaracion) {
    if (declaracion.getRepresentantes()!=null && declaracion.getRepresentantes().size()>0) {
      // Each representative is reset in place, so the list keeps its size and positions.
      for (int i = 0; i < declaracion.getRepresentantes().size(); i++) {
        declaracion.getRepresentante(i).inicializa();
      }
    }
  }
  
  @Override
  public boolean existenDatosCasillasREBUS(Declaracion declaracion) {
    return declaracion.existenDatosCasillasREBUS();
  }
  
  @Override
  public boolean existenDatosCasillasREOA(Declaracion declaracion) {
    return declaracion.existenDatosCasillasREOA();
  }
  
  
  
  /**
   * Comprueba si el objeto declaración pasado como parámetro existen
   * datos asociados a la autoliquidación.
   */
  @Override
  public boolean existenDatosAutoliquidacion(DeclaracionBaseTributos declaracion) {
    return false;
  }
  
  
  /**
  * Permite exportar un conjunto de declaraciones.
  * 
  * @param origen
  *            Origen de las declaraciones a exportar.
  * @param destino
  *            Destino de la exportación.
  * @return Retorna el estado del proceso.
  * @throws ModeloComunException
  */
  public boolean exportarDeclaraciones(File origen, File destino)
    throws ModeloComunException {
    return getGestorDeclaraciones().exportarDeclaraciones( origen, destino );
  }
 
  /**
  * Permite obtener el nombre del directorio que pertenece al identificador
  * del modelo que se está tratando y corresponde con el ejercicio de trabajo, es decir,
  * dentro del directorio base.
  * @param f
  * @return Retorna el nombre del directorio relativo al directorio base de trabajo.
  */
  public String getNombreDir(File f){
    return getGestorDeclaraciones().getNombreDir( f );
  }

  public ArrayList<String> importarDeclaraciones(File[] ficherosAImportar, List<DeclaracionResumida> resumenes){
    return getGestorDeclaraciones().importarDeclaraciones(ficherosAImportar, resumenes);
  }
  
  public ArrayList<String> importarDeclaracionesCualquierAnyoMenosActual(File[] ficherosAImportar, List<DeclaracionResumida> resumenes){
    return getGestorDeclaraciones().importarDeclaracionesCualquierAnyoMenosActual(ficherosAImportar, resumenes);
  }

  /* Getters y Setters */ 
  
  public LectorItems425 getLectorItems425() {
    return lectorItems425;
  }

  public void setLectorItems425(LectorItems425 lectorItems425) {
    this.lectorItems425 = lectorItems425;
  }

  public CalculosModelo425 getCalculosModelo425() {
    return calculosModelo425;
  }

  public void setCalculosModelo425(CalculosModelo425 calculosModelo425) {
    this.calculosModelo425 = calculosModelo425;
  }
  
  public Validador getValidador() {
    return validador;
  }

  public void setValidador(Validador validador) {
    this.validador = validador;
  }

  public Impresor getImpresor() {
    return impresor;
  }

  public void setImpresor(Impresor impresor) {
    this.impresor = impresor;
  }

  public GestorDeclaraciones getGestorDeclaraciones() {
    return gestorDeclaraciones;
  }

  public void setGestorDeclaraciones(GestorDeclaraciones gestorDeclaraciones) {
    this.gestorDeclaraciones = gestorDeclaraciones;
  }


  
  
  

  /**
   * This value, along with the exercise and version below, is read during construction to build
   * the data directory name and configure the validator.
   */
  @Override
  public String getModelo() {
    return Configuracion.MODELO;
  }

  @Override
  public String getEjercicio() {
    // The fixed period date in actualizarEpigrafesRegimenSimplificadoImportado uses this same
    // year.
    return Configuracion.EJERCICIO;
  }

  @Override
  public String getVersion() {
    return Configuracion.VERSION;
  }
  
  @Override
  public File getDirBase(){
    return getGestorDeclaraciones().getDirBase();
  }
  
  @Override
  public void setDirBase(File f){
    getGestorDeclaraciones().setDirBase( f );
  }
  
  @Override
  public boolean eliminarDirectorioModelo(){
    return getGestorDeclaraciones().eliminarDirectorioModeloEjercicioActual();
  }

  @Override
  public void guardar(Object declaracion) throws ModeloComunException {
    // The argument is cast directly, so anything that is not a Declaracion causes a
    // ClassCastException before reaching the manager.
    getGestorDeclaraciones().guardar( (Declaracion)declaracion );
  }
  
  @Override
  public void borrar(String identificador) throws ModeloComunException {
    getGestorDeclaraciones().borrar( identificador );
  }
  
  @Override
  public boolean isNifValido(String nif) {
    return getValidador().isNifValido(nif);
  }

  @Override
  public boolean isJustificanteValido(String justificante) {
    return getValidador().isJustificanteValido(justificante, getModelo());
  }
  
  @Override
  public boolean isTipoPresentacionSegunFormaPagoValida(String formaPago, String tipoPresentacion) {
    return getValidador().isTipoPresentacionSegunFormaPagoValida(formaPago, tipoPresentacion);
  };

  @Override
  public boolean isTipoEntidadPresentacionTelematicaObligatoria(String nif, String tipoPresentacion) {
    // Telematic filing is reported as required whenever the NIF does not validate as one of the
    // natural-person entity types. The presentation type is not used.
    return !getValidador().isNifSegunTipoEntidadValido(nif, NifCifUtils.getArrayEntidadesPersonasFisicas());
  };
  
  /**
   * Obtiene si la presentación telemática es obligatoria en función de los
   * regímenes de los datos estadísticos de la declaración.
   * 
   * @param declaracion
   *          Declaración de la que extraer los datos estadísticos.
   * @param tipoPresentacion
   *          Tipo de presentación.
   * @return true si existe alguno de los regímenes 2, 3, 4, 6, 7, 8, 9 u 11, o
   * alguna operación del régimen 1 con actividad distinta de 5.
   */
  public boolean isTipoEntidadPresentacionTelematicaObligatoriaOtrosNIF(
      Declaracion declaracion,
      String tipoPresentacion) {
    // The presentation type is not used. Regimes 5 and 10 do not force telematic filing by
    // themselves.
    if ( declaracion.existeRegimenEnDatosEstadisticos( "2" ) ||
         declaracion.existeRegimenEnDatosEstadisticos( "3" ) ||
         declaracion.existeRegimenEnDatosEstadisticos( "4" ) ||
         declaracion.existeRegimenEnDatosEstadisticos( "7" ) ||
         declaracion.existeRegimenEnDatosEstadisticos( "8" ) ||
         declaracion.existeRegimenEnDatosEstadisticos( "9" ) || 
         declaracion.existeRegimenEnDatosEstadisticos( "11" ) ||
         declaracion.existeRegimenEnDatosEstadisticos( "6" ) ) {
      return true;
    } else {
      if (declaracion.hayOperacionesDatosEstadisticos()) {
        for (DatosEstadisticosActividad op: declaracion.getOperacionesDatosEstadisticos()) {
          // In regime 1 only activity "5" is exempt. A null activity code counts as different from
          // "5" and returns true.
          if ( "1".equals( op.getCodigoRegimen() ) && !"5".equals(op.getCodigoActividad()) ) {
            return true;
          }
        }
      }
    }
    
    return false;
  }

  @Override
  public boolean isTipoPresentacionSegunEntidadValida(String nif, String tipoPresentacion) {
    return false;
  }

  @Override
  public void actualizarSolicitudAplazamientoFraccionamiento(DeclaracionBaseTributos declaracion) { }

  @Override
  public void crearNuevoFormularioFraccionamiento(String modelo, ArrayList<Image> escudo) {};

  @Override
  public boolean isFraccionamientoSAFValido() { return false;};

  @Override
  public Fraccionamiento generaFraccionamientoSAF() {return null;};

  @Override
  public void mostrarFormularioFraccionamiento(boolean visible) {};

  @Override
  public List<Mensaje> getMensajesFraccionamientoSAF() { return null;};

  @Override
  public void cargarSolicitudAplazamientoFraccionamiento(DeclaracionBaseTributos declaracionBase) {};

  @Override
  public void establecerFraccionamiento(DeclaracionBaseTributos declaracionBase) {};

  @Override
  public void seleccionaComponenteVisibleFraccionamiento(String seccion, String campo) {}
  
  @Override
  public void cargarDatosFraccionamiento(boolean mostrarFormulario, Mensaje mensaje) {}
}
