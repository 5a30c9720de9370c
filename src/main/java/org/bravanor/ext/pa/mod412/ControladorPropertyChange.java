/*
 * Reacts to property changes from the address, payment and declaration models of the 412 form and
 * keeps the Swing screen in step with them. A province or municipality change loads the dependent
 * list (municipalities or postal codes) and pushes it into a combo adapter on the event dispatch
 * thread. A payment-method change toggles the IBAN/ingreso panel and the installment button. An
 * event whose source is a Declaracion is handled with the declaration listeners removed: it clears
 * dependent cuotas, adjusts the late-interest dates and, when saving is pending, recomputes
 * results and refreshes validation messages before the listeners are added back.
 */
package org.bravanor.ext.pa.mod412;

import java.beans.IndexedPropertyChangeEvent;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.List;

import javax.swing.SwingUtilities;

import org.apache.commons.lang.StringUtils;
import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.bravanor.ext.pa.comun.logica.manager.ModeloComunException;
import org.bravanor.ext.pa.mod412.logica.dto.Declaracion;
import org.bravanor.ext.pa.mod412.logica.dto.SupuestosIncumplimiento;
import org.bravanor.ext.pa.mod412.logica.managers.impl.ModuloPA412Impl;
import org.bravanor.ext.pa.mod412.vista.JFrameModelo412;
import org.bravanor.ext.pa.tributos.logica.dto.BaseCuota;
import org.bravanor.ext.pa.tributos.logica.dto.DeclaracionBaseTributos;
import org.bravanor.ext.pa.tributos.logica.dto.Direccion;
import org.bravanor.ext.pa.tributos.logica.dto.Item;
import org.bravanor.ext.pa.tributos.logica.managers.utils.PAModuloUtils;
import org.bravanor.ext.pa.tributos.vista.componentes.ComboBoxAdapter;
import org.bravanor.ext.pa.tributos.vista.utils.SwingUtils;

/**
 * 
 * ControladorPropertyChange
 * 
 * Clase que se encarga de inicializar el combo del municipio cuando se escoge una provincia y ocultar/mostrar la
 * informacion del iban asi como los intereses en la pestaña de calculo de resultado.
 * 
 */
public class ControladorPropertyChange implements PropertyChangeListener {

	/**
	 * Created lazily by getLog and shared by all instances.
	 */
	private static Logger log = null;

	/**
	 * Shared state holder; the module, frame and bindings getters below read through it on every
	 * call rather than caching their own references.
	 */
	private PAModelo412Base paModelo412Base = null;

	public ControladorPropertyChange(PAModelo412Base paModelo412Base) {
		super();
		this.paModelo412Base = paModelo412Base;
	}

