/*
 * Handles the actions of a declaration form's asset editor and related controls: adding,
 * modifying, deleting and cancelling assets, plus showing tranche information. The constructor
 * registers this controller on several panels, and each event is dispatched by turning the source
 * component's name into an Accion constant. Add and modify first validate the edited Bien. On
 * failure they show the first message and focus its field. On success they update the declaration,
 * give the editor a fresh Bien, refresh the list, revalidate the whole declaration and publish its
 * messages.
 */
package org.bravanor.ext.pa.mod653;

import java.awt.Component;
import java.awt.event.ActionEvent;

import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

import org.apache.commons.lang.StringUtils;
import org.bravanor.ext.pa.comun.logica.manager.ModeloComunException;
import org.bravanor.ext.pa.mod653.logica.dto.Bien;
import org.bravanor.ext.pa.sucesiones.comun.utils.PASucesionesUtils;
import org.bravanor.ext.pa.tributos.vista.JFrameModeloComun.Accion;
import org.bravanor.ext.pa.tributos.vista.utils.SwingUtils;

public class ControladorActionPerformed extends ControladorActionPerformedBase {

	public ControladorActionPerformed(PAModelo653Base paModelo653Base) {
		super(paModelo653Base);
		iniciaControladorActionPerformed();
	}
	
	@SuppressWarnings("deprecation")
	private void iniciaControladorActionPerformed() { //NOSONAR
		// Events from these components arrive in actionPerformed below: the contributor info
		// button, the asset panel buttons, the IBAN popup menu and the sheet's settlement buttons.
		getJFrame().getPanelContribuyente().addActionListenerBotonInfoTramo(this);
		
		getJFrame().getPanelBienes().addActionListenerBotones(this);
		getJFrame().getPanelLiquidacion().getPanelResultadoIngreso().addListenerMenuEmergenteIban(this);
		getJFrame().getPanelHoja().getPanelLiquidacion().addActionListenerBotones(this);
	}
	
