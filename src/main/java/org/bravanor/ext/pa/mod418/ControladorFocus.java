/*
 * Attaches itself as a FocusListener to every component in the bindings map during construction.
 * When a JTextField gains focus, its whole text is selected, so typing replaces the value. Losing
 * focus does nothing.
 */
package org.bravanor.ext.pa.mod418;

import java.awt.Component;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.util.Map;

import javax.swing.JTextField;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.bravanor.ext.pa.mod418.logica.managers.impl.ModuloPA418Impl;
import org.bravanor.ext.pa.mod418.vista.JFrameModelo418;

public class ControladorFocus implements FocusListener {

	static Logger log = null;

	private PAModelo418Base paModelo418Base = null;

	public ControladorFocus(PAModelo418Base paModelo418Base) {
		this.paModelo418Base = paModelo418Base;
		iniciaControladorFocus();
	}

	private void iniciaControladorFocus() {
		getLog().debug("se añade el 'jframe' como 'listener' del cambio de foco de los componentes: ");
		// Only components present in the map at construction time get this listener. Components
		// added later are not covered.
		for (Map.Entry<String, Component> entry : getBindings().getComponentes().entrySet()) {
			entry.getValue().addFocusListener(this);
			getLog().debug("  > " + entry.getKey() + " => " + entry.getValue());
		}

	}

	@Override
	public void focusGained(FocusEvent fe) {
		getLog().trace("focusGained [" + fe.getSource() + "]");


		// Focus on any other component type is only traced in the log.
		if (fe.getSource() instanceof JTextField) {
			((JTextField) fe.getSource()).selectAll();
		}
	}

	@Override
	public void focusLost(FocusEvent fe) {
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
		if (log == null) {
			log = LogManager.getLogger(ControladorFocus.class);
		}
		return log;
	}
}
