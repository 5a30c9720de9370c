/*
 * Handles the add, modify, delete and cancel buttons of three editing panels of the form:
 * legal-person representatives, general-regime statistical positions and simplified-regime
 * statistical positions. A button's component name is turned into an Accion, and the panel
 * currently shown picks which family of handlers runs. Add and modify check the editor object held
 * in getBindings() through getModuloPA(), change the declaration, put a fresh editor object in its
 * place, refresh the panel and validate the whole declaration again. When a check fails, the first
 * message left in getModuloPA().getMensajes() is shown and its field gets focus. Delete and cancel
 * ask for confirmation inside a runnable queued with SwingUtilities.invokeLater, so they return
 * before the user answers.
 */
package org.bravanor.ext.pa.mod455;

import java.awt.Component;
import java.awt.event.ActionEvent;

import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

import org.apache.commons.lang.StringUtils;
import org.bravanor.ext.pa.comun.logica.manager.ModeloComunException;
import org.bravanor.ext.pa.mod455.logica.dto.PosicionEstadisticaRegimenGeneral;
import org.bravanor.ext.pa.tributos.logica.dto.PosicionEstadistica;
import org.bravanor.ext.pa.tributos.logica.dto.Representante;
import org.bravanor.ext.pa.tributos.vista.JFrameModeloComun.Accion;
import org.bravanor.ext.pa.tributos.vista.utils.SwingUtils;

/**
 * Receives events from the buttons registered in the constructor as well as whatever the base
 * class listens to. Every action goes through the base class's actionPerformed first.
 */
public class ControladorActionPerformed extends ControladorActionPerformedBase {
	
	/**
	 * super(pa) has to complete before the listeners are added, because getJFrame() and its panels
	 * are reached through the base class. The three panels must already exist when this
	 * constructor runs.
	 */
	public ControladorActionPerformed(PAModelo455Base pa) {
		super(pa);
		iniciaControladorActionPerformed();
	}
	
	private void iniciaControladorActionPerformed() {
		// This controller is registered on each of the three panels, so one instance receives the
		// buttons of all of them and tells them apart only by which panel is visible.
		getJFrame().getPanelDatosRepresentante().addActionListenerBotones(this);
		getJFrame().getPanelRegimenGeneral().addActionListenerBotones(this);
		getJFrame().getPanelRegimenSimplificado().addActionListenerBotones(this);
	}
	
	public void actionPerformed(final ActionEvent ae) {
		
		// The base handler runs for every event, including events from buttons without a name,
		// before this class decides whether the event is its own.
		super.actionPerformed(ae);
		// Casts the source to Component without checking it, so every source that reaches this
		// listener must be a Component or a ClassCastException is thrown.
		getLog().trace(new StringBuilder()
			.append("actionPerformed ")
			.append("[name=")
			.append( ((Component) ae.getSource()).getName() )
			.append(", ")
			.append("source = ")
			.append(ae.getSource())
			.append("]")
			.toString() );
		
		// StringUtils.isEmpty is true for both null and "", so a component with no name, or an
		// empty one, is ignored here and only the base class has handled its event.
		if (StringUtils.isEmpty(((Component)ae.getSource()).getName())) {
			return;
		}
		
		// Enum.valueOf throws IllegalArgumentException for a name that matches no constant
		// exactly, so every named button on these panels must be named after an Accion constant.
		final Accion accion = Accion.valueOf(((Component)ae.getSource()).getName());
		
		accionActividadEditores(accion);
		
	}
	
	/**
	 * Only one family runs. The panels are tested in this order and the first one reported as
	 * shown wins. If none is shown, the event does nothing more. The boolean results of the
	 * families are discarded.
	 */
	private void accionActividadEditores(final Accion accion) {
		if (getJFrame().isPanelDatosRepresentantes()) {
			accionActividadPersonasJuridicas(accion);
		} else if (getJFrame().isPanelRegimenGeneral()) {
			accionActividadPosicionesEstadisticasRegimenGeneral(accion);
		} else if (getJFrame().isPanelRegimenSimplificado()) {
			accionActividadPosicionesEstadisticasRegimenSimplificado(accion);
		}
	}
	
	/**
	 * Returns true only when the handler it picked succeeded. Any action other than the four
	 * listed returns false with nothing done.
	 */
	private boolean accionActividadPersonasJuridicas(final Accion accion) {
		
		if (accion == Accion.ANADIR_ENTIDAD) {
			if (anadirRepresentantePersonJuridica()) return true;
		} else if (accion == Accion.MODIFICAR_ENTIDAD) {
			if (modificarRepresentantePersonJuridica()) return true;
		} else if (accion == Accion.ELIMINAR_ENTIDAD) {
			if (eliminarRepresentantePersonJuridica()) return true;
		} else if (accion == Accion.CANCELAR_ENTIDAD) {
			if (cancelarRepresentantePersonaJuridica()) return true;
		}
		
		return false;
			
	}
	
