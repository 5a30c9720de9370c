/*
 * Reacts to tab changes on the 652 sheet. When the sheet reports tab 4 as selected, the
 * declaration's settlement data is completed and the settlement panel is redrawn. The listener
 * registers itself on the tabbed pane when it is constructed.
 */
package org.bravanor.ext.pa.mod652;

import java.awt.Component;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.bravanor.ext.pa.comun.logica.manager.ModeloComunException;
import org.bravanor.ext.pa.mod652.vista.JFrameModelo652;
import org.bravanor.ext.pa.tributos.vista.utils.SwingUtils;

public class ControladorStateChanged implements
		ChangeListener
{
	private static Logger log = null;
	private PAModelo652Base paModelo652Base = null;

	public ControladorStateChanged(PAModelo652Base paModelo652Base)
	{
		this.paModelo652Base = paModelo652Base;
		// The holder is stored first because registration reaches the window through it.
		iniciaControladorStateChanged();
	}
	private void iniciaControladorStateChanged()
	{
		getJFrame().getPanelHoja().getJTabbedPane().addChangeListener(this);
	}
		
	//********** State Changed **********//
	
	@Override
	public void stateChanged(ChangeEvent e)
	{
		// The cast requires the event source to be a Component; on the tabbed pane it is.
		getLog().debug(new StringBuilder("source : ").append(e.getSource()).append(", componentName:").append(((Component)e.getSource()).getName()).toString());
		
		if(4 == getJFrame().getPanelHoja().getPestanaSeleccionada()){
			try{
				// The data is completed before the panel refresh, so the panel shows the updated
				// figures.
				paModelo652Base.getModuloPASucesiones().completarDatosLiquidacion652(getBindings().getDeclaracion());
				getPAModelo652Base().actualizarPanelLiquidacion();		
			}catch (ModeloComunException mse) 
			{
				// Any failure shows the same fixed HTML message, and the exception's own message
				// is not shown.
				SwingUtils.mostrarDialogoError(getJFrame(), "<html>Error al obtener la liquidación</html>");
			}
		}	
	}
	
	//********** Getters **********//
	
	private Bindings652 getBindings() { return getPAModelo652Base().getBindings(); }
	private JFrameModelo652 getJFrame() { return getPAModelo652Base().getJFrame(); }
	private PAModelo652Base getPAModelo652Base() { return paModelo652Base; }
	private Logger getLog() {
		if(log == null) {
			log = LogManager.getLogger(ControladorStateChanged.class);
		}
		return log;
	}
}
