/*
 * Gives every component in the bindings' component map this one focus listener, so that gaining
 * focus selects all the text of a text field and asks the frame to bring the component into view.
 * The constructor does the registration straight away. The bindings' map must therefore be filled
 * before this object is built, and components added to it later get no listener.
 */
package org.bravanor.ext.pa.mod425;

import java.awt.Component;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.util.Map;

import javax.swing.JTextField;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.bravanor.ext.pa.mod425.vista.JFrameModelo425;

public class ControladorFocus implements FocusListener {
	/**
	 * Shared by every instance and created on the first call to getLog.
	 */
	static Logger log = null;
	private PAModelo425Base paModelo425Base = null;

	public ControladorFocus(PAModelo425Base paModelo425Base) {
		this.paModelo425Base = paModelo425Base;
		this.iniciaControladorFocus();
	}

	private void iniciaControladorFocus() {
		getLog().debug("se añade el jframe como listener del cambio de foco de los componentes:");
		// se añade el listener a los componentes de la pantalla
		for (Map.Entry<String, Component> componenteValor : getBindings().getComponentes().entrySet()) {
			componenteValor.getValue().addFocusListener(this);
			getLog().debug("  > " + componenteValor.getKey() + " => " + componenteValor.getValue());
		}
	}

	@Override
	public void focusGained(FocusEvent e) {
		getLog().trace("focusGained [" + e.getSource() + "]");
		// Selecting all the text lets the next keystroke replace the old value instead of adding
		// to it.
		if (e.getSource() instanceof JTextField) {
			((JTextField) e.getSource()).selectAll();
		}
		getJFrame().mostrarComponenteVisible(e.getComponent());
	}

	@Override
	public void focusLost(FocusEvent e) {
	}

	private PAModelo425Base getPAModelo425Base() {
		return paModelo425Base;
	}

	private JFrameModelo425 getJFrame() {
		return getPAModelo425Base().getJFrame();
	}

	private Bindings425 getBindings() {
		return getPAModelo425Base().getBindings();
	}

	Logger getLog() {
		if (log == null)
			log = LogManager.getLogger(ControladorFocus.class);
		return log;
	}

}
