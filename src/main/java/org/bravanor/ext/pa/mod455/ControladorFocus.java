/*
 * Attaches one shared focus listener to every component that the model's bindings hold in their
 * component map. When any of them that is a JTextField gains focus, all of its text is selected so
 * that typing replaces the current value. The constructor registers the listener at once, so
 * components must already be in the map when it runs; losing focus does nothing.
 */
package org.bravanor.ext.pa.mod455;

import java.awt.Component;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.util.Map;

import javax.swing.JTextField;

import org.apache.log4j.Logger;

// El controlador hace de puente entre la vista y el modelo
public class ControladorFocus implements FocusListener {
	
	static Logger log = null;

	// ---------------------------
	// CAMPOS
	// ---------------------------

	private PAModelo455Base paModelo455Base = null;
	
	// ---------------------------
	// INICIALIZACIÓN
	// ---------------------------

	public ControladorFocus(PAModelo455Base paModelo455Base) {
		super();
		this.paModelo455Base = paModelo455Base;
		// Registration needs the model field set first, because getBindings() reads it.
		iniciaControladorFocus();
	}

	// añadimos el controlador como 'listener' del cambio de foco de los componentes
	private void iniciaControladorFocus() {
		getLog().debug(
				"se añade el 'jframe' como 'listener' del cambio de foco de los componentes: ");
		for (Map.Entry<String, Component> entry : getBindings().getComponentes()
				.entrySet()) {
			
			entry.getValue().addFocusListener(this);
			getLog().debug(
					"  > " + entry.getKey() + " => " + entry.getValue());
		}

	}

	// ---------------------------
	// EVENTOS Y RESPUESTAS
	// ---------------------------

	@Override
	public void focusGained(FocusEvent fe) {
		getLog().trace("focusGained [" + fe.getSource() + "]");

		// Other component types gain focus with no change.
		if (fe.getSource() instanceof JTextField) 
			((JTextField) fe.getSource()).selectAll();
	}
	
	@Override
	public void focusLost(FocusEvent e) {
		// DO NOTHING
	}

	// ---------------------------
	// MÉTODOS AUXILIARES INTERNOS
	// ---------------------------

	private PAModelo455Base getPAModelo455Base() {
		return paModelo455Base;
	}

	private Bindings455 getBindings() {
		return getPAModelo455Base().getBindings();
	}

    /**
     * The logger is created on first use and kept in the static field shared by all instances.
     */
    Logger getLog() {
        if (log == null) {
            log = Logger.getLogger(ControladorFocus.class);
        }
        return log;
    }

}