	/**
	 * Adds the representative being edited to the declaration. It first checks the count the
	 * declaration would have afterwards, then checks the representative itself. If either check
	 * fails, the first module message is shown. With 2 representatives stored, the count checked
	 * is 3. If the count is rejected, the representative is never checked.
	 */
	private boolean anadirRepresentantePersonJuridica() {
			
		final Representante representanteEditor = getBindings().getRepresentanteJuridico();
		
		try {
			
			// The +1 checks the count that would exist after adding, not the count stored now.
			boolean isNumeroRepresentantesJuridicosValido = 
				getModuloPA().isNumeroRepresentantesJuridicosValido(getBindings().getNumeroRepresentantesJuridicos()+1);
			if (isNumeroRepresentantesJuridicosValido) {
				boolean isRepresentanteJuridicoValido = getModuloPA().isRepresentanteJuridicoValido(representanteEditor, getBindings().getDeclaracion());
				if (isRepresentanteJuridicoValido) {
					// añadimos el representanteEditor a la declaración
					getBindings().addRepresentantePersonaJuridica(representanteEditor);
					// The editor binding is given a fresh "PJ" representative so that later typing
					// goes into a new object and not into the one just passed to the declaration.
					getBindings().setRepresentanteJuridico(getModuloPA().crearNuevoRepresentante("PJ"));
					// Queued on the event thread. The new row shows up after this method has
					// returned.
					actualizaEditorPanelEntidadesPersonasJuridicas(representanteEditor);
					// The representative is already stored by this point. If validation throws,
					// the catch below still shows its error and returns false.
					validarDeclaracion();
					return true;
				}
			}
			
			// Guarded because the count check may fail without leaving any message. In that case
			// nothing is shown and the method just returns false.
			if (getModuloPA().getMensajes() != null && getModuloPA().getMensajes().size()>0) {
				SwingUtils.mostrarDialogoError(
					getJFrame(), 
					getModuloPA().getMensajes().get(0).getDescripcion());
				// Components are looked up by the key "seccion:campo". For a message with section
				// S and field F, the key is "S:F".
				getJFrame().seleccionaComponenteVisiblePonerFoco( 
					getBindings().getComponentes().get( new StringBuilder()
							.append( getModuloPA().getMensajes().get(0).getSeccion() )
							.append(":")
							.append( getModuloPA().getMensajes().get(0).getCampo() )
							.toString()) ); // campo al que se asocia el mensaje
			}
			return false;
		
		} catch (ModeloComunException mce) {
			 
			// A ModeloComunException from any module call in the try block ends up here. It is
			// logged, a fixed error dialog is shown and the method returns false.
			getLog().error(new StringBuilder()
				.append("Aóadir descripciones en la actividad régimen general: ")
				.append(mce.getMessage()).toString());
			SwingUtils.mostrarDialogoError(
				getJFrame(), 
				"<html>No se ha encontrado el fichero de descripciones actividad régimen general</html>");
			return false;
				
		}
			
	}
	
	/**
	 * Applies the editor's data to the representative selected in the panel's list once the editor
	 * passes validation. Unlike adding, it checks no count, because the number of representatives
	 * does not change.
	 */
	private boolean modificarRepresentantePersonJuridica() {
		
		final Representante representanteEditor = getBindings().getRepresentanteJuridico();
		// Read before validation. A null selection is allowed: validation still runs, but copia is
		// skipped.
		final Representante representanteSeleccionada = (Representante) getJFrame().getPanelEntidadesPersonaJuridica().getEntidadSeleccionada();
		
		try {
					
			boolean isRepresentanteJuridicoValido = 
				getModuloPA().isRepresentanteJuridicoValido(representanteEditor, getBindings().getDeclaracion());
				
			if (isRepresentanteJuridicoValido) {
				
				// copia is called on the editor with the selected representative only when a row
				// is selected. With no selection, this method stores nothing from the editor
				// before replacing it below.
				if (representanteSeleccionada != null) {
					representanteEditor.copia(representanteSeleccionada);
				}
				// The editor is replaced after copia, so copia has to run on the old editor object
				// first.
				getBindings().setRepresentanteJuridico(getModuloPA().crearNuevoRepresentante("PJ"));
				limpiarPanelEntidadesPersonaJuridica();
				// Logs what the message panel holds now, which is the set from before
				// validarDeclaracion runs below.
				getLog().info(new StringBuilder()
					.append("MODIFICAR REPRESENTANTE PERSONA JURÍDICA, ")
					.append("mensajes: ")
					.append(getJFrame().getPanelMensajes().getMensajes())
					.toString());
					
				// vuelve a validar la declaración
				validarDeclaracion();
				
				// Se guarda la fecha de modificación en la declaración
				setFechaUltimaModificacion();
				return true;
				
			} else {
			
				// Expects the failed validation to have left at least one message. get(0) on an
				// empty list would throw.
				SwingUtils.mostrarDialogoError(
					getJFrame(), 
					getModuloPA().getMensajes().get(0).getDescripcion());
				getJFrame().seleccionaComponenteVisiblePonerFoco( 
					getBindings().getComponentes().get( new StringBuilder()
						.append( getModuloPA().getMensajes().get(0).getSeccion() )
						.append(":")
						.append( getModuloPA().getMensajes().get(0).getCampo() )
						.toString()) ); // campo al que se asocia el mensaje
				
			}
			
		} catch (ModeloComunException mce) {
			 
			getLog().error(new StringBuilder()
				.append("Modificar descripciones en el representante persona jurídica: ")
				.append(mce.getMessage()).toString());
			// Unlike adding, this shows the exception's own message instead of a fixed text.
			SwingUtils.mostrarDialogoError(
				getJFrame(), mce.getMessage());
				
		}
		
		return false;
			
	}
	
