/*
 * Swing controller for the statistical-operation, representative and epigraph (entity) panels of
 * form 425. It handles the add, modify, delete and cancel buttons for each kind of item.
 * actionPerformed turns the clicked component's name into an Accion and offers it to
 * accionOperacionDatosEstadisticos, then accionRepresentante, then accionEpigrafe; each returns
 * true only for an action it handled successfully. All three work the same way: check the edited
 * item through getModuloPA(), update the declaration held in getBindings(), put a fresh blank item
 * back into the bindings, refresh the panel, and re-validate the whole declaration to rebuild the
 * message list. Table refreshes and confirmation dialogs are deferred with
 * SwingUtilities.invokeLater.
 */
package org.bravanor.ext.pa.mod425;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.beans.PropertyChangeEvent;

import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

import org.apache.commons.lang.StringUtils;
import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.bravanor.ext.comunes.utils.FechaUtils;
import org.bravanor.ext.pa.comun.logica.manager.ModeloComunException;
import org.bravanor.ext.pa.mod425.logica.Configuracion;
import org.bravanor.ext.pa.mod425.logica.dto.item.Items425;
import org.bravanor.ext.pa.tributos.logica.dto.DatosEstadisticosActividad;
import org.bravanor.ext.pa.tributos.logica.dto.DeclaracionBaseTributos.Campos;
import org.bravanor.ext.pa.tributos.logica.dto.Epigrafe;
import org.bravanor.ext.pa.tributos.logica.dto.Representante;
import org.bravanor.ext.pa.tributos.vista.JFrameModeloComun.Accion;
import org.bravanor.ext.pa.tributos.vista.utils.SwingUtils;

/**
 * Controlador de eventos de los componentes perteneciente al contenido del panel. Se debe asignar a los componentes
 * qué eventos se quieren controlar y el evento debe estar controlado en el método actionPerformed.
 */
public class ControladorActionPerformed extends ControladorActionPerformedBase {
	
	/**
	 * Log
	 */
	private Logger log = null;
	
	/**
	 * Constructor.
	 * 
	 * @param paModelo425Base
	 * 
	 */	
	public ControladorActionPerformed(PAModelo425Base paModelo425Base) {
		// Base construction runs first, then this controller registers itself as listener on the
		// panel buttons it dispatches.
		super(paModelo425Base);
		iniciaControladorActionPerformed();
	}

	/**
	 * Subscribes to the buttons of three panels: statistical data, representatives and simplified
	 * regime. Clicks on any of them reach actionPerformed below.
	 */
	private void iniciaControladorActionPerformed() {
		getJFrame().getPanelDatosEstadisticosContenido().getPanelDatosEstadisticos().addActionListenerBotones(this);
		getJFrame().getPanelRepresentantes().addActionListenerBotones(this);
		getJFrame().getPanelRegimenSimplificado().addActionListenerBotones(this);
	}
	
	
	
	/**
	 * Runs the base controller's handling before dispatching the actions this subclass adds.
	 */
	@Override
	public void actionPerformed(final ActionEvent ae) {
		super.actionPerformed(ae);
		// The event source is cast to Component throughout, so only component-fired events are
		// expected here.
		getLog().trace("actionPerformed [name=" + ((Component) ae.getSource()).getName() + ", " + ((Component) ae.getSource()) + "]");
		//Pueden existir componentes a los que no se les han asignado ninguna acción y por tanto no tendrán ningún nombre
		if (StringUtils.isEmpty(((Component) ae.getSource()).getName())) {
			// Unnamed components carry no action, so nothing is dispatched for them.
			return;
		}
		// The component name must equal an Accion constant exactly; Enum.valueOf throws
		// IllegalArgumentException for any other non-empty name.
		final Accion accion = Accion.valueOf(((Component) ae.getSource()).getName());
		// The branches are empty because each handler does its own work. Evaluation stops at the
		// first handler that returns true. A handler that returns false, either for an action it
		// does not own or for a failed one, lets the next handler test the same action. Those
		// handlers do nothing with an action outside their own set.
		if (accionOperacionDatosEstadisticos(accion) || accionRepresentante(accion)) {
			
		} else if (accionEpigrafe(accion)) {
			
		}
	}

