/*
 * Reacts to property changes fired by the bound model objects of the 419 screen, keeping dependent
 * combos, panels and calculations in step with the edited values. A province code refills the
 * municipality combo, and a municipality code refills the postal code combo. The entity result
 * sets the sinActividadEntidad flag, and the forma de pago value toggles the IBAN panel and the
 * fraccionamiento button. Any change from a Declaracion recalculates, revalidates and refreshes
 * the message panel. Combo and IBAN panel updates are posted with invokeLater, while model updates
 * run on the calling thread.
 */
package org.bravanor.ext.pa.mod419;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.List;

import javax.swing.SwingUtilities;

import org.apache.commons.lang.StringUtils;
import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.bravanor.ext.pa.comun.logica.manager.ModeloComunException;
import org.bravanor.ext.pa.mod419.logica.dto.Declaracion;
import org.bravanor.ext.pa.mod419.logica.dto.Entidad;
import org.bravanor.ext.pa.mod419.logica.managers.impl.ModuloPA419Impl;
import org.bravanor.ext.pa.mod419.vista.JFrameModelo419;
import org.bravanor.ext.pa.tributos.logica.dto.DeclaracionBaseTributos;
import org.bravanor.ext.pa.tributos.logica.dto.Direccion;
import org.bravanor.ext.pa.tributos.logica.dto.Item;
import org.bravanor.ext.pa.tributos.logica.managers.utils.PAModuloUtils;
import org.bravanor.ext.pa.tributos.utils.PAUtils;
import org.bravanor.ext.pa.tributos.vista.componentes.ComboBoxAdapter;
import org.bravanor.ext.pa.tributos.vista.utils.SwingUtils;

public class ControladorPropertyChange implements PropertyChangeListener {

	static Logger log = null;

	private PAModelo419Base paModelo419Base = null;

	public ControladorPropertyChange(PAModelo419Base paModelo419Base) {
		super();
		this.paModelo419Base = paModelo419Base;
	}

