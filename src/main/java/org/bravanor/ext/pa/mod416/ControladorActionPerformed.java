package org.bravanor.ext.pa.mod416;

import java.awt.Component;
import java.awt.event.ActionEvent;

import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

import org.apache.commons.lang.StringUtils;
import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.bravanor.ext.pa.comun.logica.manager.ModeloComunException;
import org.bravanor.ext.pa.mod416.logica.dto.Declarado;
import org.bravanor.ext.pa.mod416.logica.dto.Presentacion;
import org.bravanor.ext.pa.mod416.vista.dialogo.DialogoSeleccionarDeclarante;
import org.bravanor.ext.pa.tributos.vista.JFrameModeloComun;
import org.bravanor.ext.pa.tributos.vista.utils.SwingUtils;

/**
 * Single action listener for the 416 form. It handles the start buttons and the buttons of the
 * declarantes and declarados panels, and dispatches on the component name read as a
 * JFrameModeloComun.Accion.
 */
public class ControladorActionPerformed extends ControladorActionPerformedBase {

    
//=== CONSTRUCTOR
    public ControladorActionPerformed(PAModelo416Base pAModelo416Base)  {
        super(pAModelo416Base);
        // Listeners are registered only after the base constructor has run, since getJFrame
        // depends on the base state.
        iniciaControladorActionPerformed();
    }

//=== MÉTODOS PRIVADOS
    private void iniciaControladorActionPerformed() {
        getJFrame().getPanelInicio().getJbtnIndividual().addActionListener(this);
        getJFrame().getPanelInicio().getJbtnColectiva().addActionListener(this);
        getJFrame().getPanelDeclarante().addActionListenerBotones(this);
        getJFrame().getPanelDeclarado().addActionListenerBotones(this);
    }

    @Override
    public void actionPerformed(ActionEvent ae) {
        // The base class sees every event first, before the name check below.
        super.actionPerformed(ae);
        getLog().trace(new StringBuilder("actionPerformed [name=").append(((Component)ae.getSource()).getName())
                .append(", ").append(ae.getSource()).append("]").toString());
        
        // Components with a null or empty name are ignored, so buttons can share this listener
        // without mapping to an action.
        if (StringUtils.isEmpty(((Component)ae.getSource()).getName())) { return; }
        // Enum.valueOf throws IllegalArgumentException for a name that is not an Accion constant.
        // So every named component that reports to this listener must carry the exact constant
        // name, or be left unnamed.
        JFrameModeloComun.Accion accion = JFrameModeloComun.Accion.valueOf(((Component)ae.getSource()).getName());
        // Handlers are tried in order, and the first one that returns true ends the dispatch. A
        // handler that returns false after a failed validation lets the chain go on, but the later
        // handlers only react to their own actions.
        if (accionTipoDeclaracion(accion) ||
            accionDeclarante(accion) ||
            accionDeclarado(accion) ||
            accionConvertirColectiva(accion)) {
            return;
        }
    }

