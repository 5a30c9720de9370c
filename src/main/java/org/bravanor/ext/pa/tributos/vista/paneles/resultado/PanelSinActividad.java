/*
 * A titled PanelDatosBase, 836 by 74 by default, that holds one lazily built checkbox which starts
 * disabled and is cleared by limpiarPaneles.
 */
package org.bravanor.ext.pa.tributos.vista.paneles.resultado;

import javax.swing.JCheckBox;

import org.bravanor.ext.pa.tributos.vista.JFrameModeloComun;
import org.bravanor.ext.pa.tributos.vista.paneles.PanelDatosBase;

public class PanelSinActividad
	extends PanelDatosBase
{
	private static final long serialVersionUID = -1246721679730630457L;
	public static final String TITULO_SIN_ACTIVIDAD = " Sin actividad ";
	public static final int ANCHO_PANEL = 836;
	public static final int ALTO_PANEL = 74;
	public JCheckBox jchkSinActividad;

	public PanelSinActividad()
	{
		this(TITULO_SIN_ACTIVIDAD, ANCHO_PANEL, ALTO_PANEL);
	}

	public PanelSinActividad(String titulo, int ancho, int alto)
	{
		super(titulo, ancho, alto);
	}

	@Override
	public void addPaneles()
	{
		this.add(getJchkSinActividad(), null);
	}
	
	@Override
	public void limpiarPaneles() {
		getJchkSinActividad().setSelected(false);
	}

	public JCheckBox getJchkSinActividad() {
		if (jchkSinActividad == null) {
			jchkSinActividad = new JCheckBox();
			jchkSinActividad.setEnabled(false);
			jchkSinActividad.setName("SinActividad");
			// The text is HTML so the label is drawn in black with two non-breaking spaces before
			// it.
			jchkSinActividad.setText("<html><font color=black>&nbsp;&nbsp;Sin actividad</font></html>");
			jchkSinActividad.setFont(JFrameModeloComun.FUENTE_ARIAL_12);
			jchkSinActividad.setBounds(17, 30, 137, 20);
		}
		return jchkSinActividad;
	}
	
	/**
	 * Enabling or disabling the panel only toggles the checkbox; super.setEnabled is not called,
	 * so the panel's own enabled flag stays as it was.
	 */
	@Override
	public void setEnabled(boolean enabled) {
		getJchkSinActividad().setEnabled(enabled);
	}
}
