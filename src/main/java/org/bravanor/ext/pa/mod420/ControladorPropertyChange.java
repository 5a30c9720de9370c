/*
 * Listens for property changes on the 420 model objects and keeps the Swing form in step with
 * them. A province or municipality change reloads the next combo list, a payment-form change
 * switches the IBAN panel and the instalment button, and a date option sets a field mask. When the
 * event comes from a Declaracion, it detaches its own listener, clears dependent cuotas,
 * recalculates if saving is pending, and reattaches. Every event that has a property name then
 * revalidates the declaration and refreshes the messages table. All collaborators (module, frame,
 * bindings) are reached through the PAModelo420Base given at construction.
 */
package org.bravanor.ext.pa.mod420;

import java.beans.IndexedPropertyChangeEvent;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.List;

import javax.swing.SwingUtilities;

import org.apache.commons.lang.StringUtils;
import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.bravanor.ext.pa.comun.logica.manager.ModeloComunException;
import org.bravanor.ext.pa.mod420.logica.dto.Declaracion;
import org.bravanor.ext.pa.mod420.logica.managers.impl.ModuloPA420Impl;
import org.bravanor.ext.pa.mod420.vista.JFrameModelo420;
import org.bravanor.ext.pa.tributos.logica.dto.BaseCuota;
import org.bravanor.ext.pa.tributos.logica.dto.DeclaracionBaseTributos;
import org.bravanor.ext.pa.tributos.logica.dto.Direccion;
import org.bravanor.ext.pa.tributos.logica.dto.Item;
import org.bravanor.ext.pa.tributos.logica.dto.OpcionesTributarias;
import org.bravanor.ext.pa.tributos.logica.managers.utils.PAModuloUtils;
import org.bravanor.ext.pa.tributos.vista.componentes.ComboBoxAdapter;
import org.bravanor.ext.pa.tributos.vista.utils.SwingUtils;

/**
 * Handles events one at a time on whatever thread fires them; only the combo reloads and IBAN
 * panel updates are deferred to the Swing event thread.
 */
public class ControladorPropertyChange implements PropertyChangeListener {

    /**
     * Static and created lazily by getLog, so every instance shares one logger.
     */
    static Logger log = null;

    /**
     * Stored without a null check; every private getter below resolves through it, so a null base
     * fails on first use.
     */
    private PAModelo420Base paModelo420Base = null;


    public ControladorPropertyChange(PAModelo420Base paModelo420Base) {
        this.paModelo420Base = paModelo420Base;
    }

