/*
 * Handles the button actions of the statistics, prorrata and deduction activity panels of the
 * mod418 window. actionPerformed turns the source component's name into an Accion and offers it to
 * three handlers in that order, stopping at the first that returns true. Adding or modifying
 * validates the editing entity held in the bindings and stores it in the declaration. It then
 * gives the bindings a fresh entity, revalidates the declaration and refreshes the messages panel.
 * Deleting and cancelling defer everything, including a yes/no confirmation, through
 * SwingUtilities.invokeLater.
 */
package org.bravanor.ext.pa.mod418;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.beans.PropertyChangeEvent;

import javax.swing.SwingUtilities;

import org.apache.commons.lang.StringUtils;
import org.bravanor.ext.pa.comun.logica.manager.ModeloComunException;
import org.bravanor.ext.pa.tributos.logica.dto.DatosEstadisticosActividad;
import org.bravanor.ext.pa.tributos.logica.dto.DeclaracionBaseTributos.Campos;
import org.bravanor.ext.pa.tributos.logica.dto.IgicDeducible;
import org.bravanor.ext.pa.tributos.vista.JFrameModeloComun.Accion;
import org.bravanor.ext.pa.tributos.vista.utils.SwingUtils;

/**
 * Controller for the mod418 window. It adds handling for the statistics, prorrata and deduction
 * activity panels to the base controller, which sees every action first.
 */
public class ControladorActionPerformed extends ControladorActionPerformedBase {
    
    public ControladorActionPerformed(PAModelo418Base moduloPA) {
        // The panels are registered only after super(moduloPA) has run, and this instance becomes
        // the action listener of their buttons.
        super(moduloPA);
        iniciaControladorActionPerformed();
    }

    /**
     * Inicia el controlador con las acciones especificas del mod418.
     */
    private void iniciaControladorActionPerformed() {
        // One listener serves all three panels. The handlers tell the panels apart by action name
        // and by which panel the frame reports as shown.
        getJFrame().getPanelActividadesEstadisticas().addActionListenerBotones(this);
        getJFrame().getPanelActividadesProrrata().addActionListenerBotones(this);
        getJFrame().getPanelActividadesDeduccion().addActionListenerBotones(this);
    }
    
    @Override
    public void actionPerformed(ActionEvent ae) {
        super.actionPerformed(ae);
        
        // Events from components without a name get no handling here beyond what the base class
        // did.
        if (StringUtils.isEmpty(((Component)ae.getSource()).getName())) {
            return;
        }
        
        // A named source must match an Accion constant exactly, since Accion.valueOf throws
        // IllegalArgumentException for any other name.
        Accion accion = Accion.valueOf(((Component)ae.getSource()).getName());
        
        //Si ya ha realizado la accion.
        if (accionActividadDatosEstadisticos(accion)) {
            return;
        }
        
        // Statistics and prorrata share ANADIR_ENTIDAD, MODIFICAR_ENTIDAD, ELIMINAR_ENTIDAD and
        // CANCELAR_ENTIDAD. Statistics is tried first, so if both panels reported being shown, it
        // would take the action.
        if (accionActividadProrrata(accion)) {
            return;
        }
        
        // Deduction actions have names of their own, so this handler needs no panel check.
        if (accionActividadDeduccion(accion)) {
            return;
        }        
    }
    
