/*
 * Gives every component in the bindings' component map one shared focus listener that selects a
 * text field's whole content when it gains focus, so typing replaces the value. Registration
 * happens only in the constructor, so components added to the map later are not covered. Losing
 * focus does nothing.
 */
package org.bravanor.ext.pa.mod420;

import java.awt.Component;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.util.Map;

import javax.swing.JTextField;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.bravanor.ext.pa.mod420.logica.managers.impl.ModuloPA420Impl;
import org.bravanor.ext.pa.mod420.vista.JFrameModelo420;

public class ControladorFocus implements FocusListener {
	
	/**
	 * Shared by all instances and filled lazily by getLog on first use.
	 */
	static Logger log	=	null;

	private PAModelo420Base	paModelo420Base 	= null;

	public ControladorFocus(PAModelo420Base paModelo420Base) {
		this.paModelo420Base = paModelo420Base;
		iniciaControladorFocus();
	}

	private void iniciaControladorFocus() {
		getLog().debug("se añade el 'jframe' como 'listener' del cambio de foco de los componentes: ");

		// The map's keys are component names; each key is logged beside the component just
		// registered.
		for (Map.Entry<String, Component> entry : getBindings().getComponentes().entrySet()) {
			entry.getValue().addFocusListener(this);
			getLog().debug("  > " + entry.getKey() + " => " + entry.getValue());
		}
	}

	@Override
	public void focusGained(FocusEvent fe) {
		getLog().trace("focusGained [" + fe.getSource() + "]");
		if (fe.getSource() instanceof JTextField)
			((JTextField)fe.getSource()).selectAll();
	}

	@Override
	public void focusLost(FocusEvent fe) {
	}

	private PAModelo420Base getPAModelo420Base() {
		return paModelo420Base;
	}

	private JFrameModelo420 getJFrame() {
		return getPAModelo420Base().getJFrame();
	}
	
	private Bindings420 getBindings() {
		return getPAModelo420Base().getBindings();
	}	
	
	private ModuloPA420Impl getModuloPA() {
		return getPAModelo420Base().getModuloPA();
	}
	
    /**
     * Creates the shared static logger on the first call and reuses it afterwards.
     */
    Logger getLog() {         
        if (log == null) {
              log = LogManager.getLogger(ControladorFocus.class);
        }
        return log; 
        
     }	

}
