/*
 * Handles key presses only on the dominant entity's name field, so the shortcut works only while
 * that field has focus. On ctrl+shift+x it builds XML from the bound declaration through the
 * module and copies it to the clipboard. If generation fails, the message is logged and shown in
 * an error dialog.
 */
package org.bravanor.ext.pa.mod401;

import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;

import org.apache.log4j.Logger;
import org.bravanor.ext.pa.comun.logica.manager.ModeloComunException;
import org.bravanor.ext.pa.mod401.logica.managers.impl.ModuloPA401Impl;
import org.bravanor.ext.pa.mod401.vista.JFrameModelo401;
import org.bravanor.ext.pa.tributos.utils.PAUtils;
import org.bravanor.ext.pa.tributos.vista.utils.SwingUtils;

/**
 * Atajos de teclado que no corresponden a ninguna opción de menú: ctrl+shift+x copia el XML
 * de la declaración al portapapeles.
 */
public class ControladorKey implements KeyListener {

	static Logger log = null;

	private PAModelo401Base paModelo401Base = null;

	public ControladorKey(PAModelo401Base paModelo401Base) {
		this.paModelo401Base = paModelo401Base;
		// The listener is registered here, so the frame must already be built when the constructor
		// runs.
		getJFrame().getPanelDatosIdentificativos().getPanelDatosEntidad().getPanelDatosPersonalesEntidad().getJtxfNombre().addKeyListener(this);
	}

	public void keyPressed(KeyEvent ke) {
		// ctrl+shift+x: xml
		if (ke.getKeyCode() == KeyEvent.VK_X && (ke.getModifiers() & KeyEvent.CTRL_MASK) != 0 && (ke.getModifiers() & KeyEvent.SHIFT_MASK) != 0) {
			try {
				PAUtils.copiarAlPortapapeles(getModuloPA().generaXML(paModelo401Base.getBindings().getDeclaracion()));
			} catch (ModeloComunException mce) {
				// If generaXML throws, the copy call is never reached and the clipboard keeps its
				// previous content.
				getLog().error(mce.getMessage());
				SwingUtils.mostrarDialogoError(getJFrame(), mce.getMessage());
			}
		}
	}

	public void keyReleased(KeyEvent ke) {
	}

	public void keyTyped(KeyEvent ke) {
	}

	private JFrameModelo401 getJFrame() {
		return paModelo401Base.getJFrame();
	}

	private ModuloPA401Impl getModuloPA() {
		return paModelo401Base.getModuloPA();
	}

	/**
	 * Created on first use and shared by all instances through the static field.
	 */
	Logger getLog() {
		if (log == null) {
			log = Logger.getLogger(ControladorKey.class);
		}
		return log;
	}
}