    /**
     * Acciones sobre el panel de actividades de datos estadísticos
     * @param accion Acción ocurrida
     * @return Devuelve true si se ha producido la acción para el componente correspondiente.
     */
    private boolean accionActividadDatosEstadisticos(final Accion accion) {
        // Active only while the statistics panel is shown; otherwise the shared entity actions
        // fall through to the prorrata handler.
        if (!getJFrame().isPanelDatosEstadisticos()) {
            return false;
        }
        
        if (Accion.ANADIR_ENTIDAD == accion) {
            // actividad is the instance the form edits through the bindings. It is added to the
            // declaration by reference, and then a new instance is put in the bindings, so the
            // form no longer points at the stored one.
            final DatosEstadisticosActividad actividad = getBindings().getActividadDatosEstadisticos();
            try {
                boolean resultado = getModuloPA().isDatosEstadisticosActividadValidos(actividad);
                getLog().info("A\u00d1ADIR DATOS ESTADISTICOS, resultado: "+resultado);
                // On a failed check, the first message is shown and focus moves to the component
                // looked up under "section:field"; e.g. section "ACT" and field "CLAVE" give
                // "ACT:CLAVE". Nothing is added.
                if (!resultado) {
                    SwingUtils.mostrarDialogoError(getJFrame(), getModuloPA().getMensajes().get(0).getDescripcion());
                    getJFrame().seleccionaComponenteVisiblePonerFoco(
                            getBindings().getComponentes().get(getModuloPA().getMensajes().get(0).getSeccion() + ":" +
                                    getModuloPA().getMensajes().get(0).getCampo()));
                    return false;
                }
                
                // A failure to add descriptions only shows a dialog; the activity is still added
                // without them.
                try {
                    getModuloPA().anadirDescripciones(actividad);
                }
                catch(ModeloComunException mce) {
                    getLog().error("A\u00f3adir descripciones en la actividad: " +mce.getMessage());
                    SwingUtils.mostrarDialogoError(getJFrame(), "<html>No se ha encontrado el fichero de descripciones actividad</html>");
                }
                getBindings().getDeclaracion().addActividadEstadistica(actividad);
                getBindings().setActividadDatosEstadisticos(getModuloPA().crearNuevoDatosEstadisticosActividad());
                getJFrame().getPanelActividadesEstadisticas().getPanelEdicionEntidad().limpiar();
                
                // Adding the table row and clearing the editor are queued to run after the current
                // event handling, while the declaration and bindings change at once.
                SwingUtilities.invokeLater(new Runnable() {
                    @Override
                    public void run() {
                        getJFrame().getPanelActividadesEstadisticas().addEntidad(actividad);
                        getJFrame().getPanelActividadesEstadisticas().limpiarEdicion();
                    }
                });
                
                // The boolean result is not used. The call is made for the messages it leaves in
                // getMensajes, which replace those in the messages panel.
                getModuloPA().isDeclaracionValida(getBindings().getDeclaracion());
                getJFrame().getPanelMensajes().setMensajes(getModuloPA().getMensajes());
                return true;
            }
            catch(ModeloComunException mce) {
                // This catch is reached when a validation call throws ModeloComunException; it
                // shows a fixed dialog text and returns false.
                getLog().error("A\u00f3adir descripciones en la actividad: " +mce.getMessage());
                SwingUtils.mostrarDialogoError(getJFrame(), "<html>No se ha encontrado el fichero de descripciones actividad</html>");
                return false;
            }
        }
        else if (Accion.MODIFICAR_ENTIDAD == accion) {
            try {
                final DatosEstadisticosActividad actividad = getBindings().getActividadDatosEstadisticos();
                // The selected row's entity is read before validation and may be null when no row
                // is selected.
                final DatosEstadisticosActividad actividadSeleccionada = (DatosEstadisticosActividad)getJFrame().getPanelActividadesEstadisticas().getEntidadSeleccionada();
                
                boolean resultado = getModuloPA().isDatosEstadisticosActividadValidos(actividad);
                getLog().info("MODIFICAR DATOS ESTADISTICOS, resultado: "+resultado);
                if (!resultado) {
                    SwingUtils.mostrarDialogoError(getJFrame(), getModuloPA().getMensajes().get(0).getDescripcion());
                    getJFrame().seleccionaComponenteVisiblePonerFoco(
                            getBindings().getComponentes().get(getModuloPA().getMensajes().get(0).getSeccion() + ":" +
                                    getModuloPA().getMensajes().get(0).getCampo()));
                    return false;
                }
                
                // With a selection, actividad.copia receives the selected entity. The declaration
                // is then told through propertyChange that FECHA_ULTIMA_MODIFICACION changed, with
                // the edited instance as source and null old and new values.
                if (actividadSeleccionada != null) {
                    actividad.copia(actividadSeleccionada);
                    getBindings().getDeclaracion().propertyChange(
                        new PropertyChangeEvent(
                            actividad,
                            Campos.FECHA_ULTIMA_MODIFICACION.nombre,
                            null,
                            null
                        ));                
                }
                try {
                    // Descriptions are added to the selected entity, not to the editing instance.
                    getModuloPA().anadirDescripciones(actividadSeleccionada);
                }
                catch(ModeloComunException mce) {
                    getLog().error("A\u00f3adir descripciones en la actividad: " +mce.getMessage());
                    SwingUtils.mostrarDialogoError(getJFrame(), "<html>No se ha encontrado el fichero de descripciones actividad</html>");
                }
                // The editing instance is replaced after the copy, and edit mode is switched off.
                // The messages panel is logged before revalidation and refreshed after it.
                getBindings().setActividadDatosEstadisticos(getModuloPA().crearNuevoDatosEstadisticosActividad());
                getJFrame().getPanelActividadesEstadisticas().getPanelEdicionEntidad().limpiar();
                getJFrame().getPanelActividadesEstadisticas().setEditando(false);
                getLog().info("MODIFICAR DATOS ESTADISTICOS, mensajes: "+getJFrame().getPanelMensajes().getMensajes());
                getModuloPA().isDeclaracionValida(getBindings().getDeclaracion());
                getJFrame().getPanelMensajes().setMensajes(getModuloPA().getMensajes());

                // Clearing the table selection and the editor is queued for after the current
                // event, as when adding.
                SwingUtilities.invokeLater(new Runnable() {
                    @Override
                    public void run() {
                        getJFrame().getPanelActividadesEstadisticas().limpiarSeleccion(true);
                        getJFrame().getPanelActividadesEstadisticas().limpiarEdicion();                
                    }
                });
                
                return true;
            }
            catch(ModeloComunException mce) {
                SwingUtils.mostrarDialogoError(getJFrame(), mce.getMessage());
                return false;
            }            
        }
        else if (accion == Accion.ELIMINAR_ENTIDAD) {
            // Delete returns true at once. The confirmation and the removal run later, and only a
            // dialog result of 0 goes ahead.
            SwingUtilities.invokeLater(new Runnable() {
                @Override
                public void run() {
                    if (SwingUtils.mostrarDialogoSiNo(getJFrame(), "<html>Se eliminar\u00e1 la informaci\u00f3n de la actividad seleccionada. \u00bfDesea continuar?</html>") == 0) {                    
                        DatosEstadisticosActividad actividad = (DatosEstadisticosActividad)getJFrame().getPanelActividadesEstadisticas().getEntidadSeleccionada();
                        getLog().info("ELIMINAR ACTIVIDAD, actividad datos estad\u00edsticos seleccionada: " +actividad);
                        // With no selected row, nothing is removed, but the declaration is still
                        // revalidated below.
                        if (actividad != null) {
                            getBindings().getDeclaracion().eliminaActividadEstadistica(actividad);
                            // The table is reloaded from the declaration's list rather than by
                            // removing a single row.
                            getJFrame().getPanelActividadesEstadisticas().setEntidades(getBindings().getDeclaracion().getActividadesEstadisticas());
                            getJFrame().getPanelActividadesEstadisticas().limpiarSeleccion(true);
                            getJFrame().getPanelActividadesEstadisticas().setEditando(false);
                            getJFrame().getPanelActividadesEstadisticas().limpiarEdicion();
                            getBindings().setActividadDatosEstadisticos(getModuloPA().crearNuevoDatosEstadisticosActividad());
                        }
                        
                        try {
                            getModuloPA().isDeclaracionValida(getBindings().getDeclaracion());
                            getJFrame().getPanelMensajes().setMensajes(getModuloPA().getMensajes());
                        }
                        catch(ModeloComunException mce) {
                            getLog().error("error validaci\u00f3n eliminaci\u00f3n actividad");
                        }
                    }
                }
            });
            return true;
        }
        else if (accion == Accion.CANCELAR_ENTIDAD) {
            // Cancel discards the editing instance only after confirmation. It neither revalidates
            // nor touches the declaration, and it passes false to limpiarSeleccion where the other
            // actions pass true.
            SwingUtilities.invokeLater(new Runnable() {
                @Override
                public void run() {
                    if (SwingUtils.mostrarDialogoSiNo(getJFrame(), "<html>Si cancela, no se guardar\u00e1 la informaci\u00f3n que haya podido establecer en la actividad</html>") == 0) {
                        getJFrame().getPanelActividadesEstadisticas().limpiarSeleccion(false);
                        // A fresh entity from crearNuevoDatosEstadisticosActividad replaces the
                        // one being edited, dropping whatever was typed into it.
                        getBindings().setActividadDatosEstadisticos(getModuloPA().crearNuevoDatosEstadisticosActividad());
                        getJFrame().getPanelActividadesEstadisticas().setEditando(false);
                    } 
                }
            });
            return true;
        }
        return false;
    }

