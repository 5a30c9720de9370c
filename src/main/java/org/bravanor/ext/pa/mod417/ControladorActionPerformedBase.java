/*
 * Turns named Swing action events from the form-417 window into work on the shared
 * PAModelo417Base: opening, copying, deleting, saving, importing, exporting, drafting and
 * submitting declarations, plus proxy setup, help and IBAN clipboard edits. actionPerformed maps
 * the source component's name to an Accion and sends it to one private handler per action. Most
 * handlers ask about unsaved changes and disable editing, then show the progress dialog and pass
 * an argument array to an AccionWorker. The window, bindings and ModuloPA417Impl are reached only
 * through the model held by this listener, so every handler reads and changes the same declaration
 * state.
 */
package org.bravanor.ext.pa.mod417;

import java.awt.Component;
import java.awt.Desktop;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JFileChooser;
import javax.swing.JOptionPane;
import javax.swing.JPopupMenu;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import org.apache.commons.io.FileUtils;
import org.apache.commons.lang.StringUtils;
import org.apache.commons.lang.exception.ExceptionUtils;
import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.bravanor.ext.pa.comun.configuracion.ConstantesBase;
import org.bravanor.ext.pa.comun.logica.manager.ModeloComunException;
import org.bravanor.ext.pa.mod417.logica.Configuracion;
import org.bravanor.ext.pa.mod417.logica.dto.Declaracion;
import org.bravanor.ext.pa.mod417.logica.managers.impl.ModuloPA417Impl;
import org.bravanor.ext.pa.mod417.vista.JFrameModelo417;
import org.bravanor.ext.pa.tributos.logica.dto.DeclaracionBaseTributos;
import org.bravanor.ext.pa.tributos.logica.dto.DeclaracionResumida;
import org.bravanor.ext.pa.tributos.logica.managers.utils.PAValidacionUtils;
import org.bravanor.ext.pa.tributos.utils.ControlUtils;
import org.bravanor.ext.pa.tributos.utils.PAUtils;
import org.bravanor.ext.pa.tributos.vista.JFrameModeloComun.Accion;
import org.bravanor.ext.pa.tributos.vista.dialogos.DialogoConfigurarProxy;
import org.bravanor.ext.pa.tributos.vista.dialogos.DialogoExportacion;
import org.bravanor.ext.pa.tributos.vista.dialogos.DialogoGeneraPresentacion;
import org.bravanor.ext.pa.mod416.vista.dialogo.DialogoSeleccionarDeclaracion;
import org.bravanor.ext.pa.tributos.vista.utils.SwingUtils;

public class ControladorActionPerformedBase implements ActionListener {

  /**
   * Volume threshold for the large-company notices; it is compared as a double against the
   * declaration's total operations volume just before a telematic submission.
   */
  private static final Double VALOR_AVISO_LIMITE_GRAN_EMPRESA_POR_VOLUMEN_OPERACIONES = new Double("6010121.04");
  /**
   * Display form of the threshold above, used only inside the HTML notices, so both constants must
   * be changed together to keep the messages true.
   */
  private static final String DESCRIPCION_VALOR_LIMITE_GRAN_EMPRESA_POR_VOLUMEN_OPERACIONES = "6.010.121,04";
  /**
   * Year quoted in the notices, one more than the configured exercise; Configuracion.EJERCICIO
   * must parse as an int or class initialization fails with NumberFormatException.
   */
  private static final int EJERCICIO_MENSAJE_LIMITE_GRAN_EMPRESA = Integer.parseInt(Configuracion.EJERCICIO) + 1;
  /**
   * Shared by all instances and created lazily by getLog, so code must call getLog() rather than
   * read this field directly.
   */
  static Logger log = null;
  /**
   * Owner of every window, binding and module this listener uses; all protected getters resolve
   * through it.
   */
  private PAModelo417Base paModelo417Base = null;

  /**
   * Built once at class load; it must stay below EJERCICIO_MENSAJE_LIMITE_GRAN_EMPRESA, because
   * that field is not a compile-time constant and would still read 0 if this initializer ran
   * first.
   */
  public static final String MENSAJE_INFORMACION_VOLUMEN_OPERACIONES_NO_SUPERA_LIMITE_GRAN_EMPRESA = new StringBuilder()
    .append("<html><div align='left'>Por ser su volumen de operaciones igual o inferior a ")
    .append(DESCRIPCION_VALOR_LIMITE_GRAN_EMPRESA_POR_VOLUMEN_OPERACIONES).append(" &euro, ha dejado de ser Gran Empresa para el ").append(EJERCICIO_MENSAJE_LIMITE_GRAN_EMPRESA).append(",<br>")
    .append("por lo que deber\u00e1 presentar declaraci\u00f3n censal de modificaci\u00f3n comunicando tal circunstancia; su periodo de <br>")
    .append("liquidaci\u00f3n en ").append(EJERCICIO_MENSAJE_LIMITE_GRAN_EMPRESA).append(" ser\u00e1 trimestral (Modelo 420).<br><br>")
    .append("No obstante, si desea continuar llevando de forma voluntaria los libros registro a trav\u00e9s de la sede electr\u00f3nica<br>")
    .append("de la ATC, deber\u00e1 ejercitar dicha opci\u00f3n, debiendo presentar modelos trimestrales 417</div></html>").toString();

  /**
   * Shown instead of the previous notice when the volume is strictly above the threshold; it
   * depends on the same declaration order of static fields.
   */
  public static final String MENSAJE_INFORMACION_VOLUMEN_OPERACIONES_SUPERA_LIMITE_GRAN_EMPRESA = new StringBuilder()
    .append("<html><div align='left'>Por ser su volumen de operaciones superior a ").append(DESCRIPCION_VALOR_LIMITE_GRAN_EMPRESA_POR_VOLUMEN_OPERACIONES).append(" &euro, ha pasado a ser Gran Empresa para el ").append(EJERCICIO_MENSAJE_LIMITE_GRAN_EMPRESA).append(",<br>")
    .append(" por lo que deber\u00e1 presentar declaraci\u00f3n censal de modificaci\u00f3n comunicando tal circunstancia; su periodo<br> ")
    .append(" de liquidaci\u00f3n en el ").append(EJERCICIO_MENSAJE_LIMITE_GRAN_EMPRESA).append(" ser\u00e1 mensual (Modelo 417) y est\u00e1 obligado a llevar los libros registro a trav\u00e9s de<br>")
    .append(" la sede electr\u00f3nica de la ATC.</div></html>").toString();

