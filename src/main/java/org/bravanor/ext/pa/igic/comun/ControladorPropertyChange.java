/*
 * Reacts to property changes on the IGIC declaration form and keeps the form and its model
 * consistent. A province change reloads the municipality combo, a municipality change reloads the
 * postal-code combo, and a payment-form change toggles the IBAN panel and the instalment button.
 * Events whose source is a Declaracion also blank zero amounts, run the recalculations and then
 * refresh the result panel, the validation and the message table. The frame and the bindings are
 * always reached through the PAModeloIGICBase given to the constructor. Combo and IBAN panel
 * updates are deferred with invokeLater; every other step runs on the thread that fired the event.
 */
package org.bravanor.ext.pa.igic.comun;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.io.FileNotFoundException;
import java.util.List;

import javax.swing.SwingUtilities;

import org.apache.commons.lang.StringUtils;
import org.apache.log4j.Logger;
import org.bravanor.ext.pa.tributos.logica.dto.Item;
import org.bravanor.ext.pa.comun.logica.manager.ModeloComunException;
import org.bravanor.ext.pa.igic.comun.logica.Locator;
import org.bravanor.ext.pa.igic.comun.logica.dto.Declaracion;
import org.bravanor.ext.pa.igic.comun.vista.JFrameModeloIGIC;
import org.bravanor.ext.pa.tributos.logica.dto.DeclaracionBaseTributos;
import org.bravanor.ext.pa.tributos.logica.managers.utils.PAModuloUtils;
import org.bravanor.ext.pa.tributos.utils.PAUtils;
import org.bravanor.ext.pa.tributos.vista.componentes.ComboBoxAdapter;
import org.bravanor.ext.pa.tributos.vista.utils.SwingUtils;

/**
 * Each if block below tests the event independently, so an event whose source is a Declaracion
 * runs the Declaracion block in addition to any matching field branch above it.
 */
public class ControladorPropertyChange implements PropertyChangeListener {
	/** Log para depuración de esta clase. */
	private static Logger log = null;

	/**
	 * Owner of the frame and the bindings; the constructor stores it without a null check, so a
	 * null here fails on the first event that needs the frame or bindings.
	 */
	private PAModeloIGICBase paModeloIGICBase = null;

	public ControladorPropertyChange(PAModeloIGICBase paModeloIGICBase) {
		this.paModeloIGICBase = paModeloIGICBase;
	}

