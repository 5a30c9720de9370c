/*
 * Makes every text field among the bindings' components select its whole content when it gains
 * focus, so typing replaces the old value. The constructor registers this listener on each
 * component in the map returned by getBindings().getComponentes(); focusGained then acts only on
 * JTextField sources.
 */
package org.bravanor.ext.pa.mod421;

import java.awt.Component;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.util.Map;

import javax.swing.JTextField;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.bravanor.ext.pa.mod421.vista.JFrameModelo421;

public class ControladorFocus implements FocusListener {


	private static Logger log = null;

	private PAModelo421Base paModelo421Base = null;


	public ControladorFocus(PAModelo421Base paModelo421Base) {

		this.paModelo421Base = paModelo421Base;

		// Registration runs once here, so the component map must already be filled when the
		// controller is built; components added to it later get no listener.
		iniciaControladorFocus();

	}


	private void iniciaControladorFocus() {

		getLog().debug("se añade el 'jframe' como " +
				"'listener' del cambio de foco de los componentes: ");

		for (Map.Entry<String, Component> entry : getBindings()
				.getComponentes().entrySet()) {

			entry.getValue().addFocusListener(this);

			getLog().debug("  > " + entry.getKey() + " => " + entry.getValue());

		}

	}

	@Override
	public void focusGained(FocusEvent fe) {

		getLog().trace("focusGained [" + fe.getSource() + "]");

		// Other focusable components in the map, such as combos or checkboxes, are logged and
		// otherwise left alone.
		if (fe.getSource() instanceof JTextField) {
			((JTextField) fe.getSource()).selectAll();
		}

	}

	@Override
	public void focusLost(FocusEvent fe) {


	}


	public PAModelo421Base getPAModelo421Base() {

		return paModelo421Base;

	}

	public JFrameModelo421 getJFrame() {

		return getPAModelo421Base().getJFrame();

	}

	public Bindings421 getBindings() {

		return getPAModelo421Base().getBindings();

	}

	private Logger getLog() {

		if (log == null) {

			log = LogManager.getLogger(ControladorFocus.class);

		}

		return log;

	}

}