	/**
	 * Deletes the selected representative after a yes/no dialog. All the work runs later on the
	 * event thread, so the true returned here means only that the request was queued, not that
	 * anything was removed.
	 */
	private boolean eliminarRepresentantePersonJuridica() {
								
		SwingUtilities.invokeLater(new Runnable() {
			
			public void run() {

				// The dialog opens from the queued runnable, after this event's handling is
				// finished.
				if (SwingUtils.mostrarDialogoSiNo(
						getJFrame(), 
						"<html>Se eliminará la información del representante seleccionado. ¿Desea continuar?</html>") 
					== JOptionPane.YES_OPTION
				) {
					
					// Se obtiene el representante seleccionado del panel de entidades de representantes personas jurídicas
					Representante representanteSelecccionado = (Representante) getJFrame().getPanelEntidadesPersonaJuridica().getEntidadSeleccionada();
					getLog().info(new StringBuilder()
							.append("ELIMINAR REPRESENTANTE PERSONA JURÍDICA, ")
							.append("representante seleccionado: ")
							.append(representanteSelecccionado)
							.toString());
					if (representanteSelecccionado != null) {
						// The order is: remove from the declaration, reset the editor, reload the
						// list from the bindings, clear the panel. setEntidades gets the updated
						// list so the table matches the declaration.
						getBindings().eliminaRepresentantePersonaJuridica(representanteSelecccionado);
						getBindings().setRepresentanteJuridico(getModuloPA().crearNuevoRepresentante("PJ"));
						getJFrame().getPanelEntidadesPersonaJuridica().setEntidades(getBindings().getRepresentantesJuridicos());
						limpiarPanelEntidadesPersonaJuridica();
						
						// Se guarda la fecha de modificación en la declaración
						setFechaUltimaModificacion();
					}
					// Validation runs after every confirmed delete, even when nothing was selected
					// and nothing was removed. A failure here is only logged, because there is no
					// caller to report it to.
					try {
						// vuelve a validar la declaración
						validarDeclaracion();
					} catch (ModeloComunException mce) {
						getLog().error("error validación eliminación actividad régimen general");
					}
				}
			
			}
		});
			
		return true;
			
	}
	
	/**
	 * Throws away what has been typed into the representative editor after confirmation. It
	 * neither validates the declaration nor sets the modification date, since the declaration is
	 * not changed.
	 */
	private boolean cancelarRepresentantePersonaJuridica() {
						
		SwingUtilities.invokeLater(new Runnable() {
			
			public void run() {

				if (SwingUtils.mostrarDialogoSiNo(
						getJFrame(), 
						"<html>Si cancela, no se guardará la información que haya podido establecer en la actividad</html>")
					== JOptionPane.YES_OPTION
				) {
					// Clears the selection with false, whereas
					// limpiarPanelEntidadesPersonaJuridica passes true.
					getJFrame().getPanelEntidadesPersonaJuridica().limpiarSeleccion(false);
					// borra el representante editor
					Representante nuevoRepresentante = getModuloPA().crearNuevoRepresentante("PJ");
					getBindings().setRepresentanteJuridico(nuevoRepresentante);
					// Puts the date-of-authority field's mask back to the value of the new, empty
					// representative, so the field does not keep the discarded date.
					SwingUtils.aplicaMascara(
							getJFrame().getPanelEntidadesPersonaJuridica().getPanelEdicionEntidad().getJtxfFechaPoder(), 
							getBindings().getRepresentanteJuridico().getFechaPoder());
					// Stops editing through the data-representative panel's path to the same kind
					// of legal-person list panel that the other handlers reach through
					// getPanelEntidadesPersonaJuridica().
					getJFrame().getPanelDatosRepresentante()
						.getPanelRepresentantesJuridicos()
							.getPanelEntidadesPersonaJuridica()
								.setEditando(false);
				}
			
			}
		});
			
		return true;
			
	}

	/**
	 * Same routing as for representatives: true only if the chosen handler succeeded, and false
	 * for any other action.
	 */
	private boolean accionActividadPosicionesEstadisticasRegimenGeneral(final Accion accion) {
		
		if (accion == Accion.ANADIR_ENTIDAD) {
			if (anadirPosicionEstadisticaRegimenGeneral()) return true;
		} else if (accion == Accion.MODIFICAR_ENTIDAD) {
			if (modificarPosicionEstadisticaRegimenGeneral()) return true;
		} else if (accion == Accion.ELIMINAR_ENTIDAD) {
			if (eliminarPosicionEstadisticaRegimenGeneral()) return true;
		} else if (accion == Accion.CANCELAR_ENTIDAD) {
			if (cancelarPosicionEstadisticaRegimenGeneral()) return true;
		}
		return false;
		
	}
	