	@Override
	public void propertyChange(PropertyChangeEvent pce) {

		// Every branch calls equals on the property name, so events must carry a non-null name or
		// this method throws NullPointerException.
		getLog().debug("source : " + pce.getSource() + ", propertyName:" + pce.getPropertyName());

		// Provincia
		if (pce.getPropertyName().equals(DeclaracionBaseTributos.Campos.COD_PROVINCIA.nombre)) {
			// The new value is cast to String, so events for these fields must carry a String or
			// null.
			final String nuevo = (String) pce.getNewValue();
			// A null or empty province leaves the municipality combo as it was; the municipality
			// branch behaves differently and empties its combo.
			if (!StringUtils.isEmpty(nuevo)) {
				try {
					// The lookup runs on the calling thread; only the combo update is deferred to
					// the Swing event thread.
					final List<Item> sublista = Locator.getPA().obtenerListaMunicipios(nuevo);
					// Combo de municipios
					final ComboBoxAdapter cba = getBindings().getComboBoxAdapter(1);
					// The list is final so the Runnable can capture it, and setItems runs later on
					// the event dispatch thread, as Swing requires.
					SwingUtilities.invokeLater(new Runnable() {
						@Override
						public void run() {
							cba.setItems(sublista);
						}
					});
				} catch (ModeloComunException mce) {
					// On failure the combo keeps its previous items and the trace goes to standard
					// error, not to the log.
					mce.printStackTrace();
				}
			}
		}

		// Municipio --> Codigo postal.
		if (pce.getPropertyName().equals(DeclaracionBaseTributos.Campos.COD_MUNICIPIO.nombre)) {
			final String nuevo = (String) pce.getNewValue();
			try {
				List<Item> sublista;
				// A null or empty municipality loads the empty list, so stale postal codes from
				// the previous municipality are removed.
				if (StringUtils.isNotEmpty(nuevo)) {
					sublista = Locator.getPA().obtenerListaCodigoPostal(nuevo);
				} else {
					sublista = Locator.getPA().getListaVacia();
				}
				// Combo de codigos postales
				final ComboBoxAdapter cba = getBindings().getComboBoxAdapter(2);
				SwingUtilities.invokeLater(new Runnable() {
					@Override
					public void run() {
						// A NullPointerException thrown while setting the items is logged rather
						// than propagated out of the event thread.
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

		// CODIGO FORMA DE PAGO
		if (pce.getPropertyName().equals(DeclaracionBaseTributos.Campos.FORMA_PAGO.nombre)) {
			final String nuevo = (String) pce.getNewValue();
			if (!StringUtils.isEmpty(nuevo)) {
				// The two flags passed to actualizarPanelIbanIngreso are swapped between the
				// required and the not-required case.
				if (PAModuloUtils.isRequeridoCodigoIban(nuevo)) {
					SwingUtilities.invokeLater(new Runnable() {
						@Override
						public void run() {
							getPAModeloIGICBase().actualizarPanelIbanIngreso(true, false);
						}
					});
				} else {
					SwingUtilities.invokeLater(new Runnable() {
						@Override
						public void run() {
							getPAModeloIGICBase().actualizarPanelIbanIngreso(false, true);
						}
					});
				}

				// carga el aplazamiento fraccionamiento
				if ("3".equals(nuevo)) {
					Locator.getPA().actualizarSolicitudAplazamientoFraccionamiento(getBindings().getDeclaracion());
					getJFrame().getPanelResultado().getJbtnFraccionamiento().setVisible(true);
				} else {
					getJFrame().getPanelResultado().getJbtnFraccionamiento().setVisible(false);
				}
			} else {
				// An empty payment form updates the IBAN panel as in the not-required case but
				// leaves the instalment button's visibility unchanged.
				SwingUtilities.invokeLater(new Runnable() {
					@Override
					public void run() {
						getPAModeloIGICBase().actualizarPanelIbanIngreso(false, true);
					}
				});
			}
		}

		// La source es una Declaracion.
		if (pce.getSource() instanceof Declaracion) {

			// Determinar si se han de realizara algun calculo en la declaracion.
			if (Locator.getPA().esCampoInstanciaBaseImponible(pce.getPropertyName())
					|| Locator.getPA().esCampoInstanciaCuotaDevengada(pce.getPropertyName())
					|| Locator.getPA().esCampoInstanciaTipoGravamen(pce.getPropertyName())) {

				// Limpiar la cuota devengada y vaciar la base imponible si es cero.
				if ((pce.getPropertyName().equals(Declaracion.Campos.BASE_IMPONIBLE_01.nombre)
						|| pce.getPropertyName().equals(Declaracion.Campos.TIPO_GRAVAMEN_01.nombre))) {
					// Base or rate 01 pairs with accrued quota 07; the five blocks below repeat
					// this with 02→08 through 06→12, so any change must be made to all six. The
					// quota is cleared only when the model reports a pending save, before
					// actualizarCuotasDevengadas runs at the end of this branch.
					if (getPAModeloIGICBase().requiereAccionGuardar()) {
						getBindings().getDeclaracion().setCuotaDevengada07(null);
					}
					// A null base or one exactly equal to 0.0 is shown as an empty field and
					// stored as null. For example, entering 0 in base 01 leaves the field blank
					// and getBaseImponible01() returning null.
					if (getBindings().getDeclaracion().getBaseImponible01() == null ||
							(getBindings().getDeclaracion().getBaseImponible01() != null
							&& getBindings().getDeclaracion().getBaseImponible01()
							.doubleValue() == Double.valueOf(0.0D).doubleValue())) {
						getJFrame().getPanelLiquidacion().getPanelIGICDevengado()
								.getJtxfBase01().setText(StringUtils.EMPTY);
						getBindings().getDeclaracion().setBaseImponible01(null);
					}
				}
				if ((pce.getPropertyName().equals(Declaracion.Campos.BASE_IMPONIBLE_02.nombre)
						|| pce.getPropertyName().equals(Declaracion.Campos.TIPO_GRAVAMEN_02.nombre))) {
					if (getPAModeloIGICBase().requiereAccionGuardar()) {
						getBindings().getDeclaracion().setCuotaDevengada08(null);
					}
					if (getBindings().getDeclaracion().getBaseImponible02() == null ||
							(getBindings().getDeclaracion().getBaseImponible02() != null
							&& getBindings().getDeclaracion().getBaseImponible02()
							.doubleValue() == Double.valueOf(0.0D).doubleValue())) {
						getJFrame().getPanelLiquidacion().getPanelIGICDevengado()
								.getJtxfBase02().setText(StringUtils.EMPTY);
						getBindings().getDeclaracion().setBaseImponible02(null);
					}
				}
				if ((pce.getPropertyName().equals(Declaracion.Campos.BASE_IMPONIBLE_03.nombre)
						|| pce.getPropertyName().equals(Declaracion.Campos.TIPO_GRAVAMEN_03.nombre))) {
					if (getPAModeloIGICBase().requiereAccionGuardar()) {
						getBindings().getDeclaracion().setCuotaDevengada09(null);
					}
					if (getBindings().getDeclaracion().getBaseImponible03() == null ||
							(getBindings().getDeclaracion().getBaseImponible03() != null
							&& getBindings().getDeclaracion().getBaseImponible03()
							.doubleValue() == Double.valueOf(0.0D).doubleValue())) {
						getJFrame().getPanelLiquidacion().getPanelIGICDevengado()
								.getJtxfBase03().setText(StringUtils.EMPTY);
						getBindings().getDeclaracion().setBaseImponible03(null);
					}
				}
				if ((pce.getPropertyName().equals(Declaracion.Campos.BASE_IMPONIBLE_04.nombre)
						|| pce.getPropertyName().equals(Declaracion.Campos.TIPO_GRAVAMEN_04.nombre))) {
					if (getPAModeloIGICBase().requiereAccionGuardar()) {
						getBindings().getDeclaracion().setCuotaDevengada10(null);
					}
					if (getBindings().getDeclaracion().getBaseImponible04() == null ||
							(getBindings().getDeclaracion().getBaseImponible04() != null
							&& getBindings().getDeclaracion().getBaseImponible04()
							.doubleValue() == Double.valueOf(0.0D).doubleValue())) {
						getJFrame().getPanelLiquidacion().getPanelIGICDevengado()
								.getJtxfBase04().setText(StringUtils.EMPTY);
						getBindings().getDeclaracion().setBaseImponible04(null);
					}
				}
				if ((pce.getPropertyName().equals(Declaracion.Campos.BASE_IMPONIBLE_05.nombre)
						|| pce.getPropertyName().equals(Declaracion.Campos.TIPO_GRAVAMEN_05.nombre))) {
					if (getPAModeloIGICBase().requiereAccionGuardar()) {
						getBindings().getDeclaracion().setCuotaDevengada11(null);
					}
					if (getBindings().getDeclaracion().getBaseImponible05() == null ||
							(getBindings().getDeclaracion().getBaseImponible05() != null
							&& getBindings().getDeclaracion().getBaseImponible05()
							.doubleValue() == Double.valueOf(0.0D).doubleValue())) {
						getJFrame().getPanelLiquidacion().getPanelIGICDevengado()
								.getJtxfBase05().setText(StringUtils.EMPTY);
						getBindings().getDeclaracion().setBaseImponible05(null);
					}
				}
				if ((pce.getPropertyName().equals(Declaracion.Campos.BASE_IMPONIBLE_06.nombre)
						|| pce.getPropertyName().equals(Declaracion.Campos.TIPO_GRAVAMEN_06.nombre))) {
					if (getPAModeloIGICBase().requiereAccionGuardar()) {
						getBindings().getDeclaracion().setCuotaDevengada12(null);
					}
					if (getBindings().getDeclaracion().getBaseImponible06() == null ||
							(getBindings().getDeclaracion().getBaseImponible06() != null
							&& getBindings().getDeclaracion().getBaseImponible06()
							.doubleValue() == Double.valueOf(0.0D).doubleValue())) {
						getJFrame().getPanelLiquidacion().getPanelIGICDevengado()
								.getJtxfBase06().setText(StringUtils.EMPTY);
						getBindings().getDeclaracion().setBaseImponible06(null);
					}
				}

				// Si es cero se pone a vacio.
				if (pce.getPropertyName().equals(Declaracion.Campos.CUOTA_DEVENGADA_07.nombre)) {
					// The quota is nulled only when its base is null and the quota is exactly
					// zero. With base 01 null and quota 07 at 0, the quota becomes null; with base
					// 01 at 100 and quota 07 at 0, the zero is kept.
					if (getBindings().getDeclaracion().getBaseImponible01() == null && getBindings().getDeclaracion()
							.getCuotaDevengada07() != null
							&& getBindings().getDeclaracion().getCuotaDevengada07()
									.doubleValue() == Double.valueOf(0.0D).doubleValue()) {
						getBindings().getDeclaracion().setCuotaDevengada07(null);
					}
				}
				if (pce.getPropertyName().equals(Declaracion.Campos.CUOTA_DEVENGADA_08.nombre)) {
					if (getBindings().getDeclaracion().getBaseImponible02() == null && getBindings().getDeclaracion()
							.getCuotaDevengada08() != null
							&& getBindings().getDeclaracion().getCuotaDevengada08()
									.doubleValue() == Double.valueOf(0.0D).doubleValue()) {
						getBindings().getDeclaracion().setCuotaDevengada08(null);
					}
				}
				if (pce.getPropertyName().equals(Declaracion.Campos.CUOTA_DEVENGADA_09.nombre)) {
					if (getBindings().getDeclaracion().getBaseImponible03() == null && getBindings().getDeclaracion()
							.getCuotaDevengada09() != null
							&& getBindings().getDeclaracion().getCuotaDevengada09()
									.doubleValue() == Double.valueOf(0.0D).doubleValue()) {
						getBindings().getDeclaracion().setCuotaDevengada09(null);
					}
				}
				if (pce.getPropertyName().equals(Declaracion.Campos.CUOTA_DEVENGADA_10.nombre)) {
					if (getBindings().getDeclaracion().getBaseImponible04() == null && getBindings().getDeclaracion()
							.getCuotaDevengada10() != null
							&& getBindings().getDeclaracion().getCuotaDevengada10()
									.doubleValue() == Double.valueOf(0.0D).doubleValue()) {
						getBindings().getDeclaracion().setCuotaDevengada10(null);
					}
				}
				if (pce.getPropertyName().equals(Declaracion.Campos.CUOTA_DEVENGADA_11.nombre)) {
					if (getBindings().getDeclaracion().getBaseImponible05() == null && getBindings().getDeclaracion()
							.getCuotaDevengada11() != null
							&& getBindings().getDeclaracion().getCuotaDevengada11()
									.doubleValue() == Double.valueOf(0.0D).doubleValue()) {
						getBindings().getDeclaracion().setCuotaDevengada11(null);
					}
				}
				if (pce.getPropertyName().equals(Declaracion.Campos.CUOTA_DEVENGADA_12.nombre)) {
					if (getBindings().getDeclaracion().getBaseImponible06() == null && getBindings().getDeclaracion()
							.getCuotaDevengada12() != null
							&& getBindings().getDeclaracion().getCuotaDevengada12()
									.doubleValue() == Double.valueOf(0.0D).doubleValue()) {
						getBindings().getDeclaracion().setCuotaDevengada12(null);
					}
				}

				// Recalcular las cuotas devengadas.
				Locator.getPA().actualizarCuotasDevengadas(getBindings().getDeclaracion());
				// Actualizar el modelo en base a la declaracion.
				Locator.getPA().actualizarCalculosDeclaracion(getBindings().getDeclaracion());
			} else {
				// Determinar si se ha de actualizar los guis con los calculos de las
				// cuotas de IGIC devengado.
				if (Locator.getPA().esCampoInstanciaIgicDeducible(pce.getPropertyName())
						|| (pce.getPropertyName().equals(DeclaracionBaseTributos.Campos.PERIODO.nombre))) {
					// Actualizar GUI IGIC devengado.
					if (PAUtils.isCeroJTextField(getJFrame().getPanelLiquidacion()
							.getPanelIGICDevengado().getJtxfCuotasInvSujetoPasivo())) {
						// This and the nine checks after it read the zero test from the text
						// field, not from the model. Each zero field is blanked on screen and its
						// model value set to null before the liquidation is recalculated. The
						// block runs for deductible IGIC fields and also for a period change.
						getJFrame().getPanelLiquidacion().getPanelIGICDevengado()
								.getJtxfCuotasInvSujetoPasivo().setText(StringUtils.EMPTY);
						getBindings().getDeclaracion()
								.setCuotasDevengadasInversionSujetoPasivo(null);
					}
					if (PAUtils.isCeroJTextField(getJFrame().getPanelLiquidacion()
							.getPanelIGICDevengado().getJtxfRectificacionRepercutidas())) {
						getJFrame().getPanelLiquidacion().getPanelIGICDevengado()
								.getJtxfRectificacionRepercutidas().setText(StringUtils.EMPTY);
						getBindings().getDeclaracion()
								.setRectificacionCuotasImpositivasRepercutidas(null);
					}

					// Actualizar GUI IGIC deducible.
					if (PAUtils.isCeroJTextField(getJFrame().getPanelLiquidacion()
							.getPanelIGICDeducible().getJtxfOperacionesInt())) {
						getJFrame().getPanelLiquidacion().getPanelIGICDeducible()
								.getJtxfOperacionesInt().setText(StringUtils.EMPTY);
						getBindings().getDeclaracion()
								.setIgicDeducibleOperacionesInteriores(null);
					}
					if (PAUtils.isCeroJTextField(getJFrame().getPanelLiquidacion()
							.getPanelIGICDeducible().getJtxfImportaciones())) {
						getJFrame().getPanelLiquidacion().getPanelIGICDeducible()
								.getJtxfImportaciones().setText(StringUtils.EMPTY);
						getBindings().getDeclaracion().setIgicDeducibleImportaciones(null);
					}
					if (PAUtils.isCeroJTextField(getJFrame().getPanelLiquidacion()
							.getPanelIGICDeducible().getJtxfCompAgricultura())) {
						getJFrame().getPanelLiquidacion().getPanelIGICDeducible()
								.getJtxfCompAgricultura().setText(StringUtils.EMPTY);
						getBindings().getDeclaracion()
								.setCompensacionesRegimenEspecialAgrGan(null);
					}
					if (PAUtils.isCeroJTextField(getJFrame().getPanelLiquidacion()
							.getPanelIGICDeducible().getJtxfRegularizacion())) {
						getJFrame().getPanelLiquidacion().getPanelIGICDeducible()
								.getJtxfRegularizacion().setText(StringUtils.EMPTY);
						getBindings().getDeclaracion()
								.setRegularizacionInversionesCuotasSoportadas(null);
					}
					if (PAUtils.isCeroJTextField(getJFrame().getPanelLiquidacion()
							.getPanelIGICDeducible().getJtxfViajeros())) {
						getJFrame().getPanelLiquidacion().getPanelIGICDeducible()
								.getJtxfViajeros().setText(StringUtils.EMPTY);
						getBindings().getDeclaracion().setCuotasDevueltasRegimenViajeros(null);
					}
					if (PAUtils.isCeroJTextField(getJFrame().getPanelLiquidacion()
							.getPanelIGICDeducible().getJtxfRectificacionDeducidas())) {
						getJFrame().getPanelLiquidacion().getPanelIGICDeducible()
								.getJtxfRectificacionDeducidas().setText(StringUtils.EMPTY);
						getBindings().getDeclaracion()
								.setRectificacionCuotasSoportadasDeducidas(null);
					}
					if (PAUtils.isCeroJTextField(getJFrame().getPanelLiquidacion()
							.getPanelIGICDeducible().getJtxfACompensar())) {
						getJFrame().getPanelLiquidacion().getPanelIGICDeducible()
								.getJtxfACompensar().setText(StringUtils.EMPTY);
						getBindings().getDeclaracion()
								.setCuotasIgicCompensarPeriodosAnteriores(null);
					}
					if (PAUtils.isCeroJTextField(getJFrame().getPanelLiquidacion()
							.getPanelIGICDeducible().getJtxfADeducir())) {
						getJFrame().getPanelLiquidacion().getPanelIGICDeducible()
								.getJtxfADeducir().setText(StringUtils.EMPTY);
						// The last of the ten zero checks; a new deductible field needs its own
						// check added here, or a zero in it stays visible.
						getBindings().getDeclaracion().setDeducir(null);
					}

					// Realizar el calculo de Liquidacion.
					Locator.getPA().actualizarCalculosDeclaracion(getBindings().getDeclaracion());
				}
			}
			// Runs for every Declaracion event, including one that matched neither calculation
			// branch. If actualizarPanelResultado throws, validation and the message refresh are
			// skipped.
			try {
				getPAModeloIGICBase().actualizarPanelResultado();
				// The result of the call is ignored; what matters here is the ModeloComunException
				// it may throw and the messages read afterwards.
				Locator.getPA().isDeclaracionValida(getBindings().getDeclaracion());
				// The table selection is cleared before the message list is replaced, so no row of
				// the old list stays selected.
				getJFrame().getPanelMensajes().getJTable().clearSelection();
				getJFrame().getPanelMensajes().setMensajes(Locator.getPA().getMensajes());
			} catch (ModeloComunException mIgic) {
				// Only the exception message reaches the user, in an error dialog shown over the
				// form.
				SwingUtils.mostrarDialogoError(getJFrame(), mIgic.getMessage());
			}
		}
	}

	private PAModeloIGICBase getPAModeloIGICBase() {
		return paModeloIGICBase;
	}
	
	/**
	 * The frame and the bindings are looked up through the model on every call, not cached, so
	 * they follow whatever the model currently returns.
	 */
	private JFrameModeloIGIC getJFrame() {
		return getPAModeloIGICBase().getJFrame();
	}
	
	private BindingsIGIC getBindings() {
		return getPAModeloIGICBase().getBindings();
	}

	private Logger getLog() {
		// The lazy initialisation is not synchronized. A race only fetches the logger again,
		// because log4j returns the same Logger for the same class name.
		if (log == null) {
			log = Logger.getLogger(ControladorPropertyChange.class);
		}
		return log;

	}

}
