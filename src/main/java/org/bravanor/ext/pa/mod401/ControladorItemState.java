/*
 * Reacts to item events from the Modelo 401 window and keeps the form widgets and the bound
 * declaration data in step with each other. The constructor registers one instance as the
 * ItemListener of checkboxes, radio buttons and three list-like panels reached through
 * PAModelo401Base.getJFrame(). itemStateChanged then matches the event source by identity: it
 * jumps to the field behind a validation message, enables or clears fields tied to a checkbox,
 * flips the paired Modelo 400 radio button, or loads a cloned entity or representative into its
 * editor. Most widget updates are queued with SwingUtilities.invokeLater. Radio buttons changed in
 * code have this listener removed during the change, so the change does not re-enter the handler.
 */
package org.bravanor.ext.pa.mod401;

import java.awt.Component;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JRadioButton;
import javax.swing.SwingUtilities;

import org.apache.commons.lang.StringUtils;
import org.apache.commons.lang.exception.ExceptionUtils;
import org.apache.log4j.Logger;
import org.bravanor.ext.pa.mod401.logica.dto.Declaracion;
import org.bravanor.ext.pa.mod401.logica.dto.Entidad;
import org.bravanor.ext.pa.mod401.vista.JFrameModelo401;
import org.bravanor.ext.pa.tributos.logica.dto.DatosPersonales;
import org.bravanor.ext.pa.tributos.logica.dto.Mensaje;
import org.bravanor.ext.pa.tributos.logica.dto.Representante;
import org.bravanor.ext.pa.tributos.logica.managers.utils.GeneradorMensajes;
import org.bravanor.ext.pa.tributos.logica.managers.utils.PAValidacionUtils;
import org.bravanor.ext.pa.tributos.vista.paneles.identificativos.PanelDireccion;
import org.bravanor.ext.pa.tributos.vista.utils.SwingUtils;
import org.bravanor.ext.pa.tributos.logica.ConstantesSeccionesComun;
import org.bravanor.ext.pa.mod401.logica.ConstantesSeccionesModelo;
import org.bravanor.ext.pa.mod401.vista.paneles.PanelHoja;

/**
 * Owns no form state of its own; every read and write goes through the PAModelo401Base given to
 * the constructor, via getJFrame() and getBindings().
 */
public class ControladorItemState implements ItemListener {

    /**
     * Shared by all instances and created lazily by getLog() on first use.
     */
    static Logger log = null;

    /**
     * Must be set before iniciaControladorItemState runs, since every getter in this class goes
     * through it.
     */
    private PAModelo401Base paModelo401Base = null;

    /**
     * Registers listeners right away, so the window and its panels must already exist when this is
     * built.
     */
    public ControladorItemState(PAModelo401Base paModelo401Base) {
        this.paModelo401Base = paModelo401Base;
        iniciaControladorItemState();
    }

