/*
 * Routes the Swing action events from the IGIC result panel buttons and the IBAN popup menus to
 * operations on the shared PAModeloIGICBase model. The constructor stores the model first and then
 * registers this listener, because the frame and bindings are always reached through that model.
 * actionPerformed chooses what to do from the source component's name. The three IBAN menu names
 * are handled in place, and every other name is mapped to an Accion constant. Heavier actions
 * check their preconditions and ask the user on the event thread, then disable editing, show the
 * progress dialog and hand the work to an AccionWorker with an argument array.
 */
package org.bravanor.ext.pa.igic.comun;

import java.awt.Component;
import java.awt.Desktop;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.io.IOException;

import javax.swing.JOptionPane;
import javax.swing.JPopupMenu;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import org.apache.commons.io.FileUtils;
import org.apache.commons.lang.StringUtils;
import org.apache.commons.lang.exception.ExceptionUtils;
import org.apache.log4j.Logger;
import org.bravanor.ext.pa.comun.logica.manager.ModeloComunException;
import org.bravanor.ext.pa.igic.comun.logica.Locator;
import org.bravanor.ext.pa.igic.comun.vista.JFrameModeloIGIC;
import org.bravanor.ext.pa.tributos.logica.dto.DeclaracionResumida;
import org.bravanor.ext.pa.tributos.utils.PAUtils;
import org.bravanor.ext.pa.tributos.vista.JFrameModeloComun.Accion;
import org.bravanor.ext.pa.tributos.vista.dialogos.DialogoConfigurarProxy;
import org.bravanor.ext.pa.tributos.vista.dialogos.DialogoGeneraPresentacion;
import org.bravanor.ext.pa.mod416.vista.dialogo.DialogoSeleccionarDeclaracion;
import org.bravanor.ext.pa.tributos.vista.utils.SwingUtils;

/**
 * Controlador que gestiona los eventos. Los a&ntilde;ade a los componentes de la
 * vista.
 *
 */
public class ControladorActionPerformed implements ActionListener {

    /**
     * Instancia est&aacute;tica del logger.
     */
    private static Logger log = null;
    /**
     * Instancia del modelo de los formularios de IGIC.
     */
    private PAModeloIGICBase paModeloIGICBase = null;

    /**
     * Constructor.
     *
     * @param paModeloIGICBase Modelo.
     */
    public ControladorActionPerformed(PAModeloIGICBase paModeloIGICBase) {
        // The model must be set before registration, since iniciaControladorActionPerformed
        // reaches the frame through getPAModeloIGICBase().
        this.paModeloIGICBase = paModeloIGICBase;
        iniciaControladorActionPerformed();
    }

    /**
     * Registra el controlador como listener de los componentes de la vista.
     *
     */
    private void iniciaControladorActionPerformed() {
        // One listener instance serves the result panel buttons and both IBAN popup menus, so
        // actionPerformed tells the events apart only by component name and popup invoker.
        getJFrame().getPanelResultado().addActionListenerBotones(this);
        // The income and refund popups fire the same three menu names, so the income branch of
        // actionPerformed also checks whether the invoker lies inside the income panel.
        getJFrame().getPanelResultado().getPanelIngreso().addListenerMenuEmergenteIban(this);
        getJFrame().getPanelResultado().getPanelDevolucion().addListenerMenuEmergenteIban(this);
    }

