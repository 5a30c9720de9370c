/*
 * Attaches this object as a focus listener to every component in the bindings' name-to-component
 * map as soon as it is built, and logs each name and component at debug level. Registration
 * happens only once, so components added to the map later get no listener.
 */
package org.bravanor.ext.pa.mod660;

import java.awt.Component;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.util.Map;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.bravanor.ext.pa.mod660.vista.JFrameModelo660;

/**
 * Controlador del foco de los componentes.
 */
public class ControladorFocus implements FocusListener {

	/**
	 * Shared by all instances and filled on the first call to getLog rather than when the class
	 * loads.
	 */
	static Logger log = null;

	private PAModelo660Base paModelo660Base = null;

	public ControladorFocus(PAModelo660Base paModelo653Base) {
		this.paModelo660Base = paModelo653Base;
		iniciaControladorFocus();
	}

	/**
	 * Inicia el controlador como listener.
	 */
	private void iniciaControladorFocus() {

		getLog().debug("se añade el 'jframe' como 'listener' del cambio de foco de los componentes: ");

		// The bindings must already hold their components when the constructor runs, or nothing is
		// registered.
		for (Map.Entry<String, Component> entry : paModelo660Base.getBindings().getComponentes().entrySet()) {
			entry.getValue().addFocusListener(this);
			getLog().debug("  > " + entry.getKey() + " => " + entry.getValue());
		}
	}

	@Override
	public void focusLost(FocusEvent fe) {
	}

	@Override
	public void focusGained(FocusEvent fe) {
	}

	private Bindings660 getBindings() {
		return getPAModelo660Base().getBindings();
	}

	private JFrameModelo660 getJFrame() {
		return getPAModelo660Base().getJFrame();
	}

	// GETTERS AND SETTERS
	private PAModelo660Base getPAModelo660Base() {
		return paModelo660Base;
	}

	Logger getLog() {
		if (log == null) {
			log = LogManager.getLogger(ControladorFocus.class);
		}
		return log;
	}
}
