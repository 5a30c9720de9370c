/*
 * Handles item events from three sources registered at construction: the complementary checkbox of
 * the liquidation period, the statistical positions panel and the messages panel. Choosing a
 * message switches the hoja's tabbed pane to the tab mapped to the message's section. If that
 * section belongs to the positions panel and positions exist, it also selects the referenced
 * position and puts its clonar copy in the bindings for editing. It then focuses the field the
 * message names. Choosing a position in its panel loads its clonar copy the same way. Toggling the
 * checkbox enables or disables the justificante field.
 */
package org.bravanor.ext.pa.mod451;

import java.awt.Component;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.SwingUtilities;

import org.apache.commons.lang.exception.ExceptionUtils;
import org.apache.log4j.Logger;
import org.bravanor.ext.pa.mod451.logica.dto.PosicionEstadisticaRegimenGeneral;
import org.bravanor.ext.pa.mod451.vista.JFrameModelo451;
import org.bravanor.ext.pa.tributos.logica.dto.Mensaje;
import org.bravanor.ext.pa.tributos.logica.managers.utils.GeneradorMensajes;
import org.bravanor.ext.pa.tributos.vista.utils.SwingUtils;

public class ControladorItemState implements ItemListener {
	static Logger	log	= null;

	private PAModelo451Base	paModelo451Base	= null;

	public ControladorItemState(PAModelo451Base paModelo451Base) {
		this.paModelo451Base = paModelo451Base;
		iniciaControladorItemState();
	}

	private void iniciaControladorItemState() {
		// PanelDatosGenerales => PanelPeriodoLiquidacion
		getJFrame().getPanelHoja().getPanelDatosGenerales().getPanelPeriodoLiquidacion().getJchkComplementaria().addItemListener(this);
		// PanelPosicionesEstadisticas
		getJFrame().getPanelPosicionesEstadisticas().addItemListener(this);
		// JTabledMensajes
		getJFrame().getPanelMensajes().addItemListener(this);
	}

	@Override
	public void itemStateChanged(ItemEvent e) {
		// Events without a source are ignored before anything is logged or cast.
		if (e.getSource() == null) {
			return;
		}
		getLog().trace("itemStateChanged [" + e.getSource() + "]");

		if (e.getSource() == getJFrame().getPanelMensajes()) {
			// The messages panel delivers the chosen Mensaje as the event item.
			final Mensaje mensaje = (Mensaje) e.getItem();

			// Selecciona el tab de la seccion del mensaje
			getJFrame().getPanelHoja().getJTabbedPane().setSelectedIndex(GeneradorMensajes.getTabsModelo().get(mensaje.getSeccion()));

			if (getJFrame().isMensajePanelPosicionEstadisticas(mensaje.getSeccion())) {
				if (getBindings().getDeclaracion().existenPosicionesEstadisticas()) {
					// getIterador1 is 1-based: a message with iterador1 = 3 selects index 2 of the
					// positions list, so it must lie between 1 and the list size.
					PosicionEstadisticaRegimenGeneral actividad = getBindings().getDeclaracion().getPosicionesEstadisticas().get(mensaje.getIterador1() - 1);

					// Selecciona la actividad en el panel de relacion de Entidades.
					getJFrame().getPanelPosicionesEstadisticas().getPanelRelacionEntidades().seleccionaEntidad(actividad);
					// Crea una copia clonada de la actividad
					try {
						PosicionEstadisticaRegimenGeneral posicionEstadisticaEdicion = actividad.clonar();
						getBindings().setPosicionEstadistica(posicionEstadisticaEdicion);
						getJFrame().getPanelPosicionesEstadisticas().setEditando(true);
					} catch (Exception ex) {
						getLog().fatal("No se ha podido copiar la posición estadística - panel mensajes: " + ExceptionUtils.getFullStackTrace(ex));
						SwingUtils.mostrarDialogo(getJFrame(), "error grave: no se pudo copiar la posición estadística");
						getJFrame().getPanelPosicionesEstadisticas().limpiarSeleccion(false);
						return;
					}
				}
			}
			// Queued on the event thread so it runs after the current event, once the tab change
			// has been handled; the component is looked up by the key "seccion:campo".
			SwingUtilities.invokeLater(new Runnable() {
				public void run() {
					getJFrame().seleccionaComponenteVisiblePonerFoco(
							getBindings().getComponentes().get(mensaje.getSeccion() + ":" + mensaje.getCampo()));
				}
			});
			return;
		}

		// Every source reaching this point is cast to JComponent, so registered sources other than
		// the messages panel must be Swing components.
		JComponent component = ((JComponent) e.getSource());
		if (component instanceof JCheckBox) {
			// PERIODO LIQUIDACION - PANEL DATOS GENERALES
			if (getJFrame().isPanelDatosGenerales()
					&& e.getSource() == getJFrame().getPanelDatosGenerales().getPanelPeriodoLiquidacion().getJchkComplementaria()) {

				// SELECTED enables the justificante field; any other state change disables it.
				// Both are deferred with invokeLater.
				if (e.getStateChange() == ItemEvent.SELECTED) {
					SwingUtilities.invokeLater(new Runnable() {
						public void run() {
							getJFrame().getPanelDatosGenerales().getPanelPeriodoLiquidacion().habilitaJustificante(true);
						}
					});
				} else {
					SwingUtilities.invokeLater(new Runnable() {
						public void run() {
							getJFrame().getPanelDatosGenerales().getPanelPeriodoLiquidacion().habilitaJustificante(false);
							// Unchecking also clears the declaration's justificante, so a value
							// from a previous complementary declaration is not kept.
							getBindings().getDeclaracion().setJustificanteComplementariaSustitutiva(null);
						}
					});
				}
			}
		}

		if (e.getSource() == getJFrame().getPanelPosicionesEstadisticas()) {
			// The positions panel delivers the selected position as the event item; the editor
			// receives its clonar copy.
			PosicionEstadisticaRegimenGeneral posEstadisticaSeleccionada = (PosicionEstadisticaRegimenGeneral) e.getItem();

			// Crea una copia clonada de la actividad
			PosicionEstadisticaRegimenGeneral posEstadisticaEditor = posEstadisticaSeleccionada.clonar();
			// If storing the copy or switching to edit mode throws, the selection is cleared and
			// the handler returns.
			try {
				getBindings().setPosicionEstadistica(posEstadisticaEditor);
				getJFrame().getPanelPosicionesEstadisticas().setEditando(true);
				// Habilita el panel de edicion
				getJFrame().getPanelPosicionesEstadisticas().getPanelEdicionEntidad().setEnabled(Boolean.TRUE);
			} catch (Exception ex) {
				getLog().fatal("No se ha podido copiar la posición estadística- panel mensajes: " + ExceptionUtils.getFullStackTrace(ex));
				SwingUtils.mostrarDialogo(getJFrame(), "error grave: no se pudo copiar la actividad");
				getJFrame().getPanelPosicionesEstadisticas().limpiarSeleccion(false);
				return;
			}

			return;
		}
	}

	private PAModelo451Base getPAModelo451Base() {
		return paModelo451Base;
	}

	/**
	 * Frame and bindings are fetched from paModelo451Base on every call rather than cached.
	 */
	private JFrameModelo451 getJFrame() {
		return getPAModelo451Base().getJFrame();
	}

	private Bindings451 getBindings() {
		return getPAModelo451Base().getBindings();
	}

	Logger getLog() {
		if (log == null)
			log = Logger.getLogger(ControladorItemState.class);
		return log;
	}
}
