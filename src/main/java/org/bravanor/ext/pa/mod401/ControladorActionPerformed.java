/*
 * Handles the button actions of the legal representatives panel and the dependent entities panel
 * on top of the actions already handled by ControladorActionPerformedBase. Each named button event
 * is turned into a JFrameModeloComun.Accion and offered first to the entity handler and then to
 * the representative handler. Additions and modifications validate the object being edited in the
 * bindings, store it in the shared declaration, give the bindings a fresh empty object and
 * revalidate the whole declaration to refresh the messages panel. Deletions and cancellations ask
 * for confirmation. Many UI updates are queued with SwingUtilities.invokeLater, so they run after
 * the current event handler returns.
 */
package org.bravanor.ext.pa.mod401;

import java.awt.Component;
import java.awt.event.ActionEvent;

import javax.swing.SwingUtilities;

import org.apache.commons.lang.StringUtils;
import org.bravanor.ext.pa.comun.logica.manager.ModeloComunException;
import org.bravanor.ext.pa.mod401.logica.dto.Entidad;
import org.bravanor.ext.pa.tributos.logica.dto.Representante;
import org.bravanor.ext.pa.tributos.vista.JFrameModeloComun;
import org.bravanor.ext.pa.tributos.vista.utils.SwingUtils;

// Se anade a la clase padre la funcionalidad de representantes y entidades dependientes
public class ControladorActionPerformed extends ControladorActionPerformedBase {

    /**
     * The base constructor must run first because the registration below reads the frame through
     * getPAModelo401Base().
     */
    public ControladorActionPerformed(PAModelo401Base paModelo401Base) {
        super(paModelo401Base);
        iniciaControladorActionPerformed();
    }

    /**
     * Subscribes this controller to the buttons of both panels and starts both in non-editing
     * mode, so their events reach actionPerformed.
     */
    private void iniciaControladorActionPerformed() {
        getPAModelo401Base().getJFrame().getPanelOtrosDatosCensales().getPanelRepresentantes().addActionListenerBotones(this);
        getPAModelo401Base().getJFrame().getPanelOtrosDatosCensales().getPanelRepresentantes().setEditando(false);
        getPAModelo401Base().getJFrame().getPanelEntidades401().addActionListenerBotones(this);
        getPAModelo401Base().getJFrame().getPanelEntidades401().setEditando(false);

    }

    /**
     * The base class handles its own actions first; the checks below then handle only the
     * representative and entity actions.
     */
    @Override
    public void actionPerformed(ActionEvent ae) {
        super.actionPerformed(ae);

        // Solo se tratan los componentes con nombre de accion
        if (StringUtils.isEmpty(((Component) ae.getSource()).getName())) {
            // Events from components without a name carry no action and are ignored here after the
            // base class has seen them.
            return;
        }
        // Enum valueOf throws IllegalArgumentException when the component name is not exactly the
        // name of an Accion constant.
        JFrameModeloComun.Accion accion = JFrameModeloComun.Accion.valueOf(((Component) ae.getSource()).getName());

        // Se ejecuta la acci\u00f3n correspondiente
        if (!accionEntidades(accion)) {
            // accionEntidades returns false both for non-entity actions and for failed entity
            // validations; in the second case the representative handler matches none of its
            // actions and also returns false.
            accionRepresentantes(accion);
        }
    }

