package org.bravanor.ext.pa.mod422;

import java.awt.Component;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.util.Map;

import javax.swing.JTextField;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.bravanor.ext.pa.mod422.logica.managers.impl.ModuloPA422Impl;
import org.bravanor.ext.pa.mod422.vista.JFrameModelo422;

/**
 * Escuchador único del foco de todos los componentes del formulario.
 */
public class ControladorFocus implements FocusListener {

	
    //loggers de la clase
    private static Logger log = null;
	
	
    private PAModelo422Base paModelo422Base = null;
	
	
    /**
     * Registration happens in the constructor. The component map of the bindings must already be
     * filled, and any component added afterwards gets no focus handling.
     */
    public ControladorFocus(PAModelo422Base paModelo422Base) {

		//establecimiento del modelo contra el cual trabajar
		this.paModelo422Base = paModelo422Base;

		//inicialización del 'listener' de los eventos sobre el 'focus'
		iniciaControladorFocus();
		
	}
	
	
	/**
	 * Registra este escuchador de foco en todos los componentes del formulario.
	 */
	private void iniciaControladorFocus() {

		getLog().debug("se añade el 'jframe' como 'listener' del cambio de foco de los componentes: ");

		//se recorren todos los componentes principales
		for (Map.Entry<String, Component> entry : getBindings().getComponentes().entrySet()) { 

			//se añaden los escuchadores a cada
			entry.getValue().addFocusListener(this);

			getLog().debug("  > " +entry.getKey()+ " => " +entry.getValue());
		}
		
	}
	
	
	@Override
	public void focusGained(FocusEvent fe) {
		
		getLog().trace("focusGained ["+fe.getSource()+"]");
		
		// Selecting all the text means typing after entering the field replaces the whole value.
		if (fe.getSource() instanceof JTextField) {
			((JTextField) fe.getSource()).selectAll();
		}
		
		//hacemos visible el componente que tiene el foco
		getJFrame().mostrarComponenteVisible(fe.getComponent());
		
	}
	
	
	/**
	 * Nothing is needed here, since the text bindings commit their own values on focus loss.
	 */
	@Override
	public void focusLost(FocusEvent fe) {

		//no se hace nada al perder el foco

	}
	
	
	private JFrameModelo422 getJFrame() {
		return this.getPAModelo422Base().getJFrame();
	}

	private PAModelo422Base getPAModelo422Base() {
		return this.paModelo422Base;
	}

	private Bindings422 getBindings() {
		return this.getPAModelo422Base().getBindings();
	}
	
	/**
	 * Recupera el módulo de acceso a la lógica de la aplicación.
	 */
	private ModuloPA422Impl getModuloPA() {
		return this.getPAModelo422Base().getModuloPA();
	}

	/**
	 * Obtiene el 'logger' para la aplicación.
	 * @return 'log' con el log4j.
	 */
	private Logger getLog() {

		if (log == null) {
			log = LogManager.getLogger(ControladorFocus.class);
		}
		
		return log;
	}	
	

}