    /**
     * Handles add, modify, delete and cancel for declarantes. It returns true only when the action
     * was handled, and false when validation fails so the panel keeps its input.
     */
    @SuppressWarnings("unchecked")
    private boolean accionDeclarante(JFrameModeloComun.Accion accion) {
        if (JFrameModeloComun.Accion.ANADIR_DECLARANTE == accion) {
            // Validamos el declarante, si no es correcto notificamos al usuario
            try {
                boolean resultado = getModuloPA()
                        .isDeclaranteValido(
                                getBindings().getDeclarante(),
                                getBindings().getDeclaracion().getDeclarantes(),
                                getBindings().getDeclaracion().getCodAdministracion(),
                                true, false);
    
                getLog().info(new StringBuilder("AÑADIR DECLARANTE, resultado: ").append(resultado).toString());
    
                if(!resultado) {
                    //DIALOGO
                    SwingUtils.mostrarDialogoError(getJFrame(),getModuloPA().getMensajes().get(0).getDescripcion());
                    // Ponemos el foco en el componente del error
                    getJFrame().seleccionaComponenteVisiblePonerFoco(getBindings().getComponentes().get(new StringBuilder(
                            String.valueOf(getModuloPA().getMensajes().get(0).getSeccion()))
                                    .append(":")
                                    .append(getModuloPA().getMensajes().get(0).getCampo()).toString()));
                    // Finalizar la acción sin limpiar el panel
                    return false;
                }
                
                // Declarante introducido en el panel
                final Presentacion declarante = getBindings().getDeclarante();
                
                // Añadimos el declarante en la declaración
                getBindings().getDeclaracion().addDeclarante(declarante);
                
                // Instanciar un nuevo declarante en blanco en la variable getBindings().getDeclarante()
                // para evitar que se cree un objeto a la hora de guardar el panel
                getBindings().setDeclarante(getModuloPA().crearNuevaPresentacion("SP"));
                
                // Actualizar el resumen de la declaración
                getModuloPA().recalculaResumenDeclaracionDeclarante(getBindings().getDeclaracion(), declarante);
                
                // Actualizar la tabla de declarantes de la pestaña "Declarados"
                javax.swing.SwingUtilities.invokeLater(new Runnable() {
                    // This runs later on the event thread. By then the bindings already hold the
                    // new blank declarante, so the added one is captured in the final local
                    // instead of being read again from the bindings.
                    public void run() {
                        // Se añade el declarante a la tabla
                        getJFrame().getPanelDeclarante().addDeclarante(declarante);
                        getJFrame().getPanelDeclarado().addDeclarante(declarante);
                        getJFrame().getPanelDeclarante().limpiar();
                    }
                });
                // Validation runs before the deferred table update above has executed. The
                // messages panel is therefore refreshed before the tables.
                getModuloPA().isDeclaracionValida(getBindings().getDeclaracion());
                getJFrame().getPanelMensajes().setMensajes(getModuloPA().getMensajes());
                return true;
            }
            catch (ModeloComunException m416e) {
                SwingUtils.mostrarDialogoError(getJFrame(),m416e.getMessage());
                return false;
            }
        } else if (JFrameModeloComun.Accion.MODIFICAR_DECLARANTE == accion) {
            // Validamos el declarante, si no es correcto notificamos al usuario
            try {
                final Presentacion declarante = getBindings().getDeclarante();
                Presentacion declaranteSeleccionado = getJFrame().getPanelDeclarante().getDeclaranteSeleccionado();

                // The third argument is true when adding and false here. The fifth is true only
                // when the NIF typed in the panel differs from that of the row selected in the
                // table.
                boolean resultado = getModuloPA().isDeclaranteValido(declarante,
                                getBindings().getDeclaracion().getDeclarantes(),
                                getBindings().getDeclaracion().getCodAdministracion(),
                                false,
                                declaranteSeleccionado == null || !declaranteSeleccionado.getNif().equals(declarante.getNif()));
    
                getLog().info(new StringBuilder("MODIFICAR DECLARANTE, resultado: ").append(resultado).toString());
    
                if(!resultado) {
                    //DIALOGO
                    SwingUtils.mostrarDialogoError(getJFrame(),getModuloPA().getMensajes().get(0).getDescripcion());
                    // Ponemos el foco en el componente del error
                    getJFrame().seleccionaComponenteVisiblePonerFoco(getBindings().getComponentes().get(
                            new StringBuilder(
                            String.valueOf(getModuloPA().getMensajes().get(0).getSeccion()))
                                    .append(":")
                                    .append(getModuloPA().getMensajes().get(0).getCampo()).toString()));
                    // Finalizar la acción sin limpiar el panel
                    return false;
                }
                
                // Copiamos los datos del declarante del panel al seleccionado en la tabla
                if (declaranteSeleccionado != null) {
                    declarante.copia(declaranteSeleccionado);
                }

                // Instanciar un nuevo declarante en blanco en la variable getBindings().getDeclarante()
                // para evitar que se cree un objeto a la hora de guardar el panel
                getBindings().setDeclarante(getModuloPA().crearNuevaPresentacion("SP"));
                // Leaves edit mode so the panel buttons go back to the add state, after the bound
                // declarante has been replaced.
                getJFrame().getPanelDeclarante().setEditando(false);

                // Actualizar el resumen de la declaración
                getModuloPA().recalculaResumenDeclaracionDeclarante(getBindings().getDeclaracion(), declaranteSeleccionado);
                // This logs the messages currently shown, from before the revalidation on the next
                // line.
                getLog().info(new StringBuilder("MODIFICAR DECLARANTE, mensajes: ").append(getJFrame().getPanelMensajes().getMensajes()).toString());
                getModuloPA().isDeclaracionValida(getBindings().getDeclaracion());
                getJFrame().getPanelMensajes().setMensajes(getModuloPA().getMensajes());
                // Actualizar la tabla
                SwingUtilities.invokeLater(new Runnable() {
                    public void run() {
                        // Clears the table selection before the panel so the cleared panel is not
                        // refilled from a selected row.
                        getJFrame().getPanelDeclarante().limpiarSeleccion(true);
                        getJFrame().getPanelDeclarante().limpiar();
                    }
                });
                return true;
            }
            catch (ModeloComunException mce) {
                SwingUtils.mostrarDialogoError(getJFrame(),mce.getMessage());
                return false;
            }
        } else if (accion == JFrameModeloComun.Accion.ELIMINAR_DECLARANTE) {
            // Mostramos un diálogo para confirmar que desea eliminar el declarante seleccionado
            javax.swing.SwingUtilities.invokeLater(new Runnable() {
                public void run() {
                    if (SwingUtils.mostrarDialogoSiNo(getJFrame(), "<html>" +
                            "Se eliminará la información del declarante seleccionado. ¿Desea continuar?</html>") == JOptionPane.YES_OPTION) {
                        
                        
                        Presentacion declarante =  getJFrame().getPanelDeclarante().getDeclaranteSeleccionado();
                        
                        getLog().info(new StringBuilder("ELIMINAR DECLARANTE, declarante seleccionado: ").append(declarante).toString());
                        if (declarante != null) {
                            getBindings().getDeclaracion().eliminaDeclarante(declarante);
                            // A null declarante is passed because the removed one no longer
                            // belongs to the declaration.
                            getModuloPA().recalculaResumenDeclaracionDeclarante(getBindings().getDeclaracion(), null);
                         // Actualizar las tablas con los declarantes restantes
                            getJFrame().getPanelDeclarante().setDeclarantes(getBindings().getDeclaracion().getDeclarantes());
                            getJFrame().getPanelDeclarado().setDeclarantes(getBindings().getDeclaracion().getDeclarantes());
                            // The declarados table belonged to a declarante that may be the one
                            // just removed, so it is emptied.
                            getJFrame().getPanelDeclarado().getPanelRelacionDeclarados().limpiarTabla(true);
                            // Instanciar un nuevo declarante en blanco en la variable getBindings().getDeclarante()
                            // para evitar que se cree un objeto a la hora de guardar el panel
                            getBindings().setDeclarante(getModuloPA().crearNuevaPresentacion("SP"));
                            // Edit mode is left only after a removal. With nothing selected the
                            // panel state is not touched.
                            getJFrame().getPanelDeclarante().setEditando(false);
                        }
                        // Validation runs whether or not a row was selected. Its exception can
                        // only be logged, because this runs after the handler has already
                        // returned.
                        try{
                            getModuloPA().isDeclaracionValida(getBindings().getDeclaracion());
                            getJFrame().getPanelMensajes().setMensajes(getModuloPA().getMensajes());
                        }catch (ModeloComunException mce) {
                            getLog().error("error validación eliminación declarante");
                        }
                    } else {
                        return;
                    }
                }
            });
            // Returns true as soon as the confirmation is queued, before the user answers.
            // Whatever the answer, the action counts as handled.
            return true;
        } else if (accion == JFrameModeloComun.Accion.CANCELAR_DECLARANTE) {
            // Mostramos un diálogo para confirmar que desea cancelar
            javax.swing.SwingUtilities.invokeLater(new Runnable() {
                public void run() {
                    if (SwingUtils.mostrarDialogoSiNo(getJFrame(), 
                            "<html>Si cancela, no se guardará la información que haya podido establecer en el declarante seleccionado. ¿Desea continuar?</html>") == JOptionPane.YES_OPTION) {
                        getBindings().setDeclarante(getModuloPA().crearNuevaPresentacion("SP"));
                        getJFrame().getPanelDeclarante().setEditando(false);
                    }
                }
            });
            // Returns true once the confirmation is queued. A No answer leaves the panel and the
            // bound declarante as they were.
            return true;
        }
        return false;
    }
    
