package org.bravanor.ext.pa.mod412;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.SwingUtilities;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.bravanor.ext.pa.comun.logica.manager.ModeloComunException;
import org.bravanor.ext.pa.mod412.logica.managers.impl.ModuloPA412Impl;
import org.bravanor.ext.pa.mod412.vista.JFrameModelo412;
import org.bravanor.ext.pa.tributos.logica.dto.Mensaje;
import org.bravanor.ext.pa.tributos.logica.managers.utils.GeneradorMensajes;
import org.bravanor.ext.pa.tributos.vista.utils.SwingUtils;

/**
 * Controlador de los items seleccionados en los campos del formulario
 * modelo 412
 *
 */
public class ControladorItemState implements ItemListener {

	/**
	 * Shared by all instances and created on first use in getLog().
	 */
	private static Logger log = null;
	
	/** Instancia de la clase principal de inicializacion */
	private PAModelo412Base paModelo412Base = null;
	
	
	
	/**
	 * Constructor de clase
	 * 
	 * @param paModelo412Base
	 */
	public ControladorItemState(PAModelo412Base paModelo412Base) {
		this.paModelo412Base = paModelo412Base;
		
		// Listeners are registered during construction, so the base must already hold its frame
		// and panels when this controller is built.
		iniciaControladorItemState();
	}
	
	
	