    /**
     * Acci&oacute;n que se debe ejecutar cuando se produce un evento.
     *
     * @param ae Evento.
     */
    @Override
    public void actionPerformed(ActionEvent ae) {
        // Set to FALSE when the user cancels or closes a "save changes?" prompt, which stops the
        // rest of that action. It is unboxed by the later if tests.
        Boolean continuarAccion = Boolean.TRUE;
        // Every event source is cast to Component, so only components with a name may be
        // registered with this listener.
        getLog().trace(new StringBuilder("actionPerformedBase [name=").
                append(((Component) ae.getSource()).getName()).append(", ").
                append(ae.getSource()).append("]").toString());

        // StringUtils.isEmpty is true for both null and "", so components without a name are
        // ignored before Accion.valueOf could fail on them.
        if (StringUtils.isEmpty(((Component) ae.getSource()).getName())) {
            return;
        }

        // Only when the income IBAN field is editable and the popup's invoker lies in the income
        // panel. The field acted on is always the popup's invoker, and the second argument is the
        // income field. The refund branch below handles the refund popup.
        if ((((Component) ae.getSource()).getName().equals(Accion.MENU_COPIAR_IBAN.toString())
                || ((Component) ae.getSource()).getName().equals(Accion.MENU_CORTAR_IBAN.toString())
                || ((Component) ae.getSource()).getName().equals(Accion.MENU_PEGAR_IBAN.toString()))
                && getJFrame().getPanelResultado().getPanelIngreso().getJtxfIbanIngreso01().isEditable()
                && SwingUtilities.isDescendingFrom(((JPopupMenu) ((Component) ae.getSource()).getParent()).getInvoker(),
                        getJFrame().getPanelResultado().getPanelIngreso())) {
            // The menu item's parent is its JPopupMenu, and the invoker is the text field that was
            // right-clicked. The invoker gets focus before the copy, cut or paste so the operation
            // acts on it.
            Component componente = ((Component) ae.getSource());
            JPopupMenu menuEmergente = ((JPopupMenu) componente.getParent());
            JTextField jtxfIban = ((JTextField) menuEmergente.getInvoker());
            jtxfIban.requestFocusInWindow();
            SwingUtils.accionMenuEmergenteIban(jtxfIban,
                    getJFrame().getPanelResultado().getPanelIngreso().getJtxfIbanIngreso(),
                    ((Component) ae.getSource()).getName());
            // After the clipboard operation, focus goes back to the income panel itself rather
            // than staying on the field.
            getJFrame().getPanelResultado().getPanelIngreso().requestFocusInWindow();
        } else if ((((Component) ae.getSource()).getName().equals(Accion.MENU_COPIAR_IBAN.toString())
                || ((Component) ae.getSource()).getName().equals(Accion.MENU_CORTAR_IBAN.toString())
                || ((Component) ae.getSource()).getName().equals(Accion.MENU_PEGAR_IBAN.toString()))
                && getJFrame().getPanelResultado().getPanelDevolucion().getJtxfIbanDevolucion01().isEditable()) {
            // This branch takes any IBAN menu event the income branch did not take, as long as the
            // refund field is editable. That includes an event invoked from the income panel while
            // the income field is not editable. If neither field is editable, the event falls
            // through to Accion.valueOf, and no branch there matches the menu names, so nothing
            // happens.
            Component componente = ((Component) ae.getSource());
            JPopupMenu menuEmergente = ((JPopupMenu) componente.getParent());
            JTextField jtxfIban = ((JTextField) menuEmergente.getInvoker());
            jtxfIban.requestFocusInWindow();
            SwingUtils.accionMenuEmergenteIban(jtxfIban,
                    getJFrame().getPanelResultado().getPanelDevolucion().getJtxfIbanDevolucion(),
                    ((Component) ae.getSource()).getName());
            // Focus is returned to the refund panel, mirroring the income branch.
            getJFrame().getPanelResultado().getPanelDevolucion().requestFocusInWindow();
        } else {
            // Component names must equal Accion constant names exactly. Any other non-empty name
            // makes valueOf throw IllegalArgumentException out of this listener.
            Accion accion = Accion.valueOf(((Component) ae.getSource()).getName());
            if (Accion.SALIR == accion) {
                getPAModeloIGICBase().salir();
            } else if (Accion.NUEVA_DECLARACION_VACIA == accion) {
                // The save prompt appears only when the model reports unsaved changes. Otherwise a
                // new empty declaration is loaded straight away.
                if (getPAModeloIGICBase().requiereAccionGuardar()) {
                    // CANCEL and CLOSED abort the action, YES saves before continuing, and NO
                    // continues and discards the current changes.
                    switch (SwingUtils.mostrarDialogo(getJFrame(),
                            "<html>La declaraci&oacute;n actual no se ha guardado desde<br/>el &uacute;ltimo cambio &iquest;Desea guardarla?</html>")) {
                        case JOptionPane.CANCEL_OPTION:
                            continuarAccion = Boolean.FALSE;
                            break;

                        case JOptionPane.CLOSED_OPTION:
                            continuarAccion = Boolean.FALSE;
                            break;

                        case JOptionPane.YES_OPTION:
                            try {
                                // Unlike the copy and open actions, this branch saves
                                // synchronously on the event thread. It then copies the saved
                                // modification date into the model, so the GUARDAR and BORRADOR
                                // date comparisons treat the declaration as saved, and it reloads
                                // the summaries. Any failure shows the error and returns without
                                // creating the new declaration.
                                Locator.getPA().guardar(getBindings().getDeclaracion());
                                getPAModeloIGICBase().setFechaUltimaModificacion(
                                        getBindings().getDeclaracion().getFechaUltimaModificacion());
                                getPAModeloIGICBase().setResumenes(Locator.getPA().leerResumenes());
                            } catch (Exception ex) {
                                getLog().info(new StringBuilder("Error: ").append(ex).toString());
                                SwingUtils.mostrarDialogoError(getJFrame(), ex.getMessage());
                                return;
                            }
                            break;

                        case JOptionPane.NO_OPTION:
                            break;

                        default:
                            break;
                    }
                }
                if (continuarAccion) {
                    try {
                        // crearNuevaDeclaracion supplies a blank declaration, and
                        // cargarDeclaracion puts it into the model and view. A
                        // ModeloComunException is only shown to the user.
                        getPAModeloIGICBase().cargarDeclaracion(Locator.getPA().crearNuevaDeclaracion());
                    } catch (org.bravanor.ext.pa.comun.logica.manager.ModeloComunException mIGICe) {
                        SwingUtils.mostrarDialogoError(getJFrame(), mIGICe.getMessage());
                    }
                }
            } else if (Accion.NUEVA_DECLARACION_COPIA == accion) {
                // The selection dialog lists the model's summaries. getIdentificador is read after
                // setVisible returns, and null means nothing was chosen, so the action ends there.
                DialogoSeleccionarDeclaracion dialogo
                        = new DialogoSeleccionarDeclaracion(getPAModeloIGICBase().getResumenes(), "Copiar",
                                "Copiar declaraci\u00f3n", getPAModeloIGICBase().getImagenEscudo());
                SwingUtils.centrar(getJFrame(), dialogo);
                dialogo.setVisible(true);
                if (dialogo.getIdentificador() != null) {
                    getLog().info(new StringBuilder("declaraci\u00f3n seleccionada para copiar [identificador = ").
                            append(dialogo.getIdentificador()).toString());

                    // This is a three-state value. It stays null when there is nothing to save,
                    // TRUE means save first, and FALSE means discard. It is passed as the worker's
                    // first argument, so here the worker does the saving instead of this method.
                    Boolean requiereGuardado = null;
                    if (getPAModeloIGICBase().requiereAccionGuardar()) {
                        switch (SwingUtils.mostrarDialogo(getJFrame(),
                                "<html>La declaraci&oacute;n actual no se ha guardado desde<br/>el &uacute;ltimo cambio &iquest;Desea guardarla?</html>")) {
                            case JOptionPane.CANCEL_OPTION:
                                continuarAccion = false;
                                break;

                            case JOptionPane.CLOSED_OPTION:
                                continuarAccion = false;
                                break;

                            case JOptionPane.YES_OPTION:
                                requiereGuardado = Boolean.TRUE;
                                break;

                            case JOptionPane.NO_OPTION:
                                requiereGuardado = Boolean.FALSE;
                                break;

                            default:
                                break;
                        }
                    }

                    if (continuarAccion) {
                        // Se comprueba si se ha leer más de lo normal.
                        boolean esDialogoProgresoVisible = false;

                        // Looks up the summary with the chosen identifier. The progress dialog is
                        // shown only when that summary's getNumeroDeclaracion is above 50: 51
                        // shows it, 50 does not. An identifier with no matching summary leaves it
                        // hidden.
                        for (Object resumen : getPAModeloIGICBase().getResumenes()) {
                            if (dialogo.getIdentificador().equals(((DeclaracionResumida) resumen).getIdentificador())) {
                                if (((DeclaracionResumida) resumen).getNumeroDeclaracion() > 50L) {
                                    esDialogoProgresoVisible = true;
                                }
                                break;
                            }
                        }

                        // Editing is switched off before the background task starts, so the form
                        // cannot be changed while the selected declaration is being loaded.
                        getJFrame().habilitarEdicion(false);
                        getPAModeloIGICBase().getDialogoProgreso().setVisible(esDialogoProgresoVisible);
                        // The worker's argument array is ordered as the save decision first and
                        // then the selected identifier. The same order is used by the
                        // identifying-data copy and open actions.
                        new AccionWorker(getPAModeloIGICBase(), accion, new Object[]{
                            requiereGuardado,
                            dialogo.getIdentificador()}).execute();
                    }
                }
            } else if (Accion.NUEVA_COPIA_DATOS_IDENTIFICATIVOS == accion) {
                // Same selection, save-prompt and progress flow as copying a whole declaration,
                // but the worker receives the NUEVA_COPIA_DATOS_IDENTIFICATIVOS action.
                DialogoSeleccionarDeclaracion dialogo
                        = new DialogoSeleccionarDeclaracion(getPAModeloIGICBase().getResumenes(), "Copiar",
                                "Copiar datos identificativos", getPAModeloIGICBase().getImagenEscudo());
                SwingUtils.centrar(getJFrame(), dialogo);
                dialogo.setVisible(true);
                if (dialogo.getIdentificador() != null) {
                    getLog().info(new StringBuilder("declaraci\u00f3n seleccionada para copiar datos ").
                            append("identificativos [identificador = ").append(dialogo.getIdentificador()).toString());

                    Boolean requiereGuardado = null;
                    if (getPAModeloIGICBase().requiereAccionGuardar()) {
                        switch (SwingUtils.mostrarDialogo(getJFrame(),
                                "<html>La declaraci&oacute;n actual no se ha guardado desde<br/>el &uacute;ltimo cambio &iquest;Desea guardarla?</html>")) {
                            case JOptionPane.CANCEL_OPTION:
                                continuarAccion = false;
                                break;

                            case JOptionPane.CLOSED_OPTION:
                                continuarAccion = false;
                                break;

                            case JOptionPane.YES_OPTION:
                                requiereGuardado = Boolean.TRUE;
                                break;

                            case JOptionPane.NO_OPTION:
                                requiereGuardado = Boolean.FALSE;
                                break;

                            default:
                                break;
                        }
                    }

                    if (continuarAccion) {
                        // Se comprueba si se ha leer más de lo normal.
                        boolean esDialogoProgresoVisible = false;

                        for (DeclaracionResumida resumen : getPAModeloIGICBase().getResumenes()) {
                            if (dialogo.getIdentificador().equals(resumen.getIdentificador())) {
                                if (resumen.getNumeroDeclaracion() > 50L) {
                                    esDialogoProgresoVisible = true;
                                }
                                break;
                            }
                        }

                        getJFrame().habilitarEdicion(false);
                        getPAModeloIGICBase().getDialogoProgreso().setVisible(esDialogoProgresoVisible);
                        new AccionWorker(getPAModeloIGICBase(), accion, new Object[]{
                            requiereGuardado,
                            dialogo.getIdentificador()}).execute();
                        // The result panel is refreshed on this thread right after the worker is
                        // started. Of the two copy actions, only this one does so.
                        getPAModeloIGICBase().actualizarPanelResultado();
                    }
                }
            } else if (Accion.ABRIR == accion) {
                // Opening needs at least one stored summary. A null or empty list only shows a "No
                // hay declaraciones almacenadas" message.
                if (getPAModeloIGICBase().getResumenes() != null
                        && getPAModeloIGICBase().getResumenes().size() > 0) {
                    for (DeclaracionResumida resumen : getPAModeloIGICBase().getResumenes()) {
                        // Each available summary is logged before the selection dialog is shown.
                        getLog().info(resumen);
                    }
                    DialogoSeleccionarDeclaracion dialogo
                            = new DialogoSeleccionarDeclaracion(getPAModeloIGICBase().getResumenes(), "Abrir",
                                    "Abrir declaraci\u00f3n", getPAModeloIGICBase().getImagenEscudo());
                    SwingUtils.centrar(getJFrame(), dialogo);
                    dialogo.setVisible(true);
                    if (dialogo.getIdentificador() != null) {
                        getLog().info(new StringBuilder("declaraci\u00f3n seleccionada para abrir [identificador = ").
                                append(dialogo.getIdentificador()).toString());

                        Boolean requiereGuardado = null;
                        if (getPAModeloIGICBase().requiereAccionGuardar()) {
                            switch (SwingUtils.mostrarDialogo(getJFrame(),
                                    "<html>La declaraci&oacute;n actual no se ha guardado desde<br/>el &uacute;ltimo cambio &iquest;Desea guardarla?</html>")) {
                                case JOptionPane.CANCEL_OPTION:
                                    continuarAccion = false;
                                    break;

                                case JOptionPane.CLOSED_OPTION:
                                    continuarAccion = false;
                                    break;

                                case JOptionPane.YES_OPTION:
                                    requiereGuardado = Boolean.TRUE;
                                    break;

                                case JOptionPane.NO_OPTION:
                                    requiereGuardado = Boolean.FALSE;
                                    break;

                                default:
                                    break;
                            }
                        }

                        if (continuarAccion) {
                            // Se comprueba si se ha leer más de lo normal.
                            boolean esDialogoProgresoVisible = false;

                            for (DeclaracionResumida resumen : getPAModeloIGICBase().getResumenes()) {
                                if (dialogo.getIdentificador().equals(resumen.getIdentificador())) {
                                    if (resumen.getNumeroDeclaracion() > 50L) {
                                        esDialogoProgresoVisible = true;
                                    }
                                    break;
                                }
                            }

                            getJFrame().habilitarEdicion(false);
                            getPAModeloIGICBase().getDialogoProgreso().setVisible(esDialogoProgresoVisible);
                            // The open action uses the same argument layout as the copy actions:
                            // save decision first, then identifier.
                            new AccionWorker(getPAModeloIGICBase(), accion, new Object[]{
                                requiereGuardado,
                                dialogo.getIdentificador()}).execute();
                        }
                    }
                } else {
                    JOptionPane.showMessageDialog(getJFrame(), "No hay declaraciones almacenadas");
                }
            } else if (Accion.ELIMINAR == accion) {
                // A non-empty identifier means the current declaration has been stored. YES
                // deletes it, NO lets the user pick another one, CANCEL reports the cancellation,
                // and closing the prompt does nothing. Without an identifier, the user goes
                // directly to picking a declaration.
                if (StringUtils.isNotEmpty(getBindings().getDeclaracion().getIdentificador())) {
                    switch (SwingUtils.mostrarDialogo(getJFrame(),
                            "<html>¿Desea eliminar la declaración actual?<br/><br/>(Pulse <u>No</u> si desea seleccionar<br/>otra declaración para eliminar)</html>")) {
                        case JOptionPane.CANCEL_OPTION:
                            getLog().info("eliminación de declaración actual cancelada");
                            SwingUtils.mostrarDialogoAceptar(getJFrame(),
                                    "<html>Eliminaci&oacute;n cancelada por el usuario</html>");
                            break;

                        case JOptionPane.YES_OPTION:
                            getLog().info(new StringBuilder("declaraci\u00f3n seleccionada para eliminar [identificador = ").
                                    append(getBindings().getDeclaracion().getIdentificador()).toString());

                            // Editing is disabled and progress shown before the delete worker
                            // receives the current identifier.
                            getJFrame().habilitarEdicion(false);
                            getPAModeloIGICBase().getDialogoProgreso().setVisible(true);
                            new AccionWorker(getPAModeloIGICBase(), Accion.ELIMINAR, new Object[]{
                                getBindings().getDeclaracion().getIdentificador()
                            }).execute();
                            try {
                                // Right after the delete worker is started, a fresh empty
                                // declaration replaces the current one in the form.
                                getPAModeloIGICBase().cargarDeclaracion(Locator.getPA().crearNuevaDeclaracion());
                            } catch (org.bravanor.ext.pa.comun.logica.manager.ModeloComunException mIGICe) {
                                SwingUtils.mostrarDialogoError(getJFrame(), mIGICe.getMessage());
                            }
                            break;

                        case JOptionPane.NO_OPTION:
                            eliminarDeclaracion();
                            break;

                        default:
                            break;
                    }
                } else {
                    eliminarDeclaracion();
                }
            } else if (Accion.GUARDAR == accion) {
                // The two modification dates are compared. Equal values mean nothing has changed
                // since the last save, so no worker is started. This worker gets no arguments.
                if (getPAModeloIGICBase().getFechaUltimaModificacion() != getBindings().getDeclaracion().getFechaUltimaModificacion()) {
                    getJFrame().habilitarEdicion(false);
                    getPAModeloIGICBase().getDialogoProgreso().setVisible(true);
                    new AccionWorker(getPAModeloIGICBase(), accion, null).execute();
                }
            } else if (Accion.BORRADOR == accion) {
                // A draft requires the declaration to be saved, with the same date comparison as
                // GUARDAR, and then requires no error messages in the messages panel. The first
                // check that fails shows its error and returns.
                if (getPAModeloIGICBase().getFechaUltimaModificacion() != getBindings().getDeclaracion().getFechaUltimaModificacion()) {
                    SwingUtils.mostrarDialogoError(getJFrame(),
                            "<html>No se puede generar el borrador hasta que no guarde la presentaci&oacute;n</html>");
                    return;
                }
                if (Locator.getPA().contieneErrores(getJFrame().getPanelMensajes().getMensajes())) {
                    SwingUtils.mostrarDialogoError(getJFrame(),
                            "<html>La declaraci&oacute;n actual presenta errores</html>");
                    return;
                }
                DialogoGeneraPresentacion dialogo
                        = new DialogoGeneraPresentacion(getPAModeloIGICBase().getImagenEscudo());
                dialogo.setTitle("Generar borrador");
                try {
                    // The default PDF file is built from modelo, ejercicio and NIF, with false
                    // here and true in the presencial branch. A failure is only logged, and the
                    // dialog keeps whatever file it already had.
                    dialogo.setFicheroPdf(PAUtils.crearFicheroDefecto(
                            getPAModeloIGICBase().getBindings().getDeclaracion().getModelo(),
                            getBindings().getDeclaracion().getEjercicio(),
                            getBindings().getDeclaracion().getNif(), false, getPAModeloIGICBase().isOat()));
                } catch (Exception ex) {
                    getLog().info("no se ha podido generar el borrador");
                }
                // When isOat is true, the dialog is never shown and editing and progress are left
                // untouched. The worker still runs with the default file that was set.
                if (!getPAModeloIGICBase().isOat()) {
                    SwingUtils.centrar(getJFrame(), dialogo);
                    dialogo.setVisible(true);
                    // Any result other than ACCION_ACEPTAR, such as closing or cancelling, ends
                    // the action before editing is disabled.
                    if (DialogoGeneraPresentacion.ACCION_ACEPTAR != dialogo.getAccion()) {
                        return;
                    }
                    getLog().info(new StringBuilder("PDF='").append(dialogo.getFicheroPdf()).append("']").toString());
                    getJFrame().habilitarEdicion(false);
                    getPAModeloIGICBase().getDialogoProgreso().setVisible(true);
                }
                // The worker's only argument is the chosen or default PDF file.
                new AccionWorker(getPAModeloIGICBase(), accion, new Object[]{dialogo.getFicheroPdf()}).execute();
            } else if (Accion.PRESENTACION_PRESENCIAL == accion) {
                // Four checks run in order: saved, no errors, payment method valid for code "1",
                // and the NIF's entity valid for code "1". The first one that fails shows its
                // message and returns.
                if (getBindings().getDeclaracion().getFechaUltimaModificacion() != getPAModeloIGICBase().getFechaUltimaModificacion()) {
                    SwingUtils.mostrarDialogoError(getPAModeloIGICBase().getJFrame(),
                            "<html>No se puede generar la presentación oficial hasta que no guarde la presentaci&oacute;n</html>");
                    return;
                }
                if (Locator.getPA().contieneErrores(getJFrame().getPanelMensajes().getMensajes())) {
                    SwingUtils.mostrarDialogoError(getJFrame(),
                            "<html>La declaraci&oacute;n actual presenta errores</html>");
                    return;
                }
                if (!Locator.getPA().isTipoPresentacionSegunFormaPagoValida(
                        getBindings().getDeclaracion().getFormaPago(), "1")) {
                    SwingUtils.mostrarDialogoError(getJFrame(),
                            "<html>La forma de pago seleccionada no es compatible con la impresi&oacute;n oficial</html>");
                    return;
                }
                if (!Locator.getPA().isTipoPresentacionSegunEntidadValida(
                        getBindings().getDeclaracion().getNif(), "1")) {
                    SwingUtils.mostrarDialogoError(getJFrame(),
                            "<html>Presentación telemática obligatoria para obligados tributarios que tengan la forma jurídica de sociedad anónima o de sociedad de responsabilidad limitada</html>");
                    return;
                }
                // Same file and dialog flow as the draft, but with the presencial flag set to true
                // when building the default file name.
                DialogoGeneraPresentacion dialogo = new DialogoGeneraPresentacion(getPAModeloIGICBase().getImagenEscudo());
                try {
                    dialogo.setFicheroPdf(PAUtils.crearFicheroDefecto(
                            getBindings().getDeclaracion().getModelo(),
                            getBindings().getDeclaracion().getEjercicio(),
                            getBindings().getDeclaracion().getNif(), true, getPAModeloIGICBase().isOat()));
                } catch (Exception ex) {
                    getLog().info("no se ha podido generar el fichero de presentaci\u00f3n presencial");
                }
                if (!getPAModeloIGICBase().isOat()) {
                    SwingUtils.centrar(getJFrame(), dialogo);
                    dialogo.setVisible(true);
                    if (DialogoGeneraPresentacion.ACCION_ACEPTAR != dialogo.getAccion()) {
                        return;
                    }
                    getLog().info(new StringBuilder("PDF='").append(dialogo.getFicheroPdf()).append("']").toString());
                    getJFrame().habilitarEdicion(false);
                    getPAModeloIGICBase().getDialogoProgreso().setVisible(true);
                    getLog().info("Generamos la documentación oficial .... hay que revisar el 'jasper' para que pueda utilizarse");
                }
                new AccionWorker(getPAModeloIGICBase(), accion, new Object[]{dialogo.getFicheroPdf()}).execute();
            } else if (Accion.PRESENTACION_TELEMATICA == accion) {
                // The telematic checks run in a different order from the presencial ones: saved
                // first, then payment method valid for code "2", then no errors.
                if (getBindings().getDeclaracion().getFechaUltimaModificacion()
                        != getPAModeloIGICBase().getFechaUltimaModificacion()) {
                    SwingUtils.mostrarDialogoError(getJFrame(),
                            "<html>No se puede generar la presentaci&oacute;n telem&aacute;tica "
                            + "hasta que no guarde la declaraci&oacute;n</html>");
                    return;
                }
                if (!Locator.getPA().isTipoPresentacionSegunFormaPagoValida(
                        getBindings().getDeclaracion().getFormaPago(), "2")) {
                    SwingUtils.mostrarDialogoError(getJFrame(),
                            "<html>La forma de pago seleccionada no permite presentaci&oacute;n telem&aacute;tica</html>");
                    return;
                }
                if (Locator.getPA().contieneErrores(getJFrame().getPanelMensajes().getMensajes())) {
                    SwingUtils.mostrarDialogoError(getJFrame(),
                            "<html>La declaraci&oacute;n actual presenta errores</html>");
                    return;
                }
                try {
                    // Makes sure a "Presentaciones" folder exists under the base directory. An
                    // IOException is only logged, and the submission still goes ahead.
                    FileUtils.forceMkdir(PAUtils.ficheroHijo(Locator.getPA().getDirectorioBase(), "Presentaciones"));
                } catch (IOException ioe) {
                    getLog().error("No se ha podido crear el directorio 'Presentaciones'");
                }
                // The worker receives just the isOat flag. Here editing is disabled and progress
                // shown after execute, not before as in the other actions.
                new AccionWorker(getPAModeloIGICBase(), accion, new Object[]{getPAModeloIGICBase().isOat()}).execute();
                getJFrame().habilitarEdicion(false);
                getPAModeloIGICBase().getDialogoProgreso().setVisible(true);
            } else if (Accion.SERVICIO_ACTUALIZACION_RECURSOS == accion) {
                // The resource update shows progress but leaves editing enabled.
                getPAModeloIGICBase().getDialogoProgreso().setVisible(true);
                new AccionWorker(getPAModeloIGICBase(), Accion.SERVICIO_ACTUALIZACION_RECURSOS, null).execute();
            } else if (Accion.CONFIGURACION_PROXY == accion) {
                // The dialog starts from the service's current configuration data.
                DialogoConfigurarProxy dialogoProxy
                        = new DialogoConfigurarProxy(getPAModeloIGICBase().getServicio().getDatosConfiguracionServicio());
                SwingUtils.centrar(getJFrame(), dialogoProxy);
                dialogoProxy.setVisible(true);
                // The proxy worker runs only when the dialog was accepted. It gets the new proxy
                // settings.
                if (DialogoConfigurarProxy.ACCION_ACEPTAR == dialogoProxy.getAccion()) {
                    getPAModeloIGICBase().getDialogoProgreso().setVisible(true);
                    new AccionWorker(getPAModeloIGICBase(), Accion.CONFIGURACION_PROXY, new Object[]{
                        dialogoProxy.getDatosConfiguracion()
                    }).execute();
                }
            } else if (Accion.MOSTRAR_ACERCA == accion) {
                // The cover window is made visible and then centred on screen, not relative to the
                // frame.
                getPAModeloIGICBase().getPortada().setVisible(true);
                SwingUtils.centrar(getPAModeloIGICBase().getPortada());
            } else if (Accion.AYUDA == accion) {
                // The manual path is the jar directory, or "." when it is unknown, followed by the
                // separator and Manual_Modelo_<modelo>.pdf. For example, with directory /app and
                // modelo 420 the path is /app/Manual_Modelo_420.pdf.
                final File directorioJar = PAUtils.getDirectorioJar();
                final File fayuda = new File(new StringBuilder(directorioJar != null
                        ? directorioJar.getAbsolutePath() : ".")
                        .append(File.separator).append("Manual_Modelo_").
                        append(Locator.getPA().getModelo()).append(".pdf").toString());
                try {
                    // A missing manual only produces a message pointing the user to the
                    // installation directory.
                    if (fayuda.exists()) {
                        // The opener depends on the value from getSistemaOperativo: 3 runs
                        // /usr/bin/open, 2 uses Desktop.open, and any other value runs rundll32
                        // with FileProtocolHandler.
                        if (3 == PAUtils.getSistemaOperativo()) {
                            Runtime.getRuntime().exec(new String[]{"/usr/bin/open", fayuda.getAbsolutePath()});
                        } else if (2 == PAUtils.getSistemaOperativo()) {
                            Desktop.getDesktop().open(fayuda);
                        } else {
                            Runtime.getRuntime().
                                    exec(new String[]{"rundll32", "url.dll,FileProtocolHandler", fayuda.getAbsolutePath()});
                        }
                    } else {
                        SwingUtils.mostrarDialogoAceptar(getJFrame(),
                                "<html>No se ha podido encontrar en el sistema el fichero de ayuda.<br/>Acceda al directorio de instalaci&oacute;n para abrir el fichero.</html>");
                    }
                } catch (Exception osException) {
                    // Any failure while launching the viewer is logged with its full stack trace
                    // and reported without rethrowing.
                    getLog().error(osException + ":+ " + ExceptionUtils.getFullStackTrace(osException));
                    SwingUtils.mostrarDialogoAceptar(getJFrame(),
                            "<html>No se ha podido abrir el visor de PDF del sistema para mostrar la ayuda.<br/>Acceda al directorio de instalaci&oacute;n para abrir el fichero.</html>");
                }
            } else if (Accion.SOLICITUD_APLAZAMIENTO_FRACCIONAMIENTO == accion) {
                // The request data is refreshed from the declaration and the form is shown. The
                // declaration's date is then set to the current time, so it differs from the
                // model's saved date and GUARDAR will act, while BORRADOR and both presentation
                // actions will demand a save first.
                Locator.getPA().actualizarSolicitudAplazamientoFraccionamiento(
                        getPAModeloIGICBase().getBindings().getDeclaracion());
                Locator.getPA().mostrarFormularioFraccionamiento(true);
                getPAModeloIGICBase().getBindings().getDeclaracion().setFechaUltimaModificacion(System.
                        currentTimeMillis());
                try {
                    // The declaration is revalidated, and the message table's selection is cleared
                    // before it is filled with the new messages from Locator.getPA().
                    Locator.getPA().isDeclaracionValida(getPAModeloIGICBase().getBindings().getDeclaracion());
                    getJFrame().getPanelMensajes().getJTable().clearSelection();
                    getJFrame().getPanelMensajes().setMensajes(
                            Locator.getPA().getMensajes());
                } catch (org.bravanor.ext.pa.comun.logica.manager.ModeloComunException mIgic) {
                    SwingUtils.mostrarDialogoError(getJFrame(), mIgic.getMessage());
                }
            }
        }
    }

