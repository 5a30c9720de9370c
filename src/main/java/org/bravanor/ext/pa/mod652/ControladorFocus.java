package org.bravanor.ext.pa.mod652;

import java.awt.Component;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.util.Map;

import javax.swing.JTextField;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.bravanor.ext.pa.mod652.vista.JFrameModelo652;

/**
 * Controlador de eventos focus de la ventana.  Se encierra mediante este listener toda la funcionalidad
 * de manejo del foco.
 * 
 * Gestiona el resaltado de un campo grafico cuando recibe el foco.
 */
public class ControladorFocus implements FocusListener {

	/**
	 * Created lazily by getLog and shared by all instances.
	 */
	private static Logger log = null;
	private PAModelo652Base paModelo652Base = null;
	
	/**
	 * Constructor de la clase, le indicamos la ventana top con la que interactuar.
	 * @param paModelo652Base
	 */
	public ControladorFocus(PAModelo652Base paModelo652Base) {
		this.paModelo652Base = paModelo652Base;
		iniciaControladorFocus();
	}
	
	/**
	 * Registra este controlador como listener del foco de todos los componentes.
	 */
	private void iniciaControladorFocus() {
		getLog().debug("se añade el jframe como listener del cambio de foco de los componentes:");
		// Only components already present in the bindings map when this runs get the listener.
		// Components added later are not tracked.
		for (Map.Entry<String, Component> entry : getBindings().getComponentes().entrySet()) {
			entry.getValue().addFocusListener(this);
			getLog().debug(new StringBuilder("  > ").append(entry.getKey()).append(" => ").append(entry.getValue()).toString());
		}
	}

	/**
	 * Al conseguir el foco un componente se selecciona todo su texto.
	 */
	@Override
	public void focusGained(FocusEvent e) {
		getLog().trace(new StringBuilder("focusGained [").append(e.getSource()).append("]").toString());
		// Selecting all the text means typing replaces the current value instead of appending to
		// it.
		if (e.getSource() instanceof JTextField) ((JTextField)e.getSource()).selectAll();
		
		// Runs for every registered component, not only text fields.
		getJFrame().mostrarComponenteVisible(e.getComponent());
	}

	/**
	 * Nothing happens when focus leaves. The method exists only because FocusListener requires it.
	 */
	@Override
	public void focusLost(FocusEvent e) {
	}

	// -- ACCESSORS
	
	/**
	 * Acceso corto al bindings.
	 * @return Bindings652
	 */
	private Bindings652 getBindings() {
		return getPAModelo652Base().getBindings();
	}

	/**
	 * Acceso corto al jframe.
	 * @return JFrameModelo652
	 */
	private JFrameModelo652 getJFrame() {
		return getPAModelo652Base().getJFrame();
	}
	
	/**
	 * @see #paModelo652Base
	 */
	private PAModelo652Base getPAModelo652Base() {
		return this.paModelo652Base;
	}
	
	/**
	 * @see #log
	 */
	private Logger getLog() {
		if (log==null) log = LogManager.getLogger(ControladorFocus.class);
		return log;
	}	
	
}