	/**
	 * Adds the general-regime position being edited. It checks the count after adding (stored
	 * count + 1), then whether the position is valid and whether it is unique in the declaration.
	 * When the count passes, both checks run before either result is used.
	 */
	private boolean anadirPosicionEstadisticaRegimenGeneral() {
		
		final PosicionEstadisticaRegimenGeneral posEstadisticaEditor = getBindings().getPosicionEstadisticaRegimenGeneral();
		
		try {
			
			boolean isNumeroPosicionesEstadisticasRegimenGeneralValido = 
				getModuloPA().isNumeroPosicionesEstadisticasRegimenGeneralValido(getBindings().getNumeroPosicionesEstadisticasRegimenGeneral()+1);
			
			if (isNumeroPosicionesEstadisticasRegimenGeneralValido) {
			
				boolean isPosicionEstadisticaRegimenGeneralValida = 
					getModuloPA().isPosicionEstadisticaRegimenGeneralValida(posEstadisticaEditor, getBindings().getDeclaracion());
				
				boolean isPosicionEstadisticaRegimenGeneralUnica = 
					getModuloPA().isPosicionEstadisticaRegimenGeneralUnica(posEstadisticaEditor, getBindings().getDeclaracion());
				
				// Both checks must pass. Otherwise the first module message is shown below.
				if (isPosicionEstadisticaRegimenGeneralValida && isPosicionEstadisticaRegimenGeneralUnica) {
					
					// añade la posiciónEstadísticaEditor a la declaración
					getBindings().addPosicionEstadisticaRegimenGeneral(posEstadisticaEditor);
					// actualiza los cálculos de la declaración
					getModuloPA().actualizarCalculosDeclaracion(getBindings().getDeclaracion());
					// borra la posición estadística editor
					getBindings().setPosicionEstadisticaRegimenGeneral(getModuloPA().crearNuevaPosicionEstadisticaRegimenGeneral());
					// The deferred panel update adds the row, sets the type combo back to empty
					// and clears the editing fields.
					actualizaEditorPanelRegimenGeneral(posEstadisticaEditor);
					// vuelve a validar la declaración
					validarDeclaracion();
					return true;
				}
				
			}
			
			if (getModuloPA().getMensajes() != null && getModuloPA().getMensajes().size()>0) {
				SwingUtils.mostrarDialogoError(
					getJFrame(), 
					getModuloPA().getMensajes().get(0).getDescripcion());
				getJFrame().seleccionaComponenteVisiblePonerFoco( 
					getBindings().getComponentes().get( new StringBuilder()
							.append( getModuloPA().getMensajes().get(0).getSeccion() )
							.append(":")
							.append( getModuloPA().getMensajes().get(0).getCampo() )
							.toString()) ); // campo al que se asocia el mensaje
			}
			return false;
		
		} catch (ModeloComunException mce) {
			 
			getLog().error(new StringBuilder()
				.append("Aóadir descripciones en la actividad régimen general: ")
				.append(mce.getMessage()).toString());
			// Any ModeloComunException from the count, validity, uniqueness, calculation or
			// validation calls ends here with a fixed dialog and false.
			SwingUtils.mostrarDialogoError(
				getJFrame(), 
				"<html>No se ha encontrado el fichero de descripciones actividad régimen general</html>");
			return false;
				
		}
		
	}
	
	/**
	 * Applies the edited general-regime position to the selected one. A position keeps passing the
	 * uniqueness check while its code stays the same as the selected row's code.
	 */
	private boolean modificarPosicionEstadisticaRegimenGeneral() {
			
		final PosicionEstadisticaRegimenGeneral posEstadisticaEditor = getBindings().getPosicionEstadisticaRegimenGeneral();
		final PosicionEstadisticaRegimenGeneral posEstadisticaSeleccionada = (PosicionEstadisticaRegimenGeneral) getJFrame().getPanelRegimenGeneral().getEntidadSeleccionada();
		
		try {
					
			boolean isPosicionEstadisticaRegimenGeneralValida = 
				getModuloPA().isPosicionEstadisticaRegimenGeneralValida(posEstadisticaEditor, getBindings().getDeclaracion());
				
			// StringUtils.equals is null-safe and treats two nulls as equal. If the selected row's
			// code is "A" and the editor still holds "A", the check is true without asking the
			// module, since "A" is already in the declaration as that very row. If the editor is
			// changed to "B", the module decides whether "B" is free.
			boolean isPosicionEstadisticaRegimenGeneralUnica = 
				(posEstadisticaSeleccionada != null && StringUtils.equals(
					posEstadisticaEditor.getCodigoPosicionEstadistica(), 
					posEstadisticaSeleccionada.getCodigoPosicionEstadistica()))
					||
					getModuloPA().isPosicionEstadisticaRegimenGeneralUnica(posEstadisticaEditor, getBindings().getDeclaracion());
				
			if (isPosicionEstadisticaRegimenGeneralValida && isPosicionEstadisticaRegimenGeneralUnica) {
				
				// copia runs only with a selection. Calculations are updated in either case before
				// the editor is replaced.
				if (posEstadisticaSeleccionada != null) {
					posEstadisticaEditor.copia(posEstadisticaSeleccionada);
				}
				// actualiza los cálculos de la declaración
				getModuloPA().actualizarCalculosDeclaracion(getBindings().getDeclaracion());
				// borra la posición estadística editor
				getBindings().setPosicionEstadisticaRegimenGeneral(getModuloPA().crearNuevaPosicionEstadisticaRegimenGeneral());
				limpiarPanelRegimenGeneral();
				getLog().info(new StringBuilder()
					.append("MODIFICAR DATOS ESTADISTICOS RÉGIMEN GENERAL, ")
					.append("mensajes: ")
					.append(getJFrame().getPanelMensajes().getMensajes())
					.toString());
				
				// vuelve a validar la declaración
				validarDeclaracion();
				
				// Se guarda la fecha de modificación en la declaración
				setFechaUltimaModificacion();
				
				return true;
				
			} else {
				System.out.println("No se puede añadir");
				// Expects at least one message from the failed checks. If only the module's
				// uniqueness check failed, whatever the module left in its messages is what gets
				// shown.
				SwingUtils.mostrarDialogoError(
					getJFrame(), 
					getModuloPA().getMensajes().get(0).getDescripcion());
					
				getJFrame().seleccionaComponenteVisiblePonerFoco( 
					getBindings().getComponentes().get( new StringBuilder()
							.append( getModuloPA().getMensajes().get(0).getSeccion() )
							.append(":")
							.append( getModuloPA().getMensajes().get(0).getCampo() )
							.toString()) ); // campo al que se asocia el mensaje
				
			}
			
		} catch (ModeloComunException mce) {
			 
			getLog().error(new StringBuilder()
				.append("Modificar descripciones en la actividad régimen general: ")
				.append(mce.getMessage()).toString());
			SwingUtils.mostrarDialogoError(
				getJFrame(), mce.getMessage());
				
		}
		
		return false;
			
	}
	
