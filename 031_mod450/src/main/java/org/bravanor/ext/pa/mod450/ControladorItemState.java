package org.bravanor.ext.pa.mod450;

import java.awt.Component;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.math.BigDecimal;

import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JRadioButton;
import javax.swing.SwingUtilities;

import org.apache.commons.lang.exception.ExceptionUtils;
import org.apache.log4j.Logger;
import org.bravanor.ext.pa.comun.logica.manager.ModeloComunException;
import org.bravanor.ext.pa.mod450.logica.managers.impl.ModuloPA450Impl;
import org.bravanor.ext.pa.mod450.vista.JFrameModelo450;
import org.bravanor.ext.pa.tributos.logica.dto.Mensaje;
import org.bravanor.ext.pa.tributos.logica.dto.PosicionEstadistica;
import org.bravanor.ext.pa.tributos.logica.managers.utils.GeneradorMensajes;
import org.bravanor.ext.pa.tributos.vista.utils.SwingUtils;

/**
 * Single listener for the complementaria checkbox, both result radios and the positions and
 * messages panels. It dispatches on e.getSource(), and each branch handles only its own source.
 */
public class ControladorItemState implements ItemListener {

	static Logger log = null;
	private PAModelo450Base paModelo450Base = null;

	/** Constructor */
	public ControladorItemState(PAModelo450Base paModelo450Base) {
		super();
		this.paModelo450Base = paModelo450Base;
		iniciaControladorItemState();
	}

	/** Inicia el controlador */
	private void iniciaControladorItemState() {
		getJFrame().getPanelHoja().getPanelDatosGenerales().getPanelPeriodoLiquidacion().getJchkComplementaria().addItemListener(this);
		getJFrame().getPanelResultado().getPanelCompensar().getJradioCompensar().addItemListener(this);
		getJFrame().getPanelResultado().getPanelDevolucion().getJradioDevolucion().addItemListener(this);
		// Events from these two panels carry a domain object in getItem() (a PosicionEstadistica
		// or a Mensaje), not a Swing state change.
		getJFrame().getPanelPosicionesEstadisticas().addItemListener(this);
		getJFrame().getPanelMensajes().addItemListener(this);
	}

