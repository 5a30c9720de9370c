package org.bravanor.ext.pa.mod418;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.SwingUtilities;

import org.apache.commons.lang.exception.ExceptionUtils;
import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.bravanor.ext.pa.mod418.vista.JFrameModelo418;
import org.bravanor.ext.pa.tributos.logica.dto.DatosEstadisticosActividad;
import org.bravanor.ext.pa.tributos.logica.dto.IgicDeducible;
import org.bravanor.ext.pa.tributos.logica.dto.Mensaje;
import org.bravanor.ext.pa.tributos.logica.managers.utils.GeneradorMensajes;
import org.bravanor.ext.pa.tributos.vista.utils.SwingUtils;

/**
 * One listener for several sources, told apart by the identity of ie.getSource(). Message
 * selections, the two checks and the three activity panels each get their own branch.
 */
public class ControladorItemState implements ItemListener {
	/**
	 * Static and created lazily in getLog(), so all instances share one logger.
	 */
	static Logger log = null;
	private PAModelo418Base paModelo418Base = null;
	/*
	 * Constructor
	 * 
	 * @param PAModelo418Base paModelo418Base
	 */
	public ControladorItemState(PAModelo418Base paModelo418Base) {
		this.paModelo418Base = paModelo418Base;
		// Registers itself on the frame's components, so the frame and its panels must already
		// exist when the controller is built.
		iniciaControladorItemState();
	}

	private void iniciaControladorItemState() {
		// se añaden los listener
		getJFrame().getPanelDatosGenerales().getPanelPeriodoLiquidacion().getJchkComplementaria().addItemListener(this);
		// Goes through the protected method so this check's listener can later be removed and
		// re-added on its own.
		addItemListenerCheckPanelDatosTributarios();
		getJFrame().getPanelInformacionAdicionalYResultado().getPanelSinActividad().getJchkSinActividad()
				.addItemListener(this);
		getJFrame().getPanelActividadesEstadisticas().addItemListener(this);
		getJFrame().getPanelActividadesProrrata().addItemListener(this);
		getJFrame().getPanelActividadesDeduccion().addItemListener(this);
		getJFrame().getPanelMensajes().addItemListener(this);
	}

