/*
 * A 944 by 820 container for the continued-operation screen that holds one
 * PanelBienOperacionContinuada, with a PanelTotalPrecioAdquisicion placed inside that panel. The
 * public methods act as a facade. Each one delegates to the bien panel, or follows a chain from it
 * through its edition panel and the bien panel inside that to the transmitente sub-panel. Callers
 * can therefore load lists, add items, read the edited item, clear selections and switch buttons
 * without knowing the nesting. Both children are created lazily by their getters and reused on
 * later calls.
 */
package org.bravanor.ext.pa.mod600.vista.paneles.operacionContinuada;

import java.awt.Dimension;
import java.awt.Point;
import java.util.List;

import javax.swing.JPanel;

import org.bravanor.ext.pa.mod600.logica.dto.BienContinuada;
import org.bravanor.ext.pa.mod600.logica.dto.TransmitenteContinuada;

public class PanelOperacionContinuada extends JPanel {
	
	private static final long serialVersionUID = -1296883059218483280L;
	
	private PanelBienOperacionContinuada panelBienOperacionContinuada = null;
	private PanelTotalPrecioAdquisicion panelTotalPrecioAdquisicion;
	
	public PanelOperacionContinuada() {
		
		inicializar();
	}
	
	private void inicializar() {
		
		this.setLayout(null);
		this.setSize(944, 820);
		this.setPreferredSize(new Dimension(944, 820));
		this.add(getPanelBienOperacionContinuada(), null);
	}
	
	public PanelBienOperacionContinuada getPanelBienOperacionContinuada() {
		
		if (panelBienOperacionContinuada == null) {
			
			panelBienOperacionContinuada = new PanelBienOperacionContinuada ();
			// Gives the relation-entities list a reference to the panel that contains it; this
			// happens once, when the bien panel is first built.
			panelBienOperacionContinuada.getPanelRelacionEntidades().setPadre(panelBienOperacionContinuada);
			// The total row is added to the bien panel, not to this container, so its bounds (0,
			// 185, 940, 30) are measured inside the bien panel.
			panelBienOperacionContinuada.add(getPanelTotalPrecioAdquisicion());
			panelBienOperacionContinuada.setLocation(new Point(0, 10));
		}
		
		return panelBienOperacionContinuada;
	}	
	
	/**
	 * This method initializes panelTotalPrecioAdquisicion	
	 * 	
	 * @return PanelTotalPrecioAdquisicion	
	 */
	public PanelTotalPrecioAdquisicion getPanelTotalPrecioAdquisicion() {
		if (panelTotalPrecioAdquisicion == null) {
			panelTotalPrecioAdquisicion = new PanelTotalPrecioAdquisicion();
			// The bounds repeat the 940 by 30 size that the panel sets for itself, placed 185
			// pixels from the top of its container.
			panelTotalPrecioAdquisicion.setBounds(0, 185, 940, 30);
		}
		return panelTotalPrecioAdquisicion;
	}
	
	public void setEntidadesBienContinuada (List<BienContinuada> entidades) {
		
		getPanelBienOperacionContinuada().setEntidades(entidades);
	}
	
	public void setEntidadesTransmitenteContinuada (List<TransmitenteContinuada> entidades) {
		
		// The transmitente methods below all repeat this same getter chain, so any change to the
		// nesting must be applied to each of them.
		getPanelBienOperacionContinuada().getPanelEdicionEntidad().getPanelBienContinuada().getPanelBienTransmitenteContinuada().setEntidadesTransmitenteContinuada(entidades);
	}
	
	public void addBienContinuada (BienContinuada bienContinuada) {
		getPanelBienOperacionContinuada().addEntidad(bienContinuada);
	}
	
	public void addTransmitenteContinuada (TransmitenteContinuada transmitenteContinuada) {
		
		getPanelBienOperacionContinuada().getPanelEdicionEntidad().getPanelBienContinuada().getPanelBienTransmitenteContinuada().addTransmitenteContinuada(transmitenteContinuada);
	}
	
	public BienContinuada getBienContinuadaEditado () {
		
		// The base class returns the selection untyped and it is cast here; a null passes the cast
		// unchanged, while an object that is not a BienContinuada throws ClassCastException.
		return (BienContinuada)getPanelBienOperacionContinuada().getEntidadSeleccionada();
	}
	
	public TransmitenteContinuada getTransmitenteContinuadaEditado () {
		
		return getPanelBienOperacionContinuada().getPanelEdicionEntidad().getPanelBienContinuada().getPanelBienTransmitenteContinuada().getTransmitenteContinuadaEditado();
	}
	
	public void limpiarSeleccionBienContinuada (boolean repintar) {
		getPanelBienOperacionContinuada().limpiarSeleccion(repintar);
	}
	
	public void limpiarSeleccionTransmitenteContinuada (boolean repintar) {
		getPanelBienOperacionContinuada().getPanelEdicionEntidad().getPanelBienContinuada().getPanelBienTransmitenteContinuada().limpiarSeleccionTransmitenteContinuada(repintar);
	}
	
	/**
	 * Metodo para habilitar los botones de la botonera
	 * @param editando, indica si se esta editando
	 */
	public void setHabilitarBotoneraBienContinuada (boolean editando) {
		getPanelBienOperacionContinuada().setEditando(editando);
	}
	
	/**
	 * Metodo para habilitar los botones del panel de transmitentes del bien
	 * @param editando, indica si se esta editando
	 */
	public void setHabilitarBotoneraTransmitenteContinuada (boolean editando) {
		getPanelBienOperacionContinuada().getPanelEdicionEntidad().getPanelBienContinuada().getPanelBienTransmitenteContinuada().setHabilitarBotoneraTransmitenteContinuada(editando);
	}
	
	public void setHabilitarProvinciaMunicipioCodPostal (boolean enabled)
	{
		getPanelBienOperacionContinuada().getPanelEdicionEntidad().getPanelBienContinuada().getPanelBienTransmitenteContinuada().setHabilitarProvinciaMunicipioCodPostal(enabled);
	}
	
	/**
	 * This overload takes the tariff text and targets the bien panel; the no-argument overload
	 * below targets the transmitente sub-panel instead.
	 */
	public void setEstablecerToolTipText(String tarifa)
	{
		getPanelBienOperacionContinuada().getPanelEdicionEntidad().getPanelBienContinuada().setEstablecerToolTipText(tarifa);
	}

	public void setEstablecerToolTipText()
	{
		getPanelBienOperacionContinuada().getPanelEdicionEntidad().getPanelBienContinuada().getPanelBienTransmitenteContinuada().setEstablecerToolTipText();
	}
}
