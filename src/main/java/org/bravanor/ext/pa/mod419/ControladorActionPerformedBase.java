/*
 * Routes the Swing action events it receives from the 419 form window to the matching operation,
 * keyed on the name of the component that fired each one. actionPerformed first handles the IBAN
 * popup menu items (copy, cut, paste), then turns the name into an Accion constant and runs one
 * branch per action. Quick actions such as exit, the about screen, help and the instalment refresh
 * run directly on the event thread. Long ones gather their inputs through modal dialogs and pass
 * them as an Object[] to an AccionWorker. Apart from the back-link to PAModelo419Base, nothing is
 * kept here: the frame, bindings and module are fetched from it on every call.
 */
package org.bravanor.ext.pa.mod419;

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
import org.bravanor.ext.pa.mod419.logica.managers.impl.ModuloPA419Impl;
import org.bravanor.ext.pa.mod419.vista.JFrameModelo419;
import org.bravanor.ext.pa.tributos.logica.dto.DeclaracionResumida;
import org.bravanor.ext.pa.tributos.logica.managers.utils.PAValidacionUtils;
import org.bravanor.ext.pa.tributos.utils.PAUtils;
import org.bravanor.ext.pa.tributos.vista.JFrameModeloComun;
import org.bravanor.ext.pa.tributos.vista.JFrameModeloComun.Accion;
import org.bravanor.ext.pa.tributos.vista.dialogos.DialogoConfigurarProxy;
import org.bravanor.ext.pa.tributos.vista.dialogos.DialogoExportacion;
import org.bravanor.ext.pa.tributos.vista.dialogos.DialogoGeneraPresentacion;
import org.bravanor.ext.pa.mod416.vista.dialogo.DialogoSeleccionarDeclaracion;
import org.bravanor.ext.pa.tributos.vista.formularios.PortadaForm;
import org.bravanor.ext.pa.tributos.vista.utils.SwingUtils;
import org.bravanor.ext.pa.mod419.logica.Configuracion;

/**
 * Controlador base para las acciones del modelo 419.
 *
 */
public class ControladorActionPerformedBase implements ActionListener
{
    /**
     * Shared by all instances and created by getLog on first use; read it through getLog, since
     * the field stays null until then.
     */
    static Logger log = null;

    /** Backlink al PA 419. */
    private PAModelo419Base paModelo419Base = null;

    /**
     * Save prompts passed to guardarAntesAccion, wrapped in HTML with &iquest; for the opening
     * question mark.
     */
    private static final String TEXTO_GUARDAR_BORRADOR =
        "<html>No se puede generar el borrador hasta que guarde la declaración. &iquest;Desea guardarla?</html>";

    private static final String TEXTO_GUARDAR_PRESENTACION_PRESENCIAL =
        "<html>No se puede generar la presentación oficial hasta que guarde la declaración. " + "&iquest;Desea guardarla?</html>";

    private static final String TEXTO_GUARDAR_PRESENTACION_TELEMATICA =
        "<html>No se puede generar la presentación telemática hasta que guarde la declaración. " + "&iquest;Desea guardarla?</html>";

    /**
     * Shown by the draft branch and by both filing branches when the messages panel holds errors;
     * the action then stops before any file dialog opens.
     */
    private static final String TEXTO_DECLARACION_CONTIENE_ERRORES =
        "<html>La declaración actual presenta errores</html>";

    /**
     * Shown when the payment method fails the check made with presentation type "1", the type the
     * official document branch passes.
     */
    private static final String TEXTO_FORMA_PAGO_INCOMPATIBLE_PRESENTACION_PRESENCIAL =
        "<html>La forma de pago seleccionada no es compatible con la generación del documento oficial</html>";

    /**
     * Shown when the payment method fails the check made with presentation type "2", the type the
     * telematic filing branch passes.
     */
    private static final String TEXTO_FORMA_PAGO_INCOMPATIBLE_PRESENTACION_TELEMATICA =
        "<html>La forma de pago seleccionada no es compatible con la presentación telemática</html>";

    /**
     * Constructor del controlador de eventos del modelo 419.
     *
     * @param paModelo419Base PA del modelo 419
     */
    public ControladorActionPerformedBase(final PAModelo419Base paModelo419Base)
    {
        super();
        // This is the only reference the controller keeps; the frame, bindings and module are all
        // reached through it, so it must be non-null before the first event arrives or every
        // getter throws a NullPointerException.
        this.paModelo419Base = paModelo419Base;
    }

