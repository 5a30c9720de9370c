/*
 * Lays out a fixed-size, null-layout editing panel. The identifying-data subpanel, built from
 * modelo and persona, always goes at the top. For modelo "600" with persona "SP", either the
 * actuaciones subpanel or the empty one goes below it, chosen by the flag passed to inicializar.
 * Subpanels are created lazily and kept, so switching the flag only swaps existing components. The
 * constructor must assign modelo and persona before inicializar(false) runs, because the first
 * getter call reads them. The entity name returned is "TRANSMITENTE".
 */
package org.bravanor.ext.pa.transmisiones.comun.vista.paneles.persona;

import javax.swing.BorderFactory;
import javax.swing.border.TitledBorder;

import org.bravanor.ext.pa.tributos.vista.paneles.entidades.PanelEdicionEntidad;

public class PanelEdicionTransmitente extends PanelEdicionEntidad
{
	private static final long serialVersionUID = -7644051673939407012L;

	String boton;
	String modelo;
	String persona;
	Object seleccion;
	int ancho_panel_edicion;
	int alto_panel_edicion;
	
	//Panel que agrupa los campos que se van a mostrar por pantalla
	private PanelDatosIdentificativosMultiinterviniente panelDatosIdentificativosMultiinterviniente = null;
	
	private PanelSinActuaciones panelSinActuaciones = null;
	
	private PanelSujetoPasivoActuaciones panelSujetoPasivoActuaciones = null;

	public PanelEdicionTransmitente(Object seleccion, String modelo, String persona,
			String titulo, int ancho, int alto)
	{
		super(titulo, ancho, alto);
		
		this.modelo = modelo;
		this.persona = persona;
		this.seleccion = seleccion;
		
		// Stored because inicializar resizes the panel from these fields each time it is called.
		ancho_panel_edicion = ancho;
		alto_panel_edicion = alto;
		
		inicializar(false);
	}
	
	public void inicializar(boolean actuaciones)
	{
		 // Absolute positioning: every child relies on the location its getter assigns.
		 setLayout(null);
		 setSize(ancho_panel_edicion,alto_panel_edicion);
		 setPreferredSize(new java.awt.Dimension(ancho_panel_edicion,alto_panel_edicion));
		 add(getPanelDatosIdentificativosMultiinterviniente(), null);
		 
		 // The actuaciones subpanel is added for this model and person, then possibly replaced
		 // just below, depending on the flag.
		 if ("600".equals(modelo) && "SP".equals(persona))
		 {
			 add(getPanelSujetoPasivoActuaciones(), null);
		 }
		 
		 if ("600".equals(modelo) && "SP".equals(persona))
		 {
			 //Se muestra el panel de actuaciones o el panel vacío según corresponda
			 if (actuaciones)
			 {
				// The two lower subpanels overlap (y 250 and 254), so the other one is taken out
				// before this one is added.
				remove(getPanelSinActuaciones());
				repaint();
				add(getPanelSujetoPasivoActuaciones(), null);
			 } 
			 else
			 {
				remove(getPanelSujetoPasivoActuaciones());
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
			// Created on the first call only, with the modelo and persona already set by the
			// constructor.
			panelDatosIdentificativosMultiinterviniente = new PanelDatosIdentificativosMultiinterviniente(modelo, persona);
			
			/*Montaje del borde del panel*/
			TitledBorder titledBorder = BorderFactory.createTitledBorder(null, null, javax.swing.border.TitledBorder.DEFAULT_JUSTIFICATION, 
						javax.swing.border.TitledBorder.DEFAULT_POSITION, null, null);
			titledBorder.setTitleFont(new java.awt.Font("Arial",java.awt.Font.BOLD,12));
			titledBorder.setTitleColor(java.awt.Color.black);
			panelDatosIdentificativosMultiinterviniente.setBorder(titledBorder);
			/*TODO Ubicación referida a 100%*/
			panelDatosIdentificativosMultiinterviniente.setSize(900,230);
			// Top 20 plus height 230 puts the bottom edge at y 250, the y of the actuaciones
			// subpanel; the empty one sits 4 pixels lower at 254.
			panelDatosIdentificativosMultiinterviniente.setLocation(new java.awt.Point(18,20));
		}
		return panelDatosIdentificativosMultiinterviniente;
	}
	
	public PanelSinActuaciones getPanelSinActuaciones()
	{
		if (panelSinActuaciones == null)
		{
			panelSinActuaciones = new PanelSinActuaciones();
			panelSinActuaciones.setLocation(new java.awt.Point(6,254));
		}
		return panelSinActuaciones;
	}
	
	public PanelSujetoPasivoActuaciones getPanelSujetoPasivoActuaciones()
	{
		if (panelSujetoPasivoActuaciones == null)
		{
			panelSujetoPasivoActuaciones = new PanelSujetoPasivoActuaciones();
			panelSujetoPasivoActuaciones.setLocation(new java.awt.Point(4,250));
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
		// Constant entity name, regardless of modelo and persona.
		return "TRANSMITENTE";
	}
}
