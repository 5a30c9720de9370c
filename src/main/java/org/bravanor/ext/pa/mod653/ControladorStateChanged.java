/*
 * Refreshes the liquidation tab whenever the form's tabbed pane switches to it. The constructor
 * registers this listener on the pane. stateChanged then has the module complete the liquidation
 * data of the bound declaration and redraws the panel. Frame, bindings and module are resolved
 * through the shared PAModelo653Base on each call.
 */
package org.bravanor.ext.pa.mod653;

import java.awt.Component;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

import org.apache.log4j.Logger;
import org.bravanor.ext.pa.comun.logica.manager.ModeloComunException;
import org.bravanor.ext.pa.mod653.logica.managers.impl.ModuloPA653Impl;
import org.bravanor.ext.pa.mod653.vista.JFrameModelo653;

public class ControladorStateChanged implements ChangeListener {

	/***************************************************************************
	 * VARIABLES
	 **************************************************************************/

	static Logger log = null;
	
	private PAModelo653Base paModelo653Base = null;
	
	
	/***************************************************************************
	 * CONSTRUCTORES
	 **************************************************************************/	
	
	public ControladorStateChanged(PAModelo653Base paModelo653Base) {
		this.paModelo653Base = paModelo653Base;
		iniciaControladorStateChanged();
	}
	
	/***************************************************************************
	 * METODOS PRIVADOS
	 **************************************************************************/

	
	/**
	 * inicia los listeners de los disitintos componentes gráficos
	 */
	private void iniciaControladorStateChanged() {

		// tabulado
		getJFrame().getPanelHoja().getJTabbedPane().addChangeListener(this);	
	}
	
	
	/***************************************************************************
	 * METODOS PUBLICOS
	 **************************************************************************/
	
	
	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * javax.swing.event.ChangeListener#stateChanged(javax.swing.event.ChangeEvent
	 * )
	 */
	public void stateChanged(ChangeEvent ce) {
				
		// The cast assumes the event source is a Component, which holds for the tabbed pane
		// registered in the constructor.
		getLog().debug("source : "  + ce.getSource() + ", componentName:" + ((Component) ce.getSource()).getName() + ' ');

			// al entrar en la pestaña de liquidación se completan y muestran sus datos
			if (PAModelo653Base.TAB_LIQUIDACIONES == getJFrame().getPanelHoja().getPestanaSeleccionada()) {
				try {
					// This works on the bound declaration itself, not a clone, so the computed
					// values stay in the form's model. It must run before
					// actualizarPanelLiquidacion, so that the panel shows those values.
					getModuloPA().completarDatosLiquidacion653(
							getBindings().getDeclaracion());

					getPAModelo653Base().actualizarPanelLiquidacion();

					// Logs the usufruct percentage both as held in the data and as shown in the
					// panel, so a mismatch between model and view can be spotted.
					getLog().info(
							"Porcentaje usufructo (datos liquidacion): "
									+ getBindings().getDeclaracion()
											.getDatosLiquidacion653()
											.getPorcentajeUsufructo()
									+ "\t\t"
									+ "(panel liquidacion): "
									+ getJFrame().getPanelLiquidacion()
											.getPanelAutoliquidacion()
											.getJtxfPorcentajeUsufructo()
											.getText());

				} catch (ModeloComunException mse) {
					// On failure the stack trace is printed and the panel is not refreshed, but
					// the tab switch has already taken place.
					mse.printStackTrace();				
				}
			}

	}
	
	
	/***************************************************************************
	 * GETTERs y SETTERs
	 **************************************************************************/

	/**
	 * @return the paModelo653Base
	 */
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

	Logger getLog() {
		if (log == null) {
			log = Logger.getLogger(ControladorStateChanged.class);

		}
		return log;
	}

}