    /**
     * Acciones asociadas a la pestaña Declarados
     * @param accion
     */
    private boolean accionDeclarado(JFrameModeloComun.Accion accion) {
        if (JFrameModeloComun.Accion.ANADIR_DECLARADO == accion) {
            
            try {
                Presentacion declarante = null;
                
                // Se identifica el objeto Declarante seleccionado en el panel
                if (getBindings().getDeclaracion().isIndividual()) {
                    declarante = getBindings().getDeclarante();
                } else {
                    // En las declaraciones colectivas hay que seleccionar cual de los declarantes tiene el declarado
                    declarante = getBindings().getDeclaranteDeclarado();
                }
                
                // Se valida el objeto Declarado creado en el panel
                boolean resultado = getModuloPA().isDeclaradoValido(getBindings().getDeclarado(), declarante.getNif());
    
                getLog().info(new StringBuilder("AÑADIR DECLARADO, resultado: ").append(resultado).toString());
    
                if(!resultado) {
                    SwingUtils.mostrarDialogoError(getJFrame(),getModuloPA().getMensajes().get(0).getDescripcion());
                    // Ponemos el foco en el componente del error
                    getJFrame().seleccionaComponenteVisiblePonerFoco(
                            getBindings().getComponentes().get(
                            new StringBuilder(String.valueOf(getModuloPA().getMensajes().get(0).getSeccion()))
                                    .append(":")
                                    .append(getModuloPA().getMensajes().get(0).getCampo()).toString())
                    );
                    // Finalizar la acción sin limpiar el panel
                    return false;
                }
                
                // Declarado introducido en el panel
                final Declarado declarado = getBindings().getDeclarado();
                
                // Declarante que se vuelve a seleccionar tras actualizar el panel
                final Presentacion declaranteSeleccionado = declarante;
                
                // Cargar contenido de los ficheros de descripciones si es necesario
                getModuloPA().anadirDescripciones(declarado);
                
                // Añadimos el declarado en el declarante
                declarante.addDeclarado(declarado);
                
                // Actualizar el resumen de la declaración
                getModuloPA().recalculaResumenDeclaracionDeclarante(getBindings().getDeclaracion(), declarante);
                
                // Actualizar la fecha de modificación de la declaración
                getBindings().getDeclaracion().setFechaUltimaModificacion(System.currentTimeMillis());
                
                // Instanciar un nuevo declarado en blanco en la variable getBindings().getDeclarado()
                // para evitar que se cree un objeto a la hora de guardar el panel
                getBindings().setDeclarado(getModuloPA().crearNuevoDeclarado());
                
                // These resets run right away. The table refresh and the declarante reselection
                // are deferred to the event thread.
                getJFrame().getPanelDeclarado().setEnabledAtributosBienInmueble(Boolean.FALSE);
                getJFrame().getPanelDeclarado().getPanelEdicionDeclarados().getPanelDatosDocumento().limpiar();
                
                
                // Actualizar la tabla de declarados en el panel de los mismos
                SwingUtilities.invokeLater(new Runnable() {
                    public void run() {
                        getJFrame().getPanelDeclarado().addDeclarado(declarado);
                        getJFrame().getPanelDeclarado().limpiar();
                        
                        getJFrame().getPanelDeclarado().setDeclarantes(getBindings().getDeclaracion().getDeclarantes());
                        
                        // setDeclarantes reloads the declarante list, so the previous choice is
                        // selected again to let further declarados be added to the same
                        // declarante.
                        getJFrame().getPanelDeclarado().seleccionaDeclarante(declaranteSeleccionado);
                        
                    }
                });
                getModuloPA().isDeclaracionValida(getBindings().getDeclaracion());
                getJFrame().getPanelMensajes().setMensajes(getModuloPA().getMensajes());
                return true;
                
            } catch (ModeloComunException mce) {
                // Any ModeloComunException thrown in the try block above, including one from
                // validation, ends here. The same descriptions-file dialog is shown for all of
                // them.
                getLog().error(new StringBuilder("Aóadir descripciones en el declarado: ").append(mce.getMessage()).toString());
                SwingUtils.mostrarDialogoError(getJFrame(), "<html>No se ha encontrado el fichero de descripciones declarado</html>");
                return false;
            }
        } else if (JFrameModeloComun.Accion.MODIFICAR_DECLARADO == accion) {
            // Validamos el declarado, si no es correcto notificamos al usuario
            try {
                Presentacion declarante = null;
                // Se identifica el objeto Presentacion seleccionado en el panel
                
                if (getBindings().getDeclaracion().isIndividual()) {
                    declarante = getBindings().getDeclarante();
                } else {
                    // En las declaraciones colectivas hay que seleccionar cual de los declarantes tiene el declarado
                    declarante = getBindings().getDeclaranteDeclarado();
                }
                Declarado declarado = getBindings().getDeclarado();
                Declarado declaradoSeleccionado = getJFrame().getPanelDeclarado().getDeclaradoSeleccionado();
                
                // Se valida el objeto Declarado creado en el panel
                boolean resultado = getModuloPA()
                        .isDeclaradoValido(declarado, declarante.getDatosPersonales().getNif());
    
                getLog().info(new StringBuilder("MODIFICAR DECLARADO, resultado: ").append(resultado).toString());
    
                if(!resultado) {
                    //DIALOGO
                    SwingUtils.mostrarDialogoError(getJFrame(),getModuloPA().getMensajes().get(0).getDescripcion());
                    // Ponemos el foco en el componente del error
                    getJFrame().seleccionaComponenteVisiblePonerFoco(getBindings().getComponentes().get(new StringBuilder(
                            String.valueOf(getModuloPA().getMensajes().get(0).getSeccion()))
                                    .append(":")
                                    .append(getModuloPA().getMensajes().get(0).getCampo()).toString()));
                    // Finalizar la acción sin limpiar el panel
                    return false;
                }
                
                // Copiamos los datos del declarado del panel al seleccionado en la tabla
                if (declaradoSeleccionado != null) {
                    declarado.copia(declaradoSeleccionado);
                }
                
                // The declarante is kept in a final local so the deferred block can reselect it
                // after the panel list is reset.
                final Presentacion declaranteSeleccionado = declarante;
                // Actualizar el resumen de la declaración
                getModuloPA().recalculaResumenDeclaracionDeclarante(getBindings().getDeclaracion(), declarante);
                
                // A failure while loading descriptions is reported but does not stop the
                // modification. The date update and the panel reset below still run.
                try {
                    // Cargar contenido de los ficheros de descripciones si es necesario
                    getModuloPA().anadirDescripciones(declaradoSeleccionado);
                    
                } catch (ModeloComunException mce) {
                    
                    getLog().error(new StringBuilder("Aóadir descripciones en el declarado: ").append(mce.getMessage()).toString());
                    
                    SwingUtils.mostrarDialogoError(getJFrame(), "<html>No se ha encontrado el fichero de descripciones declarado</html>");
                    
                }
                
                // Actualizar la fecha de modificación de la declaración
                getBindings().getDeclaracion().setFechaUltimaModificacion(System.currentTimeMillis());
                
                // Instanciar un nuevo declarado en blanco en la variable getBindings().getDeclarado()
                // para evitar que se cree un objeto a la hora de guardar el panel
                getBindings().setDeclarado(getModuloPA().crearNuevoDeclarado());
                getJFrame().getPanelDeclarado().setEnabledAtributosBienInmueble(Boolean.FALSE);
                getJFrame().getPanelDeclarado().getPanelEdicionDeclarados().getPanelDatosDocumento().limpiar();
                getJFrame().getPanelDeclarado().setEditando(false);
                // This logs the messages shown before the revalidation on the next line.
                getLog().info(new StringBuilder("MODIFICAR DECLARADO, mensajes: ").append(getJFrame().getPanelMensajes().getMensajes()).toString());
                getModuloPA().isDeclaracionValida(getBindings().getDeclaracion());
                getJFrame().getPanelMensajes().setMensajes(getModuloPA().getMensajes());
                // Actualizar la tabla
                SwingUtilities.invokeLater(new Runnable() {
                    public void run() {
                        // The selection is cleared before the panel, as in the declarante case.
                        getJFrame().getPanelDeclarado().limpiarSeleccion(true);
                        getJFrame().getPanelDeclarado().limpiar();
                        
                        // Al limpiar hay que volver a establecer la lista de declarantes y el declarante previamente seleccionado para que pueda guardar una siguiente declarada con los mismos datos
                        getJFrame().getPanelDeclarado().setDeclarantes(getBindings().getDeclaracion().getDeclarantes());
                        getJFrame().getPanelDeclarado().seleccionaDeclarante(declaranteSeleccionado);
                    }
                });
                return true;
            }
            catch (ModeloComunException mce) {
                SwingUtils.mostrarDialogoError(getJFrame(),mce.getMessage());
                return false;
            }
        } else if (accion == JFrameModeloComun.Accion.ELIMINAR_DECLARADO) {
            // Mostramos un diálogo para confirmar que desea eliminar el declarado seleccionado
            javax.swing.SwingUtilities.invokeLater(new Runnable() {
                public void run() {
                    if (SwingUtils.mostrarDialogoSiNo(getJFrame(), "<html>" +
                            "Se eliminará la información del declarado seleccionado. ¿Desea continuar?</html>") == JOptionPane.YES_OPTION) {
                        
                        Presentacion declarante = null;
                        
                        // Se identifica el objeto Presentacion seleccionado en el panel
                        if (getBindings().getDeclaracion().isIndividual()) {
                            declarante = getBindings().getDeclarante();
                        } else {
                            // En las declaraciones colectivas hay que seleccionar cual de los declarantes tiene el declarado
                            declarante = getBindings().getDeclaranteDeclarado();
                        }
                        
                        // Obtener el declarado seleccionado
                        Declarado declarado =  getJFrame().getPanelDeclarado().getDeclaradoSeleccionado();
                                                
                        getLog().info(new StringBuilder("ELIMINAR DECLARADO, declarado seleccionado: ").append(declarado).toString());
                        
                        
                        // Nothing is removed when no declarado row is selected. The declaration is
                        // still revalidated below.
                        if (declarado != null) {
                            // Eliminar el declarado seleccionado para el declarante
                            declarante.eliminaDeclarado(declarado);
                            // Actualizar el resumen de la declaración
                            getModuloPA().recalculaResumenDeclaracionDeclarante(getBindings().getDeclaracion(), declarante);
                            // Actualizar la fecha de modificación de la declaración
                            getBindings().getDeclaracion().setFechaUltimaModificacion(System.currentTimeMillis());
    
                            // Actualizar la tabla de declarados del declarante
                            getJFrame().getPanelDeclarado().setDeclarados(declarante.getDeclarados());
                            
                           
                            
                            // Instanciar un nuevo declarado en blanco en la variable getBindings().getDeclarado()
                            // para evitar que se cree un objeto a la hora de guardar el panel
                            getBindings().setDeclarado(getModuloPA().crearNuevoDeclarado());
                            getJFrame().getPanelDeclarado().setEnabledAtributosBienInmueble(Boolean.FALSE);
                            getJFrame().getPanelDeclarado().getPanelEdicionDeclarados().getPanelDatosDocumento().limpiar();
                            
                            // The declarante list is reloaded after the removal so the panel shows
                            // current data.
                            getJFrame().getPanelDeclarado().setDeclarantes(getBindings().getDeclaracion().getDeclarantes());
                            getJFrame().getPanelDeclarado().setEditando(false);
                        }
                        try{
                            getModuloPA().isDeclaracionValida(getBindings().getDeclaracion());
                            getJFrame().getPanelMensajes().setMensajes(getModuloPA().getMensajes());

                        }catch (ModeloComunException e) {
                            getLog().error("error validación eliminación declarado");
                        }
                    } else {
                        return;
                    }
                }
            });
            // Returns true once the confirmation is queued, before the user answers.
            return true;
        } else if (accion == JFrameModeloComun.Accion.CANCELAR_DECLARADO) {
            // Mostramos un diálogo para confirmar que desea cancelar
            javax.swing.SwingUtilities.invokeLater(new Runnable() {
                public void run() {
                    if (SwingUtils.mostrarDialogoSiNo(getJFrame(), 
                            "<html>Si cancela, no se guardará la información que haya podido establecer en el declarado seleccionado. ¿Desea continuar?</html>") == JOptionPane.YES_OPTION) {
                        getBindings().setDeclarado(getModuloPA().crearNuevoDeclarado());
                        getJFrame().getPanelDeclarado().setEnabledAtributosBienInmueble(Boolean.FALSE);
                        getJFrame().getPanelDeclarado().getPanelEdicionDeclarados().getPanelDatosDocumento().limpiar();
                        
                        getJFrame().getPanelDeclarado().setEditando(false);
                    }
                }
            });
            // Returns true once the confirmation is queued. A No answer leaves the panel as it
            // was.
            return true;
        }
        
        return false;
    }

