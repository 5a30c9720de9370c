package org.bravanor.ext.pa.mod401;

import java.awt.Component;
import java.awt.event.ActionEvent;

import javax.swing.SwingUtilities;

import org.apache.commons.lang.StringUtils;
import org.bravanor.ext.pa.comun.logica.manager.ModeloComunException;
import org.bravanor.ext.pa.mod401.logica.dto.Entidad;
import org.bravanor.ext.pa.tributos.logica.dto.Mensaje;
import org.bravanor.ext.pa.tributos.logica.dto.Representante;
import org.bravanor.ext.pa.tributos.vista.JFrameModeloComun.Accion;
import org.bravanor.ext.pa.tributos.vista.utils.SwingUtils;

/**
 * Extends the base controller with the add, modify, delete and cancel actions for representatives
 * and dependent entities. Every successful change revalidates the whole declaration and refreshes
 * the message panel.
 */
public class ControladorActionPerformed extends
        ControladorActionPerformedBase {

    /**
     * Both list panels must already exist in the frame. Their buttons are wired to this
     * controller, and both start in non-editing mode.
     */
    public ControladorActionPerformed(PAModelo401Base paModelo401Base) {
        super(paModelo401Base);

        iniciaControladorActionPerformed();
    }

    private void iniciaControladorActionPerformed() {
        // Representantes
        getPAModelo401Base().getJFrame().getPanelOtrosDatosCensales().getPanelRepresentantes()
                .addActionListenerBotones(this);
        getPAModelo401Base().getJFrame().getPanelOtrosDatosCensales().getPanelRepresentantes()
                .setEditando(false);
        // Otras entidades dependientes
        getPAModelo401Base().getJFrame().getPanelEntidades401()
                .addActionListenerBotones(this);
        getPAModelo401Base().getJFrame().getPanelEntidades401().setEditando(
                false);
    }

    @Override
    public void actionPerformed(ActionEvent ae) {
        // The base controller handles the event first. This class then acts only on the
        // representative and dependent-entity buttons.
        super.actionPerformed(ae);

        // Buttons without a name are ignored. Any other source name must match an Accion constant
        // exactly, or Accion.valueOf throws IllegalArgumentException.
        if (StringUtils.isEmpty(((Component) ae.getSource()).getName())) {
            return;
        }

        Accion accion = Accion.valueOf(((Component) ae.getSource()).getName());

        // Entity actions are tried first. A false result also comes back when an entity add or
        // modify fails validation. The same action then reaches accionRepresentantes, which
        // matches none of its branches and returns false.
        if (!accionEntidades(accion)) {
            accionRepresentantes(accion);
        }
    }

    /**
     * Handles the representative buttons. Returns true when the action was handled, and false for
     * unrelated actions, failed validation or a ModeloComunException.
     */
    private boolean accionRepresentantes(Accion accion) {
        if (Accion.ANADIR_REPRESENTANTE == accion) {
            try {
                // Validamos el representante
                boolean resultado = getModuloPA401Impl().isRepresentanteValido(getBindings().getRepresentante(), getBindings().getDeclaracion());

                getLog().info("A\u00D1ADIR REPRESENTANTE, resultado: " + resultado);

                // A false result must leave at least one message, since get(0) is read. Its
                // "seccion:campo" key must map to a Component in getComponentes() for the focus to
                // land.
                if (resultado == false) {
                    // Mostramos la información del error en la validación
                    SwingUtils.mostrarDialogoError(getJFrame(), ((Mensaje) getModuloPA401Impl().getMensajes().get(0)).getDescripcion());

                    // Ponemos el foco en el control en el que se ha producido el error
                    getJFrame().seleccionaComponenteVisiblePonerFoco((Component) getBindings().getComponentes().get(((Mensaje) getModuloPA401Impl().getMensajes().get(0)).getSeccion() + ":" + ((Mensaje) getModuloPA401Impl().getMensajes().get(0)).getCampo()));

                    return false;
                } else {
                    // Añadir el representante al panel y a la declaración
                    final Representante representante = getBindings().getRepresentante();
                    // Añadimos las descripciones al representante
                    getModuloPA401Impl().anadirDescripciones(representante);

                    // Añadimos el representante a la declaración
                    getBindings().getDeclaracion().addRepresentante(representante);

                    // Creamos un nuevo representante para poder editarlo
                    getBindings().setRepresentante(getModuloPA401Impl().crearNuevoRepresentante());
                    // The panel update is queued for later, but the binding has already been
                    // replaced by a new representative. The runnable therefore uses the captured
                    // final local, not getBindings().getRepresentante().
                    SwingUtilities.invokeLater(new Runnable() {
                        public void run() {
                            getJFrame().getPanelOtrosDatosCensales().getPanelRepresentantes()
                                    .addEntidad(representante);
                        }
                    });

                    // Validamos la declaración
                    getModuloPA401Impl().isDeclaracionValida(getBindings().getDeclaracion(), false);

                    // Mostramos los posibles mensajes en el panel de mensajes
                    getJFrame().getPanelMensajes().setMensajes(getModuloPA401Impl().getMensajes());
                }

                return true;
            } catch (ModeloComunException mce) {
                getLog().error("A\u00F3adir descripciones en el representante: " + mce.getMessage());
                SwingUtils.mostrarDialogoError(getJFrame(), "<html>No se ha encontrado el fichero de descripciones</html>");
                return false;
            }
        } else if (Accion.MODIFICAR_REPRESENTANTE == accion) {
            try {
                // Obtenemos el representante en edición y el seleccionado en la lista
                final Representante representante = getBindings().getRepresentante();
                // May be null when no row is selected in the representatives list.
                final Representante representanteSeleccionado = (Representante) getJFrame().getPanelOtrosDatosCensales().getPanelRepresentantes().getEntidadSeleccionada();

                // Validamos el representante
                boolean resultado = getModuloPA401Impl().isRepresentanteValido(representante, getBindings().getDeclaracion());

                getLog().info("MODIFICAR REPRESENTANTE, resultado: " + resultado);

                if (resultado == false) {
                    // Mostramos la información del error en la validación
                    SwingUtils.mostrarDialogoError(getJFrame(), ((Mensaje) getModuloPA401Impl().getMensajes().get(0)).getDescripcion());

                    // Ponemos el foco en el control en el que se ha producido el error
                    getJFrame().seleccionaComponenteVisiblePonerFoco((Component) getBindings().getComponentes().get(((Mensaje) getModuloPA401Impl().getMensajes().get(0)).getSeccion() + ":" + ((Mensaje) getModuloPA401Impl().getMensajes().get(0)).getCampo()));

                    return false;
                } else {
                    // Añadimos las descripciones al representante
                    getModuloPA401Impl().anadirDescripciones(representante);

                    // Reemplazamos la información del representante en la lista
                    if (representanteSeleccionado != null) {
                        // With no row selected, no list entry is touched. The edited data is still
                        // dropped, because a new representative is bound next.
                        representante.copia(representanteSeleccionado);
                    }

                    // Creamos un nuevo representante para poder editarlo
                    getBindings().setRepresentante(getModuloPA401Impl().crearNuevoRepresentante());
                    // Editing is switched off at once, while clearing the selection waits for the
                    // queued runnable.
                    getJFrame().getPanelOtrosDatosCensales().getPanelRepresentantes()
                            .setEditando(false);

                    // This is logged before setMensajes below, so it shows the messages from
                    // before this change.
                    getLog().info("MODIFICAR REPRESENTANTE, mensajes: " + getJFrame().getPanelMensajes().getMensajes());
                    SwingUtilities.invokeLater(new Runnable() {

                        public void run() {
                            // Limpiamos la selección
                            getJFrame().getPanelOtrosDatosCensales().getPanelRepresentantes()
                                    .limpiarSeleccion(true);
                        }
                    });

                    // Validamos la declaración
                    getModuloPA401Impl().isDeclaracionValida(getBindings().getDeclaracion(), false);

                    // Mostramos los posibles mensajes en el panel de mensajes
                    getJFrame().getPanelMensajes().setMensajes(getModuloPA401Impl().getMensajes());
                }

                return true;
            } catch (ModeloComunException mce) {
                getLog().error("A\u00f1adir descripciones en el representante: " + mce.getMessage());
                SwingUtils.mostrarDialogoError(getJFrame(), "<html>No se ha encontrado el fichero de descripciones</html>");
                return false;
            }
        } else if (Accion.ELIMINAR_REPRESENTANTE == accion) {
            // The whole confirm-and-delete runs later on the event queue. This branch returns true
            // before the user answers, so true means only "handled", not "deleted".
            SwingUtilities.invokeLater(new Runnable() {

                public void run() {
                    // Only a return value of 0 counts as confirmation. Any other answer leaves
                    // everything unchanged.
                    if (SwingUtils.mostrarDialogoSiNo(getJFrame(),
                            "<html>Se eliminará la información del representante seleccionado. ¿Desea continuar?</html>") == 0) {
                        // Obtenemos el representante seleccionado
                        Representante representante = (Representante) getJFrame().getPanelOtrosDatosCensales()
                                .getPanelRepresentantes().getEntidadSeleccionada();

                        getLog().info("ELIMINAR ENTIDAD, entidad seleccionada: " + representante);

                        // When nothing is selected, nothing is removed, but the declaration is
                        // still revalidated below.
                        if (representante != null) {
                            // Eliminamos el representante de la declaración
                            getBindings().getDeclaracion().eliminaRepresentante(representante);

                            // Actualizamos la lista de representantes
                            getJFrame().getPanelOtrosDatosCensales()
                                    .getPanelRepresentantes()
                                    .setEntidades(getBindings().getDeclaracion().getRepresentantes());

                            // Vaciar selección
                            getJFrame().getPanelOtrosDatosCensales().getPanelRepresentantes().limpiarSeleccion(true);

                            // Ponemos el panel en estado no editando
                            getJFrame().getPanelOtrosDatosCensales().getPanelRepresentantes().setEditando(false);

                            // Creamos un nuevo representante para poder editarlo
                            getBindings().setRepresentante(getModuloPA401Impl().crearNuevoRepresentante());

                        }
                        // A validation error here is only logged. The message panel keeps its
                        // previous content.
                        try {
                            // Validamos la declaración
                            getModuloPA401Impl().isDeclaracionValida(getBindings().getDeclaracion(), false);

                            // Mostramos los posibles mensajes en el panel de mensajes
                            getJFrame().getPanelMensajes().setMensajes(getModuloPA401Impl().getMensajes());
                        } catch (ModeloComunException e) {
                            getLog().error("error validación eliminación representante");
                        }
                    }
                }
            });
            return true;
        } else if (Accion.CANCELAR_REPRESENTANTE == accion) {
            SwingUtilities.invokeLater(new Runnable() {
                public void run() {
                    // Only a return value of 0 counts as confirmation. Any other answer leaves the
                    // representative being edited as it was.
                    if (SwingUtils.mostrarDialogoSiNo(getJFrame(),
                            "<html>Si cancela, no se guardará la información que haya podido establecer en el representante seleccionado. ¿Desea continuar?</html>") == 0) {
                        // Vaciar selección
                        getJFrame().getPanelOtrosDatosCensales().getPanelRepresentantes().limpiarSeleccion(false);

                        // Creamos un nuevo representante para poder editarlo
                        getBindings().setRepresentante(getModuloPA401Impl().crearNuevoRepresentante());

                        // Ponemos el panel en estado no editando
                        getJFrame().getPanelOtrosDatosCensales().getPanelRepresentantes().setEditando(false);
                    }
                }
            });
            return true;
        }
        return false;
    }

    /**
     * Handles the dependent-entity buttons. Returns true when the action was handled, and false
     * for unrelated actions, failed validation or a ModeloComunException.
     */
    private boolean accionEntidades(Accion accion) {
        if (Accion.ANADIR_ENTIDAD == accion) {
            try {
                // Validar la entidad dependiente
                boolean resultado = getModuloPA401Impl().isEntidadValida(getBindings().getDeclaracion(),
                        getBindings().getEntidad(), null, 0);

                getLog().info("A\u00D1ADIR ENTIDAD DEPENDIENTE, resultado: " + resultado);

                if (resultado == false) {
                    // Mostramos la información del error en la validación
                    SwingUtils.mostrarDialogoError(getJFrame(), ((Mensaje) getModuloPA401Impl().getMensajes().get(0)).getDescripcion());

                    // Ponemos el foco en el control en el que se ha producido el error
                    getJFrame().seleccionaComponenteVisiblePonerFoco((Component) getBindings().getComponentes().get(((Mensaje) getModuloPA401Impl().getMensajes().get(0)).getSeccion() + ":" + ((Mensaje) getModuloPA401Impl().getMensajes().get(0)).getCampo()));

                    return false;
                } else {
                    // Añadir la entidad dependiente al panel y a la declaración
                    Entidad entidad = getBindings().getEntidad();
                    getModuloPA401Impl().anadirDescripciones(entidad);
                    getBindings().getDeclaracion().addEntidadDependiente(entidad);
                    getJFrame().getPanelEntidades401().setEntidades(
                            getBindings().getDeclaracion().getEntidadesDependientes());

                    // The reset is queued, so the binding still holds the just-added entity while
                    // the declaration is validated below.
                    restablecerPanelEdicionEntidad();

                    // Validamos la declaración
                    getModuloPA401Impl().isDeclaracionValida(getBindings().getDeclaracion(), false);

                    // Mostramos los posibles mensajes en el panel de mensajes
                    getJFrame().getPanelMensajes().setMensajes(getModuloPA401Impl().getMensajes());
                }

                return true;
            } catch (ModeloComunException mce) {
                getLog().error("A\u00F3adir descripciones en la entidad dependiente: " + mce.getMessage());
                SwingUtils.mostrarDialogoError(getJFrame(), "<html>No se ha encontrado el fichero de descripciones</html>");
                return false;
            }
        } else if (Accion.MODIFICAR_ENTIDAD == accion) {
            try {
                // Obtenemos los datos de la entidad en edición
                Entidad entidad = getBindings().getEntidad();
                // Obtenemos la entidad seleccionada del panel de listado
                Entidad entidadSeleccionada = (Entidad) getJFrame().getPanelEntidades401().getEntidadSeleccionada();

                // Validamos la entidad
                boolean resultado = getModuloPA401Impl().isEntidadValida(getBindings().getDeclaracion(), entidad, entidadSeleccionada, 0);

                getLog().info("MODIFICAR ENTRADA, resultado: " + resultado);

                if (resultado == false) {
                    // Mostramos la información del error en la validación
                    SwingUtils.mostrarDialogoError(getJFrame(), ((Mensaje) getModuloPA401Impl().getMensajes().get(0)).getDescripcion());

                    // Ponemos el foco en el control en el que se ha producido el error
                    getJFrame().seleccionaComponenteVisiblePonerFoco((Component) getBindings().getComponentes().get(((Mensaje) getModuloPA401Impl().getMensajes().get(0)).getSeccion() + ":" + ((Mensaje) getModuloPA401Impl().getMensajes().get(0)).getCampo()));

                    return false;
                } else {
                    // Añadimos las descripciones a la entidad
                    getModuloPA401Impl().anadirDescripciones(entidad);

                    // Reemplazamos la información de entidad en la lista
                    if (entidadSeleccionada != null) {
                        // With no row selected, no list entry is touched. The edited entity is
                        // still replaced in the binding by restablecerPanelEdicionEntidad.
                        entidad.copia(entidadSeleccionada);
                    }

                    getLog().info("MODIFICAR ENTRADA, mensajes: " + getJFrame().getPanelMensajes().getMensajes());

                    // Ponemos el panel en estado no editando
                    restablecerPanelEdicionEntidad();

                    SwingUtilities.invokeLater(new Runnable() {

                        public void run() {
                            // Limpiamos la selección
                            getJFrame().getPanelEntidades401().limpiarSeleccion(true);
                        }
                    });

                    // Validamos la declaración
                    getModuloPA401Impl().isDeclaracionValida(getBindings().getDeclaracion(), false);

                    // Mostramos los posibles mensajes en el panel de mensajes
                    getJFrame().getPanelMensajes().setMensajes(getModuloPA401Impl().getMensajes());
                }

                return true;
            } catch (ModeloComunException mce) {
                getLog().error("A\u00F1adir descripciones en la entidad: " + mce.getMessage());
                SwingUtils.mostrarDialogoError(getJFrame(), "<html>No se ha encontrado el fichero de descripciones</html>");
                return false;
            }
        } else if (Accion.ELIMINAR_ENTIDAD == accion) {
            // This dialog is shown right away, not queued. The branch returns true whether the
            // user confirms or not.
            if (SwingUtils.mostrarDialogoSiNo(getJFrame(),
                "<html>Se eliminará la información de la entidad seleccionada. ¿Desea continuar?</html>") == 0) {
                // Obtenemos la entidad seleccionada
                Entidad entidadSeleccionada = (Entidad) getJFrame().getPanelEntidades401()
                        .getEntidadSeleccionada();

                getLog().info("ELIMINAR ENTIDAD, entidad seleccionada: " + entidadSeleccionada);

                if (entidadSeleccionada != null) {
                    // Eliminamos la entidad dependiente de la declaración
                    getBindings().getDeclaracion().eliminaEntidadDependiente(entidadSeleccionada);

                    // Actualizamos la lista de entidades
                    getJFrame().getPanelEntidades401()
                            .setEntidades(getBindings().getDeclaracion().getEntidadesDependientes());

                    // Runs only when an entity was actually removed. A confirmed delete with no
                    // selection just revalidates.
                    restablecerPanelEdicionEntidad();
                }
                try {
                    // Validamos la declaración
                    getModuloPA401Impl().isDeclaracionValida(getBindings().getDeclaracion(), false);

                    // Mostramos los posibles mensajes en el panel de mensajes
                    getJFrame().getPanelMensajes().setMensajes(getModuloPA401Impl().getMensajes());
                } catch (ModeloComunException e) {
                    getLog().error("error validación eliminación entidad");
                }
            }
            return true;
        } else if (Accion.CANCELAR_ENTIDAD == accion) {
            if (SwingUtils.mostrarDialogoSiNo(getJFrame(),
                "<html>Si cancela, no se guardará la información que haya podido establecer en la entidad seleccionada. ¿Desea continuar?</html>") == 0) {
                // Ponemos el panel en estado no editando
                restablecerPanelEdicionEntidad();
            }
            return true;
        }
        return false;
    }

    /**
     * Resets the entity editor on the event queue, in this order: clear the selection, bind a new
     * entity, load it into the editor, then leave editing mode.
     */
    protected void restablecerPanelEdicionEntidad() {
        SwingUtilities.invokeLater(new Runnable() {
            public void run() {
                getJFrame().getPanelEntidades401().limpiarSeleccion(true);

                getBindings().setEntidad(
                        getModuloPA401Impl().crearNuevaEntidadDependiente());

                // If loading the editor throws, the exception is dropped and the panel still
                // leaves editing mode.
                try {
                    getPAModelo401Base().actualizaPanelEditorEntidades(getBindings().getEntidad());
                } catch (ModeloComunException e) {
                }

                getJFrame().getPanelEntidades401().setEditando(false);
            }
        });
    }

}