	/**
	 * Same deferred, confirmed delete as for representatives. In addition, it updates the
	 * declaration's calculations after removing the position.
	 */
	private boolean eliminarPosicionEstadisticaRegimenGeneral() {
								
		SwingUtilities.invokeLater(new Runnable() {
			
			public void run() {

				if (SwingUtils.mostrarDialogoSiNo(
						getJFrame(), 
						"<html>Se eliminará la información de la actividad seleccionada. ¿Desea continuar?</html>") 
					== JOptionPane.YES_OPTION
				) {
					
					// Se obtiene la posición seleccionada del panel de datos estadisticos regimen general
					PosicionEstadisticaRegimenGeneral posEstadisticaSelecccionada = 
						(PosicionEstadisticaRegimenGeneral) getJFrame().getPanelRegimenGeneral().getEntidadSeleccionada();
					getLog().info(new StringBuilder()
							.append("ELIMINAR ACTIVIDAD, ")
							.append("actividad datos estadísticos régimen general seleccionada: ")
							.append(posEstadisticaSelecccionada)
							.toString());
					if (posEstadisticaSelecccionada != null) {
						// The calculations are updated right after removal and before the list is
						// reloaded, so the totals no longer include the deleted position.
						getBindings().eliminaPosicionEstadisticaRegimenGeneral(posEstadisticaSelecccionada);
						// actualiza los cálculos de la declaración
						getModuloPA().actualizarCalculosDeclaracion(getBindings().getDeclaracion());
						// borra la posición régimen general editor
						getBindings().setPosicionEstadisticaRegimenGeneral(getModuloPA().crearNuevaPosicionEstadisticaRegimenGeneral());
						// Reloads the table from the bindings so it matches the declaration after
						// removal.
						getJFrame().getPanelRegimenGeneral().setEntidades(getBindings().getPosicionesEstadisticasRegimenGeneral());
						limpiarPanelRegimenGeneral();
						
						// Se guarda la fecha de modificación en la declaración
						setFechaUltimaModificacion();
					}
					try {
						// vuelve a validar la declaración
						validarDeclaracion();
					} catch (ModeloComunException mce) {
						getLog().error("error validación eliminación actividad régimen general");
					}
				}
			
			}
		});
			
		return true;
			
	}

	/**
	 * Discards the general-regime editor after confirmation. The declaration, its calculations and
	 * its date are not touched.
	 */
	private boolean cancelarPosicionEstadisticaRegimenGeneral() {
			
		SwingUtilities.invokeLater(new Runnable() {
			
			public void run() {
			
				if (SwingUtils.mostrarDialogoSiNo(
						getJFrame(), 
						"<html>Si cancela, no se guardará la información que haya podido establecer en la actividad</html>")
					== JOptionPane.YES_OPTION
				) {
					// Clears the type combo before the selection and the editing fields are
					// cleared.
					getPAModelo455Base().actualizarComboTipo(StringUtils.EMPTY);
					getJFrame().getPanelRegimenGeneral().limpiarSeleccion(false);
					getJFrame().getPanelRegimenGeneral().limpiarEdicion();
					PosicionEstadisticaRegimenGeneral nuevaPosicion = getModuloPA().crearNuevaPosicionEstadisticaRegimenGeneral();
					getBindings().setPosicionEstadisticaRegimenGeneral(nuevaPosicion);
					
					getJFrame().getPanelRegimenGeneral().setEditando(false);
				}
			
			}
		});
			
		return true;
		
	}
	
