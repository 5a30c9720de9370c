package org.bravanor.ext.pa.mod452;

import java.awt.Component;
import java.awt.event.ActionEvent;

import javax.swing.SwingUtilities;

import org.apache.commons.lang.StringUtils;
import org.bravanor.ext.pa.comun.logica.manager.ModeloComunException;
import org.bravanor.ext.pa.mod452.logica.dto.Declaracion;
import org.bravanor.ext.pa.mod452.logica.dto.EntregaExenta;
import org.bravanor.ext.pa.tributos.logica.dto.Mensaje;
import org.bravanor.ext.pa.tributos.vista.JFrameModeloComun;
import org.bravanor.ext.pa.tributos.vista.utils.SwingUtils;

public class ControladorActionPerformed extends ControladorActionPerformedBase {

	/**
	 * Constructor
	 * 
	 * @param paModelo452
	 *            Padre
	 */
	public ControladorActionPerformed(PAModelo452Base paModelo452) {
		super(paModelo452);
		iniciaControladorActionPerformed();
	}

	/**
	 * controlador de los button
	 */
	private void iniciaControladorActionPerformed() {

		getJFrame().getPanelEntregasExentas().addActionListenerBotones(this);
	}

	/**
	 * Elección de la acción de los 'botones'
	 */
	@Override
	public void actionPerformed(ActionEvent ae) {

		// Llamada al método en el padre
		super.actionPerformed(ae);

		// el 'name', define la acción del botón
		getLog().trace(
				new StringBuilder("actionPerformed [name=")
						.append(((Component) ae.getSource()).getName())
						.append(", source = ").append(ae.getSource())
						.append("]").toString());

		// A source with a null or empty name returns here, after the parent handler has already
		// run. Any other name must match a JFrameModeloComun.Accion constant exactly, or valueOf
		// throws IllegalArgumentException.
		if (StringUtils.isEmpty(((Component) ae.getSource()).getName())) {
			return;
		}
		JFrameModeloComun.Accion accion = JFrameModeloComun.Accion
				.valueOf(((Component) ae.getSource()).getName());

		// Only the four entity actions do anything here; any other Accion falls through to false.
		accionActividadEntregaExenta(accion);
	}

	/**
	 * Ejecuta la acción indicada sobre la entrega exenta del panel-editor.
	 *
	 * @param accion
	 */
	private boolean accionActividadEntregaExenta(JFrameModeloComun.Accion accion) {

		// si es nueva...
		if (accion == JFrameModeloComun.Accion.ANADIR_ENTIDAD) {
			if (anadirIdentificacionEntregaExenta()) {
				return true;
			}
			// si es modificar...
		} else if (accion == JFrameModeloComun.Accion.MODIFICAR_ENTIDAD) {
			if (modificarIdentificacionEntregaExenta()) {
				return true;
			}
			// si es eliminar...
		} else if (accion == JFrameModeloComun.Accion.ELIMINAR_ENTIDAD) {
			if (eliminarIdentificacionEntregaExenta()) {
				return true;
			}

			// si es cancelar los cambios...
		} else if (accion == JFrameModeloComun.Accion.CANCELAR_ENTIDAD) {
			if (cancelarIdentificacionEntregaExenta()) {
				return true;
			}
		}

		return false;

	}

