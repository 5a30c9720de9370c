/*
 * Handles the button actions of the entities panel and the result panel, and the IBAN popup menus
 * of the payment and refund panels. Each event first goes to the base class handler. It is then
 * dispatched by the source component's name, read as an Accion constant. Add, modify, delete and
 * cancel all work on the declaration's entity list and the current edit entity in the bindings.
 * Each of them leaves the bindings holding a fresh entity from crearNuevaEntidad and the edit form
 * cleared.
 */
package org.bravanor.ext.pa.mod419;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.beans.PropertyChangeEvent;

import javax.swing.SwingUtilities;

import org.apache.commons.lang.StringUtils;
import org.bravanor.ext.pa.comun.logica.manager.ModeloComunException;
import org.bravanor.ext.pa.mod419.logica.dto.Entidad;
import org.bravanor.ext.pa.tributos.logica.dto.DeclaracionBaseTributos;
import org.bravanor.ext.pa.tributos.vista.JFrameModeloComun;
import org.bravanor.ext.pa.tributos.vista.utils.SwingUtils;

public class ControladorActionPerformed extends ControladorActionPerformedBase {

	public ControladorActionPerformed(PAModelo419Base paModelo419Base) {
		super(paModelo419Base);
		// Listeners are attached while the controller is being built, so events can arrive as soon
		// as the constructor returns.
		iniciaControladorActionPerformed();
	}

	private void iniciaControladorActionPerformed() {
		getJFrame().getPanelLiquidacion().getPanelEntidades419().addActionListenerBotones(this);
		getJFrame().getPanelResultado().addActionListenerBotones(this);
		
		// Popup menu actions from both IBAN fields also reach actionPerformed, so they go through
		// the base class handler first.
		getJFrame().getPanelResultado().getPanelIngreso().addListenerMenuEmergenteIban(this);
		getJFrame().getPanelResultado().getPanelDevolucion().addListenerMenuEmergenteIban(this);
		
	}

