/*
 * Routes Swing action events from the 420 form's menus and buttons to handler methods, choosing
 * the handler by parsing the source component's name as an Accion constant. Handlers run modal
 * dialogs (selection, confirmation, export, proxy) on the calling thread. When a longer operation
 * follows, most of them disable editing, show the shared progress dialog and start an AccionWorker
 * with the accion and an Object[] of arguments. All state comes from the PAModelo420Base given to
 * the constructor: module, frame, bindings with the current declaration, cached summaries, and the
 * last-modification timestamp used to detect unsaved changes. Some paths save synchronously before
 * continuing, while others only pass the user's save decision to the worker.
 */
package org.bravanor.ext.pa.mod420;

import java.awt.Component;
import java.awt.Desktop;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.io.IOException;

import javax.swing.JFileChooser;
import javax.swing.JOptionPane;
import javax.swing.JPopupMenu;
import javax.swing.JTextField;

import org.apache.commons.io.FileUtils;
import org.apache.commons.lang.StringUtils;
import org.apache.commons.lang.exception.ExceptionUtils;
import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.bravanor.ext.pa.comun.logica.manager.ModeloComunException;
import org.bravanor.ext.pa.mod420.logica.managers.impl.ModuloPA420Impl;
import org.bravanor.ext.pa.mod420.vista.JFrameModelo420;
import org.bravanor.ext.pa.tributos.logica.dto.DeclaracionResumida;
import org.bravanor.ext.pa.tributos.logica.managers.utils.PAValidacionUtils;
import org.bravanor.ext.pa.tributos.utils.PAUtils;
import org.bravanor.ext.pa.tributos.vista.JFrameModeloComun.Accion;
import org.bravanor.ext.pa.tributos.vista.dialogos.DialogoConfigurarProxy;
import org.bravanor.ext.pa.tributos.vista.dialogos.DialogoExportacion;
import org.bravanor.ext.pa.mod416.vista.dialogo.DialogoSeleccionarDeclaracion;
import org.bravanor.ext.pa.tributos.vista.utils.SwingUtils;

/**
 * Controlador de las acciones de menú y botones del modelo 420. Las tareas largas se ejecutan en
 * {@link AccionWorker}.
 */
public class ControladorActionPerformedBase implements ActionListener {

    /**
     * Shared by all instances and created lazily, so it is null until the first getLog call;
     * always read it through getLog.
     */
    static Logger log = null;
    /**
     * Set once in the constructor; every accessor below reads module, frame and bindings through
     * it on each call, so nothing is cached in this controller.
     */
    private PAModelo420Base paModelo420Base = null;

    public ControladorActionPerformedBase(PAModelo420Base paModelo420Base) {
        this.paModelo420Base = paModelo420Base;
    }

