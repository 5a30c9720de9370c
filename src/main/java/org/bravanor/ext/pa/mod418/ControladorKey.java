/*
 * Listens for key presses on the name field of the identification panel and turns Ctrl+Shift
 * shortcuts into actions on the current declaration. Ctrl+Shift+X and Ctrl+Shift+M copy the output
 * of generaXML with false to the clipboard, Ctrl+Shift+Z copies it with true, and Ctrl+Shift+G
 * saves a cloned copy and reloads the summaries. The frame, bindings and module are all reached
 * through the base passed to the constructor. Any ModeloComunException ends in an error dialog on
 * the frame and is not rethrown.
 */
package org.bravanor.ext.pa.mod418;

import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.bravanor.ext.pa.comun.logica.manager.ModeloComunException;
import org.bravanor.ext.pa.mod418.logica.managers.impl.ModuloPA418Impl;
import org.bravanor.ext.pa.mod418.vista.JFrameModelo418;
import org.bravanor.ext.pa.tributos.utils.PAUtils;
import org.bravanor.ext.pa.tributos.vista.utils.SwingUtils;

/**
 * Controlador de los key event
 *
 */
public class ControladorKey implements KeyListener {
	/**
	 * Static and created lazily by getLog, so all instances share one logger.
	 */
	static Logger log = null;
	private PAModelo418Base paModelo418Base = null;
	/**
	 * Constructor base
	 * @param paModelo418Base
	 */
	public ControladorKey(PAModelo418Base paModelo418Base) {
		this.paModelo418Base = paModelo418Base;
		// The base must already return its frame here, since registration reaches into its panels.
		iniciaControladorKeyEvent();
	}
	/**
	 * Inicia el controlador de teclado
	 */
	private void iniciaControladorKeyEvent() {
		// Only this text field gets the listener, so the shortcuts work only while it has keyboard
		// focus.
		getJFrame().getPanelDatosIdentificativos().getJtxfNombre().addKeyListener(this);
	}
	/**
	 * Each branch needs its own key code plus both the Ctrl and Shift bits, so one event runs at
	 * most one action even though the tests are separate ifs.
	 */
	@Override
	public void keyPressed(KeyEvent ke) {
		// copia el XML al portapapeles
        if (ke.getKeyCode() == KeyEvent.VK_X &&
            ((ke.getModifiers() & KeyEvent.CTRL_MASK) != 0)
            && ((ke.getModifiers() & KeyEvent.SHIFT_MASK) != 0)) {
    		try {
    			PAUtils.copiarAlPortapapeles(getModuloPA().generaXML(getBindings().getDeclaracion(), false));
    		} catch (ModeloComunException mce) {
    			SwingUtils.mostrarDialogoError(getJFrame(), mce.getMessage());
    		}
        }
        // generar XML 
        if (ke.getKeyCode() == KeyEvent.VK_Z &&
            ((ke.getModifiers() & KeyEvent.CTRL_MASK) != 0) 
            && ((ke.getModifiers() & KeyEvent.SHIFT_MASK) != 0)) {
    		try {
    			PAUtils.copiarAlPortapapeles(getModuloPA().generaXML(getBindings().getDeclaracion(), true));
    		} catch (ModeloComunException mce) {
    			SwingUtils.mostrarDialogoError(getJFrame(), mce.getMessage());
    		}
        }
        // guardado independiente de la declaración
        if (ke.getKeyCode() == KeyEvent.VK_G &&
            ((ke.getModifiers() & KeyEvent.CTRL_MASK) != 0) 
            && ((ke.getModifiers() & KeyEvent.SHIFT_MASK) != 0)) {
    		try {
        		// se guarda por duplicado
    			getModuloPA().guardarDeclaracionClonada(getBindings().getDeclaracion());
    			// se vuelven a leer los resúmenes
    			getPAModelo418Base().setResumenes(getModuloPA().leerResumenes());
    		} catch (ModeloComunException mce) {
    			SwingUtils.mostrarDialogoError(getJFrame(), mce.getMessage());
    		}
        }
        // copia el XML al portapapeles
        if (ke.getKeyCode() == KeyEvent.VK_M &&
            ((ke.getModifiers() & KeyEvent.CTRL_MASK) != 0) 
            && ((ke.getModifiers() & KeyEvent.SHIFT_MASK) != 0)) {
    		try {
    			PAUtils.copiarAlPortapapeles(getModuloPA().generaXML(getBindings().getDeclaracion(), false));
    		} catch (ModeloComunException mce) {
    			SwingUtils.mostrarDialogoError(getJFrame(), mce.getMessage());
    		}
        }
	}
	/**
	 * Release and typed events are ignored; only keyPressed acts.
	 */
	@Override
	public void keyReleased(KeyEvent arg0) {
	}
	@Override
	public void keyTyped(KeyEvent arg0) {
	}
	private PAModelo418Base getPAModelo418Base() {
		return paModelo418Base;
	}
	private JFrameModelo418 getJFrame() {
		return getPAModelo418Base().getJFrame();
	}
	private Bindings418 getBindings() {
		return getPAModelo418Base().getBindings();
	}
	private ModuloPA418Impl getModuloPA() {
		return getPAModelo418Base().getModuloPA();
	}
	Logger getLog() {
		if (log == null)
			log = LogManager.getLogger(ControladorKey.class);
		return log;
	}
}
