/*
 * Lays out the income, refund and compensation result panels from the shared tributos package at
 * fixed positions, with the first two side by side and the third across the full width below them.
 * The constructor stores the three titles before building the children, because the lazy getters
 * pass those titles to the sub-panel constructors. Callers reach the sub-panels and the instalment
 * button through the getters.
 */
package org.bravanor.ext.pa.mod419.vista.paneles;

import java.awt.Dimension;
import java.awt.Point;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JPanel;

import org.bravanor.ext.pa.tributos.vista.paneles.resultado.PanelCompensar;
import org.bravanor.ext.pa.tributos.vista.paneles.resultado.PanelDevolucion;
import org.bravanor.ext.pa.tributos.vista.paneles.resultado.PanelIngreso;

public class PanelResultado419 extends JPanel {

	private static final long serialVersionUID = 1L;
	
	private PanelIngreso panelIngreso = null;
	private PanelDevolucion panelDevolucion = null;
	private PanelCompensar panelCompensar = null;
	
	/**
	 * Read by the getters when they build the sub-panels, so the values must be set before
	 * inicializar() runs.
	 */
	private String tituloIngreso = "";
	private String tituloDevolucion = "";
	private String tituloCompensar = "";

	public PanelResultado419(
			String tituloIngreso,
			String tituloDevolucion,
			String tituloCompensar) {
		super();
		// Assigned before inicializar(), because the getters called from there read these fields;
		// building the children first would pass the empty defaults instead.
		this.tituloIngreso = tituloIngreso;
		this.tituloDevolucion = tituloDevolucion;
		this.tituloCompensar = tituloCompensar;
		inicializar();
	}

	private void inicializar() {
		this.setLayout(null);
		// The actual size is 832x260 while the preferred size asks for 832x264, so a layout
		// manager that honours the preference gives 4 extra pixels of height.
		this.setSize(832, 260);
		this.setPreferredSize(new java.awt.Dimension(832, 264));
		this.add(getPanelIngreso(), null);
		this.add(getPanelDevolucion(), null);
		this.add(getPanelCompensar(), null);
	}
	
	public PanelIngreso getPanelIngreso() {
		if (this.panelIngreso == null) {
			this.panelIngreso = new PanelIngreso(this.tituloIngreso);
			this.panelIngreso.setSize(411, 175);
			// Income and refund are both 411x175; income covers x 0 to 411 and refund starts at x
			// 422, leaving an 11 px gap.
			this.panelIngreso.setLocation(new Point(0, 7));
		}
		return this.panelIngreso;
	}
	
	public JButton getJbtnFraccionamiento() {
		return this.getPanelIngreso().getJbtnFraccionamiento();
	}
	
	public void addActionListenerBotones(ActionListener listener) {
		// Only the instalment button gets the listener, and each call adds another one, so
		// registering the same listener twice makes it fire twice.
		this.getPanelIngreso().getJbtnFraccionamiento().addActionListener(listener);
	}
	
	public PanelDevolucion getPanelDevolucion() {
		if (this.panelDevolucion == null) {
			this.panelDevolucion = new PanelDevolucion(this.tituloDevolucion);
			this.panelDevolucion.setSize(411, 175);
			this.panelDevolucion.setLocation(new java.awt.Point(422, 7));
		}
		return this.panelDevolucion;
	}
	
	public PanelCompensar getPanelCompensar() {
		if (this.panelCompensar == null) {
			this.panelCompensar = new PanelCompensar(this.tituloCompensar);
			// The separator inside the compensation panel starts at x 417, in the gap between the
			// two panels above, and the panel sits at y 188, 6 px below their bottom edge (7 + 175
			// = 182).
			this.panelCompensar.getJsepSeparador().setBounds(417, 8, 8, 63);
			this.panelCompensar.setSize(832, 74);
			this.panelCompensar.setLocation(new java.awt.Point(0, 188));
		}
		return this.panelCompensar;
	}
	
	
	
}
