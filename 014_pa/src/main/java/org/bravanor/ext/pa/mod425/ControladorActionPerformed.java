/*
 * Routes button clicks from the statistical-data, representatives and simplified-regime panels of
 * the declaration window to add, modify, delete and cancel logic, keeping the declaration held in
 * getBindings() in step with the tables on screen. The constructor registers this object on each
 * panel's button array. actionPerformed turns the clicked component's name into a
 * JFrameModeloComun.Accion and offers it to three handlers in turn, stopping at the first that
 * reports it handled. Add and modify branches validate the bound editing object through
 * getModuloPA(), then store or copy it, bind a fresh empty object, revalidate the whole
 * declaration and show its messages. Delete and cancel branches defer their confirmation dialog
 * and changes to a later Swing event.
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
import org.bravanor.ext.pa.tributos.logica.dto.DatosEstadisticosActividad;
import org.bravanor.ext.pa.tributos.logica.dto.DeclaracionBaseTributos;
import org.bravanor.ext.pa.tributos.logica.dto.Epigrafe;
import org.bravanor.ext.pa.tributos.logica.dto.Mensaje;
import org.bravanor.ext.pa.tributos.logica.dto.Representante;
import org.bravanor.ext.pa.tributos.vista.JFrameModeloComun;
import org.bravanor.ext.pa.tributos.vista.utils.SwingUtils;

/**
 * Controlador action listener.
 *
 */
public class ControladorActionPerformed extends ControladorActionPerformedBase {

	/* ---------------------------------------------- Atributos privados */

	private Logger log = null;
	
	/* --------------------------------------------------- Constructores */

	/**
	 * Constructor
	 * @param paModelo425Base modelo
	 */
	public ControladorActionPerformed(PAModelo425Base paModelo425Base) {
		super(paModelo425Base);
		// Registering here means the listener is live as soon as the controller exists; buttons
		// outside these three arrays are not wired by this class.
		iniciaControladorActionPerformed();
	}

	/**
	 * Each registered button's component name must be the exact name of an Accion constant, since
	 * actionPerformed resolves it with valueOf.
	 */
	private void iniciaControladorActionPerformed() {
		// array botones datos estadísticos
		getJFrame().getPanelDatosEstadisticosContenido().getPanelDatosEstadisticos().addActionListenerBotones(this);
		// array botones representantes
		getJFrame().getPanelRepresentantes().addActionListenerBotones(this);
		// array botones régimen simplificado
		getJFrame().getPanelRegimenSimplificado().addActionListenerBotones(this);
	}
	
	/* --------------------------------------------- Métodos públicos */

	@Override
	public void actionPerformed(ActionEvent ae) {
		// The base handler runs first on every event, including events whose source has no name
		// and is ignored below.
		super.actionPerformed(ae);
		
		// The cast to Component assumes every registered source is an AWT or Swing component; any
		// other source would throw ClassCastException here.
		getLog().trace(new StringBuilder("actionPerformed [name=").
				append(((Component)ae.getSource()).getName()).
				append(", ").append(ae.getSource()).
				append("]").toString());
		
		// Unnamed sources carry no action, so they are dropped before Enum.valueOf, which throws
		// IllegalArgumentException on an empty or unknown name.
		if (StringUtils.isEmpty(((Component)ae.getSource()).getName())) {
			return;
		}
		
		// recojo el identificador de la acción realizada
		JFrameModeloComun.Accion accion = JFrameModeloComun.Accion.valueOf(((Component)ae.getSource()).getName());
		
		// -------------------------------------------------------------- Acciones datos estadísticos operaciones
		if (accionOperacionDatosEstadisticos(accion)) {
			// A handled statistical-data action ends dispatch; a false return, from an unknown
			// action or a failed validation, lets the next handler test the same constant, which
			// it does not match.
			return;
		}
		
		// -------------------------------------------------------------- Acciones representante
		if (accionRepresentante(accion)) {
			// Anything not consumed so far goes to the simplified-regime handler; its return value
			// is not needed because nothing follows it.
			return;
		}
		
		// -------------------------------------------------------------- Acciones régimen simplificado
		accionEpigrafe(accion);		
	}
	