  /**
   * All handlers dereference this model, so a null argument is only noticed when the first named
   * action arrives.
   */
  public ControladorActionPerformedBase(PAModelo417Base paModelo417Base) {
    this.paModelo417Base = paModelo417Base;
  }

  @Override
  public void actionPerformed(ActionEvent ae) {
    // Sources without a name are ignored; the source must be a Component or the cast throws
    // ClassCastException.
    if (StringUtils.isEmpty(((Component) ae.getSource()).getName())) {
      return;
    }

    getLog().trace(new StringBuilder().append("actionPerformed [name=").append(((Component) ae.getSource()).getName()).append(", ").append(ae.getSource()).append("]").toString());

    // The component name must equal an Accion constant exactly, otherwise valueOf throws
    // IllegalArgumentException and the event is lost.
    Accion accion = Accion.valueOf(((Component) ae.getSource()).getName());

    // operación genérica para copiar, cortar y pegar texto de los ibans
    if (Accion.MENU_COPIAR_IBAN == accion || Accion.MENU_CORTAR_IBAN == accion || Accion.MENU_PEGAR_IBAN == accion) {
      // IBAN clipboard items sit inside a popup menu, so the menu is taken as the item's parent
      // and handled before the general dispatch.
      Component componente = (Component) ae.getSource();
      operaIBAN(accion, (JPopupMenu) componente.getParent());
      return;
    }

    // Only one branch runs per event; Accion values not listed here are ignored without any
    // message.
    if (Accion.SALIR == accion) {
      getPAModelo417Base().salir();
    }
    else if (Accion.NUEVA_DECLARACION_VACIA == accion) {
      accionNuevaDeclaracion();
    }
    else if (Accion.NUEVA_DECLARACION_COPIA == accion) {
      accionCopiaDeclaracion(accion);
    }
    else if (Accion.NUEVA_COPIA_DATOS_IDENTIFICATIVOS == accion) {
      accionCopiaDatosIdentificativos(accion);
    }
    else if (Accion.ABRIR == accion) {
      accionAbrirDeclaracion(accion);
    }
    else if (Accion.ELIMINAR == accion) {
      accionEliminaDeclaracion();
    }
    else if (Accion.GUARDAR == accion) {
      accionGuardarDeclaracion(accion);
    }
    else if (Accion.IMPORTAR_DECLARACIONES == accion) {
      accionImportarDeclaraciones(accion);
    }
    else if (Accion.EXPORTAR_DECLARACIONES == accion) {
      accionExportarDeclaraciones(accion);
    }
    else if (Accion.BORRADOR == accion) {
      accionGenerarBorrador(accion);
    }
    else if (Accion.PRESENTACION_TELEMATICA == accion) {
      accionGenerarPresentacionTelematica(accion);
    }
    else if (Accion.PRESENTACION_TELEMATICA_COLECTIVA == accion) {
      accionGenerarPresentacionTelematicaColectiva(accion);
    }
    else if (Accion.CONFIGURACION_PROXY == accion) {
      accionConfiguraProxy(accion);
    }
    else if (Accion.SOLICITUD_APLAZAMIENTO_FRACCIONAMIENTO == accion) {
      accionSolicitudAplazamiento();
    }
    else if (Accion.MOSTRAR_ACERCA == accion) {
      accionMostrarAcercaDe();
    }
    else if (Accion.AYUDA == accion) {
      accionMostrarAyuda();
    }
  }

  /**
   * When the current declaration has an identifier, the user may delete it directly or choose
   * another one; with no identifier the selection dialog opens at once.
   */
  private void accionEliminaDeclaracion() {
    // si la declaración no tiene identificador, se repiten los pasos para seleccionar la declaración a eliminar.
    if (StringUtils.isNotEmpty( getBindings().getDeclaracion().getIdentificador() )) {
      // Mensaje si es posible que la declaración esté guardada y se desea eliminar
      switch (SwingUtils.mostrarDialogo(getJFrame(),
        "<html>\u00bfDesea eliminar la declaraci\u00f3n actual?<br/><br/>(Pulse <u>No</u> si desea seleccionar<br/>otra declaraci\u00f3n para eliminar)</html>")) {
      // Yes deletes the declaration in edit, then replaces it with a new empty one and refreshes
      // the validation messages.
      case JOptionPane.YES_OPTION: {
        getLog().info(new StringBuilder().append("declaraci\u00f3n seleccionada para eliminar [identificador = ").append(getBindings().getDeclaracion().getIdentificador()).toString());
        getPAModelo417Base().getJFrame().habilitarEdicion(false);
        getPAModelo417Base().getDialogoProgreso().setVisible(true);
        // The identifier is copied into the argument array before cargarDeclaracion swaps the
        // bound declaration, so the worker still receives the identifier of the declaration being
        // deleted.
        new AccionWorker(getPAModelo417Base(), Accion.ELIMINAR, new Object[] { getBindings().getDeclaracion().getIdentificador() }).execute();
        try {
          // The new declaration is loaded straight away on this thread while the worker runs; a
          // ModeloComunException here only produces an error dialog.
          getPAModelo417Base().cargarDeclaracion(getModuloPA().crearNuevaDeclaracion());
          getModuloPA().isDeclaracionValida(getBindings().getDeclaracion());
          getJFrame().getPanelMensajes().setMensajes(getModuloPA().getMensajes());
        } catch (ModeloComunException mce) {
          SwingUtils.mostrarDialogoError(getJFrame(), mce.getMessage());
        }
        break;
      }
      // No leads to the selection dialog, where any stored declaration can be picked.
      case JOptionPane.NO_OPTION: {
        eliminarDeclaracion();
        break;
      }
      // Cancel only logs and confirms; nothing is changed.
      case JOptionPane.CANCEL_OPTION: {
        getLog().info("eliminaci\u00f3n de declaraci\u00f3n actual cancelada");
        SwingUtils.mostrarDialogoAceptar(getJFrame(), "<html>Eliminaci\u00f3n cancelada por el usuario</html>");
        break;
      }
      }
    }
    else {
      eliminarDeclaracion();
    }
  }

