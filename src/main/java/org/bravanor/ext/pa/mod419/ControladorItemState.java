/*
 * Keeps the bound declaration and edit entity in step with several selection controls: the
 * complementary checkbox, the compensate and refund radio buttons, the messages panel and the
 * entities panel. Picking a message can reload fractionation data and revalidate. It can also load
 * a copy of the referenced entity into the form, and it focuses the message's field. The checkbox
 * switches whether the receipt field can be edited. The two radio buttons set the result type, and
 * the listener keeps them exclusive by hand. Most screen changes are put on the event queue with
 * invokeLater.
 */
package org.bravanor.ext.pa.mod419;

import java.awt.Color;
import java.awt.Component;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.math.BigDecimal;

import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JRadioButton;
import javax.swing.SwingUtilities;

import org.apache.commons.lang.exception.ExceptionUtils;
import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.bravanor.ext.pa.comun.logica.manager.ModeloComunException;
import org.bravanor.ext.pa.mod419.logica.dto.Entidad;
import org.bravanor.ext.pa.mod419.logica.managers.impl.ModuloPA419Impl;
import org.bravanor.ext.pa.mod419.vista.JFrameModelo419;
import org.bravanor.ext.pa.tributos.logica.dto.Mensaje;
import org.bravanor.ext.pa.tributos.vista.JFrameModeloComun;
import org.bravanor.ext.pa.tributos.vista.utils.SwingUtils;
import org.springframework.beans.BeanUtils;
import org.bravanor.ext.pa.tributos.logica.ConstantesSeccionesComun;
import org.bravanor.ext.pa.tributos.logica.dto.DeclaracionBaseTributos;

public class ControladorItemState implements ItemListener {

	/** logger */
	static Logger log = null;

	/** referencia al módulo PA */
	private PAModelo419Base paModelo419Base = null;

	/**
	 * Registration happens in the constructor, so the PAModelo419Base passed in must already have
	 * its frame and bindings.
	 */
	public ControladorItemState(PAModelo419Base paModelo419Base) {
		this.paModelo419Base = paModelo419Base;
		iniciaControladorItemState();
	}

	/**
	 * método que inicializa el controlador {@link ControladorItemState}
	 */
	private void iniciaControladorItemState() {
		getJFrame().getPanelPeriodoLiquidacion().getJchkComplementaria().addItemListener(this);

		getJFrame().getPanelResultado().getPanelCompensar().getJradioCompensar().addItemListener(this);
		getJFrame().getPanelResultado().getPanelDevolucion().getJradioDevolucion().addItemListener(this);

		// para dar funcionalidad al panel de mensajes
		getJFrame().getPanelMensajes().addItemListener(this);
		
		// para las entidades de la pestaña de liquidación
		getJFrame().getPanelLiquidacion().getPanelEntidades419().setEditando(false);
		// The entities panel is taken out of edit mode before this listener is attached.
		getJFrame().getPanelLiquidacion().getPanelEntidades419().addItemListener(this);
	}