    /**
     * Returns true for both declaration type buttons, even when loading the new declaration fails.
     */
    private boolean accionTipoDeclaracion(JFrameModeloComun.Accion accion) {
        // Either button replaces the bound declaration with a new empty one of the chosen type.
        // Whatever was bound before is dropped.
        if (accion == JFrameModeloComun.Accion.DECLARACION_COLECTIVA || accion == JFrameModeloComun.Accion.DECLARACION_INDIVIDUAL) {
            if (accion == JFrameModeloComun.Accion.DECLARACION_COLECTIVA) {
                getBindings().setDeclaracion(getModuloPA().crearNuevaDeclaracion("C"));
            } else if (accion == JFrameModeloComun.Accion.DECLARACION_INDIVIDUAL) {
                getBindings().setDeclaracion(getModuloPA().crearNuevaDeclaracion("I"));
            }
            // A load failure is only logged, and the action still counts as handled.
            try {
                getPAModelo416Base().cargarDeclaracion(getBindings().getDeclaracion());
            } catch (ModeloComunException m416e) {
                getLog().info("error al selecionar tipo de declaración");
            }
            return true;
        }
        
        return false;
    }
    
private boolean accionConvertirColectiva(JFrameModeloComun.Accion accion) {
        
        // This one action converts in both directions, depending on whether the current
        // declaration is collective or individual.
        if (accion == JFrameModeloComun.Accion.INDIVIDUAL_A_COLECTIVA) {
            // While the start panel is showing no declaration is loaded, so only a notice is shown
            // and false is returned.
            if (getJFrame().isPanelInicioActivo()) {
                SwingUtils.mostrarDialogoAceptar(getJFrame(),
                        "<html>No hay seleccionada ninguna declaraci&oacute;n</html>");    
            } else {
                if (getBindings().getDeclaracion().isColectiva()) {
                    if (SwingUtils.mostrarDialogoSiNo(getJFrame(),
                            "<html>&iquest;Desea convertir la declaraci&oacute;n actual en individual?</html>") == JOptionPane.YES_OPTION) {
                        if (getBindings().getDeclaracion().existenDeclarantes()) {
                            // si existían declarantes preguntamos por cuál de ellos guardar los datos
                            final DialogoSeleccionarDeclarante dialogo = new DialogoSeleccionarDeclarante(getPAModelo416Base().getImagenEscudo(), 
                                    getBindings().getDeclaracion().getDeclarantes());
                            SwingUtils.centrar(getJFrame(), dialogo);
                            dialogo.setVisible(true);
                            // getAccion is read right after setVisible(true), so this relies on
                            // the dialog returning only once it is closed. If it is closed without
                            // accepting, nothing is converted, but true is still returned.
                            if (dialogo.getAccion() == DialogoSeleccionarDeclarante.ACCION_ACEPTAR) {
                                declaracionColectivaAIndividual(dialogo.getNifDeclaranteSeleccionado());
                            }
                        } else {
                            // si no existían declarantes la conversión es directa
                            declaracionColectivaAIndividual("");
                        }                        
                        return true;
                    }
                } else {
                    // la declaración actual es individual
                    if (SwingUtils.mostrarDialogoSiNo(getJFrame(),
                            "<html>&iquest;Desea convertir la declaraci&oacute;n actual en colectiva?</html>") == JOptionPane.YES_OPTION) {
                            declaracionIndividualAColectiva();
                            return true;
                    }
                }
            }
        }
        
        // Also reached when the user answers No to either conversion question.
        return false;
        
    }
    
