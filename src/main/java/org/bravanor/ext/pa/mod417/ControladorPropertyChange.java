/*
 * Keeps the 417 form in step with changes to its bound objects. It refills dependent combo boxes:
 * municipalities after a province, postal codes after a municipality, and activities after a key.
 * It shows or hides the IBAN and instalment controls for the chosen payment method, and asks
 * before leaving the last period clears the summary tabs. Changes whose source is the declaration
 * are recalculated with the declaration listeners removed and then added back. Every named event
 * ends with the declaration being revalidated and the message table refreshed, with all
 * collaborators reached through the PAModelo417Base given to the constructor.
 */
package org.bravanor.ext.pa.mod417;

import java.beans.IndexedPropertyChangeEvent;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

import org.apache.commons.lang.StringUtils;
import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.bravanor.ext.pa.comun.logica.manager.ModeloComunException;
import org.bravanor.ext.pa.mod417.logica.dto.Declaracion;
import org.bravanor.ext.pa.mod417.logica.managers.impl.ModuloPA417Impl;
import org.bravanor.ext.pa.mod417.vista.JFrameModelo417;
import org.bravanor.ext.pa.tributos.logica.dto.BaseCuota;
import org.bravanor.ext.pa.tributos.logica.dto.DatosEstadisticosActividad;
import org.bravanor.ext.pa.tributos.logica.dto.DeclaracionBaseTributos;
import org.bravanor.ext.pa.tributos.logica.dto.Direccion;
import org.bravanor.ext.pa.tributos.logica.dto.IgicDeducible;
import org.bravanor.ext.pa.tributos.logica.dto.Item;
import org.bravanor.ext.pa.tributos.logica.dto.OpcionesTributarias;
import org.bravanor.ext.pa.tributos.logica.managers.utils.PAModuloUtils;
import org.bravanor.ext.pa.tributos.vista.componentes.ComboBoxAdapter;
import org.bravanor.ext.pa.tributos.vista.utils.SwingUtils;

/**
 * Property checks are separate ifs, not else-ifs, so one event can run several blocks. For
 * example, a PERIODO change from a Declaracion runs the period block, then the recalculation
 * block, then validation.
 */
public class ControladorPropertyChange implements PropertyChangeListener {

	/**
	 * Static and shared by all instances; getLog creates it on first use.
	 */
	static Logger log = null;

	private PAModelo417Base paModelo417Base = null;

	public ControladorPropertyChange (PAModelo417Base paModelo417BaseArg) {
		paModelo417Base = paModelo417BaseArg;
	}