	/**
	 * Inicializamos el ItemListener de los campos adecuados
	 */
	private void iniciaControladorItemState() {
		// Campos de la ventana principal

		// item state -> 'Declaracion complementaria' del jchkComplementaria
		getJFrame().getPanelDatosGenerales().getPanelPeriodoLiquidacion().getJchkComplementaria().addItemListener(this);

		// item state -> checkbox del panel situacion tributaria
		getJFrame().getPanelSituacionTributaria().setItemListener(this);
		// item state -> campos cuyos eventos provocan recalculos
		getJFrame().getPanelSituacionTributaria().addItemListenerChecksPanelSituacionTributaria();
		
		// item state -> lista de mensajes
		getJFrame().getPanelMensajes().addItemListener(this);
	}
	
	
	/**
	 * Controla los eventos de los items de los componentes registrados.
	 */
	public void itemStateChanged(final ItemEvent ie) {
		try {
			// A failure while tracing is swallowed so that it never stops the event from being
			// handled.
			getLog().trace("itemStateChanged ["+ie.getSource()+"]");
		} catch (Exception e) {}
		
		
		// Seleccion en la lista de mensajes
		if (ie.getSource() == getJFrame().getPanelMensajes()) {
			// Events from the message panel carry a Mensaje as their item; any other item type
			// would fail this cast.
			final Mensaje mensaje = (Mensaje) ie.getItem();
			
			// La seccion del mensaje indica el formulario SAF
			if (getJFrame().isMensajeFormularioSAF(mensaje.getSeccion())) {
				// Loads the fractioning data for this message, then rebuilds the fractioning
				// condition from it and stamps the modification time before the declaration is
				// revalidated.
				getModuloPA().cargarDatosFraccionamiento(true, mensaje);
				// Actualizar condicion para fraccionar
				getBindings().getDeclaracion()
					.setFraccionamiento(getModuloPA().generaFraccionamientoSAF());
				getBindings().getDeclaracion().setFechaUltimaModificacion(System.currentTimeMillis());
				
				try {
					// Actualizar lista de mensajes
					getModuloPA().isDeclaracionValida(getBindings().getDeclaracion());
					// The selection is cleared before the list is replaced, so no row of the old
					// list stays selected over the new messages.
					getJFrame().getPanelMensajes().getJTable().clearSelection();
					getJFrame().getPanelMensajes().setMensajes(getModuloPA().getMensajes());
				} catch (ModeloComunException m412e) {
					SwingUtils.mostrarDialogoError(getJFrame(), m412e.getMessage());
				}
			}
			// es otra seccion, se cargan los componentes de la seccion indicada
			else {
				// Focus en el panel adecuado
				getJFrame().getPanelHoja().getJTabbedPane().setSelectedIndex(
						GeneradorMensajes.getTabsModelo().get(mensaje.getSeccion()));
				
				// Focus en el componente del mensaje
				SwingUtilities.invokeLater(new Runnable() {
					// Deferred so that the tab change is processed first; the target component
					// lives on that tab. The key has the form "section:field", so section 3 and
					// field 12 look up "3:12".
					public void run() {
						getJFrame().seleccionaComponenteVisiblePonerFoco(
								getBindings().getComponentes().get(mensaje.getSeccion()+":"+mensaje.getCampo()));
					}
				});
			}
	
			// Message list events end here; the rest of the method handles only checkboxes.
			return;
		}
	
		// JCheckBox
		JComponent component = (JComponent) ie.getSource();
		// Every registered source is cast to JComponent, and only checkboxes go further. Other
		// sources are ignored.
		if (component instanceof JCheckBox) {
			// Declaracion complementaria del jchkComplementaria
			if (ie.getSource() == getJFrame().getPanelDatosGenerales().getPanelPeriodoLiquidacion().getJchkComplementaria()) {
				if (ie.getStateChange() == ItemEvent.SELECTED) {
					getJFrame().getPanelDatosGenerales().getPanelPeriodoLiquidacion().habilitaJustificante(true);
				}
				else {
					getJFrame().getPanelDatosGenerales().getPanelPeriodoLiquidacion().habilitaJustificante(false);
					// Unchecking also clears the stored justificante in the model, so a disabled
					// field never keeps an old value.
					getBindings().getDeclaracion().setJustificanteComplementariaSustitutiva(null);
				}
			}

			
			// Datos del panel hecho imponible
			if (getJFrame().isPanelSituacionHecho()) {
				// Listeners on the situation checkboxes are removed while this code calls
				// setSelected on them. Otherwise each setSelected would re-enter this method and
				// run the clearing again. They must be re-added on every path.
				getJFrame().getPanelSituacionTributaria().removeItemListenerChecksPanelSituacionTributaria();
				
				// Cambio de estado del jchkSituacionTributariaRegimenEspecialAgriculturaYGanaderia
				//  o del jchkSituacionTributariaOperacionesExentas
				//  o del jchkSituacionTributariaNoEstablecidosSinObligacionPeriodica
				if (ie.getSource() == getJFrame().getPanelSituacionTributaria().getJchkSituacionTributariaRegimenEspecialAgriculturaYGanaderia()
						|| ie.getSource() == getJFrame().getPanelSituacionTributaria().getJchkSituacionTributariaOperacionesExentas()
						|| ie.getSource() == getJFrame().getPanelSituacionTributaria().getJchkSituacionTributariaNoEstablecidosSinObligacionPeriodica()) {
					// Checked
					if (ie.getStateChange() == ItemEvent.SELECTED) {
						// Se desactiva el jchkSituacionTributariaIncumplimientoArticulo25 y jchkSituacionTributariaOtras
						getJFrame().getPanelSituacionTributaria().getJchkSituacionTributariaIncumplimientoArticulo25().setSelected(false);
						// Any of these three checkboxes excludes Art.25 and Otras. The three do
						// not exclude each other.
						getJFrame().getPanelSituacionTributaria().getJchkSituacionTributariaOtras().setSelected(false);
	
						// Borrado de parametros asociados del modelo
						getBindings().getDeclaracion().setSituacionTributariaIncumplimientoArticulo25(false);
						// The model flags are cleared together with the checkboxes so that view
						// and model agree.
						getBindings().getDeclaracion().setSituacionTributariaOtras(false);
						getJFrame().getPanelSupuestosIncumplimiento().setEnabledFechasIntereses(false);
						// With Art.25 and Otras both off, interest dates are disabled and all
						// incumplimiento data is dropped.
						getJFrame().getPanelSupuestosIncumplimiento().limpiar();
						// se limppian las estructuras del supuestos de incumplimiento
						getBindings().getDeclaracion().getSupuestosIncumplimiento().inicializa();
					}
					// Habilitar el resto de los componentes de Hecho Imponible
					getJFrame().getPanelHechoImponible().setEnabled(true);
				}
				
				// Cambio de estado del jchkSituacionTributariaIncumplimientoArticulo25
				if (ie.getSource() == getJFrame().getPanelSituacionTributaria().getJchkSituacionTributariaIncumplimientoArticulo25()) {
					// Checked
					if (ie.getStateChange() == ItemEvent.SELECTED) {
						// Se desactiva el jchkSituacionTributariaRegimenEspecialAgriculturaYGanaderia y jchkSituacionTributariaOperacionesExentas
						getJFrame().getPanelSituacionTributaria().getJchkSituacionTributariaRegimenEspecialAgriculturaYGanaderia().setSelected(false);
						getJFrame().getPanelSituacionTributaria().getJchkSituacionTributariaOperacionesExentas().setSelected(false);
						getJFrame().getPanelSituacionTributaria().getJchkSituacionTributariaNoEstablecidosSinObligacionPeriodica().setSelected(false);
						// Art.25 excludes all four other situation checkboxes.
						getJFrame().getPanelSituacionTributaria().getJchkSituacionTributariaOtras().setSelected(false);
	
						// Borrado de parametros asociados del modelo
						getBindings().getDeclaracion().setSituacionTributariaRegimenEspecialAgriculturaGanaderiaYPesca(false);
						getBindings().getDeclaracion().setSituacionTributariaOperacionesExentas(false);
						getBindings().getDeclaracion().setSituacionTributariaNoEstablecidosSinObligacionPeriodica(false);
						getBindings().getDeclaracion().setSituacionTributariaOtras(false);
						// se inicializan los objetos referentes a los otros supestos y autoliquidacion en el caso de estar seleccionados
						getBindings().getDeclaracion().getSupuestosIncumplimiento().getIncumplimientoAplicacionTipoReducidoVivienda().inicializa();
						// The other supuestos are reset only in the model here; their panels are
						// cleared just below.
						getBindings().getDeclaracion().getSupuestosIncumplimiento().getIncumplimientoTemporalVehiculos().inicializa();
						getBindings().getDeclaracion().getSupuestosIncumplimiento().getIncumplimientoEquipamientoComunitario().inicializa();
						getJFrame().getPanelSupuestosIncumplimiento().limpiarIncumplimientoTipoReducidoVivienda();
						getJFrame().getPanelSupuestosIncumplimiento().limpiarIncumplimientoTemporalVehiculos();
						getJFrame().getPanelSupuestosIncumplimiento().limpiarIncumplimientoEquipamientoComunitario();
						getJFrame().getPanelAutoliquidacion().limpiar();
						// Activar configuracion de las fechas de los intereses
						getJFrame().getPanelSupuestosIncumplimiento().setEnabledFechasIntereses(true);
						// calcular fechas de los intereses.
						getModuloPA().establecerFechaInteresesDemora(getBindings().getDeclaracion(), true);
						// The masks are applied after the dates are calculated, so the fields show
						// the new values.
						SwingUtils.aplicaMascara(getJFrame().getPanelSupuestosIncumplimiento().getJtxfFechaInteresesDemoraDesde(),
								getBindings().getDeclaracion().getSupuestosIncumplimiento().getFechaInteresesDemoraDesde());
						SwingUtils.aplicaMascara(getJFrame().getPanelSupuestosIncumplimiento().getJtxfFechaInteresesDemoraHasta(),
								getBindings().getDeclaracion().getSupuestosIncumplimiento().getFechaInteresesDemoraHasta());
						// se inicializa lineas de IGIC (switching)
						getBindings().getDeclaracion().getIgicDevengado().inicializa();
						// Selecting Art.25 also resets both IGIC line sets, devengado and
						// deducible.
						getBindings().getDeclaracion().getIgicDeducible().inicializa();
					}
					// Unchecked
					else {
						// Only the Art.25 data is reset first. Shared data and the interest dates
						// survive while another supuesto still has base, rate or quota data.
						getBindings().getDeclaracion().getSupuestosIncumplimiento().getIncumplimientoArticulo25().inicializa();
						// se comprueba si hay algun otro supepuesto seleccionado
						if (!getBindings().getDeclaracion().getSupuestosIncumplimiento().getIncumplimientoTemporalVehiculos().existeDatosBaseTipoCuota() &&
								!getBindings().getDeclaracion().getSupuestosIncumplimiento().getIncumplimientoAplicacionTipoReducidoVivienda().existeDatosBaseTipoCuota() &&
										!getBindings().getDeclaracion().getSupuestosIncumplimiento().getIncumplimientoEquipamientoComunitario().existeDatosBaseTipoCuota()) { 
						
							// Inhabilitar configuracion de las fechas de los intereses
							getJFrame().getPanelSupuestosIncumplimiento().setEnabledFechasIntereses(false);
							// borrar fechas de los intereses.
							getModuloPA().establecerFechaInteresesDemora(getBindings().getDeclaracion(), false);
							// Borrado de parametros asociados del modelo
							getJFrame().getPanelSupuestosIncumplimiento().limpiar();
							// No supuesto has data left, so the whole structure is reinitialised.
							getBindings().getDeclaracion().getSupuestosIncumplimiento().inicializa();
						}
						else {
							// hay otros supuestos con datos: solo se limpia el Art.25
							getJFrame().getPanelSupuestosIncumplimiento().limpiarIncumplimientoArticulo25();
						}
					}
					// Habilitar el resto de los componentes de Hecho Imponible
					getJFrame().getPanelHechoImponible().setEnabled(true);
				}
				
				// Cambio de estado del jchkSituacionTributariaOtras
				if (ie.getSource() == getJFrame().getPanelSituacionTributaria().getJchkSituacionTributariaOtras()) {
					// Checked
					if (ie.getStateChange() == ItemEvent.SELECTED) {
						// Se desactiva el jchkSituacionTributariaRegimenEspecialAgriculturaYGanaderia y jchkSituacionTributariaOperacionesExentas
						getJFrame().getPanelSituacionTributaria().getJchkSituacionTributariaRegimenEspecialAgriculturaYGanaderia().setSelected(false);
						getJFrame().getPanelSituacionTributaria().getJchkSituacionTributariaOperacionesExentas().setSelected(false);
						getJFrame().getPanelSituacionTributaria().getJchkSituacionTributariaNoEstablecidosSinObligacionPeriodica().setSelected(false);
						// Otras also excludes all four other situation checkboxes.
						getJFrame().getPanelSituacionTributaria().getJchkSituacionTributariaIncumplimientoArticulo25().setSelected(false);

						// Borrado de parametros asociados del modelo
						getBindings().getDeclaracion().setSituacionTributariaRegimenEspecialAgriculturaGanaderiaYPesca(false);
						getBindings().getDeclaracion().setSituacionTributariaOperacionesExentas(false);
						getBindings().getDeclaracion().setSituacionTributariaNoEstablecidosSinObligacionPeriodica(false);
						getBindings().getDeclaracion().setSituacionTributariaIncumplimientoArticulo25(false);
						// If another supuesto still has data, it is kept and only the Art.25 part
						// is cleared.
						if (!getBindings().getDeclaracion().getSupuestosIncumplimiento().getIncumplimientoAplicacionTipoReducidoVivienda().existeDatosBaseTipoCuota()
								&& !getBindings().getDeclaracion().getSupuestosIncumplimiento().getIncumplimientoTemporalVehiculos().existeDatosBaseTipoCuota()
								&& !getBindings().getDeclaracion().getSupuestosIncumplimiento().getIncumplimientoEquipamientoComunitario().existeDatosBaseTipoCuota()) {
							getJFrame().getPanelSupuestosIncumplimiento().limpiar();
							getJFrame().getPanelSupuestosIncumplimiento().setEnabledFechasIntereses(false);
							getBindings().getDeclaracion().getSupuestosIncumplimiento().inicializa();
						}
						else {
							getJFrame().getPanelSupuestosIncumplimiento().limpiarIncumplimientoArticulo25();
							// se_inicializan los supuestos de incumplimiento
							getBindings().getDeclaracion().getSupuestosIncumplimiento().getIncumplimientoArticulo25().inicializa();
						}
					}
					else {
						// si no esta marcado el Art.25, se deshabilitan y borran las fechas de intereses
						if (!getBindings().getDeclaracion().getSituacionTributariaIncumplimientoArticulo25()) {
							// desabilitados las fechas de los intereses
							getJFrame().getPanelSupuestosIncumplimiento().setEnabledFechasIntereses(false);
							// borrmos valores de fechas de intereses
							getModuloPA().establecerFechaInteresesDemora(getBindings().getDeclaracion(), false);
							// se limppian las estructuras del supuestos de incumplimiento
							getJFrame().getPanelSupuestosIncumplimiento().limpiar();
							// se limppian las estructuras del supuestos de incumplimiento
							getBindings().getDeclaracion().getSupuestosIncumplimiento().inicializa();
						}
					}
					// Habilitar el resto de los componentes de Hecho Imponible
					getJFrame().getPanelHechoImponible().setEnabled(true);
				}

				// Restores the listeners removed above.
				getJFrame().getPanelSituacionTributaria().addItemListenerChecksPanelSituacionTributaria();
								
				// This runs after any checkbox change while the situation panel is shown,
				// including the complementaria checkbox.
				try {
					// Actualizar calculos del resultado de la autoliquidacion
					getModuloPA().actualizarCalculosResultadoAutoliquidacion(getBindings().getDeclaracion());
					// The panel is refreshed only after a successful recalculation. On error, a
					// dialog is shown and the panel keeps its previous values.
					getPAModelo412Base().actualizarPanelResultado();
				} catch (ModeloComunException m412e) {
					SwingUtils.mostrarDialogoError(getJFrame(), m412e.getMessage());
				}
			}
		}
	}
	
	/**
	 * @return the paModelo412Base
	 */
	private PAModelo412Base getPAModelo412Base() {
		return paModelo412Base;
	}
	
	/**
	 * Obtiene la ventana principal del formulario
	 *
	 * @return
	 */
	private JFrameModelo412 getJFrame() {
		// Resolved through the base on every call rather than cached, so it always reflects what
		// the base currently holds.
		return getPAModelo412Base().getJFrame();
	}
	
	/**
	 * Obtiene los bindings de la aplicacion
	 *
	 * @return
	 */
	private Bindings412 getBindings() {
		return getPAModelo412Base().getBindings();
	}
	
	/**
	 * Obtiene el modulo de eventos principales del modelo 412
	 *
	 * @return
	 */
	private ModuloPA412Impl getModuloPA() {
		return getPAModelo412Base().getModuloPA();
	}
	
	private Logger getLog() {
		if (log == null) {
			log = LogManager.getLogger(ControladorItemState.class);
		}
		
		return log;
	}

}