    /**
     * Returns true when the action was a representative action that was handled, and false when
     * validation failed, the descriptions could not be added, or the action is not a
     * representative action.
     */
    private boolean accionRepresentantes(final JFrameModeloComun.Accion accion) {

        // Anade representante
        if (JFrameModeloComun.Accion.ANADIR_REPRESENTANTE == accion) {
            try {
                // The representative is checked against the whole declaration, and the validator
                // keeps the resulting messages for getMensajes().
                boolean resultado = getModuloPA401Impl().isRepresentanteValido(getBindings().getRepresentante(), getBindings().getDeclaracion());
                getLog().info("A\u00d1ADIR REPRESENTANTE, resultado: " + resultado);
                if (!resultado) {
                    // The first message from the failed validation supplies the error text, and
                    // its section and field joined by a colon form the key of the component to
                    // focus, for example section "A" and field "NIF" give "A:NIF".
                    SwingUtils.mostrarDialogoError(getJFrame(), getModuloPA401Impl().getMensajes().get(0).getDescripcion());
                    getJFrame().seleccionaComponenteVisiblePonerFoco(getBindings().getComponentes().get(getModuloPA401Impl().getMensajes().get(0).getSeccion() + ":" + getModuloPA401Impl().getMensajes().get(0).getCampo()));
                    return false;
                } else {
                    // Captured as a final local so the queued Runnable adds the same object that
                    // was stored, even after the bindings receive a new one.
                    final Representante representante = getBindings().getRepresentante();
                    getModuloPA401Impl().anadirDescripciones(representante);
                    // The bound object itself goes into the declaration; replacing the binding on
                    // the next line means later form edits no longer reach the stored
                    // representative.
                    getBindings().getDeclaracion().addRepresentante(representante);
                    getBindings().setRepresentante(getModuloPA401Impl().crearNuevoRepresentante());
                    // The table row is appended later on the event thread, after this handler has
                    // finished.
                    SwingUtilities.invokeLater(new Runnable() {

                        @Override
                        public void run() {
                            getJFrame().getPanelOtrosDatosCensales().getPanelRepresentantes().addEntidad(representante);
                        }
                    });

                    // Validamos toda la declaracion para mostrar mensajes
                    getModuloPA401Impl().isDeclaracionValida(getBindings().getDeclaracion(), false);
                    // Validation with false refreshes the message list for the whole declaration;
                    // its result is ignored because only the messages are shown.
                    getJFrame().getPanelMensajes().setMensajes(getModuloPA401Impl().getMensajes());

                    return true;
                }
            } catch (ModeloComunException mce) {
                // Reached when adding descriptions or revalidating the declaration throws
                // ModeloComunException; nothing after the failing call in the try block runs.
                getLog().error("A\u00f3adir descripciones en el representante: " + mce.getMessage());
                SwingUtils.mostrarDialogoError(getJFrame(),
                        "<html>No se ha encontrado el fichero de descripciones</html>");
                return false;
            }
        } else if (JFrameModeloComun.Accion.MODIFICAR_REPRESENTANTE == accion) {
            try {
                // The edited copy comes from the bindings, while the selected object is the one
                // shown in the table.
                final Representante representante = getBindings().getRepresentante();
                final Representante representanteSeleccionado = (Representante) getJFrame().getPanelOtrosDatosCensales().getPanelRepresentantes().getEntidadSeleccionada();

                boolean resultado = getModuloPA401Impl().isRepresentanteValido(representante, getBindings().getDeclaracion());
                getLog().info("MODIFICAR REPRESENTANTE, resultado: " + resultado);

                if (!resultado) {
                    SwingUtils.mostrarDialogoError(getJFrame(), getModuloPA401Impl().getMensajes().get(0).getDescripcion());
                    getJFrame().seleccionaComponenteVisiblePonerFoco(getBindings().getComponentes().get(getModuloPA401Impl().getMensajes().get(0).getSeccion() + ":" + getModuloPA401Impl().getMensajes().get(0).getCampo()));
                    return false;
                } else {
                    getModuloPA401Impl().anadirDescripciones(representante);
                    // With no selected row the edited representative still passes validation and
                    // gets descriptions, but copia is not called, so no table object is affected.
                    if (representanteSeleccionado != null) {
                        representante.copia(representanteSeleccionado);
                    }
                    // A fresh representative and non-editing mode return the editor to its add
                    // state.
                    getBindings().setRepresentante(getModuloPA401Impl().crearNuevoRepresentante());
                    getJFrame().getPanelOtrosDatosCensales().getPanelRepresentantes().setEditando(false);

                    getLog().info("MODIFICAR REPRESENTANTE, mensajes: " + getJFrame().getPanelMensajes().getMensajes());

                    // Clearing the selection is queued so it runs after the current event has been
                    // fully processed.
                    SwingUtilities.invokeLater(new Runnable() {

                        @Override
                        public void run() {
                            getJFrame().getPanelOtrosDatosCensales().getPanelRepresentantes().limpiarSeleccion(true);
                        }
                    });

                    // Validamos toda la declaracion para mostrar mensajes
                    getModuloPA401Impl().isDeclaracionValida(getBindings().getDeclaracion(), false);
                    getJFrame().getPanelMensajes().setMensajes(getModuloPA401Impl().getMensajes());

                    return true;
                }
            } catch (ModeloComunException mce) {
                getLog().error("A\u00f1adir descripciones en el representante: " + mce.getMessage());
                SwingUtils.mostrarDialogoError(getJFrame(),
                        "<html>No se ha encontrado el fichero de descripciones</html>");
                return false;
            }
        } else if (JFrameModeloComun.Accion.ELIMINAR_REPRESENTANTE == accion) {

            // The confirmation dialog and the whole deletion run later on the event thread; this
            // method returns true before the user answers.
            SwingUtilities.invokeLater(new Runnable() {

                @Override
                public void run() {
                    // mostrarDialogoSiNo returning 0 is treated as the affirmative answer; any
                    // other value leaves the declaration unchanged.
                    if (SwingUtils.mostrarDialogoSiNo(getJFrame(),
                            "<html>Se eliminar\u00e1 la informaci\u00f3n del representante seleccionado. \u00bfDesea continuar?</html>") == 0) {
                        Representante representante = (Representante) getJFrame().getPanelOtrosDatosCensales().getPanelRepresentantes().getEntidadSeleccionada();
                        getLog().info("ELIMINAR ENTIDAD, entidad seleccionada: " + representante);
                        // With no selected row nothing is removed, but the declaration is still
                        // revalidated.
                        if (representante != null) {
                            getBindings().getDeclaracion().eliminaRepresentante(representante);
                            // The table is reloaded from the declaration's list instead of
                            // removing one row, so it matches the declaration after the removal.
                            getJFrame().getPanelOtrosDatosCensales().getPanelRepresentantes().setEntidades(getBindings().getDeclaracion().getRepresentantes());
                            getJFrame().getPanelOtrosDatosCensales().getPanelRepresentantes().limpiarSeleccion(true);
                            getJFrame().getPanelOtrosDatosCensales().getPanelRepresentantes().setEditando(false);
                            getBindings().setRepresentante(getModuloPA401Impl().crearNuevoRepresentante());
                        }
                        try {
                            getModuloPA401Impl().isDeclaracionValida(getBindings().getDeclaracion(), false);
                            getJFrame().getPanelMensajes().setMensajes(getModuloPA401Impl().getMensajes());
                        } catch (ModeloComunException mce) {
                            getLog().error("error validaci\u00f3n eliminaci\u00f3n representante");
                        }
                    }
                }
            });

            // Reported as handled whatever the user later answers in the queued dialog.
            return true;

        } else if (JFrameModeloComun.Accion.CANCELAR_REPRESENTANTE == accion) {

            // Cancelling only discards the editor content, a fresh binding and non-editing mode;
            // the declaration is not changed.
            SwingUtilities.invokeLater(new Runnable() {

                @Override
                public void run() {
                    if (SwingUtils.mostrarDialogoSiNo(getJFrame(),
                            "<html>Si cancela, no se guardar\u00e1 la informaci\u00f3n que haya podido establecer en el representante seleccionado. \u00bfDesea continuar?</html>") == 0) {
                        getJFrame().getPanelOtrosDatosCensales().getPanelRepresentantes().limpiarSeleccion(false);
                        getBindings().setRepresentante(getModuloPA401Impl().crearNuevoRepresentante());
                        getJFrame().getPanelOtrosDatosCensales().getPanelRepresentantes().setEditando(false);
                    }
                }
            });

            return true;
        } else {
            return false;
        }
    }

