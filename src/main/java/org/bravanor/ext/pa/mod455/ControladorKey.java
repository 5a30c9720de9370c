/*
 * Adds key shortcuts to the name field of the identifying data panel. Ctrl+Shift+X and
 * Ctrl+Shift+Z put XML generated from the result of clonar() on the bound declaration onto the
 * clipboard, uncoded and coded respectively. Ctrl+Shift+G saves the declaration and reloads the
 * model's summaries. A ModeloComunException is shown in an error dialog; key release and typed
 * events do nothing.
 */
package org.bravanor.ext.pa.mod455;

import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;

import org.apache.log4j.Logger;
import org.bravanor.ext.pa.comun.logica.manager.ModeloComunException;
import org.bravanor.ext.pa.mod455.logica.dto.Declaracion;
import org.bravanor.ext.pa.mod455.logica.managers.impl.ModuloPA455Impl;
import org.bravanor.ext.pa.mod455.vista.JFrameModelo455;
import org.bravanor.ext.pa.tributos.utils.PAUtils;
import org.bravanor.ext.pa.tributos.vista.utils.SwingUtils;

public class ControladorKey implements KeyListener {
	
	static Logger log = null;

	// ---------------------------
	// CAMPOS
	// ---------------------------

	private PAModelo455Base paModelo455Base = null;
	
	// ---------------------------
	// INICIALIZACIÓN
	// ---------------------------

	public ControladorKey(PAModelo455Base paModelo455Base) {
		super();
		this.paModelo455Base = paModelo455Base;
		iniciaControladorKeyEvent();
	}

	// colocamos el controlador sobre los componentes relevantes para los keyEvent
	private void iniciaControladorKeyEvent() {
		// Only this field is registered, so the shortcuts work only while it has keyboard focus.
		getJFrame().getPanelDatosGenerales().getPanelDatosIdentificativos().getJtxfNombre().addKeyListener(this);
	}

	// ---------------------------
	// EVENTOS Y RESPUESTAS
	// ---------------------------

	@Override
	public void keyPressed(KeyEvent ke) {

		// Modifiers are tested bit by bit, so Ctrl and Shift must both be held, and an extra
		// modifier such as Alt does not block the shortcut.
		if (ke.getKeyCode() == KeyEvent.VK_X
				&& (ke.getModifiers() & InputEvent.CTRL_MASK) != 0
				&& (ke.getModifiers() & InputEvent.SHIFT_MASK) != 0)
			copiarDeclaracionAlPortapapeles(false);

		// This works the same as X but with isCodificada true.
		if (ke.getKeyCode() == KeyEvent.VK_Z
				&& (ke.getModifiers() & InputEvent.CTRL_MASK) != 0
				&& (ke.getModifiers() & InputEvent.SHIFT_MASK) != 0)
			copiarDeclaracionAlPortapapeles(true);

		if (ke.getKeyCode() == KeyEvent.VK_M
				&& (ke.getModifiers() & InputEvent.CTRL_MASK) != 0)
			if ((ke.getModifiers() & InputEvent.SHIFT_MASK) != 0);

		if (ke.getKeyCode() == KeyEvent.VK_G
				&& (ke.getModifiers() & InputEvent.CTRL_MASK) != 0
				&& (ke.getModifiers() & InputEvent.SHIFT_MASK) != 0){
			try {
				// Summaries are reloaded only after the save returns; if it throws, the resumenes
				// stay as they were.
				getModuloPA().guardarDeclaracionClonada(getBindings().getDeclaracion());
				getPAModelo455Base().setResumenes(getModuloPA().leerResumenes());
			} catch (ModeloComunException mce) {
				SwingUtils.mostrarDialogoError(getJFrame(), mce.getMessage());
			}
		}
	}
	
	private void copiarDeclaracionAlPortapapeles(boolean isCodificada) {
		try {
			// The XML is built from the clone. If generation fails, the error dialog appears and
			// the clipboard is left untouched.
			Declaracion declaracion = getBindings().getDeclaracion().clonar();
			PAUtils.copiarAlPortapapeles(getModuloPA().generaXML(declaracion,isCodificada));
		} catch (ModeloComunException mce) {
			SwingUtils.mostrarDialogoError(getJFrame(), mce.getMessage());
		}
	}


	@Override
	public void keyReleased(KeyEvent e) {
		// DO NOTHING
	}

	@Override
	public void keyTyped(KeyEvent e) {
		// DO NOTHING
	}

	// ---------------------------
	// MÉTODOS AUXILIARES INTERNOS
	// ---------------------------

	private PAModelo455Base getPAModelo455Base() {
		return paModelo455Base;
	}

	private JFrameModelo455 getJFrame() {
		return getPAModelo455Base().getJFrame();
	}

	private Bindings455 getBindings() {
		return getPAModelo455Base().getBindings();
	}

	private ModuloPA455Impl getModuloPA() {
		return getPAModelo455Base().getModuloPA();
	}

    /**
     * The logger is created lazily and held in the static field.
     */
    Logger getLog() {
        if (log == null) {
            log = Logger.getLogger(ControladorKey.class);
        }
        return log;
    }

}