	/**
	 * Acción operación datos estadísticos.
	 * @param accion acción
	 * @return true si ha sido una acción de operación de datos estadísticos completada, false en caso contario
	 */
	private boolean accionOperacionDatosEstadisticos(JFrameModeloComun.Accion accion) {
		// añadir operación
		if (JFrameModeloComun.Accion.ANADIR_OPERACION == accion) {
			
			try {
				// Validates the operation bound to the editing form against the declaration it
				// will join; on false, the module's message list holds the reasons.
				boolean resultado = getModuloPA().isOperacionDatosEstadisticosValido(getBindings().getOperacionDatosEstadisticos(), getBindings().getDeclaracion());
				
				getLog().info(new StringBuilder("AÑADIR OPERACIÓN, resultado: ").append(resultado).toString());
				
				if (!resultado) {
					// The first message drives both the dialog and the focus target, so this
					// branch relies on validation leaving at least one message whenever it returns
					// false.
					SwingUtils.mostrarDialogoError(getJFrame(), ((Mensaje) getModuloPA().getMensajes().get(0)).getDescripcion());
					// Components are looked up under the key section + ":" + field, so a message
					// with section 3 and field "nif" focuses the component stored under "3:nif";
					// the bindings map must hold components under such keys.
					getJFrame().seleccionaComponenteVisiblePonerFoco((Component) getBindings().getComponentes().get(String.valueOf(((Mensaje) getModuloPA().getMensajes().get(0)).getSeccion()) + ":" + ((Mensaje) getModuloPA().getMensajes().get(0)).getCampo()));
					// Returning false leaves the form content in place so the user can correct it.
					return false;
				}
				
				// Captured as final before the binding is replaced, so the deferred table update
				// below still receives the object that was added.
				final DatosEstadisticosActividad operacionDatosEstadisticos = getBindings().getOperacionDatosEstadisticos();
				
				// Any ModeloComunException from this block ends with the same fixed
				// descriptions-file message; only when it comes from the first call has the
				// operation not yet been added to the declaration.
				try {
					
					// Descriptions are filled in before the operation is stored, so the
					// declaration and the table hold the completed object.
					getModuloPA().anadirDescripciones(operacionDatosEstadisticos);

					getBindings().getDeclaracion().addOperacionDatosEstadisticos(operacionDatosEstadisticos);
					
					// Binding a new object clears the form for the next entry while the added
					// instance stays in the declaration.
					getBindings().setOperacionDatosEstadisticos(getModuloPA().crearNuevoDatosEstadisticosActividad());

					// The table row is added in a later Swing event, after this handler has
					// finished changing the model.
					SwingUtilities.invokeLater(new Runnable() {

						@Override
						public void run() {
							getJFrame().getPanelDatosEstadisticosContenido().getPanelDatosEstadisticos().getPanelRelacionOpeDatosEstadisticos().addOperacionDatosEstadisticos(operacionDatosEstadisticos);
						}
					});
					
					// The boolean result is ignored; the call matters for the messages it leaves
					// in getModuloPA().getMensajes(), shown on the next line.
					getModuloPA().isDeclaracionValida(getBindings().getDeclaracion());

					getJFrame().getPanelMensajes().setMensajes(getModuloPA().getMensajes());
					
					// deshabilito los prorratas
					getJFrame().getPanelDatosEstadisticosContenido().getPanelDatosEstadisticos().getPanelEdicionOpeDatosEstadisticos().setEnabledProrratas(false);
					
				} catch (ModeloComunException fnfe) {
					
					getLog().error(new StringBuilder("Añadir descripciones en la actividad datos estadísticos: ").append(fnfe.getMessage()).toString());
					SwingUtils.mostrarDialogoError(getJFrame(), "<html>No se ha encontrado el fichero de descripciones</html>");
					return false;
				}
				
				
			} catch (ModeloComunException m425e) {
				
				// Exceptions from the validation call are shown with the exception's own text.
				SwingUtils.mostrarDialogoError(getJFrame(), m425e.getMessage());
				return false;
			}
			
			// Reached only when validation passed and the inner block completed without exception.
			return true;
		}
		
		// modificar operación
		if (JFrameModeloComun.Accion.MODIFICAR_OPERACION == accion) {
			
			try {
				// Final so the same bound instance is validated, completed and passed to copia
				// below.
				final DatosEstadisticosActividad ope = getBindings().getOperacionDatosEstadisticos();

				boolean resultado = getModuloPA().isOperacionDatosEstadisticosValido(ope, getBindings().getDeclaracion());
				
				getLog().info(new StringBuilder("MODIFICAR OPERACIÓN, resultado: ").append(resultado).toString());
				
				if (!resultado) {
					SwingUtils.mostrarDialogoError(getJFrame(), ((Mensaje) getModuloPA().getMensajes().get(0)).getDescripcion());
					getJFrame().seleccionaComponenteVisiblePonerFoco((Component) getBindings().getComponentes().get(String.valueOf(((Mensaje) getModuloPA().getMensajes().get(0)).getSeccion()) + ":" + ((Mensaje) getModuloPA().getMensajes().get(0)).getCampo()));
					return false;
				}

				// Here a descriptions failure only logs and warns, and the modification then
				// continues with the selected row.
				try {
					getModuloPA().anadirDescripciones(ope);
					
				} catch (ModeloComunException fnfe) {
					
					getLog().error(new StringBuilder("Añadir descripciones en la actividad datos estadísticos: ").append(fnfe.getMessage()).toString());
					SwingUtils.mostrarDialogoError(getJFrame(), "<html>No se ha encontrado el fichero de descripciones</html>");
				}
				
				// The table's selected operation is the stored object; copia is applied between it
				// and the form object instead of replacing the entry in the declaration.
				DatosEstadisticosActividad operacionDatosEstadisticosSeleccionado = getJFrame().getPanelDatosEstadisticosContenido().getPanelDatosEstadisticos().getPanelRelacionOpeDatosEstadisticos().getOperacionDatosEstadisticosSeleccionado();
				
				// With no selection, nothing is copied and no change event is sent, yet the form
				// is still reset and the declaration revalidated.
				if (operacionDatosEstadisticosSeleccionado != null) {
					ope.copia(operacionDatosEstadisticosSeleccionado);
					// The event uses the statistical data as source and FECHA_ULTIMA_MODIFICACION
					// as the property, with null old and new values, so the declaration is told a
					// change happened without any value being carried.
					getBindings().getDeclaracion().propertyChange(new PropertyChangeEvent(
							getBindings().getDeclaracion().getDatosEstadisticos(), 
							DeclaracionBaseTributos.Campos.FECHA_ULTIMA_MODIFICACION.nombre, 
							null, 
							null));
				}
				
				
				// inicializo el nuevo objeto relación operación datos estadísticos
				getBindings().setOperacionDatosEstadisticos(getModuloPA().crearNuevoDatosEstadisticosActividad());

				// actualizo el estado editando
				getJFrame().getPanelDatosEstadisticosContenido().getPanelDatosEstadisticos().setEditando(false);

				// valido la declaración
				getModuloPA().isDeclaracionValida(getBindings().getDeclaracion());
				
				// Messages are shown before the deferred clearing of the selection runs.
				getJFrame().getPanelMensajes().setMensajes(getModuloPA().getMensajes());
				// deshabilito los prorratas
				getJFrame().getPanelDatosEstadisticosContenido().getPanelDatosEstadisticos().getPanelEdicionOpeDatosEstadisticos().setEnabledProrratas(false);
				
				// The logged messages are the ones just set on the panel.
				getLog().info(new StringBuilder("MODIFICAR OPERACIONES DATOS ESTADÍSTICOS (operación datos estadísticos), mensajes: ").append(getJFrame().getPanelMensajes().getMensajes()).toString());
				// The selection is cleared in a later event, after the form has been bound to the
				// fresh object.
				SwingUtilities.invokeLater(new Runnable() {
					
					@Override
					public void run() {
						getJFrame().getPanelDatosEstadisticosContenido().getPanelDatosEstadisticos().limpiarSeleccion(true);
					}

				});
					
			} catch (ModeloComunException m425e) {

				SwingUtils.mostrarDialogoError(getJFrame(), m425e.getMessage());
				return false;
			}
			
			return true;
		}
		
		
		// eliminar operación
		if (JFrameModeloComun.Accion.ELIMINAR_OPERACION == accion) {
			// The dialog and the deletion run in a later Swing event, so the prorrata disabling
			// and the true return below happen first, whatever the user answers.
			SwingUtilities.invokeLater(new Runnable() {
				
				@Override
				public void run() {
					// Any answer other than OK, including closing the dialog, leaves the
					// declaration untouched.
					if (SwingUtils.mostrarDialogoSiNo(getJFrame(), "<html>Se eliminará la información de la operación seleccionada. ¿Desea continuar?</html>") != JOptionPane.OK_OPTION) {
						// Cancel la eliminación
						return;
					}

					// The row deleted is the one selected when the dialog is answered, not when
					// the button was pressed.
					DatosEstadisticosActividad operacionDatosEstadisticos = getJFrame().getPanelDatosEstadisticosContenido().getPanelDatosEstadisticos().getPanelRelacionOpeDatosEstadisticos().getOperacionDatosEstadisticosSeleccionado();

					getLog().info(new StringBuilder("ELIMINAR OPERACIÓN, operación seleccionada: ").append(operacionDatosEstadisticos).toString());
					
					// Without a selection nothing is removed, but the declaration is still
					// revalidated and messages refreshed below.
					if (operacionDatosEstadisticos != null) {
						getBindings().getDeclaracion().eliminaOperacionDatosEstadisticos(operacionDatosEstadisticos);
						// The table is reloaded from the declaration's list rather than losing a
						// single row, so it matches the model after removal.
						getJFrame().getPanelDatosEstadisticosContenido().getPanelDatosEstadisticos().getPanelRelacionOpeDatosEstadisticos().setOperacionesDatosEstadisticos(getBindings().getDeclaracion().getOperacionesDatosEstadisticos());
						getJFrame().getPanelDatosEstadisticosContenido().getPanelDatosEstadisticos().limpiarSeleccion(true);
						getJFrame().getPanelDatosEstadisticosContenido().getPanelDatosEstadisticos().setEditando(false);
						getBindings().setOperacionDatosEstadisticos(getModuloPA().crearNuevoDatosEstadisticosActividad());
					}

					// By now the handler has already returned, so a validation exception can only
					// be logged.
					try {
						getModuloPA().isDeclaracionValida(getBindings().getDeclaracion());
						getJFrame().getPanelMensajes().setMensajes(getModuloPA().getMensajes());
					} catch (ModeloComunException m425e) {
						getLog().error("error validación eliminación operación datos estadísticos");
					}

				}
			});

			// deshabilito los prorratas
			getJFrame().getPanelDatosEstadisticosContenido().getPanelDatosEstadisticos().getPanelEdicionOpeDatosEstadisticos().setEnabledProrratas(false);

			// True is returned before the user confirms, so the action counts as handled even if
			// the user then declines.
			return true;
		}
		
		// cancelar operación
		if    (JFrameModeloComun.Accion.CANCELAR_OPERACION == accion) {
			// As with deletion, the confirmation and reset run in a later event, after this
			// handler returns.
			SwingUtilities.invokeLater(new Runnable() {
				
				@Override
				public void run() {
				
					if (SwingUtils.mostrarDialogoSiNo(getJFrame(), "<html>Si cancela, no se guardará la información que haya podido establecer en la operación seleccionada. ¿Desea continuar?</html>") != JOptionPane.OK_OPTION) {
						// Cancel la cancelación
						return;
					}
					
					// Passed false, whereas the save and delete paths pass true.
					getJFrame().getPanelDatosEstadisticosContenido().getPanelDatosEstadisticos().limpiarSeleccion(false);
					// Discards the edited values by binding a fresh operation; nothing is written
					// to the declaration.
					getBindings().setOperacionDatosEstadisticos(getModuloPA().crearNuevoDatosEstadisticosActividad());
					getJFrame().getPanelDatosEstadisticosContenido().getPanelDatosEstadisticos().setEditando(false);
				}
	
				
			});
			
			// deshabilito los prorratas
			getJFrame().getPanelDatosEstadisticosContenido().getPanelDatosEstadisticos().getPanelEdicionOpeDatosEstadisticos().setEnabledProrratas(false);
		
			return true;
		}
		
		// Actions for other panels fall through to the next handler.
		return false;
	}
	
