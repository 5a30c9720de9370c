/*
 * Hooks every component in the bindings' component map to this focus listener at construction,
 * logging each map key and component at debug level. When a text field gains focus its whole text
 * is selected, so typing replaces the old value; other components are only traced, and losing
 * focus does nothing.
 */
package org.bravanor.ext.pa.mod451;

import java.awt.Component;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.util.Map;

import javax.swing.JTextField;

import org.apache.log4j.Logger;

public class ControladorFocus implements FocusListener {
	/**
	 * Static and filled lazily by getLog on first use, so all instances share one logger.
	 */
	static Logger	log	= null;

	private PAModelo451Base	paModelo451Base	= null;

	public ControladorFocus(PAModelo451Base paModelo451Base) {
		this.paModelo451Base = paModelo451Base;
		iniciaControladorFocus();
	}

	private void iniciaControladorFocus() {
		getLog().debug("se añade el 'jframe' como 'listener' del cambio de foco de los componentes: ");
		for (Map.Entry<String, Component> entry : getBindings().getComponentes().entrySet()) {
			entry.getValue().addFocusListener(this);
			getLog().debug("  > " + entry.getKey() + " => " + entry.getValue());
		}
	}

	@Override
	public void focusGained(FocusEvent fe) {
		getLog().trace("focusGained [" + fe.getSource() + "]");
		// Only JTextField sources get the select-all.
		if (fe.getSource() instanceof JTextField) {
			((JTextField) fe.getSource()).selectAll();
		}
	}

	@Override
	public void focusLost(FocusEvent e) {
	}

	private PAModelo451Base getPAModelo451Base() {
		return paModelo451Base;
	}

	private Bindings451 getBindings() {
		return getPAModelo451Base().getBindings();
	}

	Logger getLog() {
		if (log == null)
			log = Logger.getLogger(ControladorFocus.class);
		return log;
	}

}
