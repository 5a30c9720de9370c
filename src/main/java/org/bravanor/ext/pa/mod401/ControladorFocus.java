package org.bravanor.ext.pa.mod401;

import java.awt.Component;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.util.Map;

import javax.swing.JTextField;

import org.apache.log4j.Logger;
import org.bravanor.ext.pa.mod401.logica.managers.impl.ModuloPA401Impl;
import org.bravanor.ext.pa.mod401.vista.JFrameModelo401;

/**
 * <p>Controlador del cambio de foco de los componentes de la declaración.</p>
 */
public class ControladorFocus implements FocusListener {

    /**
     * Logger de la clase, inicializado bajo demanda.
     */
    static Logger log = null;

	private PAModelo401Base paModelo401Base = null;
    
    /**
     * Constructor de la clase 'ControladorFocus'.
     */
    public ControladorFocus(PAModelo401Base paModelo401Base) {
        
    	this.paModelo401Base = paModelo401Base;
        
    	// Only components already in the bindings at construction get this listener. Components
    	// added later are not covered.
    	iniciaControladorFocus();
    	
    }
    
    /**
     * Método que añade la referencia de este controlador de foco a todos los
     * componentes de los bindings.
     */
    private void iniciaControladorFocus() {
        
    	getLog().debug("se a\u00f1ade el 'jframe' como 'listener' del cambio de foco de los componentes: ");
        
        for (Map.Entry<String, Component> entry : getBindings().getComponentes().entrySet()) {
            // Each new instance adds itself again, so two controllers on the same bindings would
            // both receive every focus event.
            entry.getValue().addFocusListener(this);
            getLog().debug("  > " + entry.getKey() + " => " + entry.getValue());
        }
    }
    
    /**
     * Cuando se obtiene el foco se selecciona el texto que se encuentra en el
     * campo (si lo tiene)
     * 
     */
    @Override
    public void focusGained(FocusEvent fe) {

    	// Only JTextField and its subclasses get their text selected. Other components are
    	// ignored.
    	getLog().trace("focusGained [" + fe.getSource() + "]");
        
        // si recibe el foco un componente textual
        if (fe.getSource() instanceof JTextField)
        	((JTextField)fe.getSource()).selectAll();
    }

    /**
     * Al perder el foco no se realiza ninguna acción.
     * 
     */
    @Override
    public void focusLost(FocusEvent fe) { }
    
    // __ implementación de métodos privados ___________________________________
    
	private PAModelo401Base getPAModelo401Base() {
		return paModelo401Base;
	}

    /**
     * Método para simplificar el acceso al componente raíz JFrame desde las
     * diferentes clases de la vista.
     */
    private JFrameModelo401 getJFrame() {
        return getPAModelo401Base().getJFrame();
    }

    /**
     * Método para simplificar el acceso a los bindings de la declaración.
     */
    private Bindings401 getBindings() {
        return getPAModelo401Base().getBindings();
    }

    /**
     * Método para obtener acceso al módulo del modelo 401.
     */
    private ModuloPA401Impl getModuloPA401Impl() {
    	return getPAModelo401Base().getModuloPA();
    }
    
    /**
     * Devuelve el logger de la clase, creándolo si aún no existe.
     */
    Logger getLog() {
        // This is the same lazy, unsynchronized creation as in ControladorActionPerformedBase. A
        // race yields the same log4j logger.
        if (log == null) {
            log = Logger.getLogger(ControladorFocus.class);
        }
        return log;
    }
    
}