	/**
	 * Runs on the thread that fires the event. Combo updates and dialogs are deferred to the event
	 * dispatch thread with invokeLater, while lookups, recalculation, button visibility and
	 * validation run immediately.
	 */
	public void propertyChange(PropertyChangeEvent pce) {

		// A null or empty name, which JavaBeans uses for "several properties changed", skips
		// everything, including the final revalidation.
		if (StringUtils.isEmpty(pce.getPropertyName())) {
			return;
		}

		getLog().debug("source : " + pce.getSource() + ",\tpropertyName:" + pce.getPropertyName());

		// Actualiza lista municipios

		if (Direccion.Campos.COD_PROVINCIA.nombre.equals(pce.getPropertyName())) {
			// The new value must be a String or null; any other type throws ClassCastException
			// here.
			final String nuevo = (String) pce.getNewValue();

			try {
				// An empty or null province loads the empty list instead of querying
				// municipalities.
				final List<Item> sublista = (StringUtils.isEmpty(nuevo)) ? getModuloPA().getListaVacia()
					: getModuloPA().obtenerListaMunicipios(nuevo);

				final ComboBoxAdapter cba = getBindings().getComboBoxAdapter(1);

				// Only the combo update is deferred; the list is fetched on the calling thread and
				// captured through the final local.
				SwingUtilities.invokeLater(new Runnable() {
					public void run() {
						cba.setItems(sublista);
					}
				});
			} catch (ModeloComunException mce) {
				// On a failed lookup the combo keeps its previous items, and the remaining blocks
				// and the validation still run.
				mce.printStackTrace();
			}
		}

		// Actualiza lista de códigos postales por municipio

		if (Direccion.Campos.COD_MUNICIPIO.nombre.equals(pce.getPropertyName())) {
			final String nuevo = (String) pce.getNewValue();

			try {
				final List<Item> sublista = (StringUtils.isEmpty(nuevo)) ? getModuloPA().getListaVacia()
					: getModuloPA().obtenerListaCodigoPostal(nuevo);

				// The postal-code list goes to the adapter at index 2; the municipality list went
				// to index 1.
				final ComboBoxAdapter cba = getBindings().getComboBoxAdapter(2);

				SwingUtilities.invokeLater(new Runnable() {
					public void run() {
						cba.setItems(sublista);
					}
				});
			} catch (ModeloComunException mce) {
				mce.printStackTrace();
			}
		}

		if (DeclaracionBaseTributos.Campos.FORMA_PAGO.nombre.equals(pce.getPropertyName())) {
			final String nuevo = (String) pce.getNewValue();
			if (StringUtils.isNotEmpty(nuevo)) {
				// The panel is updated with (true, false) when the payment method needs an IBAN,
				// and with (false, true) otherwise, including when the method is cleared.
				if (PAModuloUtils.isRequeridoCodigoIban(nuevo)) {
					SwingUtilities.invokeLater(new Runnable() {
						public void run() {
							getPAModelo417Base().actualizarPanelIbanIngreso(true, false);
						}
					});
				} else {
					SwingUtilities.invokeLater(new Runnable() {
						public void run() {
							getPAModelo417Base().actualizarPanelIbanIngreso(false, true);
						}
					});
				}
				// Only method "3" shows the instalment button; unlike the IBAN panel, this
				// visibility change is not deferred.
				if ("3".equals(nuevo)) {
					getJFrame().getPanelResultado().getJbtnFraccionamiento().setVisible(true);
				}else {
					getJFrame().getPanelResultado().getJbtnFraccionamiento().setVisible(false);
				}
			} else {
				// A cleared payment method leaves the instalment button as it was.
				SwingUtilities.invokeLater(new Runnable() {
					public void run() {
						getPAModelo417Base().actualizarPanelIbanIngreso(false, true);
					}
				});
			}
		}

		if (DeclaracionBaseTributos.Campos.PERIODO.nombre.equals(pce.getPropertyName())) {
			final String nuevo = (String) pce.getNewValue();
			final String anterior = (String) pce.getOldValue();

			// StringUtils.equals is null-safe, so null to null counts as no change and does
			// nothing.
			if (!StringUtils.equals(anterior, nuevo)) {
				// Moving into the last period enables the summary tabs without asking.
				if (getModuloPA().getValidador().isUltimoPeriodo(4, nuevo)) { // se ha seleccionado el último período
					getPAModelo417Base().setEnabledPestanasResumen(true);
				} else if (getModuloPA().getValidador().isUltimoPeriodo(4, anterior)) { // se ha cambiado desde el último período
					SwingUtilities.invokeLater(new Runnable() {
						public void run() {
							// This runs after propertyChange has already revalidated with the new
							// period, so it validates again once the user has chosen.
							int opcion = SwingUtils.mostrarDialogoSiNo(getJFrame(),
								"<html> El per\u00edodo seleccionado borrar\u00e1 la informaci\u00f3n relativa al resumen. \u00bfDesea continuar?</html>");
							if (opcion == JOptionPane.YES_OPTION) {

								// Inicializar datos del resumen e inicializar pestañas

								getBindings().getDeclaracion().inicializaDatosResumen();
								limpiarPestanasResumen();
								getPAModelo417Base().setEnabledPestanasResumen(false);

							} else {
								// On "No", both the combo and the declaration are set back to the
								// old period.
								getJFrame().getJcmbPeriodo().setSelectedItem(anterior);
								getBindings().getDeclaracion().setPeriodo(anterior);
							}
							// Actualiza todos los mensajes
							try {
								// TODO comprobar que el frame sigue existiendo y está activo
								getModuloPA().isDeclaracionValida(getBindings().getDeclaracion());
								getJFrame().getPanelMensajes().getJTable().clearSelection();
								getJFrame().getPanelMensajes().setMensajes(getModuloPA().getMensajes());
							} catch (ModeloComunException mce) {
								SwingUtils.mostrarDialogoError(getJFrame(), mce.getMessage());
							}
						}
					});
				}

			}
		}

		if (DatosEstadisticosActividad.Campos.CODIGO_CLAVE.nombre.equals(pce.getPropertyName())) {
			final String nuevo = (String) pce.getNewValue();

			// Unlike the address lookups, this call is not wrapped in a try block.
			final List<Item> sublista = (StringUtils.isEmpty(nuevo)) ? getModuloPA().getListaVacia()
				: getModuloPA().getActividadesSegunClave(nuevo);

			// The activity list goes to the adapter at index 3.
			final ComboBoxAdapter cba = getBindings().getComboBoxAdapter(3);

			SwingUtilities.invokeLater(new Runnable() {
				public void run() {
					cba.setItems(sublista);
				}
			});
		}

		if (OpcionesTributarias.Campos.FECHA_AUTO_CONCURSO_ACREEDORES.nombre.equals(pce.getPropertyName())) {
			// Re-applies the date mask to the text field, using the new value.
			SwingUtils.aplicaMascara(getJFrame().getPanelHoja().getPanelDatosGenerales()
				.getPanelDatosIdentificativosyTributarios417().getPanelDatosTributarios().getJtxfFechaAutoConcursoAcreedores(), (String) pce.getNewValue()
			);
		}

		// Actualiza base de cálculo

		if (pce.getSource() instanceof Declaracion) {

			// Se quitan los listeners mientras se actualiza. Se vuelven a añadir al final del bloque.
			getBindings().removePropertyChangeListenerDeclaracion();

			// On the operations panel only the total volume is recalculated; the full calculation
			// and the result panel refresh further down are skipped.
			if (getJFrame().isPanelOperaciones()) {
				if (getPAModelo417Base().requiereAccionGuardar()) {
					getModuloPA().actualizarTotalVolumenOperaciones(getBindings().getDeclaracion().getOperacionesEjercicio());
				}
			} else {
				if (getJFrame().isPanelIGICDevengado()) {
					// Because && binds tighter than ||, the null test applies only to CUOTA. A
					// BASE or TIPO_GRAVAMEN change to any value qualifies, and a CUOTA change only
					// when it becomes null; in every case the event must be indexed.
					if ((pce.getPropertyName().equals(BaseCuota.Campos.BASE.nombre)
						|| pce.getPropertyName().equals(BaseCuota.Campos.TIPO_GRAVAMEN.nombre)
						|| pce.getPropertyName().equals(BaseCuota.Campos.CUOTA.nombre) && pce.getNewValue() == null)
						&& pce instanceof IndexedPropertyChangeEvent) {

						// Si ha cambiado la base, el tipo o la cuota de un devengado, se recalcula su cuota
						getBindings().removePropertyChangeListenerDevengadoBaseCuota(getBindings().getDeclaracion());

						// The devengado listeners were removed just above so that setting the
						// cuota is not reported back while it is recomputed. They are added back
						// on both the success path and the error path.
						try {
							final BaseCuota devengado = getModuloPA().getBaseTipoCuota(
								getBindings().getDeclaracion().getIgicDevengado().getDevengado(),
								((IndexedPropertyChangeEvent) pce).getIndex());
							if (devengado != null) {
								// The cuota is set to null before actualizarCuotaDevengada runs on
								// the same object.
								devengado.setCuota(null);
								getModuloPA().actualizarCuotaDevengada(devengado);
							}

							// Clearing a base here also clears the cuota of each of the three
							// fixed devengado boxes whose base is empty.
							if (pce.getPropertyName().equals(BaseCuota.Campos.BASE.nombre) && pce.getNewValue() == null) {
								controlaCasillasPanelIGICDevengado();
							}

							getBindings().addPropertyChangeListenerDevengadoBaseCuota(getBindings().getDeclaracion());

						} catch (ModeloComunException mce) {
							SwingUtils.mostrarDialogoError(getJFrame(), mce.getMessage());
							getBindings().addPropertyChangeListenerDevengadoBaseCuota(getBindings().getDeclaracion());
						}
					}
				} else if (getJFrame().isPanelIGICDeducible()) {
					// algún campo se ha actualizado
					if (pce.getPropertyName().equals(BaseCuota.Campos.BASE.nombre) && pce.getNewValue() == null) { // se ha borrado base
						controlaCasillasPanelIGICDeducible();
					}

				} else if (getJFrame().isPanelResultado()) {

					// Si se ha borrado una base del criterio de caja, se limpia su cuota
					if (pce.getPropertyName().equals(BaseCuota.Campos.BASE.nombre) && pce.getNewValue() == null) {
						controlaCasillasPanelDatosCriterioCaja();
					}
				}

				// Runs after the devengado, deducible or result panel step, and also when none of
				// those panels is active, provided requiereAccionGuardar is true.
				if (getPAModelo417Base().requiereAccionGuardar()) {
					getModuloPA().actualizarCalculosDeclaracion(getBindings().getDeclaracion());
					getPAModelo417Base().actualizarPanelResultado();
				}
			}

			// Added back whichever panel branch ran, pairing with the removal at the top of this
			// block.
			getBindings().addPropertyChangeListenerDeclaracion(getBindings().getDeclaracion());

		} else if (pce.getSource() instanceof DatosEstadisticosActividad) {

			// On the prorrata panel, a change to either importe replaces the definitive prorrata
			// with a freshly calculated one.
			if (getJFrame().isPanelProrrata()
				&& (DatosEstadisticosActividad.Campos.IMPORTE_OPERACIONES_DERECHO_DEDUCCION.nombre.equals(pce.getPropertyName())
				|| DatosEstadisticosActividad.Campos.IMPORTE_TOTAL_OPERACIONES.nombre.equals(pce.getPropertyName()))) {
				// Si cambian los importes de la actividad de prorrata se recalcula la prorrata definitiva
				getBindings().getActividadProrrata().setProrrataDefinitiva(getModuloPA().getCalculosModelo417()
					.calculaProrrata(getBindings().getActividadProrrata()));
			}

		} else if (getJFrame().isPanelActividadesRegDiferenciados()) {

			// Reached only when the source is neither a Declaracion nor a
			// DatosEstadisticosActividad. Any property other than BASE resums the deductions; a
			// BASE change resums only when the base is cleared, and only after the cuotas of empty
			// boxes are cleared.
			if (!BaseCuota.Campos.BASE.nombre.equals(pce.getPropertyName())) {
				// Para la tabla de deducciones, cuando se altere un campo
				// se actualiza la suma de deducciones
				getModuloPA().actualizarSumaDeducciones(getBindings().getActividadDeduccion());
			} else if (pce.getPropertyName().equals(BaseCuota.Campos.BASE.nombre) && pce.getNewValue() == null) { // se ha borrado base
				// Si se borra el valor de una base, se pone su cuota a null y se recalcula

				controlaCasillasPanelActividadesRegDiferenciados(getBindings().getActividadDeduccion());
				getModuloPA().actualizarSumaDeducciones(getBindings().getActividadDeduccion());
			}
		}

		// Validates the whole declaration after every named event, not only after the ones handled
		// above.
		try {
			getModuloPA().isDeclaracionValida(getBindings().getDeclaracion());

			// Limpiar selección de la tabla de mensajes
			getJFrame().getPanelMensajes().getJTable().clearSelection();

			// Mostrar todos los mensajes
			getJFrame().getPanelMensajes().setMensajes(getModuloPA().getMensajes());

		} catch (ModeloComunException mce) {
			SwingUtils.mostrarDialogoError(getJFrame(), mce.getMessage());
		}
	}

