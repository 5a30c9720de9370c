package org.bravanor.ext.pa.mod421;

import java.awt.Component;
import java.awt.event.ActionEvent;

import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

import org.apache.commons.lang.StringUtils;
import org.bravanor.ext.pa.comun.logica.manager.ModeloComunException;
import org.bravanor.ext.pa.tributos.logica.dto.Epigrafe;
import org.bravanor.ext.pa.tributos.vista.JFrameModeloComun.Accion;
import org.bravanor.ext.pa.tributos.vista.utils.SwingUtils;

/**
 * Routes the buttons of the epigrafe, quarterly-amount and supported-fee panels to one listener.
 * The name of the component that fires the event selects the Accion, and the visible panel selects
 * the handler.
 */
public class ControladorActionPerformed extends ControladorActionPerformedBase {

	/**
	 * The listeners are registered after super so that getJFrame() is available. Each panel
	 * receives this same instance.
	 */
	public ControladorActionPerformed(final PAModelo421Base base) {
		super(base);
		iniciaControladorActionPerformed();
	}

	/**
	 * Registers this controller on the buttons of four panels and on the IBAN popup menus of the
	 * payment and refund panels. All of them share actionPerformed.
	 */
	private void iniciaControladorActionPerformed() {
		getJFrame().getPanelEpigrafes().addActionListenerBotones(this);
		getJFrame().getPanelCalculoCasillasTrimestre().addActionListenerBotones(this);
		getJFrame().getPanelCalculoCasillasUltimoTrimestre().addActionListenerBotones(this);
		getJFrame().getPanelResultado().addActionListenerBotones(this);
		getJFrame().getPanelResultado().getPanelIngreso().addListenerMenuEmergenteIban(this);
		getJFrame().getPanelResultado().getPanelDevolucion().addListenerMenuEmergenteIban(this);
	}

	@Override
	public void actionPerformed(final ActionEvent ae) {
		super.actionPerformed(ae);
		// The source is cast to Component, so events from a non-Component source fail here with
		// ClassCastException.
		getLog().trace("actionPerformed [name=" + ((Component) ae.getSource()).getName() + ", " + ae.getSource() + "]");
		// Sources with a null or empty name are ignored here, but only after the base class has
		// already handled the event.
		if (StringUtils.isEmpty(((Component) ae.getSource()).getName())) {
			return;
		}
		// Accion.valueOf throws IllegalArgumentException for any name that is not an Accion
		// constant. So every named component wired to this listener, including the IBAN popup
		// menus, must be named exactly after a constant.
		final Accion accion = Accion.valueOf(((Component) ae.getSource()).getName());
		// acciones epigrafes
		if (!accionEpigrafe(accion)) {
			// acciones cantidad a cuenta y periodos
			if (!accionEpigrafeTrimestre(accion)) {
				// acciones cuotas soportadas y ultimo trimestre
				accionEpigrafeUltimoTrimestre(accion);
			}
		}
	}