    /**
     * Acción asociada con los eventos del panel de operaciones datos estadísticos.
     * 
     * @param accion la acción con los ids de los campos del panel.
     */
	private boolean accionOperacionDatosEstadisticos(final Accion accion) {
		//ACCION ANADIR OPERACION DATOS ESTADISTICOS
		if (Accion.ANADIR_OPERACION == accion) {
			// An outer ModeloComunException from the validity check is shown with its own message.
			// The inner try has a separate catch for failures while building descriptions.
			try {
				// Validates the edited operation against the whole declaration. When the result is
				// false, the module's message list is expected to hold at least one entry, because
				// get(0) supplies both the dialog text and the component to focus.
				final boolean resultado = getModuloPA().isOperacionDatosEstadisticosValido(getBindings().getOperacionDatosEstadisticos(),
						getBindings().getDeclaracion());
				getLog().info("AÑADIR OPERACIÓN, resultado: " + resultado);
				//Comprueba si existe operación y si se puede añadir y se muestra por pantalla el fallo, 
				//si hubiera habido
				if (!resultado) {
					//mensaje de error
					SwingUtils.mostrarDialogoError(getJFrame(), getModuloPA().getMensajes().get(0).getDescripcion());
					//Seleccionamos el componente que tiene asociado el mensaje de error, 
					//para que se ponga el foco en él
					getJFrame().seleccionaComponenteVisiblePonerFoco(getBindings().getComponentes().get(getModuloPA().getMensajes().get(0)
							.getSeccion() + ":" + getModuloPA().getMensajes().get(0).getCampo()));
					// Returning false here leaves the edited operation in the bindings untouched,
					// so the user can correct it.
					return false;
				} else {
					//Petición de añadir una operación de datos estadísticos
			    	final DatosEstadisticosActividad operacionDatosEstadisticos = getBindings().getOperacionDatosEstadisticos();
					// Any ModeloComunException from this block, including the later declaration
					// validation, reaches the inner catch and shows the descriptions-file message.
					try {
						//Añadir descripción a la operación
						getModuloPA().anadirDescripciones(operacionDatosEstadisticos);
						// The same object is stored in the declaration and later added to the
						// table. The bindings therefore get a new blank instance next, so further
						// edits do not change the stored one.
						getBindings().getDeclaracion().addOperacionDatosEstadisticos(operacionDatosEstadisticos);
						getBindings().setOperacionDatosEstadisticos(getModuloPA().crearNuevoDatosEstadisticosActividad());
						
						// The table is updated after the current event finishes. The runnable
						// captures the final local reference, not the bindings, which have already
						// been reset.
						SwingUtilities.invokeLater(new Runnable() {
							public void run() {
					    		getJFrame().getPanelDatosEstadisticosContenido()
					    				.getPanelDatosEstadisticos().getPanelRelacionOpeDatosEstadisticos()
					    				.addOperacionDatosEstadisticos(operacionDatosEstadisticos);
							}
						});
						
						//Validación
						getModuloPA().isDeclaracionValida(getBindings().getDeclaracion());
						
						//Listado de mensajes
						getJFrame().getPanelMensajes().setMensajes(getModuloPA().getMensajes());
						// Proration fields are switched off after every successful add.
						getJFrame().getPanelDatosEstadisticosContenido()
							.getPanelDatosEstadisticos().getPanelEdicionOpeDatosEstadisticos().setEnabledProrratas(false);
						
					} catch (final ModeloComunException fnfe) {
						// The descriptions failure aborts the add with false. By this point the
						// operation may already have been added to the declaration, depending on
						// which step threw.
						getLog().error("Añadir descripciones en la actividad datos estadísticos: " + fnfe.getMessage());
						SwingUtils.mostrarDialogoError(getJFrame(), "<html>No se ha encontrado el fichero de descripciones</html>");
						return false;
					}
				}
			} catch (final ModeloComunException m425e) {
				// Shows the exception text raised by the validity check itself.
				SwingUtils.mostrarDialogoError(getJFrame(), m425e.getMessage());
				return false;
			}
		//ACCION MODIFICAR OPERACION DATOS ESTADISTICOS
		} else if (Accion.MODIFICAR_OPERACION == accion) {
			// Modify follows the same validation as add, but writes into the row selected in the
			// table instead of appending a new one.
			try {
				final DatosEstadisticosActividad ope = getBindings().getOperacionDatosEstadisticos();
				// Uses the same validity check as add, with the edited operation passed
				// explicitly.
				final boolean resultado = getModuloPA().isOperacionDatosEstadisticosValido(ope, getBindings().getDeclaracion());
				getLog().info("MODIFICAR OPERACIÓN, resultado: " + resultado);
				//Comprueba si existe operación y si se puede modificar
				if (!resultado) {
					//mensaje de error
					SwingUtils.mostrarDialogoError(getJFrame(), getModuloPA().getMensajes().get(0).getDescripcion());
					//Seleccionamos el componente que tiene asociado el mensaje de error, para que se ponga el foco en él
					getJFrame().seleccionaComponenteVisiblePonerFoco(getBindings().getComponentes().get(getModuloPA().getMensajes().get(0)
							.getSeccion() + ":" + getModuloPA().getMensajes().get(0).getCampo()));
					// On failure the row selection and edit mode stay as they were.
					return false;
				} else {
					//Añadir una descripción
					try {
						getModuloPA().anadirDescripciones(ope);
					} catch (final ModeloComunException fnfe) {
						getLog().error("Añadir descripciones en la actividad datos estadísticos: " + fnfe.getMessage());
						// Unlike add, a descriptions failure here is only reported. Execution
						// continues with the copy and the reset below.
						SwingUtils.mostrarDialogoError(getJFrame(), "<html>No se ha encontrado el fichero de descripciones</html>");
					}

					//Obtenemos la operación seleccionada, puesto que esta es la que hay que modificar
					final DatosEstadisticosActividad operacionDatosEstadisticosSeleccionado = 
							getJFrame().getPanelDatosEstadisticosContenido().getPanelDatosEstadisticos().getPanelRelacionOpeDatosEstadisticos().getOperacionDatosEstadisticosSeleccionado();
					// With no selected row, no copy and no change event happen, but the form is
					// still cleared and the declaration is re-validated.
					if (operacionDatosEstadisticosSeleccionado != null) {
						//Copiamos los datos de la operación de la pantalla a la seleccionada
						ope.copia((operacionDatosEstadisticosSeleccionado));
						//Provocamos un propertyChange
						getBindings().getDeclaracion().propertyChange(new PropertyChangeEvent(getBindings().getDeclaracion().getDatosEstadisticos(), Campos.FECHA_ULTIMA_MODIFICACION.nombre, null, null));
					}

					//Limpiamos
					getBindings().setOperacionDatosEstadisticos(getModuloPA().crearNuevoDatosEstadisticosActividad());
					// Edit mode is left before validation, so the panel returns to add mode even
					// when validation later throws.
					getJFrame().getPanelDatosEstadisticosContenido().getPanelDatosEstadisticos().setEditando(false);

					//Validación
					getModuloPA().isDeclaracionValida(getBindings().getDeclaracion());
					// The message panel is refreshed from the module's list, which the declaration
					// validation just above has rebuilt.
					getJFrame().getPanelMensajes().setMensajes(getModuloPA().getMensajes());
					getJFrame().getPanelDatosEstadisticosContenido()
						.getPanelDatosEstadisticos().getPanelEdicionOpeDatosEstadisticos().setEnabledProrratas(false);
					
					getLog().info("MODIFICAR OPERACIONES DATOS ESTADÍSTICOS (operación datos estadísticos), mensajes: " +
							getJFrame().getPanelMensajes().getMensajes());
					
					// Deselection is deferred to the event queue, after this handler has reset the
					// bindings.
					SwingUtilities.invokeLater(new Runnable() {
						public void run() {
					    	getJFrame().getPanelDatosEstadisticosContenido()
					    			.getPanelDatosEstadisticos().limpiarSeleccion(true);
						}
					});
				}
			} catch (final ModeloComunException m425e) {
				SwingUtils.mostrarDialogoError(getJFrame(), m425e.getMessage());
				return false;
			}
		//ACCION ELIMINAR OPERACION DATOS ESTADISTICOS
		} else if (Accion.ELIMINAR_OPERACION == accion) {
			// Deletion runs later on the event thread. The method returns true before the user
			// answers the dialog.
			SwingUtilities.invokeLater(new Runnable() {
				public void run() {
					// Only an explicit YES continues; NO or closing the dialog leaves everything
					// unchanged.
					if (JOptionPane.YES_OPTION  == SwingUtils.mostrarDialogoSiNo(getJFrame(), "<html>Se eliminará la información de la operación seleccionada. ¿Desea continuar?</html>")) { 
						//Capturar los datos y pasarlos al contexto para realizar la tarea
						final DatosEstadisticosActividad operacionDatosEstadisticos = getJFrame().getPanelDatosEstadisticosContenido()
								.getPanelDatosEstadisticos().getPanelRelacionOpeDatosEstadisticos().getOperacionDatosEstadisticosSeleccionado();
						getLog().info("ELIMINAR OPERACIÓN, operación seleccionada: " + operacionDatosEstadisticos);
						// The selection is read after confirmation, so it reflects the table at
						// that moment. With nothing selected, only re-validation below runs.
						if (operacionDatosEstadisticos != null) {
							getBindings().getDeclaracion().eliminaOperacionDatosEstadisticos(operacionDatosEstadisticos);
							getJFrame().getPanelDatosEstadisticosContenido()
									.getPanelDatosEstadisticos().getPanelRelacionOpeDatosEstadisticos()
									.setOperacionesDatosEstadisticos(getBindings().getDeclaracion().getOperacionesDatosEstadisticos());
							getJFrame().getPanelDatosEstadisticosContenido().getPanelDatosEstadisticos().limpiarSeleccion(true);
							getJFrame().getPanelDatosEstadisticosContenido().getPanelDatosEstadisticos().setEditando(false);
							getBindings().setOperacionDatosEstadisticos(getModuloPA().crearNuevoDatosEstadisticosActividad());
                        }
						// Re-validation runs after every confirmed delete. A ModeloComunException
						// is only logged, and the message panel keeps its previous content.
						try {
							getModuloPA().isDeclaracionValida(getBindings().getDeclaracion());
							getJFrame().getPanelMensajes().setMensajes(getModuloPA().getMensajes());
						} catch (final ModeloComunException m425e) {
							getLog().error("error validación eliminación operación datos estadísticos");	
						}
					}
				}
			});
			// Runs immediately, before the deferred dialog is answered, so prorations are disabled
			// even if the user later declines.
			getJFrame().getPanelDatosEstadisticosContenido()
				.getPanelDatosEstadisticos().getPanelEdicionOpeDatosEstadisticos().setEnabledProrratas(false);
		//ACCION CANCELAR OPERACION DATOS ESTADISTICOS
		} else if (Accion.CANCELAR_OPERACION == accion) {
			// The cancel confirmation is also deferred. When confirmed, the selection is cleared
			// with false, whereas a successful modify or delete clears it with true.
			SwingUtilities.invokeLater(new Runnable() {
				public void run() {
					// On YES the edited operation is dropped by replacing the bindings with a new
					// blank one, and edit mode ends.
					if (JOptionPane.YES_OPTION  == SwingUtils.mostrarDialogoSiNo(getJFrame(), "<html>Si cancela, no se guardará la información que haya podido establecer en la operación seleccionada. ¿Desea continuar?</html>")) { 
						getJFrame().getPanelDatosEstadisticosContenido()
							.getPanelDatosEstadisticos().limpiarSeleccion(false);
						getBindings().setOperacionDatosEstadisticos(getModuloPA().crearNuevoDatosEstadisticosActividad());
						getJFrame().getPanelDatosEstadisticosContenido()
						.getPanelDatosEstadisticos().setEditando(false);
					}
				}
			});
			// As with delete, this runs without waiting for the user's answer.
			getJFrame().getPanelDatosEstadisticosContenido()
				.getPanelDatosEstadisticos().getPanelEdicionOpeDatosEstadisticos().setEnabledProrratas(false);
		} else {
			// The action belongs to no operation button, so the dispatcher tries the
			// representative handler next.
			return false;
		}
		// Reached for every handled operation action except the failure paths that returned false
		// earlier.
		return true;
	}
	