    /**
     * The handler is a chain of independent if blocks rather than else-ifs, so one event can match
     * several blocks before the common validation at the end.
     */
    public void propertyChange(final PropertyChangeEvent pce) {
        // Cuando se actualiza cualquier objeto del modelo se notifica aqui..
        if (StringUtils.isEmpty(pce.getPropertyName())) {
            // Nameless events (for example a bulk change) are skipped completely, including the
            // validation and message refresh at the end.
            return;
        }

        getLog().debug("source : " + pce.getSource() + ",\tpropertyName:" + pce.getPropertyName());

        // Obtener las listas de municipios y codigos postales al cambiar el codigo provincia,
        // el codigo municipio respectivamente
        if (Direccion.Campos.COD_PROVINCIA.nombre.equals(pce.getPropertyName())) {
            // The new value is cast to String, so any other value type throws ClassCastException
            // here.
            String nuevo = (String) pce.getNewValue();
            try {
                // An empty or null province code yields the empty list instead of a lookup, which
                // clears the municipality combo.
                final List<Item> sublista = (StringUtils.isEmpty(nuevo) ? getModuloPA().getListaVacia() : getModuloPA()
                        .obtenerListaMunicipios(nuevo));
                // The list is computed on the calling thread and captured as final; only setItems
                // is posted to the event thread.
                final ComboBoxAdapter cba = getBindings().getComboBoxAdapter(1);
                javax.swing.SwingUtilities.invokeLater(new Runnable() {

                    public void run() {
                        cba.setItems(sublista);
                    }
                });

            } catch (ModeloComunException mce) {
                // On lookup failure the combo keeps its previous items and handling continues with
                // the later blocks.
                mce.printStackTrace();
            }
        }

        if (Direccion.Campos.COD_MUNICIPIO.nombre.equals(pce.getPropertyName())) {
            String nuevo = (String) pce.getNewValue();
            try {
                // Same pattern as the province block, but keyed by municipality and feeding combo
                // adapter 2 with postal codes.
                final List<Item> sublista = (StringUtils.isEmpty(nuevo) ? getModuloPA().getListaVacia() : getModuloPA()
                        .obtenerListaCodigoPostal(nuevo));
                final ComboBoxAdapter cba = getBindings().getComboBoxAdapter(2);
                javax.swing.SwingUtilities.invokeLater(new Runnable() {

                    public void run() {
                        cba.setItems(sublista);
                    }
                });

            } catch (ModeloComunException mce) {
                mce.printStackTrace();
            }
        }

        if (DeclaracionBaseTributos.Campos.FORMA_PAGO.nombre.equals(pce.getPropertyName())) {
            String nuevo = (String) pce.getNewValue();
            if (StringUtils.isNotEmpty(nuevo)) {
                // A form that requires IBAN calls actualizarPanelIbanIngreso(true, false); any
                // other non-empty form calls (false, true), the same call made for an empty value.
                if (PAModuloUtils.isRequeridoCodigoIban(nuevo)) {
                    javax.swing.SwingUtilities.invokeLater(new Runnable() {
                        public void run() {
                            getPAModelo420Base().actualizarPanelIbanIngreso(true, false);
                        }
                    });
                } else {
                    javax.swing.SwingUtilities.invokeLater(new Runnable() {
                        public void run() {
                            getPAModelo420Base().actualizarPanelIbanIngreso(false, true);
                        }
                    });
                }
                // Runs directly on the calling thread, not through invokeLater; the button is
                // shown only for exactly "3", and an empty value leaves its visibility untouched.
                getJFrame().getPanelResultado().getJbtnFraccionamiento().setVisible("3".equals(nuevo));
            } else {
                javax.swing.SwingUtilities.invokeLater(new Runnable() {
                    public void run() {
                        getPAModelo420Base().actualizarPanelIbanIngreso(false, true);
                    }
                });
            }
        }

        if (OpcionesTributarias.Campos.FECHA_AUTO_CONCURSO_ACREEDORES.nombre.equals(pce.getPropertyName())) {
            // The raw new value is passed as the mask argument; it is cast to String like the
            // other blocks.
            SwingUtils.aplicaMascara(getJFrame().getPanelHoja().getPanelDatosGenerales()
                    .getPanelDatosIdentificativosyTributarios420().getPanelDatosTributarios()
                    .getJtxfFechaAutoConcursoAcreedores(), (String) pce.getNewValue());
        }

        // The declaration listener is removed before cuotas are cleared and totals recalculated,
        // so those writes do not re-enter this method; it is added back at the end of the block.
        if (pce.getSource() instanceof Declaracion) {
            // Desengancho
            getBindings().removePropertyChangeListenerDeclaracion();
            // Controlamos las casillas
            if (getJFrame().isPanelIGICDevengado()) {
                // Only base or tax-rate changes, or a cuota being cleared, trigger the devengado
                // recalculation.
                if (pce.getPropertyName().equals(BaseCuota.Campos.BASE.nombre)
                        || pce.getPropertyName().equals(BaseCuota.Campos.TIPO_GRAVAMEN.nombre)
                        || (pce.getPropertyName().equals(BaseCuota.Campos.CUOTA.nombre) && pce.getNewValue() == null)) {

                    // The row index is needed to locate the BaseCuota, so plain events are ignored
                    // here.
                    if (pce instanceof IndexedPropertyChangeEvent) {
                        //Desengancho
                        getBindings()
                                .removePropertyChangeListenerDevengadoBaseCuota(getBindings().getDeclaracion());
                        try {
                            // Fetches the row at the event index, for example index 2 gives the
                            // third devengado entry, whose cuota is cleared and then recomputed by
                            // actualizarCuotaDevengada.
                            BaseCuota devengado = getModuloPA().getBaseTipoCuota(
                                    getBindings().getDeclaracion().getIgicDevengado().getDevengado(),
                                    ((IndexedPropertyChangeEvent) pce).getIndex());

                            if (devengado != null) {
                                devengado.setCuota(null);
                                getModuloPA().actualizarCuotaDevengada(devengado);
                            }

                            // Only a base cleared to null also clears the cuotas of the fixed
                            // boxes.
                            if (pce.getPropertyName().equals(BaseCuota.Campos.BASE.nombre) && pce.getNewValue() == null) {
                                controlaCasillasPanelIGICDevengado();
                            }

                            // The devengado listener is reattached on both the success and the
                            // error path so the rows stay observed.
                            getBindings().addPropertyChangeListenerDevengadoBaseCuota(getBindings().getDeclaracion());

                        } catch (ModeloComunException mce) {
                            SwingUtils.mostrarDialogoError(getJFrame(), mce.getMessage());
                            getBindings().addPropertyChangeListenerDevengadoBaseCuota(getBindings().getDeclaracion());
                        }
                    }
                }
            } else if (getJFrame().isPanelIGICDeducible()) {
                // In the deducible panel only a cleared base matters, with no recalculation of
                // individual rows.
                if (pce.getPropertyName().equals(BaseCuota.Campos.BASE.nombre) && pce.getNewValue() == null) {
                    controlaCasillasPanelIGICDeducible();
                }
            } else if (getJFrame().isPanelResultado()) {
                if (pce.getPropertyName().equals(BaseCuota.Campos.BASE.nombre) && pce.getNewValue() == null) {
                    controlaCasillasPanelDatosCriterioCaja();
                }
            }

            // Si se requiere guardar se recalculan los importes
            if (getPAModelo420Base().requiereAccionGuardar()) {
                // Totals and the result panel are refreshed only when requiereAccionGuardar
                // reports pending changes.
                getModuloPA().actualizarCalculosDeclaracion(getBindings().getDeclaracion());
                getPAModelo420Base().actualizarPanelResultado();
            }
            getBindings().addPropertyChangeListenerDeclaracion(getBindings().getDeclaracion());
        }
        try {
            // Reached for every named event; the returned value is not used, and the messages
            // collected by the module are shown instead.
            getModuloPA().isDeclaracionValida(getBindings().getDeclaracion());
            // Pongo la tabla de mensajes a sus valores iniciales
            getJFrame().getPanelMensajes().getJTable().clearSelection();
            // The selection is cleared first so no stale row stays selected once the message list
            // is replaced.
            getJFrame().getPanelMensajes().setMensajes(getModuloPA().getMensajes());
        } catch (ModeloComunException mce) {
            SwingUtils.mostrarDialogoError(getJFrame(), mce.getMessage());
        }
    }