  /**
   * Does nothing when there are no stored summaries; otherwise the user picks one, confirms with
   * Yes/No, and the worker deletes it.
   */
  private void eliminarDeclaracion() {
    // elimina la declaración seleccionada
    if (getPAModelo417Base().getResumenes() != null && getPAModelo417Base().getResumenes().size() > 0) {
      // Writes every summary to the log before showing the list, one entry per stored declaration.
      for (DeclaracionResumida resumen : getPAModelo417Base().getResumenes()) {
        getLog().info(resumen);
      }
      // The identifier is read right after setVisible returns; null means nothing was chosen and
      // the method ends quietly.
      DialogoSeleccionarDeclaracion dialogo = new DialogoSeleccionarDeclaracion(getPAModelo417Base().getResumenes(), "Eliminar", "Eliminar declaraci\u00f3n", getPAModelo417Base().getImagenEscudo());
      SwingUtils.centrar(getJFrame(), dialogo);
      dialogo.setVisible(true);
      if (dialogo.getIdentificador() != null) {
        if (JOptionPane.YES_OPTION == SwingUtils.mostrarDialogoSiNo(getJFrame(), "<html>\u00bf Est\u00e1 seguro que desea eliminar la declaraci\u00f3n ?</html>")) {
          getLog().info(new StringBuilder().append("declaraci\u00f3n seleccionada para eliminar [identificador = ").append(dialogo.getIdentificador()).toString());
          getJFrame().habilitarEdicion(false);
          getPAModelo417Base().getDialogoProgreso().setVisible(true);
          // The deletion runs in the background while the check below decides whether the screen
          // must be reset.
          new AccionWorker(getPAModelo417Base(), Accion.ELIMINAR, new Object[] { dialogo.getIdentificador() }).execute();
          // Crear nueva si se borra la selecionada en edición
          if (dialogo.getIdentificador().equals(getBindings().getDeclaracion().getIdentificador())) {
            // Runs only when the deleted identifier equals the one in edit, so deleting a
            // different declaration leaves the open form unchanged.
            try {
              getPAModelo417Base().cargarDeclaracion(getModuloPA().crearNuevaDeclaracion());
              getModuloPA().isDeclaracionValida(getBindings().getDeclaracion());
              getJFrame().getPanelMensajes().setMensajes(getModuloPA().getMensajes());
            } catch (ModeloComunException mce) {
              SwingUtils.mostrarDialogoError(getJFrame(), mce.getMessage());
            }
          }
        }
        else {
          getLog().info("eliminaci\u00f3n cancelada");
          SwingUtils.mostrarDialogoAceptar(getJFrame(), "<html>Eliminaci\u00f3n cancelada por el usuario</html>");
        }
      }
    }
  }

  /**
   * Acts on the payment IBAN when its first field is editable, else on the refund IBAN; when
   * neither is editable the menu action has no effect.
   */
  private void operaIBAN(Accion accion, JPopupMenu menuEmergente) {

    if (getJFrame().getPanelResultado().getPanelIngreso().getJtxfIbanIngreso01().isEditable()) {
      // The popup's invoker is assumed to be a JTextField; the action text and the matching IBAN
      // field are passed to SwingUtils, which applies the copy, cut or paste.
      JTextField jtxfIban = (JTextField) menuEmergente.getInvoker();
      jtxfIban.requestFocusInWindow();
      SwingUtils.accionMenuEmergenteIban(jtxfIban, getJFrame().getPanelResultado().getPanelIngreso().getJtxfIbanIngreso(), accion.toString());
      getJFrame().getPanelResultado().getPanelIngreso().requestFocusInWindow();

    }
    else if (getJFrame().getPanelResultado().getPanelDevolucion().getJtxfIbanDevolucion01().isEditable()) {
      // Same steps as the payment branch, aimed at the refund panel and its IBAN field.
      JTextField jtxfIban = (JTextField) menuEmergente.getInvoker();
      jtxfIban.requestFocusInWindow();
      SwingUtils.accionMenuEmergenteIban(jtxfIban, getJFrame().getPanelResultado().getPanelDevolucion().getJtxfIbanDevolucion(), accion.toString());
      getJFrame().getPanelResultado().getPanelDevolucion().requestFocusInWindow();

    }
  }

  /**
   * Asks about unsaved changes before replacing the form with an empty declaration; closing or
   * cancelling the dialog stops the action.
   */
  private void accionNuevaDeclaracion() {
    // Stays TRUE when nothing needs saving, so the new declaration then loads without any
    // question.
    Boolean continuarAccion = Boolean.TRUE;
    // si se ha realizado algún cambio, pregunta y se intenta guardar
    if (getPAModelo417Base().requiereAccionGuardar()) {
      switch (SwingUtils.mostrarDialogo(getPAModelo417Base().getJFrame(), "<html>La declaración actual no se ha guardado desde<br/>el último cambio ¿Desea guardarla?</html>")) {
      // Closing the dialog window counts as cancelling.
      case JOptionPane.CLOSED_OPTION: {
        continuarAccion = Boolean.FALSE;
        break;
      }
      case JOptionPane.YES_OPTION: {
        // actualiza y guarda
        try {
          continuarAccion = Boolean.TRUE;
          // Saves in place, then stores the declaration's modification time in the model and
          // reloads the summaries so the list includes the saved declaration.
          getModuloPA().guardar(getBindings().getDeclaracion());
          getPAModelo417Base().setFechaUltimaModificacion( getBindings().getDeclaracion().getFechaUltimaModificacion() );
          getPAModelo417Base().setResumenes(getModuloPA().leerResumenes());
        } catch (Exception ex) {
          getLog().error(ex);
          SwingUtils.mostrarDialogoError(getJFrame(), ex.getMessage());
          return;
        }
        break;
      }
      case JOptionPane.NO_OPTION: {
        // Discarding still copies the declaration's modification time into the model before the
        // form is replaced.
        getPAModelo417Base().setFechaUltimaModificacion(getBindings().getDeclaracion().getFechaUltimaModificacion());
        // No Guarda la actual y se continua
        continuarAccion = Boolean.TRUE;
        break;
      }
      // Cancel keeps the current declaration on screen.
      case JOptionPane.CANCEL_OPTION: {
        continuarAccion = Boolean.FALSE;
        break;
      }
      }
    }

    // si puede continuar carga nueva declaración vacía
    if (continuarAccion) {
      // A failure to create the new declaration is only logged; the old one stays loaded and no
      // dialog is shown.
      try {
        getPAModelo417Base().cargarDeclaracion(getModuloPA().crearNuevaDeclaracion());
        getJFrame().getPanelDatosGenerales().getPanelPeriodoLiquidacion().habilitaJustificante(false);
      } catch (ModeloComunException mce) {
        getLog().info("error al crear una nueva declaración");
      }
    }
  }

