/*
 * Dispatches button and menu actions from the form 651 window to handlers that edit the
 * declaration's bienes and the cargas/deudas of the bien being edited. The constructor registers
 * this object as action listener on the contribuyente, bienes, cargas and liquidación panels.
 * actionPerformed turns the source component's name into a JFrameModeloComun.Accion and offers it
 * to the contribuyente, bienes and cargas handlers in that order, stopping when the bienes handler
 * returns true. The handlers validate through the sucesiones module, change the declaration held
 * in the bindings, reset the hayCambioCarga flag on PAModelo651Base, and refresh the panels and
 * the message list.
 */
package org.bravanor.ext.pa.mod651;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.io.FileNotFoundException;

import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

import org.apache.commons.lang.StringUtils;
import org.apache.commons.lang.exception.ExceptionUtils;
import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.bravanor.ext.pa.comun.logica.manager.ModeloComunException;
import org.bravanor.ext.pa.mod651.logica.dto.Bien;
import org.bravanor.ext.pa.sucesiones.comun.logica.dto.Carga;
import org.bravanor.ext.pa.sucesiones.comun.utils.PASucesionesUtils;
import org.bravanor.ext.pa.tributos.vista.JFrameModeloComun;
import org.bravanor.ext.pa.tributos.vista.utils.SwingUtils;

public class ControladorActionPerformed extends ControladorActionPerformedBase
{
	/** Log. */
	private static Logger log = null;

	/** Posición de la carga actual. */
	private int posicionCargaActual;

	/**
	 * Constructor.
	 * 
	 */
	public ControladorActionPerformed(final PAModelo651Base paModelo651Base)
	{
		// The superclass must be built first, because the registration below reaches the frame and
		// its panels through getJFrame().
		super(paModelo651Base);

		iniciaControladorActionPerformed();
	}

	/**
	 * Método encargado de realizar la iniciación del controlador ActionPerformed.
	 * 
	 */
	private void iniciaControladorActionPerformed()
	{
		// Every button registered here must carry a name that is an Accion constant, because
		// actionPerformed looks the action up by the component name.
		getJFrame().getPanelContribuyente().addActionListenerBotones(this);

		getJFrame().getPanelBienes().addActionListenerBotones(this);
		getJFrame().getPanelBienes().addActionListenerBotonesCargas(this);
		
		getJFrame().getPanelLiquidacion().getPanelResultadoIngreso().addListenerMenuEmergenteIban(this);
		getJFrame().getPanelHoja().getPanelLiquidacion().addActionListenerBotones(this);
	}

	/**
	 * {@inheritDoc}
	 */
	public void actionPerformed(ActionEvent ae)
	{
		// The superclass handler runs for every event, including those from components without a
		// name.
		super.actionPerformed(ae);

		// Components with a null or empty name carry no action and are ignored before anything is
		// logged.
		if (StringUtils.isEmpty(((Component) ae.getSource()).getName()))
		{
			return;
		}

		getLog().trace(
				new StringBuilder()
						.append("actionPerformed [name=")
						.append(((Component) ae.getSource()).getName()).append(", ")
						.append(ae.getSource()).append("]")
						.toString());

		if (StringUtils.isEmpty(((Component) ae.getSource()).getName()))
		{
			return;
		}

		// Obtenemos la acción a realizar a partir del name del componente
		final JFrameModeloComun.Accion accion = JFrameModeloComun.Accion.valueOf(((Component) ae.getSource()).getName());

		// Llamamos al método implementado según la acción
		if (!accionContribuyente(accion)
			&& !accionBienes(accion))
		{
			// Accion.valueOf throws IllegalArgumentException for a name that is not a constant.
			// accionContribuyente always returns false, so INFORMACION_TRAMO also reaches the
			// other two handlers, which match nothing. The cargas handler runs only when
			// accionBienes returns false, which includes a bien action that failed validation or
			// was declined.
			accionCargasDeducibles(accion);
		}
	}

	/**
	 * Realiza las acciones relativas al contribuyente.
	 * 
	 * @param accion
	 *            Acción a realizar.
	 * 
	 * @return Siempre false.
	 */
	private boolean accionContribuyente(JFrameModeloComun.Accion accion)
	{
		// Shows the tramo information window. The result stays false whatever happens, so dispatch
		// continues.
		if (JFrameModeloComun.Accion.INFORMACION_TRAMO == accion)
		{
			PASucesionesUtils.mostrarVentanaInformacionTramo(getJFrame());
		}

		return false;
	}

