/*
 * Lays out PanelIngreso, PanelDevolucion and PanelCompensar at fixed pixel positions inside an 840
 * by 260 panel that has no layout manager. Each sub-panel is built lazily by its getter on the
 * first call and then cached, so the constructor must store the three titles before initialize()
 * runs the getters. Only the fraccionamiento button of the ingreso panel is exposed for wiring
 * listeners.
 */
package org.bravanor.ext.pa.tributos.vista.paneles.resultado;

import java.awt.Dimension;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JPanel;

public class PanelResultado
	extends JPanel
{
	private static final long serialVersionUID = 1L;
	private static final int ANCHO_PANEL = 840;
	private static final int ALTO_PANEL = 260;
	private PanelIngreso panelIngreso = null;
	private PanelDevolucion panelDevolucion = null;
	private PanelCompensar panelCompensar = null;
	private String tituloIngreso;
	private String tituloDevolucion;
	private String tituloCompensar;

	public PanelResultado(String tituloIngreso, String tituloDevolucion, String tituloCompensar) {
		super();
		this.tituloIngreso = tituloIngreso;
		this.tituloDevolucion = tituloDevolucion;
		this.tituloCompensar = tituloCompensar;
		initialize();
	}

	private void initialize() {
		setBorder(null);
		setLayout(null);
		// Size and preferred size are set together so the fixed box holds in a null-layout parent,
		// which reads the size, and in a managed parent, which reads the preferred size.
		setDimension(new Dimension(ANCHO_PANEL, ALTO_PANEL));
		this.add(getPanelIngreso(tituloIngreso), null);
		this.add(getPanelDevolucion(tituloDevolucion), null);
		this.add(getPanelCompensar(tituloCompensar), null);
	}
	
	private void setDimension(Dimension dimension) {
		this.setSize(dimension);
		this.setPreferredSize(dimension);
	}
	
	public PanelIngreso getPanelIngreso()
	{
		return getPanelIngreso(tituloIngreso);
	}

	/**
	 * The title takes effect only on the first call; once the panel exists it is returned
	 * unchanged and any other title passed here is ignored.
	 */
	public PanelIngreso getPanelIngreso(String tituloIngreso)
	{
		if (panelIngreso == null)
		{
			panelIngreso = new PanelIngreso(tituloIngreso);
			panelIngreso.setLocation(4, 5);
		}
		return panelIngreso;
	}

	public PanelDevolucion getPanelDevolucion()
	{
		return getPanelDevolucion(tituloDevolucion);
	}

	public PanelDevolucion getPanelDevolucion(String tituloDevolucion)
	{
		if (panelDevolucion == null)
		{
			panelDevolucion = new PanelDevolucion(tituloDevolucion);
			panelDevolucion.setLocation(424, 5);
		}
		return panelDevolucion;
	}

	public PanelCompensar getPanelCompensar()
	{
		return getPanelCompensar(tituloCompensar);
	}

	public PanelCompensar getPanelCompensar(String tituloCompensar)
	{
		if (panelCompensar == null)
		{
			panelCompensar = new PanelCompensar(tituloCompensar);
			panelCompensar.setLocation(4, 182);
		}
		return panelCompensar;
	}
	
	public JButton getJbtnFraccionamiento() {
		return getPanelIngreso().getJbtnFraccionamiento();
	}
	
	/**
	 * Every call adds another listener, and Swing keeps duplicates, so registering the same
	 * listener twice makes it fire twice per click.
	 */
	public void addActionListenerBotones(ActionListener actionListener) {
		getPanelIngreso().getJbtnFraccionamiento().addActionListener(actionListener);
	}
}