    /**
     * Registers this single instance on every source that itemStateChanged tells apart by
     * identity; a component not registered here never reaches the handler.
     */
    private void iniciaControladorItemState() {

        getPAModelo401Base().getJFrame().getPanelDatosIdentificativos().getPanelCabecera()//
                .getJchkSustitutiva().addItemListener(this);

        getPAModelo401Base().getJFrame().getPanelDatosIdentificativos().getPanelDatosEntidad()//
                .getPanelPresentarModelo400().getJrbtnObligacionPresentar400_SI().addItemListener(this);

        getPAModelo401Base().getJFrame().getPanelDatosIdentificativos().getPanelDatosEntidad()//
                .getPanelPresentarModelo400().getJrbtnObligacionPresentar400_NO().addItemListener(this);

        getPAModelo401Base().getJFrame().getPanelCausaPresentacion().getPanelOpcionRegimenEspecial()//
                .getJchkOpcionRegEspecial().addItemListener(this);

        getPAModelo401Base().getJFrame().getPanelCausaPresentacion().getPanelModificacion()//
        .getJchkModificacionDomicilioFiscal().addItemListener(this);

        getPAModelo401Base().getJFrame().getPanelCausaPresentacion().getPanelModificacion()//
        .getJchkTransformacionSocialEntidadDominante().addItemListener(this);

        getPAModelo401Base().getJFrame().getPanelCausaPresentacion().getPanelModificacion()//
        .getJchkCambioDenominacionEntidadDominante().addItemListener(this);


        getPAModelo401Base().getJFrame().getPanelCausaPresentacion().getPanelModificacion()//
        .getJchkModificacionOtrosDatosIdentificativosEntidadDominante().addItemListener(this);


        getPAModelo401Base().getJFrame().getPanelCausaPresentacion().getPanelModificacion()//
        .getJchkModificacionDatosIdentificativosEntidadesDependientes().addItemListener(this);

        getPAModelo401Base().getJFrame().getPanelCausaPresentacion().getPanelModificacion()//
                .getJchkModificacionOtrosDatosCensales().addItemListener(this);

        getPAModelo401Base().getJFrame().getPanelCausaPresentacion().getPanelModificacion()//
        .getJchkComunicacionIntegracionNuevasEntidadesDependientes().addItemListener(this);

        getPAModelo401Base().getJFrame().getPanelCausaPresentacion().getPanelModificacion()//
        .getJchkComunicacionIntegracionNuevasEntidadesDependientesOtras().addItemListener(this);

        getPAModelo401Base().getJFrame().getPanelCausaPresentacion().getPanelModificacion()//
        .getJchkComunicacionOpcionArt98().addItemListener(this);

        getPAModelo401Base().getJFrame().getPanelCausaPresentacion().getPanelModificacion()//
        .getJchkComunicacionRegistroDevolucionMensual().addItemListener(this);

        getPAModelo401Base().getJFrame().getPanelCausaPresentacion().getPanelModificacion()//
        .getJchkOtros().addItemListener(this);

        // The representatives, dependent-entities and messages panels fire item events whose item
        // is the selected row object (Representante, Entidad or Mensaje), as the casts in
        // itemStateChanged expect.
        getPAModelo401Base().getJFrame().getPanelOtrosDatosCensales().getPanelRepresentantes()//
                .addItemListener(this);

        getPAModelo401Base().getJFrame().getPanelEntidades401().addItemListener(this);


        getPAModelo401Base().getJFrame().getPanelEntidades401()//
        .getPanelEdicionEntidad().getPanelPresentarModelo400().getJrbtnObligacionPresentar400_SI().addItemListener(this);

        getPAModelo401Base().getJFrame().getPanelEntidades401()//
        .getPanelEdicionEntidad().getPanelPresentarModelo400().getJrbtnObligacionPresentar400_NO().addItemListener(this);

        getPAModelo401Base().getJFrame().getPanelMensajes().addItemListener(this);

    }