	@Override
	public void propertyChange(PropertyChangeEvent pce) {
		getLog().debug(new StringBuilder("source : ").append(pce.getSource()).append(", propertyName:").append(pce.getPropertyName()).toString());

		// The property checks are independent ifs, not else-if, so one event can match a name test
		// here and also enter the Declaracion-source block at the end.
		if (pce.getPropertyName().equals(Direccion.Campos.COD_PROVINCIA.nombre)) {
			// The province code is cast to String; a null or empty code leaves the municipality
			// combo untouched.
			String nuevo = (String) pce.getNewValue();
			if (!StringUtils.isEmpty(nuevo)) {
				try {
					// The lookup runs on the calling thread, and only the combo update is deferred
					// to the event dispatch thread; on ModeloComunException the stack trace is
					// printed and the combo keeps its previous items.
					final List<Item> sublista = getModuloPA().obtenerListaMunicipios(nuevo);
					SwingUtilities.invokeLater(new Runnable() {
						// This field is initialised when the Runnable is constructed, on the
						// calling thread before invokeLater queues it; adapter 1 is the one that
						// receives the municipality list.
						final ComboBoxAdapter cba = getBindings().getComboBoxAdapter(1);

						@Override
						public void run() {
							cba.setItems(sublista);
						}
					});
				} catch (ModeloComunException m412e) {
					m412e.printStackTrace();
				}
			}
		}

		if (pce.getPropertyName().equals(Direccion.Campos.COD_MUNICIPIO.nombre)) {
			String nuevo = (String) pce.getNewValue();
			try {
				final List<Item> sublista;
				// Unlike the province branch, an empty municipality still updates the combo with
				// getListaVacia, so clearing the municipality also empties the postal-code items
				// of adapter 2.
				if (StringUtils.isNotEmpty(nuevo)) {
					sublista = getModuloPA().obtenerListaCodigoPostal(nuevo);
				} else {
					sublista = getModuloPA().getListaVacia();
				}
				SwingUtilities.invokeLater(new Runnable() {
					final ComboBoxAdapter cba = getBindings().getComboBoxAdapter(2);

					@Override
					public void run() {
						cba.setItems(sublista);
					}
				});
			} catch (ModeloComunException m412e) {
				m412e.printStackTrace();
			}
		}

		if (pce.getPropertyName().equals(DeclaracionBaseTributos.Campos.FORMA_PAGO.nombre)) {
			String nuevo = (String) pce.getNewValue();
			if (!StringUtils.isEmpty(nuevo)) {
				// The flags are (true, false) when the payment code requires an IBAN and (false,
				// true) otherwise; an empty payment code takes the same (false, true) path below.
				if (PAModuloUtils.isRequeridoCodigoIban(nuevo)) {
					SwingUtilities.invokeLater(new Runnable() {
						@Override
						public void run() {
							getPAModelo412Base().actualizarPanelIbanIngreso(true, false);
						}
					});
				} else {
					SwingUtilities.invokeLater(new Runnable() {
						@Override
						public void run() {
							getPAModelo412Base().actualizarPanelIbanIngreso(false, true);
						}
					});
				}
				// solo aparece el boton de fraccionamiento si la forma de pago es 3
				if ("3".equals(nuevo)) {
					// Visibility is set directly on the calling thread, not through invokeLater;
					// for example "3" shows the button and "1" hides it, while an empty value
					// skips this step and leaves the button as it was.
					getJFrame().getPanelResultado412().getPanelIngreso().getJbtnFraccionamiento().setVisible(true);
				} else {
					getJFrame().getPanelResultado412().getPanelIngreso().getJbtnFraccionamiento().setVisible(false);
				}
			} else {
				SwingUtilities.invokeLater(new Runnable() {
					@Override
					public void run() {
						getPAModelo412Base().actualizarPanelIbanIngreso(false, true);
					}
				});
			}
		}

		if (pce.getSource() instanceof Declaracion) {
			// Every declaration write made in this block happens with the declaration listeners
			// removed; they are added back at the end of the block.
			getBindings().removePropertyChangeListenerDeclaracion();

			if (getJFrame().isPanelAutoliquidacion()) {
				// Fires only for indexed events that change BASE or TIPO_GRAVAMEN, or set CUOTA to
				// null; a CUOTA change to a non-null value gets no devengado update here.
				if ((pce.getPropertyName().equals(BaseCuota.Campos.BASE.nombre)
						|| pce.getPropertyName().equals(BaseCuota.Campos.TIPO_GRAVAMEN.nombre)
						|| (pce.getPropertyName().equals(BaseCuota.Campos.CUOTA.nombre) && pce.getNewValue() == null)) && pce instanceof IndexedPropertyChangeEvent) {
					// elimina los property change listener de base y cuota del devengado
					getBindings().removePropertyChangeListenerDevengadoBaseCuota(getBindings().getDeclaracion());
					try {
						// The event index selects which BaseCuota of the devengado section is
						// updated; a null result skips the update.
						BaseCuota devengado = getModuloPA().getBaseTipoCuota(getBindings().getDeclaracion().getIgicDevengado().getDevengado(),
								((IndexedPropertyChangeEvent) pce).getIndex());
						if (devengado != null) {
							devengado.setCuota(null);
							getModuloPA().actualizarCuotaDevengada(devengado);
						}

						// si se borra la base de un apartado hay que limpiar las cuotas de los apartados sin base
						if (pce.getPropertyName().equals(BaseCuota.Campos.BASE.nombre) && pce.getNewValue() == null) {
							controlaCasillasPanelAutoliquidacion();
						}
						// restablece los property change listener de base y cuota del devengado
						getBindings().addPropertyChangeListenerDevengadoBaseCuota(getBindings().getDeclaracion());
					} catch (ModeloComunException m412e) {
						// The devengado listeners are added back on both the success and the error
						// path, so a failed lookup does not leave them removed.
						SwingUtils.mostrarDialogoError(getJFrame(), m412e.getMessage());
						// restablece los property change listener de base y cuota del devengado
						getBindings().addPropertyChangeListenerDevengadoBaseCuota(getBindings().getDeclaracion());
					}
				}
			} else if (getJFrame().isPanelAutoliquidacionCont()) {
				// Only indexed events reach the base and supuestos checks; the interest-date field
				// checks further down run for any event while this panel is shown.
				if (pce instanceof IndexedPropertyChangeEvent) {
					
					IndexedPropertyChangeEvent ipce = (IndexedPropertyChangeEvent) pce;

					// borro todos los apartados de las bases para que no se vean casillas sin informar si se borran esas
					// bases
					if (pce.getPropertyName().equals(BaseCuota.Campos.BASE.nombre)) {
						controlaCasillasPanelAutoliquidacionCont();
					}

					// The index is tested against each of the four incumplimiento blocks; if it
					// belongs to none of them, the interest dates are left as they are.
					if (getBindings().getDeclaracion().getSupuestosIncumplimiento().isCasillasIncumplimientoAplicacionTipoReducidoVivienda(ipce.getIndex())
							|| getBindings().getDeclaracion().getSupuestosIncumplimiento().isCasillasIncumplimientoArticulo25(ipce.getIndex())
							|| getBindings().getDeclaracion().getSupuestosIncumplimiento().isCasillasIncumplimientoTemporalVehiculos(ipce.getIndex())
							|| getBindings().getDeclaracion().getSupuestosIncumplimiento().isCasillasIncumplimientoEquipamientoComunitario(ipce.getIndex())) {
						// A non-null value enables the date fields, sets the dates in the model
						// and copies them into the masked fields; a null value disables and clears
						// the dates only once none of the four blocks holds data, so clearing one
						// block while another still has a base keeps the dates.
						if (ipce.getNewValue() != null) {
							// activa y establece las fechas de intereses de demora del supuesto de incumplimiento
							getJFrame().getPanelSupuestosIncumplimiento().setEnabledFechasIntereses(true);
							getModuloPA().establecerFechaInteresesDemora(getBindings().getDeclaracion(), true);
							SwingUtils.aplicaMascara(getJFrame().getPanelSupuestosIncumplimiento().getJtxfFechaInteresesDemoraDesde(),
									getBindings().getDeclaracion().getSupuestosIncumplimiento().getFechaInteresesDemoraDesde());
							SwingUtils.aplicaMascara(getJFrame().getPanelSupuestosIncumplimiento().getJtxfFechaInteresesDemoraHasta(),
									getBindings().getDeclaracion().getSupuestosIncumplimiento().getFechaInteresesDemoraHasta());
						} else {
							// desactiva y limpia las fechas de intereses de demora si no queda ningun supuesto de
							// incumplimiento con datos
							if (!getBindings().getDeclaracion().getSupuestosIncumplimiento().getIncumplimientoAplicacionTipoReducidoVivienda().existeDatosBaseTipoCuota()
									&& !getBindings().getDeclaracion().getSupuestosIncumplimiento().getIncumplimientoArticulo25().existeDatosBaseTipoCuota()
									&& !getBindings().getDeclaracion().getSupuestosIncumplimiento().getIncumplimientoTemporalVehiculos().existeDatosBaseTipoCuota()
									&& !getBindings().getDeclaracion().getSupuestosIncumplimiento().getIncumplimientoEquipamientoComunitario()
											.existeDatosBaseTipoCuota()) {
								
								getJFrame().getPanelSupuestosIncumplimiento().setEnabledFechasIntereses(false);
								getJFrame().getPanelSupuestosIncumplimiento().limpiarFechasIntereses();
								getModuloPA().establecerFechaInteresesDemora(getBindings().getDeclaracion(), false);
							}
						}
					}
				}
				
				// Copies the model date into its masked text field whenever the from or to date
				// property changes.
				if (pce.getPropertyName().equals(SupuestosIncumplimiento.Campos.FECHA_INTERESES_DEMORA_DESDE.nombre)) {
					SwingUtils.aplicaMascara(getJFrame().getPanelSupuestosIncumplimiento().getJtxfFechaInteresesDemoraDesde(), getBindings().getDeclaracion().getSupuestosIncumplimiento().getFechaInteresesDemoraDesde());
				}
				if (pce.getPropertyName().equals(SupuestosIncumplimiento.Campos.FECHA_INTERESES_DEMORA_HASTA.nombre)) {
					SwingUtils.aplicaMascara(getJFrame().getPanelSupuestosIncumplimiento().getJtxfFechaInteresesDemoraHasta(), getBindings().getDeclaracion().getSupuestosIncumplimiento().getFechaInteresesDemoraHasta());
				}
			}

			// Recalculation, validation and the message refresh run only when
			// requiereAccionGuardar is true; the boolean from isDeclaracionValida is not used, and
			// the table selection is cleared before the table is refilled from getMensajes.
			if (getPAModelo412Base().requiereAccionGuardar()) {
				try {
					getPAModelo412Base().getModuloPA().actualizarCalculosResultadoAutoliquidacion(getBindings().getDeclaracion());
					getPAModelo412Base().actualizarPanelResultado();
					getModuloPA().isDeclaracionValida(getBindings().getDeclaracion());
					getJFrame().getPanelMensajes().getJTable().clearSelection();
					getJFrame().getPanelMensajes().setMensajes(getPAModelo412Base().getModuloPA().getMensajes());
				} catch (ModeloComunException m412e) {
					// On failure the error dialog is shown and the steps after the failing call
					// are skipped.
					SwingUtils.mostrarDialogoError(getJFrame(), m412e.getMessage());
					// restablece los property change listener de la declaracion
					getBindings().addPropertyChangeListenerDeclaracion(getBindings().getDeclaracion());
				}
			}

			// restablece los property change listener de la declaracion
			getBindings().addPropertyChangeListenerDeclaracion(getBindings().getDeclaracion());
		}
	}

