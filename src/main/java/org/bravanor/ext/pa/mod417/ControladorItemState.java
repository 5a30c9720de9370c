/*
 * Keeps the 417 declaration in the bindings and the frame's panels in step when checkboxes, the
 * result radio buttons, the activity panels or the message panel change state. The constructor
 * subscribes this one listener to every source, so itemStateChanged tells them apart by comparing
 * the event source with each component fetched from the frame. A chosen message either reloads
 * fraccionamiento data and revalidates the declaration, or switches to the message's tab, binds a
 * copy of the referenced activity for editing, and then focuses the message's field later on the
 * event thread. Choosing in an activity panel likewise binds a clone rather than the listed
 * object, so editing works on a copy.
 */
package org.bravanor.ext.pa.mod417;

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
import org.bravanor.ext.pa.mod417.logica.managers.impl.ModuloPA417Impl;
import org.bravanor.ext.pa.mod417.vista.JFrameModelo417;
import org.bravanor.ext.pa.tributos.logica.dto.DatosEstadisticosActividad;
import org.bravanor.ext.pa.tributos.logica.dto.IgicDeducible;
import org.bravanor.ext.pa.tributos.logica.dto.Mensaje;
import org.bravanor.ext.pa.tributos.logica.managers.utils.GeneradorMensajes;
import org.bravanor.ext.pa.tributos.vista.utils.SwingUtils;

public class ControladorItemState implements ItemListener {

	static Logger log = null;

	private PAModelo417Base paModelo417Base = null;

	public ControladorItemState(PAModelo417Base paModelo417Base) {
		this.paModelo417Base = paModelo417Base;
		iniciaControladorItemState();
	}

	private void iniciaControladorItemState() {

		getJFrame().getPanelDatosGenerales().getPanelPeriodoLiquidacion().getJchkComplementaria()
				.addItemListener(this);

		getJFrame().getPanelDatosTributarios().getJchkConcursoAcreedores().addItemListener(this);

		getJFrame().getPanelDatosTributarios().getJchkRegimenEspecialCriterioCaja().addItemListener(this);

		getJFrame().getPanelDatosTributarios().getJchkDestinatarioOperacionesRegimenEspecialCriterioCaja()
				.addItemListener(this);

		getJFrame().getPanelResultado().getPanelCompensar().getJradioCompensar().addItemListener(this);

		getJFrame().getPanelResultado().getPanelDevolucion().getJradioDevolucion().addItemListener(this);

		getJFrame().getPanelActividadesEstadisticas().addItemListener(this);
		getJFrame().getPanelActividadesProrrata().addItemListener(this);

		getJFrame().getPanelActividadesDeduccion().addItemListener(this);

		getJFrame().getPanelMensajes().addItemListener(this);
	}