	/**
	 * al "añadir" entrega exenta que reside en la parte-superior de la
	 * 'tab-entregas exentas', la entrega exenta del editor se añade al modelo;
	 */
	private boolean anadirIdentificacionEntregaExenta() {

		// Se obtiene la entrega exenta del PanelEdicion
		EntregaExenta entregaExenta = getBindings().getEntregaExenta();

		// Validity and uniqueness are both computed up front. Uniqueness is only consulted once
		// the declaration already has entries.
		try {
			boolean bEntregaExentaValida = getModuloPA().isEntregaExentaValida(
					entregaExenta, getBindings().getDeclaracion());
			boolean bEntregaExentaUnica = getModuloPA().isEntregaExentaUnica(
					entregaExenta, getBindings().getDeclaracion());

			if (!bEntregaExentaValida) {
				// Mensajes de error detectados a la hora de validar la
				// declaración.
				SwingUtils.mostrarDialogoError(getJFrame(),
						getModuloPA().getMensajes().get(0).getDescripcion());

				// The component key is "section:field" taken from the first message; for example
				// seccion "A" and campo "codigo" give "A:codigo".
				getJFrame().seleccionaComponenteVisiblePonerFoco(
						getBindings()
								.getComponentes()
								.get(getModuloPA().getMensajes().get(0)
										.getSeccion()
										+ ":"
										+ getModuloPA().getMensajes().get(0)
												.getCampo()));
				return false;
			}

			// Verificar si no tiene entregas exentas registradas y añadir la
			// nueva entrega exenta sin verificar nada más.
			if (getBindings().getDeclaracion().getEntregasExentas().size() == 0) {
				getBindings().addEntregaExenta(entregaExenta);

				// The blank replacement is bound before the panel refresh. The panel receives the
				// object just added, not the new blank one.
				getBindings().setEntregaExenta(
						getModuloPA().crearNuevaEntregaExenta());

				// The panel update is queued with invokeLater, so it runs after validarDeclaracion
				// below.
				actualizaEditorPanelEntregasExentas(entregaExenta);

				validarDeclaracion();

				return true;
			}

			if (bEntregaExentaValida && bEntregaExentaUnica) {
				// Se añade la entrega al modelo-datos
				getBindings().addEntregaExenta(entregaExenta);

				// Se añade una nueva entrega exenta al modelo-datos
				getBindings().setEntregaExenta(
						getModuloPA().crearNuevaEntregaExenta());

				actualizaEditorPanelEntregasExentas(entregaExenta);

				validarDeclaracion();

				return true;
			}

			// A valid but non-unique entry with no messages returns false without showing any
			// dialog.
			if (getModuloPA().getMensajes() != null
					&& getModuloPA().getMensajes().size() > 0) {
				// Mensajes de error detectados a la hora de validar la
				// declaración.
				SwingUtils.mostrarDialogoError(getJFrame(),
						getModuloPA().getMensajes().get(0).getDescripcion());

				getJFrame().seleccionaComponenteVisiblePonerFoco(
						getBindings()
								.getComponentes()
								.get(getModuloPA().getMensajes().get(0)
										.getSeccion()
										+ ":"
										+ getModuloPA().getMensajes().get(0)
												.getCampo()));
			}

			return false;

		} catch (Exception mce) {
			// Every exception, including one from validarDeclaracion, shows the same fixed dialog
			// text; the exception's own message only reaches the log.
			getLog().error(
					"Aóadir descripciones de la posición estadística: "
							+ mce.getMessage());
			SwingUtils
					.mostrarDialogoError(
							getJFrame(),
							"<html>No se ha encontrado el fichero de descripciones posiciones estadísticas </html>");
		}
		return false;
	}