	/**
	 * Clears the cuota of each of these six devengado and deducible sections whose base is null,
	 * while sections that have a base keep their cuota; for example, a null base in modificación
	 * de bases forces a null cuota there.
	 */
	private void controlaCasillasPanelAutoliquidacion() {
		if (getBindings().getDeclaracion().getIgicDevengado().getOperacionesInversionSujetoPasivo().getBase() == null) {
			getBindings().getDeclaracion().getIgicDevengado().getOperacionesInversionSujetoPasivo().setCuota(null);
		}
		if (getBindings().getDeclaracion().getIgicDevengado().getModificacionBasesCuotas().getBase() == null) {
			getBindings().getDeclaracion().getIgicDevengado().getModificacionBasesCuotas().setCuota(null);
		}
		if (getBindings().getDeclaracion().getIgicDevengado().getCompensacionRegimenEspecialAgriGanPesca().getBase() == null) {
			getBindings().getDeclaracion().getIgicDevengado().getCompensacionRegimenEspecialAgriGanPesca().setCuota(null);
		}
		if (getBindings().getDeclaracion().getIgicDeducible().getIgicDeducibleOperacionesInterioresBienesCorrientes().getBase() == null) {
			getBindings().getDeclaracion().getIgicDeducible().getIgicDeducibleOperacionesInterioresBienesCorrientes().setCuota(null);
		}
		if (getBindings().getDeclaracion().getIgicDeducible().getIgicDeducibleImportacionesBienesCorrientes().getBase() == null) {
			getBindings().getDeclaracion().getIgicDeducible().getIgicDeducibleImportacionesBienesCorrientes().setCuota(null);
		}
		if (getBindings().getDeclaracion().getIgicDeducible().getRectificacionDeducciones().getBase() == null) {
			getBindings().getDeclaracion().getIgicDeducible().getRectificacionDeducciones().setCuota(null);
		}
	}

