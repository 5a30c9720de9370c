/*
 * Results tab laid out absolutely in an 856 by 600 panel. The statistical positions panel fills
 * the top and the refund panel sits near the bottom. Both come from the shared tax components and
 * are repositioned and resized here for this model.
 */
package org.bravanor.ext.pa.mod451.vista.paneles;

import java.awt.Point;

import javax.swing.JPanel;

import org.bravanor.ext.pa.mod451.vista.paneles.posicionesEstadisticas.PanelPosicionesEstadisticas;
import org.bravanor.ext.pa.tributos.vista.paneles.resultado.PanelDevolucion;

public class PanelResultados extends JPanel{
 
	private static final long serialVersionUID = 1L;
	private PanelDevolucion panelDevolucion;
	private PanelPosicionesEstadisticas panelPosicionesEstadistica;

	/**
	 * Inicializa el panel de Resultados
	 * 
	 */
	public PanelResultados() {
		
		inicializar();
		
	}
	
	private void inicializar(){
		
		// Null layout: each child must set its own location and size, as both getters do.
		this.setLayout(null);
		this.setSize(856, 600);
		this.add(getPanelPosicionesEstadistica(), null);
		this.add(getPanelDevolucion(), null);
		
	}

	/*
	 * Devolucion
	 */
	public PanelDevolucion getPanelDevolucion() {
		if (panelDevolucion == null) {

			// The title string is shown as section "4 - Devolución".
			panelDevolucion = new PanelDevolucion("4 - Devolución");
			// At y 520 it starts below the positions panel, which runs from y 8 to 8 + 500 = 508.
			panelDevolucion.setLocation(new Point(13, 520));
			panelDevolucion.setSize(825, 80);
			
			// The IBAN label moves above the field row. The six IBAN fields are then spaced 55 px
			// apart, from x 450 to x 725, at y 35.
			panelDevolucion.getJlblIban().setLocation(480, 12);
			panelDevolucion.getJtxfIbanDevolucion01().setLocation(450, 35);
			panelDevolucion.getJtxfIbanDevolucion02().setLocation(505, 35);
			panelDevolucion.getJtxfIbanDevolucion03().setLocation(560, 35);
			panelDevolucion.getJtxfIbanDevolucion04().setLocation(615, 35);
			panelDevolucion.getJtxfIbanDevolucion05().setLocation(670, 35);
			panelDevolucion.getJtxfIbanDevolucion06().setLocation(725, 35);
			// The refund radio button is hidden in this model.
			panelDevolucion.getJradioDevolucion().setVisible(false);
			
		}
		return panelDevolucion;
	}

	/* 
	 * Posiciones Estadisticas
	 */
	public PanelPosicionesEstadisticas getPanelPosicionesEstadistica() {
		if (panelPosicionesEstadistica == null) {
			
			panelPosicionesEstadistica = new PanelPosicionesEstadisticas();
			// 828 by 500 at location (10, 8) keeps the panel inside the 856-wide results tab,
			// ending at x 838.
			panelPosicionesEstadistica.setSize(828, 500);
			// The inner edit panel and the list's scroll pane get fixed bounds for this model's
			// layout.
			panelPosicionesEstadistica.getPanelEdicionEntidad().setBounds(4, 173, 815, 265);
			panelPosicionesEstadistica.getPanelRelacionEntidades().getJScrollPane().setBounds(31, 31, 770, 97);
			panelPosicionesEstadistica.setLocation(new Point(10, 8));
			
		}
		
		return panelPosicionesEstadistica;
		
	}	
	
}