	/**
	 * TODO ponerlo en la definición de JFrame417
	 */
	private void limpiarPestanasResumen() {
		// Editing is cleared in four panels first, then three of them get empty entity lists.
		getJFrame().getPanelActividadesEstadisticas().limpiarEdicion();
		getJFrame().getPanelOperacionesEspecificas().limpiarPaneles();
		getJFrame().getPanelActividadesProrrata().limpiarEdicion();
		getJFrame().getPanelActividadesDeduccion().limpiarEdicion();

		getJFrame().getPanelActividadesProrrata().setEntidades(new ArrayList<>());
		getJFrame().getPanelActividadesEstadisticas().setEntidades(new ArrayList<>());
		getJFrame().getPanelActividadesDeduccion().setEntidades(new ArrayList<>());

	}

	/**
	 * Each of the three fixed devengado boxes with a null base gets a null cuota; boxes that still
	 * have a base keep their cuota.
	 */
	private void controlaCasillasPanelIGICDevengado () {
		if (getBindings().getDeclaracion().getIgicDevengado().getOperacionesInversionSujetoPasivo().getBase() == null) {
			getBindings().getDeclaracion().getIgicDevengado().getOperacionesInversionSujetoPasivo().setCuota(null);
		}
		if (getBindings().getDeclaracion().getIgicDevengado().getModificacionBasesCuotas().getBase() == null) {
			getBindings().getDeclaracion().getIgicDevengado().getModificacionBasesCuotas().setCuota(null);
		}
		if (getBindings().getDeclaracion().getIgicDevengado().getCuotasDevueltasRegimenViajeros().getBase() == null) {
			getBindings().getDeclaracion().getIgicDevengado().getCuotasDevueltasRegimenViajeros().setCuota(null);
		}
	}

