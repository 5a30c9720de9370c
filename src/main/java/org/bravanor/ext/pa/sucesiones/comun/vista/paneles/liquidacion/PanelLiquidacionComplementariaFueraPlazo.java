package org.bravanor.ext.pa.sucesiones.comun.vista.paneles.liquidacion;

import javax.swing.JCheckBox;
import javax.swing.JFormattedTextField;

/**
 * Liquidación complementaria y fuera de plazo sin prórroga: el panel con prórroga sin su casilla
 * de plazo prorrogado, con acceso directo a los campos del plazo.
 */
public class PanelLiquidacionComplementariaFueraPlazo extends PanelLiquidacionComplementariaFueraPlazoProrroga {

	private static final long serialVersionUID = 1L;

	public PanelLiquidacionComplementariaFueraPlazo() {
		super();
		getPanelFueraPlazoProrroga().getJchkProrrogaFueraPlazo().setVisible(false);
	}

	public JCheckBox getJchkFueraPlazo() {
		return getPanelFueraPlazoProrroga().getJchkFueraPlazo();
	}

	public JFormattedTextField getJtxfFechaPresentacion() {
		return getPanelFueraPlazoProrroga().getJtxfFechaPresentacion();
	}

	public JFormattedTextField getJtxfFechaFinPlazo() {
		return getPanelFueraPlazoProrroga().getJtxfFechaFinPlazo();
	}

	public void setEnabledFueraPlazo(boolean enabled) {
		setEnabledFechasPlazos(enabled);
	}

	public void limpiarFueraPlazo() {
		limpiarFechasPlazos();
	}
}
