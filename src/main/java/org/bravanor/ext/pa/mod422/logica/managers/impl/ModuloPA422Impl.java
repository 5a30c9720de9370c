/*
 * Assembles model 422 from its calculator, validator, printer and declaration store, all sharing
 * the inherited item-reader wrapper, and forwards most calls to one of them. generaPresentacion is
 * the main flow: validate unless drafting, mark the origin, print, and for non-draft options save
 * the declaration and keep the PDF and, for the telematic option, its content in the inherited
 * impreso and dec fields. Validation messages are copied into the inherited mensajes field. The
 * fraccionamiento and presentation-type overrides do nothing or return false or null.
 */
package org.bravanor.ext.pa.mod422.logica.managers.impl;

import java.awt.Image;
import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.bravanor.ext.pa.comun.logica.manager.ModeloComunException;
import org.bravanor.ext.pa.mod422.logica.dto.Declaracion;
import org.bravanor.ext.pa.mod422.logica.managers.GestorDeclaraciones;
import org.bravanor.ext.pa.mod422.logica.managers.Impresor;
import org.bravanor.ext.pa.mod422.logica.managers.ModuloPA422;
import org.bravanor.ext.pa.mod422.logica.managers.ObjectUtils;
import org.bravanor.ext.pa.mod422.logica.managers.Validador;
import org.bravanor.ext.pa.tributos.logica.dto.DeclaracionBaseTributos;
import org.bravanor.ext.pa.tributos.logica.dto.DeclaracionResumida;
import org.bravanor.ext.pa.tributos.logica.dto.Fraccionamiento;
import org.bravanor.ext.pa.tributos.logica.dto.Mensaje;
import org.bravanor.ext.pa.tributos.logica.managers.ModuloPAComun;
import org.bravanor.ext.pa.tributos.logica.managers.ModuloComun;
import org.bravanor.ext.pa.mod422.logica.Configuracion;

/**
 * Wires the model 422 components. getModelo, getEjercicio and getVersion return the same Configuracion
 * constants that ImpresorImpl writes into the justificante and version.
 */
public class ModuloPA422Impl extends ModuloPAComun implements ModuloPA422 {

  // COMPONENTES PRINCIPALES
  private GestorDeclaraciones gestorDeclaraciones = null;
  private Validador validador = null;
  private Impresor impresor = null;
  private CalculosModelo422 calculosModelo422 = null;

  /**
   * <p>
   * Crea una nueva instancia
   * </p>
   */
  public ModuloPA422Impl() {
    // Delegates with a null directory, so the constructor never calls setDirBase on the
    // declaration store.
    this(null);
  }

  public ModuloPA422Impl(File directorioTrabajo) {
    super();

    // The calculator is built first because the validator receives it; every component gets the
    // same item-reader wrapper from the superclass.
    CalculosModelo422 calculos = new CalculosModelo422();
    calculos.setLectorItems(getLectorItemsWrapper());
    setCalculosModelo422(calculos);

    ValidadorImpl validador = new ValidadorImpl();
    validador.setCalculosModelo(getCalculosModelo422());
    // Model, version and ejercicio come from the overridden getters, which only return
    // Configuracion constants, so they are usable during construction.
    validador.setModelo(getModelo());
    validador.setVersion(getVersion());
    validador.setEjercicio(getEjercicio());
    validador.setTipoPeriodo(2);
    validador.setLectorItems(getLectorItemsWrapper());
    setValidador(validador);

    ImpresorImpl impresor = new ImpresorImpl();
    impresor.setLectorItems(getLectorItemsWrapper());
    setImpresor(impresor);

    GestorDeclaracionesImpl gestorDeclaraciones = new GestorDeclaracionesImpl();
    gestorDeclaraciones.setLectorItems(getLectorItemsWrapper());
    setGestorDeclaraciones(gestorDeclaraciones);

    // Only a non-null directory replaces the store's base directory.
    if (directorioTrabajo != null) {
      gestorDeclaraciones.setDirBase(directorioTrabajo);
    }
    setGestorDeclaraciones(gestorDeclaraciones);

  }

  @Override
  public String getModelo() {
    return Configuracion.MODELO;
  }

  @Override
  public String getEjercicio() {
    return Configuracion.EJERCICIO;
  }

  @Override
  public String getVersion() {
    return Configuracion.VERSION;
  }

  @Override
  public File getDirBase() {
    // The base directory lives in the declaration store; this getter and setDirBase only forward
    // to it.
    return getGestorDeclaraciones().getDirBase();
  }

