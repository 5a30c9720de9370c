/*
 * Builds the outer identification page by stacking the header at (7, 5) and the entity block at
 * (5, 140) in a 1010x950 null-layout panel. The header is 130 high and ends at y 135, and the
 * entity block is 753 high and ends at y 893. limpiar delegates to both: it empties the header's
 * justificante text and clears the entity block's data panels.
 */
package org.bravanor.ext.pa.mod401.vista.paneles.datosIdentificativos;

import java.awt.Font;
import java.awt.Point;

import javax.swing.BorderFactory;
import javax.swing.JPanel;
import javax.swing.border.TitledBorder;

public class PanelDatosIdentificativos extends JPanel
{
	private static final long serialVersionUID = 1L;
	
	private PanelCabecera 			panelCabecera 		= null;
	private PanelDatosEntidad		panelDatosEntidad	= null;
	
	/**
	 * This is the default constructor
	 */
	public PanelDatosIdentificativos() 
	{
		super();
		inicializar();
	}

	private void inicializar() 
	{
		TitledBorder titledBorder = BorderFactory.createTitledBorder(null, null, 0, 0, null, null);
		titledBorder.setTitleFont(new Font("Arial", Font.BOLD, 12));		
		titledBorder.setTitleColor(java.awt.Color.black);
		
		// Null layout, so each child's position comes only from its getter below.
		this.setLayout(null);
		this.setSize(1010, 950);
		this.setPreferredSize(new java.awt.Dimension(1010,950));
		this.setBorder(titledBorder);

		this.add(getPanelCabecera(), null);
		this.add(getPanelDatosEntidad(), null);
	}

	public PanelCabecera getPanelCabecera()
	{
		if (panelCabecera == null)
		{
			panelCabecera = new PanelCabecera();			
			panelCabecera.setLocation(new Point(7, 5));
		}
		
		return panelCabecera;
	}

	public PanelDatosEntidad getPanelDatosEntidad()
	{
		if (panelDatosEntidad == null)
		{
			panelDatosEntidad = new PanelDatosEntidad();
			panelDatosEntidad.setLocation(new Point(5, 140));
		}
		
		return panelDatosEntidad;
	}

	public void limpiar()
	{
		// Only the justificante text is cleared; the checkbox and the field's editable state are
		// left unchanged.
		getPanelCabecera().limpiarJustificanteSustitutiva();		
		getPanelDatosEntidad().limpiar();
	}	
}