	/**
	 * Applies the same rule to the four incumplimiento blocks: a null base forces a null cuota.
	 */
	private void controlaCasillasPanelAutoliquidacionCont() {
		if (getBindings().getDeclaracion().getSupuestosIncumplimiento().getIncumplimientoAplicacionTipoReducidoVivienda().getBase() == null) {
			getBindings().getDeclaracion().getSupuestosIncumplimiento().getIncumplimientoAplicacionTipoReducidoVivienda().setCuota(null);
		}
		if (getBindings().getDeclaracion().getSupuestosIncumplimiento().getIncumplimientoArticulo25().getBase() == null) {
			getBindings().getDeclaracion().getSupuestosIncumplimiento().getIncumplimientoArticulo25().setCuota(null);
		}
		if (getBindings().getDeclaracion().getSupuestosIncumplimiento().getIncumplimientoTemporalVehiculos().getBase() == null) {
			getBindings().getDeclaracion().getSupuestosIncumplimiento().getIncumplimientoTemporalVehiculos().setCuota(null);
		}
		if (getBindings().getDeclaracion().getSupuestosIncumplimiento().getIncumplimientoEquipamientoComunitario().getBase() == null) {
			getBindings().getDeclaracion().getSupuestosIncumplimiento().getIncumplimientoEquipamientoComunitario().setCuota(null);
		}
	}

	private PAModelo412Base getPAModelo412Base() {
		return paModelo412Base;
	}

	private ModuloPA412Impl getModuloPA() {
		return getPAModelo412Base().getModuloPA();
	}

	private JFrameModelo412 getJFrame() {
		return getPAModelo412Base().getJFrame();
	}

	private Bindings412 getBindings() {
		return getPAModelo412Base().getBindings();
	}

	/**
	 * Creates the logger on first use; because the field is static, every instance shares it.
	 */
	protected Logger getLog() {
		if (log == null) {
			log = LogManager.getLogger(ControladorPropertyChange.class);
		}
		return log;
	}

}