	/**
	 * Realiza las acciones relativas a los bienes.
	 * 
	 * @param accion
	 *            Acción a realizar.
	 * 
	 * @return True si se ha realizado alguna acción.
	 */
	private boolean accionBienes(JFrameModeloComun.Accion accion)
	{
		// Añadir Bien
		if (JFrameModeloComun.Accion.ANADIR_BIEN == accion)
		{
			try
			{
				boolean continuarAccion = true;
				
				// Validates the bien being edited against the whole declaration. On failure the
				// module keeps the messages, and the first one drives both the error dialog and
				// the focus below.
				final boolean resultado = getModuloPASucesiones().isBienValido(getBindings().getDeclaracion(),
																				getBindings().getBien(),
																				0,
																				PAModelo651Base.LIMPIAR_MENSAJES);

				getLog().info(new StringBuilder("AÑADIR BIEN, resultado: ").append(resultado).toString());

				if (!resultado)
				{
					SwingUtils.mostrarDialogoError(getJFrame(), getModuloPASucesiones().getPrimerMensaje().getDescripcion());
					// The component is looked up by the key "seccion:campo" built from the first
					// message, so the field that failed gets the focus.
					getJFrame().
						seleccionaComponenteVisiblePonerFoco(
								getBindings().getComponentes().
									get(new StringBuilder().
										append(getModuloPASucesiones().getPrimerMensaje().getSeccion()).
										append(":").
										append(getModuloPASucesiones().getPrimerMensaje().getCampo()).
										toString()));
					
					return false;
				}

				if (getPAModelo651Base().getHayCambioCarga())
				{
					// A return value of 0 is JOptionPane.YES_OPTION. Any other answer, including
					// closing the dialog, cancels the add and keeps the unsaved carga changes.
					if(SwingUtils.mostrarDialogoSiNo(getJFrame(),
							"<html>Existen cargas/deudas sin actualizar en el bien. ¿Desea continuar?</html>")!= 0) 
					{
						continuarAccion=false;
					}
				}
				if (!continuarAccion)
				{
					return false;
				}
				
				final Bien bien = getBindings().getBien();

				// Añadimos las descripciones al bien
				getModuloPASucesiones().anadirDescripciones(bien);

				// The bound bien object itself is added to the declaration. A fresh bien is bound
				// straight after, so later edits in the form do not change the stored one.
				getBindings().getDeclaracion().addBien(bien);

				getBindings().setBien(getModuloPASucesiones().crearNuevoBien());
				// The list is re-sorted after each addition, so the bienes table always shows the
				// module's order.
				getBindings().getDeclaracion().setBienes(getModuloPASucesiones().ordenarBienes(getBindings().getDeclaracion().getBienes()));

				// The refresh is queued to run after this handler returns. By then the declaration
				// already holds the sorted list and the blank bien is bound.
				SwingUtilities.invokeLater(new Runnable()
				{
					public void run()
					{
						getJFrame().getPanelBienes().setBienes(getBindings().getDeclaracion().getBienes());
						getPAModelo651Base().actualizarPanelEditorBienes(null, null, true, true);
					}
				});

				// Validates the whole declaration again so the message panel reflects the new
				// bien. The boolean result is not used, only the messages are.
				getModuloPASucesiones().isDeclaracionValida(getBindings().getDeclaracion());

				getJFrame().getPanelMensajes().setMensajes(getModuloPASucesiones().getMensajes());
				
				// The flag is cleared only after a successful add. Every earlier return leaves it
				// as it was.
				getPAModelo651Base().setHayCambioCarga(false);

				return true;
			}
			catch (ModeloComunException mse)
			{
				SwingUtils.mostrarDialogoError(getJFrame(), mse.getMessage());
				
				return false;
			}
			catch (FileNotFoundException fnfe)
			{
				getLog().error(
						new StringBuilder().append("Aóadir descripciones en el bien: ")
						.append(fnfe.getMessage()).toString());

				SwingUtils.mostrarDialogoError(getJFrame(), "<html>No se ha encontrado el fichero de descripciones</html>");

				return false;
			}
		}
		// Modificar Bien
		else if (JFrameModeloComun.Accion.MODIFICAR_BIEN == accion)
		{
			try
			{
				boolean continuarAccion = true;
				// Here the bound bien is the editable copy of the row selected in the table. Its
				// edits are moved onto the selected bien below.
				final Bien bien = getBindings().getBien();
				
				final boolean resultado = getModuloPASucesiones().isBienValido(getBindings().getDeclaracion(),
																				bien,
																				0,
																				PAModelo651Base.LIMPIAR_MENSAJES);

				getLog().info(new StringBuilder("MODIFICAR BIEN, resultado: ").append(resultado).toString());

				if (!resultado)
				{
					SwingUtils.mostrarDialogoError(getJFrame(), getModuloPASucesiones().getPrimerMensaje().getDescripcion());
					getJFrame().
						seleccionaComponenteVisiblePonerFoco(
							getBindings().getComponentes().
								get(new StringBuilder().
									append(getModuloPASucesiones().getPrimerMensaje().getSeccion()).
									append(":").
									append(getModuloPASucesiones().getPrimerMensaje().getCampo()).
									toString()));
					
					return false;
				}

				if (getPAModelo651Base().getHayCambioCarga())
				{
					if(SwingUtils.mostrarDialogoSiNo(getJFrame(),
							"<html>Existen cargas/deudas sin actualizar en el bien. ¿Desea continuar?</html>" )!= 0) 
					{
						continuarAccion=false;
					}
				}
				if (!continuarAccion)
				{
					return false;
				}

				// Añadimos las descripciones al bien
				getModuloPASucesiones().anadirDescripciones(bien);

				// With no row selected, nothing is copied, but the list is still re-sorted and the
				// editor is reset.
				final Bien bienSeleccionado = getJFrame().getPanelBienes().getBienSeleccionado();

				if (bienSeleccionado != null)
				{
					try
					{
						// copia is called with the selected bien, and that bien then takes the
						// edited bien's cargas list. Any exception is only logged, and the handler
						// carries on and returns true.
						bien.copia(bienSeleccionado);
						bienSeleccionado.setCargas(bien.getCargas());
					}
					catch (Exception ex)
					{
						getLog().error(ex.getMessage());
					}
				}

				getBindings().getDeclaracion().setBienes(getModuloPASucesiones().ordenarBienes(getBindings().getDeclaracion().getBienes()));

				getBindings().setBien(getModuloPASucesiones().crearNuevoBien());

				getLog().info(new StringBuilder().append("MODIFICAR BIEN, mensajes: ")
					.append(getJFrame().getPanelMensajes().getMensajes()).toString());

				SwingUtilities.invokeLater(new Runnable()
				{
					public void run()
					{
						// The selection is cleared before the rows are reloaded, so no stale row
						// stays selected after the re-sort.
						getJFrame().getPanelBienes().limpiarSeleccion(true);
						getJFrame().getPanelBienes().setBienes(getBindings().getDeclaracion().getBienes());
						getPAModelo651Base().actualizarPanelEditorBienes(null, null, true, true);
					}
				});
				
				getModuloPASucesiones().isDeclaracionValida(getBindings().getDeclaracion());

				getJFrame().getPanelMensajes().setMensajes(getModuloPASucesiones().getMensajes());
				
				getPAModelo651Base().setHayCambioCarga(false);

				return true;
			}
			catch (ModeloComunException mse)
			{
				SwingUtils.mostrarDialogoError(getJFrame(), mse.getMessage());
				
				return false;
			}
			catch (FileNotFoundException fnfe)
			{
				getLog().error(
						new StringBuilder().append("Añadir descripciones en el representante: ")
								.append(fnfe.getMessage()).toString());

				SwingUtils.mostrarDialogoError(getJFrame(),
						"<html>No se ha encontrado el fichero de descripciones.</html>");

				return false;
			}
		}
		// Eliminar Bien
		else if (JFrameModeloComun.Accion.ELIMINAR_BIEN == accion)
		{
			// The selection is read before the confirmation dialog is shown.
			final Bien bienSeleccionado = getJFrame().getPanelBienes().getBienSeleccionado();

			if (SwingUtils
					.mostrarDialogoSiNo(getJFrame(),
									"<html>Se eliminará la información del bien seleccionado. ¿Desea continuar?</html>") == JOptionPane.YES_OPTION)
			{
				getLog().info(
						new StringBuilder().append("ELIMINAR BIEN, bien seleccionado: ")
									.append(bienSeleccionado).toString());
				// If the user confirms with no row selected, nothing is removed. Either way the
				// declaration is validated again and the handler returns true.
				if (bienSeleccionado != null)
				{
					getBindings().getDeclaracion().eliminaBien(bienSeleccionado);
					getBindings().setBien(getModuloPASucesiones().crearNuevoBien());
					
					getPAModelo651Base().setHayCambioCarga(false);

					SwingUtilities.invokeLater(new Runnable()
					{
						public void run()
						{
							getJFrame().getPanelBienes().setBienes(getBindings().getDeclaracion().getBienes());
							getJFrame().getPanelBienes().limpiarSeleccion(true);
							getPAModelo651Base().actualizarPanelEditorBienes(null, null, true, true);
						}
					});					
				}
			}

			try
			{
				getModuloPASucesiones().isDeclaracionValida(getBindings().getDeclaracion());
				getJFrame().getPanelMensajes().setMensajes(getModuloPASucesiones().getMensajes());
			}
			catch (ModeloComunException mse)
			{
				// A validation failure here is only logged. The deletion, if any, stands.
				getLog().error("error validación eliminación del bien");
			}

			return true;
		}
		// Cancelar Bien
		else if (JFrameModeloComun.Accion.CANCELAR_BIEN == accion)
		{
			// Yes reinitialises the editor and drops the edits. Any other answer reloads the
			// editor with actualizarPanelEditorBienes. In both cases the pending-carga flag is
			// cleared.
			if (SwingUtils
					.mostrarDialogoSiNo(getJFrame(),
									"<html>Si cancela, no se guardará la información que haya podido establecer en el bien seleccionado. ¿Desea continuar?</html>") == 0)
			{
				getPAModelo651Base().inicializaPanelEditorBienes();
			}
			else
			{
				getPAModelo651Base().actualizarPanelEditorBienes(null, null, true, true);
			}
			
			getPAModelo651Base().setHayCambioCarga(false);

			return true;
		}

		return false;
	}

