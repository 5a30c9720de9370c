/*
 * Recalculates the settlement whenever the form's tabbed pane moves to tab index 4, then refreshes
 * the settlement panel. The constructor registers the listener at once, so the shared
 * PAModelo651Base must already supply a built frame with its tab pane.
 */
package org.bravanor.ext.pa.mod651;

import java.awt.Component;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.bravanor.ext.pa.comun.logica.manager.ModeloComunException;
import org.bravanor.ext.pa.mod651.vista.JFrameModelo651;
import org.bravanor.ext.pa.tributos.vista.utils.SwingUtils;

public class ControladorStateChanged implements ChangeListener {

	/**
	 * Created on first use by getLog.
	 */
	private static Logger log = null;

	private PAModelo651Base paModelo651Base = null;

	public ControladorStateChanged(PAModelo651Base paModelo651Base) {
		this.paModelo651Base = paModelo651Base;
		iniciaControladorStateChanged();
	}

	private void iniciaControladorStateChanged() {
		getJFrame().getPanelHoja().getJTabbedPane().addChangeListener(this);
	}

	@Override
	public void stateChanged(ChangeEvent e) {

		// The cast assumes the event source is a Component; any other source would throw
		// ClassCastException here.
		getLog().debug("source : " + e.getSource() + ", componentName:" + ((Component) e.getSource()).getName());

		// Al seleccionar la pestaña 4 se recalcula la liquidación
		if (4 == getJFrame().getPanelHoja().getPestanaSeleccionada()) {
			try {
				// The calculation runs before the panel refresh, so the panel shows the new
				// figures; on ModeloComunException the refresh is skipped and only an error dialog
				// appears.
				this.paModelo651Base.getModuloPASucesiones().completarDatosLiquidacion651(getBindings().getDeclaracion());
				getPAModelo651Base().actualizarPanelLiquidacion();
			} catch (ModeloComunException mse) {
				SwingUtils.mostrarDialogoError(getJFrame(), "<html>Error al obtener la liquidaci\u00f3n</html>");
			}
		}

	}

	private Bindings651 getBindings() {
		return getPAModelo651Base().getBindings();
	}

	private JFrameModelo651 getJFrame() {
		return getPAModelo651Base().getJFrame();
	}

	private PAModelo651Base getPAModelo651Base() {
		return this.paModelo651Base;
	}

	private Logger getLog() {
		if (log == null) {
			log = LogManager.getLogger(ControladorStateChanged.class);
		}

		return log;
	}

}
