package org.bravanor.ext.pa.mod451;

import java.awt.Component;
import java.awt.event.ActionEvent;

import javax.swing.SwingUtilities;

import org.apache.commons.lang.StringUtils;
import org.bravanor.ext.pa.comun.logica.manager.ModeloComunException;
import org.bravanor.ext.pa.mod451.logica.dto.PosicionEstadisticaRegimenGeneral;
import org.bravanor.ext.pa.tributos.vista.JFrameModeloComun;
import org.bravanor.ext.pa.tributos.vista.utils.SwingUtils;

/**
 * Handles the buttons of the statistical positions panel and the IBAN pop-up menu. The action is
 * chosen by the source component's name, which must match an Accion constant.
 */
public class ControladorActionPerformed extends ControladorActionPerformedBase {

	public ControladorActionPerformed(PAModelo451Base paModelo451Base) {
		super(paModelo451Base);
		iniciaControladorActionPerformed();
	}

	private void iniciaControladorActionPerformed() {
		// PanelPosicionesEstadisticas
		getJFrame().getPanelPosicionesEstadisticas().addActionListenerBotones(this);

		// PanelDevolucion
		getJFrame().getPanelResultados().getPanelDevolucion()
				.addListenerMenuEmergenteIban(this);
	}

	@Override
	public void actionPerformed(ActionEvent ae) {
		super.actionPerformed(ae);
		// The base class handles the event first. Components with a null or empty name stop here.
		// Any other name that matches no Accion constant makes valueOf throw
		// IllegalArgumentException.
		if (StringUtils.isEmpty(((Component) ae.getSource()).getName())) {
			return;
		}
		JFrameModeloComun.Accion accion = JFrameModeloComun.Accion.valueOf(((Component) ae.getSource()).getName());

		accionActividadPosicionesEstadisticas(accion);
	}

