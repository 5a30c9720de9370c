/*
 * Stacks a result panel above an operations panel in a fixed 856x900 Swing container with absolute
 * positioning. Each child is built lazily by its getter, so callers get the same instances that
 * were added here.
 */
package org.bravanor.ext.pa.mod425.vista.paneles.resultadoYOperaciones;

import java.awt.Dimension;
import java.awt.Point;

import javax.swing.JPanel;

public class PanelResultadoYOperacionesContenido extends JPanel
{
	private static final long serialVersionUID = 1L;
	
	private PanelResultado panelResultado = null;
	
	private PanelOperacionesEspecificas panelOperacionesEspecificas = null;
	
	
	public PanelResultadoYOperacionesContenido()
	{
		super();
		inicializar();
	}
	
	
	private void inicializar()
	{
		// With no layout manager, a child shows only with the size and location its getter sets.
		this.setLayout(null);
		this.setSize(856, 900);
		// The preferred size matches the set size, so an enclosing layout or scroll pane sees the
		// full height.
		this.setPreferredSize(new Dimension(856, 900));
		
		this.add(getPanelResultado(), null);
		this.add(getPanelOperacionesEspecificas(), null);
	}

	
	public PanelResultado getPanelResultado()
	{
		if(panelResultado == null)
		{
			panelResultado = new PanelResultado();
			panelResultado.setSize(850, 186);
			panelResultado.setLocation(4, 0);
		}
		return panelResultado;
	}
	
	
	public PanelOperacionesEspecificas getPanelOperacionesEspecificas()
	{
		if(panelOperacionesEspecificas == null)
		{
			panelOperacionesEspecificas = new PanelOperacionesEspecificas();
			panelOperacionesEspecificas.setSize(850, 700);
			// A y of 190 leaves a 4-pixel gap below the result panel, which ends at 0 + 186.
			panelOperacionesEspecificas.setLocation(new Point(4, 190));
		}
		return panelOperacionesEspecificas;
	}
}
