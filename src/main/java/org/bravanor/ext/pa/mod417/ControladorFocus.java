/*
 * Adds one focus listener to every component in the bindings' component map, so that when a text
 * field gains focus its whole text is selected and typing replaces it. Registration runs in the
 * constructor, so the model base must already hold its bindings when this is built.
 */
package org.bravanor.ext.pa.mod417;

import java.awt.Component;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.util.Map;

import javax.swing.JTextField;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.bravanor.ext.pa.mod417.logica.managers.impl.ModuloPA417Impl;
import org.bravanor.ext.pa.mod417.vista.JFrameModelo417;

public class ControladorFocus implements FocusListener {

	/**
	 * Shared by all instances and created on first use by getLog.
	 */
	static Logger log = null;

	private PAModelo417Base paModelo417Base = null;

	public ControladorFocus(PAModelo417Base paModelo417Base) {
		this.paModelo417Base = paModelo417Base;
		iniciaControladorFocus();
	}

	private void iniciaControladorFocus() {
		getLog().debug("se añade el 'jframe' como 'listener' del cambio de foco de los componentes: ");
		// The map key is only logged; the listener goes on the component value.
		for (Map.Entry<String, Component> entry : getBindings().getComponentes().entrySet()) {
			entry.getValue().addFocusListener(this);
			getLog().debug("  > " + entry.getKey() + " => " + entry.getValue());
		}

	}

	@Override
	public void focusGained(FocusEvent fe) {
		getLog().trace("focusGained [" + fe.getSource() + "]");


		// Only text fields change; other components are just traced.
		if (fe.getSource() instanceof JTextField) {
			((JTextField) fe.getSource()).selectAll();
		}
	}

	@Override
	public void focusLost(FocusEvent fe) {
	}

	private PAModelo417Base getPAModelo417Base() {
		return paModelo417Base;
	}

	private JFrameModelo417 getJFrame() {
		return getPAModelo417Base().getJFrame();
	}

	private Bindings417 getBindings() {
		return getPAModelo417Base().getBindings();
	}

	private ModuloPA417Impl getModuloPA() {
		return getPAModelo417Base().getModuloPA();
	}

	Logger getLog() {
		if (log == null) {
			log = LogManager.getLogger(ControladorFocus.class);
		}
		return log;
	}
}