	/**
	 * al pulsar el botón "modificar" se toman los datos del panel-editor y se
	 * copian en el registro seleccionado del modelo
	 */
	private boolean modificarIdentificacionEntregaExenta() {
		try {

			// Se obtiene la entrega exenta seleccionada de la tabla
			EntregaExenta oldEntregaExenta = (EntregaExenta) getJFrame()
					.getPanelEntregasExentas().getPanelRelacionEntidades()
					.getEntidadSeleccionada();

			// Se obtiene la entrega exenta del PanelEdicion
			EntregaExenta entregaExenta = getBindings().getEntregaExenta();

			Declaracion declaracion = getBindings().getDeclaracion();

			// en todo caso, hay que aplicar:
			// verifica que se han rellenado todos los datos
			boolean bEntregaExentaValida = getModuloPA().isEntregaExentaValida(
					entregaExenta, declaracion);

			if (!bEntregaExentaValida) {
				SwingUtils.mostrarDialogoError(getJFrame(),
						getModuloPA().getMensajes().get(0).getDescripcion());

				getJFrame().seleccionaComponenteVisiblePonerFoco(
						getBindings()
								.getComponentes()
								.get(getModuloPA().getMensajes().get(0)
										.getSeccion()
										+ ":"
										+ getModuloPA().getMensajes().get(0)
												.getCampo()));
				return false;
			}

			// Verificar si el código de la posición estadística es
			// igual a alguno ya registrado
			if (oldEntregaExenta != null
					&& !oldEntregaExenta.getCodigoPosicionEstadistica().equals(
					entregaExenta.getCodigoPosicionEstadistica())) {
				// Any existing entry with the new code rejects the change.
				for (int i = 0; i < declaracion.getEntregasExentas().size(); i++) {
					if (entregaExenta.getCodigoPosicionEstadistica().equals(
							declaracion.getEntregasExentas().get(i)
									.getCodigoPosicionEstadistica())) {
						SwingUtils.mostrarDialogoError(getJFrame(),
								"Entrega exenta repetida");

						return false;
					}
					if (declaracion.getEntregasExentas().get(i)
							.getCodigoPosicionEstadistica()
							.equals(entregaExenta.getCodigoPosicionEstadistica())
							&& getModuloPA().getMensajes() != null
							&& getModuloPA().getMensajes().size() > 0) {
						SwingUtils
								.mostrarDialogoError(getJFrame(),
										getModuloPA().getMensajes().get(0)
												.getDescripcion());

						getJFrame().seleccionaComponenteVisiblePonerFoco(
								getBindings().getComponentes().get(
										getModuloPA().getMensajes().get(0)
												.getSeccion()
												+ ":"
												+ getModuloPA()
														.getMensajes()
														.get(0).getCampo()));
						return false;
					}
					// This runs once for every entry that does not match, so validation and the
					// timestamp update can repeat several times.
					getLog().info(
							"MODIFICAR ENTREGAS, mensajes: "
									+ getJFrame().getPanelMensajes()
											.getMensajes());
					validarDeclaracion();

					// se actualiza la fecha de última modificación
					SwingUtilities.invokeLater(new Runnable() {
						@Override
						public void run() {
							getBindings().getDeclaracion()
									.setFechaUltimaModificacion(
											System.currentTimeMillis());
						}
					});
				}
				if (oldEntregaExenta != null) {

					entregaExenta.copia(oldEntregaExenta);
				}

				// Recalculation runs after copia so that the declaration's totals include the
				// edited data.
				getModuloPA().actualizarCalculosDeclaracion(
						getBindings().getDeclaracion());

				// Se crea una nueva entrega exenta en el modelo-datos
				getBindings().setEntregaExenta(
						getModuloPA().crearNuevaEntregaExenta());

				// The selection, the editor and the denominación text are cleared before editing
				// mode is switched off.
				getJFrame().getPanelEntregasExentas().limpiarSeleccion(true);

				getJFrame().getPanelEntregasExentas().limpiarEdicion();
				getJFrame().getPanelEntregasExentas().getPanelEdicionEntidad()
						.getJtxaDenominacion().setText("");

				// se desactiva el "editar"
				getJFrame().getPanelEntregasExentas().setEditando(false);

				getLog().info(
						"MODIFICAR ENTREGA EXENTAS, mensajes: "
								+ getJFrame().getPanelMensajes().getMensajes());

				validarDeclaracion();

				// se actualiza la fecha de última modificación
				SwingUtilities.invokeLater(new Runnable() {
					@Override
					public void run() {
						getBindings().getDeclaracion()
								.setFechaUltimaModificacion(
										System.currentTimeMillis());
					}
				});

				return true;
			}
			if (oldEntregaExenta != null) {

				entregaExenta.copia(oldEntregaExenta);
			}

			getModuloPA()
					.actualizarCalculosDeclaracion(getBindings().getDeclaracion());

			// Se crea una nueva entrega exenta en el modelo-datos
			getBindings().setEntregaExenta(
					getModuloPA().crearNuevaEntregaExenta());

			getJFrame().getPanelEntregasExentas().limpiarSeleccion(true);

			getJFrame().getPanelEntregasExentas().limpiarEdicion();
			getJFrame().getPanelEntregasExentas().getPanelEdicionEntidad()
					.getJtxaDenominacion().setText("");

			// se desactiva el "editar"
			getJFrame().getPanelEntregasExentas().setEditando(false);

			getLog().info(
					"MODIFICAR  ENTREGA EXENTAS, mensajes: "
							+ getJFrame().getPanelMensajes().getMensajes());

			validarDeclaracion();

			// se actualiza la fecha de última modificación
			SwingUtilities.invokeLater(new Runnable() {
				@Override
				public void run() {
					getBindings().getDeclaracion()
							.setFechaUltimaModificacion(
									System.currentTimeMillis());
				}
			});
		} catch (ModeloComunException mce) {
			// Only ModeloComunException is caught here. Runtime exceptions propagate to
			// actionPerformed.
			SwingUtils.mostrarDialogoError(getJFrame(), mce.getMessage());
		}

		return false;
	}

