package org.bravanor.ext.pa.mod653;

import java.awt.Component;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.util.Map;

import javax.swing.JTextField;

import org.apache.log4j.Logger;
import org.bravanor.ext.pa.mod653.logica.managers.impl.ModuloPA653Impl;
import org.bravanor.ext.pa.mod653.vista.JFrameModelo653;

/**
 * Clase usada por la clase PAModelo653Base que capturara los eventos de cambio de
 * foco de los componentes registrados.
 * @see PAModelo653Base
 */
public class ControladorFocus implements FocusListener {

	static Logger log=null;

	private PAModelo653Base paModelo653Base=null;
	
	/**
	 * Registers on every bound component at construction, so the bindings must already hold all
	 * components by then. Components added afterwards get no focus handling.
	 */
	public ControladorFocus (PAModelo653Base paModelo653Base) {
		this.paModelo653Base=paModelo653Base;
		iniciaControladorFocus();
	}
	
	/**
	 * Inicia el controlador de eventos de cambio de foco sobre los componentes del
	 * formulario del modelo de sucesiones.
	 */
	private void iniciaControladorFocus() {
		getLog().debug("se añade el 'jframe' como 'listener' del cambio de foco de los componentes: ");	
		for ( Map.Entry<String, Component> entry : getPAModelo653Base().getBindings().getComponentes().entrySet() ) {
			entry.getValue().addFocusListener(this);
			getLog().debug("  > "+entry.getKey()+" => "+entry.getValue());
		}

	}

	public void focusLost(FocusEvent e) {
	}

	/**
	 * A text field gets its whole content selected on focus, so typing replaces it. The frame is
	 * then asked to bring the focused component into view.
	 */
	public void focusGained(FocusEvent e) {
		getLog().trace("focusGained ["+e.getSource()+"]");
		if ( e.getSource() instanceof JTextField ) {
			((JTextField)e.getSource()).selectAll();
		}
		getJFrame().mostrarComponenteVisible(e.getComponent());
	}

	/*******************
	 *** ACCESORES   ***
	 *******************/

	private PAModelo653Base getPAModelo653Base() {
		return paModelo653Base;
	}

	private Bindings653 getBindings() {
		return getPAModelo653Base().getBindings();
	}

	private JFrameModelo653 getJFrame() {
		return getPAModelo653Base().getJFrame();
	}

	private ModuloPA653Impl getModuloPA() {
		return getPAModelo653Base().getModuloPASucesiones();
	}
	
	/**
	 * The logger is created on first use and then shared by all instances through the static
	 * field.
	 */
	Logger getLog() {
		if (log==null) {
			log=Logger.getLogger(ControladorFocus.class);
		}
		return log;
	}
	
	
}
