package org.bravanor.ext.pa.mod452;

import java.awt.Component;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.util.Map;

import javax.swing.JTextField;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/**
 * Controlador con los eventos generados al cambiar el foco a componentes
 *
 *
 */
public class ControladorFocus implements FocusListener {
	static Logger log = null;

	/**
	 * Clase de proceso de los datos del resultado final de la actualización del
	 * modelo del PA
	 */
	private PAModelo452Base paModelo452Base = null;

	/**
	 * Constructor
	 *
	 */
	public ControladorFocus(PAModelo452Base paModelo452Base) {
		super();

		// The field must be set before iniciaControladorFocus, because getBindings reads it.
		this.paModelo452Base = paModelo452Base;

		iniciaControladorFocus();
	}

	/**
	 * Lanzador controlador de 'cambio de foco' de componentes
	 */
	private void iniciaControladorFocus() {

		// añade el controlador de "focus"...
		getLog().debug(
				"se añade el 'jframe' como 'listener' del cambio de foco de los componentes: ");

		// Only components present in the bindings map at construction get this listener.
		// Components added later are not covered.
		for (Map.Entry<String, Component> entry : getBindings().getComponentes()
				.entrySet()) {
			entry.getValue().addFocusListener(this);
			getLog().debug("  > " + entry.getKey() + " => " + entry.getValue());
		}

	}

	/**
	 * cuando entra el foco a un componente
	 *
	 * @param fe
	 */
	@Override
	public void focusGained(FocusEvent fe) {

		getLog().trace("focusGained [" + fe.getSource() + "]");

		// si es un texto, lo selecciona todo
		if (fe.getSource() instanceof JTextField) {
			((JTextField) fe.getSource()).selectAll();
		}
	}

	/**
	 * cuando sale el foco a un componente
	 */
	@Override
	public void focusLost(FocusEvent e) {
	}

	// getter

	private PAModelo452Base getPAModelo452Base() {
		return paModelo452Base;
	}

	private Bindings452 getBindings() {
		return getPAModelo452Base().getBindings();
	}

	/**
	 * Recoge el log de la clase
	 *
	 * @return log de la clase
	 */
	Logger getLog() {
		// The logger is static and created on first use, then shared by all instances.
		if (log == null) {
			log = LogManager.getLogger(ControladorFocus.class);
		}
		return log;
	}

}