    /**
     * Each branch compares ie.getSource() with a fresh lookup of the component through
     * getJFrame(), so a branch only matches the exact widget instance registered in the
     * constructor.
     */
    public void itemStateChanged(ItemEvent ie) {

        /*
         * Degenera el evento en varios; cada una de las operaciones será ejecutada si el componente del evento coincide
         * con uno de los componentes del formulario. Cada una de las operaciones son independientes.
         */
        if (ie.getSource() == null) {
            return;
        }
        getLog().trace("itemStateChanged [" + ie.getSource() + "]");


        // Handles a click on a validation message by moving to the tab, row and field that the
        // message points at, and returns so no other branch runs.
        if (ie.getSource() == getJFrame().getPanelMensajes()) {

            final Mensaje mensaje = (Mensaje) ie.getItem();

            // GeneradorMensajes.getTabsModelo() maps the message section to a tab index; that tab
            // is selected before any row is picked or focus is set.
            getJFrame().getPanelHoja().getJTabbedPane().setSelectedIndex(GeneradorMensajes.getTabsModelo().get(mensaje.getSeccion()));

            if (ConstantesSeccionesComun.SECCION_ENTIDADES_DEPENDIENTES == mensaje.getSeccion()) {
                // A message on the ENTIDAD field of a dependent-entity row is re-targeted to the
                // NIF field, so the focus key built later points at a component inside the entity
                // editor.
                if (Declaracion.Campos.ENTIDAD.nombre.equals(mensaje.getCampo())) {
                    mensaje.setCampo(DatosPersonales.Campos.NIF.nombre);
                }
                // Iterador1 is one-based: a value of 1 gives index 0, the first dependent entity,
                // while 0 gives -1 and no row is selected.
                int iterador = mensaje.getIterador1() - 1;
                if (iterador >= 0) {
                    Entidad eDependiente = getBindings().getDeclaracion().getEntidadesDependientes().get(iterador);
                    getJFrame().getPanelEntidades401().seleccionaEntidad(eDependiente);
                    editaEntidadDependiente(eDependiente.clonar());
                }
            }

            if (ConstantesSeccionesModelo.SECCION_OTROS_DATOS_CENSALES == mensaje.getSeccion()) {
                int iterador = mensaje.getIterador1() - 1;
                if (iterador >= 0) {
                    Representante representante = getBindings().getDeclaracion().getRepresentantes().get(iterador);
                    getJFrame().getPanelOtrosDatosCensales().getPanelRepresentantes().seleccionaEntidad(representante);
                    // The editor gets a clone, so edits are not written into the declaration's
                    // list until the panel stores them.
                    getBindings().setRepresentante(representante.clonar());
                    getJFrame().getPanelOtrosDatosCensales().getPanelRepresentantes().setEditando(true);
                }
            }

            // Deferred so that tooltips and focus are applied after the tab switch and the editor
            // loading above have been processed; the component is found by the key
            // "section:field", for example section 3 and field NIF give "3:NIF".
            SwingUtilities.invokeLater(new Runnable() {
                public void run() {
                    getPAModelo401Base().estableceToolTipText();

                    getJFrame().seleccionaComponenteVisiblePonerFoco(getBindings().getComponentes().get(mensaje.getSeccion() + ":" + mensaje.getCampo()));
                }
            });

            return;
        }

        // From here on the source is treated as a JComponent, and the branches split on its
        // concrete Swing type.
        JComponent component = ((JComponent) ie.getSource());

        if (component instanceof JCheckBox) {

            if (ie.getSource() == getJFrame().getPanelDatosIdentificativos().getPanelCabecera().getJchkSustitutiva()) {

                // Selecting the substitute-return checkbox only enables its receipt field;
                // clearing it also empties both the field on screen and the stored receipt text,
                // so no stale receipt survives.
                if (ie.getStateChange() == ItemEvent.SELECTED) {
                    SwingUtilities.invokeLater(new Runnable() {
                        public void run() {
                            getJFrame().getPanelDatosIdentificativos().getPanelCabecera().setEnabledSustitutiva(true);
                        }
                    });
                } else {
                    SwingUtilities.invokeLater(new Runnable() {
                        public void run() {
                            getJFrame().getPanelDatosIdentificativos().getPanelCabecera().limpiarJustificanteSustitutiva();
                            getJFrame().getPanelDatosIdentificativos().getPanelCabecera().setEnabledSustitutiva(false);
                            getBindings().getDeclaracion().setJustificanteComplementariaSustitutiva("");
                        }
                    });
                }
            }

            else if (ie.getSource() == getJFrame().getPanelCausaPresentacion().getPanelModificacion()//
            .getJchkOtros()) {
                // The state is copied into a final local because the anonymous Runnable can only
                // read final locals and runs after this method has returned.
                final int stateChange = ie.getStateChange();
                SwingUtilities.invokeLater(new Runnable() {
                    public void run() {
                        getJFrame().getPanelCausaPresentacion().getPanelModificacion()//
                        .setEnabledDescripcionOtrosModificacion(stateChange == ItemEvent.SELECTED);
                        if (stateChange == ItemEvent.DESELECTED) {
                            getBindings().getDeclaracion().getCausaPresentacion().setDescripcionOtrosModificacion("");
                        }
                    }
                });
            }

        }



        else if (component instanceof JRadioButton) {

            // The two radio buttons for the dominant entity are handled as a pair: each branch
            // sets the opposite button in code and writes "SI" or "NO" to the dominant entity.
            if (ie.getSource() == getJFrame()//
                    .getPanelDatosIdentificativos().getPanelDatosEntidad()//
                    .getPanelPresentarModelo400().getJrbtnObligacionPresentar400_NO()) {

                if (ie.getStateChange() == ItemEvent.SELECTED) {

                    // The address panels for the Canary Islands are driven by the province of the
                    // dominant entity's address.
                    String codProvincia = getBindings().getDeclaracion().getEntidadDominante().getDireccion().getCodProvincia();

                    // An empty province counts as Canarian. Example: codProvincia "" gives
                    // provinciaCanaria true, so paneles is false; a province that
                    // PAValidacionUtils does not treat as Canarian gives paneles true.
                    boolean provinciaCanaria = StringUtils.isEmpty(codProvincia) ? true : PAValidacionUtils.isCodigoProvinciaCanaria(codProvincia);

                    habilitaPanelesDireccionSegunRadioButton(//
                            getJFrame().getPanelDatosIdentificativos().getPanelDatosEntidad().getPanelPresentarModelo400().getJrbtnObligacionPresentar400_SI(), //
                            getJFrame().getPanelDatosIdentificativos().getPanelDatosEntidad().getPanelDireccionPrincipalCanarias(), //
                            getJFrame().getPanelDatosIdentificativos().getPanelDatosEntidad().getPanelDireccionNotificacionesCanarias(),//
                            !provinciaCanaria, false);

                    getBindings().getDeclaracion().getEntidadDominante().setObligadoPresentarModelo400("NO");

                    // Answering NO re-enables the modification options in the cause-of-filing
                    // panel.
                    this.habilitaOpcionesModificacionCausaPresentacionObligacionModelo400(true);

                } else {
                    // NO was deselected, so the SI button is set selected in code and both panels
                    // get habilitaLimpia(false).
                    habilitaPanelesDireccionSegunRadioButton(//
                            getJFrame().getPanelDatosIdentificativos().getPanelDatosEntidad().getPanelPresentarModelo400().getJrbtnObligacionPresentar400_SI(), //
                            getJFrame().getPanelDatosIdentificativos().getPanelDatosEntidad().getPanelDireccionPrincipalCanarias(), //
                            getJFrame().getPanelDatosIdentificativos().getPanelDatosEntidad().getPanelDireccionNotificacionesCanarias(),//
                            false, true);

                    getBindings().getDeclaracion().getEntidadDominante().setObligadoPresentarModelo400("SI");
                }
            }

            else if (ie.getSource() == getJFrame()//
                    .getPanelDatosIdentificativos().getPanelDatosEntidad().getPanelPresentarModelo400().//
                    getJrbtnObligacionPresentar400_SI()) {

                if (ie.getStateChange() == ItemEvent.SELECTED) {
                    habilitaPanelesDireccionSegunRadioButton(//
                            getJFrame().getPanelDatosIdentificativos().getPanelDatosEntidad().getPanelPresentarModelo400().getJrbtnObligacionPresentar400_NO(), //
                            getJFrame().getPanelDatosIdentificativos().getPanelDatosEntidad().getPanelDireccionPrincipalCanarias(), //
                            getJFrame().getPanelDatosIdentificativos().getPanelDatosEntidad().getPanelDireccionNotificacionesCanarias(),//
                            false, false);

                    getBindings().getDeclaracion().getEntidadDominante().setObligadoPresentarModelo400("SI");

                    // Answering SI disables the modification options and also resets their five
                    // stored flags to false.
                    this.habilitaOpcionesModificacionCausaPresentacionObligacionModelo400(false);

                } else {
                    // SI was deselected, so NO is set selected in code and both panels get
                    // habilitaLimpia(false); unlike the NO branch, the province is not checked
                    // here.
                    habilitaPanelesDireccionSegunRadioButton(//
                            getJFrame().getPanelDatosIdentificativos().getPanelDatosEntidad().getPanelPresentarModelo400().getJrbtnObligacionPresentar400_NO(), //
                            getJFrame().getPanelDatosIdentificativos().getPanelDatosEntidad().getPanelDireccionPrincipalCanarias(), //
                            getJFrame().getPanelDatosIdentificativos().getPanelDatosEntidad().getPanelDireccionNotificacionesCanarias(),//
                            false, true);

                    getBindings().getDeclaracion().getEntidadDominante().setObligadoPresentarModelo400("NO");

                }
            }

            else if (ie.getSource() == getJFrame()//
            .getPanelEntidades401().getPanelEdicionEntidad().getPanelPresentarModelo400().getJrbtnObligacionPresentar400_NO()) {
                // In the entity editor, NO selected gives paneles true and sets SI to false, while
                // NO deselected gives paneles false and sets SI to true; there is only one address
                // panel, so the second argument is null.
                habilitaPanelesDireccionSegunRadioButton(//
                        getJFrame().getPanelEntidades401().getPanelEdicionEntidad().getPanelPresentarModelo400().getJrbtnObligacionPresentar400_SI(), //
                        getJFrame().getPanelEntidades401().getPanelEdicionEntidad().getPanelDireccion(), null, //
                        ie.getStateChange() == ItemEvent.SELECTED, ie.getStateChange() == ItemEvent.DESELECTED);

                // Writes to the entity being edited in the bindings, not to the declaration's
                // list, because the editor holds a clone.
                getBindings().getEntidad().setObligadoPresentarModelo400(ie.getStateChange() == ItemEvent.SELECTED ? "NO" : "SI");
            }

            else if (ie.getSource() == getJFrame()//
            .getPanelEntidades401().getPanelEdicionEntidad().getPanelPresentarModelo400()//
            .getJrbtnObligacionPresentar400_SI()) {
                // Mirror of the NO branch: SI deselected gives paneles true and sets NO to true,
                // while SI selected gives paneles false and sets NO to false.
                habilitaPanelesDireccionSegunRadioButton(//
                        getJFrame().getPanelEntidades401().getPanelEdicionEntidad().getPanelPresentarModelo400().getJrbtnObligacionPresentar400_NO(), //
                        getJFrame().getPanelEntidades401().getPanelEdicionEntidad().getPanelDireccion(), null, //
                        ie.getStateChange() == ItemEvent.DESELECTED, ie.getStateChange() == ItemEvent.DESELECTED);

                getBindings().getEntidad().setObligadoPresentarModelo400(ie.getStateChange() == ItemEvent.SELECTED ? "SI" : "NO");

            }

        }


        // Runs after the type checks because the panels are neither checkboxes nor radio buttons;
        // a row picked in the representatives table is cloned into the bindings and the panel
        // enters edit mode.
        if (ie.getSource() == getJFrame().getPanelOtrosDatosCensales().getPanelRepresentantes()) {
            Representante representante = (Representante) ie.getItem();
            Representante representanteEdicion = representante.clonar();
            getBindings().setRepresentante(representanteEdicion);
            getJFrame().getPanelOtrosDatosCensales().getPanelRepresentantes().setEditando(true);
            return;
        }

        // A row picked in the dependent-entities table goes through the same editing path as a
        // message that points at a dependent entity.
        if (ie.getSource() == getJFrame().getPanelEntidades401()) {
            Entidad entidad = (Entidad) ie.getItem();
            editaEntidadDependiente(entidad.clonar());
            return;
        }

    }

