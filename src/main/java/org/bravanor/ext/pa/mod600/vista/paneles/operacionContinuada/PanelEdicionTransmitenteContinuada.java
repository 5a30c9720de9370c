/*
 * A fixed-size edition panel with absolute layout that holds one PanelTransmitenteContinuada at
 * offset (4, 12) and gives TRANSMITENTE_CONTINUADA as its entity name to the PanelEdicionEntidad
 * base. The constructor stores the requested size first, then calls inicializar, which sizes the
 * panel and adds the child through its lazy getter.
 */
package org.bravanor.ext.pa.mod600.vista.paneles.operacionContinuada;

import java.awt.Dimension;
import java.awt.Point;

import org.bravanor.ext.pa.tributos.vista.paneles.entidades.PanelEdicionEntidad;

public class PanelEdicionTransmitenteContinuada extends PanelEdicionEntidad {
	
	private static final long serialVersionUID = -7644051673939407012L;
	
	Object seleccion;
	
	int ancho_panel_edicion;
	int alto_panel_edicion;
	
	private PanelTransmitenteContinuada panelTransmitenteContinuada = null;
	

	public PanelEdicionTransmitenteContinuada (Object seleccion, String titulo, int ancho, int alto) {
		
		super(titulo, ancho, alto);
		this.seleccion = seleccion;
		this.ancho_panel_edicion = ancho;
		this.alto_panel_edicion = alto;
		// Must run after the size fields are assigned, because inicializar reads those fields;
		// called earlier, setSize would get 0 by 0.
		inicializar();
	}
	
	public void inicializar() {
		
		setLayout(null);
		setSize(ancho_panel_edicion, alto_panel_edicion);
		setPreferredSize(new Dimension(ancho_panel_edicion, alto_panel_edicion));
		this.add(getPanelTransmitenteContinuada(), null);
	}

	public PanelTransmitenteContinuada getPanelTransmitenteContinuada()  {
		
		// Built only on the first call; later calls return the same instance, so inicializar and
		// outside callers share one child.
		if (panelTransmitenteContinuada == null) {
			panelTransmitenteContinuada = new PanelTransmitenteContinuada();
			panelTransmitenteContinuada.setLocation(new Point(4, 12));
		}				
		return panelTransmitenteContinuada;
	}
	
	@Override
	public void limpiar() {
		
	}

	@Override
	public void addPaneles() {
		
	}

	@Override
	public String getNombreEntidad() {
		return "TRANSMITENTE_CONTINUADA";
	}

}