	/**
	 * Maneja las acciones de las cargas deducibles.
	 * 
	 * @param accion
	 *            Accion a realizar.
	 * 
	 * @return True si se ha realizado la acción.
	 */
	private boolean accionCargasDeducibles(JFrameModeloComun.Accion accion)
	{
		if (JFrameModeloComun.Accion.ANADIR_CARGA == accion)
		{
			try
			{
				final Carga carga = getBindings().getCarga();
				
				// Validates only the carga being edited, not the whole declaration, so the message
				// panel is not refreshed on this path.
				final boolean resultado = getModuloPASucesiones().
						isCargaDeducibleValida(carga, 0, true);

				getLog().info(new StringBuilder("AÑADIR CARGA/DEUDA DEDUCIBLE, resultado: ").append(resultado).toString());

				if (!resultado)
				{
					SwingUtils.mostrarDialogoError(getJFrame(), getModuloPASucesiones().getPrimerMensaje().getDescripcion());
					
					// The focus target uses the same "seccion:campo" key as for bienes. It is
					// null-checked because a message may name a field that has no bound component.
					final Component c = getBindings().getComponentes().
						get(new StringBuilder().
							append(getModuloPASucesiones().getPrimerMensaje().getSeccion()).
							append(":").
							append(getModuloPASucesiones().getPrimerMensaje().getCampo()).
							toString());
						
					if (c != null)
					{
						c.requestFocusInWindow();
					}
					
					return false;
				}
				
				// The carga is attached to getBienActual(), the bien open in the editor, not to
				// the declaration directly.
				getBindings().getBienActual().addCarga(carga);
				
				// Moving to POSICION_CARGA_FINAL places the carga editor after the last carga,
				// ready for a new entry.
				getPAModelo651Base().situaPosicionCarga(PAModelo651Base.POSICION_CARGA_FINAL);
				getPAModelo651Base().setHayCambioCarga(false);

				return true;
			}
			catch (ModeloComunException mse)
			{
				SwingUtils.mostrarDialogoError(getJFrame(), mse.getMessage());
				
				return false;
			}
		}
		else if (JFrameModeloComun.Accion.MODIFICAR_CARGA == accion)
		{
			try
			{
				final boolean resultado = getModuloPASucesiones().isCargaDeducibleValida(getBindings().getCarga(), 0, true);

				getLog().info(new StringBuilder("MODIFICAR CARGA DEUDA, resultado: ").append(resultado).toString());

				if (!resultado)
				{
					// On this path the last message, not the first, is shown, and no field gets
					// the focus.
					SwingUtils.mostrarDialogoError(getJFrame(), getModuloPASucesiones().getUltimoMensaje().getDescripcion());
					
					return false;
				}

				// The carga stored at the current position of the bien being edited is the one the
				// form's carga is copied against.
				final Carga cargaActual = getBindings().getBienActual().getCarga(getPAModelo651Base().getPosicionCargaActual());

				if (cargaActual != null)
				{
					getBindings().getCarga().copia(cargaActual);
				}
				
				getPAModelo651Base().situaPosicionCarga(PAModelo651Base.POSICION_CARGA_FINAL);

				getModuloPASucesiones().isDeclaracionValida(getBindings().getDeclaracion());
				
				getJFrame().getPanelMensajes().setMensajes(getModuloPASucesiones().getMensajes());

				getLog().info(new StringBuilder().append("MODIFICAR CARGA/DEUDA, mensajes: ")
					.append(getJFrame().getPanelMensajes().getMensajes()).toString());

				getPAModelo651Base().setHayCambioCarga(false);
				
				return true;
			}
			catch (ModeloComunException mse)
			{
				SwingUtils.mostrarDialogoError(getJFrame(), mse.getMessage());
				
				return false;
			}
		}
		else if (JFrameModeloComun.Accion.ELIMINAR_CARGA == accion)
		{
			final Carga carga = getBindings().getCarga();

			getLog().info(new StringBuilder().append("ELIMINAR CARGA, carga seleccionada: ").append(carga).toString());

			if (carga != null)
			{
				// eliminaCarga reports whether the carga was found. If it was not, or the bound
				// carga is null, the branch falls through to the final return false and the flag
				// is left unchanged.
				if (getBindings().getBienActual().eliminaCarga(carga))
				{
					getPAModelo651Base().situaPosicionCarga(PAModelo651Base.POSICION_CARGA_FINAL);
					
					getPAModelo651Base().setHayCambioCarga(false);

					return true;
				}
			}
		}
		else if (JFrameModeloComun.Accion.CANCELAR_CARGA == accion)
		{
			getPAModelo651Base().situaPosicionCarga(PAModelo651Base.POSICION_CARGA_FINAL);
			
			getPAModelo651Base().setHayCambioCarga(false);

			return true;
		}
		else if (JFrameModeloComun.Accion.CARGA_ANTERIOR == accion ||
				JFrameModeloComun.Accion.CARGA_SIGUIENTE == accion)
		{
			try
			{
				// situaPosicionCarga moves the carga editor one step forward or back and may throw
				// while copying the carga.
				if (JFrameModeloComun.Accion.CARGA_SIGUIENTE == accion)
				{
					getPAModelo651Base().situaPosicionCarga(PAModelo651Base.POSICION_CARGA_SIGUIENTE);
				}
				else
				{
					getPAModelo651Base().situaPosicionCarga(PAModelo651Base.POSICION_CARGA_ANTERIOR);
				}
			}
			catch (Exception ex)
			{
				getLog().fatal(new StringBuilder().append("No se ha podido copiar la carga: ").
						append(ExceptionUtils.getFullStackTrace(ex)).toString());

				SwingUtils.mostrarDialogo(getJFrame(), "error grave: no se pudo copiar la carga");
				
				// The field serves only as scratch space here. The stored position is moved one
				// step against the requested direction; for example, position 3 after a failed
				// CARGA_ANTERIOR becomes 4, and after a failed CARGA_SIGUIENTE it becomes 2.
				posicionCargaActual = getPAModelo651Base().getPosicionCargaActual();
				
				posicionCargaActual += JFrameModeloComun.Accion.CARGA_ANTERIOR == accion ? 1 : -1;
				getPAModelo651Base().setPosicionCargaActual(posicionCargaActual);

				// Repaints the cargas panel so it shows the adjusted position.
				getJFrame().getPanelBienes().getPanelEdicionBienes().getPanelCargas().repaint();
			}
			
			// Reached whether or not the move failed, so navigation always clears the flag and
			// reports the action as handled.
			getPAModelo651Base().setHayCambioCarga(false);

			return true;
		}
		else if (JFrameModeloComun.Accion.INFORMACION_CARGA == accion)
		{
			// Shows the cargas/deudas information window, passing true.
			PASucesionesUtils.mostrarVentanaInformacionCargasDeudas(getJFrame(), true);

			return true;
		}

		return false;
	}

	/**
	 * Recoge la referencia al log.
	 * 
	 * @return Referencia al log.
	 */
	private Logger getLog()
	{
		// The logger is created on first use and kept in a static field that all instances share.
		if (log == null)
		{
			log = LogManager.getLogger(ControladorActionPerformed.class);
		}

		return log;
	}
}
