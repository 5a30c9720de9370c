/*
 * Builds the main window for this tax model on the shared frame base. It hands that base a fresh
 * PanelHoja as its sheet and gives typed access to the sheet's two tabs. Tab queries are forwarded
 * to the sheet's tabbed pane, so the frame and the sheet share one notion of the selected tab.
 */
package org.bravanor.ext.pa.mod452.vista;

import java.awt.Image;
import java.util.ArrayList;

import javax.swing.JComboBox;

import org.bravanor.ext.pa.mod452.vista.paneles.PanelHoja;
import org.bravanor.ext.pa.mod452.vista.paneles.datosEntregasExentas.PanelEntregasExentas;
import org.bravanor.ext.pa.mod452.vista.paneles.datosIdentificativos.PanelDatosGenerales;
import org.bravanor.ext.pa.tributos.vista.JFrameModeloComun;
import org.bravanor.ext.pa.tributos.vista.paneles.resultado.PanelResultado;
import org.bravanor.ext.pa.mod452.logica.Configuracion;

public class JFrameModelo452 extends JFrameModeloComun {

	public JFrameModelo452(boolean esRequerido, ArrayList<Image> icono) {
		// The frame is sized 890 by 780, larger than the 710 by 520 the sheet sets for itself.
		super(esRequerido, icono, Configuracion.MODELO, new PanelHoja(), getBarraHerramientasBasicaServicioRecursosIGIC(Configuracion.MODELO),
				getMenuBasicoServicioRecursosIGIC(Configuracion.MODELO), ANCHO_PANEL, ALTO_PANEL);
	}

	/**
	 * Indica si la pestaña seleccionada es la de índice 1 (entregas exentas).
	 */
	public boolean isPanelPosicionesEstadisticas() {
		// The sheet reports -1 when no tab is selected, which gives false here.
		if (1 == getPestanaSeleccionada()) {
			return true;
		}
		return false;
	}

	public int getPestanaSeleccionada() {
		return getPanelHoja().getPestanaSeleccionada();
	}

	@Override
	public PanelHoja getPanelHoja() {
		// The cast holds because the constructor always passes a PanelHoja to the superclass.
		return (PanelHoja) super.getPanelHoja();
	}

	public PanelDatosGenerales getPestana() {
		return getPanelHoja().getPestanaPanelDatosGenerales();
	}

	public PanelEntregasExentas getPanelEntregasExentas() {
		return getPanelHoja().getPestanaPanelEntregasExentas();
	}

	@Override
	public PanelResultado getPanelResultado() {
		return null;
	}

	@Override
	public JComboBox<?> getJcmbPeriodo() {
		return null;
	}

	// CONSTANTES

	private static final long serialVersionUID = 1L;

	private static final int ANCHO_PANEL = 890;
	private static final int ALTO_PANEL = 780;
}