	/**
	 * Acción asociada con los eventos del panel de representantes.
	 * 
	 * @param accion la acción con los ids de los campos del panel.
	 */
	private boolean accionRepresentante(final Accion accion) {
		//ACCION ANADIR REPRESENTANTE
		if (Accion.ANADIR_REPRESENTANTE == accion) {
			// Adding a representative uses the nested-try layout of the operation add: validation
			// errors go to the outer catch, description and model errors to the inner one.
			try {
				// For an add, no table representative is passed (null) and the current
				// representative count is given. Modify passes the table entry and 0 instead.
				boolean resultado = getModuloPA().isRepresentanteValido(getBindings().getDeclaracion(), 
																 getBindings().getRepresentante(), null,
						                                         getBindings().getDeclaracion().getNumeroRepresentantes());
				getLog().info("AÑADIR REPRESENTANTE, resultado: " + resultado);
				//Validación
				if (!resultado) {
					// The first message gives the dialog text. Its section and field, joined as
					// "section:field", are the key into the bindings' component map used to focus
					// the offending input.
					SwingUtils.mostrarDialogoError(getJFrame(), getModuloPA().getMensajes().get(0).getDescripcion());
					getJFrame().seleccionaComponenteVisiblePonerFoco(getBindings().getComponentes().get(
							getModuloPA().getMensajes().get(0).getSeccion() + ":" + 
							getModuloPA().getMensajes().get(0).getCampo()));
					// Failure keeps the edited representative in the bindings for correction.
					return false;
				} else {
					// Petición de añadir un representante
					final Representante representante = getBindings().getRepresentante();
					// Any ModeloComunException from this block, including the final declaration
					// validation, is reported as a missing descriptions file.
					try {// Añadir descripción al representante
						// Only the address descriptions are filled by anadirDescripciones. The
						// representation-type description is looked up separately in the item
						// catalogue on the next line.
						getModuloPA().anadirDescripciones(representante.getDireccion());
						// The description comes from the ITEM_TIPO_PERSONA list, keyed by the
						// representative's representation type.
						representante.setDescripcionTipoRepresentacion(getModuloPA().getLectorItemsWrapper().obtenerDescripcion(Items425.ITEM_TIPO_PERSONA, representante.getTipoRepresentacion()));
						getBindings().getDeclaracion().addRepresentante(representante);
						// A fresh representative replaces the stored one in the bindings, so the
						// object just added to the declaration is no longer edited through the
						// form.
						getBindings().setRepresentante(getModuloPA().crearNuevoRepresentante());
						// The power-date field mask is reapplied using the new blank
						// representative's date.
						SwingUtils.aplicaMascara(getJFrame().getPanelRepresentantes().getPanelEdicionRepresentantes().getPanelRepresentantePersonasJuridicas().getJtxfFechaPoder(),
						 		 getBindings().getRepresentante().getFechaPoder());
						// The table row is added later on the event thread, using the captured
						// representative.
						SwingUtilities.invokeLater(new Runnable() {
							public void run() {
								getJFrame().getPanelRepresentantes()
										.getPanelRelacionRepresentantes().addRepresentante(representante);
							}
						});
						// Validación
						getModuloPA().isDeclaracionValida(getBindings().getDeclaracion());
						// Listado de mensajes
						getJFrame().getPanelMensajes().setMensajes(getModuloPA().getMensajes());
						// Both natural-person and legal-person sub-panels are disabled until a new
						// type is chosen.
						getJFrame().getPanelRepresentantes().getPanelEdicionRepresentantes().getPanelRepresentantePersonasFisicas().setEnabled(false);
						getJFrame().getPanelRepresentantes().getPanelEdicionRepresentantes().getPanelRepresentantePersonasJuridicas().setEnabled(false);
						// && binds tighter than ||, so the test is (natural and count 1) or (legal
						// and count 3). Example: with a legal representative added as the third, 3
						// == 3 holds and the type selector is disabled. After a second legal one,
						// the count is 2 and the selector stays as it was, since add has no else
						// branch.
						if (representante.isTipoRepresentacionFisica()
								&& 1 == getBindings().getDeclaracion().getNumeroRepresentantes()
								|| (representante.isTipoRepresentacionJuridica() 
								&& 3 == getBindings().getDeclaracion().getNumeroRepresentantes())) {
										getJFrame().getPanelRepresentantes().setEnabledTipoRepresentante(Boolean.FALSE);
						}
					} catch (final ModeloComunException mce) {
						// Aborts the add with false and the fixed descriptions-file message.
						getLog().error("Aóadir descripciones en el representante: " + mce.getMessage());
						SwingUtils.mostrarDialogoError(getJFrame(), "<html>No se ha encontrado el fichero de descripciones</html>");
						return false;
					}
				}

			} catch (final ModeloComunException m425e) {
				// Shows the message of the exception from the validity check.
				SwingUtils.mostrarDialogoError(getJFrame(), m425e.getMessage());
				return false;
			}
		//ACCION MODIFICAR REPRESENTANTE
		} else if (Accion.MODIFICAR_REPRESENTANTE == accion) {
			try {
				final Representante representante = getBindings().getRepresentante();
				// The representative held in the base object as representanteTabla is passed with
				// count 0. This lets the check treat the edit as replacing an existing entry
				// rather than adding one.
				final boolean resultado = getModuloPA().isRepresentanteValido(getBindings().getDeclaracion(), representante, getPAModelo425Base().representanteTabla, 0);
				getLog().info("MODIFICAR REPRESENTANTE, resultado: " + resultado);
				//Validación
				if (resultado) {
					//Añadir una descripción
					if (representante.isTipoRepresentacionFisica()) {
						// Address descriptions are refreshed only for natural-person
						// representatives here. A ModeloComunException from this call goes to the
						// outer catch.
						getModuloPA().anadirDescripciones(representante.getDireccion());
					}
					//Obtenemos el representante seleccionado, puesto que este es el que hay que 
					//modificar
					final Representante representanteSeleccionado = 
							getJFrame().getPanelRepresentantes().getPanelRelacionRepresentantes().getRepresentanteSeleccionado();
					// The copy and its change event need a selected row. Without one, the
					// unconditional change event below still fires.
					if (representanteSeleccionado != null) {
						//Copiamos los datos del representante de la pantalla al seleccionado
						representante.copia((representanteSeleccionado));
						//Provocamos un propertyChange
						getBindings().getDeclaracion().propertyChange(new PropertyChangeEvent(
								getBindings().getRepresentante(), 
								Campos.FECHA_ULTIMA_MODIFICACION.nombre, null, null));
					}
					// The change event uses the bindings' current representative as its source, so
					// it fires before the bindings are reset.
					getBindings().getDeclaracion().propertyChange(new PropertyChangeEvent(getBindings().getRepresentante(), 
							Campos.FECHA_ULTIMA_MODIFICACION.nombre, null, null));
					//Limpiar vista
					getBindings().setRepresentante(getModuloPA().crearNuevoRepresentante());
					// Leaving edit mode happens before validation, as in the operation modify.
					getJFrame().getPanelRepresentantes().setEditando(false);
					// The mask is applied here and again after the deferred deselection is queued,
					// both times with the new blank representative's date.
					SwingUtils.aplicaMascara(getJFrame().getPanelRepresentantes()
							 .getPanelEdicionRepresentantes().getPanelRepresentantePersonasJuridicas()
							 .getJtxfFechaPoder(), getBindings().getRepresentante()
							 .getFechaPoder());
					getLog().info("MODIFICAR REPRESENTANTE, mensajes: " + getJFrame().getPanelMensajes().getMensajes());
					// Clearing the selection waits for the event queue, after the bindings already
					// hold the blank representative.
					SwingUtilities.invokeLater(new Runnable() {
						public void run() {
							getJFrame().getPanelRepresentantes().limpiarSeleccion(true);
						}
					});
					//Se aplica mascara fecha de poder
					SwingUtils.aplicaMascara(getJFrame().getPanelRepresentantes().getPanelEdicionRepresentantes()
							.getPanelRepresentantePersonasJuridicas().getJtxfFechaPoder(), getBindings().getRepresentante().getFechaPoder());
					//Validación del modelo
					getModuloPA().isDeclaracionValida(getBindings().getDeclaracion());
					// Refreshes the message panel from the list left by the declaration validation
					// just above.
					getJFrame().getPanelMensajes().setMensajes(getModuloPA().getMensajes());
					getJFrame().getPanelRepresentantes().getPanelEdicionRepresentantes().getPanelRepresentantePersonasFisicas().setEnabled(false);
					getJFrame().getPanelRepresentantes().getPanelEdicionRepresentantes().getPanelRepresentantePersonasJuridicas().setEnabled(false);
					
					// Unlike add, both outcomes set the selector. It is disabled for (natural and
					// 1) or (legal and 3), and enabled otherwise. Example: a natural
					// representative with count 1 disables it, while count 0 enables it again.
					if (representante.isTipoRepresentacionFisica()
							&& 1 == getBindings().getDeclaracion().getNumeroRepresentantes()
							|| (representante.isTipoRepresentacionJuridica() 
							&& 3 == getBindings().getDeclaracion().getNumeroRepresentantes())) {
							getJFrame().getPanelRepresentantes().setEnabledTipoRepresentante(Boolean.FALSE);
					} else {
						getJFrame().getPanelRepresentantes().setEnabledTipoRepresentante(Boolean.TRUE);
					}
				} else {
					SwingUtils.mostrarDialogoError(getJFrame(), getModuloPA().getMensajes().get(0).getDescripcion());
					//Seleccionamos el componente que tiene asociado el mensaje de error, para que
					//se ponga el foco en él
					getJFrame().seleccionaComponenteVisiblePonerFoco(getBindings().getComponentes().get(getModuloPA().getMensajes().get(0).getSeccion() + ":" + getModuloPA().getMensajes().get(0).getCampo()));
			    }
            } catch (final ModeloComunException m425e) {
            	// The exception message is shown and control falls through to the return below.
            	SwingUtils.mostrarDialogoError(getJFrame(), m425e.getMessage());
            }        
            // Modify returns false on every path, so the dispatcher goes on to accionEpigrafe.
            // That handler finds no matching action and returns false.
            return false;
         //ACCION ELIMINAR REPRESENTANTE
		} else if (Accion.ELIMINAR_REPRESENTANTE == accion) {
			// The confirmation and the removal run later. The sub-panels are disabled immediately
			// afterwards, whatever the answer.
			SwingUtilities.invokeLater(new Runnable() {
				public void run() {
					if (JOptionPane.YES_OPTION  == SwingUtils.mostrarDialogoSiNo(getJFrame(), "<html>Se eliminará la información del representante seleccionado. ¿Desea continuar?</html>")) { 
						//Capturar los datos y pasarlos al contexto para realizar la tarea
						final Representante representante = getJFrame().getPanelRepresentantes()
								.getPanelRelacionRepresentantes().getRepresentanteSeleccionado();
						getLog().info("ELIMINAR REPRESENtANTE, representante seleccionado: " + representante);
						// With no selected representative, only the re-validation below runs.
						if (representante != null) {
							getBindings().getDeclaracion().eliminaRepresentante(representante);
							getJFrame().getPanelRepresentantes()
									.getPanelRelacionRepresentantes()
									.setRepresentantes(getBindings().getDeclaracion().getRepresentantes());
                            getJFrame().getPanelRepresentantes().limpiarSeleccion(true);
							getJFrame().getPanelRepresentantes().setEditando(false);
                            // A fresh representative resets the form before the mask and the
                            // selector rule are applied.
                            getBindings().setRepresentante(getModuloPA().crearNuevoRepresentante());
                            //Se aplica mascara fecha de poder
    						SwingUtils.aplicaMascara(getJFrame().getPanelRepresentantes()
    								.getPanelEdicionRepresentantes().getPanelRepresentantePersonasJuridicas()
    								.getJtxfFechaPoder(), getBindings().getRepresentante()
    								.getFechaPoder());
							// The type comes from the removed representative, and the count is
							// taken after removal. Example: removing one of 4 legal
							// representatives leaves 3, so the selector is disabled; removing the
							// only natural one leaves 0, so it is enabled.
							if (representante.isTipoRepresentacionFisica()
									&& 1 == getBindings().getDeclaracion().getNumeroRepresentantes()
									|| (representante.isTipoRepresentacionJuridica() 
									&& 3 == getBindings().getDeclaracion().getNumeroRepresentantes())) {
		    							getJFrame().getPanelRepresentantes().setEnabledTipoRepresentante(Boolean.FALSE);
							} else {
									getJFrame().getPanelRepresentantes().setEnabledTipoRepresentante(Boolean.TRUE);
							}
				        }
						// Validation errors after a delete are only logged, and the previous
						// message list stays on screen.
						try {
							getModuloPA().isDeclaracionValida(getBindings().getDeclaracion());
							getJFrame().getPanelMensajes().setMensajes(getModuloPA().getMensajes());
						} catch (final ModeloComunException m425e) {
							getLog().error("error validación eliminación representante");
						}
					}
				}
			});
			// Runs before the deferred delete dialog is answered.
			getJFrame().getPanelRepresentantes().getPanelEdicionRepresentantes().getPanelRepresentantePersonasFisicas().setEnabled(false);
			getJFrame().getPanelRepresentantes().getPanelEdicionRepresentantes().getPanelRepresentantePersonasJuridicas().setEnabled(false);	
		//ACCION CANCELAR REPRESENTANTE
		} else if (Accion.CANCELAR_REPRESENTANTE == accion) {
			// Cancel is deferred like delete. The representative is read from the bindings inside
			// the runnable, before the confirmation.
			SwingUtilities.invokeLater(new Runnable() {
				public void run() {
					// Capturar los datos y pasarlos al contexto para realizar la tarea
					final Representante representante = getBindings().getRepresentante();
					// On YES the form is reset. The representative read above keeps the cancelled
					// object, so the selector rule still sees its type after the bindings are
					// replaced.
					if (JOptionPane.YES_OPTION  == SwingUtils.mostrarDialogoSiNo(getJFrame(), "<html>Si cancela, no se guardará la información que haya podido establecer en el representante seleccionado. ¿Desea continuar?</html>")) { 
						getJFrame().getPanelRepresentantes().limpiarSeleccion(false);
						getBindings().setRepresentante(getModuloPA().crearNuevoRepresentante());
						getJFrame().getPanelRepresentantes().setEditando(false);

						// Se aplica mascara fecha de poder
						SwingUtils.aplicaMascara(getJFrame().getPanelRepresentantes()
								.getPanelEdicionRepresentantes().getPanelRepresentantePersonasJuridicas()
								.getJtxfFechaPoder(), getBindings().getRepresentante()
								.getFechaPoder());

						// Same rule as modify, with the type taken from the cancelled
						// representative and the count unchanged by cancelling.
						if (representante.isTipoRepresentacionFisica()
								&& 1 == getBindings().getDeclaracion().getNumeroRepresentantes()
								|| (representante.isTipoRepresentacionJuridica() 
								&& 3 == getBindings().getDeclaracion().getNumeroRepresentantes())) {
									getJFrame().getPanelRepresentantes().setEnabledTipoRepresentante(Boolean.FALSE);
						} else {
									getJFrame().getPanelRepresentantes().setEnabledTipoRepresentante(Boolean.TRUE);
						}
					}
				}
			});
			// Both sub-panels are disabled immediately, even if the user answers NO.
			getJFrame().getPanelRepresentantes().getPanelEdicionRepresentantes().getPanelRepresentantePersonasFisicas().setEnabled(false);
			getJFrame().getPanelRepresentantes().getPanelEdicionRepresentantes().getPanelRepresentantePersonasJuridicas().setEnabled(false);	
		} else {
            // Not a representative action; the dispatcher then tries the epigraph handler.
            return false;
		}
		return true;
	}
	
	
	/**
	 * Acción asociada con los eventos del panel de epígrafes de la entidad. 
	 * 
	 * @param accion la acción con los ids de los campos del panel.
	 */
	private boolean accionEpigrafe(final Accion accion) {
		//ACCION AÑADIR ENTIDAD (EPIGRAFE)
		if (Accion.ANADIR_ENTIDAD == accion) {
			// The epigraph handler, like the other two, validates first. A successful add then
			// recalculates the epigraph and the declaration totals before validating the
			// declaration.
			try {
				// The date FECHA_PERIODO_VIGENCIA is parsed with the pattern dd/MM/yyyy and passed
				// as the reference date. Modifying passes the same date.
				final boolean resultado = getModuloPA().isEpigrafeValido(getBindings().getEpigrafe(),
						FechaUtils.getFechaDesdeString(Configuracion.FECHA_PERIODO_VIGENCIA, "dd/MM/yyyy"),
						getBindings().getDeclaracion().getOperacionesDatosEstadisticos(), false);
				// The same validity call, with false as the last argument, is used for both add
				// and modify.
				getLog().info("AÑADIR EPIGRAFE, resultado: " + resultado);
				//Validación
				if (!resultado) {
					//mensaje de error
					SwingUtils.mostrarDialogoError(getJFrame(), getModuloPA().getMensajes().get(0).getDescripcion());
					//Seleccionamos el componente que tiene asociado el mensaje de error,
					//para que se ponga el foco en él
					getJFrame().seleccionaComponenteVisiblePonerFoco(getBindings().getComponentes().get(getModuloPA().getMensajes().get(0).getSeccion() + ":" + getModuloPA().getMensajes().get(0).getCampo()));
					// A failed add keeps the edited epigraph and focuses the component matching
					// the first message's "section:field" key.
					return false;
				} else {
					//Petición de añadir un epígrafe
					final Epigrafe epigrafe = getBindings().getEpigrafe();
					// The epigraph is stored in the declaration and then replaced by a new blank
					// one in the bindings, so further form edits do not reach it.
					getBindings().getDeclaracion().addEpigrafe(epigrafe);
					getBindings().setEpigrafe(getModuloPA().crearNuevoEpigrafe());
					// The table row is added later with the captured epigraph.
					SwingUtilities.invokeLater(new Runnable() {
						public void run() {
							getJFrame().getPanelRegimenSimplificado()
									.getPanelRelacionEntidades().addEntidad(epigrafe);
						}
					});
					//calculamos el epigrafe simplificado
					getModuloPA().actualizaCalculosEpigrafeRegimenSimplificado(epigrafe);
					//actualizamos la cuota íntegra y otros campos calculados
					getModuloPA().actualizaCalculosDeclaracion(getBindings().getDeclaracion()) ; 
					//Validación
					getModuloPA().isDeclaracionValida(getBindings().getDeclaracion());
					//Listado de mensajes
					getJFrame().getPanelMensajes().setMensajes(getModuloPA().getMensajes());
					// After an add, the modules are enabled again and the corrective-index control
					// is disabled.
					getJFrame().getPanelRegimenSimplificado().getPanelEdicionEntidad().habilitarModulos();
					getJFrame().getPanelRegimenSimplificado().getPanelEdicionEntidad().habilitarIndiceCorrector(false);
				}
			} catch (final ModeloComunException m425e) {
				SwingUtils.mostrarDialogoError(getJFrame(), m425e.getMessage());
				return false;
			}
		//ACCION MODIFICAR ENTIDAD (EPIGRAFE)
		} else if (Accion.MODIFICAR_ENTIDAD == accion) {
			// Modify validates the bindings' epigraph with the same arguments as add. Any
			// ModeloComunException, including those from the recalculations, is shown by the catch
			// and returns false.
			try {
				final Epigrafe epi = getBindings().getEpigrafe();
				final boolean resultado = getModuloPA().isEpigrafeValido(getBindings().getEpigrafe(),
						FechaUtils.getFechaDesdeString(Configuracion.FECHA_PERIODO_VIGENCIA, "dd/MM/yyyy"),
						getBindings().getDeclaracion().getOperacionesDatosEstadisticos(), false);
				getLog().info("MODIFICAR EPIGRAFE, resultado: " + resultado);
				//Validación
				if (!resultado) {
					//Ocurre error
					SwingUtils.mostrarDialogoError(getJFrame(), getModuloPA().getMensajes().get(0).getDescripcion());
					// Only the dialog is shown here; unlike the other failure paths, no component
					// is focused.
					return false;
				} else {
					//Obtenemos el epígrafe seleccionado, puesto que este es el que hay que modificar
					final Epigrafe epigrafeSeleccionado = (Epigrafe) getJFrame().getPanelRegimenSimplificado().getPanelRelacionEntidades().getEntidadSeleccionada();
					// The copy and the change event need a selected row. The recalculation below
					// uses that selected epigraph.
					if (epigrafeSeleccionado != null) {
						//Copiamos los datos del epígrafe de la pantalla al seleccionado
						epi.copia((epigrafeSeleccionado));
						//Provocamos un propertyChange
						getBindings().getDeclaracion().propertyChange(new PropertyChangeEvent(
								getBindings().getEpigrafe(), Campos.FECHA_ULTIMA_MODIFICACION.nombre, null, null));
					}
					//Limpiar vista
					getBindings().setEpigrafe(getModuloPA().crearNuevoEpigrafe());
					// The modules are enabled before edit mode ends, and again after
					// recalculation.
					getJFrame().getPanelRegimenSimplificado().getPanelEdicionEntidad().habilitarModulos();
					getJFrame().getPanelRegimenSimplificado().setEditando(false);
					getLog().info("MODIFICAR EPIGRAFE, mensajes: " + getJFrame().getPanelMensajes().getMensajes());
					SwingUtilities.invokeLater(new Runnable() {
						public void run() {
							getJFrame().getPanelRegimenSimplificado().getPanelRelacionEntidades().limpiarSeleccion(true);
						}
					});
					//Validación del modelo
					getModuloPA().actualizaCalculosEpigrafeRegimenSimplificado(epigrafeSeleccionado);
					// Declaration totals are recalculated after the epigraph's own figures and
					// before the declaration is validated, so validation sees up-to-date values.
					getModuloPA().actualizaCalculosDeclaracion(getBindings().getDeclaracion()) ; 
					getModuloPA().isDeclaracionValida(getBindings().getDeclaracion());
					getJFrame().getPanelMensajes().setMensajes(getModuloPA().getMensajes());
					getJFrame().getPanelRegimenSimplificado().getPanelEdicionEntidad().habilitarModulos();
					getJFrame().getPanelRegimenSimplificado().getPanelEdicionEntidad().habilitarIndiceCorrector(false);
				}
			} catch (final ModeloComunException m425e) {
				SwingUtils.mostrarDialogoError(getJFrame(), m425e.getMessage());
				return false;
			}
				                 
		//ACCION ELIMINAR ENTIDAD (EPIGRAFE)
		} else if (Accion.ELIMINAR_ENTIDAD == accion) {
			// Confirmation and removal run later on the event thread. The method returns true
			// immediately.
			SwingUtilities.invokeLater(new Runnable() {
				public void run() {
					if (JOptionPane.YES_OPTION  == SwingUtils.mostrarDialogoSiNo(getJFrame(), "<html>Se eliminará la información del epígrafe seleccionado. ¿Desea continuar?</html>")) { 
						//Capturar los datos y pasarlos al contexto para realizar la tarea
						final Epigrafe epigrafe = (Epigrafe) getJFrame().getPanelRegimenSimplificado()
								.getPanelRelacionEntidades().getEntidadSeleccionada();
						getLog().info("ELIMINAR EPIGRAFE, entidad seleccionada: " + epigrafe);
						// A confirmed delete removes the epigraph, reloads the whole list from the
						// declaration, and resets the form.
						if (epigrafe != null) {
							getBindings().getDeclaracion().eliminaEpigrafe(epigrafe);
							getJFrame().getPanelRegimenSimplificado()
									.setEntidades(getBindings().getDeclaracion().getEpigrafes());
							getJFrame().getPanelRegimenSimplificado()
									.getPanelRelacionEntidades().limpiarSeleccion(true);
							getJFrame().getPanelRegimenSimplificado().setEditando(false);
							getBindings().setEpigrafe(getModuloPA().crearNuevoEpigrafe());
							getJFrame().getPanelRegimenSimplificado().getPanelEdicionEntidad().habilitarModulos();
							// The corrective index is first enabled for a non-agricultural blank
							// epigraph. The try block that follows sets it to disabled again.
							getJFrame().getPanelRegimenSimplificado().getPanelEdicionEntidad().habilitarIndiceCorrector(
							!getBindings().getEpigrafe().isActividadAgricola());
                        }
						// The recalculation, validation and control resets run for every confirmed
						// delete, even when nothing was selected. A ModeloComunException is only
						// logged.
						try {
							getModuloPA().actualizaCalculosEpigrafeRegimenSimplificado(epigrafe);
							getModuloPA().actualizaCalculosDeclaracion(getBindings().getDeclaracion()) ; 
							getModuloPA().isDeclaracionValida(getBindings().getDeclaracion());
							getJFrame().getPanelMensajes().setMensajes(getModuloPA().getMensajes());
							getJFrame().getPanelRegimenSimplificado().getPanelEdicionEntidad().habilitarModulos();
							getJFrame().getPanelRegimenSimplificado().getPanelEdicionEntidad().habilitarIndiceCorrector(false);
						} catch (final ModeloComunException m425e) {
							getLog().error("error validación eliminación epígrafe");	
						}
					}
				}
			});
		//ACCION CANCELAR ENTIDAD (EPIGRAFE)
		} else if (Accion.CANCELAR_ENTIDAD == accion) {
			// Cancel asks for confirmation later. On YES it clears the selection with false,
			// resets the epigraph, controls and edit mode.
			SwingUtilities.invokeLater(new Runnable() {
				public void run() {
					if (JOptionPane.YES_OPTION  == SwingUtils.mostrarDialogoSiNo(getJFrame(), 
							"<html>Si cancela, no se guardará la información que haya podido establecer en el epígrafe seleccionado. ¿Desea continuar?</html>")) { 
						getJFrame().getPanelRegimenSimplificado().getPanelRelacionEntidades().limpiarSeleccion(false);
						getBindings().setEpigrafe(getModuloPA().crearNuevoEpigrafe());
						getJFrame().getPanelRegimenSimplificado().getPanelEdicionEntidad().habilitarModulos();
						getJFrame().getPanelRegimenSimplificado().getPanelEdicionEntidad().habilitarIndiceCorrector(false);
						getJFrame().getPanelRegimenSimplificado().setEditando(false);
					}
				}
			});
		} else {
            // No epigraph action matched, so the dispatcher's last handler reports the action as
            // unhandled.
            return false;
		}
		// Returned for handled epigraph actions whose deferred dialog may still be pending.
		return true;
	}
	
	/**
	 * Overrides the base class's logger accessor. The logger is created on first use and kept in
	 * the field, so log lines from this class go to a logger named after
	 * ControladorActionPerformed.
	 */
	@Override
	Logger getLog() {
		// The null check creates the logger only once; later calls reuse the stored instance.
		if(log == null) {
			log = LogManager.getLogger(ControladorActionPerformed.class);
		}
		return log;
	}

}
