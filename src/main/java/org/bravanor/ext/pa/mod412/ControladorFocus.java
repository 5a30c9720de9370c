package org.bravanor.ext.pa.mod412;

import java.awt.Component;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.util.Map;

import javax.swing.JTextField;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/**
 * Controlador del foco de los campos del formulario modelo 412: al entrar en un campo de texto se
 * selecciona todo su contenido.
 */
public class ControladorFocus implements FocusListener {

	private static Logger log = null;

	/** Instancia de la clase principal de inicializacion */
	private PAModelo412Base paModelo412Base = null;

	public ControladorFocus(PAModelo412Base paModelo412Base) {
		this.paModelo412Base = paModelo412Base;
		iniciaControladorFocus();
	}

	/**
	 * Se registra en todos los componentes del mapa de los bindings.
	 */
	private void iniciaControladorFocus() {
		getLog().debug("se añade el 'jframe' como 'listener' del cambio de foco de los componentes: ");
		for (Map.Entry<String, Component> entry : getBindings().getComponentes().entrySet()) {
			entry.getValue().addFocusListener(this);
			getLog().debug("  > " + entry.getKey() + " => " + entry.getValue());
		}
	}

	public void focusGained(FocusEvent fe) {
		getLog().trace("focusGained [" + fe.getSource() + "]");
		if (fe.getSource() instanceof JTextField) {
			((JTextField) fe.getSource()).selectAll();
		}
	}

	/**
	 * Sin accion
	 */
	public void focusLost(FocusEvent fe) {
	}

	private Bindings412 getBindings() {
		return paModelo412Base.getBindings();
	}

	private Logger getLog() {
		if (log == null) {
			log = LogManager.getLogger(ControladorFocus.class);
		}
		return log;
	}
}