	/**
	 * Handles add, modify, delete and cancel on the epigrafes panel. Returns true when the action
	 * was consumed, and false when the panel is not showing, validation fails or the action is not
	 * one of these four.
	 */
	private boolean accionEpigrafe(final Accion accion) {
		// solo entramos cuando estamos en el panel de actividades
		if (!getJFrame().isPanelModulosEpigrafes()) {
			return false;
		}
		if (accion == Accion.ANADIR_ENTIDAD) {
			// boton añadir entidad
			try {
				final boolean resultado = getModuloPA().isEpigrafeValido(getBindings().getEpigrafe(),
						getBindings().getDeclaracion().getFechaPeriodo(), getBindings().getDeclaracion().getPeriodo(),
						getBindings().getDeclaracion().isAdministracionLaPalma(), getBindings().getDeclaracion().getCodMunicipio(),
						getBindings().getDeclaracion().getCodigoReduccionLaPalma());
				getLog().info("AÑADIR EPIGRAFE, resultado: " + resultado);
				if (!resultado) {
					// This assumes the failed validation left at least one message. An empty list
					// makes get(0) throw. The field to focus is looked up in getComponentes() by
					// the key "seccion:campo" of that first message.
					SwingUtils.mostrarDialogoError(getJFrame(), getModuloPA().getMensajes().get(0).getDescripcion());
					getJFrame().seleccionaComponenteVisiblePonerFoco(getBindings().getComponentes()
							.get(getModuloPA().getMensajes().get(0).getSeccion() + ":" + getModuloPA().getMensajes().get(0).getCampo()));
					return false;
				}

				// This reference is kept before the binding is replaced with a fresh epigrafe. The
				// deferred view update therefore adds the same object that went into the
				// declaration, not the new empty one.
				final Epigrafe epigrafe = getBindings().getEpigrafe();
				// se revisa si está en la lista de epígrafes con posibilidad de reducción
				if (getModuloPA().getCalculosModelo421().isEpigrafeConPosibilidadReduccion(epigrafe.getCodigoEpigrafe(),
						getBindings().getDeclaracion().isAdministracionLaPalma())) {
					// The reduction percentage is the declaration's code, and it is set only for
					// epigrafes on the reduction list.
					epigrafe.setPorcentajeReduccionLaPalma(getBindings().getDeclaracion().getCodigoReduccionLaPalma());
				}
				// actualizamos el modelo, para añadir epigrafe
				getBindings().getDeclaracion().addEpigrafe(epigrafe);
				// inicializamos un nuevo epigrafe
				getBindings().setEpigrafe(getModuloPA().crearNuevoEpigrafe());
				// limpiamos los valores de los modulos epigrafe
				SwingUtilities.invokeLater(new Runnable() {
					@Override
					public void run() {
						// actualizamos vista añadir item
						getJFrame().getPanelEpigrafes().getPanelRelacionEntidades().addEntidad(epigrafe);
						getJFrame().getPanelEpigrafes().getPanelEdicionEntidad().limpiar();
						getJFrame().getPanelEpigrafes().getPanelEdicionEntidad().setEditable(false);
					}
				});
				// actualizamos el panel casilla trimestre
				getJFrame().getPanelCalculoCasillasTrimestre().setEntidades(getBindings().getDeclaracion().getEpigrafes());
				// actualizamos ultimo trimestre
				getJFrame().getPanelCalculoCasillasUltimoTrimestre().setEntidades(getBindings().getDeclaracion().getEpigrafes());
				// actualizamos calculos modelos
				getModuloPA().actualizarCalculosDeclaracion(getBindings().getDeclaracion());
				getModuloPA().actualizarCuotasResultantesTrimestre(getBindings().getDeclaracion());
				// actualizamos panel resultado
				getPAModelo421Base().actualizarPanelResultado();

				// validamos la habilitacion del panel de trimestre
				if (getModuloPA().getUltimoPeriodo().equals(getBindings().getDeclaracion().getPeriodo())) {
					getJFrame().getPanelHoja().habilitarTabTrimestre(false);
				} else {
					getJFrame().getPanelHoja().habilitarTabTrimestre(true);
				}

				// actualizamos los mensajes
				getModuloPA().isDeclaracionValida(getBindings().getDeclaracion());
				getJFrame().getPanelMensajes().setMensajes(getModuloPA().getMensajes());

				return true;

			} catch (final ModeloComunException m421e) {
				SwingUtils.mostrarDialogoError(getJFrame(), m421e.getMessage());
				return false;
			}
		} else if (accion == Accion.MODIFICAR_ENTIDAD) {
			// boton de modificar entidad
			try {
				// recogemos la entidad editada
				final Epigrafe epigrafe = getBindings().getEpigrafe();
				final boolean resultado = getModuloPA().isEpigrafeValido(getBindings().getEpigrafe(), getBindings().getDeclaracion().getFechaPeriodo(),
						getBindings().getDeclaracion().getPeriodo(), getBindings().getDeclaracion().isAdministracionLaPalma(), getBindings().getDeclaracion().getCodMunicipio(),
						getBindings().getDeclaracion().getCodigoReduccionLaPalma());
				getLog().info("MODIFICAR EPIGRAFE, resultado: " + resultado);
				if (!resultado) {
					SwingUtils.mostrarDialogoError(getJFrame(), getModuloPA().getMensajes().get(0).getDescripcion());
					getJFrame().seleccionaComponenteVisiblePonerFoco(getBindings().getComponentes()
							.get(getModuloPA().getMensajes().get(0).getSeccion() + ":" + getModuloPA().getMensajes().get(0).getCampo()));
					return false;
				}
				// The reduction check uses the edited binding's code.
				// With no row selected, both the reduction and copia are skipped.
				final Epigrafe epigrafeSeleccionado = (Epigrafe) getJFrame().getPanelEpigrafes().getPanelRelacionEntidades()
						.getEntidadSeleccionada();
				// se revisa si está en la lista de epígrafes con posibilidad de reducción
				if (epigrafeSeleccionado != null && getModuloPA().getCalculosModelo421().isEpigrafeConPosibilidadReduccion(epigrafe.getCodigoEpigrafe(),
						getBindings().getDeclaracion().isAdministracionLaPalma())) {
					// The reduction is set on the edited epigrafe before copia, so copia runs with
					// the percentage already in place.
					epigrafe.setPorcentajeReduccionLaPalma(getBindings().getDeclaracion().getCodigoReduccionLaPalma());
				}
				if (epigrafeSeleccionado != null) {
					epigrafe.copia(epigrafeSeleccionado);
				}
				// The binding is replaced only after copia, while the local reference still points
				// at the edited object.
				getBindings().setEpigrafe(getModuloPA().crearNuevoEpigrafe());
				// habilita el panel de la edicion de entidades
				getJFrame().getPanelEpigrafes().getPanelEdicionEntidad().habilitarModulos();

				// actualiza el editable del panel de edicion de entidades
				getJFrame().getPanelEpigrafes().setEditando(false);
				getLog().info("MODIFICAR EPIGRAFE, mensajes: " + getJFrame().getPanelMensajes().getMensajes());

				SwingUtilities.invokeLater(new Runnable() {
					@Override
					public void run() {
						getJFrame().getPanelEpigrafes().getPanelRelacionEntidades().limpiarSeleccion(true);
					}
				});

				// actualizamos el panel casilla trimestre
				getJFrame().getPanelCalculoCasillasTrimestre().setEntidades(getBindings().getDeclaracion().getEpigrafes());
				// actualizamos ultimo trimestre
				getJFrame().getPanelCalculoCasillasUltimoTrimestre().setEntidades(getBindings().getDeclaracion().getEpigrafes());
				// actualizamos calculos modelos
				getModuloPA().actualizarCalculosDeclaracion(getBindings().getDeclaracion());
				getModuloPA().actualizarCuotasResultantesTrimestre(getBindings().getDeclaracion());
				// actualizamos panel resultado
				getPAModelo421Base().actualizarPanelResultado();

				// validamos la habilitacion del panel de trimestre
				if (getModuloPA().getUltimoPeriodo().equals(getBindings().getDeclaracion().getPeriodo())) {
					getJFrame().getPanelHoja().habilitarTabTrimestre(false);
				} else {
					getJFrame().getPanelHoja().habilitarTabTrimestre(true);
				}

				// actualizamos los mensajes
				getModuloPA().isDeclaracionValida(getBindings().getDeclaracion());
				getJFrame().getPanelMensajes().setMensajes(getModuloPA().getMensajes());

				return true;
			} catch (final ModeloComunException m421e) {
				SwingUtils.mostrarDialogoError(getJFrame(), m421e.getMessage());
				return false;
			}
		} else if (accion == Accion.ELIMINAR_ENTIDAD) {
			// boton que elimina una entrada de epigrafes
			SwingUtilities.invokeLater(new Runnable() {
				@Override
				public void run() {
					if (SwingUtils.mostrarDialogoSiNo(getJFrame(),
							"<html>Se eliminará la información del epígrafe seleccionado. ¿Desea continuar?</html>") == JOptionPane.OK_OPTION) {
						// obtenemos el item seleccionado y la eliminamos de las entidades del modelo activo.
						final Epigrafe epigrafe = (Epigrafe) getJFrame().getPanelEpigrafes().getPanelRelacionEntidades().getEntidadSeleccionada();
						getLog().info("ELIMINAR EPIGRAFE, entidad seleccionada: " + epigrafe);
						// With no selection nothing is removed, yet the panels, calculations and
						// messages below are still refreshed.
						if (epigrafe != null) {
							// actualizamos el modelo bindings
							getBindings().getDeclaracion().eliminaEpigrafe(epigrafe);
							getJFrame().getPanelEpigrafes().setEntidades(getBindings().getDeclaracion().getEpigrafes());
							getJFrame().getPanelEpigrafes().getPanelRelacionEntidades().limpiarSeleccion(true);
							getJFrame().getPanelEpigrafes().setEditando(false);
							getBindings().setEpigrafe(getModuloPA().crearNuevoEpigrafe());
							getJFrame().getPanelEpigrafes().getPanelEdicionEntidad().habilitarModulos();
						}

						try {
							// actualizamos el panel casilla trimestre
							getJFrame().getPanelCalculoCasillasTrimestre().setEntidades(getBindings().getDeclaracion().getEpigrafes());
							// actualizamos ultimo trimestre
							getJFrame().getPanelCalculoCasillasUltimoTrimestre().setEntidades(getBindings().getDeclaracion().getEpigrafes());
							// actualizamos calculos modelos
							getModuloPA().actualizarCalculosDeclaracion(getBindings().getDeclaracion());
							getModuloPA().actualizarCuotasResultantesTrimestre(getBindings().getDeclaracion());
							// actualizamos panel resultado
							getPAModelo421Base().actualizarPanelResultado();

							// validamos la habilitacion del panel de trimestre
							if (getModuloPA().getUltimoPeriodo().equals(getBindings().getDeclaracion().getPeriodo())) {
								getJFrame().getPanelHoja().habilitarTabTrimestre(false);
							} else {
								getJFrame().getPanelHoja().habilitarTabTrimestre(true);
							}

							// actualizamos los mensajes
							getModuloPA().isDeclaracionValida(getBindings().getDeclaracion());
							getJFrame().getPanelMensajes().setMensajes(getModuloPA().getMensajes());
						} catch (final ModeloComunException e) {
							// A failure in the recalculation is only logged. The removal already
							// made to the declaration is kept.
							getLog().error("error validación eliminación epígrafe");
						}
					}
				}
			});
			// Returns true whatever the user answers, so the other handlers never see this action.
			return true;
		} else if (accion == Accion.CANCELAR_ENTIDAD) {
			// boton de cancelar entidad
			SwingUtilities.invokeLater(new Runnable() {
				@Override
				public void run() {
					if (SwingUtils.mostrarDialogoSiNo(getJFrame(), "<html>Si cancela, no se guardará la información que haya podido "
							+ "establecer en el epígrafe seleccionado. ¿Desea continuar?</html>") == JOptionPane.OK_OPTION) {
						// Unlike the last-trimester cancel, this clears the selection with false.
						getJFrame().getPanelEpigrafes().getPanelRelacionEntidades().limpiarSeleccion(false);
						// inicializamos un nuevo epigrafe
						getBindings().setEpigrafe(getModuloPA().crearNuevoEpigrafe());
						// habilita el panel de la edicion de entidades
						getJFrame().getPanelEpigrafes().getPanelEdicionEntidad().habilitarModulos();
						// actualiza el editable del panel de edicion de entidades
						getJFrame().getPanelEpigrafes().setEditando(false);
						// validamos la habilitacion del panel de trimestre
						if (getModuloPA().getUltimoPeriodo().equals(getBindings().getDeclaracion().getPeriodo())) {
							getJFrame().getPanelHoja().habilitarTabTrimestre(false);
						} else {
							getJFrame().getPanelHoja().habilitarTabTrimestre(true);
						}
					}
				}
			});
			return true;
		}
		return false;
	}

