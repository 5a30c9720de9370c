/*
 * Adds keyboard shortcuts to the name field of the general-data tab. Ctrl+Shift+X and Ctrl+Shift+Z
 * put the XML of a clone of the bound declaration on the clipboard; Z asks generaXML for the coded
 * form and X for the plain one. Ctrl+Shift+G saves a cloned declaration through the PA module and
 * then reloads the summaries into PAModelo452Base. A ModeloComunException from any of these shows
 * an error dialog.
 */
package org.bravanor.ext.pa.mod452;

import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.bravanor.ext.pa.comun.logica.manager.ModeloComunException;
import org.bravanor.ext.pa.mod452.logica.dto.Declaracion;
import org.bravanor.ext.pa.mod452.logica.managers.impl.ModuloPA452Impl;
import org.bravanor.ext.pa.mod452.vista.JFrameModelo452;
import org.bravanor.ext.pa.tributos.utils.PAUtils;
import org.bravanor.ext.pa.tributos.vista.utils.SwingUtils;

public class ControladorKey implements KeyListener {

	static Logger log = null;
	private PAModelo452Base paModelo452Base = null;

	public ControladorKey(PAModelo452Base paModelo452Base) {
		this.paModelo452Base = paModelo452Base;
		iniciaControladorKeyEvent();
	}

	/**
	 * Only the name text field gets this listener, so the shortcuts work only while that field has
	 * keyboard focus.
	 */
	private void iniciaControladorKeyEvent() {
		getJFrame()
		.getPanelHoja()
		.getPestanaPanelDatosGenerales()
		.getPanelDatosIdentificativos()
		.getJtxfNombre()
		.addKeyListener(this); 
	}

	/**
	 * Atajos de teclado sobre el campo nombre: Ctrl+Shift+X y Ctrl+Shift+Z copian
	 * la declaracion al portapapeles y Ctrl+Shift+G guarda una copia de la declaracion
	 */
	public void keyPressed(KeyEvent ke) {
		// Both the CTRL and SHIFT bits must be set. Extra modifiers such as Alt are not checked,
		// so they do not stop a match.
		if (ke.getKeyCode() == KeyEvent.VK_X 
				&& ((ke.getModifiers() & InputEvent.CTRL_MASK) != 0)
				&& ((ke.getModifiers() & InputEvent.SHIFT_MASK) != 0)) {
			copiarDeclaracionAlPortapapeles(false);
		}
		if (ke.getKeyCode() == KeyEvent.VK_Z 
				&& ((ke.getModifiers() & InputEvent.CTRL_MASK) != 0)
				&& ((ke.getModifiers() & InputEvent.SHIFT_MASK) != 0)) {
			// The true argument makes generaXML produce the coded XML.
			copiarDeclaracionAlPortapapeles(true);
		}

		if (ke.getKeyCode() == KeyEvent.VK_M
				&& ((ke.getModifiers() & InputEvent.CTRL_MASK) != 0)
				&& ((ke.getModifiers() & InputEvent.SHIFT_MASK) != 0)) {
		}

		if (ke.getKeyCode() == KeyEvent.VK_G
				&& ((ke.getModifiers() & InputEvent.CTRL_MASK) != 0)
				&& ((ke.getModifiers() & InputEvent.SHIFT_MASK) != 0)) {
			// The summaries are reloaded only after the save succeeds. If it throws, the dialog is
			// shown and the summaries are left as they were.
			try {
				getModuloPA().guardarDeclaracionClonada(getBindings().getDeclaracion());
				getPAModelo452Base().setResumenes(getModuloPA().leerResumenes());
			} catch (ModeloComunException mce){
				SwingUtils.mostrarDialogoError(getJFrame(), mce.getMessage());
			}
		}
		
	}

	/**
	 * Copia al portapapeles el XML de un clon de la declaracion
	 */
	private void copiarDeclaracionAlPortapapeles(boolean isCodificada) {
		try{
			// If clonar or generaXML throws ModeloComunException, the clipboard is not touched and
			// an error dialog is shown.
			Declaracion declaracion = getBindings().getDeclaracion().clonar();

			PAUtils.copiarAlPortapapeles(
					getModuloPA().generaXML(declaracion, isCodificada));
		} catch (ModeloComunException mce){
			SwingUtils.mostrarDialogoError(getJFrame(), mce.getMessage());
		}
	}

	/**
	 * Only keyPressed does any work; release and typed events are ignored.
	 */
	@Override
	public void keyReleased(KeyEvent e) {
	}

	@Override
	public void keyTyped(KeyEvent e) {
	}

	private PAModelo452Base getPAModelo452Base() {
		return paModelo452Base;
	}

	private JFrameModelo452 getJFrame() {
		return getPAModelo452Base().getJFrame();
	}

	private Bindings452 getBindings() {
		return getPAModelo452Base().getBindings();
	}

	private ModuloPA452Impl getModuloPA() {
		return getPAModelo452Base().getModuloPA();
	}

	Logger getLog() {
		if (log == null) {
			log = LogManager.getLogger(ControladorKey.class);
		}
		return log;
	}
}