  /**
   * Lets the user pick a stored declaration to copy into the form; the worker gets whether to save
   * the current one first and the chosen identifier.
   */
  private void accionCopiaDeclaracion(Accion accion) {
    Boolean continuarAccion = Boolean.TRUE;
    // muestra el diálogo pasando la lista de resúmenes y el emisor
    DialogoSeleccionarDeclaracion dialogo = new DialogoSeleccionarDeclaracion(getPAModelo417Base().getResumenes(), "Copiar", "Copiar declaración", getPAModelo417Base().getImagenEscudo());
    SwingUtils.centrar(getJFrame(), dialogo);
    dialogo.setVisible(true);
    // A null identifier means the selection dialog was closed without a choice, so nothing else
    // happens.
    if (dialogo.getIdentificador() != null) {
      getLog().info(new StringBuilder().append("declaración seleccionada para copiar [identificador = ").append(dialogo.getIdentificador()).toString());
      // Stays null when there are no unsaved changes; TRUE or FALSE records the user's Yes or No
      // for the worker.
      Boolean requiereGuardado = null;
      // si se ha realizado algún cambio, pregunta y se intenta guardar
      if (getPAModelo417Base().requiereAccionGuardar()) {
        switch (SwingUtils.mostrarDialogo(getJFrame(), "<html>La declaración actual no se ha guardado desde<br/>el último cambio ¿Desea guardarla?</html>")) {
        case JOptionPane.CLOSED_OPTION: {
          continuarAccion = false;
          break;
        }
        case JOptionPane.YES_OPTION: {
          requiereGuardado = Boolean.TRUE;
          break;
        }
        case JOptionPane.NO_OPTION: {
          requiereGuardado = Boolean.FALSE;
          break;
        }
        case JOptionPane.CANCEL_OPTION: {
          continuarAccion = false;
          break;
        }
        }
      }
      // The progress dialog is kept only for large declaration numbers: a selected summary
      // numbered 51 shows it, one numbered 50 does not, and an identifier missing from the list
      // leaves it hidden.
      if (continuarAccion) {
        boolean esDialogoProgresoVisible = false;
        // el diálogo de progreso solo se muestra si el número de la declaración seleccionada es mayor de 50
        for (DeclaracionResumida resumen : getPAModelo417Base().getResumenes()) {
          // The loop stops at the first summary with the chosen identifier, so only that summary's
          // number decides.
          if (dialogo.getIdentificador().equals(resumen.getIdentificador())) {
            if (resumen.getNumeroDeclaracion() > 50) {
              esDialogoProgresoVisible = true;
            }
            break;
          }
        }
        // Editing is disabled before the worker starts, so the form cannot change while the copy
        // is applied.
        getJFrame().habilitarEdicion(false);
        getPAModelo417Base().getDialogoProgreso().setVisible(esDialogoProgresoVisible);
        // The array order (save flag, then identifier) must match what AccionWorker expects for
        // this Accion.
        new AccionWorker(getPAModelo417Base(), accion, new Object[] { requiereGuardado, dialogo.getIdentificador() }).execute();
      }
    }
  }

  /**
   * Same flow as copying a whole declaration, but under a different Accion, which the worker uses
   * to copy only the identifying data.
   */
  private void accionCopiaDatosIdentificativos(Accion accion) {
    Boolean continuarAccion = Boolean.TRUE;
    // muestra el diálogo pasando la lista de resúmenes y el emisor
    DialogoSeleccionarDeclaracion dialogo = new DialogoSeleccionarDeclaracion(getPAModelo417Base().getResumenes(), "Copiar", "Copiar datos identificativos", getPAModelo417Base().getImagenEscudo());
    SwingUtils.centrar(getJFrame(), dialogo);
    dialogo.setVisible(true);
    if (dialogo.getIdentificador() != null) {
      getLog().info(new StringBuilder().append("declaración seleccionada para copiar datos identificativos [identificador = ").append(dialogo.getIdentificador()).toString());
      Boolean requiereGuardado = null;
      // si se ha realizado algún cambio, pregunta y se intenta guardar
      if (getPAModelo417Base().requiereAccionGuardar()) {
        switch (SwingUtils.mostrarDialogo(getJFrame(), "<html>La declaración actual no se ha guardado desde<br/>el último cambio ¿Desea guardarla?</html>")) {
        case JOptionPane.CLOSED_OPTION: {
          continuarAccion = false;
          break;
        }
        case JOptionPane.YES_OPTION: {
          requiereGuardado = Boolean.TRUE;
          break;
        }
        case JOptionPane.NO_OPTION: {
          requiereGuardado = Boolean.FALSE;
          break;
        }
        case JOptionPane.CANCEL_OPTION: {
          continuarAccion = false;
          break;
        }
        }
      }
      if (continuarAccion) {
        boolean esDialogoProgresoVisible = false;
        // el diálogo de progreso solo se muestra si el número de la declaración seleccionada es mayor de 50
        for (DeclaracionResumida resumen : getPAModelo417Base().getResumenes()) {
          if (dialogo.getIdentificador().equals(resumen.getIdentificador())) {
            if (resumen.getNumeroDeclaracion() > 50) {
              esDialogoProgresoVisible = true;
            }
            break;
          }
        }
        getJFrame().habilitarEdicion(false);
        getPAModelo417Base().getDialogoProgreso().setVisible(esDialogoProgresoVisible);
        new AccionWorker(getPAModelo417Base(), accion, new Object[] { requiereGuardado, dialogo.getIdentificador() }).execute();
        // The result panel is refreshed here, right after the worker is started, not when it
        // finishes.
        getPAModelo417Base().actualizarPanelResultado();
      }
    }
  }