	@Override
	public void itemStateChanged(ItemEvent e) {

		// Evito que salte algun evento raro
		if (e.getSource() == null)
			return;

		// Log
		getLog().trace("itemStateChanged [" + e.getSource() + "]");

		// Click en el selector de mensajes
		if (e.getSource() == getJFrame().getPanelMensajes()) {

			// Recogemos el mensaje seleccionado
			final Mensaje mensaje = (Mensaje) e.getItem();

			// Es un mensaje referido al formulario SAF?
			if (getJFrame().isMensajeFormularioSAF(mensaje.getSeccion())) {

				// Actualizamos la fecha de ultima modificacion
				getBindings().getDeclaracion().setFechaUltimaModificacion(System.currentTimeMillis());

				// Volvemos a ejecutar las reglas
				try {
					// The boolean result is discarded. The rules are rerun only so that
					// getMensajes() reflects the current declaration.
					getModuloPA().isDeclaracionValida(getBindings().getDeclaracion());

					// Deseleccionamos y mostramos los mensajes
					getJFrame().getPanelMensajes().getJTable().clearSelection();
					getJFrame().getPanelMensajes().setMensajes(getModuloPA().getMensajes());

				} catch (ModeloComunException mce) {
					SwingUtils.mostrarDialogoError(getJFrame(), mce.getMessage());
				}

			} else {

				// Forzamos la seleccion de la pestanha correcta
				getJFrame().getPanelHoja().getJTabbedPane().setSelectedIndex((Integer) GeneradorMensajes.getTabsModelo().get(mensaje.getSeccion()));

				// Cargamos la actividad seleccionada para editarla
				if (getJFrame().isMensajePanelPosicionesEstadisticas(mensaje.getSeccion()) && getBindings().getDeclaracion().getDevengadoAiem().existenPosicionesEstadisticas()) {

					// Recogemos la posicionEstadistica correspondiente al mensaje
					PosicionEstadistica actividad = (PosicionEstadistica) getBindings().getDeclaracion().getDevengadoAiem().getPosicionesEstadisticas().get(mensaje.getIterador1() - 1);

					// Seleccionamos la posicionEstadistica
					getJFrame().getPanelPosicionesEstadisticas().getPanelRelacionEntidades().seleccionaEntidad(actividad);
					// The position is looked up with getIterador1() - 1, so the iterator is
					// 1-based: a value of 3 picks index 2. The bindings receive the result of
					// clonar(), not the list entry itself.
					try {
						// Copiamos la posicionEstadistica al bindings
						PosicionEstadistica actividadEdicion = actividad.clonar();
						getBindings().setPosicionEstadistica(actividadEdicion);
						// Actualizamos los labels
						getPAModelo450Base().actualizaEtiquetas(actividadEdicion.getCodigoPosicionEstadistica());
						// Estado editando
						getJFrame().getPanelPosicionesEstadisticas().setEditando(true);

					} catch (Exception ex) {
						// Logging
						getLog().fatal(
								"No se ha podido copiar la posición estadística - panel mensajes: " + ExceptionUtils.getFullStackTrace(ex));
						// Error inesperado
						SwingUtils.mostrarDialogo(getJFrame(), "error grave: no se pudo copiar la posición estadística");
						// Limpiamos la seleccion
						getJFrame().getPanelPosicionesEstadisticas().limpiarSeleccion(false);
						// Leaving here also skips the SAF and focus step below, so a failed copy
						// moves no focus.
						return;
					}
				}
			}

			// Se pide el Fraccionamiento cada vez que se pulsa sobre la marca del mensaje
			if (getJFrame().isMensajeFormularioSAF(mensaje.getSeccion())) {

				// Cargamos en el bindings los datos del Fraccionamiento
				// para que se tenga en cuenta en la generacion del Fraccionamiento SAF
				getModuloPA().cargarDatosFraccionamiento(true, mensaje);
				// Order matters: cargarDatosFraccionamiento must load the message data before
				// generaFraccionamientoSAF builds from it.
				getBindings().getDeclaracion().setFraccionamiento(getModuloPA().generaFraccionamientoSAF());

				// Actualizamos la fecha de ultima modificacion
				getBindings().getDeclaracion().setFechaUltimaModificacion(System.currentTimeMillis());

				// Volvemos a ejecutar las reglas
				try {
					// The rules are run again after the fraccionamiento is replaced, so the
					// messages shown match it.
					getModuloPA().isDeclaracionValida(getBindings().getDeclaracion());

					// Deseleccionamos y mostramos los mensajes
					getJFrame().getPanelMensajes().getJTable().clearSelection();
					getJFrame().getPanelMensajes().setMensajes(getModuloPA().getMensajes());

				} catch (ModeloComunException mce) {
					SwingUtils.mostrarDialogoError(getJFrame(), mce.getMessage());
				}

				// Solo si no es un mensaje del formulario SAF seleccionamos el componente
			} else {

				// Ponemos el foco en el componente con problemas
				// Se lanza en un invokeLater para que el cambio de pestanha se haya efectuado
				SwingUtilities.invokeLater(new Runnable() {
					// The component key is "seccion:campo", for example seccion S and campo C give
					// "S:C". This runs later, after the tab change above has taken effect.
					public void run() {
						getJFrame().seleccionaComponenteVisiblePonerFoco(
								(Component) getBindings().getComponentes().get(mensaje.getSeccion() + ":" + mensaje.getCampo()));
					}
				});
			}

			// Message events end here, so they never reach the JComponent cast and the branches
			// below.
			return;
		}

		// Cogemos el componente swing asociado al evento
		JComponent component = (JComponent) e.getSource();

		// JCheckbox
		if (component instanceof JCheckBox) {

			// Click en el checkbox de complementaria/sustitutiva
			if (getJFrame().isPanelDatosIdentificativos()
					&& e.getSource() == getJFrame().getPanelDatosGenerales().getPanelPeriodoLiquidacion().getJchkComplementaria()) {
				// SELECTED only enables the justificante. Any other state disables it and sets the
				// declaration's justificante to null.
				if (e.getStateChange() == ItemEvent.SELECTED) {

					// El justificante de complementaria/sustitutiva se activa
					SwingUtilities.invokeLater(new Runnable() {
						public void run() {
							getJFrame().getPanelDatosGenerales().getPanelPeriodoLiquidacion().habilitaJustificante(true);
						}
					});

				} else {

					// Se desactiva y limpia el justificante de complementaria/sustitutiva
					SwingUtilities.invokeLater(new Runnable() {
						public void run() {
							getJFrame().getPanelDatosGenerales().getPanelPeriodoLiquidacion().habilitaJustificante(false);
							getBindings().getDeclaracion().setJustificanteComplementariaSustitutiva(null);
						}
					});
				}
			}
		}

		// JRadio
		else if (component instanceof JRadioButton) {

			// Click en el radio de devolucion
			if (e.getSource() == getJFrame().getPanelResultado().getPanelDevolucion().getJradioDevolucion()
					&& getBindings().getDeclaracion().getResultadoAutoliquidacion() != null
					&& getBindings().getDeclaracion().getResultadoAutoliquidacion().doubleValue() < 0) {

				// Actualizo el Declaracion
				if (e.getStateChange() == ItemEvent.SELECTED) {
					SwingUtilities.invokeLater(new Runnable() {
						public void run() {
							// This is reached only when the result is below zero, so abs() gives
							// the refund amount: -120.50 becomes 120.50.
							getBindings().getDeclaracion().setImporteDevolucion(((BigDecimal) getBindings().getDeclaracion().getResultadoAutoliquidacion()).abs());
							getBindings().getDeclaracion().setTipoResultado("D");
							getBindings().getDeclaracion().setImporteCompensar(null);

							// Actualizo el apartado del panelResultado
							getPAModelo450Base().actualizarPanelResultado();

							// Deseleccionamos el radio de compensar importe
							getJFrame().getPanelResultado().getPanelCompensar().getJradioCompensar().setSelected(false);
						}
					});
				}

				// Al deseleccionarse se marca el radio de compensar importe
				else {
					// Selecting compensar fires this listener again for that radio, so each
					// radio's deselection selects the other. Compensar also accepts a result of 0,
					// while devolucion needs a result below 0.
					getJFrame().getPanelResultado().getPanelCompensar().getJradioCompensar().setSelected(true);
				}
			}

			// Click en el radio de compensar importe
			if (e.getSource() == getJFrame().getPanelResultado().getPanelCompensar().getJradioCompensar()
					&& getBindings().getDeclaracion().getResultadoAutoliquidacion() != null
					&& getBindings().getDeclaracion().getResultadoAutoliquidacion().doubleValue() <= 0) {

				// Actualizo el Declaracion
				if (e.getStateChange() == ItemEvent.SELECTED) {
					SwingUtilities.invokeLater(new Runnable() {
						public void run() {
							getBindings().getDeclaracion().setTipoResultado("C");
							getBindings().getDeclaracion().setImporteDevolucion(null);

							// Actualizo el apartado del panelResultado
							getPAModelo450Base().actualizarPanelResultado();

							// Deseleccionamos el radio de devolucion
							getJFrame().getPanelResultado().getPanelDevolucion().getJradioDevolucion().setSelected(false);
						}
					});
				}

				// Al deseleccionarse se marca el radio de devolucion
				else {
					// Mirror of the devolucion case: deselecting compensar selects devolucion,
					// which fires this listener again.
					getJFrame().getPanelResultado().getPanelDevolucion().getJradioDevolucion().setSelected(true);
				}
			}
		}

		// Panel de posiciones estadisticas
		if (e.getSource() == getJFrame().getPanelPosicionesEstadisticas()) {

			// Se selecciono una posicionEstadistica para editar
			PosicionEstadistica posEstadisticaSeleccionada = (PosicionEstadistica) e.getItem();

			// Creo un clon
			final PosicionEstadistica posicionEstadisticaEdicion = posEstadisticaSeleccionada.clonar();

			// Se copia la posicionEstadistica en el bindings
			try {
				// Copia al bindings
				getBindings().setPosicionEstadistica(posicionEstadisticaEdicion);
				// Se ha seleccionado una actividad
				getJFrame().getPanelPosicionesEstadisticas().setEditando(true);
				// Actualizamos los labels
				getPAModelo450Base().actualizaEtiquetas(posicionEstadisticaEdicion.getCodigoPosicionEstadistica());

			} catch (Exception ex) {
				// Logging
				getLog().fatal(
						"No se ha podido copiar la posición estadística- panel mensajes: " + ExceptionUtils.getFullStackTrace(ex));
				// Error inesperado
				SwingUtils.mostrarDialogo(getJFrame(), "error grave: no se pudo copiar la actividad");
				// Limpiamos la seleccion
				getJFrame().getPanelPosicionesEstadisticas().limpiarSeleccion(false);
				return;
			}
		}
	}

	//
	// Getters
	//

	private PAModelo450Base getPAModelo450Base() {
		return this.paModelo450Base;
	}

	private JFrameModelo450 getJFrame() {
		return getPAModelo450Base().getJFrame();
	}

	private Bindings450 getBindings() {
		return getPAModelo450Base().getBindings();
	}

	private ModuloPA450Impl getModuloPA() {
		return getPAModelo450Base().getModuloPA();
	}

	/**
	 * The logger is created on first use and then reused by every instance.
	 */
	Logger getLog() {
		if (log == null)
			log = Logger.getLogger(ControladorItemState.class);
		return log;
	}
}