    /**
     * Same contract as accionRepresentantes for the dependent entity actions; unlike the
     * representative branches, the delete and cancel dialogs here run directly inside the event
     * handler.
     */
    private boolean accionEntidades(final JFrameModeloComun.Accion accion) {
        // Anade entidad dependiente
        if (JFrameModeloComun.Accion.ANADIR_ENTIDAD == accion) {
            try {
                // Adding passes null and 0 as the last two arguments, while modifying passes the
                // selected entity.
                boolean resultado = getModuloPA401Impl().isEntidadValida(getBindings().getDeclaracion(), getBindings().getEntidad(), null, 0);
                getLog().info("A\u00d1ADIR ENTIDAD DEPENDIENTE, resultado: " + resultado);
                if (!resultado) {
                    SwingUtils.mostrarDialogoError(getJFrame(), getModuloPA401Impl().getMensajes().get(0).getDescripcion());
                    getJFrame().seleccionaComponenteVisiblePonerFoco(getBindings().getComponentes().get(getModuloPA401Impl().getMensajes().get(0).getSeccion() + ":" + getModuloPA401Impl().getMensajes().get(0).getCampo()));
                    return false;
                } else {
                    final Entidad entidad = getBindings().getEntidad();
                    getModuloPA401Impl().anadirDescripciones(entidad);
                    getBindings().getDeclaracion().addEntidadDependiente(entidad);
                    // The entity table is reloaded from the declaration right away rather than
                    // through a queued row addition.
                    getJFrame().getPanelEntidades401().setEntidades(getBindings().getDeclaracion().getEntidadesDependientes());

                    // The reset is queued, so the bindings still hold the stored entity until it
                    // runs; the validation below does not depend on them.
                    restablecerPanelEdicionEntidad();

                    // Validamos toda la declaracion para mostrar mensajes
                    getModuloPA401Impl().isDeclaracionValida(getBindings().getDeclaracion(), false);
                    getJFrame().getPanelMensajes().setMensajes(getModuloPA401Impl().getMensajes());
                    return true;
                }
            } catch (ModeloComunException mce) {
                getLog().error("A\u00f3adir descripciones en la entidad dependiente: " + mce.getMessage());
                SwingUtils.mostrarDialogoError(getJFrame(),
                        "<html>No se ha encontrado el fichero de descripciones</html>");
                return false;
            }
        } else if (JFrameModeloComun.Accion.MODIFICAR_ENTIDAD == accion) {
            try {
                final Entidad entidad = getBindings().getEntidad();
                final Entidad entidadSeleccionada = (Entidad) getJFrame().getPanelEntidades401().getEntidadSeleccionada();

                // The validator receives both the edited entity and the selected one.
                boolean resultado = getModuloPA401Impl().isEntidadValida(getBindings().getDeclaracion(), entidad, entidadSeleccionada, 0);
                getLog().info("MODIFICAR ENTRADA, resultado: " + resultado);

                if (!resultado) {
                    SwingUtils.mostrarDialogoError(getJFrame(), getModuloPA401Impl().getMensajes().get(0).getDescripcion());
                    getJFrame().seleccionaComponenteVisiblePonerFoco(getBindings().getComponentes().get(getModuloPA401Impl().getMensajes().get(0).getSeccion() + ":" + getModuloPA401Impl().getMensajes().get(0).getCampo()));
                    return false;
                } else {
                    getModuloPA401Impl().anadirDescripciones(entidad);
                    // Without a selected row copia is skipped, yet the editor is still reset and
                    // the declaration revalidated.
                    if (entidadSeleccionada != null) {
                        entidad.copia(entidadSeleccionada);
                    }

                    getLog().info("MODIFICAR ENTRADA, mensajes: " + getJFrame().getPanelMensajes().getMensajes());

                    restablecerPanelEdicionEntidad();

                    // Queued after the Runnable of restablecerPanelEdicionEntidad, so this second
                    // selection clearing runs after the editor reset.
                    SwingUtilities.invokeLater(new Runnable() {

                        @Override
                        public void run() {
                            getJFrame().getPanelEntidades401().limpiarSeleccion(true);
                        }
                    });
                    // Validamos toda la declaracion para mostrar mensajes
                    getModuloPA401Impl().isDeclaracionValida(getBindings().getDeclaracion(), false);
                    getJFrame().getPanelMensajes().setMensajes(getModuloPA401Impl().getMensajes());
                    return true;
                }
            } catch (ModeloComunException mce) {
                getLog().error("A\u00f1adir descripciones en la entidad: " + mce.getMessage());
                SwingUtils.mostrarDialogoError(getJFrame(),
                        "<html>No se ha encontrado el fichero de descripciones</html>");
                return false;
            }
        } else if (JFrameModeloComun.Accion.ELIMINAR_ENTIDAD == accion) {
            // Here the confirmation blocks the current event handler; 0 is the affirmative answer.
            if (SwingUtils.mostrarDialogoSiNo(getJFrame(),
                    "<html>Se eliminar\u00e1 la informaci\u00f3n de la entidad seleccionada. \u00bfDesea continuar?</html>") == 0) {
                Entidad entidadSeleccionada = (Entidad) getJFrame().getPanelEntidades401().getEntidadSeleccionada();
                getLog().info("ELIMINAR ENTIDAD, entidad seleccionada: " + entidadSeleccionada);
                // Removing and reloading the table happen only when a row is selected;
                // revalidation happens in both cases after a confirmation.
                if (entidadSeleccionada != null) {
                    getBindings().getDeclaracion().eliminaEntidadDependiente(entidadSeleccionada);
                    getJFrame().getPanelEntidades401().setEntidades(getBindings().getDeclaracion().getEntidadesDependientes());
                    restablecerPanelEdicionEntidad();
                }
                // A validation failure is only logged, because the deletion has already been
                // applied.
                try {
                    getModuloPA401Impl().isDeclaracionValida(getBindings().getDeclaracion(), false);

                    getJFrame().getPanelMensajes().setMensajes(getModuloPA401Impl().getMensajes());
                } catch (ModeloComunException mce) {
                    getLog().error("error validaci\u00f3n eliminaci\u00f3n entidad");
                }
            }
            // Returns true whether or not the user confirmed the deletion.
            return true;
        } else if (JFrameModeloComun.Accion.CANCELAR_ENTIDAD == accion) {
            if (SwingUtils.mostrarDialogoSiNo(getJFrame(),
                    "<html>Si cancela, no se guardar\u00e1 la informaci\u00f3n que haya podido establecer en la entidad seleccionada. \u00bfDesea continuar?</html>") == 0) {
                restablecerPanelEdicionEntidad();
            }
            // True regardless of the answer, so the representative handler is not consulted for
            // this action.
            return true;
        } else {
            // False makes actionPerformed try the representative actions.
            return false;
        }
    }

    // Limpia la seleccion y deja el editor con una entidad dependiente nueva
    protected void restablecerPanelEdicionEntidad() {
        // All steps run later on the event thread and in this order: clear the selection, bind a
        // new entity, load it into the editor, leave editing mode.
        SwingUtilities.invokeLater(new Runnable() {

            @Override
            public void run() {
                getJFrame().getPanelEntidades401().limpiarSeleccion(true);
                getBindings().setEntidad(getModuloPA401Impl().crearNuevaEntidadDependiente());
                // A ModeloComunException while refreshing the editor is swallowed, so the panel
                // still leaves editing mode.
                try {
                    getPAModelo401Base().actualizaPanelEditorEntidades(getBindings().getEntidad());
                } catch (ModeloComunException mce) {
                }

                // Runs after the editor refresh attempt, whether or not that refresh threw.
                getJFrame().getPanelEntidades401().setEditando(false);
            }
        });
    }
}
