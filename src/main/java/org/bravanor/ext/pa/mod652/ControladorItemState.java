/*
 * Reacts to item events from Swing controls on the 652 form and keeps the bound declaration, its
 * settlement data and the view in step. The constructor registers this one listener on the
 * messages panel, the goods panel and its editor checkbox, the two regime radios and the
 * settlement checkboxes. Every change then arrives in itemStateChanged, which tells the sources
 * apart by object identity. Each branch edits the declaration through the bindings held by
 * PAModelo652Base, then asks the base to recalculate the settlement or the module to recompute the
 * bonus. Calls to setSelected made inside a handler fire nested events into the same method, and
 * several branches depend on the order those events run in.
 */
package org.bravanor.ext.pa.mod652;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JRadioButton;
import javax.swing.SwingUtilities;

import org.apache.commons.lang.StringUtils;
import org.apache.commons.lang.exception.ExceptionUtils;
import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.bravanor.ext.pa.comun.logica.manager.ModeloComunException;
import org.bravanor.ext.pa.mod652.logica.dto.Bien;
import org.bravanor.ext.pa.mod652.vista.JFrameModelo652;
import org.bravanor.ext.pa.tributos.logica.ConstantesSeccionesComun;
import org.bravanor.ext.pa.tributos.logica.dto.Mensaje;
import org.bravanor.ext.pa.tributos.logica.managers.utils.GeneradorMensajes;
import org.bravanor.ext.pa.tributos.vista.utils.SwingUtils;

/**
 * A single instance serves as the listener for every control it registers, so all of its state is
 * reached through paModelo652Base rather than kept in fields of its own.
 */
public class ControladorItemState implements ItemListener {

    /**
     * Shared by all instances and left null until getLog first creates it.
     */
    private static Logger log = null;

    /**
     * Every helper below reaches the frame, the bindings and the module through this reference, so
     * it must be set before any event arrives.
     */
    private PAModelo652Base paModelo652Base = null;