    /**
     * Procesamiento de los eventos capturados.
     */
    @Override
    public void actionPerformed(final ActionEvent ae)
    {
        // Indicador de continuar acción.
        Boolean continuarAccion = Boolean.TRUE;

        // The event source is cast to Component here and throughout, so only Swing components may
        // be registered with this listener; any other source raises a ClassCastException.
        getLog().trace("actionPerformedBase [name=" + ((Component) ae.getSource()).getName() + ", " + ae.getSource() + "]");
        // Unnamed components are ignored: StringUtils.isEmpty is true for both null and an empty
        // name, so no Accion lookup is tried for them.
        if (StringUtils.isEmpty(((Component) ae.getSource()).getName()))
        {
            return;
        }

        // IBAN clipboard items go to whichever IBAN group is editable, and the ingreso group is
        // tested first, so when both are editable only the ingreso branch runs.
        if ((((Component) ae.getSource()).getName().equals(Accion.MENU_COPIAR_IBAN.toString())
            || ((Component) ae.getSource()).getName().equals(Accion.MENU_CORTAR_IBAN.toString())
            || ((Component) ae.getSource()).getName().equals(Accion.MENU_PEGAR_IBAN.toString()))
            && getJFrame().getPanelResultado().getPanelIngreso().getJtxfIbanIngreso01().isEditable())
        {

            // The menu item must sit directly inside a JPopupMenu whose invoker is a JTextField.
            // That field, the one the user opened the menu on, is acted on, and getJtxfIbanIngreso
            // is passed as the second field.
            Component componente = (Component) ae.getSource();
            JPopupMenu menuEmergente = (JPopupMenu) componente.getParent();
            JTextField jtxfIban = (JTextField) menuEmergente.getInvoker();
            SwingUtils.accionMenuEmergenteIban(jtxfIban,
                getJFrame().getPanelResultado().getPanelIngreso().getJtxfIbanIngreso(), ((Component) ae.getSource()).getName());
        }
        else
        {
            // This branch is also reached when the ingreso field is not editable. If neither IBAN
            // group is editable, the menu item names fall through to the generic Accion dispatch
            // below.
            if ((((Component) ae.getSource()).getName().equals(Accion.MENU_COPIAR_IBAN.toString())
                || ((Component) ae.getSource()).getName().equals(Accion.MENU_CORTAR_IBAN.toString())
                || ((Component) ae.getSource()).getName().equals(Accion.MENU_PEGAR_IBAN.toString()))
                && getJFrame().getPanelResultado().getPanelDevolucion().getJtxfIbanDevolucion01().isEditable())
            {
                Component componente = (Component) ae.getSource();
                JPopupMenu menuEmergente = (JPopupMenu) componente.getParent();
                JTextField jtxfIban = (JTextField) menuEmergente.getInvoker();
                SwingUtils.accionMenuEmergenteIban(jtxfIban,
                    getJFrame().getPanelResultado().getPanelDevolucion().getJtxfIbanDevolucion(),
                    ((Component) ae.getSource()).getName());
            }

            else
            {
                // Recuperar acción solicitada.
                Accion accion = Accion.valueOf(((Component) ae.getSource()).getName());

                // Accion.valueOf throws IllegalArgumentException for a name that is not an Accion
                // constant, so every named component wired to this listener must carry one. The
                // branches compare enum constants by identity, and an action with no branch here
                // does nothing.
                if (Accion.SALIR == accion)
                {
                    getPAModelo419Base().salir();
                }
                else if (Accion.NUEVA_DECLARACION_VACIA == accion)
                {
                    // Comprobación por accion guardar
                    if (getPAModelo419Base().requiereAccionGuardar())
                    {
                        // Unlike the copy and open branches, this one saves on the event thread
                        // before creating the new declaration. YES saves, then stores the
                        // declaration's modification date and a fresh summary list in the PA; a
                        // failure shows the message and returns without replacing the declaration.
                        // NO goes on without saving, and closing or cancelling clears
                        // continuarAccion.
                        switch (SwingUtils.mostrarDialogo(getJFrame(),
                            "<html>La declaraci&oacute;n actual no se ha guardado desde<br/>el &uacute;ltimo cambio &iquest;Desea guardarla?</html>"))
                        {
                            case JOptionPane.YES_OPTION:
                                try
                                {
                                    getModuloPA().guardar(getBindings().getDeclaracion());
                                    // Actualizar parametros.
                                    getPAModelo419Base().setFechaUltimaModificacion(getBindings().getDeclaracion()
                                        .getFechaUltimaModificacion());
                                    getPAModelo419Base().setResumenes(getModuloPA().leerResumenes());
                                }
                                catch (Exception ex)
                                {
                                    getLog().info("Error: " + ex);
                                    SwingUtils.mostrarDialogoError(getJFrame(), ex.getMessage());
                                    return;
                                }
                                break;
                            case JOptionPane.NO_OPTION:
                                // ignorar
                                break;
                            case JOptionPane.CLOSED_OPTION:
                            case JOptionPane.CANCEL_OPTION:
                                // Detenemos el proceso y salimos
                                continuarAccion = Boolean.FALSE;
                                break;
                        }
                    }

                    // continuarAccion is still TRUE when no save was pending, because the prompt
                    // is then skipped.
                    if (continuarAccion)
                    {
                        // La acción efectiva aquí la realizamos nosotros.
                        try
                        {
                            // The result of isDeclaracionValida is not used. The call comes before
                            // getMensajes so the messages panel lists the findings for the
                            // declaration just loaded rather than the previous one.
                            getPAModelo419Base().cargarDeclaracion(getModuloPA().crearNuevaDeclaracion());
                            getModuloPA().isDeclaracionValida(getBindings().getDeclaracion());
                            getJFrame().getPanelMensajes().setMensajes(getModuloPA().getMensajes());
                        }
                        catch (ModeloComunException mce)
                        {
                            SwingUtils.mostrarDialogoError(getJFrame(), mce.getMessage());
                        }
                    }
                }
                else if (Accion.NUEVA_DECLARACION_COPIA == accion)
                {
                    // The chooser lists the summaries cached in the PA, not a fresh read from
                    // storage.
                    DialogoSeleccionarDeclaracion dialogo = new DialogoSeleccionarDeclaracion(getPAModelo419Base().getResumenes(),
                        "Copiar", "Copiar declaración", getPAModelo419Base().getImagenEscudo());

                    // Centrar dialogo con respecto al frame principal
                    SwingUtils.centrar(getJFrame(), dialogo);

                    // Reading getIdentificador right after setVisible relies on the dialog being
                    // modal. A null identifier means the user closed it without choosing, and
                    // nothing else happens.
                    dialogo.setVisible(true);

                    if (dialogo.getIdentificador() != null)
                    {
                        getLog().info("declaración seleccionada para copiar " + "[identificador = " + dialogo.getIdentificador());

                        // Comprobación por accion guardar
                        Boolean requiereGuardado = null;
                        // requiereGuardado has three states: null when nothing needs saving, TRUE
                        // or FALSE from the user's answer. The save is left to the worker, which
                        // receives this flag as argument 0 and the chosen identifier as argument
                        // 1.
                        if (getPAModelo419Base().requiereAccionGuardar())
                        {
                            switch (SwingUtils.mostrarDialogo(getJFrame(),
                                "<html>La declaraci&oacute;n actual no se ha guardado desde<br/>el &uacute;ltimo cambio &iquest;Desea guardarla?</html>"))
                            {
                                case JOptionPane.YES_OPTION:
                                    requiereGuardado = Boolean.TRUE;
                                    break;
                                case JOptionPane.NO_OPTION:
                                    requiereGuardado = Boolean.FALSE;
                                    break;
                                case JOptionPane.CLOSED_OPTION:
                                case JOptionPane.CANCEL_OPTION:
                                    // Detenemos el proceso y salimos
                                    continuarAccion = Boolean.FALSE;
                                    break;
                            }
                        }

                        // Closing or cancelling the save prompt abandons the copy, even though a
                        // source declaration was already chosen.
                        if (continuarAccion)
                        {
                            // Mostrar el diálogo de espera si el tamaño así lo determina.
                            boolean esDialogoProgresoVisible = false;

                            // Looks up the chosen summary to decide on the progress dialog. It
                            // appears only when getNumeroDeclaracion is above 50: 51 shows it,
                            // while 50, or an identifier missing from the list, leaves it hidden.
                            for (DeclaracionResumida resumen : getPAModelo419Base().getResumenes())
                            {
                                if (dialogo.getIdentificador().equals(resumen.getIdentificador()))
                                {
                                    if (resumen.getNumeroDeclaracion() > 50)
                                    {
                                        esDialogoProgresoVisible = true;
                                    }
                                    break;
                                }
                            }

                            // Editing is turned off before the worker starts so the form cannot
                            // change while it runs; nothing in this branch turns it back on.
                            getJFrame().habilitarEdicion(false);
                            getPAModelo419Base().getDialogoProgreso().setVisible(esDialogoProgresoVisible);
                            new AccionWorker(getPAModelo419Base(), accion, new Object[] { requiereGuardado,
                                dialogo.getIdentificador() }).execute();
                        }
                    }
                }
                else if (Accion.NUEVA_COPIA_DATOS_IDENTIFICATIVOS == accion)
                {
                    // Same flow as copying a whole declaration, with the same argument layout for
                    // the worker; only the dialog title and the Accion sent differ.
                    DialogoSeleccionarDeclaracion dialogo =
                        new DialogoSeleccionarDeclaracion(getPAModelo419Base().getResumenes(), "Copiar",
                            "Copiar datos identificativos", getPAModelo419Base().getImagenEscudo());

                    // Centrar dialogo con respecto al frame principal
                    SwingUtils.centrar(getJFrame(), dialogo);

                    dialogo.setVisible(true);

                    if (dialogo.getIdentificador() != null)
                    {
                        getLog().info("declaración seleccionada para copiar datos identificativos "
                            + "[identificador = " + dialogo.getIdentificador());

                        // Comprobación por accion guardar
                        Boolean requiereGuardado = null;
                        if (getPAModelo419Base().requiereAccionGuardar())
                        {
                            switch (SwingUtils.mostrarDialogo(getJFrame(),
                                "<html>La declaraci&oacute;n actual no se ha guardado desde<br/>el &uacute;ltimo cambio &iquest;Desea guardarla?</html>"))
                            {
                                case JOptionPane.YES_OPTION:
                                    requiereGuardado = Boolean.TRUE;
                                    break;
                                case JOptionPane.NO_OPTION:
                                    requiereGuardado = Boolean.FALSE;
                                    break;
                                case JOptionPane.CLOSED_OPTION:
                                case JOptionPane.CANCEL_OPTION:
                                    // Detenemos el proceso y salimos
                                    continuarAccion = Boolean.FALSE;
                                    break;
                            }
                        }

                        if (continuarAccion)
                        {
                            // Mostrar el diálogo de espera si el tamaño así lo determina.
                            boolean esDialogoProgresoVisible = false;
                            for (DeclaracionResumida resumen : getPAModelo419Base().getResumenes())
                            {
                                if (dialogo.getIdentificador().equals(resumen.getIdentificador()))
                                {
                                    if (resumen.getNumeroDeclaracion() > 50)
                                    {
                                        esDialogoProgresoVisible = true;
                                    }
                                    break;
                                }
                            }

                            getJFrame().habilitarEdicion(false);
                            getPAModelo419Base().getDialogoProgreso().setVisible(esDialogoProgresoVisible);
                            new AccionWorker(getPAModelo419Base(), accion, new Object[] { requiereGuardado,
                                dialogo.getIdentificador() }).execute();
                            // actualizarPanelResultado runs right after execute, on the event
                            // thread, without waiting for the worker to finish.
                            getPAModelo419Base().actualizarPanelResultado();
                        }
                    }
                }
                else if (Accion.ABRIR == accion)
                {
                    // A null or empty summary list shows a plain notice instead of the chooser.
                    if (getPAModelo419Base().getResumenes() != null && getPAModelo419Base().getResumenes().size() > 0)
                    {
                        // Each stored summary is logged at info level before the chooser opens.
                        for (DeclaracionResumida resumen : getPAModelo419Base().getResumenes())
                        {
                            getLog().info(resumen);
                        }

                        DialogoSeleccionarDeclaracion dialogo = new DialogoSeleccionarDeclaracion(getPAModelo419Base()
                            .getResumenes(), "Abrir", "Abrir declaración", getPAModelo419Base().getImagenEscudo());

                        // Centrar dialogo con respecto al frame principal
                        SwingUtils.centrar(getJFrame(), dialogo);

                        dialogo.setVisible(true);

                        if (dialogo.getIdentificador() != null)
                        {
                            getLog().info("declaración seleccionada para abrir " + "[identificador = " + dialogo.getIdentificador());

                            // Comprobación por accion guardar
                            Boolean requiereGuardado = null;
                            if (getPAModelo419Base().requiereAccionGuardar())
                            {
                                switch (SwingUtils.mostrarDialogo(getJFrame(),
                                    "<html>La declaraci&oacute;n actual no se ha guardado desde<br/>el &uacute;ltimo cambio &iquest;Desea guardarla?</html>"))
                                {
                                    case JOptionPane.YES_OPTION:
                                        requiereGuardado = Boolean.TRUE;
                                        break;
                                    case JOptionPane.NO_OPTION:
                                        requiereGuardado = Boolean.FALSE;
                                        break;
                                    case JOptionPane.CLOSED_OPTION:
                                    case JOptionPane.CANCEL_OPTION:
                                        // Detenemos el proceso y salimos
                                        continuarAccion = Boolean.FALSE;
                                        break;
                                }
                            }

                            if (continuarAccion)
                            {
                                // Mostrar el diálogo de espera si el tamaño así lo determina.
                                boolean esDialogoProgresoVisible = false;
                                for (DeclaracionResumida resumen : getPAModelo419Base().getResumenes())
                                {
                                    if (dialogo.getIdentificador().equals(resumen.getIdentificador()))
                                    {
                                        if (resumen.getNumeroDeclaracion() > 50)
                                        {
                                            esDialogoProgresoVisible = true;
                                        }
                                        break;
                                    }
                                }

                                // The worker gets the same arguments as for a copy: the save flag,
                                // then the chosen identifier.
                                getJFrame().habilitarEdicion(false);
                                getPAModelo419Base().getDialogoProgreso().setVisible(esDialogoProgresoVisible);
                                new AccionWorker(getPAModelo419Base(), accion, new Object[] { requiereGuardado,
                                    dialogo.getIdentificador() }).execute();
                            }
                        }
                    }
                    else
                    {
                        JOptionPane.showMessageDialog(getJFrame(), "No hay declaraciones almacenadas");
                    }
                }
                else if (Accion.ELIMINAR == accion)
                {
                    // When the current declaration has a non-empty identifier, the user first
                    // chooses between deleting it (Yes), picking another one (No) or cancelling.
                    // Without an identifier the chooser opens directly.
                    if (StringUtils.isNotEmpty(getBindings().getDeclaracion().getIdentificador()))
                    {
                        switch (SwingUtils.mostrarDialogo(getJFrame(),
                            "<html>¿Desea eliminar la declaración actual?<br/><br/>" + "(Pulse <u>No</u> si desea seleccionar<br/>"
                                + "otra declaración para eliminar)</html>"))
                        {
                            case JOptionPane.YES_OPTION:
                                getLog().info(
                                    "declaración seleccionada para eliminar " + "[identificador = "
                                        + getBindings().getDeclaracion().getIdentificador());

                                // The worker deletes by identifier in the background while a new
                                // empty declaration is loaded at once on the event thread, so the
                                // form no longer shows the deleted one.
                                getJFrame().habilitarEdicion(false);
                                getPAModelo419Base().getDialogoProgreso().setVisible(true);
                                new AccionWorker(getPAModelo419Base(), JFrameModeloComun.Accion.ELIMINAR,
                                    new Object[] { getBindings().getDeclaracion().getIdentificador() }).execute();

                                // Crear una nueva declaración para cubrir el hueco de la borrada.
                                try
                                {
                                    getPAModelo419Base().cargarDeclaracion(getModuloPA().crearNuevaDeclaracion());
                                    getModuloPA().isDeclaracionValida(getBindings().getDeclaracion());
                                    getJFrame().getPanelMensajes().setMensajes(getModuloPA().getMensajes());
                                }
                                catch (ModeloComunException mce)
                                {
                                    SwingUtils.mostrarDialogoError(getJFrame(), mce.getMessage());
                                }

                                break;
                            case JOptionPane.NO_OPTION:
                                eliminarDeclaracion();
                                break;
                            // A dismissed dialog returns CLOSED_OPTION, which matches no case, so
                            // nothing happens then.
                            case JOptionPane.CANCEL_OPTION:
                                getLog().info("eliminación de declaración actual cancelada");

                                SwingUtils.mostrarDialogoAceptar(getJFrame(),
                                    "<html>Eliminaci&oacute;n cancelada por el usuario</html>");
                                break;

                        }
                    }
                    else
                    {
                        eliminarDeclaracion();
                    }
                }
                else if (Accion.GUARDAR == accion)
                {
                    // Saving starts only when the modification date held by the PA, which is set
                    // after each save in this class, differs from the declaration's own; the
                    // worker is given no arguments.
                    if (getPAModelo419Base().getFechaUltimaModificacion() != getBindings().getDeclaracion()
                        .getFechaUltimaModificacion())
                    {
                        getJFrame().habilitarEdicion(false);
                        getPAModelo419Base().getDialogoProgreso().setVisible(true);
                        new AccionWorker(getPAModelo419Base(), accion, null).execute();
                    }
                }
                else if (Accion.BORRADOR == accion)
                {
                    // The steps run in a fixed order: save if needed, refuse on errors, then pick
                    // the file. Each failed step returns before anything is generated.
                    if (!guardarAntesAccion(TEXTO_GUARDAR_BORRADOR))
                    {
                        return;
                    }

                    // Errors are read from the list currently shown in the messages panel;
                    // guardarAntesAccion refreshes that list whenever it saves.
                    if (getModuloPA().contieneErrores(getJFrame().getPanelMensajes().getMensajes()))
                    {
                        SwingUtils.mostrarDialogoError(getJFrame(), TEXTO_DECLARACION_CONTIENE_ERRORES);
                        return;
                    }

                    DialogoGeneraPresentacion dialogo = new DialogoGeneraPresentacion(getPAModelo419Base().getImagenEscudo());
                    // Only the draft dialog gets this title; the official document dialog keeps
                    // its default one.
                    dialogo.setTitle("Generar borrador");

                    try
                    {
                        // crearFicheroDefecto receives the declaration's model, year and NIF,
                        // false here where the official document branch passes true, and the OAT
                        // flag. Any exception leaves the dialog without a preset file.
                        dialogo.setFicheroPdf(PAUtils.crearFicheroDefecto(getBindings().getDeclaracion().getModelo(),
                            getBindings().getDeclaracion().getEjercicio(), getBindings().getDeclaracion().getNif(), false,
                            getPAModelo419Base().isOat()));
                    }
                    catch (Exception e)
                    {
                        // Si no se puede crear, se continúa sin fichero por defecto.
                    }

                    // In OAT mode no dialog is shown: the worker receives the default file, when
                    // it could be created, and editing stays on with no progress dialog.
                    if (!getPAModelo419Base().isOat())
                    {
                        // Centrar dialogo con respecto al frame principal
                        SwingUtils.centrar(getJFrame(), dialogo);

                        dialogo.setVisible(true);

                        // Anything other than an explicit accept, including closing the window,
                        // abandons the draft.
                        if (DialogoGeneraPresentacion.ACCION_ACEPTAR != dialogo.getAccion())
                        {
                            return;
                        }

                        getLog().info("PDF='" + dialogo.getFicheroPdf() + "']");

                        getJFrame().habilitarEdicion(false);
                        getPAModelo419Base().getDialogoProgreso().setVisible(true);
                    }

                    // The worker's single argument is the chosen PDF file.
                    new AccionWorker(paModelo419Base, accion, new Object[] { dialogo.getFicheroPdf() }).execute();
                }
                else if (Accion.PRESENTACION_PRESENCIAL == accion)
                {
                    if (!guardarAntesAccion(TEXTO_GUARDAR_PRESENTACION_PRESENCIAL))
                    {
                        return;
                    }

                    if (getModuloPA().contieneErrores(getJFrame().getPanelMensajes().getMensajes()))
                    {
                        SwingUtils.mostrarDialogoError(getJFrame(), TEXTO_DECLARACION_CONTIENE_ERRORES);
                        return;
                    }

                    // Refuses before any file is chosen when the payment method does not suit this
                    // way of filing.
                    if (!getModuloPA().isTipoPresentacionSegunFormaPagoValida(getBindings().getDeclaracion().getFormaPago(), "1"))
                    {
                        SwingUtils.mostrarDialogoError(getJFrame(), TEXTO_FORMA_PAGO_INCOMPATIBLE_PRESENTACION_PRESENCIAL);
                        return;
                    }

                    DialogoGeneraPresentacion dialogo = new DialogoGeneraPresentacion(getPAModelo419Base().getImagenEscudo());

                    try
                    {
                        dialogo.setFicheroPdf(PAUtils.crearFicheroDefecto(getBindings().getDeclaracion().getModelo(),
                            getBindings().getDeclaracion().getEjercicio(), getBindings().getDeclaracion().getNif(), true,
                            getPAModelo419Base().isOat()));
                    }
                    catch (Exception e)
                    {
                        // Si no se puede crear, se continúa sin fichero por defecto.
                    }

                    if (!getPAModelo419Base().isOat())
                    {
                        // Centrar dialogo con respecto al frame principal
                        SwingUtils.centrar(getJFrame(), dialogo);
                        dialogo.setVisible(true);

                        if (DialogoGeneraPresentacion.ACCION_ACEPTAR != dialogo.getAccion())
                        {
                            return;
                        }

                        getLog().info("PDF='" + dialogo.getFicheroPdf() + "']");

                        getJFrame().habilitarEdicion(false);
                        getPAModelo419Base().getDialogoProgreso().setVisible(true);

                        getLog()
                            .info("Generamos la documentación oficial .... hay que revisar el 'jasper' para que pueda utilizarse");
                    }

                    // As for the draft, argument 0 is the chosen PDF file.
                    new AccionWorker(getPAModelo419Base(), accion, new Object[] { dialogo.getFicheroPdf() }).execute();

                }
                else if (Accion.PRESENTACION_TELEMATICA == accion)
                {
                    if (!guardarAntesAccion(TEXTO_GUARDAR_PRESENTACION_TELEMATICA))
                    {
                        return;
                    }

                    if (getModuloPA().contieneErrores(getJFrame().getPanelMensajes().getMensajes()))
                    {
                        SwingUtils.mostrarDialogoError(getJFrame(), TEXTO_DECLARACION_CONTIENE_ERRORES);
                        return;
                    }

                    if (!getModuloPA().isTipoPresentacionSegunFormaPagoValida(getBindings().getDeclaracion().getFormaPago(), "2"))
                    {
                        SwingUtils.mostrarDialogoError(getJFrame(), TEXTO_FORMA_PAGO_INCOMPATIBLE_PRESENTACION_TELEMATICA);
                        return;
                    }
                    // When the validation messages flag amounts above the figure shown, the user
                    // must confirm with OK. Any other answer returns so the declaration can be
                    // reviewed.
                    if (PAValidacionUtils.isDeclaracionConMacrodato(getModuloPA().getMensajes()))
                    {
                        if (SwingUtils.mostrarDialogoAdvertencia(getJFrame(), "<html><div align='center'>&nbsp;&nbsp;"
                            + "La declaración contiene casillas con  importes superiores a " + "<b>100.000.000,00&euro </b>"
                            + "<br>Pulse Cancelar si desea revisar la declaración " + "<br> <br></div></html>") != JOptionPane.OK_OPTION)
                            return;
                    }

                    try
                    {
                        // Creates the Presentaciones folder under the working directory, parents
                        // included; forceMkdir succeeds if it already exists. A failure is only
                        // logged, and the filing still goes ahead.
                        FileUtils.forceMkdir(PAUtils.ficheroHijo(getPAModelo419Base().getDirectorioTrabajo(), "Presentaciones"));

                    }
                    catch (IOException ioe)
                    {
                        getLog().error("No se ha podido crear el directorio 'Presentaciones'");
                    }

                    // The worker's only argument is the OAT flag. Unlike the other branches, the
                    // worker starts before editing is disabled and the progress dialog is shown.
                    new AccionWorker(getPAModelo419Base(), accion, new Object[] { getPAModelo419Base().isOat() }).execute();
                    getJFrame().habilitarEdicion(false);
                    getPAModelo419Base().getDialogoProgreso().setVisible(true);

                }
                else if (Accion.SERVICIO_ACTUALIZACION_RECURSOS == accion)
                {
                    // The progress dialog is shown but editing stays on, and the worker takes no
                    // arguments.
                    getPAModelo419Base().getDialogoProgreso().setVisible(true);
                    new AccionWorker(getPAModelo419Base(), Accion.SERVICIO_ACTUALIZACION_RECURSOS, null).execute();
                }
                else if (Accion.CONFIGURACION_PROXY == accion)
                {
                    // The dialog starts from the service's current connection settings. Only an
                    // accept passes the edited settings to the worker, as argument 0.
                    DialogoConfigurarProxy dialogoProxy = new DialogoConfigurarProxy(getPAModelo419Base().getServicio()
                        .getDatosConfiguracionServicio());

                    // Centrar dialogo con respecto al frame principal
                    SwingUtils.centrar(getJFrame(), dialogoProxy);

                    dialogoProxy.setVisible(true);

                    if (DialogoConfigurarProxy.ACCION_ACEPTAR == dialogoProxy.getAccion())
                    {
                        new AccionWorker(getPAModelo419Base(), Accion.CONFIGURACION_PROXY, new Object[] { dialogoProxy
                            .getDatosConfiguracion() }).execute();
                    }
                }
                else if (Accion.MOSTRAR_ACERCA == accion)
                {
                    // The cover form is reused from the PA rather than built here, and it is
                    // centred on screen after it becomes visible.
                    PortadaForm portada = getPAModelo419Base().getPortada();
                    portada.setVisible(true);
                    SwingUtils.centrar(portada);
                }
                else if (Accion.AYUDA == accion)
                {
                    File directorioJar = PAUtils.getDirectorioJar();
                    // The manual is looked up next to the jar, or in the current directory when
                    // getDirectorioJar returns null. With /opt/app as the jar directory and a
                    // MODELO of 419, the path is /opt/app/Manual_Modelo_419.pdf.
                    File fayuda =
                        new File((directorioJar != null ? directorioJar.getAbsolutePath() : ".") + File.separator + "Manual_Modelo_"
                            + Configuracion.MODELO + ".pdf");
                    try
                    {
                        if (fayuda.exists())
                        {
                            // The viewer depends on getSistemaOperativo: 3 runs /usr/bin/open, 2
                            // uses java.awt.Desktop, and any other value runs rundll32 with the
                            // url.dll FileProtocolHandler. exec returns once the process starts,
                            // and its exit status is not checked.
                            if (3 == PAUtils.getSistemaOperativo())
                            {
                                Runtime.getRuntime().exec(new String[] { "/usr/bin/open", fayuda.getAbsolutePath() });
                            }
                            else if (2 == PAUtils.getSistemaOperativo())
                            {
                                Desktop.getDesktop().open(fayuda);
                            }
                            else
                            {
                                Runtime.getRuntime().exec(new String[] { "rundll32", "url.dll,FileProtocolHandler",
                                    fayuda.getAbsolutePath() });
                            }
                        }
                        else
                        {
                            SwingUtils.mostrarDialogoAceptar(getJFrame(), "<html>No se ha podido encontrar en el sistema "
                                + "el fichero de ayuda.<br/>Acceda al directorio de instalaci&oacute;n para abrir el fichero.</html>");
                        }
                    }
                    catch (Exception osException)
                    {
                        // Any launch failure is logged with its full stack trace, including an
                        // UnsupportedOperationException from Desktop on platforms without it, and
                        // the user is pointed to the install folder.
                        getLog().error(osException + ": " + ExceptionUtils.getFullStackTrace(osException));
                        SwingUtils.mostrarDialogoAceptar(getJFrame(), "<html>No se ha podido abrir el visor de PDF del sistema "
                            + "para mostrar la ayuda.<br/>" + "Acceda al directorio de instalaci&oacute;n para abrir el fichero.</html>");
                    }
                }
                else if (Accion.IMPORTAR_DECLARACIONES == accion)
                {
                    accionImportarDeclaraciones(accion);
                }
                else if (Accion.EXPORTAR_DECLARACIONES == accion)
                {
                    accionExportarDeclaraciones(accion);
                }
                else if (Accion.SOLICITUD_APLAZAMIENTO_FRACCIONAMIENTO == accion)
                {
                    // Runs on the event thread, with no worker and no progress dialog.
                    accionSolicitudAplazamiento();
                }
            }
        }
    }

