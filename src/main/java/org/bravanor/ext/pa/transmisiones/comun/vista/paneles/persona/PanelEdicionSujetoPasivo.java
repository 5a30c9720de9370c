/*
 * Builds a null-layout editing panel of the given width and height. An identifying-data subpanel
 * always sits at the top. Only when modelo is "600" and persona is "SP", one of two lower
 * subpanels is placed below it, chosen by the actuaciones flag. Each getter creates its subpanel
 * once and fixes its position, so every call to inicializar reuses the same instances. The
 * constructor stores modelo and persona before calling inicializar(false), so the top subpanel is
 * built with them and the empty lower subpanel shows first.
 */
package org.bravanor.ext.pa.transmisiones.comun.vista.paneles.persona;

import javax.swing.BorderFactory;
import javax.swing.border.TitledBorder;

import org.bravanor.ext.pa.tributos.vista.paneles.entidades.PanelEdicionEntidad;

public class PanelEdicionSujetoPasivo extends PanelEdicionEntidad
{
	private static final long serialVersionUID = -7644051673939407012L;

	String boton;
	String modelo;
	String persona;
	Object seleccion;
	/**
	 * Kept so that inicializar can size the panel again on each call, not only from the
	 * constructor.
	 */
	int ancho_panel_edicion;
	int alto_panel_edicion;
	
	//Panel que agrupa los campos que se van a mostrar por pantalla
	private PanelDatosIdentificativosMultiinterviniente panelDatosIdentificativosMultiinterviniente = null;
	
	private PanelSinActuaciones panelSinActuaciones = null;
	
	private PanelSujetoPasivoActuaciones panelSujetoPasivoActuaciones = null;

	public PanelEdicionSujetoPasivo(Object seleccion, String modelo, String persona,
			String titulo, int ancho, int alto)
	{
		super(titulo, ancho, alto);
		
		this.modelo = modelo;
		this.persona = persona;
		this.seleccion = seleccion;
		
		ancho_panel_edicion = ancho;
		alto_panel_edicion = alto;
		
		inicializar(false);
	}
	
	public void inicializar(boolean actuaciones)
	{
		 // With a null layout nothing positions the children, which is why each getter sets a
		 // location and the top subpanel also a size.
		 setLayout(null);
		 setSize(ancho_panel_edicion,alto_panel_edicion);
		 setPreferredSize(new java.awt.Dimension(ancho_panel_edicion,alto_panel_edicion));
		 // Swing's add first takes a component out of its current parent, so repeated calls move
		 // this child rather than duplicating it.
		 add(getPanelDatosIdentificativosMultiinterviniente(), null);
		 
		 // For this model and person the actuaciones subpanel is added here, and the block below
		 // then keeps it or swaps it for the empty one.
		 if ("600".equals(modelo) && "SP".equals(persona))
		 {
			 add(getPanelSujetoPasivoActuaciones(), null);
		 }
		 
		 if ("600".equals(modelo) && "SP".equals(persona))
		 {
			 //Se muestra el panel de actuaciones o el panel vacío según corresponda
			 if (actuaciones)
			 {
				// The two lower subpanels sit almost on the same spot (y 215 and 219), so the
				// other one is removed and repaint clears its area before this one is added.
				remove(getPanelSinActuaciones());
				repaint();
				add(getPanelSujetoPasivoActuaciones(), null);
			 } 
			 else
			 {
				remove(getPanelSujetoPasivoActuaciones());
				repaint();
				add(getPanelSinActuaciones(), null);
			 }
		 }
	}
	
	/**
	 * This method initializes PanelDatosIdentificativosMultiinterviniente	
	 */
	public PanelDatosIdentificativosMultiinterviniente getPanelDatosIdentificativosMultiinterviniente()
	{
		if (panelDatosIdentificativosMultiinterviniente == null)
		{
			// Reads modelo and persona, so these must be assigned before the first call, as the
			// constructor does.
			panelDatosIdentificativosMultiinterviniente = new PanelDatosIdentificativosMultiinterviniente(modelo, persona);
			
			/*Montaje del borde del panel*/
			TitledBorder titledBorder = BorderFactory.createTitledBorder(null, null, javax.swing.border.TitledBorder.DEFAULT_JUSTIFICATION, 
						javax.swing.border.TitledBorder.DEFAULT_POSITION, null, null);
			titledBorder.setTitleFont(new java.awt.Font("Arial",java.awt.Font.BOLD,12));
			titledBorder.setTitleColor(java.awt.Color.black);
			panelDatosIdentificativosMultiinterviniente.setBorder(titledBorder);
			/*TODO Ubicación referida a 100%*/
			panelDatosIdentificativosMultiinterviniente.setSize(900,195);
			// Top 20 plus height 195 puts the bottom edge at y 215, where the lower subpanels
			// begin.
			panelDatosIdentificativosMultiinterviniente.setLocation(new java.awt.Point(18,20));
		}
		return panelDatosIdentificativosMultiinterviniente;
	}
	
	public PanelSinActuaciones getPanelSinActuaciones()
	{
		if (panelSinActuaciones == null)
		{
			panelSinActuaciones = new PanelSinActuaciones();
			panelSinActuaciones.setLocation(new java.awt.Point(18,219));
		}
		return panelSinActuaciones;
	}
	
	public PanelSujetoPasivoActuaciones getPanelSujetoPasivoActuaciones()
	{
		if (panelSujetoPasivoActuaciones == null)
		{
			panelSujetoPasivoActuaciones = new PanelSujetoPasivoActuaciones();
			panelSujetoPasivoActuaciones.setLocation(new java.awt.Point(16,215));
		}
		return panelSujetoPasivoActuaciones;
	}
	
	@Override
	public void addPaneles()
	{
		//No existen otros sub-paneles, no se implementa el método
	}
	
	@Override
	public void limpiar()
	{
	}

	@Override
	public String getNombreEntidad()
	{
		// Fixed entity name, independent of modelo and persona.
		return "SUJETOPASIVO";
	}
}
