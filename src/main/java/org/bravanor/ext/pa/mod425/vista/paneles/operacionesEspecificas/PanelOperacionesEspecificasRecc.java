/*
 * Stacks a PanelOperacionesEspecificas at the top and a PanelDatosCriterioCaja at y 560, both at x
 * 4, inside a panel with a null layout. The panel is 774 high and as wide as the child that
 * reaches furthest right. The getters create each child once and set its location, so inicializar
 * can read positions before adding the children.
 */
package org.bravanor.ext.pa.mod425.vista.paneles.operacionesEspecificas;

import java.awt.Dimension;
import java.awt.Point;

import javax.swing.JPanel;

/**
 * Panel contenedor de las operaciones específicas y de los datos del criterio de caja
 */
public class PanelOperacionesEspecificasRecc extends JPanel {

	private static final long serialVersionUID = 1L;

	private PanelOperacionesEspecificas panelOperacionesEspecificas = null;

	private PanelDatosCriterioCaja panelDatosCriterioCaja = null;
	
	
	public PanelOperacionesEspecificasRecc() {
		super();
		inicializar();
	}
	
	
	private void inicializar() {
		this.setLayout(null);
		// Width is the furthest right edge of the two children. For example, the data panel at x 4
		// with preferred width 836 needs 840, unless the other panel reaches further.
		int ancho = Math.max(getPanelOperacionesEspecificas().getX() + getPanelOperacionesEspecificas().getPreferredSize().width,
				getPanelDatosCriterioCaja().getX() + getPanelDatosCriterioCaja().getPreferredSize().width);
		this.setDimension(new Dimension(ancho, 774));
		
		this.add(getPanelOperacionesEspecificas(), null);
		this.add(getPanelDatosCriterioCaja(), null);
	}
	
	
	public PanelOperacionesEspecificas getPanelOperacionesEspecificas() {
		if (panelOperacionesEspecificas == null) {
			panelOperacionesEspecificas = new PanelOperacionesEspecificas();
			panelOperacionesEspecificas.getJtxfOperacionesRegimenGeneral().setSize(180, 20);
			panelOperacionesEspecificas.setLocation(4, 0);
		}
		return panelOperacionesEspecificas;
	}

	public PanelDatosCriterioCaja getPanelDatosCriterioCaja() {
		if (panelDatosCriterioCaja == null) {
			// Boxes are numbered from 138, so the four fields show 138 to 141.
			panelDatosCriterioCaja = new PanelDatosCriterioCaja(138);
			panelDatosCriterioCaja.setLocation(new Point(4, 560));
		}
		return panelDatosCriterioCaja;
	}

	private void setDimension(Dimension dim){
		this.setSize(dim);
		this.setPreferredSize(dim);
	}
}
