/*
 * Keyboard handling for the form held by JFrameModelo600. The constructor registers one instance
 * as key listener on the name field and on the payment IBAN fields of two panels. keyPressed then
 * handles ordinary keys in those IBAN fields, treats Ctrl+V as a dedicated IBAN paste, and on
 * Ctrl+Shift+X copies the declaration as XML to the clipboard. Panels and bindings are reached
 * through the PAModelo600Base passed in, which must already hold its frame.
 */
package org.bravanor.ext.pa.mod600;

import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;

import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import org.apache.log4j.Logger;
import org.bravanor.ext.pa.comun.logica.manager.ModeloComunException;
import org.bravanor.ext.pa.mod600.logica.Locator;
import org.bravanor.ext.pa.mod600.vista.JFrameModelo600;
import org.bravanor.ext.pa.tributos.utils.PAUtils;
import org.bravanor.ext.pa.tributos.vista.utils.SwingUtils;

/**
 * Controlador de teclas.
 */
public class ControladorKey
    implements KeyListener {
    /**
     * Shared static logger, created lazily by getLog().
     */
    static Logger log = null;

    private PAModelo600Base paModelo600Base = null;

    public ControladorKey(PAModelo600Base paModelo600Base) {
        this.paModelo600Base = paModelo600Base;
        iniciarControladorKeyEvent();
    }

    private void iniciarControladorKeyEvent() {
        // The name field gets the same keyPressed handling; the IBAN branches act only on
        // components that esObjetoIbanIngreso recognises.
        getJFrame()
            .getPanelSujetoPasivo()
            .getPanelIntervinienteSujetoPasivo()
            .getPanelEdicionEntidad()
            .getPanelDatosIdentificativosMultiinterviniente()
            .getJtxfNombre()
            .addKeyListener(this);

        getJFrame()
            .getPanelSujetoPasivo()
            .getPanelIntervinienteSujetoPasivo()
            .getPanelEdicionEntidad()
            .getPanelSujetoPasivoActuaciones()
            .addKeyListenerIbanIngreso(this);

        getJFrame()
            .getPanelAutoliquidacion()
            .getPanelResultadoIngreso()
            .addKeyListenerIbanIngreso(this);

    }

    //##########################################################################
    // INICIO DE CONTROLADORKEYEVENT
    //##########################################################################

    public void keyPressed(KeyEvent e) {
        // The name is read now because the deferred tasks below use it instead of the event
        // itself.
        final String componente = e.getComponent().getName();

        if (getJFrame()
            .getPanelSujetoPasivo()
            .getPanelIntervinienteSujetoPasivo()
            .getPanelEdicionEntidad()
            .getPanelSujetoPasivoActuaciones()
            .esObjetoIbanIngreso(e.getComponent())) {
            // Bit 2 of the modifiers is InputEvent.CTRL_MASK. The rotation runs only for keys
            // pressed without Ctrl, so Ctrl+V is left to the paste branch below.
            if ((e.getModifiers() & 2) == 0) {
                // invokeLater makes the rotation run after the current key event has been
                // dispatched.
                SwingUtilities.invokeLater(new Runnable() {
                    public void run() {
                        getJFrame()
                            .getPanelSujetoPasivo()
                            .getPanelIntervinienteSujetoPasivo()
                            .getPanelEdicionEntidad()
                            .getPanelSujetoPasivoActuaciones()
                            .rotarCampoIbanIngreso(componente);
                    }
                });
            }
        }

        // Checked separately from the block above, under the same rules, for the IBAN field of the
        // result panel.
        if (getJFrame()
            .getPanelAutoliquidacion()
            .getPanelResultadoIngreso()
            .esObjetoIbanIngreso(e.getComponent())) {
            if ((e.getModifiers() & 2) == 0) {
                SwingUtilities.invokeLater(new Runnable() {
                    public void run() {
                        getJFrame()
                            .getPanelAutoliquidacion()
                            .getPanelResultadoIngreso()
                            .rotarCampoIbanIngreso(componente);
                    }
                });
            }
        }

        // CTRL+V: pegar IBAN
        if (e.getKeyCode() == KeyEvent.VK_V && (e.getModifiers() & 2) != 0) {
            // Reached on V with Ctrl down, whether or not Shift is also down. Precondition: the
            // source is a JTextField, because this cast comes before the IBAN checks.
            final JTextField jtxfCampoIban = (JTextField) e.getSource();

            if (getJFrame()
                .getPanelSujetoPasivo()
                .getPanelIntervinienteSujetoPasivo()
                .getPanelEdicionEntidad()
                .getPanelSujetoPasivoActuaciones()
                .esObjetoIbanIngreso(e.getSource())) {


                    if (jtxfCampoIban.isEnabled()) {
                        // Consuming the event stops the field's own paste binding, so only the
                        // IBAN paste action changes the text; a disabled field gets neither paste.
                        e.consume();
                        // The action receives the field that got the key, the panel's IBAN field
                        // and the paste-IBAN command name.
                        SwingUtils.accionMenuEmergenteIban(
                            (JTextField)e.getSource(),
                            getJFrame()
                            .getPanelSujetoPasivo()
                            .getPanelIntervinienteSujetoPasivo()
                            .getPanelEdicionEntidad().
                            getPanelSujetoPasivoActuaciones()
                            .getJtxfIbanIngreso(),
                            SwingUtils.Accion.MENU_PEGAR_IBAN.toString());
                    }
            } else if (getJFrame()
                    .getPanelAutoliquidacion()
                    .getPanelResultadoIngreso()
                    .esObjetoIbanIngreso(e.getSource())) {
                        if (jtxfCampoIban.isEnabled()) {
                            e.consume();
                            SwingUtils.accionMenuEmergenteIban(
                                jtxfCampoIban,
                                getJFrame()
                                .getPanelAutoliquidacion()
                                .getPanelResultadoIngreso()
                                .getJtxfIbanIngreso(),
                                SwingUtils.Accion.MENU_PEGAR_IBAN.toString());
                        }
            }
        }

        // Bits 2 and 1 are CTRL_MASK and SHIFT_MASK, so this needs Ctrl+Shift+X. It works from any
        // registered field, and the event is not consumed.
        if (e.getKeyCode() == KeyEvent.VK_X && (e.getModifiers() & 2) != 0 && (e.getModifiers() & 1) != 0) {
            // Copiar XML al portapapeles
            try {
                // XML is built from the declaration currently held by the bindings; if generation
                // throws ModeloComunException, its message is shown and the clipboard is not
                // touched.
                PAUtils.copiarAlPortapapeles(Locator.getPA().generarXML(getBindings().getDeclaracion()));

            } catch (ModeloComunException mce) {
                SwingUtils.mostrarDialogoError(getJFrame(), mce.getMessage());
            }

        }
    }

    /**
     * Empty bodies are required by the KeyListener interface; all handling is in keyPressed.
     */
    public void keyReleased(KeyEvent e) {
    }

    public void keyTyped(KeyEvent e) {
    }

    // //////////////////////////////////////////////////////////////////////////
    // GETS
    // //////////////////////////////////////////////////////////////////////////
    /**
     * @return the paModelo600Base
     */
    public PAModelo600Base getPAModelo600Base() {
        return (this.paModelo600Base);
    }

    public JFrameModelo600 getJFrame() {
        return (getPAModelo600Base().getJFrame());
    }

    public Bindings600 getBindings() {
        return (getPAModelo600Base().getBindings());
    }

    /**
     * Creates the logger on first call and keeps it in the static field.
     */
    Logger getLog() {
        if (ControladorKey.log == null) {
            ControladorKey.log = Logger.getLogger(ControladorKey.class);
        }
        return (ControladorKey.log);
    }

}
