package org.bravanor.ext.pa.mod419;

import java.awt.Component;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.util.Map;

import javax.swing.JTextField;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/**
 * Adds itself as a focus listener to every bound component. It selects all of a text field's
 * content when the field gains focus, so typing replaces the value.
 */
public class ControladorFocus implements FocusListener {

	/** logger */
	static Logger log = null;

	/** referencia al módulo PA */
	private PAModelo419Base paModelo419Base = null;

	public ControladorFocus(PAModelo419Base paModelo419Base) {
		this.paModelo419Base = paModelo419Base;
		iniciaControladorFocus();
	}

	/**
	 * método que inicializa el controlador {@link ControladorFocus}
	 */
	private void iniciaControladorFocus() {
		getLog().debug("se añade el 'jframe' como 'listener' del cambio de foco de los componentes: ");
		// Only components already in the bindings map at construction time get the listener.
		for (Map.Entry<String, Component> entry : getBindings().getComponentes().entrySet()) {
			entry.getValue().addFocusListener(this);
			getLog().debug("  > " + entry.getKey() + " => " + entry.getValue());
		}
	}

	@Override
	public void focusGained(FocusEvent fe) {
		getLog().trace("focusGained [" + fe.getSource() + "]");
		if (fe.getSource() instanceof JTextField) {
			((JTextField) fe.getSource()).selectAll();
		}
	}

	@Override
	public void focusLost(FocusEvent fe) {
	}

	/**
	 * get de la referencia del módulo PA
	 * 
	 * @return
	 */
	private PAModelo419Base getPAModelo419Base() {
		return paModelo419Base;
	}

	/**
	 * método que permite obtener la referencia a los enlaces de la vista a la
	 * lógica
	 * 
	 * @return
	 */
	private Bindings419 getBindings() {
		return getPAModelo419Base().getBindings();
	}

	/**
	 * get del Log
	 * 
	 * @return
	 */
	Logger getLog() {
		// The logger is created on first use and shared by all instances.
		if (log == null) {
			log = LogManager.getLogger(ControladorFocus.class);
		}
		return log;
	}
}