  /**
   * Opens a stored declaration chosen from the summary list; with no summaries it only reports
   * that none are stored.
   */
  private void accionAbrirDeclaracion(Accion accion) {
    Boolean continuarAccion = Boolean.TRUE;
    // The list is checked here rather than in the dialog, so the dialog is never shown empty.
    if (getPAModelo417Base().getResumenes() != null && getPAModelo417Base().getResumenes().size() > 0) {

      for (DeclaracionResumida resumen : getPAModelo417Base().getResumenes()) {
        getLog().info(resumen);
      }
      // muestra el diálogo pasando la lista de resúmenes y el emisor
      DialogoSeleccionarDeclaracion dialogo = new DialogoSeleccionarDeclaracion(getPAModelo417Base().getResumenes(), "Abrir", "Abrir declaración", getPAModelo417Base().getImagenEscudo());
      SwingUtils.centrar(getJFrame(), dialogo);
      dialogo.setVisible(true);
      if (dialogo.getIdentificador() != null) {
        getLog().info(new StringBuilder().append("declaración seleccionada para abrir [identificador = ").append(dialogo.getIdentificador()).toString());
        // Stays null when there is nothing to save, as in the copy flows.
        Boolean requiereGuardado = null;
        // si se ha realizado algún cambio, pregunta y se intenta guardar
        if (getPAModelo417Base().requiereAccionGuardar()) {
          switch (SwingUtils.mostrarDialogo(getJFrame(), "<html>La declaración actual no se ha guardado desde<br/>el último cambio ¿Desea guardarla?</html>")) {
          case JOptionPane.CLOSED_OPTION: {
            continuarAccion = false;
            break;
          }
          case JOptionPane.YES_OPTION: {
            requiereGuardado = Boolean.TRUE;
            break;
          }
          case JOptionPane.NO_OPTION: {
            requiereGuardado = Boolean.FALSE;
            break;
          }
          case JOptionPane.CANCEL_OPTION: {
            continuarAccion = false;
            break;
          }
          }
        }

        // Unlike the copy flows, the progress dialog is always shown when opening.
        if (continuarAccion) {
          getJFrame().habilitarEdicion(false);
          getPAModelo417Base().getDialogoProgreso().setVisible(true);
          new AccionWorker(getPAModelo417Base(), accion, new Object[] { requiereGuardado, dialogo.getIdentificador() }).execute();
        }
      }
    }
    else {
      // Reached when the summary list is null or empty.
      JOptionPane.showMessageDialog(getJFrame(), "No hay declaraciones almacenadas");
    }
  }

  private void accionGuardarDeclaracion(Accion accion) {
    // solo guarda si la fecha de última modificación de la declaración ha cambiado
    if (getPAModelo417Base().getFechaUltimaModificacion() != getBindings().getDeclaracion().getFechaUltimaModificacion()) {
      // Saving happens only when the declaration's modification time differs from the one the
      // model recorded at the last save or load; otherwise the action does nothing.
      getJFrame().habilitarEdicion(false);
      getPAModelo417Base().getDialogoProgreso().setVisible(true);
      // No arguments are passed; the worker saves the declaration held by the model.
      new AccionWorker(getPAModelo417Base(), accion, null).execute();
    }
  }

  /**
   * Lets the user choose files to import; the worker receives the whole file chooser so it can
   * read the selection.
   */
  private void accionImportarDeclaraciones(Accion accion) {
    // The filter extension drops dots and outer spaces, so a value such as ".abc" becomes "abc".
    JFileChooser jFileChooser = SwingUtils.seleccionFicheros(getJFrame(), null, ControlUtils.EXTENSION_DEFECTO.replace(".", "").trim());
    if (jFileChooser != null) {
      int resultado = jFileChooser.showDialog(getJFrame(), "Importar");
      if (resultado == JFileChooser.APPROVE_OPTION) {
        // Import is refused when the chooser's current directory is the program's own declarations
        // directory, compared by absolute path text.
        if (StringUtils.equals(jFileChooser.getCurrentDirectory().getAbsolutePath(), getPAModelo417Base().getDirectorioDeclaraciones().getAbsolutePath())) {
          getLog().info("No se puede importar de declaraciones del propio de directorio de trabajo.");
          SwingUtils.mostrarDialogoError(getJFrame(), "<html>Las declaraciones seleccionadas ya existen en el programa.");
        }
        else {
          // Editing is not disabled for imports; only the progress dialog is shown.
          getPAModelo417Base().getDialogoProgreso().setVisible(true);
          new AccionWorker(getPAModelo417Base(), accion, new Object[] { jFileChooser }).execute();
        }
      }
    }
    else {
      // A null chooser from SwingUtils is reported as an unexpected error.
      getLog().info("No se pudo generar y abrir la ventana para selección de archivos a importar");
      SwingUtils.mostrarDialogoError(getJFrame(), "<html>Error inesperado</html>");
    }
  }