	/**
	 * Routing for the simplified-regime panel, following the same rules as the other two families.
	 */
	private boolean accionActividadPosicionesEstadisticasRegimenSimplificado(final Accion accion) {
		
		if (accion == Accion.ANADIR_ENTIDAD) {
			if (anadirPosicionEstadisticaRegimenSimplificado()) return true;
		} else if (accion == Accion.MODIFICAR_ENTIDAD) {
			if (modificarPosicionEstadisticaRegimenSimplificado()) return true;
		} else if (accion == Accion.ELIMINAR_ENTIDAD) {
			if (eliminarPosicionEstadisticaRegimenSimplificado()) return true;
		} else if (accion == Accion.CANCELAR_ENTIDAD) {
			if (cancelarPosicionEstadisticaRegimenSimplificado()) return true;
		}
		return false;
		
	}

	/**
	 * Adds the simplified-regime position being edited, following the same order of checks as the
	 * general regime. The count is read from the declaration's settlement data and not from a
	 * bindings getter.
	 */
	private boolean anadirPosicionEstadisticaRegimenSimplificado() {
		
		final PosicionEstadistica posEstadisticaEditor = getBindings().getPosicionEstadisticaRegimenSimplificado();
		
		try {
			
			// para el cálculo de si el número de posiciones estadísticas regimen simplificado es válido,
			// no saca la posición estadística regimen simplificado, sino que añade una posición(+1) a lo 
			// que hay almacenado
			boolean isNumeroPosicionesEstadisticasRegimenSimplificadoValido = 
				getModuloPA().isNumeroPosicionesEstadisticasRegimenSimplificadoValido(
						getBindings().getDeclaracion().getDatosLiquidacion().getDatosRegimenSimplificado()
							.getNumeroPosicionesEstadisticasRegimenSimplificado()+1);
			
			if (isNumeroPosicionesEstadisticasRegimenSimplificadoValido) {
			
				boolean isPosicionEstadisticaRegimenSimplificadoValida = 
					getModuloPA().isPosicionEstadisticaRegimenSimplificadoValida(
							posEstadisticaEditor, 
							getBindings().getDeclaracion());
				
				boolean isPosicionEstadisticaRegimenSimplificadoUnica = 
					getModuloPA().isPosicionEstadisticaRegimenSimplificadoUnica(
							posEstadisticaEditor,
							getBindings().getDeclaracion());
				
				// Both checks must pass. Otherwise the first module message is shown below.
				if (isPosicionEstadisticaRegimenSimplificadoValida && isPosicionEstadisticaRegimenSimplificadoUnica) {
					// The order matters: add to the declaration, recalculate, replace the editor,
					// queue the panel update, validate.
					anadePosEstRegSimADeclaracion(posEstadisticaEditor);
					getModuloPA().actualizarCalculosDeclaracion(getBindings().getDeclaracion());
					getBindings().setPosicionEstadisticaRegimenSimplificado(getModuloPA().crearNuevaPosicionEstadisticaRegimenSimplificado());
					// The queued runnable reads the editor binding when it runs, so it receives
					// the fresh position set just above, not the one that was added.
					actualizaEditorPanelRegimenSimplificado(posEstadisticaEditor);
					validarDeclaracion();
					return true;
				}
				
			}
			
			if (getModuloPA().getMensajes() != null && getModuloPA().getMensajes().size()>0) {
				SwingUtils.mostrarDialogoError(
					getJFrame(), 
					getModuloPA().getMensajes().get(0).getDescripcion());
				getJFrame().seleccionaComponenteVisiblePonerFoco( 
					getBindings().getComponentes().get( new StringBuilder()
							.append( getModuloPA().getMensajes().get(0).getSeccion() )
							.append(":")
							.append( getModuloPA().getMensajes().get(0).getCampo() )
							.toString()) ); // campo al que se asocia el mensaje
			}
			
			return false;
		
		} catch (ModeloComunException mce) {
			 
			getLog().error(new StringBuilder()
				.append("Aóadir descripciones en la actividad: ")
				.append(mce.getMessage()).toString());
			// Any ModeloComunException from the try block produces this fixed dialog and false,
			// even after the position has been added.
			SwingUtils.mostrarDialogoError(
				getJFrame(), 
				"<html>No se ha encontrado el fichero de descripciones actividad</html>");
			return false;
				
		}
		
	}