    /**
     * Acciones sobre el panel de actividades deducibles.
     * @param accion Acción ocurrida
     * @return Devuelve true si se ha producido la acción para el componente correspondiente.
     */
    private boolean accionActividadDeduccion(final Accion accion) {
        if (Accion.ANADIR_GRUPO_DEDUCCION == accion) {
            try {
                final IgicDeducible actividad = getBindings().getActividadDeduccion();
                // The count is checked at one more than the current number, because the new group
                // is not yet in the declaration: with 3 groups, 4 is validated.
                boolean resultado = getModuloPA().isNumeroActividadesDeduccionValido(
                        getBindings().getDeclaracion().numeroActividadesDeduccion() + 1);
                // The regime combination is checked only when the count passes, so a count failure
                // skips it and its message is the one shown.
                if (resultado) {
                    //una vez validado el n\u00famero de actividades de deducci\u00f3n
                    //a\u00f1adir la actividad y comprobar que la combinaci\u00f3n es correcta
                    resultado = getModuloPA().isActividadRegimenesDeduccionDiferenciadosValida(actividad);
                }
                
                getLog().info("A\u00d1ADIR GRUPO ACTIVIDADES DEDUCCI\u00d3N, resultado: " +resultado);
                if (!resultado) {
                    SwingUtils.mostrarDialogoError(getJFrame(), getModuloPA().getMensajes().get(0).getDescripcion());
                    getJFrame().seleccionaComponenteVisiblePonerFoco(
                            getBindings().getComponentes().get(getModuloPA().getMensajes().get(0).getSeccion() + ":" +
                                    getModuloPA().getMensajes().get(0).getCampo()));
                    return false;
                }
                
                
                // The group is stored by reference, and the bindings get a fresh IgicDeducible
                // from the module.
                getBindings().getDeclaracion().addActividadDeduccion(actividad);
                getBindings().setActividadDeduccion(getModuloPA().crearNuevoIgicDeducible());
                
                SwingUtilities.invokeLater(new Runnable() {
                    @Override
                    public void run() {
                        getJFrame().getPanelActividadesDeduccion().addEntidad(actividad);
                        getJFrame().getPanelActividadesDeduccion().limpiarEdicion();
                    }
                });
                
                getModuloPA().isDeclaracionValida(getBindings().getDeclaracion());
                getJFrame().getPanelMensajes().setMensajes(getModuloPA().getMensajes());
                return true;
            }
            catch(ModeloComunException mce) {
                // Any ModeloComunException, whether from the checks or from the revalidation,
                // shows its own message and returns false.
                getLog().error("A\u00f3adir grupo actividades deducibles: " +mce.getMessage());
                SwingUtils.mostrarDialogoError(getJFrame(), mce.getMessage());
                return false;
            }
        }
        else if (Accion.MODIFICAR_GRUPO_DEDUCCION == accion) {
            try {
                final IgicDeducible actividad = getBindings().getActividadDeduccion();
                final IgicDeducible actividadSeleccionada = (IgicDeducible)getJFrame().getPanelActividadesDeduccion().getEntidadSeleccionada();

                // Modifying keeps the number of groups, so the current count is validated without
                // adding one.
                boolean resultado = getModuloPA().isNumeroActividadesDeduccionValido(
                        getBindings().getDeclaracion().numeroActividadesDeduccion());
                if (resultado) {
                    //una vez validado el num de actividades regimenes de deduccion
                    //modificar la actividad y comprobar que los regimenes de deduccion establecidos 
                    //son validos
                    resultado = getModuloPA().isActividadRegimenesDeduccionDiferenciadosValida(actividad);
                }
                
                getLog().info("MODIFICAR GRUPO ACTIVIDADES DEDUCCI\u00d3N, resultado: " + resultado);
                if (!resultado) {
                    SwingUtils.mostrarDialogoError(getJFrame(), getModuloPA().getMensajes().get(0).getDescripcion());
                    getJFrame().seleccionaComponenteVisiblePonerFoco(
                            getBindings().getComponentes().get(getModuloPA().getMensajes().get(0).getSeccion() + ":" +
                                    getModuloPA().getMensajes().get(0).getCampo()));
                    return false;
                }
                
                // Copy and change notification work as in the statistics modify. No descriptions
                // are added for deduction groups, and the edit panel's limpiar is not called here.
                if (actividadSeleccionada != null) {
                    actividad.copia(actividadSeleccionada);
                    getBindings().getDeclaracion().propertyChange(
                            new PropertyChangeEvent(
                                    actividad,
                                    Campos.FECHA_ULTIMA_MODIFICACION.nombre,
                                    null,
                                    null
                    ));                
                }
                
                getBindings().setActividadDeduccion(getModuloPA().crearNuevoIgicDeducible());
                getJFrame().getPanelActividadesDeduccion().limpiarEdicion();
                getJFrame().getPanelActividadesDeduccion().setEditando(false);
                getLog().info("MODIFICAR GRUPO ACTIVIDADES, mensajes: "+getJFrame().getPanelMensajes().getMensajes());
                getModuloPA().isDeclaracionValida(getBindings().getDeclaracion());
                getJFrame().getPanelMensajes().setMensajes(getModuloPA().getMensajes());

                SwingUtilities.invokeLater(new Runnable() {
                    @Override
                    public void run() {
                        // The table selection is cleared later on the event queue; the editor was
                        // already cleared before revalidation and is cleared again here.
                        getJFrame().getPanelActividadesDeduccion().limpiarSeleccion(true);
                        getJFrame().getPanelActividadesDeduccion().limpiarEdicion();
                    }
                });
                
                return true;
            }
            catch(ModeloComunException mce) {
                SwingUtils.mostrarDialogoError(getJFrame(), mce.getMessage());
                return false;
            }            
        }
        else if (accion == Accion.ELIMINAR_GRUPO_DEDUCCION) {
            // Deferred, confirmed removal as for statistics, applied to the deduction list; the
            // table is reloaded from getActividadesDeduccion.
            SwingUtilities.invokeLater(new Runnable() {
                @Override
                public void run() {                    
                    if (SwingUtils.mostrarDialogoSiNo(getJFrame(), "<html>Se eliminar\u00e1 la informaci\u00f3n seleccionada. \u00bfDesea continuar?</html>") == 0) {                    
                        IgicDeducible actividad = (IgicDeducible)getJFrame().getPanelActividadesDeduccion().getEntidadSeleccionada();
                        getLog().info("ELIMINAR ACTIVIDAD, actividad seleccionada: " +actividad);
                        if (actividad != null) {
                            getBindings().getDeclaracion().eliminaActividadDeduccion(actividad);
                            getJFrame().getPanelActividadesDeduccion().setEntidades(getBindings().getDeclaracion().getActividadesDeduccion());
                            getJFrame().getPanelActividadesDeduccion().limpiarSeleccion(true);
                            getJFrame().getPanelActividadesDeduccion().setEditando(false);
                            getJFrame().getPanelActividadesDeduccion().limpiarEdicion();
                            getBindings().setActividadDeduccion(getModuloPA().crearNuevoIgicDeducible());
                        }
                        
                        try {
                            getModuloPA().isDeclaracionValida(getBindings().getDeclaracion());
                            getJFrame().getPanelMensajes().setMensajes(getModuloPA().getMensajes());
                        }
                        catch(ModeloComunException mce) {
                            getLog().error("error validaci\u00f3n eliminaci\u00f3n actividad deducci\u00f3n");
                        }
                        
                    }
                }
            });
            
            return true;
        }
        else if (accion == Accion.CANCELAR_GRUPO_DEDUCCION) {
            // After confirmation, cancelling a deduction edit only resets the selection, the
            // editing IgicDeducible and edit mode.
            SwingUtilities.invokeLater(new Runnable() {
                @Override
                public void run() {
                    if (SwingUtils.mostrarDialogoSiNo(getJFrame(), "<html>Si cancela, no se guardar\u00e1 la informaci\u00f3n que haya podido establecer en la actividad</html>") == 0) {
                        getJFrame().getPanelActividadesDeduccion().limpiarSeleccion(false);
                        getBindings().setActividadDeduccion(getModuloPA().crearNuevoIgicDeducible());
                        getJFrame().getPanelActividadesDeduccion().setEditando(false);
                    } 
                }
            });

            return true;
        }
        return false;
    }