    /**
     * Expects a clone; a null entity does nothing, and if loading fails, the table selection is
     * cleared and edit mode is never turned on.
     */
    private void editaEntidadDependiente(Entidad entidad) {
        if (entidad == null) {
            return;
        }
        try {
            // The bindings are updated first so that actualizaPanelEditorEntidades and the date
            // masks work on the entity now being edited.
            getBindings().setEntidad(entidad);
            getPAModelo401Base().actualizaPanelEditorEntidades(entidad);
            getPAModelo401Base().aplicaMascaraFechas(PanelHoja.TAB_RELACION_ENTIDADES);
        } catch (Exception e) {
            // Logs the full stack trace and warns the user with a dialog before the method returns
            // early.
            getLog().fatal("No se ha podido copiar la entidad al seleccionarla en la tabla: " + ExceptionUtils.getFullStackTrace(e));
            SwingUtils.mostrarDialogo(getJFrame(), "error grave: no se pudo copiar la entidad");
            getJFrame().getPanelEntidades401().limpiarSeleccion(false);
            return;
        }
        // Brings the NO radio button and the address panel in line with the stored answer, because
        // loading the editor does not go through itemStateChanged.
        habilitaPanelesDireccionSegunRadioButton(//
                getJFrame().getPanelEntidades401().getPanelEdicionEntidad().getPanelPresentarModelo400().getJrbtnObligacionPresentar400_NO(), //
                getJFrame().getPanelEntidades401().getPanelEdicionEntidad().getPanelDireccion(), null, //
                entidad.getObligadoPresentarModelo400_NO(), entidad.getObligadoPresentarModelo400_NO());
        getJFrame().getPanelEntidades401().setEditando(true);

        getPAModelo401Base().estableceToolTipText();
    }