	/**
	 * Applies the edited simplified-regime position to the selected one, using the same uniqueness
	 * shortcut as the general regime: an unchanged code always counts as unique.
	 */
	private boolean modificarPosicionEstadisticaRegimenSimplificado() {
			
		final PosicionEstadistica posEstadisticaEditor = getBindings().getPosicionEstadisticaRegimenSimplificado();
		final PosicionEstadistica posEstadisticaSeleccionada = (PosicionEstadistica) getJFrame().getPanelRegimenSimplificado().getEntidadSeleccionada();
		
		try {
							
			boolean isPosicionEstadisticaRegimenSimplificadoValida = 
				getModuloPA().isPosicionEstadisticaRegimenSimplificadoValida(posEstadisticaEditor, getBindings().getDeclaracion());
				
			// If the selected row's code equals the editor's, the module's uniqueness check is
			// skipped altogether.
			boolean isPosicionEstadisticaRegimenSimplificadoUnica = 
				(posEstadisticaSeleccionada != null && StringUtils.equals(posEstadisticaEditor.getCodigoPosicionEstadistica(), posEstadisticaSeleccionada.getCodigoPosicionEstadistica()))
					||
					getModuloPA().isPosicionEstadisticaRegimenSimplificadoUnica(posEstadisticaEditor, getBindings().getDeclaracion());
				
			if (isPosicionEstadisticaRegimenSimplificadoValida && isPosicionEstadisticaRegimenSimplificadoUnica) {
				
				if (posEstadisticaSeleccionada != null) {
					posEstadisticaEditor.copia(posEstadisticaSeleccionada);
				}
				// actualiza los cálculos de la declaración
				getModuloPA().actualizarCalculosDeclaracion(getBindings().getDeclaracion());
				// borra la posición estadística editor
				getBindings().setPosicionEstadisticaRegimenSimplificado(getModuloPA().crearNuevaPosicionEstadisticaRegimenSimplificado());
				// The panel's module editing gets the new, empty editor before the panel is
				// cleared.
				getJFrame().getPanelRegimenSimplificado().setEditandoModulos(getBindings().getPosicionEstadisticaRegimenSimplificado());
				limpiarPanelRegimenSimplificado();
				getLog().info(new StringBuilder()
					.append("MODIFICAR DATOS ESTADISTICOS, ")
					.append("mensajes: ")
					.append(getJFrame().getPanelMensajes().getMensajes())
					.toString());
					
				// vuelve a validar la declaración
				validarDeclaracion();
				
				// Se guarda la fecha de modificación en la declaración
				setFechaUltimaModificacion();
				return true;
				
			} else {
			
				// Expects at least one message. get(0) on an empty list would throw.
				SwingUtils.mostrarDialogoError(
					getJFrame(), 
					getModuloPA().getMensajes().get(0).getDescripcion());
				getJFrame().seleccionaComponenteVisiblePonerFoco( 
					getBindings().getComponentes().get( new StringBuilder()
							.append( getModuloPA().getMensajes().get(0).getSeccion() )
							.append(":")
							.append( getModuloPA().getMensajes().get(0).getCampo() )
							.toString()) ); // campo al que se asocia el mensaje
				
			}
			
		} catch (ModeloComunException mce) {
			 
			getLog().error(new StringBuilder()
				.append("Modificar descripciones en la actividad: ")
				.append(mce.getMessage()).toString());
			SwingUtils.mostrarDialogoError(
				getJFrame(), mce.getMessage());
				
		}
		
		return false;
			
	}

	/**
	 * Confirmed, deferred delete of the selected simplified-regime position. It returns true at
	 * once.
	 */
	private boolean eliminarPosicionEstadisticaRegimenSimplificado() {
								
		SwingUtilities.invokeLater(new Runnable() {
			
			public void run() {

				if (SwingUtils.mostrarDialogoSiNo(
						getJFrame(), 
						"<html>Se eliminará la información de la actividad seleccionada. ¿Desea continuar?</html>") 
					== JOptionPane.YES_OPTION
				) {
					
					// Se obtiene la posición seleccionada del panel de datos estadisticos regimen simplificado
					PosicionEstadistica posEstadisticaSelecccionada = 
						(PosicionEstadistica) getJFrame().getPanelRegimenSimplificado().getEntidadSeleccionada();
					getLog().info(new StringBuilder()
							.append("ELIMINAR ACTIVIDAD, ")
							.append("actividad datos estadísticos seleccionada: ")
							.append(posEstadisticaSelecccionada)
							.toString());
					if (posEstadisticaSelecccionada != null) {
						// The order is: remove, recalculate, replace the editor, reload the table,
						// reset module editing to the new editor, clear the panel.
						getBindings().eliminaPosicionEstadisticaRegimenSimplificado(posEstadisticaSelecccionada);
						// actualiza los cálculos de la declaración
						getModuloPA().actualizarCalculosDeclaracion(getBindings().getDeclaracion());
						// borra la posición estadística editor
						getBindings().setPosicionEstadisticaRegimenSimplificado(getModuloPA().crearNuevaPosicionEstadisticaRegimenSimplificado());
						getJFrame().getPanelRegimenSimplificado().setEntidades(getBindings().getPosicionesEstadisticasRegimenSimplificado());
						getJFrame().getPanelRegimenSimplificado().setEditandoModulos(getBindings().getPosicionEstadisticaRegimenSimplificado());
						limpiarPanelRegimenSimplificado();
						
						// Se guarda la fecha de modificación en la declaración
						setFechaUltimaModificacion();
					}
					// Runs whenever the user confirms, whether or not a row was selected. A
					// failure is only logged.
					try {
						// vuelve a validar la declaración
						validarDeclaracion();
					} catch (ModeloComunException mce) {
						getLog().error("error validación eliminación actividad");
					}
				}
			
			}
		});
			
		return true;
			
	}