	/**
	 * al "eliminar" registros(entregas exentas) que está en la parte-superior
	 * de la 'tab-entregas-exentas',
	 */
	private boolean eliminarIdentificacionEntregaExenta() {
		// The confirmation and the removal are queued on the event thread, so this returns true
		// before the user answers.
		SwingUtilities.invokeLater(new Runnable() {
			@Override
			public void run() {

				// dialogo si o no
				int res = SwingUtils
						.mostrarDialogoSiNo(
								getJFrame(),
								"<html>Se eliminará la información de la entrega seleccionada. ¿Desea continuar?</html>");

				// Only a result of 0 proceeds; any other answer leaves the data untouched.
				if (res != 0) {
					return;
				}

				EntregaExenta entregaExentaSelecccionada = (EntregaExenta) getJFrame()
						.getPanelEntregasExentas().getEntidadSeleccionada();

				getLog().info(
						"ELIMINAR  ENTREGA EXENTAS, entrega seleccionada: "
								+ entregaExentaSelecccionada);

				// With no selection nothing is removed, but the declaration is still validated.
				if (entregaExentaSelecccionada != null) {
					// Se elimina la entrega exenta
					getBindings().eliminaEntregaExenta(
							entregaExentaSelecccionada);

					getModuloPA().actualizarCalculosDeclaracion(
							getBindings().getDeclaracion());

					// Se crea una nueva entrega exenta en el modelo-datos
					getBindings().setEntregaExenta(
							getModuloPA().crearNuevaEntregaExenta());

					// se borra selección
					getJFrame().getPanelEntregasExentas().limpiarSeleccion(true);

					// se borra el formulario
					getJFrame().getPanelEntregasExentas().limpiarEdicion();
					getJFrame().getPanelEntregasExentas().setEditando(false);

					// actualiza el panel de relación
					getJFrame().getPanelEntregasExentas()
							.setEntidades(getBindings().getEntregasExentas());

					getPAModelo452Base().actualizaDenominacion("");

					// se actualiza la fecha de última modificación
					setFechaUltimaModificacion();
				}
				// run() cannot throw checked exceptions, so validation errors here are only
				// logged.
				try {
					validarDeclaracion();
				} catch (ModeloComunException mce) {
					getLog().error(
							"error validación eliminación entrega exenta");
				}

			}
		});
		return true;
	}

	/**
	 * Acción CANCELAR LA EDICIÓN de la entidad entrega exenta. NO SE GRABAN LOS
	 * DATOS ESCRITOS EN EL PANEL de "edición" de la 'entrega exenta".
	 *
	 */
	private boolean cancelarIdentificacionEntregaExenta() {

		SwingUtilities.invokeLater(new Runnable() {
			@Override
			public void run() {

				// dialogo si o no
				int res = SwingUtils
						.mostrarDialogoSiNo(
								getJFrame(),
								"<html>Si cancela, no se guardará la información que haya podido establecer en la entrega</html>");

				// si dice que no, no ha hecho nada
				if (res != 0) {
					return;
				}

				// Se borra la selección de la tabla
				getJFrame().getPanelEntregasExentas().limpiarSeleccion(false);

				// Se crea una nueva entrega exenta en el modelo-datos
				EntregaExenta nuevaEntregaExenta = getModuloPA()
						.crearNuevaEntregaExenta();
				getBindings().setEntregaExenta(nuevaEntregaExenta);

				// se desactiva el "editar"
				getJFrame().getPanelEntregasExentas().setEditando(false);

				// actualiza la denominación con el código de la posición estadística
				getPAModelo452Base().actualizaDenominacion(
						nuevaEntregaExenta.getCodigoPosicionEstadistica());

			}
		});
		return true;
	}

	/**
	 * añade la entrega exenta a la relación del panel y limpia el editor de
	 * entrega exenta
	 *
	 * @param entregaExenta
	 */
	private void actualizaEditorPanelEntregasExentas(
			final EntregaExenta entregaExenta) {

		// Panel changes are deferred to the event thread. The parameter is final because the
		// anonymous Runnable captures it.
		SwingUtilities.invokeLater(new Runnable() {
			@Override
			public void run() {

				getJFrame().getPanelEntregasExentas().addEntidad(entregaExenta);

				// se borra el formulario
				getJFrame().getPanelEntregasExentas().limpiarEdicion();
				getJFrame().getPanelEntregasExentas().getPanelEdicionEntidad()
						.getJtxaDenominacion().setText("");
			}
		});

	}

	/**
	 * Método para la validación de la declaración al realizar los cambios en
	 * las entregas exentas de la declaración
	 */
	private void validarDeclaracion() throws ModeloComunException {
		// The boolean result is ignored. The call must come first because the messages read next
		// are the ones it produces.
		getModuloPA().isDeclaracionValida(getBindings().getDeclaracion());
		// Se actualizan los mensajes del panel de mensajes
		getJFrame().getPanelMensajes().setMensajes(getModuloPA().getMensajes());
	}

	/**
	 * The timestamp is taken when the queued task runs, not when this method is called.
	 */
	private void setFechaUltimaModificacion() {
		SwingUtilities.invokeLater(new Runnable() {
			@Override
			public void run() {
				getBindings().getDeclaracion()
						.setFechaUltimaModificacion(
								System.currentTimeMillis());
			}
		});
	}
}