    /**
     * For each of the three devengado boxes, a null base forces its cuota to null; boxes with a
     * base keep their cuota.
     */
    private void controlaCasillasPanelIGICDevengado() {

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
     * Applies the same null-base rule to the five deducible boxes, each checked independently.
     */
    private void controlaCasillasPanelIGICDeducible() {

        if (getBindings().getDeclaracion().getIgicDeducible()
                .getIgicDeducibleOperacionesInterioresBienesCorrientes().getBase() == null) {
            getBindings().getDeclaracion().getIgicDeducible()
                    .getIgicDeducibleOperacionesInterioresBienesCorrientes().setCuota(null);
        }
        if (getBindings().getDeclaracion().getIgicDeducible()
                .getIgicDeducibleOperacionesInterioresBienesInversion().getBase() == null) {
            getBindings().getDeclaracion().getIgicDeducible()
                    .getIgicDeducibleOperacionesInterioresBienesInversion().setCuota(null);
        }
        if (getBindings().getDeclaracion().getIgicDeducible().getIgicDeducibleImportacionesBienesCorrientes()
                .getBase() == null) {
            getBindings().getDeclaracion().getIgicDeducible()
                    .getIgicDeducibleImportacionesBienesCorrientes().setCuota(null);
        }
        if (getBindings().getDeclaracion().getIgicDeducible().getIgicDeducibleImportacionesBienesInversion()
                .getBase() == null) {
            getBindings().getDeclaracion().getIgicDeducible()
                    .getIgicDeducibleImportacionesBienesInversion().setCuota(null);
        }
        if (getBindings().getDeclaracion().getIgicDeducible().getRectificacionDeducciones().getBase() == null) {
            getBindings().getDeclaracion().getIgicDeducible().getRectificacionDeducciones().setCuota(null);
        }

    }

    /**
     * Applies the null-base rule to the two cash-criterion (RECC) boxes, deliveries and
     * acquisitions.
     */
    private void controlaCasillasPanelDatosCriterioCaja() {

        if (getBindings().getDeclaracion().getOperacionesRECC().getImportesEntregasBienesServiciosRecc().getBase() == null) {
            getBindings().getDeclaracion().getOperacionesRECC().getImportesEntregasBienesServiciosRecc().setCuota(null);
        }
        if (getBindings().getDeclaracion().getOperacionesRECC().getImportesAdquisicionesBienesServiciosRecc()
                .getBase() == null) {
            getBindings().getDeclaracion().getOperacionesRECC().getImportesAdquisicionesBienesServiciosRecc()
                    .setCuota(null);
        }

    }

    private PAModelo420Base getPAModelo420Base() {
        return paModelo420Base;
    }

    /**
     * Each getter goes through the base on every call and caches nothing.
     */
    private ModuloPA420Impl getModuloPA() {
        return getPAModelo420Base().getModuloPA();
    }

    private JFrameModelo420 getJFrame() {
        return getPAModelo420Base().getJFrame();
    }

    private Bindings420 getBindings() {
        return getPAModelo420Base().getBindings();
    }

    /**
     * Package-private and unsynchronized; concurrent first calls may each assign the logger.
     */
    Logger getLog() {
        if (log == null) {
            log = LogManager.getLogger(ControladorPropertyChange.class);
        }

        return log;
    }

}