  /**
   * Lets the user choose declarations and a destination for export.
   */
  private void accionExportarDeclaraciones(Accion accion) {

    try {
      // Summaries are read fresh from the module rather than taken from the model's cached list.
      DialogoExportacion dialogo = new DialogoExportacion(getPAModelo417Base().getImagenEscudo(), getModuloPA().leerResumenes());
      SwingUtils.centrar(getJFrame(), dialogo);
      dialogo.setVisible(true);
      // The worker starts only when the dialog was accepted; a failure reading summaries prints a
      // stack trace and no dialog appears.
      if (DialogoExportacion.ACCION_ACEPTAR == dialogo.getAccion()) {
        getPAModelo417Base().getDialogoProgreso().setVisible(true);
        new AccionWorker(getPAModelo417Base(), accion, new Object[] { dialogo.getDeclaracionesSeleccionadas(), dialogo.getDestino() }).execute();
      }
    } catch (ModeloComunException mce) {
      mce.printStackTrace();
    }
  }

  /**
   * Generates a draft PDF once the declaration is saved and its message panel holds no errors.
   */
  private void accionGenerarBorrador(Accion accion) {
    if (!guardarAntesAccion("<html>No se puede generar el borrador hasta que guarde la declaración. &iquest;Desea guardarla?</html>")) {
      return;
    }

    // Errors are judged from the messages currently in the panel, so they reflect the last
    // validation run.
    if (getModuloPA().contieneErrores(getJFrame().getPanelMensajes().getMensajes())) {
      SwingUtils.mostrarDialogoError(getJFrame(), "<html>La declaración actual presenta errores</html>");
      return;
    }

    DialogoGeneraPresentacion dialogo = new DialogoGeneraPresentacion(getPAModelo417Base().getImagenEscudo());
    dialogo.setTitle("Generar borrador");
    try {
      // The default PDF file depends on model, exercise, NIF and the isOat flag; if building it
      // throws, the failure is only logged and the flow goes on.
      dialogo.setFicheroPdf(PAUtils.crearFicheroDefecto(getPAModelo417Base().getBindings().getDeclaracion().getModelo(), getBindings().getDeclaracion().getEjercicio(), getBindings().getDeclaracion().getNif(), false, getPAModelo417Base().isOat()));
    } catch (Exception ex) {
      getLog().info("no se ha podido generar el borrador");
    }
    // In isOat mode the dialog is skipped and editing stays enabled; otherwise the user must
    // accept the dialog and may change the target file.
    if (!getPAModelo417Base().isOat()) {
      SwingUtils.centrar(getJFrame(), dialogo);
      dialogo.setVisible(true);
      if (DialogoGeneraPresentacion.ACCION_ACEPTAR != dialogo.getAccion()) {
        return;
      }
      getLog().info(new StringBuilder().append("PDF='").append(dialogo.getFicheroPdf()).append("']").toString());

      getJFrame().habilitarEdicion(false);
      getPAModelo417Base().getDialogoProgreso().setVisible(true);
    }
    // The worker gets the file held by the dialog, whether or not the dialog was shown.
    new AccionWorker(getPAModelo417Base(), accion, new Object[] { dialogo.getFicheroPdf() }).execute();
  }

  /**
   * Runs the checks for an individual telematic submission in a fixed order: save, payment form,
   * errors, large amounts, large-company notices, then the worker.
   */
  private void accionGenerarPresentacionTelematica(Accion accion) {
    if (!guardarAntesAccion("<html>No se puede generar la presentación telemática hasta que guarde la declaración. &iquest;Desea guardarla?</html>")) {
      return;
    }
    // The payment form must allow the submission type coded "2"; otherwise the user is told and
    // nothing is generated.
    if (!getModuloPA().isTipoPresentacionSegunFormaPagoValida(getBindings().getDeclaracion().getFormaPago(), "2")) {
      SwingUtils.mostrarDialogoError(getJFrame(), "<html>La forma de pago seleccionada no permite presentaci&oacute;n telem&aacute;tica</html>");
      return;
    }

    if (getModuloPA().contieneErrores(getJFrame().getPanelMensajes().getMensajes())) {
      SwingUtils.mostrarDialogoError(getJFrame(), "<html>La declaraci&oacute;n actual presenta errores</html>");
      return;
    }
    // Declarations flagged for very large amounts need an explicit OK; any other answer stops the
    // submission.
    if (PAValidacionUtils.isDeclaracionConMacrodato(getModuloPA().getMensajes())) {
      if (JOptionPane.OK_OPTION != SwingUtils.mostrarDialogoAdvertencia(getJFrame(), "<html><div align='center'>&nbsp;&nbsp;La declaración contiene casillas con  importes superiores a <b>100.000.000,00&euro </b><br>Pulse Cancelar si desea revisar la declaración <br> <br></div></html>")) {
        return;
      }

    }
    // Informational only: with a non-null volume at or below the threshold and the period equal to
    // getUltimoPeriodo(1), the no-longer-large-company notice appears; for example a volume of
    // exactly 6010121.04 triggers it.
    if (getBindings().getDeclaracion().getOperacionesEjercicio().getTotalVolumenOperaciones() != null
        && (VALOR_AVISO_LIMITE_GRAN_EMPRESA_POR_VOLUMEN_OPERACIONES >= getBindings().getDeclaracion().getOperacionesEjercicio().getTotalVolumenOperaciones().doubleValue()
            && getModuloPA().getCalculosModelo417().getUltimoPeriodo(1).equals(getBindings().getDeclaracion().getPeriodo()))) {
      SwingUtils.mostrarDialogoAceptar(getJFrame(), MENSAJE_INFORMACION_VOLUMEN_OPERACIONES_NO_SUPERA_LIMITE_GRAN_EMPRESA);
    }
    // The opposite case: a volume strictly above the threshold, such as 6010121.05, with the
    // period equal to getUltimoPeriodo(2) shows the now-large-company notice; a null volume shows
    // neither.
    if (getBindings().getDeclaracion().getOperacionesEjercicio().getTotalVolumenOperaciones() != null
        && (VALOR_AVISO_LIMITE_GRAN_EMPRESA_POR_VOLUMEN_OPERACIONES < getBindings().getDeclaracion().getOperacionesEjercicio().getTotalVolumenOperaciones().doubleValue()
            && getModuloPA().getCalculosModelo417().getUltimoPeriodo(2).equals(getBindings().getDeclaracion().getPeriodo()))) {
      SwingUtils.mostrarDialogoAceptar(getJFrame(), MENSAJE_INFORMACION_VOLUMEN_OPERACIONES_SUPERA_LIMITE_GRAN_EMPRESA);
    }

    // The presentations directory under the working directory is created if missing; a failure is
    // logged and the submission still continues.
    try {
      FileUtils.forceMkdir(PAUtils.ficheroHijo(getPAModelo417Base().getDirectorioTrabajo(), PAUtils.NOMBRE_DIRECTORIO_PRESENTACIONES));
    } catch (IOException ioe) {
      getLog().error("No se ha podido crear el directorio 'Presentaciones'");
    }
    // The declaration is marked non-collective so this path never sends it as part of a collective
    // batch.
    getBindings().getDeclaracion().setColectiva(false);
    // The worker receives only the isOat flag; editing is disabled and the progress dialog shown
    // after it starts.
    new AccionWorker(getPAModelo417Base(), accion, new Object[] { getPAModelo417Base().isOat() }).execute();
    getJFrame().habilitarEdicion(false);
    getPAModelo417Base().getDialogoProgreso().setVisible(true);
  }