	/**
	 * Handles modify and cancel on the quarterly-amount panel. Returns false when the panel is not
	 * showing or the entry fails validation.
	 */
	private boolean accionEpigrafeTrimestre(final Accion accion) {
		// solo entramos cuando estamos en el panel de cantidades a cuenta
		if (!getJFrame().isPanelCantidadACuenta()) {
			return false;
		}
		if (accion == Accion.MODIFICAR_ENTIDAD) {
			// modificar entidad
			final Epigrafe epigrafe = getBindings().getEpigrafe();
			// This validation is not inside a try block, unlike isEpigrafeValido. Only the later
			// isDeclaracionValida call is guarded.
			final boolean resultado = getModuloPA().isCantidadACuentaDatosBaseProvisionalesValida(getBindings().getEpigrafe());

			getLog().info("MODIFICAR EPIGRAFE  TRIMESTRES, resultado: " + resultado);
			if (resultado) {

				final Epigrafe epigrafeSeleccionado = (Epigrafe) getJFrame().getPanelCalculoCasillasTrimestre().getPanelRelacionEntidades()
						.getEntidadSeleccionada();
				if (epigrafeSeleccionado != null) {
					epigrafe.copia(epigrafeSeleccionado);
				}
				getBindings().setEpigrafe(getModuloPA().crearNuevoEpigrafe());
				// habilita el panel de la edicion de entidades
				getJFrame().getPanelEpigrafes().getPanelEdicionEntidad().habilitarModulos();
				// actualiza el editable de panel de calculo cantidades a cuenta
				getJFrame().getPanelCalculoCasillasTrimestre().setEditando(false);
				// deja los campos de edicion de calculo trimestre en modo no editable
				getJFrame().getPanelCalculoCasillasTrimestre().setEnabledCasillasTrimestre(false);
				getLog().info("MODIFICAR EPIGRAFE, mensajes: " + getJFrame().getPanelMensajes().getMensajes());

				SwingUtilities.invokeLater(new Runnable() {
					@Override
					public void run() {
						getJFrame().getPanelCalculoCasillasTrimestre().getPanelRelacionEntidades().limpiarSeleccion(true);
					}
				});
				// actualizamos calculos modelos
				getModuloPA().actualizarCalculosDeclaracion(getBindings().getDeclaracion());
				// actualizamos panel resultado
				getPAModelo421Base().actualizarPanelResultado();

				// validamos la habilitacion del panel de trimestre
				if (getModuloPA().getUltimoPeriodo().equals(getBindings().getDeclaracion().getPeriodo())) {
					getJFrame().getPanelHoja().habilitarTabTrimestre(false);
				} else {
					getJFrame().getPanelHoja().habilitarTabTrimestre(true);
				}

				// actualizamos los mensajes
				try {
					getModuloPA().isDeclaracionValida(getBindings().getDeclaracion());
				} catch (final ModeloComunException e) {
					// On failure, the stack trace is printed and whatever messages the model holds
					// are still shown.
					e.printStackTrace();
				}
				getJFrame().getPanelMensajes().setMensajes(getModuloPA().getMensajes());

				return true;
			} else {
				// This branch does not return. Execution reaches the final return false, so the
				// action goes on to the last-trimester handler.
				SwingUtils.mostrarDialogoError(getJFrame(), getModuloPA().getMensajes().get(0).getDescripcion());
				getJFrame().seleccionaComponenteVisiblePonerFoco(getBindings().getComponentes()
						.get(getModuloPA().getMensajes().get(0).getSeccion() + ":" + getModuloPA().getMensajes().get(0).getCampo()));
			}
		} else if (accion == Accion.CANCELAR_ENTIDAD) {
			SwingUtilities.invokeLater(new Runnable() {
				@Override
				public void run() {
					// acciones cancelar entrada de trimestre
					if (SwingUtils.mostrarDialogoSiNo(getJFrame(), "<html>Si cancela, no se guardará la información que haya podido "
							+ "establecer en el epígrafe seleccionado. ¿Desea continuar?</html>") == JOptionPane.OK_OPTION) {
						getJFrame().getPanelCalculoCasillasTrimestre().getPanelRelacionEntidades().limpiarSeleccion(false);

						// inicializamos un nuevo epigrafe
						getBindings().setEpigrafe(getModuloPA().crearNuevoEpigrafe());
						// habilita el panel de la edicion de entidades
						getJFrame().getPanelEpigrafes().getPanelEdicionEntidad().habilitarModulos();
						// actualiza el editable de panel de calculo cantidades a cuenta
						getJFrame().getPanelCalculoCasillasTrimestre().setEditando(false);
						// deja los campos de edicion de calculo trimestre en modo no editable
						getJFrame().getPanelCalculoCasillasTrimestre().setEnabledCasillasTrimestre(false);

						// validamos la habilitacion del panel de trimestre
						if (getModuloPA().getUltimoPeriodo().equals(getBindings().getDeclaracion().getPeriodo())) {
							getJFrame().getPanelHoja().habilitarTabTrimestre(false);
						} else {
							getJFrame().getPanelHoja().habilitarTabTrimestre(true);
						}
					}
				}
			});
			return true;
		}
		return false;
	}