    /**
     * Removing this listener while setSelected runs keeps the change in code from firing a new
     * itemStateChanged for this button, which would flip its pair again; a null button is ignored.
     */
    private void modificaEstadoSeleccionRadioButton(JRadioButton jrbtn, boolean seleccion) {
        if (jrbtn != null) {
            jrbtn.removeItemListener(this);
            jrbtn.setSelected(seleccion);
            jrbtn.addItemListener(this);
        }
    }

    /**
     * Paneles is the flag passed to habilitaLimpia on each panel that is not null, and radioButton
     * is the state given to jrbtn; nothing happens at all when jrbtn is null, panels included.
     */
    private void habilitaPanelesDireccionSegunRadioButton(//
            final JRadioButton jrbtn,//
            final PanelDireccion primerPanel, //
            final PanelDireccion segundoPanel, //
            final boolean paneles, final boolean radioButton) {
        if (jrbtn != null) {
            // Queued on the Swing event thread, so the button and panels change after the current
            // event has been handled.
            SwingUtilities.invokeLater(new Runnable() {
                public void run() {
                    modificaEstadoSeleccionRadioButton(jrbtn, radioButton);
                    if (primerPanel != null) {
                        primerPanel.habilitaLimpia(paneles);
                    }
                    if (segundoPanel != null) {
                        segundoPanel.habilitaLimpia(paneles);
                    }

                }
            });
        }
    }