	/**
	 * Applies the same null-base rule to five boxes of the declaration's deducible section.
	 */
	private void controlaCasillasPanelIGICDeducible() {
		if (getBindings().getDeclaracion().getIgicDeducible().getIgicDeducibleOperacionesInterioresBienesCorrientes().getBase() == null) {
			getBindings().getDeclaracion().getIgicDeducible().getIgicDeducibleOperacionesInterioresBienesCorrientes().setCuota(null);
		}
		if (getBindings().getDeclaracion().getIgicDeducible().getIgicDeducibleOperacionesInterioresBienesInversion().getBase() == null) {
			getBindings().getDeclaracion().getIgicDeducible().getIgicDeducibleOperacionesInterioresBienesInversion().setCuota(null);
		}
		if (getBindings().getDeclaracion().getIgicDeducible().getIgicDeducibleImportacionesBienesCorrientes().getBase() == null) {
			getBindings().getDeclaracion().getIgicDeducible().getIgicDeducibleImportacionesBienesCorrientes().setCuota(null);
		}
		if (getBindings().getDeclaracion().getIgicDeducible().getIgicDeducibleImportacionesBienesInversion().getBase() == null) {
			getBindings().getDeclaracion().getIgicDeducible().getIgicDeducibleImportacionesBienesInversion().setCuota(null);
		}
		if (getBindings().getDeclaracion().getIgicDeducible().getRectificacionDeducciones().getBase() == null) {
			getBindings().getDeclaracion().getIgicDeducible().getRectificacionDeducciones().setCuota(null);
		}
	}