    /**
     * Registration happens inside the constructor, so the base's frame and all of its panels must
     * already exist when the controller is built.
     */
    public ControladorItemState(final PAModelo652Base paModelo652Base) {
        this.paModelo652Base = paModelo652Base;
        iniciaControladorItemState();
    }
    /**
     * Marks the goods editor as not editing before listening, then adds this as listener to each
     * source that itemStateChanged compares against; a source left out here would never reach its
     * branch.
     */
    private void iniciaControladorItemState() {

        getJFrame().getPanelBienesBonificaciones().getPanelBienes().setEditando(
                false);

        getJFrame().getPanelBienesBonificaciones().getPanelBienes()
                .addItemListener(this);

        getJFrame().getPanelBienesBonificaciones().getPanelBienes()
                .getPanelEdicionBienes().getJchkCausaActosTerrorismoMisionesHumanitarias()
                .addItemListener(this);

        getJFrame().getPanelBienesBonificaciones().getPanelBonificaciones()
                .getJradioRegGeneral().addItemListener(this);

        getJFrame().getPanelBienesBonificaciones().getPanelBonificaciones()
                .getJradioRegDisposicionTransitoria4ª_Ley29_87().addItemListener(this);

        getJFrame().getPanelHoja().getPanelDatosLiquidacion()
                .getPanelComplementariaFueraPlazoProrroga().getJchkComplementaria()
                .addItemListener(this);

        getJFrame().getPanelHoja().getPanelDatosLiquidacion()
                .getPanelComplementariaFueraPlazoProrroga().getPanelFueraPlazoProrroga()
                .getJchkFueraPlazo().addItemListener(this);

        getJFrame().getPanelHoja().getPanelDatosLiquidacion()
                .getPanelComplementariaFueraPlazoProrroga().getPanelFueraPlazoProrroga()
                .getJchkProrrogaFueraPlazo().addItemListener(this);

        getJFrame().getPanelHoja().getPanelDatosLiquidacion()
                .getPanelTotalAIngresar().getJchkAplicarRecargoReducido().addItemListener(
                        this);

        getJFrame().getPanelHoja().getPanelDatosLiquidacion()
                .getPanelNoSujetaPrescrita().getJchkNoSujeto().addItemListener(this);

        getJFrame().getPanelHoja().getPanelDatosLiquidacion()
                .getPanelNoSujetaPrescrita().getJchkPrescrito().addItemListener(this);

        getJFrame().getPanelHoja().getPanelDatosLiquidacion().setItemListener(this);

        getJFrame().getPanelMensajes().addItemListener(this);

    }
    /**
     * Dispatch order is fixed: a messages-panel event returns early, then the checkbox chain, the
     * radio block and the goods-panel check are tested as separate ifs, and each source matches at
     * most one branch.
     */
    public void itemStateChanged(final ItemEvent e) {

        // Any failure while building or writing the trace line is swallowed so that logging can
        // never stop the event from being handled.
        try {
            getLog().trace("itemStateChanged [" + e.getSource() + "]");
        } catch (Exception ignorada) {}

        if (e.getSource() == getJFrame().getPanelMensajes()) {

            // mensaje seleccionado en panel de mensajes

            final Mensaje mensaje = (Mensaje) e.getItem();

            // Messages from the payment-plan form do not navigate anywhere: the plan data is
            // reloaded from the message, regenerated into the declaration and the modification
            // time is stamped before the declaration is validated again.
            if (getJFrame().isMensajeFormularioSAF(mensaje.getSeccion())) {

                paModelo652Base.getModuloPASucesiones().cargarDatosFraccionamiento(
                        true, mensaje);
                getBindings().getDeclaracion().setFraccionamiento(
                        paModelo652Base.getModuloPASucesiones().generaFraccionamientoSAF());
                getBindings().getDeclaracion().setFechaUltimaModificacion(
                        System.currentTimeMillis());

                try {

                    paModelo652Base.getModuloPASucesiones().isDeclaracionValida(
                            getPAModelo652Base().getBindings().getDeclaracion());

                    // Selection is cleared before the message list is replaced, so the refreshed
                    // table starts with no row selected; a validation failure instead shows the
                    // exception text in an error dialog.
                    getJFrame().getPanelMensajes().getJTable().clearSelection();
                    getJFrame().getPanelMensajes().setMensajes(
                            paModelo652Base.getModuloPASucesiones().getMensajes());

                } catch (ModeloComunException mce) {
                    SwingUtils.mostrarDialogoError(getPAModelo652Base().getJFrame(),
                            mce.getMessage());
                }

            } else {

                // Other messages switch the tab to the index mapped from the message's section by
                // GeneradorMensajes, then handle goods messages specially.
                getJFrame().getPanelHoja().getJTabbedPane().setSelectedIndex(
                        GeneradorMensajes.getTabsModelo().get(
                                mensaje.getSeccion()));

                // Both sections are compared as integers, so a value written with leading zeros,
                // such as "05", still matches 5.
                if (Integer.parseInt(ConstantesSeccionesComun.SECCION_BIENES) == Integer
                        .parseInt(mensaje.getSeccion())) {

                    try {

                        // With an empty goods list there is nothing to select, so focus simply
                        // moves to the insurer field of the editor.
                        if (getBindings().getDeclaracion().getBienes().size() > 0) {

                            // getIterador1() is one-based: a message with iterador1 = 1 selects
                            // element 0. An index outside the list lands in the catch below.
                            final Bien bien = getBindings().getDeclaracion()
                                    .getBienes().get(mensaje.getIterador1() - 1);

                            getJFrame().getPanelBienesBonificaciones().getPanelBienes()
                                    .getPanelRelacionBienes().seleccionaBien(bien);

                            // The editor is bound to the object returned by clonar(), not to the
                            // list element itself, and the date masks for the goods tab are
                            // reapplied once that new object is bound.
                            final Bien bienEdicion = bien.clonar();
                            getBindings().setBien(bienEdicion);

                            getPAModelo652Base().aplicaMascaraFechas(PAModelo652Base.TAB_BIENES);

                            getJFrame().getPanelBienesBonificaciones().getPanelBienes()
                                    .setEditando(true);

                        } else {
                            getJFrame().getPanelBienesBonificaciones().getPanelBienes()
                                    .getPanelEdicionBienes().getJtxfEntidadAseguradora()
                                    .requestFocus();
                        }

                    } catch (Exception ex) {

                        // Any failure while selecting or binding the good is logged with its full
                        // stack trace and shown in a dialog. The table selection is then cleared
                        // and the method returns, so the focus step below never runs.
                        getLog()
                                .fatal(
                                        "No se ha podido copiar el bien al seleccionarlo en la tabla - panel mensajes: "
                                                + ExceptionUtils.getFullStackTrace(ex));

                        SwingUtils.mostrarDialogo(getJFrame(),
                                "error grave: no se pudo copiar el interesado");

                        getJFrame().getPanelBienesBonificaciones().getPanelBienes()
                                .limpiarSeleccion(false);

                        return;
                    }
                }
            }

            // Deferred to the event queue so the tooltip refresh and the focus move run after the
            // tab change above has been processed. The component key is section + ":" + field;
            // section 5 with field "x" gives "5:x".
            SwingUtilities.invokeLater(new Runnable() {
                public void run() {

                    getPAModelo652Base().estableceToolTipText();

                    getJFrame().seleccionaComponenteVisiblePonerFoco(
                            getBindings().getComponentes().get(
                                    mensaje.getSeccion() + ":" + mensaje.getCampo()));
                }
            });

            return;
        }

        // Every remaining source is cast here, so each one registered in
        // iniciaControladorItemState must be a JComponent.
        final JComponent component = (JComponent) e.getSource();

        if (component instanceof JCheckBox) {

            if (e.getSource() == getJFrame().getPanelDatosLiquidacion()
                    .getPanelComplementariaFueraPlazoProrroga().getJchkComplementaria()) {

                // Checking complementaria enables its fields and shows the stored date through the
                // mask. Unchecking disables and clears them and blanks the date, receipt and paid
                // amount in the model. Both paths end in a settlement recalculation.
                if (e.getStateChange() == ItemEvent.SELECTED) {

                    getJFrame().getPanelDatosLiquidacion().setEnabledComplementaria(
                            Boolean.TRUE);

                    SwingUtils.aplicaMascara(
                            getJFrame().getPanelHoja().getPanelDatosLiquidacion()
                                    .getPanelComplementariaFueraPlazoProrroga()
                                    .getJtxfFechaComplementaria(), getBindings()
                                    .getDeclaracion().getDatosLiquidacion652()
                                    .getFechaComplementaria());

                } else {
                    getJFrame().getPanelDatosLiquidacion().setEnabledComplementaria(
                            Boolean.FALSE);

                    getJFrame().getPanelDatosLiquidacion().limpiarComplementaria();

                    getBindings().getDeclaracion().getDatosLiquidacion652()
                            .setFechaComplementaria("");
                    getBindings().getDeclaracion().getDatosLiquidacion652()
                            .setJustificanteComplementaria("");
                    getBindings().getDeclaracion().getDatosLiquidacion652()
                            .setCuotaIngresadaComplementaria(null);
                }

                getPAModelo652Base().actualizarDatosLiquidacion();

            } else if (e.getSource() == getJFrame().getPanelDatosLiquidacion()
                    .getPanelComplementariaFueraPlazoProrroga()
                    .getPanelFueraPlazoProrroga().getJchkFueraPlazo()) {

                // Out-of-time and out-of-time-with-extension exclude each other. Unchecking the
                // other box fires its DESELECTED event into this method at once, which clears both
                // dates. The empty-date tests below then find them blank and refill them with
                // defaults.
                if (e.getStateChange() == ItemEvent.SELECTED) {

                    // fuera de plazo y prórroga fuera de plazo se excluyen
                    if (getJFrame().getPanelDatosLiquidacion()
                            .getPanelComplementariaFueraPlazoProrroga()
                            .getPanelFueraPlazoProrroga().getJchkProrrogaFueraPlazo()
                            .isSelected()) {

                        getJFrame().getPanelDatosLiquidacion()
                                .getPanelComplementariaFueraPlazoProrroga()
                                .getPanelFueraPlazoProrroga().getJchkProrrogaFueraPlazo()
                                .setSelected(false);
                    }

                    getJFrame().getPanelDatosLiquidacion().setEnabledFueraPlazo(Boolean.TRUE);

                    // A default presentation date is written only when the stored one is empty or
                    // still the bare mask "__/__/____", so a date the user has entered is kept.
                    if (StringUtils.isEmpty(getBindings().getDeclaracion()
                            .getDatosLiquidacion652().getFechaPresentacion())
                            || "__/__/____".equals(getBindings()
                                    .getDeclaracion().getDatosLiquidacion652()
                                    .getFechaPresentacion())) {

                        String fechaPresentacion = paModelo652Base
                                .getModuloPASucesiones()
                                .getFechaPresentacionPredeterminada();

                        SwingUtils.aplicaMascara(getJFrame().getPanelHoja()
                                .getPanelDatosLiquidacion()
                                .getPanelComplementariaFueraPlazoProrroga()
                                .getPanelFueraPlazoProrroga().getJtxfFechaPresentacion(),
                                fechaPresentacion);

                        getBindings().getDeclaracion().getDatosLiquidacion652()
                                .setFechaPresentacion(fechaPresentacion);
                    }

                    // The end-of-term date is filled the same way, through actualizaFechaFinPlazo,
                    // only when it is empty or still the bare mask.
                    if (StringUtils.isEmpty(getBindings().getDeclaracion()
                            .getDatosLiquidacion652().getFechaFinPlazo())
                            || "__/__/____".equals(getBindings()
                                    .getDeclaracion().getDatosLiquidacion652()
                                    .getFechaFinPlazo())) {

                        actualizaFechaFinPlazo();
                    }
                } else {

                    // Unchecking disables the date fields and both disables and unchecks the
                    // reduced-surcharge box. If that box was checked, unchecking it fires its own
                    // event and recalculates once before the recalculation below.
                    getJFrame().getPanelDatosLiquidacion()
                            .getPanelComplementariaFueraPlazoProrroga()
                            .setEnabledFechasPlazos(Boolean.FALSE);

                    getJFrame().getPanelDatosLiquidacion().getPanelTotalAIngresar()
                            .getJchkAplicarRecargoReducido().setEnabled(false);
                    getJFrame().getPanelDatosLiquidacion().getPanelTotalAIngresar()
                            .getJchkAplicarRecargoReducido().setSelected(false);

                    getJFrame().getPanelDatosLiquidacion()
                            .getPanelComplementariaFueraPlazoProrroga()
                            .limpiarFechasPlazos();

                    getBindings().getDeclaracion().getDatosLiquidacion652()
                            .setFechaPresentacion("");
                    getBindings().getDeclaracion().getDatosLiquidacion652()
                            .setFechaFinPlazo("");
                }

                getPAModelo652Base().actualizarDatosLiquidacion();

            } else if (e.getSource() == getJFrame().getPanelDatosLiquidacion()
                    .getPanelComplementariaFueraPlazoProrroga()
                    .getPanelFueraPlazoProrroga().getJchkProrrogaFueraPlazo()) {

                // Mirrors the out-of-time branch with the two boxes swapped: the plain out-of-time
                // box is unchecked first, and its nested DESELECTED event clears the dates that
                // are then refilled with defaults.
                if (e.getStateChange() == ItemEvent.SELECTED) {

                    if (getJFrame().getPanelDatosLiquidacion()
                            .getPanelComplementariaFueraPlazoProrroga()
                            .getPanelFueraPlazoProrroga().getJchkFueraPlazo()
                            .isSelected()) {

                        getJFrame().getPanelDatosLiquidacion()
                                .getPanelComplementariaFueraPlazoProrroga()
                                .getPanelFueraPlazoProrroga().getJchkFueraPlazo()
                                .setSelected(false);
                    }

                    getJFrame().getPanelDatosLiquidacion().setEnabledFueraPlazo(Boolean.TRUE);

                    if (StringUtils.isEmpty(getBindings().getDeclaracion()
                            .getDatosLiquidacion652().getFechaPresentacion())
                            || "__/__/____".equals(getBindings()
                                    .getDeclaracion().getDatosLiquidacion652()
                                    .getFechaPresentacion())) {

                        String fechaPresentacion = paModelo652Base
                                .getModuloPASucesiones()
                                .getFechaPresentacionPredeterminada();

                        SwingUtils.aplicaMascara(getJFrame().getPanelDatosLiquidacion()
                                .getPanelComplementariaFueraPlazoProrroga()
                                .getPanelFueraPlazoProrroga().getJtxfFechaPresentacion(),
                                fechaPresentacion);

                        getBindings().getDeclaracion().getDatosLiquidacion652()
                                .setFechaPresentacion(fechaPresentacion);
                    }

                    if (StringUtils.isEmpty(getBindings().getDeclaracion()
                            .getDatosLiquidacion652().getFechaFinPlazo())
                            || "__/__/____".equals(getBindings()
                                    .getDeclaracion().getDatosLiquidacion652()
                                    .getFechaFinPlazo())) {

                        actualizaFechaFinPlazo();
                    }
                } else {

                    // Undoes the date state in the same order as the out-of-time branch, so the
                    // two boxes leave identical settlement data behind when unchecked.
                    getJFrame().getPanelDatosLiquidacion()
                            .getPanelComplementariaFueraPlazoProrroga()
                            .setEnabledFechasPlazos(Boolean.FALSE);

                    getJFrame().getPanelDatosLiquidacion().getPanelTotalAIngresar()
                            .getJchkAplicarRecargoReducido().setEnabled(false);
                    getJFrame().getPanelDatosLiquidacion().getPanelTotalAIngresar()
                            .getJchkAplicarRecargoReducido().setSelected(false);

                    getJFrame().getPanelDatosLiquidacion()
                            .getPanelComplementariaFueraPlazoProrroga()
                            .limpiarFechasPlazos();

                    getBindings().getDeclaracion().getDatosLiquidacion652()
                            .setFechaPresentacion("");
                    getBindings().getDeclaracion().getDatosLiquidacion652()
                            .setFechaFinPlazo("");
                }

                getPAModelo652Base().actualizarDatosLiquidacion();

            } else if (e.getSource() == getJFrame().getPanelDatosLiquidacion()
                    .getPanelTotalAIngresar().getJchkAplicarRecargoReducido()) {

                // The reduced-surcharge box has no state of its own to manage here; its value is
                // read during the recalculation.
                getPAModelo652Base().actualizarDatosLiquidacion();

            } else if (e.getSource() == getJFrame().getPanelDatosLiquidacion()
                    .getPanelNoSujetaPrescrita().getJchkNoSujeto()
                    || e.getSource() == getJFrame().getPanelDatosLiquidacion()
                            .getPanelNoSujetaPrescrita().getJchkPrescrito()) {

                // Toggling either the not-subject or the time-barred box in either direction
                // discards late-payment interest in both view and model before the settlement is
                // recalculated.
                getJFrame().getPanelDatosLiquidacion().limpiaInteresesDemora();
                getBindings().getDeclaracion().getDatosLiquidacion652()
                        .setInteresesDemora(null);

                getPAModelo652Base().actualizarDatosLiquidacion();
            }
        }

        // Radio events are handled only while the tabbed pane's selected index is 3; at any other
        // index the regime radios are not adjusted and the bonus is not recomputed.
        if (component instanceof JRadioButton
                && 3 == getJFrame().getPanelHoja().getJTabbedPane()
                        .getSelectedIndex()) {

            // The two regime radios are kept with exactly one selected. Selecting one unselects
            // the other, and unselecting one while the other is also off selects it again. For
            // example, clicking the transitional radio while general is on fires a nested
            // DESELECTED for general; transitional is already selected at that point, so general
            // stays off.
            if (e.getSource() == getJFrame().getPanelBienesBonificaciones()
                    .getPanelBonificaciones().getJradioRegGeneral()) {

                if (e.getStateChange() == ItemEvent.SELECTED) {

                    if (getJFrame().getPanelBienesBonificaciones()
                            .getPanelBonificaciones()
                            .getJradioRegDisposicionTransitoria4ª_Ley29_87()
                            .isSelected()) {

                        getJFrame().getPanelBienesBonificaciones()
                                .getPanelBonificaciones()
                                .getJradioRegDisposicionTransitoria4ª_Ley29_87()
                                .setSelected(false);
                    }

                } else {
                    if (!getJFrame().getPanelBienesBonificaciones()
                            .getPanelBonificaciones()
                            .getJradioRegDisposicionTransitoria4ª_Ley29_87()
                            .isSelected()) {

                        getJFrame().getPanelBienesBonificaciones()
                                .getPanelBonificaciones().getJradioRegGeneral()
                                .setSelected(true);
                    }
                }

            } else if (e.getSource() == getJFrame().getPanelBienesBonificaciones()
                    .getPanelBonificaciones()
                    .getJradioRegDisposicionTransitoria4ª_Ley29_87()) {

                if (e.getStateChange() == ItemEvent.SELECTED) {

                    if (getJFrame().getPanelBienesBonificaciones()
                            .getPanelBonificaciones().getJradioRegGeneral()
                            .isSelected()) {

                        getJFrame().getPanelBienesBonificaciones()
                                .getPanelBonificaciones().getJradioRegGeneral()
                                .setSelected(false);
                    }

                } else {
                    if (!getJFrame().getPanelBienesBonificaciones()
                            .getPanelBonificaciones().getJradioRegGeneral()
                            .isSelected()) {

                        getJFrame().getPanelBienesBonificaciones()
                                .getPanelBonificaciones()
                                .getJradioRegDisposicionTransitoria4ª_Ley29_87()
                                .setSelected(true);
                    }
                }
            }

            // Runs after every radio event on that tab, nested ones included, so one click can
            // recompute the bonus more than once.
            paModelo652Base.getModuloPASucesiones().actualizaCalculoBonificacion(
                    getBindings().getDeclaracion());
        }

        // A row chosen in the goods table arrives as an item event whose source is the goods panel
        // and whose item is the Bien.
        if (e.getSource() == getJFrame().getPanelBienesBonificaciones()
                .getPanelBienes()) { // selección en tabla

            final Bien bien = (Bien) e.getItem();

            try {

                // The editor is bound to the result of clonar() before the contract date mask is
                // filled from that object's life-insurance data, so the mask reads the newly bound
                // good.
                getBindings().setBien(bien.clonar());

                SwingUtils
                        .aplicaMascara(
                                getJFrame().getPanelBienesBonificaciones()
                                        .getPanelBienes().getPanelEdicionBienes()
                                        .getJtxfFechaContratacion(), getBindings()
                                        .getBien().getSeguroVida()
                                        .getFechaContratacion());

                getJFrame().getPanelBienesBonificaciones().getPanelBienes().setEditando(
                        true);
            } catch (Exception ex) {

                // Any exception from clonar or from the mask step logs fatal, shows a dialog,
                // clears the table selection and returns before editing mode is turned on.
                getLog().fatal(
                        "No se ha podido copiar el bien al seleccionarlo en la tabla: "
                                + ExceptionUtils.getFullStackTrace(ex));

                SwingUtils.mostrarDialogo(getJFrame(),
                        "error grave: no se pudo copiar el bien");

                getJFrame().getPanelBienesBonificaciones().getPanelBienes()
                        .limpiarSeleccion(false);

                return;
            }
        }
    }
    /**
     * Asks the module for the default end-of-term date from the accrual date and the stored
     * extension flag. When the module throws ModeloComunException the error is logged and the
     * empty string is written to both field and model, leaving the date blank.
     */
    private synchronized void actualizaFechaFinPlazo() {

        String fechaFinPlazo = "";

        try {
            fechaFinPlazo = getPAModelo652Base()
                    .getModuloPASucesiones()
                    .getFechaFinPlazoPredeterminada(
                            getBindings().getDeclaracion().getBeneficiario()
                                    .getFechaDevengo(),
                            getBindings().getDeclaracion().getDatosLiquidacion652()
                                    .getFueraPlazoProrrogada().booleanValue());
        } catch (ModeloComunException mse) {
            getLog().error(
                    "error al obtener fecha fin plazo predeterminada: "
                            + mse.getMessage());
        }

        SwingUtils.aplicaMascara(getJFrame().getPanelHoja().getPanelDatosLiquidacion()
                .getPanelComplementariaFueraPlazoProrroga().getPanelFueraPlazoProrroga()
                .getJtxfFechaFinPlazo(), fechaFinPlazo);
        getBindings().getDeclaracion().getDatosLiquidacion652().setFechaFinPlazo(
                fechaFinPlazo);
    }

    /**
     * Looked up through the base on each call, so a bindings object replaced on the base is picked
     * up by the next event.
     */
    private Bindings652 getBindings() {
        return getPAModelo652Base().getBindings();
    }
    private JFrameModelo652 getJFrame() {
        return getPAModelo652Base().getJFrame();
    }
    private PAModelo652Base getPAModelo652Base() {
        return paModelo652Base;
    }
    /**
     * Creates the shared logger on first use; every later call returns the same instance.
     */
    private Logger getLog() {
        if (log == null) {
            log = LogManager.getLogger(ControladorItemState.class);
        }
        return log;
    }
}
