/*
 * Builds the general-data tab of the 418 form as a fixed-size panel with absolute positioning,
 * holding a title block, the settlement-period panel and the identification and tax data panel.
 * The constructor runs inicializar, which sizes the panel and adds the three children through lazy
 * getters. Each child is therefore created once, and the getters later return those same instances
 * to code that reads or fills the form.
 */
package org.bravanor.ext.pa.mod418.vista.paneles;

import java.awt.Dimension;

import javax.swing.JPanel;

import org.bravanor.ext.pa.mod418.logica.Configuracion;
import org.bravanor.ext.pa.tributos.vista.paneles.PanelTitulo;

/**
 * <p>
 * Panel. Paneles datos identificativos, de liquidación y recuadro del modelo 418
 * 
 * 
 */
public class PanelDatosGenerales extends JPanel
{
	private static final long serialVersionUID = 1L;

	/**
	 * 862 x 517 fits the children: the identification panel starts at y 130 and is 387 high, so it
	 * ends exactly at 517.
	 */
	private static final int ANCHO_PANEL = 862;
	private static final int ALTO_PANEL = 517;

	// Paneles
	private PanelPeriodoLiquidacion panelPeriodoLiquidacion;
	private PanelTitulo panelTitulo;
	private PanelDatosIdentificativosyTributarios418 panelDatosIdentificativosTributarios;


	/**
	 * Constructor
	 */
	public PanelDatosGenerales()
	{
		this.inicializar();
	}


	/**
	 * Inicializar
	 * 
	 * 
	 */
	private void inicializar()
	{
		// With a null layout, each child keeps the location and size it sets itself, and nothing
		// is resized to fit.
		this.setLayout(null);
		setDimension(new Dimension(ANCHO_PANEL, ALTO_PANEL));

		this.add(this.getPanelTitulo(), null);
		this.add(this.getPanelPeriodoLiquidacion(), null);
		this.add(this.getPanelDatosIdentificativosyTributarios418(), null);
	}


	/**
	 * Dimensiones del panel
	 * 
	 * @param anchu
	 */
	private void setDimension(Dimension anchu)
	{
		// Both sizes are set because the size serves null-layout parents and the preferred size
		// serves parents with a layout manager.
		this.setSize(anchu);
		this.setPreferredSize(anchu);
	}


	/**
	 * Título del formulario
	 */
	public PanelTitulo getPanelTitulo()
	{
		if(panelTitulo == null)
		{
			panelTitulo = new PanelTitulo("418", Configuracion.ENCABEZADOS[1], Configuracion.ENCABEZADOS[2]);
			// Right-hand band from y 8 to 130 (8 + 122), so the identification panel below can
			// start at y 130.
			panelTitulo.setLocation(495, 8);
			panelTitulo.setSize(357, 122);
		}

		return panelTitulo;
	}


	/**
	 * Periodo Liquidación
	 * 
	 */
	public PanelPeriodoLiquidacion getPanelPeriodoLiquidacion()
	{
		if(this.panelPeriodoLiquidacion == null)
		{
			this.panelPeriodoLiquidacion = new PanelPeriodoLiquidacion();
			this.panelPeriodoLiquidacion.setLocation(10, 0);
		}

		return this.panelPeriodoLiquidacion;
	}


	/**
	 * Datos identificativos tributarios
	 * 
	 */
	public PanelDatosIdentificativosyTributarios418 getPanelDatosIdentificativosyTributarios418()
	{
		if(panelDatosIdentificativosTributarios == null)
		{
			panelDatosIdentificativosTributarios = new PanelDatosIdentificativosyTributarios418();
			panelDatosIdentificativosTributarios.setLocation(10, 130);
		}

		return panelDatosIdentificativosTributarios;
	}
}