	/**
	 * Applies the same null-base rule to the two criterio de caja boxes.
	 */
	private void controlaCasillasPanelDatosCriterioCaja (){
		if (getBindings().getDeclaracion().getOperacionesRECC().getImportesEntregasBienesServiciosRecc().getBase() == null) {
			getBindings().getDeclaracion().getOperacionesRECC().getImportesEntregasBienesServiciosRecc().setCuota(null);
		}
		if (getBindings().getDeclaracion().getOperacionesRECC().getImportesAdquisicionesBienesServiciosRecc().getBase() == null) {
			getBindings().getDeclaracion().getOperacionesRECC().getImportesAdquisicionesBienesServiciosRecc().setCuota(null);
		}
	}

	/**
	 * Applies the same null-base rule to six boxes of the IgicDeducible passed in, rather than the
	 * declaration's own.
	 */
	private void controlaCasillasPanelActividadesRegDiferenciados(IgicDeducible actividadDeduccion){
		if (actividadDeduccion.getIgicDeducibleOperacionesInterioresBienesCorrientes().getBase() == null) {
			actividadDeduccion.getIgicDeducibleOperacionesInterioresBienesCorrientes().setCuota(null);
		}
		if (actividadDeduccion.getIgicDeducibleOperacionesInterioresBienesInversion().getBase() == null) {
			actividadDeduccion.getIgicDeducibleOperacionesInterioresBienesInversion().setCuota(null);
		}
		if (actividadDeduccion.getIgicDeducibleImportacionesBienesCorrientes().getBase() == null) {
			actividadDeduccion.getIgicDeducibleImportacionesBienesCorrientes().setCuota(null);
		}
		if (actividadDeduccion.getIgicDeducibleImportacionesBienesInversion().getBase() == null) {
			actividadDeduccion.getIgicDeducibleImportacionesBienesInversion().setCuota(null);
		}
		if (actividadDeduccion.getCompensacionRegimenEspecialAgriculturaGanaderiaPesca().getBase() == null) {
			actividadDeduccion.getCompensacionRegimenEspecialAgriculturaGanaderiaPesca().setCuota(null);
		}
		if (actividadDeduccion.getRectificacionDeducciones().getBase() == null) {
			actividadDeduccion.getRectificacionDeducciones().setCuota(null);
		}
	}

	/**
	 * @return el paModelo417Base
	 */
	private PAModelo417Base getPAModelo417Base() {
		return paModelo417Base;
	}

	/**
	 * These accessors read through the base object on each call, so any replacement it makes is
	 * seen by the next call.
	 */
	private ModuloPA417Impl getModuloPA() {
		return getPAModelo417Base().getModuloPA();
	}

	private JFrameModelo417 getJFrame() {
		return getPAModelo417Base().getJFrame();
	}

	private Bindings417 getBindings() {
		return getPAModelo417Base().getBindings();
	}

	Logger getLog() {
		if (log == null) {
			log = LogManager.getLogger(ControladorPropertyChange.class);
		}
		return log;
	}

}