    /**
     * Replaces the bound declaration with the converted one and revalidates it. A failure is only
     * logged, so the previous declaration stays shown.
     */
    private void declaracionColectivaAIndividual(String nif) {
        try {
            getPAModelo416Base().cargarDeclaracion(getModuloPA().declaracionColectivaAIndividual(nif, getBindings().getDeclaracion()));
            // The stored modification value is raised by one, so it differs from the value before
            // the conversion. For example, 1000 becomes 1001.
            getPAModelo416Base().setFechaUltimaModificacion(getPAModelo416Base().getFechaUltimaModificacion() + 1);
            getModuloPA().isDeclaracionValida(getBindings().getDeclaracion());
            getJFrame().getPanelMensajes().setMensajes(getModuloPA().getMensajes());
        } catch (ModeloComunException e) {
            getLog().error("error convertir declaración colectiva en individual");
        }
    }
    
    /**
     * Works like the opposite conversion, but no declarante has to be chosen.
     */
    private void declaracionIndividualAColectiva() {
        try {
            getPAModelo416Base().cargarDeclaracion(getModuloPA().declaracionIndividualAColectiva(getBindings().getDeclaracion()));
            // The value is raised by one, as in the opposite conversion, so it no longer equals
            // the value before the conversion.
            getPAModelo416Base().setFechaUltimaModificacion(getPAModelo416Base().getFechaUltimaModificacion() + 1);
            getModuloPA().isDeclaracionValida(getBindings().getDeclaracion());
            getJFrame().getPanelMensajes().setMensajes(getModuloPA().getMensajes());
        } catch (ModeloComunException e) {
            getLog().error("error convertir declaración individual en colectiva");
        }
    }
    	
	@Override
    Logger getLog () {
        if (log == null) {
            log = LogManager.getLogger(ControladorActionPerformed.class);
        }
        return log;
    }
}
