/*
 * Registers this listener on every component in the bindings map when the object is built. When
 * any of those components gains focus and is a JTextField, all of its text is selected, so typing
 * replaces the value. The bindings must already be filled at construction, because registration
 * happens only once, in the constructor.
 */
package org.bravanor.ext.pa.mod416;

import java.awt.Component;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.util.Map;

import javax.swing.JTextField;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/**
 * Controlador general de los eventos de foco de los componentes registrados en 'bindings':
 * al ganar el foco un campo de texto se selecciona todo su contenido. No se trata 'focusLost'.
 */
public class ControladorFocus implements FocusListener {

	// log
	static Logger log = null;

	private PAModelo416Base paModelo416Base = null;

	// sesiones - secciones
	public static final int TAB_DECLARACION = 0; 
	public static final int TAB_PRESENTADOR = 1;
	public static final int TAB_DECLARANTE = 2;
	public static final int TAB_DECLARADO = 3;


	public ControladorFocus(PAModelo416Base paModelo416Base) {
		this.paModelo416Base = paModelo416Base;
		iniciaControladorFocus();
	}
	
	/**
	 * Walks every entry of the bindings map and adds this listener to each component, logging the
	 * key and component for each one.
	 */
	private void iniciaControladorFocus() {
		getLog().debug("se añade el 'jframe' como 'listener' del cambio de foco de los componentes: ");
		for(Map.Entry<String, Component> entry : getBindings().getComponentes().entrySet()) {
			entry.getValue().addFocusListener(this);
			getLog().debug("  > " + entry.getKey() + " => " + entry.getValue());
		}
	}

    public void focusGained(FocusEvent e) {
        // Reads the static field directly; it is already set because the constructor called
        // getLog() before any listener was attached.
        log.trace("focusGained [" + e.getSource() + "]");
        if (e.getSource() instanceof JTextField) {
            ((JTextField)e.getSource()).selectAll();
        }
    }

	public void focusLost(FocusEvent e) {
	}

	private PAModelo416Base getPAModelo416Base() {
		return paModelo416Base;
	}

	private Bindings416 getBindings() {
		return getPAModelo416Base().getBindings();
	}

	/**
	 * Lazily creates the logger held in the static field shared by all instances.
	 */
	Logger getLog() {
		if (log == null) {
			log = LogManager.getLogger(ControladorFocus.class);
		}
		return log;
	}

	
}