	/**
	 * Handles modify and cancel on the supported-fee panel. Returns false when the panel is not
	 * showing or the entry fails validation.
	 */
	private boolean accionEpigrafeUltimoTrimestre(final Accion accion) {
		// solo entramos cuando estamos en el panel de cuotas soportadas
		if (!getJFrame().isPanelCuotaSoportadas()) {
			return false;
		}
		if (accion == Accion.MODIFICAR_ENTIDAD) {
			// modificar entidad
			final Epigrafe epigrafe = getBindings().getEpigrafe();
			final boolean resultado = getModuloPA().isCuotaSoportadaOperacionesCorrientesValida(getBindings().getEpigrafe());

			getLog().info("MODIFICAR EPIGRAFE ULTIMO TRIMESTRES, resultado: " + resultado);
			if (resultado) {

				final Epigrafe epigrafeSeleccionado = (Epigrafe) getJFrame().getPanelCalculoCasillasUltimoTrimestre().getPanelRelacionEntidades()
						.getEntidadSeleccionada();
				if (epigrafeSeleccionado != null) {
					epigrafe.copia(epigrafeSeleccionado);
				}
				getBindings().setEpigrafe(getModuloPA().crearNuevoEpigrafe());
				// habilita el panel de la edicion de entidades
				getJFrame().getPanelEpigrafes().getPanelEdicionEntidad().habilitarModulos();
				// actualiza el editable de panel de calculo del ultimo trimestre
				getJFrame().getPanelCalculoCasillasUltimoTrimestre().setEditando(false);
				// deja los campos de edicion del ultimo trimestre en modo no editable
				getJFrame().getPanelCalculoCasillasUltimoTrimestre().getPanelEdicionEntidad().setEnabledCasillasUltimoTrimestre(false);
				getLog().info("MODIFICAR EPIGRAFE, mensajes: " + getJFrame().getPanelMensajes().getMensajes());

				SwingUtilities.invokeLater(new Runnable() {
					@Override
					public void run() {
						getJFrame().getPanelCalculoCasillasUltimoTrimestre().getPanelRelacionEntidades().limpiarSeleccion(true);
					}
				});
				// actualizamos calculos modelos
				getModuloPA().actualizarCalculosDeclaracion(getBindings().getDeclaracion());
				// actualizamos panel resultado
				getPAModelo421Base().actualizarPanelResultado();

				// validamos la habilitacion del panel de trimestre
				if (getModuloPA().getUltimoPeriodo().equals(getBindings().getDeclaracion().getPeriodo())) {
					getJFrame().getPanelHoja().habilitarTabTrimestre(false);
				} else {
					getJFrame().getPanelHoja().habilitarTabTrimestre(true);
				}

				// actualizamos los mensajes
				try {
					getModuloPA().isDeclaracionValida(getBindings().getDeclaracion());
				} catch (final ModeloComunException e) {
					e.printStackTrace();
				}
				getJFrame().getPanelMensajes().setMensajes(getModuloPA().getMensajes());

				return true;
			} else {
				// This branch also ends in return false, which here tells actionPerformed that
				// nothing handled the action.
				SwingUtils.mostrarDialogoError(getJFrame(), getModuloPA().getMensajes().get(0).getDescripcion());
				getJFrame().seleccionaComponenteVisiblePonerFoco(getBindings().getComponentes()
						.get(getModuloPA().getMensajes().get(0).getSeccion() + ":" + getModuloPA().getMensajes().get(0).getCampo()));
			}
		} else if (accion == Accion.CANCELAR_ENTIDAD) {
			SwingUtilities.invokeLater(new Runnable() {
				@Override
				public void run() {
					// acciones cancelar entrada del ultimo trimestre
					if (SwingUtils.mostrarDialogoSiNo(getJFrame(), "<html>Si cancela, no se guardará la información que haya podido "
							+ "establecer en el epígrafe seleccionado. ¿Desea continuar?</html>") == JOptionPane.OK_OPTION) {
						// Unlike the other cancel paths, the selection here is cleared with true.
						getJFrame().getPanelCalculoCasillasUltimoTrimestre().getPanelRelacionEntidades().limpiarSeleccion(true);

						// inicializamos un nuevo epigrafe
						getBindings().setEpigrafe(getModuloPA().crearNuevoEpigrafe());
						// habilita el panel de la edicion de entidades
						getJFrame().getPanelEpigrafes().getPanelEdicionEntidad().habilitarModulos();
						// actualiza el editable de panel de calculo del ultimo trimestre
						getJFrame().getPanelCalculoCasillasUltimoTrimestre().setEditando(false);
						// deja los campos de edicion del ultimo trimestre en modo no editable
						getJFrame().getPanelCalculoCasillasUltimoTrimestre().getPanelEdicionEntidad().setEnabledCasillasUltimoTrimestre(false);

						// validamos la habilitacion del panel de trimestre
						if (getModuloPA().getUltimoPeriodo().equals(getBindings().getDeclaracion().getPeriodo())) {
							getJFrame().getPanelHoja().habilitarTabTrimestre(false);
						} else {
							getJFrame().getPanelHoja().habilitarTabTrimestre(true);
						}
					}
				}
			});
			return true;
		}
		return false;
	}
}