	@Override
	public void propertyChange(final PropertyChangeEvent pce) {

		// Events without a property name are dropped before logging, so the equals checks below
		// never see a null name.
		if (StringUtils.isEmpty(pce.getPropertyName())) {
			return;
		}
		getLog().debug("source : " + pce.getSource() + ", propertyName:" + pce.getPropertyName());
		
		if (pce.getPropertyName().equals(Direccion.Campos.COD_PROVINCIA.nombre)) {
			String nuevo = (String) pce.getNewValue();
			try {
				// An empty or null province code yields the module's empty list instead of a
				// lookup, which clears the municipality combo.
				final List<Item> sublista = (StringUtils.isEmpty(nuevo)) ?
						getModuloPA().getListaVacia() : getModuloPA().obtenerListaMunicipios(nuevo);
				// Adapter index 1 is the combo filled from the province code; index 2 below is
				// filled from the municipality code.
				final ComboBoxAdapter cba = getBindings().getComboBoxAdapter(1);
				SwingUtilities.invokeLater(new Runnable() {
					@Override
					public void run() {
						cba.setItems(sublista);
					}
				});
			} catch (ModeloComunException mce) {
				// When the lookup fails, the stack trace is printed and the combo keeps its
				// current items.
				mce.printStackTrace();
			}
		}

		if (pce.getPropertyName().equals(Direccion.Campos.COD_MUNICIPIO.nombre)) {
			String nuevo = (String) pce.getNewValue();
			try {
				final List<Item> sublista = (StringUtils.isEmpty(nuevo)) ?
						getModuloPA().getListaVacia() : getModuloPA().obtenerListaCodigoPostal(nuevo);
				final ComboBoxAdapter cba = getBindings().getComboBoxAdapter(2);
				SwingUtilities.invokeLater(new Runnable() {
					@Override
					public void run() {
						// A NullPointerException from setItems is logged as an error instead of
						// escaping the event-queue task.
						try {
							cba.setItems(sublista);
						} catch (NullPointerException e) {
							getLog().error("Combo de municipio nulo");
						}
					}
				});
			} catch (ModeloComunException mce) {
				mce.printStackTrace();
			}
		}

		if (pce.getPropertyName().equals(Entidad.Campos.RESULTADO_ENTIDAD.nombre)) {
			// Example: a result of 0.0 or null is reset to null with sinActividadEntidad set to
			// TRUE, while 12.5 keeps its value and sets the flag to FALSE.
			if ((getBindings().getEntidad().getResultadoEntidad() != null) 
				&& (Double.valueOf(0d).doubleValue() != getBindings().getEntidad().getResultadoEntidad().doubleValue())) {
				getBindings().getEntidad().setSinActividadEntidad(Boolean.FALSE);
			} else {
				getBindings().getEntidad().setResultadoEntidad(null);
				getBindings().getEntidad().setSinActividadEntidad(Boolean.TRUE);
			}
		}

		if (pce.getPropertyName().equals(DeclaracionBaseTributos.Campos.FORMA_PAGO.nombre)) {
			String nuevo = (String) pce.getNewValue();
			if (StringUtils.isNotEmpty(nuevo)) {
				// When an IBAN is required, actualizarPanelIbanIngreso is called with (true,
				// false); any other non-empty value, and an empty one below, call it with (false,
				// true).
				if (PAModuloUtils.isRequeridoCodigoIban(nuevo)) {

					SwingUtilities.invokeLater(new Runnable() {
						@Override
						public void run() {
							getPAModelo419Base().actualizarPanelIbanIngreso(true, false);
						}
					});
				} else {
					SwingUtilities.invokeLater(new Runnable() {
						@Override
						public void run() {
							getPAModelo419Base().actualizarPanelIbanIngreso(false, true);
						}
					});
				}
				// Visibility is set directly on this thread and only for a non-empty value: "3"
				// shows the button, anything else hides it, and an empty value leaves it as it
				// was.
				getJFrame().getPanelResultado().getJbtnFraccionamiento().setVisible("3".equals(nuevo));
			} else {
				SwingUtilities.invokeLater(new Runnable() {
					@Override
					public void run() {
						getPAModelo419Base().actualizarPanelIbanIngreso(false, true);
					}
				});
			}
		}

		// Only events whose source is a Declaracion reach recalculation and validation; the checks
		// above apply to any source.
		if (pce.getSource() instanceof Declaracion) {
			if (pce.getPropertyName().equals(Declaracion.Campos.CUOTAS_IGIC_COMPENSAR_PERIODOS_ANTERIORES.nombre) ||
				pce.getPropertyName().equals(Declaracion.Campos.A_DEDUCIR.nombre) ||
				pce.getPropertyName().equals(DeclaracionBaseTributos.Campos.PERIODO.nombre)) {
				// Zero amounts in these two fields are cleared from both the text field and the
				// model before recalculation, so the calculation sees null rather than zero.
				if (PAUtils.isCeroJTextField(getJFrame().getPanelLiquidacion().getJtxfCuotasIgicCompensarPeriodosAnteriores())) {
					getJFrame().getPanelLiquidacion().getJtxfCuotasIgicCompensarPeriodosAnteriores().setText("");
					getBindings().getDeclaracion().setCuotasIgicCompensarPeriodosAnteriores(null);
				}
				if (PAUtils.isCeroJTextField(getJFrame().getPanelLiquidacion().getJtxfDeducir())) {
					getJFrame().getPanelLiquidacion().getJtxfDeducir().setText("");
					getBindings().getDeclaracion().setDeducir(null);
				}
				getModuloPA().actualizarCalculosDeclaracion(getBindings().getDeclaracion());
			}
			// Runs for every Declaracion property, not just the three above. The message panel
			// shows the module's messages read right after isDeclaracionValida, and any failure
			// appears in an error dialog.
			try {
				getPAModelo419Base().actualizarPanelResultado();
				getModuloPA().isDeclaracionValida(getBindings().getDeclaracion());
				getJFrame().getPanelMensajes().getJTable().clearSelection();
				getJFrame().getPanelMensajes().setMensajes(getModuloPA().getMensajes());
			} catch (ModeloComunException mce) {
				SwingUtils.mostrarDialogoError(getJFrame(), mce.getMessage());
			}
		}
	}

	private PAModelo419Base getPAModelo419Base() {
		return paModelo419Base;
	}

	private JFrameModelo419 getJFrame() {
		return getPAModelo419Base().getJFrame();
	}

	private Bindings419 getBindings() {
		return getPAModelo419Base().getBindings();
	}

	private ModuloPA419Impl getModuloPA() {
		return getPAModelo419Base().getModuloPA();
	}

	/**
	 * Lazily creates the logger shared by all instances.
	 */
	Logger getLog() {
		if (log == null) {
			log = LogManager.getLogger(ControladorPropertyChange.class);
		}
		return log;
	}

}
