/*
 * Adds keyboard shortcuts to the name fields of the presenter and declarant panels. While either
 * field has focus, Ctrl+Shift+X, Ctrl+Shift+M or Ctrl+Shift+A builds text from the declaration
 * currently held in the bindings and copies it to the clipboard. Registration happens once, in the
 * constructor, so the frame and its panels must already exist. Key-typed and key-released events
 * do nothing.
 */
package org.bravanor.ext.pa.mod416;

import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.bravanor.ext.pa.mod416.logica.managers.impl.ModuloPA416Impl;
import org.bravanor.ext.pa.mod416.vista.JFrameModelo416;
import org.bravanor.ext.pa.tributos.utils.PAUtils;

public class ControladorKey implements KeyListener {

	// log
	static Logger log = null;

	private PAModelo416Base paModelo416Base = null;

	public ControladorKey(PAModelo416Base paModelo416Base) {
		this.paModelo416Base = paModelo416Base;
		iniciaControladorKeyEvent();
	}
	
	
	
	/**
	 * Only these two fields get the listener, so the shortcuts fire only while one of them has
	 * focus.
	 */
	private void iniciaControladorKeyEvent() {
		getJFrame().getPanelPresentador().getPanelDatosIdentificativos().getJtxfNombre().addKeyListener(this);
		getJFrame().getPanelDeclarante().getPanelEdicionDeclarantes().getPanelDatosIdentificativos().getJtxfNombre().addKeyListener(this);
		
	}

    /* (non-Javadoc)
     * @see java.awt.event.KeyListener#keyTyped(java.awt.event.KeyEvent)
     */
    public void keyTyped(KeyEvent e) {
    }

    /* (non-Javadoc)
     * @see java.awt.event.KeyListener#keyPressed(java.awt.event.KeyEvent)
     */
    public void keyPressed(KeyEvent e) {
        // ctrl+shift+x: xml
        if (e.getKeyCode() == KeyEvent.VK_X && (e.getModifiers() & KeyEvent.CTRL_MASK) != 0 && (e.getModifiers() & KeyEvent.SHIFT_MASK) != 0 ){
        	// Ctrl+Shift+X copies the declaration as XML. The test only checks that the Ctrl and
        	// Shift bits are set, so extra modifiers such as Alt still match.
        	PAUtils.copiarAlPortapapeles(getModuloPA().generaXML(getBindings().getDeclaracion()));
        }

        // ctrl+shift+m: registro de impresión
        if (e.getKeyCode() == KeyEvent.VK_M && (e.getModifiers() & KeyEvent.CTRL_MASK) != 0 && (e.getModifiers() & KeyEvent.SHIFT_MASK) != 0 ){
        	// Ctrl+Shift+M copies the print record built from the same declaration.
        	PAUtils.copiarAlPortapapeles(getModuloPA().generarRegistroImpresion(getBindings().getDeclaracion()));
        }

        // ctrl+shift+a: registro de impresión adicional
        if (e.getKeyCode() == KeyEvent.VK_A && (e.getModifiers() & KeyEvent.CTRL_MASK) != 0 && (e.getModifiers() & KeyEvent.SHIFT_MASK) != 0 ){
        	// Ctrl+Shift+A copies the additional print record. The three checks are separate ifs,
        	// but one key code can match only one of them.
        	PAUtils.copiarAlPortapapeles(getModuloPA().generarRegistroImpresionAdicional(getBindings().getDeclaracion()));
        }
    }

    /* (non-Javadoc)
     * @see java.awt.event.KeyListener#keyReleased(java.awt.event.KeyEvent)
     */
    public void keyReleased(KeyEvent e) {
    }

	private PAModelo416Base getPAModelo416Base() {
		return paModelo416Base;
	}

	
	private ModuloPA416Impl getModuloPA() {
		return getPAModelo416Base().getModuloPA();
	}

	
	private JFrameModelo416 getJFrame() {
		return getPAModelo416Base().getJFrame();
	}
	
	private Bindings416 getBindings() {
		return getPAModelo416Base().getBindings();
	}

	/**
	 * Lazily creates the logger kept in the static field shared by all instances.
	 */
	Logger getLog() {
		if (log == null) {
			log = LogManager.getLogger(ControladorKey.class);
		}
		return log;
	}
	

}
