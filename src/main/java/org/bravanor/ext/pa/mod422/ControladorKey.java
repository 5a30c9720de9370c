/*
 * Turns three Ctrl+Shift shortcuts, pressed while the name field of the identifying-data panel has
 * focus, into XML of the 422 declaration copied to the clipboard. The constructor attaches the
 * listener, and every press reads the bindings, PA module and frame from the PAModelo422Base it
 * holds. X sends the bound declaration to generaXML with false, Z does the same with true, and M
 * first clones the declaration and sends the clone with false. Any ModeloComunException becomes an
 * error dialog, and the key event is otherwise left alone.
 */
package org.bravanor.ext.pa.mod422;

import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.bravanor.ext.pa.comun.logica.manager.ModeloComunException;
import org.bravanor.ext.pa.mod422.logica.dto.Declaracion;
import org.bravanor.ext.pa.mod422.logica.managers.ModuloPA422;
import org.bravanor.ext.pa.mod422.vista.JFrameModelo422;
import org.bravanor.ext.pa.tributos.utils.PAUtils;
import org.bravanor.ext.pa.tributos.vista.utils.SwingUtils;

/**
 * El {@link ControladorKey} define los eventos producidos por teclas pulsadas que no se corresponden
 * con ningún {@link javax.swing.JMenuItem}.
 */
public class ControladorKey implements KeyListener {

    static Logger log = null;
    private PAModelo422Base paModelo422Base = null;

    public ControladorKey(PAModelo422Base paModelo422Base) {

        this.paModelo422Base = paModelo422Base;
        // The listener is attached during construction, so the frame and
        // getPanelDatosIdentificativos must be non-null by the time the base creates this object.
        iniciaControladorKeyEvent();

    }

    private void iniciaControladorKeyEvent() {

        getJFrame().getPanelDatosIdentificativos().getJtxfNombre().addKeyListener(this);
    }


    public void keyPressed(KeyEvent ke) {

        // Extra modifiers are not rejected: only the Ctrl and Shift bits have to be present
        // alongside the key code.
        if (ke.getKeyCode() == KeyEvent.VK_X && (ke.getModifiers() & KeyEvent.CTRL_MASK) != 0 && (ke.getModifiers() & KeyEvent.SHIFT_MASK) != 0) {
            try {
            	PAUtils.copiarAlPortapapeles(getModuloPA().generaXML(getBindings().getDeclaracion(), false));
            } catch (ModeloComunException mce) {
            	SwingUtils.mostrarDialogoError(getJFrame(), mce.getMessage());
            }
        }

        if (ke.getKeyCode() == KeyEvent.VK_Z && (ke.getModifiers() & KeyEvent.CTRL_MASK) != 0 && (ke.getModifiers() & KeyEvent.SHIFT_MASK) != 0) {
            try {
            	PAUtils.copiarAlPortapapeles(getModuloPA().generaXML(getBindings().getDeclaracion(), true));
            } catch (ModeloComunException mce) {
            	SwingUtils.mostrarDialogoError(getJFrame(), mce.getMessage());
            }
        }

        if (ke.getKeyCode() == KeyEvent.VK_M	 && (ke.getModifiers() & KeyEvent.CTRL_MASK) != 0 && (ke.getModifiers() & KeyEvent.SHIFT_MASK) != 0) {
            try {
            	Declaracion declaracion = getBindings().getDeclaracion().clonar();
            	PAUtils.copiarAlPortapapeles(getModuloPA().generaXML(declaracion, false));
            } catch (ModeloComunException mce) {
            	SwingUtils.mostrarDialogoError(getJFrame(), mce.getMessage());
            }
        }
    }

    public void keyReleased(KeyEvent ke) {

    }

    public void keyTyped(KeyEvent ke) {

    }

	private PAModelo422Base getPAModelo422Base() {
		return paModelo422Base;
	}

	private Bindings422 getBindings() {
		return getPAModelo422Base().getBindings();
	}

	private JFrameModelo422 getJFrame() {
		return getPAModelo422Base().getJFrame();
	}

	private ModuloPA422 getModuloPA() {
		return getPAModelo422Base().getModuloPA();
	}

	Logger getLog() {

        if (log == null) {
            // Lazily created and stored in the static field, so all instances end up using the
            // same logger.
            log = LogManager.getLogger(ControladorKey.class);
        }
        return log;
    }
}