  @Override
  public void setDirBase(File f) {
    getGestorDeclaraciones().setDirBase(f);
  }

  // OPERACIONES CON LAS DECLARACIONES

  @Override
  public boolean eliminarDirectorioModelo() {
    return getGestorDeclaraciones().eliminarDirectorioModeloEjercicioActual();
  }

  @Override
  public Declaracion leer(String identificador) throws ModeloComunException {
    return getGestorDeclaraciones().leer(identificador);
  }

  @Override
  public void guardar(Object declaracion) throws ModeloComunException {
    // The cast means only model 422 Declaracion objects can be saved; any other type fails with
    // ClassCastException.
    getGestorDeclaraciones().guardar((Declaracion) declaracion);
  }

  @Override
  public List<DeclaracionResumida> leerResumenes() throws ModeloComunException {
    return getGestorDeclaraciones().leerResumenes();
  }

  @Override
  public void borrar(String identificador) throws ModeloComunException {
    getGestorDeclaraciones().borrar(identificador);
  }

  // GENERACION DE LOS DOCUMENTOS

  // XML

  @Override
  public String generaXML(Declaracion declaracion, boolean tipo)
      throws ModeloComunException {
    // tipo true --> se trata de la presentación telemática
    return tipo ? getGestorDeclaraciones().getContenidoTelematico(declaracion)
        : getGestorDeclaraciones().getContenidoXML(declaracion);
  }

  // PRESENTACION / OPCIONES EN EL MENU DE IMPRIMIR

  @Override
  public boolean generaPresentacion(Declaracion declaracion, int opcionImpresion)
      throws ModeloComunException {

    // el borrador (opción 1) no se valida
    if (ModuloComun.OPCION_BORRADOR != opcionImpresion && !isDeclaracionValida(declaracion)) {
      // A failed validation returns false before printing or saving, leaving the reasons in
      // mensajes through isDeclaracionValida.
      return false;
    }

    // sea cual sea la opción, siempre se genera el impreso

    estableceProcedenciaProgramaAyuda(declaracion);

    // Printing runs for every option once validation passes; if it throws, nothing is saved and
    // impreso and dec keep their earlier values.
    byte[] impreso = getImpresor().imprimir(declaracion, opcionImpresion);

    // se guarda la declaración SOLO si no se imprime un borrador
    if (ModuloComun.OPCION_BORRADOR == opcionImpresion) {
      // A draft only replaces the stored PDF: it is not saved and dec keeps its previous value.
      this.impreso = impreso;
      return true;
    }

    String DEC = null;
    // Only OPCION_TELEMATICA fetches the telematic content; for every other saved option dec is
    // set to null below.
    if (ModuloComun.OPCION_TELEMATICA == opcionImpresion) {
      DEC = getGestorDeclaraciones().getContenidoTelematico(declaracion);
    }

    // Saving comes before the fields are updated, so a failed save leaves the previous impreso and
    // dec in place.
    getGestorDeclaraciones().guardar(declaracion);

    this.impreso = impreso;
    this.dec = DEC;

    return true;
  }

  // METODOS PROPIOS DEL MODULO

  /**
   * crearNuevaDeclaracion
   * 
   * @return Declaracion
   */
  @Override
  public Declaracion crearNuevaDeclaracion() {
    return ObjectUtils.nuevaDeclaracion();
  }

  /**
   * @param declaracion
   */
  @Override
  public void actualizarCalculosDeclaracion(Declaracion declaracion) {
    // The total is stored before the refund amount, so a refund calculation that reads the total
    // from the declaration sees the new value.
    declaracion.setTotal(getCalculosModelo422().calcularTotal(declaracion));
    declaracion.setImporteReintegrar(getCalculosModelo422().calcularImporteReintegrar(declaracion));
  }

  /**
   * @param declaracion
   * @return boolean
   */
  @Override
  public boolean existenDatosAutoliquidacion(DeclaracionBaseTributos declaracion) {
    // Casts to the model 422 type, so any other DeclaracionBaseTributos subclass fails with
    // ClassCastException.
    return ((Declaracion) declaracion).existenDatosCuantificacionReintegro();
  }

  /**
   * @param nif
   * @return boolean
   */
  @Override
  public boolean isNifValido(String nif) {
    return getValidador().isNifValido(nif);
  }

  /**
   * @param justificante
   * @return boolean
   */
  @Override
  public boolean isJustificanteValido(String justificante) {
    return getValidador().isJustificanteValido(justificante, Configuracion.MODELO);
  }