    /**
     * When the options are disabled, the stored flags are cleared before the panel is disabled, so
     * a disabled option never keeps a true value in the declaration.
     */
    private void habilitaOpcionesModificacionCausaPresentacionObligacionModelo400(boolean enabled) {
        if (!enabled) {
            getBindings().getDeclaracion().getCausaPresentacion().setModificacionDomicilioFiscalEntidadDominante(false);
            getBindings().getDeclaracion().getCausaPresentacion().setTransformacionSocialEntidadDominante(false);
            getBindings().getDeclaracion().getCausaPresentacion().setCambioDenominacionEntidadDominante(false);
            getBindings().getDeclaracion().getCausaPresentacion().setModificacionOtrosDatosIdentificativosEntidadDominante(false);
            getBindings().getDeclaracion().getCausaPresentacion().setModificacionDatosIdentificativosEntidadesDependientes(false);
        }
        getJFrame().getPanelCausaPresentacion().setEnabledOpcionesModificacionObligacionModelo400(enabled);
    }

    private PAModelo401Base getPAModelo401Base() {
        return paModelo401Base;
    }
    private JFrameModelo401 getJFrame() {
        return getPAModelo401Base().getJFrame();
    }
    private Bindings401 getBindings() {
        return getPAModelo401Base().getBindings();
    }

    /**
     * Lazy creation with no locking; it is used from the Swing event thread in this class.
     */
    Logger getLog() {
        if (log == null) {
            log = Logger.getLogger(ControladorItemState.class);
        }
        return log;
    }


}
