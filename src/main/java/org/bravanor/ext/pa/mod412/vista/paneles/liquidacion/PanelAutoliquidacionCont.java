/*
 * Builds the continuation panel of the self-assessment section: a titled, null-layout panel of 844
 * by 350. It holds a non-compliance cases panel at (4, 24) and a result panel below it at (4,
 * 238). The constructor calls both lazy getters, so later calls return the same instances. The
 * only clearing method here empties the cases panel and leaves the result panel as it is.
 */
package org.bravanor.ext.pa.mod412.vista.paneles.liquidacion;

import java.awt.Color;

import javax.swing.BorderFactory;
import javax.swing.JPanel;
import javax.swing.border.TitledBorder;

import org.bravanor.ext.pa.tributos.vista.JFrameModeloComun;

/**
 * Panel Casillas para Autoliquidacion del Form412
 * 
 */
public class PanelAutoliquidacionCont extends JPanel {

	private static final long serialVersionUID = 1L;
    
    /** Ancho y alto del panel */
    public static final int ANCHO_PANEL = 844;
    public static final int ALTO_PANEL = 350;
	
	private PanelSupuestosIncumplimiento panelSupuestosIncumplimiento = null;
	private PanelResultadoAutoliquidacion panelResultadoAutoliquidacion = null;
	
	/**
	 * Constructor
	 */
    public PanelAutoliquidacionCont() {
        inicializar();
    }
    
    /**
     * Only setSize is called, with no preferred size. The 844 by 350 size takes effect when the
     * parent also uses a null layout, as PanelAutoliquidacionYDevolucion does.
     */
    private void inicializar(){
    	
        TitledBorder border = BorderFactory.createTitledBorder(null, " Autoliquidación continuación", TitledBorder.DEFAULT_JUSTIFICATION,
                TitledBorder.DEFAULT_POSITION, null, null);
        border.setTitleFont(JFrameModeloComun.FUENTE_ARIAL_NEGRITA_12);
        border.setTitleColor(Color.BLACK);
        
        this.setBorder(border);
    	
        /* Dejamos configuracion libre */
        this.setLayout(null);
        
        /* Ponemos tamano para componente */
        this.setSize(ANCHO_PANEL, ALTO_PANEL);
        
        /* Anadimos componentes */
        this.add(getPanelSupuestosIncumplimiento(), null);
        // With the null layout, each child shows only at the location its getter gives it and with
        // whatever size it already has.
        this.add(getPanelResultadoAutoliquidacion(), null);

    }
    
	public PanelSupuestosIncumplimiento getPanelSupuestosIncumplimiento() {
		if (panelSupuestosIncumplimiento == null) {
			panelSupuestosIncumplimiento = new PanelSupuestosIncumplimiento();
			panelSupuestosIncumplimiento.setLocation(4, 24);
		}
		return panelSupuestosIncumplimiento;
	}

	public PanelResultadoAutoliquidacion getPanelResultadoAutoliquidacion() {
		if (panelResultadoAutoliquidacion == null) {
			panelResultadoAutoliquidacion = new PanelResultadoAutoliquidacion();
			panelResultadoAutoliquidacion.setLocation(4, 238);
		}
		return panelResultadoAutoliquidacion;
	}
    
    /**
     * Limpia el panel de supuestos de incumplimiento
     */
    public void limpiarSupuestosIncumplimiento(){
    	getPanelSupuestosIncumplimiento().limpiar();
    }
}
