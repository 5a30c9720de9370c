/*
 * Print-module entry point for the model. The constructor wires an importer, a printer and a
 * declaration manager; it shares the inherited item reader with the printer and the manager and
 * hands the importer to the manager. generaModelo checks the option, clears the inherited result
 * fields and reports failure when the importer already holds error messages. The remaining methods
 * return fixed identifiers, map message codes to form tabs, and expose the collaborators through
 * getters and setters.
 */
package org.bravanor.ext.pa.mod401.logica.managers.impl;

import java.io.File;
import java.util.ArrayList;

import org.apache.commons.lang.StringUtils;
import org.bravanor.ext.pa.comun.logica.manager.ModeloComunException;
import org.bravanor.ext.pa.mod401.logica.dto.Declaracion;
import org.bravanor.ext.pa.mod401.logica.managers.GestorDeclaraciones;
import org.bravanor.ext.pa.mod401.logica.managers.Importador;
import org.bravanor.ext.pa.mod401.logica.managers.Impresor;
import org.bravanor.ext.pa.mod401.logica.managers.ModuloMI401;
import org.bravanor.ext.pa.mod401.logica.managers.Validador;
import org.bravanor.ext.pa.tributos.logica.managers.ModuloMIComun;
import org.bravanor.ext.pa.tributos.logica.managers.utils.GeneradorMensajes;

/**
 * <p>
 * Implementación de la interfaz que especifica las operaciones posibles sobre el módulo de impresión
 * para el modelo 401. <br>
 * Implementa la interfaz {@link org.bravanor.ext.pa.mod401.logica.managers.ModuloMI401}.
 * </p>
 * 
 */
public class ModuloMI401Impl extends ModuloMIComun implements ModuloMI401 {

  private Importador importador = null;

  private Validador validador = null;

  private Impresor impresor = null;

  private GestorDeclaraciones gestorDeclaraciones = null;

  /**
   * With no directory, the manager keeps its own default base directory.
   */
  public ModuloMI401Impl() {
    this(null);
  }

  /**
   * The validator is not created here and stays null until setValidador is called.
   */
  public ModuloMI401Impl(File directorioTrabajo) {

    this.importador = new ImportadorImpl();

    this.impresor = new ImpresorImpl();
    ((ImpresorImpl) this.impresor).setLectorItems(getLectorItemsWrapper());

    GestorDeclaracionesImpl gestor = new GestorDeclaracionesImpl();
    gestor.setLectorItems(getLectorItemsWrapper());
    gestor.setImportador(this.importador);
    // The base directory is overridden only when one is given.
    if (directorioTrabajo != null) {
      gestor.setDirBase(directorioTrabajo);
    }
    this.setGestorDeclaraciones(gestor);

  }

  /**
   * Accepts opcion 2 to 4 only. It clears mensajes, impreso and contenidoTelematico so earlier
   * results are not returned. It returns false, exposing the importer's messages, when any of them
   * is an error; otherwise it returns true.
   */
  @Override
  public boolean generaModelo(String contenido, String contenidoAdicional, int opcion) throws ModeloComunException {

    if (opcion < 2 || opcion > 4) {
      throw new ModeloComunException("opción no reconocida");
    }

    mensajes = null;
    impreso = null;
    contenidoTelematico = null;

    Declaracion declaracion = null;

    if (GeneradorMensajes.contieneErrores(importador.getMensajes())) {
      this.mensajes = importador.getMensajes();
      return false;
    }

    // Si la declaración es adicional, procesar el contenido de la declaración original (previa)
    if (StringUtils.isNotEmpty(contenidoAdicional)) {
      Declaracion decAdicional = null;

      copiaContenidoAdicional(declaracion, decAdicional);
    }

    return true;

  }

  @Override
  public String getEjercicio() {
    return "2021";
  }

  @Override
  public String getVersion() {
    return "3.3.0";
  }

  @Override
  public String getModelo() {
    return "401";
  }

  /**
   * Creates the message list on first use, then appends an error under code 9900 carrying the
   * given code and parameter.
   */
  @Override
  public void generaMensajeParametrosErroneos(String codigo, String parametro) {
    if (mensajes == null) {
      mensajes = new ArrayList<>();
    }
    GeneradorMensajes.addError(mensajes, "9900", "parametros", codigo, parametro);
  }

  private void copiaContenidoAdicional(Declaracion dec, Declaracion adicional) {
  }

  @Override
  public String getImpuesto() {
    return null;
  }

  /**
   * Maps each message code to a tab index from 0 to 3; for example 1021 and 1022 both go to tab 3.
   * The filled map is then registered with GeneradorMensajes.
   */
  @Override
  public void preparaTabsModelo() {
    // asocia cada código con la pestaña del modelo en que se muestra
    getTabsModelo().put("0100", 0);

    getTabsModelo().put("0107", 0);

    getTabsModelo().put("0104", 0);

    getTabsModelo().put("0103", 0);

    getTabsModelo().put("1000", 1);

    getTabsModelo().put("0110", 2);

    getTabsModelo().put("1021", 3);

    getTabsModelo().put("1022", 3);

    GeneradorMensajes.setTabsModelo(getTabsModelo(), false);
  }

  @Override
  public void preparaApartadosModelo() {
  }

  public Importador getImportador() {
    return importador;
  }

  public void setImportador(Importador importador) {
    this.importador = importador;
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

}