  /**
   * @param declaracion
   * @return boolean
   */
  @Override
  public boolean isDeclaracionValida(Declaracion declaracion)
      throws ModeloComunException {
    // The validator's messages are copied after every call, valid or not, so mensajes reflects the
    // last validation.
    boolean resultado = getValidador().isDeclaracionValida(declaracion);
    mensajes = getValidador().getMensajes();
    return resultado;
  }

  // EXPORTACIÓN / IMPORTACIÓN DE DECLARACIONES

  /**
   * exportarDeclaraciones
   * 
   * @param origen File
   * @param destino File
   * @return boolean
   */
  public boolean exportarDeclaraciones(File origen, File destino)
      throws ModeloComunException {
    return getGestorDeclaraciones().exportarDeclaraciones(origen, destino);
  }

  /**
   * getNombreDir
   * 
   * @param f File
   * @return String
   */
  public String getNombreDir(File f) {
    return getGestorDeclaraciones().getNombreDir(f);
  }

  /**
   * importarDeclaraciones
   * 
   * @param ficherosAImportar File[]
   * @param resumenes List<DeclaracionResumida>
   * @return ArrayList<String>
   */
  public ArrayList<String> importarDeclaraciones(
      File[] ficherosAImportar, List<DeclaracionResumida> resumenes) {
    return getGestorDeclaraciones().importarDeclaraciones(ficherosAImportar,
        resumenes);
  }

  /**
   * getCalculosModelo422
   * 
   * @return CalculosModelo422
   */
  public CalculosModelo422 getCalculosModelo422() {
    return calculosModelo422;
  }

  /**
   * setCalculosModelo422
   * 
   * @param calculosModelo422 CalculosModelo422
   */
  public void setCalculosModelo422(CalculosModelo422 calculosModelo422) {
    this.calculosModelo422 = calculosModelo422;
  }

  /**
   * getValidador
   * 
   * @return Validador
   */
  public Validador getValidador() {
    return validador;
  }

  /**
   * setValidador
   * 
   * @param validador Validador
   */
  public void setValidador(Validador validador) {
    this.validador = validador;
  }

  /**
   * getImpresor
   * 
   * @return Impresor
   */
  public Impresor getImpresor() {
    return impresor;
  }

  /**
   * setImpresor
   * 
   * @param impresor Impresor
   */
  public void setImpresor(Impresor impresor) {
    this.impresor = impresor;
  }

  /**
   * getGestorDeclaraciones
   * 
   * @return GestorDeclaraciones
   */
  public GestorDeclaraciones getGestorDeclaraciones() {
    return gestorDeclaraciones;
  }

  /**
   * setGestorDeclaraciones
   * 
   * @param gestorDeclaraciones GestorDeclaraciones
   */
  public void setGestorDeclaraciones(GestorDeclaraciones gestorDeclaraciones) {
    this.gestorDeclaraciones = gestorDeclaraciones;

  }

  @Override
  public boolean isTipoPresentacionSegunFormaPagoValida(String formaPago,
      String tipoPresentacion) {

    // Returns false for every form of payment and presentation type.
    return false;
  }

  /**
   * Empty, like the other void fraccionamiento overrides below: nothing is stored or shown.
   */
  @Override
  public void actualizarSolicitudAplazamientoFraccionamiento(
      DeclaracionBaseTributos declaracion) {

  }

  @Override
  public void crearNuevoFormularioFraccionamiento(String modelo,
      ArrayList<Image> escudo) {

  }

  @Override
  public boolean isFraccionamientoSAFValido() {

    return false;
  }

  @Override
  public Fraccionamiento generaFraccionamientoSAF() {

    return null;
  }

  @Override
  public void seleccionaComponenteVisibleFraccionamiento(String seccion,
      String campo) {

  }

  @Override
  public void mostrarFormularioFraccionamiento(boolean visible) {

  }

  @Override
  public List<Mensaje> getMensajesFraccionamientoSAF() {

    // Returns null rather than an empty list, so callers must check for null.
    return null;
  }

  @Override
  public void cargarSolicitudAplazamientoFraccionamiento(
      DeclaracionBaseTributos declaracionBase) {

  }

  @Override
  public void establecerFraccionamiento(DeclaracionBaseTributos declaracionBase) {

  }

  @Override
  public boolean isTipoPresentacionSegunEntidadValida(String nif,
      String tipoPresentacion) {

    // Returns false for every NIF and presentation type.
    return false;
  }

  @Override
  public void cargarDatosFraccionamiento(boolean mostrarFormulario,
      Mensaje mensaje) {

  }

}