	@Override
	public void itemStateChanged(final ItemEvent e) {
		// Any exception while writing the trace is swallowed, so a logging failure does not stop
		// the event from being handled.
		try {
			getLog().trace("itemStateChanged [" + e.getSource() + "]");
		} catch (Exception e1) {

		}
		
		// Events from the messages panel are handled entirely in this block and return early, so
		// the branches below never see them.
		if (e.getSource() == getJFrame().getPanelMensajes()) {
			// For this panel, the event item is the selected Mensaje.
			final Mensaje mensaje = (Mensaje) e.getItem();
			if (getJFrame().isMensajeFormularioSAF(mensaje.getSeccion())) {
				// A message from the fractionation form reloads that data into the declaration. It
				// also updates the modification time, then revalidates and refreshes the messages
				// panel. A validation error is shown in a dialog.
				getModuloPA().cargarDatosFraccionamiento(true, mensaje);
				// vuelve a validar para que desaparezca el mensaje de SAF del
				// panel de mensajes
				getBindings().getDeclaracion().setFraccionamiento(getModuloPA().generaFraccionamientoSAF());
				getBindings().getDeclaracion().setFechaUltimaModificacion(System.currentTimeMillis());

				try {
					getModuloPA().isDeclaracionValida(getPAModelo419Base().getBindings().getDeclaracion());
					getJFrame().getPanelMensajes().getJTable().clearSelection();
					getJFrame().getPanelMensajes().setMensajes(getModuloPA().getMensajes());
				} catch (ModeloComunException mIgic) {
					SwingUtils.mostrarDialogoError(getPAModelo419Base().getJFrame(), mIgic.getMessage());
				}
			}
			// selección de una entidad para su edición
			if (ConstantesSeccionesComun.SECCION_ENTIDADES.equals(mensaje.getSeccion()) && mensaje.getIterador1() > 0) {
				// iterador1 counts from 1, so a message with iterador1 = 3 points to the entity at
				// index 2. Values of 0 or less skip this block.
				Entidad entidad = getBindings().getDeclaracion().getEntidad(mensaje.getIterador1() - 1);
				Entidad entidadEdicion = getModuloPA().crearNuevaEntidad();
				try {
					// Spring's copyProperties copies from the declaration's entity into the new
					// one. The form therefore edits a copy, and the stored entity stays unchanged
					// until a modify action. If the copy fails, the selection is cleared and edit
					// mode is not entered.
					BeanUtils.copyProperties(entidad, entidadEdicion);
					getBindings().setEntidad(entidadEdicion);
				} catch (Exception ex) {
					getLog().fatal("No se ha podido copiar el declarado al seleccionar en la tabla: " + ExceptionUtils.getFullStackTrace(ex));
					SwingUtils.mostrarDialogoError(getJFrame(), "error grave: no se pudo copiar el declarado");
					getJFrame().getPanelLiquidacion().limpiarSeleccion(false);
					return;
				}
				getJFrame().getPanelLiquidacion().getPanelEntidades419().setEditando(true);

				final Component componente = getBindings().getComponentes().get(mensaje.getSeccion() + ":" + mensaje.getCampo());	
				final Entidad entidadSeleccionada = entidad;
				// Selecting the row and focusing the field are deferred until after this event.
				SwingUtilities.invokeLater(new Runnable() {
					@Override
					public void run() {
						getJFrame().getPanelLiquidacion().seleccionaEntidad(entidadSeleccionada);
						componente.requestFocusInWindow();
					}
				});

			}
			// This runs for every message, including fractionation and entity ones. It asks the
			// frame to show the component for "seccion:campo" and give it focus.
			SwingUtilities.invokeLater(new Runnable() {
				@Override
				public void run() {
					getJFrame().seleccionaComponenteVisiblePonerFoco(getBindings().getComponentes().get(mensaje.getSeccion() + ":" + mensaje.getCampo()));
				}
			});
			
			
			return;
		}

		// Sources other than the messages panel are cast to JComponent here.
		JComponent component = (JComponent) e.getSource();
		if (component instanceof JCheckBox) {
			if (e.getSource() == getJFrame().getPanelPeriodoLiquidacion().getJchkComplementaria()) {
				// When checked, the receipt field becomes editable, white and focusable. When
				// unchecked, its text and the declaration's value are cleared, and it is greyed
				// out and made unfocusable. Both cases run on the event queue.
				if (e.getStateChange() == ItemEvent.SELECTED) {
					SwingUtilities.invokeLater(new Runnable() {
						@Override
						public void run() {
							getJFrame().getPanelPeriodoLiquidacion().getJtxfJustificante().setEditable(true);
							getJFrame().getPanelPeriodoLiquidacion().getJtxfJustificante().setBackground(Color.WHITE);
							getJFrame().getPanelPeriodoLiquidacion().getJtxfJustificante().setFocusable(true);
						}
					});
				} else {
					SwingUtilities.invokeLater(new Runnable() {
						@Override
						public void run() {
							getJFrame().getPanelPeriodoLiquidacion().getJtxfJustificante().setText("");
							getBindings().getDeclaracion().setJustificanteComplementariaSustitutiva(null);
							getJFrame().getPanelPeriodoLiquidacion().getJtxfJustificante().setEditable(false);
							getJFrame().getPanelPeriodoLiquidacion().getJtxfJustificante().setBackground(JFrameModeloComun.COLOR_RECUADRO_NO_ENFOCABLE);
							getJFrame().getPanelPeriodoLiquidacion().getJtxfJustificante().setFocusable(false);
						}
					});
				}
			}
		}
		if (component instanceof JRadioButton) {
			
			// Refund applies only when the result is non-null and strictly negative. Compensate,
			// below, also accepts zero.
			if (e.getSource() == getJFrame().getPanelResultado().getPanelDevolucion().getJradioDevolucion()
					&& getBindings().getDeclaracion().getResultadoAutoliquidacion() != null
					&& getBindings().getDeclaracion().getResultadoAutoliquidacion().doubleValue() < Double.valueOf(0.0)) {
				if (e.getStateChange() == ItemEvent.SELECTED) {
					SwingUtilities.invokeLater(new Runnable() {
						@Override
						public void run() {
							// The refund amount is the absolute value of the result, so -150.00
							// becomes 150.00. The compensate amount is set to null at the same
							// time.
							getBindings().getDeclaracion().setImporteDevolucion(((BigDecimal) getBindings().getDeclaracion().getResultadoAutoliquidacion()).abs());
							getBindings().getDeclaracion().setTipoResultado(DeclaracionBaseTributos.TIPO_DEVOLVER);
							getBindings().getDeclaracion().setImporteCompensar(null);
							getPAModelo419Base().actualizarPanelResultado();
							// Deselecting compensate fires this listener again as a DESELECTED
							// event, which selects refund. Refund is already selected, so that
							// call fires no further event.
							getJFrame().getPanelResultado().getPanelCompensar().getJradioCompensar().setSelected(false);
						}
					});
				} else {
					// This runs immediately, not deferred, and fires a selection event for the
					// compensate button.
					getJFrame().getPanelResultado().getPanelCompensar().getJradioCompensar().setSelected(true);
				}
			}
			if (e.getSource() == getJFrame().getPanelResultado().getPanelCompensar().getJradioCompensar()
					&& getBindings().getDeclaracion().getResultadoAutoliquidacion() != null
					&& getBindings().getDeclaracion().getResultadoAutoliquidacion().doubleValue() <= Double.valueOf(0.0)) {
				if (e.getStateChange() == ItemEvent.SELECTED) {
					SwingUtilities.invokeLater(new Runnable() {
						@Override
						public void run() {
							
							// Compensate clears the refund amount and leaves the compensate amount
							// as it is.
							getBindings().getDeclaracion().setTipoResultado(DeclaracionBaseTributos.TIPO_COMPENSAR);
							getBindings().getDeclaracion().setImporteDevolucion(null);
							getPAModelo419Base().actualizarPanelResultado();
							getJFrame().getPanelResultado().getPanelDevolucion().getJradioDevolucion().setSelected(false);

						}
					});

				} else {
					// Deselecting compensate selects refund, even though the refund block above
					// requires a strictly negative result.
					getJFrame().getPanelResultado().getPanelDevolucion().getJradioDevolucion().setSelected(true);

				}

			}
			
		}

		// acción sobre el panel de liquidación
		if (e.getSource() == getJFrame().getPanelLiquidacion().getPanelEntidades419()) {
			// The item is the clicked Entidad. The form edits a clone of it, so the table entry is
			// not changed until a modify action.
			final Entidad entidad = (Entidad) e.getItem();
			Entidad entidadEdicion = null;
			try {
				entidadEdicion = entidad.clonar();
				getBindings().setEntidad(entidadEdicion);
			} catch (Exception ex) {
				getLog().fatal("No se ha podido copiar la entidad al seleccionarla en la tabla: " + ExceptionUtils.getFullStackTrace(ex));
				SwingUtils.mostrarDialogo(getJFrame(), "error grave: no se pudo copiar la entidad");
				getJFrame().getPanelLiquidacion().getPanelEntidades419().limpiarSeleccion(false);
				return;
			}
			getJFrame().getPanelLiquidacion().getPanelEntidades419().setEditando(true);
			return;
		}
	}

	/**
	 * get de la referencia del módulo PA
	 * 
	 * @return
	 */
	private PAModelo419Base getPAModelo419Base() {
		return paModelo419Base;
	}

	/**
	 * get del JFrame del PA
	 * 
	 * @return
	 */
	private JFrameModelo419 getJFrame() {
		// The frame, bindings and module are fetched from the PAModelo419Base on every call, so
		// this class caches none of them.
		return getPAModelo419Base().getJFrame();
	}

	/**
	 * método que permite obtener la referencia a los enlaces de la vista a la
	 * lógica
	 * 
	 * @return
	 */
	private Bindings419 getBindings() {
		return getPAModelo419Base().getBindings();
	}

	/**
	 * get de la referencia del módulo PA
	 * 
	 * @return
	 */
	private ModuloPA419Impl getModuloPA() {
		return getPAModelo419Base().getModuloPA();
	}

	/**
	 * get del Log
	 * 
	 * @return
	 */
	Logger getLog() {
		// The logger is created on first use and stored in a static field shared by all instances.
		if (log == null) {
			log = LogManager.getLogger(ControladorItemState.class);
		}
		return log;
	}
}