    /**
     * Acciones sobre el panel de actividades de prorrata.
     * @param accion Acción ocurrida
     * @return Devuelve true si se ha producido la acción para el componente correspondiente.
     */
    private boolean accionActividadProrrata(final Accion accion) {
        // The prorrata panel flag is what separates these shared entity actions from the
        // statistics ones.
        if (!getJFrame().isPanelProrrata()) {
            return false;
        }
        
        if (Accion.ANADIR_ENTIDAD == accion) {
            // Prorrata entries use the DatosEstadisticosActividad type and the same factory for
            // new instances. They are checked with isProrrataValida and stored in the prorrata
            // list instead.
            final DatosEstadisticosActividad actividad = getBindings().getActividadProrrata();
            try {
                boolean resultado = getModuloPA().isProrrataValida(actividad);
                getLog().info("A\u00d1ADIR PRORRATA, resultado: "+resultado);
                if (!resultado) {
                    SwingUtils.mostrarDialogoError(getJFrame(), getModuloPA().getMensajes().get(0).getDescripcion());
                    getJFrame().seleccionaComponenteVisiblePonerFoco(
                            getBindings().getComponentes().get(getModuloPA().getMensajes().get(0).getSeccion() + ":" +
                                    getModuloPA().getMensajes().get(0).getCampo()));
                    return false;
                }
                
                try {
                    // As for statistics, a failure to add descriptions does not stop the prorrata
                    // entry from being added.
                    getModuloPA().anadirDescripciones(actividad);
                }
                catch(ModeloComunException mce) {
                    getLog().error("A\u00f3adir descripciones en la actividad prorrata: " +mce.getMessage());
                    SwingUtils.mostrarDialogoError(getJFrame(), "<html>No se ha encontrado el fichero de descripciones actividad - prorrata</html>");
                }
                getBindings().getDeclaracion().addActividadProrrata(actividad);
                getBindings().setActividadProrrata(getModuloPA().crearNuevoDatosEstadisticosActividad());
                getJFrame().getPanelActividadesProrrata().getPanelEdicionEntidad().limpiar();
                
                SwingUtilities.invokeLater(new Runnable() {
                    @Override
                    public void run() {
                        getJFrame().getPanelActividadesProrrata().addEntidad(actividad);
                        getJFrame().getPanelActividadesProrrata().limpiarEdicion();
                    }
                });
                
                getModuloPA().isDeclaracionValida(getBindings().getDeclaracion());
                getJFrame().getPanelMensajes().setMensajes(getModuloPA().getMensajes());
                return true;
            }
            catch(ModeloComunException mce) {
                // This catch is reached when isProrrataValida or the declaration revalidation
                // throws; it shows a fixed dialog text and returns false.
                getLog().error("A\u00f3adir descripciones en la actividad - prorrata: " +mce.getMessage());
                SwingUtils.mostrarDialogoError(getJFrame(), "<html>No se ha encontrado el fichero de descripciones actividad - prorrata</html>");
                return false;
            }
        }
        else if (Accion.MODIFICAR_ENTIDAD == accion) {
            try {
                final DatosEstadisticosActividad actividad = getBindings().getActividadProrrata();
                final DatosEstadisticosActividad actividadSeleccionada = (DatosEstadisticosActividad)getJFrame().getPanelActividadesProrrata().getEntidadSeleccionada();
                
                boolean resultado = getModuloPA().isProrrataValida(actividad);
                getLog().info("MODIFICAR PRORRATA, resultado: "+resultado);
                if (!resultado) {
                    SwingUtils.mostrarDialogoError(getJFrame(), getModuloPA().getMensajes().get(0).getDescripcion());
                    getJFrame().seleccionaComponenteVisiblePonerFoco(
                            getBindings().getComponentes().get(getModuloPA().getMensajes().get(0).getSeccion() + ":" +
                                    getModuloPA().getMensajes().get(0).getCampo()));
                    return false;
                }
                
                // Same copy and FECHA_ULTIMA_MODIFICACION notification as in the statistics
                // modify, applied to the prorrata entity.
                if (actividadSeleccionada != null) {
                    actividad.copia(actividadSeleccionada);
                    getBindings().getDeclaracion().propertyChange(
                        new PropertyChangeEvent(
                            actividad,
                            Campos.FECHA_ULTIMA_MODIFICACION.nombre,
                            null,
                            null
                        ));                
                }
                try {
                    // As with statistics, descriptions go to the selected entity rather than the
                    // editing instance.
                    getModuloPA().anadirDescripciones(actividadSeleccionada);
                }
                catch(ModeloComunException mce) {
                    getLog().error("A\u00f3adir descripciones en la actividad: " +mce.getMessage());
                    SwingUtils.mostrarDialogoError(getJFrame(), "<html>No se ha encontrado el fichero de descripciones actividad</html>");
                }
                // The prorrata editing instance is replaced, the editor cleared and edit mode
                // ended before revalidation.
                getBindings().setActividadProrrata(getModuloPA().crearNuevoDatosEstadisticosActividad());
                getJFrame().getPanelActividadesProrrata().getPanelEdicionEntidad().limpiar();
                getJFrame().getPanelActividadesProrrata().setEditando(false);
                getLog().info("MODIFICAR PRORRATA, mensajes: "+getJFrame().getPanelMensajes().getMensajes());
                getModuloPA().isDeclaracionValida(getBindings().getDeclaracion());
                getJFrame().getPanelMensajes().setMensajes(getModuloPA().getMensajes());

                SwingUtilities.invokeLater(new Runnable() {
                    @Override
                    public void run() {
                        getJFrame().getPanelActividadesProrrata().limpiarSeleccion(true);
                        getJFrame().getPanelActividadesProrrata().limpiarEdicion();                
                    }
                });
                                
                return true;
            }
            catch(ModeloComunException mce) {
                SwingUtils.mostrarDialogoError(getJFrame(), mce.getMessage());
                return false;
            }            
        }
        else if (accion == Accion.ELIMINAR_ENTIDAD) {
            // Deferred, confirmed removal from the prorrata list; the table is reloaded from
            // getActividadesProrrata, and with no selection only the revalidation runs.
            SwingUtilities.invokeLater(new Runnable() {
                @Override
                public void run() {                    
                    if (SwingUtils.mostrarDialogoSiNo(getJFrame(), "<html>Se eliminar\u00e1 la informaci\u00f3n de la prorrata seleccionada. \u00bfDesea continuar?</html>") == 0) {                    
                        DatosEstadisticosActividad actividad = (DatosEstadisticosActividad)getJFrame().getPanelActividadesProrrata().getEntidadSeleccionada();
                        getLog().info("ELIMINAR PRORRATA, actividad seleccionada: " +actividad);
                        if (actividad != null) {
                            getBindings().getDeclaracion().eliminaActividadProrrata(actividad);
                            getJFrame().getPanelActividadesProrrata().setEntidades(getBindings().getDeclaracion().getActividadesProrrata());
                            getJFrame().getPanelActividadesProrrata().limpiarSeleccion(true);
                            getJFrame().getPanelActividadesProrrata().setEditando(false);
                            getJFrame().getPanelActividadesProrrata().limpiarEdicion();
                            getBindings().setActividadProrrata(getModuloPA().crearNuevoDatosEstadisticosActividad());
                        }
                        
                        try {
                            getModuloPA().isDeclaracionValida(getBindings().getDeclaracion());
                            getJFrame().getPanelMensajes().setMensajes(getModuloPA().getMensajes());
                        }
                        catch(ModeloComunException mce) {
                            getLog().error("error validaci\u00f3n eliminaci\u00f3n actividad prorrata");
                        }
                    }
                }
            });
            return true;
        }
        else if (accion == Accion.CANCELAR_ENTIDAD) {
            // After confirmation, cancelling a prorrata edit only resets the selection, the
            // editing instance and edit mode.
            SwingUtilities.invokeLater(new Runnable() {
                @Override
                public void run() {
                    if (SwingUtils.mostrarDialogoSiNo(getJFrame(), "<html>Si cancela, no se guardar\u00e1 la informaci\u00f3n que haya podido establecer en la actividad</html>") == 0) {
                        getJFrame().getPanelActividadesProrrata().limpiarSeleccion(false);
                        getBindings().setActividadProrrata(getModuloPA().crearNuevoDatosEstadisticosActividad());
                        getJFrame().getPanelActividadesProrrata().setEditando(false);
                    } 
                }
            });
            return true;
        }
        // Any other action is left for the deduction handler.
        return false;        
    }
}