	@Override
	public void itemStateChanged(ItemEvent ie) {
		if (ie.getSource() == null)
			return;
		getLog().trace("itemStateChanged [" + ie.getSource() + "]");
		// comprobamos el componente
		if (ie.getSource() == getJFrame().getPanelMensajes()) {
			// se ha seleccionado un mensaje
			final Mensaje mensaje = (Mensaje) ie.getItem();
			// se selecciona la pestaña correspondiente
			getJFrame().getPanelHoja().getJTabbedPane()
					.setSelectedIndex(GeneradorMensajes.getTabsModelo().get(mensaje.getSeccion()));
			// comprobación dependiendo de la pestaña seleccionada (panel)
			if (getJFrame().isMensajePanelDatosEstadisticos(mensaje.getSeccion())) {
				// comprobamos si hemos seleccionado un elemento correcto...
				if (getBindings().getDeclaracion().existenActividadesEstadisticas()) {
					// se selecciona la fila del jtabla
					final DatosEstadisticosActividad actividad = getBindings()
							.getDeclaracion().getActividadesEstadisticas().get(mensaje.getIterador1() - 1);
					// The row is selected first. The editor then gets the result of clonar(), not
					// the list element itself.
					getJFrame().getPanelActividadesEstadisticas().getPanelRelacionEntidades()
							.seleccionaEntidad(actividad);
					// se lanza el evento que copia el bean y habilita el editor
					try {
						DatosEstadisticosActividad actividadEdicion = actividad.clonar();
						getBindings().setActividadDatosEstadisticos(actividadEdicion);
						// se habilita el relleno de datos
						getJFrame().getPanelActividadesEstadisticas().setEditando(true);
					} catch (Exception ex) {
						getLog().fatal("No se ha podido copiar la actividad de datos estadísticos - panel mensajes: "
								+ ExceptionUtils.getFullStackTrace(ex));
						SwingUtils.mostrarDialogo(getJFrame(), "error grave: no se pudo copiar la actividad");
						getJFrame().getPanelActividadesEstadisticas().limpiarSeleccion(false);
						// Returning on failure also skips the deferred focus step below.
						return; // no continuamos
					}
				}
			} else if (getJFrame().isMensajePanelProrrata(mensaje.getSeccion())) {
				// comprobamos si hemos seleccionado un elemento correcto...
				if (getBindings().getDeclaracion().existenActividadesProrrata()) {
					// se selecciona la fila del jtabla
					final DatosEstadisticosActividad actividad = getBindings()
							.getDeclaracion().getActividadesProrrata().get(mensaje.getIterador1() - 1);
					getJFrame().getPanelActividadesProrrata().getPanelRelacionEntidades()
							.seleccionaEntidad(actividad);
					try {
						DatosEstadisticosActividad actividadEdicion = actividad.clonar();
						getBindings().setActividadProrrata(actividadEdicion);
						// se habilita el relleno de datos
						getJFrame().getPanelActividadesProrrata().setEditando(true);
					} catch (Exception ex) {
						getLog().fatal("No se ha podido copiar la prorrata - panel mensajes: "
								+ ExceptionUtils.getFullStackTrace(ex));
						SwingUtils.mostrarDialogo(getJFrame(), "error grave: no se pudo copiar la actividad");
						getJFrame().getPanelActividadesProrrata().limpiarSeleccion(false);
						return; // no continuamos
					}
				}
			} else if (getJFrame().isMensajePanelActividadesRegimenesDeduccion(mensaje.getSeccion())) {
				// comprobamos si hemos seleccionado un elemento correcto...
				if (getBindings().getDeclaracion().existenActividadesDeduccion()) {
					// se selecciona la fila del jtabla
					final IgicDeducible actividadDeduccion = getBindings().getDeclaracion()
							.getActividadesDeduccion().get(mensaje.getIterador1() > 0 ? mensaje.getIterador1() - 1 : 0);
					getJFrame().getPanelActividadesDeduccion().seleccionaEntidad(actividadDeduccion);
					// se lanza el evento que copia el bean y habilita el editor
					try {
						IgicDeducible actividadDeduccionEdicion = actividadDeduccion.clonar();
						getBindings().setActividadDeduccion(actividadDeduccionEdicion);
						// se habilita el relleno de datos
						getJFrame().getPanelActividadesDeduccion().setEditando(true);
					} catch (Exception ex) {
						getLog()
								.fatal("No se ha podido copiar el grupo de actividades de deducción - panel mensajes: "
										+ ExceptionUtils.getFullStackTrace(ex));
						SwingUtils.mostrarDialogo(getJFrame(), "error grave: no se pudo copiar el grupo");
						getJFrame().getPanelActividadesDeduccion().limpiarSeleccion(false);
						return; // no continuamos
					}
				}
			}
			// se pone el foco en el campo
			SwingUtilities.invokeLater(new Runnable() {
				@Override
				public void run() {
					// Component keys are section and field joined by a colon. For example, section
					// "2" and field "10" give "2:10".
					getJFrame().seleccionaComponenteVisiblePonerFoco(
							getBindings().getComponentes().get(mensaje.getSeccion() + ":" + mensaje.getCampo()));
				}
			});

			// Without this return, a message event would fall through to the check and panel
			// dispatch below.
			return; // salida para los casos de mensajes
		}
		// pueden ser dos casos: check de complementaria, la actividad 'sin
		// actividad' u otro panel al pulsar el botón 'guardar' de su edición (modo
		// edición)
		JComponent component = (JComponent) ie.getSource();
		if (component instanceof JCheckBox) {
			// 1º check de las declaraciones complementarias
			if (ie.getSource() == getJFrame().getPanelDatosGenerales().getPanelPeriodoLiquidacion()
					.getJchkComplementaria()) {
				if (ie.getStateChange() == ItemEvent.SELECTED) {
					// Both states are deferred to the event queue. Only deselection also clears
					// the justificante value in the declaration.
					SwingUtilities.invokeLater(new Runnable() {
						@Override
						public void run() {
							// se habilita el campo
							getJFrame().getPanelDatosGenerales().getPanelPeriodoLiquidacion().habilitaJustificante(true);

						}
					});
				} else {
					// se deshabilita el campo
					SwingUtilities.invokeLater(new Runnable() {
						@Override
						public void run() {
							getJFrame().getPanelDatosGenerales().getPanelPeriodoLiquidacion().habilitaJustificante(false);
							getBindings().getDeclaracion().setJustificanteComplementariaSustitutiva(null);
						}
					});
				}
			} else // 2º check del régimen especial del criterio de caja
			if (ie.getSource() == getJFrame().getPanelDatosTributarios()
					.getJchkDestinatarioOperacionesRegimenEspecialCriterioCaja()) {
				// Only deselection acts. Selecting the check changes nothing here.
				if (ie.getStateChange() == ItemEvent.DESELECTED) {
					// deshabilito las casillas y las relleno a cero
					getJFrame().getPanelInformacionAdicionalYResultado().limpiarCasillasImportesAdquisicionesRECC();
					// relleno con valores cero
					getBindings().getDeclaracion().getOperacionesRECC().inicializaImportesAdquisiciones();
				}
			}
		}
		// cualquier panel
		if (ie.getSource() == getJFrame().getPanelActividadesEstadisticas()) {
			// Panel events carry the entity as the item. This block is not else-chained to the
			// check branch, but the sources are distinct, so at most one branch runs.
			final DatosEstadisticosActividad actividad = (DatosEstadisticosActividad) ie.getItem();
			// Here clonar() runs outside the try. Only failures in binding or enabling the editor
			// reach the dialog and clear the selection.
			DatosEstadisticosActividad actividadEdicion = actividad.clonar();
			try {
				getBindings().setActividadDatosEstadisticos(actividadEdicion);
				// se habilita el relleno de datos
				getJFrame().getPanelActividadesEstadisticas().setEditando(true);
			} catch (Exception ex) {
				getLog().fatal("No se ha podido copiar la actividad de datos estadísticos - panel mensajes: "
						+ ExceptionUtils.getFullStackTrace(ex));
				SwingUtils.mostrarDialogo(getJFrame(), "error grave: no se pudo copiar la actividad");
				getJFrame().getPanelActividadesEstadisticas().limpiarSeleccion(false);
				return;
			}
		} else if (ie.getSource() == getJFrame().getPanelActividadesProrrata()) {
			final DatosEstadisticosActividad actividad = (DatosEstadisticosActividad) ie.getItem();
			DatosEstadisticosActividad actividadEdicion = actividad.clonar();
			try {
				getBindings().setActividadProrrata(actividadEdicion);
				// se habilita el relleno de datos
				getJFrame().getPanelActividadesProrrata().setEditando(true);
			} catch (Exception ex) {
				getLog().fatal("No se ha podido copiar la prorrata - panel mensajes: "
						+ ExceptionUtils.getFullStackTrace(ex));
				SwingUtils.mostrarDialogo(getJFrame(), "error grave: no se pudo copiar los datos prorrata");
				getJFrame().getPanelActividadesProrrata().limpiarSeleccion(false);
				return;
			}
		} else if (ie.getSource() == getJFrame().getPanelActividadesDeduccion()) {
			final IgicDeducible actividadDeduccion = (IgicDeducible) ie.getItem();
			IgicDeducible actividadDeduccionEdicion = actividadDeduccion.clonar();
			try {
				getBindings().setActividadDeduccion(actividadDeduccionEdicion);
				// se habilita el relleno de datos
				getJFrame().getPanelActividadesDeduccion().setEditando(true);
			} catch (Exception ex) {
				getLog().fatal("No se ha podido copiar el grupo de actividades deducción - panel mensajes: "
						+ ExceptionUtils.getFullStackTrace(ex));
				SwingUtils.mostrarDialogo(getJFrame(), "error grave: no se pudo copiar el grupo");
				getJFrame().getPanelActividadesDeduccion().limpiarSeleccion(false);
				return;
			}
		}
	}
	
	/**
	 * Quita el listener (en caso de que sea necesario ponerlo de nuevo utilizar el método...
	 * @see {@link #addItemListenerCheckPanelDatosTributarios()}
	 */
	protected void removeItemListenerCheckPanelDatosTributarios() {
		// While removed, deselecting the check no longer clears the RECC purchase amounts.
		getJFrame()
				.getPanelDatosTributarios()
				.getJchkDestinatarioOperacionesRegimenEspecialCriterioCaja()
				.removeItemListener(this);
	}

	/**
	 * Añade el listener al check
	 */
	protected void addItemListenerCheckPanelDatosTributarios() {
		getJFrame().getPanelDatosTributarios().getJchkDestinatarioOperacionesRegimenEspecialCriterioCaja()
				.addItemListener(this);
	}
	
	private PAModelo418Base getPAModelo418Base() {
		return paModelo418Base;
	}
	private JFrameModelo418 getJFrame() {
		return getPAModelo418Base().getJFrame();
	}
	private Bindings418 getBindings() {
		return getPAModelo418Base().getBindings();
	}
	Logger getLog() {
		if (log == null)
			log = LogManager.getLogger(ControladorItemState.class);
		return log;
	}
}