  /**
   * Builds a collective submission from every stored declaration that passes the collective
   * validation, after the current one is saved.
   */
  private void accionGenerarPresentacionTelematicaColectiva(Accion accion) {
    getPAModelo417Base().getDialogoProgreso().setVisible(true);
    // The progress dialog is shown first and the rest is queued on the event thread, so the
    // loading below runs as a later event.
    SwingUtilities.invokeLater(new Runnable() {
      @Override
      public void run() {
        // Collects the declarations that pass validation, in the order of the stored summaries.
        List<DeclaracionBaseTributos> declaracionesValidasTelematicaConjunta = new ArrayList<>();

        if (!guardarAntesAccion("<html>No se puede generar la presentación telemática colectiva hasta que guarde la declaración. &iquest;Desea guardarla?</html>")) {
          getPAModelo417Base().getDialogoProgreso().setVisible(false);
          return;
        }
        try {
          // Every exit path below hides the progress dialog, whether it generates, reports none
          // valid or fails.
          if (getPAModelo417Base().getResumenes() != null && getPAModelo417Base().getResumenes().size() > 0) {
            for (DeclaracionResumida declaracionResumida : getPAModelo417Base().getResumenes()) {
              // Each summary is read in full by identifier; one failed read aborts the whole loop
              // through the catch below.
              Declaracion declaracion = getModuloPA().getGestorDeclaraciones().leer(declaracionResumida.getIdentificador());
              // Only valid declarations are marked with the help-program origin and kept; invalid
              // ones are skipped without a message.
              if (getModuloPA().getValidador().isDeclaracionColectivaValida(declaracion)) {
                getModuloPA().estableceProcedenciaProgramaAyuda(declaracion);
                declaracionesValidasTelematicaConjunta.add(declaracion);
              }
            }
            // The progress dialog is hidden before generarPresentacionConjunta starts, so the
            // dialogs that follow are not covered by it.
            if (declaracionesValidasTelematicaConjunta != null && declaracionesValidasTelematicaConjunta.size() > 0) {
              getPAModelo417Base().getDialogoProgreso().setVisible(false);
              getPAModelo417Base().generarPresentacionConjunta(declaracionesValidasTelematicaConjunta, Accion.PRESENTACION_TELEMATICA_COLECTIVA);
            }
            else { // si no existen declaraciones válidas
              SwingUtils.mostrarDialogoError(getJFrame(),
                  "<html><div style='text-align: justify;'>No existen declaraciones validas. Solo se podr\u00e1n presentar de forma colectiva aquellas autoliquidaciones que no <br>" +
                      " conlleven ingreso, es decir, aquellas cuyo resultado sea importe cero, a compensar o a devolver, o las que resulten <br>" +
                      "a ingresar pero se solicite domiciliaci\u00f3n o fraccionamiento.</div></html>");
              getPAModelo417Base().getDialogoProgreso().setVisible(false);
            }
          }
          else {
            JOptionPane.showMessageDialog(getJFrame(), "No hay declaraciones almacenadas");
            getPAModelo417Base().getDialogoProgreso().setVisible(false);
          }
        } catch (ModeloComunException e) {
          // A read failure shows the same message as an empty store.
          JOptionPane.showMessageDialog(getJFrame(), "No hay declaraciones almacenadas");
          getPAModelo417Base().getDialogoProgreso().setVisible(false);
          e.printStackTrace();
        }
      }
    });
  }

  /**
   * Edits the service's proxy settings; the worker applies them only after the dialog is accepted.
   */
  private void accionConfiguraProxy(Accion accion) {
    DialogoConfigurarProxy dialogoProxy = new DialogoConfigurarProxy(getPAModelo417Base().getServicio().getDatosConfiguracionServicio());
    SwingUtils.centrar(getJFrame(), dialogoProxy);
    dialogoProxy.setVisible(true);
    // Editing is not disabled and no progress dialog is shown for this action.
    if (DialogoConfigurarProxy.ACCION_ACEPTAR == dialogoProxy.getAccion()) {
      new AccionWorker(getPAModelo417Base(), accion, new Object[] { dialogoProxy.getDatosConfiguracion() }).execute();
    }
  }

  /**
   * metodo para generar solicitud de aplazamiento y fraccionamiento
   */
  private void accionSolicitudAplazamiento() {
    // Loads deferral and instalment data into the module, then stores the generated request on the
    // bound declaration.
    getModuloPA().cargarDatosFraccionamiento(true, null);
    getBindings().getDeclaracion().setFraccionamiento(getModuloPA().generaFraccionamientoSAF());
    // Stamping the current time makes the declaration's modification time differ from the model's,
    // so a later save action will actually save.
    getBindings().getDeclaracion().setFechaUltimaModificacion(System.currentTimeMillis());

    try {
      // Revalidates and clears the table selection before showing the new messages, so no stale
      // row stays selected.
      getModuloPA().isDeclaracionValida(getBindings().getDeclaracion());
      getJFrame().getPanelMensajes().getJTable().clearSelection();
      getJFrame().getPanelMensajes().setMensajes(getModuloPA().getMensajes());
    } catch (ModeloComunException mce) {
      SwingUtils.mostrarDialogoError(getJFrame(), mce.getMessage());
    }
  }