	@Override
	public void itemStateChanged(ItemEvent ie) {

		// An event with no source is ignored before any comparison.
		if (ie.getSource() == null)
			return;

		getLog().trace("itemStateChanged [" + ie.getSource() + "]");


		// Message panel events carry a Mensaje as their item, and this branch always returns, so
		// they never reach the checkbox, radio or activity handling below.
		if (ie.getSource() == getJFrame().getPanelMensajes()) {
			final Mensaje mensaje = (Mensaje) ie.getItem();

			if (getJFrame().isMensajeFormularioSAF(mensaje.getSeccion())) {
				// Fraccionamiento data is loaded first so generaFraccionamientoSAF can build from
				// it. The result is stored on the declaration and the modification time is stamped
				// before revalidating.
				getModuloPA().cargarDatosFraccionamiento(true, mensaje);

				getBindings().getDeclaracion().setFraccionamiento(getModuloPA().generaFraccionamientoSAF());

				getBindings().getDeclaracion().setFechaUltimaModificacion(System.currentTimeMillis());

				try {
					// If validation throws ModeloComunException, an error dialog is shown and the
					// message list is left as it was. Otherwise the table selection is cleared
					// before the list is replaced with the module's current messages.
					getModuloPA().isDeclaracionValida(getBindings().getDeclaracion());
					getJFrame().getPanelMensajes().getJTable().clearSelection();
					getJFrame().getPanelMensajes().setMensajes(getModuloPA().getMensajes());

				} catch (ModeloComunException mIgic) {
					SwingUtils.mostrarDialogoError(getJFrame(), mIgic.getMessage());
				}
			} else {
				// The tab index is looked up by the message section in the map from
				// GeneradorMensajes.
				getJFrame().getPanelHoja().getJTabbedPane().setSelectedIndex(
						GeneradorMensajes.getTabsModelo().get(mensaje.getSeccion()));
				if (getJFrame().isMensajePanelDatosEstadisticos(mensaje.getSeccion())) {

					if (getBindings().getDeclaracion().existenActividadesEstadisticas()) {
						// iterador1 is taken as 1-based here, so a value of 3 picks list index 2.
						DatosEstadisticosActividad actividad = getBindings().getDeclaracion()
								.getActividadesEstadisticas().get(mensaje.getIterador1() - 1);
						getJFrame().getPanelActividadesEstadisticas().getPanelRelacionEntidades()
								.seleccionaEntidad(actividad);
						try {
							DatosEstadisticosActividad actividadEdicion = actividad.clonar();

							getBindings().setActividadDatosEstadisticos(actividadEdicion);

							getJFrame().getPanelActividadesEstadisticas().setEditando(true);

						} catch (Exception ex) {
							getLog().fatal("No se ha podido copiar la actividad de datos estadísticos - panel mensajes: " + ExceptionUtils.getFullStackTrace(ex));
							SwingUtils.mostrarDialogo(getJFrame(), "error grave: no se pudo copiar la actividad");
							getJFrame().getPanelActividadesEstadisticas().limpiarSeleccion(false);
							return;
						}

					}

				} else if (getJFrame().isMensajePanelProrrata(mensaje.getSeccion())) {
					if (getBindings().getDeclaracion().existenActividadesProrrata()) {
						DatosEstadisticosActividad actividad = getBindings().getDeclaracion().getActividadesProrrata()
								.get(mensaje.getIterador1() - 1);
						getJFrame().getPanelActividadesProrrata().getPanelRelacionEntidades()
								.seleccionaEntidad(actividad);
						try {
							DatosEstadisticosActividad actividadEdicion = actividad.clonar();

							getBindings().setActividadProrrata(actividadEdicion);

							getJFrame().getPanelActividadesProrrata().setEditando(true);

						} catch (Exception ex) {
							getLog().fatal("No se ha podido copiar la prorrata - panel mensajes: " + ExceptionUtils.getFullStackTrace(ex));
							SwingUtils.mostrarDialogo(getJFrame(), "error grave: no se pudo copiar la actividad");
							getJFrame().getPanelActividadesProrrata().limpiarSeleccion(false);
							return;
						}

					}
				} else if (getJFrame().isMensajePanelActividadesRegimenesDeduccion(mensaje.getSeccion())) {
					if (getBindings().getDeclaracion().existenActividadesDeduccion()) {
						IgicDeducible actividadDeduccion = getBindings().getDeclaracion().getActividadesDeduccion()
								.get(mensaje.getIterador1()>0?mensaje.getIterador1() - 1:0);
						getJFrame().getPanelActividadesDeduccion().seleccionaEntidad(actividadDeduccion);
						try {
							IgicDeducible actividadDeduccionEdicion = actividadDeduccion.clonar();

							getBindings().setActividadDeduccion(actividadDeduccionEdicion);

							getJFrame().getPanelActividadesDeduccion().setEditando(true);

						} catch (Exception ex) {
							getLog().fatal("No se ha podido copiar el grupo de actividades de deducción - panel mensajes: " + ExceptionUtils.getFullStackTrace(ex));
							SwingUtils.mostrarDialogo(getJFrame(), "error grave: no se pudo copiar el grupo");
							getJFrame().getPanelActividadesDeduccion().limpiarSeleccion(false);
							return;
						}

					}
				}
			}

			// Focus is requested through invokeLater, so it runs on the event thread after this
			// handler returns. The component key joins section and field with a colon: section "X"
			// and field "Y" give "X:Y".
			SwingUtilities.invokeLater(new Runnable() {
				@Override
				public void run() {
					getJFrame().seleccionaComponenteVisiblePonerFoco(getBindings()
							.getComponentes().get(mensaje.getSeccion() + ":" + mensaje.getCampo()));
				}
			});
			
			return;
		}

		// The remaining sources are cast to JComponent. Only checkboxes and radio buttons are
		// handled in this block; activity panel events reach the checks after it.
		JComponent component = (JComponent) ie.getSource();

		if (component instanceof JCheckBox) {

			// Checkbox changes take effect only while the frame reports the identification panel.
			// Otherwise they are ignored.
			if (getJFrame().isPanelDatosIdentificativos()) {

				if (ie.getSource() == getJFrame().getPanelDatosGenerales().getPanelPeriodoLiquidacion()
						.getJchkComplementaria()) {
					// Clearing the box disables the justificante input and also nulls the stored
					// justificante, so no hidden value stays in the declaration.
					if (ie.getStateChange() == ItemEvent.SELECTED) {
						getJFrame().getPanelDatosGenerales().getPanelPeriodoLiquidacion().habilitaJustificante(true);
					} else {
						getJFrame().getPanelDatosGenerales().getPanelPeriodoLiquidacion().habilitaJustificante(false);
						getBindings().getDeclaracion().setJustificanteComplementariaSustitutiva(null);
					}
				} else if (ie.getSource() == getJFrame().getPanelDatosTributarios().getJchkConcursoAcreedores()) {
					if (ie.getStateChange() == ItemEvent.SELECTED) {
						getJFrame().getPanelDatosTributarios().setEnabledDeclaradoConcursoAcreedores(true);
					} else {
						// The concurso options are reset in the model before the panel fields are
						// cleared and disabled.
						getBindings().getDeclaracion().getOpcionesTributarias()
								.inicializaOpcionesConcursoAcreedores();

						getJFrame().getPanelDatosTributarios().deshabilitaLimpiaDeclaradoConcursoAcreedores();
					}
				} else if (ie.getSource() == getJFrame().getPanelDatosTributarios()
						.getJchkRegimenEspecialCriterioCaja()) {
					// Only deselection matters for the RECC boxes. Both the on-screen boxes and
					// the model amounts are cleared, while selecting does nothing here.
					if (ie.getStateChange() == ItemEvent.DESELECTED) {
						getJFrame().getPanelInformacionAdicionalYResultado()
								.limpiarCasillasImportesEntregasRECC();
						getBindings().getDeclaracion().getOperacionesRECC().inicializaImportesEntregas();
					}

				} else if (ie.getSource() == getJFrame().getPanelDatosTributarios()
						.getJchkDestinatarioOperacionesRegimenEspecialCriterioCaja()) {
					if (ie.getStateChange() == ItemEvent.DESELECTED) {

						getJFrame().getPanelInformacionAdicionalYResultado()
								.limpiarCasillasImportesAdquisicionesRECC();
						getBindings().getDeclaracion().getOperacionesRECC().inicializaImportesAdquisiciones();
					}
				}

			}

		}

		else if (component instanceof JRadioButton) {

			// Devolución is handled only when the result is strictly negative, for example
			// -150.00; a null or non-negative result leaves the radio change unprocessed.
			if (ie.getSource() == getJFrame().getPanelResultado().getPanelDevolucion().getJradioDevolucion()) {
				
				if (getBindings().getDeclaracion().getResultadoAutoliquidacion() != null
						&& getBindings().getDeclaracion().getResultadoAutoliquidacion()
								.doubleValue() < 0.0) {

					if (ie.getStateChange() == ItemEvent.SELECTED) {

						// The model updates are deferred with invokeLater until after this event.
						// The refund amount is the absolute value of the result, so -150.00 gives
						// 150.00; the type becomes "D", the compensation amount is cleared and the
						// result panel is refreshed.
						SwingUtilities.invokeLater(new Runnable() {

							@Override
							public void run() {
								getBindings().getDeclaracion().setImporteDevolucion(
										((BigDecimal) getBindings().getDeclaracion().getResultadoAutoliquidacion()).abs());

								getBindings().getDeclaracion().setTipoResultado("D");

								getBindings().getDeclaracion().setImporteCompensar(null);

								getPAModelo417Base().actualizarPanelResultado();

								// Changing the other radio's state with setSelected fires this
								// handler again for that radio. Deselecting devolución therefore
								// selects compensar, keeping one of the two chosen.
								getJFrame().getPanelInformacionAdicionalYResultado().getPanelResultado()
										.getPanelCompensar().getJradioCompensar().setSelected(false);
							}
						});

					} else {
						getJFrame().getPanelInformacionAdicionalYResultado().getPanelResultado()
								.getPanelCompensar().getJradioCompensar().setSelected(true);
					}
				}
			}
			
			// This check is separate from the one above, but a source can match at most one of
			// them.
			if (ie.getSource() == getJFrame().getPanelInformacionAdicionalYResultado().getPanelResultado()
					.getPanelCompensar().getJradioCompensar()) {
				// Compensar also accepts a zero result (<= 0.0), whereas devolución needs a value
				// below zero. A result of 0.00 can therefore be compensated but not refunded.
				if (getBindings().getDeclaracion().getResultadoAutoliquidacion() != null
						&& getBindings().getDeclaracion().getResultadoAutoliquidacion()
								.doubleValue() <= 0.0) {

					if (ie.getStateChange() == ItemEvent.SELECTED) {

						SwingUtilities.invokeLater(new Runnable() {
							
							@Override
							public void run() {
							
								// Type "C" clears the refund amount. Unlike the devolución path,
								// it does not set a compensation amount before refreshing the
								// panel.
								getBindings().getDeclaracion().setTipoResultado("C");
								getBindings().getDeclaracion().setImporteDevolucion(null);
								
								getPAModelo417Base().actualizarPanelResultado();
								
								getJFrame().getPanelInformacionAdicionalYResultado().getPanelResultado().getPanelDevolucion().getJradioDevolucion()
										.setSelected(false);
							}
						});
						
					} else {
						// Deselecting compensar selects devolución; with a negative result, that
						// fires the devolución path above.
						getJFrame().getPanelInformacionAdicionalYResultado().getPanelResultado().getPanelDevolucion().getJradioDevolucion()
								.setSelected(true);
					}
				}
			}
			
		}

		// The item is the activity chosen in the panel. Its clone is bound and the panel enters
		// editing mode.
		if (ie.getSource() == getJFrame().getPanelActividadesEstadisticas()) {
			DatosEstadisticosActividad actividad = (DatosEstadisticosActividad) ie.getItem();
			DatosEstadisticosActividad actividadEdicion = actividad.clonar();
			try {
				getBindings().setActividadDatosEstadisticos(actividadEdicion);

				getJFrame().getPanelActividadesEstadisticas().setEditando(true);

			} catch (Exception ex) {
				getLog().fatal("No se ha podido copiar la actividad de datos estadísticos - panel mensajes: " + ExceptionUtils.getFullStackTrace(ex));
				// On failure the selection is cleared without rebinding, and the return ends
				// handling.
				SwingUtils.mostrarDialogo(getJFrame(), "error grave: no se pudo copiar la actividad");
				getJFrame().getPanelActividadesEstadisticas().limpiarSeleccion(false);
				return;
			}
		}

		// This works the same way for the prorrata panel, binding the clone through
		// setActividadProrrata.
		if (ie.getSource() == getJFrame().getPanelActividadesProrrata()) {
			DatosEstadisticosActividad actividad = (DatosEstadisticosActividad) ie.getItem();
			DatosEstadisticosActividad actividadEdicion = actividad.clonar();
			try {
				getBindings().setActividadProrrata(actividadEdicion);

				getJFrame().getPanelActividadesProrrata().setEditando(true);

			} catch (Exception ex) {
				getLog().fatal("No se ha podido copiar la prorrata - panel mensajes: " + ExceptionUtils.getFullStackTrace(ex));
				SwingUtils.mostrarDialogo(getJFrame(), "error grave: no se pudo copiar los datos prorrata");
				getJFrame().getPanelActividadesProrrata().limpiarSeleccion(false);
				return;
			}
		}
		
		// The deduction panel's item is an IgicDeducible, and its clone is bound as the deduction
		// group being edited.
		if (ie.getSource() == getJFrame().getPanelActividadesDeduccion()) {
			IgicDeducible actividadDeduccion = (IgicDeducible) ie.getItem();
			IgicDeducible actividadDeduccionEdicion = actividadDeduccion.clonar();
			try {
				getBindings().setActividadDeduccion(actividadDeduccionEdicion);

				getJFrame().getPanelActividadesDeduccion().setEditando(true);

			} catch (Exception ex) {
				getLog().fatal("No se ha podido copiar el grupo de actividades deducción - panel mensajes: " + ExceptionUtils.getFullStackTrace(ex));
				SwingUtils.mostrarDialogo(getJFrame(), "error grave: no se pudo copiar el grupo");
				getJFrame().getPanelActividadesDeduccion().limpiarSeleccion(false);
				return;
			}
		}

	}

	private PAModelo417Base getPAModelo417Base() {
		return paModelo417Base;
	}

	private JFrameModelo417 getJFrame() {
		return getPAModelo417Base().getJFrame();
	}

	private Bindings417 getBindings() {
		return getPAModelo417Base().getBindings();
	}

	private ModuloPA417Impl getModuloPA() {
		return getPAModelo417Base().getModuloPA();
	}

	/**
	 * This is created on first call and shared through the static field by every instance.
	 */
	Logger getLog() {
		if (log == null) {
			log = LogManager.getLogger(ControladorItemState.class);
		}
		return log;
	}

}