	@Override
	public void actionPerformed(ActionEvent ae) {
		// The base class handles its own actions first, and this method then adds the
		// asset-specific ones.
		super.actionPerformed(ae);
		
		
		// Unnamed components are ignored. Any other name must match an Accion constant, or valueOf
		// throws IllegalArgumentException.
		if (StringUtils.isEmpty(((Component) ae.getSource()).getName())) {
			return;
		}
		
		Accion accion = Accion.valueOf(((Component) ae.getSource()).getName());
		
		if (accion == Accion.ANADIR_BIEN) {
			try {
				Bien bien = getBindings().getBien();
				boolean resultado = getModuloPA().isBienValido(bien, PAModelo653Base.LIMPIAR_MENSAJES);
				getLog().info("AÑADIR BIEN, resultado: " + resultado);
				if (!resultado) {
					SwingUtils.mostrarDialogoError(getJFrame(), getModuloPA().getPrimerMensaje().getDescripcion());
					// The focus key is "section:field"; for example, section "B" and field "valor"
					// look up "B:valor" in the component map.
					getJFrame().seleccionaComponenteVisiblePonerFoco(getBindings().getComponentes().get(getModuloPA().getPrimerMensaje().getSeccion() + ":" + getModuloPA().getPrimerMensaje().getCampo()));
					return;
				}
				getBindings().getDeclaracion().addBien(bien);
				// The added instance now belongs to the declaration, so the editor is handed a new
				// Bien rather than keeping a reference to the stored one.
				getBindings().setBien(getModuloPA().crearNuevoBien());
				
				getPAModelo653Base().inicializaPanelEditorBienes();
				
				// The list refresh is queued on the event thread and runs after this handler
				// returns.
				SwingUtilities.invokeLater(new Runnable() {

					@Override
					public void run() {
						getJFrame().getPanelBienes().setBienes(getBindings().getDeclaracion().getBienes());
					}
				});
				
				// The boolean result is ignored; the call is made so the module's message list
				// reflects the updated declaration.
				getModuloPA().isDeclaracionValida(getBindings().getDeclaracion());
				getJFrame().getPanelMensajes().setMensajes(getModuloPA().getMensajes());
			} catch (ModeloComunException mse) {
				SwingUtils.mostrarDialogoError(getJFrame(), mse.getMessage());
			}
		} else if (accion == Accion.MODIFICAR_BIEN) {
			try {
				Bien bien = getBindings().getBien();
				boolean resultado = getModuloPA().isBienValido(bien, PAModelo653Base.LIMPIAR_MENSAJES);
				getLog().info("MODIFICAR BIEN, resultado: " + resultado);
				if (resultado) {
					Bien bienSeleccionado = getJFrame().getPanelBienes().getBienSeleccionado();
					if (bienSeleccionado != null) {
						// If copia throws, the error is only logged and the flow continues as if
						// the modification succeeded.
						try {
							bien.copia(bienSeleccionado);
						} catch (Exception ex) {
							getLog().error(ex.getMessage());
						}
					}

					
					// When no row is selected, the validated edits are discarded here without
					// being stored.
					getBindings().setBien(getModuloPA().crearNuevoBien());

					getLog().info("MODIFICAR BIEN, mensajes: " + getJFrame().getPanelMensajes().getMensajes());
					
					getPAModelo653Base().inicializaPanelEditorBienes();
					
					SwingUtilities.invokeLater(new Runnable() {
						@Override
						public void run() {
							getJFrame().getPanelBienes().limpiarSeleccion(true);
							getJFrame().getPanelBienes().setBienes(getBindings().getDeclaracion().getBienes());
						}
					});
					
					getModuloPA().isDeclaracionValida(getBindings().getDeclaracion());
					
					getJFrame().getPanelMensajes().setMensajes(getModuloPA().getMensajes());
				} else {
					SwingUtils.mostrarDialogoError(getJFrame(), getModuloPA().getPrimerMensaje().getDescripcion());
					getJFrame().seleccionaComponenteVisiblePonerFoco(getBindings().getComponentes().get(getModuloPA().getPrimerMensaje().getSeccion() + ":" + getModuloPA().getPrimerMensaje().getCampo()));
				}
				
			} catch (ModeloComunException mse) {
				SwingUtils.mostrarDialogoError(getJFrame(), mse.getMessage());
			}
		} else if (accion == Accion.ELIMINAR_BIEN) {
			Bien bienSeleccionado = getJFrame().getPanelBienes().getBienSeleccionado();
			// Confirmation is asked even with no selection; in that case nothing is removed, but
			// validation still runs.
			if (SwingUtils.mostrarDialogoSiNo(getJFrame(), "<html>Se eliminará la información del bien seleccionado. ¿Desea continuar?</html>") == JOptionPane.OK_OPTION) {
				getLog().info("ELIMINAR BIEN, bine seleccionado: " + bienSeleccionado);
				if (bienSeleccionado != null) {
					getBindings().getDeclaracion().eliminaBien(bienSeleccionado);
					getJFrame().getPanelBienes().setBienes(getBindings().getDeclaracion().getBienes());
					getJFrame().getPanelBienes().limpiarSeleccion(true);
					
					getPAModelo653Base().inicializaPanelEditorBienes();
				}
				
				try {
					getModuloPA().isDeclaracionValida(getBindings().getDeclaracion());
					getJFrame().getPanelMensajes().setMensajes(getModuloPA().getMensajes());
				} catch (ModeloComunException msee) {
					getLog().error("error validación eliminación del bien");
				}
			}
			
		} else if (accion == Accion.CANCELAR_BIEN) {
			if (SwingUtils.mostrarDialogoSiNo(getJFrame(), "<html>Si cancela, no se guardará la información que haya podido establecer en el bien seleccionado. ¿Desea continuar?</html>") == JOptionPane.OK_OPTION) {
				
				// Cancelling only resets the editor; the declaration and the asset list are left
				// unchanged.
				getPAModelo653Base().inicializaPanelEditorBienes();
				
			}
		}  else if (accion == Accion.INFORMACION_TRAMO) {
			PASucesionesUtils.mostrarVentanaInformacionTramo(getJFrame());
		}
		
	}

}
