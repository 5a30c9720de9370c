package org.bravanor.ext.pa.sucesiones.comun.vista.paneles.liquidacion;

import org.bravanor.ext.pa.tributos.vista.JFrameModeloComun.Accion;

/**
 * Resultado a ingresar de los modelos de Sucesiones: el panel de ingreso de Transmisiones
 * (importe, forma de pago, fraccionamiento e IBAN) con los nombres de operación que usan estos
 * modelos.
 */
public class PanelResultadoIngreso
		extends org.bravanor.ext.pa.transmisiones.comun.vista.paneles.autoliquidacion.PanelResultadoIngreso {

	private static final long serialVersionUID = 1L;

	public PanelResultadoIngreso() {
		super();
		// el botón lanza la solicitud de aplazamiento y fraccionamiento de la ventana común
		getJbtnFraccionamiento().setName(Accion.SOLICITUD_APLAZAMIENTO_FRACCIONAMIENTO.toString());
	}

	public void setIbanEnabled(boolean enabled) {
		setEnabledIbanIngreso(enabled);
	}

	public void limpiarCodigoIban() {
		limpiarIban();
	}

	public void limpiarFormaPago() {
		getJcmbFormaPago().setSelectedIndex(-1);
	}

	public void setEnabledResultadoIngreso(boolean enabled) {
		setEnabledFormaPago(enabled);
	}

	public void limpiarPanelResultadoIngreso() {
		getJtxfIngreso().setText("");
		limpiarFormaPago();
		limpiarCodigoIban();
	}
}
