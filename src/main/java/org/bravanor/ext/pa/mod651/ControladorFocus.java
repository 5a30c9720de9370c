package org.bravanor.ext.pa.mod651;

import java.awt.Component;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.util.Map;

import javax.swing.JTextField;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.bravanor.ext.pa.mod651.vista.JFrameModelo651;

/**
 * Además de poner el foco, también realiza la selección del texto de un JTextField
 * al ser seleccionado.
 * 
 *
 */
public class ControladorFocus implements FocusListener
{
	/** Log. */
	private static Logger log = null;

	private PAModelo651Base paModelo651Base = null;
	
	/**
	 * Constructor.
	 * 
	 */
	public ControladorFocus(final PAModelo651Base paModelo651Base)
	{
		this.paModelo651Base = paModelo651Base;
		
		iniciaControladorFocus();
	}

	/**
	 * Método encargado de realizar la iniciación del controlador Focus.
	 * 
	 */
	private void iniciaControladorFocus()
	{
		getLog().debug("se añade el jframe como listener del cambio de foco de los componentes:");
		
		// Each instance adds itself again, so building two controllers on the same model makes
		// every handler run twice.
		for (Map.Entry<String, Component> entry : getBindings().getComponentes().entrySet())
		{
			entry.getValue().addFocusListener(this);
			
			getLog().debug(new StringBuilder()
				.append("  > ").append(entry.getKey())
				.append(" => ").append(entry.getValue())
				.toString());
		}
	}
	
	/**
	 * {@inheritDoc}
	 */
	public void focusGained(FocusEvent e)
	{
		getLog().trace(
				new StringBuilder().
					append("focusGained [").
					append(e.getSource()).
					append("]").
					toString());
		
		// Selecting all the text means typing replaces the old value instead of appending to it.
		if (e.getSource() instanceof JTextField)
		{
			((JTextField) e.getSource()).selectAll();
		}
		
		// This runs for every focused component, not only text fields.
		getJFrame().mostrarComponenteVisible(e.getComponent());
	}

	/**
	 * {@inheritDoc}
	 */
	public void focusLost(FocusEvent e)
	{
		// Nada que hacer
	}

	/**
	 * Recoge la referencia al bindings.
	 * 
	 * @return Referencia al bindings.
	 */
	private Bindings651 getBindings()
	{
		// The bindings are read through the model on each call rather than cached.
		return getPAModelo651Base().getBindings();		
	}
	
	/**
	 * Recoge la referencia al JFrameModelo651.
	 * 
	 * @return Referencia al JFrameModelo651.
	 */
	private JFrameModelo651 getJFrame()
	{
		return getPAModelo651Base().getJFrame();		
	}

	/**
	 * Devuelve la referencia al modelo 651.
	 * 
	 * @return Referencia al modelo 651.
	 */
	private PAModelo651Base getPAModelo651Base()
	{
		return paModelo651Base;
	}
	
	/**
	 * Recoge la referencia al log.
	 * 
	 * @return Referencia al log.
	 */
	private Logger getLog()
	{
		if (log == null)
		{
			log = LogManager.getLogger(ControladorFocus.class);
		}

		return log;
	}
}
