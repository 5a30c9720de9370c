/*
 * Table panel over a ModeloInterviniente that reuses the base table but right-aligns its fourth
 * column. It gives the scroll pane and the table the same fixed 928 by 153 bounds at (1,1).
 */
package org.bravanor.ext.pa.transmisiones.comun.vista.paneles.persona;

import java.awt.Rectangle;

import javax.swing.JTable;

import org.bravanor.ext.pa.tributos.vista.paneles.entidades.PanelRelacionEntidades;

public class PanelRelacionIntervinientes extends PanelRelacionEntidades
{
	private static final long serialVersionUID = 8297192366763450656L;

	private JTable jTable = null;
	
	public PanelRelacionIntervinientes(ModeloInterviniente modeloInterviniente)
	{
		super(modeloInterviniente);
	}
		
	/**
	 * Constructor 
	 * @param modeloInterviniente 
	 * @param titulo 
	 * @param ancho 
	 * @param alto 
	 */
	public PanelRelacionIntervinientes(ModeloInterviniente modeloInterviniente, String titulo, int ancho, int alto)
	{
		super(modeloInterviniente, titulo, ancho, alto);
	}

	/**
	 * This method initializes jTable	
	 * 	
	 * @return javax.swing.JTable	
	 */
	@Override
	protected JTable getJTable()
	{
		// The renderer is set once, on the first call; later calls return the cached table.
		if (jTable == null)
		{
			jTable = super.getJTable();
			// Index 3 is the fourth column, and getColumn throws if the column model has fewer
			// than four columns, so the model must supply them.
			jTable.getColumnModel().getColumn(3).setCellRenderer(getRenderDerecha());
		}
		return jTable;
	}
	
	@Override
	public Rectangle getJScrollPaneBounds() {
		return new Rectangle(1, 1, 928, 153);
	}
	
	@Override
	public Rectangle getJTableBounds() {
		return new Rectangle(1, 1, 928, 153);
	}
		
}