    /**
     * Opens a file chooser filtered on the extension "atc". On approval the chooser itself is
     * passed to the worker as argument 0, so the worker reads the selection from it. Only the
     * progress dialog is shown; editing is not disabled here.
     */
    private void accionImportarDeclaraciones(final Accion accion)
    {
        JFileChooser jFileChooser =
            SwingUtils.seleccionFicheros(getJFrame(), null, ".atc".replace(".", "").trim());

        // A null chooser from seleccionFicheros is reported as an unexpected error.
        if (jFileChooser != null)
        {
            int resultado = jFileChooser.showDialog(getJFrame(), "Importar");

            if (resultado == JFileChooser.APPROVE_OPTION)
            {
                // Importing from the program's own declarations folder is refused. The check
                // compares absolute paths using the directory the chooser was showing when
                // approved, not the folders of the selected files.
                if (StringUtils.equals(jFileChooser.getCurrentDirectory().getAbsolutePath(), getPAModelo419Base()
                    .getDirectorioDeclaraciones().getAbsolutePath()))
                {
                    getLog().info("No se puede importar de declaraciones del propio de directorio de trabajo.");
                    SwingUtils.mostrarDialogoError(getJFrame(), "<html>Las declaraciones seleccionadas ya existen en el programa.");
                }
                else
                {
                    getPAModelo419Base().getDialogoProgreso().setVisible(true);
                    new AccionWorker(getPAModelo419Base(), accion, new Object[] { jFileChooser }).execute();
                }
            }
        }
        else
        {
            getLog().info("No se pudo generar y abrir la ventana para selección de archivos a importar");
            SwingUtils.mostrarDialogoError(getJFrame(), "<html>Error inesperado</html>");
        }
    }