	@Override
	public void actionPerformed(ActionEvent ae) {
		super.actionPerformed(ae);
		getLog().trace("actionPerformed [name=" + ((Component) ae.getSource()).getName() + ", source = " + ae.getSource() + "]");
		// Components with a null or empty name are ignored here, because valueOf needs a constant
		// name. A non-empty name that matches no Accion constant makes valueOf throw
		// IllegalArgumentException.
		if (StringUtils.isEmpty(((Component) ae.getSource()).getName())) {
			return;
		}
		
		JFrameModeloComun.Accion accion = JFrameModeloComun.Accion.valueOf(((Component) ae.getSource()).getName());
		
		if (JFrameModeloComun.Accion.ANADIR_ENTIDAD == accion) {
			try {
				// The entity is validated before it is stored. On failure the module's messages
				// explain why.
				boolean resultado = getModuloPA().isEntidadValida(getBindings().getEntidad());
				getLog().info("AÑADIR ENTIDAD, resultado: " + resultado);
				if (resultado) {
					final Entidad entidad = getBindings().getEntidad();
					// A result of exactly zero, such as 0.00, is stored as null, so zero and empty
					// are treated alike. A value such as 12.5 is kept.
					if (entidad.getResultadoEntidad() != null && Double.valueOf(0.0).doubleValue() == entidad.getResultadoEntidad().doubleValue()) {
						entidad.setResultadoEntidad(null);
					}
					// The declaration receives the same object the form was bound to. Replacing
					// the binding with a new entity on the next line keeps later form edits from
					// changing the stored one.
					getBindings().getDeclaracion().addEntidad(entidad);
					getBindings().setEntidad(getModuloPA().crearNuevaEntidad());
					getJFrame().getPanelLiquidacion().getPanelEntidades419().limpiarEdicion();
					// The row is added to the table on the event queue, after the current event
					// has finished.
					SwingUtilities.invokeLater(new Runnable() {
						@Override
						public void run() {
							getJFrame().getPanelLiquidacion().addEntidad(entidad);
						}
					});
				} else {
					SwingUtils.mostrarDialogoError(getJFrame(), getModuloPA().getMensajes().get(0).getDescripcion());
					// Components are looked up by a key of the form "seccion:campo". The null
					// check covers a field with no registered component.
					Component c = getBindings().getComponentes().get(getModuloPA().getMensajes().get(0).getSeccion() + ":" + getModuloPA().getMensajes().get(0).getCampo());
					if (c != null) {
						c.requestFocusInWindow();
					}
				}
			} catch (ModeloComunException mce) {
				SwingUtils.mostrarDialogoError(getJFrame(), mce.getMessage());
			}
		} else if (JFrameModeloComun.Accion.MODIFICAR_ENTIDAD == accion) {
			try {
				boolean resultado = getModuloPA().isEntidadValida(getBindings().getEntidad());
				getLog().info("MODIFICAR ENTIDAD, resultado: " + resultado);
				if (resultado) {
					// Validation runs on the bound edit copy, but the change is applied to the
					// entity selected in the table. If nothing is selected, only the form is
					// reset.
					final Entidad entidad = getJFrame().getPanelLiquidacion().getEntidadSeleccionada();
					if (entidad != null) {
						if (getBindings().getEntidad().getResultadoEntidad() != null && Double.valueOf(0.0).doubleValue() == getBindings().getEntidad().getResultadoEntidad().doubleValue()) {
							getBindings().getEntidad().setResultadoEntidad(null);
						}
						getBindings().getEntidad().copia(entidad);
						// notifica a la declaración el cambio hecho en la
						// entidad
						getBindings().getDeclaracion().propertyChange(
								new PropertyChangeEvent(getBindings().getEntidad(), DeclaracionBaseTributos.Campos.FECHA_ULTIMA_MODIFICACION.nombre, null, null));
					}
					// The form is reset even when no entity was selected.
					getBindings().setEntidad(getModuloPA().crearNuevaEntidad());
					getJFrame().getPanelLiquidacion().getPanelEntidades419().limpiarEdicion();
					getJFrame().getPanelLiquidacion().getPanelEntidades419().setEditando(false);

					// revisa las validaciones de toda la declaración para que
					// el panel de mensajes muestre información correcta porque
					// ha podido cambiar
					getModuloPA().isDeclaracionValida(getBindings().getDeclaracion());
					getJFrame().getPanelMensajes().setMensajes(getModuloPA().getMensajes());
					getLog().info("MODIFICAR ENTIDAD, mensajes: " + getJFrame().getPanelMensajes().getMensajes());
					
					SwingUtilities.invokeLater(new Runnable() {
						@Override
						public void run() {
							getJFrame().getPanelLiquidacion().limpiarSeleccion(true);
						}
					});
				} else {
					// Unlike the add case, the error shown here is the module's last message, and
					// no component is given focus.
					SwingUtils.mostrarDialogoError(getJFrame(), getModuloPA().getUltimoMensaje().getDescripcion());
				}
			} catch (ModeloComunException mce) {
				SwingUtils.mostrarDialogoError(getJFrame(), mce.getMessage());
			}
		} else if (JFrameModeloComun.Accion.ELIMINAR_ENTIDAD == accion) {
			// Delete acts on the table selection. With no selection, nothing changes.
			final Entidad entidad = getJFrame().getPanelLiquidacion().getEntidadSeleccionada();
			getLog().info("ELIMINAR ENTIDAD, entidad seleccionada: " + entidad);
			if (entidad != null) {
				getBindings().getDeclaracion().eliminaEntidad(entidad);
				// The table is reloaded from the declaration's list rather than having a single
				// row removed.
				getJFrame().getPanelLiquidacion().setEntidades(getBindings().getDeclaracion().getEntidades());
				getJFrame().getPanelLiquidacion().limpiarSeleccion(true);
				getJFrame().getPanelLiquidacion().getPanelEntidades419().setEditando(false);
				getJFrame().getPanelLiquidacion().getPanelEntidades419().limpiarEdicion();
				getBindings().setEntidad(getModuloPA().crearNuevaEntidad());
			}
		} else if (JFrameModeloComun.Accion.CANCELAR_ENTIDAD == accion) {
			// Cancel discards the edits by binding a new entity, without touching the declaration.
			getJFrame().getPanelLiquidacion().limpiarSeleccion(false);
			getJFrame().getPanelLiquidacion().getPanelEntidades419().limpiarEdicion();
			getBindings().setEntidad(getModuloPA().crearNuevaEntidad());
			getJFrame().getPanelLiquidacion().getPanelEntidades419().setEditando(false);
		}
	}

}
