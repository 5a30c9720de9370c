/*
 * Adds focus handling to the form held by JFrameModelo600. On creation it registers itself on
 * every bound component. When a component gains focus, its text is selected and the component is
 * brought into view; when it loses focus, the NIF field of the selected tab is checked. The frame,
 * bindings and validation logic are all reached through the PAModelo600Base given to the
 * constructor, so that object must already have its frame and bindings built. The NIF check acts
 * through the JGoodies Trigger of the matching binding group, either committing an empty value or
 * flushing an invalid one.
 */
package org.bravanor.ext.pa.mod600;

import com.jgoodies.binding.value.Trigger;

import java.awt.Component;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.util.Map;

import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import org.apache.commons.lang.StringUtils;
import org.apache.log4j.Logger;
import org.bravanor.ext.pa.mod600.logica.Locator;
import org.bravanor.ext.pa.mod600.vista.JFrameModelo600;
import org.bravanor.ext.pa.transmisiones.comun.logica.dto.DatosPersonales;
import org.bravanor.ext.pa.tributos.vista.utils.SwingUtils;

/**
 * Controlador del Focus
 */
public class ControladorFocus
    implements FocusListener {

    /**
     * Shared by all instances and created lazily by getLog().
     */
    static Logger log = null;

    private PAModelo600Base paModelo600Base = null;

    public ControladorFocus(PAModelo600Base paModelo600Base) {
        this.paModelo600Base = paModelo600Base;
        // Registration happens only here, so components added to the bindings later get no
        // listener.
        iniciaControladorFocus();
    }

    //##########################################################################
    // INICIO DE CONTROLADORFOCUS
    //##########################################################################
    /**
     * Añade un listener de cambio de foco a todos los componentes enlazados
     * del formulario
     */
    private void iniciaControladorFocus() {
        getLog().debug("se añade el jframe como listener del cambio de foco de los componentes:");
        // Keys take the form "group:field", e.g. "01:" plus the NIF field name; focusLost uses
        // these keys to find each tab's NIF field.
        for (Map.Entry<String, Component> entry : getBindings().getComponentes().entrySet()) {
            entry.getValue().addFocusListener(this);
            getLog().debug("  > " + entry.getKey() + " => " + entry.getValue());
        }
    }

    //##########################################################################
    // INICIO DE LISTENERS
    //##########################################################################
    public void focusGained(FocusEvent e) {
        getLog().trace("focusGained [" + e.getSource() + "]");
        // Selecting all text lets typing replace the current value instead of adding to it.
        if (e.getSource() instanceof JTextField) {
            ((JTextField)e.getSource()).selectAll();
        }
        getFrame().mostrarComponenteVisible(e.getComponent());
    }

    public void focusLost(FocusEvent e) {
        // Reads the static field directly; by now it is set, because registration in the
        // constructor has already called getLog().
        log.trace("focusLost [" + e.getSource() + "]");

        if (e.getSource() instanceof JTextField) {
            // Comportamiento especial para campo NIF
            final Trigger trig;
            final JTextField source = (JTextField)e.getSource();
            // Captured before any clearing, so the error message can still show what was typed.
            final String valorCampo = source.getText();

            // Identificar la pestaña seleccionada
            Trigger triggerNIF = null;
            // Tab indexes 0, 1 and 2 map to binding groups "01", "02" and "03". A trigger is
            // chosen only when focus left that tab's own NIF field; otherwise it stays null and
            // nothing happens, as also for any other tab index.
            if (0 == getFrame().getPanelHoja().getJTabbedPane().getSelectedIndex()) {
                triggerNIF = (source == getBindings().getComponentes().get("01:" + DatosPersonales.Campos.NIF.nombre)) ? getBindings()
                    .getTrigger("01") : null;
            } else if (1 == getFrame().getPanelHoja().getJTabbedPane().getSelectedIndex()) {
                triggerNIF = (source == getBindings().getComponentes().get("02:" + DatosPersonales.Campos.NIF.nombre)) ? getBindings()
                    .getTrigger("02") : null;
            } else if (2 == getFrame().getPanelHoja().getJTabbedPane().getSelectedIndex()) {
                triggerNIF = (source == getBindings().getComponentes().get("03:" + DatosPersonales.Campos.NIF.nombre)) ? getBindings()
                    .getTrigger("03") : null;
            }

            if (triggerNIF != null) {
                trig = triggerNIF;
                // An empty NIF has its buffered value committed later on the event thread; a valid
                // non-empty NIF leads to no action here.
                if (StringUtils.isEmpty(source.getText())) {
                    // Campo vacío: se confirma el valor del enlace
                    SwingUtilities.invokeLater(new Runnable() {

                        public void run() {
                            trig.triggerCommit();
                        }
                    });

                } else {
                    // For an invalid NIF, a deferred task flushes the buffered value, clears the
                    // field, shows the error and returns focus to the field. The extra "restored"
                    // sentence is added only if the field still holds text when the message is
                    // built.
                    if (!Locator.getPA().isNIFValido(source.getText())) {
                        SwingUtilities.invokeLater(new Runnable() {

                            public void run() {
                                trig.triggerFlush();
                                source.setText(null);
                                SwingUtils.mostrarDialogoError(getFrame(), "<html>El NIF introducido [" + valorCampo + "] es incorrecto."
                                    + (StringUtils.isNotEmpty(source.getText()) ? "<br>Se ha restaurado el campo al valor anterior." : "") + "</html>");
                                source.requestFocus();
                            }
                        });
                    }
                }
            }
        }
    }

    /**
     * @return the paModelo600Base
     */
    public PAModelo600Base getPAModelo600Base() {
        return (this.paModelo600Base);
    }

    public JFrameModelo600 getFrame() {
        return (getPAModelo600Base().getJFrame());
    }

    public Bindings600 getBindings() {
        return (getPAModelo600Base().getBindings());
    }

    /**
     * Creates the log4j logger on first use; later calls return the same instance.
     */
    Logger getLog() {
        if (ControladorFocus.log == null) {
            ControladorFocus.log = Logger.getLogger(ControladorFocus.class);
        }
        return (log);
    }

}