    /**
     * Lists summaries read afresh through the module rather than the PA's cached list. On accept,
     * the worker gets the selected declarations as argument 0 and the destination as argument 1. A
     * ModeloComunException from the read is only printed to standard error, so the user sees no
     * dialog.
     */
    private void accionExportarDeclaraciones(final Accion accion)
    {
        try
        {
            DialogoExportacion dialogo =
                new DialogoExportacion(getPAModelo419Base().getImagenEscudo(), getPAModelo419Base().getModuloPA().leerResumenes());

            // Centrar dialogo con respecto al frame principal
            SwingUtils.centrar(getJFrame(), dialogo);

            dialogo.setVisible(true);

            if (DialogoExportacion.ACCION_ACEPTAR == dialogo.getAccion())
            {
                getPAModelo419Base().getDialogoProgreso().setVisible(true);
                new AccionWorker(getPAModelo419Base(), accion, new Object[] { dialogo.getDeclaracionesSeleccionadas(),
                    dialogo.getDestino() }).execute();
            }
        }
        catch (ModeloComunException mce)
        {
            mce.printStackTrace();
        }
    }

    /**
     * Lets the user pick any stored declaration and delete it after a Yes/No confirmation. The
     * ELIMINAR branch calls it for its No answer and when the current declaration has no
     * identifier. With no summaries it returns without any message, unlike ABRIR, which shows a
     * notice.
     */
    void eliminarDeclaracion()
    {
        if (getPAModelo419Base().getResumenes() != null && getPAModelo419Base().getResumenes().size() > 0)
        {
            for (DeclaracionResumida resumen : getPAModelo419Base().getResumenes())
            {
                getLog().info(resumen);

            }
            DialogoSeleccionarDeclaracion dialogo =
                new DialogoSeleccionarDeclaracion(getPAModelo419Base().getResumenes(), "Eliminar", "Eliminar declaración",
                    getPAModelo419Base().getImagenEscudo());

            // Centrar dialogo con respecto al frame principal
            SwingUtils.centrar(getJFrame(), dialogo);

            dialogo.setVisible(true);

            if (dialogo.getIdentificador() != null)
            {
                if (SwingUtils.mostrarDialogoSiNo(getJFrame(), "<html>&iquest;Est&aacute; seguro que desea eliminar la declaración ?</html>") == JOptionPane.YES_OPTION)
                {
                    getLog().info(
                        "declaración seleccionada para eliminar " + "[identificador = " + dialogo.getIdentificador());

                    getJFrame().habilitarEdicion(false);
                    getPAModelo419Base().getDialogoProgreso().setVisible(true);
                    new AccionWorker(getPAModelo419Base(), Accion.ELIMINAR, new Object[] { dialogo.getIdentificador() }).execute();

                    // The form is replaced by a new empty declaration only when the deleted
                    // identifier belongs to the loaded one; a null current identifier simply
                    // compares unequal.
                    if (dialogo.getIdentificador().equals(getBindings().getDeclaracion().getIdentificador()))
                    {
                        // Crear una nueva declaración para cubrir el hueco de la borrada.
                        try
                        {
                            getPAModelo419Base().cargarDeclaracion(getModuloPA().crearNuevaDeclaracion());
                            getModuloPA().isDeclaracionValida(getBindings().getDeclaracion());
                            getJFrame().getPanelMensajes().setMensajes(getModuloPA().getMensajes());
                        }
                        catch (ModeloComunException mce)
                        {
                            SwingUtils.mostrarDialogoError(getJFrame(), mce.getMessage());
                        }

                    }
                }
                else
                {
                    // Any answer other than Yes, including closing the confirmation, counts as a
                    // cancellation.
                    getLog().info("eliminación cancelada");
                    SwingUtils.mostrarDialogoAceptar(getJFrame(), "<html>Eliminaci&oacute;n cancelada por el usuario</html>");
                }
            }
        }
    }