    /**
     * Procedimiento para eliminar una declaraci&oacute;n.
     */
    private void eliminarDeclaracion() {
        // Shared by the NO answer and the no-identifier case of ELIMINAR. It needs a non-empty
        // summary list; otherwise it only shows a message.
        if (getPAModeloIGICBase().getResumenes() != null && getPAModeloIGICBase().getResumenes().size() > 0) {
            for (DeclaracionResumida resumen : getPAModeloIGICBase().getResumenes()) {
                getLog().info(resumen);
            }
            DialogoSeleccionarDeclaracion dialogo
                    = new DialogoSeleccionarDeclaracion(getPAModeloIGICBase().getResumenes(), "Eliminar",
                            "Eliminar declaraci\u00f3n", getPAModeloIGICBase().getImagenEscudo());
            SwingUtils.centrar(getJFrame(), dialogo);
            dialogo.setVisible(true);
            if (dialogo.getIdentificador() != null) {
                // A second yes/no confirmation is required. Any answer other than YES logs the
                // cancellation and tells the user.
                if (SwingUtils.mostrarDialogoSiNo(getJFrame(),
                        "<html>&iquest;Est&aacute; seguro que desea eliminar la declaraci\u00f3n ?</html>")
                        == JOptionPane.YES_OPTION) {
                    getLog().info(new StringBuilder("declaraci\u00f3n seleccionada ").
                            append("para eliminar [identificador = ").append(dialogo.getIdentificador()).toString());
                    getJFrame().habilitarEdicion(false);
                    getPAModeloIGICBase().getDialogoProgreso().setVisible(true);
                    // The worker gets only the selected identifier, after editing is disabled and
                    // progress is shown.
                    new AccionWorker(getPAModeloIGICBase(), Accion.ELIMINAR, new Object[]{
                        dialogo.getIdentificador()}).execute();
                    // The form is reset only when the deleted declaration is the one currently
                    // open. A null current identifier never equals the non-null selection.
                    if (dialogo.getIdentificador()
                            .equals(getBindings().getDeclaracion().getIdentificador())) {
                        try {
                            getPAModeloIGICBase().cargarDeclaracion(Locator.getPA().crearNuevaDeclaracion());
                        } catch (org.bravanor.ext.pa.comun.logica.manager.ModeloComunException mIGICe) {
                            SwingUtils.mostrarDialogoError(getJFrame(), mIGICe.getMessage());
                        }
                    }
                } else {
                    getLog().info("eliminaci\u00f3n cancelada");
                    SwingUtils.mostrarDialogoAceptar(getJFrame(),
                            "<html>Eliminaci&oacute;n cancelada por el usuario</html>");
                }
            }
        } else {
            JOptionPane.showMessageDialog(getJFrame(), "No hay declaraciones almacenadas");
        }
    }

    /**
     * Devuelve el modelo.
     *
     * @return Modelo.
     */
    public PAModeloIGICBase getPAModeloIGICBase() {
        return paModeloIGICBase;
    }

    /**
     * Devuelve el componente vista.
     *
     * @return Componente vista.
     */
    public JFrameModeloIGIC getJFrame() {
        // The frame is fetched from the model on every call rather than cached in this controller.
        return getPAModeloIGICBase().getJFrame();
    }

    /**
     * Devuelve el bindings.
     *
     * @return Bindings.
     */
    public BindingsIGIC getBindings() {
        // The bindings are also read through the model each time, so every action works on the
        // declaration the model holds at that moment.
        return getPAModeloIGICBase().getBindings();
    }

    /**
     * Inicializar o devolve la instancia de <code>Logger</code>.
     *
     * @return <code>Logger</code>.
     */
    private Logger getLog() {
        // The logger is created lazily on first use and then shared through the static field.
        if (log == null) {
            log = Logger.getLogger(ControladorActionPerformed.class);
        }
        return (log);
    }
}
