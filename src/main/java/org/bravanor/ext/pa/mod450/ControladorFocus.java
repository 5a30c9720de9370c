package org.bravanor.ext.pa.mod450;

import java.awt.Component;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.util.Map;

import javax.swing.JTextField;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/**
 * Controlador eventos de cambio de foco.
 */
public class ControladorFocus implements FocusListener {

	    
	/**
	 * Shared by all instances and created on first use in getLog().
	 */
	static Logger log = null;
	
    /** El interfaz principal. */
    private PAModelo450Base paModelo450Base = null;
 	
	/**
	 * Constructor.  
	 *
	 * @param paModelo450Base La ventana del modelo 450.
	 */
	public ControladorFocus(PAModelo450Base paModelo450Base) {
		this.paModelo450Base = paModelo450Base;
		iniciaControladorFocus();
	}
	/**
	 * Registra los eventos de cambio de foco.
	 */
	private void iniciaControladorFocus() {

		getLog().debug("se añade el 'jframe' como 'listener' del cambio de foco de los componentes: ");
		
		// Only the components in the bindings map at construction time get this listener.
		// Components added to the map later are not covered.
		for (Map.Entry<String, Component> entry : getBindings().getComponentes().entrySet()) {
			entry.getValue().addFocusListener(this);	
			
			getLog().debug("  > " + entry.getKey() + " => " + entry.getValue());		
		}
	}
	/**
	 * Accion cuando se gana el foco.
	 * 
	 * @see java.awt.event.FocusListener#focusGained(java.awt.event.FocusEvent)
	 */
	@Override
	public void focusGained(FocusEvent fe) {
		getLog().trace("focusGained [" + fe.getSource() + "]");
		
		// Se seleccionan todos los caracteres.
		if (fe.getSource() instanceof JTextField) {
			 ((JTextField)  fe.getSource()).selectAll();
		}
	}
	/**
	 * Accion cuando se pierde el foco.
	 * 
	 * @see java.awt.event.FocusListener#focusLost(java.awt.event.FocusEvent)
	 */
	@Override
	public void focusLost(FocusEvent fe) {
	}
	/**
	 * Obtiene la ventana principal.
	 *
	 * @return La ventana principal.
	 */
	private PAModelo450Base getPAModelo450Base() {
		return this.paModelo450Base;
	}	
	/**
	 * Obtiene el objeto de bindings entre modelo y vista del modelo.
	 *
	 * @return El objeto con los bindings.
	 */
	private Bindings450 getBindings() {
		return getPAModelo450Base().getBindings();
	}
	/**
	 * Obtiene el 'logger' de la clase.
	 *
	 * @return 'Logger' de la clase.
	 */
	Logger getLog() {
		// The first call creates the logger, and later calls reuse the same instance.
		if (log == null) {
			log = LogManager.getLogger(ControladorFocus.class);
		}
		return log;
	}
}
