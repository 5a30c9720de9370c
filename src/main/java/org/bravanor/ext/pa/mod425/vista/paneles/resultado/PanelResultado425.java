/*
 * Stacks the annual settlement result panel above the self-assessment result panel inside a fixed
 * 856x383 container with a null layout.
 */
package org.bravanor.ext.pa.mod425.vista.paneles.resultado;

import java.awt.Dimension;

import javax.swing.JPanel;

public class PanelResultado425 extends JPanel
{
	private static final long serialVersionUID = 1L;

	private PanelResultadoLiquidacionAnual panelResultadoLiquidacionAnual = null;
	private PanelResultadoAutoliquidaciones panelResultadoAutoliquidaciones = null;
	
	public PanelResultado425() 
	{
		inicializar();		
	}
	
	private void inicializar()
	{		
		this.setLayout(null);

		// Sets both size and preferred size, so direct placement and any parent layout manager see
		// the same 856x383.
		this.setDimension(new Dimension(856, 383));
		
		this.add(getPanelResultadoLiquidacionAnual(), null);
		this.add(getPanelResultadoAutoliquidaciones(), null);
	}
	
	/** Añadimos el panel de resultados de la liquidación anual */
	public PanelResultadoLiquidacionAnual getPanelResultadoLiquidacionAnual()
	{
		if(panelResultadoLiquidacionAnual == null)
		{
			panelResultadoLiquidacionAnual = new PanelResultadoLiquidacionAnual();
			
			panelResultadoLiquidacionAnual.setLocation(4, 15);
		}
		return panelResultadoLiquidacionAnual;
	}
	
	/** Añadimos el panel de resultados de las auoliquidaciones */
	public PanelResultadoAutoliquidaciones getPanelResultadoAutoliquidaciones()
	{
		if(panelResultadoAutoliquidaciones == null)
		{
			panelResultadoAutoliquidaciones = new PanelResultadoAutoliquidaciones();
			
			// The self-assessment panel sizes itself to 836x186, so placed at y 175 it ends at
			// 361, inside the 383 height.
			panelResultadoAutoliquidaciones.setLocation(4, 175);
		}
		return panelResultadoAutoliquidaciones;
	}
		
	private void setDimension(Dimension dimension)
	{
		this.setSize(dimension);
		this.setPreferredSize(dimension);
	}


}