	/**
	 * Control de los eventos del panel POSICIONES ESTADISTICAS
	 *
	 * @param accion
	 */
	private boolean accionActividadPosicionesEstadisticas(JFrameModeloComun.Accion accion) {
		// Returns false and does nothing unless the statistical positions panel is the one
		// currently shown.
		if (!getJFrame().isPanelPosicionesEstadisticas()) {
			return false;
		}

		if (JFrameModeloComun.Accion.ANADIR_ENTIDAD == accion) {
			// This reference is taken before the binding is replaced further down. The deferred
			// addEntidad therefore receives the same object that went into the declaration, not
			// the new empty one.
			final PosicionEstadisticaRegimenGeneral posEstadisticaAnadir = getBindings().getPosicionEstadistica();

			// Limit of 10 positions, checked before validating. Because the test is equality, it
			// holds only while additions go through this branch.
			if (getBindings().getDeclaracion().getPosicionesEstadisticas().size() == 10) {
				SwingUtils.mostrarDialogoError(getJFrame(), "<html>Supera el número máximo de posiciones permitidas: 10</html>");
				return false;
			}

			try {
				// valida la posicion estadistica
				boolean resultado = getModuloPA().isPosicionEstadisticaValida(getBindings().getDeclaracion().getPosicionesEstadisticas(), getBindings().getPosicionEstadistica(), null);

				// Only the first message is used, both for the dialog and to find the field to
				// focus. Its key is "seccion:campo", the same format as the bindings component
				// map.
				if (!resultado) {
					// aviso pop-up del error
					SwingUtils.mostrarDialogoError(getJFrame(), getModuloPA().getMensajes().get(0).getDescripcion());

					// selecciona el componente que no es válido
					getJFrame().seleccionaComponenteVisiblePonerFoco(
							getBindings().getComponentes().get(
									getModuloPA().getMensajes().get(0).getSeccion() + ":" + getModuloPA().getMensajes().get(0).getCampo()));
					return false;
				}

				// crea nueva actividad en el modelo DECLARACION
				getBindings().getDeclaracion().addPosicionEstadistica(posEstadisticaAnadir);
				// intenta corregir los campos calculados dependientes de DECLARACION
				getModuloPA().actualizarCalculosDeclaracion(getBindings().getDeclaracion());
				// actualiza la vista de Resultados
				getPAModelo451Base().actualizarPanelResultado();

				// reinicia actividad seleccionada
				getBindings().setPosicionEstadistica(getModuloPA().crearNuevaPosicionEstadistica());
				// Editing is cleared now, and cleared again after the row is added on the event
				// queue.
				getJFrame().getPanelPosicionesEstadisticas().limpiarEdicion();

				SwingUtilities.invokeLater(new Runnable() {
					public void run() {
						// Añade el elemento al panel de relacion de entidades
						getJFrame().getPanelPosicionesEstadisticas().addEntidad(posEstadisticaAnadir);
						getJFrame().getPanelPosicionesEstadisticas().limpiarEdicion();
					}
				});
				// valida para obtener mensajes despues de modificar el modelo
				getModuloPA().isDeclaracionValida(getBindings().getDeclaracion());
				getJFrame().getPanelMensajes().setMensajes(getModuloPA().getMensajes());

				return true;

			} catch (ModeloComunException mce) {
				// Any ModeloComunException from validation or recalculation is reported with this
				// fixed descriptions-file message.
				getLog().error("Aóadir descripciones en la actividad: " + mce.getMessage());
				SwingUtils.mostrarDialogoError(getJFrame(), "<html>No se ha encontrado el fichero de descripciones actividad</html>");
				return false;
			}

		} else if (JFrameModeloComun.Accion.MODIFICAR_ENTIDAD == accion) {
			try {
				// objeto de edicion de la actividad
				PosicionEstadisticaRegimenGeneral posEstadisticaEditor = getBindings().getPosicionEstadistica();

				// objeto actividad seleccionada en el relacion de entidades
				PosicionEstadisticaRegimenGeneral posEstadisticaSeleccionada = (PosicionEstadisticaRegimenGeneral) getJFrame().getPanelPosicionesEstadisticas().getEntidadSeleccionada();

				// The selected entry is passed so the validator knows which existing position is
				// being modified.
				boolean resultado = getModuloPA().isPosicionEstadisticaValida(getBindings().getDeclaracion().getPosicionesEstadisticas(), posEstadisticaEditor, posEstadisticaSeleccionada);

				if (!resultado) {
					// aviso pop-up del error
					SwingUtils.mostrarDialogoError(getJFrame(), getModuloPA().getMensajes().get(0).getDescripcion());

					// selecciona el componente que no es válido
					getJFrame().seleccionaComponenteVisiblePonerFoco(
							getBindings().getComponentes().get(
									getModuloPA().getMensajes().get(0).getSeccion() + ":" + getModuloPA().getMensajes().get(0).getCampo()));
					return false;
				}

				// modifica la actividad en el modelo DECLARACION
				if (posEstadisticaSeleccionada != null) {
					posEstadisticaEditor.copia(posEstadisticaSeleccionada);
				}

				// modifica todos los calculos dependientes de las actividades
				getModuloPA().actualizarCalculosDeclaracion(getBindings().getDeclaracion());
				// actualiza la vista de Resultados
				getPAModelo451Base().actualizarPanelResultado();

				// reinicia actividad seleccionada
				getBindings().setPosicionEstadistica(getModuloPA().crearNuevaPosicionEstadistica());
				getJFrame().getPanelPosicionesEstadisticas().limpiarSeleccion(true);
				getJFrame().getPanelPosicionesEstadisticas().limpiarEdicion();
				getJFrame().getPanelPosicionesEstadisticas().setEditando(false);

				// Logs the messages from before revalidation, not the new ones.
				getLog().info("MODIFICAR DATOS ESTADISTICOS, mensajes: " + getJFrame().getPanelMensajes().getMensajes());

				// valida para obtener mensajes despues de modificar el modelo
				getModuloPA().isDeclaracionValida(getBindings().getDeclaracion());
				getJFrame().getPanelMensajes().setMensajes(getModuloPA().getMensajes());

				SwingUtilities.invokeLater(new Runnable() {
					public void run() {
						getBindings().getDeclaracion().setFechaUltimaModificacion(System.currentTimeMillis());
					}
				});
				return true;

			} catch (ModeloComunException mce) {
				SwingUtils.mostrarDialogoError(getJFrame(), mce.getMessage());
				return false;
			}

		} else if (accion == JFrameModeloComun.Accion.ELIMINAR_ENTIDAD) {
			// Confirmation and deletion run later on the event queue. The method returns true
			// before the user answers, and only a dialog result of 0 proceeds.
			SwingUtilities.invokeLater(new Runnable() {
				public void run() {
					if (SwingUtils.mostrarDialogoSiNo(getJFrame(), "<html>Se eliminará la información de la actividad seleccionada. ¿Desea continuar?</html>") == 0) {

						// objeto copia de la actividad a eliminar
						PosicionEstadisticaRegimenGeneral posEstadisticaSelecccionada = (PosicionEstadisticaRegimenGeneral) getJFrame().getPanelPosicionesEstadisticas().getEntidadSeleccionada();
						getLog().info("ELIMINAR ACTIVIDAD, actividad datos estadísticos seleccionada: " + posEstadisticaSelecccionada);

						// With no selection nothing is deleted, but the messages are still
						// revalidated below.
						if (posEstadisticaSelecccionada != null) {
							// Borrado de la actividad en la declaración
							getBindings().getDeclaracion().eliminaPosicionEstadistica(posEstadisticaSelecccionada);
							// Actualiza el panel de relacion de entidades.
							getJFrame().getPanelPosicionesEstadisticas().setEntidades(getBindings().getDeclaracion().getPosicionesEstadisticas());
							// limpia los datos de la actividad en el panel de edicion
							getBindings().setPosicionEstadistica(getModuloPA().crearNuevaPosicionEstadistica());
							getJFrame().getPanelPosicionesEstadisticas().setEditando(false);
							// modifica todos los calculos dependientes de las actividades
							getModuloPA().actualizarCalculosDeclaracion(getBindings().getDeclaracion());
							// actualiza la vista de Resultados
							getPAModelo451Base().actualizarPanelResultado();

							SwingUtilities.invokeLater(new Runnable() {
								public void run() {
									// Reinicia el panel de edicion de actividades y panel de relacion de entidades
									getJFrame().getPanelPosicionesEstadisticas().limpiarSeleccion(true);
									getJFrame().getPanelPosicionesEstadisticas().limpiarEdicion();
									getBindings().getDeclaracion().setFechaUltimaModificacion(System.currentTimeMillis());
								}
							});

						}
						// valida para obtener mensajes despues de modificar el modelo
						try {
							getModuloPA().isDeclaracionValida(getBindings().getDeclaracion());
							getJFrame().getPanelMensajes().setMensajes(getModuloPA().getMensajes());
						} catch (ModeloComunException mce) {
							getLog().error("error validación eliminación actividad");
						}
					}
				}
			});
			return true;

		} else if (accion == JFrameModeloComun.Accion.CANCELAR_ENTIDAD) {
			// Like deletion, this is deferred and returns true immediately. Here limpiarSeleccion
			// gets false, while the other branches pass true.
			SwingUtilities.invokeLater(new Runnable() {
				public void run() {
					if (SwingUtils.mostrarDialogoSiNo(getJFrame(), "<html>Si cancela, no se guardará la información que haya podido establecer en la actividad</html>") == 0) {
						// Reinicia el panel de edicion de actividades y panel de relacion de entidades
						getJFrame().getPanelPosicionesEstadisticas().limpiarSeleccion(false);
						// limpia la actividad de trabajo
						getBindings().setPosicionEstadistica(getModuloPA().crearNuevaPosicionEstadistica());
						getJFrame().getPanelPosicionesEstadisticas().setEditando(false);
					}
				}
			});
			return true;
		}
		// Any other action is not handled in this panel.
		return false;
	}

}