	/**
	 * Acción representante.
	 * @param accion acción
	 * @return true si ha sido una acción representante completada, false en caso contario
	 */
	private boolean accionRepresentante(JFrameModeloComun.Accion accion) {
		// añadir representante
		if (JFrameModeloComun.Accion.ANADIR_REPRESENTANTE == accion) {
			
			try {
				// A new entry passes null and the current representative count; the modify branch
				// passes representanteTabla and 0 instead.
				boolean resultado = getModuloPA().isRepresentanteValido(getBindings().getDeclaracion(), getBindings().getRepresentante(), null, getBindings().getDeclaracion().getNumeroRepresentantes());
				
				getLog().info(new StringBuilder("AÑADIR REPRESENTANTE, resultado: ").append(resultado).toString());
				
				// Same failure handling as the operations branch: the first message in a dialog
				// and focus on the component under "section:field".
				if (!resultado) {
					SwingUtils.mostrarDialogoError(getJFrame(), ((Mensaje) getModuloPA().getMensajes().get(0)).getDescripcion());
					getJFrame().seleccionaComponenteVisiblePonerFoco((Component) getBindings().getComponentes().get(String.valueOf(((Mensaje) getModuloPA().getMensajes().get(0)).getSeccion()) + ":" + ((Mensaje) getModuloPA().getMensajes().get(0)).getCampo()));
					return false;
				}
				
				// Final so the deferred table update adds this instance after the binding is
				// replaced.
				final Representante representante = getBindings().getRepresentante();
				
				// Only the address descriptions are filled here; a failure from any step of this
				// block is reported as a missing descriptions file.
				try {
					// descripción dirección
					getModuloPA().anadirDescripciones(representante.getDireccion());
					
					// Added first, so getNumeroRepresentantes() in the limit check below already
					// counts this representative.
					getBindings().getDeclaracion().addRepresentante(representante);
					
					getBindings().setRepresentante(getModuloPA().crearNuevoRepresentante());
					
					// The power-of-attorney date field is re-masked with the date of the newly
					// bound representative, so it reflects that object and not the one just added.
					SwingUtils.aplicaMascara(getJFrame().getPanelRepresentantes().getPanelEdicionRepresentantes().getPanelRepresentantePersonasJuridicas().getJtxfFechaPoder(), getBindings().getRepresentante().getFechaPoder());
					
					// The row is appended in a later Swing event.
					SwingUtilities.invokeLater(new Runnable() {

						@Override
						public void run() {
							getJFrame().getPanelRepresentantes().getPanelRelacionRepresentantes().addRepresentante(representante);
						}
					});
					
					// The validation result is unused; only its messages are displayed.
					getModuloPA().isDeclaracionValida(getBindings().getDeclaracion());

					getJFrame().getPanelMensajes().setMensajes(getModuloPA().getMensajes());
					
					// deshabilito los campos
					getJFrame().getPanelRepresentantes().getPanelEdicionRepresentantes().getPanelRepresentantePersonasFisicas().setEnabled(false);
					// Both the natural-person and legal-person editors are disabled after a
					// successful add.
					getJFrame().getPanelRepresentantes().getPanelEdicionRepresentantes().getPanelRepresentantePersonasJuridicas().setEnabled(false);

					// A natural-person representative locks the type selector once the count is 1,
					// a legal-person one once it is 3; adding the third legal-person
					// representative gives count 3 and locks it, while the second (count 2) leaves
					// it as it was. This branch only disables it.
					if ((representante.isTipoRepresentacionFisica() && 1 == getBindings().getDeclaracion().getNumeroRepresentantes())
							|| (representante.isTipoRepresentacionJuridica() && 3 == getBindings().getDeclaracion().getNumeroRepresentantes())) {
						getJFrame().getPanelRepresentantes().setEnabledTipoRepresentante(Boolean.FALSE);
					}
					
				} catch (ModeloComunException mce) {
					// If the failure came after addRepresentante, the representative is already in
					// the declaration.
					getLog().error(	new StringBuilder("Aóadir descripciones en el representante: ").append(mce.getMessage()).toString());
					SwingUtils.mostrarDialogoError(getJFrame(), "<html>No se ha encontrado el fichero de descripciones</html>");
					return false;
				}
				
			} catch (ModeloComunException m425e) {
				
				// Exceptions from validation are shown with their own text and the form keeps its
				// values.
				SwingUtils.mostrarDialogoError(getJFrame(), m425e.getMessage());
				return false;
			}
			
			return true;
		}
		
		// modificar representante a partir del seleccionado
		if  (JFrameModeloComun.Accion.MODIFICAR_REPRESENTANTE == accion) {
			
			try {
				
				final Representante representante = getBindings().getRepresentante();

				// Passes the base's representanteTabla field and 0 where the add branch passes
				// null and the current count.
				boolean resultado = getModuloPA().isRepresentanteValido(getBindings().getDeclaracion(), representante, getPAModelo425Base().representanteTabla, 0);
				
				getLog().info(new StringBuilder("MODIFICAR REPRESENTANTE, resultado: ").append(resultado).toString());
				
				if (resultado) {
					// Address descriptions are filled only for natural-person representatives in
					// this branch.
					if (representante.isTipoRepresentacionFisica()) {
						getModuloPA().anadirDescripciones(representante.getDireccion());
					}
					
					// copia is applied between the form object and the selected stored
					// representative only when a row is selected.
					Representante representanteSeleccionado = getJFrame().getPanelRepresentantes().getPanelRelacionRepresentantes().getRepresentanteSeleccionado();
					
					if (representanteSeleccionado != null) {
						representante.copia(representanteSeleccionado);
						getBindings().getDeclaracion().propertyChange(new PropertyChangeEvent(
								getBindings().getRepresentante(), 
								DeclaracionBaseTributos.Campos.FECHA_ULTIMA_MODIFICACION.nombre, 
								null, 
								null));
					}
					
					// This change event is sent whether or not a row was selected.
					getBindings().getDeclaracion().propertyChange(new PropertyChangeEvent(
							getBindings().getRepresentante(), 
							DeclaracionBaseTributos.Campos.FECHA_ULTIMA_MODIFICACION.nombre, 
							null, 
							null));
					
					// inicializo el nuevo objeto representante
					getBindings().setRepresentante(getModuloPA().crearNuevoRepresentante());

					// actualizo el estado editando
					getJFrame().getPanelRepresentantes().setEditando(false);

					// Re-masks the date field for the newly bound representative; the same call is
					// repeated after the deferred clear is queued.
					SwingUtils.aplicaMascara(getJFrame().getPanelRepresentantes().getPanelEdicionRepresentantes().getPanelRepresentantePersonasJuridicas().getJtxfFechaPoder(), getBindings().getRepresentante().getFechaPoder());
					
					getLog().info(new StringBuilder("MODIFICAR REPRESENTANTE, mensajes: ").append(getJFrame().getPanelMensajes().getMensajes()).toString());
					// The table selection is cleared in a later event.
					SwingUtilities.invokeLater(new Runnable() {
						
						@Override
						public void run() {
							getJFrame().getPanelRepresentantes().limpiarSeleccion(true);
						}

					});
					
					SwingUtils.aplicaMascara(getJFrame().getPanelRepresentantes().getPanelEdicionRepresentantes().getPanelRepresentantePersonasJuridicas().getJtxfFechaPoder(), getBindings().getRepresentante().getFechaPoder());
					// valido la declaración
					getModuloPA().isDeclaracionValida(getBindings().getDeclaracion());

					getJFrame().getPanelMensajes().setMensajes(getModuloPA().getMensajes());

					// deshabilito los campos
					getJFrame().getPanelRepresentantes().getPanelEdicionRepresentantes().getPanelRepresentantePersonasFisicas().setEnabled(false);
					getJFrame().getPanelRepresentantes().getPanelEdicionRepresentantes().getPanelRepresentantePersonasJuridicas().setEnabled(false);

					// Besides locking, this check re-enables the type selector when the count is
					// not at the limit for the edited type; a legal-person representative with
					// count 2 turns it back on.
					if ((representante.isTipoRepresentacionFisica() && 1 == getBindings().getDeclaracion().getNumeroRepresentantes())
							|| (representante.isTipoRepresentacionJuridica() && 3 == getBindings().getDeclaracion().getNumeroRepresentantes())) {
						getJFrame().getPanelRepresentantes().setEnabledTipoRepresentante(Boolean.FALSE);
					} else {
						getJFrame().getPanelRepresentantes().setEnabledTipoRepresentante(Boolean.TRUE);
					}
					
					
				} else {
					// Validation failure: the first message is shown and its field focused, with
					// the same key scheme as the add branches.
					SwingUtils.mostrarDialogoError(getJFrame(), ((Mensaje) getModuloPA().getMensajes().get(0)).getDescripcion());
					getJFrame().seleccionaComponenteVisiblePonerFoco((Component) getBindings().getComponentes().get(String.valueOf(((Mensaje) getModuloPA().getMensajes().get(0)).getSeccion()) + ":" + ((Mensaje) getModuloPA().getMensajes().get(0)).getCampo()));
				}
				
				
			} catch (ModeloComunException m425e) {

				// Module exceptions are shown with their own message.
				SwingUtils.mostrarDialogoError(getJFrame(), m425e.getMessage());
			}
			
			
		} else {
			// eliminar representante seleccionado
			if (JFrameModeloComun.Accion.ELIMINAR_REPRESENTANTE == accion) {
				// Confirmation and removal are deferred; the editors are disabled and true is
				// returned before the user answers.
				SwingUtilities.invokeLater(new Runnable() {
					
					@Override
					public void run() {
						if (SwingUtils.mostrarDialogoSiNo(getJFrame(), "<html>Se eliminará la información del representante seleccionado. ¿Desea continuar?</html>") != JOptionPane.OK_OPTION) {
							// Cancel la eliminación
							return;
						}
						
						// Read inside the task, so it is the selection at the moment of
						// confirming.
						final Representante representante =  getJFrame().getPanelRepresentantes().getPanelRelacionRepresentantes().getRepresentanteSeleccionado();

						getLog().info(new StringBuilder("ELIMINAR REPRESENtANTE, representante seleccionado: ").append(representante).toString());
						
						if (representante != null) {
							getBindings().getDeclaracion().eliminaRepresentante(representante);
							// The table is reloaded from the declaration's list after removal.
							getJFrame().getPanelRepresentantes().getPanelRelacionRepresentantes().setRepresentantes(getBindings().getDeclaracion().getRepresentantes());
							getJFrame().getPanelRepresentantes().limpiarSeleccion(true);
							getJFrame().getPanelRepresentantes().setEditando(false);
							getBindings().setRepresentante(getModuloPA().crearNuevoRepresentante());
							SwingUtils.aplicaMascara(getJFrame().getPanelRepresentantes().getPanelEdicionRepresentantes().getPanelRepresentantePersonasJuridicas().getJtxfFechaPoder(), getBindings().getRepresentante().getFechaPoder());

							// Runs after removal, so the count excludes the removed
							// representative; removing one of three legal-person representatives
							// leaves 2 and re-enables the type selector.
							if ((representante.isTipoRepresentacionFisica() && 1 == getBindings().getDeclaracion().getNumeroRepresentantes())
									|| (representante.isTipoRepresentacionJuridica() && 3 == getBindings().getDeclaracion().getNumeroRepresentantes())) {
								getJFrame().getPanelRepresentantes().setEnabledTipoRepresentante(Boolean.FALSE);
							} else {
								getJFrame().getPanelRepresentantes().setEnabledTipoRepresentante(Boolean.TRUE);
							}
							
						}

						// valido la declaración
						try {
							// Revalidation runs even when nothing was selected; exceptions are
							// only logged because the handler has already returned.
							getModuloPA().isDeclaracionValida(getBindings().getDeclaracion());
							getJFrame().getPanelMensajes().setMensajes(getModuloPA().getMensajes());
						} catch (ModeloComunException m425e) {
							getLog().error("error validación eliminación representante");
						}
					}

				});

				// These run immediately, before the deferred dialog appears.
				getJFrame().getPanelRepresentantes().getPanelEdicionRepresentantes().getPanelRepresentantePersonasFisicas().setEnabled(false);
				getJFrame().getPanelRepresentantes().getPanelEdicionRepresentantes().getPanelRepresentantePersonasJuridicas().setEnabled(false);

				return true;
			} else {
				// cancelar representante seleccionado
				if    (JFrameModeloComun.Accion.CANCELAR_REPRESENTANTE == accion) {
					SwingUtilities.invokeLater(new Runnable() {
						
						@Override
						public void run() {
						
							// Captured before the binding is replaced, because the limit check
							// below uses the discarded representative's type.
							final Representante representante =  getBindings().getRepresentante();
							
							if (SwingUtils.mostrarDialogoSiNo(getJFrame(), "<html>Si cancela, no se guardará la información que haya podido establecer en el representante seleccionado. ¿Desea continuar?</html>") != JOptionPane.OK_OPTION) {
								// Cancel la cancelación
								return;
							}
							
							// Passed false, as in the other cancel paths.
							getJFrame().getPanelRepresentantes().limpiarSeleccion(false);
							getBindings().setRepresentante(getModuloPA().crearNuevoRepresentante());
							getJFrame().getPanelRepresentantes().setEditando(false);
							SwingUtils.aplicaMascara(getJFrame().getPanelRepresentantes().getPanelEdicionRepresentantes().getPanelRepresentantePersonasJuridicas().getJtxfFechaPoder(), getBindings().getRepresentante().getFechaPoder());

							// Same limit rule as elsewhere, using the discarded representative's
							// type and the unchanged count.
							if ((representante.isTipoRepresentacionFisica() && 1 == getBindings().getDeclaracion().getNumeroRepresentantes())
									|| (representante.isTipoRepresentacionJuridica() && 3 == getBindings().getDeclaracion().getNumeroRepresentantes())) {
								getJFrame().getPanelRepresentantes().setEnabledTipoRepresentante(Boolean.FALSE);
							} else {
								getJFrame().getPanelRepresentantes().setEnabledTipoRepresentante(Boolean.TRUE);
							}
						}

						
					});
					
					// Editors are disabled at once, before the user confirms.
					getJFrame().getPanelRepresentantes().getPanelEdicionRepresentantes().getPanelRepresentantePersonasFisicas().setEnabled(false);
					getJFrame().getPanelRepresentantes().getPanelEdicionRepresentantes().getPanelRepresentantePersonasJuridicas().setEnabled(false);

					return true;
				}
			}
		}
		
		// Non-representative actions fall through to accionEpigrafe.
		return false;
	}
	