    /**
     * Guarda previamente a realizar alguna acción.
     *
     * @param textoGuardar Constante con el texto solicitando guardar.
     *
     * @return Indicador de que se pudo guardar y por tanto continuar con la acción solicitada.
     */
    private boolean guardarAntesAccion(final String textoGuardar)
    {
        // Comprobación de validez de la declaración antes de realizar la acción.
        if (getPAModelo419Base().requiereAccionGuardar())
        {
            // Returns true at once when no save is pending. Otherwise only YES goes on; the save
            // then refreshes the summaries and the stored date and revalidates, so the caller's
            // error check that follows reads up-to-date messages.
            if (SwingUtils.mostrarDialogoGuardarYContinuar(getJFrame(), textoGuardar) != JOptionPane.YES_OPTION)
            {
                return false;
            }
            else
            {
                try
                {
                    // The PA's date is copied from the declaration after guardar, so the two match
                    // once the save has succeeded.
                    getModuloPA().guardar(getBindings().getDeclaracion());
                    getPAModelo419Base().setResumenes(getModuloPA().leerResumenes());
                    // Actualizar parametros.
                    getPAModelo419Base().setFechaUltimaModificacion(getBindings().getDeclaracion().getFechaUltimaModificacion());
                    getModuloPA().isDeclaracionValida(getBindings().getDeclaracion());
                    getJFrame().getPanelMensajes().setMensajes(getModuloPA().getMensajes());
                }
                catch (ModeloComunException mce)
                {
                    // One specific error code, matched as exact text, gets a short message for the
                    // user; any other ModeloComunException is only printed to standard error.
                    // Either way false is returned and the caller's action is dropped. Exceptions
                    // of other types are not caught here and leave actionPerformed.
                    if (mce != null && StringUtils.isNotEmpty(mce.getCodigoError())
                        && "Introduzca NIF Y Apellidos y nombre/Razón social para guardar la declaración".equals(mce
                            .getCodigoError()))
                    {
                        SwingUtils.mostrarDialogoError(getJFrame(),
                            "<html>Introduzca nif y nombre para guardar la declaración</html>");
                    }
                    else
                    {

                        mce.printStackTrace();
                    }
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * Genera el cuadro fracionamiento con los datos del SAF.
     */
    private void accionSolicitudAplazamiento()
    {
        // Loads the SAF instalment data and replaces the declaration's instalment plan with one
        // generated from it. The declaration is then stamped with the current time as its
        // modification date, and the messages are refreshed by revalidating.
        getModuloPA().cargarDatosFraccionamiento(true, null);
        getBindings().getDeclaracion().setFraccionamiento(getModuloPA().generaFraccionamientoSAF());
        getBindings().getDeclaracion().setFechaUltimaModificacion(System.currentTimeMillis());

        try
        {
            getModuloPA().isDeclaracionValida(getBindings().getDeclaracion());
            getJFrame().getPanelMensajes().getJTable().clearSelection();
            getJFrame().getPanelMensajes().setMensajes(getModuloPA().getMensajes());
        }
        catch (ModeloComunException mce)
        {
            SwingUtils.mostrarDialogoError(getJFrame(), mce.getMessage());
        }
    }

    /**
     * @return the paModelo419Base
     */
    protected PAModelo419Base getPAModelo419Base()
    {
        return paModelo419Base;
    }

    /**
     * @return the jFrame
     */
    protected JFrameModelo419 getJFrame()
    {
        // The frame, bindings and module are all looked up through the PA on every call rather
        // than cached, so branches and subclasses get whatever the PA holds at that moment.
        return getPAModelo419Base().getJFrame();
    }

    /**
     * @return the bindings
     */
    protected Bindings419 getBindings()
    {
        return getPAModelo419Base().getBindings();
    }

    /**
     * @return the moduloPa
     */
    protected ModuloPA419Impl getModuloPA()
    {
        return getPAModelo419Base().getModuloPA();
    }

    /**
     * @return el logger de la clase
     */
    Logger getLog()
    {
        // The first caller creates the shared logger, and later calls reuse it.
        if (log == null)
        {
            log = LogManager.getLogger(ControladorActionPerformedBase.class);
        }
        return log;
    }

}