    @Override
    public void actionPerformed(ActionEvent ae) {
        // Components with no name are ignored. Any other name must match an Accion constant
        // exactly, or valueOf below throws IllegalArgumentException; for example, a menu item
        // named "GUARDAR" maps to Accion.GUARDAR.
        if (StringUtils.isEmpty(((Component) ae.getSource()).getName())) {
            return;
        }

        getLog().trace(new StringBuilder().append("actionPerformed [name=").append(((Component) ae.getSource()).getName()).append(", ").append(ae.getSource()).append("]").toString());

        Accion accion = Accion.valueOf(((Component) ae.getSource()).getName());

        // operación genérica para copiar, cortar y pegar texto de los ibans
        if (Accion.MENU_COPIAR_IBAN == accion || Accion.MENU_CORTAR_IBAN == accion || Accion.MENU_PEGAR_IBAN == accion) {
            // IBAN copy/cut/paste items sit inside a popup menu, so the parent is cast to
            // JPopupMenu; its invoker is the IBAN text field the menu was opened on.
            Component componente = (Component) ae.getSource();
            operaIBAN(accion, (JPopupMenu) componente.getParent());
            return;
        }

        // Only one branch runs per event; an Accion that matches none of these branches is
        // silently ignored.
        if (Accion.SALIR == accion) {
            getPAModelo420Base().salir();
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
        else if (Accion.BORRADOR == accion || Accion.PRESENTACION_PRESENCIAL == accion) {
            // BORRADOR is always generated. The in-person presentation needs
            // isPresentacionPresencialPermitida to return true, and that method has already shown
            // the reason when it returns false.
            if (Accion.BORRADOR == accion || isPresentacionPresencialPermitida()) {
                getPAModelo420Base().generarPresentacion(accion);
            }
        }
        else if (Accion.PRESENTACION_TELEMATICA == accion) {
            accionGenerarPresentacionTelematica(accion);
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
     * With an identifier, the current declaration may already be stored, so the user picks Yes
     * (delete it), No (choose another from the list) or Cancel. Without an identifier, the list
     * dialog opens directly. Any other dialog result, such as closing the window, matches no case
     * and does nothing.
     */
    private void accionEliminaDeclaracion() {
        // si la declaración no tiene identificador, se repiten los pasos para seleccionar la declaración a eliminar.
        if (StringUtils.isNotEmpty( getBindings().getDeclaracion().getIdentificador() )) {
            // Mensaje si es posible que la declaración esté guardada y se desea eliminar
            switch (SwingUtils.mostrarDialogo(getJFrame(),
                "<html>\u00bfDesea eliminar la declaraci\u00f3n actual?<br/><br/>(Pulse <u>No</u> si desea seleccionar<br/>otra declaraci\u00f3n para eliminar)</html>")) {
            case JOptionPane.YES_OPTION: {
                getLog().info(new StringBuilder().append("declaraci\u00f3n seleccionada para eliminar [identificador = ").append(getBindings().getDeclaracion().getIdentificador()).toString());
                getPAModelo420Base().getJFrame().habilitarEdicion(false);
                getPAModelo420Base().getDialogoProgreso().setVisible(true);
                // The worker receives only the identifier to delete; the current declaration is
                // replaced right after the worker is started.
                new AccionWorker(getPAModelo420Base(), Accion.ELIMINAR, new Object[] { getBindings().getDeclaracion().getIdentificador() }).execute();
                try {
                    // The deleted declaration was the one being edited, so a fresh one is loaded.
                    // isDeclaracionValida's return value is ignored; it runs so the module's
                    // messages, read on the next line, match the new declaration.
                    getPAModelo420Base().cargarDeclaracion(getModuloPA().crearNuevaDeclaracion());
                    getModuloPA().isDeclaracionValida(getBindings().getDeclaracion());
                    getJFrame().getPanelMensajes().setMensajes(getModuloPA().getMensajes());
                } catch (ModeloComunException mce) {
                    SwingUtils.mostrarDialogoError(getJFrame(), mce.getMessage());
                }
                break;
            }
            case JOptionPane.NO_OPTION: {
                eliminarDeclaracion();
                break;
            }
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
     * Does nothing, not even show a message, when there are no stored summaries. If the selection
     * dialog returns no identifier, the method also ends quietly.
     */
    private void eliminarDeclaracion() {
        // elimina la declaración seleccionada
        if (getPAModelo420Base().getResumenes() != null && getPAModelo420Base().getResumenes().size() > 0) {
            for (DeclaracionResumida resumen : getPAModelo420Base().getResumenes()) {
                getLog().info(resumen);
            }
            DialogoSeleccionarDeclaracion dialogo = new DialogoSeleccionarDeclaracion(getPAModelo420Base().getResumenes(), "Eliminar", "Eliminar declaraci\u00f3n", getPAModelo420Base().getImagenEscudo());
            SwingUtils.centrar(getJFrame(), dialogo);
            dialogo.setVisible(true);
            if (dialogo.getIdentificador() != null) {
                if (JOptionPane.YES_OPTION == SwingUtils.mostrarDialogoSiNo(getJFrame(), "<html>\u00bf Est\u00e1 seguro que desea eliminar la declaraci\u00f3n ?</html>")) {
                    getLog().info(new StringBuilder().append("declaraci\u00f3n seleccionada para eliminar [identificador = ").append(dialogo.getIdentificador()).toString());
                    getJFrame().habilitarEdicion(false);
                    getPAModelo420Base().getDialogoProgreso().setVisible(true);
                    // Editing stays disabled and the progress dialog stays visible after this
                    // method returns; they are left to be handled once the worker is running.
                    new AccionWorker(getPAModelo420Base(), Accion.ELIMINAR, new Object[] { dialogo.getIdentificador() }).execute();
                    // Crear nueva si se borra la selecionada en edición
                    if (dialogo.getIdentificador().equals(getBindings().getDeclaracion().getIdentificador())) {
                        try {
                            getPAModelo420Base().cargarDeclaracion(getModuloPA().crearNuevaDeclaracion());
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
     * Chooses the target panel by which first IBAN field is editable: the payment panel is checked
     * first, then the refund panel. If neither is editable, the menu action does nothing.
     */
    private void operaIBAN(Accion accion, JPopupMenu menuEmergente) {

        if (getJFrame().getPanelResultado().getPanelIngreso().getJtxfIbanIngreso01().isEditable()) {
            JTextField jtxfIban = (JTextField) menuEmergente.getInvoker();
            // Focus moves to the invoking field before the operation, and afterwards back to the
            // owning panel. The accion's name string tells SwingUtils which of copy, cut or paste
            // to apply.
            jtxfIban.requestFocusInWindow();
            SwingUtils.accionMenuEmergenteIban(jtxfIban, getJFrame().getPanelResultado().getPanelIngreso().getJtxfIbanIngreso(), accion.toString());
            getJFrame().getPanelResultado().getPanelIngreso().requestFocusInWindow();

        }
        else if (getJFrame().getPanelResultado().getPanelDevolucion().getJtxfIbanDevolucion01().isEditable()) {
            JTextField jtxfIban = (JTextField) menuEmergente.getInvoker();
            jtxfIban.requestFocusInWindow();
            SwingUtils.accionMenuEmergenteIban(jtxfIban, getJFrame().getPanelResultado().getPanelDevolucion().getJtxfIbanDevolucion(), accion.toString());
            getJFrame().getPanelResultado().getPanelDevolucion().requestFocusInWindow();

        }
    }

    /**
     * Unlike open and copy, saving happens synchronously here before the new declaration is
     * created. A failed save aborts the whole action.
     */
    private void accionNuevaDeclaracion() {
        Boolean continuarAccion = Boolean.TRUE;
        // si se ha realizado algún cambio, pregunta y se intenta guardar
        if (getPAModelo420Base().requiereAccionGuardar()) {
            // CLOSED and CANCEL both stop the action. Any other return value keeps continuarAccion
            // at TRUE.
            switch (SwingUtils.mostrarDialogo(getPAModelo420Base().getJFrame(), "<html>La declaración actual no se ha guardado desde<br/>el último cambio ¿Desea guardarla?</html>")) {
            case JOptionPane.CLOSED_OPTION: {
                continuarAccion = Boolean.FALSE;
                break;
            }
            case JOptionPane.YES_OPTION: {
                try {
                    continuarAccion = Boolean.TRUE;
                    getModuloPA().guardar(getBindings().getDeclaracion());
                    // Copying the declaration's own timestamp into the model makes the two equal
                    // again, which is the same comparison accionGuardarDeclaracion uses to decide
                    // whether anything changed.
                    getPAModelo420Base().setFechaUltimaModificacion( getBindings().getDeclaracion().getFechaUltimaModificacion() );
                    getPAModelo420Base().setResumenes(getModuloPA().leerResumenes());
                } catch (Exception ex) {
                    getLog().error(ex);
                    SwingUtils.mostrarDialogoError(getJFrame(), ex.getMessage());
                    return;
                }
                break;
            }
            case JOptionPane.NO_OPTION: {
                // Nothing is written. The current timestamp is simply recorded as the saved one,
                // so the unsaved changes no longer count as pending when the new declaration
                // replaces them.
                getPAModelo420Base().setFechaUltimaModificacion(getBindings().getDeclaracion().getFechaUltimaModificacion());
                continuarAccion = Boolean.TRUE;
                break;
            }
            case JOptionPane.CANCEL_OPTION: {
                continuarAccion = Boolean.FALSE;
                break;
            }
            }
        }

        // si puede continuar carga nueva declaración vacía
        if (continuarAccion) {
            try {
                // If creating the declaration fails, it is only logged and the old declaration
                // stays on screen. Otherwise the justificante control on the liquidation-period
                // panel is disabled for the fresh declaration.
                getPAModelo420Base().cargarDeclaracion(getModuloPA().crearNuevaDeclaracion());
                getJFrame().getPanelDatosGenerales().getPanelPeriodoLiquidacion().habilitaJustificante(false);
            } catch (ModeloComunException mce) {
                getLog().info("error al crear una nueva declaración");
            }
        }
    }

    /**
     * The selection dialog opens before any save question and with no check for an empty list,
     * unlike accionAbrirDeclaracion. The save decision is not carried out here; it goes to the
     * worker instead.
     */
    private void accionCopiaDeclaracion(Accion accion) {
        Boolean continuarAccion = Boolean.TRUE;
        // muestra el diálogo pasando la lista de resúmenes y el emisor
        DialogoSeleccionarDeclaracion dialogo = new DialogoSeleccionarDeclaracion(getPAModelo420Base().getResumenes(), "Copiar", "Copiar declaración", getPAModelo420Base().getImagenEscudo());
        SwingUtils.centrar(getJFrame(), dialogo);
        dialogo.setVisible(true);
        if (dialogo.getIdentificador() != null) {
            getLog().info(new StringBuilder().append("declaración seleccionada para copiar [identificador = ").append(dialogo.getIdentificador()).toString());
            // Stays null when there are no unsaved changes, and becomes TRUE or FALSE only when
            // the user answered the save question. The worker receives it as the first element of
            // its argument array.
            Boolean requiereGuardado = null;
            // si se ha realizado algún cambio, pregunta y se intenta guardar
            if (getPAModelo420Base().requiereAccionGuardar()) {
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
                for (DeclaracionResumida resumen : getPAModelo420Base().getResumenes()) {
                    if (dialogo.getIdentificador().equals(resumen.getIdentificador())) {
                        if (resumen.getNumeroDeclaracion() > 50) {
                            esDialogoProgresoVisible = true;
                        }
                        break;
                    }
                }
                getJFrame().habilitarEdicion(false);
                getPAModelo420Base().getDialogoProgreso().setVisible(esDialogoProgresoVisible);
                new AccionWorker(getPAModelo420Base(), accion, new Object[] { requiereGuardado, dialogo.getIdentificador() }).execute();
            }
        }
    }

    /**
     * Follows the same flow as accionCopiaDeclaracion: select, ask about saving, choose progress
     * visibility by the same greater-than-50 rule, then start the worker with the same argument
     * pair.
     */
    private void accionCopiaDatosIdentificativos(Accion accion) {
        Boolean continuarAccion = Boolean.TRUE;
        // muestra el diálogo pasando la lista de resúmenes y el emisor
        DialogoSeleccionarDeclaracion dialogo = new DialogoSeleccionarDeclaracion(getPAModelo420Base().getResumenes(), "Copiar", "Copiar datos identificativos", getPAModelo420Base().getImagenEscudo());
        SwingUtils.centrar(getJFrame(), dialogo);
        dialogo.setVisible(true);
        if (dialogo.getIdentificador() != null) {
            getLog().info(new StringBuilder().append("declaración seleccionada para copiar datos identificativos [identificador = ").append(dialogo.getIdentificador()).toString());
            Boolean requiereGuardado = null;
            // si se ha realizado algún cambio, pregunta y se intenta guardar
            if (getPAModelo420Base().requiereAccionGuardar()) {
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
                for (DeclaracionResumida resumen : getPAModelo420Base().getResumenes()) {
                    if (dialogo.getIdentificador().equals(resumen.getIdentificador())) {
                        if (resumen.getNumeroDeclaracion() > 50) {
                            esDialogoProgresoVisible = true;
                        }
                        break;
                    }
                }
                getJFrame().habilitarEdicion(false);
                getPAModelo420Base().getDialogoProgreso().setVisible(esDialogoProgresoVisible);
                new AccionWorker(getPAModelo420Base(), accion, new Object[] { requiereGuardado, dialogo.getIdentificador() }).execute();
                // Called on this thread as soon as execute returns, not from the worker.
                getPAModelo420Base().actualizarPanelResultado();
            }
        }
    }

    /**
     * This is the only selection flow that tells the user when there are no stored declarations.
     * Here the progress dialog is always shown, with no greater-than-50 rule.
     */
    private void accionAbrirDeclaracion(Accion accion) {
        Boolean continuarAccion = Boolean.TRUE;
        if (getPAModelo420Base().getResumenes() != null && getPAModelo420Base().getResumenes().size() > 0) {

            for (DeclaracionResumida resumen : getPAModelo420Base().getResumenes()) {
                getLog().info(resumen);
            }
            // muestra el diálogo pasando la lista de resúmenes y el emisor
            DialogoSeleccionarDeclaracion dialogo = new DialogoSeleccionarDeclaracion(getPAModelo420Base().getResumenes(), "Abrir", "Abrir declaración", getPAModelo420Base().getImagenEscudo());
            SwingUtils.centrar(getJFrame(), dialogo);
            dialogo.setVisible(true);
            if (dialogo.getIdentificador() != null) {
                getLog().info(new StringBuilder().append("declaración seleccionada para abrir [identificador = ").append(dialogo.getIdentificador()).toString());
                Boolean requiereGuardado = null;
                // si se ha realizado algún cambio, pregunta y se intenta guardar
                if (getPAModelo420Base().requiereAccionGuardar()) {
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
                    getJFrame().habilitarEdicion(false);
                    getPAModelo420Base().getDialogoProgreso().setVisible(true);
                    // Arguments are the save decision (null, TRUE or FALSE, as in the copy flows)
                    // followed by the selected identifier.
                    new AccionWorker(getPAModelo420Base(), accion, new Object[] { requiereGuardado, dialogo.getIdentificador() }).execute();
                }
            }
        }
        else {
            JOptionPane.showMessageDialog(getJFrame(), "No hay declaraciones almacenadas");
        }
    }

    private void accionGuardarDeclaracion(Accion accion) {
        // solo guarda si la fecha de última modificación de la declaración ha cambiado
        if (getPAModelo420Base().getFechaUltimaModificacion() != getBindings().getDeclaracion().getFechaUltimaModificacion()) {
            getJFrame().habilitarEdicion(false);
            getPAModelo420Base().getDialogoProgreso().setVisible(true);
            new AccionWorker(getPAModelo420Base(), accion, null).execute();
        }
    }

    private void accionImportarDeclaraciones(Accion accion) {
        // The replace and trim turn ".atc" into "atc", the extension given to the file chooser. A
        // null chooser is treated as an unexpected failure.
        JFileChooser jFileChooser = SwingUtils.seleccionFicheros(getJFrame(), null, ".atc".replace(".", "").trim());
        if (jFileChooser != null) {
            int resultado = jFileChooser.showDialog(getJFrame(), "Importar");
            if (resultado == JFileChooser.APPROVE_OPTION) {
                // Refuses when the chooser's current directory is the declarations directory
                // itself, since those files are already loaded. The worker receives the whole
                // chooser so it can read the selection, and editing is not disabled on this path.
                if (StringUtils.equals(jFileChooser.getCurrentDirectory().getAbsolutePath(), getPAModelo420Base().getDirectorioDeclaraciones().getAbsolutePath())) {
                    getLog().info("No se puede importar de declaraciones del propio de directorio de trabajo.");
                    SwingUtils.mostrarDialogoError(getJFrame(), "<html>Las declaraciones seleccionadas ya existen en el programa.");
                }
                else {
                    getPAModelo420Base().getDialogoProgreso().setVisible(true);
                    new AccionWorker(getPAModelo420Base(), accion, new Object[] { jFileChooser }).execute();
                }
            }
        }
        else {
            getLog().info("No se pudo generar y abrir la ventana para selección de archivos a importar");
            SwingUtils.mostrarDialogoError(getJFrame(), "<html>Error inesperado</html>");
        }
    }

    private void accionExportarDeclaraciones(Accion accion) {

        try {
            // The export dialog lists summaries read again from the module, not the list cached in
            // the model. A ModeloComunException here is only printed, and no dialog is shown.
            DialogoExportacion dialogo = new DialogoExportacion(getPAModelo420Base().getImagenEscudo(), getModuloPA().leerResumenes());
            SwingUtils.centrar(getJFrame(), dialogo);
            dialogo.setVisible(true);
            if (DialogoExportacion.ACCION_ACEPTAR == dialogo.getAccion()) {
                getPAModelo420Base().getDialogoProgreso().setVisible(true);
                // The worker receives the chosen declarations and the destination returned by the
                // dialog, in that order.
                new AccionWorker(getPAModelo420Base(), accion, new Object[] { dialogo.getDeclaracionesSeleccionadas(), dialogo.getDestino() }).execute();
            }
        } catch (ModeloComunException mce) {
            mce.printStackTrace();
        }
    }

    private void accionGenerarPresentacionTelematica(Accion accion) {
        // Checks run in order and any failure stops the action: save if needed, payment method
        // must allow type "2", no errors in the panel messages, then confirmation when large
        // amounts are present. Only after all of them pass is the Presentaciones directory created
        // and the worker started.
        if (!guardarAntesAccion("<html>No se puede generar la presentación telemática hasta que guarde la declaración. &iquest;Desea guardarla?</html>")) {
            return;
        }
        if (!getModuloPA().isTipoPresentacionSegunFormaPagoValida(getBindings().getDeclaracion().getFormaPago(), "2")) {
            SwingUtils.mostrarDialogoError(getJFrame(), "<html>La forma de pago seleccionada no permite presentaci&oacute;n telem&aacute;tica</html>");
            return;
        }

        // Reads the messages already shown in the panel. guardarAntesAccion refreshes them only
        // when it actually saved.
        if (getModuloPA().contieneErrores(getJFrame().getPanelMensajes().getMensajes())) {
            SwingUtils.mostrarDialogoError(getJFrame(), "<html>La declaraci&oacute;n actual presenta errores</html>");
            return;
        }
        if (PAValidacionUtils.isDeclaracionConMacrodato(getModuloPA().getMensajes())) {
            // Only an explicit OK continues; cancelling or closing the warning returns so the user
            // can review the amounts.
            if (JOptionPane.OK_OPTION != SwingUtils.mostrarDialogoAdvertencia(getJFrame(), "<html><div align='center'>&nbsp;&nbsp;La declaración contiene casillas con  importes superiores a <b>100.000.000,00&euro </b><br>Pulse Cancelar si desea revisar la declaración <br> <br></div></html>")) {
                return;
            }

        }
        try {
            // A failure to create the directory is only logged, and the worker still starts. The
            // worker receives the model's isOat flag as its only argument.
            FileUtils.forceMkdir(PAUtils.ficheroHijo(getPAModelo420Base().getDirectorioTrabajo(), "Presentaciones"));
        } catch (IOException ioe) {
            getLog().error("No se ha podido crear el directorio 'Presentaciones'");
        }
        new AccionWorker(getPAModelo420Base(), accion, new Object[] { getPAModelo420Base().isOat() }).execute();
        getJFrame().habilitarEdicion(false);
        getPAModelo420Base().getDialogoProgreso().setVisible(true);
    }

    /**
     * La presentación presencial ("1") debe admitirla la forma de pago y el tipo de entidad del NIF; si no, se
     * muestra el motivo.
     */
    private boolean isPresentacionPresencialPermitida() {
        // The payment-method check comes first, so when both checks would fail only the
        // payment-method message is shown.
        if (!getModuloPA().isTipoPresentacionSegunFormaPagoValida(getBindings().getDeclaracion().getFormaPago(), "1")) {
            SwingUtils.mostrarDialogoError(getJFrame(), "<html>La forma de pago seleccionada no es compatible con la impresi&oacute;n oficial</html>");
            return false;
        }
        if (!getModuloPA().isTipoPresentacionSegunEntidadValida(getBindings().getDeclaracion().getNif(), "1")) {
            SwingUtils.mostrarDialogoError(getJFrame(), "<html>Presentación telemática obligatoria para obligados tributarios que tengan la forma jurídica de sociedad anónima o de sociedad de responsabilidad limitada</html>");
            return false;
        }
        return true;
    }

    private void accionConfiguraProxy(Accion accion) {
        // The dialog starts from the service's current configuration. On accept, the worker
        // applies the new data, without a progress dialog and without disabling editing.
        DialogoConfigurarProxy dialogoProxy = new DialogoConfigurarProxy(getPAModelo420Base().getServicio().getDatosConfiguracionServicio());
        SwingUtils.centrar(getJFrame(), dialogoProxy);
        dialogoProxy.setVisible(true);
        if (DialogoConfigurarProxy.ACCION_ACEPTAR == dialogoProxy.getAccion()) {
            new AccionWorker(getPAModelo420Base(), accion, new Object[] { dialogoProxy.getDatosConfiguracion() }).execute();
        }
    }

    /**
     * metodo para generar solicitud de aplazamiento y fraccionamiento
     */
    private void accionSolicitudAplazamiento() {
        // Loads installment data, stores the generated SAF fraccionamiento on the declaration,
        // then stamps the declaration with the current time. That makes its timestamp differ from
        // the model's saved one, so the change counts as unsaved.
        getModuloPA().cargarDatosFraccionamiento(true, null);
        getBindings().getDeclaracion().setFraccionamiento(getModuloPA().generaFraccionamientoSAF());
        getBindings().getDeclaracion().setFechaUltimaModificacion(System.currentTimeMillis());

        try {
            getModuloPA().isDeclaracionValida(getBindings().getDeclaracion());
            // The table selection is cleared before the message list is replaced.
            getJFrame().getPanelMensajes().getJTable().clearSelection();
            getJFrame().getPanelMensajes().setMensajes(getModuloPA().getMensajes());
        } catch (ModeloComunException mce) {
            SwingUtils.mostrarDialogoError(getJFrame(), mce.getMessage());
        }
    }

    private void accionMostrarAcercaDe() {
        // The cover window is made visible first and then centred on screen.
        getPAModelo420Base().getPortada().setVisible(true);
        SwingUtils.centrar(getPAModelo420Base().getPortada());
    }

    private void accionMostrarAyuda() {
        File directorioJar = PAUtils.getDirectorioJar();
        // Builds the manual path from the jar directory, or "." when it is unknown. For example, a
        // jar directory of /opt/app and a getModelo value of 420 give
        // /opt/app/Manual_Modelo_420.pdf.
        File fayuda = new File(new StringBuilder().append(directorioJar != null ? directorioJar.getAbsolutePath() : ".").append("/Manual_Modelo_").append(getModuloPA().getModelo()).append(".pdf").toString());
        try {
            if (fayuda.exists()) {
                // La forma de invocar al 'open' para abrir el fichero pdf cambia según el SO
                if (3 == PAUtils.getSistemaOperativo()) {
                    Runtime.getRuntime().exec(new String[] { "/usr/bin/open", fayuda.getAbsolutePath() });
                }
                else if (2 == PAUtils.getSistemaOperativo()) {
                    Desktop.getDesktop().open(fayuda);
                }
                else {
                    Runtime.getRuntime().exec(new String[] { "rundll32", "url.dll,FileProtocolHandler", fayuda.getAbsolutePath() });
                }
            }
            else {
                SwingUtils.mostrarDialogoAceptar(getJFrame(), "<html>No se ha podido encontrar en el sistema el fichero de ayuda.<br/>Acceda al directorio de instalaci\u00f3n para abrir el fichero.</html>");
            }
        } catch (Exception osException) {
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
        // Returns true at once when nothing needs saving. When the save dialog returns anything
        // other than 0, it returns false and the caller aborts.
        if (getPAModelo420Base().requiereAccionGuardar()) {
            if (SwingUtils.mostrarDialogoGuardarYContinuar(getJFrame(), textoGuardar) != 0) {
                // detecta la cancelación del guardado
                return false;
            } else {
                try {
                    // Order matters: save, refresh the cached summaries, align the model's
                    // timestamp with the declaration's so it no longer counts as modified, then
                    // revalidate and show the fresh messages.
                    getModuloPA().guardar(getBindings().getDeclaracion());
                    getPAModelo420Base().setResumenes(getModuloPA().leerResumenes());
                    getPAModelo420Base().setFechaUltimaModificacion(getBindings().getDeclaracion().getFechaUltimaModificacion());
                    getModuloPA().isDeclaracionValida(getBindings().getDeclaracion());
                    getJFrame().getPanelMensajes().setMensajes(getModuloPA().getMensajes());
                } catch (ModeloComunException mce) {
                    // The error code is compared with this exact sentence. A matching code gets a
                    // shorter prompt; every other error prints its stack trace and shows its
                    // message. Both cases return false, so the caller does not continue.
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
        return true;
    }

    protected ModuloPA420Impl getModuloPA() {
        return getPAModelo420Base().getModuloPA();
    }

    protected JFrameModelo420 getJFrame() {
        return getPAModelo420Base().getJFrame();
    }

    protected Bindings420 getBindings() {
        return getPAModelo420Base().getBindings();
    }

    protected PAModelo420Base getPAModelo420Base() {
        return paModelo420Base;
    }

    /**
     * Initialises the shared static logger on first use; later calls return the same instance.
     */
    Logger getLog() {
        if (log == null) {
            log = LogManager.getLogger(ControladorActionPerformedBase.class);
        }
        return log;
    }

}