  /**
   * Shows the cover window as the about screen and centres it on screen.
   */
  private void accionMostrarAcercaDe() {
    getPAModelo417Base().getPortada().setVisible(true);
    SwingUtils.centrar(getPAModelo417Base().getPortada());
  }

  /**
   * Opens the help PDF with an OS-specific launcher, or tells the user where to look when the file
   * is missing or cannot be opened.
   */
  private void accionMostrarAyuda() {
    File directorioJar = PAUtils.getDirectorioJar();
    // The path is the jar directory (or "." when unknown), "/", MANUAL_AYUDA, the model code and
    // the PDF extension; a directory D, prefix P, model M and extension E give D/PME.
    File fayuda = new File(new StringBuilder().append(directorioJar != null ? directorioJar.getAbsolutePath() : ".").append("/" + ConstantesBase.MANUAL_AYUDA).append(getModuloPA().getModelo()).append(ControlUtils.EXTENSION_DEFECTO_DOCUMENTO_PDF).toString());
    try {
      if (fayuda.exists()) {
        // La forma de invocar al 'open' para abrir el fichero pdf cambia según el SO
        if (3 == PAUtils.getSistemaOperativo()) {
          // When getSistemaOperativo returns 3 the file is handed to /usr/bin/open; 2 uses
          // java.awt.Desktop; any other value uses rundll32 with the file protocol handler.
          Runtime.getRuntime().exec(new String[] { "/usr/bin/open", fayuda.getAbsolutePath() });
        }
        else if (2 == PAUtils.getSistemaOperativo()) {
          Desktop.getDesktop().open(fayuda);
        }
        else {
          // Commands are passed as string arrays, so paths containing spaces stay one argument.
          Runtime.getRuntime().exec(new String[] { "rundll32", "url.dll,FileProtocolHandler", fayuda.getAbsolutePath() });
        }
      }
      else {
        SwingUtils.mostrarDialogoAceptar(getJFrame(), "<html>No se ha podido encontrar en el sistema el fichero de ayuda.<br/>Acceda al directorio de instalaci\u00f3n para abrir el fichero.</html>");
      }
    } catch (Exception osException) {
      // Any launch failure is logged with its full stack trace and reported as a viewer problem,
      // not as a missing file.
      getLog().error(new StringBuilder().append(osException).append(": ").append(ExceptionUtils.getFullStackTrace(osException)).toString());
      SwingUtils.mostrarDialogoAceptar(getJFrame(),
          "<html>No se ha podido abrir el visor de PDF del sistema para mostrar la ayuda.<br/>Acceda al directorio de instalaci\u00f3n para abrir el fichero.</html>");
    }
  }

  /**
   * pregunta y en caso afirmativo guarda la declaración
   *
   * @param textoGuardar
   *        mensaje de pregunta ¿desea guardar?
   * @return true si el usuario desea continuar la acción, false si el usuario cancela la acción.
   */
  private boolean guardarAntesAccion(String textoGuardar) {
    // Returns true at once when nothing needs saving; otherwise the dialog must return 0 to save
    // and go on, and any other value cancels.
    if (getPAModelo417Base().requiereAccionGuardar()) {
      if (SwingUtils.mostrarDialogoGuardarYContinuar(getJFrame(), textoGuardar) != 0) {
        // detecta la cancelación del guardado
        return false;
      } else {
        // actualiza y guarda
        try {
          // After saving, the summaries, the recorded modification time and the validation
          // messages are refreshed in that order, so callers then check errors against the saved
          // declaration.
          getModuloPA().guardar(getBindings().getDeclaracion());
          getPAModelo417Base().setResumenes(getModuloPA().leerResumenes());
          getPAModelo417Base().setFechaUltimaModificacion(getBindings().getDeclaracion().getFechaUltimaModificacion());
          getModuloPA().isDeclaracionValida(getBindings().getDeclaracion());
          getJFrame().getPanelMensajes().setMensajes(getModuloPA().getMensajes());
        } catch (ModeloComunException mce) {
          // The specific message depends on the error code matching this text exactly. Other
          // failures print a stack trace and show their message. Either way the action is cancelled.
          if (mce != null && StringUtils.isNotEmpty(mce.getCodigoError()) && "Introduzca NIF Y Apellidos y nombre/Razón social para guardar la declaración".equals(mce.getCodigoError())) {
            SwingUtils.mostrarDialogoError(getJFrame(), "<html>Introduzca nif y nombre para guardar la declaración</html>");
          }
          else {
            mce.printStackTrace();
            SwingUtils.mostrarDialogoError(getJFrame(), mce.getMessage());
          }
          return false;
        }
      }
    }
    // Reached when nothing needed saving or the save and revalidation both succeeded.
    return true;
  }

  /**
   * Handlers reach the module, window and bindings through the model on every call rather than
   * caching them, so they always see the model's current objects.
   */
  protected ModuloPA417Impl getModuloPA() {
    return getPAModelo417Base().getModuloPA();
  }

  protected JFrameModelo417 getJFrame() {
    return getPAModelo417Base().getJFrame();
  }

  protected Bindings417 getBindings() {
    return getPAModelo417Base().getBindings();
  }

  /**
   * Subclasses and all handlers reach shared state only through this getter.
   */
  protected PAModelo417Base getPAModelo417Base() {
    return paModelo417Base;
  }

  /**
   * @return the log
   */
  Logger getLog() {
    // Created on first use and kept in the static field, so every instance logs through the same
    // logger.
    if (log == null) {
      log = LogManager.getLogger(ControladorActionPerformedBase.class);
    }
    return log;
  }

}