	/**
	 * Discards the simplified-regime editor after confirmation and points module editing at the
	 * new empty position. The declaration is left unchanged.
	 */
	private boolean cancelarPosicionEstadisticaRegimenSimplificado() {
		
		SwingUtilities.invokeLater(new Runnable() {
			
			public void run() {
			
				if (SwingUtils.mostrarDialogoSiNo(
						getJFrame(), 
						"<html>Si cancela, no se guardará la información que haya podido establecer en la actividad</html>")
					== JOptionPane.YES_OPTION
				) {
					getJFrame().getPanelRegimenSimplificado().limpiarSeleccion(false);
					getJFrame().getPanelRegimenSimplificado().limpiarEdicion();
					PosicionEstadistica nuevaPosicion = getModuloPA().crearNuevaPosicionEstadisticaRegimenSimplificado();
					getBindings().setPosicionEstadisticaRegimenSimplificado(nuevaPosicion);
					// Uses the binding just set, so the panel edits the same object the bindings
					// hold.
					getJFrame().getPanelRegimenSimplificado().setEditandoModulos(getBindings().getPosicionEstadisticaRegimenSimplificado());
					
					getJFrame().getPanelRegimenSimplificado().setEditando(false);
				}
			
			}
		});
			
		return true;

	}
	
	/**
	 * Stores the simplified-regime position through the bindings. It is kept in a method of its
	 * own and called only when adding.
	 */
	private void anadePosEstRegSimADeclaracion(PosicionEstadistica posEstadisticaEditor) {
		getBindings().addPosicionEstadisticaRegimenSimplificado(posEstadisticaEditor);
	}
	
	/**
	 * Panel changes are queued on the event thread. The entity is added to the list before the
	 * editing fields are cleared.
	 */
	private void actualizaEditorPanelEntidadesPersonasJuridicas(final Representante representanteEditor) {
		SwingUtilities.invokeLater(new Runnable() {
			public void run() {
				getJFrame().getPanelEntidadesPersonaJuridica().addEntidad(representanteEditor);
				getJFrame().getPanelEntidadesPersonaJuridica().limpiarEdicion();
			}
		});
	}
	
	/**
	 * The row is added first, then the type combo is reset, then the editing fields are cleared.
	 */
	private void actualizaEditorPanelRegimenGeneral(final PosicionEstadisticaRegimenGeneral posEstadisticaEditor) {
		SwingUtilities.invokeLater(new Runnable() {
			public void run() {
				getJFrame().getPanelRegimenGeneral().addEntidad(posEstadisticaEditor);
				getPAModelo455Base().actualizarComboTipo(StringUtils.EMPTY);
				getJFrame().getPanelRegimenGeneral().limpiarEdicion();
			}
		});
	}
	
	/**
	 * Añade la posición estadística al panel del régimen simplificado, limpia el panel de edición
	 * y establece en él la nueva posición estadística editor.
	 * @param posEstadisticaEditor 
	 */
	private void actualizaEditorPanelRegimenSimplificado(final PosicionEstadistica posEstadisticaEditor) {
			
		// Runs after the caller has already replaced the editor, so setEditandoModulos receives
		// the new one.
		SwingUtilities.invokeLater(new Runnable() {
				
			public void run() {
				getJFrame().getPanelRegimenSimplificado().addEntidad(posEstadisticaEditor);
				getJFrame().getPanelRegimenSimplificado().limpiarEdicion();
				// setea el nuevo obtenido
				getJFrame().getPanelRegimenSimplificado().setEditandoModulos(getBindings().getPosicionEstadisticaRegimenSimplificado());
			}
		});
			
	}
	
	/**
	 * Valida la declaración y muestra en el panel de mensajes los mensajes de validación
	 * obtenidos del módulo.
	 */
	private void validarDeclaracion() throws ModeloComunException {
		
		// The boolean result is ignored. This method exists for the message list the module fills
		// in, which the next line pushes into the message panel.
		getModuloPA().isDeclaracionValida(getBindings().getDeclaracion());
		// The panel gets whatever getMensajes() returns after this validation. The add handlers
		// also read that list for their error dialogs.
		getJFrame().getPanelMensajes().setMensajes(getModuloPA().getMensajes());
		
	}
	
	private void limpiarPanelEntidadesPersonaJuridica() {
		// Passes true here, whereas the cancel handlers pass false.
		getJFrame().getPanelEntidadesPersonaJuridica().limpiarSeleccion(true);
		getJFrame().getPanelEntidadesPersonaJuridica().limpiarEdicion();
		getJFrame().getPanelEntidadesPersonaJuridica().setEditando(false);
	}
	
	private void limpiarPanelRegimenGeneral() {
		getJFrame().getPanelRegimenGeneral().limpiarSeleccion(true);
		// Only the general-regime panel also resets the type combo to an empty string.
		getPAModelo455Base().actualizarComboTipo(StringUtils.EMPTY);
		getJFrame().getPanelRegimenGeneral().limpiarEdicion();
		getJFrame().getPanelRegimenGeneral().setEditando(false);
	}
	
	private void limpiarPanelRegimenSimplificado() {
		getJFrame().getPanelRegimenSimplificado().limpiarSeleccion(true);
		getJFrame().getPanelRegimenSimplificado().limpiarEdicion();
		getJFrame().getPanelRegimenSimplificado().setEditando(false);
	}
	
	/**
	 * The modification time is the moment the queued runnable runs, in milliseconds since the
	 * epoch from System.currentTimeMillis(), not the moment the change was made.
	 */
	private void setFechaUltimaModificacion() {
		SwingUtilities.invokeLater(new Runnable() {
			
			public void run() {

				getBindings().getDeclaracion().setFechaUltimaModificacion(System.currentTimeMillis());

			}
		});
	}
	
}