	/**
	 * Acción epígrafe.
	 * @param accion acción
	 * @return true si ha sido una acción de epígrafe completada, false en caso contario
	 */
	private boolean accionEpigrafe(JFrameModeloComun.Accion accion) {
		// Añadir epígrafe
		if    (JFrameModeloComun.Accion.ANADIR_ENTIDAD == accion) {
			
			try {
				// Validates the bound epigraph with a fixed reference date parsed from a
				// dd/MM/yyyy literal, the isMunicipioDeLaPalma result for the declarant's
				// municipality code, that code itself, the declaration's statistical-data
				// operations and false; the declarant and its address must already be set.
				boolean resultado = getModuloPA().isEpigrafeValido(getBindings().getEpigrafe(), FechaUtils.getFechaDesdeString("31/12/2023", "dd/MM/yyyy"), getModuloPA().isMunicipioDeLaPalma(getBindings().getDeclaracion().getDeclarante().getDireccion().getCodMunicipio()), getBindings().getDeclaracion().getDeclarante().getDireccion().getCodMunicipio(), getBindings().getDeclaracion().getOperacionesDatosEstadisticos(), false);
				
				getLog().info(new StringBuilder("AÑADIR EPIGRAFE, resultado: ").append(resultado).toString());
				
				// Here the field is also focused; the modify branch below only shows the dialog.
				if (!resultado) {
					SwingUtils.mostrarDialogoError(getJFrame(), ((Mensaje) getModuloPA().getMensajes().get(0)).getDescripcion());
					getJFrame().seleccionaComponenteVisiblePonerFoco((Component) getBindings().getComponentes().get(String.valueOf(((Mensaje) getModuloPA().getMensajes().get(0)).getSeccion()) + ":" + ((Mensaje) getModuloPA().getMensajes().get(0)).getCampo()));
					return false;
				}
				
				// Final so the deferred table update and the calculations below act on the added
				// instance after the binding is replaced.
				final Epigrafe epigrafe = getBindings().getEpigrafe();
				
				// Added before the declaration-level recalculation below.
				getBindings().getDeclaracion().addEpigrafe(epigrafe);
				
			
				// The form gets a fresh epigraph for the next entry.
				getBindings().setEpigrafe(getModuloPA().crearNuevoEpigrafe());
				
				SwingUtilities.invokeLater(new Runnable() {

					@Override
					public void run() {
						getJFrame().getPanelRegimenSimplificado().getPanelRelacionEntidades().addEntidad(epigrafe);
					}
				});

				// The epigraph's own figures are updated first, then the declaration's, then the
				// declaration is validated.
				getModuloPA().actualizaCalculosEpigrafeRegimenSimplificado(epigrafe, getModuloPA().isMunicipioDeLaPalma(getBindings().getDeclaracion().getDeclarante().getDireccion().getCodMunicipio()), getBindings().getDeclaracion().getDeclarante().getDireccion().getCodMunicipio());
				getModuloPA().actualizaCalculosDeclaracion(getBindings().getDeclaracion());
				
				getModuloPA().isDeclaracionValida(getBindings().getDeclaracion());

				getJFrame().getPanelMensajes().setMensajes(getModuloPA().getMensajes());
				
				// Module fields are re-enabled and the corrector index disabled for the fresh
				// epigraph.
				getJFrame().getPanelRegimenSimplificado().getPanelEdicionEntidad().habilitarModulos();
				// deshabilito el índice corrector
				getJFrame().getPanelRegimenSimplificado().getPanelEdicionEntidad().habilitarIndiceCorrector(false);
				
			} catch (ModeloComunException m425e) {

				// Exceptions from validation or the calculations are shown with their own text; if
				// raised after addEpigrafe, the epigraph stays in the declaration.
				SwingUtils.mostrarDialogoError(getJFrame(), m425e.getMessage());
				return false;
			}
			
			return true;
		}
		
		
		// modificar epígrafe seleccionado
		if (JFrameModeloComun.Accion.MODIFICAR_ENTIDAD == accion) {
			
			try {
				final Epigrafe epi = getBindings().getEpigrafe();
				
				// Same validation arguments as the add branch; the bound epigraph is the one held
				// in epi.
				boolean resultado = getModuloPA().isEpigrafeValido(getBindings().getEpigrafe(), FechaUtils.getFechaDesdeString("31/12/2023", "dd/MM/yyyy"), getModuloPA().isMunicipioDeLaPalma(getBindings().getDeclaracion().getDeclarante().getDireccion().getCodMunicipio()), getBindings().getDeclaracion().getDeclarante().getDireccion().getCodMunicipio(), getBindings().getDeclaracion().getOperacionesDatosEstadisticos(), false);
				
				getLog().info(new StringBuilder("MODIFICAR EPIGRAFE, resultado: ").append(resultado).toString());
				
				// Only the dialog is shown here; focus is not moved to a field.
				if (!resultado) {
					SwingUtils.mostrarDialogoError(getJFrame(), ((Mensaje) getModuloPA().getMensajes().get(0)).getDescripcion());
					return false;
				}
				
				// The selection needs a cast to Epigrafe; a selected entity of another type would
				// throw ClassCastException.
				Epigrafe epigrafeSeleccionado = (Epigrafe) getJFrame().getPanelRegimenSimplificado().getPanelRelacionEntidades().getEntidadSeleccionada();
				
				// copia and the change event happen only when a row is selected.
				if (epigrafeSeleccionado != null) {
					epi.copia(epigrafeSeleccionado);
					getBindings().getDeclaracion().propertyChange(new PropertyChangeEvent(
							getBindings().getEpigrafe(), 
							DeclaracionBaseTributos.Campos.FECHA_ULTIMA_MODIFICACION.nombre, 
							null, 
							null));
				}
				
				
				// inicializo el nuevo objeto relación
				getBindings().setEpigrafe(getModuloPA().crearNuevoEpigrafe());

				// Module fields are enabled here and again after revalidation below.
				getJFrame().getPanelRegimenSimplificado().getPanelEdicionEntidad().habilitarModulos();
				
				// actualizo el estado editando
				getJFrame().getPanelRegimenSimplificado().setEditando(false);
				
				getLog().info(new StringBuilder("MODIFICAR EPIGRAFE, mensajes: ").append(getJFrame().getPanelMensajes().getMensajes()).toString());
				// The selection is cleared in a later event.
				SwingUtilities.invokeLater(new Runnable() {
					
					@Override
					public void run() {
						getJFrame().getPanelRegimenSimplificado().getPanelRelacionEntidades().limpiarSeleccion(true);
					}

				});
				
				// The recalculation uses the selected stored epigraph rather than the form object,
				// followed by the declaration totals.
				getModuloPA().actualizaCalculosEpigrafeRegimenSimplificado(epigrafeSeleccionado, getModuloPA().isMunicipioDeLaPalma(getBindings().getDeclaracion().getDeclarante().getDireccion().getCodMunicipio()), getBindings().getDeclaracion().getDeclarante().getDireccion().getCodMunicipio());
				getModuloPA().actualizaCalculosDeclaracion(getBindings().getDeclaracion());

				// valido la declaración
				getModuloPA().isDeclaracionValida(getBindings().getDeclaracion());

				getJFrame().getPanelMensajes().setMensajes(getModuloPA().getMensajes());
				
				getJFrame().getPanelRegimenSimplificado().getPanelEdicionEntidad().habilitarModulos();
				// deshabilito el índice corrector
				getJFrame().getPanelRegimenSimplificado().getPanelEdicionEntidad().habilitarIndiceCorrector(false);
				
			} catch (ModeloComunException m425e) {
				
				SwingUtils.mostrarDialogoError(getJFrame(), m425e.getMessage());
				return false;
			}
				
				
			
			return true;
		}
		
		
		// eliminar epígrafe seleccionado
		if (JFrameModeloComun.Accion.ELIMINAR_ENTIDAD == accion) {
			// Confirmation and deletion run in a later event; true is returned at once.
			SwingUtilities.invokeLater(new Runnable() {
				
				@Override
				public void run() {
					if (SwingUtils.mostrarDialogoSiNo(getJFrame(), "<html>Se eliminará la información del epígrafe seleccionado. ¿Desea continuar?</html>") != JOptionPane.OK_OPTION) {
						// Cancel la eliminación
						return;
					}
					
					// The selection is read at confirmation time and cast to Epigrafe.
					final Epigrafe epigrafe =  (Epigrafe) getJFrame().getPanelRegimenSimplificado().getPanelRelacionEntidades().getEntidadSeleccionada();

					getLog().info(new StringBuilder("ELIMINAR EPIGRAFE, entidad seleccionada: ").append(epigrafe).toString());
					
					// Without a selection nothing is removed, but the recalculation and validation
					// below still run.
					if (epigrafe != null) {
						getBindings().getDeclaracion().eliminaEpigrafe(epigrafe);
						// The panel's entity list is reloaded from the declaration after removal.
						getJFrame().getPanelRegimenSimplificado().setEntidades(getBindings().getDeclaracion().getEpigrafes());
						getJFrame().getPanelRegimenSimplificado().getPanelRelacionEntidades().limpiarSeleccion(true);
						getJFrame().getPanelRegimenSimplificado().setEditando(false);
						getBindings().setEpigrafe(getModuloPA().crearNuevoEpigrafe());
						getJFrame().getPanelRegimenSimplificado().getPanelEdicionEntidad().habilitarModulos();
						// el índice corrector se habilita salvo en actividades agrícolas
						getJFrame().getPanelRegimenSimplificado().getPanelEdicionEntidad().habilitarIndiceCorrector(!getBindings().getEpigrafe().isActividadAgricola());
						
						
					}

					// The removed epigraph is recalculated before the declaration totals, then the
					// declaration is validated; any module exception is only logged.
					try {
						getModuloPA().actualizaCalculosEpigrafeRegimenSimplificado(epigrafe, getModuloPA().isMunicipioDeLaPalma(getBindings().getDeclaracion().getDeclarante().getDireccion().getCodMunicipio()), getBindings().getDeclaracion().getDeclarante().getDireccion().getCodMunicipio());
						getModuloPA().actualizaCalculosDeclaracion(getBindings().getDeclaracion());
						
						// valido la declaración
						getModuloPA().isDeclaracionValida(getBindings().getDeclaracion());
						getJFrame().getPanelMensajes().setMensajes(getModuloPA().getMensajes());
						getJFrame().getPanelRegimenSimplificado().getPanelEdicionEntidad().habilitarModulos();
						// The corrector index ends disabled whenever this block completes without
						// exception.
						getJFrame().getPanelRegimenSimplificado().getPanelEdicionEntidad().habilitarIndiceCorrector(false);
					} catch (ModeloComunException m425e) {
						getLog().error("error validación eliminación epígrafe");
					}
					
					
				}
			});

			return true;
		}
		
		// Cancelar epígrafe seleccionado
		if    (JFrameModeloComun.Accion.CANCELAR_ENTIDAD == accion) {
			// Confirmation and reset are deferred; nothing in the declaration changes on cancel.
			SwingUtilities.invokeLater(new Runnable() {
				
				@Override
				public void run() {
				
					if (SwingUtils.mostrarDialogoSiNo(getJFrame(), "<html>Si cancela, no se guardará la información que haya podido establecer en el epígrafe seleccionado. ¿Desea continuar?</html>") != JOptionPane.OK_OPTION) {
						// Cancel la cancelación
						return;
					}
					
					
					// Passed false, as in the other cancel paths; the form then gets a fresh
					// epigraph and the module and corrector controls are reset.
					getJFrame().getPanelRegimenSimplificado().getPanelRelacionEntidades().limpiarSeleccion(false);
					getBindings().setEpigrafe(getModuloPA().crearNuevoEpigrafe());
					getJFrame().getPanelRegimenSimplificado().getPanelEdicionEntidad().habilitarModulos();
					getJFrame().getPanelRegimenSimplificado().getPanelEdicionEntidad().habilitarIndiceCorrector(false);
					getJFrame().getPanelRegimenSimplificado().setEditando(false);
				}

				
			});





			// True is returned before the user answers the dialog.
			return true;
		}
		
		// Returned for actions matching none of the epigraph constants; actionPerformed ignores
		// it.
		return false;
	}

	/**
	 * Overrides the base accessor so messages are logged under this class's name; the log4j logger
	 * is created on first call and reused from the field afterwards.
	 */
	@Override
	Logger getLog() {
		if (log == null) {
			log = LogManager.getLogger(ControladorActionPerformed.class);
		}
		return log;
	}
}
