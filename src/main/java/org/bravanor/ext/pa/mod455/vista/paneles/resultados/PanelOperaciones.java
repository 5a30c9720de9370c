/*
 * Stacks two sections of the results view inside one fixed-size panel: the result panel at (10,
 * 10) and the specific-operations section at (10, 185). Each child is created by its getter on
 * first call and cached, so addPaneles and any outside caller work on the same instance.
 */
package org.bravanor.ext.pa.mod455.vista.paneles.resultados;

import java.awt.Point;

import org.bravanor.ext.pa.tributos.vista.paneles.PanelDatosBase;

public class PanelOperaciones extends PanelDatosBase {

	private static final long serialVersionUID = 1L;
	private static final int ANCHO_PANEL = 834;
	private static final int ALTO_PANEL = 600;
	
	private PanelResultadoOperaciones panelResultadoOperaciones;
	private PanelOperacionesEspecificas panelOperacionesEspecificas;

	public PanelOperaciones(){
		// The size goes to the base panel. The second section spans y 185 to 420 (185 plus its 235
		// height), which fits in the 600 height.
		super(ANCHO_PANEL, ALTO_PANEL);
	}
	
	@Override
	public void addPaneles() {
		
		this.add(this.getPanelResultadoOperaciones(), null);
		this.add(this.getPanelOperacionesEspecificas(), null);
	}

	@Override
	public void limpiarPaneles() {
	
	}

	/**
	 * Metodo que devuelve el panel para mostar el resultado de la operacion
	 * 
	 * @return PanelResultadoOperaciones
	 */
	public PanelResultadoOperaciones getPanelResultadoOperaciones(){
		
		if (this.panelResultadoOperaciones == null){
			this.panelResultadoOperaciones = new PanelResultadoOperaciones();
			this.panelResultadoOperaciones.setLocation(new Point(10, 10));
		}
		return this.panelResultadoOperaciones;
	}
	
	/**
	 * Metodo que devuelve el panel para mostrar las operaciones específicas a realizar
	 * 
	 * @return PanelOperacionesEspecificas
	 */
	public PanelOperacionesEspecificas getPanelOperacionesEspecificas(){
		
		if (this.panelOperacionesEspecificas == null){
			this.panelOperacionesEspecificas = new PanelOperacionesEspecificas();
			this.panelOperacionesEspecificas.setLocation(new Point(10, 185));
		}
		return this.panelOperacionesEspecificas;
	}
}
